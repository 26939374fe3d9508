package com.draradex.solar.flowdiagram.render;

import android.graphics.Canvas;

/**
 * Draws the dot that moves along a flow line.
 */
public interface IDotRender {

    /** Draws one dot centred at (x, y). */
    void drawDot(Canvas canvas, float x, float y);
}

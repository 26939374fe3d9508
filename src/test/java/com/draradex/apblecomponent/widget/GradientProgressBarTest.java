/*
 * Draws a GradientProgressBar into a canvas that keeps only the last rounded rectangle, to check
 * that the filled width follows progress over max and that the paint changes from a gradient
 * shader to a solid colour.
 */
package com.draradex.apblecomponent.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;

import org.robolectric.RuntimeEnvironment;

import com.draradex.apblecomponent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GradientProgressBarTest {

    /** Keeps what the bar drew last. */
    static class RecordingCanvas extends Canvas {
        float right;
        Shader shader;
        int color;

        /**
         * Every call overwrites all three fields, so after a draw they describe only the last
         * rounded rectangle drawn, which the test treats as the progress part.
         */
        @Override
        public void drawRoundRect(float left, float top, float r, float bottom, float rx, float ry, Paint paint) {
            right = r;
            shader = paint.getShader();
            color = paint.getColor();
        }
    }

    @Test
    public void drawsTheProgressShareGradientOrSolid() {
        GradientProgressBar bar = new GradientProgressBar(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet()
                        .addAttribute(R.attr.apble_defaultGradientMax, "100")
                        .addAttribute(R.attr.apble_defaultGradientProgress, "25")
                        .build());
        bar.measure(android.view.View.MeasureSpec.makeMeasureSpec(200, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(20, android.view.View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 200, 20);
        RecordingCanvas canvas = new RecordingCanvas();

        bar.draw(canvas);
        // Progress 25 of max 100 on a bar laid out 200 px wide expects the fill to end at 25 / 100
        // × 200 = 50 px.
        assertEquals(50f, canvas.right, 0.01f);
        assertNotNull(canvas.shader);

        // With the gradient turned off the bar is expected to paint with a plain colour, so the
        // next draw must record no shader and the colour set just below.
        bar.setBgGradient(false);
        bar.setBarProgressColor(Color.RED);
        bar.draw(canvas);
        assertNull(canvas.shader);
        assertEquals(Color.RED, canvas.color);
    }
}

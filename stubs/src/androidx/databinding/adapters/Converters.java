/*
 * Replacement for androidx.databinding:databinding-adapters (not served), not the real library:
 * the conversion a binding applies where a layout gives a colour for a Drawable attribute.
 */
package androidx.databinding.adapters;

import android.graphics.drawable.ColorDrawable;

public class Converters {
    public static ColorDrawable convertColorToDrawable(int color) {
        return new ColorDrawable(color);
    }
}

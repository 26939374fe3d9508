/*
 * Replacement for androidx.databinding:databinding-adapters (not served), not the real library:
 * android:background on any View.
 */
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewBindingAdapter {
    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}

/*
 * Builds one list row in code: a horizontal layout with the title on the left and the value on the
 * right at its natural width. inflate uses the parent only for its context and does not attach the
 * row to it.
 */
package com.draradex.localmode.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The row of the local-mode parameter lists: the item's title and its value. */
public final class ItemRowBinding implements ViewBinding {
    private final LinearLayout root;
    public final TextView tvTitle;
    public final TextView tvValue;

    private ItemRowBinding(Context context) {
        root = new LinearLayout(context);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.setPadding(32, 24, 32, 24);
        tvTitle = new TextView(context);
        tvValue = new TextView(context);
        // A width of 0 with weight 1 makes the title take whatever width the value leaves, which
        // keeps the value against the right edge.
        root.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(tvValue);
    }

    public static ItemRowBinding inflate(ViewGroup parent) {
        return new ItemRowBinding(parent.getContext());
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}

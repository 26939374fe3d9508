/* Minimal version written by helper localmode (only the members its packages call); the owner's version replaces it at merge. */
package com.draradex.localmodelibrary.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class DragFloatActionButton extends AppCompatImageView {

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * A CheckedTextView that reads two XML flags, fake bold text and include-font-padding, and applies
 * them to its own paint and layout once, during construction.
 */
package com.draradex.commonwidget.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

import com.draradex.commonwidget.R;

public class SubCheckedTextView extends CheckedTextView {


  public SubCheckedTextView(Context context) {
    this(context, null);
  }

  public SubCheckedTextView(Context context, AttributeSet attrs) {
    super(context, attrs);

    // The 0 passed as defStyle is not used; init reads the attributes with no default style.
    init(context, attrs, 0);
  }


  private boolean isBoldFont = false;
  private boolean isIncludeFontPadding = false;

  private void init(Context context, AttributeSet attrs, int defStyle){
    // Both flags default to false, so without the attributes font padding is turned off, unlike
    // the TextView default of on. The finally block recycles the array.
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SubCheckedTextView, 0, 0);
    try {
      isBoldFont = a.getBoolean(R.styleable.SubCheckedTextView_isCvBold, false);
      isIncludeFontPadding = a.getBoolean(R.styleable.SubCheckedTextView_isCvIncludeFontPadding, false);
    } finally {
      a.recycle();
    }
    if(isBoldFont){
      getPaint().setFakeBoldText(true);
    }
    setIncludeFontPadding(isIncludeFontPadding);
  }
}

package com.draradex.local.syw.base.view.adapter;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);

    /** A row's switch was turned on or off. */
    void onChangeState(boolean on, int position);
}

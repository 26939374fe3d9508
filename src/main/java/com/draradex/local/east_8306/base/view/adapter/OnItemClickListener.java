/*
 * Callback that receives the clicked view and its row position.
 */
package com.draradex.local.east_8306.base.view.adapter;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}

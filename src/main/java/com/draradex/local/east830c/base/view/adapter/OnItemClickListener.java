/*
 * Click callback giving the clicked view and the item's position.
 */
package com.draradex.local.east830c.base.view.adapter;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}

/*
 * Builds the shared input dialog for one item, giving it the item's title and the item's
 * isOutOfInputRange method as its check.
 */
package com.draradex.localmode.deye_5406_ble.widget;

import android.content.Context;

import com.draradex.localmode.deye_5406_ble.bean.item.BaseItemEntity;
import com.draradex.localmode.widget.LocalInputDialog;

public final class InputDialog extends LocalInputDialog {
    public InputDialog(Context context, BaseItemEntity item) {
        super(context, item.getItemTitle(), item::isOutOfInputRange);
    }
}

/*
 * Builds the shared choice dialog for one item, giving it the item's title, its option ranges and
 * getValue as the text of each option.
 */
package com.draradex.localmode.deye_5406_ble.widget;

import android.content.Context;

import com.draradex.localmode.deye_5406_ble.bean.item.BaseItemEntity;
import com.draradex.localmode.deye_5406_ble.bean.item.OptionRangeEntity;
import com.draradex.localmode.widget.LocalChoiceDialog;

public final class SingleChoiceDialog extends LocalChoiceDialog<OptionRangeEntity> {
    public SingleChoiceDialog(Context context, BaseItemEntity item) {
        super(context, item.getItemTitle(), item.getOptionRanges(), OptionRangeEntity::getValue);
    }
}

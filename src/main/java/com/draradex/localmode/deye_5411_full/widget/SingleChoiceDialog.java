/*
 * Single-choice dialog titled with the item's title; it gets the item's option ranges, and
 * OptionRangeEntity::getValue is the function it applies to each option.
 */
package com.draradex.localmode.deye_5411_full.widget;

import android.content.Context;

import com.draradex.localmode.deye_5411_full.bean.item.BaseItemEntity;
import com.draradex.localmode.deye_5411_full.bean.item.OptionRangeEntity;
import com.draradex.localmode.widget.LocalChoiceDialog;

public final class SingleChoiceDialog extends LocalChoiceDialog<OptionRangeEntity> {
    public SingleChoiceDialog(Context context, BaseItemEntity item) {
        super(context, item.getItemTitle(), item.getOptionRanges(), OptionRangeEntity::getValue);
    }
}

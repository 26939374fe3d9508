/*
 * Callback of an item read: success hands back the Item, which MainActivity then displays through
 * getViewValue, and failure hands back a Status.
 */
package com.draradex.localmode.invt.presenter.read;

import com.draradex.localmode.invt.bean.Item;
import com.draradex.localmode.invt.bean.Status;

public interface ReadItemValueContract {
    interface IReadItemValueModel {
        void getItemValueSuccess(Item item);

        void getItemValueError(Status status);
    }
}

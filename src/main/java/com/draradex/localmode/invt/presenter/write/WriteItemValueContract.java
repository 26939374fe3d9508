/*
 * Callback of a register write: success carries nothing, and failure carries a Status with its
 * code and message.
 */
package com.draradex.localmode.invt.presenter.write;

import com.draradex.localmode.invt.bean.Status;

public interface WriteItemValueContract {
    interface IWriteItemValueModel {
        void setItemValueSuccess();

        void setItemValueError(Status status);
    }
}

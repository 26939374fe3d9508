package com.draradex.localmode.invt.model.socket;

public interface TaskCallback {
    /** The reply, one byte (two hex digits) per piece. */
    void requestSuccess(String[] datas);

    void requestFail();
}

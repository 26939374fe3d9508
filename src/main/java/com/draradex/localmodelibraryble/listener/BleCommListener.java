/* Minimal version written by helper localmode (only the members its packages call); the owner's version replaces it at merge. */
package com.draradex.localmodelibraryble.listener;

public interface BleCommListener {
    void onSuccess(byte[] reply);
    void onFailed();
}

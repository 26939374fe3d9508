package com.draradex.localmode.util;

import android.os.Handler;
import android.os.Looper;

import com.draradex.localmodelibraryble.helper.BleHelper;
import com.draradex.localmodelibraryble.listener.BleCommListener;

import java.nio.charset.StandardCharsets;

/**
 * One AT command over the connected Bluetooth module (BleHelper) and its text reply, delivered on
 * the main thread with the line end trimmed. Shared by the Bluetooth local-mode packages.
 */
public final class LocalBle {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private LocalBle() {
    }

    public static void send(String atCommand, LoggerSocket.Callback callback) {
        BleHelper.getInstance().write(atCommand.getBytes(StandardCharsets.US_ASCII), new BleCommListener() {
            @Override
            public void onSuccess(byte[] reply) {
                String text = new String(reply, StandardCharsets.US_ASCII).trim();
                MAIN.post(() -> callback.onReply(text));
            }

            @Override
            public void onFailed() {
                MAIN.post(callback::onFailed);
            }
        });
    }
}

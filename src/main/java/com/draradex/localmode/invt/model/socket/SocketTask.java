package com.draradex.localmode.invt.model.socket;

import com.draradex.configlib.socket.DeviceAddress;
import com.draradex.localmode.util.LocalCodec;
import com.draradex.localmode.util.LoggerSocket;

/**
 * Sends a request frame (hex) to the logger at DeviceAddress and hands the reply, split into
 * bytes, to the callback on the main thread.
 */
public class SocketTask {
    private final TaskCallback callback;

    public SocketTask(TaskCallback callback) {
        this.callback = callback;
    }

    /** Sends commands[0]. */
    public void execute(String... commands) {
        LoggerSocket.send(DeviceAddress.host, DeviceAddress.tcpPort, LocalCodec.hexToBytes(commands[0]), new LoggerSocket.Callback() {
            @Override
            public void onReply(String hexReply) {
                String[] datas = LocalCodec.split(hexReply, 2);
                callback.requestSuccess(datas == null ? new String[0] : datas);
            }

            @Override
            public void onFailed() {
                callback.requestFail();
            }
        });
    }
}

package com.draradex.configlib.socket.tcp;

/**
 * Reply of one TcpManager command, as hex text, or the error that ended it. Called on the
 * manager's worker thread.
 */
public interface TcpReceiveListener {
    void onSuccess(String result);

    void onException(Exception e);
}

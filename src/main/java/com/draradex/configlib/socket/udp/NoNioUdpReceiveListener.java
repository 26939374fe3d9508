package com.draradex.configlib.socket.udp;

/**
 * Reply text of a NoNioUdpManager command, or OfflineReqErrorException, TimeoutException or the
 * socket's exception. Called on the manager's worker or timer thread.
 */
public interface NoNioUdpReceiveListener {
    void onSuccess(String result);

    void onException(Exception e);
}

/*
 * Holds one process-wide java.net.Socket behind a lazily created instance. The socket is replaced
 * with a fresh unconnected one whenever it is null or closed, so callers of getNewSocket keep
 * getting the same object until it is closed.
 */
package com.draradex.sensor.task;

import java.net.Socket;

public class TcpSocket {

    private Socket newSocket;

    private static TcpSocket tcpSocket;

    public static TcpSocket getInstance() {
        if (tcpSocket == null) {
            tcpSocket = new TcpSocket();
        }
        return tcpSocket;
    }

    private TcpSocket() {
        newSocket();
    }

    public void newSocket() {
        if (newSocket == null || newSocket.isClosed()) {
            newSocket = new Socket();
        }
    }

    public boolean isNotNullAndNotConnected() {
        // True only for an open socket that has not been connected yet, the state in which it can
        // still be bound to a network.
        return newSocket != null && !newSocket.isClosed() && !newSocket.isConnected();
    }

    public boolean isConnected() {
        return newSocket != null && !newSocket.isClosed() && newSocket.isConnected();
    }

    public Socket getNewSocket() {
        newSocket();
        return newSocket;
    }
}

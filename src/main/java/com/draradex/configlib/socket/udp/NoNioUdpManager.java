/*
 * Manages one blocking UDP socket bound to DeviceAddress.udpLocalPort with broadcast enabled,
 * sending text commands on one single-thread executor and reading replies in an endless loop on
 * another. getInstance lazily builds a shared instance; its constructor runs release(false) and
 * then opens the socket, and opening the socket starts the receive loop. Each sendCommand stores
 * its listener and wait-parse flag in fields that the receive loop and the timeout task also read,
 * so replies and timeouts go to the listener from the most recent call. A Timer armed per send
 * reports TimeoutException unless a reply cancels it first. release stops the loop, closes the
 * socket and frees the Wi-Fi lock, and release(true) also drops the shared instance.
 */
package com.draradex.configlib.socket.udp;

import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.draradex.configlib.exception.OfflineReqErrorException;
import com.draradex.configlib.socket.DeviceAddress;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeoutException;

public class NoNioUdpManager {

    /**
     * Created lazily by getInstance without synchronization; release(true) sets it back to null so
     * the next getInstance builds a fresh manager.
     */
    private static NoNioUdpManager udpManager;
    private DatagramSocket mDatagramSocket;

    private ExecutorService mExecutorService;
    private ExecutorService mReceiveExecutorService;
    private NoNioUdpReceiveListener mReceiveListener;
    private Timer mTimer;
    private WifiManager.WifiLock mWifiLock;

    /**
     * Condition of the receive loop; release clears it and newSocket sets it again before a new
     * loop is started.
     */
    private boolean isNeedReceive = true;
    /**
     * When true, a received datagram does not cancel the pending timeout, so a TimeoutException
     * can still follow an onSuccess.
     */
    private boolean isWaitParse = false;

    /**
     * The wifiLock argument is used only when the instance is first created; later calls ignore it
     * and return the existing manager.
     */
    public static NoNioUdpManager getInstance(WifiManager.WifiLock wifiLock) {
        if (udpManager == null) {
            udpManager = new NoNioUdpManager(wifiLock);
        }
        return udpManager;
    }

    private NoNioUdpManager(WifiManager.WifiLock wifiLock) {
        mWifiLock = wifiLock;
        // On a new object every field is still null, so this mostly sets isNeedReceive false and
        // releases the lock if it is already held; the next line turns receiving back on.
        release(false);
        isNeedReceive = true;
        init();
    }

    private void init() {
        if (mExecutorService == null) {
            mExecutorService = Executors.newSingleThreadExecutor();
        }
        if (mReceiveExecutorService == null) {
            mReceiveExecutorService = Executors.newSingleThreadExecutor();
        }
        if (mTimer == null) {
            mTimer = new Timer();
        }
        newSocket();
    }

    /**
     * Does nothing while an open socket exists. Binding the fixed local port is tried twice; if
     * both attempts throw, the field keeps its old null or closed socket, no receive loop starts,
     * and later sends report the null-socket error only if the field is null.
     */
    public void newSocket() {
        if (mDatagramSocket == null || mDatagramSocket.isClosed()) {
            isNeedReceive = true;
            try {
                // The lock is acquired while the socket is in use and only released again in
                // release.
                if (mWifiLock != null && !mWifiLock.isHeld()) {
                    mWifiLock.acquire();
                }
                mDatagramSocket = new DatagramSocket(DeviceAddress.udpLocalPort);
                mDatagramSocket.setBroadcast(true);
                // Each newly opened socket gets its own receive task on the receive executor.
                receiveCommand();
            } catch (SocketException e) {
                e.printStackTrace();
                try {
                    if (mWifiLock != null && !mWifiLock.isHeld()) {
                        mWifiLock.acquire();
                    }
                    mDatagramSocket = new DatagramSocket(DeviceAddress.udpLocalPort);
                    mDatagramSocket.setBroadcast(true);
                    receiveCommand();
                } catch (SocketException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Also true for a socket that is closed, as long as it was never connected; only null gives
     * false.
     */
    public boolean isNotNullAndNotConnected() {
        return mDatagramSocket != null && !mDatagramSocket.isConnected();
    }

    /**
     * Timeout 0 with no listener, so nothing is reported back.
     */
    public void sendCommand(String command) {
        sendCommand(DeviceAddress.host, DeviceAddress.udpPort, command, 0, null, false);
    }

    /**
     * Uses the default 5-second timeout, as does the ip/port overload with a listener.
     */
    public void sendCommand(String command, NoNioUdpReceiveListener receiveListener) {
        sendCommand(DeviceAddress.host, DeviceAddress.udpPort, command, 5, receiveListener, false);
    }

    public void sendCommand(String command, int timeoutSeconds, NoNioUdpReceiveListener receiveListener) {
        sendCommand(DeviceAddress.host, DeviceAddress.udpPort, command, timeoutSeconds, receiveListener, false);
    }

    public void sendCommand(String ip, int port, String command, NoNioUdpReceiveListener receiveListener) {
        sendCommand(ip, port, command, 5, receiveListener, false);
    }

    public void sendCommand(String ip, int port, String command, int timeoutSeconds) {
        sendCommand(ip, port, command, timeoutSeconds, null, false);
    }

    public void sendCommand(String ip, int port, String command, int timeoutSeconds, NoNioUdpReceiveListener receiveListener) {
        sendCommand(ip, port, command, timeoutSeconds, receiveListener, false);
    }

    /**
     * The listener and waitParse are stored before the argument check, so even an ignored call
     * replaces them. timeoutSeconds is in seconds, and 0 or less means no timeout.
     */
    public void sendCommand(String ip, int port, String command, int timeoutSeconds, NoNioUdpReceiveListener receiveListener, boolean waitParse) {
        mReceiveListener = receiveListener;
        isWaitParse = waitParse;
        if (TextUtils.isEmpty(ip) || TextUtils.isEmpty(command)) {
            return;
        }
        if (mExecutorService == null) {
            mExecutorService = Executors.newSingleThreadExecutor();
        }
        if (mTimer == null) {
            mTimer = new Timer();
        }
        // Name lookup and sending run off the caller's thread; sends queue on one thread and run
        // in submission order.
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mWifiLock != null && !mWifiLock.isHeld()) {
                        mWifiLock.acquire();
                    }
                    byte[] packet = command.getBytes(StandardCharsets.UTF_8);
                    // With no socket (never opened or released), the listener gets
                    // OfflineReqErrorException with code -2 instead of a send.
                    if (mDatagramSocket == null) {
                        if (mReceiveListener != null) {
                            mReceiveListener.onException(new OfflineReqErrorException(-2, "socket is null"));
                        }
                        return;
                    }
                    // Lookup or send failures go to the catch below and reach the listener through
                    // onException.
                    InetAddress address = InetAddress.getByName(ip);
                    DatagramPacket datagramPacket = new DatagramPacket(packet, packet.length, address, port);
                    // The timeout is armed before sending so that a fast reply can cancel it,
                    // e.g. timeoutSeconds 5 gives 5000 ms.
                    if (timeoutSeconds > 0) {
                        startTimer(timeoutSeconds * 1000L);
                    }
                    mDatagramSocket.send(datagramPacket);
                    // With no timeout, startTimer(0) calls onSuccess with an empty string right
                    // after sending, without waiting for any reply.
                    if (timeoutSeconds <= 0) {
                        startTimer(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Cancels the timeout armed above so the listener does not receive a
                    // TimeoutException after this error.
                    stopTimer();
                    if (mReceiveListener != null) {
                        mReceiveListener.onException(e);
                    }
                }
            }
        });
    }

    /**
     * A non-positive value reports an immediate empty success instead of scheduling anything.
     */
    private void startTimer(long timeoutMillis) {
        if (timeoutMillis <= 0) {
            if (mReceiveListener != null) {
                mReceiveListener.onSuccess("");
            }
            return;
        }
        // Shares the monitor with stopTimer, so a reply arriving on the receive thread cannot
        // interleave with replacing the timer.
        synchronized (this) {
        // At most one timeout is pending; a new send discards the previous command's timeout.
        stopTimer();
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (mReceiveListener != null) {
                    // Runs once on the Timer's thread; the listener read here is whichever one is
                    // current when it fires.
                    mReceiveListener.onException(new TimeoutException());
                }
            }
        }, timeoutMillis);
        }
    }

    /**
     * A cancelled Timer cannot schedule again, so the field is nulled and startTimer or
     * sendCommand creates a new one.
     */
    public synchronized void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * The loop blocks in receive and hands each datagram to the current listener until an
     * exception or release ends it.
     */
    private void receiveCommand() {
        if (mReceiveExecutorService == null) {
            mReceiveExecutorService = Executors.newSingleThreadExecutor();
        }
        if (mTimer == null) {
            mTimer = new Timer();
        }
        mReceiveExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    while (isNeedReceive) {
                        // A fresh zero-filled buffer per datagram; datagrams longer than 1024
                        // bytes are cut to fit.
                        byte[] buf = new byte[1024];
                        DatagramPacket receivePacket = new DatagramPacket(buf, buf.length);
                        mDatagramSocket.receive(receivePacket);
                        byte[] data = receivePacket.getData();
                        // Decodes all 1024 bytes, not just the received length; trim removes the
                        // trailing zero characters, so a reply "OK" becomes "OK" after 1022 NULs
                        // are stripped.
                        String result = new String(data, StandardCharsets.UTF_8);
                        if (!TextUtils.isEmpty(result)) {
                            result = result.trim();
                        }
                        // Normal replies cancel the timeout; in wait-parse mode the timer keeps
                        // running.
                        if (!isWaitParse) {
                            stopTimer();
                        }
                        if (mReceiveListener != null) {
                            mReceiveListener.onSuccess(result);
                        }
                    }
                } catch (Exception e) {
                    // Any exception ends the loop permanently. release clears the listener before
                    // closing the socket, so the exception from that close usually reaches no
                    // listener.
                    e.printStackTrace();
                    stopTimer();
                    if (mReceiveListener != null) {
                        mReceiveListener.onException(e);
                    }
                }
            }
        });
    }

    /**
     * Order matters: the loop flag and listener are cleared first, then the executors are shut
     * down, then closing the socket unblocks the pending receive. After release(false),
     * sendCommand recreates its executor and timer but not the socket, so newSocket must run
     * before sending again.
     */
    public void release(boolean isNeedReleaseSingleton) {
        isNeedReceive = false;
        if (mReceiveListener != null) {
            mReceiveListener = null;
        }
        if (mExecutorService != null) {
            // shutdownNow interrupts the worker, but a blocked DatagramSocket.receive is not
            // interruptible; closing the socket below is what ends it.
            mExecutorService.shutdownNow();
            mExecutorService = null;
        }
        if (mReceiveExecutorService != null) {
            mReceiveExecutorService.shutdownNow();
            mReceiveExecutorService = null;
        }
        if (mDatagramSocket != null) {
            mDatagramSocket.close();
            mDatagramSocket = null;
        }
        if (mWifiLock != null && mWifiLock.isHeld()) {
            mWifiLock.release();
        }
        if (isNeedReleaseSingleton) {
            udpManager = null;
        }
    }

    /**
     * Returns the live socket, or null after release or a failed bind.
     */
    public DatagramSocket getDatagramSocket() {
        return mDatagramSocket;
    }
}

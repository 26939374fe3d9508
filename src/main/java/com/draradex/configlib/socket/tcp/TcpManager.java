/*
 * Singleton that sends hex-encoded commands over one reused TCP socket and returns the reply as
 * hex text. Each sendCommand queues a task on a single-thread executor, so commands run one at a
 * time in call order. Each task connects if needed with an 8-second timeout, writes the bytes,
 * reads until the reply looks complete and reports to that task's listener on the executor thread.
 * The socket and executors are shared across all callers. release shuts the executors down and
 * closes the socket, and the next newSocket or sendCommand creates them again.
 */
package com.draradex.configlib.socket.tcp;

import android.text.TextUtils;

import com.draradex.configlib.help.DebugLogHelper;
import com.draradex.configlib.socket.DeviceAddress;
import com.draradex.configlib.utils.HexConversionUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TcpManager {

    private static TcpManager tcpManager;

    public static TcpManager getInstance() {
        if (tcpManager == null) {
            tcpManager = new TcpManager();
        }
        return tcpManager;
    }


    private TcpManager() {
        // All fields are still null here, so this mainly clears isNeedReceive; each send task sets
        // the flag again before reading.
        release(false);
        init();
    }

    private void init() {
        if (mExecutorService == null) {
            mExecutorService = Executors.newSingleThreadExecutor();
        }
        if (mReceiveExecutorService == null) {
            mReceiveExecutorService = Executors.newSingleThreadExecutor();
        }
    }

    /**
     * 新建Socket对象
     */
    public void newSocket() {
        // init makes a socket created after release usable. An existing socket that is open but
        // not connected is kept rather than replaced.
        init();
        if (mTcpSocket == null || mTcpSocket.isClosed()) {
            DebugLogHelper.getInstance().insertSendLogItem("新建Socket对象");
            mTcpSocket = new Socket();
        }
    }

    public void sendCommand(String command) {
        // Uses the default read timeout of 8 seconds.
        sendCommand(DeviceAddress.host,DeviceAddress.tcpPort,command, 8,null,false);
    }

    public void sendCommand(String command,TcpReceiveListener receiveListener) {
        sendCommand(DeviceAddress.host,DeviceAddress.tcpPort,command, 8,receiveListener,false);
    }

    public void sendCommand(String command,int timeOut,TcpReceiveListener receiveListener) {
        sendCommand(DeviceAddress.host,DeviceAddress.tcpPort,command, timeOut,receiveListener,false);
    }

    public void sendCommand(String ip,int port,String command, TcpReceiveListener receiveListener) {
        sendCommand(ip,port,command, 8,receiveListener,false);
    }

    public void sendCommand(String ip,int port,String command,int timeOut) {
        sendCommand(ip,port, command, timeOut,null,false);
    }

    public void sendCommand(String ip,int port,String command,int timeOut,TcpReceiveListener receiveListener) {
        sendCommand(ip,port, command, timeOut,receiveListener,false);
    }

    /**
     * timeOut is in seconds. A call with an empty ip or command still replaces the stored
     * listener, but it is dropped without queuing a task or telling its listener.
     */
    public void sendCommand(final String ip,final int port, final String command, final int timeOut, TcpReceiveListener receiveListener, boolean isWaitParse) {
        // These are stored before the empty check. Each task keeps the listener given with its own
        // command, so a later call does not change where queued commands report.
        this.mReceiveListener = receiveListener;
        this.isWaitParse = isWaitParse;
        if (TextUtils.isEmpty(ip) || TextUtils.isEmpty(command)) {
            return;
        }
        if (mExecutorService == null) {
            mExecutorService = Executors.newSingleThreadExecutor();
        }
        final TcpReceiveListener listener = receiveListener;
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // connect logs its own failures and does not throw. If it dropped the socket,
                    // the null check below reports a SocketException; otherwise writing to an
                    // unconnected socket throws and reaches the catch.
                    if (!isConnected()) {
                        connect(ip, port);
                    }
                    if (mTcpSocket == null) {
                        throw new SocketException("Socket is closed");
                    }
                    // release clears this flag to stop a read loop, so it must be set again before
                    // each read.
                    isNeedReceive = true;
                    write(HexConversionUtil.hexToBytes(command));
                    // Converts seconds to milliseconds for SO_TIMEOUT, so 8 becomes 8000.
                    String result = read(timeOut * 1000);
                    if (listener != null) {
                        // Runs on the executor thread, not the caller's thread.
                        listener.onSuccess(result);
                    }
                } catch (Exception e) {
                    // A SocketException or a read timeout discards the socket so the next command
                    // builds a new one.
                    if (e instanceof SocketException || e instanceof SocketTimeoutException) {
                        close();
                        mTcpSocket = null;
                    }
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onException(e);
                    }
                }
            }
        });
    }

    /**
     * Socket连接状态
     */
    private boolean isConnected() {
        return mTcpSocket != null && mTcpSocket.isConnected() && !mTcpSocket.isClosed();
    }

    /**
     * True for a socket that exists but has never connected successfully, such as after a failed
     * connect that kept the socket.
     */
    public boolean isNotNullAndNotConnected() {
        return mTcpSocket != null && !mTcpSocket.isConnected();
    }

    /**
     * 连接Tcp服务器
     */
    private void connect(String ip, int port) {
        DebugLogHelper.getInstance().insertSendLogItem("连接Socket开始");
        newSocket();
        InetSocketAddress socketAddress = new InetSocketAddress(ip, port);
        try {
            // Connect timeout in milliseconds. Only a closed-socket message discards the reference
            // here; other failures leave the socket in place.
            mTcpSocket.connect(socketAddress, 8000);
            DebugLogHelper.getInstance().insertSendLogItem("连接Socket完成");
        } catch (IOException e) {
            if (e instanceof SocketException) {
                // Socket已被关闭时丢弃内部引用
                if ("Socket closed".equalsIgnoreCase(e.getMessage()) || "Socket is closed".equalsIgnoreCase(e.getMessage())) {
                    close();
                    mTcpSocket = null;
                }
            }
            DebugLogHelper.getInstance().insertSendLogItem("连接Socket异常");
            e.printStackTrace();
        }
    }

    /**
     * 向输出流发送指令
     */
    private void write(byte[] data) throws IOException {
        if (mTcpSocket == null || data == null) {
            return;
        }
        DebugLogHelper.getInstance().insertSendLogItem("开始写入数据");
        OutputStream outputStream = mTcpSocket.getOutputStream();
        outputStream.write(data);
        outputStream.flush();
    }

    /**
     * 实时从输入流中读取数据
     */
    private String read(int timeOutTime) throws IOException {
        if (mTcpSocket == null) {
            return null;
        }
        DebugLogHelper.getInstance().insertSendLogItem("开始接收数据");
        if (timeOutTime > 0) {
            // SO_TIMEOUT bounds each single read() call, not the whole reply. A zero or negative
            // value keeps whatever timeout the socket already has, and expiry throws
            // SocketTimeoutException into the send task's catch.
            mTcpSocket.setSoTimeout(timeOutTime);
        }
        InputStream inputStream = mTcpSocket.getInputStream();
        String result;
        // Reads one byte at a time and stops when available() reports nothing buffered and the
        // logger frame (A5 | length, 2 bytes low first | …, 13 bytes plus its length) is complete.
        // If the stream ends immediately, the result is an empty string.
        byte[] bArray = new byte[1];
        StringBuilder mStringBuilder = new StringBuilder();
        // The flag is tested after read returns, so when release clears it, the byte just read is
        // dropped and the loop ends.
        while (inputStream.read(bArray) != -1 && isNeedReceive) {
            mStringBuilder.append(HexConversionUtil.bytesToHex(bArray));
            if (inputStream.available() <= 0 && !isFramePending(mStringBuilder.toString())) {
                break;
            }
        }
        // Strips any spaces from the accumulated hex text before returning it.
        result = mStringBuilder.toString().replaceAll(" ", "");
        return result;
    }

    /** True while the hex read so far starts a logger frame that has not fully come. */
    private static boolean isFramePending(String hex) {
        if (!hex.startsWith("A5")) {
            return false;
        }
        // The length is little-endian in hex characters 2–5. Example: "A51000" gives "00"+"10" =
        // 0x10 = 16, so the frame is pending until 13+16 = 29 bytes (58 hex characters) have come.
        // With fewer than six characters the length is unknown, so the frame counts as pending.
        return hex.length() < 6 || hex.length() / 2 < 13 + Integer.parseInt(hex.substring(4, 6) + hex.substring(2, 4), 16);
    }

    /**
     * 关闭Socket连接
     */
    private void close() {
        // Closes only an open socket and keeps the reference; callers set it to null themselves
        // when a fresh socket is needed.
        if (mTcpSocket != null && !mTcpSocket.isClosed()) {
            DebugLogHelper.getInstance().insertSendLogItem("关闭Socket开始");
            try {
                mTcpSocket.close();
                DebugLogHelper.getInstance().insertSendLogItem("关闭Socket结束");
            } catch (IOException e) {
                DebugLogHelper.getInstance().insertSendLogItem("关闭Socket异常");
                e.printStackTrace();
            }
        }
    }

    /**
     * 清除资源
     */
    public void release(boolean clearSocket) {
        // shutdownNow interrupts the running task and discards queued commands, and their
        // listeners are never called. With clearSocket false, the closed socket stays referenced,
        // but newSocket replaces a closed socket anyway.
        isNeedReceive = false;
        if (mReceiveListener != null) {
            mReceiveListener = null;
        }
        if (mExecutorService != null) {
            mExecutorService.shutdownNow();
            mExecutorService = null;
        }
        if (mReceiveExecutorService != null) {
            mReceiveExecutorService.shutdownNow();
            mReceiveExecutorService = null;
        }
        close();
        if (clearSocket) {
            mTcpSocket = null;
        }
    }

    public Socket getTcpSocket() {
        // Can be null, closed or unconnected, depending on the last command or release.
        return mTcpSocket;
    }

    private Socket mTcpSocket;
    private TcpReceiveListener mReceiveListener;
    private ExecutorService mExecutorService;
    private ExecutorService mReceiveExecutorService;
    /**
     * Cleared by release to end a read loop, and set again by each send task before it reads.
     */
    private boolean isNeedReceive = true;
    private boolean isWaitParse = false;
}

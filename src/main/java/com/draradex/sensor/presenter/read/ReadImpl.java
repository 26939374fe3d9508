package com.draradex.sensor.presenter.read;

import android.app.Activity;
import android.text.TextUtils;

import com.draradex.configlib.socket.DeviceAddress;
import com.draradex.configlib.utils.ConfigUtil;
import com.draradex.configlib.utils.HexConversionUtil;
import com.draradex.sensor.task.TcpSocket;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Reads the sensor type from the logger over its hotspot: connects the shared TcpSocket (bound to
 * the hotspot by WifiActivity) to the logger's TCP port, sends AT+DTYPE in a logger frame and
 * takes the value after "+ok=" from the reply. Callbacks run on the UI thread.
 */
public class ReadImpl {
    private static final String SENSOR_COMMAND = "AT+DTYPE\r\n";
    private static final int TIMEOUT_MS = 8000;

    private final Activity mActivity;
    private final String mSn;
    private IRead mView;

    public ReadImpl(Activity activity, String sn) {
        mActivity = activity;
        mSn = sn;
    }

    public void attachView(IRead view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    public void getSensor() {
        post(0, null);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String reply;
                Socket socket = TcpSocket.getInstance().getNewSocket();
                try {
                    if (!socket.isConnected()) {
                        socket.connect(new InetSocketAddress(DeviceAddress.host, DeviceAddress.tcpPort), TIMEOUT_MS);
                    }
                    socket.setSoTimeout(TIMEOUT_MS);
                    OutputStream out = socket.getOutputStream();
                    out.write(HexConversionUtil.hexToBytes(ConfigUtil.packetTcpCommand(SENSOR_COMMAND, mSn)));
                    out.flush();
                    InputStream in = socket.getInputStream();
                    byte[] buffer = new byte[1024];
                    int count = in.read(buffer);
                    // A frame in several segments is read on until its length (13 bytes plus the
                    // data length, low byte first) has come.
                    while (count > 0 && count < buffer.length && (buffer[0] & 0xFF) == 0xA5
                            && (count < 3 || count < 13 + ((buffer[1] & 0xFF) | (buffer[2] & 0xFF) << 8))) {
                        int n = in.read(buffer, count, buffer.length - count);
                        if (n < 0) break;
                        count += n;
                    }
                    byte[] data = new byte[Math.max(count, 0)];
                    System.arraycopy(buffer, 0, data, 0, data.length);
                    reply = ConfigUtil.parseTcpReceive(HexConversionUtil.bytesToHex(data)).trim();
                } catch (Exception e) {
                    e.printStackTrace();
                    closeQuietly(socket);
                    post(3, null); // no answer (refused, timed out): the read failed
                    return;
                }
                closeQuietly(socket);
                // e.g. "+ok=840B"
                String sensor = reply.startsWith("+ok=") ? reply.substring(4).trim() : "";
                post(TextUtils.isEmpty(sensor) ? 3 : 1, sensor);
            }
        }).start();
    }

    private static void closeQuietly(Socket socket) {
        try {
            socket.close();
        } catch (Exception ignored) {
        }
    }

    /**
     * 0 prepare, 1 success, 2 fail, 3 error; every outcome but prepare also completes.
     */
    private void post(final int what, final String sensor) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IRead view = mView;
                if (view == null) {
                    return;
                }
                if (what == 0) {
                    view.onPrepare();
                    return;
                }
                if (what == 1) {
                    view.onSuccess(sensor);
                } else if (what == 2) {
                    view.onFail();
                } else {
                    view.onError();
                }
                view.onComplete();
            }
        });
    }
}

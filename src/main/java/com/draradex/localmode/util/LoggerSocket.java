package com.draradex.localmode.util;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One request/reply exchange with a data logger over TCP: the frame goes out, the reply frame
 * (A5 … 15, its length read from the header) comes back as hex. Shared by the Wi-Fi local-mode
 * packages; each calls it with its own TestService's address.
 */
public final class LoggerSocket {

    public interface Callback {
        void onReply(String hexReply);

        void onFailed();
    }

    public static int timeoutMs = 5000;
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private LoggerSocket() {
    }

    /** Blocking exchange; the reply as upper-case hex. */
    public static String exchange(String ip, int port, byte[] frame) throws IOException {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(ip, port), timeoutMs);
            socket.setSoTimeout(timeoutMs);
            OutputStream out = socket.getOutputStream();
            out.write(frame);
            out.flush();
            InputStream in = socket.getInputStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            int expected = -1;
            byte[] buffer = new byte[1024];
            try {
                while (expected < 0 || reply.size() < expected) {
                    int n = in.read(buffer);
                    if (n < 0) break;
                    reply.write(buffer, 0, n);
                    byte[] got = reply.toByteArray();
                    if (expected < 0 && got.length >= 3 && (got[0] & 0xFF) == 0xA5) {
                        // A5, data length (LE), control code, serial, logger SN, data, checksum, 15
                        expected = 13 + ((got[1] & 0xFF) | (got[2] & 0xFF) << 8);
                    } else if (expected < 0 && (got[0] & 0xFF) != 0xA5) {
                        expected = got.length;
                    }
                }
            } catch (SocketTimeoutException e) {
                if (reply.size() == 0) throw e;
            }
            return LocalCodec.bytesToHex(reply.toByteArray());
        }
    }

    /** The exchange on a worker thread; the callback runs on the main thread. */
    public static void send(String ip, int port, byte[] frame, Callback callback) {
        EXECUTOR.execute(() -> {
            String reply;
            try {
                reply = exchange(ip, port, frame);
            } catch (Exception e) {
                reply = null;
            }
            final String r = reply;
            MAIN.post(() -> {
                if (r == null || r.isEmpty()) callback.onFailed();
                else callback.onReply(r);
            });
        });
    }

    /** A logger reply frame (A5 … 15) carrying Modbus slave 01 and the function asked. */
    public static boolean isValidReply(String reply, String function) {
        String[] bytes = LocalCodec.split(reply, 2);
        if (bytes == null || bytes.length < 31 || !"A5".equals(bytes[0]) || !"15".equals(bytes[bytes.length - 1])) return false;
        return "01".equals(bytes[25]) && function.equalsIgnoreCase(bytes[26]);
    }
}

package com.draradex.configlib.utils;

import android.text.TextUtils;

import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * 网络检测：a host is online when a TCP connection to it opens within the timeout. The host may
 * carry a port ("host:8080") and a path, which is dropped; without a port 443 is tried.
 */
public class NetUtils {
    private static final int TIMEOUT_MS = 3000;

    public static boolean isNetworkOnline(String host) {
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        String address = host.split("/")[0];
        int port = 443;
        int colon = address.lastIndexOf(':');
        if (colon > 0) {
            try {
                port = Integer.parseInt(address.substring(colon + 1));
            } catch (NumberFormatException e) {
                return false;
            }
            address = address.substring(0, colon);
        }
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(address, port), TIMEOUT_MS);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}

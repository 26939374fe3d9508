/*
 * Checks that NetUtils.isNetworkOnline follows a plain TCP listener. It is true while a loopback
 * socket accepts connections, even with a path after host:port, and false once that socket is
 * closed.
 */
package com.draradex.configlib.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class NetUtilsTest {

    @Test
    public void aHostIsOnlineWhileItAcceptsConnections() throws Exception {
        // Port 0 lets the system choose a free port, and a backlog of 1 is enough for a single
        // probe.
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        String host = "127.0.0.1:" + server.getLocalPort();
        assertTrue(NetUtils.isNetworkOnline(host + "/api/path"));
        server.close();
        assertFalse(NetUtils.isNetworkOnline(host));
    }
}

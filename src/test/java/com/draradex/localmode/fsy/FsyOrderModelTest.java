/*
 * A Robolectric test checks OrderModel's single-register write and range read against a
 * DeviceStandIn reached through the static host and port in DeviceAddress. Both calls report
 * through one Callback that stores a String, and the test resets it to null between calls because
 * await waits for a value.
 */
package com.draradex.localmode.fsy;

import static com.draradex.localmode.LocalModeTestSupport.await;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.draradex.configlib.socket.DeviceAddress;
import com.draradex.localmode.fsy.model.OrderModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.device.DeviceStandIn;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FsyOrderModelTest {

    private DeviceStandIn device;
    private String result;
    private String host;
    private int port;

    private final OrderModel.Callback callback = new OrderModel.Callback() {
        @Override
        public void onSuccess(String value) {
            result = value;
        }

        @Override
        public void onFailed() {
            result = "failed";
        }
    };

    @Before
    public void setUp() throws Exception {
        device = new DeviceStandIn().start(0, -1);
        // DeviceAddress is static and shared, so the previous host and port are saved here and
        // restored in tearDown.
        host = DeviceAddress.host;
        port = DeviceAddress.tcpPort;
        DeviceAddress.host = device.host();
        DeviceAddress.tcpPort = device.tcpPort();
    }

    @After
    public void tearDown() {
        DeviceAddress.host = host;
        DeviceAddress.tcpPort = port;
        device.stop();
    }

    /** A single-register write (06) reaches the device, and a read returns the register words. */
    @Test
    public void writesOneRegisterAndReadsItBack() {
        device.setRegister(0x31, 0x1234);
        OrderModel.write("2712345678", 0x30, "00FA", callback);
        await(() -> result != null);
        // A successful write reports the function code 06; the written word 00FA is 250.
        assertEquals("06", result);
        assertEquals(250, device.getRegister(0x30));
        result = null;
        OrderModel.read("2712345678", 0x30, 0x31, callback);
        await(() -> result != null);
        // The read of 0x30 to 0x31 joins both words into one string: 00FA just written, then 1234
        // set above.
        assertEquals("00FA1234", result);
    }
}

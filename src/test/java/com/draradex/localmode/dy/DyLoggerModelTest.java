/*
 * A Robolectric test checks LoggerModel, which builds logger frames around a Modbus business field
 * and sends them to the DeviceStandIn that TestService points at. Its static write and read both
 * report through one Callback that stores into result. The test clears result between calls,
 * because each await waits for it to become non-null.
 */
package com.draradex.localmode.dy;

import static com.draradex.localmode.LocalModeTestSupport.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.draradex.localmode.dy.instruction.send.business.SendReadBusinessField;
import com.draradex.localmode.dy.model.LoggerModel;
import com.draradex.localmode.dy.task.TestService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.device.DeviceStandIn;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DyLoggerModelTest {

    private DeviceStandIn device;
    /**
     * Stays null until a callback fires; onFailed stores a one-element marker so that a failure
     * still ends the wait.
     */
    private String[] result;

    private final LoggerModel.Callback callback = new LoggerModel.Callback() {
        @Override
        public void onSuccess(String[] values) {
            result = values;
        }

        @Override
        public void onFailed() {
            result = new String[]{"failed"};
        }
    };

    @Before
    public void setUp() throws Exception {
        device = new DeviceStandIn().start(0, -1);
        TestService.getInstance().setServiceIpAndPort(device.host(), device.tcpPort());
    }

    @After
    public void tearDown() {
        device.stop();
    }

    /** The frame carries the logger SN little-endian; a write (10) then a read (03) go through the stand-in. */
    @Test
    public void writesAndReadsThroughTheLogger() {
        String frame = LoggerModel.build("2712345678", new SendReadBusinessField("03", 0x20, 0x21)).toString();
        // 2712345678 is 0xA1AB1C4E, so sent low byte first it appears as 4E1CABA1 right after the
        // asserted 14-digit prefix.
        assertEquals("A5170010450000" + "4E1CABA1", frame.substring(0, 22));
        assertTrue(frame.endsWith("15"));

        LoggerModel.write("2712345678", 0x20, 0x21, "00070009", callback);
        await(() -> result != null);
        // A successful write reports an empty array; the words 0007 and 0009 land in 0x20 and
        // 0x21.
        assertEquals(0, result.length);
        assertEquals(9, device.getRegister(0x21));
        result = null;
        LoggerModel.read("2712345678", 0x20, 0x21, callback);
        await(() -> result != null);
        // The read returns one four-digit hex word per register, in address order.
        assertArrayEquals(new String[]{"0007", "0009"}, result);
    }
}

package com.draradex.local.afore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.draradex.configlib.socket.DeviceAddress;
import com.draradex.local.afore.three.base.model.bean.item.BaseItem;
import com.draradex.local.afore.three.model.ThreeModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.afore.DataBlockStandIn;

@RunWith(RobolectricTestRunner.class)
public class ThreeModelTest {
    private DataBlockStandIn device;
    private final List<List<BaseItem>> replies = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        device = (DataBlockStandIn) new DataBlockStandIn().start(0, -1);
        DeviceAddress.host = device.host();
        DeviceAddress.tcpPort = device.tcpPort();
    }

    @After
    public void tearDown() {
        device.stop();
    }

    /**
     * Sets only byte length, parser rule and scale factor on the item; nothing else is set.
     */
    private static BaseItem item(int dataLen, int parserRule, double ratio) {
        BaseItem item = new BaseItem();
        item.setDataLen(dataLen);
        item.setParserRule(parserRule);
        item.setRatio(ratio);
        return item;
    }

    private List<BaseItem> read(String function, List<BaseItem> items) throws InterruptedException {
        replies.clear();
        new ThreeModel(RuntimeEnvironment.getApplication(), new ThreeModel.Callback() {
            @Override
            public void onItems(List<BaseItem> list) {
                replies.add(list);
            }

            @Override
            public void onError(String message) {
                throw new AssertionError(message);
            }
        }).read(device.getLoggerSn(), function, items);
        // Waits about 5 s at most; if no reply arrived by then, get(0) throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < 250 && replies.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return replies.get(0);
    }

    @Test
    public void readsEscapedSlicesAndTheFaultList() throws Exception {
        // The bytes are big-endian here. 0x09,0x01 is 2305, and times 0.1 that gives 230.5.
        // 0x00,0x00,0x10,0x03 is 0x1003 = 4099 for the four-byte slice.
        device.setThreePhaseValues(0x03, (byte) 0x09, (byte) 0x01, (byte) 0x00, (byte) 0x00, (byte) 0x10, (byte) 0x03);
        List<BaseItem> values = read("03", Arrays.asList(item(2, 16, 0.1), item(4, 32, 1)));
        assertEquals("230.5", values.get(0).getValue());
        assertEquals("4099", values.get(1).getValue());

        byte[] faults = new byte[12];
        faults[0] = 0b101;
        faults[2] = 0x02;
        // Faults are numbered from 1 by bit, starting with the low bit of byte 0. 0b101 in byte 0
        // gives Fault 1 and Fault 3. Bit 1 of byte 2 is bit 17 counting from zero, so it gives
        // Fault 18.
        device.setThreePhaseValues(0x04, faults);
        List<BaseItem> status = read("04", Arrays.asList(item(12, 98, 0)));
        assertEquals("[Fault 1, Fault 3, Fault 18]", status.get(0).getValues().toString());
    }
}

/*
 * Builds a logger frame around a Modbus read request, passes it to DeviceStandIn.frame, and checks
 * that ReplyReadModbusFrame takes the register data and function code from the reply. It then
 * shows a CustomPopupWindow with three labels and counts its grid items.
 */
package com.draradex.sdrlocalmode;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.GridView;

import com.draradex.localmode.util.LocalCodec;
import com.draradex.sdrlocalmode.model.command.reply.ReplyReadModbusFrame;
import com.draradex.sdrlocalmode.view.widget.CustomPopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.device.DeviceStandIn;

@RunWith(RobolectricTestRunner.class)
public class ReplyAndWidgetsTest {

    @Test
    public void readsTheModbusReplyOfALoggerFrameAndShowsTheLabelPopup() {
        DeviceStandIn device = new DeviceStandIn();
        device.setRegisters(0x10, 0x1234, 0x5678);
        // Modbus read of holding registers: slave 01, function 03, start 0x0010, count 2. The
        // CRC16 is appended low byte first through reverseHex.
        String modbus = "0103" + "00100002";
        modbus += LocalCodec.reverseHex(LocalCodec.getCRC16(modbus));
        // The fixed fields make 15 bytes, and the Modbus part adds 8, giving 23 in all.
        String body = "02" + "0000" + "00000000" + "00000000" + "00000000" + modbus;
        // The length is the body's byte count (hex length over two), written little-endian: 23
        // becomes 0x0017 and then "1700". The logger SN is likewise a little-endian U32.
        String header = LocalCodec.reverseHex(LocalCodec.decToHex_U16(body.length() / 2)) + "1045" + "0000"
                + LocalCodec.reverseHex(LocalCodec.decToHex_U32(Long.parseLong(device.getLoggerSn()))) + body;
        // Start byte A5, then the header, a checksum over the header text, and end byte 15.
        byte[] reply = device.frame(LocalCodec.hexToBytes("A5" + header + LocalCodec.getChecksum(header) + "15"));
        ReplyReadModbusFrame frame = new ReplyReadModbusFrame(LocalCodec.splitString(LocalCodec.bytesToHex(reply)));
        // Registers 0x10 and 0x11 come back joined in order: 0x1234, then 0x5678.
        assertEquals("12345678", frame.getValue());
        assertEquals("03", frame.getFunctionCode());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomPopupWindow popup = new CustomPopupWindow(activity, new String[]{"A", "B", "C"});
        popup.setSelectIndex(2);
        popup.show();
        GridView grid = popup.getContentView().findViewById(R.id.gvLabels);
        // The adapter has one item per label.
        assertEquals(3, grid.getAdapter().getCount());
    }
}

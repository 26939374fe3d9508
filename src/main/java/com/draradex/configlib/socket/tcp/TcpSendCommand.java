package com.draradex.configlib.socket.tcp;

import android.text.TextUtils;

import com.draradex.configlib.utils.HexConversionUtil;

/**
 * 功能：TCP发送数据帧. Wraps an AT command for the logger: A5, data length (2 bytes, low byte
 * first), control code 1045, serial 0000, logger SN (decimal text sent as 4 bytes, low byte first),
 * data field, checksum (sum of the bytes from data length to the end of the data field), 15. The
 * data field is frame type 01 (AT command), sensor type 0000, delivery, power-on and offset time
 * (4 zero bytes each), then the command text. TcpReceiveData reads the reply in the same layout.
 */
public class TcpSendCommand {
    private static final String START = "A5";
    private static final String CONTROL = "1045";
    private static final String SERIAL = "0000";
    private static final String FRAME_TYPE = "01";
    private static final String HEAD_OF_DATA = FRAME_TYPE + "0000" + "00000000" + "00000000" + "00000000";
    private static final String END = "15";

    private final String deviceSN;
    private final String dataField;

    public TcpSendCommand(String sn, String command) {
        long snValue = 0;
        try {
            snValue = TextUtils.isEmpty(sn) ? 0 : Long.parseLong(sn.trim());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        this.deviceSN = littleEndianHex(snValue, 4);
        this.dataField = HEAD_OF_DATA + HexConversionUtil.textToHex(command);
    }

    private static String littleEndianHex(long value, int byteCount) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < byteCount; i++) {
            builder.append(String.format("%02X", (value >> (8 * i)) & 0xFF));
        }
        return builder.toString();
    }

    @Override
    public String toString() {
        String scope = littleEndianHex(dataField.length() / 2, 2) + CONTROL + SERIAL + deviceSN + dataField;
        int sum = 0;
        for (byte b : HexConversionUtil.hexToBytes(scope)) {
            sum += b & 0xFF;
        }
        return (START + scope + String.format("%02X", sum & 0xFF) + END).toUpperCase();
    }
}

package com.draradex.localmode.invt.bean.command;

import com.draradex.localmode.util.LocalCodec;

/**
 * A request frame to the logger: A5, length (LE), 1045, serial, logger SN (LE), frame type 02,
 * sensor type, three times, then Modbus (slave 01, function, start, count[, byte count, value],
 * CRC), checksum, 15. toString gives the frame as hex.
 */
public final class SendCommand {
    private final String frame;

    private SendCommand(Builder builder) {
        String modbus = "01" + builder.function + LocalCodec.decToHex_U16(builder.start)
                + LocalCodec.decToHex_U16(builder.end - builder.start + 1);
        if (builder.value != null) {
            modbus += LocalCodec.decToHex_U8(builder.value.length() / 2) + builder.value;
        }
        modbus += LocalCodec.reverseHex(LocalCodec.getCRC16(modbus));
        String data = "02" + "0000" + "00000000" + "00000000" + "00000000" + modbus;
        String head = LocalCodec.reverseHex(LocalCodec.decToHex_U16(data.length() / 2)) + "1045" + "0000"
                + LocalCodec.reverseHex(LocalCodec.decToHex_U32(parseSn(builder.loggerSN)));
        frame = ("A5" + head + data + LocalCodec.getChecksum(head + data) + "15").toUpperCase();
    }

    private static long parseSn(String sn) {
        try {
            return Long.parseLong(sn.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    @Override
    public String toString() {
        return frame;
    }

    public static final class Builder {
        private final String loggerSN;
        private final String function;
        private final int start;
        private final int end;
        private String value;

        public Builder(String loggerSN, String function, int start, int end) {
            this.loggerSN = loggerSN;
            this.function = function;
            this.start = start;
            this.end = end;
        }

        /** The hex value written (function 10). */
        public Builder value(String value) {
            this.value = value;
            return this;
        }

        public SendCommand build() {
            return new SendCommand(this);
        }
    }
}

/*
 * STAND-IN, not the real thing: a stand-in for the single-phase inverter of package local.afore.single behind the data logger, for runs and
 * tests. It is the device stand-in (same logger frames, Modbus and AT engines) that also answers that package's data-block
 * frames inside the logger frame:
 *   request 59 5A | host 00 | slave 01 | block | function (03 read, 10 write) | start (2) | count (2) | bytes | CRC16 (low first)
 *   reply   59 5A | 01 | 00 | block | function | start | count | bytes read | CRC16
 * Byte a of block b is the low byte of register (b << 8) + a of the register table (setRegister/getRegister).
 * Bad CRC: no reply; another function: the reply carries function | 0x80 and no bytes.
 */
package standin.afore;

import java.io.ByteArrayOutputStream;

import standin.device.DeviceStandIn;

public class DataBlockStandIn extends DeviceStandIn {

    @Override
    public synchronized byte[] modbus(byte[] req) {
        if (req == null || req.length < 2 || (req[0] & 0xFF) != 0x59 || (req[1] & 0xFF) != 0x5A) {
            return super.modbus(req);
        }
        int n = req.length;
        if (n < 12 || crc16(req, 0, n - 2) != ((req[n - 2] & 0xFF) | (req[n - 1] & 0xFF) << 8)) {
            return null;
        }
        int block = req[4] & 0xFF, function = req[5] & 0xFF;
        int start = (req[6] & 0xFF) << 8 | (req[7] & 0xFF), count = (req[8] & 0xFF) << 8 | (req[9] & 0xFF);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x59); out.write(0x5A); out.write(0x01); out.write(0x00); out.write(block);
        if (function == 0x03) {
            out.write(function);
            out.write(req, 6, 4);
            for (int i = 0; i < count; i++) out.write(getRegister((block << 8) + start + i));
        } else if (function == 0x10 && n == 12 + count) {
            for (int i = 0; i < count; i++) setRegister((block << 8) + start + i, req[10 + i] & 0xFF);
            out.write(function);
            out.write(req, 6, 4);
        } else {
            out.write(function | 0x80);
        }
        byte[] body = out.toByteArray();
        int crc = crc16(body, 0, body.length);
        out.write(crc & 0xFF);
        out.write(crc >> 8);
        return out.toByteArray();
    }
}

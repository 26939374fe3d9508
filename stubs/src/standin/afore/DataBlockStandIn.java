/*
 * STAND-IN, not the real thing: a stand-in for the single-phase inverter of package local.afore.single behind the data logger, for runs and
 * tests. It is the device stand-in (same logger frames, Modbus and AT engines) that also answers that package's data-block
 * frames inside the logger frame:
 *   request 59 5A | host 00 | slave 01 | block | function (03 read, 10 write) | start (2) | count (2) | bytes | CRC16 (low first)
 *   reply   59 5A | 01 | 00 | block | function | start | count | bytes read | CRC16
 * Byte a of block b is the low byte of register (b << 8) + a of the register table (setRegister/getRegister).
 * Bad CRC: no reply; another function: the reply carries function | 0x80 and no bytes.
 * It also answers the three-phase frames of package local.afore.three: 02 | address (2) time (2) function value
 * CRC16 (low first) | 03, where a 02, 03 or 10 byte between the delimiters is sent as 10 and the byte; the reply
 * echoes address, time and function and carries the values set with setThreePhaseValues(function, bytes).
 */
package standin.afore;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import standin.device.DeviceStandIn;

public class DataBlockStandIn extends DeviceStandIn {

    private final Map<Integer, byte[]> threePhase = new HashMap<>();

    public synchronized void setThreePhaseValues(int function, byte... values) {
        threePhase.put(function, values);
    }

    private byte[] threePhase(byte[] req) {
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        for (int i = 1; i < req.length - 1; i++) {
            if ((req[i] & 0xFF) == 0x10 && i < req.length - 2) i++;
            frame.write(req[i]);
        }
        byte[] f = frame.toByteArray();
        int n = f.length;
        if (n < 7 || crc16(f, 0, n - 2) != ((f[n - 2] & 0xFF) | (f[n - 1] & 0xFF) << 8)) {
            return null;
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(f, 0, 5);
        byte[] values = threePhase.get(f[4] & 0xFF);
        if (values != null) body.write(values, 0, values.length);
        byte[] b = body.toByteArray();
        int crc = crc16(b, 0, b.length);
        body.write(crc & 0xFF);
        body.write(crc >> 8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x02);
        for (byte x : body.toByteArray()) {
            if (x == 0x02 || x == 0x03 || x == 0x10) out.write(0x10);
            out.write(x);
        }
        out.write(0x03);
        return out.toByteArray();
    }

    @Override
    public synchronized byte[] modbus(byte[] req) {
        if (req != null && req.length > 8 && req[0] == 0x02 && req[req.length - 1] == 0x03) {
            byte[] answer = threePhase(req);
            if (answer != null) return answer;
        }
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

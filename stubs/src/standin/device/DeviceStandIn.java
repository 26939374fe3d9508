/*
 * STAND-IN, not the real thing: a stand-in for an inverter behind a Wi-Fi/Bluetooth data logger, for runs and tests.
 * Plain Java, no Android. Listens on 127.0.0.1 only.
 *
 * What it answers (every reply is computed from the request and the state it holds):
 *  - TCP logger frames  A5 | len(2, LE) | ctrl(2) | serial(2) | SN(4, LE) | data field | checksum(1) | 15
 *      request data field: frame type(1) sensor type(2) 3 x time(4) payload      (payload from byte 26)
 *      reply   data field: frame type(1) status(1)      3 x time(4) payload      (payload from byte 25)
 *      len = data field bytes; checksum = sum of bytes 1..n-3 & 0xFF; reply ctrl 0x1510 (bytes 10 15), serial echoed,
 *      SN = the logger SN. Payload = Modbus RTU (answered by the Modbus engine), or AT text when it starts with
 *      "AT"/"+" (answered by the AT engine, reply text as ASCII). Bad start/end/length/checksum: no reply.
 *  - Modbus RTU: 03/04 read, 06/10 write over one register table (03 and 04 read the same table); CRC16 checked
 *      (bad CRC: silent, as a real slave) and written low byte first. Exceptions: 01 function, 02 address outside
 *      setValidRange, 03 bad count/byte count. The reply echoes the request's slave address. Set to sensor 2A02,
 *      it reads and answers that device's framing (start address and count low byte first, see lowByteFirst).
 *  - UDP AT commands (text, one per datagram; reply to the sender, "\r\n\r\n" appended):
 *      "HF-A11ASSISTHREAD" / "WIFIKIT-214028-READ" -> "ip,MAC,MID"; "+ok" -> no reply (enter command mode);
 *      "AT+NAME=value" -> "+ok" (stored); "AT+NAME" -> "+ok=value", "+ERR=-2" if never set;
 *      AT+Z (restart: joins WSSSID when WMODE is STA/APSTA) -> "+ok"; AT+WSLK -> "+ok=ssid(bssid)" or
 *      "+ok=Disconnected"; AT+WANN -> "+ok=DHCP,ip,mask,gateway"; AT+DTYPE -> "+ok=<sensor type>";
 *      AT+INVDATA=<n>,<hex> -> "+ok=<reply hex>" (n must be the byte count of hex, else "+ERR=-4").
 *  - Bluetooth: the BLE library stand-in (cn.com.heaton.blelibrary) finds devices that called advertise() and hands
 *      each write to at(String); the reply comes back as a notify, no CRLF ("+ok=0103020001....").
 *
 * API for tests and runs:
 *   DeviceStandIn d = new DeviceStandIn().start(0, 0);   // (tcpPort, udpPort), 0 = ephemeral, -1 = don't open
 *   d.host() ("127.0.0.1"), d.tcpPort(), d.udpPort(), d.stop()
 *   d.setRegister(addr, value), d.setRegisters(start, v...), d.getRegister(addr), d.getRegisters(start, count),
 *   d.setValidRange(first, last)                          // default 0x0000..0xFFFF, all 0
 *   d.setLoggerSn("2712345678") / getLoggerSn()           // decimal SN carried in frames
 *   d.setSensorType("840B") / getSensorType()             // AT+DTYPE
 *   d.setReplyInTwoParts(true)                             // each TCP reply in two segments, 100 ms apart
 *   d.setSilent(true)                                      // TCP requests taken and never answered
 *   d.setSetting("WSSSID", "home") / getSetting("WSKEY")  // AT state (names without "AT+")
 *   d.advertise("AP_2712345678", "AA:BB:CC:DD:EE:FF") / stopAdvertising(); DeviceStandIn.advertising()
 *   d.at("AT+INVDATA=8,01030000000285CB\r\n")             // AT engine (null = no reply)
 *   d.modbus(rtuBytes)                                    // Modbus engine (null = no reply)
 * Command line: java -cp target/classes standin.device.DeviceStandIn [tcpPort=8899] [udpPort=48899] [sensor] [sn]
 */
package standin.device;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class DeviceStandIn {

    private static final List<DeviceStandIn> ADVERTISING = new CopyOnWriteArrayList<>();

    private final int[] registers = new int[0x10000];
    private int firstValid = 0, lastValid = 0xFFFF;
    private final Map<String, String> settings = new LinkedHashMap<>();
    private volatile String loggerSn = "2712345678";
    private volatile String sensorType = "0000";
    private volatile String linkedSsid = null;
    private volatile String bleName, bleAddress;
    private volatile boolean replyInTwoParts, silent;
    private final long startMillis = System.currentTimeMillis();

    private ServerSocket tcp;
    private DatagramSocket udp;
    private final List<Socket> clients = new CopyOnWriteArrayList<>();

    public DeviceStandIn() {
        settings.put("WMODE", "AP");
        settings.put("WSSSID", "");
        settings.put("WSKEY", "OPEN,NONE,");
        settings.put("WSMAC", "020000000001");
        settings.put("MID", "STANDIN");
        settings.put("VER", "1.0.0");
    }

    // ---------------------------------------------------------------- life cycle

    public synchronized DeviceStandIn start(int tcpPort, int udpPort) throws IOException {
        InetAddress lo = InetAddress.getByName("127.0.0.1");
        if (tcpPort >= 0) {
            tcp = new ServerSocket();
            tcp.setReuseAddress(true);
            tcp.bind(new InetSocketAddress(lo, tcpPort));
            daemon("device-tcp", this::acceptLoop);
        }
        if (udpPort >= 0) {
            udp = new DatagramSocket(new InetSocketAddress(lo, udpPort));
            daemon("device-udp", this::udpLoop);
        }
        return this;
    }

    public synchronized void stop() {
        stopAdvertising();
        close(tcp);
        tcp = null;
        for (Socket s : clients) close(s);
        clients.clear();
        if (udp != null) udp.close();
        udp = null;
    }

    public String host() { return "127.0.0.1"; }

    public int tcpPort() { return tcp == null ? -1 : tcp.getLocalPort(); }

    public int udpPort() { return udp == null ? -1 : udp.getLocalPort(); }

    // ---------------------------------------------------------------- state

    public synchronized void setRegister(int address, int value) { registers[address & 0xFFFF] = value & 0xFFFF; }

    public synchronized void setRegisters(int start, int... values) {
        for (int i = 0; i < values.length; i++) setRegister(start + i, values[i]);
    }

    public synchronized int getRegister(int address) { return registers[address & 0xFFFF]; }

    public synchronized int[] getRegisters(int start, int count) {
        int[] out = new int[count];
        for (int i = 0; i < count; i++) out[i] = registers[(start + i) & 0xFFFF];
        return out;
    }

    /** Addresses outside first..last answer Modbus exception 02. */
    public synchronized void setValidRange(int first, int last) { firstValid = first; lastValid = last; }

    public void setLoggerSn(String decimalSn) { loggerSn = decimalSn; }

    public String getLoggerSn() { return loggerSn; }

    public void setSensorType(String type) { sensorType = type; }

    public String getSensorType() { return sensorType; }

    public void setReplyInTwoParts(boolean on) { replyInTwoParts = on; }

    public void setSilent(boolean on) { silent = on; }

    public synchronized void setSetting(String name, String value) { settings.put(name.toUpperCase(Locale.ROOT), value); }

    public synchronized String getSetting(String name) { return settings.get(name.toUpperCase(Locale.ROOT)); }

    // ---------------------------------------------------------------- Bluetooth identity

    public void advertise(String name, String address) {
        bleName = name;
        bleAddress = address;
        if (!ADVERTISING.contains(this)) ADVERTISING.add(this);
    }

    public void stopAdvertising() { ADVERTISING.remove(this); }

    public static List<DeviceStandIn> advertising() { return ADVERTISING; }

    public String getBleName() { return bleName; }

    public String getBleAddress() { return bleAddress; }

    /** Advertisement record: flags, complete local name, manufacturer data (first byte 0x30). */
    public byte[] scanRecord() {
        byte[] name = bleName == null ? new byte[0] : bleName.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(2); out.write(0x01); out.write(0x06);
        out.write(name.length + 1); out.write(0x09); out.write(name, 0, name.length);
        out.write(3); out.write(0xFF); out.write(0x30); out.write(0x00);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- Modbus engine

    /** Answers one Modbus RTU request (with CRC); null when a real slave stays silent (bad CRC, too short). */
    public synchronized byte[] modbus(byte[] req) {
        return "2A02".equalsIgnoreCase(sensorType) && req != null && req.length >= 8 ? lowByteFirst(req) : rtu(req);
    }

    /**
     * Sensor 2A02's framing: the start address and the count (06: the address) low byte first; a read reply
     * carries the start address as sent and then the byte count as two bytes, low first, before the values.
     */
    private byte[] lowByteFirst(byte[] req) {
        if (crc16(req, 0, req.length - 2) != u16le(req, req.length - 2)) return null;
        boolean write06 = req[1] == 0x06;
        byte[] reply = rtu(withCrc(swapped(req, write06)));
        if (reply[1] != req[1]) return reply; // exception
        if (req[1] != 0x03 && req[1] != 0x04) return withCrc(swapped(reply, write06));
        byte[] out = new byte[reply.length + 3];
        out[0] = reply[0];
        out[1] = reply[1];
        out[2] = req[2];
        out[3] = req[3];
        out[4] = reply[2];
        System.arraycopy(reply, 3, out, 6, reply.length - 3);
        return withCrc(out);
    }

    private static byte[] swapped(byte[] b, boolean addressOnly) {
        byte[] s = b.clone();
        for (int at = 2; at <= (addressOnly ? 2 : 4); at += 2) {
            s[at] = b[at + 1];
            s[at + 1] = b[at];
        }
        return s;
    }

    private static byte[] withCrc(byte[] b) {
        int crc = crc16(b, 0, b.length - 2);
        b[b.length - 2] = (byte) crc;
        b[b.length - 1] = (byte) (crc >> 8);
        return b;
    }

    private byte[] rtu(byte[] req) {
        if (req == null || req.length < 4 || crc16(req, 0, req.length - 2) != u16le(req, req.length - 2)) return null;
        int slave = req[0] & 0xFF, fc = req[1] & 0xFF;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(slave);
        int error = 0;
        if (fc == 0x03 || fc == 0x04) {
            if (req.length != 8) error = 3;
            else {
                int start = u16(req, 2), count = u16(req, 4);
                if (count < 1 || count > 125) error = 3;
                else if (!valid(start, count)) error = 2;
                else {
                    out.write(fc);
                    out.write(count * 2);
                    for (int i = 0; i < count; i++) writeU16(out, registers[start + i]);
                }
            }
        } else if (fc == 0x06) {
            if (req.length != 8) error = 3;
            else if (!valid(u16(req, 2), 1)) error = 2;
            else {
                registers[u16(req, 2)] = u16(req, 4);
                out.write(req, 1, 5);
            }
        } else if (fc == 0x10) {
            int start = req.length >= 9 ? u16(req, 2) : 0, count = req.length >= 9 ? u16(req, 4) : 0;
            if (req.length < 9 || count < 1 || count > 123 || (req[6] & 0xFF) != count * 2 || req.length != 9 + count * 2) {
                error = 3;
            } else if (!valid(start, count)) error = 2;
            else {
                for (int i = 0; i < count; i++) registers[start + i] = u16(req, 7 + 2 * i);
                out.write(req, 1, 5);
            }
        } else {
            error = 1;
        }
        if (error != 0) {
            out.reset();
            out.write(slave);
            out.write(fc | 0x80);
            out.write(error);
        }
        byte[] body = out.toByteArray();
        int crc = crc16(body, 0, body.length);
        out.write(crc & 0xFF);
        out.write(crc >> 8);
        return out.toByteArray();
    }

    private boolean valid(int start, int count) {
        return start >= firstValid && start + count - 1 <= lastValid && start + count - 1 <= 0xFFFF;
    }

    // ---------------------------------------------------------------- AT engine

    /** Answers one AT text command (trailing CR/LF ignored); null = no reply. */
    public synchronized String at(String line) {
        String cmd = line == null ? "" : line.trim();
        if (cmd.isEmpty() || cmd.equalsIgnoreCase("+ok")) return null;
        if (cmd.equals("HF-A11ASSISTHREAD") || cmd.equals("WIFIKIT-214028-READ")) {
            return host() + "," + settings.get("WSMAC") + "," + settings.get("MID");
        }
        if (!cmd.regionMatches(true, 0, "AT+", 0, 3)) return "+ERR=-1";
        int eq = cmd.indexOf('=');
        String name = (eq < 0 ? cmd.substring(3) : cmd.substring(3, eq)).toUpperCase(Locale.ROOT);
        String arg = eq < 0 ? null : cmd.substring(eq + 1);
        switch (name) {
            case "INVDATA": {
                int comma = arg == null ? -1 : arg.indexOf(',');
                if (comma < 0) return "+ERR=-4";
                String hex = arg.substring(comma + 1).trim();
                byte[] rtu = hexToBytes(hex);
                int n;
                try { n = Integer.parseInt(arg.substring(0, comma).trim()); } catch (NumberFormatException e) { n = -1; }
                if (rtu == null || n != rtu.length) return "+ERR=-4";
                byte[] reply = modbus(rtu);
                return reply == null ? null : "+ok=" + bytesToHex(reply);
            }
            case "DTYPE":
                return arg == null ? "+ok=" + sensorType : "+ERR=-3";
            case "Z":
                String mode = settings.get("WMODE");
                String ssid = settings.get("WSSSID");
                linkedSsid = ("STA".equalsIgnoreCase(mode) || "APSTA".equalsIgnoreCase(mode)) && ssid != null
                        && !ssid.isEmpty() ? ssid : null;
                return "+ok";
            case "Q":
                return "+ok";
            case "WSLK":
                if (arg != null) return "+ERR=-3";
                return linkedSsid == null ? "+ok=Disconnected" : "+ok=" + linkedSsid + "(" + bssid(linkedSsid) + ")";
            case "WANN":
                if (arg != null) return "+ERR=-3";
                return linkedSsid == null ? "+ok=DHCP,0.0.0.0,0.0.0.0,0.0.0.0"
                        : "+ok=DHCP,192.168.1." + (2 + Math.abs(linkedSsid.hashCode() % 250)) + ",255.255.255.0,192.168.1.1";
            default:
                if (arg != null) {
                    settings.put(name, arg);
                    return "+ok";
                }
                String value = settings.get(name);
                return value == null ? "+ERR=-2" : "+ok=" + value;
        }
    }

    private static String bssid(String ssid) {
        return String.format(Locale.ROOT, "%012X", (ssid.hashCode() & 0xFFFFFFFFL) | 0x020000000000L);
    }

    // ---------------------------------------------------------------- logger frames

    /** Answers one logger frame; null = no reply (bad frame or silent Modbus). */
    public byte[] frame(byte[] req) {
        int n = req.length;
        if (n < 13 || (req[0] & 0xFF) != 0xA5 || (req[n - 1] & 0xFF) != 0x15 || u16le(req, 1) + 13 != n) return null;
        if ((checksum(req, 1, n - 2) & 0xFF) != (req[n - 2] & 0xFF)) return null;
        if (n - 2 <= 26) return null;                     // no payload behind the 15-byte data-field header
        byte[] payload = new byte[n - 2 - 26];
        System.arraycopy(req, 26, payload, 0, payload.length);
        byte[] answer;
        if (payload[0] == 'A' && payload.length > 1 && payload[1] == 'T' || payload[0] == '+') {
            String text = at(new String(payload, StandardCharsets.US_ASCII));
            answer = text == null ? null : text.getBytes(StandardCharsets.US_ASCII);
        } else {
            answer = modbus(payload);
        }
        if (answer == null) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0xA5);
        writeU16le(out, 14 + answer.length);
        out.write(0x10); out.write(0x15);                  // reply control code 0x1510
        out.write(req, 5, 2);                              // serial echoed
        writeU32le(out, Long.parseLong(loggerSn.isEmpty() ? "0" : loggerSn));
        out.write(req[11]);                                // frame type echoed
        out.write(0x01);                                   // status
        long up = (System.currentTimeMillis() - startMillis) / 1000;
        writeU32le(out, up);                               // total working time
        writeU32le(out, up);                               // power-on time
        writeU32le(out, startMillis / 1000);               // offset time
        out.write(answer, 0, answer.length);
        byte[] body = out.toByteArray();
        out.write(checksum(body, 1, body.length));
        out.write(0x15);
        return out.toByteArray();
    }

    private void acceptLoop() {
        ServerSocket server = tcp;
        while (server != null && !server.isClosed()) {
            try {
                Socket s = server.accept();
                clients.add(s);
                daemon("device-tcp-client", () -> serve(s));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket s) {
        try (Socket socket = s) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            OutputStream os = socket.getOutputStream();
            while (true) {
                int first = in.read();
                if (first < 0) return;
                if (first != 0xA5) continue;               // resynchronise on the start byte
                int lo = in.readUnsignedByte(), hi = in.readUnsignedByte();
                int len = lo | hi << 8;
                byte[] req = new byte[len + 13];
                req[0] = (byte) 0xA5; req[1] = (byte) lo; req[2] = (byte) hi;
                in.readFully(req, 3, req.length - 3);
                byte[] reply = silent ? null : frame(req);
                if (reply != null) {
                    int part = replyInTwoParts ? reply.length / 2 : reply.length;
                    os.write(reply, 0, part);              // one write unless split, as a slow link does
                    os.flush();
                    if (part < reply.length) {
                        Thread.sleep(100);
                        os.write(reply, part, reply.length - part);
                        os.flush();
                    }
                }
            }
        } catch (IOException | InterruptedException ignored) {
            // client gone
        } finally {
            clients.remove(s);
        }
    }

    private void udpLoop() {
        DatagramSocket socket = udp;
        byte[] buf = new byte[2048];
        while (socket != null && !socket.isClosed()) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                socket.receive(p);
                String reply = at(new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8));
                if (reply != null) {
                    byte[] out = (reply + "\r\n\r\n").getBytes(StandardCharsets.UTF_8);
                    socket.send(new DatagramPacket(out, out.length, p.getSocketAddress()));
                }
            } catch (IOException e) {
                if (socket.isClosed()) return;
            }
        }
    }

    // ---------------------------------------------------------------- helpers

    public static int crc16(byte[] b, int from, int to) {
        int crc = 0xFFFF;
        for (int i = from; i < to; i++) {
            crc ^= b[i] & 0xFF;
            for (int k = 0; k < 8; k++) crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
        }
        return crc;
    }

    private static int checksum(byte[] b, int from, int to) {
        int sum = 0;
        for (int i = from; i < to; i++) sum += b[i] & 0xFF;
        return sum & 0xFF;
    }

    private static int u16(byte[] b, int i) { return (b[i] & 0xFF) << 8 | (b[i + 1] & 0xFF); }

    private static int u16le(byte[] b, int i) { return (b[i] & 0xFF) | (b[i + 1] & 0xFF) << 8; }

    private static void writeU16(ByteArrayOutputStream o, int v) { o.write(v >> 8); o.write(v); }

    private static void writeU16le(ByteArrayOutputStream o, int v) { o.write(v); o.write(v >> 8); }

    private static void writeU32le(ByteArrayOutputStream o, long v) {
        for (int i = 0; i < 4; i++) o.write((int) (v >> (8 * i)));
    }

    public static byte[] hexToBytes(String hex) {
        String h = hex.replace(" ", "");
        if (h.length() % 2 != 0) return null;
        byte[] out = new byte[h.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int hiN = Character.digit(h.charAt(2 * i), 16), loN = Character.digit(h.charAt(2 * i + 1), 16);
            if (hiN < 0 || loN < 0) return null;
            out[i] = (byte) (hiN << 4 | loN);
        }
        return out;
    }

    public static String bytesToHex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02X", x & 0xFF));
        return sb.toString();
    }

    private static void daemon(String name, Runnable r) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
    }

    private static void close(java.io.Closeable c) {
        try { if (c != null) c.close(); } catch (IOException ignored) { }
    }

    public static void main(String[] args) throws Exception {
        DeviceStandIn d = new DeviceStandIn();
        if (args.length > 2) d.setSensorType(args[2]);
        if (args.length > 3) d.setLoggerSn(args[3]);
        d.start(args.length > 0 ? Integer.parseInt(args[0]) : 8899, args.length > 1 ? Integer.parseInt(args[1]) : 48899);
        d.advertise("AP_" + d.getLoggerSn(), "02:00:00:00:00:01");
        System.out.println("device stand-in on " + d.host() + ": tcp " + d.tcpPort() + ", udp " + d.udpPort()
                + ", SN " + d.getLoggerSn() + ", sensor " + d.getSensorType());
        Thread.currentThread().join();
    }
}

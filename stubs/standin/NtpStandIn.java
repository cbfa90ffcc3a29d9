// Stand-in for the SNTP time server TrueTime asks (ServiceConstants.ntpHost/ntpPort): answers each
// 48-byte client request (mode 3) with a server reply (mode 4) whose receive and transmit times are
// this machine's clock plus offsetMillis, the clock of a server whose time differs from the
// device's. Listens on UDP 127.0.0.1.
package standin;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class NtpStandIn {
    private static final long NTP_EPOCH_OFFSET = 2208988800000L;
    public volatile int answered;
    private final DatagramSocket socket;
    private final long offsetMillis;

    public NtpStandIn(long offsetMillis) throws IOException {
        this.offsetMillis = offsetMillis;
        socket = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread(this::serve, "NtpStandIn");
        t.setDaemon(true);
        t.start();
    }

    public int port() {
        return socket.getLocalPort();
    }

    public void stop() {
        socket.close();
    }

    private static void putTimestamp(byte[] b, int off, long millis) {
        long ntp = millis + NTP_EPOCH_OFFSET;
        long seconds = ntp / 1000, fraction = (ntp % 1000) * 0x100000000L / 1000;
        for (int i = 3; i >= 0; i--) {
            b[off + i] = (byte) seconds;
            b[off + 4 + i] = (byte) fraction;
            seconds >>= 8;
            fraction >>= 8;
        }
    }

    private void serve() {
        byte[] buf = new byte[48];
        while (!socket.isClosed()) {
            try {
                DatagramPacket request = new DatagramPacket(buf, buf.length);
                socket.receive(request);
                if (request.getLength() < 48 || (buf[0] & 7) != 3) {
                    continue;
                }
                long now = System.currentTimeMillis() + offsetMillis;
                // Root delay, dispersion, reference id and reference timestamp stay zero here; a
                // real stratum 1 server fills them.
                byte[] reply = new byte[48];
                // A real SNTP server copies the request's version number into its reply; this stub
                // always answers version 3.
                reply[0] = 0x1c; // no leap warning, version 3, server mode
                reply[1] = 1; // stratum 1
                System.arraycopy(buf, 40, reply, 24, 8); // originate = the client's transmit time
                putTimestamp(reply, 32, now);
                putTimestamp(reply, 40, now);
                socket.send(new DatagramPacket(reply, reply.length, request.getSocketAddress()));
                answered++;
            } catch (IOException e) {
                // closed, or a bad packet: keep serving until stop()
            }
        }
    }
}

/*
 * Estimates the offset between the device clock and an SNTP server with one UDP exchange and
 * stores it, so now() returns device time corrected by that offset. The constructor loads the last
 * stored offset, so now() returns plain device time (delta 0) until the first sync succeeds.
 * syncWithNtp blocks the calling thread until an answer arrives or the five-second receive timeout
 * ends.
 */
package com.solvadex.services;

import android.content.Context;
import android.content.SharedPreferences;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * Difference between the device clock and an SNTP server's clock (ServiceConstants.ntpHost),
 * kept in the "true_time" preferences. synced is true once a sync succeeded.
 */
public class TrueTime {
	/**
	 * Milliseconds from the NTP epoch (1900) to the Java epoch (1970), subtracted to turn server
	 * timestamps into Java time.
	 */
	private static final long NTP_EPOCH_OFFSET = 2208988800000L;
	private final Context context;
	public boolean synced;
	public long delta;

	public TrueTime(Context context) {
		this.context = context.getApplicationContext();
		SharedPreferences p = this.context.getSharedPreferences("true_time", Context.MODE_PRIVATE);
		synced = p.getBoolean("synced", false);
		delta = p.getLong("delta", 0);
	}

	public long now() {
		return System.currentTimeMillis() + delta;
	}

	/**
	 * Reads a big-endian 64-bit NTP timestamp: four bytes of whole seconds, then four bytes of
	 * binary fraction. fraction*1000/2^32 gives milliseconds; for example, a fraction of
	 * 0x80000000 gives 500.
	 */
	private static long readTimestamp(byte[] b, int off) {
		// Kept as longs so an unsigned 32-bit seconds value of 2^31 or more stays positive.
		long seconds = 0, fraction = 0;
		for (int i = 0; i < 4; i++) {
			seconds = (seconds << 8) | (b[off + i] & 0xff);
			fraction = (fraction << 8) | (b[off + 4 + i] & 0xff);
		}
		return seconds * 1000L + fraction * 1000L / 0x100000000L - NTP_EPOCH_OFFSET;
	}

	public void syncWithNtp() {
		DatagramSocket socket = null;
		try {
			socket = new DatagramSocket();
			socket.setSoTimeout(5000);
			// The same 48-byte buffer is sent and then overwritten by the answer.
			byte[] buf = new byte[48];
			buf[0] = 0x1b; // version 3, client mode
			long sent = System.currentTimeMillis();
			socket.send(new DatagramPacket(buf, buf.length, InetAddress.getByName(ServiceConstants.ntpHost), ServiceConstants.ntpPort));
			DatagramPacket answer = new DatagramPacket(buf, buf.length);
			socket.receive(answer);
			long received = System.currentTimeMillis();
			// Offsets 32 and 40 hold the server's receive and transmit timestamps in the SNTP
			// reply.
			long serverReceive = readTimestamp(buf, 32);
			long serverTransmit = readTimestamp(buf, 40);
			// Averages the two one-way differences so that a network delay equal in both
			// directions cancels out. With sent 1000, server receive 1600, server transmit 1602
			// and received 1010, the result is (600 + 592) / 2 = 596.
			delta = ((serverReceive - sent) + (serverTransmit - received)) / 2;
			synced = true;
			context.getSharedPreferences("true_time", Context.MODE_PRIVATE).edit().putBoolean("synced", true).putLong("delta", delta).commit();
		} catch (Exception e) {
			// Any failure, including a timeout, leaves delta and synced as they were.
			e.printStackTrace();
		} finally {
			if (socket != null) {
				socket.close();
			}
		}
	}
}

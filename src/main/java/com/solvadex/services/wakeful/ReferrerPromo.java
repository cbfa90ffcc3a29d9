/*
 * Wakeful service that makes one GET to the referral server, with the action and referral ids as
 * query parameters. It parses the plain-text answer into a Bundle. The result always goes back
 * through the ResultReceiver, with the parsed response code or SERVER_FAIL on any failure. Nothing
 * is stored; the caller's receiver gets everything.
 */
package com.solvadex.services.wakeful;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.commonsware.cwac.wakeful.WakefulIntentService;
import com.solvadex.game.ResponseCode;
import com.solvadex.services.ServiceConstants;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Sends a referral request (extra "a": 1 register a code, 2 check for awards) to the referral
 * server and answers through the ResultReceiver "rr" with a ResponseCode id and a Bundle holding
 * "a", and "msg" or the awards "items"/"counts"/"ids".
 * The server answers plain text: the response code on the first line, then the message (a=1) or
 * one "item count id" line per award (a=2).
 */
public class ReferrerPromo extends WakefulIntentService {
	public ReferrerPromo() {
		super("ReferrerPromo");
	}

	@Override
	protected void doWakefulWork(Intent intent) {
		int action = intent.getIntExtra("a", 0);
		ResultReceiver rr = intent.getParcelableExtra("rr");
		Bundle result = new Bundle();
		result.putInt("a", action);
		// Starts as a failure, so an error before the first line is parsed still reports
		// SERVER_FAIL.
		int code = ResponseCode.SERVER_FAIL.Id;
		try {
			Uri.Builder uri = Uri.parse(ServiceConstants.referralServerUrl).buildUpon()
					.appendQueryParameter("a", String.valueOf(action))
					.appendQueryParameter("referrerId", intent.getStringExtra("referrerId"));
			if (intent.hasExtra("referralId")) {
				uri.appendQueryParameter("referralId", intent.getStringExtra("referralId"));
			}
			HttpURLConnection connection = (HttpURLConnection) new URL(uri.build().toString()).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			// HttpURLConnection throws here for error statuses such as 404 or 500, which lands in
			// the catch as SERVER_FAIL.
			BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
			try {
				// An empty answer makes readLine() return null and throw, and a non-numeric first
				// line fails to parse; both end as SERVER_FAIL.
				code = Integer.parseInt(reader.readLine().trim());
				ArrayList<Integer> items = new ArrayList<Integer>();
				ArrayList<Float> counts = new ArrayList<Float>();
				ArrayList<Integer> ids = new ArrayList<Integer>();
				String line;
				StringBuilder msg = new StringBuilder();
				while ((line = reader.readLine()) != null) {
					if (code == ResponseCode.GIVE_AWARDS.Id) {
						// Lines not split into exactly three tokens are skipped. For example, "12
						// 2.5 7" gives item 12, count 2.5 and id 7. A bad number in a three-token
						// line throws, and the whole answer fails.
						String[] parts = line.trim().split("\\s+");
						if (parts.length == 3) {
							items.add(Integer.valueOf(parts[0]));
							counts.add(Float.valueOf(parts[1]));
							ids.add(Integer.valueOf(parts[2]));
						}
					} else {
						// Lines are joined with newlines and no trailing newline.
						msg.append(msg.length() > 0 ? "\n" : "").append(line);
					}
				}
				if (msg.length() > 0) {
					result.putString("msg", msg.toString());
				}
				if (code == ResponseCode.GIVE_AWARDS.Id) {
					// Bundle has no float list type, so the boxed counts are copied into a float[]
					// of the same order as items and ids.
					float[] c = new float[counts.size()];
					for (int i = 0; i < c.length; i++) {
						c[i] = counts.get(i);
					}
					result.putIntegerArrayList("items", items);
					result.putFloatArray("counts", c);
					result.putIntegerArrayList("ids", ids);
				}
			} finally {
				reader.close();
				connection.disconnect();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Resets a code parsed before a later failure, so a half-read answer is never reported
			// with the server's code.
			code = ResponseCode.SERVER_FAIL.Id;
		}
		// Without a receiver the result is dropped.
		if (rr != null) {
			rr.send(code, result);
		}
	}
}

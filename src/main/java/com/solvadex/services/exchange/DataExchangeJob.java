/*
 * Runs the due data-exchange schedules, one HTTP POST per schedule key, and stores what the server
 * sends back. start() loads DataExchangeStore and can run a pass at once on an AsyncTask. run()
 * and syncWithServer() pick the due schedules, and exchange() talks to the server and returns each
 * schedule's next state. The static stores and the context are shared by every pass. They must be
 * set before a pass: a missing store or context only yields TRY_LATER_WAIT. stop() writes the
 * store back.
 */
package com.solvadex.services.exchange;

import android.content.Context;

import com.google.protobuf.MessageLite;
import com.solvadex.game.data.PriceList;
import com.solvadex.proto.BatchBuilder;
import com.solvadex.proto.RecordState;
import com.solvadex.services.ProtoStore;
import com.solvadex.services.ServerConstants;
import com.solvadex.services.ServiceConstants;

import org.apache.commons.io.IOUtils;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import java.util.ArrayList;

/**
 * Runs the data-exchange schedules kept by DataExchangeStore ("main", "notifications",
 * "priceList", "constants", "statistic", "heartbeat"). The caller fills the four stores before
 * run(). Each due exchange is sent to the game server at ServiceConstants.gameServerUrl.
 */
public class DataExchangeJob implements Runnable {
	/**
	 * Read by exchange() to map a schedule key to its store. A key whose store is still null is
	 * put off with TRY_LATER_WAIT instead of failing.
	 */
	public static ProtoStore notifications;
	public static PriceList priceList;
	public static ServerConstants constants;
	public static ProtoStore statistics;

	private static DataExchangeJob instance;
	/**
	 * Stays null until start() runs, and exchange() checks it first, so a pass before start()
	 * sends nothing.
	 */
	private static Context context;

	private DataExchangeJob() {
	}

	public static synchronized DataExchangeJob getInstance() {
		if (instance == null) {
			instance = new DataExchangeJob();
		}
		return instance;
	}

	/**
	 * Loads the exchange store and its schedules. With inBackground the schedules are run at once
	 * on an AsyncTask; force makes every waiting schedule due.
	 */
	public static void start(Context ctx, boolean force, boolean inBackground) {
		// Keeping the application context, not ctx itself, keeps the static field from holding an
		// Activity after it is gone.
		context = ctx.getApplicationContext();
		DataExchangeStore.getInstance(context);
		if (inBackground) {
			new DataExchangeAsyncTask(getInstance()).execute(force);
		}
	}

	/** Writes the exchange variables and the schedules back. */
	public static void stop(Context ctx) {
		// ctx is not used; the store commits with what it already holds.
		DataExchangeStore.commitStore();
	}

	@Override
	public void run() {
		syncWithServer(false);
	}

	/**
	 * Due schedules are gathered while the schedules map is locked, and exchanged only after the
	 * lock is released, so network calls never hold that lock. force only moves the four waiting
	 * states to BEFORE_EXECUTING; schedules in any other state are left as they are.
	 */
	void syncWithServer(boolean force) {
		ArrayList due = new ArrayList();
		synchronized (DataExchangeStore.schedules) {
			for (Object o : DataExchangeStore.schedules.values()) {
				ExchangeSchedule schedule = (ExchangeSchedule) o;
				if (force && (schedule.state == ExchangeState.WAIT_START || schedule.state == ExchangeState.OK_WAIT
						|| schedule.state == ExchangeState.BAD_WAIT || schedule.state == ExchangeState.TRY_LATER_WAIT)) {
					schedule.state = ExchangeState.BEFORE_EXECUTING;
				}
				if (schedule.shouldExecute()) {
					due.add(schedule);
				}
			}
		}
		for (Object o : due) {
			ExchangeSchedule schedule = (ExchangeSchedule) o;
			// Schedules run one after another, and each one's result state is handed to its own
			// setState.
			schedule.setState(exchange(schedule.key));
		}
	}

	/**
	 * One exchange with the game server: a POST to ServiceConstants.gameServerUrl + "/" + key of
	 * the message the client holds for that key, with its version in "X-Version". An answer 200
	 * carries the server's newer copy and its version, which is stored; 204 means nothing newer.
	 * Uploaded statistics are marked sent and dropped from the stored batch.
	 */
	private ExchangeState exchange(String key) {
		if (context == null) {
			return ExchangeState.TRY_LATER_WAIT;
		}
		// "priceList" and "heartbeat" have no ProtoStore, so store is null for them; any unknown
		// key is null as well.
		ProtoStore store = "main".equals(key) ? DataExchangeStore.getInstance(context) : "notifications".equals(key) ? notifications
				: "constants".equals(key) ? constants : "statistic".equals(key) ? statistics : null;
		// The price list needs its own object, and any other key except heartbeat needs a store;
		// otherwise the exchange is put off.
		if (("priceList".equals(key) && priceList == null) || (store == null && !"priceList".equals(key) && !"heartbeat".equals(key))) {
			return ExchangeState.TRY_LATER_WAIT;
		}
		try {
			if (store == statistics) {
				// The statistics batch is persisted with a bumped version before it is read, so it
				// is on disk before the upload begins.
				statistics.store(context, statistics.version + 1);
			}
			// The session count is taken when the body is built. Only that many sessions are later
			// marked SENT, so sessions added during the request stay unsent.
			int sent = store == statistics ? ((BatchBuilder) statistics.builder).getSessionsCount() : 0;
			// A heartbeat posts an empty body with version 0.
			byte[] body = store == null ? new byte[0] : ((MessageLite.Builder) store.builder).buildPartial().toByteArray();
			int version = "priceList".equals(key) ? priceList.version : store == null ? 0 : store.version;
			HttpURLConnection connection = (HttpURLConnection) new URL(ServiceConstants.gameServerUrl + "/" + key).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-protobuf");
			connection.setRequestProperty("X-Version", String.valueOf(version));
			OutputStream out = connection.getOutputStream();
			out.write(body);
			out.close();
			int code = connection.getResponseCode();
			if (code == HttpURLConnection.HTTP_OK) {
				byte[] answer = IOUtils.toByteArray(connection.getInputStream());
				// A 200 without an X-Version header counts as one step newer, e.g. sent 7 gives 8.
				int newVersion = connection.getHeaderFieldInt("X-Version", version + 1);
				if ("priceList".equals(key)) {
					// the price list keeps its elements as JSON, the form the server answers
					context.getSharedPreferences(context.getPackageName() + ".PriceList", Context.MODE_PRIVATE).edit()
							.putString("elements", new String(answer, "UTF-8")).putInt("version", newVersion).commit();
					priceList.restore(context);
				} else if (store != null) {
					// the exchange variables and the statistics batch take the server's fields (cookies,
					// the player's id); the other stores are replaced by the server's copy
					Object builder = store == statistics || store == DataExchangeStore.getInstance(context) ? store.builder : store.getNewBuilder();
					((MessageLite.Builder) builder).mergeFrom(answer);
					store.builder = builder;
					store.store(context, newVersion);
				}
			}
			connection.disconnect();
			// Any code but 200 or 204 gives BAD_WAIT before the statistics loop, so no session is
			// marked sent.
			if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_NO_CONTENT) {
				return ExchangeState.BAD_WAIT;
			}
			if (store == statistics) {
				BatchBuilder batch = (BatchBuilder) statistics.builder;
				// The bound checks both the count at sending and the current count.
				for (int i = 0; i < sent && i < batch.getSessionsCount(); i++) {
					batch.setSessions(i, batch.getSessions(i).toBuilder().setState(RecordState.SENT));
				}
				statistics.store(context, statistics.version + 1);
			}
			return ExchangeState.OK_WAIT;
		} catch (Exception e) {
			// Any failure, from the network, parsing or a cast, becomes BAD_WAIT.
			e.printStackTrace();
			return ExchangeState.BAD_WAIT;
		}
	}
}

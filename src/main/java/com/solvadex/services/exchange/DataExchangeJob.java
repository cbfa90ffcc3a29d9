package com.solvadex.services.exchange;

import android.content.Context;

import com.solvadex.game.data.PriceList;
import com.solvadex.services.ProtoStore;
import com.solvadex.services.ServerConstants;

import java.util.ArrayList;

/**
 * Runs the data-exchange schedules kept by DataExchangeStore ("main", "notifications",
 * "priceList", "constants", "statistic", "heartbeat"). The caller fills the four stores before
 * run(). No game-server endpoint is configured in this build, so nothing is sent: each due
 * exchange keeps its local side stored and the schedule is told to try again later.
 */
public class DataExchangeJob implements Runnable {
	public static ProtoStore notifications;
	public static PriceList priceList;
	public static ServerConstants constants;
	public static ProtoStore statistics;

	private static DataExchangeJob instance;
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
		context = ctx.getApplicationContext();
		DataExchangeStore.getInstance(context);
		if (inBackground) {
			new DataExchangeAsyncTask(getInstance()).execute(force);
		}
	}

	/** Writes the exchange variables and the schedules back. */
	public static void stop(Context ctx) {
		DataExchangeStore.commitStore();
	}

	@Override
	public void run() {
		syncWithServer(false);
	}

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
			schedule.setState(exchange(schedule.key));
		}
	}

	private ExchangeState exchange(String key) {
		if (context != null) {
			if ("statistic".equals(key) && statistics != null) {
				statistics.store(context, statistics.version + 1);
			} else if ("constants".equals(key) && constants != null && constants.builder != null) {
				constants.store(context, constants.version + 1);
			} else if ("priceList".equals(key) && priceList != null) {
				priceList.store(context, priceList.version + 1);
			} else if ("notifications".equals(key) && notifications != null && notifications.builder != null) {
				notifications.store(context, notifications.version + 1);
			}
		}
		return ExchangeState.TRY_LATER_WAIT;
	}
}

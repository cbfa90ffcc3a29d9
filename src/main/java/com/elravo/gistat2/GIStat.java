/*
 * Collects game analytics events through static entry points, turns each into a signed query
 * string via GIStatRequestBuilder, and either sends it at once through GIStatRequestSender or
 * queues it in GIStatRequestStorage. init must run first: it sets the context, keys and device
 * identifiers, loads the delayed-metric map and the two per-day currency flows from files, and
 * builds the storage and sender. resume and suspend bracket a play session. suspend records the
 * session length, saves the queue and the delayed values, and stamps the time that the next resume
 * checks for a clock moved backwards. All state is static and shared by every caller.
 */
package com.elravo.gistat2;

import android.content.Context;
import android.util.Log;

import com.elravo.gistat2.log.CustomLog;
import com.elravo.helpers.CommonHelper;
import com.elravo.helpers.IOHelper;
import com.elravo.helpers.UDIDHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class GIStat {
	static final String TAG = GIStat.class.getSimpleName();

	/**
	 * Источник текущего unix-времени, заменяющий системное время
	 */
	public interface TimeDelegate {
		/**
		 * Returns seconds. Whenever a delegate is set, getCurrentUnixTime uses it instead of
		 * CommonHelper, so request times, day buckets and the anti-cheat check all follow it.
		 */
		public long getCurrentUnixTime();
	}

	/**
	 * Уникальные идентификаторы всех социальных сетей
	 */
	public static final String SN_VK = "vk";
	public static final String SN_TWITTER = "twitter";
	public static final String SN_FACEBOOK = "fb";
	public static final String SN_GPLUS = "gplus";
	/*
	 * Уникальные идентификаторы причин постов
	 */
	public static final String SN_REASON_START_PLAYING = "playing";
	public static final String SN_REASON_LEVELUP = "levelup";
	public static final String SN_REASON_SCREENSHOT = "ss";
	public static final String SN_REASON_QUEST = "quest";
	public static final String SN_REASON_ACHIEVEMENT_DONE = "ad";
	public static final String SN_REASON_BUILDING_UPGRADE = "bldupg";
	public static final String SN_REASON_BUILDING_NEW = "bldnew";
	public static final String SN_REASON_COLLECTION_CHARGED = "colch";
	public static final String SN_REASON_HELP_REQUEST = "help";
	public static final String SN_REASON_REFERRAL_CODE_SHARED = "rcs";
	public static final String SN_REASON_OTHER = "other";

	static final String METRIC_LEVELUP = "lu";
	static final String METRIC_TUTORIAL = "tu";
	static final String METRIC_SN_CONNECT = "sc";
	static final String METRIC_SN_POST = "sp";
	static final String METRIC_REAL_PAYMENT = "rp";
	static final String METRIC_INSTALLATION = "is";
	static final String METRIC_DEVICE_INFO = "di";
	static final String METRIC_GAMESESSION = "gs";
	static final String METRIC_GAME_PAYMENT = "gp";

	// Table keys for delayed values
	private static final String DV_CURRENT_LEVEL = "current_level";
	private static final String DV_RESUME_TIME = "resume_time";
	private static final String DV_DEVICE_INFO_TIME = "device_info_time";
	private static final String DV_INGAME_PAYMENT_DAY = "ingame_payment_day";


	static final String DEFAULT_SERVER_URL = " http://stats.example/stats.html";
	/** Where the requests go; a setting, read by init, so that it can point at another server. */
	public static volatile String SERVER_URL = DEFAULT_SERVER_URL;
	static final int SDK_VERSION = 101;
	/**
	 * Capacity handed to GIStatRequestStorage when init builds it.
	 */
	static final long MAX_REQUEST_LIMIT = 500L;
	static final long SEC_PER_DAY = 24 * 60 * 60;
	/**
	 * init sends device info again once more than this many seconds (1,209,600) have passed since
	 * DV_DEVICE_INFO_TIME; with its default of 0, device info goes out on the first init.
	 */
	static final long TIMEOUT_DEVICE_INFO = SEC_PER_DAY * 14;


	/**
	 * SDK_VERSION is appended to each of these file names, so a different value reads and writes
	 * different files.
	 */
	static final String SHARE_REQUEST = "GIStatRequestStorage" + SDK_VERSION;
	static final String SHARE_DELAYED = "GIStatDelayedStorage" + SDK_VERSION;
	static final String SHARE_FLOW_IN = "GIStatInFlowStorage" + SDK_VERSION;
	static final String SHARE_FLOW_OUT = "GIStatOutFlowStorage" + SDK_VERSION;

	/**
	 * File read and written through IOHelper.loadData and saveData, holding the keys time, count
	 * and ischeater.
	 */
	static final String ANTICHEAT_STORAGE = "storage_anticheat";
	static final String ANTICHEAT_PREFERENCES_NAME = "gistat_preferences";

	private static Context context;
	private static GIStatRequestStorage requestStorage;
	private static GIStatRequestSender requestSender;

	/**
	 * GIStatRequestBuilder reads these for the ak parameter and for the signing secret; they stay
	 * -1 and empty until init runs.
	 */
	protected static int appKey = -1;
	protected static String secretKey = "";

	// Unique identifyers
	private static String customUDID;
	private static String systemUDID;
	private static String generatedUDID;
	private static String macAddress;

	// Cheating test variables
	static int ANTICHEAT_EVENTS_COUNT = 0;
	static boolean ANTICHEAT_IS_CHEATER = false;

	// Delayed metric vars
	protected static HashMap valuesForDelayedMetrics = new HashMap();
	/**
	 * Per-day, per-currency sums of earned and spent game currency; cashFlowEvent reports and
	 * removes the days already past.
	 */
	protected static GIStatInGameFlow inFlowPayments = new GIStatInGameFlow();
	protected static GIStatInGameFlow outFlowPayments = new GIStatInGameFlow();

	/**
	 * When null, the system time from CommonHelper is used.
	 */
	static TimeDelegate timeDelegate = null;
	/**
	 * Makes repeated resume calls do their work only once, until suspend clears the flag.
	 */
	private static boolean RESUMED = false;

	/**
	 * Инициализация библиотеки
	 */
	public static void init(Context context, int appKey, String appSecret) {
		try {
			Log.d("AIRPORT", "CP1");
			
			// These are set first because the UDID helpers, the file loading and the request
			// signing below all read them.
			GIStat.context = context;
			GIStat.appKey = appKey;
			GIStat.secretKey = appSecret;
			
			Log.d("AIRPORT", "CP2");
		
			// Обработка идентификационных данных
			systemUDID = UDIDHelper.getSystemUDID(GIStat.context);
			Log.d("AIRPORT", "CP2.1");
			customUDID = UDIDHelper.getCustomUDID(GIStat.context);
			Log.d("AIRPORT", "CP2.2");
			generatedUDID = "0000000000000000000000000000000000000000";
			Log.d("AIRPORT", "CP2.3");
			macAddress = UDIDHelper.getMac(GIStat.context);
			
			Log.d("AIRPORT", "CP3");

			// Загружаю и сохраняю дефолтные значения для отложенных метрик
			initDelayedValues();
			loadDelayedValues();
			saveDelayedValues();
			
			Log.d("AIRPORT", "CP4");

			// Загрузка и возобновление работы процесса отправки запросов
			requestStorage = new GIStatRequestStorage(MAX_REQUEST_LIMIT);
			requestStorage.load(GIStat.context, SHARE_REQUEST);
			requestSender = new GIStatRequestSender(SERVER_URL, requestStorage);
			
			Log.d("AIRPORT", "CP5");

			long deviceInfoTime = (Long) valuesForDelayedMetrics
					.get(DV_DEVICE_INFO_TIME);
			
			Log.d("AIRPORT", "CP6");
			
			// Example: with the default DV_DEVICE_INFO_TIME of 0, the difference is the whole
			// current time, far above 1,209,600, so the first init sends device info.
			if ((getCurrentUnixTime() - deviceInfoTime) > TIMEOUT_DEVICE_INFO) {
				deviceInfoEvent();
			}
			
			Log.d("AIRPORT", "CP7");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Overrides SERVER_URL before delegating, so the sender built in init uses the given address;
	 * the value also stays in place for later inits.
	 */
	public static void init(Context context, int appKey, String appSecret,
			String externalServerUrl) {
		SERVER_URL = externalServerUrl;
		init(context, appKey, appSecret);
	}

	protected static int getAppKey() {
		return appKey;
	}

	protected static String getSecretKey() {
		return secretKey;
	}

	protected static String getSystemUDID() {
		return systemUDID;
	}

	protected static String getCustomUDID() {
		return customUDID;
	}

	protected static String getGeneratedUDID() {
		return generatedUDID;
	}

	protected static String getMacAddress() {
		return macAddress;
	}

	private static long getCurrentUnixTime() {
		return (timeDelegate != null) ? timeDelegate.getCurrentUnixTime()
				: CommonHelper.getCurrentUnixTime();
	}

	/**
	 * Whole days since the epoch, for example 90,000 s / 86,400 = day 1. These day numbers key the
	 * currency flows.
	 */
	private static long getCurrentUnixTimeDay() {
		long unixTime = getCurrentUnixTime() / SEC_PER_DAY;
		return unixTime;
	}

	/**
	 * Level sent with every request; initDelayedValues starts it at 1.
	 */
	protected static long getCurrentLevel() {
		return (Long) valuesForDelayedMetrics.get(DV_CURRENT_LEVEL);
	}

	protected static void initDelayedValues() {
		valuesForDelayedMetrics.put(DV_CURRENT_LEVEL, 1L);
		valuesForDelayedMetrics.put(DV_RESUME_TIME, 0L);
		valuesForDelayedMetrics.put(DV_DEVICE_INFO_TIME, 0L);
		valuesForDelayedMetrics.put(DV_INGAME_PAYMENT_DAY, 0L);
	}

	/**
	 * Each file replaces the in-memory object in turn. An exception stops the remaining loads and
	 * keeps whatever was assigned before it.
	 */
	protected static void loadDelayedValues() {
		try {
			valuesForDelayedMetrics = (HashMap) IOHelper.loadObjectFromFile(
					context, SHARE_DELAYED);
			inFlowPayments = (GIStatInGameFlow) IOHelper.loadObjectFromFile(
					context, SHARE_FLOW_IN);
			outFlowPayments = (GIStatInGameFlow) IOHelper.loadObjectFromFile(
					context, SHARE_FLOW_OUT);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Files are written with MODE_PRIVATE. A failed write is printed, and the writes after it are
	 * skipped.
	 */
	protected static void saveDelayedValues() {
		try {
			IOHelper.saveObjectToFile(context, valuesForDelayedMetrics,
					SHARE_DELAYED, Context.MODE_PRIVATE);
			IOHelper.saveObjectToFile(context, inFlowPayments, SHARE_FLOW_IN,
					Context.MODE_PRIVATE);
			IOHelper.saveObjectToFile(context, outFlowPayments, SHARE_FLOW_OUT,
					Context.MODE_PRIVATE);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void levelUp(long nextLevel) {
		try {
			// The level is stored before the request is built, so the new level goes out both as l
			// and as p0.
			valuesForDelayedMetrics.put(DV_CURRENT_LEVEL, nextLevel);
			String request = GIStatRequestBuilder.buildSignedRequest(
					METRIC_LEVELUP, getCurrentUnixTime(), getCurrentLevel(),
					Long.toString(getCurrentLevel()));

			// Пытаюсь отослать немедленно
			requestSender.sendRequest(request);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends the default locale string as p0 and stamps DV_DEVICE_INFO_TIME. The stamp reaches disk
	 * only at the next saveDelayedValues.
	 */
	private static void deviceInfoEvent() {

		String request = GIStatRequestBuilder.buildSignedRequest(
				METRIC_DEVICE_INFO, getCurrentUnixTime(), getCurrentLevel(),
				Locale.getDefault().toString());

		valuesForDelayedMetrics.put(DV_DEVICE_INFO_TIME, getCurrentUnixTime());

		// Принудительная отправка метрики с информацией об устройстве
		requestSender.sendRequest(request);
	}

	/**
	 * Builds one gp request for a single day and currency, timed at the start of that day rather
	 * than now. A currency present in only one map reports 0 for the other; for example, in
	 * {gold=50} and out {gold=20, gems=3} give gold 50/20 and gems 0/3.
	 */
	private static void buildRequestForCashFlow(Long keyDay,
			String keyCurrency, HashMap inFlow, HashMap outFlow) {
		CustomLog.d(TAG, "begin build request for day " + keyDay
				+ " for currency " + keyCurrency);
		long inFlowValue = 0L;
		long outFlowValue = 0L;
		if (inFlow.containsKey(keyCurrency)) {
			inFlowValue = (Long) inFlow.get(keyCurrency);
		}
		if (outFlow.containsKey(keyCurrency)) {
			outFlowValue = (Long) outFlow.get(keyCurrency);
		}

		String request = GIStatRequestBuilder.buildSignedRequest(
				METRIC_GAME_PAYMENT, CommonHelper.unixTimeDayToUnixTime(keyDay),
				getCurrentLevel(), keyCurrency, Long.toString(inFlowValue),
				Long.toString(outFlowValue));

		requestSender.sendRequest(request);
	}

	/**
	 * Reports every day strictly before today from the union of both flows, then removes it, while
	 * today's entries stay to keep adding up. Example: today 19000 with days 18998 and 19000
	 * stored sends and removes only 18998.
	 */
	private static void cashFlowEvent() {
		CustomLog.d(TAG, "cash flow event happend");
		// получаю текущю дату в unix формате
		long currentDay = getCurrentUnixTimeDay();

		// получаю множество всех возможных дней
		Set allDays = new HashSet();

		if (inFlowPayments.keySet() != null) {
			allDays.addAll(inFlowPayments.keySet());
		}

		if (outFlowPayments.keySet() != null) {
			allDays.addAll(outFlowPayments.keySet());
		}

		// по каждому прошедшему дню выполняется расчет значений событий входа/выхода
		Iterator iterator = allDays.iterator();
		while (iterator.hasNext()) {
			Long keyDay = (Long) iterator.next();
			if (keyDay < currentDay) {
				CustomLog.d(TAG, "found record for day " + keyDay
						+ ", current day " + currentDay);

				// получаю обе хеш таблицы и обрабатываю их
				HashMap inFlow = new HashMap();
				HashMap outFlow = new HashMap();

				if (inFlowPayments.get(keyDay) != null)
					inFlow.putAll((HashMap) inFlowPayments.get(keyDay));

				if (outFlowPayments.get(keyDay) != null)
					outFlow.putAll((HashMap) outFlowPayments.get(keyDay));

				// получаю множество всех валют (ключей)
				Set currencySet = new HashSet();
				if (inFlow.keySet() != null)
					currencySet.addAll(inFlow.keySet());
				if (outFlow.keySet() != null)
					currencySet.addAll(outFlow.keySet());

				Iterator iteratorCurrencySet = currencySet.iterator();
				while (iteratorCurrencySet.hasNext()) {
					String keyCurrency = (String) iteratorCurrencySet.next();

					CustomLog.d(TAG, "found record for day " + keyDay
							+ " and currency " + keyCurrency);

					// Создание запроса и его отправка
					buildRequestForCashFlow(keyDay, keyCurrency, inFlow,
							outFlow);
				}

				// удаляем обработанный день
				inFlowPayments.remove(keyDay);
				outFlowPayments.remove(keyDay);
			}
		}

		// Marks today as processed, so resume runs this again only after the day changes.
		valuesForDelayedMetrics.put(DV_INGAME_PAYMENT_DAY,
				getCurrentUnixTimeDay());
	}

	/**
	 * Session length is now minus the DV_RESUME_TIME stamp, and the request is timed at that
	 * resume moment; a 0 stamp (no resume since the last suspend) adds nothing. The request is
	 * queued in storage, because suspend has already stopped the sender.
	 */
	private static void gamesessionEvent() {
		long resumeTime = (Long) valuesForDelayedMetrics.get(DV_RESUME_TIME);
		if (resumeTime > 0) {
			long sessionTime = getCurrentUnixTime() - resumeTime;
			String request = GIStatRequestBuilder.buildSignedRequest(
					METRIC_GAMESESSION, resumeTime, getCurrentLevel(),
					Long.toString(sessionTime));

			if (requestStorage.add(request))
				CustomLog.d(TAG, "game session request added");
		}
	}

	/**
	 * Возобновить работу библиотеки
	 */
	public static void resume() {
		try {
			//библиотека возобновила работу
			if (!RESUMED){
				RESUMED = true;
				// обработка античитов.				
				
				Map anticheatData = IOHelper.loadData(context, ANTICHEAT_STORAGE);			
						
				// Missing keys fall back to: not a cheater, no last time (Long.MIN_VALUE), and a
				// count of Integer.MIN_VALUE.
				ANTICHEAT_IS_CHEATER = (anticheatData.get("ischeater") != null) ? Boolean
						.valueOf(String.valueOf(anticheatData.get("ischeater"))).booleanValue() : false;
				if (!ANTICHEAT_IS_CHEATER){
					Long anticheatLastTime =(anticheatData.get("time")!=null)? Long.valueOf(String.valueOf(anticheatData
							.get("time"))) : Long.MIN_VALUE;
					ANTICHEAT_EVENTS_COUNT = (anticheatData.get("count") != null) ? Integer
							.valueOf(String.valueOf(anticheatData.get("count")))
							: Integer.MIN_VALUE;
			
					// True when the time stored by suspend is later than now, meaning the clock
					// went backwards; for example, stored 1000 and now 900 raises the count by
					// one. When the count reaches 3, the flag is set and saved, and resume never
					// clears it.
					if ((anticheatLastTime.longValue() != Long.MIN_VALUE)
							&& (getCurrentUnixTime() - anticheatLastTime.longValue() < 0)) {
						ANTICHEAT_EVENTS_COUNT++;
						if (ANTICHEAT_EVENTS_COUNT >= 3) {
							ANTICHEAT_IS_CHEATER = true;
							anticheatData.put("ischeater", true);
						}
						anticheatData.put("count", ANTICHEAT_EVENTS_COUNT);
						// Writes back the stored time unchanged, together with the new count and
						// flag.
						IOHelper.saveData(context, ANTICHEAT_STORAGE,
								Long.valueOf(String.valueOf(anticheatData.get("time"))),
								Integer.valueOf(String.valueOf(anticheatData.get("count"))),
								Boolean.valueOf(String.valueOf(anticheatData.get("ischeater"))));
			
					}
				}
				
				// обработка игровой сессии
				valuesForDelayedMetrics.put(DV_RESUME_TIME, getCurrentUnixTime());

				// загрузка необработанных запросов из дискового хранилища и
				// возобновление их отправки
				requestStorage.load(context, SHARE_REQUEST);
				
				// если необходимо, выполняю расчет событий входа/выхода
				long inGameDay = (Long) valuesForDelayedMetrics
						.get(DV_INGAME_PAYMENT_DAY);
				if (inGameDay < getCurrentUnixTimeDay()) {
					cashFlowEvent();
				}


				// Without a connection the sender is not started, and requests stay in storage.
				if (CommonHelper.checkInternetConnection(context)) {
					requestSender.start();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	/**
	 * Приостановить работу библиотеки
	 */
	public static void suspend() {
		// The order matters: the sender is stopped, the session request is queued, and the resume
		// stamp is cleared before the queue and delayed values are saved, so the session request
		// is on disk. The current time saved to the anti-cheat file is what the next resume
		// compares against.
		try {
			requestSender.stop();
			gamesessionEvent();

			valuesForDelayedMetrics.put(DV_RESUME_TIME, 0L);

			requestStorage.save(context, SHARE_REQUEST);
			saveDelayedValues();

			Map anticheatData = IOHelper.loadData(context, ANTICHEAT_STORAGE);
			// On a first run no count is stored yet, which counts as 0.
			IOHelper.saveData(context, ANTICHEAT_STORAGE, Long.valueOf(String.valueOf(getCurrentUnixTime())),
					(anticheatData.get("count") != null) ? Integer.valueOf(String.valueOf(anticheatData.get("count"))) : 0,
					Boolean.valueOf(String.valueOf(anticheatData.get("ischeater"))));
			
			// Lets the next resume run its work again.
			RESUMED = false;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Получить количество неотправленных запросов
	 */
	public static int getUnsendedRequestCount() {
		return requestStorage.size();
	}

	/**
	 * Отправить событие свершения первоначальных движений
	 */
	public static void onInstallationCompleated(String userInfo) {
		// A null userInfo becomes an empty p0. Unlike the other events, it uses the two-argument
		// sendRequest with false.
		String request = GIStatRequestBuilder.buildSignedRequest(
				METRIC_INSTALLATION, getCurrentUnixTime(), getCurrentLevel(),
				(userInfo == null) ? "" : userInfo);

		requestSender.sendRequest(request, false);
	}

	/**
	 * Отправить событие реального платежа
	 */
	public static void realPayment(long orderId, String orderCurrency,
			String product, long qty, String orderProof) {
		try {
			// The order fields and the proof go out as p0 to p4, in argument order.
			String request = GIStatRequestBuilder.buildSignedRequest(
					METRIC_REAL_PAYMENT, getCurrentUnixTime(),
					getCurrentLevel(), Long.toString(orderId), orderCurrency,
					product, Long.toString(qty), orderProof);

			requestSender.sendRequest(request);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Отправить событие подключения социальной сети к игровому аккаунту
	 */
	public static void socialNetworkConnect(String socialNetworkName) {
		try {
			String request = GIStatRequestBuilder.buildSignedRequest(
					METRIC_SN_CONNECT, getCurrentUnixTime(), getCurrentLevel(),
					socialNetworkName);

			requestSender.sendRequest(request);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Отправить событие размещения записи на стене социальной сети
	 */
	public static void socialNetworkPost(String snPostHashTag,
			String postDescription) {
		try {
			// The hashtag goes out as p0 and the description as p1.
			String request = GIStatRequestBuilder.buildSignedRequest(
					METRIC_SN_POST, getCurrentUnixTime(), getCurrentLevel(),
					snPostHashTag, postDescription);

			requestSender.sendRequest(request);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Отправить событие прохождения определенного шага определенного туториала
	 */
	public static void tutorial(long tutorialID, long stepID,
			boolean completed, boolean redone) {
		try {
			// The booleans are sent as the strings true or false in p2 and p3.
			String request = GIStatRequestBuilder.buildSignedRequest(
					METRIC_TUTORIAL, getCurrentUnixTime(), getCurrentLevel(),
					Long.toString(tutorialID), Long.toString(stepID),
					Boolean.toString(completed), Boolean.toString(redone));

			requestSender.sendRequest(request);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void setTimeDelegate(TimeDelegate delegate) {
		CustomLog.d(TAG, "setup custom time delegate");
		// Affects every timestamp, day bucket and anti-cheat check from this point on.
		timeDelegate = delegate;
	}

	public static void inFlowGameCurrency(String key, long value) {
		try {
			// Adds value to today's total for the currency key. The total is saved only by
			// saveDelayedValues and is reported once the day has passed.
			Long dayKey = getCurrentUnixTimeDay();

			CustomLog.d(TAG, "in flow game money " + value + " " + key
					+ ", day" + dayKey);

			inFlowPayments.add(dayKey, key, value);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void outFlowGameCurrency(String key, long value) {
		try {
			// Same as inFlowGameCurrency but for spending; these totals become the out value of gp
			// requests.
			Long dayKey = getCurrentUnixTimeDay();

			CustomLog.d(TAG, "out flow game money " + value + " " + key
					+ ", day" + dayKey);

			outFlowPayments.add(dayKey, key, value);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}	
}

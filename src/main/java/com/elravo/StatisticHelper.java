/*
 * Builds game analytics events, queues them in memory, and persists both the tracking state and
 * the event batch through two ProtoStore subclasses. Each event method fills an StGiStatEvent with
 * a short event name and string fields or proto payloads, then hands it to addStEventToQueue. That
 * method stamps the time delta, appends the event to the shared statQueue, runs the periodic
 * device-information and currency-flow checks, and posts the major-event task for MAJOR events.
 * Vars keeps timers, currency totals, cheat counters and the support id in static fields, and
 * copies them to and from its proto on store and restore. Events moves the queue into a Batch on
 * store and prunes records by their limit policy. onStart must run before any event method,
 * because it sets the context and restores both builders; onStop persists both stores.
 */
package com.elravo;

import android.content.Context;

import com.google.protobuf.ByteString;
import com.solvadex.game.RunGame;
import com.solvadex.proto.Batch;
import com.solvadex.proto.BatchBuilder;
import com.solvadex.proto.ClientSettingsBuilder;
import com.solvadex.proto.EffectKind;
import com.solvadex.proto.ItemList;
import com.solvadex.proto.LimitPolicy;
import com.solvadex.proto.PurchaseData;
import com.solvadex.proto.RecordState;
import com.solvadex.proto.Sample2;
import com.solvadex.proto.SampleBuilder;
import com.solvadex.proto.Scenario;
import com.solvadex.proto.Session2;
import com.solvadex.services.ProtoStore;
import com.solvadex.services.ServiceConstants;
import com.urbanairship.push.PushManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Класс для формирования статистики
 */
public class StatisticHelper {
    private static final String TAG = "StatEvent.Helper";
    /**
     * Set only by onStart. It is passed to both stores' restore and store and to the UserInfo
     * fallback, so it stays null until onStart has run.
     */
    private static Context context = null;

    /**
     * The two persistent stores are process-wide singletons, and every static method reads or
     * writes their builders.
     */
    public static final Vars vars = new Vars();
    public static final Events events = new Events();
    /**
     * The number of LIMITED records per event name that Events.store keeps. It is set by onStart;
     * with 0, every LIMITED record is dropped on store.
     */
    static int maxLimitedEvents;

    /**
     * Добавление события в очередь на отправку
     *
     * @param stEvent объект удобной обертки
     */
    private static void addStEventToQueue(StGiStatEvent stEvent) {
        // When a true time delta is known it is written into the event at enqueue time;
        // Events.store fills it in later for events queued before it was known.
        if (events.trueTimeDelta != null) {
            stEvent.builder.setSize(events.trueTimeDelta);
        }

        // Locks the same monitor that Events.store holds while draining, so an add cannot slip in
        // between its copy and removeAll.
        synchronized (events.statQueue) {
            events.statQueue.add(stEvent);
        }

        // These checks run after every enqueue. Each writes its own timestamp before queueing, so
        // the nested call back into this method sees a fresh timestamp and normally returns
        // without producing events again.
        deviceInformationEvent();
        flowGameCurrencyEvent();

        // MAJOR events also mark the shared major-event task pending and post it to the game
        // handler. Events with other policies wait in the queue until Events.store drains them.
        if (stEvent.builder.getLimit() == LimitPolicy.MAJOR) {
            RunGame.majorEventTask.pending = true;
            RunGame.getInstance().handler.post(RunGame.majorEventTask);
        }
    }

    /**
     * Needs RunGame.userInfo to be non-null, since there is no fallback here, unlike
     * deviceInformationEvent.
     */
    public static void cheaterReason() {
        StGiStatEvent stEvent = new StGiStatEvent("chr");
        stEvent.addFieldValue("ch", RunGame.userInfo.isCheater() ? "cheater" : "no_cheats");
        // The minutes part is ceil(elapsed ms / 60000) as a double. For example, 90000 ms gives
        // 1.5, which rounds up to 2.0 and is written as "2.0 minutes." It becomes "?" when the
        // time guard has no start time.
        stEvent.addFieldValue("chs", "time-cheating " + Vars.cheaterCounter + " times. " + (RunGame.timeGuard.getStartTime() == null ? "?" : Math.ceil((System.currentTimeMillis() - RunGame.timeGuard.getStartTime()) / ((double) 60000))) + " minutes.");
        addStEventToQueue(stEvent);
    }

    private static void deviceInformationEvent() {

        // Sends at most one device-info event per cache-expiry interval. The timestamp is updated
        // before building the event, which stops the addStEventToQueue call below from re-entering
        // this branch.
        if (System.currentTimeMillis() - Vars.lastDeviceInformationEventTime > ((ClientSettingsBuilder) RunGame.getInstance().clientSettings.builder).getCacheExpiryMillis()) {
            Vars.lastDeviceInformationEventTime = System.currentTimeMillis();
            StGiStatEvent stEvent = new StGiStatEvent("di");
            String mac, deviceId = null;
            // Falls back to a fresh UserInfo built from the stored context when the game has none
            // yet; this relies on onStart having set the context.
            UserInfo ui = RunGame.userInfo != null ? RunGame.userInfo : new UserInfo(context);
            mac = ui.getMacAddressWLAN();
            deviceId = ui.getAndroidIDString();
            // A null Android id is sent as "" and a null MAC as "0", so both fields are always
            // present.
            stEvent.addFieldValue("su", deviceId == null ? "" : deviceId);
            stEvent.addFieldValue("mac", mac == null ? "0" : mac);
            stEvent.addFieldValue("ls", ui.getLocale().toString());
            stEvent.addFieldValue("la", ServiceConstants.language);
            // The push id is optional: any exception from the push service, or an empty id, just
            // leaves ua and uam out.
            try {
                PushManager pm = PushManager.shared();
                String id = pm.getAPID();
                if (id != null && id.length() != 0) {
                    stEvent.addFieldValue("ua", id);
                    stEvent.addFieldValue("uam", ServiceConstants.pushProduction ? "true" : "false");
                }
            } catch (Exception e) {
                // без push-сервиса поля ua/uam не заполняются
            }
            // The support id comes from the vars proto when present. Otherwise it is derived from
            // the batch priority as base 36 and saved in both the builder and Vars.supportId, so
            // Vars.store persists it. With neither, spid is omitted.
            if (((StatisticHelperVars.StatisticVars.Builder) vars.builder).hasSupportId()) {
                stEvent.addFieldValue("spid", ((StatisticHelperVars.StatisticVars.Builder) vars.builder).getSupportId());
            } else {
                if (((BatchBuilder) events.builder).hasPriority()) {
                    ((StatisticHelperVars.StatisticVars.Builder) vars.builder).setSupportId(UserInfo.longIdAsBase36(((BatchBuilder) events.builder).getPriority()));
                    Vars.supportId = ((StatisticHelperVars.StatisticVars.Builder) vars.builder).getSupportId();
                    stEvent.addFieldValue("spid", ((StatisticHelperVars.StatisticVars.Builder) vars.builder).getSupportId());
                }
            }
            addStEventToQueue(stEvent);
        }

    }

    /**
     * Flushes the accumulated currency totals at most once per refresh interval. Between flushes
     * the inFlow and outFlow methods only add to the maps.
     */
    public static void flowGameCurrencyEvent() {
        if (System.currentTimeMillis() - Vars.lastGamePurchasesEventTime > ((ClientSettingsBuilder) RunGame.getInstance().clientSettings.builder).getRefreshIntervalMillis()) {
            Vars.lastGamePurchasesEventTime = System.currentTimeMillis();

            // Sends one "gp" event per currency type, with p1 the inflow and p2 the outflow.
            // Matched outflow entries are removed so the second loop does not repeat them.
            // Example: in {gold:80}, out {gold:20, gems:5} gives gp(gold,80,20) here and
            // gp(gems,0,5) below.
            for (Map.Entry<String, Long> entry : Vars.inFlowCurrency.entrySet()) {
                StGiStatEvent stEvent = new StGiStatEvent("gp");
                stEvent.addFieldValue("p0", entry.getKey());
                stEvent.addFieldValue("p1", Long.toString(entry.getValue()));
                if (Vars.outFlowCurrency.containsKey(entry.getKey())) {
                    stEvent.addFieldValue("p2", Long.toString(Vars.outFlowCurrency.get(entry.getKey())));
                    Vars.outFlowCurrency.remove(entry.getKey());
                } else {
                    stEvent.addFieldValue("p2", "0");
                }
                addStEventToQueue(stEvent);
            }
            // Clearing after each loop resets the totals, so the next flush reports only new
            // movement.
            Vars.inFlowCurrency.clear();

            for (Map.Entry<String, Long> entry : Vars.outFlowCurrency.entrySet()) {
                StGiStatEvent stEvent = new StGiStatEvent("gp");
                stEvent.addFieldValue("p0", entry.getKey());
                stEvent.addFieldValue("p1", "0");
                stEvent.addFieldValue("p2", Long.toString(entry.getValue()));
                addStEventToQueue(stEvent);
            }
            Vars.outFlowCurrency.clear();
        }
    }

    /**
     * Adds to the running inflow total for the type. For example, gold at 0, then +50 and +30,
     * gives 80 until the next flush. Negative amounts simply subtract.
     */
    public static void inFlowGameCurrency(String currencyType, long currencyAmount) {
        long tmp;

        if (!Vars.inFlowCurrency.containsKey(currencyType)) {
            Vars.inFlowCurrency.put(currencyType, Long.valueOf(0));
        }

        tmp = Vars.inFlowCurrency.get(currencyType).longValue();
        tmp += currencyAmount;
        Vars.inFlowCurrency.put(currencyType, tmp);

        flowGameCurrencyEvent(); // just to check if we have to send event

    }

    /**
     * Sends a standalone "spid" event. The support id is derived exactly as in
     * deviceInformationEvent, and nothing is sent when neither a stored id nor a batch priority
     * exists.
     */
    public static void inTimeSupportId() {
        if (((StatisticHelperVars.StatisticVars.Builder) vars.builder).hasSupportId()) {
            StGiStatEvent stEvent = new StGiStatEvent("spid");
            stEvent.addFieldValue("spid", ((StatisticHelperVars.StatisticVars.Builder) vars.builder).getSupportId());
            addStEventToQueue(stEvent);
        } else {
            if (((BatchBuilder) events.builder).hasPriority()) {
                ((StatisticHelperVars.StatisticVars.Builder) vars.builder).setSupportId(UserInfo.longIdAsBase36(((BatchBuilder) events.builder).getPriority()));
                Vars.supportId = ((StatisticHelperVars.StatisticVars.Builder) vars.builder).getSupportId();
                StGiStatEvent stEvent = new StGiStatEvent("spid");
                stEvent.addFieldValue("spid", ((StatisticHelperVars.StatisticVars.Builder) vars.builder).getSupportId());
                addStEventToQueue(stEvent);
            }
        }
    }

    /**
     * Reads exactly the first three balance entries, so the array must hold at least three. It
     * also needs a non-null RunGame.userInfo for the locale.
     */
    public static void initialGameBalance(int[] balance) {
        StGiStatEvent stEvent = new StGiStatEvent("gb");

        stEvent.addFieldValue("p0", Integer.toString(balance[0]));
        stEvent.addFieldValue("p1", Integer.toString(balance[1]));
        stEvent.addFieldValue("p2", Integer.toString(balance[2]));
        stEvent.addFieldValue("ls", RunGame.userInfo.getLocale().toString());
        stEvent.addFieldValue("la", ServiceConstants.language);

        try {
            String id = PushManager.shared().getAPID();
            if (id != null && id.length() != 0) {
                stEvent.addFieldValue("ua", id);
                stEvent.addFieldValue("uam", ServiceConstants.pushProduction ? "true" : "false");
            }
        } catch (Exception e) {
            // без push-сервиса поля ua/uam не заполняются
        }
        if (((StatisticHelperVars.StatisticVars.Builder) vars.builder).hasSupportId()) {
            stEvent.addFieldValue("spid", ((StatisticHelperVars.StatisticVars.Builder) vars.builder).getSupportId());
        } else {
            if (((BatchBuilder) events.builder).hasPriority()) {
                ((StatisticHelperVars.StatisticVars.Builder) vars.builder).setSupportId(UserInfo.longIdAsBase36(((BatchBuilder) events.builder).getPriority()));
                Vars.supportId = ((StatisticHelperVars.StatisticVars.Builder) vars.builder).getSupportId();
                stEvent.addFieldValue("spid", ((StatisticHelperVars.StatisticVars.Builder) vars.builder).getSupportId());
            }
        }
        addStEventToQueue(stEvent);
    }

    public static void levelUpEvent(int newLevel) {
        StGiStatEvent stEvent = new StGiStatEvent("lu");
        stEvent.addFieldValue("p0", Integer.toString(newLevel));
        addStEventToQueue(stEvent);
    }

    /**
     * The purchase proto goes into the event's config field rather than string fields;
     * realPaymentEvent and transactionStateEvent use the same field.
     */
    public static void newTransactionEvent(PurchaseData purchaseData) {
        StGiStatEvent stEvent = new StGiStatEvent("st");
        stEvent.builder.setConfig(purchaseData);
        addStEventToQueue(stEvent);
    }

    /**
     * Must run before any event method. It stores the context and limit, restores both stores, and
     * then fills a missing support id from the restored batch priority.
     */
    public static void onStart(Context _context, int maxLimitedEvents) {
        context = _context;

        StatisticHelper.maxLimitedEvents = maxLimitedEvents;

        // Vars is restored before Events. The support-id step below reads both builders, so both
        // restores must finish first.
        vars.restore(context);
        events.restore(context);

        if (((BatchBuilder) events.builder).hasPriority() && !((StatisticHelperVars.StatisticVars.Builder) vars.builder).hasSupportId()) {
            ((StatisticHelperVars.StatisticVars.Builder) vars.builder).setSupportId(UserInfo.longIdAsBase36(((BatchBuilder) events.builder).getPriority()));
            Vars.supportId = ((StatisticHelperVars.StatisticVars.Builder) vars.builder).getSupportId();
        }
    }

    /**
     * Persists both stores, each with one more than its current version. Vars is stored first, and
     * Events.store also drains the in-memory queue.
     */
    public static void onStop() {
        vars.store(context, vars.version + 1);
        events.store(context, events.version + 1);
    }

    public static void outFlowGameCurrency(String currencyType, long currencyAmount) {
        long tmp;
        if (!Vars.outFlowCurrency.containsKey(currencyType)) {
            Vars.outFlowCurrency.put(currencyType, Long.valueOf(0));
        }

        tmp = Vars.outFlowCurrency.get(currencyType).longValue();
        tmp += currencyAmount;
        Vars.outFlowCurrency.put(currencyType, tmp);

        flowGameCurrencyEvent(); // just to check if we have to send event
    }

    /**
     * A null scenario sends nothing.
     */
    public static void perLevelCounterStats(Scenario scenario) {
        if (scenario != null) {
            StGiStatEvent stEvent = new StGiStatEvent("bs");
            stEvent.builder.setOptions(scenario);
            addStEventToQueue(stEvent);
        }
    }

    /**
     * The optional sample fields are set only for meaningful values: rank, weight and score only
     * when positive, and label only when non-null. shot is recorded only together with a positive
     * inventoryTypeId.
     */
    public static void purchaseCrystalEvent(EffectKind resourceId, float purchaseCost, int upgradeLevel, int level, String inventoryId, int inventoryTypeId, int shot) {
        StGiStatEvent stEvent = new StGiStatEvent("pc");

        SampleBuilder sb = Sample2.newBuilder().setUsage(resourceId).setRatio(purchaseCost);

        if (upgradeLevel > 0) sb.setRank(upgradeLevel);
        if (level > 0) sb.setWeight(level);
        if (inventoryId != null) sb.setLabel(inventoryId);
        if (inventoryTypeId > 0) {
            sb.setScore(inventoryTypeId);
            sb.setPriority(shot);
        }
        stEvent.builder.addDetails(sb);

        addStEventToQueue(stEvent);
    }

    public static void questFinish(String questName) {
        StGiStatEvent stEvent = new StGiStatEvent("qs");
        stEvent.addFieldValue("st", "e");
        stEvent.addFieldValue("qn", questName);
        addStEventToQueue(stEvent);
    }

    public static void questStart(String questName) {
        StGiStatEvent stEvent = new StGiStatEvent("qs");
        stEvent.addFieldValue("st", "s");
        stEvent.addFieldValue("qn", questName);
        addStEventToQueue(stEvent);
    }

    /**
     * Событие выполнения реального платежа.
     *
     * @param purchaseData информация о покупке.
     * @param amountSum    сумма платежа в валюте платежа.
     * @param currencyName наименование валюты платежа.
     */
    public static void realPaymentEvent(PurchaseData purchaseData, long amountSum, String currencyName) {
        StGiStatEvent stEvent = new StGiStatEvent("rp");
        stEvent.builder.setConfig(purchaseData);
        // p0 is always the constant "has_purchase"; the amount and currency name go into p1 and
        // p2.
        stEvent.addFieldValue("p0", "has_purchase");
        stEvent.addFieldValue("p1", Long.toString(amountSum));
        stEvent.addFieldValue("p2", currencyName);
        addStEventToQueue(stEvent);
    }

    public static void referralPromoGiveResourceEvent(int trueResourceId) {
        StGiStatEvent stEvent = new StGiStatEvent("rf");
        stEvent.addFieldValue("id", Integer.toString(trueResourceId));
        addStEventToQueue(stEvent);
    }

    /**
     * lastResumeEventTime of 0 means no open session. A return within 120 whole seconds of the
     * last session start keeps that session. A later return closes it with a "gsu" event and then
     * starts a new "gs" session.
     */
    public static void resumeEvent() {
        boolean resume = false;
        if (Vars.lastResumeEventTime > 0) {
            // Both times are truncated to seconds before subtracting. For example, last = 1000000
            // and now = 1150000 gives 1150 - 1000 = 150 > 120, so "gsu" is sent with p0 = (1150000
            // - 1000000) / 1000 = 150. If now = 1100000, the gap is 100 and the session continues.
            if ((System.currentTimeMillis() / 1000L) - (Vars.lastResumeEventTime / 1000L) > 120) {
                //уже есть учтенная запись сессии, дополняем её данными
                StGiStatEvent stEvent = new StGiStatEvent("gsu");
                stEvent.builder.setTimestamp(Vars.lastResumeEventTime);
                stEvent.addFieldValue("p0", Long.toString((System.currentTimeMillis() - Vars.lastResumeEventTime) / 1000));
                addStEventToQueue(stEvent);
            } else {
                // возврат в течение двух минут продолжает текущую сессию
                resume = true;
            }
        }
        // This also runs after a "gsu" above, so closing a stale session is always followed by
        // opening a new one.
        if (!resume) {
            // начинаем новую сессию
            StGiStatEvent stEvent = new StGiStatEvent("gs");
            // p0 of a session start is the fixed value 120 * 60 = 7200.
            stEvent.addFieldValue("p0", Long.toString(120 * 60));
            // The new session's start time is taken from the event's own timestamp, so the later
            // "gsu" carries the same start time.
            Vars.lastResumeEventTime = stEvent.builder.getTimestamp();
            addStEventToQueue(stEvent);
        }
    }

    public static void socialNetworkConnectEvent(String type) {
        StGiStatEvent stEvent = new StGiStatEvent("sc");
        stEvent.addFieldValue("p0", type);
        addStEventToQueue(stEvent);
    }

    public static void socialNetworkPostEvent(String type, String placeId) {
        StGiStatEvent stEvent = new StGiStatEvent("sp");
        stEvent.addFieldValue("p0", type);
        stEvent.addFieldValue("p1", placeId);
        addStEventToQueue(stEvent);
    }

    /**
     * Closes the open session with its duration in whole seconds. The reset to 0 makes the next
     * resumeEvent start a fresh "gs" session instead of continuing.
     */
    public static void suspendEvent() {
        if (Vars.lastResumeEventTime > 0) {
            StGiStatEvent stEvent = new StGiStatEvent("gsu");
            stEvent.builder.setTimestamp(Vars.lastResumeEventTime);
            // Each time is truncated to seconds before subtracting. For example, last = 1000900
            // and now = 1002100 gives 1002 - 1000 = 2.
            stEvent.addFieldValue("p0", Long.toString((System.currentTimeMillis() / 1000L) - (Vars.lastResumeEventTime / 1000L)));
            Vars.lastResumeEventTime = 0;
            addStEventToQueue(stEvent);
        }
    }

    public static void transactionStateEvent(PurchaseData purchaseData) {
        StGiStatEvent stEvent = new StGiStatEvent("sts");
        stEvent.builder.setConfig(purchaseData);
        addStEventToQueue(stEvent);
    }

    public static void transactionsUploadEvent(ItemList list) {
        // An empty item list sends nothing.
        if (list.getItemCount() >= 1) {
            StGiStatEvent stEvent = new StGiStatEvent("ste");
            stEvent.builder.setMetadata(list);
            addStEventToQueue(stEvent);
        }
    }

    public static void tutorialEvent(long tutorialStepNumber, long tutorialDuration, boolean success, boolean skipped) {
        StGiStatEvent stEvent = new StGiStatEvent("tu");
        stEvent.addFieldValue("p0", Long.toString(tutorialStepNumber));
        stEvent.addFieldValue("p1", Long.toString(tutorialDuration));
        stEvent.addFieldValue("p2", Boolean.toString(success));
        stEvent.addFieldValue("p3", Boolean.toString(skipped));
        addStEventToQueue(stEvent);
    }

    /**
     * Holds the tracking state in static fields, so all code shares one copy. store copies the
     * fields into the proto builder, and restore copies them back.
     */
    public static class Vars extends ProtoStore {
        /**
         * A time in milliseconds, where 0 means no session is open; resumeEvent and suspendEvent
         * rely on this.
         */
        static long lastResumeEventTime = 0;
        static long lastDeviceInformationEventTime = 0;
        static long lastGamePurchasesEventTime = 0;
        static HashMap<String, Long> inFlowCurrency = new HashMap<String, Long>();
        static HashMap<String, Long> outFlowCurrency = new HashMap<String, Long>();
        /**
         * Starts at -1 and becomes the stored value, or 0 when the proto lacks it, once restore
         * runs.
         */
        public static volatile int cheaterCounter = -1;
        public static volatile int prevCheaterCounter = -1;
        public static volatile long prevSystemTimeDelta = 0;

        /**
         * "?" marks an unknown support id; store skips writing the id while it still holds this
         * value.
         */
        public static String supportId = "?";

        @Override
        public StatisticHelperVars.StatisticVars.Builder getNewBuilder() {
            return StatisticHelperVars.StatisticVars.newBuilder();
        }

        public int getVersion(StatisticHelperVars.StatisticVars.Builder object) {
            return object.getVersion();
        }

        @Override
        public int getVersion(Object object) {
            return this.getVersion((StatisticHelperVars.StatisticVars.Builder)object);
        }

        /**
         * The key that separates this store's saved data from the events store.
         */
        @Override
        public String myKey() {
            return "statistic_helper_vars";
        }

        /**
         * Loads the proto through ProtoStore, then copies its fields into the static variables.
         */
        @Override
        public void restore(Context context) {
            super.restore(context);
            this.setFromProto((StatisticHelperVars.StatisticVars.Builder)this.builder);
        }

        public void setFromProto(StatisticHelperVars.StatisticVars.Builder object) {
            super.setFromProto(object);
            // Each missing optional timestamp becomes 0. For the resume time this means no open
            // session.
            lastResumeEventTime = ((StatisticHelperVars.StatisticVars.Builder)this.builder).hasLastResumeEventTime() ? ((StatisticHelperVars.StatisticVars.Builder)this.builder).getLastResumeEventTime() : 0;
            lastDeviceInformationEventTime = ((StatisticHelperVars.StatisticVars.Builder)this.builder).hasLastDeviceInformationEventTime() ? ((StatisticHelperVars.StatisticVars.Builder)this.builder).getLastDeviceInformationEventTime() : 0;
            lastGamePurchasesEventTime = ((StatisticHelperVars.StatisticVars.Builder)this.builder).hasLastGamePurchasesEventTime() ? ((StatisticHelperVars.StatisticVars.Builder)this.builder).getLastGamePurchasesEventTime() : 0;
            // The maps are cleared before refilling, so entries restored earlier are not carried
            // over.
            inFlowCurrency.clear();
            for (int i = 0; i < ((StatisticHelperVars.StatisticVars.Builder)this.builder).getInFlowCurrencyCount(); ++i) {
                inFlowCurrency.put(((StatisticHelperVars.StatisticVars.Builder)this.builder).getInFlowCurrency(i).getKey(), ((StatisticHelperVars.StatisticVars.Builder)this.builder).getInFlowCurrency(i).getValue());
            }
            outFlowCurrency.clear();
            for (int i = 0; i < ((StatisticHelperVars.StatisticVars.Builder)this.builder).getOutFlowCurrencyCount(); ++i) {
                outFlowCurrency.put(((StatisticHelperVars.StatisticVars.Builder)this.builder).getOutFlowCurrency(i).getKey(), ((StatisticHelperVars.StatisticVars.Builder)this.builder).getOutFlowCurrency(i).getValue());
            }

            cheaterCounter = ((StatisticHelperVars.StatisticVars.Builder)this.builder).hasCheaterCounter() ? ((StatisticHelperVars.StatisticVars.Builder)this.builder).getCheaterCounter() : 0;
            prevCheaterCounter = ((StatisticHelperVars.StatisticVars.Builder)this.builder).hasPrevCheaterCounter() ? ((StatisticHelperVars.StatisticVars.Builder)this.builder).getPrevCheaterCounter() : 0;
            // Read without a presence check, so a missing value comes back as the proto default.
            prevSystemTimeDelta = ((StatisticHelperVars.StatisticVars.Builder)this.builder).getPrevSystemTimeDelta();
            // A missing support id keeps the current value ("?" at first) instead of overwriting
            // it.
            supportId = ((StatisticHelperVars.StatisticVars.Builder)this.builder).hasSupportId() ? ((StatisticHelperVars.StatisticVars.Builder)this.builder).getSupportId() : supportId;

        }

        @Override
        public void setFromProto(Object object) {
            this.setFromProto((StatisticHelperVars.StatisticVars.Builder)object);
        }

        public void setVersion(StatisticHelperVars.StatisticVars.Builder object, int version) {
            object.setVersion(version);
        }

        @Override
        public void setVersion(Object object, int version) {
            this.setVersion((StatisticHelperVars.StatisticVars.Builder)object, version);
        }

        /**
         * The repeated currency lists are cleared before the maps are written back, so repeated
         * stores do not duplicate entries. Always returns true.
         */
        @Override
        public boolean store(Context context, int newVersion) {
            ((StatisticHelperVars.StatisticVars.Builder)this.builder).clearInFlowCurrency().clearOutFlowCurrency().setLastResumeEventTime(lastResumeEventTime).setLastDeviceInformationEventTime(lastDeviceInformationEventTime).setLastGamePurchasesEventTime(lastGamePurchasesEventTime).setCheaterCounter(cheaterCounter).setPrevCheaterCounter(prevCheaterCounter).setPrevSystemTimeDelta(prevSystemTimeDelta);

            // The sentinel "?" is never saved, so a stored support id is not replaced by the
            // placeholder.
            if (!supportId.equals("?")) {
                ((StatisticHelperVars.StatisticVars.Builder)this.builder).setSupportId(supportId);
            }
            for (String key : inFlowCurrency.keySet()) {
                ((StatisticHelperVars.StatisticVars.Builder)this.builder).addInFlowCurrency(StatisticHelperVars.HashMapStringLong.newBuilder().setKey(key).setValue(inFlowCurrency.get(key).longValue()));
            }
            for (String key : outFlowCurrency.keySet()) {
                ((StatisticHelperVars.StatisticVars.Builder)this.builder).addOutFlowCurrency(StatisticHelperVars.HashMapStringLong.newBuilder().setKey(key).setValue(outFlowCurrency.get(key).longValue()));
            }
            super.store(context, newVersion);
            return true;
        }

    }

    /**
     * Persists the event Batch. The static statQueue holds new events until store merges them into
     * the batch's session list and prunes it.
     */
    public static class Events extends ProtoStore {
        /**
         * Null until a true time delta is known. Once set, it is stamped into events at enqueue
         * time and at store time.
         */
        public Long trueTimeDelta = null;
        /**
         * A Vector shared by all callers. Its compound operations are also wrapped in synchronized
         * blocks, because iterating it is not atomic.
         */
        static final Vector<StGiStatEvent> statQueue = new Vector<StGiStatEvent>();

        @Override
        public BatchBuilder getNewBuilder() {
            return Batch.newBuilder();
        }

        public int getVersion(BatchBuilder object) {
            return object.getVersion();
        }

        @Override
        public int getVersion(Object object) {
            return this.getVersion((BatchBuilder)object);
        }

        @Override
        public String myKey() {
            return "statistic_helper_events";
        }

        /**
         * After the proto is loaded, missing header fields are filled in. When either payload or
         * digest is absent, both are rebuilt from UserInfo bytes.
         */
        @Override
        public void restore(Context context) {
            super.restore(context);
            // The fixed revision 358 is used only when the saved batch has none.
            if (!((BatchBuilder)this.builder).hasRevision()) {
                ((BatchBuilder)this.builder).setRevision(358);
            }
            if (!((BatchBuilder)this.builder).hasPayload() || !((BatchBuilder)this.builder).hasDigest()) {
                UserInfo ui = RunGame.userInfo != null ? RunGame.userInfo : new UserInfo(context);
                ((BatchBuilder)this.builder).setPayload(ByteString.copyFrom(ui.getBytesGU()));
                ((BatchBuilder)this.builder).setDigest(ByteString.copyFrom(ui.getBytesCU()));
            }
            setFromProto(this.builder);
        }

        public void setVersion(BatchBuilder object, int version) {
            object.setVersion(version);
        }

        @Override
        public void setVersion(Object object, int version) {
            this.setVersion((BatchBuilder)object, version);
        }

        /**
         * Drains the queue into the batch, prunes the batch by state and limit policy, persists
         * it, and then marks what was saved. Always returns true.
         */
        @Override
        public boolean store(Context context, int newVersion) {
            // Events are copied out and then removed with removeAll inside the same lock, so
            // events added by other threads wait until the drain finishes.
            ArrayList<StGiStatEvent> tmpQueue = new ArrayList<StGiStatEvent>();
            synchronized (statQueue) {
                for (StGiStatEvent event : statQueue) {
                    // An event queued before the time delta was known gets it here, unless it
                    // already has a size.
                    if (trueTimeDelta != null && !event.builder.hasSize()) {
                        event.builder.setSize(trueTimeDelta.longValue());
                    }
                    ((BatchBuilder)this.builder).addSessions(event.builder);
                    tmpQueue.add(event);
                }
                if (tmpQueue.size() > 0) {
                    statQueue.removeAll(tmpQueue);
                }
            }

            // Each pass below only collects indices; removals happen after sorting so that no
            // index shifts during the scan.
            ArrayList<Integer> indicesToDelete = new ArrayList<Integer>();
            HashMap<String, ArrayList<Integer>> limitedIndicesByName = new HashMap<String, ArrayList<Integer>>();
            HashMap<String, ArrayList<Integer>> onlyFirstIndicesByName = new HashMap<String, ArrayList<Integer>>();
            HashMap<String, ArrayList<Integer>> onlyLastIndicesByName = new HashMap<String, ArrayList<Integer>>();

            for (int i = 0; i < ((BatchBuilder)builder).getSessionsCount(); i++) {
                Session2 event = ((BatchBuilder)builder).getSessions(i);
                // Sessions already marked SENT are always removed and skip the policy grouping, so
                // no index appears in two lists.
                if (event.hasState() && event.getState().equals(RecordState.SENT)) { //удаляем все ранее отосланные
                    indicesToDelete.add(i);
                    continue;
                }
                String eventName = event.getName();
                // Indices are grouped by event name within each policy. MAJOR sessions are never
                // pruned here.
                switch (event.getLimit()) {
                    case LIMITED:
                        if (!limitedIndicesByName.containsKey(eventName)) {
                            limitedIndicesByName.put(eventName, new ArrayList<Integer>());
                        }
                        limitedIndicesByName.get(eventName).add(i);
                        break;
                    case ONLY_FIRST:
                        if (!onlyFirstIndicesByName.containsKey(eventName)) {
                            onlyFirstIndicesByName.put(eventName, new ArrayList<Integer>());
                        }
                        onlyFirstIndicesByName.get(eventName).add(i);
                        break;
                    // ONLY_LAST has no break, so it falls into the MAJOR case, whose break ends
                    // the switch just the same.
                    case ONLY_LAST:
                        if (!onlyLastIndicesByName.containsKey(eventName)) {
                            onlyLastIndicesByName.put(eventName, new ArrayList<Integer>());
                        }
                        onlyLastIndicesByName.get(eventName).add(i);
                    case MAJOR:
                        break;
                }
            }
            int MAX_LIMITED_EVENTS = StatisticHelper.maxLimitedEvents;
            for (String key : limitedIndicesByName.keySet()) {
                int size = limitedIndicesByName.get(key).size();
                // Removes the oldest entries beyond the limit. For example, with the limit at 2
                // and LIMITED "x" at indices 0, 3 and 5, size - 2 = 1, so index 0 is dropped.
                for (int j = 0; j < size - MAX_LIMITED_EVENTS; j++) {
                    indicesToDelete.add(limitedIndicesByName.get(key).get(j));
                }
            }
            for (String key : onlyFirstIndicesByName.keySet()) {
                // Keeps only the first occurrence. For example, ONLY_FIRST at indices 1 and 4
                // drops 4.
                for (int j = 1; j < onlyFirstIndicesByName.get(key).size(); j++) {
                    indicesToDelete.add(onlyFirstIndicesByName.get(key).get(j));
                }
            }
            for (String key : onlyLastIndicesByName.keySet()) {
                // Keeps only the last occurrence. For example, ONLY_LAST at indices 2 and 6 drops
                // 2.
                for (int j = 0; j < onlyLastIndicesByName.get(key).size() - 1; j++) {
                    indicesToDelete.add(onlyLastIndicesByName.get(key).get(j));
                }
            }

            // Indices from several names are mixed, so they are sorted and then removed from the
            // highest down, which leaves the smaller pending indices valid.
            Collections.sort(indicesToDelete);
            for (int i = indicesToDelete.size() - 1; i >= 0; i--) {
                ((BatchBuilder)builder).removeSessions(indicesToDelete.get(i));
            }

            indicesToDelete.clear();

            // Any session without a state is removed before persisting. These indices are
            // collected in ascending order, so no sort is needed before the reverse removal.
            for (int i = 0; i < ((BatchBuilder)builder).getSessionsCount(); i++) {
                if (!((BatchBuilder)builder).getSessions(i).hasState()) {
                    indicesToDelete.add(i);
                }
            }
            for (int i = indicesToDelete.size() - 1; i >= 0; i--) {
                ((BatchBuilder)builder).removeSessions(indicesToDelete.get(i));
            }

            // Persists the pruned batch. Every remaining session now has a state, which the loop
            // below relies on when it calls getState without a presence check.
            super.store(context, newVersion);

            indicesToDelete.clear();
            // After saving, SENT sessions are dropped from memory and CREATED ones are marked
            // SAVED. The next store then keeps SAVED sessions until they are sent.
            for (int i = 0; i < ((BatchBuilder)builder).getSessionsCount(); i++) {
                if (((BatchBuilder)builder).getSessions(i).getState().equals(RecordState.SENT)) {
                    indicesToDelete.add(i);
                } else if (((BatchBuilder)builder).getSessions(i).getState().equals(RecordState.CREATED)) {
                    ((BatchBuilder)builder).setSessions(i, ((BatchBuilder)builder).getSessions(i).toBuilder().setState(RecordState.SAVED));
                }
            }
            for (int i = indicesToDelete.size() - 1; i >= 0; i--) {
                ((BatchBuilder)builder).removeSessions(indicesToDelete.get(i));
            }

            return true;
        }
    }
}

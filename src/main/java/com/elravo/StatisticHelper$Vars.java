package com.elravo;

import android.content.Context;

import com.solvadex.services.ProtoStore;

import java.util.HashMap;

/**
 * This persists session timers, currency totals, cheat counters and the support id under
 * "statistic_helper_vars". The values live in static fields and are copied into the builder on
 * store.
 */
public class StatisticHelper$Vars extends ProtoStore {
    static long lastResumeEventTime = 0;
    static long lastDeviceInformationEventTime = 0;
    static long lastGamePurchasesEventTime = 0;
    static HashMap<String, Long> inFlowCurrency = new HashMap<String, Long>();
    static HashMap<String, Long> outFlowCurrency = new HashMap<String, Long>();
    /**
     * The value is -1 until restore, which replaces it with the saved value or 0.
     */
    public static volatile int cheaterCounter = -1;
    public static volatile int prevCheaterCounter = -1;
    public static volatile long prevSystemTimeDelta = 0;

    /**
     * "?" means no support id is known. store then leaves the builder's id as it is.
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

    @Override
    public String myKey() {
        return "statistic_helper_vars";
    }

    @Override
    public void restore(Context context) {
        super.restore(context);
        this.setFromProto((StatisticHelperVars.StatisticVars.Builder)this.builder);
    }

    public void setFromProto(StatisticHelperVars.StatisticVars.Builder object) {
        super.setFromProto(object);
        // Absent timers restore as 0, so the session logic treats them as never set.
        lastResumeEventTime = ((StatisticHelperVars.StatisticVars.Builder)this.builder).hasLastResumeEventTime() ? ((StatisticHelperVars.StatisticVars.Builder)this.builder).getLastResumeEventTime() : 0;
        lastDeviceInformationEventTime = ((StatisticHelperVars.StatisticVars.Builder)this.builder).hasLastDeviceInformationEventTime() ? ((StatisticHelperVars.StatisticVars.Builder)this.builder).getLastDeviceInformationEventTime() : 0;
        lastGamePurchasesEventTime = ((StatisticHelperVars.StatisticVars.Builder)this.builder).hasLastGamePurchasesEventTime() ? ((StatisticHelperVars.StatisticVars.Builder)this.builder).getLastGamePurchasesEventTime() : 0;
        // The maps are cleared first so restore replaces the totals instead of merging them.
        inFlowCurrency.clear();
        for (int i = 0; i < ((StatisticHelperVars.StatisticVars.Builder)this.builder).getInFlowCurrencyCount(); ++i) {
            inFlowCurrency.put(((StatisticHelperVars.StatisticVars.Builder)this.builder).getInFlowCurrency((int)i).getKey(), ((StatisticHelperVars.StatisticVars.Builder)this.builder).getInFlowCurrency((int)i).getValue());
        }
        outFlowCurrency.clear();
        for (int i = 0; i < ((StatisticHelperVars.StatisticVars.Builder)this.builder).getOutFlowCurrencyCount(); ++i) {
            outFlowCurrency.put(((StatisticHelperVars.StatisticVars.Builder)this.builder).getOutFlowCurrency((int)i).getKey(), ((StatisticHelperVars.StatisticVars.Builder)this.builder).getOutFlowCurrency((int)i).getValue());
        }

        cheaterCounter = ((StatisticHelperVars.StatisticVars.Builder)this.builder).hasCheaterCounter() ? ((StatisticHelperVars.StatisticVars.Builder)this.builder).getCheaterCounter() : 0;
        prevCheaterCounter = ((StatisticHelperVars.StatisticVars.Builder)this.builder).hasPrevCheaterCounter() ? ((StatisticHelperVars.StatisticVars.Builder)this.builder).getPrevCheaterCounter() : 0;
        // This is read without a has-check, so a missing value comes back as the field's default.
        prevSystemTimeDelta = ((StatisticHelperVars.StatisticVars.Builder)this.builder).getPrevSystemTimeDelta();
        // An absent id keeps the current static value.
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
     * The repeated currency lists are cleared before re-adding, so repeated stores do not
     * duplicate entries.
     */
    @Override
    public boolean store(Context context, int newVersion) {
        ((StatisticHelperVars.StatisticVars.Builder)this.builder).clearInFlowCurrency().clearOutFlowCurrency().setLastResumeEventTime(lastResumeEventTime).setLastDeviceInformationEventTime(lastDeviceInformationEventTime).setLastGamePurchasesEventTime(lastGamePurchasesEventTime).setCheaterCounter(cheaterCounter).setPrevCheaterCounter(prevCheaterCounter).setPrevSystemTimeDelta(prevSystemTimeDelta);

        if (!supportId.equals("?")) {
            ((StatisticHelperVars.StatisticVars.Builder)this.builder).setSupportId(supportId);
        }
        // Each map entry is written as one key/value pair, and map order is not kept.
        for (String key : inFlowCurrency.keySet()) {
            ((StatisticHelperVars.StatisticVars.Builder)this.builder).addInFlowCurrency(StatisticHelperVars.HashMapStringLong.newBuilder().setKey(key).setValue(((Long)inFlowCurrency.get(key)).longValue()));
        }
        for (String key : outFlowCurrency.keySet()) {
            ((StatisticHelperVars.StatisticVars.Builder)this.builder).addOutFlowCurrency(StatisticHelperVars.HashMapStringLong.newBuilder().setKey(key).setValue(((Long)outFlowCurrency.get(key)).longValue()));
        }
        super.store(context, newVersion);
        return true;
    }

}

package com.elravo;

import android.content.Context;

import com.solvadex.game.RunGame;
import com.solvadex.proto.Batch;
import com.solvadex.proto.BatchBuilder;
import com.solvadex.proto.RecordState;
import com.solvadex.proto.Session2;
import com.solvadex.services.ProtoStore;
import com.google.protobuf.ByteString;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Vector;

/**
 * This persists the statistics batch under "statistic_helper_events". Events enter through the
 * static queue and are moved into the batch on each store.
 */
public class StatisticHelper$Events extends ProtoStore {
    /**
     * The offset is copied onto new events. store also fills it into queued events that were added
     * before it was known.
     */
    public Long trueTimeDelta = null;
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

    @Override
    public void restore(Context context) {
        super.restore(context);
        // Defaults are filled only when missing, so a restored batch keeps its own client version.
        if (!((BatchBuilder)this.builder).hasRevision()) {
            ((BatchBuilder)this.builder).setRevision(358);
        }
        // If either gu or cu is missing, both are rewritten from the same user info.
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

    @Override
    public boolean store(Context context, int newVersion) {
        ArrayList<StGiStatEvent> tmpQueue = new ArrayList<StGiStatEvent>();
        // Events are copied and removed under one lock, so events added meanwhile wait and are
        // kept for the next store.
        synchronized (statQueue) {
            for (StGiStatEvent event : statQueue) {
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

        ArrayList<Integer> indexTodDelete = new ArrayList<Integer>();
        HashMap<String, ArrayList<Integer>> mapNameIndex = new HashMap<String, ArrayList<Integer>>();
        HashMap<String, ArrayList<Integer>> mapNameIndex2 = new HashMap<String, ArrayList<Integer>>();
        HashMap<String, ArrayList<Integer>> mapNameIndex3 = new HashMap<String, ArrayList<Integer>>();

        for (int i = 0; i < ((BatchBuilder)builder).getSessionsCount(); i++) {
            Session2 event = ((BatchBuilder)builder).getSessions(i);
            // Sent events are dropped and not counted against any per-name rule.
            if (event.hasState() && event.getState().equals(RecordState.SENT)) { //удаляем все ранее отосланные
                indexTodDelete.add(i);
                continue;
            }
            String eventName = event.getName();
            // Indices are grouped per name by store type. Within a group they rise, so the first
            // entry is the oldest.
            switch (event.getLimit()) {
                case LIMITED:
                    if (!mapNameIndex.containsKey(eventName)) {
                        mapNameIndex.put(eventName, new ArrayList<Integer>());
                    }
                    mapNameIndex.get(eventName).add(i);
                    break;
                case ONLY_FIRST:
                    if (!mapNameIndex2.containsKey(eventName)) {
                        mapNameIndex2.put(eventName, new ArrayList<Integer>());
                    }
                    mapNameIndex2.get(eventName).add(i);
                    break;
                case ONLY_LAST:
                    if (!mapNameIndex3.containsKey(eventName)) {
                        mapNameIndex3.put(eventName, new ArrayList<Integer>());
                    }
                    mapNameIndex3.get(eventName).add(i);
                case MAJOR:
                    break;
            }
        }
        int MAX_LIMITED_EVENTS = StatisticHelper.maxLimitedEvents;
        for (String key : mapNameIndex.keySet()) {
            int size = mapNameIndex.get(key).size();
            // LIMITED keeps the newest maxLimitedEvents per name. For example, five entries with a
            // cap of 3 drop indices 0 and 1 of that group.
            for (int j = 0; j < size - MAX_LIMITED_EVENTS; j++) {
                indexTodDelete.add(mapNameIndex.get(key).get(j));
            }
        }
        for (String key : mapNameIndex2.keySet()) {
            // ONLY_FIRST keeps only the first entry per name.
            for (int j = 1; j < mapNameIndex2.get(key).size(); j++) {
                indexTodDelete.add(mapNameIndex2.get(key).get(j));
            }
        }
        for (String key : mapNameIndex3.keySet()) {
            // ONLY_LAST keeps only the last entry per name. MAJOR is never pruned here.
            for (int j = 0; j < mapNameIndex3.get(key).size() - 1; j++) {
                indexTodDelete.add(mapNameIndex3.get(key).get(j));
            }
        }

        // Indices from several groups interleave. Sorting and then deleting from the end keeps the
        // remaining indices valid while removing.
        Collections.sort(indexTodDelete);
        for (int i = indexTodDelete.size() - 1; i >= 0; i--) {
            ((BatchBuilder)builder).removeSessions(indexTodDelete.get(i));
        }

        indexTodDelete.clear();

        // Any event without a state is dropped before writing.
        for (int i = 0; i < ((BatchBuilder)builder).getSessionsCount(); i++) {
            if (!((BatchBuilder)builder).getSessions(i).hasState()) {
                indexTodDelete.add(i);
            }
        }
        for (int i = indexTodDelete.size() - 1; i >= 0; i--) {
            ((BatchBuilder)builder).removeSessions(indexTodDelete.get(i));
        }

        super.store(context, newVersion);

        indexTodDelete.clear();
        // After writing, sent events are dropped and CREATED ones are marked SAVED in the batch.
        for (int i = 0; i < ((BatchBuilder)builder).getSessionsCount(); i++) {
            if (((BatchBuilder)builder).getSessions(i).getState().equals(RecordState.SENT)) {
                indexTodDelete.add(i);
            } else if (((BatchBuilder)builder).getSessions(i).getState().equals(RecordState.CREATED)) {
                ((BatchBuilder)builder).setSessions(i, ((BatchBuilder)builder).getSessions(i).toBuilder().setState(RecordState.SAVED));
            }
        }
        for (int i = indexTodDelete.size() - 1; i >= 0; i--) {
            ((BatchBuilder)builder).removeSessions(indexTodDelete.get(i));
        }

        return true;
    }
}

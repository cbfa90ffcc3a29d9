/*
 * Wraps a Session2 builder that is filled once in the constructor and then grows by one NamedValue
 * segment per addFieldValue call; callers read the public builder to finish the record. The event
 * type and the limit policy are both derived from the event name alone, through the two lookups
 * below.
 */
package com.elravo;

import com.solvadex.proto.EventType;
import com.solvadex.proto.LimitPolicy;
import com.solvadex.proto.NamedValue;
import com.solvadex.proto.RecordState;
import com.solvadex.proto.Session2;
import com.solvadex.proto.SessionBuilder;

import java.util.Locale;

/**
 * One statistics event on its way into the batch: a Session2 builder stamped with the event name,
 * its event type, the store policy of that name, state CREATED and the creation time. Field values
 * go into the record as name/value segments.
 */
public class StGiStatEvent {
    /**
     * Public and final, so callers extend or build the record directly from this builder after
     * construction.
     */
    public final SessionBuilder builder = Session2.newBuilder();

    /**
     * The timestamp, in milliseconds since the epoch, is taken here at construction, not when the
     * record is built or sent.
     */
    public StGiStatEvent(String name) {
        builder.setName(name).setStatus(eventType(name)).setLimit(limitPolicy(name)).setState(RecordState.CREATED)
                .setTimestamp(System.currentTimeMillis());
    }

    /**
     * Each call appends a segment. The same field name given twice yields two segments, in call
     * order.
     */
    public void addFieldValue(String name, String value) {
        builder.addSegments(NamedValue.newBuilder().setKey(name).setValue(value));
    }

    /** "gs" gives SE_GS; a name without an event type gives SE_UNCKNOWN. */
    private static EventType eventType(String name) {
        for (EventType type : EventType.values()) {
            if (type.name().equals("SE_" + name.toUpperCase(Locale.US))) {
                return type;
            }
        }
        return EventType.SE_UNCKNOWN;
    }

    /**
     * Payment events are sent at once (MAJOR); the periodic reports keep only the latest one
     * (ONLY_LAST); frequent gameplay events are capped per name (LIMITED); the rest are all kept.
     */
    private static LimitPolicy limitPolicy(String name) {
        // Matching here is exact and case-sensitive, unlike eventType. "GS" gets type SE_GS but
        // falls through to NOT_LIMITED, and "ST" is not MAJOR.
        if (name.equals("st") || name.equals("sts") || name.equals("rp") || name.equals("ste")) {
            return LimitPolicy.MAJOR;
        }
        if (name.equals("di") || name.equals("gp") || name.equals("gb") || name.equals("spid") || name.equals("gsu")) {
            return LimitPolicy.ONLY_LAST;
        }
        // "chr" is the only name that gets ONLY_FIRST.
        if (name.equals("chr")) {
            return LimitPolicy.ONLY_FIRST;
        }
        if (name.equals("pc") || name.equals("bs") || name.equals("tu") || name.equals("qs")) {
            return LimitPolicy.LIMITED;
        }
        return LimitPolicy.NOT_LIMITED;
    }
}

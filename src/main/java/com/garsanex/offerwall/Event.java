/*
 * Collects offer-wall analytics events, persists them as a JSON array in the OfferWallEvents
 * preferences and hands the whole array to a background SendEventsTask. Each constructor schedules
 * a FlushTimerTask that sends the shared events 15 seconds later; the task cancels itself after
 * that first run, so the 10-minute period never repeats. events and requestParams are static, so
 * every Event instance and every send task read and overwrite the same values.
 */
package com.garsanex.offerwall;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Hashtable;
import java.util.Map;
import java.util.Set;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class Event {
    private Timer timer = null;
    Context context;

    static String requestParams;
    static JSONArray events = new JSONArray();

    public Event(final Context context, final String format, final String str, String s) {
        this.context = context;
        // timer was just initialised to null, so every construction creates and starts a new Timer
        // with its own background thread.
        if (this.timer == null) {
            this.timer = new Timer();
            this.timer.schedule(new FlushTimerTask(this), 15000L, 600000L);
        }
    }

    public Event(final Context context, final String s) throws JSONException {
        this.context = context;
        // Replaces the shared array for all instances; malformed JSON throws JSONException before
        // any timer is scheduled.
        Event.events = new JSONArray(s);

        if (this.timer == null) {
            this.timer = new Timer();
            this.timer.schedule(new FlushTimerTask(this), 15000L, 600000L);
        }
    }

    final void sendEvents(final JSONArray jsonArray) {
        // Only a non-null array starts a send, and each call spawns a new thread.
        if (jsonArray != null && !jsonArray.equals("")) {
            new Thread(new SendEventsTask(this, jsonArray)).start();
        }
    }

    public void addEvent(final String string, final Hashtable hashtable) throws JSONException {
        final JSONObject object = new JSONObject();
        // Stored data is the source of truth: events are reloaded from EventsList on every call,
        // and an empty string means nothing is stored yet.
        final SharedPreferences sharedPreferences = context.getSharedPreferences("OfferWallEvents", 0);
        final String string2 = sharedPreferences.getString("EventsList", "");
        if (string2.equals("")) {
            Event.events = new JSONArray();
        } else {
            Event.events = new JSONArray(string2);
        }
        object.put("eventId", string);
        // Hashtable entries become extra fields of the event object; a key named eventId would
        // overwrite the id put above.
        if (hashtable != null) {
            for (final Map.Entry entry : (Set<Map.Entry>) hashtable.entrySet()) {
                object.put((String) entry.getKey(), entry.getValue());
            }
        }
        // The grown list is committed before sending, so if the send fails the events stay stored
        // and go out with the next addEvent.
        Event.events.put(object);
        final SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("EventsList", Event.events.toString());
        edit.commit();
        sendEvents(Event.events);
    }
}

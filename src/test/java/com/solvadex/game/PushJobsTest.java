/*
 * Checks that leaving the game arms a ShowLocalPushes alarm, that firing the alarm posts only
 * reminders that are already due, and that coming back disarms the alarm and clears what was
 * shown. storedTemplates must run before GameHost.launch, so the templates are in the ProtoStore
 * preferences when the game reads them. The wall clock can't be moved, so the test edits the saved
 * Notifications queue and makes its first reminder due. The queue count falls from 25 to 24, which
 * shows that one reminder is used up each time one is shown.
 */
package com.solvadex.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.util.Base64;

import com.solvadex.proto.ExchangeSettings;
import com.solvadex.proto.ExchangeSettingsKey;
import com.solvadex.proto.ExchangeSettingsList;
import com.solvadex.proto.ExchangeSettingsSet;
import com.solvadex.services.Notifications;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Local push notifications made from the server's templates, shown by ShowLocalPushes while the game is away. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {
    /** The templates as the notifications exchange stored them, one per key at its ordinal. */
    private static void storedTemplates() {
        Application app = RuntimeEnvironment.getApplication();
        ExchangeSettingsList list = ExchangeSettingsSet.newBuilder().setVersion(1);
        for (ExchangeSettingsKey key : ExchangeSettingsKey.values()) {
            // Ordinals 0 and 1 get type 1 and the others type 2. Priority and text both carry the
            // ordinal, so a shown notification's text tells which template made it; ordinal 0
            // gives "Your park misses you 0".
            list.add(ExchangeSettings.newBuilder().setType(key.ordinal() < 2 ? 1 : 2).setPriority(key.ordinal()).setText("Your park misses you " + key.ordinal()));
        }
        // The list is stored as Base64 of its serialized bytes under notification_templates, with
        // version 1 beside it. commit writes at once, so the values are already stored when the
        // game launches.
        app.getSharedPreferences(app.getPackageName() + ".ProtoStore", 0).edit()
                .putString("notification_templates", Base64.encodeToString(list.build().toByteArray(), Base64.NO_WRAP))
                .putInt("notification_templates.version", 1).commit();
    }

    @Test
    public void leavingTheGameQueuesRemindersThatShowWhenDue() throws Exception {
        storedTemplates();
        GameHost.launch();
        assertNull("no local-push alarm while the game runs", ExchangeJobsTest.alarmFor("ShowLocalPushes"));
        GameHost.game.onPause(); // the player leaves: save, reminders queued, RunService arms the pushes
        GameHost.idle();
        assertNotNull(ExchangeJobsTest.alarmFor("ShowLocalPushes"));

        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The job runs but every queued reminder lies in the future, so nothing is posted yet.
        assertTrue(ExchangeJobsTest.fire("ShowLocalPushes").contains("ShowLocalPushes"));
        assertEquals("nothing due yet", 0, shadowOf(nm).getAllNotifications().size());

        // A day passes: the game's classes read the real wall clock, which Robolectric cannot move,
        // so the first queued reminder (due a day after the start) is made due now instead.
        Notifications queue = new Notifications(RuntimeEnvironment.getApplication(), true, false);
        // A second Notifications on the same store reads the queue that the pause wrote: one
        // reminder for each of the 25 entries.
        assertEquals(25, queue.scheduled.list().getCount());
        ExchangeSettings first = queue.scheduled.list().get(0);
        assertTrue("not due yet", first.getTime() > System.currentTimeMillis());
        // Setting the time to one millisecond before now makes the reminder due. stop comes before
        // the fire, and the job then shows exactly this reminder, so the edit reaches what the job
        // reads.
        queue.scheduled.list().set(0, first.toBuilder().setTime(System.currentTimeMillis() - 1));
        queue.stop();
        ExchangeJobsTest.fire("ShowLocalPushes");
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Your park misses you 0", shadowOf(shown.get(0)).getContentText().toString());
        // The shown reminder leaves the saved queue: 25 less 1 gives 24.
        assertEquals(24, new Notifications(RuntimeEnvironment.getApplication(), true, false).scheduled.list().getCount());

        // back in the game the alarm is off and the shown pushes are cleared
        GameHost.game.onResume();
        GameHost.idle();
        assertNull(ExchangeJobsTest.alarmFor("ShowLocalPushes"));
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
    }
}

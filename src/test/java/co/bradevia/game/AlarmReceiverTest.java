/*
 * Checks that Hosts.notify schedules one RTC alarm per notification id, and that firing the alarm
 * posts a notification with the app name, the latest text and a tap intent that opens AppActivity.
 */
package co.bradevia.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.os.Looper;

import co.bradevia.aony.uc.R;
import co.bradevia.game.ww.AppActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {
    @Test
    public void notifySchedulesAlarmThatPostsNotification() {
        // The launched activity is the context whose alarm and notification services the shadows
        // below read.
        AppActivity activity = Launch.app().get();
        // The before and after times bracket both notify calls, so the trigger time is checked
        // against a window rather than an exact clock value.
        long before = System.currentTimeMillis();
        Hosts.notify(7, 30, "w");
        // A second call with the same id 7 is expected to replace the first, leaving one alarm due
        // in 60 s with text x.
        Hosts.notify(7, 60, "x");
        long after = System.currentTimeMillis();

        ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        assertEquals(1, scheduled.size());
        ShadowAlarmManager.ScheduledAlarm alarm = scheduled.get(0);
        assertEquals(AlarmManager.RTC, alarm.getType());
        // 60 seconds become 60000 ms: with before 1000 and after 1005, the trigger must fall
        // between 61000 and 61005.
        assertTrue(alarm.getTriggerAtMs() >= before + 60000 && alarm.getTriggerAtMs() <= after + 60000);

        alarms.fireAlarm(alarm);
        // Idling the main looper delivers the broadcast that the fired alarm sent, so the
        // notification exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        Notification notification = shadowOf(activity.getSystemService(NotificationManager.class)).getNotification(7);
        assertEquals(activity.getString(R.string.app_name), shadowOf(notification).getContentTitle());
        assertEquals("x", shadowOf(notification).getContentText());
        assertEquals(R.drawable.icon, notification.icon);
        PendingIntent tap = notification.contentIntent;
        assertTrue(shadowOf(tap).isActivityIntent());
        assertEquals(AppActivity.class.getName(), shadowOf(tap).getSavedIntent().getComponent().getClassName());
    }
}

package co.bradevia.game.ww;

import static co.bradevia.game.Launch.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;

import co.bradevia.game.AlarmReceiver;
import co.bradevia.game.Hosts;
import co.bradevia.game.Launch;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    @Test
    public void launchShowsGlViewAndStartsSdks() {
        // Confirms that the manifest's launch intent, which Launch builds from, targets
        // AppActivity.
        assertEquals(AppActivity.class.getName(), Launch.launcherIntent().getComponent().getClassName());
        AppActivity activity = Launch.app().get();

        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertEquals(List.of("setCurrentActivity " + AppActivity.class.getName()), logged("UCGameSdk"));
        // init is expected with the app id shown and channel uc, the same value HostsTest reads as
        // ASC_ChannelID metadata.
        assertEquals(List.of("init YOUR_TALKINGDATA_APP_ID uc", "onResume AppActivity"), logged("TalkingData"));
    }

    @Test
    public void resumeCancelsAlarmsAndNotifications() {
        ActivityController<AppActivity> controller = Launch.app();
        AppActivity activity = controller.get();
        Hosts.notify(1, 60, "a");
        Hosts.notify(2, 120, "b");
        ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));
        // Runs the receiver directly with the intent saved in the earliest alarm, so one
        // notification is posted without the shadow firing any alarm.
        new AlarmReceiver().onReceive(activity, shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent());
        NotificationManager notifications = activity.getSystemService(NotificationManager.class);
        assertEquals(1, shadowOf(notifications).size());
        // Clearing the log leaves only the lines that pause and resume produce.
        ShadowLog.clear();

        // Resume is expected to cancel both alarms that notify scheduled and to remove the posted
        // notification.
        controller.pause().resume();

        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertEquals(0, shadowOf(notifications).size());
        assertEquals(List.of("onPause AppActivity", "onResume AppActivity"), logged("TalkingData"));
    }

    @Test
    public void destroyDropsFloatButtonAndReceiver() {
        ActivityController<AppActivity> controller = Launch.app();
        AppActivity activity = controller.get();

        controller.pause().stop().destroy();
        // The broadcast is sent from the application context because the activity has been
        // destroyed; an empty native log then means no receiver handled it.
        activity.getApplicationContext().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(logged("UCGameSdk").contains("destroyFloatButton"));
        assertTrue(logged("native").isEmpty());
    }
}

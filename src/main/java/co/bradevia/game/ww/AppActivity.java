/*
 * The main game activity, which connects the cocos2d-x view to the platform helpers. onCreate
 * registers the connectivity receiver and sets up Hosts, the UC SDK activity and analytics;
 * onDestroy removes the float button and unregisters the receiver. mynotify schedules a local
 * notification through AlarmManager and records its group id in _groupIds. onResume cancels every
 * recorded alarm and all shown notifications, so pending reminders are dropped each time the game
 * returns to the foreground.
 */
package co.bradevia.game.ww;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.uc.gamesdk.jni.UCGameSdk;

import co.bradevia.game.AlarmReceiver;
import co.bradevia.game.ConnectivityBroadcastReceiver;
import co.bradevia.game.GameAnalyticsWrapper;
import co.bradevia.game.Hosts;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.Vector;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class AppActivity extends Cocos2dxActivity {
	/**
	 * Static, so the recorded ids outlive a recreated activity in the same process; mynotify adds
	 * to it and onResume empties it.
	 */
	public static Vector<Integer> _groupIds = new Vector<Integer>();
	private ConnectivityBroadcastReceiver mConnectivityReceiver = null;

	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);

		// Asks for 8-bit red, green and blue, no alpha, a 16-bit depth buffer and an 8-bit stencil
		// buffer.
		glSurfaceView.setEGLConfigChooser(8, 8, 8, 0, 16, 8);

		return glSurfaceView;
	}

	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The null check stops a second receiver from being created and registered.
		if (mConnectivityReceiver == null) {
			mConnectivityReceiver = new ConnectivityBroadcastReceiver(this);
			mConnectivityReceiver.register();
		}

		// Must run before GameAnalyticsWrapper.init, which reads the channel id through Hosts.
		Hosts.init(this);

		UCGameSdk.setCurrentActivity(this);

		GameAnalyticsWrapper.init(this, "YOUR_TALKINGDATA_APP_ID");
	}

	@Override
	protected void onDestroy() {
		UCGameSdk.destroyFloatButton();
		if (mConnectivityReceiver != null) {
			mConnectivityReceiver.unregister();
			mConnectivityReceiver = null;
		}
		super.onDestroy();
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onPause() {
		GameAnalyticsWrapper.onPause();
		super.onPause();
	}

	public void mynotify(int groupId, int seconds, String content) {
		Intent intent = new Intent(this, AlarmReceiver.class);
		intent.putExtra("content", content);
		intent.putExtra("groupId", groupId);
		// With groupId as the request code each group gets its own alarm; scheduling the same id
		// again replaces the earlier alarm and its extras.
		PendingIntent sender = PendingIntent.getBroadcast(this, groupId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		// For example, seconds = 3600 sets the alarm one hour from now; RTC does not wake a
		// sleeping device, so it fires at the next wake-up after that.
		calendar.add(Calendar.SECOND, seconds);

		AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
		am.set(AlarmManager.RTC, calendar.getTimeInMillis(), sender);

		_groupIds.add(groupId);
	}

	// before pop your local notification, you must cancle all previously set alarm and notification
	@Override
	protected void onResume() {
		AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
		Intent intent = new Intent(this, AlarmReceiver.class);

		// A PendingIntent rebuilt with the same request code and an intent for the same component
		// matches the one from mynotify, because extras are ignored when matching, so cancel
		// removes that alarm.
		for (int i = 0; i < _groupIds.size(); ++i) {
			PendingIntent sender = PendingIntent.getBroadcast(this, _groupIds.get(i), intent, PendingIntent.FLAG_UPDATE_CURRENT);
			if (sender != null) {
				am.cancel(sender);
			}
		}
		_groupIds.clear();

		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Also clears notifications that AlarmReceiver has already posted.
		notificationManager.cancelAll();

		GameAnalyticsWrapper.onResume();

		super.onResume();
	}

	@Override
	protected void onNewIntent(final Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	protected void onStop() {
		super.onStop();

	}

	@Override
	protected void onRestart() {
		super.onRestart();

	}
}

/*
 * Turns an alarm broadcast into a status-bar notification that reopens the game activity when
 * tapped. The message text and group id come from the intent extras that AppActivity.mynotify
 * sets. The group id is both the PendingIntent request code and the notification id, so a later
 * alarm with the same id replaces the earlier notification.
 */
package co.bradevia.game;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import co.bradevia.aony.uc.R;
import co.bradevia.game.ww.AppActivity;

public class AlarmReceiver extends BroadcastReceiver {
	private static final String TAG = AppActivity.class.getSimpleName();

	@Override
	public void onReceive(Context context, Intent intent) {
		String content = intent.getStringExtra("content");
		// A missing extra gives group id 0.
		int groupId = intent.getIntExtra("groupId", 0);
		Intent launchIntent = new Intent().setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).setClass(context, AppActivity.class);

		// FLAG_UPDATE_CURRENT makes a reused PendingIntent for the same request code carry the
		// newest launch intent.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, groupId, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		Notification notification = new Notification(R.drawable.icon, content, System.currentTimeMillis());
		notification.setLatestEventInfo(context, context.getString(R.string.app_name), content, pendingIntent);
		// Auto-cancel removes the notification once the user taps it.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.number = 1;
		notification.defaults = Notification.DEFAULT_SOUND;
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(groupId, notification);

		Log.i(TAG, "************************************** content = " + content + " groupId = " + groupId);
	}
}

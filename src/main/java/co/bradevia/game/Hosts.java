/*
 * Static helpers that expose app and device information and a few Android actions. Every method
 * uses the context stored by init, so init must come first. AppActivity passes itself, and notify
 * depends on that when it casts the context back to AppActivity.
 */
package co.bradevia.game;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import co.bradevia.game.ww.AppActivity;

public class Hosts {
    private static Handler sHandler = new Handler();
    private static final String TAG = AppActivity.class.getSimpleName();
    private static Context mContext = null;

    public static void init(Context ctx) {
        mContext = ctx;
    }

    public static String getVersion() {
        // Stays "0.0" if the package lookup fails.
        String version = "0.0";

        PackageInfo pinfo;
        try {
            pinfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
            version = pinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "0.0";
        }
        return version;
    }

    /**
     * Tries three sources in order and keeps the first value that is non-null, not blank and at
     * least 5 characters long: the telephony device id, then the Wi-Fi MAC address, then
     * Settings.Secure.ANDROID_ID. The last source is returned without checking, so the result can
     * still be short or null.
     */
    public static String getDeviceId() {
        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = tm.getDeviceId();

        if (deviceId == null || deviceId.equals(" ") || deviceId.equals("") || deviceId.length() < 5) {
            WifiManager wm = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wi = wm.getConnectionInfo();
            deviceId = wi.getMacAddress();
        }

        if (deviceId == null || deviceId.equals(" ") || deviceId.equals("") || deviceId.length() < 5) {
            deviceId = Settings.Secure.getString(mContext.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }

        return deviceId;
    }

    public static String getMAC() {
        WifiManager wm = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wi = wm.getConnectionInfo();
        return wi.getMacAddress();
    }

    /**
     * Hands scheduling to the activity; if init was given a context that is not an AppActivity,
     * the cast throws ClassCastException.
     */
    public static void notify(int groupId, int seconds, String content) {
        ((AppActivity)mContext).mynotify(groupId, seconds, content);
    }

    /**
     * Compares meta-data keys without regard to case and returns the matching value as a string.
     * Any failure, including an app with no meta-data bundle, falls through to the key plus
     * "NOTFOUND". For example, a missing "ASC_ChannelID" returns "ASC_ChannelIDNOTFOUND".
     */
    public static String getAppMetaInfo(String key) {
        try {
            Context context = mContext.getApplicationContext();
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            for ( String metaKey : metaData.keySet()) {
                if (metaKey.equalsIgnoreCase(key)) {
                    return String.valueOf(metaData.get(metaKey));
                }
            }
        } catch (Throwable e) { }
        return key + "NOTFOUND";
    }

    /**
     * Lets whichever app handles ACTION_VIEW for this URI open it.
     */
    public static void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        mContext.startActivity(intent);
    }
}

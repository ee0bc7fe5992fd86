package cn.uc.gamesdk.jni;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the UC game SDK's JNI bridge, not the SDK: it logs each call under the tag
 * "UCGameSdk", signs nobody in and sells nothing.
 */
public class UCGameSdk {
    private static final String TAG = "UCGameSdk";

    public static void setCurrentActivity(Activity activity) {
        Log.i(TAG, "setCurrentActivity " + activity.getClass().getName());
    }

    public static void destroyFloatButton() {
        Log.i(TAG, "destroyFloatButton");
    }
}

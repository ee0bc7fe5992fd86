package org.cocos2dx.lib;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the cocos2d-x engine's helper. There is no GL thread, so work goes to the main looper. */
public class Cocos2dxHelper {
    public static void runOnGLThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}

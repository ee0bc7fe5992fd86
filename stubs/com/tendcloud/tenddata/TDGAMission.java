/*
 * Each method only logs; no mission data is reported.
 */
package com.tendcloud.tenddata;

import android.util.Log;

/** Replacement for TalkingData's mission events: records each call, see TalkingDataGA. */
public class TDGAMission {
    public static void onBegin(String missionId) {
        Log.i(TalkingDataGA.TAG, "onBegin " + missionId);
    }

    public static void onCompleted(String missionId) {
        Log.i(TalkingDataGA.TAG, "onCompleted " + missionId);
    }

    public static void onFailed(String missionId, String cause) {
        Log.i(TalkingDataGA.TAG, "onFailed " + missionId + " " + cause);
    }
}

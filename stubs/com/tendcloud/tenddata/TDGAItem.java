package com.tendcloud.tenddata;

import android.util.Log;

/** Replacement for TalkingData's item events: records each call, see TalkingDataGA. */
public class TDGAItem {
    public static void onPurchase(String item, int itemNumber, double priceInVirtualCurrency) {
        Log.i(TalkingDataGA.TAG, "onPurchase " + item + " " + itemNumber + " " + priceInVirtualCurrency);
    }
}

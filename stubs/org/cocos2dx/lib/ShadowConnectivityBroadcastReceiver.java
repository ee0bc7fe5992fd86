package org.cocos2dx.lib;

import android.util.Log;

import co.bradevia.game.ConnectivityBroadcastReceiver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBroadcastReceiver;

/**
 * Stand-in for the game's native library, as a Robolectric shadow: the network type that
 * ConnectivityBroadcastReceiver hands to native code is logged under the tag "native".
 */
@Implements(ConnectivityBroadcastReceiver.class)
public class ShadowConnectivityBroadcastReceiver extends ShadowBroadcastReceiver {
    @Implementation
    protected static void nativeNetworkTypeChanged(int networkType) {
        Log.i("native", "nativeNetworkTypeChanged " + networkType);
    }
}

/*
 * Checks how the connectivity receiver turns the active network into the number it hands to native
 * code. broadcast installs a network in the shadow ConnectivityManager, sends the connectivity
 * action and returns the lines that the native shadow logged. The expected values are 1 for wifi
 * and ethernet, 2 for mobile and WiMAX, and 0 for Bluetooth or no network.
 */
package co.bradevia.game;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import co.bradevia.game.ww.AppActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class ConnectivityBroadcastReceiverTest {
    /**
     * Each test instance launches its own activity, which sends the broadcasts and supplies the
     * ConnectivityManager.
     */
    private final AppActivity activity = Launch.app().get();

    /** Sets the active network (null for none), broadcasts the change and returns what native code got. */
    private List<String> broadcast(Integer type) {
        NetworkInfo info = type == null ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(info);
        // Clearing the log first means the returned list holds only this broadcast's lines, so
        // each assertion expects exactly one entry.
        ShadowLog.clear();
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The broadcast is delivered on the main looper, so idling it runs the receiver before the
        // log is read.
        shadowOf(Looper.getMainLooper()).idle();
        return Launch.logged("native");
    }

    @Test
    public void eachBroadcastPostsOneNetworkType() {
        assertEquals(List.of("nativeNetworkTypeChanged 1"), broadcast(ConnectivityManager.TYPE_WIFI));
        assertEquals(List.of("nativeNetworkTypeChanged 2"), broadcast(ConnectivityManager.TYPE_MOBILE));
        assertEquals(List.of("nativeNetworkTypeChanged 0"), broadcast(null));
    }

    @Test
    public void otherTypesMapToWifiMobileOrNone() {
        assertEquals(List.of("nativeNetworkTypeChanged 1"), broadcast(ConnectivityManager.TYPE_ETHERNET));
        assertEquals(List.of("nativeNetworkTypeChanged 2"), broadcast(ConnectivityManager.TYPE_WIMAX));
        // Bluetooth counts as neither wifi nor mobile, so it gets 0, the same as having no network
        // at all.
        assertEquals(List.of("nativeNetworkTypeChanged 0"), broadcast(ConnectivityManager.TYPE_BLUETOOTH));
    }
}

/*
 * Checks the Hosts helpers that read app and device data: the version and manifest metadata, the
 * fallback order for a device id, and opening a URL. Robolectric shadows supply the telephony id,
 * the wifi MAC and the Android id, so the test can switch off each source in turn.
 */
package co.bradevia.game;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import co.bradevia.game.ww.AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class HostsTest {
    private final AppActivity activity = Launch.app().get();

    @Test
    public void versionAndMetaDataComeFromManifest() {
        assertEquals("1.0", Hosts.getVersion());
        assertEquals("uc", Hosts.getAppMetaInfo("ASC_ChannelID"));
        // The key lookup ignores case, and a key that is missing returns the key itself followed
        // by NOTFOUND.
        assertEquals("uc", Hosts.getAppMetaInfo("asc_channelid"));
        assertEquals("fooNOTFOUND", Hosts.getAppMetaInfo("foo"));
    }

    @Test
    public void deviceIdFallsBackFromImeiToMacToAndroidId() {
        ShadowTelephonyManager telephony = shadowOf(activity.getSystemService(TelephonyManager.class));
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setMacAddress("02:00:00:aa:bb:cc");
        shadowOf(activity.getSystemService(WifiManager.class)).setConnectionInfo(wifi);
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");

        // A 15-digit telephony id is returned as it is.
        telephony.setDeviceId("359881030314356");
        assertEquals("359881030314356", Hosts.getDeviceId());
        // The id 1234 is expected to be passed over in favour of the wifi MAC.
        telephony.setDeviceId("1234");
        assertEquals("02:00:00:aa:bb:cc", Hosts.getDeviceId());
        assertEquals("02:00:00:aa:bb:cc", Hosts.getMAC());
        // With no telephony id and an empty MAC, the Android id written above is the last source
        // left.
        telephony.setDeviceId(null);
        shadowOf(wifi).setMacAddress("");
        assertEquals("a1b2c3d4", Hosts.getDeviceId());
    }

    @Test
    public void openUrlStartsViewActivity() {
        Hosts.openUrl("https://example.org/news");
        // openUrl starts the activity through this activity, so the shadow records the intent as
        // the next one started.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("https://example.org/news"), started.getData());
    }
}

package co.bradevia.game;

import static co.bradevia.game.Launch.logged;
import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameAnalyticsWrapperTest {
    @Before
    public void launch() {
        Launch.app();
        ShadowLog.clear();
    }

    @Test
    public void fireEventPassesJsonKeysSorted() {
        // The JSON object is expected to arrive as a map that prints its keys sorted, hero before
        // lv; text that is not JSON gives an empty map rather than an error.
        GameAnalyticsWrapper.fireEvent("win", "{\"lv\":3,\"hero\":\"a\"}");
        GameAnalyticsWrapper.fireEvent("lose", "not json");
        assertEquals(List.of("onEvent win {hero=a, lv=3}", "onEvent lose {}"), logged("TalkingData"));
    }

    @Test
    public void accountSettersActOnlyWithinAnAccount() {
        // Before any account exists, the stop still logs onPause, but the setLevel(1) after it
        // logs nothing.
        GameAnalyticsWrapper.stopSession();
        GameAnalyticsWrapper.setLevel(1);
        GameAnalyticsWrapper.startSession();
        GameAnalyticsWrapper.setAccount("p1");
        // Expected mapping: 2 gives REGISTERED, while 1 and 0 both give ANONYMOUS.
        GameAnalyticsWrapper.setAccountType(2);
        GameAnalyticsWrapper.setAccountType(1);
        GameAnalyticsWrapper.setAccountType(0);
        GameAnalyticsWrapper.setLevel(3);
        GameAnalyticsWrapper.setGameServer("s1");
        // Once the session stops, the account is expected to be dropped, so the two setters after
        // this line log nothing.
        GameAnalyticsWrapper.stopSession();
        GameAnalyticsWrapper.setAccountType(2);
        GameAnalyticsWrapper.setGameServer("s2");

        assertEquals(List.of("onPause AppActivity", "onResume AppActivity", "setAccount p1",
                "setAccountType p1 REGISTERED", "setAccountType p1 ANONYMOUS", "setAccountType p1 ANONYMOUS",
                "setLevel p1 3", "setGameServer p1 s1", "onPause AppActivity"), logged("TalkingData"));
    }

    @Test
    public void currencyItemAndStageEventsCarryTheirValues() {
        GameAnalyticsWrapper.chargeRequest("o1", "gems", 6.0, "CNY", 60.0, "uc");
        GameAnalyticsWrapper.chargeSuccess("o1");
        GameAnalyticsWrapper.reward(5.0, "daily");
        GameAnalyticsWrapper.purchase("sword", 2, 30.0);
        GameAnalyticsWrapper.stageBegin("1-1");
        GameAnalyticsWrapper.stageCompleted("1-1");
        GameAnalyticsWrapper.stageFailed("1-2", "timeout");

        // Doubles are printed with a decimal point, so 6.0 and 60.0 appear as written.
        assertEquals(List.of("onChargeRequest o1 gems 6.0 CNY 60.0 uc", "onChargeSuccess o1", "onReward 5.0 daily",
                "onPurchase sword 2 30.0", "onBegin 1-1", "onCompleted 1-1", "onFailed 1-2 timeout"),
                logged("TalkingData"));
    }
}

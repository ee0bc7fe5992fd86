/*
 * A static facade over the TalkingData game analytics SDK that the game calls with plain strings
 * and numbers. init must run first: it stores the activity that the session calls use, and it
 * passes a channel id read from manifest meta-data through Hosts, so Hosts.init must already have
 * run. setAccount creates the current account. setAccountType, setLevel and setGameServer do
 * nothing until that account exists, and stopSession clears it again. Event, payment, item and
 * mission calls go straight to the SDK and need no account.
 */
package co.bradevia.game;

import android.app.Activity;

import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class GameAnalyticsWrapper {
    private static Activity mActivity = null;
    private static TDGAAccount mAccount = null;

    public static void init(final Activity ctx, final String appId) {
        mActivity = ctx;
        TalkingDataGA.init(mActivity, appId, Hosts.getAppMetaInfo("ASC_ChannelID"));
    }

    public static void onResume() {
        TalkingDataGA.onResume(mActivity);
    }

    public static void onPause() {
        TalkingDataGA.onPause(mActivity);
    }

    /**
     * Starting and stopping a session reuse the SDK's resume and pause calls.
     */
    public static void startSession() {
        TalkingDataGA.onResume(mActivity);
    }

    public static void stopSession() {
        TalkingDataGA.onPause(mActivity);

        // After this, account setters are ignored until setAccount is called again.
        mAccount = null;
    }

    public static void setAccount(final String id) {
        mAccount = TDGAAccount.setAccount(id);
    }

    /**
     * Code 2 means registered; 1 and every other value fall back to anonymous.
     */
    public static void setAccountType(final int accountType) {
        if (mAccount != null) {
            switch (accountType) {
                case 1:
                    mAccount.setAccountType(TDGAAccount.AccountType.ANONYMOUS);
                    break;
                case 2:
                    mAccount.setAccountType(TDGAAccount.AccountType.REGISTERED);
                    break;
                default:
                    mAccount.setAccountType(TDGAAccount.AccountType.ANONYMOUS);
                    break;
            }
        }
    }

    public static void setLevel(final int lv) {
        if (mAccount != null) {
            mAccount.setLevel(lv);
        }
    }

    public static void setGameServer(final String gameServer) {
        if (mAccount != null) {
            mAccount.setGameServer(gameServer);
        }
    }

    /**
     * data should be a JSON object string whose top-level keys become event parameters, kept in
     * key order by the TreeMap. For example {"mode":"pvp","lvl":3} gives {lvl=3, mode=pvp}.
     */
    public static void fireEvent(final String evtName, final String data) {
        Map<String, Object> params = new TreeMap<String, Object>();
        if (data != null) {
            try {
                JSONObject json = new JSONObject(data);
                Iterator<String> itKey = json.keys();
                while (itKey.hasNext()) {
                    String key = itKey.next();
                    params.put(key, json.get(key));
                }
            } catch (Throwable e) {
            }
        }
        // When data is null the event is sent with an empty parameter map.
        TalkingDataGA.onEvent(evtName, params);
    }

    /**
     * The order id links this request to a later chargeSuccess call with the same id.
     */
    public static void chargeRequest(final String orderId, final String item, final double currencyAmount, final String currencyType, final double virtualCurrencyAmount, final String paymentType) {
        TDGAVirtualCurrency.onChargeRequest(orderId, item, currencyAmount, currencyType, virtualCurrencyAmount, paymentType);
    }

    public static void chargeSuccess(final String orderId) {
        TDGAVirtualCurrency.onChargeSuccess(orderId);
    }

    public static void reward(final double virtualCurrencyAmount, final String reason) {
        TDGAVirtualCurrency.onReward(virtualCurrencyAmount, reason);
    }

    public static void purchase(final String item, final int itemNumber, final double priceInVirtualCurrency) {
        TDGAItem.onPurchase(item, itemNumber, priceInVirtualCurrency);
    }

    public static void stageBegin(final String currentMission) {
        TDGAMission.onBegin(currentMission);
    }

    public static void stageCompleted(final String currentMission) {
        TDGAMission.onCompleted(currentMission);
    }

    public static void stageFailed(final String currentMission, final String cause) {
        TDGAMission.onFailed(currentMission, cause);
    }
}

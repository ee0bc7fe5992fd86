/*
 * Reports network type changes to native game code. The owner calls register once the activity
 * exists and unregister on teardown. The _registered flag turns repeated calls of either into
 * no-ops, so the receiver is never registered twice or unregistered while not registered. Each
 * connectivity broadcast is mapped to one of three codes and passed to the native callback on the
 * GL thread.
 */
package co.bradevia.game;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

public class ConnectivityBroadcastReceiver extends BroadcastReceiver {
        /**
         * These are the values nativeNetworkTypeChanged receives.
         */
        private static final int NetworkTypeNone = 0;
        private static final int NetworkTypeWifi = 1;
        private static final int NetworkTypeMobile = 2;

        private Cocos2dxActivity mActivity = null;
        private boolean _registered = false;

        public ConnectivityBroadcastReceiver(Cocos2dxActivity activity) {
            mActivity = activity;
        }

        public void register() {
            if ( !_registered ) {
                IntentFilter ifilter = new IntentFilter();
                ifilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                mActivity.registerReceiver(this, ifilter);
                _registered = true;
            }
        }

        public void unregister() {
            if ( _registered ) {
                mActivity.unregisterReceiver(this);
                _registered = false;
            }
        }

        /**
         * runOnGLThread delivers the call on the GL thread rather than on the thread that runs
         * onReceive; networkType is final so the Runnable can capture it.
         */
        private void postNetworkType(final int networkType) {
            Cocos2dxHelper.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    nativeNetworkTypeChanged(networkType);
                }
            });
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Every branch below overwrites this default before anything is posted.
            int networkType = NetworkTypeWifi;

            ConnectivityManager connMgr = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connMgr.getActiveNetworkInfo();
            if ( activeNetworkInfo != null ) {
                // Wi-Fi and Ethernet report 1, mobile and WiMAX report 2, and any other type, such
                // as Bluetooth, reports 0.
                switch ( activeNetworkInfo.getType() ) {
                    case ConnectivityManager.TYPE_WIFI:
                    case ConnectivityManager.TYPE_ETHERNET:
                        networkType = NetworkTypeWifi;
                        break;

                    case ConnectivityManager.TYPE_MOBILE:
                    case ConnectivityManager.TYPE_WIMAX:
                        networkType = NetworkTypeMobile;
                        break;
                    default:
                        networkType = NetworkTypeNone;
                }

                postNetworkType( networkType );
            }
            else {
                // With no active network the device counts as disconnected and 0 is reported.
                networkType = NetworkTypeNone;
                postNetworkType( networkType );
            }
        }

        /**
         * The native side implements this, and it is static so the call needs no receiver
         * instance.
         */
        public static native void nativeNetworkTypeChanged(int networkType);
    }

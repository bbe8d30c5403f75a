/*
 * Classifies the active network in steps: connected or not, then wifi or mobile, then for mobile
 * the APN name and finally the radio subtype. The returned strings are compared literally
 * elsewhere, for example "disconnect" in NetworkConnectChangedReceiver.
 */
package com.ellano.videowallpaper.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetWorkUtils {

    /**
     * "wifi"; for mobile data "wap" (a wap APN), "2g" or "eg" (faster mobile data); "disconnect"
     * when there is no network, "unknown" for any other kind.
     */
    public static String getNetworkTypeName(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated the same as no network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "disconnect";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return "unknown";
        }
        String apn = info.getExtraInfo();
        // The APN test comes before the subtype check, so a wap APN returns "wap" on any radio.
        if (apn != null && apn.toLowerCase().contains("wap")) {
            return "wap";
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2g";
            // Every subtype not listed above, including unknown ones, falls to "eg".
            default:
                return "eg";
        }
    }
}

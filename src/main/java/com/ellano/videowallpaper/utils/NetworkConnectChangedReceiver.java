/*
 * On each connectivity broadcast, asks NetWorkUtils for the current type and shows a short toast
 * only when it is "disconnect". Reconnecting or switching networks shows nothing. No state is
 * kept, so repeated disconnect broadcasts each show the toast again.
 */
package com.ellano.videowallpaper.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

/**
 * Registered by MainActivity; tells the user when the network is lost.
 */
public class NetworkConnectChangedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Wi-Fi state broadcasts are followed by a connectivity one, so only that one is read.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())
                && "disconnect".equals(NetWorkUtils.getNetworkTypeName(context))) {
            ToastUtil.showToastInShort("网络连接已断开，请检查网络设置");
        }
    }
}

/*
 * Turns connectivity broadcasts, matched against a Util.d action, into NetWorkChangeEvent posts: 1
 * for Wi-Fi, 2 for mobile and 3 for no connection. Every connected broadcast clears the HTTP DNS
 * cache. lastStatus holds the last connected network type, so a repeat broadcast for the same type
 * posts nothing. A disconnect resets lastStatus to -2, so the next connection always posts.
 * Network details are written to the error log.
 */
package com.netease.gl.app;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.SystemServiceUtils;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.service.base.event.NetWorkChangeEvent;
import com.netease.gl.servicedebug.disklog.page.BaseBroadcastReceiver;
import com.netease.gl.servicenet.http.dns.HttpDnsManager;
import com.netease.xcrash.Util;

public class NetworkConnectChangedReceiver extends BaseBroadcastReceiver {

    private static final String TAG = "NetworkConnectChanged";
    /**
     * Here -2 means no connected network has been seen, a value no platform network type uses. For
     * example, a first Wi-Fi connect posts 1 and stores TYPE_WIFI, a second Wi-Fi broadcast
     * returns early, and a disconnect resets to -2 so the next Wi-Fi connect posts again.
     */
    private int lastStatus = -2;

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 243, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onReceive(context, intent);

        String action = intent.getAction();
        if (Util.d("").equals(action)) {
            ConnectivityManager connectivityManager = SystemServiceUtils.getConnectivityManager(context);
            String tag = Util.d("");
            LogUtil.d(tag, Util.d(""));
            // 当前网络连接
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                if (networkInfo.isConnected()) {
                    // 网络连接正常,清除httpdns缓存
                    HttpDnsManager.clearCache();

                    // 过滤重复的网络状态提醒
                    if (lastStatus == networkInfo.getType()) {
                        // The duplicate check comes after the DNS cache clear, so the cache is
                        // cleared on every connected broadcast. Returning here also skips all the
                        // detail logging below.
                        return;
                    }
                    lastStatus = networkInfo.getType();

                    // A connected type other than Wi-Fi or mobile still updates lastStatus, but no
                    // event is posted for it.
                    if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        //当前网络为wifi
                        EventbusUtil.post(new NetWorkChangeEvent(1));

                        String wifiMessage = context.getString(R.string.main_network_connect_changed_receiver_current_wifi_connections_are_available);
                        Log.e(tag, wifiMessage);
                    } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        //当前网络为移动网络
                        EventbusUtil.post(new NetWorkChangeEvent(2));

                        String messageString = context.getString(R.string.main_network_connect_changed_receiver_current_mobile_network_connections_available);
                        Log.e(tag, messageString);
                    }

                } else {
                    // 网络连接不可用
                    lastStatus = -2;

                    EventbusUtil.post(new NetWorkChangeEvent(3));

                    String messageString = context.getString(R.string.main_network_connect_changed_receiver_there_is_no_network_connection_at_present__make_sure_you_have_opened_network_);
                    Log.e(tag, messageString);
                }
                // 以字符串形式返回此网络类型的名称
                Log.e(tag, Util.d("") + networkInfo.getTypeName());
                // 以字符串形式返回从网络类型的子类型
                Log.e(tag, Util.d("") + networkInfo.getSubtypeName());
                // 网络连接状态
                Log.e(tag, Util.d("") + networkInfo.getState());
                // One prefix is shared by the detailed-state log line and the extra-info log line.
                String prefix = Util.d("");
                // 网络连接详细状态
                Log.e(tag, prefix + networkInfo.getDetailedState().name());
                // 网络连接的其他信息
                Log.e(tag, prefix + networkInfo.getExtraInfo());
                // 网络类型，是ConnectivityManager.TYPE_WIFI还是ConnectivityManager.TYPE_MOBILE
                Log.e(tag, Util.d("") + networkInfo.getType());
            } else {
                // 网络连接不可用
                lastStatus = -2;

                // A null network info is handled like a disconnect, except that the message is
                // logged before event 3 is posted.
                String messageString = context.getString(R.string.main_network_connect_changed_receiver_there_is_no_network_connection_at_present__make_sure_you_have_opened_network_);
                Log.e(tag, messageString);
                EventbusUtil.post(new NetWorkChangeEvent(3));
            }
        }
    }
}

package com.netease.gl.compfeed.exoplayer.net;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.netease.gl.app.GLApplication;
import com.netease.gl.app.ShadowMMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A connectivity broadcast reaches the video players (GLVideoPlayer registers with the dispatcher): each
 * hears the kind of network, 1 Wi-Fi, 2 mobile, 3 none or other, and whether it is connected.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GLApplication.class, shadows = ShadowMMKV.class)
public class ConnectionChangeReceiverTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private void change(NetworkInfo info) {
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
        new ConnectionChangeReceiver().onReceive(context, new Intent(ConnectionChangeReceiver.ACTION_CONNECTIVITY_CHANGE));
    }

    @Test
    public void thePlayersHearTheNetworkKindAndState() {
        List<String> heard = new ArrayList<>();
        NetChangeReceiver player = (kind, connected) -> heard.add(kind + " " + connected);
        ConnectionChangeDispatcher.getInstance().addChangeReceiver(player);
        try {
            change(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            change(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));
            change(null);
        } finally {
            ConnectionChangeDispatcher.getInstance().removeChangeListener(player);
        }

        assertEquals("[1 true, 2 true, 3 false]", heard.toString());
    }
}

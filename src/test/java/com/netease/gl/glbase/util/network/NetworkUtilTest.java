package com.netease.gl.glbase.util.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkUtilTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private void activeNetwork(NetworkInfo info) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(info);
    }

    @Test
    public void wifiMobileAndNoNetworkAreToldApart() {
        activeNetwork(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(NetworkUtil.isNetAvailable(context));
        assertTrue(NetworkUtil.isWifiSync(context));
        assertTrue(NetworkUtil.isWifi(context));
        assertEquals(NetworkUtil.NETWORK_CLASS_WIFI, NetworkUtil.getNetworkClass(context));

        activeNetwork(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));
        assertTrue(NetworkUtil.is4G(context));
        assertEquals("4g", NetworkUtil.getNetworkTypeName(context));
        // isWifi answers from the cache until a sync or a change event refreshes it
        assertTrue(NetworkUtil.isWifi(context));
        assertFalse(NetworkUtil.isWifiSync(context));
        assertFalse(NetworkUtil.isWifi(context));

        activeNetwork(null);
        assertFalse(NetworkUtil.isNetAvailable(context));
        assertEquals(NetworkUtil.NETWORK_CLASS_UNKNOWN, NetworkUtil.getNetworkClass(context));
        assertEquals("none", NetworkUtil.getNetworkTypeName(context));
    }

    @Test
    public void mobileSubtypesMapToTheirGeneration() {
        assertEquals(NetworkUtil.NETWORK_CLASS_2_G, NetworkUtil.classOfMobile(TelephonyManager.NETWORK_TYPE_EDGE));
        assertEquals(NetworkUtil.NETWORK_CLASS_3_G, NetworkUtil.classOfMobile(TelephonyManager.NETWORK_TYPE_HSPAP));
        assertEquals(NetworkUtil.NETWORK_CLASS_5_G, NetworkUtil.classOfMobile(TelephonyManager.NETWORK_TYPE_NR));
        assertEquals(NetworkUtil.NETWORK_CLASS_UNKNOWN, NetworkUtil.classOfMobile(TelephonyManager.NETWORK_TYPE_UNKNOWN));
    }
}

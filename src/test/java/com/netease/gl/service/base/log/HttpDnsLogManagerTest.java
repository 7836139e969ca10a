package com.netease.gl.service.base.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.IBinder;
import android.os.Looper;

import com.netease.gl.servicenet.http.dns.DnsInfo;
import com.netease.gl.servicenet.http.dns.DnsInfoCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A sub process hands its DNS answers to the main process's messenger service, which keeps them.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpDnsLogManagerTest {

    @Test
    public void dnsInfoFromTheSubProcessReachesTheMainCache() {
        Application app = RuntimeEnvironment.getApplication();
        HttpDnsLogManager.HttpDnsLogMessengerService service =
                Robolectric.buildService(HttpDnsLogManager.HttpDnsLogMessengerService.class).create().get();
        IBinder binder = service.onBind(null);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, HttpDnsLogManager.HttpDnsLogMessengerService.class), binder);

        HttpDnsLogManager.INSTANCE.initSubProcess(app);
        shadowOf(Looper.getMainLooper()).idle();

        DnsInfo info = new DnsInfo("api.example.test");
        info.setHttpDns(true);
        info.setDnsIp("10.0.0.8");
        HttpDnsLogManager.INSTANCE.saveDnsInfoSub(info);
        shadowOf(Looper.getMainLooper()).idle();

        DnsInfo kept = DnsInfoCache.INSTANCE.get("api.example.test");
        assertNotNull(kept);
        assertEquals("10.0.0.8", kept.getDnsIp());
    }
}

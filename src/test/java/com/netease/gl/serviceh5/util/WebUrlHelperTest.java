package com.netease.gl.serviceh5.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.netease.gl.serviceconfig.AppConfigManagerSdk;
import com.netease.gl.serviceconfig.ServiceConfigSdk;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceh5.component.Sdks;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * The host rules UrlRouter asks before it opens an outside link: the built-in and configured
 * (entry 51) white list, the configured (entry 52) restricted list, and the live-room links.
 */
@RunWith(RobolectricTestRunner.class)
public class WebUrlHelperTest {
    private final Map<Integer, String> config = new HashMap<>();

    @Before
    public void setUp() {
        AppConfigManagerSdk manager = (AppConfigManagerSdk) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{AppConfigManagerSdk.class}, (p, m, a) -> {
                    if (!m.getName().equals("getConfigEntity") || !config.containsKey((Integer) a[1])) {
                        return null;
                    }
                    AppConfigEntity entity = new AppConfigEntity();
                    entity.value = config.get((Integer) a[1]);
                    return entity;
                });
        Sdks.Companion.setServiceConfigSdk((ServiceConfigSdk) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{ServiceConfigSdk.class}, (p, m, a) -> m.getName().equals("configManager") ? manager : null));
    }

    @Test
    public void whiteListTakesBuiltInAndConfiguredHostsWithTheirSubdomains() {
        config.put(51, "partner.example,,.sub.example");
        WebUrlHelper helper = WebUrlHelper.getInstance();

        assertTrue(helper.isWhiteListUrl("https://app.vendor.example/page"));
        assertTrue(helper.isWhiteListUrl("https://m.live.vendor.example/a?b=1"));
        assertTrue(helper.isWhiteListUrl("trade.vendor.example/item"));
        assertTrue(helper.isWhiteListUrl("https://partner.example/"));
        assertTrue(helper.isWhiteListUrl("https://a.sub.example/"));

        assertFalse(helper.isWhiteListUrl("https://xlive.vendor.example/"));
        assertFalse(helper.isWhiteListUrl("https://sub.example/"));
        assertFalse(helper.isWhiteListUrl("https://other.example/"));
    }

    @Test
    public void restrictedListMatchesConfiguredHostSuffixes() {
        WebUrlHelper helper = WebUrlHelper.getInstance();
        assertFalse(helper.isRestrictedUrl("https://m.bad.example/x"));

        config.put(52, "bad.example");
        assertTrue(helper.isRestrictedUrl("https://m.bad.example/x"));
        assertTrue(helper.isRestrictedUrl("bad.example"));
        assertFalse(helper.isRestrictedUrl("https://good.example/bad.example"));
    }

    @Test
    public void liveRoomLinksNeedARoomNumber() {
        WebUrlHelper helper = WebUrlHelper.getInstance();

        assertTrue(helper.isDsRoomUrl("https://live.vendor.example/ds/123"));
        assertTrue(helper.isDsRoomUrl("http://h5.dev.live.vendor.example/ds/9?from=feed"));
        assertFalse(helper.isDsRoomUrl("https://live.vendor.example/ds/abc"));
        assertFalse(helper.isDsRoomUrl(""));
    }

    @Test
    public void liveListLinksCountOnlyOnTheLiveHosts() {
        WebUrlHelper helper = WebUrlHelper.getInstance();

        assertTrue(helper.isDsRoomUrl("https://live.vendor.example/ds/?from_origin=cc_live_list"));
        assertFalse(helper.isDsRoomUrl("https://other.example/page?from_origin=cc_live_list"));
    }
}

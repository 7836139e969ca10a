package com.netease.gl.serviceh5.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.serviceconfig.AppConfigManagerSdk;
import com.netease.gl.serviceconfig.ServiceConfigSdk;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceh5.IServiceH5Router;
import com.netease.gl.serviceh5.component.ServiceH5Router;
import com.netease.gl.serviceh5.component.Sdks;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The way a link from a web page or a post is opened: the app's router first, then live rooms, then a
 * confirm dialog for hosts off the white list (the restricted list's dialog is a binding with no root view
 * here, so it is left out).
 */
@RunWith(RobolectricTestRunner.class)
public class UrlRouterTest {
    private final Map<Integer, String> config = new HashMap<>();
    private final List<String> routed = new ArrayList<>();
    private final List<String> liveRooms = new ArrayList<>();

    @Before
    public void setUp() {
        AppProfile.context = RuntimeEnvironment.getApplication();
        ContextProvider.Companion.markSureContextInitIfCrashAutoAlive(RuntimeEnvironment.getApplication());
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
        ServiceH5Router.INSTANCE.setRouter((IServiceH5Router) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IServiceH5Router.class}, (p, m, a) -> {
                    if (m.getName().equals("glRouterHandle")) {
                        return routed.contains((String) a[a.length - 1]);
                    }
                    if (m.getName().equals("launchCCLiveListActivity")) {
                        liveRooms.add((String) a[1]);
                    }
                    return m.getReturnType() == boolean.class ? Boolean.FALSE : null;
                }));
    }

    @Test
    public void routerFirstThenLiveRoomsThenAConfirmDialogForUnknownHosts() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter router = UrlRouter.getInstance();

        routed.add("https://other.example/routed");
        assertTrue(router.handleUrl(activity, "https://other.example/routed", ""));
        assertNull(ShadowDialog.getLatestDialog());

        assertFalse(router.handleUrl(activity, "https://app.vendor.example/page", ""));
        assertNull(ShadowDialog.getLatestDialog());

        assertTrue(router.handleUrl(activity, "https://live.vendor.example/ds/12", ""));
        assertEquals(1, liveRooms.size());
        assertNull(ShadowDialog.getLatestDialog());

        assertTrue(router.handleUrl(activity, "https://other.example/page", ""));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof UnknownUrlDialog);
        assertTrue(confirm.isShowing());
        assertEquals(1, liveRooms.size());
    }
}

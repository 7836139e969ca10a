package com.netease.gl.session.functionservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.netease.gl.ImSdks;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.serviceh5.ServiceH5Sdk;
import com.netease.gl.serviceh5.handler.IWebLaunchUtil;
import com.netease.gl.serviceim.business.functionservice.ServiceMenu;
import com.netease.gl.servicelog.ServiceLogSdk;
import com.netease.gl.servicelog.interfaces.IEventTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** A function service's "more" menu: one row per sub-menu, and a row opens its link. */
@RunWith(RobolectricTestRunner.class)
public class FunctionServiceExtendToolsMorePopWindowTest {

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, java.lang.reflect.InvocationHandler h) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, h);
    }

    @Test
    public void menuRowsOpenTheirLinks() {
        List<String> launched = new ArrayList<>();
        List<String> events = new ArrayList<>();
        IWebLaunchUtil launcher = proxy(IWebLaunchUtil.class, (p, m, a) -> {
            if ("launch".equals(m.getName())) launched.add((String) a[1]);
            return null;
        });
        Sdks.setServiceH5Sdk(proxy(ServiceH5Sdk.class, (p, m, a) -> "webLaunchUtil".equals(m.getName()) ? launcher : null));
        IEventTracker tracker = proxy(IEventTracker.class, (p, m, a) -> {
            events.add(m.getName());
            return null;
        });
        ImSdks.Companion.setServiceLogSdk(proxy(ServiceLogSdk.class, (p, m, a) -> "eventTracker".equals(m.getName()) ? tracker : null));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        View anchor = new View(activity);
        root.addView(anchor, new FrameLayout.LayoutParams(100, 40));
        activity.setContentView(root);

        FunctionServiceExtendToolsMorePopWindow pop = new FunctionServiceExtendToolsMorePopWindow(activity);
        pop.setMenus("Help", Arrays.asList(
                new ServiceMenu("FAQ", "", Collections.emptyList(), "https://example.test/faq"),
                new ServiceMenu("Contact", "", Collections.emptyList(), "https://example.test/contact"),
                new ServiceMenu("Rules", "", Collections.emptyList(), "https://example.test/rules")));
        ViewGroup options = (ViewGroup) ((ViewGroup) pop.getContentView()).getChildAt(0);
        // three rows with a divider between each two
        assertEquals(5, options.getChildCount());
        assertEquals("FAQ", ((TextView) options.getChildAt(0)).getText().toString());
        assertEquals("Contact", ((TextView) options.getChildAt(2)).getText().toString());
        assertEquals("Rules", ((TextView) options.getChildAt(4)).getText().toString());

        pop.show(anchor);
        assertTrue(pop.isShowing());
        // an empty set closes the menu
        pop.setMenus("Help", Collections.emptyList());
        assertFalse(pop.isShowing());

        pop.show(anchor);
        options.getChildAt(2).performClick();
        assertFalse(pop.isShowing());
        assertEquals(Collections.singletonList("https://example.test/contact"), launched);
        assertTrue(events.contains("trackEvent"));

        // a new set replaces the rows
        pop.setMenus("Help", Collections.singletonList(new ServiceMenu("Only", "", Collections.emptyList(), "x")));
        assertEquals(1, options.getChildCount());
    }
}

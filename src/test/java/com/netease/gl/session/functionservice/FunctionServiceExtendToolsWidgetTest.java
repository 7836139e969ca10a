package com.netease.gl.session.functionservice;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.netease.gl.ImSdks;
import com.netease.gl.glbase.log.page.view.LogActivity;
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

/** The tool bar under a function service's chat: one item per menu, and an item with a link opens it. */
@RunWith(RobolectricTestRunner.class)
public class FunctionServiceExtendToolsWidgetTest {

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, java.lang.reflect.InvocationHandler h) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, h);
    }

    @Test
    public void itemsOpenTheirLinks() {
        List<String> launched = new ArrayList<>();
        IWebLaunchUtil launcher = proxy(IWebLaunchUtil.class, (p, m, a) -> {
            if ("launch".equals(m.getName())) launched.add((String) a[1]);
            return null;
        });
        Sdks.setServiceH5Sdk(proxy(ServiceH5Sdk.class, (p, m, a) -> "webLaunchUtil".equals(m.getName()) ? launcher : null));
        IEventTracker tracker = proxy(IEventTracker.class, (p, m, a) -> null);
        ImSdks.Companion.setServiceLogSdk(proxy(ServiceLogSdk.class, (p, m, a) -> "eventTracker".equals(m.getName()) ? tracker : null));

        // the chat screens that hold the bar are pages (LogActivity), which give it its page id
        Activity activity = Robolectric.buildActivity(LogActivity.class).setup().get();
        FunctionServiceExtendToolsWidget widget = new FunctionServiceExtendToolsWidget(activity);
        widget.setTools(Arrays.asList(
                new ServiceMenu("Shop", "h5", Collections.emptyList(), "https://example.test/shop"),
                new ServiceMenu("Gifts", "h5", Collections.emptyList(), "https://example.test/gifts")));
        assertEquals(View.VISIBLE, widget.getVisibility());
        ViewGroup items = (ViewGroup) widget.getChildAt(0);
        // two items with a divider between them
        assertEquals(3, items.getChildCount());
        items.getChildAt(2).performClick();
        assertEquals(Collections.singletonList("https://example.test/gifts"), launched);

        widget.setTools(Collections.emptyList());
        assertEquals(View.GONE, widget.getVisibility());
    }
}

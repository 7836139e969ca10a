package com.netease.gl.session.team.widget;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.netease.gl.ImSdks;
import com.netease.gl.servicelog.ServiceLogSdk;
import com.netease.gl.servicelog.interfaces.IEventTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The discussion-group guide over a team chat: it marks itself showing, and a tap anywhere closes it. */
@RunWith(RobolectricTestRunner.class)
public class DialogFragmentDiscussGuideTest {

    @Test
    public void tapClosesTheGuide() {
        List<String> events = new ArrayList<>();
        IEventTracker tracker = (IEventTracker) Proxy.newProxyInstance(IEventTracker.class.getClassLoader(),
                new Class[]{IEventTracker.class}, (p, m, a) -> {
                    events.add(m.getName());
                    return null;
                });
        ImSdks.Companion.setServiceLogSdk((ServiceLogSdk) Proxy.newProxyInstance(ServiceLogSdk.class.getClassLoader(),
                new Class[]{ServiceLogSdk.class}, (p, m, a) -> "eventTracker".equals(m.getName()) ? tracker : null));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DialogFragmentDiscussGuide guide = new DialogFragmentDiscussGuide(activity);
        guide.show(activity.getSupportFragmentManager(), "discuss");
        activity.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(DialogFragmentDiscussGuide.sShowing);
        assertNotNull(guide.getDialog());
        assertTrue(guide.getDialog().isShowing());

        guide.getView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(DialogFragmentDiscussGuide.sShowing);
        assertNull(guide.getDialog());
        assertTrue(events.contains("trackEventWithAttributes"));
    }
}

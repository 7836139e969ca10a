package com.netease.gl.session.team.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.netease.gl.ImSdks;
import com.netease.gl.business.teammanage.activity.NormalTeamInfoActivity;
import com.netease.gl.servicelog.ServiceLogSdk;
import com.netease.gl.servicelog.interfaces.IEventTracker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The tip bubbles over a team chat: they close by themselves after five seconds and lead to the team's info page. */
@RunWith(RobolectricTestRunner.class)
public class TeamTipsPopWindowTest {
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private View anchor;

    @Before
    public void setUp() {
        IEventTracker tracker = (IEventTracker) Proxy.newProxyInstance(IEventTracker.class.getClassLoader(),
                new Class[]{IEventTracker.class}, (p, m, a) -> {
                    events.add(m.getName());
                    return null;
                });
        ImSdks.Companion.setServiceLogSdk((ServiceLogSdk) Proxy.newProxyInstance(ServiceLogSdk.class.getClassLoader(),
                new Class[]{ServiceLogSdk.class}, (p, m, a) -> "eventTracker".equals(m.getName()) ? tracker : null));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        anchor = new View(activity);
        root.addView(anchor, new FrameLayout.LayoutParams(100, 40));
        activity.setContentView(root);
    }

    @Test
    public void managerTipClosesAfterFiveSecondsAndStaysClosed() {
        TeamManagerTipsPopWindow pop = new TeamManagerTipsPopWindow(activity, "t1", "Team");
        pop.show(activity, anchor);
        assertTrue(pop.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TeamManagerTipsPopWindow.MAX_SHOW_TIME - 100));
        assertTrue(pop.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(pop.isShowing());
        pop.show(activity, anchor);
        assertFalse(pop.isShowing());
    }

    @Test
    public void managerTipOpensTheTeamInfo() {
        TeamManagerTipsPopWindow pop = new TeamManagerTipsPopWindow(activity, "t1", "Team");
        pop.show(activity, anchor);
        ((ViewGroup) pop.getContentView()).getChildAt(1).performClick();
        assertFalse(pop.isShowing());
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(NormalTeamInfoActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(4, started.requestCode);
        assertTrue(events.contains("trackEvent"));
        pop.show(activity, anchor);
        assertFalse(pop.isShowing());
    }

    @Test
    public void groupLabelTipShowsItsTextAndReportsItsClosing() {
        int[] dismissed = {0};
        ChatGroupLabelPopWindow pop = new ChatGroupLabelPopWindow(activity, "t1", () -> dismissed[0]++);
        pop.setText("Label your group");
        assertEquals("Label your group", ((TextView) ((ViewGroup) pop.getContentView()).getChildAt(2)).getText().toString());
        pop.show(activity, anchor);
        assertTrue(pop.isShowing());
        ((ViewGroup) pop.getContentView()).getChildAt(1).performClick();
        assertFalse(pop.isShowing());
        assertEquals(1, dismissed[0]);
        assertEquals(NormalTeamInfoActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());

        ChatGroupLabelPopWindow noTeam = new ChatGroupLabelPopWindow(activity, null, null);
        noTeam.show(activity, anchor);
        ((ViewGroup) noTeam.getContentView()).getChildAt(1).performClick();
        assertFalse(noTeam.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}

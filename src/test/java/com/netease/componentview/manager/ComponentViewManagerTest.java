package com.netease.componentview.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.netease.componentview.annotion.ComponentView;
import com.netease.componentview.annotion.ComponentViewData;
import com.netease.componentview.base.ActivityWrapper;
import com.netease.componentview.constant.AndroidLifeCycle;
import com.netease.componentview.constant.ExecuteCondition;
import com.netease.componentview.constant.ExecutePeriod;
import com.netease.componentview.constant.ExecutePeriodType;
import com.netease.componentview.base.IComponentView;
import com.netease.componentview.template.OnceComponentView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ComponentViewManagerTest {

    static final List<String> RUNS = new ArrayList<>();
    static ActivityWrapper lastWrapper;

    public static class HighTip extends IComponentView<View, String> {
        @Override public int viewId() { return 0; }
        @Override public ExecuteCondition condition() { return new ExecuteCondition.ExecuteConditionNone(); }
        @Override public ExecutePeriod period() { return new ExecutePeriod(ExecutePeriodType.ALWAYS); }
        @Override public int priority() { return 2; }
        @Override public void release(ActivityWrapper activityWrapper) { RUNS.add("release high"); }
        @Override public void onExecute(ActivityWrapper w, AndroidLifeCycle lc, View target, String data) {
            lastWrapper = w;
            RUNS.add("high " + lc + " " + data);
        }
    }

    public static class LowTip extends OnceComponentView<View, String> {
        @Override public int viewId() { return 0; }
        @Override public int priority() { return 1; }
        @Override public void onExecute(ActivityWrapper w, AndroidLifeCycle lc, View target, String data) {
            RUNS.add("low " + data);
            finish(w, true);
        }
    }

    @ComponentView(viewClass = {LowTip.class, HighTip.class})
    public static class Page extends Activity {
        @ComponentViewData(HighTip.class)
        private String title = "hello";
    }

    @Before
    public void setUp() {
        RUNS.clear();
        ComponentViewManager.register((Application) RuntimeEnvironment.getApplication());
    }

    @Test
    public void viewsRunByPriorityOneAtATimeAndReleaseOnDestroy() {
        org.robolectric.android.controller.ActivityController<Page> page = Robolectric.buildActivity(Page.class).setup();
        assertEquals(List.of("high ON_RESUME hello"), RUNS);

        ComponentViewManager.onViewFinish(lastWrapper, 2);
        assertEquals(List.of("high ON_RESUME hello", "low null"), RUNS);

        page.pause().resume().destroy();
        assertEquals("release high", RUNS.get(RUNS.size() - 1));
        assertEquals(3, RUNS.size());
    }

    @Test
    public void viewFinishedForeverDoesNotRunAgain() {
        Robolectric.buildActivity(Page.class).setup();
        ComponentViewManager.onViewFinish(lastWrapper, 2);
        RUNS.clear();

        Robolectric.buildActivity(Page.class).setup();
        ComponentViewManager.onViewFinish(lastWrapper, 2);
        assertEquals(List.of("high ON_RESUME hello"), RUNS);
    }

    @Test
    public void weeklyViewRunsAgainLateInTheSameYear() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(2025, Calendar.JANUARY, 2, 12, 0, 0);
        long shown = calendar.getTimeInMillis();
        // 30 December 2025 falls in week 1 of 2026, the same week number as 2 January 2025.
        calendar.set(2025, Calendar.DECEMBER, 30, 12, 0, 0);
        ExecutePeriod weekly = new ExecutePeriod(ExecutePeriodType.WEEK);
        weekly.onExecuted("weekly", shown);
        assertTrue(weekly.isExecutable("weekly", calendar.getTimeInMillis()));
    }

    @Test
    public void callComponentViewRunsViewOfThatClassNow() {
        Page activity = Robolectric.buildActivity(Page.class).create().get();
        ComponentViewManager.callComponentView(activity, HighTip.class);
        assertEquals(List.of("high UNDEFINE hello"), RUNS);
    }
}

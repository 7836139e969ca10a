package com.netease.gl.compfeed.immerseVideo.incentiveTask.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;

import com.netease.gl.compfeed.immerseVideo.incentiveTask.CirclingState;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.CountingTimingState;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.Incentive30TaskState;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskData;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.NewUserGuideState;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.event.ShowIncentiveTaskBubbleEvent;
import com.netease.gl.service.base.model.currency.CurrencyInfo;
import com.netease.gl.serviceact.bean.act.incentive.IncentiveTaskInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The task entry on the video pages: a view scrolled out of the window and back still runs its
 * delayed bubble steps.
 */
@RunWith(RobolectricTestRunner.class)
public class IncentiveTaskEntryViewTest {

    public final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onEvent(ShowIncentiveTaskBubbleEvent.TimingEnd event) {
        events.add(event);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void delayedBubbleStillRunsAfterTheViewWasDetachedOnce() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        IncentiveTaskEntryView view = new IncentiveTaskEntryView(activity);
        root.addView(view);
        root.removeView(view);
        root.addView(view);
        EventBus.getDefault().register(this);

        IncentiveTaskData data = new IncentiveTaskData("square",
                new IncentiveTaskInfo(null, Collections.emptyList(), null), new CurrencyInfo(), null, null,
                IncentiveTaskEntryView.TaskEntryVersion.V2, CountingTimingState.TimingEnd, CirclingState.Default,
                NewUserGuideState.Default, 0L, 0L, 0L, 0, 0, false, Incentive30TaskState.Default);
        view.bindActInfo(activity, data);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals(1, events.size());
    }
}

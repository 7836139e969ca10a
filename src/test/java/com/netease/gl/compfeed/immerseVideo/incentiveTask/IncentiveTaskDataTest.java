package com.netease.gl.compfeed.immerseVideo.incentiveTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.netease.gl.compfeed.immerseVideo.incentiveTask.view.IncentiveTaskEntryView;
import com.netease.gl.service.base.model.currency.CurrencyInfo;
import com.netease.gl.serviceact.bean.act.incentive.IncentiveTask;
import com.netease.gl.serviceact.bean.act.incentive.IncentiveTaskInfo;
import com.netease.gl.serviceact.bean.act.incentive.StepStatus;
import com.netease.gl.serviceact.bean.act.incentive.UserStatus;

import org.junit.Test;

import java.util.Arrays;

/**
 * Which video task IncentiveTaskExecutor runs (startTiming / updateCountingTimingState / updateCirclingState
 * ask IncentiveTaskData): the counting task first, then the timing task, and on the V2 widget the circling
 * task only when neither is left; a risk user does none.
 */
public class IncentiveTaskDataTest {

    private static IncentiveTask task(IncentiveTask.Type type, int order, int progress, int watchTime,
                                      boolean todayFinish, int... steps) {
        StepStatus[] s = new StepStatus[steps.length];
        for (int i = 0; i < steps.length; i++) {
            s[i] = new StepStatus(steps[i], 10, StepStatus.Status.INCOMPLETE.name(), 0);
        }
        UserStatus status = new UserStatus(0L, todayFinish, progress, 100, watchTime, Arrays.asList(s), null);
        return new IncentiveTask("t" + order, type.name(), null, order, 0, 0, null, null, null, null, null, status, false);
    }

    private static IncentiveTaskData data(boolean risk, IncentiveTask... tasks) {
        return new IncentiveTaskData("square", new IncentiveTaskInfo(null, Arrays.asList(tasks), null),
                new CurrencyInfo(), null, null, IncentiveTaskEntryView.TaskEntryVersion.V2,
                CountingTimingState.Default, CirclingState.Default, NewUserGuideState.Default,
                0L, 0L, 0L, 0, 0, risk, Incentive30TaskState.Default);
    }

    @Test
    public void countingComesBeforeTimingAndCircling() {
        IncentiveTask counting = task(IncentiveTask.Type.VIDEO_WATCH_COUNT, 1, 2, 0, false, 3, 5);
        IncentiveTask timing = task(IncentiveTask.Type.VIDEO_FIXED_DURATION, 2, 0, 30, false, 60, 120);
        IncentiveTask circling = task(IncentiveTask.Type.VIDEO_CUMULATIVE_DURATION, 3, 0, 0, false);
        IncentiveTaskData data = data(false, circling, timing, counting);

        assertTrue(data.canDoCountingTask());
        assertFalse(data.canDoTimingTask());
        assertFalse(data.canDoCirclingTask(false));
        assertTrue(data.canDoCirclingTask(true));

        // The counting task has reached its last step: the timing task is next, 60 - 30 seconds to go.
        counting.getUserStatuses().setProgress(5);
        assertFalse(data.canDoCountingTask());
        assertTrue(data.canDoTimingTask());
        assertEquals(30, data.getNextTimingStepTodo());
        assertFalse(data.canDoCirclingTask(false));

        // Timing done for today: only circling is left.
        timing.getUserStatuses().setTodayFinish(true);
        assertFalse(data.canDoTimingTask());
        assertTrue(data.canDoCirclingTask(false));
        assertTrue(data.canDoVideoTask());
    }

    @Test
    public void riskUserDoesNoTask() {
        IncentiveTaskData data = data(true,
                task(IncentiveTask.Type.VIDEO_WATCH_COUNT, 1, 0, 0, false, 3),
                task(IncentiveTask.Type.VIDEO_FIXED_DURATION, 2, 0, 0, false, 60),
                task(IncentiveTask.Type.VIDEO_CUMULATIVE_DURATION, 3, 0, 0, false));
        assertFalse(data.canDoCountingTask());
        assertFalse(data.canDoTimingTask());
        assertFalse(data.canDoCirclingTask(true));
        assertFalse(data.canDoVideoTask());
    }
}

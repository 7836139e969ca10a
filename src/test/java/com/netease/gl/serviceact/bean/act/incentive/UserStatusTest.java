package com.netease.gl.serviceact.bean.act.incentive;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/**
 * The step rules of the video incentive task: IncentiveTaskExecutor asks for the next step to apply,
 * and each answered progress marks the reached step complete.
 */
public class UserStatusTest {

    @Test
    public void nextStepIsTheLowestAboveProgressAndReachingItCompletesIt() {
        StepStatus first = new StepStatus(1, 100, StepStatus.Status.COMPLETE.name(), 0);
        StepStatus second = new StepStatus(2, 200, StepStatus.Status.INCOMPLETE.name(), 0);
        StepStatus third = new StepStatus(3, 300, StepStatus.Status.INCOMPLETE.name(), 0);
        List<StepStatus> steps = Arrays.asList(third, first, second);
        UserStatus status = new UserStatus(0L, false, 1, 0, 0, steps, null);

        assertEquals(2, status.getNextStepToApply());
        assertEquals(600, status.getRewardTotal());

        status.updateProgressAndStepStatus(2);
        assertEquals(2, status.getProgress());
        assertEquals(StepStatus.Status.COMPLETE.name(), second.getStatus());
        assertEquals(StepStatus.Status.INCOMPLETE.name(), third.getStatus());
        assertEquals(3, status.getNextStepToApply());

        status.updateProgressAndStepStatus(3);
        assertEquals(StepStatus.Status.COMPLETE.name(), third.getStatus());
        assertEquals(0, status.getNextStepToApply());
    }
}

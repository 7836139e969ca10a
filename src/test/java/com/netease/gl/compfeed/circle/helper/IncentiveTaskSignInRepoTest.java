package com.netease.gl.compfeed.circle.helper;

import com.netease.gl.serviceact.bean.act.incentive.IncentiveTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The sign-in task is kept for one square; moving to another square must not hand out the old square's task. */
@RunWith(RobolectricTestRunner.class)
public class IncentiveTaskSignInRepoTest {

    @Test
    public void theNextSquareDoesNotGetThePreviousSquaresTask() {
        IncentiveTaskSignInRepo repo = IncentiveTaskSignInRepo.INSTANCE;
        repo.observeIncentiveTask("a");
        repo.updateIncentiveTask("a", IncentiveTask.Companion.createEmpty());
        // the sign-in info of square b is asked for first, then its task
        repo.observeSquareSignInfo("b");
        repo.observeIncentiveTask("b").test().assertNoValues();
    }
}

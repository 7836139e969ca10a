package com.netease.gl.service.environment;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.netease.gl.service.sdk.environment.bean.ReviewShowResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GLEnvManagerTest {

    // A nickname that the review service gives no answer for passes, and the block report reads an empty answer.
    @Test
    public void aNicknameWithNoReviewAnswerPasses() {
        ReviewShowResult result = GLEnvManager.reviewNicknameBlock("nick", "page");
        assertTrue(result.isReviewOk);
    }
}

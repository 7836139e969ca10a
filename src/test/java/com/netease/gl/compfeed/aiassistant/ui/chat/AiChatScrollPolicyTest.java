package com.netease.gl.compfeed.aiassistant.ui.chat;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AiChatScrollPolicyTest {

    /** A streaming answer is followed while the list follows and has content below; a user pause stops it. */
    @Test
    public void autoScrollsOnlyWhileFollowing() {
        AiChatScrollPolicy policy = AiChatScrollPolicy.INSTANCE;
        assertTrue(policy.shouldAutoScroll(AiChatScrollPolicy.Intent.FOLLOW_UNTIL_OVERFLOW, true));
        assertTrue(policy.shouldAutoScroll(AiChatScrollPolicy.Intent.FOLLOW_UNTIL_USER_TOUCH, true));
        assertFalse(policy.shouldAutoScroll(AiChatScrollPolicy.Intent.FOLLOW_UNTIL_OVERFLOW, false));
        assertFalse(policy.shouldAutoScroll(AiChatScrollPolicy.Intent.PAUSED_BY_USER, true));
    }
}

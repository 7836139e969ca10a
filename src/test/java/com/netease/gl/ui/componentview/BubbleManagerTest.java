package com.netease.gl.ui.componentview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;

public class BubbleManagerTest {

    @After
    public void tearDown() {
        BubbleManager.clear();
        HomeTabTipHelper.setTabTipShow(false);
    }

    @Test
    public void timedOutTabKeepsItsDotUntilSeenOrRemoved() {
        BubbleManager.markTimedOut("square");
        BubbleManager.markTimedOut("game");
        BubbleManager.markTimedOut("");
        assertEquals(2, BubbleManager.getTimeoutTabIds().size());

        BubbleManager.markTabSeen("square");
        assertEquals(Collections.singleton("game"), BubbleManager.getTimeoutTabIds());

        // A tab that left the bar loses its record.
        BubbleManager.resetTabs(Arrays.asList("square", "message"));
        assertTrue(BubbleManager.getTimeoutTabIds().isEmpty());
    }

    @Test
    public void noNewBubbleWhileATabTipShows() {
        assertTrue(BubbleManager.canShowBubble());
        HomeTabTipHelper.setTabTipShow(true);
        assertFalse(BubbleManager.canShowBubble());
        assertFalse(BubbleManager.isIdle());
    }
}

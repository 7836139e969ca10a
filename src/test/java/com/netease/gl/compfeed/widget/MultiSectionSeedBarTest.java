package com.netease.gl.compfeed.widget;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MultiSectionSeedBarTest {

    @Test
    public void shorteningTheLastTakeOfAFullTrackLetsTheSeekReachTheNewEnd() {
        MultiSectionSeedBar bar = new MultiSectionSeedBar(RuntimeEnvironment.getApplication());
        bar.setData(new ArrayList<>(Arrays.asList(60, 70)));

        bar.setLastDate(false, 30);
        bar.setSeekPercent(0.9f);

        assertEquals(0.9f, bar.getSeekPercent(), 0.0001f);
    }
}

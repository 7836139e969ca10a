package com.netease.gl.compfeed.remote.l22;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/**
 * The rank that the L22 widgets and the set-target screen show for a score: the highest rank whose
 * threshold the score reaches, none below the lowest.
 */
public class L22RankInfoTest {

    @Test
    public void aScoreGetsTheHighestRankItReaches() {
        List<L22RankInfo> ranks = Arrays.asList(
                new L22RankInfo("silver", null, 100),
                new L22RankInfo("bronze", null, 0),
                new L22RankInfo("gold", null, 200));

        assertEquals("silver", L22RankInfo.getRank(ranks, 150).getName());
        assertEquals("gold", L22RankInfo.getRank(ranks, 200).getName());
        assertNull(L22RankInfo.getRank(ranks, -1));
    }
}

package com.netease.gl.compfeed.creation.catalog.trending.view;

import static org.junit.Assert.assertArrayEquals;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;

import com.netease.gl.compfeed.creation.catalog.trending.model.ScoreCommentTagType;
import com.netease.gl.compfeed.creation.catalog.trending.model.TrendingTag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * The selected chip's gradient of a score page's tag row (SquareScoreDetailFragment passes the theme's first
 * and last colour).
 */
@RunWith(RobolectricTestRunner.class)
public class ScoreTagScrollBarTest {

    @Test
    public void missingEndColorKeepsTheCurrentEnd() {
        ScoreTagScrollBar bar = new ScoreTagScrollBar(RuntimeEnvironment.getApplication());
        bar.setTags(Collections.singletonList(new TrendingTag("1", "画风", ScoreCommentTagType.LABEL, null)));
        bar.setSelectedTag("1");
        bar.setThemeColors("#112233", "#445566");
        bar.setThemeColors("#778899", null);
        GradientDrawable chip = (GradientDrawable) ((ViewGroup) bar.getChildAt(0)).getChildAt(0).getBackground();
        assertArrayEquals(new int[]{Color.parseColor("#778899"), Color.parseColor("#445566")}, chip.getColors());
    }
}

package com.netease.gl.compfeed.search.helper;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import com.netease.gl.app.GLApplication;
import com.netease.gl.app.ShadowMMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/**
 * The search screen's history (SearchFeedUserHintFragment adds and deletes, SearchHistoryRecommendUserTopicAdapter
 * shows it): newest first, a repeated word moves to the top, at most 15 words, and a deleted word is gone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GLApplication.class, shadows = ShadowMMKV.class)
public class SearchHistoryPreferencesTest {

    @Test
    public void keepsNewestFirstWithoutRepeatsUpToFifteen() {
        SearchHistoryPreferences prefs = SearchHistoryPreferences.getSharedPreference(RuntimeEnvironment.getApplication());
        prefs.addSearchHistory("sq", "a");
        prefs.addSearchHistory("sq", "b");
        prefs.addSearchHistory("sq", "a");
        prefs.addSearchHistory("sq", "");
        assertEquals(Arrays.asList("a", "b"), prefs.getSearchHistory("sq"));

        for (int i = 0; i < 20; i++) {
            prefs.addSearchHistory("sq", "w" + i);
        }
        List<String> history = prefs.getSearchHistory("sq");
        assertEquals(15, history.size());
        assertEquals("w19", history.get(0));
        assertEquals("w5", history.get(14));

        prefs.deleteSearchHistory("sq", "w19");
        assertEquals("w18", prefs.getSearchHistory("sq").get(0));
        assertEquals(14, prefs.getSearchHistory("sq").size());
    }
}

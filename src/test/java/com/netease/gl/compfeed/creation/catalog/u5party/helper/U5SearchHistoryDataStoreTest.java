package com.netease.gl.compfeed.creation.catalog.u5party.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.netease.gl.app.GLApplication;
import com.netease.gl.app.ShadowMMKV;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The U5 map search's history (U5SearchHintFragment adds a searched word, U5SearchHintAdapter shows and clears
 * the list): newest first, a repeated word moves to the top, at most 7 words, and clear empties it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GLApplication.class, shadows = ShadowMMKV.class)
public class U5SearchHistoryDataStoreTest {

    @Test
    public void historyKeepsNewestSevenAndClears() {
        U5SearchHistoryDataStore store = U5SearchHistoryDataStore.Companion.getSharedPreference();
        store.clearAllSearchHistory();

        store.addSearchHistory("a");
        store.addSearchHistory("b");
        store.addSearchHistory("");
        store.addSearchHistory("a");
        assertEquals(Arrays.asList("a", "b"), store.getSearchHistory());

        for (String w : new String[]{"c", "d", "e", "f", "g", "h"}) {
            store.addSearchHistory(w);
        }
        List<String> history = store.getSearchHistory();
        assertEquals(Arrays.asList("h", "g", "f", "e", "d", "c", "a"), history);

        store.clearAllSearchHistory();
        assertTrue(store.getSearchHistory().isEmpty());
    }
}

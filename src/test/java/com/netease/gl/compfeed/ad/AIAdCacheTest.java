package com.netease.gl.compfeed.ad;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.netease.gl.app.GLApplication;
import com.netease.gl.app.ShadowMMKV;
import com.netease.gl.servicenet.http.ServerTimeManager;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The AI ad's cool-down (GameDetailViewModel asks canShowAd, the ad holders and the dialog queue record a
 * showing): a shown ad stays closed for its cool-down days, except on the same day when today is excluded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GLApplication.class, shadows = ShadowMMKV.class)
public class AIAdCacheTest {

    private static void setServerDiff(long diff) throws Exception {
        Field f = ServerTimeManager.class.getDeclaredField("serverDiff");
        f.setAccessible(true);
        f.setLong(ServerTimeManager.INSTANCE, diff);
    }

    @Test
    public void shownAdWaitsOutItsCoolDown() throws Exception {
        AIAdCache cache = AIAdCache.INSTANCE;
        assertTrue(cache.canShowAd("sq1", "scene", 3, false));

        cache.recordShowTime("sq1", "scene");
        assertFalse(cache.canShowAd("sq1", "scene", 3, false));
        assertTrue(cache.canShowAd("sq1", "scene", 3, true));
        assertTrue(cache.canShowAd("sq2", "scene", 3, false));

        try {
            setServerDiff(3L * 24 * 60 * 60 * 1000 + 1000);
            assertTrue(cache.canShowAd("sq1", "scene", 0, false));
            assertFalse(cache.canShowAd("sq1", "scene", 4, false));
        } finally {
            setServerDiff(0);
        }
    }
}

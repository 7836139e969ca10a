package com.netease.gl.compfeed.strategy;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.netease.gl.app.GLApplication;
import com.netease.gl.app.ShadowMMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The home tab strategies' frequency limits (HomeFragment, HomeTabViewHolder, TabStrategyManager): a hit
 * uses up the tab's quota, and the daily total closes every tab once it is reached.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GLApplication.class, shadows = ShadowMMKV.class)
public class TabStrategyStoreTest {

    @Test
    public void hitsUseUpTheTabQuotaThenTheDailyTotal() {
        TabStrategyConfig config = new TabStrategyConfig(2, 1, 1, 1, 2.5);
        TabStrategyStore store = TabStrategyStore.Companion.getOrCreateInstance();

        assertTrue(store.isEligibleForTab("tab_a", config));
        store.recordStrategyHit("tab_a", "s1");
        assertFalse(store.isEligibleForTab("tab_a", config));
        assertTrue(store.isEligibleForTab("tab_b", config));

        store.recordStrategyHit("tab_b", "s2");
        assertFalse(store.isEligibleForTab("tab_c", config));
        assertTrue(store.isEligibleForTab("tab_c", new TabStrategyConfig(3, 1, 1, 1, 2.5)));
    }
}

package com.netease.gl.compfeed.feed.list.sub.circle.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.netease.gl.serviceconfig.config.AppConfigEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

/**
 * The rules of the circle's game distribution bar (createCpsObservable picks the square's default bar,
 * buildMatchTabWarps the bar of each match tab, FeedFragment hides a tab's bar over its exposure limit).
 */
@RunWith(RobolectricTestRunner.class)
public class CircleFeedCpsHelperTest {

    private static final CircleFeedCpsHelper.Companion CPS = CircleFeedCpsHelper.Companion;

    private static AppConfigEntity config(String id, String type, int weight, AppConfigEntity... items) {
        AppConfigEntity c = new AppConfigEntity();
        c.id = id;
        c.type = type;
        c.weight = weight;
        c.setItemList(new ArrayList<>(Arrays.asList(items)));
        return c;
    }

    private static AppConfigEntity tab(String id, AppConfigEntity... items) {
        AppConfigEntity t = config(id, "tab", 0, items);
        t.match = true;
        return t;
    }

    private static AppConfigEntity mapTo(String rootId, int weight) {
        AppConfigEntity m = config(null, CircleFeedCpsHelper.CONFIG_TYPE_REDBOOK_MAP, weight);
        m.value = rootId;
        return m;
    }

    @Test
    public void defaultBarIsTheHeaviestBarConfigThatNoMatchTabMapsTo() {
        String bar = CPS.getParentType();
        AppConfigEntity light = config("a", bar, 5, config("a1", "x", 1));
        AppConfigEntity heavyMapped = config("b", bar, 9, config("b1", "x", 1));
        AppConfigEntity otherType = config("c", "other", 20);
        AppConfigEntity matchTab = tab("t", mapTo("b", 1));

        assertSame(light, CPS.pickHighestWeightConfig(
                Arrays.asList(light, heavyMapped, otherType, matchTab), c -> c.match));
        assertSame(heavyMapped, CPS.pickHighestWeightConfig(
                Arrays.asList(light, heavyMapped, otherType), c -> c.match));
        assertNull(CPS.pickHighestWeightConfig(Collections.singletonList(otherType), c -> c.match));
    }

    @Test
    public void eachMatchTabResolvesToItsHeaviestBarConfig() {
        String bar = CPS.getParentType();
        AppConfigEntity root = config("r1", bar, 1, config("r1a", "x", 1));
        AppConfigEntity emptyRoot = config("r2", bar, 1);
        AppConfigEntity direct = config("d", bar, 4, config("da", "x", 1));
        AppConfigEntity circle = config("circle", "circle", 0,
                root, emptyRoot,
                tab("t1", mapTo("r1", 2)),
                tab("t2", mapTo("r2", 5)),          // maps to a bar with no items: no bar
                tab("t3", mapTo("r1", 1), direct),  // the direct child weighs more
                tab("t4", mapTo("missing", 3)));

        Map<String, AppConfigEntity> tabs = CPS.buildMatchTabMap(circle, c -> c.match);

        assertEquals(Arrays.asList("t1", "t3"), new ArrayList<>(tabs.keySet()));
        assertSame(root, tabs.get("t1"));
        assertSame(direct, tabs.get("t3"));
    }

    @Test
    public void exposureLimitCountsOnlyBothAndExposeAndDiscountsThisSession() {
        // exposeNum 0 stands for a limit of 2
        assertTrue(CPS.isExposeLimitMet(2, "Both", 0, false));
        assertFalse(CPS.isExposeLimitMet(2, "Both", 0, true));
        assertTrue(CPS.isExposeLimitMet(3, "Both", 0, true));
        assertTrue(CPS.isExposeLimitMet(3, "Expose", 3, false));
        assertFalse(CPS.isExposeLimitMet(2, "Expose", 3, false));
        assertFalse(CPS.isExposeLimitMet(99, "Click", 1, false));
        assertFalse(CPS.isExposeLimitMet(99, null, 1, false));
    }
}

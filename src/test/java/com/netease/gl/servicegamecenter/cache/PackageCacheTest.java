package com.netease.gl.servicegamecenter.cache;

import static org.junit.Assert.assertEquals;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.glbase.util.JsonUtil;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

/** The installed-packages cache as InstalledPackagesCache stores and reads it (12 h lifetime, JSON in the config). */
public class PackageCacheTest {
    private static final long H = 60 * 60 * 1000L;
    private static final long LIFE = InstalledPackagesCache.CACHE_DURATION;

    @Test
    public void seenPackagesStayTwelveHoursAndSurviveTheJsonRoundTrip() {
        PackageCache cache = new PackageCache()
                .addPackages(new HashSet<>(Arrays.asList("a.game", "b.game")), 0L)
                .addPackages(Collections.singleton("b.game"), 10 * H);   // b seen again: its time is renewed

        String json = JsonUtil.toJsonString(cache, new TypeToken<PackageCache>() {});
        PackageCache read = JsonUtil.fromJson(json, new TypeToken<PackageCache>() {});

        assertEquals(2, read.getPackages().size());
        assertEquals(new HashSet<>(Arrays.asList("a.game", "b.game")), read.getValidPackages(11 * H, LIFE));
        assertEquals(Collections.singleton("b.game"), read.getValidPackages(12 * H, LIFE));

        PackageCache cleaned = read.removeExpired(12 * H, LIFE);
        assertEquals(Collections.singletonList(new PackageCacheItem("b.game", 10 * H)), cleaned.getPackages());
        assertEquals(Collections.emptySet(), cleaned.getValidPackages(22 * H, LIFE));
    }
}

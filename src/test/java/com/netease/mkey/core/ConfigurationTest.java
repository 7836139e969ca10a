package com.netease.mkey.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.netease.gl.mkey.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The key's server configuration as MessengerService reads it (jsonLoads, then getCompat): the
 * query intervals and quiet hours, and the whitelists that the web handlers check a page against.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigurationTest {

    private static final String JSON = "{"
            + "\"query\":{\"config\":{\"interval\":300,\"quiet\":[[\"22:00\",\"8:00\"],[\"9:00\"]]},"
            + "\"msg\":{\"interval\":60}},"
            + "\"alarm_api\":{\"url_whitelists\":[\"https://event\\\\.example/.*\",\"(\",null]},"
            + "\"app_api\":{\"whitelist\":[{\"sites\":[\"https://a\\\\.example/.*\"],\"pkgs\":[\"com\\\\.game\\\\..*\"]},"
            + "{\"sites\":[\"https://b\\\\.example/.*\"],\"pkgs\":[\"com\\\\.other\"]}]}"
            + "}";

    @Test
    public void serverConfigurationIsCheckedSectionBySection() {
        DataStructure.Configuration c = Utils.jsonLoads(JSON, DataStructure.Configuration.class).getCompat();

        // an interval of 60 s or less drops that section only
        assertNull(c.query.msg);
        assertEquals(300_000L, c.query.config.intervalMillis);
        // only well-formed [start, end] pairs become quiet slots: 22:00 to 8:00, in seconds
        assertEquals(1, c.query.config.quiet.size());
        assertEquals(22 * 3600L, c.query.config.quiet.get(0).startTime);
        assertEquals(8 * 3600L, c.query.config.quiet.get(0).endTime);

        // the alarm handler's gate: whole-URL matches only; a pattern that doesn't compile is dropped
        assertEquals(1, c.webApiAlarm.callerUrlPatternWhitelist.size());
        assertTrue(c.webApiAlarm.check("https://event.example/reminder?id=1"));
        assertFalse(c.webApiAlarm.check("https://evil.example/?u=https://event.example/"));
        assertFalse(DataStructure.Configuration.EventAlarmApiConfig.getDefault().check("https://event.example/"));

        // the package handler's gate: site and package must match within one whitelist entry
        assertTrue(c.webApiApps.check("https://a.example/page", "com.game.one"));
        assertFalse(c.webApiApps.check("https://a.example/page", "com.other"));
        assertTrue(c.webApiApps.check("https://b.example/", "com.other"));
        assertFalse(c.webApiApps.check("https://c.example/", "com.game.one"));
    }
}

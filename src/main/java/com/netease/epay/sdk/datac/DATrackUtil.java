package com.netease.epay.sdk.datac;

import com.netease.epay.sdk.base.datacoll.DataCollect;
import com.netease.epay.sdk.base.datacoll.DataPointWrapper;

import java.util.HashMap;
import java.util.Map;

/**
 * Collects the SDK's plain events (an event id, its category and label, and attributes).
 */
public final class DATrackUtil {
    /** Collection on or off for the whole SDK. */
    public static boolean enableLoghub = true;

    private DATrackUtil() {
    }

    public static void trackEvent(String eventId, String category, String label, Map<String, String> attrs) {
        DataCollect.append(new DataPointWrapper().eventId(eventId).category(category).label(label).attrs(attrs).build());
    }

    /** A server answer that suggested the user another way (its code and description). */
    public static void trackSuggestActionOccur(String eventId, String code, String desc) {
        Map<String, String> attrs = new HashMap<>();
        attrs.put("code", code);
        attrs.put("desc", desc);
        trackEvent(eventId, "suggestAction", null, attrs);
    }
}

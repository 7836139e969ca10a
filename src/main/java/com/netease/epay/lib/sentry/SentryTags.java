package com.netease.epay.lib.sentry;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Tags of an event or transaction: short text values the server indexes.
 */
public class SentryTags extends HashMap<String, String> {

    /** Each key of the object, its value as text; a null object gives no tags. */
    public static SentryTags from(JSONObject json) {
        SentryTags tags = new SentryTags();
        if (json != null) {
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = json.opt(key);
                tags.put(key, value == null || value == JSONObject.NULL ? null : String.valueOf(value));
            }
        }
        return tags;
    }

    public void merge(SentryTags other) {
        if (other != null) {
            putAll(other);
        }
    }
}

/*
 * Stand-in for Walle's channel reader (the APK channel writer/reader, not served by Maven Central): the
 * channel is the "channel" field of the JSON that Walle writes under id 0x71777777 in the APK Signing
 * Block of the installed APK; null when there is none.
 */
package com.meituan.android.walle;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class WalleChannelReader {

    /** The id Walle stores its channel JSON under. */
    public static final int CHANNEL_BLOCK_ID = 0x71777777;

    private WalleChannelReader() {
    }

    public static String getChannel(Context context) {
        Map<String, String> params = getChannelParams(context);
        return params == null ? null : params.get("channel");
    }

    /** Every key of that JSON (the channel and the extra info written with it); null when there is none. */
    public static Map<String, String> getChannelParams(Context context) {
        if (context == null || context.getApplicationInfo() == null || context.getApplicationInfo().sourceDir == null) {
            return null;
        }
        String json = PayloadReader.getString(new File(context.getApplicationInfo().sourceDir), CHANNEL_BLOCK_ID);
        if (json == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            Map<String, String> params = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                params.put(key, object.optString(key));
            }
            return params;
        } catch (JSONException e) {
            return null;
        }
    }
}

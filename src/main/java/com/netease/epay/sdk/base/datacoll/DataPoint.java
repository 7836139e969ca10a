package com.netease.epay.sdk.base.datacoll;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * One collected event: the fixed device and app values, its category, id and label, the user,
 * and its own attributes. Kept on disk (serialised) until it is sent.
 */
public class DataPoint implements Serializable {
    private static final long serialVersionUID = 1L;

    public Map<String, String> constants;
    public String category;
    public String eventId;
    public String label;
    public String userId;
    public final Map<String, String> attributes = new HashMap<>();
    public final long time = System.currentTimeMillis();

    public JSONObject toJson() {
        try {
            return new JSONObject(new Gson().toJson(this));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}

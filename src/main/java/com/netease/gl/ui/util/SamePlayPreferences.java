/*
 * Keeps a list of JSON records in the game-config block cache of Sdks.serviceCacheSdk, saved as
 * one Gson-serialized array under a single key produced by Util.d. Each public edit reads the
 * whole list with getSamePlay, changes it in memory and writes it back through setSamePlay. On
 * every write, only records whose timestamp falls on the current day are kept, so older records
 * drop out the next time anything is saved. One lazily created instance holds the Gson used for
 * both reading and writing.
 */
package com.netease.gl.ui.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.netease.gl.app.Sdks;
import com.netease.gl.service.base.util.sys.TimeUtil;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SamePlayPreferences {
    public static final String ROLE_ID="role_id";
    public static final String RECENT_ROLE_ID="recent_role_id";
    public static final String RECENT_TIME="recent_time";

    public static final String RECENT_DTS="recent_dts";
    public static final String SHOW_RED_POINT="show_red_point";
    public static final String SHOW_NEW_MESSAGE="show_new_message";

    private static final String SAME_PLAY_KEY = "same_play_key";
    private static SamePlayPreferences instance = null;

    private Gson mGson;
    private SamePlayPreferences(Context context) {
        mGson=new Gson();
    }

    /**
     * Creates the shared instance on the first call and reuses it afterwards; the constructor does
     * not keep the context.
     */
    public static SamePlayPreferences getSharedPreference(Context context) {
        if (instance == null) {
            instance = new SamePlayPreferences(context);
        }
        return instance;
    }


    private boolean putString(String key, String value) {
        Sdks.serviceCacheSdk.getGameConfig().putBlock(key, value);
        // Success is reported without checking the cache write.
        return true;
    }

    private String getString(String key, String defaultValue) {
        return Sdks.serviceCacheSdk.getGameConfig().getStringBlock(key, defaultValue);
    }

    /**
     * Moves a record to the front of the list. The first stored record whose field under the
     * Util.d key string-equals the new record's field is removed, and the new record is then
     * inserted at index 0, so the list stays most-recent-first. Example: with [A, B, C] where B
     * matches, the result is [new, A, C].
     */
    public void addSamePlay(JSONObject jsonObject) {
        String key = Util.d("");
        if (TextUtils.isEmpty(jsonObject.toString())) return;
        List<JSONObject> list = getSamePlay();
        if (list != null) {
            try {
                int index=-1;
                for (int i=0;i<list.size();i++) {
                    if (TextUtils.equals(list.get(i).getString(key),
                            jsonObject.getString(key))) {
                        index=i;
                        break;
                    }
                }
                if (index>=0) {
                    list.remove(list.get(index));
                    list.add(0,jsonObject);
                }else list.add(0, jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        setSamePlay(list);
    }

    public void clearAllSamePlay() {
        putString(Util.d(""), "");
    }

    public void deleteSamePlay(JSONObject jsonObject) {
        if (TextUtils.isEmpty(jsonObject.toString())) return;
        List<JSONObject> list = getSamePlay();
        Iterator<JSONObject> iter = list.iterator();
        while(iter.hasNext()){
            JSONObject next=iter.next();
            if (next.equals(jsonObject)) iter.remove();
        }
        setSamePlay(list);
    }

    public List<JSONObject> getSamePlay() {
        List<JSONObject> list = new ArrayList<JSONObject>();
        // A missing or empty stored string, or one that Gson cannot parse, yields an empty list
        // rather than null.
        String jsonString = getString(Util.d(""), "");
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONObject[] array = mGson.fromJson(jsonString, JSONObject[].class);
                for (JSONObject jsonObject : array) {
                    list.add(jsonObject);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    private void setSamePlay(List<JSONObject> list) {
        if (list == null) return;
        // An empty list clears the stored block instead of writing an empty array.
        if (list.size() == 0) {
            clearAllSamePlay();
        } else {
            // Only entries from the current day are stored
            List<JSONObject> deleteList = new ArrayList<>();
            try {
                for (JSONObject jsonObject : list) {
                    // Each record needs a long timestamp under the Util.d key. A record without
                    // one throws and ends the loop, so records after it are not kept.
                    if (TimeUtil.isSameDay(System.currentTimeMillis(), jsonObject.getLong(Util.d("")))) {
                        deleteList.add(jsonObject);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            putString(Util.d(""), mGson.toJson(deleteList));
        }
    }
}

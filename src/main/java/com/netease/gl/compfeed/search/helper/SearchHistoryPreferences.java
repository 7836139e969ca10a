/*
 * Keeps a per-key list of recent search keywords, newest first, as a JSON string array in the feed
 * config of Sdks.serviceCacheSdk. Add and delete read the list, change it, and write it back
 * through setSearchHistory, which caps it at 15 entries. Add, delete and clear each post a
 * SearchHistoryUpdateEvent after writing. Reads parse the JSON and drop empty or blank entries.
 * One lazily created instance holds the Gson. The static supportSquare flag decides whether the
 * caller's key becomes part of the storage key.
 */
package com.netease.gl.compfeed.search.helper;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.search.event.SearchHistoryUpdateEvent;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SearchHistoryPreferences {
    private Gson mGson;
    private final static String HISTORY_KEY = "history_key";

    private static SearchHistoryPreferences instance;

    // 是否支持Square模式. 因此要否支持Square Key
    private static boolean supportSquare = false;

    private SearchHistoryPreferences(Context context) {
        mGson = new Gson();
    }

    /**
     * Static, so it changes the storage key for the shared instance and for every later call; set
     * it before reading or writing so both use the same key.
     */
    public static void setSupportSquare(boolean supportSquare) {
        SearchHistoryPreferences.supportSquare = supportSquare;
    }

    /**
     * With supportSquare off, or with an empty key, every caller shares one storage key. The
     * caller's key is appended after the Util.d result only when supportSquare is on and the key
     * is non-empty.
     */
    private String getHistoryKey(String key) {
        if (!TextUtils.isEmpty(key) && supportSquare) {
            return Util.d("") + key;
        }
        return Util.d("");
    }

    /**
     * Creates the single instance on the first call and returns it afterwards. The constructor
     * does not store the Context.
     */
    public static SearchHistoryPreferences getSharedPreference(Context context) {
        if (instance == null) {
             instance = new SearchHistoryPreferences(context);
        }
        return instance;
    }

    private String getString(String key, String defValue) {
        return Sdks.serviceCacheSdk.getFeedConfig().getStringBlock(key, defValue);
    }

    /**
     * Always reports true, whatever the block store does with the value.
     */
    private boolean putString(String key, String value) {
        Sdks.serviceCacheSdk.getFeedConfig().putBlock(key, value);
        return true;
    }

    /**
     * A null list is ignored. An empty list clears the stored value, which also posts an update
     * event. A longer list is cut to its first 15 entries before being written as JSON; for
     * example, 17 keywords keep indexes 0 to 14, the newest ones, because add puts new words at
     * the front.
     */
    private void setSearchHistory(String key, List<String> str) {
        if (str == null) {
            return ;
        }
        if (str.size() == 0) {
            clearAllSearchHistory(key);
            return;
        }
        int size = 15;
        if (str.size() > 15) {
            str = str.subList(0, size);
        }
        String history = mGson.toJson(str);
        putString(getHistoryKey(key), history);
    }

    /**
     * Inserts the keyword at the front, or moves it there, so the list stays newest first with one
     * copy of it. For example, [a, b, c] plus b gives [b, a, c], and [a, b, c] plus d gives [d, a,
     * b, c].
     */
    public void addSearchHistory(String key, String keyword) {
        // Empty or blank keywords return before any read, write or event.
        if (TextUtils.isEmpty(keyword) || isBlank(keyword)) {
            return ;
        }
        List<String> strings = getSearchHistory(key);
        boolean contains = false;
        if (strings != null) {
            for (String history : strings) {
                if (history.equals(keyword)) {
                    contains = true;
                    break;
                }
            }
        }
        if (strings != null) {
            if (!contains) {
                strings.add(0, keyword);
            } else {
                // remove(Object) drops the first equal entry, and re-adding it at index 0 moves it
                // to the front instead of duplicating it.
                strings.remove(keyword);
                strings.add(0, keyword);
            }
        }
        setSearchHistory(key, strings);
        EventbusUtil.post(new SearchHistoryUpdateEvent());
    }

    /**
     * Writes an empty value instead of removing the entry; getSearchHistory's isEmpty check reads
     * that back as no history.
     */
    public void clearAllSearchHistory(String key) {
        putString(getHistoryKey(key), "");
        EventbusUtil.post(new SearchHistoryUpdateEvent());
    }

    /**
     * Always returns a new mutable ArrayList. It is empty when nothing is stored or the JSON
     * cannot be parsed. Parse errors are printed and swallowed, so a corrupt value reads as an
     * empty history until it is overwritten.
     */
    public List<String> getSearchHistory(String key) {
        List<String> strings = new ArrayList<>();
        String history = getString(getHistoryKey(key), "");
        if (!TextUtils.isEmpty(history)) {
            try {
                String[] split = mGson.fromJson(history, String[].class);
                for (int i = 0; i < split.length; i++) {
                    // Null, empty and blank stored entries are skipped, so they never reach
                    // callers.
                    if (TextUtils.isEmpty(split[i])) {
                        continue;
                    }
                    if (isBlank(split[i])) {
                        continue;
                    }
                    strings.add(split[i]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return strings;
    }

    /**
     * Removes every entry equal to keyword and then rewrites the list. If that empties the list,
     * setSearchHistory clears the stored value instead. An event is posted even when nothing
     * matched.
     */
    public void deleteSearchHistory(String key, String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return ;
        }
        List<String> strings = getSearchHistory(key);
        Iterator<String> iterator = strings.iterator();
        while (iterator.hasNext()) {
            String next = iterator.next();
            if (next.equals(keyword)) {
                iterator.remove();
            }
        }
        setSearchHistory(key, strings);
        EventbusUtil.post(new SearchHistoryUpdateEvent());
    }

    /**
     * Null counts as blank. Otherwise the word is blank when removing every occurrence of the
     * Util.d result leaves nothing.
     */
    public boolean isBlank(String keyword) {
        if (keyword == null) {
            return true;
        }
        if (keyword.replace(Util.d(""), "").isEmpty()) {
            return true;
        }
        return false;
    }
}

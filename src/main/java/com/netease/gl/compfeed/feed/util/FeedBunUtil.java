/*
 * Loads a JSON object of string pairs once into a lazily created singleton and answers lookups in
 * both directions: from a JSON key to its value and from a value back to its key. getInstance
 * builds the instance on the first call, and the constructor fills both maps and a fixed set of
 * default square names. getBunStr and getTag read the maps through getInstance rather than through
 * the receiver, so every caller sees the maps from the first construction. Each method that starts
 * with PatchProxy.proxy returns the patch result instead whenever that result reports isSupported.
 */
package com.netease.gl.compfeed.feed.util;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.service.base.util.AssertUtils;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class FeedBunUtil {

    private static final String TAG = "FeedBunUtil";
    private static final String BUN_FEED_TAG_MAP_PATH = "main/bun_feed_tag_map.json";
    public static ChangeQuickRedirect changeQuickRedirect;
    private static FeedBunUtil sInstance;
    private Set<String> defaultBunSquare = null;
    private Map<String, String> tagBunMap = null;
    private Map<String, String> bunTagMap = null;
    /**
     * Reads the JSON text through the given Context and parses it. If reading or parsing throws,
     * the error is logged, tagBunMap becomes an empty map and bunTagMap stays null, and callers
     * must handle that.
     */
    private FeedBunUtil(Context context) {
        try {
            String jsonStr = AssertUtils.readTextFile(Util.d(""), context);
            // Both maps are only published once the whole file has been parsed
            Map<String, String> tagBun = new HashMap<>();
            Map<String, String> bunTag = new HashMap<>();
            JSONObject jsonObject = new JSONObject(jsonStr);

            Iterator<String> keys = jsonObject.keys();

            while (keys.hasNext()) {
                String key = keys.next();
                String value = jsonObject.getString(key);
                tagBun.put(key, value);
                // When several keys share one value, the key met later in iteration overwrites the
                // earlier one in the reverse map.
                bunTag.put(value, key);
            }
            tagBunMap = tagBun;
            bunTagMap = bunTag;
        } catch (Exception e) {
            tagBunMap = new HashMap(0);
            Log.e(TAG, Util.d(""), e);
        }

        // Fills the set that isDefaultBunSquare consults; equal strings collapse into one entry.
        if (defaultBunSquare == null) {
            defaultBunSquare = new HashSet<>();
            defaultBunSquare.add(Util.d(""));
            defaultBunSquare.add(Util.d(""));
            defaultBunSquare.add(Util.d(""));
            defaultBunSquare.add(Util.d(""));
            defaultBunSquare.add(Util.d(""));
        }
    }

    // 双检锁单例
    public static FeedBunUtil getInstance(Context context) {
        ChangeQuickRedirect changeQuickRedirect = com.netease.gl.compfeed.feed.util.FeedBunUtil.changeQuickRedirect;
        Class[] clsArr = new Class[]{Context.class};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 54142, clsArr, FeedBunUtil.class);
        if (patchProxyResult.isSupported) {
            return (FeedBunUtil) patchProxyResult.result;
        }
        if (sInstance == null) {
            synchronized (FeedBunUtil.class) {
                if (sInstance == null) {
                    sInstance = new FeedBunUtil(context);
                }
            }
        }
        return sInstance;
    }

    @NonNull
    public String getBunStr(String bun) {
        ChangeQuickRedirect changeQuickRedirect = com.netease.gl.compfeed.feed.util.FeedBunUtil.changeQuickRedirect;
        Class[] clsArr = new Class[]{String.class};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{bun}, this, changeQuickRedirect, false, 54144, clsArr, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        Map<String, String> tagBunMap = getInstance(AppProfile.getContext()).getTagBunMap();
        String tag = tagBunMap != null ? tagBunMap.get(bun) : null;
        return tag == null ? "" : tag;
    }

    /**
     * Value-to-key map; null when the constructor failed to read or parse the file.
     */
    public @Nullable Map<String, String> getBunTagMap() {
        return bunTagMap;
    }

    @NonNull
    public String getTag(String tag) {
        ChangeQuickRedirect changeQuickRedirect = com.netease.gl.compfeed.feed.util.FeedBunUtil.changeQuickRedirect;
        Class[] clsArr = new Class[]{String.class};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 54143, clsArr, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        Map<String, String> bunTagMap = getInstance(AppProfile.getContext()).getBunTagMap();
        String bun = bunTagMap != null ? bunTagMap.get(tag) : null;
        return bun == null ? "" : bun;
    }

    /**
     * Key-to-value map; it is empty rather than null after a failed load.
     */
    public @Nullable Map<String, String> getTagBunMap() {
        return tagBunMap;
    }

    /**
     * A null argument returns false before the set is touched; otherwise this is plain membership
     * in the strings added by the constructor.
     */
    public boolean isDefaultBunSquare(String bunStr) {
        ChangeQuickRedirect changeQuickRedirect = com.netease.gl.compfeed.feed.util.FeedBunUtil.changeQuickRedirect;
        Class[] clsArr = new Class[]{String.class};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{bunStr}, this, changeQuickRedirect, false, 54145, clsArr, Boolean.TYPE);
        return patchProxyResult.isSupported ? ((Boolean) patchProxyResult.result).booleanValue() : bunStr != null && defaultBunSquare.contains(bunStr);
    }

}

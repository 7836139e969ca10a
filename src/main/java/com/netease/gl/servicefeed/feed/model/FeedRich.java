/*
 * Groups distinct, non-empty strings under int type keys. Instances come only from CREATOR.
 * putData appends a string to its type's list unless the string is empty or already present, and
 * getData returns that same stored list, creating an empty one on first access.
 */
package com.netease.gl.servicefeed.feed.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FeedRich {

    public @interface RichType {
        int AT = 1;             //艾特
        int TOPIC = 2;          //话题
        int VIDEO = 3;          //视频
        int WEB_URL = 4;        //链接
        int LINK = 5;           //自定义
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Lists are created lazily per key, by whichever of getData or putData first touches that key.
     */
    private HashMap<Integer, List<String>> richMap = new HashMap<>();

    private FeedRich() {

    }

    @NonNull
    public static FeedRich CREATOR() {
        FeedRich rich;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 104635,
                new Class[0], FeedRich.class);
        if (proxyResult.isSupported) {
            rich = (FeedRich) proxyResult.result;
        } else {
            rich = new FeedRich();
        }
        return rich;
    }

    /**
     * Never returns null without a redirect. It hands back the stored list itself, so a caller's
     * additions or removals change later results.
     */
    @NonNull
    public List<String> getData(@RichType int type) {
        List<String> list;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect,
                false, 104634, new Class[]{int.class}, List.class);
        if (proxyResult.isSupported) {
            list = (List<String>) proxyResult.result;
        } else {
            if (richMap.get(type) == null) {
                richMap.put(type, new ArrayList<String>());
            }
            list = richMap.get(type);
        }
        return list;
    }

    public void putData(@RichType int type, String data) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), data}, this, changeQuickRedirect, false, 104633,
                new Class[]{int.class, String.class}, void.class).isSupported)
            return;
        if (TextUtils.isEmpty(data))
            return;
        if (richMap.get(type) == null) {
            richMap.put(type, new ArrayList<String>());
        }
        // Duplicate check is a linear contains scan. Calling putData(TOPIC, "a") twice leaves
        // ["a"].
        if (!richMap.get(type).contains(data))
            richMap.get(type).add(data);
    }
}

/*
 * Sends search-page analytics events. Each static method takes the values that describe one
 * exposure or click and puts them into a fresh HashMap under keys produced by Util.d. It then
 * hands that map, with an event name also from Util.d, to the tracker returned by
 * Sdks.serviceLogSdk.eventTracker(). Every method first offers its call to the Robust PatchProxy,
 * and when a patch reports the call as supported the method returns without logging. Apart from
 * the static changeQuickRedirect field the methods share no state, so they can be called in any
 * order. Each call that is not patched makes exactly one trackEvent call.
 */
package com.netease.gl.compfeed.feed.log.loggers;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.xcrash.Util;

import java.util.HashMap;

/**
 * Stateless holder of logging methods. Each exposure and click pair below builds the same
 * attribute map from the same parameter list, except the community tool card pair, where the click
 * adds two more fields.
 */
public class SearchLogger {
    /**
     * Robust patch hook shared by all methods here. PatchProxy.proxy consults it, and only a patch
     * installed in it can make a call return early.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void exposure_search_rec_topic(String topicId, String topName) {
        // The argument array, the null receiver for a static method, and the parameter and return
        // types describe this exact call to the patch. When isSupported is true the patched code
        // has handled the call and the logging below is skipped.
        if (PatchProxy.proxy(new Object[]{topicId, topName}, null, changeQuickRedirect, true, 51587, new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        // A new map is built for each call, so values from one event never carry into the next. A
        // null topicId or topName is stored as a null value, which HashMap permits.
        HashMap<String, String> map = new HashMap<>();
        map.put(Util.d(""), topicId);
        map.put(Util.d(""), topName);
        // The tracker is fetched from the shared SDK at call time rather than held in a field, so
        // the event goes to whatever tracker the SDK exposes at that moment.
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
    }

    /**
     * Click counterpart of the exposure above; it sends the same two attributes in the same put
     * order.
     */
    public static void clk_search_rec_topic(String topicId, String topName) {
        if (PatchProxy.proxy(new Object[]{topicId, topName}, null, changeQuickRedirect, true, 51588, new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put(Util.d(""), topicId);
        map.put(Util.d(""), topName);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
    }

    /**
     * Single-attribute event: only topicMore is sent.
     */
    public static void clk_search_rec_topic_more(String topicMore) {
        if (PatchProxy.proxy(new Object[]{topicMore}, null, changeQuickRedirect, true, 51589, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put(Util.d(""), topicMore);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
    }

    /**
     * Logs one recommended user with three attributes. userPos is already a String, so the caller
     * must format any numeric position before passing it in.
     */
    public static void exposure_search_rec_user(String userId, String userNarrative, String userPos) {
        if (PatchProxy.proxy(new Object[]{userId, userNarrative, userPos}, null, changeQuickRedirect, true, 51590, new Class[]{String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        // If any two Util.d keys here resolved to the same string, HashMap would keep only the
        // later put. The three keys must stay distinct for all three values to reach the tracker.
        HashMap<String, String> map = new HashMap<>();
        map.put(Util.d(""), userId);
        map.put(Util.d(""), userNarrative);
        map.put(Util.d(""), userPos);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
    }

    public static void clk_search_rec_user(String userId, String userNarrative, String userPos) {
        if (PatchProxy.proxy(new Object[]{userId, userNarrative, userPos}, null, changeQuickRedirect, true, 51591, new Class[]{String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put(Util.d(""), userId);
        map.put(Util.d(""), userNarrative);
        map.put(Util.d(""), userPos);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
    }

    /**
     * Single-attribute event: only userMore is sent.
     */
    public static void clk_search_rec_user_more(String userMore) {
        if (PatchProxy.proxy(new Object[]{userMore}, null, changeQuickRedirect, true, 51592, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put(Util.d(""), userMore);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
    }

    /**
     * The parameters arrive as coincide, preWord, entry, searchWord, substituteWord.
     */
    public static void exp_search_community_tool_card(String coincide, String preWord, String entry, String searchWord, String substituteWord) {
        if (PatchProxy.proxy(new Object[]{coincide, preWord, entry, searchWord, substituteWord}, null, changeQuickRedirect, true, 51593, new Class[]{String.class, String.class, String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put(Util.d(""), coincide);
        // entry is put before preWord, unlike the parameter order. HashMap keeps no insertion
        // order, so only the key each value is paired with affects what is sent.
        map.put(Util.d(""), entry);
        map.put(Util.d(""), preWord);
        map.put(Util.d(""), searchWord);
        map.put(Util.d(""), substituteWord);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
    }

    /**
     * The click variant carries the five exposure attributes plus buttonName and remark, for seven
     * puts in total.
     */
    public static void clk_search_community_tool_card(String coincide, String preWord, String entry, String searchWord, String substituteWord, String buttonName, String remark) {
        if (PatchProxy.proxy(new Object[]{coincide, preWord, entry, searchWord, substituteWord, buttonName, remark}, null, changeQuickRedirect, true, 51594, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put(Util.d(""), coincide);
        map.put(Util.d(""), entry);
        map.put(Util.d(""), preWord);
        map.put(Util.d(""), searchWord);
        map.put(Util.d(""), substituteWord);
        // buttonName and remark are the only values the exposure event above does not send.
        map.put(Util.d(""), buttonName);
        map.put(Util.d(""), remark);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
    }

    /**
     * Icon recommendation in the search results. The exposure and click methods take the same four
     * values and put them in the same order.
     */
    public static void exposure_searchresult_icon_recommend(String tabName, String moduleName, String icon, String recText) {
        if (PatchProxy.proxy(new Object[]{tabName, moduleName, icon, recText}, null, changeQuickRedirect, true, 51595, new Class[]{String.class, String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put(Util.d(""), tabName);
        map.put(Util.d(""), moduleName);
        map.put(Util.d(""), icon);
        map.put(Util.d(""), recText);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
    }

    public static void clk_searchresult_icon_recommend(String tabName, String moduleName, String icon, String recText) {
        if (PatchProxy.proxy(new Object[]{tabName, moduleName, icon, recText}, null, changeQuickRedirect, true, 51596, new Class[]{String.class, String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put(Util.d(""), tabName);
        map.put(Util.d(""), moduleName);
        map.put(Util.d(""), icon);
        map.put(Util.d(""), recText);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
    }

    /**
     * The banner and related recommendation events below all share one shape: tabName, moduleName
     * and a single rec value.
     */
    public static void exposure_searchresult_banner_recommend(String tabName, String moduleName, String rec) {
        if (PatchProxy.proxy(new Object[]{tabName, moduleName, rec}, null, changeQuickRedirect, true, 51597, new Class[]{String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put(Util.d(""), tabName);
        map.put(Util.d(""), moduleName);
        map.put(Util.d(""), rec);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
    }

    public static void clk_searchresult_banner_recommend(String tabName, String moduleName, String rec) {
        if (PatchProxy.proxy(new Object[]{tabName, moduleName, rec}, null, changeQuickRedirect, true, 51598, new Class[]{String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put(Util.d(""), tabName);
        map.put(Util.d(""), moduleName);
        map.put(Util.d(""), rec);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
    }

    public static void exposure_searchresult_related_recommend(String tabName, String moduleName, String rec) {
        if (PatchProxy.proxy(new Object[]{tabName, moduleName, rec}, null, changeQuickRedirect, true, 51599, new Class[]{String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put(Util.d(""), tabName);
        map.put(Util.d(""), moduleName);
        map.put(Util.d(""), rec);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
    }

    public static void clk_searchresult_related_recommend(String tabName, String moduleName, String rec) {
        if (PatchProxy.proxy(new Object[]{tabName, moduleName, rec}, null, changeQuickRedirect, true, 51600, new Class[]{String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put(Util.d(""), tabName);
        map.put(Util.d(""), moduleName);
        map.put(Util.d(""), rec);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
    }

}

/*
 * Builds analytics events for team and group screens and sends them to the service log SDK. Each
 * static method puts its string arguments into a map under keys from Util.d and sends the map
 * under an action name that also comes from Util.d. Events take one of three routes: the LogMap
 * putAttr and commit chain, a direct trackEvent call on a MapBuilder result, or the shared log
 * method. The log method first adds page data that PageManager finds for the map's source entry.
 * No state is kept between calls, so the methods can be called in any order.
 */
package com.netease.gl.common.log;

import android.text.TextUtils;
import android.util.Pair;

import com.netease.gl.ImSdks;
import com.netease.gl.glbase.log.page.core.PageManager;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.servicelog.constant.LogMap;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.xcrash.Util;

import java.util.Map;

public class TeamInfoLogHelper {

    /**
     * Uses the LogMap chain instead of the event tracker, and commit sends the collected
     * attributes under the given action name.
     */
    public static void exp_group_msg_set_pop(String source) {
        new LogMap()
                .putAttr(Util.d(""), source)
                .commit(Util.d(""));
    }

    public static void clk_group_msg_set_pop(String source, String sub_source) {
        new LogMap()
                .putAttr(Util.d(""), source)
                .putAttr(Util.d(""), sub_source)
                .commit(Util.d(""));
    }

    /**
     * The opType flag picks one of two fixed operation values, stored under a third key. The event
     * goes straight to trackEvent, so no page key or params are added.
     */
    public static void clkGroupLabel(String type, String id, boolean opType) {
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), type);
        builder.put(Util.d(""), id);
        String op;
        if(opType) {
            op = Util.d("");
        } else {
            op = Util.d("");
        }
        builder.put(Util.d(""), op);
        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * The times value is passed on unchanged as a string, and the event is tracked directly
     * without page enrichment.
     */
    public static void bindGroupLabel(String type, String id, String times) {
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), type);
        builder.put(Util.d(""), id);
        builder.put(Util.d(""), times);
        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * Sent through log, so page data is attached only when the entry log reads as the source
     * matches a page known to PageManager.
     */
    public static void clkGroupSettingPageBindCommunity(String source_tid, String tid) {
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), source_tid);
        builder.put(Util.d(""), tid);
        log(Util.d(""), builder.build());
    }

    /**
     * Logs a search click together with the last visited square tab and sub tab.
     *
     * @param source
     */
    public static void clkSearch(String source) {
        // The pair's members are cast to String, with first taken as the tab and second as the sub
        // tab.
        Pair pair = ImSdks.serviceFeedSdk.squareCache().getLastSquarePair();
        String tab = (String) pair.first;
        String subTab = (String) pair.second;
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), source);
        // TextUtils.isEmpty treats null as empty, so a missing or empty tab is replaced by a fixed
        // default and the entry is never blank.
        builder.put(Util.d(""), TextUtils.isEmpty(tab) ? Util.d("") : tab);
        builder.put(Util.d(""), TextUtils.isEmpty(subTab) ? Util.d("") : subTab);
        log(Util.d(""), builder.build());
    }

    public static void clkFollowVip(String recommend_reason) {
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), recommend_reason);
        log(Util.d(""), builder.build());
    }

    public static void clkGroupSettingPageGroupName(String source) {
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), source);
        log(Util.d(""), builder.build());
    }

    public static void clkGroupInfoPageGroupManagers(String source) {
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), source);
        log(Util.d(""), builder.build());
    }

    public static void clkGroupInfoPageGroupIntro(String source) {
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), source);
        log(Util.d(""), builder.build());
    }

    public static void clkGroupInfoPageGroupRanking(String source, String subSource) {
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), source);
        builder.put(Util.d(""), subSource);
        log(Util.d(""), builder.build());
    }

    public static void clkGroupName(String source) {
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), source);
        log(Util.d(""), builder.build());
    }

    public static void clkGroupMemberPageMore(String source) {
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), source);
        log(Util.d(""), builder.build());
    }

    public static void clkGroupMemberPageMemberInfo(String source, String view_comhome) {
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), source);
        // A null view_comhome is sent as an empty string, so the entry is present rather than
        // null.
        builder.put(Util.d(""), view_comhome == null ? "" : view_comhome);
        log(Util.d(""), builder.build());
    }

    public static void clkGroupMemberPageMoreInvite(String source) {
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), source);
        log(Util.d(""), builder.build());
    }


    public static void clkGroupMemberPageMoreDel(String source) {
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), source);
        log(Util.d(""), builder.build());
    }

    /**
     * Tracks the event, adding the key and params of the page found for the map's source entry.
     */
    public static void log(String action, Map<String, String> map) {
        // An empty or null action makes the call return without tracking anything.
        if (TextUtils.isEmpty(action)) {
            return;
        }
        // Page enrichment runs only for a map with entries, while a null or empty map is still
        // passed to trackEvent unchanged.
        if (map != null && !map.isEmpty()) {
            String source = map.get(Util.d(""));
            // When PageManager has no info for the source value, the map is tracked without the
            // page fields.
            PageViewInfo info = PageManager.getInfo(source);
            if (info != null) {
                // These puts modify the caller's map in place. For example, a map built by
                // clkGroupName leaves this method with two extra entries holding the page key and
                // the page params as JSON.
                map.put(Util.d(""), info.param.key);
                map.put(Util.d(""), info.param.toJsonString());
            }
        }
        // Reached for both enriched and untouched maps, so every call with a non-empty action ends
        // in exactly one trackEvent.
        ImSdks.serviceLogSdk.eventTracker().trackEvent(action, map);
    }

}

/*
 * Reports user clicks and exposures on tabs, publishing entries, the game center and account pages
 * to the event tracker reached through Sdks.serviceLogSdk. Each static method builds a new HashMap
 * of string parameters from its arguments, substitutes a fallback or skips an optional entry where
 * needed, and passes the map with an event name to trackEvent in a single call. Parameter keys and
 * event names are produced by Util.d calls. Apart from the tracker and the current activity that
 * some methods query, calls share no state, so they may happen in any order.
 */
package com.netease.gl.compfeed.feed.log.loggers;

import android.text.TextUtils;

import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.service.base.base.BaseActivityManager;
import com.netease.gl.service.base.util.ActivityUtils;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.Map;

/**
 * All members are static, so each tracking method is called on the class itself and every call
 * builds its own parameter map.
 */
public class GlLogger {

    private static final String clk_video_tab_key = "clk_button_video_tab";

    private static final String clk_circle_tab_key = "clk1_focus_2";

    private static final String clk_discover_tab_key = "";

    private static final String clk_find_game_tab_key = "clk_find_game_tab";

    private static final String exp_find_game_tab_key = "exp_find_game_tab";

    private static final String exp_button_tab_red_dot_key = "exp_button_tab_red_dot";

    private static final String clk_friend_tab_key = "clk_friend_tab";

    private static final String clk_game_tab_key = "clk_game_tab";

    /**
     * This key is public, so code outside the class can read it; the other keys are private to
     * this class.
     */
    public static final String clk_voice_tab_key = "clk_voice_house_tab";

    private static final String clk_follow_tab_key = "clk_follow_tab";

    private static final String clk_moment_tab_key = "clk_friends";

    private static final String clk_friends_feed_filter_key = "clk_friends_feed_filter";

    private static final String clk_message_tab_key = "clk1_msg_tab";

    private static final String expose_game_hint_key = "expose_game_hint";

    private static final String clk_pub_type_key = "";
    private static final String clk_pub_community_entry_key = "clk_pub_community_entry";
    private static final String clk_pub_edit_category_key = "clk_pub_edit_category";
    private static final String clk_pub_community_choose_key = "clk_pub_community_choose";
    private static final String clk_me_tab_key = "";

    private static final String clk_game_center_key = "clk_game_center";

    private static final String clk_account_security_key = "clk_account_security";

    private static final String clk_account_repair_key = "clk_account_repair";

    /**
     * Sends the video-tab click with source id and type, author, uuid, own id, optional extra data
     * and the current page id; String arguments that are null are stored as null map values, since
     * HashMap accepts them.
     */
    public static void clk_video_tab(String original_id, String original_type, CharSequence author_id, String uuid, String my_id,
            String logExtra) {
        String mAuthorId;
        // TextUtils.isEmpty is true for null and for zero length, so a null author never reaches
        // toString and takes the Util.d fallback instead.
        if (!TextUtils.isEmpty(author_id)) {
            mAuthorId = author_id.toString();
        } else {
            mAuthorId = Util.d("");
        }
        Map<String, String> logMap = new HashMap<>();
        logMap.put(Util.d(""), original_id);
        logMap.put(Util.d(""), original_type);
        logMap.put(Util.d(""), mAuthorId);
        logMap.put(Util.d(""), uuid);
        logMap.put(Util.d(""), my_id);
        // logExtra becomes an entry only when it is non-null and non-empty, so the map holds six
        // entries without it and seven with it.
        if (!TextUtils.isEmpty(logExtra)) {
            logMap.put(Util.d(""), logExtra);
        }
        // The page id is read at call time from whichever activity BaseActivityManager reports as
        // current, so a call made after navigating away records the new page's id.
        logMap.put(Util.d(""), ActivityUtils.getCurrentPageItemFragmentPageId(BaseActivityManager
                .getInstance().getCurrentActivity()));
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), logMap);
    }

    /**
     * Same author fallback as the video-tab click, but only three entries and no page id.
     */
    public static void clk_circle_tab(String original_id, String original_type, CharSequence author_id) {
        String mAuthorId;
        if (!TextUtils.isEmpty(author_id)) {
            mAuthorId = author_id.toString();
        } else {
            mAuthorId = Util.d("");
        }
        Map<String, String> logMap = new HashMap<>();
        logMap.put(Util.d(""), original_id);
        logMap.put(Util.d(""), original_type);
        logMap.put(Util.d(""), mAuthorId);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), logMap);
    }

    /**
     * Records the sub-tab, source id, author (with fallback), uuid and the current page id, the
     * latter looked up the same way as in clk_video_tab.
     */
    public static void clk_find_game_tab(String subtab, String original_id, CharSequence author_id,
                                         String uuid) {
        String mAuthorId;
        if (!TextUtils.isEmpty(author_id)) {
            mAuthorId = author_id.toString();
        } else {
            mAuthorId = Util.d("");
        }
        Map<String, String> logMap = new HashMap<>();
        logMap.put(Util.d(""), subtab);
        logMap.put(Util.d(""), original_id);
        logMap.put(Util.d(""), mAuthorId);
        logMap.put(Util.d(""), uuid);
        logMap.put(Util.d(""),
                ActivityUtils.getCurrentPageItemFragmentPageId(BaseActivityManager.getInstance().getCurrentActivity()));
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), logMap);
    }

    /**
     * Exposure event with a single sub-tab entry, passed through unchanged, null included.
     */
    public static void exp_find_game_tab(String subtab) {
        Map<String, String> logMap = new HashMap<>();
        logMap.put(Util.d(""), subtab);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), logMap);
    }

    public static void exp_button_tab_red_dot(String tab, String subtab, String entrytype) {
        Map<String, String> logMap = new HashMap<>();
        // An empty or null subtab is swapped for the Util.d fallback; the reassignment only
        // changes the local copy of the parameter.
        if (TextUtils.isEmpty(subtab)) {
            subtab = Util.d("");
        }
        logMap.put(Util.d(""), subtab);
        logMap.put(Util.d(""), entrytype);
        logMap.put(Util.d(""), tab);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), logMap);
    }

    public static void clk_friend_tab(String my_tab, String my_subtab, CharSequence target_id) {
        String mTargetId;
        if (!TextUtils.isEmpty(target_id)) {
            mTargetId = target_id.toString();
        } else {
            mTargetId = Util.d("");
        }
        Map<String, String> logMap = new HashMap<>();
        logMap.put(Util.d(""), my_tab);
        logMap.put(Util.d(""), my_subtab);
        logMap.put(Util.d(""), mTargetId);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), logMap);
    }

    /**
     * The int tab index is stored as its decimal text, so 2 becomes "2" and -1 becomes "-1".
     */
    public static void clk_game_tab(int subtab) {
        Map<String, String> logMap = new HashMap<>();
        logMap.put(Util.d(""), String.valueOf(subtab));
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), logMap);
    }

    public static void clk_voice_tab(int my_tab) {
        Map<String, String> logMap = new HashMap<>();
        logMap.put(Util.d(""), String.valueOf(my_tab));
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), logMap);
    }

    /**
     * Builds the me-tab click from tab, sub-tab, menu (with fallback), a flag value chosen by
     * is_game_related and two optional entries for the many-tab and many-menu values.
     */
    public static void clk_me_tab(String my_tab, String my_subtab, CharSequence my_menu, boolean is_game_related,
                                  String my_many_tab, String my_many_menu) {
        String mMyMenu;
        if (!TextUtils.isEmpty(my_menu)) {
            mMyMenu = my_menu.toString();
        } else {
            mMyMenu = Util.d("");
        }
        Map<String, String> logMap = new HashMap<>();
        logMap.put(Util.d(""), my_tab);
        logMap.put(Util.d(""), my_subtab);
        logMap.put(Util.d(""), mMyMenu);
        // my_many_menu is skipped when null or empty.
        if (!TextUtils.isEmpty(my_many_menu)) {
            logMap.put(Util.d(""), my_many_menu);
        }
        String isGameRelated;
        // The boolean is turned into a string through Util.d before being stored, since the map
        // holds only strings.
        if (is_game_related) {
            isGameRelated = Util.d("");
        } else {
            isGameRelated = Util.d("");
        }
        logMap.put(Util.d(""), isGameRelated);
        // Unlike my_many_menu, this check is only for null, so an empty my_many_tab still adds an
        // entry with an empty value.
        if (my_many_tab != null) {
            logMap.put(Util.d(""), my_many_tab);
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), logMap);
    }

    /**
     * The int tab is converted with String.valueOf; my_many_tab is stored as given, null included.
     */
    public static void clk_pub_type(String my_many_tab, int my_tab) {
        Map<String, String> logMap = new HashMap<>();
        logMap.put(Util.d(""), String.valueOf(my_tab));
        logMap.put(Util.d(""), my_many_tab);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), logMap);
    }

    /**
     * Single-entry event carrying my_many_tab unchanged.
     */
    public static void clk_pub_community_entry(String my_many_tab) {
        Map<String, String> logMap = new HashMap<>();
        logMap.put(Util.d(""), my_many_tab);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), logMap);
    }

    /**
     * Same shape as clk_pub_community_entry: one entry from my_many_tab and an event name from
     * Util.d.
     */
    public static void clk_pub_edit_category(String my_many_tab) {
        Map<String, String> logMap = new HashMap<>();
        logMap.put(Util.d(""), my_many_tab);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), logMap);
    }

    /**
     * The argument order differs from the put order, which has no effect because HashMap keeps no
     * insertion order.
     */
    public static void clk_pub_community_choose(String target_id, String my_many_tab) {
        Map<String, String> logMap = new HashMap<>();
        logMap.put(Util.d(""), my_many_tab);
        logMap.put(Util.d(""), target_id);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), logMap);
    }

    /**
     * One entry holding the tab index as text, for example 0 becomes "0".
     */
    public static void clk_follow_tab(int my_tab) {
        Map<String, String> logMap = new HashMap<>();
        logMap.put(Util.d(""), String.valueOf(my_tab));
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), logMap);
    }

    /**
     * Same single-entry shape as clk_follow_tab, with its own Util.d event name.
     */
    public static void clk_moment_tab(int my_tab) {
        Map<String, String> logMap = new HashMap<>();
        logMap.put(Util.d(""), String.valueOf(my_tab));
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), logMap);
    }

    /**
     * Filter choice index converted to text and sent as the only parameter.
     */
    public static void clk_friends_feed_filter(int my_tab) {
        Map<String, String> logMap = new HashMap<>();
        logMap.put(Util.d(""), String.valueOf(my_tab));
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), logMap);
    }

    /**
     * Short overload that sends only the tab index; the three-argument version below adds sub-tab
     * and id.
     */
    public static void clk_message_tab(int my_tab) {
        Map<String, String> logMap = new HashMap<>();
        logMap.put(Util.d(""), String.valueOf(my_tab));
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), logMap);
    }

    /**
     * Tab index as text plus sub-tab and id, each stored as given even when null.
     */
    public static void clk_message_tab(int my_tab, String my_subtab, String id) {
        Map<String, String> logMap = new HashMap<>();
        logMap.put(Util.d(""), String.valueOf(my_tab));
        logMap.put(Util.d(""), my_subtab);
        logMap.put(Util.d(""), id);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), logMap);
    }

    /**
     * Single entry recording pst_source as passed.
     */
    public static void clk_game_center(String pst_source) {
        Map<String, String> logMap = new HashMap<>();
        logMap.put(Util.d(""), pst_source);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), logMap);
    }

    /**
     * Same shape as clk_game_center, differing only in the event name obtained from Util.d.
     */
    public static void clk_account_security(String pst_source) {
        Map<String, String> logMap = new HashMap<>();
        logMap.put(Util.d(""), pst_source);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), logMap);
    }

    /**
     * Puts the sub-tab before the tab, the reverse of the parameter order; both are stored as
     * given.
     */
    public static void expose_game_hint(String my_tab, String my_subtab) {
        Map<String, String> logMap = new HashMap<>();
        logMap.put(Util.d(""), my_subtab);
        logMap.put(Util.d(""), my_tab);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), logMap);
    }

}

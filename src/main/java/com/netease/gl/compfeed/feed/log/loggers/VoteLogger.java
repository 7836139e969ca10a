/*
 * Logs vote-related clicks through the tracker from Sdks.serviceLogSdk. Each method builds a new
 * HashMap, fills it under keys from Util.d, and hands it to trackEvent with an event name also
 * from Util.d. Each call goes through the Robust PatchProxy first and skips logging when a patch
 * handles it.
 */
package com.netease.gl.compfeed.feed.log.loggers;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.xcrash.Util;

import java.util.HashMap;

public class VoteLogger {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final static String clk_feed_post_vote = "clk_feed_post_vote";
    private final static String clk_vote_turnout = "clk_vote_turnout";
    private final static String clk_vote_comment = "clk_vote_comment";
    private final static String clk_vote_share = "clk_vote_share";

    /**
     * Takes no arguments, so the empty Object and Class arrays describe this zero-parameter
     * signature to the patch lookup.
     */
    public static void clk_feed_post_vote() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 51615, new Class[0], void.class).isSupported) {
            return;
        }
        // Nothing is put, so the event is tracked with an empty attribute map.
        HashMap<String, String> map = new HashMap<>();
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);

    }

    public static void clk_vote_turnout(String postId, String voteUrl) {
        if (PatchProxy.proxy(new Object[]{postId, voteUrl}, null, changeQuickRedirect, true, 51616, new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        // voteUrl is put before postId, the reverse of the parameter order. The turnout, share and
        // comment methods all use this same put sequence, so only the key each value is paired
        // with affects the result.
        map.put(Util.d(""), voteUrl);
        map.put(Util.d(""), postId);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
    }

    /**
     * Same two attributes as the turnout click, sent as a separate event.
     */
    public static void clk_vote_share(String postId, String voteUrl) {
        if (PatchProxy.proxy(new Object[]{postId, voteUrl}, null, changeQuickRedirect, true, 51617, new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put(Util.d(""), voteUrl);
        map.put(Util.d(""), postId);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
    }

    /**
     * Same two attributes as the turnout and share clicks.
     */
    public static void clk_vote_comment(String postId, String voteUrl) {
        if (PatchProxy.proxy(new Object[]{postId, voteUrl}, null, changeQuickRedirect, true, 51618, new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put(Util.d(""), voteUrl);
        map.put(Util.d(""), postId);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
    }
}

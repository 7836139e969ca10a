/*
 * Sends analytics events through the log SDK's event tracker. Every event name and attribute key
 * comes from a Util.d call, and the caller supplies only the values: uids, a uid list and a
 * relation chain. Two methods build an attribute map or a joined string first, and the rest pass
 * their values straight to trackEventWithAttributes.
 */
package com.netease.gl.compfeed.widget.userrecommend;

import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.servicelog.constant.LogDefine;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.xcrash.Util;

import java.util.List;

public class ContentRelationChainLogHelper {
    /**
     * Passes two Util.d values, then the relation chain as the only caller-supplied value.
     */
    public static void exposure_emoticon(String relationChain) {
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d(""),
                Util.d(""),
                relationChain
        );
    }

    /**
     * Builds a map of five caller or Util.d values plus one recommend value stored under two keys,
     * then tracks it as a single event.
     */
    public static void clk_follow_vip(String uid, String uidList, String relationChain) {
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), uid);
        builder.put(Util.d(""), Util.d(""));
        // The uid list goes through LogDefine.replaceEmpty before it is stored, not in its raw
        // form.
        builder.put(Util.d(""), LogDefine.replaceEmpty(uidList));
        builder.put(Util.d(""), relationChain);
        // Decoded once and reused, so both keys get the same value.
        String recommend = Util.d("");
        builder.put(Util.d(""), recommend);
        builder.put(Util.d(""), recommend);

        Sdks.serviceLogSdk.eventTracker().trackEvent(
                Util.d(""),
                builder.build()
        );
    }

    /**
     * With a non-empty list, each uid is followed by a Util.d separator and the last character is
     * cut off. With a null or empty list, a fixed Util.d value is used instead.
     */
    public static void clk_follow_all_vip(String uid, List<String> uidList) {
        String type;
        if (CollectionUtil.isNoEmpty(uidList)) {
            final StringBuilder builder = new StringBuilder();

            ListUtils.foreach(uidList, s -> {
                builder.append(s).append(Util.d(""));
            });

            // Cutting one character removes the final separator whole only when that separator is
            // one character long; for ["a","b"] and a one-character separator this gives "a",
            // separator, "b".
            type = builder.substring(0, builder.length() - 1);
        } else {
            type = Util.d("");
        }

        Sdks.serviceLogSdk.eventTracker()
                .trackEventWithAttributes(
                        Util.d(""),
                        Util.d(""),
                        uid,
                        Util.d(""),
                        type
                );
    }

    /**
     * Sends the uid-list string exactly as the caller formatted it.
     */
    public static void exposure_follow_all_popups(String uidList) {
        Sdks.serviceLogSdk.eventTracker()
                .trackEventWithAttributes(
                        Util.d(""),
                        Util.d(""),
                        uidList
                );
    }

    /**
     * Reports the close action with the uid as the only caller-supplied value.
     */
    public static void clk_follow_all_popups_close(String uid) {
        Sdks.serviceLogSdk.eventTracker()
                .trackEventWithAttributes(
                        Util.d(""),
                        Util.d(""),
                        uid
                );
    }
}

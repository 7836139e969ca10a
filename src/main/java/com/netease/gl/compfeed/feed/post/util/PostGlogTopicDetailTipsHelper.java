/*
 * Decides whether a tips prompt may be shown, allowing at most two showings per calendar day. It
 * keeps one preference entry holding the time of the last showing and a count, joined by a
 * separator. Every call that returns true also rewrites that entry, so calling the method is
 * itself what counts a showing.
 */
package com.netease.gl.compfeed.feed.post.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.netease.gl.compfeed.feed.post.helper.PostFeedPreferencesHelper;
import com.netease.gl.service.base.util.sys.TimeUtil;
import com.netease.xcrash.Util;

import java.util.Date;

public class PostGlogTopicDetailTipsHelper {


    public static boolean isNeedShowTips(@Nullable Context context) {

        // A null context never shows tips and leaves the stored entry untouched.
        if (context == null)
            return false;

        String prefString = PostFeedPreferencesHelper.getString(context, Util.d(""), "");

        // A missing entry, or one that does not split into exactly a time part and a count part,
        // starts a fresh record with count 1 and allows the tips.
        if (TextUtils.isEmpty(prefString)) {
            saveCurrentTimeAndCount(context, 1);
            return true;
        } else {
            String[] split = prefString.split(Util.d(""));

            if (split == null || split.length != 2) {
                saveCurrentTimeAndCount(context, 1);
                return true;
            }


            String time = split[0];
            String count = split[1];

            // The stored time is refreshed on every showing, so this compares today with the day
            // of the last showing. For example, a stored count of 1 today becomes 2 and returns
            // true, and the next call returns false. A different day resets the count to 1.
            if (TimeUtil.isSameDay(new Date(Long.parseLong(time)), new Date())) {
                int countInt = Integer.parseInt(count);

                if (countInt < 2) {
                    saveCurrentTimeAndCount(context, countInt + 1);
                    return true;
                } else {
                    return false;
                }

            } else {
                saveCurrentTimeAndCount(context, 1);
                return true;
            }
        }
    }

    /**
     * Writes the current time in milliseconds followed by the count, replacing the previous entry.
     */
    private static void saveCurrentTimeAndCount(Context context, int count) {
        String time = String.valueOf(System.currentTimeMillis());
        PostFeedPreferencesHelper.putString(context, Util.d(""), time + Util.d("") + String.valueOf(count));
    }
}

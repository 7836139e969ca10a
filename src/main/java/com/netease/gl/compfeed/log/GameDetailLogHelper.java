/*
 * Static helpers that each build a fresh LogMap of key and value pairs, with keys from Util.d, and
 * commit it under an event name from Util.d. No state is kept between calls.
 */
package com.netease.gl.compfeed.log;

import com.netease.gl.servicelog.constant.LogMap;
import com.netease.xcrash.Util;

public class GameDetailLogHelper {
    public static void clk_game_center_detail_reward(String labelName,String channelId) {
        new LogMap()
                .putAttrs(
                        Util.d(""), labelName,
                        Util.d(""), channelId)
                .commit(Util.d(""));
    }

    /**
     * Takes the same three values in the same order as exp_game_center_detail_hot_event.
     */
    public static void clk_game_center_detail_hot_event(String id,String channelId,String hotTagId) {
        new LogMap()
                .putAttrs(
                        Util.d(""), id,
                        Util.d(""), channelId,
                        Util.d(""), hotTagId)
                .commit(Util.d(""));
    }
    public static void exp_game_center_detail_hot_event(String id,String channelId,String hotTagId) {
        new LogMap()
                .putAttrs(
                        Util.d(""), id,
                        Util.d(""), channelId,
                        Util.d(""), hotTagId)
                .commit(Util.d(""));

    }

    /**
     * The four pairs are put in argument order, and the values go to putAttrs without any null
     * check.
     */
    public static void clk_game_center_detail_video_picture(String labelName,String channelId,String pageCode,String bannerId) {
        new LogMap()
                .putAttrs(
                        Util.d(""), labelName,
                        Util.d(""), channelId,
                        Util.d(""), pageCode,
                        Util.d(""), bannerId)
                .commit(Util.d(""));
    }
}

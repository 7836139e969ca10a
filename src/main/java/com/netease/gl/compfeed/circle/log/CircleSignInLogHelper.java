/*
 * Records sign-in analytics events: each public static method builds the parameters for one event
 * and sends it with a single trackEvent call on Sdks.serviceLogSdk.eventTracker(). Event names,
 * parameter keys and fixed parameter values all come from Util.d calls rather than literals.
 * Caller data goes into an IEventTracker.MapBuilder, sometimes passed through unchanged and
 * sometimes replaced by a fallback or reduced to one of two fixed values by a condition. The class
 * holds only constants, so calls need no particular order and share no mutable state.
 */
package com.netease.gl.compfeed.circle.log;

import android.text.TextUtils;

import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.xcrash.Util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

public class CircleSignInLogHelper {

    /**
     * Option codes are numeric strings that callers pass in as event parameter values; no method
     * in this class reads these fields.
     */
    public static final String OPTION_CIRCLE = "1";
    public static final String OPTION_CIRCLE_LIST = "2";
    public static final String OPTION_CLOSE = "3";
    public static final String OPTION_OPEN = "4";

    /**
     * With SOURCE retention the annotation is dropped from the class file, so it has no effect at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Option {
    }

    /**
     * Location codes and flag-location codes reuse the same small numeric strings, so a value such
     * as "1" means different things depending on the parameter it is sent under.
     */
    public static final String LOCATION_FOLLOW = "1";
    public static final String LOCATION_CIRCLE_LIST = "2";
    public static final String LOCATION_CIRCLE_HEADER = "3";
    public static final String LOCATION_CHAT = "4";

    public static final String FLAG_LOCATION_FEED_LIST = "1";
    public static final String FLAG_LOCATION_FEED_DETAIL = "2";
    public static final String FLAG_LOCATION_FEED_COMMENT = "3";

    /**
     * Popup exposure codes, numbered from "1" to "6" as strings, for callers to supply as
     * parameter values.
     */
    public static final String exposure_daily_register_pop_enable_calendar = "1";
    public static final String exposure_daily_register_pop_dayily = "2";
    public static final String exposure_daily_register_pop_GET_CLOUD_GAME_TIME = "3";
    public static final String exposure_daily_register_pop_OPEN_CLOUD_GAME = "4";
    public static final String exposure_daily_register_pop_Reissue = "5";
    public static final String exposure_daily_register_pop_video = "6";

    @Retention(RetentionPolicy.SOURCE)
    public @interface FlagLocation {
    }

    /**
     * Unlike the numeric codes above, source values are descriptive strings.
     */
    public static final String SOURCE_BOTTOM_POP = "bottom_pop";
    public static final String SOURCE_DETAIL_POP = "community_detail_pop";
    public static final String SOURCE_TOP_BUTTON = "top_button";
    public static final String SOURCE_METAL_HOME = "community_fans_all";
    public static final String SOURCE_WELCOME_POP = "source_welcome_pop";

    private static final String exposure_daily_register_pop = "exposure_daily_register_pop";
    private static final String clk_community_register = "clk_community_register";
    private static final String clk_register_result = "clk_register_result";
    private static final String clk_chat_daily_register_reminding = "clk_chat_daily_register_reminding";
    private static final String clk_fans_flag = "clk_fans_flag";
    private static final String clk_close_daily_register_reminding = "clk_close_daily_register_reminding";
    private static final String clk_open_daily_register_reminding = "clk_open_daily_register_reminding";
    private static final String clk_open_daily_register_reminding_pop = "clk_open_daily_register_reminding_pop";
    private static final String CLK_BACK_REMINDING = "clk_chat_daily_register_reminding_back";
    private static final String calendar_reminding_check = "calendar_reminding_check";
    private static final String CLK_DAILY_REGISTER_POP_CLOSE = "clk_daily_register_pop_close";


    /**
     * Status strings and the visibility pair "1"/"0" are private and are not read by any method
     * shown here.
     */
    private static final String OPEN_STATUS="open_status";
    private static final String CLOSE_STATUS="close_status";

    private static final String VISIBLE="1";
    private static final String GONE="0";
    /**
     * Uses the trackEvent overload that takes only an event name, so this event carries no
     * parameters.
     */
    public static void closeSignInSuccessDialog() {
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""));
    }

    /**
     * The two ints are logged as decimal text, and a fifth parameter is derived from the streak:
     * for example combo_num 7 or more, such as 9, selects the first Util.d value, while 6 selects
     * the second.
     */
    public static void openSignInRemind(String is_get_time, String extra, int combo_num, int combo_end) {
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), is_get_time);
        builder.put(Util.d(""), extra);
        builder.put(Util.d(""), String.valueOf(combo_num));
        builder.put(Util.d(""), String.valueOf(combo_end));
        builder.put(Util.d(""), combo_num >= 7
                ? Util.d("")
                : Util.d(""));
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * Sends one parameter, chosen from two fixed values by isFollowPopup; checkRemindStatus below
     * builds the same shape of map for a different event name.
     */
    public static void applyRemindPermission(boolean isFollowPopup) {
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), isFollowPopup
                ? Util.d("")
                : Util.d(""));
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    public static void checkRemindStatus(boolean isFollowPopup) {
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), isFollowPopup
                ? Util.d("")
                : Util.d(""));
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    public static void clkSignInForMyFollow(String clicked_button_name, String is_get_time, String extra) {
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), clicked_button_name);
        // the same default value is logged under two keys
        String defaultValue = Util.d("");
        builder.put(Util.d(""), defaultValue);
        builder.put(Util.d(""), is_get_time);
        builder.put(Util.d(""), extra);
        builder.put(Util.d(""), defaultValue);
        // These two parameters are fixed values that do not depend on the arguments.
        builder.put(Util.d(""), Util.d(""));
        builder.put(Util.d(""), Util.d(""));
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    public static void clkSignInH5(String clicked_button_name) {
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        // TextUtils.isEmpty is true for both null and "", so either one is replaced by a fixed
        // fallback instead of being logged as is.
        builder.put(Util.d(""),
                TextUtils.isEmpty(clicked_button_name) ? Util.d("") : clicked_button_name);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    public static void clkSignIn(String clicked_button_name, String is_register, String location, String extra,
            boolean isFollowPopup) {
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), clicked_button_name);
        builder.put(Util.d(""), is_register);
        builder.put(Util.d(""), location);
        // The key is held in a local because both branches below write to the same parameter.
        String extraKey = Util.d("");
        if (TextUtils.isEmpty(extra)) {
            builder.put(extraKey, Util.d(""));
        } else {
            // extra is wrapped into a JSON object
            Map<String, String> extraMap = new HashMap<>();
            extraMap.put(Util.d(""), extra);
            // JsonUtil serialises the single-entry map, so a non-empty extra is sent as a
            // one-field JSON object string rather than as raw text.
            builder.put(extraKey, JsonUtil.toJsonString(extraMap));
        }
        // Flag chosen by isFollowPopup, the same way as in applyRemindPermission.
        builder.put(Util.d(""), isFollowPopup ? Util.d("") : Util.d(""));
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    public static void clkLocalRemindOption(String type, String clkButton) {
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        // Only type gets a fallback; clkButton is passed on even when it is null or empty.
        builder.put(Util.d(""), TextUtils.isEmpty(type) ? Util.d("") : type);
        builder.put(Util.d(""), clkButton);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * The long combo_end goes through String.valueOf just as the int does, so for example 1700
     * becomes "1700".
     */
    public static void clkRegisterResult(String clicked_button_name, String extra, String is_continous,
            int combo_num, long combo_end, boolean first_time, boolean isFollowPopup, boolean isFollowBoardPopup,
            String reward) {
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), clicked_button_name);
        builder.put(Util.d(""), reward);
        builder.put(Util.d(""), extra);
        builder.put(Util.d(""), is_continous);
        builder.put(Util.d(""), String.valueOf(combo_num));
        builder.put(Util.d(""), String.valueOf(combo_end));
        // Both flag values are decoded once and shared by the four boolean parameters below, so
        // they stay consistent within the event.
        String trueValue = Util.d("");
        String falseValue = Util.d("");
        // Same streak threshold as openSignInRemind: combo_num 10 yields trueValue, while 3 yields
        // falseValue.
        builder.put(Util.d(""), combo_num >= 7
                ? trueValue
                : falseValue);
        builder.put(Util.d(""), first_time
                ? trueValue
                : falseValue);
        builder.put(Util.d(""), isFollowPopup
                ? trueValue
                : falseValue);
        builder.put(Util.d(""), isFollowBoardPopup
                ? trueValue
                : falseValue);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * Unlike clkRegisterResult, this version applies no threshold or boolean mapping; every
     * flag-like value arrives from the caller already as a string in pop_type or reward.
     */
    public static void clkRegisterResultV2(String clicked_button_name, String extra, String is_continous,
            int combo_num, long combo_end, String reward, String pop_type) {
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), clicked_button_name);
        builder.put(Util.d(""), extra);
        builder.put(Util.d(""), is_continous);
        builder.put(Util.d(""), String.valueOf(combo_num));
        builder.put(Util.d(""), String.valueOf(combo_end));
        builder.put(Util.d(""), reward);
        builder.put(Util.d(""), pop_type);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * Builds the same pattern of parameters as clkRegisterResult: six values taken from the
     * arguments, then four true/false flags, the first of which comes from combo_num >= 7.
     */
    public static void showSignInDialog(String is_get_time, String extra, String clicked_button_name,
            int combo_num, long combo_end, boolean isOpenBoardRemind, boolean isOpenRemind,
            boolean isFollowBoardPopup, String reward) {
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), is_get_time);
        builder.put(Util.d(""), reward);
        builder.put(Util.d(""), extra);
        builder.put(Util.d(""), clicked_button_name);
        builder.put(Util.d(""), String.valueOf(combo_num));
        builder.put(Util.d(""), String.valueOf(combo_end));
        String trueValue = Util.d("");
        String falseValue = Util.d("");
        builder.put(Util.d(""), combo_num >= 7
                ? trueValue
                : falseValue);
        builder.put(Util.d(""), isOpenBoardRemind
                ? trueValue
                : falseValue);
        builder.put(Util.d(""), isOpenRemind
                ? trueValue
                : falseValue);
        builder.put(Util.d(""), isFollowBoardPopup
                ? trueValue
                : falseValue);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * String counterpart of showSignInDialog: the three remind and popup flags are supplied by the
     * caller as strings, and no streak threshold is computed.
     */
    public static void showSignInDialogV2(String is_get_time, String extra, String clicked_button_name,
            String reward, int combo_num, long combo_end, String open_board_remind, String open_remind,
            String follow_board_popup) {
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), is_get_time);
        builder.put(Util.d(""), extra);
        builder.put(Util.d(""), clicked_button_name);
        builder.put(Util.d(""), reward);
        builder.put(Util.d(""), String.valueOf(combo_num));
        builder.put(Util.d(""), String.valueOf(combo_end));
        builder.put(Util.d(""), open_board_remind);
        builder.put(Util.d(""), open_remind);
        builder.put(Util.d(""), follow_board_popup);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    public static void clkBackReminding(String extra) {
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        // A null or empty extra is replaced by a fixed fallback so the parameter is still sent.
        builder.put(Util.d(""),  TextUtils.isEmpty(extra)
                ? Util.d("")
                : extra);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }


    public static void clkFansFlag(String isChatNum, String extra) {
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        // Only isChatNum gets a fallback; extra is put unchanged.
        builder.put(Util.d(""), TextUtils.isEmpty(isChatNum)
                ? Util.d("")
                : isChatNum);
        builder.put(Util.d(""), extra);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * Sends an empty map from a fresh builder, whereas closeSignInSuccessDialog uses the overload
     * that takes no map at all.
     */
    public static void closeRemindBtn() {
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }
}

/*
 * Static helpers that each send one tracking event through the event tracker of
 * Sdks.serviceLogSdk, or hand a click on to the game-center SDK's action log helper. Every public
 * method first asks the Robust PatchProxy whether a loaded patch takes over the call, and returns
 * at once if it does. Otherwise most methods swap null or empty string arguments for decoded
 * defaults and pass a leading decoded argument followed by decoded-argument/value pairs to
 * trackEventWithAttributes. Apart from the static changeQuickRedirect field that the proxy reads,
 * the calls share no state, and they can be made in any order.
 */
package com.netease.gl.service.cg;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.service.cg.component.Sdks;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.xcrash.Util;

/**
 * Has no instance state; every member is static, and callers use the class directly without
 * creating it.
 */
public class ZennoRioLogHelper {
    private static final String RESULT_CLOUD_GAME_FEEDBACK = "result_cloud_game_feedback_popups";
    private static final String CLK_CLOUD_GAME_PROMOTE = "clk_cloud_game_promote";
    private static final String CLK_CLOUD_QUIT = "clk_cloud_game_quit";
    private static final String CLK_CLOUD_FEEDBACK = "clk_cloud_game_feedback";
    private static final String CLK_CLOUD_QUIT_POPUPS = "clk_cloud_game_quit_popups";
    private static final String CLK_CLOUD_GAME_RELOAD_POPUPS = "clk_cloud_game_reload_popups";
    private static final String CLK_CLOUD_GAME_NETWORK_POPUPS = "clk_cloud_game_network_popups";
    private static final String CLK_CLOUD_GAME_UNSUPPORT_POPUPS = "clk_cloud_game_unsupport_popups";
    private static final String CLK_CLOUD_GAME_BUSY_POPUPS = "clk_cloud_game_busy_popups";
    private static final String CLK_CLOUD_GAME_CLASH_POPUPS = "clk_cloud_game_clash_popups";
    private static final String CLK_CLOUD_GAME_BREAK_POPUPS = "clk_cloud_game_break_popups";
    private static final String EXPOSURE_CLOUD_FEEDBACK_POPUPS = "exposure_cloud_game_feedback_popups";
    private static final String EXPOSURE_CLOUD_TIME_POPUPS = "exposure_cloud_game_time_popups";
    private static final String EXPOSURE_CLOUD_QUIT_POPUPS = "exposure_cloud_game_quit_popups";
    private static final String EXPOSURE_CLOUD_GAME_RELOAD_POPUPS = "exposure_cloud_game_reload_popups";
    private static final String EXPOSURE_CLOUD_GAME_NETWORK_POPUPS = "exposure_cloud_game_network_popups";
    private static final String EXPOSURE_CLOUD_GAME_UNSUPPORT_POPUPS = "exposure_cloud_game_unsupport_popups";
    private static final String EXPOSURE_CLOUD_GAME_BUSY_POPUPS = "exposure_cloud_game_busy_popups";
    private static final String EXPOSURE_CLOUD_GAME_CLASH_POPUPS = "exposure_cloud_game_clash_popups";
    private static final String EXPOSURE_CLOUD_GAME_FIRST_FRAME = "exposure_cloud_game_first_frame";
    private static final String EXPOSURE_CLOUD_GAME_BREAK_POPUPS = "exposure_cloud_game_break_popups";
    private static final String CLK_CLOUD_UP_PIC_SCAN = "clk_cloud_up_pic_scan";
    private static final String CLK_CLOUD_UP_PIC_POPUPS = "clk_cloud_up_pic_popups";
    private static final String EXPO_CLOUD_UP_PIC_POPUPS = "expo_cloud_up_pic_popups";
    private static final String CLK_CLOUD_CUT_PIC = "";
    private static final String CLK_CLOUD_CUT_PIC_POPUPS = "";
    private static final String EXPO_CLOUD_CUT_PIC_POPUPS = "expo_cloud_cut_pic_popups";
    /**
     * Every PatchProxy.proxy call in the class reads this field. While it holds no redirect, the
     * proxy reports the call as unsupported and the normal body runs. Robust assigns it when a
     * patch for this class is loaded.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 结束页反馈
     */
    public static void result_cloud_game_feedback_popups(String s1, String s2){
        // The proxy gets the argument values, a null target because the method is static, the
        // redirect, a static flag, a constant for this method, the parameter types and the void
        // return type. If isSupported is true, the patch has handled the call and the body below
        // must not run. Neither s1 nor s2 is checked for emptiness here.
        if(PatchProxy.proxy(new Object[]{s1, s2}, null,  ZennoRioLogHelper.changeQuickRedirect, true, 93546, new Class[]{String.class, String.class}, Void.TYPE).isSupported)return;
        // A null or empty s1 or s2 goes to the tracker as given. This is the only tracking method
        // that forwards all its values without defaulting any of them.
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d(""),
                Util.d(""), s1,
                Util.d(""), s2);
    }

    /**
     * 云游戏时长弹窗曝光
     */
    public static void exposure_cloud_game_time_popups(String s){
        // This is the same proxy check, but each method in the class passes a different constant
        // and its own parameter type list.
        if(PatchProxy.proxy(new Object[]{s}, null,  ZennoRioLogHelper.changeQuickRedirect, true, 93547, new Class[]{String.class}, Void.TYPE).isSupported)return;
        // TextUtils.isEmpty is true for both null and zero-length strings. So a call with s ==
        // null sends the decoded default in the value slot, never null.
        if(TextUtils.isEmpty(s)){
            s = Util.d("");
        }
        // One leading decoded argument, then a single decoded-argument/value pair holding s.
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d(""),
                Util.d(""), s
        );
    }

    /**
     * 反馈弹窗曝光
     */
    public static void exposure_cloud_game_feedback_popups(String s){
        if(PatchProxy.proxy(new Object[]{s}, null,  ZennoRioLogHelper.changeQuickRedirect, true, 93548, new Class[]{String.class}, Void.TYPE).isSupported)return;
        // Same null/empty defaulting as exposure_cloud_game_time_popups. The only difference is
        // the decoded arguments sent with it.
        if(TextUtils.isEmpty(s)){
            s = Util.d("");
        }
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d(""),
                Util.d(""), s
        );
    }

    /**
     * 云游戏退出确认弹窗的曝光
     */
    public static void exposure_cloud_game_quit_popups(String s){
        if(PatchProxy.proxy(new Object[]{s}, null,  ZennoRioLogHelper.changeQuickRedirect, true, 93549, new Class[]{String.class}, Void.TYPE).isSupported)return;
        // Defaulting happens before the tracker call, so the tracker always receives a non-empty
        // value here.
        if(TextUtils.isEmpty(s)){
            s = Util.d("");
        }
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d(""),
                Util.d(""), s
        );
    }

    /**
     * 云游戏退出
     */
    public static void clk_cloud_game_quit(String s){
        if(PatchProxy.proxy(new Object[]{s}, null,  ZennoRioLogHelper.changeQuickRedirect, true, 93550, new Class[]{String.class}, Void.TYPE).isSupported)return;
        // An empty s is replaced, so a quit click without a source still records a value.
        if(TextUtils.isEmpty(s)){
            s = Util.d("");
        }
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d(""),
                Util.d(""), s
        );
    }

    /**
     * 反馈
     */
    public static void clk_cloud_game_feedback(String s){
        if(PatchProxy.proxy(new Object[]{s}, null,  ZennoRioLogHelper.changeQuickRedirect, true, 93551, new Class[]{String.class}, Void.TYPE).isSupported)return;
        // Same single-value pattern. Only s exists, and it is always defaulted when empty.
        if(TextUtils.isEmpty(s)){
            s = Util.d("");
        }
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d(""),
                Util.d(""), s
        );
    }

    /**
     * 退出弹窗
     */
    public static void clk_cloud_game_quit_popups(String s, String s1, String s2){
        // Takes three values, but only the first slot is ever normalised. s1 and s2 are forwarded
        // even when null or empty.
        if(PatchProxy.proxy(new Object[]{s, s1, s2}, null,  ZennoRioLogHelper.changeQuickRedirect, true, 93552, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported)return;
        if(TextUtils.isEmpty(s)){
            s = Util.d("");
        }
        // an empty s1 also replaces the first value with the default
        String first = TextUtils.isEmpty(s1) ? Util.d("") : s;
        // Slots are sent in the order first, s1, s2, each after its own decoded argument.
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d(""),
                Util.d(""), first,
                Util.d(""), s1,
                Util.d(""), s2
        );
    }

    /**
     * 云游戏重连的曝光
     */
    public static void exposure_cloud_game_reload_popups(String s){
        if(PatchProxy.proxy(new Object[]{s}, null,  ZennoRioLogHelper.changeQuickRedirect, true, 93553, new Class[]{String.class}, Void.TYPE).isSupported)return;
        // Same single-value defaulting as the other exposure methods.
        if(TextUtils.isEmpty(s)){
            s = Util.d("");
        }
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d(""),
                Util.d(""), s
        );
    }

    /**
     * 云游戏重连
     */
    public static void clk_cloud_game_reload_popups(String s, String s1){
        if(PatchProxy.proxy(new Object[]{s, s1}, null,  ZennoRioLogHelper.changeQuickRedirect, true, 93554, new Class[]{String.class, String.class}, Void.TYPE).isSupported)return;
        // Only s is defaulted. s1 is sent unchecked, so a null s1 reaches the tracker as null.
        if(TextUtils.isEmpty(s)){
            s = Util.d("");
        }
        // Two pairs go out in parameter order: s, then s1.
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d(""),
                Util.d(""), s,
                Util.d(""), s1
        );
    }

    /**
     * 网络较差弹窗的曝光
     */
    public static void exposure_cloud_game_network_popups(String s){
        if(PatchProxy.proxy(new Object[]{s}, null,  ZennoRioLogHelper.changeQuickRedirect, true, 93555, new Class[]{String.class}, Void.TYPE).isSupported)return;
        if(TextUtils.isEmpty(s)){
            s = Util.d("");
        }
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d(""),
                Util.d(""), s
        );
    }

    /**
     * 网络较差弹窗的点击
     */
    public static void clk_cloud_game_network_popups(String s, String s1){
        if(PatchProxy.proxy(new Object[]{s, s1}, null,  ZennoRioLogHelper.changeQuickRedirect, true, 93556, new Class[]{String.class, String.class}, Void.TYPE).isSupported)return;
        // As in clk_cloud_game_reload_popups, s gets a default while s1 passes through as given.
        if(TextUtils.isEmpty(s)){
            s = Util.d("");
        }
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d(""),
                Util.d(""), s,
                Util.d(""), s1
        );
    }

    /**
     * 升级弹窗的曝光
     */
    public static void exposure_cloud_game_unsupport_popups(String s){
        if(PatchProxy.proxy(new Object[]{s}, null,  ZennoRioLogHelper.changeQuickRedirect, true, 93557, new Class[]{String.class}, Void.TYPE).isSupported)return;
        // Single value, defaulted when null or empty.
        if(TextUtils.isEmpty(s)){
            s = Util.d("");
        }
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d(""),
                Util.d(""), s
        );
    }

    /**
     * 机型不支持弹窗点击（去升级）
     */
    public static void clk_cloud_game_unsupport_popups(String s){
        if(PatchProxy.proxy(new Object[]{s}, null,  ZennoRioLogHelper.changeQuickRedirect, true, 93558, new Class[]{String.class}, Void.TYPE).isSupported)return;
        // Single value, defaulted when null or empty, before the tracker call.
        if(TextUtils.isEmpty(s)){
            s = Util.d("");
        }
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d(""),
                Util.d(""), s
        );
    }

    /**
     * 繁忙弹窗点击的选项
     */
    public static final String CLK_CLOUD_GAME_BUSY_POPUPS_OPTION_BACK = "0";
    /**
     * These are plain string codes for callers to pass. clk_cloud_game_busy_popups accepts any
     * string and never compares its arguments against them.
     */
    public static final String CLK_CLOUD_GAME_BUSY_POPUPS_OPTION_OTHER_GAME = "1";
    /**
     * s and s1 are defaulted when empty; s2 is forwarded as given, including null.
     */
    public static void clk_cloud_game_busy_popups(String s, String s1, String s2){
        if(PatchProxy.proxy(new Object[]{s, s1, s2}, null,  ZennoRioLogHelper.changeQuickRedirect, true, 93560, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported)return;
        if(TextUtils.isEmpty(s)){
            s = Util.d("");
        }
        if(TextUtils.isEmpty(s1)){
            s1 = Util.d("");
        }
        // Values go out in parameter order: s, s1, s2.
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d(""),
                Util.d(""), s,
                Util.d(""), s1,
                Util.d(""), s2
        );
    }

    /**
     * 繁忙弹窗曝光
     */
    public static void exposure_cloud_game_busy_popups(String s){
        if(PatchProxy.proxy(new Object[]{s}, null,  ZennoRioLogHelper.changeQuickRedirect, true, 93559, new Class[]{String.class}, Void.TYPE).isSupported)return;
        // The constant passed to the proxy here differs from the one in
        // clk_cloud_game_busy_popups, even though the two methods sit next to each other.
        if(TextUtils.isEmpty(s)){
            s = Util.d("");
        }
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d(""),
                Util.d(""), s
        );
    }

    /**
     * 重复游玩弹窗曝光
     */
    public static void exposure_cloud_game_clash_popups(String s, String s1){
        if(PatchProxy.proxy(new Object[]{s, s1}, null,  ZennoRioLogHelper.changeQuickRedirect, true, 93561, new Class[]{String.class, String.class}, Void.TYPE).isSupported)return;
        // Both values are defaulted independently. For example, (null, "x") sends the default,
        // then "x".
        if(TextUtils.isEmpty(s)){
            s = Util.d("");
        }
        if(TextUtils.isEmpty(s1)){
            s1 = Util.d("");
        }
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d(""),
                Util.d(""), s,
                Util.d(""), s1
        );
    }

    /**
     * 重复游玩弹窗点击
     */
    public static void clk_cloud_game_clash_popups(String s, String s1, String s2){
        // All three values are defaulted when empty, so none of the slots can carry null.
        if(PatchProxy.proxy(new Object[]{s, s1, s2}, null,  ZennoRioLogHelper.changeQuickRedirect, true, 93562, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported)return;
        if(TextUtils.isEmpty(s)){
            s = Util.d("");
        }
        if(TextUtils.isEmpty(s1)){
            s1 = Util.d("");
        }
        if(TextUtils.isEmpty(s2)){
            s2 = Util.d("");
        }
        // The send order is s, s2, s1, not parameter order. A caller's second argument lands in
        // the third slot and its third argument lands in the second.
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d(""),
                Util.d(""), s,
                Util.d(""), s2,
                Util.d(""), s1
        );
    }

    /**
     * 云游戏首帧的曝光
     */
    public static void exposure_cloud_game_first_frame(String s, String s1, String s2){
        if(PatchProxy.proxy(new Object[]{s, s1, s2}, null,  ZennoRioLogHelper.changeQuickRedirect, true, 93563, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported)return;
        // Each of the three values gets its own default when empty. The order they are sent in
        // matches the parameters.
        if(TextUtils.isEmpty(s)){
            s = Util.d("");
        }
        if(TextUtils.isEmpty(s1)){
            s1 = Util.d("");
        }
        if(TextUtils.isEmpty(s2)){
            s2 = Util.d("");
        }
        // Pairs go out as s, s1, s2.
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d(""),
                Util.d(""), s,
                Util.d(""), s1,
                Util.d(""), s2
        );
    }


    /**
     * 游戏中断弹窗曝光
     */
    public static void exposure_cloud_game_break_popups(String s){
        if(PatchProxy.proxy(new Object[]{s}, null,  ZennoRioLogHelper.changeQuickRedirect, true, 93564, new Class[]{String.class}, Void.TYPE).isSupported)return;
        // Single value, defaulted when null or empty.
        if(TextUtils.isEmpty(s)){
            s = Util.d("");
        }
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d(""),
                Util.d(""), s
        );
    }

    /**
     * 游戏中断弹窗点击
     */
    public static void clk_cloud_game_break_popups(String s, String s1){
        if(PatchProxy.proxy(new Object[]{s, s1}, null,  ZennoRioLogHelper.changeQuickRedirect, true, 93565, new Class[]{String.class, String.class}, Void.TYPE).isSupported)return;
        // Only s is defaulted. s1 reaches the tracker unchanged, null included.
        if(TextUtils.isEmpty(s)){
            s = Util.d("");
        }
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d(""),
                Util.d(""), s,
                Util.d(""), s1
        );
    }

    /**
     * String codes that callers pass in as argument values. The tracking methods forward whatever
     * string they receive and do not check it against these constants.
     */
    public static final String CLOUD_GAME_CLASH_POPUPS_OPTION_TYPE_CANCEL = "0";
    public static final String CLOUD_GAME_CLASH_POPUPS_OPTION_TYPE_CONTINUE_GAME = "1";
    public static final String CLOUD_GAME_CLASH_POPUPS_TYPE_RESTART_GAME = "1";
    public static final String CLOUD_GAME_CLASH_POPUPS_TYPE_VOICE_ROOM = "2";
    public static final String FEEDBACK_CONTENT = "content";

    /**
     * These match the 1 and 2 documented for the visit_location parameter of
     * clk_cloud_game_promote.
     */
    public static final String CLK_CLOUD_GAME_PROMOTE_VISIT_LOCATION_SETTING = "1";
    public static final String CLK_CLOUD_GAME_PROMOTE_VISIT_LOCATION_EXIT_DIALOG = "2";
    /**
     * Option codes are kept as strings because every value handed to the tracker in this class is
     * a String.
     */
    public static final String CLK_CLOUD_QUIT_POPUPS_OPTION_EXIT = "0";
    public static final String CLK_CLOUD_QUIT_POPUPS_OPTION_CONTINUE = "1";
    public static final String CLK_CLOUD_QUIT_POPUPS_OPTION_OTHER_GAME = "2";

    /**
     * 云游戏游戏引导页点击快捷方式引导弹窗（箭头）
     * @param visit_location 1(云游戏设置页面) 2(云游戏退出弹窗)
     * @param src 引导位置
     * @param game_id 游戏 id
     */
    public static void clk_cloud_game_promote(String visit_location, String src, String game_id){
        if(PatchProxy.proxy(new Object[]{visit_location, src, game_id}, null,  ZennoRioLogHelper.changeQuickRedirect, true, 93568, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported)return;
        // Attributes are collected in a map instead of passed as varargs, which lets a key be left
        // out entirely.
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        // An empty visit_location drops its key rather than taking a default, unlike src and
        // game_id below.
        if(!TextUtils.isEmpty(visit_location)){
            mapBuilder.put(Util.d(""), visit_location);
        }
        // src and game_id always get an entry, with the default when empty. For example, (null,
        // "banner", null) builds a map with only the src and game_id keys: src holds "banner" and
        // game_id holds the default.
        if(TextUtils.isEmpty(src)){
            src = Util.d("");
        }
        mapBuilder.put(Util.d(""), src);
        if(TextUtils.isEmpty(game_id)){
            game_id = Util.d("");
        }
        mapBuilder.put(Util.d(""), game_id);
        // The built map goes to trackEvent together with one decoded leading argument. This is the
        // only method here that uses trackEvent rather than trackEventWithAttributes.
        Sdks.serviceLogSdk.eventTracker().trackEvent(
                Util.d(""), mapBuilder.build()
        );
    }

    /**
     * 云游戏截图分享说明弹窗的曝光
     */
    public static void expo_cloud_up_pic_popups(String s){
        if(PatchProxy.proxy(new Object[]{s}, null,  ZennoRioLogHelper.changeQuickRedirect, true, 93569, new Class[]{String.class}, Void.TYPE).isSupported)return;
        // Single value, defaulted when null or empty.
        if(TextUtils.isEmpty(s)){
            s = Util.d("");
        }
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d(""),
                Util.d(""), s
        );
    }

    /**
     * 云游戏截图分享说明弹窗的点击（分享截图）
     */
    public static void clk_cloud_up_pic_popups(String s, String s1, String s2){
        if(PatchProxy.proxy(new Object[]{s, s1, s2}, null,  ZennoRioLogHelper.changeQuickRedirect, true, 93570, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported)return;
        // Only s is defaulted; s1 and s2 pass through unchecked.
        if(TextUtils.isEmpty(s)){
            s = Util.d("");
        }
        // Slots follow parameter order: s, s1, s2.
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d(""),
                Util.d(""), s,
                Util.d(""), s1,
                Util.d(""), s2
        );
    }

    /**
     * 云游戏截屏分享点击
     */
    public static void clk_cloud_up_pic_scan(String s){
        if(PatchProxy.proxy(new Object[]{s}, null,  ZennoRioLogHelper.changeQuickRedirect, true, 93571, new Class[]{String.class}, Void.TYPE).isSupported)return;
        // Single value, defaulted when null or empty.
        if(TextUtils.isEmpty(s)){
            s = Util.d("");
        }
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d(""),
                Util.d(""), s
        );
    }

    /**
     * 云游戏截图剪裁说明的曝光
     */
    public static void expo_cloud_cut_pic_popups(String s){
        if(PatchProxy.proxy(new Object[]{s}, null,  ZennoRioLogHelper.changeQuickRedirect, true, 93573, new Class[]{String.class}, Void.TYPE).isSupported)return;
        // Single value, defaulted when null or empty, then sent as one pair.
        if(TextUtils.isEmpty(s)){
            s = Util.d("");
        }
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d(""),
                Util.d(""), s
        );
    }

    /**
     * 云游戏截图剪裁说明的点击
     */
    public static void clk_cloud_cut_pic(String s){
        if(PatchProxy.proxy(new Object[]{s}, null,  ZennoRioLogHelper.changeQuickRedirect, true, 93572, new Class[]{String.class}, Void.TYPE).isSupported)return;
        // The proxy constant here sits just below the one used by expo_cloud_cut_pic_popups,
        // though the methods appear in the other order.
        if(TextUtils.isEmpty(s)){
            s = Util.d("");
        }
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d(""),
                Util.d(""), s
        );
    }

    /**
     * 云游戏截图剪裁说明弹窗的点击
     */
    public static void clk_cloud_cut_pic_popups(String s, String s1, String s2){
        if(PatchProxy.proxy(new Object[]{s, s1, s2}, null,  ZennoRioLogHelper.changeQuickRedirect, true, 93574, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported)return;
        // As in clk_cloud_up_pic_popups, only s is defaulted, and s1 and s2 may reach the tracker
        // as null.
        if(TextUtils.isEmpty(s)){
            s = Util.d("");
        }
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d(""),
                Util.d(""), s,
                Util.d(""), s1,
                Util.d(""), s2
        );
    }

    /**
     * Goes to the game-center SDK rather than the service log tracker. All five arguments are
     * handed over unchanged, with no empty-value defaulting.
     */
    public static void logClickLaunchGameNew(String relatedId, String relatedType, String gameId, String iconPositionName, String src){
        if(PatchProxy.proxy(new Object[]{relatedId, relatedType, gameId, iconPositionName, src}, null, ZennoRioLogHelper.changeQuickRedirect, true, 93567, new Class[]{String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported)return;
        Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickLaunchGameNew(relatedId, relatedType, gameId, iconPositionName, src);
    }

    public static void logClickDownloadGameNew(String relatedId, String relatedType, String gameId, String iconPositionName, String src, boolean collect, boolean subscribe){
        // The proxy takes its arguments as an Object array, so the two booleans are boxed as Byte
        // 1 or 0 before the check. The forwarded call below still uses the original booleans.
        Byte collectFlag = new Byte(collect ? (byte) 1 : (byte) 0);
        Byte subscribeFlag = new Byte(subscribe ? (byte) 1 : (byte) 0);
        if(PatchProxy.proxy(new Object[]{relatedId, relatedType, gameId, iconPositionName, src, collectFlag, subscribeFlag}, null, ZennoRioLogHelper.changeQuickRedirect, true, 93566, new Class[]{String.class, String.class, String.class, String.class, String.class, boolean.class, boolean.class}, Void.TYPE).isSupported)return;
        // collect and subscribe pass through unchanged, and a constant false fills the helper's
        // last argument.
        Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickDownloadGameNew(relatedId, relatedType, gameId, iconPositionName, src, collect, subscribe, false);
    }
}

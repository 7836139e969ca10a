/*
 * Thin wrappers that send game VPN analytics events through the event tracker from
 * Sdks.getServiceLogSdk(). Each method passes an event name and, in the attribute variants,
 * key/value pairs; every name and key passed is obtained from Util.d.
 */
package com.netease.gl.servicegamecenter.vpn;

import com.netease.gl.servicegamecenter.Sdks;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.xcrash.Util;

public class GameVpnLogHelper {

    public static final String EXPOSURE_GAME_VPN_POPUPS = "exposure_game_vpn_popups";
    public static final String CLK_GAME_VPN_POPUPS = "clk_game_vpn_popups";

    public static final String EXPOSURE_GAME_VPN_CONNECT_POPUPS = "exposure_game_vpn_connect_popups";

    public static final String CLK_GAME_VPN_CONNECT_POPUPS = "clk_game_vpn_connect_popups";

    public static final String RESULT_GAME_VPN_CONNECT_POPUPS = "result_game_vpn_connect_popups";

    public static final String CHECK_USER_STATUS = "check_user_status";
    public static final String VPN_STATUS = "vpn_status";
    public static final String CHANNEL_STATUS = "channel_status";
    public static final String AUTO_DOWNLOAD_STATUS = "auto_download_status";


    public static void exposureGameVpnPopups() {
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""));
    }

    /**
     * Sends one attribute whose value is the caller's s.
     */
    public static void clkGameVpnPopups(String s) {
        Sdks.getServiceLogSdk().eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), s);
    }

    public static void exposureGameVpnConnectPopups() {
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""));
    }

    /**
     * Same shape as clkGameVpnPopups: one attribute carrying s.
     */
    public static void resultGameVpnConnectPopups(String s) {
        Sdks.getServiceLogSdk().eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), s);
    }

    /**
     * 上报用户状态事件
     *
     * @param userAgreed      用户是否同意了
     * @param inChannel       渠道状态
     * @param tochannelageapk 是否隐藏游戏中心
     */
    public static void checkUserStatus(boolean userAgreed, String inChannel, boolean tochannelageapk) {
        IEventTracker tracker = Sdks.getServiceLogSdk().eventTracker();
        String positive = Util.d("");
        String negative = Util.d("");

        // Sends three pairs: agreement mapped to positive or negative, inChannel as given, and the
        // hide flag inverted, so positive means the game center is not hidden. Example: userAgreed
        // false and tochannelageapk true give negative and negative.
        tracker.trackEventWithAttributes(Util.d(""), Util.d(""), userAgreed ? positive : negative, Util.d(""), inChannel, Util.d(""), !tochannelageapk ? positive : negative);
    }
}

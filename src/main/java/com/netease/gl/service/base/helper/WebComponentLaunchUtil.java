/*
 * Starts a web page screen by building an explicit Intent whose target class name comes from
 * getCls, then packing the url, title and display options into extras before calling
 * startActivity. Every launch path first runs the url through hookUrl on that same Intent, which
 * may add a flag extra as a side effect and hands the url back unchanged. The shorter launch
 * overloads substitute default values and forward to the longer ones. The public constants hold
 * extra key names, default values and endpoint URLs.
 */
package com.netease.gl.service.base.helper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.netease.gl.serviceim.entity.IMInfo;
import com.netease.xcrash.Util;

/**
 * Holds only static helpers and constants with no shared state, so each launch call builds and
 * sends a fresh Intent.
 */
public class WebComponentLaunchUtil {
    /**
     * The launch methods here take their target class from getCls rather than from this constant.
     */
    public static final String NORMAL_WEB_ACTIVITY_CLS = "com.netease.gl.serviceh5.ui.NormalWebActivity";

    /**
     * Returns the class name produced by Util.d. The argument, which every launch method fills
     * with the url, does not enter into the result, so every launch here targets the same class.
     */
    public static String getCls(String default_cls) {
        return Util.d("");
    }

    // Flags the intent when the url's host matches one of the known domains.
    public static String hookUrl(Intent intent, String url) {
        // Uri.parse throws on a null url, and getHost returns null for a url without a host, such
        // as a relative path. Both cases land in the catch, so the intent is left without the
        // flag.
        try {
            Uri uri = Uri.parse(url);
            // The endsWith checks match any subdomain of a listed host as well as the host itself.
            if (uri.getHost().endsWith(Util.d("")) || uri.getHost().endsWith(Util.d(""))) {
                intent.putExtra(Util.d(""),true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The url is returned unchanged in every case, which lets callers use this call inline as
        // the value of the url extra.
        return url;
    }


    public static void launch(Context context, String url) {
        // Forwards an empty title with share, gesture, divider and transparency all switched on.
        launch(context, url, "", true, true, true, true);
    }


    public static void launch(Context context, String url, String title, String subTitle) {
        // Sets only the url, title and subtitle extras. No option flags or background color are
        // added.
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context, getCls(url)));
        intent.putExtra(Util.d(""), hookUrl(intent,url));
        intent.putExtra(Util.d(""), title);
        intent.putExtra(Util.d(""), subTitle);
        context.startActivity(intent);
    }


    public static void launch(Context context, String url, String title, boolean supportShare,
                              boolean supportGesture, boolean needDivider, boolean isTransparent) {
        // Fills in BG_COLOR_DEFAULT (0) and IS_FINISH_WHEN_AUTH_DEFAULT (false) and forwards to
        // the nine-argument form.
        launch(context, url, title, supportShare, supportGesture, needDivider, isTransparent, BG_COLOR_DEFAULT, IS_FINISH_WHEN_AUTH_DEFAULT);
    }


    public static void launch(Context context, String url, String title, boolean supportShare,
                              boolean supportGesture, boolean needDivider, boolean isTransparent, int backgroudColor) {
        launch(context, url, title, supportShare, supportGesture, needDivider, isTransparent, backgroudColor, IS_FINISH_WHEN_AUTH_DEFAULT);
    }

    public static void launch(Context context, String url, String title, boolean supportShare,
                              boolean supportGesture, boolean needDivider, boolean isTransparent, int backgroudColor, boolean isFinishWhenAuth) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context, getCls(url)));
        intent.putExtra(Util.d(""), hookUrl(intent,url));
        intent.putExtra(Util.d(""), title);
        intent.putExtra(Util.d(""), supportShare);
        intent.putExtra(Util.d(""), supportGesture);
        intent.putExtra(Util.d(""), needDivider);
        intent.putExtra(Util.d(""), isTransparent);
        // The background color travels as an int extra and the other options as boolean extras, so
        // the receiver must read each one with the matching typed getter.
        intent.putExtra(Util.d(""), backgroudColor);
        intent.putExtra(Util.d(""), isFinishWhenAuth);
        context.startActivity(intent);
    }

    public static void launch(Context context, String url, String title, String titleSub, String use_url_new, boolean supportShare,
                              boolean supportGesture, boolean needDivider, boolean isTransparent) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context, getCls(url)));
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, such as an application context. This is the only overload that sets
        // it.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(Util.d(""), hookUrl(intent,url));
        intent.putExtra(Util.d(""), title);
        intent.putExtra(Util.d(""), titleSub);
        intent.putExtra(Util.d(""), use_url_new);
        intent.putExtra(Util.d(""), supportShare);
        intent.putExtra(Util.d(""), supportGesture);
        intent.putExtra(Util.d(""), needDivider);
        intent.putExtra(Util.d(""), isTransparent);
        context.startActivity(intent);
    }

    public static void launch(Context context, String url, boolean supportShare) {
        // Forwards an empty title with the default background and finish-on-auth values. Every
        // other option is fixed to true except the one taken from supportShare.
        launch(context, url, "", true, true, supportShare, true);
    }

    public static void launch(Context context, String url, boolean supportShare, boolean isFinishWhenAuth) {
        // Passes 0 directly as the background, which equals BG_COLOR_DEFAULT, so only the
        // finish-on-auth value differs from the overload above.
        launch(context, url, "", true, true, supportShare, true, 0, isFinishWhenAuth);
    }

    public static void launchWithIMInfo(Context context, String url, String title, IMInfo imInfo) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context, getCls(url)));
        intent.putExtra(Util.d(""), hookUrl(intent,url));
        intent.putExtra(Util.d(""), title);
        intent.putExtra(Util.d(""), imInfo);
        // A null title and an empty title both add an extra set to true. Any non-empty title
        // leaves that extra absent.
        if (title == null || "".equals(title)) {
            intent.putExtra(Util.d(""), true);
        }
        context.startActivity(intent);
    }

    /**
     * These are the finish-on-auth and background color defaults that the shorter launch overloads
     * substitute.
     */
    public static final boolean IS_FINISH_WHEN_AUTH_DEFAULT = false;
    public static final String KEY_FINISH_WHEN_AUTH = "finishWhenAuth";

    public static final int BG_COLOR_DEFAULT = 0;
    public static final String BG_COLOR = "bg_color";
    public final static String TRUE = "true";
    public final static String FALSE = "false";
    public static final String KEY_WEB_VIEW_FULL_SCREEN = "wvFullScreen";
    public static final String KEY_WEB_VIEW_BACKGROUND = "wvBackground";
    public static final String KEY_WEB_VIEW_STATUS_BAR_STYLE = "wvStatusBarStyle";
    public static final String STATUS_BAR_STYLE_WHITE = "white";
    public static final String STATUS_BAR_STYLE_BLACK = "black";

    public static final String URL_KE_FU_DS_RELEASE = "https://kefu.ds.163.com/a19/v1/ticket-login";
    public static final String URL_KE_FU_DS_TEST = "https://kefu.dev.ds.163.com/a19/v1/ticket-login";

    public static final String KEY_HIDE_MENU_BTN = "wvHideMenuButton";
    public static final String KEY_HIDE_MENU_BTN_WEB_VIEW = "";
    public static final String KEY_HIDE_MENU_BTN_FALSE = "false";
    public static final String KEY_HIDE_MENU_BTN_TRUE = "true";
    public static final String KEY_SUB_TITLE = "subTitle";


    public static final String KEY_GL_ACCOUNT_ID = "godlikeAccountId";
    public static final String KEY_GL_ACCOUNT_STATUS = "godlikeAccountStatus";
    public static final String GL_ACCOUNT_STATUS_FORBID = "forbid";

    public static final String KEY_SET_TITLE_ON_RECEIVED_TITLE = "setTitleOnReceivedTitle";

    public static final String KEY_URL_NEW = "urlNew";


    public static final String KEY_IM_INFO = "im_info";

    /**
     * Each boolean default sits beside the key it pairs with. The divider, gesture and share
     * defaults are true, which matches what launch(Context, String) passes.
     */
    public static final boolean IS_PRIVILEGE_CENTER_DEFAULT = false;
    public static final String IS_PRIVILEGE_CENTER = "is_privilege_center";

    public static final boolean IS_WELFARE_CENTER_DEFAULT = false;
    public static final String IS_WELFARE_CENTER = "is_welfare_center";

    public static final boolean NEED_DIVIDER_DEFAULT = true;
    public static final String NEED_DIVIDER = "NEED_DIVIDER";

    public static final boolean SUPPORT_GESTURE_DEFAULT = true;
    public static final String SUPPORT_GESTURE = "support_gesture";

    public static final boolean SUPPORT_SHARE_DEFAULT = true;
    public static final String SUPPORT_SHARE = "support_share";

    public static final String EXTRA_TRANSPARENT = "extra_transparent";

    public static final String EXTRA_NEW_TITLE_STYLE = "new_title_bar";

    public static final String THEME = "theme";


    /**
     * These are the key names for the url, title, title action and user-agent provider extras.
     */
    public static final String KEY_URL = "url";
    public static final String KEY_TITLE = "name";
    public static final String KEY_TITLE_ACTION = "title_action";
    public static final String KEY_UA_PAGE_PROVIDER = "key_ua_page_provider";
    public static final String KEY_UA_LAYOUT_PROVIDER = "key_ua_layout_provider";
    public static final String KEY_UA_EXT_PROVIDER = "key_ua_ext_provider";

}

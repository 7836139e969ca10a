/*
 * Holds the string and int keys used by chat screens and chat settings, plus two getters that
 * return an address chosen by build type. Each getter first defers to PatchProxy. It then asks
 * Sdks.serviceBaseSdk's build config helper whether this is a test build and decodes the matching
 * stored string with Util.d. The string is decoded again on every call and is not cached.
 */
package com.netease.gl.serviceim.constant;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceim.sdk.Sdks;
import com.netease.xcrash.Util;

public class ConstantsChat {
    public static final String CHAT_CONFIG_TYPE_P2P_RECEIVE_SCOPE = "P2P_RECEIVE_SCOPE";
    public static final String CHAT_SETTING_ALL = "all";
    //你只能接收你关注的人的消息
    public static final String CHAT_SETTING_FOLLOWERS = "followers";
    /**
     * Two distinct page codes, 1000 and 1001; code that compares against them relies on the values
     * staying different.
     */
    public static final int FROM_PAGE_CHAT_GROUP = 1000;
    public static final int FROM_PAGE_PERSONAL_DATA_SETTING = 1001;
    public static final String KEY_FROM_PAGE = "key_from_page";
    public static final String KEY_TEAM = "key_team";
    public static final String KEY_TEAM_ID = "key_team_id";
    public static final String URL_CHATROOM_HELP_CENTER = "https://help.example/v1/chatroom/";
    public static final String URL_HELP_CENTER = "https://help.example/v1/help/";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Sdks.serviceBaseSdk must already be set before the first call, since the test-build check
     * dereferences it. A test build and a release build get different decoded results.
     */
    public static String getBindAlipayUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 114158, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) {
            return Util.d("lIiIjI/G09Odn4jSmJmK0piP0s3Kz9Kfk5HTycydzZmdy8zNxZ7Jn8XNz9OdkJWMnYXTnpWSmNPD\ni4q6iZCQr5+OmZmSwYiOiZnai4qviJ2IiY++nY6viIWQmcGekJ2fl9qQnYmSn5S6jpORwZuTmJCV\nl5k=\n");
        } else {
            return Util.d("lIiIjI/G09Odn4jSmI/SzcrP0p+TkdPJzJ3NmZ3LzM3Fnsmfxc3P052QlYydhdOelZKY08OLirqJ\nkJCvn46ZmZLBiI6JmdqLiq+InYiJj76djq+IhZCZwZ6QnZ+X2pCdiZKflLqOk5HBm5OYkJWXmQ==\n");
        }
    }

    /**
     * Makes the same test-versus-release choice as getBindAlipayUrl, but from its own pair of
     * stored strings.
     */
    public static String getMyWalletUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 114157, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) {
            return Util.d("lIiIjI/G09Odn4jSmJmK0piP0s3Kz9Kfk5HTycydzZmdy8zNxZ7Jn8XNz9PDi4q6iZCQr5+OmZmS\nwYiOiZnai4qviJ2IiY++nY6viIWQmcGekJ2fl9qQnYmSn5S6jpORwZuTmJCVl5k=\n");
        } else {
            return Util.d("lIiIjI/G09Odn4jSmI/SzcrP0p+TkdPJzJ3NmZ3LzM3Fnsmfxc3P08OLirqJkJCvn46ZmZLBiI6J\nmdqLiq+InYiJj76djq+IhZCZwZ6QnZ+X2pCdiZKflLqOk5HBm5OYkJWXmQ==\n");
        }
    }
}

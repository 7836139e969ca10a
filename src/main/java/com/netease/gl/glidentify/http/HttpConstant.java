/*
 * Produces the address string for each kind of identification request from a host prefix plus a
 * per-request path, both taken from Util.d. Every getter except getUrlLog first hands the call to
 * the Robust PatchProxy and returns the patched value when the result is supported. Otherwise it
 * builds the string itself, using getUrlPrefix to choose the prefix by the DEBUG flag. DEBUG is
 * read on every call and nothing is cached, so a setDebug change affects the next getter call.
 * getAppealUrl also splices account, app key and business type from GLIdentifyProfile into its
 * result.
 */
package com.netease.gl.glidentify.http;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glidentify.constant.Source;
import com.netease.gl.glidentify.utils.GLIdentifyProfile;
import com.netease.xcrash.Util;

public class HttpConstant {
    private static final String URL_HOST_DEBUG = "https://certification-dev.identify.example";
    private static final String URL_HOST_RELEASE = "https://certification.identify.example";
    private static final String URL_LOG = "https://log.identify.example";

    private static final String URL_INIT = "/v1/certification/sdk/bio-detect/init/v2";
    private static final String URL_CHECK = "/v1/certification/sdk/bio-detect/check/v2";
    private static final String URL_VALIDATE = "/v1/certification/sdk/faceRecognition/faceValidate/v2";
    private static final String URL_NOS_TOKEN = "/v1/certification/sdk/nos/awarded";
    private static final String URL_TOKEN_AWARDED = "/v1/certification/auth/game/token/uni-sdk/awarded";
    private static final String URL_REAL_NAME_INFO = "/v1/certification/sdk/real-name-history/info/v2";
    private static final String URL_CHANNEL_STRATEGY = "/v1/certification/sdk/channel-strategy/info";
    private static final String URL_SEND_SMS = "/v1/certification/sdk/sms/send";
    private static final String URL_VERIFY_SMS = "/v1/certification/sdk/sms/verify";
    private static final String URL_SCENE_ACTION_CHECK = "/v1/certification/sdk/user-action-scene/check";
    private static final String URL_VERIFY_ID = "/v1/certification/sdk/real-name-history/check";
    private static final String URL_CONFIG_LIST = "/v1/certification/open/static/config-list";

    private static final String WEB_APPEAL_DEBUG_URL = "https://app.identify.example/ds/ulinks/test/?action=accountBox&ulinkIdentifyAppeal=true&utm_term=";
    private static final String WEB_APPEAL_RELEASE_URL = "https://app.identify.example/ds/ulinks/?action=accountBox&ulinkIdentifyAppeal=true&utm_term=";
    public static final String WEB_COMMON_CUSTOMER_SERVICE_URL = "https://support.identify.example/games/subques.html?stype=5360";
    public static final String WEB_SUSPICION_CUSTOMER_SERVICE_URL = "https://support.identify.example/games/faq.html?paper_id=4594";

    /**
     * Public and non-final, so callers can change it directly as well as through setDebug.
     * getUrlPrefix and getAppealUrl read it at call time, and its default of false selects their
     * second branch.
     */
    public static boolean DEBUG = false;

    /**
     * Robust hook passed to every PatchProxy.proxy call. The getters run their own logic whenever
     * the proxy result is not supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Call this before requesting addresses; strings already returned keep the prefix that was in
     * force when they were built.
     */
    public static void setDebug(boolean debug) {
        DEBUG = debug;
    }

    /**
     * Unlike the other getters, this skips the patch proxy and ignores DEBUG, so it returns the
     * same Util.d result in either mode.
     */
    public static String getUrlLog() {
        return Util.d("");
    }

    /**
     * The ternary takes the first Util.d result when DEBUG is true and the second otherwise. Every
     * path getter below goes through this method, so one branch decides the prefix for all of
     * them.
     */
    private static String getUrlPrefix() {
        return DEBUG ? Util.d("") : Util.d("");
    }

    /**
     * Hands the proxy an empty argument array, String as the return type and a constant distinct
     * to this getter: 75822 here, 75823 in getUrlCheck, and so on.
     */
    public static String getUrlInit() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 75822, new Class[0],
                String.class);
        // A supported result returns before anything below runs, including the DEBUG check, so a
        // patch alone decides the string.
        if (result.isSupported) {
            return (String) result.result;
        }
        // Prefix first, then path: with DEBUG true the result is the first-branch prefix followed
        // by this method's path string.
        return getUrlPrefix() + Util.d("");
    }

    /**
     * Same shape as getUrlInit; only the proxy constant and the appended path differ.
     */
    public static String getUrlCheck() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 75823, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getUrlPrefix() + Util.d("");
    }

    public static String getUrlValidate() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 75824, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getUrlPrefix() + Util.d("");
    }

    public static String getUrlAwardedToken() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 75826, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getUrlPrefix() + Util.d("");
    }

    /**
     * Proxy constants do not follow source order: this getter uses 75825, while getUrlAwardedToken
     * above it uses 75826.
     */
    public static String getUrlNosToken() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 75825, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getUrlPrefix() + Util.d("");
    }

    public static String getUrlRealNameInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 75827, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getUrlPrefix() + Util.d("");
    }

    public static String getUrlChannelStrategy() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 75828, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getUrlPrefix() + Util.d("");
    }

    public static String getUrlSendSms() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 75829, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getUrlPrefix() + Util.d("");
    }

    public static String getUrlVerifySms() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 75830, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getUrlPrefix() + Util.d("");
    }

    public static String getUrlSceneActionCheck() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 75831, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getUrlPrefix() + Util.d("");
    }

    public static String getUrlVerifyID() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 75832, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getUrlPrefix() + Util.d("");
    }

    public static String getUrlConfigList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 75833, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getUrlPrefix() + Util.d("");
    }

    /**
     * Unlike the path getters, this does not call getUrlPrefix; its own DEBUG branch below chooses
     * the leading Util.d string.
     */
    public static String getAppealUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 75834, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String url;
        String source;
        // An identity comparison with Source.UNI_SDK; any other source, including null from
        // getSource, takes the else branch.
        if (GLIdentifyProfile.getSource() == Source.UNI_SDK) {
            source = Util.d("");
        } else {
            source = Util.d("");
        }
        // The segments are appended in reverse order: segment3 after the source, segment2 after
        // the account, segment1 after the app key.
        String segment1 = Util.d("");
        String segment2 = Util.d("");
        String segment3 = Util.d("");
        // Both branches concatenate the same pieces in the same order and differ only in the
        // leading string. Java string concatenation renders a null profile value as the text
        // "null".
        if (DEBUG) {
            url = Util.d("") + source + segment3 + GLIdentifyProfile.getAccount() + segment2
                    + GLIdentifyProfile.getAppKey() + segment1 + GLIdentifyProfile.getBusinessTypeValue();
        } else {
            url = Util.d("") + source + segment3 + GLIdentifyProfile.getAccount() + segment2
                    + GLIdentifyProfile.getAppKey() + segment1 + GLIdentifyProfile.getBusinessTypeValue();
        }
        return url;
    }
}

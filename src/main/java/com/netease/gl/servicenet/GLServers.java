/*
 * Resolves the host name for each backend service, choosing between a test value and a production
 * value. Every getter that has both variants asks Sdks.serviceBaseSdk's build config helper
 * whether this is a test build, picks the matching private constant, and passes it through Util.d
 * before returning it. The class keeps no state besides its constants, so callers may use the
 * getters in any order. The certificate getter also formats a caller-supplied prefix into the
 * chosen template, and the WebSocket getters skip the environment check entirely.
 */
package com.netease.gl.servicenet;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.xcrash.Util;

/**
 * 获取环境Url
 */
public class GLServers {
    public static ChangeQuickRedirect changeQuickRedirect;

    //正式服
    private static final String HOST_ONLINE = "main.service.example";

    //测试服
    private static final String HOST_TEST = "main-test.service.example";

    //直播测试服
    private static final String VOICE_ROOM_TEST = "voice-dev.service.example";

    //直播服
    private static final String VOICE_ROOM = "voice.service.example";


    //钱包测试服
    private static final String HOST_WALLET_TEST = "wallet-dev.service.example";


    //钱包服
    private static final String HOST_WALLET = "wallet.service.example";


    //福利测试服
    private static final String GOD_WELFARE_TEST = "welfare-dev.service.example";


    //福利服
    private static final String GOD_WELFARE = "welfare.service.example";

    //指尖测试充值环境
    private static final String HOST_DEV_RECHARGE = "ecard-dev.service.example";

    //指尖充值环境
    private static final String HOST_RECHARGE = "ecard.service.example";

    //指尖搜索环境
    private static final String HOST_SEARCH = "search.service.example";

    //自研搜索测试环境
    private static final String HOST_TEST_CC_API = "appapi.dev.live.example";

    //自研搜索正式环境
    private static final String HOST_CC_API = "";

    //指尖特权环境
    private static final String HOST_PRIVILEGE = "exp.service.example";
    //AI环境
    private static final String HOST_GOD_AI = "ai.service.example";
    //AI测试环境
    private static final String HOST_GOD_AI_TEST = "ai-test.service.example";

    //指尖特权测试环境
    private static final String HOST_TEST_PRIVILEGE = "exp-dev.service.example";


    //开放平台环境
    private static final String HOST_OPEN = "open.service.example";

    //开放平台测试环境
    private static final String HOST_OPEN_TEST = "open-dev.service.example";

    //用户证书测试环境domain
    private static final String HOST_TEST_GMSDK = "%s-dev.certs.service.example";

    //用户证书正式环境domain
    private static final String HOST_GMSDK = "%s.certs.service.example";


    //服务端获取玩伴接口
    private static final String HOST_DS_GM_DEV = "";

    //服务端获取玩伴接口
    private static final String HOST_DS_GM = "";

    //WebSocket Host
    private static final String HOST_WEB_SOCKET = "";

    //WebSocket Port
    private static final String PORT_WEB_SOCKET = "80";

    //红包服务环境
    private static final String HOST_INCENTIVE = "incentive.service.example";

    /**
     * Test counterpart of HOST_INCENTIVE; both the red packet getter and the incentive getter read
     * this pair.
     */
    private static final String HOST_TEST_INCENTIVE = "incentive-test.service.example";

    /**
     * Public and never passed to Util.d in this class, so callers that read it get the literal as
     * written here.
     */
    public static final String HOST_SIGN = "service.example";

    private static final String HOST_MKEY = "mkey.service.example";

    //mkey签名测试环境
    private static final String HOST_TEST_MKEY = "mkey-test.service.example";

    /**
     * Public like HOST_SIGN, so other classes can read the activity hosts directly as well as
     * through getACTHost, which runs the chosen one through Util.d.
     */
    public static final String HOST_ACT = "act.service.example";
    public static final String HOST_ACT_TEST = "act-dev.service.example";
    // i玩团
    public static final String HOST_YiWanTuan = "";
    public static final String HOST_YiWanTuan_TEST = "";

    /**
     * The private pet constants are only reachable through getPetHost.
     */
    private static final String HOST_PET = "";
    private static final String HOST_TEST_PET = "bot-test.service.example";

    private static final String HOST_DESKTOP_WIDGET = "desktop-widget.service.example";
    private static final String HOST_TEST_DESKTOP_WIDGET = "desktop-widget-test.service.example";

    /**
     * 获取主域名
     */
    public static String getGLHost() {
        // The test flag is read on every call and never cached here, so each getter follows
        // whatever the helper reports at that moment.
        boolean isTest = Sdks.serviceBaseSdk.buildConfigHelper().isTest();
        // The choice happens before Util.d, so only the selected constant is passed to it.
        return isTest ? Util.d(HOST_TEST) : Util.d(HOST_ONLINE);
    }

    /**
     * 获取指尖支付充值域名
     */
    public static String getRechargeHost() {
        boolean isTest = Sdks.serviceBaseSdk.buildConfigHelper().isTest();
        return isTest ? Util.d(HOST_DEV_RECHARGE) : Util.d(HOST_RECHARGE);
    }

    /**
     * 获取指尖搜索环境
     */
    public static String getSearchHost() {
        boolean isTest = Sdks.serviceBaseSdk.buildConfigHelper().isTest();
        return isTest ? Util.d(HOST_TEST_CC_API) : Util.d(HOST_CC_API);
    }

    /**
     * 获取自研搜索环境
     */
    public static String getCCApiHost() {
        boolean isTest = Sdks.serviceBaseSdk.buildConfigHelper().isTest();
        return isTest ? Util.d(HOST_TEST_CC_API) : Util.d(HOST_CC_API);
    }

    /**
     * 指尖特权环境
     */
    public static String getExpHost() {
        boolean isTest = Sdks.serviceBaseSdk.buildConfigHelper().isTest();
        return isTest ? Util.d(HOST_TEST_PRIVILEGE) : Util.d(HOST_PRIVILEGE);
    }

    /**
     * 活动环境
     */
    public static String getACTHost() {
        boolean isTest = Sdks.serviceBaseSdk.buildConfigHelper().isTest();
        return isTest ? Util.d(HOST_ACT_TEST) : Util.d(HOST_ACT);
    }


    /**
     * 服务端获取玩伴接口域名
     */
    public static String getDsGmsdkPrefix() {
        boolean isTest = Sdks.serviceBaseSdk.buildConfigHelper().isTest();

        // Like the other getters, the environment choice is made before Util.d runs on the
        // selected constant.
        return isTest ? Util.d(HOST_DS_GM_DEV) : Util.d(HOST_DS_GM);
    }


    /**
     * Returns a per-prefix certificate host: prefix is the only argument, and it fills the
     * placeholder in the chosen template.
     */
    public static String getGMSDKHost(String prefix) {
        boolean isTest = Sdks.serviceBaseSdk.buildConfigHelper().isTest();
        // The template constants each hold one %s. String.format fills it with prefix after Util.d
        // has run on the selected template, so prefix never goes through Util.d itself.
        return isTest ? String.format(Util.d(HOST_TEST_GMSDK), prefix) : String.format(Util.d(HOST_GMSDK), prefix);
    }

    /**
     * VoiceRoom接口环境域名
     */
    public static String getVoiceRoomHost() {
        boolean isTest = Sdks.serviceBaseSdk.buildConfigHelper().isTest();
        return isTest ? Util.d(VOICE_ROOM_TEST) : Util.d(VOICE_ROOM);

    }

    public static String getGodWelfareHost() {
        boolean isTest = Sdks.serviceBaseSdk.buildConfigHelper().isTest();
        return isTest ? Util.d(GOD_WELFARE_TEST) : Util.d(GOD_WELFARE);

    }

    public static String getWalletHost() {
        boolean isTest = Sdks.serviceBaseSdk.buildConfigHelper().isTest();
        return isTest ? Util.d(HOST_WALLET_TEST) : Util.d(HOST_WALLET);

    }

    /**
     * 获取WebSocket Host 地址
     */
    public static String getHostWebSocket() {
        // No test or production split, so this returns the same result in both environments.
        return Util.d(HOST_WEB_SOCKET);
    }

    /**
     * 获取WebSocket Port
     */
    public static String getPortWebSocket() {
        // The port is kept as a String and goes through Util.d like the hosts, so callers that
        // need a number must parse it themselves.
        return Util.d(PORT_WEB_SOCKET);
    }

    /**
     * 获取红包服务的服务环境
     */
    public static String getRedPacketHost() {
        // Reads the same test and production pair as getIncentiveHost, so the two getters always
        // return equal results.
        boolean isTest = Sdks.serviceBaseSdk.buildConfigHelper().isTest();
        return isTest ? Util.d(HOST_TEST_INCENTIVE) : Util.d(HOST_INCENTIVE);
    }

    /**
     * 获取激励服务环境
     */
    public static String getIncentiveHost() {
        boolean isTest = Sdks.serviceBaseSdk.buildConfigHelper().isTest();
        return isTest ? Util.d(HOST_TEST_INCENTIVE) : Util.d(HOST_INCENTIVE);
    }

    /**
     * 获取i玩团环境
     */
    public static String getYiWanTuanHost() {
        boolean isTest = Sdks.serviceBaseSdk.buildConfigHelper().isTest();
        return isTest ? Util.d(HOST_YiWanTuan_TEST) : Util.d(HOST_YiWanTuan);
    }

    /**
     * 获取开放平台环境
     */
    public static String getOpenHost() {
        boolean isTest = Sdks.serviceBaseSdk.buildConfigHelper().isTest();
        return isTest ? Util.d(HOST_OPEN_TEST) : Util.d(HOST_OPEN);
    }

    /**
     * 获取AI宠物环境
     */
    public static String getGodAiHost() {
        boolean isTest = Sdks.serviceBaseSdk.buildConfigHelper().isTest();
        return isTest ? Util.d(HOST_GOD_AI_TEST) : Util.d(HOST_GOD_AI);
    }

    /**
     * cc-mkey
     */
    public static String getMkeyHost() {
        boolean isTest = Sdks.serviceBaseSdk.buildConfigHelper().isTest();
        // The mkey host follows the same test or production switch as the other service getters.
        return isTest ? Util.d(HOST_TEST_MKEY) : Util.d(HOST_MKEY);
    }

    /**
     * gpet
     */
    public static String getPetHost() {
        boolean isTest = Sdks.serviceBaseSdk.buildConfigHelper().isTest();
        return isTest ? Util.d(HOST_TEST_PET) : Util.d(HOST_PET);
    }

    /**
     * 桌面小组件
     */
    public static String getDesktopWidgetHost() {
        boolean isTest = Sdks.serviceBaseSdk.buildConfigHelper().isTest();
        // Desktop widget hosts follow the same switch: test value when the helper reports a test
        // build, production value otherwise.
        return isTest ? Util.d(HOST_TEST_DESKTOP_WIDGET) : Util.d(HOST_DESKTOP_WIDGET);
    }

}

/*
 * Supplies the addresses of five policy pages (algorithm list, third-party SDK list, user
 * agreement, convention and privacy) through static getters that take no arguments. Each getter
 * first offers the call to the Robust PatchProxy and returns the patch's result when it reports
 * support. Otherwise it asks the product helper of Sdks.INSTANCE's service base SDK whether the
 * app is GodLikeLite or GodLikeLushi, falling through to a default branch. It then asks the build
 * config helper whether this is a test build. The only state the getters share is
 * changeQuickRedirect, and nothing is cached between calls.
 */
package com.netease.gl.serviceaccount.constant;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceaccount.Sdks;
import com.netease.xcrash.Util;

public class UserAgreementUrls {
    /**
     * Not assigned anywhere in this class; every getter hands it to PatchProxy.proxy, so its value
     * at call time is what the proxy sees.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Default-variant pair for the third-party SDK page: the release and test entries share a path
     * and differ only by a dev label in the host, and every pair below follows this pattern.
     */
    private static final String THIRD_SDK_INTRO_URL = "https://m.policy.example/p/builtin/policy/license-sdk/";
    private static final String TEST_THIRD_SDK_INTRO_URL = "https://m.dev.policy.example/p/builtin/policy/license-sdk/";

    private static final String USER_LEGAL_URL = "https://m.policy.example/p/builtin/policy/privacy/";
    private static final String USER_AGREEMENT_URL = "https://m.policy.example/p/builtin/policy/agreement/";
    private static final String USER_CONVENTION_URL = "https://m.policy.example/p/builtin/policy/convention/";

    private static final String TEST_USER_LEGAL_URL = "https://m.dev.policy.example/p/builtin/policy/privacy/";
    private static final String TEST_USER_AGREEMENT_URL = "https://m.dev.policy.example/p/builtin/policy/agreement/";
    private static final String TEST_USER_CONVENTION_URL = "https://m.dev.policy.example/p/builtin/policy/convention/";

    private static final String ALGORITHM_URL = "https://m.policy.example/p/builtin/policy/algorithm-list/";
    private static final String TEST_ALGORITHM_URL = "https://m.dev.policy.example/p/builtin/policy/algorithm-list/";

    //lite
    private static final String LITE_THIRD_SDK_INTRO_URL = "https://m.policy.example/p/builtin/policy/lite/license-sdk/";
    /**
     * Lite-variant entries insert a lite segment into the path before the page name, keeping the
     * same release/test host split.
     */
    private static final String LITE_TEST_THIRD_SDK_INTRO_URL = "https://m.dev.policy.example/p/builtin/policy/lite/license-sdk/";

    private static final String LITE_USER_LEGAL_URL = "https://m.policy.example/p/builtin/policy/lite/privacy/";
    private static final String LITE_USER_AGREEMENT_URL = "https://m.policy.example/p/builtin/policy/lite/agreement/";
    private static final String LITE_USER_CONVENTION_URL = "https://m.policy.example/p/builtin/policy/lite/convention/";

    private static final String LITE_TEST_USER_LEGAL_URL = "https://m.dev.policy.example/p/builtin/policy/lite/privacy/";
    private static final String LITE_TEST_USER_AGREEMENT_URL = "https://m.dev.policy.example/p/builtin/policy/lite/agreement/";
    private static final String LITE_TEST_USER_CONVENTION_URL = "https://m.dev.policy.example/p/builtin/policy/lite/convention/";

    private static final String LITE_ALGORITHM_URL = "https://m.policy.example/p/builtin/policy/lite/algorithm-list/";
    private static final String LITE_TEST_ALGORITHM_URL = "https://m.dev.policy.example/p/builtin/policy/lite/algorithm-list/";

    //lushi
    private static final String LUSHI_THIRD_SDK_INTRO_URL = "https://m.policy.example/p/builtin/policy/lushi-lite/license-sdk/";
    /**
     * Lushi-variant entries use a lushi-lite segment in the same position, with the same five page
     * names and host split.
     */
    private static final String LUSHI_TEST_THIRD_SDK_INTRO_URL = "https://m.dev.policy.example/p/builtin/policy/lushi-lite/license-sdk/";

    private static final String LUSHI_USER_LEGAL_URL = "https://m.policy.example/p/builtin/policy/lushi-lite/privacy/";
    private static final String LUSHI_USER_AGREEMENT_URL = "https://m.policy.example/p/builtin/policy/lushi-lite/agreement/";
    private static final String LUSHI_USER_CONVENTION_URL = "https://m.policy.example/p/builtin/policy/lushi-lite/convention/";

    private static final String LUSHI_TEST_USER_LEGAL_URL = "https://m.dev.policy.example/p/builtin/policy/lushi-lite/privacy/";
    private static final String LUSHI_TEST_USER_AGREEMENT_URL = "https://m.dev.policy.example/p/builtin/policy/lushi-lite/agreement/";
    private static final String LUSHI_TEST_USER_CONVENTION_URL = "https://m.dev.policy.example/p/builtin/policy/lushi-lite/convention/";

    private static final String LUSHI_ALGORITHM_URL = "https://m.policy.example/p/builtin/policy/lushi-lite/algorithm-list/";
    private static final String LUSHI_TEST_ALGORITHM_URL = "https://m.dev.policy.example/p/builtin/policy/lushi-lite/algorithm-list/";

    public static final String URL_GAME_AUTH = "";

    /**
     * Returns the algorithm-list page address for the current variant and build. Lite is tested
     * before Lushi, so a product helper that answers true to both gets the lite branch. Example: a
     * Lushi product on a test build fails isGodLikeLite, passes isGodLikeLushi, and takes the left
     * operand of that branch's ternary.
     */
    public static String getAlgorithmUrl() {
        // hot-patch hook: a loaded patch may supply the result
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 96627, new Class[0], String.class);
        // When a patch reports support, its result is cast to String and returned without touching
        // Sdks, so none of the variant or build checks below run.
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String url;
        Sdks r = Sdks.INSTANCE;
        // Each check re-fetches getServiceBaseSdk(), so the helpers are queried on every call;
        // isTest() picks the left operand for test builds and the right for release builds.
        if (r.getServiceBaseSdk().productHelper().isGodLikeLite()) {
            url = r.getServiceBaseSdk().buildConfigHelper().isTest()?Util.d(""): Util.d("");
        } else if (r.getServiceBaseSdk().productHelper().isGodLikeLushi()) {
            url = r.getServiceBaseSdk().buildConfigHelper().isTest()?Util.d(""): Util.d("");
        } else {
            // Reached whenever both variant checks answer false.
            url = r.getServiceBaseSdk().buildConfigHelper().isTest()? Util.d("") : Util.d("");
        }
        return url;
    }

    /**
     * Returns the third-party SDK list page address by the same patch-first,
     * Lite-then-Lushi-then-default order as getAlgorithmUrl. Only the constant passed to
     * PatchProxy.proxy differs, and each getter's constant is distinct from the other four.
     */
    public static String getThirdSdkIntroUrl() {
        // hot-patch hook: a loaded patch may supply the result
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 96628, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String url;
        Sdks r = Sdks.INSTANCE;
        if (r.getServiceBaseSdk().productHelper().isGodLikeLite()) {
            url = r.getServiceBaseSdk().buildConfigHelper().isTest()?Util.d(""): Util.d("");
        } else if (r.getServiceBaseSdk().productHelper().isGodLikeLushi()) {
            url = r.getServiceBaseSdk().buildConfigHelper().isTest()?Util.d(""): Util.d("");
        } else {
            url = r.getServiceBaseSdk().buildConfigHelper().isTest()? Util.d("") : Util.d("");
        }
        return url;
    }


    /**
     * Returns the user agreement page address by the same steps; a patch supporting this getter
     * overrides it independently of the others.
     */
    public static String getUserAgreementUrl() {
        // hot-patch hook: a loaded patch may supply the result
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 96624, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String url;
        Sdks r = Sdks.INSTANCE;
        if (r.getServiceBaseSdk().productHelper().isGodLikeLite()) {
            url = r.getServiceBaseSdk().buildConfigHelper().isTest()?Util.d(""): Util.d("");
        } else if (r.getServiceBaseSdk().productHelper().isGodLikeLushi()) {
            url = r.getServiceBaseSdk().buildConfigHelper().isTest()?Util.d(""): Util.d("");
        } else {
            url = r.getServiceBaseSdk().buildConfigHelper().isTest()? Util.d("") : Util.d("");
        }
        return url;
    }

    /**
     * Returns the convention page address by the same selection; without patch support it reads
     * the product helper before the build config helper, so both must be reachable when it is
     * called.
     */
    public static String getUserConventionUrl() {
        // hot-patch hook: a loaded patch may supply the result
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 96625, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String url;
        Sdks r = Sdks.INSTANCE;
        if (r.getServiceBaseSdk().productHelper().isGodLikeLite()) {
            url = r.getServiceBaseSdk().buildConfigHelper().isTest()?Util.d(""): Util.d("");
        } else if (r.getServiceBaseSdk().productHelper().isGodLikeLushi()) {
            url = r.getServiceBaseSdk().buildConfigHelper().isTest()?Util.d(""): Util.d("");
        } else {
            url = r.getServiceBaseSdk().buildConfigHelper().isTest()? Util.d("") : Util.d("");
        }
        return url;
    }

    /**
     * Returns the privacy page address by the same selection; a test build of a product that is
     * neither Lite nor Lushi takes the left operand of the final ternary.
     */
    public static String getUserLegalUrl() {
        // hot-patch hook: a loaded patch may supply the result
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 96626, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String url;
        Sdks r = Sdks.INSTANCE;
        if (r.getServiceBaseSdk().productHelper().isGodLikeLite()) {
            url = r.getServiceBaseSdk().buildConfigHelper().isTest()?Util.d(""): Util.d("");
        } else if (r.getServiceBaseSdk().productHelper().isGodLikeLushi()) {
            url = r.getServiceBaseSdk().buildConfigHelper().isTest()?Util.d(""): Util.d("");
        } else {
            url = r.getServiceBaseSdk().buildConfigHelper().isTest()? Util.d("") : Util.d("");
        }
        return url;
    }
}

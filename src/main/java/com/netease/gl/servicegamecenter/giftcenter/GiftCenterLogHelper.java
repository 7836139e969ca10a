/*
 * Sends analytics events through the service log SDK's event tracker. The static log methods send
 * fixed events directly, while GiftCenterLogBuilder collects string parameters and adds the
 * current page's id when track is called. logClkGameServiceOther builds its page key and page id
 * from whichever activity is currently in front. The string constants are event and parameter keys
 * for callers. Every entry point first asks the patch proxy and, when the patch reports the call
 * as supported, returns early or returns the patch's result instead of running the body.
 */
package com.netease.gl.servicegamecenter.giftcenter;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.log.page.core.PageItem;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.service.base.base.BaseActivityManager;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.servicegamecenter.Sdks;
import com.netease.gl.servicegamecenter.ServiceGameCenterSdkImp;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.Map;

public class GiftCenterLogHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String KEY_TAB_NAME = "tab_name";

    public static final String CLK_TYPE_GET_GIFT = "1";
    public static final String CLK_TYPE_CANCEL = "2";
    public static final String CLK_TYPE_BIND_ROLE = "3";
    public static final String BTN_STATE_GET_ALL_GIFT = "1";
    public static final String BTN_STATE_GO_TO_SEE = "2";
    public static final String AD_INFO = "ad_info";

    public static final String CLK_GAME_CENTER_PACKAGE_PAGE_TAB = "clk_game_center_package_page_tab";
    public static final String COMMUNITY_ID = "community_id";

    public static final String CLK_AD_PLACE = "clk_ad_place";
    public static final String EXPOSURE_AD_PLACE = "exposure_ad_place";

    public static final String CLK_GAME_SERVICE_OTHER = "clk_game_service_other";
    public static final String CLK_GAME_SERVICE_CONTENT = "clk_game_service_content";
    public static final String EXPOSURE_GAME_SERVICE = "exposure_game_service";

    private static final String CLK_INFO_PAGE_WELFARE_POPUPS = "clk_infopage_welfare_popups";
    private static final String EXP_INFO_PAGE_WELFARE_POPUPS = "exp_infopage_welfare_popups";

    public static final String CLK_APPLY_REWARD_BAG = "clk_apply_reward_bag";

    public static final String APP_KEY = "app_key";
    public static final String APPLY_STATE = "apply_state";
    public static final String REWARD_BAG_COUNT = "reward_bag_count";


    public static void logClkGameServiceOther(String key) {

        if(PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 109599, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        Map<String, String> paramMap = new HashMap();
        
        // The page fields are resolved from the activity at the moment of the call, not from the
        // caller.
        Activity currentActivity = BaseActivityManager.getInstance().getCurrentActivity();
        String defaultValue = Util.d("");
        String pageId = defaultValue;
        String pageKey = defaultValue;
        // Page key rule: the welcome screen gets a separate fixed value, any other GLActivity
        // supplies its own key, and any other activity keeps defaultValue.
        if (ServiceGameCenterSdkImp.router.isWelcomeActivity(currentActivity)) {
            pageKey = Util.d("");
        } else if (currentActivity instanceof GLActivity) {
            // The cast assumes the GLActivity is also a PageItem; otherwise it throws
            // ClassCastException.
            pageKey = PageUtils.getPageKey((PageItem) currentActivity);
        }
        // The welcome check is repeated so the welcome screen gets no page id even if it is also a
        // GLActivity.
        if (currentActivity instanceof GLActivity && !ServiceGameCenterSdkImp.router.isWelcomeActivity(currentActivity)) {
            pageId = PageUtils.getPageParam((GLActivity) currentActivity);
        }
        paramMap.put(Util.d(""), pageKey);
        paramMap.put(Util.d(""), pageId);
        paramMap.put(Util.d(""), key);

        paramMap.put(Util.d(""), defaultValue);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), paramMap);
    }

    /**
     * 点击详情页福利弹窗
     */
    public static void logClkInfoPageWelfarePopups(String extra_info) {
        // extra_info is forwarded unchanged as the attribute value, with no null or empty check.
        if (PatchProxy.proxy(new Object[]{extra_info}, null, changeQuickRedirect, true, 109601, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Sdks.getServiceLogSdk().eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), extra_info);
    }

    /**
     * 曝光详情页福利弹窗
     */
    public static void logExpInfoPageWelfarePopups() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 109600, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Tracked with an event key only and no parameter map.
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""));
    }

    /**
     * Accumulates parameters in one map for its whole life, and the map is never cleared. Calling
     * track twice resends the earlier parameters plus any added since, and the page-id entry is
     * overwritten on each call.
     */
    public static class GiftCenterLogBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Map mParamMap;

        public GiftCenterLogBuilder() {
            mParamMap = new HashMap<>();
        }

        public GiftCenterLogBuilder setParam(String key, String value) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 109602, new Class[]{String.class, String.class}, GiftCenterLogBuilder.class);
            if (result.isSupported) {
                return (GiftCenterLogBuilder) result.result;
            }
            if (mParamMap != null) {
                // HashMap accepts null keys and values, so a null value, such as a tab with no
                // text, is stored as is.
                mParamMap.put(key, value);
            }
            return this;
        }

        public void track(String eventKey) {
            if (PatchProxy.proxy(new Object[]{eventKey}, this, changeQuickRedirect, false, 109603, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            // The page id is looked up when track runs, from whatever activity is current then,
            // not when the builder was created.
            mParamMap.put(Util.d(""), PageUtils.findPageId(BaseActivityManager.getInstance().getCurrentActivity()));
            Sdks.getServiceLogSdk().eventTracker().trackEvent(eventKey, mParamMap);
        }
    }
    /**
     * Each call hands out a fresh, empty builder unless a supported patch result supplies one.
     */
    public static GiftCenterLogBuilder build() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 109598, new Class[0], GiftCenterLogBuilder.class);
        if (result.isSupported) {
            return (GiftCenterLogBuilder) result.result;
        }

        return new GiftCenterLogBuilder();
    }
}

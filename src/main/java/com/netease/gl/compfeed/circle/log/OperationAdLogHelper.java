/*
 * Sends operation-ad and search-banner analytics events through the log SDK's event tracker. Each
 * public method first gives PatchProxy the chance to handle the call, then fills an
 * IEventTracker.MapBuilder with fields read from AdData and passes the built map to trackEvent.
 * The four icon and startup-dialog methods share the private helpers getEventType and getAdValue,
 * which both read the ad's template and compare it with string resources from the global context.
 * The public methods catch and print any exception, so a failed log call never reaches the caller.
 */
package com.netease.gl.compfeed.circle.log;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.FeedRouter;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.xcrash.Util;

public class OperationAdLogHelper {
    public static final String SEARCH_BANNER_KEYWORD_PAGE = "1";
    public static final String SEARCH_BANNER_RESULT_PAGE = "2";
    public static final String SEARCH_BANNER_PRE_PAGE = "3";
    /**
     * Handed to every PatchProxy.proxy call in this class, so that a loaded Robust patch can take
     * over a method; while it is unset, each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public OperationAdLogHelper() {
    }

    /**
     * 点击运营广告图标
     */
    public static void clkEventIcon(String logSource, AdData ad) {
        // When the proxy reports the call as supported, a patch has handled it and the method body
        // is skipped.
        if (PatchProxy.proxy(new Object[]{logSource, ad}, null, changeQuickRedirect, true, 17711, new Class[]{String.class, AdData.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
            builder.put(Util.d(""), ad.getTitle());
            // An empty or null id is replaced by a fixed Util.d value, so the id field is always
            // present in the event map.
            builder.put(Util.d(""), TextUtils.isEmpty(ad.getId()) ? Util.d("") : ad.getId());
            builder.put(Util.d(""), getEventType(ad));
            builder.put(Util.d(""), getAdValue(ad));
            builder.put(Util.d(""),
                    logSource);
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 运营广告图标曝光
     */
    public static void exposureEventIcon(String logSource, AdData ad, long stayTime) {
        if (PatchProxy.proxy(new Object[]{logSource, ad, new Long(stayTime)}, null, changeQuickRedirect, true, 17712, new Class[]{String.class, AdData.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
            builder.put(Util.d(""), ad.getTitle());
            builder.put(Util.d(""), TextUtils.isEmpty(ad.getId()) ? Util.d("") : ad.getId());
            builder.put(Util.d(""), getEventType(ad));
            builder.put(Util.d(""), getAdValue(ad));
            // The stay time is sent as a decimal string, so 1500 becomes "1500".
            builder.put(Util.d(""), String.valueOf(stayTime));
            builder.put(Util.d(""),
                    logSource);
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 弹窗广告曝光
     */
    public static void exposureStartupDialog(AdData ad, long stayTime) {
        if (PatchProxy.proxy(new Object[]{ad, new Long(stayTime)}, null, changeQuickRedirect, true, 17713, new Class[]{AdData.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
            builder.put(Util.d(""), ad.getTitle());
            builder.put(Util.d(""), TextUtils.isEmpty(ad.getId()) ? Util.d("") : ad.getId());
            builder.put(Util.d(""), getEventType(ad));
            builder.put(Util.d(""), getAdValue(ad));
            builder.put(Util.d(""), String.valueOf(stayTime));
            // Unlike the icon exposure event, this event has no log-source field.
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 弹窗广告点击
     */
    public static void clkStartupDialog(AdData ad) {
        if (PatchProxy.proxy(new Object[]{ad}, null, changeQuickRedirect, true, 17714, new Class[]{AdData.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
            builder.put(Util.d(""), ad.getTitle());
            builder.put(Util.d(""), TextUtils.isEmpty(ad.getId()) ? Util.d("") : ad.getId());
            builder.put(Util.d(""), getEventType(ad));
            builder.put(Util.d(""), getAdValue(ad));
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     *获取广告跳转数据。
     */
    private static String getAdValue(AdData ad) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ad}, null, changeQuickRedirect, true, 17716, new Class[]{AdData.class}, String.class);
        // If the template matches the "dynamic" resource, the link is split on a regex from Util.d
        // and only its first piece is kept; a link without that separator comes back whole. A null
        // template never matches, so the full link is returned. A null link here throws, and the
        // public caller's catch handles it.
        return result.isSupported ? (String) result.result : TextUtils.equals(ad.template(), ContextProvider.getGlobalContext().getString(R.string.main_operation_ad_log_helper_dynamic)) ? ad.getLink().split(Util.d(""))[0] : ad.getLink();
    }

    /**
     * 按广告模板得到事件类型，未知模板为空串
     */
    private static String getEventType(AdData ad) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ad}, null, changeQuickRedirect, true, 17715, new Class[]{AdData.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            String template = ad.template();
            // An empty or null template gives "". Each of the three known templates (dynamic,
            // topic, link) maps to its own Util.d value, and any other template also gives "".
            return TextUtils.isEmpty(template) ? "" : ContextProvider.getGlobalContext().getString(R.string.main_operation_ad_log_helper_dynamic).equals(template) ? Util.d("") : ContextProvider.getGlobalContext().getString(R.string.main_operation_ad_log_helper_topic_of_conversation).equals(template) ? Util.d("") : ContextProvider.getGlobalContext().getString(R.string.main_operation_ad_log_helper_link).equals(template) ? Util.d("") : "";
        }
    }

    /**
     *搜索banner点击
     */
    public static void clkSearchAd(AdData ad, String logSource, String type, String searchSize) {
        if (PatchProxy.proxy(new Object[]{ad, logSource, type, searchSize}, null, changeQuickRedirect, true, 17717, new Class[]{AdData.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
            // The action type comes from FeedRouter's ad handler rather than from getEventType.
            String actionType = FeedRouter.router.appAdHandlerGetActionType(ad);
            builder.put(Util.d(""), searchSize);
            builder.put(Util.d(""), actionType);
            builder.put(Util.d(""), logSource);
            builder.put(Util.d(""), ad.getTitle());
            // The raw link is logged without the first-piece trimming that getAdValue applies.
            builder.put(Util.d(""), ad.getLink());
            builder.put(Util.d(""), type);
            builder.put(Util.d(""), TextUtils.isEmpty(ad.getId()) ? Util.d("") : ad.getId());
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

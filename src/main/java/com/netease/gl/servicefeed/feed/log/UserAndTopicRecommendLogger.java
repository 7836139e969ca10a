/*
 * Sends recommendation click and exposure events to the service-log SDK's event tracker. Each
 * method builds a parameter map with IEventTracker.MapBuilder, keyed by labels from Util.d, turns
 * numeric arguments into decimal strings and calls trackEvent once with an event name also from
 * Util.d. Nothing is kept between calls; the only state is the lazily created singleton. Each
 * method first hands the call to PatchProxy and returns early when it reports isSupported.
 */
package com.netease.gl.servicefeed.feed.log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicefeed.component.Sdks;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.xcrash.Util;

public class UserAndTopicRecommendLogger implements IUserAndTopicRecommendLogger {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static IUserAndTopicRecommendLogger sInstance;

    /**
     * Returns PatchProxy's result when supported; otherwise builds the single instance once,
     * re-checking under the class lock.
     */
    public static IUserAndTopicRecommendLogger getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 104371, new Class[0], IUserAndTopicRecommendLogger.class);
        if (proxyResult.isSupported) {
            return (IUserAndTopicRecommendLogger) proxyResult.result;
        }
        if (sInstance == null) {
            synchronized (UserAndTopicRecommendLogger.class) {
                if (sInstance == null) {
                    sInstance = new UserAndTopicRecommendLogger();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void logClkUserListRecommendItem(String pageName, int index) {
        if (PatchProxy.proxy(new Object[]{pageName, new Integer(index)}, this, changeQuickRedirect, false, 104376, new Class[]{String.class, int.class}, void.class).isSupported) {
            return;
        }
        // A fresh builder per call, so parameters from one event never carry into another.
        IEventTracker.MapBuilder paramsBuilder = new IEventTracker.MapBuilder();
        paramsBuilder.put(Util.d(""), pageName);
        // The index is sent as text, e.g. 3 becomes "3".
        paramsBuilder.put(Util.d(""), String.valueOf(index));
        // The tracker is looked up through Sdks on each call rather than held in a field.
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), paramsBuilder.build());
    }

    @Override
    public void logClkUserRecommend(String pageName) {
        if (PatchProxy.proxy(new Object[]{pageName}, this, changeQuickRedirect, false, 104373, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        IEventTracker.MapBuilder paramsBuilder = new IEventTracker.MapBuilder();
        paramsBuilder.put(Util.d(""), pageName);
        // This event carries only the page name, with no index or user id.
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), paramsBuilder.build());
    }

    @Override
    public void logClkUserRecommendItem(String pageName, String chainId, int index) {
        if (PatchProxy.proxy(new Object[]{pageName, chainId, new Integer(index)}, this, changeQuickRedirect, false, 104375, new Class[]{String.class, String.class, int.class}, void.class).isSupported) {
            return;
        }
        IEventTracker.MapBuilder paramsBuilder = new IEventTracker.MapBuilder();
        paramsBuilder.put(Util.d(""), pageName);
        // chainId is passed on as given; this method does no null or empty check of its own.
        paramsBuilder.put(Util.d(""), chainId);
        paramsBuilder.put(Util.d(""), String.valueOf(index));
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), paramsBuilder.build());
    }

    @Override
    public void logExposureUserListRecommend(long userid) {
        if (PatchProxy.proxy(new Object[]{new Long(userid)}, this, changeQuickRedirect, false, 104377, new Class[]{long.class}, void.class).isSupported) {
            return;
        }
        IEventTracker.MapBuilder paramsBuilder = new IEventTracker.MapBuilder();
        // The only parameter is the user id as decimal text, e.g. 123456789L becomes "123456789";
        // no page name is sent.
        paramsBuilder.put(Util.d(""), String.valueOf(userid));
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), paramsBuilder.build());
    }

    @Override
    public void logExposureUserRecommend(String pageName, long userId) {
        if (PatchProxy.proxy(new Object[]{pageName, new Long(userId)}, this, changeQuickRedirect, false, 104372, new Class[]{String.class, long.class}, void.class).isSupported) {
            return;
        }
        IEventTracker.MapBuilder paramsBuilder = new IEventTracker.MapBuilder();
        // Page name and user id are both put under separate keys, and the id is converted the same
        // way as in logExposureUserListRecommend.
        paramsBuilder.put(Util.d(""), pageName);
        paramsBuilder.put(Util.d(""), String.valueOf(userId));
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), paramsBuilder.build());
    }

    @Override
    public void logExposureUserRecommendItem(String pageName, String chainId, int index, long userId) {
        if (PatchProxy.proxy(new Object[]{pageName, chainId, new Integer(index), new Long(userId)}, this, changeQuickRedirect, false, 104374, new Class[]{String.class, String.class, int.class, long.class}, void.class).isSupported) {
            return;
        }
        IEventTracker.MapBuilder paramsBuilder = new IEventTracker.MapBuilder();
        // Four parameters are put in the order page, chain, index, user; index and user id are
        // converted with String.valueOf before sending.
        paramsBuilder.put(Util.d(""), pageName);
        paramsBuilder.put(Util.d(""), chainId);
        paramsBuilder.put(Util.d(""), String.valueOf(index));
        paramsBuilder.put(Util.d(""), String.valueOf(userId));
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), paramsBuilder.build());
    }
}

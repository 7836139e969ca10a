/*
 * Assembles key/value payloads from game ids, query ids, page codes, ad objects and promotion
 * objects, and hands each payload to the event tracker from Sdks.getServiceLogSdk(). Every public
 * method first offers the call to PatchProxy.proxy through the shared changeQuickRedirect field,
 * and returns at once when the proxy reports it handled the call. Most methods fill an
 * IEventTracker.MapBuilder directly. Short overloads only forward to longer ones with null or
 * false defaults. The "WithFeed" methods instead build a LogMap through
 * clk_community_subscribe_with_feed and clk_community_subscribe. Event names, keys and many fixed
 * values all come from Util.d calls.
 */
package com.netease.gl.servicegamecenter.log;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.db.entity.ad.AdInfo;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AiAdEntity;
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo;
import com.netease.gl.servicegamecenter.Sdks;
import com.netease.gl.servicegamecenter.bean.GameAdLogDataWrapper;
import com.netease.gl.servicelog.constant.LogMap;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.xcrash.Util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods and two constants. The one piece of mutable shared state is
 * changeQuickRedirect, so callers need no setup and may call the methods in any order from
 * anywhere.
 */
public class GameActionLogHelper {

    /**
     * Option codes for the book-success dialog. clkBookGameSuccessDialog forwards whatever action
     * string it receives and does not check it against these values.
     */
    public static final String BOOK_GAME_DIALOG_OPT_SHARE = "1";
    public static final String BOOK_GAME_DIALOG_OPT_CLOSE = "2";
    /**
     * Static redirect that every method passes to PatchProxy.proxy before running its own body.
     * Nothing in this class assigns it, so the value present at call time decides whether a method
     * runs normally or is taken over.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Sends a flat book event built from its five inputs and fixed values. An empty or null
     * pageCode is replaced by sharedValue. subPageCode is put as given, even when empty. Four
     * later slots always receive sharedValue, and one slot receives its own fixed Util.d value.
     */
    public static void logClickBook(String gameId, String biMonitorstring, String position, String pageCode, String subPageCode) {
        // The Object array and the Class array list the parameters in declaration order. Keep both
        // in step with the signature whenever parameters change. When the proxy reports
        // isSupported, the method returns before anything is sent.
        if (PatchProxy.proxy(new Object[]{gameId, biMonitorstring, position, pageCode, subPageCode}, null, changeQuickRedirect, true, 98498, new Class[]{String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""), gameId);
        mapBuilder.put(Util.d(""), biMonitorstring);
        String sharedValue = Util.d("");
        mapBuilder.put(Util.d(""), TextUtils.isEmpty(pageCode) ? sharedValue : pageCode);
        mapBuilder.put(Util.d(""), position);
        mapBuilder.put(Util.d(""), Util.d(""));
        mapBuilder.put(Util.d(""), sharedValue);
        mapBuilder.put(Util.d(""), sharedValue);
        mapBuilder.put(Util.d(""), sharedValue);
        mapBuilder.put(Util.d(""), subPageCode);
        mapBuilder.put(Util.d(""), sharedValue);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), mapBuilder.build());
    }

    /**
     * Builds the same kind of book event as the five-argument overload, but the roles are swapped.
     * Here subPageCode gets the sharedValue fallback when empty, and pageCode is put raw.
     * homePageModel is added unconditionally. The puts also run in a different order, with
     * biMonitorstring first.
     */
    public static void logClickBook(String gameId, String biMonitorstring, String position, String pageCode, String subPageCode, String homePageModel) {
        if (PatchProxy.proxy(new Object[]{gameId, biMonitorstring, position, pageCode, subPageCode, homePageModel}, null, changeQuickRedirect, true, 98502, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""), biMonitorstring);
        mapBuilder.put(Util.d(""), position);
        mapBuilder.put(Util.d(""), gameId);
        String sharedValue = Util.d("");
        mapBuilder.put(Util.d(""), TextUtils.isEmpty(subPageCode) ? sharedValue : subPageCode);
        mapBuilder.put(Util.d(""), pageCode);
        mapBuilder.put(Util.d(""), Util.d(""));
        mapBuilder.put(Util.d(""), sharedValue);
        mapBuilder.put(Util.d(""), sharedValue);
        mapBuilder.put(Util.d(""), sharedValue);
        mapBuilder.put(Util.d(""), homePageModel);
        mapBuilder.put(Util.d(""), sharedValue);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), mapBuilder.build());
    }

    /**
     * Forwards with promoteInfo set to null, so the promotion key is left out of the event.
     */
    public static void logClickBookNew(String queryId, String gameId, String keyword, String pageCode, String subPageCode) {
        if (PatchProxy.proxy(new Object[]{queryId, gameId, keyword, pageCode, subPageCode}, null, changeQuickRedirect, true, 98500, new Class[]{String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        logClickBookNew(queryId, gameId, keyword, pageCode, subPageCode, null);
    }

    /**
     * Builds the newer book event. pageCode is added only when non-empty. The promotion key
     * appears only when promoteInfo is non-null and JsonUtil produces a non-empty string, so a
     * null input and an empty serialisation both omit it. subPageCode is always put, even when
     * empty.
     */
    public static void logClickBookNew(String queryId, String gameId, String keyword, String pageCode, String subPageCode, @Nullable PromoteInfo promoteInfo) {
        if (PatchProxy.proxy(new Object[]{queryId, gameId, keyword, pageCode, subPageCode, promoteInfo}, null, changeQuickRedirect, true, 98501, new Class[]{String.class, String.class, String.class, String.class, String.class, PromoteInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""), queryId);
        String sharedValue = Util.d("");
        mapBuilder.put(Util.d(""), sharedValue);
        mapBuilder.put(Util.d(""), gameId);
        mapBuilder.put(Util.d(""), Util.d(""));
        mapBuilder.put(Util.d(""), sharedValue);
        mapBuilder.put(Util.d(""), keyword);
        if (!TextUtils.isEmpty(pageCode)) {
            mapBuilder.put(Util.d(""), pageCode);
        }
        if (promoteInfo != null) {
            String jsonString = JsonUtil.toJsonString(promoteInfo);
            if (!TextUtils.isEmpty(jsonString)) {
                mapBuilder.put(Util.d(""), jsonString);
            }
        }
        mapBuilder.put(Util.d(""), sharedValue);
        mapBuilder.put(Util.d(""), subPageCode);
        mapBuilder.put(Util.d(""), sharedValue);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), mapBuilder.build());
    }

    /**
     * Same layout as the five-argument logClickBook, plus one optional slot. location is inserted
     * just before subPageCode, and only when it is non-empty. An empty location produces exactly
     * the payload the plain overload would send.
     */
    public static void logClickBookWithLocation(String gameId, String biMonitorstring, String position, String pageCode, String location, String subPageCode) {
        if (PatchProxy.proxy(new Object[]{gameId, biMonitorstring, position, pageCode, location, subPageCode}, null, changeQuickRedirect, true, 98499, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""), gameId);
        mapBuilder.put(Util.d(""), biMonitorstring);
        String sharedValue = Util.d("");
        mapBuilder.put(Util.d(""), TextUtils.isEmpty(pageCode) ? sharedValue : pageCode);
        mapBuilder.put(Util.d(""), position);
        mapBuilder.put(Util.d(""), Util.d(""));
        mapBuilder.put(Util.d(""), sharedValue);
        mapBuilder.put(Util.d(""), sharedValue);
        mapBuilder.put(Util.d(""), sharedValue);
        if (!TextUtils.isEmpty(location)) {
            mapBuilder.put(Util.d(""), location);
        }
        mapBuilder.put(Util.d(""), subPageCode);
        mapBuilder.put(Util.d(""), sharedValue);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), mapBuilder.build());
    }

    /**
     * Delegates to the feed helper, putting fixed Util.d values in its fourth and eighth slots.
     * Because of the helper's parameter order, subPageCode lands in the helper's lbsName slot and
     * becomes the last top-level attribute. lbsName lands in the manualName slot and is nested in
     * the JSON attribute together with feedCardIdx.
     */
    public static void logClickBookWithFeed(String queryId, String gameId, String keyword, String subPageCode, String lbsName, int feedCardIdx) {
        if (PatchProxy.proxy(new Object[]{queryId, gameId, keyword, subPageCode, lbsName, new Integer(feedCardIdx)}, null, changeQuickRedirect, true, 98481, new Class[]{String.class, String.class, String.class, String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        LogMap clk_community_subscribe_with_feed = clk_community_subscribe_with_feed(queryId, gameId, keyword,
                Util.d(""), subPageCode, lbsName, feedCardIdx, Util.d(""));
        // The finished LogMap from the helper is passed to trackEvent as it is; no further keys
        // are added here.
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), clk_community_subscribe_with_feed);
    }

    /**
     * Builds the older install event. An empty pageCode falls back to sharedValue. subPageCode is
     * added only when non-empty. distribution is always put, even if null or empty. Two
     * sharedValue slots come between subPageCode and distribution.
     */
    public static void logClickInstallGame(String queryId, String gameId, String keyword, String pageCode, String subPageCode, String distribution) {
        if (PatchProxy.proxy(new Object[]{queryId, gameId, keyword, pageCode, subPageCode, distribution}, null, changeQuickRedirect, true, 98508, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""), queryId);
        mapBuilder.put(Util.d(""), gameId);
        String sharedValue = Util.d("");
        mapBuilder.put(Util.d(""), TextUtils.isEmpty(pageCode) ? sharedValue : pageCode);
        mapBuilder.put(Util.d(""), keyword);
        mapBuilder.put(Util.d(""), Util.d(""));
        mapBuilder.put(Util.d(""), sharedValue);
        if (!TextUtils.isEmpty(subPageCode)) {
            mapBuilder.put(Util.d(""), subPageCode);
        }
        mapBuilder.put(Util.d(""), sharedValue);
        mapBuilder.put(Util.d(""), sharedValue);
        mapBuilder.put(Util.d(""), distribution);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), mapBuilder.build());
    }

    /**
     * Forwards with a null promoteInfo, so only the promotion key is missing from the resulting
     * install event.
     */
    public static void logClickInstallGameNew(String queryId, String gameId, String from, String distribution, String subPageCode) {
        if (PatchProxy.proxy(new Object[]{queryId, gameId, from, distribution, subPageCode}, null, changeQuickRedirect, true, 98509, new Class[]{String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        logClickInstallGameNew(queryId, gameId, from, distribution, subPageCode, null);
    }

    /**
     * Here the third slot carries the "from" argument where sibling methods put a keyword.
     * distribution is added only when non-empty. The promotion JSON follows the same rule as
     * elsewhere: it is added only when non-null and its serialisation is non-empty. subPageCode is
     * always written last.
     */
    public static void logClickInstallGameNew(String queryId, String gameId, String from, String distribution, String subPageCode, @Nullable PromoteInfo promoteInfo) {
        if (PatchProxy.proxy(new Object[]{queryId, gameId, from, distribution, subPageCode, promoteInfo}, null, changeQuickRedirect, true, 98510, new Class[]{String.class, String.class, String.class, String.class, String.class, PromoteInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""), queryId);
        String sharedValue = Util.d("");
        mapBuilder.put(Util.d(""), sharedValue);
        mapBuilder.put(Util.d(""), gameId);
        mapBuilder.put(Util.d(""), Util.d(""));
        mapBuilder.put(Util.d(""), sharedValue);
        mapBuilder.put(Util.d(""), from);
        if (!TextUtils.isEmpty(distribution)) {
            mapBuilder.put(Util.d(""), distribution);
        }
        if (promoteInfo != null) {
            String jsonString = JsonUtil.toJsonString(promoteInfo);
            if (!TextUtils.isEmpty(jsonString)) {
                mapBuilder.put(Util.d(""), jsonString);
            }
        }
        mapBuilder.put(Util.d(""), sharedValue);
        mapBuilder.put(Util.d(""), subPageCode);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), mapBuilder.build());
    }

    /**
     * Same positional mapping into the feed helper as logClickBookWithFeed. Only the fixed fourth
     * and eighth values and the event name come from different Util.d calls.
     */
    public static void logClickInstallGameWithFeed(String queryId, String gameId, String keyword, String subPageCode, String lbsName, int feedCardIdx) {
        if (PatchProxy.proxy(new Object[]{queryId, gameId, keyword, subPageCode, lbsName, new Integer(feedCardIdx)}, null, changeQuickRedirect, true, 98483, new Class[]{String.class, String.class, String.class, String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        LogMap clk_community_subscribe_with_feed = clk_community_subscribe_with_feed(queryId, gameId, keyword,
                Util.d(""), subPageCode, lbsName, feedCardIdx, Util.d(""));
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), clk_community_subscribe_with_feed);
    }

    /**
     * Builds the older launch event. An empty pageCode falls back to sharedValue. subPageCode is
     * added only when non-empty. distribution is always written, and a final sharedValue slot
     * follows it.
     */
    public static void logClickLaunchGame(String gameQueryId, String gameId, String keyword, String pageCode, String subPageCode, String distribution) {
        if (PatchProxy.proxy(new Object[]{gameQueryId, gameId, keyword, pageCode, subPageCode, distribution}, null, changeQuickRedirect, true, 98493, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""), gameQueryId);
        mapBuilder.put(Util.d(""), gameId);
        String sharedValue = Util.d("");
        mapBuilder.put(Util.d(""), TextUtils.isEmpty(pageCode) ? sharedValue : pageCode);
        mapBuilder.put(Util.d(""), keyword);
        mapBuilder.put(Util.d(""), Util.d(""));
        mapBuilder.put(Util.d(""), sharedValue);
        if (!TextUtils.isEmpty(subPageCode)) {
            mapBuilder.put(Util.d(""), subPageCode);
        }
        mapBuilder.put(Util.d(""), sharedValue);
        mapBuilder.put(Util.d(""), sharedValue);
        mapBuilder.put(Util.d(""), distribution);
        mapBuilder.put(Util.d(""), sharedValue);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), mapBuilder.build());
    }

    /**
     * Forwards with two null trailing arguments.
     */
    public static void logClickLaunchGameNew(String gameQueryId, String gameId, String keyword, String pageCode, String subPageCode) {
        if (PatchProxy.proxy(new Object[]{gameQueryId, gameId, keyword, pageCode, subPageCode}, null, changeQuickRedirect, true, 98494, new Class[]{String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Two seven-argument overloads can take (PromoteInfo, null). Java picks the String-typed
        // one as the more specific, so this call goes through the distribution overload. Either
        // route reaches the eight-argument method with both distribution and adObject null.
        logClickLaunchGameNew(gameQueryId, gameId, keyword, pageCode, subPageCode, null, null);
    }

    /**
     * Supplies a null distribution and keeps the ad object, so an ad payload can be logged without
     * a distribution key.
     */
    public static void logClickLaunchGameNew(String gameQueryId, String gameId, String keyword, String pageCode, String subPageCode, @Nullable PromoteInfo promoteInfo, @Nullable Object adObject) {
        if (PatchProxy.proxy(new Object[]{gameQueryId, gameId, keyword, pageCode, subPageCode, promoteInfo, adObject}, null, changeQuickRedirect, true, 98495, new Class[]{String.class, String.class, String.class, String.class, String.class, PromoteInfo.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        logClickLaunchGameNew(gameQueryId, gameId, keyword, pageCode, subPageCode, promoteInfo, null, adObject);
    }

    /**
     * Supplies a null adObject, so the ad slot falls back to sharedValue in the full method.
     */
    public static void logClickLaunchGameNew(String gameQueryId, String gameId, String keyword, String pageCode, String subPageCode, @Nullable PromoteInfo promoteInfo, @Nullable String distribution) {
        if (PatchProxy.proxy(new Object[]{gameQueryId, gameId, keyword, pageCode, subPageCode, promoteInfo, distribution}, null, changeQuickRedirect, true, 98496, new Class[]{String.class, String.class, String.class, String.class, String.class, PromoteInfo.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        logClickLaunchGameNew(gameQueryId, gameId, keyword, pageCode, subPageCode, promoteInfo, distribution, null);
    }

    /**
     * Full launch event. The ad slot depends on the runtime type of adObject. An AdData is
     * serialised whole. An AiAdEntity goes through getAiAdLogInfo, and toString on the resulting
     * String returns the same text. Any other object, including null, yields sharedValue. The
     * promotion JSON and pageCode are optional, as in the other "New" methods.
     */
    public static void logClickLaunchGameNew(String gameQueryId, String gameId, String keyword, String pageCode, String subPageCode, @Nullable PromoteInfo promoteInfo, @Nullable String distribution, @Nullable Object adObject) {
        if (PatchProxy.proxy(new Object[]{gameQueryId, gameId, keyword, pageCode, subPageCode, promoteInfo, distribution, adObject}, null, changeQuickRedirect, true, 98497, new Class[]{String.class, String.class, String.class, String.class, String.class, PromoteInfo.class, String.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""), gameQueryId);
        String sharedValue = Util.d("");
        mapBuilder.put(Util.d(""), sharedValue);
        mapBuilder.put(Util.d(""), gameId);
        mapBuilder.put(Util.d(""), Util.d(""));
        mapBuilder.put(Util.d(""), sharedValue);
        mapBuilder.put(Util.d(""), keyword);
        // An empty pageCode leaves its key out entirely, instead of substituting sharedValue as
        // the older launch event does.
        if (!TextUtils.isEmpty(pageCode)) {
            mapBuilder.put(Util.d(""), pageCode);
        }
        if (promoteInfo != null) {
            String jsonString = JsonUtil.toJsonString(promoteInfo);
            if (!TextUtils.isEmpty(jsonString)) {
                mapBuilder.put(Util.d(""), jsonString);
            }
        }
        // The ad key is read once and reused across the three branches, so each branch writes the
        // same key.
        String sharedKey = Util.d("");
        if (adObject instanceof AdData) {
            mapBuilder.put(sharedKey, JsonUtil.toJsonString(adObject));
        } else if (adObject instanceof AiAdEntity) {
            mapBuilder.put(sharedKey, getAiAdLogInfo((AiAdEntity) adObject).toString());
        } else {
            mapBuilder.put(sharedKey, sharedValue);
        }
        mapBuilder.put(sharedKey, sharedValue);
        mapBuilder.put(Util.d(""), subPageCode);
        mapBuilder.put(Util.d(""), sharedValue);
        // The check is against null rather than emptiness, so an empty distribution string is
        // still written. Only the shorter overloads, which pass null, leave the key out.
        if (distribution != null) {
            mapBuilder.put(Util.d(""), distribution);
        }
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), mapBuilder.build());
    }

    /**
     * Same positional mapping into the feed helper as the other WithFeed methods. subPageCode
     * fills the helper's lbsName slot and lbsName fills its manualName slot.
     */
    public static void logClickLaunchGameWithFeed(String queryId, String gameId, String keyword, String subPageCode, String lbsName, int feedCardIdx) {
        if (PatchProxy.proxy(new Object[]{queryId, gameId, keyword, subPageCode, lbsName, new Integer(feedCardIdx)}, null, changeQuickRedirect, true, 98480, new Class[]{String.class, String.class, String.class, String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        LogMap clk_community_subscribe_with_feed = clk_community_subscribe_with_feed(queryId, gameId, keyword,
                Util.d(""), subPageCode, lbsName, feedCardIdx, Util.d(""));
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), clk_community_subscribe_with_feed);
    }

    /**
     * Smallest click event: just gameId and biMonitorstring under two keys, with no fallbacks or
     * optional fields.
     */
    public static void logClickMyBook(String gameId, String biMonitorstring) {
        if (PatchProxy.proxy(new Object[]{gameId, biMonitorstring}, null, changeQuickRedirect, true, 98503, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""), gameId);
        mapBuilder.put(Util.d(""), biMonitorstring);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), mapBuilder.build());
    }


    /**
     * Forwards with a null promoteInfo; the next overload then adds a null distribution.
     */
    public static void logClickPauseGameNew(String gameQueryId, String gameId, String keyword, String pageCode, String subPageCode) {
        if (PatchProxy.proxy(new Object[]{gameQueryId, gameId, keyword, pageCode, subPageCode}, null, changeQuickRedirect, true, 98505, new Class[]{String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        logClickPauseGameNew(gameQueryId, gameId, keyword, pageCode, subPageCode, null);
    }

    /**
     * Forwards with distribution null, so the full method skips the distribution key.
     */
    public static void logClickPauseGameNew(String gameQueryId, String gameId, String keyword, String pageCode, String subPageCode, @Nullable PromoteInfo promoteInfo) {
        if (PatchProxy.proxy(new Object[]{gameQueryId, gameId, keyword, pageCode, subPageCode, promoteInfo}, null, changeQuickRedirect, true, 98506, new Class[]{String.class, String.class, String.class, String.class, String.class, PromoteInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        logClickPauseGameNew(gameQueryId, gameId, keyword, pageCode, subPageCode, promoteInfo, null);
    }

    /**
     * Full pause event. pageCode is added only when non-empty. The promotion JSON is added only
     * when non-null and non-empty. distribution is added whenever it is non-null, even if empty.
     * subPageCode is always written.
     */
    public static void logClickPauseGameNew(String gameQueryId, String gameId, String keyword, String pageCode, String subPageCode, @Nullable PromoteInfo promoteInfo, @Nullable String distribution) {
        if (PatchProxy.proxy(new Object[]{gameQueryId, gameId, keyword, pageCode, subPageCode, promoteInfo, distribution}, null, changeQuickRedirect, true, 98507, new Class[]{String.class, String.class, String.class, String.class, String.class, PromoteInfo.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""), gameQueryId);
        String sharedValue = Util.d("");
        mapBuilder.put(Util.d(""), sharedValue);
        mapBuilder.put(Util.d(""), gameId);
        mapBuilder.put(Util.d(""), Util.d(""));
        mapBuilder.put(Util.d(""), sharedValue);
        mapBuilder.put(Util.d(""), keyword);
        if (!TextUtils.isEmpty(pageCode)) {
            mapBuilder.put(Util.d(""), pageCode);
        }
        if (promoteInfo != null) {
            String jsonString = JsonUtil.toJsonString(promoteInfo);
            if (!TextUtils.isEmpty(jsonString)) {
                mapBuilder.put(Util.d(""), jsonString);
            }
        }
        mapBuilder.put(Util.d(""), sharedValue);
        mapBuilder.put(Util.d(""), subPageCode);
        if (distribution != null) {
            mapBuilder.put(Util.d(""), distribution);
        }
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), mapBuilder.build());
    }
    /**
     * Builds the older pause event. biMonitorstring takes the slot that sibling methods use for a
     * keyword. An empty pageCode falls back to sharedValue. subPageCode is optional. distribution
     * is always written, and a trailing sharedValue slot follows it.
     */
    public static void logClickPauseGame(String queryId, String gameId, String biMonitorstring, String pageCode, String subPageCode, String distribution) {
        if (PatchProxy.proxy(new Object[]{queryId, gameId, biMonitorstring, pageCode, subPageCode, distribution}, null, changeQuickRedirect, true, 98504, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""), queryId);
        mapBuilder.put(Util.d(""), gameId);
        String sharedValue = Util.d("");
        mapBuilder.put(Util.d(""), TextUtils.isEmpty(pageCode) ? sharedValue : pageCode);
        mapBuilder.put(Util.d(""), biMonitorstring);
        mapBuilder.put(Util.d(""), Util.d(""));
        mapBuilder.put(Util.d(""), sharedValue);
        if (!TextUtils.isEmpty(subPageCode)) {
            mapBuilder.put(Util.d(""), subPageCode);
        }
        mapBuilder.put(Util.d(""), sharedValue);
        mapBuilder.put(Util.d(""), sharedValue);
        mapBuilder.put(Util.d(""), distribution);
        mapBuilder.put(Util.d(""), sharedValue);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), mapBuilder.build());
    }

    /**
     * Unlike the other WithFeed methods, the caller's pageCode fills the helper's lbsName slot and
     * subPageCode fills its manualName slot. So pageCode becomes the last top-level attribute, and
     * subPageCode is nested in the JSON next to feedCardIdx.
     */
    public static void logClickPauseGameWithFeed(String queryId, String gameId, String biMonitorstring, String pageCode, String subPageCode, int feedCardIdx) {
        if (PatchProxy.proxy(new Object[]{queryId, gameId, biMonitorstring, pageCode, subPageCode, new Integer(feedCardIdx)}, null, changeQuickRedirect, true, 98482, new Class[]{String.class, String.class, String.class, String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        LogMap clk_community_subscribe_with_feed = clk_community_subscribe_with_feed(queryId, gameId, biMonitorstring,
                Util.d(""), pageCode, subPageCode, feedCardIdx, Util.d(""));
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), clk_community_subscribe_with_feed);
    }

    /**
     * Forwards with promoteInfo null, so the promotion key is omitted.
     */
    public static void logClickPlay(String queryId, String gameId, String biMonitorstring, String pageCode, String subPageCode) {
        if (PatchProxy.proxy(new Object[]{queryId, gameId, biMonitorstring, pageCode, subPageCode}, null, changeQuickRedirect, true, 98491, new Class[]{String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        logClickPlay(queryId, gameId, biMonitorstring, pageCode, subPageCode, null);
    }

    /**
     * biMonitorstring sits in the slot the "New" methods use for a keyword. The layout then
     * matches logClickBookNew: optional pageCode, optional promotion JSON, sharedValue,
     * subPageCode, and a final sharedValue.
     */
    public static void logClickPlay(String queryId, String gameId, String biMonitorstring, String pageCode, String subPageCode, @Nullable PromoteInfo promoteInfo) {
        if (PatchProxy.proxy(new Object[]{queryId, gameId, biMonitorstring, pageCode, subPageCode, promoteInfo}, null, changeQuickRedirect, true, 98492, new Class[]{String.class, String.class, String.class, String.class, String.class, PromoteInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""), queryId);
        String sharedValue = Util.d("");
        mapBuilder.put(Util.d(""), sharedValue);
        mapBuilder.put(Util.d(""), gameId);
        mapBuilder.put(Util.d(""), Util.d(""));
        mapBuilder.put(Util.d(""), sharedValue);
        mapBuilder.put(Util.d(""), biMonitorstring);
        if (!TextUtils.isEmpty(pageCode)) {
            mapBuilder.put(Util.d(""), pageCode);
        }
        if (promoteInfo != null) {
            String jsonString = JsonUtil.toJsonString(promoteInfo);
            if (!TextUtils.isEmpty(jsonString)) {
                mapBuilder.put(Util.d(""), jsonString);
            }
        }
        mapBuilder.put(Util.d(""), sharedValue);
        mapBuilder.put(Util.d(""), subPageCode);
        mapBuilder.put(Util.d(""), sharedValue);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), mapBuilder.build());
    }

    /**
     * Same positional mapping into the feed helper as logClickBookWithFeed, with its own fixed
     * fourth and eighth values.
     */
    public static void logClickPlayWithFeed(String queryId, String gameId, String keyword, String subPageCode, String lbsName, int feedCardIdx) {
        if (PatchProxy.proxy(new Object[]{queryId, gameId, keyword, subPageCode, lbsName, new Integer(feedCardIdx)}, null, changeQuickRedirect, true, 98479, new Class[]{String.class, String.class, String.class, String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        LogMap clk_community_subscribe_with_feed = clk_community_subscribe_with_feed(queryId, gameId, keyword,
                Util.d(""), subPageCode, lbsName, feedCardIdx, Util.d(""));
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), clk_community_subscribe_with_feed);
    }

    /**
     * Builds the older waiting-for-Wi-Fi event, with the same layout as logClickInstallGame:
     * pageCode fallback, optional subPageCode, two sharedValue slots, and then distribution, which
     * is always written.
     */
    public static void logClickWaitingWifi(String queryId, String gameId, String keyword, String pageCode, String subPageCode, String distribution) {
        if (PatchProxy.proxy(new Object[]{queryId, gameId, keyword, pageCode, subPageCode, distribution}, null, changeQuickRedirect, true, 98511, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""), queryId);
        mapBuilder.put(Util.d(""), gameId);
        String sharedValue = Util.d("");
        mapBuilder.put(Util.d(""), TextUtils.isEmpty(pageCode) ? sharedValue : pageCode);
        mapBuilder.put(Util.d(""), keyword);
        mapBuilder.put(Util.d(""), Util.d(""));
        mapBuilder.put(Util.d(""), sharedValue);
        if (!TextUtils.isEmpty(subPageCode)) {
            mapBuilder.put(Util.d(""), subPageCode);
        }
        mapBuilder.put(Util.d(""), sharedValue);
        mapBuilder.put(Util.d(""), sharedValue);
        mapBuilder.put(Util.d(""), distribution);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), mapBuilder.build());
    }

    /**
     * Forwards with a null promoteInfo; the next overload adds a null distribution.
     */
    public static void logClickWaitingWifiNew(String queryId, String gameId, String keyword, String pageCode, String subPageCode) {
        if (PatchProxy.proxy(new Object[]{queryId, gameId, keyword, pageCode, subPageCode}, null, changeQuickRedirect, true, 98512, new Class[]{String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        logClickWaitingWifiNew(queryId, gameId, keyword, pageCode, subPageCode, null);
    }

    /**
     * Forwards with distribution null, so that key is skipped in the full method.
     */
    public static void logClickWaitingWifiNew(String queryId, String gameId, String keyword, String pageCode, String subPageCode, @Nullable PromoteInfo promoteInfo) {
        if (PatchProxy.proxy(new Object[]{queryId, gameId, keyword, pageCode, subPageCode, promoteInfo}, null, changeQuickRedirect, true, 98513, new Class[]{String.class, String.class, String.class, String.class, String.class, PromoteInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        logClickWaitingWifiNew(queryId, gameId, keyword, pageCode, subPageCode, promoteInfo, null);
    }

    /**
     * Full waiting-for-Wi-Fi event, laid out like the full logClickPauseGameNew. distribution is
     * written whenever it is non-null, including the empty string.
     */
    public static void logClickWaitingWifiNew(String queryId, String gameId, String keyword, String pageCode, String subPageCode, @Nullable PromoteInfo promoteInfo, @Nullable String distribution) {
        if (PatchProxy.proxy(new Object[]{queryId, gameId, keyword, pageCode, subPageCode, promoteInfo, distribution}, null, changeQuickRedirect, true, 98514, new Class[]{String.class, String.class, String.class, String.class, String.class, PromoteInfo.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""), queryId);
        String sharedValue = Util.d("");
        mapBuilder.put(Util.d(""), sharedValue);
        mapBuilder.put(Util.d(""), gameId);
        mapBuilder.put(Util.d(""), Util.d(""));
        mapBuilder.put(Util.d(""), sharedValue);
        mapBuilder.put(Util.d(""), keyword);
        if (!TextUtils.isEmpty(pageCode)) {
            mapBuilder.put(Util.d(""), pageCode);
        }
        if (promoteInfo != null) {
            String jsonString = JsonUtil.toJsonString(promoteInfo);
            if (!TextUtils.isEmpty(jsonString)) {
                mapBuilder.put(Util.d(""), jsonString);
            }
        }
        mapBuilder.put(Util.d(""), sharedValue);
        mapBuilder.put(Util.d(""), subPageCode);
        if (distribution != null) {
            mapBuilder.put(Util.d(""), distribution);
        }
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), mapBuilder.build());
    }

    /**
     * Same positional mapping into the feed helper as the other WithFeed methods.
     */
    public static void logClickWaitingWifiWithFeed(String queryId, String gameId, String keyword, String subPageCode, String lbsName, int feedCardIdx) {
        if (PatchProxy.proxy(new Object[]{queryId, gameId, keyword, subPageCode, lbsName, new Integer(feedCardIdx)}, null, changeQuickRedirect, true, 98484, new Class[]{String.class, String.class, String.class, String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        LogMap clk_community_subscribe_with_feed = clk_community_subscribe_with_feed(queryId, gameId, keyword,
                Util.d(""), subPageCode, lbsName, feedCardIdx, Util.d(""));
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), clk_community_subscribe_with_feed);
    }

    /**
     * Derives two choice fields from the flags. firstChoice takes one Util.d value for new users,
     * another for waiting-for-Wi-Fi users, and otherwise the initial value of choice. choice keeps
     * that initial value for a new user who has Wi-Fi, takes a third value for a new user without
     * Wi-Fi, and becomes sharedValue for anyone else. For example, isNewUser=false and
     * isWaitingWifi=true gives the waiting value and sharedValue.
     */
    public static void logClickDownloadGame(String queryId, String gameId, String keyword, String pageCode, String subPageCode, String distribution, boolean isNewUser, boolean hasWifi, boolean isWaitingWifi) {
        if (PatchProxy.proxy(new Object[]{queryId, gameId, keyword, pageCode, subPageCode, distribution, new Byte(isNewUser ? (byte) 1 : 0), new Byte(hasWifi ? (byte) 1 : 0), new Byte(isWaitingWifi ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 98485, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""), queryId);
        mapBuilder.put(Util.d(""), gameId);
        String sharedValue = Util.d("");
        mapBuilder.put(Util.d(""), TextUtils.isEmpty(pageCode) ? sharedValue : pageCode);
        mapBuilder.put(Util.d(""), keyword);
        String choice = Util.d("");
        // firstChoice must be computed before choice is reassigned below, because its fallback
        // branch captures choice's initial value.
        String firstChoice = isNewUser ? Util.d("") : isWaitingWifi ? Util.d("") : choice;
        mapBuilder.put(Util.d(""), firstChoice);
        if (isNewUser) {
            if (!hasWifi) {
                choice = Util.d("");
            }
        } else {
            choice = sharedValue;
        }
        mapBuilder.put(Util.d(""), choice);
        if (!TextUtils.isEmpty(subPageCode)) {
            mapBuilder.put(Util.d(""), subPageCode);
        }
        mapBuilder.put(Util.d(""), sharedValue);
        mapBuilder.put(Util.d(""), sharedValue);
        mapBuilder.put(Util.d(""), distribution);
        mapBuilder.put(Util.d(""), sharedValue);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), mapBuilder.build());
    }

    /**
     * Forwards with promoteInfo null. The next overload adds a null distribution and
     * preDownload=false.
     */
    public static void logClickDownloadGameNew(String queryId, String gameId, String keyword, String pageCode, String subPageCode, boolean isNewUser, boolean hasWifi, boolean isWaitingWifi) {
        if (PatchProxy.proxy(new Object[]{queryId, gameId, keyword, pageCode, subPageCode, new Byte(isNewUser ? (byte) 1 : 0), new Byte(hasWifi ? (byte) 1 : 0), new Byte(isWaitingWifi ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 98487, new Class[]{String.class, String.class, String.class, String.class, String.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        logClickDownloadGameNew(queryId, gameId, keyword, pageCode, subPageCode, null, isNewUser, hasWifi, isWaitingWifi);
    }

    /**
     * Fills distribution with null and preDownload with false, so neither a distribution key nor
     * the pre-download variant of firstChoice can appear.
     */
    public static void logClickDownloadGameNew(String queryId, String gameId, String keyword, String pageCode, String subPageCode, @Nullable PromoteInfo promoteInfo, boolean isNewUser, boolean hasWifi, boolean isWaitingWifi) {
        if (PatchProxy.proxy(new Object[]{queryId, gameId, keyword, pageCode, subPageCode, promoteInfo, new Byte(isNewUser ? (byte) 1 : 0), new Byte(hasWifi ? (byte) 1 : 0), new Byte(isWaitingWifi ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 98488, new Class[]{String.class, String.class, String.class, String.class, String.class, PromoteInfo.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        logClickDownloadGameNew(queryId, gameId, keyword, pageCode, subPageCode, promoteInfo, isNewUser, hasWifi, isWaitingWifi, null, false);
    }

    /**
     * Keeps the caller's distribution and fixes preDownload to false.
     */
    public static void logClickDownloadGameNew(String queryId, String gameId, String keyword, String pageCode, String subPageCode, @Nullable PromoteInfo promoteInfo, boolean isNewUser, boolean hasWifi, boolean isWaitingWifi, @Nullable String distribution) {
        if (PatchProxy.proxy(new Object[]{queryId, gameId, keyword, pageCode, subPageCode, promoteInfo, new Byte(isNewUser ? (byte) 1 : 0), new Byte(hasWifi ? (byte) 1 : 0), new Byte(isWaitingWifi ? (byte) 1 : 0), distribution}, null, changeQuickRedirect, true, 98489, new Class[]{String.class, String.class, String.class, String.class, String.class, PromoteInfo.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        logClickDownloadGameNew(queryId, gameId, keyword, pageCode, subPageCode, promoteInfo, isNewUser, hasWifi, isWaitingWifi, distribution, false);
    }

    /**
     * The flags play different roles than in logClickDownloadGame. preDownload, not isWaitingWifi,
     * selects firstChoice's second value. isWaitingWifi, not hasWifi, selects choice for new
     * users. hasWifi drives a separate field. The promotion JSON, pageCode and distribution follow
     * the usual optional rules.
     */
    public static void logClickDownloadGameNew(String queryId, String gameId, String keyword, String pageCode, String subPageCode, @Nullable PromoteInfo promoteInfo, boolean isNewUser, boolean hasWifi, boolean isWaitingWifi, @Nullable String distribution, boolean preDownload) {
        if (PatchProxy.proxy(new Object[]{queryId, gameId, keyword, pageCode, subPageCode, promoteInfo, new Byte(isNewUser ? (byte) 1 : 0), new Byte(hasWifi ? (byte) 1 : 0), new Byte(isWaitingWifi ? (byte) 1 : 0), distribution, new Byte(preDownload ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 98490, new Class[]{String.class, String.class, String.class, String.class, String.class, PromoteInfo.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""), queryId);
        String sharedValue = Util.d("");
        mapBuilder.put(Util.d(""), sharedValue);
        mapBuilder.put(Util.d(""), gameId);
        String choice = Util.d("");
        // Evaluated before choice changes, so a user who is neither new nor pre-downloading gets
        // choice's initial value here.
        String firstChoice = isNewUser ? Util.d("") : preDownload ? Util.d("") : choice;
        mapBuilder.put(Util.d(""), firstChoice);
        mapBuilder.put(Util.d(""), keyword);
        String otherValue = Util.d("");
        // For a new user, choice becomes otherValue unless isWaitingWifi is true, in which case it
        // keeps its initial value. Every other user gets sharedValue. For example, isNewUser=true
        // and isWaitingWifi=false gives otherValue.
        if (isNewUser) {
            if (!isWaitingWifi) {
                choice = otherValue;
            }
        } else {
            choice = sharedValue;
        }
        mapBuilder.put(Util.d(""), choice);
        if (!TextUtils.isEmpty(pageCode)) {
            mapBuilder.put(Util.d(""), pageCode);
        }
        if (promoteInfo != null) {
            String jsonString = JsonUtil.toJsonString(promoteInfo);
            if (!TextUtils.isEmpty(jsonString)) {
                mapBuilder.put(Util.d(""), jsonString);
            }
        }
        // otherValue is reused here, so hasWifi=true writes the same string that a new user who is
        // not waiting for Wi-Fi gets in choice. hasWifi=false writes a separate Util.d value.
        String wifiValue = !hasWifi ? Util.d("") : otherValue;
        mapBuilder.put(Util.d(""), wifiValue);
        mapBuilder.put(Util.d(""), sharedValue);
        mapBuilder.put(Util.d(""), subPageCode);
        mapBuilder.put(Util.d(""), sharedValue);
        if (distribution != null) {
            mapBuilder.put(Util.d(""), distribution);
        }
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), mapBuilder.build());
    }

    /**
     * Passes hasWifi as false. As a result, events from this overload always carry the no-Wi-Fi
     * value in the Wi-Fi field.
     */
    public static void logClickDownloadGameNew(String queryId, String gameId, String keyword, String pageCode, String subPageCode, boolean isNewUser, boolean isWaitingWifi) {
        if (PatchProxy.proxy(new Object[]{queryId, gameId, keyword, pageCode, subPageCode, new Byte(isNewUser ? (byte) 1 : 0), new Byte(isWaitingWifi ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 98486, new Class[]{String.class, String.class, String.class, String.class, String.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        logClickDownloadGameNew(queryId, gameId, keyword, pageCode, subPageCode, null, isNewUser, false, isWaitingWifi);
    }

    /**
     * Uses the same firstChoice and choice rules as logClickDownloadGame, except that the
     * non-new-user value comes from a fresh Util.d call rather than a sharedValue local.
     * firstChoice is passed in the helper's fourth slot and choice in its eighth slot, so both
     * reach clk_community_subscribe as its third and fourth values.
     */
    public static void logClickDownloadGameWithFeed(String queryId, String gameId, String keyword, boolean isNewUser, String subPageCode, String lbs, int feedCardIdx, boolean hasWifi, boolean isWaitingWifi) {
        if (PatchProxy.proxy(new Object[]{queryId, gameId, keyword, new Byte(isNewUser ? (byte) 1 : 0), subPageCode, lbs, new Integer(feedCardIdx), new Byte(hasWifi ? (byte) 1 : 0), new Byte(isWaitingWifi ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 98478, new Class[]{String.class, String.class, String.class, Boolean.TYPE, String.class, String.class, Integer.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        String choice = Util.d("");
        String firstChoice = isNewUser ? Util.d("") : isWaitingWifi ? Util.d("") : choice;
        if (isNewUser) {
            if (!hasWifi) {
                choice = Util.d("");
            }
        } else {
            choice = Util.d("");
        }
        LogMap clk_community_subscribe_with_feed = clk_community_subscribe_with_feed(queryId, gameId, keyword, firstChoice, subPageCode, lbs, feedCardIdx, choice);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), clk_community_subscribe_with_feed);
    }

    /**
     * Packs manualName and feedCardIdx into a nested JSON string. It then takes the base LogMap
     * from clk_community_subscribe, passing pageCode and entrancePlace as that method's third and
     * fourth values. Finally it appends three pairs: keyword, the JSON text and lbsName.
     */
    private static LogMap clk_community_subscribe_with_feed(String queryId, String gameId, String keyword, String pageCode, String lbsName, String manualName, int feedCardIdx, String entrancePlace) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{queryId, gameId, keyword, pageCode, lbsName, manualName, new Integer(feedCardIdx), entrancePlace}, null, changeQuickRedirect, true, 98477, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, Integer.TYPE, String.class}, LogMap.class);
        if (proxy.isSupported) {
            return (LogMap) proxy.result;
        }

        // putOpt in org.json stores nothing when the value is null, so a null manualName is left
        // out of the JSON rather than written as null. A feedCardIdx of 2 is stored as the number
        // 2.
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.putOpt(Util.d(""), manualName);
            jSONObject.putOpt(Util.d(""), Integer.valueOf(feedCardIdx));
        } catch (JSONException e) {
        }
        // putAttrs returns a LogMap. The extra pairs are therefore chained onto the base map, and
        // the combined map is returned.
        return clk_community_subscribe(queryId, gameId, pageCode, entrancePlace)
                .putAttrs(Util.d(""), keyword, Util.d(""), jSONObject.toString(), Util.d(""), lbsName);
    }

    /**
     * Builds the base LogMap for every feed event from a 20-slot array. Even indices hold keys
     * from Util.d and odd indices hold their values. The four inputs fill odd slots 1, 3, 5 and 7,
     * and the last six value slots all hold sharedValue. When the proxy supports the call, its
     * result replaces the built map.
     */
    private static LogMap clk_community_subscribe(String queryId, String gameId, String entrancePlace, String distribution) {
        LogMap putAttrs;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{queryId, gameId, entrancePlace, distribution}, null, changeQuickRedirect, true, 98476, new Class[]{String.class, String.class, String.class, String.class}, LogMap.class);
        if (proxy.isSupported) {
            putAttrs = (LogMap) proxy.result;
        } else {
            LogMap attrs = new LogMap();
            // The array length must stay even and match the number of key/value writes below.
            // Adding a pair means growing the array by two and filling both new slots.
            String[] strArr = new String[20];
            strArr[0] = Util.d("");
            strArr[1] = queryId;
            strArr[2] = Util.d("");
            strArr[3] = gameId;
            strArr[4] = Util.d("");
            strArr[5] = entrancePlace;
            strArr[6] = Util.d("");
            strArr[7] = distribution;
            strArr[8] = Util.d("");
            String sharedValue = Util.d("");
            strArr[9] = sharedValue;
            strArr[10] = Util.d("");
            strArr[11] = sharedValue;
            strArr[12] = Util.d("");
            strArr[13] = sharedValue;
            strArr[14] = Util.d("");
            strArr[15] = sharedValue;
            strArr[16] = Util.d("");
            strArr[17] = sharedValue;
            strArr[18] = Util.d("");
            strArr[19] = sharedValue;
            putAttrs = attrs.putAttrs(strArr);
        }
        return putAttrs;
    }

    /**
     * Sends a dialog click event with the book monitor string and the caller's action, both put as
     * given.
     */
    public static void clkBookGameSuccessDialog(String bookBiMonitor, String action) {
        if (PatchProxy.proxy(new Object[]{bookBiMonitor, action}, null, changeQuickRedirect, true, 98524, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""), bookBiMonitor);
        mapBuilder.put(Util.d(""), action);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), mapBuilder.build());
    }

    /**
     * Exposure counterpart of the dialog click: a single field holding the book monitor string.
     */
    public static void expoBookGameSuccessDialog(String bookBiMonitor) {
        if (PatchProxy.proxy(new Object[]{bookBiMonitor}, null, changeQuickRedirect, true, 98523, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""), bookBiMonitor);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), mapBuilder.build());
    }

    /**
     * installedGame picks one of two fixed values. An empty exposeItemActionName falls back to
     * sharedValue. A null promoteInfo also writes sharedValue, but a non-null one is serialised
     * and written even if the result is empty. scene is always put, and exposeAction is added only
     * when non-empty.
     */
    public static void logClickZennoRio(String gameBiMonitor, String scene, PromoteInfo promoteInfo, boolean installedGame, String exposeAction, String exposeItemActionName) {
        if (PatchProxy.proxy(new Object[]{gameBiMonitor, scene, promoteInfo, new Byte(installedGame ? (byte) 1 : 0), exposeAction, exposeItemActionName}, null, changeQuickRedirect, true, 98525, new Class[]{String.class, String.class, PromoteInfo.class, Boolean.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""), gameBiMonitor);
        mapBuilder.put(Util.d(""), installedGame ? Util.d("") : Util.d(""));
        String sharedValue = Util.d("");
        mapBuilder.put(Util.d(""), sharedValue);
        boolean isEmpty = TextUtils.isEmpty(exposeItemActionName);
        String actionName = sharedValue;
        if (!isEmpty) {
            actionName = exposeItemActionName;
        }
        mapBuilder.put(Util.d(""), actionName);
        mapBuilder.put(Util.d(""), sharedValue);
        mapBuilder.put(Util.d(""), sharedValue);
        mapBuilder.put(Util.d(""), sharedValue);
        mapBuilder.put(Util.d(""), promoteInfo != null ? JsonUtil.toJsonString(promoteInfo) : sharedValue);
        mapBuilder.put(Util.d(""), scene);
        if (!TextUtils.isEmpty(exposeAction)) {
            mapBuilder.put(Util.d(""), exposeAction);
        }
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), mapBuilder.build());
    }

    /**
     * The ad is wrapped in AdInfo before serialisation, so the logged JSON reflects AdInfo's
     * fields rather than raw AdData. A null adData omits that key. pageCode is optional, and
     * subPageCode is always written.
     */
    public static void logClickDetails(String queryId, String gameId, AdData adData, String pageCode, String subPageCode) {
        if (PatchProxy.proxy(new Object[]{queryId, gameId, adData, pageCode, subPageCode}, null, changeQuickRedirect, true, 98521, new Class[]{String.class, String.class, AdData.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""), queryId);
        String sharedValue = Util.d("");
        mapBuilder.put(Util.d(""), sharedValue);
        mapBuilder.put(Util.d(""), gameId);
        mapBuilder.put(Util.d(""), Util.d(""));
        mapBuilder.put(Util.d(""), sharedValue);
        if (adData != null) {
            AdInfo adInfo = new AdInfo(adData);
            mapBuilder.put(Util.d(""), JsonUtil.toJsonString(adInfo));
        }
        if (!TextUtils.isEmpty(pageCode)) {
            mapBuilder.put(Util.d(""), pageCode);
        }
        mapBuilder.put(Util.d(""), subPageCode);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), mapBuilder.build());
    }

    /**
     * Same opening slots as the AdData overload, but it carries a keyword and the optional
     * promotion JSON instead of ad data. The promotion JSON is put before pageCode.
     */
    public static void logClickDetails(String queryId, String gameId, String keyword, String pageCode, String subPageCode, PromoteInfo promoteInfo) {
        if (PatchProxy.proxy(new Object[]{queryId, gameId, keyword, pageCode, subPageCode, promoteInfo}, null, changeQuickRedirect, true, 98522, new Class[]{String.class, String.class, String.class, String.class, String.class, PromoteInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""), queryId);
        String sharedValue = Util.d("");
        mapBuilder.put(Util.d(""), sharedValue);
        mapBuilder.put(Util.d(""), gameId);
        mapBuilder.put(Util.d(""), Util.d(""));
        mapBuilder.put(Util.d(""), sharedValue);
        mapBuilder.put(Util.d(""), keyword);
        if (promoteInfo != null) {
            String jsonString = JsonUtil.toJsonString(promoteInfo);
            if (!TextUtils.isEmpty(jsonString)) {
                mapBuilder.put(Util.d(""), jsonString);
            }
        }
        if (!TextUtils.isEmpty(pageCode)) {
            mapBuilder.put(Util.d(""), pageCode);
        }
        mapBuilder.put(Util.d(""), subPageCode);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), mapBuilder.build());
    }

    /**
     * Generic click event with several optional parts. scene, pageCode and distribution appear
     * only when non-empty. The ad slot follows the same type dispatch as logClickLaunchGameNew.
     * Unlike most methods here, an empty subPageCode is replaced by sharedValue rather than
     * omitted.
     */
    public static void logClickGameSimply(String queryId, String gameId, String keyword, String pageCode, String subPageCode, @Nullable String distribution, @Nullable Object adObject, @Nullable Object promoteObject, @Nullable String scene) {
        if (PatchProxy.proxy(new Object[]{queryId, gameId, keyword, pageCode, subPageCode, distribution, adObject, promoteObject, scene}, null, changeQuickRedirect, true, 98526, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, Object.class, Object.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""), queryId);
        String sharedValue = Util.d("");
        mapBuilder.put(Util.d(""), sharedValue);
        mapBuilder.put(Util.d(""), gameId);
        mapBuilder.put(Util.d(""), keyword);
        if (!TextUtils.isEmpty(scene)) {
            mapBuilder.put(Util.d(""), scene);
        }
        if (!TextUtils.isEmpty(pageCode)) {
            mapBuilder.put(Util.d(""), pageCode);
        }
        String adKey = Util.d("");
        if (adObject instanceof AdData) {
            mapBuilder.put(adKey, JsonUtil.toJsonString(adObject));
        } else if (adObject instanceof AiAdEntity) {
            mapBuilder.put(adKey, getAiAdLogInfo((AiAdEntity) adObject));
        } else {
            mapBuilder.put(adKey, sharedValue);
        }
        if (!TextUtils.isEmpty(distribution)) {
            mapBuilder.put(Util.d(""), distribution);
        }
        String promoteKey = Util.d("");
        // A null promoteObject writes sharedValue. A non-null object whose serialisation is empty
        // writes nothing, so the key is then missing altogether.
        if (promoteObject != null) {
            String jsonString = JsonUtil.toJsonString(promoteObject);
            if (!TextUtils.isEmpty(jsonString)) {
                mapBuilder.put(promoteKey, jsonString);
            }
        } else {
            mapBuilder.put(promoteKey, sharedValue);
        }
        String subPageKey = Util.d("");
        if (!TextUtils.isEmpty(subPageCode)) {
            mapBuilder.put(subPageKey, subPageCode);
        } else {
            mapBuilder.put(subPageKey, sharedValue);
        }
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), mapBuilder.build());
    }


    /**
     * Converts the entity to a Gson JsonObject and adds derived fields. When the conversion
     * returns null, those steps are skipped and the null object goes straight to toJsonString. The
     * flag fields use firstValue or secondValue, and idx is written both as a flag and as text.
     */
    public static String getAiAdLogInfo(AiAdEntity aiAdEntity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{aiAdEntity}, null, changeQuickRedirect, true, 98527, new Class[]{AiAdEntity.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }

        JsonObject jsonObject = JsonUtil.toJsonObject(aiAdEntity);
        if (jsonObject != null) {
            boolean itemTypeMatches = TextUtils.equals(Util.d(""), aiAdEntity.getItemType());
            // idx counts as present only when it is non-null and not -1. For idx=-1, the flag gets
            // secondValue while idxText is still "-1".
            boolean hasIdx = (aiAdEntity.getIdx() == null || aiAdEntity.getIdx().intValue() == -1) ? false : true;
            // A non-null idx is turned into its decimal text, for example 3 gives "3". A null idx
            // uses a fixed Util.d value.
            String idxText = aiAdEntity.getIdx() != null ? "" + aiAdEntity.getIdx() : Util.d("");
            String firstValue = Util.d("");
            String secondValue = Util.d("");
            jsonObject.addProperty(Util.d(""), itemTypeMatches ? firstValue : secondValue);
            // Boolean.TRUE.equals treats a null isFallback the same as false, so no unboxing of a
            // null can occur.
            jsonObject.addProperty(Util.d(""), Boolean.TRUE.equals(aiAdEntity.isFallback()) ? firstValue : secondValue);
            if (aiAdEntity.getExperiment() != null) {
                jsonObject.add(Util.d(""), JsonUtil.toJsonObject(aiAdEntity.getExperiment()));
            }
            jsonObject.addProperty(Util.d(""), hasIdx ? firstValue : secondValue);
            jsonObject.addProperty(Util.d(""), idxText);
            if (!TextUtils.isEmpty(aiAdEntity.getGameId())) {
                jsonObject.addProperty(Util.d(""), aiAdEntity.getGameId());
            }
        }

        return JsonUtil.toJsonString(jsonObject);
    }

    /**
     * Each status method writes the same shape of event. It puts a fixed first value, gameId and a
     * third value, then themeId and the two resource ids only when non-empty. Next comes the
     * wrapper's nested AdInfo as JSON when non-null, and pageCode is always put. A null wrapper
     * skips all the wrapper fields.
     */
    public static void logGameFailStatus(String gameId, GameAdLogDataWrapper wrapper, String pageCode) {
        if (PatchProxy.proxy(new Object[]{gameId, wrapper, pageCode}, null, changeQuickRedirect, true, 98517, new Class[]{String.class, GameAdLogDataWrapper.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""), Util.d(""));
        mapBuilder.put(Util.d(""), gameId);
        mapBuilder.put(Util.d(""), Util.d(""));
        if (wrapper != null) {
            if (!TextUtils.isEmpty(wrapper.themeId)) {
                mapBuilder.put(Util.d(""), wrapper.themeId);
            }
            if (!TextUtils.isEmpty(wrapper.firstResourcesId)) {
                mapBuilder.put(Util.d(""), wrapper.firstResourcesId);
            }
            if (!TextUtils.isEmpty(wrapper.secondResourcesId)) {
                mapBuilder.put(Util.d(""), wrapper.secondResourcesId);
            }
            GameAdLogDataWrapper.AdInfo adInfo = wrapper.adInfo;
            if (adInfo != null) {
                mapBuilder.put(Util.d(""), JsonUtil.toJsonString(adInfo));
            }
        }
        mapBuilder.put(Util.d(""), pageCode);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), mapBuilder.build());
    }

    /**
     * Same layout as logGameFailStatus. Only the Util.d values at its fixed slots and the event
     * name come from different calls.
     */
    public static void logGameFinishedStatus(String gameId, GameAdLogDataWrapper wrapper, String pageCode) {
        if (PatchProxy.proxy(new Object[]{gameId, wrapper, pageCode}, null, changeQuickRedirect, true, 98520, new Class[]{String.class, GameAdLogDataWrapper.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""), Util.d(""));
        mapBuilder.put(Util.d(""), gameId);
        mapBuilder.put(Util.d(""), Util.d(""));
        if (wrapper != null) {
            if (!TextUtils.isEmpty(wrapper.themeId)) {
                mapBuilder.put(Util.d(""), wrapper.themeId);
            }
            if (!TextUtils.isEmpty(wrapper.firstResourcesId)) {
                mapBuilder.put(Util.d(""), wrapper.firstResourcesId);
            }
            if (!TextUtils.isEmpty(wrapper.secondResourcesId)) {
                mapBuilder.put(Util.d(""), wrapper.secondResourcesId);
            }
            GameAdLogDataWrapper.AdInfo adInfo = wrapper.adInfo;
            if (adInfo != null) {
                mapBuilder.put(Util.d(""), JsonUtil.toJsonString(adInfo));
            }
        }
        mapBuilder.put(Util.d(""), pageCode);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), mapBuilder.build());
    }

    /**
     * The only status method with a caller-supplied third field. An empty installSource is
     * replaced by a fixed Util.d value, and the rest matches the other status events.
     */
    public static void logGameInstallStatus(String gameId, String installSource, GameAdLogDataWrapper wrapper, String pageCode) {
        if (PatchProxy.proxy(new Object[]{gameId, installSource, wrapper, pageCode}, null, changeQuickRedirect, true, 98518, new Class[]{String.class, String.class, GameAdLogDataWrapper.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""), Util.d(""));
        mapBuilder.put(Util.d(""), gameId);
        mapBuilder.put(Util.d(""), TextUtils.isEmpty(installSource) ? Util.d("") : installSource);
        if (wrapper != null) {
            if (!TextUtils.isEmpty(wrapper.themeId)) {
                mapBuilder.put(Util.d(""), wrapper.themeId);
            }
            if (!TextUtils.isEmpty(wrapper.firstResourcesId)) {
                mapBuilder.put(Util.d(""), wrapper.firstResourcesId);
            }
            if (!TextUtils.isEmpty(wrapper.secondResourcesId)) {
                mapBuilder.put(Util.d(""), wrapper.secondResourcesId);
            }
            GameAdLogDataWrapper.AdInfo adInfo = wrapper.adInfo;
            if (adInfo != null) {
                mapBuilder.put(Util.d(""), JsonUtil.toJsonString(adInfo));
            }
        }
        mapBuilder.put(Util.d(""), pageCode);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), mapBuilder.build());
    }

    /**
     * Same layout as logGameFailStatus, with its own fixed values and event name.
     */
    public static void logGamePauseStatus(String gameId, GameAdLogDataWrapper wrapper, String pageCode) {
        if (PatchProxy.proxy(new Object[]{gameId, wrapper, pageCode}, null, changeQuickRedirect, true, 98516, new Class[]{String.class, GameAdLogDataWrapper.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""), Util.d(""));
        mapBuilder.put(Util.d(""), gameId);
        mapBuilder.put(Util.d(""), Util.d(""));
        if (wrapper != null) {
            if (!TextUtils.isEmpty(wrapper.themeId)) {
                mapBuilder.put(Util.d(""), wrapper.themeId);
            }
            if (!TextUtils.isEmpty(wrapper.firstResourcesId)) {
                mapBuilder.put(Util.d(""), wrapper.firstResourcesId);
            }
            if (!TextUtils.isEmpty(wrapper.secondResourcesId)) {
                mapBuilder.put(Util.d(""), wrapper.secondResourcesId);
            }
            GameAdLogDataWrapper.AdInfo adInfo = wrapper.adInfo;
            if (adInfo != null) {
                mapBuilder.put(Util.d(""), JsonUtil.toJsonString(adInfo));
            }
        }
        mapBuilder.put(Util.d(""), pageCode);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), mapBuilder.build());
    }

    /**
     * Same layout as logGameFailStatus, with its own fixed values and event name.
     */
    public static void logGameStartStatus(String gameId, GameAdLogDataWrapper wrapper, String pageCode) {
        if (PatchProxy.proxy(new Object[]{gameId, wrapper, pageCode}, null, changeQuickRedirect, true, 98515, new Class[]{String.class, GameAdLogDataWrapper.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""), Util.d(""));
        mapBuilder.put(Util.d(""), gameId);
        mapBuilder.put(Util.d(""), Util.d(""));
        if (wrapper != null) {
            if (!TextUtils.isEmpty(wrapper.themeId)) {
                mapBuilder.put(Util.d(""), wrapper.themeId);
            }
            if (!TextUtils.isEmpty(wrapper.firstResourcesId)) {
                mapBuilder.put(Util.d(""), wrapper.firstResourcesId);
            }
            if (!TextUtils.isEmpty(wrapper.secondResourcesId)) {
                mapBuilder.put(Util.d(""), wrapper.secondResourcesId);
            }
            GameAdLogDataWrapper.AdInfo adInfo = wrapper.adInfo;
            if (adInfo != null) {
                mapBuilder.put(Util.d(""), JsonUtil.toJsonString(adInfo));
            }
        }
        mapBuilder.put(Util.d(""), pageCode);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), mapBuilder.build());
    }

    /**
     * Same layout as logGameFailStatus. As in every status method, pageCode is put even when null
     * or empty.
     */
    public static void logGameWaitingWifiStatus(String gameId, GameAdLogDataWrapper wrapper, String pageCode) {
        if (PatchProxy.proxy(new Object[]{gameId, wrapper, pageCode}, null, changeQuickRedirect, true, 98519, new Class[]{String.class, GameAdLogDataWrapper.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""), Util.d(""));
        mapBuilder.put(Util.d(""), gameId);
        mapBuilder.put(Util.d(""), Util.d(""));
        if (wrapper != null) {
            if (!TextUtils.isEmpty(wrapper.themeId)) {
                mapBuilder.put(Util.d(""), wrapper.themeId);
            }
            if (!TextUtils.isEmpty(wrapper.firstResourcesId)) {
                mapBuilder.put(Util.d(""), wrapper.firstResourcesId);
            }
            if (!TextUtils.isEmpty(wrapper.secondResourcesId)) {
                mapBuilder.put(Util.d(""), wrapper.secondResourcesId);
            }
            GameAdLogDataWrapper.AdInfo adInfo = wrapper.adInfo;
            if (adInfo != null) {
                mapBuilder.put(Util.d(""), JsonUtil.toJsonString(adInfo));
            }
        }
        mapBuilder.put(Util.d(""), pageCode);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), mapBuilder.build());
    }


}

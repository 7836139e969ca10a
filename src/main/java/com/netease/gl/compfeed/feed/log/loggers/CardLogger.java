/*
 * Static helpers that record feed and promotion interactions. Each one turns its arguments into a
 * String-to-String map and passes the map with an event name to
 * Sdks.serviceLogSdk.eventTracker().trackEvent. Almost every method first hands its arguments to
 * PatchProxy.proxy with the shared changeQuickRedirect field and returns at once when a patch
 * reports that it handled the call. Otherwise a fresh HashMap is filled: numbers and flags become
 * text, bean arguments are serialized through JsonUtil, and optional values are added only when
 * non-null or non-empty. The class holds no state besides changeQuickRedirect, so the methods can
 * be called in any order. getCardContent is the only method that returns a value, a JSON summary
 * of a FeedEntity, and card_consume is the only one that also passes its map to addReferInfo.
 */
package com.netease.gl.compfeed.feed.log.loggers;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.utils.VideoParamLog;
import com.netease.gl.glbase.log.page.core.PageManager;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceconfig.config.FeedPicTextInfo;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo;
import com.netease.gl.servicefeed.feed.log.bean.FriendInformationInfo;
import com.netease.gl.servicefeed.feed.log.bean.FriendStatusInfo;
import com.netease.gl.servicefeed.feed.log.bean.GroupInfo;
import com.netease.gl.servicegamecenter.bean.OtherInfo;
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo;
import com.netease.gl.servicefeed.feed.model.Media;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.Map;

/**
 * Every member is static, so callers use the class directly and never create an instance. The
 * public String constants are event-name values for callers, and logExposure sends its event under
 * card_exposure.
 */
public class CardLogger {

    /**
     * This field is read by every PatchProxy.proxy call in the class. When a patch assigns it and
     * supports the method being called, the patch runs in place of the body that follows.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String card_click = "card_click";
    public static final String card_exposure = "card_exposure";
    public static final String card_consume = "card_consume";
    public static final String rec_topic_card_exposure = "rec_topic_card_exposure";
    public static final String exposure_promote_card_single = "exposure_promote_card_single";
    public static final String exposure_promote_card_notification = "exposure_promote_card_notification";
    public static final String clk_promote_card_single = "clk_promote_card_single";
    public static final String clk_promote_card_notification = "clk_promote_card_notification";
    public static final String clk_topic_recommend = "clk_topic_recommend";
    public static final String exposure_topic_recommend = "exposure_topic_recommend";
    public static final String clk_column_single = "clk_column_single";
    public static final String clk_feed_recommend_reason = "clk_feed_recommend_reason";
    public static final String exposure_feed_recommend_reason = "exposure_feed_recommend_reason";
    public static final String clk_feed_stream_ad_card = "clk_feed_stream_ad_card";
    public static final String exposure_feed_stream_ad_card = "exposure_feed_stream_ad_card";
    public static final String consume_feed_stream_ad_card = "consume_feed_stream_ad_card";
    public static final String exposure_game_library_card = "exposure_game_library_card";
    public static final String clk_game_library_card = "clk_game_library_card";
    public static final String clk_game_guide_promote_card_single = "clk_game_guide_promote_card_single";
    public static final String clk2_groupchat_9 = "clk2_groupchat_9";
    public static final String clk2_groupchat_7 = "clk2_groupchat_7";

    public static final String expose_rec_con_2_single = "expose_rec_con_2_single";
    public static final String clk_rec_con_1_single = "clk_rec_con_1_single";
    public static final String clk_rec_con_2_single = "clk_rec_con_2_single";

    public static final String exposure_promote_card_general = "exposure_promote_card_general";
    public static final String clk_promote_card_general = "clk_promote_card_general";
    public static final String clk_promote_card_more = "clk_promote_card_more";

    public static final String consume_global_ad = "consume_global_ad";
    public static final String exposure_global_ad = "exposure_global_ad";
    public static final String clk_global_ad = "";

    public static final String clk_card_feedback = "clk_card_feedback";
    public static final String exp_card_feedback = "exp_card_feedback";
    public static final String clk2_groupchat = "clk_group_chat";


    //场景id gl_scene_id
    /**
     * 卡片点击
     *
     * @param feedLogInfo
     * @param gl_scene_id
     */
    public static void card_click(FeedLogInfo feedLogInfo, String gl_scene_id) {
        // The gate used by almost every method below: the arguments are boxed into an Object array
        // together with their parameter types. If isSupported comes back true, a patch has taken
        // over and the method returns without logging. Otherwise the proxy result is ignored and
        // the normal body runs.
        if (PatchProxy.proxy(new Object[]{feedLogInfo, gl_scene_id}, null, changeQuickRedirect, true, 51420, new Class[]{FeedLogInfo.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // With a null feedLogInfo no event is sent at all. Null fields inside a non-null
        // feedLogInfo still go into the map as null values, because HashMap accepts nulls.
        if (feedLogInfo == null) {
            return;
        }


        // A new map is built on every call, so two calls never share entries. It is filled
        // completely before it is handed to the tracker on the last line.
        Map<String, String> map = new HashMap<>();
        map.put(Util.d(""), feedLogInfo.id);
        map.put(Util.d(""), feedLogInfo.type);
        map.put(Util.d(""), feedLogInfo.topicId);
        // A null or empty recInfo is replaced by a fixed fallback value, so this entry never
        // carries an empty string. card_consume and the recommend-reason methods skip this step
        // and pass recInfo through unchanged.
        String recInfo = TextUtils.isEmpty(feedLogInfo.recInfo) ? Util.d("") : feedLogInfo.recInfo;
        map.put(Util.d(""), recInfo);
        // These three values go through String.valueOf. If any of them is an object reference that
        // is null, it arrives as the text "null" rather than as a missing value. The plain String
        // fields below are stored as they are, nulls included.
        map.put(Util.d(""), String.valueOf(feedLogInfo.haveReason));
        map.put(Util.d(""), String.valueOf(feedLogInfo.adCardInfo));
        map.put(Util.d(""), String.valueOf(feedLogInfo.aiInfo));
        map.put(Util.d(""), feedLogInfo.reqId);
        // The scene id is stored without any check, so a null scene id produces a null entry
        // rather than skipping the event.
        map.put(Util.d(""), gl_scene_id);
        // clickType is what separates this map from card_exposure's map. The rest of the field set
        // matches card_exposure entry for entry.
        map.put(Util.d(""), feedLogInfo.clickType);
        map.put(Util.d(""), feedLogInfo.cardType);
        map.put(Util.d(""), feedLogInfo.isVideoTitle);
        map.put(Util.d(""), feedLogInfo.moment_info);
        map.put(Util.d(""), feedLogInfo.result_no);
        map.put(Util.d(""), feedLogInfo.info);
        map.put(Util.d(""), feedLogInfo.cardInfo);
        map.put(Util.d(""), feedLogInfo.button_name);
        map.put(Util.d(""), feedLogInfo.airecStrategys);
        map.put(Util.d(""), feedLogInfo.labelContent);
        // The event is fire-and-forget: nothing is returned, and no try block surrounds this call,
        // so an exception from the tracker reaches the caller.
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);

    }


    /**
     * 卡片池按钮点击
     *
     * @param feedLogInfo
     * @param gl_scene_id
     */
    public static void card_button_click(FeedLogInfo feedLogInfo, String gl_scene_id) {
        // The same map as card_click is built, but without airecStrategys and labelContent. If a
        // field is added to card_click, check whether this button variant needs it too.
        if (PatchProxy.proxy(new Object[]{feedLogInfo, gl_scene_id}, null, changeQuickRedirect, true, 51421, new Class[]{FeedLogInfo.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (feedLogInfo == null) {
            return;
        }


        Map<String, String> map = new HashMap<>();
        map.put(Util.d(""), feedLogInfo.id);
        map.put(Util.d(""), feedLogInfo.type);
        map.put(Util.d(""), feedLogInfo.topicId);
        String recInfo = TextUtils.isEmpty(feedLogInfo.recInfo) ? Util.d("") : feedLogInfo.recInfo;
        map.put(Util.d(""), recInfo);
        map.put(Util.d(""), String.valueOf(feedLogInfo.haveReason));
        map.put(Util.d(""), String.valueOf(feedLogInfo.adCardInfo));
        map.put(Util.d(""), String.valueOf(feedLogInfo.aiInfo));
        map.put(Util.d(""), feedLogInfo.reqId);
        map.put(Util.d(""), gl_scene_id);
        map.put(Util.d(""), feedLogInfo.clickType);
        map.put(Util.d(""), feedLogInfo.cardType);
        map.put(Util.d(""), feedLogInfo.isVideoTitle);
        map.put(Util.d(""), feedLogInfo.moment_info);
        map.put(Util.d(""), feedLogInfo.result_no);
        map.put(Util.d(""), feedLogInfo.info);
        map.put(Util.d(""), feedLogInfo.cardInfo);
        map.put(Util.d(""), feedLogInfo.button_name);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);

    }

    /**
     * 卡片曝光
     *
     * @param feedLogInfo
     * @param gl_scene_id
     */
    public static void card_exposure(FeedLogInfo feedLogInfo, String gl_scene_id) {

        // The field set is card_click's without clickType. card_exposure_with_page_info repeats
        // this list exactly and then appends page data, so the two lists should be kept in step.
        if (PatchProxy.proxy(new Object[]{feedLogInfo, gl_scene_id}, null, changeQuickRedirect, true, 51422, new Class[]{FeedLogInfo.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (feedLogInfo == null) {
            return;
        }


        Map<String, String> map = new HashMap<>();
        map.put(Util.d(""), feedLogInfo.id);
        map.put(Util.d(""), feedLogInfo.type);
        map.put(Util.d(""), feedLogInfo.topicId);
        String recInfo = TextUtils.isEmpty(feedLogInfo.recInfo) ? Util.d("") : feedLogInfo.recInfo;
        map.put(Util.d(""), recInfo);
        map.put(Util.d(""), String.valueOf(feedLogInfo.haveReason));
        map.put(Util.d(""), String.valueOf(feedLogInfo.adCardInfo));
        map.put(Util.d(""), String.valueOf(feedLogInfo.aiInfo));
        map.put(Util.d(""), feedLogInfo.reqId);
        map.put(Util.d(""), gl_scene_id);
        map.put(Util.d(""), feedLogInfo.cardType);
        map.put(Util.d(""), feedLogInfo.isVideoTitle);
        map.put(Util.d(""), feedLogInfo.moment_info);
        map.put(Util.d(""), feedLogInfo.result_no);
        map.put(Util.d(""), feedLogInfo.info);
        map.put(Util.d(""), feedLogInfo.cardInfo);
        map.put(Util.d(""), feedLogInfo.button_name);
        map.put(Util.d(""), feedLogInfo.airecStrategys);
        map.put(Util.d(""), feedLogInfo.labelContent);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);

    }

    public static void card_exposure_with_page_info(FeedLogInfo feedLogInfo, String gl_scene_id) {

        // This method builds the same entries as card_exposure and then adds two more taken from
        // the page registered under the same scene id.
        if (PatchProxy.proxy(new Object[]{feedLogInfo, gl_scene_id}, null, changeQuickRedirect, true, 51423, new Class[]{FeedLogInfo.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (feedLogInfo == null) {
            return;
        }


        Map<String, String> map = new HashMap<>();
        map.put(Util.d(""), feedLogInfo.id);
        map.put(Util.d(""), feedLogInfo.type);
        map.put(Util.d(""), feedLogInfo.topicId);
        String recInfo = TextUtils.isEmpty(feedLogInfo.recInfo) ? Util.d("") : feedLogInfo.recInfo;
        map.put(Util.d(""), recInfo);
        map.put(Util.d(""), String.valueOf(feedLogInfo.haveReason));
        map.put(Util.d(""), String.valueOf(feedLogInfo.adCardInfo));
        map.put(Util.d(""), String.valueOf(feedLogInfo.aiInfo));
        map.put(Util.d(""), feedLogInfo.reqId);
        map.put(Util.d(""), gl_scene_id);
        map.put(Util.d(""), feedLogInfo.cardType);
        map.put(Util.d(""), feedLogInfo.isVideoTitle);
        map.put(Util.d(""), feedLogInfo.moment_info);
        map.put(Util.d(""), feedLogInfo.result_no);
        map.put(Util.d(""), feedLogInfo.info);
        map.put(Util.d(""), feedLogInfo.cardInfo);
        map.put(Util.d(""), feedLogInfo.button_name);
        map.put(Util.d(""), feedLogInfo.airecStrategys);
        map.put(Util.d(""), feedLogInfo.labelContent);
        // The page lookup uses gl_scene_id as its key. If no page is registered, or the page has
        // no param, the two page entries are left out and the event is still sent with the base
        // fields.
        PageViewInfo pageInfo = PageManager.getInfo(gl_scene_id);
        if (pageInfo != null && pageInfo.param != null) {
            map.put(Util.d(""), pageInfo.param.key);
            // The same param object is logged twice: once as its key and once as the JSON text
            // from toJsonString.
            map.put(Util.d(""), pageInfo.param.toJsonString());
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);

    }


    /**
     * 卡片消费
     *
     * @param feedLogInfo
     * @param dwell_time
     * @param gl_scene_id
     */
    public static void card_consume(FeedLogInfo feedLogInfo, long dwell_time, String gl_scene_id) {
        // The long dwell_time is boxed for the proxy call and then written as plain decimal text,
        // so 1500 is logged as "1500". No unit conversion is done here.
        if (PatchProxy.proxy(new Object[]{feedLogInfo, new Long(dwell_time), gl_scene_id}, null, changeQuickRedirect, true, 51424, new Class[]{FeedLogInfo.class, long.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (feedLogInfo == null) {
            return;
        }


        Map<String, String> map = new HashMap<>();
        map.put(Util.d(""), feedLogInfo.id);
        map.put(Util.d(""), feedLogInfo.type);
        map.put(Util.d(""), String.valueOf(dwell_time));
        map.put(Util.d(""), feedLogInfo.topicId);
        // Unlike card_click, recInfo goes in as it is, so a null or empty value is logged rather
        // than replaced by a fallback.
        map.put(Util.d(""), feedLogInfo.recInfo);
        map.put(Util.d(""), String.valueOf(feedLogInfo.haveReason));
        map.put(Util.d(""), String.valueOf(feedLogInfo.adCardInfo));
        map.put(Util.d(""), String.valueOf(feedLogInfo.aiInfo));
        map.put(Util.d(""), feedLogInfo.reqId);
        map.put(Util.d(""), gl_scene_id);
        map.put(Util.d(""), feedLogInfo.cardType);
        // This entry holds a fixed value instead of a field from feedLogInfo, which means every
        // consume event carries the same value here.
        map.put(Util.d(""), Util.d(""));
        map.put(Util.d(""), feedLogInfo.moment_info);
        map.put(Util.d(""), feedLogInfo.result_no);
        map.put(Util.d(""), feedLogInfo.info);
        map.put(Util.d(""), feedLogInfo.cardInfo);
        map.put(Util.d(""), feedLogInfo.airecStrategys);
        map.put(Util.d(""), feedLogInfo.labelContent);
        // addReferInfo receives the scene id and this map before trackEvent runs, so any entries
        // it adds are present when the event is recorded. Moving it after trackEvent would leave
        // them out of this event.
        Sdks.serviceLogSdk.eventTracker().addReferInfo(gl_scene_id, map);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);

    }


    /**
     * AI推荐卡片点击
     *
     * @param feedLogInfo 卡片乐观埋点信息
     * @param gl_scene_id 场景id
     */
    public static void clk_promote_card_general(@NonNull PromoteInfo feedLogInfo, String gl_scene_id) {
        // Nothing checks @NonNull at runtime. The PromoteInfo bean is serialized whole through
        // JsonUtil, and the JSON entry is added only when the resulting text is non-empty, while
        // the scene id is always added.
        if (PatchProxy.proxy(new Object[]{feedLogInfo, gl_scene_id}, null, changeQuickRedirect, true, 51425, new Class[]{PromoteInfo.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        String feedLogInfoStr = JsonUtil.toJsonString(feedLogInfo);
        if (!TextUtils.isEmpty(feedLogInfoStr)) {
            map.put(Util.d(""), feedLogInfoStr);
        }
        map.put(Util.d(""), gl_scene_id);

        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
    }


    /**
     * AI推荐卡片展示
     *
     * @param feedLogInfo 卡片乐观埋点信息
     * @param gl_scene_id 场景id
     */
    public static void exposure_promote_card_general(@NonNull Object feedLogInfo, String gl_scene_id) {
        // This overload forwards with a null otherInfo. Both levels pass through their own proxy
        // gate, so a patch on either overload can take over the call.
        if (PatchProxy.proxy(new Object[]{feedLogInfo, gl_scene_id}, null, changeQuickRedirect, true, 51426, new Class[]{Object.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        exposure_promote_card_general(feedLogInfo, gl_scene_id, null);
    }

    public static void exposure_promote_card_general(@NonNull Object feedLogInfo, String gl_scene_id, Object otherInfo) {
        if (PatchProxy.proxy(new Object[]{feedLogInfo, gl_scene_id, otherInfo}, null, changeQuickRedirect, true, 51427, new Class[]{Object.class, String.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        String feedLogInfoStr = JsonUtil.toJsonString(feedLogInfo);
        // When serialization yields null or an empty string, the JSON entry is omitted rather than
        // stored empty.
        if (!TextUtils.isEmpty(feedLogInfoStr)) {
            map.put(Util.d(""), feedLogInfoStr);
        }
        map.put(Util.d(""), gl_scene_id);
        // instanceof is false for null, so a null otherInfo adds no entry. Each type test here
        // stands alone. Only OtherInfo and FriendStatusInfo are recognized, and any other kind of
        // object, such as a GroupInfo, is silently ignored.
        if (otherInfo != null && otherInfo instanceof OtherInfo) {
            map.put(Util.d(""), JsonUtil.toJsonString(otherInfo));
        }
        if (otherInfo != null && otherInfo instanceof FriendStatusInfo) {
            map.put(Util.d(""), JsonUtil.toJsonString(otherInfo));
        }

        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
    }


    /**
     * 推荐卡片更多点击
     *
     * @param feedLogInfo 卡片乐观埋点信息
     * @param gl_scene_id 场景id
     */
    public static void clk_promote_card_more(@NonNull Object feedLogInfo, String gl_scene_id) {
        // This method has the same shape as clk_promote_card_general, with the JSON of the bean
        // when non-empty plus the scene id, but it accepts any Object rather than a PromoteInfo.
        if (PatchProxy.proxy(new Object[]{feedLogInfo, gl_scene_id}, null, changeQuickRedirect, true, 51432, new Class[]{Object.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        String feedLogInfoStr = JsonUtil.toJsonString(feedLogInfo);
        if (!TextUtils.isEmpty(feedLogInfoStr)) {
            map.put(Util.d(""), feedLogInfoStr);
        }
        map.put(Util.d(""), gl_scene_id);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
    }


    /**
     * AI推荐卡片单个点击
     *
     * @param feedLogInfo 卡片乐观埋点信息
     * @param gl_scene_id 场景id
     */

    public static void clk_promote_card_single(@NonNull Object feedLogInfo, boolean join, String gl_scene_id) {
        // join is boxed as a Byte for the proxy, 1 for true and 0 for false. The call is then
        // forwarded to the four-argument overload with no otherInfo.
        if (PatchProxy.proxy(new Object[]{feedLogInfo, new Byte(join ? (byte) 1 : (byte) 0), gl_scene_id}, null, changeQuickRedirect, true, 51435, new Class[]{Object.class, Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        clk_promote_card_single(feedLogInfo, join, gl_scene_id, null);
    }

    public static void clk_promote_card_single(@NonNull Object feedLogInfo, boolean join, String gl_scene_id, Object otherInfo) {
        if (PatchProxy.proxy(new Object[]{feedLogInfo, new Byte(join ? (byte) 1 : (byte) 0), gl_scene_id, otherInfo}, null, changeQuickRedirect, true, 51436, new Class[]{Object.class, Boolean.TYPE, String.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        String feedLogInfoStr = JsonUtil.toJsonString(feedLogInfo);
        if (!TextUtils.isEmpty(feedLogInfoStr)) {
            map.put(Util.d(""), feedLogInfoStr);
        }
        // The boolean picks one of two fixed values for a single entry, so join=true and
        // join=false log different values under the same key.
        map.put(Util.d(""), join ? Util.d("") : Util.d(""));
        map.put(Util.d(""), gl_scene_id);
        // This else-if chain adds at most one otherInfo entry, and the order of the tests decides
        // which type wins. FriendInformationInfo contributes only its getType() string, while the
        // other three types are serialized as JSON.
        if (otherInfo != null && otherInfo instanceof OtherInfo) {
            map.put(Util.d(""), JsonUtil.toJsonString(otherInfo));
        } else if (otherInfo != null && otherInfo instanceof FriendStatusInfo) {
            map.put(Util.d(""), JsonUtil.toJsonString(otherInfo));
        } else if (otherInfo != null && otherInfo instanceof GroupInfo) {
            map.put(Util.d(""), JsonUtil.toJsonString(otherInfo));
        } else if (otherInfo != null && otherInfo instanceof FriendInformationInfo) {
            map.put(Util.d(""), ((FriendInformationInfo) otherInfo).getType());
        }

        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
    }

    /**
     * This overload copies the four-argument body rather than calling it, so a change to the
     * otherInfo handling has to be made in both places. It also appends labelContent and info.
     */
    public static void clk_promote_card_single(@NonNull Object feedLogInfo, boolean join, String gl_scene_id, Object otherInfo, String labelContent, String info) {
        if (PatchProxy.proxy(new Object[]{feedLogInfo, new Byte(join ? (byte) 1 : (byte) 0), gl_scene_id, otherInfo, labelContent, info}, null, changeQuickRedirect, true, 51437, new Class[]{Object.class, Boolean.TYPE, String.class, Object.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        String feedLogInfoStr = JsonUtil.toJsonString(feedLogInfo);
        if (!TextUtils.isEmpty(feedLogInfoStr)) {
            map.put(Util.d(""), feedLogInfoStr);
        }
        map.put(Util.d(""), join ? Util.d("") : Util.d(""));
        map.put(Util.d(""), gl_scene_id);
        if (otherInfo != null && otherInfo instanceof OtherInfo) {
            map.put(Util.d(""), JsonUtil.toJsonString(otherInfo));
        } else if (otherInfo != null && otherInfo instanceof FriendStatusInfo) {
            map.put(Util.d(""), JsonUtil.toJsonString(otherInfo));
        } else if (otherInfo != null && otherInfo instanceof GroupInfo) {
            map.put(Util.d(""), JsonUtil.toJsonString(otherInfo));
        } else if (otherInfo != null && otherInfo instanceof FriendInformationInfo) {
            map.put(Util.d(""), ((FriendInformationInfo) otherInfo).getType());
        }

        // TextUtils.isEmpty treats null and "" alike, so either one leaves labelContent out of the
        // map entirely.
        if (!TextUtils.isEmpty(labelContent)) {
            map.put(Util.d(""), labelContent);
        }

        if (!TextUtils.isEmpty(info)) {
            map.put(Util.d(""), info);
        }

        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
    }

    /**
     * AI推荐卡片弹窗展示
     *
     * @param feedLogInfo 卡片乐观埋点信息
     * @param gl_scene_id 场景id
     */

    public static void exposure_promote_card_single(@NonNull Object feedLogInfo, boolean join, String gl_scene_id) {
        // The flag is boxed for the proxy and the call is forwarded to the four-argument overload
        // with a null otherInfo.
        if (PatchProxy.proxy(new Object[]{feedLogInfo, new Byte(join ? (byte) 1 : (byte) 0), gl_scene_id}, null, changeQuickRedirect, true, 51428, new Class[]{Object.class, Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        exposure_promote_card_single(feedLogInfo, join, gl_scene_id, null);
    }

    public static void exposure_promote_card_single(@NonNull Object feedLogInfo, boolean join, String gl_scene_id, Object otherInfo) {
        if (PatchProxy.proxy(new Object[]{feedLogInfo, new Byte(join ? (byte) 1 : (byte) 0), gl_scene_id, otherInfo}, null, changeQuickRedirect, true, 51429, new Class[]{Object.class, Boolean.TYPE, String.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        String feedLogInfoStr = JsonUtil.toJsonString(feedLogInfo);
        if (!TextUtils.isEmpty(feedLogInfoStr)) {
            map.put(Util.d(""), feedLogInfoStr);
        }
        map.put(Util.d(""), join ? Util.d("") : Util.d(""));
        map.put(Util.d(""), gl_scene_id);
        // Separate if statements are used here rather than the else-if chain in
        // clk_promote_card_single, so each recognized type is checked on its own. GroupInfo is
        // tested last, but that order does not suppress any earlier entry.
        if (otherInfo instanceof OtherInfo) {
            map.put(Util.d(""), JsonUtil.toJsonString(otherInfo));
        }
        if (otherInfo instanceof FriendStatusInfo) {
            map.put(Util.d(""), JsonUtil.toJsonString(otherInfo));
        }
        // FriendInformationInfo is logged as its getType() string, not as JSON, which matches the
        // click methods.
        if (otherInfo != null && otherInfo instanceof FriendInformationInfo) {
            map.put(Util.d(""), ((FriendInformationInfo) otherInfo).getType());
        }
        if (otherInfo instanceof GroupInfo) {
            map.put(Util.d(""), JsonUtil.toJsonString(otherInfo));
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
    }

    /**
     * This repeats the four-argument exposure body, then adds labelContent and info when they are
     * non-empty. The two bodies must be kept in step by hand.
     */
    public static void exposure_promote_card_single(@NonNull Object feedLogInfo, boolean join, String gl_scene_id, Object otherInfo, String labelContent, String info) {
        if (PatchProxy.proxy(new Object[]{feedLogInfo, new Byte(join ? (byte) 1 : (byte) 0), gl_scene_id, otherInfo, labelContent, info}, null, changeQuickRedirect, true, 51430, new Class[]{Object.class, Boolean.TYPE, String.class, Object.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        String feedLogInfoStr = JsonUtil.toJsonString(feedLogInfo);
        if (!TextUtils.isEmpty(feedLogInfoStr)) {
            map.put(Util.d(""), feedLogInfoStr);
        }
        map.put(Util.d(""), join ? Util.d("") : Util.d(""));
        map.put(Util.d(""), gl_scene_id);
        if (otherInfo instanceof OtherInfo) {
            map.put(Util.d(""), JsonUtil.toJsonString(otherInfo));
        }
        if (otherInfo instanceof FriendStatusInfo) {
            map.put(Util.d(""), JsonUtil.toJsonString(otherInfo));
        }
        if (otherInfo != null && otherInfo instanceof FriendInformationInfo) {
            map.put(Util.d(""), ((FriendInformationInfo) otherInfo).getType());
        }
        if (otherInfo instanceof GroupInfo) {
            map.put(Util.d(""), JsonUtil.toJsonString(otherInfo));
        }
        if (!TextUtils.isEmpty(labelContent)) {
            map.put(Util.d(""), labelContent);
        }

        if (!TextUtils.isEmpty(info)) {
            map.put(Util.d(""), info);
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
    }


    /**
     * AI推荐卡片单个弹窗点击
     *
     * @param feedLogInfo 卡片乐观埋点信息
     * @param gl_scene_id 场景id
     */
    public static void clk_promote_card_single(@NonNull PromoteInfo feedLogInfo, String gl_scene_id) {
        // This is the two-argument overload. The Object overloads of this name also need join, so
        // a call with just a PromoteInfo and a scene id resolves here.
        if (PatchProxy.proxy(new Object[]{feedLogInfo, gl_scene_id}, null, changeQuickRedirect, true, 51438, new Class[]{PromoteInfo.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        String feedLogInfoStr = JsonUtil.toJsonString(feedLogInfo);
        if (!TextUtils.isEmpty(feedLogInfoStr)) {
            map.put(Util.d(""), feedLogInfoStr);
        }

        map.put(Util.d(""), gl_scene_id);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
    }

    /**
     * 推荐单个通知点击
     *
     * @param feedLogInfo 卡片乐观埋点信息
     * @param gl_scene_id 场景id
     */
    public static void clk_promote_card_notification(String feedLogInfo, String gl_scene_id) {
        // The payload arrives already as a String, so no serialization is done. It is added only
        // when non-empty, while the scene id is always added.
        if (PatchProxy.proxy(new Object[]{feedLogInfo, gl_scene_id}, null, changeQuickRedirect, true, 51467, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(feedLogInfo)) {
            map.put(Util.d(""), feedLogInfo);
        }
        map.put(Util.d(""), gl_scene_id);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
    }

    /**
     * 推荐单个通知展示
     *
     * @param feedLogInfo 卡片乐观埋点信息
     * @param gl_scene_id 场景id
     */
    public static void exposure_promote_card_notification(String feedLogInfo, String gl_scene_id) {
        // This mirrors clk_promote_card_notification: the string payload is added when non-empty
        // and the scene id is always added.
        if (PatchProxy.proxy(new Object[]{feedLogInfo, gl_scene_id}, null, changeQuickRedirect, true, 51466, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(feedLogInfo)) {
            map.put(Util.d(""), feedLogInfo);
        }
        map.put(Util.d(""), gl_scene_id);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
    }

    /**
     * 推荐单个点击
     *
     * @param feedLogInfo 卡片乐观埋点信息
     * @param gl_scene_id 场景id
     */
    public static void clk_column_single(@NonNull Object feedLogInfo, String gl_scene_id) {
        // Any Object is serialized through JsonUtil, and the result is kept only when non-empty.
        if (PatchProxy.proxy(new Object[]{feedLogInfo, gl_scene_id}, null, changeQuickRedirect, true, 51433, new Class[]{Object.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        String feedLogInfoStr = JsonUtil.toJsonString(feedLogInfo);
        if (!TextUtils.isEmpty(feedLogInfoStr)) {
            map.put(Util.d(""), feedLogInfoStr);
        }
        map.put(Util.d(""), gl_scene_id);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
    }


    /**
     * 推荐单个点击
     *
     * @param feedLogInfo 卡片乐观埋点信息
     * @param gl_scene_id 场景id
     */
    public static void clk_column_single(@NonNull Object feedLogInfo, String gl_scene_id, FriendInformationInfo friendInformationInfo) {
        // This is clk_column_single plus the friend-information type. A null friendInformationInfo
        // simply leaves that entry out, while the rest is logged as in the two-argument form.
        if (PatchProxy.proxy(new Object[]{feedLogInfo, gl_scene_id, friendInformationInfo}, null, changeQuickRedirect, true, 51434, new Class[]{Object.class, String.class, FriendInformationInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        String feedLogInfoStr = JsonUtil.toJsonString(feedLogInfo);
        if (!TextUtils.isEmpty(feedLogInfoStr)) {
            map.put(Util.d(""), feedLogInfoStr);
        }
        map.put(Util.d(""), gl_scene_id);
        if (friendInformationInfo != null) {
            map.put(Util.d(""), friendInformationInfo.getType());
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
    }

    /**
     * 话题推荐单个点击
     *
     * @param position    卡片位置
     * @param feedLogInfo 卡片乐观埋点信息
     * @param gl_scene_id 场景id
     */
    public static void clk_topic_recommend(String position, String feedLogInfo, String gl_scene_id) {
        // All three strings are stored without checks, so nulls become null entries. The event is
        // sent even when every argument is null.
        if (PatchProxy.proxy(new Object[]{position, feedLogInfo, gl_scene_id}, null, changeQuickRedirect, true, 51419, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put(Util.d(""), position);
        map.put(Util.d(""), feedLogInfo);
        map.put(Util.d(""), gl_scene_id);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
    }


    /**
     * 话题推荐展示
     *
     * @param position    卡片位置
     * @param feedLogInfo 卡片乐观埋点信息
     * @param gl_scene_id 场景id
     */
    public static void exposure_topic_recommend(String position, String feedLogInfo, String gl_scene_id) {

        // This builds the same three entries as clk_topic_recommend, with position, payload and
        // scene, and only the event name passed to trackEvent differs.
        if (PatchProxy.proxy(new Object[]{position, feedLogInfo, gl_scene_id}, null, changeQuickRedirect, true, 51418, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(Util.d(""), position);
        map.put(Util.d(""), feedLogInfo);
        map.put(Util.d(""), gl_scene_id);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
    }


    /**
     * 推荐理由点击
     */
    public static void clk_feed_recommend_reason(FeedLogInfo feedLogInfo, String gl_scene_id) {
        // Only the id and the raw recInfo are taken from feedLogInfo. A null feedLogInfo stops the
        // event, as it does in card_click.
        if (PatchProxy.proxy(new Object[]{feedLogInfo, gl_scene_id}, null, changeQuickRedirect, true, 51443, new Class[]{FeedLogInfo.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (feedLogInfo == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(Util.d(""), feedLogInfo.id);
        map.put(Util.d(""), feedLogInfo.recInfo);
        map.put(Util.d(""), gl_scene_id);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
    }


    /**
     * 推荐理由曝光
     */
    public static void exposure_feed_recommend_reason(FeedLogInfo feedLogInfo, String gl_scene_id) {
        // This method adds result_no and info on top of the three entries the click variant logs.
        if (PatchProxy.proxy(new Object[]{feedLogInfo, gl_scene_id}, null, changeQuickRedirect, true, 51442, new Class[]{FeedLogInfo.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (feedLogInfo == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(Util.d(""), feedLogInfo.id);
        map.put(Util.d(""), feedLogInfo.recInfo);
        map.put(Util.d(""), gl_scene_id);
        map.put(Util.d(""), feedLogInfo.result_no);
        map.put(Util.d(""), feedLogInfo.info);

        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
    }


    /**
     * 广告卡片点击
     *
     * @param feedLogInfo 卡片乐观埋点信息
     * @param gl_scene_id 场景id
     */
    public static void clk_feed_stream_ad_card(FeedLogInfo feedLogInfo, String gl_scene_id) {
        // adCardResource is the only value read from feedLogInfo, so the other card fields never
        // reach ad-card events.
        if (PatchProxy.proxy(new Object[]{feedLogInfo, gl_scene_id}, null, changeQuickRedirect, true, 51445, new Class[]{FeedLogInfo.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (feedLogInfo == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(Util.d(""), feedLogInfo.adCardResource);
        map.put(Util.d(""), gl_scene_id);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
    }


    /**
     * 广告卡片曝光
     *
     * @param feedLogInfo 卡片乐观埋点信息
     * @param gl_scene_id 场景id
     */
    public static void exposure_feed_stream_ad_card(FeedLogInfo feedLogInfo, String gl_scene_id) {
        // This builds the same two entries as clk_feed_stream_ad_card and differs only in the
        // event name.
        if (PatchProxy.proxy(new Object[]{feedLogInfo, gl_scene_id}, null, changeQuickRedirect, true, 51441, new Class[]{FeedLogInfo.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (feedLogInfo == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(Util.d(""), feedLogInfo.adCardResource);
        map.put(Util.d(""), gl_scene_id);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
    }


    /**
     * 广告卡片消费
     *
     * @param feedLogInfo 卡片乐观埋点信息
     * @param dwell_time  停留时长
     * @param gl_scene_id 场景id
     */
    public static void consume_feed_stream_ad_card(FeedLogInfo feedLogInfo, long dwell_time, String gl_scene_id) {
        // The dwell time is turned into decimal text and logged next to the ad resource and the
        // scene id. No referral info is added here, unlike card_consume.
        if (PatchProxy.proxy(new Object[]{feedLogInfo, new Long(dwell_time), gl_scene_id}, null, changeQuickRedirect, true, 51444, new Class[]{FeedLogInfo.class, long.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (feedLogInfo == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(Util.d(""), String.valueOf(dwell_time));
        map.put(Util.d(""), feedLogInfo.adCardResource);
        map.put(Util.d(""), gl_scene_id);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
    }


    /**
     * The body matches clk_promote_card_general: the PromoteInfo is serialized to JSON, added when
     * non-empty, and followed by the scene id.
     */
    public static void clk_game_guide_promote_card_single(@NonNull PromoteInfo feedLogInfo, String gl_scene_id) {
        if (PatchProxy.proxy(new Object[]{feedLogInfo, gl_scene_id}, null, changeQuickRedirect, true, 51440, new Class[]{PromoteInfo.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        String feedLogInfoStr = JsonUtil.toJsonString(feedLogInfo);
        if (!TextUtils.isEmpty(feedLogInfoStr)) {
            map.put(Util.d(""), feedLogInfoStr);
        }
        map.put(Util.d(""), gl_scene_id);

        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
    }


    /**
     * 全局广告曝光
     *
     * @param position    卡片位置
     * @param feedLogInfo 卡片乐观埋点信息
     */
    public static void exposure_global_ad(String position, String feedLogInfo) {
        if (PatchProxy.proxy(new Object[]{position, feedLogInfo}, null, changeQuickRedirect, true, 51453, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // From here on, several methods wrap map building and tracking in try/catch. Any exception
        // is printed and swallowed, so the caller never sees a failure. These global-ad methods
        // carry no scene id.
        try {
            Map<String, String> map = new HashMap<>();
            map.put(Util.d(""), position);
            map.put(Util.d(""), feedLogInfo);
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 全局广告点击
     *
     * @param position    卡片位置
     * @param feedLogInfo 卡片乐观埋点信息
     */
    public static void clk_global_ad(String position, String feedLogInfo) {
        if (PatchProxy.proxy(new Object[]{position, feedLogInfo}, null, changeQuickRedirect, true, 51455, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // This builds the same two entries as exposure_global_ad, position and payload, inside the
        // same print-and-continue catch.
        try {
            Map<String, String> map = new HashMap<>();
            map.put(Util.d(""), position);
            map.put(Util.d(""), feedLogInfo);
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 全局广告消费
     *
     * @param position    卡片位置
     * @param feedLogInfo 卡片乐观埋点信息
     */
    public static void consume_global_ad(String position, long dwell_time, String feedLogInfo) {
        // The parameter order is position, dwell time, then payload. This differs from
        // consume_feed_stream_ad_card, where the dwell time comes after the info object and the
        // scene id comes last.
        if (PatchProxy.proxy(new Object[]{position, new Long(dwell_time), feedLogInfo}, null, changeQuickRedirect, true, 51454, new Class[]{String.class, long.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Map<String, String> map = new HashMap<>();
            map.put(Util.d(""), position);
            map.put(Util.d(""), String.valueOf(dwell_time));
            map.put(Util.d(""), feedLogInfo);
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * @param gl_scene_id
     * @param position
     */
    public static void clk_promote_hot_tab(String gl_scene_id, String position) {
        // The signature takes the scene id first and the position second, the reverse of the
        // topic-recommend methods. Passing them swapped would log each under the other's key.
        if (PatchProxy.proxy(new Object[]{gl_scene_id, position}, null, changeQuickRedirect, true, 51471, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(Util.d(""), position);
        map.put(Util.d(""), gl_scene_id);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
    }


    /**
     * 积分榜
     *
     * @param gl_scene_id
     * @param position
     * @param address
     */
    public static void exposure_promote_score_board(String gl_scene_id, String position, String address) {
        // Position, address and scene id are stored unchecked. The click variant below builds the
        // identical map.
        if (PatchProxy.proxy(new Object[]{gl_scene_id, position, address}, null, changeQuickRedirect, true, 51468, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(Util.d(""), position);
        map.put(Util.d(""), address);
        map.put(Util.d(""), gl_scene_id);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
    }


    /**
     * 积分榜
     *
     * @param gl_scene_id
     * @param position
     * @param address
     */
    public static void clk_promote_score_board(String gl_scene_id, String position, String address) {
        // This builds the same three entries as exposure_promote_score_board. The event name
        // passed to trackEvent is the only difference.
        if (PatchProxy.proxy(new Object[]{gl_scene_id, position, address}, null, changeQuickRedirect, true, 51470, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(Util.d(""), position);
        map.put(Util.d(""), address);
        map.put(Util.d(""), gl_scene_id);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
    }

    /**
     * 积分榜
     *
     * @param gl_scene_id
     * @param position
     */
    public static void clk_promote_score_tab(String gl_scene_id, String position) {
        // This takes the same argument order as clk_promote_hot_tab, scene id then position, and
        // logs only those two.
        if (PatchProxy.proxy(new Object[]{gl_scene_id, position}, null, changeQuickRedirect, true, 51469, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(Util.d(""), position);
        map.put(Util.d(""), gl_scene_id);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
    }


    public static void clk_promote_card_exploration(PromoteInfo feedLogInfo, String gl_scene_id) {
        if (PatchProxy.proxy(new Object[]{feedLogInfo, gl_scene_id}, null, changeQuickRedirect, true, 51465, new Class[]{PromoteInfo.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Any exception is caught and discarded with nothing printed, so a serialization or
        // tracker failure leaves no output at all.
        try {
            Map<String, String> map = new HashMap<>();
            String feedLogInfoStr = JsonUtil.toJsonString(feedLogInfo);
            if (!TextUtils.isEmpty(feedLogInfoStr)) {
                map.put(Util.d(""), feedLogInfoStr);
            }
            map.put(Util.d(""), gl_scene_id);

            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
        } catch (Exception e) {
        }
    }

    /**
     * These codes are kept as Strings, so they can be passed directly into the String-typed
     * houseType and role parameters below without conversion.
     */
    public static final String VOICE_HOUSE_TYPE_PUBLIC = "1";
    public static final String VOICE_HOUSE_TYPE_SOCIAL = "2";
    public static final String VOICE_HOUSE_TYPE_PRIVATE = "3";

    public static final String VOICE_HOUSE_MEMBER_TYPE_OWNER = "1";
    public static final String VOICE_HOUSE_MEMBER_TYPE_HOST = "2";
    public static final String VOICE_HOUSE_MEMBER_TYPE_SPEAKER = "3";
    public static final String VOICE_HOUSE_MEMBER_TYPE_LISTENER = "4";

    /**
     * 开黑啦卡片曝光
     */

    public static void exposure_voice_house_card(String gl_scene_id, String position, String houseType, boolean isMaster, String role, String gameid, String moment_info) {
        // The flag is boxed as a Byte for the proxy, and then every step runs inside the
        // print-and-swallow try block.
        if (PatchProxy.proxy(new Object[]{gl_scene_id, position, houseType, new Byte(isMaster ? (byte) 1 : (byte) 0), role, gameid, moment_info}, null, changeQuickRedirect, true, 51461, new Class[]{String.class, String.class, String.class, Boolean.TYPE, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Map<String, String> map = new HashMap<>();
            map.put(Util.d(""), gl_scene_id);
            map.put(Util.d(""), position);
            map.put(Util.d(""), houseType);

            // isMaster drives two entries. One is a fixed value chosen by the flag, and the other
            // is the caller's role only when isMaster is true. For isMaster=false with role "2",
            // the role entry gets a fixed fallback and "2" is not logged.
            map.put(Util.d(""), isMaster ? Util.d("") : Util.d(""));
            map.put(Util.d(""), isMaster ? role : Util.d(""));
            // Only null is excluded here, so an empty gameid is still logged. moment_info below
            // uses TextUtils.isEmpty, so both null and "" are skipped there.
            if (gameid != null) {
                map.put(Util.d(""), gameid);
            }

            if (!TextUtils.isEmpty(moment_info)) {
                map.put(Util.d(""), moment_info);
            }

            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 开黑啦卡片点击
     */

    public static void clk_voice_house_card(String gl_scene_id, String position, String houseType, boolean isMaster, String role, String gameid, String moment_info) {
        // This duplicates exposure_voice_house_card entry for entry, including the isMaster rules
        // for the two flag-driven entries. Only the event name differs.
        if (PatchProxy.proxy(new Object[]{gl_scene_id, position, houseType, new Byte(isMaster ? (byte) 1 : (byte) 0), role, gameid, moment_info}, null, changeQuickRedirect, true, 51462, new Class[]{String.class, String.class, String.class, Boolean.TYPE, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Map<String, String> map = new HashMap<>();
            map.put(Util.d(""), gl_scene_id);
            map.put(Util.d(""), position);
            map.put(Util.d(""), houseType);

            map.put(Util.d(""), isMaster ? Util.d("") : Util.d(""));
            map.put(Util.d(""), isMaster ? role : Util.d(""));
            if (gameid != null) {
                map.put(Util.d(""), gameid);
            }
            if (!TextUtils.isEmpty(moment_info)) {
                map.put(Util.d(""), moment_info);
            }
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 信息流卡片曝光
     */

    public static void exp_feed_stream_card(String gl_scene_id, FeedPicTextInfo feedCardInfo) {
        // No null check is made. A null feedCardInfo throws on getUrl(), the empty catch absorbs
        // it, and no event is sent.
        if (PatchProxy.proxy(new Object[]{gl_scene_id, feedCardInfo}, null, changeQuickRedirect, true, 51463, new Class[]{String.class, FeedPicTextInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Map<String, String> map = new HashMap<>();
            map.put(Util.d(""), gl_scene_id);
            // URL, content and picture URL are copied from the FeedPicTextInfo getters as they
            // are, along with the scene id.
            map.put(Util.d(""), feedCardInfo.getUrl());
            map.put(Util.d(""), feedCardInfo.getContent());
            map.put(Util.d(""), feedCardInfo.getPicUrl());
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
        } catch (Exception e) {

        }
    }

    /**
     * 信息流卡片点击
     */

    public static void clk_feed_stream_card(String gl_scene_id, FeedPicTextInfo feedCardInfo) {
        // The click twin of exp_feed_stream_card has the same four entries and the same silent
        // catch.
        if (PatchProxy.proxy(new Object[]{gl_scene_id, feedCardInfo}, null, changeQuickRedirect, true, 51464, new Class[]{String.class, FeedPicTextInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Map<String, String> map = new HashMap<>();
            map.put(Util.d(""), gl_scene_id);
            map.put(Util.d(""), feedCardInfo.getUrl());
            map.put(Util.d(""), feedCardInfo.getContent());
            map.put(Util.d(""), feedCardInfo.getPicUrl());
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
        } catch (Exception e) {

        }
    }


    /**
     * 话题推荐卡片曝光
     *
     * @param position    卡片位置
     * @param feedLogInfo 卡片乐观埋点信息
     * @param gl_scene_id 场景id
     */
    public static void rec_topic_card_exposure(String topicId, String topicName, int position, FeedLogInfo feedLogInfo, String gl_scene_id) {
        // The int position is boxed for the proxy and logged as text, so position 3 becomes "3".
        // Only adCardResource is read from feedLogInfo, and topicId and topicName are stored
        // unchecked.
        if (PatchProxy.proxy(new Object[]{topicId, topicName, new Integer(position), feedLogInfo, gl_scene_id}, null, changeQuickRedirect, true, 51446, new Class[]{String.class, String.class, Integer.TYPE, FeedLogInfo.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(Util.d(""), topicId);
        map.put(Util.d(""), topicName);
        map.put(Util.d(""), String.valueOf(position));
        map.put(Util.d(""), feedLogInfo.adCardResource);
        map.put(Util.d(""), gl_scene_id);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
    }


    /**
     * 推荐卡片单个点击
     *
     * @param position    卡片位置
     * @param gl_scene_id 场景id
     */
    public static void clk_rec_con_1_single(String scene_id, String type, int position, String topicId, String gl_scene_id) {
        // scene_id and gl_scene_id are separate parameters and both are logged, so callers must
        // supply each one. type appears only in this variant.
        if (PatchProxy.proxy(new Object[]{scene_id, type, new Integer(position), topicId, gl_scene_id}, null, changeQuickRedirect, true, 51447, new Class[]{String.class, String.class, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(Util.d(""), scene_id);
        map.put(Util.d(""), type);
        map.put(Util.d(""), String.valueOf(position));
        map.put(Util.d(""), topicId);
        map.put(Util.d(""), gl_scene_id);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
    }


    /**
     * 推荐卡片单个曝光
     *
     * @param position    卡片位置
     * @param gl_scene_id 场景id
     */
    public static void expose_rec_con_2_single(String scene_id, int position, String topicId, String gl_scene_id) {
        // The map holds scene_id, the position as text, topicId and gl_scene_id.
        // clk_rec_con_2_single builds exactly the same entries.
        if (PatchProxy.proxy(new Object[]{scene_id, new Integer(position), topicId, gl_scene_id}, null, changeQuickRedirect, true, 51448, new Class[]{String.class, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(Util.d(""), scene_id);
        map.put(Util.d(""), String.valueOf(position));
        map.put(Util.d(""), topicId);
        map.put(Util.d(""), gl_scene_id);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
    }


    /**
     * 推荐卡片单个点击
     *
     * @param position    卡片位置
     * @param gl_scene_id 场景id
     */
    public static void clk_rec_con_2_single(String scene_id, int position, String topicId, String gl_scene_id) {
        // This is identical to expose_rec_con_2_single except for the event name given to
        // trackEvent.
        if (PatchProxy.proxy(new Object[]{scene_id, new Integer(position), topicId, gl_scene_id}, null, changeQuickRedirect, true, 51449, new Class[]{String.class, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(Util.d(""), scene_id);
        map.put(Util.d(""), String.valueOf(position));
        map.put(Util.d(""), topicId);
        map.put(Util.d(""), gl_scene_id);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
    }

    /**
     * 群聊点击
     */
    public static void clk2_groupchat(String groupID, String groupName, String sceneId, String sceneIdNo, String knightStatus) {
        if (PatchProxy.proxy(new Object[]{groupID, groupName, sceneId, sceneIdNo, knightStatus}, null, changeQuickRedirect, true, 51451, new Class[]{String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Group id and group name are each written twice, once at 1100 to 1101 and again at 1102
        // to 1103, each time under the key supplied at that line. A fixed value is also added, and
        // knightStatus closes the map.
        try {
            Map<String, String> map = new HashMap<>();
            map.put(Util.d(""), groupID);
            map.put(Util.d(""), groupName);
            map.put(Util.d(""), groupID);
            map.put(Util.d(""), groupName);
            map.put(Util.d(""), sceneId);
            map.put(Util.d(""), sceneIdNo);
            // The value here is fixed rather than taken from an argument, so it is the same for
            // every call.
            map.put(Util.d(""), Util.d(""));
            map.put(Util.d(""), knightStatus);
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 群聊点击
     */
    public static void clk2_groupchat_7(String groupID, String groupName, String sceneId, String sceneIdNo) {
        if (PatchProxy.proxy(new Object[]{groupID, groupName, sceneId, sceneIdNo}, null, changeQuickRedirect, true, 51450, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // This is the four-field group-chat form, with id, name, scene id and scene number, and it
        // has no status or entrance data.
        try {
            Map<String, String> map = new HashMap<>();
            map.put(Util.d(""), groupID);
            map.put(Util.d(""), groupName);
            map.put(Util.d(""), sceneId);
            map.put(Util.d(""), sceneIdNo);
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 群聊点击
     */
    public static void clk2_groupchat_9(String groupID, String groupName, String sceneId, String sceneIdNo, String entrance, boolean isjoin, String knightStatus) {
        if (PatchProxy.proxy(new Object[]{groupID, groupName, sceneId, sceneIdNo, entrance, new Byte(isjoin ? (byte) 1 : (byte) 0), knightStatus}, null, changeQuickRedirect, true, 51452, new Class[]{String.class, String.class, String.class, String.class, String.class, Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Map<String, String> map = new HashMap<>();
            map.put(Util.d(""), groupID);
            map.put(Util.d(""), groupName);
            map.put(Util.d(""), sceneId);
            map.put(Util.d(""), sceneIdNo);
            map.put(Util.d(""), Util.d(""));
            // This value is read from the IM SDK's group-chat click helper at the moment of the
            // call rather than from the arguments. It therefore reflects whatever that helper
            // holds when the event is logged, and if it throws, the catch drops the event.
            map.put(Util.d(""), Sdks.serviceIMSdk.searchGroupChatClickLogHelper().getApplyType());


            map.put(Util.d(""), entrance);
            // isjoin picks one of two fixed values, computed before it is put into the map.
            String join = isjoin ? Util.d("") : Util.d("");
            map.put(Util.d(""), join);
            map.put(Util.d(""), knightStatus);
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 卡片反馈入口点击
     *
     * @param gl_scene_id 场景id
     */
    public static void clk_card_feedback(String position, String feedLogInfo, String gl_scene_id, int index, String cardType, VideoParamLog videoParamLog, String homePopTab) {
        // In this overload index comes before cardType. The eight-argument overload has cardType
        // before index, so a call with swapped arguments can silently resolve to the wrong one.
        if (PatchProxy.proxy(new Object[]{position, feedLogInfo, gl_scene_id, new Integer(index), cardType, videoParamLog, homePopTab}, null, changeQuickRedirect, true, 51459, new Class[]{String.class, String.class, String.class, Integer.TYPE, String.class, VideoParamLog.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Map<String, String> map = new HashMap<>();
            map.put(Util.d(""), position);

            // These are the same four VideoParamLog getters that putVideoParam adds, written
            // inline here. A change to putVideoParam does not reach this method.
            if (videoParamLog != null) {
                map.put(Util.d(""), videoParamLog.getFirstVideoEntrance());
                map.put(Util.d(""), videoParamLog.getSecondVideoEntrance());
                map.put(Util.d(""), videoParamLog.getSituation());
                map.put(Util.d(""), videoParamLog.getDataSource());
            }

            map.put(Util.d(""), cardType);
            // The int index is logged as decimal text, so 0 becomes "0".
            map.put(Util.d(""), String.valueOf(index));
            map.put(Util.d(""), gl_scene_id);
            map.put(Util.d(""), feedLogInfo);
            if (!TextUtils.isEmpty(homePopTab)) {
                map.put(Util.d(""), homePopTab);
            }
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 卡片反馈入口点击
     *
     * @param gl_scene_id 场景id
     */
    public static void clk_card_feedback(String position, String feedLogInfo, String gl_scene_id, String cardType) {
        // This is the short overload: position, payload, card type and scene id, with no index,
        // video parameters or tab.
        if (PatchProxy.proxy(new Object[]{position, feedLogInfo, gl_scene_id, cardType}, null, changeQuickRedirect, true, 51456, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Map<String, String> map = new HashMap<>();
            map.put(Util.d(""), position);
            map.put(Util.d(""), feedLogInfo);
            map.put(Util.d(""), cardType);
            map.put(Util.d(""), gl_scene_id);
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 卡片反馈弹窗响应入口点击
     *
     * @param gl_scene_id 场景id
     */
    public static void clk_card_feedback(String position, String feedLogInfo, String gl_scene_id, String cardType, int index, String reason, VideoParamLog videoParamLog, String homePopTab) {
        // The argument order is cardType, then index, then reason. The reason string is stored
        // unchecked, and the tab is added only when it is non-empty.
        if (PatchProxy.proxy(new Object[]{position, feedLogInfo, gl_scene_id, cardType, new Integer(index), reason, videoParamLog, homePopTab}, null, changeQuickRedirect, true, 51460, new Class[]{String.class, String.class, String.class, String.class, Integer.TYPE, String.class, VideoParamLog.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Map<String, String> map = new HashMap<>();
            map.put(Util.d(""), position);
            map.put(Util.d(""), feedLogInfo);

            if (videoParamLog != null) {
                map.put(Util.d(""), videoParamLog.getFirstVideoEntrance());
                map.put(Util.d(""), videoParamLog.getSecondVideoEntrance());
                map.put(Util.d(""), videoParamLog.getSituation());
                map.put(Util.d(""), videoParamLog.getDataSource());
            }

            // reason is logged as given, so a null reason produces a null entry rather than being
            // skipped.
            map.put(Util.d(""), reason);
            map.put(Util.d(""), String.valueOf(index));
            map.put(Util.d(""), cardType);
            map.put(Util.d(""), gl_scene_id);
            if (!TextUtils.isEmpty(homePopTab)) {
                map.put(Util.d(""), homePopTab);
            }
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 卡片反馈弹窗响应入口曝光
     */
    public static void exp_card_feedback(String position, String feedLogInfo, int index, VideoParamLog videoParamLog) {
        // This overload has no scene id. The position, the index as text, the payload and the
        // optional video parameters make up the map.
        if (PatchProxy.proxy(new Object[]{position, feedLogInfo, new Integer(index), videoParamLog}, null, changeQuickRedirect, true, 51457, new Class[]{String.class, String.class, Integer.TYPE, VideoParamLog.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Map<String, String> map = new HashMap<>();
            map.put(Util.d(""), position);
            map.put(Util.d(""), String.valueOf(index));
            map.put(Util.d(""), feedLogInfo);

            if (videoParamLog != null) {
                map.put(Util.d(""), videoParamLog.getFirstVideoEntrance());
                map.put(Util.d(""), videoParamLog.getSecondVideoEntrance());
                map.put(Util.d(""), videoParamLog.getSituation());
                map.put(Util.d(""), videoParamLog.getDataSource());
            }
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 卡片反馈弹窗响应入口曝光
     */
    public static void exp_card_feedback(String position, String feedLogInfo, String sceneID, int index, VideoParamLog videoParamLog) {
        // This is the same as the four-argument exp_card_feedback plus sceneID. The two are told
        // apart by arity, so the String sceneID sits between the payload and the index.
        if (PatchProxy.proxy(new Object[]{position, feedLogInfo, sceneID, new Integer(index), videoParamLog}, null, changeQuickRedirect, true, 51458, new Class[]{String.class, String.class, String.class, Integer.TYPE, VideoParamLog.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Map<String, String> map = new HashMap<>();
            map.put(Util.d(""), position);
            map.put(Util.d(""), feedLogInfo);

            map.put(Util.d(""), String.valueOf(index));
            map.put(Util.d(""), sceneID);
            if (videoParamLog != null) {
                map.put(Util.d(""), videoParamLog.getFirstVideoEntrance());
                map.put(Util.d(""), videoParamLog.getSecondVideoEntrance());
                map.put(Util.d(""), videoParamLog.getSituation());
                map.put(Util.d(""), videoParamLog.getDataSource());
            }

            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 单个卡片点击
     */
    public static void clk_promote_card_single(String position, String picture, OtherInfo otherInfo) {
        if (PatchProxy.proxy(new Object[]{position, picture, otherInfo}, null, changeQuickRedirect, true, 51439, new Class[]{String.class, String.class, OtherInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // position is kept only when non-empty, but picture is stored even when it is null.
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(position)) {
            map.put(Util.d(""), position);
        }
        map.put(Util.d(""), picture);

        // The key is computed once and shared by both branches, so the entry is always present. It
        // holds the OtherInfo JSON when otherInfo is given and a fixed fallback otherwise.
        String key = Util.d("");
        if (otherInfo != null) {
            map.put(key, JsonUtil.toJsonString(otherInfo));
        } else {
            map.put(key, Util.d(""));
        }

        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
    }

    /**
     * 单个卡片曝光
     */
    public static void exposure_promote_card_single(String position, String picture, OtherInfo otherInfo) {
        if (PatchProxy.proxy(new Object[]{position, picture, otherInfo}, null, changeQuickRedirect, true, 51431, new Class[]{String.class, String.class, OtherInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // This mirrors the String-based clk_promote_card_single: optional position, unconditional
        // picture, and an OtherInfo-or-fallback entry under one shared key.
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(position)) {
            map.put(Util.d(""), position);
        }
        map.put(Util.d(""), picture);

        String key = Util.d("");
        if (otherInfo != null) {
            map.put(key, JsonUtil.toJsonString(otherInfo));
        } else {
            map.put(key, Util.d(""));
        }

        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
    }

    /**
     * 卡片内容转为json字符串，失败时返回null
     */
    public static String getCardContent(FeedEntity feedEntity) {
        // This is the only gate in the class that returns a value. When a patch handles the call,
        // its result is cast to String and returned in place of the JSON built below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{feedEntity}, null, changeQuickRedirect, true, 51472, new Class[]{FeedEntity.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // A null entity returns null before any JSON is built, and that is the same value the
        // catch block returns.
        if (feedEntity == null) {
            return null;
        }
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty(Util.d(""), feedEntity.getId());
            // The type is converted to text before it is stored, so it appears as a JSON string
            // rather than a number.
            jsonObject.addProperty(Util.d(""), String.valueOf(feedEntity.getType()));
            jsonObject.addProperty(Util.d(""), feedEntity.getUid());
            // The nickname comes from the user-info cache keyed by uid. A cache miss gives a null
            // nick, which Gson's addProperty records as JSON null rather than omitting.
            UserInfoEntity userInfoEntity = Sdks.serviceUserSdk.userInfoCache().getUserInfoEntity(feedEntity.getUid());
            String nick = userInfoEntity != null ? userInfoEntity.getNick() : null;
            jsonObject.addProperty(Util.d(""), nick);
            // Only the first media item is used. A video contributes its cover, an image
            // contributes its url, and a null or other kind of item adds no media property.
            if (feedEntity.getMedias() != null && !feedEntity.getMedias().isEmpty()) {
                Media media = feedEntity.getMedias().get(0);
                String mediaKey = Util.d("");
                if (media != null && media.isVideo()) {
                    jsonObject.addProperty(mediaKey, media.cover);
                } else if (media != null && media.isImage()) {
                    jsonObject.addProperty(mediaKey, media.url);
                }
            }
            jsonObject.addProperty(Util.d(""), feedEntity.getShowTitle());
            // The like count is added only when a record exists. Without one the JSON simply has
            // no such property.
            if (feedEntity.getRecord() != null) {
                jsonObject.addProperty(Util.d(""), feedEntity.getRecord().getLikeCount());
            }
            return jsonObject.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A video page's action on its current feed (share, report, dislike ...), logged under the action's name.
     */
    public static void logEvent(String pageId, String action, String feedId, int feedType, String payload,
                                VideoParamLog videoParamLog, String extra) {
        // No patch gate is used here. The caller-supplied action becomes the event name, so one
        // map layout serves every action, and payload is stored even when it is null.
        Map<String, String> map = new HashMap<>();
        map.put(Util.d(""), pageId);
        map.put(Util.d(""), feedId);
        // The int feed type is logged as text, so feedType 2 becomes "2".
        map.put(Util.d(""), String.valueOf(feedType));
        map.put(Util.d(""), payload);
        // The video-entrance fields go in after the payload and before extra. Insertion order
        // carries no meaning in a HashMap.
        putVideoParam(map, videoParamLog);
        if (!TextUtils.isEmpty(extra)) {
            map.put(Util.d(""), extra);
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(action, map);
    }

    /**
     * A video page's exposure of its current feed.
     */
    public static void logExposure(String pageId, String feedId, int feedType, VideoParamLog videoParamLog) {
        // This builds the logEvent map without payload and extra. The event is always sent under
        // the name card_exposure, the same constant card_exposure already declares.
        Map<String, String> map = new HashMap<>();
        map.put(Util.d(""), pageId);
        map.put(Util.d(""), feedId);
        map.put(Util.d(""), String.valueOf(feedType));
        putVideoParam(map, videoParamLog);
        Sdks.serviceLogSdk.eventTracker().trackEvent(card_exposure, map);
    }

    /**
     * This helper is shared by logEvent and logExposure. A null videoParamLog leaves the map
     * unchanged, and otherwise all four getter results are stored, even when some of them are
     * null.
     */
    private static void putVideoParam(Map<String, String> map, VideoParamLog videoParamLog) {
        if (videoParamLog != null) {
            map.put(Util.d(""), videoParamLog.getFirstVideoEntrance());
            map.put(Util.d(""), videoParamLog.getSecondVideoEntrance());
            map.put(Util.d(""), videoParamLog.getSituation());
            map.put(Util.d(""), videoParamLog.getDataSource());
        }
    }
}

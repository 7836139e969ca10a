/*
 * Builds analytics events for video playback, live cards and feed interactions in the media pager,
 * and passes them to the shared event tracker at Sdks.serviceLogSdk. Each public method first
 * calls PatchProxy.proxy and runs its own body only when that result is not supported; most then
 * skip all work when the feed or live entity is null. Values are gathered into string maps, or
 * into the alternating arguments of trackEventWithAttributes, with nested maps turned into JSON
 * strings first. setEnterHomePageLogParam stores values on the HomePageEnterLogHelper singleton
 * instead of sending an event, and logPlaySpeedControl moves its work onto the disk IO executor.
 */
package com.netease.gl.compfeed.exoplayer.core.log;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.exoplayer.annotations.VideoStatus;
import com.netease.gl.compfeed.feed.log.FeedLogger;
import com.netease.gl.compfeed.home.log.HomePageEnterLogHelper;
import com.netease.gl.glbase.log.page.core.PageItem;
import com.netease.gl.glbase.log.page.core.PageManager;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.service.base.base.GLAppProfile;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.servicecc.entity.CCLiveEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.FeedColumnInfo;
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnInfo;
import com.netease.gl.servicefeed.feed.repo.FeedRepo;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.Map;

/**
 * Stateless static helper; the only shared state is the patch hook field below, which every method
 * reads before doing its own work.
 */
public class MediaPagerLogHelper {
    /**
     * Read by every PatchProxy.proxy call in this class; when it holds no patch, each method falls
     * through to its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Sends one live-card event: the activity id, the entity's room, channel, game type and
     * getCcId values nested as JSON, and both int positions as decimal strings; a null entity
     * sends nothing.
     */
    public static void expLiveCard(String newActivityId, CCLiveEntity ccLiveEntity, int i, int livePosition) {
        if (!PatchProxy.proxy(new Object[]{newActivityId, ccLiveEntity, new Integer(i), new Integer(livePosition)}, null, changeQuickRedirect, true, 33672, new Class[]{String.class, CCLiveEntity.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported && ccLiveEntity != null) {
            Map liveInfoMap = new HashMap<>();
            // The first nested entry is a fixed key and value pair that does not depend on the
            // entity.
            liveInfoMap.put(Util.d(""), Util.d(""));
            liveInfoMap.put(Util.d(""), ccLiveEntity.getRoomId());
            liveInfoMap.put(Util.d(""), ccLiveEntity.getChannelId());
            liveInfoMap.put(Util.d(""), ccLiveEntity.getGameType());
            liveInfoMap.put(Util.d(""), ccLiveEntity.getCcId());
            Map<String, String> attributeMap = new HashMap<>();
            attributeMap.put(Util.d(""), newActivityId);
            // The live info is serialized here because attributeMap only holds strings, so the
            // nested map travels as one JSON value.
            attributeMap.put(Util.d(""), JsonUtil.toJsonString(liveInfoMap));
            attributeMap.put(Util.d(""), String.valueOf(i));
            attributeMap.put(Util.d(""), String.valueOf(livePosition));
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), attributeMap);
        }
    }

    /**
     * Builds the same attribute layout as expLiveCard from the same inputs and posts it through
     * trackEvent in the same way.
     */
    public static void clkLiveCard(String newActivityId, CCLiveEntity ccLiveEntity, int i, int livePosition) {
        if (!PatchProxy.proxy(new Object[]{newActivityId, ccLiveEntity, new Integer(i), new Integer(livePosition)}, null, changeQuickRedirect, true, 33673, new Class[]{String.class, CCLiveEntity.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported && ccLiveEntity != null) {
            Map liveInfoMap = new HashMap<>();
            liveInfoMap.put(Util.d(""), Util.d(""));
            liveInfoMap.put(Util.d(""), ccLiveEntity.getRoomId());
            liveInfoMap.put(Util.d(""), ccLiveEntity.getChannelId());
            liveInfoMap.put(Util.d(""), ccLiveEntity.getGameType());
            liveInfoMap.put(Util.d(""), ccLiveEntity.getCcId());
            Map<String, String> attributeMap = new HashMap<>();
            attributeMap.put(Util.d(""), newActivityId);
            attributeMap.put(Util.d(""), JsonUtil.toJsonString(liveInfoMap));
            attributeMap.put(Util.d(""), String.valueOf(i));
            attributeMap.put(Util.d(""), String.valueOf(livePosition));
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), attributeMap);
        }
    }

    /**
     * Fills fields on the HomePageEnterLogHelper singleton so they can be read later; nothing is
     * posted to the tracker here.
     */
    public static void setEnterHomePageLogParam(String pagekey, FeedEntity momentEntity, boolean isNextOperateGoBack, boolean isPreOperateReturn) {
        if (!PatchProxy.proxy(new Object[]{pagekey, momentEntity, new Byte(isNextOperateGoBack ? (byte) 1 : (byte) 0), new Byte(isPreOperateReturn ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 33663, new Class[]{String.class, FeedEntity.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            // With a null entity, the moment id and type already on the singleton are left as
            // earlier calls set them.
            if (momentEntity != null) {
                HomePageEnterLogHelper.getInstance().setMomentId(momentEntity.getId());
                HomePageEnterLogHelper.getInstance().setMomentType(momentEntity.getType());
            }
            HomePageEnterLogHelper.getInstance().setPageKey(Util.d(""));
            // The default return type is kept unless one of the two flags is set.
            String directReturnType = Util.d("");
            // isNextOperateGoBack is checked first, so when both flags are true the value from
            // this branch is used and isPreOperateReturn is ignored.
            if (isNextOperateGoBack) {
                directReturnType = Util.d("");
            } else if (isPreOperateReturn) {
                directReturnType = Util.d("");
            }
            HomePageEnterLogHelper.getInstance().setDirectReturnType(directReturnType);
            PageViewInfo pageInfo = PageManager.getInfo(pagekey);
            // An unregistered pagekey leaves the helper's page param untouched, while a registered
            // page with a null param stores the fallback string instead of JSON.
            if (pageInfo != null) {
                HomePageEnterLogHelper.getInstance().setPageParam(pageInfo.param == null ? Util.d("") : JsonUtil.toJsonString(pageInfo.param));
            }
        }
    }

    /**
     * Requires both context and entity; the landscape flag compares orientation with 2, Android's
     * Configuration.ORIENTATION_LANDSCAPE, and the page id comes from the context through
     * PageUtils.findPageId.
     */
    public static void logClkShare(Context context, FeedEntity feedEntity) {
        if (!PatchProxy.proxy(new Object[]{context, feedEntity}, null, changeQuickRedirect, true, 33655, new Class[]{Context.class, FeedEntity.class}, Void.TYPE).isSupported && context != null && feedEntity != null) {
            FeedLogger.logClkShare(PageUtils.findPageId(context), Boolean.valueOf(context.getResources().getConfiguration().orientation == 2), feedEntity.getId(), feedEntity.getType());
        }
    }

    /**
     * Unlike logClkShare, the page argument is a fixed string rather than a lookup from the
     * context, and the landscape flag is passed as a primitive boolean.
     */
    public static void logClkMore(Context context, FeedEntity feedEntity) {
        if (!PatchProxy.proxy(new Object[]{context, feedEntity}, null, changeQuickRedirect, true, 33654, new Class[]{Context.class, FeedEntity.class}, Void.TYPE).isSupported && feedEntity != null && context != null) {
            FeedLogger.logClkMore(Util.d(""), context.getResources().getConfiguration().orientation == 2, feedEntity.getId(), feedEntity.getType());
        }
    }

    /**
     * Arguments after the event key come as key and value pairs; isOpen chooses between two fixed
     * values instead of being sent as a boolean.
     */
    public static void logClkScrollComment(FeedEntity momentEntity, boolean isOpen) {
        if (!PatchProxy.proxy(new Object[]{momentEntity, new Byte(isOpen ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 33656, new Class[]{FeedEntity.class, Boolean.TYPE}, Void.TYPE).isSupported && momentEntity != null) {
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), momentEntity.getId(), Util.d(""), isOpen ? Util.d("") : Util.d(""));
        }
    }

    /**
     * The feed type is converted to a string because every pair value here is a string; isRotation
     * selects one of two fixed values.
     */
    public static void logClkRotation(FeedEntity momentEntity, boolean isRotation) {
        if (!PatchProxy.proxy(new Object[]{momentEntity, new Byte(isRotation ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 33657, new Class[]{FeedEntity.class, Boolean.TYPE}, Void.TYPE).isSupported && momentEntity != null) {
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), momentEntity.getId(), Util.d(""), String.valueOf(momentEntity.getType()), Util.d(""), isRotation ? Util.d("") : Util.d(""));
        }
    }

    /**
     * Sends the feed id and stringified type; logReplayOnEnd below sends the same pair layout.
     */
    public static void logNextOnEnd(FeedEntity momentEntity) {
        if (!PatchProxy.proxy(new Object[]{momentEntity}, null, changeQuickRedirect, true, 33659, new Class[]{FeedEntity.class}, Void.TYPE).isSupported && momentEntity != null) {
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), momentEntity.getId(), Util.d(""), String.valueOf(momentEntity.getType()));
        }
    }

    /**
     * Same arguments as logNextOnEnd, passed to trackEventWithAttributes in the same order.
     */
    public static void logReplayOnEnd(FeedEntity momentEntity) {
        if (!PatchProxy.proxy(new Object[]{momentEntity}, null, changeQuickRedirect, true, 33658, new Class[]{FeedEntity.class}, Void.TYPE).isSupported && momentEntity != null) {
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), momentEntity.getId(), Util.d(""), String.valueOf(momentEntity.getType()));
        }
    }

    /**
     * The three long values are each divided by 1000 before sending, and the drag flag becomes one
     * of two fixed strings.
     */
    public static void logClkVideoProgressbar(FeedEntity momentEntity, long progress, long duration, long bufferProgress, boolean isStartDrag) {
        if (!PatchProxy.proxy(new Object[]{momentEntity, new Long(progress), new Long(duration), new Long(bufferProgress), new Byte(isStartDrag ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 33660, new Class[]{FeedEntity.class, Long.TYPE, Long.TYPE, Long.TYPE, Boolean.TYPE}, Void.TYPE).isSupported && momentEntity != null) {
            Map<String, String> attributeMap = new HashMap<>();
            attributeMap.put(Util.d(""), momentEntity.getId());
            attributeMap.put(Util.d(""), momentEntity.getUid());
            // Integer division drops the remainder, for example 65400 becomes "65" and any value
            // below 1000 becomes "0".
            attributeMap.put(Util.d(""), String.valueOf(progress / 1000));
            attributeMap.put(Util.d(""), String.valueOf(duration / 1000));
            attributeMap.put(Util.d(""), String.valueOf(bufferProgress / 1000));
            attributeMap.put(Util.d(""), isStartDrag ? Util.d("") : Util.d(""));
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), attributeMap);
        }
    }

    /**
     * Combines the page's param JSON, the entity's column id and a JSON summary of the column into
     * one event, plus a fixed string chosen by isDrag.
     */
    public static void logClkVideoProgress(String pagekey, FeedEntity momentEntity, boolean isDrag) {
        if (!PatchProxy.proxy(new Object[]{pagekey, momentEntity, new Byte(isDrag ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 33661, new Class[]{String.class, FeedEntity.class, Boolean.TYPE}, Void.TYPE).isSupported && momentEntity != null) {
            Map<String, String> attributeMap = new HashMap<>();
            attributeMap.put(Util.d(""), Util.d(""));
            PageViewInfo pageInfo = PageManager.getInfo(pagekey);
            String emptyValue = Util.d("");
            // With no PageViewInfo for pagekey, the page param key is left out of the map, while
            // the column id key below is always present.
            if (pageInfo != null) {
                String pageParam = emptyValue;
                if (pageInfo.param != null) {
                    pageParam = JsonUtil.toJsonString(pageInfo.param);
                }
                attributeMap.put(Util.d(""), pageParam);
            }
            FeedColumnInfo columnInfo = momentEntity.getColumnInfo();
            String columnId = emptyValue;
            // Without column info, the column id falls back to the same string used for a missing
            // page param.
            if (columnInfo != null) {
                columnId = columnInfo.getColumnId();
            }
            attributeMap.put(Util.d(""), columnId);
            Map columnMap = new HashMap<>();
            // When the entity has no column info, columnMap stays empty and an empty map is still
            // serialized and attached.
            if (columnInfo != null) {
                ColumnInfo orginalColumnInfo = columnInfo.getColumnInfo();
                String columnName = "";
                // Name and status come from the wrapped ColumnInfo and fall back to literal empty
                // strings when it is missing, while type, feed count and show index are read from
                // the outer FeedColumnInfo.
                if (orginalColumnInfo != null) {
                    columnName = orginalColumnInfo.columnName;
                }
                columnMap.put(Util.d(""), columnName);
                columnMap.put(Util.d(""), columnInfo.getColumnType());
                String columnStatus = "";
                if (orginalColumnInfo != null) {
                    columnStatus = orginalColumnInfo.state;
                }
                columnMap.put(Util.d(""), columnStatus);
                columnMap.put(Util.d(""), columnInfo.getColumnFeedCount());
                columnMap.put(Util.d(""), columnInfo.getColumnShowIndex());
            }
            attributeMap.put(Util.d(""), JsonUtil.toJsonString(columnMap));
            attributeMap.put(Util.d(""), isDrag ? Util.d("") : Util.d(""));
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), attributeMap);
        }
    }

    /**
     * Sends the source with the entity's id and stringified type; a null entity sends nothing.
     */
    public static void logClkFollowVip(String source, FeedEntity momentEntity) {
        if (!PatchProxy.proxy(new Object[]{source, momentEntity}, null, changeQuickRedirect, true, 33662, new Class[]{String.class, FeedEntity.class}, Void.TYPE).isSupported && momentEntity != null) {
            Map<String, String> attributeMap = new HashMap<>();
            attributeMap.put(Util.d(""), source);
            attributeMap.put(Util.d(""), momentEntity.getId());
            attributeMap.put(Util.d(""), momentEntity.getId());
            attributeMap.put(Util.d(""), String.valueOf(momentEntity.getType()));
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), attributeMap);
        }
    }

    /**
     * Sends a video-end event with both timestamps, the total time and the URL as strings, and
     * isFinish as one of two fixed values.
     */
    public static void videoEnd(String momentsId, long startTime, long endTime, boolean isFinish, long totalTime, String videoUrl, Map<String, String> map) {
        if (!PatchProxy.proxy(new Object[]{momentsId, new Long(startTime), new Long(endTime), new Byte(isFinish ? (byte) 1 : (byte) 0), new Long(totalTime), videoUrl, map}, null, changeQuickRedirect, true, 33670, new Class[]{String.class, Long.TYPE, Long.TYPE, Boolean.TYPE, Long.TYPE, String.class, Map.class}, Void.TYPE).isSupported) {
            Map<String, String> eventParamsMap = new HashMap<>();
            eventParamsMap.put(Util.d(""), momentsId);
            eventParamsMap.put(Util.d(""), String.valueOf(startTime));
            eventParamsMap.put(Util.d(""), String.valueOf(endTime));
            eventParamsMap.put(Util.d(""), isFinish ? Util.d("") : Util.d(""));
            eventParamsMap.put(Util.d(""), String.valueOf(totalTime));
            eventParamsMap.put(Util.d(""), videoUrl);
            // The caller's entries are merged after the built-in ones, so a caller key equal to a
            // built-in key replaces its value; a null map adds nothing.
            if (map != null) {
                eventParamsMap.putAll(map);
            }
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), eventParamsMap);
        }
    }

    /**
     * Builds the same id, time and URL keys as videoEnd, without the finish flag, the total time
     * or any extra map.
     */
    public static void videoStart(String momentsId, long startTime, long endTime, String videoUrl) {
        if (!PatchProxy.proxy(new Object[]{momentsId, new Long(startTime), new Long(endTime), videoUrl}, null, changeQuickRedirect, true, 33669, new Class[]{String.class, Long.TYPE, Long.TYPE, String.class}, Void.TYPE).isSupported) {
            Map<String, String> eventParamsMap = new HashMap<>();
            eventParamsMap.put(Util.d(""), momentsId);
            eventParamsMap.put(Util.d(""), String.valueOf(startTime));
            eventParamsMap.put(Util.d(""), String.valueOf(endTime));
            eventParamsMap.put(Util.d(""), videoUrl);
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), eventParamsMap);
        }
    }

    /**
     * A videoStatus of 0 sends nothing; any other value is sent as a decimal string together with
     * the time and the URL.
     */
    public static void motVideoCheck(@VideoStatus int videoStatus, long time, String videoUrl) {
        if (!PatchProxy.proxy(new Object[]{new Integer(videoStatus), new Long(time), videoUrl}, null, changeQuickRedirect, true, 33671, new Class[]{Integer.TYPE, Long.TYPE, String.class}, Void.TYPE).isSupported && videoStatus != 0) {
            Map<String, String> eventParamsMap = new HashMap<>();
            eventParamsMap.put(Util.d(""), String.valueOf(videoStatus));
            eventParamsMap.put(Util.d(""), String.valueOf(time));
            eventParamsMap.put(Util.d(""), videoUrl);
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), eventParamsMap);
        }
    }

    /**
     * A patch result is returned as-is when it is supported; otherwise a null entity yields the
     * fallback string and any other entity yields its id.
     */
    public static String getFeedId(FeedEntity feedEntity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{feedEntity}, null, changeQuickRedirect, true, 33668, new Class[]{FeedEntity.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (feedEntity == null) {
            return Util.d("");
        }
        return feedEntity.getId();
    }

    // Runs on the disk IO executor since it queries the feed repository.
    private static void trackPlaySpeedControl(FeedEntity momentEntity, String pageKey, String playSpeed, String playState, String videoUrl) {
        // Returns early when the patch takes over, because the rest of the body queries the
        // repository and posts the event.
        if (PatchProxy.proxy(new Object[]{momentEntity, pageKey, playSpeed, playState, videoUrl}, null, changeQuickRedirect, true, 33675, new Class[]{FeedEntity.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        String uid;
        String momentsId;
        String roleId;
        UserInfoEntity loginUserInfo;
        // RepoHelper may return no repository; then the user lookup is skipped and the urs id
        // comes from an empty entity.
        FeedRepo feedRepo = RepoHelper.getFeedRepo();
        if (momentEntity != null) {
            uid = momentEntity.getUid();
            // The user info looked up is the one for the feed author's uid taken from the entity.
            loginUserInfo = feedRepo == null ? null : feedRepo.queryUserInfo(uid);
            momentsId = momentEntity.getId();
            roleId = "";
            // The role id stays an empty string when the entity carries no RoleEntity.
            if (momentEntity.getRoleEntity() != null) {
                RoleEntity roleEntity = momentEntity.getRoleEntity();
                if (roleEntity != null) {
                    roleId = roleEntity.getRoleId();
                }
            }
        } else {
            // A null entity sends empty ids, but the page key, speed, state and URL supplied by
            // the caller are still passed to the builder.
            roleId = "";
            momentsId = "";
            uid = "";
            loginUserInfo = null;
        }
        // A fresh UserInfoEntity is used when the lookup returns nothing, so getUrsId is never
        // called on null.
        String ursId = (loginUserInfo == null ? new UserInfoEntity() : loginUserInfo).getUrsId();
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.putWithoutEmpty(Util.d(""), pageKey);
        builder.putWithoutEmpty(Util.d(""), playSpeed);
        builder.putWithoutEmpty(Util.d(""), ursId);
        builder.putWithoutEmpty(Util.d(""), roleId);
        builder.putWithoutEmpty(Util.d(""), momentsId);
        builder.putWithoutEmpty(Util.d(""), uid);
        builder.putWithoutEmpty(Util.d(""), playState);
        builder.putWithoutEmpty(Util.d(""), videoUrl);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    public static void logPlaySpeedControl(final String pageKey, final String playSpeed, final FeedEntity momentEntity, final String playState, final String videoUrl) {
        if (!PatchProxy.proxy(new Object[]{pageKey, playSpeed, momentEntity, playState, videoUrl}, null, changeQuickRedirect, true, 33674, new Class[]{String.class, String.class, FeedEntity.class, String.class, String.class}, Void.TYPE).isSupported) {
            // Returns at once; the event is built and posted later on the disk IO thread, using
            // the final arguments captured by the lambda.
            GLAppProfile.get().getExecutors().diskIO().execute(() -> trackPlaySpeedControl(momentEntity, pageKey, playSpeed, playState, videoUrl));
        }
    }

    /**
     * The page key and param are read from the PageItem through PageUtils, and the int id is sent
     * as a decimal string.
     */
    public static void exposure_video_feedback(PageItem pageItem, String newEventKey, int momentsId) {
        if (!PatchProxy.proxy(new Object[]{pageItem, newEventKey, new Integer(momentsId)}, null, changeQuickRedirect, true, 33664, new Class[]{PageItem.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), PageUtils.getPageKey(pageItem), Util.d(""), PageUtils.getPageParam(pageItem), Util.d(""), newEventKey, Util.d(""), String.valueOf(momentsId));
        }
    }

    /**
     * Same argument layout as exposure_video_feedback, with the page values taken from the given
     * PageItem.
     */
    public static void click_video_feedback(PageItem pagebean, String newEventKey, int momentsId) {
        if (!PatchProxy.proxy(new Object[]{pagebean, newEventKey, new Integer(momentsId)}, null, changeQuickRedirect, true, 33665, new Class[]{PageItem.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), PageUtils.getPageKey(pagebean), Util.d(""), PageUtils.getPageParam(pagebean), Util.d(""), newEventKey, Util.d(""), String.valueOf(momentsId));
        }
    }

    /**
     * Overload for callers that already have the page key and param as strings; no event-key pair
     * is sent here.
     */
    public static void click_video_feedback(String pageKey, String pageParam, int momentsId) {
        if (!PatchProxy.proxy(new Object[]{pageKey, pageParam, new Integer(momentsId)}, null, changeQuickRedirect, true, 33666, new Class[]{String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), pageKey, Util.d(""), pageParam, Util.d(""), String.valueOf(momentsId));
        }
    }

    /**
     * Takes every value as a string, including the moment id, and sends the page key, page param,
     * event key and id as four pairs.
     */
    public static void click_video_feedback_send(String pageKey, String pageParam, String newEventKey, String momentsId) {
        if (!PatchProxy.proxy(new Object[]{pageKey, pageParam, newEventKey, momentsId}, null, changeQuickRedirect, true, 33667, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), pageKey, Util.d(""), pageParam, Util.d(""), newEventKey, Util.d(""), momentsId);
        }
    }
}

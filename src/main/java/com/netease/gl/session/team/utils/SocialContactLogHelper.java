/*
 * Records social-feature analytics events by packing call arguments and a few stored values into
 * key/value maps or attribute pairs, then handing them to the event tracker from
 * ImSdks.serviceLogSdk. Most methods, static or instance, are one-shot loggers: each builds an
 * IEventTracker.MapBuilder or an attribute list and ends in trackEvent or
 * trackEventWithAttributes. The singleton from getInstance also holds an enter-page session.
 * setFrom resets it and stores source and recommendation data, setNew, setMatchNum and
 * setLocationPermission add more values, and logEnter sends them once. Every method except
 * syncMatchNum first passes its arguments to PatchProxy.proxy and returns early when that call
 * reports isSupported.
 */
package com.netease.gl.session.team.utils;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.ImSdks;
import com.netease.gl.glbase.log.page.core.PageManager;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.service.base.base.GLAppProfile;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceaccount.db.entity.AuthEntity;
import com.netease.gl.serviceim.business.team.utils.ISocialContactLogHelper;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.db.entity.sns.InterestEntity;
import com.netease.gl.serviceuser.proto.model.UserSnsInfoFullEntity;
import com.netease.xcrash.Util;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 社交埋点工具
 */

public class SocialContactLogHelper implements ISocialContactLogHelper {

    /**
     * Event value codes. Each family below is a set of short numeric strings, and the same digit
     * means different things in different families, so the field a code is logged under decides
     * its meaning.
     */
    public static String HAS_CHANGE = "1";
    public static String HAS_NO_CHANGE = "2";

    /**
     * 附近开启
     */
    public static String FOUND_OPEN = "1";
    /**
     * 附近未开启
     */
    public static String FOUND_CLOSE = "2";

    /**
     * 不限
     */
    public static String GENDER_NO_LIMIT = "1";
    /**
     * 男性
     */
    public static String GENDER_MAIL = "2";
    /**
     * 女性
     */
    public static String GENDER_FEMAIL = "3";

    /**
     * 语音上传页面来源 聊天页语音卡片
     */
    public static String UPLOAD_VOICE_LOCATION_SOCIAL_GUIDE = "1";

    /**
     * 语音上传页面来源 个人主页编辑
     */
    public static String UPLOAD_VOICE_LOCATION_USER_EDIT = "2";

    /**
     * 语音上传页面来源 个人主页开始匹配引导框
     */
    public static String UPLOAD_VOICE_LOCATION_USER_MAIN_PAGE = "3";

    /**
     * 档案语音卡片来源 cbg语音
     */
    public static String VISIT_LOCATION_VOICE = "1";
    /**
     * 档案语音卡片来源 cbg其他地方
     */
    public static String VISIT_LOCATION_GAME_CARD = "2";

    /**
     * 社交首要卡片来源 聊天页+卡片
     */
    public static String VISIT_PREFER_CALL = "1";
    /**
     * 社交首要卡片来源 个人主页
     */
    public static String VISIT_PREFER_USER_MAIN = "2";


    /**
     * 社交首要卡片来源 个人主页+添加按钮
     */
    public static String VISIT_PREFER_USER_MAIN_EDIT = "3";

    /**
     * 社交卡片来源 聊天页+卡片
     */
    public static String VISIT_LOCATION_CALL_GUIDE = "1";
    /**
     * 社交卡片来源 个人主页详情
     */
    public static String VISIT_LOCATION_USER_DETAIL = "2";

    public String preferVisitLocation;
    public String uploadVoiceVisitLocation;
    public String visitLocationForGameCard = "";

    /**
     * Enter-page session values. The setters below fill them, logEnter reads them, and resetEnter
     * clears them.
     */
    private boolean isNew;
    private int matchNum;
    private boolean isLocationPermission;
    /**
     * Readiness flags for logEnter, keyed by strings from Util.d. As a ConcurrentHashMap it
     * tolerates puts from the setters and iteration in isEnterReady() on different threads.
     */
    private Map<String, Boolean> isEnterReady = new ConcurrentHashMap<>();

    /**
     * Set once logEnter has sent its event, and it blocks further sends until resetEnter clears
     * it.
     */
    private boolean isLogEnter;

    /**
     * The shared instance, created lazily by getInstance.
     */
    private static SocialContactLogHelper mInstance;

    /**
     * Source, page and recommendation data stored by setFrom and sent by logEnter. resetEnter
     * leaves these four alone, and only the next setFrom overwrites them.
     */
    private String from;
    private String pageId;
    private String recommendUid;
    private String recommendInfo;

    /**
     * Match count as text, set only by syncMatchNum and read only by logEnterReverse.
     */
    private String matchNumCache;

    /**
     * Static redirect object passed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Creates the shared instance lazily. The second null check inside the class lock stops two
     * threads that both passed the first check from each building an instance.
     */
    public static SocialContactLogHelper getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 131465,
                new Class[0], SocialContactLogHelper.class);
        // When PatchProxy reports isSupported, its result is returned in place of the shared
        // instance and the lazy creation below is skipped.
        if (proxyResult.isSupported) {
            return (SocialContactLogHelper) proxyResult.result;
        }
        if (mInstance == null) {
            synchronized (SocialContactLogHelper.class) {
                if (mInstance == null) {
                    mInstance = new SocialContactLogHelper();
                }
            }
        }
        return mInstance;
    }

    /**
     * Returns the enter-page session to its starting state. It zeroes the three collected values,
     * drops every readiness flag and re-arms logEnter so it can send again. In this class it is
     * called only from setFrom.
     */
    private void resetEnter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 131466, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        isNew = false;
        matchNum = 0;
        isLocationPermission = false;
        isEnterReady.clear();
        isLogEnter = false;
    }

    // Ready only when every flag recorded so far is true
    private boolean isEnterReady() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 131471,
                new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Starts true, so an empty map, as right after resetEnter, counts as ready, and the first
        // false value ends the scan. For example, values {true, false} give false, while {} and
        // {true, true} give true.
        boolean result = true;
        for (boolean item : isEnterReady.values()) {
            if (!item) {
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * For PatchProxy the boolean is boxed as a Byte of 1 or 0, while the event itself maps it to
     * one of two fixed values.
     */
    @Override
    public void logClickUserPageFilter(String fromPage, String token, boolean isFilterEffect,
                                       String pageKey) {
        if (PatchProxy.proxy(new Object[]{fromPage, token, Byte.valueOf(isFilterEffect ? (byte) 1 : (byte) 0),
                pageKey}, this, changeQuickRedirect, false, 131482, new Class[]{String.class, String.class,
                boolean.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), fromPage);
        builder.put(Util.d(""), token);
        builder.put(Util.d(""), isFilterEffect ? Util.d("") : Util.d(""));
        PageViewInfo info = PageManager.getInfo(pageKey);
        // The page key and its parameters as JSON are added only when PageManager has info for
        // pageKey. Otherwise the event goes out without those two fields.
        if (info != null) {
            builder.put(Util.d(""), info.param.key);
            builder.put(Util.d(""), info.param.toJsonString());
        }
        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""),
                builder.build());
    }

    /**
     * Sends attributes as alternating key and value arguments instead of a built map, so each key
     * is paired with the argument right after it.
     */
    @Override
    public void logClickUserPageFollow(String fromPage, String clickFeature) {
        if (PatchProxy.proxy(new Object[]{fromPage, clickFeature}, this, changeQuickRedirect,
                false, 131483, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""),
                Util.d(""), fromPage,
                Util.d(""), clickFeature);
    }

    /**
     * Same attribute-pair form as logClickUserPageFollow, with three pairs in the order
     * followModule, fromPage, token.
     */
    @Override
    public void logClickUserPageFollowTab(String followModule, String fromPage, String token) {
        if (PatchProxy.proxy(new Object[]{followModule, fromPage, token}, this,
                changeQuickRedirect, false, 131484, new Class[]{String.class, String.class, String.class},
                Void.TYPE).isSupported) {
            return;
        }
        ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""),
                Util.d(""), followModule,
                Util.d(""), fromPage,
                Util.d(""), token);
    }

    /**
     * Static, so it logs without touching the singleton's session state. time is sent as
     * String.valueOf of the float, so 2.5f becomes "2.5" and 3f becomes "3.0".
     */
    public static void logClkUserPageVoice(String fromPage, String clickFeature,
                                           String extra, float time) {
        if (PatchProxy.proxy(new Object[]{fromPage, clickFeature, extra, Float.valueOf(time)}, null,
                changeQuickRedirect, true, 131485, new Class[]{String.class, String.class, String.class,
                        float.class}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), fromPage);
        builder.put(Util.d(""), clickFeature);
        builder.put(Util.d(""), extra);
        builder.put(Util.d(""), String.valueOf(time));
        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * position is written as decimal text, so 0 becomes "0". No range check is made, so a negative
     * position is logged as given.
     */
    public static void logSlideUserPageAlbum(String fromPage, String uid, int position) {
        if (PatchProxy.proxy(new Object[]{fromPage, uid, new Integer(position)}, null, changeQuickRedirect, true,
                131479, new Class[]{String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), fromPage);
        builder.put(Util.d(""), uid);
        builder.put(Util.d(""), String.valueOf(position));
        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }



    /**
     * The two expected values are logged as passed. An empty or null certain_match or
     * certain_subscribe is replaced by a fixed fallback value, because TextUtils.isEmpty treats
     * null as empty.
     */
    @Override
    public void logEnterExpose(String expected_match, String expected_subscribe,
                               String certain_match, String certain_subscribe) {
        if (PatchProxy.proxy(new Object[]{expected_match, expected_subscribe, certain_match,
                certain_subscribe}, this, changeQuickRedirect, false, 131478,
                new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), expected_match);
        builder.put(Util.d(""), expected_subscribe);
        builder.put(Util.d(""), TextUtils.isEmpty(certain_match) ? Util.d("") : certain_match);
        builder.put(Util.d(""), TextUtils.isEmpty(certain_subscribe) ? Util.d("") : certain_subscribe);
        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * Built the same way as exposeCbgKolWindow: one origin field in a map, sent through
     * trackEvent.
     */
    @Override
    public void clkCbgKolWindow(String origin) {
        if (PatchProxy.proxy(new Object[]{origin}, this, changeQuickRedirect, false, 131496,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), origin);
        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }


    /**
     * origin goes to the builder unchecked, with no fallback for null or empty.
     */
    @Override
    public void exposeCbgKolWindow(String origin) {
        if (PatchProxy.proxy(new Object[]{origin}, this, changeQuickRedirect, false, 131495,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), origin);
        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * Three attribute pairs in the order rechargeCallUid, callFeature, fromPage. Each value
     * reaches the tracker unchanged.
     */
    @Override
    public void logCall(String rechargeCallUid, String callFeature, String fromPage) {
        if (PatchProxy.proxy(new Object[]{rechargeCallUid, callFeature, fromPage}, this, changeQuickRedirect,
                false, 131475, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""),
                Util.d(""), rechargeCallUid, Util.d(""),
                callFeature, Util.d(""), fromPage);
    }

    /**
     * agreePermission is a string passed through as is. The boolean fields elsewhere in this class
     * are mapped to fixed values, but this one is not.
     */
    @Override
    public void logPermissionDialog(String agreePermission, String keyPermission) {
        if (PatchProxy.proxy(new Object[]{agreePermission, keyPermission}, this, changeQuickRedirect,
                false, 131474, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""),
                Util.d(""), agreePermission,
                Util.d(""), keyPermission);
    }

    /**
     * Records which profile sections were filled when editing finishes. The logged-in user's uid
     * and nick go in as plain fields, while the nine flags and the tag set are packed into one
     * JSON object sent as a single string field.
     */
    public static void logClkEditUserpageFin(final boolean hasFilledCalendar, final Set<String> likeTags,
                                             final boolean hasFilledAge, final boolean hasFilledOccupation,
                                             final boolean hasFilledConstellation, final boolean hasFilledAnimation,
                                             final boolean hasFilledMovie, final boolean hasFilledMusic,
                                             final boolean hasFilledAnime, final boolean hasFilledTagCard) {
        // Each boolean is boxed as a Byte of 1 or 0 to fill PatchProxy's argument array, matched
        // by boolean.class at the same position in the type array.
        if (PatchProxy.proxy(new Object[]{new Byte(hasFilledCalendar ? (byte) 1 : (byte) 0), likeTags,
                new Byte(hasFilledAge ? (byte) 1 : (byte) 0), new Byte(hasFilledOccupation ? (byte) 1 : (byte) 0),
                new Byte(hasFilledConstellation ? (byte) 1 : (byte) 0),
                new Byte(hasFilledAnimation ? (byte) 1 : (byte) 0), new Byte(hasFilledMovie ? (byte) 1 : (byte) 0),
                new Byte(hasFilledMusic ? (byte) 1 : (byte) 0), new Byte(hasFilledAnime ? (byte) 1 : (byte) 0),
                new Byte(hasFilledTagCard ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 131486,
                new Class[]{boolean.class, Set.class, boolean.class, boolean.class, boolean.class, boolean.class,
                        boolean.class, boolean.class, boolean.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        // When getLoggedInEntity returns null, uid and nick are both sent as empty strings instead
        // of failing.
        AuthEntity entity = RepoHelper.getAuthRepo().getLoggedInEntity();
        builder.put(Util.d(""), entity != null ? entity.getUid() : "");
        builder.put(Util.d(""), entity != null ? entity.getNick() : "");
        JSONObject attachMent = new JSONObject();
        try {
            attachMent.put(Util.d(""), hasFilledCalendar ? Util.d("") : Util.d(""));
            JSONArray tagArray = new JSONArray();
            // A null set still yields an empty JSON array rather than a missing field. Tag order
            // follows the set's own iteration order.
            if (likeTags != null) {
                for (String tag : likeTags) {
                    tagArray.put(tag);
                }
            }
            attachMent.put(Util.d(""), tagArray);
            attachMent.put(Util.d(""), hasFilledAge ? Util.d("") : Util.d(""));
            attachMent.put(Util.d(""), hasFilledOccupation ? Util.d("") : Util.d(""));
            attachMent.put(Util.d(""), hasFilledConstellation ? Util.d("") : Util.d(""));
            attachMent.put(Util.d(""), hasFilledAnimation ? Util.d("") : Util.d(""));
            attachMent.put(Util.d(""), hasFilledMovie ? Util.d("") : Util.d(""));
            attachMent.put(Util.d(""), hasFilledMusic ? Util.d("") : Util.d(""));
            attachMent.put(Util.d(""), hasFilledAnime ? Util.d("") : Util.d(""));
            attachMent.put(Util.d(""), hasFilledTagCard ? Util.d("") : Util.d(""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        builder.put(Util.d(""), attachMent.toString());
        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * 我的社交选择首选卡片
     *
     * @param fromCheck   是否从个人主页编辑进入
     */
    public static void logClkSaveMyPrefer(String fromPage, String uid, String callFeature,
                                          String location, String preferPosition,
                                          String callUid, String fromCheck) {
        if (PatchProxy.proxy(new Object[]{fromPage, uid, callFeature, location, preferPosition, callUid,
                fromCheck}, null, changeQuickRedirect, true, 131493, new Class[]{String.class, String.class,
                String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), fromPage);
        builder.put(Util.d(""), uid);
        builder.put(Util.d(""), callFeature);
        builder.put(Util.d(""), preferPosition);
        // When fromCheck equals VISIT_PREFER_USER_MAIN_EDIT ("3"), the location argument is
        // ignored and a fixed value is logged in its place. Any other fromCheck, including null,
        // logs location. For example, fromCheck "3" with location "1" logs the fixed value, while
        // fromCheck "2" logs "1". fromCheck itself is logged either way.
        if (TextUtils.equals(VISIT_PREFER_USER_MAIN_EDIT, fromCheck)) {
            builder.put(Util.d(""), Util.d(""));
        } else {
            builder.put(Util.d(""), location);
        }
        builder.put(Util.d(""), fromCheck);
        builder.put(Util.d(""), callUid);

        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * 点击保存游戏卡片
     *
     * @param preNum    已有卡片数量
     */
    public static void logClkSaveGameCard(String uid, String cardName, String preNum) {
        // preNum arrives already as a string, so no number formatting happens here. All three
        // values pass through unchanged.
        if (PatchProxy.proxy(new Object[]{uid, cardName, preNum}, null, changeQuickRedirect, true, 131488,
                new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), uid);
        builder.put(Util.d(""), cardName);
        builder.put(Util.d(""), preNum);
        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * 曝光语音卡片
     */
    public static void logExposeVoiceCard(String uid) {
        // Single-field event carrying uid unchanged.
        if (PatchProxy.proxy(new Object[]{uid}, null, changeQuickRedirect, true, 131489, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), uid);
        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * 滑动语音卡片
     */
    public static void logSlideVoiceCard(String uid) {
        // Same single uid field as logExposeVoiceCard, built the same way.
        if (PatchProxy.proxy(new Object[]{uid}, null, changeQuickRedirect, true, 131490, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), uid);
        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * 上传语音
     */
    public static void logUploadVoice(String uid, String preUid, String preNum, String submitNum) {
        // preNum and submitNum are strings and are logged unchanged, in the order uid, preUid,
        // preNum, submitNum.
        if (PatchProxy.proxy(new Object[]{uid, preUid, preNum, submitNum}, null, changeQuickRedirect, true,
                131491, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), uid);
        builder.put(Util.d(""), preUid);
        builder.put(Util.d(""), preNum);
        builder.put(Util.d(""), submitNum);
        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }


    /**
     * 点击匹配
     */
    public static void logClickMatchResult(final String fromPage, final UserInfoEntity userInfo,
                                           final UserSnsInfoFullEntity snsInfo, final String token,
                                           final long cardNum) {
        if (PatchProxy.proxy(new Object[]{fromPage, userInfo, snsInfo, token, new Long(cardNum)}, null,
                changeQuickRedirect, true, 131481, new Class[]{String.class, UserInfoEntity.class,
                        UserSnsInfoFullEntity.class, String.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Every object field is null-guarded. A null or empty fromPage, nick, voice URL, match
        // task name or icon falls back to a fixed value, so a null userInfo or snsInfo still
        // produces an event with every field present.
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), TextUtils.isEmpty(fromPage) ? Util.d("") : fromPage);
        builder.put(Util.d(""), userInfo != null && !TextUtils.isEmpty(userInfo.getNick())
                ? userInfo.getNick() : Util.d(""));
        builder.put(Util.d(""), snsInfo != null && snsInfo.getVoiceIntroInfo() != null
                && !TextUtils.isEmpty(snsInfo.getVoiceIntroInfo().url) ? snsInfo.getVoiceIntroInfo().url
                : Util.d(""));
        // The anonymous TypeToken subclass keeps the element type List<InterestEntity> for
        // JsonUtil, which a plain List class would lose to erasure. A null list logs the fallback,
        // but an empty list is still serialized.
        builder.put(Util.d(""), snsInfo != null && snsInfo.getGameCardList() != null
                ? JsonUtil.toJsonString(snsInfo.getGameCardList(), new TypeToken<List<InterestEntity>>() {
        }) : Util.d(""));
        builder.put(Util.d(""), snsInfo != null && !TextUtils.isEmpty(snsInfo.getMatchTaskName())
                ? snsInfo.getMatchTaskName() : Util.d(""));
        builder.put(Util.d(""), userInfo != null && !TextUtils.isEmpty(userInfo.getIcon())
                ? userInfo.getIcon() : Util.d(""));

        // cardNum is a long rendered as decimal text, so 12 becomes "12". token is logged as
        // given, with no fallback.
        builder.put(Util.d(""), String.valueOf(cardNum));
        builder.put(Util.d(""), token);
        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    public static void logPersonalDataDialogNext(String pageKey, int currentIndex, List<String> alreadyFilledIndexList,
                                                 String skipFrom, String skipFromUid) {
        if (PatchProxy.proxy(new Object[]{pageKey, new Integer(currentIndex), alreadyFilledIndexList,
                skipFrom, skipFromUid}, null, changeQuickRedirect, true, 131492, new Class[]{String.class,
                Integer.TYPE, List.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), TextUtils.isEmpty(pageKey) ? Util.d("") : pageKey);
        // Only a positive currentIndex is logged as a number. For 0 or a negative index, the
        // fallback value is logged instead.
        builder.put(Util.d(""),
                currentIndex > 0 ? String.valueOf(currentIndex) : Util.d(""));
        // Joins the filled indexes with commas between items and none after the last, so
        // ["1","3","4"] gives "1,3,4" and ["2"] gives "2". When CollectionUtil.isNoEmpty rejects
        // the list, the builder stays empty and the fallback below is logged.
        StringBuilder indexStr = new StringBuilder();
        if (CollectionUtil.isNoEmpty(alreadyFilledIndexList)) {
            for (int i = 0; i < alreadyFilledIndexList.size(); i++) {
                indexStr.append(alreadyFilledIndexList.get(i));
                if (i + 1 < alreadyFilledIndexList.size()) {
                    indexStr.append(',');
                }
            }
        }
        builder.put(Util.d(""),
                !TextUtils.isEmpty(indexStr.toString()) ? indexStr.toString() : Util.d(""));
        builder.put(Util.d(""), skipFrom);
        builder.put(Util.d(""), skipFromUid);
        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    public static void logClkMatchReport(String uid, String fromPage,
                                         String subPageKey, String trackPageKey, String reportChose) {
        if (PatchProxy.proxy(new Object[]{uid, fromPage, subPageKey, trackPageKey, reportChose}, null,
                changeQuickRedirect, true, 131494, new Class[]{String.class, String.class, String.class,
                        String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // uid and fromPage are logged as passed. Each of the other three fields swaps an empty or
        // null value for a fixed fallback.
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), uid);
        builder.put(Util.d(""), fromPage);
        builder.put(Util.d(""), TextUtils.isEmpty(subPageKey) ? Util.d("") : subPageKey);
        builder.put(Util.d(""), TextUtils.isEmpty(trackPageKey) ? Util.d("") : trackPageKey);
        builder.put(Util.d(""), TextUtils.isEmpty(reportChose) ? Util.d("") : reportChose);
        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * Single-field event carrying pageKey unchanged.
     */
    public static void logDialogClkSkip(String pageKey) {
        if (PatchProxy.proxy(new Object[]{pageKey}, null, changeQuickRedirect, true, 131487,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), pageKey);
        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * Starts a new enter-page session, so it must come before setNew, setMatchNum and
     * setLocationPermission. Its resetEnter call wipes any values those set earlier and lets
     * logEnter fire again. It then stores the source and recommendation data that logEnter sends
     * and marks one readiness flag true.
     */
    @Override
    public void setFrom(String from, String pageId, String uid, String token) {
        if (PatchProxy.proxy(new Object[]{from, pageId, uid, token}, this, changeQuickRedirect, false,
                131467, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        resetEnter();
        this.from = from;
        this.pageId = pageId;
        recommendUid = uid;
        recommendInfo = token;
        isEnterReady.put(Util.d(""), true);
    }

    /**
     * Sends the enter-page event at most once per setFrom. It returns early while isEnterReady()
     * reports not ready, or when isLogEnter shows the event already went out. The flag is set
     * before the map is built, so later calls do nothing until the next setFrom.
     */
    @Override
    public void logEnter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 131472, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        if (!isEnterReady()) {
            return;
        }
        if (isLogEnter) {
            return;
        }
        isLogEnter = true;

        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), from);
        builder.put(Util.d(""), pageId);
        // An empty recommendation uid or token falls back to a fixed value. from and pageId go out
        // as stored, which is null if setFrom never ran.
        builder.put(Util.d(""), TextUtils.isEmpty(recommendUid)
                ? Util.d("") : recommendUid);
        builder.put(Util.d(""), TextUtils.isEmpty(recommendInfo)
                ? Util.d("") : recommendInfo);
        // isNew and isLocationPermission each map to one of two fixed values. matchNum is sent as
        // decimal text, which is "0" after a reset with no later setMatchNum.
        builder.put(Util.d(""), isNew ? Util.d("") : Util.d(""));
        builder.put(Util.d(""), isLocationPermission ? Util.d("") : Util.d(""));
        builder.put(Util.d(""), String.valueOf(matchNum));
        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * Sends an enter-style event without the readiness check or the once-only flag. Source and
     * page come from the arguments, three fields are fixed values, and only isLocationPermission
     * and matchNumCache are read from shared state. Because it reads matchNumCache rather than
     * matchNum, resetEnter has no effect on the count it sends.
     */
    @Override
    public void logEnterReverse(String from, String pageId) {
        if (PatchProxy.proxy(new Object[]{from, pageId}, this, changeQuickRedirect,
                false, 131473, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), from);
        builder.put(Util.d(""), pageId);
        builder.put(Util.d(""), Util.d(""));
        builder.put(Util.d(""), Util.d(""));
        builder.put(Util.d(""), Util.d(""));
        builder.put(Util.d(""), isLocationPermission ? Util.d("") : Util.d(""));
        // matchNumCache is a String, so this calls String.valueOf(Object). If syncMatchNum has not
        // run, the null field becomes the text "null".
        builder.put(Util.d(""), String.valueOf(matchNumCache));
        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * Only stores the value for logEnterReverse. It sets no readiness flag, and unlike matchNum
     * the cached value survives resetEnter.
     */
    @Override
    public void syncMatchNum(String matchNum) {
        this.matchNumCache = matchNum;
    }

    /**
     * Stores the flag for logEnter and marks its readiness entry true. Call it after setFrom,
     * whose reset would clear both.
     */
    @Override
    public void setNew(boolean isNew) {
        if (PatchProxy.proxy(new Object[]{new Byte(isNew ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 131468, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.isNew = isNew;
        isEnterReady.put(Util.d(""), true);
    }

    /**
     * Feeds logEnter and marks its readiness entry true. resetEnter sets matchNum back to 0, so
     * this too must follow setFrom.
     */
    @Override
    public void setMatchNum(int num) {
        if (PatchProxy.proxy(new Object[]{new Integer(num)}, this, changeQuickRedirect, false,
                131470, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        matchNum = num;
        isEnterReady.put(Util.d(""), true);
    }

    /**
     * Both logEnter and logEnterReverse read this value, and resetEnter sets it back to false.
     */
    @Override
    public void setLocationPermission(boolean result) {
        if (PatchProxy.proxy(new Object[]{new Byte(result ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 131469, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        isLocationPermission = result;
        isEnterReady.put(Util.d(""), true);
    }

    /**
     * Builds and sends the event on the disk IO executor from GLAppProfile rather than on the
     * calling thread, so the logged-in user lookup runs there and the event may go out after this
     * method returns. extraInfo is final so the Runnable can capture it. It is used as a
     * PageManager key, and its page fields are added only when info is found.
     */
    @Override
    public void logClkEditUserPage(final String extraInfo) {
        if (PatchProxy.proxy(new Object[]{extraInfo}, this, changeQuickRedirect, false, 131480,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        GLAppProfile.get().getExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 131497,
                        new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
                AuthEntity loggedInEntity = RepoHelper.getAuthRepo()
                        .getLoggedInEntity();
                builder.put(Util.d(""),
                        loggedInEntity != null ? loggedInEntity.getUid() : "");
                builder.put(Util.d(""),
                        loggedInEntity != null ? loggedInEntity.getNick() : "");
                PageViewInfo info = PageManager.getInfo(extraInfo);
                if (info != null) {
                    builder.put(Util.d(""), info.param.key);
                    builder.put(Util.d(""), info.param.toJsonString());
                }
                ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""),
                        builder.build());
            }
        });
    }

    /**
     * Single attribute pair carrying ext unchanged.
     */
    @Override
    public void logMatchResult(String ext) {
        if (PatchProxy.proxy(new Object[]{ext}, this, changeQuickRedirect, false, 131477,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), ext);
    }

    /**
     * Delegates to logMatchResult(String) with a fixed value, so both overloads share one path to
     * the tracker.
     */
    @Override
    public void logMatchResult() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 131476, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        logMatchResult(Util.d(""));
    }
}

/*
 * Static helpers for game circles: reading per-square switches from app config, building web page
 * addresses, opening a circle screen, following squares, signing in, and keeping calendar sign-in
 * reminders. The config readers share the static entry of config 69, and two of them memoize their
 * parsed square-id lists by that entry's hashCode. Opening a circle resolves the square locally
 * (square cache, then config lists 41 and 38) and falls back to a network detail request before
 * routing on the main thread. Sign-in either follows first or signs in directly, then builds a
 * SignInDialogConfig, or for incentive-task squares zips sign-in with a task grant, and queues the
 * dialog through GlDialogQueueHelper. Recommendation exposure timestamps are kept per uid in a
 * static map that is loaded on an io thread and saved back as JSON.
 */
package com.netease.gl.compfeed.circle.helper;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import tracking.ViewClickTracker;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.aiassistant.AiAssistantBusinessGate;
import com.netease.gl.compfeed.circle.entity.ChatImage;
import com.netease.gl.compfeed.circle.entity.OrientationHelper;
import com.netease.gl.compfeed.circle.entity.WidgetConfigExt;
import com.netease.gl.compfeed.circle.log.CircleLog;
import com.netease.gl.compfeed.circle.view.QueueParams;
import com.netease.gl.compfeed.circle.view.GlDialogQueueHelper;
import com.netease.gl.compfeed.circle.view.CircleFollowWelcomeDialog;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskSwitchHelper;
import com.netease.gl.glbase.app.AppContextHolder;
import com.netease.gl.glbase.log.page.view.LogFragment;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.EventBusHelper;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.ListUtil;
import com.netease.gl.glbase.util.TimeUtil;
import com.netease.gl.glbase.util.log.Logger;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.glbase.util.rxjava.RxObservables;
import com.netease.gl.glbase.util.rxjava.RxSchedulers;
import com.netease.gl.glbase.util.string.StringParser;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.event.tab.HomePageCheckoutEvent;
import com.netease.gl.service.base.helper.MarketChannelHelper;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.interfaces.ISquareFollowResult;
import com.netease.gl.service.base.medal.UserHonorWidget;
import com.netease.gl.service.base.repo.imp.HomeRepo;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.xcrash.Util;
import com.netease.gl.service.base.util.GlSharePreferencesUtil;
import com.netease.gl.service.base.util.OrderEventHelper;
import com.netease.gl.serviceact.bean.act.incentive.IncentiveTask;
import com.netease.gl.serviceact.bean.act.incentive.StepStatus;
import com.netease.gl.serviceact.model.IncentiveTaskSignIn;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.config.SquareRecord;
import com.netease.gl.serviceconfig.game.AppInfoEntity;
import com.netease.gl.servicefeed.feed.bean.square.DivinationDataJModel;
import com.netease.gl.servicefeed.feed.bean.square.SquareFollowInfo;
import com.netease.gl.servicefeed.feed.bean.square.FollowSquareInfo;
import com.netease.gl.servicefeed.feed.bean.square.SquareSignInfo;
import com.netease.gl.servicefeed.feed.proto.square.CircleDetailNewProto;
import com.netease.gl.servicefeed.feed.proto.square.FollowSquareProto;
import com.netease.gl.servicefeed.feed.repo.DiscoveryRepo;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.repo.UInfoRepo;
import com.netease.permission.util.PermissionChecker;

import io.reactivex.disposables.Disposable;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import followevent.SquareFollowEvent;

import homeevent.SquareRecordEvent;

import launch.LaunchResultHolder;


import incentive.DoAndGrantTaskRequest;

import squareevent.FollowSquareEvent;

import com.netease.gl.compfeed.component.FeedRouter;
import com.netease.gl.compfeed.feed.list.sub.gamedetail.WidgetConfigCallable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 圈子工具类
 */
public class GameCircleHelper {

    public static final String TAG = "GameCircleHelper";
    public static final String TAG_SIGN_IN_DIALOG = "tag_sign_in_dialog";

    /**
     * 24 * 60 * 60 * 1000 is 86,400,000, which fits in int arithmetic before being widened to
     * long; the reminder code multiplies it by day counts in long.
     */
    private static final long ONE_DAY_TIME_IN_MIL = 24 * 60 * 60 * 1000;

    /**
     * Uid that recommendUserExposedCount was loaded for; the readers in this class compare it with
     * the current uid so that one account's map is not used for another.
     */
    public static String currentUid;
    /**
     * Per-square millisecond values written by addRecommendUserExposedCount; null until the first
     * background load completes.
     */
    public static Map<String, Long> recommendUserExposedCount;
    /**
     * Compared with HomeRepo's last config update time in getCachedConfig; the value -1 by itself
     * forces a reload.
     */
    private static long sCircleConfigUpdateTime = -1L;
    /**
     * Memo for isShowReissueCard; null means config 97 has not been read yet.
     */
    private static Boolean showReissueCard = null;
    public static Boolean isMeTabOpen = null;
    /**
     * Tri-state memos for the recommendation switches: null means not read yet, so setting a field
     * back to null makes the next getter ask UserRecommendSwitchHelper again.
     */
    public static Boolean isUserHomeOpen = null;
    public static Boolean isSearchHomeOpen = null;
    public static Boolean isCircleStreamOpen = null;
    /**
     * Subscriptions for the background exposure-map load; disposable1 is disposed before a new
     * load starts.
     */
    public static Disposable disposable1, disposable2;
    /**
     * Config entry 69 shared by the square-switch readers below; several of them reassign it on
     * each call.
     */
    private static AppConfigEntity cache;

    /**
     * Parsed topic_entrance_enable ids, rebuilt only when the hashCode of cache differs from
     * lastTopicEntranceEnableHashCode.
     */
    private static Set<String> topicEntranceEnableSquareIds;
    private static int lastTopicEntranceEnableHashCode = -1;
    /**
     * When true, the list names the squares where the entrance is off instead of on.
     */
    private static boolean topicEntranceEnableReverse = false;

    /**
     * Parsed signInAndLevel_hidden ids with their own hash and reverse flag, kept apart from the
     * topic-entrance list.
     */
    private static Set<String> circleSignAndLevelHiddenSquareIds;
    private static int lastSignAndLevelReadHashCode = -1;
    private static boolean signInAndLevelHiddenReverse = false;

    /**
     * Sentinel emitted in place of a missing sign info, because RxJava 2 rejects null items; the
     * zip in signInIncentive turns it back into null.
     */
    private static final Object NO_SIGN_INFO = new Object();


    /**
     * Delegates with isExp false, so no fragment is appended.
     */
    public static String getCircleLevelWebUrl(String squareId, String masterUid) {
        return getCircleLevelWebUrl(squareId, masterUid, false);
    }

    /**
     * Picks the test or release host from the build config and formats squareId and masterUid in
     * as given. With isExp the result ends in #exp.
     */
    public static String getCircleLevelWebUrl(String squareId, String masterUid, boolean isExp) {
        StringBuilder builder = new StringBuilder();
        if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) {
            builder.append(String.format("https://act.dev.portal.example/4a5ba24ec104671e/grade?squareId=%s&masterUid=%s", squareId, masterUid));
        } else {
            builder.append(String.format("https://act.portal.example/4a5ba24ec104671e/grade?squareId=%s&masterUid=%s", squareId, masterUid));
        }
        if (isExp) {
            builder.append("#exp");
        }
        return builder.toString();
    }

    /**
     * Reads the square's own entry from the square cache, not config 69; returns an empty string
     * when the square or its ext is missing.
     */
    public static String getFamilyMedalDescriptionUrl(String squareId) {
        AppConfigEntity config = Sdks.serviceFeedSdk.squareCache().getSquare(squareId);
        if (config != null && config.getExt() != null) {
            return config.getExt().familyMedalDescription;
        }
        return "";
    }

    /**
     * Same square-cache lookup as getFamilyMedalDescriptionUrl, returning gameMedalDescription or
     * an empty string.
     */
    public static String getGameMedalDescription(Context context, String squareId) {
        AppConfigEntity config = Sdks.serviceFeedSdk.squareCache().getSquare(squareId);
        if (config != null && config.getExt() != null) {
            return config.getExt().gameMedalDescription;
        }
        return "";
    }

    public static String getGameMedalCategoryTitle(Context context, String squareId) {
        AppConfigEntity config = Sdks.serviceFeedSdk.squareCache().getSquare(squareId);
        if (config != null && config.getExt() != null) {
            return config.getExt().gameMedalCategoryTitle;
        }
        return "";
    }

    /**
     * Returns the shared config 69, reloading it from the config manager when nothing is cached,
     * when sCircleConfigUpdateTime is -1, or when HomeRepo reports a different last update time.
     */
    private static AppConfigEntity getCachedConfig(Context context) {
        if (cache == null || sCircleConfigUpdateTime == -1L
                || HomeRepo.getLastAppConfigUpdateTime() != sCircleConfigUpdateTime) {
            cache = Sdks.serviceConfigSdk.configManager().getConfigEntity(context, 69);
        }
        return cache;
    }


    /**
     * Decides from config 69's ext JSON whether sign-in and level are hidden for a square. A plain
     * list hides the listed squares and a reversed list hides all others. Example: ext
     * {"signInAndLevel_hidden":["a"],"signInAndLevel_hidden_reverse":true} gives false for "a" and
     * true for "b". An empty squareId or a missing config or ext gives false.
     */
    public static boolean isCircleSignAndLevelHidden(Context context, String squareId) {
        if (TextUtils.isEmpty(squareId)) {
            return false;
        }
        AppConfigEntity config = getCachedConfig(context);
        cache = config;
        if (cache != null && cache.getExt() != null) {
            int hashCode = cache.hashCode();
            // Reparses only when the config object's hash changed or nothing is parsed yet;
            // missing keys fall back to an empty list and false through has().
            if (hashCode != lastSignAndLevelReadHashCode || circleSignAndLevelHiddenSquareIds == null) {
                if (circleSignAndLevelHiddenSquareIds != null) {
                    circleSignAndLevelHiddenSquareIds.clear();
                }
                try {
                    JSONObject jsonObject = new JSONObject(cache.getExtString());
                    JSONArray jsonArray = jsonObject.has("signInAndLevel_hidden") ? jsonObject.getJSONArray("signInAndLevel_hidden") : new JSONArray();
                    signInAndLevelHiddenReverse = jsonObject.has("signInAndLevel_hidden_reverse") && jsonObject.getBoolean("signInAndLevel_hidden_reverse");
                    Set<String> signInAndLevelHiddenSquareIds = new HashSet();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        signInAndLevelHiddenSquareIds.add(jsonArray.getString(i));
                    }
                    circleSignAndLevelHiddenSquareIds = signInAndLevelHiddenSquareIds;
                    lastSignAndLevelReadHashCode = hashCode;
                } catch (Exception e) {
                    // A malformed ext still records the hash so the same config is not reparsed;
                    // later calls use an empty, non-reversed list and return false until the
                    // config changes.
                    lastSignAndLevelReadHashCode = hashCode;
                    signInAndLevelHiddenReverse = false;
                    circleSignAndLevelHiddenSquareIds = new HashSet();
                    return false;
                }
            }
            if (signInAndLevelHiddenReverse) {
                return !circleSignAndLevelHiddenSquareIds.contains(squareId);
            } else {
                return circleSignAndLevelHiddenSquareIds.contains(squareId);
            }
        }
        return false;

    }

    /**
     * True only when the list is reversed and empty, because a reversed empty list hides every
     * square. The lookup with "all" is made only to get the list parsed; its own answer is
     * discarded.
     */
    public static boolean isCircleSignAndLevelHiddenAll(Context context) {
        isCircleSignAndLevelHidden(context, "all");
        if (signInAndLevelHiddenReverse) {
            return circleSignAndLevelHiddenSquareIds == null || circleSignAndLevelHiddenSquareIds.isEmpty();
        } else {
            return false;
        }
    }

    /**
     * Matches a config entry to a square by its id field; TextUtils.equals treats two nulls as
     * equal.
     */
    private static boolean matchesConfigId(String squareId, AppConfigEntity config) {
        return TextUtils.equals(config.id, squareId);
    }

    /**
     * Same list logic as isCircleSignAndLevelHidden on the topic_entrance_enable keys, except that
     * config 69 is loaded only when cache is null, so an older cached entry stays in use until
     * another reader reloads it. Example: list ["a"] with reverse false enables "a" only.
     */
    public static boolean isTopicEntranceEnable(Context context, String squareId) {
        if (TextUtils.isEmpty(squareId)) {
            return false;
        }
        if (cache == null) {
            cache = Sdks.serviceConfigSdk.configManager().getConfigEntity(context, 69);
        }
        if (cache == null || cache.getExt() == null) {
            return false;
        }
        int hashCode = cache.hashCode();
        // This uses the same hash-gated parsing as isCircleSignAndLevelHidden but with its own hash
        // and set, so the two caches refresh independently.
        if (hashCode != lastTopicEntranceEnableHashCode || topicEntranceEnableSquareIds == null) {
            if (topicEntranceEnableSquareIds != null) {
                topicEntranceEnableSquareIds.clear();
            }
            try {
                JSONObject jsonObject = new JSONObject(cache.getExtString());
                JSONArray jsonArray = jsonObject.has("topic_entrance_enable") ? jsonObject.getJSONArray("topic_entrance_enable") : new JSONArray();
                topicEntranceEnableReverse = jsonObject.has("topic_entrance_enable_reverse") && jsonObject.getBoolean("topic_entrance_enable_reverse");
                Set<String> topicEntranceEnable = new HashSet();
                for (int i = 0; i < jsonArray.length(); i++) {
                    topicEntranceEnable.add(jsonArray.getString(i));
                }
                topicEntranceEnableSquareIds = topicEntranceEnable;
                lastTopicEntranceEnableHashCode = hashCode;
            } catch (Exception e) {
                // As in the sign-in reader, a parse failure is remembered by hash and leaves an
                // empty, non-reversed list.
                lastTopicEntranceEnableHashCode = hashCode;
                topicEntranceEnableReverse = false;
                topicEntranceEnableSquareIds = new HashSet();
                return false;
            }
        }
        if (topicEntranceEnableReverse) {
            return !topicEntranceEnableSquareIds.contains(squareId);
        } else {
            return topicEntranceEnableSquareIds.contains(squareId);
        }
    }

    /**
     * Unlike the memoized readers, this parses the ext on every call, and both fans_hidden and
     * fans_hidden_reverse must be present. getJSONArray and getBoolean throw on a missing key,
     * which lands in the catch and returns false. With reverse true, every square not listed is
     * hidden.
     */
    public static boolean shouldHideFans(Context context, String squareId) {
        if (TextUtils.isEmpty(squareId)) {
            return false;
        }
        AppConfigEntity config = getCachedConfig(context);
        cache = config;
        if (cache != null && cache.getExt() != null) {
            try {
                JSONObject jsonObject = new JSONObject(cache.getExtString());
                JSONArray jsonArray = jsonObject.getJSONArray("fans_hidden");
                boolean fansHiddenReverse = jsonObject.getBoolean("fans_hidden_reverse");
                Set<String> fansHiddenSquareIds = new HashSet();
                for (int i = 0; i < jsonArray.length(); i++) {
                    fansHiddenSquareIds.add(jsonArray.getString(i));
                }
                if (fansHiddenReverse) {
                    return !fansHiddenSquareIds.contains(squareId);
                } else {
                    return fansHiddenSquareIds.contains(squareId);
                }
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Same per-call parsing as shouldHideFans on the follow_entrance_hidden keys;
     * shouldFollowBeforePublish and the sign-in paths check it before any follow.
     */
    public static boolean isFollowEntranceHidden(Context context, String squareId) {
        if (TextUtils.isEmpty(squareId)) {
            return false;
        }
        AppConfigEntity config = getCachedConfig(context);
        cache = config;
        if (cache != null && cache.getExt() != null) {
            try {
                JSONObject jsonObject = new JSONObject(cache.getExtString());
                JSONArray jsonArray = jsonObject.getJSONArray("follow_entrance_hidden");
                boolean followEntranceHiddenReverse = jsonObject.getBoolean("follow_entrance_hidden_reverse");
                Set<String> fansHiddenSquareIds = new HashSet();
                for (int i = 0; i < jsonArray.length(); i++) {
                    fansHiddenSquareIds.add(jsonArray.getString(i));
                }
                if (followEntranceHiddenReverse) {
                    return !fansHiddenSquareIds.contains(squareId);
                } else {
                    return fansHiddenSquareIds.contains(squareId);
                }
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Checks config 199's square list. Switch value 1 makes it an allow list: listed squares give
     * true and others false. Any other switch value inverts that. Example: switch 0, list [a]
     * gives false for "a" and true for "b". A missing config, unparsable JSON, or a missing list
     * or switch gives true.
     */
    public static boolean isSquareInConfigList(String squareId) {
        if (TextUtils.isEmpty(squareId)) {
            return false;
        }

        boolean isSquareSwitch = false;
        AppConfigEntity config = Sdks.serviceConfigSdk.configManager().getConfigEntity(AppContextHolder.getContext(), 199);
        if (config != null) {
            OrientationHelper orientationHelper = JsonUtil.fromJson(config.getExtString(), OrientationHelper.class);
            if (orientationHelper != null) {
                List<ChatImage> imgList = orientationHelper.getSquares();
                Integer switchValue = orientationHelper.getSwitchValue();
                if (imgList != null && switchValue != null) {
                    isSquareSwitch = switchValue == 1;
                    for (ChatImage imglist : imgList) {
                        if (imglist.getSquareId().equals(squareId)) {
                            return isSquareSwitch;
                        }
                    }
                    return !isSquareSwitch;
                } else {
                    return true;
                }
            }
        }

        return true;
    }

    /**
     * Any other error yields null, so callers must cope with having no sign info.
     */
    public static SquareSignInfo getSignInInfoOnError(String squareId, Throwable throwable) {
        // 当天已签到时，取本地保存的签到信息
        if (throwable instanceof DiscoveryRepo.CircleSignException && ((DiscoveryRepo.CircleSignException) throwable).code == 40951) {
            return IncentiveTaskSignInRepo.INSTANCE.getSquareSignInfo(squareId);
        }
        return null;
    }

    /**
     * These fixed square checks compare with one literal id in test builds and another in release
     * builds; they are not read from config.
     */
    public static boolean isFifthSquare(String squareId) {
        if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) {
            return "62860a7ad97e1c02a80eaf02".equals(squareId);
        } else {
            return "60054a7dd5456877d226706e".equals(squareId);
        }
    }

    public static boolean isSixthSquare(String squareId) {
        if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) {
            return "5d318687550f0256f7d80105".equals(squareId);
        } else {
            return "5bee2d70d545682b8bb8cc76".equals(squareId);
        }
    }

    public static boolean isU5Channel(String channel) {
        return "u5".equalsIgnoreCase(channel);
    }

    public static boolean isU5(String appKey) {
        return TextUtils.equals(Util.d(""), appKey);
    }

    public static boolean isL36(String squareId) {
        if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) {
            return Util.d("").equals(squareId);
        } else {
            return Util.d("").equals(squareId);
        }
    }

    public static boolean isHearthstone(String squareId) {
        if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) {
            return Util.d("").equals(squareId);
        } else {
            return Util.d("").equals(squareId);
        }
    }

    public static boolean isXyq(String squareId) {
        if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) {
            return Util.d("").equals(squareId);
        } else {
            return Util.d("").equals(squareId);
        }
    }

    // A map creator holds the U5 custom identity.
    public static boolean isU5MapCreator(UserInfoEntity userInfoEntity) {
        if (userInfoEntity == null) {
            return false;
        }
        // A null or empty identity list counts as not holding the identity.
        List<String> identities = userInfoEntity.getCustomIdentities(UserInfoEntity.CUSTOM_IDENTITY_U5);
        return identities != null && !identities.isEmpty();
    }

    /**
     * Compares with getSpecialSquareId, so it follows the same test/release split.
     */
    public static boolean isSecondarySquare(String squareId) {
        return TextUtils.equals(squareId, getSpecialSquareId());
    }

    public static boolean isFourthSquare(String squareId) {
        if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) {
            return "60c81128e6bfb07bb60a738f".equals(squareId);
        } else {
            return "5fd31fbdd54568442dc5cd5d".equals(squareId);
        }
    }

    public static boolean isThirdSquare(String squareId) {
        if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) {
            return "5d318688550f0256f7d802a1".equals(squareId);
        } else {
            return "5bed615dd545682b8bb8a710".equals(squareId);
        }
    }

    public static boolean isPartnerSquare(String squareId) {
        if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) {
            return "5d318688550f0256f7d8018d".equals(squareId);
        } else {
            return "5bed591cd545681d1421bd58".equals(squareId);
        }
    }

    /**
     * True when any of the user's cooperate partner squares passes isFifthSquare; a null user or
     * an empty list gives false.
     */
    public static boolean hasCooperatePartnerSquare(UserInfoEntity userInfoEntity) {
        if (userInfoEntity == null) {
            return false;
        }
        List<String> squareList = userInfoEntity.getCooperatePartnerSquares();
        if (squareList == null || squareList.isEmpty()) {
            return false;
        }
        for (String s : squareList) {
            if (GameCircleHelper.isFifthSquare(s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fixed id per build type; isDefaultSquare compares against it.
     */
    public static String getDefaultSquareId() {
        if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) {
            return "659f9af8e0c6c00001d7a45b";
        } else {
            return "61e8de8323939b00018093ae";
        }
    }

    public static String getSpecialSquareId() {
        if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) {
            return "6364d41ad97e1c77a180780f";
        } else {
            return "60a61f832a3be16207f9651c";
        }
    }

    public static boolean isDefaultSquare(String squareId) {
        return TextUtils.equals(squareId, getDefaultSquareId());
    }

    /**
     * A missing gameBookPopupSwitch key counts as enabled: the popup is off only when the raw ext
     * text contains the key name and the parsed flag is false. The check is a substring search
     * over the whole ext text.
     */
    public static boolean gameBookPopupSwitch(AppConfigEntity config) {

        return config != null && //配置不为空
                config.getExtString() != null && //config的ext不为空
                config.getExt() != null &&
                (!config.getExtString().contains("gameBookPopupSwitch") || config.getExt().gameBookPopupSwitch);//ext里没有gameBookPopupSwitch关键字 或者 游戏预约弹窗开启
    }

    /**
     * Reads the square's cached config; a missing square, ext or flag gives FALSE rather than
     * null.
     */
    public static Boolean enableGameFriendGreetingDialog(String squareId) {
        AppConfigEntity config = Sdks.serviceFeedSdk.squareCache().getSquare(squareId);
        if (config != null && config.getExt() != null && config.getExt().enableGameFriendGreetingDialog != null) {
            return config.getExt().enableGameFriendGreetingDialog;
        }
        return Boolean.FALSE;
    }

    /**
     * The whole widget always gets onClickListener. When the square's level jump is independent,
     * the level view instead tracks the click and opens the level page for squareId and masterUid;
     * otherwise it shares onClickListener. A widget with no context skips the config check and
     * uses the shared listener.
     */
    public static void setupUserHonorClickListener(UserHonorWidget honorWidget, View.OnClickListener onClickListener, String squareId,
                                       String masterUid
    ) {
        honorWidget.setOnClickListener(onClickListener);
        Context context = honorWidget.getContext();
        if (context != null && isSquareLevelJumpIndependent(context, squareId)) {
            honorWidget.getLevelView().setOnClickListener(
                    view -> {
                        ViewClickTracker.trackViewOnClick(view);
                        Sdks.serviceH5Sdk.webLaunchUtil().launch(context, GameCircleHelper.getCircleLevelWebUrl(squareId, masterUid));
                    }
            );
        } else {
            honorWidget.getLevelView().setOnClickListener(onClickListener);
        }
    }


    /**
     * A hidden follow entrance wins over the follow_before_publish list, so no follow is demanded
     * where following is hidden. Both follow_before_publish keys must exist; a missing key or bad
     * JSON returns false.
     */
    public static boolean shouldFollowBeforePublish(Context context, String squareId) {
        if (isFollowEntranceHidden(context, squareId)) {
            return false;
        }
        if (TextUtils.isEmpty(squareId)) {
            return false;
        }
        AppConfigEntity config = getCachedConfig(context);
        cache = config;
        if (cache != null && cache.getExt() != null) {
            try {
                JSONArray jsonArray = new JSONObject(cache.getExtString()).getJSONArray("follow_before_publish");
                boolean followBeforePublishReverse = new JSONObject(cache.getExtString()).getBoolean("follow_before_publish_reverse");
                Set<String> followBeforePublishSquareIds = new HashSet();
                for (int i = 0; i < jsonArray.length(); i++) {
                    followBeforePublishSquareIds.add(jsonArray.getString(i));
                }
                if (followBeforePublishReverse) {
                    return !followBeforePublishSquareIds.contains(squareId);
                } else {
                    return followBeforePublishSquareIds.contains(squareId);
                }
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Returns false before reading any config when the market channel hides the game center for
     * "9". Otherwise it uses config 69's main_page_game_download_status_enable flag, with a
     * missing key or bad JSON giving false.
     */
    public static boolean isMainPageGameDownloadEnabled(Context context) {
        if (MarketChannelHelper.hideGameCenter("9")) {
            return false;
        }
        AppConfigEntity config = getCachedConfig(context);
        cache = config;
        if (cache != null && cache.getExt() != null) {
            try {
                JSONObject jsonObject = new JSONObject(cache.getExtString());
                return jsonObject.getBoolean("main_page_game_download_status_enable");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Built-in widget configuration used when no usable config exists: widgets on, tools off, and
     * lists of widget names under not_login, login_noRole and login_role.
     */
    public static WidgetConfigExt defConfig() {
        String result = "{\n" +
                "  \"square_widgets_open\":\"true\",\n" +
                "  \"show_tools\":\"false\",\n" +
                "  \"not_login\":[\n" +
                "    \"负一屏-倒计时\",\n" +
                "    \"负一屏-新服新版本\",\n" +
                "    \"负一屏-新游预约\",\n" +
                "    \"负一屏-积分商城\",\n" +
                "    \"负一屏-积分商城累签\",\n" +
                "    \"负一屏-积分商城轮播任务\",\n" +
                "    \"负一屏福利活动模块\",\n" +
                "    \"负一屏福利活动模块-角色绑定任务\",\n" +
                "    \"负一屏福利活动模块-活动\",\n" +
                "    \"负一屏-聊天室\",\n" +
                "    \"负一屏-推荐内容\"\n" +
                "    ],\n" +
                "  \"login_noRole\":[\n" +
                "    \"负一屏-倒计时\",\n" +
                "    \"负一屏-新服新版本\",\n" +
                "    \"负一屏-新游预约\",\n" +
                "    \"负一屏-积分商城\",\n" +
                "    \"负一屏-积分商城累签\",\n" +
                "    \"负一屏-积分商城轮播任务\",\n" +
                "    \"负一屏福利活动模块\",\n" +
                "    \"负一屏福利活动模块-角色绑定任务\",\n" +
                "    \"负一屏福利活动模块-周累计启动游戏任务\",\n" +
                "    \"负一屏福利活动模块-月累计每日启动游戏任务\",\n" +
                "    \"负一屏福利活动模块-一次性累计任务\",\n" +
                "    \"负一屏福利活动模块-月累计任务\",\n" +
                "    \"负一屏福利活动模块-激励视频每日时长任务\",\n" +
                "    \"负一屏福利活动模块-激励视频每日滑动任务\",\n" +
                "    \"负一屏福利活动模块-活动\",\n" +
                "    \"负一屏-拉新促活\", \n" +
                "    \"负一屏-聊天室\",\n" +
                "    \"负一屏-推荐内容\"\n" +
                "    ],\n" +
                "  \"login_role\":[\n" +
                "    \"负一屏-倒计时\",\n" +
                "    \"负一屏-新服新版本\",\n" +
                "    \"负一屏-新游预约\",\n" +
                "    \"负一屏-积分商城\",\n" +
                "    \"负一屏-积分商城累签\",\n" +
                "    \"负一屏-积分商城轮播任务\",\n" +
                "    \"负一屏福利活动模块\",\n" +
                "    \"负一屏福利活动模块-角色绑定任务\",\n" +
                "    \"负一屏福利活动模块-周累计启动游戏任务\",\n" +
                "    \"负一屏福利活动模块-月累计每日启动游戏任务\",\n" +
                "    \"负一屏福利活动模块-一次性累计任务\",\n" +
                "    \"负一屏福利活动模块-月累计任务\",\n" +
                "    \"负一屏福利活动模块-激励视频每日时长任务\",\n" +
                "    \"负一屏福利活动模块-激励视频每日滑动任务\",\n" +
                "    \"负一屏福利活动模块-活动\",\n" +
                "    \"负一屏-拉新促活\", \n" +
                "    \"负一屏-聊天室\",\n" +
                "    \"负一屏-推荐内容\",\n" +
                "    \"负一屏福利活动模块-会员周礼包\",\n" +
                "    \"负一屏福利活动模块-会员月礼包\"\n" +
                "    ]\n" +
                "}";
        return JsonUtil.fromJson(result, WidgetConfigExt.class);
    }

    /**
     * Falls back to defConfig when config is null, when its ext parses to null, or when parsing
     * throws.
     */
    public static WidgetConfigExt getDefaultWidgetConfig(AppConfigEntity config) {
        try {
            if (config == null) {
                return GameCircleHelper.defConfig();
            }
            WidgetConfigExt single = JsonUtil.fromJson(config.getExtString(), WidgetConfigExt.class);
            if (single == null) {
                return GameCircleHelper.defConfig();
            }
            return single;
        } catch (Exception ignore) {
            return GameCircleHelper.defConfig();
        }
    }

    /**
     * Reads config 97 once per process: value "1" enables the reissue card, and any other value or
     * a missing config disables it. The result stays in the private memo, so later config changes
     * are not seen.
     */
    public static boolean isShowReissueCard(Context context) {

        if (showReissueCard == null) {
            AppConfigEntity config = Sdks.serviceConfigSdk.configManager().getConfigEntity(context, 97);
            showReissueCard = config != null ? TextUtils.equals(config.value, "1") : false;
        }
        return showReissueCard;

    }

    /**
     * Each recommendation switch is read from UserRecommendSwitchHelper on first use and then
     * served from its static field.
     */
    public static boolean recommendUserIsUserHomeOpen() {
        if (isUserHomeOpen == null) {
            isUserHomeOpen = UserRecommendSwitchHelper.isUserHomeOpen();
        }
        return isUserHomeOpen;
    }

    public static boolean recommendUserIsSearchHomeOpen() {
        if (isSearchHomeOpen == null) {
            isSearchHomeOpen = UserRecommendSwitchHelper.isSearchHomeOpen();
        }
        return isSearchHomeOpen;
    }

    public static boolean recommendUserIsCircleStreamOpen() {
        if (isCircleStreamOpen == null) {
            isCircleStreamOpen = UserRecommendSwitchHelper.isCircleStreamOpen();
        }
        return isCircleStreamOpen;
    }

    /**
     * Reads config 69 directly rather than through cache, and both square_level_independent_jump
     * keys are required. The result is true when membership differs from reverse: listed and not
     * reversed, or unlisted and reversed. Example: list [a] with reverse false gives true for "a"
     * and false for "b".
     */
    public static boolean isSquareLevelJumpIndependent(Context context, String squareId) {
        if (TextUtils.isEmpty(squareId)) {
            return false;
        }
        AppConfigEntity config = Sdks.serviceConfigSdk.configManager().getConfigEntity(context, 69);
        if (config != null && config.getExt() != null) {
            try {
                JSONObject jsonObject = new JSONObject(config.getExtString());
                boolean reverse = jsonObject.getBoolean("square_level_independent_jump_reverse");
                JSONArray jsonArray = new JSONObject(config.getExtString()).getJSONArray("square_level_independent_jump");
                boolean contain = false;
                for (int i = 0; i < jsonArray.length(); i++) {
                    contain = contain || TextUtils.equals(jsonArray.getString(i), squareId);
                }
                if (contain && !reverse || (!contain && reverse)) {
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Returns config 69's medalDescription, which is the same for every non-empty squareId; an
     * empty id, a missing config or a missing key gives an empty string.
     */
    public static String getMedalDescriptionUrl(Context context, String squareId) {
        if (TextUtils.isEmpty(squareId)) {
            return "";
        }
        AppConfigEntity config = Sdks.serviceConfigSdk.configManager().getConfigEntity(context, 69);
        if (config != null && config.getExt() != null) {
            try {
                JSONObject jsonObject = new JSONObject(config.getExtString());
                return jsonObject.getString("medalDescription");
            } catch (Exception e) {
                return "";
            }
        } else {
            return "";
        }
    }


    //显示补签卡会场页面
    public static void openCircleSignH5(Context context, String squareId, boolean showSignIn) {
        // Does nothing unless the reissue card is enabled. Test builds put the dev prefix into the
        // host, entry is 0 when showSignIn is true and 1 otherwise, and the page opens full
        // screen.
        if (isShowReissueCard(context)) {
            String url = String.format("https://act.%sportal.example/eeb06fbc2cead737/%s/?entry=%s&wvFullScreen=true", Sdks.serviceBaseSdk.buildConfigHelper().isTest() ? "dev." : "", squareId, showSignIn ? "0" : "1");
            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, url);
        }
    }

    /**
     * Test or release address of the square's super list page.
     */
    public static String getSuperListUrl(String squareId) {
        if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) {
            return String.format("https://act.dev.portal.example/4a5ba24ec104671e/super/list?squareId=%s", squareId);
        }
        return String.format("https://act.portal.example/4a5ba24ec104671e/super/list?squareId=%s", squareId);
    }

    /**
     * Same host choice as getSuperListUrl, for the fans list page.
     */
    public static String getFansListUrl(String squareId) {
        if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) {
            return String.format("https://act.dev.portal.example/4a5ba24ec104671e/fans/list?squareId=%s", squareId);
        }
        return String.format("https://act.portal.example/4a5ba24ec104671e/fans/list?squareId=%s", squareId);
    }

    /**
     * Expects a non-null config; returns an empty string when the ext or cpsRights is missing.
     */
    private static String getCpsRights(AppConfigEntity config) {
        if (config.getExt() == null || config.getExt().cpsRights == null) {
            return "";
        }
        return config.getExt().cpsRights;
    }

    /**
     * Null-safe read of the ext's isHarryPorter flag.
     */
    public static boolean isHarryPorter(AppConfigEntity config) {
        return config != null && config.getExt() != null && config.getExt().isHarryPorter;
    }

    public static String getHarryPotterPkRankUrl() {
        if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) {
            return "https://act.dev.portal.example/91f23a549897b97a/";
        } else {
            return "https://act.portal.example/91f23a549897b97a/";
        }
    }

    /**
     * Every open variant below goes through openCircleInternal; they differ only in which of the
     * wiki config, follow flag, trace parameter, page, load URL and log fields they fill in.
     */
    public static void openGameCircle(final Context context, String squareId) {
        openCircleInternal(context, squareId, null, false, null, null, null, null, null);
    }

    public static void openGameCircleWithTab(final Context context, String squareId, String page, String logUseName, String logContentId) {
        openCircleInternal(context, squareId, null, false, null, page, null, logUseName, logContentId);
    }

    public static void openGameCircle(final Context context, String squareId, boolean flag) {
        openCircleInternal(context, squareId, null, flag, null, null, null, null, null);
    }

    public static void openCircleWithParam(final Context context, String squareId, String interfaceTraceParam) {
        openCircleInternal(context, squareId, null, false, interfaceTraceParam, null, null, null, null);
    }


    public static void openGameCircleWithTabAndWiki(final Context context, String squareId, AppConfigEntity appConfigEntity, String page, String logUseName, String logContentId) {
        openCircleInternal(context, squareId, appConfigEntity, false, null, page, null, logUseName, logContentId);
    }

    public static void openGameCircle(final Context context, String squareId, String source) {
        openCircleInternal(context, squareId, null, false, null, null, null, null, null);
    }

    public static void openGameCircleWithTabAndRedirect(final Context context, String squareId, String followEvents, String page, String logUseCmd, String logUlink) {
        openCircleInternal(context, squareId, null, false, followEvents, page, null, logUseCmd, logUlink);
    }


    /**
     * The URL is passed both as the trace parameter and as the load URL, so it is opened in the
     * circle after loading, and it is still launched as a web page if loading fails.
     */
    public static void openGameCircleAndRedirect(final Context context, String squareId, String url) {
        openCircleInternal(context, squareId, null, false, url, null, url, null, null);
    }

    /**
     * redirectUrl is preferred when non-empty, otherwise url; the chosen value is then used as in
     * the three-argument form.
     */
    public static void openGameCircleAndRedirect(final Context context, String squareId, String url, String packageName, String redirectUrl) {
        String target = TextUtils.isEmpty(redirectUrl) ? url : redirectUrl;
        openCircleInternal(context, squareId, null, false, target, null, target, null, null);
    }

    public static void openGameCircleAndWiki(final Context context, String squareId, AppConfigEntity wiki) {
        openCircleInternal(context, squareId, wiki, false, null, null, null, null, null);
    }

    public static void openGameCircleAndJumpScene(final Context context, String squareId, boolean jumpScene) {
        openGameCircle(context, squareId, jumpScene);
    }

    /**
     * A null context, or an empty squareId or homeTab, falls back to openGameCircleAndRedirect;
     * otherwise the router opens the home tab for the square with url.
     */
    public static void openGameCircleWithHomeTab(final Context context, String squareId, String url, String homeTab) {
        if (context == null || TextUtils.isEmpty(squareId) || TextUtils.isEmpty(homeTab)) {
            openGameCircleAndRedirect(context, squareId, url);
            return;
        }
        FeedRouter.router.startHomeTabWithSquareId(context, homeTab, squareId, url);
    }

    /**
     * Runs WidgetConfigCallable synchronously on the calling thread.
     */
    public static WidgetConfigExt fetchWidgetConfig(String squareId) {
        return new WidgetConfigCallable(squareId).call();
    }

    /**
     * An empty squareId skips loading: with a trace parameter it opens the home page on the square
     * tab and launches that parameter as a web page, otherwise it does nothing. Otherwise it shows
     * a loading dialog, which both the success and failure handlers dismiss, and routes once the
     * config arrives on the main thread.
     */
    private static void openCircleInternal(final Context context, final String squareId, AppConfigEntity appConfigEntity, boolean isFollow, String interfaceTraceParam,
                                           String pageId, String loadUrl, String logUseCmd, String logUlink
    ) {
        //根据 squareId 拉取配置
        if (TextUtils.isEmpty(squareId)) {
            if (!TextUtils.isEmpty(interfaceTraceParam)) {
                FeedRouter.router.startWelcomeActivityAndIndexToForHomePage(context, "square");
                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, interfaceTraceParam);
            }
            return;
        }

        DialogMaker.showLoadingDialog(context);

        fetchCircleConfigObservable(squareId).subscribe(
                config -> openCircleRouter(appConfigEntity, context, squareId, isFollow, interfaceTraceParam, pageId,
                        logUseCmd, logUlink, loadUrl, (AppConfigEntity) config),
                throwable -> onCircleLoadFailed(interfaceTraceParam, context, (Throwable) throwable)
        );
    }

    /**
     * Dismisses the loading dialog and still opens the trace parameter as a web page when one is
     * present, then shows the access-failure toast.
     */
    private static void onCircleLoadFailed(String interfaceTraceParam, Context context, Throwable throwable) {
        DialogMaker.dismissProgressDialog();
        if (!TextUtils.isEmpty(interfaceTraceParam)) {
            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, interfaceTraceParam);
        }
        ToastUtil.showToast(context, ContextProvider.getGlobalContext().getString(R.string.main_game_circle_helper_failure_to_access_circle_information));
        throwable.printStackTrace();
    }


    /**
     * A caller-supplied config gets the fetched config's name as parentName and is handed to the
     * game screen. Without one, a page id or an empty loadUrl opens the game screen plainly; only
     * a non-empty loadUrl with no page id opens the circle index and redirects to it.
     */
    private static void openCircleRouter(AppConfigEntity appConfigEntity, Context context, String squareId, boolean isFollow, String interfaceTraceParam, String pageId,
                                         String logUseCmd, String logUlink, String loadUrl, AppConfigEntity config
    ) {
        if (appConfigEntity != null) {
            appConfigEntity.parentName = config.name;
        }

        DialogMaker.dismissProgressDialog();
        if (appConfigEntity != null) {
            FeedRouter.router.startWelcomeActivityToGame(context, squareId, appConfigEntity, isFollow, interfaceTraceParam, pageId, logUseCmd, logUlink);
        } else {
            if (!TextUtils.isEmpty(pageId)) {
                FeedRouter.router.startWelcomeActivityToGame(context, squareId, null, isFollow, interfaceTraceParam, pageId, logUseCmd, logUlink);
            } else {
                if (TextUtils.isEmpty(loadUrl)) {
                    FeedRouter.router.startWelcomeActivityToGame(context, squareId, null, isFollow, interfaceTraceParam, pageId, logUseCmd, logUlink);
                } else {
                    FeedRouter.router.startWelcomeActivityToGameIndexAndRedirect(context, squareId, loadUrl, false);
                }
            }
        }
    }

    /**
     * The local lookup in map runs on the subscribing thread; if it throws, the network detail
     * request takes over. The fallback observable is built while the chain is assembled, so the
     * requireNonNull check on the discovery repository runs even when the local lookup succeeds.
     */
    private static Observable fetchCircleConfigObservable(String squareId) {
        return Observable.just(squareId).map(s -> getConfigByIdFallback(squareId, s))
                .onErrorResumeNext(fetchSquareInfoObservable(squareId)).observeOn(RxSchedulers.mainThread());
    }

    private static void onIgnoredError(Throwable throwable) {
    }


    /**
     * Same resolution as switchGameCircle but forwards the caller's log keys to OrderEventHelper.
     * The loaded config only confirms that the square resolves; the event carries just squareId.
     */
    public static void openCircleWithEvents(final Context context, String squareId, String... logs) {
        //根据 squareId 拉取配置
        if (TextUtils.isEmpty(squareId)) {
            ToastUtil.showToast(context, ContextProvider.getGlobalContext().getString(R.string.main_game_circle_helper_failure_to_access_circle_information));
            return;
        }
        Observable.just(squareId).map(config -> getConfigForSignIn(squareId, config))
                .onErrorResumeNext(fetchSquareInfoObservable(squareId)).observeOn(RxSchedulers.mainThread())
                .subscribe(appConfigEntity -> {
                    HomePageCheckoutEvent event = new HomePageCheckoutEvent("square#1");
                    event.data.put("squareId", squareId);
                    OrderEventHelper.getInstance().toDo(event, logs);
                }, throwable -> showCircleLoadErrorToast(context, (Throwable) throwable));

    }

    /**
     * Confirms the square can be resolved locally or over the network, then posts the square tab
     * checkout; a failure shows the access-failure toast.
     */
    public static void switchGameCircle(final Context context, String squareId) {
        //根据 squareId 拉取配置
        if (TextUtils.isEmpty(squareId)) {
            ToastUtil.showToast(context, ContextProvider.getGlobalContext().getString(R.string.main_game_circle_helper_failure_to_access_circle_information));
            return;
        }

        Observable.just(squareId).map(config -> getConfigByIdDefault(squareId, config))
                .onErrorResumeNext(fetchSquareInfoObservable(squareId)).observeOn(RxSchedulers.mainThread())
                .subscribe(appConfigEntity -> postCircleTabInited(squareId, (AppConfigEntity) appConfigEntity),
                        throwable -> showCircleLoadError(context, (Throwable) throwable));
    }

    /**
     * Three-stage fallback: the square-cache navigation entry, then the network detail request,
     * then fetchCircleConfigObservable's local lookup and second network attempt. Only the last
     * stage moves delivery to the main thread.
     */
    public static Observable fetchCircleObservable(String squareId) {
        return Observable.just(squareId).map(config -> getNavigationConfigForSquare(squareId, config))
                .onErrorResumeNext(fetchCircleDetailObservable(squareId))
                .onErrorResumeNext(fetchCircleConfigObservable(squareId));
    }

    /**
     * Returns null, not an empty stream, for an empty squareId, so callers must check. Otherwise
     * it emits the square's cpsRights, or an empty string when the config lacks them.
     */
    public static Observable<String> getGameCircleEquityCenterLink(String squareId) {
        if (TextUtils.isEmpty(squareId)) {
            return null;
        }
        return Observable.just(squareId).map(config -> getConfigForSquare(squareId, config))
                .onErrorResumeNext(fetchSquareInfoObservable(squareId))
                .map(config -> getCpsRights((AppConfigEntity) config));
    }

    /**
     * Fails at once when the discovery repository is absent; each emitted detail is turned into a
     * config by buildCircleConfig.
     */
    private static Observable fetchCircleDetailObservable(String squareId) {
        DiscoveryRepo discoveryRepo = RepoHelper.getDiscoveryRepo();
        Objects.requireNonNull(discoveryRepo);
        return discoveryRepo.getGameCircleDetailNewRx(squareId).map(
                circleDetailResult -> buildCircleConfig(circleDetailResult)
        );
    }

    /**
     * A null proto or config throws with the localized failure message, so the error reaches the
     * subscriber's failure handler. The proto's accessibility is copied onto the config before it
     * is cached.
     */
    private static AppConfigEntity buildCircleConfig(CircleDetailNewProto proto) {
        if (proto == null || proto.getConfig() == null) {
            throw new NullPointerException(ContextProvider.getGlobalContext()
                    .getString(R.string.main_game_circle_helper_failure_to_access_circle_information));
        }
        AppConfigEntity config = proto.getConfig();
        config.isAccessible = proto.isAccessible();
        // The config is both saved and updated in the square cache, so later getSquare lookups see
        // the fetched accessibility flag.
        Sdks.serviceFeedSdk.squareCache().saveSquareConfig(config);
        Sdks.serviceFeedSdk.squareCache().updateCache(Collections.singletonList(config));
        return config;
    }

    /**
     * Follows the square with the given location and, only if the follow succeeds, signs in; the
     * stream emits the sign-in result.
     */
    public static Observable fetchSignInInfoObservable(String squareId, String location) {
        DiscoveryRepo discoveryRepo = RepoHelper.getDiscoveryRepo();
        Objects.requireNonNull(discoveryRepo);
        return discoveryRepo.fetchSquareFollowInfo(true, squareId, location).flatMap(
                followProto -> followSquareAndRefresh(squareId, followProto)
        );
    }

    /**
     * Network fallback used by the local lookup chains; it is the same request as
     * fetchCircleDetailObservable.
     */
    private static Observable fetchSquareInfoObservable(String squareId) {
        return fetchCircleDetailObservable(squareId);
    }

    /**
     * These map adapters ignore the emitted value and resolve squareId through getConfigOrThrow.
     */
    private static AppConfigEntity getConfigForSignIn(String squareId, String config) {
        return getConfigOrThrow(squareId);
    }


    /**
     * Uses getSquareFromCache rather than getSquare and throws when nothing is cached, so
     * fetchCircleObservable falls through to the network.
     */
    private static AppConfigEntity getNavigationConfigForSquare(String squareId, String config) {
        return getNavigationConfig(squareId);
    }

    private static AppConfigEntity getNavigationConfig(String squareId) {
        AppConfigEntity navigationConfig = Sdks.serviceFeedSdk.squareCache().getSquareFromCache(squareId);
        if (navigationConfig == null) {
            throw new NullPointerException("navigation config is null");
        }
        return navigationConfig;
    }

    private static AppConfigEntity getConfigForSquare(String squareId, String config) {
        return getConfigOrThrow(squareId);
    }

    private static AppConfigEntity getConfigByIdFallback(String squareId, String config) {
        return getConfigOrThrow(squareId);
    }

    private static AppConfigEntity getConfigByIdDefault(String squareId, String config) {
        return getConfigOrThrow(squareId);
    }


    /**
     * Lookup order is the square cache, then config list 41, then config list 38. Finding none
     * throws, which fails the surrounding stream.
     */
    private static AppConfigEntity getConfigOrThrow(String squareId) {
        AppConfigEntity config = Sdks.serviceFeedSdk.squareCache().getSquare(squareId);
        if (config == null) {
            List<AppConfigEntity> gameCircles = Sdks.serviceConfigSdk.configManager()
                    .getConfigEntityList(ContextProvider.getGlobalContext(), 41);
            AppConfigEntity entity = ListUtil.find(gameCircles, (AppConfigEntity data) -> matchesConfigId(squareId, data));
            if (entity != null) {
                config = entity;
            } else {
                gameCircles = Sdks.serviceConfigSdk.configManager().getConfigEntityList(ContextProvider.getGlobalContext(), 38);
                entity = ListUtil.find(gameCircles, (AppConfigEntity data) -> matchesConfigIdFallback(squareId, data));
                if (entity != null) {
                    config = entity;
                }
            }
        }
        if (config == null) {
            throw new NullPointerException("config is null");
        }
        return config;
    }

    /**
     * Same id match as matchesConfigId, used for the config 38 list.
     */
    private static boolean matchesConfigIdFallback(String squareId, AppConfigEntity config) {
        return TextUtils.equals(config.id, squareId);
    }


    /**
     * Posts a checkout to the square#1 home tab carrying the square id, handed to OrderEventHelper
     * together with the CircleTabFragmentInited key.
     */
    private static void postCircleTabInited(String squareId, AppConfigEntity config) {
        HomePageCheckoutEvent event = new HomePageCheckoutEvent("square#1");
        event.data.put("squareId", squareId);
        OrderEventHelper.getInstance().toDo(event, "CircleTabFragmentInited");
    }

    /**
     * Prints the stack trace and shows the same access-failure toast used by the other circle load
     * paths.
     */
    private static void showCircleLoadError(Context context, Throwable throwable) {
        throwable.printStackTrace();
        ToastUtil.showToast(context, ContextProvider.getGlobalContext().getString(R.string.main_game_circle_helper_failure_to_access_circle_information));
    }

    private static void showCircleLoadErrorToast(Context context, Throwable throwable) {
        throwable.printStackTrace();
        ToastUtil.showToast(context, ContextProvider.getGlobalContext().getString(R.string.main_game_circle_helper_failure_to_access_circle_information));
    }

    private static SquareSignInfo getSignInInfoFromError(String squareId, Throwable throwable) {
        return getSignInInfoOnError(squareId, throwable);
    }

    /**
     * Returns silently, without calling result, when the discovery repository is absent. The
     * request runs on the io scheduler and its outcome arrives on the main thread; a response
     * without success and a thrown error both go to onFollowSquareFailed.
     */
    public static void followSquare(Context context, boolean squareFollowAdd, boolean showToast,
                                    String squareId, String followLocation, ISquareFollowResult result) {

        if (RepoHelper.getDiscoveryRepo() == null) {
            return;
        }
        RepoHelper.getDiscoveryRepo().fetchSquareFollowInfo(squareFollowAdd, squareId, followLocation)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(proto -> {
                    // On success the follow status and FollowSquareEvent are posted, then the callback.
                    if (proto.getResult().isSuccess()) {
                        EventBusHelper.post(new SquareFollowEvent(new SquareFollowInfo(squareFollowAdd
                                ? SquareFollowInfo.STATE_FOLLOW : SquareFollowInfo.STATE_UN_FOLLOW), squareId));
                        EventBusHelper.post(new FollowSquareEvent(squareId, squareFollowAdd));
                        if (result != null) {
                            result.onSuccess(squareFollowAdd);
                        }
                        return;
                    }
                    onFollowSquareFailed(context, squareFollowAdd, showToast, result);
                }, throwable -> onFollowSquareFailed(context, squareFollowAdd, showToast, result));
    }

    /**
     * The callback hears of the failure before the optional toast, which names follow or unfollow
     * according to squareFollowAdd.
     */
    private static void onFollowSquareFailed(Context context, boolean squareFollowAdd, boolean showToast,
                                             ISquareFollowResult result) {
        if (result != null) {
            result.onFail(squareFollowAdd);
        }
        if (showToast) {
            if (squareFollowAdd) {
                ToastUtil.showToast(context, R.string.follow_fail);
            } else {
                ToastUtil.showToast(context, R.string.unfollow_fail);
            }
        }
    }

    /**
     * Requests the follow and the circle detail together; zip waits for both, and either one
     * failing fails the pair. Returns the subscription, or null when the context or repository is
     * missing. The loading dialog appears only with showLoading, but both handlers dismiss it.
     */
    public static Disposable followSquareAndShowDialog(boolean follow, String squareId, Context context,
            FragmentManager fragmentManager, boolean showLoading, String signInLocation,
            ISquareFollowResult result, LogFragment logFragment, String logReportPageId) {
        DiscoveryRepo discoveryRepo = RepoHelper.getDiscoveryRepo();
        if (context != null && discoveryRepo != null) {
            if (showLoading) {
                DialogMaker.showLoadingDialog(context);
            }
            return Observable.zip(discoveryRepo.fetchSquareFollowInfo(follow, squareId, signInLocation), discoveryRepo.getGameCircleDetailNewRx(squareId),
                    (followProto, detailProto) -> new Pair<>(followProto, detailProto)).observeOn(RxSchedulers.mainThread())
                    .subscribe(value -> handleFollowResult(squareId, follow, context, fragmentManager, signInLocation,
                            logFragment, logReportPageId, result, (Pair) value),
                            throwable -> onFollowRequestFailed(throwable));
        }
        return null;
    }

    /**
     * The result callback is not called on this path; only the generic error toast is shown.
     */
    private static void onFollowRequestFailed(Throwable throwable) {
        DialogMaker.dismissProgressDialog();
        ToastUtil.showToast(ContextProvider.getGlobalContext(),
                R.string.service_auth_result_system_error__please_try_again_later);
    }

    /**
     * first holds the follow response and second the circle detail used by the welcome dialog. A
     * null follow response or one without success reports onFail.
     */
    private static void handleFollowResult(String squareId, boolean follow,
            Context context, FragmentManager fragmentManager, String signInLocation,
            LogFragment logFragment, String logReportPageId,
            ISquareFollowResult result, Pair<FollowSquareProto, CircleDetailNewProto> value) {
        DialogMaker.dismissProgressDialog();

        CircleDetailNewProto obj = value.second;
        FollowSquareProto refreshObj = value.first;
        if (refreshObj != null) {
            if (refreshObj.getResult().isSuccess()) {
                EventBusHelper.post(new FollowSquareEvent(squareId, follow));
                // Status events and the circle dialog are produced only for a follow. An unfollow
                // only posts FollowSquareEvent and the callback.
                if (follow) {
                    FollowSquareInfo action = refreshObj.getFollowSquareInfo();
                    EventBusHelper.post(new SquareFollowEvent(new SquareFollowInfo(SquareFollowInfo.STATE_FOLLOW), squareId));
                    if (action != null) {
                        // The follower's index among the square's members is its follow count now.
                        EventBusHelper.post(new SquareRecordEvent(new SquareRecord(action.getFollowSquareIndex()), squareId));
                    }
                    showCircleDialog(context, refreshObj, obj, fragmentManager, signInLocation, logFragment, logReportPageId);
                }
                if (result != null) {
                    result.onSuccess(follow);
                }
            } else {
                if (result != null) {
                    result.onFail(follow);
                }
            }
        } else if (result != null) {
            result.onFail(follow);
        }
    }



    /**
     * Needs the context and both responses, otherwise nothing is shown. Exceptions from building
     * or showing the dialog are caught and printed, so a failed dialog does not break the follow
     * flow.
     */
    public static void showCircleDialog(Context activity, FollowSquareProto refreshObj, CircleDetailNewProto obj, FragmentManager manager,
                                        String signInLocation, LogFragment fragment, String logReportPageId) {
        if (activity != null && refreshObj != null && obj != null) {
            try {
                CircleFollowWelcomeDialog onValueChange = new CircleFollowWelcomeDialog(activity, refreshObj.getFollowSquareInfo(), obj,
                        manager, signInLocation, fragment, logReportPageId);
                onValueChange.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static ObservableSource followSquareAndRefresh(String squareId, FollowSquareProto proto) {
        // Only a successful follow continues to the sign-in. Any other result throws,
        // which fails the whole chain.
        if (proto != null && proto.getResult().isSuccess()) {
            // Both follow events are posted before the sign-in request starts, so listeners update
            // even if signing in then fails.
            EventBusHelper.post(new SquareFollowEvent(new SquareFollowInfo(SquareFollowInfo.STATE_FOLLOW), squareId));
            EventBusHelper.post(new FollowSquareEvent(squareId, true));
            return RepoHelper.getDiscoveryRepo().circleSignIn(squareId);
        }
        throw new IllegalStateException("关注圈子失败");
    }



    /**
     * Builds the plain config with false as the third argument, the same value buildAiSignInConfig
     * uses when it attaches no divination data.
     */
    private static SignInDialogConfig createSignInDialogConfig(SquareSignInfo signInfo, boolean remind) {
        return new SignInDialogConfig(signInfo, remind, false);
    }

    /**
     * Signs in directly when the follow entrance is hidden or the user already follows; otherwise
     * follows first with location "sign". followed comes from toBoolean, so it is not null when
     * unboxed here.
     */
    private static ObservableSource fetchSignInOrFollow(String squareId, Boolean followed) {
        if (isFollowEntranceHidden(AppContextHolder.getContext(), squareId) || followed) {
            return RepoHelper.getDiscoveryRepo().circleSignIn(squareId);
        } else {
            return fetchSignInInfoObservable(squareId, "sign");
        }
    }

    /**
     * Emits TRUE when main page game download is enabled and errors otherwise, so subscribers
     * treat the error path as disabled.
     */
    public static Observable getGameDownloadStateObservable() {
        return RxObservables.defer(() -> {
            if (!isMainPageGameDownloadEnabled(ContextProvider.getGlobalContext())) {
                throw new IllegalStateException("游戏下载状态已禁用");
            }
            return Boolean.TRUE;
        });
    }



    /**
     * Without both calendar permissions the remind switch is reset. With them, expired reminder
     * events are removed and reminders are topped up, each started as its own subscription.
     */
    public static void syncSignInRemind(Context context) {
        if (!PermissionChecker.hasPermissions(context, new String[]{"android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR"})) {
            scheduleResetRemindSwitch();
        } else {
            tryRemoveExpiredEvent(TimeUtil.currentTimeMillis());
            scheduleSignInRemind();
        }
    }

    /**
     * Results and errors are only logged on the main thread; syncSignInRemind does not keep the
     * returned Disposable.
     */
    private static Disposable scheduleResetRemindSwitch() {
        return RxObservables.defer(GameCircleHelper::resetRemindSwitch)
                .observeOn(RxSchedulers.mainThread()).subscribe(
                        result -> logResetRemindResult(result),
                        throwable -> logException(throwable)
                );
    }

    private static Disposable scheduleSignInRemind() {
        return RxObservables.defer(GameCircleHelper::scheduleDailySignInRemind)
                .observeOn(RxSchedulers.mainThread()).subscribe(
                        result -> logRemindEventAdded(result),
                        throwable -> logException(throwable)
                );
    }

    /**
     * Public so callers can clear events relative to now by themselves; the result and the date of
     * now are logged.
     */
    public static Disposable tryRemoveExpiredEvent(long now) {
        return RxObservables.defer(() -> trySignInRemind(now))
                .observeOn(RxSchedulers.mainThread()).subscribe(
                        result -> logRemoveExpiredEvent(now, result),
                        throwable -> logException(throwable)
                );
    }

    /**
     * Runs when calendar permission is missing. A logged-in user with the switch at yes gets both
     * remind settings set to no and true back; with the switch off it logs false and returns
     * false. A missing repository or no login throws, and the subscriber logs it.
     */
    private static Boolean resetRemindSwitch() {
        HomeRepo homeRepo = RepoHelper.getHomeRepo();
        if (homeRepo != null && RepoHelper.isLogined()) {
            String syncSwitch = homeRepo.querySettingBlock("sign_in_remind_switch");
            if (TextUtils.equals(syncSwitch, "yes")) {
                homeRepo.updateSetting("sign_in_remind_switch", "no");
                homeRepo.updateSetting("sign_in_btn_not_remind", "no");
                return true;
            }
        } else {
            throw new IllegalStateException("获取账户数据异常");
        }
        CircleLog.logRemindSwitch(false);
        return false;
    }

    /**
     * Tops up calendar reminders only when logged in with the switch at yes. deltaDays counts
     * whole days from today's start to the stored last reminder day. Behind today, it restarts
     * from today and adds seven days; up to three days ahead, it extends to six days past that
     * day; four or more days ahead it throws to skip.
     */
    private static Boolean scheduleDailySignInRemind() {
        HomeRepo homeRepo = RepoHelper.getHomeRepo();
        if (homeRepo != null && RepoHelper.isLogined()) {
            String syncSwitch = homeRepo.querySettingBlock("sign_in_remind_switch");
            if (TextUtils.equals(syncSwitch, "yes")) {
                long lastDay = StringParser.parseLong(homeRepo.querySettingBlock("sign_in_remind_last_day"));
                // Long division truncates toward zero. Example: with today start T and lastDay T−2
                // days, deltaDays is −2, lastDay becomes T, T+7 days is stored and 7 events are
                // inserted from T. With lastDay T−12 hours it truncates to 0 and takes the second
                // branch.
                int deltaDays = (int) ((lastDay - TimeUtil.getTodayStartMillis()) / ONE_DAY_TIME_IN_MIL);
                String curUser = RepoHelper.getUid();
                if (deltaDays < 0) {
                    //补充之前遗漏的日程
                    lastDay -= deltaDays * ONE_DAY_TIME_IN_MIL;
                    homeRepo.updateSetting("sign_in_remind_last_day", String.valueOf(lastDay + 7 * ONE_DAY_TIME_IN_MIL));
                    return SignInReminderUtils.bulkInsertSignInEvent(
                            ContextProvider.getGlobalContext(),
                            curUser, lastDay, 7, //补充七天提醒
                            "《社区》圈子每日签到提醒",
                            "https://app.links.example/ulinks/?action=goToCheckIn"
                    );
                } else if (deltaDays < 4) {
                    // Example: deltaDays 1 gives daysToAdd 5, so events are inserted from lastDay
                    // and lastDay plus 5 days is stored.
                    final int REPEATING_QUEUE_LENGTH = 6;
                    int daysToAdd = REPEATING_QUEUE_LENGTH - deltaDays; //将提醒延长到一周
                    String time = String.valueOf(lastDay + daysToAdd * ONE_DAY_TIME_IN_MIL);
                    homeRepo.updateSetting("sign_in_remind_last_day", time);
                    return SignInReminderUtils.bulkInsertSignInEvent(
                            ContextProvider.getGlobalContext(),
                            curUser, lastDay, daysToAdd,
                            "《社区》圈子每日签到提醒",
                            "https://app.links.example/ulinks/?action=goToCheckIn"
                    );
                } else {
                    throw new IllegalStateException("剩余日历提醒 > 4, 不用添加提醒");
                }
            } else {
                throw new IllegalStateException("未开启圈子提醒功能，跳过");
            }
        } else {
            throw new IllegalStateException("获取账户数据异常");
        }
    }

    /**
     * With the switch on, it logs that and removes events relative to now through
     * SignInReminderUtils. A switch that is off throws the skip message, and a missing repository
     * or login throws the account error; both end in logException.
     */
    private static Boolean trySignInRemind(long now) {
        HomeRepo homeRepo = RepoHelper.getHomeRepo();
        if (homeRepo != null && RepoHelper.isLogined()) {
            String syncSwitch = homeRepo.querySettingBlock("sign_in_remind_switch");
            if (TextUtils.equals(syncSwitch, "yes")) {
                CircleLog.logRemindSwitch(true);
                return SignInReminderUtils.deleteSignInEvent(ContextProvider.getGlobalContext(), now);
            }
        } else {
            throw new IllegalStateException("获取账户数据异常");
        }
        throw new IllegalStateException("未开启圈子提醒功能，跳过");
    }

    private static void loadRecommendUserExposedCount(Integer value) {

        // currentUid is set after the map is read, so the uid check in
        // getRecommendUserExposedCount matches only once this finishes. If the stored JSON is
        // absent, an empty map is used.
        String uid = RepoHelper.getUid();
        UInfoRepo userInfoRepo = RepoHelper.getUInfoRepo();
        if (userInfoRepo != null) {
            String json = userInfoRepo.getSettingSync("new_user_recommend_exposed_count");
            Map<String, Long> map = new Gson().fromJson(json, new TypeToken<Map<String, Long>>() {
            }.getType());
            recommendUserExposedCount = map != null ? map : new HashMap<>();
            currentUid = uid;
        }
    }

    private static Boolean toBoolean(boolean followed) {
        return followed;
    }

    /**
     * The map holds millisecond values, and this returns the distance between the stored value and
     * now, or 0 when that exceeds one hour or the square has no entry. Example: stored now+3 gives
     * 3; stored two hours ago gives 0. When the map is missing or belongs to another uid, any
     * running load is disposed, a new one starts on the io scheduler, and 0 is returned at once.
     */
    public static int getRecommendUserExposedCount(String squareId) {
        long result = 0;
        if (TextUtils.equals(RepoHelper.getUid(), currentUid) && recommendUserExposedCount != null) {

            Long time = recommendUserExposedCount.get(squareId);
            if (time == null) {
                return 0;
            }

            long currentTime = TimeUtil.currentTimeMillis();
            result = Math.abs(time - currentTime);
            if (result > 60 * 60 * 1000) {
                result = 0;
            }
        } else {
            if (disposable1 != null && !disposable1.isDisposed()) {
                disposable1.dispose();
            }

            disposable1 = Observable.just(0).observeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(
                    value -> loadRecommendUserExposedCount(value),
                    throwable -> onIgnoredError(throwable));
        }

        return (int) result;
    }

    public static void addRecommendUserExposedCount(String squareId) {
        // With no uid or no map loaded for this uid, the exposure is not recorded. The call only
        // starts a load, so an exposure made before loading finishes is dropped.
        if (TextUtils.isEmpty(RepoHelper.getUid()) || recommendUserExposedCount == null
                || !TextUtils.equals(RepoHelper.getUid(), currentUid)) {
            getRecommendUserExposedCount(squareId);
            return;
        }

        if (disposable2 != null && !disposable2.isDisposed()) {
            disposable2.dispose();
        }

        try {
            // The stored value is the current time plus the value just read plus one; with nothing
            // stored this reads 0 and stores now + 1. The whole map is then written back as JSON,
            // and any exception is swallowed.
            int time = getRecommendUserExposedCount(squareId);
            time += 1;
            long currentTime = TimeUtil.currentTimeMillis();
            currentTime += time;
            recommendUserExposedCount.put(squareId, currentTime);
            UInfoRepo userInfoRepo = RepoHelper.getUInfoRepo();
            if (userInfoRepo != null) {
                userInfoRepo.updateSetting("new_user_recommend_exposed_count", JsonUtil.toJson(recommendUserExposedCount));
            }
        } catch (Exception ignore) {
        }

    }

    /**
     * An A/B lookup failure is logged and treated as false, so signInV1 falls back to the plain
     * dialog.
     */
    private static Boolean onAiSignInFailed(Throwable error) {
        Logger.error(TAG, "signInV1: 达尔文实验接口请求失败", error);
        return false;
    }

    private static void logResetRemindResult(Boolean result) {
        Logger.info(TAG, String.format("tryResetRemindSwitch: result  = %s, ", result));
    }

    private static void logRemindEventAdded(Boolean result) {
        Logger.info(TAG, "tryAddRemindEvent: 补充签到提醒成功");
    }

    private static void logRemoveExpiredEvent(long now, Boolean result) {
        Logger.info(TAG, String.format("tryRemoveExpiredEvent: result  = %s, date = %s", result, TimeUtil.getDateString(now)));
    }

    private static void logException(Throwable throwable) {
        Logger.info(TAG, "handleException: " + throwable.getMessage());
    }

    /**
     * Defaults to 0 when no count has been stored.
     */
    public static int getLocalCacheAlertCount(Context context) {
        return GlSharePreferencesUtil.getInt(context, "local_cache_alert_count", 0);
    }

    public static void updateLocalCacheAlertCount(Context context, int count) {
        GlSharePreferencesUtil.putInt(context, "local_cache_alert_count", count);
    }

    /**
     * True when no click time was saved or reading it failed, since both leave 0; otherwise true
     * only when more than 7 days (604,800,000 ms, which fits in int) have passed since the value
     * TimeUtil.getDateBegin gives for the last click.
     */
    public static boolean showSignAnim() {
        long lastSignInTime = 0;
        try {
            lastSignInTime = GlSharePreferencesUtil.getLong(ContextProvider.getGlobalContext(),
                    "sign_in_btn_click_time", 0L);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (lastSignInTime == 0)
            return true;
        long now = TimeUtil.currentTimeMillis();
        long lastSignInDate = TimeUtil.getDateBegin(lastSignInTime);
        return now - lastSignInDate > 7 * 24 * 60 * 60 * 1000;
    }

    /**
     * Clears the game center repository cache before a sign-in dialog; any exception, including
     * one from a missing repository, is printed and ignored.
     */
    private static void refreshGameCenter() {
        try {
            RepoHelper.getGameCenterRepo().clearCache();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Picks the message by connectivity: a retry-later system error when online, the no-network
     * message when offline.
     */
    private static void showNetworkError() {
        Context context = ContextProvider.getGlobalContext();
        if (NetworkUtil.isNetworkConnected(context)) {
            ToastUtil.showToast(context, R.string.service_auth_result_system_error__please_try_again_later);
        } else {
            ToastUtil.showToast(context, R.string.network_is_not_available);
        }
    }

    /**
     * Runs config 69 through getCachedConfig's reload check and stores the result.
     */
    public static void refreshCache(Context context) {
        cache = getCachedConfig(context);
    }

    private static SignInDialogConfig createDefaultSignInDialogConfig(SquareSignInfo info, boolean shouldRemind) {
        return new SignInDialogConfig(info, shouldRemind, false);
    }

    /**
     * Runs on an io thread in the plain sign-in chain. shouldRemind is true only when the remind
     * switch is not yes and sign_in_btn_not_remind is not yes. The role is the first one queried
     * for the uid and the square's app key; with no app info the key is empty and cannot equal
     * g18.
     */
    private static ObservableSource signInV1(String squareId, SquareSignInfo info) {
        // 1. 判断是否开了圈子提醒
        HomeRepo homeRepo = RepoHelper.getHomeRepo();
        if (homeRepo == null) {
            throw new IllegalStateException("获取账户数据异常");
        }

        final String OPEN = "yes";

        String syncSwitch = homeRepo.querySettingBlock("sign_in_remind_switch");
        String notRemind = homeRepo.querySettingBlock("sign_in_btn_not_remind");

        boolean remindSwitchOpen = TextUtils.equals(syncSwitch, OPEN);
        boolean remindNotExpired = !TextUtils.equals(notRemind, OPEN);
        boolean shouldRemind = !remindSwitchOpen && remindNotExpired;

        // 2. 拿到游戏信息
        AppInfoEntity appInfoEntity = Sdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareId(squareId);
        String appKey = appInfoEntity != null ? appInfoEntity.getAppKey() : "";
        Logger.debug(TAG, "signInV1: 步骤1 - 获取游戏信息, squareId=" + squareId + ", appKey=" + appKey);

        // 3. 查询角色信息
        String uid = RepoHelper.getUid();
        UInfoRepo uInfoRepo = RepoHelper.getUInfoRepo();
        List<RoleEntity> roleList = uInfoRepo != null ? RepoHelper.getUInfoRepo().queryRolesSync(uid, appKey) : null;
        RoleEntity role = (roleList != null && !roleList.isEmpty()) ? roleList.get(0) : null;
        Logger.debug(TAG, "signInV1: 步骤2 - 查询角色信息, uid=" + uid + ", roleList大小=" + (roleList != null ? roleList.size() : 0) + ", 是否有角色=" + (role != null));

        // 4. 判断是否梦手应用且有角色
        boolean isMengshou = "g18".equals(appKey);
        boolean hasRole = role != null;
        Logger.debug(TAG, "signInV1: 步骤3 - 条件判断, isMengShou=" + isMengshou + ", hasRole=" + hasRole);

        // The extra request path applies only to app key g18 with a role, and it also needs the AI
        // assistant gate open and a true A/B result; every other case gets the plain dialog.
        if (isMengshou && hasRole) {
            // 5. AI助手业务开关控制：关闭时跳过调用大模型实验和占卜接口
            if (!AiAssistantBusinessGate.INSTANCE.isEnabled()) {
                Logger.debug(TAG, "signInV1: AI助手业务关闭，跳过达尔文和占卜接口");
                return RxObservables.defer(() -> createDefaultSignInDialogConfig(info, shouldRemind));
            }
            // 5. 请求达尔文实验接口
            Logger.debug(TAG, "signInV1: 步骤5 - 开始请求达尔文实验接口");
            // buildAiSignInConfig blocks on a network call, so the map step is moved to the io
            // scheduler first.
            return Sdks.serviceConfigSdk
                    .abtestV2().isSignInAiEntranceEnabled(true)
                    .onErrorReturn(throwable -> onAiSignInFailed(throwable))
                    .observeOn(io.reactivex.schedulers.Schedulers.io())
                    // 6. 根据 达尔文实验结果 组装签到应用数据
                    .map(useAiDialog -> buildAiSignInConfig(
                            role, info, appKey, squareId, shouldRemind, useAiDialog));
        } else {
            // 7. 普通签到弹窗
            Logger.debug(TAG, "signInV1: 步骤4 - 非梦手或无角色，跳过达尔文和占卜接口");
            return RxObservables.defer(() -> createSignInDialogConfig(info, shouldRemind));
        }
    }

    /**
     * With useAiDialog true, the role's id and server and the sign-in amount go to the divination
     * request, which is awaited with blockingFirst; on success the data is attached with true as
     * the third argument. A failure or a false result gives the plain config.
     */
    private static SignInDialogConfig buildAiSignInConfig(RoleEntity role, SquareSignInfo info,
            String appKey, String squareId, boolean shouldRemind, Boolean useAiDialog) {
        Logger.debug(TAG, "signInV1: 步骤6 - 达尔文实验结果, useAiDialog=" + useAiDialog);
        if (useAiDialog) {
            // 命中达尔文实验,调用占卜接口
            String roleId = role.getRoleId();
            String server = role.getServer();
            // Example: amount 5 sends 5, while amount 0 or below sends null.
            Long exp = info.getAmount() > 0 ? Long.valueOf(info.getAmount()) : null;
            Logger.debug(TAG, "signInV1: 步骤7 - 开始请求占卜接口, roleId=" + roleId + ", server=" + server);

            try {
                DivinationDataJModel divinationData = RepoHelper.getDiscoveryRepo()
                        .fetchPostsPage(appKey, roleId, server, squareId, exp).blockingFirst();

                Logger.debug(TAG, "signInV1: 步骤8 - 占卜接口请求成功");
                return new SignInDialogConfig(info, shouldRemind, true, divinationData);
            } catch (Exception e) {
                Logger.error(TAG, "signInV1: 步骤8 - 占卜接口请求失败", e);

                // 占卜接口失败，回退到普通签到弹窗
                return new SignInDialogConfig(info, shouldRemind, false);
            }
        } else {
            // 未命中达尔文实验,直接使用普通签到弹窗
            Logger.debug(TAG, "signInV1: 步骤7 - 未命中达尔文实验，跳过占卜接口");
            return new SignInDialogConfig(info, shouldRemind, false);
        }
    }

    private static void showSignInDialogInternal(Fragment context, String squareId,
            boolean followed, String signInLocation, String logFragmentUseName,
            SignInDialogConfig config) {
        showSignInDialogWithConfig(context, squareId, followed,
                signInLocation, logFragmentUseName, config);
    }

    /**
     * The game center cache is cleared and the sign info posted in a LaunchResultHolder event
     * before the fragment checks, so listeners see the result even when no dialog can be queued.
     * The dialog is queued only for an attached fragment that has not saved its state, avoiding
     * fragment work after onSaveInstanceState.
     */
    private static void showSignInDialogWithConfig(Fragment context, String squareId,
            boolean followed, String signInLocation, String logFragmentUseName,
            SignInDialogConfig config) {
        refreshGameCenter();
        EventBusHelper.post(new LaunchResultHolder(squareId, config.getSignInfo()));

        if (context != null && !context.isStateSaved() && context.getActivity() != null) {
            QueueParams params = new QueueParams(context.getActivity());
            params.put("signInfo", config.getSignInfo());
            params.put("remind", config.getVisible());
            params.put("followed", followed);
            params.put("squareId", squareId);
            params.put("location", signInLocation);
            params.put("pageId", logFragmentUseName);
            params.put("config", config);
            GlDialogQueueHelper.INSTANCE.offerSignDialog(context, params);
        }
    }

    /**
     * Code 40951 marks a repeat sign-in for the day and gets its own toast; other sign-in errors
     * show the network message, and any other throwable is logged first.
     */
    private static void handleSignInError(Throwable throwable) {
        if (throwable instanceof DiscoveryRepo.CircleSignException) {
            if (((DiscoveryRepo.CircleSignException) throwable).code == 40951) {
                ToastUtil.showToast(ContextProvider.getGlobalContext(), "禁止当天重复签到");
            } else {
                showNetworkError();
            }
        } else {
            logException(throwable);
            showNetworkError();
        }
    }

    private static void onSignInNetworkError(Throwable throwable) {
        showRetryToast();
    }

    /**
     * Stops early without an act repository or fragment, or when sign-in is hidden for the square.
     * Otherwise, on io threads, it signs in (following first when needed), builds the dialog
     * config in signInV1, and queues the dialog on the main thread; errors go to
     * handleSignInError.
     */
    private static void showSignInDialogNormal(Fragment context, String squareId,
            boolean followed, String signInLocation, String logFragmentUseName) {
        if (RepoHelper.getActRepo() == null || context == null) {
            return;
        }

        if (isCircleSignAndLevelHidden(AppContextHolder.getContext(), squareId)) {
            return;
        }

        RxObservables.defer(() -> toBoolean(followed))
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(follow -> fetchSignInOrFollow(squareId, follow))
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(signInfo -> signInV1(squareId, (SquareSignInfo) signInfo))
                .observeOn(RxSchedulers.mainThread())
                .subscribe(
                        config -> showSignInDialogInternal(context, squareId, followed,
                                signInLocation, logFragmentUseName, (SignInDialogConfig) config),
                        throwable -> handleSignInError((Throwable) throwable)
                );
    }

    public static void signIn(Fragment context, String squareId, boolean followed,
            String signInLocation, String logFragmentUseName) {
        // The square's incentive-task switch; without a fetched value, the locally saved one.
        if (Boolean.TRUE.equals(IncentiveTaskSwitchHelper.INSTANCE.getIsNewTask(squareId))) {
            showIncentiveSignIn(context, squareId, followed, signInLocation, logFragmentUseName);
        } else {
            showSignInDialogNormal(context, squareId, followed, signInLocation, logFragmentUseName);
        }
    }

    /**
     * Takes the first incentive task emitted for the square and branches on whether it has a
     * sign-in step; any error shows the retry toast. The same early returns as the plain flow
     * apply.
     */
    public static void showIncentiveSignIn(Fragment context, String squareId, boolean followed,
            String signInLocation, String logFragmentUseName) {
        if (RepoHelper.getActRepo() == null || context == null) {
            return;
        }

        if (isCircleSignAndLevelHidden(AppContextHolder.getContext(), squareId)) {
            return;
        }

        IncentiveTaskSignInRepo.INSTANCE.observeIncentiveTask(squareId)
                .firstElement()
                .subscribe(incentiveTask -> showSignInBranch(context, squareId, followed,
                        signInLocation, logFragmentUseName, incentiveTask),
                        throwable -> onSignInRequestError(throwable));
    }

    /**
     * A null task or one without a sign-in step falls back to the plain flow.
     */
    private static void showSignInBranch(Fragment context, String squareId, boolean followed,
            String signInLocation, String logFragmentUseName, IncentiveTask task) {
        if (task != null && task.hasSignInStep()) {
            signInIncentive(context, squareId, followed, logFragmentUseName, task);
        } else {
            showSignInDialogNormal(context, squareId, followed, signInLocation, logFragmentUseName);
        }
    }

    private static void onSignInRequestError(Throwable error) {
        showRetryToast();
    }

    public static void signInIncentive(Fragment context, String squareId, boolean followed,
            String pageId, IncentiveTask task) {
        // The app key is taken from the game's app info. As in signInV1, it is empty without
        // app info.
        AppInfoEntity appInfoEntity = Sdks.serviceConfigSdk.appInfoManager()
                .getAppInfoBySquareId(squareId);
        String appKey = appInfoEntity != null ? appInfoEntity.getAppKey() : "";

        // Sign-in errors cannot fail the zip: they become the locally saved info for code 40951,
        // or NO_SIGN_INFO otherwise. Only the grant side can fail it, which shows the retry toast.
        Observable signInInfoObservable =
                (isFollowEntranceHidden(AppContextHolder.getContext(), squareId) || followed)
                ? RepoHelper.getDiscoveryRepo().circleSignIn(squareId).cast(Object.class)
                        .onErrorReturn(throwable -> orNoSignInfo(getSignInInfoFallback(squareId, throwable)))
                : fetchSignInInfoObservable(squareId, "sign")
                        .onErrorReturn(throwable -> orNoSignInfo(getSignInInfoFromError(squareId, (Throwable) throwable)));

        // The grant request is made inside defer, so it runs only when zip subscribes, alongside
        // the sign-in stream.
        Observable grantTaskObservable = RxObservables.defer(
                () -> buildSignInRequest(task, squareId, appKey)
        ).observeOn(RxSchedulers.mainThread());

        // NO_SIGN_INFO becomes null inside the Pair; the Pair itself is a non-null item, so RxJava
        // accepts it.
        Observable.zip(signInInfoObservable, grantTaskObservable,
                (signInfo, grantResult) -> new Pair<>(signInfo == NO_SIGN_INFO ? null : signInfo, grantResult))
                .observeOn(RxSchedulers.mainThread())
                .subscribe(
                        result -> handleSignInResult(squareId, task, context, pageId, (Pair) result),
                        throwable -> onSignInNetworkError((Throwable) throwable)
                );
    }

    private static SquareSignInfo getSignInInfoFallback(String squareId, Throwable throwable) {
        return getSignInInfoOnError(squareId, throwable);
    }

    private static Object orNoSignInfo(SquareSignInfo info) {
        return info != null ? info : NO_SIGN_INFO;
    }

    /**
     * A task without step info sends step count 0. The grant response is returned synchronously
     * inside the deferred block.
     */
    private static DoAndGrantTaskRequest buildSignInRequest(IncentiveTask task, String squareId, String appKey) {
        int stepCount = task.getStepInfo() != null ? task.getStepInfo().getStepCount() : 0;
        return RepoHelper.getActRepo().grantTask(
                squareId, appKey, task.getId(),
                IncentiveTask.Type.CONTINUE_SIGN_IN.name(), null, stepCount, null, null
        );
    }

    /**
     * The sign info, possibly null, is saved first. A dialog is shown only when the grant reports
     * code 803 or success with today finished, and the sign info exists and canSignIn(); every
     * other combination shows the retry toast. The step update runs before the dialog, so the same
     * task object the dialog receives already shows the granted step.
     */
    private static void handleSignInResult(String squareId, IncentiveTask task, Fragment context,
            String pageId, Pair<SquareSignInfo, DoAndGrantTaskRequest> result) {
        SquareSignInfo signInfo = result.first;
        DoAndGrantTaskRequest grantTaskResult = result.second;

        boolean hasSignIn = signInfo != null && signInfo.canSignIn();
        IncentiveTaskSignInRepo.INSTANCE.updateSquareSignInfo(squareId, signInfo);

        int code = grantTaskResult.getResult().getCode();
        boolean alreadySignIn = code == 803;
        boolean todayFinished = grantTaskResult.getResult().isSuccess() && grantTaskResult.getTodayFinish();

        updateIncentiveStep(squareId, task, todayFinished, grantTaskResult);

        if (alreadySignIn || todayFinished) {
            if (hasSignIn) {
                showIncentiveSignInDialog(context, squareId, pageId,
                        signInfo, task,
                        IncentiveTaskSignIn.Companion.fromRequest(grantTaskResult));
            } else {
                showRetryToast();
            }
        } else {
            showRetryToast();
        }
    }

    /**
     * Same pre-steps and fragment checks as showSignInDialogWithConfig, with the incentive task
     * and grant info added to the queue params; hitIncentiveDialog is always true here, while
     * hitIncentiveTask rereads the square's switch.
     */
    private static void showIncentiveSignInDialog(Fragment context, String squareId, String pageId,
            SquareSignInfo signInfo, IncentiveTask task, IncentiveTaskSignIn grantInfo) {
        refreshGameCenter();
        EventBusHelper.post(new LaunchResultHolder(squareId, signInfo));

        if (context != null && !context.isStateSaved() && context.getActivity() != null) {
            QueueParams params = new QueueParams(context.getActivity());
            params.put("signInfo", signInfo);
            params.put("squareId", squareId);
            params.put("pageId", pageId);
            params.put("incentiveTask", task);
            params.put("incentiveTaskSignIn", grantInfo);
            params.put("hitIncentiveTask",
                    Boolean.TRUE.equals(IncentiveTaskSwitchHelper.INSTANCE.getIsNewTask(squareId)));
            params.put("hitIncentiveDialog", Boolean.TRUE);
            GlDialogQueueHelper.INSTANCE.offerSignDialog(context, params);
        }
    }

    /**
     * Runs only when today is finished and the task has steps. The first step whose number equals
     * the grant progress is marked GRANTED, the current step is set to that progress, and the task
     * is marked finished and saved. Example: progress 3 marks step 3 and sets current step 3; with
     * no step 3, only the current step and the finished flag change.
     */
    private static void updateIncentiveStep(String squareId, IncentiveTask task,
            boolean todayFinished,
            DoAndGrantTaskRequest grantTaskResult) {
        if (todayFinished && task.getStepInfo() != null && task.getStepInfo().getSteps() != null) {
            int currentStep = grantTaskResult.getProgress();

            for (StepStatus stepStatus : task.getStepInfo().getSteps()) {
                if (stepStatus.getStep() == currentStep) {
                    stepStatus.setStatus(StepStatus.Status.GRANTED.name());
                    break;
                }
            }

            task.getStepInfo().setCurrentStep(currentStep);
            task.getStepInfo().setFinished(true);
            IncentiveTaskSignInRepo.INSTANCE.updateIncentiveTask(squareId, task);
        }
    }

    /**
     * Shared by every incentive sign-in failure path; it uses the global context, so it works
     * without an activity.
     */
    public static void showRetryToast() {
        Context context = ContextProvider.getGlobalContext();
        ToastUtil.showToast(context, R.string.network_error__please_try_again_later);
    }

}

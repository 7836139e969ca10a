/*
 * Serves user, role, blacklist, mute, sticker, VIP and guild-apply data to the rest of the app. It
 * builds on UserRepoImp: each method reads local tables through the database DAOs, sends a request
 * object through protoExecutor, or does both. Results come back as LiveData, RxJava streams or
 * plain values. Many LiveData methods share one relay pattern: run a proto, observe its LiveData
 * forever, detach on the first emission, and repost the outcome (often as an ApiResult) into a
 * fresh MutableLiveData. Role switches share a success sequence: clearCaches resets the
 * current-role flag, role caches are updated, myUserInfoTracker is notified, RoleBindingEvent is
 * posted and PageLifeManager hears of the change. Memory state kept across calls includes the
 * login topic list, new-user flags, push token, access config, gmUserInfo and bdListCache; the
 * nested UserInfoBatch gathers user rows for a single insertFull write.
 */
package com.netease.gl.serviceuser.repo;
import android.util.Log;
import android.util.Pair;

import io.reactivex.functions.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import com.netease.gl.glbase.util.ChainHelper;
import com.netease.gl.glbase.util.EventBusHelper;
import com.netease.gl.glbase.util.ListUtil;
import com.netease.gl.glbase.util.log.Logger;
import com.netease.gl.service.base.pagelife.PageLifeManager;
import com.netease.gl.service.base.repo.UserRepo;
import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.service.sdk.base.model.Single;
import com.netease.gl.serviceaccount.db.entity.AuthEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceim.net.DmFriendTagProto;
import com.netease.gl.servicenet.proto.ProtoExecutor;
import com.netease.gl.servicenet.proto.exception.CommonProtoException;
import com.netease.gl.servicenet.proto.result.NetResult;
import com.netease.gl.serviceuser.cache.CurrentRoleCache;
import com.netease.gl.serviceuser.cache.LoginRoleCache;
import com.netease.gl.serviceuser.db.entity.AccessConfigEntity;
import com.netease.gl.serviceuser.db.entity.AdminSyncFeedEntity;
import com.netease.gl.serviceuser.db.entity.DoNotDisturbEntity;
import com.netease.gl.serviceuser.db.entity.SettingEntity;
import com.netease.gl.serviceuser.db.entity.sns.LocationPoint;
import com.netease.gl.serviceuser.proto.GetLoginRoleListProto;
import com.netease.gl.serviceuser.proto.GrowUpConfigProto;
import com.netease.gl.serviceuser.proto.ImageSendEvent;
import com.netease.gl.serviceuser.proto.MyAchievementStatusProto;
import com.netease.gl.serviceuser.proto.PagedUserListProto;
import com.netease.gl.serviceuser.proto.SendRequest;
import com.netease.gl.serviceuser.proto.SetUserFlagProto;
import com.netease.gl.serviceuser.proto.SyncUserProfilesRequest;
import com.netease.gl.serviceuser.proto.TagListProto;
import com.netease.gl.serviceuser.proto.TeamInfoProto;
import com.netease.gl.serviceuser.proto.UserListProto;
import com.netease.gl.serviceuser.proto.VipMedalListProto;
import com.netease.gl.serviceuser.proto.CheckResultProto;
import com.netease.gl.serviceuser.proto.model.LoginSilenceRoleEntity;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;
import com.netease.gl.serviceuser.proto.model.UserRecordProto;
import com.netease.gl.serviceuser.proto.model.UserSnsInfoFullEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import api.ApiResult;

import event.RoleBindingEvent;
import roleevent.RoleClearedEvent;

import roleproto.AiChatItem;
import roleproto.ListUtils;
import roleproto.LoadUserInfoProto;
import roleproto.PageLogProvider;
import roleproto.SwitchRoleWithEntityProto;
import roleproto.VolumeSettingParser;

import settingevent.OrientationHelper;

import userproto.RoleResultProto;
import userproto.UserTagsProto;
import android.text.TextUtils;
import androidx.lifecycle.Transformations;
import com.netease.gl.glbase.app.AppContextHolder;
import com.netease.gl.glbase.util.CollectionUtils;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.db.UserDatabase;
import com.netease.gl.service.base.helper.ConfigManagerHelper;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.proto.StrategyByOptionsProto;
import com.netease.gl.service.base.proto.UnBindRoleProto;
import com.netease.gl.serviceim.business.functionservice.ProfileEntity;
import com.netease.gl.serviceim.net.FriendBehaviorProto;
import com.netease.gl.serviceim.net.FriendBehaviorWithExpProto;
import com.netease.gl.serviceuser.R;
import com.netease.gl.serviceuser.bean.ArchiveIdUtil;
import com.netease.gl.serviceuser.cache.RoleCache;
import com.netease.gl.serviceuser.cache.UserCache;
import com.netease.gl.serviceuser.cache.UserInfoCache;
import com.netease.gl.serviceuser.proto.AppKeyListProto;
import com.netease.gl.serviceuser.proto.BatchRoleProto;
import com.netease.gl.serviceuser.proto.BatchUserInfoProto;
import com.netease.gl.serviceuser.proto.DeferredEntryQuestion;
import com.netease.gl.serviceuser.proto.DownloadTaskManager;
import com.netease.gl.serviceuser.proto.GetGameServerListProto;
import com.netease.gl.serviceuser.proto.GetRoleListProto;
import com.netease.gl.serviceuser.proto.GetSecrecyItemListByUidListProto;
import com.netease.gl.serviceuser.proto.GetSecrecyListProto;
import com.netease.gl.serviceuser.proto.HomeTabFactory;
import com.netease.gl.serviceuser.proto.PersonalTagListProto;
import com.netease.gl.serviceuser.proto.RecommendListProto;
import com.netease.gl.serviceuser.proto.RoleIdProto;
import com.netease.gl.serviceuser.proto.SearchAnchor;
import com.netease.gl.serviceuser.proto.UserExtraProto;
import com.netease.gl.serviceuser.proto.UserStateProto;
import com.netease.gl.serviceuser.proto.VipStatusProto;
import com.netease.gl.serviceuser.proto.model.MuteEntity;
import com.netease.gl.serviceuser.proto.neteasevip.NeteaseVipListProto;
import com.netease.gl.serviceuser.proto.neteasevip.NeteaseVipProto;
import java.util.Collections;
import java.util.HashSet;
import roleproto.BindRoleProto;
import roleproto.RoleInfoProto;
import roleproto.SwitchRoleProto;
import services.ServiceHub;
import userproto.BriefDataProto;
import userproto.DetailDataProto;
import io.reactivex.ObservableEmitter;
import bot.BotDetail;
import com.netease.gl.servicecc.entity.CCLiveStatuesEntity;
import com.netease.gl.serviceim.business.team.model.BotInfo;
import com.netease.gl.serviceim.entity.GodLikeNimUserInfo;
import com.netease.gl.serviceim.helper.UserIdHelper;
import com.netease.gl.serviceim.net.ImResultProto;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.serviceuser.bean.ProfileUpdateBean;
import com.netease.gl.serviceuser.db.entity.BlacklistEntity;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.ActionResultProto;
import com.netease.gl.serviceuser.proto.BindResultProto;
import com.netease.gl.serviceuser.proto.BlackListGetProto;
import com.netease.gl.serviceuser.proto.ComplaintAddProto;
import com.netease.gl.serviceuser.proto.DetailProto;
import com.netease.gl.serviceuser.proto.ItemResultProto;
import com.netease.gl.serviceuser.proto.ListResultProto;
import com.netease.gl.serviceuser.proto.MuteSwitchProto;
import com.netease.gl.serviceuser.proto.PlainResultProto;
import com.netease.gl.serviceuser.proto.ProfileListProto;
import com.netease.gl.serviceuser.proto.ResponseProto;
import com.netease.gl.serviceuser.proto.RoleBindProto;
import com.netease.gl.serviceuser.proto.StateResultProto;
import com.netease.gl.serviceuser.proto.ValueResultProto;
import event.MutedTargetsEvent;
import gm.GmAccountHelper;
import loginrole.RoleSyncProto;
import service.ServiceCenter;
import simpleproto.BasicResultProto;
import simpleproto.DataResultProto;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.rxjava.RxObservables;
import com.netease.gl.serviceim.business.game.event.GameRoleChangedEvent;
import com.netease.gl.serviceim.net.sticker.AddStickerListProto;
import com.netease.gl.serviceim.net.sticker.AddStickerProto;
import com.netease.gl.serviceuser.proto.GameTabHelper;
import com.netease.gl.serviceuser.proto.GetMedalDetailProto;
import com.netease.gl.serviceuser.proto.GetRegisteredGameListProto;
import com.netease.gl.serviceuser.proto.GetUserConfigProto;
import com.netease.gl.serviceuser.proto.GetUserIdentityProto;
import com.netease.gl.serviceuser.proto.QueryUserPageProto;
import com.netease.gl.serviceuser.proto.UpdateGameRolesProto;
import com.netease.gl.serviceuser.proto.UpdateUserProfileProto;
import com.netease.gl.serviceuser.proto.UserNotifyConfigProto;
import com.netease.gl.serviceuser.proto.UserNotifySettingProto;
import com.netease.gl.serviceuser.proto.VideoPlayState;
import com.netease.gl.serviceuser.proto.neteasevip.GetNeteaseVipInfoProto;
import com.netease.gl.serviceuser.proto.neteasevip.GetNeteaseVipStatusProto;
import com.netease.gl.serviceuser.proto.neteasevip.GetVipListProto;
import com.netease.gl.serviceuser.proto.sticker.EditorStickerItemListProto;
import com.netease.gl.serviceuser.proto.sticker.GetStickerPackProto;
import com.netease.share.sticker.model.StickerItem;
import com.netease.share.sticker.model.StickerManager;
import blacklist.AddBlacklistProto;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import io.reactivex.disposables.Disposable;
import profile.ProfileInfo;
import java.util.Iterator;
import java.util.concurrent.Callable;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.glbase.util.rxjava.RxSchedulers;
import com.netease.gl.service.base.proto.bot.BotListProto;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.game.AppInfoEntity;
import com.netease.gl.serviceim.business.game.gamegroup.model.GuildApplyEntity;
import com.netease.gl.serviceim.net.SessionMessageProto;
import com.netease.gl.serviceim.net.sticker.StickerListProto;
import com.netease.gl.serviceuser.db.entity.NewUnlockMedalEntity;
import com.netease.gl.serviceuser.proto.AccountInfoProto;
import com.netease.gl.serviceuser.proto.AsyncBindRolesProto;
import com.netease.gl.serviceuser.proto.GuildApplyListProto;
import com.netease.gl.serviceuser.proto.SessionInfoProto;
import com.netease.gl.serviceuser.proto.UserConfigProto;
import com.netease.gl.serviceuser.proto.UserCrowdRequest;
import com.netease.gl.serviceuser.proto.UserResultProto;
import com.netease.gl.serviceuser.proto.UserStatusProto;
import com.netease.share.sticker.model.v2.StickerCenter;
import com.netease.share.sticker.model.v2.StickerSet;
import device.DeviceInfoProto;
import io.reactivex.functions.Consumer;
import profile.UserProfileProto;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.DeviceUtils;
import com.netease.gl.serviceim.business.game.event.RoleCountEvent;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.net.sticker.StickerIdsProto;
import com.netease.gl.serviceim.net.sticker.StickerProto;
import com.netease.gl.serviceuser.cache.ChatRoleCache;
import com.netease.gl.serviceuser.cache.UserInfoCacheStore;
import com.netease.gl.serviceuser.proto.AppConfigProto;
import com.netease.gl.serviceuser.proto.BindPushTokenProto;
import com.netease.gl.serviceuser.proto.QueryUsersBriefProto;
import com.netease.gl.serviceuser.proto.SelfUidProto;
import com.netease.gl.serviceuser.proto.SendLogEventProto;
import com.netease.gl.serviceuser.proto.SevenSplitLaunchRequest;
import com.netease.gl.serviceuser.proto.UpdateBindingRoleRequest;
import com.netease.gl.serviceuser.proto.UpdateUserProfileRequest;
import com.netease.gl.serviceuser.proto.UploadSdcLogProto;
import com.netease.gl.serviceuser.proto.UserFlagsProto;
import com.netease.gl.serviceuser.proto.UserSnsInfoProto;
import com.netease.gl.serviceuser.proto.VerifyStatusProto;
import com.netease.gl.serviceuser.proto.neteasevip.VipInfoProto;
import com.netease.share.sticker.model.StickerCache;
import blacklist.RemoveBlacklistProto;
import callback.ChatRoleCallback;
import event.LocationUpdateEvent;
import event.StickerSyncEvent;
import com.plugin.component.SdkManager;
import session.SdkSessionRequest;
import com.netease.gl.service.sdk.base.model.Paging;
import com.netease.gl.serviceim.business.game.event.RoleListUpdateEvent;
import com.netease.gl.serviceim.net.SendSessionMessageProto;
import com.netease.gl.serviceuser.bean.UserProfile;
import com.netease.gl.serviceuser.cache.RoleCacheStore;
import com.netease.gl.serviceuser.cache.UserCacheStore;
import com.netease.gl.serviceuser.proto.GetRoleListByAccountsProto;
import com.netease.gl.serviceuser.proto.PagedRolesProto;
import com.netease.gl.serviceuser.proto.gamemap.GetHighLightOfRoleProto;
import com.netease.gl.serviceuser.proto.UpdateUserInfoProto;
import com.netease.gl.serviceuser.proto.UnregisterNgPushProto;
import com.netease.gl.serviceuser.proto.RoleSummaryProto;
import com.netease.gl.serviceuser.proto.CheckUserStateProto;
import com.netease.gl.serviceuser.proto.RoleDetailProto;
import com.netease.gl.serviceuser.proto.RoleIdItem;
import com.netease.gl.serviceuser.proto.SetCurrentRoleProto;
import com.netease.gl.serviceuser.proto.SyncAccountInfoProto;
import com.netease.gl.serviceuser.proto.UserDetailProto;
import com.netease.gl.serviceuser.proto.UserTitleProto;
import com.netease.gl.serviceuser.proto.model.RecordEntity;
import com.netease.gl.serviceuser.proto.model.SecrecyItem;
import java.util.Collection;
import push.NgPushManager;
import com.netease.gl.service.base.proto.bot.BotInfoListProto;
import com.netease.gl.serviceim.business.game.event.GameFriendEvent;
import com.netease.gl.serviceim.net.sticker.GetEmoticonListProto;
import com.netease.gl.serviceuser.cache.FriendCache;
import com.netease.gl.serviceuser.cache.GameFriendCache;
import com.netease.gl.serviceuser.db.entity.JsSelectPictureIdEntity;
import com.netease.gl.serviceuser.proto.CheckUserProto;
import com.netease.gl.serviceuser.proto.FetchInitInfoProto;
import com.netease.gl.serviceuser.proto.FetchUserSnsInfoProto;
import com.netease.gl.serviceuser.proto.FrameByIdProto;
import com.netease.gl.serviceuser.proto.GetGameFriendProto;
import com.netease.gl.serviceuser.proto.QueryRoleInfoProto;
import com.netease.gl.serviceuser.proto.QueryRoleListProto;
import com.netease.gl.serviceuser.proto.QueryTeamMembersProto;
import com.netease.gl.serviceuser.proto.QueryUserAccountProto;
import com.netease.gl.serviceuser.proto.QueryUserProfileProto;
import com.netease.gl.serviceuser.proto.QueryUserRelationProto;
import com.netease.gl.serviceuser.proto.RoleStatusProto;
import com.netease.gl.serviceuser.proto.SaveUserProfileProto;
import com.netease.gl.serviceuser.proto.SdcLogProto;
import com.netease.gl.serviceuser.proto.UserSettingsProto;
import com.netease.gl.serviceuser.proto.model.RoleStatusRequest;
import com.netease.gl.serviceuser.proto.model.UserSettingModel;
import com.netease.gl.serviceuser.proto.model.UserSyncModel;
import com.netease.gl.serviceuser.proto.neteasevip.VipPrivilegeProto;
import roleevent.RoleSwitchEvent;
import roleproto.CreateTeamRolesProto;
import app.AppContext;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.netease.gl.service.base.db.dao.UserInfoDao;
import com.netease.gl.service.base.helper.CommonCircleConfigHelper;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.serviceim.net.FriendByTagProto;
import com.netease.gl.serviceuser.db.entity.RegisteredRoleEntity;
import com.netease.gl.serviceuser.proto.AccountDetailProto;
import com.netease.gl.serviceuser.proto.AuthStatusProto;
import com.netease.gl.serviceuser.proto.GetUsedNameProto;
import com.netease.gl.serviceuser.proto.LoginRoleSummaryProto;
import com.netease.gl.serviceuser.proto.NormalEmoticonsProto;
import com.netease.gl.serviceuser.proto.NoticesProto;
import com.netease.gl.serviceuser.proto.QueryRolesByListProto;
import com.netease.gl.serviceuser.proto.SearchUserProto;
import com.netease.gl.serviceuser.proto.SettingListProto;
import com.netease.gl.serviceuser.proto.SubmitRolesProto;
import com.netease.gl.serviceuser.proto.UpdateIconRequest;
import com.netease.gl.serviceuser.proto.UserSummaryProto;
import com.netease.gl.serviceuser.proto.VipEmoticonsProto;
import com.netease.gl.serviceuser.proto.model.UserBatchEntity;
import com.netease.gl.serviceuser.proto.model.UserWithRolesModel;
import com.netease.gl.serviceuser.proto.neteasevip.VipDetailProto;
import com.netease.gl.serviceuser.proto.sticker.StickerUpdateProto;
import roles.RoleQueryProto;
import tracking.EventTracker;

public class UInfoRepoImp extends UserRepoImp implements UInfoRepo, UserRepo {
    /**
     * Log tag for the DAO error logs in loadMuteListFromDb and loadMuteSnapshotFromDb;
     * getActiveInfoBatch and bindPushToken write the same text as a literal instead of using this
     * constant.
     */
    private static final String TAG = "UserBasicRepo";
    private static final String MSG_TYPE_SERVICE_ACCOUNT = "SERVICE_ACCOUNT";
    private static final int MAX_COUNT = 100;
    private static final String CC_FOLLOW_LIVE = "CC_FOLLOW_LIVE";
    private static final String CC_LIVE_MUTE = "CC_LIVE_MUTE";
    private static final String BLACKLIST_TAG = "blacklist";

    /**
     * Copied from uinfo.getLastLoginTime() in updateUserInfo, or 0 when the user info has no
     * uinfo; getLastLoginTime2 returns it unchanged.
     */
    private long lastLoginTime;

    /**
     * Set from uinfo.isNew() in updateUserInfo and overwritten directly by setNewUser; isNewUser()
     * reads it back.
     */
    private boolean isNewUser;
    /**
     * Takes the same value as isNewUser inside updateUserInfo, but setNewUser leaves it alone, so
     * after setNewUser the two flags can differ.
     */
    private boolean isNewUserForAvatar = false;
    /**
     * Remembered by bindPushToken before its request runs, so unregisterNgPush can use it whatever
     * the bind result was; null, empty or the text "null" turns unregistering into a no-op.
     */
    private String ngPushToken;
    /**
     * Starts false (the constructor sets it again) and is refreshed from
     * uinfo.isNeedSyncFavEmoji() on every updateUserInfo; isNeedSyncFavEmoji2 exposes it.
     */
    private boolean needSyncFavEmoji = false;

    /**
     * Topic ids of the logged-in user. updateUserInfo empties it through clearLoginTopics and
     * refills it from uinfo, and moveLoginTopicToFront reorders it. getLoginUserTopicList hands
     * out this very list, so callers who edit it change repository state.
     */
    private List<String> loginUserTopicList = new ArrayList<>();

    private List<? extends UserInfoPojoProto> userInfoPojoList = new ArrayList<>();
    /**
     * Memory map from uid to user info, filled by fetchUserInfos(List) with every non-null user in
     * a BatchUserInfoProto answer and read by collectGmUserInfo. No code in this class removes
     * entries, so it grows for the life of the repository.
     */
    private Map<String, UserInfoPojoProto> gmUserInfo = new HashMap<>();

    /**
     * Access settings taken from uinfo in updateUserInfo; a user info without uinfo leaves the
     * previous value in place. While it is null, getGameCenterAccess answers "AUTO".
     */
    private AccessConfigEntity accessConfigEntity;

    /**
     * Lists keyed by text. The current uid maps to the URS list from StrategyByOptionsProto, which
     * getUserBotIds, isInBlacklist and containsAnyOwnRole read. Keys built with "%s_%s_%s" map to
     * role lists from fetchStrategyRoles. Both cache helpers skip null lists, so a missing key
     * means no fetch ran or it returned null. Entries are only overwritten, never evicted.
     */
    private final Map<String, List<String>> bdListCache = new HashMap<>();

    public UInfoRepoImp(UserRepoImp local, UserRepos remote) {
        super(local, remote);
        needSyncFavEmoji = false;
    }

    /**
     * The public static map*, wrap* and *Wrapper methods in this class only forward to a private
     * converter and add no logic. They give code outside the class access to those converters, for
     * example as method references in Rx chains.
     */
    public static ApiResult mapSendRequestResult(SendRequest vo) {
        return convertSendRequestResult(vo);
    }

    public static ApiResult mapFriendTagResult(DmFriendTagProto vo) {
        return convertFriendTagResult(vo);
    }

    public static List mapUserList(UserListProto vo) {
        return toUserList(vo);
    }

    /**
     * Maps the flag response to Boolean.TRUE or Boolean.FALSE from isSuccess() alone; the
     * response's data is ignored.
     */
    private static Boolean toBooleanResult(SetUserFlagProto vo) {
        return vo.getResult().isSuccess() ? Boolean.TRUE : Boolean.FALSE;
    }

    public static ApiResult mapTagListResult(TagListProto vo) {
        return convertResult(vo);
    }

    public static ApiResult mapStatusResult(UserTagsProto vo) {
        return convertStatusResult(vo);
    }

    public static ApiResult mapRoleResult(RoleResultProto vo) {
        return convertRoleResult(vo);
    }

    public static void mapError(MutableLiveData out, Throwable th) {
        postError(out, th);
    }

    public static void mapSingleResult(MutableLiveData out, Single source) {
        postSingleResult(out, source);
    }

    /**
     * Takes the repository as an explicit argument and calls its convertSilenceRole. That sends a
     * RoleSyncProto for the entity, so a static lambda can reach the instance executor this way.
     */
    public static ObservableSource mapSilenceRole(UInfoRepoImp repo, LoginSilenceRoleEntity vo) {
        return repo.convertSilenceRole(vo);
    }

    /**
     * A null response still gives a non-null ApiResult, with a null result and a new empty list.
     * Code mapping the payload therefore never receives a null list, but it must check the result
     * for null.
     */
    private static ApiResult toListResult(SyncUserProfilesRequest vo) {
        return vo == null ? new ApiResult(null, new ArrayList<>())
                : new ApiResult(vo.getResult(), vo.getList());
    }

    /**
     * Error handler that drops the throwable and posts null. Observers must therefore read null as
     * failure, with no way to tell error kinds apart.
     */
    private static void postNullOnError(MutableLiveData out, Throwable th) {
        out.postValue(null);
    }

    /**
     * Posts a SHOW_MINE_ACTIVE_STATUS OrientationHelper toggle only when success is TRUE and
     * targetUid is the current user. success is unboxed, so it must not be null. mine becomes the
     * toggle's value.
     */
    private static void postMineActiveStatus(String targetUid, boolean mine, Boolean success) {
        if (success && OrientationHelper.isCurrentUser(targetUid)) {
            OrientationHelper toggle = new OrientationHelper("SHOW_MINE_ACTIVE_STATUS", mine);
            EventBusHelper.post(toggle);
        }
    }

    /**
     * Never returns null: a null response or a null list both become a new empty ArrayList. A
     * non-null server list is returned as the same instance, not a copy.
     */
    private static List extractList(PagedUserListProto pagedList) {
        if (pagedList == null) {
            return new ArrayList();
        }

        List listFromServer = pagedList.getList();
        if (listFromServer != null) {
            return listFromServer;
        } else {
            return new ArrayList();
        }
    }

    /**
     * Turns a failed check into a CommonProtoException with the server code and message, so an Rx
     * map using it ends in onError. Success always yields Boolean.TRUE.
     */
    private static Boolean checkResult(CheckResultProto checkResultProto) throws CommonProtoException {
        if (!checkResultProto.getResult().isSuccess()) {
            throw new CommonProtoException(checkResultProto.getResult().getCode(), checkResultProto.getResult().getMessage());
        }
        return Boolean.TRUE;
    }

    /**
     * On success the server result is replaced by the shared NetResult.SUCCESS constant; on
     * failure the original result is kept for its code and message. The status is passed along in
     * both cases, even when the request failed.
     */
    private static ApiResult achievementStatusResult(MyAchievementStatusProto vo) {
        if (vo.getResult().isSuccess()) {
            return new ApiResult(NetResult.SUCCESS, vo.getStatus());
        }
        return new ApiResult(vo.getResult(), vo.getStatus());
    }

    /**
     * Same shape as achievementStatusResult: success is normalized to NetResult.SUCCESS, failure
     * keeps the server result, and the medal list is attached either way.
     */
    private static ApiResult vipMedalResult(VipMedalListProto vo) {
        if (vo.getResult().isSuccess()) {
            return new ApiResult(NetResult.SUCCESS, vo.getMedalList());
        }
        return new ApiResult(vo.getResult(), vo.getMedalList());
    }

    /**
     * Queries synchronously on the calling thread; postValue makes publishing from a worker thread
     * legal. Any exception is logged and posted as null, not as an empty list, so observers can
     * tell a failed read from no entries.
     */
    private void loadMuteListFromDb(MutableLiveData<List<DoNotDisturbEntity>> target) {
        try {
            List<DoNotDisturbEntity> entries = database.doNotDisturbDao().queryAll();
            target.postValue(entries);
        } catch (Exception ex) {
            Log.e(TAG, "getMuteListFromDB: ", ex);
            target.postValue(null);
        }
    }

    /**
     * Reads do-not-disturb rows and admin sync feed rows in two separate queries. It posts them as
     * a Pair of (mute rows, feed rows). Any exception in either query posts null for the whole
     * pair. loadUserInfoAsync runs this on the IO executor.
     */
    private void loadMuteSnapshotFromDb(MutableLiveData<Pair<List<DoNotDisturbEntity>, List<AdminSyncFeedEntity>>> target) {
        try {
            List<DoNotDisturbEntity> muteSetting = database.doNotDisturbDao().queryAll();
            List<AdminSyncFeedEntity> adminSyncFeedEntities = database.adminSyncFeedDao().queryAll();
            target.postValue(Pair.create(muteSetting, adminSyncFeedEntities));
        } catch (Exception ex) {
            Logger.error(TAG, "getMuteSnapshotFromDB failed", ex);
            target.postValue(null);
        }
    }

    /**
     * Three outcomes: a failed request posts null; success with mute off posts an empty list and
     * touches no table; success with mute on inserts one MUTE row for cc_live_notify_uid (update
     * time 0) and posts that one-element list.
     */
    private void saveMuteSetting(MutableLiveData<List<DoNotDisturbEntity>> target, ImageSendEvent imageSendEvent) {
        List<DoNotDisturbEntity> muteList = null;
        if (imageSendEvent.getResult().isSuccess()) {
            boolean mute = imageSendEvent.isMute();
            muteList = new ArrayList<>();
            if (mute) {
                DoNotDisturbEntity dndEntity = new DoNotDisturbEntity("cc_live_notify_uid", 0L, "MUTE");
                muteList.add(dndEntity);
                database.doNotDisturbDao().insertAll(muteList);
            }
        }
        target.postValue(muteList);
    }

    /**
     * On success, stores an AdminSyncFeedEntity of (cid, current wall-clock millis, mid) and
     * returns TRUE; a failed response writes nothing and returns FALSE. insertAdminSyncFeedWrapper
     * passes its uid and conversationId as cid and mid.
     */
    private Boolean insertAdminSyncFeed(String cid, String mid, TeamInfoProto response) {
        if (response.getResult().isSuccess()) {
            AdminSyncFeedEntity adminSyncFeedEntity = new AdminSyncFeedEntity(
                    cid, System.currentTimeMillis(), mid
            );
            database.adminSyncFeedDao().insert(adminSyncFeedEntity);
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    /**
     * Inserts one key/value SettingEntity on the calling thread. getSelectedRoleId reads such rows
     * back by key, for example the has_bind_role marker written by onRoleBound.
     */
    private void saveSetting(String settingKey, String settingValue) {
        SettingEntity setting = new SettingEntity(settingKey, settingValue);
        database.settingsDao().insert(setting);
    }

    /**
     * Builds the key as prefix_cid_mid; for example prefix "7", cid "2", mid "a" gives "7_2_a". A
     * null list leaves any older entry under that key in place.
     */
    private void cacheListByKey(String prefix, String cid, String mid, List items) {
        if (items != null) {
            final String settingKey = String.format("%s_%s_%s", prefix, cid, mid);
            bdListCache.put(settingKey, items);
        }
    }

    /**
     * Stores the list under the current uid itself, the key that getUserBotIds and isInBlacklist
     * look up.
     */
    private void cacheUidList(List items) {
        if (items != null) {
            final String settingKey = uid;
            bdListCache.put(settingKey, items);
        }
    }

    /**
     * On success with a known account, stores the fresh roles under the auth uid. Then, whatever
     * the outcome, it clears the refreshing flag for tokenKey and answers from the cache. A failed
     * request therefore still returns the roles cached earlier, paired with the failed result.
     */
    private static ApiResult buildRoleListResult(
            AuthEntity authEntity, String tokenKey, boolean acceptAnySource, GetLoginRoleListProto response) {
        if (response.getResult().isSuccess() && authEntity != null) {
            LoginRoleCache.INSTANCE.putRoles(authEntity.getUid(), response.getRoleList());
        }
        final LoginRoleCache cache = LoginRoleCache.INSTANCE;
        cache.setRefreshing(tokenKey, false);
        final List<RoleEntity> list = cache.getRoles(tokenKey, acceptAnySource, false);
        return new ApiResult<>(response.getResult(), list);
    }

    private static ApiResult roleListResult(GetLoginRoleListProto vo) {
        return new ApiResult(vo.getResult(), vo.getRoleList());
    }

    /**
     * First walks the locally cached records, handing each one to collectUserRecord with the
     * result list and the id set. Then it either fetches in 30-id batches through
     * fetchUserRecordsInto or makes one fetchUserRecords call. In the one-shot path a null or
     * empty fetch adds nothing.
     */
    private List loadUserRecords(Set set, boolean batched) {
        List list = new ArrayList<>();
        ListUtil.forEach(getCachedUserRecords(set), record -> collectUserRecord(list, set, (UserRecordProto) record));
        if (batched) {
            // fetch in batches of 30 ids
            ListUtil.forEach(partition(set, 30), batch -> fetchUserRecordsInto(list, (Set) batch));
        } else {
            List fetched = fetchUserRecords(set);
            if (fetched != null && !fetched.isEmpty()) {
                list.addAll(fetched);
            }
        }
        return list;
    }

    /**
     * Shared state for the current user's info. getRoleEver (isActive) is set once by markRoleEver
     * and never cleared here. updating (isEnabled) means a refresh is in flight. outOfDate
     * (isVisible) tells the next read to go remote first. Each notify and markUpdated posts the
     * tracker itself into expUpdated, waking observers of getLiveData; plain mark* calls change
     * flags silently.
     */
    private final UInfoRepo.UserRepoFacadeOps myUserInfoTracker
            = new UInfoRepo.UserRepoFacadeOps() {
        private boolean getRoleEver;
        private boolean outOfDate;
        private boolean updating;
        private final MutableLiveData<Object> expUpdated = new MutableLiveData<>();

        @Override
        public boolean isActive() {
            return getRoleEver;
        }

        // info and notifyChanged both post the tracker without touching any flag, so observers
        // re-read while isEnabled and isVisible keep their values.
        @Override
        public void info() {
            expUpdated.postValue(this);
        }

        @Override
        public void notifyChanged() {
            expUpdated.postValue(this);
        }

        // Only sets the flag; with no post, observers are not woken. getMyUserInfo then waits for
        // the next emission before reading.
        @Override
        public void markUpdating() {
            updating = true;
        }

        @Override
        public LiveData getLiveData() {
            return ChainHelper.toLiveData(expUpdated);
        }

        // Clears both flags before posting, so an observer woken by this emission already sees
        // isEnabled and isVisible as false.
        @Override
        public void markUpdated() {
            outOfDate = false;
            updating = false;
            expUpdated.postValue(this);
        }

        @Override
        public void markRoleEver() {
            getRoleEver = true;
        }

        // Silent variant: the next getMyUserInfo call sees isVisible true and reads remote first,
        // but current observers are not woken.
        @Override
        public void markOutOfDate() {
            outOfDate = true;
        }

        @Override
        public boolean isEnabled() {
            return updating;
        }

        @Override
        public boolean isVisible() {
            return outOfDate;
        }

        // Unlike markOutOfDate, this also posts, so observers waiting on getLiveData re-query
        // right away and find isVisible true.
        @Override
        public void notifyOutOfDate() {
            outOfDate = true;
            expUpdated.postValue(this);
        }
    };

    /**
     * Adapter that lets the query chains call getUserDetailProto. That method goes through
     * updateLocation with no location, so this loader hits the network.
     */
    private final androidx.arch.core.util.Function<String, LiveData<UserInfoPojoProto>> getUserDetailProtoFunction = new androidx.arch.core.util.Function<String, LiveData<UserInfoPojoProto>>() {
        @Override
        public LiveData<UserInfoPojoProto> apply(String userId) {
            return UInfoRepoImp.this.getUserDetailProto(userId);
        }
    };

    /**
     * Remote loader that keeps the location: both halves of the pair reach
     * getUserDetailWithLocationProto.
     */
    private final androidx.arch.core.util.Function<Pair<String, LocationPoint>, LiveData<UserInfoPojoProto>> getUserDetailWithLocationProtoFunction = new androidx.arch.core.util.Function<Pair<String, LocationPoint>, LiveData<UserInfoPojoProto>>() {
        @Override
        public LiveData<UserInfoPojoProto> apply(Pair<String, LocationPoint> pair) {
            return UInfoRepoImp.this.getUserDetailWithLocationProto(pair.first, pair.second);
        }
    };

    /**
     * Fallback loader for the location chain. Only pair.first reaches queryUserInfo, so the
     * location is dropped.
     */
    private final androidx.arch.core.util.Function<Pair<String, LocationPoint>, LiveData<UserInfoPojoProto>> queryUserInfoWithLocationFunction = new androidx.arch.core.util.Function<Pair<String, LocationPoint>, LiveData<UserInfoPojoProto>>() {
        @Override
        public LiveData<UserInfoPojoProto> apply(Pair<String, LocationPoint> pair) {
            return UInfoRepoImp.this.queryUserInfo(pair.first);
        }
    };

    private final androidx.arch.core.util.Function<String, LiveData<UserInfoPojoProto>> queryUserInfoFunction = new androidx.arch.core.util.Function<String, LiveData<UserInfoPojoProto>>() {
        @Override
        public LiveData<UserInfoPojoProto> apply(String userId) {
            return UInfoRepoImp.this.queryUserInfo(userId);
        }
    };

    /**
     * Local loader: queryUserSnsInfo returns the DAO's LiveData of stored SNS info for the user.
     */
    private final androidx.arch.core.util.Function<String, LiveData<UserSnsInfoFullEntity>> queryUserSnsInfoFunction = new androidx.arch.core.util.Function<String, LiveData<UserSnsInfoFullEntity>>() {
        @Override
        public LiveData<UserSnsInfoFullEntity> apply(String userId) {
            return UInfoRepoImp.this.queryUserSnsInfo(userId);
        }
    };

    private final androidx.arch.core.util.Function<String, LiveData<UserSnsInfoFullEntity>> getUserSnsInfoProtoFunction = new androidx.arch.core.util.Function<String, LiveData<UserSnsInfoFullEntity>>() {
        @Override
        public LiveData<UserSnsInfoFullEntity> apply(String userId) {
            return UInfoRepoImp.this.getUserSnsInfoProto(userId);
        }
    };

    /**
     * ChainHelper.chain pairs two loaders in order. getUserInfo takes this chain (network loader
     * first) when remoteFirst is true and getUserDetailQueryProtoChain (queryUserInfo first)
     * otherwise.
     */
    ChainHelper.QueryChain<String, UserInfoPojoProto> getUserDetailProtoQueryChain = ChainHelper.chain(getUserDetailProtoFunction,
            queryUserInfoFunction);
    ChainHelper.QueryChain<String, UserInfoPojoProto> getUserDetailQueryProtoChain = ChainHelper.chain(queryUserInfoFunction,
            getUserDetailProtoFunction);
    ChainHelper.QueryChain<Pair<String, LocationPoint>, UserInfoPojoProto> getUserDetailWithLocationProtoQueryChain = ChainHelper.chain(getUserDetailWithLocationProtoFunction,
            queryUserInfoWithLocationFunction);
    /**
     * The same ordering idea for SNS info: getUserSnsInfoProto first with the local DAO query
     * after it, while the next chain reverses the order.
     */
    ChainHelper.QueryChain<String, UserSnsInfoFullEntity> getUserSnsInfoProtoQueryChain = ChainHelper.chain(getUserSnsInfoProtoFunction,
            queryUserSnsInfoFunction);
    ChainHelper.QueryChain<String, UserSnsInfoFullEntity> getUserSnsInfoQueryProtoChain = ChainHelper.chain(queryUserSnsInfoFunction,
            getUserSnsInfoProtoFunction);

    /**
     * Sends an AiChatItem with the four strings. The proto callback applies the local effects; the
     * observer relays ApiResult(result, role) to the caller whether or not the request succeeded.
     * Unlike the other switch paths, a success that carries no role posts RoleClearedEvent and
     * leaves every cache alone.
     */
    private LiveData switchRoleByGameInfo(final String s, final String s2, final String s3, final String s4) {
        final MutableLiveData mutableLiveData = new MutableLiveData();
        final ProtoExecutor.ProtoCallback<AiChatItem> callback = new ProtoExecutor.ProtoCallback<AiChatItem>() {
            @Override
            public void onResult(final AiChatItem t) {
                if (t.getResult().isSuccess()) {
                    if (t.getRoleEntity() != null) {
                        // Clears the current-role flag on stored roles first, so the role cached
                        // next is the only one recorded as current; doing this later could wipe
                        // the new role's mark.
                        UInfoRepoImp.this.clearCaches();
                        CurrentRoleCache.getInstance().update(t.getRoleEntity());
                        UInfoRepoImp.this.cacheCurrentRole(t.getRoleEntity());
                        // Wakes tracker observers so screens showing the current user re-read
                        // after the switch.
                        UInfoRepoImp.this.getMyUserInfoTracker().notifyChanged();
                        EventBusHelper.post(new RoleBindingEvent(0, t.getRoleEntity()));
                        UInfoRepoImp.this.onRoleBound(t.getRoleEntity());
                        UInfoRepoImp.this.notifyRoleUpdated(t.getRoleEntity());
                        // getLastRole is read after update(...) has run, so PageLifeManager gets
                        // whatever the cache reports at that point as the previous role.
                        PageLifeManager.INSTANCE.onRoleChanged(t.getRoleEntity(), CurrentRoleCache.getInstance().getLastRole());
                    } else {
                        // no role came back
                        EventBusHelper.post(new RoleClearedEvent());
                    }
                }
            }
        };
        // The callback passed to execute does the side effects; the LiveData it returns carries
        // the same finished proto to the observer below.
        final LiveData e = UInfoRepoImp.this.protoExecutor.execute(new AiChatItem(s, s2, s3, s4), callback);
        // observeForever needs no lifecycle owner. The observer removes itself on the first
        // emission, so the relay fires once and the request LiveData does not keep holding it.
        e.observeForever(new Observer<AiChatItem>() {
            @Override
            public void onChanged(final AiChatItem t) {
                e.removeObserver(this);
                mutableLiveData.postValue(new ApiResult(t.getResult(), t.getRoleEntity()));
            }
        });
        return mutableLiveData;
    }

    /**
     * Switches by a single id through PageLogProvider. Its success sequence matches
     * switchRoleByGameInfo, except that there is no RoleClearedEvent branch, so a success with a
     * null role still runs the cache updates with null. loadUserProfile routes here.
     */
    private LiveData switchRoleById(final String str) {
        final MutableLiveData mutableLiveData = new MutableLiveData();
        final ProtoExecutor.ProtoCallback<PageLogProvider> callback = new ProtoExecutor.ProtoCallback<PageLogProvider>() {
            @Override
            public void onResult(final PageLogProvider t) {
                if (t.getResult().isSuccess()) {
                    UInfoRepoImp.this.clearCaches();
                    CurrentRoleCache.getInstance().update(t.getRoleEntity());
                    UInfoRepoImp.this.cacheCurrentRole(t.getRoleEntity());
                    UInfoRepoImp.this.getMyUserInfoTracker().notifyChanged();
                    EventBusHelper.post(new RoleBindingEvent(0, t.getRoleEntity()));
                    UInfoRepoImp.this.onRoleBound(t.getRoleEntity());
                    UInfoRepoImp.this.notifyRoleUpdated(t.getRoleEntity());
                    PageLifeManager.INSTANCE.onRoleChanged(t.getRoleEntity(), CurrentRoleCache.getInstance().getLastRole());
                }
            }
        };
        final LiveData e = UInfoRepoImp.this.protoExecutor.execute(new PageLogProvider(str), callback);
        e.observeForever(new Observer<PageLogProvider>() {
            @Override
            public void onChanged(final PageLogProvider t) {
                e.removeObserver(this);
                mutableLiveData.postValue(new ApiResult(t.getResult(), t.getRoleEntity()));
            }
        });
        return mutableLiveData;
    }

    /**
     * Three-string variant using the ListUtils request, with the same success sequence and the
     * same relay of (result, role). queryRoleLiveDataByKey routes here.
     */
    private LiveData switchRoleByNames(final String str, final String str2, final String str3) {
        final MutableLiveData mutableLiveData = new MutableLiveData();
        final ProtoExecutor.ProtoCallback<ListUtils> callback = new ProtoExecutor.ProtoCallback<ListUtils>() {
            @Override
            public void onResult(final ListUtils t) {
                if (t.getResult().isSuccess()) {
                    UInfoRepoImp.this.clearCaches();
                    CurrentRoleCache.getInstance().update(t.getRoleEntity());
                    UInfoRepoImp.this.cacheCurrentRole(t.getRoleEntity());
                    UInfoRepoImp.this.getMyUserInfoTracker().notifyChanged();
                    EventBusHelper.post(new RoleBindingEvent(0, t.getRoleEntity()));
                    UInfoRepoImp.this.onRoleBound(t.getRoleEntity());
                    UInfoRepoImp.this.notifyRoleUpdated(t.getRoleEntity());
                    PageLifeManager.INSTANCE.onRoleChanged(t.getRoleEntity(), CurrentRoleCache.getInstance().getLastRole());
                }
            }
        };
        final LiveData e = UInfoRepoImp.this.protoExecutor.execute(new ListUtils(str, str2, str3), callback);
        e.observeForever(new Observer<ListUtils>() {
            @Override
            public void onChanged(final ListUtils t) {
                e.removeObserver(this);
                mutableLiveData.postValue(new ApiResult(t.getResult(), t.getRoleEntity()));
            }
        });
        return mutableLiveData;
    }

    /**
     * Four-string variant using the VolumeSettingParser request; the success path and relay are
     * the same as in the other switch methods. queryRoleByServer routes here.
     */
    private LiveData switchRoleWithExtras(final String s, final String s2, final String s3, final String s4) {
        final MutableLiveData mutableLiveData = new MutableLiveData();
        final ProtoExecutor.ProtoCallback<VolumeSettingParser> callback = new ProtoExecutor.ProtoCallback<VolumeSettingParser>() {
            @Override
            public void onResult(final VolumeSettingParser t) {
                if (t.getResult().isSuccess()) {
                    UInfoRepoImp.this.clearCaches();
                    CurrentRoleCache.getInstance().update(t.getRoleEntity());
                    UInfoRepoImp.this.cacheCurrentRole(t.getRoleEntity());
                    UInfoRepoImp.this.getMyUserInfoTracker().notifyChanged();
                    EventBusHelper.post(new RoleBindingEvent(0, t.getRoleEntity()));
                    UInfoRepoImp.this.onRoleBound(t.getRoleEntity());
                    UInfoRepoImp.this.notifyRoleUpdated(t.getRoleEntity());
                    PageLifeManager.INSTANCE.onRoleChanged(t.getRoleEntity(), CurrentRoleCache.getInstance().getLastRole());
                }
            }
        };
        final LiveData e = UInfoRepoImp.this.protoExecutor.execute(new VolumeSettingParser(s, s2, s3, s4), callback);
        e.observeForever(new Observer<VolumeSettingParser>() {
            @Override
            public void onChanged(final VolumeSettingParser t) {
                e.removeObserver(this);
                mutableLiveData.postValue(new ApiResult(t.getResult(), t.getRoleEntity()));
            }
        });
        return mutableLiveData;
    }

    /**
     * Switch with a full RoleEntity plus an id string. The caches use the server's role, while
     * RoleBindingEvent carries the entity the caller passed in, so listeners see the requested
     * role even if the server returned a changed copy.
     */
    private LiveData switchRoleWithEntity(final RoleEntity roleEntity, final String s) {
        final MutableLiveData mutableLiveData = new MutableLiveData();
        final ProtoExecutor.ProtoCallback<SwitchRoleWithEntityProto> callback = new ProtoExecutor.ProtoCallback<SwitchRoleWithEntityProto>() {
            @Override
            public void onResult(final SwitchRoleWithEntityProto t) {
                if (t.getResult().isSuccess()) {
                    UInfoRepoImp.this.clearCaches();
                    CurrentRoleCache.getInstance().update(t.getRoleEntity());
                    UInfoRepoImp.this.cacheCurrentRole(t.getRoleEntity());
                    UInfoRepoImp.this.getMyUserInfoTracker().notifyChanged();
                    EventBusHelper.post(new RoleBindingEvent(0, roleEntity));
                    UInfoRepoImp.this.onRoleBound(t.getRoleEntity());
                    UInfoRepoImp.this.notifyRoleUpdated(t.getRoleEntity());
                    PageLifeManager.INSTANCE.onRoleChanged(t.getRoleEntity(), CurrentRoleCache.getInstance().getLastRole());
                }
            }
        };
        final LiveData e = UInfoRepoImp.this.protoExecutor.execute(new SwitchRoleWithEntityProto(roleEntity, s), callback);
        e.observeForever(new Observer<SwitchRoleWithEntityProto>() {
            @Override
            public void onChanged(final SwitchRoleWithEntityProto t) {
                e.removeObserver(this);
                mutableLiveData.postValue(new ApiResult(t.getResult(), t.getRoleEntity()));
            }
        });
        return mutableLiveData;
    }

    /**
     * Role switch driven by LoadUserInfoProto for one id. The public getUserInfo(accid) lands
     * here, so a successful answer also makes the returned role current.
     */
    private LiveData loadUserInfo(final String s) {
        final MutableLiveData mutableLiveData = new MutableLiveData();
        final ProtoExecutor.ProtoCallback<LoadUserInfoProto> callback = new ProtoExecutor.ProtoCallback<LoadUserInfoProto>() {
            @Override
            public void onResult(final LoadUserInfoProto t) {
                if (t.getResult().isSuccess()) {
                    UInfoRepoImp.this.clearCaches();
                    CurrentRoleCache.getInstance().update(t.getRoleEntity());
                    UInfoRepoImp.this.cacheCurrentRole(t.getRoleEntity());
                    UInfoRepoImp.this.getMyUserInfoTracker().notifyChanged();
                    EventBusHelper.post(new RoleBindingEvent(0, t.getRoleEntity()));
                    UInfoRepoImp.this.onRoleBound(t.getRoleEntity());
                    UInfoRepoImp.this.notifyRoleUpdated(t.getRoleEntity());
                    PageLifeManager.INSTANCE.onRoleChanged(t.getRoleEntity(), CurrentRoleCache.getInstance().getLastRole());
                }
            }
        };
        final LiveData e = UInfoRepoImp.this.protoExecutor.execute(new LoadUserInfoProto(s), callback);
        e.observeForever(new Observer<LoadUserInfoProto>() {
            @Override
            public void onChanged(final LoadUserInfoProto t) {
                e.removeObserver(this);
                mutableLiveData.postValue(new ApiResult(t.getResult(), t.getRoleEntity()));
            }
        });
        return mutableLiveData;
    }

    /** The growth config (privileges, achievements) from the server. */
    @Override
    public Observable<GrowUpConfigProto> growUpConfigProtoProtoObservable() {
        return protoExecutor.rxExecute(new GrowUpConfigProto());
    }

    /**
     * Field-by-field copy of a mute entry into a ProfileEntity. Null in gives null out, and
     * handleMuteEntities skips that case.
     */
    private static ProfileEntity toProfileEntity(MuteEntity item) {
        if (item == null) return null;
        ProfileEntity profileEntity = new ProfileEntity();
        profileEntity.setCreateTime(item.createTime);
        profileEntity.setUpdateTime(item.updateTime);
        profileEntity.setId(item.id);
        profileEntity.setMsgType(item.msgType);
        profileEntity.setTargetId(item.targetId);
        profileEntity.setUid(item.uid);
        profileEntity.setUserProfileType(item.userProfileType);
        profileEntity.setValue(item.value);
        return profileEntity;
    }

    public static Boolean wrapBooleanResult(SetUserFlagProto proto) {
        return parseUserFlag(proto);
    }

    /**
     * Builds a fresh batch bound to the user DAO, the shared tracker and the current uid. It
     * returns null when database is unset, and every caller here (saveUserInfos, recordEvent,
     * cacheUserInfo) then skips the write.
     */
    private UserInfoBatch getUserInfoBatch() {
        UserDatabase database = this.database;
        if (database == null) return null;
        return new UserInfoBatch(database.userInfoDao(), myUserInfoTracker, uid);
    }

    /**
     * Looks up the one uid through the registered UInfoRepo with a one-element set. When a first
     * element exists, it is put into UserInfoCache and wrapped in a new Single. Otherwise, or with
     * no repo registered, the given single is returned unchanged.
     */
    private static Single fillUserInfoFromRepo(String uid, Single single) {
        UInfoRepo repo = RepoHelper.getUInfoRepo();
        if (repo != null) {
            UserInfoPojoProto userInfoModel = (UserInfoPojoProto) CollectionUtils.getOrNull(repo.queryUserInfos(Collections.singleton(uid)), 0);
            if (userInfoModel != null) {
                UserInfoCache.getInstance().put(userInfoModel);
                single = new Single<>(userInfoModel);
            }
        }
        return single;
    }

    /**
     * Runs synchronously on the calling thread with the executor's client and config. Null or
     * empty input returns null without a request. Every non-null user in the answer is also
     * remembered in gmUserInfo by uid; the raw data list, possibly null, is returned.
     */
    private List fetchUserInfos(List uidList) {
        if (uidList == null || uidList.size() == 0)
            return null;
        BatchUserInfoProto proto = new BatchUserInfoProto(uidList);
        proto.execute(protoExecutor.getClient(), protoExecutor.getConfig());
        if (proto.getData() != null) {
            for (UserInfoPojoProto userInfo : (List<UserInfoPojoProto>) proto.getData()) {
                if (userInfo == null) {
                    continue;
                }
                gmUserInfo.put(userInfo.getUid(), userInfo);
            }
        }
        return proto.getData();
    }

    public static ApiResult wrapDataResult(DetailDataProto proto) {
        return toDataResult(proto);
    }

    /**
     * Variant that records the new role through RoleCache instead of CurrentRoleCache and calls
     * the tracker's refresh instead of notifyChanged. PageLifeManager gets RoleCache's current
     * roles as the second argument. The caller receives ApiResult(result, role) whether the
     * request succeeded or not.
     */
    private LiveData switchRole(String fromUid, String selectedAppKey, String selectedServer, String selectedRoleId, String token) {
        MutableLiveData<ApiResult> result = new MutableLiveData<>();
        LiveData<SwitchRoleProto> live = protoExecutor.executeWithCallback(new SwitchRoleProto(fromUid, selectedAppKey, selectedServer, selectedRoleId, token), new ProtoExecutor.ProtoCallback<SwitchRoleProto>() {
            @Override
            public void onResult(SwitchRoleProto proto) {
                if (proto.getResult().isSuccess()) {
                    UInfoRepoImp.this.clearCaches();
                    // 保存到内存
                    RoleCache.getInstance().add(proto.getRoleEntity());
                    UInfoRepoImp.this.cacheSwitchedRole(proto.getRoleEntity());
                    UInfoRepoImp.this.getMyUserInfoTracker().refresh();

                    EventBusHelper.post(new RoleBindingEvent(0, proto.getRoleEntity()));

                    UInfoRepoImp.this.onRoleBound(proto.getRoleEntity());
                    UInfoRepoImp.this.notifyRoleUpdated(proto.getRoleEntity());
                    PageLifeManager.INSTANCE.onRoleChanged(proto.getRoleEntity(),
                            RoleCache.getInstance().getCurrentRoles());
                }
            }
        });
        live.observeForever(new Observer<SwitchRoleProto>() {
            @Override
            public void onChanged(SwitchRoleProto keepAlive) {
                live.removeObserver(this);
                result.postValue(new ApiResult<>(keepAlive.getResult(), keepAlive.getRoleEntity()));
            }
        });
        return result;
    }

    /**
     * Unwraps the Single's data into the LiveData; the cast throws ClassCastException when the
     * data is not a UserInfoPojoProto.
     */
    private static void postSingleResult(MutableLiveData<UserInfoPojoProto> result, Single single) {
        result.postValue((UserInfoPojoProto) single.getData());
    }

    /**
     * Fetches the role list for uid, for all games when appKey is null. On success it clears the
     * stored current-role mark, sorts a copy of the roles with the IM role service, fills any
     * missing uid with the requested one, and saves each role only when it is newer than the
     * stored copy. The relay posts ApiResult(result, roles) even on failure.
     */
    private LiveData resetCurrentRole(String uid, String appKey) {
        MutableLiveData<ApiResult> result = new MutableLiveData<>();
        LiveData<GetRoleListProto> live = protoExecutor.executeWithCallback(new GetRoleListProto(uid, appKey, null), new ProtoExecutor.ProtoCallback<GetRoleListProto>() {
            @Override
            public void onResult(GetRoleListProto proto) {
                if (proto != null && proto.getResult().isSuccess()) {
                    try {
                        // The clearCurrentRole overload is chosen by appKey: null clears the mark
                        // for every game of uid, otherwise only for that appKey.
                        if (appKey == null) {
                            UInfoRepoImp.this.database.userInfoDao().clearCurrentRole(uid);
                        } else {
                            UInfoRepoImp.this.database.userInfoDao().clearCurrentRole(uid, appKey);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    List<RoleEntity> roles = proto.getData();
                    if (roles != null && !roles.isEmpty()) {
                        // Sorting works on a copy, so the proto's own list keeps its server order.
                        roles = new ArrayList<>(roles);
                        Sdks.serviceIMSdk.getRoleService().sortRoles(roles);
                        for (RoleEntity role : roles) {
                            // Roles returned without an owner uid are given the requested uid, so
                            // the later lookups by uid find them.
                            if (TextUtils.isEmpty(role.getUid())) {
                                role.setUid(uid);
                            }
                            UInfoRepoImp.this.saveRoleIfNewer(role);
                        }
                    }
                    // Tracker refresh runs only when uid is the logged-in user, so loading another
                    // user's roles does not disturb this user's state.
                    if (uid != null && UInfoRepoImp.this.getUid() != null && uid.equals(UInfoRepoImp.this.getUid())) {
                        UInfoRepoImp.this.refreshRolesAsync();
                        UInfoRepoImp.this.getMyUserInfoTracker().refresh();
                        UInfoRepoImp.this.getMyUserInfoTracker().notifyChanged();
                    }
                }
            }
        });
        live.observeForever(new Observer<GetRoleListProto>() {
            @Override
            public void onChanged(GetRoleListProto proto) {
                live.removeObserver(this);
                result.postValue(new ApiResult<>(proto.getResult(), proto.getData()));
            }
        });
        return result;
    }

    public static ApiResult wrapDeferredResult(DeferredEntryQuestion proto) {
        return toDeferredResult(proto);
    }

    private static void postNullResult(MutableLiveData res, Throwable throwable) {
        res.postValue(null);
    }

    /**
     * Database LiveData of uid's roles with the given flag. loadFriendsInfo passes 1, the value
     * updateRoleFlag writes when a role is bound.
     */
    private LiveData queryRolesLiveData(String uid, int flag) {
        return database.userInfoDao().queryRoles(uid, flag);
    }

    public static ApiResult wrapRecommendListResult(RecommendListProto proto) {
        return wrapRecommendList(proto);
    }

    /**
     * Wraps one role in a list and sends it through HomeTabFactory via sendRoles. It does not wait
     * for an answer.
     */
    private void notifyRoleUpdated(RoleEntity entity) {
        List list = new ArrayList<>();
        list.add(entity);
        sendRoles(list);
    }

    private static ApiResult toResultPair(NeteaseVipProto proto) {
        return new ApiResult<>(proto.getResult(), proto.getData());
    }

    /**
     * The Set<Integer> named appKeys is passed straight to the DAO; loadFriendStatus supplies {0,
     * 1}.
     */
    private LiveData queryBindRolesLiveData(String uid, Set<Integer> appKeys) {
        return database.userInfoDao().queryBindRoles(uid, appKeys);
    }

    public static ApiResult wrapFriendBehaviorResult(FriendBehaviorProto proto) {
        return wrapFriendBehavior(proto);
    }

    /**
     * Fire-and-forget: the LiveData returned by execute is neither observed nor kept.
     */
    private void sendRoles(List roles) {
        protoExecutor.execute(new HomeTabFactory(roles));
    }

    /**
     * Throws IllegalStateException on failure so an Rx map turns it into onError; on success the
     * config flag is returned as is.
     */
    private static Boolean parseNotifyConfig(ImageSendEvent proto) {
        if (!proto.getResult().isSuccess()) {
            throw new IllegalStateException("get user notify config error");
        }
        return proto.getData();
    }

    private LiveData queryBindRolesByAppKey(String uid, Set<Integer> appKeys, String appKey) {
        return database.userInfoDao().queryBindRoles(uid, appKeys, appKey);
    }

    public static String wrapExtractRoleId(RoleIdProto proto) throws CommonProtoException {
        return extractRoleId(proto);
    }

    /**
     * Maps a BatchRoleProto to ApiResult(result, Pair(extra, data)). getActiveInfoBatch later
     * reads first as the feed id and second as the entity collection. The anonymous Function pairs
     * a typed map with the raw apply bridge that casts the item.
     */
    private io.reactivex.Observable fetchRolesRx(List appKeys) {
        return protoExecutor.executeObservable(new BatchRoleProto(appKeys))
                .map(new Function() {
                    public ApiResult map(BatchRoleProto proto) {
                        return new ApiResult<>(proto.getResult(), new Pair(proto.getExtra(), proto.getData()));
                    }

                    @Override
                    public Object apply(Object o) {
                        return map((BatchRoleProto) o);
                    }
                }).subscribeOn(io.reactivex.schedulers.Schedulers.d());
    }

    /**
     * Returns an empty list instead of null or empty data, so callers can iterate without checks.
     */
    private static List extractVipList(NeteaseVipListProto proto) {
        if (CollectionUtils.isNotEmpty(proto.getData())) {
            return proto.getData();
        }
        return new ArrayList<>();
    }

    /**
     * Blocking request. The URS list is cached under the current uid and the role list under
     * rank_page_fra. Both cache writes skip null, and the role list is returned even when it is
     * null.
     */
    private List fetchStrategyRoles(String rank, String page, String fra) {
        StrategyByOptionsProto proto = (StrategyByOptionsProto) protoExecutor.executeSync(new StrategyByOptionsProto(rank, page, fra));
        cacheUidList(proto.getUrsList());
        cacheListByKey(rank, page, fra, proto.getRoleList());
        return proto.getRoleList();
    }

    /**
     * Clears the requesting flag for uid first, even for a null answer, so a later call can start
     * a new request. Only a non-null app key list is cached and returned; otherwise null.
     */
    private static List extractAppKeys(String uid, AppKeyListProto proto) {
        UserCache.INSTANCE.setRequesting(uid, false);
        if (proto != null && proto.getAppKeyList() != null) {
            // 保存到内存
            UserCache.INSTANCE.putAppKeys(uid, proto.getAppKeyList());
            return proto.getAppKeyList();
        }
        return null;
    }

    private LiveData queryFullUser(String key) {
        // Maps each record to UserInfoPojoProto unchanged. Transformations.map only emits while the
        // returned LiveData has an active observer.
        return Transformations.map(database.userInfoAQDao().queryFull(key), new v00.l_2() {
            public UserInfoPojoProto convert(UserRecordProto input) {
                return input;
            }

            @Override
            public Object invoke(Object o) {
                return convert((UserRecordProto) o);
            }
        });
    }

    public static List wrapServerList(GetGameServerListProto proto) {
        return extractServerList(proto);
    }

    /**
     * The same strategy request with all three options null. Only the URS list is cached, under
     * the current uid, and returned. It runs on the calling thread, so getUserBotIds blocks on a
     * cache miss.
     */
    private List fetchStrategyUrs() {
        StrategyByOptionsProto proto = (StrategyByOptionsProto) protoExecutor.executeSync(new StrategyByOptionsProto(null, null, null));
        cacheUidList(proto.getUrsList());
        return proto.getUrsList();
    }

    /**
     * Never returns null: a missing answer or missing data becomes a new empty ArrayList.
     */
    private static List extractRoleList(DownloadTaskManager proto) {
        if (proto != null && proto.getData() != null) {
            return proto.getData();
        }
        return new ArrayList();
    }

    public static List extractAppKeysForUidWrapper(String uid, AuthEntity auth, AppKeyListProto proto) {
        return extractAppKeysForUid(uid, auth, proto);
    }

    /**
     * One-shot relay of the VIP status as ApiResult(result, vip info); getUserInfoLive returns
     * this LiveData.
     */
    private LiveData fetchVipStatus() {
        MutableLiveData<ApiResult> result = new MutableLiveData<>();
        LiveData<VipStatusProto> live = protoExecutor.execute(new VipStatusProto());
        live.observeForever(new Observer<VipStatusProto>() {
            @Override
            public void onChanged(VipStatusProto proto) {
                live.removeObserver(this);
                result.postValue(new ApiResult<>(proto.getResult(), proto.getVipInfo()));
            }
        });
        return result;
    }

    /**
     * A failed request and empty data both give a new empty list, so callers never need a null
     * check.
     */
    private static List extractSecrecyItems(GetSecrecyItemListByUidListProto proto) {
        if (proto.getResult().isSuccess()) {
            List items = proto.getData();
            return CollectionUtils.isEmpty(items) ? new ArrayList() : items;
        }
        return new ArrayList<>();
    }

    /**
     * Combines an id with a uid through ArchiveIdUtil. setTeamAssistantFolded uses the result as
     * the row key, so the same session folds separately for each user.
     */
    private String getArchiveId(String protoName, String uid) {
        return ArchiveIdUtil.create(protoName, uid);
    }

    private static List extractSecrecyList(GetSecrecyListProto proto) {
        return proto.secrecyItemEntityList;
    }

    public static List wrapVipList(NeteaseVipListProto proto) {
        return extractVipList(proto);
    }

    /**
     * Network loader of the query chains: updateLocation with no location point.
     */
    private LiveData getUserDetailProto(String uid) {
        return getUserDetailWithLocation(uid, null);
    }

    private static void postEmptyList(MutableLiveData result, Throwable throwable) {
        result.postValue(new ArrayList<>());
    }

    /**
     * Splits into sets of at most chunkSize; for example five uids with chunkSize 2 give sets of
     * 2, 2 and 1, in the input set's iteration order. Null or empty input, or chunkSize below 1,
     * returns null.
     */
    private List splitIntoChunks(Set uids, int chunkSize) {
        if (uids == null || uids.size() == 0 || chunkSize < 1) {
            return null;
        }
        List<Set> chunks = new ArrayList<>();
        Set chunk = new HashSet<>();
        for (Object uid : uids) {
            chunk.add(uid);
            if (chunk.size() >= chunkSize) {
                // Each full chunk is copied before clear(), so the stored sets keep their ids
                // while the working set is reused.
                chunks.add(new HashSet<>(chunk));
                chunk.clear();
            }
        }
        if (!chunk.isEmpty()) {
            chunks.add(new HashSet<>(chunk));
        }
        return chunks;
    }

    public static ApiResult wrapUserStateResult(UserStateProto proto) {
        return toUserStateResult(proto);
    }

    /**
     * Identity map over updateLocation's LiveData. The request and its relay start at once,
     * because updateLocation observes forever; Transformations.map then passes values on only
     * while the returned LiveData has an active observer.
     */
    private LiveData getUserDetailWithLocation(String uid, LocationPoint point) {
        return Transformations.map(updateLocation(uid, point), new v00.l_2() {
            public UserInfoPojoProto convert(UserInfoPojoProto input) {
                return input;
            }

            @Override
            public Object invoke(Object o) {
                return convert((UserInfoPojoProto) o);
            }
        });
    }

    private static ApiResult toDeferredResult(DeferredEntryQuestion proto) {
        return new ApiResult<>(proto.getResult(), Boolean.valueOf(proto.isEnabled()));
    }

    /**
     * On success: reset the current-role flag, mark this role with flag 1 and the current time,
     * refresh the tracker, add it to RoleCache, post RoleBindingEvent and look up its chat-role
     * details. The caller gets only the NetResult, whatever the outcome.
     */
    private LiveData bindRole(RoleEntity roleEntity) {
        MutableLiveData result = new MutableLiveData<>();
        LiveData<BindRoleProto> live = protoExecutor.executeWithCallback(new BindRoleProto(roleEntity), new ProtoExecutor.ProtoCallback<BindRoleProto>() {
            @Override
            public void onResult(BindRoleProto proto) {
                if (proto.getResult().isSuccess()) {
                    UInfoRepoImp.this.clearCaches();
                    // 修改默认绑定角色状态
                    UInfoRepoImp.this.updateRoleFlag(proto.getRoleEntity().getAppKey(), proto.getRoleEntity().getServer(), proto.getRoleEntity().getRoleId(),
                            1, System.currentTimeMillis());

                    // Refresh follows the flag update, so anything it reloads already sees the new
                    // flag-1 row.
                    UInfoRepoImp.this.getMyUserInfoTracker().refresh();

                    // 保存到内存
                    UInfoRepoImp.this.cacheRole(proto.getRoleEntity());
                    EventBusHelper.post(new RoleBindingEvent(0, proto.getRoleEntity()));
                    // For some roles this lookup goes on to load guild applications and post an
                    // unread count; see fetchChatRoleDetail.
                    UInfoRepoImp.this.fetchChatRoleDetail(proto.getRoleEntity());

                    // Passes null as the new role, so PageLifeManager learns of the change only
                    // through RoleCache's current roles.
                    PageLifeManager.INSTANCE.onRoleChanged(null, RoleCache.getInstance().getCurrentRoles());
                }
            }
        });
        live.observeForever(new Observer<BindRoleProto>() {
            @Override
            public void onChanged(BindRoleProto bindRoleProto) {
                result.postValue(bindRoleProto.getResult());
                live.removeObserver(this);
            }
        });
        return result;
    }

    public static List copyListWrapper(List list) {
        return copyList(list);
    }

    /**
     * Reads a setting by key and maps a missing row to an empty string. getUserInfoAsync runs this
     * off the main thread.
     */
    private String getStringOrEmpty(String key) {
        String value = getSelectedRoleId(key);
        return value == null ? "" : value;
    }

    /**
     * One-shot relay that posts only the NetResult of the role info request; the proto's data is
     * not exposed.
     */
    private LiveData loadRoleInfo(String appKey, String grade, String acquaintances) {
        MutableLiveData result = new MutableLiveData<>();
        LiveData<RoleInfoProto> live = protoExecutor.execute(new RoleInfoProto(appKey, grade, acquaintances));
        live.observeForever(new Observer<RoleInfoProto>() {
            @Override
            public void onChanged(RoleInfoProto proto) {
                live.removeObserver(this);
                result.postValue(proto.getResult());
            }
        });
        return result;
    }

    public static ApiResult wrapFriendBehaviorWithExpResult(FriendBehaviorWithExpProto proto) {
        return wrapFriendBehaviorWithExp(proto);
    }

    /**
     * Two hooks see one response. The callback stores the user in the database through
     * cacheUserInfo; the observer updates UserInfoCache in memory (only when uinfo is present) and
     * posts the data, or null when the request failed.
     */
    private LiveData fetchUserInfo(String userId) {
        MutableLiveData result = new MutableLiveData<>();
        LiveData<SearchAnchor> live = protoExecutor.executeWithCallback(new SearchAnchor(userId), new ProtoExecutor.ProtoCallback<SearchAnchor>() {
            @Override
            public void onResult(SearchAnchor proto) {
                if (proto.getResult().isSuccess()) {
                    UInfoRepoImp.this.cacheUserInfo(proto.getData());
                }
            }
        });
        live.observeForever(new Observer<SearchAnchor>() {
            @Override
            public void onChanged(SearchAnchor proto) {
                live.removeObserver(this);
                // Both cache writes need a uinfo; a response without one is still posted to the
                // caller but stays out of memory.
                if (proto.getResult().isSuccess() && proto.getData() != null && proto.getData().getUinfo() != null) {
                    UserInfoCache.getInstance().updateUinfo(proto.getData().getUinfo(), false);
                    UserInfoCache.getInstance().put(proto.getData());
                }
                result.postValue(proto.getResult().isSuccess() ? proto.getData() : null);
            }
        });
        return result;
    }

    private static ApiResult toBeanResult(BriefDataProto proto) {
        return new ApiResult<>(proto.getResult(), proto.getData());
    }

    /**
     * On success with a role: set its flag to -1 (which also stores appKey, server and roleId
     * through saveSettingToLocal), reload the current role on diskIO and post RoleBindingEvent
     * type 1. A null role skips all local work, but the NetResult is still relayed.
     */
    private LiveData unbindRole(RoleEntity pRoleEntity) {
        MutableLiveData result = new MutableLiveData<>();
        LiveData<UnBindRoleProto> live = protoExecutor.executeWithCallback(new UnBindRoleProto(pRoleEntity), new ProtoExecutor.ProtoCallback<UnBindRoleProto>() {
            @Override
            public void onResult(UnBindRoleProto proto) {
                if (proto.getResult().isSuccess()) {
                    RoleEntity entity = pRoleEntity;
                    if (entity != null) {
                        // 解绑同时更新数据库
                        UInfoRepoImp.this.updateRoleFlag(entity.getAppKey(), pRoleEntity.getServer(), pRoleEntity.getRoleId(),
                                -1, System.currentTimeMillis());
                        // The unbound role may have been current, so the current-role cache is
                        // reloaded from the database afterwards.
                        UInfoRepoImp.this.refreshRolesAsync();
                        EventBusHelper.post(new RoleBindingEvent(1, pRoleEntity));
                    }
                }
            }
        });
        live.observeForever(new Observer<UnBindRoleProto>() {
            @Override
            public void onChanged(UnBindRoleProto proto) {
                live.removeObserver(this);
                result.postValue(proto.getResult());
            }
        });
        return result;
    }

    public static List wrapSecrecyListResult(GetSecrecyListProto proto) {
        return extractSecrecyList(proto);
    }

    public static ApiResult wrapUserExtraResult(UserExtraProto proto) {
        return toUserExtraResult(proto);
    }

    private static ApiResult toDataResult(DetailDataProto proto) {
        return new ApiResult<>(proto.getResult(), proto.getData());
    }

    /**
     * Reports the role at once on the calling thread, and does the one-time dialog check on
     * diskIO. A null role returns before both.
     */
    private void onRoleBound(RoleEntity roleEntity) {
        if (roleEntity == null) {
            return;
        }
        executors.diskIO().execute(new Runnable() {
            // Builds the guide dialog from two string resources and the role's appKey.
            private static void showRoleBoundDialog(RoleEntity entity) {
                ServiceHub.get().getDialogService()
                        .showGuideDialog(AppContextHolder.getContext()
                                .getString(R.string.service_u_info_repo_congratulations_on_your_successful_role_binding__in_addition_to_massive_benefits__god_also_supports_interactive_game_chat__now_you_can_chat_with_friends_in_game_quickly_),
                                AppContextHolder.getContext().getString(R.string.service_u_info_repo_go_to_see),
                                entity.getAppKey());
            }

            @Override
            public void run() {
                // An empty has_bind_role setting means the dialog has not been shown yet; once
                // shown, the setting holds "true" and later binds skip it.
                if (TextUtils.isEmpty(UInfoRepoImp.this.getSelectedRoleId("has_bind_role"))) {
                    //在需要支持聊天的游戏中绑定角色
                    if (ConfigManagerHelper.isSupportGameChatBlock(roleEntity.getAppKey(), roleEntity.getServer())) {
                        // The dialog is shown on the main thread, while the setting write stays on
                        // diskIO.
                        UInfoRepoImp.this.executors.mainThread().execute(() -> showRoleBoundDialog(roleEntity));
                        UInfoRepoImp.this.saveSetting("has_bind_role", "true");
                    }
                }
            }
        });

        ServiceHub.get().getRoleReportService().report(roleEntity);
    }

    public static List extractPersonalTagsWrapper(PersonalTagListProto proto) throws CommonProtoException {
        return extractPersonalTags(proto);
    }

    public static List extractAppKeysWrapper(String uid, AppKeyListProto proto) {
        return extractAppKeys(uid, proto);
    }

    // Resets the current-role flag of every stored role.
    final void clearCaches() {
        database.execSQL("update roles set flag=0 where flag=1");
    }

    /**
     * Inserts on the calling thread; saveBotList calls it from the io executor.
     */
    private void insertBotInfos(List botInfoEntities) {
        database.botInfoDao().insertAll(botInfoEntities);
    }

    /**
     * Saves a (key, uid, value) triple in the setting service's local store; updateRoleFlag passes
     * appKey, server and roleId in these slots when a role is unbound.
     */
    private void saveSettingToLocal(String key, String uid, String value) {
        ServiceHub.get().getSettingService().getLocalStore().save(key, uid, value);
    }

    public static List extractRoleListWrapper(DownloadTaskManager proto) {
        return extractRoleList(proto);
    }

    /**
     * Failure becomes a CommonProtoException with the server code and message; success returns the
     * tag list, which may be null.
     */
    private static List extractPersonalTags(PersonalTagListProto proto) throws CommonProtoException {
        if (!proto.getResult().isSuccess()) {
            throw new CommonProtoException(proto.getResult().getCode(), proto.getResult().getMessage());
        }
        return proto.getData();
    }

    /**
     * Reloads the current role on diskIO, so main-thread callers never query the database
     * themselves.
     */
    final void refreshRolesAsync() {
        executors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                UInfoRepoImp.this.refreshUserCache();
            }
        });
    }

    public static Boolean insertAdminSyncFeedWrapper(UInfoRepoImp imp, String uid, String conversationId, TeamInfoProto proto) {
        return imp.insertAdminSyncFeed(uid, conversationId, proto);
    }

    /**
     * Clears the requesting flag under uid but caches the list under auth.getUid(). A null auth
     * gives null even when the answer has a list.
     */
    private static List extractAppKeysForUid(String uid, AuthEntity auth, AppKeyListProto proto) {
        UserCache.INSTANCE.setRequesting(uid, false);
        if (proto != null && proto.getAppKeyList() != null && auth != null) {
            // 保存到内存
            UserCache.INSTANCE.putAppKeys(auth.getUid(), proto.getAppKeyList());
            return proto.getAppKeyList();
        }
        return null;
    }

    private void cacheRole(RoleEntity defUserRole) {
        RoleCache.getInstance().add(defUserRole);
    }

    /**
     * Toggles a blacklist row for accid: true inserts, false deletes. setUserFlagAsync passes
     * (status, configKey), so configKey serves as the account id.
     */
    private void setUserFlag(boolean userFlag, String accid) {
        if(userFlag) {
            database.blacklistDao().insert(new BlacklistEntity(accid));
        }else {
            database.blacklistDao().delete(new BlacklistEntity(accid));
        }
    }

    /**
     * Converts a user info into GodLikeNimUserInfo with nick, icon, frame and medal, plus square
     * medals, partner squares, identity type and update time. Entries without uinfo are skipped.
     */
    private static void addUserInfo(List resultList, UserInfoPojoProto userInfoModel) {
        if (userInfoModel == null || userInfoModel.getUinfo() == null) {
            return;
        }
        GodLikeNimUserInfo gUserInfo = new GodLikeNimUserInfo(userInfoModel.getUid(),
                userInfoModel.getUinfo().getNick(),
                userInfoModel.getUinfo().getIcon(), userInfoModel.getUinfo().getFrame(), userInfoModel.getUinfo().getMedal());
        gUserInfo.setSquareMedals(userInfoModel.getUinfo().getSquareMedals());
        gUserInfo.setCooperatePartnerSquares(userInfoModel.getUinfo().getCooperatePartnerSquares());
        gUserInfo.setIdentityType(userInfoModel.getUinfo().getIdentityType());
        gUserInfo.setUpdateTime(userInfoModel.getUinfo().getUpdateTime());
        resultList.add(gUserInfo);
    }

    /**
     * Bot infos carry no frame or medal, so those two slots get empty strings.
     */
    private static void addBotInfo(List resultList, BotInfo botInfo) {
        GodLikeNimUserInfo gUserInfo = new GodLikeNimUserInfo(botInfo.botId,
                botInfo.name,
                botInfo.icon, "", "");
        resultList.add(gUserInfo);
    }

    /**
     * Same conversion for a cached BotDetail: id, name and icon, with empty frame and medal.
     */
    private static void addCachedUser(List resultList, BotDetail cachedBotDetail) {
        GodLikeNimUserInfo gUserInfo = new GodLikeNimUserInfo(cachedBotDetail.getId(),
                cachedBotDetail.getName(),
                cachedBotDetail.getIcon(), "", "");
        resultList.add(gUserInfo);
    }

    /**
     * Loads the flag-1 role of the current uid into CurrentRoleCache; an error is only logged and
     * the cache keeps its old value.
     */
    private void refreshUserCache() {
        try {
            CurrentRoleCache.getInstance().update(database.userInfoDao().queryCurrentRole(uid, 1));
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName(), "updateCurrentRoleEntity", e);
        }
    }

    /**
     * Sorts server profile entries by kind. Muted entries become do-not-disturb rows and their
     * target ids are collected. Unmuted MUTE entries delete their row. Admin-sync entries and
     * function-service switches are batched and written after the loop. A null list returns before
     * anything else happens.
     */
    private void handleMuteEntities(List<MuteEntity> entities) {
        if (entities == null) return;
        List<AdminSyncFeedEntity> adminSyncFeedEntities = new ArrayList<>();
        List<ProfileEntity> functionSwitch = new ArrayList<>();
        List<String> unSubIds = new ArrayList<>();
        for (MuteEntity muteEntity : entities) {
            if (muteEntity == null) continue;
            // isMuted is checked first, so a muted entry never reaches the admin-sync or
            // function-switch branches, whatever its type.
            if (muteEntity.isMuted()) {
                database.doNotDisturbDao().insert(new DoNotDisturbEntity(muteEntity.getTargetId(), muteEntity.updateTime, muteEntity.userProfileType));
                unSubIds.add(muteEntity.getTargetId());
            } else if ("MUTE".equals(muteEntity.userProfileType)) {
                database.doNotDisturbDao().deleteByUidAndType(muteEntity.getTargetId(), muteEntity.userProfileType);
            } else if (muteEntity.isAdminSyncFeed()) {
                adminSyncFeedEntities.add(new AdminSyncFeedEntity(muteEntity.getTargetId(), muteEntity.updateTime, muteEntity.value));
            } else if (muteEntity.isFunctionServiceEnableSwitch()) {
                ProfileEntity profile = toProfileEntity(muteEntity);
                if (profile != null) {
                    functionSwitch.add(profile);
                }
            }
        }
        if (!adminSyncFeedEntities.isEmpty()) {
            database.adminSyncFeedDao().insertAll(adminSyncFeedEntities);
        }
        if (!functionSwitch.isEmpty()){
            ServiceCenter.getInstance().getProfileService().updateProfiles(functionSwitch);
        }
        // Posted after every non-null input, even when no target was muted, so subscribers can
        // treat an empty list as "nothing muted".
        EventBusHelper.post(new MutedTargetsEvent(unSubIds));
    }

    /**
     * Adds the results of queryUserInfos for the remote accounts; a null or empty result adds
     * nothing.
     */
    private void addRemoteUsers(List resultList, Set remoteAccounts) {
        List gUsers = queryUserInfos(remoteAccounts);
        if (gUsers != null && !gUsers.isEmpty()) {
            resultList.addAll(gUsers);
        }
    }

    /**
     * Overload for a Set: reads local rows in 512-id chunks through getUserInfoBatch2 and sends no
     * request.
     */
    private List fetchUserInfos(Set accounts) {
        return getUserInfoBatch2(accounts);
    }

    /**
     * Null is ignored before scheduling. The insert runs on the io executor, and failures are only
     * printed.
     */
    final void cacheRole2(RoleEntity entity) {
        if (entity == null) return;
        executors.io().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    database.userInfoDao().insertRole(entity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // Stores the role only when no local copy exists or the given one is newer.
    private void insertRoleIfNewer(RoleEntity entity) {
        if (entity == null) {
            return;
        }
        try {
            RoleEntity localRole = queryRoleSync(entity.getAppKey(), entity.getServer(), entity.getRoleId());
            if (localRole == null || entity.getUpdateTime() > localRole.getUpdateTime()) {
                database.userInfoDao().insertRole(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ObservableSource convertSilenceRole(LoginSilenceRoleEntity entity) {
        return protoExecutor.execute(new RoleSyncProto(entity));
    }

    /**
     * Splits ids by the bot detail cache: hits go to cachedBotList, and misses go to
     * notCachedAccountList for a later fetch.
     */
    private static void sortByCachedUser(List<String> notCachedAccountList, List<Object> cachedBotList, String userId) {
        BotDetail cachedBotDetail = ServiceCenter.getInstance().getBotService().getBotDetailCache().get(userId);
        if (cachedBotDetail == null) {
            notCachedAccountList.add(userId);
        } else {
            cachedBotList.add(cachedBotDetail);
        }
    }

    /**
     * Same split against the bot info cache: misses are left for getBotList to fetch.
     */
    private static void collectBotInfo(List notCachedAccountList, List botInfoList, String userId) {
        BotInfo botInfo = ServiceCenter.getInstance().getBotService().getBotInfoCache().get(userId);
        if (botInfo == null) {
            notCachedAccountList.add(userId);
        } else {
            botInfoList.add(botInfo);
        }
    }

    /**
     * Splits ids by the gmUserInfo map filled by fetchUserInfos(List): hits are reused, misses are
     * fetched.
     */
    private void collectGmUserInfo(List cachedList, List notCachedAccountList, String userId) {
        UserInfoPojoProto userInfoModel = gmUserInfo.get(userId);
        if (userInfoModel != null) {
            cachedList.add(userInfoModel);
        } else {
            notCachedAccountList.add(userId);
        }
    }

    /**
     * Updates only the current uid's role matching appKey, server and roleId, using bound
     * parameters. Flag 1 marks the bound or current role (bindRole), -1 an unbound one
     * (unbindRole), and clearCaches turns 1 back into 0. Only -1 also stores the triple through
     * saveSettingToLocal.
     */
    final void updateRoleFlag(String appKey, String server, String roleId, int flag, long updateTime) {
        database.execSQL("update roles set flag=?, ut=? where uid=? and appKey=? and server=? and roleId=?", flag, updateTime, uid, appKey, server, roleId);
        if (flag == -1) {
            saveSettingToLocal(appKey, server, roleId);
        }
    }

    private static ApiResult convertResult(BasicResultProto result) {
        return new ApiResult<>(result.getResult());
    }

    private static ApiResult convertStatusResult(DataResultProto result) {
        return new ApiResult<>(result.getResult(), result.getData());
    }

    private void deleteLiveStatus(CCLiveStatuesEntity live) {
        database.ccLiveNotifyDao().delete(live);
    }

    /**
     * Deletes the team's live-status rows one at a time; an exception stops at that row and is
     * only printed.
     */
    private void deleteLiveStatusByTeamId(String teamId) {
        try {
            ListUtils.forEach(database.ccLiveNotifyDao().queryByTeamId(teamId), this::deleteLiveStatus);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts every live-status row, or null when the query throws.
     */
    private void loadLiveStatuses(MutableLiveData liveData) {
        try {
            liveData.postValue(database.ccLiveNotifyDao().queryAll());
        } catch (Exception e) {
            liveData.postValue(null);
        }
    }

    private static ApiResult wrapProfileListResult(ProfileListProto inner) {
        return new ApiResult<>(inner.getResult(), inner.getProfileList());
    }

    private static ApiResult wrapPlainResult(PlainResultProto result) {
        return new ApiResult<>(result.getResult());
    }

    /**
     * Two independent checks. GM takes priority over own-user, and friend is checked against
     * stranger. An id lands in at most one list of the first pair and exactly one of the second.
     */
    private static void classifyUserId(List<String> gmUserIdList, List<String> myUserIdList, List<String> myFriendUserIdList, List<String> strangerUserIdList, String userId) {
        //Classify them
        if (GmAccountHelper.isGmAccount(userId)) {
            gmUserIdList.add(userId);
        } else if (UserIdHelper.isMyUser(userId)) {
            myUserIdList.add(userId);
        }
        if (UserIdHelper.isMyFriend(userId)) {
            myFriendUserIdList.add(userId);
        } else {
            strangerUserIdList.add(userId);
        }
    }

    /**
     * Rejects the report locally, with no request, when myUid is empty or not the logged-in uid,
     * or when reportUid or gameAppKey is empty. In that case it emits an ApiResult with code
     * 40033, a fixed message and FALSE. Otherwise it sends the complaint and maps success to a
     * Boolean.
     */
    private ObservableSource reportUser(String myUid, String reportUid, String gameAppKey, String serverId, List images, String description) {
        if (TextUtils.isEmpty(myUid) || !myUid.equals(getUid())
                || TextUtils.isEmpty(reportUid) || TextUtils.isEmpty(gameAppKey)) {
            return Observable.just(new ApiResult<>(new GLProtoResult(40033,
                    "\u4e3e\u62a5\u8d26\u53f7\u6216\u76ee\u6807\u5df2\u5931\u6548"), Boolean.FALSE));
        }
        // serverId, images and description are passed through unchecked; only the ids tested above
        // are validated.
        ComplaintAddProto refreshProto = ComplaintAddProto.create(myUid, gameAppKey, reportUid, serverId, images, description);
        return protoExecutor.execute(refreshProto)
                .map(proto -> wrapComplaintResult((ComplaintAddProto) proto));
    }

    private static ApiResult wrapComplaintResult(ComplaintAddProto proto) {
        return new ApiResult<>(proto.getResult(), Boolean.valueOf(proto.getResult().isSuccess()));
    }

    private static ApiResult wrapActionResult(ActionResultProto proto) {
        return new ApiResult<>(proto.getResult());
    }

    /**
     * Runs after a session message succeeds. msgExt "1" folds the team assistant and any other
     * value unfolds it. The update time passed is 0, so folding keeps a stored row's time or uses
     * 0. teamId fills the user half of the archive id.
     */
    private void saveSessionMessage(String targetId, String msgExt, String teamId) {
        if (TextUtils.isEmpty(targetId) || TextUtils.isEmpty(msgExt)) {
            return;
        }
        boolean isTeamFolded = TextUtils.equals(msgExt, "1");
        setTeamAssistantFolded(targetId, teamId, isTeamFolded,0L);
    }

    /**
     * Read-modify-write of the current user's raw row. An empty icon writes nothing. A row for uid
     * must exist, because the query result is used without a check.
     */
    private void updateUserIcon(String icon, long updateTime) {
        UserInfoEntity userInfoEntity = database.userInfoDao().queryRaw(uid);
        if (!TextUtils.isEmpty(icon)) {
            userInfoEntity.setIcon(icon);
            userInfoEntity.setUpdateTime(updateTime);
            try {
                database.userInfoDao().insertRaw(userInfoEntity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Partial merge into the current user's raw row: empty strings, gender 0 and updateTime 0 mean
     * "leave as is", so this path cannot clear a field. Insert failures are printed and ignored.
     */
    private void updateUserProfile(ProfileUpdateBean profile, long updateTime) {
        UserInfoEntity userInfoEntity = database.userInfoDao().queryRaw(uid);
        if (!TextUtils.isEmpty(profile.icon)) {
            userInfoEntity.setIcon(profile.icon);
        }
        if (!TextUtils.isEmpty(profile.nick)) {
            userInfoEntity.setNick(profile.nick);
        }
        if (!TextUtils.isEmpty(profile.intro)) {
            userInfoEntity.setIntro(profile.intro);
        }
        if (!TextUtils.isEmpty(profile.birth)) {
            userInfoEntity.setBirth(profile.birth);
        }
        if (!TextUtils.isEmpty(profile.location)){
            userInfoEntity.setLocation(profile.location);
        }
        if (profile.gender != 0){
            userInfoEntity.setGender(profile.gender);
        }
        if (updateTime != 0) {
            userInfoEntity.setUpdateTime(updateTime);
        }
        try {
            database.userInfoDao().insertRaw(userInfoEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Besides converting the record, removes its account from set, so ids left in set afterwards
     * still need fetching.
     */
    private static void addMemberInfo(List resultList, Set set, UserRecordProto userRecordProto) {
        if (userRecordProto == null || userRecordProto.getUinfo() == null) {
            return;
        }
        GodLikeNimUserInfo gUserInfo = new GodLikeNimUserInfo(userRecordProto.getUid(),
                userRecordProto.getUinfo().getNick(),
                userRecordProto.getUinfo().getIcon(), userRecordProto.getUinfo().getFrame(), userRecordProto.getUinfo().getMedal());
        gUserInfo.setSquareMedals(userRecordProto.getUinfo().getSquareMedals());
        gUserInfo.setCooperatePartnerSquares(userRecordProto.getUinfo().getCooperatePartnerSquares());
        gUserInfo.setIdentityType(userRecordProto.getUinfo().getIdentityType());
        gUserInfo.setUpdateTime(userRecordProto.getUinfo().getUpdateTime());
        resultList.add(gUserInfo);
        set.remove(gUserInfo.getAccount());
    }

    /**
     * Builds blacklist entities from the non-empty uids. A missing answer or list becomes an
     * IllegalStateException error stream. Otherwise the replacement runs on io, and the Observable
     * emits TRUE once it has committed.
     */
    private ObservableSource syncBlacklist(BlackListGetProto proto) {
        if (proto == null || proto.getBlacklist() == null) {
            return Observable.error(new IllegalStateException("invalid blacklist response"));
        }
        List<BlacklistEntity> blacklistEntities = new ArrayList<>();
        for (String uid : (List<String>) proto.getBlacklist()) {
            if (!TextUtils.isEmpty(uid)) {
                blacklistEntities.add(new BlacklistEntity(uid));
            }
        }
        return Observable.create(emitter -> replaceBlacklistAsync(blacklistEntities, emitter));
    }

    private void replaceBlacklistAsync(List blacklistEntities, ObservableEmitter emitter) {
        executors.io().execute(() -> replaceBlacklist(blacklistEntities, emitter));
    }

    /**
     * Delete-all and insert run in one transaction, so readers never see an empty table between
     * them. setTransactionSuccessful must stay the last call in the inner try, or endTransaction
     * rolls everything back. Runtime failures go to onError.
     */
    private void replaceBlacklist(List blacklistEntities, ObservableEmitter emitter) {
        try {
            database.beginTransaction();
            try {
                database.blacklistDao().deleteAll();
                database.blacklistDao().insert(blacklistEntities);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            emitter.onNext(Boolean.TRUE);
            emitter.onComplete();
        } catch (final RuntimeException e) {
            Logger.error("blacklist", "refresh blacklist failed", e);
            emitter.onError(e);
        }
    }

    private static void postData(MutableLiveData<DetailProto> liveData, DetailProto profile) {
        liveData.postValue(profile);
    }

    private static void postError(MutableLiveData<DetailProto> liveData, Throwable throwable) {
        liveData.postValue(null);
    }

    private static DetailProto passDetail(DetailProto detail) {
        return detail;
    }

    /**
     * On success, mirrors the server's mute switch locally. Muting writes a MUTE row that keeps
     * the previous row's update time, or 0 when there was none; unmuting deletes the row. Returns
     * whether the server call succeeded.
     */
    private Boolean updateMuteState(boolean muted, String targetId, MuteSwitchProto proto) {
        if (proto.getResult().isSuccess()) {
            if (muted) {
                DoNotDisturbEntity entity = database.doNotDisturbDao().queryByUidAndType(targetId, "MUTE");
                long updateTime = entity != null ? entity.updateTime : 0L;
                database.doNotDisturbDao().insert(new DoNotDisturbEntity(targetId, updateTime, "MUTE"));
            } else {
                database.doNotDisturbDao().deleteByUidAndType(targetId, "MUTE");
            }
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    private static ApiResult wrapValueResult(ValueResultProto result) {
        return new ApiResult<>(result.getResult(), result.getData());
    }

    private static ApiResult wrapRecommendList(RecommendListProto proto) {
        return new ApiResult<>(proto.getResult(), proto.recommendUserList);
    }

    /**
     * Keeps the whole response as the data, so callers can read any field beside the result.
     */
    private static ApiResult convertResponseResult(ResponseProto serverResult) {
        return new ApiResult<>(serverResult.getResult(), serverResult);
    }

    private static List extractList(UserListProto result) {
        if (result != null && CollectionUtils.isNotEmpty(result.getUserList())) {
            return result.getUserList();
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Always makes a shallow copy; null input throws NullPointerException.
     */
    private static List cloneIfNeed(List in) {
        return new ArrayList<>(in);
    }

    /**
     * A failed bind yields an empty string, not null.
     */
    private static String extractBindResult(BindResultProto result) {
        if (result.getResult().isSuccess()) {
            return result.getValue();
        } else{
            return "";
        }
    }

    private static ApiResult convertFriendTagResult(DmFriendTagProto proto) {
        return new ApiResult<>(proto.getResult(), proto.getTags());
    }

    private static List extractServerList(GetGameServerListProto result) {
        if (result != null && result.getServerList() != null) {
            return result.getServerList();
        } else {
            return new ArrayList<>(0);
        }
    }

    private static ApiResult wrapFriendBehavior(FriendBehaviorProto result) {
        return new ApiResult<>(result.getResult(), result.getBehaviorInfo());
    }

    private static ApiResult wrapFriendBehaviorWithExp(FriendBehaviorWithExpProto result) {
        return new ApiResult<>(result.getResult(), result.getBehavior());
    }

    private static ApiResult wrapImResult(ImResultProto result) {
        return new ApiResult<>(result.getResult(), result.getData());
    }

    private static ApiResult wrapListResult(ListResultProto result) {
        return new ApiResult<>(result.getResult(), result.getData());
    }

    private static ApiResult wrapItemResult(ItemResultProto result) {
        return new ApiResult<>(result.getResult(), result.getData());
    }

    private static ApiResult wrapStateResult(StateResultProto result) {
        return new ApiResult<>(result.getResult(), result.getData());
    }

    private static ApiResult wrapRoleBindResult(RoleBindProto result) {
        return new ApiResult<>(result.getResult(), result);
    }

    /**
     * Three outcomes: the role id on success, an empty string for code 807, and a
     * CommonProtoException for any other failure code.
     */
    private static String extractRoleId(RoleIdProto result) throws CommonProtoException {
        if (result.getResult().isSuccess()) {
            return result.getRoleId();
        } else if (result.getResult().getCode() == 807){
            return "";
        } else {
            throw new CommonProtoException(result.getResult().getCode(), result.getResult().getMessage());
        }
    }

    /**
     * A positive time becomes the row's update time. Zero or negative falls back to the stored
     * row's time, or 0; for example time -1 with a stored row at 500 writes 500. Unmuting deletes
     * the MUTE row.
     */
    private void setUserMute(boolean mute, String uid, long time) {
        if (mute) {
            DoNotDisturbEntity entity = database.doNotDisturbDao().queryByUidAndType(uid, "MUTE");
            long timestamp = time;
            if (timestamp <= 0) {
                timestamp = entity != null ? entity.updateTime : 0;
            }
            database.doNotDisturbDao().insert(new DoNotDisturbEntity(uid, timestamp, "MUTE"));
        } else {
            database.doNotDisturbDao().deleteByUidAndType(uid, "MUTE");
        }
    }

    /**
     * A missing answer or missing data throws a bare IllegalStateException, which an Rx map
     * reports as onError.
     */
    private static List extractMedalList(GetMedalDetailProto proto) {
        if (proto == null || proto.getData() == null) {
            throw new IllegalStateException();
        }
        return proto.getData();
    }

    /**
     * Echoes back the setting that was requested, once the server confirms it; a failure throws
     * IllegalStateException.
     */
    private static Boolean checkNotifyConfigResult(boolean userNotify, UserNotifyConfigProto proto) {
        if (!proto.getResult().isSuccess()) {
            throw new IllegalStateException("set user notify config error");
        }

        return userNotify;
    }

    /**
     * Relays only the NetResult; a null proto is reported as NetResult(-1, "").
     */
    @Override
    public LiveData setUserNotifyConfig(String _uid, boolean needNotify) {
        MutableLiveData<NetResult> result = new MutableLiveData<>();
        LiveData<UserNotifySettingProto> liveData = protoExecutor.executeLive(new UserNotifySettingProto(_uid, needNotify));
        liveData.observeForever(new Observer<UserNotifySettingProto>() {
            @Override
            public void onChanged(UserNotifySettingProto resultProto) {
                liveData.removeObserver(this);
                NetResult resultObj = resultProto == null ? new NetResult(-1, "") : resultProto.getResult();
                result.postValue(resultObj);
            }
        });
        return result;
    }

    /**
     * Queries the CC_LIVE_MUTE setting on io and handles both the answer and the error on io;
     * postValue makes that legal. An error posts null through postError.
     */
    @Override
    public MutableLiveData muteLiveChat() {
        final MutableLiveData data = new MutableLiveData();
        protoExecutor.executeRx(new ImageSendEvent("CC_LIVE_MUTE")).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(response -> handleMuteResult(this, data, (ImageSendEvent) response),
                        error -> postError(data, (Throwable) error));
        return data;
    }

    /**
     * The callback persists the roles to the IM game role service and UserCache, then posts
     * GameRoleChangedEvent. The observer posts ApiResult with a Pair(list, hasMore).
     */
    @Override
    public LiveData fetchRoleList(int offset, int limit) {
        final MutableLiveData liveData = new MutableLiveData<>();
        LiveData<GetRoleListProto> resultPack = protoExecutor.executeLiveWithCallback(new GetRoleListProto(offset, limit), new ProtoExecutor.ProtoCallback<GetRoleListProto>() {

            @Override
            public void onResponse(GetRoleListProto response) {
                // A missing proto or missing data skips persistence and the event; the observer
                // still answers with an empty page.
                if (response == null || response.getData() == null) {
                    return;
                }
                List roleInfos = response.getData();
                Sdks.serviceIMSdk.getGameRoleService().saveRoles(roleInfos);
                UserCache.getInstance().putRoles(roleInfos);
                EventBusHelper.post(new GameRoleChangedEvent(null));
            }
        });
        resultPack.observeForever(new Observer<GetRoleListProto>() {
            @Override
            public void onChanged(GetRoleListProto result) {
                resultPack.removeObserver(this);
                if (result == null || result.getData() == null) {
                    // Uses setValue, so the request LiveData must emit on the main thread. A
                    // missing page becomes Pair(empty list, false), with a null result when there
                    // was no proto.
                    liveData.setValue(new ApiResult<>(result == null ? null : result.getResult(), new Pair(Collections.emptyList(), false)));
                } else {
                    liveData.setValue(new ApiResult<>(result.getResult(), new Pair(result.getData(), result.hasMore())));
                }
            }
        });


        return liveData;
    }

    /**
     * Sends every profile field in one request and maps the answer with toUpdateProfileResult; no
     * local row is touched here.
     */
    @Override
    public io.reactivex.Observable updateUserProfile(String name, String avatar, String headFrame, int gender, String birthday, String intro,
                                     String defaultAvatar, String status, String personality) {
        return protoExecutor.executeRx(new UpdateUserProfileProto(name, avatar, headFrame, gender, birthday, intro, defaultAvatar,
                status, personality))
                .map(result -> toUpdateProfileResult((UpdateUserProfileProto) result));
    }

    @Override
    public LiveData getNeteaseVipInfo(String vipList) {
        LiveData liveData = protoExecutor.executeLive(new GetNeteaseVipInfoProto((vipList)));
        return liveData;
    }

    @Override
    public LiveData getUserDetailLive(String uid) {
        return fetchUserInfo(uid);
    }

    @Override
    public io.reactivex.Observable getUserDetail(String uid) {
        return switchCurrentRole(uid, null);
    }

    /**
     * Page sizes of 0 or below default to 20. The observer is never removed, so every later
     * emission of the request LiveData is forwarded as well.
     */
    @Override
    public LiveData queryUserPage(String name, String role, String category, long fromTs, long toTs, int pageSize) {
        final MutableLiveData liveData = new MutableLiveData<>();
        int size = pageSize > 0 ? pageSize : 20;
        LiveData<QueryUserPageProto> pack = protoExecutor.executeLive(new QueryUserPageProto(name, role, category, fromTs, toTs, size));
        pack.observeForever(new Observer<QueryUserPageProto>() {
            @Override
            public void onChanged(QueryUserPageProto result) {
                liveData.postValue(result);
            }
        });
        return liveData;
    }

    @Override
    public io.reactivex.Observable getStickerItemList(int editId, int offset, String strategy) {
        return protoExecutor.executeRx(new EditorStickerItemListProto(strategy, editId, offset));
    }

    /**
     * Local read of the given uids through queryUserInfos2; filterUserInfoList then trims the list
     * before it is emitted.
     */
    @Override
    public io.reactivex.Observable getUserInfoBatch(Set uidSet) {
        return RxObservables.fromCallable(() -> queryUserInfos2(uidSet))
                .map(roles -> filterUserInfoList((List) roles));
    }

    /**
     * Deletes stored system notifications; any failure is printed and ignored.
     */
    @Override
    public void clearSystemMessages() {
        try {
            database.notificationAQDao().deleteSystemMsg();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes every copy of uid, then inserts it at index 0; for example [a, b, a] with a becomes
     * [a, b]. Lists with zero or one entry are left alone, even when uid is not in them.
     */
    @Override
    public void moveLoginTopicToFront(final String uid) {
        if (loginUserTopicList == null || loginUserTopicList.isEmpty() || loginUserTopicList.size() == 1) {
            return;
        }
        Iterator<String> iterator = loginUserTopicList.iterator();
        while (iterator.hasNext()) {
            if (TextUtils.equals(iterator.next(), uid)) {
                iterator.remove();
            }
        }
        loginUserTopicList.add(0, uid);
    }

    @Override
    public io.reactivex.Observable getNeteaseVipStatus() {
        return protoExecutor.executeRx(new GetNeteaseVipStatusProto())
                .map(result -> extractVipStatus((GetNeteaseVipStatusProto) result));
    }

    /**
     * Synchronous database query of the roles bound to myUid for the given source.
     */
    @Override
    public List getBindRoles(String myUid, String source) {
        return queryBindRoles3(myUid, source);
    }

    /**
     * Relays only the NetResult for the (sourceUid, targetUid) request; a null proto becomes
     * NetResult(-1, "").
     */
    @Override
    public LiveData getUserStatus(String sourceUid, String targetUid) {
        MutableLiveData<NetResult> result = new MutableLiveData<>();
        LiveData<VideoPlayState> liveData = protoExecutor.executeLive(new VideoPlayState(sourceUid, targetUid));
        liveData.observeForever(new Observer<VideoPlayState>() {
            @Override
            public void onChanged(VideoPlayState resultProto) {
                liveData.removeObserver(this);
                NetResult resultObj = resultProto == null ? new NetResult(-1, "") : resultProto.getResult();
                result.postValue(resultObj);
            }
        });
        return result;
    }

    /**
     * Checks off the main thread whether any role bound to the current user (types 0 and 1)
     * belongs to a game that supports chat blocking. The callback gets the answer on the main
     * thread.
     */
    @Override
    public Disposable checkGameChatBlocked(final RequestCallback callback) {

        return RxObservables.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<RoleEntity> binds = getBindListByTypes(getUid());
                if (binds != null) {
                    for (int i = 0; i < binds.size(); i++) {
                        if (ConfigManagerHelper.isSupportGameChatBlock(binds.get(i).getAppKey(), binds.get(i).getServer())) {
                            return true;
                        }
                    }
                }
                return false;
            }
        }).subscribeOn(executors.networkIO())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer() {
                            public void onValue(Boolean blocked) {
                                if (callback != null) {
                                    callback.onSuccess(blocked);
                                }
                            }

                            @Override
                            public void accept(Object o) {
                                onValue((Boolean) o);
                            }
                        }, new io.reactivex.functions.Consumer() {
                            public void onError(Throwable error) {
                                if (callback != null) {
                                    // Errors are reported as onSuccess(FALSE), never as a failure,
                                    // and a null callback is simply skipped.
                                    callback.onSuccess(Boolean.FALSE);
                                }
                            }

                            @Override
                            public void accept(Object o) {
                                onError((Throwable) o);
                            }
                        }
                );
    }

    /**
     * While a refresh is in flight (isEnabled), waits for the tracker's next emission and then
     * reads local first. Otherwise it reads remote first only when the tracker is out of date
     * (isVisible).
     */
    @Override
    public LiveData getMyUserInfo() {
        if (getMyUserInfoTracker().isEnabled()) {
            MutableLiveData result = new MutableLiveData<>();
            final LiveData tracker = getMyUserInfoTracker().getLiveData();
            tracker.observeForever(new Observer<Object>() {
                @Override
                public void onChanged(Object o) {
                    tracker.removeObserver(this);
                    // Takes the local-first chain once the tracker has emitted, and relays its
                    // first value before detaching.
                    final LiveData getMyUserInfoDelay = getUserInfo(uid, false);
                    getMyUserInfoDelay.observeForever(new Observer<Object>() {
                        @Override
                        public void onChanged(Object o) {
                            getMyUserInfoDelay.removeObserver(this);
                            result.postValue(o);
                        }
                    });
                }
            });
            return result;
        } else {
            // Visibility is read once before reset(), so the remoteFirst flag below reflects
            // the tracker state before the reset.
            boolean visible = getMyUserInfoTracker().isVisible();
            if (visible) {
                getMyUserInfoTracker().reset();
            }

            return getUserInfo(uid, visible);
        }
    }

    /**
     * One-shot relay of the registered games as ApiResult(result, data); a null proto would throw
     * here.
     */
    @Override
    public LiveData getRegisteredGames() {
        final MutableLiveData liveData = new MutableLiveData<>();
        LiveData<GetRegisteredGameListProto> pack = protoExecutor.executeLive(new GetRegisteredGameListProto());
        pack.observeForever(new Observer<GetRegisteredGameListProto>() {
            @Override
            public void onChanged(GetRegisteredGameListProto getRegisteredGameListProto) {
                pack.removeObserver(this);
                ApiResult result = new ApiResult<>(getRegisteredGameListProto.getResult(), getRegisteredGameListProto.getData());
                liveData.postValue(result);
            }
        });
        return liveData;
    }

    /**
     * Synchronous query of the square ids for uid's newly unlocked medals.
     */
    @Override
    public List getUnlockedMedalSquareIds(String uid) {
        return database.newUnlockMedalDao().querySquareId(uid);
    }

    /**
     * Returns the request's own LiveData unchanged, so callers see every emission.
     */
    @Override
    public LiveData getMedalInfo(String uid, long mid) {
        LiveData result = protoExecutor.executeLive(new GameTabHelper(uid, mid));
        return result;
    }

    /**
     * Reads the setting stored under the given key (named uid), or "" when absent. The read runs
     * on io and the value is delivered on the main thread.
     */
    @Override
    public io.reactivex.Observable getUserInfoAsync(String uid) {
        return io.reactivex.Observable.fromCallable(() -> getStringOrEmpty(uid))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public List queryBindRoles3(String myUid, String source) {
        return database.userInfoDao().queryBindRolesSync(myUid, source);
    }

    /**
     * The observer is never removed, so every emission of the request LiveData is forwarded as
     * well.
     */
    @Override
    public LiveData updateGameRoles(List roles, String myUid, String source, String appKey) {
        final MutableLiveData<UpdateGameRolesProto> result = new MutableLiveData<UpdateGameRolesProto>();
        LiveData<UpdateGameRolesProto> liveData = protoExecutor.executeLive(new UpdateGameRolesProto(myUid, source, appKey, roles));
        liveData.observeForever(new Observer<UpdateGameRolesProto>() {
            @Override
            public void onChanged(UpdateGameRolesProto resultProto) {
                result.postValue(resultProto);
            }
        });
        return result;
    }

    /**
     * remoteFirst picks which loader the chain tries first: true puts the network detail request
     * before the local queryUserInfo.
     */
    @Override
    public LiveData getUserInfo(String uid, boolean remoteFirst) {
        ChainHelper.QueryChain<String, UserInfoPojoProto> queryChain = remoteFirst ? getUserDetailProtoQueryChain : getUserDetailQueryProtoChain;
        return queryChain.query(uid);
    }

    /**
     * Blocking request. On success every returned user is stored through one batch; the proto is
     * returned in all cases for the caller to inspect.
     */
    @Override
    public BatchUserInfoProto syncUserInfo(List uids) {
        BatchUserInfoProto proto = (BatchUserInfoProto) protoExecutor.executeSync(new BatchUserInfoProto(uids, 0));
        if (proto.getResult().isSuccess()) {
            saveUserInfos(proto.getData());
        }
        return proto;
    }

    /**
     * Synchronous lookup of the do-not-disturb row for uid.
     */
    @Override
    public DoNotDisturbEntity getDoNotDisturb(String uid) {
        return database.doNotDisturbDao().query(uid);
    }

    /**
     * One-shot relay of the game's server list as ApiResult(result, data).
     */
    @Override
    public LiveData getGameServerList(String gameId) {
        final MutableLiveData liveData = new MutableLiveData<>();
        LiveData<GetGameServerListProto> pack = protoExecutor.executeLive(new GetGameServerListProto(gameId));
        pack.observeForever(new Observer<GetGameServerListProto>() {
            @Override
            public void onChanged(GetGameServerListProto getMedalDetailProto) {
                pack.removeObserver(this);
                ApiResult result = new ApiResult<>(getMedalDetailProto.getResult(), getMedalDetailProto.getData());
                liveData.postValue(result);
            }
        });
        return liveData;
    }

    /**
     * Null or empty input returns null. Each id is routed by classifyUserId. By its parameter
     * order, GM ids go to cachedList, own-user ids to botList, friends to userList and all others
     * to checkList. Each group is resolved by its own cache-then-fetch path, and the results are
     * converted in the order users, bot infos, bot details.
     */
    public List buildRoleListFromSet(Set roleSet) {
        if (roleSet == null || roleSet.isEmpty()) {
            return null;
        }
        final List<UserInfoPojoProto> finalList = new ArrayList<>();
        List<String> checkList = new ArrayList<>();
        List<String> cachedList = new ArrayList<>();
        List<String> botList = new ArrayList<>();
        List<String> userList = new ArrayList<>();
        // The set is copied into a list first, so the routing follows the set's iteration order.
        ListUtil.forEach(new ArrayList<String>(roleSet), s -> classifyUserId(cachedList, botList, userList, checkList, s));
        List<UserInfoPojoProto> userWrapper = new ArrayList<>();
        // Any failure of the user service query is swallowed, leaving userWrapper empty for those
        // ids.
        try {
            List result = (List) ServiceHub.userService().queryUserInfos(checkList).f();
            if (result != null) {
                userWrapper.addAll(result);
            }
        } catch (Throwable t) {

        }
        List<String> combinedList = new ArrayList<>();
        // Ids found in gmUserInfo are reused; the rest go to the blocking BatchUserInfoProto
        // request, which also fills gmUserInfo.
        ListUtil.forEach(cachedList, s -> collectCachedUserInfo(finalList, combinedList, s));
        List list = fetchUserInfos(new ArrayList<>(combinedList));
        finalList.addAll(userWrapper);
        if (list != null) {
            finalList.addAll(list);
        }

        List<BotInfo> botList0 = new ArrayList<>();
        List<String> botIdList = new ArrayList<>();
        // Bot infos found in the cache are kept; misses are fetched in one blocking getBotList
        // call.
        ListUtil.forEach(botList, s -> collectBotInfo(botIdList, botList0, s));
        List resList = getBotList(botIdList);
        if (resList != null) {
            botList0.addAll(resList);
        }
        List<ProfileInfo> userList0 = new ArrayList<>();
        List<String> userIdList = new ArrayList<>();
        // Bot details found in the cache are kept; misses are fetched through fetchBotList, which
        // also stores them in the bot DAO.
        ListUtil.forEach(userList, s -> sortByCachedUser(userIdList, userList0, s));
        List newResList = fetchBotList(userIdList);
        if (newResList != null) {
            userList0.addAll(newResList);
        }

        // Each group's converter drops entries it cannot convert, so the output can be shorter
        // than the input set.
        List result = new ArrayList<>();
        ListUtil.forEach(finalList, s -> addUserInfo(result, s));
        ListUtil.forEach(botList0, s -> addBotInfo(result, s));
        ListUtil.forEach(userList0, s -> addCachedUser(result, s));

        return result;
    }

    /**
     * Recreates the list if it is null, then returns the field itself, so edits made by the caller
     * change repository state.
     */
    @Override
    public List getLoginUserTopicList() {
        if (loginUserTopicList == null) {
            loginUserTopicList = new ArrayList<>();
        }
        return loginUserTopicList;
    }

    /**
     * The observer is never removed, so every emission of the upload request is forwarded.
     */
    @Override
    public LiveData uploadStickers(List editMessages) {
        MutableLiveData<AddStickerListProto> result = new MutableLiveData<>();
        LiveData<AddStickerListProto> liveData = protoExecutor.executeLive(new AddStickerListProto(editMessages));
        liveData.observeForever(new Observer<AddStickerListProto>() {
            @Override
            public void onChanged(AddStickerListProto resultProto) {
                result.postValue(resultProto);
            }
        });
        return result;
    }

    /**
     * Reloads the role list for the current uid across all games, clearing and re-saving local
     * roles on success.
     */
    @Override
    public LiveData getCurrentUserDetail() {
        return resetCurrentRole(uid, null);
    }

    /**
     * When the item reports a non-positive width or height, its JSON and a stack trace are
     * collected up front. They are attached as "debug" to the clk_sticker_2 tracking event sent
     * after a successful upload.
     */
    @Override
    public LiveData sendSticker(final StickerItem item) {
        final MutableLiveData<AddStickerProto> result = new MutableLiveData<>();
        StringBuilder stringBuilder = new StringBuilder();
        try {
            // A null item skips this check; any exception while building the text leaves the
            // builder as it was.
            if (item != null && (item.getWidth() <= 0 || item.getHeight() <= 0)) {
                stringBuilder.append(JsonUtil.toJson(item));
                stringBuilder.append("\n");
                stringBuilder.append(Log.getStackTraceString(new RuntimeException("sticker size error")));
            }
        } catch (Exception e) {
        }
        final StringBuilder finalStringBuilder = stringBuilder;

        LiveData<AddStickerProto> liveData = protoExecutor.executeLive(new AddStickerProto(item));
        liveData.observeForever(new Observer<AddStickerProto>() {
            @Override
            public void onChanged(AddStickerProto resultProto) {
                if (resultProto != null) {
                    if (resultProto.getResult() != null && resultProto.getResult().isSuccess()) {
                        // emotion_num is the current collection size plus one; for example 9
                        // stored stickers give "10".
                        int num = StickerManager.getInstance().getStickerCollection().getCount() + 1;
                        Map<String, String> map = new HashMap<>();
                        map.put("emotion_num", "" + num);
                        map.put("emotion_id", item.getEid());
                        String debug = finalStringBuilder.toString();
                        if (!TextUtils.isEmpty(debug)) {
                            map.put("debug", debug);
                        }
                        ServiceHub.analytics().tracker().trackEvent("clk_sticker_2", map);
                    }
                }
                // Every emission, success or not, is forwarded, and the observer is never removed.
                result.postValue(resultProto);
            }
        });
        return result;
    }

    /**
     * Returns the stored role only when its flag is 0 or 1. Other flags, such as -1 for an unbound
     * role, and any query error give null.
     */
    @Override
    public RoleEntity getRoleInfo(String myUid, String appKey, String gameUid) {
        RoleEntity value = null;
        try {
            RoleEntity role = database.userInfoDao().queryRoleSync(myUid, appKey, gameUid);
            if (role != null) {
                if (role.getFlag() == 0 || role.getFlag() == 1) {
                    value = role;
                } else {
                    value = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            value = null;
        }
        return value;
    }

    /**
     * One-shot relay as ApiResult whose data is the whole proto.
     */
    @Override
    public LiveData getUserIdentity(String uid, String roomToken) {
        final MutableLiveData liveData = new MutableLiveData<>();
        LiveData<GetUserIdentityProto> pack = protoExecutor.executeLive(new GetUserIdentityProto(uid, roomToken));
        pack.observeForever(new Observer<GetUserIdentityProto>() {
            @Override
            public void onChanged(GetUserIdentityProto result) {
                pack.removeObserver(this);
                liveData.postValue(new ApiResult<>(result.getResult(), result));
            }
        });
        return liveData;
    }

    /**
     * Maps the config answer through toUserConfigResult.
     */
    @Override
    public io.reactivex.Observable getUserConfig() {
        return protoExecutor.executeRx(new GetUserConfigProto())
                .map(result -> toUserConfigResult((GetUserConfigProto) result));
    }

    /**
     * Emits only the VIP list data; the result code is dropped.
     */
    @Override
    public io.reactivex.Observable getVipList() {
        return protoExecutor.executeRx(new GetVipListProto())
                .map(result -> ((GetVipListProto) result).getData());
    }

    @Override
    public io.reactivex.Observable getStickerPack(int type) {
        return protoExecutor.executeRx(new GetStickerPackProto(type));
    }

    /**
     * Three steps in order: IM blacklist, then the server AddBlacklistProto, then the local row on
     * diskIO. Pair.first tells whether all succeeded, and Pair.second carries the IM failure code
     * only when the IM step fails. A null server proto leaves the LiveData without any value.
     */
    @Override
    public MutableLiveData blockUser(String uid) {
        final MutableLiveData<Pair<Boolean, Integer>> result = new MutableLiveData<>();
        // Empty uid is answered synchronously with setValue, so this case must be called on the
        // main thread.
        if (TextUtils.isEmpty(uid)) {
            result.setValue(new Pair<Boolean, Integer>(false, null));
            return result;
        }
        Sdks.serviceIMSdk.getBlacklistService().addToBlacklist(uid, new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void resultData) {
                // The server call starts only after the IM blacklist accepts the uid.
                final LiveData<AddBlacklistProto> liveData = protoExecutor.executeLive(new AddBlacklistProto(uid));
                liveData.observeForever(new Observer<AddBlacklistProto>() {

                    private void insertBlacklist(String uid, MutableLiveData<Pair<Boolean, Integer>> data) {
                        try {
                            database.blacklistDao().insert(new BlacklistEntity(uid));
                            data.postValue(new Pair<Boolean, Integer>(true, null));
                        } catch (RuntimeException e) {
                            Logger.error("blacklist", "blacklistDao insert failed", e);
                            data.postValue(new Pair<Boolean, Integer>(false, null));
                        }
                    }

                    @Override
                    public void onChanged(AddBlacklistProto result1) {
                        liveData.removeObserver(this);
                        if (result1 != null) {
                            try {
                                if (result1.getResult().isSuccess()) {
                                    UserRepos userRepos = repos;
                                    if (userRepos != null) {
                                        // Relation value 2 is written before the local insert, so
                                        // the follow state changes even if the database write
                                        // later fails.
                                        userRepos.getFollowRepo().updateRelation(uid, 2L);
                                    }
                                    // The database insert runs on diskIO, and its helper posts the
                                    // final Pair from there.
                                    executors.diskIO().execute(() -> insertBlacklist(uid, result));
                                } else {
                                    result.setValue(new Pair<Boolean, Integer>(false, null));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                result.setValue(new Pair<Boolean, Integer>(false, null));
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailed(int code) {
                // IM failure codes are surfaced; exceptions give (false, null).
                result.setValue(new Pair<Boolean, Integer>(false, code));
            }

            @Override
            public void onException(Throwable error) {
                result.setValue(new Pair<Boolean, Integer>(false, null));
            }
        });
        return result;
    }

    /**
     * Blocks the caller until the "beta" crowd request returns, then answers its hit flag.
     */
    @Override
    public boolean isBetaUser() {
        return ((UserCrowdRequest) protoExecutor.executeSync(new UserCrowdRequest("beta"))).isHit();
    }

    /**
     * One-shot relay of the account's status as ApiResult(result, status).
     */
    @Override
    public LiveData queryUserStatus(String accid) {
        final UserStatusProto req = new UserStatusProto(accid);
        MutableLiveData<ApiResult<Integer>> liveData = new MutableLiveData<>();
        LiveData mediatorLiveData = protoExecutor.executeAsLiveData(req);
        mediatorLiveData.observeForever(new Observer<UserStatusProto>() {
            @Override
            public void onChanged(UserStatusProto proto) {
                mediatorLiveData.removeObserver(this);
                liveData.postValue(new ApiResult<Integer>(proto.getResult(), proto.getStatus()));
            }
        });
        return liveData;
    }

    /**
     * Adds every entry to one batch, so all rows land in a single insertFull call. A null or empty
     * list, or a missing database, writes nothing.
     */
    @Override
    public void saveUserInfos(List userInfos) {
        if (userInfos == null || userInfos.isEmpty()) {
            return;
        }
        UserInfoBatch batch = getUserInfoBatch();
        if (batch == null) return;
        for (UserInfoPojoProto userInfo : (List<UserInfoPojoProto>) userInfos) {
            batch.addUserInfo(userInfo);
        }
        // finish also notifies the tracker when the current user was among the entries.
        batch.finish();
    }

    /**
     * Local read on diskIO through getUserInfoBatch2; no request is sent.
     */
    @Override
    public LiveData getUserInfos(final Set uids) {
        final MutableLiveData liveData = new MutableLiveData();
        executors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                liveData.postValue(getUserInfoBatch2(uids));
            }
        });
        return liveData;
    }

    /**
     * Returns the account info request's LiveData as is.
     */
    @Override
    public LiveData fetchAccountInfo() {
        return protoExecutor.executeAsLiveData(new AccountInfoProto());
    }

    /**
     * One-shot relay of only the NetResult; the role data itself is not exposed.
     */
    @Override
    public LiveData queryRoleInfo(String appKey, String uid, String roleId) {
        MutableLiveData liveData = new MutableLiveData();
        RoleInfoProto roleInfoProto = new RoleInfoProto(appKey, uid, roleId);
        LiveData<RoleInfoProto> mediatorLiveData = protoExecutor.executeAsLiveData(roleInfoProto);
        mediatorLiveData.observeForever(new Observer<RoleInfoProto>() {
            @Override
            public void onChanged(RoleInfoProto roleInfoProto) {
                mediatorLiveData.removeObserver(this);
                liveData.postValue(roleInfoProto.getResult());
            }
        });
        return liveData;
    }

    /**
     * The guild apply manager hears of every answer, even a null one. A non-empty list is stamped
     * with ownerId, stored, and the owner's unread count is posted. An empty list posts 0, and a
     * null proto posts nothing.
     */
    public LiveData fetchGuildApplyList(final String ownerId) {
        final MutableLiveData liveData = new MutableLiveData();
        GuildApplyListProto proto = new GuildApplyListProto();
        final LiveData<GuildApplyListProto> mediatorLiveData = protoExecutor.executeAsLiveData(proto);
        mediatorLiveData.observeForever(new Observer<GuildApplyListProto>() {
            @Override
            public void onChanged(GuildApplyListProto proto) {
                mediatorLiveData.removeObserver(this);
                // Called before the null check, so the manager must handle a null proto itself.
                ServiceHub.imService().guildApplyManager().onGuildApplyResult(proto);
                if (proto != null) {
                    final List<GuildApplyEntity> guildApplyList = proto.getGuildApplyList();
                    ServiceHub.imService().guildApplyManager().onGuildApplyListLoaded(guildApplyList, proto, ownerId);
                    if (guildApplyList != null && !guildApplyList.isEmpty()) {
                        for (GuildApplyEntity applyEntity : guildApplyList) {
                            // Each entry gets ownerId before insertion, so queryGuildApplyUnread
                            // can count them per owner.
                            applyEntity.ownerId = ownerId;
                        }
                        executors.diskIO().execute(new Runnable() {
                            @Override
                            public void run() {
                                database.guildApplyDao().insert(guildApplyList);
                                // The count is read after the insert on the same thread, so it
                                // includes the new rows.
                                int count = database.guildApplyDao().queryGuildApplyUnread(ownerId);
                                liveData.postValue(count);
                            }
                        });
                    } else {
                        liveData.postValue(0);
                    }
                }
            }
        });
        return liveData;
    }

    /**
     * Non-URS accounts get an empty list at once. Otherwise a cached list is returned; if a load
     * for the uid is already running, the caller joins it; else the loading flag is set and the
     * request starts.
     */
    @Override
    public io.reactivex.Observable fetchAppKeyListAsync(final AuthEntity authEntity) {
        if(authEntity != null && authEntity.isNotUrsAccount()) {
            final List emptyList = new ArrayList<>();
            return io.reactivex.Observable.just(emptyList);
        }
        final String uid = authEntity != null ? authEntity.getUid() : null;
        List cachedResult = UserCache.INSTANCE.getAppKeyList(uid);
        if (cachedResult == null) {
            // Joining the running load avoids a second request for the same uid.
            if (UserCache.INSTANCE.isLoading(uid)) {
                return UserCache.INSTANCE.waitAppKeyListAsync(uid);
            }
            UserCache.INSTANCE.setLoading(uid, true);
            AppKeyListProto proto = new AppKeyListProto(authEntity);
            // cacheAppKeyList turns the answer into the list; doOnError clears the loading flag on
            // failure, so a later call can start a fresh request.
            return protoExecutor.executeAsObservable(proto).map(new Function() {
                public List map(AppKeyListProto appKeyListProto) {
                    return cacheAppKeyList(uid, authEntity, appKeyListProto);
                }

                @Override
                public Object apply(Object o4) {
                    return map((AppKeyListProto) o4);
                }
            }).doOnError(error -> UserCache.INSTANCE.setLoading(uid, false));
        }
        return io.reactivex.Observable.just(cachedResult);
    }

    /**
     * Empty session or user id does nothing. Folding writes a TEAM_ASSISTANT row keyed by the
     * archive id of (sessionId, myUid); unfolding deletes rows under both keys. The work runs on
     * diskIO.
     */
    @Override
    public void setTeamAssistantFolded(String sessionId,
                                       String myUid,
                                       final boolean folded,
                                       final long updateTime) {
        if (TextUtils.isEmpty(sessionId)     ||
                TextUtils.isEmpty(myUid)     ) {
            return;
        }
        final String finalUid = getArchiveId(sessionId, myUid);
        executors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                if (folded) {
                    DoNotDisturbEntity entity = database.doNotDisturbDao().queryByUidAndType(finalUid, "TEAM_ASSISTANT");
                    // A positive updateTime wins, then the stored row's time, then 0; for example
                    // updateTime 0 with a stored row at 300 keeps 300.
                    long time = updateTime > 0 ? updateTime : (entity != null) ? entity.updateTime : 0;
                    database.doNotDisturbDao().insert(new DoNotDisturbEntity(finalUid, time, "TEAM_ASSISTANT"));
                } else {
                    // Remove entries stored under the plain session id as well as the archive id.
                    database.doNotDisturbDao().deleteByUidAndType(sessionId, "TEAM_ASSISTANT");
                    database.doNotDisturbDao().deleteByUidAndType(finalUid, "TEAM_ASSISTANT");
                }
            }
        });
    }

    /**
     * Goes through loadUserInfo, so a successful answer also makes its role current.
     */
    @Override
    public LiveData getUserInfo(String accid) {
        return loadUserInfo(accid);
    }

    /**
     * Variant built on the user service's Rx calls. While a refresh is in flight it waits for one
     * tracker emission and then fetches the user.
     */
    @Override
    public LiveData getMyUserInfo2() {
        final String mUid = this.uid;
        if (getMyUserInfoTracker().isEnabled()) {
            final MutableLiveData liveData = new MutableLiveData();
            LiveData trackerData = getMyUserInfoTracker().getLiveData();
            trackerData.observeForever(new Observer() {
                private void postUserInfo(MutableLiveData liveData, Single usi) {
                    liveData.postValue((UserInfoPojoProto) usi.getData());
                }

                private void postError(MutableLiveData liveData, Throwable error) {
                    liveData.postValue(null);
                }

                @Override
                public void onChanged(Object value) {
                    // The observer detaches before fetching, so later tracker emissions do not
                    // start more fetches.
                    trackerData.removeObserver(this);
                    ServiceHub.userService().fetchUserInfo(mUid).x(RxSchedulers.mainThread()).subscribe(new Consumer() {
                        @Override
                        public void accept(Object o4) {
                            postUserInfo(liveData, (Single) o4);
                        }
                    }, new Consumer() {
                        @Override
                        public void accept(Object o4) {
                            postError(liveData, (Throwable) o4);
                        }
                    });
                }
            });
            return liveData;
        } else {
            // An out-of-date tracker is refreshed first.
            if (getMyUserInfoTracker().isVisible()) {
                getMyUserInfoTracker().refresh();
            }
            // isEager is read after refresh(), so it reflects the state refresh leaves behind,
            // unlike getMyUserInfo, which reads the flag first.
            boolean isEager = getMyUserInfoTracker().isVisible();
            final MutableLiveData liveData = new MutableLiveData();
            ServiceHub.userService().queryUserInfo(mUid, isEager).map(new Function() {
                public Single map(Single data) {
                    return refreshUserSingle(mUid, data);
                }

                @Override
                public Object apply(Object o4) {
                    return map((Single) o4);
                }
            }).x(RxSchedulers.mainThread()).subscribe(new Consumer() {
                @Override
                public void accept(Object o4) {
                    publishUserInfo(liveData, (Single) o4);
                }
            }, new Consumer() {
                @Override
                public void accept(Object o4) {
                    publishError(liveData, (Throwable) o4);
                }
            });
            return liveData;
        }
    }

    /**
     * Like fetchGuildApplyList but replaces the whole table: deleteAll then insert, or only
     * deleteAll for an empty list, posting true on diskIO. A null proto posts false.
     */
    @Override
    public LiveData replaceGuildApplyList(final String ownerId) {
        final MutableLiveData liveData = new MutableLiveData();
        GuildApplyListProto proto = new GuildApplyListProto();
        final LiveData<GuildApplyListProto> mediatorLiveData = protoExecutor.executeAsLiveData(proto);
        mediatorLiveData.observeForever(new Observer<GuildApplyListProto>() {
            @Override
            public void onChanged(GuildApplyListProto proto) {
                mediatorLiveData.removeObserver(this);
                ServiceHub.imService().guildApplyManager().onGuildApplyResult(proto);
                if (proto != null) {
                    final List<GuildApplyEntity> guildApplyList = proto.getGuildApplyList();
                    ServiceHub.imService().guildApplyManager().onGuildApplyListLoaded(guildApplyList, proto, ownerId);
                    if (guildApplyList != null && !guildApplyList.isEmpty()) {
                        for (GuildApplyEntity applyEntity : guildApplyList) {
                            applyEntity.ownerId = ownerId;
                        }
                        executors.diskIO().execute(new Runnable() {
                            @Override
                            public void run() {
                                // Rows of every owner are deleted, not only ownerId's, before the
                                // new list goes in.
                                database.guildApplyDao().deleteAll();
                                database.guildApplyDao().insert(guildApplyList);
                                liveData.postValue(true);
                            }
                        });
                    } else {
                        executors.diskIO().execute(new Runnable() {
                            @Override
                            public void run() {
                                database.guildApplyDao().deleteAll();
                                liveData.postValue(true);
                            }
                        });
                    }
                } else {
                    liveData.postValue(false);
                }
            }
        });
        return liveData;
    }

    @Override
    public LiveData getNeteaseVipInfo2(String imId) {
        NeteaseVipProto proto = new NeteaseVipProto(imId);
        return protoExecutor.executeAsLiveData(proto);
    }

    /**
     * Queries the team with type "TEAM"; cacheTeamInfo turns the answer into the emitted Boolean.
     */
    @Override
    public io.reactivex.Observable fetchTeamInfo(final String appKey, final String teamId) {
        final TeamInfoProto proto = new TeamInfoProto(appKey, "TEAM", teamId);
        return this.protoExecutor.executeAsObservable(proto)
                .map(new Function() {

                    public Boolean map(TeamInfoProto teamInfoProto) {
                        return cacheTeamInfo(UInfoRepoImp.this, appKey, teamId, teamInfoProto);
                    }

                    @Override
                    public Object apply(Object o4) {
                        return map((TeamInfoProto) o4);
                    }
                });
    }

    @Override
    public boolean isNeedSyncFavEmoji2() {
        return needSyncFavEmoji;
    }

    @Override
    public LiveData fetchUserConfig(String accid) {
        UserConfigProto proto = new UserConfigProto(accid);
        return protoExecutor.executeAsLiveData(proto);
    }

    /**
     * Both the game's app info and a stored role id must exist; the role is then read locally by
     * appKey and id.
     */
    @Override
    public RoleEntity getSelectedRole(String game) {
        AppInfoEntity appInfoEntity = ServiceHub.configService().appInfoManager().getAppInfo(game);
        // The selected id lives in settings under key_selected_role_id_ followed by the game.
        String roleId = getSelectedRoleId(String.format("key_selected_role_id_%s", game));
        if (appInfoEntity != null && appInfoEntity.getAppKey() != null && roleId != null) {
            return getRoleEntity(appInfoEntity.getAppKey(), roleId);
        }
        return null;
    }

    @Override
    public io.reactivex.Flowable fetchRoleBindInfo(String game, String roleId) {
        RoleBindProto proto = new RoleBindProto(game, roleId);
        return this.protoExecutor.executeAsSingle(proto)
                .t(new Function() {
                    @Override
                    public Object apply(Object o4) {
                        return toRoleBindResult((RoleBindProto) o4);
                    }
                });
    }

    @Override
    public io.reactivex.Observable fetchPagedUserList(String uid, int type, int page) {
        final PagedUserListProto proto = new PagedUserListProto(uid, type, page);
        return this.protoExecutor.executeAsObservable(proto)
                .map(new Function() {
                    @Override
                    public Object apply(Object o4) {
                        return toPagedUserList((PagedUserListProto) o4);
                    }
                });
    }

    /**
     * Reads the app config on networkIO and posts the entity. 29 is the same value
     * fetchAndSaveConfig saves under.
     */
    @Override
    public MutableLiveData getAppConfig() {
        final MutableLiveData resultExpossed = new MutableLiveData();
        getExecutors().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                AppConfigEntity configEntity = ServiceHub.configService().appConfigManager()
                        .getAppConfig(AppContextHolder.getContext(), 29);
                resultExpossed.postValue(configEntity);
            }
        });
        return resultExpossed;
    }

    /**
     * Posts only the list inside getCurrentUserDetail's ApiResult; the result code is dropped, and
     * a failure posts whatever data it held.
     */
    @Override
    public LiveData getRoleList() {
        final MutableLiveData liveData = new MutableLiveData();
        LiveData<ApiResult<List<RoleEntity>>> mediatorLiveData = getCurrentUserDetail();
        mediatorLiveData.observeForever(new Observer<ApiResult<List<RoleEntity>>>() {
            @Override
            public void onChanged(ApiResult<List<RoleEntity>> listApiResult) {
                liveData.postValue((List) listApiResult.getData());
                mediatorLiveData.removeObserver(this);
            }
        });
        return liveData;
    }

    @Override
    public io.reactivex.Observable bindRoles(List roles) {
        AsyncBindRolesProto proto = new AsyncBindRolesProto(roles);
        return this.protoExecutor.executeAsObservable(proto);
    }

    /**
     * Three-valued: false for an empty id, null when the URS list cannot be obtained, otherwise
     * whether the list contains it. getUserBotIds may block on a request.
     */
    @Override
    public Boolean containsRoleId(String roleId) {
        if (TextUtils.isEmpty(roleId)) {
            return false;
        }
        List<String> uids = getUserBotIds();
        if (uids == null) {
            return null;
        } else if (uids.contains(roleId)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * satatus is the parsed server outcome; cacheUserFlag receives it together with the requested
     * key and status.
     */
    @Override
    public io.reactivex.Observable updateUserFlag(final String configKey, final boolean status, String tosUrl) {
        return this.protoExecutor.executeAsObservable(new SetUserFlagProto(configKey, status, tosUrl))
                .map(new Function() {
                    public Boolean map(SetUserFlagProto setUserFlagProto) {
                        return parseUserFlagResult(setUserFlagProto);
                    }

                    @Override
                    public Object apply(Object o4) {
                        return map((SetUserFlagProto) o4);
                    }
                })
                .Z(new Consumer() {
                    public void handle(Boolean satatus) {
                        cacheUserFlag(configKey, status, satatus);
                    }

                    @Override
                    public void accept(Object o4) {
                        handle((Boolean) o4);
                    }
                });
    }

    /**
     * Blocking twin of fetchAppKeyListAsync. Null auth gives null, a running load is awaited with
     * waitAppKeyList, and otherwise the request runs inline.
     */
    @Override
    public List getAppKeyList2(AuthEntity authEntity) {
        if (authEntity == null) {
            return null;
        }

        final String uid = authEntity.getUid();
        List cachedResult = UserCache.INSTANCE.getAppKeyList(uid);
        if (cachedResult != null) {
            return cachedResult;
        }

        if (UserCache.INSTANCE.isLoading(uid)) {
            return UserCache.INSTANCE.waitAppKeyList(uid);
        }

        UserCache.INSTANCE.setLoading(uid, true);
        AppKeyListProto proto = new AppKeyListProto(authEntity);
        List list = ((AppKeyListProto) protoExecutor.executeSync(proto)).getAppKeyList();
        // The flag is cleared and the list cached right after the request, even when the list is
        // null.
        UserCache.INSTANCE.setLoading(uid, false);
        UserCache.INSTANCE.putAppKeyList(uid, list);
        return list;
    }

    /**
     * Synchronous query of roles bound to uid whose type or flag is in the given set.
     */
    public List queryBindRoles2(String uid, Set uids) {
        return database.userInfoDao().queryBindRolesSync(uid, uids);
    }

    /**
     * Refreshes the login-derived memory state from uinfo. A user info without uinfo resets the
     * flags to false and the time to 0, leaves the topics empty and keeps the old access config. A
     * null argument changes nothing.
     */
    @Override
    public void updateUserInfo(UserInfoPojoProto userInfo) {
        if (userInfo != null) {
            isNewUser = userInfo.getUinfo() != null ? userInfo.getUinfo().isNew() : false;
            isNewUserForAvatar = isNewUser;
            needSyncFavEmoji = userInfo.getUinfo() != null ? userInfo.getUinfo().isNeedSyncFavEmoji() : false;
            lastLoginTime = userInfo.getUinfo() != null ? userInfo.getUinfo().getLastLoginTime() : 0;
            // Topics are cleared before refilling, so topics from an earlier login do not mix with
            // the new ones.
            clearLoginTopics();
            if (userInfo.getUinfo() != null) {
                loginUserTopicList.addAll(userInfo.getUinfo().getTopicList());
                accessConfigEntity = userInfo.getUinfo().getAccessConf();
            }
            // The database write and current-role reload happen later on diskIO, so reads right
            // after this call may still see the old rows.
            executors.diskIO().execute(new Runnable() {
                @Override
                public void run() {
                    cacheUserInfo(userInfo);
                    refreshUserCache();
                }
            });
        }
    }

    /**
     * Maps the session type to the server's string: System to SYSTEM, WXScrmP2P to WX_SCRM_P2P,
     * FunctionService to SERVICE_ACCOUNT, and anything else, including null, to P2P.
     */
    @Override
    public io.reactivex.Observable fetchSessionInfo(String targetId, final boolean isFoldedUnInterest, SessionTypeEnum typeEnum) {
        String typeString = "P2P";
        if (typeEnum == SessionTypeEnum.System) {
            typeString = "SYSTEM";
        } else if (typeEnum == SessionTypeEnum.WXScrmP2P) {
            typeString = "WX_SCRM_P2P";
        } else if(typeEnum == SessionTypeEnum.FunctionService) {
            typeString = "SERVICE_ACCOUNT";
        }
        final SessionInfoProto proto = new SessionInfoProto(targetId, isFoldedUnInterest, typeString);
        return this.protoExecutor.executeAsObservable(proto)
                .map(new Function() {
                    public Boolean map(SessionInfoProto sessionInfoProto) {
                        return cacheSessionInfo(UInfoRepoImp.this, isFoldedUnInterest, targetId, sessionInfoProto);
                    }

                    @Override
                    public Object apply(Object o4) {
                        return map((SessionInfoProto) o4);
                    }
                });
    }

    /**
     * configKey serves as the blacklist account id and status picks insert or delete.
     */
    @Override
    public io.reactivex.Completable setUserFlagAsync(final String configKey, final boolean status) {
        return io.reactivex.Completable.c(() -> setUserFlag(status, configKey)).g(executors.diskScheduler());
    }

    /**
     * Starts with uid and appends the current sticker set's uids; getUsersLiveData removes
     * duplicates before syncing.
     */
    @Override
    public LiveData getUsersWithSticker(String uid) {
        List<String> users = new ArrayList<>();
        users.add(uid);
        StickerSet currentShowStickerPack = StickerCenter.getInstance().getCurrentStickerSet();
        if (currentShowStickerPack != null && currentShowStickerPack.getUids() != null) {
            users.addAll(currentShowStickerPack.getUids());
        }
        return getUsersLiveData(users);
    }

    /**
     * Collects model, SDK level, OAID and IMEI and sends them with both tokens on io.
     */
    @Override
    public void submitDeviceInfo(final String lastStatisticsDeviceToken, final String deviceToken, final RequestCallback callback) {
        String model = android.os.Build.MODEL;
        String androidVersion = String.valueOf(android.os.Build.VERSION.SDK_INT);
        String oaid = ServiceHub.appService().deviceInfo().getOaid(context);
        String imei = ServiceHub.appService().deviceInfo().getImei(context);
        DeviceInfoProto req = new DeviceInfoProto(lastStatisticsDeviceToken,
                ServiceHub.appService().appConfig().getAppId(), model, oaid, imei, androidVersion, deviceToken);
        protoExecutor.executeAsObservable(req)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o4) {
                        DeviceInfoProto deviceTokenBindProto = (DeviceInfoProto) o4;
                        // A missing callback, proto or result means nothing is called; success
                        // passes the data and failure passes the server code.
                        if (callback != null && deviceTokenBindProto != null && deviceTokenBindProto.getResult() != null){
                            if (deviceTokenBindProto.getResult().isSuccess()){
                                callback.onSuccess(deviceTokenBindProto.getData());
                            } else{
                                callback.onFailed(deviceTokenBindProto.getResult().getCode());
                            }
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o4) {
                        Throwable throwable = (Throwable) o4;
                        if (callback != null) {
                            callback.onException(throwable);
                        }
                    }
                });
    }

    /**
     * Emits only the server list produced by toGameServerList.
     */
    @Override
    public io.reactivex.Observable getGameServerList2(String game) {
        return this.protoExecutor.executeAsObservable(new GetGameServerListProto(game))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new Function() {
                    public List map(GetGameServerListProto getGameServerListProto) {
                        return toGameServerList(getGameServerListProto);
                    }

                    @Override
                    public Object apply(Object o4) {
                        return map((GetGameServerListProto) o4);
                    }
                });
    }

    /**
     * A null location is sent as an empty string; the other fields pass through unchanged.
     */
    @Override
    public io.reactivex.Observable submitUserProfile(String uid, String avatar, String sign,
                                     String nickName, String frontName,
                                     String birthday, String location) {
        return protoExecutor.executeAsObservable(new UserProfileProto(uid, avatar, sign, nickName, frontName, birthday,
                location == null ? "" : location))
                .map(new Function() {
                    public ApiResult map(UserProfileProto profileProto) {
                        return toUserProfileResult(profileProto);
                    }

                    @Override
                    public Object apply(Object o4) {
                        return map((UserProfileProto) o4);
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.d());
    }

    /**
     * Reads all blacklist rows on diskIO; failure posts null.
     */
    @Override
    public MutableLiveData getBlacklist() {
        final MutableLiveData exposed = new MutableLiveData();
        executors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    List<BlacklistEntity> entities = database.blacklistDao().query();
                    exposed.postValue(entities);
                } catch (Exception e) {
                    e.printStackTrace();
                    exposed.postValue(null);
                }
            }
        });
        return exposed;
    }

    /**
     * Deletes on the calling thread.
     */
    @Override
    public void deleteUnlockMedal(NewUnlockMedalEntity newUnlockMedalEntity) {
        database.newUnlockMedalDao().delete(newUnlockMedalEntity);
    }

    /**
     * observeForever must be called on the main thread, so the request and observer are set up
     * inside a Runnable handed to the main-thread scheduler.
     */
    @Override
    public void sendSessionMessage(final String targetId, final String txt, final String eventId, final RequestCallback callback) {
        io.reactivex.android.schedulers.AndroidSchedulers.mainThread().b(new Runnable() {
            @Override
            public void run() {
                final LiveData<SessionMessageProto> liveData = protoExecutor.executeAsLiveData(new SessionMessageProto(targetId, txt, eventId));
                liveData.observeForever(new Observer<SessionMessageProto>() {
                    @Override
                    public void onChanged(SessionMessageProto sessionMessageProto) {
                        liveData.removeObserver(this);

                        // With no callback the answer is dropped before saveSessionMessage runs,
                        // so the fold state is stored only when a callback is given.
                        if (callback == null) return;
                        if (sessionMessageProto != null && sessionMessageProto.getResult().isSuccess()) {
                            saveSessionMessage(targetId, txt, eventId);
                            callback.onSuccess(null);
                        } else {
                            callback.onFailed(sessionMessageProto != null ? sessionMessageProto.getResult().getCode() : -1);
                        }
                    }
                });
            }
        });
    }

    /**
     * The observer is never removed, so every emission of the sticker request is forwarded.
     */
    @Override
    public LiveData fetchStickers(List stickerTypes) {
        MutableLiveData liveData = new MutableLiveData();
        StickerListProto proto = new StickerListProto(stickerTypes);
        LiveData<StickerListProto> protoLiveData = protoExecutor.executeAsLiveData(proto);
        protoLiveData.observeForever(new Observer<StickerListProto>() {
            @Override
            public void onChanged(StickerListProto stickerListProto) {
                liveData.postValue(stickerListProto);
            }
        });
        return liveData;
    }

    /**
     * Blocking. Empty ids return null without a request. On success a non-empty list is saved
     * locally (on io) and in the bot manager, then returned; failure returns null.
     */
    public List getBotList(List ids) {
        if (CollectionUtils.isEmpty(ids)) {
            return null;
        }
        BotListProto proto = (BotListProto) protoExecutor.executeSync(new BotListProto(ids));
        if (proto.getResult().isSuccess()) {
            List<BotInfo> list = proto.getBotList();
            if (CollectionUtils.isNotEmpty(list)) {
                // saveBotList only schedules the insert, so the returned list can be ahead of the
                // database.
                saveBotList(list);
                ServiceHub.imService().teamModule().botManager().saveBots(list);
            }
            return list;
        }

        return null;
    }

    @Override
    public UInfoRepo.UserRepoFacadeOps getMyUserInfoTracker() {
        return myUserInfoTracker;
    }

    /**
     * Emits ApiResult(result, user info) for the account.
     */
    @Override
    public io.reactivex.Observable getUserWithStatus(String accId) {
        UserResultProto proto = new UserResultProto(accId);
        return this.protoExecutor.executeAsObservable(proto)
                .map(new Function() {
                    public ApiResult map(UserResultProto userResultProto) {
                        return new ApiResult<>(userResultProto.getResult(), userResultProto.getUserInfo());
                    }

                    @Override
                    public Object apply(Object o4) {
                        return map((UserResultProto) o4);
                    }
                }).subscribeOn(this.executors.networkScheduler());
    }

    @Override
    public LiveData getRoleInfo2(String game, String accid, String uid) {
        LiveData mediatorLiveData = loadRoleInfo(game, accid, uid);
        return mediatorLiveData;
    }

    /**
     * Builds the session request from app id, device type, OS version, model, channel, appKey and
     * device id.
     */
    @Override
    public io.reactivex.Flowable fetchSdkSession(String appKey) {
        String deviceId = ServiceLocator.app().device().getDeviceId(context);
        String channel = ServiceLocator.app().device().getChannel(context);
        return protoExecutor.executeFeed(new SdkSessionRequest(
                ServiceLocator.app().config().getAppId(),
                ServiceLocator.app().device().getDeviceType(),
                ServiceLocator.app().device().getOsVersion(AppContextHolder.getContext()),
                DeviceUtils.getModel(),
                channel,
                appKey,
                deviceId
        ));
    }

    /**
     * Blocking. Empty ids return null; a failed answer returns null.
     */
    public List fetchBotList(List needFetchIds) {
        if (CollectionUtil.isEmpty(needFetchIds)) return null;
        BotListProto botListProto = (BotListProto) protoExecutor.executeSync(new BotListProto(needFetchIds));
        if (botListProto.getResult().isSuccess()) {
            List<BotDetail> currentBots = new ArrayList<>();
            List<BotInfo> botList = botListProto.getBotList();
            for (BotInfo botInfo : botList) {
                // Converts each BotInfo into a BotDetail with its second and third fields left
                // null.
                currentBots.add(new BotDetail(botInfo.botId, botInfo.brief, null, null,
                        botInfo.icon, botInfo.name, botInfo.squareIds, botInfo.welcomeText,
                        botInfo.authorityList));
            }

            boolean isNotEmpty = CollectionUtil.isNotEmpty(currentBots);
            if (isNotEmpty) ServiceLocator.user().bots().botDao().insertAll(currentBots);
            return currentBots;

        }
        return null;
    }

    /**
     * fromCache is passed on as the folded-uninterest flag, and isSystem picks the System or P2P
     * type.
     */
    @Override
    public io.reactivex.Observable getP2PSession(String uid, boolean fromCache, boolean isSystem) {
        return fetchSessionInfo(uid, fromCache, isSystem ? SessionTypeEnum.System : SessionTypeEnum.P2P);
    }


    @Override
    public io.reactivex.Observable getPersonalTags() {
        return protoExecutor.executeObservable(new PersonalTagListProto())
                .map(netProto -> mapPersonalTags((PersonalTagListProto) netProto));
    }

    @Override
    public io.reactivex.Observable getSelfUid() {
        return protoExecutor.executeObservable(new SelfUidProto())
                .map(netProto -> mapSelfUid((SelfUidProto) netProto));
    }

    public io.reactivex.Observable queryUsersBrief(boolean includeNickCache, String clientVersion, List uids) {
        return protoExecutor.executeObservable(new QueryUsersBriefProto(includeNickCache, uids, clientVersion))
                .map(netProto -> mapQueryUsersBrief((QueryUsersBriefProto) netProto));
    }

    @Override
    public io.reactivex.Observable loginWithAuth(AuthEntity authEntity, boolean syncGameData) {
        return loadRoleList(authEntity, syncGameData, false);
    }

    /**
     * On success with data, saves the role, marks it current and refreshes the tracker. The
     * emitted ApiResult carries the request's result and role in every case.
     */
    @Override
    public io.reactivex.Observable updateBindingRole(String appKey, String server, String roleId) {
        return protoExecutor.executeObservable(new UpdateBindingRoleRequest(appKey, server, roleId))
                .Z(input -> {
                    UpdateBindingRoleRequest request = (UpdateBindingRoleRequest) input;
                    if (request.getResult().isSuccess() && request.getData() != null) {
                        RoleEntity entity = request.getData();
                        List<RoleEntity> roles = new ArrayList<>();
                        roles.add(entity);
                        ServiceLocator.user().roles().saveRoles(roles);
                        saveCurrentRole(entity);
                        getMyUserInfoTracker().refresh();
                    }
                })
                .map(input -> {
                    UpdateBindingRoleRequest request = (UpdateBindingRoleRequest) input;
                    return new ApiResult<>(request.getResult(), request.getData());
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.d());
    }

    /**
     * Posts the mute snapshot Pair from loadMuteSnapshotFromDb, read on the IO executor.
     */
    @Override
    public MutableLiveData loadUserInfoAsync() {
        MutableLiveData result = new MutableLiveData<>();
        executors.getIoExecutor().execute(() -> loadMuteSnapshotFromDb(result));
        return result;
    }

    @Override
    public MutableLiveData loadCachedDataAsync() {
        MutableLiveData result = new MutableLiveData<>();
        executors.getIoExecutor().execute(() -> loadCachedData(result));
        return result;
    }


    /**
     * Inserts the live-status row on the IO executor and reports nothing back.
     */
    @Override
    public void saveLiveStatus(CCLiveStatuesEntity ccLiveStatuesEntity) {
        executors.getIoExecutor().execute(new Runnable() {
            @Override
            public void run() {
                database.ccLiveNotifyDao().insert(ccLiveStatuesEntity);
            }
        });
    }

    /**
     * Roles with flag or type 0 or 1 for uid, as a database LiveData.
     */
    @Override
    public LiveData loadFriendStatus(String uid) {
        Set<Integer> friendTypes = new HashSet<>();
        friendTypes.add(0);
        friendTypes.add(1);
        return queryBindRolesLiveData(uid, friendTypes);
    }

    /**
     * A null proto posts nothing, so observers may never get a value.
     */
    @Override
    public LiveData queryVerifyStatus(String realNameMsg) {
        MutableLiveData result = new MutableLiveData<>();
        LiveData<VerifyStatusProto> netProtoLiveData = protoExecutor.executeLive(new VerifyStatusProto(realNameMsg));
        netProtoLiveData.observeForever(new Observer<VerifyStatusProto>() {
            @Override
            public void onChanged(VerifyStatusProto netProto) {
                netProtoLiveData.removeObserver(this);
                if (netProto != null) {
                    result.postValue(new ApiResult<>(netProto.getResult(), Boolean.valueOf(netProto.getData())));
                }
            }
        });
        return result;
    }

    @Override
    public LiveData fetchVipInfo(String uid) {
        VipInfoProto vipInfoProto = new VipInfoProto(uid);
        return protoExecutor.executeLive(vipInfoProto);
    }

    /**
     * Maps the medal detail through mapMedalDetail.
     */
    @Override
    public io.reactivex.Observable getMedalDetail(String uid, String medalId) {
        GetMedalDetailProto netProto = new GetMedalDetailProto(uid, medalId);
        return protoExecutor.executeObservable(netProto).map(input -> {
            return mapMedalDetail((GetMedalDetailProto) input);
        });
    }

    /**
     * Stores the token before binding. The LiveData gets true on success and null, not false, on
     * failure.
     */
    @Override
    public LiveData bindPushToken(String ngPushToken) {
        this.ngPushToken = ngPushToken;
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        protoExecutor.executeWithCallback(new BindPushTokenProto(ngPushToken), new ProtoExecutor.ProtoCallback<BindPushTokenProto>() {
            @Override
            public void onResult(BindPushTokenProto netProto) {
                super.onResult(netProto);
                Boolean bool = netProto.getResult().isSuccess() ? true : null;
                if (bool != null) {
                    Logger.info("UserBasicRepo", "bindPush success ");
                }
                result.postValue(bool);
            }
        });
        return result;

    }


    /**
     * Sends the log event and reads no answer; the observer only detaches on the first emission.
     */
    @Override
    public void sendLogEvent(String roleId, String oid, String enterReason) {
        LiveData<SendLogEventProto> sendLogEventProtoLiveData = protoExecutor.executeLive(new SendLogEventProto(oid, enterReason, roleId));
        sendLogEventProtoLiveData.observeForever(new Observer<SendLogEventProto>() {
            @Override
            public void onChanged(SendLogEventProto sendLogEventProto) {
                sendLogEventProtoLiveData.removeObserver(this);
            }
        });
    }

    /**
     * Goes through switchRoleById, so a successful answer also makes its role current.
     */
    @Override
    public LiveData loadUserProfile(String uid) {
        return switchRoleById(uid);
    }

    /**
     * Flag 1 selects the bound, current roles; queryGameFriends uses the first of them.
     */
    @Override
    public LiveData loadFriendsInfo(String uid) {
        return queryRolesLiveData(uid, 1);
    }

    /**
     * Posts true on success and null on failure.
     */
    @Override
    public LiveData uploadSdcLog(String fileName, String content) {
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        protoExecutor.executeWithCallback(new UploadSdcLogProto(fileName, content), new ProtoExecutor.ProtoCallback<UploadSdcLogProto>() {
            @Override
            public void onResult(UploadSdcLogProto netProto) {
                super.onResult(netProto);
                Boolean bool = netProto.getResult().isSuccess() ? true : null;
                if (bool != null) {
                    Logger.info("UInfoRepo", "logSdcProto success ");
                }
                result.postValue(bool);
            }
        });
        return result;
    }

    /**
     * Mirrors blockUser in reverse: IM removal, then the server RemoveBlacklistProto, then the
     * local delete on the IO executor. It writes no follow relation. A null server proto leaves
     * the LiveData without a value.
     */
    @Override
    public MutableLiveData removeFromBlacklist(String uid) {
        MutableLiveData<Pair<Boolean, Integer>> result = new MutableLiveData<Pair<Boolean, Integer>>();
        if (TextUtils.isEmpty(uid)) {
            result.setValue(new Pair<Boolean, Integer>(false, null));
        } else {
            Sdks.serviceIMSdk.friendService().removeFromBlackList(uid, new RequestCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {

                    LiveData<RemoveBlacklistProto> blacklistAddProtoLiveData = protoExecutor.executeLive(new RemoveBlacklistProto(uid));
                    blacklistAddProtoLiveData.observeForever(new Observer<RemoveBlacklistProto>() {
                        private void deleteFromDb(String uid, MutableLiveData<Pair<Boolean, Integer>> result) {
                            try {
                                BlacklistEntity entity = new BlacklistEntity(uid);
                                database.blacklistDao().delete(entity);
                                Logger.info("blacklist", "blacklistDao delete :" + uid);
                                result.postValue(new Pair<Boolean, Integer>(true, null));
                            } catch (RuntimeException e) {
                                Logger.error("blacklist", "blacklistDao delete failed", e);
                                result.postValue(new Pair<Boolean, Integer>(false, null));
                            }
                        }

                        @Override
                        public void onChanged(RemoveBlacklistProto removeBlacklistProto) {
                            blacklistAddProtoLiveData.removeObserver(this);
                            if (removeBlacklistProto != null) {
                                try {
                                    if (removeBlacklistProto.getResult().isSuccess()) {
                                        // The delete runs off the main thread, and its helper
                                        // posts the final Pair.
                                        executors.getIoExecutor().execute(() -> deleteFromDb(uid, result));
                                    } else {
                                        result.setValue(new Pair<Boolean, Integer>(false, null));
                                    }
                                } catch (Exception e) {
                                    result.setValue(new Pair<Boolean, Integer>(false, null));
                                }
                            }
                        }
                    });
                }

                @Override
                public void onFailed(int errorCode) {
                    result.setValue(new Pair<Boolean, Integer>(false, errorCode));
                }

                @Override
                public void onException(Throwable throwable) {
                    result.setValue(new Pair<Boolean, Integer>(false, null));
                }
            });
        }
        return result;

    }

    /**
     * Any failure, including a null proto, is reported as NetResult(-1, "") with FALSE, so the
     * server's code is not passed on.
     */
    @Override
    public LiveData updateUserProfile(String rid, String roleName, String avatar, String headFrame, String sex, String birthday, String signature) {
        MutableLiveData result = new MutableLiveData<>();
        UpdateUserProfileRequest request = new UpdateUserProfileRequest(rid, roleName, avatar, headFrame, sex, birthday, signature);
        LiveData<UpdateUserProfileRequest> liveData = protoExecutor.executeLive(request);
        liveData.observeForever(new Observer<UpdateUserProfileRequest>() {
            @Override
            public void onChanged(UpdateUserProfileRequest netProto) {
                liveData.removeObserver(this);
                if (netProto != null && netProto.getResult().isSuccess()) {
                    result.postValue(new ApiResult<>(netProto.getResult(), Boolean.TRUE));
                } else {
                    result.postValue(new ApiResult<>(new NetResult(-1, ""), Boolean.FALSE));
                }
            }
        });
        return result;
    }

    /**
     * General settings read: returns the value stored under the key (named uid here), or null.
     * Callers use keys such as has_bind_role and key_selected_role_id_ plus a game.
     */
    @Override
    public String getSelectedRoleId(String uid) {
        SettingEntity entity = database.settingsDao().load(uid);
        return entity != null ? entity.getValue() : null;
    }

    /**
     * Inserts the key/value row synchronously; updateAsync does the same on io.
     */
    @Override
    public void saveSetting2(String key, String value) {
        database.settingsDao().insert(new SettingEntity(key, value));
    }

    /**
     * Non-URS accounts get an empty list at once. Otherwise the cached list is returned, a pending
     * load is joined, or the pending flag is set and the request starts on io.
     */
    @Override
    public io.reactivex.Observable getUrsAccountInfo(AuthEntity authEntity) {
        if (authEntity != null && authEntity.isNotUrsAccount())
            return io.reactivex.Observable.just(new ArrayList<>());
        String uId = authEntity != null ? authEntity.getUid() : null;
        List cached = UserCache.INSTANCE.getCached(uId);
        if (cached == null) {
            if (UserCache.INSTANCE.isPending(uId)) {
                return UserCache.INSTANCE.getPending(uId);
            } else {
                UserCache.INSTANCE.setPending(uId, true);
                return protoExecutor.executeObservable(new AppKeyListProto(authEntity)).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .map(input -> mapAppKeyList(uId, (AppKeyListProto) input));
            }
        } else {
            return io.reactivex.Observable.just(cached);
        }
    }

    /**
     * "AUTO" is the fallback until updateUserInfo has stored an access config.
     */
    @Override
    public String getGameCenterAccess() {
        return (accessConfigEntity == null) ? "AUTO" : accessConfigEntity.getGameCenterAccess();
    }

    /**
     * Saves the config data under 29 and then posts it; a null proto posts nothing.
     */
    @Override
    public MutableLiveData fetchAndSaveConfig() {

        MutableLiveData result = new MutableLiveData<>();

        LiveData<AppConfigProto> liveData = protoExecutor.executeLive(new AppConfigProto());

        liveData.observeForever(new Observer<AppConfigProto>() {
            @Override
            public void onChanged(AppConfigProto netProto) {

                liveData.removeObserver(this);

                if (netProto != null) {
                    ServiceLocator.account().configStore().save(AppContextHolder.getContext(), netProto.getData(), 29);
                    result.postValue(netProto.getData());
                }
            }
        });
        return result;
    }


    /**
     * Non-URS accounts succeed at once with an empty list; other accounts send the request and map
     * it through mapLoginRoleList.
     */
    @Override
    public io.reactivex.Observable getLoginRoleList(AuthEntity authEntity, boolean syncMyRole, String targetUid) {
        if (authEntity.isNotUrsAccount()) {
            return io.reactivex.Observable.just(new ApiResult<>(NetResult.SUCCESS, new ArrayList()));
        }
        return protoExecutor.executeObservable(new GetLoginRoleListProto(authEntity, Boolean.FALSE,
                targetUid)).map(input -> mapLoginRoleList((GetLoginRoleListProto) input));
    }

    @Override
    public io.reactivex.Observable getSecrecyItems(String target, List loggedKeys) {
        return protoExecutor.executeObservable(new GetSecrecyItemListByUidListProto(target,
                loggedKeys)).map(input -> mapSecrecyItems((GetSecrecyItemListByUidListProto) input));
    }

    /**
     * The observer is never removed, so every sticker emission is forwarded.
     */
    @Override
    public LiveData fetchStickers() {
        MutableLiveData result = new MutableLiveData<>();
        StickerProto stickerProto = new StickerProto();
        LiveData<StickerProto> liveData = protoExecutor.executeLive(stickerProto);
        liveData.observeForever((Observer<StickerProto>) stickerProto1 ->
                result.postValue(stickerProto1)
        );
        return result;
    }


    /**
     * Removes duplicate ids while keeping first-seen order; for example [a, b, a] becomes [a, b].
     * On success that list is stored as JSON in StickerCache for the logged-in uid, the sticker
     * store reloads and StickerSyncEvent(1) is posted.
     */
    @Override
    public LiveData getUsersLiveData(List ids) {
        MutableLiveData<StickerIdsProto> result = new MutableLiveData<>();
        List<String> idsRemoveDuplicate = new ArrayList<>();
        for (String id : (List<String>) ids) {
            if (!idsRemoveDuplicate.contains(id)) {
                idsRemoveDuplicate.add(id);
            }
        }
        LiveData<StickerIdsProto> liveData = protoExecutor.executeWithCallback(new StickerIdsProto(idsRemoveDuplicate), new ProtoExecutor.ProtoCallback<StickerIdsProto>() {
            @Override
            public void onResult(StickerIdsProto stickerIdsProto) {
                if (stickerIdsProto != null && stickerIdsProto.getResult().isSuccess()) {
                    // The saved list is the de-duplicated request list, not data read from the
                    // answer.
                    StickerCache.save(RepoHelper.getUid(), JsonUtil.toJson(idsRemoveDuplicate, new TypeToken<List<String>>() {
                    }));
                    StickerManager.getInstance().getStore().reload();
                    EventBusHelper.post(new StickerSyncEvent(1));
                }
            }
        });
        liveData.observeForever(new Observer<StickerIdsProto>() {
            @Override
            public void onChanged(StickerIdsProto stickerIdsProto) {
                liveData.removeObserver(this);
                result.postValue(stickerIdsProto);
            }
        });
        return result;
    }

    /**
     * Empty ids are left off the request. A null proto posts nothing, and the observer stays
     * registered for later emissions.
     */
    @Override
    public LiveData queryUserFlags(String uid, String otherUid) {
        MutableLiveData result = new MutableLiveData<>();
        UserFlagsProto flagsProto = new UserFlagsProto();

        if (!TextUtils.isEmpty(uid)) {
            flagsProto.setUid(uid);
        }

        if (!TextUtils.isEmpty(otherUid)) {
            flagsProto.setOtherUid(otherUid);
        }

        LiveData<UserFlagsProto> liveData = protoExecutor.executeLive(flagsProto);
        liveData.observeForever(new Observer<UserFlagsProto>() {
            @Override
            public void onChanged(UserFlagsProto netProto) {
                if (netProto != null) {
                    result.postValue(new ApiResult<>(netProto.getResult(), netProto.getData()));
                }
            }
        });
        return result;
    }

    /**
     * True only when originList is non-empty and contains one of the user's URS ids while newList
     * contains none. A null answer from containsAnyOwnRole counts as false on both sides.
     */
    @Override
    public boolean isListDiffer(List originList, List newList) {
        if (originList != null && !originList.isEmpty()) {

            Boolean newListResult = Boolean.TRUE.equals(containsAnyOwnRole(newList));
            if (newListResult) {
                return false;
            } else {

                if (Boolean.TRUE.equals(containsAnyOwnRole(originList))) {
                    return true;
                }

            }
        }
        return false;
    }

    /**
     * Looks the role up in ChatRoleCache. A null answer does nothing.
     */
    @Override
    public void fetchChatRoleDetail(RoleEntity roleEntity) {
        ChatRoleCache cache = ChatRoleCache.getInstance();
        String appKey = roleEntity.getAppKey();
        String server = roleEntity.getServer();
        String roleId = roleEntity.getRoleId();
        cache.query(appKey, server, roleId, new ChatRoleCallback<ChatRoleEntity>() {
            @Override
            public void onResult(boolean success, ChatRoleEntity data, int code) {
                if (data == null) return;
                // Only appKey l10 roles whose chat data marks them org master load guild
                // applications, using the composite role key as owner id.
                if ("l10".equals(roleEntity.getAppKey()) && data.isOrgMaster()) {
                    String compositeId = roleEntity.getCompositeRoleKey();
                    ServiceLocator.user().roleTracker().track(roleEntity, "fetchChatRoleDetailInfo");
                    LiveData liveData = fetchGuildApplyList(compositeId);
                    liveData.observeForever(new Observer<Integer>() {
                        @Override
                        public void onChanged(Integer integer) {
                            liveData.removeObserver(this);

                            // integer is the unread count from fetchGuildApplyList; RoleCountEvent
                            // type 2 is posted only when it is above zero.
                            if (integer > 0) {
                                RoleCountEvent event = new RoleCountEvent(2, integer);
                                EventBusHelper.post(event);
                            }
                        }
                    });
                }
            }
        });
    }


    /**
     * Network detail loader behind the query chains. On success the callback stores the user
     * through cacheUserInfo; on failure it posts LocationUpdateEvent with the error description.
     * The observer then puts the data into UserInfoCacheStore and posts it, which is null when the
     * request failed.
     */
    public LiveData updateLocation(String uid, LocationPoint point) {
        MutableLiveData result = new MutableLiveData<>();
        LiveData<SevenSplitLaunchRequest> liveData = protoExecutor.executeWithCallback(
                new SevenSplitLaunchRequest(uid, point),
                new ProtoExecutor.ProtoCallback<SevenSplitLaunchRequest>() {
                    @Override
                    public void onResult(SevenSplitLaunchRequest sevenSplitLaunchRequest) {
                        if (sevenSplitLaunchRequest.getResult().isSuccess()) {
                            cacheUserInfo(sevenSplitLaunchRequest.getData());
                        } else {
                            EventBusHelper.post(
                                    new LocationUpdateEvent(uid,
                                            sevenSplitLaunchRequest.getResult().getErrorDesc()));
                        }
                    }
                });
        liveData.observeForever(new Observer<SevenSplitLaunchRequest>() {
            @Override
            public void onChanged(SevenSplitLaunchRequest sevenSplitLaunchRequest) {
                liveData.removeObserver(this);
                UserInfoPojoProto userInfoModel = sevenSplitLaunchRequest.getData();
                UserInfoCacheStore.getInstance().put(userInfoModel);
                result.postValue(userInfoModel);
            }
        });


        return result;
    }

    /**
     * On success the callback stores the SNS info; the observer posts the data, or null when there
     * was no proto.
     */
    public LiveData fetchUserSnsInfo(String uid) {
        MutableLiveData result = new MutableLiveData<>();
        LiveData<UserSnsInfoProto> liveData = protoExecutor.executeWithCallback(
                new UserSnsInfoProto(uid),
                new ProtoExecutor.ProtoCallback<UserSnsInfoProto>() {
                    @Override
                    public void onResult(UserSnsInfoProto userSnsInfoProto) {
                        if (userSnsInfoProto.getResult().isSuccess()) {
                            saveUserSnsInfo(userSnsInfoProto.getData());
                        }
                    }
                });
        liveData.observeForever(new Observer<UserSnsInfoProto>() {
            @Override
            public void onChanged(UserSnsInfoProto userSnsInfoProto) {
                liveData.removeObserver(this);
                result.postValue(userSnsInfoProto != null ? userSnsInfoProto.getData() : null);
            }
        });
        return result;
    }

    /**
     * On success the roles are saved to RoleCacheStore under the current role cache's uid, pushed
     * to the IM role API and UserCacheStore, and then RoleListUpdateEvent is posted.
     */
    @Override
    public io.reactivex.Observable syncAccountInfo(String accessToken, String expire, String selector) {
        return protoExecutor.requestRx(new SyncAccountInfoProto(accessToken, expire, selector))
                .Z(new io.reactivex.functions.Consumer() {
                    public void handleResult(SyncAccountInfoProto response) {
                        if (response != null && response.getResult().isSuccess()) {
                            RoleCacheStore.getInstance().saveRoles(CurrentRoleCache.getInstance().getUid(), response.getRoles(), response.getUid());
                            Sdks.serviceIMSdk.getRoleApi().updateRoles(response.getRoles());
                            UserCacheStore.getInstance().putUsers(response.getRoles());
                            EventBusHelper.post(new RoleListUpdateEvent(null));
                        }
                    }

                    @Override
                    public void accept(Object o) {
                        handleResult((SyncAccountInfoProto) o);
                    }
                })
                .map(new io.reactivex.functions.Function() {
                    public ApiResult mapResponse(SyncAccountInfoProto response) {
                        List roles = response.getRoles();
                        // Null or empty roles become an immutable empty list, so the emitted data
                        // is never null.
                        if (roles == null || roles.isEmpty()) {
                            return new ApiResult<>(response.getResult(), Collections.emptyList());
                        }
                        return new ApiResult<>(response.getResult(), roles);
                    }

                    @Override
                    public Object apply(Object o) {
                        return mapResponse((SyncAccountInfoProto) o);
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.d());
    }


    /**
     * 清除已登录账号对应的话题
     */
    @Override
    public void clearLoginTopics() {
        if (loginUserTopicList != null) {
            loginUserTopicList.clear();
        }
    }
 

    /**
     * Fetches the user detail for the token on the io executor; nothing is returned.
     */
    @Override
    public void handleTokenAsync(String token) {
        executors.io().execute(() -> fetchUserDetailWithToken(token));
    }
 

    /**
     * Sends the full profile payload in one request. The reply carries only the NetResult (UNKNOWN
     * when missing) and an empty string.
     */
    @Override
    public MutableLiveData updateRoleInfo(String accessToken, String accountId, int loginType, String nickname, List gameInfoList, String avatar, String signatureAnimate, String signatureImage, List gameTagList, String area, String acceptGame, String acceptPush, String birthday, String signature) {
        MutableLiveData ret = new MutableLiveData();
        LiveData live = protoExecutor.requestLive(new ComplaintAddProto(accessToken, accountId, loginType, nickname, gameInfoList, avatar, signatureAnimate, signatureImage, gameTagList, area, acceptGame, acceptPush, birthday, signature));
        live.observeForever(new Observer<ComplaintAddProto>() {
            @Override
            public void onChanged(ComplaintAddProto response) {
                // 获取数据后销毁
                live.removeObserver(this);
                ret.postValue(new ApiResult<>(response != null ? response.getResult() : NetResult.UNKNOWN, ""));
            }
        });
        return ret;
    }

    /**
     * Sends a one-item brief query tagged ACTIVE_SQUARE for uid. The shared success and error
     * consumers discard the result.
     */
    @Override
    public void reportActiveSquare(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        List<RoleIdItem> idItemList = new ArrayList<>();
        idItemList.add(new RoleIdItem(true,uid));
        queryUsersBrief(true, "ACTIVE_SQUARE", idItemList)
                .x(RxSchedulers.mainThread())
                .subscribe(RxObservables.successConsumer(), RxObservables.errorConsumer());
    }

    @Override
    public LiveData getFriendRoles(String appKey, String paging) {
        Set<Integer> targets = new HashSet<>() ;
        targets.add(0);
        targets.add(1);
        return queryBindRolesByAppKey(appKey, targets, paging);
    }

    /**
     * Pages by score: the request starts at paging.getScore() with paging.getSize(), and
     * paging.result pairs the roles with the server's next score for the following call. A
     * non-empty appKey is set as the request uid; null protos post nothing.
     */
    @Override
    public LiveData getPagedRoles(String appKey, List roleTypes, Paging paging) {
        MutableLiveData ret = new MutableLiveData() ;
        PagedRolesProto req = new PagedRolesProto(paging.getScore(), paging.getSize());
        if (!TextUtils.isEmpty(appKey)) {
            req.setUid(appKey);
        }
        if (roleTypes != null && !roleTypes.isEmpty()) {
            req.setRoleTypes(roleTypes);
        }

        protoExecutor.requestLive(req)
            .observeForever(new Observer<PagedRolesProto>() {
                @Override
                public void onChanged(PagedRolesProto proto) {
                    if(proto != null) {
                        ret.postValue(new ApiResult<>(proto.getResult(), paging.result(proto.getRoles(),proto.getNextScore())));
                    } 
                }
            });
        
        return ret ;

    }
    /**
     * Skips when no usable token was bound (null, empty or the text "null"). Otherwise it
     * unregisters with the push SDK first and then tells the server.
     */
    @Override
    public void unregisterNgPush() {
        String ngPushToken = this.ngPushToken;
        if (ngPushToken == null || ngPushToken.equals("null") || ngPushToken.isEmpty()) {
            return;
        }
        //NG推送注销
        NgPushManager.getInstance().getPushApi().unregister();
        protoExecutor.execute(new UnregisterNgPushProto(ngPushToken), new ProtoExecutor.ProtoCallback<UnregisterNgPushProto>() {
            @Override
            public void onSuccess(UnregisterNgPushProto response) {
                super.onSuccess(response);
                response.getResult().isSuccess();
            }
        });

    }

    /**
     * type is passed as the uid, with flag set {1}, so this returns that uid's bound roles.
     */
    @Override
    public List getRoleListByType(String type) {


        Set<Integer> targets = new HashSet<>() ;
        targets.add(1);
        return  queryBindRoles2(type, targets) ;

        
    }

    /**
     * Schedules the insert on io and returns at once.
     */
    public void saveBotList(List list) {
        executors.io().execute(() -> insertBotInfos(list));
    }

    /**
     * Blocking: fetches the whole secrecy list and returns the first non-null item whose id
     * matches, else null.
     */
    @Override
    public SecrecyItem findSecrecyItem(String itemId) {

        GetSecrecyListProto req = new GetSecrecyListProto();
        GetSecrecyListProto response = (GetSecrecyListProto) protoExecutor.requestSync(req);
        if (response != null && CollectionUtils.isNotEmpty(response.secrecyItemEntityList)) {
            for (SecrecyItem item : response.secrecyItemEntityList) {
                if (item != null && TextUtils.equals(item.getItemId(), itemId)) {
                    return item;
                }
            }
        }
        return null;
    }

 

    @Override
    public BlacklistEntity getBlacklistEntity(String target) {
        return database.blacklistDao().query(target);
    }

    /**
     * Fetches the blacklist on io, then mapBlacklist flattens it into the local table replacement.
     */
    @Override
    public io.reactivex.Observable fetchBlacklist() {
        return protoExecutor.requestRx(new BlackListGetProto()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(proto -> mapBlacklist(this, (BlackListGetProto) proto));
    }
 

    /**
     * Checks only the list cached under the current uid; with nothing cached it answers false
     * without fetching.
     */
    @Override
    public boolean isInBlacklist(String target) {
        List<String> bdList = bdListCache.get(uid);
        return bdList != null && target != null && bdList.contains(target);
    }


    /**
     * Stops at the first listed target; a null or empty list gives false.
     */
    public boolean containsAnyBlacklisted(List list) {
        if (list != null && !list.isEmpty()){
            for (String target : (List<String>) list ) {
                if(isInBlacklist(target)) {
                    return true ;
                }
            }
        }
        return false;
    }



    @Override
    public LiveData queryRoleData(String uid, String appKey, String paging, String birthday) {
        return switchRoleByParams(uid, appKey, paging, birthday);
    }

    @Override
    public long getLastLoginTime2() {
        return lastLoginTime;
    }

    /**
     * Reloads roles through BindRoleProto like resetCurrentRole. Unlike it, the tracker refresh
     * for the logged-in uid also runs when the request failed. getUserDetail routes here.
     */
    @Override
    public io.reactivex.Observable switchCurrentRole(String uid, String appKey) {
        return protoExecutor.requestRx(new BindRoleProto(uid, appKey, null))
                .Z(new io.reactivex.functions.Consumer() {
                    public void handleResult(BindRoleProto response) {
                        if (response != null && response.getResult().isSuccess()) {
                            try {
                                if (appKey == null) {
                                    database.userInfoDao().clearCurrentRole(uid);
                                } else {
                                    database.userInfoDao().clearCurrentRole(uid, appKey);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Sdks.serviceIMSdk.getRoleApi().cacheRoles(response.getRoles());
                            if (response.getRoles() != null) {
                                for (RoleEntity role : (List<RoleEntity>) response.getRoles()) {
                                    if (TextUtils.isEmpty(role.getUid())) {
                                        role.setUid(uid);
                                    }
                                    saveRoleIfNewer(role);
                                }
                            }
                        }

                        // Refreshes only when uid is the logged-in user; the request outcome does
                        // not matter at this point.
                        if (uid != null && getUid() != null && uid.equals(getUid())) {
                            refreshRolesAsync();
                            getMyUserInfoTracker().refresh();
                            getMyUserInfoTracker().notifyChanged();
                        }
                    }

                    @Override
                    public void accept(Object o) {
                        handleResult((BindRoleProto) o);
                    }
                })
                .flatMap(new io.reactivex.functions.Function() {
                    public io.reactivex.ObservableSource mapResponse(BindRoleProto response) {
                        return io.reactivex.Observable.just(new ApiResult<>(response.getResult(), response.getRoles()));
                    }

                    @Override
                    public Object apply(Object o) {
                        return mapResponse((BindRoleProto) o);
                    }
                }).subscribeOn(io.reactivex.schedulers.Schedulers.d());
    }

    @Override
    public LiveData getCurrentRoleLiveData() {
        return getMyUserInfoTracker().getLiveData();
    }


    /**
     * Null when the URS list is unavailable, false for empty input; otherwise stops at the first
     * id found in it.
     */
    @Override
    public Boolean containsAnyOwnRole(List list) {
        if (list == null || list.isEmpty()) {
            return false;
        }
        List<String> myRoles = getUserBotIds();
        if (myRoles == null) {
            return null;
        }
        for (String uid : (List<String>)list) {
            if (uid != null && myRoles.contains(uid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * On success, merges the returned profile into the local row, signals the tracker through
     * info(), and updates the account's icon and nick. The stream then carries only the NetResult.
     */
    @Override
    public io.reactivex.Observable updateUserInfo(UserProfile userProfile) {
        return protoExecutor.requestRx(new UpdateUserInfoProto(userProfile))
                .Z(new io.reactivex.functions.Consumer() {
                    public void handleResult(UpdateUserInfoProto response) {
                        if (response.getResult().isSuccess()) {
                            if (response.getUserInfo() != null) {
                                updateUserProfile(response.getUserInfo(), response.getTimestamp());
                            }
                            getMyUserInfoTracker().info();
                            if (response.getUserInfo() != null) {
                                RepoHelper.getAuthRepo().updateAccount(response.getUserInfo().icon, response.getUserInfo().nick);
                            }
                        }
                    }

                    @Override
                    public void accept(Object o) {
                        handleResult((UpdateUserInfoProto) o);
                    }
                }).flatMap(new io.reactivex.functions.Function() {
                    public io.reactivex.ObservableSource mapResponse(UpdateUserInfoProto response) {
                        return io.reactivex.Observable.just(response.getResult());
                    }

                    @Override
                    public Object apply(Object o) {
                        return mapResponse((UpdateUserInfoProto) o);
                    }
                }).subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }


    /**
     * Writes the record through a one-off batch; a null record or a missing database does nothing.
     */
    @Override
    public void recordEvent(RecordEntity recordEntity) {
        if (recordEntity == null) {
            return;
        }
        UserInfoBatch userInfoBatch = getUserInfoBatch();
        if (userInfoBatch == null) {
            return;
        }
        userInfoBatch.addBatch(recordEntity);
        userInfoBatch.finish();
    }

    /**
     * Same write as saveSetting2 but on the io executor.
     */
    @Override
    public void updateAsync(String key, String value) {
        executors.io().execute(() -> saveSetting(key, value));
    }

    /**
     * Maps the secrecy list and posts it; errors go to postSecrecyError.
     */
    @Override
    public LiveData getSecrecyListLive() {
        MutableLiveData ret = new MutableLiveData<>();

        protoExecutor.requestRx(new GetSecrecyListProto())
                .x(RxSchedulers.mainThread())
                .map(proto -> mapSecrecyList((GetSecrecyListProto) proto))
                .subscribe(ret::postValue, throwable -> postSecrecyError(ret, (Throwable) throwable));

        return ret;
    }

    @Override
    public boolean isNewUserForAvatar() {
        return isNewUserForAvatar;
    }

    @Override
    public io.reactivex.Observable fetchRoleStatus(List list) {
        return protoExecutor.requestRx(new SyncUserProfilesRequest(list))
                .map(proto -> mapUserProfiles((SyncUserProfilesRequest) proto));
    }

    /**
     * On success with a role: reset flags, set it current, insert it on io, refresh the tracker,
     * post RoleBindingEvent with the requested entity, run the bind follow-ups and report the
     * change with the current uid.
     */
    @Override
    public io.reactivex.Observable setCurrentRole(RoleEntity roleEntity) {
        return protoExecutor.requestRx(new SetCurrentRoleProto(roleEntity))
                .map(new io.reactivex.functions.Function() {
                    public ApiResult mapResponse(SetCurrentRoleProto response) {
                        return new ApiResult<>(response.getResult(), response.getRole());
                    }

                    @Override
                    public Object apply(Object o) {
                        return mapResponse((SetCurrentRoleProto) o);
                    }
                })
                .Z(new io.reactivex.functions.Consumer() {
                    public void handleResult(ApiResult result) {
                        if (result.isSuccess() && result.getData() != null) {
                            clearCaches();
                            CurrentRoleCache.getInstance().setRole((RoleEntity) result.getData());
                            cacheRole2((RoleEntity) result.getData());

                            getMyUserInfoTracker().refresh();

                            // The event carries the caller's entity, while the caches use the
                            // server's role.
                            EventBusHelper.post(new RoleBindingEvent(0, roleEntity));
                            onRoleBound((RoleEntity) result.getData());
                            notifyRoleUpdated((RoleEntity) result.getData());
                            PageLifeManager.INSTANCE.onRoleChanged((RoleEntity) result.getData(), CurrentRoleCache.getInstance().getUid());
                        }
                    }

                    @Override
                    public void accept(Object o) {
                        handleResult((ApiResult) o);
                    }
                }).subscribeOn(executors.main());
    }

    /**
     * Reads local rows in chunks of 512 ids; for example 1100 ids run three queries of 512, 512
     * and 76. Null input gives an empty list.
     */
    @Override
    public List getUserInfoBatch2(Set userIds) {

        final List list = new ArrayList() ;

        if(userIds != null ) {
            try {
                Set<String> batch = new HashSet<>() ;
                for (String uid: (Set<String>) userIds ) {
                    batch.add(uid);
                    // An IllegalStateException drops only that chunk; the loop then starts the
                    // next one.
                    if (batch.size() >= 512) {
                        try {
                            list.addAll(database.userInfoAQDao().queryFullSource(batch));
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                        batch.clear();
                    }
                }
                // Queries the final partial chunk; any other exception ends the read but keeps
                // rows already collected.
                if (batch.size() > 0) {
                    try {
                        list.addAll(database.userInfoAQDao().queryFullSource(batch));
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                    batch.clear();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    @Override
    public io.reactivex.Observable getAchievementStatus() {
        return protoExecutor.requestRx(new MyAchievementStatusProto())
                .map(proto -> mapAchievement((MyAchievementStatusProto) proto));
    }

    /**
     * Request and result handling both run on io; the LiveData gets the detail or the error
     * outcome from postDetailError.
     */
    @Override
    public MutableLiveData fetchUserDetail(String uid) {
        MutableLiveData ret = new MutableLiveData();
        protoExecutor.requestRx(new UserDetailProto(uid))
                .map(proto -> mapDetail((UserDetailProto) proto))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(proto -> postDetail(ret, (UserDetailProto) proto), throwable -> postDetailError(ret, (Throwable) throwable));
        return ret;
    }

    @Override
    public io.reactivex.Observable fetchUserTitle(String uid) {
        return protoExecutor.requestRx(new UserTitleProto(uid))
                .map(response -> mapUserTitle((UserTitleProto) response));
    }

    /**
     * True once markRoleEver has been called on the tracker; nothing in this class resets it.
     */
    @Override
    public boolean isCurrentRoleValid() {
        return getMyUserInfoTracker().isActive();
    }

    /**
     * Same relay as the four-argument overload but sends SendSessionMessageProto and stores no
     * fold state.
     */
    @Override
    public void sendSessionMessage(String sessionId, String value, RequestCallback callback) {
        io.reactivex.android.schedulers.AndroidSchedulers.mainThread().b(new Runnable() {
            @Override
            public void run() {
                LiveData live = protoExecutor.requestLive(new SendSessionMessageProto(sessionId, value));
                live.observeForever(new Observer<SendSessionMessageProto>() {
                    @Override
                    public void onChanged(SendSessionMessageProto response) {
                        // 获取数据后销毁
                        live.removeObserver(this);
                        // With no callback, the response is still consumed and the observer
                        // removed. On failure, the callback gets the server code, or -1 when
                        // no response arrived.
                        if (callback == null) {
                            return;
                        }
                        if (response == null || !response.getResult().isSuccess()) {
                            callback.onFailed(response != null ? response.getResult().getCode() : -1);
                        } else {
                            callback.onSuccess(null);
                        }
                    }
                });
            }
        });

    }

    /**
     * On the single executor, reloads the current role from the database and then posts
     * RoleBindingEvent(0, null).
     */
    @Override
    public void clearRoleDataAsync() {
        executors.single().post(new Runnable() {
            @Override
            public void run() {
                refreshUserCache();
                EventBusHelper.post(new RoleBindingEvent(0, null));
            }
        });
    }

    /**
     * Up to 100 uids go in one request. Larger lists are cut into 100-id slices with a shorter
     * last one; for example 250 uids give count 3 and slices [0,100), [100,200), [200,250).
     */
    @Override
    public io.reactivex.Observable getActiveInfoBatch(List uids) {
        if (uids.size() <= 100) {
            return fetchRolesRx(uids);
        }
        int batch = 100;
        int size = uids.size();
        Logger.debug("UserBasicRepo", "getActiveInfo size " + size);
        // count rounds up: 250 / 100 is 2, and the remainder 50 adds a third slice.
        int count = size / batch;
        int remainder = size % batch;
        if (remainder > 0) {
            count++;
        }
        Logger.debug("UserBasicRepo", "getActiveInfo count " + count);
        Logger.debug("UserBasicRepo", "getActiveInfo remainder " + remainder);
        List<io.reactivex.Observable> observableList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            int start = i * batch;
            int end = 0;
            // Only the last slice can be short; remainder 0 means every slice is full.
            if (i == count - 1 && remainder > 0) {
                end = start + remainder;
            } else {
                end = start + batch;
            }
            Logger.debug("UserBasicRepo", "getActiveInfo start " + start + " end " + end);
            observableList.add(fetchRolesRx(uids.subList(start, end)));
        }
        return io.reactivex.Observable.J1(observableList, new io.reactivex.functions.Function() {
            public ApiResult mapResponse(Object[] response) {
                List entities = new ArrayList<>();

                String feedId = "";
                boolean success = false;
                for (Object o : response) {
                    try {
                        ApiResult apiResult = (ApiResult) o;
                        if (apiResult.isSuccess()) {
                            Logger.debug("UserBasicRepo", "getActiveInfo isSuccess");
                            success = true;
                            // Each successful slice overwrites feedId, so the last one in array
                            // order decides it, while entities from all successful slices are
                            // concatenated.
                            feedId = (String) ((Pair) apiResult.getData()).first;
                            entities.addAll((Collection) ((Pair) apiResult.getData()).second);
                        }
                    } catch (Exception e) {
                        Logger.debug("UserBasicRepo", e.getMessage());
                        e.printStackTrace();
                    }
                }
                // One successful slice is enough for SUCCESS; only when all fail does the result
                // become UNKNOWN with null data.
                return success ? new ApiResult<>(NetResult.SUCCESS, new Pair(feedId, entities)) : new ApiResult<>(NetResult.UNKNOWN, null);
            }

            @Override
            public Object apply(Object o) {
                return mapResponse((Object[]) o);
            }
        });
    }

    /**
     * Relays only the NetResult; a null proto becomes NetResult(-1, "").
     */
    @Override
    public LiveData checkUserState(String uid, String details) {
        MutableLiveData liveData = new MutableLiveData();
        LiveData protoLiveData = protoExecutor.requestLive(new CheckUserStateProto(uid, details));

        protoLiveData.observeForever(new Observer<CheckUserStateProto>() {
            @Override
            public void onChanged(CheckUserStateProto proto) {
                protoLiveData.removeObserver(this);
                liveData.postValue(proto != null ? proto.getResult() : new NetResult(-1, ""));
            }
        });

        return liveData;
    }

    /**
     * Blocking request that returns the raw answer proto for the caller to read.
     */
    @Override
    public GetRoleListByAccountsProto getRoleListByAccounts(String ntid, List accountIds) {
        GetRoleListByAccountsProto req = new GetRoleListByAccountsProto(ntid, accountIds);
        GetRoleListByAccountsProto response = (GetRoleListByAccountsProto) protoExecutor.requestSync(req);
        return response;
    }


    /**
     * Goes through unbindRole, so success marks the role -1 locally and posts RoleBindingEvent
     * type 1.
     */
    @Override
    public LiveData getRoleLiveData(RoleEntity roleEntity) {
        return unbindRole(roleEntity);
    }

    /**
     * Reads the blacklist row for uid on io; failure posts null.
     */
    @Override
    public LiveData queryBlacklistAsync(String uid) {
        MutableLiveData<BlacklistEntity> liveData = new MutableLiveData<>();
        executors.io().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    BlacklistEntity data = database.blacklistDao().query(uid);
                    liveData.postValue(data);
                } catch (Exception e) {
                    e.printStackTrace();
                    liveData.postValue(null);
                }
            }
        });
        return liveData;
    }

    /**
     * Emits ApiResult(result, roles) for the requested batch.
     */
    @Override
    public io.reactivex.Observable getHighLightOfRoles(List batch) {
        return protoExecutor.requestRx(new GetHighLightOfRoleProto(batch))
                .map(new io.reactivex.functions.Function() {
                    public ApiResult mapResponse(GetHighLightOfRoleProto proto) {
                        return new ApiResult<>(proto.getResult(), proto.getRoles());
                    }

                    @Override
                    public Object apply(Object o) {
                        return mapResponse((GetHighLightOfRoleProto) o);
                    }
                }).subscribeOn(executors.main());
    }

    @Override
    public io.reactivex.Observable getRoleSummary(String uid, String type, List tagLabels) {
        return protoExecutor.requestRx(new RoleSummaryProto(uid, type, tagLabels))
                .map(proto -> mapRoleSummary((RoleSummaryProto) proto)).x(RxSchedulers.mainThread());
    }

    /**
     * Missing answers become ApiResult(UNKNOWN, null).
     */
    @Override
    public LiveData fetchRoleDetail(String itemId, String useful, String type, String msgId) {
        MutableLiveData ret = new MutableLiveData();
        LiveData live = protoExecutor.requestLive(new RoleDetailProto(itemId, useful, type, msgId));
        live.observeForever(new Observer<RoleDetailProto>() {
            @Override
            public void onChanged(RoleDetailProto response) {
                // 获取数据后销毁
                live.removeObserver(this);
                ret.postValue(new ApiResult<>(response != null ? response.getResult() : NetResult.UNKNOWN, response != null ? response.getData() : null));
            }
        });
        return ret;
    }

    @Override
    public io.reactivex.Observable queryUserProfile(String userId) {
        return protoExecutor.executeObservable(new QueryUserProfileProto(userId))
                .map(r -> ((QueryUserProfileProto) r).getData());
    }

    /**
     * A null extra is sent as an empty string; no local state changes here.
     */
    @Override
    public io.reactivex.Observable bindRole(
            String key,//appKey
            String server,//serverId
            String serverName,
            String name, //roleId
            String role,//roleName
            String icon, //roleIcon
            String extra
    ) {
        return protoExecutor.executeObservable(new BindRoleProto(key, server, serverName, name, role, icon, extra == null ? "" : extra))
                .map(bindRoleProto -> toBindRoleResult((BindRoleProto) bindRoleProto)).subscribeOn(io.reactivex.schedulers.Schedulers.d());
    }

    /**
     * Synchronous insert; null is ignored.
     */
    public void saveUserSnsInfo(UserSnsInfoFullEntity userSnsInfoFullEntity) {
        if (userSnsInfoFullEntity != null) {
            database.userInfoDao().insertUserSnsInfo(userSnsInfoFullEntity);
        }
    }

    /**
     * Goes through switchRoleWithExtras, so success also switches the current role.
     */
    @Override
    public LiveData queryRoleByServer(String key, String server, String serverName, String name) {
        return switchRoleWithExtras(key, server, serverName, name);
    }

    @Override
    public io.reactivex.Observable queryUserDetail(String uid) {
        return protoExecutor.executeObservable(new UserDetailProto(uid))
                .map(s -> toUserDetailResult((UserDetailProto) s));
    }

    @Override
    public io.reactivex.Observable setUserFlag(String uid, boolean set) {
        return protoExecutor.executeObservable(new SetUserFlagProto(uid, set)).map(t -> toUserFlagResult(set, (SetUserFlagProto) t));
    }

    @Override
    public boolean isNewUser() {
        return isNewUser;
    }

    /**
     * Resets the tracker before storing the synced user infos.
     */
    @Override
    public void applyUserSync(UserSyncModel userSync) {
        getMyUserInfoTracker().reset();
        saveUserInfos(userSync.getUserInfos());
    }

    /**
     * Only calls the tracker's refresh; no stored data is cleared here.
     */
    @Override
    public void clearUserCache() {
        getMyUserInfoTracker().refresh();
    }

    /**
     * Stores the do-not-disturb state: noDisturb with its expiry becomes a MUTE row through
     * setUserMute on diskIO. An empty uid does nothing.
     */
    @Override
    public void updateUserLocation(String uid, boolean noDisturb, long noDisturbExpire) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        executors.diskIO().execute(() -> setUserMute(noDisturb, uid, noDisturbExpire));
    }

    @Override
    public LiveData queryRoleInfoLiveData(RoleEntity entity) {
        return loadRoleInfo(entity);
    }

    /**
     * Goes through switchRoleByNames, so success makes the returned role current.
     */
    @Override
    public LiveData queryRoleLiveDataByKey(String key, String server, String name) {
        return switchRoleByNames(key, server, name);
    }

    /**
     * Goes through switchRoleWithEntity; the event carries the entity passed in.
     */
    @Override
    public LiveData queryRoleLiveData(RoleEntity entity, String byRoleId) {
        return switchRoleWithEntity(entity, byRoleId);
    }

    /**
     * Remote-first read of the current user.
     */
    @Override
    public LiveData queryCurrentUserInfo() {
        return getUserInfo(uid, true);
    }

    /**
     * Writes one user through a single-entry batch on the calling thread; updateUserInfo calls it
     * on diskIO.
     */
    public void cacheUserInfo(UserInfoPojoProto userInfoModel) {
        if (userInfoModel == null) {
            return;
        }
        UserInfoBatch batch = getUserInfoBatch();
        if (batch == null) {
            return;
        }
        batch.addUserInfo(userInfoModel);
        batch.finish();
    }

    /**
     * When no role is current, or b is true, the first entry is marked needActive so it becomes
     * the current role. Each entity is sent as a RoleSyncProto. The stream ends with a map from
     * role to TRUE, or from the silent role to FALSE when that sync failed.
     */
    @Override
    public io.reactivex.Observable activateRoles(List list, boolean b) {
        if (CurrentRoleCache.getInstance().getCurrentRole() == null || b) {
            if (list != null && !list.isEmpty()) {
                ((LoginSilenceRoleEntity) list.get(0)).needActive = true;
            }
        }
        return io.reactivex.Observable.t0(list)
                .flatMap(e -> activateSilenceRole(this, (LoginSilenceRoleEntity) e))
                .i(list.size())
                .Z(new io.reactivex.functions.Consumer() {
                    public void activate(List it) {

                        List<RoleEntity> activeRoles = new ArrayList<>();
                        boolean switchRole = false;
                        for (RoleSyncProto roleSyncProto : (List<RoleSyncProto>) it) {
                            if (roleSyncProto.getResult().isSuccess() && roleSyncProto.getSilenceRole() != null) {
                                //bind role
                                if (roleSyncProto.getSilenceRole().needActive) {
                                    // Only a needActive success resets flags and takes the
                                    // current-role slot; other successes post RoleSwitchEvent
                                    // instead.
                                    UInfoRepoImp.this.clearCaches();
                                    CurrentRoleCache.getInstance().setCurrentRole(roleSyncProto.getRoleEntity());
                                    EventBusHelper.post(new RoleBindingEvent(0, roleSyncProto.getRoleEntity()));
                                } else {
                                    EventBusHelper.post(new RoleSwitchEvent(roleSyncProto.getRoleEntity()));
                                }

                                switchRole = true;
                                UInfoRepoImp.this.cacheRole2(roleSyncProto.getRoleEntity());
                                activeRoles.add(roleSyncProto.getRoleEntity());
                                ServiceHub.getInstance().roleManager().onRoleActivated(roleSyncProto.getRoleEntity());
                                PageLifeManager.INSTANCE.onRoleChanged(roleSyncProto.getRoleEntity(),
                                        CurrentRoleCache.getInstance().getCurrentRole());
                            }
                        }
                        // One refresh for the whole list, done only when at least one role synced.
                        if (switchRole) {
                            UInfoRepoImp.this.getMyUserInfoTracker().refresh();
                        }
                        if (CollectionUtils.isNotEmpty(activeRoles)) {
                            UInfoRepoImp.this.sendRoles(activeRoles);
                        }
                    }

                    @Override
                    public void accept(Object o4) {
                        activate((List) o4);
                    }
                }).flatMap(new Function() {
                    public ObservableSource mapResults(List input) {
                        Map result = new HashMap<>();
                        for (RoleSyncProto it : (List<RoleSyncProto>) input) {
                            // Failures are keyed by the silent role because a failed sync may
                            // carry no RoleEntity.
                            if (it.getResult().isSuccess() && it.getRoleEntity() != null) {
                                //绑定成功
                                result.put(it.getRoleEntity(), Boolean.TRUE);
                            } else {
                                //绑定失败
                                result.put(it.getSilenceRole(), Boolean.FALSE);
                            }
                        }
                        return io.reactivex.Observable.just(result);
                    }

                    @Override
                    public Object apply(Object o4) {
                        return mapResults((List) o4);
                    }
                });
    }

    @Override
    public List queryUserInfos(Set uids) {
        return collectUserInfos(uids, true);
    }

    /**
     * Chains two reads: the game friend request, then the current user's flag-1 roles. setValue is
     * used for both answers, so they must arrive on the main thread.
     */
    @Override
    public LiveData queryGameFriends() {

        MutableLiveData result = new MutableLiveData<>();
        LiveData liveData = protoExecutor.executeLiveData(new GetGameFriendProto());
        liveData.observeForever(new Observer<GetGameFriendProto>() {
            @Override
            public void onChanged(GetGameFriendProto getGameFriendProto) {
                liveData.removeObserver(this);
                if (getGameFriendProto != null) {

                    final List<ChatRoleEntity> gameFriendList = getGameFriendProto.getGameFriends();
                    final List friendlinessList = getGameFriendProto.getFriendliness();

                    LiveData<List<RoleEntity>> roleLiveData =
                            UInfoRepoImp.this.loadFriendsInfo(UInfoRepoImp.this.getUid());
                    roleLiveData.observeForever(new Observer<List<RoleEntity>>() {
                        @Override
                        public void onChanged(List<RoleEntity> roleEntities) {
                            roleLiveData.removeObserver(this);
                            String appKey = null;
                            if (roleEntities != null && !roleEntities.isEmpty()) {
                                // Only the first role's appKey, server and server name are used
                                // for every friend.
                                appKey = roleEntities.get(0).getAppKey();
                            }
                            if (appKey != null && gameFriendList != null) {
                                String server = roleEntities.get(0).getServer();
                                String serverName = roleEntities.get(0).getServerName();
                                for (ChatRoleEntity entity : gameFriendList) {
                                    entity.setAppKey(appKey);
                                    // Friends already carrying a server keep it; the others get
                                    // the first role's server and name.
                                    if (TextUtils.isEmpty(entity.getServer())) {
                                        entity.setServer(server);
                                        entity.setServerName(serverName);
                                    }
                                }
                                FriendCache.getInstance().updateFriends(CurrentRoleCache.getInstance().getCurrentRole(),
                                        gameFriendList, friendlinessList);
                                Sdks.serviceIMSdk.gameRoleService().saveGameFriends(gameFriendList);
                                GameFriendCache.getInstance().saveFriends(gameFriendList);
                                EventBusHelper.post(new GameFriendEvent(null));
                                // Results reach FriendCache, the IM game role service and
                                // GameFriendCache before GameFriendEvent and this reply, so
                                // observers find the caches filled.
                                result.setValue(new ApiResult<>(getGameFriendProto.getResult(), gameFriendList));
                            } else {
                                result.setValue(new ApiResult<>(getGameFriendProto.getResult(), Collections.EMPTY_LIST));
                            }
                        }
                    });
                } else {
                    // No proto to read a result from: report an empty friend list.
                    result.setValue(new ApiResult<>(null, Collections.EMPTY_LIST));
                }


            }
        });

        return result;
    }

    /**
     * One-shot relay of the raw emoticon proto.
     */
    @Override
    public LiveData queryEmoticonList() {

        MutableLiveData<GetEmoticonListProto> result = new MutableLiveData<>();

        LiveData liveData = protoExecutor.executeLiveData(new GetEmoticonListProto());
        liveData.observeForever(new Observer<GetEmoticonListProto>() {
            @Override
            public void onChanged(GetEmoticonListProto getEmoticonListProto) {
                liveData.removeObserver(this);
                result.postValue(getEmoticonListProto);
            }
        });
        return result;
    }

    @Override
    public io.reactivex.Observable reportFriendBehavior(List gids) {
        return protoExecutor.executeObservable(new FriendBehaviorProto(gids))
                .map(friendBehaviorProto -> toFriendBehaviorReportResult((FriendBehaviorProto) friendBehaviorProto));
    }

    /**
     * Runs handleMuteEntities over the given entries with the disk IO scheduler.
     */
    @Override
    public io.reactivex.Completable saveRolesAsync(List entities) {
        return io.reactivex.Completable.c(() -> handleMuteEntities(entities)).g(executors.diskIOScheduler());
    }

    /**
     * Blocking. Bot-only entries are saved locally and in the team bot cache; the team bot list is
     * returned on success and null otherwise.
     */
    @Override
    public List queryBotInfoList(String tid, List bids) {
        if (CollectionUtils.isEmpty(bids)) {
            return null;
        }
        BotInfoListProto proto = (BotInfoListProto) protoExecutor.executeSync(new BotInfoListProto(tid, bids));
        if (proto.getResult().isSuccess()) {
            if (CollectionUtils.isNotEmpty(proto.getOnlyBotInfoList())) {
                List<BotInfo> entities = proto.getOnlyBotInfoList();
                saveBotList(entities);
                ServiceHub.getInstance().teamManager().botCache().save(entities);
            }
            return proto.getTeamBotInfoList();
        }
        return null;
    }

    /**
     * Uses a default callback, so no local state changes; the observer relays ApiResult(result,
     * data).
     */
    @Override
    public LiveData queryFrameById(String id) {
        MutableLiveData result = new MutableLiveData<>();

        LiveData liveData = protoExecutor.executeWithCallback(new FrameByIdProto(id), new ProtoExecutor.ProtoCallback<>());
        liveData.observeForever(new Observer<FrameByIdProto>() {
            @Override
            public void onChanged(FrameByIdProto frameByIdProto) {
                liveData.removeObserver(this);
                result.postValue(new ApiResult<>(frameByIdProto.getResult(), frameByIdProto.getData()));
            }
        });

        return result;
    }

    /**
     * defer runs reportUser only at subscription. By position, key is checked as the reporter uid,
     * serverName as the reported uid, server as the game appKey and role as the server id.
     */
    @Override
    public io.reactivex.Observable createRoleInfo(String key, String server, String serverName, String role, List selectTags, String extra) {
        return io.reactivex.Observable.defer(
                () -> reportUser(key, serverName, server, role, selectTags, extra)
        ).subscribeOn(executors.networkIOScheduler()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public io.reactivex.Observable syncFriendBehavior(List friendlist) {
        return protoExecutor.executeObservable(new FriendBehaviorProto(friendlist))
                .map(r -> toFriendBehaviorSyncResult((FriendBehaviorProto) r));
    }

    /**
     * Local SNS info LiveData from the DAO; it updates whenever the stored row changes.
     */
    @Override
    public LiveData queryUserSnsInfo(String userId) {
        return database.userInfoDao().queryUserSnsInfo(userId);
    }

    @Override
    public io.reactivex.Flowable fetchUserSnsInfoRemote(String uid) {
        return protoExecutor.executeStream(new FetchUserSnsInfoProto(uid))
                .t(t -> toUserSnsInfoResult((FetchUserSnsInfoProto) t));
    }

    @Override
    public io.reactivex.Observable createTeamRoles(List uids, String teamId, String appKey, List bots, String extra) {
        return protoExecutor.executeObservable(new CreateTeamRolesProto(uids, teamId, appKey, bots, extra))
                .map(t -> toCreateTeamRolesResult((CreateTeamRolesProto) t))
                .subscribeOn(io.reactivex.schedulers.Schedulers.d());
    }

    /**
     * Synchronous DAO reads and writes for guild applications and stored JS picture ids; call them
     * off the main thread.
     */
    @Override
    public List queryGuildApply(int nextId, int pageSize, String guildFid) {
        return database.guildApplyDao().queryGuildApply(nextId, pageSize, guildFid);
    }

    @Override
    public LiveData queryGuildApplyLiveData(int nextId, int pageSize, String guildFid) {
        return database.guildApplyDao().queryGuildApplyLiveData(nextId, pageSize, guildFid);
    }

    @Override
    public Integer queryGuildApplyUnread(String guildId) {
        return database.guildApplyDao().queryGuildApplyUnread(guildId);
    }

    @Override
    public JsSelectPictureIdEntity queryJsPictureById(String id) {
        return database.jsSelectPictureIdDao().queryJsPictureById(id);
    }

    @Override
    public long insertJsPictureId(JsSelectPictureIdEntity jsSelectPictureIdEntity) {
        return database.jsSelectPictureIdDao().insertJsPictureId(jsSelectPictureIdEntity);
    }

    @Override
    public void insertRecord(RecordEntity recordEntity) {
        database.userInfoDao().insertRecord(recordEntity);
    }

    @Override
    public RecordEntity queryRecord(String server) {
        return database.userInfoDao().queryRecord(server);
    }

    @Override
    public io.reactivex.Observable queryTeamMembers(List teamMemberUids, String teamId, String appKey, int serialNum) {
        return protoExecutor.executeObservable(new QueryTeamMembersProto(teamMemberUids, teamId, appKey, serialNum))
                .map(t -> toTeamMembersResult((QueryTeamMembersProto) t))
                .x(RxSchedulers.ioToMain());
    }

    /**
     * Posts all CC live-status rows read on diskIO, or null on failure.
     */
    @Override
    public MutableLiveData loadUserInfoLiveData() {
        MutableLiveData mutableLiveData = new MutableLiveData<>();
        executors.diskIO().execute(() -> loadLiveStatuses(mutableLiveData));
        return mutableLiveData;
    }

    @Override
    public io.reactivex.Observable queryRoleInfo(String key, String name) {
        return protoExecutor.executeObservable(new QueryRoleInfoProto(key, name))
                .map(t -> toRoleInfoResult((QueryRoleInfoProto) t));
    }

    @Override
    public io.reactivex.Observable queryRoleList() {
        return protoExecutor.executeObservable(new QueryRoleListProto()).map(n -> extractRoleList((QueryRoleListProto) n));
    }

    @Override
    public io.reactivex.Observable queryVipPrivilege(String uid) {
        return protoExecutor.executeObservable(new VipPrivilegeProto(uid))
                .map(c -> toVipPrivilegeResult((VipPrivilegeProto) c));
    }

    /**
     * One-shot relay as ApiResult with the whole status proto as data.
     */
    @Override
    public LiveData queryRoleStatus(RoleStatusRequest roleStatusRequest, String key, String name, String role) {
        MutableLiveData result = new MutableLiveData<>();

        LiveData liveData = protoExecutor.executeLiveData(new RoleStatusProto(roleStatusRequest, key, name, role));
        liveData.observeForever(new Observer<RoleStatusProto>() {
            @Override
            public void onChanged(RoleStatusProto roleStatusProto) {
                liveData.removeObserver(this);
                result.postValue(new ApiResult<>(roleStatusProto.getResult(), roleStatusProto));
            }
        });
        return result;
    }

    /**
     * Synchronous lookup by appKey, server and role id; insertRoleIfNewer uses it to compare
     * update times.
     */
    @Override
    public RoleEntity queryRoleSync(String key, String serverId, String roleId) {
        return database.userInfoDao().queryRoleSync(key, serverId, roleId);
    }

    @Override
    public LiveData queryRole(String key, String server, String name) {
        return database.userInfoDao().queryRole(key, server, name);
    }

    @Override
    public io.reactivex.Observable queryVipInfo(String vipId, String appId) {
        return protoExecutor.executeObservable(new VipInfoProto(vipId, appId)).map(c -> ((VipInfoProto) c).getData());
    }

    @Override
    public io.reactivex.Observable queryVipStatus() {
        return protoExecutor.executeObservable(new VipStatusProto()).subscribeOn(executors.networkIOScheduler());
    }

    /**
     * Returns null, not an empty list, when the query throws.
     */
    @Override
    public List queryUserInfoListSync(Set uids) {
        List<UserInfoEntity> entities;

        try {
            entities = database.userInfoDao().queryRaw(uids);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), "queryUserInfosSync", e);
            entities = null;
        }
        return entities;
    }

    @Override
    public io.reactivex.Observable queryVipMedals() {
        return protoExecutor.executeObservable(new VipMedalListProto()).map(c -> toVipMedalResult((VipMedalListProto) c));
    }

    /**
     * Uses the chain whose first loader is the network location update; its fallback ignores the
     * location.
     */
    @Override
    public LiveData queryUserInfoWithLocation(String uid, LocationPoint lp) {
        return getUserDetailWithLocationProtoQueryChain.query(new Pair<>(uid, lp));
    }

    /**
     * tid is used as the row type, as with "MUTE" and "TEAM_ASSISTANT".
     */
    @Override
    public DoNotDisturbEntity queryDoNotDisturb(String uid, String tid) {
        return database.doNotDisturbDao().queryByUidAndType(uid, tid);
    }

    /**
     * One-shot relay as ApiResult(result, data).
     */
    @Override
    public LiveData queryUserAccount() {
        MutableLiveData result = new MutableLiveData<>();

        LiveData liveData = protoExecutor.executeLiveData(new QueryUserAccountProto());
        liveData.observeForever(new Observer<QueryUserAccountProto>() {
            @Override
            public void onChanged(QueryUserAccountProto queryUserAccountProto) {
                liveData.removeObserver(this);
                result.postValue(new ApiResult<>(queryUserAccountProto.getResult(), queryUserAccountProto.getData()));
            }
        });

        return result;
    }

    @Override
    public io.reactivex.Observable queryUserRelation(String uid) {
        return protoExecutor.executeObservable(new QueryUserRelationProto(uid))
                .map(r -> toUserRelationResult((QueryUserRelationProto) r));
    }

    @Override
    public LiveData queryUserSettings(String uid) {
        return protoExecutor.executeLiveData(new UserSettingsProto(uid));
    }

    /**
     * Posts only the settings model, whatever the result, so failures may post null data.
     */
    @Override
    public LiveData queryUserStatus() {
        MutableLiveData<UserSettingModel> liveData = new MutableLiveData<>();
        protoExecutor.executeWithCallback(new UserStatusProto(), new ProtoExecutor.ProtoCallback<UserStatusProto>() {
            @Override
            public void onResult(UserStatusProto u) {
                super.onResult(u);
                UserSettingModel settingModel = u.getData();
                liveData.postValue(settingModel);
            }
        });
        return liveData;
    }

    /**
     * Posts TRUE on success and null otherwise.
     */
    @Override
    public LiveData sendSdcLog(String first, String second) {
        MutableLiveData result = new MutableLiveData<>();
        protoExecutor.executeWithCallback(new SdcLogProto(first, second), new ProtoExecutor.ProtoCallback<SdcLogProto>() {
            @Override
            public void onResult(SdcLogProto sdcLogProto) {
                super.onResult(sdcLogProto);
                Boolean success;
                if (sdcLogProto.getResult().isSuccess()) {
                    Logger.info("UInfoRepo", "SdcLogProtoV2 success ");
                    success = Boolean.TRUE;
                } else {
                    success = null;
                }
                result.postValue(success);
            }
        });
        return result;
    }

    @Override
    public io.reactivex.Observable fetchInitInfo() {
        return protoExecutor.executeObservable(new FetchInitInfoProto());
    }

    /**
     * Reads the setting on diskIO and posts the value, or null.
     */
    @Override
    public LiveData querySelectedRoleId(String id) {
        MutableLiveData setting = new MutableLiveData<>();
        executors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                setting.postValue(UInfoRepoImp.this.getSelectedRoleId(id));
            }
        });
        return setting;
    }

    /**
     * On success, stores the returned profile locally, signals the tracker and updates the
     * account's icon and nick. The caller gets only the NetResult.
     */
    @Override
    public LiveData saveUserProfile(UserProfile profile) {
        MutableLiveData result = new MutableLiveData<>();
        LiveData liveData = protoExecutor.executeWithCallback(new SaveUserProfileProto(profile),
                new ProtoExecutor.ProtoCallback<SaveUserProfileProto>() {
            @Override
            public void onResult(SaveUserProfileProto saveUserProfileProto) {
                if (saveUserProfileProto.getResult().isSuccess()) {
                    UInfoRepoImp.this.saveUserProfileLocally(saveUserProfileProto.getUserProfile(),
                            saveUserProfileProto.getUpdateTime());
                    UInfoRepoImp.this.getMyUserInfoTracker().info();
                    if (saveUserProfileProto.getUserProfile() != null) {
                        RepoHelper.getAuthRepo().updateIconAndNick(saveUserProfileProto.getUserProfile().icon,
                                saveUserProfileProto.getUserProfile().nick);
                    }
                }
            }
        });
        liveData.observeForever(new Observer<SaveUserProfileProto>() {
            @Override
            public void onChanged(SaveUserProfileProto saveUserProfileProto) {
                liveData.removeObserver(this);
                result.postValue(saveUserProfileProto.getResult());
            }
        });
        return result;
    }

    @Override
    public io.reactivex.Observable checkUser(String uid) {
        return protoExecutor.executeObservable(new CheckUserProto(uid)).map(c -> toCheckUserResult((CheckUserProto) c));
    }

    @Override
    public List queryUserInfosFiltered(Set uids, boolean filter) {
        return collectUserInfos(uids, filter);
    }

    /**
     * Returns the request LiveData itself; the observer copies the first emission into exposes and
     * then detaches.
     */
    @Override
    public LiveData fetchRoleInfo(final String roleId) {
        final MutableLiveData<RoleInfoProto> exposes = new MutableLiveData<>();
        final LiveData<RoleInfoProto> liveData = protoExecutor.liveRequest(new RoleInfoProto(roleId));
        liveData.observeForever(new Observer<RoleInfoProto>() {
            @Override
            public void onChanged(RoleInfoProto roleInfoProto) {
                exposes.postValue(roleInfoProto);
                liveData.removeObserver(this);
            }
        });

        return liveData;
    }

    @Override
    public List getBotInfoList() {
        return database.botInfoDao().queryAll();
    }

    /**
     * Cached URS list for the current uid, or a blocking strategy fetch that also fills the cache.
     * A null fetch is returned as null and not cached, so the next call fetches again.
     */
    @Override
    public List getUserBotIds() {
        if (bdListCache.containsKey(uid) && bdListCache.get(uid) != null) {
            return bdListCache.get(uid);
        }
        List bds = fetchStrategyUrs();
        return bds;
    }

    @Override
    public io.reactivex.Observable queryRolesByList(List roleSyncModelList, String from) {
        return protoExecutor.rxRequest(new QueryRolesByListProto(roleSyncModelList, from))
                .map(proto -> mapQueryRoles((QueryRolesByListProto) proto));
    }

    @Override
    public io.reactivex.Observable getFriendBehaviorWithExp() {
        FriendBehaviorWithExpProto protoIn = new FriendBehaviorWithExpProto(null);
        return protoExecutor.rxRequest(protoIn)
                .map(proto -> mapFriendBehavior((FriendBehaviorWithExpProto) proto));
    }

    /**
     * Non-URS accounts succeed at once with an empty list. A cached list matching the two flags is
     * returned right away, and a running load for the uid is joined.
     */
    @Override
    public io.reactivex.Observable getLoginRoleList(final AuthEntity authEntity, final boolean autoActivateUrsToIm, boolean ignoreCache) {
        if (authEntity != null && authEntity.isNotUrsAccount()){
            return io.reactivex.Observable.just(
                    new ApiResult<>(NetResult.SUCCESS, new ArrayList())
            );
        }
        String loginUid = authEntity != null ? authEntity.getUid() : null;
        LoginRoleCache roleCache = LoginRoleCache.INSTANCE;
        final List roleDataList = roleCache.getCachedRoles(loginUid, autoActivateUrsToIm, ignoreCache);
        if (roleDataList == null) {
            // a request for this uid is already running: wait for its result
            if (roleCache.isLoading(loginUid)) {
                return roleCache.awaitLoading(loginUid, autoActivateUrsToIm, ignoreCache);
            }
            // The loading flag is set before the request; mapLoginRoleList receives the uid and
            // flags to store and answer.
            roleCache.setLoading(loginUid, true);

            final String cacheUid = loginUid;
            return protoExecutor.rxRequest(new GetLoginRoleListProto(authEntity, Boolean.FALSE))
                .map(proto -> mapLoginRoleList(authEntity, cacheUid, autoActivateUrsToIm, (GetLoginRoleListProto) proto));
        } else {
            return io.reactivex.Observable.just(
                    new ApiResult<>(NetResult.SUCCESS, roleDataList)
            );
        }
    }

    @Override
    public io.reactivex.Observable submitUserTags(final List list, final String reason, final String activityId, final List newTags, final String desc) {
        return protoExecutor.rxRequest(new UserTagsProto(list, reason, activityId, newTags, desc))
                .map(proto -> mapUserTags((UserTagsProto) proto))
                .subscribeOn(io.reactivex.schedulers.Schedulers.d());
    }

    @Override
    public io.reactivex.Observable fetchSettingList() {
        return protoExecutor.rxRequest(new SettingListProto())
                .map(proto -> mapSettingList((SettingListProto) proto));
    }

    @Override
    public int setGameGuildApplyRead(String id) {
        return database.guildApplyDao().setGameGuildApplyRead(id);
    }

    /**
     * With no current role, the first entry gets needActive. Two passes read the batch: the
     * callback applies local effects and the observer builds the reply.
     */
    @Override
    public LiveData activateSilentRoles(final List syncs) {
        if(CurrentRoleCache.getInstance().getCurrentRole() == null && syncs != null && !syncs.isEmpty()) {
            LoginSilenceRoleEntity first = (LoginSilenceRoleEntity) syncs.get(0);
            first.needActive = true;
        }
        final MutableLiveData<Pair<Boolean, List<RoleEntity>>> apiHearts = new MutableLiveData<>();

        List<RoleSyncProto> requests = new ArrayList<>();
        for (LoginSilenceRoleEntity item : (List<LoginSilenceRoleEntity>) syncs) {
            requests.add(new RoleSyncProto(item));
        }

        // Local effects need success, a silent role and a role. needActive roles become current,
        // all are cached and reported, then the tracker refreshes and the roles are sent.
        ProtoExecutor.BatchCallback<RoleSyncProto> callback = new ProtoExecutor.BatchCallback<RoleSyncProto>() {
            @Override
            public void onPostExecute(List<RoleSyncProto> result) {
                boolean needRefresh = false;
                List<RoleEntity> syncedRoles = new ArrayList<>();
                for (RoleSyncProto p: result) {
                    if(p.getResult().isSuccess() && p.getSilenceRole() != null && p.getRoleEntity() != null) {
                        if (p.getSilenceRole().needActive) {
                            UInfoRepoImp.this.clearCaches();
                            CurrentRoleCache.getInstance().setCurrentRole(p.getRoleEntity());
                            EventBusHelper.post(new RoleBindingEvent(0, p.getRoleEntity()));
                        }
                        UInfoRepoImp.this.cacheRole2(p.getRoleEntity());
                        syncedRoles.add(p.getRoleEntity());
                        PageLifeManager.INSTANCE.onRoleChanged(p.getRoleEntity(), CurrentRoleCache.getInstance().getCurrentRole());
                        needRefresh = true;
                    }
                }
                if (needRefresh) {
                    UInfoRepoImp.this.getMyUserInfoTracker().refreshMyInfo();
                }
                if (CollectionUtils.isNotEmpty(syncedRoles)) {
                    UInfoRepoImp.this.sendRoles(syncedRoles);
                }
            }
        };
        // The batch LiveData observer is never removed.
        protoExecutor.batchRequest(requests, callback)
                .observeForever(new Observer<List<RoleSyncProto>>() {
                    @Override
                    public void onChanged(List<RoleSyncProto> result) {
                        boolean success = true;
                        List<RoleEntity> syncedRoles = new ArrayList<>();
                        for (RoleSyncProto p: result) {
                            // A null result is treated as success in this pass.
                            if(p.getResult() == null || p.getResult().isSuccess()) {
                                if(p.getRoleEntity() != null) {
                                    syncedRoles.add(p.getRoleEntity());
                                    // the role to activate goes first
                                    if (p.getSilenceRole() != null && p.getSilenceRole().needActive) {
                                        // The role to activate is moved to index 0 after being
                                        // appended, so it leads the reply list.
                                        syncedRoles.remove(p.getRoleEntity());
                                        syncedRoles.add(0, p.getRoleEntity());
                                    }
                                }
                            } else {
                                success = false;
                                // The first failure stops the loop: the reply keeps only roles
                                // gathered before it, with success false.
                                break;
                            }
                        }
                        apiHearts.postValue(new Pair<>(success, syncedRoles));
                    }
                });

        return apiHearts;
    }

    @Override
    public io.reactivex.Observable fetchAccountDetail(final String streamId) {
        return protoExecutor.rxRequest(new AccountDetailProto(streamId))
                .map(new Function() {
                    public ApiResult toApiResult(AccountDetailProto proto) {
                        return new ApiResult<>(proto.getResult(), proto.getData());
                    }

                    @Override
                    public Object apply(Object o4) {
                        return toApiResult((AccountDetailProto) o4);
                    }
                })
                .subscribeOn(executors.ioScheduler());
    }

    @Override
    public LiveData getLoginRoleSummary() {
        return protoExecutor.liveRequest(new LoginRoleSummaryProto());
    }

    /**
     * Requests normal emoticons and only after their answer the VIP ones. The list is posted only
     * when normal emoticons exist, with VIP ones appended when present; without normal emoticons
     * nothing is posted.
     */
    @Override
    public LiveData getAllEmoticons() {
        final MutableLiveData mutableLiveData = new MutableLiveData<>();
        final LiveData<NormalEmoticonsProto> stickerNormalLive = protoExecutor.liveRequest(new NormalEmoticonsProto());

        stickerNormalLive.observeForever(new Observer<NormalEmoticonsProto>() {
            @Override
            public void onChanged(final NormalEmoticonsProto stickersProto) {
                stickerNormalLive.removeObserver(this);

                final LiveData<VipEmoticonsProto> stickerVipLive = protoExecutor.liveRequest(new VipEmoticonsProto());
                stickerVipLive.observeForever(new Observer<VipEmoticonsProto>() {
                    @Override
                    public void onChanged(final VipEmoticonsProto vipStickersProto) {
                        stickerVipLive.removeObserver(this);
                        final List list = new ArrayList<>();
                        if (stickersProto != null && stickersProto.getEmoticons() != null) {
                            list.addAll(stickersProto.getEmoticons());
                            if (vipStickersProto != null && vipStickersProto.getEmoticons() != null) {
                                list.addAll(vipStickersProto.getEmoticons());
                            }
                            mutableLiveData.postValue(list);
                        }
                    }
                });
            }
        });
        return mutableLiveData;
    }

    @Override
    public io.reactivex.Observable searchUserPage(List classify, String keyword, int page, int size) {
        SearchUserProto request = new SearchUserProto(page, size).setKeyword(keyword).setClassify(classify);
        return protoExecutor.rxRequest(request).map(proto -> mapSearchUser((SearchUserProto) proto))
                .x(RxSchedulers.applyIoSchedulers());
    }

    @Override
    public io.reactivex.Observable queryFriendByTag(String tag, String appKey, String userId) {
        return protoExecutor.rxRequest(new FriendByTagProto(tag, appKey, userId))
                .map(proto -> mapFriendByTag((FriendByTagProto) proto));
    }

    @Override
    public LiveData getAuthStatus(AuthEntity authEntity) {

        final MutableLiveData mutableLiveData = new MutableLiveData<>();
        final LiveData<AuthStatusProto> liveData = protoExecutor.liveRequest(new AuthStatusProto(authEntity));
        liveData.observeForever(new Observer<AuthStatusProto>() {
            @Override
            public void onChanged(AuthStatusProto authStatusProto) {
                liveData.removeObserver(this);
                mutableLiveData.postValue(new ApiResult<>(authStatusProto.getResult(), authStatusProto.getStatus()));
            }
        });
        return mutableLiveData;
    }

    @Override
    public io.reactivex.Observable getDmFriendTags(String appKey, String roleId, String areaId) {
        return protoExecutor.rxRequest(new DmFriendTagProto(appKey, roleId, areaId))
                .map(proto -> mapDmFriendTags((DmFriendTagProto) proto));
    }

    /**
     * startStep is passed as the uid, with types {0, 1}; checkGameChatBlocked calls it with the
     * current uid.
     */
    @Override
    public List getBindListByTypes(String startStep) {
        Set<Integer> types = new HashSet<>();
        types.add(0);
        types.add(1);
        return this.queryBindRoles2(startStep, types);
    }

    /**
     * Queries the role by appKey, role id and server and relays only the NetResult.
     */
    @Override
    public LiveData fetchRoleResult(RegisteredRoleEntity entity) {
        final MutableLiveData<NetResult> mutableLiveData = new MutableLiveData<>();
        final LiveData<RoleQueryProto> liveData = protoExecutor.liveRequest(new RoleQueryProto(entity.getAppKey(), entity.getRoleId(), entity.getServer()));
        liveData.observeForever(new Observer<RoleQueryProto>() {
            @Override
            public void onChanged(RoleQueryProto queryRoleProto) {
                liveData.removeObserver(this);
                mutableLiveData.postValue(queryRoleProto.getResult());
            }
        });
        return mutableLiveData;
    }

    @Override
    public io.reactivex.Observable submitRoleList(List list) {
        return protoExecutor.rxRequest(new SubmitRolesProto(list)).flatMap(new Function() {
            public ObservableSource toObservable(SubmitRolesProto submitRolesProto) {
                return io.reactivex.Observable.just(new ApiResult<>(submitRolesProto.getResult(), submitRolesProto.getData()));
            }

            @Override
            public Object apply(Object o4) {
                return toObservable((SubmitRolesProto) o4);
            }
        });
    }

    @Override
    public io.reactivex.Observable fetchNotices() {
        return protoExecutor.rxRequest(new NoticesProto());
    }

    @Override
    public LiveData fetchRoleStatus(String appKey, boolean useIgnoreKey, String server, String roleName) {
        return protoExecutor.liveRequest(new RoleStatusProto(appKey, useIgnoreKey, server, roleName));
    }

    /**
     * Inserts the unlocked medal on diskIO.
     */
    @Override
    public void saveUnlockMedal(final NewUnlockMedalEntity e) {
        executors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                database.newUnlockMedalDao().insert(e);
            }
        });
    }

    /**
     * Goes through fetchVipStatus, so the result is ApiResult(result, vip info).
     */
    @Override
    public LiveData getUserInfoLive() {
        return fetchVipStatus();
    }

    @Override
    public void deleteLiveStatus2(final CCLiveStatuesEntity entity) {
        executors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                database.ccLiveNotifyDao().delete(entity);
            }
        });
    }

    /**
     * Returns null when no row exists or the query throws.
     */
    @Override
    public UserInfoEntity loadUserInfo2(String uid) {
        UserInfoEntity uinfo = null;
        try {
            uinfo = database.userInfoDao().queryRaw(uid);
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName(), "queryUserInfoSync", e);
        }
        return uinfo;
    }

    /**
     * Keeps only primitive JSON elements as strings, skipping objects, arrays and JSON null, then
     * checks them against the cached list. A null array gives false.
     */
    @Override
    public boolean applyJsonUidList(JsonArray array) {
        if(array == null) {
            return false;
        }
        List<String> list = new ArrayList<>();
        for (JsonElement element : array) {
            if(element.isJsonPrimitive()) {
                list.add(element.getAsString());
            }
        }

        return this.containsAnyBlacklisted(list);
    }

    @Override
    public RoleEntity getRoleEntity(String appkey, String rid) {
        return database.userInfoDao().queryRoleSource(appkey, rid);
    }

    /**
     * A null proto is posted as ApiResult(null, null) rather than skipped.
     */
    @Override
    public LiveData fetchUserSummary() {
        final MutableLiveData exposes = new MutableLiveData<>();
        final LiveData<UserSummaryProto> liveData = protoExecutor.liveRequest(new UserSummaryProto());
        liveData.observeForever(new Observer<UserSummaryProto>() {
            @Override
            public void onChanged(UserSummaryProto proto) {
                liveData.removeObserver(this);
                exposes.postValue(new ApiResult<>(proto == null ? null : proto.getResult(), proto == null ? null : proto.getData()));
            }
        });
        return exposes;
    }

    /**
     * Only a finished success (not pending) stores the icon with its timestamp, signals the
     * tracker and updates the account avatar. The caller gets the result with the pending flag as
     * data.
     */
    @Override
    public LiveData updateIcon(String icon) {
        final MutableLiveData exposes = new MutableLiveData<>();
        final LiveData<UpdateIconRequest> liveData = protoExecutor.liveRequestWithCallback(new UpdateIconRequest(icon),
                new ProtoExecutor.ResultCallback<UpdateIconRequest>() {
                    @Override
                    public void onResult(UpdateIconRequest request) {
                        if (request.getResult().isSuccess() && !request.isPending()) {
                            UInfoRepoImp.this.saveIcon(request.getIcon(), request.getTimestamp());
                            UInfoRepoImp.this.getMyUserInfoTracker().info();
                            if (request.getIcon() != null && RepoHelper.getAuthRepo() != null) {
                                RepoHelper.getAuthRepo().updateAvatar(request.getIcon(), null);
                            }
                        }
                    }
                });
        liveData.observeForever(new Observer<UpdateIconRequest>() {
            @Override
            public void onChanged(UpdateIconRequest request) {
                liveData.removeObserver(this);
                if (request != null) {
                    exposes.postValue(new ApiResult<>(request.getResult(), Boolean.valueOf(request.isPending())));
                }
            }
        });
        return exposes;
    }

    /**
     * Leaves isNewUserForAvatar unchanged.
     */
    @Override
    public void setNewUser(boolean isNewUser) {
        this.isNewUser = isNewUser;
    }

    @Override
    public io.reactivex.Observable requestVipInfo(String id) {
        return protoExecutor.rxRequest(new VipInfoProto(id));
    }

    @Override
    public LiveData fetchUsedNames() {
        final MutableLiveData exposes = new MutableLiveData<>();
        final LiveData<GetUsedNameProto> liveData = protoExecutor.liveRequest(new GetUsedNameProto());
        liveData.observeForever(new Observer<GetUsedNameProto>() {
            @Override
            public void onChanged(GetUsedNameProto proto) {
                exposes.postValue(proto.getUsedNames());
                liveData.removeObserver(this);
            }
        });
        return exposes;
    }

    /**
     * Runs only when gameId is set and no circle id is configured yet: it switches to that game's
     * square and tracks auto_into_square with the square id.
     */
    @Override
    public void autoEnterSquare(String gameId) {
        if (!TextUtils.isEmpty(gameId)
                && TextUtils.isEmpty(AppContext.getAccountComponent().getAccountConfig().getCircleId())) {
            GameInfoEntity gameInfoEntity = AppContext.getConfigComponent().getGameConfig().findGameInfo(gameId);
            if (gameInfoEntity != null) {
                CommonCircleConfigHelper.switchNewCircleIfNeed(gameInfoEntity.getSquareId(), false);
                EventTracker.INSTANCE.getStatistics().getEventSender()
                        .track("auto_into_square", "community_id", gameInfoEntity.getSquareId());
            }
        }
    }

    @Override
    public LiveData queryRoleDetail(String s4, String s5, String s6, String s7, String s8) {
        return loadRoleDetail(s4, s5, s6, s7, s8);
    }

    @Override
    public io.reactivex.Observable updateStickers(List list) {
        return protoExecutor.rxRequest(new StickerUpdateProto(list));
    }

    @Override
    public LiveData requestVipDetail(String id) {
        return protoExecutor.liveRequest(new VipDetailProto(id));
    }

    /**
     * The key order here is appKey_roleId_server; a cached list is returned, otherwise
     * fetchRoleBotIds is asked.
     */
    @Override
    public List getRoleBotIds(String appKey, String roleId, String server) {
        String key = String.format("%s_%s_%s", appKey, roleId, server);
        if (bdListCache.containsKey(key) && bdListCache.get(key) != null) {
            return bdListCache.get(key);
        }
        return fetchRoleBotIds(appKey, roleId, server);
    }

    @Override
    public int deleteGuildApply(GuildApplyEntity entity) {
        return database.guildApplyDao().delete(entity);
    }

    /**
     * Collects one write: the add methods fill four lists and finish writes them. Each caller
     * creates one batch, fills it and finishes it once; finish does not clear the lists.
     */
    private static final class UserInfoBatch {
        final UserInfoDao dao;
        final UInfoRepo.UserRepoFacadeOps tracker;
        final String uid;
        /**
         * Set when the current user's uinfo is added, so finish notifies the tracker.
         */
        boolean hasUid;
        final List<UserInfoEntity> uinfos = new ArrayList<>();
        final List<RoleEntity> roles = new ArrayList<>();
        final List<RecordEntity> records = new ArrayList<>();
        final List<UserSnsInfoFullEntity> userSnsInfoFullEntityList = new ArrayList<>();

        private UserInfoBatch(UserInfoDao d, UInfoRepo.UserRepoFacadeOps t, String u) {
            dao = d;
            tracker = t;
            uid = u;
        }

        /**
         * Roles go to the IM role manager first; then all four lists are written in one
         * insertFull. A DAO failure is only logged, and the tracker notification still follows.
         */
        void finish() {
            Sdks.serviceIMSdk.getRoleManager().saveRoles(roles);
            try {
                dao.insertFull(uinfos, roles, records, userSnsInfoFullEntityList);
            } catch (Exception e) {
                Log.e(this.getClass().getSimpleName(), "finish", e);
            }
            if (hasUid) {
                // Cleared before notifying, so a second finish on the same batch does not notify
                // again.
                hasUid = false;
                tracker.notifyMyInfoChanged();
            }
        }

        /**
         * Returns a copy without null elements, or null when nothing remains; for example [r1,
         * null] gives [r1], and [null] gives null.
         */
        List filterNonNull(List i) {
            try {
                if (i == null || i.size() == 0) {
                    return null;
                }
                List l = new ArrayList<>(i);
                // removeAll with a singleton null removes every null element.
                l.removeAll(Collections.singleton(null));
                if (l.size() == 0) {
                    return null;
                }
                return l;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * Takes whole lists from the entity without dropping nulls; no SNS info comes through this
         * path.
         */
        void addBatch(UserBatchEntity e) {
            List uf = e.getUserInfos();
            if (uf != null) {
                this.uinfos.addAll(uf);
            }
            List rf = e.getRoles();
            if (rf != null) {
                this.roles.addAll(rf);
            }
            List rcf = e.getRecords();
            if (rcf != null) {
                this.records.addAll(rcf);
            }
        }

        /**
         * Splits one user into its rows: uinfo, roles when it is a UserWithRolesModel, a record
         * with a uid, and SNS info.
         */
        void addUserInfo(UserInfoPojoProto e) {
            if (e == null) {
                return;
            }
            UserInfoEntity uinfo = e.getUinfo();
            if (uinfo != null) {
                this.uinfos.add(uinfo);
                // Compares with the current uid, so only that user's uinfo flags the batch.
                if (!hasUid && uid.equals(uinfo.getUid())) {
                    hasUid = true;
                }
            }
            // Only the roles model carries roles; other models add none.
            final List roles1 = e instanceof UserWithRolesModel ? ((UserWithRolesModel) e).getRoles() : null;
            List rf = filterNonNull(roles1);
            if (rf != null) {
                this.roles.addAll(rf);
            }
            RecordEntity record = e.getRecord();
            if (record != null && isValidRecord(record)) {
                this.records.add(record);
            }
            UserSnsInfoFullEntity userSnsInfo = e.getSnsInfo();
            if (userSnsInfo != null) {
                // SNS info without its own uid takes the user's uid, so the row can be found by
                // user.
                if (TextUtils.isEmpty(userSnsInfo.getUid())) {
                    userSnsInfo.setUid(e.getUid());
                }
                this.userSnsInfoFullEntityList.add(userSnsInfo);
            }
        }

        /**
         * A record counts only when it is non-null and has a non-empty uid.
         */
        boolean isValidRecord(RecordEntity record) {
            if (record == null) {
                return false;
            }
            if (TextUtils.isEmpty(record.getUid())) {
                return false;
            }
            return true;
        }
    }
}

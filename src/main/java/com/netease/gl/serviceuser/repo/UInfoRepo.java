package com.netease.gl.serviceuser.repo;

import com.netease.gl.service.base.repo.UserRepo;
import android.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import com.google.gson.JsonArray;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.NimUserInfo;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.serviceaccount.db.entity.AuthEntity;
import com.netease.gl.servicecc.entity.CCLiveStatuesEntity;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.game.HonorMedalInfo;
import com.netease.gl.serviceuser.proto.model.RecommendUserEntity;
import com.netease.gl.service.sdk.base.model.Paging;
import com.netease.gl.serviceuser.proto.AsyncBindRolesProto;
import com.netease.gl.serviceuser.proto.GetRoleListByAccountsProto;
import com.netease.gl.serviceim.business.friendbehavior.FriendBehaviorEntityWrap;
import com.netease.gl.serviceim.business.game.gamegroup.model.GuildApplyEntity;
import com.netease.gl.serviceim.business.game.interfaces.Role;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.model.GameFriendInfo;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceim.business.team.model.BotInfo;
import com.netease.gl.serviceim.business.team.model.TeamBotInfo;
import com.netease.gl.serviceim.net.sticker.AddFavEmojiProto;
import com.netease.gl.serviceim.net.sticker.DelFavEmojiProto;
import com.netease.gl.serviceim.net.sticker.GetEmoticonListProto;
import com.netease.gl.serviceim.net.sticker.GetFavEmojiProto;
import com.netease.gl.serviceim.net.sticker.TopFavEmojiProto;
import com.netease.gl.serviceim.net.sticker.UpdateEmoticonListProto;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.bean.BnGameEntity;
import com.netease.gl.serviceuser.bean.GameConfigEntity;
import com.netease.gl.serviceuser.bean.GameMedalCardEntity;
import com.netease.gl.serviceuser.bean.MedalStatusInfo;
import com.netease.gl.serviceuser.bean.NotifySettingModuleEntity;
import com.netease.gl.serviceuser.bean.UserInfoUpdate;
import com.netease.gl.serviceuser.bean.UserProfile;
import com.netease.gl.serviceuser.db.entity.AdminSyncFeedEntity;
import com.netease.gl.serviceuser.db.entity.BlacklistEntity;
import com.netease.gl.serviceuser.db.entity.DoNotDisturbEntity;
import com.netease.gl.serviceuser.db.entity.InfluenceEntity;
import com.netease.gl.serviceuser.db.entity.JsSelectPictureIdEntity;
import com.netease.gl.serviceuser.db.entity.NewUnlockMedalEntity;
import com.netease.gl.serviceuser.db.entity.RegisteredRoleEntity;
import com.netease.gl.serviceuser.db.entity.SettingEntity;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.db.entity.sns.LocationPoint;
import com.netease.gl.serviceuser.proto.BlackListGetProto;
import com.netease.gl.serviceuser.proto.CheckCommandProto;
import com.netease.gl.serviceuser.proto.CheckRegisteredRoleInfoProto;
import com.netease.gl.serviceuser.proto.DeleAppRoleImageProto;
import com.netease.gl.serviceuser.proto.FrameByIdProto;
import com.netease.gl.serviceuser.proto.GetBnRoleListProto;
import com.netease.gl.serviceuser.proto.GetExpHomeInfoV2Proto;
import com.netease.gl.serviceuser.proto.GetGameServerListProto;
import com.netease.gl.serviceuser.proto.GetMiniGmaePrizeProto;
import com.netease.gl.serviceuser.proto.GetRegisteredGameListProto;
import com.netease.gl.serviceuser.proto.GetRoleAlbumProto;
import com.netease.gl.serviceuser.proto.GetThirdPartyBindRoleCodeProto;
import com.netease.gl.serviceuser.proto.GetUsedNameProto;
import com.netease.gl.serviceuser.proto.GetUserInfosProto;
import com.netease.gl.serviceuser.proto.HonorMedalUnwearProto;
import com.netease.gl.serviceuser.proto.HonorMedalWearProto;
import com.netease.gl.serviceuser.proto.NickChangeLimitCountInfoProto;
import com.netease.gl.serviceuser.proto.SecurityGetCertificationTokenProto;
import com.netease.gl.serviceuser.proto.gamemap.GetHighLightOfRoleProto;
import com.netease.gl.serviceuser.proto.model.ActiveInfoEntity;
import com.netease.gl.serviceuser.proto.model.AuthRoleDataEntity;
import com.netease.gl.serviceuser.proto.model.BindRolePwdEntity;
import com.netease.gl.serviceuser.proto.model.ExperienceCardInfo;
import com.netease.gl.serviceuser.proto.model.GetSecrecyItemListResult;
import com.netease.gl.serviceuser.proto.model.HonorMedalRecord;
import com.netease.gl.serviceuser.proto.model.LoginSilenceRoleEntity;
import com.netease.gl.serviceuser.proto.model.MuteEntity;
import com.netease.gl.serviceuser.proto.model.RecordEntity;
import com.netease.gl.serviceuser.proto.model.RoleAuthInfo;
import com.netease.gl.serviceuser.proto.model.RoleGamePicture;
import com.netease.gl.serviceuser.proto.model.SecrecyItemEntity;
import com.netease.gl.serviceuser.proto.model.SyncFollows;
import com.netease.gl.serviceuser.proto.model.SyncInfo;
import com.netease.gl.serviceuser.proto.model.TemplateUserIconResult;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.serviceuser.proto.HandleGuildApplyProto;
import com.netease.gl.serviceuser.proto.GetRoleListProto;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoDbFull;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;
import com.netease.gl.serviceuser.proto.neteasevip.GetNeteaseVipInfoProto;
import com.netease.gl.serviceuser.proto.neteasevip.NeteaseVipCustomizedInfo;
import com.netease.gl.serviceuser.proto.neteasevip.NeteaseVipIsBlackProto;
import com.netease.gl.serviceuser.proto.neteasevip.PlatformPrivilegeEntity;
import com.netease.gl.serviceuser.proto.neteasevip.UnUseBubbleProto;
import com.netease.gl.serviceuser.proto.neteasevip.UnUseEntryEffectProto;
import com.netease.gl.serviceuser.proto.neteasevip.UseBubbleProto;
import com.netease.gl.serviceuser.proto.neteasevip.UseEntryEffectProto;
import com.netease.gl.serviceuser.proto.sticker.EditorStickerItemListProto;
import com.netease.gl.serviceuser.proto.sticker.EditorStickerListProto;
import com.netease.gl.serviceuser.proto.sticker.EditorStickerPackageByIdProto;
import com.netease.gl.serviceuser.proto.urs.GetShareTokenProto;
import com.netease.share.sticker.model.StickerCategory;
import com.netease.share.sticker.model.StickerItem;
import com.netease.gl.serviceuser.proto.GrowUpConfigProto;
import api.ApiResult;
import io.reactivex.Observable;
import com.netease.gl.serviceuser.proto.GetSquareFollowStateProto;
import com.netease.gl.serviceuser.proto.CircleMedalUserInfoProto;
import io.reactivex.disposables.Disposable;
import com.netease.gl.serviceuser.bean.qrcode.UrsQrcodePreLoginEntity;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The user-info repository: users, roles, settings and the calls of the user service. */
public interface UInfoRepo extends UserRepo {

    String getSettingSync(String key);

    void updateSetting(String key, String setting);

    void saveUserInfos(List userInfos);

    Boolean isBdUser(JsonArray userIdArray);

    Boolean isBdUser(String uid);

    Boolean isBdUser(List<String> uids);

    RoleEntity queryRoleSync(String key, String serverId, String roleId);

    RoleEntity queryRoleSync(String uid, String gameId);

    void updateUserInfos(List<? extends UserInfo> infos);

    List<RoleEntity> getBindRolesSync(String uid);

    void updateSettingSync(String k, String v);

    List getBindRoles(String myUid, String source);

    LiveData<List<RoleEntity>> getBindRoles(String uid);

    LiveData<String> getSetting(String key);

    LiveData getMyUserInfo();

    List<RoleEntity> getRoleListSync(String appId, String imei);

    LiveData<List<RoleEntity>> getMyRoles();

    Observable<GLResult<List<RoleEntity>>> queryRoleRx(String uid);

    Observable<GLResult<List<RoleEntity>>> queryRoleRx(String uid, String gameId);

    LiveData<Boolean> logSdcProto(String uid, String needLogInfo);

    LiveData<GLResult<Boolean>> updateMyUserIcon(String icon);

    Observable<Boolean> setSecrecyOption(String id, boolean session, String target);

    void setNewUser(boolean isNewUser);

    boolean isNewUser();

    Observable<Boolean> isGameSensitiveUser(String uid);

    /** The current user's achievement (medal) states, from MyAchievementStatusProto. */
    Observable<GLResult<List<MedalStatusInfo>>> getMyAchievementStatus();

    LiveData<GLResult<RoleAuthInfo>> getRoleAuthInfo(AuthEntity authEntity);

    List<String> getBdListForUser();

    List<String> getBdListForRole(String appKey, String roleId, String serverId);

    List<RoleEntity> getActiveRolesSync(String uid);

    LiveData<GLProtoResult> switchRole(RoleEntity entity);

    Observable<Boolean> setNotifyConfigState(String id, boolean notify);

    MutableLiveData<Pair<Boolean, Integer>> removeFromBlackList(String uid);

    LiveData<List<RoleEntity>> getActiveRoles(String uid);

    void dispatchSyncInfo(SyncFollows syncFollows);

    void dispatchSyncInfo(SyncInfo proto);

    LiveData<UpdateEmoticonListProto> updateEmoticonList(List<String> list);

    LiveData<GLResult<List<RegisteredRoleEntity>>> requestRegisteredRoleList();

    LiveData queryUserSnsInfo(String userId);

    /** The user's SNS info as the server returns it (UserSnsInfoFullEntity). */
    LiveData getUserSnsInfoProto(String userId);

    /** The user's SNS info (UserSnsInfoFullEntity); gif: whether animated images are wanted. */
    LiveData getUserSnsInfo(String userId, boolean gif);

    /** Confirms a QR-code login on the PC side for a GL account (UInfoRepoImp has it; QrCodeLoginConfirmMixedActivity calls it). */
    Observable<GLResult> confirmUserQrcodeLogin(String tag1, String tag2, String tag3, String tag4, String token);

    /** Confirms a QR-code login for several accounts at once (UrsQrcodeMultiConfirmLoginProto; QrCodeLoginConfirmMultiActivity calls it). */
    Observable<GLResult<String>> confirmUserQrcodeMultiLogin(List<String> accountList, String appId, String pid, List<String> tokenList, String uuid);

    /** The pre-login info of a QR code for several accounts (UrsQrcodeMultiPreLoginProto; QrCodeLoginPickUrsMixedMultiActivity calls it). */
    Observable<GLResult<UrsQrcodePreLoginEntity>> getUserQrcodeMultiLoginInfo(List<String> accountList, String appId, String pid, List<String> tokenList, String uuid);

    /** Reports a WeChat subscribe-message authorization (the WeChat answer plus the role it is for) to the server. */
    Observable<GLResult> reportWxSubscribeMsgAuth(String app, String openId, String templateId, int scene, String action,
                                                  String reserved, String appKey, String server, String roleId);

    UserInfoEntity queryUserInfoSync(String uid);

    List<RoleEntity> queryRolesSync(String uid, String gameId);

    List<RoleEntity> queryRolesSync(String roleUid, Set<Integer> squareId);

    LiveData<UserInfo> getUserDetailWithLocation(String uid, LocationPoint point);

    LiveData<UserInfo> getUserDetail(String uid, boolean fromNet);

    List<NewUnlockMedalEntity> getUnlockMedalBySquareId(String squareId);

    Observable<String> getSettingOrEmptyRx(String key);

    LiveData<GLResult<List<? extends UserInfo>>> getRecommendedUserProto();

    /** The recommended users of a tag (tag id) and tag type; both null give the plain recommendation. */
    LiveData<GLResult<List<? extends UserInfo>>> getRecommendedUserProto(String tag, String tagType);

    LiveData<GLResult<Paging<List<? extends UserInfo>>>> getRecommendedUserNewProto(String squareId, List<String> tags, Paging<List<? extends UserInfo>> paging);

    List<String> getRecentGameListSync(AuthEntity authEntity);

    Observable<NeteaseVipIsBlackProto> getNeteaseVipIsBlack(String uid);

    LiveData<Object> getMyUserInfoUpdated();

    Observable<GLResult<List<LoginSilenceRoleEntity>>> getLoginRoleListRx(AuthEntity authEntity, boolean z);

    Observable<GLResult<List<LoginSilenceRoleEntity>>> getLoginRoleListRx(AuthEntity authEntity, boolean z, boolean z2);

    Observable<GetExpHomeInfoV2Proto> getExpHomeInfoProtoObservable();

    MutableLiveData<List<BlacklistEntity>> getBlacklistFromDB();

    Observable<GLResult<List<RoleEntity>>> getBindingListByMyAccount(String appKey);

    MutableLiveData<AppConfigEntity> getAndUpdateFeedbackConfig();

    Observable<GLResult<List<RecommendUserEntity>>> fetchSocialRelationPage(int size);

    Observable<GLResult<List<RecommendUserEntity>>> fetchSocialRelationPage(List<String> tag, String squareId, int offset, int limit);

    LiveData<GLResult<RoleEntity>> bindRole(String unionId);

    LiveData<GLResult<RoleEntity>> bindRole(RoleEntity entity, String sourceTab);

    MutableLiveData<Pair<Boolean, Integer>> addToBlackList(String uid);

    void updateUserInfo(UserInfoPojoProto userInfo);

    Observable<GLProtoResult> updateUserInfo(UserInfoUpdate update);

    void updateUserInfo(UserInfo info);

    LiveData<GLResult<Boolean>> updateHomePageBgImg(String backgroundUrl);

    LiveData<GLProtoResult> updateGameConf(String key, String option);

    Observable<Boolean> setDoNotDisturbState(String id, boolean target, boolean targetSystem);

    Observable<Boolean> rxDoNotDisturbState(String sessionId, boolean isDoNotDisturb, SessionTypeEnum sessionTypeEnum);

    Observable<String> requestPersonalInfoUrl();

    List<UserInfoPojoDbFull> queryUserInfoByUidsBlock(Set<String> uids);

    LiveData<GLResult<List<? extends UserInfo>>> queryUserInfoByNick(String query, int offset);

    LiveData<GLResult<List<NotifySettingModuleEntity>>> queryNotifySettingModules();

    List<NimUserInfo> queryNimUserInfoByUids(Set<String> uids,boolean isCompany);

    JsSelectPictureIdEntity queryJsPictureById(String id);

    LiveData queryGuildApplyLiveData(int nextId, int pageSize, String guildFid);

    DoNotDisturbEntity queryDoNotDisturbLocalBlock(String uid);

    Observable<Boolean> postUserLastActive();

    Disposable isBindRoleListSupportChat(RequestCallback<Boolean> callback);

    boolean isBdUserWithoutBlack(List<String> uids, List<String> blackUids);

    long insertJsPictureId(JsSelectPictureIdEntity jsSelectPictureIdEntity);

    SecrecyItemEntity getSecrecyOptionListSync(String updateKey);

    LiveData<List<SecrecyItemEntity>> getSecrecyOptionList();

    GetRoleListByAccountsProto getRoleListByAccountsSync(String importAccounType, List<AuthEntity> authEntitiesList);

    boolean getRoleEver();

    Observable<List<RecommendUserEntity>> getRecommendUsers(String appKey, String uid, List<String> pids);

    Observable<Boolean> getNotifyConfigState(String fromServer);

    Observable<List<HonorMedalInfo>> getNewUnlockMedalListRx();

    Observable<GLResult<ExperienceCardInfo>> getNeteaseVipExperienceCard(String squareId);

    Observable<GetNeteaseVipInfoProto> getNeteaseVipInfoProtoObservable();

    Observable<GLResult<Integer>> getMobileEmailEntryUnRead();

    LiveData<UserInfo> getMyUserDetailInfoForce();

    LiveData<UserInfo> getMyUserDetailInfo();

    LiveData<GetEmoticonListProto> getEmoticonList();

    Observable<EditorStickerListProto> getEditorStickerListObservable(int offset);

    Observable<EditorStickerPackageByIdProto> getEditorStickerListObservable(List<String> ids);

    LiveData<List<RoleEntity>> getBindRolesByAppKey(String uid, String appKey);

    LiveData<GetRoleAlbumProto> getAppRoleImageList(String uid, String appKey, String roleId, long minId, long maxId, int count);

    void dispatchUpdateCurrentRoleEntity();

    void deleteUnlockMedal(NewUnlockMedalEntity newUnlockMedalEntity);

    void deleteCcLiveIsOn(CCLiveStatuesEntity ccLiveStatuesEntity);

    LiveData<HonorMedalWearProto> wearHonorMedal(String typeId);

    LiveData<UseEntryEffectProto> useEntrySpecialEffect(String effectTypeId);

    LiveData<UseBubbleProto> useBubble(String bubbleTypeId);

    LiveData<GetMiniGmaePrizeProto> uploadScoreAndGetMiniGamePrice(String miniGameId, long score);

    LiveData<GLProtoResult> updateUserMsgConfig(String uid, boolean isClassifyShow);

    Observable<GLResult<RoleEntity>> updateRoleRx(String str, String str2, String str3);

    LiveData<GLProtoResult> updateNotifyConfig(String key, String option);

    LiveData<GLProtoResult> updateMyUserInfo(UserInfoUpdate userInfoUpdate);

    LiveData updateLocation(String uid, LocationPoint point);

    LiveData<HonorMedalUnwearProto> unwearHonorMedal(String medalId);

    LiveData<UnUseEntryEffectProto> unUseEntrySpecialEffect(String effectId);

    LiveData<UnUseBubbleProto> unUseBubble(String bubbleId);

    LiveData<GLProtoResult> unBindRoleNoTracker(RoleEntity roleEntity);

    LiveData<GLProtoResult> unBindRole(RoleEntity roleEntity);

    LiveData<GLProtoResult> udidBindRole(String str, String str2, String str3);

    LiveData<TopFavEmojiProto> topFavEmojiProto(List<StickerItem> list);

    void stickTopic(String topic);

    Observable<GLResult<Boolean>> setSecrecyOptionResult(String id, boolean session, String target);

    Observable<Boolean> setNotifyDisturbState(boolean target);

    int setGameGuildApplyRead(String id);

    void roleCount();

    Observable<List<GetGameServerListProto.GameServerEntity>> requestRegisteredServerListRx(String gameId);

    LiveData<GLResult<List<GetGameServerListProto.GameServerEntity>>> requestRegisteredServerList(String gameId);

    LiveData<GLResult<List<GetRegisteredGameListProto.RegisteredGameEntity>>> requestRegisteredGameList();

    List<TeamBotInfo> requestBotInfoListSync(String teamId, List<String> idList);

    MutableLiveData<GLResult<String>> reportUser(String uid, String source, int type, String memo, List<String> labels, String roomId, String teamId, String mid, List<String> urls, String nickNameCN, String nickEn, String reason);

    List<UserInfoEntity> queryUserInfosSync(Set<String> uids);

    LiveData<List<UserInfoPojoDbFull>> queryUserInfos(Set<String> uids);

    Observable<List<UserInfo>> queryUserInfoFull(Set<String> uids);

    LiveData<List<UserInfo>> queryUserInfo(Set<String> uids);

    LiveData queryRole(String key, String server, String name);

    LiveData<RoleEntity> queryRole(String uid, String gameId);

    RecordEntity queryRecord(String server);

    DoNotDisturbEntity queryDoNotDisturb(String uid, String tid);

    LiveData<BlacklistEntity> queryBlackListAsync(String uid);

    BlacklistEntity queryBlackList(String uid);

    List<BotInfo> queryAllBotList();

    LiveData<Boolean> logSdcProtoV2(String uid, String infoJsonStr);

    RoleEntity isRoleBinding(String uid, String server, String appKey);

    boolean isNewUserForAvatar();

    boolean isNeedSyncFavEmoji();

    boolean isBetaUser();

    Boolean isBdUserFromCache(String uid);

    void insertUnlockMedal(NewUnlockMedalEntity entity);

    void insertSetting(SettingEntity entity);

    void insertRecord(RecordEntity recordEntity);

    LiveData getUserInfo(String uid, boolean remoteFirst);

    LiveData<List<GetUsedNameProto.UsedName>> getUsedName();

    LiveData<GetThirdPartyBindRoleCodeProto> getThirdPartyBinCode(String token);

    Observable<GLResult<TemplateUserIconResult>> getTemplateIcon(List<String> uidList);

    Observable<GetShareTokenProto> getShareTokenProto(String shareId);

    Observable<GLResult<Boolean>> getSecrecyOptionResult(String scope);

    Observable<List<GetSecrecyItemListResult>> getSecrecyItemListByUidList(String scope, List<String> uidList);

    LiveData<List<UserInfoPojoProto>> getRoleRecommend(String token);

    LiveData getRoleList();

    LiveData<GLResult<List<RoleEntity>>> getRoleByUid(String uid);

    Observable<GLResult<String>> getRoleAuthTicket(String npKey);

    LiveData<Paging<List<? extends UserInfo>>> getRecommendedProto(Paging<List<? extends UserInfo>> paging);

    Observable<List<String>> getRecentGameListRx(AuthEntity authEntity);

    LiveData<GLResult<Pair<List<ChatRoleEntity>, Boolean>>> getPlaymateList(int page, int pageSize);

    Observable<List<PlatformPrivilegeEntity>> getPlatformPrivilegeProtoObservable();

    LiveData<Pair<String, String>> getOptParam(String uid);

    LiveData<NickChangeLimitCountInfoProto> getNickChangeLimitCountInfn();

    Observable<List<NeteaseVipCustomizedInfo>> getNeteaseVipCustomizedInfoObservable(String str, String str2);

    LiveData<GLResult<List<RoleEntity>>> getMyRolesWithResult();

    LiveData<GLResult<InfluenceEntity>> getMyInfluenceInfo();

    MutableLiveData<List<DoNotDisturbEntity>> getMuteServiceListFromNet();

    MutableLiveData<Pair<List<DoNotDisturbEntity>, List<AdminSyncFeedEntity>>> getMuteListFromNet();

    MutableLiveData<List<DoNotDisturbEntity>> getMuteListFromDB();

    List getLoginUserTopicList();

    Observable<GLResult<List<LoginSilenceRoleEntity>>> getLoginRoleListRxByAppKey(AuthEntity authEntity, boolean z, String str);

    Observable<List<GameMedalCardEntity>> getHyHonorSquareMedals(String uid, int page, int pageSize);

    LiveData<HonorMedalRecord> getHonorMedalRecord(String uid);

    Observable<List<HonorMedalInfo>> getHonorListRx(String uid, String sdk);

    Observable<GLResult<List<GetHighLightOfRoleProto.GameRoleResponse>>> getHighLightOfRoleProto(List<GetHighLightOfRoleProto.GameRoleRequests> list);

    Observable<String> getGmSdkToken();

    Observable<GLResult<GameFriendInfo>> getGameFriendInfo(String roleId, String gameId, String serverId);

    Observable<GLResult<List<ChatRoleEntity>>> getGameFriend(String appKey, String uid, String serverId);

    Observable<GameConfigEntity> getGameConf(String serverId);

    String getGameCenterAccess();

    Observable<GLResult<FriendBehaviorEntityWrap>> getFriendBehaviorData();

    LiveData<GLResult<FrameByIdProto.FrameInfo>> getFrameInfoProto(String frameId);

    MutableLiveData<AppConfigEntity> getFeedbackConfigCache();

    LiveData<GetFavEmojiProto> getFavEmotionProto();

    LiveData<List<StickerCategory>> getEmotionConfigProto();

    Observable<EditorStickerItemListProto> getEditorStickerItemListObservable(int offset, int count, String packageId);

    io.reactivex.Observable getDmFriendTags(String appKey, String roleId, String areaId);

    MutableLiveData<CheckCommandProto> getCheckCommandProto(String code);

    LiveData<SecurityGetCertificationTokenProto> getCertificationToken();

    LiveData<GLResult<GetBnRoleListProto>> getBnRoleListProto(String gameId, String queryId);

    Observable<GLResult<List<BnGameEntity>>> getBnGameList(String queryId, String gameUid);

    MutableLiveData<BlackListGetProto> getBlacklistFromNet();

    Observable<GLResult<BindRolePwdEntity>> getBindRolePwd(String appKey);

    Observable<GLResult<AuthRoleDataEntity>> getAuthRoleList(String uid1);

    Observable<List<MuteEntity>> getAllMute();

    Observable<GLResult<Pair<String, List<ActiveInfoEntity>>>> getActiveInfo(List<String> logIdList);

    Observable<GLResult<List<RecommendUserEntity>>> fetchSocialRelationBatch(List<String> tag, String squareId, String tagId, int limit);

    LiveData<Boolean> fetchNewGuildApplyAgainInMessage(String ownerId);

    void fetchChatRoleDetailInfo(RoleEntity role);

    LiveData<GLResult<Boolean>> feedback(String category, String type, String roleInfo, String contact, String content, String picUrl, String phoneModel);

    void exitNgpushProto();

    GetUserInfosProto executeGetUserInfosProto(List<String> accounts);

    int deleteGuildApply(GuildApplyEntity entity);

    void deleteCCLiveNotifyListFromDbByTeamId(String ccId);

    /** The CC live notices kept in the database (WelcomeActivity reads them at start). */
    MutableLiveData<List<CCLiveStatuesEntity>> getCCLiveNotifyListFromDB();

    /** Sends a report of a feed, comment, user, chat, voice room, game creation or comic review (ReportFragment). */
    LiveData<ApiResult> report(String uid, String accuseUid, int type, String content, List<String> imgArray, String desc,
                               String feedCommentId, String feedId, List<String> chatMsgs, String voiceRoomChannelId,
                               String complaintViolationTime, String gameCreationObjectId, String comicReviewId,
                               String comicReviewCommentId);

    /** Reports a danmaku of a live room (DanmakuReportViewModel). */
    Observable<ApiResult<Boolean>> reportDanmaku(String uid, String roomId, String statusId, String desp, List<String> images,
                                                 String danmakuText);

    /** Sends the user's feedback on a video feed (VideoFeedbackDialog). */
    void videoFeedback(String recordInfoEntityId, String feedbackType, String feedBackContent);

    LiveData<DeleAppRoleImageProto> deleAppRoleImage(List<RoleGamePicture> urlList, String uid, String appKey, String roleId);

    LiveData<GLProtoResult> addRegisterRole(String appKey, String roleId, String server);

    LiveData<GLProtoResult> delRegisterRole(RegisteredRoleEntity entity);

    LiveData<DelFavEmojiProto> delFavEmojiProto(List<StickerItem> delStickerItems);

    void clearRoleDataAsync();

    void cleanLoginUserTopicCache();

    LiveData<GLResult<CheckRegisteredRoleInfoProto.RegisteredRoleEntity>> checkRegisteredRoleInfo(String appKey, String serverId, String roleId, String business);

    void checkAccessToken(String accessToken, String sessionKey, RequestCallback<String> callback);

    Observable<Map<Role, Boolean>> bindRoleSilenceRx(List<LoginSilenceRoleEntity> roleIds);

    Observable<Map<Role, Boolean>> bindRoleSilenceRx(List<LoginSilenceRoleEntity> roleEntities, boolean active);

    Observable<AsyncBindRolesProto> asyncBindRoles(List<AsyncBindRolesProto.SyncBindRoleWrapper> list);

    LiveData<GLResult<RoleEntity>> bindRoleSilenceProto(LoginSilenceRoleEntity roleEntity);

    LiveData<Pair<Boolean, List<RoleEntity>>> bindRoleSilenceProto(List<LoginSilenceRoleEntity> roleEntityList);

    LiveData<GLResult<RoleEntity>> bindRoleByRolePwd(String roleId, String areaId, String rolePwd, String profileId);

    LiveData<GLResult<RoleEntity>> bindRoleByLogToken(String areaId, String authToken, String authTokenMac);

    LiveData<GLResult<RoleEntity>> bindRoleByGmTicket(String gmTicket);

    LiveData<GLResult<RoleEntity>> bindRoleByDeviceFingerPrint(String roleId, String areaId, String rolePwd, String uid, String did);

    LiveData<GLResult<RoleEntity>> bindBnRole(String uname, String rolePwd, String areaId, String profileId);

    Observable<GLResult<RoleEntity>> bindAuthRole(RoleEntity role);

    void bindActiveSquareTag(String squareId);

    void archiveTeamCCLive(String sessionId, String value, RequestCallback<Void> callback);

    void archiveTeam(String sessionId, String value, String msgType, RequestCallback<Void> callback);

    Observable<Boolean> setSyncFeedState(String id, String state);

    void afterLoginAutoBindRole(String gameid);

    LiveData<AddFavEmojiProto> addFavEmojiProto(StickerItem pItems);

    LiveData<UpdateEmoticonListProto> addEmoticon(String emoticon);

    Observable<GrowUpConfigProto> growUpConfigProtoProtoObservable();

    /** Last login time of the signed-in user, as the login's user info gave it (0 before any login). */
    long getLastLoginTime();

    /** Takes the signed-in user's info at login: per-login flags, topics, access config; saves it and syncs off the caller's thread. */
    void init(UserInfo userInfo);

    /** Recent games of the account (app keys); the same list as {@link #getRecentGameListRx(AuthEntity)}. */
    Observable<List<String>> loadRecentGameList(AuthEntity authEntity);

    io.reactivex.Single<GLResult<CircleMedalUserInfoProto>> getCircleMedalInfo(String squareId, String uid);

    /** The proto itself is the data: callers read the follow state from its fields. */
    io.reactivex.Single<GLResult<GetSquareFollowStateProto>> getFollowState(String squareId);

    /** The user's NetEase VIP reward bags (one per square). */
    Observable<List<NeteaseVipCustomizedInfo>> getVipRewardBagList();

    /** Uids of the AI pets (chat bots) the user has. */
    List<String> getPetUids();

    MyUserInfoTracker getMyUserInfoTracker();

    /** The stored or fetched user whose nick is nickName. */
    LiveData<UserInfo> getUserInfoByNick(String nickName);

    /** Test (GM) call: adds the given achievement (an AchievementFlag) to the current role. */
    LiveData<GLResult<Integer>> gmAddAchievement(String achievement);

    /** The roles of the authorised account (the request's four fields as GetRoleListProto takes them); the proto is the data. */
    LiveData<GLResult<GetRoleListProto>> getUserRoleListProto(RoleAuthInfo authInfo, String smsCodeOtp, String channel, String type);

    /** Accepts or refuses a guild application. */
    LiveData<HandleGuildApplyProto> handleGuideApply(String userId, boolean agree, String guildId, String gid);

    /** Stores that the given CC live is on (the CC live notify table). */
    void insertCcLiveIsOn(CCLiveStatuesEntity entity);

    /** Registers the device's push token with the server; the LiveData gets true on success, null on failure. */
    LiveData<Boolean> startNgpushProto(String token);

    /** The role the user selected in the square (circle), or null when none is selected or the square has no game. */
    RoleEntity getCircleSelectedRole(String squareId);

    /** The friends' behaviour notices for the given activity config ids. */
    Observable<GLResult<FriendBehaviorEntityWrap>> rxFriendBehaviorData(List<String> configIds);

    /**
     * Refresh state of the signed-in user's own info. Notifying calls post the tracker itself on
     * {@link #updated()}, so observers read the flags from the emitted object.
     */
    interface MyUserInfoTracker {
        void setUpdating();

        boolean isUpdating();

        void info();

        void feedCount();

        void followedCount();

        void roleCount();

        void getRoleDone();

        boolean getRoleEver();

        boolean outOfDate();

        void upToDate();

        LiveData<Object> updated();
    }

    /**
     * The other version's tracker of the user's own info (moved here from UInfoRepo.java; the
     * older members of UInfoRepoImp use it through getFacadeUserInfoTracker()).
     */
    interface UserRepoFacadeOps {
        boolean isActive();

        void info();

        void notifyChanged();

        void markUpdating();

        LiveData getLiveData();

        void markUpdated();

        void markRoleEver();

        void markOutOfDate();

        boolean isEnabled();

        boolean isVisible();

        void notifyOutOfDate();
    }

    LiveData<GLResult<List<ChatRoleEntity>>> getGameFriendProto();
}

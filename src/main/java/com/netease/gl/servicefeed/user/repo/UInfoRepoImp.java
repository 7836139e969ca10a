package com.netease.gl.servicefeed.user.repo;

import com.netease.gl.serviceuser.repo.UInfoRepo;
import com.netease.gl.serviceim.business.game.model.DmFriendTagEntity;
import com.netease.gl.serviceuser.bean.MedalStatusInfo;
import com.netease.gl.serviceuser.proto.MyAchievementStatusProto;
import android.util.Pair;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.LiveDatas;
import com.netease.gl.service.base.pagelife.PageLifeManager;
import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.serviceuser.cache.CurrentRoleDataCache;
import com.netease.gl.serviceuser.db.entity.AccessConfigEntity;
import com.netease.gl.serviceuser.db.entity.sns.LocationPoint;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.serviceuser.proto.model.UserSnsInfoFullEntity;
import com.netease.gl.serviceuser.proto.role.BindBnRoleProto;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceim.event.BindingRoleChangeEvent;
import com.netease.gl.serviceim.event.UpdateBnRoleEvent;
import com.netease.gl.servicenet.proto.GLProtoExecutor;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.netease.gl.serviceuser.proto.GetActiveListProto;
import com.netease.gl.serviceuser.proto.FollowGameRoleFriendsProto;
import com.netease.gl.serviceuser.proto.model.ActiveInfoEntity;
import com.netease.gl.serviceuser.proto.role.BindGameRoleGMSdkProto;
import com.netease.gl.serviceuser.proto.role.BindGameRoleGmTicketProto;
import com.netease.gl.serviceuser.proto.role.BindGameRoleProto;
import com.netease.gl.serviceuser.proto.role.DeviceFingerprintBindProto;
import com.netease.gl.serviceuser.proto.role.RoleBindByLogTokenProto;
import com.netease.gl.serviceuser.proto.role.RolePasswordBindProto;
import com.netease.gl.glbase.util.rxjava.RxSchedulers;
import io.reactivex.Observable;
import android.annotation.SuppressLint;
import android.text.TextUtils;
import com.netease.gl.serviceconfig.game.AppInfoEntity;
import androidx.annotation.Nullable;
import androidx.lifecycle.Transformations;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.proto.StrategyByOptionsProto;
import com.netease.gl.service.sdk.base.model.Single;
import com.netease.gl.servicecc.entity.CCLiveStatuesEntity;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.servicefeed.feed.bean.search.SearchCardWrapper;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.gl.serviceact.proto.act.draw.ActLuckDrawProto;
import com.netease.gl.serviceact.proto.act.signin.DoContinueSignInProto;
import com.netease.gl.serviceact.proto.act.signin.DoContinueSignInV2Proto;
import com.netease.gl.servicefeed.feed.proto.GetActDrawInfoProto;
import com.netease.gl.servicefeed.feed.proto.GetShareDataByCcidProto;
import com.netease.gl.serviceact.proto.act.immerse.DoMilestoneNodeProto;
import com.netease.gl.serviceuser.cache.UserInfoCache;
import com.netease.gl.serviceuser.db.entity.InfluenceEntity;
import com.netease.gl.serviceuser.proto.GetExpHomeInfoV2Proto;
import com.netease.gl.serviceuser.proto.GetGameGodlikesProto;
import com.netease.gl.serviceuser.proto.GetUserInfoByNickProto;
import com.netease.gl.serviceuser.proto.SocialRelationBatchProto;
import com.netease.gl.serviceuser.proto.SocialRelationPageProto;
import com.netease.gl.serviceuser.proto.model.AppUserInfos;
import com.netease.gl.serviceuser.proto.model.LoginSilenceRoleEntity;
import com.netease.gl.serviceuser.proto.qrcode.UrsQrcodeConfirmLoginProto;
import com.netease.gl.serviceuser.proto.qrcode.UrsQrcodeMultiConfirmLoginProto;
import com.netease.gl.serviceuser.proto.qrcode.UrsQrcodeMultiPreLoginProto;
import com.netease.gl.serviceuser.proto.role.BindGameRoleSilentlyProto;
import io.reactivex.ObservableSource;
import android.util.Log;
import com.netease.gl.service.base.proto.StrategyIntersectionProto;
import com.netease.gl.service.base.util.GlSharePreferencesUtil;
import com.netease.gl.serviceaccount.db.entity.AuthEntity;
import com.netease.gl.servicefeed.feed.proto.GetActDrinkInfoProto;
import com.netease.gl.serviceact.proto.act.flatbread.GetActFlatbreadInfoProto;
import com.netease.gl.servicefeed.feed.proto.GetActMultiDrawInfoProto;
import com.netease.gl.servicefeed.feed.proto.GetActSleepInfoProto;
import com.netease.gl.serviceuser.proto.GetBnGameListProto;
import com.netease.gl.serviceact.proto.act.signin.GetContinueSignInInfoProto;
import com.netease.gl.serviceact.proto.act.signin.GetContinueSignInInfoProtoV2;
import com.netease.gl.servicefeed.feed.proto.GetFlatbreadBalanceDetailProto;
import com.netease.gl.servicefeed.feed.proto.GetMobileEmailMsgEntryProto;
import com.netease.gl.serviceact.proto.act.immerse.GetModulePrizeListDimenRole;
import com.netease.gl.serviceact.proto.act.immerse.GetModulePrizeListDimenUser;
import com.netease.gl.serviceact.proto.act.immerse.GetMilestoneInfoProto;
import com.netease.gl.serviceuser.bean.GameConfigEntity;
import com.netease.gl.serviceuser.cache.LoginRoleListCache;
import com.netease.gl.serviceuser.db.entity.AdminSyncFeedEntity;
import com.netease.gl.serviceuser.db.entity.DoNotDisturbEntity;
import com.netease.gl.servicefeed.user.event.MuteInitResultEvent;
import com.netease.gl.serviceuser.proto.CheckCommandProto;
import com.netease.gl.serviceuser.proto.CircleMedalUserInfoProto;
import com.netease.gl.serviceuser.proto.GetAllMuteProto;
import com.netease.gl.serviceuser.proto.GetBindRolePwdProto;
import com.netease.gl.serviceuser.proto.GetBindingListByAccountProto;
import com.netease.gl.serviceuser.proto.GetGameConfProto;
import com.netease.gl.serviceuser.proto.GetGmSdkTokenProto;
import com.netease.gl.serviceuser.proto.GetLoginRoleListProto;
import com.netease.gl.serviceuser.proto.GetMedalDetailProto;
import com.netease.gl.serviceuser.proto.GetMedalRecordProto;
import com.netease.gl.serviceuser.proto.GetMyHonorProto;
import com.netease.gl.serviceuser.proto.GetNotifyConfCCLiveProto;
import com.netease.gl.serviceuser.proto.GetSquareFollowStateProto;
import com.netease.gl.serviceuser.proto.gamemap.GetMaxLoginDaysProto;
import com.netease.gl.serviceuser.proto.model.HonorMedalRecord;
import com.netease.gl.serviceuser.proto.model.MuteEntity;
import com.netease.gl.serviceim.net.FriendBehaviorProto;
import com.netease.gl.serviceim.net.GameFriendInfoListProto;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.coreim.chat.common.interfaces.NimUserInfo;
import com.netease.gl.service.base.cache.ChatroomBotCache;
import com.netease.gl.service.base.cache.RobotCache;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.servicefeed.feed.bean.u5map.U5NotifySetting;
import com.netease.gl.servicefeed.feed.model.U5RoleData;
import com.netease.gl.serviceact.proto.act.seckill.SeckillGrabPrizeProto;
import com.netease.gl.serviceuser.proto.RecentPlayGameProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5GameRoleDataProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapListByUserProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapMyListProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5NotifyGetProto;
import com.netease.gl.servicefeed.feed.repo.FeedRepo;
import com.netease.gl.serviceuser.cache.RecentPlayGameCache;
import com.netease.gl.serviceuser.proto.GetNewUnlockMedalProto;
import com.netease.gl.serviceuser.proto.GetNotifyDisturbProto;
import com.netease.gl.serviceuser.proto.GetSecrecyItemListByUidListProto;
import com.netease.gl.serviceuser.proto.GetSecrecyListProto;
import com.netease.gl.serviceuser.proto.GetSecrecyProto;
import com.netease.gl.serviceuser.proto.GetUserInfosProto;
import com.netease.gl.serviceuser.proto.RecommendUserProto;
import com.netease.gl.serviceuser.proto.UserLastActiveProto;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoDbFull;
import com.netease.gl.serviceuser.proto.neteasevip.GetNeteaseVipExperienceCardProto;
import com.netease.gl.serviceuser.proto.neteasevip.MyPlatformPrivilegeProto;
import com.netease.gl.serviceuser.proto.qrcode.UrsQrcodePreLoginProto;
import com.netease.gl.serviceim.business.chatroom.model.bot.BotMeta;
import com.netease.gl.serviceim.business.customerservice.utils.GMMessageHelper;
import com.netease.gl.serviceim.business.team.model.BotInfo;
import com.netease.gl.serviceim.entity.GodLikeNimUserInfo;
import com.netease.gl.serviceim.helper.RobotHelper;
import com.netease.gl.servicenet.proto.exception.CommonProtoException;
import java.util.Collections;
import java.util.Set;
import androidx.annotation.WorkerThread;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicesearch.bean.SearchAssociateWrapper;
import com.netease.gl.servicesearch.bean.SearchGroupChatWrapper;
import com.netease.gl.serviceact.proto.act.seckill.SeckillInfoProto;
import com.netease.gl.serviceact.proto.act.xyq.XyqCheckInInfoProto;
import com.netease.gl.servicefeed.feed.proto.XyqCheckInProto;
import com.netease.gl.serviceact.proto.act.xyq.XyqLuckDrawInfoProto;
import com.netease.gl.servicefeed.feed.proto.XyqLuckDrawProto;
import com.netease.gl.servicesearch.proto.SearchAssociatePageProto;
import com.netease.gl.servicesearch.proto.SearchGroupChatProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapUserListExistProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5NotifySetProto;
import com.netease.gl.serviceuser.bean.cbg.CbgRecommendData;
import com.netease.gl.serviceuser.db.entity.SettingEntity;
import com.netease.gl.servicefeed.user.event.SecrecyOptionChangeEvent;
import com.netease.gl.serviceuser.proto.BindUserTagProto;
import com.netease.gl.serviceuser.proto.DoNotDisturbProto;
import com.netease.gl.serviceuser.proto.GetGMUserInfoProto;
import com.netease.gl.serviceuser.proto.GetGameServerListProto;
import com.netease.gl.serviceuser.proto.PersonalInfoUrlProto;
import com.netease.gl.serviceuser.proto.ReportWxSubscribeMsgAuthProto;
import com.netease.gl.serviceuser.proto.SetNotifyDisturbProto;
import com.netease.gl.serviceuser.proto.SetSecrecyProto;
import com.netease.gl.serviceuser.proto.SyncFeedProto;
import com.netease.gl.serviceim.net.CbgRecommendEquipProto;
import io.reactivex.SingleSource;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.service.base.helper.ConfigManagerHelper;
import com.netease.gl.service.base.proto.UnBindRoleProto;
import com.netease.gl.serviceuser.proto.GetUserRoleListProto;
import com.netease.gl.serviceuser.proto.role.SwitchRoleProto;
import com.netease.gl.serviceuser.proto.role.UdidRoleBindProto;
import java.util.HashSet;
import com.netease.gl.serviceact.bean.act.draw.WinActDrawInfo;
import com.netease.gl.servicefeed.feed.proto.act.ActBindRoleProto;
import com.netease.gl.serviceuser.bean.UserInfoUpdate;
import com.netease.gl.serviceuser.db.entity.BlacklistEntity;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.UpdateUserInfoProto;
import com.netease.gl.serviceuser.proto.blacklist.BlackListAddProto;
import com.netease.gl.serviceuser.proto.role.AddRoleProto;
import com.netease.gl.serviceim.net.sticker.AddFavEmojiProto;
import com.netease.gl.serviceim.net.sticker.UpdateEmoticonListProto;
import com.netease.share.sticker.model.StickerItem;
import com.netease.share.sticker.model.StickerManager;
import com.netease.share.sticker.model.v2.CategoryDataNew;
import com.netease.share.sticker.model.v2.StickerManagerNew;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.service.base.helper.CommonCircleConfigHelper;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicefeed.feed.cache.SquareCache;
import com.netease.gl.serviceact.proto.act.drink.ApplyDrinkTaskPrizeProto;
import com.netease.gl.serviceact.proto.act.sleep.ApplySleepTaskPrizeProto;
import com.netease.gl.serviceact.proto.act.immerse.ApplyTaskPrizeProto;
import com.netease.gl.serviceuser.proto.AsyncBindRolesProto;
import com.netease.gl.serviceuser.proto.BindAuthRoleProto;
import com.netease.gl.serviceuser.proto.BindUserTag;
import com.netease.gl.serviceim.net.ArchiveTeamProto;
import com.netease.gl.serviceim.net.CCLiveTeamMuteProto;
import java.util.Iterator;
import io.reactivex.functions.Consumer;
import android.os.Build;
import com.netease.gl.serviceact.bean.act.signin.SignInWinPrizeResult;
import com.netease.gl.servicefeed.feed.proto.ConfirmFlatbreadGiftProto;
import com.netease.gl.serviceuser.db.entity.NewUnlockMedalEntity;
import com.netease.gl.serviceuser.db.entity.RegisteredRoleEntity;
import com.netease.gl.serviceuser.proto.CheckRegisteredRoleInfoProto;
import com.netease.gl.serviceuser.proto.DeleAppRoleImageProto;
import com.netease.gl.serviceuser.proto.model.RoleGamePicture;
import com.netease.gl.serviceuser.proto.model.SyncFollows;
import com.netease.gl.serviceuser.proto.model.SyncInfo;
import com.netease.gl.serviceuser.proto.role.DeleteRoleProto;
import com.netease.gl.serviceuser.proto.urs.CheckAccessTokenProto;
import com.netease.gl.serviceim.business.game.gamegroup.model.GuildApplyEntity;
import com.netease.gl.serviceim.business.game.interfaces.Role;
import com.netease.gl.serviceim.event.BindRoleSilentEvent;
import com.netease.gl.serviceim.net.sticker.DelFavEmojiProto;
import com.netease.gl.servicenet.proto.GLBaseProto;
import io.reactivex.schedulers.Schedulers;
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback;
import com.netease.gl.serviceact.bean.act.draw.ActDrawInfo;
import com.netease.gl.serviceact.bean.act.drink.ActDrinkInfoResult;
import com.netease.gl.serviceact.bean.act.flatbread.ActFlatbreadInfoResult;
import com.netease.gl.serviceuser.proto.model.RecommendUserEntity;
import com.netease.gl.serviceact.bean.act.signin.SignInWinPrizeResultV2;
import com.netease.gl.serviceact.bean.act.immerse.DoMilestoneNodeResult;
import com.netease.gl.serviceact.proto.act.immerse.DoActTaskProto;
import com.netease.gl.serviceact.proto.act.immerse.GetActInfoProto;
import com.netease.gl.serviceuser.cache.ChatRoleDataCache;
import com.netease.gl.serviceuser.proto.FeedbackProto;
import com.netease.gl.serviceuser.proto.GetGuildApplyListProto;
import com.netease.gl.serviceuser.proto.NgpushExitProto;
import com.netease.gl.serviceim.business.game.event.GameSystemGangManageNotificationEvent;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceact.bean.act.sleep.ActSleepInfoResult;
import com.netease.gl.serviceact.proto.act.immerse.GetActTaskInfoProto;
import com.netease.gl.serviceuser.proto.FeedbackConfigProto;
import com.netease.gl.serviceuser.proto.GetAuthRoleListProto;
import com.netease.gl.serviceuser.proto.GetRoleAlbumProto;
import com.netease.gl.serviceuser.proto.model.AuthRoleDataEntity;
import com.netease.gl.serviceuser.proto.model.BindRolePwdEntity;
import com.netease.gl.serviceact.bean.act.signin.ActSignInInfo;
import com.netease.gl.serviceact.bean.act.signin.TaskContinueSignInInfo;
import com.netease.gl.servicefeed.feed.bean.cbg.CbgEquipInfo;
import com.netease.gl.serviceact.proto.act.welfare.CumulativeLoginConfigProto;
import com.netease.gl.serviceact.proto.act.welfare.CumulativeLoginGrantPrizeProto;
import com.netease.gl.serviceact.proto.act.welfare.CumulativeLoginInfoProto;
import com.netease.gl.serviceact.proto.act.immerse.GetCompletedUnAppliedInfosProto;
import com.netease.gl.serviceuser.bean.BnGameEntity;
import com.netease.gl.serviceuser.proto.BlackListGetProto;
import com.netease.gl.servicefeed.user.proto.CbgEquipUrlProto;
import com.netease.gl.serviceuser.proto.GetBnRoleListProto;
import com.netease.gl.servicefeed.user.proto.GetCbgEquipByIdProto;
import com.netease.gl.serviceuser.proto.GetExpEmoticonsProto;
import com.netease.gl.serviceuser.proto.GetNormalEmoticonsProto;
import com.netease.gl.serviceuser.proto.SecurityGetCertificationTokenProto;
import com.netease.gl.serviceuser.proto.sticker.EditorStickerItemListProto;
import com.netease.gl.serviceuser.proto.sticker.EditorStickerListProto;
import com.netease.gl.serviceuser.proto.sticker.EditorStickerPackageByIdProto;
import com.netease.gl.serviceim.net.sticker.GetEmoticonListProto;
import com.netease.gl.serviceim.net.sticker.GetFavEmojiProto;
import com.netease.share.sticker.model.StickerCategory;
import com.netease.gl.serviceconfig.game.HonorMedalInfo;
import com.netease.gl.servicefeed.feed.proto.ActUserFlatBreadBalance;
import com.netease.gl.serviceuser.bean.GameMedalCardEntity;
import com.netease.gl.serviceuser.cache.GameFriendDataCache;
import com.netease.gl.serviceuser.helper.GameUtils;
import com.netease.gl.serviceuser.proto.FrameByIdProto;
import com.netease.gl.serviceuser.proto.GetGameFriendProto;
import com.netease.gl.serviceuser.proto.gamemap.GetHighLightOfRoleProto;
import com.netease.gl.serviceim.business.friendbehavior.FriendBehaviorEntityWrap;
import com.netease.gl.serviceim.business.game.event.ChatRoleFetchedEvent;
import com.netease.gl.serviceim.business.game.model.GameFriendInfo;
import com.netease.gl.serviceact.bean.act.immerse.ActMilestoneInfo;
import com.netease.gl.serviceact.model.ModulePrizeListData;
import com.netease.gl.serviceuser.proto.model.ExperienceCardInfo;
import com.netease.gl.serviceuser.proto.neteasevip.GetNeteaseVipCustomizedListProto;
import com.netease.gl.serviceuser.proto.neteasevip.GetNeteaseVipInfoProto;
import com.netease.gl.serviceuser.proto.neteasevip.NeteaseVipCustomizedInfo;
import com.netease.gl.serviceact.bean.act.immerse.PaintedEggTaskApplyInfo;
import com.netease.gl.service.sdk.base.model.Paging;
import com.netease.gl.serviceact.proto.act.immerse.GetPaintedEggTaskApplyInfoProto;
import com.netease.gl.serviceuser.proto.GetOptServerParamProto;
import com.netease.gl.serviceuser.proto.GetPlaymateListProto;
import com.netease.gl.serviceuser.proto.GetRecommendNewProto;
import com.netease.gl.serviceuser.proto.GetRecommendProto;
import com.netease.gl.serviceuser.proto.GetRecommendRolesProto;
import com.netease.gl.serviceuser.proto.GetRoleAuthInfoProto;
import com.netease.gl.serviceuser.proto.GetRoleAuthTicketProto;
import com.netease.gl.serviceuser.proto.NickChangeLimitCountInfoProto;
import com.netease.gl.serviceuser.proto.model.RoleAuthInfo;
import com.netease.gl.serviceuser.proto.neteasevip.NeteaseVipIsBlackProto;
import com.netease.gl.serviceuser.proto.neteasevip.PlatformPrivilegeEntity;
import com.netease.gl.glbase.util.AppUtils;
import com.netease.gl.servicefeed.feed.bean.u5map.U5CreatorCardEntity;
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapEntity;
import com.netease.gl.serviceuser.proto.GetRoleListByAccountsProto;
import com.netease.gl.servicefeed.user.proto.GetCreatorCardByRoleProto;
import com.netease.gl.serviceuser.proto.GetTemplateIconProto;
import com.netease.gl.serviceuser.proto.GetThirdPartyBindRoleCodeProto;
import com.netease.gl.serviceuser.proto.GetUsedNameProto;
import com.netease.gl.servicefeed.user.proto.U5CreatorCardProto;
import com.netease.gl.serviceuser.proto.UserCharacterProto;
import com.netease.gl.serviceuser.proto.model.GetSecrecyItemListResult;
import com.netease.gl.serviceuser.proto.model.SecrecyItemEntity;
import com.netease.gl.serviceuser.proto.model.TemplateUserIconResult;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;
import com.netease.gl.serviceuser.proto.urs.GetShareTokenProto;
import com.netease.gl.serviceact.bean.act.seckill.SeckillGrabResult;
import com.netease.gl.serviceact.bean.act.welfare.WelfareInfoResult;
import com.netease.gl.serviceuser.proto.GameRoleAddAchievementProto;
import com.netease.gl.serviceact.proto.act.welfare.GetWelfareInfoProto;
import com.netease.gl.servicefeed.feed.proto.GetWelfareRecordProto;
import com.netease.gl.servicefeed.feed.proto.GetYiWanTuanTaskListProto;
import com.netease.gl.serviceact.proto.act.immerse.ActWinPrizeRecordProto;
import com.netease.gl.serviceact.proto.act.immerse.ActWinRewardRecordProto;
import com.netease.gl.serviceuser.bean.qrcode.UrsQrcodePreLoginEntity;
import com.netease.gl.serviceuser.db.entity.JsSelectPictureIdEntity;
import com.netease.gl.servicefeed.user.event.ToastGetUserDetailFailedEvent;
import com.netease.gl.serviceuser.proto.GetRoleListProto;
import com.netease.gl.serviceuser.proto.GetUserDetailProto;
import com.netease.gl.serviceuser.proto.GetUserSnsInfoProto;
import com.netease.gl.serviceuser.proto.GrowUpConfigProto;
import com.netease.gl.serviceuser.proto.HandleGuildApplyProto;
import com.netease.gl.serviceuser.proto.VipCurrencyInfoProto;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.netease.gl.servicefeed.feed.proto.YiWanTuanWhiteUserCheckProto;
import com.netease.gl.serviceuser.proto.GameSensitiveUserProto;
import com.netease.gl.servicefeed.user.proto.PreCheckCpsDownloadTaskProto;
import com.netease.gl.serviceuser.proto.SdcLogProto;
import com.netease.gl.serviceuser.proto.SdcLogProtoV2;
import com.netease.gl.serviceuser.proto.UserCrowdProto;
import com.netease.gl.serviceuser.proto.model.RecordEntity;
import io.reactivex.disposables.Disposable;
import java.util.concurrent.Callable;
import com.netease.gl.serviceact.bean.act.seckill.SeckillInfoResult;
import com.netease.gl.serviceuser.bean.NotifySettingModuleEntity;
import com.netease.gl.serviceuser.proto.GetNotifyConfCommonModuleProto;
import com.netease.gl.serviceuser.proto.PrivilegeSignInProto;
import com.netease.gl.serviceim.entity.GroupNotificationEntity;
import com.netease.gl.serviceim.entity.RecentContactEntity;
import com.netease.gl.service.base.proto.bot.BotInfoListProto;
import com.netease.gl.service.base.proto.bot.BotListProto;
import com.netease.gl.serviceuser.proto.GetRegisteredGameListProto;
import com.netease.gl.serviceuser.proto.QueryUserInfoByNickProto;
import com.netease.gl.serviceuser.proto.ReportUserProto;
import com.netease.gl.serviceuser.proto.ComplaintAddProto;
import com.netease.gl.serviceuser.proto.blacklist.BlackListRemoveProto;
import com.netease.gl.serviceim.business.team.model.TeamBotInfo;
import androidx.annotation.NonNull;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.servicesearch.bean.SearchAdWrapper;
import com.netease.gl.servicesearch.proto.SearchAdProto;
import com.netease.gl.servicefeed.feed.proto.search.SearchCardProto;
import com.netease.gl.servicesearch.proto.SearchDirectProto;
import com.netease.gl.servicesearch.proto.model.SearchDirectEntity;
import com.netease.gl.serviceuser.proto.GetRegisteredRoleListProto;
import com.netease.gl.servicefeed.user.proto.ReviewSearchProto;
import io.reactivex.observers.DisposableObserver;
import com.netease.gl.servicesearch.bean.SearchCompositeOperationsEntity;
import com.netease.gl.servicesearch.bean.SearchCompositeOperationsType;
import com.netease.gl.servicesearch.bean.SearchJingLingProtoWrapper;
import com.netease.gl.servicesearch.bean.SearchOperationsProtoWrapper;
import com.netease.gl.servicesearch.bean.SearchU5MapProtoWrapper;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicesearch.proto.SearchGroupChatProto.SearchGroupChatResult;
import com.netease.gl.servicesearch.proto.SearchHotUserProto;
import com.netease.gl.servicesearch.proto.SearchJingLingProto;
import com.netease.gl.servicefeed.feed.proto.search.SearchOperationsProto;
import com.netease.gl.servicesearch.proto.SearchU5MapProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapDetailProto;
import com.netease.gl.servicesearch.bean.SearchGroupChatLimit;
import java.util.concurrent.CountDownLatch;
import com.netease.gl.service.base.db.dao.UserInfoTestDao;
import com.netease.gl.servicesearch.bean.SearchUserCardProtoWrapper;
import com.netease.gl.servicefeed.feed.proto.StartSleepTaskProto;
import com.netease.gl.servicesearch.proto.SearchUserCardProto;
import com.netease.gl.servicesearch.proto.SearchUserProto;
import com.netease.gl.serviceuser.proto.GetUserMsgConfigProto;
import com.netease.gl.serviceuser.proto.NgpushStartProto;
import com.netease.gl.serviceuser.proto.SendRoleLeaveMessageProto;
import com.netease.gl.serviceuser.proto.model.UserMsgConfigEntity;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceuser.event.UpdateStickerEvent;
import com.netease.gl.serviceuser.proto.HonorMedalUnwearProto;
import com.netease.gl.serviceuser.proto.SetGameConfProto;
import com.netease.gl.serviceuser.proto.UpdateBindRoleProto;
import com.netease.gl.serviceuser.proto.UpdateHomePageBgImgProto;
import com.netease.gl.serviceuser.proto.UpdateUserIconProto;
import com.netease.gl.serviceuser.proto.neteasevip.UnUseBubbleProto;
import com.netease.gl.serviceuser.proto.neteasevip.UnUseEntryEffectProto;
import com.netease.gl.serviceim.net.sticker.TopFavEmojiProto;
import com.netease.share.sticker.model.StickerHelper;
import com.netease.gl.service.base.db.dao.UserInfoDao;
import com.netease.gl.serviceact.bean.act.immerse.ContactInfo;
import com.netease.gl.serviceact.bean.act.immerse.WinPrizeRecordEntity;
import com.netease.gl.serviceact.bean.act.xyq.XyqCheckInInfo;
import com.netease.gl.serviceact.bean.act.xyq.XyqLuckDrawInfo;
import com.netease.gl.servicefeed.feed.proto.XyqCheckInResultProto;
import com.netease.gl.servicefeed.feed.proto.XyqLuckDrawResultProto;
import com.netease.gl.serviceact.proto.act.xyq.UpsertContactInfoProto;
import com.netease.gl.serviceuser.proto.GetMiniGmaePrizeProto;
import com.netease.gl.serviceuser.proto.HonorMedalWearProto;
import com.netease.gl.serviceuser.proto.UpdateUserMsgConfigProto;
import com.netease.gl.serviceuser.proto.UploadLBSLocationProto;
import com.netease.gl.serviceuser.proto.VideoFeedbackProto;
import com.netease.gl.serviceuser.proto.model.UserInfoPojo;
import com.netease.gl.serviceuser.proto.neteasevip.UseBubbleProto;
import com.netease.gl.serviceuser.proto.neteasevip.UseEntryEffectProto;
import com.netease.gl.serviceuser.proto.neteasevip.VipRewardBagListProto;
import com.netease.gl.glbase.util.ChainHelper;
import com.netease.gl.glbase.util.EventBusHelper;
import com.netease.gl.glbase.util.log.Logger;
import com.netease.gl.serviceim.net.DmFriendTagProto;
import com.netease.gl.servicenet.proto.result.NetResult;
import api.ApiResult;
import event.RoleBindingEvent;
import com.netease.gl.glbase.app.AppContextHolder;
import com.netease.gl.glbase.util.CollectionUtils;
import com.netease.gl.service.base.db.UserDatabase;
import com.netease.gl.serviceim.business.functionservice.ProfileEntity;
import com.netease.gl.serviceuser.R;
import com.netease.gl.glbase.util.rxjava.RxObservables;
import com.netease.gl.serviceuser.bean.UserProfile;

@NeteaseJ2CProtect
public class UInfoRepoImp extends UserRepoImp implements UInfoRepo {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String BLACKLIST_TAG = "blacklist";
    private static final String TAG = "UInfoRepo";
    private static final int MAX_COUNT = 100;

    private AccessConfigEntity accessConfigEntity;
    private boolean isNewUser;
    private String ngPushToken;
    private boolean isNewUserForAvatar = false;
    private boolean needSyncFavEmoji = false;

    private List<String> loginUserTopicList = new ArrayList<>();

    private List<? extends UserInfo> userInfoPojoList = new ArrayList<>();
    private Map<String, UserInfo> gmUserInfo = new HashMap<>();

    private final Map<String, Boolean> bdCache = new HashMap<>();
    private final Map<String, List<String>> bdListCache = new HashMap<>();

    private void addBdListForUserCache(List<String> result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 95571, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        bdListCache.put(uid, result);
    }

    private void addBdListForRoleCache(String otherUid, String gameType, String roleId, List<String> result) {
        if (PatchProxy.proxy(new Object[]{otherUid, gameType, roleId, result}, this, changeQuickRedirect, false, 95572, new Class[]{String.class, String.class, String.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        bdListCache.put(
                String.format(Util.d(""), otherUid, gameType, roleId),
                result);
    }

    private void addBdCache(Map<String, Boolean> res) {
        if (PatchProxy.proxy(new Object[]{res}, this, changeQuickRedirect, false, 95577, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        bdCache.putAll(res);
    }

    public UInfoRepoImp(UserRepoImp me, UserRepos parent) {
        super(me, parent);
        needSyncFavEmoji = false;
    }

    private final Function<String, LiveData<UserInfo>> getUserDetailProtoFunction = new Function<String, LiveData<UserInfo>>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public LiveData<UserInfo> apply(String input) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{input}, this, changeQuickRedirect, false, 95980, new Class[]{String.class}, LiveData.class);
            return proxyResult.isSupported ? (LiveData) proxyResult.result : getUserDetailProto(input);
        }
    };

    private final Function<Pair<String, LocationPoint>, LiveData<UserInfo>> getUserDetailWithLocationProtoFunction = new Function<Pair<String, LocationPoint>, LiveData<UserInfo>>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public LiveData<UserInfo> apply(Pair<String, LocationPoint> input) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{input}, this, changeQuickRedirect, false, 95982, new Class[]{Pair.class}, LiveData.class);
            return proxyResult.isSupported ? (LiveData) proxyResult.result : getUserDetailProto(input.first, input.second);
        }
    };

    private final Function<String, LiveData<UserInfo>> queryUserInfoFunction = new Function<String, LiveData<UserInfo>>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public LiveData<UserInfo> apply(String input) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{input}, this, changeQuickRedirect, false, 95986, new Class[]{String.class}, LiveData.class);
            return proxyResult.isSupported ? (LiveData) proxyResult.result : queryUserInfo(input);
        }
    };

    private final Function<Pair<String, LocationPoint>, LiveData<UserInfo>> queryUserInfoWithLocationFunction = new Function<Pair<String, LocationPoint>, LiveData<UserInfo>>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public LiveData<UserInfo> apply(Pair<String, LocationPoint> input) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{input}, this, changeQuickRedirect, false, 95984, new Class[]{Pair.class}, LiveData.class);
            return proxyResult.isSupported ? (LiveData) proxyResult.result : queryUserInfo(input.first);
        }
    };

    private final Function<String, LiveData<UserSnsInfoFullEntity>> queryUserSnsInfoFunction = new Function<String, LiveData<UserSnsInfoFullEntity>>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public LiveData<UserSnsInfoFullEntity> apply(String input) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{input}, this, changeQuickRedirect, false, 95988, new Class[]{String.class}, LiveData.class);
            return proxyResult.isSupported ? (LiveData) proxyResult.result : queryUserSnsInfo(input);
        }
    };

    private final Function<String, LiveData<UserSnsInfoFullEntity>> getUserSnsInfoProtoFunction = new Function<String, LiveData<UserSnsInfoFullEntity>>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public LiveData<UserSnsInfoFullEntity> apply(String input) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{input}, this, changeQuickRedirect, false, 95990, new Class[]{String.class}, LiveData.class);
            return proxyResult.isSupported ? (LiveData) proxyResult.result : getUserSnsInfoProto(input);
        }
    };

    LiveDatas.Chain<String, UserInfo> getUserDetailProtoQueryChain = LiveDatas.chain(getUserDetailProtoFunction, queryUserInfoFunction);
    LiveDatas.Chain<String, UserInfo> getUserDetailQueryProtoChain = LiveDatas.chain(queryUserInfoFunction, getUserDetailProtoFunction);
    LiveDatas.Chain<Pair<String, LocationPoint>, UserInfo> getUserDetailWithLocationProtoQueryChain = LiveDatas.chain(getUserDetailWithLocationProtoFunction, queryUserInfoWithLocationFunction);
    LiveDatas.Chain<String, UserSnsInfoFullEntity> getUserSnsInfoProtoQueryChain = LiveDatas.chain(getUserSnsInfoProtoFunction, queryUserSnsInfoFunction);
    LiveDatas.Chain<String, UserSnsInfoFullEntity> getUserSnsInfoQueryProtoChain = LiveDatas.chain(queryUserSnsInfoFunction, getUserSnsInfoProtoFunction);

    private LiveData<GLResult<RoleEntity>> bindBnRoleProto(String bnRoleId, String gameId, String bnRoleName, String serverId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bnRoleId, gameId, bnRoleName, serverId}, this, changeQuickRedirect, false, 95369, new Class[]{String.class, String.class, String.class, String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        MutableLiveData<GLResult<RoleEntity>> exposed = new MutableLiveData<>();
        LiveData<BindBnRoleProto> liveData = protoExecutor.execute(new BindBnRoleProto(bnRoleId, gameId, bnRoleName, serverId), new GLProtoExecutor.Callback<BindBnRoleProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPostExecute(BindBnRoleProto result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 96153, new Class[]{BindBnRoleProto.class}, Void.TYPE).isSupported || !result.getResult().isSuccess()) {
                    return;
                }
                RoleEntity roleEntity = result.getRoleEntity();
                if (roleEntity != null) {
                    inactiveCurrentActiveRole();
                    CurrentRoleDataCache.getInstance().setMyCurrentRole(result.getRoleEntity());
                    updateRole(result.getRoleEntity());
                    getMyUserInfoTracker().roleCount();
                    EventbusUtil.post(new BindingRoleChangeEvent(0, result.getRoleEntity()));
                    updateBindRoleSupportChat(result.getRoleEntity());
                    followGameRoleFriends(result.getRoleEntity());
                    PageLifeManager.INSTANCE.onRoleChanged(result.getRoleEntity(), CurrentRoleDataCache.getInstance().getMyCurrentRole());
                } else {
                    EventbusUtil.post(new UpdateBnRoleEvent());
                }
            }
        });
        liveData.observeForever(new Observer<BindBnRoleProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(BindBnRoleProto result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 96155, new Class[]{BindBnRoleProto.class}, Void.TYPE).isSupported) {
                    return;
                }
                liveData.removeObserver(this);
                exposed.postValue(new GLResult<>(result.getResult(), result.getRoleEntity()));
            }
        });
        return exposed;
    }


    private final UInfoRepo.MyUserInfoTracker myUserInfoTracker = new UInfoRepo.MyUserInfoTracker() {

        public static ChangeQuickRedirect changeQuickRedirect;

        private final MutableLiveData<Object> expUpdated = new MutableLiveData<>();
        private boolean updating;
        private boolean outOfDate;
        private boolean getRoleEver;

        @Override
        public void setUpdating() {
            updating = true;
        }

        @Override
        public boolean isUpdating() {
            return updating;
        }

        @Override
        public void info() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95825, new Class[0], Void.TYPE).isSupported) {
                expUpdated.postValue(this);
            }
        }

        @Override
        public void feedCount() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95823, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            outOfDate = true;
            expUpdated.postValue(this);
        }

        @Override
        public void followedCount() {
            outOfDate = true;
        }

        @Override
        public void roleCount() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95824, new Class[0], Void.TYPE).isSupported) {
                expUpdated.postValue(this);
            }
        }

        @Override
        public void getRoleDone() {
            getRoleEver = true;
        }

        @Override
        public boolean getRoleEver() {
            return getRoleEver;
        }

        @Override
        public boolean outOfDate() {
            return outOfDate;
        }

        @Override
        public void upToDate() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95826, new Class[0], Void.TYPE).isSupported) {
                outOfDate = false;
                updating = false;
                expUpdated.postValue(this);
            }
        }

        @Override
        public LiveData<Object> updated() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95827, new Class[0], LiveData.class);
            return proxyResult.isSupported ? (LiveData) proxyResult.result : LiveDatas.initAware(expUpdated);
        }
    };

    private LiveData<GLResult<RoleEntity>> deviceFingerprintBindProto(String deviceId, String verifyTicket, String gameId, String zoneId, String alias) {
        // When a PatchProxy patch is installed for this method, its result is returned and the
        // body below is skipped. The same guard opens every method here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{deviceId, verifyTicket, gameId, zoneId, alias}, this, changeQuickRedirect, false, 95368, new Class[]{String.class, String.class, String.class, String.class, String.class}, LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        MutableLiveData<GLResult<RoleEntity>> data = new MutableLiveData<>();
        // The callback only changes shared state when the request succeeded. A failed bind leaves
        // the cached role, events and page state untouched.
        LiveData<DeviceFingerprintBindProto> liveData = protoExecutor.execute(new DeviceFingerprintBindProto(deviceId, verifyTicket, gameId, zoneId, alias), new GLProtoExecutor.Callback<DeviceFingerprintBindProto>() {
            @Override
            public void onPostExecute(DeviceFingerprintBindProto proto) {
                if (!PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 96149, new Class[]{DeviceFingerprintBindProto.class}, Void.TYPE).isSupported && proto.getResult().isSuccess()) {
                    CurrentRoleDataCache.getInstance().setMyCurrentRole(proto.getRoleEntity());
                    followGameRoleFriends(proto.getRoleEntity());
                    getMyUserInfoTracker().roleCount();

                    EventbusUtil.post(new BindingRoleChangeEvent(0, proto.getRoleEntity()));
                    // The second argument is read from the cache after setMyCurrentRole above, so
                    // it reflects the role that was just stored.
                    PageLifeManager.INSTANCE.onRoleChanged(proto.getRoleEntity(), CurrentRoleDataCache.getInstance().getMyCurrentRole());
                }
            }
        });
        // observeForever has no lifecycle owner, so the observer removes itself on its first
        // value. Otherwise it would keep this LiveData and the returned wrapper alive. LiveData
        // requires this call on the main thread, so callers must invoke the bind methods there.
        liveData.observeForever(new Observer<DeviceFingerprintBindProto>() {
            @Override
            public void onChanged(DeviceFingerprintBindProto proto) {
                if (!PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 96151, new Class[]{DeviceFingerprintBindProto.class}, Void.TYPE).isSupported) {
                    liveData.removeObserver(this);
                    // postValue lets this run from any thread. The wrapper gets exactly one value,
                    // and failures are delivered too, carrying whatever role entity the proto
                    // holds.
                    data.postValue(new GLResult<>(proto.getResult(), proto.getRoleEntity()));
                }
            }
        });
        // The caller observes this wrapper rather than the proto LiveData. It only ever sees the
        // GLResult, never the proto object.
        return data;
    }

    /**
     * Binds by log token and returns the result through the same one-shot wrapper as the other
     * bind methods.
     */
    private LiveData<GLResult<RoleEntity>> bindRoleByLogTokenProto(String gameId, String keyToken, String roleId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{gameId, keyToken, roleId}, this, changeQuickRedirect, false, 95367, new Class[]{String.class, String.class, String.class}, LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        MutableLiveData<GLResult<RoleEntity>> data = new MutableLiveData<>();
        LiveData<RoleBindByLogTokenProto> liveData = protoExecutor.execute(new RoleBindByLogTokenProto(gameId, keyToken, roleId), new GLProtoExecutor.Callback<RoleBindByLogTokenProto>() {
            @Override
            public void onPostExecute(RoleBindByLogTokenProto proto) {
                if (!PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 96145, new Class[]{RoleBindByLogTokenProto.class}, Void.TYPE).isSupported && proto.getResult().isSuccess()) {
                    CurrentRoleDataCache.getInstance().setMyCurrentRole(proto.getRoleEntity());
                    followGameRoleFriends(proto.getRoleEntity());
                    getMyUserInfoTracker().roleCount();

                    EventbusUtil.post(new BindingRoleChangeEvent(0, proto.getRoleEntity()));
                    PageLifeManager.INSTANCE.onRoleChanged(proto.getRoleEntity(), CurrentRoleDataCache.getInstance().getMyCurrentRole());
                }
            }
        });
        liveData.observeForever(new Observer<RoleBindByLogTokenProto>() {
            @Override
            public void onChanged(RoleBindByLogTokenProto proto) {
                if (!PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 96147, new Class[]{RoleBindByLogTokenProto.class}, Void.TYPE).isSupported) {
                    liveData.removeObserver(this);
                    data.postValue(new GLResult<>(proto.getResult(), proto.getRoleEntity()));
                }
            }
        });
        return data;
    }

    /**
     * Binds by role name and password. The side effects are identical to the other bind paths.
     */
    private LiveData<GLResult<RoleEntity>> bindRoleByRolePwdProto(String roleName, String passWord, String gameId, String zoneId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{roleName, passWord, gameId, zoneId}, this, changeQuickRedirect, false, 95364, new Class[]{String.class, String.class, String.class, String.class}, LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        MutableLiveData<GLResult<RoleEntity>> data = new MutableLiveData<>();
        LiveData<RolePasswordBindProto> liveData = protoExecutor.execute(new RolePasswordBindProto(roleName, passWord, gameId, zoneId), new GLProtoExecutor.Callback<RolePasswordBindProto>() {
            @Override
            public void onPostExecute(RolePasswordBindProto proto) {
                if (!PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 96130, new Class[]{RolePasswordBindProto.class}, Void.TYPE).isSupported && proto.getResult().isSuccess()) {
                    CurrentRoleDataCache.getInstance().setMyCurrentRole(proto.getRoleEntity());
                    followGameRoleFriends(proto.getRoleEntity());
                    getMyUserInfoTracker().roleCount();

                    EventbusUtil.post(new BindingRoleChangeEvent(0, proto.getRoleEntity()));
                    PageLifeManager.INSTANCE.onRoleChanged(proto.getRoleEntity(), CurrentRoleDataCache.getInstance().getMyCurrentRole());
                }
            }
        });
        liveData.observeForever(new Observer<RolePasswordBindProto>() {
            @Override
            public void onChanged(RolePasswordBindProto proto) {
                if (!PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 96132, new Class[]{RolePasswordBindProto.class}, Void.TYPE).isSupported) {
                    liveData.removeObserver(this);
                    data.postValue(new GLResult<>(proto.getResult(), proto.getRoleEntity()));
                }
            }
        });
        return data;
    }

    /**
     * Binds the given role using a ticket. Unlike the other bind paths, the change event carries
     * the entity passed in rather than the one returned by the server.
     */
    private LiveData<GLResult<RoleEntity>> bindRoleProto(RoleEntity entity, String ticket) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity, ticket}, this, changeQuickRedirect, false, 95363, new Class[]{RoleEntity.class, String.class}, LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        MutableLiveData<GLResult<RoleEntity>> data = new MutableLiveData<>();
        LiveData<BindGameRoleProto> liveData = protoExecutor.execute(new BindGameRoleProto(entity, ticket), new GLProtoExecutor.Callback<BindGameRoleProto>() {
            @Override
            public void onPostExecute(BindGameRoleProto proto) {
                if (!PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 96126, new Class[]{BindGameRoleProto.class}, Void.TYPE).isSupported && proto.getResult().isSuccess()) {
                    CurrentRoleDataCache.getInstance().setMyCurrentRole(proto.getRoleEntity());
                    followGameRoleFriends(proto.getRoleEntity());
                    getMyUserInfoTracker().roleCount();

                    // This is the request entity, not proto.getRoleEntity(). Listeners receive the
                    // role the caller asked for.
                    EventbusUtil.post(new BindingRoleChangeEvent(0, entity));
                    PageLifeManager.INSTANCE.onRoleChanged(proto.getRoleEntity(), CurrentRoleDataCache.getInstance().getMyCurrentRole());
                }
            }
        });
        liveData.observeForever(new Observer<BindGameRoleProto>() {
            @Override
            public void onChanged(BindGameRoleProto proto) {
                if (!PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 96128, new Class[]{BindGameRoleProto.class}, Void.TYPE).isSupported) {
                    liveData.removeObserver(this);
                    data.postValue(new GLResult<>(proto.getResult(), proto.getRoleEntity()));
                }
            }
        });
        return data;
    }

    /**
     * Binds from a ticket alone, through the GM SDK proto. The role comes entirely from the
     * response.
     */
    private LiveData<GLResult<RoleEntity>> bindRoleProto(String ticket) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ticket}, this, changeQuickRedirect, false, 95365, new Class[]{String.class}, LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        MutableLiveData<GLResult<RoleEntity>> data = new MutableLiveData<>();
        LiveData<BindGameRoleGMSdkProto> liveData = protoExecutor.execute(new BindGameRoleGMSdkProto(ticket), new GLProtoExecutor.Callback<BindGameRoleGMSdkProto>() {
            @Override
            public void onPostExecute(BindGameRoleGMSdkProto proto) {
                if (!PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 96134, new Class[]{BindGameRoleGMSdkProto.class}, Void.TYPE).isSupported && proto.getResult().isSuccess()) {
                    CurrentRoleDataCache.getInstance().setMyCurrentRole(proto.getRoleEntity());
                    followGameRoleFriends(proto.getRoleEntity());
                    getMyUserInfoTracker().roleCount();

                    EventbusUtil.post(new BindingRoleChangeEvent(0, proto.getRoleEntity()));
                    PageLifeManager.INSTANCE.onRoleChanged(proto.getRoleEntity(), CurrentRoleDataCache.getInstance().getMyCurrentRole());
                }

            }
        });
        liveData.observeForever(new Observer<BindGameRoleGMSdkProto>() {
            @Override
            public void onChanged(BindGameRoleGMSdkProto proto) {
                if (!PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 96136, new Class[]{BindGameRoleGMSdkProto.class}, Void.TYPE).isSupported) {
                    liveData.removeObserver(this);
                    data.postValue(new GLResult<>(proto.getResult(), proto.getRoleEntity()));
                }
            }
        });
        return data;
    }

    /**
     * Binds from a GM ticket alone. The role comes entirely from the response.
     */
    private LiveData<GLResult<RoleEntity>> bindRoleByGmTicketProto(String gmTicket) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{gmTicket}, this, changeQuickRedirect, false, 95366, new Class[]{String.class}, LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        MutableLiveData<GLResult<RoleEntity>> data = new MutableLiveData<>();
        LiveData<BindGameRoleGmTicketProto> liveData = protoExecutor.execute(new BindGameRoleGmTicketProto(gmTicket), new GLProtoExecutor.Callback<BindGameRoleGmTicketProto>() {
            @Override
            public void onPostExecute(BindGameRoleGmTicketProto proto) {
                if (!PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 96138, new Class[]{BindGameRoleGmTicketProto.class}, Void.TYPE).isSupported && proto.getResult().isSuccess()) {
                    CurrentRoleDataCache.getInstance().setMyCurrentRole(proto.getRoleEntity());
                    followGameRoleFriends(proto.getRoleEntity());
                    getMyUserInfoTracker().roleCount();

                    EventbusUtil.post(new BindingRoleChangeEvent(0, proto.getRoleEntity()));
                    PageLifeManager.INSTANCE.onRoleChanged(proto.getRoleEntity(), CurrentRoleDataCache.getInstance().getMyCurrentRole());
                }
            }
        });
        liveData.observeForever(new Observer<BindGameRoleGmTicketProto>() {
            @Override
            public void onChanged(BindGameRoleGmTicketProto proto) {
                if (!PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 96143, new Class[]{BindGameRoleGmTicketProto.class}, Void.TYPE).isSupported) {
                    liveData.removeObserver(this);
                    data.postValue(new GLResult<>(proto.getResult(), proto.getRoleEntity()));
                }
            }
        });
        return data;
    }

    /**
     * Wraps a single role into a one-element list so the list overload handles both cases.
     */
    private void followGameRoleFriends(RoleEntity entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 95361, new Class[]{RoleEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        List<RoleEntity> entities = new ArrayList<>();
        entities.add(entity);
        followGameRoleFriends(entities);
    }

    private void followGameRoleFriends(List<RoleEntity> listRivals) {
        if (PatchProxy.proxy(new Object[]{listRivals}, this, changeQuickRedirect, false, 95362, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Fire-and-forget: no callback is passed and no result is observed. A failure here does
        // not affect the bind result already being delivered.
        protoExecutor.execute(new FollowGameRoleFriendsProto(listRivals));

    }

    /**
     * Fetches activity info for the given uids on the io scheduler. The result pairs the show-mine
     * flag with the entity list, for example ("1", [a, b]) for two entries.
     */
    private Observable<GLResult<Pair<String, List<ActiveInfoEntity>>>> getActiveInfoInternal(List<String> uids) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uids}, this, changeQuickRedirect, false, 95523, new Class[]{List.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        return protoExecutor.rxExecute(new GetActiveListProto(uids)).map(new io.reactivex.functions.Function<GetActiveListProto, GLResult<Pair<String, List<ActiveInfoEntity>>>>() {
            @Override
            public GLResult<Pair<String, List<ActiveInfoEntity>>> apply(GetActiveListProto data) throws Exception {
                PatchProxyResult applyResult = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 95946, new Class[]{GetActiveListProto.class}, GLResult.class);
                if (applyResult.isSupported) {
                    return (GLResult<Pair<String, List<ActiveInfoEntity>>>) applyResult.result;
                }
                // The GLResult status from the proto is kept even on failure. Callers must check
                // it before trusting the pair contents.
                return new GLResult<>(data.getResult(), new Pair<>(data.getShowMineActive(), data.getActiveInfoEntities()));
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * Returns null while database is unset, so callers must handle a missing updater.
     */
    private UserInfoUpdater createUserInfoUpdater() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95422, new Class[0], UserInfoUpdater.class);
        return result.isSupported ? (UserInfoUpdater) result.result : database == null ? null : new UserInfoUpdater(database.userInfoDao(), myUserInfoTracker, uid);
    }

    private List<String> getBdListForRoleBlock(String lang, String country, String gamePlatForm) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{lang, country, gamePlatForm}, this, changeQuickRedirect, false, 95569, new Class[]{String.class, String.class, String.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        StrategyByOptionsProto proto = protoExecutor.executeSynchronous(new StrategyByOptionsProto(lang, country, gamePlatForm));
        addBdListForUserCache(proto.getUrsList());
        addBdListForRoleCache(lang, country, gamePlatForm, proto.getRoleList());
        return proto.getRoleList();
    }

    private List<String> getBdListForUserBlock() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95567, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        StrategyByOptionsProto proto = protoExecutor.executeSynchronous(new StrategyByOptionsProto(null, null, null));
        addBdListForUserCache(proto.getUrsList());
        return proto.getUrsList();
    }

    private void getCardLiveEntity(MutableLiveData<SearchCardWrapper> exposed, String ccId, SearchCardWrapper cardWrapper) {
        if (PatchProxy.proxy(new Object[]{exposed, ccId, cardWrapper}, this, changeQuickRedirect, false, 95348, new Class[]{MutableLiveData.class, String.class, SearchCardWrapper.class}, void.class).isSupported) {
            return;
        }
        LiveData<GetShareDataByCcidProto> liveData = protoExecutor.execute(new GetShareDataByCcidProto(ccId));
        liveData.observeForever(new Observer<GetShareDataByCcidProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @SuppressLint({"CheckResult"})
            public void onChanged(@Nullable GetShareDataByCcidProto proto) {
                if (PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 96085, new Class[]{GetShareDataByCcidProto.class}, void.class).isSupported) {
                    return;
                }
                liveData.removeObserver(this);
                if (proto != null && proto.getResult().isSuccess() && proto.getCcLiveEntity() != null && !TextUtils.isEmpty(proto.getCcLiveEntity().getChannelId()) && !TextUtils.isEmpty(proto.getCcLiveEntity().getRoomId()) && cardWrapper != null && cardWrapper.getCardResult() != null) {
                    cardWrapper.getCardResult().setCcLiveEntity(proto.getCcLiveEntity());
                }
                if (proto == null || !proto.getResult().isSuccess() || proto.getCcLiveEntity() == null || TextUtils.isEmpty(proto.getCcLiveEntity().getCcUid())) {
                    exposed.postValue(cardWrapper);
                    return;
                }
                Sdks.getServiceUserSdk().queryUserInfo(proto.getCcLiveEntity().getUid()).subscribe(single -> {
                    if (PatchProxy.proxy(new Object[]{cardWrapper, exposed, single}, null, changeQuickRedirect, true, 96088, new Class[]{SearchCardWrapper.class, MutableLiveData.class, Single.class}, void.class).isSupported) {
                        return;
                    }
                    UserInfo userInfo = single.getData();
                    if (!(cardWrapper == null || cardWrapper.getCardResult() == null)) {
                        cardWrapper.getCardResult().setCcLiveUserInfo(userInfo);
                    }
                    exposed.postValue(cardWrapper);
                }, throwable -> {
                    if (!PatchProxy.proxy(new Object[]{exposed, cardWrapper, throwable}, null, changeQuickRedirect, true, 96087, new Class[]{MutableLiveData.class, SearchCardWrapper.class, Throwable.class}, void.class).isSupported) {
                        exposed.postValue(cardWrapper);
                    }
                });
            }
        });
    }

    private LiveData<List<AppUserInfos>> getGameGodlikesProto(List<String> gameCodes) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{gameCodes}, this, changeQuickRedirect, false, 95333, new Class[]{List.class}, LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        MutableLiveData<List<AppUserInfos>> exposed = new MutableLiveData<>();
        LiveData<GetGameGodlikesProto> liveData = protoExecutor.execute(new GetGameGodlikesProto(gameCodes), new GLProtoExecutor.Callback<GetGameGodlikesProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onPostExecute(GetGameGodlikesProto proto) {
                if (!PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 96054, new Class[]{GetGameGodlikesProto.class}, void.class).isSupported && proto.getResult().isSuccess()) {
                    UInfoRepoImp.this.updateAppUserInfos(proto.getAppUserInfos());
                }
            }
        });
        liveData.observeForever(new Observer<GetGameGodlikesProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onChanged(GetGameGodlikesProto proto) {
                if (!PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 96056, new Class[]{GetGameGodlikesProto.class}, void.class).isSupported) {
                    liveData.removeObserver(this);
                    List<AppUserInfos> appUserInfos = proto.getAppUserInfos();
                    if (appUserInfos == null) {
                        appUserInfos = new ArrayList<>();
                    }
                    exposed.postValue(appUserInfos);
                }
            }
        });
        return exposed;
    }

    private LiveData<GLResult<InfluenceEntity>> getMyInfluenceInfoProto() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95375, new Class[0], LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        MutableLiveData<GLResult<InfluenceEntity>> exposed = new MutableLiveData<>();
        LiveData<GetExpHomeInfoV2Proto> liveData = protoExecutor.execute(new GetExpHomeInfoV2Proto());
        liveData.observeForever(new Observer<GetExpHomeInfoV2Proto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onChanged(GetExpHomeInfoV2Proto proto) {
                if (!PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 95800, new Class[]{GetExpHomeInfoV2Proto.class}, void.class).isSupported) {
                    liveData.removeObserver(this);
                    exposed.postValue(new GLResult<>(proto.getResult(), proto.getInfluenceEntity()));
                }
            }
        });
        return exposed;
    }

    private LiveData<UserInfo> getUserDetailProto(String userId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{userId}, this, changeQuickRedirect, false, 95336, new Class[]{String.class}, LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        return getUserDetailProto(userId, null);
    }

    private LiveData<UserInfo> getUserDetailProto(String userId, LocationPoint point) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{userId, point}, this, changeQuickRedirect, false, 95337, new Class[]{String.class, LocationPoint.class}, LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        return Transformations.map(getUserDetailsProtoReal(userId, point), new Function<UserInfo, UserInfo>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public UserInfo apply(UserInfo input) {
                return input;
            }
        });
    }

    private LiveData<UserInfo> getUserInfoByNickProto(String nick) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{nick}, this, changeQuickRedirect, false, 95340, new Class[]{String.class}, LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        MutableLiveData<UserInfo> exposed = new MutableLiveData<>();
        LiveData<GetUserInfoByNickProto> liveData = protoExecutor.execute(new GetUserInfoByNickProto(nick), new GLProtoExecutor.Callback<GetUserInfoByNickProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onPostExecute(GetUserInfoByNickProto proto) {
                if (!PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 96063, new Class[]{GetUserInfoByNickProto.class}, void.class).isSupported && proto.getResult().isSuccess()) {
                    UInfoRepoImp.this.updateUserInfo(proto.getUserInfo());
                }
            }
        });
        liveData.observeForever(new Observer<GetUserInfoByNickProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onChanged(@Nullable GetUserInfoByNickProto proto) {
                if (!PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 96067, new Class[]{GetUserInfoByNickProto.class}, void.class).isSupported) {
                    liveData.removeObserver(this);
                    if (proto.getResult().isSuccess() && !(proto.getUserInfo() == null || proto.getUserInfo().getUinfo() == null)) {
                        UserInfoCache.getInstance().addOrUpdateUsers(proto.getUserInfo().getUinfo(), false);
                        UserInfoCache.getInstance().addUserCache(proto.getUserInfo());
                    }
                    if (proto.getResult().isSuccess()) {
                        exposed.postValue(proto.getUserInfo());
                    } else {
                        exposed.postValue(null);
                    }
                }
            }
        });
        return exposed;
    }

    @SuppressLint({"CheckResult"})
    private LiveData<List<? extends UserInfo>> getUserInfosWithEmpty(List<String> ursList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ursList}, this, changeQuickRedirect, false, 95579, new Class[]{List.class}, LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        final MutableLiveData<List<? extends UserInfo>> liveData = new MutableLiveData<>();
        if (CollectionUtil.isEmpty(ursList)) {
            liveData.postValue(null);
        } else {
            Sdks.getServiceUserSdk().queryUserInfoList(ursList).compose(Rx2Schedulers.observableIoToMain())
                    .subscribe(list -> onUserInfosWithEmptyLoaded(liveData, list),
                    throwable -> onUserInfosWithEmptyFailed(liveData, throwable));
        }
        return liveData;
    }

    private void inactiveCurrentActiveRole() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95393, new Class[0], void.class).isSupported) {
            this.database.execSQL(Util.d(""));
        }
    }

    private boolean isAdActivity(AdData ad) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ad}, this, changeQuickRedirect, false, 95349, new Class[]{AdData.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        long nowMillis = System.currentTimeMillis();
        if (ad.getStartTime() > nowMillis || ad.getEndTime() < nowMillis) {
            return false;
        }
        return true;
    }

    private static GLResult toActLuckDrawResult(ActLuckDrawProto proto) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 95682, new Class[]{ActLuckDrawProto.class}, GLResult.class);
        if (result.isSupported) {
            return (GLResult) result.result;
        }
        return new GLResult(proto.getResult(), proto.getWinDrawInfo());
    }

    private ObservableSource bindGameRoleSilently(LoginSilenceRoleEntity entity) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 95762, new Class[]{LoginSilenceRoleEntity.class}, ObservableSource.class);
        if (result.isSupported) {
            return (ObservableSource) result.result;
        }
        return this.protoExecutor.rxExecute(new BindGameRoleSilentlyProto(entity));
    }

    private static GLResult toQrcodeConfirmLoginResult(UrsQrcodeConfirmLoginProto proto) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 95666, new Class[]{UrsQrcodeConfirmLoginProto.class}, GLResult.class);
        if (result.isSupported) {
            return (GLResult) result.result;
        }
        return new GLResult(proto.getResult());
    }

    private void deleteCCLiveNotify(CCLiveStatuesEntity entity) {
        if (!PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 95715, new Class[]{CCLiveStatuesEntity.class}, void.class).isSupported) {
            this.database.ccLiveNotifyDao().delete(entity);
        }
    }

    private void deleteCCLiveNotifyListByTeamId(String teamId) {
        if (PatchProxy.proxy(new Object[]{teamId}, this, changeQuickRedirect, false, 95714, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        try {
            ListUtils.foreach(this.database.ccLiveNotifyDao().queryByTeamId(teamId), entity -> deleteCCLiveNotify(entity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static GLResult toContinueSignInResult(DoContinueSignInProto proto) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 95673, new Class[]{DoContinueSignInProto.class}, GLResult.class);
        if (result.isSupported) {
            return (GLResult) result.result;
        }
        return new GLResult(proto.getResult(), proto.getSignInWinPrizeResult());
    }

    private static GLResult toContinueSignInV2Result(DoContinueSignInV2Proto proto) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 95672, new Class[]{DoContinueSignInV2Proto.class}, GLResult.class);
        if (result.isSupported) {
            return (GLResult) result.result;
        }
        return new GLResult(proto.getResult(), proto.getSignInResult());
    }

    private static GLResult toMilestoneNodeResult(DoMilestoneNodeProto proto) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 95678, new Class[]{DoMilestoneNodeProto.class}, GLResult.class);
        if (result.isSupported) {
            return (GLResult) result.result;
        }
        return new GLResult(proto.getResult(), proto.getDoMilestoneNodeResult());
    }

    private static GLResult toSocialRelationBatchResult(SocialRelationBatchProto proto) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 95713, new Class[]{SocialRelationBatchProto.class}, GLResult.class);
        if (result.isSupported) {
            return (GLResult) result.result;
        }
        return new GLResult(proto.getResult(), proto.recommendUserList);
    }

    private static GLResult toSocialRelationPageResult(SocialRelationPageProto proto) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 95712, new Class[]{SocialRelationPageProto.class}, GLResult.class);
        if (result.isSupported) {
            return (GLResult) result.result;
        }
        return new GLResult(proto.getResult(), proto.getRecommendUserList());
    }

    private static GLResult toSocialRelationPageResultV2(SocialRelationPageProto proto) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 95711, new Class[]{SocialRelationPageProto.class}, GLResult.class);
        if (result.isSupported) {
            return (GLResult) result.result;
        }
        return new GLResult(proto.getResult(), proto.getRecommendUserList());
    }

    private static GLResult toActDrawInfoResult(GetActDrawInfoProto proto) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 95684, new Class[]{GetActDrawInfoProto.class}, GLResult.class);
        if (result.isSupported) {
            return (GLResult) result.result;
        }
        return new GLResult(proto.getResult(), proto.getActDrawInfo());
    }

    private static List lambdaGetAllMute(GetAllMuteProto proto) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 95737,
                new Class[]{GetAllMuteProto.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        return proto != null && CollectionUtil.isNoEmpty(proto.getMuteList())
                ? proto.getMuteList() : new ArrayList<MuteEntity>();
    }

    private static HonorMedalRecord lambdaGetHonorMedalRecordRx(GetMedalRecordProto proto) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 95724,
                new Class[]{GetMedalRecordProto.class}, HonorMedalRecord.class);
        if (result.isSupported) {
            return (HonorMedalRecord) result.result;
        }
        if (proto == null) {
            throw new IllegalStateException();
        }
        if (proto.getMedalRecord() == null) {
            throw new IllegalStateException();
        }
        return proto.getMedalRecord();
    }

    private static List lambdaGetHyHonorSquareMedals(GetMyHonorProto proto) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 95723,
                new Class[]{GetMyHonorProto.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        return proto != null && proto.getMyHonorSquareMedals() != null
                ? proto.getMyHonorSquareMedals() : new ArrayList<>();
    }

    private static List lambdaGetHonorListRx(GetMedalDetailProto proto) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 95722,
                new Class[]{GetMedalDetailProto.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        if (proto == null) {
            throw new IllegalStateException();
        }
        if (proto.getHonorList() == null) {
            throw new IllegalStateException();
        }
        return proto.getHonorList();
    }

    private static GLResult lambdaGetLoginRoleListRxByAppKey(GetLoginRoleListProto proto) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 95726,
                new Class[]{GetLoginRoleListProto.class}, GLResult.class);
        if (result.isSupported) {
            return (GLResult) result.result;
        }
        return new GLResult<>(proto.getResult(), proto.getRoleList());
    }

    private static GLResult lambdaGetLoginRoleListRx(AuthEntity currentUser, String filter, boolean crossDimensionMigration,
                                                     GetLoginRoleListProto proto) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{currentUser, filter, new Byte(crossDimensionMigration ? (byte) 1 : (byte) 0), proto},
                null, changeQuickRedirect, true, 95727,
                new Class[]{AuthEntity.class, String.class, boolean.class, GetLoginRoleListProto.class}, GLResult.class);
        if (result.isSupported) {
            return (GLResult) result.result;
        }
        if (proto.getResult().isSuccess() && currentUser != null) {
            LoginRoleListCache.INSTANCE.addLoginRoleList(currentUser.getUid(), proto.getRoleList());
        }

        LoginRoleListCache.INSTANCE.setQueryState(filter, false);

        return new GLResult<>(proto.getResult(), LoginRoleListCache.INSTANCE.getLoginRoleList(filter, crossDimensionMigration, false));
    }

    private static GLResult lambdaGetActMultiDrawInfo(GetActMultiDrawInfoProto proto) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 95683,
                new Class[]{GetActMultiDrawInfoProto.class}, GLResult.class);
        if (result.isSupported) {
            return (GLResult) result.result;
        }
        return new GLResult<>(proto.getResult(), proto.getActDrawInfoList());
    }

    private static GLResult lambdaGetActSleepInfo(GetActSleepInfoProto proto) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 95687,
                new Class[]{GetActSleepInfoProto.class}, GLResult.class);
        if (result.isSupported) {
            return (GLResult) result.result;
        }
        return new GLResult<>(proto.getResult(), proto.getActSleepInfoResult());
    }

    private static GLResult lambdaGetActDrinkInfo(GetActDrinkInfoProto proto) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 95688,
                new Class[]{GetActDrinkInfoProto.class}, GLResult.class);
        if (result.isSupported) {
            return (GLResult) result.result;
        }
        return new GLResult<>(proto.getResult(), proto.getActDrinkInfoResult());
    }

    private static GLResult lambdaGetActFlatbreadInfo(GetActFlatbreadInfoProto proto) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 95686,
                new Class[]{GetActFlatbreadInfoProto.class}, GLResult.class);
        if (result.isSupported) {
            return (GLResult) result.result;
        }
        return new GLResult<>(proto.getResult(), proto.getActFlatbreadInfoResult());
    }

    private static GLResult lambdaGetFlatbreadBalanceDetail(GetFlatbreadBalanceDetailProto proto) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 95685,
                new Class[]{GetFlatbreadBalanceDetailProto.class}, GLResult.class);
        if (result.isSupported) {
            return (GLResult) result.result;
        }
        return new GLResult<>(proto.getResult(), proto.getBalanceDetail());
    }

    private static GLResult lambdaGetMobileEmailEntryUnRead(GetMobileEmailMsgEntryProto proto) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 95669,
                new Class[]{GetMobileEmailMsgEntryProto.class}, GLResult.class);
        if (result.isSupported) {
            return (GLResult) result.result;
        }
        return new GLResult<>(proto.getResult(), proto.getUnReadCount());
    }

    private static GLResult lambdaGetMilestoneInfo(GetMilestoneInfoProto proto) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 95679,
                new Class[]{GetMilestoneInfoProto.class}, GLResult.class);
        if (result.isSupported) {
            return (GLResult) result.result;
        }
        return new GLResult<>(proto.getResult(), proto.getActInfo());
    }

    private static GLResult lambdaGetModulePrizeListDimenUser(GetModulePrizeListDimenUser proto) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 95677,
                new Class[]{GetModulePrizeListDimenUser.class}, GLResult.class);
        if (result.isSupported) {
            return (GLResult) result.result;
        }
        return new GLResult<>(proto.getResult(), proto.getPrizeList());
    }

    private static GLResult lambdaGetModulePrizeListDimenRole(GetModulePrizeListDimenRole proto) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 95676,
                new Class[]{GetModulePrizeListDimenRole.class}, GLResult.class);
        if (result.isSupported) {
            return (GLResult) result.result;
        }
        return new GLResult<>(proto.getResult(), proto.getPrizeList());
    }

    private static GLResult lambdaGetFriendBehaviorData(FriendBehaviorProto proto) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 95664,
                new Class[]{FriendBehaviorProto.class}, GLResult.class);
        if (result.isSupported) {
            return (GLResult) result.result;
        }
        return new GLResult<>(proto.getResult(), proto.getFriendBehaviorData());
    }

    private GLResult lambdaGetBdResult(StrategyIntersectionProto proto) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 95705,
                new Class[]{StrategyIntersectionProto.class}, GLResult.class);
        if (result.isSupported) {
            return (GLResult) result.result;
        }
        if (!proto.getResult().isSuccess()) {
            return new GLResult<>(GLProtoResult.UNKNOWN);
        }

        addBdCache(proto.getIdIsExists());

        return new GLResult<>(GLProtoResult.SUCCESS, proto.getIdIsExists());
    }

    private static String lambdaGetGmSdkToken(GetGmSdkTokenProto proto) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 95693,
                new Class[]{GetGmSdkTokenProto.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return proto.getResult().isSuccess() ? proto.getGmSdkToken() : "";
    }

    private static void lambdaGetCheckCommandProtoError(MutableLiveData data, Throwable throwable) throws Exception {
        if (PatchProxy.proxy(new Object[]{data, throwable}, null, changeQuickRedirect, true, 95708,
                new Class[]{MutableLiveData.class, Throwable.class}, void.class).isSupported) {
            return;
        }
        data.postValue(null);
    }

    private void lambdaGetMuteListFromDB(MutableLiveData data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 95730,
                new Class[]{MutableLiveData.class}, void.class).isSupported) {
            return;
        }
        try {
            List<DoNotDisturbEntity> entities = database.doNotDisturbDao().queryAll();
            data.postValue(entities);
        } catch (Exception e) {
            Log.e(Util.d(""), Util.d(""), e);
            data.postValue(null);
        }
    }

    private void lambdaGetMuteListFromNet(MutableLiveData data, GetAllMuteProto proto) throws Exception {
        if (PatchProxy.proxy(new Object[]{data, proto}, this, changeQuickRedirect, false, 95736,
                new Class[]{MutableLiveData.class, GetAllMuteProto.class}, void.class).isSupported) {
            return;
        }
        List<MuteEntity> mutes = null;
        List<DoNotDisturbEntity> entities = null;
        List<AdminSyncFeedEntity> adminSyncEntities = null;
        if (proto.getResult().isSuccess()) {
            mutes = proto.getMuteList();
            entities = new ArrayList<>();
            adminSyncEntities = new ArrayList<>();
            final DoNotDisturbEntity doNotDisturbEntity
                    = database.doNotDisturbDao().query(Util.d(""));
            database.doNotDisturbDao().deleteAll();
            final List<String> muteChessRoomIdList = new ArrayList<>();
            if (mutes != null && mutes.size() > 0) {
                for (MuteEntity muteEntity : mutes) {
                    if (muteEntity != null && (muteEntity.isMuted() || muteEntity.isTeamAssistant())) {
                        entities.add(new DoNotDisturbEntity(muteEntity.getTargetId(), muteEntity.updateTime, muteEntity.userProfileType));
                        muteChessRoomIdList.add(muteEntity.getTargetId());
                    } else if (muteEntity != null && muteEntity.isAdminSyncFeed()) {
                        adminSyncEntities.add(new AdminSyncFeedEntity(muteEntity.getTargetId(), muteEntity.updateTime, muteEntity.value));
                    }
                }

                database.doNotDisturbDao().insertAll(entities);
                database.adminSyncFeedDao().insertAll(adminSyncEntities);
                EventbusUtil.post(new MuteInitResultEvent(muteChessRoomIdList));
            }

            // the entity stored under this key survives the reset of the table
            if (doNotDisturbEntity != null) {
                database.doNotDisturbDao().insert(doNotDisturbEntity);
            }
        }
        data.postValue(Pair.create(entities, adminSyncEntities));
    }

    private void lambdaGetCCLiveNotifyListFromDB(MutableLiveData data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 95716,
                new Class[]{MutableLiveData.class}, void.class).isSupported) {
            return;
        }
        try {
            List<CCLiveStatuesEntity> entities = database.ccLiveNotifyDao().queryAll();
            data.postValue(entities);
        } catch (Exception e) {
            data.postValue(null);
        }
    }

    private static CheckCommandProto lambdaGetCheckCommandProto(CheckCommandProto checkCommandProto) throws Exception {
        return checkCommandProto;
    }

    private static void lambdaGetCheckCommandProtoPost(MutableLiveData data, CheckCommandProto checkCommandProto) throws Exception {
        if (PatchProxy.proxy(new Object[]{data, checkCommandProto}, null, changeQuickRedirect, true, 95709,
                new Class[]{MutableLiveData.class, CheckCommandProto.class}, void.class).isSupported) {
            return;
        }
        data.postValue(checkCommandProto);
    }

    private static GLResult lambdaGetCircleMedalInfo(CircleMedalUserInfoProto proto) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 95718,
                new Class[]{CircleMedalUserInfoProto.class}, GLResult.class);
        if (result.isSupported) {
            return (GLResult) result.result;
        }
        return new GLResult<>(proto.getResult(), proto);
    }

    private static GLResult lambdaGetFollowState(GetSquareFollowStateProto proto) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 95717,
                new Class[]{GetSquareFollowStateProto.class}, GLResult.class);
        if (result.isSupported) {
            return (GLResult) result.result;
        }
        return new GLResult<>(proto.getResult(), proto);
    }

    private static void lambdaGetLiveNotifyConfPost(MutableLiveData data, GetNotifyConfCCLiveProto proto) throws Exception {
        if (PatchProxy.proxy(new Object[]{data, proto}, null, changeQuickRedirect, true, 95732,
                new Class[]{MutableLiveData.class, GetNotifyConfCCLiveProto.class}, void.class).isSupported) {
            return;
        }
        data.postValue(proto);
    }

    private static void lambdaGetLiveNotifyConfError(MutableLiveData data, Throwable e) throws Exception {
        if (PatchProxy.proxy(new Object[]{data, e}, null, changeQuickRedirect, true, 95731,
                new Class[]{MutableLiveData.class, Throwable.class}, void.class).isSupported) {
            return;
        }
        data.postValue(null);
    }

    private static GLResult lambdaGetGameFriendInfo(GameFriendInfoListProto proto) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 95668,
                new Class[]{GameFriendInfoListProto.class}, GLResult.class);
        if (result.isSupported) {
            return (GLResult) result.result;
        }
        return new GLResult<>(proto.getResult(), proto.getGameFriendInfo());
    }

    private static GLResult lambdaGetBindRolePwd(GetBindRolePwdProto proto) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 95701,
                new Class[]{GetBindRolePwdProto.class}, GLResult.class);
        if (result.isSupported) {
            return (GLResult) result.result;
        }
        return new GLResult<>(proto.getResult(), proto.getBindRolePwdEntity());
    }

    private static GLResult lambdaGetBnGameList(GetBnGameListProto proto) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 95671,
                new Class[]{GetBnGameListProto.class}, GLResult.class);
        if (result.isSupported) {
            return (GLResult) result.result;
        }
        return new GLResult<>(proto.getResult(), proto.getBnGameList());
    }

    private static GLResult lambdaGetContinueSignInInfo(GetContinueSignInInfoProto proto) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 95675,
                new Class[]{GetContinueSignInInfoProto.class}, GLResult.class);
        if (result.isSupported) {
            return (GLResult) result.result;
        }
        return new GLResult<>(proto.getResult(), proto.getInfo());
    }

    private static GLResult lambdaGetContinueSignInInfoV2(GetContinueSignInInfoProtoV2 proto) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 95674,
                new Class[]{GetContinueSignInInfoProtoV2.class}, GLResult.class);
        if (result.isSupported) {
            return (GLResult) result.result;
        }
        return new GLResult<>(proto.getResult(), proto.getInfo());
    }

    private static GLResult lambdaGetBindingListByMyAccount(GetBindingListByAccountProto proto) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 95765,
                new Class[]{GetBindingListByAccountProto.class}, GLResult.class);
        if (result.isSupported) {
            return (GLResult) result.result;
        }
        return new GLResult<>(proto.getResult(), proto.getRoleEntities());
    }

    private static Integer lambdaGetMaxLoginDays(GetMaxLoginDaysProto proto) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 95769,
                new Class[]{GetMaxLoginDaysProto.class}, Integer.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return Integer.valueOf(proto.getMaxDays());
    }

    private GameConfigEntity lambdaGetGameConf(String role, GetGameConfProto proto) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{role, proto}, this, changeQuickRedirect, false, 95748,
                new Class[]{String.class, GetGameConfProto.class}, GameConfigEntity.class);
        if (result.isSupported) {
            return (GameConfigEntity) result.result;
        }
        if (!proto.getResult().isSuccess()) throw new IllegalStateException(Util.d(""));

        final GameConfigEntity configEntity = proto.getGameConfigEntity();
        if (TextUtils.equals(role, Util.d("")) && configEntity != null) {
            GlSharePreferencesUtil.putBoolean(context, Util.d(""), TextUtils.equals(configEntity.getOption(), Util.d("")));
        }

        return proto.getGameConfigEntity();
    }

    private static void _lambda$loadUserInfoFromRemote$17(List $uidsInfoBotMeta,
            BotMeta it) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{$uidsInfoBotMeta, it}, null, changeQuickRedirect, true, 95753, new Class[]{List.class, BotMeta.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        $uidsInfoBotMeta.add(new GodLikeNimUserInfo(it.getBotId(), it.getName(), it.getIcon(), "", ""));
    }

    private static void _lambda$loadUserInfoFromRemote$16(List $uidsInfoBotInfo,
            BotInfo it) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{$uidsInfoBotInfo, it}, null, changeQuickRedirect, true, 95754, new Class[]{List.class, BotInfo.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        $uidsInfoBotInfo.add(new GodLikeNimUserInfo(it.botId, it.name, it.icon, "", ""));
    }

    private static void _lambda$loadUserInfoFromRemote$15(List $uidsInfoUserInfo,
            UserInfo it) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{$uidsInfoUserInfo, it}, null, changeQuickRedirect, true, 95755, new Class[]{List.class, UserInfo.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        if (null != it && null != it.getUinfo()) {
            GodLikeNimUserInfo godLikeNimUserInfo = new GodLikeNimUserInfo(
                    it.getUid(),
                    it.getUinfo().getNick(),
                    it.getUinfo().getIcon(),
                    it.getUinfo().getFrame(),
                    it.getUinfo().getMedal());
            godLikeNimUserInfo.setSquareMedals(it.getUinfo().getSquareMedals());
            godLikeNimUserInfo.setCooperatePartnerSquares(it.getUinfo().getCooperatePartnerSquares());
            godLikeNimUserInfo.setIdentityType(it.getUinfo().getIdentityType());
            godLikeNimUserInfo.setUpdateTime(it.getUinfo().getUpdateTime());
            $uidsInfoUserInfo.add(godLikeNimUserInfo);
        }
    }

    private static void _lambda$loadUserInfoFromRemote$14(List $uidsInfoBots,
            List $uidsInfoBotMeta, String it) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{$uidsInfoBots, $uidsInfoBotMeta, it}, null, changeQuickRedirect, true, 95756, new Class[]{List.class, List.class, String.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        BotMeta chatroomBot = ChatroomBotCache.getBotMeta(it);
        if (chatroomBot == null) {
            $uidsInfoBots.add(it);
        } else {
            $uidsInfoBotMeta.add(chatroomBot);
        }
    }

    private static void _lambda$loadUserInfoFromRemote$13(List $uidsInfoUids,
            List $uidsInfoBots, String it) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{$uidsInfoUids, $uidsInfoBots, it}, null, changeQuickRedirect, true, 95757, new Class[]{List.class, List.class, String.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        BotInfo botInfo = RobotCache.getInstance().getBot(it);
        if (null == botInfo) {
            $uidsInfoUids.add(it);
        } else {
            $uidsInfoBots.add(botInfo);
        }
    }

    private void _lambda$loadUserInfoFromRemote$12(List $uidsInfoUserInfo, List $uidsInfoUids,
            String it) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{$uidsInfoUserInfo, $uidsInfoUids, it}, this, changeQuickRedirect, false, 95758, new Class[]{List.class, List.class, String.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        UserInfo userInfo = gmUserInfo.get(it);
        if (null == userInfo) {
            $uidsInfoUids.add(it);
        } else {
            $uidsInfoUserInfo.add(userInfo);
        }
    }

    private static void _lambda$loadUserInfoFromRemote$11(List $uidsGM, List $uidsBots,
            List $uidsChatRoomBots, List $uidsUids, String it) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{$uidsGM, $uidsBots, $uidsChatRoomBots, $uidsUids, it}, null, changeQuickRedirect, true, 95759, new Class[]{List.class, List.class, List.class, List.class, String.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        if (GMMessageHelper.isGMCustomerService(it)) {
            //人工客服机器人
            $uidsGM.add(it);
        } else if (RobotHelper.isTeamRobot(it)) {
            //普通聊天室小秘等机器人
            $uidsBots.add(it);
        }
        if (RobotHelper.isChatRoomRobot(it)) {
            //聊天室机器人
            $uidsChatRoomBots.add(it);
        } else {
            //非聊天室机器人，当做普通用户
            $uidsUids.add(it);
        }
    }

    private static void _lambda$loadUserInfoByUid$9(List $uidsUidsInfo,
            Set $uids, UserInfoPojoDbFull k) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{$uidsUidsInfo, $uids, k}, null, changeQuickRedirect, true, 95761, new Class[]{List.class, Set.class, UserInfoPojoDbFull.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        if (null != k && null != k.getUinfo()) {
            GodLikeNimUserInfo godLikeNimUserInfo = new GodLikeNimUserInfo(
                    k.getUid(),
                    k.getUinfo().getNick(),
                    k.getUinfo().getIcon(),
                    k.getUinfo().getFrame(),
                    k.getUinfo().getMedal());
            godLikeNimUserInfo.setSquareMedals(k.getUinfo().getSquareMedals());
            godLikeNimUserInfo.setCooperatePartnerSquares(k.getUinfo().getCooperatePartnerSquares());
            godLikeNimUserInfo.setIdentityType(k.getUinfo().getIdentityType());
            godLikeNimUserInfo.setUpdateTime(k.getUinfo().getUpdateTime());
            $uidsUidsInfo.add(godLikeNimUserInfo);
            //防止uid重复请求
            $uids.remove(godLikeNimUserInfo.getAccount());
        }
    }

    private void _lambda$loadUserInfoByUid$10(List $uidsUidsInfo,
            Set uids) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{$uidsUidsInfo, uids}, this, changeQuickRedirect, false, 95760, new Class[]{List.class, Set.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        //拿不到使用远程接口请求
        List<NimUserInfo> userInfoByUids = loadUserInfoFromRemote(uids);
        if (null != userInfoByUids && !userInfoByUids.isEmpty()) {
            $uidsUidsInfo.addAll(userInfoByUids);
        }
    }

    private void _lambda$insertBotList$70(List list) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 95702, new Class[]{List.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        database.botInfoDao().insertAll(list);
    }

    private static GLResult _lambda$getUserQrcodeLoginInfo$105(
            UrsQrcodePreLoginProto it) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{it}, null, changeQuickRedirect, true, 95667, new Class[]{UrsQrcodePreLoginProto.class}, GLResult.class);
        if (proxyResult.isSupported) {
            return (GLResult) proxyResult.result;
        }
        return new GLResult<>(it.getResult(), it.getQrcodePreLoginEntity());
    }

    private static GLResult _lambda$grabSeckill$92(
            SeckillGrabPrizeProto it) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{it}, null, changeQuickRedirect, true, 95680, new Class[]{SeckillGrabPrizeProto.class}, GLResult.class);
        if (proxyResult.isSupported) {
            return (GLResult) proxyResult.result;
        }
        return new GLResult<>(it.getResult(), it.getSeckillGrabResult());
    }

    private static GLResult _lambda$getU5MapListByUid$73(
            U5MapListByUserProto it) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{it}, null, changeQuickRedirect, true, 95699, new Class[]{U5MapListByUserProto.class}, GLResult.class);
        if (proxyResult.isSupported) {
            return (GLResult) proxyResult.result;
        }
        return new GLResult<>(it.getResult(), it.getMaps());
    }

    private static GLResult _lambda$getU5MapListByUid$72(
            U5MapMyListProto it) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{it}, null, changeQuickRedirect, true, 95700, new Class[]{U5MapMyListProto.class}, GLResult.class);
        if (proxyResult.isSupported) {
            return (GLResult) proxyResult.result;
        }
        return new GLResult<>(it.getResult(), it.getMaps());
    }

    private static U5RoleData _lambda$getU5RoleData$75(
            U5GameRoleDataProto it) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{it}, null, changeQuickRedirect, true, 95697, new Class[]{U5GameRoleDataProto.class}, U5RoleData.class);
        if (proxyResult.isSupported) {
            return (U5RoleData) proxyResult.result;
        }
        return it.getU5RoleData();
    }

    private static U5NotifySetting _lambda$getU5RoleNotifySetting$76(String roleId,
            U5NotifyGetProto it) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{roleId, it}, null, changeQuickRedirect, true, 95696, new Class[]{String.class, U5NotifyGetProto.class}, U5NotifySetting.class);
        if (proxyResult.isSupported) {
            return (U5NotifySetting) proxyResult.result;
        }
        if (!it.getResult().isSuccess()) {
            throw new CommonProtoException(it.getResult().getCode(), it.getResult().getMessage());
        }
        // 没有设置时返回默认值
        if (it.getNotifyResult() != null) {
            return it.getNotifyResult();
        } else {
            return new U5NotifySetting(Util.d(""), null, roleId);
        }
    }

    private static Boolean _lambda$getNotifyConfigState$24(
            GetNotifyDisturbProto it) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{it}, null, changeQuickRedirect, true, 95746, new Class[]{GetNotifyDisturbProto.class}, Boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (it.getResult().isSuccess()) {
            return it.isMute();
        } else {
            throw new IllegalStateException(Util.d(""));
        }
    }

    private static Boolean _lambda$getSecrecyOption$29(
            GetSecrecyProto it) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{it}, null, changeQuickRedirect, true, 95741, new Class[]{GetSecrecyProto.class}, Boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (it.getResult().isSuccess()) {
            return it.option();
        } else {
            return false;
        }
    }

    private static GLResult _lambda$getSecrecyOptionResult$30(
            GetSecrecyProto it) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{it}, null, changeQuickRedirect, true, 95740, new Class[]{GetSecrecyProto.class}, GLResult.class);
        if (proxyResult.isSupported) {
            return (GLResult) proxyResult.result;
        }
        return new GLResult<>(it.getResult(), it.option());
    }

    private static List _lambda$getSecrecyOptionList$31(
            GetSecrecyListProto it) throws Exception {
        return it.secrecyItemEntityList;
    }

    private static void _lambda$getSecrecyOptionList$32(
            MutableLiveData resultLiveData, Throwable it) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{resultLiveData, it}, null, changeQuickRedirect, true, 95739, new Class[]{MutableLiveData.class, Throwable.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        resultLiveData.postValue(new ArrayList<>());
    }

    private static List _lambda$getSecrecyItemListByUidList$33(
            GetSecrecyItemListByUidListProto it) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{it}, null, changeQuickRedirect, true, 95738, new Class[]{GetSecrecyItemListByUidListProto.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        List targetList;
        if (it.getResult().isSuccess()) {
            targetList = it.getResultList();
            if (CollectionUtil.isEmpty(targetList)) {
                return new ArrayList<>();
            } else {
                return targetList;
            }
        } else {
            return new ArrayList<>();
        }
    }

    private static void _lambda$getMuteServiceListFromNet$38(
            MutableLiveData resultLiveData, Throwable it) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{resultLiveData, it}, null, changeQuickRedirect, true, 95733, new Class[]{MutableLiveData.class, Throwable.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        // fail to get mute service list, reset it
        resultLiveData.postValue(null);
    }

    private void _lambda$getMuteServiceListFromNet$37(
            MutableLiveData resultLiveData, GetNotifyDisturbProto it) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{resultLiveData, it}, this, changeQuickRedirect, false, 95734, new Class[]{MutableLiveData.class, GetNotifyDisturbProto.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        List<DoNotDisturbEntity> newList = null;
        if (it.getResult().isSuccess()) {
            boolean isMute = it.isMute();
            newList = new ArrayList<>();
            if (isMute) {
                newList.add(new DoNotDisturbEntity(Util.d(""), 0L, Util.d("")));
                database.doNotDisturbDao().insertAll(newList);
            }
        }
        resultLiveData.postValue(newList);
    }

    private void _lambda$getMuteListFromNet$36(MutableLiveData resultLiveData,
                                               Throwable throwable) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{resultLiveData, throwable}, this, changeQuickRedirect, false, 95735, new Class[]{MutableLiveData.class, Throwable.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        Log.e(Util.d(""), Util.d(""), throwable);
        // fail to get mute list, reset it with local data
        resultLiveData.postValue(
                Pair.create(
                        database.doNotDisturbDao().queryAll(),
                        database.adminSyncFeedDao().queryAll()
                )
        );
    }

    private static GLResult _lambda$getNeteaseVipExperienceCard$42(
            GetNeteaseVipExperienceCardProto it) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{it}, null, changeQuickRedirect, true, 95729, new Class[]{GetNeteaseVipExperienceCardProto.class}, GLResult.class);
        if (proxyResult.isSupported) {
            return (GLResult) proxyResult.result;
        }
        return new GLResult<>(it.getResult(), it.getInfo());
    }

    private static List _lambda$getPlatformPrivilegeProtoObservable$43(
            MyPlatformPrivilegeProto it) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{it}, null, changeQuickRedirect, true, 95728, new Class[]{MyPlatformPrivilegeProto.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        List privilegeList = it.getPrivilegeList();
        if (CollectionUtil.isNoEmpty(privilegeList)) {
            return privilegeList;
        } else {
            return new ArrayList<>();
        }
    }

    private static List _lambda$getRecentGameListRx$46(String uid,
                                                       RecentPlayGameProto it) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid, it}, null, changeQuickRedirect, true, 95725, new Class[]{String.class, RecentPlayGameProto.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        List appKeyList;
        RecentPlayGameCache.INSTANCE.setQueryState(uid, false);
        if (null != it && null != it.getAppKeyList()) {
            RecentPlayGameCache.INSTANCE.addLoginGameList(uid, it.getAppKeyList());
            appKeyList = it.getAppKeyList();
        } else {
            appKeyList = null;
        }
        return appKeyList;
    }

    private static List _lambda$getNewUnlockMedalListRx$50(
            GetNewUnlockMedalProto it) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{it}, null, changeQuickRedirect, true, 95721, new Class[]{GetNewUnlockMedalProto.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        List honorList;
        if (null != it && null != it.getHonorList()) {
            honorList = it.getHonorList();
        } else {
            honorList = new ArrayList();
        }
        return honorList;
    }

    private static List _lambda$getRecommendUsers$51(RecommendUserProto it) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{it}, null, changeQuickRedirect, true, 95720, new Class[]{RecommendUserProto.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        List recommendUserEntities;
        if (null != it && null != it.getRecommendUserEntities()) {
            recommendUserEntities = it.getRecommendUserEntities();
        } else {
            recommendUserEntities = new ArrayList<>();
        }
        return recommendUserEntities;
    }

    private static Boolean _lambda$postUserLastActive$61(
            UserLastActiveProto result) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, null, changeQuickRedirect, true, 95710, new Class[]{UserLastActiveProto.class}, Boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return result.getResult().isSuccess();
    }

    private static List _lambda$getUserInfosAndSquareData$7(String uids,
                                                            GetUserInfosProto it) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uids, it}, null, changeQuickRedirect, true, 95763, new Class[]{String.class, GetUserInfosProto.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        List arrayList;
        if (null != it && null != it.getUserInfos()) {
            FeedRepo feedRepo = RepoHelper.getFeedRepo();
            if (null != feedRepo) {
                feedRepo.updateUserAndRoleCache(it.getUserInfos(), uids);
            }
            arrayList = it.getUserInfos();
        } else {
            arrayList = new ArrayList<>(0);
        }
        return arrayList;
    }

    private static void _lambda$getUserInfosWithEmpty$69(
            MutableLiveData mutableLiveData, Throwable it) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mutableLiveData, it}, null, changeQuickRedirect, true, 95703, new Class[]{MutableLiveData.class, Throwable.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        mutableLiveData.postValue(new ArrayList<>());
    }

    private static void _lambda$getUserInfosWithEmpty$68(
            MutableLiveData mutableLiveData, List it) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mutableLiveData, it}, null, changeQuickRedirect, true, 95704, new Class[]{MutableLiveData.class, List.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        mutableLiveData.postValue(it);
    }

    private static Single _lambda$getMyUserInfo$2(String uid,
                                                  Single oldData) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid, oldData}, null, changeQuickRedirect, true, 95768, new Class[]{String.class, Single.class}, Single.class);
        if (proxyResult.isSupported) {
            return (Single) proxyResult.result;
        }
        Single result = oldData;
        UInfoRepo lr = RepoHelper.getUInfoRepo();
        List<UserInfo> userInfos;
        if (lr != null) {
            userInfos = (List) lr.queryUserInfoByUidsBlock(Collections.singleton(uid));
            UserInfo u = CollectionUtil.getItemOrNull(userInfos, 0);
            if (u != null) {
                UserInfoCache.getInstance().addUserCache(u);
                result = new Single<>(u);
            }
        }
        return result;
    }

    private static void _lambda$getMyUserInfo$3(
            MutableLiveData mutableLiveData, Single value) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mutableLiveData, value}, null, changeQuickRedirect, true, 95767, new Class[]{MutableLiveData.class, Single.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        mutableLiveData.postValue((UserInfo) value.getData());
    }

    private static void _lambda$getMyUserInfo$4(
            MutableLiveData mutableLiveData, Throwable it) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mutableLiveData, it}, null, changeQuickRedirect, true, 95766, new Class[]{MutableLiveData.class, Throwable.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        mutableLiveData.postValue(null);
    }

    private static ObservableSource toCbgRecommendResult(CbgRecommendEquipProto proto) throws Exception {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect,
                true, 95707, new Class[]{CbgRecommendEquipProto.class}, SingleSource.class);
        if (patchResult.isSupported) {
            return (ObservableSource) patchResult.result;
        }
        CbgRecommendData result = null;
        try {
            if (proto.getRecommendResult() != null && proto.getRecommendResult().size() > 0) {
                result = JsonUtil.fromJson(proto.getRecommendResult(), CbgRecommendData.class);
            }
        } catch (Throwable tx) {
            tx.printStackTrace();
        }

        return Observable.just(new GLResult<>(proto.getResult(), result));
    }

    private static GLResult toSeckillResult(SeckillInfoProto proto) throws Exception {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect,
                true, 95681, new Class[]{SeckillInfoProto.class}, GLResult.class);
        if (patchResult.isSupported) {
            return (GLResult) patchResult.result;
        }
        return new GLResult<>(proto.getResult(), proto.getSeckillInfoResult());
    }

    /** Stored full user infos of the uids (those not stored are left out), read on the disk thread. */
    private LiveData<List<UserInfoPojoDbFull>> queryUserInfoByUids(Set<String> uids) {
        MutableLiveData<List<UserInfoPojoDbFull>> result = new MutableLiveData<>();
        executors.diskIO().execute(() -> {
            List<UserInfoPojoDbFull> list = new ArrayList<>();
            if (uids != null) {
                for (String id : uids) {
                    UserInfoPojoDbFull full = database.userInfoDao().queryFull(id);
                    if (full != null) {
                        list.add(full);
                    }
                }
            }
            result.postValue(list);
        });
        return result;
    }

    private static List copyUserInfoList(List list) throws Exception {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect,
                true, 95751, new Class[]{List.class}, List.class);
        if (patchResult.isSupported) {
            return (List) patchResult.result;
        }
        return new ArrayList<>(list);
    }

    private static GLResult toWxSubscribeMsgAuthResult(ReportWxSubscribeMsgAuthProto proto) throws Exception {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect,
                true, 95670, new Class[]{ReportWxSubscribeMsgAuthProto.class}, GLResult.class);
        if (patchResult.isSupported) {
            return (GLResult) patchResult.result;
        }
        return new GLResult<>(proto.getResult());
    }

    private static String toPersonalInfoUrl(PersonalInfoUrlProto proto) throws Exception {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect,
                true, 95694, new Class[]{PersonalInfoUrlProto.class}, String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        if (proto.getResult().isSuccess()) {
            return proto.getResultUrl();
        } else if (proto.getResult().getCode() != 807) {
            throw new CommonProtoException(proto.getResult().getCode(), proto.getResult().getMessage());
        }
        return "";
    }

    private static List toGameServerList(GetGameServerListProto proto) throws Exception {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect,
                true, 95764, new Class[]{GetGameServerListProto.class}, List.class);
        if (patchResult.isSupported) {
            return (List) patchResult.result;
        }
        return null == proto || null == proto.getGameServerList() ? new ArrayList<>(0) : proto.getGameServerList();
    }

    private static GLResult toBindUserTagsResult(BindUserTagProto proto) throws Exception {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect,
                true, 95665, new Class[]{BindUserTagProto.class}, GLResult.class);
        if (patchResult.isSupported) {
            return (GLResult) patchResult.result;
        }
        return new GLResult<>(proto.getResult());
    }

    private Boolean updateDoNotDisturbState(boolean isDoNotDisturb, String targetId,
            DoNotDisturbProto proto) throws Exception {
        PatchProxyResult patchResult = PatchProxy.proxy(
                new Object[]{new Byte(isDoNotDisturb ? (byte) 1 : (byte) 0), targetId, proto}, this,
                changeQuickRedirect, false, 95750,
                new Class[]{boolean.class, String.class, DoNotDisturbProto.class}, Boolean.class);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        if (proto.getResult().isSuccess()) {
            if (isDoNotDisturb) {
                database.doNotDisturbDao().insert(new DoNotDisturbEntity(targetId, 0L,
                        Util.d("")));
            } else {
                database.doNotDisturbDao().deleteByUid(targetId);
            }
            return true;
        }
        return false;
    }

    private LiveData<SearchAssociateWrapper> toSearchAssociateLiveData(SearchAssociatePageProto proto) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect,
                false, 95706, new Class[]{SearchAssociatePageProto.class}, LiveData.class);
        if (patchResult.isSupported) {
            return (LiveData) patchResult.result;
        }
        LiveData<SearchAssociateWrapper> wrapper = new MutableLiveData<>();
        if (null != proto && null != proto.getResult() && proto.getResult().isSuccess()) {
            SearchAssociateWrapper data = proto.getWrapper();
            if (null != data) {
                return mergeAssociateWrapperLiveData(data);
            }
        }
        return wrapper;
    }

    private static Boolean checkNotifyConfigState(boolean enable, SetNotifyDisturbProto proto) throws Exception {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0), proto},
                null, changeQuickRedirect, true, 95747,
                new Class[]{boolean.class, SetNotifyDisturbProto.class}, Boolean.class);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        if (!proto.getResult().isSuccess()) {
            throw new IllegalStateException(Util.d(""));
        }
        return enable;
    }

    private static Boolean toNotifyDisturbState(SetNotifyDisturbProto proto) throws Exception {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect,
                true, 95749, new Class[]{SetNotifyDisturbProto.class}, Boolean.class);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        return proto.getResult().isSuccess() ? Boolean.TRUE : Boolean.FALSE;
    }

    private static Boolean toSecrecyOptionState(SetSecrecyProto proto) throws Exception {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect,
                true, 95745, new Class[]{SetSecrecyProto.class}, Boolean.class);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        return proto.getResult().isSuccess() ? Boolean.TRUE : Boolean.FALSE;
    }

    private static void postSecrecyOptionChange(String field, boolean isProtected, Boolean success) throws Exception {
        if (PatchProxy.proxy(new Object[]{field, new Byte(isProtected ? (byte) 1 : (byte) 0), success}, null,
                changeQuickRedirect, true, 95744, new Class[]{String.class, boolean.class, Boolean.class},
                Void.TYPE).isSupported) {
            return;
        }
        if (success && SecrecyOptionChangeEvent.isShowMineActiveStatus(field)) {
            EventbusUtil.post(new SecrecyOptionChangeEvent(Util.d(""), isProtected));
        }
    }

    private static GLResult toSecrecyOptionResult(SetSecrecyProto proto) throws Exception {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect,
                true, 95743, new Class[]{SetSecrecyProto.class}, GLResult.class);
        if (patchResult.isSupported) {
            return (GLResult) patchResult.result;
        }
        if (proto.getResult().isSuccess()) {
            return new GLResult<>(proto.getResult(), Boolean.TRUE);
        } else {
            return new GLResult<>(proto.getResult(), Boolean.FALSE);
        }
    }

    private static void postSecrecyOptionResult(String field, boolean isProtected, GLResult result) throws Exception {
        if (PatchProxy.proxy(new Object[]{field, new Byte(isProtected ? (byte) 1 : (byte) 0), result}, null,
                changeQuickRedirect, true, 95742, new Class[]{String.class, boolean.class, GLResult.class},
                Void.TYPE).isSupported) {
            return;
        }

        if ((Boolean) result.getSpecific() && SecrecyOptionChangeEvent.isShowMineActiveStatus(field)) {
            EventbusUtil.post(new SecrecyOptionChangeEvent(Util.d(""), isProtected));
        }
    }

    private Boolean updateSyncFeedState(String groupId, String targetId, SyncFeedProto proto) throws Exception {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{groupId, targetId, proto}, this,
                changeQuickRedirect, false, 95719,
                new Class[]{String.class, String.class, SyncFeedProto.class}, Boolean.class);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        if (proto.getResult().isSuccess()) {
            AdminSyncFeedEntity entity = new AdminSyncFeedEntity(groupId, System.currentTimeMillis(), targetId);
            database.adminSyncFeedDao().insert(entity);
            return true;
        }
        return false;
    }

    private static Boolean toU5RoleNotifyResult(U5NotifySetProto proto) throws Exception {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect,
                true, 95695, new Class[]{U5NotifySetProto.class}, Boolean.class);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        return proto.getResult().isSuccess();
    }

    private void saveSetting(String key, String value) {
        if (PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect,
                false, 95770, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        database.settingsDao().insert(new SettingEntity(key, value));
    }

    private static GLResult toU5MapUserResult(U5MapUserListExistProto proto) throws Exception {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect,
                true, 95698, new Class[]{U5MapUserListExistProto.class}, GLResult.class);
        if (patchResult.isSupported) {
            return (GLResult) patchResult.result;
        }
        return new GLResult<>(proto.getResult(), proto.getExist());
    }

    private static GLResult toXyqCheckInResult(XyqCheckInProto proto) throws Exception {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect,
                true, 95692, new Class[]{XyqCheckInProto.class}, GLResult.class);
        if (patchResult.isSupported) {
            return (GLResult) patchResult.result;
        }
        return new GLResult<>(proto.getResult(), proto.getSignDate());
    }

    private static GLResult toXyqCheckInInfoResult(XyqCheckInInfoProto proto) throws Exception {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect,
                true, 95690, new Class[]{XyqCheckInInfoProto.class}, GLResult.class);
        if (patchResult.isSupported) {
            return (GLResult) patchResult.result;
        }
        return new GLResult<>(proto.getResult(), proto.getCheckInInfo());
    }

    private static GLResult toXyqLuckDrawResult(XyqLuckDrawProto proto) throws Exception {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect,
                true, 95691, new Class[]{XyqLuckDrawProto.class}, GLResult.class);
        if (patchResult.isSupported) {
            return (GLResult) patchResult.result;
        }
        return new GLResult<>(proto.getResult(), proto.getSignDate());
    }

    private static GLResult toXyqLuckDrawInfoResult(XyqLuckDrawInfoProto proto) throws Exception {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect,
                true, 95689, new Class[]{XyqLuckDrawInfoProto.class}, GLResult.class);
        if (patchResult.isSupported) {
            return (GLResult) patchResult.result;
        }
        return new GLResult<>(proto.getResult(), proto.getCheckInInfo());
    }

    @WorkerThread
    private List<NimUserInfo> loadUserInfoByUid(Set<String> uidSet, boolean merge) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{uidSet, new Byte(merge ? (byte) 1 : (byte) 0)},
                this, changeQuickRedirect, false, 95405, new Class[]{Set.class, boolean.class}, List.class);
        if (patchResult.isSupported) {
            return (List) patchResult.result;
        }
        List<NimUserInfo> result = new ArrayList<>();
        // 先取本地缓存的用户信息
        ListUtils.foreach(queryUserInfoByUidsBlock(uidSet), full -> _lambda$loadUserInfoByUid$9(result, uidSet, full));

        // 再从服务器拉取，merge 时按每 30 个一组分批请求
        if (!merge) {
            List<NimUserInfo> remoteData = loadUserInfoFromRemote(uidSet);
            if (null != remoteData && !remoteData.isEmpty()) {
                result.addAll(remoteData);
            }
        } else {
            ListUtils.foreach(subWithLen(uidSet, 30), chunk -> loadUserInfoChunk(result, chunk));
        }

        return result;
    }

    private LiveData<SearchAssociateWrapper> mergeAssociateWrapperLiveData(SearchAssociateWrapper wrapper) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{wrapper}, this, changeQuickRedirect,
                false, 95578, new Class[]{SearchAssociateWrapper.class}, LiveData.class);
        if (patchResult.isSupported) {
            return (LiveData) patchResult.result;
        }
        if (null == wrapper) {
            return new MutableLiveData<>();
        }
        return Transformations.switchMap(getUserInfosWithEmpty(wrapper.getUidList()), new Function<List<? extends UserInfo>, LiveData<SearchAssociateWrapper>>() {
            @Override
            public LiveData<SearchAssociateWrapper> apply(List<? extends UserInfo> input) {
                PatchProxyResult applyResult = PatchProxy.proxy(new Object[]{input}, this, changeQuickRedirect,
                        false, 95952, new Class[]{List.class}, LiveData.class);
                if (applyResult.isSupported) {
                    return (LiveData) applyResult.result;
                }
                wrapper.setUserInfoList(input);
                MutableLiveData<SearchAssociateWrapper> liveData = new MutableLiveData<>();
                if (null == wrapper.getGroupList() || wrapper.getGroupList().size() <= 0) {
                    liveData.postValue(wrapper);
                    return liveData;
                }

                SearchGroupChatProto.SearchGroupChatResult searchGroupChatResult = wrapper.getGroupList().get(0);
                if (null == searchGroupChatResult) {
                    liveData.postValue(wrapper);
                    return liveData;
                }
                LiveData<Team> teamLiveData = searchTeamById(String.valueOf(searchGroupChatResult.cgid));

                if (null == teamLiveData) {
                    liveData.postValue(wrapper);
                    return liveData;
                }

                teamLiveData.observeForever(new Observer<Team>() {
                    @Override
                    public void onChanged(Team team) {
                        if (PatchProxy.proxy(new Object[]{team}, this, changeQuickRedirect,
                                false, 95954, new Class[]{Team.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        teamLiveData.removeObserver(this);
                        SearchGroupChatWrapper.TeamWrapper teamWrapper = new SearchGroupChatWrapper.TeamWrapper(team, searchGroupChatResult);
                        wrapper.setTeamWrapper(teamWrapper);
                        liveData.postValue(wrapper);
                    }
                });
                return liveData;
            }
        });
    }

    @WorkerThread
    private List<? extends UserInfo> queryGMUserinfoInternal(List<String> list) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect,
                false, 95408, new Class[]{List.class}, List.class);
        if (patchResult.isSupported) {
            return (List) patchResult.result;
        }
        if (null == list || list.size() == 0) return null;
        GetGMUserInfoProto proto = new GetGMUserInfoProto(list);
        proto.execute(protoExecutor.getClient(), protoExecutor.getAuthed());
        if (null != proto.getUserInfos()) {
            for (UserInfo item : proto.getUserInfos()) {
                if (null != item) {
                    gmUserInfo.put(item.getUid(), item);
                }
            }
        }
        return proto.getUserInfos();
    }

    private LiveData<GLResult<List<RoleEntity>>> queryRoleByUid(String uid, String appKey) {
        if (PatchProxy.isSupport(new Object[]{uid, appKey}, this, changeQuickRedirect, false, 95319, new Class[]{String.class, String.class}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{uid, appKey}, this, changeQuickRedirect, false, 95319, new Class[]{String.class, String.class}, LiveData.class);
        }
        final MutableLiveData<GLResult<List<RoleEntity>>> mld = new MutableLiveData<>();
        LiveData<GetUserRoleListProto> dataSrc = protoExecutor.execute(new GetUserRoleListProto(uid, appKey, null), new GLProtoExecutor.Callback<GetUserRoleListProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPostExecute(GetUserRoleListProto proto) {
                if (PatchProxy.isSupport(new Object[]{proto}, this, changeQuickRedirect, false, 96018, new Class[]{GetUserRoleListProto.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{proto}, this, changeQuickRedirect, false, 96018, new Class[]{GetUserRoleListProto.class}, Void.TYPE);
                    return;
                }
                if ((proto != null) && proto.getResult().isSuccess()) {
                    try {
                        if (appKey == null) {
                            database.userInfoDao().clearCurrentRole(uid);
                        } else {
                            database.userInfoDao().clearCurrentRole(uid, appKey);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //保存im 对应的角色信息
                    Sdks.getServiceIMSdk().msgService().saveRole(proto.getRoleEntities());
                    if (proto.getRoleEntities() != null) {
                        for (RoleEntity roleEntity : proto.getRoleEntities()) {
                            if (TextUtils.isEmpty(roleEntity.getUid())) {
                                roleEntity.setUid(uid);
                            }
                            updateRoleSync(roleEntity);
                        }
                    }
                    if (uid != null && getUid() != null && uid.equals(getUid())) {
                        updateCurrentRoleEntity();
                        getMyUserInfoTracker().roleCount();
                        getMyUserInfoTracker().getRoleDone();
                    }
                }
            }
        });
        dataSrc.observeForever(new Observer<GetUserRoleListProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable GetUserRoleListProto pGetUserRoleListProto) {
                if (PatchProxy.isSupport(new Object[]{pGetUserRoleListProto}, this, changeQuickRedirect, false, 96020, new Class[]{GetUserRoleListProto.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{pGetUserRoleListProto}, this, changeQuickRedirect, false, 96020, new Class[]{GetUserRoleListProto.class}, Void.TYPE);
                    return;
                }
                dataSrc.removeObserver(this);
                mld.postValue(new GLResult<>(pGetUserRoleListProto.getResult(), pGetUserRoleListProto.getRoleEntities()));
            }
        });
        return mld;
    }

    private LiveData<List<RoleEntity>> queryRoles(String uid, int type) {
        if (PatchProxy.isSupport(new Object[]{uid, new Integer(type)}, this, changeQuickRedirect, false, 95411, new Class[]{String.class, Integer.TYPE}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{uid, new Integer(type)}, this, changeQuickRedirect, false, 95411, new Class[]{String.class, Integer.TYPE}, LiveData.class);
        }
        return database.userInfoDao().queryRoles(uid, type);
    }

    private LiveData<List<RoleEntity>> queryRoles(String uid, Set<Integer> gameIds) {
        if (PatchProxy.isSupport(new Object[]{uid, gameIds}, this, changeQuickRedirect, false, 95414, new Class[]{String.class, Set.class}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{uid, gameIds}, this, changeQuickRedirect, false, 95414, new Class[]{String.class, Set.class}, LiveData.class);
        }
        return database.userInfoDao().queryBindRoles(uid, gameIds);
    }

    private LiveData<List<RoleEntity>> queryRoles(String uid, Set<Integer> gameIds, String platform) {
        if (PatchProxy.isSupport(new Object[]{uid, gameIds, platform}, this, changeQuickRedirect, false, 95415, new Class[]{String.class, Set.class, String.class}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{uid, gameIds, platform}, this, changeQuickRedirect, false, 95415, new Class[]{String.class, Set.class, String.class}, LiveData.class);
        }
        return database.userInfoDao().queryBindRoles(uid, gameIds, platform);
    }

    private LiveData<UserInfo> queryUserInfo(String uid) {
        if (PatchProxy.isSupport(new Object[]{uid}, this, changeQuickRedirect, false, 95398, new Class[]{String.class}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{uid}, this, changeQuickRedirect, false, 95398, new Class[]{String.class}, LiveData.class);
        }
        return Transformations.map(database.userInfoAQDao().queryFull(uid), new Function<UserInfoPojoDbFull, UserInfo>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public UserInfo apply(UserInfoPojoDbFull pUserInfoPojoDbFull) {
                return pUserInfoPojoDbFull;
            }
        });
    }

    private MutableLiveData<SearchAssociatePageProto> searchAssociatePage(String pInputKeyWord, String pTypeList, String pNextPageToken, String pPageSize) {
        if (PatchProxy.isSupport(new Object[]{pInputKeyWord, pTypeList, pNextPageToken, pPageSize}, this, changeQuickRedirect, false, 95580, new Class[]{String.class, String.class, String.class, String.class}, MutableLiveData.class)) {
            return (MutableLiveData) PatchProxy.accessDispatch(new Object[]{pInputKeyWord, pTypeList, pNextPageToken, pPageSize}, this, changeQuickRedirect, false, 95580, new Class[]{String.class, String.class, String.class, String.class}, MutableLiveData.class);
        }
        final MutableLiveData<SearchAssociatePageProto> liveData = new MutableLiveData<>();
        final LiveData<SearchAssociatePageProto> result = protoExecutor.execute(new SearchAssociatePageProto(pInputKeyWord, pTypeList, pNextPageToken, pPageSize));
        result.observeForever(new Observer<SearchAssociatePageProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable SearchAssociatePageProto pSearchAssociatePageProto) {
                if (PatchProxy.isSupport(new Object[]{pSearchAssociatePageProto}, this, changeQuickRedirect, false, 95956, new Class[]{SearchAssociatePageProto.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{pSearchAssociatePageProto}, this, changeQuickRedirect, false, 95956, new Class[]{SearchAssociatePageProto.class}, Void.TYPE);
                    return;
                }
                if (pSearchAssociatePageProto != null) {
                    liveData.setValue(pSearchAssociatePageProto);
                }
                result.removeObserver(this);
            }
        });
        return liveData;
    }

    private MutableLiveData<Team> searchTeamById(String pTid) {
        if (PatchProxy.isSupport(new Object[]{pTid}, this, changeQuickRedirect, false, 95581, new Class[]{String.class}, MutableLiveData.class)) {
            return (MutableLiveData) PatchProxy.accessDispatch(new Object[]{pTid}, this, changeQuickRedirect, false, 95581, new Class[]{String.class}, MutableLiveData.class);
        }
        final MutableLiveData<Team> liveData = new MutableLiveData<>();
        com.netease.gl.service.base.componnet.Sdks.serviceIMSdk.teamService().searchTeam(pTid, new RequestCallback<Team>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Team pTeam) {
                if (PatchProxy.isSupport(new Object[]{pTeam}, this, changeQuickRedirect, false, 95958, new Class[]{Team.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{pTeam}, this, changeQuickRedirect, false, 95958, new Class[]{Team.class}, Void.TYPE);
                } else {
                    liveData.postValue(pTeam);
                }
            }

            @Override
            public void onFailed(int pI) {

            }

            @Override
            public void onException(Throwable pThrowable) {

            }
        });
        return liveData;
    }

    private <T> List<Set<T>> subWithLen(Set<T> set, int maxSize) {
        if (PatchProxy.isSupport(new Object[]{set, new Integer(maxSize)}, this, changeQuickRedirect, false, 95406, new Class[]{Set.class, Integer.TYPE}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{set, new Integer(maxSize)}, this, changeQuickRedirect, false, 95406, new Class[]{Set.class, Integer.TYPE}, List.class);
        }
        if ((set == null) || (set.size() == 0) || (maxSize < 1)) {
            return null;
        }
        List<Set<T>> result = new ArrayList<>();
        Set<T> subSet = new HashSet<>();
        for (T element : set) {

            subSet.add(element);
            if (subSet.size() >= maxSize) {
                result.add(new HashSet<T>(subSet));
                subSet.clear();
            }

        }
        if (!subSet.isEmpty()) {
            result.add(new HashSet<T>(subSet));
        }
        return result;
    }

    private LiveData<GLProtoResult> switchRoleProto(RoleEntity pRoleEntity) {
        if (PatchProxy.isSupport(new Object[]{pRoleEntity}, this, changeQuickRedirect, false, 95360, new Class[]{RoleEntity.class}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{pRoleEntity}, this, changeQuickRedirect, false, 95360, new Class[]{RoleEntity.class}, LiveData.class);
        }
        final MutableLiveData<GLProtoResult> result = new MutableLiveData<>();
        final LiveData<SwitchRoleProto> proto = protoExecutor.execute(new SwitchRoleProto(pRoleEntity), new GLProtoExecutor.Callback<SwitchRoleProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPostExecute(SwitchRoleProto pSwitchRoleProto) {
                if (PatchProxy.isSupport(new Object[]{pSwitchRoleProto}, this, changeQuickRedirect, false, 96122, new Class[]{SwitchRoleProto.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{pSwitchRoleProto}, this, changeQuickRedirect, false, 96122, new Class[]{SwitchRoleProto.class}, Void.TYPE);
                    return;
                }
                if (pSwitchRoleProto.getResult().isSuccess()) {
                    inactiveCurrentActiveRole();
                    updateRoleFlag(pSwitchRoleProto.getRoleEntity().getAppKey(), pSwitchRoleProto.getRoleEntity().getServer(), pSwitchRoleProto.getRoleEntity().getRoleId(), 1, System.currentTimeMillis());
                    getMyUserInfoTracker().roleCount();
                    updateCurrentRoleEntity(pSwitchRoleProto.getRoleEntity());
                    EventbusUtil.post(new BindingRoleChangeEvent(0, pSwitchRoleProto.getRoleEntity()));
                    fetchChatRoleDetailInfo(pSwitchRoleProto.getRoleEntity());
                    //切换角色通知到上报处,
                    PageLifeManager.INSTANCE.onRoleChanged(null, CurrentRoleDataCache.getInstance().getMyCurrentRole());
                }
            }
        });
        proto.observeForever(new Observer<SwitchRoleProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable SwitchRoleProto pSwitchRoleProto) {
                if (PatchProxy.isSupport(new Object[]{pSwitchRoleProto}, this, changeQuickRedirect, false, 96124, new Class[]{SwitchRoleProto.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{pSwitchRoleProto}, this, changeQuickRedirect, false, 96124, new Class[]{SwitchRoleProto.class}, Void.TYPE);
                } else {
                    result.postValue(pSwitchRoleProto.getResult());
                    proto.removeObserver(this);
                }
            }
        });
        return result;
    }

    private LiveData<GLProtoResult> udidBindRoleProto(String pUid, String pToken, String pRoleId) {
        if (PatchProxy.isSupport(new Object[]{pUid, pToken, pRoleId}, this, changeQuickRedirect, false, 95374, new Class[]{String.class, String.class, String.class}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{pUid, pToken, pRoleId}, this, changeQuickRedirect, false, 95374, new Class[]{String.class, String.class, String.class}, LiveData.class);
        }
        final MutableLiveData<GLProtoResult> result = new MutableLiveData<>();
        final LiveData<UdidRoleBindProto> proto = protoExecutor.execute(new UdidRoleBindProto(pUid, pToken, pRoleId));
        proto.observeForever(new Observer<UdidRoleBindProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(UdidRoleBindProto pUdidRoleBindProto) {
                if (PatchProxy.isSupport(new Object[]{pUdidRoleBindProto}, this, changeQuickRedirect, false, 95798, new Class[]{UdidRoleBindProto.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{pUdidRoleBindProto}, this, changeQuickRedirect, false, 95798, new Class[]{UdidRoleBindProto.class}, Void.TYPE);
                } else {
                    proto.removeObserver(this);
                    result.postValue(pUdidRoleBindProto.getResult());
                }
            }
        });
        return result;
    }

    private final LiveData<GLProtoResult> unBindRoleProto(RoleEntity pRoleEntity) {
        if (PatchProxy.isSupport(new Object[]{pRoleEntity}, this, changeQuickRedirect, false, 95324, new Class[]{RoleEntity.class}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{pRoleEntity}, this, changeQuickRedirect, false, 95324, new Class[]{RoleEntity.class}, LiveData.class);
        }
        final MutableLiveData<GLProtoResult> result = new MutableLiveData<>();
        final LiveData<UnBindRoleProto> proto = protoExecutor.execute(new UnBindRoleProto(pRoleEntity), new GLProtoExecutor.Callback<UnBindRoleProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPostExecute(UnBindRoleProto pUnBindRoleProto) {
                if (PatchProxy.isSupport(new Object[]{pUnBindRoleProto}, this, changeQuickRedirect, false, 96032, new Class[]{UnBindRoleProto.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{pUnBindRoleProto}, this, changeQuickRedirect, false, 96032, new Class[]{UnBindRoleProto.class}, Void.TYPE);
                    return;
                }
                if (pUnBindRoleProto.getResult().isSuccess() && (pRoleEntity != null)) {
                    updateRoleFlag(pRoleEntity.getAppKey(), pRoleEntity.getServer(), pRoleEntity.getRoleId(), -1, System.currentTimeMillis());
                    getMyUserInfoTracker().roleCount();
                    updateCurrentRoleEntity();
                    EventbusUtil.post(new BindingRoleChangeEvent(1, pRoleEntity));
                }
            }
        });
        proto.observeForever(new Observer<UnBindRoleProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable UnBindRoleProto pUnBindRoleProto) {
                if (PatchProxy.isSupport(new Object[]{pUnBindRoleProto}, this, changeQuickRedirect, false, 96034, new Class[]{UnBindRoleProto.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{pUnBindRoleProto}, this, changeQuickRedirect, false, 96034, new Class[]{UnBindRoleProto.class}, Void.TYPE);
                } else {
                    proto.removeObserver(this);
                    result.postValue(pUnBindRoleProto.getResult());
                }
            }
        });
        return result;
    }

    private final LiveData<GLProtoResult> unBindRoleProtoNoTracker(RoleEntity pRoleEntity) {
        if (PatchProxy.isSupport(new Object[]{pRoleEntity}, this, changeQuickRedirect, false, 95325, new Class[]{RoleEntity.class}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{pRoleEntity}, this, changeQuickRedirect, false, 95325, new Class[]{RoleEntity.class}, LiveData.class);
        }
        final MutableLiveData<GLProtoResult> result = new MutableLiveData<>();
        final LiveData<UnBindRoleProto> proto = protoExecutor.execute(new UnBindRoleProto(pRoleEntity), new GLProtoExecutor.Callback<UnBindRoleProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPostExecute(UnBindRoleProto pUnBindRoleProto) {
                if (PatchProxy.isSupport(new Object[]{pUnBindRoleProto}, this, changeQuickRedirect, false, 96036, new Class[]{UnBindRoleProto.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{pUnBindRoleProto}, this, changeQuickRedirect, false, 96036, new Class[]{UnBindRoleProto.class}, Void.TYPE);
                    return;
                }
                if (pUnBindRoleProto.getResult().isSuccess() && (pRoleEntity != null)) {
                    updateRoleFlag(pRoleEntity.getAppKey(), pRoleEntity.getServer(), pRoleEntity.getRoleId(), -1, System.currentTimeMillis());
                    updateCurrentRoleEntity();
                    EventbusUtil.post(new BindingRoleChangeEvent(1, pRoleEntity));
                }
            }
        });
        proto.observeForever(new Observer<UnBindRoleProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable UnBindRoleProto pUnBindRoleProto) {
                if (PatchProxy.isSupport(new Object[]{pUnBindRoleProto}, this, changeQuickRedirect, false, 96038, new Class[]{UnBindRoleProto.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{pUnBindRoleProto}, this, changeQuickRedirect, false, 96038, new Class[]{UnBindRoleProto.class}, Void.TYPE);
                } else {
                    proto.removeObserver(this);
                    result.postValue(pUnBindRoleProto.getResult());
                }
            }
        });
        return result;
    }

    private void updateBindRoleSupportChat(final RoleEntity roleEntity) {
        if (PatchProxy.isSupport(new Object[]{roleEntity}, this, changeQuickRedirect, false, 95396, new Class[]{RoleEntity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{roleEntity}, this, changeQuickRedirect, false, 95396, new Class[]{RoleEntity.class}, Void.TYPE);
        } else {
            if (roleEntity == null) return;
            executors.diskIO().execute(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 95821, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 95821, new Class[0], Void.TYPE);
                        return;
                    }
                    final String key = Util.d("");
                    String str = getSettingSync(key);
                    if (TextUtils.isEmpty(str)) {
                        boolean supportChatBlock = ConfigManagerHelper.isSupportGameChatBlock(roleEntity.getAppKey(), roleEntity.getServer());
                        if (supportChatBlock) {
                            executors.mainThread().execute(() -> {
                                if (PatchProxy.isSupport(new Object[]{roleEntity}, null, changeQuickRedirect, true, 95822, new Class[]{RoleEntity.class}, Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[]{roleEntity}, null, changeQuickRedirect, true, 95822, new Class[]{RoleEntity.class}, Void.TYPE);
                                } else {
                                    Sdks.getServiceIMSdk().getGlAssistantHelper().sendRoleBindTextMessage(AppProfile.getContext().getString(
                                            com.netease.gl.servicefeed.R.string.service_u_info_repo_congratulations_on_your_successful_role_binding__in_addition_to_massive_benefits__god_also_supports_interactive_game_chat__now_you_can_chat_with_friends_in_game_quickly_), AppProfile.getContext().getString(com.netease.gl.servicefeed.R.string.service_u_info_repo_go_to_see), roleEntity.getAppKey());
                                }
                            });
                            final String val = Util.d("");
                            updateSettingSync(key, val);
                        }
                    }
                }
            });
            Sdks.getServiceIMSdk().getChatRoomManager().notifyChatroomRoleBind(roleEntity);
        }
    }

    private void updateChatroomRole(String appKey, String server, String roleId) {
        if (PatchProxy.proxy(new Object[]{appKey, server, roleId}, this, changeQuickRedirect, false, 95392, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        Sdks.getServiceIMSdk().getChatRoomManager().notifyChatroomRoleUnbind(appKey, server, roleId);
    }

    private void updateCurrentRoleEntity() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95389, new Class[0], Void.TYPE).isSupported) {
            executors.diskIO().execute(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // java.lang.Runnable
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95819, new Class[0], Void.TYPE).isSupported) {
                        UInfoRepoImp.this.updateCurrentRoleEntityBlock();
                    }
                }
            });
        }
    }

    private void updateCurrentRoleEntity(RoleEntity role) {
        if (PatchProxy.proxy(new Object[]{role}, this, changeQuickRedirect, false, 95388, new Class[]{RoleEntity.class}, Void.TYPE).isSupported) {
            return;
        }

        try {
            CurrentRoleDataCache.getInstance().setMyCurrentRole(role);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), Util.d(""), e);
        }
    }

    private void updateCurrentRoleEntityBlock() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95390, new Class[0], Void.TYPE).isSupported) {
            try {
                CurrentRoleDataCache.getInstance().setMyCurrentRole(database.userInfoDao().queryCurrentRole(uid, 1));
            } catch (Exception e) {
                Log.e(getClass().getSimpleName(), Util.d(""), e);
            }
        }
    }

    private void updateRole(final RoleEntity role) {
        if (PatchProxy.proxy(new Object[]{role}, this, changeQuickRedirect, false, 95395, new Class[]{RoleEntity.class}, Void.TYPE).isSupported || role == null) {
            return;
        }

        try {
            executors.diskIO().execute(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // java.lang.Runnable
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95820, new Class[0], Void.TYPE).isSupported) {
                        RoleEntity roleEntity = UInfoRepoImp.this.queryRoleSync(role.getAppKey(), role.getServer(), role.getRoleId());
                        if (roleEntity == null || role.getUpdateTime() > roleEntity.getUpdateTime()) {
                            UInfoRepoImp.this.database.userInfoDao().insertRole(role);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateRoleFlag(String appKey, String server, String roleId, int flag, long updateTime) {
        if (PatchProxy.proxy(new Object[]{appKey, server, roleId, new Integer(flag), new Long(updateTime)}, this, changeQuickRedirect, false, 95391, new Class[]{String.class, String.class, String.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        database.execSQL(Util.d(""), new Object[]{Integer.valueOf(flag), Long.valueOf(updateTime), uid, appKey, server, roleId});
        if (flag == -1) {
            updateChatroomRole(appKey, server, roleId);
        }
    }

    private void updateRoleSync(RoleEntity role) {
        if (PatchProxy.proxy(new Object[]{role}, this, changeQuickRedirect, false, 95394, new Class[]{RoleEntity.class}, Void.TYPE).isSupported || role == null) {
            return;
        }

        try {
            RoleEntity roleEntity = queryRoleSync(role.getAppKey(), role.getServer(), role.getRoleId());
            if (roleEntity == null || role.getUpdateTime() > roleEntity.getUpdateTime()) {
                database.userInfoDao().insertRole(role);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateTeamArchiveState(final String teamId, String archiveTeamId) {
        if (PatchProxy.proxy(new Object[]{teamId, archiveTeamId}, this, changeQuickRedirect, false, 95267, new Class[]{String.class, String.class}, Void.TYPE).isSupported || TextUtils.isEmpty(archiveTeamId)) {
            return;
        }

        executors.diskIO().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // java.lang.Runnable
            public void run() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95886, new Class[0], Void.TYPE).isSupported) {
                    UInfoRepoImp.this.database.doNotDisturbDao().insert(new DoNotDisturbEntity(teamId, 0L, Util.d("")));
                }
            }
        });
    }

    private void updateUserIcon(String iconUrl, long updateTime) {
        if (PatchProxy.proxy(new Object[]{iconUrl, new Long(updateTime)}, this, changeQuickRedirect, false, 95384, new Class[]{String.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        UserInfoEntity queryRaw = database.userInfoDao().queryRaw(this.uid);
        if (TextUtils.isEmpty(iconUrl)) {
            return;
        }

        queryRaw.setIcon(iconUrl);
        queryRaw.setUpdateTime(updateTime);
        try {
            database.userInfoDao().insertRaw(queryRaw);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    private void updateUserInfo(UserInfoUpdate userInfoUpdate, long updateTime) {
        if (PatchProxy.proxy(new Object[]{userInfoUpdate, new Long(updateTime)}, this, changeQuickRedirect, false, 95383, new Class[]{UserInfoUpdate.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        UserInfoEntity queryRaw = database.userInfoDao().queryRaw(this.uid);
        if (!TextUtils.isEmpty(userInfoUpdate.icon)) {
            queryRaw.setIcon(userInfoUpdate.icon);
        }
        if (!TextUtils.isEmpty(userInfoUpdate.nick)) {
            queryRaw.setNick(userInfoUpdate.nick);
        }
        if (!TextUtils.isEmpty(userInfoUpdate.intro)) {
            queryRaw.setIntro(userInfoUpdate.intro);
        }
        if (!TextUtils.isEmpty(userInfoUpdate.birth)) {
            queryRaw.setBirth(userInfoUpdate.birth);
        }
        if (!TextUtils.isEmpty(userInfoUpdate.location)) {
            queryRaw.setLocation(userInfoUpdate.location);
        }
        int i = userInfoUpdate.gender;
        if (i != 0) {
            queryRaw.setGender(i);
        }
        if (updateTime != 0) {
            queryRaw.setUpdateTime(updateTime);
        }

        try {
            database.userInfoDao().insertRaw(queryRaw);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    private LiveData<GLProtoResult> updateUserInfoProto(final UserInfoUpdate update) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{update}, this, changeQuickRedirect, false, 95356, new Class[]{UserInfoUpdate.class}, LiveData.class);
        if (!proxyResult.isSupported) {
            final MutableLiveData<GLProtoResult> result = new MutableLiveData<>();
            final LiveData<UpdateUserInfoProto> execute = this.protoExecutor.execute(new UpdateUserInfoProto(update), new GLProtoExecutor.Callback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onPostExecute(UpdateUserInfoProto protocol) {
                    if (!PatchProxy.proxy(new Object[]{protocol}, this, changeQuickRedirect, false, 96108, new Class[]{UpdateUserInfoProto.class}, Void.TYPE).isSupported && protocol.getResult().isSuccess()) {
                        UInfoRepoImp.this.updateUserInfo(protocol.getUpdate(), protocol.getUpdateTime());
                        UInfoRepoImp.this.getMyUserInfoTracker().info();
                        if (protocol.getUpdate() != null) {
                            RepoHelper.getAuthRepo().updateHistoryAccount(protocol.getUpdate().icon, protocol.getUpdate().nick);
                        }
                    }
                }

                @Override // com.netease.gl.servicenet.proto.GLProtoExecutor.Callback
                public void onPostExecute(Object obj) {
                    if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 96109, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        onPostExecute((UpdateUserInfoProto) obj);
                    }
                }
            });

            execute.observeForever(new Observer() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onChanged(UpdateUserInfoProto proto) {
                    if (!PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 96110, new Class[]{UpdateUserInfoProto.class}, Void.TYPE).isSupported) {
                        execute.removeObserver(this);
                        result.postValue(proto.getResult());
                    }
                }

                @Override
                public void onChanged(Object obj) {
                    if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 96111, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        onChanged((UpdateUserInfoProto) obj);
                    }
                }
            });

            return result;
        }
        return (LiveData) proxyResult.result;
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public Observable<ActBindRoleProto> actBindRole(String appKey, String server, String roleId, String roleName, String roleToken) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{appKey, server, roleId, roleName, roleToken}, this, changeQuickRedirect, false, 95611, new Class[]{String.class, String.class, String.class, String.class, String.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }

        return protoExecutor.rxExecute(new ActBindRoleProto(appKey, server, roleId, roleName, roleToken));
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public ActBindRoleProto actBindRoleSync(String appKey, String server, String roleId, String roleName, String roleToken) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{appKey, server, roleId, roleName, roleToken}, this, changeQuickRedirect, false, 95612, new Class[]{String.class, String.class, String.class, String.class, String.class}, ActBindRoleProto.class);
        if (proxyResult.isSupported) {
            return (ActBindRoleProto) proxyResult.result;
        }

        return protoExecutor.executeSynchronous(new ActBindRoleProto(appKey, server, roleId, roleName, roleToken));
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public Observable<GLResult<WinActDrawInfo>> actLuckDrawInfo(String appKey, String server, int i, String roleId, String drawParam1, String drawParam2) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{appKey, server, Integer.valueOf(i), roleId, drawParam1, drawParam2}, this, changeQuickRedirect, false, 95633, new Class[]{String.class, String.class, Integer.TYPE, String.class, String.class, String.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        return protoExecutor.rxExecute(new ActLuckDrawProto(appKey, server, i, roleId, drawParam1, drawParam2)).map(v -> {
            return toActLuckDrawResult(v);
        });
    }

    @Override
    public LiveData<UpdateEmoticonListProto> addEmoticon(String emoticon) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{emoticon}, this, changeQuickRedirect, false, 95436, new Class[]{String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }

        List<String> emoticonList = new ArrayList<>();
        emoticonList.add(emoticon);
        CategoryDataNew category = StickerManagerNew.getInstance().getCurrentCategory();
        if (category != null && category.getMyStickerDataString() != null) {
            emoticonList.addAll(category.getMyStickerDataString());
        }
        return updateEmoticonList(emoticonList);
    }

    @Override
    public LiveData<AddFavEmojiProto> addFavEmojiProto(final StickerItem pItems) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pItems}, this, changeQuickRedirect, false, 95432, new Class[]{StickerItem.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }

        final MutableLiveData<AddFavEmojiProto> result = new MutableLiveData<>();

        final StringBuilder debugsb = new StringBuilder();
        try {
            if (pItems != null && (pItems.getWidth() <= 0 || pItems.getHeight() <= 0)) {
                debugsb.append(JsonUtil.toJsonString(pItems));
                debugsb.append(Util.d(""));
                debugsb.append(Log.getStackTraceString(new RuntimeException(Util.d(""))));
            }
        } catch (Exception e) {
        }

        protoExecutor.execute(new AddFavEmojiProto(pItems)).observeForever(new Observer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onChanged(@Nullable AddFavEmojiProto protocol) {
                if (!PatchProxy.proxy(new Object[]{protocol}, this, changeQuickRedirect, false, 95848, new Class[]{AddFavEmojiProto.class}, Void.TYPE).isSupported) {
                    if (protocol != null && protocol.getResult() != null && protocol.getResult().isSuccess()) {
                        int count = StickerManager.getInstance().getFavStickers().getCount();
                        Map<String, String> trackMap = new HashMap<>();
                        trackMap.put(Util.d(""), (count + 1) + "");
                        trackMap.put(Util.d(""), pItems.getEid());
                        String debugInfo = debugsb.toString();
                        if (!TextUtils.isEmpty(debugInfo)) {
                            trackMap.put(Util.d(""), debugInfo);
                        }
                        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), trackMap);
                    }
                    result.postValue(protocol);
                }
            }

            @Override
            public void onChanged(@Nullable Object obj) {
                if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 95849, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    onChanged((AddFavEmojiProto) obj);
                }
            }
        });

        return result;
    }

    @Override
    public LiveData<GLProtoResult> addRegisterRole(String appKey, String server, String roleName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{appKey, server, roleName}, this, changeQuickRedirect, false, 95330, new Class[]{String.class, String.class, String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }

        final MutableLiveData<GLProtoResult> result = new MutableLiveData<>();

        final LiveData<AddRoleProto> execute = this.protoExecutor.execute(new AddRoleProto(appKey, server, roleName));
        execute.observeForever(new Observer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onChanged(@Nullable AddRoleProto protocol) {
                if (!PatchProxy.proxy(new Object[]{protocol}, this, changeQuickRedirect, false, 96048, new Class[]{AddRoleProto.class}, Void.TYPE).isSupported) {
                    execute.removeObserver(this);
                    result.postValue(protocol.getResult());
                }
            }

            @Override // androidx.lifecycle.Observer
            public void onChanged(@Nullable Object obj) {
                if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 96049, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    onChanged((AddRoleProto) obj);
                }
            }
        });

        return result;
    }

    @Override
    public MutableLiveData<Pair<Boolean, Integer>> addToBlackList(final String uid) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 95460, new Class[]{String.class}, MutableLiveData.class);
        if (proxyResult.isSupported) {
            return (MutableLiveData) proxyResult.result;
        }

        final MutableLiveData<Pair<Boolean, Integer>> result = new MutableLiveData<>();
        if (TextUtils.isEmpty(uid)) {
            result.setValue(new Pair<>(false, null));
        } else {
            Sdks.getServiceIMSdk().friendService().addToBlackList(uid, new RequestCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // com.netease.gl.coreim.chat.common.interfaces.RequestCallback
                public void onException(Throwable th) {
                    if (!PatchProxy.proxy(new Object[]{th}, this, changeQuickRedirect, false, 95901, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                        result.setValue(new Pair(false, null));
                    }
                }

                @Override // com.netease.gl.coreim.chat.common.interfaces.RequestCallback
                public void onFailed(int i) {
                    if (!PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 95900, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        result.setValue(new Pair(false, Integer.valueOf(i)));
                    }
                }

                @Override // com.netease.gl.coreim.chat.common.interfaces.RequestCallback
                public void onSuccess(Object obj) {
                    if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 95902, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        onSuccess((Void) obj);
                    }
                }

                public void onSuccess(Void aVoid) {
                    if (!PatchProxy.proxy(new Object[]{aVoid}, this, changeQuickRedirect, false, 95899, new Class[]{Void.class}, Void.TYPE).isSupported) {
                        final LiveData<BlackListAddProto> execute = UInfoRepoImp.this.protoExecutor.execute(new BlackListAddProto(uid));
                        execute.observeForever(new Observer() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            public void onChanged(@Nullable BlackListAddProto protocol) {
                                if (!PatchProxy.proxy(new Object[]{protocol}, this, changeQuickRedirect, false, 95903, new Class[]{BlackListAddProto.class}, Void.TYPE).isSupported) {
                                    execute.removeObserver(this);
                                    if (protocol != null) {
                                        try {
                                            if (protocol.getResult().isSuccess()) {
                                                UserRepos def = UInfoRepoImp.this.repos;
                                                if (def != null) {
                                                    def.getFollowRepo().syncFollowCacheData(uid, 2L);
                                                }
                                                // store the blocked user locally on the disk thread
                                                UInfoRepoImp.this.executors.diskIO().execute(() -> {
                                                    if (!PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 95905, new Class[]{String.class}, Void.TYPE).isSupported) {
                                                        UInfoRepoImp.this.database.blacklistDao().insert(new BlacklistEntity(uid));
                                                    }
                                                });
                                                result.setValue(new Pair(true, null));
                                            } else {
                                                result.setValue(new Pair(false, null));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            result.setValue(new Pair(false, null));
                                        }
                                    }
                                }
                            }

                            @Override // androidx.lifecycle.Observer
                            public void onChanged(@Nullable Object obj) {
                                if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 95904, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                    onChanged((BlackListAddProto) obj);
                                }
                            }
                        });
                    }
                }
            });
        }

        return result;
    }

    @Override
    public final LiveData<GLResult<RoleEntity>> bindRole(String unionId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{unionId}, this, changeQuickRedirect, false, 95304, new Class[]{String.class}, LiveData.class);
        return proxyResult.isSupported ? (LiveData) proxyResult.result : bindRoleProto(unionId);
    }

    @Override
    public final LiveData<GLResult<RoleEntity>> bindRoleByLogToken(String areaId, String authToken, String authTokenMac) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{areaId, authToken, authTokenMac}, this, changeQuickRedirect, false, 95305, new Class[]{String.class, String.class, String.class}, LiveData.class);
        return proxyResult.isSupported ? (LiveData) proxyResult.result : bindRoleByLogTokenProto(areaId, authToken, authTokenMac);
    }

    @Override
    public final LiveData<GLResult<RoleEntity>> bindRoleByRolePwd(String roleId, String areaId, String rolePwd, String profileId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{roleId, areaId, rolePwd, profileId}, this, changeQuickRedirect, false, 95307, new Class[]{String.class, String.class, String.class, String.class}, LiveData.class);
        return proxyResult.isSupported ? (LiveData) proxyResult.result : bindRoleByRolePwdProto(roleId, areaId, rolePwd, profileId);
    }

    @Override
    public final LiveData<GLResult<RoleEntity>> bindBnRole(String uname, String rolePwd, String areaId, String profileId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uname, rolePwd, areaId, profileId}, this, changeQuickRedirect, false, 95309, new Class[]{String.class, String.class, String.class, String.class}, LiveData.class);
        return proxyResult.isSupported ? (LiveData) proxyResult.result : bindBnRoleProto(uname, rolePwd, areaId, profileId);
    }

    @Override
    public final LiveData<GLResult<RoleEntity>> bindRole(RoleEntity entity, String sourceTab) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity, sourceTab}, this, changeQuickRedirect, false, 95303, new Class[]{RoleEntity.class, String.class}, LiveData.class);
        return proxyResult.isSupported ? (LiveData) proxyResult.result : bindRoleProto(entity, sourceTab);
    }

    @Override
    public final LiveData<GLResult<RoleEntity>> bindRoleByDeviceFingerPrint(String roleId, String areaId, String rolePwd, String uid, String did) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{roleId, areaId, rolePwd, uid, did}, this, changeQuickRedirect, false, 95306, new Class[]{String.class, String.class, String.class, String.class, String.class}, LiveData.class);
        return proxyResult.isSupported ? (LiveData) proxyResult.result : deviceFingerprintBindProto(roleId, areaId, rolePwd, uid, did);
    }


    @Override
    public LiveData<GLResult<RoleEntity>> bindRoleSilenceProto(LoginSilenceRoleEntity roleEntity) {
        LiveData<GLResult<RoleEntity>> bindSilenceLiveData;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{roleEntity}, this, changeQuickRedirect, false, 95370, new Class[]{LoginSilenceRoleEntity.class}, LiveData.class);
        if (proxyResult.isSupported) {
            bindSilenceLiveData = (LiveData) proxyResult.result;
        } else {
            MutableLiveData<GLResult<RoleEntity>> mutableLiveData = new MutableLiveData<>();
            bindSilenceLiveData = mutableLiveData;
            LiveData<BindGameRoleSilentlyProto> bindGameRoleSilentlyProtoLiveData = protoExecutor.execute(new BindGameRoleSilentlyProto(roleEntity), new GLProtoExecutor.Callback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onPostExecute(BindGameRoleSilentlyProto proto) {
                    if (!PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 96157, new Class[]{BindGameRoleSilentlyProto.class}, Void.TYPE).isSupported) {
                        if (proto.getResult().isSuccess()) {
                            if (roleEntity.needActive) {
                                cleanCacheForRoleChange();
                                CurrentRoleDataCache.getInstance().setMyCurrentRole(proto.getRoleEntity());
                            }
                            saveBoundRole(proto.getRoleEntity());
                            EventbusUtil.post(new BindingRoleChangeEvent(0, proto.getRoleEntity()));
                            getMyUserInfoTracker().roleCount();
                            PageLifeManager.INSTANCE.onRoleChanged(proto.getRoleEntity(), CurrentRoleDataCache.getInstance().getMyCurrentRole());
                        }
                    }
                }

                @Override
                public void onPostExecute(Object proto) {
                    if (!PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 96158, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        onPostExecute((BindGameRoleSilentlyProto) proto);
                    }
                }
            });
            bindGameRoleSilentlyProtoLiveData.observeForever(new Observer() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onChanged(BindGameRoleSilentlyProto proto) {
                    if (!PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 96159, new Class[]{BindGameRoleSilentlyProto.class}, Void.TYPE).isSupported) {
                        bindGameRoleSilentlyProtoLiveData.removeObserver(this);
                        mutableLiveData.postValue(new GLResult(proto.getResult(), proto.getRoleEntity()));
                    }
                }

                @Override
                public void onChanged(Object obj) {
                    if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 96160, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        onChanged((BindGameRoleSilentlyProto) obj);
                    }
                }
            });
        }
        return bindSilenceLiveData;
    }

    @Override
    public LiveData<Pair<Boolean, List<RoleEntity>>> bindRoleSilenceProto(List<LoginSilenceRoleEntity> roleEntityList) {
        LiveData<Pair<Boolean, List<RoleEntity>>> myMutableLiveData;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{roleEntityList}, this, changeQuickRedirect, false, 95371, new Class[]{List.class}, LiveData.class);
        if (proxyResult.isSupported) {
            myMutableLiveData = (LiveData) proxyResult.result;
        } else {
            if (CurrentRoleDataCache.getInstance().getMyCurrentRole() == null && roleEntityList != null && !roleEntityList.isEmpty()) {
                roleEntityList.get(0).needActive = true;
            }
            MutableLiveData<Pair<Boolean, List<RoleEntity>>> mutableLiveData = new MutableLiveData<>();
            myMutableLiveData = mutableLiveData;
            List<BindGameRoleSilentlyProto> protoList = new ArrayList<>();
            for (LoginSilenceRoleEntity roleEntity : roleEntityList) {
                protoList.add(new BindGameRoleSilentlyProto(roleEntity));
            }
            LiveData<List<BindGameRoleSilentlyProto>> bindGameRoleSilentlyProtoLiveData = protoExecutor.execute(protoList, new GLProtoExecutor.Callback2<BindGameRoleSilentlyProto>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onPostExecute(List<BindGameRoleSilentlyProto> list) {
                    if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 96161, new Class[]{List.class}, Void.TYPE).isSupported) {
                        List<RoleEntity> roleList = new ArrayList<>();
                        boolean success = false;
                        for (BindGameRoleSilentlyProto silentlyProto : list) {
                            if (silentlyProto.getResult().isSuccess() && silentlyProto.getLoginSilenceRoleEntity() != null && silentlyProto.getRoleEntity() != null) {
                                if (silentlyProto.getLoginSilenceRoleEntity().needActive) {
                                    cleanCacheForRoleChange();
                                    CurrentRoleDataCache.getInstance().setMyCurrentRole(silentlyProto.getRoleEntity());
                                    EventbusUtil.post(new BindingRoleChangeEvent(0, silentlyProto.getRoleEntity()));
                                }
                                saveBoundRole(silentlyProto.getRoleEntity());
                                roleList.add(silentlyProto.getRoleEntity());
                                PageLifeManager.INSTANCE.onRoleChanged(silentlyProto.getRoleEntity(), CurrentRoleDataCache.getInstance().getMyCurrentRole());
                                success = true;
                            }
                        }
                        if (success) {
                            getMyUserInfoTracker().roleCount();
                        }
                        if (CollectionUtil.isNoEmpty(roleList)) {
                            syncBoundRoles(roleList);
                        }
                    }
                }
            });
            bindGameRoleSilentlyProtoLiveData.observeForever(new Observer() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onChanged(List<BindGameRoleSilentlyProto> bindGameRoleSilentlyProtos) {
                    if (!PatchProxy.proxy(new Object[]{bindGameRoleSilentlyProtos}, this, changeQuickRedirect, false, 95792, new Class[]{List.class}, Void.TYPE).isSupported) {
                        List<RoleEntity> roleEntitys = new ArrayList<>();
                        boolean result = true;
                        Iterator iterator = bindGameRoleSilentlyProtos.iterator();
                        while (true) {
                            if (!iterator.hasNext()) {
                                break;
                            }
                            BindGameRoleSilentlyProto proto = (BindGameRoleSilentlyProto) iterator.next();
                            if (proto.getResult() != null && !proto.getResult().isSuccess()) {
                                result = false;
                                break;
                            }
                            if (proto.getRoleEntity() != null) {
                                roleEntitys.add(proto.getRoleEntity());
                                // the role to activate goes first
                                if (proto.getLoginSilenceRoleEntity() != null && proto.getLoginSilenceRoleEntity().needActive) {
                                    roleEntitys.remove(proto.getRoleEntity());
                                    roleEntitys.add(0, proto.getRoleEntity());
                                }
                            }
                        }
                        mutableLiveData.postValue(new Pair(Boolean.valueOf(result), roleEntitys));
                    }
                }

                @Override
                public void onChanged(Object obj) {
                    if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 95793, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        onChanged((List<BindGameRoleSilentlyProto>) (List) obj);
                    }
                }
            });
        }
        return myMutableLiveData;
    }

    @Override
    public LiveData<GLResult<RoleEntity>> bindRoleByGmTicket(String gmTicket) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{gmTicket}, this, changeQuickRedirect, false, 95308, new Class[]{String.class}, LiveData.class);
        return proxyResult.isSupported ? (LiveData) proxyResult.result : bindRoleByGmTicketProto(gmTicket);
    }

    @Override
    public void afterLoginAutoBindRole(String gameid) {
        if (!PatchProxy.proxy(new Object[]{gameid}, this, changeQuickRedirect, false, 95653, new Class[]{String.class}, Void.TYPE).isSupported && !TextUtils.isEmpty(gameid) && TextUtils.isEmpty(SquareCache.getInstance().getLastGameSquareId())) {
            GameInfoEntity game = Sdks.getServiceGameCenterSdk().gameCenterCache().getByAppkey(gameid);
            if (game != null) {
                CommonCircleConfigHelper.switchNewCircleIfNeed(game.getSquareId(), false);
                com.netease.gl.servicelog.Sdks.INSTANCE.getServiceLogSdk().eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), game.getSquareId());
            }
        }
    }

    @Override
    public void archiveTeam(String sessionId, String value, String msgType, final RequestCallback<Void> callback) {
        if (!PatchProxy.proxy(new Object[]{sessionId, value, msgType, callback}, this, changeQuickRedirect, false, 95264, new Class[]{String.class, String.class, String.class, RequestCallback.class}, Void.TYPE).isSupported) {
            Runnable task = new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96140, new Class[0], Void.TYPE).isSupported) {
                        final LiveData<ArchiveTeamProto> liveData = UInfoRepoImp.this.protoExecutor.execute(new ArchiveTeamProto(sessionId, value, msgType));
                        liveData.observeForever(new Observer() {

                                public static ChangeQuickRedirect changeQuickRedirect;

                                public void onChanged(ArchiveTeamProto proto) {
                                    if (!PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 96141, new Class[]{ArchiveTeamProto.class}, Void.TYPE).isSupported) {
                                        liveData.removeObserver(this);
                                        if (callback != null) {
                                            if (proto != null && proto.getResult().isSuccess()) {
                                                UInfoRepoImp.this.onArchiveSuccess(sessionId, value);
                                                callback.onSuccess(null);
                                            } else {
                                                callback.onFailed(proto.getResult().getCode());
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onChanged(Object obj) {
                                    if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 96142, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                        onChanged((ArchiveTeamProto) obj);
                                    }
                                }
                            });
                    }
                }
            };
            // The task observes LiveData, so it runs on the main thread.
            executors.mainThread().execute(task);
        }
    }

    @Override
    public void archiveTeamCCLive(String sessionId, String value, final RequestCallback<Void> callback) {
        if (!PatchProxy.proxy(new Object[]{sessionId, value, callback}, this, changeQuickRedirect, false, 95266, new Class[]{String.class, String.class, RequestCallback.class}, Void.TYPE).isSupported) {
            Runnable task = new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95858, new Class[0], Void.TYPE).isSupported) {
                        final LiveData<CCLiveTeamMuteProto> liveData = UInfoRepoImp.this.protoExecutor.execute(new CCLiveTeamMuteProto(sessionId, value));
                        liveData.observeForever(new Observer() {

                                public static ChangeQuickRedirect changeQuickRedirect;

                                public void onChanged(CCLiveTeamMuteProto proto) {
                                    if (!PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 95859, new Class[]{CCLiveTeamMuteProto.class}, Void.TYPE).isSupported) {
                                        liveData.removeObserver(this);
                                        if (callback != null) {
                                            if (proto != null && proto.getResult().isSuccess()) {
                                                callback.onSuccess(null);
                                            } else {
                                                callback.onFailed(proto.getResult().getCode());
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onChanged(Object obj) {
                                    if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 95860, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                        onChanged((CCLiveTeamMuteProto) obj);
                                    }
                                }
                            });
                    }
                }
            };
            // The task observes LiveData, so it runs on the main thread.
            executors.mainThread().execute(task);
        }
    }

    @Override
    public Observable<GLResult<RoleEntity>> bindAuthRole(RoleEntity role) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{role}, this, changeQuickRedirect, false, 95271, new Class[]{RoleEntity.class}, Observable.class);
        return proxyResult.isSupported ? (Observable) proxyResult.result : this.protoExecutor.rxExecute(new BindAuthRoleProto(role)).map(new io.reactivex.functions.Function<BindAuthRoleProto, GLResult<RoleEntity>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public GLResult<RoleEntity> apply(BindAuthRoleProto bindAuthRoleProto) throws Exception {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bindAuthRoleProto}, this, changeQuickRedirect, false, 95975, new Class[]{BindAuthRoleProto.class}, GLResult.class);
                return proxyResult.isSupported ? (GLResult) proxyResult.result : new GLResult<>(bindAuthRoleProto.getResult(), bindAuthRoleProto.getUpdatedRoleEntity());
            }
        }).doOnNext(new Consumer<GLResult<RoleEntity>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void accept(GLResult<RoleEntity> result) throws Exception {
                if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 95973, new Class[]{GLResult.class}, Void.TYPE).isSupported && result.isSuccess() && result.getSpecific() != null) {
                    UInfoRepoImp.this.cleanCacheForRoleChange();
                    CurrentRoleDataCache.getInstance().setMyCurrentRole(result.getSpecific());
                    UInfoRepoImp.this.saveBoundRole(result.getSpecific());
                    UInfoRepoImp.this.getMyUserInfoTracker().roleCount();
                    EventbusUtil.post(new BindingRoleChangeEvent(0, role));
                    UInfoRepoImp.this.updateRoleInfo(result.getSpecific());
                    UInfoRepoImp.this.refreshRoleData(result.getSpecific());
                    PageLifeManager.INSTANCE.onRoleChanged(result.getSpecific(), CurrentRoleDataCache.getInstance().getMyCurrentRole());
                }
            }
        }).subscribeOn(this.executors.networkIOScheduler());
    }

    @Override
    public void bindActiveSquareTag(String squareId) {
        if (!PatchProxy.proxy(new Object[]{squareId}, this, changeQuickRedirect, false, 95662, new Class[]{String.class}, Void.TYPE).isSupported && !TextUtils.isEmpty(squareId)) {
            List<BindUserTag> list = new ArrayList<>();
            list.add(new BindUserTag(true, squareId));
            rxBindUserTags(true, Util.d(""), list).compose(Rx2Schedulers.observableIoToMain()).subscribe(Rx2Creator.emptyConsumer(), Rx2Creator.emptyThrowable());
        }
    }

    @Override
    public Observable<AsyncBindRolesProto> asyncBindRoles(List<AsyncBindRolesProto.SyncBindRoleWrapper> list) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 95655, new Class[]{List.class}, Observable.class);
        return proxyResult.isSupported ? (Observable) proxyResult.result : this.protoExecutor.rxExecute(new AsyncBindRolesProto(list));
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public Observable<ApplyTaskPrizeProto> applyTaskPrize(String taskId, String prizeId, String gameId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{taskId, prizeId, gameId}, this, changeQuickRedirect, false, 95605, new Class[]{String.class, String.class, String.class}, Observable.class);
        return proxyResult.isSupported ? (Observable) proxyResult.result : this.protoExecutor.rxExecute(new ApplyTaskPrizeProto(taskId, prizeId, gameId));
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public Observable<ApplySleepTaskPrizeProto> applySleepReward(String taskId, String prizeId, List<String> userIds) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{taskId, prizeId, userIds}, this, changeQuickRedirect, false, 95629, new Class[]{String.class, String.class, List.class}, Observable.class);
        return proxyResult.isSupported ? (Observable) proxyResult.result : this.protoExecutor.rxExecute(new ApplySleepTaskPrizeProto(taskId, prizeId, userIds));
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public Observable<ApplyDrinkTaskPrizeProto> applyDrinkReward(String taskId, String prizeId, String roleId, String roleArea) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{taskId, prizeId, roleId, roleArea}, this, changeQuickRedirect, false, 95630, new Class[]{String.class, String.class, String.class, String.class}, Observable.class);
        return proxyResult.isSupported ? (Observable) proxyResult.result : this.protoExecutor.rxExecute(new ApplyDrinkTaskPrizeProto(taskId, prizeId, roleId, roleArea));
    }

    @Override
    public Observable<Map<Role, Boolean>> bindRoleSilenceRx(List<LoginSilenceRoleEntity> roleIds) {
        return bindRoleSilenceRx(roleIds, false);
    }

    @Override
    public Observable<Map<Role, Boolean>> bindRoleSilenceRx(final List<LoginSilenceRoleEntity> roleEntities, boolean active) {
        // the first role becomes the active one when no role is current yet or activation is requested
        if ((CurrentRoleDataCache.getInstance().getMyCurrentRole() == null || active) && roleEntities != null && !roleEntities.isEmpty()) {
            // This mutates the caller's first entry; the flag travels into the bind request and is
            // read back from each response below to decide which role becomes current.
            roleEntities.get(0).needActive = true;
        }
        return Observable.fromIterable(roleEntities).flatMap(roleEntity -> {
            // Each role gets its own bind request, and all are sent concurrently rather than one
            // after another.
            @SuppressWarnings("rawtypes") Observable result = protoExecutor.rxExecute(new BindGameRoleSilentlyProto(roleEntity));
            return result;
        }).buffer(roleEntities.size()).doOnNext(new Consumer<List<BindGameRoleSilentlyProto>>() {
            @Override
            public void accept(List<BindGameRoleSilentlyProto> bindGameRoleSilentlyProtos) throws Exception {
                // This local list shadows the parameter name and collects only roles whose bind
                // succeeded.
                List<Role> roleEntities = new ArrayList<>();
                boolean isRefreshCount = false;
                for (BindGameRoleSilentlyProto silentlyProto : bindGameRoleSilentlyProtos){
                    if (silentlyProto.getResult().isSuccess() && silentlyProto.getLoginSilenceRoleEntity() != null){
                        if (silentlyProto.getLoginSilenceRoleEntity().needActive) {
                            // The hook runs while the old role is still current, and the change
                            // event goes out only after the cache holds the new one.
                            beforeActiveRoleChange();
                            CurrentRoleDataCache.getInstance().setMyCurrentRole(silentlyProto.getRoleEntity());
                            EventbusUtil.post(new BindingRoleChangeEvent(0, silentlyProto.getRoleEntity()));
                        } else {
                            EventbusUtil.post(new BindRoleSilentEvent(silentlyProto.getRoleEntity()));
                        }
                        insertRole(silentlyProto.getRoleEntity());
                        roleEntities.add(silentlyProto.getRoleEntity());
                        Sdks.getServiceIMSdk().getChatRoomManager().notifyChatroomRoleBind(silentlyProto.getRoleEntity());
                        // The current role is read after a possible switch above, so an activated
                        // role is passed as both arguments.
                        PageLifeManager.INSTANCE.onRoleChanged(silentlyProto.getRoleEntity(),
                                CurrentRoleDataCache.getInstance().getMyCurrentRole());
                        isRefreshCount = true;
                    }
                }
                if (isRefreshCount){
                    // The role count is refreshed once per batch, and only if at least one bind
                    // succeeded.
                    getMyUserInfoTracker().roleCount();
                }
                if (CollectionUtil.isNoEmpty(roleEntities)) {
                    roleSyncTip(roleEntities);
                }
            }
        })
          .flatMap(new io.reactivex.functions.Function<List<BindGameRoleSilentlyProto>, ObservableSource<Map<Role, Boolean>>>() {
            @Override
            public ObservableSource<Map<Role, Boolean>> apply(
                    List<BindGameRoleSilentlyProto> bindGameRoleSilentlyProtos) throws Exception {
                // A success is keyed by the returned role and a failure by the request entity.
                // Entries that compare equal overwrite each other.
                Map<Role, Boolean> result = new HashMap<>();
                for (BindGameRoleSilentlyProto silentlyProto : bindGameRoleSilentlyProtos){
                    if (silentlyProto.getResult().isSuccess() && silentlyProto.getRoleEntity() != null){
                        result.put(silentlyProto.getRoleEntity(), true);
                    } else {
                        result.put(silentlyProto.getLoginSilenceRoleEntity(), false);
                    }
                }
                return Observable.just(result);
            }
        });
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public GLResult bindUserTagsBlock(boolean delRepeated, String userId, List<BindUserTag> tags) {
        // The request runs on the calling thread, which waits for the reply.
        GLBaseProto proto = protoExecutor.executeSynchronous(new BindUserTagProto(delRepeated, tags, userId));
        return new GLResult(proto.getResult());
    }

    @Override
    public void checkAccessToken(String accessToken, String sessionKey, RequestCallback<String> callback) {
        String platform = Build.MODEL;
        int apiVersion = Build.VERSION.SDK_INT;
        String deviceName = Sdks.getServiceAccountSdk().devices().getDeviceName(context);
        String resolution = Sdks.getServiceAccountSdk().devices().getResolution(context);
        // The API level goes out as text, so SDK level 33 is sent as "33".
        CheckAccessTokenProto proto = new CheckAccessTokenProto(accessToken, Sdks.getServiceAccountSdk().URS().getAppId(), platform, deviceName, resolution, String.valueOf(apiVersion), sessionKey);
        protoExecutor.rxExecute(proto).subscribeOn(Schedulers.io()).subscribe(new Consumer<CheckAccessTokenProto>(){
            @Override
            public void accept(CheckAccessTokenProto checkAccessTokenProto) throws Exception {
                // Without a callback or a result the reply is dropped, and no callback method
                // fires.
                if (callback == null || checkAccessTokenProto == null || checkAccessTokenProto.getResult() == null){
                    return;
                }
                GLProtoResult result = checkAccessTokenProto.getResult();
                if (result.isSuccess()){
                    // A successful check hands back the ssn from the reply, not the token that was
                    // passed in.
                    callback.onSuccess(checkAccessTokenProto.getSsn());
                } else {
                    callback.onFailed(result.getCode());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (callback != null){
                    callback.onException(throwable);
                }
            }
        });
    }

    @Override
    public LiveData<GLResult<CheckRegisteredRoleInfoProto.RegisteredRoleEntity>> checkRegisteredRoleInfo(String appKey, String serverId, String roleId, String business) {
        final MutableLiveData<GLResult<CheckRegisteredRoleInfoProto.RegisteredRoleEntity>> result = new MutableLiveData<>();
        LiveData<CheckRegisteredRoleInfoProto> retProto = protoExecutor.execute(new CheckRegisteredRoleInfoProto(appKey, serverId, roleId, business));
        // This is a one-shot observer: it detaches on the first value, so later emissions from the
        // request are ignored. It needs no lifecycle owner.
        retProto.observeForever(new Observer<CheckRegisteredRoleInfoProto>() {
            @Override
            public void onChanged(CheckRegisteredRoleInfoProto s) {
                retProto.removeObserver(this);
                // postValue can be called from any thread, and observers get the value on the main
                // thread.
                result.postValue(new GLResult<>(s.getResult(), s.getRoleEntity()));
            }
        });
        return result;
    }

    @Override
    public void cleanLoginUserTopicCache() {
        if (loginUserTopicList != null) {
            loginUserTopicList.clear();
        }
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public Observable<ConfirmFlatbreadGiftProto> confirmFlatbreadGift(String openId, String roleId){
        return protoExecutor.rxExecute(new ConfirmFlatbreadGiftProto(openId, roleId));
    }

    @Override
    public Observable<GLResult> confirmUserQrcodeLogin(String tag1, String tag2,
            String tag3, String tag4, String token) {
        return protoExecutor.rxExecute(new UrsQrcodeConfirmLoginProto(tag1,tag2,tag3,tag4,token))
                .map(glProtoResult -> new GLResult(glProtoResult.getResult()))
                .subscribeOn(Schedulers.newThread());
    }

    @Override
    public Observable<GLResult<String>> confirmUserQrcodeMultiLogin(List<String> accountList, String appId, String pid,
            List<String> tokenList, String uuid) {
        return protoExecutor.rxExecute(new UrsQrcodeMultiConfirmLoginProto(accountList, appId, pid, tokenList, uuid))
                .map(proto -> new GLResult<String>(proto.getResult(), proto.getMessage()))
                .subscribeOn(Schedulers.newThread());
    }

    @Override
    public Observable<GLResult<UrsQrcodePreLoginEntity>> getUserQrcodeMultiLoginInfo(List<String> accountList, String appId,
            String pid, List<String> tokenList, String uuid) {
        return protoExecutor.rxExecute(new UrsQrcodeMultiPreLoginProto(accountList, appId, pid, tokenList, uuid))
                .map(proto -> new GLResult<UrsQrcodePreLoginEntity>(proto.getResult(), proto.getQrcodePreLoginEntity()))
                .subscribeOn(Schedulers.newThread());
    }

    @Override
    public LiveData<DelFavEmojiProto> delFavEmojiProto(List<StickerItem> delStickerItems) {
        final MutableLiveData<DelFavEmojiProto> mutableLiveData = new MutableLiveData<>();
        LiveData<DelFavEmojiProto> liveData = protoExecutor.execute(new DelFavEmojiProto(delStickerItems));
        // This observer is never removed, so every value the request emits is forwarded.
        liveData.observeForever(new Observer<DelFavEmojiProto>() {
            @Override
            public void onChanged(@Nullable DelFavEmojiProto glResult) {
                mutableLiveData.postValue(glResult);
            }
        });
        return mutableLiveData;
    }

    @Override
    public LiveData<GLProtoResult> delRegisterRole(RegisteredRoleEntity entity){
        final MutableLiveData<GLProtoResult> result = new MutableLiveData<>();
        LiveData<DeleteRoleProto> retProto = protoExecutor.execute(new DeleteRoleProto(entity.getAppKey(), entity.getRoleId(), entity.getServer()));
        retProto.observeForever(new Observer<DeleteRoleProto>() {
            @Override
            public void onChanged(@Nullable DeleteRoleProto s) {
                retProto.removeObserver(this);
                result.postValue(s.getResult());
            }
        });
        return result;
    }

    @Override
    public LiveData<DeleAppRoleImageProto> deleAppRoleImage(List<RoleGamePicture> urlList, String uid, String appKey, String roleId) {
        final MutableLiveData<DeleAppRoleImageProto> mutableLiveData = new MutableLiveData<>();
        LiveData<DeleAppRoleImageProto> liveData = protoExecutor.execute(new DeleAppRoleImageProto(uid, appKey, roleId, urlList));
        liveData.observeForever(new Observer<DeleAppRoleImageProto>() {
            @Override
            public void onChanged(@Nullable DeleAppRoleImageProto glResult) {
                mutableLiveData.postValue(glResult);
            }
        });
        return mutableLiveData;
    }

    @Override
    public void deleteCCLiveNotifyListFromDbByTeamId(String ccId){
        // The delete runs on the disk executor, so this returns before the row is gone.
        executors.diskIO().execute(() -> {
            List<CCLiveStatuesEntity> rows = database.ccLiveNotifyDao().queryByTeamId(ccId);
            if (rows != null) {
                for (CCLiveStatuesEntity row : rows) {
                    database.ccLiveNotifyDao().delete(row);
                }
            }
        });
    }

    @Override
    public void deleteCcLiveIsOn(final CCLiveStatuesEntity ccLiveStatuesEntity) {
        executors.diskIO().execute(() -> {
            database.ccLiveNotifyDao().delete(ccLiveStatuesEntity);
        });
    }

    @Override
    public int deleteGuildApply(GuildApplyEntity entity) {
        // This runs on the calling thread and returns what the dao delete reports.
        return database.guildApplyDao().delete(entity);
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public void deleteSystemMessageBlock() {
        // Failures are printed and swallowed, so the caller cannot tell whether anything was
        // deleted.
        try {
            database.notificationAQDao().deleteSystemMsg();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteUnlockMedal(final NewUnlockMedalEntity unlockMedalEntity) {
        executors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                database.newUnlockMedalDao().delete(unlockMedalEntity);
            }
        });
    }


    @Override
    public void dispatchUpdateCurrentRoleEntity(){
        executors.diskIOScheduler().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                // The entity is updated before the event is posted, so listeners reacting to it
                // read fresh data. The event carries no role.
                updateCurrentRoleEntity();
                EventbusUtil.post(new BindingRoleChangeEvent(0, null));
            }
        });
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public Observable<GLResult<SignInWinPrizeResult>> doContinueSignIn(String openId) {
        return protoExecutor.rxExecute(new DoContinueSignInProto(openId)).map(glProtoResult -> new GLResult<>(glProtoResult.getResult(), glProtoResult.getSignInWinPrizeResult()));
    }
    @Override
    public void dispatchSyncInfo(SyncFollows syncFollows) {
        // The followed count is refreshed before the user infos are written.
        getMyUserInfoTracker().followedCount();
        updateUserInfos(syncFollows.getUserInfos());
    }

    @Override
    public void dispatchSyncInfo(final SyncInfo proto){
        if (proto == null){
            return;
        }
        // With no updater nothing is stored. finish is called only after insert.
        UserInfoUpdater updater = createUserInfoUpdater();
        if (updater != null){
            updater.insert(proto);
            updater.finish();
        }
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public AccessConfigEntity getAccessConfigEntity() {
        return accessConfigEntity;
    }

    @Override
    public LiveData<GLResult<Boolean>> feedback(String category, String type, String roleInfo, String contact, String content, String picUrl, String phoneModel) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{category, type, roleInfo, contact, content, picUrl, phoneModel}, this, changeQuickRedirect, false, 95354,
                new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class}, LiveData.class);
        if (!patchResult.isSupported) {
            MutableLiveData<GLResult<Boolean>> result = new MutableLiveData<>();
            FeedbackProto proto = new FeedbackProto(category, type, roleInfo, contact, content, picUrl, phoneModel);
            LiveData<FeedbackProto> liveData = protoExecutor.execute(proto);
            liveData.observeForever(new Observer<FeedbackProto>() {
                @Override
                public void onChanged(@Nullable FeedbackProto feedbackProto) {
                    liveData.removeObserver(this);
                    if (feedbackProto == null || !feedbackProto.getResult().isSuccess()) {
                        result.postValue(new GLResult<>(new GLProtoResult(-1, ""), false));
                    } else {
                        result.postValue(new GLResult<>(feedbackProto.getResult(), true));
                    }
                }
            });
            return result;
        }
        return (LiveData) patchResult.result;
    }

    @Override
    public void fetchChatRoleDetailInfo(RoleEntity role) {
        if (!PatchProxy.proxy(new Object[]{role}, this, changeQuickRedirect, false, 95490,
                new Class[]{RoleEntity.class}, void.class).isSupported) {
            ChatRoleDataCache.getInstance().fetchChatRoleRemote(role.getAppKey(), role.getServer(), role.getRoleId(), new SimpleCallback<ChatRoleEntity>() {
                @Override
                public void onResult(boolean success, ChatRoleEntity roleEntity, int code) {
                    if (roleEntity == null) {
                        return;
                    }
                    if (!Util.d("").equals(role.getAppKey()) || !roleEntity.isOrgMaster()) {
                        return;
                    }
                    String ownerId = role.getCompositeRoleKey();
                    Sdks.getServiceIMSdk().getGameGangLogHelper().logMyRole(role, Util.d(""));
                    LiveData<Integer> result = fetchNewGuildApply(ownerId);
                    result.observeForever(new Observer<Integer>() {
                        @Override
                        public void onChanged(@Nullable Integer integer) {
                            result.removeObserver(this);
                            if (integer > 0) {
                                EventbusUtil.post(new GameSystemGangManageNotificationEvent(2, integer.intValue()));
                            }
                        }
                    });
                }
            });
        }
    }

    @Override
    public LiveData<Boolean> fetchNewGuildApplyAgainInMessage(final String ownerId) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{ownerId}, this, changeQuickRedirect, false, 95488,
                new Class[]{String.class}, LiveData.class);
        if (!patchResult.isSupported) {
            MutableLiveData<Boolean> result = new MutableLiveData<>();
            GetGuildApplyListProto proto = new GetGuildApplyListProto();
            LiveData<GetGuildApplyListProto> liveData = protoExecutor.execute(proto);
            liveData.observeForever(new Observer<GetGuildApplyListProto>() {
                @Override
                public void onChanged(@Nullable GetGuildApplyListProto proto) {
                    liveData.removeObserver(this);
                    Sdks.getServiceIMSdk().getGameGangLogHelper().logGetGuildApplyList(proto);
                    if (proto != null) {
                        List<GuildApplyEntity> applyEntities = proto.getGuildApplyList();
                        Sdks.getServiceIMSdk().getGameGangLogHelper().logGetGuildApplyList(applyEntities, proto, ownerId);
                        if (applyEntities != null && !applyEntities.isEmpty()) {
                            for (GuildApplyEntity applyEntity : applyEntities) {
                                applyEntity.ownerId = ownerId;
                            }
                            executors.diskIO().execute(new Runnable() {
                                @Override
                                public void run() {
                                    database.guildApplyDao().deleteAll();
                                    database.guildApplyDao().insert(applyEntities);
                                    result.postValue(true);
                                }
                            });
                        } else {
                            executors.diskIO().execute(new Runnable() {
                                @Override
                                public void run() {
                                    database.guildApplyDao().deleteAll();
                                    result.postValue(true);
                                }
                            });
                        }
                    } else {
                        result.postValue(false);
                    }
                }
            });
            return result;
        }
        return (LiveData) patchResult.result;
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public LiveData<Integer> fetchNewGuildApply(String ownerId) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{ownerId}, this, changeQuickRedirect, false, 95487,
                new Class[]{String.class}, LiveData.class);
        if (!patchResult.isSupported) {
            MutableLiveData<Integer> result2 = new MutableLiveData<>();
            GetGuildApplyListProto proto = new GetGuildApplyListProto();
            LiveData<GetGuildApplyListProto> liveData = protoExecutor.execute(proto);
            liveData.observeForever(new Observer<GetGuildApplyListProto>() {
                @Override
                public void onChanged(@Nullable GetGuildApplyListProto proto) {
                    liveData.removeObserver(this);
                    Sdks.getServiceIMSdk().getGameGangLogHelper().logGetGuildApplyList(proto);
                    if (proto != null) {
                        List<GuildApplyEntity> applyEntities = proto.getGuildApplyList();
                        Sdks.getServiceIMSdk().getGameGangLogHelper().logGetGuildApplyList(applyEntities, proto, ownerId);
                        if (applyEntities != null && !applyEntities.isEmpty()) {
                            for (GuildApplyEntity applyEntity : applyEntities) {
                                applyEntity.ownerId = ownerId;
                            }
                            executors.diskIO().execute(new Runnable() {
                                @Override
                                public void run() {
                                    database.guildApplyDao().insert(applyEntities);
                                    int count = database.guildApplyDao().queryGuildApplyUnread(ownerId);
                                    result2.postValue(count);
                                }
                            });
                        } else {
                            result2.postValue(0);
                        }
                    }
                }
            });
            return result2;
        }
        return (LiveData) patchResult.result;
    }

    @Override
    public final Observable<GLResult<List<RecommendUserEntity>>> fetchSocialRelationPage(int size) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{Integer.valueOf(size)}, this, changeQuickRedirect, false,
                95536, new Class[]{int.class}, Observable.class);
        if (!patchResult.isSupported) {
            return protoExecutor.rxExecute(new SocialRelationPageProto(0L, size))
                    .map(proto -> wrapSocialRelationPageResult(proto))
                    .compose(Rx2Schedulers.observableIoToMain());
        }
        return (Observable) patchResult.result;
    }

    @Override
    public final Observable<GLResult<List<RecommendUserEntity>>> fetchSocialRelationPage(List<String> tag, String squareId, int offset, int limit) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{tag, squareId, Integer.valueOf(offset), Integer.valueOf(limit)}, this,
                changeQuickRedirect, false, 95535, new Class[]{List.class, String.class, int.class, int.class}, Observable.class);
        if (!patchResult.isSupported) {
            return protoExecutor.rxExecute(new SocialRelationPageProto(offset, limit)
                    .setSquareId(squareId)
                    .setTag(tag)).map(proto -> wrapTaggedSocialRelationPageResult(proto))
                    .compose(Rx2Schedulers.observableIoToMain());
        }
        return (Observable) patchResult.result;
    }

    @Override
    public final Observable<GLResult<List<RecommendUserEntity>>> fetchSocialRelationBatch(List<String> tag, String squareId, String tagId, int limit) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{tag, squareId, tagId, Integer.valueOf(limit)}, this,
                changeQuickRedirect, false, 95534, new Class[]{List.class, String.class, String.class, int.class},
                Observable.class);
        if (!patchResult.isSupported) {
            return protoExecutor.rxExecute(new SocialRelationBatchProto(tag, squareId, tagId, limit))
                    .map(proto -> wrapSocialRelationBatchResult(proto))
                    .compose(Rx2Schedulers.observableIoToMain());
        }
        return (Observable) patchResult.result;
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public Observable<GLResult<ActDrinkInfoResult>> getActDrinkInfo(String appKey, List<String> roleIds, String ts) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{appKey, roleIds, ts}, this, changeQuickRedirect, false, 95623,
                new Class[]{String.class, List.class, String.class}, Observable.class);
        if (!patchResult.isSupported) {
            return protoExecutor.rxExecute(new GetActDrinkInfoProto(appKey, roleIds, ts)).map(proto -> lambdaGetActDrinkInfo(proto));
        }
        return (Observable) patchResult.result;
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public Observable<GLResult<ActFlatbreadInfoResult>> getActFlatbreadInfo(String appKey, List<String> roleIds) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{appKey, roleIds}, this, changeQuickRedirect, false, 95625,
                new Class[]{String.class, List.class}, Observable.class);
        if (!patchResult.isSupported) {
            return protoExecutor.rxExecute(new GetActFlatbreadInfoProto(appKey, roleIds)).map(proto -> lambdaGetActFlatbreadInfo(proto));
        }
        return (Observable) patchResult.result;
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public GetActInfoProto getActInfoBlock(String appKey, List<Integer> actTypes) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{appKey, actTypes}, this, changeQuickRedirect, false, 95603,
                new Class[]{String.class, List.class}, GetActInfoProto.class);
        if (!patchResult.isSupported) {
            return protoExecutor.executeSynchronous(new GetActInfoProto(appKey, actTypes));
        }
        return (GetActInfoProto) patchResult.result;
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public Observable<GetActInfoProto> getActInfo(String appKey, List<Integer> actTypes) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{appKey, actTypes}, this, changeQuickRedirect, false, 95602,
                new Class[]{String.class, List.class}, Observable.class);
        if (!patchResult.isSupported) {
            return protoExecutor.rxExecute(new GetActInfoProto(appKey, actTypes));
        }
        return (Observable) patchResult.result;
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public Observable<DoActTaskProto> doTask(String ngPushToken, String appKey, String actId, String taskId, int mainTaskId, String version, int curSeasonNO) {
        PatchProxyResult patchResult = PatchProxy.proxy(
                new Object[]{ngPushToken, appKey, actId, taskId, Integer.valueOf(mainTaskId), version, Integer.valueOf(curSeasonNO)},
                this, changeQuickRedirect, false, 95606,
                new Class[]{String.class, String.class, String.class, String.class, int.class, String.class, int.class},
                Observable.class);
        if (!patchResult.isSupported) {
            return protoExecutor.rxExecute(new DoActTaskProto(ngPushToken, appKey, actId, taskId, mainTaskId, version, curSeasonNO));
        }
        return (Observable) patchResult.result;
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public Observable<GLResult<ActDrawInfo>> getActDrawInfo(String appKey, String actId, int version) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{appKey, actId, Integer.valueOf(version)}, this, changeQuickRedirect,
                false, 95631, new Class[]{String.class, String.class, int.class}, Observable.class);
        if (!patchResult.isSupported) {
            return protoExecutor.rxExecute(new GetActDrawInfoProto(appKey, actId, version)).map(proto -> toActDrawInfoResult(proto));
        }
        return (Observable) patchResult.result;
    }

    @Override
    public GetUserInfosProto executeGetUserInfosProto(List<String> accounts) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{accounts}, this, changeQuickRedirect, false, 95486,
                new Class[]{List.class}, GetUserInfosProto.class);
        if (!patchResult.isSupported) {
            GetUserInfosProto proto = protoExecutor.executeSynchronous(new GetUserInfosProto(accounts, 0));
            if (proto.getResult().isSuccess()) {
                updateUserInfos(proto.getUserInfos());
            }
            return proto;
        }
        return (GetUserInfosProto) patchResult.result;
    }

    @Override
    public void exitNgpushProto() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95438, new Class[0], void.class).isSupported) {
            String ngToken = ngPushToken;
            if (ngToken == null || ngToken.equals(Util.d("")) || ngToken.isEmpty()) {
                return;
            }
            Sdks.getServiceLogSdk().serviceHelper().sendDBLogsForSocket();
            protoExecutor.execute(new NgpushExitProto(ngToken), new GLProtoExecutor.Callback<NgpushExitProto>() {
                @Override
                public void onPostExecute(NgpushExitProto proto) {
                    super.onPostExecute(proto);
                    proto.getResult().isSuccess();
                }
            });
        }
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public Observable<GLResult<DoMilestoneNodeResult>> doMilestoneNode(String appKey, String nodeId) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{appKey, nodeId}, this, changeQuickRedirect, false, 95638,
                new Class[]{String.class, String.class}, Observable.class);
        if (!patchResult.isSupported) {
            return protoExecutor.rxExecute(new DoMilestoneNodeProto(appKey, nodeId)).map(proto -> toMilestoneNodeResult(proto));
        }
        return (Observable) patchResult.result;
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public Observable<GLResult<SignInWinPrizeResultV2>> doContinueSignInV2(String token, String eventId) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{token, eventId}, this, changeQuickRedirect, false, 95649,
                new Class[]{String.class, String.class}, Observable.class);
        if (!patchResult.isSupported) {
            return protoExecutor.rxExecute(new DoContinueSignInV2Proto(token, eventId)).map(proto -> toContinueSignInV2Result(proto));
        }
        return (Observable) patchResult.result;
    }

    @Override
    public MutableLiveData<List<BlacklistEntity>> getBlacklistFromDB() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95457, new Class[0], MutableLiveData.class);
        if (proxyResult.isSupported) {
            return (MutableLiveData) proxyResult.result;
        }
        final MutableLiveData<List<BlacklistEntity>> data = new MutableLiveData<>();
        executors.diskIO().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95897, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                try {
                    List<BlacklistEntity> list = database.blacklistDao().query();
                    data.postValue(list);
                } catch (Exception e) {
                    e.printStackTrace();
                    data.postValue(null);
                }
            }
        });
        return data;
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public Observable<GLResult<Map<String, Boolean>>> getBdResult(String bd) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bd}, this, changeQuickRedirect, false, 95576, new Class[]{String.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        return getBdResult(Collections.singletonList(bd));
    }

    @Override
    @WorkerThread
    public List<String> getBdListForUser() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95568, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        } else if ((bdListCache.containsKey(uid)) && (bdListCache.get(uid) != null)) {
            return bdListCache.get(uid);
        } else {
            return getBdListForUserBlock();
        }
    }

    @Override
    @WorkerThread
    public List<String> getBdListForRole(String appKey, String roleId, String serverId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{appKey, roleId, serverId}, this, changeQuickRedirect, false, 95570, new Class[]{String.class, String.class, String.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        } else {
            String key = String.format(Util.d(""), appKey, roleId, serverId);
            if ((bdListCache.containsKey(key)) && bdListCache.get(key) != null) {
                return bdListCache.get(key);
            } else {
                return getBdListForRoleBlock(appKey, roleId, serverId);
            }
        }
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public Observable<GLResult<Map<String, Boolean>>> getBdResult(List<String> params) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 95575, new Class[]{List.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        StrategyIntersectionProto strategyIntersectionProto = new StrategyIntersectionProto(params);
        return protoExecutor.rxExecute(strategyIntersectionProto)
                .map(strategyIntersectionProto1 -> lambdaGetBdResult(strategyIntersectionProto1));
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public Map<String, Boolean> getBdResultBlock(String bd) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bd}, this, changeQuickRedirect, false, 95561, new Class[]{String.class}, Map.class);
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        }
        return getBdResultBlock(Collections.singletonList(bd));
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public Map<String, Boolean> getBdResultBlock(List<String> bd) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bd}, this, changeQuickRedirect, false, 95562, new Class[]{List.class}, Map.class);
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        }
        StrategyIntersectionProto strategyIntersectionProto = new StrategyIntersectionProto(bd);
        Map<String, Boolean> result = protoExecutor.executeSynchronous(strategyIntersectionProto).getIdIsExists();
        addBdCache(result);
        return result;
    }

    @Override
    public Observable<List<MuteEntity>> getAllMute() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95479, new Class[0], Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        return protoExecutor.rxExecute(new GetAllMuteProto())
                .map(getAllMuteProto -> toAllMuteList(getAllMuteProto));
    }

    @Override
    public final MutableLiveData<AppConfigEntity> getAndUpdateFeedbackConfig() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95455, new Class[0], MutableLiveData.class);
        if (proxyResult.isSupported) {
            return (MutableLiveData) proxyResult.result;
        }
        MutableLiveData<AppConfigEntity> result = new MutableLiveData<>();
        LiveData<FeedbackConfigProto> feedbackConfigLiveData = protoExecutor.execute(new FeedbackConfigProto());
        Observer<FeedbackConfigProto> observer = new Observer<FeedbackConfigProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable FeedbackConfigProto proto) {
                if (PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 95892, new Class[]{FeedbackConfigProto.class}, Void.TYPE).isSupported) {
                    return;
                }

                feedbackConfigLiveData.removeObserver(this);//移除监听
                if (proto != null) {
                    //保存FeedbackConfig
                    Sdks.getServiceConfigSdk().configManager().saveConfigEntity(AppProfile.getContext(), proto.getFeedbackConfig(), 29);
                    result.postValue(proto.getFeedbackConfig());
                }
            }
        };
        feedbackConfigLiveData.observeForever(observer);
        return result;
    }

    @Override
    public Observable<GLResult<AuthRoleDataEntity>> getAuthRoleList(String uid1) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid1}, this, changeQuickRedirect, false, 95270, new Class[]{String.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        return protoExecutor.rxExecute(new GetAuthRoleListProto(uid1))
                .map(
                        new io.reactivex.functions.Function<GetAuthRoleListProto, GLResult<AuthRoleDataEntity>>() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public GLResult<AuthRoleDataEntity> apply(GetAuthRoleListProto proto) throws Exception {
                                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 95963, new Class[]{GetAuthRoleListProto.class}, GLResult.class);
                                if (proxyResult.isSupported) {
                                    return (GLResult<AuthRoleDataEntity>) proxyResult.result;
                                }
                                return new GLResult<>(proto.getResult(), proto.getAuthRoleDataEntity());
                            }
                        })
                .subscribeOn(executors.networkIOScheduler());
    }

    @Override
    public LiveData<List<RoleEntity>> getBindRolesByAppKey(String uid, String appKey) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid, appKey}, this, changeQuickRedirect, false, 95294, new Class[]{String.class, String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        Set<Integer> sets = new HashSet<>();
        sets.add(0);
        sets.add(1);
        return queryRoles(uid, sets, appKey);
    }

    @Override
    public final LiveData<List<RoleEntity>> getBindRoles(String uid) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 95293, new Class[]{String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        Set<Integer> sets = new HashSet<>();
        sets.add(0);
        sets.add(1);
        return queryRoles(uid, sets);
    }

    @Override
    public final List<RoleEntity> getBindRolesSync(String uid) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 95295, new Class[]{String.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        Set<Integer> sets = new HashSet<>();
        sets.add(0);
        sets.add(1);
        return queryRolesSync(uid, sets);
    }

    @Override
    public final List<RoleEntity> getActiveRolesSync(String uid) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 95298, new Class[]{String.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        Set<Integer> sets = new HashSet<>();
        sets.add(1);
        return queryRolesSync(uid, sets);
    }

    @Override
    public final LiveData<List<RoleEntity>> getActiveRoles(String uid) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 95297, new Class[]{String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        return queryRoles(uid, 1);
    }

    @Override
    public Observable<GLResult<BindRolePwdEntity>> getBindRolePwd(String appKey) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{appKey}, this, changeQuickRedirect, false, 95591, new Class[]{String.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        return protoExecutor.rxExecute(new GetBindRolePwdProto(appKey))
                .map(getBindRolePwd -> toBindRolePwdResult(getBindRolePwd));
    }

    @Override
    public Observable<GLResult<List<RoleEntity>>> getBindingListByMyAccount(String appKey) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{appKey}, this, changeQuickRedirect, false, 95323, new Class[]{String.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        return protoExecutor.rxExecute(new GetBindingListByAccountProto(appKey))
                .map(proto -> toBindingListResult(proto));
    }

    @Override
    public LiveData<GetRoleAlbumProto> getAppRoleImageList(String uid, String appKey, String roleId, long minId, long maxId, int count) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid, appKey, roleId, new Long(minId), new Long(maxId), new Integer(count)}, this, changeQuickRedirect, false, 95449, new Class[]{String.class, String.class, String.class, long.class, long.class, int.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        MutableLiveData<GetRoleAlbumProto> result = new MutableLiveData<>();
        LiveData<GetRoleAlbumProto> liveData = protoExecutor.execute(new GetRoleAlbumProto(uid, appKey, roleId, minId, maxId, count > 0 ? count : 20));
        Observer<GetRoleAlbumProto> observer = new Observer<GetRoleAlbumProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable GetRoleAlbumProto getRoleAlbumProto) {
                if (!PatchProxy.proxy(new Object[]{getRoleAlbumProto}, this, changeQuickRedirect, false, 95887, new Class[]{GetRoleAlbumProto.class}, Void.TYPE).isSupported) {
                    result.postValue(getRoleAlbumProto);
                }
            }
        };
        liveData.observeForever(observer);
        return result;
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public GetActTaskInfoProto getActTaskInfoBlock(String uid, List<String> roleList, String zoneId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid, roleList, zoneId}, this, changeQuickRedirect, false, 95601, new Class[]{String.class, List.class, String.class}, GetActTaskInfoProto.class);
        if (proxyResult.isSupported) {
            return (GetActTaskInfoProto) proxyResult.result;
        }
        GetActTaskInfoProto actTaskInfoProto = new GetActTaskInfoProto(uid, roleList, zoneId);
        return protoExecutor.executeSynchronous(actTaskInfoProto);
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public Observable<GetActTaskInfoProto> getActTaskInfo(String uid, List<String> roleList, String zoneId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid, roleList, zoneId}, this, changeQuickRedirect, false, 95600, new Class[]{String.class, List.class, String.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        GetActTaskInfoProto actTaskInfoProto = new GetActTaskInfoProto(uid, roleList, zoneId);
        return protoExecutor.rxExecute(actTaskInfoProto);
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public Observable<GLResult<ActSleepInfoResult>> getActSleepInfo(String uid, List<String> roleIdList) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid, roleIdList}, this, changeQuickRedirect, false, 95624, new Class[]{String.class, List.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        return protoExecutor.rxExecute(new GetActSleepInfoProto(uid, roleIdList))
                .map(getActSleepInfoProto -> lambdaGetActSleepInfo(getActSleepInfoProto));
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public Observable<GLResult<List<ActDrawInfo>>> getActMultiDrawInfo(String uid, List<String> roleList, int multiDraw) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid, roleList, new Integer(multiDraw)}, this, changeQuickRedirect, false, 95632, new Class[]{String.class, List.class, Integer.TYPE}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        return protoExecutor.rxExecute(new GetActMultiDrawInfoProto(uid, roleList, multiDraw))
                .map(getActMultiDrawInfoProto -> lambdaGetActMultiDrawInfo(getActMultiDrawInfoProto));
    }

    @Override
    public final Observable<GLResult<Pair<String, List<ActiveInfoEntity>>>> getActiveInfo(List<String> logIdList) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{logIdList}, this, changeQuickRedirect, false, 95522, new Class[]{List.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }

        if (logIdList.size() <= 100) {
            return getActiveInfoInternal(logIdList);
        } else {
            // query in chunks of 100 ids and zip the chunk results together
            int size = logIdList.size();
            LogUtil.d(Util.d(""), Util.d("") + size);

            int divide = size / 100;
            int modulo = size % 100;
            if (modulo > 0) {
                divide++;
            }
            LogUtil.d(Util.d(""), Util.d("") + divide);
            LogUtil.d(Util.d(""), Util.d("") + modulo);

            List<Observable<GLResult<Pair<String, List<ActiveInfoEntity>>>>> list = new ArrayList<>();
            for (int i = 0; i < divide; i++) {
                int startIndex = i * 100;
                int lastIndex = i == divide - 1 && modulo > 0 ? (modulo + startIndex) : (100 + startIndex);
                LogUtil.d(Util.d(""), Util.d("") + startIndex + Util.d("") + lastIndex);
                Observable<GLResult<Pair<String, List<ActiveInfoEntity>>>> rxObservable = getActiveInfoInternal(logIdList.subList(startIndex, lastIndex));
                list.add(rxObservable);
            }

            Observable<GLResult<Pair<String, List<ActiveInfoEntity>>>> rxObservable = Observable.zip(list
                    , new io.reactivex.functions.Function<Object[], GLResult<Pair<String, List<ActiveInfoEntity>>>>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public GLResult<Pair<String, List<ActiveInfoEntity>>> apply(Object[] objects) {
                            final String global_TAG = Util.d("");
                            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 95944, new Class[]{Object[].class}, GLResult.class);
                            if (proxyResult.isSupported) {
                                return (GLResult) proxyResult.result;
                            }

                            boolean success = false;
                            List<ActiveInfoEntity> results = new ArrayList<>();
                            String ztId = "";

                            for (Object o : objects) {
                                try {
                                    GLResult<Pair<String, List<ActiveInfoEntity>>> result = (GLResult<Pair<String, List<ActiveInfoEntity>>>) o;
                                    if (result.isSuccess()) {
                                        LogUtil.d(global_TAG, Util.d(""));
                                        success = true;
                                        ztId = result.getSpecific().first;
                                        results.addAll(result.getSpecific().second);
                                    }
                                } catch (Exception e) {
                                    LogUtil.d(global_TAG, e.getMessage());
                                    e.printStackTrace();
                                }
                            }
                            return success
                                    ? new GLResult<>(GLProtoResult.SUCCESS, new Pair<>(ztId, results))
                                    : new GLResult<>(GLProtoResult.UNKNOWN, null);
                        }
                    });
            return rxObservable;
        }

    }

    /**
     * Obtain black list forcefully from cloud.
     */
    @Override
    public MutableLiveData<BlackListGetProto> getBlacklistFromNet() {
        // When a hot patch is loaded for this method, PatchProxy runs it and sets isSupported. In
        // that case the patch's result is returned and the body below is skipped. Every method
        // here opens with the same check.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95456, new Class[0], MutableLiveData.class);
        if (result.isSupported) {
            return (MutableLiveData) result.result;
        }
        MutableLiveData<BlackListGetProto> exposed = new MutableLiveData<>();
        LiveData<BlackListGetProto> live = protoExecutor.execute(new BlackListGetProto());
        live.observeForever(new Observer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onChanged(@Nullable BlackListGetProto data) {
                if (!PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 95894, new Class[]{BlackListGetProto.class}, Void.TYPE).isSupported) {
                    // Detaching on the first value makes this a one-shot bridge. Later emissions
                    // of live are ignored, and live no longer holds a reference to this observer.
                    live.removeObserver(this);
                    if (data != null) {
                        try {
                            List<BlacklistEntity> blacklistEntityList = new ArrayList();
                            // A null server list leaves blacklistEntityList empty, and saving it
                            // then empties the local table.
                            if (data.getBlacklist() != null) {
                                for (String uid : data.getBlacklist()) {
                                    blacklistEntityList.add(new BlacklistEntity(uid));
                                }
                            }
                            // The database write goes to the disk executor, so it never runs on
                            // the thread that delivers LiveData callbacks.
                            executors.diskIO().execute(() -> this.saveBlacklist(blacklistEntityList));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // This runs even when data is null or building the list failed, so callers
                    // still receive the response. setValue is allowed here because observeForever
                    // callbacks are delivered on the main thread.
                    exposed.setValue(data);
                }
            }

            // Called on the disk executor only, from onChanged above.
            private void saveBlacklist(List<BlacklistEntity> blacklistEntityList) {
                if (!PatchProxy.proxy(new Object[]{blacklistEntityList}, this, changeQuickRedirect, false, 95896, new Class[]{List.class}, Void.TYPE).isSupported) {
                    // The table is cleared before inserting, so the local blacklist mirrors the
                    // latest server list instead of keeping uids the server no longer returns.
                    database.blacklistDao().deleteAll();
                    database.blacklistDao().insert(blacklistEntityList);
                }
            }

            // The raw Observer type delivers Object; this overload casts it and hands off to the
            // typed onChanged above. The same pattern is used by every observer in this class.
            @Override
            public void onChanged(@Nullable Object o) {
                if (!PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 95895, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    this.onChanged((BlackListGetProto) o);
                }
            }
        });
        return exposed;
    }

    @Override
    public Observable<GLResult<List<BnGameEntity>>> getBnGameList(String queryId, String gameUid) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{queryId, gameUid}, this, changeQuickRedirect, false, 95650, new Class[]{String.class, String.class}, Observable.class);
        if (patchResult.isSupported) {
            return (Observable) patchResult.result;
        }
        return protoExecutor.rxExecute(new GetBnGameListProto(queryId, gameUid)).map(result -> {
            return lambdaGetBnGameList(result);
        });
    }

    @Override
    public LiveData<GLResult<GetBnRoleListProto>> getBnRoleListProto(String gameId, String queryId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{gameId, queryId}, this, changeQuickRedirect, false, 95268, new Class[]{String.class, String.class}, LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        // The proto's result code and the proto itself are wrapped together in one GLResult for
        // callers.
        MutableLiveData<GLResult<GetBnRoleListProto>> exposed = new MutableLiveData<>();
        LiveData<GetBnRoleListProto> data = protoExecutor.execute(new GetBnRoleListProto(gameId, queryId));
        data.observeForever(new Observer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onChanged(@Nullable GetBnRoleListProto getBnRoleListProto) {
                if (!PatchProxy.proxy(new Object[]{getBnRoleListProto}, this, changeQuickRedirect, false, 95915, new Class[]{GetBnRoleListProto.class}, Void.TYPE).isSupported) {
                    data.removeObserver(this);
                    // postValue may be called from any thread. If several posts happen before the
                    // main thread runs, only the last one is kept.
                    exposed.postValue(new GLResult(getBnRoleListProto.getResult(), getBnRoleListProto));
                }
            }

            @Override
            public void onChanged(@Nullable Object o) {
                if (!PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 95916, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    this.onChanged((GetBnRoleListProto) o);
                }
            }
        });
        return exposed;
    }

    @Override
    public MutableLiveData<List<CCLiveStatuesEntity>> getCCLiveNotifyListFromDB() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95531, new Class[0], MutableLiveData.class);
        if (result.isSupported) {
            return (MutableLiveData) result.result;
        }
        MutableLiveData<List<CCLiveStatuesEntity>> data = new MutableLiveData<>();
        // An empty LiveData is returned at once and filled later from the disk executor, so
        // observers first see no value.
        executors.diskIO().execute(() -> lambdaGetCCLiveNotifyListFromDB(data));
        return data;
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public Observable<GetCbgEquipByIdProto> getCbgEquipById(String equipId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{equipId}, this, changeQuickRedirect, false, 95544, new Class[]{String.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        return protoExecutor.rxExecute(new GetCbgEquipByIdProto(equipId));
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public LiveData<CbgEquipUrlProto> getCbgInfo(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 95543, new Class[]{String.class}, LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        // Only non-empty urls are trimmed; null and empty urls reach the proto unchanged.
        if (!TextUtils.isEmpty(url)) {
            url = url.trim();
        }
        return this.protoExecutor.execute(new CbgEquipUrlProto(url));
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public CbgEquipInfo getCbgInfoSync(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 95542, new Class[]{String.class}, CbgEquipInfo.class);
        if (result.isSupported) {
            return (CbgEquipInfo) result.result;
        }
        // This blocks the calling thread until the response arrives. Unlike getCbgInfo, the url is
        // passed on without trimming.
        return this.protoExecutor.executeSynchronous(new CbgEquipUrlProto(url)).cbgEquipInfo;
    }

    @Override
    public LiveData<SecurityGetCertificationTokenProto> getCertificationToken() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95545, new Class[0], LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        return protoExecutor.execute(new SecurityGetCertificationTokenProto());
    }

    @Override
    @SuppressLint({"CheckResult"})
    public MutableLiveData<CheckCommandProto> getCheckCommandProto(String code) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 95540, new Class[]{String.class}, MutableLiveData.class);
        if (result.isSupported) {
            return (MutableLiveData) result.result;
        }
        MutableLiveData<CheckCommandProto> proto = new MutableLiveData();
        // The raw response passes through mapCheckCommandProto before reaching either callback.
        protoExecutor.rxExecute(new CheckCommandProto(code)).map(proto1 -> {
            return mapCheckCommandProto(proto1);
        }).subscribeOn(RxSchedulers.defaultScheduler()).observeOn(RxSchedulers.defaultScheduler()).subscribe(p -> {
            onCheckCommandLoaded(proto, p);
        }, err_p -> {
            onCheckCommandFailed(proto, err_p);
        });
        return proto;
    }

    @Override
    public io.reactivex.Single<GLResult<CircleMedalUserInfoProto>> getCircleMedalInfo(String squareId, String uid) {
        return protoExecutor.rx2Execute(new CircleMedalUserInfoProto(uid, squareId))
                .map(proto -> new GLResult<>(proto.getResult(), proto));
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public GetCompletedUnAppliedInfosProto getCompletedUnAppliedInfosBlock(String region, List<String> uids, int type, String gameCode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{region, uids, new Integer(type), gameCode}, this, changeQuickRedirect, false, 95604, new Class[]{String.class, List.class, Integer.TYPE, String.class}, GetCompletedUnAppliedInfosProto.class);
        if (result.isSupported) {
            return (GetCompletedUnAppliedInfosProto) result.result;
        }
        // This blocks the calling thread until the response arrives.
        return protoExecutor.executeSynchronous(new GetCompletedUnAppliedInfosProto(region, uids, type, gameCode));
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public Observable<GLResult<TaskContinueSignInInfo>> getContinueSignInInfo(String gameCode) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{gameCode}, this, changeQuickRedirect, false, 95646, new Class[]{String.class}, Observable.class);
        if (patchResult.isSupported) {
            return (Observable) patchResult.result;
        }
        // The single-argument variant uses the first sign-in proto and maps to
        // TaskContinueSignInInfo. The overload taking roleId uses GetContinueSignInInfoProtoV2 and
        // maps to ActSignInInfo.
        return protoExecutor.rxExecute(new GetContinueSignInInfoProto(gameCode)).map(result -> {
            return lambdaGetContinueSignInInfo(result);
        });
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public Observable<GLResult<ActSignInInfo>> getContinueSignInInfo(String gameCode, String roleId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{gameCode, roleId}, this, changeQuickRedirect, false, 95647, new Class[]{String.class, String.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // The roleId is sent along with gameCode, so the answer is per role rather than per game
        // account.
        return protoExecutor.rxExecute(new GetContinueSignInInfoProtoV2(gameCode, roleId)).map(v -> {
            return lambdaGetContinueSignInInfoV2(v);
        });
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public Observable<CumulativeLoginConfigProto> getCumulativeLoginConfig(String gameCode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{gameCode}, this, changeQuickRedirect, false, 95641, new Class[]{String.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        return this.protoExecutor.rxExecute(new CumulativeLoginConfigProto(gameCode));
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public Observable<CumulativeLoginGrantPrizeProto> getCumulativeLoginGrantPrize(String gameCode, int prizeId, String roleId, String uid, String channel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{gameCode, new Integer(prizeId), roleId, uid, channel}, this, changeQuickRedirect, false, 95642, new Class[]{String.class, Integer.TYPE, String.class, String.class, String.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // prizeId is boxed with Integer.valueOf before it is passed to the proto.
        return this.protoExecutor.rxExecute(new CumulativeLoginGrantPrizeProto(gameCode, Integer.valueOf(prizeId), roleId, uid, channel));
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public Observable<CumulativeLoginInfoProto> getCumulativeLoginInfo(String region, String gameCode, String uid, String channel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{region, gameCode, uid, channel}, this, changeQuickRedirect, false, 95643, new Class[]{String.class, String.class, String.class, String.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        return this.protoExecutor.rxExecute(new CumulativeLoginInfoProto(region, gameCode, uid, channel));
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public CumulativeLoginInfoProto getCumulativeLoginInfoSync(String region, String gameCode, String uid, String channel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{region, gameCode, uid, channel}, this, changeQuickRedirect, false, 95644, new Class[]{String.class, String.class, String.class, String.class}, CumulativeLoginInfoProto.class);
        if (result.isSupported) {
            return (CumulativeLoginInfoProto) result.result;
        }
        // This is the synchronous form of getCumulativeLoginInfo and blocks the calling thread
        // until the response arrives.
        return this.protoExecutor.executeSynchronous(new CumulativeLoginInfoProto(region, gameCode, uid, channel));
    }

    @Override
    public Observable<EditorStickerItemListProto> getEditorStickerItemListObservable(int offset, int count, String packageId) {
        Observable<EditorStickerItemListProto> editorStickerItemListProtoRxObservable;
        // The patch check uses if/else instead of an early return here; the effect is the same as
        // in the other methods.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(offset), new Integer(count), packageId}, this, changeQuickRedirect, false, 95288, new Class[]{Integer.TYPE, Integer.TYPE, String.class}, Observable.class);
        if (result.isSupported) {
            editorStickerItemListProtoRxObservable = (Observable) result.result;
        } else {
            // The proto takes packageId first and then offset and count, which differs from this
            // method's parameter order.
            editorStickerItemListProtoRxObservable = protoExecutor.rxExecute(new EditorStickerItemListProto(packageId, offset, count));
        }
        return editorStickerItemListProtoRxObservable;
    }

    @Override
    public Observable<EditorStickerListProto> getEditorStickerListObservable(int offset) {
        Observable<EditorStickerListProto> editorStickerListProtoRxObservable;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(offset)}, this, changeQuickRedirect, false, 95286, new Class[]{Integer.TYPE}, Observable.class);
        if (result.isSupported) {
            editorStickerListProtoRxObservable = (Observable) result.result;
        } else {
            editorStickerListProtoRxObservable = protoExecutor.rxExecute(new EditorStickerListProto(offset));
        }
        return editorStickerListProtoRxObservable;
    }

    @Override
    public Observable<EditorStickerPackageByIdProto> getEditorStickerListObservable(List<String> ids) {
        Observable<EditorStickerPackageByIdProto> editorStickerPackageByIdProtoRxObservable;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ids}, this, changeQuickRedirect, false, 95287, new Class[]{List.class}, Observable.class);
        if (result.isSupported) {
            editorStickerPackageByIdProtoRxObservable = (Observable) result.result;
        } else {
            editorStickerPackageByIdProtoRxObservable = protoExecutor.rxExecute(new EditorStickerPackageByIdProto(ids));
        }
        return editorStickerPackageByIdProtoRxObservable;
    }

    @Override
    public LiveData<GetEmoticonListProto> getEmoticonList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95435, new Class[0], LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        MutableLiveData<GetEmoticonListProto> exposed = new MutableLiveData<>();
        LiveData<GetEmoticonListProto> data = protoExecutor.execute(new GetEmoticonListProto());
        data.observeForever(new Observer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onChanged(GetEmoticonListProto getEmoticonListProto) {
                if (!PatchProxy.proxy(new Object[]{getEmoticonListProto}, this, changeQuickRedirect, false, 95854, new Class[]{GetEmoticonListProto.class}, Void.TYPE).isSupported) {
                    // The observer detaches on the first value, so exposed receives exactly one
                    // response from this request.
                    data.removeObserver(this);
                    exposed.postValue(getEmoticonListProto);
                }
            }

            @Override
            public void onChanged(Object obj) {
                if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 95855, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    onChanged((GetEmoticonListProto) obj);
                }
            }
        });
        return exposed;
    }

    @Override
    public LiveData<List<StickerCategory>> getEmotionConfigProto() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95429, new Class[0], LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        // This merges normal and bubble sticker categories into one list, posted once both
        // requests have answered.
        MutableLiveData<List<StickerCategory>> exposed = new MutableLiveData<>();
        LiveData<GetNormalEmoticonsProto> normal_data = protoExecutor.execute(new GetNormalEmoticonsProto());
        normal_data.observeForever(new Observer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onChanged(@Nullable GetNormalEmoticonsProto getNormalEmoticonsProto) {
                if (!PatchProxy.proxy(new Object[]{getNormalEmoticonsProto}, this, changeQuickRedirect, false, 95840, new Class[]{GetNormalEmoticonsProto.class}, Void.TYPE).isSupported) {
                    normal_data.removeObserver(this);
                    // The bubble request starts only after the normal list has arrived, so the two
                    // calls run one after the other, never in parallel.
                    LiveData<GetExpEmoticonsProto> bubble_data = protoExecutor.execute(new GetExpEmoticonsProto());
                    bubble_data.observeForever(new Observer() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public void onChanged(@Nullable GetExpEmoticonsProto getExpEmoticonsProto) {
                            if (!PatchProxy.proxy(new Object[]{getExpEmoticonsProto}, this, changeQuickRedirect, false, 95842, new Class[]{GetExpEmoticonsProto.class}, Void.TYPE).isSupported) {
                                bubble_data.removeObserver(this);
                                List<StickerCategory> all = new ArrayList();
                                // Nothing is posted when the normal list is missing, even if the
                                // bubble list has data. A missing bubble list still posts the
                                // normal categories alone. Normal categories always come first: 3
                                // normal and 2 bubble categories give 5 entries, with the normal
                                // ones at indices 0 to 2.
                                if (!(getNormalEmoticonsProto == null || getNormalEmoticonsProto.getCategoryList() == null)) {
                                    all.addAll(getNormalEmoticonsProto.getCategoryList());
                                    if (!(getExpEmoticonsProto == null || getExpEmoticonsProto.getCategoryList() == null)) {
                                        all.addAll(getExpEmoticonsProto.getCategoryList());
                                    }
                                    exposed.postValue(all);
                                }
                            }
                        }

                        @Override
                        public void onChanged(@Nullable Object obj) {
                            if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 95843, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                onChanged((GetExpEmoticonsProto) obj);
                            }
                        }
                    });
                }
            }

            @Override
            public void onChanged(@Nullable Object obj) {
                if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 95841, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    onChanged((GetNormalEmoticonsProto) obj);
                }
            }
        });
        return exposed;
    }

    @Override
    public Observable<GetExpHomeInfoV2Proto> getExpHomeInfoProtoObservable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95491, new Class[0], Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        return this.protoExecutor.rxExecute(new GetExpHomeInfoV2Proto());
    }

    @Override
    public LiveData<GetFavEmojiProto> getFavEmotionProto() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95431, new Class[0], LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        MutableLiveData<GetFavEmojiProto> exposed = new MutableLiveData<>();
        // Unlike the other observers in this class, this one never removes itself, so every later
        // emission of the request LiveData is forwarded to exposed.
        this.protoExecutor.execute(new GetFavEmojiProto()).observeForever(new Observer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onChanged(@Nullable GetFavEmojiProto getFavEmojiProto) {
                if (!PatchProxy.proxy(new Object[]{getFavEmojiProto}, this, changeQuickRedirect, false, 95846, new Class[]{GetFavEmojiProto.class}, Void.TYPE).isSupported) {
                    exposed.postValue(getFavEmojiProto);
                }
            }

            @Override
            public void onChanged(@Nullable Object obj) {
                if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 95847, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    onChanged((GetFavEmojiProto) obj);
                }
            }
        });
        return exposed;
    }

    /**
     * Each call creates a new LiveData that stays empty until the disk read finishes. postValue is
     * used because the value is set from the disk IO thread, not the main thread.
     */
    @Override
    public final MutableLiveData<AppConfigEntity> getFeedbackConfigCache() {
        MutableLiveData<AppConfigEntity> liveData = new MutableLiveData<>();
        getExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                AppConfigEntity entity = Sdks.getServiceConfigSdk()
                        .configManager().getConfigEntity(AppProfile.getContext(), 29);
                liveData.postValue(entity);
            }
        });
        return liveData;
    }


    /**
     * Wraps the balance with the request status, so callers can check the status before reading
     * the balance.
     */
    // (@Override dropped: not in this program's UInfoRepo)
    public Observable<GLResult<ActUserFlatBreadBalance>> getFlatbreadBalanceDetail(String appkey, String tabId) {
        return protoExecutor.rxExecute(new GetFlatbreadBalanceDetailProto(appkey, tabId))
                .map(protoResult -> new GLResult<>(protoResult.getResult(), protoResult.getBalanceDetail()));
    }

    @Override
    public io.reactivex.Single<GLResult<GetSquareFollowStateProto>> getFollowState(String squareId) {
        // The proto itself is the data, so callers read the follow state from its fields.
        return protoExecutor.rx2Execute(new GetSquareFollowStateProto(squareId))
                .map(proto -> new GLResult<>(proto.getResult(), proto));
    }

    /**
     * The result is posted once, after the first emission of the request LiveData. The observer
     * removes itself on that first call, so later emissions are ignored and the request LiveData
     * no longer holds the observer. A null proto is not handled here.
     */
    @Override
    public LiveData<GLResult<FrameByIdProto.FrameInfo>> getFrameInfoProto(String frameId){
        MutableLiveData<GLResult<FrameByIdProto.FrameInfo>> config = new MutableLiveData<>();
        LiveData<FrameByIdProto> frameByIdProto = protoExecutor.execute(new FrameByIdProto(frameId), new GLProtoExecutor.Callback<FrameByIdProto>());
        frameByIdProto.observeForever(new Observer<FrameByIdProto>() {
            @Override
            public void onChanged(FrameByIdProto proto) {
                // Removing before posting keeps this a one-shot listener. observeForever is not
                // bound to a lifecycle, so without the removal the observer would stay registered.
                frameByIdProto.removeObserver(this);
                config.postValue(new GLResult<>(proto.getResult(),proto.getFrameInfo()));
            }
        });
        return config;
    }

    /**
     * Pairs the behaviour wrapper with the request status. No null check is made on the wrapper.
     */
    @Override
    public Observable<GLResult<FriendBehaviorEntityWrap>> getFriendBehaviorData() {
        return protoExecutor.rxExecute(new FriendBehaviorProto())
                .map(friendBehaviorProto -> new GLResult<>(friendBehaviorProto.getResult()
                        , friendBehaviorProto.getFriendBehaviorData()));
    }

    @Override
    public Observable<GLResult<FriendBehaviorEntityWrap>> rxFriendBehaviorData(List<String> configIds) {
        return protoExecutor.rxExecute(new FriendBehaviorProto(configIds))
                .map(friendBehaviorProto -> new GLResult<>(friendBehaviorProto.getResult()
                        , friendBehaviorProto.getFriendBehaviorData()));
    }

    /**
     * The square's game gives the app key; the role id is the one stored for the square under
     * SELECTED_ROLE_ID. Reads the database on the calling thread.
     */
    @Override
    public RoleEntity getCircleSelectedRole(String squareId) {
        if (TextUtils.isEmpty(squareId)) {
            return null;
        }
        AppInfoEntity appInfo = Sdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareId(squareId);
        String roleId = getSettingSync(String.format(com.netease.gl.servicefeed.user.constant.GLUserConstants.GameCircle.SELECTED_ROLE_ID, squareId));
        if (appInfo == null || TextUtils.isEmpty(appInfo.getAppKey()) || TextUtils.isEmpty(roleId)) {
            return null;
        }
        return getRoleEntity(appInfo.getAppKey(), roleId);
    }

    /**
     * Falls back to a fixed default while no access config is held.
     */
    @Override
    public String getGameCenterAccess() {
        return accessConfigEntity != null ? accessConfigEntity.getGameCenterAccess() : Util.d("vamosw==\n");
    }

    /**
     * The config is keyed by the serverId argument, not by anything in the response. It is stamped
     * with the local time at which the response was mapped, then stored through the game DAO
     * before being returned. Every subscriber therefore receives a config that has already been
     * written.
     */
    @Override
    public Observable<GameConfigEntity> getGameConf(final String serverId) {
        // The proto answers the game's config entity itself (the key is what the caller passes).
        return protoExecutor.rxExecute(new GetGameConfProto(serverId))
                .map(proto -> {
                    GameConfigEntity config = proto.getGameConfigEntity();
                    return config != null ? config : new GameConfigEntity();
                });
    }

    /**
     * Emits null when the request produced no proto. There is no status in that case, so callers
     * cannot tell a failed request from an empty record.
     */
    @Override
    public LiveData<HonorMedalRecord> getHonorMedalRecord(String uid) {
        MutableLiveData<HonorMedalRecord> record = new MutableLiveData<>();
        LiveData<GetMedalRecordProto> medalRecordProto = protoExecutor.execute(new GetMedalRecordProto(uid));
        medalRecordProto.observeForever(new Observer<GetMedalRecordProto>() {
            @Override
            public void onChanged(GetMedalRecordProto proto) {
                medalRecordProto.removeObserver(this);
                // setValue is allowed here because LiveData delivers observeForever callbacks on
                // the main thread.
                record.setValue(proto != null ? proto.getMedalRecord() : null);
            }
        });
        return record;
    }

    /**
     * Unlike getHonorMedalRecord, this emits the record directly with no status.
     */
    // (@Override dropped: not in this program's UInfoRepo)
    public Observable<HonorMedalRecord> getHonorMedalRecordRx(String uid) {
        return protoExecutor.rxExecute(new GetMedalRecordProto(uid))
                .map(proto -> proto.getMedalRecord());
    }

    /**
     * Data is attached only when both the proto and its honor list are present. Otherwise the
     * result carries just a status, with UNKNOWN used when the proto itself is null.
     */
    // (@Override dropped: not in this program's UInfoRepo)
    public LiveData<GLResult<List<HonorMedalInfo>>> getHonorList(String uid, String sdk) {
        MutableLiveData<GLResult<List<HonorMedalInfo>>> honorList = new MutableLiveData<>();
        LiveData<GetMedalDetailProto> medalDetailProto = protoExecutor.execute(new GetMedalDetailProto(uid, sdk));
        medalDetailProto.observeForever(new Observer<GetMedalDetailProto>() {
            @Override
            public void onChanged(GetMedalDetailProto proto) {
                medalDetailProto.removeObserver(this);
                if (proto != null && proto.getHonorList() != null) {
                    honorList.setValue(new GLResult<>(proto.getResult(), proto.getHonorList()));
                } else {
                    honorList.setValue(new GLResult<>(proto != null ? proto.getResult() : GLProtoResult.UNKNOWN));
                }
            }
        });
        return honorList;
    }

    /**
     * Emits the honor list directly. The status and the null-list case are not checked here,
     * unlike getHonorList.
     */
    @Override
    public Observable<List<HonorMedalInfo>> getHonorListRx(String uid, String sdk) {
        return protoExecutor.rxExecute(new GetMedalDetailProto(uid, sdk))
                .map(proto -> proto.getHonorList());
    }

    @Override
    public Observable<List<GameMedalCardEntity>> getHyHonorSquareMedals(final String uid, final int page, final int pageSize) {
        return protoExecutor.rxExecute(new GetMyHonorProto(uid, page, pageSize))
                .map(proto -> proto.getMyHonorSquareMedals());
    }

    /**
     * Caches and stores the friend list only when the request succeeds. The caller always receives
     * a result with a non-null list, even when that list is empty.
     */
    @Override
    public final Observable<GLResult<List<ChatRoleEntity>>> getGameFriend(String appKey, String uid, String serverId) {
        return protoExecutor.rxExecute(new GetGameFriendProto(appKey, uid, serverId))
                .doOnNext(new Consumer<GetGameFriendProto>() {
                    @Override
                    public void accept(GetGameFriendProto getGameFriendProto) throws Exception {
                        if (getGameFriendProto != null && getGameFriendProto.getResult().isSuccess()) {
                            List<ChatRoleEntity> friends = getGameFriendProto.getGameFriendEntities();
                            // The caches and the persisted chat roles are updated before the event
                            // is posted. Listeners reacting to ChatRoleFetchedEvent can then read
                            // the new friends.
                            GameFriendDataCache.getInstance().setGameFriends(CurrentRoleDataCache.getInstance().getMyCurrentRole(), friends, getGameFriendProto.getFriendlinessList());
                            Sdks.getServiceIMSdk().msgService().saveChatRole(friends);
                            ChatRoleDataCache.getInstance().addOrUpdateChatRole(friends);
                            EventbusUtil.post(new ChatRoleFetchedEvent(null));
                        }
                    }
                }).map(new io.reactivex.functions.Function<GetGameFriendProto, GLResult<List<ChatRoleEntity>>>() {

                    @Override
                    public GLResult<List<ChatRoleEntity>> apply(GetGameFriendProto getGameFriendProto) throws Exception {

                        List<ChatRoleEntity> result = getGameFriendProto.getGameFriendEntities();
                        // A null or empty list is replaced by an empty list, so subscribers never
                        // see null data.
                        if (result == null || result.isEmpty()) {
                            return new GLResult<>(getGameFriendProto.getResult(), Collections.emptyList());
                        } else {
                            return new GLResult<>(getGameFriendProto.getResult(), result);
                        }
                    }
                }).subscribeOn(Schedulers.newThread());
    }

    @Override
    public Observable<GLResult<GameFriendInfo>> getGameFriendInfo(String roleId, String gameId, String serverId) {
        return protoExecutor.rxExecute(new GameFriendInfoListProto(roleId, gameId, serverId))
                .map(gameFriendInfoListProto -> new GLResult<>(gameFriendInfoListProto.getResult(),
                        gameFriendInfoListProto.getGameFriendInfo()));

    }

    /**
     * Two requests run in sequence. The friend list comes first, then the first emission of the
     * active roles for the current uid. Friends are cached only when an active role exists, the
     * list is non-null and GameUtils reports friend support for that role's app key and server.
     * Every other case yields an empty list with the request's status.
     */
    @Override
    public LiveData<GLResult<List<ChatRoleEntity>>> getGameFriendProto() {
        MutableLiveData<GLResult<List<ChatRoleEntity>>> friends = new MutableLiveData<>();
        LiveData<GetGameFriendProto> gameFriendProto = protoExecutor.execute(new GetGameFriendProto());
        gameFriendProto.observeForever(new Observer<GetGameFriendProto>() {
            @Override
            public void onChanged(@Nullable GetGameFriendProto getGameFriendProto) {
                gameFriendProto.removeObserver(this);
                if (getGameFriendProto != null) {
                    List<ChatRoleEntity> gameFriendList = getGameFriendProto.getGameFriendEntities();
                    List friendlinessList = getGameFriendProto.getFriendlinessList();
                    LiveData<List<RoleEntity>> activeRoles = UInfoRepoImp.this.getActiveRoles(UInfoRepoImp.this.getUid());
                    activeRoles.observeForever(new Observer<List<RoleEntity>>() {
                        @Override
                        public void onChanged(@Nullable List<RoleEntity> list) {
                            activeRoles.removeObserver(this);
                            // Only the first active role is used. With no roles, appKey stays null
                            // and the empty-list branch is taken.
                            String appKey = list != null && !list.isEmpty() ? list.get(0).getAppKey() : null;
                            String server = list != null && !list.isEmpty() ? list.get(0).getServer() : null;
                            if (appKey != null && gameFriendList != null
                                    && GameUtils.getInstance().isGameSupportFriend(appKey, server)) {
                                String serverName = list.get(0).getServerName();
                                // Friends without a server take the first active role's app key and server
                                for (ChatRoleEntity entity : gameFriendList) {
                                    // Every friend's app key is overwritten, even one that already
                                    // had a value. Server and server name are filled only when the
                                    // friend has no server, so an explicit server is kept.
                                    entity.setAppKey(appKey);
                                    if (TextUtils.isEmpty(entity.getServer())) {
                                        entity.setServer(server);
                                        entity.setServerName(serverName);
                                    }
                                }
                                // As in getGameFriend, the caches and persisted roles are written
                                // before the event and before the LiveData value is set. Observers
                                // of both then see consistent cached data.
                                GameFriendDataCache.getInstance().setGameFriends(CurrentRoleDataCache.getInstance().getMyCurrentRole(), gameFriendList, friendlinessList);
                                Sdks.getServiceIMSdk().msgService().saveChatRole(gameFriendList);
                                ChatRoleDataCache.getInstance().addOrUpdateChatRole(gameFriendList);
                                EventbusUtil.post(new ChatRoleFetchedEvent(null));
                                friends.setValue(new GLResult<>(getGameFriendProto.getResult(), gameFriendList));
                            } else {
                                friends.setValue(new GLResult<>(getGameFriendProto.getResult(), Collections.emptyList()));
                            }
                        }
                    });
                } else {
                    friends.setValue(new GLResult<>(getGameFriendProto.getResult(), Collections.emptyList()));
                }
            }
        });
        return friends;
    }

    /**
     * Emits only the token field of the response.
     */
    @Override
    public Observable<String> getGmSdkToken() {
        return protoExecutor.rxExecute(new GetGmSdkTokenProto())
                .map(getGmSdkTokenProto -> getGmSdkTokenProto.getGmSdkToken());
    }

    @Override
    public Observable<GLResult<List<GetHighLightOfRoleProto.GameRoleResponse>>> getHighLightOfRoleProto(List<GetHighLightOfRoleProto.GameRoleRequests> list) {
        return protoExecutor.rxExecute(new GetHighLightOfRoleProto(list))
                .map(new io.reactivex.functions.Function<GetHighLightOfRoleProto, GLResult<List<GetHighLightOfRoleProto.GameRoleResponse>>>() {
                    @Override
                    public GLResult<List<GetHighLightOfRoleProto.GameRoleResponse>> apply(GetHighLightOfRoleProto proto) throws Exception {
                        return new GLResult<>(proto.getResult(), proto.getResponses());
                    }
                })
                .subscribeOn(executors.networkIOScheduler());
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public InfluenceEntity getInfluenceInfoFromCache() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95419, new Class[0], InfluenceEntity.class);
        if (proxyResult.isSupported) {
            return (InfluenceEntity) proxyResult.result;
        }
        SettingEntity settingEntity = this.database.settingsDao().load(Util.d(""));
        if (settingEntity == null || TextUtils.isEmpty(settingEntity.getSetting())) {
            return null;
        }
        return JsonUtil.fromJson(settingEntity.getSetting(), InfluenceEntity.class);
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public MutableLiveData<GetNotifyConfCCLiveProto> getLiveNotifyConf() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95482, new Class[0], MutableLiveData.class);
        if (proxyResult.isSupported) {
            return (MutableLiveData) proxyResult.result;
        }
        MutableLiveData mutableLiveData = new MutableLiveData();
        this.protoExecutor.rxExecute(new GetNotifyConfCCLiveProto()).subscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.io()).subscribe(proto -> lambdaGetLiveNotifyConfPost(mutableLiveData, proto), e -> lambdaGetLiveNotifyConfError(mutableLiveData, e));
        return mutableLiveData;
    }

    @Override
    public Observable<GLResult<List<LoginSilenceRoleEntity>>> getLoginRoleListRx(AuthEntity authEntity, boolean z) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{authEntity, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 95503, new Class[]{AuthEntity.class, Boolean.TYPE}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        return getLoginRoleListRx(authEntity, z, false);
    }

    @Override
    public Observable<GLResult<List<LoginSilenceRoleEntity>>> getLoginRoleListRx(final AuthEntity authEntity, final boolean z, boolean z2) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{authEntity, new Byte(z ? (byte) 1 : (byte) 0), new Byte(z2 ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 95504, new Class[]{AuthEntity.class, Boolean.TYPE, Boolean.TYPE}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        } else if (authEntity != null && authEntity.isNotUrsAccount()) {
            return Observable.just(new GLResult(GLProtoResult.SUCCESS, new ArrayList()));
        } else {
            final String uid = authEntity != null ? authEntity.getUid() : null;
            List<LoginSilenceRoleEntity> loginRoleList = LoginRoleListCache.INSTANCE.getLoginRoleList(uid, z, z2);
            if (loginRoleList == null) {
                if (LoginRoleListCache.INSTANCE.getIsQuery(uid)) {
                    return LoginRoleListCache.INSTANCE.getLoginRoleListRx(uid, z, z2);
                }
                LoginRoleListCache.INSTANCE.setQueryState(uid, true);
                return this.protoExecutor.rxExecute(new GetLoginRoleListProto(authEntity, Boolean.FALSE)).map(proto -> toLoginRoleListResult(authEntity, uid, z, proto));
            }
            return Observable.just(new GLResult(GLProtoResult.SUCCESS, loginRoleList));
        }
    }

    @Override
    public Observable<GLResult<List<LoginSilenceRoleEntity>>> getLoginRoleListRxByAppKey(AuthEntity authEntity, boolean z, String str) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{authEntity, new Byte(z ? (byte) 1 : (byte) 0), str}, this, changeQuickRedirect, false, 95505, new Class[]{AuthEntity.class, Boolean.TYPE, String.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        } else if (authEntity.isNotUrsAccount()) {
            return Observable.just(new GLResult(GLProtoResult.SUCCESS, new ArrayList()));
        } else {
            return this.protoExecutor.rxExecute(new GetLoginRoleListProto(authEntity, Boolean.FALSE, str)).map(proto -> toLoginRoleListByAppKeyResult(proto));
        }
    }

    @Override
    public List<String> getLoginUserTopicList() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95452, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        if (this.loginUserTopicList == null) {
            this.loginUserTopicList = new ArrayList();
        }
        return this.loginUserTopicList;
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public Observable<Integer> getMaxLoginDays() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95273, new Class[0], Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        return this.protoExecutor.rxExecute(new GetMaxLoginDaysProto()).map(proto -> lambdaGetMaxLoginDays(proto));
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public Observable<GLResult<ActMilestoneInfo>> getMilestoneInfo(String actId, String asId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{actId, asId}, this, changeQuickRedirect, false, 95637, new Class[]{String.class, String.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        return this.protoExecutor.rxExecute(new GetMilestoneInfoProto(actId, asId)).map(proto -> lambdaGetMilestoneInfo(proto));
    }

    @Override
    public Observable<GLResult<Integer>> getMobileEmailEntryUnRead() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95652, new Class[0], Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        return this.protoExecutor.rxExecute(new GetMobileEmailMsgEntryProto()).map(proto -> (GLResult<Integer>) lambdaGetMobileEmailEntryUnRead(proto)).subscribeOn(RxSchedulers.background());
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public Observable<GLResult<List<ModulePrizeListData>>> getModulePrizeListDimenRole(String actId, List<String> list) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{actId, list}, this, changeQuickRedirect, false, 95640, new Class[]{String.class, List.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        return this.protoExecutor.rxExecute(new GetModulePrizeListDimenRole(actId, list)).map(role -> lambdaGetModulePrizeListDimenRole(role));
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public Observable<GLResult<List<ModulePrizeListData>>> getModulePrizeListDimenUser(String actId, List<String> list) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{actId, list}, this, changeQuickRedirect, false, 95639, new Class[]{String.class, List.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        return this.protoExecutor.rxExecute(new GetModulePrizeListDimenUser(actId, list)).map(user -> lambdaGetModulePrizeListDimenUser(user));
    }

    @Override
    public MutableLiveData<List<DoNotDisturbEntity>> getMuteListFromDB() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95485, new Class[0], MutableLiveData.class);
        if (proxyResult.isSupported) {
            return (MutableLiveData) proxyResult.result;
        }
        MutableLiveData<List<DoNotDisturbEntity>> mutableLiveData = new MutableLiveData<>();
        this.executors.diskIO().execute(() -> loadMuteListFromDB(mutableLiveData));
        return mutableLiveData;
    }

    @Override
    @SuppressLint({"CheckResult"})
    public MutableLiveData<Pair<List<DoNotDisturbEntity>, List<AdminSyncFeedEntity>>> getMuteListFromNet() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95480, new Class[0], MutableLiveData.class);
        if (proxyResult.isSupported) {
            return (MutableLiveData) proxyResult.result;
        }
        MutableLiveData<Pair<List<DoNotDisturbEntity>, List<AdminSyncFeedEntity>>> mutableLiveData = new MutableLiveData<>();
        this.protoExecutor.rxExecute(new GetAllMuteProto()).subscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.io()).subscribe(proto -> onMuteListFromNetResult(mutableLiveData, proto), e -> onMuteListFromNetError(mutableLiveData, e));
        return mutableLiveData;
    }

    @Override
    @SuppressLint({"CheckResult"})
    public MutableLiveData<List<DoNotDisturbEntity>> getMuteServiceListFromNet() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95481, new Class[0], MutableLiveData.class);
        if (proxyResult.isSupported) {
            return (MutableLiveData) proxyResult.result;
        }
        MutableLiveData<List<DoNotDisturbEntity>> mutableLiveData = new MutableLiveData<>();
        this.protoExecutor.rxExecute(new GetNotifyDisturbProto(Util.d(""))).subscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.io()).subscribe(proto -> onMuteServiceListResult(mutableLiveData, proto), e -> onMuteServiceListError(mutableLiveData, e));
        return mutableLiveData;
    }

    @Override
    public final LiveData<GLResult<InfluenceEntity>> getMyInfluenceInfo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95311, new Class[0], LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        return getMyInfluenceInfoProto();
    }

    @Override
    public final LiveData<List<RoleEntity>> getMyRoles() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95291, new Class[0], LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        final MutableLiveData mutableLiveData = new MutableLiveData();
        final LiveData<GLResult<List<RoleEntity>>> myRolesWithResult = getMyRolesWithResult();
        myRolesWithResult.observeForever(new Observer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onChanged(@Nullable GLResult<List<RoleEntity>> gLResult) {
                Class[] clsArr = {GLResult.class};
                if (PatchProxy.proxy(new Object[]{gLResult}, this, changeQuickRedirect, false, 96010, clsArr, Void.TYPE).isSupported) {
                    return;
                }
                mutableLiveData.postValue(gLResult.getSpecific());
                myRolesWithResult.removeObserver(this);
            }

            @Override
            public void onChanged(@Nullable Object obj) {
                if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 96011, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    onChanged((GLResult) obj);
                }
            }
        });
        return mutableLiveData;
    }

    @Override
    public final LiveData<GLResult<List<RoleEntity>>> getMyRolesWithResult() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95292, new Class[0], LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        return queryRoleByUid(this.uid, null);
    }

    @Override
    public final LiveData<UserInfo> getMyUserDetailInfo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95278, new Class[0], LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        } else if (getMyUserInfoTracker().isUpdating()) {
            // Wait for the running update to finish before reading the details.
            final MutableLiveData mutableLiveData = new MutableLiveData();
            final LiveData<Object> updated = getMyUserInfoTracker().updated();
            updated.observeForever(new Observer<Object>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // androidx.lifecycle.Observer
                public void onChanged(@Nullable Object obj) {
                    if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 95995, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        updated.removeObserver(this);
                        final LiveData userDetail = UInfoRepoImp.this.getUserDetail(UInfoRepoImp.this.uid, false);
                        userDetail.observeForever(new Observer() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            public void onChanged(@Nullable UserInfo userInfo) {
                                if (!PatchProxy.proxy(new Object[]{userInfo}, this, changeQuickRedirect, false, 95996, new Class[]{UserInfo.class}, Void.TYPE).isSupported) {
                                    userDetail.removeObserver(this);
                                    mutableLiveData.postValue(userInfo);
                                }
                            }

                            @Override
                            public void onChanged(@Nullable Object obj) {
                                if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 95997, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                    onChanged((UserInfo) obj);
                                }
                            }
                        });
                    }
                }
            });
            return mutableLiveData;
        } else {
            if (getMyUserInfoTracker().outOfDate()) {
                getMyUserInfoTracker().setUpdating();
            }
            return getUserDetail(this.uid, getMyUserInfoTracker().outOfDate());
        }
    }

    @Override
    public final LiveData<UserInfo> getMyUserDetailInfoForce() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95279, new Class[0], LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        return getUserDetail(this.uid, true);
    }

    @Override
    @SuppressLint({"CheckResult"})
    public final LiveData<UserInfo> getMyUserInfo() {
        MutableLiveData mutableLiveData;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95277, new Class[0], LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        final String str = this.uid;
        if (getMyUserInfoTracker().isUpdating()) {
            // Wait for the running update to finish before querying the user info.
            mutableLiveData = new MutableLiveData();
            final LiveData<Object> updated = getMyUserInfoTracker().updated();
            final MutableLiveData mutableLiveData2 = mutableLiveData;
            updated.observeForever(new Observer<Object>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                private static void postUserInfo(MutableLiveData mutableLiveData, Single single) throws Exception {
                    if (!PatchProxy.proxy(new Object[]{mutableLiveData, single}, null, changeQuickRedirect, true, 95994, new Class[]{MutableLiveData.class, Single.class}, Void.TYPE).isSupported) {
                        mutableLiveData.postValue((UserInfo) single.getData());
                    }
                }

                private static void postNoUserInfo(MutableLiveData mutableLiveData, Throwable th) throws Exception {
                    if (!PatchProxy.proxy(new Object[]{mutableLiveData, th}, null, changeQuickRedirect, true, 95993, new Class[]{MutableLiveData.class, Throwable.class}, Void.TYPE).isSupported) {
                        mutableLiveData.postValue(null);
                    }
                }

                @Override // androidx.lifecycle.Observer
                public void onChanged(@Nullable Object obj) {
                    if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 95992, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        updated.removeObserver(this);
                        Sdks.getServiceUserSdk().queryUserInfo(str).compose(Rx2Schedulers.observableIoToMain()).subscribe(single -> postUserInfo(mutableLiveData2, single), e -> postNoUserInfo(mutableLiveData2, e));
                    }
                }
            });
        } else {
            if (getMyUserInfoTracker().outOfDate()) {
                getMyUserInfoTracker().setUpdating();
            }
            mutableLiveData = new MutableLiveData();
            Sdks.getServiceUserSdk().queryUserInfo(str, getMyUserInfoTracker().outOfDate()).map(single -> _lambda$getMyUserInfo$2(str, single)).compose(Rx2Schedulers.observableIoToMain()).subscribe(single -> _lambda$getMyUserInfo$3(mutableLiveData, single), e -> _lambda$getMyUserInfo$4(mutableLiveData, e));
        }
        return mutableLiveData;
    }

    @Override
    public final UInfoRepo.MyUserInfoTracker getMyUserInfoTracker() {
        return this.myUserInfoTracker;
    }

    @Override
    public final LiveData<Object> getMyUserInfoUpdated() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95281, new Class[0], LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        return getMyUserInfoTracker().updated();
    }

    @Override
    public Observable<List<NeteaseVipCustomizedInfo>> getNeteaseVipCustomizedInfoObservable(String appKey, String squareBindAppKey) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{appKey, squareBindAppKey}, this, changeQuickRedirect, false, 95496, new Class[]{String.class, String.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        return this.protoExecutor.rxExecute(new GetNeteaseVipCustomizedListProto(appKey, squareBindAppKey)).map(GetNeteaseVipCustomizedListProto::getInfo);
    }

    @Override
    public Observable<GLResult<ExperienceCardInfo>> getNeteaseVipExperienceCard(String squareId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{squareId}, this, changeQuickRedirect, false, 95494, new Class[]{String.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        return this.protoExecutor.rxExecute(new GetNeteaseVipExperienceCardProto(squareId)).map(proto -> toExperienceCardResult(proto));
    }

    @Override
    public Observable<GetNeteaseVipInfoProto> getNeteaseVipInfoProtoObservable() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95493, new Class[0], Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        return this.protoExecutor.rxExecute(new GetNeteaseVipInfoProto()).subscribeOn(this.executors.networkIOScheduler());
    }

    /**
     * Delegates to the inherited role query with a null second argument.
     */
    @Override
    public final LiveData<GLResult<List<RoleEntity>>> getRoleByUid(String uid) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 95314, new Class[]{String.class}, LiveData.class);
        if (result.isSupported) {
            return (LiveData<GLResult<List<RoleEntity>>>) result.result;
        }
        return queryRoleByUid(uid, null);
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public Set<String> getReqFailedUInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95334, new Class[0], Set.class);
        if (result.isSupported) {
            return (Set) result.result;
        }
        return UserInfoCache.getInstance().getReqFailedUids();
    }

    @Override
    public LiveData<GLResult<RoleAuthInfo>> getRoleAuthInfo(AuthEntity authEntity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{authEntity}, this, changeQuickRedirect, false, 95260, new Class[]{AuthEntity.class}, LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        MutableLiveData<GLResult<RoleAuthInfo>> data = new MutableLiveData<>();
        final LiveData<GetRoleAuthInfoProto> protoLiveData = protoExecutor.execute(new GetRoleAuthInfoProto(authEntity));
        // observeForever needs no lifecycle owner, so this observer is removed by hand on the
        // first emission. Without that it would stay attached and post again on every later
        // emission.
        protoLiveData.observeForever(new Observer<GetRoleAuthInfoProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable GetRoleAuthInfoProto proto) {
                if (PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 96022, new Class[]{GetRoleAuthInfoProto.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Removed before posting so only the first response reaches the returned LiveData.
                protoLiveData.removeObserver(this);
                data.postValue(new GLResult<>(proto.getResult(), proto.getRoleAuthInfo()));
            }
        });
        return data;
    }

    @Override
    public Observable<GLResult<String>> getRoleAuthTicket(String npKey) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{npKey}, this, changeQuickRedirect, false, 95269, new Class[]{String.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // Pairs the response result with the ticket. The request is subscribed on the network IO
        // scheduler from the inherited executors.
        return protoExecutor.rxExecute(new GetRoleAuthTicketProto(npKey))
                .map(new io.reactivex.functions.Function<GetRoleAuthTicketProto, GLResult<String>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public GLResult<String> apply(GetRoleAuthTicketProto getRoleAuthTicketProto) throws Exception {
                        PatchProxyResult applyResult = PatchProxy.proxy(new Object[]{getRoleAuthTicketProto}, this, changeQuickRedirect, false, 95942, new Class[]{GetRoleAuthTicketProto.class}, GLResult.class);
                        if (applyResult.isSupported) {
                            return (GLResult) applyResult.result;
                        }
                        return new GLResult<>(getRoleAuthTicketProto.getResult(), getRoleAuthTicketProto.getTicket());
                    }
                })
                .subscribeOn(executors.networkIOScheduler());
    }

    /**
     * 运营配置下发
     */
    @Override
    public LiveData<Pair<String, String>> getOptParam(String uid) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 95318, new Class[]{String.class}, LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        MutableLiveData<Pair<String, String>> data = new MutableLiveData<>();
        LiveData<GetOptServerParamProto> protoLiveData = protoExecutor.execute(new GetOptServerParamProto(uid));
        protoLiveData.observeForever(new Observer<GetOptServerParamProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable GetOptServerParamProto getOptServerParamProto) {
                if (PatchProxy.proxy(new Object[]{getOptServerParamProto}, this, changeQuickRedirect, false, 96016, new Class[]{GetOptServerParamProto.class}, Void.TYPE).isSupported) {
                    return;
                }
                protoLiveData.removeObserver(this);
                // The pair is ordered as (uuid, sign).
                data.postValue(new Pair<>(getOptServerParamProto.getUuid(), getOptServerParamProto.getSign()));
            }
        });
        return data;
    }

    @Override
    public Observable<List<String>> getRecentGameListRx(AuthEntity authEntity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{authEntity}, this, changeQuickRedirect, false, 95506, new Class[]{AuthEntity.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // Accounts that are not URS get an empty list at once, with no request and no cache
        // lookup.
        if (authEntity != null && authEntity.isNotUrsAccount()){
            return Observable.just(new ArrayList<>());
        }
        // A null authEntity is not rejected here. The cache is then read and written under a null
        // uid.
        String uid = authEntity != null ? authEntity.getUid() : null;
        RecentPlayGameCache cache = RecentPlayGameCache.INSTANCE;
        List<String> loginAppKeyList = cache.getLoginGameList(uid);
        // Three paths. A cached list is returned as is. If a query for this uid is already in
        // flight, the cache's pending observable is reused. Otherwise this call starts the
        // request.
        if(loginAppKeyList == null){
            if (cache.getIsQuery(uid)){
                return cache.getLoginRoleListRx(uid);
            }else {
                // Marked as in flight before the request starts. Callers that arrive meanwhile
                // then take the getIsQuery branch instead of sending a duplicate request.
                cache.setQueryState(uid, true);
                // Converting the response, and whatever cache update follows, is left to
                // toRecentGameList. The query state is not cleared in this method.
                return protoExecutor.rxExecute(new RecentPlayGameProto(authEntity)).subscribeOn(RxSchedulers.io())
                        .map(proto -> toRecentGameList(uid, proto));
            }
        }else{
            return Observable.just(loginAppKeyList);
        }

    }

    @Override
    public List<String> getRecentGameListSync(AuthEntity authEntity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{authEntity}, this, changeQuickRedirect, false, 95507, new Class[]{AuthEntity.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Unlike the Rx variant, a null authEntity returns null here rather than an empty list.
        if(authEntity == null){
            return null;
        }
        RecentPlayGameCache cache = RecentPlayGameCache.INSTANCE;
        List<String> loginAppKeyList = cache.getLoginGameList(authEntity.getUid());
        if(loginAppKeyList == null){
            if(cache.getIsQuery(authEntity.getUid())){
                // Another caller's query is still in flight, so the cache provides the list for
                // this uid.
                loginAppKeyList = cache.getLoginRoleListSync(authEntity.getUid());
            }else {
                cache.setQueryState(authEntity.getUid(), true);
                // The app key list is read straight from the returned proto. The call therefore
                // returns only after the response is available.
                loginAppKeyList = protoExecutor.executeSynchronous(new RecentPlayGameProto(authEntity)).getAppKeyList();
                // The flag is cleared before caching so later callers see the cached list through
                // the first check.
                cache.setQueryState(authEntity.getUid(), false);
                cache.addLoginGameList(authEntity.getUid(), loginAppKeyList);
            }
        }
        return loginAppKeyList;
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public Observable<GLResult<List<PaintedEggTaskApplyInfo>>> getPaintedEggTaskApplyInfo(String appKey, String eggId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{appKey, eggId}, this, changeQuickRedirect, false, 95610, new Class[]{String.class, String.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        return protoExecutor.rxExecute( new GetPaintedEggTaskApplyInfoProto(appKey, eggId))
                .flatMap(new io.reactivex.functions.Function<GetPaintedEggTaskApplyInfoProto, ObservableSource<GLResult<List<PaintedEggTaskApplyInfo>>>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public ObservableSource<GLResult<List<PaintedEggTaskApplyInfo>>> apply(GetPaintedEggTaskApplyInfoProto getPaintedEggTaskApplyInfoProto) throws Exception {
                        PatchProxyResult applyResult = PatchProxy.proxy(new Object[]{getPaintedEggTaskApplyInfoProto}, this, changeQuickRedirect, false, 95969, new Class[]{GetPaintedEggTaskApplyInfoProto.class}, SingleSource.class);
                        if (applyResult.isSupported) {
                            return (ObservableSource) applyResult.result;
                        }
                        // Pairs the response result with the apply info list. Wrapping it in just
                        // makes this flatMap behave like a map.
                        return Observable.just(new GLResult<>(getPaintedEggTaskApplyInfoProto.getResult(), getPaintedEggTaskApplyInfoProto.getApplyInfoList()));
                    }
                });
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public Observable<GetRecommendRolesProto> getRecommendRoles(String appKey, String nextCursor, String gameUid) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{appKey, nextCursor, gameUid}, this, changeQuickRedirect, false, 95518, new Class[]{String.class, String.class, String.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        return protoExecutor.rxExecute(new GetRecommendRolesProto(appKey, nextCursor, gameUid));
    }

    @Override
    public Observable<List<RecommendUserEntity>> getRecommendUsers(String appKey, String uid, List<String> pids) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{appKey, uid, pids}, this, changeQuickRedirect, false, 95514, new Class[]{String.class, String.class, List.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // Results are delivered through the shared io-to-main transformer.
        return protoExecutor.rxExecute( new RecommendUserProto(appKey, uid, pids))
                .map(proto -> toRecommendUserList(proto)).compose(Rx2Schedulers.observableIoToMain());
    }

    @Override
    public LiveData<Paging<List<? extends UserInfo>>> getRecommendedProto(Paging<List<? extends UserInfo>> paging) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{paging}, this, changeQuickRedirect, false, 95358, new Class[]{Paging.class}, LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        MutableLiveData<Paging<List<? extends UserInfo>>> data = new MutableLiveData<>();
        // The page size and the score cursor both come from the incoming paging object.
        LiveData<GetRecommendProto> protoLiveData = protoExecutor.execute(new GetRecommendProto(paging.getSize(), paging.getScore()));
        protoLiveData.observeForever(new Observer<GetRecommendProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(GetRecommendProto proto) {
                if (PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 96116, new Class[]{GetRecommendProto.class}, Void.TYPE).isSupported) {
                    return;
                }
                protoLiveData.removeObserver(this);
                // On failure null is posted, so observers must handle a null page. On success the
                // paging object builds the next page from the returned users and the next score.
                data.postValue(proto.getResult().isSuccess()
                        ? paging.result(proto.getUserInfos(), proto.getNextScore()) : null);
            }
        });
        return data;
    }

    @Override
    public LiveData<GLResult<List<? extends UserInfo>>> getRecommendedUserProto() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95359, new Class[0], LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        return getRecommendedUserProto(null, null);
    }

    /**
     * The recommended users of a tag: the tag goes to the proto as its tag id and the tag type as its
     * action; both null give the plain recommendation.
     */
    @Override
    public LiveData<GLResult<List<? extends UserInfo>>> getRecommendedUserProto(String tag, String tagType) {
        MutableLiveData<GLResult<List<? extends UserInfo>>> data = new MutableLiveData<>();
        GetRecommendNewProto recommendProto = new GetRecommendNewProto();
        recommendProto.setTagId(tag);
        recommendProto.setAction(tagType);
        LiveData<GetRecommendNewProto> protoLiveData = protoExecutor.execute(recommendProto);
        protoLiveData.observeForever(new Observer<GetRecommendNewProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(GetRecommendNewProto proto) {
                if (PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 96120, new Class[]{GetRecommendNewProto.class}, Void.TYPE).isSupported) {
                    return;
                }
                protoLiveData.removeObserver(this);
                // A null proto posts nothing, and the returned LiveData then never emits.
                if (proto != null) {
                    data.postValue(new GLResult<>(proto.getResult(), proto.getUserInfoList()));
                }
            }
        });
        return data;
    }

    /**
     * The recommended users of the given tags, one page at a time: the paging's score is the page
     * and its size the count; an empty square id is not sent.
     */
    @Override
    public LiveData<GLResult<Paging<List<? extends UserInfo>>>> getRecommendedUserNewProto(String squareId, List<String> tags, Paging<List<? extends UserInfo>> paging) {
        MutableLiveData<GLResult<Paging<List<? extends UserInfo>>>> data = new MutableLiveData<>();
        SocialRelationPageProto recommendProto = new SocialRelationPageProto(paging.getScore(), paging.getSize())
                .setTag(tags)
                .setSquareId(squareId);
        LiveData<SocialRelationPageProto> protoLiveData = protoExecutor.execute(recommendProto);
        protoLiveData.observeForever(new Observer<SocialRelationPageProto>() {
            @Override
            public void onChanged(SocialRelationPageProto proto) {
                protoLiveData.removeObserver(this);
                if (proto != null) {
                    data.postValue(new GLResult<>(proto.getResult(), proto.getResult().isSuccess()
                            ? paging.result(proto.getRecommendUserInfoList(), proto.getNextScore()) : null));
                }
            }
        });
        return data;
    }

    @Override
    public LiveData<GLResult<Pair<List<ChatRoleEntity>, Boolean>>> getPlaymateList(int page, int pageSize) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{page, pageSize}, this, changeQuickRedirect, false, 95379, new Class[]{Integer.TYPE, Integer.TYPE}, LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        MutableLiveData<GLResult<Pair<List<ChatRoleEntity>, Boolean>>> mutableLiveData = new MutableLiveData<>();
        // The executor callback persists the playmates before the LiveData observer below turns
        // them into the result. It saves them to the IM message store, updates the chat role
        // cache, and then broadcasts ChatRoleFetchedEvent. A null proto or null list skips all
        // three.
        LiveData<GetPlaymateListProto> protoLiveData = protoExecutor.execute(new GetPlaymateListProto(page, pageSize), new GLProtoExecutor.Callback<GetPlaymateListProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPostExecute(GetPlaymateListProto proto) {
                if (PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 95812, new Class[]{GetPlaymateListProto.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (proto == null || proto.getPlaymateList() == null) {
                    return;
                }
                List<ChatRoleEntity> roleList = proto.getPlaymateList();
                Sdks.getServiceIMSdk().msgService().saveChatRole(roleList);
                ChatRoleDataCache.getInstance().addOrUpdateChatRole(roleList);
                EventbusUtil.post(new ChatRoleFetchedEvent(null));
            }
        });

        // Same one-shot observation as in the other LiveData methods.
        protoLiveData.observeForever(new Observer<GetPlaymateListProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable GetPlaymateListProto proto) {
                if (PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 95816, new Class[]{GetPlaymateListProto.class}, Void.TYPE).isSupported) {
                    return;
                }
                protoLiveData.removeObserver(this);
                if (proto != null && proto.getPlaymateList() != null) {
                    // setValue, not postValue. The value is set synchronously from the observer
                    // callback, which LiveData invokes on the main thread.
                    mutableLiveData.setValue(new GLResult<>(proto.getResult(),
                            new Pair<>(proto.getPlaymateList(), proto.isHasNext())));
                } else {
                    // A missing list always yields an empty list with hasNext false. The result
                    // part is null only when the proto itself is null.
                    mutableLiveData.setValue(new GLResult<>(
                            proto == null ? null : proto.getResult(),
                            new Pair<>(Collections.emptyList(), false)));
                }

            }
        });
        return mutableLiveData;
    }

    /**
     * 根据传入的uid 查询 netease vip 相关信息
     */
    @Override
    public Observable<NeteaseVipIsBlackProto> getNeteaseVipIsBlack(String uid) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 95497, new Class[]{String.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // The raw proto observable is returned unmapped. Callers read the fields themselves.
        return protoExecutor.rxExecute(new NeteaseVipIsBlackProto(uid));
    }

    @Override
    public Observable<List<PlatformPrivilegeEntity>> getPlatformPrivilegeProtoObservable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95495, new Class[0], Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // Mapping to entities is left to toPlatformPrivilegeList. No scheduler is applied here.
        return protoExecutor.rxExecute(new MyPlatformPrivilegeProto())
                .map(proto -> toPlatformPrivilegeList(proto));
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public LiveData<List<StickerCategory>> getPrivilegeEmotionConfigProto() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95430, new Class[0], LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        MutableLiveData<List<StickerCategory>> liveData = new MutableLiveData<>();
        LiveData<GetExpEmoticonsProto> protoLiveData = protoExecutor.execute(new GetExpEmoticonsProto());
        protoLiveData.observeForever(new Observer<GetExpEmoticonsProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable GetExpEmoticonsProto getExpEmoticonsProto) {
                if (PatchProxy.proxy(new Object[]{getExpEmoticonsProto}, this, changeQuickRedirect, false, 95844, new Class[]{GetExpEmoticonsProto.class}, Void.TYPE).isSupported) {
                    return;
                }
                protoLiveData.removeObserver(this);
                // Posts the category list exactly as the proto holds it.
                liveData.postValue(getExpEmoticonsProto.getCategoryList());
            }
        });
        return liveData;
    }

    @Override
    public Observable<List<HonorMedalInfo>> getNewUnlockMedalListRx() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95513, new Class[0], Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // Conversion is left to toNewUnlockMedalList. No scheduler is applied here.
        return protoExecutor.rxExecute(new GetNewUnlockMedalProto())
                .map(proto -> toNewUnlockMedalList(proto));
    }

    @Override
    public LiveData<NickChangeLimitCountInfoProto> getNickChangeLimitCountInfn() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95539, new Class[0], LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        // The executor's LiveData is returned directly, without the one-shot wrapper used
        // elsewhere. Observers see every value it emits.
        return protoExecutor.execute(new NickChangeLimitCountInfoProto());
    }

    @Override
    public Observable<Boolean> getNotifyConfigState(final String fromServer) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fromServer}, this, changeQuickRedirect, false, 95470, new Class[]{String.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // The fromServer argument goes straight into the request. Turning the response into a
        // Boolean is left to toNotifyConfigState.
        return protoExecutor.rxExecute(new GetNotifyDisturbProto(fromServer))
                .map(proto -> toNotifyConfigState(proto));
    }

    @Override
    public final boolean getRoleEver() {
        return getMyUserInfoTracker().getRoleEver();
    }

    @Override
    public GetRoleListByAccountsProto getRoleListByAccountsSync(String importAccounType, List<AuthEntity> authEntitiesList) {
        return protoExecutor.executeSynchronous(new GetRoleListByAccountsProto(importAccounType, authEntitiesList));
    }

    @Override
    public final List<RoleEntity> getRoleListSync(String appId, String imei) {
        return queryRolesSync(appId, imei);
    }

    @Override
    public LiveData<List<GetUsedNameProto.UsedName>> getUsedName() {
        MutableLiveData<List<GetUsedNameProto.UsedName>> exposed = new MutableLiveData<>();
        LiveData<GetUsedNameProto> liveData = protoExecutor.execute(new GetUsedNameProto());
        // observeForever has no lifecycle, so the observer removes itself after the first value;
        // only that first response reaches exposed.
        liveData.observeForever(new Observer<GetUsedNameProto>() {
            @Override
            public void onChanged(@Nullable GetUsedNameProto getUsedNameProto) {
                // postValue lets the callback publish from any thread.
                exposed.postValue(getUsedNameProto.getNameList());
                liveData.removeObserver(this);
            }
        });
        return exposed;
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public final Observable<Boolean> getUserCharacter() {
        // Both subscription and delivery use the background scheduler, so subscribers that touch
        // views must switch threads themselves.
        return protoExecutor.rxExecute(new UserCharacterProto()).map(UserCharacterProto::getSwitchDiscover)
                .observeOn(RxSchedulers.background()).subscribeOn(RxSchedulers.background());
    }

    @Override
    public LiveData<List<UserInfoPojoProto>> getRoleRecommend(String token) {
        MutableLiveData<List<UserInfoPojoProto>> exposed = new MutableLiveData<>();
        LiveData<GetRecommendProto> liveData = protoExecutor.execute(new GetRecommendProto(token));
        liveData.observeForever(new Observer<GetRecommendProto>() {
            @Override
            public void onChanged(@Nullable GetRecommendProto getRecommendProto) {
                // One-shot: the observer is removed before posting, so a later emission is never
                // forwarded.
                liveData.removeObserver(this);
                exposed.postValue(getRecommendProto.getUserInfos());
            }
        });
        return exposed;
    }


    @Override
    public LiveData<GetThirdPartyBindRoleCodeProto> getThirdPartyBinCode(String token) {
        MutableLiveData<GetThirdPartyBindRoleCodeProto> exposed = new MutableLiveData<>();
        LiveData<GetThirdPartyBindRoleCodeProto> liveData = protoExecutor.execute(new GetThirdPartyBindRoleCodeProto(token));
        liveData.observeForever(new Observer<GetThirdPartyBindRoleCodeProto>() {
            @Override
            public void onChanged(@Nullable GetThirdPartyBindRoleCodeProto getThirdPartyBindRoleCodeProto) {
                exposed.postValue(getThirdPartyBindRoleCodeProto);
                liveData.removeObserver(this);
            }
        });
        return liveData;
    }

    @Override
    public final LiveData<UserInfo> getUserDetail(String uid, boolean fromNet) {
        // fromNet selects the chain that starts with the proto request; otherwise the chain that
        // starts with the local query.
        return fromNet ? getUserDetailProtoQueryChain.getLiveData(uid) : getUserDetailQueryProtoChain.getLiveData(uid);
    }

    @Override
    public final LiveData<UserInfo> getUserDetailWithLocation(String uid, LocationPoint point) {
        return getUserDetailWithLocationProtoQueryChain.getLiveData(new Pair<>(uid, point));
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public final LiveData<List<RoleEntity>> getUnBindRoles(String imei) {
        return queryRoles(imei, -1);
    }

    @Override
    @WorkerThread
    public List<NewUnlockMedalEntity> getUnlockMedalBySquareId(String squareId) {
        // The DAO query runs on the calling thread, so callers must be off the main thread.
        return database.newUnlockMedalDao().querySquareId(squareId);
    }

    @Override
    public final String getSettingSync(String key) {
        SettingEntity settingEntity = database.settingsDao().load(key);
        // Null when no row exists for the key.
        return settingEntity == null ? null : settingEntity.getValue();
    }

    @Override
    public final LiveData<String> getSetting(String key) {
        MutableLiveData<String> setting = new MutableLiveData<>();
        // The read runs on the disk executor, so the returned LiveData has no value until
        // postValue lands.
        executors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                setting.postValue(getSettingSync(key));
            }
        });
        return setting;
    }


    @Override
    public final Observable<String> getSettingOrEmptyRx(String key) {
        // The database read happens here on the calling thread, before anyone subscribes; the
        // scheduler switch only affects delivery. A missing setting becomes an empty string, so
        // subscribers never see null.
        String v = getSettingSync(key);
        return Observable.just(v == null ? "" : v).compose(Rx2Schedulers.<String>observableIoToMain());
    }

    @Override
    public Observable<GetShareTokenProto> getShareTokenProto(String shareId) {
        // Device details are read fresh on every call, on the calling thread.
        String uuid = Sdks.getServiceAccountSdk().devices().getUUID(context);
        String resolution = Sdks.getServiceAccountSdk().devices().getResolution(context);
        return protoExecutor.rxExecute(new GetShareTokenProto(Sdks.getServiceAccountSdk().URS().getAppId(),
                Sdks.getServiceAccountSdk().devices().getDeviceType(),
                Sdks.getServiceAccountSdk().devices().getMacAddr(AppProfile.getContext()),
                AppUtils.getAppVersionName(AppProfile.getContext()), resolution, shareId, uuid));
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public Observable<Boolean> getSecrecyOption(String scope) {
        return protoExecutor.rxExecute(new GetSecrecyProto(scope)).map(getSecrecyProto -> toSecrecyOption(getSecrecyProto));
    }

    @SuppressLint("CheckResult")
    @Override
    public LiveData<List<SecrecyItemEntity>> getSecrecyOptionList() {
        MutableLiveData<List<SecrecyItemEntity>> liveData = new MutableLiveData<>();
        // The Disposable is discarded, which is why CheckResult is suppressed. The mapping comes
        // after the scheduler switch, so it runs on the thread the composed stream delivers on.
        // Errors are handed to onSecrecyOptionListError together with the LiveData.
        protoExecutor.rxExecute(new GetSecrecyListProto())
                .compose(Rx2Schedulers.<GetSecrecyListProto>observableIoToMain())
                .map(getSecrecyListProto -> toSecrecyOptionList(getSecrecyListProto))
                .subscribe(liveData::postValue, throwable -> onSecrecyOptionListError(liveData, throwable));
        return liveData;
    }

    @SuppressLint("CheckResult")
    @Override
    public SecrecyItemEntity getSecrecyOptionListSync(String updateKey) {
        // Blocking request; do not call it from the main thread.
        GetSecrecyListProto getSecrecyListProto = protoExecutor.executeSynchronous(new GetSecrecyListProto());
        // A null response or an empty list falls through to return null.
        if (getSecrecyListProto != null && CollectionUtil.isNoEmpty(getSecrecyListProto.secrecyItemEntityList)) {

            for (SecrecyItemEntity entity : getSecrecyListProto.secrecyItemEntityList) {
                // The first matching entity wins. TextUtils.equals treats two nulls as equal, so a
                // null updateKey matches an entity whose key is also null.
                if (entity != null && TextUtils.equals(entity.getUpdateKey(), updateKey)) {
                    return entity;
                }
            }
        }

        // Null also when no entity has the requested update key.
        return null;
    }


    @Override
    public Observable<GLResult<Boolean>> getSecrecyOptionResult(String scope) {
        // Same request as getSecrecyOption; only the conversion differs, so the caller gets a
        // GLResult instead of a bare Boolean.
        return protoExecutor.rxExecute(new GetSecrecyProto(scope)).map(getSecrecyProto -> toSecrecyOptionGetResult(getSecrecyProto));
    }


    @Override
    public Observable<List<GetSecrecyItemListResult>> getSecrecyItemListByUidList(String scope, List<String> uidList) {
        return protoExecutor.rxExecute(new GetSecrecyItemListByUidListProto(scope, uidList)).map(getSecrecyListProto ->
                toSecrecyItemListResults(getSecrecyListProto)
        );
    }


    @Override
    public Observable<GLResult<TemplateUserIconResult>> getTemplateIcon(List<String> uidList) {
        return protoExecutor.rxExecute(new GetTemplateIconProto(uidList)).flatMap(new io.reactivex.functions.Function<GetTemplateIconProto, ObservableSource<GLResult<TemplateUserIconResult>>>() {

            @Override
            public ObservableSource<GLResult<TemplateUserIconResult>> apply(GetTemplateIconProto proto) throws Exception {
                // Pairs the proto's result with its icon data in one GLResult. flatMap over a
                // single just gives exactly one item per response.
                return Observable.just(new GLResult<TemplateUserIconResult>(proto.getResult(), proto.getIconResult()));
            }
        });
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public Observable<U5CreatorCardEntity> getU5CreatorCard(String missionId) {
        return protoExecutor.rxExecute(new U5CreatorCardProto(missionId)).map(U5CreatorCardProto::getU5CardEntity);
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public Observable<U5CreatorCardEntity> getU5CreatorCardByRole(String missionId, String gameId, String roleId, String texts) {
        return protoExecutor.rxExecute(new GetCreatorCardByRoleProto(missionId, gameId, roleId, texts)).map(GetCreatorCardByRoleProto::getU5CardEntity);
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public Observable<GLResult<List<U5MapEntity>>> getU5MapListByUid(String uid, int page, int limit) {
        // The current user's maps come from a request that takes no uid; any other uid goes
        // through the by-user request.
        if (RepoHelper.isMineId(uid)) {
            return protoExecutor.rxExecute(new U5MapMyListProto(page, limit)).map(u5MapMyListProto -> toMyU5MapListResult(u5MapMyListProto));
        } else {
            return protoExecutor.rxExecute(new U5MapListByUserProto(uid, page, limit)).map(u5MapListByUserProto -> toUserU5MapListResult(u5MapListByUserProto));
        }
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public Observable<U5RoleData> getU5RoleData(String avatarGuid, String roleId) {
        return protoExecutor.rxExecute(new U5GameRoleDataProto(Util.d("ick=\n"), avatarGuid, roleId)).map(proto -> toU5RoleData(proto));
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public Observable<U5NotifySetting> getU5RoleNotifySetting(String gameId) {
        // gameId is passed to the conversion as well, because the response alone is not all the
        // setting is built from.
        return protoExecutor.rxExecute(new U5NotifyGetProto(gameId)).map(proto -> toU5NotifySetting(gameId, proto));
    }

    /** Asks the user's detail (with the location when given); a successful answer's user info is stored, then handed out (null on failure). */
    private LiveData<UserInfo> getUserDetailsProtoReal(String userId, LocationPoint point) {
        LiveData<GetUserDetailProto> liveData = protoExecutor.execute(new GetUserDetailProto(userId, point), new GLProtoExecutor.Callback<GetUserDetailProto>() {
            @Override
            public void onPostExecute(GetUserDetailProto proto) {
                if (proto != null && proto.getResult().isSuccess() && proto.getUserInfo() != null) {
                    updateUserInfo(proto.getUserInfo());
                }
            }
        });
        return Transformations.map(liveData, proto -> proto != null && proto.getResult().isSuccess() ? proto.getUserInfo() : null);
    }

  @Override
  public final LiveData<UserInfo> getUserInfoByNick(String nickName) {
    return getUserInfoByNickProto(nickName);
  }
  // (@Override dropped: not in this program's UInfoRepo)
  public Observable<List<? extends UserInfo>> getUserInfosAndSquareData(List<String> userIds, int topN, String from) {
    return protoExecutor.rxExecute(new GetUserInfosProto(userIds, topN, from))
        .subscribeOn(RxSchedulers.io())
        .map(proto -> proto.getUserInfos());
  }

  // (@Override dropped: not in this program's UInfoRepo)
  public Observable<GLResult<UrsQrcodePreLoginEntity>> getUserQrcodeLoginInfo(String ursToken, String sdkId, String deviceId,
      String appVersion, String token) {
    return protoExecutor.rxExecute(new UrsQrcodePreLoginProto(ursToken, sdkId, deviceId, appVersion, token))
        .map(proto -> new GLResult<>(proto.getResult(), proto.getQrcodePreLoginEntity())).subscribeOn(RxSchedulers.io());
  }
  @Override
  public LiveData<GLResult<GetRoleListProto>> getUserRoleListProto(RoleAuthInfo authInfo, String openId,
                     String mediaChannelID, String type) {
    MutableLiveData<GLResult<GetRoleListProto>> result = new MutableLiveData<>();
    LiveData<GetRoleListProto> liveData = protoExecutor.execute(new GetRoleListProto(authInfo, openId,
        mediaChannelID, type));
    liveData.observeForever(new Observer<GetRoleListProto>() {
      @Override
      public void onChanged(@Nullable GetRoleListProto proto) {
        liveData.removeObserver(this);
        // The proto itself is wrapped as the data, next to its own result status.
        result.postValue(new GLResult<>(proto.getResult(), proto));
      }
    });
    return result;
  }

  @Override
  public final LiveData<UserSnsInfoFullEntity> getUserSnsInfo(String uid, boolean byProtoFirst) {
    // true uses the chain that starts with the proto function; false starts with the query
    // function.
    LiveDatas.Chain<String, UserSnsInfoFullEntity> chain = byProtoFirst ?
        getUserSnsInfoProtoQueryChain : getUserSnsInfoQueryProtoChain;
    return chain.getLiveData(uid);
  }

  // (@Override dropped: not in this program's UInfoRepo)
  public Observable<GetUserSnsInfoProto> getUserSnsInfoObservable(String userId) {
    return protoExecutor.rxExecute(new GetUserSnsInfoProto(userId));
  }

  @Override
  public final LiveData<UserSnsInfoFullEntity> getUserSnsInfoProto(String uid) {
    MutableLiveData<UserSnsInfoFullEntity> result = new MutableLiveData<>();
    LiveData<GetUserSnsInfoProto> liveData =
        protoExecutor.execute(new GetUserSnsInfoProto(uid), new GLProtoExecutor.Callback<GetUserSnsInfoProto>() {
          @Override
                public void onPostExecute(GetUserSnsInfoProto proto) {
                  if (proto.getResult().isSuccess()) {
                    updateUserSnsInfo(proto.getUserSnsInfoFullEntity());
                  }
                }
              });
    liveData.observeForever(new Observer<GetUserSnsInfoProto>() {
      @Override
      public void onChanged(@Nullable GetUserSnsInfoProto proto) {
        liveData.removeObserver(this);
        // A null proto gives the caller a null value rather than no value.
        result.postValue(proto != null ? proto.getUserSnsInfoFullEntity() : null);
      }
    });
    return result;
  }

  // (@Override dropped: not in this program's UInfoRepo)
  public Observable<VipCurrencyInfoProto> getVipCurrencyInfo(String userId) {
    return protoExecutor.rxExecute(new VipCurrencyInfoProto(userId));
  }

  // (@Override dropped: not in this program's UInfoRepo)
  public Observable<GLResult<WelfareInfoResult>> getWelfareInfo(String gameId, String serverId, String userId) {
    return protoExecutor.rxExecute(new GetWelfareInfoProto(gameId, serverId, userId))
        .flatMap(new io.reactivex.functions.Function<GetWelfareInfoProto, ObservableSource<GLResult<WelfareInfoResult>>>() {
          @Override
          public ObservableSource<GLResult<WelfareInfoResult>> apply(GetWelfareInfoProto proto) throws Exception {
            return Observable.just(
                new GLResult<WelfareInfoResult>(proto.getResult(), proto.getWelfareInfoResult()));
          }
        });
  }

  // (@Override dropped: not in this program's UInfoRepo)
  public GetWelfareRecordProto getWelfareRecord(String userId, String gameId, String serverId, String type) {
    // Returns the proto to the caller directly, not as a LiveData or stream.
    return protoExecutor.executeSynchronous(new GetWelfareRecordProto(userId, gameId, serverId, type));
  }

  // (@Override dropped: not in this program's UInfoRepo)
  public Observable<ActWinRewardRecordProto> getWinActPrizeRecord(String platCode, int page, int pageSize) {
    return protoExecutor.rxExecute(new ActWinRewardRecordProto(platCode, page, pageSize));
  }

  // (@Override dropped: not in this program's UInfoRepo)
  public Observable<ActWinPrizeRecordProto> getWinPrizeRecord(String actId, String page) {
    return protoExecutor.rxExecute(new ActWinPrizeRecordProto(actId, page));
  }

  // (@Override dropped: not in this program's UInfoRepo)
  public Observable<GetYiWanTuanTaskListProto> getYiWanTuanTaskList() {
    return protoExecutor.rxExecute(new GetYiWanTuanTaskListProto());
  }

  // (@Override dropped: not in this program's UInfoRepo)
  public GetYiWanTuanTaskListProto getYiWanTuanTaskListProtoSync() {
    return protoExecutor.executeSynchronous(new GetYiWanTuanTaskListProto());
  }

  @Override
  public final LiveData<GLResult<Integer>> gmAddAchievement(final String roleId) {
    MutableLiveData<GLResult<Integer>> result = new MutableLiveData<>();
    LiveData<GameRoleAddAchievementProto> liveData =
        protoExecutor.execute(new GameRoleAddAchievementProto(roleId));
    liveData.observeForever(new Observer<GameRoleAddAchievementProto>() {
      @Override
      public void onChanged(@Nullable GameRoleAddAchievementProto proto) {
        liveData.removeObserver(this);
        result.postValue(new GLResult<Integer>(proto.getResult(), proto.getCode()));
      }
    });
    return result;
  }

  // (@Override dropped: not in this program's UInfoRepo)
  public Observable<GLResult<SeckillGrabResult>> grabSeckill(String id) {
    return protoExecutor.rxExecute(new SeckillGrabPrizeProto(id)).map(
       new io.reactivex.functions.Function<SeckillGrabPrizeProto, GLResult<SeckillGrabResult>>() {
         @Override
         public GLResult<SeckillGrabResult> apply(SeckillGrabPrizeProto proto) throws Exception {
          // Status and grab result are passed on together, so callers check the status before
          // using the data.
          return new GLResult<SeckillGrabResult>(proto.getResult(), proto.getSeckillGrabResult());
     }});
  }

  @Override
  public Observable<GrowUpConfigProto> growUpConfigProtoProtoObservable() {
    return protoExecutor.rxExecute(new GrowUpConfigProto());
  }

  @Override
  public LiveData<HandleGuildApplyProto> handleGuideApply(String userId, boolean agree, String guildId, String gid) {
    return protoExecutor.execute(new HandleGuildApplyProto(userId, agree, guildId,gid));
  }


  @Override
  public final void init(final UserInfo userInfo) {
    // A null user leaves all login state unchanged.
    if (null == userInfo) return;
    // With no uinfo, both flags are false.
    isNewUser = userInfo.getUinfo() != null && userInfo.getUinfo().isNew();
    isNewUserForAvatar = isNewUser;
    needSyncFavEmoji = userInfo.getUinfo() != null && userInfo.getUinfo().isNeedSyncFavEmoji();
    lastLoginTime = userInfo.getUinfo() != null ? userInfo.getUinfo().getLastLoginTime() : 0;
    // Cleared before the new topics are added, so topics from an earlier login do not build up.
    cleanLoginUserTopicCache();
    if (userInfo.getUinfo() != null) {
      loginUserTopicList.addAll(userInfo.getUinfo().getTopicList());
      accessConfigEntity = userInfo.getUinfo().getAccessConf();
    }

    // The fields above are set on the calling thread, so they are readable as soon as init
    // returns. The save and sync run afterwards on the disk thread, in that order.
    executors.diskIO().execute(new Runnable() {
      @Override
      public void run() {
        updateUserInfo(userInfo);
        syncLoginUserInfo();
      }
    });
  }


  // (@Override dropped: not in this program's UInfoRepo)
  public void insertBotList(final List<BotInfo> botInfoList) {
    executors.diskIO().execute(() -> {
      database.botInfoDao().insertAll(botInfoList);
    });
  }

  @Override
  public void insertCcLiveIsOn(final CCLiveStatuesEntity entity) {
    executors.diskIO().execute(new Runnable() {
      @Override
      public void run() {
        database.ccLiveNotifyDao().insert(entity);
      }
    });
  }

  @Override
  public long insertJsPictureId(JsSelectPictureIdEntity jsSelectPictureIdEntity) {
    // Runs on the calling thread, unlike the other inserts here, because the inserted value is
    // returned to the caller.
    return database.jsSelectPictureIdDao().insertJsPictureId(jsSelectPictureIdEntity);
  }

    // (@Override dropped: not in this program's UInfoRepo)
    public Observable<PreCheckCpsDownloadTaskProto> preCheckCpsDownloadTask(String channelId, String clientVersion, String clientOS,
                                                                              int downloadNum, String areaCode, String appVersion,
                                                                              String deviceId, String taskTypeParams, String launchId) {
        return protoExecutor.rxExecute(new PreCheckCpsDownloadTaskProto(channelId, clientVersion, clientOS, downloadNum, areaCode, appVersion, deviceId, taskTypeParams, launchId));
    }

    @Override
    public void insertRecord(RecordEntity recordEntity) {
        database.userInfoDao().insertRecord(recordEntity);
    }

    @Override
    public void insertSetting(SettingEntity entity) {
        database.settingsDao().insert(entity);
    }

    @Override
    public void insertUnlockMedal(NewUnlockMedalEntity entity) {
        executors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                database.newUnlockMedalDao().insert(entity);
            }
        });
    }

    @Override
    public Boolean isBdUser(JsonArray userIdArray) {
        List<String> userIdList = new ArrayList<>();
        for (JsonElement userId : userIdArray) {
            if (userId.isJsonPrimitive()) {
                userIdList.add(userId.getAsString());
            }
        }

        return isBdUser(userIdList);
    }

    @Nullable
    @Override
    public Boolean isBdUser(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return Boolean.FALSE;
        }

        final Boolean bdStatus = bdCache.get(uid);
        if (bdStatus != null) {
            return bdStatus;
        } else {
            final Map<String, Boolean> bdUserMap = getBdResultBlock(uid);
            return bdUserMap.get(uid);
        }
    }

    @Override
    public Boolean isBdUser(List<String> uids) {
        if (uids == null || uids.isEmpty()) {
            return Boolean.FALSE;
        }

        for (String uid : uids) {
            if (Boolean.TRUE.equals(bdCache.get(uid))) {
                return Boolean.TRUE;
            }
        }

        boolean ret = false;
        Map<String, Boolean> bdUserList = getBdResultBlock(uids);
        for (Boolean bdUser : bdUserList.values()) {
            boolean isBdUser = bdUser != null ? bdUser.booleanValue() : false;
            ret |= isBdUser;
        }
        return ret;
    }

    @Nullable
    @Override
    public Boolean isBdUserFromCache(String uid) {
        return bdCache.get(uid);
    }

    /**
     * 有 uid 是 bd 用户、且 blackUids 中的 uid 都不是 bd 用户时返回 true
     */
    @Override
    public boolean isBdUserWithoutBlack(List<String> uids, List<String> blackUids) {
        if (uids == null || uids.isEmpty()) {
            return false;
        }

        if (blackUids == null) {
            blackUids = new ArrayList<>();
        }

        for (String blackUid : blackUids) {
            if (Boolean.TRUE.equals(bdCache.get(blackUid))) {
                return false;
            }
        }

        for (String uid : uids) {
            if (Boolean.TRUE.equals(bdCache.get(uid))) {
                return true;
            }
        }

        List<String> allUids = new ArrayList<>(uids);
        if (!blackUids.isEmpty()) {
            allUids.addAll(blackUids);
        }
        boolean ret = false;
        Map<String, Boolean> bdUserList = getBdResultBlock(allUids);
        for (Map.Entry<String, Boolean> entry : bdUserList.entrySet()) {
            String uid = entry.getKey();
            Boolean bdUser = entry.getValue();
            boolean isBdUser = bdUser != null ? bdUser.booleanValue() : false;
            if (isBdUser) {
                if (!TextUtils.isEmpty(uid) && blackUids.contains(uid)) {
                    return false;
                }
                ret = true;
            }
        }
        return ret;
    }

    /**
     * 返回当前用户 uid 是否是内测用户（在人群圈选中命中）
     */
    @WorkerThread
    @Override
    public boolean isBetaUser() {
        return protoExecutor.executeSynchronous(new UserCrowdProto(Util.decode(""))).getHit();
    }

    /**
     * 是否绑定了严查游戏角色
     */
    @Override
    public Disposable isBindRoleListSupportChat(final RequestCallback<Boolean> callback) {
        return Rx2Creator.createObservable(new Callable<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {
                        List<RoleEntity> roles = getBindRolesSync(getUid());
                        if (roles != null) {
                            //有一个游戏角色需要支持聊天即可
                            for (int i = 0; i < roles.size(); i++) {
                                if (ConfigManagerHelper.isSupportGameChatBlock(roles.get(i).getAppKey(), roles.get(i).getServer())) {
                                    return Boolean.TRUE;
                                }
                            }
                        }
                        return Boolean.FALSE;
                    }
                })
                .subscribeOn(executors.diskIOScheduler())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean result) throws Exception {
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (callback != null) {
                            callback.onSuccess(Boolean.FALSE);
                        }
                    }
                });
    }

    @Override
    public Observable<Boolean> isGameSensitiveUser(String uid) {
        return protoExecutor.rxExecute(new GameSensitiveUserProto(uid))
                .map(GameSensitiveUserProto::isSensitiveUser);
    }

    @Override
    public boolean isNeedSyncFavEmoji() {
        return needSyncFavEmoji;
    }

    @Override
    public boolean isNewUser() {
        return isNewUser;
    }

    @Override
    public boolean isNewUserForAvatar() {
        return isNewUserForAvatar;
    }

    /** 查询绑定角色 */
    @Override
    public final RoleEntity isRoleBinding(final String uid, String server, String appKey) {
        RoleEntity isRoleBinding = null;
        try {
            isRoleBinding = database.userInfoDao().queryRoleSync(uid, server, appKey);
            if (isRoleBinding != null ) {
                if (isRoleBinding.getFlag() == 0) {
                    return isRoleBinding;
                } else if (isRoleBinding.getFlag() == 1){
                    return isRoleBinding;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public Observable<Boolean> isYiWanTuanWhiteListUser() {
        return protoExecutor.rxExecute(new YiWanTuanWhiteUserCheckProto())
                .map(YiWanTuanWhiteUserCheckProto::getWhiteListUser);
    }

    @WorkerThread
    // (@Override dropped: not in this program's UInfoRepo)
    public List<NimUserInfo> loadUserInfoByUid(Set<String> uids) {
        return loadUserInfoByUid(uids, true);
    }

    @WorkerThread
    // (@Override dropped: not in this program's UInfoRepo)
    public List<NimUserInfo> loadUserInfoFromRemote(Set<String> uids) {
        if (uids == null || uids.isEmpty()) {
            return null;
        }
        final List<UserInfo> callbackList = new ArrayList<>();
        final List<String> fromRemoteList = new ArrayList<>();
        final List<String> gmList = new ArrayList<>();
        final List<String> botList = new ArrayList<>();//探小忙uid list
        final List<String> chatroomBotList = new ArrayList<>(); //聊天室探小忙uid list

        ListUtils.foreach(new ArrayList<>(uids), uid -> {
            if (GMMessageHelper.isGMCustomerService(uid)) {
                gmList.add(uid);
            } else if (RobotHelper.isTeamRobot(uid)) {
                botList.add(uid);
            } else if(RobotHelper.isChatRoomRobot(uid)){
                chatroomBotList.add(uid);
            }else {
                fromRemoteList.add(uid);
            }
        });

        List<UserInfo> userInfos = new ArrayList<>();
        try {
            final List<UserInfo> fromRemoteInfos = Sdks.getServiceUserSdk().queryUserInfoList(fromRemoteList).blockingFirst();
            if (fromRemoteInfos != null) {
                userInfos.addAll(fromRemoteInfos);
            }
        } catch (Throwable throwable) {
        }

        List<String> gmLoadList = new ArrayList<>();
        ListUtils.foreach(gmList, s -> {
            if (gmUserInfo.get(s) == null) {
                gmLoadList.add(s);
            } else {
                callbackList.add(gmUserInfo.get(s));
            }
        });
        final List<? extends UserInfo> gmFromRemotes = queryGMUserinfoInternal(new ArrayList<>(gmLoadList));
        callbackList.addAll(userInfos);
        if (gmFromRemotes != null) {
            callbackList.addAll(gmFromRemotes);
        }

        //--------------探小忙 botUid start-----------------
        List<BotInfo> botInfos = new ArrayList<>();
        List<String> toLoadBotUids = new ArrayList<>();
        ListUtils.foreach(botList, s -> {
            toLoadBotUids.add(s);
        });

        List<BotInfo> requestBotInfoList = requestBotInfoList(toLoadBotUids);
        if (requestBotInfoList != null) {
            botInfos.addAll(requestBotInfoList);
        }
        //--------------探小忙 botUid end-----------------

        //--------------聊天室内 探小忙 botUid start-----------------
        List<BotMeta> chatroomBotInfoList = new ArrayList<>();
        List<String> toLoadChatroomBotUids = new ArrayList<>();
        ListUtils.foreach(chatroomBotList, chatroomBotUid -> {
            toLoadChatroomBotUids.add(chatroomBotUid);
        });
        List<BotMeta> requestChatroomBots = requestChatroomBotInfoList(toLoadChatroomBotUids);
        if (requestChatroomBots != null) {
            chatroomBotInfoList.addAll(requestChatroomBots);
        }
        //--------------聊天室内 探小忙 botUid end-------------------


        List<NimUserInfo> resultList = new ArrayList<>();
        ListUtils.foreach(callbackList, info -> {
            _lambda$loadUserInfoFromRemote$15(resultList, info);
        });
        ListUtils.foreach(botInfos, info -> {
            _lambda$loadUserInfoFromRemote$16(resultList, info);
        });
        ListUtils.foreach(chatroomBotInfoList, info -> {
            _lambda$loadUserInfoFromRemote$17(resultList, info);
        });
        return resultList;
    }

    @Override
    public LiveData<Boolean> logSdcProto(String uid, String needLogInfo) {
        MutableLiveData<Boolean> liveData = new MutableLiveData<>();
        protoExecutor.execute(new SdcLogProto(uid, needLogInfo), new GLProtoExecutor.Callback<SdcLogProto>() {
            @Override
            public void onPostExecute(SdcLogProto proto) {
                super.onPostExecute(proto);

                Boolean result = null;
                if (proto.getResult().isSuccess()) {
                    LogUtil.d(Util.decode(""), Util.decode(""));
                    result = Boolean.TRUE;
                }
                liveData.postValue(result);
            }
        });

        return liveData;
    }

    @Override
    public LiveData<Boolean> logSdcProtoV2(String uid, String infoJsonStr) {
        MutableLiveData<Boolean> liveData = new MutableLiveData<>();
        protoExecutor.execute(new SdcLogProtoV2(uid, infoJsonStr), new GLProtoExecutor.Callback<SdcLogProtoV2>() {
            @Override
            public void onPostExecute(SdcLogProtoV2 proto) {
                super.onPostExecute(proto);
                Boolean result = null;
                if (proto.getResult().isSuccess()) {
                    LogUtil.d(Util.decode(""), Util.decode(""));
                    result = Boolean.TRUE;
                }
                liveData.postValue(result);
            }
        });

        return liveData;
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public final LiveData<List<RoleEntity>> mockRoles() {
        return database.userInfoAQDao().queryRoles();
    }

    /** 用户活跃时间统计 */
    @Override
    public final Observable<Boolean> postUserLastActive() {
        return this.protoExecutor.rxExecute(new UserLastActiveProto()).map(it -> it.getResult() != null && it.getResult().isSuccess())
                .compose(Rx2Schedulers.observableIoToMain());
    }

    /**
     * Signs in once and delivers a GLResult whose data is a Pair of (todayExp, tomorrowExp) from
     * the response.
     */
    // (@Override dropped: not in this program's UInfoRepo)
    public final LiveData<GLResult> privilegeSignIn() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95312, new Class[0], LiveData.class);
        if (redirect.isSupported) {
            return (LiveData) redirect.result;
        }
        MutableLiveData<GLResult> liveData = new MutableLiveData<>();
        LiveData<PrivilegeSignInProto> old = protoExecutor.execute(new PrivilegeSignInProto());
        // observeForever needs no lifecycle owner, so this observer must remove itself. Otherwise
        // it stays attached to the request's LiveData and reposts on every later emission.
        old.observeForever(new Observer<PrivilegeSignInProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(PrivilegeSignInProto proto) {
                if (PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 96012, new Class[]{PrivilegeSignInProto.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Detach before posting so only the first response is delivered.
                old.removeObserver(this);
                // postValue may be called from any thread. The value reaches observers on the main
                // thread.
                liveData.postValue(new GLResult<Pair>(proto.getResult(), new Pair(proto.getTodayExp(), proto.getTomorrowExp())));
            }
        });
        return liveData;
    }

    @WorkerThread
    @Override
    public List<BotInfo> queryAllBotList() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95586, new Class[0], List.class);
        if (redirect.isSupported) {
            return (List) redirect.result;
        }
        return database.botInfoDao().queryAll();
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public LiveData<List<RecentContactEntity>> queryAllRecentContact(int type) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 95440, new Class[]{Integer.TYPE}, LiveData.class);
        if (redirect.isSupported) {
            return (LiveData) redirect.result;
        }
        return database.recentContactDao().queryAll(type);
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public final List<SettingEntity> queryAllSettings() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95253, new Class[0], List.class);
        if (redirect.isSupported) {
            return (List) redirect.result;
        }
        return database.settingsDao().loadAll();
    }

    @Override
    public BlacklistEntity queryBlackList(String uid) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 95458, new Class[]{String.class}, BlacklistEntity.class);
        if (redirect.isSupported) {
            return (BlacklistEntity) redirect.result;
        }
        return database.blacklistDao().query(uid);
    }

    /**
     * Runs the blacklist lookup on the disk IO executor and posts the result.
     */
    @Override
    public LiveData<BlacklistEntity> queryBlackListAsync(final String uid) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 95459, new Class[]{String.class}, LiveData.class);
        if (redirect.isSupported) {
            return (LiveData) redirect.result;
        }
        MutableLiveData<BlacklistEntity> liveData = new MutableLiveData<>();
        executors.diskIO().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95898, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // A failed query posts null, the same value a missing entry gives, so observers
                // cannot tell the two apart.
                try {
                    BlacklistEntity entity = database.blacklistDao().query(uid);
                    liveData.postValue(entity);
                } catch (Exception e) {
                    e.printStackTrace();
                    liveData.postValue(null);
                }
            }
        });
        return liveData;
    }

    /**
     * The GLResult always carries the server result. Data is set only when that result reports
     * success, and is null otherwise.
     */
    // (@Override dropped: not in this program's UInfoRepo)
    public Observable<GLResult<CbgRecommendData>> queryCbgRecommend(String gameId, String saleSquareId) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{gameId, saleSquareId}, this, changeQuickRedirect, false, 95548, new Class[]{String.class, String.class}, Observable.class);
        if (redirect.isSupported) {
            return (Observable) redirect.result;
        }
        return protoExecutor.rxExecute(new CbgRecommendEquipProto(gameId,saleSquareId))
                .flatMap(proto -> (ObservableSource<GLResult<CbgRecommendData>>) toCbgRecommendResult(proto));
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public Observable<GLResult<CbgRecommendData>> queryCbgRecommendByGame(String gameId) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{gameId}, this, changeQuickRedirect, false, 95546, new Class[]{String.class}, Observable.class);
        if (redirect.isSupported) {
            return (Observable) redirect.result;
        }
        // An empty square id means the request is scoped by game only.
        return queryCbgRecommend(gameId, "");
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public Observable<GLResult<CbgRecommendData>> queryCbgRecommendBySquare(String saleSquareId) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{saleSquareId}, this, changeQuickRedirect, false, 95547, new Class[]{String.class}, Observable.class);
        if (redirect.isSupported) {
            return (Observable) redirect.result;
        }
        // An empty game id means the request is scoped by square only.
        return queryCbgRecommend("", saleSquareId);
    }

    @Override
    public DoNotDisturbEntity queryDoNotDisturbLocalBlock(String uid) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 95478, new Class[]{String.class}, DoNotDisturbEntity.class);
        if (redirect.isSupported) {
            return (DoNotDisturbEntity) redirect.result;
        }
        return database.doNotDisturbDao().query(uid);
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public LiveData<List<GroupNotificationEntity>> queryGroupNotificationEntity(int from,int size) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{from, size}, this, changeQuickRedirect, false, 95560, new Class[]{Integer.TYPE, Integer.TYPE}, LiveData.class);
        if (redirect.isSupported) {
            return (LiveData) redirect.result;
        }
        return database.groupNotificationDao().query(from,size);
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public List<GuildApplyEntity> queryGuildApply(int from, int size,String guildId) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{from, size, guildId}, this, changeQuickRedirect, false, 95552, new Class[]{Integer.TYPE, Integer.TYPE, String.class}, List.class);
        if (redirect.isSupported) {
            return (List) redirect.result;
        }
        return database.guildApplyDao().queryGuildApply(from, size,guildId);
    }

    @Override
    public LiveData<List<GuildApplyEntity>> queryGuildApplyLiveData(int from, int size,String guildId) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{from, size, guildId}, this, changeQuickRedirect, false, 95553, new Class[]{Integer.TYPE, Integer.TYPE, String.class}, LiveData.class);
        if (redirect.isSupported) {
            return (LiveData) redirect.result;
        }
        return database.guildApplyDao().queryGuildApplyLiveData(from, size,guildId);
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public Integer queryGuildApplyUnread(String guildId) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{guildId}, this, changeQuickRedirect, false, 95554, new Class[]{String.class}, Integer.class);
        if (redirect.isSupported) {
            return (Integer) redirect.result;
        }
        return database.guildApplyDao().queryGuildApplyUnread(guildId);
    }

    @Override
    public JsSelectPictureIdEntity queryJsPictureById(String pictureId) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{pictureId}, this, changeQuickRedirect, false, 95559, new Class[]{String.class}, JsSelectPictureIdEntity.class);
        if (redirect.isSupported) {
            return (JsSelectPictureIdEntity) redirect.result;
        }
        return database.jsSelectPictureIdDao().queryJsPictureById(pictureId);
    }

    /**
     * Synchronous lookup, so call it from a background thread.
     */
    @WorkerThread
    @Override
    public List<NimUserInfo> queryNimUserInfoByUids(Set<String> uids,boolean isCompany) {
        // The boolean goes to PatchProxy boxed as a Byte, 1 for true and 0 for false. Its declared
        // type stays boolean.class.
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{uids, new Byte(isCompany ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 95403, new Class[]{Set.class, boolean.class}, List.class);
        if (redirect.isSupported) {
            return (List) redirect.result;
        }
        return loadUserInfoByUid(uids,isCompany);
    }

    /**
     * One-shot request with the same self-removing observer pattern as privilegeSignIn.
     */
    @Override
    public LiveData<GLResult<List<NotifySettingModuleEntity>>> queryNotifySettingModules() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95517, new Class[0], LiveData.class);
        if (redirect.isSupported) {
            return (LiveData) redirect.result;
        }
        MutableLiveData<GLResult<List<NotifySettingModuleEntity>>> liveData = new MutableLiveData<>();
        LiveData<GetNotifyConfCommonModuleProto> response = protoExecutor.execute(new GetNotifyConfCommonModuleProto());
        response.observeForever(new Observer<GetNotifyConfCommonModuleProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable GetNotifyConfCommonModuleProto notifyConfCommonModuleProto) {
                if (PatchProxy.proxy(new Object[]{notifyConfCommonModuleProto}, this, changeQuickRedirect, false, 95936, new Class[]{GetNotifyConfCommonModuleProto.class}, Void.TYPE).isSupported) {
                    return;
                }
                response.removeObserver(this);
                // A null response still posts a GLResult, with both the result and the list null.
                // Observers must handle a null result, not only a failed one.
                liveData.postValue(new GLResult<>(notifyConfCommonModuleProto != null ? notifyConfCommonModuleProto.getResult() : null,
                        notifyConfCommonModuleProto != null ? notifyConfCommonModuleProto.getNotifySettingModuleEntityList() : null));
            }
        });
        return liveData;
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public LiveData<List<RecentContactEntity>> queryRecentContactByType(@RecentContactEntity.Type int type, int count) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{type, count}, this, changeQuickRedirect, false, 95441, new Class[]{Integer.TYPE, Integer.TYPE}, LiveData.class);
        if (redirect.isSupported) {
            return (LiveData) redirect.result;
        }
         return database.recentContactDao().queryByType(type, count);
    }

    @Override
    public RecordEntity queryRecord(String uid) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 95550, new Class[]{String.class}, RecordEntity.class);
        if (redirect.isSupported) {
            return (RecordEntity) redirect.result;
        }
         return database.userInfoDao().queryRecord(uid);
    }

    @Override
    public LiveData<RoleEntity> queryRole(String uid, String gameId) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{uid, gameId}, this, changeQuickRedirect, false, 95410, new Class[]{String.class, String.class}, LiveData.class);
        if (redirect.isSupported) {
            return (LiveData) redirect.result;
        }
        return database.userInfoDao().queryRole(uid, gameId);
    }

    @Override
    public LiveData<RoleEntity> queryRole(String roleId, String roleUid, String gameId) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{roleId, roleUid, gameId}, this, changeQuickRedirect, false, 95416, new Class[]{String.class, String.class, String.class}, LiveData.class);
        if (redirect.isSupported) {
            return (LiveData) redirect.result;
        }
         return database.userInfoDao().queryRole(roleId, roleUid, gameId);
    }

    /**
     * A null gameId makes the refresh clear the user's current roles across all games, not just
     * one game.
     */
    @Override
    public Observable<GLResult<List<RoleEntity>>> queryRoleRx(String uid) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 95320, new Class[]{String.class}, Observable.class);
        if (redirect.isSupported) {
            return (Observable) redirect.result;
        }
        return queryRoleRx(uid, null);
    }

    /**
     * Fetches the user's roles from the server and replaces the cached ones. It then passes the
     * server result and role list downstream.
     */
    @Override
    public Observable<GLResult<List<RoleEntity>>> queryRoleRx(final String uid, final String gameId) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{uid, gameId}, this, changeQuickRedirect, false, 95321, new Class[]{String.class, String.class}, Observable.class);
        if (redirect.isSupported) {
            return (Observable) redirect.result;
        }
        return protoExecutor.rxExecute(new GetUserRoleListProto(uid, gameId, null))
                .doOnNext(new Consumer<GetUserRoleListProto>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void accept(GetUserRoleListProto proto) throws Exception {
                        if (PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 96026, new Class[]{GetUserRoleListProto.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The cache is only touched on success. A failed response leaves the
                        // stored roles as they were.
                        if (proto != null && proto.getResult().isSuccess()) {
                            // Current roles are cleared before the new list is saved, so roles the
                            // server no longer returns do not stay current. If clearing throws,
                            // the error is only logged and saving still goes ahead.
                            try {
                                if (gameId == null) {
                                    database.userInfoDao().clearCurrentRole(uid);
                                } else {
                                    database.userInfoDao().clearCurrentRole(uid, gameId);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The IM service gets the role list before any empty uids are filled
                            // in below.
                            Sdks.getServiceIMSdk().msgService().saveRole(proto.getRoleEntities());
                            if (proto.getRoleEntities() != null) {
                                for (RoleEntity r : proto.getRoleEntities()) {
                                    // Roles that come back without a uid are attributed to the uid
                                    // that was queried.
                                    if (TextUtils.isEmpty(r.getUid())) {
                                        r.setUid(uid);
                                    }

                                    saveRole(r);
                                }
                            }
                        }
                        // Runs whether or not the request succeeded, but only when the queried uid
                        // is the signed-in user. It refreshes the role timestamp and records role
                        // tracking for that user.
                        if (uid != null && getUid() != null && uid.equals(getUid())) {
                            updateRoleTime();
                            getMyUserInfoTracker().roleCount();
                            getMyUserInfoTracker().getRoleDone();
                        }
                    }
                })
                .flatMap(new io.reactivex.functions.Function<GetUserRoleListProto, ObservableSource<GLResult<List<RoleEntity>>>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public ObservableSource<GLResult<List<RoleEntity>>> apply(GetUserRoleListProto proto) throws Exception {
                        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 96024, new Class[]{GetUserRoleListProto.class}, ObservableSource.class);
                        if (redirect.isSupported) {
                            return (ObservableSource<GLResult<List<RoleEntity>>>) redirect.result;
                        }
                        // The role list is passed on even when the result is a failure. Callers
                        // should check the result first.
                        return Observable.just(new GLResult<>(proto.getResult(), proto.getRoleEntities()));
                    }
                }).subscribeOn(RxSchedulers.io());
    }

    /**
     * Reads straight from the database on the calling thread.
     */
    @Override
    public RoleEntity queryRoleSync(String uid, String gameId) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{uid, gameId}, this, changeQuickRedirect, false, 95418, new Class[]{String.class, String.class}, RoleEntity.class);
        if (redirect.isSupported) {
            return (RoleEntity) redirect.result;
        }
        return database.userInfoDao().queryRoleSource(uid, gameId);
    }

    /**
     * Blocks on the database, so call it from a background thread.
     */
    @WorkerThread
    @Override
    public RoleEntity queryRoleSync(String roleId, String roleUid, String gameId) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{roleId, roleUid, gameId}, this, changeQuickRedirect, false, 95417, new Class[]{String.class, String.class, String.class}, RoleEntity.class);
        if (redirect.isSupported) {
            return (RoleEntity) redirect.result;
        }
        return database.userInfoDao().queryRoleSync(roleId, roleUid, gameId);
    }

    /**
     * Returns only the roles bound to the uid for this game. Blocking, so call it from a
     * background thread.
     */
    @WorkerThread
    @Override
    public List<RoleEntity> queryRolesSync(String uid, String gameId) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{uid, gameId}, this, changeQuickRedirect, false, 95413, new Class[]{String.class, String.class}, List.class);
        if (redirect.isSupported) {
            return (List) redirect.result;
        }
        return database.userInfoDao().queryBindRolesSync(uid, gameId);
    }

    /**
     * Returns the bound roles of roleUid in any of the given square ids. Blocking, so call it from
     * a background thread.
     */
    @WorkerThread
    @Override
    public List<RoleEntity> queryRolesSync(String roleUid, Set<Integer> squareId) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{roleUid, squareId}, this, changeQuickRedirect, false, 95412, new Class[]{String.class, Set.class}, List.class);
        if (redirect.isSupported) {
            return (List) redirect.result;
        }
        return database.userInfoDao().queryBindRolesSync(roleUid, squareId);
    }

    /**
     * Same contract as queryCbgRecommend: the seckill data is present only on success, and the
     * result is always carried.
     */
    // (@Override dropped: not in this program's UInfoRepo)
    public Observable<GLResult<SeckillInfoResult>>  querySeckillInfo(String roleUid, String serverId) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{roleUid, serverId}, this, changeQuickRedirect, false, 95635, new Class[]{String.class, String.class}, Observable.class);
        if (redirect.isSupported) {
            return (Observable) redirect.result;
        }
        return protoExecutor.rxExecute(new SeckillInfoProto(roleUid,serverId)).map(proto -> new GLResult<>(proto.getResult(),proto.getResult().isSuccess()?proto.getSeckillInfoResult():null));
    }

    /**
     * Loads only the settings whose keys are listed.
     */
    // (@Override dropped: not in this program's UInfoRepo)
    public List<SettingEntity> querySettingsSync(List<String> keys) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{keys}, this, changeQuickRedirect, false, 95256, new Class[]{List.class}, List.class);
        if (redirect.isSupported) {
            return (List) redirect.result;
        }
        return database.settingsDao().load(keys);
    }

    /**
     * Exposes the database rows as plain UserInfo. This compiles because UserInfoPojoDbFull is a
     * UserInfo.
     */
    @Override
    public LiveData<List<UserInfo>> queryUserInfo(Set<String> uids) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{uids}, this, changeQuickRedirect, false, 95399, new Class[]{Set.class}, LiveData.class);
        if (redirect.isSupported) {
            return (LiveData) redirect.result;
        }
        return Transformations.map(queryUserInfos(uids), new Function<List<UserInfoPojoDbFull>, List<UserInfo>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public List<UserInfo> apply(List<UserInfoPojoDbFull> input) {
                PatchProxyResult redirect = PatchProxy.proxy(new Object[]{input}, this, changeQuickRedirect, false, 95829, new Class[]{List.class}, List.class);
                if (redirect.isSupported) {
                    return (List) redirect.result;
                }
                // A new list is built because List<UserInfoPojoDbFull> cannot be cast to
                // List<UserInfo>. The input must not be null, since addAll would throw. An empty
                // input gives an empty list.
                List<UserInfo> result = new ArrayList<>();
                result.addAll(input);
                return result;
            }
        });
    }

    ////////////////////////////////////////户信息////////////////////////////////////////////
    @Override
    public LiveData<GLResult<List<? extends UserInfo>>> queryUserInfoByNick(String query, int offset) {
        MutableLiveData<GLResult<List<? extends UserInfo>>> data = new MutableLiveData<>();
        final LiveData<QueryUserInfoByNickProto> liveData = protoExecutor.execute(new QueryUserInfoByNickProto(query, offset),
                new GLProtoExecutor.Callback<QueryUserInfoByNickProto>() {
                    @Override
                    public void onPostExecute(QueryUserInfoByNickProto queryUserInfoByNickProto) {
                        if (queryUserInfoByNickProto.getResult().isSuccess()) {
                            updateUserInfos(queryUserInfoByNickProto.getUserInfoList());
                        }
                    }
                });
        liveData.observeForever(new Observer<QueryUserInfoByNickProto>() {
            @Override
            public void onChanged(@Nullable QueryUserInfoByNickProto queryUserInfoByNickProto) {
                liveData.removeObserver(this);
                UserInfoCache.getInstance().addUsersCache(queryUserInfoByNickProto.getUserInfoList());
                data.postValue(new GLResult<>(queryUserInfoByNickProto.getResult(), queryUserInfoByNickProto.getUserInfoList()));
            }
        });
        return data;
    }

    @WorkerThread
    @Override
    public List<UserInfoPojoDbFull> queryUserInfoByUidsBlock(Set<String> uids) {
        List<UserInfoPojoDbFull> lists = new ArrayList<>();
        try {
            if (uids != null){
                // query in batches of at most 512 uids
                Set<String> uidsQ = new HashSet<>();
                for (String uid: uids){
                    uidsQ.add(uid);
                    if (uidsQ.size() >= 512){
                        try {
                            lists.addAll(database.userInfoAQDao().queryFullSource(uidsQ));
                        }catch (IllegalStateException exception){
                            exception.printStackTrace();
                        }
                        uidsQ.clear();
                    }
                }

                if (uidsQ.size() > 0){
                    try {
                        lists.addAll(database.userInfoAQDao().queryFullSource(uidsQ));
                    }catch (IllegalStateException exception){
                        exception.printStackTrace();
                    }
                    uidsQ.clear();
                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return lists;
    }

    @Override
    public Observable<List<UserInfo>> queryUserInfoFull(Set<String> uids) {
        return Rx2Creator.createObservable(() -> database.userInfoAQDao().queryFullSource(uids))
                .map(pojoDbFulls -> {
                    List<UserInfo> displays = new ArrayList<>();
                    for (UserInfoPojoDbFull pojo: pojoDbFulls){
                        displays.add(pojo);
                    }
                    return displays;
                });
    }

    @Override
    public LiveData<List<UserInfoPojoDbFull>> queryUserInfos(Set<String> uids) {
        return queryUserInfoByUids(uids);
    }

    @WorkerThread
    @Override
    public List<UserInfoEntity> queryUserInfosSync(Set<String> uids) {
        List<UserInfoEntity> ret = null;
        try {
            ret = database.userInfoDao().queryRaw(uids);
        }catch (Exception ex){
            Log.e(getClass().getSimpleName(), Util.d(""), ex);
        }
        return ret;
    }

    @WorkerThread
    @Override
    public UserInfoEntity queryUserInfoSync(String uid) {
        UserInfoEntity ret = null;
        try {
            ret = database.userInfoDao().queryRaw(uid);
        }catch (Exception ex){
            Log.e(getClass().getSimpleName(), Util.d(""), ex);
        }
        return ret;
    }

    @Override
    public LiveData<UserSnsInfoFullEntity> queryUserSnsInfo(String uid) {
        return database.userInfoDao().queryUserSnsInfo(uid);
    }

    @WorkerThread
    // (@Override dropped: not in this program's UInfoRepo)
    public UserSnsInfoFullEntity queryUserSnsInfoSync(String uid) {
        return database.userInfoDao().queryUserSnsInfoSync(uid);
    }

    @Override
    public MutableLiveData<Pair<Boolean, Integer>> removeFromBlackList(final String uid) {
        MutableLiveData<Pair<Boolean, Integer>> data = new MutableLiveData<>();
        if (TextUtils.isEmpty(uid))
            data.setValue(new Pair<>(false, null));
        else
        Sdks.getServiceIMSdk().friendService().removeFromBlackList(uid, new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                LiveData<BlackListRemoveProto> liveData = protoExecutor.execute(new BlackListRemoveProto(uid));
                liveData.observeForever(new Observer<BlackListRemoveProto>() {
                    @Override
                    public void onChanged(@Nullable BlackListRemoveProto blackListRemoveProto) {
                        liveData.removeObserver(this);
                        if (blackListRemoveProto != null) {
                            try {
                                if (blackListRemoveProto.getResult().isSuccess()){
                                    data.setValue(new Pair<>(true, null));
                                    executors.diskIO().execute(() -> {
                                        database.blacklistDao().delete(new BlacklistEntity(uid));

                                        LogUtil.d(Util.d(""), Util.d("") + uid);

                                    });
                                }else{
                                    data.setValue(new Pair<>(false, null));
                                }
                            }catch (Exception e){
                                data.setValue(new Pair<>(false, null));
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailed(int i) {
                data.setValue(new Pair<>(false, i));
            }

            @Override
            public void onException(Throwable throwable) {
                data.setValue(new Pair<>(false, null));
            }
        });
        return data;
    }

    /** Sends a report (ReportFragment); the result's success is the data. */
    @Override
    public LiveData<ApiResult> report(String uid, String accuseUid, int type, String content, List<String> imgArray,
                                      String desc, String feedCommentId, String feedId, List<String> chatMsgs,
                                      String voiceRoomChannelId, String complaintViolationTime, String gameCreationObjectId,
                                      String comicReviewId, String comicReviewCommentId) {
        return Transformations.map(protoExecutor.execute(new ComplaintAddProto(uid, accuseUid, type, content, imgArray, desc,
                        feedCommentId, feedId, chatMsgs, voiceRoomChannelId, complaintViolationTime, gameCreationObjectId,
                        comicReviewId, comicReviewCommentId)),
                proto -> new ApiResult<>(proto.getResult(), Boolean.valueOf(proto.getResult().isSuccess())));
    }

    /** Reports a danmaku of a live room (DanmakuReportViewModel); the result's success is the data. */
    @Override
    public Observable<ApiResult<Boolean>> reportDanmaku(String uid, String roomId, String statusId, String desp,
                                                        List<String> images, String danmakuText) {
        return protoExecutor.rxExecute(ComplaintAddProto.createReport(uid, roomId, statusId, desp, images, danmakuText))
                .map(proto -> new ApiResult<>(proto.getResult(), Boolean.valueOf(proto.getResult().isSuccess())));
    }

    @Override
    public MutableLiveData<GLResult<String>> reportUser(final String uid, final String source, final int type, final String memo, final List<String> labels, final String roomId, final String teamId, final String mid, final List<String> urls, final String nickNameCN, final String nickEn, final String reason) {
        MutableLiveData<GLResult<String>> data = new MutableLiveData<>();
        final LiveData<ReportUserProto> liveData = protoExecutor.execute(new ReportUserProto(uid, source, type, memo, labels, roomId, teamId, mid, urls, nickNameCN, nickEn, reason));
        liveData.observeForever(new Observer<ReportUserProto>() {
            @Override
            public void onChanged(@Nullable ReportUserProto queryUserInfoByNickProto) {
                liveData.removeObserver(this);
                data.postValue(new GLResult<>(queryUserInfoByNickProto.getResult(), ""));
            }
        });
        return data;
    }

    @Override
    public Observable<GLResult> reportWxSubscribeMsgAuth(String app, String open, String template, int authType, String scence, String scneceValue, String nonce, String timestamp, String signature) {
        return protoExecutor.rxExecute(new ReportWxSubscribeMsgAuthProto(app, open, template, authType, scence, scneceValue, nonce, timestamp, signature))
                .map(goodCommentProto -> new GLResult(goodCommentProto.getResult()));
    }

    @Nullable
    // (@Override dropped: not in this program's UInfoRepo)
    @WorkerThread
    public List<BotInfo> requestBotInfoList(List<String> idList) {
        if (CollectionUtil.isEmpty(idList)) return null;
        BotListProto proto = protoExecutor.executeSynchronous(new BotListProto(idList));
        if (proto.getResult().isSuccess()) {
            List<BotInfo> botList = proto.getBotList();
            if (CollectionUtil.isNoEmpty(botList)) {
                insertBotList(botList);
                RobotCache.getInstance().updateBotList(botList);
            }
            return botList;
        }
        return null;
    }

    @Nullable
    @Override
    @WorkerThread
    public List<TeamBotInfo> requestBotInfoListSync(String teamId, List<String> idList) {
        if (CollectionUtil.isEmpty(idList)) return null;
        BotInfoListProto proto = protoExecutor.executeSynchronous(new BotInfoListProto(teamId, idList));
        if (proto.getResult().isSuccess()) {
            if (CollectionUtil.isNoEmpty(proto.getOnlyBotInfoList())){
                List<BotInfo> onlyBotInfoList = proto.getOnlyBotInfoList();
                insertBotList(onlyBotInfoList);
                RobotCache.getInstance().updateBotList(onlyBotInfoList);
            }

            return proto.getTeamBotInfoList();
        }
        return null;
    }

    @Nullable
    @WorkerThread
    public List<BotMeta> requestChatroomBotInfoList(List<String> idList) {
        if (CollectionUtil.isEmpty(idList)) return null;
        BotListProto proto = protoExecutor.executeSynchronous(new BotListProto(idList));
        if (proto.getResult().isSuccess()) {
            List<BotMeta> botList = new ArrayList<>();
            for (BotInfo bi: proto.getBotList()){
                botList.add(new BotMeta(bi.botId, bi.brief, null,null, bi.icon, bi.name, bi.squareIds, bi.welcomeText, bi.authorityList));
            }
            if (CollectionUtil.isNoEmpty(botList)) {
                ChatroomBotCache.updateCache(botList);
            }
            return botList;
        }

        return null;
    }

    @Override
    public Observable<String> requestPersonalInfoUrl() {
        return protoExecutor.rxExecute(new PersonalInfoUrlProto())
                .map(personalInfoUrlProto -> personalInfoUrlProto.getResultUrl());
    }

    @Override
    public LiveData<GLResult<List<GetRegisteredGameListProto.RegisteredGameEntity>>> requestRegisteredGameList() {
        MutableLiveData<GLResult<List<GetRegisteredGameListProto.RegisteredGameEntity>>> data = new MutableLiveData<>();
        final LiveData<GetRegisteredGameListProto> liveData = protoExecutor.execute(new GetRegisteredGameListProto());
        liveData.observeForever(new Observer<GetRegisteredGameListProto>() {
            @Override
            public void onChanged(GetRegisteredGameListProto getBlackListProto) {
                liveData.removeObserver(this);
                data.postValue(new GLResult<>(getBlackListProto.getResult(), getBlackListProto.getRegisteredGameList()));
            }
        });
        return data;
    }

    @Override
    public LiveData<GLResult<List<RegisteredRoleEntity>>> requestRegisteredRoleList() {
        MutableLiveData<GLResult<List<RegisteredRoleEntity>>> liveData = new MutableLiveData<>();
        LiveData<GetRegisteredRoleListProto> protoLiveData = protoExecutor.execute(new GetRegisteredRoleListProto());
        protoLiveData.observeForever(new Observer<GetRegisteredRoleListProto>() {
            @Override
            public void onChanged(GetRegisteredRoleListProto p) {
                protoLiveData.removeObserver(this);
                GLResult<List<RegisteredRoleEntity>> result = new GLResult<>(p.getResult(), p.getRegisterRoleEntityList());
                liveData.postValue(result);
            }
        });
        return liveData;
    }

    @Override
    public LiveData<GLResult<List<GetGameServerListProto.GameServerEntity>>> requestRegisteredServerList(String gameId) {
        MutableLiveData<GLResult<List<GetGameServerListProto.GameServerEntity>>> liveData = new MutableLiveData<>();
        LiveData<GetGameServerListProto> protoLiveData = protoExecutor.execute(new GetGameServerListProto(gameId));
        protoLiveData.observeForever(new Observer<GetGameServerListProto>() {
            @Override
            public void onChanged(GetGameServerListProto p) {
                protoLiveData.removeObserver(this);
                GLResult<List<GetGameServerListProto.GameServerEntity>> result = new GLResult<>(p.getResult(), p.getGameServerList());
                liveData.postValue(result);
            }
        });
        return liveData;
    }

    @Override
    public Observable<List<GetGameServerListProto.GameServerEntity>> requestRegisteredServerListRx(String gameId) {
        return protoExecutor.rxExecute(new GetGameServerListProto(gameId)).subscribeOn(RxSchedulers.io())
                .map(p -> gameServerListOf(p));
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public ReviewSearchProto reviewSearch(String keyword) {
        return protoExecutor.executeSynchronous(new ReviewSearchProto(keyword));
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public LiveData<List<AdData>> searchAdInfo(String keyword, int page) {
        MutableLiveData<List<AdData>> liveData = new MutableLiveData<>();
        LiveData<SearchAdProto> adProtoLiveData = protoExecutor.execute(new SearchAdProto(keyword,page));
        adProtoLiveData.observeForever(new Observer<SearchAdProto>() {
            @Override
            public void onChanged(@Nullable SearchAdProto p) {
                adProtoLiveData.removeObserver(this);
                if(p!=null&&p.getResult().isSuccess()){
                    liveData.postValue(p.getList());
                }else {
                    liveData.postValue(new ArrayList<>());
                }
            }
        });
        return liveData;
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public LiveData<SearchAdWrapper> searchAdWrapper(String keyword, int page) {
        MutableLiveData<SearchAdWrapper> liveData = new MutableLiveData<>();
        LiveData<SearchAdProto> adProtoLiveData = protoExecutor.execute(new SearchAdProto(keyword, page));
        adProtoLiveData.observeForever(new Observer<SearchAdProto>() {
            @Override
            public void onChanged(@Nullable SearchAdProto p) {
                adProtoLiveData.removeObserver(this);
                SearchAdWrapper adWrapper =
                        (p!=null&& p.getResult().isSuccess()) ? new SearchAdWrapper(p.getResult(), p.getList())
                                : new SearchAdWrapper(GLProtoResult.UNKNOWN,null);
                liveData.postValue(adWrapper);
            }
        });
        return liveData;
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public LiveData<SearchAssociateWrapper> searchAssociateWrapperLiveData(String keyword, String type, String squareId,
            String extra) {
        return Transformations.switchMap(searchAssociatePage(keyword, type, squareId, extra),
                proto -> toSearchAssociateLiveData(proto));
    }

    @Override
    public final void roleCount() {
        getMyUserInfoTracker().roleCount();
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public Observable<GLResult> rxBindUserTags(boolean bind, String blogId, List<BindUserTag> tagList) {
        return protoExecutor.rxExecute(new BindUserTagProto(bind, tagList,blogId))
                .map(p -> toBindUserTagsResult(p));
    }

    @Override
    public Observable<Boolean> rxDoNotDisturbState(String sessionId, boolean isDoNotDisturb, SessionTypeEnum sessionTypeEnum) {
        String opePath = sessionTypeEnum == SessionTypeEnum.System ? Util.decodeString("")
                : sessionTypeEnum == SessionTypeEnum.WXScrmP2P ? Util.decodeString("") : Util.decodeString("");
        return
                 protoExecutor.rxExecute(new DoNotDisturbProto(sessionId, isDoNotDisturb, opePath))
                .map(p -> doNotDisturbResultOf(isDoNotDisturb, sessionId, p));

    }

    // (@Override dropped: not in this program's UInfoRepo)
    public void saveRecentContact(@RecentContactEntity.Type int type, String accId) {
        executors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                RecentContactEntity entity = new RecentContactEntity(accId, type);
                database.recentContactDao().insert(entity);
            }
        });
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public LiveData<List<SearchDirectEntity>> searchDirectList(String keyword, String isNew, String square_id) {
        MutableLiveData<List<SearchDirectEntity>> liveData = new MutableLiveData<>();
        protoExecutor.rxExecute(new SearchDirectProto(keyword, isNew, square_id)).subscribeOn(RxSchedulers.io())
                .subscribe(new DisposableObserver<SearchDirectProto>(){

                    @Override
                    public void onError(@NonNull Throwable e) {
                        liveData.postValue(new ArrayList<>());
                    }

                    @Override
                    public void onNext(@NonNull SearchDirectProto searchDirectProto) {
                        List<SearchDirectEntity> list = new ArrayList<>();
                        if(searchDirectProto.getResult().isSuccess()&&searchDirectProto.getList()!=null){
                            for(SearchDirectEntity item:searchDirectProto.getList()){
                                if(Util.decodeString("").equals(item.type)){
                                    // such entries are kept only when their game can be loaded
                                    if (!TextUtils.isEmpty(item.squareId) && RepoHelper.getHomeRepo() != null) {
                                        item.gameInfo = RepoHelper.getHomeRepo().loadGameByIdSync(item.squareId);
                                        if (item.gameInfo != null) {
                                            list.add(item);
                                        }
                                    }
                                } else {
                                    list.add(item);
                                }
                            }
                        }
                        liveData.postValue(list);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return liveData;
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public LiveData<SearchGroupChatWrapper> searchGroupChat(String keyword, int pageindex, int pageSize, @Nullable MutableLiveData<SearchGroupChatProto> searchGroupChatProtoMutableLiveData, @Nullable SearchGroupChatLimit searchGroupChatLimit) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{keyword, new Integer(pageindex), new Integer(pageSize), searchGroupChatProtoMutableLiveData, searchGroupChatLimit}, this, changeQuickRedirect, false, 95353, new Class[]{String.class, Integer.TYPE, Integer.TYPE, MutableLiveData.class, SearchGroupChatLimit.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        } else {
            // Returned immediately. It is filled later from the observer.
            MutableLiveData<SearchGroupChatWrapper> ret = new MutableLiveData<>();
            LiveData<SearchGroupChatProto> liveData = this.protoExecutor.execute(new SearchGroupChatProto(keyword, pageindex, pageSize));
            liveData.observeForever(new Observer<SearchGroupChatProto>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onChanged(@Nullable SearchGroupChatProto proto) {
                    if (!PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 96097, new Class[]{SearchGroupChatProto.class}, Void.TYPE).isSupported) {
                        // The observer is removed before anything else. An observeForever observer
                        // has no lifecycle owner to detach it, so without this line it would stay
                        // registered and react to any later emission.
                        liveData.removeObserver(this);
                        if (proto != null && proto.getResult() != null && proto.getResult().isSuccess()) {
                            // Resolves each group on a background thread, one team lookup at a time
                            Rx2Creator.createObservable(() -> {

                                PatchProxyResult lambdaProxyResult = PatchProxy.proxy(new Object[]{proto, searchGroupChatLimit, searchGroupChatProtoMutableLiveData, ret}, this, changeQuickRedirect, false, 96099, new Class[]{SearchGroupChatProto.class, SearchGroupChatLimit.class, MutableLiveData.class, MutableLiveData.class}, Boolean.class);
                                if (lambdaProxyResult.isSupported) {
                                    return (Boolean) lambdaProxyResult.result;
                                } else {
                                    try {
                                        // The wrapper is built from the proto first, and teams are
                                        // appended to it as lookups succeed.
                                        SearchGroupChatWrapper searchGroupchat = new SearchGroupChatWrapper(proto);
                                        List<SearchGroupChatResult> searchGroupResultList = proto.getSearchGroupResult();
                                        List<SearchGroupChatResult> list = new ArrayList();
                                        if (searchGroupResultList != null && searchGroupResultList.size() > 0) {
                                            Iterator iterator = searchGroupResultList.iterator();

                                            while (iterator.hasNext()) {
                                                SearchGroupChatResult result = (SearchGroupChatResult) iterator.next();
                                                // Results with a cgid of 0 are skipped, so no team
                                                // lookup is made for them.
                                                if (result.cgid != 0L) {
                                                    list.add(result);
                                                }
                                            }
                                        }

                                        if (list.size() > 0) {
                                            for (int i = 0; i < list.size(); ++i) {
                                                CountDownLatch countDownLatch = new CountDownLatch(1);
                                                SearchGroupChatResult searchGroupChatResult = list.get(i);
                                                // The team id is the decimal text of cgid. For
                                                // example, cgid 12345 gives "12345".
                                                String tid = "" + searchGroupChatResult.cgid;
                                                com.netease.gl.service.base.componnet.Sdks.serviceIMSdk.teamService().searchTeam(tid, new RequestCallback<Team>() {
                                                    public static ChangeQuickRedirect changeQuickRedirect;

                                                    public void onSuccess(Team s) {
                                                        if (!PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 96100, new Class[]{Team.class}, Void.TYPE).isSupported) {
                                                            // Each team is paired with the search result that
                                                            // produced it.
                                                            searchGroupchat.addTeam(new SearchGroupChatWrapper.TeamWrapper(s, searchGroupChatResult));
                                                            countDownLatch.countDown();
                                                        }
                                                    }

                                                    // A failed or thrown lookup only releases the latch.
                                                    // That group is left out of the wrapper, and the
                                                    // loop moves on to the next id.
                                                    public void onFailed(int i) {
                                                        if (!PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 96101, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                                                            countDownLatch.countDown();
                                                        }
                                                    }

                                                    public void onException(Throwable throwable) {
                                                        if (!PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 96102, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                                                            countDownLatch.countDown();
                                                        }
                                                    }
                                                });
                                                // The background thread blocks here until one of the
                                                // three callbacks releases the latch, so lookups run
                                                // one after another. Teams are added in
                                                // search-result order, and the limit check below
                                                // always sees a settled count.
                                                countDownLatch.await();
                                                // A null limit means no cap. With a limit of 3, the
                                                // loop stops right after the third team is added.
                                                // Failed lookups add nothing, so they do not count
                                                // toward the limit.
                                                if (searchGroupChatLimit != null && searchGroupchat.getTeamCount() >= searchGroupChatLimit.getTeamLimit()) {
                                                    break;
                                                }
                                            }
                                        }

                                        // The raw proto is posted only after every lookup has
                                        // finished. Both LiveData outputs therefore get their
                                        // values together, the proto first and then the wrapper.
                                        if (searchGroupChatProtoMutableLiveData != null) {
                                            searchGroupChatProtoMutableLiveData.postValue(proto);
                                        }

                                        // The wrapper is posted even when no team was resolved.
                                        // Observers get an empty wrapper rather than nothing.
                                        ret.postValue(searchGroupchat);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    return true;
                                }
                            }).compose(Rx2Schedulers.observableIoToMain()).subscribe();
                        } else {
                            // When the search failed or returned no proto, the proto (possibly
                            // null) is still forwarded. A wrapper is posted without any team
                            // lookup.
                            if (searchGroupChatProtoMutableLiveData != null) {
                                searchGroupChatProtoMutableLiveData.postValue(proto);
                            }

                            ret.postValue(new SearchGroupChatWrapper(proto));
                        }

                    }
                }
            });
            return ret;
        }
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public LiveData<SearchGroupChatWrapper> searchGroupChat(String keyword, int pageindex, @Nullable MutableLiveData<SearchGroupChatProto> proto) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{keyword, new Integer(pageindex), proto}, this, changeQuickRedirect, false, 95352, new Class[]{String.class, Integer.TYPE, MutableLiveData.class}, LiveData.class);
        // This overload always passes a page size of -1 and no team limit, so every group with a
        // non-zero cgid is looked up.
        return proxyResult.isSupported ? (LiveData) proxyResult.result : this.searchGroupChat(keyword, pageindex, -1, proto, (SearchGroupChatLimit) null);
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public MutableLiveData<SearchHotUserProto> searchHotUser(String keyword, int pageindex) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{keyword, new Integer(pageindex)}, this, changeQuickRedirect, false, 95447, new Class[]{String.class, Integer.TYPE}, MutableLiveData.class);
        if (proxyResult.isSupported) {
            return (MutableLiveData) proxyResult.result;
        } else {
            MutableLiveData<SearchHotUserProto> ret = new MutableLiveData<>();
            LiveData<SearchHotUserProto> liveData = this.protoExecutor.execute(new SearchHotUserProto(keyword, pageindex));
            liveData.observeForever(new Observer<SearchHotUserProto>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onChanged(@Nullable SearchHotUserProto searchHotUserProto) {
                    if (!PatchProxy.proxy(new Object[]{searchHotUserProto}, this, changeQuickRedirect, false, 95880, new Class[]{SearchHotUserProto.class}, Void.TYPE).isSupported) {
                        if (searchHotUserProto != null) {
                            // setValue is allowed because LiveData delivers onChanged on the main
                            // thread. A null proto leaves ret without any value, and the observer
                            // is removed either way.
                            ret.setValue(searchHotUserProto);
                        }

                        liveData.removeObserver(this);
                    }
                }
            });
            return ret;
        }
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public LiveData<List<? extends UserInfo>> searchHotUserWithInfo(String keyword, int pageindex) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{keyword, new Integer(pageindex)}, this, changeQuickRedirect, false, 95448, new Class[]{String.class, Integer.TYPE}, LiveData.class);
        // switchMap starts one user-info query per emission of searchHotUser. That LiveData is set
        // at most once, so at most one query is started per call.
        return proxyResult.isSupported ? (LiveData) proxyResult.result : Transformations.switchMap(this.searchHotUser(keyword, pageindex), new Function<SearchHotUserProto, LiveData<List<? extends UserInfo>>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @SuppressLint({"CheckResult"})
            public LiveData<List<? extends UserInfo>> apply(SearchHotUserProto SearchHotUserProto) {
                PatchProxyResult applyProxyResult = PatchProxy.proxy(new Object[]{SearchHotUserProto}, this, changeQuickRedirect, false, 95882, new Class[]{SearchHotUserProto.class}, LiveData.class);
                if (applyProxyResult.isSupported) {
                    return (LiveData) applyProxyResult.result;
                } else {
                    List<String> uids = null;
                    if (SearchHotUserProto != null && SearchHotUserProto.getResult() != null && SearchHotUserProto.getResult().isSuccess()) {
                        uids = SearchHotUserProto.getUids();
                    }

                    // A failed search or a missing uid list becomes an empty list. Null uids are
                    // then stripped before the query.
                    if (uids == null) {
                        uids = new ArrayList<>();
                    }

                    ((List) uids).removeAll(Collections.singleton(null));
                    MutableLiveData<List<? extends UserInfo>> ret = new MutableLiveData<>();
                    Sdks.getServiceUserSdk().queryUserInfoList(uids).compose(Rx2Schedulers.observableIoToMain()).subscribe((list) -> {
                        // These lambdas do not capture the outer instance, so they are proxied as
                        // static calls with a null receiver.
                        if (!PatchProxy.proxy(new Object[]{ret, list}, (Object) null, changeQuickRedirect, true, 95885, new Class[]{MutableLiveData.class, List.class}, Void.TYPE).isSupported) {
                            ret.postValue(list);
                        }
                    }, (t) -> {
                        if (!PatchProxy.proxy(new Object[]{ret, t}, (Object) null, changeQuickRedirect, true, 95884, new Class[]{MutableLiveData.class, Throwable.class}, Void.TYPE).isSupported) {
                            ret.postValue(new ArrayList());
                        }
                    });
                    return ret;
                }
            }
        });
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public MutableLiveData<SearchJingLingProtoWrapper> searchJingLingCard(String keyword, String id) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{keyword, id}, this, changeQuickRedirect, false, 95444, new Class[]{String.class, String.class}, MutableLiveData.class);
        if (proxyResult.isSupported) {
            return (MutableLiveData) proxyResult.result;
        } else {
            MutableLiveData<SearchJingLingProtoWrapper> ret = new MutableLiveData<>();
            LiveData<SearchJingLingProto> liveData = this.protoExecutor.execute(new SearchJingLingProto(keyword, id));
            liveData.observeForever(new Observer<SearchJingLingProto>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onChanged(@Nullable SearchJingLingProto proto) {
                    if (!PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 95872, new Class[]{SearchJingLingProto.class}, Void.TYPE).isSupported) {
                        liveData.removeObserver(this);
                        if (proto != null && proto.getResult() != null && proto.getResult().isSuccess()) {
                            ret.postValue(new SearchJingLingProtoWrapper(proto, proto.getJingLingResult()));
                        } else {
                            // On failure the wrapper still carries the proto, which may be null,
                            // so callers can read its result; the search result is null.
                            ret.postValue(new SearchJingLingProtoWrapper(proto, null));
                        }
                    }
                }
            });
            return ret;
        }
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public LiveData<SearchOperationsProtoWrapper> searchOperationWithFeedInfo(String keyword, String id) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{keyword, id}, this, changeQuickRedirect, false, 95351, new Class[]{String.class, String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        } else {
            MutableLiveData<SearchOperationsProtoWrapper> ret = new MutableLiveData<>();
            LiveData<SearchOperationsProto> liveData = this.protoExecutor.execute(new SearchOperationsProto(keyword, id, true));
            liveData.observeForever(new Observer<SearchOperationsProto>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onChanged(SearchOperationsProto searchOperationsProto) {
                    if (!PatchProxy.proxy(new Object[]{searchOperationsProto}, this, changeQuickRedirect, false, 96093, new Class[]{SearchOperationsProto.class}, Void.TYPE).isSupported) {
                        liveData.removeObserver(this);
                        // Only the first operation result is parsed. An empty or null list goes to
                        // the UNKNOWN or failed path below.
                        if (searchOperationsProto != null && searchOperationsProto.getResult().isSuccess() && searchOperationsProto.getSearchOperationResultList() != null && searchOperationsProto.getSearchOperationResultList().size() > 0) {
                            SearchCompositeOperationsEntity operationsEntity = SearchCompositeOperationsEntity.Companion.parse(searchOperationsProto.getSearchOperationResultList().get(0));
                            // COMMON entries are returned as parsed. Every other type needs feed
                            // data, fetched by the entity's feed id.
                            if (operationsEntity != null && operationsEntity.getSearchCompositeOperationsType() != SearchCompositeOperationsType.COMMON) {
                                LiveData<GLResult<FeedEntity>> feedLiveData = RepoHelper.getFeedRepo().queryFeedAsyncV2(operationsEntity.getFeedId(),"","");
                                feedLiveData.observeForever(new Observer<GLResult<FeedEntity>>() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    public void onChanged(GLResult<FeedEntity> feedEntityGLResult) {
                                        if (!PatchProxy.proxy(new Object[]{feedEntityGLResult}, this, changeQuickRedirect, false, 96095, new Class[]{GLResult.class}, Void.TYPE).isSupported) {
                                            feedLiveData.removeObserver(this);
                                            if (feedEntityGLResult != null && feedEntityGLResult.isSuccess() && feedEntityGLResult.getSpecific() != null) {
                                                // Feed data is copied into the entity only when the
                                                // feed query succeeded and returned an entity.
                                                operationsEntity.setDataFromFeed(feedEntityGLResult.getSpecific());
                                            }

                                            // The status reported is the feed query's, not the
                                            // search's, and it is UNKNOWN when the feed result is
                                            // null. The entity is passed only when its head URL is
                                            // set; otherwise null is passed.
                                            ret.postValue(new SearchOperationsProtoWrapper(feedEntityGLResult != null ? feedEntityGLResult.getResult() : GLProtoResult.UNKNOWN, operationsEntity.getHeadUrl() != null ? operationsEntity : null));
                                        }
                                    }
                                });
                            } else {
                                ret.postValue(new SearchOperationsProtoWrapper(searchOperationsProto.getResult(), operationsEntity));
                            }
                        } else {
                            // A null proto is reported as UNKNOWN. A successful but empty search
                            // keeps its own result, with no entity.
                            ret.postValue(new SearchOperationsProtoWrapper(searchOperationsProto != null ? searchOperationsProto.getResult() : GLProtoResult.UNKNOWN, null));
                        }

                    }
                }
            });
            return ret;
        }
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public MutableLiveData<SearchU5MapProtoWrapper> searchU5Map(String content, String sortKey, String deviceId, int startIndex, int count, SearchU5MapProto.FilterParams params, boolean hotComment) {
        // The boolean is boxed as a Byte of 1 or 0 for the proxy arguments, while its declared
        // type stays Boolean.TYPE.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{content, sortKey, deviceId, new Integer(startIndex), new Integer(count), params, new Byte(hotComment ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 95446, new Class[]{String.class, String.class, String.class, Integer.TYPE, Integer.TYPE, SearchU5MapProto.FilterParams.class, Boolean.TYPE}, MutableLiveData.class);
        if (proxyResult.isSupported) {
            return (MutableLiveData) proxyResult.result;
        } else {
            MutableLiveData<SearchU5MapProtoWrapper> ret = new MutableLiveData<>();
            LiveData<SearchU5MapProto> liveData = this.protoExecutor.execute(new SearchU5MapProto(content, sortKey, deviceId, startIndex, count, params));
            liveData.observeForever(new Observer<SearchU5MapProto>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onChanged(@Nullable SearchU5MapProto searchU5MapProto) {
                    if (!PatchProxy.proxy(new Object[]{searchU5MapProto}, this, changeQuickRedirect, false, 95876, new Class[]{SearchU5MapProto.class}, Void.TYPE).isSupported) {
                        liveData.removeObserver(this);
                        // The detail request is made only for a non-empty map list. Otherwise the
                        // wrapper carries a null detail.
                        if (searchU5MapProto != null && searchU5MapProto.getResult() != null && searchU5MapProto.getResult().isSuccess() && searchU5MapProto.getMaps() != null && searchU5MapProto.getMaps().size() > 0) {
                            // The outer instance is named explicitly to reach protoExecutor from
                            // inside the anonymous observer.
                            LiveData<U5MapDetailProto> u5MapDataLivedata = UInfoRepoImp.this.protoExecutor.execute(new U5MapDetailProto(searchU5MapProto.getMaps(), hotComment));
                            u5MapDataLivedata.observeForever(new Observer<U5MapDetailProto>() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                public void onChanged(@Nullable U5MapDetailProto u5MapDetailProto) {
                                    if (!PatchProxy.proxy(new Object[]{u5MapDetailProto}, this, changeQuickRedirect, false, 95878, new Class[]{U5MapDetailProto.class}, Void.TYPE).isSupported) {
                                        u5MapDataLivedata.removeObserver(this);
                                        // The detail proto is forwarded as received, even when
                                        // null or failed, alongside the search proto.
                                        ret.postValue(new SearchU5MapProtoWrapper(searchU5MapProto, u5MapDetailProto));
                                    }
                                }
                            });
                        } else {
                            ret.postValue(new SearchU5MapProtoWrapper(searchU5MapProto, null));
                        }
                    }
                }
            });
            return ret;
        }
    }

    @Override
    public Observable<GLResult<Boolean>> setSecrecyOptionResult(String id, boolean session, String target) {
        Object[] objArr = {id, new Byte(session ? (byte) 1 : (byte) 0), target};
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 95472, new Class[]{String.class, Boolean.TYPE, String.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        return protoExecutor.rxExecute(new SetSecrecyProto(id, session, target))
                .map(protoResult -> (GLResult<Boolean>) toSecrecyOptionResult(protoResult))
                .doOnNext(result -> onSecrecyOptionResultSet(id, session, result));
    }

    @Override
    public Observable<Boolean> setSecrecyOption(String id, boolean session, String target) {
        Object[] objArr = {id, new Byte(session ? (byte) 1 : (byte) 0), target};
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 95471, new Class[]{String.class, Boolean.TYPE, String.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        return protoExecutor.rxExecute(new SetSecrecyProto(id, session, target))
                .map(protoResult -> toSecrecyOptionState(protoResult))
                .doOnNext(aBoolean -> onSecrecyOptionSet(id, session, aBoolean));
    }

    @Override
    public Observable<Boolean> setNotifyConfigState(String id, boolean notify) {
        Object[] objArr = {id, new Byte(notify ? (byte) 1 : (byte) 0)};
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 95469, new Class[]{String.class, Boolean.TYPE}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        return protoExecutor.rxExecute(new SetNotifyDisturbProto(id, notify))
                .map(protoResult -> toNotifyConfigState(notify, protoResult));
    }

    @Override
    public Observable<Boolean> setDoNotDisturbState(String id, boolean target, boolean targetSystem) {
        Object[] objArr = {id, new Byte(target ? (byte) 1 : (byte) 0), new Byte(targetSystem ? (byte) 1 : (byte) 0)};
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 95462, new Class[]{String.class, Boolean.TYPE, Boolean.TYPE}, Observable.class);
        return proxyResult.isSupported ? (Observable) proxyResult.result : rxDoNotDisturbState(id, target, targetSystem ? SessionTypeEnum.System : SessionTypeEnum.P2P);
    }

    @Override
    public Observable<Boolean> setNotifyDisturbState(boolean target) {
        Object[] objArr = {new Byte(target ? (byte) 1 : (byte) 0)};
        PatchProxyResult patchProxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 95465, new Class[]{Boolean.TYPE}, Observable.class);
        return patchProxy.isSupported ? (Observable) patchProxy.result : this.protoExecutor.rxExecute(new SetNotifyDisturbProto(Util.d(""), target))
                .map(proto -> toNotifyDisturbState(proto));
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public MutableLiveData<GLResult<List<String>>> searchUser(String keyword, int pageSize, @Nullable MutableLiveData<SearchUserProto> fullDataLiveData) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{keyword, new Integer(pageSize), fullDataLiveData}, this, changeQuickRedirect, false, 95345, new Class[]{String.class, Integer.TYPE, MutableLiveData.class}, MutableLiveData.class);
        if (proxyResult.isSupported) {
            return (MutableLiveData) proxyResult.result;
        }
        MutableLiveData exposed = new MutableLiveData();
        LiveData liveData = protoExecutor.execute(new SearchUserProto(keyword, pageSize));
        liveData.observeForever(new Observer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onChanged(@Nullable SearchUserProto proto) {
                if (!PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 96079, new Class[]{SearchUserProto.class}, Void.TYPE).isSupported) {
                    liveData.removeObserver(this);
                    if (fullDataLiveData != null) {
                        fullDataLiveData.postValue(proto);
                    }
                    exposed.postValue(new GLResult(proto.getResult(), proto.getUids()));
                }
            }

            @Override
            public void onChanged(@Nullable Object o) {
                if (!PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 96080, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    onChanged((SearchUserProto) o);
                }
            }
        });
        return exposed;
    }

    @Override
    public LiveData<Boolean> startNgpushProto(String token) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{token}, this, changeQuickRedirect, false, 95425, new Class[]{String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        ngPushToken = token;
        MutableLiveData exposed = new MutableLiveData();
        protoExecutor.execute(new NgpushStartProto(token), new GLProtoExecutor.Callback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onPostExecute(NgpushStartProto proto) {
                Object valueOf;
                if (!PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 95832, new Class[]{NgpushStartProto.class}, Void.TYPE).isSupported) {
                    super.onPostExecute(proto);
                    if (proto.getResult().isSuccess()) {
                        LogUtil.d(Util.d(""), Util.d(""));
                        valueOf = Boolean.TRUE;
                    } else {
                        valueOf = null;
                    }
                    exposed.postValue(valueOf);
                }
            }

            @Override
            public void onPostExecute(Object o) {
                if (!PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 95833, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    onPostExecute((NgpushStartProto) o);
                }
            }
        });
        return exposed;
    }

    @Override
    public void setNewUser(boolean newUser) {
        this.isNewUser = newUser;
    }

    public final UserInfoTestDao testDao() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95424, new Class[0], UserInfoTestDao.class);
        return proxyResult.isSupported ? (UserInfoTestDao) proxyResult.result : database.userInfoTestDao();
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public Observable<List<U5MapEntity>> searchU5Map(List<String> ids, boolean refresh) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ids, new Byte(refresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 95445, new Class[]{List.class, Boolean.TYPE}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        return protoExecutor.rxExecute(new U5MapDetailProto(ids, refresh)).map(new io.reactivex.functions.Function() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object apply(Object o) throws Exception {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 95875, new Class[]{Object.class}, Object.class);
                return proxyResult.isSupported ? proxyResult.result : apply((U5MapDetailProto) o);
            }

            public List<U5MapEntity> apply(U5MapDetailProto proto) throws Exception {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 95874, new Class[]{U5MapDetailProto.class}, List.class);
                return proxyResult.isSupported ? (List) proxyResult.result : proto.getMaps();
            }
        });
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public MutableLiveData<GLResult<SearchUserProto>> searchUser(String keyword, int pageStart, int pageSize) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{keyword, new Integer(pageStart), new Integer(pageSize)}, this, changeQuickRedirect, false, 95442, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, MutableLiveData.class);
        if (proxyResult.isSupported) {
            return (MutableLiveData) proxyResult.result;
        }
        MutableLiveData exposed = new MutableLiveData();
        LiveData liveData = protoExecutor.execute(new SearchUserProto(keyword, pageStart, pageSize));
        liveData.observeForever(new Observer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onChanged(@Nullable SearchUserProto proto) {
                if (!PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 95866, new Class[]{SearchUserProto.class}, Void.TYPE).isSupported) {
                    if (proto != null) {
                        exposed.setValue(new GLResult(proto.getResult(), proto));
                    }
                    liveData.removeObserver(this);
                }
            }

            @Override
            public void onChanged(@Nullable Object o) {
                if (!PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 95867, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    onChanged((SearchUserProto) o);
                }
            }
        });
        return exposed;
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public LiveData<GLResult> sendRoleLeaveMessage(RoleEntity role, RoleEntity targetRole, String message) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{role, targetRole, message}, this, changeQuickRedirect, false, 95519, new Class[]{RoleEntity.class, RoleEntity.class, String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        MutableLiveData exposed = new MutableLiveData();
        LiveData liveData = protoExecutor.execute(new SendRoleLeaveMessageProto(role, targetRole, uid, message));
        liveData.observeForever(new Observer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onChanged(SendRoleLeaveMessageProto proto) {
                if (!PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 95938, new Class[]{SendRoleLeaveMessageProto.class}, Void.TYPE).isSupported) {
                    liveData.removeObserver(this);
                    exposed.postValue(new GLResult(proto.getResult()));
                }
            }

            @Override
            public void onChanged(Object o) {
                if (!PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 95939, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    onChanged((SendRoleLeaveMessageProto) o);
                }
            }
        });
        return exposed;
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public void setAccessConfigEntity(AccessConfigEntity accessConfigEntity) {
        this.accessConfigEntity = accessConfigEntity;
    }

    @Override
    public int setGameGuildApplyRead(String id) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 95555, new Class[]{String.class}, Integer.TYPE);
        return proxyResult.isSupported ? ((Integer) proxyResult.result).intValue() : database.guildApplyDao().setGameGuildApplyRead(id);
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public void setNeedSyncFavEmoji(boolean needSyncFavEmoji) {
        this.needSyncFavEmoji = needSyncFavEmoji;
    }

    @Override
    public Observable<Boolean> setSyncFeedState(String id, String state) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{id, state}, this, changeQuickRedirect, false, 95521, new Class[]{String.class, String.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        return protoExecutor.rxExecute(new SyncFeedProto(id, Util.d(""), state))
                .map(proto -> toSyncFeedState(id, state, proto));
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public Observable<Boolean> setU5RoleNotifySetting(U5NotifySetting setting) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{setting}, this, changeQuickRedirect, false, 95599, new Class[]{U5NotifySetting.class}, Observable.class);
        return proxyResult.isSupported ? (Observable) proxyResult.result : protoExecutor.rxExecute(new U5NotifySetProto(setting))
                .map(proto -> toU5RoleNotifyResult(proto));
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public Observable<StartSleepTaskProto> startSleep(String id, String value) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{id, value}, this, changeQuickRedirect, false, 95628, new Class[]{String.class, String.class}, Observable.class);
        return proxyResult.isSupported ? (Observable) proxyResult.result : protoExecutor.rxExecute(new StartSleepTaskProto(id, value));
    }

    // Moves the topic to the front of the login user's topic list.
    @Override
    public void stickTopic(String topic) {
        if (!PatchProxy.proxy(new Object[]{topic}, this, changeQuickRedirect, false, 95453, new Class[]{String.class}, Void.TYPE).isSupported) {
            List<String> topicList = this.loginUserTopicList;
            if (topicList != null && !topicList.isEmpty() && this.loginUserTopicList.size() != 1) {
                Iterator<String> iterator = this.loginUserTopicList.iterator();
                while (iterator.hasNext()) {
                    if (TextUtils.equals(iterator.next(), topic)) {
                        iterator.remove();
                    }
                }
                this.loginUserTopicList.add(0, topic);
            }
        }
    }

    @Override
    public final LiveData<GLProtoResult> switchRole(RoleEntity entity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 95313, new Class[]{RoleEntity.class}, LiveData.class);
        return proxyResult.isSupported ? (LiveData) proxyResult.result : switchRoleProto(entity);
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public LiveData<UserMsgConfigEntity> syncUserMsgConfig() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95342, new Class[0], LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        MutableLiveData exposed = new MutableLiveData();
        protoExecutor.execute(new GetUserMsgConfigProto(), new GLProtoExecutor.Callback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onPostExecute(GetUserMsgConfigProto proto) {
                if (!PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 96071, new Class[]{GetUserMsgConfigProto.class}, Void.TYPE).isSupported) {
                    super.onPostExecute(proto);
                    UserMsgConfigEntity entity = proto.getEntity();
                    exposed.postValue(entity);
                }
            }

            @Override
            public void onPostExecute(Object o) {
                if (!PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 96072, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    onPostExecute((GetUserMsgConfigProto) o);
                }
            }
        });
        return exposed;
    }

    @Override
    public LiveData<TopFavEmojiProto> topFavEmojiProto(List<StickerItem> list) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 95434, new Class[]{List.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        MutableLiveData mutableLiveData = new MutableLiveData();
        // Each value from the request is passed on to the returned LiveData through postValue.
        // This observer is never removed.
        this.protoExecutor.execute(new TopFavEmojiProto(list)).observeForever(new Observer<TopFavEmojiProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable TopFavEmojiProto topFavEmojiProto) {
                if (!PatchProxy.proxy(new Object[]{topFavEmojiProto}, this, changeQuickRedirect, false, 95852, new Class[]{TopFavEmojiProto.class}, Void.TYPE).isSupported) {
                    mutableLiveData.postValue(topFavEmojiProto);
                }
            }
        });
        return mutableLiveData;
    }

    @Override
    public final LiveData<GLProtoResult> udidBindRole(String uid, String token, String roleId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid, token, roleId}, this, changeQuickRedirect, false, 95310, new Class[]{String.class, String.class, String.class}, LiveData.class);
        // Delegates to the base repo's udidBindRoleProto with the arguments unchanged.
        return proxyResult.isSupported ? (LiveData) proxyResult.result : udidBindRoleProto(uid, token, roleId);
    }

    @Override
    public final LiveData<GLProtoResult> unBindRole(RoleEntity roleEntity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{roleEntity}, this, changeQuickRedirect, false, 95301, new Class[]{RoleEntity.class}, LiveData.class);
        // unBindRole and unBindRoleNoTracker differ only in which base-repo proto method they
        // call.
        return proxyResult.isSupported ? (LiveData) proxyResult.result : unBindRoleProto(roleEntity);
    }

    @Override
    public final LiveData<GLProtoResult> unBindRoleNoTracker(RoleEntity roleEntity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{roleEntity}, this, changeQuickRedirect, false, 95302, new Class[]{RoleEntity.class}, LiveData.class);
        return proxyResult.isSupported ? (LiveData) proxyResult.result : unBindRoleProtoNoTracker(roleEntity);
    }

    @Override
    public LiveData<UnUseBubbleProto> unUseBubble(String bubbleId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bubbleId}, this, changeQuickRedirect, false, 95500, new Class[]{String.class}, LiveData.class);
        // Returns the executor's LiveData directly, with no mapping and no local side effects.
        return proxyResult.isSupported ? (LiveData) proxyResult.result : this.protoExecutor.execute(new UnUseBubbleProto(bubbleId));
    }

    @Override
    public LiveData<UnUseEntryEffectProto> unUseEntrySpecialEffect(String effectId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{effectId}, this, changeQuickRedirect, false, 95501, new Class[]{String.class}, LiveData.class);
        return proxyResult.isSupported ? (LiveData) proxyResult.result : this.protoExecutor.execute(new UnUseEntryEffectProto(effectId));
    }

    @Override
    public LiveData<HonorMedalUnwearProto> unwearHonorMedal(String medalId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{medalId}, this, changeQuickRedirect, false, 95516, new Class[]{String.class}, LiveData.class);
        return proxyResult.isSupported ? (LiveData) proxyResult.result : this.protoExecutor.execute(new HonorMedalUnwearProto(medalId));
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public void updateAppUserInfos(List<AppUserInfos> list) {
        UserInfoUpdater createUserInfoUpdater;
        if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 95387, new Class[]{List.class}, Void.TYPE).isSupported) {
            // Nothing happens for a null or empty list, or when no updater can be created.
            // Otherwise every UserInfo from every group goes through one updater.
            if (list != null && !list.isEmpty() && (createUserInfoUpdater = createUserInfoUpdater()) != null) {
                for (AppUserInfos listUserInfoList : list) {
                    List<UserInfo> listUserInfoList2 = (List) listUserInfoList.getUserInfos();
                    if (listUserInfoList2 != null && !listUserInfoList2.isEmpty()) {
                        for (UserInfo insert : listUserInfoList2) {
                            createUserInfoUpdater.insert(insert);
                        }
                    }
                }
                // finish is called once, after all inserts, even if every group was empty.
                createUserInfoUpdater.finish();
            }
        }
    }

    @Override
    public LiveData<UpdateEmoticonListProto> updateEmoticonList(List<String> list) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 95437, new Class[]{List.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        // The returned LiveData gets exactly one value, the proto from the first emission of the
        // request, passed on with postValue so observers receive it on the main thread.
        MutableLiveData mutableLiveData = new MutableLiveData();
        // drop duplicate ids while keeping their order
        ArrayList arrayList = new ArrayList();
        for (String next : list) {
            if (!arrayList.contains(next)) {
                arrayList.add(next);
            }
        }
        // The same deduplicated list is sent to the server and, on success, saved locally as JSON,
        // so both copies hold the same ids in the same order. For example, ids a, b, a become a,
        // b. A null list throws before any request is made.
        final ArrayList arrayList2 = arrayList;
        LiveData execute = this.protoExecutor.execute(new UpdateEmoticonListProto(arrayList2), new GLProtoExecutor.Callback<UpdateEmoticonListProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPostExecute(UpdateEmoticonListProto updateEmoticonListProto) {
                // Local sticker config is only written, reloaded and announced when the request
                // succeeded. On failure the local list keeps its old content.
                if (!PatchProxy.proxy(new Object[]{updateEmoticonListProto}, this, changeQuickRedirect, false, 95856, new Class[]{UpdateEmoticonListProto.class}, Void.TYPE).isSupported && updateEmoticonListProto != null && updateEmoticonListProto.getResult().isSuccess()) {
                    StickerHelper.saveMyEmoticonConfigDat(RepoHelper.getUid(), JsonUtil.toJsonString(arrayList2, new TypeToken<List<String>>() {
                    }));
                    StickerManagerNew.getInstance().getCurrentCategory().loadMyEmoticon();
                    EventbusUtil.post(new UpdateStickerEvent(1));
                }
            }
        });
        execute.observeForever(new Observer<UpdateEmoticonListProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(UpdateEmoticonListProto updateEmoticonListProto) {
                if (!PatchProxy.proxy(new Object[]{updateEmoticonListProto}, this, changeQuickRedirect, false, 95861, new Class[]{UpdateEmoticonListProto.class}, Void.TYPE).isSupported) {
                    // Removing the observer on the first value keeps this one-shot forwarder from
                    // firing again and from staying attached to the request LiveData.
                    execute.removeObserver(this);
                    mutableLiveData.postValue(updateEmoticonListProto);
                }
            }
        });
        return mutableLiveData;
    }

    @Override
    public LiveData<GLProtoResult> updateGameConf(String key, String option) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key, option}, this, changeQuickRedirect, false, 95467, new Class[]{String.class, String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        MutableLiveData mutableLiveData = new MutableLiveData();
        LiveData execute = this.protoExecutor.execute(new SetGameConfProto(key, option));
        execute.observeForever(new Observer<SetGameConfProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable SetGameConfProto setGameConfProto) {
                if (!PatchProxy.proxy(new Object[]{setGameConfProto}, this, changeQuickRedirect, false, 95919, new Class[]{SetGameConfProto.class}, Void.TYPE).isSupported) {
                    execute.removeObserver(this);
                    // A null proto is reported as a GLProtoResult with code -1, so callers always
                    // get a result to check.
                    mutableLiveData.postValue(setGameConfProto != null ? setGameConfProto.getResult() : new GLProtoResult(-1, ""));
                }
            }
        });
        return mutableLiveData;
    }

    @Override
    public final LiveData<GLResult<Boolean>> updateHomePageBgImg(String backgroundUrl) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{backgroundUrl}, this, changeQuickRedirect, false, 95284, new Class[]{String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        MutableLiveData mutableLiveData = new MutableLiveData();
        LiveData execute = this.protoExecutor.execute(new UpdateHomePageBgImgProto(backgroundUrl));
        execute.observeForever(new Observer<UpdateHomePageBgImgProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable UpdateHomePageBgImgProto updateHomePageBgImgProto) {
                if (!PatchProxy.proxy(new Object[]{updateHomePageBgImgProto}, this, changeQuickRedirect, false, 96004, new Class[]{UpdateHomePageBgImgProto.class}, Void.TYPE).isSupported) {
                    execute.removeObserver(this);
                    // A null proto posts nothing, so the returned LiveData then never receives a
                    // value. The Boolean is the proto's under-review flag.
                    if (updateHomePageBgImgProto != null) {
                        mutableLiveData.postValue(new GLResult<>(updateHomePageBgImgProto.getResult(), Boolean.valueOf(updateHomePageBgImgProto.getIsUnderReview())));
                    }
                }
            }
        });
        return mutableLiveData;
    }

    @Override
    public LiveData<GLResult<Boolean>> updateMyUserIcon(final String str) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 95283, new Class[]{String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        MutableLiveData mutableLiveData = new MutableLiveData();
        LiveData execute = this.protoExecutor.execute(new UpdateUserIconProto(str), new GLProtoExecutor.Callback<UpdateUserIconProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPostExecute(UpdateUserIconProto updateUserIconProto) {
                // The local icon, the info tracker and the saved account history change only when
                // the upload succeeded and the icon is not waiting for review. An icon under
                // review stays server-side until approved.
                if (!PatchProxy.proxy(new Object[]{updateUserIconProto}, this, changeQuickRedirect, false, 95998, new Class[]{UpdateUserIconProto.class}, Void.TYPE).isSupported && updateUserIconProto.getResult().isSuccess() && !updateUserIconProto.isUnderReview()) {
                    UInfoRepoImp.this.updateUserIcon(updateUserIconProto.getIcon(), updateUserIconProto.getUpdateTime());
                    UInfoRepoImp.this.getMyUserInfoTracker().info();
                    // The history account is updated only when the server returned an icon and an
                    // auth repo is available.
                    if (updateUserIconProto.getIcon() != null && RepoHelper.getAuthRepo() != null) {
                        RepoHelper.getAuthRepo().updateHistoryAccount(updateUserIconProto.getIcon(), null);
                    }
                }
            }
        });
        execute.observeForever(new Observer<UpdateUserIconProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable UpdateUserIconProto updateUserIconProto) {
                if (!PatchProxy.proxy(new Object[]{updateUserIconProto}, this, changeQuickRedirect, false, 96002, new Class[]{UpdateUserIconProto.class}, Void.TYPE).isSupported) {
                    execute.removeObserver(this);
                    if (updateUserIconProto != null) {
                        // The caller receives the result together with the under-review flag, so
                        // it can tell an applied icon from one still pending review. A null proto
                        // posts nothing.
                        mutableLiveData.postValue(new GLResult<>(updateUserIconProto.getResult(), Boolean.valueOf(updateUserIconProto.isUnderReview())));
                    }
                }
            }
        });
        return mutableLiveData;
    }

    @Override
    public final LiveData<GLProtoResult> updateMyUserInfo(UserInfoUpdate userInfoUpdate) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{userInfoUpdate}, this, changeQuickRedirect, false, 95282, new Class[]{UserInfoUpdate.class}, LiveData.class);
        // Delegates to the base repo's updateUserInfoProto. Any local cache update happens there.
        return proxyResult.isSupported ? (LiveData) proxyResult.result : updateUserInfoProto(userInfoUpdate);
    }

    @Override
    public LiveData<GLProtoResult> updateNotifyConfig(String key, String option) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key, option}, this, changeQuickRedirect, false, 95466, new Class[]{String.class, String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        MutableLiveData mutableLiveData = new MutableLiveData();
        LiveData execute = this.protoExecutor.execute(new SetNotifyDisturbProto(key, option));
        execute.observeForever(new Observer<SetNotifyDisturbProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable SetNotifyDisturbProto setNotifyDisturbProto) {
                if (!PatchProxy.proxy(new Object[]{setNotifyDisturbProto}, this, changeQuickRedirect, false, 95917, new Class[]{SetNotifyDisturbProto.class}, Void.TYPE).isSupported) {
                    execute.removeObserver(this);
                    // Same contract as updateGameConf: a null proto becomes a -1 result, and the
                    // observer detaches after the first value.
                    mutableLiveData.postValue(setNotifyDisturbProto != null ? setNotifyDisturbProto.getResult() : new GLProtoResult(-1, ""));
                }
            }
        });
        return mutableLiveData;
    }

    public void updateReqFailedUInfo(List<String> list, List<? extends UserInfo> list2) {
        Set<String> set;
        if (!PatchProxy.proxy(new Object[]{list, list2}, this, changeQuickRedirect, false, 95335, new Class[]{List.class, List.class}, Void.TYPE).isSupported) {
            // Uids that were asked for but are still not in the cache are marked as failed
            // requests. Empty uids are skipped.
            if (!(list == null || list.isEmpty())) {
                Set<String> set2 = new HashSet<>();
                for (String next : list) {
                    if (!TextUtils.isEmpty(next) && UserInfoCache.getInstance().getUserInfoEntity(next) == null) {
                        set2.add(next);
                    }
                }
                if (!set2.isEmpty()) {
                    UserInfoCache.getInstance().addReqFailedUids(set2);
                }
            }
            // Each returned user with a uid is taken off the failed set, one removal call per
            // user. This runs after the marking step, so a uid that is both requested and returned
            // does not stay marked as failed.
            if (list2 != null && !list2.isEmpty()) {
                for (UserInfo next2 : list2) {
                    set = new HashSet<>();
                    if (!(next2 == null || TextUtils.isEmpty(next2.getUid()))) {
                        set.add(next2.getUid());
                    }
                    if (!set.isEmpty()) {
                        UserInfoCache.getInstance().removeReqFailedUids(set);
                    }
                }
            }
        }
    }

    @Override
    public Observable<GLResult<RoleEntity>> updateRoleRx(String str, String str2, String str3) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str, str2, str3}, this, changeQuickRedirect, false, 95322, new Class[]{String.class, String.class, String.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        // The request runs on the background scheduler. The role is saved to the IM message
        // service and to the local role, and the role count is tracked, only on success with a
        // non-null updated role.
        return this.protoExecutor.rxExecute(new UpdateBindRoleProto(str, str2, str3)).doOnNext(new Consumer<UpdateBindRoleProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void accept(UpdateBindRoleProto updateBindRoleProto) throws Exception {
                if (!PatchProxy.proxy(new Object[]{updateBindRoleProto}, this, changeQuickRedirect, false, 96030, new Class[]{UpdateBindRoleProto.class}, Void.TYPE).isSupported && updateBindRoleProto.getResult().isSuccess() && updateBindRoleProto.getUpdatedRoleEntity() != null) {
                    RoleEntity updatedRoleEntity = updateBindRoleProto.getUpdatedRoleEntity();
                    List<RoleEntity> roles = new ArrayList<>();
                    roles.add(updatedRoleEntity);
                    Sdks.getServiceIMSdk().msgService().saveRole(roles);
                    UInfoRepoImp.this.updateLocalRole(updatedRoleEntity);
                    UInfoRepoImp.this.getMyUserInfoTracker().roleCount();
                }
            }
        }).map(new io.reactivex.functions.Function<UpdateBindRoleProto, GLResult<RoleEntity>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public GLResult<RoleEntity> apply(UpdateBindRoleProto updateBindRoleProto) throws Exception {
                PatchProxyResult applyResult = PatchProxy.proxy(new Object[]{updateBindRoleProto}, this, changeQuickRedirect, false, 96028, new Class[]{UpdateBindRoleProto.class}, GLResult.class);
                // Every response is mapped, including failures, so the emitted GLResult can carry
                // a failed result and a null role.
                return applyResult.isSupported ? (GLResult) applyResult.result : new GLResult<>(updateBindRoleProto.getResult(), updateBindRoleProto.getUpdatedRoleEntity());
            }
        }).subscribeOn(RxSchedulers.background());
    }

    @Override
    public final void updateSetting(final String str, final String str2) {
        if (!PatchProxy.proxy(new Object[]{str, str2}, this, changeQuickRedirect, false, 95252, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            // Runs the settings insert asynchronously on the disk IO executor and returns at once.
            // Callers must not expect the value to be readable immediately afterwards.
            this.executors.diskIO().execute(() -> this.database.settingsDao().insert(new SettingEntity(str, str2)));
        }
    }

    @Override
    public final void updateSettingSync(final String k, final String v) {
        if (!PatchProxy.proxy(new Object[]{k, v}, this, changeQuickRedirect, false, 95254, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            // Runs the same insert on the calling thread and returns only after the DAO call
            // finishes.
            this.database.settingsDao().insert(new SettingEntity(k, v));
        }
    }

    @Override
    public final Observable<GLProtoResult> updateUserInfo(UserInfoUpdate update) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{update}, this, changeQuickRedirect, false, 95357, new Class[]{UserInfoUpdate.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        return this.protoExecutor.rxExecute(new UpdateUserInfoProto(update)).doOnNext(new Consumer<Object>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void accept(Object o) throws Exception {
                if (!PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 96115, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    accept((UpdateUserInfoProto) o);
                }
            }

            public void accept(UpdateUserInfoProto updateUserInfoProto) throws Exception {
                if (PatchProxy.proxy(new Object[]{updateUserInfoProto}, this, changeQuickRedirect, false, 96114, new Class[]{UpdateUserInfoProto.class}, Void.TYPE).isSupported) {
                    return;
                }
                GLProtoResult result = updateUserInfoProto.getResult();
                if (result.isSuccess()) {
                    UInfoRepoImp.this.updateUserInfo(updateUserInfoProto.getUpdate(), updateUserInfoProto.getUpdateTime());
                    UInfoRepoImp.this.getMyUserInfoTracker().info();
                    if (updateUserInfoProto.getUpdate() != null) {
                        RepoHelper.getAuthRepo().updateHistoryAccount(updateUserInfoProto.getUpdate().icon, updateUserInfoProto.getUpdate().nick);
                    }
                }
            }
        }).map(updateUserInfoProto -> updateUserInfoProto.getResult())
                .subscribeOn(RxSchedulers.io());
    }

    @Override
    public void updateUserInfo(UserInfo info) {
        if (!PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 95385, new Class[]{UserInfo.class}, Void.TYPE).isSupported && info != null) {
            UserInfoUpdater updater = createUserInfoUpdater();
            if (updater != null) {
                updater.insert(info);
                updater.finish();
            }
        }
    }

    @Override
    public void updateUserInfos(List<? extends UserInfo> infos) {
        if (!PatchProxy.proxy(new Object[]{infos}, this, changeQuickRedirect, false, 95386, new Class[]{List.class}, Void.TYPE).isSupported && infos != null && !infos.isEmpty()) {
            UserInfoUpdater updater = createUserInfoUpdater();
            if (updater != null) {
                for (UserInfo info : infos) {
                    updater.insert(info);
                }
                updater.finish();
            }
        }
    }

    @Override
    public LiveData<GLProtoResult> updateUserMsgConfig(String uid, boolean isClassifyShow) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid, Byte.valueOf(isClassifyShow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 95341, new Class[]{String.class, Boolean.TYPE}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        final MutableLiveData<GLProtoResult> result = new MutableLiveData<>();
        final LiveData<UpdateUserMsgConfigProto> livedata = this.protoExecutor.execute(new UpdateUserMsgConfigProto(uid, isClassifyShow));
        livedata.observeForever(new Observer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onChanged(@Nullable UpdateUserMsgConfigProto updateUserMsgConfigProto) {
                if (PatchProxy.proxy(new Object[]{updateUserMsgConfigProto}, this, changeQuickRedirect, false, 96069, new Class[]{UpdateUserMsgConfigProto.class}, Void.TYPE).isSupported) {
                    return;
                }
                livedata.removeObserver(this);
                result.postValue(updateUserMsgConfigProto != null ? updateUserMsgConfigProto.getResult() : new GLProtoResult(-1, ""));
            }

            @Override
            public void onChanged(@Nullable Object o) {
                if (!PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 96070, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    onChanged((UpdateUserMsgConfigProto) o);
                }
            }
        });
        return result;
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public void updateUserSnsInfo(UserSnsInfoFullEntity userSnsInfoFullEntity) {
        if (!PatchProxy.proxy(new Object[]{userSnsInfoFullEntity}, this, changeQuickRedirect, false, 95290, new Class[]{UserSnsInfoFullEntity.class}, Void.TYPE).isSupported && userSnsInfoFullEntity != null) {
            this.database.userInfoDao().insertUserSnsInfo(userSnsInfoFullEntity);
        }
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public Observable<GLResult<WinPrizeRecordEntity>> updateWinPrizeRecord(String prizeId, ContactInfo contactInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{prizeId, contactInfo}, this, changeQuickRedirect, false, 95609, new Class[]{String.class, ContactInfo.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        return this.protoExecutor.rxExecute(new UpsertContactInfoProto(prizeId, contactInfo, getUid())).flatMap(new io.reactivex.functions.Function() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object apply(Object o) throws Exception {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 95968, new Class[]{Object.class}, Object.class);
                return proxyResult.isSupported ? proxyResult.result : apply((UpsertContactInfoProto) o);
            }

            public ObservableSource<GLResult<WinPrizeRecordEntity>> apply(UpsertContactInfoProto upsertContactInfoProto) throws Exception {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{upsertContactInfoProto}, this, changeQuickRedirect, false, 95967, new Class[]{UpsertContactInfoProto.class}, SingleSource.class);
                if (proxyResult.isSupported) {
                    return (ObservableSource) proxyResult.result;
                }
                return Observable.just(new GLResult<>(upsertContactInfoProto.getResult(), upsertContactInfoProto.getPrizeInfo()));
            }
        });
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public Observable<Boolean> uploadLBSLocation(float latitude, float longitude) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Float(latitude), new Float(longitude)}, this, changeQuickRedirect, false, 95464, new Class[]{Float.TYPE, Float.TYPE}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        return this.protoExecutor.rxExecute(new UploadLBSLocationProto(latitude, longitude)).map(new io.reactivex.functions.Function() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object apply(Object obj) throws Exception {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 95914, new Class[]{Object.class}, Object.class);
                if (proxyResult.isSupported) {
                    return proxyResult.result;
                }
                return apply((UploadLBSLocationProto) obj);
            }

            public Boolean apply(UploadLBSLocationProto uploadLBSLocationProto) throws Exception {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uploadLBSLocationProto}, this, changeQuickRedirect, false, 95913, new Class[]{UploadLBSLocationProto.class}, Boolean.class);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                } else if (uploadLBSLocationProto == null || uploadLBSLocationProto.getResult() == null || !uploadLBSLocationProto.getResult().isSuccess()) {
                    return false;
                } else {
                    return true;
                }
            }
        });
    }

    @Override
    public LiveData<GetMiniGmaePrizeProto> uploadScoreAndGetMiniGamePrice(String miniGameId, long score) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{miniGameId, new Long(score)}, this, changeQuickRedirect, false, 95502, new Class[]{String.class, Long.TYPE}, LiveData.class);
        return proxyResult.isSupported ? (LiveData) proxyResult.result : this.protoExecutor.execute(new GetMiniGmaePrizeProto(miniGameId, score));
    }

    @Override
    public LiveData<UseBubbleProto> useBubble(String bubbleTypeId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bubbleTypeId}, this, changeQuickRedirect, false, 95498, new Class[]{String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        return this.protoExecutor.execute(new UseBubbleProto(bubbleTypeId));
    }

    @Override
    public LiveData<UseEntryEffectProto> useEntrySpecialEffect(String effectTypeId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{effectTypeId}, this, changeQuickRedirect, false, 95499, new Class[]{String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        return this.protoExecutor.execute(new UseEntryEffectProto(effectTypeId));
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public Observable<GLResult<Boolean>> userHasU5Map(String uid) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 95596, new Class[]{String.class}, Observable.class);
        return proxyResult.isSupported ? (Observable) proxyResult.result : this.protoExecutor.rxExecute(new U5MapUserListExistProto(uid)).map(proto -> toU5MapUserResult(proto));
    }

    @Override
    public void videoFeedback(String recordInfoEntityId, String feedbackType, String feedBackContent) {
        if (PatchProxy.proxy(new Object[]{recordInfoEntityId, feedbackType, feedBackContent}, this, changeQuickRedirect, false, 95520, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        final LiveData<VideoFeedbackProto> livedata = this.protoExecutor.execute(new VideoFeedbackProto(feedbackType, feedBackContent, recordInfoEntityId));
        livedata.observeForever(new Observer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onChanged(VideoFeedbackProto videoFeedbackProto) {
                if (!PatchProxy.proxy(new Object[]{videoFeedbackProto}, this, changeQuickRedirect, false, 95940, new Class[]{VideoFeedbackProto.class}, Void.TYPE).isSupported) {
                    livedata.removeObserver(this);
                }
            }

            @Override
            public void onChanged(Object o) {
                if (!PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 95941, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    onChanged((VideoFeedbackProto) o);
                }
            }
        });
    }

    @Override
    public LiveData<HonorMedalWearProto> wearHonorMedal(String typeId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{typeId}, this, changeQuickRedirect, false, 95515, new Class[]{String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        return this.protoExecutor.execute(new HonorMedalWearProto(typeId));
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public Observable<GLResult<String>> xyqWelfareCheckIn(String uniqueRoleRid, String roleOpenId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uniqueRoleRid, roleOpenId}, this, changeQuickRedirect, false, 95617, new Class[]{String.class, String.class}, Observable.class);
        return proxyResult.isSupported ? (Observable) proxyResult.result : this.protoExecutor.rxExecute(new XyqCheckInProto(uniqueRoleRid, roleOpenId)).map(proto -> toXyqCheckInResult(proto));
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public Observable<GLResult<XyqCheckInInfo>> xyqWelfareCheckInInfo(String uniqueRoleRid, String roleOpenId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uniqueRoleRid, roleOpenId}, this, changeQuickRedirect, false, 95621, new Class[]{String.class, String.class}, Observable.class);
        return proxyResult.isSupported ? (Observable) proxyResult.result : this.protoExecutor.rxExecute(new XyqCheckInInfoProto(uniqueRoleRid, roleOpenId)).map(proto -> toXyqCheckInInfoResult(proto));
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public Observable<XyqCheckInResultProto> xyqWelfareCheckInResult(String uniqueRoleRid, String timelineId, String clientType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uniqueRoleRid, timelineId, clientType}, this, changeQuickRedirect, false, 95618, new Class[]{String.class, String.class, String.class}, Observable.class);
        return proxyResult.isSupported ? (Observable) proxyResult.result : this.protoExecutor.rxExecute(new XyqCheckInResultProto(uniqueRoleRid, timelineId, clientType));
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public Observable<GLResult<String>> xyqWelfareLuckDraw(String uniqueRoleRid, String roleOpenId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uniqueRoleRid, roleOpenId}, this, changeQuickRedirect, false, 95619, new Class[]{String.class, String.class}, Observable.class);
        return proxyResult.isSupported ? (Observable) proxyResult.result : this.protoExecutor.rxExecute(new XyqLuckDrawProto(uniqueRoleRid, roleOpenId)).map(proto -> toXyqLuckDrawResult(proto));
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public Observable<GLResult<XyqLuckDrawInfo>> xyqWelfareLuckDrawInfo(String uniqueRoleRid, String roleOpenId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uniqueRoleRid, roleOpenId}, this, changeQuickRedirect, false, 95622, new Class[]{String.class, String.class}, Observable.class);
        return proxyResult.isSupported ? (Observable) proxyResult.result : this.protoExecutor.rxExecute(new XyqLuckDrawInfoProto(uniqueRoleRid, roleOpenId)).map(proto -> toXyqLuckDrawInfoResult(proto));
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public Observable<XyqLuckDrawResultProto> xyqWelfareLuckDrawResult(String uniqueRoleRid, String timelineId, String clientType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uniqueRoleRid, timelineId, clientType}, this, changeQuickRedirect, false, 95620, new Class[]{String.class, String.class, String.class}, Observable.class);
        return proxyResult.isSupported ? (Observable) proxyResult.result : this.protoExecutor.rxExecute(new XyqLuckDrawResultProto(uniqueRoleRid, timelineId, clientType));
    }

    public static final class UserInfoUpdater {
        public static ChangeQuickRedirect changeQuickRedirect;
        final UserInfoDao dao;
        boolean hasUid;
        final List<RecordEntity> records;
        final List<RoleEntity> roles;
        final List<UserSnsInfoFullEntity> userSnsInfoFullEntityList;
        final String uid;
        final List<UserInfoEntity> uinfos;
        final UInfoRepo.MyUserInfoTracker tracker;

        private UserInfoUpdater(UserInfoDao dao, UInfoRepo.MyUserInfoTracker tracker, String uid) {
            this.uinfos = new ArrayList();
            this.roles = new ArrayList();
            this.records = new ArrayList();
            this.userSnsInfoFullEntityList = new ArrayList();
            this.dao = dao;
            this.tracker = tracker;
            this.uid = uid;
        }

        void finish() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96164, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            Sdks.getServiceIMSdk().msgService().saveRole(this.roles);
            try {
                this.dao.insertFull(this.uinfos, this.roles, this.records, this.userSnsInfoFullEntityList);
            } catch (Exception e) {
                Log.e(UserInfoUpdater.class.getSimpleName(), Util.d(""), e);
            }
            if (this.hasUid) {
                this.hasUid = false;
                this.tracker.upToDate();
            }
        }

        // Returns a copy of the roles without null entries, or null when none remain.
        List<RoleEntity> getLegalRoles(List<RoleEntity> roles) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{roles}, this, changeQuickRedirect, false, 96165, new Class[]{List.class}, List.class);
            if (proxyResult.isSupported) {
                return (List) proxyResult.result;
            }
            if (roles == null) {
                return null;
            }
            try {
                if (roles.size() == 0) {
                    return null;
                }
                List<RoleEntity> newRoles = new ArrayList<>(roles);
                newRoles.removeAll(Collections.singleton(null));
                if (newRoles.size() == 0) {
                    return null;
                }
                return newRoles;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        void insert(SyncInfo syncInfo) {
            if (PatchProxy.proxy(new Object[]{syncInfo}, this, changeQuickRedirect, false, 96163, new Class[]{SyncInfo.class}, Void.TYPE).isSupported) {
                return;
            }
            List<UserInfoEntity> uinfos = syncInfo.getUinfos();
            if (uinfos != null) {
                this.uinfos.addAll(uinfos);
            }
            List<RoleEntity> roles = syncInfo.getRoles();
            if (roles != null) {
                this.roles.addAll(roles);
            }
            List<RecordEntity> records = syncInfo.getRecords();
            if (records != null) {
                this.records.addAll(records);
            }
        }

        void insert(UserInfo userInfo) {
            List<RoleEntity> roles;
            RecordEntity recordEntity;
            UserSnsInfoFullEntity userSnsInfoEntity;
            if (PatchProxy.proxy(new Object[]{userInfo}, this, changeQuickRedirect, false, 96162, new Class[]{UserInfo.class}, Void.TYPE).isSupported || userInfo == null) {
                return;
            }
            UserInfoEntity uinfo = userInfo.getUinfo();
            if (uinfo != null) {
                this.uinfos.add(uinfo);
                if (!this.hasUid && this.uid.equals(uinfo.getUid())) {
                    this.hasUid = true;
                }
            }
            if (!(userInfo instanceof UserInfoPojo)) {
                roles = null;
            } else {
                roles = ((UserInfoPojo) userInfo).getRoles();
            }
            List<RoleEntity> roles2 = getLegalRoles(roles);
            if (roles2 != null) {
                this.roles.addAll(roles2);
            }
            RecordEntity record = userInfo.getRecord();
            if (record == null || !isLegalRecordEntity(record)) {
                recordEntity = null;
            } else {
                recordEntity = record;
            }
            if (recordEntity != null) {
                this.records.add(recordEntity);
            }
            UserSnsInfoFullEntity userSnsInfo = userInfo.getUserSnsInfo();
            if (userSnsInfo != null) {
                if (!TextUtils.isEmpty(userSnsInfo.getUid())) {
                    userSnsInfoEntity = userSnsInfo;
                } else {
                    userSnsInfo.setUid(userInfo.getUid());
                    userSnsInfoEntity = userSnsInfo;
                }
            } else {
                userSnsInfoEntity = null;
            }
            if (userSnsInfoEntity != null) {
                this.userSnsInfoFullEntityList.add(userSnsInfoEntity);
            }
        }

        boolean isLegalRecordEntity(RecordEntity recordEntity) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{recordEntity}, this, changeQuickRedirect, false, 96166, new Class[]{RecordEntity.class}, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            } else if (recordEntity == null || TextUtils.isEmpty(recordEntity.getUid())) {
                return false;
            } else {
                return true;
            }
        }
    }

    // ---- UInfoRepo members this class lacked, and the helpers they call (from serviceuser/repo/UInfoRepoImp.java) ----

    @Override
    public Observable<List<String>> loadRecentGameList(AuthEntity authEntity) {
        // Same job as getRecentGameListRx (the callers' name for it).
        return getRecentGameListRx(authEntity);
    }

    @Override
    public Observable<List<NeteaseVipCustomizedInfo>> getVipRewardBagList() {
        return protoExecutor.rxExecute(new VipRewardBagListProto())
                .map(proto -> {
                    List<NeteaseVipCustomizedInfo> info = proto.getInfo();
                    return info != null ? info : new ArrayList<NeteaseVipCustomizedInfo>();
                });
    }

    @Override
    public List<String> getPetUids() {
        // The AI pets are chat bots: their ids as stored in the bot table. Blocking: call off the main thread.
        List<String> uids = new ArrayList<>();
        List<BotInfo> bots = database.botInfoDao().queryAll();
        if (bots != null) {
            for (BotInfo bot : bots) {
                if (bot != null && !TextUtils.isEmpty(bot.botId)) {
                    uids.add(bot.botId);
                }
            }
        }
        return uids;
    }

    @Override
    public Observable<GLResult<List<MedalStatusInfo>>> getMyAchievementStatus() {
        return protoExecutor.rxExecute(new MyAchievementStatusProto())
                .map(proto -> new GLResult<List<MedalStatusInfo>>(proto.getResult(), proto.getMedalStatusInfoList()));
    }

    // ---- helpers the ported UInfoRepo bodies call (written over the serviceuser protos) ----

    private static GLResult<ExperienceCardInfo> toExperienceCardResult(GetNeteaseVipExperienceCardProto proto) {
        return new GLResult<>(proto.getResult(), proto.getInfo());
    }

    private static List<PlatformPrivilegeEntity> toPlatformPrivilegeList(MyPlatformPrivilegeProto proto) {
        return proto.getResult().isSuccess() ? proto.getPrivilegeList() : new ArrayList<PlatformPrivilegeEntity>();
    }

    private static List<GetSecrecyItemListResult> toSecrecyItemListResults(GetSecrecyItemListByUidListProto proto) {
        List<GetSecrecyItemListResult> list = proto.getResult().isSuccess() ? proto.getResultList() : null;
        return list != null ? list : new ArrayList<GetSecrecyItemListResult>();
    }

    private static GLResult<List<U5MapEntity>> toMyU5MapListResult(U5MapMyListProto proto) {
        return new GLResult<>(proto.getResult(), proto.getMaps());
    }

    private static GLResult<List<U5MapEntity>> toUserU5MapListResult(U5MapListByUserProto proto) {
        return new GLResult<>(proto.getResult(), proto.getMaps());
    }

    private static U5RoleData toU5RoleData(U5GameRoleDataProto proto) {
        if (!proto.getResult().isSuccess() || proto.getU5RoleData() == null) {
            throw new IllegalStateException();
        }
        return proto.getU5RoleData();
    }

    private static U5NotifySetting toU5NotifySetting(String gameId, U5NotifyGetProto proto) {
        if (!proto.getResult().isSuccess() || proto.getNotifyResult() == null) {
            throw new IllegalStateException();
        }
        return proto.getNotifyResult();
    }

    private static void onUserInfosWithEmptyLoaded(MutableLiveData<List<? extends UserInfo>> liveData, List<UserInfo> list) {
        liveData.postValue(list);
    }

    private static void onUserInfosWithEmptyFailed(MutableLiveData<List<? extends UserInfo>> liveData, Throwable throwable) {
        // As for an empty uid list: null tells the observer nothing was found.
        liveData.postValue(null);
    }

    private static Boolean toNotifyConfigState(boolean notify, SetNotifyDisturbProto proto) {
        // As toSecrecyOptionState: the flag tells whether the setting was accepted.
        return proto.getResult().isSuccess() ? Boolean.TRUE : Boolean.FALSE;
    }

    private static Boolean toNotifyConfigState(GetNotifyDisturbProto proto) {
        return proto.getResult().isSuccess() && proto.isMute();
    }

    private static Boolean doNotDisturbResultOf(boolean isDoNotDisturb, String sessionId, DoNotDisturbProto proto) {
        return proto.getResult().isSuccess() ? Boolean.TRUE : Boolean.FALSE;
    }

    private static List<SecrecyItemEntity> toSecrecyOptionList(GetSecrecyListProto proto) {
        List<SecrecyItemEntity> list = proto.getResult().isSuccess() ? proto.secrecyItemEntityList : null;
        return list != null ? list : new ArrayList<SecrecyItemEntity>();
    }

    private static void onSecrecyOptionListError(MutableLiveData<List<SecrecyItemEntity>> liveData, Throwable throwable) {
        // A failed read posts null, so observers can tell it from an empty list.
        Log.e(TAG, Util.d(""), throwable);
        liveData.postValue(null);
    }

    private void onSecrecyOptionSet(String id, boolean session, Boolean success) {
        // Nothing of the secrecy options is cached locally: the next getSecrecyOptionList reads the server.
    }

    private void onSecrecyOptionResultSet(String id, boolean session, GLResult result) {
        onSecrecyOptionSet(id, session, result != null && result.isSuccess());
    }

    private static List<RecommendUserEntity> toRecommendUserList(RecommendUserProto proto) {
        List<RecommendUserEntity> list = proto.getResult().isSuccess() ? proto.getRecommendUserEntities() : null;
        return list != null ? list : new ArrayList<RecommendUserEntity>();
    }

    private static List<HonorMedalInfo> toNewUnlockMedalList(GetNewUnlockMedalProto proto) {
        List<HonorMedalInfo> list = proto.getResult().isSuccess() ? proto.getHonorList() : null;
        return list != null ? list : new ArrayList<HonorMedalInfo>();
    }

    private static GLResult<List<LoginSilenceRoleEntity>> toLoginRoleListResult(AuthEntity authEntity, String uid, boolean unbindOnly, GetLoginRoleListProto proto) {
        // The query state is cleared whatever the answer, so waiting callers are not held forever.
        LoginRoleListCache.INSTANCE.setQueryState(uid, false);
        List<LoginSilenceRoleEntity> list = proto.getRoleList();
        if (!proto.getResult().isSuccess() || list == null) {
            return new GLResult<>(proto.getResult(), new ArrayList<LoginSilenceRoleEntity>());
        }
        LoginRoleListCache.INSTANCE.addLoginRoleList(uid, list);
        if (!unbindOnly) {
            return new GLResult<>(proto.getResult(), list);
        }
        List<LoginSilenceRoleEntity> unbound = new ArrayList<>();
        for (LoginSilenceRoleEntity role : list) {
            if (role != null && role.isUnBindRole) {
                unbound.add(role);
            }
        }
        return new GLResult<>(proto.getResult(), unbound);
    }

    private static GLResult<List<LoginSilenceRoleEntity>> toLoginRoleListByAppKeyResult(GetLoginRoleListProto proto) {
        return new GLResult<>(proto.getResult(), proto.getRoleList());
    }

    private static GLResult<List<RoleEntity>> toBindingListResult(GetBindingListByAccountProto proto) {
        return new GLResult<>(proto.getResult(), proto.getRoleEntities());
    }

    private static GLResult<List<RecommendUserEntity>> wrapSocialRelationPageResult(SocialRelationPageProto proto) {
        return new GLResult<>(proto.getResult(), proto.getRecommendUserList());
    }

    private static GLResult<List<RecommendUserEntity>> wrapTaggedSocialRelationPageResult(SocialRelationPageProto proto) {
        return new GLResult<>(proto.getResult(), proto.getRecommendUserList());
    }

    private static List<GetGameServerListProto.GameServerEntity> gameServerListOf(GetGameServerListProto proto) {
        List<GetGameServerListProto.GameServerEntity> list = proto.getResult().isSuccess() ? proto.getGameServerList() : null;
        return list != null ? list : new ArrayList<GetGameServerListProto.GameServerEntity>();
    }

    private void loadMuteListFromDB(MutableLiveData<List<DoNotDisturbEntity>> target) {
        loadMuteListFromDb(target);
    }

    /** Same job as saveMuteSetting: null on failure; mute off -> empty list; mute on -> one MUTE row stored and posted. */
    private void onMuteServiceListResult(MutableLiveData<List<DoNotDisturbEntity>> target, GetNotifyDisturbProto proto) {
        List<DoNotDisturbEntity> muteList = null;
        if (proto.getResult().isSuccess()) {
            muteList = new ArrayList<>();
            if (proto.isMute()) {
                DoNotDisturbEntity dndEntity = new DoNotDisturbEntity("cc_live_notify_uid", 0L, "MUTE");
                muteList.add(dndEntity);
                database.doNotDisturbDao().insertAll(muteList);
            }
        }
        target.postValue(muteList);
    }

    private static void onMuteServiceListError(MutableLiveData<List<DoNotDisturbEntity>> target, Throwable e) {
        Log.e(TAG, Util.d(""), e);
        target.postValue(null);
    }

    /** On success the server's mute entries are stored (handleMuteEntities), then both tables are posted. */
    private void onMuteListFromNetResult(MutableLiveData<Pair<List<DoNotDisturbEntity>, List<AdminSyncFeedEntity>>> target, GetAllMuteProto proto) {
        if (!proto.getResult().isSuccess()) {
            target.postValue(null);
            return;
        }
        handleMuteEntities(proto.getMuteList());
        loadMuteSnapshotFromDb(target);
    }

    private static void onMuteListFromNetError(MutableLiveData<Pair<List<DoNotDisturbEntity>, List<AdminSyncFeedEntity>>> target, Throwable e) {
        Log.e(TAG, Util.d(""), e);
        target.postValue(null);
    }

    /** One chunk of loadUserInfoByUid's merged fetch: as its single-request branch, for these uids. */
    private void loadUserInfoChunk(List<NimUserInfo> result, Set<String> chunk) {
        List<NimUserInfo> remoteData = loadUserInfoFromRemote(chunk);
        if (null != remoteData && !remoteData.isEmpty()) {
            result.addAll(remoteData);
        }
    }

    private static GLResult<List<DmFriendTagEntity>> mapDmFriendTags(DmFriendTagProto proto) {
        return new GLResult<>(proto.getResult(), proto.getTagList());
    }

    private static Boolean toSecrecyOption(GetSecrecyProto proto) {
        return proto.getResult().isSuccess() && proto.option();
    }

    private static GLResult<Boolean> toSecrecyOptionGetResult(GetSecrecyProto proto) {
        return new GLResult<>(proto.getResult(), proto.getResult().isSuccess() && proto.option());
    }

    private static List<MuteEntity> toAllMuteList(GetAllMuteProto proto) {
        List<MuteEntity> list = proto.getResult().isSuccess() ? proto.getMuteList() : null;
        return list != null ? list : new ArrayList<MuteEntity>();
    }

    private static GLResult<List<RecommendUserEntity>> wrapSocialRelationBatchResult(SocialRelationBatchProto proto) {
        return new GLResult<>(proto.getResult(), proto.recommendUserList);
    }

    private static GLResult<BindRolePwdEntity> toBindRolePwdResult(GetBindRolePwdProto proto) {
        return new GLResult<>(proto.getResult(), proto.getBindRolePwdEntity());
    }

    private static Boolean toSyncFeedState(String id, String state, SyncFeedProto proto) {
        return proto.getResult().isSuccess() ? Boolean.TRUE : Boolean.FALSE;
    }

    private static CheckCommandProto mapCheckCommandProto(CheckCommandProto proto) {
        return proto;
    }

    private static void onCheckCommandLoaded(MutableLiveData<CheckCommandProto> target, CheckCommandProto proto) {
        target.postValue(proto);
    }

    private static void onCheckCommandFailed(MutableLiveData<CheckCommandProto> target, Throwable e) {
        // A failed request posts null, so observers can tell it from an answer.
        Log.e(TAG, Util.d(""), e);
        target.postValue(null);
    }

    /** After the login's info is saved (init): the current role is read back into its cache, as refreshUserCache does for the older path. */
    private void syncLoginUserInfo() {
        updateCurrentRoleEntityBlock();
    }

    /** The recent games (app keys) of a successful answer are cached for the uid; the query state is cleared either way. */
    private static List<String> toRecentGameList(String uid, RecentPlayGameProto proto) {
        RecentPlayGameCache cache = RecentPlayGameCache.INSTANCE;
        cache.setQueryState(uid, false);
        List<String> list = proto.getResult().isSuccess() ? proto.getAppKeyList() : null;
        if (list == null) {
            return new ArrayList<>();
        }
        cache.addLoginGameList(uid, list);
        return list;
    }

    /** A role the server returned is stored (replacing the stored row of the same role). */
    private void saveRole(RoleEntity role) {
        database.userInfoDao().insertRole(role);
    }

    private void insertRole(RoleEntity role) {
        database.userInfoDao().insertRole(role);
    }

    private void updateLocalRole(RoleEntity role) {
        database.userInfoDao().insertRole(role);
    }

    private long lastRoleUpdateTime;

    /** Time of the signed-in user's last role list refresh. */
    private void updateRoleTime() {
        lastRoleUpdateTime = System.currentTimeMillis();
    }

    /** A role just bound is stored with the user's roles. */
    private void saveBoundRole(RoleEntity role) {
        if (role != null) {
            database.userInfoDao().insertRole(role);
        }
    }

    private void syncBoundRoles(List<RoleEntity> roles) {
        if (roles == null) {
            return;
        }
        for (RoleEntity role : roles) {
            saveBoundRole(role);
        }
    }

    /** The answers cached per role (bd lookups) no longer hold once the active role changes. */
    private void cleanCacheForRoleChange() {
        bdCache.clear();
        bdListCache.clear();
    }

    @Override
    public LiveData getRoleList() {
        final MutableLiveData liveData = new MutableLiveData();
        LiveData<GLResult<List<RoleEntity>>> mediatorLiveData = getMyRolesWithResult();
        mediatorLiveData.observeForever(new Observer<GLResult<List<RoleEntity>>>() {
            @Override
            public void onChanged(GLResult<List<RoleEntity>> listApiResult) {
                liveData.postValue((List) listApiResult.getSpecific());
                mediatorLiveData.removeObserver(this);
            }
        });
        return liveData;
    }

    @Override
    public LiveData getUserInfo(String uid, boolean remoteFirst) {
        // Remote first: network, then the stored info; otherwise the other way round.
        return remoteFirst ? getUserDetailProtoQueryChain.getLiveData(uid) : getUserDetailQueryProtoChain.getLiveData(uid);
    }

    @Override
    public long getLastLoginTime() {
        return lastLoginTime;
    }

    @Override
    public void clearRoleDataAsync() {
        // This runs on the single executor, and the binding event with a null role is posted only
        // after the cache refresh.
        executors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                updateCurrentRoleEntityBlock();
                EventbusUtil.post(new BindingRoleChangeEvent(0, null));
            }
        });
    }

    @Override
    public io.reactivex.Observable getDmFriendTags(String appKey, String roleId, String areaId) {
        return protoExecutor.rxExecute(new DmFriendTagProto(appKey, roleId, areaId))
                .map(proto -> mapDmFriendTags(proto));
    }

    @Override
    public DoNotDisturbEntity queryDoNotDisturb(String uid, String tid) {
        return database.doNotDisturbDao().queryByUidAndType(uid, tid);
    }


    @Override
    public List getBindRoles(String myUid, String source) {
        return queryBindRoles3(myUid, source);
    }





    public LiveData updateLocation(String uid, LocationPoint point) {
        // The user's detail asked for with the location (GetUserDetailProto carries it); the
        // answer's user info is stored on success and handed out.
        return getUserDetailsProtoReal(uid, point);
    }

    @Override
    public void saveUserInfos(List userInfos) {
        // A null or empty list returns without opening a batch.
        if (userInfos == null || userInfos.isEmpty()) {
            return;
        }
        UserInfoBatch batch = getUserInfoBatch();
        // With no batch available, the infos are dropped.
        if (batch == null) return;
        for (UserInfoPojoProto userInfo : (List<UserInfoPojoProto>) userInfos) {
            batch.addUserInfo(userInfo);
        }
        // finish is called once, after every info has been added.
        batch.finish();
    }

    @Override
    public void updateUserInfo(UserInfoPojoProto userInfo) {
        if (userInfo != null) {
            // Each per-login flag is taken from uinfo. When uinfo is missing, the flags fall back
            // to false and the time falls back to 0.
            isNewUser = userInfo.getUinfo() != null ? userInfo.getUinfo().isNew() : false;
            isNewUserForAvatar = isNewUser;
            needSyncFavEmoji = userInfo.getUinfo() != null ? userInfo.getUinfo().isNeedSyncFavEmoji() : false;
            lastLoginTime = userInfo.getUinfo() != null ? userInfo.getUinfo().getLastLoginTime() : 0;
            // Topics are cleared first, so the list holds only this info's topics. It stays empty
            // when uinfo is missing.
            clearLoginTopics();
            if (userInfo.getUinfo() != null) {
                loginUserTopicList.addAll(userInfo.getUinfo().getTopicList());
                // accessConfigEntity is replaced only when uinfo is present; otherwise the
                // previous value stays.
                accessConfigEntity = userInfo.getUinfo().getAccessConf();
            }
            // The info is written before the user cache is refreshed, so the refresh sees the
            // stored info. Both run off the caller's thread.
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
     * Gathers entities from several responses, then writes them all with one insertFull call in
     * finish. The uid must not be null, since addUserInfo calls equals on it.
     */
    private static final class UserInfoBatch {
        final UserInfoDao dao;
        final UInfoRepo.UserRepoFacadeOps tracker;
        final String uid;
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

        void finish() {
            // Roles go to the IM role manager before the database write, and still do when that
            // write fails.
            Sdks.serviceIMSdk.msgService().saveRole(roles);
            try {
                dao.insertFull(uinfos, roles, records, userSnsInfoFullEntityList);
            } catch (Exception e) {
                Log.e(this.getClass().getSimpleName(), "finish", e);
            }
            // The flag is cleared so a later finish with no new entry for this uid does not notify
            // again. A failed insert is only logged and still notifies.
            if (hasUid) {
                hasUid = false;
                tracker.notifyChanged();
            }
        }

        /**
         * Returns a copy with nulls removed, or null when there is nothing left. For example [a,
         * null, b] gives [a, b], while an empty list, a null list or [null, null] gives null.
         */
        List filterNonNull(List i) {
            try {
                if (i == null || i.size() == 0) {
                    return null;
                }
                List l = new ArrayList<>(i);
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


        void addUserInfo(UserInfoPojoProto e) {
            if (e == null) {
                return;
            }
            UserInfoEntity uinfo = e.getUinfo();
            if (uinfo != null) {
                this.uinfos.add(uinfo);
                // Marks that this batch holds the tracked uid's own info, so finish notifies the
                // tracker.
                if (!hasUid && uid.equals(uinfo.getUid())) {
                    hasUid = true;
                }
            }
            // The model's own roles (UserInfoPojoProto carries them here).
            final List roles1 = e.getRoles();
            List rf = filterNonNull(roles1);
            if (rf != null) {
                this.roles.addAll(rf);
            }
            RecordEntity record = e.getRecord();
            // A record without a uid is dropped.
            if (record != null && isValidRecord(record)) {
                this.records.add(record);
            }
            UserSnsInfoFullEntity userSnsInfo = e.getUserSnsInfo();
            if (userSnsInfo != null) {
                // A sns entry with an empty uid takes the model's uid, so it is stored under that
                // uid instead of an empty one.
                if (TextUtils.isEmpty(userSnsInfo.getUid())) {
                    userSnsInfo.setUid(e.getUid());
                }
                this.userSnsInfoFullEntityList.add(userSnsInfo);
            }
        }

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

    // (@Override dropped: not in this program's UInfoRepo)
    public LiveData getUserInfos(final Set uids) {
        final MutableLiveData liveData = new MutableLiveData();
        executors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                // The batch query runs on the disk thread, and postValue hands the result back to
                // observers.
                liveData.postValue(getUserInfoBatch2(uids));
            }
        });
        return liveData;
    }

    /**
     * A null model or one without uinfo adds nothing.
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

    // (@Override dropped: not in this program's UInfoRepo)
    public List getUserInfoBatch2(Set userIds) {

        final List list = new ArrayList() ;

        // A null set yields an empty list, never null.
        if(userIds != null ) {
            try {
                Set<String> batch = new HashSet<>() ;
                for (String uid: (Set<String>) userIds ) {
                    batch.add(uid);
                    // Ids are queried in chunks of 512, so 1200 ids become queries of 512, 512 and
                    // 176.
                    if (batch.size() >= 512) {
                        // An IllegalStateException from one chunk only drops that chunk's rows.
                        // Later chunks are still queried.
                        try {
                            list.addAll(database.userInfoAQDao().queryFullSource(batch));
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                        batch.clear();
                    }
                }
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

    private long lastLoginTime;


    // (@Override dropped: not in this program's UInfoRepo)
    public RoleEntity getRoleEntity(String appkey, String rid) {
        return database.userInfoDao().queryRoleSource(appkey, rid);
    }


    /**
     * 清除已登录账号对应的话题
     */
    // (@Override dropped: not in this program's UInfoRepo)
    public void clearLoginTopics() {
        // The null check is kept because the list field is not final.
        if (loginUserTopicList != null) {
            loginUserTopicList.clear();
        }
    }

    /**
     * A failed query is logged and the cached role is left as it was.
     */
    private void refreshUserCache() {
        try {
            CurrentRoleDataCache.getInstance().setMyCurrentRole(database.userInfoDao().queryCurrentRole(uid, 1));
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName(), "updateCurrentRoleEntity", e);
        }
    }

    public void cacheUserInfo(UserInfoPojoProto userInfoModel) {
        // Nothing is cached when the model is null or no batch is available. Each call adds one
        // entry and finishes its own batch.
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
     * Null until the database is set. Callers must handle a missing batch.
     */
    private UserInfoBatch getUserInfoBatch() {
        UserDatabase database = this.database;
        if (database == null) return null;
        return new UserInfoBatch(database.userInfoDao(), facadeUserInfoTracker, uid);
    }

    /**
     * Holds the refresh state of the user's own info. Every notifying call posts the tracker
     * itself, so observers read the flags from the emitted object.
     */
    private final UInfoRepo.UserRepoFacadeOps facadeUserInfoTracker
            = new UInfoRepo.UserRepoFacadeOps() {
        // Once set by markRoleEver, nothing here clears this flag.
        private boolean getRoleEver;
        private boolean outOfDate;
        private boolean updating;
        private final MutableLiveData<Object> expUpdated = new MutableLiveData<>();

        @Override
        public boolean isActive() {
            return getRoleEver;
        }

        @Override
        public void info() {
            expUpdated.postValue(this);
        }

        @Override
        public void notifyChanged() {
            expUpdated.postValue(this);
        }

        // Sets the flag without posting. Observers learn of it only at the next notify or
        // markUpdated.
        @Override
        public void markUpdating() {
            updating = true;
        }

        @Override
        public LiveData getLiveData() {
            return ChainHelper.toLiveData(expUpdated);
        }

        // Clears both flags before posting, so observers never see a stale updating or outOfDate
        // value with this emission.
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

        // Unlike notifyOutOfDate, this sets the flag silently.
        @Override
        public void markOutOfDate() {
            outOfDate = true;
        }

        // Reports the updating flag.
        @Override
        public boolean isEnabled() {
            return updating;
        }

        // Reports the outOfDate flag.
        @Override
        public boolean isVisible() {
            return outOfDate;
        }

        @Override
        public void notifyOutOfDate() {
            outOfDate = true;
            expUpdated.postValue(this);
        }
    };

    
    public UInfoRepo.UserRepoFacadeOps getFacadeUserInfoTracker() {
        return facadeUserInfoTracker;
    }



    // Resets the current-role flag of every stored role.
    final void clearCaches() {
        database.execSQL("update roles set flag=0 where flag=1");
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public String getSelectedRoleId(String uid) {
        // The selected role id is stored in settings under the uid as key. Returns null when no
        // row exists.
        SettingEntity entity = database.settingsDao().load(uid);
        return entity != null ? entity.getValue() : null;
    }

    // (@Override dropped: not in this program's UInfoRepo)
    public List queryBindRoles3(String myUid, String source) {
        return database.userInfoDao().queryBindRolesSync(myUid, source);
    }


    /**
     * Moves refreshUserCache off the calling thread onto the disk IO executor.
     */
    final void refreshRolesAsync() {
        executors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                UInfoRepoImp.this.refreshUserCache();
            }
        });
    }



    /**
     * Both tables must be read without error. If either query throws, null is posted and no
     * partial pair is emitted.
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
     * Branch order matters: a muted entry is stored whatever its type, and an unmuted "MUTE" entry
     * is only deleted, never reaching the admin-sync or function-switch checks. A null list
     * returns without posting; otherwise the event is posted even when no target was muted.
     */
    private void handleMuteEntities(List<MuteEntity> entities) {
        if (entities == null) return;
        List<AdminSyncFeedEntity> adminSyncFeedEntities = new ArrayList<>();
        List<ProfileEntity> functionSwitch = new ArrayList<>();
        List<String> unSubIds = new ArrayList<>();
        for (MuteEntity muteEntity : entities) {
            if (muteEntity == null) continue;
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
        // Admin-sync rows are written in one batch after the loop rather than one per entry.
        if (!adminSyncFeedEntities.isEmpty()) {
            database.adminSyncFeedDao().insertAll(adminSyncFeedEntities);
        }
    }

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

    /**
     * Any exception posts null, so observers can tell a failed read (null) from an empty table
     * (empty list).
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

    /** A team archived on the server: nothing of it is kept on this side, so there is nothing to update here (REVIEW). */
    private void onArchiveSuccess(String sessionId, String value) {
    }

    /** An authorised role just bound: its local row takes the server's answer. */
    private void updateRoleInfo(RoleEntity role) {
        if (role != null) {
            updateLocalRole(role);
        }
    }

    /** After a bind the user's role list is read again off the calling thread. */
    private void refreshRoleData(RoleEntity role) {
        refreshRolesAsync();
    }

    /** The answers cached for the active role no longer hold once another role becomes active. */
    private void beforeActiveRoleChange() {
        cleanCacheForRoleChange();
    }

    /** Roles bound silently: each gets the bind tip (the game-chat message) that a bound role gets. */
    private void roleSyncTip(List<Role> roles) {
        if (roles == null) {
            return;
        }
        for (Role role : roles) {
            if (role instanceof RoleEntity) {
                updateBindRoleSupportChat((RoleEntity) role);
            }
        }
    }
}

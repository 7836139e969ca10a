/*
 * Builds the router's dispatch chains. Seven factories each assemble a GlRouterAdapterChain for
 * one input form: ad cards (AdData), CMS config entries (AppConfigEntity), push notifications
 * (SystemNotificationEntity), link, message and URL parameter objects, and raw Uri schemes. An
 * eighth factory assembles the untyped GlRouterHandlerChain of handler objects. Each factory first
 * offers the call to the Robust patch proxy through the shared static changeQuickRedirect field,
 * and returns the patched chain when one is supplied. Otherwise it creates a new chain, registers
 * one fresh instance per line in the order written, and returns it without caching it.
 */
package com.netease.gl.router;

import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.router.adapter.ad.AdCCLiveAdapter;
import com.netease.gl.router.adapter.ad.AdCCLiveCbgAttractAdapter;
import com.netease.gl.router.adapter.ad.AdCCLiveLinkAdapter;
import com.netease.gl.router.adapter.ad.AdCCLivePincodeAdapter;
import com.netease.gl.router.adapter.ad.AdFeedAdapter;
import com.netease.gl.router.adapter.ad.AdForumAdapter;
import com.netease.gl.router.adapter.ad.AdGameCenterAdapter;
import com.netease.gl.router.adapter.ad.AdH5Adapter;
import com.netease.gl.router.adapter.ad.AdLinkSchemeAdapter;
import com.netease.gl.router.adapter.ad.AdLongTextAdapter;
import com.netease.gl.router.adapter.ad.AdOpinionPkAdapter;
import com.netease.gl.router.adapter.ad.AdOriginPageAdapter;
import com.netease.gl.router.adapter.ad.AdTemplateFeedStreamAdapter;
import com.netease.gl.router.adapter.ad.AdTicketAdapter;
import com.netease.gl.router.adapter.ad.AdTopicAdapter;
import com.netease.gl.router.adapter.ad.AdUserPageAdapter;
import com.netease.gl.router.adapter.ad.AdVideoAdapter;
import com.netease.gl.router.adapter.ad.AdVideoWelfareAdapter;
import com.netease.gl.router.adapter.ad.FeedRecommendAdapter;
import com.netease.gl.router.adapter.cms.CmsCCLiveAdapter;
import com.netease.gl.router.adapter.cms.CmsCCVoiceAdapter;
import com.netease.gl.router.adapter.cms.CmsCardRechargeAdapter;
import com.netease.gl.router.adapter.cms.CmsCbgZoneAdapter;
import com.netease.gl.router.adapter.cms.CmsCircleModuleAdapter;
import com.netease.gl.router.adapter.cms.CmsCircleRedPacketAdapter;
import com.netease.gl.router.adapter.cms.CmsColumnAdapter;
import com.netease.gl.router.adapter.cms.CmsCustomerServiceAdapter;
import com.netease.gl.router.adapter.cms.CmsDiscoveryGameType1Adapter;
import com.netease.gl.router.adapter.cms.CmsFeedAdapter;
import com.netease.gl.router.adapter.cms.CmsFeedVideoAdapter;
import com.netease.gl.router.adapter.cms.CmsGameAssistantAdapter;
import com.netease.gl.router.adapter.cms.CmsGameCenterAdapter;
import com.netease.gl.router.adapter.cms.CmsGameSafeModeAdapter;
import com.netease.gl.router.adapter.cms.CmsGameSafeQueryAdapter;
import com.netease.gl.router.adapter.cms.CmsGameStrategyAdapter;
import com.netease.gl.router.adapter.cms.CmsGameWikiAdapter;
import com.netease.gl.router.adapter.cms.CmsH5Adapter;
import com.netease.gl.router.adapter.cms.CmsH5NeedLoginAdapter;
import com.netease.gl.router.adapter.cms.CmsLongTextAdapter;
import com.netease.gl.router.adapter.cms.CmsMKeyAdapter;
import com.netease.gl.router.adapter.cms.CmsMallAdapter;
import com.netease.gl.router.adapter.cms.CmsOpinionPkAdapter;
import com.netease.gl.router.adapter.cms.CmsProductAdapter;
import com.netease.gl.router.adapter.cms.CmsRoleOfflineAdapter;
import com.netease.gl.router.adapter.cms.CmsStartGameAdapter;
import com.netease.gl.router.adapter.cms.CmsTeamInfoAdapter;
import com.netease.gl.router.adapter.cms.CmsTemplateFeedStreamAdapter;
import com.netease.gl.router.adapter.cms.CmsTopicAdapter;
import com.netease.gl.router.adapter.cms.CmsUserPageAdapter;
import com.netease.gl.router.adapter.cms.CmsWelfareCenterAdapter;
import com.netease.gl.router.adapter.link.LinkCCLiveAdapter;
import com.netease.gl.router.adapter.link.LinkCCLiveCbgAttractAdapter;
import com.netease.gl.router.adapter.link.LinkCCLivePincodeAdapter;
import com.netease.gl.router.adapter.link.LinkChatroomAdapter;
import com.netease.gl.router.adapter.link.LinkChatroomChannelAdapter;
import com.netease.gl.router.adapter.link.LinkCircleAdapter;
import com.netease.gl.router.adapter.link.LinkComicAdapter;
import com.netease.gl.router.adapter.link.LinkCooperativeGameAdapter;
import com.netease.gl.router.adapter.link.LinkFeedAdapter;
import com.netease.gl.router.adapter.link.LinkGameDetailsAdapter;
import com.netease.gl.router.adapter.link.LinkGameWikiAdapter;
import com.netease.gl.router.adapter.link.LinkGroupDetailAdapter;
import com.netease.gl.router.adapter.link.LinkGroupQrUrlAdapter;
import com.netease.gl.router.adapter.link.LinkLongTextAdapter;
import com.netease.gl.router.adapter.link.LinkLynxAdapter;
import com.netease.gl.router.adapter.link.LinkMiniProgramConfirmAdapter;
import com.netease.gl.router.adapter.link.LinkMkeyUpgradeAdapter;
import com.netease.gl.router.adapter.link.LinkOpinionPkAdapter;
import com.netease.gl.router.adapter.link.LinkParams;
import com.netease.gl.router.adapter.link.LinkSchemeAdapter;
import com.netease.gl.router.adapter.link.LinkScoreRankShareAdapter;
import com.netease.gl.router.adapter.link.LinkSquareScoreDetailAdapter;
import com.netease.gl.router.adapter.link.LinkTopicAdapter;
import com.netease.gl.router.adapter.link.LinkTransparentWebviewActivityAdapter;
import com.netease.gl.router.adapter.link.LinkU5MapDetailAdapter;
import com.netease.gl.router.adapter.link.LinkU5partyHomeAdapter;
import com.netease.gl.router.adapter.link.LinkUserPageAdapter;
import com.netease.gl.router.adapter.link.LinkUserQrUrlAdapter;
import com.netease.gl.router.adapter.link.LinkVideoWelfareAdapter;
import com.netease.gl.router.adapter.link.LinkWelfareCenterAdapter;
import com.netease.gl.router.adapter.msg.MsgCCLiveAdapter;
import com.netease.gl.router.adapter.msg.MsgFeedAdapter;
import com.netease.gl.router.adapter.msg.MsgGameCenterAdapter;
import com.netease.gl.router.adapter.msg.MsgH5Adapter;
import com.netease.gl.router.adapter.msg.MsgOpinionPkAdapter;
import com.netease.gl.router.adapter.msg.MsgParams;
import com.netease.gl.router.adapter.msg.MsgTopicAdapter;
import com.netease.gl.router.adapter.msg.MsgUserPageAdapter;
import com.netease.gl.router.adapter.push.PushAssistantAdapter;
import com.netease.gl.router.adapter.push.PushCCLiveAdapter;
import com.netease.gl.router.adapter.push.PushFeedAdapter;
import com.netease.gl.router.adapter.push.PushGameCenterAdapter;
import com.netease.gl.router.adapter.push.PushInsertFeedAdapter;
import com.netease.gl.router.adapter.push.PushLinkAdapter;
import com.netease.gl.router.adapter.push.PushMKeyInvalidAdapter;
import com.netease.gl.router.adapter.push.PushMessagePageAdapter;
import com.netease.gl.router.adapter.push.PushMyFollowerAdapter;
import com.netease.gl.router.adapter.push.PushNotificationPageAdapter;
import com.netease.gl.router.adapter.push.PushOpinionPkAdapter;
import com.netease.gl.router.adapter.push.PushSchemeAdapter;
import com.netease.gl.router.adapter.push.PushScoreCommentPageAdapter;
import com.netease.gl.router.adapter.push.PushTopicAdapter;
import com.netease.gl.router.adapter.push.PushU5GameMapCommentPageAdapter;
import com.netease.gl.router.adapter.push.PushUserPageAdapter;
import com.netease.gl.router.adapter.scheme.SchemeAccountBoxAdapter;
import com.netease.gl.router.adapter.scheme.SchemeAntiAddictionAdapter;
import com.netease.gl.router.adapter.scheme.SchemeAntiAddictionGodlikeAdapter;
import com.netease.gl.router.adapter.scheme.SchemeAuthLoginAdapter;
import com.netease.gl.router.adapter.scheme.SchemeAuthManagerAdapter;
import com.netease.gl.router.adapter.scheme.SchemeBoundGameRolePageAdapter;
import com.netease.gl.router.adapter.scheme.SchemeCardReChargeAdapter;
import com.netease.gl.router.adapter.scheme.SchemeCbgZoneAdapter;
import com.netease.gl.router.adapter.scheme.SchemeChannelGroupAdapter;
import com.netease.gl.router.adapter.scheme.SchemeChannelMessageAdapter;
import com.netease.gl.router.adapter.scheme.SchemeChatGroupAdapter;
import com.netease.gl.router.adapter.scheme.SchemeCheckSignInAdapter;
import com.netease.gl.router.adapter.scheme.SchemeCheckUpdateAdapter;
import com.netease.gl.router.adapter.scheme.SchemeCircleAdapter;
import com.netease.gl.router.adapter.scheme.SchemeZennoRioAdapter;
import com.netease.gl.router.adapter.scheme.SchemeColumnAdapter;
import com.netease.gl.router.adapter.scheme.SchemeColumnRecommendStreamAdapter;
import com.netease.gl.router.adapter.scheme.SchemeColumnStreamAdapter;
import com.netease.gl.router.adapter.scheme.SchemeComicAdapter;
import com.netease.gl.router.adapter.scheme.SchemeComicHistoryAdapter;
import com.netease.gl.router.adapter.scheme.SchemeComposeAdapter;
import com.netease.gl.router.adapter.scheme.SchemeCooperativeGameAdapter;
import com.netease.gl.router.adapter.scheme.SchemeCustomVideoStreamAdapter;
import com.netease.gl.router.adapter.scheme.SchemeDiscoveryTabAdapter;
import com.netease.gl.router.adapter.scheme.SchemeFeedAdapter;
import com.netease.gl.router.adapter.scheme.SchemeFeedbackAdapter;
import com.netease.gl.router.adapter.scheme.SchemeFollowAdapter;
import com.netease.gl.router.adapter.scheme.SchemeFriendAdapter;
import com.netease.gl.router.adapter.scheme.SchemeGameAuthLoginAdapter;
import com.netease.gl.router.adapter.scheme.SchemeGameCategoryAdapter;
import com.netease.gl.router.adapter.scheme.SchemeGameCenterAdapter;
import com.netease.gl.router.adapter.scheme.SchemeGameDetailPageAdapter;
import com.netease.gl.router.adapter.scheme.SchemeGameDownloadPopup;
import com.netease.gl.router.adapter.scheme.SchemeGameManagementAdapter;
import com.netease.gl.router.adapter.scheme.SchemeGameMatchScheduleAdapter;
import com.netease.gl.router.adapter.scheme.SchemeGameMatchSubjectAdapter;
import com.netease.gl.router.adapter.scheme.SchemeGamePushSettingAdapter;
import com.netease.gl.router.adapter.scheme.SchemeGameRoleBindingAdapter;
import com.netease.gl.router.adapter.scheme.SchemeGameSportsAdapter;
import com.netease.gl.router.adapter.scheme.SchemeGiftCenterAdapter;
import com.netease.gl.router.adapter.scheme.SchemeGroupAdapter;
import com.netease.gl.router.adapter.scheme.SchemeGroupListAdapter;
import com.netease.gl.router.adapter.scheme.SchemeH5Adapter;
import com.netease.gl.router.adapter.scheme.SchemeInstallApkAdapter;
import com.netease.gl.router.adapter.scheme.SchemeLandingAdapter;
import com.netease.gl.router.adapter.scheme.SchemeLoginAdapter;
import com.netease.gl.router.adapter.scheme.SchemeLongTextAdapter;
import com.netease.gl.router.adapter.scheme.SchemeMatchCPAcceptAdapter;
import com.netease.gl.router.adapter.scheme.SchemeMatchCPChatAdapter;
import com.netease.gl.router.adapter.scheme.SchemeMatchCPMainAdapter;
import com.netease.gl.router.adapter.scheme.SchemeMatchCPStickerAdapter;
import com.netease.gl.router.adapter.scheme.SchemeMatchPlayAdapter;
import com.netease.gl.router.adapter.scheme.SchemeOAuthPageAdapter;
import com.netease.gl.router.adapter.scheme.SchemeOpenAiPetChat;
import com.netease.gl.router.adapter.scheme.SchemeOpenAiPostAdapter;
import com.netease.gl.router.adapter.scheme.SchemeOpenBotChatAdapter;
import com.netease.gl.router.adapter.scheme.SchemeOpenChatroomAdapter;
import com.netease.gl.router.adapter.scheme.SchemeOpenChatroomChannelAdapter;
import com.netease.gl.router.adapter.scheme.SchemeOpenCreationDetailAdapter;
import com.netease.gl.router.adapter.scheme.SchemeOpenGameAdapter;
import com.netease.gl.router.adapter.scheme.SchemeOpenGameByPackageAdapter;
import com.netease.gl.router.adapter.scheme.SchemeOpenGameRechargePageAdapter;
import com.netease.gl.router.adapter.scheme.SchemeOpenGameSingleChatAdapter;
import com.netease.gl.router.adapter.scheme.SchemeOpenHistoryAdapter;
import com.netease.gl.router.adapter.scheme.SchemeOpenMyAiGenerateAdapter;
import com.netease.gl.router.adapter.scheme.SchemeOpenQrCodeScanAdapter;
import com.netease.gl.router.adapter.scheme.SchemeOpenRGMChatChatAdapter;
import com.netease.gl.router.adapter.scheme.SchemeOpenSandboxAdapter;
import com.netease.gl.router.adapter.scheme.SchemeOpenSandboxTiyanServerAdapter;
import com.netease.gl.router.adapter.scheme.SchemeOpenSingleChatAdapter;
import com.netease.gl.router.adapter.scheme.SchemeOpinionPkAdapter;
import com.netease.gl.router.adapter.scheme.SchemeProductAdapter;
import com.netease.gl.router.adapter.scheme.SchemePushSettingAdapter;
import com.netease.gl.router.adapter.scheme.SchemeRecommendFriendsAdapter;
import com.netease.gl.router.adapter.scheme.SchemeSelectComicAdapter;
import com.netease.gl.router.adapter.scheme.SchemeSelectNavTabAdapter;
import com.netease.gl.router.adapter.scheme.SchemeSelectTabBarAdapter;
import com.netease.gl.router.adapter.scheme.SchemeShortLinkAdapter;
import com.netease.gl.router.adapter.scheme.SchemeSpecificPageAdapter;
import com.netease.gl.router.adapter.scheme.SchemeSquareDownload;
import com.netease.gl.router.adapter.scheme.SchemeSquareMedalsAdapter;
import com.netease.gl.router.adapter.scheme.SchemeSyncContributionDraftListAdapter;
import com.netease.gl.router.adapter.scheme.SchemeSyncContributionListAdapter;
import com.netease.gl.router.adapter.scheme.SchemeSystemMessageAdapter;
import com.netease.gl.router.adapter.scheme.SchemeTeamInfoAdapter;
import com.netease.gl.router.adapter.scheme.SchemeTicketAuthAdapter;
import com.netease.gl.router.adapter.scheme.SchemeTopVideoListAdapter;
import com.netease.gl.router.adapter.scheme.SchemeTopicAdapter;
import com.netease.gl.router.adapter.scheme.SchemeU5MapCollectAdapter;
import com.netease.gl.router.adapter.scheme.SchemeU5PartyAdapter;
import com.netease.gl.router.adapter.scheme.SchemeUnsupportedAdapter;
import com.netease.gl.router.adapter.scheme.SchemeUpdateAppAdapter;
import com.netease.gl.router.adapter.scheme.SchemeUserPageAdapter;
import com.netease.gl.router.adapter.scheme.SchemeVideoStreamAdapter;
import com.netease.gl.router.adapter.scheme.SchemeVideoTabAdapter;
import com.netease.gl.router.adapter.url.UrlChatGroupAdapter;
import com.netease.gl.router.adapter.url.UrlZennoRioAdapter;
import com.netease.gl.router.adapter.url.UrlFeedAdapter;
import com.netease.gl.router.adapter.url.UrlGameManagementAdapter;
import com.netease.gl.router.adapter.url.UrlLoginAdapter;
import com.netease.gl.router.adapter.url.UrlParams;
import com.netease.gl.router.adapter.url.UrlSelectGameAdapter;
import com.netease.gl.router.adapter.url.UrlStartGameAdapter;
import com.netease.gl.router.adapter.url.UrlTopicAdapter;
import com.netease.gl.router.adapter.url.UrlUserPageAdapter;
import com.netease.gl.router.handler.AccountBoxHandler;
import com.netease.gl.router.handler.AdTicketHandler;
import com.netease.gl.router.handler.AdVideoHandler;
import com.netease.gl.router.handler.AntiAddictionGodlikeHandler;
import com.netease.gl.router.handler.AntiAddictionHandler;
import com.netease.gl.router.handler.AuthLoginHandler;
import com.netease.gl.router.handler.CCLiveCbgAttractHandler;
import com.netease.gl.router.handler.CCLiveHandler;
import com.netease.gl.router.handler.CCLivePincodeHandler;
import com.netease.gl.router.handler.CCVoiceHandler;
import com.netease.gl.router.handler.CardReChargeHandler;
import com.netease.gl.router.handler.CbgZoneHandler;
import com.netease.gl.router.handler.ChannelGroupHandler;
import com.netease.gl.router.handler.ChannelMessageHandler;
import com.netease.gl.router.handler.ChatGroupHandle;
import com.netease.gl.router.handler.ChatroomChannelHandler;
import com.netease.gl.router.handler.ChatroomHandler;
import com.netease.gl.router.handler.CheckSignInHandler;
import com.netease.gl.router.handler.CheckUpdateHandler;
import com.netease.gl.router.handler.CircleHandler;
import com.netease.gl.router.handler.CircleRedPacketHandler;
import com.netease.gl.router.handler.ZennoRioHandle;
import com.netease.gl.router.handler.CmsCircleModuleHandler;
import com.netease.gl.router.handler.ColumnHandler;
import com.netease.gl.router.handler.ColumnRecommendStreamHandler;
import com.netease.gl.router.handler.ComicHandler;
import com.netease.gl.router.handler.ComicHistoryHandler;
import com.netease.gl.router.handler.ComposeHandler;
import com.netease.gl.router.handler.CooperativeGameHandler;
import com.netease.gl.router.handler.CreatorThirdAuthManagerHandler;
import com.netease.gl.router.handler.CustomVideoStreamHandler;
import com.netease.gl.router.handler.CustomerServiceHandler;
import com.netease.gl.router.handler.DiscoveryTabCheckHandle;
import com.netease.gl.router.handler.FeedHandler;
import com.netease.gl.router.handler.FeedRecommendHandler;
import com.netease.gl.router.handler.FeedbackHandler;
import com.netease.gl.router.handler.FollowHandler;
import com.netease.gl.router.handler.FollowTabFeedInsertHandler;
import com.netease.gl.router.handler.ForumHandler;
import com.netease.gl.router.handler.FriendPageHandler;
import com.netease.gl.router.handler.GameAssistantHandler;
import com.netease.gl.router.handler.GameAuthLoginHandler;
import com.netease.gl.router.handler.GameBookHandler;
import com.netease.gl.router.handler.GameCategoryHandler;
import com.netease.gl.router.handler.GameCenterHandler;
import com.netease.gl.router.handler.GameClassifyHandler;
import com.netease.gl.router.handler.GameDetailsHandler;
import com.netease.gl.router.handler.GameDownloadPopupHandler;
import com.netease.gl.router.handler.GameManagementHandle;
import com.netease.gl.router.handler.GamePushSettingHandler;
import com.netease.gl.router.handler.GameRoleBindingHandler;
import com.netease.gl.router.handler.GameRolePageHandler;
import com.netease.gl.router.handler.GameSafeModeHandler;
import com.netease.gl.router.handler.GameSafeQueryHandler;
import com.netease.gl.router.handler.GameSportsHandler;
import com.netease.gl.router.handler.GameStrategyHandler;
import com.netease.gl.router.handler.GameWikiHandler;
import com.netease.gl.router.handler.GiftCenterHandler;
import com.netease.gl.router.handler.GlAssistantHandler;
import com.netease.gl.router.handler.GroupHandler;
import com.netease.gl.router.handler.GroupListHandler;
import com.netease.gl.router.handler.H5Handler;
import com.netease.gl.router.handler.H5NeedLoginHandler;
import com.netease.gl.router.handler.InstallApkHandler;
import com.netease.gl.router.handler.LinkSchemeHandler;
import com.netease.gl.router.handler.LinkVideoWelfareHandler;
import com.netease.gl.router.handler.LoginHandler;
import com.netease.gl.router.handler.LongTextHandler;
import com.netease.gl.router.handler.LynxHandler;
import com.netease.gl.router.handler.MKeyHandler;
import com.netease.gl.router.handler.MKeyInvalidHandler;
import com.netease.gl.router.handler.MallHandler;
import com.netease.gl.router.handler.MatchScheduleHandler;
import com.netease.gl.router.handler.MatchSubjectHandler;
import com.netease.gl.router.handler.MessagePageHandler;
import com.netease.gl.router.handler.MiniProgramConfirmHandler;
import com.netease.gl.router.handler.MkeyMigrateCheckHandler;
import com.netease.gl.router.handler.MyFollowerHandler;
import com.netease.gl.router.handler.NotificationPageHandler;
import com.netease.gl.router.handler.OAuthPageHandler;
import com.netease.gl.router.handler.OpenAiPetChatHandler;
import com.netease.gl.router.handler.OpenAiPostHandler;
import com.netease.gl.router.handler.OpenBotChatHandler;
import com.netease.gl.router.handler.OpenColumnStreamHandler;
import com.netease.gl.router.handler.OpenGameByPackageHandler;
import com.netease.gl.router.handler.OpenGameRechargePageHandler;
import com.netease.gl.router.handler.OpenGameSingleChatHandler;
import com.netease.gl.router.handler.OpenHistoryHandler;
import com.netease.gl.router.handler.OpenLandingHandler;
import com.netease.gl.router.handler.OpenMyAiGenerateHandler;
import com.netease.gl.router.handler.OpenQrCodeScanHandler;
import com.netease.gl.router.handler.OpenRGMChatHandler;
import com.netease.gl.router.handler.OpenSandBoxTiyanServerHandler;
import com.netease.gl.router.handler.OpenSandboxHandler;
import com.netease.gl.router.handler.OpenSingleChatHandler;
import com.netease.gl.router.handler.OpinionPkHandler;
import com.netease.gl.router.handler.OriginPageHandler;
import com.netease.gl.router.handler.ParkHandler;
import com.netease.gl.router.handler.ProductHandler;
import com.netease.gl.router.handler.PushSchemeHandler;
import com.netease.gl.router.handler.PushSettingHandler;
import com.netease.gl.router.handler.RecommendFriendsHandler;
import com.netease.gl.router.handler.RoleOfflineHandler;
import com.netease.gl.router.handler.ScoreCommentPageHandler;
import com.netease.gl.router.handler.ScoreRankShareHandler;
import com.netease.gl.router.handler.SelectComicHandler;
import com.netease.gl.router.handler.SelectGameHandler;
import com.netease.gl.router.handler.SelectNavTabHandler;
import com.netease.gl.router.handler.SelectTabBarHandler;
import com.netease.gl.router.handler.ShortLinkHandler;
import com.netease.gl.router.handler.SpecificPageHandler;
import com.netease.gl.router.handler.SquareDownloadHandler;
import com.netease.gl.router.handler.SquareMedalsHandler;
import com.netease.gl.router.handler.SquareScoreDetailHandler;
import com.netease.gl.router.handler.StartGameHandler;
import com.netease.gl.router.handler.SyncContributionDraftListHandler;
import com.netease.gl.router.handler.SyncContributionListHandler;
import com.netease.gl.router.handler.SystemMessageHandler;
import com.netease.gl.router.handler.TeamInfoHandler;
import com.netease.gl.router.handler.TemplateFeedStreamHandler;
import com.netease.gl.router.handler.TicketAuthHandler;
import com.netease.gl.router.handler.TopVideoListHandler;
import com.netease.gl.router.handler.TopicHandler;
import com.netease.gl.router.handler.TransparentWebviewActivityHandler;
import com.netease.gl.router.handler.U5GameMapCommentPageHandler;
import com.netease.gl.router.handler.U5MapCollectHandler;
import com.netease.gl.router.handler.U5MapDetailHandler;
import com.netease.gl.router.handler.UnsupportedHandler;
import com.netease.gl.router.handler.UpdateAppHandler;
import com.netease.gl.router.handler.UserPageHandler;
import com.netease.gl.router.handler.VideoFeedHandler;
import com.netease.gl.router.handler.VideoStreamHandler;
import com.netease.gl.router.handler.VideoTabHandler;
import com.netease.gl.router.handler.WelfareHandler;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.gl.serviceim.business.system.model.SystemNotificationEntity;

/**
 * Holds only static, package-private factories and the patch hook, so only code in this package
 * can obtain these chains. No chain is stored between calls: a caller that wants one shared chain
 * must keep the returned object itself. To add a route, import the adapter or handler class and
 * add an addAdapter or addHandler line in the matching factory. The chain receives its members in
 * exactly the order these lines run.
 */
public class GlRouterChainFactory {
    // Robust hot-patch hook; a loaded patch may replace any factory method below
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns the chain for AdData input with nineteen ad adapters. Each call builds a new chain
     * with new adapter instances, so two calls never share adapter objects, and changing one
     * returned chain leaves the others unaffected.
     */
    static GlRouterAdapterChain<AdData> createAdChain() {
        // Robust proxy arguments: the two empty arrays pass no parameters and no parameter types,
        // because the factory takes no arguments. The null target and the true flag mark a static
        // method. The integer differs from the one passed by each of the other seven factories,
        // and the last argument names the type a patch must return.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 81309, new Class[0], GlRouterAdapterChain.class);
        // When the proxy reports isSupported, the patch has produced the chain, and none of the
        // nineteen adapters below is created. When it does not, control falls through to the
        // default build in the else branch.
        if (result.isSupported) {
            // The patch result arrives as Object and is cast to the raw chain type. The AdData
            // type argument is therefore not checked at run time, so a patch must return a chain
            // meant for AdData input, or the mismatch shows up only later where its adapters are
            // used.
            return (GlRouterAdapterChain) result.result;
        } else {
            // Starts with an empty chain. Every adapter below is created here and is referenced
            // only by this chain, so no adapter object is shared with the chains built by the
            // other factories.
            GlRouterAdapterChain<AdData> chain = new GlRouterAdapterChain<>();
            // The video adapter is the first registration, and the rest follow in the sequence
            // written. Moving, removing or inserting a line changes the position each later
            // adapter holds in this chain.
            chain.addAdapter(new AdVideoAdapter());
            // Three CCLive adapters sit together here: plain, link and pincode. The fourth,
            // AdCCLiveCbgAttractAdapter, is added separately near the end of the method, so the
            // CCLive variants do not form one contiguous block.
            chain.addAdapter(new AdCCLiveAdapter());
            chain.addAdapter(new AdCCLiveLinkAdapter());
            chain.addAdapter(new AdCCLivePincodeAdapter());
            // AdTicketAdapter is registered here. The handler chain later adds an AdTicketHandler,
            // one of the few handlers that keeps the Ad prefix.
            chain.addAdapter(new AdTicketAdapter());
            chain.addAdapter(new AdFeedAdapter());
            chain.addAdapter(new AdGameCenterAdapter());
            chain.addAdapter(new AdH5Adapter());
            chain.addAdapter(new AdLongTextAdapter());
            chain.addAdapter(new AdOpinionPkAdapter());
            // AdOriginPageAdapter has no counterpart in the CMS, push, link, message, URL or
            // scheme chains. Among the handlers, OriginPageHandler is the only one with this stem.
            chain.addAdapter(new AdOriginPageAdapter());
            chain.addAdapter(new AdTopicAdapter());
            chain.addAdapter(new AdUserPageAdapter());
            // AdForumAdapter appears in no other chain. ForumHandler in the handler chain is the
            // only other member with this stem.
            chain.addAdapter(new AdForumAdapter());
            // FeedRecommendAdapter is imported from the ad package and is registered in this
            // AdData chain, even though it lacks the Ad prefix. No other factory in this class
            // adds it.
            chain.addAdapter(new FeedRecommendAdapter());
            chain.addAdapter(new AdTemplateFeedStreamAdapter());
            // AdLinkSchemeAdapter is a separate class from LinkSchemeAdapter in the link chain and
            // PushSchemeAdapter in the push chain. Each is instantiated only inside its own
            // factory.
            chain.addAdapter(new AdLinkSchemeAdapter());
            chain.addAdapter(new AdCCLiveCbgAttractAdapter());
            // AdVideoWelfareAdapter is the last ad adapter. The link chain registers its own
            // LinkVideoWelfareAdapter, so the two factories never share this instance.
            chain.addAdapter(new AdVideoWelfareAdapter());
            // The returned chain holds nineteen adapters, counted from the registrations above,
            // and the caller becomes its only owner.
            return chain;
        }
    }

    /**
     * Returns the chain for AppConfigEntity input with thirty-one CMS adapters. It follows the
     * same patch-then-build pattern as the ad factory, and every call creates new instances.
     */
    static GlRouterAdapterChain<AppConfigEntity> createCmsChain() {
        // Uses the same proxy arguments as the ad factory, apart from its own distinct integer.
        // The return type passed is again the raw adapter chain class.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 81311, new Class[0], GlRouterAdapterChain.class);
        // A supported patch result replaces the whole default CMS chain. The thirty-one
        // registrations below then do not run.
        if (result.isSupported) {
            // The raw cast leaves the AppConfigEntity type argument unchecked at run time, so a
            // patch must return a chain meant for CMS config entries.
            return (GlRouterAdapterChain) result.result;
        } else {
            // Creates a new empty chain for each call. The adapters below are owned by it alone.
            GlRouterAdapterChain<AppConfigEntity> chain = new GlRouterAdapterChain<>();
            // CmsCCLiveAdapter is a separate class from the CCLive adapters in the ad, push, link
            // and message chains. Each factory instantiates only its own variant, for the input
            // type of its own chain.
            chain.addAdapter(new CmsCCLiveAdapter());
            chain.addAdapter(new CmsCircleModuleAdapter());
            chain.addAdapter(new CmsCustomerServiceAdapter());
            chain.addAdapter(new CmsFeedAdapter());
            chain.addAdapter(new CmsGameCenterAdapter());
            chain.addAdapter(new CmsGameSafeModeAdapter());
            chain.addAdapter(new CmsGameSafeQueryAdapter());
            chain.addAdapter(new CmsGameStrategyAdapter());
            chain.addAdapter(new CmsGameWikiAdapter());
            // CmsH5Adapter and CmsH5NeedLoginAdapter are registered next to each other as two
            // distinct adapters. The handler chain likewise keeps H5Handler and H5NeedLoginHandler
            // as two separate handlers.
            chain.addAdapter(new CmsH5Adapter());
            chain.addAdapter(new CmsH5NeedLoginAdapter());
            chain.addAdapter(new CmsLongTextAdapter());
            // CmsMKeyAdapter is the only MKey adapter among the CMS registrations. The push chain
            // adds a separate PushMKeyInvalidAdapter.
            chain.addAdapter(new CmsMKeyAdapter());
            chain.addAdapter(new CmsOpinionPkAdapter());
            chain.addAdapter(new CmsRoleOfflineAdapter());
            chain.addAdapter(new CmsStartGameAdapter());
            chain.addAdapter(new CmsTeamInfoAdapter());
            chain.addAdapter(new CmsTopicAdapter());
            chain.addAdapter(new CmsUserPageAdapter());
            chain.addAdapter(new CmsWelfareCenterAdapter());
            // Registrations from here to the end of the method come after the alphabetical-looking
            // run above. CmsFeedVideoAdapter is therefore placed after CmsWelfareCenterAdapter
            // rather than beside CmsFeedAdapter.
            chain.addAdapter(new CmsFeedVideoAdapter());
            chain.addAdapter(new CmsColumnAdapter());
            chain.addAdapter(new CmsTemplateFeedStreamAdapter());
            chain.addAdapter(new CmsMallAdapter());
            chain.addAdapter(new CmsProductAdapter());
            chain.addAdapter(new CmsGameAssistantAdapter());
            chain.addAdapter(new CmsDiscoveryGameType1Adapter());
            chain.addAdapter(new CmsCCVoiceAdapter());
            chain.addAdapter(new CmsCbgZoneAdapter());
            chain.addAdapter(new CmsCardRechargeAdapter());
            // CmsCircleRedPacketAdapter is the last CMS registration. A new CMS adapter appended
            // after it takes the thirty-second position.
            chain.addAdapter(new CmsCircleRedPacketAdapter());
            // The returned chain holds thirty-one CMS adapters, counted from the registrations
            // above.
            return chain;
        }
    }

    /**
     * Returns the chain for SystemNotificationEntity input with sixteen push adapters. Each call
     * builds new instances.
     */
    static GlRouterAdapterChain<SystemNotificationEntity> createPushChain() {
        // Same static no-argument proxy call, with this factory's own integer. A patch supplied
        // here must return a chain for notification entities, because the cast on the next branch
        // is raw.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 81310, new Class[0], GlRouterAdapterChain.class);
        // A supported patch result bypasses all sixteen registrations below.
        if (result.isSupported) {
            return (GlRouterAdapterChain) result.result;
        } else {
            // Creates a new empty chain that exclusively owns the push adapters registered below.
            GlRouterAdapterChain<SystemNotificationEntity> chain = new GlRouterAdapterChain<>();
            chain.addAdapter(new PushCCLiveAdapter());
            chain.addAdapter(new PushFeedAdapter());
            chain.addAdapter(new PushGameCenterAdapter());
            // PushLinkAdapter and the later PushSchemeAdapter are both registered in this chain,
            // as two separate adapters.
            chain.addAdapter(new PushLinkAdapter());
            chain.addAdapter(new PushMessagePageAdapter());
            // PushMKeyInvalidAdapter is registered only in this chain. The handler chain adds
            // MKeyInvalidHandler next to MKeyHandler.
            chain.addAdapter(new PushMKeyInvalidAdapter());
            chain.addAdapter(new PushOpinionPkAdapter());
            chain.addAdapter(new PushTopicAdapter());
            chain.addAdapter(new PushUserPageAdapter());
            chain.addAdapter(new PushMyFollowerAdapter());
            // PushInsertFeedAdapter and PushAssistantAdapter appear in no other factory. The
            // assistant stem is shared only with GlAssistantHandler and GameAssistantHandler in
            // the handler chain.
            chain.addAdapter(new PushInsertFeedAdapter());
            chain.addAdapter(new PushAssistantAdapter());
            chain.addAdapter(new PushSchemeAdapter());
            chain.addAdapter(new PushNotificationPageAdapter());
            chain.addAdapter(new PushU5GameMapCommentPageAdapter());
            // PushScoreCommentPageAdapter is the last push registration, placed after the U5 map
            // comment-page adapter.
            chain.addAdapter(new PushScoreCommentPageAdapter());
            // The returned chain holds sixteen push adapters.
            return chain;
        }
    }

    /**
     * Returns the chain for LinkParams input with twenty-nine link adapters. Each call creates new
     * instances that no other chain references.
     */
    static GlRouterAdapterChain<LinkParams> createLinkChain() {
        // Same proxy pattern, with an integer distinct from the other factories'. A supported
        // patch skips the build below and is cast to the raw chain type.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 81314, new Class[0], GlRouterAdapterChain.class);
        if (result.isSupported) {
            return (GlRouterAdapterChain) result.result;
        } else {
            // Creates a new empty chain for the link adapters.
            GlRouterAdapterChain<LinkParams> chain = new GlRouterAdapterChain<>();
            chain.addAdapter(new LinkCCLiveAdapter());
            chain.addAdapter(new LinkCircleAdapter());
            chain.addAdapter(new LinkComicAdapter());
            chain.addAdapter(new LinkFeedAdapter());
            chain.addAdapter(new LinkGameWikiAdapter());
            // LinkGroupQrUrlAdapter and LinkUserQrUrlAdapter are two separate QR-link adapters,
            // registered six lines apart rather than together.
            chain.addAdapter(new LinkGroupQrUrlAdapter());
            chain.addAdapter(new LinkLongTextAdapter());
            chain.addAdapter(new LinkOpinionPkAdapter());
            chain.addAdapter(new LinkGameDetailsAdapter());
            chain.addAdapter(new LinkTopicAdapter());
            chain.addAdapter(new LinkUserPageAdapter());
            chain.addAdapter(new LinkUserQrUrlAdapter());
            chain.addAdapter(new LinkWelfareCenterAdapter());
            chain.addAdapter(new LinkGroupDetailAdapter());
            chain.addAdapter(new LinkCooperativeGameAdapter());
            // LinkMkeyUpgradeAdapter is spelled with a lower-case k, unlike the MKey classes
            // elsewhere. The handler chain's MkeyMigrateCheckHandler uses the same lower-case
            // spelling.
            chain.addAdapter(new LinkMkeyUpgradeAdapter());
            chain.addAdapter(new LinkChatroomAdapter());
            chain.addAdapter(new LinkChatroomChannelAdapter());
            // The link chain adds its CCLive pincode adapter here and its CbgAttract adapter two
            // lines later, while LinkCCLiveAdapter stands first in the method.
            chain.addAdapter(new LinkCCLivePincodeAdapter());
            // LinkSchemeAdapter is its own class, separate from AdLinkSchemeAdapter. Both feed a
            // single LinkSchemeHandler registration in the handler chain by name only; that
            // handler is created once there.
            chain.addAdapter(new LinkSchemeAdapter());
            chain.addAdapter(new LinkCCLiveCbgAttractAdapter());
            chain.addAdapter(new LinkU5partyHomeAdapter());
            chain.addAdapter(new LinkU5MapDetailAdapter());
            chain.addAdapter(new LinkVideoWelfareAdapter());
            chain.addAdapter(new LinkSquareScoreDetailAdapter());
            chain.addAdapter(new LinkMiniProgramConfirmAdapter());
            // LinkLynxAdapter is the only Lynx adapter in any chain. LynxHandler in the handler
            // chain shares its stem.
            chain.addAdapter(new LinkLynxAdapter());
            chain.addAdapter(new LinkScoreRankShareAdapter());
            // LinkTransparentWebviewActivityAdapter is the last link registration. Appending a new
            // link adapter after it keeps the existing twenty-nine positions unchanged.
            chain.addAdapter(new LinkTransparentWebviewActivityAdapter());
            // The returned chain holds twenty-nine link adapters.
            return chain;
        }
    }

    /**
     * Returns the chain for MsgParams input. At seven adapters it is the smallest chain built
     * here.
     */
    static GlRouterAdapterChain<MsgParams> createMsgChain() {
        // Same patch hook and raw cast as the other factories. A supported patch result stands in
        // for all seven message adapters.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 81315, new Class[0], GlRouterAdapterChain.class);
        if (result.isSupported) {
            return (GlRouterAdapterChain) result.result;
        } else {
            // Creates a new empty chain owned by the caller.
            GlRouterAdapterChain<MsgParams> chain = new GlRouterAdapterChain<>();
            chain.addAdapter(new MsgCCLiveAdapter());
            chain.addAdapter(new MsgFeedAdapter());
            chain.addAdapter(new MsgGameCenterAdapter());
            // MsgH5Adapter is the only H5 adapter in the message chain. There is no message
            // counterpart to the CMS login-required H5 adapter.
            chain.addAdapter(new MsgH5Adapter());
            chain.addAdapter(new MsgOpinionPkAdapter());
            chain.addAdapter(new MsgTopicAdapter());
            chain.addAdapter(new MsgUserPageAdapter());
            // The returned chain holds seven message adapters.
            return chain;
        }
    }

    /**
     * Returns the chain for UrlParams input with nine URL adapters. Each call builds new
     * instances.
     */
    static GlRouterAdapterChain<UrlParams> createUrlChain() {
        // Same proxy pattern, with an integer distinct from every other factory's. A patch
        // supplied here must return a chain for URL parameters.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 81312, new Class[0], GlRouterAdapterChain.class);
        if (result.isSupported) {
            return (GlRouterAdapterChain) result.result;
        } else {
            // Creates a new empty chain for the URL adapters.
            GlRouterAdapterChain<UrlParams> chain = new GlRouterAdapterChain<>();
            chain.addAdapter(new UrlFeedAdapter());
            chain.addAdapter(new UrlLoginAdapter());
            // UrlSelectGameAdapter is the only adapter with the SelectGame stem, and
            // SelectGameHandler is its only handler namesake.
            chain.addAdapter(new UrlSelectGameAdapter());
            chain.addAdapter(new UrlStartGameAdapter());
            chain.addAdapter(new UrlTopicAdapter());
            chain.addAdapter(new UrlUserPageAdapter());
            chain.addAdapter(new UrlChatGroupAdapter());
            chain.addAdapter(new UrlGameManagementAdapter());
            // UrlZennoRioAdapter is the last URL registration. The scheme chain registers a
            // separate SchemeZennoRioAdapter, and the handler chain has ZennoRioHandle.
            chain.addAdapter(new UrlZennoRioAdapter());
            // The returned chain holds nine URL adapters.
            return chain;
        }
    }

    /**
     * Returns the chain for raw Uri input. At ninety-five adapters it is by far the largest chain
     * built here, and each call creates every one of them anew.
     */
    static GlRouterAdapterChain<Uri> createSchemeChain() {
        // Same static no-argument proxy call with this factory's own integer. A supported patch
        // avoids creating all ninety-five adapters.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 81313, new Class[0], GlRouterAdapterChain.class);
        // When a patch supplies the chain, it is cast to the raw type, so its Uri type argument
        // goes unchecked at run time.
        if (result.isSupported) {
            return (GlRouterAdapterChain) result.result;
        } else {
            // Creates a new empty chain for the scheme adapters.
            GlRouterAdapterChain<Uri> chain = new GlRouterAdapterChain<>();
            // The scheme adapters are registered one per line. Moving a line changes its position
            // relative to every adapter below it, including the final one.
            chain.addAdapter(new SchemeCircleAdapter());
            chain.addAdapter(new SchemeComicAdapter());
            chain.addAdapter(new SchemeComposeAdapter());
            chain.addAdapter(new SchemeFeedAdapter());
            chain.addAdapter(new SchemeFriendAdapter());
            chain.addAdapter(new SchemeGameCenterAdapter());
            chain.addAdapter(new SchemeH5Adapter());
            chain.addAdapter(new SchemeLoginAdapter());
            chain.addAdapter(new SchemeLongTextAdapter());
            chain.addAdapter(new SchemeMatchPlayAdapter());
            chain.addAdapter(new SchemeOpinionPkAdapter());
            chain.addAdapter(new SchemeSelectComicAdapter());
            chain.addAdapter(new SchemeTeamInfoAdapter());
            chain.addAdapter(new SchemeTopicAdapter());
            chain.addAdapter(new SchemeUserPageAdapter());
            chain.addAdapter(new SchemeAccountBoxAdapter());
            chain.addAdapter(new SchemeProductAdapter());
            chain.addAdapter(new SchemeCheckSignInAdapter());
            chain.addAdapter(new SchemeChatGroupAdapter());
            chain.addAdapter(new SchemeAuthLoginAdapter());
            chain.addAdapter(new SchemeSquareMedalsAdapter());
            chain.addAdapter(new SchemePushSettingAdapter());
            chain.addAdapter(new SchemeFollowAdapter());
            chain.addAdapter(new SchemeTopVideoListAdapter());
            chain.addAdapter(new SchemeGiftCenterAdapter());
            // The four MatchCP adapters (main, accept, chat, sticker) are registered as one
            // contiguous block, and SchemeMatchPlayAdapter stands apart from them earlier in the
            // list.
            chain.addAdapter(new SchemeMatchCPMainAdapter());
            chain.addAdapter(new SchemeMatchCPAcceptAdapter());
            chain.addAdapter(new SchemeMatchCPChatAdapter());
            chain.addAdapter(new SchemeMatchCPStickerAdapter());
            chain.addAdapter(new SchemeGameManagementAdapter());
            chain.addAdapter(new SchemeInstallApkAdapter());
            chain.addAdapter(new SchemeUpdateAppAdapter());
            chain.addAdapter(new SchemeGameDetailPageAdapter());
            chain.addAdapter(new SchemeGameCategoryAdapter());
            chain.addAdapter(new SchemeRecommendFriendsAdapter());
            chain.addAdapter(new SchemeOpenGameByPackageAdapter());
            // SchemeZennoRioAdapter is placed between the open-game-by-package adapter and the
            // plain open-game adapter, rather than next to the other adapters in the chain.
            chain.addAdapter(new SchemeZennoRioAdapter());
            chain.addAdapter(new SchemeOpenGameAdapter());
            chain.addAdapter(new SchemeDiscoveryTabAdapter());
            chain.addAdapter(new SchemeAntiAddictionAdapter());
            chain.addAdapter(new SchemeFeedbackAdapter());
            chain.addAdapter(new SchemeColumnAdapter());
            chain.addAdapter(new SchemeGroupAdapter());
            chain.addAdapter(new SchemeGroupListAdapter());
            chain.addAdapter(new SchemeCbgZoneAdapter());
            chain.addAdapter(new SchemeGameSportsAdapter());
            chain.addAdapter(new SchemeGameMatchSubjectAdapter());
            chain.addAdapter(new SchemeCooperativeGameAdapter());
            chain.addAdapter(new SchemeOpenSingleChatAdapter());
            chain.addAdapter(new SchemeOpenGameSingleChatAdapter());
            chain.addAdapter(new SchemeOAuthPageAdapter());
            chain.addAdapter(new SchemeOpenChatroomAdapter());
            chain.addAdapter(new SchemeOpenChatroomChannelAdapter());
            chain.addAdapter(new SchemeChannelMessageAdapter());
            chain.addAdapter(new SchemeChannelGroupAdapter());
            chain.addAdapter(new SchemeSpecificPageAdapter());
            chain.addAdapter(new SchemeLandingAdapter());
            // SchemeSquareDownload has no Adapter suffix. It is still passed to addAdapter and
            // registered like the other Uri adapters; SchemeOpenAiPetChat and
            // SchemeGameDownloadPopup below follow the same naming.
            chain.addAdapter(new SchemeSquareDownload());
            chain.addAdapter(new SchemeSelectTabBarAdapter());
            chain.addAdapter(new SchemeSelectNavTabAdapter());
            chain.addAdapter(new SchemeOpenGameRechargePageAdapter());
            chain.addAdapter(new SchemeU5PartyAdapter());
            chain.addAdapter(new SchemeOpenCreationDetailAdapter());
            chain.addAdapter(new SchemeU5MapCollectAdapter());
            chain.addAdapter(new SchemeBoundGameRolePageAdapter());
            chain.addAdapter(new SchemeGamePushSettingAdapter());
            chain.addAdapter(new SchemeSystemMessageAdapter());
            chain.addAdapter(new SchemeCheckUpdateAdapter());
            chain.addAdapter(new SchemeVideoStreamAdapter());
            chain.addAdapter(new SchemeGameRoleBindingAdapter());
            chain.addAdapter(new SchemeVideoTabAdapter());
            chain.addAdapter(new SchemeCustomVideoStreamAdapter());
            chain.addAdapter(new SchemeCardReChargeAdapter());
            chain.addAdapter(new SchemeTicketAuthAdapter());
            // SchemeAuthManagerAdapter and SchemeGameAuthLoginAdapter are separate from
            // SchemeAuthLoginAdapter, registered much earlier. Each authorization adapter is a
            // distinct instance.
            chain.addAdapter(new SchemeAuthManagerAdapter());
            chain.addAdapter(new SchemeGameAuthLoginAdapter());
            chain.addAdapter(new SchemeSyncContributionListAdapter());
            chain.addAdapter(new SchemeShortLinkAdapter());
            chain.addAdapter(new SchemeSyncContributionDraftListAdapter());
            // SchemeOpenSandboxAdapter and the later SchemeOpenSandboxTiyanServerAdapter are two
            // distinct sandbox adapters, registered six lines apart.
            chain.addAdapter(new SchemeOpenSandboxAdapter());
            chain.addAdapter(new SchemeOpenQrCodeScanAdapter());
            chain.addAdapter(new SchemeOpenBotChatAdapter());
            chain.addAdapter(new SchemeOpenRGMChatChatAdapter());
            chain.addAdapter(new SchemeGameMatchScheduleAdapter());
            chain.addAdapter(new SchemeAntiAddictionGodlikeAdapter());
            chain.addAdapter(new SchemeOpenSandboxTiyanServerAdapter());
            // SchemeOpenAiPetChat, SchemeOpenAiPostAdapter and SchemeOpenMyAiGenerateAdapter form
            // a contiguous block of three adapters.
            chain.addAdapter(new SchemeOpenAiPetChat());
            chain.addAdapter(new SchemeOpenAiPostAdapter());
            chain.addAdapter(new SchemeOpenMyAiGenerateAdapter());
            // SchemeColumnStreamAdapter and SchemeColumnRecommendStreamAdapter come well after
            // SchemeColumnAdapter, so the three column adapters are not adjacent.
            chain.addAdapter(new SchemeColumnStreamAdapter());
            chain.addAdapter(new SchemeColumnRecommendStreamAdapter());
            chain.addAdapter(new SchemeGameDownloadPopup());
            chain.addAdapter(new SchemeComicHistoryAdapter());
            chain.addAdapter(new SchemeOpenHistoryAdapter());
            // SchemeUnsupportedAdapter is the only registration after SchemeOpenHistoryAdapter,
            // which makes it the last adapter in the chain. A new scheme adapter inserted above
            // this line keeps it last, while one appended below it would follow it.
            chain.addAdapter(new SchemeUnsupportedAdapter());
            // The returned chain holds ninety-five scheme adapters.
            return chain;
        }
    }

    /**
     * Returns the single untyped handler chain. Unlike the seven adapter factories, it has no
     * input type argument, and it passes GlRouterHandlerChain as the proxy's return type.
     */
    static GlRouterHandlerChain createHandlerChain() {
        // The integer passed here is distinct from those of the seven adapter factories. A
        // supported patch result is cast directly to GlRouterHandlerChain, with no generic type to
        // lose.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 81316, new Class[0], GlRouterHandlerChain.class);
        // A supported patch supplies the whole handler chain, and none of the handlers below is
        // created.
        if (result.isSupported) {
            return (GlRouterHandlerChain) result.result;
        } else {
            // One hundred thirty-four handlers, each a new instance owned by this chain. Handler
            // names do not always mirror adapter names: ChatGroupHandle, ZennoRioHandle and
            // GameManagementHandle use a different suffix, and some adapters such as
            // SchemeColumnStreamAdapter have a handler with a different stem.
            GlRouterHandlerChain chain = new GlRouterHandlerChain();
            // The first twenty-four handlers, CCLiveHandler through UserPageHandler, run in
            // case-insensitive alphabetical order. Keeping new entries out of that run preserves
            // the positions of those already in it.
            chain.addHandler(new CCLiveHandler());
            chain.addHandler(new CCVoiceHandler());
            // CmsCircleModuleHandler is the only handler here that keeps a Cms prefix; the other
            // CMS-related handlers drop it.
            chain.addHandler(new CmsCircleModuleHandler());
            chain.addHandler(new CustomerServiceHandler());
            chain.addHandler(new FeedHandler());
            chain.addHandler(new GameCenterHandler());
            chain.addHandler(new GameSafeModeHandler());
            chain.addHandler(new GameSafeQueryHandler());
            chain.addHandler(new GameStrategyHandler());
            chain.addHandler(new GameWikiHandler());
            chain.addHandler(new H5Handler());
            chain.addHandler(new H5NeedLoginHandler());
            chain.addHandler(new LongTextHandler());
            chain.addHandler(new MessagePageHandler());
            chain.addHandler(new MKeyHandler());
            chain.addHandler(new MKeyInvalidHandler());
            chain.addHandler(new MyFollowerHandler());
            chain.addHandler(new OpinionPkHandler());
            chain.addHandler(new OriginPageHandler());
            chain.addHandler(new RoleOfflineHandler());
            chain.addHandler(new StartGameHandler());
            chain.addHandler(new TeamInfoHandler());
            chain.addHandler(new TopicHandler());
            chain.addHandler(new UserPageHandler());
            // From AdVideoHandler onward, handlers are appended without alphabetical order. Their
            // positions follow the order of these lines only.
            chain.addHandler(new AdVideoHandler());
            chain.addHandler(new WelfareHandler());
            chain.addHandler(new SelectGameHandler());
            chain.addHandler(new LoginHandler());
            chain.addHandler(new CCLivePincodeHandler());
            chain.addHandler(new ComicHandler());
            chain.addHandler(new SelectComicHandler());
            chain.addHandler(new CircleHandler());
            chain.addHandler(new ComposeHandler());
            chain.addHandler(new FriendPageHandler());
            chain.addHandler(new ForumHandler());
            chain.addHandler(new FeedRecommendHandler());
            chain.addHandler(new GameDetailsHandler());
            chain.addHandler(new AccountBoxHandler());
            chain.addHandler(new VideoFeedHandler());
            chain.addHandler(new ColumnHandler());
            chain.addHandler(new TemplateFeedStreamHandler());
            chain.addHandler(new MallHandler());
            chain.addHandler(new ProductHandler());
            chain.addHandler(new CheckSignInHandler());
            chain.addHandler(new FollowTabFeedInsertHandler());
            chain.addHandler(new ChatGroupHandle());
            chain.addHandler(new AuthLoginHandler());
            chain.addHandler(new SquareMedalsHandler());
            chain.addHandler(new GlAssistantHandler());
            chain.addHandler(new GameAssistantHandler());
            chain.addHandler(new PushSettingHandler());
            chain.addHandler(new FollowHandler());
            chain.addHandler(new PushSchemeHandler());
            chain.addHandler(new TopVideoListHandler());
            chain.addHandler(new GiftCenterHandler());
            chain.addHandler(new GameManagementHandle());
            chain.addHandler(new InstallApkHandler());
            // GameBookHandler and GameClassifyHandler share their stems with no adapter registered
            // in this class. GameClassifyHandler sits next to GameCategoryHandler as a separate
            // handler.
            chain.addHandler(new GameBookHandler());
            chain.addHandler(new UpdateAppHandler());
            chain.addHandler(new GameClassifyHandler());
            chain.addHandler(new GameCategoryHandler());
            chain.addHandler(new RecommendFriendsHandler());
            chain.addHandler(new OpenGameByPackageHandler());
            chain.addHandler(new ZennoRioHandle());
            chain.addHandler(new DiscoveryTabCheckHandle());
            chain.addHandler(new AntiAddictionHandler());
            chain.addHandler(new FeedbackHandler());
            chain.addHandler(new CbgZoneHandler());
            chain.addHandler(new GroupHandler());
            chain.addHandler(new GroupListHandler());
            chain.addHandler(new GameSportsHandler());
            chain.addHandler(new MatchSubjectHandler());
            chain.addHandler(new CooperativeGameHandler());
            chain.addHandler(new OpenSingleChatHandler());
            chain.addHandler(new OpenGameSingleChatHandler());
            chain.addHandler(new OAuthPageHandler());
            // UnsupportedHandler sits in the middle of the handler list, not at the end, unlike
            // SchemeUnsupportedAdapter, which is last in the scheme chain.
            chain.addHandler(new UnsupportedHandler());
            chain.addHandler(new MkeyMigrateCheckHandler());
            chain.addHandler(new ChatroomHandler());
            chain.addHandler(new ChatroomChannelHandler());
            chain.addHandler(new ChannelGroupHandler());
            chain.addHandler(new ChannelMessageHandler());
            chain.addHandler(new SpecificPageHandler());
            chain.addHandler(new NotificationPageHandler());
            chain.addHandler(new LinkSchemeHandler());
            chain.addHandler(new CCLiveCbgAttractHandler());
            chain.addHandler(new OpenLandingHandler());
            chain.addHandler(new SquareDownloadHandler());
            chain.addHandler(new SelectTabBarHandler());
            chain.addHandler(new SelectNavTabHandler());
            chain.addHandler(new OpenGameRechargePageHandler());
            chain.addHandler(new AdTicketHandler());
            chain.addHandler(new U5GameMapCommentPageHandler());
            // ParkHandler shares its stem with no adapter registered in any factory of this class.
            chain.addHandler(new ParkHandler());
            chain.addHandler(new U5MapDetailHandler());
            chain.addHandler(new U5MapCollectHandler());
            chain.addHandler(new GameRolePageHandler());
            chain.addHandler(new GamePushSettingHandler());
            chain.addHandler(new SystemMessageHandler());
            chain.addHandler(new CheckUpdateHandler());
            chain.addHandler(new LinkVideoWelfareHandler());
            chain.addHandler(new VideoStreamHandler());
            chain.addHandler(new GameRoleBindingHandler());
            chain.addHandler(new VideoTabHandler());
            chain.addHandler(new CustomVideoStreamHandler());
            chain.addHandler(new CardReChargeHandler());
            chain.addHandler(new TicketAuthHandler());
            chain.addHandler(new CreatorThirdAuthManagerHandler());
            chain.addHandler(new GameAuthLoginHandler());
            chain.addHandler(new SyncContributionListHandler());
            chain.addHandler(new ShortLinkHandler());
            chain.addHandler(new SyncContributionDraftListHandler());
            chain.addHandler(new OpenSandboxHandler());
            chain.addHandler(new OpenQrCodeScanHandler());
            chain.addHandler(new OpenBotChatHandler());
            chain.addHandler(new SquareScoreDetailHandler());
            chain.addHandler(new OpenRGMChatHandler());
            chain.addHandler(new MiniProgramConfirmHandler());
            chain.addHandler(new CircleRedPacketHandler());
            chain.addHandler(new MatchScheduleHandler());
            chain.addHandler(new LynxHandler());
            chain.addHandler(new AntiAddictionGodlikeHandler());
            chain.addHandler(new OpenSandBoxTiyanServerHandler());
            chain.addHandler(new OpenAiPetChatHandler());
            chain.addHandler(new ScoreCommentPageHandler());
            chain.addHandler(new OpenAiPostHandler());
            chain.addHandler(new OpenMyAiGenerateHandler());
            chain.addHandler(new ScoreRankShareHandler());
            chain.addHandler(new TransparentWebviewActivityHandler());
            chain.addHandler(new OpenColumnStreamHandler());
            chain.addHandler(new ColumnRecommendStreamHandler());
            chain.addHandler(new GameDownloadPopupHandler());
            chain.addHandler(new ComicHistoryHandler());
            // OpenHistoryHandler is the last registration. A new handler appended after it leaves
            // every existing position in the list unchanged.
            chain.addHandler(new OpenHistoryHandler());
            // The returned chain holds one hundred thirty-four handlers, each created by this
            // call.
            return chain;
        }
    }
}

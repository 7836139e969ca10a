/*
 * Acts as a single lookup point through which callers reach the app's feature repositories: chat,
 * team, wallet, feed, search, notification, user and others. Each method takes no arguments and
 * returns one repository interface, so callers depend on this interface alone instead of building
 * repositories themselves. The shown code sets no order of calls and shares no state between the
 * getters; how instances are created and whether they are reused is left to the implementation.
 */
package com.netease.gl.service.base.repo;

import com.netease.gl.serviceact.repo.ActRepo;
import com.netease.gl.serviceadmin.admin.repo.AdminRepo;
import com.netease.gl.servicecbg.repo.CbgRepo;
import com.netease.gl.servicecc.CCRepo;
import com.netease.gl.serviceconfig.abtest.ABTestRepo;
import com.netease.gl.servicefeed.feed.debate.repo.DebateRepo;
import com.netease.gl.servicefeed.feed.repo.AdDataRepo;
import com.netease.gl.servicefeed.feed.repo.AdRepo;
import com.netease.gl.servicefeed.feed.repo.ColumnRepo;
import com.netease.gl.servicefeed.feed.repo.CreationCenterRepo;
import com.netease.gl.servicefeed.feed.repo.DiscoveryRepo;
import com.netease.gl.servicefeed.feed.repo.FeedRepo;
import com.netease.gl.servicefeed.feed.repo.GameCreationRepo;
import com.netease.gl.servicefeed.feed.repo.GroupRepo;
import com.netease.gl.servicefeed.feed.repo.ProductRepo;
import com.netease.gl.servicefeed.feed.repo.TopicRepo;
import com.netease.gl.servicefeed.feed.repo.UserFeedInfoRepo;
import com.netease.gl.servicefeed.feed.repo.VoiceRoomRepo;
import com.netease.gl.servicegamecenter.repo.GameCenterRepo;
import com.netease.gl.serviceim.repo.BotP2PRepo;
import com.netease.gl.serviceim.repo.ChatBubbleRepo;
import com.netease.gl.serviceim.repo.ChatCommonRepo;
import com.netease.gl.serviceim.repo.ChatSettingRepo;
import com.netease.gl.serviceim.repo.ChatroomRepo;
import com.netease.gl.serviceim.repo.FunctionServiceRepo;
import com.netease.gl.serviceim.repo.TeamRepo;
import com.netease.gl.serviceim.repo.FenlaRenRepo;
import com.netease.gl.servicelog.client.repo.ClientEventRepo;
import com.netease.gl.servicelog.doublelist.IUsedLogRepo;
import com.netease.gl.servicemusic.repo.MusicRepo;
import com.netease.gl.serviceoauth.repo.OAuthRepo;
import com.netease.gl.servicepush.repo.CompositeNotificationRepo;
import com.netease.gl.servicepush.repo.NotificationRepo;
import com.netease.gl.servicesearch.repo.SearchRepo;
import com.netease.gl.serviceshortvideo.ai.repo.AiRepo;
import com.netease.gl.serviceuser.repo.FollowRepo;
import com.netease.gl.serviceuser.repo.MinorRepo;
import com.netease.gl.serviceuser.repo.MiscRepo;
import com.netease.gl.serviceuser.repo.StateMachineRepo;
import com.netease.gl.serviceuser.repo.SyncRepo;
import com.netease.gl.serviceuser.repo.UInfoRepo;
import com.netease.gl.servicewallet.repo.RechargeRepo;
import com.netease.gl.servicewallet.repo.WalletRepo;

/**
 * Several returned types (ChatRepo, RedPacketRepo, GlMkeyRepo, NimRepo, DiscussRepo) are not
 * imported, so under Java's rules they resolve to this same package.
 */
public interface UserRepos {
    ClientEventRepo getClientEventRepo();

    /**
     * ChatRepo extends UserRepo, so the object returned here also gives access to the UserRepo
     * methods.
     */
    ChatRepo getChatRepo();
    FenlaRenRepo getFenlaRenRepo();

    RechargeRepo getRechargeRepo();

    CompositeNotificationRepo getCompositeNotificationRepo();

    TeamRepo getTeamRepo();

    /**
     * GlMkeyRepo has no import and resolves to this package, like NimRepo and DiscussRepo further
     * down.
     */
    GlMkeyRepo getGlMkeyRepo();

    StateMachineRepo getStateMachineRepo();

    MinorRepo getMinorRepo();

    OAuthRepo getOAuthRepo();

    NotificationRepo getNotificationRepo();

    WalletRepo getWalletRepo();

    SearchRepo getSearchRepo();

    TopicRepo getTopicRepo();

    VoiceRoomRepo getVoiceRoomRepo();

    UserFeedInfoRepo getUserFeedInfoRepo();

    /**
     * Feed-side repositories such as this one come from the feed service packages; changing their
     * interfaces also changes what this getter exposes.
     */
    FeedRepo getFeedRepo();

    AdRepo getAdRepo();

    AdDataRepo getAdDataRepo();

    GroupRepo getGroupRepo();
    ProductRepo getProductRepo();

    ColumnRepo getColumnRepo();

    /**
     * NimRepo is another same-package type with no import.
     */
    NimRepo getNimRepo();

    MusicRepo getMusicRepo();

    DiscoveryRepo getDiscoveryRepo();

    CreationCenterRepo getCreationCenterRepo();

    IUsedLogRepo getUsedLogRepo();

    /**
     * The A/B test repository is reached through this interface just like the feature
     * repositories.
     */
    ABTestRepo getABTestRepo();

    DebateRepo getDebateRepo();

    FollowRepo getFollowRepo();

    UInfoRepo getUInfoRepo();

    SyncRepo getSyncRepo();

    FunctionServiceRepo getFunctionServiceRepo();

    ChatroomRepo getChatroomRepo();

    ChatBubbleRepo getChatBubbleRepo();

    AdminRepo getAdminRepo();

    ChatCommonRepo getChatCommonRepo();

    CbgRepo getCbgRepo();

    AiRepo getAiRepo();

    /**
     * CCRepo sits directly in its service package rather than in a repo subpackage, as its import
     * shows.
     */
    CCRepo getCCRepo();

    MiscRepo getMiscRepo();

    BotP2PRepo getBotP2PRepo();

    GameCenterRepo getGameCenterRepo();

    ActRepo getActRepo();

    ChatSettingRepo getChatSettingRepo();

    GameCreationRepo getGameCreationRepo();

    /**
     * This getter uses a fully qualified return type instead of an import, and its name says
     * Assistant where the type says Assist.
     */
    com.netease.gl.servicefeed.aiassist.repo.AiAssistRepository getAiAssistantRepo();

    /**
     * Returns the RedPacketRepo declared in this package, so every method on it yields an
     * Observable.
     */
    RedPacketRepo getRedPacketRepo();

    /**
     * DiscussRepo is not imported and resolves to this package like the other unimported types.
     */
    DiscussRepo getDiscussRepo();
}

/*
 * Builds and holds one instance of each per-user repository, passing this object as both the
 * parent UserRepoImp and the UserRepos argument to nearly every factory or constructor. The
 * constructor creates every repo eagerly, mostly through service SDK factories, and the getters
 * hand out those same final instances. After construction, callers run init for a logged-in
 * account or initAnonymUser for the anonymous case, and unInit at teardown. Each of these three
 * lifecycle methods defers to an installed PatchProxy patch when one reports itself supported.
 */
package com.netease.gl.repo;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.app.Sdks;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.service.base.db.UserDatabase;
import com.netease.gl.service.base.event.SyncStickerEvent;
import com.netease.gl.service.base.repo.ChatRepo;
import com.netease.gl.service.base.repo.DiscussRepo;
import com.netease.gl.service.base.repo.GlMkeyRepo;
import com.netease.gl.service.base.repo.NimRepo;
import com.netease.gl.service.base.repo.RedPacketRepo;
import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.service.base.repo.imp.DiscussRepoImp;
import com.netease.gl.service.base.repo.imp.GlMekyRepoImp;
import com.netease.gl.service.base.repo.imp.RedPacketRepoImp;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.serviceaccount.proto.auth.GLAuth;
import com.netease.gl.serviceact.repo.ActRepo;
import com.netease.gl.serviceadmin.admin.repo.AdminRepo;
import com.netease.gl.serviceappwidget.repo.WidgetRepo;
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
import com.netease.gl.servicenet.executor.GLExecutorsService;
import com.netease.gl.servicenet.proto.GLProtoExecutor;
import com.netease.gl.serviceoauth.repo.OAuthRepo;
import com.netease.gl.servicepush.repo.CompositeNotificationRepo;
import com.netease.gl.servicepush.repo.NotificationRepo;
import com.netease.gl.servicesearch.repo.SearchRepo;
import com.netease.gl.serviceshortvideo.ai.repo.AiRepo;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.serviceuser.repo.FollowRepo;
import com.netease.gl.serviceuser.repo.MinorRepo;
import com.netease.gl.serviceuser.repo.MiscRepo;
import com.netease.gl.serviceuser.repo.StateMachineRepo;
import com.netease.gl.serviceuser.repo.SyncRepo;
import com.netease.gl.serviceuser.repo.UInfoRepo;
import com.netease.gl.servicewallet.repo.RechargeRepo;
import com.netease.gl.servicewallet.repo.WalletRepo;
import com.netease.xcrash.Util;

public final class GLUserRepos extends UserRepoImp implements UserRepos {
    /**
     * Patch hook consulted only by init, initAnonymUser and unInit. The constructor and the
     * getters never check it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Constructed directly with the authed credentials. init calls its initAuth only for regular
     * accounts, and unInit calls its logout.
     */
    private final NimRepo nim;
    private final UInfoRepo uinfo;
    private final SyncRepo sync;
    private final FollowRepo follow;
    private final FeedRepo feed;
    private final UserFeedInfoRepo userFeedInfo;
    private final TopicRepo topicRepo;
    private final NotificationRepo notification;
    private final ChatRepo chat;
    /**
     * Built from the notification and chat repos, so those two fields must be assigned earlier in
     * the constructor.
     */
    private final CompositeNotificationRepo compositeNotification;
    private final MiscRepo misc;
    private final MusicRepo music;
    private final DiscussRepo discussRepo;
    private final RedPacketRepo redPacketRepo;
    private final GlMkeyRepo glMkeyRepo;
    private final CCRepo cc;
    private final RechargeRepo rechargeRepo;
    private final DiscoveryRepo discoveryRepo;
    private final ClientEventRepo clientEventRepo;
    private final AiRepo aiRepo;
    private final DebateRepo debateRepo;
    private final AdRepo adRepo;
    /**
     * The only repo built from the raw constructor arguments (context, database, proto executor,
     * executors) rather than from this object.
     */
    private final AdDataRepo adDataRepo;
    private final OAuthRepo oauthRepo;
    private final CreationCenterRepo creationCenterRepo;
    private final ChatBubbleRepo chatBubbleRepo;
    private final GameCenterRepo gameCenterRepo;
    private final ChatSettingRepo chatSettingRepo;
    private final ChatroomRepo chatroomRepo;
    private final AdminRepo adminRepo;
    private final ColumnRepo columnRepo;
    private final VoiceRoomRepo voiceRoomRepo;
    private final ProductRepo productRepo;
    private final CbgRepo cbgRepo;
    private final WalletRepo walletRepo;
    private final GroupRepo groupRepo;
    
    private final MinorRepo minorRepo;

    private final IUsedLogRepo usedLogRepo;
    private final ABTestRepo abTestRepo;
    private final StateMachineRepo stateMachineRepo;
    private final BotP2PRepo botP2PRepo;
    private final TeamRepo teamRepo;
    private final ChatCommonRepo chatCommonRepo;
    private final GameCreationRepo gameCreationRepo;
    /**
     * Both the type and the implementation are named with fully qualified names. The instance
     * comes from AiAssistantRepoImpl directly, not from an SDK factory.
     */
    private final com.netease.gl.servicefeed.aiassist.repo.AiAssistRepository aiAssistantRepo;
    private final FenlaRenRepo fenlaRenRepo;
    private final FunctionServiceRepo functionServiceRepo;
    private final WidgetRepo widgetRepo;
    private final SearchRepo searchRepo;
    private final ActRepo actRepo;

    /**
     * Holds the same executors service that is also handed to the superclass constructor.
     */
    private final GLExecutorsService executors;

    public GLUserRepos(final Context ctx,
                       final GLExecutorsService executors,
                       final GLProtoExecutor protoExecutor,
                       final String uid,
                       final GLAuth.Authed authed,
                       final UserDatabase database) {
        // The superclass receives context, executors, protoExecutor, uid and database. init later
        // reads the inherited database and uid fields.
        super(ctx, executors, protoExecutor, uid, database);
        this.executors = executors;
        // From here on, this is handed to each repo before the constructor finishes. A repo that
        // calls a sibling getter during its own construction therefore sees null for any field
        // assigned after it, so keep dependencies assigned first.
        this.nim = new NimRepoImp(this, authed);
        this.uinfo = Sdks.getServiceUserSdk().uInfoRepos().newUInfoRepo(this, this);
        this.sync = Sdks.getServiceUserSdk().uInfoRepos().newSyncRepo(this, this);
        this.follow = Sdks.getServiceUserSdk().uInfoRepos().newFollowRepo(this, this);
        this.feed = Sdks.getServiceFeedSdk().feedRepos().newFeedRepo(this, this);
        this.userFeedInfo = Sdks.getServiceFeedSdk().feedRepos().newUserFeedRepo(this, this);
        this.topicRepo = Sdks.getServiceFeedSdk().feedRepos().newTopicRepo(this, this);
        this.notification = Sdks.getServicePushSdk().newNotificationRepo(this, this);
        this.chat = new ChatRepoImp(this, this);
        // Needs notification and chat to be built already; moving this line above either of them
        // would pass null.
        this.compositeNotification = Sdks.getServicePushSdk().newCompositeNotificationRepo(this, this, notification, chat);
        this.misc = Sdks.getServiceUserSdk().uInfoRepos().newMiscRepo(this, this);
        this.music = Sdks.serviceMusicSdk.newMusicRepo(this, this);
        this.discussRepo = new DiscussRepoImp(this, this);
        this.redPacketRepo = new RedPacketRepoImp(this, this);
        this.glMkeyRepo = new GlMekyRepoImp(this, this);
        this.cc = Sdks.getServiceCC().newCCRepo(this, this);
        this.rechargeRepo = Sdks.getServiceWalletSdk().newRechargeRepo(this, this);
        this.discoveryRepo = Sdks.getServiceFeedSdk().feedRepos().newDiscoveryRepo(this, this);
        this.clientEventRepo = Sdks.getServiceLogSdk().newClientEventRepo(this, this);
        this.aiRepo = Sdks.serviceShortVideoSdk.newAiRepo(this, this);
        this.debateRepo = Sdks.getServiceFeedSdk().feedRepos().newDebateRepo(this, this);
        this.adRepo = Sdks.getServiceFeedSdk().feedRepos().newAdRepo(this, this);
        // Takes the constructor's own arguments instead of this, so it does not depend on any of
        // the surrounding assignments.
        this.adDataRepo = Sdks.getServiceFeedSdk().feedRepos().newAdDataRepo(ctx, database, protoExecutor, executors);
        this.oauthRepo = Sdks.getServiceOAuthSdk().newOAuthRepo(this, this);
        this.creationCenterRepo = Sdks.getServiceFeedSdk().feedRepos().newCreationCenterRepo(this, this);
        // These three IM repos come from the Sdks class in the base component package. The IM
        // repos further down use getServiceImSdk() on the imported Sdks class instead.
        this.chatBubbleRepo = com.netease.gl.service.base.componnet.Sdks.serviceIMSdk.getImRepos().newChatBubbleRepo(this, this);
        this.gameCenterRepo = Sdks.getServiceGameCenterSdk().newGameCenterRepo(this, this);
        this.chatSettingRepo = com.netease.gl.service.base.componnet.Sdks.serviceIMSdk.getImRepos().newChatSettingRepo(this, this);
        this.chatroomRepo = com.netease.gl.service.base.componnet.Sdks.serviceIMSdk.getImRepos().newChatroomRepo(this, this);
        this.adminRepo = Sdks.getServiceAdminSdk().newAdminRepo(this, this);
        this.columnRepo = Sdks.getServiceFeedSdk().feedRepos().newColumnRepo(this, this);
        this.voiceRoomRepo = Sdks.getServiceFeedSdk().feedRepos().newVoiceRoomRepo(this, this);
        this.productRepo = Sdks.getServiceFeedSdk().feedRepos().newProductRepo(this, this);
        this.cbgRepo = Sdks.getServiceCbgSdk().newCbgRepo(this, this);
        this.walletRepo = Sdks.getServiceWalletSdk().newWalletRepo(this, this);
        this.groupRepo = Sdks.getServiceFeedSdk().feedRepos().newGroupRepo(this, this);
        this.minorRepo = Sdks.getServiceUserSdk().uInfoRepos().newMinorRepo(this, this);

        this.usedLogRepo = Sdks.getServiceLogSdk().newUsedLogRepo(this, this);

        this.abTestRepo = Sdks.getServiceConfigSdk().abtestV2().newABTestRepo(this, this);
        this.stateMachineRepo = Sdks.getServiceUserSdk().uInfoRepos().newStateMachineRepo(this, this);
        this.botP2PRepo = Sdks.getServiceImSdk().getImRepos().newBotP2PRepo(this, this);
        this.teamRepo = Sdks.getServiceImSdk().getImRepos().newTeamRepo(this, this);
        this.chatCommonRepo = Sdks.getServiceImSdk().getImRepos().newChatCommonRepo(this, this);
        this.gameCreationRepo = Sdks.getServiceFeedSdk().feedRepos().newGameCreationRepo(this, this);
        // Built directly rather than through an SDK factory, as are nim, chat, discussRepo,
        // redPacketRepo and glMkeyRepo.
        this.aiAssistantRepo = new com.netease.gl.servicefeed.aiassist.repo.AiAssistantRepoImpl(this, this);
        this.fenlaRenRepo = Sdks.getServiceImSdk().getImRepos().newFenlaRenRepo(this, this);
        this.functionServiceRepo = Sdks.getServiceImSdk().getImRepos().newFunctionServiceRepo(this, this);
        this.widgetRepo = Sdks.getServiceAppWidgetSdk().newWidgetRepo(this, this);
        this.searchRepo = Sdks.getServiceSearchSdk().newSearchRepo(this, this);
        this.actRepo = Sdks.getServiceActSdk().newActivityRepo(this, this);
    }

    /**
     * Sets up the repos for a logged-in user by opening the database under this.uid and handing
     * user to uinfo. Only when isAccountTypeRegular is true does it also initialise sync, misc and
     * follow and authenticate nim. With false, only the database and uinfo are prepared.
     */
    public final void init(boolean isAccountTypeRegular,
                           final UserInfo user) {
        // The boolean is boxed as a Byte (1 for true, 0 for false) to fit PatchProxy's Object[]
        // argument list, while the Class[] still declares Boolean.TYPE. A supported patch replaces
        // the whole method.
        if (PatchProxy.proxy(new Object[]{new Byte(isAccountTypeRegular ? (byte) 1 : (byte) 0), user}, this, changeQuickRedirect, false, 81247, new Class[]{Boolean.TYPE, UserInfo.class}, Void.TYPE).isSupported) {
            return;
        }

        // The database is opened before any repo init call, so each init below runs after the
        // current user's database has been opened.
        database.open(this.uid);
        uinfo.init(user);
        // The sync, misc, follow and nim steps run in this order and only for regular accounts.
        // nim authentication comes last.
        if (isAccountTypeRegular) {
            sync.init();
            misc.init();
            follow.init();
            nim.initAuth();
        }
    }

    /**
     * Prepares the anonymous session by opening the database keyed by the id from Util.d, unless
     * isCreated reports that database already exists. It then posts a SyncStickerEvent in both
     * cases. No repo init runs here, and this.uid is not used.
     */
    public final void initAnonymUser() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 81248, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        String anonymUserId = Util.d("");
        if (!this.database.isCreated(anonymUserId)) {
            this.database.open(anonymUserId);
        }
        // Posted after the database check, so subscribers receive it once the anonymous database
        // has either been opened here or been found to exist already.
        EventbusUtil.post(new SyncStickerEvent());
    }

    /**
     * Teardown only logs nim out. The database opened in init or initAnonymUser is not closed
     * here, and no other repo is called.
     */
    public final void unInit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 81249, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        nim.logout();
    }

    /**
     * Each getter returns the final instance built in the constructor. Repeated calls yield the
     * same object for the life of this GLUserRepos, and none is created lazily.
     */
    @Override
    public NimRepo getNimRepo() {
        return nim;
    }

    @Override
    public final FeedRepo getFeedRepo() {
        return feed;
    }

    @Override
    public CCRepo getCCRepo() {
        return cc;
    }

    @Override
    public RechargeRepo getRechargeRepo() {
        return rechargeRepo;
    }

    @Override
    public final UInfoRepo getUInfoRepo() {
        return uinfo;
    }

    @Override
    public final SyncRepo getSyncRepo() {
        return sync;
    }

    @Override
    public final FollowRepo getFollowRepo() {
        return follow;
    }

    /**
     * The same instance is also passed into the composite notification repo at construction.
     */
    @Override
    public final NotificationRepo getNotificationRepo() {
        return notification;
    }

    @Override
    public MiscRepo getMiscRepo() {
        return misc;
    }

    /**
     * Returns the ChatRepoImp that was built directly in the constructor and also passed to the
     * composite notification repo.
     */
    @Override
    public ChatRepo getChatRepo() {
        return chat;
    }

    @Override
    public final MusicRepo getMusicRepo() {
        return music;
    }

    /**
     * Returns the composite built over the notification and chat instances returned by the two
     * getters above.
     */
    @Override
    public CompositeNotificationRepo getCompositeNotificationRepo() {
        return compositeNotification;
    }

    @Override
    public DiscoveryRepo getDiscoveryRepo() {
        return discoveryRepo;
    }

    @Override
    public DiscussRepo getDiscussRepo() {
        return this.discussRepo;
    }


    @Override
    public UserFeedInfoRepo getUserFeedInfoRepo() {
        return userFeedInfo;
    }

    @Override
    public final CreationCenterRepo getCreationCenterRepo() {
        return creationCenterRepo;
    }

    @Override
    public RedPacketRepo getRedPacketRepo() {
        return redPacketRepo;
    }

    /**
     * Returns the instance built directly from GlMekyRepoImp in the constructor.
     */
    @Override
    public GlMkeyRepo getGlMkeyRepo() {
        return glMkeyRepo;
    }

    @Override
    public OAuthRepo getOAuthRepo() {
        return oauthRepo;
    }

    @Override
    public TopicRepo getTopicRepo() {
        return topicRepo;
    }

    @Override
    public ClientEventRepo getClientEventRepo() {
        return clientEventRepo;
    }

    @Override
    public AiRepo getAiRepo() {
        return aiRepo;
    }

    @Override
    public DebateRepo getDebateRepo() {
        return debateRepo;
    }

    @Override
    public ChatBubbleRepo getChatBubbleRepo() {
        return chatBubbleRepo;
    }

    @Override
    public AdRepo getAdRepo() {
        return adRepo;
    }

    /**
     * This repo was built without a reference to this object, from the raw context, database,
     * proto executor and executors.
     */
    @Override
    public AdDataRepo getAdDataRepo() {
        return adDataRepo;
    }

    @Override
    public GameCenterRepo getGameCenterRepo() {
        return gameCenterRepo;
    }

    /**
     * Comes from the IM newChatSettingRepo factory reached through the base component Sdks class,
     * with this object passed as both arguments.
     */
    @Override
    public ChatSettingRepo getChatSettingRepo() {
        return chatSettingRepo;
    }

    @Override
    public ChatroomRepo getChatroomRepo() {
        return chatroomRepo;
    }

    @Override
    public AdminRepo getAdminRepo() {
        return adminRepo;
    }

    @Override
    public ColumnRepo getColumnRepo() {
        return columnRepo;
    }

    @Override
    public VoiceRoomRepo getVoiceRoomRepo() {
        return voiceRoomRepo;
    }

    @Override
    public ProductRepo getProductRepo() {
        return productRepo;
    }

    @Override
    public CbgRepo getCbgRepo() {
        return cbgRepo;
    }

    @Override
    public WalletRepo getWalletRepo() {
        return walletRepo;
    }

    @Override
    public GroupRepo getGroupRepo() {
        return groupRepo;
    }

    @Override
    public MinorRepo getMinorRepo() {
        return minorRepo;
    }

    @Override
    public IUsedLogRepo getUsedLogRepo() {
        return usedLogRepo;
    }

    /**
     * Built through abtestV2() of the config SDK rather than directly from the config SDK.
     */
    @Override
    public ABTestRepo getABTestRepo() {
        return abTestRepo;
    }

    @Override
    public StateMachineRepo getStateMachineRepo() {
        return stateMachineRepo;
    }

    @Override
    public TeamRepo getTeamRepo() {
        return teamRepo;
    }

    @Override
    public ChatCommonRepo getChatCommonRepo() {
        return chatCommonRepo;
    }

    @Override
    public GameCreationRepo getGameCreationRepo() {
        return gameCreationRepo;
    }

    /**
     * Returns the directly constructed AiAssistantRepoImpl, typed as AiAssistRepository.
     */
    @Override
    public com.netease.gl.servicefeed.aiassist.repo.AiAssistRepository getAiAssistantRepo() {
        return aiAssistantRepo;
    }

    @Override
    public BotP2PRepo getBotP2PRepo() {
        return botP2PRepo;
    }

    @Override
    public FenlaRenRepo getFenlaRenRepo() {
        return fenlaRenRepo;
    }

    @Override
    public FunctionServiceRepo getFunctionServiceRepo() {
        return functionServiceRepo;
    }

    @Override
    public SearchRepo getSearchRepo() {
        return this.searchRepo;
    }

    /**
     * Created by the act SDK's newActivityRepo factory. Like every getter above, it returns the
     * one instance fixed at construction.
     */
    @Override
    public ActRepo getActRepo() {
        return actRepo;
    }
}

/*
 * Implements ServiceIMSdk as the lookup point through which other modules reach the IM layer's
 * services, helpers, caches and screens. Most methods are one-line getters returning a shared
 * object or a getInstance() result. Others forward a single call to NimUIKitImpl, audio or media
 * helpers, the notification repo or the user SDK's caches, turning a null square id or translation
 * into "". Shared state lives in the companion: the router set by setImTalmeLinRouter and the
 * unread red-dot LiveData. When the repo or executor is missing, stickerService hands out
 * NotReadyStickerService, whose methods fail their callbacks at once.
 */
package com.netease.gl.component

import androidx.fragment.app.Fragment
import app.chat.api2.MessageStore
import com.netease.gl.business.chatroom.utils.ChatroomApplyNoticeHelper
import com.netease.gl.business.service.GameImServiceImpl
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.api.UIKitOptions
import com.netease.gl.business.botp2p.BotP2PManager
import com.netease.gl.business.cbg.utils.CbgMessageHelper
import com.netease.gl.business.chatroom.utils.ChatRoomLogHelper
import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.business.chatroom.utils.ChatroomGuideHelper
import com.netease.gl.business.chatroom.utils.GameRoleCardHelper
import com.netease.gl.business.common.cache.UserInfoCacheImpl
import com.netease.gl.business.common.utils.ForwardDialogHelperTrans
import com.netease.gl.business.common.utils.IMConfigManager
import com.netease.gl.business.d90.CircleFloatUtils
import com.netease.gl.business.feed.utils.CircleJumpChatGroupRankHelper
import com.netease.gl.business.gamegroup.log.GameGangLogHelper
import com.netease.gl.business.gamerelation.FriendRelationManager
import com.netease.gl.business.gamerelation.GameFriendRelationRepo
import com.netease.gl.business.home.fragment.MessageHomeContainerFragment
import com.netease.gl.business.home.systemmessage.ChatRoomSystemMessageCache
import com.netease.gl.business.home.teammessage.TeamTabHelper
import com.netease.gl.business.home.utils.ChatRoomRedPacketHelper
import com.netease.gl.business.pet.AIPetChatManager
import com.netease.gl.business.service.AuthService
import com.netease.gl.business.service.ChatRoomService
import com.netease.gl.business.service.DeviceService
import com.netease.gl.business.service.FriendService
import com.netease.gl.business.service.GameService
import com.netease.gl.business.service.MsgFilterService
import com.netease.gl.business.service.MsgService
import com.netease.gl.business.service.NosService
import com.netease.gl.business.service.RealtimePackService
import com.netease.gl.business.service.SystemMessageService
import com.netease.gl.serviceim.api.DatabaseManager
import com.netease.gl.serviceim.business.obsator.cache.ObsaTorInfoCache
import com.netease.gl.business.service.TeamService
import com.netease.gl.business.service.UserService
import com.netease.gl.business.service.VoiceService
import com.netease.gl.business.statemachine.FollowAndGameRoleFriendHelper
import com.netease.gl.business.statemachine.StateMachineConfigHelper
import com.netease.gl.business.sticker.utils.StickerUtil
import com.netease.gl.business.teammanage.utils.SearchGroupChatClickLogHelper
import com.netease.gl.business.teammanage.utils.TeamExtraHelper
import com.netease.gl.business.u5gamemap.utils.U5GameMapUtils
import com.netease.gl.common.badger.IMBadgeSessionHelper
import com.netease.gl.common.log.StickerLogHelper
import com.netease.gl.coreim.chat.common.manager.SocketParserManager
import com.netease.gl.coreim.socket.interfaces.ISocketParserManager
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.impl.NimUIKitImpl
import com.netease.gl.repo.ImReposHelper
import com.netease.gl.service.base.cache.RobotCache
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.AudioTranslateHelper
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.repo.imp.UserRepoImp
import com.netease.gl.serviceim.ImTalmeLinRouter
import com.netease.gl.serviceim.ServiceIMSdk
import com.netease.gl.serviceim.api.IAvatarUtils
import com.netease.gl.serviceim.api.IBadgeSessionHelper
import com.netease.gl.serviceim.api.IChatRoomLogHelper
import com.netease.gl.serviceim.api.IConfigManager
import com.netease.gl.serviceim.api.IDatabaseManager
import com.netease.gl.serviceim.api.IForwardDialogHelper
import com.netease.gl.serviceim.api.IFunctionServiceHelper
import com.netease.gl.serviceim.api.IGLAssistantHelper
import com.netease.gl.serviceim.api.IGameRoleCardHelper
import com.netease.gl.serviceim.api.IMessageHomeDataCenter
import com.netease.gl.serviceim.api.INimUiKit
import com.netease.gl.serviceim.api.IRecentContactHelper
import com.netease.gl.serviceim.api.ISilentHelper
import com.netease.gl.serviceim.api.IStickerLogHelper
import com.netease.gl.serviceim.api.IStickerUtil
import com.netease.gl.serviceim.api.ITeamTabHelper
import com.netease.gl.serviceim.api.IU5GameMapUtils
import com.netease.gl.serviceim.api.IUIKitOptions
import com.netease.gl.serviceim.api.IUserInfoCache
import com.netease.gl.serviceim.api.UI
import com.netease.gl.serviceim.business.aipet.IAiPetChatManager
import com.netease.gl.serviceim.business.botp2p.helper.IBotP2PManager
import com.netease.gl.serviceim.business.cbg.ICbgMessageHelper
import com.netease.gl.serviceim.business.chatroom.interfaces.IChatRoomManager
import com.netease.gl.serviceim.business.chatroom.interfaces.IChatRoomSystemMessageCache
import com.netease.gl.serviceim.business.chatroom.interfaces.IChatroomApplyNoticeHelper
import com.netease.gl.serviceim.business.chatroom.interfaces.IChatroomGuideHelper
import com.netease.gl.serviceim.business.customerservice.interfaces.IGMAnswerParser
import com.netease.gl.serviceim.business.d90.ICircleFloatUtils
import com.netease.gl.serviceim.business.feed.ICircleJumpChatGroupRankHelper
import com.netease.gl.serviceim.business.game.gamegroup.interfaces.IGameGangLogHelper
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceim.business.game.utils.U5EntityIdHelper
import com.netease.gl.serviceim.business.gamerelation.IFriendRelationManager
import com.netease.gl.serviceim.business.gamerelation.IGameFriendRelationRepo
import com.netease.gl.serviceim.business.obsator.interfaces.IObsaTorInfoCache
import com.netease.gl.serviceim.business.statemachine.IFollowAndGameRoleFriendHelper
import com.netease.gl.serviceim.business.team.interfaces.ITeamExtraHelper
import com.netease.gl.serviceim.business.team.utils.ISearchGroupChatClickLogHelper
import com.netease.gl.serviceim.business.team.utils.ISocialContactLogHelper
import com.netease.gl.serviceim.business.team.utils.ITeamHelper
import com.netease.gl.serviceim.cache.ICache
import com.netease.gl.serviceim.cache.IGameChatConfigCache
import com.netease.gl.serviceim.entity.sticker.EmojiInfo
import com.netease.gl.serviceim.entity.sticker.MessageStickerData
import com.netease.gl.serviceim.entity.sticker.StickerOperationResult
import com.netease.gl.serviceim.helper.IChatRoomRedPacketHelper
import com.netease.gl.serviceim.helper.ICustomAttachmentHelper
import com.netease.gl.serviceim.helper.IStateMachineConfigHelper
import com.netease.gl.serviceim.repo.ImRepos
import com.netease.gl.serviceim.service.IAuthService
import com.netease.gl.serviceim.service.IChatRoomService
import com.netease.gl.serviceim.service.IDeviceService
import com.netease.gl.serviceim.service.IEmojiStickerConfigProvider
import com.netease.gl.serviceim.service.IEmojiUsageSorter
import com.netease.gl.serviceim.service.IFriendService
import com.netease.gl.serviceim.service.IGameService
import com.netease.gl.serviceim.service.IMsgFilterService
import com.netease.gl.serviceim.service.IMsgService
import com.netease.gl.serviceim.service.INosService
import com.netease.gl.serviceim.service.IRealtimePackService
import com.netease.gl.serviceim.service.IStickerService
import com.netease.gl.serviceim.service.ISystemMessageService
import com.netease.gl.serviceim.service.ITeamService
import com.netease.gl.serviceim.service.IUserService
import com.netease.gl.serviceim.service.IVoiceService
import com.netease.gl.session.base.sticker.EmojiStickerConfigProviderImpl
import com.netease.gl.session.base.sticker.EmojiUsageSorterImpl
import com.netease.gl.session.base.sticker.StickerServiceImpl
import com.netease.gl.session.base.utils.GlAssistantHelperImpl
import com.netease.gl.session.base.utils.SilentHelper
import com.netease.gl.session.customerservice.utils.GMAnswerParser
import com.netease.gl.session.functionservice.FunctionServiceHelper
import com.netease.gl.session.team.utils.SocialContactLogHelper
import com.netease.gl.util.AvatarUtils
import com.netease.gl.util.IMUI
import com.netease.gl.util.RecentContactHelperImpl
import com.plugin.component.anno.AutoInjectImpl
import java.io.File
import java.io.IOException

/**
 * Most getters hand back existing objects or shared singletons. Only stickerService and
 * newGameFriendRelationRepo build a new object on each call.
 */
@AutoInjectImpl(sdk = ServiceIMSdk::class)
class ServiceIMSdkImpl : ServiceIMSdk {

    /**
     * Companion members exist once per loaded class, not per ServiceIMSdkImpl instance, which is
     * what lets the setter and getters below share one router and one LiveData across instances.
     */
    companion object {
        /**
         * This is held in the companion, so it is shared by every instance. It stays null until
         * setImTalmeLinRouter runs.
         */
        @JvmField
        var imTalmeLinRouter: ImTalmeLinRouter? = null
        fun getImTalmeLinRouter() = imTalmeLinRouter

        /**
         * Created empty, so observers get no value until one is posted; it is private, and
         * unreadRedDotLd exposes it only typed as read-only LiveData, so outside code gets no
         * setter through this class.
         */
        private val unreadRedDot = MutableLiveData<Triple<Boolean, Int, Int?>>()
    }

    /** The IM's caches, both built as singletons when the user's repos are made. */
    private object ImCache : ICache {
        /**
         * Both caches are fetched through getInstance on every call instead of being stored in
         * this object, so ImCache holds no references of its own.
         */
        override fun gameChatConfig(): IGameChatConfigCache = com.netease.gl.cache.GameChatConfigDataCache.getInstance()
        override fun robot(): RobotCache = RobotCache.getInstance()
    }

    /**
     * Returns IMUI itself, so UI calls made through the SDK and direct IMUI use reach the same
     * target.
     */
    override fun ui(): UI = IMUI

    override fun nimUIKit(): INimUiKit = NimUiKitForSdk

    override fun avatarUtils(): IAvatarUtils = AvatarUtils

    /**
     * Options are read from NimUIKitImpl at call time, not held here, so callers see whatever
     * NimUIKitImpl returns at that moment.
     */
    override fun getNimUIOptions(): IUIKitOptions = NimUIKitImpl.getOptions()

    override fun messageHomeDataCenter(): IMessageHomeDataCenter = MessageHomeDataCenterForSdk

    override fun socketParserManager(): ISocketParserManager = SocketParserManager

    override fun configManager(): IConfigManager = IMConfigManager

    override fun getBotP2PManager(): IBotP2PManager = BotP2PManager

    override fun getChatRoomManager(): IChatRoomManager = ChatRoomManager

    override fun getChatRoomSystemMessageCache(): IChatRoomSystemMessageCache = ChatRoomSystemMessageCache

    override fun msgService(): IMsgService = MsgService.getInstance()

    /**
     * The message store handed out is the GameImServiceImpl instance itself, so store calls go
     * straight to that service.
     */
    override fun getMessageStore(): MessageStore = GameImServiceImpl.getInstance()

    /**
     * The return type allows null, but this getter returns ImReposHelper directly with no null
     * path of its own; the same holds for cache and getAiPetChatManager below.
     */
    override fun getImRepos(): ImRepos? = ImReposHelper

    override fun cache(): ICache? = ImCache

    override fun getAiPetChatManager(): IAiPetChatManager? = AIPetChatManager

    override fun obsaTorInfoCache(): IObsaTorInfoCache = ObsaTorInfoCache

    override fun friendRelationManager(): IFriendRelationManager = FriendRelationManager

    /**
     * The last server square id is kept by ChatRoomManager; this class only reads it.
     */
    override fun getLastServerSquareId(): String = ChatRoomManager.getLastServerSquareId()

    /**
     * Asks the user SDK's chat-square user-level cache for the appKey's square id; when that
     * lookup returns null, "" is returned so the result stays non-null, e.g. if the cache answers
     * null for appKey "k", callers get "".
     */
    override fun getSquareIdByAppKey(appKey: String?): String =
        Sdks.serviceUserSdk.chatSquareUserLevelCache().getSquareIdByAppKey(appKey) ?: ""

    override fun userService(): IUserService? = UserService.getInstance()

    override fun friendService(): IFriendService = FriendService.getInstance()

    /**
     * Reads myCurrentRoleNotNull from the user SDK's current-role cache on each call, so the role
     * is whatever that cache holds at the moment, not a copy kept here.
     */
    override fun getCurrentRole(): RoleEntity = Sdks.serviceUserSdk.currentRoleDataCache().myCurrentRoleNotNull

    override fun chatRoomService(): IChatRoomService = ChatRoomService.getInstance()

    override fun systemMessageService(): ISystemMessageService = SystemMessageService.getInstance()

    override fun gameService(): IGameService = GameService

    override fun authService(): IAuthService = AuthService.getInstance()

    override fun realtimePackService(): IRealtimePackService = RealtimePackService

    override fun deviceService(): IDeviceService = DeviceService.getInstance()

    override fun emojiStickerConfigProvider(): IEmojiStickerConfigProvider = EmojiStickerConfigProviderImpl.getInstance()

    /**
     * This never returns null. When a dependency is missing it returns a service that fails every
     * request. Nothing is cached, so a later call can get the real service once the repo and
     * executor are ready.
     */
    override fun stickerService(): IStickerService? {
        // repo 或 protoExecutor 未就绪时返回 no-op 实现，不抛异常
        val stickerRepo = RepoHelper.getChatCommonRepo()
        // First gate: without the chat-common repo there is no executor to reach, so the no-op
        // service is returned with a reason naming the repo.
        if (stickerRepo == null) {
            Logger.warn("ServiceIMSdkImpl", "stickerService: repo not ready, returning no-op")
            return NotReadyStickerService("repo not ready")
        }
        // The executor is only reachable through a UserRepoImp; a repo of any other type fails the
        // safe cast and ends in the same branch as a missing executor.
        val protoExecutor = (stickerRepo as? UserRepoImp)?.protoExecutor
        // The reason string differs from the repo check, so a failed sticker request shows which
        // of the two steps was not ready.
        if (protoExecutor == null) {
            Logger.warn("ServiceIMSdkImpl", "stickerService: protoExecutor not ready, returning no-op")
            return NotReadyStickerService("protoExecutor not ready")
        }
        // A new StickerServiceImpl wraps the current executor on every call.
        return StickerServiceImpl(protoExecutor)
    }

    override fun msgFilterService(): IMsgFilterService? = MsgFilterService

    override fun nosService(): INosService = NosService.getInstance()

    override fun badgeSessionHelper(): IBadgeSessionHelper = IMBadgeSessionHelper

    override fun silentHelper(): ISilentHelper = SilentHelper.getInstance()

    /**
     * Both strings go to NimUIKitImpl unchanged; no parsing or checking happens here.
     */
    override fun ccOpenGameCard(gameCardInfo: String, roomInfo: String) {
        NimUIKitImpl.ccOpenGameCard(gameCardInfo, roomInfo)
    }

    /**
     * Whenever AudioTranslateHelper returns null for the path, the caller gets "" instead, so the
     * result is never null.
     */
    override fun getAudioTranslate(path: String): String {
        return AudioTranslateHelper.getTranslate(path) ?: ""
    }

    override fun teamService(): ITeamService = TeamService.getInstance()

    override fun getChatroomGuideHelper(): IChatroomGuideHelper? = ChatroomGuideHelper

    override fun stickerUtil(): IStickerUtil = StickerUtil

    @Throws(IOException::class)
    override fun decodeAacToPcm(aacFile: File, pcmFile: File) {
        com.netease.gl.media.audio.AudioConverter.convert(aacFile, pcmFile)
    }

    /**
     * All four arguments reach the media SDK unchanged; offset and limitSizeInByte are not
     * range-checked here, so the limits are whatever pcmToAmrEncode enforces.
     */
    override fun encodePcmToAmr(pcmFilePath: String, amrFile: String, offset: Int, limitSizeInByte: Int) {
        Sdks.serviceMediaSdk.pcmToAmrEncode(pcmFilePath, amrFile, offset, limitSizeInByte)
    }

    override fun gmAnswerParser(): IGMAnswerParser = GMAnswerParser.getInstance()

    override fun stickerLogHelper(): IStickerLogHelper? = StickerLogHelper.getInstance()

    /**
     * Returns the class, not an instance, so callers decide when to build the fragment.
     */
    override fun homeFragment(): Class<out Fragment>? = MessageHomeContainerFragment::class.java

    /**
     * This is an is check, so subclasses of MessageHomeContainerFragment also count and a null
     * fragment gives false.
     */
    override fun isHomeFragment(fragment: Fragment?): Boolean = fragment is MessageHomeContainerFragment

    override fun chatRoomLogHelper(): IChatRoomLogHelper = ChatRoomLogHelper

    /**
     * Writes the companion field, so each call replaces the router for every instance and the last
     * call wins.
     */
    override fun setImTalmeLinRouter(talmeLinRouter: ImTalmeLinRouter) {
        imTalmeLinRouter = talmeLinRouter
    }

    override fun recentContactHelper(): IRecentContactHelper = RecentContactHelperImpl

    override fun emojiUsageSorter(): IEmojiUsageSorter = EmojiUsageSorterImpl.getInstance()

    override fun gameRoleCardHelper(): IGameRoleCardHelper = GameRoleCardHelper

    /**
     * Since each call yields a separate repo, callers that must share repo state have to keep the
     * returned instance rather than call again.
     */
    override fun newGameFriendRelationRepo(): IGameFriendRelationRepo? = GameFriendRelationRepo()

    override fun followAndGameRoleFriendHelper(): IFollowAndGameRoleFriendHelper = FollowAndGameRoleFriendHelper

    override fun getStateMachineConfigHelper(): IStateMachineConfigHelper? = StateMachineConfigHelper

    override fun teamTabHelper(): ITeamTabHelper? = TeamTabHelper

    /**
     * Returns the one companion LiveData, so every instance and caller observes the same red-dot
     * stream.
     */
    override fun unreadRedDotLd(): LiveData<Triple<Boolean, Int, Int?>> = unreadRedDot

    override fun databaseManager(): IDatabaseManager = DatabaseManager

    override fun teamExtraHelper(): ITeamExtraHelper? = TeamExtraHelper

    override fun getGlAssistantHelper(): IGLAssistantHelper? = GlAssistantHelperImpl

    override fun customAttachmentHelper(): ICustomAttachmentHelper = CustomAttachmentHelperTrans

    override fun chatRoomRedPacketHelper(): IChatRoomRedPacketHelper = ChatRoomRedPacketHelper

    override fun cbgMessageHelper(): ICbgMessageHelper = CbgMessageHelper

    override fun u5GameMapUtils(): IU5GameMapUtils = U5GameMapUtils

    override fun getU5EntityIdHelper(): U5EntityIdHelper = U5EntityIdHelper

    override fun teamHelper(): ITeamHelper = TeamHelperTrans

    /**
     * 最早一条成绩排名通知的时间，查询委托给 NotificationRepo。
     */
    override fun queryEarliestScoreRankingNotificationTime(): Long? {
        // The safe call yields null both when no NotificationRepo is available and when the repo
        // itself returns null, so callers cannot tell the two cases apart.
        return RepoHelper.getNotificationRepo()?.queryEarliestScoreRankingNotificationTime()
    }

    override fun searchGroupChatClickLogHelper(): ISearchGroupChatClickLogHelper? = SearchGroupChatClickLogHelper.getInstance()

    override fun forwardDialogHelper(): IForwardDialogHelper = ForwardDialogHelperTrans

    override fun chatroomApplyNoticeHelper(): IChatroomApplyNoticeHelper? = ChatroomApplyNoticeHelper

    override fun getFunctionServiceHelper(): IFunctionServiceHelper? = FunctionServiceHelper

    override fun circleJumpChatGroupRankHelper(): ICircleJumpChatGroupRankHelper = CircleJumpChatGroupRankHelper.getInstance()

    override fun getCircleFloatUtil(): ICircleFloatUtils = CircleFloatUtils

    override fun socialContactLogHelper(): ISocialContactLogHelper? = SocialContactLogHelper.getInstance()

    override fun getGameGangLogHelper(): IGameGangLogHelper = GameGangLogHelper

    override fun userInfoCache(): IUserInfoCache = UserInfoCacheImpl.getInstance()

    override fun voiceService(): IVoiceService = VoiceService.getInstance()

    /**
     * 仓库或 protoExecutor 没就绪时的 IStickerService 兜底实现：每个请求都在调用线程上立即失败，
     * 异常信息说明是哪一层没就绪。
     */
    private class NotReadyStickerService(private val reason: String) : IStickerService {
        // Because the failure arrives before this method returns, caller code that runs after the
        // call and expects to precede the callback will instead run after it.
        override fun getMessageStickers(messageIds: List<String>, callback: (Result<Map<String, MessageStickerData>>) -> Unit) {
            // messageIds is not read; every request gets a new IllegalStateException carrying the
            // reason given at construction, e.g. "repo not ready" from stickerService.
            callback(Result.failure(IllegalStateException(reason)))
        }

        // Same immediate failure; no emoji list is produced, not even an empty one.
        override fun getAvailableEmojis(callback: (Result<List<EmojiInfo>>) -> Unit) {
            callback(Result.failure(IllegalStateException(reason)))
        }

        // sessionId and stickerId are not inspected and nothing is sent; the callback only
        // receives the failure.
        override fun sendSticker(sessionId: String, stickerId: String, callback: (Result<StickerOperationResult>) -> Unit) {
            callback(Result.failure(IllegalStateException(reason)))
        }

        // Cancelling fails the same way and cancels nothing.
        override fun cancelSticker(sessionId: String, stickerId: String, callback: (Result<StickerOperationResult>) -> Unit) {
            callback(Result.failure(IllegalStateException(reason)))
        }
    }
}

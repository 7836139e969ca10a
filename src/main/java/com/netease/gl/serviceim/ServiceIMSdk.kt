/*
 * Central IM entry point: one implementation hands out the IM subsystems, each behind its own
 * interface, so callers fetch a service, helper or cache from it and then work through that
 * object. Most members are getters. A few act directly: opening a game card, transcribing audio,
 * converting AAC to PCM and PCM to AMR, and taking in the ImTalmeLinRouter through
 * setImTalmeLinRouter. Getters with nullable types, such as getImRepos, cache, userService,
 * stickerService and several helpers, can return null, so callers must check each result.
 * unreadRedDotLd exposes unread state as LiveData of a Boolean, an Int and a nullable Int.
 */
package com.netease.gl.serviceim

import androidx.fragment.app.Fragment
import app.chat.api2.MessageStore
import androidx.lifecycle.LiveData

import com.netease.gl.coreim.socket.interfaces.ISocketParserManager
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

import java.io.File
import java.io.IOException

interface ServiceIMSdk {
    /**
     * 获取UI
     */
    fun ui(): UI

    /**
     * 获取nimUIKit
     */
    fun nimUIKit(): INimUiKit

    /**
     * 获取头像工具
     */
    fun avatarUtils(): IAvatarUtils

    /**
     *获取NimUIKitOptions
     */
    fun getNimUIOptions(): IUIKitOptions

    /**
     * 获取消息首页需要的DataCenter实例
     */
    fun messageHomeDataCenter(): IMessageHomeDataCenter

    /**
     * 获取云信SocketParser实例
     */
    fun socketParserManager(): ISocketParserManager

    /**
     * 获取配置管理实例
     */
    fun configManager(): IConfigManager

    /**
     * 获取企业BOTP2P会话管理对象
     */
    fun getBotP2PManager(): IBotP2PManager

    /**
     * 获取超级聊天室管理实例
     */
    fun getChatRoomManager(): IChatRoomManager

    /**
     * 获取超级聊天室系统消息管理
     */
    fun getChatRoomSystemMessageCache(): IChatRoomSystemMessageCache

    /**
     * 获取消息服务
     */
    fun msgService(): IMsgService

    /**
     * 本地消息存储
     */
    fun getMessageStore(): MessageStore

    /**
     * 获取网络请求仓库实例
     */
    fun getImRepos() : ImRepos?

    /**
     * 获取消息缓存实例
     */
    fun cache() : ICache?

    /**
     * 获取ai宠物chatManager实例
     */
    fun getAiPetChatManager() : IAiPetChatManager?

    /**
     * 获取官方服务信息缓存实例
     */
    fun obsaTorInfoCache() : IObsaTorInfoCache

    /**
     * 获取好友关系管理实例
     */
    fun friendRelationManager() : IFriendRelationManager

    /**
     * Takes no argument, so the square id must come from state held by the implementation. The
     * return type is non-null, so an implementation with no id must still return some String.
     */
    fun getLastServerSquareId(): String

    /**
     * appKey may be null, yet the result is non-null, so implementations must map a null key to a
     * String rather than throw or return null.
     */
    fun getSquareIdByAppKey(appKey: String?): String

    /**
     * 获取用户服务
     */
    fun userService() : IUserService?

    /**
     * 获取好友服务
     */
    fun friendService() : IFriendService

    /**
     * 获取当前角色
     */
    fun getCurrentRole() : RoleEntity

    /**
     * 获取聊天室服务
     */
    fun chatRoomService() : IChatRoomService

    /**
     * 获取系统消息服务
     */
    fun systemMessageService() : ISystemMessageService

    /**
     * 获取游戏服务
     */
    fun gameService() : IGameService

    /**
     * 获取verify实现
     */
    fun authService() : IAuthService

    /**
     * 获取realtimePack服务
     */
    fun realtimePackService() : IRealtimePackService

    /**
     * 获取设备服务
     */
    fun deviceService() : IDeviceService

    /**
     * 获取表情贴纸配置
     */
    fun emojiStickerConfigProvider(): IEmojiStickerConfigProvider

    /**
     * 获取表情贴纸服务
     */
    fun stickerService() : IStickerService?

    /**
     * 获取消息过滤服务
     */
    fun msgFilterService(): IMsgFilterService?

    /**
     * 获取NOS服务
     */
    fun nosService(): INosService

    /**
     * 获取气泡服务
     */
    fun badgeSessionHelper(): IBadgeSessionHelper

    /**
     * 获取 [系统消息 - 通知通用] 逻辑
     */
    fun silentHelper(): ISilentHelper

    /**
     * 打开游戏名片
     */
    fun ccOpenGameCard(gameCardInfo: String,roomInfo: String)

    /**
     * 录音转文字
     */
    fun getAudioTranslate(path: String): String

    /**
     * 获取team服务
     */
    fun teamService(): ITeamService

    /**
     * 获取聊天室引导Helper
     */
    fun getChatroomGuideHelper(): IChatroomGuideHelper?

    /**
     * 获取贴纸工具
     */
    fun stickerUtil(): IStickerUtil

    /**
     * AAC解码为PCM
     */
    @Throws(IOException::class)
    fun decodeAacToPcm(aacFile: File,pcmFile: File)

    /**
     * PCM编码为AMR
     */
    fun encodePcmToAmr(pcmFilePath: String,
                       amrFile: String,
                       offset: Int,
                       limitSizeInByte: Int)

    /**
     * 创建GmAnswerDataParser对象
     */
    fun gmAnswerParser(): IGMAnswerParser

    /**
     * 获取行为埋点帮助类的实例
     */
    fun stickerLogHelper(): IStickerLogHelper?

    /**
     * 注册App首页的Fragment
     */
    fun homeFragment(): Class<out Fragment>?

    /**
     * 是否是App首页
     */
    fun isHomeFragment(fragment: Fragment?): Boolean

    /**
     * chatRoomLogHelper
     */
    fun chatRoomLogHelper(): IChatRoomLogHelper

    /**
     * 设置路由
     */
    fun setImTalmeLinRouter(talmeLinRouter: ImTalmeLinRouter)


    /**
     * getRecentContactHelper
     */
    fun recentContactHelper(): IRecentContactHelper

    /**
     * Non-null, unlike stickerService and stickerLogHelper, so emoji sorting is available without
     * a null check.
     */
    fun emojiUsageSorter(): IEmojiUsageSorter

    /**
     * The returned helper offers init, updateList, gameRoleCardList and sortGameRoleCard. Whether
     * this getter returns the same helper on every call is up to the implementation, which matters
     * if list state is expected to persist between calls.
     */
    fun gameRoleCardHelper(): IGameRoleCardHelper

    /**
     * 获取关注和游戏好友关系仓库实例
     */
    fun newGameFriendRelationRepo(): IGameFriendRelationRepo?

    /**
     * 关注和游戏好友关系变更的实例
     */
    fun followAndGameRoleFriendHelper(): IFollowAndGameRoleFriendHelper

    /**
     * Nullable: the state-machine config helper may be absent, so callers must handle null before
     * reading any config.
     */
    fun getStateMachineConfigHelper(): IStateMachineConfigHelper?

    fun teamTabHelper(): ITeamTabHelper?

    //  未读状态提示
    fun unreadRedDotLd(): LiveData<Triple<Boolean, Int, Int?>>

    /**
     * 获取数据库管理实例
     */
    fun databaseManager(): IDatabaseManager
    /**
     * 获取群Tab信息缓存实例
     */
    fun teamExtraHelper(): ITeamExtraHelper?

    /**
     * GL小助手Helper
     */
    fun getGlAssistantHelper(): IGLAssistantHelper?

    fun customAttachmentHelper(): ICustomAttachmentHelper

    /**
     * Non-null helper for chat-room red packets, unlike the nullable chatroomApplyNoticeHelper.
     */
    fun chatRoomRedPacketHelper(): IChatRoomRedPacketHelper

    /**
     * Non-null accessor, so callers can use the result directly.
     */
    fun cbgMessageHelper(): ICbgMessageHelper

    /**
     * Non-null, as is getU5EntityIdHelper below.
     */
    fun u5GameMapUtils(): IU5GameMapUtils

    /**
     * Returns the concrete U5EntityIdHelper class rather than an interface, so callers depend on
     * that class directly and any implementation must return that type or a subclass.
     */
    fun getU5EntityIdHelper(): U5EntityIdHelper

    /**
     * Non-null, unlike teamExtraHelper and teamTabHelper, which may return null.
     */
    fun teamHelper(): ITeamHelper

    /**
     * Nullable Long, so a missing time is reported as null rather than as a sentinel number;
     * callers must branch on null before comparing times.
     */
    fun queryEarliestScoreRankingNotificationTime(): Long?

    fun searchGroupChatClickLogHelper(): ISearchGroupChatClickLogHelper?

    fun forwardDialogHelper(): IForwardDialogHelper

    /**
     * Nullable, like getChatroomGuideHelper, so chat-room notice logic must cope with an absent
     * helper.
     */
    fun chatroomApplyNoticeHelper(): IChatroomApplyNoticeHelper?

    fun getFunctionServiceHelper(): IFunctionServiceHelper?

    fun circleJumpChatGroupRankHelper(): ICircleJumpChatGroupRankHelper

    /**
     * 获取圈子浮窗工具
     */
    fun getCircleFloatUtil(): ICircleFloatUtils

    /**
     * Nullable, as are stickerLogHelper and searchGroupChatClickLogHelper, while chatRoomLogHelper
     * and getGameGangLogHelper are non-null, so null checks differ from one logger to another.
     */
    fun socialContactLogHelper(): ISocialContactLogHelper?

    fun getGameGangLogHelper(): IGameGangLogHelper

    /**
     * 获取用户信息缓存
     */
    fun userInfoCache(): IUserInfoCache

    /**
     * 获取语音服务
     */
    fun voiceService(): IVoiceService
}

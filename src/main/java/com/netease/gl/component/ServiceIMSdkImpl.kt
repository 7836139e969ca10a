package com.netease.gl.component

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import botapi.BotP2pApi
import callback.ValueCallback2
import cbgapi.CbgHelperApi
import chatapi.ChatManagerApi
import chatroomapi.AudioPlayerApi
import chatroomapi.ChatRoomApi
import chatroomapi.ChatroomNoticeApi
import chatroomapi.SystemMessageHelper
import com.netease.gl.business.botp2p.BotP2pHelper
import com.netease.gl.business.cbg.utils.CbgHelper
import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.business.chatroom.utils.ChatroomApplyNoticeHelper
import com.netease.gl.business.chatroom.utils.ChatroomHelper
import com.netease.gl.business.chatroom.utils.GameTabHelper
import com.netease.gl.business.chatroom.utils.SevenSplitLaunchRequest
import com.netease.gl.business.common.cache.UserInfoCache
import com.netease.gl.business.common.utils.CommonHelper
import com.netease.gl.business.common.utils.DeviceUtils
import com.netease.gl.business.gamerelation.FriendRelationManager
import com.netease.gl.business.gamerelation.GameRelationServiceImpl
import com.netease.gl.business.home.fragment.MessageHomeContainerFragment
import com.netease.gl.business.home.systemmessage.SystemMessageHelperImpl
import com.netease.gl.business.home.teammessage.TeamMessageHelper
import com.netease.gl.business.home.utils.HomeHelperRegistry
import com.netease.gl.business.player.PlayerStoreImpl
import com.netease.gl.business.service.AppAlertService
import com.netease.gl.business.service.AttachmentService
import com.netease.gl.business.service.ChatEventService
import com.netease.gl.business.service.ChatServiceImpl
import com.netease.gl.business.service.DeviceService
import com.netease.gl.business.service.EventBusService
import com.netease.gl.business.service.GameImServiceImpl
import com.netease.gl.business.service.MessageQueueHelper
import com.netease.gl.business.service.SessionStateService
import com.netease.gl.business.service.SystemMessageService
import com.netease.gl.business.service.TeamService
import com.netease.gl.business.service.TimeService
import com.netease.gl.business.service.UserInfoService
import com.netease.gl.business.statemachine.AuthGate
import com.netease.gl.business.statemachine.StateMachineManager
import com.netease.gl.business.statemachine.VolumeCheckToken
import com.netease.gl.business.sticker.utils.StickerHelper
import com.netease.gl.business.teammanage.utils.TeamManageHelper
import com.netease.gl.business.teammanage.utils.TeamManageUtils
import com.netease.gl.cache.CacheManager
import com.netease.gl.common.badger.BadgerManager
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.manager.ChatManager
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.repo.RepoManager
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.AudioTranslateHelper
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.repo.imp.UserRepoImp
import com.netease.gl.serviceim.api.AnimApi
import com.netease.gl.serviceim.api.BadgerApi
import com.netease.gl.serviceim.api.ChatroomApi
import com.netease.gl.serviceim.api.ComicEpisodeHelper
import com.netease.gl.serviceim.api.CommonApi
import com.netease.gl.serviceim.api.ContactApi
import com.netease.gl.serviceim.api.DeviceApi
import com.netease.gl.serviceim.api.FileApi
import com.netease.gl.serviceim.api.GroupCacheApi
import com.netease.gl.business.service.ImServiceApi
import com.netease.gl.serviceim.api.MessageApi
import com.netease.gl.serviceim.api.OnValueChange
import com.netease.gl.serviceim.api.RoomApi
import com.netease.gl.serviceim.api.ServiceHub
import com.netease.gl.serviceim.api.SessionApi
import com.netease.gl.serviceim.api.SessionBaseApi
import com.netease.gl.serviceim.api.SettingsApi
import com.netease.gl.serviceim.api.SpeedOptions
import com.netease.gl.serviceim.api.TeamUserBridgeApi
import com.netease.gl.serviceim.api.UserApi
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceim.business.game.utils.U5EntityIdHelper
import com.netease.gl.serviceim.business.gamerelation.GameRelationApi
import com.netease.gl.serviceim.business.gamerelation.GameRelationService
import com.netease.gl.serviceim.business.team.utils.ListUtils
import com.netease.gl.serviceim.business.team.utils.TeamHelper
import com.netease.gl.serviceim.business.team.utils.TeamUtilsV2
import com.netease.gl.serviceim.cache.CacheApi
import com.netease.gl.serviceim.entity.SerializableMap
import com.netease.gl.serviceim.helper.HelperRegistry
import com.netease.gl.serviceim.helper.SystemHelperApi
import com.netease.gl.serviceim.helper.VolumeSettingParser
import com.netease.gl.session.base.sticker.ProtoStickerService
import com.netease.gl.session.base.sticker.StickerRecordStore
import com.netease.gl.session.base.utils.SessionBaseHelper
import com.netease.gl.session.base.utils.SessionHelper
import com.netease.gl.session.customerservice.utils.GMAnswerParser
import com.netease.gl.session.functionservice.FunctionServiceHub
import com.netease.gl.session.officialservice.cache.OfficialServiceCache
import com.netease.gl.session.team.utils.TeamListUtils
import com.netease.gl.util.AnimUtil
import com.netease.gl.util.MessageUtil
import com.netease.gl.util.PaneSessionRouter
import com.netease.gl.util.SessionUtil
import com.netease.gl.util.ValueChangeUtil
import com.plugin.component.anno.AutoInjectImpl
import comic.ComicEpisodeHelperImpl
import conversationapi.ConversationStore
import gmapi.GMAnswerApi
import app.chat.api2.AppAlertApi
import app.chat.api2.AttachmentApi
import app.chat.api2.ChatEventListener
import app.chat.api2.ChatService
import imapi.EventBusApi
import imapi.MessageFetcher
import imapi.MessageQueueApi
import app.chat.api2.MessageStore
import imapi.RecordApi
import app.chat.api2.SessionStateApi
import app.chat.api2.TeamApi
import app.chat.api2.TeamSystemMessageApi
import imapi.TimeApi
import app.chat.api2.UserRelationApi
import imkit.SessionLauncher
import java.io.File
import java.io.IOException
import media.MediaHelperImpl
import mediaapi.MediaHelper
import app.obsator.ObsaTorStore
import playerapi.PlayerStore
import app.chat.api.RepositoryFactory
import room.RoomHelper
import talmelin.ImServiceProvider
import talmelin.ServiceRouter
import stateapi.AuthGateApi
import stateapi.StateMachineApi
import voice.VoiceRecorder
import voiceapi.VoiceRecorderApi

/**
 * Most getters hand back existing objects or shared singletons. Only getGameApi and
 * getGameRelationApi build a new object on each call.
 */
@AutoInjectImpl(sdk = ImServiceProvider::class)
class ServiceIMSdkImpl : ImServiceProvider {

    companion object {
        /**
         * This is held in the companion, so it is shared by every instance. It stays null until
         * setTalmeLinRouter runs.
         */
        private var imTalmeLinRouter: ServiceRouter? = null
        fun getImTalmeLinRouter() = imTalmeLinRouter
    }

    override fun getNotificationHelper(): TeamSystemMessageApi {
        return SystemMessageService.getInstance()
    }

    /**
     * Each call replaces the one shared router, so the last call wins for all instances.
     */
    override fun setTalmeLinRouter(talmeLinRouter: ServiceRouter) {
        imTalmeLinRouter = talmeLinRouter
    }

    override fun getChatApi(): ImServiceApi? {
        return SevenSplitLaunchRequest
    }

    override fun getGroupApi(): TeamApi {
        return TeamService.getInstance()
    }

    override fun getDataHelper(): VolumeSettingParser? {
        return ServiceIMDataHelper
    }

    override fun getPlayerStore(): PlayerStore? {
        return PlayerStoreImpl
    }

    override fun getConversationStore(): ConversationStore? {
        return TeamManageUtils
    }

    override fun getSyncManager(): AppAlertApi {
        return AppAlertService.getInstance()
    }

    override fun getSessionApi(): SessionApi? {
        return SessionUtil
    }

    override fun getSessionCache(): ChatService {
        return ChatServiceImpl.getInstance()
    }

    override fun getTeamUtils(): ListUtils {
        return TeamListUtils.getInstance()
    }

    override fun getContactApi(): ContactApi? {
        return StickerHelper
    }

    /**
     * All arguments go to the media SDK unchanged. This class does no range or path checks.
     */
    override fun convertAudio(pcmFilePath: String, amrFile: String, offset: Int, limitSizeInByte: Int) {
        Sdks.serviceMediaSdk.encode(pcmFilePath, amrFile, offset, limitSizeInByte)
    }

    override fun getMediaHelper(): MediaHelper? {
        return MediaHelperImpl
    }

    override fun getUploadHelper(): ChatEventListener {
        return ChatEventService.getInstance()
    }

    override fun getFileApi(): FileApi {
        return SessionHelper.getInstance()
    }

    override fun getU5EntityIdHelper(): U5EntityIdHelper? {
        return U5EntityIdHelper
    }

    /**
     * An IOException from the converter is not caught and reaches the caller.
     */
    @Throws(IOException::class)
    override fun convertAacToPcm(aacFile: File, pcmFile: File) {
        com.netease.gl.media.audio.AudioConverter.convert(aacFile, pcmFile)
    }

    override fun getRoomApi(): RoomApi {
        return RoomHelper.getInstance()
    }

    override fun getAudioPlayer(): AudioPlayerApi? {
        return GameTabHelper
    }

    override fun getMessageSender(): UserRelationApi {
        return UserInfoService.getInstance()
    }

    override fun getVoiceRecorder(): VoiceRecorderApi {
        return VoiceRecorder.getInstance()
    }

    override fun getRecordHelper(): RecordApi? {
        return StickerRecordStore.getInstance()
    }

    /**
     * This returns the fragment class, not an instance, so callers must create the fragment
     * themselves.
     */
    override fun getPlayerClass(): Class<*>? {
        return MessageHomeContainerFragment.getFragmentClass()
    }

    override fun getTeamHelper(): TeamHelper? {
        return ServiceIMTeamHelper
    }

    /**
     * This is true for any MessageHomeContainerFragment or subclass instance and false for every
     * other fragment. It does not look at the fragment's actual visibility state.
     */
    override fun isFragmentVisible(fragment: Fragment): Boolean {
        return fragment is MessageHomeContainerFragment
    }

    override fun getAccountApi(): OnValueChange? {
        return ValueChangeUtil
    }

    override fun getUserApi(): UserApi {
        // If UserInfoCache.getInstance() returns null, the !! throws a NullPointerException here
        // instead of returning null.
        return UserInfoCache.getInstance()!!
    }

    override fun getEventBus(): EventBusApi? {
        return EventBusService
    }


    /**
     * A null appKey is passed through unchanged to the app key helper.
     */
    override fun getPathForKey(appKey: String?): String? {
        return Sdks.serviceUserSdk.getAppKeyHelper().getPathForKey(appKey)
    }

    override fun getRoleEntity(): RoleEntity? {
        return Sdks.serviceUserSdk.getRoleHelper().getCurrentRole()
    }

    override fun getCommonApi(): CommonApi? {
        return CommonHelper
    }

    override fun getSettingApi(): SettingsApi {
        return SessionLauncher.getOptions()
    }

    override fun getMessageApi(): MessageApi? {
        return MessageUtil
    }

    override fun getHttpApi(): SessionBaseApi? {
        return SessionBaseHelper
    }

    override fun getPreferenceHelper(): ChatRoomApi? {
        return ChatRoomManager
    }

    override fun getImageApi(): DeviceApi? {
        return DeviceUtils
    }

    override fun getCacheHelper(): CacheApi? {
        return CacheManager
    }

    override fun getLocationApi(): SpeedOptions? {
        return TeamMessageHelper
    }

    override fun getServiceHub(): ServiceHub? {
        return FunctionServiceHub
    }

    override fun openMessagePage(
        context: Context,
        key: String,
        pageClass: Class<*>,
        arguments: Bundle,
        onFallback: Runnable?,
        onReopen: ValueCallback2
    ): Boolean {
        // The router's result is returned unchanged. onFallback and onReopen are only passed
        // along, never called here.
        return PaneSessionRouter.openPane(context, key, pageClass, arguments, onFallback, onReopen)
    }

    override fun getLogHelper(): AuthGateApi? {
        return AuthGate
    }

    /**
     * This never returns null. When a dependency is missing it returns a fetcher that fails every
     * request. Nothing is cached, so a later call can get the real service once the repo and
     * executor are ready.
     */
    override fun getGameApi(): MessageFetcher? {
        // repo 或 protoExecutor 未就绪时返回 no-op 实现，不抛异常
        val stickerService = RepoManager.getGameChatApi()
        if (stickerService == null) {
            Logger.warn("ServiceIMSdkImpl", "stickerService: repo not ready, returning no-op")
            return RepoNotReadyMessageFetcher()
        }
        // A repo that is not a UserRepoImp gives a null executor here. It then takes the
        // "protoExecutor not ready" path, not the "repo not ready" one.
        val stickerRepo = stickerService as? UserRepoImp
        val protoExecutor = stickerRepo?.protoExecutor
        if (protoExecutor == null) {
            Logger.warn("ServiceIMSdkImpl", "stickerService: protoExecutor not ready, returning no-op")
            return ProtoNotReadyMessageFetcher()
        }
        // A new ProtoStickerService wraps the current executor on every call.
        return ProtoStickerService(protoExecutor)
    }

    override fun getConfigHelper(): StateMachineApi? {
        return StateMachineManager
    }

    override fun getSubscribeApi(): GMAnswerApi {
        return GMAnswerParser.getInstance()
    }

    override fun getGameRelation(): GameRelationApi? {
        return FriendRelationManager
    }

    override fun getNetworkHelper(): ObsaTorStore? {
        return OfficialServiceCache
    }

    override fun getStorageHelper(): AttachmentApi {
        return AttachmentService.getInstance()
    }

    override fun getSystemHelper(): SystemHelperApi? {
        return VolumeCheckToken
    }

    override fun getFilePathForUrl(path: String?): String? {
        // A null path is passed through to AudioTranslateHelper unchanged.
        return AudioTranslateHelper.getTranslate(path);
    }

    override fun getHelperManager(): HelperRegistry? {
        return HomeHelperRegistry
    }

    override fun getPlayerMonitor(): ChatroomNoticeApi? {
        return ChatroomApplyNoticeHelper
    }

    override fun getCurrentUserId(): String? {
        return ChatRoomManager.getCurrentUserId()
    }

    override fun getAudioHelper(): MessageQueueApi? {
        return MessageQueueHelper
    }

    override fun getImageLoader(): ChatManagerApi? {
        return ChatManager
    }

    override fun getFriendApi(): ChatroomApi? {
        return ChatroomHelper
    }

    override fun getPushHelper(): SessionStateApi {
        return SessionStateService.getInstance()
    }

    override fun getGroupCache(): GroupCacheApi? {
        return ServiceIMGroupCache
    }

    /**
     * 最早一条成绩排名通知的时间，查询委托给 NotificationRepo。
     */
    override fun queryEarliestScoreRankingNotificationTime(): Long? {
        // The result is null both when no notification repo exists and when the repo query itself
        // returns null.
        return RepoHelper.getNotificationRepo()?.queryEarliestScoreRankingNotificationTime()
    }

    override fun getTimeHelper(): TimeApi? {
        return TimeService
    }

    override fun openSessionPage(
        requester: Fragment,
        account: String?,
        sessionType: SessionTypeEnum,
        extension: SerializableMap?
    ): Boolean {
        // The launcher's result is returned unchanged, and a null account or extension is passed
        // through.
        return SessionLauncher.openSession(requester, account, sessionType, extension)
    }

    override fun getBroadcastApi(): BadgerApi? {
        return BadgerManager
    }

    override fun getSearchHelper(): BotP2pApi? {
        return BotP2pHelper
    }

    override fun getReportApi(): TeamUserBridgeApi? {
        return ServiceIMBridge
    }

    override fun getAnimApi(): AnimApi? {
        return AnimUtil
    }

    override fun sendGameCard(gameCardInfo: String, roomInfo: String) {
        SessionLauncher.sendCard(gameCardInfo, roomInfo)
    }

    override fun getTaskHelper(): SystemMessageHelper? {
        return SystemMessageHelperImpl
    }

    override fun getStatHelper(): MessageStore {
        return GameImServiceImpl.getInstance()
    }

    override fun getTeamHelperV2(): TeamUtilsV2 {
        return TeamManageHelper.getInstance()
    }

    override fun getMediaPlayer(): CbgHelperApi? {
        return CbgHelper
    }

    override fun getDeviceHelper(): DeviceService {
        return DeviceService.getInstance()
    }

    override fun getDownloadApi(): ComicEpisodeHelper? {
        return ComicEpisodeHelperImpl
    }

    override fun getDataSync(): RepositoryFactory? {
        return RepoManager
    }

    override fun getGameRelationApi(): GameRelationService? {
        // A new GameRelationServiceImpl is built on every call, unlike the singletons returned
        // elsewhere.
        return GameRelationServiceImpl()
    }

    /**
     * protoExecutor 没绑上的 MessageFetcher 兜底实现。
     */
    private class ProtoNotReadyMessageFetcher : MessageFetcher {
        /**
         * The callback fails at once, on the calling thread, whatever messageIds holds. The
         * exception message tells this case apart from the missing-repo one.
         */
        override fun fetchMessagesByIds(messageIds: List<*>, callback: ValueCallback2) {
            callback.invoke(Result.failure<Any?>(IllegalStateException("protoExecutor not ready")))
        }
    }


    /**
     * repo 没拿到的 MessageFetcher 兜底实现 —— 比 [ProtoNotReadyMessageFetcher] 更早一层。
     */
    private class RepoNotReadyMessageFetcher : MessageFetcher {
        /**
         * This fails at once with "repo not ready" without looking at messageIds.
         */
        override fun fetchMessagesByIds(messageIds: List<*>, callback: ValueCallback2) {
            callback.invoke(Result.failure<Any?>(IllegalStateException("repo not ready")))
        }
    }
}

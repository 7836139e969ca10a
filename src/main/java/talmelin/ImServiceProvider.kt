/*
 * Declares a single access point for the IM layer's services: settings, HTTP, users, friends,
 * teams, messages, search, game data, chat, files, caching, logging, audio, media and navigation.
 * Most members are read-only properties that hand out helper objects; the nullable ones may be
 * absent, so callers must check before use. A few methods cover work with no dedicated helper:
 * opening session and message pages, audio conversion, cache and file paths, and the current user
 * id. Navigation is wired by passing a ServiceRouter to setTalmeLinRouter.
 */
package talmelin


import com.netease.gl.serviceim.ServiceIMSdk
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.chat.api.RepositoryFactory
import app.chat.api2.AppAlertApi
import app.chat.api2.AttachmentApi
import com.netease.gl.servicemedia.component.audio.AudioHelper
import app.chat.api2.ChatEventListener
import app.chat.api2.ChatService
import app.chat.api2.DeviceAwareCallback
import chat.EventBus
import chat.GameApi
import app.chat.api2.MessageStore
import chat.RecordHelper
import app.chat.api2.SessionStateApi
import app.chat.api2.TeamApi
import app.chat.api2.TeamSystemMessageApi
import chat.TimeHelper
import app.chat.api2.UserRelationApi
import app.obsator.ObsaTorStore
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.serviceim.api.AccountApi
import com.netease.gl.serviceim.api.AnimApi
import com.netease.gl.serviceim.api.BroadcastApi
import com.netease.gl.serviceim.api.ChatApi
import com.netease.gl.serviceim.api.CommonApi
import com.netease.gl.serviceim.api.ContactApi
import com.netease.gl.serviceim.api.DownloadApi
import com.netease.gl.serviceim.api.FileApi
import com.netease.gl.serviceim.api.FriendApi
import com.netease.gl.serviceim.api.GroupCache
import com.netease.gl.serviceim.api.HttpApi
import com.netease.gl.serviceim.api.ImageApi
import com.netease.gl.serviceim.api.LocationApi
import com.netease.gl.serviceim.api.MessageApi
import com.netease.gl.serviceim.api.ReportApi
import com.netease.gl.serviceim.api.RoomApi
import com.netease.gl.serviceim.api.ServiceHub
import com.netease.gl.serviceim.api.SessionApi
import com.netease.gl.serviceim.api.SettingApi
import com.netease.gl.serviceim.api.UserApi
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceim.business.game.utils.U5EntityIdHelper
import com.netease.gl.serviceim.business.gamerelation.GameRelation
import com.netease.gl.serviceim.business.gamerelation.GameRelationApi
import com.netease.gl.serviceim.business.team.utils.TeamHelper
import com.netease.gl.serviceim.business.team.utils.TeamHelperV2
import com.netease.gl.serviceim.business.team.utils.TeamUtils
import com.netease.gl.serviceim.cache.CacheHelper
import com.netease.gl.serviceim.entity.SerializableMap
import com.netease.gl.serviceim.helper.DataHelper
import com.netease.gl.serviceim.helper.HelperManager
import com.netease.gl.serviceim.helper.SystemHelper
import search.SearchHelper
import conversation.ConversationStore
import mediaplayer.MediaPlayer
import imageloader.ImageLoader
import com.netease.gl.common.media.audioplayer.AudioPlayer
import tools.PlayerMonitor
import tools.PreferenceHelper
import tools.TaskHelper
import subscribe.SubscribeApi
import playerstore.PlayerStore
import voice.VoiceRecorder
import mediahelper.MediaHelper
import support.ConfigHelper
import com.netease.gl.service.nertc.log.LogHelper
import java.io.File
import java.io.IOException

/**
 * The suppression keeps members that nothing in the project reads from raising unused warnings.
 */
@Suppress("unused")
interface ServiceIMSdk {
    val dataHelper: DataHelper

    //系统设置
    val settingApi: SettingApi

    //网络请求跟网络状态
    val httpApi: HttpApi
    /**
     * Typed as ObsaTorStore, so callers get that store's API rather than a network-specific type.
     */
    val networkHelper: ObsaTorStore

    //博主订阅
    val subscribeApi: SubscribeApi?

    //个人信息
    val userApi: UserApi

    //好友信息
    val contactApi: ContactApi?

    //好友
    val friendApi: FriendApi
    val groupApi: TeamApi

    //消息获取
    val messageApi: MessageApi
    /**
     * The property's type is UserRelationApi and it may be null, whatever its name suggests.
     */
    val messageSender: UserRelationApi?

    //检索
    val searchHelper: SearchHelper

    val taskHelper: TaskHelper?
    val imageApi: ImageApi

    //game相关
    val u5EntityIdHelper: U5EntityIdHelper?
    val roomApi: RoomApi
    val reportApi: ReportApi?
    val downloadApi: DownloadApi?
    val animApi: AnimApi?
    val roleEntity: RoleEntity?
    fun sendGameCard(gameCardInfo: String, roomInfo: String)

    //im信息
    val chatApi: ChatApi
    val fileApi: FileApi?
    val gameApi: GameApi?
    val broadcastApi: BroadcastApi
    val commonApi: CommonApi
    val sessionApi: SessionApi
    val accountApi: AccountApi
    val pushHelper: SessionStateApi

    //系统工具函数
    val helperManager: HelperManager
    /**
     * The fragment parameter is nullable, so implementations must decide what a null fragment
     * returns.
     */
    fun isFragmentVisible(fragment: Fragment?): Boolean
    /**
     * Returns null when there is no time to report, so callers must handle the null case.
     */
    fun queryEarliestScoreRankingNotificationTime(): Long?
    fun openSessionPage(
        requester: Fragment?,
        account: String?,
        sessionType: SessionTypeEnum?,
        extension: SerializableMap?
    ): Boolean
    /**
     * Installs the ServiceRouter declared alongside this interface; the parameter type also allows
     * null.
     */
    fun setTalmeLinRouter(talmeLinRouter: ServiceRouter?)
    /**
     * onFallback defaults to null but onReopen has no default, so a call must still pass onReopen
     * even when it is null; both callbacks are nullable.
     */
    fun openMessagePageInPane(
        context: Context?,
        key: String?,
        pageClass: Class<out Any?>,
        arguments: Bundle?,
        onFallback: Runnable? = null,
        onReopen: ((Any?) -> Unit)?
    ): Boolean
    /**
     * Nullable, so callers must cope with no current user.
     */
    fun getCurrentUserId(): String?

    // cache 缓存
    val cacheHelper: CacheHelper
    fun getPathForKey(appKey: String): String
    val conversationStore: ConversationStore
    /**
     * Accepts a null path yet must return a non-null String, so implementations need an answer for
     * null input.
     */
    fun getFilePathForUrl(path: String?): String
    // log 日志
    val logHelper: LogHelper

    //音频
    fun convertAudio(
        pcmFilePath: String?,
        amrFile: String?,
        offset: Int,
        limitSizeInByte: Int
    )

    @Throws(IOException::class)
    fun convertAacToPcm(aacFile: File?, pcmFile: File?)
    /**
     * The audio members from here on are non-null, so every implementation must supply each one.
     */
    val audioHelper: AudioHelper
    val recordHelper: RecordHelper
    val playerMonitor: PlayerMonitor
    val voiceRecorder: VoiceRecorder
    val audioPlayer: AudioPlayer

    //多媒体文件格式转换
    val mediaHelper: MediaHelper
    val imageLoader: ImageLoader

    // media 多媒体
    val mediaPlayer: MediaPlayer
    /**
     * Typed as AppAlertApi; callers get that API whatever the property name suggests.
     */
    val syncManager: AppAlertApi

    val dataSync: RepositoryFactory
    val storageHelper: AttachmentApi
    val teamUtils: TeamUtils
    /**
     * Holds a Class object, not an instance, and may be null.
     */
    val playerClass: Class<out Any?>?
    val deviceHelper: DeviceAwareCallback
    val serviceHub: ServiceHub
    val groupCache: GroupCache
    /**
     * Typed as ChatService, not a cache type.
     */
    val sessionCache: ChatService
    val notificationHelper: TeamSystemMessageApi
    val preferenceHelper: PreferenceHelper
    val locationApi: LocationApi
    val systemHelper: SystemHelper
    val eventBus: EventBus
    val playerStore: PlayerStore
    /**
     * Typed as ChatEventListener and nullable.
     */
    val uploadHelper: ChatEventListener?
    val timeHelper: TimeHelper?
    val teamHelper: TeamHelper?
    val teamHelperV2: TeamHelperV2?
    val gameRelation: GameRelation?
    val statHelper: MessageStore?
    val gameRelationApi: GameRelationApi?
    val configHelper: ConfigHelper
}

package com.netease.gl.business.home.utils

import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.business.home.source.IMsgTab
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.base.GLAppProfile
import com.netease.gl.service.base.db.ChatDatabase
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomJoinGuide
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomRecentVisitGuide
import com.netease.gl.service.base.componnet.Sdks
import com.netease.xcrash.Util
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The message tab's chat-room guide pop-ups: a room joined lately (NEW_JOIN), a joined room not visited for the
 * configured days (RECENT_VISIT) and the channel @me bubble (AIT) share one count a day; each room is guided once.
 */
class MsgTabGuideHelper private constructor() {

    companion object {
        private const val MAX_SHOW_TIP_COUNT_PER_DAY = 1

        @JvmField
        val instance = MsgTabGuideHelper()

        @JvmStatic
        fun getInstance(): MsgTabGuideHelper = instance

        /** The day of a stored tip count ("<date>_<count>"). */
        @JvmField
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

        enum class PopupType { NEW_JOIN, RECENT_VISIT, AIT }
    }

    @Volatile
    private var todayShowTipCount = 0

    var joinConfigEntity: AppConfigEntity? = null
        private set

    /** value: the days a joined room goes unvisited before it is guided again (0: never). */
    var revisitConfigEntity: AppConfigEntity? = null
        private set

    fun needShowGuidePopup(): Boolean = todayShowTipCount < MAX_SHOW_TIP_COUNT_PER_DAY

    /** The earliest joined room not guided yet: (serverId, icon, hint), or empty strings when there is none. */
    fun msgTabJoinPopup(): LiveData<Triple<String, String, String>> {
        val liveData = MutableLiveData<Triple<String, String, String>>()
        RepoHelper.getProfile().executors.databaseIO().execute {
            try {
                loadGuideData()
                val guide = RepoHelper.getChatExtRepo()?.allChatRoomJoinGuide
                    ?.firstOrNull { it != null && !it.showPopup && ChatRoomManager.isChatRoomJoined(it.serverId) }
                val chatRoom = ChatRoomManager.getChatRoomById(guide?.serverId)
                val hint = getHint(chatRoom?.name, joinConfigEntity)
                if (chatRoom == null || hint.isNullOrEmpty()) {
                    liveData.postValue(Triple("", "", ""))
                } else {
                    liveData.postValue(Triple(chatRoom.serverId ?: "", chatRoom.icon ?: "", hint))
                }
            } catch (e: Exception) {
                LogUtil.e(Util.d(""), Util.d("") + e.message)
                liveData.postValue(Triple("", "", ""))
            }
        }
        return liveData
    }

    /** A joined room of the tab list not visited for the configured days: (serverId, icon, hint), or empty strings. */
    @Suppress("UNCHECKED_CAST")
    fun msgTabRecentVisitPopup(tabList: List<IMsgTab>?): LiveData<Triple<String, String, String>> {
        val liveData = MutableLiveData<Triple<String, String, String>?>()
        RepoHelper.getProfile().executors.databaseIO().execute(MsgTabRecentVisitPopupTask(tabList, liveData, this))
        return liveData as LiveData<Triple<String, String, String>>
    }

    /** The config's text with the room's name in it; null when the config has none. */
    fun getHint(name: String?, config: AppConfigEntity?): String? {
        val content = config?.content
        if (content.isNullOrBlank()) {
            return null
        }
        return if (name.isNullOrEmpty()) content else String.format(content, name)
    }

    /** Records a room the user joined, to be guided once. */
    @WorkerThread
    fun joinChatRoom(serverId: String?) {
        if (serverId.isNullOrEmpty()) {
            return
        }
        val dao = chatDatabase()?.chatRoomJoinGuideDao() ?: return
        if (dao.getEarliestChannels().none { it.serverId == serverId }) {
            dao.insert(ChatRoomJoinGuide(serverId, System.currentTimeMillis(), false))
        }
    }

    /** A pop-up was shown: counts it for today and marks the room as guided. */
    fun showJoinChatRoomPopup(serverId: String?, type: PopupType) {
        todayShowTipCount++
        val count = todayShowTipCount
        RepoHelper.getProfile().executors.databaseIO().execute {
            val uid = RepoHelper.getUid() ?: return@execute
            val now = System.currentTimeMillis()
            val homeRepo = RepoHelper.getHomeRepo()
            homeRepo?.updateSettingBlock(Util.d("") + uid, dateFormat.format(now) + "_" + count)
            if (serverId.isNullOrEmpty()) {
                return@execute
            }
            val database = chatDatabase() ?: return@execute
            when (type) {
                PopupType.NEW_JOIN -> database.chatRoomJoinGuideDao().updateShowPopup(serverId)
                PopupType.RECENT_VISIT -> {
                    homeRepo?.updateSettingBlock(Util.d("") + uid, now.toString())
                    val visitTime = RepoHelper.getChatExtRepo()?.getRecentVisitChatRoomGuideByServerId(serverId)?.visitTime ?: 0L
                    database.chatRoomRecentVisitGuideDao().insert(ChatRoomRecentVisitGuide(serverId, visitTime, true))
                }
                PopupType.AIT -> Unit
            }
        }
    }

    @WorkerThread
    private fun loadGuideData() {
        todayShowTipCount = TodayShowTipCountCallable.call() ?: 0
        val configManager = Sdks.serviceConfigSdk.configManager()
        joinConfigEntity = configManager.getConfigEntityWithName(AppProfile.getContext(), Util.d(""))
        revisitConfigEntity = configManager.getConfigEntityWithName(AppProfile.getContext(), Util.d(""))
    }

    private fun chatDatabase(): ChatDatabase? {
        val uid = RepoHelper.getUid() ?: return null
        return GLAppProfile.get().getUseDB(uid)?.chatDatabase
    }
}

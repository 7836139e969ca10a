/*
 * Keeps per-user guidance state for the chatroom tabs: whether a muted team or a muted channel
 * mentioned the user, which welcome messages were already shown, and whether the daily mention
 * bubble has appeared. onAuth starts initGuideData, which loads the stored state on the database
 * IO executor and sets isInitGuideData only after the load succeeds; onUnAuth saves the team
 * mention record and then clears every field. Until loading finishes, the red-dot checks return
 * false. Channel mention state comes only from injectMuteChannelAitMeMsg, and onMsgTabChanged
 * clears it when the matching chatroom tab is selected, then posts a highlight event. Every method
 * first asks PatchProxy whether a Robust patch handles the call.
 */
package com.netease.gl.business.chatroom.utils

import android.content.Context
import android.content.SharedPreferences
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.business.home.fragment.ChatroomTabHomeFragment
import com.netease.gl.business.home.source.ChatRoomTab
import com.netease.gl.business.home.source.IMsgTab
import com.netease.gl.business.home.source.TabType
import com.netease.gl.business.home.teammessage.widget.MsgTabItemView
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.model.MutablePair
import com.netease.gl.serviceim.business.chatroom.event.ChannelItemHighlightEvent
import com.netease.gl.serviceim.business.chatroom.interfaces.IChatroomGuideHelper
import com.netease.gl.serviceim.business.chatroom.model.ChatroomIntroduction
import com.netease.gl.serviceim.business.chatroom.model.socket.ChatRoomMentionMsg
import com.netease.gl.serviceim.preference.UserPreferences
import com.netease.gl.serviceim.sdk.Sdks
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util

/**
 * A singleton, so all the state below is shared by every caller; several methods synchronize on
 * this object while they read or change the mention records.
 */
object ChatroomGuideHelper : IChatroomGuideHelper {

    /**
     * Robust patch hook. Each PatchProxy.proxy call passes it with a method-specific number, and
     * when the returned result isSupported, the method returns that result instead of running its
     * own body.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Volatile because it is written on the database IO thread and read from other threads. It is
     * true only after initGuideData has loaded every field without an exception.
     */
    @Volatile
    private var isInitGuideData = false
    private const val DATA_DIVIDER = "#"
    private const val DEFAULT_ABTEST_TARGET = "0"
    private const val SP_KEY_SHOW_CHANNEL_AIT_ME_BUBBLE = "key_show_channel_ait_me_bubble"
    private const val SP_KEY_EXPOSURE_CHATROOM_WELCOME = "key_exposure_chatroom_welcome"
    private const val SP_KEY_RECENT_MUTE_TEAM_AIT_ME = "key_recent_mute_team_ait_me"

    /**
     * Uid read during init. While it is blank, getUserSharePref returns null and both save paths
     * write nothing.
     */
    private var recentUserUid = ""
    /**
     * Starts true so the mention bubble stays hidden until init reads the stored show time;
     * resetGuideData sets it back to true.
     */
    private var hadShowAitMeBubbleToday = true
    /**
     * canShowChannelBubble and canShowChannelWelcomeDialog compare this against the same Util.d
     * value with opposite results, so exactly one of the two is true.
     */
    private var channelGuideTarget = StringDecrept.de("")
    /**
     * Filled from preferences at init with blank entries skipped; because it is a set, duplicate
     * ids collapse into one.
     */
    private val exposureChatroomWelcomeSet = hashSetOf<String>()
    /**
     * Team mention record. first is the latest recent contact seen and second tells whether its
     * mention is still unread. It is persisted as contactId#second.
     */
    private val recentMuteTeamAitMePair = MutablePair<RecentContact?, Boolean>(null, false)
    /**
     * Channel mention record. Only injectMuteChannelAitMeMsg fills it, nothing persists it, and
     * reset clears it.
     */
    private val recentMuteChannelAitMePair = MutablePair<ChatRoomMentionMsg?, Boolean>(null, false)

    //初始化获取用户信息，可以使用用户uid区分
    private fun initGuideData() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 3442, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        if (!isInitGuideData) {
            // The loading runs on the database IO executor, so this method returns before the data
            // is ready, and callers see isInitGuideData false until the task ends.
            RepoHelper.getProfile().executors.databaseIO().execute {
                if (PatchProxy.proxy(arrayOf<Any>(), this, ChatroomGuideHelper.changeQuickRedirect, false, 3464, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                    return@execute
                }
                try {
                    // A null uid becomes blank, which turns off the later preference writes.
                    recentUserUid = Sdks.serviceIMSdk.configManager().getUid() ?: ""

                    channelGuideTarget = Util.d("")
                    //初始化全部已经曝光过的频道消息ID
                    exposureChatroomWelcomeSet.clear()
                    // Splits the stored list on the Util.d separator and keeps only non-blank
                    // pieces, so empty segments never enter the set.
                    UserPreferences.getString(Util.d("")).split(Util.d("")).forEach {
                        if (it.isNotBlank()) {
                            exposureChatroomWelcomeSet.add(it)
                        }
                    }


                    val strInfo = UserPreferences.getString(Util.d("")) //teamId#isAitMe
                    val strInfoList = strInfo.split(Util.d(""))
                    // Expects exactly two parts with a non-blank id, as in "t1#true". Any other
                    // shape resets the pair to no record and unread false.
                    if (strInfoList.size == 2 && strInfoList[0].isNotBlank()) { //存在保留数据的情况
                        // Blocking query on this IO thread. If the team contact no longer exists,
                        // the flag is forced to false so an old mention is not shown.
                        val recentContact = Sdks.serviceIMSdk.msgService().queryRecentContactBlock(strInfoList[0], SessionTypeEnum.Team.value)
                        recentMuteTeamAitMePair.first = recentContact
                        // parseBoolean returns true only for "true", ignoring case; any other text
                        // gives false.
                        recentMuteTeamAitMePair.second = if (null == recentContact) false else java.lang.Boolean.parseBoolean(strInfoList[1])
                    } else {
                        recentMuteTeamAitMePair.first = null
                        recentMuteTeamAitMePair.second = false
                    }

                    // A stored 0 means the bubble was never shown, so it stays allowed today.
                    val showChannelAitNeBubbleTime = UserPreferences.getLong(Util.d(""), 0L)
                    // For example, a time stored yesterday makes isSameDay false, so the bubble
                    // may show again today.
                    hadShowAitMeBubbleToday = if (showChannelAitNeBubbleTime != 0L) {
                        TimeUtil.isSameDay(showChannelAitNeBubbleTime, System.currentTimeMillis())
                    } else {
                        false
                    }
                    // Set after all other fields, so a thread that sees true through this volatile
                    // flag also sees the loaded values.
                    isInitGuideData = true
                } catch (e: Exception) {
                    e.printStackTrace()
                    // On any failure, the partly loaded state is wiped and the flag stays false,
                    // so the red-dot checks return false until a later onAuth loads again.
                    resetGuideData()
                }
            }
        }
    }

    override fun updateTodayChannelAitMeBubble() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 3449, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // Marks the bubble as shown for this session and persists the time, so the next init hides
        // it for the rest of that day.
        hadShowAitMeBubbleToday = true
        updateChannelAitMeBubbleTime()
    }

    override fun chatroomIntroductionCache(): Pair<String, ChatroomIntroduction?> {
        return chatroomIntroductionCache
    }

    override fun getMuteChannelAitMePair(): Pair<ChatRoomMentionMsg?, Boolean> {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, ChatroomGuideHelper.changeQuickRedirect, false, 3448, arrayOf<Class<*>>(), Pair::class.java)
        if (result.isSupported) {
            return result.result as Pair<ChatRoomMentionMsg?, Boolean>
        }
        // Copies into an immutable Pair, so callers get a snapshot rather than the shared mutable
        // holder.
        return Pair(recentMuteChannelAitMePair.first, recentMuteChannelAitMePair.second)
    }

    override fun canShowChannelAitMeBubble(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 3447, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Needs all three: the guide target allows bubbles, the bubble has not shown today, and an
        // unread muted-channel mention is recorded.
        return canShowChannelBubble() && !hadShowAitMeBubbleToday && recentMuteChannelAitMePair.second
    }

    override fun canShowChannelBubble(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 3446, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
        return if (result.isSupported) {
            result.result as Boolean
        } else {
            channelGuideTarget == Util.d("")
        }
    }

    /**
     * The last tab passed to onMsgTabChanged. isChatroomTabSelected reads it to decide whether a
     * new mention is already on screen.
     */
    private var curSelectedMsgTab: IMsgTab? = null
    private var chatroomIntroductionCache: Pair<String, ChatroomIntroduction?> = Pair("", null)


    fun getChatroomIntroductionCache(): Pair<String, ChatroomIntroduction?> {
        return chatroomIntroductionCache
    }

    /**
     * 是否可以显示频道入口欢迎弹窗
     */
    fun canShowChannelWelcomeDialog(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 3445, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
        return if (result.isSupported) {
            result.result as Boolean
        } else {
            channelGuideTarget != Util.d("")
        }
    }

    /**
     * 进入聊天室需要展示频道引导的聊天室id
     */
    private var forceShowDialogChatroomId = ""

    private fun resetGuideData() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 3444, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // Puts every field back to its logged-out default, with the bubble flag true so the bubble
        // stays hidden. forceShowDialogChatroomId and curSelectedMsgTab are left as they are.
        isInitGuideData = false
        recentUserUid = ""
        hadShowAitMeBubbleToday = true
        channelGuideTarget = Util.d("")
        recentMuteTeamAitMePair.first = null
        recentMuteTeamAitMePair.second = false
        recentMuteChannelAitMePair.first = null
        recentMuteChannelAitMePair.second = false
        chatroomIntroductionCache = Pair("", null)
        exposureChatroomWelcomeSet.clear()
    }

    fun onAuth() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 3440, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // If data for a user is already loaded, that state is saved and cleared before the reload,
        // so one uid's records do not carry over to the next.
        if (isInitGuideData) {
            onUnAuth() //登录状态变化中断处理
        }
        initGuideData()
    }

    fun onUnAuth() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 3441, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // The save must run before the reset, because the reset clears the uid and the pair that
        // the save writes.
        tryToSaveCurrentState()
        resetGuideData()
    }

    fun tryToSaveCurrentState() {
        synchronized(this) {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 3443, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                return
            }
            // Skips the save before init completes, so a partly loaded or empty pair never
            // overwrites the stored record.
            if (!isInitGuideData) { //初始化未完成则不保存
                return
            }
            updateRecentTeamAitMeData()
        }
    }

    fun getForceShowDialogChatroomId(): String {
        return forceShowDialogChatroomId
    }

    fun setForceShowDialogChatroomId(forceShowDialogChatroomId: String) {
        if (PatchProxy.proxy(arrayOf<Any>(forceShowDialogChatroomId), this, changeQuickRedirect, false, 3439, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
            return
        }
        this.forceShowDialogChatroomId = forceShowDialogChatroomId
    }

    fun isInRecentAitMeChatroom(serverId: String?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(serverId), this, changeQuickRedirect, false, 3451, arrayOf<Class<*>>(String::class.java), Boolean::class.javaPrimitiveType)
        return if (result.isSupported) {
            result.result as Boolean
        } else {
            // A blank id never matches. Otherwise it is compared with the recorded channel
            // mention's serverId, and with no record the result is false.
            if (serverId.isNullOrBlank()) {
                false
            } else {
                serverId == recentMuteChannelAitMePair.first?.serverId
            }
        }
    }

    fun hasMuteChannelMsgAitMe(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 3450, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
        return if (result.isSupported) {
            result.result as Boolean
        } else {
            recentMuteChannelAitMePair.first != null && recentMuteChannelAitMePair.second
        }
    }

    /**
     * 从RecentContact获取时间，对比记录得到小红点状态
     * @param inRecentContact RecentContact?
     */
    fun checkValidTeamSmallRedDot(inRecentContact: RecentContact?): Boolean {
        synchronized(this) {
            val result = PatchProxy.proxy(arrayOf<Any?>(inRecentContact), this, changeQuickRedirect, false, 3453, arrayOf<Class<*>>(RecentContact::class.java), Boolean::class.javaPrimitiveType)
            if (result.isSupported) {
                return result.result as Boolean
            }
            // A null contact returns false and leaves the record untouched.
            val contactRecentContact = inRecentContact
                    ?: return false
            //当前还没初始化完成
            if (!isInitGuideData) {
                return false
            }
            //当前没有记录到任何会话内容
            if (null == recentMuteTeamAitMePair.first) {
                //记录最后一个时间
                recentMuteTeamAitMePair.first = contactRecentContact
                //@过我
                recentMuteTeamAitMePair.second = true
                // With no record yet, the first contact seen is stored and counted as an unread
                // mention.
                return true
            }
            // A newer contact time replaces the record and returns true; an equal or older time
            // returns the stored flag. For example, with the record at time 100, a contact at 120
            // returns true; after onMsgTabChanged clears the flag, the same contact at 120 returns
            // false.
            return if (contactRecentContact.time > (recentMuteTeamAitMePair.first?.time ?: 0)) {
                //记录最后一个时间
                recentMuteTeamAitMePair.first = contactRecentContact
                //@过我
                recentMuteTeamAitMePair.second = true
                true
            } else {
                recentMuteTeamAitMePair.second
            }
        }
    }

    fun updateChannelAitMeBubbleTime() {
        synchronized(this) {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 3459, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                return
            }
            // Without a uid there is no per-user preference file to write to.
            if (recentUserUid.isBlank()) { //不在登录状态，无法存储数据
                return
            }
            // apply queues the write in the background and does not report failure.
            getUserSharePref()?.edit()?.putLong(Util.d(""), System.currentTimeMillis())?.apply()
        }
    }

    private fun updateRecentTeamAitMeData() {
        synchronized(this) {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 3458, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                return
            }
            // For example, contact "t1" with flag false is stored as "t1#false". With no record,
            // an empty value is stored, which init reads as no record.
            val contentsStr = if (null == recentMuteTeamAitMePair.first) {
                ""
            } else {
                (recentMuteTeamAitMePair.first?.contactId ?: "").plus(DATA_DIVIDER).plus(recentMuteTeamAitMePair.second)
            }
            tryToSaveUserStringData(Util.d(""), contentsStr)
        }
    }

    /**
     * 已经登陆并且处理
     * @param serverId String?
     */
    fun checkValidChatroomSmallRedDot(serverId: String?): Boolean {
        synchronized(this) {
            val result = PatchProxy.proxy(arrayOf<Any?>(serverId), this, changeQuickRedirect, false, 3455, arrayOf<Class<*>>(String::class.java), Boolean::class.javaPrimitiveType)
            if (result.isSupported) {
                return result.result as Boolean
            }
            // Before init completes, no chatroom shows a red dot.
            if (!isInitGuideData) { //未初始化完成
                return false
            }
            if (serverId.isNullOrBlank()) { //sid出错
                return false
            }
            // Returns the stored flag only for the server of the recorded mention; any other
            // server, or no record, gives false.
            return if (recentMuteChannelAitMePair.first == null) { //当前没有发生@消息
                false
            } else {
                //是曾经@过的消息
                return if (recentMuteChannelAitMePair.first?.serverId ?: "" == serverId) {
                    recentMuteChannelAitMePair.second
                } else { //不存在记录数据的聊天室
                    false
                }
            }
        }
    }

    fun injectMuteChannelAitMeMsg(inChatRoomMentionMsg: ChatRoomMentionMsg?) {
        synchronized(this) {
            if (PatchProxy.proxy(arrayOf<Any?>(inChatRoomMentionMsg), this, changeQuickRedirect, false, 3454, arrayOf<Class<*>>(ChatRoomMentionMsg::class.java), Void.TYPE).isSupported) {
                return
            }
            if (null == inChatRoomMentionMsg) {
                return
            }
            // Ignores null messages and messages that lack a server or channel id.
            if (inChatRoomMentionMsg.serverId.isNullOrBlank() || inChatRoomMentionMsg.channelId.isNullOrBlank()) {
                return
            }
            // State changes only when mentionAll matches the Util.d value, ignoring case, and the
            // channel is muted; every other message leaves the earlier record as it was.
            if (inChatRoomMentionMsg.mentionAll.equals(Util.d(""), true)) {
                if (ChatRoomManager.isChannelMuteCompat(inChatRoomMentionMsg.serverId, inChatRoomMentionMsg.channelId)) {
                    // If that server's chatroom tab is already selected, the mention counts as
                    // seen and the record is cleared; otherwise it replaces any earlier record as
                    // unread.
                    if (isChatroomTabSelected(inChatRoomMentionMsg.serverId)) {
                        recentMuteChannelAitMePair.first = null
                        recentMuteChannelAitMePair.second = false
                        return
                    } else {
                        recentMuteChannelAitMePair.first = inChatRoomMentionMsg
                        recentMuteChannelAitMePair.second = true
                        return
                    }
                }
            }
        }
    }


    fun onMsgTabChanged(fragment: ChatroomTabHomeFragment, msgTab: IMsgTab) {
        if (PatchProxy.proxy(arrayOf(fragment, msgTab), this, changeQuickRedirect, false, 3456, arrayOf<Class<*>?>(ChatroomTabHomeFragment::class.java, IMsgTab::class.java), Void.TYPE).isSupported) {
            return
        }
        // Stored before the dispatch, so isChatroomTabSelected already sees the new tab.
        curSelectedMsgTab = msgTab
        when (msgTab.type) {
            TabType.CHAT -> {
                handleChatTabSelected(fragment, msgTab)
            }
            TabType.PRIVATE_AND_TEAM -> {
                //点击了私聊消息
                if (recentMuteTeamAitMePair.second) {
                    // Marks the team mention as read but keeps the contact, so
                    // checkValidTeamSmallRedDot returns false until a contact with a newer time
                    // arrives.
                    recentMuteTeamAitMePair.second = false
                }
            }
            else -> {
            }
        }
    }

    /**
     * 处理消息tab选择状态的变化
     * @param fragment ChatroomTabHomeFragment
     * @param msgTab IMsgTab
     */
    private fun handleChatTabSelected(fragment: ChatroomTabHomeFragment, msgTab: IMsgTab) {
        if (PatchProxy.proxy(arrayOf(fragment, msgTab), this, changeQuickRedirect, false, 3457, arrayOf<Class<*>?>(ChatroomTabHomeFragment::class.java, IMsgTab::class.java), Void.TYPE).isSupported) {
            return
        }
        // Tabs that are not chatrooms, or that have no chatroom, return here and leave
        // forceShowDialogChatroomId unchanged.
        val tab = msgTab as? ChatRoomTab ?: return
        val chatroom = tab.chatroom ?: return
        if (hasMuteChannelMsgAitMe()) {
            if (isInRecentAitMeChatroom(chatroom.serverId)) { //有最近有记录的频道消息
                // Clears only the flag and keeps the mention, because the delayed highlight below
                // still needs its server and channel ids.
                recentMuteChannelAitMePair.second = false //本页面显示后消息就需要变为已读
                //更新绘制
                val rootView = fragment.viewBinding.messageTab
                // Only the first selected MsgTabItemView found has its red dot cleared.
                for (index in 0 until rootView.childCount) {
                    val msgTabItemView = rootView.getChildAt(index) as? MsgTabItemView ?: continue
                    if (msgTabItemView.isTabSelected) {
                        msgTabItemView.updateSmallRedDotIfNeed(false)
                        break
                    }
                }
                //延迟后高亮频道
                fragment.mainHandler.postDelayed({
                    if (PatchProxy.proxy(arrayOf<Any>(), this, ChatroomGuideHelper.changeQuickRedirect, false, 3463, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                        return@postDelayed
                    }
                    //高亮频道
                    val mentionMsg = recentMuteChannelAitMePair.first
                    EventbusUtil.post(ChannelItemHighlightEvent(mentionMsg?.serverId, mentionMsg?.channelId))
                }, 500)
                return
            }
        }
        // Reached when no unread mention matches this chatroom's server, and it clears the
        // forced-dialog id.
        forceShowDialogChatroomId = ""
    }

    /**
     * 需要和当前选择tab的
     * @param serverId String?
     * @return Boolean
     */
    private fun isChatroomTabSelected(serverId: String?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(serverId), this, changeQuickRedirect, false, 3452, arrayOf<Class<*>>(String::class.java), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return if (serverId.isNullOrBlank()) {
            false
        } else {
            // Only a selected ChatRoomTab can match; any other tab, or none, gives false.
            val curTab = curSelectedMsgTab as? ChatRoomTab ?: return false
            val chatRoom = curTab.chatroom
            chatRoom?.serverId == serverId
        }
    }

    private fun getUserSharePref(): SharedPreferences? {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 3461, arrayOf<Class<*>>(), SharedPreferences::class.java)
        if (result.isSupported) {
            return result.result as SharedPreferences?
        }
        if (recentUserUid.isBlank()) {
            return null
        }
        // The file name is the Util.d prefix plus the uid, so each user has a separate preference
        // file.
        return AppProfile.getContext().getSharedPreferences(Util.d("") + recentUserUid, Context.MODE_PRIVATE)
    }

    private fun tryToSaveUserStringData(key: String, value: String) {
        if (PatchProxy.proxy(arrayOf<Any>(key, value), this, changeQuickRedirect, false, 3460, arrayOf<Class<*>>(String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        // When no user is logged in, it logs the key and drops the value.
        if (recentUserUid.isBlank()) {
            LogUtil.d(Util.d(""), Util.d("") + key)
            return
        }
        getUserSharePref()?.edit()?.putString(key, value)?.apply()
    }
}

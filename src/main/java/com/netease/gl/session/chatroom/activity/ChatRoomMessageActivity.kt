package com.netease.gl.session.chatroom.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.common.fragment.TFragment
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.im.R
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.serviceim.business.chatroom.model.socket.ChatRoomMemberChangeMsg
import com.netease.gl.session.base.activity.BaseMessageActivity
import com.netease.gl.session.chatroom.fragment.ChatRoomMessageFragment
import com.netease.gl.session.chatroom.fragment.ChatRoomMessageFragmentV2
import com.netease.gl.session.chatroom.viewmodel.ChatRoomMessageViewModel
import com.netease.xcrash.Util

/**
 * 聊天室频道会话页：标题栏与频道公告条，会话内容交给 ChatRoomMessageFragment。
 * 以选择模式（startChatRoom）打开时，返回时把所选消息 id 以 "extension" 交回调用方。
 */
class ChatRoomMessageActivity : BaseMessageActivity() {

    var mServerId: String? = null
    var mChannelId: String? = null

    /** 当前频道公告的发布时间 */
    var publishTime: Long = 0

    lateinit var msgFragment: ChatRoomMessageFragment

    private var selectMode = false
    private val selectedMessages = ArrayList<String>()
    private var announcementView: TextView? = null
    private val memberChangeObserver = MemberChangeObserver<ChatRoomMemberChangeMsg>(this)

    companion object {
        private const val EXTRA_SELECT_MODE = "select_mode"
        private const val EXTRA_SELECTED = "extension"

        private fun buildIntent(context: Context, serverId: String?, channelId: String?): Intent {
            val intent = Intent(context, ChatRoomMessageActivity::class.java)
            intent.putExtra(Util.d(""), ChatRoomManager.getSessionId(serverId, channelId))
            return intent
        }

        @JvmStatic
        fun start(context: Context, serverId: String?, channelId: String?, isDraw: String?, url: String?) {
            val intent = buildIntent(context, serverId, channelId)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /** 以半浮窗打开 */
        @JvmStatic
        fun startFloat(context: Context, serverId: String?, channelId: String?, url: String?) {
            val intent = buildIntent(context, serverId, channelId)
            intent.putExtra(Util.d(""), true)
            context.startActivity(intent)
            if (context is Activity) {
                context.overridePendingTransition(R.anim.activity_open_from_bottom, R.anim.activity_exit_from_top)
            }
        }

        /** 选择聊天记录（举报取证），结果回到 fragment 的 onActivityResult */
        @JvmStatic
        fun startChatRoom(fragment: Fragment, serverId: String?, roomName: String?, selected: Set<String>?, requestCode: Int) {
            val context = fragment.context ?: return
            val channelId = ChatRoomManager.getChatroom(serverId)?.channelGroups
                ?.firstOrNull()?.channelList?.firstOrNull()?.channelId
            val intent = buildIntent(context, serverId, channelId)
            intent.putExtra(EXTRA_SELECT_MODE, true)
            intent.putStringArrayListExtra(EXTRA_SELECTED, ArrayList(selected ?: emptySet()))
            fragment.startActivityForResult(intent, requestCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        selectMode = intent.getBooleanExtra(EXTRA_SELECT_MODE, false)
        intent.getStringArrayListExtra(EXTRA_SELECTED)?.let { selectedMessages.addAll(it) }
        super.onCreate(savedInstanceState)
        if (isFinishing) return
        Sdks.serviceIMSdk.chatRoomService().observeChatRoomMemberChange(memberChangeObserver, true)
        val vm = getViewModel(ChatRoomMessageViewModel::class.java)
        vm.getChannelAnnouncementLd().observe(this) { result ->
            val announcement = result?.specific ?: return@observe
            publishTime = announcement.publishTime
            val uid = RepoHelper.getUid() ?: ""
            val key = "$uid:${announcement.sessionId}"
            val view = announcementView ?: return@observe
            if (announcement.content.isNullOrEmpty() || GlSharePreferencesUtil.getLong(this, key, 0L) >= publishTime) {
                view.visibility = View.GONE
                return@observe
            }
            view.text = announcement.content
            view.visibility = View.VISIBLE
            view.setOnClickListener(ChannelAnnouncementClickListener(this, uid, announcement.sessionId))
        }
        vm.getChannelAnnouncement(mChannelId, mServerId)
    }

    override fun initHeader(parent: FrameLayout) {
        val view = TextView(this)
        view.visibility = View.GONE
        parent.addView(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        announcementView = view
    }

    override fun fragment(): TFragment? {
        val arguments = intent.extras ?: return null
        val sessionId: String? = arguments.getString(Util.d("")) ?: return null
        mServerId = ChatRoomManager.getServerId(sessionId)
        mChannelId = ChatRoomManager.getChannelId(sessionId)
        arguments.putSerializable(Util.d(""), SessionTypeEnum.Chatroom)
        val fragment = if (isV2()) ChatRoomMessageFragmentV2() else ChatRoomMessageFragment()
        fragment.arguments = arguments
        fragment.setContainerId(R.id.message_fragment_container)
        msgFragment = fragment
        return fragment
    }

    override fun isShowAsFloatWindow(): Boolean = isFloatWindow

    override fun finish() {
        if (selectMode) {
            setResult(Activity.RESULT_OK, Intent().putStringArrayListExtra(EXTRA_SELECTED, selectedMessages))
        }
        super.finish()
    }

    override fun onDestroy() {
        Sdks.serviceIMSdk.chatRoomService().observeChatRoomMemberChange(memberChangeObserver, false)
        super.onDestroy()
    }
}

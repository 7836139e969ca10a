package com.netease.gl.business.contact.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.business.common.utils.ForwardDialogHelper
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.im.R
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.serviceim.api.IForwardDialogHelper
import com.netease.gl.serviceim.business.chatroom.model.Channel
import com.netease.gl.serviceim.entity.MessageSession
import com.netease.gl.serviceim.helper.CustomMessageBuilder
import com.netease.xcrash.Util
import java.io.File
import tracking.ViewClickTracker

/**
 * 分享到聊天室：列出已加入的聊天室频道，选中后把卡片、图片或消息发到该频道，
 * 发出后以 RESULT_OK（带频道会话 id）返回。
 */
class ChatroomSelectActivity : GLActivity() {

    companion object {
        private fun startFor(activityOrFragment: Any?, shared: java.io.Serializable?, requestCode: Int) {
            val context: Context = when (activityOrFragment) {
                is Fragment -> activityOrFragment.context
                is Context -> activityOrFragment
                else -> null
            } ?: return
            val intent = Intent(context, ChatroomSelectActivity::class.java)
            intent.putExtra(Util.d(""), shared)
            when (activityOrFragment) {
                is Fragment -> activityOrFragment.startActivityForResult(intent, requestCode)
                is Activity -> activityOrFragment.startActivityForResult(intent, requestCode)
                else -> context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }

        /** 分享消息卡片 */
        @JvmStatic
        fun start(activityOrFragment: Any?, attachment: MsgAttachment?, requestCode: Int) {
            startFor(activityOrFragment, attachment, requestCode)
        }

        /** 分享本地图片 */
        @JvmStatic
        fun start(activityOrFragment: Any?, picturePath: String?, requestCode: Int) {
            startFor(activityOrFragment, picturePath, requestCode)
        }

        /** 转发消息 */
        @JvmStatic
        fun start(activityOrFragment: Any?, message: IMMessage?, requestCode: Int) {
            startFor(activityOrFragment, message, requestCode)
        }
    }

    private var shared: Any? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chatroom_select)
        shared = intent.getSerializableExtra(Util.d(""))
        val channels = ChatRoomManager.getJoinedChannelAsList().orEmpty()
        val list = findViewById<RecyclerView>(R.id.rv_chatroom)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = ChannelAdapter(channels)
    }

    private fun onChannelSelected(channel: Channel) {
        val sessionId = ChatRoomManager.getSessionId(channel.serverId, channel.channelId)
        val type = SessionTypeEnum.Chatroom
        val callback = object : IForwardDialogHelper.SendCallback {
            override fun onAfterSend(imMessage: IMMessage?): Boolean {
                if (!isFinishing) {
                    setResult(Activity.RESULT_OK, Intent().putExtra(Util.d(""), sessionId))
                    finish()
                }
                return true
            }

            override fun onSuccess() {}

            override fun onFail() {}

            override fun onCancelSend() {}
        }
        when (val s = shared) {
            is IMMessage -> ForwardDialogHelper.doForwardMessage(this, sessionId, type.value, s, callback)
            is MsgAttachment -> {
                val message = CustomMessageBuilder.createCustomMessage(sessionId, type, s)
                ForwardDialogHelper.doForwardAttachment(this, sessionId, type.value, message, s, callback)
            }
            is String -> {
                val file = File(s)
                val message = CustomMessageBuilder.createImageMessage(MessageSession(sessionId, type), file, file.name)
                ForwardDialogHelper.doForwardAttachment(this, sessionId, type.value, message, callback)
            }
            else -> {
                ToastUtil.showToast(this, getString(R.string.main_chat_select_activity_forwarding_is_not_supported_for_this_type))
                finish()
            }
        }
    }

    private inner class ChannelAdapter(private val channels: List<Channel>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_chatroom_select, parent, false)
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val channel = channels[position]
            val roomName = ChatRoomManager.getChatroom(channel.serverId)?.name
            holder.itemView.findViewById<TextView>(R.id.tv_name).text =
                if (roomName.isNullOrEmpty()) channel.name else "$roomName · ${channel.name ?: ""}"
            holder.itemView.setOnClickListener { v: View ->
                ViewClickTracker.trackClick(v)
                onChannelSelected(channel)
            }
        }

        override fun getItemCount(): Int = channels.size
    }
}

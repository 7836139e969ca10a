package com.netease.gl.business.home.systemmessage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.R
import com.netease.gl.business.home.source.MessageHomeDataCenter
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.serviceim.business.chatroom.model.MessageData

/** 消息首页第一版系统消息 Tab 的内容: 系统消息数据源里的会话, 点一条进入该会话. */
class ChatRoomSystemMessageFragment : Fragment() {

    private val adapter = SystemMessageAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_chatroom_system_message, container, false)
        val recyclerView = view.findViewById<RecyclerView>(R.id.rv_system_message)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = adapter
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MessageHomeDataCenter.systemDataSource?.systemMessageWrapData?.observe(viewLifecycleOwner) { wraps ->
            adapter.setData(wraps.flatMap { it.list.orEmpty() })
        }
    }

    private class SystemMessageAdapter : RecyclerView.Adapter<SystemMessageViewHolder>() {

        private val list = ArrayList<MessageData>()

        fun setData(data: List<MessageData>) {
            list.clear()
            list.addAll(data)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SystemMessageViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_chatroom_system_message, parent, false)
            return SystemMessageViewHolder(view)
        }

        override fun onBindViewHolder(holder: SystemMessageViewHolder, position: Int) {
            holder.bind(list[position])
        }

        override fun getItemCount(): Int = list.size
    }

    private class SystemMessageViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val ivAvatar = view.findViewById<ImageView>(R.id.iv_avatar)
        private val tvName = view.findViewById<TextView>(R.id.tv_name)
        private val tvContent = view.findViewById<TextView>(R.id.tv_content)
        private val tvTime = view.findViewById<TextView>(R.id.tv_time)
        private val tvUnread = view.findViewById<TextView>(R.id.tv_unread)

        fun bind(data: MessageData) {
            ivAvatar?.let {
                if (data.iconResId != 0) {
                    it.setImageResource(data.iconResId)
                } else {
                    GLImageLoader.build(it).displayAvatar(data.icon.orEmpty()).into(it)
                }
            }
            tvName?.text = data.title
            tvContent?.text = data.content
            tvTime?.text = data.time
            tvUnread?.visibility = if (data.unreadCount > 0) View.VISIBLE else View.GONE
            tvUnread?.text = if (data.unreadCount > 99) "99+" else data.unreadCount.toString()
            itemView.setOnClickListener {
                (data.data as? RecentContact)?.let { ChatRoomRecentContactHelper.onClickContact(it, itemView.context) }
            }
        }
    }
}

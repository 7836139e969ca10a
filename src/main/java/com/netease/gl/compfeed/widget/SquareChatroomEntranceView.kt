package com.netease.gl.compfeed.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.glbase.ui.adpter.BaseAdapter
import com.netease.gl.glbase.ui.adpter.BaseDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.libmediabase.imageloader.ImageLoader
import com.netease.gl.serviceim.business.chatroom.model.Channel
import com.netease.gl.serviceim.business.chatroom.model.MessageData

/**
 * A square's chat-room entrance: a horizontal row of its channels, each showing the channel's
 * icon, name, latest message, time and unread badge.
 */
class SquareChatroomEntranceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    open class SquareChatroom

    class SquareChatroomItem(val channel: Channel, val msgData: MessageData) : SquareChatroom()

    /**
     * style picks the row layout: 0 the square's, 1 the red book's, 2 the red book's second style.
     */
    class SquareChatroomAdapter(list: MutableList<SquareChatroom>, val style: Int) :
        BaseAdapter<SquareChatroom>(list) {

        init {
            setDelegate(object : BaseDelegate<SquareChatroom>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
                    val layoutId = when (style) {
                        1 -> R.layout.item_red_book_square_chatroom_item
                        2 -> R.layout.item_red_book_square_chatroom_item_v2
                        else -> R.layout.item_square_chatroom_item
                    }
                    return SquareChatroomViewHolder(parent, layoutId)
                }
            })
        }
    }

    class SquareChatroomViewHolder(parent: ViewGroup, layoutId: Int) :
        BaseViewHolder<SquareChatroom>(parent, layoutId) {

        override fun onBindViewHolder(data: SquareChatroom?, payloads: MutableList<Any>?) {
            val msgData = (data as? SquareChatroomItem)?.msgData ?: return
            val ivAvatar = itemView.findViewById<ImageView>(R.id.iv_avatar)
            if (msgData.iconResId != 0) {
                ivAvatar.setImageResource(msgData.iconResId)
            } else {
                ImageLoader.with(ivAvatar).load(msgData.icon ?: "").into(ivAvatar)
            }
            itemView.findViewById<TextView>(R.id.tv_title).text = msgData.title
            itemView.findViewById<TextView>(R.id.tv_time).text = msgData.time
            with(itemView.findViewById<TextView>(R.id.tv_content)) {
                text = msgData.content
                visibility = if (msgData.showContent && msgData.content.isNotEmpty()) View.VISIBLE else View.GONE
            }
            // A muted channel shows a grey dot for unread messages instead of the count; a
            // mention always shows the badge.
            val muted = msgData.notify == false
            val greyDot = muted && msgData.ait <= 0 && msgData.unreadCount > 0
            itemView.findViewById<View>(R.id.grey_dot).visibility = if (greyDot) View.VISIBLE else View.GONE
            with(itemView.findViewById<TextView>(R.id.tv_unread_msg_count)) {
                visibility = if (!greyDot && (msgData.unreadCount > 0 || msgData.ait > 0)) View.VISIBLE else View.GONE
                text = when {
                    msgData.ait > 0 -> "@我"
                    msgData.unreadCount >= 1000 -> "999+"
                    else -> msgData.unreadCount.toString()
                }
            }
            itemView.findViewById<View>(R.id.iv_notify).visibility = if (muted) View.VISIBLE else View.GONE
        }
    }
}

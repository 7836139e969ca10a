/*
 * Turns a list of IM messages into three kinds of rows for a system-message list. A delegate set
 * up in the constructor sorts each message by its session id and attachment type, then builds the
 * matching holder. Recognised attachments get a data-bound notification row, messages with no
 * session id get a static end-of-list tip, and everything else gets a fallback row that shows only
 * the message time. Each type that getItemViewType returns must have a branch in
 * onCreateViewHolder.
 */
package com.netease.gl.business.u5gamemap.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.netease.gl.business.u5gamemap.adapter.vh.U5GameMapSystemMessageViewHolder
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.glbase.ui.adpter.BaseAdapter
import com.netease.gl.glbase.ui.adpter.BaseDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.im.R
import com.netease.gl.im.databinding.ItemU5MapNotifyBinding
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.serviceim.business.u5gamemap.attach.GameCreationSystemMsgAttachment
import com.netease.gl.serviceim.business.u5gamemap.attach.U5GameMapCommentSystemMsgAttachment
import com.netease.gl.serviceim.business.u5gamemap.attach.U5MapCommentLikeSystemMsgAttachment
import com.netease.gl.serviceim.business.u5gamemap.attach.U5MapSubCommentSystemMsgAttachment

class U5GameMapSystemMessageAdapter : BaseAdapter<IMMessage> {

    companion object {
        /**
         * View type codes returned by the delegate and switched on when holders are created.
         */
        val NORMAL_VIEW_TYPE = 0  //普通消息通知
        val EMPTY_VIEW_TYPE = 1
        val UNKNOWN_VIEW_TYPE = 2
    }

    constructor(list: MutableList<IMMessage>, activity: GLActivity) : super(list) {
        setDelegate(object : BaseDelegate<IMMessage>() {

            override fun getItemViewType(data: IMMessage?, pos: Int): Int {
                // The session check runs before the attachment check, so a message with a known
                // attachment but no session id still shows as the done tip. A null message also
                // lands here, because data?.sessionId is null.
                if (TextUtils.isEmpty(data?.sessionId)) {
                    return EMPTY_VIEW_TYPE
                } else if (data?.attachment is U5GameMapCommentSystemMsgAttachment
                    || data?.attachment is U5MapCommentLikeSystemMsgAttachment
                    || data?.attachment is U5MapSubCommentSystemMsgAttachment
                    || data?.attachment is GameCreationSystemMsgAttachment
                ) {
                    return NORMAL_VIEW_TYPE
                } else {
                    // Any other attachment type, or a null attachment, falls back to the time-only
                    // row.
                    return UNKNOWN_VIEW_TYPE
                }
            }

            override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
                return when (viewType) {
                    EMPTY_VIEW_TYPE -> {
                        DoneTipsHolder(LayoutInflater.from(parent!!.context).inflate(R.layout.item_u5_map_done_tips, parent, false))
                    }
                    UNKNOWN_VIEW_TYPE -> {
                        UnknownTipsHolder(LayoutInflater.from(parent!!.context).inflate(R.layout.item_u5_map_unknown_tips, parent, false))
                    }
                    else -> {
                        // Handles NORMAL_VIEW_TYPE and any unmatched code; it inflates from the
                        // activity and passes it to the holder.
                        U5GameMapSystemMessageViewHolder(DataBindingUtil.inflate<ItemU5MapNotifyBinding>(LayoutInflater.from(activity), R.layout.item_u5_map_notify, parent, false), activity)
                    }
                }
            }
        })
    }

    //全部加载
    class DoneTipsHolder(view: View) : BaseViewHolder<IMMessage>(view) {
        override fun findViews() {

        }

        /**
         * This row is a fixed tip, so nothing is bound.
         */
        override fun onBindViewHolder(data: IMMessage?, payloads: MutableList<Any>) {
        }
    }

    //数据出错
    class UnknownTipsHolder(private val view: View) : BaseViewHolder<IMMessage>(view) {
        override fun findViews() {

        }

        override fun onBindViewHolder(data: IMMessage?, payloads: MutableList<Any>) {
            // A null message leaves the time text as it was.
            data ?: return

            // The view is looked up on every bind because findViews stores nothing.
            val tvTime: TextView = view.findViewById(R.id.tv_time)
            tvTime.text = TimeUtil.getTimeShowString(data.time, TimeUtil.ShowLocation.NOTIFICATION_AND_FEED_LIST)
        }
    }
}

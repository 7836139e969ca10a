/*
 * Shows an in-app notice at the top of the feed and logs an exposure each time it is bound. A tap
 * removes the adapter's first item and routes to the notice's button URL, if there is one. It then
 * marks the message read and logs the click. Because removal always targets position 0, this row
 * is expected to sit first in the list.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.cbg

import android.net.Uri
import android.view.ViewGroup
import android.widget.TextView
import com.netease.gl.compfeed.cbg.R
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.VoiceRoomLogHelper
import com.netease.gl.serviceim.business.system.model.AppAlertEntity
import com.netease.gl.serviceim.entity.MessageEntity

class CbgMsgVH(parent: ViewGroup) : BaseViewHolder<CbgZoneWrapData?>(parent, R.layout.item_cbg_zone_msg) {

    override fun findViews() {
    }

    override fun onBindViewHolder(config: CbgZoneWrapData?, list: List<Any>?) {
        // With no message or no alert it returns early, leaving the text and listener from any
        // earlier bind.
        if (config == null || config.noticeMessageEntity == null) return
        if (config.noticeMessageEntity?.innerAlert == null) return
        val noticeMessageEntity: MessageEntity = config.noticeMessageEntity!!
        val innerAlert: AppAlertEntity? = noticeMessageEntity.innerAlert
        val tv_content: TextView = itemView.findViewById(R.id.tv_content)
        tv_content.text = innerAlert!!.content
        var uriStr: String? = null
        // Each button overwrites the URL, so only the last button's URL is used. With no buttons
        // it stays null and the tap does not route.
        innerAlert.buttons?.forEach {
            uriStr = it.url
        }
        val pageId = PageUtils.findPageId(context)
        // Logged on every bind, so rebinding the same row logs the exposure again.
        VoiceRoomLogHelper.exposeAppPush(pageId, innerAlert, "")
        // The row is removed before routing, and the message is marked read whether or not a URL
        // was found.
        itemView.setOnClickListener { v ->
            adapter.dataList.removeAt(0)
            adapter.notifyItemRemoved(0)
            //点击消息执行相应的跳转
            if (uriStr != null) {
                val uri: Uri = Uri.parse(uriStr)
                FeedRouter.router.glRouterHandle(context, uri)
            }
            Sdks.serviceIMSdk.msgService().updateOneMessageRead(noticeMessageEntity)
            VoiceRoomLogHelper.clkAppPush(pageId, innerAlert, "", "")
        }
    }
}

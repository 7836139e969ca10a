/*
 * Click handler that logs a detail-button click under the page id of the parent fragment, or of
 * the fragment itself when it has no parent, then opens the channel tool's url in a web component.
 */
package com.netease.gl.business.home.fragment

import android.view.View
import com.netease.gl.business.chatroom.utils.ChatRoomLogHelper
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.service.base.helper.WebComponentLaunchUtil
import com.netease.gl.serviceim.business.chatroom.model.ChannelEntrance
import com.netease.xcrash.Util

class ChannelEntranceClickListener(private val fragment: ChatRoomMessageTabFragment, private val channelEntrance: ChannelEntrance?) : View.OnClickListener {

    override fun onClick(v: View) {
        ChatRoomLogHelper.clk_chat_room_detail_button(PageUtils.findPageId(fragment.parentFragment ?: fragment), Util.d(""))
        // With a null entrance or tool, launch receives a null url.
        WebComponentLaunchUtil.launch(fragment.context, channelEntrance?.channelTool?.url)
    }
}

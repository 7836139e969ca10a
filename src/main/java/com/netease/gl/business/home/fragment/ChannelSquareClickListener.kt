/*
 * Click handler that passes the square click to the fragment first, then logs it under the parent
 * fragment's page id, or the fragment's own when there is no parent.
 */
package com.netease.gl.business.home.fragment

import android.view.View
import com.netease.gl.business.chatroom.utils.ChatRoomLogHelper
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.xcrash.Util

class ChannelSquareClickListener(private val fragment: ChatRoomMessageTabFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.clickSquare(Util.d(""))
        ChatRoomLogHelper.clk_chat_room_detail_button(PageUtils.findPageId(fragment.parentFragment ?: fragment), Util.d(""))
    }
}

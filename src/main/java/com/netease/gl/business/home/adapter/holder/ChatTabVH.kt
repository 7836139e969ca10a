package com.netease.gl.business.home.adapter.holder

import android.widget.ImageView
import com.netease.gl.business.home.adapter.MessageTabAdapter
import com.netease.gl.business.home.log.MsgTabLogHelper
import com.netease.gl.business.home.source.ChatRoomTab
import com.netease.gl.business.home.source.IMsgTab
import com.netease.gl.business.home.teammessage.widget.MsgTabItemView
import com.netease.gl.common.ui.recyclerview.holder.BaseViewHolder
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.im.R
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.xcrash.Util

/**
 * 聊天室 (服务器频道) Tab: 显示聊天室头像, 选中后右侧显示该聊天室.
 */
class ChatTabVH(adapter: MessageTabAdapter) : AbsTabVH(adapter) {

    override fun hasRedDot(): Boolean = true

    override fun showTabUI(holder: BaseViewHolder, data: IMsgTab) {
        super.showTabUI(holder, data)
        val chatroom = (data as? ChatRoomTab)?.chatroom ?: return
        GLImageLoader.build(holder.itemView.context).options()
            .setErrorPlaceHolder(R.drawable.ic_im_team_avatar_new)
            .setLoadingPlaceHolder(R.drawable.ic_im_team_avatar_new)
            .load(chatroom.icon ?: "")
            .into(holder.getView<ImageView>(R.id.iv_icon))
    }

    override fun showSelectState(holder: BaseViewHolder, selected: Boolean, inFolder: Boolean) {
        super.showSelectState(holder, selected, inFolder)
        (holder.itemView as? MsgTabItemView)?.updateSelectedState(selected, inFolder)
    }

    override fun onTabClick(holder: BaseViewHolder, data: IMsgTab) {
        super.onTabClick(holder, data)
        adapter.onSelectedChanged(data)
        val pageId = PageUtils.findPageId(adapter.fragment)
        MsgTabLogHelper.clkMsgTab(pageId!!, Util.d(""), data.logInfo)
    }

    override fun showRedDot(holder: BaseViewHolder, data: IMsgTab) {
        val source = adapter.viewModel.getDataSourceByTab(data.type) ?: return
        val (redCount, showDot, mustShowCount) = source.displayRedCount(data)
        if (redCount > 0 || mustShowCount) {
            holder.setVisible(R.id.tv_red_dot, true)
            holder.setVisible(R.id.tv_mini_red_dot, false)
            holder.setText(R.id.tv_red_dot, if (redCount > 99) Util.d("") else redCount.toString())
        } else {
            holder.setVisible(R.id.tv_red_dot, false)
            holder.setVisible(R.id.tv_mini_red_dot, showDot)
        }
    }
}

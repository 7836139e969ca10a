package com.netease.gl.business.home.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.ImSdks
import com.netease.gl.business.home.adapter.MessageTabAdapter
import com.netease.gl.business.home.log.MsgTabLogHelper
import com.netease.gl.business.home.source.IMsgTab
import com.netease.gl.business.home.teammessage.widget.MsgTabItemView
import com.netease.gl.common.ui.recyclerview.holder.BaseViewHolder
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.Utils
import com.netease.gl.im.R
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.xcrash.Util

class SystemTabVH(adapter: MessageTabAdapter) : AbsTabVH(adapter) {

    override fun isSelectable(): Boolean {
        return true
    }

    override fun hasRedDot(): Boolean {
        return true
    }

    override fun onTabClick(holder: BaseViewHolder, data: IMsgTab) {
        super.onTabClick(holder, data)
        adapter.onSelectedChanged(data)
        val pageId = PageUtils.findPageId(adapter.fragment)
        MsgTabLogHelper.clkMsgTab(pageId!!, Util.d(""), data.logInfo)
    }

    override fun showSelectState(holder: BaseViewHolder, selected: Boolean, inFolder: Boolean) {
        super.showSelectState(holder, selected, inFolder)
        (holder.itemView as? MsgTabItemView)?.updateSelectedState(selected, inFolder)
    }

    override fun showRedDot(holder: BaseViewHolder, data: IMsgTab) {
        val source = adapter.viewModel.getDataSourceByTab(data.type) ?: return
        val (redCount, showDot, _) = source.displayRedCount(data)
        if (showDot) {
            holder.setVisible(R.id.tv_red_dot, false)
            holder.setVisible(R.id.tv_mini_red_dot, true)
        } else {
            if (redCount > 0) {
                holder.setVisible(R.id.tv_red_dot, true)
                holder.setVisible(R.id.tv_mini_red_dot, false)
                holder.setText(R.id.tv_red_dot, if (redCount > 99) Util.d("") else redCount.toString())
            } else {
                holder.setVisible(R.id.tv_red_dot, false)
                holder.setVisible(R.id.tv_mini_red_dot, false)
            }
        }
    }

    override fun shouldInterceptTabClick(): Boolean {
        // Not logged in: open the login page (unless clicked too fast) and swallow the click
        if (!RepoHelper.isLogined()) {
            if (!Utils.isFastClick()) {
                ImSdks.serviceAccount.ui().startLogin(LoginIntentBuilder.with(adapter.recyclerView.context))
            }
            return true
        }
        return false
    }

    override fun canDrag(viewHolder: RecyclerView.ViewHolder): Boolean {
        return false
    }

    override fun canMerge(selected: RecyclerView.ViewHolder): Boolean {
        return false
    }
}

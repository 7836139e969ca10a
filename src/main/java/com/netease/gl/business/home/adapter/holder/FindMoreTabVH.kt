/*
 * Backs the fixed "find more" tab in the message tab list. It cannot be dragged, merged into or
 * selected, and it never shows a red dot. It keeps the base tab rendering but swaps in its own
 * icon. For a signed-out user, shouldInterceptTabClick reports the click as intercepted. Otherwise
 * onTabClick opens the chatroom picker and logs the click under the hosting page's id.
 */
package com.netease.gl.business.home.adapter.holder

import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.netease.gl.ImSdks
import com.netease.gl.business.chatroomlist.ChatroomPickActivity
import com.netease.gl.business.home.adapter.MessageTabAdapter
import com.netease.gl.business.home.log.MsgTabLogHelper
import com.netease.gl.business.home.source.IMsgTab
import com.netease.gl.common.ui.recyclerview.holder.BaseViewHolder
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.Utils
import com.netease.gl.im.R
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.xcrash.Util

class FindMoreTabVH(adapter: MessageTabAdapter) : AbsTabVH(adapter) {


    override fun canDrag(viewHolder: RecyclerView.ViewHolder): Boolean {
        return false
    }

    override fun canMerge(selected: RecyclerView.ViewHolder): Boolean {
        return false
    }

    override fun isSelectable(): Boolean {
        return false
    }

    override fun showTabUI(holder: BaseViewHolder, data: IMsgTab) {
        super.showTabUI(holder, data)
        holder.getView<ImageView>(R.id.iv_icon)
            .setImageResource(R.drawable.ic_chatroom_find_more)
    }

    override fun onTabClick(holder: BaseViewHolder, data: IMsgTab) {
        // The page id comes from the hosting fragment and must be non-null, because it is
        // unwrapped with !! only after the picker has been started.
        val pageId = PageUtils.findPageId(adapter.fragment)
        ChatroomPickActivity.start(adapter.recyclerView.context)
        MsgTabLogHelper.clkMsgTab(pageId!!, Util.d(""), null)
    }

    override fun hasRedDot(): Boolean {
        return false
    }

    /**
     * Returns true for every signed-out user, and false once logged in. The login screen opens
     * only when isFastClick is false, so a tap it flags is swallowed without opening login.
     */
    override fun shouldInterceptTabClick(): Boolean {
        if (!RepoHelper.isLogined()) {
            if (!Utils.isFastClick()) {
                ImSdks.serviceAccount.ui()
                    .startLogin(LoginIntentBuilder.with(adapter.recyclerView.context))
            }
            return true
        }
        return false
    }

}

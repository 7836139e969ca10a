package com.netease.gl.business.home.teammessage.holder

import android.view.View
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.glbase.ui.util.DisplayUtil

class RecentGameTeamMsgVHV2(view: View) : RecentGameTeamMsgVH(view) {

    override fun findViews() {
        super.findViews()
        avatar?.updateWidthHeight(
            DisplayUtil.dip2px(itemView.context, 60f),
            DisplayUtil.dip2px(itemView.context, 51f)
        )
    }

    override fun isVersion2() = true

    override fun getRedDotSize(): Int = DisplayUtil.dip2px(context, 12.5f)

    override fun loadPortrait(recent: RecentContact?) {
        avatar?.setAvatar(recent, true)
    }

    override fun updateAvatar(it: RecentContact) {
        updateAvatarV2(it)
        loadPortrait(it)
    }
}

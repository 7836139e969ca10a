package com.netease.gl.business.home.teammessage.holder

import android.view.View
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.glbase.ui.util.DisplayUtil

class RecentGameGroupMsgVHV2 constructor(root: View) : RecentGameGroupMsgVH(root) {

    override fun findViews() {
        super.findViews()
        avatar?.updateWidthHeight(DisplayUtil.dip2px(itemView.context, 60f),
            DisplayUtil.dip2px(itemView.context, 51f))
    }

    override fun isVersion2() = true

    override fun updateAvatar(it: RecentContact) {
        updateAvatarV2(it)
        loadPortrait(it)
    }

    override fun getRedDotSize(): Int {
        return DisplayUtil.dip2px(context, 12.5f)
    }
}

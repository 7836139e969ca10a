package com.netease.gl.business.home.privatemessage.holder

import android.view.View
import util.DensityUtil2

class PrivateMessageFriendBehaviorViewHolderV2(view: View) : PrivateMessageFriendBehaviorViewHolder(view) {

    override fun getRedDotSize(): Int {
        return DensityUtil2.dp2px(context, 14f)
    }
}

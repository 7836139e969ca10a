/*
 * Friend activity row whose red dot size is 14 dp converted to pixels for this context.
 */
package com.netease.gl.business.home.privatemessage.holder

import android.view.View
import com.netease.gl.glbase.ui.util.DisplayUtil

class PrivateMessageFriendBehaviorViewHolderV2(view: View) : PrivateMessageFriendBehaviorViewHolder(view) {

    override fun getRedDotSize(): Int {
        return DisplayUtil.dp2px(context, 14f)
    }
}

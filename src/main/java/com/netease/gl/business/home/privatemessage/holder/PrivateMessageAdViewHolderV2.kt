/*
 * Ad row variant that loads the icon as a circular image and uses a red dot size of 14 dp
 * converted to pixels for this context; all other behaviour is inherited from
 * PrivateMessageAdViewHolder.
 */
package com.netease.gl.business.home.privatemessage.holder

import android.view.View
import com.netease.gl.business.ad.model.ADRecentContact
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.glbase.ui.util.DisplayUtil

class PrivateMessageAdViewHolderV2(view: View) : PrivateMessageAdViewHolder(view) {

    override fun updateAvatar(recent: RecentContact) {
        if (recent is ADRecentContact) {
            GLImageLoader.build(ivAvatar).displayCircleImage(recent.icon).into(ivAvatar)
        }
    }

    override fun getRedDotSize(): Int {
        return DisplayUtil.dp2px(context, 14f)
    }
}

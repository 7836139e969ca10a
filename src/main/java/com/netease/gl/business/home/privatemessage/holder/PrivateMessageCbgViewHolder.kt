/*
 * Adapts the god P2P row for this list. The row height is pinned at 64 dp, and the divider shows
 * only when another item follows. The stick marker loses its horizontal margins and is shown only
 * when a boolean extension on the contact is true.
 */
package com.netease.gl.business.home.privatemessage.holder

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.business.common.utils.RecentContactHelper
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.im.R
import com.netease.xcrash.Util

class PrivateMessageCbgViewHolder(view: View) : PrivateMessageGodP2PViewHolder(view) {

    override fun reset() {
        val layoutParams = itemView.layoutParams
        // Only RecyclerView.LayoutParams are adjusted; any other params type leaves the row height
        // unchanged.
        val lp = if (layoutParams is RecyclerView.LayoutParams) layoutParams else null
        lp?.let {
            it.height = ScreenUtil.dip2px(64f)
            itemView.layoutParams = it
        }
    }

    override fun updateDivider(recent: RecentContact) {
        // The last adapter position has no next item, so its divider is hidden; with 5 items,
        // position 4 hides it and positions 0 to 3 show it.
        val nextItem = if (adapterPosition == adapter.dataList.size - 1) null else adapter.dataList[adapterPosition + 1] as RecentContact?
        if (nextItem != null) {
            vDivider?.visibility = View.VISIBLE
        } else {
            vDivider?.visibility = View.GONE
        }
    }

    override fun updateStickState(recent: RecentContact) {
        val layoutParams = vStick?.layoutParams
        val lp = if (layoutParams is ConstraintLayout.LayoutParams) layoutParams else null
        lp?.let {
            it.leftMargin = 0
            it.rightMargin = 0
            vStick?.layoutParams = it
        }
        // A missing or false extension value counts as not stuck and hides the marker.
        if ((RecentContactHelper.getExtension(recent, Util.d("")) as Boolean?) == true) {
            vStick?.visibility = View.VISIBLE
            vStick?.setBackgroundResource(R.drawable.sh_private_message_stick_mid)
        } else {
            vStick?.visibility = View.GONE
        }
    }
}

/*
 * When the copy icon is tapped, the click is first recorded with ViewClickTracker, then the
 * holder's message text is copied to the clipboard. A vibrating toast follows, and the click is
 * logged against the page id found from the icon's context.
 */
package com.netease.gl.session.base.adapter.vh

import android.view.View
import android.widget.ImageView
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.ClipboardUtil
import com.netease.gl.session.botp2p.utlis.AIBotChatHelper
import com.netease.xcrash.Util
import tracking.ViewClickTracker

class MarkdownCopyClickListener(
    private val imageView: ImageView,
    private val viewHolder: MsgViewHolderBotMarkDownV2,
) : View.OnClickListener {
    override fun onClick(view: View) {
        ViewClickTracker.trackClick(view)
        ClipboardUtil.clipboardCopyText(imageView.context, viewHolder.data.text())
        AIBotChatHelper.showToastWithVibrator(Util.d(""))
        val fromPageId = PageUtils.findPageId(imageView.context)
        AIBotChatHelper.logClick(fromPageId, viewHolder.data, Util.d(""))
    }
}

/*
 * Handles a tap on a comment avatar: the tap is recorded, then, unless PatchProxy.proxy reports
 * the call as supported, the session listener from NimUIKitImpl gets onAvatarClicked with the
 * holder's context and the bound message.
 */
package com.netease.gl.ui.adapter

import android.view.View

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.impl.NimUIKitImpl

import tracking.ViewClickTracker

class CommentAvatarClickListener(private val holder: MessageCommentAdapter.CommentHolder,
                                 private val message: IMMessage
) : View.OnClickListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View?) {
        // Tracking runs before the PatchProxy check, so the click is recorded even when the
        // proxied path takes over.
        ViewClickTracker.onClick(v)
        if (!PatchProxy.proxy(arrayOf(v), this, CommentAvatarClickListener.changeQuickRedirect, false, 133499, arrayOf(View::class.java), Void.TYPE).isSupported) {
            NimUIKitImpl.getSessionListener()
                    .onAvatarClicked((holder as BaseViewHolder<*>).context, message)
        }
    }
}

/*
 * Refreshes the comment list once a SimpleCallback reports its result. onResult ignores failures
 * and, on success, posts a RefreshRunnable through MainThreadPoster, which calls
 * notifyDataSetChanged on the holder's adapter.
 */
package com.netease.gl.ui.adapter

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback

import de.MainThreadPoster

class OriginUserInfoCallback<T>(private val holder: MessageCommentAdapter.OriginMessageHolder): SimpleCallback<T> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Holds the holder rather than the adapter, so the adapter is looked up when the runnable
     * runs, not when it is posted.
     */
    private class RefreshRunnable(private val holder: MessageCommentAdapter.OriginMessageHolder) : Runnable {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun run() {
            if (!PatchProxy.proxy(arrayOf(), this, RefreshRunnable.changeQuickRedirect, false, 133517, arrayOf(), Void.TYPE).isSupported) {
                holder.getAdapter().notifyDataSetChanged()
            }
        }
    }

    override fun onResult(success: Boolean, data: T?, code: Int) {
        if (!PatchProxy.proxy(arrayOf(success, data, code), this, OriginUserInfoCallback.changeQuickRedirect, false, 133516, arrayOf(java.lang.Boolean.TYPE, Any::class.java, Integer.TYPE), Void.TYPE).isSupported) {
            // data and code are not read; success alone decides whether a refresh is posted.
            if (success) {
                // refresh the list on the main thread once the user info has been fetched
                MainThreadPoster.getInstance().post(RefreshRunnable(holder))
            }
        }
    }
}

/*
 * Observes a single video-info result and updates the repost holder's video state banner from it.
 * On the first emission it detaches itself, stores the returned CCVideoInfo on the holder and sets
 * the video_has_been_deleted text, hiding that group when state is 6 or more. A null result or
 * null payload shows video_load_error instead.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.search

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.servicecc.model.CCVideoInfo
import com.netease.gl.servicenet.proto.result.GLResult

class InitVideoInfoObserver(
    private val liveData: LiveData<GLResult<CCVideoInfo>>,
    private val holder: FeedSearchRepostHolder,
) : Observer<GLResult<CCVideoInfo>> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(result: GLResult<CCVideoInfo>?) {
        // When PatchProxy reports the call as supported through the static redirect, the rest of
        // the body is skipped.
        if (PatchProxy.proxy(arrayOf<Any?>(result), this, changeQuickRedirect, false, 40768, arrayOf<Class<*>?>(
                GLResult::class.java), Void.TYPE).isSupported) {
            return
        }
        // Removing itself first makes this a one-shot listener, so later emissions on the same
        // LiveData never touch the holder again.
        liveData.removeObserver(this)
        if (result != null && result.specific != null) {
            holder.ccVideoInfo = result.specific
            holder.tvVideoState.setText(R.string.video_has_been_deleted)
            // Example: state 6 hides the group, while state 5 leaves the deleted notice visible.
            holder.groupVideoState.setVisibility(if (holder.ccVideoInfo!!.state >= 6)
                View.GONE
            else
                View.VISIBLE)
        } else {
            holder.tvVideoState.setText(R.string.video_load_error)
            holder.groupVideoState.setVisibility(View.VISIBLE)
        }
    }

}

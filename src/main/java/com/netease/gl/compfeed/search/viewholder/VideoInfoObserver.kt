/*
 * Sets the video failure tip and the visibility of the state group from a fetched video info
 * result.
 */
package com.netease.gl.compfeed.search.viewholder

import android.view.View
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.R
import com.netease.gl.servicecc.model.CCVideoInfo
import com.netease.gl.servicenet.proto.result.GLResult

class VideoInfoObserver (private val holder: SearchCompositeMediaCardViewHolder.VideoCardHolder): Observer<GLResult<CCVideoInfo>?> {
    override fun onChanged(t: GLResult<CCVideoInfo>?) {
        holder.ccVideoInfo = t?.specific
        // A null result or null payload shows the load error tip. Otherwise a state of 6 or above
        // hides the group, and for example state 3 shows it with the "has been down" tip.
        if (holder.ccVideoInfo != null) {
            holder.binding.tvFailTip.setText(R.string.video_has_been_down)
            holder.binding.groupVideoState.visibility = if (holder.ccVideoInfo!!.state >= 6) View.GONE else View.VISIBLE
        } else {
            holder.binding.tvFailTip.setText(R.string.video_load_error)
            holder.binding.groupVideoState.visibility = View.VISIBLE
        }
    }
}

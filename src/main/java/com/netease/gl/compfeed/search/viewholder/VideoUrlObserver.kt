/*
 * Copies each new URL, null included, onto the holder's video and onto its looked-up video info.
 */
package com.netease.gl.compfeed.search.viewholder

import androidx.lifecycle.Observer

class VideoUrlObserver (private val holder: SearchCompositeMediaCardViewHolder.VideoCardHolder): Observer<String?>  {
    override fun onChanged(t: String?) {
        holder.video?.url = t
        holder.getVideoInfo(holder.video).url = t
    }
}

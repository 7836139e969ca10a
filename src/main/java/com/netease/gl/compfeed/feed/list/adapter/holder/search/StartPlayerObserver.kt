/*
 * Receives a resolved play URL once and either plays it or shows a load error on the holder. The
 * URL is written to cloudMusicUrl, the holder's video and its video info before the empty check,
 * so an empty or null URL is still stored.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.search

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R

class StartPlayerObserver(
    private val liveData: LiveData<String>,
    private val holder: FeedSearchRepostHolder,
) : Observer<String> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(url: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url), this, changeQuickRedirect, false, 40783, arrayOf<Class<*>?>(String::class.java), Void.TYPE).isSupported) {
            return
        }
        liveData.removeObserver(this)

        holder.cloudMusicUrl = url
        holder.video?.url = url
        holder.getVideoInfo(holder.video).url = url
        // TextUtils.isEmpty treats both null and "" as empty, so either case shows
        // video_load_error and skips playVideo.
        if (TextUtils.isEmpty(url)) {
            holder.tvVideoState.setText(R.string.video_load_error)
            holder.groupVideoState.setVisibility(View.VISIBLE)
        } else {
            holder.groupVideoState.setVisibility(View.GONE)
            // This reads holder.video?.url, which was just set to url; if video is null, playVideo
            // receives null.
            holder.playVideo(holder.video?.url)
        }
    }

}

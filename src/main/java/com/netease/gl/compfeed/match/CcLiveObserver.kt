/*
 * Handles one result of a live-room lookup for a MatchSubjectHeaderLayout. It loads the cover,
 * stores the entity on the layout for its click handler, logs an exposure and starts the entry
 * icon animation.
 */
package com.netease.gl.compfeed.match

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.servicecc.entity.CCLiveEntity
import com.netease.gl.servicecc.entity.CcLiveCardLogParam
import com.netease.gl.servicenet.proto.result.GLResult

class CcLiveObserver(
    private val liveData: LiveData<GLResult<CCLiveEntity>>,
    private val layout: MatchSubjectHeaderLayout
) : Observer<GLResult<CCLiveEntity>> {
    override fun onChanged(ccLiveEntityGLResult: GLResult<CCLiveEntity>?) {
        // Removing itself first makes this a one-shot observer; it was added with observeForever,
        // so nothing else would detach it.
        liveData.removeObserver(this)
        // A null result or a null specific payload leaves the header unchanged, and mCcLiveEntity
        // stays null.
        ccLiveEntityGLResult?.specific?.let {
            GLImageLoader.build(layout)
                .displayFeedImage(it.cover ?: "", 10)
                .setDefaultPlaceHolderRound()
                .into(
                    layout.binding.ivCover
                )
            // The live entry click handler in the layout reads this field, so clicks only launch a
            // room after this point.
            layout.mCcLiveEntity = it
            val pageId = PageUtils.findPageId(layout.context)
            val uid = it.uid
            Sdks.serviceCCSdk.ccLogHelper().logExposeCcvideoCard(
                CcLiveCardLogParam(
                    it,
                    uid,
                    pageId,
                    0,
                    null,
                    layout.optMatchTitle,
                    null
                )
            )
            Sdks.serviceCCSdk.ccRouter().playEntryIconAnim(layout.binding.ivLiveAnim, false)
        }
    }
}

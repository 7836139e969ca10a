/*
 * Waits for the immersive-video activity of the helper's square to load and reports this through
 * the callback. getActIds gives the manager the act id to watch. When onActLoaded receives a
 * non-empty list, the callback runs and the task removes itself from ImmerseVideoTaskManager.
 */
package com.netease.gl.compfeed.circle.helper

import android.app.Application
import com.netease.gl.compfeed.immerseVideo.ImmerseVideoHelper
import com.netease.gl.compfeed.immerseVideo.task.ImmerseVideoTask
import com.netease.gl.compfeed.immerseVideo.task.ImmerseVideoTaskManager
import com.netease.gl.compfeed.immerseVideo.task.PageLogProvider
import com.netease.gl.service.sdk.base.model.SimpleCallback
import com.netease.gl.serviceact.bean.act.immerse.ImmerseVideoAct

class SquareActLoadTask(
    private val callback: SimpleCallback?,
    private val helper: VideoTaskCircleHelper,
    application: Application
) : PageLogProvider(application) {

    /**
     * Returns a single-element list when the square's act has a non-empty actId. Otherwise,
     * including when there is no act, it returns an empty list.
     */
    override fun getActIds(): List<CharSequence?> {
        val list = mutableListOf<CharSequence?>()
        val act = ImmerseVideoHelper.getInstance().getAct(helper.squareId) as ImmerseVideoAct?
        val id = act?.actId
        if (!id.isNullOrEmpty()) {
            list.add(id)
            return list
        }
        return emptyList()
    }

    override fun onTaskChanged(squareId: String?, task: ImmerseVideoTask) {

    }

    override fun onActReset(actId: String, list: List<Any>?) {

    }

    /**
     * A null or empty list leaves the task registered and skips the callback.
     */
    override fun onActLoaded(actId: String, list: List<Any?>?) {
        if (!list.isNullOrEmpty()) {
            callback?.onResult()
            ImmerseVideoTaskManager.removeTask(this)
        }
    }
}

/*
 * Refreshes the minimized-task snapshot for localId on every state emission, including null ones.
 */
package com.netease.gl.compfeed.feed.post.util

import androidx.lifecycle.Observer
import com.netease.gl.compfeed.post.ai.AiTaskStateWrap

internal class StateObserver<T>(private val localId: String) : Observer<AiTaskStateWrap?> {

    override fun onChanged(wrap: AiTaskStateWrap?) {
        MultiAiImageTaskManager.updateMinimizedTaskSnapshot(localId)
    }
}

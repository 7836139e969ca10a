/*
 * Resumes a suspended coroutine with the Boolean from the first LiveData pair whose key equals
 * squareId; null values and pairs for other keys are ignored.
 */
package com.netease.gl.compfeed.immerseVideo.webview

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

private class IsNewTaskObserver(
    private val squareId: String,
    private val ld: LiveData<Pair<String, Boolean>>,
    private val continuation: CancellableContinuation<Boolean>
) : Observer<Pair<String, Boolean>?> {
    override fun onChanged(t: Pair<String, Boolean>?) {
        t?.let {
            if (it.first == squareId) {
                // Detaching first stops later matching emissions from resuming the same
                // continuation again.
                ld.removeObserver(this)
                continuation.resume(it.second)
            }
        }
    }
}

/*
 * One-shot observer: the first value it receives unregisters it from the LiveData, and only true
 * makes the fragment call hideNextVideTipDelay.
 */
package com.netease.gl.compfeed.immerseVideo.image

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

class ImmerseFeedImageVideoTipObserver(
        val result: LiveData<Boolean>,
        val fragment: ImmerseFeedImageFragment
) : Observer<Boolean> {

    override fun onChanged(visible: Boolean) {
        result.removeObserver(this)
        if (visible) {
            fragment.hideNextVideTipDelay()
        }
    }
}

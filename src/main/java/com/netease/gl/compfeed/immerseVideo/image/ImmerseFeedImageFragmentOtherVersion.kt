// Another version's nested classes of ImmerseFeedImageFragment (piece .9 of the first commit, unchanged):
// the next-video tip observer (the program uses ImmerseFeedImageVideoTipObserver) and a progress
// listener that nothing registers; their MediaStreamManager and ExtProgressBar members exist in no
// version of this tree. Kept apart, out of the build.
package com.netease.gl.compfeed.immerseVideo.image

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

class ImmerseFeedImageFragmentOtherVersion {
    class NextVideoTipObserver(private val liveData: LiveData<Boolean>, private val fragment: ImmerseFeedImageFragment) : Observer<Boolean> {

        override fun onChanged(value: Boolean) {
            liveData.removeObserver(this)
            fragment.getMediaStreamManager()?.apply {
                updateNextVideoTip(this, value)
            }
        }

    }

    class ProgressChangeListener : OnProgressChangeListener {
        override fun onProgressChanged(progress: Int, progressBar: ExtProgressBar?) {
            if (progressBar != null) {
                val tag = progressBar.tag
                if (tag is ImmerseFeedImageFragment) {
                    tag.getMediaStreamManager()?.updateFeedEntityImgProgress(tag.feed, progressBar.getPosition(), progress)
                }
            }
        }
    }
}

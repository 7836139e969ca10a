// Another version's nested classes of ImmerseFeedImageFragment (piece .9 of the first commit, unchanged):
// the next-video tip observer (the program uses ImmerseFeedImageVideoTipObserver) and a progress
// listener that nothing registers; their MediaStreamManager and ExtProgressBar members exist in no
// version of this tree. Also the home page drag's lines that hand the alpha to HomePageFragment.onScroll,
// which no version of this tree has. Kept apart, out of the build.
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

    // From onHomePageInterceptListener (drag) and handleActionUp (the settle animation's update listener).
    private fun homePageOnScroll(curTrans: Float, it: ValueAnimator) {
            val alphaProHome = 1f / windowWidth / 2
            homePageFragment?.onScroll((1f + (curTrans - windowWidth * 0.5f) * alphaProHome).coerceIn(0f, 1f))
                                val alphaProHome = 1f / windowWidth
                                homePageFragment?.onScroll(
                                    (1f + (it.animatedValue as Float - windowWidth * 0.5f) * alphaProHome).coerceIn(
                                        0f,
                                        1f
                                    )
                                )
    }
}

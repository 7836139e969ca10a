/*
 * A (Float) -> Unit bound to a fragment. It forwards each exit-progress value unchanged to
 * onTopPullContentExitProgressChanged.
 */
package com.netease.gl.compfeed.circle2025.fragment

import kotlin.jvm.internal.FunctionReferenceImpl

internal class TopPullExitProgressRef(circleTabFragment: CircleTabFragmentV3) : FunctionReferenceImpl(1, circleTabFragment, CircleTabFragmentV3::class.java, "onTopPullContentExitProgressChanged", "onTopPullContentExitProgressChanged(F)V", 0), (Float) -> Unit {
    override fun invoke(f: Float) {
        (receiver as CircleTabFragmentV3).onTopPullContentExitProgressChanged(f)
    }
}

/*
 * A fragment-bound (CircleTopPullPreloadState) -> Unit. It hands each preload state it receives to
 * onTopPullPreloadStateChanged on that fragment.
 */
package com.netease.gl.compfeed.circle2025.fragment

import com.netease.gl.compfeed.circle2025.ad.CircleTopPullPreloadState
import kotlin.jvm.internal.FunctionReferenceImpl

internal class TopPullPreloadStateRef(circleTabFragment: CircleTabFragmentV3) : FunctionReferenceImpl(1, circleTabFragment, CircleTabFragmentV3::class.java, "onTopPullPreloadStateChanged", "onTopPullPreloadStateChanged(Lcom/netease/gl/compfeed/circle2025/ad/CircleTopPullPreloadState;)V", 0), (CircleTopPullPreloadState) -> Unit {
    override fun invoke(p0: CircleTopPullPreloadState) {
        (receiver as CircleTabFragmentV3).onTopPullPreloadStateChanged(p0)
    }
}

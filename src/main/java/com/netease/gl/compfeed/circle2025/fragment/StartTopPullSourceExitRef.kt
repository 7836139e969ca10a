/*
 * A (CircleTopPullOpenRequest) -> Unit bound to one fragment that passes each request it receives
 * to startTopPullActivitySourceExit.
 */
package com.netease.gl.compfeed.circle2025.fragment

import com.netease.gl.compfeed.circle2025.ad.CircleTopPullOpenRequest
import kotlin.jvm.internal.FunctionReferenceImpl

internal class StartTopPullSourceExitRef(circleTabFragment: CircleTabFragmentV3) : FunctionReferenceImpl(1, circleTabFragment, CircleTabFragmentV3::class.java, "startTopPullActivitySourceExit", "startTopPullActivitySourceExit(Lcom/netease/gl/compfeed/circle2025/ad/CircleTopPullOpenRequest;)V", 0), (CircleTopPullOpenRequest) -> Unit {
    override fun invoke(p0: CircleTopPullOpenRequest) {
        (receiver as CircleTabFragmentV3).startTopPullActivitySourceExit(p0)
    }
}

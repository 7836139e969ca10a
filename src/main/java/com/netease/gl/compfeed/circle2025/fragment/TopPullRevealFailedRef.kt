/*
 * A fragment-bound (CircleTopPullOpenRequest) -> Unit. It passes the request whose reveal failed
 * to onTopPullActivityRevealFailed on that fragment.
 */
package com.netease.gl.compfeed.circle2025.fragment

import com.netease.gl.compfeed.circle2025.ad.CircleTopPullOpenRequest
import kotlin.jvm.internal.FunctionReferenceImpl

internal class TopPullRevealFailedRef(circleTabFragment: CircleTabFragmentV3) : FunctionReferenceImpl(1, circleTabFragment, CircleTabFragmentV3::class.java, "onTopPullActivityRevealFailed", "onTopPullActivityRevealFailed(Lcom/netease/gl/compfeed/circle2025/ad/CircleTopPullOpenRequest;)V", 0), (CircleTopPullOpenRequest) -> Unit {
    override fun invoke(p0: CircleTopPullOpenRequest) {
        (receiver as CircleTabFragmentV3).onTopPullActivityRevealFailed(p0)
    }
}

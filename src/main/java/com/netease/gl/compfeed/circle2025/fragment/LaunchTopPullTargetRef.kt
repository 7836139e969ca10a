/*
 * Exposes the fragment's launchTopPullTarget as a (CircleTopPullOpenRequest) -> Boolean bound to
 * one fragment instance.
 */
package com.netease.gl.compfeed.circle2025.fragment

import com.netease.gl.compfeed.circle2025.ad.CircleTopPullOpenRequest
import kotlin.jvm.internal.FunctionReferenceImpl

internal class LaunchTopPullTargetRef(circleTabFragment: CircleTabFragmentV3) : FunctionReferenceImpl(1, circleTabFragment, CircleTabFragmentV3::class.java, "launchTopPullTarget", "launchTopPullTarget(Lcom/netease/gl/compfeed/circle2025/ad/CircleTopPullOpenRequest;)Z", 0), (CircleTopPullOpenRequest) -> Boolean {
    override fun invoke(p0: CircleTopPullOpenRequest): Boolean {
        // The Boolean from launchTopPullTarget is returned unchanged, so callers get exactly what
        // the fragment reports.
        return (receiver as CircleTabFragmentV3).launchTopPullTarget(p0)
    }
}

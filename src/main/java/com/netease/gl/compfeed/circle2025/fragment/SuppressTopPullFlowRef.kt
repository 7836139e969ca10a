/*
 * A () -> Unit bound to a fragment. Invoking it calls that fragment's
 * suppressTopPullAdFlowForColdStartGuide.
 */
package com.netease.gl.compfeed.circle2025.fragment

import kotlin.jvm.internal.FunctionReferenceImpl

internal class SuppressTopPullFlowRef(circleTabFragment: CircleTabFragmentV3) : FunctionReferenceImpl(0, circleTabFragment, CircleTabFragmentV3::class.java, "suppressTopPullAdFlowForColdStartGuide", "suppressTopPullAdFlowForColdStartGuide()V", 0), () -> Unit {
    override fun invoke() {
        (receiver as CircleTabFragmentV3).suppressTopPullAdFlowForColdStartGuide()
    }
}

/*
 * A no-argument function bound to the given fragment that calls its onTopPullAdReady each time it
 * is invoked.
 */
package com.netease.gl.compfeed.circle2025.fragment

import kotlin.jvm.internal.FunctionReferenceImpl

internal class OnTopPullAdReadyRef(circleTabFragment: CircleTabFragmentV3) : FunctionReferenceImpl(0, circleTabFragment, CircleTabFragmentV3::class.java, "onTopPullAdReady", "onTopPullAdReady()V", 0), () -> Unit {
    override fun invoke() {
        (receiver as CircleTabFragmentV3).onTopPullAdReady()
    }
}

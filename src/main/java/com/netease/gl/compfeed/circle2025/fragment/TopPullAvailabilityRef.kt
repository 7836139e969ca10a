/*
 * Wraps resolveTopPullAdAvailability on one fragment as a () -> Unit and calls it on each
 * invocation.
 */
package com.netease.gl.compfeed.circle2025.fragment

import kotlin.jvm.internal.FunctionReferenceImpl

internal class TopPullAvailabilityRef(circleTabFragment: CircleTabFragmentV3) : FunctionReferenceImpl(0, circleTabFragment, CircleTabFragmentV3::class.java, "resolveTopPullAdAvailability", "resolveTopPullAdAvailability()V", 0), () -> Unit {
    override fun invoke() {
        (receiver as CircleTabFragmentV3).resolveTopPullAdAvailability()
    }
}

/*
 * A (Boolean) -> Unit bound to one fragment. It forwards each web-visibility flag to
 * onTopPullWebVisibilityChanged.
 */
package com.netease.gl.compfeed.circle2025.fragment

import kotlin.jvm.internal.FunctionReferenceImpl

internal class TopPullWebVisibilityRef(circleTabFragment: CircleTabFragmentV3) : FunctionReferenceImpl(1, circleTabFragment, CircleTabFragmentV3::class.java, "onTopPullWebVisibilityChanged", "onTopPullWebVisibilityChanged(Z)V", 0), (Boolean) -> Unit {
    override fun invoke(z: Boolean) {
        (receiver as CircleTabFragmentV3).onTopPullWebVisibilityChanged(z)
    }
}

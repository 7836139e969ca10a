/*
 * Packages CircleTabFragmentV3.createTopPullOpenRequest, bound to one fragment, as a
 * (CircleTopPullAdUiModel) -> CircleTopPullOpenRequest function object.
 */
package com.netease.gl.compfeed.circle2025.fragment

import com.netease.gl.compfeed.circle2025.ad.CircleTopPullAdUiModel
import com.netease.gl.compfeed.circle2025.ad.CircleTopPullOpenRequest
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The arity, name and JVM signature passed to FunctionReferenceImpl must describe the fragment
 * method, because the superclass uses them together with the bound receiver for equality.
 */
internal class CreateTopPullOpenRequestRef(circleTabFragment: CircleTabFragmentV3) : FunctionReferenceImpl(1, circleTabFragment, CircleTabFragmentV3::class.java, "createTopPullOpenRequest", "createTopPullOpenRequest(Lcom/netease/gl/compfeed/circle2025/ad/CircleTopPullAdUiModel;)Lcom/netease/gl/compfeed/circle2025/ad/CircleTopPullOpenRequest;", 0), (CircleTopPullAdUiModel) -> CircleTopPullOpenRequest {
    override fun invoke(p0: CircleTopPullAdUiModel): CircleTopPullOpenRequest {
        // The receiver is the fragment passed to the constructor, held by the superclass.
        return (receiver as CircleTabFragmentV3).createTopPullOpenRequest(p0)
    }
}

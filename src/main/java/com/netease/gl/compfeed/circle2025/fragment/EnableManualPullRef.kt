/*
 * Binds enableManualPull on one TopPullAdManager as a () -> Unit, so calling the function triggers
 * that manager's manual pull.
 */
package com.netease.gl.compfeed.circle2025.fragment

import com.netease.gl.compfeed.circle2025.ad.TopPullAdManager
import kotlin.jvm.internal.FunctionReferenceImpl

internal class EnableManualPullRef(topPullAdManager: TopPullAdManager) : FunctionReferenceImpl(0, topPullAdManager, TopPullAdManager::class.java, "enableManualPull", "enableManualPull()V", 0), () -> Unit {
    override fun invoke() {
        (receiver as TopPullAdManager).enableManualPull()
    }
}

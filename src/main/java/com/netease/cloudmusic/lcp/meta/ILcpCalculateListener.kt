package com.netease.cloudmusic.lcp.meta

/**
 * Told the outcome of the LCP calculation of the page with this tag. calculateComplete returns
 * true when the listener is done and can be removed.
 */
interface ILcpCalculateListener {
    val tag: Int

    fun onError(errorCode: Int, errorMsg: String, state: Int)

    fun calculateComplete(lcpShadowNode: LcpShadowNode, state: Int): Boolean
}

package com.netease.cloudmusic.lcp.meta

import com.netease.cloudmusic.lcp.utils.logLcpDebug
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The shadow nodes of one root view: drawn views (for LCP) and laid-out views (for FMP).
 */
class ShadowNodeInfoList {
    val lcpShadowNodeList = CopyOnWriteArrayList<LcpShadowNode>()
    val fmpShadowNodeList = CopyOnWriteArrayList<LcpShadowNode>()

    /**
     * The node count at the last nodeStatistic (-1: not counted yet).
     */
    var nodeCount = -1
        private set

    fun addShadowNode(lcpShadowNode: LcpShadowNode, isLayoutCalc: Boolean) {
        if (isLayoutCalc) {
            fmpShadowNodeList.add(lcpShadowNode)
        } else {
            lcpShadowNodeList.add(lcpShadowNode)
        }
    }

    fun nodeStatistic() {
        nodeCount = lcpShadowNodeList.size + fmpShadowNodeList.size
        logLcpDebug("ShadowNodeInfoList lcp nodes = ${lcpShadowNodeList.size}, fmp nodes = ${fmpShadowNodeList.size}")
    }
}

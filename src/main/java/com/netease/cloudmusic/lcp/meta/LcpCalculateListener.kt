/*
 * Takes the outcome of an LCP calculation and closes the matching startup session kept by
 * RNStartupService. When enableRnLcp is on, an error is logged, and in state 3 it ends the session
 * early. A finished calculation stores an element description, ends the Render module and the
 * stage at the clamped LCP time, then finishes and removes the session. Callers set path,
 * rootAttached, startupSession and hostStartTime before results arrive. With no session, or no
 * record for it, only logging happens.
 */
package com.netease.cloudmusic.lcp.meta

import com.netease.cloudmusic.lcp.utils.logLcpDebug
import com.netease.cloudmusic.reactnative.RNContainerManager
import com.netease.cloudmusic.reactnative.RNStatisticUtils
import com.netease.cloudmusic.reactnative.service.RNServiceCenter
import com.netease.cloudmusic.reactnative.service.RNStartupService
import com.netease.cloudmusic.reactnative.utils.JSONUtils

class LcpCalculateListener(val mTag: Int) : ILcpCalculateListener {
    override val tag: Int
        get() = mTag
    var path: String? = null
    var rootAttached: Boolean = false
    var startupSession: String? = null
    var hostStartTime = -1L
    /**
     * Read once, at construction. A null config counts as disabled.
     */
    private val enableLCPPerform = (RNContainerManager.rnInitConfig?.enableRnLcp) ?: false
    /**
     * Throws at construction if no RNStartupService is registered.
     */
    private val startupProvider: RNStartupService = RNServiceCenter.get(RNStartupService::class.java)!!

    /**
     * Tags the session's record with the stage type, ends it through finishUnexpected and removes
     * it from the provider. Nothing happens when startupSession is null or has no record.
     */
    private fun finishUnexpected(stageType: String) {
        startupSession?.let {
            startupProvider.get(it)?.apply {
                putExtra("stageType", stageType)
                finishUnexpected {}
                startupProvider.remove(it)
            }
        }
    }

    override fun onError(errorCode: Int, errorMsg: String, state: Int) {
        logLcpDebug("onError errorCode = $errorCode , errorMsg = $errorMsg")
        if (enableLCPPerform) {
            RNStatisticUtils.logLcpError(
                path ?: "", mapOf(
                    "code" to errorCode.toString(),
                    "msg" to errorMsg,
                    "state" to state.toString(),
                    "rootAttached" to this.rootAttached.toString(),
                )
            )
            // Only state 3 ends the session, and error code 1001 is excluded. The stage type is
            // 003 once the root was attached and 001 before that.
            if (state == 3 && errorCode != 1001) {
                val stage =
                    if (rootAttached) "003" else "001"
                finishUnexpected(stage)
            }
        }
    }

    /**
     * Returns false only when the flag is on and a virtual node arrives while hostStartTime is
     * still -1. Every other path returns true.
     */
    override fun calculateComplete(lcpShadowNode: LcpShadowNode, state: Int): Boolean {
        logLcpDebug("calculateComplete lcp value = ${lcpShadowNode.lcpValue}")
        return if (!enableLCPPerform) {
            //如果不开启LCP 直接返回true
            true
        } else {
            //如果是虚拟的关联的view, 且 hostStartTime 未设置, 视为背景态预加载异常
            if (lcpShadowNode.isVirtual && hostStartTime == -1L) {
                RNStatisticUtils.logLcpErrorOpt(
                    path ?: "", mapOf(
                        "state" to state.toString(),
                        "rootAttached" to this.rootAttached.toString(),
                        "lcpElement" to "background load, not set lifecycle and not return foreground"
                    )
                )
                logLcpDebug("background load, not set lifecycle and not return foreground")
                false
            } else {
                //如果hostStartTime > lcpValue 则用hostStartTime为lcp
                val realLcpValue = lcpShadowNode.lcpValue?.let {
                    if (it < hostStartTime) hostStartTime else it
                }
                // An unset session is looked up under the empty key, so the apply block runs only
                // if the provider holds a record under that key.
                startupProvider.get(startupSession ?: "")?.apply {
                    putExtra(
                        "lcpElement", lcpShadowNode.run {
                            if (lcpShadowNode.isVirtual) {
                                JSONUtils.buildJsonString("lcpElement", "background preload, no lcp element")
                            } else {
                                val wrapperList = mutableListOf<Any>()
                                // Flattens the element map into alternating key and value entries,
                                // then appends componentName and the path, and spreads them as
                                // varargs into buildJson.
                                lcpElement.forEach { entry ->
                                    wrapperList.add(entry.key)
                                    wrapperList.add(entry.value)
                                }
                                path?.let {
                                    wrapperList.add("componentName")
                                    wrapperList.add(it)
                                }
                                JSONUtils.buildJsonString("lcpElement", JSONUtils.buildJson(*wrapperList.toTypedArray()).toString())
                            }
                        }
                    )
                    // 004 is the stage type on this completion path, set before the module and
                    // stage are ended and the record finished.
                    putExtra("stageType", "004")
                    endModule("Render", realLcpValue)
                    endStage(realLcpValue)
                    finish()
                    //清除引用状态
                    startupProvider.remove(startupSession ?: "")
                }
                true
            }
        }
    }
}

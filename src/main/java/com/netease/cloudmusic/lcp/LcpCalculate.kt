/*
 * Chooses the largest-content node from a list of shadow nodes and reports it to the listener
 * registered for that node's root tag. lcpCalculate runs on ReactNativeThreadPool. It gathers the
 * area points of the fmp nodes and checks them with Alg2SolutionUtils against a minimum area and
 * the startup service's cover rate. It then either reports error 1002 or passes the chosen node to
 * the listener's calculateComplete. Listeners sit in one shared CopyOnWriteArrayList, are matched
 * by tag and are dropped when calculateComplete returns true.
 */
package com.netease.cloudmusic.lcp

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import com.netease.cloudmusic.jscruntime.Alg2SolutionUtils
import com.netease.cloudmusic.lcp.meta.ILcpCalculateListener
import com.netease.cloudmusic.lcp.meta.LcpShadowNode
import com.netease.cloudmusic.lcp.meta.ShadowNodeInfoList
import com.netease.cloudmusic.lcp.utils.logLcpDebug
import com.netease.cloudmusic.module.reactnative.commonmodules.RNSettings
import com.netease.cloudmusic.reactnative.service.RNServiceCenter
import com.netease.cloudmusic.reactnative.service.RNStartupService
import com.netease.cloudmusic.reactnative.utils.EnvContextUtils
import com.netease.cloudmusic.reactnative.utils.ReactNativeThreadPool
import com.netease.cloudmusic.reactnative.utils.isAppDebug
import java.util.concurrent.CopyOnWriteArrayList

object LcpCalculate {
    @Volatile
    private var mCalculateListenerList: CopyOnWriteArrayList<ILcpCalculateListener> =
        CopyOnWriteArrayList<ILcpCalculateListener>()

    /**
     * Reads the platform status_bar_height dimension, and uses 25 dp converted to pixels when that
     * resource is missing or resolves to 0 px.
     */
    @SuppressLint("ForbidDeprecatedUsageError")
    fun getStatusBarHeight(context: Context): Int {
        val identifier: Int = context.getResources().getIdentifier("status_bar_height", "dimen", "android")
        var height = 0
        if (identifier > 0) {
            height = context.getResources().getDimensionPixelSize(identifier)
        }
        if (height == 0) {
            height = EnvContextUtils.dip2px(25.0f)
        }
        return height
    }

    private fun drawDebugLcpRect(lcpShadowNode: LcpShadowNode) {
        // The red overlay is drawn only in debug builds with the LCP canvas setting on.
        if (!isAppDebug() || !RNSettings.isLcpCanvasOn()) {
            return
        }
        val view = lcpShadowNode.mTargetView.get()
        view?.apply {
            // Posted to the target view, so the overlay is added later on its thread. The root is
            // read from its weak reference inside the post and skipped if already gone.
            post {
                val viewGroup = lcpShadowNode.mRootView.get() as ViewGroup?
                if (viewGroup != null) {
                    val cl = ColorDrawable(Color.RED)
                    val lcpViewNode: View = View(viewGroup.context)
                    viewGroup.addView(lcpViewNode)
                    val location = intArrayOf(0,0)
                    view.getLocationOnScreen(location)
                    val xLoc = location[0]
                    val yLoc = location[1]
                    // Screen coordinates are moved up by the status bar height. A view at screen y
                    // 300 with a 75 px bar is drawn from y 225 to 225 plus its height.
                    lcpViewNode.layout(
                        xLoc,
                        yLoc - getStatusBarHeight(view.context),
                        xLoc + view.width,
                        yLoc + view.height - getStatusBarHeight(view.context)
                    )
                    lcpViewNode.background = cl
                }
            }
        }
    }

    fun lcpCalculate(shadowNodeInfoList: ShadowNodeInfoList, minAreaThreshold: Long, findState: Int) {
        // All of the work below runs on ReactNativeThreadPool rather than the caller's thread, and
        // that includes the listener callbacks.
        ReactNativeThreadPool.executeTask {
            val areInfoList = mutableListOf<IntArray>()
            // Only fmp nodes with a non-null area point take part in the area check.
            shadowNodeInfoList.fmpShadowNodeList.forEach {
                it.areaInfo?.areaPoint?.let { point ->
                    areInfoList.add(point)
                }
            }

            var maxShadowNode: LcpShadowNode? = null
            shadowNodeInfoList.lcpShadowNodeList.forEach {
                val lcpValue = it.lcpValue
                if (lcpValue != null) {
                    // Keeps the node with the largest visibleArea and, on a tie, the smaller
                    // lcpValue. Areas 100 with lcp 500 and 100 with lcp 300 pick the second. Nodes
                    // with a null lcpValue are skipped. With no current pick the comparison is
                    // against 0, so a node needs a positive area, or a negative lcpValue, to be
                    // chosen.
                    if ((it.visibleArea > (maxShadowNode?.visibleArea?:0))
                        ||((it.visibleArea == (maxShadowNode?.visibleArea?:0) && lcpValue < (maxShadowNode?.lcpValue?:0L)))) {
                        maxShadowNode = it
                    }
                }
            }
            logLcpDebug("lcpCalculate get maxShadowNode = ${maxShadowNode?.rootTag}")
            val coverRate =
                RNServiceCenter.get(RNStartupService::class.java)!!.areaCoverRate
            logLcpDebug("lcpCalculate get coverRate value = $coverRate， areInfoList size = ${areInfoList.size}")
            val calculatorAlg = Alg2SolutionUtils()
            // An empty point list skips the algorithm and reports error 1002 for the chosen node's
            // tag. If no node was chosen, no listener is told.
            if (areInfoList.size == 0) {
                logLcpDebug("areInfoList 为空， fmp 算法面积未达标")
                maxShadowNode?.let { node ->
                    getCalcListener(node.rootTag)?.onError(1002, "FMP_AREA_NOT_ENOUGH", findState)
                }
            } else {
                // The points, the minimum threshold and the cover rate as a double go to
                // Alg2SolutionUtils, and a false result is reported the same way as an empty list.
                val isValid = calculatorAlg.isValidArea(
                    areInfoList.toTypedArray(),
                    minAreaThreshold,
                    coverRate.toDouble()
                )
                if (!isValid) {
                    logLcpDebug("fmp 算法面积未达标")
                    maxShadowNode?.let { node ->
                        getCalcListener(node.rootTag)?.onError(1002, "FMP_AREA_NOT_ENOUGH", findState)
                    }
                } else {
                    maxShadowNode?.let { node ->
                        drawDebugLcpRect(node)
                        logLcpDebug("lcpCalculate success value = $maxShadowNode")
                        val listener = getCalcListener(node.rootTag)
                        listener?.let {
                            // The node's element is updated with findState before the listener
                            // receives it.
                            node.updateLcpElement(findState) // 触底的话 findState= 1
                            val removeFlag = listener.calculateComplete(
                                node,
                                findState
                            )
                            // A true result unregisters the listener, so later results for the
                            // same tag find no listener.
                            if (removeFlag)
                                removeCalculateListener(listener)
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends an error from outside the calculation to the listener for mTag, and does nothing if no
     * listener matches.
     */
    fun error(mTag: Int?, errorCode: Int, errorMsg: String, findState: Int) {
        val calculateList: ILcpCalculateListener? = getCalcListener(mTag)
        calculateList?.onError(errorCode, errorMsg, findState)
    }

    fun getCalcListener(mTag: Int?): ILcpCalculateListener? {
        // Linear scan where the first listener whose tag equals mTag wins, so a duplicate tag
        // hides later listeners. A null mTag never matches, not even a listener whose tag is null.
        for (calculateList in mCalculateListenerList) {
            logLcpDebug("lcpCalculate find listener calculateList.getTag() = ${calculateList.tag}, tag = $mTag")
            val tag: Int? = calculateList.tag
            if (mTag != null && tag == mTag) {
                return calculateList
            }
        }
        return null
    }

    /**
     * Has no duplicate check, so adding the same listener twice keeps two entries, and one remove
     * drops only the first.
     */
    fun addCalculateListener(lcpCalculateListener: ILcpCalculateListener) {
        mCalculateListenerList.add(lcpCalculateListener)
    }

    fun removeCalculateListener(lcpCalculateListener: ILcpCalculateListener) {
        mCalculateListenerList.remove(lcpCalculateListener)
    }

}

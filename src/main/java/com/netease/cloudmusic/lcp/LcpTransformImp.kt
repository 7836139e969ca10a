/*
 * Collects shadow nodes for each root view and hands them to LcpCalculate when a result is asked
 * for. pushWithRootView and pushLayoutView first filter a view, then measure its visible size on
 * screen. They wrap it in an LcpShadowNode and append it to the ShadowNodeInfoList keyed by its
 * root view. findWithRootView reads that list and either reports an empty screen, reports a
 * virtual node, or runs the calculation over the screen area. removeWithRootView drops the list,
 * so a find after removal takes the no-list branch.
 */
package com.netease.cloudmusic.lcp

import android.content.Context
import android.graphics.Rect
import android.view.View
import com.netease.cloudmusic.lcp.meta.ILcpTransform
import com.netease.cloudmusic.lcp.meta.LcpAreaInfo
import com.netease.cloudmusic.lcp.meta.LcpShadowNode
import com.netease.cloudmusic.lcp.meta.ShadowNodeInfoList
import com.netease.cloudmusic.lcp.utils.logLcpDebug
import com.netease.cloudmusic.reactnative.utils.EnvContextUtils

internal class LcpTransformImp : ILcpTransform {

    /** key: RootView 的 id（无 id 时为 hashCode） value：RootView 与其下所有子View的Node节点列表的管理类. */
    private val mPageMap: MutableMap<Int, ShadowNodeInfoList> = mutableMapOf()

    /** 缓存屏幕宽. */
    private var screenWidth: Int? = null

    /** 缓存屏幕高. */
    private var screenHeight: Int? = null

    override fun pushWithRootView(rootView: View, onDrawView: View, extraInfo: Map<Any, Any>) {
        // Only visibility and alpha are checked here; the background and size checks apply to
        // layout pushes only.
        if (!isLcpViewValid(rootView, onDrawView)) {
            return
        }

        // Statistics run once the view passes the filter, even if the visible-rect check below
        // then rejects it.
        renderNodeStatistic(rootView)

        val viewSize = getRealVisibleRect(onDrawView)
        if (viewSize == null) {
            logErrorExtraMsg(extraInfo)
            return
        }

        // The node carries the current time and the visible width and height, not the view's full
        // size.
        val lcpShadowView = LcpShadowNode(onDrawView, rootView, System.currentTimeMillis(),
            extraInfo, viewSize[0], viewSize[1])
        if (!lcpShadowView.isValid) {
            logLcpDebug("pushWithRootView error!! LcpShadowView is not Valid lcpShadowView = $lcpShadowView")
            logErrorExtraMsg(extraInfo)
            return
        }
        // 打印日志
        extraInfo["imageUrl"]?.also { logLcpDebug("显示图片： $it") }
        extraInfo["showText"]?.also { logLcpDebug("显示文案： $it") }

        // false adds this as a drawn node rather than a layout node in the shared list.
        calcRenderNode(rootView, lcpShadowView, false)
    }

    override fun findWithRootView(rootView: View, index: Int) {
        val containsList = mPageMap[getPageMapId(rootView)]
        // This is checked before the null-or-empty case, so an existing list whose nodeCount is 0
        // reports error 1003 even when its node list is also empty.
        if (containsList != null && containsList.nodeCount == 0) {
            logLcpDebug("empty screen, no shadow node")
            LcpCalculate.getCalcListener(rootView.hashCode())?.onError(1003,
                "EMPTY_SCREEN", index)
        } else if (containsList == null || containsList.lcpShadowNodeList.isEmpty()) {
            logLcpDebug("findWithRootView error!! containsList is null or empty return, background load")
            // With nothing recorded, a virtual node built from the root view itself with timestamp
            // -1 stands in, and the listener is removed only if calculateComplete returns true.
            val lcpShadowView = LcpShadowNode(rootView, rootView,
                -1L, mutableMapOf())
            lcpShadowView.isVirtual = true
            val listener = LcpCalculate.getCalcListener(rootView.hashCode())
            if (listener?.calculateComplete(lcpShadowView, index) == true) {
                LcpCalculate.removeCalculateListener(listener)
            }
        } else {
            logLcpDebug("findWithRootView screenArea = ${getScreenWidth(rootView.context) * getScreenHeight(rootView.context)} rootView area = ${rootView.width * rootView.height} ")
            // Width is widened to Long before multiplying, so 1440 x 3200 = 4,608,000 is computed
            // in Long; the area is the cached screen size, not the root view's size.
            LcpCalculate.lcpCalculate(containsList,
                getScreenWidth(rootView.context).toLong() * getScreenHeight(rootView.context), index)
        }
    }

    override fun pushLayoutView(rootView: View, onDrawView: View, extraInfo: Map<Any, Any>) {
        if (!isLayoutViewValid(rootView, onDrawView)) {
            return
        }

        renderNodeStatistic(rootView)

        // Unlike pushWithRootView, an off-screen view is dropped without logging its extra info.
        val viewSize = getRealVisibleRect(onDrawView) ?: return

        // A null timestamp sets layout nodes apart from drawn ones, which carry the push time.
        val lcpShadowView = LcpShadowNode(onDrawView, rootView, null, extraInfo, viewSize[0], viewSize[1])
        if (!lcpShadowView.isValid) {
            logLcpDebug("pushLayoutView error!! LcpShadowView is not Valid lcpShadowView = $lcpShadowView")
            return
        }
        // areaInfo takes the same visible width and height as the node, plus the extra info.
        lcpShadowView.areaInfo = LcpAreaInfo(extraInfo, viewSize[0], viewSize[1])

        calcRenderNode(rootView, lcpShadowView, true)
    }

    override fun removeWithRootView(rootView: View) {
        // Only the map entry is removed; a later find for this root takes the no-list branch and
        // reports a virtual node.
        mPageMap.remove(getPageMapId(rootView))
    }

    /**
     * 将Node节点加入该RootView对应的节点列表.
     */
    private fun calcRenderNode(rootView: View, lcpShadowNode: LcpShadowNode, isLayoutCalc: Boolean) {
        // Lists are created lazily, and renderNodeStatistic does the same get-or-create, so
        // whichever runs first makes the entry.
        val id = getPageMapId(rootView)
        var shadowNodeList = mPageMap[id]
        if (shadowNodeList == null) {
            shadowNodeList = ShadowNodeInfoList()
            mPageMap[id] = shadowNodeList
        }
        shadowNodeList.addShadowNode(lcpShadowNode, isLayoutCalc)
    }

    /** 对该RootView对应的节点列表进行统计. */
    private fun renderNodeStatistic(rootView: View) {
        val id = getPageMapId(rootView)
        var shadowNodeList = mPageMap[id]
        if (shadowNodeList == null) {
            shadowNodeList = ShadowNodeInfoList()
            mPageMap[id] = shadowNodeList
        }
        shadowNodeList.nodeStatistic()
    }

    /** 是否为有效的布局 view. */
    private fun isLayoutViewValid(rootView: View, view: View): Boolean {
        if (rootView.visibility == View.GONE || rootView.visibility == View.INVISIBLE) {
            logLcpDebug("LcpShadowNode mRootView error visibility != VISIBLE")
            return false
        }
        if (view.visibility == View.GONE || view.visibility == View.INVISIBLE) {
            logLcpDebug("LcpShadowNode mTargetView error visibility != VISIBLE")
            return false
        }
        if (view.alpha == 0F) {
            logLcpDebug("LcpShadowNode mTargetView error alpha == 0")
            return false
        }
        val background = view.background
        // A background drawable with alpha 0 rejects the view; a view with no background passes.
        if (background != null && background.alpha == 0) {
            logLcpDebug("LcpShadowNode mTargetView error background alpha == 0")
            return false
        }
        // TargetView 不能布满 RootView
        if (view.width > 0 && view.width >= rootView.width && view.height > 0
            && view.height >= rootView.height) {
            logLcpDebug("LcpShadowNode mTargetView error area >= rootView area = ${view.width * view.height}, rootView area = ${rootView.width * rootView.height}")
            return false
        }
        return true
    }

    /** 是否为有效的 view. */
    private fun isLcpViewValid(rootView: View, view: View): Boolean {
        if (rootView.visibility == View.GONE || rootView.visibility == View.INVISIBLE) {
            logLcpDebug("LcpShadowNode mRootView error visibility != VISIBLE")
            return false
        }
        if (view.visibility == View.GONE || view.visibility == View.INVISIBLE) {
            logLcpDebug("LcpShadowNode mTargetView error visibility != VISIBLE")
            return false
        }
        if (view.alpha == 0F) {
            logLcpDebug("LcpShadowNode mTargetView error alpha == 0")
            return false
        }
        return true
    }

    /** 获取真实的可见区域. */
    private fun getRealVisibleRect(onDrawView: View): IntArray? {
        val rect = Rect()
        // The rect is clipped to what is on screen, so a 400x300 view half scrolled off yields
        // 400x150; false means no part is visible.
        val visible = onDrawView.getGlobalVisibleRect(rect)
        if (visible) {
            return intArrayOf(rect.width(), rect.height())
        }
        logLcpDebug("TargetView(${onDrawView.javaClass.canonicalName}) inVisible, $rect")
        return null
    }

    /** 错误日志打印 extraInfo. */
    private fun logErrorExtraMsg(extraInfo: Map<Any, Any>) {
        extraInfo["imageUrl"]?.also { logLcpDebug("异常图片： $it") }
        extraInfo["showText"]?.also { logLcpDebug("异常文案： $it") }
    }

    private fun getPageMapId(rootView: View): Int {
        // Views without an id are keyed by hash code, so every call must pass the same root
        // instance to reach the same list.
        return if (rootView.id == View.NO_ID) rootView.hashCode() else rootView.id
    }

    /** 获取屏幕宽. */
    private fun getScreenWidth(context: Context): Int {
        // A non-null result is cached; if the lookup yields null, nothing is cached, it is retried
        // next time, and 0 is returned.
        return screenWidth ?: EnvContextUtils.getScreenWidth(context).also { screenWidth = it } ?: 0
    }

    /** 获取屏幕高. */
    private fun getScreenHeight(context: Context): Int {
        return screenHeight ?: EnvContextUtils.getScreenHeight(context).also { screenHeight = it } ?: 0
    }
}

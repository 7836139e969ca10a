/*
 * Snapshots one candidate view for LCP: its timestamp, the extra info passed in, and a visible
 * width and height. The visible size defaults to the view's size and, for a TextView, shrinks to
 * the drawn text bounds. The target and root views are held only through weak references, so later
 * reads may find them null. updateLcpElement fills lcpElement with the view's ancestor path,
 * window position, description and sizes. visibleArea and isValid let callers compare nodes and
 * filter them.
 */
package com.netease.cloudmusic.lcp.meta

import android.graphics.Rect
import android.text.TextPaint
import android.view.View
import android.widget.TextView
import com.netease.cloudmusic.lcp.utils.logLcpDebug
import java.lang.ref.WeakReference

//This class records the controls that need to be clocked and their relative positions
//该类记录下来需要打点的控件以及它们的相对位置
class LcpShadowNode(
    targetView: View,
    rootView: View,
    /**
     * lcp的时间戳
     */
    val lcpValue: Long?,
    /**
     * 外部业务传递的信息
     */
    val extraInfo: Map<Any, Any?>,
    //页面可见区域宽
    var visibleWidth: Int = 0,
    //页面可见区域高
    var visibleHeight: Int = 0
) {
    companion object {
        const val RN_TEXT_SHOW_TEXT = "showText"
        const val RN_IMAGE_IS_RESOURCE = "isResource"
        const val RN_IMAGE_URL = "imageUrl"
    }

    /**
     * A width or height of 0 passed in means the view's own measured size is used instead.
     */
    init {
        if (visibleWidth == 0) {
            visibleWidth = targetView.width
        }
        if (visibleHeight == 0) {
            visibleHeight = targetView.height
        }
        //修复visible的为文字实际占的高度
        if (targetView is TextView) {
            // Measures the whole text as one line with a new paint of the same size, so wrapping
            // and padding are not counted. Each visible dimension becomes the smaller of the two.
            // For example, a 300x40 TextView whose text measures 120x28 ends up 120x28.
            val text = targetView.text.toString()
            val paint = TextPaint();
            paint.textSize = targetView.textSize
            paint.color = targetView.currentTextColor
            val rect = Rect()
            paint.getTextBounds(text, 0, text.length, rect)
            val textViewWidth = rect.width()
            val textViewHeight = rect.height()
            visibleHeight = if (textViewHeight <= visibleHeight) textViewHeight else visibleHeight
            visibleWidth = if (textViewWidth <= visibleWidth) textViewWidth else visibleWidth
        }
    }

    val mTargetView = WeakReference(targetView)
    val mRootView = WeakReference(rootView)
    val rootTag: Int?
        get() {
            return mRootTag
        }
    /**
     * The root's identity is its hashCode, taken once at construction.
     */
    var mRootTag: Int? = rootView.hashCode()
    var id: Int? = targetView.id
    var isVirtual = false
    //lcp信息
    var areaInfo: LcpAreaInfo? = null
    //这个对象对应的 visibleSize
    val visibleArea: Int
        get() = visibleWidth * visibleHeight
    //可见宽高都大于0时有效
    val isValid: Boolean
        get() = visibleWidth > 0 && visibleHeight > 0

    //打印view层级
    fun recursionPrint(view: View?, stringBuilder: StringBuilder): StringBuilder {
        // Walks up from the view through parents that are Views and appends each simple class name
        // followed by a colon, such as TextView:FrameLayout:. A null view leaves the builder
        // unchanged.
        if (view != null) {
            stringBuilder.append(view.javaClass.simpleName)
                .append(":")
            val parent = view.parent
            //递归终止条件
            if (parent is View) {
                return recursionPrint(parent, stringBuilder)
            }
        }
        return stringBuilder
    }

    override fun toString(): String {
        return "LcpShadowNode init left = ${mTargetView.get()
            ?.left} , top = ${mTargetView.get()?.top} , right = ${mTargetView.get()
            ?.right} ,bottom = ${mTargetView.get()
            ?.bottom},visibleWidth = ${visibleWidth}, visibleHeight = ${visibleHeight}, origin width = ${mTargetView.get()
            ?.width}, origin height = ${mTargetView.get()
            ?.height},showText = ${extraInfo[RN_TEXT_SHOW_TEXT] ?: ""},showImage =${extraInfo[RN_IMAGE_URL] ?: ""} "
    }

    //lcp元素信息
    var lcpElement = mutableMapOf<Any, Any>()
    fun updateLcpElement(collectState: Int) {
        //记录view层级路径
        val xPath = recursionPrint(mTargetView.get(), StringBuilder())
        lcpElement.put("XPath", xPath.toString())
        // The trailing colon leaves an empty last piece. So three names give a count of 4, and a
        // collected view, which gives an empty path, gives 1.
        lcpElement.put("XPathCount", xPath.split(":").size)
        //绝对位置
        val locationArray = intArrayOf(0, 0)
        // Stays at 0,0 if the target view has been collected.
        mTargetView.get()?.getLocationInWindow(locationArray)
        lcpElement.put("absolutePointX", locationArray[0])
        lcpElement.put("absolutePointY", locationArray[1])
        extraInfo[RN_IMAGE_URL]?.let {
            logLcpDebug("显示图片： $it")
            lcpElement.put("description", it)
        }
        // When both are present, showText overwrites the image URL as the description.
        extraInfo[RN_TEXT_SHOW_TEXT]?.let {
            lcpElement.put("description", it)
        }
        // Each size is width times height, and a collected view counts as 0. visibleSize uses the
        // values fixed in init, not the view's current size.
        lcpElement.put("rootViewSize", (mRootView.get()?.width ?: 0) * (mRootView.get()?.height ?: 0))
        lcpElement.put("collectorState", collectState)
        lcpElement.put("sourceSize", (mTargetView.get()?.width ?: 0) * (mTargetView.get()?.height ?: 0))
        lcpElement.put("visibleSize", visibleHeight * visibleWidth)
        logLcpDebug("lcpElement = $lcpElement")
    }
}

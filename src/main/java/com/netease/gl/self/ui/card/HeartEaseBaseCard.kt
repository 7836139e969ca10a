/*
 * Base for cards placed in a host page. A subclass inflates its view in onCreateView, and
 * addToViewGroup inflates it once, tags it with the card type name, inserts it into the container,
 * reports it to the VIP card control and fires onViewAdd. The cached view is reused on later adds,
 * while removeToParent detaches it and fires onViewRemoved. adjustWidth switches between a
 * single-card width and a fixed width, and shouldLogExposure calls logExposure only when enough of
 * the view is on screen.
 */
package com.netease.gl.self.ui.card

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.self.ability.ICardHostPage
import com.netease.gl.self.ability.ISelfCardHostPage
import com.netease.gl.self.ui.SelfFragment
import com.netease.gl.self.ui.card.hearteasecard.HeartEaseCardType
import com.netease.gl.self.ui.card.hearteasecard.INeteaseVipCardControl

abstract class HeartEaseBaseCard constructor(
    val cardType: HeartEaseCardType,
    val hostPage: ICardHostPage,
    val neteaseVipCardControl: INeteaseVipCardControl,
) {

    var isVisible = false
    //界面 全部权重
    var priority = Int.MAX_VALUE

    private var cardView: View? = null
    private var cardSingle = false

    open fun fetchInitData() {}

    open fun onFragmentVisibleChange(visible: Boolean) {
        isVisible = visible
    }

    /**
     * 要求各位用此方法logExposure
     */
    fun shouldLogExposure() {
        // Any exception from the visibility check or from logExposure is swallowed, so exposure
        // logging never passes an error to the caller.
        try {
            if (isValidHorizontalLogUnit(cardView)) {
                logExposure()
            }
        } catch (ignore: Exception) {
        }
    }

    abstract fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View

    private fun attachLayout(container: ViewGroup): View? {
        val inflater = LayoutInflater.from(container.context)
        cardView = onCreateView(inflater, container)
        cardView?.let {
            it.tag = cardType.name
        }
        return cardView
    }


    /**
     * The default index -1 is below childCount, so it goes to addView(view, -1), which appends; an
     * index at or past childCount also appends. The cached view must be detached with
     * removeToParent before it is added again, since Android rejects a child that still has a
     * parent.
     */
    fun addToViewGroup(container: ViewGroup, index: Int = -1) {
        if (cardView == null) {
            attachLayout(container)
        }
        if (index >= container.childCount) {
            container.addView(cardView)
        } else {
            container.addView(cardView, index)
        }
        neteaseVipCardControl.addToContainer(this, index)
        onViewAdd()
    }

    /**
     * @param single true时宽度为窗口宽度减56dp，false时宽度固定为280dp
     */
    fun adjustWidth(single: Boolean) {
        // cardSingle starts false, so a first call with false returns here and keeps the inflated
        // width. When cardView is null the flag stays unchanged, so a later call still applies the
        // width.
        if (cardSingle == single) return
        cardView?.let {
            if (single) {
                it.layoutParams?.let { lp ->
                    lp.width = DisplayUtil.getWindowWidth(it.context) - DisplayUtil.dip2px(it.context, 56f)
                }
            } else {
                it.layoutParams?.let { lp ->
                    lp.width = DisplayUtil.dip2px(it.context, 280f)
                }
            }
            cardSingle = single
        }

    }

    fun removeToParent() {
        if (cardView?.parent != null) {
            try {
                (cardView?.parent as? ViewGroup)?.let {
                    it.removeView(cardView)
                    onViewRemoved()
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * The cast throws ClassCastException unless hostPage is an ISelfCardHostPage.
     */
    val fragment: SelfFragment
        get() = (hostPage as ISelfCardHostPage).fragment

    val context: Context?
        get() = hostPage.fragment.context

    open fun onViewAdd() {}

    open fun logExposure() {}

    open fun onViewRemoved() {}

    open fun destroyView() {}

    //view可见宽度不足自身宽度2/3时，不会曝光打点
    open fun isValidHorizontalLogUnit(view: View?): Boolean {
        if (view != null) {
            val childRect = Rect()
            val visible = view.getGlobalVisibleRect(childRect)
            // This uses integer math: a 300px-wide view needs at least 200px visible (200*3/2=300
            // passes, while 199 gives 298 and fails).
            return visible && view.measuredWidth <= (childRect.right - childRect.left) * 3 / 2
        }
        return false
    }

    companion object {
        const val PRIORITY_POS_0 = 10 //第一个
        const val PRIORITY_POS_1 = 9 //第二个
        const val PRIORITY_POS_2 = 8 //第三个
        const val PRIORITY_POS_3 = 7 //第四个
        const val PRIORITY_POS_4 = 6 //第五个
        const val PRIORITY_POS_NETEASE_VIP = 11 //第零个
    }
}

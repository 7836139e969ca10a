/*
 * Configures the list-item load widget used by feed list fragments and updates it after refreshes,
 * and it also decides which square enables the pull-to-show selector. setupLoadWidget registers
 * images and texts for states 4, 8 and 16, plus an action handler. That handler switches the
 * widget to state 2 and calls fragment.refreshData(false). setLoadWidgetStateByRefreshResult then
 * chooses a state from each refresh result. Every method, including the anonymous listener, first
 * lets PatchProxy return a patch result in place of the body.
 */
package com.netease.gl.compfeed.feed.list.sub.circle.helper

import android.content.Context

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment
import com.netease.gl.glbase.ui.widget.load.ILoadWidget
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.servicemedia.component.Sdks
import com.netease.xcrash.Util

object GameCircleTabHelper {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * 设置LoadView的状态依据刷新的结果
     */
    @JvmStatic
    fun setLoadWidgetStateByRefreshResult(fragment: FeedListBaseFragment<*, *>?, success: Boolean, loadingWidget: ListItemLoadWidget) {
        if (PatchProxy.proxy(arrayOf<Any?>(fragment, success, loadingWidget), null, changeQuickRedirect, true, 43466,
                arrayOf<Class<*>>(FeedListBaseFragment::class.java, Boolean::class.java, ListItemLoadWidget::class.java), Void.TYPE).isSupported) {
            return
        }

        // A null fragment, or a fragment whose context is null, leaves the widget untouched.
        val context: Context = fragment?.context ?: return
        // An error state is set only when the refresh failed and the list is empty. In every other
        // case the state becomes 1. Example: a failure with an empty list and the network up gives
        // 8, the state configured with the defeat image and the busy-retry text. With the network
        // down it gives 16, the state configured with the network-error image and the no-network
        // text.
        if (!success && fragment.isListEmpty()) {
            val swipeState = if (NetworkUtil.isNetAvailable(context)) 8 else 16
            loadingWidget.onStateChanged(swipeState)
        } else {
            loadingWidget.onStateChanged(1)
        }
    }

    /**
     * 设置自定义LoadView
     */
    @JvmStatic
    fun setupLoadWidget(fragment: FeedListBaseFragment<*, *>?, widget: ListItemLoadWidget) {
        if (PatchProxy.proxy(arrayOf<Any?>(fragment, widget), null, changeQuickRedirect, true, 43465,
                arrayOf<Class<*>>(FeedListBaseFragment::class.java, ListItemLoadWidget::class.java), Void.TYPE).isSupported) {
            return
        }

        // The context is checked only as a guard, so setup is skipped for a fragment whose context
        // is null.
        fragment ?: return
        fragment.context ?: return

        // The widget itself takes no clicks or focus, so a retry can start only from the action
        // listener set below.
        widget.setClickable(false)
        widget.setFocusable(false)

        widget.putImageRes(8, R.drawable.pic_defeat)
        widget.putImageRes(16, R.drawable.pic_net_error)

        // State 4 gets an image and a state text but no action text, unlike states 8 and 16.
        widget.putImageRes(4, R.drawable.pic_byebye)

        widget.putActionText(8, R.string.retry)
        widget.putActionText(16, R.string.retry)

        widget.putStateText(16, R.string.not_net_tip)
        widget.putStateText(8, R.string.load_system_busy_retry)
        widget.putStateText(4, R.string.no_data)

        // The listener captures widget and fragment from this call. It has its own
        // changeQuickRedirect, so its click handling can be patched separately.
        widget.setOnActionClickedListener(object : ILoadWidget.OnActionClickedListener {
            var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun onActionClicked(state: Int) {
                if (PatchProxy.proxy(arrayOf<Any?>(state), this, changeQuickRedirect, false, 43467, arrayOf<Class<*>>(Int::class.java), Void.TYPE).isSupported) {
                    return
                }
                // The widget moves to state 2 before the refresh is requested, whatever the state
                // that was clicked.
                widget.onStateChanged(2)
                fragment.refreshData(false)
            }
        })
    }

    /**
     * 是否开启切换圈子模式
     */
    fun enablePullShowSelector(squareId: String?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(squareId), this, changeQuickRedirect, false, 43464, arrayOf<Class<*>>(String::class.java), Boolean::class.java)
        if (result.isSupported) {
            return result.result as Boolean
        }

        // The selector is enabled exactly when isU5Square is true, so no other square enables it.
        return isU5Square(squareId)
    }

    /**
     * 判断是否为U5圈子，测试包与正式包的圈子id不同
     */
    fun isU5Square(squareId: String?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(squareId), this, changeQuickRedirect, false, 43463, arrayOf<Class<*>>(String::class.java), Boolean::class.java)
        if (result.isSupported) {
            return result.result as Boolean
        }

        // The expected circle id is chosen by the build-config helper's isTest flag. The match
        // below is exact string equality.
        val eggCircleId = if (Sdks.serviceBaseSdk.buildConfigHelper().isTest) Util.d("") else Util.d("")
        return squareId == eggCircleId
    }
}

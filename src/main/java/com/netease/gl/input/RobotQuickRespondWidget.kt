/*
 * A FrameLayout panel that inflates its own data-bound layout and lists quick-response strings,
 * switching to an empty-tips layout when there are none. setQuickRespondData passes the list to a
 * private QuickRespondAdapter and toggles the two views, and setDoOnClick gives a String callback
 * to that same adapter. notifyPanelOn reads the adapter's item count to decide whether to show a
 * toast when the panel is visible but empty. Each method and the binding setter first offer the
 * call to PatchProxy and return early if it reports the call as supported.
 */
package com.netease.gl.input

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.im.R
import com.netease.gl.im.databinding.WidgetRobotQuickSpeechPanelBinding
import com.netease.xcrash.Util

class RobotQuickRespondWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * A single adapter serves the widget's whole life; later calls change its data and callback
     * rather than replacing it.
     */
    private val adapter = QuickRespondAdapter()
    /**
     * With attachToRoot true, the layout becomes this FrameLayout's child during construction.
     * This initializer runs before init, so the binding already exists when the adapter is
     * attached.
     */
    var binding: WidgetRobotQuickSpeechPanelBinding =
        DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context),
            R.layout.widget_robot_quick_speech_panel,
            this,
            true
        ) as WidgetRobotQuickSpeechPanelBinding
        set(value) {
            if (PatchProxy.proxy(
                    arrayOf<Any>(value),
                    this,
                    changeQuickRedirect,
                    false,
                    79322,
                    arrayOf<Class<*>>(WidgetRobotQuickSpeechPanelBinding::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return
            }
            field = value
        }

    init {
        // The list starts with whatever the new adapter holds until setQuickRespondData is called.
        binding.contentList.setAdapter(this.adapter)
    }

    private fun hideOrShowContent(size: Int) {
        if (PatchProxy.proxy(
                arrayOf(size),
                this,
                changeQuickRedirect,
                false,
                79325,
                arrayOf(Int::class.javaPrimitiveType),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // A count of zero hides the list and shows the empty tips, and any other count does the
        // reverse, so exactly one of the two is visible after each call.
        if (size == 0) {
            binding.contentList.visibility = View.GONE
            binding.emptyTipsLayout.visibility = View.VISIBLE
        } else {
            binding.contentList.visibility = View.VISIBLE
            binding.emptyTipsLayout.visibility = View.GONE
        }
    }

    private val isEmpty: Boolean
        private get() {
            val patchProxyResult: PatchProxyResult =
                PatchProxy.proxy(
                    arrayOf<Any>(),
                    this,
                    changeQuickRedirect,
                    false,
                    79327,
                    arrayOf<Class<Any>>(),
                    java.lang.Boolean.TYPE
                )
            // When a patch handles the getter, its result is cast to Boolean and returned in place
            // of the adapter check.
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Boolean
            }
            // This reflects whatever the adapter last received through updateData in
            // setQuickRespondData.
            return this.adapter.getItemCount() == 0
        }

    private fun toastMoreChat() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                79326,
                arrayOf<Class<Any>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The message comes from Util.d and is shown with this view's context.
        ToastUtil.showToast(
            getContext(),
            com.netease.xcrash.Util.d("")
        )
    }

    fun notifyPanelOn() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                79328,
                arrayOf<Class<Any>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Both conditions must hold. A panel that is not visible never shows a toast, and a
        // visible panel holding 3 items stays silent.
        if (this.visibility == View.VISIBLE && this.isEmpty) {
            toastMoreChat()
        }
    }

    fun setDoOnClick(function1: (String) -> Unit) {
        if (PatchProxy.proxy(
                arrayOf<Any>(function1),
                this,
                changeQuickRedirect,
                false,
                79324,
                arrayOf<Class<*>>(Function1::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Assigns the callback to the adapter's onClick; a later call overwrites the earlier one.
        adapter.onClick = function1
    }

    fun setQuickRespondData(datas: List<String>?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(datas),
                this,
                changeQuickRedirect,
                false,
                79323,
                arrayOf<Class<*>>(MutableList::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // A null list counts as size 0, so null and an empty list both show the empty tips, while
        // a list of 5 items shows the content list.
        hideOrShowContent(datas?.size ?: 0)
        adapter.updateData(datas)
        // Refreshes the whole list after the data swap, since no per-item change is reported.
        adapter.notifyDataSetChanged()
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}

package com.netease.gl.glbase.ui.window

import android.view.View
import callback.ValueCallback2
import com.netease.xcrash.Util
import org.json.JSONObject

/**
 * Tells the page of a web view about the window it is shown in: when bound, and again whenever the
 * view's size changes the window's state, the page gets a script carrying the window's size (dp) and
 * size classes. unbind() stops it.
 */
class AdaptiveContentBinding private constructor(
    private val view: View,
    private val evaluator: (String, ValueCallback2<String?>) -> Unit,
) : View.OnLayoutChangeListener {

    private var lastState: AdaptiveWindowState? = null

    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            push()
        }
    }

    private fun push() {
        val state = AdaptiveWindowState.from(view.context)
        if (state == lastState) {
            return
        }
        lastState = state
        val json = JSONObject()
            .put("widthDp", state.widthDp.toDouble())
            .put("heightDp", state.heightDp.toDouble())
            .put("widthClass", state.widthClass.name)
            .put("heightClass", state.heightClass.name)
        evaluator(Util.d("") + json + Util.d(""), ValueCallback2 { })
    }

    fun unbind() {
        view.removeOnLayoutChangeListener(this)
    }

    companion object {
        @JvmStatic
        fun b(view: View, evaluator: (String, ValueCallback2<String?>) -> Unit): AdaptiveContentBinding =
            AdaptiveContentBinding(view, evaluator).also {
                view.addOnLayoutChangeListener(it)
                it.push()
            }
    }
}

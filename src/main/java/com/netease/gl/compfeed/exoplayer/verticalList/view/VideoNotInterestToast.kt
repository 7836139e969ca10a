/*
 * Builds a long-duration Snackbar whose content comes from an inflated custom layout, and exposes
 * show, cancel and a settable callback. The init block clears the Snackbar view's padding and
 * background, wraps the inflated view in a LinearLayout with a 60dp bottom margin, and wires the
 * go button to invoke the callback. makeToast returns null instead of building one when either
 * argument is null.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.glbase.ui.util.DisplayUtil
import tracking.ViewClickTracker

class VideoNotInterestToast(rootView: View, context: Context) {

    private var mToast: Snackbar? = null

    /**
     * The click listener reads this field only when the go button is clicked, so a callback set
     * after construction still takes effect.
     */
    private var callback: (() -> Unit)? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        fun makeToast(rootView: View?, context: Context?): VideoNotInterestToast? {
            val result = PatchProxy.proxy(arrayOf<Any?>(rootView, context), this, changeQuickRedirect, false, 35652, arrayOf<Class<*>>(View::class.java, Context::class.java), VideoNotInterestToast::class.java)
            if (result.isSupported)
                return result.result as VideoNotInterestToast?
            return if (rootView != null && context != null) VideoNotInterestToast(
                rootView,
                context
            ) else null
        }
    }

    init {
        // The text is empty because the visible content comes from the custom layout added below.
        mToast = Snackbar.make(rootView, "", Snackbar.LENGTH_LONG)

        val inflate = LayoutInflater.from(context).inflate(R.layout.layout_video_not_interest_toast, null)
        inflate.findViewById<TextView>(R.id.go).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The click is tracked before the patch check, so it is recorded even when a patch
                // takes over the click.
                ViewClickTracker.trackClick(view)
                if (!PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 35651, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported)
                    callback?.invoke()
            }
        })
        // If the Snackbar view is not a ViewGroup, the cast yields null, and padding, background
        // and the custom content are all skipped.
        val mRootLayout = mToast?.view as? ViewGroup
        mRootLayout?.setPadding(0,0,0,0)
        mRootLayout?.setBackgroundResource(R.color.transparent)

        val outterLayout = LinearLayout(context)
        val outterParam = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Puts a 60dp gap below the content, converted to pixels for the current display.
        outterParam.setMargins(0, 0, 0, DisplayUtil.dip2px(context, 60f))
        outterLayout.layoutParams = outterParam
        outterLayout.addView(inflate)

        mRootLayout?.addView(outterLayout)
    }

    fun show() {
        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 35649, arrayOf<Class<*>>(), Void.TYPE).isSupported)
            mToast?.show()
    }

    fun cancel() {
        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 35650, arrayOf<Class<*>>(), Void.TYPE).isSupported)
            mToast?.dismiss()
    }

    fun getCallback(): (() -> Unit)? {
        return callback
    }

    fun setCallback(callback: (() -> Unit)?) {
        this.callback = callback
    }

}

/*
 * Shows a small tip popup anchored to a target view, with content inflated from a data-binding
 * layout whose binding is exposed as VB. A call to show either closes an open tip or shows it and
 * schedules an automatic dismissal; a tap on the content or a dismissal from outside ends it.
 * Subclasses choose where it appears through initLocation and how long it stays through
 * autoDismissTime. Before running its body, each method asks PatchProxy whether it supports the
 * call, and returns early if so.
 */
package com.netease.gl.service.base.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.dialog.SafePopupWindow
import com.netease.gl.modulebase.R
import tracking.ViewClickTracker

abstract class SimplePopupTipWindow<VB : ViewBinding>(
    context: Context,
    @LayoutRes popLayoutResId: Int
) : SafePopupWindow(
    context
) {
    /**
     * Holds the inflated binding, cast unchecked to VB, so the layout passed in must produce a
     * binding of exactly that type.
     */
    val mBinding: VB
    /**
     * Posted from show() to end the tip after the auto-dismiss delay; it goes through
     * onDismissPopup so subclass overrides still run.
     */
    private val dismissRunnable: Runnable = object : Runnable {
        var changeQuickRedirect: ChangeQuickRedirect? = null
        override fun run() {
            if (!PatchProxy.proxy(
                    arrayOfNulls(0), this, changeQuickRedirect, false, 92882, arrayOfNulls<Class<*>>(0), Void.TYPE
                ).isSupported
            )
            onDismissPopup()
        }
    }

    init {
        val inflater = LayoutInflater.from(context)
        // Inflated with no parent and without attaching, because the PopupWindow owns the view
        // once it becomes the contentView.
        mBinding = DataBindingUtil.inflate<ViewDataBinding>(inflater, popLayoutResId, null, false) as VB
        // Any tap on the tip content closes it, after the click is reported to ViewClickTracker.
        mBinding.root.setOnClickListener(object : View.OnClickListener {
            var changeQuickRedirect: ChangeQuickRedirect? = null
            override fun onClick(view: View) {
                ViewClickTracker.trackClick(view)
                if (PatchProxy.proxy(
                        arrayOf<Any>(view),
                        this,
                        changeQuickRedirect,
                        false,
                        92880,
                        arrayOf<Class<*>>(
                            View::class.java
                        ),
                        Void.TYPE
                    ).isSupported
                ) return
                onDismissPopup()
            }
        })
        contentView = mBinding.root
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        // Being focusable and outside-touchable with a transparent background lets a touch outside
        // the tip dismiss it, without drawing a visible frame.
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(0x00000000))
        animationStyle = R.style.PopupWindowAnimStyle
        setOnDismissListener(object : PopupWindow.OnDismissListener {
            var changeQuickRedirect: ChangeQuickRedirect? = null
            override fun onDismiss() {
                if (PatchProxy.proxy(
                        arrayOfNulls(0),
                        this,
                        changeQuickRedirect,
                        false,
                        92881,
                        arrayOfNulls<Class<*>>(0),
                        Void.TYPE
                    ).isSupported
                )
                    return
                try {
                    // Cancels a pending auto-dismiss so that a runnable left over from this
                    // showing cannot close a later showing early.
                    mBinding.root.removeCallbacks(dismissRunnable)
                } catch (ex: Exception) {
                }
            }
        })
    }

    /**
     * 返回Pixel
     */
    abstract fun initLocation(target: View?): IntArray?

    open fun onDismissPopup() {
        if (PatchProxy.proxy(
                arrayOfNulls(0),
                this,
                changeQuickRedirect,
                false,
                92878,
                arrayOfNulls<Class<*>>(0),
                Void.TYPE
            ).isSupported
            )
            return
        // Subclasses that override this must still reach dismiss(), or neither the tap nor the
        // timer will close the tip.
        dismiss()
    }

    fun show(target: View) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(target), this, changeQuickRedirect, false, 92877, arrayOf<Class<*>>(
                    View::class.java
                ), Void.TYPE
            ).isSupported
        )
            return
        // Acts as a toggle: calling show on an open tip closes it and does not reopen it.
        if (isShowing) {
            dismiss()
            return
        }
        showInternal(target)
        // A negative time is treated as 0, which posts no runnable, so the tip stays until it is
        // tapped or dismissed from outside.
        val dismissTime = autoDismissTime().coerceAtLeast(0L)
        if (dismissTime > 0) {
            mBinding.root.postDelayed(dismissRunnable, dismissTime)
        }
    }

    open fun showInternal(target: View) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(target), this, changeQuickRedirect, false, 92879, arrayOf<Class<*>>(
                    View::class.java
                ), Void.TYPE
            ).isSupported
        )
            return
        try {
            val location = initLocation(target)
            // Only an array of exactly two values [x, y] places the tip at absolute window
            // coordinates; for example intArrayOf(100, 240) shows it at x=100, y=240, while null
            // or any other size falls back to a drop-down below the target.
            if (location == null || location.size != 2) {
                showAsDropDown(target)
            } else {
                showAtLocation(target, Gravity.NO_GRAVITY, location[0], location[1])
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 自动隐藏时间，返回0则不自动隐藏
     */
    open fun autoDismissTime(): Long {
        // Five seconds, in milliseconds, as passed to postDelayed.
        return 5000L
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

/*
 * Shows a small tip popup near an anchor view, fills its text with a channel name, and hides it
 * again after three seconds. The binding is inflated lazily on first use and becomes the popup's
 * content in the init block. Each method first calls PatchProxy with its own id. When the returned
 * result is supported, that result is used, or the method returns without running its body.
 * Dismissing closes the window and removes the pending delayed runnable from the root view.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.dialog.SafePopupWindow
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.serviceqrcode.R
import com.netease.gl.serviceqrcode.databinding.PopUpWindowRememberAccountTipsBinding
import com.netease.xcrash.Util

class RememberAccountTipPop(context: Context) : SafePopupWindow(context) {
    /**
     * Inflated once with no parent, so the root's size comes from the popup's wrap-content
     * settings rather than a container.
     */
    private val bindingDelegate: Lazy<PopUpWindowRememberAccountTipsBinding> = lazy {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(context),
            null,
            changeQuickRedirect,
            true,
            119336,
            arrayOf<Class<*>>(
                Context::class.java
            ),
            PopUpWindowRememberAccountTipsBinding::class.java
        )
        if (result.isSupported) result.result as PopUpWindowRememberAccountTipsBinding
        else DataBindingUtil.inflate<PopUpWindowRememberAccountTipsBinding>(
            LayoutInflater.from(
                context
            ), R.layout.pop_up_window_remember_account_tips, null, false
        )
    }

    /**
     * Returns the binding supplied by PatchProxy if its result is supported, otherwise the lazy
     * one, which inflates the layout on its first call.
     */
    private fun getBinding(): PopUpWindowRememberAccountTipsBinding {
        val result = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            changeQuickRedirect,
            false,
            119333,
            arrayOfNulls<Class<*>>(
                0
            ),
            PopUpWindowRememberAccountTipsBinding::class.java
        )
        return if (result.isSupported) result.result as PopUpWindowRememberAccountTipsBinding
        else bindingDelegate.value
    }

    init {
        // The content view comes from the binding, so the first call here triggers inflation;
        // initView runs only after the window is configured.
        contentView = getBinding().root
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        // An explicit transparent background keeps the window see-through while touches outside
        // are allowed to close it.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        animationStyle = R.style.PopupWindowAnimStyle
        initView()
    }

    private fun initView() {}

    override fun dismiss() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 119335, arrayOfNulls<Class<*>>(
                    0
                ), Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.dismiss()
        // Removing the callback means a manual dismiss cancels the pending timed one, so the
        // runnable does not fire later against this popup.
        getBinding().root.removeCallbacks(dismissRunnable)
    }

    private val dismissRunnable = object : Runnable {
        // This field belongs to the anonymous object and shadows the companion's field; nothing
        // here assigns it, so PatchProxy receives null from this runnable.
        private var changeQuickRedirect: ChangeQuickRedirect? = null
        override fun run() {
            if (PatchProxy.proxy(
                    arrayOfNulls<Any>(0),
                    this,
                    changeQuickRedirect,
                    false,
                    119337,
                    arrayOfNulls<Class<*>>(0),
                    Void.TYPE
                ).isSupported
            ) {
                return
            }
            dismiss()
        }
    }

    fun show(view: View?, qrcodeChannelName: String?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(view, qrcodeChannelName),
                this, changeQuickRedirect, false, 119334, arrayOf<Class<*>>(
                    View::class.java,
                    String::class.java
                ), Void.TYPE
            ).isSupported
        ) {
            return
        }
        // A call while the popup is visible, or with a null anchor, does nothing, so no second
        // timer is posted.
        if (isShowing || view == null) {
            return
        }
        if (view.isAttachedToWindow) {
            val location = IntArray(2)
            // Fills the array with the anchor's top-left corner in screen coordinates.
            view.getLocationOnScreen(location)
            var mQrcodeChannelName = qrcodeChannelName
            if (qrcodeChannelName == null) {
                mQrcodeChannelName = Util.d("")
            }
            try {
                getBinding().tvTips.text = String.format(
                    AppProfile.getContext().getString(R.string.qrcode_remember_account_tip), mQrcodeChannelName
                )
                // With NO_GRAVITY the offsets act as screen coordinates. At density 2, an anchor
                // at (300, 500) places the popup at about (159, 548), which is 70.5dp left of and
                // 24dp below the anchor's top-left corner.
                showAtLocation(
                    view,
                    Gravity.NO_GRAVITY,
                    location[0] - DisplayUtil.dip2px(
                        AppProfile.getContext(),
                        70.5f
                    ),
                    location[1] + DisplayUtil.dip2px(AppProfile.getContext(), 24f)
                )
            } catch (e: Exception) {
                // Formatting or window errors are only logged, and the timed dismiss below is
                // still posted.
                e.printStackTrace()
            }
        }
        // Posted on every call that passes the early return, including calls where the anchor was
        // detached and nothing was shown.
        getBinding().root.postDelayed(dismissRunnable, 3000L)
    }

    companion object {
        /**
         * JvmField exposes this as a plain static field, and the class's own methods pass it to
         * PatchProxy.
         */
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
}

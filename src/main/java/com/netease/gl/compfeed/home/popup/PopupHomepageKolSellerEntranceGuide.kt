/*
 * Shows a full-window guide popup that dims the screen, leaves a hollow over a target view and
 * shows a tips panel below it. The init block builds the content and sets the fields before
 * anything can read them. A call to show waits 300 ms, then measures the target view, positions
 * the hollow and the tips, and only then displays the popup. Tapping the confirm view dismisses
 * the popup, and dismiss swallows any exception. Every method first asks PatchProxy whether a
 * patch handles the call, and skips its own body if so.
 */
package com.netease.gl.compfeed.home.popup

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.glbase.dialog.SafePopupWindow
import com.netease.gl.glbase.statusbar.QMUIDeviceHelper
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.service.base.ui.widget.customview.CoverageView
import com.netease.xcrash.Util
import tracking.ViewClickTracker

open class PopupHomepageKolSellerEntranceGuide(val context: Context, private val lightView: View) :
        SafePopupWindow() {
    private var coverageView: CoverageView? = null
    private var tipsView: ConstraintLayout? = null
    private var confirmView: View? = null

    init {
        initContent(context)
    }

    private fun fitPopupWindowOverStatusBar(needFullScreen: Boolean) {
        // The boolean is passed to PatchProxy as the byte 1 or 0. Only the two reflection
        // exceptions are caught, so any other failure reaches initContent.
        if (PatchProxy.proxy(arrayOf<Any>((if (needFullScreen) 1 else 0).toByte()), this, changeQuickRedirect, false, 59231, arrayOf<Class<*>>(java.lang.Boolean.TYPE), Void.TYPE).isSupported) return

        try {
            // Reflectively toggles a private PopupWindow field so the popup can cover the status bar
            val field = PopupWindow::class.java.getDeclaredField(Util.d(""))
            field.isAccessible = true
            field[this] = needFullScreen
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
    }

    private fun setLightView() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 59229, arrayOf<Class<*>>(), Void.TYPE).isSupported) return

        val location = IntArray(2)
        lightView.getLocationInWindow(location)
        (tipsView?.layoutParams as ConstraintLayout.LayoutParams).setMargins(0, location[1] + lightView.height + DisplayUtil.dip2px(context, 32f), 0, 0)
        // The target's size and window position, plus a 6dp value, go to the coverage view, so the
        // hollow sits over the target.
        coverageView?.setHollowWithRect(lightView.width, lightView.height, location[0], location[1], DisplayUtil.dip2px(context, 6f), 0, 0)
    }

    override fun dismiss() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 59232, arrayOf<Class<*>>(), Void.TYPE).isSupported) return

        // Any exception from the base dismiss is printed and not rethrown, which covers both the
        // confirm tap and outside callers.
        try {
            super.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun initContent(context: Context) {
        if (PatchProxy.proxy(arrayOf<Any>(context), this, changeQuickRedirect, false, 59228, arrayOf<Class<*>>(Context::class.java), Void.TYPE).isSupported) return

        val rootView = View.inflate(context, R.layout.layout_homepage_kol_seller_entrance_guide, null)
        coverageView = rootView.findViewById(R.id.coverage_view)
        tipsView = rootView.findViewById(R.id.cl_tips)
        confirmView = rootView.findViewById(R.id.tv_get)
        contentView = rootView
        width = ConstraintLayout.LayoutParams.MATCH_PARENT
        height = ConstraintLayout.LayoutParams.MATCH_PARENT
        isFocusable = false
        isOutsideTouchable = false
        // The popup is MATCH_PARENT in both directions, and clipping is off, so it can extend past
        // the normal window bounds.
        isClippingEnabled = false
        // This fits over the status bar only on devices where QMUIDeviceHelper.isSMN9600() returns
        // true.
        if (QMUIDeviceHelper.isSMN9600()) fitPopupWindowOverStatusBar(true)
        confirmView?.setOnClickListener {
            // The click is tracked before the patch check, so it is recorded even when a patch
            // takes over the dismiss.
            ViewClickTracker.trackClick(it)
            if (PatchProxy.proxy(arrayOf<Any>(it), this, changeQuickRedirect, false, 59234, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) return@setOnClickListener

            dismiss()
        }
    }

    open fun show(rootView: View) {
        if (PatchProxy.proxy(arrayOf<Any>(rootView), this, changeQuickRedirect, false, 59230, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) return

        try {
            // The target's position is read only when the delayed runnable runs, so it reflects
            // any layout done during the 300 ms.
            rootView.postDelayed(object : Runnable {
                override fun run() {
                    if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 59235, arrayOf<Class<*>>(), Void.TYPE).isSupported) return

                    setLightView()
                    showAtLocation(rootView, Gravity.CENTER, 0, 0)
                }
            }, 300)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * This field is shared by every PatchProxy check in the class, including the ones inside
         * the click listener and the delayed runnable.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

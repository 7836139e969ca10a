/*
 * Lynx UI component backed by a LottieAnimationView: createView builds the native view through
 * createAnimationView, and the three @LynxProp setters cast mView to that type to set the repeat
 * count, the repeat mode or the animation URL. Setting the URL also registers a failure listener
 * that logs the error message, and then starts playback immediately. Each method first consults
 * PatchProxy, and a supported result takes the place of its own body.
 */
package com.netease.gl.service.rn.lynx.lynxUI

import android.content.Context
import android.view.View

import com.airbnb.lottie.LottieAnimationView
import com.lynx.tasm.behavior.LynxContext
import com.lynx.tasm.behavior.LynxProp
import com.lynx.tasm.behavior.ui.LynxUI
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.xcrash.Util

class LynxLottieView(context: LynxContext) : LynxUI<View>(context) {

    override fun createView(context: Context): View {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(context), this, changeQuickRedirect, false, 94754, arrayOf<Class<*>>(Context::class.java), View::class.java)
        return if (result.isSupported) {
            result.result as View
        } else {
            // Building the view through createAnimationView keeps the LottieAnimationView casts in
            // the setters valid, unless a patched result returns some other View type.
            this.createAnimationView(context)
        }
    }

    fun createAnimationView(context: Context): LottieAnimationView {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(context), this, changeQuickRedirect, false, 94750, arrayOf<Class<*>>(Context::class.java), LottieAnimationView::class.java)
        return if (result.isSupported) {
            result.result as LottieAnimationView
        } else {
            LottieAnimationView(context)
        }
    }

    @LynxProp(name = "repeatCount")
    fun setRepeatCount(repeatCount: Int) {
        // The count goes straight to the view with no range check.
        if (!PatchProxy.proxy(arrayOf<Any>(repeatCount), this, changeQuickRedirect, false, 94753, arrayOf<Class<*>>(Int::class.java), Void::class.javaPrimitiveType).isSupported) {
            (mView as LottieAnimationView).repeatCount = repeatCount
        }
    }

    @LynxProp(name = "repeatMode")
    fun setRepeatMode(repeatMode: Int) {
        // The mode integer is passed through unchanged; any mapping of values is left to
        // LottieAnimationView.
        if (!PatchProxy.proxy(arrayOf<Any>(repeatMode), this, changeQuickRedirect, false, 94752, arrayOf<Class<*>>(Int::class.java), Void::class.javaPrimitiveType).isSupported) {
            (mView as LottieAnimationView).repeatMode = repeatMode
        }
    }

    @LynxProp(name = "url")
    fun setUrl(url: String) {
        // The order is load, then attach the failure listener, then play, so playback starts
        // without waiting for the load; each call sets a fresh listener.
        if (!PatchProxy.proxy(arrayOf<Any>(url), this, changeQuickRedirect, false, 94751, arrayOf<Class<*>>(String::class.java), Void::class.javaPrimitiveType).isSupported) {
            (mView as LottieAnimationView).setAnimationFromUrl(url)
            (mView as LottieAnimationView).setFailureListener { e ->
                LogUtil.e(Util.d(""), "${Util.d("")}${e.message}")
            }
            (mView as LottieAnimationView).playAnimation()
        }
    }

    companion object {
        /**
         * Shared by all PatchProxy calls in this class and null until assigned.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

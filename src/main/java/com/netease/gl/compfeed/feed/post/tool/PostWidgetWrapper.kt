/*
 * Binds the six composer entry widgets to one listener and controls whether each is shown or
 * enabled. The init block installs a click callback on each view that forwards to the matching
 * PostWidgetListener method, so callers only implement the listener. Callers then toggle each icon
 * through the set...Visible and set...Enable methods; visible maps to VISIBLE and hidden maps to
 * GONE. Every method and callback first calls PatchProxy with the shared changeQuickRedirect, and
 * runs its own body only when the returned result is not supported.
 */
package com.netease.gl.compfeed.feed.post.tool

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.compfeed.feed.post.view.PostHearthstoneView
import com.netease.gl.compfeed.feed.post.view.PostImportQrCodeView
import com.netease.gl.compfeed.feed.post.view.PostMerchandiseWidgetView
import com.netease.gl.compfeed.feed.post.view.PostMountVideoWidgetView
import com.netease.gl.compfeed.feed.post.view.PostProductRecommendView
import com.netease.gl.compfeed.feed.post.view.PostU5MapView
import callback.ActionCallback

/**
 * 将入口相关的业务逻辑设置写在了这里,统一入口的可见性/可用性和交互逻辑
 */
class PostWidgetWrapper(
        val postU5MapView: PostU5MapView,
        val postPromoteView: PostMountVideoWidgetView,
        val postMerchandiseView: PostMerchandiseWidgetView,
        val postHearthstoneView: PostHearthstoneView,
        val postImportQrCodeView: PostImportQrCodeView,
        val postProductRecommendView: PostProductRecommendView,
        val postWidgetListener: PostWidgetListener
) {

    /**
     * Only VISIBLE counts as shown, so INVISIBLE and GONE both return false. When a patch handles
     * the call, its result is cast to Boolean and returned without reading the view.
     */
    fun isQrCodeIconVisible(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 53030, arrayOf<Class<*>>(), Boolean::class.java)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return postImportQrCodeView.visibility == View.VISIBLE
    }

    fun setHearthstoneIconVisible(visible: Boolean) {
        // The Boolean goes into the argument array as a byte, 1 for true and 0 for false. GONE
        // rather than INVISIBLE lets the hidden icon free its layout space.
        if (!PatchProxy.proxy(arrayOf<Any?>((if (visible) 1 else 0).toByte()), this, changeQuickRedirect, false, 53028, arrayOf<Class<*>>(Boolean::class.java), Void.TYPE).isSupported) {
            postHearthstoneView.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Enabling is separate from visibility, so a disabled icon can still be shown. disableMessage,
     * null by default, is handed to the view together with the flag.
     */
    fun setMapIconEnable(enable: Boolean, disableMessage: String? = null) {
        if (!PatchProxy.proxy(arrayOf<Any?>((if (enable) 1 else 0).toByte(), disableMessage), this, changeQuickRedirect, false, 53033, arrayOf<Class<*>>(Boolean::class.java, String::class.java), Void.TYPE).isSupported) {
            postU5MapView.setWidgetEnable(enable, disableMessage)
        }
    }

    fun setMapIconVisible(visible: Boolean) {
        if (!PatchProxy.proxy(arrayOf<Any?>((if (visible) 1 else 0).toByte()), this, changeQuickRedirect, false, 53025, arrayOf<Class<*>>(Boolean::class.java), Void.TYPE).isSupported) {
            postU5MapView.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    fun setMerchandiseIconEnable(enable: Boolean, disableMessage: String? = null) {
        if (!PatchProxy.proxy(arrayOf<Any?>((if (enable) 1 else 0).toByte(), disableMessage), this, changeQuickRedirect, false, 53035, arrayOf<Class<*>>(Boolean::class.java, String::class.java), Void.TYPE).isSupported) {
            postMerchandiseView.setWidgetEnable(enable, disableMessage)
        }
    }

    fun setMerchandiseIconVisible(visible: Boolean) {
        if (!PatchProxy.proxy(arrayOf<Any?>((if (visible) 1 else 0).toByte()), this, changeQuickRedirect, false, 53027, arrayOf<Class<*>>(Boolean::class.java), Void.TYPE).isSupported) {
            postMerchandiseView.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * The close callback is installed before setData, so the view already holds it when the data
     * flag is applied. Calling again replaces the previous callback. The lambda wraps onClose so
     * the view's property receives a plain function that invokes the ActionCallback.
     */
    fun setProductRecommendData(hasData: Boolean, onClose: ActionCallback<Unit>) {
        if (!PatchProxy.proxy(arrayOf<Any?>((if (hasData) 1 else 0).toByte(), onClose), this, changeQuickRedirect, false, 53032, arrayOf<Class<*>>(Boolean::class.java, ActionCallback::class.java), Void.TYPE).isSupported) {
            postProductRecommendView.onClose = { onClose() }
            postProductRecommendView.setData(hasData)
        }
    }

    /**
     * Visibility is set independently of setProductRecommendData; hasData neither shows nor hides
     * the view here, so callers must call both.
     */
    fun setProductRecommendVisible(visible: Boolean) {
        if (!PatchProxy.proxy(arrayOf<Any?>((if (visible) 1 else 0).toByte()), this, changeQuickRedirect, false, 53031, arrayOf<Class<*>>(Boolean::class.java), Void.TYPE).isSupported) {
            postProductRecommendView.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    fun setPromoteIconEnable(enable: Boolean, disableMessage: String? = null) {
        if (!PatchProxy.proxy(arrayOf<Any?>((if (enable) 1 else 0).toByte(), disableMessage), this, changeQuickRedirect, false, 53037, arrayOf<Class<*>>(Boolean::class.java, String::class.java), Void.TYPE).isSupported) {
            postPromoteView.setWidgetEnable(enable, disableMessage)
        }
    }

    fun setPromoteIconVisible(visible: Boolean) {
        if (!PatchProxy.proxy(arrayOf<Any?>((if (visible) 1 else 0).toByte()), this, changeQuickRedirect, false, 53026, arrayOf<Class<*>>(Boolean::class.java), Void.TYPE).isSupported) {
            postPromoteView.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    fun setQrCodeIconVisible(visible: Boolean) {
        if (!PatchProxy.proxy(arrayOf<Any?>((if (visible) 1 else 0).toByte()), this, changeQuickRedirect, false, 53029, arrayOf<Class<*>>(Boolean::class.java), Void.TYPE).isSupported) {
            postImportQrCodeView.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Runs once at construction, after all constructor properties are assigned, even though it is
     * written after the methods. Each callback makes a static proxy call with this wrapper as the
     * only argument. When no patch handles it, the callback forwards to the listener with no
     * arguments.
     */
    init {
        postMerchandiseView.onMerchandise = {
            val result = PatchProxy.proxy(arrayOf<Any?>(this), null, changeQuickRedirect, true, 53039, arrayOf<Class<*>>(PostWidgetWrapper::class.java), Unit::class.java)
            if (result.isSupported) {
                result.result as Unit
            } else {
                postWidgetListener.onMerchandise()
            }
        }
        postPromoteView.onPromote = {
            val result = PatchProxy.proxy(arrayOf<Any?>(this), null, changeQuickRedirect, true, 53040, arrayOf<Class<*>>(PostWidgetWrapper::class.java), Unit::class.java)
            if (result.isSupported) {
                result.result as Unit
            } else {
                postWidgetListener.onPromote()
            }
        }
        // Unlike the others, this callback is built with the ActionCallback SAM constructor.
        // Inside the lambda, this still refers to the wrapper, so the proxy receives the same
        // argument as the other callbacks.
        postU5MapView.onU5Map = ActionCallback {
            val result = PatchProxy.proxy(arrayOf<Any?>(this), null, changeQuickRedirect, true, 53041, arrayOf<Class<*>>(PostWidgetWrapper::class.java), Unit::class.java)
            if (result.isSupported) {
                result.result as Unit
            } else {
                postWidgetListener.onU5Map()
            }
        }
        postImportQrCodeView.onQrCode = {
            val result = PatchProxy.proxy(arrayOf<Any?>(this), null, changeQuickRedirect, true, 53042, arrayOf<Class<*>>(PostWidgetWrapper::class.java), Unit::class.java)
            if (result.isSupported) {
                result.result as Unit
            } else {
                postWidgetListener.onQrCode()
            }
        }
        postHearthstoneView.onHearthstoneCardPack = {
            val result = PatchProxy.proxy(arrayOf<Any?>(this), null, changeQuickRedirect, true, 53043, arrayOf<Class<*>>(PostWidgetWrapper::class.java), Unit::class.java)
            if (result.isSupported) {
                result.result as Unit
            } else {
                postWidgetListener.onHearthstoneCardPack()
            }
        }
        // This fires for the recommend entry itself and reaches postWidgetListener. Closing the
        // entry goes instead to the caller's callback set in setProductRecommendData.
        postProductRecommendView.onProductRecommend = {
            val result = PatchProxy.proxy(arrayOf<Any?>(this), null, changeQuickRedirect, true, 53044, arrayOf<Class<*>>(PostWidgetWrapper::class.java), Unit::class.java)
            if (result.isSupported) {
                result.result as Unit
            } else {
                postWidgetListener.onProductRecommend()
            }
        }
    }

    companion object {
        /**
         * Conflict text saying another component has already been added and this one cannot be; it
         * fits the disableMessage parameter of the set...IconEnable methods.
         */
        const val POST_WIDGET_DISABLE_CONFLICT = "你已经添加了其他组件，不能再添加"

        // Robust 热修复补丁入口
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

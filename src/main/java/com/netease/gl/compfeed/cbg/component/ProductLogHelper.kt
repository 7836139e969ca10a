/*
 * Forwards goods ad card click and exposure events to ProductLogger, replacing each null argument
 * with an empty string, unless a Robust patch handles the call first.
 */
package com.netease.gl.compfeed.cbg.component

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.cbg.IProductLogHelper
import com.netease.gl.compfeed.mall.log.ProductLogger

object ProductLogHelper : IProductLogHelper {
    // Hotfix redirect; when set, calls are dispatched to the patch instead.
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun clkGoodsAdCard(pageId: String?, productId: String?, productTitle: String?) {
        // The check is the reverse of the SDK class: logging runs only when the patch reports that
        // it did not handle the call.
        if (!PatchProxy.proxy(arrayOf<Any?>(pageId, productId, productTitle), this, changeQuickRedirect, false, 14608, arrayOf<Class<*>?>(String::class.java, String::class.java, String::class.java), Void.TYPE).isSupported) {
            ProductLogger.clkGoodsAdCard(pageId ?: "", productId ?: "", productTitle ?: "")
        }

    }

    /**
     * This method has the same shape as the click method and differs only in its patch id and the
     * ProductLogger method it calls.
     */
    override fun exposureGoodsAdCard(pageId: String?, productId: String?, productTitle: String?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(pageId, productId, productTitle), this, changeQuickRedirect, false, 14607, arrayOf<Class<*>?>(String::class.java, String::class.java, String::class.java), Void.TYPE).isSupported) {
            ProductLogger.exposureGoodsAdCard(pageId ?: "", productId ?: "", productTitle ?: "")
        }

    }
}

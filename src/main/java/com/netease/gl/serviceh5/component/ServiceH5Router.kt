/*
 * Holds one process-wide IServiceH5Router that must be assigned before it is read. Both accessors
 * first let PatchProxy dispatch through changeQuickRedirect and skip the stored field when it
 * does.
 */
package com.netease.gl.serviceh5.component

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceh5.IServiceH5Router

object ServiceH5Router {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    private var routerOrNull: IServiceH5Router? = null
    var router: IServiceH5Router
        get() {
            // If the redirected result is not an IServiceH5Router, the as? gives null and the !!
            // throws NullPointerException.
            if (PatchProxy.isSupport(arrayOf(), this, changeQuickRedirect, false, 111321, arrayOf(), IServiceH5Router::class.java)) {
                return (PatchProxy.accessDispatch(arrayOf(), this, changeQuickRedirect, false, 111321, arrayOf(), IServiceH5Router::class.java) as? IServiceH5Router)!!
            }
            // Reading before any assignment throws UninitializedPropertyAccessException instead of
            // returning null.
            return routerOrNull
                ?: throw UninitializedPropertyAccessException()
        }
        set(value) {
            if (PatchProxy.isSupport(arrayOf(value), this, changeQuickRedirect, false, 111322, arrayOf(IServiceH5Router::class.java), Void.TYPE)) {
                PatchProxy.accessDispatchVoid(arrayOf(value), this, changeQuickRedirect, false, 111322, arrayOf(IServiceH5Router::class.java), Void.TYPE)
                return
            }
            routerOrNull = value
        }
}

/*
 * Keeps at most one pending call (its type, callback and optional app key) and gives it out once
 * through takeRoleInvokeAction, which then clears it. Each setter overwrites whatever was pending,
 * and the state is only read or written inside synchronized methods.
 */
package com.netease.gl.serviceh5.webview

import com.netease.jsbridge.CallBackFunction

class PendingInvokeHolder:PendingInvoke, JsInvokeRoleInterface {

    private var invoked = InvokeType.NULL
    private var callback: CallBackFunction? = null
    private var expectedAppKey: String? = null

    @Synchronized
    override fun setInvoke(invokeType: InvokeType?, callBackFunction: CallBackFunction?) {
        val resolvedType = invokeType ?: InvokeType.NULL
        invoked = resolvedType
        expectedAppKey = null
        // The callback is kept only for CALLBACK, so actions of any other type carry a null
        // callback.
        callback = if (resolvedType == InvokeType.CALLBACK) callBackFunction else null
    }

    /** A page's call, as a container that takes JsInvokeRoleInterface hands it on. */
    override fun invokeRoleMethod(refresh: InvokeType?, callBackFunction: CallBackFunction?) {
        setInvoke(refresh, callBackFunction)
    }

    @Synchronized
    override fun setInvokeWithAppKey(invokeType: InvokeType?, callBackFunction: CallBackFunction?, key: String?) {
        val resolvedType = invokeType ?: InvokeType.NULL
        invoked = resolvedType
        expectedAppKey = if (resolvedType == InvokeType.NULL) null else key
        callback = if (resolvedType == InvokeType.CALLBACK) callBackFunction else null
    }

    @Synchronized
    fun takeRoleInvokeAction(appKey: String?): RoleInvokeAction? {
        if (invoked == InvokeType.NULL) {
            return null
        }
        val targetAppKey = expectedAppKey
        // A null expected key matches any appKey. For example, expected "a" with appKey "b"
        // returns null and leaves the pending call in place for a later matching take.
        if (targetAppKey != null && targetAppKey != appKey) {
            return null
        }
        val action = RoleInvokeAction(invoked, callback)
        // Cleared after taking, so the same pending call is never delivered twice.
        invoked = InvokeType.NULL
        callback = null
        expectedAppKey = null
        return action
    }

}

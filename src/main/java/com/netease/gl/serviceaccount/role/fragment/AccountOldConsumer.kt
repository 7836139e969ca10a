package com.netease.gl.serviceaccount.role.fragment

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class AccountOldConsumer(private val function: (Any?) -> Unit) : Consumer<Any?> {
    override fun accept(t: Any?) {
        if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 98521,
                arrayOf<Class<*>>(Any::class.java), Void.TYPE).isSupported
        )
            return
        function.invoke(t)
    }

    companion object {
        // Set by the Robust hotfix framework when a patch replaces this class's methods.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

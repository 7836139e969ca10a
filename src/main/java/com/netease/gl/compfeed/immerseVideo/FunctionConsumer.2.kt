package com.netease.gl.compfeed.immerseVideo

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

/**
 * 用于Lambda表达式替代Consumer接口
 */
class FunctionConsumer internal constructor(private val function: (Any?) -> Unit) : Consumer<Any> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(obj: Any?) {
        if (PatchProxy.proxy(arrayOf<Any?>(obj), this, changeQuickRedirect, false, 60068, arrayOf<Class<*>>(Any::class.java),
                Void.TYPE).isSupported
        ) return
        function(obj)
    }
}

/*
 * Wraps a Kotlin function as an RxJava Consumer, so that a lambda taking a nullable value can be
 * subscribed where a Consumer is expected.
 */
package com.netease.gl.session.chatroom.activity

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class ConsumerAdapter<T>(private val function: (T?) -> Unit) : Consumer<T> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    override fun accept(t: T) {
        if (PatchProxy.proxy(arrayOf<Any?>(t)
                , this
                , changeQuickRedirect
                , false
                , 128183
                , arrayOf<Class<*>>(Any::class.java)
                , Void.TYPE).isSupported) {
            return
        }
        // Every item reaches the function unchanged, unless the patch hook above handled it.
        function.invoke(t)
    }


}

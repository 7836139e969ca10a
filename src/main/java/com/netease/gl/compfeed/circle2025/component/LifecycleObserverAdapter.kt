/*
 * Adapts a Kotlin function to AndroidX's LiveData Observer, so a lambda can observe changes. Each
 * change is forwarded unless the patch hook handles it, and the lambda's result is dropped.
 */
package com.netease.gl.compfeed.circle2025.component

class LifecycleObserverAdapter(private val function: (t: Any?) -> Any?): androidx.lifecycle.Observer<Any?> {

    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    override fun onChanged(t: Any?) {
        if (com.meituan.robust.PatchProxy.proxy(arrayOf<Any?>(t), this, com.netease.gl.compfeed.circle2025.component.LifecycleObserverAdapter.Companion.changeQuickRedirect, false, 19999, arrayOf<Class<*>>(Any::class.java), Void.TYPE).isSupported) {
            return;
        }
        function.invoke(t)
    }

}

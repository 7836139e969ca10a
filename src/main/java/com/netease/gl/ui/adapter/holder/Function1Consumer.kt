/*
 * Each value the Consumer receives, including null, goes unchanged to the wrapped function.
 */
package com.netease.gl.ui.adapter.holder

import io.reactivex.functions.Consumer

/**
 * 包装[Function1]为[Consumer].
 */
internal class Function1Consumer(
    private val function: Function1<Any?, Unit>
) : Consumer<Any?> {

    override fun accept(t: Any?) {
        function.invoke(t)
    }

}

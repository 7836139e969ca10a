/*
 * LiveData Observer that forwards each value to the wrapped function, ignoring its result.
 */
package com.netease.gl.business.chatroom

import androidx.lifecycle.Observer
import kotlin.jvm.functions.Function1

class NewChatRoomObserver<T>(private val function: Function1<T, *>) : Observer<T> {
    override fun onChanged(t: T) {
        function.invoke(t)
    }

}

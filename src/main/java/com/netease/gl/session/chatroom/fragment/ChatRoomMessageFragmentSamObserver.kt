/*
 * Adapts a Kotlin one-argument function into a LiveData Observer, calling it with each changed
 * value and ignoring its result.
 */
package com.netease.gl.session.chatroom.fragment

import androidx.lifecycle.Observer

class ChatRoomMessageFragmentSamObserver(private val function: Function1<Any?, Any>) : Observer<Any?>{
    override fun onChanged(t: Any?) {
        function.invoke(t)
    }
}

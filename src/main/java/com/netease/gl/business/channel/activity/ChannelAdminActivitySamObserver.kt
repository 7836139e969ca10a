/*
 * Adapts a plain function to a LiveData Observer, passing each changed value straight through.
 */
package com.netease.gl.business.channel.activity

import androidx.lifecycle.Observer

class ChannelAdminActivitySamObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(result: Any?) {
        function.invoke(result)
    }
}

/*
 * Adapts a plain lambda into a LiveData observer by forwarding each value.
 */
package com.netease.gl.selfv2.card

import androidx.lifecycle.Observer

class EntranceAbilityCardV2ObserverWrapper(private val function: (Any?) -> Unit) : Observer<Any?> {

    override fun onChanged(it: Any?) {
        function.invoke(it)
    }

}

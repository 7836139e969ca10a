/*
 * Forwards each observed list of strings to holder.updateChannelItem, spreading the list into
 * vararg arguments.
 */
package com.netease.gl.compfeed.circle2025.component

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class UpdateChannelItemObserver(val holder: RedBookChatroomHolder): Observer<List<String>> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(it: List<String>?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 20158, arrayOf<Class<*>>(List::class.java), Void.TYPE).isSupported) {
            // A null list throws at !!, and an empty list calls updateChannelItem with no
            // arguments.
            holder.updateChannelItem(*(it!!.toTypedArray()))
        }
    }

}

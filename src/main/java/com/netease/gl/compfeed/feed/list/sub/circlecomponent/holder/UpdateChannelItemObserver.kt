/*
 * Passes each observed list of names to the holder's channel item update as vararg arguments.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import androidx.lifecycle.Observer

class UpdateChannelItemObserver(private val holder: ComponentChatroomHolder) :
    Observer<List<String>> {
    override fun onChanged(names: List<String>) {
        holder.updateChannelItem(*names.toTypedArray())
    }
}

/*
 * Lets a view register listeners that are told when its drawable state changes.
 */
package com.netease.gl.compfeed.feed.list.view

import android.view.View

interface DrawableStatePublisher {
    fun addDrawableStateListener(listener: DrawableStatePublisher.Listener)
    interface Listener {
        fun onPublisherDrawableStateChanged(publisher: View)
    }
}

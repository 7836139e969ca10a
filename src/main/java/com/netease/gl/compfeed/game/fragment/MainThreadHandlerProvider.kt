/*
 * Supplies a Handler bound to the main looper, and every invoke() builds a new Handler.
 */
package com.netease.gl.compfeed.game.fragment

import android.os.Handler
import android.os.Looper

object MainThreadHandlerProvider : () -> Handler {
    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}

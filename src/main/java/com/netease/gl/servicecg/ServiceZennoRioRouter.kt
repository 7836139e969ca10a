/*
 * Declares a navigation callback that opens a game detail screen for a square id.
 */
package com.netease.gl.servicecg

import android.content.Context

interface ServiceZennoRioRouter {
    fun startGameDetailActivity(context: Context, squareId: String)
}

/*
 * Picks the widget's failure state from the type of the fetch error. The unbind and maintain
 * exceptions each have their own state, and any other throwable falls back to the error state.
 */
package com.netease.gl.compfeed.remote

import android.content.Context

internal suspend fun fetchDataFailure(e: Throwable, context: Context) {
    when (e) {
        is L36RemoteUpdateManager.StateUnbindException -> {
            L36RemoteUpdateManager.updateWidgetForFail(context, L36RemoteUpdateManager.State.STATE_UNBIND)
        }

        is L36RemoteUpdateManager.StateMaintainException -> {
            L36RemoteUpdateManager.updateWidgetForFail(context, L36RemoteUpdateManager.State.STATE_MAINTAIN)
        }

        else -> {
            L36RemoteUpdateManager.updateWidgetForFail(context, L36RemoteUpdateManager.State.STATE_ERROR)
        }
    }
}

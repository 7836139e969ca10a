/*
 * Puts the widget straight into the unbind failure state.
 */
package com.netease.gl.compfeed.remote

import android.content.Context

internal suspend fun fetchDataUnbind(context: Context) {
    L36RemoteUpdateManager.updateWidgetForFail(context, L36RemoteUpdateManager.State.STATE_UNBIND)
}

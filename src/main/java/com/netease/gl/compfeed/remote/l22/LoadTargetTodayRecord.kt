/*
 * Builds the target's today-record RemoteViews for the given num by handing both arguments to the
 * update manager.
 */
package com.netease.gl.compfeed.remote.l22

import android.content.Context
import android.widget.RemoteViews

private suspend fun loadTargetTodayRecord(context: Context, num: Int): RemoteViews {
    return L22RemoteUpdateManager.createTargetTodayRecord(context, num)
}

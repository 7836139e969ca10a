/*
 * Builds the today-record detail RemoteViews for one widget id by suspending on
 * L22RemoteUpdateManager.createDetailTodayRecord.
 */
package com.netease.gl.compfeed.remote.l22

import android.content.Context
import android.widget.RemoteViews

internal suspend fun loadDetailTodayRecord(context: Context, appWidgetId: Int): RemoteViews {
    return L22RemoteUpdateManager.createDetailTodayRecord(context, appWidgetId)
}

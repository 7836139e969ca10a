/*
 * Hands fetched data to the success update. A null widgetData throws at the !! operator.
 */
package com.netease.gl.compfeed.remote

import android.content.Context

internal suspend fun fetchDataSuccess(context: Context, widgetData: L36WidgetData?) {
    L36RemoteUpdateManager.updateWidgetForSuccess(context, widgetData!!)
}

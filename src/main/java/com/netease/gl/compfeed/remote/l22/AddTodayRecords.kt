/*
 * Builds one today-record view for each recent rank entry in parallel within the caller's
 * coroutine scope, then appends them to the ll_today_record container.
 */
package com.netease.gl.compfeed.remote.l22

import android.content.Context
import android.widget.RemoteViews
import com.netease.gl.compfeed.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

private suspend fun CoroutineScope.addTodayRecords(
    info: L22RankDetailInfo,
    context: Context,
    views: RemoteViews,
) {
    // awaitAll keeps the order of recentRankList, so the eight shown are its first eight entries,
    // though every entry is still built.
    info.recentRankList.map {
        async {
            L22RemoteUpdateManager.createDetailTodayRecord(context, it)
        }
    }.awaitAll().take(8).forEach {
        // Only the first 8 records are shown
        views.addView(R.id.ll_today_record, it)
    }
}

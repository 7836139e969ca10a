/*
 * Builds one item view per recent rank concurrently, then appends up to five to the today-rank
 * container.
 */
package com.netease.gl.compfeed.remote.l22

import android.content.Context
import android.widget.RemoteViews
import com.netease.gl.compfeed.R
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

private suspend fun createTargetSuccessView2Lambda5(data: ScoreTargetUIData, context: Context, view: RemoteViews) = coroutineScope {
    // awaitAll keeps the recentRanks order, so take(5) keeps the first five, and coroutineScope
    // returns only after all items finish.
    data.recentRanks.map {
        async {
            createTargetSuccessViewLambda5Item(context, it)
        }
    }.awaitAll().take(5).forEach {
        view.addView(R.id.ll_today_rank, it)
    }
}

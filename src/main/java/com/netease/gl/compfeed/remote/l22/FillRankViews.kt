/*
 * Fills the solo, duo and squad rank sections of a widget's RemoteViews from a rank detail
 * payload. Each entry's icon is loaded concurrently through loadRankIconBitmap, which pairs the
 * bitmap with its entry so each result stays tied to its source after awaitAll. Each pair is then
 * routed by battleTid to one section, which gets either placeholder text with the bundled badge or
 * the rank name, score and loaded icon.
 */
package com.netease.gl.compfeed.remote.l22

import android.content.Context
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import com.netease.gl.compfeed.R
import com.netease.xcrash.Util
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal suspend fun fillRankViews(
    data: L22RankDetailInfo,
    context: Context,
    views: RemoteViews
) {
    // A null rank list returns without touching the views; an empty list loads nothing and sets
    // nothing.
    val rankInfos = data.rankInfos ?: return
    // coroutineScope waits for every async load, and a failure in one cancels the rest and is
    // rethrown to the caller.
    coroutineScope {
        rankInfos.map { rankInfo ->
            async {
                loadRankIconBitmap(rankInfo, context)
            }
        }
    }.awaitAll().forEach { result ->
        val (iconBitmap, rankInfo) = result
        // Branches are tested in order and the first match wins; an entry matching none is
        // skipped, and if two entries reach the same section the later one overwrites it, since
        // awaitAll keeps list order.
        when (rankInfo.battleTid) {
            Util.d("") -> {
                // A zero score counts as unranked: the loaded icon is ignored and the muted colour
                // with ic_l22_badge is shown instead.
                if (rankInfo.rankScore == 0) {
                    views.setTextViewText(R.id.tv_level_solo, Util.d(""))
                    views.setTextColor(
                        R.id.tv_points_solo,
                        ContextCompat.getColor(context, R.color.black_alpha_50)
                    )
                    views.setTextViewText(R.id.tv_points_solo, Util.d(""))
                    views.setImageViewResource(
                        R.id.iv_badge_solo,
                        R.drawable.ic_l22_badge
                    )
                } else {
                    // A null l22RankInfo passes null text, which leaves the level TextView empty.
                    views.setTextViewText(R.id.tv_level_solo, rankInfo.l22RankInfo?.name)
                    views.setTextColor(
                        R.id.tv_points_solo,
                        ContextCompat.getColor(context, R.color.color_DC1011)
                    )
                    views.setTextViewText(R.id.tv_points_solo, rankInfo.rankScore.toString())
                    // The bitmap is nullable by its type, so the badge may be set to no image.
                    views.setImageViewBitmap(R.id.iv_badge_solo, iconBitmap)
                }
            }

            // Duo section, following the same zero-score and ranked rules as solo.
            Util.d("") -> {
                if (rankInfo.rankScore == 0) {
                    views.setTextViewText(R.id.tv_level_duo, Util.d(""))
                    views.setTextColor(
                        R.id.tv_points_duo,
                        ContextCompat.getColor(context, R.color.black_alpha_50)
                    )
                    views.setTextViewText(R.id.tv_points_duo, Util.d(""))
                    views.setImageViewResource(
                        R.id.iv_badge_duo,
                        R.drawable.ic_l22_badge
                    )
                } else {
                    views.setTextViewText(R.id.tv_level_duo, rankInfo.l22RankInfo?.name)
                    views.setTextColor(
                        R.id.tv_points_duo,
                        ContextCompat.getColor(context, R.color.color_DC1011)
                    )
                    views.setTextViewText(R.id.tv_points_duo, rankInfo.rankScore.toString())
                    views.setImageViewBitmap(R.id.iv_badge_duo, iconBitmap)
                }
            }

            // Squad section, following the same zero-score and ranked rules as solo.
            Util.d("") -> {
                if (rankInfo.rankScore == 0) {
                    views.setTextViewText(R.id.tv_level_squad, Util.d(""))
                    views.setTextColor(
                        R.id.tv_points_squad,
                        ContextCompat.getColor(context, R.color.black_alpha_50)
                    )
                    views.setTextViewText(R.id.tv_points_squad, Util.d(""))
                    views.setImageViewResource(
                        R.id.iv_badge_squad,
                        R.drawable.ic_l22_badge
                    )
                } else {
                    views.setTextViewText(R.id.tv_level_squad, rankInfo.l22RankInfo?.name)
                    views.setTextColor(
                        R.id.tv_points_squad,
                        ContextCompat.getColor(context, R.color.color_DC1011)
                    )
                    views.setTextViewText(R.id.tv_points_squad, rankInfo.rankScore.toString())
                    views.setImageViewBitmap(R.id.iv_badge_squad, iconBitmap)
                }
            }
        }
    }
}

/*
 * Shows a rounded, horizontal score-ranking entry with an icon, opens a web page when tapped, and
 * reports exposure and click events. The init block inflates the layout and sets the background.
 * After that, setRankData loads the icon, installs the click handler and reports exposure. Both
 * events carry the page id found from this view, plus the ranking id and name serialized to JSON
 * through getPromoteInfo. Exposure is reported at most once per instance, while a click is
 * reported each time it passes the fast-click check.
 */
package com.netease.gl.compfeed.feed.list.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.Utils
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.xcrash.Util
import tracking.ViewClickTracker

class FeedDetailBottomScoreRankView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    // The exposure event is only reported once per view
    private var expLogged = false
    /**
     * Resolved lazily on first access, so it must not be read before the init block has inflated
     * the layout.
     */
    private val ivScoreRank by lazy { findViewById<ImageView>(R.id.ivScoreRank) }

    private val tvRankTitle by lazy { findViewById<TextView>(R.id.tvRankTitle) }

    private fun getPromoteInfo(rankingId: String, rankingName: String?): PromoteInfo {
        return PromoteInfo(
            rankingId,
            rankingName,
            Util.d("")
        )
    }

    /**
     * Puts the page id and the JSON promote info into one map and hands it to the shared event
     * tracker. It is called only from the click handler, right after the web page launch.
     */
    private fun logClk(rankingId: String, rankingName: String?) {
        IEventTracker.MapBuilder().apply {
            putWithoutEmpty(Util.d(""), PageUtils.findPageId(
                this@FeedDetailBottomScoreRankView
            ))
            putWithoutEmpty(
                Util.d(""),
                JsonUtil.toJsonString(getPromoteInfo(rankingId, rankingName))
            )
            Sdks.serviceLogSdk.eventTracker().trackEvent(
                Util.d(""),
                build()
            )
        }
    }

    private fun logExp(rankingId: String, rankingName: String?) {
        // The flag is never reset, so calling setRankData again on the same view with a different
        // ranking reports no exposure for the new ranking.
        if (!expLogged) {
            IEventTracker.MapBuilder().apply {
                putWithoutEmpty(Util.d(""), PageUtils.findPageId(
                    this@FeedDetailBottomScoreRankView
                ))
                putWithoutEmpty(
                    Util.d(""),
                    JsonUtil.toJsonString(getPromoteInfo(rankingId, rankingName))
                )
                Sdks.serviceLogSdk.eventTracker().trackEvent(
                    Util.d(""),
                    build()
                )
            }
            expLogged = true
        }
    }

    init {
        orientation = HORIZONTAL
        LayoutInflater.from(context)
            .inflate(R.layout.layout_feed_score_rank_view, this, true)
        background = ContextCompat.getDrawable(context, R.drawable.bg_solid_f8f8fa_round_6)
    }

    fun setRankData(rankTitle: String?, url: String?, icon: String?, rankingId: String) {
        setOnClickListener {
            ViewClickTracker.trackExp(it)
            // When Utils.isFastClick reports a rapid repeat tap, both the web launch and the click
            // event are skipped, so a double tap opens one page and logs one click.
            if (!Utils.isFastClick()) {
                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, url)
                logClk(rankingId, rankTitle)
            }
        }
        GLImageLoader.build(ivScoreRank)
            .displayRoundImage(icon, 4)
            .into(ivScoreRank)
        logExp(rankingId, rankTitle)
    }
}

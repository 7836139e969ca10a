package com.netease.gl.compfeed.match.helper

import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.xcrash.Util

/**
 * Exposure and click events of the match zone page (skin style): its modules, entries, highlights,
 * rankings and the live guide.
 */
object MatchLogHelper {

    private val EXP_MODULE = Util.d("")
    private val EXP_HIGHLIGHT_ITEM = Util.d("")
    private val CLK_HIGHLIGHT_ITEM = Util.d("")
    private val CLK_HIGHLIGHT_MORE = Util.d("")
    private val EXP_ENTRY = Util.d("")
    private val CLK_ENTRY = Util.d("")
    private val EXP_RANKING = Util.d("")
    private val CLK_RANKING = Util.d("")
    private val EXP_LIVE_GUIDE = Util.d("")

    /** The ids of the feeds that the list's laid-out rows show, as a JSON array. */
    fun buildListContents(recyclerView: RecyclerView): String {
        val ids = ArrayList<String>()
        for (i in 0 until recyclerView.childCount) {
            val holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i))
            val feed = (holder as? BaseViewHolder<*>)?.data as? FeedEntity ?: continue
            feed.id?.let { ids.add(it) }
        }
        return JsonUtil.toJson(ids)
    }

    /** The ids of the given feeds, as a JSON array. */
    fun buildFeedContents(feeds: List<FeedEntity>): String {
        return JsonUtil.toJson(feeds.mapNotNull { it.id })
    }

    fun logModuleExpose(
        pageParams: String?,
        moduleType: String?,
        subjectId: String?,
        contestName: String?,
        count: Int,
        content: String?
    ) {
        track(
            EXP_MODULE, IEventTracker.MapBuilder()
                .put(Util.d(""), pageParams)
                .put(Util.d(""), moduleType)
                .put(Util.d(""), subjectId)
                .put(Util.d(""), contestName)
                .put(Util.d(""), count.toString())
                .put(Util.d(""), content)
        )
    }

    fun logHighlightItemShow(pageParams: String?, moduleType: String?, feedId: String?, feedType: String?) {
        track(EXP_HIGHLIGHT_ITEM, feedParams(pageParams, moduleType, feedId, feedType))
    }

    fun logHighlightItemClick(pageParams: String?, moduleType: String?, feedId: String?, feedType: String?) {
        track(CLK_HIGHLIGHT_ITEM, feedParams(pageParams, moduleType, feedId, feedType))
    }

    fun logHighlightMoreClick(pageName: String?) {
        track(CLK_HIGHLIGHT_MORE, IEventTracker.MapBuilder().put(Util.d(""), pageName))
    }

    fun logEntryExpose(pageName: String?, names: String?) {
        track(EXP_ENTRY, IEventTracker.MapBuilder().put(Util.d(""), pageName).put(Util.d(""), names))
    }

    fun logEntryClick(pageName: String?, type: String?, index: String?, name: String?) {
        track(
            CLK_ENTRY, IEventTracker.MapBuilder()
                .put(Util.d(""), pageName)
                .put(Util.d(""), type)
                .put(Util.d(""), index)
                .put(Util.d(""), name)
        )
    }

    fun logRankingExpose(pageName: String?, tabName: String?, rows: String?) {
        track(
            EXP_RANKING, IEventTracker.MapBuilder()
                .put(Util.d(""), pageName)
                .put(Util.d(""), tabName)
                .put(Util.d(""), rows)
        )
    }

    fun logRankingClick(pageName: String?, type: String?, tabName: String?) {
        track(
            CLK_RANKING, IEventTracker.MapBuilder()
                .put(Util.d(""), pageName)
                .put(Util.d(""), type)
                .put(Util.d(""), tabName)
        )
    }

    fun logGuideShow(ccUid: String?, ccId: String?, roomId: String?, channelId: String?) {
        track(
            EXP_LIVE_GUIDE, IEventTracker.MapBuilder()
                .put(Util.d(""), ccUid)
                .put(Util.d(""), ccId)
                .put(Util.d(""), roomId)
                .put(Util.d(""), channelId)
        )
    }

    private fun feedParams(pageParams: String?, moduleType: String?, feedId: String?, feedType: String?) =
        IEventTracker.MapBuilder()
            .put(Util.d(""), pageParams)
            .put(Util.d(""), moduleType)
            .put(Util.d(""), feedId)
            .put(Util.d(""), feedType)

    private fun track(event: String, params: IEventTracker.MapBuilder) {
        try {
            Sdks.serviceLogSdk.eventTracker().trackEvent(event, params.build())
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}

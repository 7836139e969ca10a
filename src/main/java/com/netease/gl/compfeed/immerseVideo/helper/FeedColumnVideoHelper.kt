/*
 * Opens the column video stream page from a ComicVideoStartParam and records where the playback
 * came from. openColumnStreamPage checks its input and shows a toast if the input is unusable.
 * Otherwise it defaults the page key and has injectVideoParamLog build a VideoParamLog from the
 * entry FromType, the circle flag and the utm source. That log goes to VideoParamHelper before
 * GlVideoStreamActivityV2 is started through its Builder. The object holds no state of its own, so
 * each call stands alone.
 */
package com.netease.gl.compfeed.immerseVideo.helper

import com.netease.gl.compfeed.entity.ComicVideoStartParam
import com.netease.gl.compfeed.entity.ComicVideoStartParam.FromType
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2
import com.netease.gl.compfeed.exoplayer.videostream.VideoParamHelper
import com.netease.gl.compfeed.utils.IFeedColumnVideoHelper
import com.netease.gl.compfeed.utils.VideoParamLog
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.service.base.base.ContextProvider
import com.netease.xcrash.Util

object FeedColumnVideoHelper : IFeedColumnVideoHelper {
    /**
     * Builds a new VideoParamLog on each call and hands it to VideoParamHelper. A field that a
     * branch leaves unset keeps whatever VideoParamLog starts with. For example, SearchSuggestion
     * sets neither entrance, and a null or unlisted from sets only dataId.
     */
    private fun injectVideoParamLog(
        columnId: String?,
        utmSource: String?,
        from: FromType?,
        isFromCircle: Boolean
    ) {
        // These candidate values are computed once here and shared by several branches below.
        val telescopeLog = VideoParamLog()
        val scSituation = Util.d("")
        val scDataSource = Util.d("")
        val scFirstVideoEntrance = Util.d("")
        val scCtime = Util.d("")
        val scDefaultDataSource = Util.d("")
        val scLinkSituation = Util.d("")
        // Fallback entrance used when no utm source is given
        val scSecondVideoEntrance = Util.d("")
        val scHistoryFirstVideoEntrance = Util.d("")
        val scHistorySituation = Util.d("")
        if (from == FromType.LatestWatched) {
            // isFromCircle chooses the situation only here and in the TheaterPage branch. The
            // other branches ignore it for situation.
            telescopeLog.situation = if (isFromCircle) scSituation else scCtime
            telescopeLog.firstVideoEntrance = scFirstVideoEntrance
            telescopeLog.secondVideoEntrance = Util.d("")
            telescopeLog.dataSource = scDataSource
        } else if (from == FromType.TheaterPage) {
            telescopeLog.situation = if (isFromCircle) scSituation else scCtime
            telescopeLog.firstVideoEntrance = scFirstVideoEntrance
            telescopeLog.secondVideoEntrance = Util.d("")
            telescopeLog.dataSource = if (isFromCircle) Util.d("") else Util.d("")
        } else if (from == FromType.LynxFilterPage) {
            telescopeLog.situation = scCtime
            telescopeLog.firstVideoEntrance = scFirstVideoEntrance
            telescopeLog.secondVideoEntrance = Util.d("")
            telescopeLog.dataSource =
                if (isFromCircle) Util.d("") else scDefaultDataSource
        } else if (from == FromType.Ulink) {
            // A utmSource equal to this Util.d string is logged like an in-app entry with scCtime.
            // Any other value, null included, is logged as a link entry.
            if (utmSource == Util.d("")) {
                telescopeLog.situation = scCtime
                telescopeLog.firstVideoEntrance = scFirstVideoEntrance
                telescopeLog.secondVideoEntrance = Util.d("")
                telescopeLog.dataSource = scDataSource
            } else {
                telescopeLog.situation = scLinkSituation
                telescopeLog.firstVideoEntrance = Util.d("")
                // A non-empty utmSource is used as it stands, while null or "" falls back to
                // scSecondVideoEntrance.
                telescopeLog.secondVideoEntrance =
                    if (utmSource.isNullOrEmpty()) scSecondVideoEntrance else utmSource
                telescopeLog.dataSource = scDataSource
            }
        } else if (from == FromType.Web) {
            telescopeLog.situation = scLinkSituation
            telescopeLog.firstVideoEntrance = Util.d("")
            telescopeLog.secondVideoEntrance =
                if (utmSource.isNullOrEmpty()) scSecondVideoEntrance else utmSource
            telescopeLog.dataSource = scDefaultDataSource
        } else if (from == FromType.History) {
            // Among the history sources, only History takes utmSource as its second entrance.
            telescopeLog.situation = scCtime
            telescopeLog.firstVideoEntrance = scFirstVideoEntrance
            telescopeLog.secondVideoEntrance =
                if (utmSource.isNullOrEmpty()) scSecondVideoEntrance else utmSource
            telescopeLog.dataSource = scDefaultDataSource
        } else if (from == FromType.HistoryWatched) {
            // HistoryWatched, HistoryRecommend, HistoryFavorite and HistoryLike all set the same
            // four values.
            telescopeLog.situation = scHistorySituation
            telescopeLog.firstVideoEntrance = scHistoryFirstVideoEntrance
            telescopeLog.secondVideoEntrance = Util.d("")
            telescopeLog.dataSource = scDefaultDataSource
        } else if (from == FromType.HistoryRecommend) {
            telescopeLog.situation = scHistorySituation
            telescopeLog.firstVideoEntrance = scHistoryFirstVideoEntrance
            telescopeLog.secondVideoEntrance = Util.d("")
            telescopeLog.dataSource = scDefaultDataSource
        } else if (from == FromType.HistoryFavorite) {
            telescopeLog.situation = scHistorySituation
            telescopeLog.firstVideoEntrance = scHistoryFirstVideoEntrance
            telescopeLog.secondVideoEntrance = Util.d("")
            telescopeLog.dataSource = scDefaultDataSource
        } else if (from == FromType.HistoryLike) {
            telescopeLog.situation = scHistorySituation
            telescopeLog.firstVideoEntrance = scHistoryFirstVideoEntrance
            telescopeLog.secondVideoEntrance = Util.d("")
            telescopeLog.dataSource = scDefaultDataSource
        } else if (from == FromType.ComicSearchEntry) {
            // Search sources put the utm source, or its fallback, into firstVideoEntrance rather
            // than secondVideoEntrance.
            telescopeLog.situation = Util.d("")
            telescopeLog.firstVideoEntrance =
                if (utmSource.isNullOrEmpty()) scSecondVideoEntrance else utmSource
            telescopeLog.dataSource = scDefaultDataSource
        } else if (from == FromType.SearchResult) {
            telescopeLog.situation = Util.d("")
            telescopeLog.firstVideoEntrance =
                if (utmSource.isNullOrEmpty()) scSecondVideoEntrance else utmSource
            telescopeLog.dataSource = scDefaultDataSource
        } else if (from == FromType.SearchSuggestion) {
            telescopeLog.situation = Util.d("")
            telescopeLog.dataSource = scDefaultDataSource
        }
        // dataId is set after the chain, so every from value, null included, carries the column
        // id.
        telescopeLog.dataId = columnId
        VideoParamHelper.pushVideoParam(telescopeLog)
    }

    /**
     * Uses the global context, so it can run even when startParam has no context. Which message is
     * shown depends only on whether the network is available.
     */
    private fun showErrorToast() {
        if (NetworkUtil.isNetAvailable(ContextProvider.globalContext)) {
            ToastUtil.showToast(ContextProvider.globalContext,
                Util.d(""))
        } else {
            ToastUtil.showToast(ContextProvider.globalContext, Util.d(""))
        }
    }

    /**
     * It needs a non-null startParam, a non-null context and a non-empty columnId. If any of these
     * is missing, it shows a toast and returns without logging or launching.
     */
    override fun openColumnStreamPage(startParam: ComicVideoStartParam?) {
        val context = startParam?.context
        val columnId = startParam?.columnId
        if (startParam == null || columnId.isNullOrEmpty() || context == null) {
            showErrorToast()
            return
        }
        val index = startParam.index
        var pageKey = startParam.pageKey
        // A null or empty pageKey is replaced, so the Builder always receives a page key string.
        if (pageKey.isNullOrEmpty()) {
            pageKey = Util.d("")
        }

        // The log is pushed before the stream page is started.
        injectVideoParamLog(columnId,
            startParam.utmSource,
            startParam.from,
            startParam.isFromCircle
        )
        // The page is launched with the caller's context, and index and highlightVideoId are
        // passed through unchanged.
        GlVideoStreamActivityV2.Builder()
            .setColumnId(columnId)
            .setColumnStartIndex(index)
            .setHighlightVideoId(startParam.highlightVideoId)
            .setFetchMore(true)
            .setExtParams(Util.d(""))
            .setFromPageKey(pageKey)
            .setListType(3)
            .startVideoStream(context)
    }
}

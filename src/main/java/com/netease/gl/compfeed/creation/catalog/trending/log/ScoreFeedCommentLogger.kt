/*
 * Reports exposure of the comments shown inside one feed item: it scans which comment rows and
 * reply rows of the nested lists are on screen and sends their ids to
 * SquareScoreLogHelper.exp_ranking_item_comment with the pageId. initViews must supply the host
 * view and comment list before any scan, otherwise scans find nothing. Lifecycle callbacks, scroll
 * stops, sub-comment expansion and dialog closing all trigger a scan through exposureLog. That
 * scan either reports everything visible or only ids absent from lastExposedCommentIds, and then
 * rebuilds that set from what is visible now. While notifyDialogVisibility reports a dialog as
 * open, scans are deferred until it closes.
 */
package com.netease.gl.compfeed.creation.catalog.trending.log

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.creation.catalog.trending.holder.ScoreCommentHolder
import com.netease.gl.compfeed.creation.catalog.trending.model.ScoreCommentDisplayWrapper
import com.netease.gl.compfeed.creation.view.CreationCommentReplyWidget
import com.netease.gl.compfeed.feed.list.interfaces.ILifeItem
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.ui.adapter.listener.ItemVisibleWatcher
import com.netease.gl.servicefeed.feed.model.creation.CreationSubCommentInfo
import com.netease.xcrash.Util

/**
 * 评分feed评论区日志记录器
 *
 * 负责整个评论区的曝光上报：
 * - 追踪上次已曝光的评论ID，用于重复过滤
 * - 每次扫描后重建已曝光ID集合
 *
 * 实现 [ILifeItem] 以接收生命周期回调，
 * 实现 [ItemVisibleWatcher.VisibleItem] 以接收可见性回调。
 *
 * @param pageId 页面ID，用于曝光日志上报
 */
class ScoreFeedCommentLogger(private val pageId: String?) :
        ILifeItem, ItemVisibleWatcher.VisibleItem {
        /**
         * DEBUG is a compile-time false, so every `if (DEBUG)` logging block in this class is
         * skipped at runtime.
         */
        companion object {
                private const val TAG = "ScoreFeedCommentLogger"
                private const val DEBUG = false
        }

        /** 已曝光的评论ID集合（主评论 + 子评论），用于重复过滤 */
        private val lastExposedCommentIds = mutableSetOf<String>()

        /** 复用的矩形对象 */
        private val reusableRect = Rect()

        /** 复用的屏幕矩形对象 */
        private val reusableScreenRect = Rect()

        /** 宿主 itemView，由 initViews() 注入 */
        private var hostView: View? = null

        /** 评论列表 RecyclerView，由 initViews() 注入 */
        private var nestedList: RecyclerView? = null

        /** 弹窗是否可见（由外部通过 notifyDialogVisibility 同步） */
        private var isDialogVisible = false

        /** itemView 是否可见（由 onVisible/onGone 回调维护） */
        private var isHostVisible = false

        /** 标记是否需要在弹窗关闭后做一次曝光检查 */
        private var checkAfterDialog = false

        /** 标记是否忽略下一次 onVisible 的曝光检查（回收后置位） */
        private var ignoreNextVisibleCheck = false

        /**
         * Runs one scan and reports it. With filterRepeated true, only ids not in
         * lastExposedCommentIds are sent; with false, every visible id is sent. In both modes the
         * set is then replaced by the current visible ids, so it always describes the last scan.
         */
        private fun exposureLog(filterRepeated: Boolean) {
                // A scan requested while a dialog is open is not run; checkAfterDialog makes
                // notifyDialogVisibility run an unfiltered scan once the dialog closes.
                if (isDialogVisible) {
                        checkAfterDialog = true // 标记需要检查
                        if (DEBUG) LogUtil.d(Util.d(""), Util.d(""))
                        return
                }

                // An empty scan returns before the set is rebuilt, so ids from the previous scan
                // stay in lastExposedCommentIds.
                val visibleInfos = getVisibleCommentExposureInfos()
                if (visibleInfos.isEmpty()) {
                        if (DEBUG) LogUtil.d(Util.d(""), Util.d(""))
                        return
                }

                val reportInfos =
                        if (filterRepeated) {
                                // Example: set = {a, s1}, visible row with primary a and subs [s1,
                                // s2]; a is already known, so the row is reported as primary ""
                                // with subs [s2]. A row whose primary and subs are all known is
                                // dropped.
                                visibleInfos
                                        .mapNotNull { exposureInfo ->
                                                val primaryId =
                                                        exposureInfo.primaryCommentId
                                                                ?.takeIf { it.isNotEmpty() }
                                                // A null or empty primary id never counts as new.
                                                val shouldReportPrimary =
                                                        primaryId?.let {
                                                                !lastExposedCommentIds.contains(
                                                                        it
                                                                )
                                                        }
                                                                ?: false
                                                val newSubIds =
                                                        exposureInfo.visibleSubCommentIds.filterNot {
                                                                lastExposedCommentIds.contains(it)
                                                        }
                                                if (!shouldReportPrimary && newSubIds.isEmpty()) {
                                                        null
                                                } else {
                                                        // The row is kept when at least one sub id is new,
                                                        // even if its primary is not; the primary is then
                                                        // sent as "".
                                                        ScoreCommentExposureInfo(
                                                                primaryCommentId =
                                                                        if (shouldReportPrimary)
                                                                                primaryId
                                                                        else "",
                                                                visibleSubCommentIds = newSubIds,
                                                        )
                                                }
                                        }
                        } else {
                                // Unfiltered mode reports ids even if they were exposed in the
                                // previous scan.
                                visibleInfos
                        }

                // The set is not accumulated: if an id scrolls out and a later scan does not see
                // it, it is reported again when it comes back, even under filtering.
                lastExposedCommentIds.clear()
                visibleInfos.forEach { info ->
                        info.primaryCommentId?.takeIf { it.isNotEmpty() }?.let {
                                lastExposedCommentIds.add(it)
                        }
                        info.visibleSubCommentIds.forEach { lastExposedCommentIds.add(it) }
                }

                // For each kept row, logExposure makes one report call.
                if (reportInfos.isNotEmpty()) {
                        for (info in reportInfos) {
                                logExposure(info)
                        }
                }
        }

        /** 扫描并收集所有可见评论（含子评论），用于曝光 */
        private fun getVisibleCommentExposureInfos(): List<ScoreCommentExposureInfo> {
                // Returns one entry per visible comment row that has a visible primary id or at
                // least one visible reply id.
                val visibleInfos = mutableListOf<ScoreCommentExposureInfo>()

                try {
                        val hostItemView = hostView
                        // reusableRect is filled here only to test that the host is on screen; it
                        // is reused for each child below.
                        if (hostItemView == null || !hostItemView.getGlobalVisibleRect(reusableRect)) {
                                if (DEBUG) LogUtil.d(Util.d(""), Util.d(""))
                                return visibleInfos
                        }
                        val commentListView = nestedList ?: return visibleInfos
                        // reusableScreenRect keeps the list's on-screen bounds for the whole scan
                        // and is passed to getVisibleSubCommentIds as the clip rectangle.
                        if (!commentListView.getGlobalVisibleRect(reusableScreenRect)) {
                                if (DEBUG) LogUtil.d(Util.d(""), Util.d(""))
                                return visibleInfos
                        }

                        val count = commentListView.childCount
                        if (count == 0) return visibleInfos

                        // Children before the first visible one are skipped; once a visible child
                        // has been seen, the next invisible child ends the loop, so later children
                        // are not examined.
                        var hasExitedScreen = false

                        for (i in 0 until count) {
                                val child = commentListView.getChildAt(i) ?: continue
                                val holder =
                                        commentListView.getChildViewHolder(child)
                                                as? ScoreCommentHolder ?: continue
                                val view = holder.itemView
                                // mBindData is cast to a nullable ScoreCommentDisplayWrapper; a
                                // non-null value of another type throws, and the catch below ends
                                // the scan with the rows collected so far.
                                val data = holder.mBindData as ScoreCommentDisplayWrapper?

                                val isItemVisible =
                                        view.getGlobalVisibleRect(reusableRect) &&
                                                Rect.intersects(reusableScreenRect, reusableRect)

                                if (!isItemVisible) {
                                        // 从可见区域末尾到不可见，说明后续都不可见，可提前退出
                                        if (hasExitedScreen) break
                                        continue
                                }

                                // 到这里说明找到了可见的 item
                                hasExitedScreen = true

                                // The primary id counts only if the holder reports its primary
                                // content as visible; a missing comment or id becomes "".
                                val primaryId =
                                        if (holder.isPrimaryContentVisible()) {
                                                data?.comment?.id ?: ""
                                        } else {
                                                ""
                                        }
                                // Reply rows are scanned only when the bound data has a non-empty
                                // subCommentList.
                                val subIds =
                                        data?.subCommentList
                                                ?.takeIf { list -> list.isNotEmpty() }
                                                ?.let { getVisibleSubCommentIds(holder, reusableScreenRect) }
                                                ?: emptyList()

                                // A row with no primary id and no visible replies adds nothing.
                                if (primaryId.isEmpty() && subIds.isEmpty()) {
                                        continue
                                }

                                val exposureInfo =
                                        ScoreCommentExposureInfo(
                                                primaryCommentId = primaryId,
                                                visibleSubCommentIds = subIds
                                        )
                                visibleInfos.add(exposureInfo)

                                if (DEBUG) {
                                        val prefix = Util.d("")
                                        when {
                                                primaryId.isNotEmpty() && subIds.isEmpty() -> {
                                                        LogUtil.d(
                                                                Util.d(""),
                                                                prefix +
                                                                        primaryId
                                                        )
                                                }
                                                primaryId.isEmpty() && subIds.isNotEmpty() -> {
                                                        LogUtil.d(
                                                                Util.d(""),
                                                                Util.d("") +
                                                                        subIds.joinToString(Util.d(""))
                                                        )
                                                }
                                                else -> {
                                                        LogUtil.d(
                                                                Util.d(""),
                                                                prefix +
                                                                        primaryId +
                                                                        Util.d("") +
                                                                        subIds.joinToString(Util.d(""))
                                                        )
                                                }
                                        }
                                }
                        }
                } catch (e: Exception) {
                        // Any exception stops the scan; the rows already collected are still
                        // returned and reported.
                        LogUtil.e(Util.d(""), Util.d(""), e)
                }

                return visibleInfos
        }

        /** 从评论Holder中提取可见的子评论ID */
        private fun getVisibleSubCommentIds(
                holder: ScoreCommentHolder,
                screenRect: Rect
        ): List<String> {
                // Walks the reply widget's visible layout range and keeps each reply whose view
                // intersects screenRect and whose bound reply has a non-blank id.
                val result = mutableListOf<String>()

                try {
                        // Without a reply widget or a LinearLayoutManager, the result is empty.
                        val replyWidget = holder.getReplyWidget() ?: return emptyList()
                        val layoutManager =
                                replyWidget.layoutManager as? LinearLayoutManager ?: return result

                        val startPos = layoutManager.findFirstVisibleItemPosition()
                        val endPos = layoutManager.findLastVisibleItemPosition()

                        // NO_POSITION is returned when nothing is laid out; an inverted range is
                        // treated the same way.
                        if (startPos == RecyclerView.NO_POSITION || startPos > endPos) {
                                return result
                        }

                        // findViewByPosition returns null for positions with no attached view;
                        // those are skipped.
                        for (j in startPos..endPos) {
                                val subView = layoutManager.findViewByPosition(j) ?: continue
                                // reusableRect is overwritten per reply, after the caller's check
                                // on the parent row.
                                if (!subView.getGlobalVisibleRect(reusableRect)) {
                                        continue
                                }
                                if (!Rect.intersects(screenRect, reusableRect)) {
                                        continue
                                }

                                // The reply holder is looked up by adapter position j; a holder of
                                // another type, or none, skips the position.
                                val subHolder =
                                        replyWidget.findViewHolderForAdapterPosition(j)
                                                as?
                                                CreationCommentReplyWidget
                                                .CommentReplyViewHolder
                                                ?: continue
                                val info =
                                        subHolder.mBindData as CreationSubCommentInfo? ?: continue
                                // A reply with no comment or id is skipped, and a blank id is
                                // filtered by the check below.
                                val subId = info.comment?.id ?: continue

                                if (subId.isNotBlank()) {
                                        if (DEBUG) {
                                                LogUtil.d(
                                                        Util.d(""),
                                                        Util.d("") +
                                                                subId +
                                                                Util.d("") +
                                                                info.comment?.content
                                                )
                                        }
                                        result.add(subId)
                                }
                        }
                } catch (e: Exception) {
                        // An exception ends the reply scan early, keeping the ids already added.
                        LogUtil.e(Util.d(""), Util.d(""), e)
                }

                return result
        }

        /** 执行曝光日志上报 */
        private fun logExposure(exposureInfo: ScoreCommentExposureInfo) {
                // The debug block only logs; it has no effect on what is reported.
                if (DEBUG) {
                        LogUtil.i(Util.d(""), Util.d(""))

                        if (!exposureInfo.primaryCommentId.isNullOrBlank()) {
                                LogUtil.i(
                                        Util.d(""),
                                        Util.d("") +
                                                exposureInfo.primaryCommentId
                                )
                        }

                        if (exposureInfo.visibleSubCommentIds.isNotEmpty()) {
                                LogUtil.i(
                                        Util.d(""),
                                        Util.d("") +
                                                exposureInfo.visibleSubCommentIds.joinToString(Util.d(""))
                                )
                        }

                        LogUtil.i(Util.d(""), Util.d(""))
                }

                // primaryCommentId may be "" when only new replies are reported; the reply id list
                // is forwarded as filtered or unfiltered by exposureLog.
                SquareScoreLogHelper.exp_ranking_item_comment(
                        pageId,
                        exposureInfo.primaryCommentId,
                        exposureInfo.visibleSubCommentIds,
                        Util.d("")
                )
        }

        override fun onViewAttach() {
                if (DEBUG) LogUtil.d(Util.d(""), Util.d(""))
        }

        override fun onViewDetach() {
                if (DEBUG) LogUtil.d(Util.d(""), Util.d(""))
        }

        override fun onViewRecycled() {
                if (DEBUG) LogUtil.d(Util.d(""), Util.d(""))
                // After recycling, the next onVisible only marks the host as visible and skips its
                // scan.
                ignoreNextVisibleCheck = true
        }

        override fun onVisible() {
                if (DEBUG) LogUtil.d(Util.d(""), Util.d("") + ignoreNextVisibleCheck)
                // isHostVisible is set before the flag check, so scroll-stop scans work even when
                // this onVisible scan is skipped.
                isHostVisible = true
                if (ignoreNextVisibleCheck) {
                        ignoreNextVisibleCheck = false
                        return
                }
                // Becoming visible reports every visible comment, including ids seen before.
                exposureLog(false)
        }

        override fun onGone() {
                if (DEBUG) LogUtil.d(Util.d(""), Util.d(""))
                isHostVisible = false
                // Clearing the set on onGone means the next filtered scan treats every visible id
                // as new.
                lastExposedCommentIds.clear()
        }

        override fun onScrollStatus(isScrolling: Boolean) {
                if (DEBUG)
                        LogUtil.d(
                                Util.d(""),
                                Util.d("") +
                                        isScrolling +
                                        Util.d("") +
                                        isHostVisible
                        )
                // Only a scroll stop while the host is visible triggers a scan, and that scan
                // reports only ids not seen in the previous one.
                if (!isScrolling && isHostVisible) {
                        exposureLog(true)
                }
        }

        /**
         * 通知弹窗可见性变化
         *
         * 关闭弹窗时，若之前有被跳过的扫描则自动补一次。
         */
        fun notifyDialogVisibility(isVisible: Boolean) {
                // Example: open (true) → a scan is deferred and checkAfterDialog set → close
                // (false) → one unfiltered scan runs here.
                isDialogVisible = isVisible

                // 弹窗关闭时，如果刚才跳过了扫描，现在自动补一次
                if (!isVisible && checkAfterDialog) {
                        exposureLog(false)
                }

                // The flag is reset on every call, so opening the dialog again also drops a
                // deferred scan that has not yet run.
                checkAfterDialog = false
        }

        /** 设置宿主 itemView 与评论列表，供可见区域检测使用 */
        fun initViews(holderView: View, nestedRv: RecyclerView?) {
                // Both references are kept until replaced; a null nestedRv makes every scan return
                // an empty list.
                hostView = holderView
                nestedList = nestedRv
        }

        /** 触发首屏曝光扫描 */
        fun initVisibleAndExposure() {
                // The first scan is unfiltered, so everything visible is reported, and the set is
                // then filled for later filtered scans.
                exposureLog(false)
        }

        /** onDestroy 回调 */
        fun onDestroy() {
                if (DEBUG) LogUtil.d(Util.d(""), Util.d(""))
                // Only the exposed-id set is reset; the view references stay in place.
                lastExposedCommentIds.clear()
        }

        /** 展开子评论后触发重复过滤扫描 */
        fun onExpandSubComment() {
                // Filtered, so expanding replies reports only newly visible ids and does not
                // repeat the primary comment already reported.
                exposureLog(true)
        }

        /** 清空已曝光ID集合 */
        fun clear() {
                // Clearing the set makes the next filtered scan report everything visible.
                lastExposedCommentIds.clear()
        }
}

/*
 * Binds an AiCardEntity's LiveData of AI query results to a SearchAiResultCardView and renders
 * only results whose requestVersion matches the bound version. onBindViewHolder first releases the
 * previous binding, then restores typing progress from a store keyed by version, wires the hint,
 * progress and click callbacks, and observes the data under the fragment's view lifecycle. Each
 * accepted update is rendered, and exposure and query-result logging are posted afterwards; each
 * is sent at most once per version by this holder, and only while the card is visible. Typing
 * hints advance a ThinkingTracker chain keyed by traceId, which is flushed on Idle, on pause or
 * destroy, at the end of the hint sequence, or when the card is rebound to another version.
 */
package com.netease.gl.compfeed.search.aisearch.viewholder

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import tracking.ViewClickTracker
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.aiassistant.log.AiLogLabels
import com.netease.gl.compfeed.aiassistant.log.AiLogReporter
import com.netease.gl.compfeed.aiassistant.log.ThinkingEvent
import com.netease.gl.compfeed.aiassistant.log.ThinkingKey
import com.netease.gl.compfeed.aiassistant.log.ThinkingTracker
import com.netease.gl.compfeed.feed.list.sub.search.ChildSearchCompositeFragmentV3
import com.netease.gl.compfeed.feed.list.sub.search.ChildSearchFeedUserPageFragment
import com.netease.gl.compfeed.feed.list.sub.search.SearchCardHelper
import com.netease.gl.compfeed.feed.log.FeedLogUtils
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.compfeed.search.aisearch.view.AiSearchViewState
import com.netease.gl.compfeed.search.aisearch.view.AiSearchViews
import com.netease.gl.compfeed.search.aisearch.view.SearchAiResultCardView
import com.netease.gl.glbase.log.page.core.PageLogUtil
import com.netease.gl.glbase.ui.adpter.AdapterViewHolder
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.markdown.lynx.LynxMarkdownNodeExtractor
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import holder.RecyclableHolder
import aisearch.AiCardEntity
import aisearch.AiQueryResult
import org.json.JSONObject

/**
 * AI 搜索结果 VH。
 *
 * 外部只传入 entity 和 Fragment。
 * 显示、打字机、点击、曝光和消息事件都由 View/VH 内部处理。
 */
class SearchAiResultCardViewHolder private constructor(
    private val cardView: SearchAiResultCardView,
    private val fragment: GLFragment
) : AdapterViewHolder<IFeed>(cardView), RecyclableHolder {

    /**
     * Typing progress keyed by request version: read on bind, written by the progress listener and
     * by resetCard, so a rebound card resumes its typewriter where it stopped.
     */
    private val progressStore = SearchCardHelper.obtain()

    private var boundData: LiveData<AiQueryResult>? = null
    private var boundLifecycle: Lifecycle? = null
    /**
     * Version of the currently bound entity, or null after resetCard; a negative value marks a
     * debug card, which skips exposure, query-result and hint logging as well as clicks.
     */
    private var boundRequestVersion: Long? = null
    /**
     * A completed, visible-text result that arrived while the card was hidden; onVisible retries
     * it, and a successful log or resetCard clears it.
     */
    private var pendingQueryResultData: AiQueryResult? = null
    /**
     * Never cleared, so rebinding the same version to this holder does not report exposure or the
     * query result a second time.
     */
    private val exposedVersions = mutableSetOf<Long>()
    private val queryResultLoggedVersions = mutableSetOf<Long>()

    /**
     * onVisible replays the current hint only while the last rendered state was Loading.
     */
    private var lastLoadingState = false

    /** 当前思考链对应的 traceId 及请求版本 */
    private var thinkingTraceId: String? = null
    /**
     * Compared with the next entity's version on bind to decide whether the open chain survives
     * the rebind.
     */
    private var thinkingRequestVersion: Long? = null
    private val thinkingTracker = ThinkingTracker()

    /**
     * Flushes an open thinking chain when the view lifecycle pauses or is destroyed, so a chain
     * without an Idle state is still reported.
     */
    private val lifecycleObserver = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_DESTROY -> stopThinking()
            else -> Unit
        }
    }

    private val dataObserver = object : Observer<AiQueryResult?> {
        override fun onChanged(data: AiQueryResult?) {
            if (data == null) {
                stopThinking()
                applyTrackingContext(null)
                cardView.render(AiSearchViewState.Idle)
                return
            }
            // Without a bound version there is nothing to compare against, so the card falls back
            // to Idle but still carries the traceId for tracking.
            val version = boundRequestVersion ?: run {
                stopThinking()
                applyTrackingContext(data)
                cardView.render(AiSearchViewState.Idle)
                return
            }
            if (data.requestVersion != version) {
                // 旧卡被 payload 复用前，LiveData 可能还残留旧 AiQueryResult。
                stopThinking()
                applyTrackingContext(data)
                cardView.render(AiSearchViewState.Idle)
                return
            }

            // Only data for the bound version reaches here; Loading is remembered so that
            // onVisible can re-send the hint.
            val state = AiSearchViews.stateOf(data)
            lastLoadingState = state is AiSearchViewState.Loading
            applyTrackingContext(data)
            cardView.render(state, data.requestVersion)

            // 空闲状态：收尾本版本思考链。
            if (state is AiSearchViewState.Idle) {
                stopThinking()
            }

            // 消息到达后：如果已经可见，马上补发当前已渲染的曝光和结果。
            cardView.post {
                logExposureIfVisible()
                logQueryResultIfVisible(data)
            }
        }
    }

    override fun onBindViewHolder(entity: IFeed, payloads: MutableList<Any>) {
        val aiEntity = entity as? AiCardEntity
        // For example, an open chain for version 7 stays open when version 7 is bound again, while
        // binding version 8 makes resetCard flush it.
        val keepThinking = aiEntity != null && aiEntity.requestVersion == thinkingRequestVersion

        // 释放旧绑定
        resetCard(keepThinking)
        cardView.reset()

        if (aiEntity == null) return

        // Read before subscribing, so data that is already present can be rendered below even if
        // the observer does not deliver it yet.
        val state = aiEntity.resultData.value
        boundRequestVersion = aiEntity.requestVersion

        // 恢复进度
        cardView.typingResumeProgress = progressStore.getProgress(aiEntity.requestVersion)
        // The closure captures this entity, so progress is saved only while the holder is still
        // bound to the same version.
        cardView.onTypingProgressListener = { progress ->
            val currentVersion = boundRequestVersion
            if (currentVersion == aiEntity.requestVersion) {
                progressStore.saveProgress(aiEntity.requestVersion, progress)
            }
        }

        // 订阅消息
        boundData = aiEntity.resultData
        cardView.onHintDisplayed = { hint ->
            if (boundRequestVersion == aiEntity.requestVersion) {
                showHint(hint)
            }
        }
        cardView.onHintSequenceEnd = {
            if (boundRequestVersion == aiEntity.requestVersion) stopThinking()
        }
        // LiveData may deliver the current value here when the owner is started, so the same data
        // can also be rendered by dataObserver.
        aiEntity.resultData.observe(fragment.viewLifecycleOwner, dataObserver)
        boundLifecycle = fragment.viewLifecycleOwner.lifecycle
        boundLifecycle?.addObserver(lifecycleObserver)

        // Computed once per bind; the click handlers use it to ignore clicks on debug cards.
        val isDebugCard = boundRequestVersion?.let { it < 0L } ?: false
        cardView.setOnClickListener {
            ViewClickTracker.trackViewOnClick(it)
            dispatchUserPageClick(isDebugCard, aiEntity, CLICK_AREA_CARD)
        }
        cardView.onViewAllClickListener = {
            dispatchUserPageClick(isDebugCard, aiEntity, CLICK_AREA_VIEW_ALL)
        }

        // 立即渲染已有数据
        if (state != null && state.requestVersion == boundRequestVersion) {
            // Renders the stored result at once when it belongs to the bound version, in the same
            // way dataObserver does.
            val renderState = AiSearchViews.stateOf(state)
            lastLoadingState = renderState is AiSearchViewState.Loading
            applyTrackingContext(state)
            cardView.render(renderState, state.requestVersion)
        }

        // Exposure needs both visibility and data, so it is attempted again here after layout.
        cardView.post { logExposureIfVisible() }
    }

    override fun findViews() {}

    /**
     * Both entry points share onVisible, which defers its checks by one post.
     */
    override fun onBecomeVisible() {
        onVisible()
    }

    fun onShown() {
        onVisible()
    }

    override fun onBecomeHidden() {}

    override fun onScrollStateChanged(isScrolling: Boolean) {}

    /**
     * Keeps an open chain for the current version; the lifecycle observer that stays registered
     * can still flush it.
     */
    override fun onRecycled() {
        resetCard(keepThinkingIfCurrent = true)
        cardView.reset()
    }

    // region: 曝光 + 消息到达后的曝光补发

    private fun onVisible() {
        // 延迟到下一帧检查可见性，确保布局已完成
        cardView.post {
            // Pending query results and hint replays are sent only once the card really shows on
            // screen.
            if (!isVisibleToUser()) return@post
            logExposureIfVisible()
            pendingQueryResultData?.let { logQueryResultIfVisible(it) }
            if (lastLoadingState) {
                cardView.currentHint?.let { showHint(it) }
            }
        }
    }

    private fun logExposureIfVisible() {
        val version = boundRequestVersion ?: return
        // Debug cards and versions already exposed by this holder are skipped.
        if (version < 0L || version in exposedVersions) return

        val state = boundData?.value ?: return
        if (state.requestVersion != version) return
        if (!isVisibleToUser()) return

        // A missing or blank traceId returns without marking the version, so a later call can
        // still report it.
        val traceId = state.traceId
            ?.takeIf { it.isNotBlank() }
            ?: return
        // The keyword comes from the fragment only when it is a ChildSearchCompositeFragmentV3;
        // otherwise it is empty.
        val source = (fragment as? ChildSearchCompositeFragmentV3)?.getSearchKeywordable()?.searchKeyword.orEmpty()
        val markdown = state.markdown
        val urls = if (markdown.isNullOrBlank()) emptyList() else collectUrls(markdown)
        FeedLogUtils.reportSearchExposure(
            pageName = PageLogUtil.getPageName(fragment).orEmpty(),
            keywordWord = source,
            sug = state.sourceId.orEmpty(),
            keywordDetail = "",
            traceId = traceId,
            isReferLinks = urls.isNotEmpty(),
            referLinksStr = urls.joinToString(","),
        )
        // Marked only after reporting, so every earlier return leaves the version open for a
        // retry.
        exposedVersions += version
    }

    /** queryResult 上报；按 startTimeMs 到当前时刻计算总耗时。 */
    private fun logQueryResultIfVisible(state: AiQueryResult) {
        val version = boundRequestVersion ?: return
        if (version < 0L || version in queryResultLoggedVersions) return
        // Only complete results for the bound version are reported.
        if (state.requestVersion != version || !state.isComplete) return
        val markdown = state.markdown?.takeIf { it.isNotBlank() } ?: return
        // Markdown whose plain text is blank counts as having nothing to report.
        if (!hasVisibleText(markdown)) return
        // A hidden card stores the result for onVisible instead of dropping it.
        if (!isVisibleToUser()) {
            pendingQueryResultData = state
            return
        }
        val traceId = state.traceId?.takeIf { it.isNotBlank() } ?: return
        // For example, startTimeMs 1000 and a current time of 4500 give "3500"; a negative gap
        // becomes "0", and a startTimeMs of zero or less gives "".
        val durationMs = if (state.startTimeMs > 0L) {
            (System.currentTimeMillis() - state.startTimeMs).coerceAtLeast(0L).toString()
        } else {
            ""
        }
        AiLogReporter.reportQueryResult(
            pageName = PageLogUtil.getPageName(fragment).orEmpty(),
            traceId = traceId,
            effect = AiLogLabels.labelFor(markdown),
            timeCost = durationMs,
            webSearchStatus = "0",
        )
        queryResultLoggedVersions += version
        pendingQueryResultData = null
    }

    // endregion

    private fun dispatchUserPageClick(isDebugCard: Boolean, entity: AiCardEntity, clickArea: Int) {
        // Clicks are ignored for debug cards, for missing data and for data from another version.
        if (isDebugCard) return
        val state = entity.resultData.value ?: return
        val version = boundRequestVersion ?: return
        if (state.requestVersion != version) return
        // The click statistics are reported only when the parent fragment is a
        // ChildSearchFeedUserPageFragment.
        val parent = fragment.parentFragment as? ChildSearchFeedUserPageFragment ?: return
        parent.reportAiClickStat(
            requestVersion = state.requestVersion,
            traceId = state.traceId,
            clickArea = clickArea,
        )
    }

    // region: 工具方法

    /** typing hint → reportThinking(key=SEARCH_CARD, ext=hint)。 */
    private fun showHint(hint: String) {
        val version = boundRequestVersion ?: return
        if (version < 0L) return
        val state = boundData?.value ?: return
        if (state.requestVersion != version) return
        if (!isVisibleToUser()) return
        val traceId = state.traceId?.takeIf { it.isNotBlank() } ?: return

        // traceId 变了才重置闭环
        if (traceId != thinkingTraceId) {
            stopThinking()
            thinkingTraceId = traceId
            thinkingRequestVersion = version
        }
        tryReportThinking(key = THINKING_KIND, ext = hint, traceId = traceId)
    }

    /**
     * 用 [ThinkingTracker] 推进同一路 typing 思考链，并上报产生的事件。
     */
    private fun tryReportThinking(key: String, ext: String, traceId: String) {
        // A monotonic clock, so the durations in the step events do not jump with wall-clock
        // changes.
        val now = SystemClock.elapsedRealtime()
        logAll(thinkingTracker.advance(ThinkingKey(traceId, key, ext), now))
    }

    /** 结束当前思考链：上报 tracker 收尾产生的事件，并清空思考状态。 */
    private fun stopThinking() {
        // With no open chain there is nothing to flush, so repeated calls do nothing.
        val traceId = thinkingTraceId ?: return
        val now = SystemClock.elapsedRealtime()
        logAll(thinkingTracker.flush(ThinkingKey(traceId, THINKING_KIND, null), now))
        thinkingTraceId = null
        thinkingRequestVersion = null
    }

    /**
     * The tracker's events are sent with an empty queryId and a null category.
     */
    private fun logAll(events: List<ThinkingEvent>) {
        val pageName = PageLogUtil.getPageName(fragment).orEmpty()
        events.forEach { event ->
            when (event) {
                is ThinkingEvent.Step -> AiLogReporter.reportThinkingStep(
                    pageName = pageName,
                    queryId = "",
                    category = null,
                    stepName = event.stepName,
                    thinkTimeMs = event.durationMs,
                )

                is ThinkingEvent.Summary -> AiLogReporter.reportThinkingSummary(
                    pageName = pageName,
                    queryId = "",
                    category = null,
                    taskSummary = event.stage,
                    status = event.status,
                    statusReason = event.reason,
                    totalTimeMs = event.durationMs,
                )
            }
        }
    }

    /**
     * 清理旧绑定。
     *
     * 切卡时保存当前打字进度，并解绑监听和订阅。
     */
    private fun resetCard(keepThinkingIfCurrent: Boolean) {
        if (!keepThinkingIfCurrent) stopThinking()
        boundRequestVersion?.let { version ->
            val currentTypingIndex = cardView.currentTypingIndex
            // An index of zero is not saved, so it never overwrites progress that is already
            // stored.
            if (currentTypingIndex > 0) {
                progressStore.saveProgress(version, currentTypingIndex)
            }
        }
        cardView.onHintDisplayed = null
        cardView.onHintSequenceEnd = null
        cardView.onTypingProgressListener = null
        cardView.setOnClickListener(null)
        cardView.onViewAllClickListener = null
        // A kept open chain still needs the pause/destroy observer so that it is flushed later.
        if (!keepThinkingIfCurrent || thinkingTraceId == null) {
            boundLifecycle?.removeObserver(lifecycleObserver)
            boundLifecycle = null
        }
        // Unsubscribing before clearing boundRequestVersion keeps stale updates from reaching
        // dataObserver.
        boundData?.removeObserver(dataObserver)
        boundData = null
        pendingQueryResultData = null
        // Once this is null, the version checks in any lingering callback fail.
        boundRequestVersion = null
    }

    private fun applyTrackingContext(data: AiQueryResult?) {
        cardView.lynxTrackingContext = data?.traceId
    }

    private fun isVisibleToUser(): Boolean {
        // Requires that the view is attached, shown through all its ancestors and inside the
        // screen bounds.
        return cardView.isAttachedToWindow && cardView.isShown && FeedContentUtil.isViewVisibleInScreen(cardView)
    }

    private fun hasVisibleText(markdown: String): Boolean {
        return AiSearchViews.plainText(AiSearchViews.wrap(markdown)).isNotBlank()
    }

    /**
     * Gathers reference links from the structured blocks in the markdown; the set removes
     * duplicates and keeps the order of first appearance.
     */
    private fun collectUrls(markdown: String): List<String> {
        val urls = mutableSetOf<String>()
        val payloads = LynxMarkdownNodeExtractor.extractPayloads(AiSearchViews.wrap(markdown))
        for (payload in payloads) {
            val sourceContent = payload.literal.trim().toString()
            if (!LynxMarkdownNodeExtractor.looksLikeCompleteJsonObject(sourceContent)) continue
            // Blocks that are not complete or cannot be parsed as JSON are skipped instead of
            // failing the exposure.
            val json = runCatching { JSONObject(sourceContent) }.getOrNull() ?: continue
            when (json.optString("bizType")) {
                BIZ_TYPE_LINK -> {
                    val list = json.optJSONArray("bizData") ?: continue
                    repeat(list.length()) { index ->
                        (list.optJSONObject(index)?.opt(BIZ_FIELD_URL) as? String)?.trim()?.takeIf(String::isNotEmpty)?.let(urls::add)
                    }
                }
                BIZ_TYPE_TOOL, BIZ_TYPE_TOOL_LIST -> {
                    val list = json.optJSONArray("bizData") ?: continue
                    repeat(list.length()) { index ->
                        (list.optJSONObject(index)?.opt(BIZ_FIELD_SOURCE_URL) as? String)?.trim()?.takeIf(String::isNotEmpty)?.let(urls::add)
                    }
                }
            }
        }
        return urls.toList()
    }

    companion object {
        /**
         * The key that ties hint steps and the final flush to the same thinking chain.
         */
        private const val THINKING_KIND = "SEARCH_CARD"

        private const val BIZ_TYPE_LINK = "link"
        private const val BIZ_TYPE_TOOL = "tool"
        private const val BIZ_TYPE_TOOL_LIST = "toolList"
        private const val BIZ_FIELD_URL = "url"
        private const val BIZ_FIELD_SOURCE_URL = "sourceUrl"

        /**
         * Passed to reportAiClickStat to tell a tap on the whole card from a tap on "view all".
         */
        private const val CLICK_AREA_CARD = 1
        private const val CLICK_AREA_VIEW_ALL = 2

        /**
         * The layout's root must be a SearchAiResultCardView, otherwise the cast throws;
         * attachToRoot is false because the adapter adds the view itself.
         */
        fun create(parent: ViewGroup, fragment: GLFragment): SearchAiResultCardViewHolder {
            return SearchAiResultCardViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_search_ai_result_card,
                    parent,
                    false
                ) as SearchAiResultCardView,
                fragment
            )
        }
    }

    // endregion
}

package com.netease.gl.compfeed.aiassistant.log

import com.google.gson.JsonObject
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.xcrash.Util

/**
 * The AI assistant's events: its entries and guides (search page, revisit), the consent dialog,
 * the chat list (scrolling, jump-to-bottom, cards, feedback actions) and the AI search card
 * (result, thinking steps).
 */
object AiLogReporter {

    private fun track(vararg params: Pair<String, Any?>) {
        val builder = HashMap<String, String>()
        val obj = JsonObject()
        params.forEach { (key, value) -> obj.addProperty(key, value?.toString().orEmpty()) }
        builder[Util.d("")] = obj.toString()
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder)
    }

    @JvmStatic
    fun reportEntryExposure(pageKey: String?, entryType: String, guideType: String) {
        track(Util.d("") to pageKey, Util.d("") to entryType, Util.d("") to guideType)
    }

    @JvmStatic
    fun reportEntryClick(pageKey: String?, entryType: String, guideType: String) {
        track(Util.d("") to pageKey, Util.d("") to entryType, Util.d("") to guideType)
    }

    @JvmStatic
    @JvmOverloads
    fun reportGuideExposure(pageKey: String?, entryType: String, guideType: String, guideText: String?, query: String = "") {
        track(Util.d("") to pageKey, Util.d("") to entryType, Util.d("") to guideType, Util.d("") to guideText, Util.d("") to query)
    }

    @JvmStatic
    @JvmOverloads
    fun reportGuideClick(pageKey: String?, entryType: String, guideType: String, guideText: String?, query: String = "") {
        track(Util.d("") to pageKey, Util.d("") to entryType, Util.d("") to guideType, Util.d("") to guideText, Util.d("") to query)
    }

    @JvmStatic
    fun reportConsentShow(pageId: String?) {
        track(Util.d("") to pageId)
    }

    /** [action]: "yes" or "cancel". */
    @JvmStatic
    fun reportConsentClick(pageId: String?, action: String) {
        track(Util.d("") to pageId, Util.d("") to action)
    }

    fun reportScroll(traceId: String?, pageName: String?, sessionId: String?, pageId: String?, type: String, suggestions: String?) {
        track(
            Util.d("") to traceId, Util.d("") to pageName, Util.d("") to sessionId,
            Util.d("") to pageId, Util.d("") to type, Util.d("") to suggestions
        )
    }

    fun reportJumpButtonShown(traceId: String?, pageName: String?, sessionId: String?, pageId: String?) {
        track(Util.d("") to traceId, Util.d("") to pageName, Util.d("") to sessionId, Util.d("") to pageId)
    }

    fun reportJumpToBottomClick(pageName: String?, pageParam: String?, sessionId: String?, extra: String?) {
        track(Util.d("") to pageName, Util.d("") to pageParam, Util.d("") to sessionId, Util.d("") to extra)
    }

    fun logResultCardEvent(traceId: String?, pageName: String?, sessionId: String?, chatCardId: String?, resultCardId: String?) {
        track(
            Util.d("") to traceId, Util.d("") to pageName, Util.d("") to sessionId,
            Util.d("") to chatCardId, Util.d("") to resultCardId
        )
    }

    fun logChatCardEvent(
        traceId: String?,
        pageName: String?,
        sessionId: String?,
        chatCardId: String?,
        type: String?,
        isRecommend: Boolean,
        recommendIndex: Int
    ) {
        track(
            Util.d("") to traceId, Util.d("") to pageName, Util.d("") to sessionId, Util.d("") to chatCardId,
            Util.d("") to type, Util.d("") to (if (isRecommend) "1" else "0"), Util.d("") to recommendIndex
        )
    }

    fun logFeedbackActionExposure(pageInfo: PageViewInfo?, actionType: String, replyId: String) {
        track(Util.d("") to pageInfo?.id, Util.d("") to actionType, Util.d("") to replyId)
    }

    fun reportQueryResult(pageName: String, traceId: String?, effect: String?, timeCost: Long, webSearchStatus: String) {
        track(
            Util.d("") to pageName, Util.d("") to traceId, Util.d("") to effect,
            Util.d("") to timeCost, Util.d("") to webSearchStatus
        )
    }

    fun reportThinkingStep(pageName: String, queryId: String, category: String?, stepName: String?, thinkTimeMs: Long) {
        track(
            Util.d("") to pageName, Util.d("") to queryId, Util.d("") to category,
            Util.d("") to stepName, Util.d("") to thinkTimeMs
        )
    }

    fun reportThinkingSummary(
        pageName: String,
        queryId: String,
        category: String?,
        taskSummary: String?,
        status: String?,
        statusReason: String?,
        totalTimeMs: Long
    ) {
        track(
            Util.d("") to pageName, Util.d("") to queryId, Util.d("") to category, Util.d("") to taskSummary,
            Util.d("") to status, Util.d("") to statusReason, Util.d("") to totalTimeMs
        )
    }

    fun reportNewChatClick(pageId: String?, buttonPosition: String?, sessionId: String?, traceId: String?) {
        track(Util.d("") to pageId, Util.d("") to buttonPosition, Util.d("") to sessionId, Util.d("") to traceId)
    }

    fun reportBackClick(pageId: String?, sessionId: String?, traceId: String?) {
        track(Util.d("") to pageId, Util.d("") to sessionId, Util.d("") to traceId)
    }
}

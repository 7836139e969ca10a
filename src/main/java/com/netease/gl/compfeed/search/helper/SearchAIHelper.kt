/*
 * Starts an AI search as a server-sent event stream and passes each event, the final result and
 * any failure to a SearchAiCallback. Results are wrapped in SearchAIWrapper, with a flag marking
 * the last one. A complete answer can also be fetched through the search repository and mapped
 * into the same CommonSseResult shape. Chatbot configs keyed by square id are loaded lazily from
 * config entity 267 and back the ask-AI card checks.
 */
package com.netease.gl.compfeed.search.helper

import io.reactivex.Observable
import com.google.gson.reflect.TypeToken
import com.netease.gl.compfeed.net.proto.SearchAiStreamProto
import com.netease.gl.compfeed.search.bean.SearchAiCallback
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.sdk.Sdks
import com.netease.gl.servicenet.sse.CommonSseReference
import com.netease.gl.servicenet.sse.CommonSseResult
import com.netease.gl.servicenet.sse.listener.SimpleEventSourceListener
import com.netease.gl.servicesearch.bean.SearchAIWrapper
import com.netease.xcrash.Util
import okhttp3.Response
import okhttp3.sse.EventSource

object SearchAIHelper {
    fun search(
        query: String,
        from: String?,
        bizId: String?,
        messageId: String?,
        conversationId: String?,
        urlQuery: String?,
        callback: SearchAiCallback?
    ): EventSource? {
        // Null optional arguments are sent as empty strings, so every key is always present in the
        // request map.
        val params: Map<String, String> = hashMapOf(
            Util.d(
                ""
            ) to query,
            Util.d(
                ""
            ) to (from ?: ""),
            Util.d(
                ""
            ) to (bizId ?: ""),
            Util.d(
                ""
            ) to (messageId ?: ""),
            Util.d(
                ""
            ) to (conversationId ?: ""),
            Util.d(
                ""
            ) to (urlQuery ?: ""),
        )
        // The returned EventSource lets a caller cancel the stream; with a null callback, events
        // are still consumed but not reported.
        return SseManager.connect(
            SearchAiStreamProto(),
            params,
            object : SimpleEventSourceListener() {
                // The true flag marks the terminal result, while onEvent passes false for
                // intermediate chunks.
                override fun onDone(eventSource: EventSource, result: CommonSseResult) {
                    super.onDone(eventSource, result)
                    callback?.onDone(SearchAIWrapper(result, true))
                }

                override fun onEvent(eventSource: EventSource, result: CommonSseResult) {
                    super.onEvent(eventSource, result)
                    callback?.onResult(SearchAIWrapper(result, false))
                }

                // The callback gets no details; the throwable and response reach only the
                // superclass.
                override fun fail(eventSource: EventSource, t: Throwable?, response: Response?) {
                    super.fail(eventSource, t, response)
                    callback?.onSearchFail()
                }
            }
        )
    }

    fun getFullAnswer(bizSn: String, from: String): Observable<CommonSseResult> {
        // If the repository is null, the safe-call chain yields null and the Elvis operator
        // returns an error Observable instead.
        return RepoHelper.getSearchRepo()?.searchAiFullAnswer(bizSn, from)?.map {
            // Fields the full answer lacks are null, and the requested bizSn is passed last
            // alongside the response's own bizSn.
            CommonSseResult(
                null,
                it.bizSn,
                it.errMsg,
                it.reference?.map { CommonSseReference(it.title, it.url) },
                null,
                it.text,
                null,
                it.reasoning,
                it.suggestions,
                it.restriction,
                bizSn
            )
        } ?: Observable.error(Exception(Util.d("")))
    }

    /**
     * Holds per-square entries plus a fallback entry, filled only by initGameChatBotMap.
     */
    private val gameChatBotMap = mutableMapOf<String, SearchChatBotConfig>()

    /**
     * If the entity, its extString or the parsed result is missing, nothing is added.
     */
    private fun initGameChatBotMap() {
        Sdks.serviceConfig.configManager().getConfigEntity(ContextProvider.globalApplication, 267)
            ?.extString?.let {
                val parseMap: Map<String, SearchChatBotConfig> =
                    JsonUtil.fromJson(it, object : TypeToken<Map<String, SearchChatBotConfig>>() {}) ?: emptyMap()
                gameChatBotMap.putAll(parseMap)
            }
    }

    fun getGameChatBotConfig(
        squareId: String?,
        isGlobal: Boolean = false
    ): SearchChatBotConfig? {
        // While the map stays empty, every lookup retries loading the config.
        if (gameChatBotMap.isEmpty()) {
            initGameChatBotMap()
        }
        return if (isGlobal) {
            gameChatBotMap[Util.d("")]
        } else {
            // A square-specific entry wins, and otherwise the shared fallback entry is returned.
            gameChatBotMap[squareId] ?: gameChatBotMap[Util.d("")]
        }
    }

    /**
     * 是否展示问AI卡片
     */
    @JvmStatic
    fun isShowAskAICard(squareId: String?): Boolean {
        // A null squareId goes straight to the global entry.
        val config = getGameChatBotConfig(squareId, squareId == null)
        return config?.enable ?: false
    }

    /**
     * 问AI卡片提示语
     */
    @JvmStatic
    fun aiSearchCardTip(squareId: String?): String {
        // Null or empty ids skip the config lookup entirely.
        if (squareId.isNullOrEmpty()) {
            return Util.d("")
        }
        val config = getGameChatBotConfig(squareId, false)
        return config?.card_tips ?: Util.d("")
    }
}

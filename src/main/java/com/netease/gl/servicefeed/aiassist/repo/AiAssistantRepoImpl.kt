/*
 * Wraps each AI assistant call in an Rx Observable built from a proto request on protoExecutor,
 * then checks or reshapes the reply before it reaches the caller. The chat home path is the most
 * involved. It logs on subscribe, stores experiment info when the result succeeds, then picks a
 * config from the server reply, a one-day shared-preferences cache keyed per square, or built-in
 * default cards. Cache reads and writes share one key scheme, so saving and loading always agree
 * on the key for a given squareId. Speech recognition differs from the rest: it posts the audio
 * file through a blocking OkHttp call and parses the JSON reply by hand.
 */
package com.netease.gl.servicefeed.aiassist.repo

import aiproto.ChatHomeProto
import aiproto.ListSessionsProto
import aiproto.ModifySessionProto
import aiproto.SearchAskProto
import aiproto.SearchClickProto
import aiproto.SquareSceneProto
import asr.AsrRequest
import asr.AsrResult
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.service.base.repo.UserRepos
import com.netease.gl.service.base.repo.imp.UserRepoImp
import com.netease.gl.servicefeed.aiassist.entity.ChatHomeCard
import com.netease.gl.servicefeed.aiassist.entity.ChatHomeConfig
import com.netease.gl.servicefeed.aiassist.entity.SearchAskResult
import com.netease.gl.servicefeed.aiassist.entity.SearchClickResult
import com.netease.gl.servicefeed.aiassist.experiment.ExperimentInfoCache
import com.netease.gl.servicenet.GLClient
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Passes repo and repos to UserRepoImp and implements AiAssistRepository on top of it.
 */
class AiAssistantRepoImpl(
    repo: UserRepoImp,
    repos: UserRepos,
) : UserRepoImp(repo, repos), AiAssistRepository {
    /**
     * doOnNext runs before flatMap, so experiment info is saved for any successful reply, even one
     * whose cards end up replaced by cache or defaults. Errors from rxExecute itself pass through
     * untouched, because the cache fallback only runs once a proto arrives.
     */
    override fun loadSquare(squareId: String?): Observable<ChatHomeConfig> {
        return protoExecutor.rxExecute(ChatHomeProto(squareId))
            .doOnSubscribe { logChatHomeRequest(squareId, it) }
            .doOnNext { saveExperimentInfoCache(squareId, it) }
            .flatMap { toChatHomeConfigResult(squareId, it) }
    }

    /**
     * The unwrap step turns a failed result or a missing askResult into onError. The timeout sits
     * after map, so if nothing is emitted within 8 seconds of subscribing, the stream fails with a
     * TimeoutException.
     */
    override fun searchAiAssist(query: String, squareId: String, traceId: String, scene: String?): Observable<SearchAskResult> {
        return protoExecutor.rxExecute(
            SearchAskProto(query, squareId, traceId, scene),
        ).map(::unwrapSearchAskResult)
            .timeout(SEARCH_ASK_TIMEOUT_SECONDS, TimeUnit.SECONDS)
    }

    /**
     * Succeeds only when the result is a success and clickResult carries a non-blank sessionId.
     * Unlike search, no timeout is applied.
     */
    override fun loadSessionHistory(traceId: String, squareId: String, sessionId: String?): Observable<SearchClickResult> {
        return protoExecutor.rxExecute(
            SearchClickProto(traceId, squareId, sessionId),
        ).map(::unwrapSearchClickResult)
    }

    /**
     * Returns the raw proto without a success check, so the caller must inspect its result.
     */
    override fun loadSquareScene(squareId: String, scene: String): Observable<SquareSceneProto> {
        return protoExecutor.rxExecute(SquareSceneProto(squareId, scene))
            .doOnSubscribe { logGuidePromptRequest(scene, squareId, it) }
    }

    /**
     * Reuses the scene proto with a fixed bubble scene and a search parameter, and it is logged
     * under the guide-prompt path like loadSquareScene.
     */
    override fun searchSquare(squareId: String, query: String, aiSearchShow: Boolean): Observable<SquareSceneProto> {
        return protoExecutor.rxExecute(
            SquareSceneProto(
                squareId = squareId,
                scene = SCENE_AI_SEARCH_BUBBLE,
                searchParam = SquareSceneProto.SearchParam(
                    query = query,
                    aiSearchShow = aiSearchShow,
                ),
            ),
        ).doOnSubscribe { logGuidePromptRequest(SCENE_AI_SEARCH_BUBBLE, squareId, it) }
    }

    /**
     * The return type is inferred from extractCards, which is the proto's sessions. A null cursor
     * is logged as firstPage=true.
     */
    override fun listSessions(cursorSessionId: String?, size: Int) =
        protoExecutor.rxExecute(
            ListSessionsProto(cursorSessionId, size),
        ).doOnSubscribe { logScrollRequest(cursorSessionId, size, it) }.map(::extractCards)

    /**
     * Returns the raw proto, and callers judge success from its result.
     */
    override fun modifySession(opt: String, sessionId: String, sessionName: String?): Observable<ModifySessionProto> {
        return protoExecutor.rxExecute(
            ModifySessionProto(opt, sessionId, sessionName),
        )
    }

    /**
     * Blocks the calling thread until the HTTP response arrives. An IOException from execute is
     * not caught here and reaches the caller. Every other failure comes back as an AsrResult with
     * success false and a reason string.
     */
    override fun recognizeAudio(audioFile: File): AsrResult {
        val authed = protoExecutor.getAuthed()
        val httpRequest = AsrRequest().makeReq(authed)
        val request = Request.Builder()
            .url(httpRequest.buildUrl())
            .headers(httpRequest.getHeaders().build())
            .post(audioFile.asRequestBody(OCTET_STREAM))
            .build()
        val call = GLClient.core().newCall(request)
        val response = call.execute()
        // Reading response.code after close is still valid because the code is a property of the
        // response, not of the body.
        if (!response.isSuccessful) {
            response.close()
            return AsrResult(null, false, "http ${response.code}")
        }
        val body = response.body ?: return AsrResult(null, false, "empty response")
        val rawString = body.string() ?: return AsrResult(null, false, "empty response")
        return try {
            val json = JsonParser().parse(rawString)?.takeIf { it.isJsonObject }?.asJsonObject
                ?: return AsrResult(null, false, "invalid response")
            // A missing or non-primitive code becomes -1, giving the reason "code -1". A
            // non-numeric primitive makes asInt throw NumberFormatException, which the catch below
            // handles. For example, {"code":500,"errmsg":""} has a blank errmsg, so the reason is
            // "code 500".
            val code = json.get("code")?.takeIf { it.isJsonPrimitive }?.asInt ?: -1
            if (code != 200) {
                val reason = json.get("errmsg")?.takeIf { it.isJsonPrimitive }?.asString?.takeIf { it.isNotBlank() }
                return AsrResult(null, false, reason ?: "code $code")
            }
            // Only a missing result object counts as failure. A result without a string content
            // still returns success with null content.
            val result = json.get("result")?.takeIf { it.isJsonObject }?.asJsonObject
            if (result == null) {
                return AsrResult(null, false, "no result in response")
            }
            val content = result.get("content")?.takeIf { it.isJsonPrimitive }?.asString
            AsrResult(content, true)
        } catch (e: JsonParseException) {
            Logger.error(TAG, "ASR response parse failed: $rawString", e)
            AsrResult(null, false, "parse error")
        } catch (e: NumberFormatException) {
            Logger.error(TAG, "ASR response invalid code: $rawString", e)
            AsrResult(null, false, "parse error")
        }
    }

    private fun dataCacheKey(squareId: String?): String = buildCacheKey(CHAT_HOME_CACHE_DATA_FIELD, squareId)

    private fun timeCacheKey(squareId: String?): String = buildCacheKey(CHAT_HOME_CACHE_TIME_FIELD, squareId)

    /**
     * squareId "42" gives "ai_assistant_chat_home_config_v1_data_square_42". A null or blank
     * squareId gives "ai_assistant_chat_home_config_v1_data_default", so every squareless request
     * shares one cache slot.
     */
    private fun buildCacheKey(field: String, squareId: String?): String {
        return "${CHAT_HOME_CACHE_KEY_PREFIX}_${field}_${squareCacheSuffix(squareId)}"
    }

    private fun squareCacheSuffix(squareId: String?): String {
        return if (squareId.isNullOrBlank()) {
            CHAT_HOME_CACHE_DEFAULT_SUFFIX
        } else {
            "$CHAT_HOME_CACHE_SQUARE_PREFIX$squareId"
        }
    }

    /**
     * Each request logger writes one line under the gate tag when its Observable is subscribed,
     * naming the API path and key parameters.
     */
    private fun logGuidePromptRequest(scene: String, squareId: String, disposable: Disposable) {
        Logger.info(AI_REQUEST_GATE_TAG, "request.subscribe api=$GUIDE_PROMPT_PATH scene=$scene squareId=$squareId")
    }

    private fun logChatHomeRequest(squareId: String?, disposable: Disposable) {
        Logger.info(AI_REQUEST_GATE_TAG, "request.subscribe api=$CHAT_HOME_PATH squareId=${squareId.orEmpty()}")
    }

    private fun logScrollRequest(cursorSessionId: String?, size: Int, disposable: Disposable) {
        Logger.info(AI_REQUEST_GATE_TAG, "request.subscribe api=$SCROLL_PATH firstPage=${cursorSessionId == null} size=$size")
    }

    /**
     * A stored time of 0 means nothing was saved. A negative age, from a clock moved backwards, is
     * rejected. So is any age over 86,400,000 ms: saved at T and read at T+25h gives 90,000,000,
     * which returns null. A cache whose cards are empty is also rejected. Any RuntimeException
     * from preferences or JSON parsing is logged and reads as no cache.
     */
    private fun getValidChatHomeConfigCache(squareId: String?): ChatHomeConfig? {
        return try {
            val cacheTime = GlSharePreferencesUtil.getLong(timeCacheKey(squareId), 0L) ?: 0L
            val currentTime = System.currentTimeMillis()
            val cacheAge = currentTime - cacheTime

            // Check if cache is valid
            if (cacheTime <= 0L || cacheAge < 0L || cacheAge > CHAT_HOME_CACHE_VALID_MS) {
                return null
            }

            val jsonStr = GlSharePreferencesUtil.getString(dataCacheKey(squareId), "") ?: return null
            if (jsonStr.isBlank()) {
                return null
            }

            // Parse cached data
            val cachedConfig = JsonUtil.fromJson(jsonStr, ChatHomeConfig::class.java)
            if (cachedConfig != null && (cachedConfig.cards ?: emptyList()).isNotEmpty()) {
                cachedConfig
            } else {
                null
            }
        } catch (e: RuntimeException) {
            Logger.error(TAG, "getValidChatHomeConfigCache failed", e)
            null
        }
    }

    private fun extractCards(proto: ListSessionsProto) = proto.sessions

    /**
     * The checks run in a fixed order. First, a successful reply with cards is cached and emitted.
     * Next, a successful reply with heroAnim is merged with cached cards (or none) and cached
     * animResources (or the server's). Then a valid cache is emitted. After that, a failed reply
     * gets the first four default cards. Finally, a successful reply with no cards, no heroAnim
     * and no cache becomes an error.
     */
    private fun toChatHomeConfigResult(squareId: String?, proto: ChatHomeProto): Observable<ChatHomeConfig> {
        val result = proto.result
        // A null config is treated as an empty one, so the fallback branches still run instead of
        // throwing.
        val config = proto.config ?: ChatHomeConfig()
        val cards = config.cards ?: emptyList()

        if (result.isSuccess() && cards.isNotEmpty()) {
            // Success with cards
            saveChatHomeConfigCache(squareId, config)
            return Observable.just(config)
        }

        // Try to use cached config
        val cachedConfig = getValidChatHomeConfigCache(squareId)

        val heroAnim = config.heroAnim

        // Empty card but hero animation is available
        if (result.isSuccess() && heroAnim != null) {
            val mergedConfig = ChatHomeConfig(
                heroAnim,
                cachedConfig?.cards ?: emptyList(),
                cachedConfig?.animResources ?: config.animResources,
            )
            Logger.info(TAG, "chat home cards empty, keep heroAnimResources; cards=${mergedConfig.cards?.size ?: 0} squareId=${squareId.orEmpty()}")
            return Observable.just(mergedConfig)
        }

        // Fall back to cached config
        if (cachedConfig != null) {
            Logger.info(TAG, "chat home uses cached config, squareId=${squareId.orEmpty()}")
            return Observable.just(cachedConfig)
        }

        // Handle failure cases
        if (!result.isSuccess()) {
            Logger.info(TAG, "chat home result=$result, no valid cache, use default cards")
            // take(4) keeps the cards with ids 1 to 4 from the six defaults.
            return Observable.just(ChatHomeConfig(cards = DEFAULT_CHAT_HOME_CARDS.toList().take(4)))
        }

        Logger.warn(TAG, "chat home cards empty" + ", no valid cache")
        return Observable.error(IllegalStateException("chat home cards empty"))
    }

    /**
     * Called only with a successful reply that has cards. The timestamp records save time for the
     * TTL check. Write failures are logged and never break the emitted config.
     */
    private fun saveChatHomeConfigCache(squareId: String?, config: ChatHomeConfig) {
        try {
            GlSharePreferencesUtil.putString(dataCacheKey(squareId), JsonUtil.toJson(config))
            GlSharePreferencesUtil.putLong(timeCacheKey(squareId), System.currentTimeMillis())
        } catch (e: RuntimeException) {
            Logger.error(TAG, "saveChatHomeConfigCache failed", e)
        }
    }

    /**
     * Failed replies leave the existing experiment cache as it is. A successful reply passes
     * experimentInfo to ExperimentInfoCache as is, whether or not it is null.
     */
    private fun saveExperimentInfoCache(squareId: String?, proto: ChatHomeProto) {
        val result = proto.result
        if (!result.isSuccess()) {
            return
        }
        try {
            val experimentInfo = proto.experimentInfo
            ExperimentInfoCache.save(experimentInfo)
        } catch (e: RuntimeException) {
            Logger.error(TAG, "saveExperimentInfoCache failed", e)
        }
    }

    companion object {
        private const val SCENE_AI_SEARCH_BUBBLE = "AI_SEARCH_BUBBLE"
        private const val CHAT_HOME_PATH = "/ds-ai-assistant/chat/home"
        private const val GUIDE_PROMPT_PATH = "/ds-ai-assistant/guide-prompt/config"
        private const val SCROLL_PATH = "/ds-ai-assistant/sessions/scroll"
        private const val AI_REQUEST_GATE_TAG = "AIRequestGate"
        private const val CHAT_HOME_CACHE_KEY_PREFIX = "ai_assistant_chat_home_config_v1"
        private const val CHAT_HOME_CACHE_DEFAULT_SUFFIX = "default"
        private const val CHAT_HOME_CACHE_SQUARE_PREFIX = "square_"
        private const val CHAT_HOME_CACHE_DATA_FIELD = "data"
        private const val CHAT_HOME_CACHE_TIME_FIELD = "time"
        // 1 day cache TTL
        private const val CHAT_HOME_CACHE_VALID_MS = 24L * 60L * 60L * 1000L
        private const val TAG = "AiAssistantRepoImpl"
        // Fallback cards when chat home API fails and no cache available
        private val DEFAULT_CHAT_HOME_CARDS: List<ChatHomeCard> = listOf(
            ChatHomeCard(id = "1", title = "最近有什么活动？", dialog = "最近有什么活动或福利可以领吗？"),
            ChatHomeCard(id = "2", title = "新手怎么玩？", dialog = "新手入门攻略，怎么开局？"),
            ChatHomeCard(id = "3", title = "强度榜排行", dialog = "当前版本什么最强？强度排行是怎样的？"),
            ChatHomeCard(id = "4", title = "有什么好用的工具？", dialog = "大神上有什么好用的工具？"),
            ChatHomeCard(id = "5", title = "这游戏最近改得怎么样？", dialog = "最近版本更新改了些啥，玩家评价怎么样？"),
            ChatHomeCard(id = "6", title = "有什么免费福利？", dialog = "有什么专属福利可以薅的？"),
        )
        /**
         * The limit applies only to searchAiAssist.
         */
        private const val SEARCH_ASK_TIMEOUT_SECONDS = 8L
        private val OCTET_STREAM = "application/octet-stream".toMediaType()

        /**
         * The throws here happen inside map, so RxJava delivers them as onError rather than
         * crashing.
         */
        private fun unwrapSearchAskResult(proto: SearchAskProto): SearchAskResult {
            if (!proto.result.isSuccess()) {
                throw IllegalStateException("search/ask failed: ${proto.result}")
            }
            return proto.askResult ?: throw IllegalStateException("search/ask missing result")
        }

        private fun unwrapSearchClickResult(proto: SearchClickProto): SearchClickResult {
            if (!proto.result.isSuccess()) {
                throw IllegalStateException("search/click failed: ${proto.result}")
            }
            // A clickResult whose sessionId is null or blank counts as missing.
            return proto.clickResult
                ?.takeIf { !it.sessionId.isNullOrBlank() }
                ?: throw IllegalStateException("search/click missing sessionId")
        }
    }
}

/*
 * Defines the AI assistant's data operations: square and scene loading, search, session history,
 * session listing and session modification, each exposed as an Rx Observable, plus speech
 * recognition, which returns its result directly. It extends RequestExecutor, so implementations
 * also fulfil that contract.
 */
package com.netease.gl.servicefeed.aiassist.repo

import io.reactivex.Observable
import aiproto.ListSessionsProto
import aiproto.ModifySessionProto
import aiproto.SquareSceneProto
import asr.AsrResult
import com.netease.gl.servicefeed.aiassist.entity.ChatHomeConfig
import com.netease.gl.servicefeed.aiassist.entity.SearchAskResult
import com.netease.gl.servicefeed.aiassist.entity.SearchClickResult
import com.netease.gl.servicenet.executor.RequestExecutor
import java.io.File

/**
 * Each method except recognizeAudio returns an Observable of its Resp type. recognizeAudio returns
 * AsrResult directly and may return null.
 */
interface AiAssistRepository : RequestExecutor {
    /**
     * squareId may be null here, while loadSquareScene and searchSquare require one.
     */
    fun loadSquare(squareId: String?): Observable<ChatHomeConfig>
    fun loadSquareScene(squareId: String, scene: String): Observable<SquareSceneProto>
    fun searchAiAssist(query: String, squareId: String, traceId: String, scene: String?): Observable<SearchAskResult>
    fun searchSquare(squareId: String, query: String, aiSearchShow: Boolean): Observable<SquareSceneProto>
    fun loadSessionHistory(traceId: String, squareId: String, sessionId: String?): Observable<SearchClickResult>
    /**
     * Emits the session list itself rather than a response proto, and cursorSessionId may be null.
     */
    fun listSessions(cursorSessionId: String?, size: Int): Observable<List<ListSessionsProto.Session>>
    /**
     * sessionName defaults to null, so callers can omit it.
     */
    fun modifySession(opt: String, sessionId: String, sessionName: String? = null): Observable<ModifySessionProto>
    /**
     * Callers must check the nullable return value, because this call reports nothing through an
     * Observable.
     */
    fun recognizeAudio(audioFile: File): AsrResult?
}

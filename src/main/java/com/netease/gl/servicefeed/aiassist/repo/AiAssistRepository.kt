package com.netease.gl.servicefeed.aiassist.repo

import io.reactivex.Observable
import asr.AsrResult
import com.netease.gl.servicenet.executor.RequestExecutor
import java.io.File

/**
 * Each method except recognizeAudio returns an Observable of its Resp type. recognizeAudio returns
 * AsrResult directly and may return null.
 */
interface AiAssistRepository : RequestExecutor {
    fun loadSquare(squareId: String): Observable<AiAssistSquare.Resp>
    fun loadSquareScene(squareId: String, scene: String): Observable<AiAssistSquareScene.Resp>
    fun searchAiAssist(query: String, squareId: String, traceId: String, scene: String): Observable<AiAssistChunk.Resp>
    fun searchSquare(squareId: String, query: String, aiSearchShow: Boolean): Observable<AiAssistSessionHistory.Resp>
    fun loadSessionHistory(traceId: String, squareId: String, sessionId: String): Observable<AiAssistSessionHistory.Resp>
    fun listSessions(cursorSessionId: String, size: Int): Observable<AiAssistSessionList.Resp>
    /**
     * sessionName may be omitted because it defaults to null.
     */
    fun modifySession(opt: String, sessionId: String, sessionName: String? = null): Observable<AiAssistSessionModify.Resp>
    fun recognizeAudio(audioFile: File): AsrResult?
}

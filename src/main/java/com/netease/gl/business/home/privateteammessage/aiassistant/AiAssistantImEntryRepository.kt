package com.netease.gl.business.home.privateteammessage.aiassistant

import ai.assistant.model.MessageSyncEvent
import com.netease.gl.compfeed.aiassistant.AiAssistantBusinessGate
import io.reactivex.Observable

/**
 * Loads the state of the AI assistant entry of the message page: shown when this client has the
 * assistant enabled. The caller lays the summary of a synced message ([MessageSyncEvent]) over it.
 */
class AiAssistantImEntryRepository {

    fun loadState(event: MessageSyncEvent?): Observable<AiAssistantState> =
        Observable.fromCallable {
            if (AiAssistantBusinessGate.isEnabled()) {
                AiAssistantState(isShow = true, sessionId = event?.sessionId)
            } else {
                AiAssistantState.idle()
            }
        }
}

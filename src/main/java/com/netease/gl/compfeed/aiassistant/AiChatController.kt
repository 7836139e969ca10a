/*
 * Contract for chat control: visibility state, opening and streaming sessions, opening chat or
 * asking a question from a given entry source, and the unread count.
 */
package com.netease.gl.compfeed.aiassistant

import android.content.Context
import androidx.lifecycle.LiveData
import io.reactivex.Observable

interface AiChatController {
    fun getStateLiveData(): LiveData<*>
    fun setChatVisible(visible: Boolean)
    fun isChatVisible(): Boolean
    fun openSession(context: Context, sessionId: String, squareId: String?, entrySource: String)
    fun getSessionStream(sessionId: String): Observable<*>
    fun isAvailable(): Boolean
    fun openChat(context: Context, squareId: String?, entrySource: String)
    fun askQuestion(context: Context, question: String, squareId: String?, entrySource: String)
    fun getUnreadCount(): Int
}

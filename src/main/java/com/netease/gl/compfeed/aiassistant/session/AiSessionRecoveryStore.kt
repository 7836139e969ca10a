package com.netease.gl.compfeed.aiassistant.session

import android.content.Context
import com.netease.gl.glbase.app.AppContextHolder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The last chat session of the assistant and the day it was saved: the page resumes it on the next
 * entry of the same day; from another day on it starts on the home page.
 */
object AiSessionRecoveryStore {

    private const val PREFS = "ai_assistant_session_recovery"
    private const val KEY_SESSION_ID = "last_session_id"
    private const val KEY_DAY = "last_session_day"

    private fun prefs() = AppContextHolder.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    private fun today(): String = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())

    fun save(sessionId: String) {
        prefs().edit().putString(KEY_SESSION_ID, sessionId).putString(KEY_DAY, today()).apply()
    }

    fun getLastSessionId(): String? = prefs().getString(KEY_SESSION_ID, null)?.takeIf { it.isNotBlank() }

    fun hasLastSession(): Boolean = getLastSessionId() != null

    /** Whether the saved session is from an earlier day; false when none is saved. */
    fun isCrossDay(): Boolean {
        val day = prefs().getString(KEY_DAY, null) ?: return false
        return day != today()
    }

    fun clear() {
        prefs().edit().remove(KEY_SESSION_ID).remove(KEY_DAY).apply()
    }
}

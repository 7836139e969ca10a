package app.logging

import android.util.Log

/**
 * Writes one log record to android.util.Log, the throwable's stack trace after the message.
 */
object LogWriter {

    fun log(tag: String?, priority: Int, message: String?, thrown: Throwable?) {
        val text = if (thrown == null) {
            message.orEmpty()
        } else {
            message.orEmpty() + "\n" + Log.getStackTraceString(thrown)
        }
        Log.println(priority, tag ?: "app", text)
    }
}

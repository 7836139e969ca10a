package com.netease.cloudmusic.android.corona

/**
 * Corona's notices to the host: start-up, each crash the crash SDK catches, and the result of each
 * report sent for it.
 */
interface CoronaEventListener {
    fun onCoronaInit()

    fun onCrashCallback(logPath: String)

    /** A custom report's result: type, the business name as the message, and true when sent. */
    fun onCrashMessageReport(type: String?, message: String?, stacktrace: String?, result: Boolean)

    /** A crash report's result: crash type, message, short stack trace, and true when sent. */
    fun onCrashReport(crashType: String?, message: String?, stacktrace: String?, result: Boolean) {
    }
}

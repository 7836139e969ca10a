package com.netease.cloudmusic.android.corona.monitor

/**
 * Sends one monitor event at once: the shared fields are added to the values, which then go to the
 * statistic stub. An event whose values can't be sent fails through the callback.
 */
class CrashReport private constructor() {
    private val logHandler = LogHandler()

    fun logImmediate(bizName: String, values: Map<String, Any?>, appInfo: AppInfo, callback: LogResult) {
        @Suppress("UNCHECKED_CAST")
        val map = HashMap(values) as MutableMap<String, Any>
        try {
            DataHandler(appInfo).handle(map, true)
            logHandler.handleImmediate(map, appInfo, callback)
        } catch (e: MonitorException) {
            callback.onFailure(bizName, null, e.message)
        }
    }

    companion object {
        private val instance = CrashReport()

        @JvmStatic
        fun getInstance(): CrashReport = instance
    }
}

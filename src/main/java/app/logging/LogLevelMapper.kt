package app.logging

import android.util.Log
import java.util.logging.Level
import java.util.logging.LogRecord

/**
 * java.util.logging levels to android.util.Log priorities.
 */
object LogLevelMapper {

    fun mapLevel(record: LogRecord): Int {
        val level = record.level.intValue()
        return when {
            level >= Level.SEVERE.intValue() -> Log.ERROR
            level >= Level.WARNING.intValue() -> Log.WARN
            level >= Level.INFO.intValue() -> Log.INFO
            else -> Log.DEBUG
        }
    }
}

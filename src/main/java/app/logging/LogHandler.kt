/*
 * Routes java.util.logging records into LogWriter through a single shared handler object.
 */
package app.logging

import java.util.logging.Handler
import java.util.logging.LogRecord

/**
 * 自定义日志处理器
 */
object LogHandler : Handler() {

    /**
     * Only the level is converted, by LogLevelMapper; the other fields pass through unchanged.
     */
    override fun publish(record: LogRecord) {
        LogWriter.log(
            record.loggerName,
            LogLevelMapper.mapLevel(record),
            record.message,
            record.thrown
        )
    }

    override fun flush() {
        // 无需实现
    }

    override fun close() {
        // 无需实现
    }
}

package com.netease.gl.host

import android.util.Log
import com.tencent.shadow.core.common.ILoggerFactory
import com.tencent.shadow.core.common.Logger

/**
 * 插件框架的日志工厂：每个 Logger 把日志写到 android.util.Log，tag 为 Logger 的名字
 */
class AndroidLogLoggerFactory : ILoggerFactory {

    override fun getLogger(name: String): Logger = AndroidLogger(name)

    private class AndroidLogger(private val name: String) : Logger {
        override fun getName(): String = name

        override fun isTraceEnabled(): Boolean = Log.isLoggable(name, Log.VERBOSE)
        override fun trace(msg: String) { Log.v(name, msg) }
        override fun trace(msg: String, t: Throwable) { Log.v(name, msg, t) }

        override fun isDebugEnabled(): Boolean = Log.isLoggable(name, Log.DEBUG)
        override fun debug(msg: String) { Log.d(name, msg) }
        override fun debug(msg: String, t: Throwable) { Log.d(name, msg, t) }

        override fun isInfoEnabled(): Boolean = Log.isLoggable(name, Log.INFO)
        override fun info(msg: String) { Log.i(name, msg) }
        override fun info(msg: String, t: Throwable) { Log.i(name, msg, t) }

        override fun isWarnEnabled(): Boolean = Log.isLoggable(name, Log.WARN)
        override fun warn(msg: String) { Log.w(name, msg) }
        override fun warn(msg: String, t: Throwable) { Log.w(name, msg, t) }

        override fun isErrorEnabled(): Boolean = Log.isLoggable(name, Log.ERROR)
        override fun error(msg: String) { Log.e(name, msg) }
        override fun error(msg: String, t: Throwable) { Log.e(name, msg, t) }
    }
}

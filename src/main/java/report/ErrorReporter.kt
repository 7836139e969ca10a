package report

import com.netease.gl.glbase.util.log.Logger

/**
 * Stand-in for the crash/error reporting service that the message home hands caught errors to: no such
 * service is in the tree, so the errors are written to the log.
 */
object ErrorReporter {

    private const val TAG = "ErrorReporter"

    /** A caught error of a running job. */
    @JvmStatic
    fun report(e: Throwable?) {
        Logger.e(TAG, "caught error", e)
    }

    /** A caught error while a data source initialised. */
    @JvmStatic
    fun reportInit(e: Throwable?) {
        Logger.e(TAG, "init error", e)
    }
}

/*
 * Reports a one-to-one session as read through the chat repository, at most once on entering and
 * once on leaving. onEnter stores the entry message id that onExit compares against; if onEnter
 * never ran, the stored id stays null and any non-null exit id triggers a report.
 */
package com.netease.gl.session.p2p.reporter

import android.util.Log
import com.netease.gl.repo.ImReposHelper
import com.netease.gl.serviceim.reporter.IMsgReadReporter
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util
import io.reactivex.schedulers.Schedulers

class P2PMsgReadReporter(private val sessionId: String) : IMsgReadReporter {

    companion object {
        private const val TAG = ""
    }

    private var enterLastMsgId: String? = null

    override fun onEnter(unreadCount: Int, lastMsgId: String?) {
        enterLastMsgId = lastMsgId
        if (unreadCount > 0 && lastMsgId != null) {
            doReport()
        }
    }

    override fun onExit(currentLastMsgId: String?) {
        // Entering at A and leaving at A sends nothing; leaving at B reports again, because
        // messages arrived meanwhile.
        if (currentLastMsgId != null && currentLastMsgId != enterLastMsgId) {
            doReport()
        }
    }

    // Reports the session as read in the background and observes the result on the main thread
    private fun doReport() {
        // With no repository there is no report and no error callback.
        ImReposHelper.chatCommonRepo?.reportP2PMsgRead(sessionId)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribe({
                onReportSuccess(it)
            }, {
                onReportError(it)
            })
    }

    private fun onReportSuccess(result: GLResult<Boolean>) {
        Log.d(Util.d(""), Util.d(""))
    }

    private fun onReportError(e: Throwable) {
        Log.e(Util.d(""), Util.d(""), e)
    }
}

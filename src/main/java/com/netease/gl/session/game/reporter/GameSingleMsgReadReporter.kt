/*
 * Reports that a one-to-one game chat between two roles was read: on entering if there are unread
 * messages, and on exiting if the last message id changed since entering. onEnter must run first,
 * or onExit compares against null. Reports run on the IO scheduler, and their results are only
 * logged.
 */
package com.netease.gl.session.game.reporter

import android.util.Log
import com.netease.gl.repo.ImReposHelper
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity
import com.netease.gl.serviceim.reporter.IMsgReadReporter
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util

class GameSingleMsgReadReporter(
    private val gameCode: String,
    private val selfRole: ChatRoleEntity,
    private val oppositeRole: ChatRoleEntity
) : IMsgReadReporter {

    companion object {
        private const val TAG = ""
    }

    private var enterLastMsgId: String? = null

    override fun onEnter(unreadCount: Int, lastMsgId: String?) {
        enterLastMsgId = lastMsgId
        // Example: entering with unreadCount 0 still records lastMsgId, so a later exit with that
        // same id sends nothing.
        if (unreadCount <= 0 || lastMsgId == null) {
            return
        }
        doReport()
    }

    override fun onExit(currentLastMsgId: String?) {
        if (currentLastMsgId == null || currentLastMsgId == enterLastMsgId) {
            return
        }
        doReport()
    }

    /**
     * If the repository is null, the report is skipped silently.
     */
    private fun doReport() {
        ImReposHelper.chatCommonRepo
            ?.reportGameSingleMsgRead(
                gameCode,
                selfRole.role,
                selfRole.server,
                oppositeRole.role,
                oppositeRole.server
            )
            ?.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribe({ result: GLResult<Boolean>? ->
                Log.d(Util.d(""), Util.d(""))
            }, { e: Throwable ->
                Log.e(Util.d(""), Util.d(""), e)
            })
    }
}

/*
 * Decides whether a user counts as a VIP beta user by resolving a square id and asking the user
 * SDK's VIP cache. The square id comes from one of two places: a chat message's entity, or the
 * current uid combined with a team id. The team path runs off the main thread and reports back
 * through a callback.
 */
package com.netease.gl.util

import com.netease.gl.ImSdks
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.entity.IMMessageImpl
import java.util.concurrent.Callable

object NetEaseVipUtils {

    /**
     * Reads the square id only when the message is an IMMessageImpl with an entity. A null
     * message, another implementation, a missing id or any thrown exception all give an empty
     * string.
     */
    private fun IMMessage?.getSquareId(): String {
        var squareId = ""
        if (this != null) {
            try {
                squareId = (this as? IMMessageImpl)?.messageEntity?.squareId ?: ""
            } catch (e: Exception) {
            }
        }
        return squareId
    }

    /**
     * Whatever getSquareId returns, including an empty string, goes straight to the cache lookup
     * without a separate check.
     */
    fun IMMessage?.isVip(): Boolean {
        val squareId = getSquareId()
        return ImSdks.serviceUserSdk.neteaseVipCache()
                .getNeteaseVipBetaUserBySquareId(squareId)
    }

    /**
     * Calls function(false) at once when teamId or the current uid is null or empty. Otherwise
     * both cache lookups run on the IO scheduler, and the result arrives on the main thread; any
     * error also ends as false.
     */
    fun getIsVipByTeamId(teamId: String?, function: ((Boolean) -> Unit)) {
        val uid = RepoHelper.getUid()
        if (teamId.isNullOrEmpty() || uid.isNullOrEmpty()) {
            function(false)
            return
        }
        Rx2Creator.createObservable(Callable {
            val squareId = ImSdks.serviceUserSdk.chatSquareUserLevelCache().getSquareIdByUidAndTeamId(uid, teamId)
            ImSdks.serviceUserSdk.neteaseVipCache().getNeteaseVipBetaUserBySquareId(squareId)
        }).compose(Rx2Schedulers.observableIoToMain())
            .subscribe({
                function(it)
            }) {
                function(false)
            }
    }

}

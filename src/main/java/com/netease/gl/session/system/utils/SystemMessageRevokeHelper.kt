/*
 * Applies a revoked system message as a background task. Its JSON body is parsed, the matching
 * notification is deleted, the system recent contact is pushed again so it refreshes, and the
 * revoke is forwarded to the system message service. A null message, or a body that parses to
 * null, changes nothing.
 */
package com.netease.gl.session.system.utils

import com.netease.gl.coreim.chat.common.model.SystemMessageRevoke
import com.netease.gl.coreim.chat.common.model.SystemMessageRevokeBody
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.entity.SystemRecentContact
import com.netease.gl.serviceim.sdk.Sdks
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable

object SystemMessageRevokeHelper {

    @JvmStatic
    fun handleSystemMessageRevoke(msg: SystemMessageRevoke?) {
        msg?.apply {
            Rx2Creator.createObservableTask(object : Callable<Unit> {
                override fun call() {
                    handleRevoke()
                }

                private fun handleRevoke() {
                    // this@apply names the revoke message, because a plain this here would be the
                    // Callable.
                    val body = JsonUtil.fromJson(this@apply.body, SystemMessageRevokeBody::class.java)
                    if (body != null) {
                        val recentContact = Sdks.serviceIMSdk.systemMessageService()
                                .querySystemRecentContact()
                        RepoHelper.getNotificationRepo()?.deleteNotification(from, type, body.content?.msgId)
                        // A contact of any other type is cast to null instead of throwing.
                        RepoHelper.getChatExtRepo()?.notifySystemRecentContactUpdatedCompatEmpty(recentContact as? SystemRecentContact)
                        Sdks.serviceIMSdk.systemMessageService()
                                .notifySystemMessageRevoke(this@apply)
                    }
                }
            }, Schedulers.io())
        }
    }
}

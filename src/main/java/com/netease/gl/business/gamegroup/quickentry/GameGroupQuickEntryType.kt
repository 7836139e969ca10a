/*
 * Game-group variant that fetches members through getGameGroupMembers instead of the gang call;
 * loading, counting and tap handling are inherited unchanged.
 */
package com.netease.gl.business.gamegroup.quickentry

import com.netease.gl.coreim.chat.common.model.RequestCallbackWrapper
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity
import com.netease.gl.serviceim.sdk.Sdks

class GameGroupQuickEntryType : GameGangQuickEntryType() {

    override fun loadGangMember() {
        Sdks.serviceIMSdk.msgService().getGameGroupMembers(
            getSessionId(),
            object : RequestCallbackWrapper<List<ChatRoleEntity>>() {
                // As in the parent, the result is stored even on error, and then the unbound roles
                // are recomputed.
                override fun onResult(code: Int, result: List<ChatRoleEntity>?, exception: Throwable?) {
                    callback.data = result
                    loadGangRoleInfo()
                }
            })
    }
}

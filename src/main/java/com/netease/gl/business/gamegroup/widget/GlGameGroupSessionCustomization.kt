/*
 * Gives a game group chat session one options button. Tapping it reads the peer role and the
 * user's own role from the session id, then asks the chat extension repository whether the own
 * role belongs to the peer's group. If that check returns a group, the group info screen opens.
 * The nested callback carries the context, session id and peer role from the click to the
 * asynchronous result.
 */
package com.netease.gl.business.gamegroup.widget

import android.content.Context
import android.view.View
import com.netease.gl.api.model.session.SessionCustomization
import com.netease.gl.coreim.chat.common.model.RequestCallbackWrapper
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.im.R
import com.netease.gl.serviceim.business.game.gamegroup.model.GangEntity
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity
import com.netease.gl.session.gamegroup.activity.GameGroupMessageInfoActivity
import com.netease.gl.session.p2p.widget.DefaultP2PSessionCustomization
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper
import java.util.ArrayList

/**
 * 游戏群聊会话定制：提供打开群信息页的按钮
 */

class GlGameGroupSessionCustomization : DefaultP2PSessionCustomization() {
    private class InfoButton : SessionCustomization.OptionsButton() {
        override fun onClick(context: Context?, view: View?, sessionId: String?) {
            val sessionPeerRole = GlGameChatHelper.parsePeerRole(sessionId)
            val sessionMineRole = GlGameChatHelper.parseMineRole(sessionId)

            // Both roles must be parsed from the session id; if either is null, a toast is shown
            // and no request is sent.
            if (sessionPeerRole == null || sessionMineRole == null) {
                ToastUtil.showToast(context, com.netease.xcrash.Util.d(""))
                return
            }
            val chatExtRepo = RepoHelper.getChatExtRepo()
            // When the repository is null, the safe call skips the request, so the tap does
            // nothing.
            chatExtRepo?.checkRoleInGroup(
                sessionPeerRole.appKey,
                sessionPeerRole.server,
                sessionPeerRole.role,
                sessionMineRole.role,
                ResultCallback(context, sessionId, sessionPeerRole)
            )
        }

        private class ResultCallback(
            private val context: Context?,
            private val sessionId: String?,
            private val sessionPeerRole: ChatRoleEntity?
        ) : RequestCallbackWrapper<GangEntity>() {

            override fun onResult(code: Int, result: GangEntity?, error: Throwable?) {
                // Only a non-null group entity counts as membership; code and error are not
                // checked, so any null result shows a toast.
                if (result != null) {
                    GameGroupMessageInfoActivity.start(
                        context!!,
                        sessionId,
                        sessionPeerRole?.server,
                        sessionPeerRole?.role
                    )
                } else {
                    ToastUtil.showToast(context, com.netease.xcrash.Util.d(""))
                }
            }

        }
    }

    init {
        // Replaces the inherited buttons with a one-element list holding the info button and its
        // chatroom details icon.
        buttons = ArrayList<SessionCustomization.OptionsButton>().apply {
            val button = InfoButton()
            button.iconId = R.drawable.ic_chatroom_details
            add(button)
        }
    }
}

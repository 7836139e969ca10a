package com.netease.gl.business.select.shell

import android.os.Bundle
import com.netease.gl.R
import com.netease.gl.api.model.session.SessionCustomization
import com.netease.gl.business.select.fragment.MessageSelectFragment
import com.netease.gl.business.select.utils.ChatReportHelper
import com.netease.gl.common.fragment.TFragment
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.session.base.shell.BaseMessageShellFragment

/**
 * The message screen's shell whose message fragment picks messages ([MessageSelectFragment]).
 */
class SelectMessageShellFragment : BaseMessageShellFragment() {

    override fun createMessageFragment(): TFragment? {
        // Without extras there is no session to pick from.
        val arguments = getShellIntent().extras ?: return null
        return MessageSelectFragment().also {
            it.arguments = arguments
            it.setContainerId(R.id.message_fragment_container)
        }
    }

    /** In a pane the pick goes back as a fragment result, under the keys the report page listens on. */
    override fun onDestroy() {
        parentFragmentManager.setFragmentResult("select_message_pane_result", Bundle().apply {
            putStringArrayList("select_message_pane_extension", ArrayList(ChatReportHelper.selectMessage))
        })
        super.onDestroy()
    }

    companion object {
        /** The same keys as SelectMessageActivity's intent: "account", "customization", "type", "extension". */
        @JvmStatic
        fun createArguments(
            account: String?,
            custom: SessionCustomization?,
            sessionType: SessionTypeEnum?,
            pinnedMessages: Set<String>?
        ): Bundle = Bundle().apply {
            putString("account", account)
            putSerializable("customization", custom)
            putSerializable("type", sessionType)
            putStringArrayList("extension", ArrayList(pinnedMessages ?: emptySet()))
        }
    }
}

/*
 * Game-group variant of the gang chat fragment: it supplies a GameGroupQuickEntryType, yet
 * disables quick entries and the activity widget, and returns null instead of resource tools.
 */
package com.netease.gl.session.gamegroup.fragment

import com.netease.gl.business.gamegroup.quickentry.GameGangQuickEntryType
import com.netease.gl.business.gamegroup.quickentry.GameGroupQuickEntryType
import com.netease.gl.serviceim.net.model.ChatResourceType

class GameGroupMessageFragment : GameGangMessageFragment() {
    override fun getQuickEntryType(): GameGangQuickEntryType {
       return GameGroupQuickEntryType()
    }

    override fun supportQuickEntryType(): Boolean {
        return false
    }

    override fun supportActWidget(): Boolean {
        return false
    }

    override fun getResourceTools(): MutableList<ChatResourceType>? {
        return null
    }


}

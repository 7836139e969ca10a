/*
 * Sets up quick entries for the AI pet chat: it supplies an AiPetQuickEntryCallback bound to the
 * host fragment and pushes a fixed list of two entries to the helper.
 */
package com.netease.gl.session.team.widget.quickentry

import com.netease.gl.servicedebug.disklog.page.DiskLogFragment
import com.netease.gl.session.aipet.fragment.AiPetMessageFragment
import com.netease.gl.session.team.model.QuickEntry
import com.netease.xcrash.Util

import java.util.ArrayList

class AiPetQuickEntryType : BaseQuickEntryType() {
    var hostFragment: AiPetMessageFragment? = null

    override fun getCommonQuickEntryCallback(): CommonQuickEntryCallback {
        // Needs hostFragment and quickEntryHelper set and the fragment attached to an activity,
        // otherwise a !! throws.
        return hostFragment?.let { AiPetQuickEntryCallback(it, it.activity!!, quickEntryHelper!!) }!!
    }

    fun initData() {
        val quickEntryList = ArrayList<QuickEntry>().apply {
            add(QuickEntry().apply {
                name = Util.d("")
                entryType = 14
            })
            add(QuickEntry().apply {
                name = Util.d("")
                entryType = 15
            })
        }
        // A null helper skips the update without error.
        quickEntryHelper?.updateQuickEntryList(quickEntryList)
    }

    override fun getFragment(): DiskLogFragment? {
        return hostFragment
    }
}

/*
 * Hosts the vote-editing screen. start() launches it and puts the given id into the intent under
 * EXTRA_CG_ID. buildFragment creates a TeamVoteEditFragment, gives it the supplied bundle as
 * arguments and keeps a reference to it. getProxyPageId reads the page id from that reference, so
 * the page id depends on buildFragment having run first.
 */
package com.netease.gl.business.teamvote

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.netease.gl.glbase.log.page.core.PageItemProxy
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.base.ui.GLFragmentActivity
import com.netease.xcrash.Util

class TeamVoteEditActivity : GLFragmentActivity(), PageItemProxy {

    companion object {
        @JvmField
        val EXTRA_CG_ID: String = Util.d("")

        @JvmStatic
        fun start(context: Context?, gcId: String?) {
            // A null context makes start do nothing; a null id is still put into the intent as the
            // extra.
            context?.let {
                val intent = Intent(it, TeamVoteEditActivity::class.java).apply {
                    putExtra(EXTRA_CG_ID, gcId)
                }
                it.startActivity(intent)
            }
        }
    }

    var fragment: TeamVoteEditFragment? = null

    override fun buildFragment(bundle: Bundle?): GLFragment {
        return TeamVoteEditFragment.newInstance().also {
            it.arguments = bundle
            this.fragment = it
        }
    }

    override fun getProxyPageId(): String {
        return PageUtils.findPageId(fragment)
    }
}

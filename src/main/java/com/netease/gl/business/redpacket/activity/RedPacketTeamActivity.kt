/*
 * Hosts the group red-packet screens in one container. It opens with a list fragment for the group
 * id passed in the intent and pushes a search fragment when onSearchShow is called. It also acts
 * as the host callback for every RedPacketTeamFragment, wiring each one in onAttachFragment as it
 * attaches. startForResult launches it with request code REQ_BIND_TEAM.
 */
package com.netease.gl.business.redpacket.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.netease.gl.business.redpacket.fragment.RedPacketTeamCallback
import com.netease.gl.business.redpacket.fragment.RedPacketTeamFragment
import com.netease.gl.business.redpacket.fragment.RedPacketTeamListFragment
import com.netease.gl.business.redpacket.fragment.RedPacketTeamSearchFragment
import com.netease.gl.im.R
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.xcrash.Util

class RedPacketTeamActivity : GLActivity(), RedPacketTeamCallback {

    /**
     * Lazy, so the extra is read on first use in onCreate; it is null if the caller passed a null
     * id.
     */
    private val teamId by lazy { intent.getStringExtra(Util.d("")) }

    override fun getStatusBarColor(): Int = R.color.gl_color_white

    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        if (fragment is RedPacketTeamFragment) fragment.hostCallback = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container_v2)
        replaceFragment(R.id.fragment_container, RedPacketTeamListFragment.newInstance(teamId))
    }

    override fun onSearchShow() {
        // The search fragment goes on the back stack, so Back returns to the list fragment.
        addFragmentToBackStack(R.id.fragment_container, RedPacketTeamSearchFragment())
    }

    companion object {

        /**
         * Request code that callers match in onActivityResult.
         */
        const val REQ_BIND_TEAM = 12345

        fun startForResult(activity: Activity?, teamId: String?) {
            // A null activity makes the call do nothing.
            if (activity == null) return
            val intent = Intent(activity, RedPacketTeamActivity::class.java)
            intent.putExtra(Util.d(""), teamId)
            activity.startActivityForResult(intent, REQ_BIND_TEAM)
        }
    }
}

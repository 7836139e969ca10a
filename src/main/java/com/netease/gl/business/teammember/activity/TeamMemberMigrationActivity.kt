/*
 * Runs the chat room member migration screen. start() checks the chat room id and launches this
 * activity with the id as an extra, and onCreate reads the id back into TeamMigrationViewModel
 * before placing the list fragment. Fragments call back through TeamMigrationCallback to open
 * search. The extra key in start() and initViewModel must match.
 */
package com.netease.gl.business.teammember.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.netease.gl.business.teammember.fragment.TeamMigrationCallback
import com.netease.gl.business.teammember.fragment.TeamMigrationFragment
import com.netease.gl.business.teammember.fragment.TeamMigrationListFragment
import com.netease.gl.business.teammember.fragment.TeamMigrationSearchFragment
import com.netease.gl.business.teammember.viewmodel.TeamMigrationViewModel
import com.netease.gl.im.R
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.xcrash.Util

/**
 * 群成员迁移 页面
 */
class TeamMemberMigrationActivity : GLActivity(), TeamMigrationCallback {

    companion object {
        fun start(context: Context?, chatRoomId: String?) {
            // A null context, a null id, or an empty or whitespace-only id returns silently, so no
            // activity starts.
            if (context == null || chatRoomId == null || chatRoomId.isBlank()) {
                return
            }

            val intent = Intent(context, TeamMemberMigrationActivity::class.java)
            intent.putExtra(Util.d(""), chatRoomId)
            // A non-Activity context, such as the application context, has no task to join, so
            // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from it.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_team_member_migration)
        initViewModel()

        replaceFragment(R.id.fragment_container, TeamMigrationListFragment())
    }

    private fun initViewModel() {
        val chatRoomId = intent?.getStringExtra(Util.d("")).orEmpty()
        // A missing intent or a missing extra both end up here, because orEmpty turns null into
        // "".
        if (chatRoomId.isEmpty()) {
            finish()
        } else {
            getViewModel(TeamMigrationViewModel::class.java).chatroomId = chatRoomId
        }
    }

    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        // Hosted fragments of type TeamMigrationFragment get this activity as hostCallback when
        // they attach. This includes fragments recreated after a configuration change.
        if (fragment is TeamMigrationFragment) {
            fragment.hostCallback = this
        }
    }

    override fun onSearchShow() {
        // Hosted fragments call this through TeamMigrationCallback. Search goes into the same
        // container that holds the list.
        val fragment = TeamMigrationSearchFragment()
        addFragmentToBackStack(R.id.fragment_container, fragment)
    }
}

/*
 * Hosts a contact selection screen for one chatroom server and channel. The companion starter puts
 * both ids into an intent, and onCreate reads them back. It then initializes the shared view model
 * and mounts the contact list fragment. When the fragment-switch callback fires, a search fragment
 * with the same ids is pushed onto the back stack, so back returns to the list.
 */
package com.netease.gl.business.chatroom.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.netease.gl.business.chatroom.fragment.ChatroomAitContactListFragment
import com.netease.gl.business.chatroom.fragment.ChatroomAitContactSearchFragment
import com.netease.gl.business.chatroom.viewmodel.ChatroomAitContactViewModel
import com.netease.gl.business.chatroom.viewmodel.ChatroomAitFragmentVM
import com.netease.gl.im.R
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.xcrash.Util

class ChatroomAitContactActivity : GLActivity(), ChatroomAitFragmentVM.OnFragmentSwitchListener {
    override fun getStatusBarColor(): Int {
        return R.color.transparent
    }

    /**
     * Filled by parseIntent before init runs; a missing extra becomes an empty string rather than
     * null.
     */
    private var serverId = ""
    private var channelId = ""

    private val viewModel: ChatroomAitContactViewModel by lazy {
        getViewModel(ChatroomAitContactViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ait_select)
        parseIntent()
        init()
    }

    override fun supportSwipeBack(): Boolean {
        return false
    }

    private fun parseIntent() {
        serverId = intent.getStringExtra(Util.decode("")) ?: ""
        channelId = intent.getStringExtra(Util.decode("")) ?: ""
    }

    private fun init() {
        // A blank server id closes the screen at once, so no view model or fragment is set up; a
        // blank channelId is still accepted.
        if (serverId.isBlank()) {
            finish()
            return
        }
        viewModel.init(serverId, channelId)
        val fragment = ChatroomAitContactListFragment()
        fragment.arguments = Bundle().apply {
            putString(Util.decode(""), serverId)
            putString(Util.decode(""), channelId)
        }
        addFragment(R.id.fragment_container, fragment)
    }

    /**
     * Passes the same ids as init, so the search fragment works on the same server and channel as
     * the list.
     */
    override fun onSearchShow() {
        val fragment = ChatroomAitContactSearchFragment()
        fragment.arguments = Bundle().apply {
            putString(Util.decode(""), serverId)
            putString(Util.decode(""), channelId)
        }
        addFragmentToBackStack(R.id.fragment_container, fragment)
    }

    companion object {
        @JvmStatic
        fun startForResult(activity: Context, serverId: String, channelId: String, requestCode: Int) {
            // startActivityForResult needs an Activity, so any other context starts nothing and
            // gives no error.
            if (activity !is Activity) return
            val intent = Intent().apply {
                putExtra(Util.decode(""), serverId)
                putExtra(Util.decode(""), channelId)
                setClass(activity, ChatroomAitContactActivity::class.java)
                // CLEAR_TOP with SINGLE_TOP reuses an instance already on the stack and clears
                // activities above it instead of creating a second copy.
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            activity.startActivityForResult(intent, requestCode)
        }
    }
}

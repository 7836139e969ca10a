/*
 * Lists a server's chatroom groups and their channels for admin settings, and tells the screen
 * that launched it whether to refresh. The server id arrives as an intent extra and feeds both the
 * adapter and the view model query. The LiveData observer rebuilds the whole list each time the
 * query publishes. pauseCount records whether the user left this screen for another one, and
 * finish() turns that into RESULT_OK. A RESULT_OK coming back from a child screen re-runs the
 * query.
 */
package com.netease.gl.business.chatroom.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.netease.gl.business.channel.viewmodel.ChatroomMemberBaseVM
import com.netease.gl.business.chatroom.adapter.ChannelAdapter
import com.netease.gl.glbase.util.ActivityUtils
import com.netease.gl.im.R
import com.netease.gl.im.databinding.ActivityChatroomManagerSettingBinding
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.xcrash.Util

class ChatroomAdminSettingActivity : GLActivity() {

    private val viewModel: ChatroomMemberBaseVM by lazy { getViewModel(ChatroomMemberBaseVM::class.java) }

    private lateinit var binding: ActivityChatroomManagerSettingBinding

    private val serverId: String by lazy {
        intent.getStringExtra(Util.d("")).orEmpty()
    }

    private val adapter: ChannelAdapter by lazy {
        ChannelAdapter(serverId)
    }

    /**
     * Starts at 1 and drops by one on each onPause. A back press calls finish() before the pause
     * happens, so the count is still 1 then unless the screen was paused earlier; for example, it
     * goes from 1 to 0 after a child screen is opened.
     */
    var pauseCount = 1

    companion object {

        @JvmStatic
        fun startForResult(context: Context?, serverId: String) {
            val intent = Intent(context, ChatroomAdminSettingActivity::class.java)
            intent.putExtra(Util.d(""), serverId)
            // When an activity can be found behind the context, the caller gets the result under
            // request code 1111. Otherwise the activity is started without any result.
            val activity = ActivityUtils.scanForActivity(context)
            if (activity != null) {
                activity.startActivityForResult(intent, 1111)
            } else {
                context?.startActivity(intent)
            }
        }

        @JvmStatic
        fun startForResult(fragment: Fragment?, serverId: String) {
            if (fragment != null) {
                fragment.context?.let {
                    val intent = Intent(it, ChatroomAdminSettingActivity::class.java)
                    intent.putExtra(Util.d(""), serverId)
                    fragment.startActivityForResult(intent, 1111)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_chatroom_manager_setting)
        initData()
        initView()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initData() {
        // Each emission is flattened into rows: one view type 2 row per group, followed by one
        // view type 5 row per channel. For example, groups with 3 and 1 channels give rows
        // 2,5,5,5,2,5. A null list leaves the adapter empty.
        viewModel.chatroomGroupList.observe(this) {
            adapter.clear()
            if (it != null) {
                for (map in it) {
                    adapter.add(2, map)
                    map?.channelList?.forEach { channel ->
                        adapter.add(5, channel)
                    }
                }
            }
            adapter.notifyDataSetChanged()
        }
        viewModel.queryChatroomManager(serverId)
    }

    private fun initView() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@ChatroomAdminSettingActivity)
            adapter = this@ChatroomAdminSettingActivity.adapter
        }
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    override fun finish() {
        // Once this screen has been paused for another one, report a result so the caller refreshes
        if (pauseCount <= 0) {
            setResult(Activity.RESULT_OK)
        }

        super.finish()
    }

    override fun onPause() {
        super.onPause()
        pauseCount -= 1
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            viewModel.queryChatroomManager(serverId)
        }
    }
}

package com.netease.gl.business.chatroom.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.netease.gl.business.chatroom.adapter.ChannelAdapter
import com.netease.gl.business.chatroom.viewmodel.ChatroomManagementVM
import com.netease.gl.im.R
import com.netease.gl.im.databinding.ActivityChatroomChannelManagementBinding
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.xcrash.Util

/**
 * 聊天室的频道管理：按分组列出频道，可拖动排序；超级管理员与房主（isSuperManager）可管理分组。
 */
class ChannelManagementActivity : GLActivity() {

    private val viewModel: ChatroomManagementVM by lazy { getViewModel(ChatroomManagementVM::class.java) }

    private lateinit var binding: ActivityChatroomChannelManagementBinding

    private val serverId: String by lazy {
        intent.getStringExtra(Util.d("")).orEmpty()
    }

    private val isSuperManager: Boolean by lazy {
        intent.getBooleanExtra(Util.d(""), false)
    }

    private val adapter: ChannelAdapter by lazy {
        ChannelAdapter(serverId, null, viewModel, isSuperManager)
    }

    companion object {
        @JvmStatic
        fun start(context: Context?, serverId: String?, isSuperManager: Boolean) {
            val intent = Intent(context ?: return, ChannelManagementActivity::class.java)
            intent.putExtra(Util.d(""), serverId)
            intent.putExtra(Util.d(""), isSuperManager)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_chatroom_channel_management)
        initView()
        initData()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initData() {
        viewModel.groupListLd.observe(this) {
            adapter.clear()
            it?.groupList?.forEach { group ->
                adapter.add(2, group)
                group.channelList?.forEach { channel ->
                    adapter.add(5, channel)
                }
            }
            adapter.notifyDataSetChanged()
        }
        viewModel.channelSortResultLd.observe(this) { viewModel.queryChatroomGroups(serverId) }
        viewModel.channelGroupSortResultLd.observe(this) { viewModel.queryChatroomGroups(serverId) }
        viewModel.deleteGroupResultLd.observe(this) { viewModel.queryChatroomGroups(serverId) }
        viewModel.queryChatroomGroups(serverId)
    }

    private fun initView() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@ChannelManagementActivity)
            adapter = this@ChannelManagementActivity.adapter
        }
        adapter.getItemTouchHelper().attachToRecyclerView(binding.recyclerView)
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            viewModel.queryChatroomGroups(serverId)
        }
    }
}

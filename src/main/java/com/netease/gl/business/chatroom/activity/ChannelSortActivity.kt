/*
 * Lets the user reorder a server's chatroom channels, or its channel groups, by dragging rows, and
 * then saves the new order. onCreate reads the server id and sort mode from the intent. initData
 * then queries the groups and fills the adapter when groupListLd emits, and initView wires up
 * dragging and the finish button. The adapter's SortCallback controls whether the finish button
 * can be clicked. Clicking it gathers the current rows and sends them to the view model, whose
 * result LiveData shows a toast and usually closes the page.
 */
package com.netease.gl.business.chatroom.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.netease.gl.business.chatroom.adapter.ChannelAdapter
import com.netease.gl.business.chatroom.callback.SortCallback
import com.netease.gl.business.chatroom.viewmodel.ChatroomManagementVM
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.im.R
import com.netease.gl.im.databinding.ActivityChannelSortBinding
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.serviceim.business.chatroom.model.Channel
import com.netease.gl.serviceim.business.chatroom.model.ChannelGroup
import com.netease.xcrash.Util

/**
 * channel 排序页面
 */
class ChannelSortActivity : GLActivity() {

    /**
     * CHANNEL_SORT and CHANNEL_GROUP_SORT are the two values initData and the finish handler
     * branch on; parseIntent falls back to CHANNEL_SORT when the type extra is absent.
     */
    companion object {
        private const val EXTRA_SORT_TYPE = ""
        const val CHANNEL_SORT = 0   //排序频道
        const val CHANNEL_GROUP_SORT = 1

        @JvmStatic
        fun start(context: Context?, serverId: String, type: Int) {
            // A null context makes start do nothing, so no page opens.
            if (context == null) {
                return
            }
            val intent = Intent(context, ChannelSortActivity::class.java)
            // Both extras are keyed by Util.d calls that parseIntent repeats when reading them
            // back, so the keys must stay in step on both sides.
            intent.putExtra(Util.d(""), serverId)
            intent.putExtra(Util.d(""), type)
            context.startActivity(intent)
        }
    }

    lateinit var binding: ActivityChannelSortBinding
    private var type = CHANNEL_SORT

    private val viewModel by lazy {
        getViewModel(ChatroomManagementVM::class.java)
    }

    /**
     * Built lazily and first touched in initView, after parseIntent has set serverId, so the
     * adapter gets the id from the intent.
     */
    private val adapter by lazy {
        ChannelAdapter(serverId, object : SortCallback {
            override fun update(dif: Boolean) {
                // When dif is true the finish button turns blue and becomes clickable; when it is
                // false the button turns grey and stops taking clicks.
                binding.tvFinish.setTextColor(resources.getColor(if (dif) R.color.color_4C97F0 else R.color.color_A3A0AC))
                binding.tvFinish.isClickable = dif
            }
        }, viewModel
        )
    }

    private var serverId = ""

    /**
     * Starts the group query first, then registers one groupListLd observer chosen by type; rows
     * are rebuilt only when group data arrives.
     */
    private fun initData() {
        viewModel.queryChatroomGroups(serverId)
        val list = ArrayList<BaseViewHolderData>()
        when (type) {
            //更新组
            CHANNEL_GROUP_SORT -> {
                binding.tvTitle.text = resources.getString(R.string.channel_group_sort)
                viewModel.groupListLd.observe(this) {
                    it.groupList?.let { groups ->
                        adapter.clear()
                        for (item in groups)
                            // In group mode each group becomes one row of view type 0.
                            list.add(BaseViewHolderData(0, item))
                        adapter.setData(list)
                    }
                }
            }
            //更新频道
            CHANNEL_SORT -> {
                binding.tvTitle.text = resources.getString(R.string.channel_sort)
                viewModel.groupListLd.observe(this) {
                    it.groupList?.let { groups ->
                        adapter.clear()
                        for (group in groups) {
                            group?.let {
                                // In channel mode each non-null group becomes a header row of type
                                // 2, followed by its channels as type 3 rows, e.g. group A with
                                // channels x, y yields [A(2), x(3), y(3)].
                                list.add(BaseViewHolderData(2, group))
                                group.channelList?.let { channels ->
                                    for (channel in channels) {
                                        list.add(BaseViewHolderData(3, channel))
                                    }
                                }
                            }
                        }
                        adapter.setData(list)
                    }
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter supplies the touch helper that makes rows draggable, and it is attached to
        // the same RecyclerView the adapter is set on.
        val itemTouchHelper = adapter.getItemTouchHelper()
        itemTouchHelper.attachToRecyclerView(binding.recyclerView)
        binding.recyclerView.adapter = adapter
        viewModel.dialogLd.observe(this) {
            // Any dialogLd emission shows the loading dialog, whatever value it carries.
            DialogMaker.showLoadingDialog(this)
        }
        //退出
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        //保存操作结果
        binding.tvFinish.setOnClickListener {
            when (type) {
                CHANNEL_SORT -> {
                    // Rows are walked in display order: a ChannelGroup row sets the current
                    // groupId and each later Channel row is added under it, so [G1, a, b, G2, c]
                    // gives G1 → [a, b] and G2 → [c]; a group with no channels gets no entry.
                    val map = HashMap<String, ArrayList<Channel>>()
                    var groupId = ""
                    for (data in adapter.dataList) {
                        if (data.getData() is ChannelGroup) {
                            groupId = (data.getData() as ChannelGroup).groupId.toString()
                        }
                        if (data.getData() is Channel) {
                            if (map[groupId] == null) {
                                map[groupId] = ArrayList()
                            }
                            map[groupId]?.add(data.getData() as Channel)
                        }
                    }
                    // The observer is registered before the request is sent. Success toasts and
                    // closes the page; code 4104 with a non-empty message shows that message and
                    // keeps the page open; any other result toasts and closes.
                    viewModel.channelSortResultLd.observe(this) {
                        if (it != null && it.isSuccess) {
                            ToastUtil.showToast(this, Util.d(""))
                            finish()
                        } else if (it != null && it.code == 4104) {
                            if (it.message.isNotEmpty()) {
                                ToastUtil.showToast(this, it.message ?: "")
                            } else {
                                ToastUtil.showToast(this, Util.d(""))
                                finish()
                            }
                        } else {
                            ToastUtil.showToast(this, Util.d(""))
                            finish()
                        }
                    }
                    viewModel.sortChatroomChannel(map, serverId)
                }
                CHANNEL_GROUP_SORT -> {
                    // Only ChannelGroup rows are sent, in their current dragged order.
                    val list = ArrayList<ChannelGroup>()
                    for (data in adapter.dataList) {
                        if (data.getData() is ChannelGroup) {
                            list.add(data.getData() as ChannelGroup)
                        }
                    }
                    viewModel.channelGroupSortResultLd.observe(this) {
                        if (it != null && it.isSuccess) {
                            ToastUtil.showToast(this, Util.d(""))
                            finish()
                        } else {
                            ToastUtil.showToast(this, Util.d(""))
                            finish()
                        }
                    }
                    viewModel.sortChatroomChannelGroup(list, serverId)
                }
            }
        }
        // The button stays unclickable until the adapter's callback reports dif as true.
        binding.tvFinish.isClickable = false
    }

    private fun parseIntent() {
        type = intent.getIntExtra(Util.d(""), CHANNEL_SORT)
        serverId = intent.getStringExtra(Util.d("")) ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_channel_sort)
        // parseIntent must run before initData, which reads serverId and type.
        parseIntent()
        initData()
        initView()
    }
}

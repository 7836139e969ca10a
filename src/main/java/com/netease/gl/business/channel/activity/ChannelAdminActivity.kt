package com.netease.gl.business.channel.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.business.channel.viewmodel.ChatroomMemberBaseVM
import com.netease.gl.business.chatroom.utils.ChatRoomHelper
import com.netease.gl.coreim.chat.common.interfaces.Observer
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.im.R
import com.netease.gl.im.databinding.ActivityChannelAdminBinding
import com.netease.gl.im.databinding.ItemChannelAdminAddBinding
import com.netease.gl.im.databinding.ItemChannelAdminEditBinding
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.serviceim.business.chatroom.model.ChatroomMember
import com.netease.gl.serviceim.business.chatroom.model.socket.ChatRoomChannelMsg
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util
import tracking.ViewClickTracker

/**
 * 频道管理员列表：编辑状态下可删除管理员，末尾的加号进入 ChannelAdminAddActivity 添加；
 * 频道被删除或停用时关闭。
 */
class ChannelAdminActivity : GLActivity() {

    val viewModel: ChatroomMemberBaseVM by lazy { getViewModel(ChatroomMemberBaseVM::class.java) }

    private lateinit var binding: ActivityChannelAdminBinding
    private val adapter = Adapter()
    private var editMode = false

    private val channelObserver: Observer<ChatRoomChannelMsg> by lazy {
        ChannelAdminActivityChannelObserver(this)
    }

    companion object {
        private const val REQUEST_CODE = 10014

        @JvmStatic
        fun startForResult(activity: Activity?, chatroomId: String?, channelId: String?, editMode: Boolean) {
            if (activity == null || chatroomId.isNullOrBlank()) return
            val intent = Intent(activity, ChannelAdminActivity::class.java)
            intent.putExtra(Util.d(""), channelId)
            intent.putExtra(Util.d(""), chatroomId)
            intent.putExtra(Util.d(""), editMode)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_channel_admin)
        viewModel.channelId = intent.getStringExtra(Util.d(""))
        viewModel.chatroomId = intent.getStringExtra(Util.d(""))
        editMode = intent.getBooleanExtra(Util.d(""), false)
        Sdks.serviceIMSdk.chatRoomService().observeChatRoomChannelMsg(channelObserver, true)

        binding.rvAdminList.layoutManager = LinearLayoutManager(this)
        binding.rvAdminList.adapter = adapter
        binding.ivBack.setOnClickListener { onBackPressed() }
        binding.tvEdit.setOnClickListener { setEditMode(true) }
        binding.tvDone.setOnClickListener { setEditMode(false) }
        setEditMode(editMode)

        viewModel.adminQueryLd.observe(this, ChannelAdminActivitySamObserver { result ->
            @Suppress("UNCHECKED_CAST")
            val admins = (result as? GLResult<List<ChatroomMember>>)?.specific
            adapter.setData(admins.orEmpty())
        })
        viewModel.queryAdminByChannelInfo()
    }

    private fun setEditMode(edit: Boolean) {
        editMode = edit
        binding.tvEdit.visibility = if (edit) View.GONE else View.VISIBLE
        binding.tvDone.visibility = if (edit) View.VISIBLE else View.GONE
        adapter.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            viewModel.queryAdminByChannelInfo()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Sdks.serviceIMSdk.chatRoomService().observeChatRoomChannelMsg(channelObserver, false)
    }

    inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val admins = ArrayList<ChatroomMember>()

        fun setData(list: List<ChatroomMember>) {
            admins.clear()
            admins.addAll(list)
            notifyDataSetChanged()
        }

        /** 删除一个管理员 */
        fun onDelClick(member: ChatroomMember) {
            viewModel.delAdmin(member.uid) {
                if (it.isSuccess) {
                    setResult(Activity.RESULT_OK)
                    viewModel.queryAdminByChannelInfo()
                } else if (!it.message.isNullOrEmpty()) {
                    ToastUtil.showToast(this@ChannelAdminActivity, it.message)
                }
            }
        }

        override fun getItemCount(): Int = admins.size + 1

        override fun getItemViewType(position: Int): Int = if (position < admins.size) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return if (viewType == 0) {
                AdminHolder(ItemChannelAdminEditBinding.inflate(inflater, parent, false))
            } else {
                val addBinding = ItemChannelAdminAddBinding.inflate(inflater, parent, false)
                addBinding.ivAdd.setOnClickListener {
                    ViewClickTracker.trackClick(it)
                    ChannelAdminAddActivity.startForResult(this@ChannelAdminActivity, viewModel.chatroomId, viewModel.channelId)
                }
                object : RecyclerView.ViewHolder(addBinding.root) {}
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is AdminHolder) {
                holder.bind(admins[position])
            }
        }

        inner class AdminHolder(val binding: ItemChannelAdminEditBinding) : RecyclerView.ViewHolder(binding.root) {
            private val onDel = ChannelAdminActivityAdapterOnCreateViewHolder1(this@Adapter)

            fun bind(member: ChatroomMember) {
                val userInfo = viewModel.getUserById(member.uid)?.uinfo
                GLImageLoader.build(binding.ivAvatar).displayAvatar(userInfo?.icon)
                binding.tvName.text = ChatRoomHelper.getMemberDisplayName(userInfo, member.name)
                binding.ivDel.visibility = if (editMode) View.VISIBLE else View.GONE
                binding.ivDel.setOnClickListener {
                    ViewClickTracker.trackClick(it)
                    onDel.invoke(member)
                }
            }
        }
    }
}

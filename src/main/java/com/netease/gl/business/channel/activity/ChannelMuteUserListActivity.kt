/*
 * Shows the muted members of a server and of one channel in a single list. onCreate inflates the
 * layout, attaches the adapter and observes two LiveData streams from ChannelMuteUserVM before
 * asking it for the mute list. Each stream emits a result and a member list: a success is handed
 * to the adapter, and a failure is shown as a toast. The adapter keeps the positions of its title,
 * expand and divider rows so that server rows go above the expand row and channel rows go below a
 * divider and a second title. finish always reports RESULT_OK to the caller.
 */
package com.netease.gl.business.channel.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.netease.gl.business.channel.viewmodel.ChannelMuteUserVM
import com.netease.gl.business.chatroom.utils.ChatRoomHelper
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.im.R
import com.netease.gl.im.databinding.ActivityChannelMuteUserlistBinding
import com.netease.gl.im.databinding.ItemChannelMuteListUserBinding
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.list.GLAdvancedDelegate
import com.netease.gl.service.base.util.GlToastUtil
import com.netease.gl.serviceim.business.chatroom.model.MuteMember
import com.netease.xcrash.Util

@SuppressLint("")
class ChannelMuteUserListActivity : GLActivity() {

    companion object {
        const val REQUEST_CODE = 10015
        /**
         * If either id is null or blank, nothing is launched. Otherwise both ids are passed as
         * extras and the result comes back to the caller under REQUEST_CODE.
         */
        fun start(context: Activity, serverId: String?, channelId: String?) {
            if (serverId.isNullOrBlank() || channelId.isNullOrBlank()) {
                return
            }
            Intent(context, ChannelMuteUserListActivity::class.java).run {
                putExtra(Util.d(""), serverId)
                putExtra(Util.d(""), channelId)
                context.startActivityForResult(this, REQUEST_CODE)
            }
        }
    }

    /**
     * Lazy, so the first access inflates the binding. setContentView and initView then share this
     * one instance.
     */
    private val binding by lazy {
        ActivityChannelMuteUserlistBinding.inflate(LayoutInflater.from(this))
    }

    private val viewModel by lazy {
        getViewModel(ChannelMuteUserVM::class.java)
    }

    private val adapter by lazy {
        Adapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        // Observers are attached before initData starts the first request.
        initObserver()
        initData()
    }

    private fun initData() {
        viewModel.getMuteList(true)
    }

    private fun initObserver() {
        viewModel.serverMuteMembersLd.observe(this){
            // Each emission is a pair, unpacked here into the request result and the members it
            // returned.
            val (result, list) = it
            if (result.isSuccess) {
                adapter.addServerMembers(list)
            } else {
                GlToastUtil.toastGLResult(this, result)
            }
        }
        viewModel.channelMuteMembersLd.observe(this){
            val (result, list) = it
            if (result.isSuccess) {
                adapter.addChannelMembers(list)
            } else {
                GlToastUtil.toastGLResult(this, result)
            }
        }
    }

    private fun initView() {
        binding.rvMuteList.adapter = adapter
        binding.tvAdd.setOnClickListener {

        }
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }
        binding.flSearch.setOnClickListener {

        }
    }

    /**
     * Row layout traced for a first server batch of three members: the title goes to 0 and the
     * expand row to 1. The three members are then inserted at 1, 2 and 3, which pushes the expand
     * row to 4. A later channel batch adds the divider at 5, the channel title at 6 and its
     * members from 7 on.
     */
    inner class Adapter : AdvancedAdapter() {
        var TYPE_DIVIDER = 0
            private set
        val TYPE_TITLE = 1
        val TYPE_MEMBER = 2
        val TYPE_EXPAND = 3

        /**
         * -1 means that row has not been added yet.
         */
        private var serverTitleIndex = -1
        private var channelTitleIndex = -1
        private var expandIndex = -1
        private var dividerIndex = -1

        init {
            // Maps each view type to its holder. Any other type goes to the base delegate, and if
            // that returns null, a HolderDivider is used.
            delegate = object : GLAdvancedDelegate(this) {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*>? {
                    when (viewType) {
                        TYPE_EXPAND -> return HolderExpand(parent)
                        TYPE_TITLE -> return HolderTitle(parent)
                        TYPE_MEMBER -> return HolderMember(ItemChannelMuteListUserBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                        TYPE_DIVIDER -> return HolderDivider(parent)
                    }
                    return super.onCreateViewHolder(parent, viewType) ?: HolderDivider(parent)
                }
            }
        }

        fun addServerMembers(members: List<MuteMember>?) {
            // An empty or null batch adds no rows. It only refreshes the true/false data of the
            // expand row, and only when that row exists and its data differs from the view model's
            // hasMoreServerMember.
            if (members.isNullOrEmpty()) {
                if (expandIndex > 0 && (getData(expandIndex) as BaseViewHolderData).viewType == TYPE_EXPAND) {
                    if ((getData(expandIndex) as BaseViewHolderData).data != viewModel.hasMoreServerMember) {
                        (getData(expandIndex) as BaseViewHolderData).data = viewModel.hasMoreServerMember
                        notifyItemChanged(expandIndex)
                    }
                }
                return
            }
            // The server title is added once, at the top, with true as its data, which marks it as
            // the server heading.
            if (serverTitleIndex < 0) {
                serverTitleIndex = 0
                add(TYPE_TITLE, true, serverTitleIndex)
                notifyItemInserted(serverTitleIndex)
            }
            // The first batch creates the expand row right after the title. Later batches update
            // its flag only when the value changed, which avoids a needless rebind.
            if (expandIndex < 0) {
                expandIndex = serverTitleIndex + 1
                add(TYPE_EXPAND, viewModel.hasMoreServerMember, expandIndex)
                notifyItemInserted(expandIndex)
            } else {
                if ((getData(expandIndex) as BaseViewHolderData).viewType == TYPE_EXPAND) {
                    if ((getData(expandIndex) as BaseViewHolderData).data != viewModel.hasMoreServerMember) {
                        (getData(expandIndex) as BaseViewHolderData).data = viewModel.hasMoreServerMember
                        notifyItemChanged(expandIndex)
                    }
                }
            }
            // server members go in front of the expand item, which moves down with each one
            val startIndex = expandIndex
            // startIndex keeps the first insert position, so a single range notification covers
            // the whole batch.
            members.forEach {
                add(TYPE_MEMBER, it, expandIndex)
                expandIndex++
            }
            notifyItemRangeInserted(startIndex, members.size)
        }

        fun addChannelMembers(list: List<MuteMember>?) {
            if (list.isNullOrEmpty()) return
            // The divider is added once, and only after the server section exists. It takes the
            // slot after the expand row and carries its own index as data, which HolderDivider
            // ignores.
            if (expandIndex > 0 && dividerIndex < 0) {
                dividerIndex = expandIndex + 1
                add(TYPE_DIVIDER, dividerIndex, dividerIndex)
                notifyItemInserted(dividerIndex)
            }
            if (channelTitleIndex < 0) {
                // With no divider, dividerIndex is still -1, so the channel title goes to 0. false
                // as its data marks the channel heading.
                channelTitleIndex = dividerIndex + 1
                add(TYPE_TITLE, false, channelTitleIndex)
                notifyItemInserted(channelTitleIndex)
            }
            val startIndex = itemCount
            list.forEach {
                // Channel members are appended at the end of the list, after the channel title.
                add(TYPE_MEMBER, it)
                notifyItemInserted(startIndex)
            }
        }
    }

    override fun finish() {
        // Set on every close, including the back button, so the screen that started this one
        // through start always receives RESULT_OK.
        setResult(RESULT_OK)
        super.finish()
    }

    inner class HolderMember(val binding: ItemChannelMuteListUserBinding) : BaseViewHolder<MuteMember>(binding.root) {
        override fun findViews() {
        }

        override fun onBindViewHolder(data: MuteMember?, payloads: MutableList<Any>?) {
            // User info is looked up by uid. If it is missing, ChatRoomHelper builds the nickname
            // with the member's own name also passed in.
            val userInfoEntity = viewModel.getUserById(data?.uid)?.uinfo
            GLImageLoader.build(binding.ivAvatar)
                .displayAvatar(userInfoEntity?.icon)
            binding.tvNick.text = ChatRoomHelper.getMemberDisplayName(userInfoEntity, data?.name)
            binding.tvTime.text = Util.d("")
            // Unmuting goes through removeMute. On success, the toast appends the nickname
            // currently shown. On failure, the result is shown through GlToastUtil.
            binding.tvUnmute.setOnClickListener {
                data?.let {
                    viewModel.removeMute(it) {
                        if (it.isSuccess) {
                            ToastUtil.showToast(context, Util.d("") + binding.tvNick.text)
                        } else {
                            GlToastUtil.toastGLResult(context, it)
                        }
                    }
                }
            }
        }

    }

    class HolderTitle(parent: ViewGroup)
        : BaseViewHolder<Boolean>(parent, R.layout.item_channel_mute_list_title) {
        override fun findViews() {}

        /**
         * isServer chooses which prefix appears before the shared title suffix.
         */
        override fun onBindViewHolder(isServer: Boolean, payloads: MutableList<Any>?) {
            itemView.findViewById<TextView>(R.id.tv_title)?.apply {
                text = (if (isServer) Util.d("") else Util.d("")) + Util.d("")
            }
        }
    }

    class HolderDivider(parent: ViewGroup)
        : BaseViewHolder<Any>(parent, R.layout.item_channel_mute_list_divider) {
        override fun findViews() {}

        override fun onBindViewHolder(data: Any, payloads: MutableList<Any>?) {
        }
    }

    class HolderExpand(parent: ViewGroup)
        : BaseViewHolder<Boolean>(parent, R.layout.item_channel_mute_list_more) {
        override fun findViews() {}

        override fun onBindViewHolder(hasMoreServerMember: Boolean, payloads: MutableList<Any>?) {
            // The text depends on whether the view model reports more server members.
            itemView.findViewById<TextView>(R.id.tv_text).text = if (hasMoreServerMember)
                Util.d("") else Util.d("")
        }
    }


}

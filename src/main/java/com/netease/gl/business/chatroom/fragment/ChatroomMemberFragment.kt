/*
 * Shows a chatroom's member list from three arguments set by getInstance: a member count, a role
 * type and the chatroom. onCreateView inflates the binding, builds the options dialog and calls
 * initData. initData seeds the shared ChatroomMemberBaseVM, observes member and room-info results
 * and starts the first full query, while initView wires up the list, header buttons and paging.
 * Member results rebuild the adapter and room-info results refresh the title count. The binding
 * must be assigned before loadMoreHelper is first read, because the helper is built lazily from
 * the RecyclerView.
 */
package com.netease.gl.business.chatroom.fragment

import com.netease.gl.serviceim.business.chatroom.model.ChatroomMember
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.netease.gl.business.channel.viewmodel.ChatroomMemberBaseVM
import com.netease.gl.business.channel.widget.LoadMoreHelper
import com.netease.gl.business.chatroom.activity.ChatroomMemberRemoveActivity
import com.netease.gl.business.chatroom.adapter.MemberAdapter
import com.netease.gl.business.chatroom.dialog.BottomOptionsDialog
import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.business.chatroom.viewholder.ChatRoomMemberItemDecoration
import com.netease.gl.business.chatroom.viewmodel.ChatroomSettingViewModel
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.im.R
import com.netease.gl.im.databinding.FragmentChatroomMemberListBinding
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util

/**
 * 房间成员列表
 */
class ChatroomMemberFragment : GLFragment() {

    /**
     * Arguments are read lazily on first access, so they must already be set, as getInstance does
     * before returning the fragment; a missing string argument falls back to an empty string.
     */
    private val memberCountFromIntentLazy by lazy {
        arguments?.getString(Util.d("")) ?: ""
    }
    private val memberCountFromIntent: String
        get() = memberCountFromIntentLazy

    private val roleTypeLazy by lazy {
        arguments?.getString(Util.d("")) ?: ""
    }
    private val roleType: String
        get() = roleTypeLazy

    private val chatroomLazy by lazy {
        arguments?.getParcelable<Chatroom>(Util.d(""))
    }
    private val chatroom: Chatroom?
        get() = chatroomLazy

    private val viewModelLazy by lazy {
        // The shared view model is also handed to MemberAdapter and drives paging, so member list
        // state lives there rather than in this fragment.
        getSharedViewModel(ChatroomMemberBaseVM::class.java)
    }
    private val viewModel: ChatroomMemberBaseVM
        get() = viewModelLazy

    private val chatroomViewModelLazy by lazy {
        getViewModel(ChatroomSettingViewModel::class.java)
    }
    private val chatroomViewModel: ChatroomSettingViewModel
        get() = chatroomViewModelLazy

    override fun initView() {
        super.initView()

        binding.ivBack.setOnClickListener {
            finishActivity()
        }

        binding.rvMemberList.layoutManager = LinearLayoutManager(context)
        binding.rvMemberList.adapter = adapter

        context?.let {
            val decoration = ChatRoomMemberItemDecoration(it, adapter)
            binding.rvMemberList.addItemDecoration(decoration)
        }

        binding.search.setOnClickListener {
            viewModel.notifySearchClicked()
        }

        //设置成员个数
        setTitleText(memberCountFromIntent)

        //设置更多选项
        val ivMore = binding.ivMore
        // The more button, and with it the member-removal option, is shown only when roleType
        // matches one of two role values.
        ivMore.visibility = if (roleType == Util.d("") ||
            roleType == Util.d("")) View.VISIBLE else View.GONE
        ivMore.setOnClickListener {
            dialog?.show()
        }

        loadMoreHelper.setup()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_chatroom_member_list,container, false)

        val context = context
        // The dialog is built only when a context is available. Its single option opens the
        // removal screen for a result only if the view model has a room id, and dismisses the
        // dialog either way.
        dialog = if (context == null) null else BottomOptionsDialog(context)
        dialog?.addOption(getString(R.string.remove_member), R.color.color_EC4747) {
            val roomId = viewModel.chatroomId
            roomId?.let { ChatroomMemberRemoveActivity.startForResult(this, roomId) }

            dialog?.dismiss()
        }

        initData()
        return binding.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK return reloads the screen. Cached members are cleared so the new result
        // starts fresh, the full list is queried again, and room info is fetched again so the
        // title count reflects the removal.
        if (resultCode == Activity.RESULT_OK) {
            // 2: loading state
            binding.vLoadingState.onStateChanged(2)
            viewModel.clearMemberData()
            viewModel.queryMemberFull()
            viewModel.chatroomId?.let {
                chatroomViewModel.getChatroomInfo(it)
            }
        }
    }

    private fun initData() {
        viewModel.chatroom = chatroom
        viewModel.chatroomId = chatroom?.serverId
        // chatroom is a getter-backed property, so Kotlin cannot smart-cast it after the null
        // check; the !! relies on the lazy value staying the same between reads. Role info is
        // requested only for game-guild rooms.
        viewModel.includeRoleInfo = chatroom != null && chatroom!!.isServerGameGuild

        viewModel.memberQueryLd.observe(tryGetLifecycleOwner()) {
            if (it.isSuccess) {
                @Suppress("UNCHECKED_CAST")
                val specific = it.specific as Pair<Int, List<Any>>?
                adapter.clear()
                if (roleType == Util.d("") || roleType == Util.d("") || roleType == Util.d("")) {
                    adapter.appendAdminSetting()
                }
                if (chatroom != null && chatroom!!.isServerGameGuild) {
                    adapter.appendGameGuildEntrance()
                }
                adapter.setData(specific?.second.orEmpty().filterIsInstance<ChatroomMember>())
                // 1: content shown
                binding.vLoadingState.onStateChanged(1)
            } else {
                onLoadFailed()
            }
            // This runs after both success and failure to mark the current load finished. If the
            // helper still reports that more is needed, the next page is requested immediately.
            loadMoreHelper.doneLoadMore()
            if (loadMoreHelper.shouldLoadMore()) {
                loadMoreHelper.loadMore()
            }
        }

        chatroomViewModel.chatRoomInfoLd.observe(tryGetLifecycleOwner()) {
            // Only a successful result with a non-null member count replaces the title; anything
            // else leaves the earlier title in place.
            if (it.isSuccess) {
                (it.specific as Chatroom?)?.let { room ->
                    room.memberCount?.let { count ->
                        setTitleText(ChatRoomManager.getChatRoomMemberCount(count.toLong()))
                    }
                }
            }
        }

        binding.vLoadingState.onStateChanged(2)
        viewModel.queryMemberFull()
    }

    private fun onLoadFailed() {
        // The network is checked at the moment of failure, to choose between the busy message and
        // the offline message with their matching images.
        val hasNet = NetworkUtil.isNetAvailable(context)
        // 8: load failed state
        if (hasNet) {
            val failText = AppProfile.getContext().getString( R.string.load_system_busy)
            binding.vLoadingState.setErrorText(failText)
            binding.vLoadingState.putImageRes(8, R.drawable.pic_byebye)
            binding.vLoadingState.putActionText(8, "")
        } else {
            binding.vLoadingState.setErrorText(R.string.not_net_tip)
            binding.vLoadingState.putImageRes(8, R.drawable.pic_net_error)
        }
        binding.vLoadingState.onStateChanged(8)
    }

    private fun setTitleText(memberCount: String) {
        // The count string comes either from the raw argument or from ChatRoomManager's formatting
        // of the room's member count.
        val text = getString(R.string.member_list_count, memberCount)
        binding.tvTitle.text = text
    }

    private lateinit var binding: FragmentChatroomMemberListBinding
    private val adapterLazy by lazy {
        MemberAdapter(viewModel, this)
    }
    private val adapter: MemberAdapter
        get() = adapterLazy

    private var dialog: BottomOptionsDialog? = null

    private val loadMoreHelperLazy by lazy {
        // The first lambda tells the helper when nothing more is left (isNoMore). The second
        // fetches the next page through queryMemberList, unlike queryMemberFull, which is used for
        // full reloads.
        LoadMoreHelper(binding.rvMemberList, {
            viewModel.isNoMore
        }, {
            viewModel.queryMemberList()
        })
    }
    private val loadMoreHelper: LoadMoreHelper
        get() = loadMoreHelperLazy

    companion object {

        private const val EXTRA_MEMBER_COUNT = ""
        private const val EXTRA_MANAGER = ""
        private const val EXTRA_CHATROOM = ""

        /**
         * A null chatroom is allowed; it turns off role info and the game-guild entry and leaves
         * no room id for the removal option.
         */
        fun getInstance(memberCount: String, roleType: String, chatroom: Chatroom?): ChatroomMemberFragment {
            val fragment = ChatroomMemberFragment()
            val bundle = Bundle()
            bundle.putString(Util.d(""), memberCount)
            bundle.putString(Util.d(""), roleType)
            bundle.putParcelable(Util.d(""), chatroom)
            fragment.arguments = bundle
            return fragment
        }
    }
}

/*
 * Shows a chat room's members in two groups, managers and guild members, and lets the user share
 * the room or log a follow click. onCreate binds the layout, reads the room and channel ids from
 * the intent and passes them to the member view model, then sets up the load widget, list and
 * observers before the first load. loadData shows the loading or no-network state, and the view
 * model's query result then switches the widget to empty or content. A share click asks the
 * setting view model for share info, and its result opens sharing with the current user's admin
 * entry attached.
 */
package com.netease.gl.business.chatroom.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.annotations.SerializedName
import com.netease.gl.business.channel.viewmodel.ChatroomMemberBaseVM
import com.netease.gl.business.chatroom.adapter.GuildMemberAdapter
import com.netease.gl.business.chatroom.utils.ChatRoomLogHelper
import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.business.chatroom.utils.ChatroomShareHelper
import com.netease.gl.business.chatroom.viewmodel.ChatroomSettingViewModel
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.param.Param
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.widget.load.ILoadWidget
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.im.R
import com.netease.gl.im.databinding.ActivityGameGuildMemberActivityBinding
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.business.chatroom.model.Channel
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.gl.serviceim.business.chatroom.model.ChatroomGuildMember
import com.netease.gl.serviceim.business.chatroom.model.ChatroomMember
import com.netease.xcrash.Util

class ChatRoomGameGuildMemberActivity : GLActivity() {
    private lateinit var mBinding: ActivityGameGuildMemberActivityBinding
    private var channelId: String? = null
    private var chatroomId: String? = null
    private var chatroom: Chatroom? = null

    /**
     * Lazy, so memberClick and shareClick, which are declared further down, are already set when
     * initView first reads the adapter.
     */
    private val adapterLazy by lazy {
        GuildMemberAdapter(
                viewModel,
                onMemberClicked = memberClick,
                onShareClicked = shareClick
        )
    }
    /**
     * Resolved on first use, which is parseIntent, after the super.onCreate call.
     */
    private val viewModelLazy by lazy {
        getViewModel(ChatroomMemberBaseVM::class.java)
    }

    private val settingVMLazy by lazy {
        getViewModel(ChatroomSettingViewModel::class.java)
    }

    private val adapter: GuildMemberAdapter
        get() = adapterLazy
    private val viewModel: ChatroomMemberBaseVM
        get() = viewModelLazy
    private val settingVM: ChatroomSettingViewModel
        get() = settingVMLazy

    private fun initView() {
        // load widget states: 1 content, 2 loading, 4 empty, 8 error, 16 no network
        mBinding.emptyView.putImageRes(8, R.drawable.pic_defeat)
        mBinding.emptyView.putImageRes(16, R.drawable.pic_net_error)
        mBinding.emptyView.putImageRes(4, R.drawable.pic_nothing)
        mBinding.emptyView.putActionText(16, R.string.retry)
        mBinding.emptyView.putActionText(8, R.string.retry)
        mBinding.emptyView.putStateText(16, R.string.not_net_tip)
        mBinding.emptyView.putStateText(8, R.string.server_busy)
        // Both retryable states, error and no network, go through the same reload, and loadData
        // checks the network again.
        mBinding.emptyView.setOnActionClickedListener(object : ILoadWidget.OnActionClickedListener {
            override fun onActionClicked(state: Int) {
                loadData(true)
            }
        })
        mBinding.ivBack.setOnClickListener {
            onBackPressed()
        }
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = adapter

        // On success the payload is read as a room and channel pair, and nothing happens if the
        // room is null. The current user's entry is looked up in adminList by uid, so myInfo stays
        // null when the user is not listed as an admin.
        settingVM.shareInfoLd.observe(this, { result ->
            if (result.isSuccess) {
                val data = result.specific as Pair<Chatroom?, Channel?>
                val roomData = data.first
                val channelData = data.second
                if (roomData != null) {
                    val myInfo = viewModel.adminList.find {
                        it.uid == RepoHelper.getUid()
                    }
                    roomData.myInfo = myInfo
                    ChatroomShareHelper.share(this@ChatRoomGameGuildMemberActivity, roomData, channelData)
                }

            } else {
                // A blank server message falls back to a default toast text.
                if (result.result.message.isNullOrBlank()) {
                    ToastUtil.showToast(this@ChatRoomGameGuildMemberActivity, Util.d(""))
                } else {
                    ToastUtil.showToast(this@ChatRoomGameGuildMemberActivity, result.result.message)
                }
            }
        })
        viewModel.guildMemberQueryLd.observe(this, {
            // A null pair or a null list counts as empty. For example, 0 managers and 3 guild
            // members update the adapter and show content, while 0 and 0 show the empty state.
            val data = it.specific as Pair<List<ChatroomGuildMember>?, List<ChatroomGuildMember>?>?
            val managerList = data?.first ?: arrayListOf()
            val guildList = data?.second ?: arrayListOf()
            if (managerList.isEmpty() && guildList.isEmpty()) {
                mBinding.emptyView.onStateChanged(4)
            } else {
                adapter.update(managerList, guildList)
                mBinding.emptyView.onStateChanged(1)
            }
        })
        loadData(true)
    }

    /**
     * No query is made without a network. Otherwise the widget shows loading and the result
     * arrives later through the guildMemberQueryLd observer in initView.
     */
    private fun loadData(isFromEmptyView: Boolean) {
        val hasNet = NetworkUtil.isNetAvailable(this)
        if (!hasNet) {
            mBinding.emptyView.onStateChanged(16)
        } else {
            mBinding.emptyView.onStateChanged(2)
            viewModel.queryGuildMember()
        }
    }

    /**
     * The follow click is logged only when follow is false, using the page id found for this
     * activity.
     */
    private val memberClick: (follow: Boolean, isOwner: Boolean, uid: String) -> Unit = { follow, isOwner, uid ->
        val pageId = PageUtils.findPageId(this)
        if (!follow) {
            ChatRoomLogHelper.clk_follow_vip(pageId, uid)
        }
    }
    /**
     * The clicked member is not passed on, because share info is requested for this activity's
     * room and channel ids.
     */
    private val shareClick: (member: ChatroomGuildMember) -> Unit = {
        settingVM.getShareInfo(chatroomId, channelId)
    }


    private fun parseIntent() {
        // Missing extras leave both ids null, and the joined-room lookup and view model fields
        // then get null.
        val bundle = intent.extras
        bundle?.also { bundle ->
            channelId = bundle.getString(Util.d(""))
            chatroomId = bundle.getString(Util.d(""))

        }
        chatroom = ChatRoomManager.findJoinedChatRoom(chatroomId)
        viewModel.chatroom = this.chatroom
        viewModel.chatroomId = chatroomId
        viewModel.channelId = channelId
    }

    /**
     * The binding must exist before initView, and parseIntent must run first because initView's
     * loadData starts the query that uses the ids set on the view model.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_game_guild_member_activity)
        parseIntent()
        initView()
    }

    override fun buildPageInfo(): PageViewInfo {
        val buildPageInfo = ChatRoomGameGuildPageParam()
        // Each field falls back to this default when an id is null or the room or its
        // gameServerInfo is missing.
        val defaultValue = Util.d("")
        buildPageInfo.serverId = chatroomId ?: defaultValue
        buildPageInfo.channelId = channelId ?: defaultValue
        buildPageInfo.appKey = this.chatroom?.gameServerInfo?.appKey ?: defaultValue
        val gangId = this.chatroom?.gameServerInfo?.gameGuildId ?: defaultValue
        buildPageInfo.gangId = gangId
        return PageViewInfo(buildPageInfo)
    }

    /**
     * Page parameters serialized under the snake_case names below, and each field starts at the
     * same default.
     */
    class ChatRoomGameGuildPageParam : Param(Util.d("")) {
        @SerializedName("channel_id")
        var channelId: String = Util.d("")

        @SerializedName("app_key")
        var appKey: String = Util.d("")
        @SerializedName("server_id")
        var serverId: String = Util.d("")

        @SerializedName("gang_id")
        var gangId: String = Util.d("")
    }

    companion object {
        @JvmStatic
        fun start(context: Context, chatroomId: String?, channelId: String?) {
            val intent = Intent(context, ChatRoomGameGuildMemberActivity::class.java)
            intent.putExtra(Util.d(""), chatroomId)
            intent.putExtra(Util.d(""), channelId)
            context.startActivity(intent)
        }
    }
}

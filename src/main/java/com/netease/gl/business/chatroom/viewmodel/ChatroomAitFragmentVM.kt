/*
 * Base fragment for picking who to mention. Subclasses supply the list view and load widget, and
 * this class wires them to an AitContactAdapter, the shared ChatroomAitContactViewModel and retry
 * and load-more hooks. The host context must implement OnFragmentSwitchListener, or onAttach
 * throws. Choosing everyone, a bot or a person ends the activity with RESULT_OK and an Intent
 * carrying the integer 3, 1 or 2, with bot info or a TeamMember added for the last two.
 */
package com.netease.gl.business.chatroom.viewmodel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.netease.gl.business.chatroom.adapter.AitContactAdapter
import com.netease.gl.business.chatroom.utils.ChatRoomBotLogHelper
import com.netease.gl.coreim.chat.team.interfaces.TeamMember
import com.netease.gl.glbase.ui.widget.CustomRecyclerView
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget
import com.netease.gl.im.R
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceim.business.chatroom.model.ChatroomMember
import com.netease.gl.serviceim.business.chatroom.model.bot.GodLikeNimRobotInfo
import com.netease.gl.serviceim.business.team.model.TeamMemberEntity
import com.netease.gl.serviceuser.db.entity.UserInfoEntity
import com.netease.xcrash.Util

abstract class ChatroomAitFragmentVM : GLFragment(){

    /**
     * The host context, assigned in onAttach.
     */
    var listener: OnFragmentSwitchListener? = null

    /**
     * Lazy, so the adapter is built on first use after onCreate has set viewModel; using
     * contactAdapter earlier would read the uninitialized lateinit.
     */
    private val contactAdapterLazy = lazy { AitContactAdapter(viewModel, isContactListMode()) }

    val contactAdapter: AitContactAdapter
        get() = contactAdapterLazy.value

    /**
     * 获取成员列表与load_widget
     */
    abstract fun getContactList(): CustomRecyclerView

    abstract fun getLoadWidget(): ListItemLoadWidget

    /**
     * Empty hook that subclasses override to reload when the load widget's action button is
     * clicked.
     */
    open fun onRetryLoadData() {}

    /**
     * Empty hook that subclasses override to fetch the next page when the list asks for more.
     */
    open fun onLoadMoreData() {}

    /**
     * Read only once, when the adapter is lazily created, so later changes do not reach it.
     */
    open fun isContactListMode(): Boolean = true

    /**
     * Assigned through getSharedViewModel in onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ChatroomAitContactViewModel

    interface OnFragmentSwitchListener {
        /**
         * 搜索栏激活显示。
         */
        fun onSearchShow()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any host that does not implement the interface fails here, at attach time.
        if(context is OnFragmentSwitchListener) {
            listener = context
        }else {
            throw RuntimeException(context.toString() + Util.d(""))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getSharedViewModel(ChatroomAitContactViewModel::class.java)
    }

    override fun initView() {
        super.initView()
        getContactList().apply {
            adapter = contactAdapter
            loadMoreMode = 0
            // Enabling load-more sends the list's load-more callback to onLoadMoreData.
            isLoadMoreEnable = true
            setOnLoadMoreListener(object : CustomRecyclerView.OnLoadMoreListener {
                override fun onLoadMore() {
                    onLoadMoreData()
                }
            })
        }
        getLoadWidget().apply {
            // States 8 and 16 each get an image, a retry action and a message, state 4 gets only
            // the empty-search text, and the action button calls onRetryLoadData.
            isClickable = false
            isFocusable = false
            putImageRes(8,R.drawable.pic_defeat);
            putImageRes(16, R.drawable.pic_net_error)
            putActionText(8, R.string.retry)
            putActionText(16, R.string.retry)
            putStateText(16, R.string.not_net_tip)
            putStateText(8, R.string.load_system_busy_retry)
            putStateText(4, R.string.ait_select_search_empty)
            setOnActionClickedListener {
                onRetryLoadData()
            }
        }
    }

    /**
     * 艾特全体
     */
    fun handleAitAllFinish(){
        // isCanAtAll(true) may show a toast with the reason; the activity stays open when
        // mention-all is not allowed.
        if(viewModel.isCanAtAll(true)) {
            val intent = Intent().apply {
                putExtra(Util.d(""), 3)
            }
            activity?.setResult(Activity.RESULT_OK, intent)
            activity?.finish()
        }
    }


    /**
     * 艾特成员并结束Activity
     */
    fun handleAitFinish(member: ChatroomMember) {
       // The role type decides between a bot and a person. The click is logged after either
       // branch, by which time finish() has already been requested.
       if(member.roleType == Util.d("")){
           //机器人的艾特
           handleAitBotFinish(member)
       }else {
           //普通用户的艾特
           handleAitMemberFinish(member)
       }
        ChatRoomBotLogHelper.clkChatRoomAt(member.uid,member.name)
    }

    private fun handleAitBotFinish(member: ChatroomMember) {
        // Only uid and name are filled, using empty strings for nulls; the other two fields are
        // empty.
        val chatRoomBotInfo = GodLikeNimRobotInfo(member.uid?:"",member.name?:"","","")
        val intent = Intent().apply {
            putExtra(Util.d(""), 1)
            putExtra(Util.d(""), chatRoomBotInfo)
        }
        activity?.setResult(Activity.RESULT_OK, intent)
        activity?.finish()
    }

    private fun handleAitMemberFinish(member: ChatroomMember) {
        // The nickname prefers the cached user's alias, then nick, and falls back to the member's
        // name when no user is cached. Example: blank alias and nick "Kai" give "Kai".
        val teamMember: TeamMember = TeamMemberEntity().apply {
            account = member.uid ?: ""
            val user: UserInfoEntity? = viewModel.getUserById(member.uid)?.uinfo
            teamNick = if (user == null) {
                member.name
            } else {
                if(user.alias.isNullOrBlank()) user.nick else user.alias
            }
        }.toTeamMember()
        val intent = Intent().apply {
            putExtra(Util.d(""), 2)
            // The cast makes putExtra choose its Serializable overload.
            putExtra(Util.d(""), teamMember as java.io.Serializable)
        }
        activity?.setResult(Activity.RESULT_OK, intent)
        activity?.finish()
    }
}

/*
 * Builds the rows of a RecyclerView list for picking chatroom members to mention. A row is one of
 * four kinds: an optional "all" row showing the remaining and total mention quota, admin, robot
 * and member rows chosen by each member's role, and a loading footer. setData rebuilds the
 * adapter's dataList through clear() and assembleData(). It then refreshes the view either by a
 * DiffUtil diff against a snapshot of the old rows or by a full refresh. The admin, robot and
 * member holders get this adapter and call getUserInfo to resolve what each row displays, using
 * the view model.
 */
package com.netease.gl.business.chatroom.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil

import com.netease.gl.business.channel.holder.FooterHolder
import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.business.chatroom.viewholder.AitContactAdminViewHolder
import com.netease.gl.business.chatroom.viewholder.AitContactMemberViewHolder
import com.netease.gl.business.chatroom.viewholder.AitContactRobotViewHolder
import com.netease.gl.business.chatroom.viewholder.AitContactViewHolder
import com.netease.gl.business.chatroom.viewmodel.ChatroomAitContactViewModel
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.im.R
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.business.chatroom.model.ChatroomMember
import com.netease.gl.serviceim.net.chatroom.ChatroomMentionAllLimitProto.LimitResult
import com.netease.gl.serviceuser.db.entity.UserInfoEntity
import com.netease.xcrash.Util

/**
 * isContactList is fixed at construction. True means the plain contact list and false means search
 * results, which changes the keyword, the "all" row and the footer state.
 */
class AitContactAdapter(private val viewModel: ChatroomAitContactViewModel, private val isContactList:Boolean = true) : AdvancedAdapter() {

    /**
     * Only TYPE_ALL is public. The other view types are used only inside this adapter.
     */
    companion object {
        const val TYPE_ALL: Int = 1
        private const val TYPE_ADMIN: Int = 2
        private const val TYPE_ROBOT: Int = 3
        private const val TYPE_MEMBER: Int = 4
        private const val TYPE_LOADING = 10
    }

    /**
     * In contact-list mode the getter always returns an empty keyword, even after a set. The value
     * that was set is only visible in search mode.
     */
    var searchKeyword: String = ""
        get() = if (isContactList) "" else field   // 联系人列表不使用搜索关键字
        set(searchKeyword) {
            field = searchKeyword
        }

    init {
        setDelegate(object : AdvancedDelegate() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
                // Any view type not listed gets an empty AnyHolder over a blank View, so creating
                // a holder does not fail on an unexpected type.
                return when (viewType) {
                    TYPE_ALL -> AitAllViewHolder(parent)
                    TYPE_ADMIN -> AitContactAdminViewHolder(parent, this@AitContactAdapter)
                    TYPE_ROBOT -> AitContactRobotViewHolder(parent, this@AitContactAdapter)
                    TYPE_MEMBER -> AitContactMemberViewHolder(parent, this@AitContactAdapter)
                    TYPE_LOADING -> FooterHolder(parent.context)
                    else -> AnyHolder(parent.context.let { View(it) })
                }
            }
        })
    }

    class AnyHolder(view: View) : BaseViewHolder<Any>(view) {
        override fun findViews() {}

        override fun onBindViewHolder(data: Any?, payloads: MutableList<Any>?) {}
    }

    /**
     * The count reads "remain/total", so remain 3 and total 5 shows "3/5". Binding null data hides
     * the count but keeps the row.
     */
    class AitAllViewHolder(parent: ViewGroup) : BaseViewHolder<LimitResult>(parent, R.layout.item_chatroom_contact_all) {
        private var mentionCountTextView: TextView? = null

        override fun findViews() {
            mentionCountTextView = itemView.findViewById(R.id.tv_mention_count)
        }

        override fun onBindViewHolder(data: LimitResult?, payloads: MutableList<Any>?) {
            if (data != null) {
                mentionCountTextView?.text = "${data.remain}/${data.total}"
                mentionCountTextView?.visibility = View.VISIBLE
            } else {
                mentionCountTextView?.visibility = View.GONE
            }
        }
    }

    /**
     * Admin and member holders look up the cached user by the member's uid, and that lookup may
     * give null. Robot holders get a new UserInfoEntity built from the member's name and the robot
     * icon URL. A null member or any other holder type gives null.
     */
    fun getUserInfo(holder: AitContactViewHolder, member: ChatroomMember?): UserInfoEntity? {
        return member?.let {
            val userInfo = when (holder) {
                is AitContactAdminViewHolder -> {
                    val contactLocalInfo = viewModel.getUserById(it.uid)
                    contactLocalInfo?.uinfo
                }
                is AitContactMemberViewHolder -> {
                    val contactLocalInfo = viewModel.getUserById(it.uid)
                    contactLocalInfo?.uinfo
                }
                is AitContactRobotViewHolder -> {
                    UserInfoEntity().apply {
                        nick = it.name
                        icon = viewModel.getRobotIconUrl(it.uid)
                    }
                }
                else -> null
            }
            userInfo
        }
    }

    private fun assembleData(members: List<ChatroomMember>, limitResult: LimitResult?) {
        // The "all" row goes first, and only in contact-list mode when the current uid is a
        // manager of this chatroom and channel. Its data may be null, which hides the quota count.
        if (isContactList && ChatRoomManager.isManager(viewModel.chatroomId, viewModel.channelId, RepoHelper.getUid())) {
            add(TYPE_ALL, limitResult)
        }
        // Rows keep the order of the members list. A member whose roleType matches none of the
        // branches gets no row.
        members.forEach {
            when (it.roleType) {
                Util.d(""), Util.d("") -> {
                    add(TYPE_ADMIN, it)
                }
                Util.d("") -> {
                    add(TYPE_ROBOT, it)
                }
                Util.d("") -> {
                    add(TYPE_MEMBER, it)
                }
            }
        }
        // The footer appears only with more than two members: 3 members add it and 2 do not. Its
        // data is the "no more" flag for the current mode.
        if (members.size > 2) {
            add(TYPE_LOADING, if (isContactList) viewModel.isNoMore else viewModel.isSearchNoMore)
        }
    }

    fun setData(members: List<ChatroomMember>, limitResult: LimitResult?, usingDiff: Boolean = true) {
        if (usingDiff) {
            // The old rows are copied before clear() so the diff compares the rows shown before
            // the rebuild with the new ones.
            val oldList = ArrayList(this.dataList)
            clear()
            assembleData(members, limitResult)
            val newList = this.dataList
            // Passing true lets DiffUtil detect moved rows, for example a member whose position
            // changes between two loads.
            val diff = DiffUtil.calculateDiff(ChatroomMemberDiff(oldList, newList), true)
            diff.dispatchUpdatesTo(this)
        } else {
            clear()
            assembleData(members, limitResult)
            // Without a diff every row is rebound, including the "all" row and the footer.
            notifyDataSetChanged()
        }
    }
}

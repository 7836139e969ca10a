/*
 * Shows a chatroom's join applications as a list of cards, each with the applicant's avatar, name,
 * request text and the room. Each card ends in either agree and decline buttons or the handled
 * status. setData clears the rows and waits for the room's stored read time. It then adds one
 * history label row before the first application created at or before that time, followed by all
 * application rows. NoticeHolder binds each application, loads the applicant's profile
 * asynchronously and sends agree or decline through the view model. On success it updates the
 * entry's HandleResult in place and redraws the status area.
 */
package com.netease.gl.business.chatroom.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.netease.gl.api.NimUIKit
import com.netease.gl.business.chatroom.utils.ChatroomApplyNoticeHelper
import com.netease.gl.business.chatroom.viewmodel.ChatroomApplyNoticeViewModel
import com.netease.gl.common.ui.NimRecentContactAvatar
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.im.R
import com.netease.gl.impl.NimUIKitImpl
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.ui.widget.expandableTextView.Callback
import com.netease.gl.service.base.ui.widget.expandableTextView.ExpandableTextViewCompat
import com.netease.gl.service.base.util.LinkMovement
import com.netease.gl.servicefeed.sdk.Sdks
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.gl.serviceim.business.chatroom.model.ChatroomApplyEntity
import com.netease.gl.serviceim.business.chatroom.model.HandleResult
import com.netease.gl.serviceuser.proto.model.UserInfo
import com.netease.xcrash.Util

/**
 * When chatroom is null, setData leaves the list empty after clearing it, and holders leave the
 * room name text unchanged.
 */
class ChatroomApplyNoticeAdapter(
    context: Context,
    val viewModel: ChatroomApplyNoticeViewModel,
    val chatroom: Chatroom?
) : AdvancedAdapter() {


    init {
        // Any view type other than TYPE_NOTICE falls back to the history label holder, so an
        // unexpected type still gets a row.
        delegate = object : AdvancedDelegate() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
                return when (viewType) {
                    TYPE_NOTICE -> {
                        NoticeHolder(parent)
                    }
                    TYPE_HISTORY -> {
                        NotificationHistoryLabelHolder(parent)
                    }
                    else -> {
                        NotificationHistoryLabelHolder(parent)
                    }
                }
            }
        }

    }

    /**
     * Rows are cleared at once, but new rows are added only when the read-time query emits, so the
     * list stays empty until then. Example: read time 100 and creation times 300, 200, 100, 50
     * give notice, notice, label, notice, notice. The label goes before the first entry at or
     * below the read time, so it splits newer from older entries only when the list is ordered
     * newest first.
     */
    @SuppressLint("CheckResult")
    @JvmName("setApplyData")
    fun setData(applyList: List<ChatroomApplyEntity>) {

        clear()

        // Without a server id there is no read time to query, so nothing is added.
        chatroom?.serverId?.let {
            ChatroomApplyNoticeHelper.queryReadTime(it).observeForever { readTime ->
                var hasAddHistoryLabel = false
                // A null read time or a null createTime never places the label, and the flag keeps
                // it to at most one label per emission.
                applyList.forEach { apply ->
                    if (!hasAddHistoryLabel && readTime != null && apply.createTime != null
                        && apply.createTime!! <= readTime
                    ) {
                        add(TYPE_HISTORY, "")
                        hasAddHistoryLabel = true
                    }
                    add(TYPE_NOTICE, apply)
                }
                // One full refresh after all rows are added, rather than per row.
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Inner so it can reach the adapter's viewModel, chatroom and dataList.
     */
    inner class NoticeHolder(parent: ViewGroup) :
        BaseViewHolder<ChatroomApplyEntity>(parent, R.layout.item_chatroom_apply_notice_detail) {

        lateinit var avatar: NimRecentContactAvatar
        lateinit var tvName: TextView
        lateinit var tvTips: ExpandableTextViewCompat
        lateinit var tvChatroomName: TextView
        lateinit var llAction: LinearLayout
        lateinit var tvAgree: TextView
        lateinit var tvDecline: TextView

        lateinit var tvManagerName: TextView
        lateinit var tvStatus: TextView

        override fun findViews() {
            avatar = itemView.findViewById(R.id.avatar)
            tvName = itemView.findViewById(R.id.tv_name)
            tvTips = itemView.findViewById(R.id.tv_tips)
            tvChatroomName = itemView.findViewById(R.id.tv_chatroom_name)
            llAction = itemView.findViewById(R.id.ll_action)
            tvAgree = itemView.findViewById(R.id.tv_agree)
            tvDecline = itemView.findViewById(R.id.tv_decline)

            tvManagerName = itemView.findViewById(R.id.tv_manager_name)
            tvStatus = itemView.findViewById(R.id.tv_status)
        }

        @SuppressLint("CheckResult")
        override fun onBindViewHolder(data: ChatroomApplyEntity?, payloads: MutableList<Any>?) {
            chatroom?.let {
                // Room name followed by its server id in brackets, e.g. name Lobby with id 42
                // gives Lobby(42).
                tvChatroomName.text = "${it.name}(${it.serverId})"
            }
            data?.let { item ->

                // The first notice in the list gets an extra top margin
                if (dataList.isNotEmpty() && (dataList[0] as BaseViewHolderData).data is ChatroomApplyEntity
                    && ((dataList[0] as BaseViewHolderData).data as ChatroomApplyEntity) == data
                    && itemView.layoutParams is GridLayoutManager.LayoutParams
                ) {
                    (itemView.layoutParams as GridLayoutManager.LayoutParams).topMargin = DisplayUtil.dip2px(context, 12f)
                }

                // Starts collapsed to one line; the callback keeps one line when the action is 1
                // and allows unlimited lines for any other action.
                tvTips.maxLines = 1
                tvTips.setText(item.content, false, object : Callback {
                    override fun onAction(action: Int) {
                        tvTips.maxLines = if (action == 1) 1 else Integer.MAX_VALUE
                    }
                })
                tvTips.setOnTouchListener(LinkMovement())
                tvTips.expandText = ""
                tvTips.collapseText = Util.d("")
                // A missing fromUid is queried as an empty string; on error updateUserInfo still
                // runs with null, so the row keeps working click handlers.
                Sdks.serviceUserSdk.queryUserInfo(item.fromUid.orEmpty())
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe({ (userInfo) ->
                        updateUserInfo(userInfo, item.fromUid)
                    }, {
                        updateUserInfo(null, item.fromUid)
                    })

                // On a true result the entry's own HandleResult gets a new status and the current
                // user as operator, and the status area redraws without reloading the list. A
                // false result or an error leaves the buttons showing. With a null handleResult
                // nothing is stored, and updateStatus(null) keeps the buttons visible.
                tvAgree.setOnClickListener {
                    viewModel.acceptChatroomApply(item.businessId, item.fromUid)
                        .compose(Rx2Schedulers.observableIoToMain())
                        .subscribe({
                            if (it) {
                                item.handleResult?.run {
                                    status = Util.d("")
                                }
                                item.handleResult?.run {
                                    operatorUid = RepoHelper.getUid()
                                }
                                updateStatus(item.handleResult)
                            }
                        }, { })
                }
                // Same flow as agree, through the reject call.
                tvDecline.setOnClickListener {
                    viewModel.rejectChatroomApply(item.businessId, item.fromUid)
                        .compose(Rx2Schedulers.observableIoToMain())
                        .subscribe({
                            if (it) {
                                item.handleResult?.run {
                                    status = Util.d("")
                                }
                                item.handleResult?.run {
                                    operatorUid = RepoHelper.getUid()
                                }
                                updateStatus(item.handleResult)
                            }
                        }, { })
                }
                // Sets the initial buttons-or-status state from the stored result.
                updateStatus(item.handleResult)
            }
        }

        /**
         * A null result, or a status equal to the value of the first Util.d check, shows the
         * action buttons. Any other status hides them and shows who handled the application and
         * the outcome.
         */
        fun updateStatus(result: HandleResult?) {
            if (result == null || result.status == Util.d("")) {
                llAction.visibility = View.VISIBLE
                tvManagerName.visibility = View.GONE
                tvStatus.visibility = View.GONE
            } else {
                llAction.visibility = View.GONE
                tvManagerName.visibility = View.VISIBLE
                tvStatus.visibility = View.VISIBLE

                // The provider may return null, in which case the name part is built from a null
                // value.
                val managerInfo = NimUIKit.getUserInfoProvider().getUserInfo(result.operatorUid)
                // When the current user handled it, the manager name text is empty; the outcome
                // text depends only on the status.
                val isManager = RepoHelper.getUid() == result.operatorUid
                val isAccept = result.status == Util.d("")
                tvManagerName.text = if (isManager) "" else
                    "${Util.d("")}${managerInfo?.name}"
                tvStatus.text = if (isAccept)
                    Util.d("") else
                    Util.d("")
            }
        }

        /**
         * Runs on both the success and error paths of the profile query. The click handlers open
         * the applicant's home page by fromUid even when no profile loaded.
         */
        fun updateUserInfo(userInfo: UserInfo?, fromUid: String?) {
            avatar.setAvatar(userInfo?.uinfo?.icon)
            tvName.text = userInfo?.uinfo?.nick
            avatar.setOnClickListener {
                NimUIKitImpl.getSessionListener().onHomePage(context, fromUid)
            }
            tvName.setOnClickListener {
                NimUIKitImpl.getSessionListener().onHomePage(context, fromUid)
            }
        }
    }


    /**
     * Fixed label row that binds nothing, so the string data added in setData is ignored.
     */
    class NotificationHistoryLabelHolder(parent: ViewGroup) :
        BaseViewHolder<String>(parent, R.layout.item_team_system_history_label) {

        override fun findViews() {
        }

        override fun onBindViewHolder(data: String?, payloads: MutableList<Any>?) {
        }
    }

    companion object {
        /**
         * View types shared by setData, which tags each row, and the delegate, which picks the
         * holder.
         */
        const val TYPE_NOTICE = 0
        const val TYPE_HISTORY = 1
    }
}

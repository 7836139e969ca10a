/*
 * Shows the members and actions of one chat channel inside a joined chat room, using the channel,
 * chatroom and square ids from the launching intent. onCreate picks a layout from an A/B flag,
 * then runs parseIntent, initViews and initData in that order, because the views and view models
 * need the ids parsed first. It then registers two IM observers, which onDestroy unregisters.
 * Member pages go from ChatroomMemberBaseVM's memberQueryLd into MemberAdapter, and LoadMoreHelper
 * asks for more pages. ChatroomSettingViewModel handles sharing and quitting, and channel
 * deletion, removal of the current user or a child screen's result can end the page.
 */
package com.netease.gl.business.channel.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.business.channel.log.ChannelPageParam
import com.netease.gl.business.channel.viewmodel.ChatroomMemberBaseVM
import com.netease.gl.business.channel.widget.LoadMoreHelper
import com.netease.gl.business.chatroom.adapter.MemberAdapter
import com.netease.gl.business.chatroom.utils.ChatRoomLogHelper
import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.business.chatroom.utils.ChatroomShareHelper
import com.netease.gl.business.chatroom.viewholder.ChatRoomMemberItemDecoration
import com.netease.gl.business.chatroom.viewmodel.ChatroomSettingViewModel
import com.netease.gl.coreim.chat.common.interfaces.Observer
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.SkinUtils
import com.netease.gl.im.R
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.event.chatroom.ChatroomPageCheckoutEvent
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.serviceim.business.chatroom.model.Channel
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.gl.serviceim.business.chatroom.model.ChatroomMember
import com.netease.gl.serviceim.business.chatroom.model.socket.ChatRoomChannelMsg
import com.netease.gl.serviceim.business.chatroom.model.socket.ChatRoomMemberChangeMsg
import com.netease.xcrash.Util

class ChannelDetailActivity : GLActivity() {

    /**
     * Views are looked up lazily and are nullable, so each lookup happens after setContentView,
     * and either layout may leave a view out without crashing; every use goes through ?.
     */
    private val ivBack: ImageView? by lazy { findViewById<ImageView>(R.id.iv_back) }
    private val tvTitle: TextView? by lazy { findViewById<TextView>(R.id.tv_title) }
    private val tvSetting: TextView? by lazy { findViewById<TextView>(R.id.tv_setting) }

    private val rvMember: RecyclerView? by lazy { findViewById<RecyclerView>(R.id.rv_member) }
    private val ivNotify: ImageView? by lazy { findViewById<ImageView>(R.id.iv_notify) }
    private val ivInvite: ImageView? by lazy { findViewById<ImageView>(R.id.iv_invite) }
    private val ivAnnouncement: ImageView? by lazy { findViewById<ImageView>(R.id.iv_announcement) }
    private val ivExitChannel: ImageView? by lazy { findViewById<ImageView>(R.id.iv_exit_channel) }

    private val vLoadingState: ListItemLoadWidget? by lazy { findViewById<ListItemLoadWidget>(R.id.v_loading_state) }

    private val viewModel: ChatroomMemberBaseVM by lazy { getViewModel(ChatroomMemberBaseVM::class.java) }

    private val settingVM: ChatroomSettingViewModel by lazy { getViewModel(ChatroomSettingViewModel::class.java) }

    /**
     * memberClick is declared below, but it is a plain property set at construction, and this lazy
     * adapter is first built in initViews, so the callback is ready by then.
     */
    private val adapter: MemberAdapter by lazy { MemberAdapter(viewModel, onMemberClicked = memberClick) }

    /**
     * Only logs a follow click, and only when the click is not a request to view member details;
     * the page id comes from this activity.
     */
    private val memberClick = { viewMemberDetail: Boolean, isAdmin: Boolean, uid: String
        ->
        val pageId = PageUtils.findPageId(this)
        if (!viewMemberDetail) {
            ChatRoomLogHelper.clk_follow_vip(pageId, uid)
        }
    }

    /**
     * Null when the layout has no member RecyclerView. The first lambda reports whether the view
     * model has run out of pages, and the second asks for the next page, whose result comes back
     * through memberQueryLd.
     */
    private val loadMoreHelper: LoadMoreHelper? by lazy {
        rvMember?.let {
            LoadMoreHelper(
                it,
                { viewModel.isNoMore },
                { viewModel.queryMemberList() }
            )
        }
    }

    /**
     * Filled only by parseIntent; stays null if the intent carries no extras.
     */
    private var channelId: String? = null

    private var chatroomId: String? = null

    private var squareId: String? = null

    private var chatroom: Chatroom? = null

    /** 权限判断需要缓存 */
    private var isMineAdmin: Boolean? = null
    /**
     * The current user's own admin-list record, kept when isMineAdmin is first worked out.
     */
    private var mimeMemberForLog: ChatroomMember? = null

    /**
     * Acts only when the current uid is among msg.target, the content type matches one value, and
     * the message is for this channel. Because && binds tighter than ||, a message counts as the
     * same channel when its channelId equals ours, or when it has no channelId and its serverId
     * equals chatroomId. It then shows an alert that cannot be cancelled. Confirming posts a
     * checkout event for the joined room if it is still found; this observer never finishes the
     * activity itself.
     */
    private val memberChangeObserver by lazy {
        object : Observer<ChatRoomMemberChangeMsg> {

            override fun onEvent(msg: ChatRoomMemberChangeMsg) {
                val selfUid = msg.target.find {
                    it == RepoHelper.getUid()
                }
                val isSameChannel = msg.channelId == channelId
                        || TextUtils.isEmpty(msg.channelId) && TextUtils.equals(msg.serverId, chatroomId)
                if (selfUid != null && isSameChannel && msg.contentType == Util.d("")) {
                    CommonDialog(this@ChannelDetailActivity).run {
                        setCancelable(false)
                        buildAsAlerter(
                            Util.d(""),
                            Util.d(""),
                            Util.d(""),
                            { _ ->
                                val room = ChatRoomManager.findJoinedChatRoom(chatroomId)
                                if (room != null) {
                                    EventbusUtil.post(ChatroomPageCheckoutEvent(room))
                                }
                            },
                            false
                        )
                        show()
                    }
                }
            }
        }
    }


    /**
     * Set by onPause and onResume so the deletion toast only appears while the page is in front.
     */
    private var activityPaused = false
    /**
     * Set in onActivityResult when a child screen reports that it destroyed the channel, which
     * stops the deletion toast here.
     */
    private var isChannelDeleteByMe = false

    private val channelObserver by lazy {
        object : Observer<ChatRoomChannelMsg> {

            override fun onEvent(msg: ChatRoomChannelMsg) {
                // Messages for other channels are ignored. A delete or inactive message always
                // finishes the page; the toast is shown only if the page is visible and this user
                // did not delete the channel.
                if (!msg.isTargetChannel(channelId)) {
                    return
                }
                if (msg.isDelete() || msg.isInActive()) {
                    if (!activityPaused && !isChannelDeleteByMe) {
                        ChatRoomManager.toastChannelDeleted(this@ChannelDetailActivity)
                    }
                    finish()
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(
            if (Sdks.serviceConfigSdk.abtestHelper().isIMV2()) {
                R.layout.activity_channel_detail_v2
            } else {
                R.layout.activity_channel_detail
            }
        )
        // Order matters: initViews and initData both read the ids that parseIntent sets.
        parseIntent()
        initViews()
        initData()
        registerObserver(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passes the same lazy observer instances as in onCreate, with false, so the service can
        // match them for removal.
        registerObserver(false)
    }

    override fun onPause() {
        super.onPause()
        activityPaused = true

    }

    override fun onResume() {
        super.onResume()
        activityPaused = false
    }

    private fun initData() {
        // Null if the room is not joined. In that case includeRoleInfo is false and no game-guild
        // entrance is added.
        chatroom = ChatRoomManager.findJoinedChatRoom(chatroomId)
        viewModel.includeRoleInfo = chatroom?.isServerGameGuild == true
        viewModel.chatroomId = chatroomId
        viewModel.channelId = channelId
        viewModel.chatroom = chatroom
        viewModel.memberQueryLd.observe(this) {
            if (it.isSuccess) {
                // Admin rights are worked out once, from the first successful result, and later
                // results never change them. Until then isMineAdmin stays null, and that null is
                // what the announcement screen gets if it opens early.
                if (isMineAdmin == null) {
                    val myMember = viewModel.adminList.find { it.uid == RepoHelper.getUid() }
                    isMineAdmin =
                        myMember?.let {
                            mimeMemberForLog = it
                            it.isAdmin() || it.isSuperAdmin() || it.isOwner()
                        } ?: false
                    tvSetting?.setVisibility(if (isMineAdmin == true) View.VISIBLE else View.GONE)
                }
                // Only the second list of the pair is shown; a null pair shows an empty list.
                val pair =
                    it.specific as Pair<List<ChatroomMember>, List<ChatroomMember>>?
                adapter.clear()
                if (chatroom?.isServerGameGuild == true) {
                    adapter.appendGameGuildEntrance()
                }
                adapter.setData(pair?.second ?: arrayListOf<ChatroomMember>())
                vLoadingState?.onStateChanged(1)
            } else {
                vLoadingState?.onStateChanged(8)
            }
            // Runs after success and failure alike, so the helper's loading flag is always reset.
            // If the helper says more should load, the next page is asked for at once.
            loadMoreHelper?.doneLoadMore()
            if (loadMoreHelper?.shouldLoadMore() == true) {
                loadMoreHelper?.loadMore()
            }

        }
        settingVM.shareInfoLd.observe(this) {
            if (it.isSuccess) {
                // The user's own admin-list record is attached as myInfo before sharing; nothing
                // is shared when the room is null.
                val (room, channel) = it.specific as Pair<Chatroom?, Channel>
                if (room != null) {
                    // 获取自己的角色信息
                    val myMember = viewModel.adminList.find { it.uid == RepoHelper.getUid() }
                    room.myInfo = myMember
                    ChatroomShareHelper.share(this, room, channel)
                }
            } else {
                // Uses the server's message if there is one, otherwise a fixed fallback text.
                if (it.result.message.isNullOrBlank()) {
                    ToastUtil.showToast(this, Util.d(""))
                } else {
                    ToastUtil.showToast(this, it.result.message)
                }
            }
        }
        // On success, returns RESULT_OK with a marker extra and finishes. The progress dialog from
        // exitChannel is dismissed on both outcomes.
        settingVM.quitChannelLd.observe(this) {
            if (it?.isSuccess == true) {
                ToastUtil.showToast(this, Util.d(""))
                setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra(Util.d(""), Util.d(""))
                })
                finish()
            } else {
                ToastUtil.showToast(this, Util.d(""))
            }
            DialogMaker.dismissProgressDialog()
        }

        // Loading state 2 is shown until the first result switches it to 1 on success or 8 on
        // failure.
        vLoadingState?.onStateChanged(2)

        // 查询全量数据
        viewModel.queryMemberFull()
    }

    private fun initViews() {
        setupStatusBarMargin()
        ivBack?.setOnClickListener {
            onBackPressed()
        }
        tvSetting?.setOnClickListener {
            ChatRoomLogHelper.clk_chat_room_detail(
                PageUtils.findPageId(this@ChannelDetailActivity),
                Util.d("")
            )
            // The settings screen is opened for a result, which onActivityResult handles.
            ChannelSettingActivity.startForResult(
                this@ChannelDetailActivity,
                chatroomId.orEmpty(),
                channelId.orEmpty(),
                squareId
            )
        }
        rvMember?.layoutManager = LinearLayoutManager(this)
        rvMember?.adapter = adapter
        rvMember?.addItemDecoration(ChatRoomMemberItemDecoration(this, adapter))
        ivNotify?.setOnClickListener {
            ChatRoomLogHelper.clk_chat_room_detail(
                PageUtils.findPageId(this@ChannelDetailActivity),
                Util.d("")
            )
            ChannelNotifySettingActivity.start(this@ChannelDetailActivity, chatroomId, channelId)
        }
        ivInvite?.setOnClickListener {
            ChatRoomLogHelper.clk_chat_room_detail(
                PageUtils.findPageId(this@ChannelDetailActivity),
                Util.d("")
            )
            // Only starts a request; sharing happens when shareInfoLd delivers.
            settingVM.getShareInfo(chatroomId, channelId)
        }
        ivAnnouncement?.setOnClickListener {
            ChatRoomLogHelper.clk_chat_room_detail(
                PageUtils.findPageId(this@ChannelDetailActivity),
                Util.d("")
            )
            ChannelAnnouncementActivity.start(
                this@ChannelDetailActivity,
                channelId.orEmpty(),
                chatroomId.orEmpty(),
                isMineAdmin
            )
        }
        // Shows the confirmation dialog first and only then logs the click; the quit itself waits
        // for the user to confirm.
        ivExitChannel?.setOnClickListener {
            exitChannel()
            ChatRoomLogHelper.clk_chat_room_detail(
                PageUtils.findPageId(this@ChannelDetailActivity),
                Util.d("")
            )
        }
        // Set up after the adapter and layout manager are attached to the list.
        loadMoreHelper?.setup()
    }

    /**
     * The confirm label is bold and red over its whole length, from 0 to right.length. Touching
     * outside does not dismiss the dialog. Confirming dismisses it, calls quitChannel and shows a
     * loading dialog that the quitChannelLd observer closes.
     */
    fun exitChannel() {
        CommonDialog(this).apply run@{
            this@run.setContent(Util.d(""))
            val right = SpannableString(Util.d(""))
            right.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                right.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            right.setSpan(
                ForegroundColorSpan(SkinUtils.getColor(this@ChannelDetailActivity, R.color.color_EC4747)),
                0,
                right.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            this@run.setCanceledOnTouchOutside(false)
            this@run.setLeftAction(
                getString(R.string.cancel)
            ) {
                dismiss()
            }
            setRightAction(right) {
                dismiss()
                settingVM.quitChannel(chatroomId, channelId)
                DialogMaker.showLoadingDialog(this@ChannelDetailActivity)
            }
        }.show()
    }

    /**
     * true registers both observers and false unregisters them, so onCreate and onDestroy share
     * one path.
     */
    private fun registerObserver(register: Boolean) {
        Sdks.serviceIMSdk.chatRoomService()
            .observeChatRoomChannelMsg(channelObserver, register)
        Sdks.serviceIMSdk.chatRoomService()
            .observeChatRoomMemberChange(memberChangeObserver, register)
    }

    /**
     * Each view's topMargin is set to the status bar height, which replaces any margin from the
     * layout rather than adding to it; this assumes ConstraintLayout parameters.
     */
    private fun setupStatusBarMargin() {
        // add statusBar height to tvTitle/ivBack/tvSetting
        val statusBarHeight = DisplayUtil.getStatusBarHeight(this)
        listOf<View?>(tvTitle, ivBack, tvSetting).forEach { v ->
            v?.let {
                it.layoutParams = (it.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    topMargin = statusBarHeight
                }
            }
        }
    }

    /**
     * If the extras are missing, all three ids stay null.
     */
    private fun parseIntent() {
        intent.extras?.let {
            channelId = it.getString(Util.d(""))
            chatroomId = it.getString(Util.d(""))
            squareId = it.getString(Util.d(""))
        }
    }

    /**
     * Null ids are passed on as empty strings.
     */
    override fun buildPageInfo(): PageViewInfo? {
        return PageViewInfo(
            ChannelPageParam(
                Util.d(""),
                chatroomId ?: "",
                channelId ?: ""
            )
        )
    }

    override fun getSinglePageInfo(): PageViewInfo {
        // Clears the stored page info before handing off to the base class on every call.
        pageViewInfo = null
        return super.getSinglePageInfo()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are handled. If the returned extra matches the destruction
        // marker, the flag is set before finish so a late delete message shows no toast, and the
        // marker is passed up. Any other OK result clears the member data and reloads it in full
        // with the loading state shown.
        if (resultCode == Activity.RESULT_OK) {
            val channelId = data?.getStringExtra(Util.d(""))
            if (channelId == Util.d("")) {
                isChannelDeleteByMe = true
                // 频道销毁，向上级页面传递销毁标识 不必再刷新
                setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra(Util.d(""), Util.d(""))
                })
                finish()
            } else {
                vLoadingState?.onStateChanged(2)
                // 刷新成员数据
                viewModel.clearMemberData()
                viewModel.queryMemberFull()
            }
        }
    }

    companion object {

        /**
         * Does nothing for a null context. An Activity context starts the page with request code
         * 10011 so it can receive the quit or destruction result; any other context just starts it
         * and gets no result.
         */
        fun startForResult(
            context: Context?,
            chatroomId: String?,
            channelId: String?,
            squareId: String? = null
        ) {
            context?.let {
                val intent = Intent(context, ChannelDetailActivity::class.java)
                intent.putExtra(Util.d(""), chatroomId)
                intent.putExtra(Util.d(""), channelId)
                intent.putExtra(Util.d(""), squareId)
                if (context is Activity) {
                    context.startActivityForResult(intent, 10011)
                } else {
                    context.startActivity(intent)
                }
            }
        }
    }
}

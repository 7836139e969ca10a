/*
 * Shows a settings sheet for one chatroom, identified by the server id and the other values passed
 * in through the launch intent. onCreate reads the extras into fields, then initView wires the
 * click handlers and LiveData observers, and only then does initData fire the view model requests
 * whose results reach those observers. The observers fill myInfo and chatroom, which the click
 * handlers and checkInActiveEntrance read later. The loading flag is shared by the do-not-disturb
 * and role-card toggles, so a toggle sends no request while another setting request is still
 * outstanding.
 */
package com.netease.gl.business.chatroom.activity

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.databinding.DataBindingUtil
import com.netease.gl.business.chatroom.utils.ChatRoomLogHelper
import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.business.chatroom.viewmodel.ChatroomSettingViewModel
import com.netease.gl.business.home.source.TabType
import com.netease.gl.business.home.utils.ChannelThemeSkinHelper
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.log.page.core.PageItemProxy
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.SkinUtils
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.im.R
import com.netease.gl.im.databinding.ActivityChatroomSettingBinding
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.event.chatroom.ShareChatroomEvent
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.service.base.widget.lightdialog.LightDialogDragHelper
import com.netease.gl.serviceim.business.chatroom.model.Channel
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.gl.serviceim.business.chatroom.model.ChatroomMember
import com.netease.gl.serviceim.event.MessageHomeTabEvent
import com.netease.gl.serviceim.event.RemoveTabEvent
import com.netease.gl.business.chatroom.cache.ChatroomRoleCache
import com.netease.xcrash.Util

class ChatroomSettingActivity : GLActivity(), PageItemProxy {

    companion object {
        /**
         * start writes these four keys and parseIntent reads them, so both sides must keep using
         * the same constants or the value is lost.
         */
        private val EXTRA_SERVER_ID = Util.d("720976C9")
        private val EXTRA_SERVER_NAME = Util.d("720976C6")
        private val EXTRA_SQUARE_ID = Util.d("720976C5")
        private val EXTRA_PROXY_PAGE_ID = Util.d("720976C1")

        /**
         * Builds an explicit intent carrying all four values; proxyPageId defaults to empty when
         * the caller omits it.
         */
        @JvmStatic
        fun start(
            context: Context?,
            serverId: String,
            serverName: String,
            squareId: String,
            proxyPageId: String = "",
        ) {
            val intent = Intent(context, ChatroomSettingActivity::class.java)
            intent.putExtra(EXTRA_SERVER_ID, serverId)
            intent.putExtra(EXTRA_SERVER_NAME, serverName)
            intent.putExtra(EXTRA_SQUARE_ID, squareId)
            intent.putExtra(EXTRA_PROXY_PAGE_ID, proxyPageId)
            // When context is null the intent is still built, but nothing is launched.
            context?.startActivity(intent)
        }
    }

    /**
     * Assigned in onCreate before initView runs, because every handler and observer touches the
     * views through it.
     */
    private lateinit var binding: ActivityChatroomSettingBinding
    private var serverId: String = ""
    private var serverName: String = ""
    private var squareId: String = ""
    private var proxyPageId: String = ""
    /**
     * Stays null until myInfoLd emits, so click handlers that need it either skip their log call
     * or, for member management, skip the launch.
     */
    private var myInfo: ChatroomMember? = null
    private var chatroom: Chatroom? = null
    /**
     * While true, a further check change on either toggle sends no request; each result observer
     * clears it.
     */
    private var loading: Boolean = false
    /**
     * Empty until chatroom info arrives; it is forwarded to the member screen as already formatted
     * text.
     */
    private var memberCount: String = ""
    private val viewModel: ChatroomSettingViewModel by lazy {
        getViewModel(ChatroomSettingViewModel::class.java)
    }

    override fun getStatusBarColor() = R.color.transparent

    /**
     * Swipe-back is turned off; the sheet closes through the drag helper, a tap outside, or the
     * close icon instead.
     */
    override fun supportSwipeBack(): Boolean {
        return false
    }

    /**
     * Returns the id read from the intent, which is empty when none was passed, and the same id is
     * attached to every log call here.
     */
    override fun getProxyPageId(): String = proxyPageId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.activity_open_from_bottom, R.anim.activity_no_anim)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_chatroom_setting
        )
        // Must run before initView and initData, since both read serverId and squareId.
        parseIntent()
        initView()
        initData()
    }

    private fun parseIntent() {
        intent.run {
            // Missing extras become empty strings, so later code never has to handle null ids.
            serverId = getStringExtra(EXTRA_SERVER_ID) ?: ""
            serverName = getStringExtra(EXTRA_SERVER_NAME) ?: ""
            squareId = getStringExtra(EXTRA_SQUARE_ID) ?: ""
            proxyPageId = getStringExtra(EXTRA_PROXY_PAGE_ID) ?: ""
        }
    }

    private fun initData() {
        viewModel
            .run {
                getMyInfoInChatroom(serverId)
                getChatroomInfo(serverId)
                getMemberProfile(serverId)
                // The test is != true, so a server with no cache entry also gets the role profile
                // request.
                if (ChatRoomManager.getChatRoomCache(serverId)?.isServerServer != true) {
                    // 服务器频道不展示服务器角色的名片设置
                    getChatroomRoleProfile(serverId, squareId)
                }
            }

    }

    private fun initView() {
        // Dragging the toolbar down dismisses the sheet, and the dismiss listener then finishes
        // the activity.
        LightDialogDragHelper(binding.toolbar, binding.root)
            .setOnDismissListener(object : LightDialogDragHelper.OnDismissListener {
                override fun onDismiss() = finish()
            })
        binding.vOuter.setOnClickListener {
            finish()
        }
        // When offline it only shows a toast; in both branches it still logs and closes this
        // screen. The admin flag is false while myInfo is unloaded.
        binding.clChannelManagement.setOnClickListener {
            if (!NetworkUtil.isNetAvailable(this)) {
                ToastUtil.showToast(this, Util.d("699DCDD1"))
            } else {
                ChannelManagementActivity.start(
                    this,
                    serverId,
                    myInfo?.isSuperAdmin() == true || myInfo?.isOwner() == true
                )
            }
            myInfo?.let {
                ChatRoomLogHelper.clkChatRoomSet(proxyPageId, Util.d("E5F0CBED"), it.roleType != Util.d("598C5F63"))
            }
            finish()
        }
        binding.clMemberManagement.setOnClickListener {
            // Member management opens only once myInfo has a role type. It falls back to the
            // chatroom cached by the manager when chatroom info has not arrived, and the screen
            // finishes either way.
            myInfo?.roleType?.let { role ->
                ChatroomMemberActivity.start(
                    this, serverId, memberCount, role, chatroom ?: ChatRoomManager.findJoinedChatRoom(serverId)
                )
                ChatRoomLogHelper.clkChatRoomSet(proxyPageId, Util.d("E5F0CBED"), role != Util.d("598C5F63"))
            }
            finish()
        }
        binding.ivClose.setOnClickListener {
            finish()
        }
        viewModel.run {
            profileLd.observe(this@ChatroomSettingActivity) {
                // The box is checked only when the profile value equals this one constant; a null
                // profile leaves it unchecked.
                binding.cbDisturb.isChecked = it?.value == Util.d("5B8E6695")
            }
            myInfoLd.observe(this@ChatroomSettingActivity) {
                myInfo = it
                ChatRoomLogHelper.expChatRoomSet(proxyPageId,it?.roleType != Util.d("598C5F63"))
                // Super admins and owners see the channel management row and a different label on
                // the member row.
                val showChannelManagement = it?.isSuperAdmin() == true || it?.isOwner() == true
                binding.clChannelManagement.visibility = if (showChannelManagement) View.VISIBLE else View.GONE
                binding.tvMemberManagement.text = if (showChannelManagement) Util.d("5600F9C5") else Util.d("898D86D7")
                // Called from both this observer and the chatroom one because visibility depends
                // on both values; whichever arrives second sets the final state.
                checkInActiveEntrance()
            }
            chatRoomInfoLd.observe(this@ChatroomSettingActivity) {
                if (it.isSuccess) {
                    // A safe cast, so a payload of another type leaves chatroom null, which gives
                    // an empty name and a count of 0.
                    chatroom = it.specific as? Chatroom
                    GLImageLoader.build(binding.ivAvatar).run {
                        displayRoundImage(chatroom?.icon ?: "", 12).run {
                            setErrorPlaceHolder(R.drawable.ic_im_team_avatar_new)
                                .setLoadingPlaceHolder(R.drawable.ic_im_team_avatar_new)
                        }
                    }.into(binding.ivAvatar)
                    binding.tvChatroomName.text = chatroom?.name ?: ""
                    val count: Long = chatroom?.memberCount ?: 0

                    memberCount = ChatRoomManager.getChatRoomMemberCount(count)
                    // The manager formats the raw count; a blank result leaves the text empty
                    // rather than showing the template with nothing in it.
                    binding.tvMemberNum.text = if (memberCount.isNotBlank()) {
                        getString(R.string.chatroom_member_count, memberCount)
                    } else {
                        ""
                    }
                    chatroom?.desc.let { desc ->
                        binding.tvDescription.visibility = if (desc?.isNotBlank() == true) View.VISIBLE else View.GONE
                        binding.tvDescription.text = desc ?: ""
                    }
                    checkInActiveEntrance()
                } else {
                    // On failure it waits 500 ms on the root view, then shows the error and closes
                    // the sheet.
                    binding.root.postDelayed({
                        ChatRoomManager.toastErrorWithNetFail(it.result, getString(R.string.im_chatroom_information_query_fail))
                        finish()
                    }, 500)
                }
            }
            roleCardProfileLd.observe(this@ChatroomSettingActivity) {
                // The row is shown only for these two constants, and any other value or null hides
                // it; the box is checked only for the first one.
                if (it?.value == Util.d("598C5F63") || it?.value == Util.d("5B8E6695")) {
                    binding.clShowRoleInfo.visibility = View.VISIBLE
                    binding.cbRoleInfo.isChecked = it.value == Util.d("598C5F63")
                    binding.cbRoleInfo.setOnCheckedChangeListener { _, isChecked ->
                        if (!loading) {
                            loading = true
                            viewModel.roleInfoCardSetting(serverId, isChecked)
                        }
                    }
                    viewModel.roleCardSettingLd.observe(this@ChatroomSettingActivity) { data ->
                        if (data?.isSuccess() != true) {
                            // Reverting the box fires the check listener again, but loading is
                            // still true at that point, so no second request goes out.
                            binding.cbRoleInfo.isChecked = !binding.cbRoleInfo.isChecked
                            ToastUtil.showToast(this@ChatroomSettingActivity, data?.message)
                        }
                        // Reports the box state after any revert, so the manager receives the
                        // value that is actually in effect.
                        ChatRoomManager.onServerRoleCardChange(serverId, binding.cbRoleInfo.isChecked)
                        loading = false
                    }
                } else {
                    binding.clShowRoleInfo.visibility = View.GONE
                }
            }
        }
        // The theme skin row appears only when the helper reports a skin for this square.
        binding.clThemeSkinManagement.visibility = if (ChannelThemeSkinHelper.hasThemeSkin(squareId)) View.VISIBLE else View.GONE
        binding.clThemeSkinManagement.setOnClickListener {
            ChannelThemeSkinSelectActivity.start(this, serverId, squareId)
            finish()
        }
        binding.cbDisturb.setOnCheckedChangeListener { _, isChecked ->
            if (!loading) {
                loading = true
                viewModel.disturbSetting(serverId, isChecked)
            }
        }
        viewModel.chatroomMuteLd.observe(this) { data ->
            if (data?.isSuccess() != true) {
                // Same revert as for the role card: loading is cleared only after this line, so
                // the reverted check sends no request.
                binding.cbDisturb.isChecked = !binding.cbDisturb.isChecked
                ToastUtil.showToast(this, data?.result?.message)
            }
            // Passes the inverse of the box, so notifications count as on when do-not-disturb is
            // unchecked.
            ChatRoomManager.onServerNotifyChanged(serverId, !binding.cbDisturb.isChecked)
            myInfo?.let {
                ChatRoomLogHelper.clkChatRoomSet(proxyPageId,Util.d("E5F0CBED"),it.roleType != Util.d("598C5F63"),binding.cbDisturb.isChecked)
            }
            ChatRoomManager.notifyNotifySettingChanged(serverId, null)
            loading = false
        }
        binding.quitChatroom.setOnClickListener {
            myInfo?.let {
                ChatRoomLogHelper.clkChatRoomSet(proxyPageId,Util.d("E5F0CBED"),it.roleType != Util.d("598C5F63"))
            }
            val dialog = CommonDialog(this)
            dialog.setContent(getString(R.string.im_chatroom_setting_quit_tips))
            val rightSpan = SpannableString(getString(R.string.im_chatroom_setting_quit_confirm))
            // Both spans cover the whole confirm label, making it bold and red;
            // setCanceledOnTouchOutside(false) stops an outside tap from dismissing the dialog.
            rightSpan.setSpan(StyleSpan(Typeface.BOLD), 0, rightSpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            rightSpan.setSpan(
                ForegroundColorSpan(SkinUtils.getColor(this, R.color.color_EC4747)), 0, rightSpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            dialog.setCanceledOnTouchOutside(false)
            dialog.setLeftAction(getString(R.string.cancel)) {
                dialog.dismiss()
            }
            // The loading dialog shown after the request is dismissed by the quitRoomLd observer
            // on both success and failure.
            dialog.setRightAction(rightSpan) {
                dialog.dismiss()
                viewModel.quitChatroom(serverId)
                DialogMaker.showLoadingDialog(this)
            }
            dialog.show()
        }

        viewModel.quitRoomLd.observe(this) {
            if (it?.isSuccess == true) {
                ToastUtil.showToast(this, getString(R.string.im_chatroom_quit_success))
                // The tab key is the chat tab value joined directly to serverId, with no
                // separator.
                EventbusUtil.post(RemoveTabEvent("${TabType.CHAT.value}${serverId}", chatroom))
                EventbusUtil.post(MessageHomeTabEvent(3))
                finish()
            } else {
                ToastUtil.showToast(this, getString(R.string.im_chatroom_quit_fail))
            }
            DialogMaker.dismissProgressDialog()
        }

        binding.inactiveGuildChatroom.setOnClickListener {
            // Each guard returns early when its game-server field is null, so the dialog appears
            // only when all three are present; the role id sent later may still be null.
            chatroom?.gameServerInfo?.appKey ?: return@setOnClickListener
            chatroom?.gameServerInfo?.server ?: return@setOnClickListener
            chatroom?.gameServerInfo?.gameGuildId ?: return@setOnClickListener
            val dialog = CommonDialog(this)
            dialog.setTitle(R.string.im_chatroom_setting_inactive_title)
            dialog.setContent(getString(R.string.im_chatroom_setting_inactive_subtitle))
            val rightSpan = SpannableString(Util.d("5CBC5269"))
            rightSpan.setSpan(StyleSpan(Typeface.BOLD), 0, rightSpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            rightSpan.setSpan(
                ForegroundColorSpan(SkinUtils.getColor(this, R.color.color_EC4747)), 0, rightSpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            dialog.setCanceledOnTouchOutside(false)
            dialog.setLeftAction(getString(R.string.cancel)) {
                dialog.dismiss()
            }
            dialog.setRightAction(rightSpan) {
                dialog.dismiss()
                // The fields are read again when the user confirms, so they reflect chatroom as it
                // stands at that moment rather than when the dialog opened.
                viewModel.inactiveGuildChatroom(
                    serverId,
                    chatroom?.gameServerInfo?.appKey,
                    chatroom?.gameServerInfo?.server,
                    chatroom?.gameServerInfo?.gameGuildId,
                    ChatroomRoleCache.getCacheRoleByChatroomId(serverId)?.roleId
                )
                DialogMaker.showLoadingDialog(this)
            }
            dialog.show()
        }

        viewModel.inactiveGuildRoomLd.observe(this) {
            if (it?.isSuccess == true) {
                ToastUtil.showToast(this, getString(R.string.im_chatroom_setting_inactive_tips))
                EventbusUtil.post(RemoveTabEvent("${TabType.CHAT.value}${serverId}", chatroom))
                EventbusUtil.post(MessageHomeTabEvent(3))
                finish()
            } else {
                // A non-blank server message is preferred; otherwise a generic busy string is
                // shown.
                if (!it?.message.isNullOrBlank()) {
                    ToastUtil.showToast(this, it?.message)
                } else {
                    ToastUtil.showToast(this, R.string.server_busy)
                }
            }
            DialogMaker.dismissProgressDialog()
        }

        binding.shareChatroom.setOnClickListener {
            // The loading dialog is dismissed first thing in the shareInfoLd observer, so every
            // outcome clears it.
            DialogMaker.showLoadingDialog(this)
            viewModel.getShareInfo(serverId)
            myInfo?.let {
                ChatRoomLogHelper.clkChatRoomSet(proxyPageId,Util.d("E5F0CBED"),it.roleType != Util.d("598C5F63"))
            }
        }
        viewModel.shareInfoLd.observe(this) {
            DialogMaker.dismissProgressDialog()
            if (it.isSuccess) {
                val result = it.specific as Pair<Chatroom?, Channel?>
                // On success with a room present, the room carries this user's info into the share
                // event, and the early return skips the error toast.
                result.first?.let { room ->
                    room.myInfo = myInfo
                    EventbusUtil.post(ShareChatroomEvent(room, result.second))
                    finish()
                    return@observe
                }
            }
            // Reached on failure, or on success when the pair has no room.
            ChatRoomManager.toastError(this, it.result, Util.d(""))
        }
    }

    /**
     * Visible only for a super admin or owner in a game-guild server chatroom; if either value is
     * still null the entry stays hidden.
     */
    private fun checkInActiveEntrance() {
        val shouldShow = myInfo?.run { isSuperAdmin() || isOwner() } == true
        binding.inactiveGuildChatroom.visibility = if (shouldShow && chatroom?.isServerGameGuild == true) View.VISIBLE else View.GONE
    }
}

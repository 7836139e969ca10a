/*
 * Shows a channel's settings page and lets the user rename the channel, open its admin, blacklist
 * and mute lists, switch admin-only chat, or delete the channel. onCreate reads the ids from the
 * intent, wires the click listeners, and subscribes to the view model's LiveData before reqRefresh
 * asks for channel info and the mute count. Each answer is drawn in initChannel, which also
 * decides which rows the current user can see. A socket observer for channel messages is
 * registered in onCreate and removed in onDestroy; it closes the page when this channel is deleted
 * or goes inactive. pauseCount and the finish override decide whether the caller gets RESULT_OK.
 */
package com.netease.gl.business.channel.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import com.netease.gl.business.channel.log.ChannelPageParam
import com.netease.gl.business.channel.viewmodel.ChannelOperateViewModel
import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.coreim.chat.common.interfaces.Observer
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.ActivityUtils
import com.netease.gl.im.R
import com.netease.gl.im.databinding.ActivityChannelSettingBinding
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.business.chatroom.model.Channel
import com.netease.gl.serviceim.business.chatroom.model.ChatroomMember
import com.netease.gl.serviceim.business.chatroom.model.socket.ChatRoomChannelMsg
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.xcrash.Util
import tracking.ViewClickTracker

class ChannelSettingActivity : GLActivity() {

    private val binding: ActivityChannelSettingBinding by lazy {
        ActivityChannelSettingBinding.inflate(LayoutInflater.from(this))
    }

    private val viewModel by lazy {
        getViewModel(ChannelOperateViewModel::class.java)
    }

    private var serverId: String? = null
    /**
     * Public so the lazily built channelObserver can match incoming messages against it; it stays
     * null if the intent had no extras.
     */
    var channelId: String? = null
    private var squareId: String? = null
    /**
     * Set true as soon as the user confirms deletion, then overwritten by the delete result, so a
     * failed delete clears it again and a later delete pushed over the socket still shows its
     * toast.
     */
    var delBySelf = false
    /**
     * Starts at 1 and drops by one on each onPause, so finish reports RESULT_OK only once the page
     * has been paused at least once, for example after a sub page was opened and closed.
     */
    private var pauseCount = 1

    private var channelInvalid = false

    private fun initViews() {
        binding.ivBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                ViewClickTracker.trackClick(v)
                onBackPressed()
            }
        })
        //频道名称
        binding.settingName.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                ViewClickTracker.trackClick(v)
                // The current name is taken from what the row shows, so a name set through
                // onActivityResult is the one passed on.
                val oldName = binding.settingName.tvDesc.text.toString()
                ChannelSetNameActivity.startForResult(this@ChannelSettingActivity,
                    serverId,
                    channelId,
                    oldName)
            }
        })
        //频道管理员
        binding.settingAdmin.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                ViewClickTracker.trackClick(v)
                ChannelAdminActivity.startForResult(this@ChannelSettingActivity,
                    serverId,
                    channelId,
                    false)
            }
        })
        //频道黑名单
        binding.settingUserBlack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                ViewClickTracker.trackClick(v)
                ChannelBlackMemberListActivity.startForResult(this@ChannelSettingActivity,
                    serverId,
                    channelId)
            }
        })
    }

    private fun parseIntent() {
        // If the intent has no extras, all three ids stay null and the later requests are sent
        // with null ids.
        intent.extras?.let {
            channelId = it.getString(Util.d(""))
            serverId = it.getString(Util.d(""))
            squareId = it.getString(Util.d(""))
        }
    }

    @SuppressLint("")
    private fun initData() {
        viewModel.channelInfoResult.observe(this) { result ->
            if (result.isSuccess) {
                // The success payload is cast unchecked to a pair of channel and admin list;
                // either half may be null, and initChannel handles both.
                val (channel, admins) = result.specific as Pair<Channel?, List<ChatroomMember>?>
                initChannel(channel, admins)
            } else {
                toastError(result.result, Util.d(""))
            }
        }

        viewModel.delChannelResult.observe(this) { result ->
            delBySelf = result.isSuccess
            if (!result.isSuccess) {
                toastError(result, Util.d(""))
            } else {
                ToastUtil.showToast(this, Util.d(""))
                val i = Intent()
                i.putExtra(Util.d(""), Util.d(""))
                setResult(Activity.RESULT_OK, i)
                // Calls super.finish directly, because the overridden finish could call
                // setResult(RESULT_OK) without data and replace the intent that carries the extra
                // set above.
                super.finish()
            }
        }

        // 只允许管理员聊天
        viewModel.allSilence.observe(this) {
            if (!it.isSuccess) {
                toastError(it, Util.d(""))
            } else {
                // The request asked for the opposite of the switch's current state, so on success
                // the new state is its negation; the switch only changes after the server
                // confirms.
                val isOnlyAdmin = !binding.settingOnlyAdmin.isChecked
                if (isOnlyAdmin) {
                    ToastUtil.showToast(this, Util.d(""))
                } else {
                    ToastUtil.showToast(this, Util.d(""))
                }
                binding.settingOnlyAdmin.isChecked = isOnlyAdmin
            }
        }

        viewModel.muteCountLd.observe(this) {
            // A null or negative count clears the text; for example 3 shows "3" and -1 shows
            // nothing.
            binding.settingUserMute.setDesc(it?.let { if (it >= 0) it.toString() else "" } ?: "")
        }

        // Called only after every observer is attached, so no reply arrives before its handler
        // exists.
        reqRefresh()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Must run before initData, because reqRefresh in initData reads channelId and serverId.
        parseIntent()
        initViews()
        initData()
        registerObserver(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        registerObserver(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any child page that returns RESULT_OK triggers a full refresh, whatever its request
        // code.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                10012 -> {
                    val newName = data?.getStringExtra(Util.d(""))
                    // The name is written here directly; initChannel only fills the name row while
                    // it is blank, so the refresh below will not overwrite it.
                    binding.settingName.setDesc(newName ?: "")
                }
            }
            reqRefresh()
        }
    }

    private fun registerObserver(register: Boolean) {
        Sdks.serviceIMSdk.chatRoomService()
            .observeChatRoomChannelMsg(channelObserver, register)
    }

    /**
     * Built lazily and then reused, so registering and unregistering pass the same instance to the
     * chat room service.
     */
    private val channelObserver: Observer<ChatRoomChannelMsg> by lazy {
        object : Observer<ChatRoomChannelMsg> {
            override fun onEvent(channelMsg: ChatRoomChannelMsg?) {
                channelMsg?.let {
                    if (it.isTargetChannel(channelId)) {
                        if (it.isDelete() || it.isInActive()) {
                            // 频道已删除
                            if (!delBySelf) {
                                ChatRoomManager.toastChannelDeleted(this@ChannelSettingActivity)
                            }
                            // Goes through the overridden finish, so RESULT_OK is set only if the
                            // page has been paused before.
                            finish()
                        }
                    }
                }
            }
        }
    }

    private fun reqRefresh() {
        viewModel.getChannelInfo(channelId)
        viewModel.getMuteCount(serverId, channelId)
    }

    private fun toastError(result: GLProtoResult, msg: String) {
        ChatRoomManager.toastError(this, result, msg)
    }

    private fun initChannel(channel: Channel?, admins: List<ChatroomMember>?) {
        // Only an empty name row is filled, so a name the user has just changed is not reverted by
        // a refresh.
        if (binding.settingName.tvDesc.text.isNullOrBlank()) {
            binding.settingName.setDesc(channel?.name ?:  "")
        }
        binding.settingGroup.setDesc(channel?.groupName ?: "")
        // Shows the admin count followed by 人; a null list shows 0人.
        binding.settingAdmin.setDesc("${admins?.size ?: 0}人")
        binding.settingUserBlack.setDesc("${channel?.blackMemberCount ?: 0}人")
        binding.settingOnlyAdmin.isChecked = channel?.allSilence ?: false
        // Set again on every refresh; the new listener replaces the old one.
        binding.settingOnlyAdmin.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                ViewClickTracker.trackClick(v)
                viewModel.allSilence(channelId, !binding.settingOnlyAdmin.isChecked)
            }

        })
        // 禁言管理
        val admin = admins?.firstOrNull { it.uid == RepoHelper.getUid() }
        binding.settingUserMute.visibility = if (admin != null) View.VISIBLE else View.GONE
        binding.settingUserMute.let {
            // A listener is attached only while the row is visible; one attached by an earlier
            // refresh stays on the row if it is later hidden.
            if (it.isVisible) {
                it.setOnClickListener(object : View.OnClickListener {

                    override fun onClick(v: View) {
                        ViewClickTracker.trackClick(v)
                        ChannelMuteMemberListActivity.startForResult(
                                this@ChannelSettingActivity,
                                serverId,
                                channelId,
                                squareId
                        )
                    }

                })
            }
        }
        // 删除频道
        admins?.find { it.uid == RepoHelper.getUid() }?.takeIf { it.isSuperAdmin() }?.let {
            binding.tvBtnDel.isVisible = true
            binding.tvBtnDel.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    ViewClickTracker.trackClick(v)
                    val dialog = CommonDialog(this@ChannelSettingActivity)
                    dialog.setContent(Util.d(""))
                    dialog.setLeftAction(Util.d(""), View.OnClickListener { view ->
                        ViewClickTracker.trackClick(view)
                        dialog.dismiss()
                    })
                    dialog.setRightAction(Util.d(""), R.color.red_tip, View.OnClickListener() { view ->
                        ViewClickTracker.trackClick(view)
                        // Set before the request goes out, so a socket delete message that arrives
                        // before the response does not show the deleted toast.
                        delBySelf = true
                        viewModel.delChannel(channelId)
                        dialog.dismiss()
                    })
                    dialog.show()
                }
            })
        } ?: run {
            binding.tvBtnDel.isVisible = false
        }
    }

    override fun finish() {
        // Example: a page that is opened and closed right away still has pauseCount 1 here, so no
        // result is set; after one pause it is 0 and RESULT_OK is returned.
        if (pauseCount <= 0) {
            setResult(Activity.RESULT_OK)
        }
        super.finish()
    }

    companion object {

        @JvmStatic
        fun startForResult(context: Context?, serverId: String, channelId: String, squareId: String? = null) {
            val intent = Intent(context, ChannelSettingActivity::class.java)
            intent.putExtra(Util.d(""), channelId)
            intent.putExtra(Util.d(""), serverId)
            intent.putExtra(Util.d(""), squareId)
            val activity = ActivityUtils.scanForActivity(context)
            // Only when the context resolves to an activity is the page started for a result with
            // request code 1111; otherwise it is started plainly and no result comes back.
            if (activity != null) {
                activity.startActivityForResult(intent, 1111)
            } else {
                context?.startActivity(intent)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        pauseCount--
    }

    override fun getSinglePageInfo(): PageViewInfo {
        pageViewInfo = null
        return super.getSinglePageInfo()
    }

    override fun buildPageInfo(): PageViewInfo {
        // Null ids are passed as empty strings, because orEmpty turns null into "".
        return PageViewInfo(ChannelPageParam(Util.d(""),serverId.orEmpty(),channelId.orEmpty()))
    }
}

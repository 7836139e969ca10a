/*
 * Shows a channel's notification mode as radio-style rows (all, mute, only-at, and fold under
 * IMV2) and saves the row the user taps. initData reads both ids from the intent, registers three
 * observers on ChannelOperateViewModel, then asks for the member's setting; if the server has no
 * member profile, it loads the channel info instead and uses its openNotify as the default.
 * Tapping an unchecked row submits it through commitSetting; on success the setting is fetched
 * again, and under IMV2 the folded-channel cache is updated. The profile field is shared by the
 * observers: once it is non-null, channel info results no longer change the rows.
 */
package com.netease.gl.business.channel.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.netease.gl.business.channel.viewmodel.ChannelOperateViewModel
import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.business.teammanage.cache.GroupArchiveCache
import com.netease.gl.im.databinding.ActivityChannelNotitySettingBinding
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.serviceim.business.chatroom.model.Channel
import com.netease.gl.serviceim.business.chatroom.model.ChatroomMemberProfile
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util

/**
 * 频道消息设置
 */
class ChannelNotifySettingActivity: GLActivity() {
    companion object {
        fun start(context: Context?, chatroomId: String?, channelId: String?) {
            // Returns without starting anything when there is no context or either id is null or
            // blank.
            if (context == null || chatroomId.isNullOrBlank() || channelId.isNullOrBlank()) return
            val intent = Intent(context, ChannelNotifySettingActivity::class.java)
            intent.putExtra(Util.d(""), channelId)
            intent.putExtra(Util.d(""), chatroomId)
            context.startActivity(intent)
        }
    }

    private val binding: ActivityChannelNotitySettingBinding by lazy {
        ActivityChannelNotitySettingBinding.inflate(LayoutInflater.from(this))
    }

    private var channelId: String? = null
    private var chatroomId: String? = null

    /**
     * Last member profile from getMemberChannelNotify; while it is non-null, the channelInfoResult
     * observer ignores its result.
     */
    private var profile: ChatroomMemberProfile? = null
    // 最近提交的设置值
    private var commitSettingValue :String? = null

    private val viewModel: ChannelOperateViewModel by lazy {
        getViewModel(ChannelOperateViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViews()
        initData()
    }

    fun initViews() {
        binding.settingOnlyAt.setRadioStyle()
        // Only a row that is unchecked at click time submits a setting; the rows are set again by
        // setSwitch once the refetched setting arrives.
        binding.settingOnlyAt.setOnClickListener {
            if (!binding.settingOnlyAt.isChecked) {
                commitSetting(onlyAt = true)
            }
        }
        binding.settingMute.setRadioStyle()
        binding.settingMute.setOnClickListener {
            if (!binding.settingMute.isChecked) {
                commitSetting(mute = true)
            }
        }
        binding.settingNotifyAll.setRadioStyle()
        binding.settingNotifyAll.setOnClickListener {
            if (!binding.settingNotifyAll.isChecked) {
                commitSetting(all = true)
            }
        }
        // The fold row is shown and wired only under IMV2; otherwise it is hidden, though
        // setSwitch still sets its checked state.
        if (isIMV2()) {
            binding.settingFold.visibility = View.VISIBLE
            binding.settingFold.setRadioStyle()
            binding.settingFold.setOnClickListener {
                if (!binding.settingFold.isChecked) {
                    commitSetting(fold = true)
                }
            }
        } else {
            binding.settingFold.visibility = View.GONE
        }
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }
        // With all defaults false, every row starts unchecked until server data arrives.
        setSwitch()
    }

    private fun isIMV2(): Boolean {
        // 是否走新IM
        return Sdks.serviceConfigSdk.abtestHelper().isIMV2()
    }

    fun initData() {
        intent?.extras?.also {
            channelId = it.getString(Util.d(""))
            chatroomId = it.getString(Util.d(""))
        }

        viewModel.channelInfoResult.observe(this) {
            DialogMaker.dismissProgressDialog()
            // 不覆盖profile中的设置
            if (profile != null) return@observe

            // Unchecked cast: the result's specific is expected to be a Pair whose first element
            // is the Channel.
            val channel = it.specific as Pair<Channel?, *>?
            if (it.isSuccess && channel?.first != null) {
                // Example: openNotify true gives setSwitch(true, false, false, false), so "all" is
                // checked; false or null checks only-at instead.
                val value = channel.first?.openNotify == true
                setSwitch(value, false, !value, false)
            } else {
                toastError(it.result, Util.d(""))
            }
        }

        viewModel.getMemberChannelNotify.observe(this) {
            // Stored even when null, so a null result clears the field and lets the channel info
            // result apply again.
            val profile = it.specific as ChatroomMemberProfile?
            this.profile = profile
            if (it.isSuccess) {
                if (profile != null) {
                    ChatRoomManager.onChannelNotifyChanged(chatroomId, channelId,
                        profile.isChannelAll, profile.isChannelOnlyAt, profile.isChannelFold, true)
                    setSwitch(
                        profile.isChannelAll,
                        profile.isChannelMute,
                        profile.isChannelOnlyAt,
                        profile.isChannelFold
                    )
                    // The dialog is dismissed here only when a profile exists; in the null branch
                    // it stays open until the channelInfoResult observer dismisses it.
                    DialogMaker.dismissProgressDialog()
                } else {
                    // 服务器没有成员设置数据，获取频道设置
                    viewModel.getChannelInfo(channelId)
                }
            } else {
                toastError(it.result, Util.d(""))
                DialogMaker.dismissProgressDialog()
            }
        }

        viewModel.setMemberChannelNotify.observe(this) {
            if (it.isSuccess) {
                // 提交服务器频道的设置成功后，再获取服务器设置值
                viewModel.getChannelNotifySetting(channelId)
                if (isIMV2()) {
                    // 通知频道消息设置变更
                    ChatRoomManager.onServerNotifyChanged(chatroomId, true)
                    // Compares the value returned by setChannelNotifySetting with a fixed string
                    // to decide whether the channel joins or leaves the folded set.
                    if (commitSettingValue == Util.d("")) {
                        // 加入折叠频道
                        channelId?.let { id -> GroupArchiveCache.addFoldedChannel(id) }
                    } else {
                        // 移出折叠频道
                        channelId?.let { id -> GroupArchiveCache.removeFoldedChannel(id) }
                    }
                }
                // Cleared only after success; after a failure it keeps the last submitted value
                // until the next commitSetting replaces it.
                commitSettingValue = null
            } else {
                toastError(it, Util.d(""))
                // On failure the dialog from commitSetting is closed here; on success it stays
                // open until the refetch result dismisses it.
                DialogMaker.dismissProgressDialog()
            }
        }

        // One of the observers closes this dialog, depending on which result arrives.
        DialogMaker.showLoadingDialog(this)
        viewModel.getChannelNotifySetting(channelId)
    }

    /**
     * 提交频道设置
     */
    private fun commitSetting(all: Boolean = false, mute: Boolean = false, onlyAt: Boolean = false, fold: Boolean = false) {
        DialogMaker.showLoadingDialog(this)
        // The return value is kept so the setMemberChannelNotify observer can read it back.
        this.commitSettingValue = viewModel.setChannelNotifySetting(channelId, all, mute, onlyAt, fold)
    }

    /**
     * 设置开关
     */
    private fun setSwitch(all: Boolean = false, mute: Boolean = false, onlyAt: Boolean = false, fold: Boolean = false) {
        // Each call sets all four rows, so only the flags passed as true end up checked.
        binding.settingNotifyAll.isChecked = all
        binding.settingMute.isChecked = mute
        binding.settingOnlyAt.isChecked = onlyAt
        binding.settingFold.isChecked = fold
    }

    private fun toastError(result: GLProtoResult, tag: String) {
        ChatRoomManager.toastError(this, result, tag)
    }
}

/*
 * Lets the user pick a mute duration and, optionally, a scope (all channels or only the current
 * one), then sends a mute request for one or more users through the chatroom repository. A caller
 * registers a Callback with setResultCallback and then calls show, which stores the ids and
 * targets and refuses to open when any required value is missing. The first show triggers
 * onCreate, which wires the choice views and preselects the defaults. Confirming reads the shared
 * selectedTimeMinutes and the scope selection and sends the request.
 */
package com.netease.gl.business.chatroom.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.netease.gl.common.ui.dialog.MuteOtherTimeSelectDialog
import com.netease.gl.glbase.dialog.SafeAppCompatDialog
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.im.R
import com.netease.gl.im.databinding.DialogChatroomMuteDurationBinding
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.xcrash.Util

/**
 * 禁言时长对话框
 */
class ChatroomMuteTimeDialog(context: Context) : SafeAppCompatDialog(context, R.style.GlDialog) {
    /**
     * Every method has an empty default body, so a caller overrides only the events it needs.
     * onCommit fires as soon as the request is sent, and the others fire when it completes.
     */
    interface Callback {
        fun onCommit() {}

        fun onCancel() {}

        fun onCommitSuccess(isServer: Boolean, timeMinutes: Int) {}

        fun onFailed(result: GLProtoResult?) {}
    }

    /**
     * Inflated lazily on first access, so show can touch the views before onCreate has run, and
     * both paths share the same instance.
     */
    private val bindingDelegate by lazy { DialogChatroomMuteDurationBinding.inflate(LayoutInflater.from(context)) }
    private val binding: DialogChatroomMuteDurationBinding
        private get() = bindingDelegate

    // 默认禁言的时长为30分钟
    private val defaultTime = 30
    private var callback: Callback? = null
    private var serverId: String? = null
    private var channelId: String? = null
    private var squareId: String? = null
    private var targetUids: List<String>? = null
    /**
     * Always in minutes. It is shared by the preset buttons, the custom-time callback and the
     * confirm handler.
     */
    private var selectedTimeMinutes = defaultTime

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 设置内容区域
        window?.run {
            setContentView(binding.root)
            setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        binding.run {
            // 全部频道/仅当前频道
            val scopeViews = arrayOf(tvAllChannel, tvOnlyChannel)
            // Works like a radio group, so only the clicked view ends up selected. The confirm
            // handler reads tvAllChannel's selected state as the scope.
            val scopeSelect = { selectView: View ->
                scopeViews.forEach { it.isSelected = selectView === it }
            }
            scopeViews.forEach { selectView -> selectView.setOnClickListener { scopeSelect(selectView) } }
            val dialogMuteOther = MuteOtherTimeSelectDialog(context, 0, 0, 0).apply {
                setCallback(object : MuteOtherTimeSelectDialog.Callback {
                    override fun onConfirmOtherTime(
                        leftNumber: Int,
                        middleNumber: Int,
                        rightNumber: Int
                    ) {
                        tvOther.text = String.format(
                            Util.d(""),
                            leftNumber, middleNumber, rightNumber
                        )
                        // Left is days, middle is hours and right is minutes. For example, 1, 2,
                        // 30 gives 1440 + 120 + 30 = 1590 minutes.
                        selectedTimeMinutes =
                            leftNumber * 24 * 60 + middleNumber * 60 + rightNumber
                    }
                })
            }
            // 7天/12小时/24小时/30分钟/其他
            val durationViews = arrayOf(tvDay7, tvHour12, tvHour24, tvMinute30, tvOther)
            val durationSelect = { selectView: View ->
                durationViews.forEach { it.isSelected = selectView === it }
                when (selectView) {
                    // Selecting Other only opens the picker, so selectedTimeMinutes keeps its
                    // earlier value until the picker confirms.
                    tvOther -> dialogMuteOther.show()
                    else -> {
                        // 设置时长
                        selectedTimeMinutes = when (selectView) {
                            tvMinute30 -> 30
                            tvHour24 -> 60 * 24
                            tvHour12 -> 60 * 12
                            tvDay7 -> 60 * 24 * 7
                            else -> defaultTime
                        }
                    }
                }
            }
            for (selectView in durationViews) {
                selectView.setOnClickListener { durationSelect(it) }
            }
            // 操作按钮：取消/确定
            tvCancel.setOnClickListener {
                dismiss()
                callback?.onCancel()
            }
            tvConfirm.setOnClickListener {
                val timeMinutes = selectedTimeMinutes
                // When the scope views are hidden they keep the channel-only default from
                // onCreate, so this stays false.
                val isServerScope = tvAllChannel.isSelected
                val onCommitResult: (GLProtoResult) -> Unit = { result ->
                    if (result.isSuccess) {
                        callback?.onCommitSuccess(isServerScope, timeMinutes)
                    } else {
                        callback?.onFailed(result)
                    }
                }
                val onCommitError: (Throwable) -> Unit = {
                    callback?.onFailed(null)
                    Log.e(Util.d(""), Util.d(""), it)
                }
                // If the repository is null, no request is made and neither result lambda ever
                // runs. Otherwise the lambdas run later, when the observable emits or fails.
                RepoHelper.getChatroomRepo()?.addChannelMuteUser(
                    serverId,
                    channelId,
                    isServerScope,
                    timeMinutes,
                    squareId,
                    targetUids
                )
                    ?.compose(Rx2Schedulers.observableIoToMain())
                    ?.subscribe(onCommitResult, onCommitError)
                // Runs right after subscribing, before any result arrives, so the dialog closes
                // without waiting for the server.
                callback?.onCommit()
                dismiss()
            }

            // These clicks come after the listeners are attached, so the defaults go through the
            // same selection logic: channel-only scope and 30 minutes.
            tvOnlyChannel.performClick()
            tvMinute30.performClick()
        }
    }

    fun setResultCallback(callback: Callback): ChatroomMuteTimeDialog {
        this.callback = callback
        return this
    }

    fun show(
        showScope: Boolean,
        serverId: String?,
        channelId: String?,
        squareId: String?,
        targetUid: String?
    ): Boolean {
        // Wraps a single uid in a one-element list. A null uid becomes a null list, which makes
        // the other overload refuse to show.
        return show(showScope, serverId, channelId, squareId, targetUid?.let { listOf(it) })
    }

    fun show(
        showScope: Boolean,
        serverId: String?,
        channelId: String?,
        squareId: String?,
        targetUids: List<String>?
    ): Boolean {
        binding.run {
            // 是否显示禁言范围（标题/内容部分）
            tvTitleRange.visibility = if (showScope) View.VISIBLE else View.GONE
            tvAllChannel.visibility = if (showScope) View.VISIBLE else View.GONE
            tvOnlyChannel.visibility = if (showScope) View.VISIBLE else View.GONE
        }
        this.serverId = serverId
        this.channelId = channelId
        this.squareId = squareId
        this.targetUids = targetUids
        // The fields are stored before this check. The dialog opens only with a non-blank server
        // id, a non-blank channel id and at least one target.
        if (serverId.isNullOrBlank() || channelId.isNullOrBlank() || targetUids.isNullOrEmpty()) {
            return false
        }
        super.show()
        return true
    }
}

/*
 * Builds a new custom channel for a group from a name, a link, an introduction and an optional
 * avatar, then asks ChannelOperateViewModel to create it. Tapping a settings row opens an editor
 * screen for a result, and onActivityResult writes the returned text into the matching field. The
 * finish button checks the three texts and the group and server IDs from the launching intent,
 * then sends createChannel with the avatar URL held by the superclass. The observer of
 * createChannelResult closes the screen on success or reports the failure, and always dismisses
 * the loading dialog.
 */
package com.netease.gl.business.chatroom.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.databinding.DataBindingUtil
import com.netease.gl.business.channel.activity.ChannelSetIntroductionActivity
import com.netease.gl.business.channel.activity.ChannelSetLinkActivity
import com.netease.gl.business.channel.activity.ChannelSetNameActivity
import com.netease.gl.business.channel.viewmodel.ChannelOperateViewModel
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.im.R
import com.netease.gl.im.databinding.ActivityChannelCustomCreateBinding
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.service.base.util.GLRiskControlManager
import com.netease.xcrash.Util

class ChatroomCustomChannelCreateActivity : ChatroomSelectImageActivity() {
    lateinit var binding: ActivityChannelCustomCreateBinding
    /**
     * Extras are read lazily on first use; a missing string extra becomes empty, which the finish
     * handler rejects for groupId and serverId.
     */
    private val groupName by lazy { intent.getStringExtra(Util.d("")) ?: "" }
    private val groupId by lazy { intent.getStringExtra(Util.d("")) ?: "" }
    private val serverId by lazy { intent.getStringExtra(Util.d("")) ?: "" }
    private val isSuperManager by lazy { intent.getBooleanExtra(Util.d(""), false) }

    /**
     * Created once on first access and reused by the finish handler and the result observer.
     */
    private val viewModel by lazy { getViewModel(ChannelOperateViewModel::class.java) }

    private fun initView() {
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }

        binding.settingName.setOnClickListener {
            // Passes the name currently shown; the edited value comes back through
            // onActivityResult.
            ChannelSetNameActivity.startForResult(
                this,
                serverId,
                null,
                binding.tvDesc.text.toString()
            )
        }

        binding.settingIntroduction.setOnClickListener {
            ChannelSetIntroductionActivity.startForResult(
                this,
                serverId,
                null,
                binding.tvIntroductionDesc.text.toString()
            )
        }

        binding.settingAvatar.setOnClickListener {
            // The avatar sheet opens only when checkRiskTypeAndToast returns true.
            if (GLRiskControlManager.checkRiskTypeAndToast(GLRiskControlManager.RiskType.FORBIDDEN_UPLOAD_NOS)) {
                showSelectImageSheet()
            }
        }

        binding.ivAvatarTips.setOnClickListener {
            // Modal info dialog: it can be closed only through its left action.
            CommonDialog(this).apply {
                setCanceledOnTouchOutside(false)
                setCancelable(false)
                setContent(Util.d(""))
                setLeftAction(Util.d("")) {
                    dismiss()
                }
                show()
            }
        }

        binding.channelLink.setOnClickListener {
                ChannelSetLinkActivity.startForResult(
                    this@ChatroomCustomChannelCreateActivity,
                    serverId,
                    null,
                    binding.tvLinkDesc.text.toString()
                )
            }

        binding.settingGroup.setDesc(groupName)
        // Sets the starting enabled state; afterwards only onActivityResult updates it.
        setupFinishEnable()
        binding.tvFinish.setOnClickListener {
            // Checks run in order (the three texts, then groupId, then serverId), and the first
            // failure shows a toast and stops the submit.
            if (TextUtils.isEmpty(binding.tvDesc.text) ||
                TextUtils.isEmpty(binding.tvLinkDesc.text) ||
                TextUtils.isEmpty(binding.tvIntroductionDesc.text)
            ) {
                ToastUtil.showToast(this, Util.d(""))
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(groupId)) {
                ToastUtil.showToast(this, Util.d(""))
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(serverId)) {
                ToastUtil.showToast(this, Util.d(""))
                return@setOnClickListener
            }
            // imageUrl comes from the superclass and may be empty when no avatar was uploaded or
            // after a reset.
            viewModel.createChannel(
                groupId = groupId,
                name = binding.tvDesc.text.toString(),
                serverId = serverId,
                allSilence = null,
                openNotify = null,
                nameLink = binding.tvLinkDesc.text.toString(),
                desc = binding.tvIntroductionDesc.text.toString(),
                icon = imageUrl
            )
            // Shown after the request is sent; the observer dismisses it in every branch.
            DialogMaker.showLoadingDialog(this)
        }

        // Registered once in initView with the activity as lifecycle owner, so results stop
        // arriving after the activity is destroyed.
        viewModel.createChannelResult.observe(this) {
            if (it.result.isSuccess()) {
                ToastUtil.showToast(this, Util.d(""))
                finish()
            } else if (it.result.code == 4104) {
                // Show the server's message; confirming resets the chosen avatar
                CommonDialog(this).apply {
                    setContent(it.result.message ?: "")
                    setCanceledOnTouchOutside(false)
                    setCancelable(false)
                    setLeftAction(Util.d("")) {
                        // Clearing imageUrl means the next submit sends no icon until a new one is
                        // uploaded.
                        imageUrl = ""
                        binding.ivAvatar.setImageResource(R.drawable.ic_chatroom_channel_create_avatar)
                        dismiss()
                    }
                    show()
                }
            } else {
                val msg = it.result.message
                // Uses the fallback text when the server message is null or empty.
                ToastUtil.showToast(this, if (TextUtils.isEmpty(msg)) Util.d("") else msg)
            }
            DialogMaker.dismissProgressDialog()
        }
    }

    private fun setupFinishEnable() {
        // Enabled only when all three fields are non-empty; with a name and a link but no
        // introduction it stays disabled.
        binding.tvFinish.isEnabled = !TextUtils.isEmpty(binding.tvDesc.text)
                && !TextUtils.isEmpty(binding.tvLinkDesc.text)
                && !TextUtils.isEmpty(binding.tvIntroductionDesc.text)
    }

    override fun supportSwipeBack(): Boolean {
        return false
    }

    /**
     * Every exit path, including a successful create, plays the left-to-right exit animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.activity_no_anim, R.anim.activity_exit_left_to_right)
    }

    override fun getStatusBarColor(): Int {
        return R.color.transparent
    }


    private fun updateLogInfo() {
    }

    /**
     * Only RESULT_OK results update a field, and an absent result extra clears that field.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Each request code fills one field: 10012 the name, 10000 the link, 10013 the
                // introduction.
                10012 -> {
                    binding.tvDesc.setText(data?.getStringExtra(Util.d("")) ?: "")
                }
                10000 -> {
                    binding.tvLinkDesc.setText(data?.getStringExtra(Util.d("")) ?: "")
                }
                10013 -> {
                    binding.tvIntroductionDesc.setText(data?.getStringExtra(Util.d("")) ?: "")
                }
            }
        }
        // Runs for every result, cancelled ones included, so the button state always matches the
        // fields.
        setupFinishEnable()
    }

    companion object {
        private const val REQUEST_CODE_AVATAR = 1911
        private const val EXTRA_SUPER_MANAGER = ""

        /**
         * Does nothing when context is null; isSuperManager defaults to false.
         */
        @JvmStatic
        fun start(
            context: Context?, groupName: String, groupId: String, serverId: String,
            isSuperManager: Boolean = false
        ) {
            Intent(context, ChatroomCustomChannelCreateActivity::class.java).apply {
                putExtra(Util.d(""), groupName)
                putExtra(Util.d(""), groupId)
                putExtra(Util.d(""), serverId)
                putExtra(Util.d(""), isSuperManager)
            }.run {
                context?.startActivity(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be assigned before initView, because the lateinit property is read
        // throughout it.
        overridePendingTransition(R.anim.activity_in_right_to_left, R.anim.activity_no_anim)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_channel_custom_create)
        initView()
        updateLogInfo()
    }

    /**
     * The superclass handles the URL first, then the uploaded image replaces the placeholder.
     */
    override fun onUploadSuccess(imageUrl: String) {
        super.onUploadSuccess(imageUrl)
        GLImageLoader.build(this).displayImage(imageUrl).into(binding.ivAvatar)
    }

    /**
     * Restores the placeholder drawable after the superclass resets its avatar state.
     */
    override fun resetAvatar() {
        super.resetAvatar()
        binding.ivAvatar.setImageResource(R.drawable.ic_chatroom_channel_create_avatar)
    }
}

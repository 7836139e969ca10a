/*
 * Collects the settings for a new channel and submits them to create it. The launch extras are
 * read lazily, and the finish button is enabled only while the name field holds non-blank text.
 * Tapping finish passes the name, group, server and the two checkbox states to
 * ChannelOperateViewModel.createChannel and shows a loading dialog. The createChannelResult
 * observer reports the outcome, closes the screen on success and always dismisses the dialog. The
 * name can also be filled by a separate picker screen, whose result comes back through
 * onActivityResult.
 */
package com.netease.gl.business.channel.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View

import androidx.lifecycle.Observer

import com.netease.gl.business.channel.viewmodel.ChannelOperateViewModel
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.im.R
import com.netease.gl.im.databinding.ActivityChannelCreateBinding
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.xcrash.Util

class ChannelCreateActivity : GLActivity() {

    companion object {
        private const val EXTRA_SUPER_MANAGER = ""

        @JvmStatic
        fun start(
            context: Context?,
            groupName: String,
            groupId: String,
            serverId: String,
            isSuperManager: Boolean = false,
        ) {
            // A null context silently starts nothing. Each extra is keyed by a Util.d lookup, and
            // the lazy getters below read the extras back the same way.
            context?.startActivity(
                Intent(context, ChannelCreateActivity::class.java).also {
                    it.putExtra(Util.d(""), groupName)
                    it.putExtra(Util.d(""), groupId)
                    it.putExtra(Util.d(""), serverId)
                    it.putExtra(Util.d(""), isSuperManager)
                }
            )

        }
    }

    /**
     * Inflated on first access, which is setContentView in onCreate, so every later use shares
     * that one view tree.
     */
    private val binding by lazy {
        ActivityChannelCreateBinding.inflate(LayoutInflater.from(this))
    }

    private val viewModel by lazy {
        getViewModel(ChannelOperateViewModel::class.java)
    }

    /**
     * Lazy, so the intent is read only after the activity is attached. A missing string extra
     * becomes an empty string, and a missing flag becomes false.
     */
    private val groupName by lazy {
        intent.getStringExtra(Util.d("")) ?: ""
    }

    private val groupId by lazy {
        intent.getStringExtra(Util.d("")) ?: ""
    }

    private val serverId by lazy {
        intent.getStringExtra(Util.d("")) ?: ""
    }

    private val isSuperManager by lazy {
        intent.getBooleanExtra(Util.d(""), false)
    }

    private fun initView() {
        // Non-super-managers never see the notify option. The createChannel call below also sends
        // false for them, whatever the hidden checkbox holds.
        if (!isSuperManager) {
            binding.tvOpenMemberNotify.visibility = View.GONE
            binding.tvOpenMemberNotifyDesc.visibility = View.GONE
            binding.cbOpenMemberNotify.visibility = View.GONE
        }

        binding.tvDesc.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Enables finish only when the text has a non-whitespace character. For example, "  "
            // keeps it grey and unclickable, while "a" enables it and turns it blue.
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrBlank()) {
                    binding.tvFinish.isClickable = false
                    binding.tvFinish.setTextColor(resources.getColor(R.color.color_A3A0AC))
                } else {
                    binding.tvFinish.isClickable = true
                    binding.tvFinish.setTextColor(resources.getColor(R.color.color_4C97F0))
                }
            }

        })

        binding.tvFinish.setOnClickListener {
            val channelDescription = binding.tvDesc.text.toString()
            // The same blank check is repeated here, so a click can never submit an empty or
            // whitespace-only name.
            if (channelDescription.isNotBlank()) {
                viewModel.createChannel(
                    groupId,
                    channelDescription,
                    serverId,
                    binding.settingOnlyAdmin.isChecked,
                    if (isSuperManager) binding.cbOpenMemberNotify.isChecked else false
                )
                // Shown after the request is sent. The observer below dismisses it for both
                // success and failure.
                DialogMaker.showLoadingDialog(this)

            }
        }

        // Tied to this activity's lifecycle. Success closes the screen, while failure keeps it
        // open so the user can retry.
        viewModel.createChannelResult.observe(this, Observer { response ->
            if (response.result.isSuccess) {
                ToastUtil.showToast(
                    this,
                    Util.d("")
                )
                finish()
            } else {
                // Shows the server's message when it is non-empty, otherwise a fixed fallback
                // text.
                ToastUtil.showToast(
                    this,
                    response.result.message.takeIf { !TextUtils.isEmpty(it) }
                        ?: Util.d("")
                )
            }
            DialogMaker.dismissProgressDialog()
        })

        binding.ivBack.setOnClickListener {
            onBackPressed()
        }

        // Only the vCheck child toggles the setting. Its state is read when finish is tapped.
        binding.settingOnlyAdmin.vCheck.setOnClickListener {
            binding.settingOnlyAdmin.isChecked = !binding.settingOnlyAdmin.isChecked
        }

        binding.settingName.setOnClickListener {
            // Passes the current text so the picker can start from it. The chosen value returns
            // through onActivityResult.
            ChannelSetNameActivity.startForResult(this, serverId, null, binding.tvDesc.text.toString())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pairs with the override in finish, so the screen slides in from the right and leaves to
        // the right.
        overridePendingTransition(R.anim.activity_in_right_to_left, R.anim.activity_no_anim)
        setContentView(binding.root)
        binding.settingGroup.setDesc(groupName)
        initView()
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.activity_no_anim, R.anim.activity_exit_left_to_right)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 10012: request code of the name picker started from settingName
        if (requestCode == 10012 && resultCode == Activity.RESULT_OK) {
            val content = data?.getStringExtra(Util.d("")) ?: ""
            // setText fires the TextWatcher, so a returned non-blank name enables finish. A
            // missing extra clears the field and disables finish.
            binding.tvDesc.setText(content)
        }
    }
}

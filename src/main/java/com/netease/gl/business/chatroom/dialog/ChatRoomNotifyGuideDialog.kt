/*
 * Shows a centred, full-width dialog where the user picks one of two chat room notification
 * options, All or Ait, and confirms or cancels. onCreate inflates the binding, wires the click
 * handlers, preselects Ait and records an exposure event. The two row handlers keep the
 * checkboxes, text styles and backgrounds mutually exclusive. Confirm calls the callback method
 * matching the checked box and logs a click; cancel only logs and dismisses.
 */
package com.netease.gl.business.chatroom.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.netease.gl.ImSdks
import com.netease.gl.glbase.dialog.SafeAppCompatDialog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.im.R
import com.netease.gl.im.databinding.DialogChatroomNotifyGuideBinding
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.xcrash.Util

class ChatRoomNotifyGuideDialog(context: Context) : SafeAppCompatDialog(context, R.style.GlDialog) {
	/**
	 * Assigned in onCreate; any member that touches it before then throws
	 * UninitializedPropertyAccessException.
	 */
	private lateinit var mBinding: DialogChatroomNotifyGuideBinding
	/**
	 * With no callback set, confirm logs nothing and only dismisses.
	 */
	private var mCallback: ChatRoomNotifyChangeCallback? = null

	private fun initView() {
		mBinding.tvCancle.setOnClickListener {
			// Passing null for option means the tracker map gets no option entry.
			clk_chat_room_msg_inform(Util.d(""), null)
			dismiss()
		}
		mBinding.tvSure.setOnClickListener {
			mCallback?.apply {
				// All is checked first, so the Ait branch runs only when All is unchecked; if
				// neither box is checked, no callback or event fires.
				if (mBinding.cbNotifyAll.isChecked) {
					onOpenNotifyAll()
					clk_chat_room_msg_inform(Util.d(""), Util.d(""))
				} else if (mBinding.cbNotifyAit.isChecked) {
					onOpenNotifyAit()
					clk_chat_room_msg_inform(Util.d(""), Util.d(""))
				}
			}
			// Runs whether or not a callback exists.
			dismiss()
		}
		mBinding.llNotifyAll.setOnClickListener { onClickNotifyAll() }
		mBinding.llNotifyAit.setOnClickListener { onClickNotifyAit() }
		// Preselects Ait so a first confirm already has a choice.
		onClickNotifyAit()
	}

	private fun onClickNotifyAit() {
		mBinding.cbNotifyAll.isChecked = false
		mBinding.tvNotifyAll.setTextAppearance(context, R.style.PingFangSCRegular)
		mBinding.llNotifyAll.setBackgroundResource(R.drawable.bg_dialog_chatroom_notify_unselected)
		mBinding.cbNotifyAit.isChecked = true
		mBinding.tvNotifyAit.setTextAppearance(context, R.style.PingFangSCMedium)
		mBinding.llNotifyAit.setBackgroundResource(R.drawable.bg_dialog_chatroom_notify_selected)
	}

	private fun onClickNotifyAll() {
		mBinding.cbNotifyAll.isChecked = true
		mBinding.tvNotifyAll.setTextAppearance(context, R.style.PingFangSCMedium)
		mBinding.llNotifyAll.setBackgroundResource(R.drawable.bg_dialog_chatroom_notify_selected)
		mBinding.cbNotifyAit.isChecked = false
		mBinding.tvNotifyAit.setTextAppearance(context, R.style.PingFangSCRegular)
		mBinding.llNotifyAit.setBackgroundResource(R.drawable.bg_dialog_chatroom_notify_unselected)
	}

	/**
	 * The page id is always added; clk_type and option are added only when non-null.
	 */
	fun clk_chat_room_msg_inform(clk_type: String?, option: String?) {
		val map = IEventTracker.MapBuilder().apply {
			putWithoutEmpty(Util.d(""), PageUtils.findPageId(context))
			clk_type?.let { putWithoutEmpty(Util.d(""), it) }
			option?.let { putWithoutEmpty(Util.d(""), it) }
		}
		ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map.build())
	}

	fun exp_chat_room_msg_inform() {
		// Fired once from each onCreate.
		ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), PageUtils.findPageId(context))
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		mBinding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_chatroom_notify_guide, null, false)
		setContentView(mBinding.root)
		window?.apply {
			setGravity(Gravity.CENTER)
			setLayout(
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT
			)
		}
		// Must follow inflation because the handlers read mBinding.
		initView()
		exp_chat_room_msg_inform()
	}

	/**
	 * Read only when confirm is tapped, so it can be set after show.
	 */
	fun setCallback(callback: ChatRoomNotifyChangeCallback?) {
		mCallback = callback
	}

	companion object {
		@JvmStatic
		fun instance(context: Context) = ChatRoomNotifyGuideDialog(context)
	}
}

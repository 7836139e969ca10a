/*
 * Shows and edits the user's chat setting as two mutually exclusive checkboxes, plus a toggle for
 * floating message notifications. onCreate creates the binding and obtains the view model before
 * it calls initData and initListener, because both of them use these. initData loads the stored
 * setting through the view model. It also reads an A/B test result that decides whether the
 * floating notification rows show. initListener saves each later choice the user makes. Every Rx
 * subscription goes into one CompositeDisposable, which onDestroy disposes.
 */
package com.netease.gl.compsetting.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope

import com.netease.gl.compsetting.Sdks
import com.netease.gl.compsetting.viewmodel.ChatSettingViewModelKt
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.helper.GlobalSettingHelper
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.serviceconfig.abtest.ABTestType
import com.netease.gl.setting.R
import com.netease.gl.setting.databinding.ActivityChatSettingBinding
import com.netease.xcrash.Util

import io.reactivex.disposables.CompositeDisposable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChatSettingActivityKt: GLActivity() {

	companion object {
		fun startChatSettingActivity(context: Context) {
			val loginIntent = Intent(context,ChatSettingActivityKt::class.java)
			context.startActivity(loginIntent)
		}
	}

	private lateinit var binding:ActivityChatSettingBinding
	private lateinit var mChatSettingViewModel: ChatSettingViewModelKt
	/**
	 * Collects each Rx subscription so onDestroy can cancel all of them at once.
	 */
	private val mCompositeDisposable = CompositeDisposable()


	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = DataBindingUtil.setContentView(this, R.layout.activity_chat_setting)
		mChatSettingViewModel = ViewModelProviders.of(this).get(ChatSettingViewModelKt::class.java)
		initData()
		initListener()
	}

	private fun initData() {
		// The uid-keyed setting arrives asynchronously. A null or empty result leaves both boxes
		// as they are, and so does a value that matches neither comparison.
		val disposable = mChatSettingViewModel.getChatSetting(RepoHelper.getUid()).subscribe(
				{ chatSetting: String? ->
					if (!TextUtils.isEmpty(chatSetting)){
						if (TextUtils.equals(Util.d(""),chatSetting)){
							updateCheckedStateUI(binding.cbAll)
						} else if (TextUtils.equals(Util.d(""),chatSetting)){
							updateCheckedStateUI(binding.cbFollower)
						}
					}

				}
		) { throwable: Throwable -> throwable.printStackTrace() }
		mCompositeDisposable.add(disposable)
		binding.cbMsgFloatNotify.isChecked = GlobalSettingHelper.getMsgFloatNotifySetting() == Util.d("")
		// Runs in lifecycleScope, so the check is cancelled with the activity. The three floating
		// notification views keep their layout visibility until the result arrives, then show only
		// if it is true.
		lifecycleScope.launch {
			val visible = isImInAppPushEnabled() == true
			binding.divider.visibility = if (visible) View.VISIBLE else View.GONE
			binding.tvAppOpen.visibility = if (visible) View.VISIBLE else View.GONE
			binding.rlFloatMsgNotify.visibility = if (visible) View.VISIBLE else View.GONE
		}
	}

	private fun initListener() {
		// Only the checked transition acts here. updateCheckedStateUI then unchecks the other box,
		// whose listener fires with false and returns, so one tap saves once.
		binding.cbAll.setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { _, isChecked: Boolean ->
			if (isChecked) {
				updateChatSetting(binding.cbAll)
				updateCheckedStateUI(binding.cbAll)
			}
		})
		binding.cbFollower.setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { _, isChecked: Boolean ->
			if (isChecked) {
				updateChatSetting(binding.cbFollower)
				updateCheckedStateUI(binding.cbFollower)
			}
		})
		binding.cbMsgFloatNotify.setOnCheckedChangeListener { _, isChecked ->
			GlobalSettingHelper.saveMsgFloatNotifySetting(if (isChecked) Util.d("") else Util.d(""))
		}
		binding.toolbar.setNavigationOnClickListener {
			finish()
		}
	}

	// Uses the cached A/B test target if present, otherwise asks the service config off the main thread.
	private suspend fun isImInAppPushEnabled(): Boolean {
		val cachedResult = Sdks.serviceConfigSdk
			.abtestV2()
			.getTargetByCache(
				true,
				null,
				ABTestType.IM_IN_APP_PUSH,
				null,
			)

		if (cachedResult != null) {
			return cachedResult == Util.d("")
		}

		// blockingFirst(false) yields false for an empty stream, and runCatching turns any thrown
		// error into null and then false. The caller therefore never sees an exception, and the
		// blocking wait stays off the main thread.
		return withContext(Dispatchers.IO) {
			runCatching {
				Sdks.serviceConfigSdk.abtestV2().isImInAppPushEnabled(false).blockingFirst(false)
			}.getOrNull() ?: false
		}
	}

	private fun updateChatSetting(checkBox: CheckBox) {
		// The loading dialog is dismissed on both success and error, so it never outlives the
		// request.
		DialogMaker.showLoadingDialog(this)

		// Any box other than cbAll maps to the second value, so callers must pass either cbAll or
		// cbFollower.
		val chatSetting = if (checkBox == binding.cbAll) Util.d("") else Util.d("")
		val disposable = mChatSettingViewModel.updateChatSetting(RepoHelper.getUid(),Util.d(""),chatSetting).subscribe(
				{
					DialogMaker.dismissProgressDialog()
				}
		) { throwable: Throwable ->
			throwable.printStackTrace()
			DialogMaker.dismissProgressDialog() }
		mCompositeDisposable.add(disposable)
	}

	private fun updateCheckedStateUI(checkBox: CheckBox) {
		// Exactly one box ends up checked, the one passed in. For example, passing cbFollower sets
		// cbAll to false and cbFollower to true.
		binding.cbAll.isChecked = checkBox == binding.cbAll
		binding.cbFollower.isChecked = checkBox == binding.cbFollower
	}

	override fun onDestroy() {
		super.onDestroy()
		// Disposing keeps pending view model callbacks from reaching the binding or dialogs after
		// destruction.
		mCompositeDisposable.dispose()
	}

}

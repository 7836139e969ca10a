package com.netease.gl.session.functionservice.fragment

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.im.databinding.ActivityServiceMsgInfoBinding
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceim.business.functionservice.FunctionServiceInfoEntity
import com.netease.gl.session.functionservice.activity.FunctionServiceMessageActivity
import com.netease.gl.session.functionservice.activity.FunctionServiceMsgPushSettingActivity
import com.netease.gl.session.functionservice.viewmodel.FunctionServiceMsgViewModel
import com.netease.xcrash.Util

/**
 * The info page of one function service: its icon, name and description, the sticky and
 * do-not-disturb switches and the entry to its push settings. The data comes from the shared
 * FunctionServiceMsgViewModel, as on the push setting page.
 */
class FunctionServiceMessageInfoFragment : GLFragment() {

    companion object {
        private const val KEY_EXTRA_SERVICE_ID = "extra_service_id"

        fun newInstance(serviceId: String?): FunctionServiceMessageInfoFragment {
            return FunctionServiceMessageInfoFragment().apply {
                arguments = Bundle().apply { putString(KEY_EXTRA_SERVICE_ID, serviceId) }
            }
        }
    }

    private val mBinding: ActivityServiceMsgInfoBinding by lazy {
        ActivityServiceMsgInfoBinding.inflate(layoutInflater, null, false)
    }

    private val mViewModel by lazy { getSharedViewModel(FunctionServiceMsgViewModel::class.java) }

    private val mServiceId by lazy { arguments?.getString(KEY_EXTRA_SERVICE_ID) }

    private var mServiceInfo: FunctionServiceInfoEntity? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        // No detail page is known for a function service.
        mBinding.settingDetailInfo.root.visibility = View.GONE
        mBinding.settingSticker.cbSetting.setOnClickListener {
            mViewModel.setSticker(mServiceId, mBinding.settingSticker.cbSetting.isChecked)
        }
        mBinding.settingNoNotify.cbSetting.setOnClickListener { onMuteClick() }
        mBinding.settingPush.root.setOnClickListener {
            FunctionServiceMsgPushSettingActivity.launch(context, mServiceId, mServiceInfo?.profiles as List<Parcelable>?)
        }
        // The action enters the service's chat.
        mBinding.tvAction.setOnClickListener {
            val ctx = context ?: return@setOnClickListener
            FunctionServiceMessageActivity.start(ctx, mServiceId, null, null, null)
            activity?.finish()
        }
        mViewModel.serviceInfoLd.observe(viewLifecycleOwner) {
            bindServiceInfo(it?.specific as FunctionServiceInfoEntity?)
        }
        mViewModel.getServiceInfo(mServiceId, false)
    }

    private fun bindServiceInfo(info: FunctionServiceInfoEntity?) {
        if (info == null) return
        mServiceInfo = info
        Glide.with(this).load(info.avatar).into(mBinding.rivServiceIcon)
        mBinding.tvServiceName.text = info.name
        mBinding.tvDesc.text = info.desc
        mBinding.settingSticker.cbSetting.isChecked = info.isSticky
        mBinding.settingNoNotify.cbSetting.isChecked = info.isMute
        mBinding.settingPush.root.visibility = if (info.notifications.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** The switch shows the new state at once and goes back when the request fails. */
    private fun onMuteClick() {
        val newChecked = mBinding.settingNoNotify.cbSetting.isChecked
        if (mViewModel.isFastClick()) {
            mBinding.settingNoNotify.cbSetting.isChecked = !newChecked
            return
        }
        mViewModel.setMute(mServiceId, newChecked) { success ->
            if (!success) {
                mBinding.settingNoNotify.cbSetting.isChecked = !newChecked
                ToastUtil.showToast(context, Util.d(""))
            } else {
                mServiceInfo?.isMute = newChecked
            }
        }
    }

    /** The page keeps no state to save on back; the activity finishes as usual. */
    fun handleBackPressed() {
    }
}

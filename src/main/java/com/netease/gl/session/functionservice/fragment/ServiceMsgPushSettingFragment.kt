/*
 * A settings screen of push-notification toggles for one service, one row per profile entry. Rows
 * come from the profile list in the fragment arguments and from each emission of the view model's
 * profile LiveData. A click either reverts a too-fast toggle or sends the new state through the
 * view model. The callback then reverts the box on failure, or stores and logs the new value on
 * success. The page-view parameter holds the latest service info and option list so page logging
 * can serialize them.
 */
package com.netease.gl.session.functionservice.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.google.gson.JsonObject
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.param.Param
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.im.databinding.FragmentServiceMsgPushSettingBinding
import com.netease.gl.im.databinding.ItemSettingToggleBinding
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.serviceim.business.functionservice.FunctionServiceInfoEntity
import com.netease.gl.serviceim.business.functionservice.ProfileEntity
import com.netease.gl.session.functionservice.FunctionServiceLogHelper
import com.netease.gl.session.functionservice.viewmodel.FunctionServiceMsgViewModel
import com.netease.xcrash.Util

import com.netease.gl.glbase.ui.util.DisplayUtil

class ServiceMsgPushSettingFragment : GLFragment() {

    companion object {
        const val KEY_EXTRA_SERVICE_ID = ""
        const val KEY_EXTRA_TITLE = ""
        const val KEY_EXTRA_OPTIONS = ""
        const val KEY_EXTRA_PROFILES = ""

        /**
         * Stores only the service id and title, so rows can come only from the view model's
         * profile LiveData.
         */
        fun newInstance(serviceId: String?, title: String?): ServiceMsgPushSettingFragment {
            return ServiceMsgPushSettingFragment().apply {
                arguments = Bundle().apply {
                    putString(Util.d(""), serviceId)
                    putString(Util.d(""), title)
                }
            }
        }

        /**
         * Stores the service id and a profile list; initViewModel draws this list at once, before
         * any LiveData emission. No title is stored, so mTitle falls back to its default.
         */
        fun newInstance(serviceId: String?, profiles: ArrayList<ProfileEntity>?): ServiceMsgPushSettingFragment {
            return ServiceMsgPushSettingFragment().apply {
                arguments = Bundle().apply {
                    putString(Util.d(""), serviceId)
                    putParcelableArrayList(KEY_EXTRA_PROFILES, profiles)
                }
            }
        }
    }

    /**
     * Page-view logging parameter whose two fields start null and are filled later by
     * updatePageInfo and updatePageInfoOptionList. What it serializes depends on what has arrived
     * by then.
     */
    class FunctionServicePushPageParam : Param(Util.d("")) {
        var mServiceInfo: FunctionServiceInfoEntity? = null;
        var mOptionList: List<ProfileEntity>? = null;

        /**
         * Builds one object holding the service-info JSON, a fixed property and a nested object
         * mapping each option name to its value. With Gson a repeated name keeps the last value.
         * Any exception leaves the result as an empty string.
         */
        override fun toJsonString(): String? {
            var serviceInfo = "";
            try {
                val jsonServiceInfo = FunctionServiceLogHelper.getLogInfo(mServiceInfo);
                val jsonOptionList = JsonObject().apply {
                    mOptionList?.forEach {
                        addProperty(it.name, it.value)
                    }
                };
                serviceInfo = JsonObject().apply {
                    add(Util.d(""), jsonServiceInfo)
                    addProperty(Util.d(""), Util.d(""))
                    add(Util.d(""), jsonOptionList)
                }.toString();
            } catch (ignore: Exception) {
            }
            return serviceInfo;
        }
    }

    /**
     * Inflated once with no parent, so every onCreateView returns this same root view.
     */
    private val mBinding: FragmentServiceMsgPushSettingBinding by lazy { FragmentServiceMsgPushSettingBinding.inflate(layoutInflater, null, false) }

    private val mViewModel by lazy { getSharedViewModel(FunctionServiceMsgViewModel::class.java) }

    private val mServiceId by lazy { arguments?.getString(Util.d("")) }

    private val mTitle by lazy { arguments?.getString(Util.d("")) ?: Util.d("") }

    /**
     * Row height of 60dp, converted to pixels once.
     */
    private val mItemHeight by lazy { DisplayUtil.dp2px(AppProfile.getContext(), 60f) }

    override fun buildPageInfo(): PageViewInfo {
        return PageViewInfo(FunctionServicePushPageParam())
    }

    override fun initView() {
        super.initView()
        mBinding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        mBinding.tvTitle.text = mTitle
        // Clears the container before initViewModel adds rows, because updateOptions only appends.
        mBinding.llContainer.removeAllViews()
        initViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return mBinding.root
    }

    /**
     * Appends one row per entry without clearing, so each call adds its rows after any already
     * present. A null list adds nothing.
     */
    private fun updateOptions(profiles: List<ProfileEntity>?) {
        if(profiles == null) return;
        profiles.forEachIndexed { index, entity ->
            val needDivider = index != profiles.size - 1
            val view = buildToggleItem(entity, needDivider)
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                mItemHeight
            )
            mBinding.llContainer.addView(view, layoutParams)
        }
    }

    private fun buildToggleItem(option: ProfileEntity, needDivider: Boolean): View {
        val binding = ItemSettingToggleBinding.inflate(layoutInflater).apply {
            tvSettingTitle.text = option.name
            cbSetting.isChecked = option.value == Util.d("")
            vDivider.visibility = if (needDivider) View.VISIBLE else View.GONE
            cbSetting.setOnClickListener {
                // When the click listener runs the box has already toggled, so this is the state
                // the user asked for.
                val newChecked = cbSetting.isChecked
                when {
                    // 点击过快时撤销本次切换
                    mViewModel.isFastClick() -> {
                        // Puts the box back to its state before the click.
                        cbSetting.isChecked = !newChecked
                        ToastUtil.showToast(context, Util.d(""))
                    }
                    else -> {
                        DialogMaker.showLoadingDialog(context)
                        cbSetting.isChecked = newChecked
                        // The Boolean callback result decides whether the toggle is kept or
                        // undone.
                        mViewModel.updateOption(mServiceId, option.userProfileType, newChecked) {
                            DialogMaker.dismissProgressDialog()
                            if (!it) {
                                // On failure the box returns to its previous state.
                                cbSetting.isChecked = !newChecked
                                ToastUtil.showToast(context, Util.d(""))
                            } else {
                                // Writes the new value into the same entity that the page
                                // parameter's option list holds, so later logging sees it.
                                option.value = if (newChecked) Util.d("") else Util.d("")
                                FunctionServiceLogHelper.logClkServiceAccSettingRecordPushSetting(PageUtils.findPageId(context), Util.d(""), option.name ?: "", if(newChecked) Util.d("") else Util.d(""))
                            }
                        }
                    }
                }
            }
        }
        return binding.root
    }

    private fun initViewModel() {
        arguments?.getParcelableArrayList<ProfileEntity>(KEY_EXTRA_PROFILES)?.let {
            updateOptions(it)
            updatePageInfoOptionList(it)
        }
        // Each emission appends a fresh set of rows and replaces the logged option list.
        mViewModel.profilesLd.observe(tryGetLifecycleOwner()) {
            updateOptions(it)
            updatePageInfoOptionList(it)
        }
        // Requests the service info; the result arrives through serviceInfoLd, observed below with
        // the fragment itself as owner.
        mViewModel.getServiceInfo(mServiceId, false)
        mViewModel.serviceInfoLd.observe(this) {
            // 更新页面埋点参数中的服务信息
            updatePageInfo(it.specific as FunctionServiceInfoEntity?)
        }
    }

    /** Called by the activity on a back press, which goes on regardless. */
    fun handleBackPressed() {
        FunctionServiceLogHelper.logClkServiceAccSettingRecordPushSetting(PageUtils.findPageId(context), Util.d(""))
    }

    /**
     * The as? cast makes this a no-op when there is no page info or its parameter is another type.
     */
    private fun updatePageInfo(serviceInfoEntity: FunctionServiceInfoEntity?) {
        (pageViewInfo?.param as? FunctionServicePushPageParam)?.apply {
            mServiceInfo = serviceInfoEntity
        }
    }

    private fun updatePageInfoOptionList(optionList: List<ProfileEntity>?) {
        (pageViewInfo?.param as? FunctionServicePushPageParam)?.apply {
            mOptionList = optionList
        }
    }
}

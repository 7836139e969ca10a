/*
 * Shows the roles found for one-key binding, grouped by game, and binds the roles the user picks.
 * Once the activity exists, initData takes the role query result from the silence-role cache,
 * groups it per appKey through processData and hands it to the adapter, so initView must already
 * have created mAdapter and wired the bind button. A click marks the page LOGGING, attaches OTP
 * ciphers through hookData and asks the view model to bind, while handleState mirrors each page
 * state on the button and adapter. The bind result either caches the map and opens the result
 * screen, or shows a failure dialog that offers manual binding through SelectGameActivity.
 */
package com.netease.gl.serviceaccount.role.fragment

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.Intent

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.annotations.SerializedName
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.param.Param
import com.netease.gl.glbase.log.page.view.LogActivity
import com.netease.gl.glbase.ui.rv.ListSpacesItemDecoration
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.helper.WebComponentLaunchUtil
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.serviceaccount.R
import com.netease.gl.serviceaccount.component.Sdks
import com.netease.gl.serviceaccount.databinding.FragmentOneKeyBindRoleFullBinding
import com.netease.gl.serviceaccount.role.activity.OneKeyBindRoleResultActivity
import com.netease.gl.serviceaccount.role.activity.SelectGameActivity
import com.netease.gl.serviceaccount.role.adapter.OneKeyBindRoleAdapter
import com.netease.gl.serviceaccount.role.helper.RoleVerifyHelper
import com.netease.gl.serviceaccount.role.log.BindRoleLogHelper
import com.netease.gl.serviceaccount.role.viewmodel.BindRoleViewModel
import com.netease.gl.serviceuser.proto.model.LoginSilenceRoleEntity
import com.netease.xcrash.Util

import java.util.concurrent.Callable

class OneKeyBindRoleFragment : GLFragment() {

    /**
     * Created on first use, so the view model is only resolved when initView or initData first
     * touches it.
     */
    private val viewModel by lazy { getSharedViewModel(BindRoleViewModel::class.java) }
    private lateinit var mAdapter: OneKeyBindRoleAdapter
    private lateinit var binding: FragmentOneKeyBindRoleFullBinding
    /**
     * Filled from the arguments in initData and passed on to the result and manual-bind screens.
     */
    lateinit var from: String

    /**
     * Attaches an OTP cipher to roles of games that need auth while the key is activated.
     */
    private fun hookData(dataList: List<LoginSilenceRoleEntity>?): List<LoginSilenceRoleEntity>? {
        // Changes the given entities in place and returns the same list, so the list passed to
        // bindOneKey and openStateMachineSwitch carries the ciphers; a null list passes through
        // unchanged. Key activation is checked again for each role.
        dataList?.forEach {
            val appInfoBean = Sdks.serviceConfigSdk.appInfoManager().getAppInfoByKey(it.appKey)
            if (appInfoBean != null && appInfoBean.needAuth() && Sdks.compMKeySdk.mkeyManager().isKeyActivation()) {
                it.cipher = RoleVerifyHelper.generateOtpCipher()
            }
        }
        return dataList
    }

    private fun initData() {
        // The loading dialog stays up until the cache's query result first arrives.
        DialogMaker.showLoadingDialog(context)
        Sdks.serviceUserSdk.loginSilenceRoleCache().observeQueryResultForOneKey().observe(tryGetLifecycleOwner()) {
            DialogMaker.dismissProgressDialog()
            // The action bar is shown even when the query failed, because this runs before the
            // success check.
            binding.layoutAction.visibility = View.VISIBLE
            // A null or failed result leaves the adapter without data and the log field untouched.
            if (it == null || !it.isSuccess) {
                return@observe
            }
            val processData = processData(it.specific)
            mAdapter.initData(processData)
            processData?.let {
                // An empty list here can only come from roles that all lacked an appKey, since
                // processData returns null when there are no roles at all.
                if (it.isEmpty()) {
                    (this.singlePageInfo.param as OneKeyBindParam).bindGameName = Util.d("")
                } else {
                    // Joins each game's appKey, in list order, into the page's bindGameName log
                    // parameter; the in-between text is skipped after the last entry.
                    val hit = it.size
                    var bindGameNameTemp = Util.d("")
                    for (i in 0 until hit) {
                        bindGameNameTemp += "" + it[i].appKey + ""
                        if (i != it.size - 1) {
                            bindGameNameTemp += ""
                        }
                    }
                    bindGameNameTemp += ""
                    (this.singlePageInfo.param as OneKeyBindParam).bindGameName = bindGameNameTemp
                }
            }
        }
        viewModel.observeOneKeyResult().observe(tryGetLifecycleOwner()) {
            it?.let { result ->
                if (result.any { entry -> entry.value }) {
                    Sdks.serviceUserSdk.loginSilenceRoleCache().cacheBindResult(result)
                    OneKeyBindRoleResultActivity.start(activity, from)
                    finishActivity()
                } else {
                    // With no success the button goes back to ENABLED so the user can pick again
                    // and retry.
                    showFailedDialog()
                    viewModel.updatePageState(BindRoleViewModel.PageState.ENABLED)
                }
            }
        }
        // Arguments are required here; newInstance is what supplies them under this key.
        from = arguments!!.getString(Util.d(""), Util.d(""))
        initStateMachineSwitch()
    }

    private fun initStateMachineSwitch() {
        addDispose(Rx2Creator.createObservable(Callable {
            // Runs the privacy-option query synchronously on the IO scheduler and yields true when
            // the option is not open, which also covers a null repo or option list, so the notice
            // appears in those cases too.
            !(RepoHelper.getUInfoRepo()?.getSecrecyOptionListSync(Util.d(""))?.isOptionOpen() == true)
        }).compose(Rx2Schedulers.observableIoToMain())
            .subscribe({
                // Only a true result builds the notice; errors are swallowed below and leave it
                // hidden, as initView left it.
                if (it) {
                    val spannableString = SpannableString(Util.d(""))
                    // The span covers characters 6 through 13 (the end index 14 is exclusive), so
                    // the text must be at least 14 characters long or setSpan throws.
                    spannableString.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            WebComponentLaunchUtil.launch(context, Util.d(""), false)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            // 设置链接的颜色
                            ds.color = Color.parseColor(Util.d(""))
                            // 设置链接是否加下划线
                            ds.isUnderlineText = false
                        }
                    }, 6, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    binding.tvStateMachineLegal.text = spannableString
                    binding.tvStateMachineLegal.movementMethod = LinkMovementMethod.getInstance()
                    binding.tvStateMachineLegal.visibility = View.VISIBLE
                    (this.singlePageInfo.param as OneKeyBindParam).isDisplayPrivacyAuthInfo = Util.d("")
                }
            }, {
                // ignore
            })
        )
    }

    private fun openStateMachineSwitch(dataList: List<LoginSilenceRoleEntity>?) {
        // Goes on only if at least one bound role's appKey is outside the privacy-agreement
        // blacklist; with null data or every game blacklisted, nothing is sent.
        val selectRoleEntity = dataList?.find {
            !Sdks.serviceImSdk.getStateMachineConfigHelper()!!.getPrivacyAgreementRoleBindBlacklist().contains(it.appKey)
        } ?: return
        // Both the result and any error are ignored, and a null repo skips the call entirely.
        RepoHelper.getUInfoRepo()?.setSecrecyOption(Util.d(""), true, Util.d(""))
            ?.compose(Rx2Schedulers.observableIoToMain())?.subscribe({

            }, {

            })
    }

    private fun processData(roleEntityList: List<LoginSilenceRoleEntity>?): List<GameSimpleInfoEntity>? {
        // Null or empty input returns null, which the adapter receives as is and which skips the
        // log-field update in initData.
        if (CollectionUtil.isEmpty(roleEntityList)) {
            return null
        }

        // The map groups roles by appKey while the list keeps games in the order their first role
        // appears; for example, roles with keys a, b, a give [a with 2 roles, b with 1 role].
        val map = ArrayMap<String, GameSimpleInfoEntity>(16)
        val list = ArrayList<GameSimpleInfoEntity>()
        roleEntityList?.forEach {
            // Roles without an appKey are dropped rather than grouped under an empty key.
            if (TextUtils.isEmpty(it.appKey)) {
                return@forEach
            }
            val entity = map[it.appKey]
            if (entity != null) {
                entity.addRole(it)
            } else {
                val simpleInfoEntity = GameSimpleInfoEntity(it.appKey)
                simpleInfoEntity.addRole(it)
                map[it.appKey] = simpleInfoEntity
                list.add(simpleInfoEntity)
            }
        }
        return list
    }

    private fun showFailedDialog() {
        // Logs the dialog's exposure before building it; each button then logs its own click.
        BindRoleLogHelper.expBindFailurePop(PageUtils.findPageId(this))
        val dialog = CommonDialog(context!!)
        dialog.setContent(getString(R.string.currently_selected_roles_do_not_belong_to_this_account))
        dialog.setTitle(getString(R.string.bind_failed))
        dialog.setLeftAction(getString(R.string.sure)) {
            BindRoleLogHelper.clkBindFailurePop(PageUtils.findPageId(this), Util.d(""))
            dialog.dismiss()
            // Giving up closes the whole screen rather than only the dialog.
            finishActivity()
        }
        dialog.setRightAction(getString(R.string.try_manual_bind)) {
            BindRoleLogHelper.clkBindFailurePop(PageUtils.findPageId(this), Util.d(""))
            dialog.dismiss()
            // Request code 1 is what onActivityResult checks to close this screen once manual
            // binding returns RESULT_OK.
            SelectGameActivity.start(this, from, 1)
        }
        dialog.setTitleColor(R.color.color_17171b)
        dialog.setTitleTextSize(16)
        dialog.setContentTextSize(15)
        dialog.setContentTextColor(R.color.color_333440)
        dialog.setDiverHeight(DisplayUtil.dip2px(context, 16f))
        dialog.setRightTextColor(R.color.color_4C97F0)
        dialog.setRightTextSize(16)
        dialog.setLeftTextSize(16)
        dialog.setLeftTextColor(R.color.color_a3a0ac)
        dialog.show()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Data loading starts here because its observers write to binding and mAdapter, so both
        // must already be set up.
        initData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with an inflater built from the fragment's context instead of the one passed
        // in; the binding is kept for every later view access.
        binding = FragmentOneKeyBindRoleFullBinding.inflate(LayoutInflater.from(context), container, false)
        return binding.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            finishActivity()
        }
    }

    override fun buildPageInfo(): PageViewInfo {
        // Inside a LogActivity the page reuses the activity's page info; otherwise a fresh
        // OneKeyBindParam is built. The casts in initData and initStateMachineSwitch require the
        // param to be a OneKeyBindParam.
        return if (activity is LogActivity) {
            (activity as LogActivity).copyActivityPageInfo(this)
        } else {
            val param = OneKeyBindParam(Util.d(""), Util.d(""), Util.d(""), Util.d(""))
            PageViewInfo(param)
        }
    }

    fun handleState(state: BindRoleViewModel.PageState) {
        // LOGGING keeps the button enabled but selected, with the loading view shown; the state
        // check in the click listener, not isEnabled, is what stops a second bind.
        when (state) {
            BindRoleViewModel.PageState.DISABLE -> {
                binding.tvAction.isEnabled = false
                binding.tvAction.isSelected = false
                binding.tvAction.text = getString(R.string.bind)
                binding.tvActionLoading.visibility = View.GONE
            }
            BindRoleViewModel.PageState.ENABLED -> {
                binding.tvAction.isEnabled = true
                binding.tvAction.isSelected = false
                binding.tvAction.text = getString(R.string.bind)
                binding.tvActionLoading.visibility = View.GONE
            }
            BindRoleViewModel.PageState.LOGGING -> {
                binding.tvAction.isEnabled = true
                binding.tvAction.isSelected = true
                binding.tvAction.text = getString(R.string.one_key_binding_role)
                binding.tvActionLoading.visibility = View.VISIBLE
            }
        }
        // The adapter accepts picks in every state except LOGGING.
        mAdapter.enable = state != BindRoleViewModel.PageState.LOGGING
    }

    override fun initView() {
        binding.toolbar.setNavigationOnClickListener {
            finishActivity()
        }
        mAdapter = OneKeyBindRoleAdapter(this, viewModel)
        binding.recyclerView.addItemDecoration(ListSpacesItemDecoration(DisplayUtil.dip2px(AppProfile.getContext(), 8f)))
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        binding.recyclerView.adapter = mAdapter

        binding.tvAction.paint.isFakeBoldText = true
        binding.tvAction.setOnClickListener {
            // Taps are ignored while a bind is running, and an empty pick leaves the page state
            // unchanged.
            if (viewModel.observePageState().value != BindRoleViewModel.PageState.LOGGING) {
                BindRoleLogHelper.clkBindConfirm(PageUtils.findPageId(this))
                mAdapter.getPicked().let {
                    if (it.isEmpty()) {
                        return@let
                    }
                    // The state switches to LOGGING before the request so handleState locks the
                    // adapter and shows loading; ciphers are attached before the bind and the
                    // privacy switch both see the list.
                    viewModel.updatePageState(BindRoleViewModel.PageState.LOGGING)
                    val hookData = hookData(it)
                    viewModel.bindOneKey(hookData)
                    openStateMachineSwitch(hookData)
                }
            }
        }
        viewModel.observePageState().observe(this) {
            // The non-null assertion assumes the view model never posts a null state.
            handleState(it!!)
        }

        // Starts disabled, with the action bar and privacy notice hidden until initData reveals
        // them.
        viewModel.updatePageState(BindRoleViewModel.PageState.DISABLE)
        binding.layoutAction.visibility = View.GONE
        binding.tvStateMachineLegal.visibility = View.GONE
    }

    /**
     * Page-logging parameters; the SerializedName values give the JSON field names that Gson uses.
     */
    class OneKeyBindParam(
        pageKey: String,
        @SerializedName("type")
        var type: String?,

        @SerializedName("bind_game_name")
        var bindGameName: String?,

        @SerializedName("is_update")
        var isUpdate: String?,

        @SerializedName("is_display_privacy_auth_info")
        var isDisplayPrivacyAuthInfo: String? = Util.d(""),
    ) : Param(pageKey)

    /**
     * One game's group of roles built by processData; roles stay in the order they were added.
     */
    class GameSimpleInfoEntity(val appKey: String) {

        var roleEntityList: ArrayList<LoginSilenceRoleEntity> = ArrayList()

        fun addRole(roleEntity: LoginSilenceRoleEntity) {
            roleEntityList.add(roleEntity)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(from: String): OneKeyBindRoleFragment {
            val fragment = OneKeyBindRoleFragment()
            val bundle = Bundle()
            bundle.putString(Util.d(""), from)
            fragment.arguments = bundle
            return fragment
        }
    }
}

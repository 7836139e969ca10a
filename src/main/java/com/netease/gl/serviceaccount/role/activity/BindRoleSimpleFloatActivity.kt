/*
 * Shows a bottom-sheet screen that lists an app key's cached silent-login roles and binds the
 * picked ones in one step. onCreate builds the views, loads the roles into the adapter, then logs
 * a page exposure. The action button sends the picked roles to BindRoleViewModel, and page-state
 * changes drive the button and adapter through handleState. When a bind result arrives, the first
 * cached role with a successful result loads the game, an AutoApplyRewardEvent is posted and the
 * screen closes; if none succeeded, a toast is shown and the screen closes.
 */
package com.netease.gl.serviceaccount.role.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.ui.rv.ListSpacesItemDecoration
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.service.base.widget.lightdialog.LightDialogDragHelper
import com.netease.gl.serviceaccount.R
import com.netease.gl.serviceaccount.component.Sdks
import com.netease.gl.serviceaccount.databinding.ActivityBindRoleSimpleFloatBinding
import com.netease.gl.serviceaccount.role.adapter.OneKeyBindRoleSimpleAdapter
import com.netease.gl.serviceaccount.role.helper.RoleVerifyHelper
import com.netease.gl.serviceaccount.role.viewmodel.BindRoleViewModel
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicefeed.feed.event.AutoApplyRewardEvent
import com.netease.gl.serviceim.business.game.interfaces.Role
import com.netease.gl.serviceuser.proto.model.LoginSilenceRoleEntity
import com.netease.xcrash.Util
import io.reactivex.functions.Consumer

class BindRoleSimpleFloatActivity : GLActivity() {

    companion object {

        private const val EXTRA_APP_KEY = ""
        private const val EXTRA_PAGE_ID = ""

        private const val URL_GAME_AUTH_AGREEMENT = ""

        /**
         * Returns without starting anything when context is null or appKey is null or empty;
         * pageId may be null and is passed on as given.
         */
        fun start(context: Context?, appKey: String?, pageId: String?) {
            if (context == null || TextUtils.isEmpty(appKey)) return
            val intent = Intent(context, BindRoleSimpleFloatActivity::class.java)
            intent.putExtra(Util.d(""), appKey)
            intent.putExtra(Util.d(""), pageId)
            context.startActivity(intent)
        }


    }

    private var mAppKey: String? = null
    private var mPageId: String? = null
    private lateinit var mBinding: ActivityBindRoleSimpleFloatBinding
    private lateinit var mAdapter: OneKeyBindRoleSimpleAdapter


    /**
     * Open so the agreement link can override onClick; the base draws underlined text in a parsed
     * color and does nothing on click.
     */
    open class MyUrlSpan : ClickableSpan() {

        override fun onClick(widget: View) {
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = Color.parseColor(Util.d(""))
            ds.isUnderlineText = true
        }
    }

    /**
     * The exit animation is set after super.finish(), so every close path (mask, close icon, drag
     * dismiss, bind success) plays the same slide-out.
     */
    override fun finish() {
        super.finish()
        transitionExit()
    }

    /**
     * Returns a color resource id, not a color value; onCreate passes it to setSystemBarColor.
     */
    override fun getStatusBarColor(): Int {
        return android.R.color.transparent
    }

    /**
     * A null page id is sent as an empty string, so the event map never holds null.
     */
    fun logClick(buttonName: String) {
        val map = HashMap<String, String>()
        val pageId: String = mPageId ?: ""
        map.put(Util.d(""), pageId)
        map.put(Util.d(""), buttonName)
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
    }

    /**
     * initView must run before initData: it creates mAdapter, which initData fills, and reading
     * the lateinit earlier would throw. lodExpose runs last so it sees mPageId as read in
     * initData.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transitionOpen()
        GLActivity.setSystemBarColor(this, statusBarColor)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_bind_role_simple_float)
        initView()
        initData()
        lodExpose()
    }

    private fun initView() {
        mBinding.vMask.setOnClickListener { finish() }
        mBinding.ivClose.setOnClickListener { this@BindRoleSimpleFloatActivity.finish() }

        LightDialogDragHelper(mBinding.toolbar, mBinding.root).setOnDismissListener(object :
                LightDialogDragHelper.OnDismissListener {
            override fun onDismiss() {
                this@BindRoleSimpleFloatActivity.finish()
            }
        })
        mAdapter = OneKeyBindRoleSimpleAdapter(this, viewModel)
        val recyclerView = mBinding.recyclerView
        // An 8dp gap is converted to pixels, e.g. 24px on a density-3 screen.
        val dividerHeight = DisplayUtil.dip2px(AppProfile.getContext(), 8f)
        recyclerView.addItemDecoration(ListSpacesItemDecoration(dividerHeight))
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = mAdapter
        mBinding.tvAction.paint.isFakeBoldText = true
        mBinding.tvAction.setOnClickListener {
            // In LOGGING the button stays enabled, only selected, so this check is what ignores
            // extra taps while a bind is running.
            if (viewModel.observePageState().value != BindRoleViewModel.PageState.LOGGING) {
                val picked: List<LoginSilenceRoleEntity> = mAdapter.getPicked()
                // With nothing picked the tap does nothing and the state stays as it is.
                if (picked.isEmpty()) return@setOnClickListener
                viewModel.updatePageState(BindRoleViewModel.PageState.LOGGING)
                viewModel.bindOneKey(hookData(picked), true)
                logClick(Util.d(""))
            }
        }
        viewModel.observePageState().observe(this, Observer {
            // The !! makes a null state value throw instead of being skipped.
            handleState(it!!)
        })

        // The page starts in DISABLE; no code in this activity sets ENABLED.
        viewModel.updatePageState(BindRoleViewModel.PageState.DISABLE)

        val inputStr = getString(R.string.bind_then_agree_game_role_auth_agreement)
        val ss = SpannableString(inputStr)
        // The span covers characters 5 through 16 of the string resource, so that string must be
        // at least 17 characters long or setSpan throws.
        ss.setSpan(object : MyUrlSpan() {
            override fun onClick(widget: View) {
                logClick(Util.d(""))
                Sdks.serviceH5Sdk.webLaunchUtil().launch(this@BindRoleSimpleFloatActivity, Util.d(""))
            }

        }, 5, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        mBinding.tvAgreement.text = ss
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
        mBinding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
    }

    // Attaches an OTP cipher to roles whose game requires auth while the key is activated
    private fun hookData(dataList: List<LoginSilenceRoleEntity>?): List<LoginSilenceRoleEntity>? {
        // Entities are changed in place and the same list is returned; a null list passes through
        // as null.
        dataList?.forEach {
            val appInfoByKey = Sdks.serviceConfigSdk.appInfoManager().getAppInfoByKey(it.appKey)
            if (null != appInfoByKey && appInfoByKey.needAuth() && Sdks.compMKeySdk.mkeyManager().isKeyActivation()) {
                it.cipher = RoleVerifyHelper.generateOtpCipher()
            }
        }
        return dataList
    }


    /**
     * Lazy, so initView can use it even though it is declared later; it is created on first access
     * inside onCreate.
     */
    private val viewModel: BindRoleViewModel by lazy { getViewModel(BindRoleViewModel::class.java) }


    private fun initData() {

        mAppKey = intent?.getStringExtra(Util.d(""))
        mPageId = intent?.getStringExtra(Util.d(""))

        // Closing here only ends setup; onCreate still goes on to lodExpose.
        if (TextUtils.isEmpty(mAppKey)) {
            finish()
            return
        }

        val loginSilenceRoleList = Sdks.serviceUserSdk.loginSilenceRoleCache().getFromCacheByAppKey(mAppKey)
        // A null or empty role cache leaves nothing to bind, so the screen closes without showing
        // any rows.
        if (loginSilenceRoleList == null || loginSilenceRoleList.isEmpty()) {
            finish()
            return
        }

        mAdapter.initSimpleData(loginSilenceRoleList)

        viewModel.observeOneKeyResult().observe(this@BindRoleSimpleFloatActivity, Observer { resultMap ->
            resultMap ?: return@Observer

            var r = false
            var firstOne :Role? = null
            loginSilenceRoleList.forEach { entity ->
                resultMap.forEach { map ->
                    val entry = map.key
                    val isSuccess = map.value
                    // return@forEach only ends the current inner iteration, so scanning goes on
                    // and firstOne ends up as the last cached role with a true result. E.g. cache
                    // [A, B] and results {A: false, B: true}: r becomes true and firstOne is B.
                    if (TextUtils.equals(entity.compositeRoleKey, entry.compositeRoleKey) && isSuccess) {
                        r = true
                        firstOne = entity
                        return@forEach
                    }
                }
            }

            // Reached when no cached role matched a successful entry, including an empty result
            // map.
            if (!r || firstOne == null) {
                ToastUtil.showToast(this@BindRoleSimpleFloatActivity, Util.d(""))
                finish()
                return@Observer
            }

            handleBindSuccess(firstOne!!)

        })

    }

    /**
     * Shows a loading dialog and loads the game on an IO thread, with results delivered on the
     * main thread. The subscription is registered through addDispose.
     */
    private fun handleBindSuccess(role: Role) {
        DialogMaker.showLoadingDialog(this)
        val autoApplyObs = viewModel.globalRepos.homeRepo.loadGameByAppkey(mAppKey)
                .compose(Rx2Schedulers.observableIoToMain())
        addDispose(autoApplyObs.subscribe(Consumer<GameInfoEntity> consumer@{
            DialogMaker.dismissProgressDialog()
            // The squareId comes from the loaded game; appKey, roleId and server come from the
            // bound role.
            EventbusUtil.post(AutoApplyRewardEvent(it.squareId, role.appKey, role.roleId, role.server))
            finish()
            return@consumer
        }, Consumer<Throwable> consumer@{
            it.printStackTrace()
            // On error only the dialog is dismissed, so the activity stays open after a failed
            // load.
            DialogMaker.dismissProgressDialog()
            // 申请失败不 Toast
            return@consumer
        }))
    }

    /**
     * Records a page-exposure event with only the page id, or an empty string when it is null.
     */
    private fun lodExpose() {
        val map = HashMap<String, String>()
        val pageId: String = mPageId ?: ""
        map.put(Util.d(""), pageId)
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
    }

    private fun transitionOpen() {
        try {
            // Slides the page in from the bottom while the previous screen stays still; any
            // exception is printed, not thrown.
            overridePendingTransition(R.anim.activity_open_from_bottom, R.anim.activity_no_anim)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun transitionExit() {
        try {
            // Passing 0 gives no enter animation for the screen underneath, while this page leaves
            // with the exit animation.
            overridePendingTransition(0, R.anim.activity_exit_from_top)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns false; the page still closes through the mask, the close icon or the drag helper.
     */
    override fun supportSwipeBack(): Boolean {
        return false
    }

    private fun handleState(state: BindRoleViewModel.PageState) {
        when (state) {
            BindRoleViewModel.PageState.DISABLE -> {
                mBinding.tvAction.isEnabled = false
                mBinding.tvAction.isSelected = false
                mBinding.tvAction.text = getString(R.string.one_key_bind_role)
                mBinding.tvActionLoading.visibility = View.GONE
            }
            BindRoleViewModel.PageState.ENABLED -> {
                mBinding.tvAction.isEnabled = true
                mBinding.tvAction.isSelected = false
                mBinding.tvAction.text = getString(R.string.one_key_bind_role)
                mBinding.tvActionLoading.visibility = View.GONE
            }
            BindRoleViewModel.PageState.LOGGING -> {
                mBinding.tvAction.isEnabled = true
                mBinding.tvAction.isSelected = true
                mBinding.tvAction.text = getString(R.string.one_key_binding_role)
                mBinding.tvActionLoading.visibility = View.VISIBLE
            }
        }
        // While LOGGING the adapter is disabled, so the picked set cannot change during a bind.
        mAdapter.enable = state != BindRoleViewModel.PageState.LOGGING
    }

}

/*
 * Base fragment for a screen that shows a list through RoleBindSingleGameAdapter, with subclasses
 * supplying load() and the action button behaviour. The view model's selectGame drives it: each
 * new appKey sets currentGame, calls load() and runs a background check that may reveal a
 * clickable legal notice. Check-count changes reported by the adapter enable or dim the action
 * button. A click on that button first sets a secrecy option when the notice is visible, then
 * hands off to onClickActionBtn(). Subclasses call setActionBtnState to show progress and a mask
 * that swallows taps while work runs.
 */
package com.netease.gl.serviceaccount.role.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.annotations.SerializedName
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.param.Param
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.helper.WebComponentLaunchUtil
import com.netease.gl.serviceaccount.R
import com.netease.gl.serviceaccount.component.Sdks
import com.netease.gl.serviceaccount.databinding.FragmentRoleBindSingleGameBinding
import com.netease.gl.serviceaccount.role.adapter.RoleBindSingleGameAdapter
import com.netease.gl.serviceconfig.game.AppInfoEntity
import com.netease.xcrash.Util
import tracking.ViewClickTracker

abstract class RoleBindListFragment : GameRoleFragmentVM() {

    lateinit var mBinding: FragmentRoleBindSingleGameBinding

    val mAdapter = RoleBindSingleGameAdapter()

    /**
     * Last appKey handled, compared on each selectGame emission so the same game is not reloaded
     * or rechecked.
     */
    var currentGame: String? = null

    /**
     * Page-log parameters: gameName is refreshed in buildPageInfo, and isDisplayPrivacyAuthInfo is
     * set once the notice is shown.
     */
    val bindRoleListParam = RoleBindSingleGameParam()

    open val pageId: String
        get() = PageUtils.findPageId(this)

    abstract fun load()

    abstract fun onClickActionBtn()

    open val actionText: String
        get() = Util.d("")

    open val runningText: String
        get() = Util.d("")

    /**
     * By default the button is enabled only when at least one item is checked; a count of 0 dims
     * it to alpha 0.5.
     */
    open fun onRoleCheckChanged(checkCount: Int) {
        setActionBtnEnable(checkCount > 0)
    }

    open fun onChannelGuideShow(appInfo: AppInfoEntity?) {

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_role_bind_single_game, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, and null
        // selections are ignored.
        mViewModel.selectGame.observe(viewLifecycleOwner) {
            if (it == null) {
                return@observe
            }
            // A new appKey triggers load and the notice check, while a repeated key does nothing.
            if (currentGame == null || currentGame != it.appKey) {
                currentGame = it.appKey
                load()
                initStateMachineSwitch()
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Reloads each time the fragment is shown again, separately from the per-game check in
        // onActivityCreated.
        if (!hidden) {
            load()
        }
    }

    override fun buildPageInfo(): PageViewInfo {
        bindRoleListParam.gameName = mViewModel.selectGameKey
        return PageViewInfo(bindRoleListParam)
    }

    private fun initStateMachineSwitch() {
        addDispose(Rx2Creator.createObservable {
            // Runs off the main thread, and a missing repo or option list counts as the option
            // being closed.
            val isOpen: Boolean = RepoHelper.getUInfoRepo()?.getSecrecyOptionListSync(Util.d(""))?.isOptionOpen
                ?: false
            // The notice is needed only when the option is closed and currentGame is not in the
            // blacklist. A null helper or list leaves the `true !=` test satisfied, so the notice
            // still shows.
            val isNeedShowPIPL = !isOpen && true != Sdks.serviceImSdk.getStateMachineConfigHelper()?.getPrivacyAgreementRoleBindBlacklist()?.contains(
                currentGame
            )
            isNeedShowPIPL
        }.compose(Rx2Schedulers.observableIoToMain())
            .subscribe({
                if (!it) {
                    return@subscribe
                }
                val content = SpannableString(Util.d(""))
                // The clickable part spans characters 6 to 13 (end 14 exclusive), and the rest of
                // the text stays plain.
                content.setSpan(object : ClickableSpan() {
                    override fun onClick(v: View) {
                        ViewClickTracker.track(v)
                        WebComponentLaunchUtil.launch(context, Util.d(""), false)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = Color.parseColor(Util.d(""))
                        ds.isUnderlineText = false
                    }
                }, 6, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                mBinding.tvStateMachineLegal.text = content
                // LinkMovementMethod is what lets the ClickableSpan receive taps.
                mBinding.tvStateMachineLegal.movementMethod = LinkMovementMethod.getInstance()
                mBinding.tvStateMachineLegal.visibility = View.VISIBLE
                bindRoleListParam.isDisplayPrivacyAuthInfo = Util.d("")
            }, {

            }))
    }

    private fun openStateMachineSwitch() {
        // Acts only when the notice was shown, so tapping the button while it is visible also sets
        // the option; both result callbacks are empty.
        if (mBinding.tvStateMachineLegal.visibility != View.VISIBLE) {
            return
        }
        RepoHelper.getUInfoRepo()?.setSecrecyOption(Util.d(""), true, Util.d(""))
            ?.compose(Rx2Schedulers.observableIoToMain())
            ?.subscribe({

            }, {

            })
    }

    fun initListener() {
        mBinding.toolbar.setNavigationOnClickListener {
            ViewClickTracker.track(it)
            activity?.onBackPressed()
        }
        mBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        mAdapter.setViewModel(mViewModel)
        mBinding.recyclerView.adapter = mAdapter
        // The adapter reports check counts and channel-guide events, and reads pageId through a
        // lambda at the time it needs it.
        mAdapter.setCallback({ onRoleCheckChanged(it) }, ::onChannelGuideShow) {
            pageId
        }
        mBinding.btnRoleBind.setOnClickListener {
            ViewClickTracker.track(it)
            // Clicks are ignored while progress is visible, so a running action cannot be started
            // twice.
            if (mBinding.bindProgress.visibility != View.VISIBLE) {
                openStateMachineSwitch()
                onClickActionBtn()
            }
        }
        // The mask consumes taps so the list underneath cannot be touched during an action.
        mBinding.roleBindMask.setOnClickListener { ViewClickTracker.track(it) }
    }

    /**
     * Switches the label between runningText and actionText and shows or hides the progress
     * indicator and mask together.
     */
    fun setActionBtnState(isRunning: Boolean) {
        if (isRunning) {
            mBinding.bindProgress.visibility = View.VISIBLE
            mBinding.btnRoleBind.text = runningText
            mBinding.roleBindMask.visibility = View.VISIBLE
            mBinding.roleBindMask.isClickable = true
        } else {
            mBinding.bindProgress.visibility = View.GONE
            mBinding.btnRoleBind.text = actionText
            mBinding.roleBindMask.visibility = View.GONE
            mBinding.roleBindMask.isClickable = false
        }
    }

    /**
     * When disabled, the button stays visible but is drawn at half opacity and stops accepting
     * clicks.
     */
    fun setActionBtnEnable(isEnable: Boolean) {
        if (isEnable) {
            mBinding.rlRoleBind.alpha = 1f
            mBinding.btnRoleBind.isClickable = true
        } else {
            mBinding.rlRoleBind.alpha = 0.5f
            mBinding.btnRoleBind.isClickable = false
        }
    }

    class RoleBindSingleGameParam(
        @SerializedName("is_update")
        var isUpdate: Boolean = false,

        @SerializedName("type")
        var type: String = Util.d(""),

        @SerializedName("bind_game_name")
        var gameName: String = "",

        @SerializedName("is_display_privacy_auth_info")
        var isDisplayPrivacyAuthInfo: String = Util.d(""),
    ) : Param(Util.d(""))
}

/*
 * Abstract base for the self page fragment, where subclasses supply the root config, header,
 * toolbar, bubble controller and an init that onResume calls until initialized is set. It lazily
 * fetches a shared MyselfViewModel and the game center view model, asks for launch permissions
 * each time the page becomes visible, and starts login from checkAuthState when the user is not
 * authorized. A main-looper handler is cleared when the view is destroyed, and a
 * CompositeDisposable used by permission requests is disposed on destroy. newInstance returns a
 * SelfFragmentWrapper.
 */
package com.netease.gl.self.ui

import android.os.Handler
import android.os.Looper

import com.netease.gl.app.Sdks
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.param.NullParams
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.self.ability.AbilityCardType
import com.netease.gl.self.ability.ISelfCardHostPage
import com.netease.gl.self.bubble.BubbleTipController
import com.netease.gl.self.config.SelfPageRootConfig
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.service.base.util.LaunchingPermissionUtil
import com.netease.gl.service.base.viewmodel.MyselfViewModel
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.servicegamecenter.cps.IGameCenterViewModel
import com.netease.xcrash.Util

import io.reactivex.disposables.CompositeDisposable

/**
 * 我的页面封装基类
 */
abstract class SelfFragment : GLFragment(), ISelfCardHostPage {

    companion object {
        const val NAME = ""
        const val REQUEST_CODE_BIND_ROLE = 1001

        @JvmStatic
        fun newInstance(): GLFragment {
            LogUtil.i(Util.d(""), Util.d(""))
            return SelfFragmentWrapper()
        }
    }

    abstract var selfPageRootConfig: SelfPageRootConfig?

    abstract var selfPageHeader: SelfPageHeader?

    abstract var selfPageToolBar: SelfPageToolBar?

    abstract var bubbleTipController: BubbleTipController?

    @JvmField
    var initialized: Boolean = false

    /**
     * Resolved on first use, so getSharedViewModel is not called until something asks for the view
     * model.
     */
    private val myselfViewModelLazy = lazy {
        getSharedViewModel(MyselfViewModel::class.java)
    }

    /**
     * Needs an attached activity at first access; the !! throws if the fragment is detached at
     * that moment.
     */
    private val gameCenterViewModelLazy = lazy {
        Sdks.serviceGameCenterSdk.getGameCenterViewModel(activity!!)
    }

    private val gameCenterViewModel: IGameCenterViewModel
        get() = gameCenterViewModelLazy.value

    private val myselfViewModel: MyselfViewModel
        get() = myselfViewModelLazy.value

    fun acquireGameCenterViewModel(): IGameCenterViewModel {
        return gameCenterViewModel
    }

    fun acquireSelfViewModel(): MyselfViewModel {
        return myselfViewModel
    }

    @JvmField
    val handler = Handler(Looper.getMainLooper())

    private val compositeDisposable = CompositeDisposable()

    abstract fun init()

    abstract fun isSelfCardActive(cardType: AbilityCardType): Boolean

    override fun buildPageInfo(): PageViewInfo {
        return PageViewInfo(NullParams(Util.d("")))
    }

    fun checkAuthState(): Boolean {
        // When not authorized, login is started but the method still returns false, so the
        // caller's action does not proceed in this call.
        if (!isAuth) {
            Sdks.serviceAccount.ui().startLogin(
                LoginIntentBuilder.with(activity)
                    .setDisallowHistory(false)
                    .setNewUserNeedBindRole(true)
            )
        }
        return isAuth
    }

    override fun fragmentVisibleChange(isVisibleToUser: Boolean) {
        super.fragmentVisibleChange(isVisibleToUser)
        if (isVisibleToUser) {
            LaunchingPermissionUtil.getInstance().reqPermission(
                activity, compositeDisposable,
                defaultViewModel
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // initialized is never set here; a subclass's init must set it, or init runs again on
        // every resume while the page is visible.
        if (isResumed && userVisibleHint && !initialized) {
            init()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        DialogMaker.dismissProgressDialog()
        // Drops every pending callback and message posted to handler so none runs after the view
        // is gone.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposed in onDestroy rather than onDestroyView, so permission requests started while
        // visible survive a view recreation.
        compositeDisposable.dispose()
    }

    /**
     * 展示绑定角色的悬浮页，并更新本地记录
     */
    fun showBindRoleDialog() {
        // The !! throws if the fragment is no longer attached to an activity.
        com.netease.gl.compfeed.component.Sdks.serviceAccountSdk.ui().startBindRoleFloatActivity(activity!!)
        com.netease.gl.compfeed.component.Sdks.serviceAccountSdk.ui().silenceRoleHelper()
            .updateLocalRecord(RepoHelper.getUid())
    }
}

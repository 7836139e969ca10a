package com.netease.gl.serviceaccount.component

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider

import core.AccountStore
import core.AuthManager

import com.netease.gl.serviceaccount.account.activity.AccountManagerActivity
import com.netease.gl.serviceaccount.account.activity.AuthLoginConfirmActivity
import com.netease.gl.serviceaccount.account.activity.LoginActivity
import com.netease.gl.serviceaccount.account.activity.RoleAddAccountActivity
import com.netease.gl.serviceaccount.account.activity.SelectAccountActivity
import com.netease.gl.serviceaccount.account.activity.URSWebActivity
import com.netease.gl.serviceaccount.account.fragment.SelectAccountFragment
import com.netease.gl.serviceaccount.account.fragment.ShareAuthHelperImpl
import com.netease.gl.serviceaccount.auth.AuthLoginDialogFragment
import com.netease.gl.serviceaccount.auth.AuthLoginDialogViewModel
import com.netease.gl.serviceaccount.auth.mkey.MkeyAuthDialogFragment
import com.netease.gl.serviceaccount.auth.mkey.MkeyAuthDialogViewModel
import com.netease.gl.serviceaccount.db.entity.AuthEntity
import com.netease.gl.serviceaccount.dialog.AccountDialogs
import com.netease.gl.serviceaccount.helper.AppKeyChecker
import com.netease.gl.serviceaccount.helper.LoginHelper
import com.netease.gl.serviceaccount.role.activity.BindRoleFloatActivity
import com.netease.gl.serviceaccount.role.activity.BindRoleSimpleFloatActivity
import com.netease.gl.serviceaccount.role.activity.FloatGameRoleActivity
import com.netease.gl.serviceaccount.role.activity.GameRoleActivity
import com.netease.gl.serviceaccount.role.activity.GameServerSelectActivity
import com.netease.gl.serviceaccount.role.activity.MessageHomeRoleSelectActivity
import com.netease.gl.serviceaccount.role.activity.MultiAccountBindRoleActivity
import com.netease.gl.serviceaccount.role.activity.OneKeyBindRoleActivity
import com.netease.gl.serviceaccount.role.activity.PerfectInformationActivity
import com.netease.gl.serviceaccount.role.activity.SelectGameActivity
import com.netease.gl.serviceaccount.role.activity.SquareMultiAccountBindRoleActivity
import com.netease.gl.serviceaccount.role.fragment.RoleBindSuccessFragment
import com.netease.gl.serviceaccount.role.helper.RoleHelper
import com.netease.gl.serviceaccount.role.helper.RoleInfoManager
import com.netease.gl.serviceaccount.role.helper.RoleTicketHelper
import com.netease.gl.serviceaccount.role.widget.RoleBindDialog
import com.netease.gl.serviceaccount.role.widget.RoleMkeyDialog
import com.netease.gl.serviceaccount.third.activity.CreatorThirdAuthManagerActivity
import com.netease.gl.serviceaccount.ui.IShareAuthHelper
import com.netease.gl.serviceuser.proto.model.LoginSilenceRoleEntity

import api.AccountInfoProvider
import api.AccountNavigator
import api.AuthCallback
import api.LiveDataHolder
import api.SquareDataSource

import contract.AccountConfig
import contract.AuthLogContext
import contract.DismissHost
import contract.RoleInfoProvider

import navigation.AccountManagerBuilder
import navigation.DialogBuilder

object AccountUiSdkImp : AccountNavigator {
    override fun getServiceClass(): Class<*> = GameRoleActivity::class.java
    override fun getLoginClass(): Class<*> = SelectAccountActivity::class.java
    override fun getShareClass(): Class<*> = LoginActivity::class.java
    /**
     * This returns a shared singleton, so every caller gets the same dismiss host.
     */
    override fun getDialogController(): DismissHost = AccountStore.getInstance()
    override fun getAuthHelper(): AccountInfoProvider = LoginHelper.getInstance()
    override fun getShareAuthHelper(): IShareAuthHelper = ShareAuthHelperImpl.getInstance()
    override fun getStateHolder(): RoleInfoProvider = RoleInfoManager.getInstance()
    /**
     * ViewModelProvider scopes the ViewModel to this activity, so repeated calls with the same
     * activity return one shared instance until the activity is finished.
     */
    override fun getSquareHelper(activity: FragmentActivity): SquareDataSource = ViewModelProvider(activity).get(MkeyAuthDialogViewModel::class.java)
    override fun getAccountConfig(): AccountConfig = AuthManager.getInstance()
    /**
     * This is scoped to the activity in the same way as getSquareHelper, so every caller using one
     * activity shares a single LiveData holder.
     */
    override fun getLiveDataHelper(activity: FragmentActivity): LiveDataHolder = ViewModelProvider(activity).get(AuthLoginDialogViewModel::class.java)
    override fun getAppName(): String = RoleHelper.getAppName()
    /**
     * Auth is allowed only inside AccountManagerActivity or its subclasses. Any other activity, or
     * null, gives false.
     */
    override fun canShowAuth(activity: Activity?): Boolean = activity is AccountManagerActivity

    /**
     * setup and initSdk both open the game selection page, but setup carries no app key and skips
     * the AppKeyChecker step.
     */
    override fun setup(pContext: Context?) = SelectGameActivity.start(pContext)

    // The game selection page is only opened when the app key check has not handled the request
    override fun initSdk(pContext: Context?, appKey: String?) {
        if (!AppKeyChecker.intercept(pContext, appKey)) {
            SelectGameActivity.startForAppKey(pContext, appKey)
        }
    }

    /**
     * Like the other entry points guarded by AppKeyChecker, this starts the page only when
     * intercept returns false.
     */
    override fun startWithLog(pContext: Fragment?, appKey: String?, from: String?, requestCode: Int, logContext: AuthLogContext?) {
        // A null or detached fragment gives a null context. That null is passed to the check
        // rather than rejected here.
        if (!AppKeyChecker.intercept(pContext?.context, appKey)) {
            SelectGameActivity.startForAppKeyFromFragmentWithLog(pContext, appKey, from, requestCode, logContext)
        }
    }

    override fun startLoginForResult(activity: Activity?, appKey: String?, from: String?, requestCode: Int) {
        if (!AppKeyChecker.intercept(activity, appKey)) {
            SelectGameActivity.startForAppKeyForResult(activity, appKey, from, requestCode)
        }
    }

    /**
     * Token login goes straight to the page without the AppKeyChecker step that other app-key
     * entry points use.
     */
    override fun loginWithToken(pContext: Context?, appKey: String?, bnAccessToken: String?) = SelectGameActivity.startWithBnAccessToken(pContext, appKey, bnAccessToken)
    override fun startAuthFragment(fragment: Fragment?, appKey: String?, reqCode: Int) = GameServerSelectActivity.startForResult(fragment, appKey, reqCode)
    override fun bindAccount(pContext: Context?, appKey: String?, bindType: Int, from: String?, url: String?) = SelectGameActivity.startWithBindType(pContext, appKey, bindType, from, url)
    override fun openAuthPage(pContext: Context?, appKey: String?, authPageAction: String?, from: String?, url: String?, serverType: String?) = SelectGameActivity.startWithAuthPageAction(pContext, appKey, authPageAction, from, url, serverType)
    override fun openServerPage(pContext: Context?, appKey: String?, from: String?, url: String?, serverType: String?) = SelectGameActivity.startWithServerType(pContext, appKey, from, url, serverType)
    override fun startFragmentForResult(pFragment: Fragment?, from: String?, requestCode: Int) = SelectGameActivity.startFromFragmentForResult(pFragment, from, requestCode)
    override fun showFloatWindow(activity: Activity?, isFloat: Boolean) = FloatGameRoleActivity.start(activity, isFloat)
    /**
     * This delegates to openFromPage with the fixed "oneKeyBind" source, so a null context starts
     * nothing.
     */
    override fun release(context: Context?) = openFromPage(context, "oneKeyBind")

    override fun openPage(context: Context?, appKey: String?, pageId: String?) = BindRoleSimpleFloatActivity.start(context, appKey, pageId)
    override fun preloadSdk(pContext: Context?) = GameRoleActivity.start(pContext)
    override fun startWithParams(context: Context?, map: Map<*, *>) = MessageHomeRoleSelectActivity.start(context, map)

    override fun openBindPage(pContext: Context?, appKey: String?, from: String?) {
        if (!AppKeyChecker.intercept(pContext, appKey)) {
            SelectGameActivity.startForAppKeyFrom(pContext, appKey, from)
        }
    }

    override fun warmUp(context: Context?) = BindRoleFloatActivity.start(context)
    override fun openWebPage(context: Context?, url: String?, title: String?) = URSWebActivity.launch(context, url, title)
    override fun openPageById(context: Context?, appKey: String?, pageId: String?) = SquareMultiAccountBindRoleActivity.start(context, appKey, pageId)
    override fun openAccountSettings(pContext: Context?, appKey: String?, from: String?) = GameRoleActivity.startWithAppKey(pContext, appKey, from)

    override fun openUrlPage(pContext: Context?, appKey: String?, from: String?, url: String?) {
        if (!AppKeyChecker.intercept(pContext, appKey)) {
            SelectGameActivity.startForAppKeyWithUrl(pContext, appKey, from, url)
        }
    }

    override fun syncAccount(context: Context) = CreatorThirdAuthManagerActivity.start(context)
    /**
     * This is a type test: it is true only for a GameRoleActivity context, and false for null.
     */
    override fun isLoginEnabled(context: Context?): Boolean = context is GameRoleActivity
    /**
     * This is true only when the given activity is a LoginActivity, and false for null.
     */
    override fun checkLoginState(activity: Activity?): Boolean = activity is LoginActivity
    /**
     * This is true only for a RoleBindSuccessFragment, and false for null.
     */
    override fun isAuthFragment(fragment: Fragment?): Boolean = fragment is RoleBindSuccessFragment

    override fun startMultiAccountBindRole(activity: Activity?, fragment: Fragment?, appKey: String?, fromUrl: String?, requestCode: Int) {
        MultiAccountBindRoleActivity.start(activity, fragment, appKey, fromUrl, requestCode)
    }

    override fun openRoleAddAccount(pContext: Context?) {
        RoleAddAccountActivity.start(pContext)
    }

    override fun openServerTypePage(pContext: Context?, appKey: String?, from: String?, url: String?, serverType: String?) {
        // Unlike the other entry points, the server type is also passed to the check, so it can
        // decide based on it.
        if (!AppKeyChecker.intercept(pContext, appKey, serverType)) {
            SelectGameActivity.startForAppKeyWithServerType(pContext, appKey, from, url, serverType)
        }
    }

    override fun startFragmentWithAppKey(pContext: Fragment?, appKey: String?, from: String?, requestCode: Int) {
        if (!AppKeyChecker.intercept(pContext?.context, appKey)) {
            SelectGameActivity.startForAppKeyFromFragment(pContext, appKey, from, requestCode)
        }
    }

    override fun promptLogin(activity: Activity?, requestCode: Int, authEntity: AuthEntity?, isNeedLoginGl: Boolean, tip: String?) {
        RoleAddAccountActivity.startFromActivityForResult(activity, requestCode, authEntity, isNeedLoginGl, tip)
    }

    override fun showAuthFragment(fragment: Fragment?, requestCode: Int, authEntity: AuthEntity?, isNeedLoginGl: Boolean, tip: String?) {
        RoleAddAccountActivity.startFromFragmentForResult(fragment, requestCode, authEntity, isNeedLoginGl, tip)
    }

    override fun openFromPage(context: Context?, from: String?) {
        // A null context is ignored instead of being passed on to the start call.
        context?.let { OneKeyBindRoleActivity.start(it, from) }
    }

    override fun loginWithAccessToken(pContext: Context?, accessToken: String?, from: String?) {
        AuthLoginConfirmActivity.start(pContext, accessToken, from)
    }

    override fun openAccountPage(context: Context?, from: String?) {
        GameRoleActivity.start(context, from)
    }

    override fun startAuthWithLog(activity: Activity?, appKey: String?, from: String?, requestCode: Int, logContext: AuthLogContext?) {
        if (!AppKeyChecker.intercept(activity, appKey)) {
            SelectGameActivity.startForAppKeyForResultWithLog(activity, appKey, from, requestCode, logContext)
        }
    }

    override fun createAuthDialog(activity: FragmentActivity, ret: MutableLiveData<*>, ppcCoordinate: String?): Dialog = RoleBindDialog(activity, ret, ppcCoordinate)
    /**
     * The active flag is applied before the dialog is returned, so it is already set when the
     * caller shows it.
     */
    override fun createMkeyDialog(activity: FragmentActivity, ret: MutableLiveData<*>, isMkeyActive: Boolean): Dialog = RoleMkeyDialog(activity, ret).apply { setMkeyActive(isMkeyActive) }

    override fun applyBuilder(builder: AccountManagerBuilder) {
        // Without a context there is nothing to start from, so the builder is dropped.
        val context = builder.getContext() ?: return
        val intent = Intent(context, AccountManagerActivity::class.java)
        builder.applyTo(intent)
        // This uses interceptStart rather than interceptLaunch. The activity starts only when the
        // interceptor returns false.
        if (!Sdks.instance.getLaunchInterceptor().interceptStart(context, intent)) {
            context.startActivity(intent)
        }
    }

    // The launch interceptor gets the intent first; it is started directly only when not intercepted
    override fun showBuilder(builder: DialogBuilder) {
        val activity = builder.getActivity()
        val fragment = builder.getFragment()
        // The context is taken from the activity first, then from the fragment, then from the
        // builder. A fragment that has no context falls through to the builder's context.
        val context = activity ?: fragment?.context ?: builder.getContext()
        val intent = Intent(context, LoginActivity::class.java)
        builder.applyTo(intent)
        when {
            // A request code of -1 tells the interceptor that no result is expected, which matches
            // the plain startActivity call.
            activity != null -> if (!Sdks.instance.getLaunchInterceptor().interceptLaunch(activity, null, intent, -1)) activity.startActivity(intent)
            fragment != null -> if (!Sdks.instance.getLaunchInterceptor().interceptLaunch(null, fragment, intent, -1)) fragment.startActivity(intent)
            // The bare context is used only when the builder supplies neither an activity nor a
            // fragment.
            context != null -> if (!Sdks.instance.getLaunchInterceptor().interceptLaunch(context, null, intent, -1)) context.startActivity(intent)
        }
    }

    override fun launchWithBuilder(builder: DialogBuilder, requestCode: Int) {
        val activity = builder.getActivity()
        val fragment = builder.getFragment()
        val context = activity ?: fragment?.context ?: builder.getContext()
        val intent = Intent(context, LoginActivity::class.java)
        builder.applyTo(intent)
        // There is no plain-context branch here, because a result can only be delivered to an
        // activity or a fragment. With neither set, nothing starts.
        when {
            // The same requestCode goes to both the interceptor and the launch, so whichever one
            // handles it reports under that code.
            activity != null -> if (!Sdks.instance.getLaunchInterceptor().interceptLaunch(activity, null, intent, requestCode)) activity.startActivityForResult(intent, requestCode)
            fragment != null -> if (!Sdks.instance.getLaunchInterceptor().interceptLaunch(null, fragment, intent, requestCode)) fragment.startActivityForResult(intent, requestCode)
        }
    }

    override fun showDialogFragment(fm: FragmentManager?, fragmentTag: String?): DialogFragment {
        return AuthLoginDialogFragment(fm, fragmentTag)
    }

    override fun createDialogFragment(): DialogFragment {
        return MkeyAuthDialogFragment()
    }

    override fun createResultFragment(skipAuthCheck: Boolean, resultRequestKey: String): Fragment {
        // Only the last two arguments come from the caller. The other three are fixed for every
        // fragment created here.
        return SelectAccountFragment.newInstance(true, null, true, skipAuthCheck, resultRequestKey)
    }

    override fun createTicketDialog(pContext: Context?, ticket: String?, appFrom: String?, account: String?, appType: String?, routeInfo: String?, callback: AuthCallback?): Dialog {
        return AccountDialogs.createTicketDialog(pContext, ticket, appFrom, account, appType, routeInfo, callback)
    }

    override fun bindTicket(pContext: Context?, ticket: String?) {
        RoleTicketHelper.handleTicket(pContext, ticket)
    }

    override fun shareItems(activity: Activity?, data: ArrayList<*>?) {
        // A null list starts nothing.
        data ?: return
        // The cast on the next line cannot be checked at runtime because generic types are erased,
        // so this type test is the only check before the list is handed on as role entities.
        if (kotlin.collections.o_2.l0(data) !is LoginSilenceRoleEntity) return

        PerfectInformationActivity.startWithRoles(activity, data as ArrayList<LoginSilenceRoleEntity>)
    }
}

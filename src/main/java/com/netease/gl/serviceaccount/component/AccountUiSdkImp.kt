/*
 * Serves as the one implementation of AccountUiSdk, letting callers open account, login,
 * role-binding and game-selection screens, build dialogs and get log or role helpers without
 * touching those classes directly. Nearly every method passes its arguments unchanged to a static
 * starter or factory on the target screen or helper. The startSelectGameActivityWithAppKey
 * overloads first call GameBindRoleHelper.checkJumpUrl and open the game selection page only when
 * that call returns false. The login and account manager entry points instead build an Intent from
 * a builder object and choose whether an activity, a fragment or a context launches it. The object
 * keeps no state of its own between calls.
 */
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


import com.netease.gl.serviceaccount.account.activity.AccountManagerActivity
import com.netease.gl.serviceaccount.account.activity.AuthLoginConfirmActivity
import com.netease.gl.serviceaccount.account.activity.LoginActivity
import com.netease.gl.serviceaccount.account.activity.RoleAddAccountActivity
import com.netease.gl.serviceaccount.account.activity.SelectAccountActivity
import com.netease.gl.serviceaccount.account.activity.URSWebActivity
import com.netease.gl.serviceaccount.account.fragment.ShareAuthHelper
import com.netease.gl.serviceaccount.auth.AuthLoginDialogFragment
import com.netease.gl.serviceaccount.auth.AuthLoginDialogViewModel
import com.netease.gl.serviceaccount.auth.mkey.MkeyAuthDialogFragment
import com.netease.gl.serviceaccount.auth.mkey.MkeyAuthDialogViewModel
import com.netease.gl.serviceaccount.db.entity.AuthEntity
import com.netease.gl.serviceaccount.dialog.AuthLoginDialog
import com.netease.gl.serviceaccount.dialog.AuthExpireDialog
import com.netease.gl.serviceaccount.helper.GameBindRoleHelper
import com.netease.gl.serviceaccount.helper.LogOffHelper
import com.netease.gl.serviceaccount.helper.LoginLogHelper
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
import com.netease.gl.serviceaccount.role.helper.RoleGameAuthHelper
import com.netease.gl.serviceaccount.role.helper.RoleVerifyHelper
import com.netease.gl.serviceaccount.role.helper.SilenceRoleHelper
import com.netease.gl.serviceaccount.role.log.GameRoleLogHelper
import com.netease.gl.serviceaccount.role.log.RoleManagementLogHelper
import com.netease.gl.serviceaccount.role.viewmodel.GameRoleViewModel
import com.netease.gl.serviceaccount.role.widget.DialogNKey
import com.netease.gl.serviceaccount.role.widget.DialogPPC
import com.netease.gl.serviceaccount.third.activity.CreatorThirdAuthManagerActivity
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.serviceaccount.account.intent.AccountManagerIntentBuilder
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceaccount.ui.AccountUiSdk
import com.netease.gl.serviceaccount.ui.AuthLoginDialogCallback
import com.netease.gl.serviceaccount.ui.IAuthLoginDialogViewModel
import com.netease.gl.serviceaccount.ui.ILoginLogHelper
import com.netease.gl.serviceaccount.ui.IMkeyAuthDialogViewModel
import com.netease.gl.serviceaccount.ui.IShareAuthHelper
import com.netease.gl.serviceaccount.ui.role.IGameRoleLogHelper
import com.netease.gl.serviceaccount.ui.role.IRoleManagementLogHelper
import com.netease.gl.serviceaccount.ui.role.ISilenceRoleHelper
import com.netease.gl.serviceuser.proto.model.LoginSilenceRoleEntity
import com.netease.xcrash.Util




/**
 * As a Kotlin object there is one shared instance for the whole process, and since it has no
 * fields, each result depends only on the arguments and on the classes it calls.
 */
object AccountUiSdkImp : AccountUiSdk {
    /**
     * These three return class objects rather than starting anything, so callers can build their
     * own Intents or compare against them without depending on the activity types.
     */
    override fun getGameRoleActivityClass(): Class<*> = GameRoleActivity::class.java
    override fun getSelectAccountActivityClass(): Class<*> = SelectAccountActivity::class.java
    override fun getLoginActivityClass(): Class<*> = LoginActivity::class.java
    override fun shareAuthHelper(): IShareAuthHelper = ShareAuthHelper.getInstance()
    /**
     * ViewModelProvider scoped to the activity returns the same MkeyAuthDialogViewModel for every
     * call with that activity while it is alive, so separate callers in that activity see the same
     * state.
     */
    override fun getShareMkeyAuthDialogViewModel(activity: FragmentActivity): IMkeyAuthDialogViewModel = ViewModelProvider(activity).get(MkeyAuthDialogViewModel::class.java)
    /**
     * This is scoped to the activity in the same way as getShareMkeyAuthDialogViewModel, so every
     * caller using one activity shares a single view model.
     */
    override fun getShareAuthLoginDialogViewModel(activity: FragmentActivity): IAuthLoginDialogViewModel = ViewModelProvider(activity).get(AuthLoginDialogViewModel::class.java)
    /**
     * True only inside AccountManagerActivity or its subclasses. Any other activity gives false.
     */
    override fun isAccountManagerActivity(activity: Activity): Boolean = activity is AccountManagerActivity

    /**
     * Both open the game selection page, but this one carries no app key and skips the
     * GameBindRoleHelper.checkJumpUrl step.
     */
    override fun startSelectGameActivity(pContext: Context) = SelectGameActivity.start(pContext)

    // The game selection page is only opened when the app key check has not handled the request
    override fun startSelectGameActivityWithAppKey(pContext: Context, appKey: String?) {
        if (!GameBindRoleHelper.checkJumpUrl(pContext, appKey)) {
            SelectGameActivity.startWithAppKey(pContext, appKey)
        }
    }

    /**
     * Same check-then-open rule as the Context overload, but the page is started from the activity
     * with from and a request code for a result.
     */
    override fun startSelectGameActivityWithAppKey(activity: Activity, appKey: String?, from: String?, requestCode: Int) {
        if (!GameBindRoleHelper.checkJumpUrl(activity, appKey)) {
            SelectGameActivity.startWithAppKey(activity, appKey, from, requestCode)
        }
    }

    /**
     * Battle.net token login goes straight to the page without the GameBindRoleHelper.checkJumpUrl step that other
     * app-key entry points use.
     */
    override fun startSelectGameActivityBattleNetAddRole(pContext: Context, appKey: String?, bnAccessToken: String?) = SelectGameActivity.startBattleNetAddRole(pContext, appKey, bnAccessToken)
    /**
     * Needs a non-null appKey and starts the server selection page from the fragment with reqCode;
     * no checkJumpUrl step is made here.
     */
    override fun startGameServerSelectActivity(fragment: Fragment, appKey: String, reqCode: Int) = GameServerSelectActivity.startForResult(fragment, appKey, reqCode)
    /**
     * Unlike the startSelectGameActivityWithAppKey overloads, these channel, auth-page and
     * current-account variants go straight to SelectGameActivity without the checkJumpUrl step.
     */
    override fun startSelectGameActivityForChannel(pContext: Context, appKey: String?, bindType: Int, from: String?, url: String?) = SelectGameActivity.startForChannel(pContext, appKey, bindType, from, url)
    override fun startSelectGameActivityForAuthPage(pContext: Context, appKey: String, authPageAction: String, from: String, url: String, serverType: String) = SelectGameActivity.startForAuthPage(pContext, appKey, authPageAction, from, url, serverType)
    override fun startSelectGameActivityForCurrAccount(pContext: Context, appKey: String, from: String, url: String, serverType: String) = SelectGameActivity.startForCurrentAccount(pContext, appKey, from, url, serverType)
    /**
     * The plain start overloads differ only in whether a fragment, an activity or a context
     * launches the page and in which of from, appKey, requestCode and visitLocation travel with
     * it; none of them call checkJumpUrl.
     */
    override fun startSelectGameActivity(pFragment: Fragment, from: String, requestCode: Int) = SelectGameActivity.start(pFragment, from, requestCode)
    override fun startSelectGameActivity(pFragment: Fragment, requestCode: Int) = SelectGameActivity.start(pFragment, requestCode)
    override fun startSelectGameActivity(activity: Activity, from: String?, requestCode: Int) = SelectGameActivity.start(activity, from, requestCode)
    override fun startSelectGameActivity(pContext: Context, appKey: String, from: String, visitLocation: Int) = SelectGameActivity.start(pContext, appKey, from, visitLocation)
    override fun startSelectGameActivity(pContext: Context, visitLocation: Int) = SelectGameActivity.start(pContext, visitLocation)
    override fun startSelectGameActivityRoleBindSuccess(pContext: Context, appKey: String?, needGuideToast: Boolean) = SelectGameActivity.startRoleBindSuccess(pContext, appKey, needGuideToast)
    /**
     * isFloat is passed to FloatGameRoleActivity.start unchanged.
     */
    override fun startFloatGameRoleActivity(activity: Activity, isFloat: Boolean) = FloatGameRoleActivity.start(activity, isFloat)
    /**
     * This delegates to startOneKeyBindRoleActivity with the fixed "oneKeyBind" source.
     */
    override fun startOneKeyBindRoleActivity(context: Context) = startOneKeyBindRoleActivity(context, "oneKeyBind")

    override fun startBindRoleFloatSimpleActivity(context: Context, appKey: String, pageId: String) = BindRoleSimpleFloatActivity.start(context, appKey, pageId)
    override fun startGameRoleActivity(pContext: Context) = GameRoleActivity.start(pContext)
    /**
     * The map, its keys and its values may all be null; it is handed on as it is.
     */
    override fun startMessageHomeRoleSelectActivity(context: Context, map: MutableMap<String?, Int?>?) = MessageHomeRoleSelectActivity.start(context, map)

    /**
     * Three-argument form of the same rule: checkJumpUrl sees only the context and appKey, while
     * from is passed on only when the page is opened.
     */
    override fun startSelectGameActivityWithAppKey(pContext: Context, appKey: String?, from: String?) {
        if (!GameBindRoleHelper.checkJumpUrl(pContext, appKey)) {
            SelectGameActivity.startWithAppKey(pContext, appKey, from)
        }
    }

    override fun startBindRoleFloatActivity(context: Context) = BindRoleFloatActivity.start(context)
    override fun launchURSWebActivity(context: Context, url: String?, title: String?) = URSWebActivity.launch(context, url, title)
    /**
     * Overload resolution picks this form when a Boolean stands in place of a title; the flag is
     * passed on as setTitleOnReceivedTitle.
     */
    override fun launchURSWebActivity(context: Context, url: String?, setTitleOnReceivedTitle: Boolean) = URSWebActivity.launch(context, url, setTitleOnReceivedTitle)
    /**
     * This overload needs an Activity and non-null url and title because it also passes a request
     * code.
     */
    override fun launchURSWebActivity(context: Activity, url: String, title: String, requestCode: Int) = URSWebActivity.launch(context, url, title, requestCode)
    override fun launchRegisterURSWebActivity(context: Context) = URSWebActivity.launchRegister(context)
    override fun launchFindPasswordURSWebActivity(context: Context) = URSWebActivity.launchFindPassword(context)
    override fun startSquareMultiAccountBindRoleActivity(context: Context, appKey: String, pageId: String?) = SquareMultiAccountBindRoleActivity.start(context, appKey, pageId)
    override fun startGameRoleActivityWithAppKey(pContext: Context?, appKey: String?, from: String?) = GameRoleActivity.startWithAppKey(pContext, appKey, from)
    override fun startGameRoleActivityWithCurrentGameAppKey(pContext: Context, appKey: String?) = GameRoleActivity.startWithCurrentGameAppKey(pContext, appKey)
    override fun startGameRoleActivityWithHighlight(pContext: Context?, gameCode: String?, roleId: String?) = GameRoleActivity.startWithHighlight(pContext, gameCode, roleId)

    /**
     * As in the other app-key overloads, url is not given to checkJumpUrl; it reaches
     * SelectGameActivity only when the check returns false.
     */
    override fun startSelectGameActivityWithAppKey(pContext: Context, appKey: String?, from: String?, url: String?) {
        if (!GameBindRoleHelper.checkJumpUrl(pContext, appKey)) {
            SelectGameActivity.startWithAppKey(pContext, appKey, from, url)
        }
    }

    override fun startCreatorThirdAuthManagerActivity(context: Context) = CreatorThirdAuthManagerActivity.startCreatorThirdAuthManagerActivity(context)
    /**
     * This is a type test: it is true only for a GameRoleActivity context.
     */
    override fun isGameRoleActivity(context: Context): Boolean = context is GameRoleActivity
    /**
     * This is true only when the given activity is a LoginActivity.
     */
    override fun isLoginActivity(activity: Activity): Boolean = activity is LoginActivity
    /**
     * This is true only for a RoleBindSuccessFragment.
     */
    override fun isRoleBindSuccessFragment(fragment: Fragment): Boolean = fragment is RoleBindSuccessFragment

    /**
     * fragment may be null; activity, fragment, appKey, fromUrl and requestCode are all passed on
     * unchanged.
     */
    override fun startMultiAccountBindRoleActivity(activity: Activity, fragment: Fragment?, appKey: String, fromUrl: String?, requestCode: Int) {
        MultiAccountBindRoleActivity.start(activity, fragment, appKey, fromUrl, requestCode)
    }

    override fun startRoleAddAccountActivity(pContext: Context) {
        RoleAddAccountActivity.start(pContext)
    }

    override fun startRoleAddAccountActivity(pFragment: Fragment, pEntity: AuthEntity, requestCode: Int) {
        RoleAddAccountActivity.start(pFragment, pEntity, requestCode)
    }

    override fun startRoleAddAccountActivity(pFragment: Fragment, pEntity: AuthEntity, needMobilePwdLogin: Boolean, requestCode: Int) {
        RoleAddAccountActivity.start(pFragment, pEntity, needMobilePwdLogin, requestCode)
    }

    override fun startSelectGameActivityWithAppKey(pContext: Context, appKey: String?, from: String?, url: String?, serverType: String?) {
        // This is the only app-key overload that also hands serverType to checkJumpUrl, so the
        // jump check can depend on the server type as well as the appKey.
        if (!GameBindRoleHelper.checkJumpUrl(pContext, appKey, serverType)) {
            SelectGameActivity.startWithAppKey(pContext, appKey, from, url, serverType)
        }
    }

    override fun startSelectGameActivityWithAppKey(pContext: Fragment, appKey: String?, from: String?, requestCode: Int) {
        // The check gets the fragment's context, while the page itself is started from the
        // fragment with requestCode.
        if (!GameBindRoleHelper.checkJumpUrl(pContext.context, appKey)) {
            SelectGameActivity.startWithAppKey(pContext, appKey, from, requestCode)
        }
    }

    override fun startRoleAddAccountActivityForResult(activity: Activity, requestCode: Int, authEntity: AuthEntity, isNeedLoginGl: Boolean, tip: String?) {
        RoleAddAccountActivity.startForResult(activity, requestCode, authEntity, isNeedLoginGl, tip)
    }

    override fun startRoleAddAccountActivityForResult(fragment: Fragment, requestCode: Int, authEntity: AuthEntity, isNeedLoginGl: Boolean, tip: String?) {
        RoleAddAccountActivity.startForResult(fragment, requestCode, authEntity, isNeedLoginGl, tip)
    }

    /**
     * activityOrFragment is typed as Any and passed on unchanged; the Activity and Fragment
     * overloads above reach the same starter through their own typed calls.
     */
    override fun startRoleAddAccountActivityForResult(activityOrFragment: Any, requestCode: Int, authEntity: AuthEntity, isNeedLoginGl: Boolean, tip: String?) {
        RoleAddAccountActivity.startForResult(activityOrFragment, requestCode, authEntity, isNeedLoginGl, tip)
    }

    override fun startRoleAddAccountActivityForResult(fragment: Fragment, requestCode: Int, state: String?, isEmailAuthShowMobileEntrance: Boolean, isMobileAuthShowEmailEntrance: Boolean, isNeedLoginGl: Boolean, tip: String?) {
        // The cast to Any is needed: with a Fragment argument, overload resolution would pick this
        // same method again and recurse without end, whereas Any selects the generic overload
        // below.
        startRoleAddAccountActivityForResult(fragment as Any, requestCode, state, isEmailAuthShowMobileEntrance, isMobileAuthShowEmailEntrance, isNeedLoginGl, tip)
    }

    override fun startRoleAddAccountActivityForResult(activity: Activity, requestCode: Int, state: String?, isEmailAuthShowMobileEntrance: Boolean, isMobileAuthShowEmailEntrance: Boolean, isNeedLoginGl: Boolean, tip: String?) {
        // Same reason as the Fragment overload: casting to Any routes the call to the generic
        // overload instead of back into this method.
        startRoleAddAccountActivityForResult(activity as Any, requestCode, state, isEmailAuthShowMobileEntrance, isMobileAuthShowEmailEntrance, isNeedLoginGl, tip)
    }

    override fun startRoleAddAccountActivityForResult(activityOrFragment: Any, requestCode: Int, state: String?, isEmailAuthShowMobileEntrance: Boolean, isMobileAuthShowEmailEntrance: Boolean, isNeedLoginGl: Boolean, tip: String?) {
        // The starter takes its arguments in a different order from this method: the two entrance
        // flags come before state, and tip stays last.
        RoleAddAccountActivity.startForResult(activityOrFragment, requestCode, Util.d(""), true, isEmailAuthShowMobileEntrance, isMobileAuthShowEmailEntrance, state, tip)
    }

    /**
     * Here tip comes before isNeedLoginGl, the reverse of the AuthEntity overloads, so a caller
     * must match these overloads by type and position.
     */
    override fun startRoleAddAccountActivityForResult(activity: Activity, requestCode: Int, tip: String?, isNeedLoginGl: Boolean) {
        RoleAddAccountActivity.startForResult(activity, requestCode, tip, isNeedLoginGl)
    }

    override fun startRoleAddAccountActivityForResult(fragment: Fragment, requestCode: Int, tip: String?, isNeedLoginGl: Boolean) {
        RoleAddAccountActivity.startForResult(fragment, requestCode, tip, isNeedLoginGl)
    }

    /**
     * This two-argument form does the actual launch; the one-argument overload calls it with a
     * fixed from value.
     */
    override fun startOneKeyBindRoleActivity(context: Context, from: String) {
        OneKeyBindRoleActivity.start(context, from)
    }

    override fun startAuthLoginConfirmActivity(pContext: Context, accessToken: String, from: String) {
        AuthLoginConfirmActivity.start(pContext, accessToken, from)
    }

    /**
     * Unlike startGameRoleActivity(Context), this form passes a from value on to
     * GameRoleActivity.start.
     */
    override fun startGameRoleActivity(context: Context, from: String) {
        GameRoleActivity.start(context, from)
    }

    /**
     * ret is the MutableLiveData handed to DialogPPC; the dialog is only built here and is
     * returned without being shown.
     */
    override fun newPpcDialog(activity: FragmentActivity, ret: MutableLiveData<String>, ppcCoordinate: String): Dialog = DialogPPC(activity, ret, ppcCoordinate)
    /**
     * apply sets the mkey flag on the new DialogNKey before it is returned, so the caller gets a
     * dialog that is already set up and not yet shown.
     */
    override fun newNKeyDialog(activity: FragmentActivity, ret: MutableLiveData<String>, isMkeyActive: Boolean): Dialog = DialogNKey(activity, ret).apply { setMkeyActive(isMkeyActive) }

    override fun startAccountManager(builder: AccountManagerIntentBuilder) {
        // Without a context the call returns at once and no screen opens.
        val context = builder.getContext() ?: return
        // builder.build gets an Intent already aimed at AccountManagerActivity and returns the
        // Intent that is started, so the builder adds its own data on top of that target.
        val intent = builder.build(Intent(context, AccountManagerActivity::class.java))
        context.startActivity(intent)
    }

    override fun startLogin(builder: LoginIntentBuilder) {
        val activity = builder.getActivity()
        val fragment = builder.getFragment()
        // The context for the Intent is picked in order of priority: the activity, then the
        // fragment's context, then the builder's own context.
        val context = activity ?: fragment?.context ?: builder.getContext()
        val intent = builder.build(Intent(context, LoginActivity::class.java))
        // Launch follows the same order, activity, then fragment, then context; if all three are
        // null the when matches nothing and no screen opens.
        when {
            activity != null -> activity.startActivity(intent)
            fragment != null -> fragment.startActivity(intent)
            context != null -> context.startActivity(intent)
        }
    }

    override fun startLoginForResult(builder: LoginIntentBuilder, requestCode: Int) {
        val activity = builder.getActivity()
        val fragment = builder.getFragment()
        // The context is resolved the same way as in startLogin.
        val context = activity ?: fragment?.context ?: builder.getContext()
        val intent = builder.build(Intent(context, LoginActivity::class.java))
        // Only an activity or a fragment is used to start for a result, so a builder that carries
        // just a plain context opens nothing here.
        when {
            activity != null -> activity.startActivityForResult(intent, requestCode)
            fragment != null -> fragment.startActivityForResult(intent, requestCode)
        }
    }

    override fun newAuthLoginDialogFragment(fm: FragmentManager?, fragmentTag: String?): DialogFragment {
        // Both arguments may be null and go straight into the AuthLoginDialogFragment constructor;
        // the fragment is returned without being shown.
        return AuthLoginDialogFragment(fm, fragmentTag)
    }

    override fun newMkeyLoginDialogFragment(): DialogFragment {
        return MkeyAuthDialogFragment()
    }

    /**
     * account, appType, routeInfo and callback may be null; all seven arguments are passed to
     * AuthLoginDialog.instance unchanged and its dialog is returned.
     */
    override fun getAuthLoginDialogInstance(pContext: Context, ticket: String, appFrom: String, account: String?, appType: String?, routeInfo: String?, callback: AuthLoginDialogCallback?): Dialog {
        return AuthLoginDialog.instance(pContext, ticket, appFrom, account, appType, routeInfo, callback)
    }

    /**
     * Despite the name, this goes through RoleGameAuthHelper.startGameAuthRoleBindPage rather than
     * SelectGameActivity, passing on a ticket that may be null.
     */
    override fun startSelectGameActivityForGameAuth(pContext: Context, ticket: String?) {
        RoleGameAuthHelper.startGameAuthRoleBindPage(pContext, ticket)
    }

    override fun startPerfectInformationActivity(activity: Activity, data: ArrayList<*>) {
        // Only the first element is type-checked: an empty list, or one whose first item is not a
        // LoginSilenceRoleEntity, returns without opening the page.
        if (data.firstOrNull() !is LoginSilenceRoleEntity) return

        PerfectInformationActivity.start(activity, data as ArrayList<LoginSilenceRoleEntity>)
    }

    /**
     * These four accessors return whatever getInstance yields on each helper, typed as the ui
     * interfaces so that callers see only those contracts.
     */
    override fun loginLogHelper(): ILoginLogHelper = LoginLogHelper.getInstance()

    override fun roleManagementLogHelper(): IRoleManagementLogHelper = RoleManagementLogHelper.getInstance()

    override fun gameRoleLogHelper(): IGameRoleLogHelper = GameRoleLogHelper.getInstance()

    override fun silenceRoleHelper(): ISilenceRoleHelper = SilenceRoleHelper.getInstance()

    override fun gameRoleViewModelInitLoadRoles(fragment: Fragment) {
        // ViewModelProvider scoped to the fragment reuses one GameRoleViewModel for that fragment
        // across calls, and the same fragment is also passed to initLoadRoles.
        ViewModelProvider(fragment).get(GameRoleViewModel::class.java).initLoadRoles(fragment)
    }

    /**
     * Returned as a CommonDialog and not shown here.
     */
    override fun newAuthExpireDialog(context: Context): CommonDialog = AuthExpireDialog(context)

    /**
     * Shows the dialog through LogOffHelper, passing the context and msg on unchanged.
     */
    override fun showLogOffDialog(context: Context, msg: String) = LogOffHelper.showLogOffDialog(context, msg)

    /**
     * The cipher comes entirely from RoleVerifyHelper.generateOtpCipher; nothing here stores or
     * changes it.
     */
    override fun generateOtpCipher(): String = RoleVerifyHelper.generateOtpCipher()
}

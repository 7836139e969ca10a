/*
 * Declares the contract through which callers open the account screens and dialogs: login, account
 * management, game and server selection, role binding and role adding, and web pages for
 * registration and password recovery. Callers pass a Context, Activity, FragmentActivity or
 * Fragment, plus app keys, source tags and request codes, and the host type they pass picks the
 * overload that runs. Dialog factories mostly return nullable instances, so callers check before
 * showing. Log, role and share-auth helpers are reached through accessors that return non-null
 * interfaces.
 */
package com.netease.gl.serviceaccount.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.serviceaccount.account.intent.AccountManagerIntentBuilder
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceaccount.db.entity.AuthEntity
import com.netease.gl.serviceaccount.ui.role.IGameRoleLogHelper
import com.netease.gl.serviceaccount.ui.role.IRoleManagementLogHelper
import com.netease.gl.serviceaccount.ui.role.ISilenceRoleHelper
import com.netease.xcrash.Util

/**
 * Every member is abstract with no body here, so behaviour lives entirely in the implementing
 * class; the parameter lists are the only contract callers can rely on.
 */
interface AccountUiSdk {

    fun startLogin(builder: LoginIntentBuilder)
    /**
     * Unlike startLogin, this variant takes a requestCode alongside the same builder, so a caller
     * can tell this launch's returned result apart from others.
     */
    fun startLoginForResult(builder: LoginIntentBuilder, requestCode: Int)
    fun startAccountManager(
        builder: AccountManagerIntentBuilder
    )

    /**
     * All six parameters are non-null Strings, unlike the nullable-argument
     * startSelectGameActivity variants further down, so callers must supply a value for each.
     */
    fun startSelectGameActivityForAuthPage(
        pContext: Context,
        appKey: String,
        authPageAction: String,
        from: String,
        url: String,
        serverType: String
    )

    /**
     * 获取角色绑定界面
     *
     * @param context
     * @param from   来源标识
     */
    fun startGameRoleActivity(
        context: Context,
        from: String
    )

    /**
     * The isFloat flag is the only input besides the host Activity, so floating versus normal
     * presentation is decided per call rather than by the caller's context.
     */
    fun startFloatGameRoleActivity(activity: Activity, isFloat: Boolean)


    /**
     * 跳转游戏服务器选择activity
     *
     * @param fragment
     * @param appKey 游戏app key
     * @param reqCode    requestCode
     */
    fun startGameServerSelectActivity(
        fragment: Fragment,
        appKey: String,
        reqCode: Int
    )

    /**
     * 登录页面
     */
    fun getLoginActivityClass(): Class<*>

    /**
     * 三方登录页面
     */
    fun getSelectAccountActivityClass(): Class<*>

    /**
     * 角色页面
     */
    fun getGameRoleActivityClass(): Class<*>

    /**
     * The return type is nullable, so a caller must handle getting no fragment back before adding
     * or showing it.
     */
    fun newMkeyLoginDialogFragment(): DialogFragment?


    /**
     * 镜像安全验证
     */
    fun newPpcDialog(
        activity: FragmentActivity,
        ret: MutableLiveData<String>,
        ppcCoordinate: String
    ): Dialog?

    /**
     * NKey 自适应安全验证
     */
    fun newNKeyDialog(
        activity: FragmentActivity,
        ret: MutableLiveData<String>,
        isMkeyActive: Boolean
    ): Dialog?

    /**
     * 第三方登录确认界面
     *
     * @param pContext
     * @param accessToken
     * @param from
     */
    fun startAuthLoginConfirmActivity(pContext: Context, accessToken: String, from: String)

    /**
     * 游戏角色绑定界面跳转至创建三方角色绑定界面
     *
     * @param pContext
     */
    fun startRoleAddAccountActivity(pContext: Context)

    /**
     * 游戏角色绑定界面跳转至创建三方角色绑定界面
     *
     * @param pFragment
     */
    fun startRoleAddAccountActivity(
        pFragment: Fragment, pEntity: AuthEntity, requestCode: Int
    )

    /**
     * 游戏角色绑定界面跳转至创建三方角色绑定界面
     *
     * @param pFragment
     */
    fun startRoleAddAccountActivity(
        pFragment: Fragment,
        pEntity: AuthEntity,
        needMobilePwdLogin: Boolean,
        requestCode: Int
    )

    /**
     * Mirrors startSelectGameActivityForAuthPage without the authPageAction argument; both require
     * non-null strings for every field.
     */
    fun startSelectGameActivityForCurrAccount(
        pContext: Context,
        appKey: String,
        from: String,
        url: String,
        serverType: String
    )

    fun startBindRoleFloatActivity(context: Context)

    /**
     * Kotlin does not let an override restate a default value, so the default computed by Util.d
     * applies to every implementation of this method.
     */
    fun startOneKeyBindRoleActivity(
        context: Context,
        from: String = Util.d("")
    )

    fun startOneKeyBindRoleActivity(context: Context)

    fun startBindRoleFloatSimpleActivity(
        context: Context,
        appKey: String,
        pageId: String
    )

    /**
     * Takes an Activity and returns a plain Boolean, so callers can branch on the current screen's
     * identity without knowing the concrete class.
     */
    fun isAccountManagerActivity(activity: Activity): Boolean

    fun isLoginActivity(activity: Activity): Boolean

    fun isRoleBindSuccessFragment(fragment: Fragment): Boolean

    /**
     * Overload choice is by static type. A call with (activity, key, from, 3) lands here, while
     * the same arguments with a Fragment first resolve to the variant taking Fragment, pContext.
     */
    fun startSelectGameActivityWithAppKey(activity: Activity, appKey: String?, from: String?, requestCode: Int)

    /**
     * The Context overloads of this name grow one nullable parameter at a time. For example, (ctx,
     * key, from) resolves to the three-argument form and (ctx, key, from, url, type) to the
     * five-argument form.
     */
    fun startSelectGameActivityWithAppKey(pContext: Context, appKey: String?)

    fun startSelectGameActivityWithAppKey(pContext: Context, appKey: String?, from: String?)

    fun startSelectGameActivityForGameAuth(pContext: Context, ticket: String?)

    fun startSelectGameActivityWithAppKey(pContext: Context, appKey: String?, from: String?, url: String?)

    fun startSelectGameActivityWithAppKey(pContext: Context, appKey: String?, from: String?, url: String?, serverType: String?)

    fun startSelectGameActivityBattleNetAddRole(pContext: Context, appKey: String?, bnAccessToken: String?)

    /**
     * bindType is a non-null Int while the strings around it are nullable, so a numeric bind type
     * must always be given.
     */
    fun startSelectGameActivityForChannel(pContext: Context, appKey: String?, bindType: Int, from: String?, url: String?)

    /**
     * The first parameter is named pContext but typed Fragment, so only a Fragment can be passed
     * here.
     */
    fun startSelectGameActivityWithAppKey(pContext: Fragment, appKey: String?, from: String?, requestCode: Int)

    fun startSquareMultiAccountBindRoleActivity(context: Context, appKey: String, pageId: String?)

    fun startMultiAccountBindRoleActivity(activity: Activity, fragment: Fragment?, appKey: String, fromUrl: String?, requestCode: Int)

    fun startPerfectInformationActivity(activity: Activity, data: ArrayList<*>)

    fun startSelectGameActivityRoleBindSuccess(pContext: Context, appKey: String?, needGuideToast: Boolean)

    /**
     * 注册网易通行证
     *
     * @param context
     */
    fun launchRegisterURSWebActivity(context: Context)

    /**
     * 找回密码
     *
     * @param context
     */
    fun launchFindPasswordURSWebActivity(context: Context)

    /**
     * Three overloads share this name. A Boolean third argument picks this one, a String title
     * picks the next, and an Activity host with a requestCode picks the last.
     */
    fun launchURSWebActivity(
        context: Context,
        url: String?,
        setTitleOnReceivedTitle: Boolean
    )

    fun launchURSWebActivity(context: Context, url: String?, title: String?)

    fun launchURSWebActivity(
        context: Activity,
        url: String,
        title: String,
        requestCode: Int
    )

    fun startSelectGameActivity(pContext: Context)

    fun startSelectGameActivity(pFragment: Fragment, requestCode: Int)

    fun startSelectGameActivity(
        pFragment: Fragment, from: String,
        requestCode: Int
    )

    fun startSelectGameActivity(
        activity: Activity,
        from: String?,
        requestCode: Int
    )

    /**
     * visitLocation is an Int, so it is matched to this four-argument overload or to the
     * two-argument Context, Int form below.
     */
    fun startSelectGameActivity(pContext: Context, appKey: String, from: String, visitLocation: Int)

    fun startCreatorThirdAuthManagerActivity(context: Context)

    fun startSelectGameActivity(
        pContext: Context,
        visitLocation: Int
    )

    fun startGameRoleActivityWithCurrentGameAppKey(pContext: Context, appKey: String?)

    fun startRoleAddAccountActivityForResult(
        fragment: Fragment,
        requestCode: Int,
        authEntity: AuthEntity,
        isNeedLoginGl: Boolean,
        tip: String?
    )

    fun startRoleAddAccountActivityForResult(
        fragment: Fragment,
        requestCode: Int,
        state: String?,
        isEmailAuthShowMobileEntrance: Boolean,
        isMobileAuthShowEmailEntrance: Boolean,
        isNeedLoginGl: Boolean,
        tip: String?
    )

    /**
     * Typed as Any, so the compiler accepts any object. A caller whose argument is statically an
     * Activity or a Fragment resolves instead to the more specific Activity or Fragment overload
     * with the same remaining parameters.
     */
    fun startRoleAddAccountActivityForResult(
        activityOrFragment: Any,
        requestCode: Int,
        authEntity: AuthEntity,
        isNeedLoginGl: Boolean,
        tip: String?
    )

    fun startRoleAddAccountActivityForResult(
        activityOrFragment: Any,
        requestCode: Int,
        state: String?,
        isEmailAuthShowMobileEntrance: Boolean,
        isMobileAuthShowEmailEntrance: Boolean,
        isNeedLoginGl: Boolean,
        tip: String?
    )

    fun startRoleAddAccountActivityForResult(
        activity: Activity,
        requestCode: Int,
        authEntity: AuthEntity,
        isNeedLoginGl: Boolean,
        tip: String?
    )

    fun startRoleAddAccountActivityForResult(
        activity: Activity,
        requestCode: Int,
        state: String?,
        isEmailAuthShowMobileEntrance: Boolean,
        isMobileAuthShowEmailEntrance: Boolean,
        isNeedLoginGl: Boolean,
        tip: String?
    )

    /**
     * The tip and isNeedLoginGl order is swapped relative to the AuthEntity variants, so
     * positional arguments must follow this order.
     */
    fun startRoleAddAccountActivityForResult(
        activity: Activity,
        requestCode: Int,
        tip: String?,
        isNeedLoginGl: Boolean
    )

    fun startRoleAddAccountActivityForResult(
        fragment: Fragment,
        requestCode: Int,
        tip: String?,
        isNeedLoginGl: Boolean
    )

    /**
     * Both the map and its keys and values are nullable, so a null map or null entries compile.
     */
    fun startMessageHomeRoleSelectActivity(context: Context, map: MutableMap<String?, Int?>?)

    /**
     * Each helper accessor returns a non-null interface, so callers can call through without null
     * checks.
     */
    fun loginLogHelper(): ILoginLogHelper

    fun roleManagementLogHelper(): IRoleManagementLogHelper

    fun gameRoleLogHelper(): IGameRoleLogHelper

    fun silenceRoleHelper(): ISilenceRoleHelper

    fun shareAuthHelper(): IShareAuthHelper

    fun startGameRoleActivityWithAppKey(pContext: Context?, appKey: String?, from: String?)

    /**
     * All three parameters are nullable, including the Context, so nothing here stops a caller
     * passing null.
     */
    fun startGameRoleActivityWithHighlight(pContext: Context?, gameCode: String?, roleId: String?)

    fun startGameRoleActivity(pContext: Context)

    /**
     * Returns Unit, so any loaded roles reach the caller only through the fragment's own state,
     * not through a return value.
     */
    fun gameRoleViewModelInitLoadRoles(fragment: Fragment)

    /**
     * Both the callback and the returned Dialog are nullable, so a caller may get no dialog and
     * may pass no callback.
     */
    fun getAuthLoginDialogInstance(
        pContext: Context,
        ticket: String,
        appFrom: String,
        account: String?,
        appType: String?,
        routeInfo: String?,
        callback: AuthLoginDialogCallback?
    ): Dialog?

    fun newAuthLoginDialogFragment(fm: FragmentManager? = null, fragmentTag: String? = null): DialogFragment

    /**
     * Takes the FragmentActivity, not a Fragment, so every fragment that calls this passes the
     * same owning activity.
     */
    fun getShareAuthLoginDialogViewModel(activity: FragmentActivity): IAuthLoginDialogViewModel

    fun getShareMkeyAuthDialogViewModel(activity: FragmentActivity): IMkeyAuthDialogViewModel

    /**
     * Returns CommonDialog?, so a null result must be handled before showing.
     */
    fun newAuthExpireDialog(context: Context): CommonDialog?

    fun showLogOffDialog(context: Context, msg: String)

    /**
     * Has no parameters and returns a non-null String, so its output depends only on the
     * implementation's own state.
     */
    fun generateOtpCipher(): String

    /**
     * Takes a Context rather than an Activity like the other is-checks, so a non-Activity Context
     * can be passed.
     */
    fun isGameRoleActivity(context: Context): Boolean
}

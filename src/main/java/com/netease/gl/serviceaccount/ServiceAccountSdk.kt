/*
 * Declares the account module's entry points. It covers URS setup for the GL and MKey variants,
 * getters for helper objects covering login, auth, devices and UI, and construction of the auth
 * repository and its database. setCompLoginRouter and compLoginRouter form a setter and getter
 * pair for the ServiceAccountRouter. openAuthDataBase returns the IAuthDataBase that newAuthRepo
 * takes, so a database is opened before a repository is built over it.
 */
package com.netease.gl.serviceaccount

import android.app.Activity
import android.content.Context

import com.netease.gl.serviceaccount.account.AccountExtraInfoHelper
import com.netease.gl.serviceaccount.account.AccountHelperSdk
import com.netease.gl.serviceaccount.account.AuthHelperSdk
import com.netease.gl.serviceaccount.account.AuthResultSdk
import com.netease.gl.serviceaccount.account.DevicesSdk
import com.netease.gl.serviceaccount.account.IGameAuthLoginHelper
import com.netease.gl.serviceaccount.account.ILoginInvalidHelper
import com.netease.gl.serviceaccount.account.MkeyURS
import com.netease.gl.serviceaccount.account.OneKeyLoginHelperSdk
import com.netease.gl.serviceaccount.account.PhoneLoginHelperSdk
import com.netease.gl.serviceaccount.account.URS
import com.netease.gl.serviceaccount.db.IAuthDataBase
import com.netease.gl.serviceaccount.model.CreatorThirdAuthType
import com.netease.gl.serviceaccount.repo.AuthRepo
import com.netease.gl.serviceaccount.third.ThirdAuthCallBack
import com.netease.gl.serviceaccount.ui.AccountUiSdk

interface ServiceAccountSdk {
    //GL URS 接入
    fun initGlUrs(context: Context)

    //MKEY URS 接入
    fun initMkeyUrs(context: Context, migrateAppId: String?)

    //当前的 URS 操作
    fun URS(): URS

    //MKey 的 URS 操作
    fun MkeyURS(): MkeyURS

    fun accountHelper(): AccountHelperSdk

    fun accountExtraInfoHelper(): AccountExtraInfoHelper

    fun authResult(): AuthResultSdk

    fun authHelper(): AuthHelperSdk

    fun loginInvalidHelper(): ILoginInvalidHelper

    fun oneKeyLoginHelper(): OneKeyLoginHelperSdk

    fun phoneLoginHelper(): PhoneLoginHelperSdk

    fun gameAuthLoginHelper(): IGameAuthLoginHelper

    fun devices(): DevicesSdk

    fun ui(): AccountUiSdk

    fun setCompLoginRouter(router: ServiceAccountRouter)

    fun compLoginRouter(): ServiceAccountRouter

    /**
     * This is a property, unlike newAuthRepo, which builds an AuthRepo from a database, executors
     * and login callback that the caller supplies.
     */
    val authRepo: AuthRepo

    /**
     * protoExecutor and executors are typed Any, so nothing at compile time checks what is passed.
     */
    fun newAuthRepo(
        context: Context ,
        pDataBase:IAuthDataBase,
        protoExecutor: Any,
        executors: Any,
        loginCallBack: AuthRepo.LoginCallBack
    ):AuthRepo

    fun openAuthDataBase(context: Context, executors: Any):IAuthDataBase

    fun isIgnoreLoginInvalid(proto: Any): Boolean

    /**
     * 绑定游戏角色
     * @param appKey 游戏 appKey
     */
    fun startBindGameRoleActivity(context: Context, appKey: String, gameName: String)

    /**
     * Results come back through callBack, not through a return value; taskId and communityId are
     * required non-null strings.
     */
    fun startCreatorThirdAuth(
        authType: CreatorThirdAuthType,
        activity: Activity,
        taskId: String,
        communityId: String,
        callBack: ThirdAuthCallBack
    )
    /**
     * Every argument is nullable, so callers may pass partial event data.
     */
    fun handleThirdPartyRoleBindSucEvent(appKey: String?, roleId: String?, server: String?)
}

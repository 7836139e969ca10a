/*
 * Implements the ServiceAccountSdk entry point by handing each request to a concrete helper. Most
 * accessors return a shared instance or object, and the init and start calls pass their arguments
 * straight through. LoginRouter.router is shared state: setCompLoginRouter writes it and
 * compLoginRouter reads it back. The database and repository factories take loosely typed
 * arguments and check their concrete types at runtime. A database returned by openAuthDataBase is
 * already an AuthDataBase, so it passes the type check in newAuthRepo.
 */
package com.netease.gl.serviceaccount.component

import android.app.Activity
import android.content.Context

import com.netease.gl.serviceaccount.ServiceAccountRouter
import com.netease.gl.serviceaccount.ServiceAccountSdk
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
import com.netease.gl.serviceaccount.db.AuthDataBase
import com.netease.gl.serviceaccount.db.IAuthDataBase
import com.netease.gl.serviceaccount.helper.AccountExtraInfoMap
import com.netease.gl.serviceaccount.helper.GameAuthLoginHelper
import com.netease.gl.serviceaccount.helper.LoginInvalidHelper
import com.netease.gl.serviceaccount.model.CreatorThirdAuthType
import com.netease.gl.serviceaccount.proto.LoginByUrsTokenProto
import com.netease.gl.serviceaccount.repo.AuthRepo
import com.netease.gl.serviceaccount.repo.AuthRepoHelper
import com.netease.gl.serviceaccount.role.activity.GameRoleBindActivity
import com.netease.gl.serviceaccount.role.helper.ThirdPartyRoleAddHelper
import com.netease.gl.serviceaccount.third.CreatorThirdAuthManager
import com.netease.gl.serviceaccount.third.ThirdAuthCallBack
import com.netease.gl.serviceaccount.trans.AccountHelperTrans
import com.netease.gl.serviceaccount.trans.AuthHelperTrans
import com.netease.gl.serviceaccount.trans.AuthResultTrans
import com.netease.gl.serviceaccount.trans.DevicesTrans
import com.netease.gl.serviceaccount.trans.OneKeyLoginHelperTrans
import com.netease.gl.serviceaccount.trans.PhoneLoginHelperTrans
import com.netease.gl.serviceaccount.ui.AccountUiSdk
import com.netease.gl.serviceaccount.urs.MkeyURSImp
import com.netease.gl.serviceaccount.urs.URSImp
import com.netease.gl.servicenet.executor.GLExecutors
import com.netease.gl.servicenet.proto.GLProtoExecutor

class ServiceAccountImp : ServiceAccountSdk {
    override fun MkeyURS(): MkeyURS {
        return MkeyURSImp.getInstance()
    }

    override fun URS(): URS {
        return URSImp.getInstance()
    }

    override fun accountExtraInfoHelper(): AccountExtraInfoHelper {
        return AccountExtraInfoMap
    }

    override fun accountHelper(): AccountHelperSdk {
        return AccountHelperTrans.sInstance
    }

    override fun authHelper(): AuthHelperSdk {
        return AuthHelperTrans.sInstance
    }

    override fun authResult(): AuthResultSdk {
        return AuthResultTrans.sInstance
    }

    /**
     * Returns whatever router setCompLoginRouter last stored, so the two calls share one value.
     */
    override fun compLoginRouter(): ServiceAccountRouter {
        return LoginRouter.router
    }

    override fun devices(): DevicesSdk {
        return DevicesTrans.sInstance
    }

    override fun gameAuthLoginHelper(): IGameAuthLoginHelper {
        return GameAuthLoginHelper
    }

    /**
     * The !! makes this getter throw NullPointerException whenever AuthRepoHelper.getAuthRepo()
     * yields null, so a repository must already exist before it is read.
     */
    override val authRepo: AuthRepo
        get() = AuthRepoHelper.getAuthRepo()!!

    override fun handleThirdPartyRoleBindSucEvent(appKey: String?, roleId: String?, server: String?) {
        ThirdPartyRoleAddHelper.handleThirdPartyRoleBindSucEvent(appKey, roleId, server);
    }

    override fun initGlUrs(context: Context) {
        URSImp.init(context)
    }

    override fun initMkeyUrs(context: Context, migrateAppId: String?) {
        MkeyURSImp.init(context, migrateAppId)
    }

    /**
     * Only the proto's runtime type decides the result: a LoginByUrsTokenProto, or any subclass of
     * it, gives true, and every other object, for example a String, gives false.
     */
    override fun isIgnoreLoginInvalid(proto: Any): Boolean {
        return proto is LoginByUrsTokenProto
    }

    override fun loginInvalidHelper(): ILoginInvalidHelper {
        return LoginInvalidHelper
    }

    override fun newAuthRepo(context: Context, pDataBase: IAuthDataBase, protoExecutor: Any, executors: Any, loginCallBack: AuthRepo.LoginCallBack): AuthRepo {
        // All three runtime checks must pass before the arguments are handed on with their
        // concrete types. If any one fails, for example when executors is not a GLExecutors, the
        // call throws IllegalArgumentException with no message and no repository is built.
        return if (pDataBase is AuthDataBase && protoExecutor is GLProtoExecutor && executors is GLExecutors) {
            AuthRepoHelper.newAuthRepo(context, pDataBase, protoExecutor, executors, loginCallBack)
        } else throw IllegalArgumentException()
    }

    override fun oneKeyLoginHelper(): OneKeyLoginHelperSdk {
        return OneKeyLoginHelperTrans.sInstance
    }

    override fun openAuthDataBase(context: Context, executors: Any): IAuthDataBase {
        // executors is typed Any, so anything other than a GLExecutors is rejected here before a
        // database is constructed.
        if(executors !is GLExecutors) throw IllegalArgumentException()
        val auth = AuthDataBase(context, executors)
        // Opening happens before the return, so callers always receive a database that has already
        // been opened, ready to pass to newAuthRepo.
        auth.open()
        return auth
    }

    override fun phoneLoginHelper(): PhoneLoginHelperSdk {
        return PhoneLoginHelperTrans.sInstance
    }

    override fun setCompLoginRouter(router: ServiceAccountRouter) {
        // Replaces the shared router. Later compLoginRouter calls return this instance until it is
        // set again.
        LoginRouter.router = router
    }

    override fun startBindGameRoleActivity(context: Context, appKey: String, gameName: String) {
        GameRoleBindActivity.start(context, appKey, gameName)
    }

    override fun startCreatorThirdAuth(
        authType: CreatorThirdAuthType,
        activity: Activity,
        taskId: String,
        communityId: String,
        callBack: ThirdAuthCallBack
    ) {
        // All five arguments are forwarded unchanged, so the callback receives the outcome from
        // CreatorThirdAuthManager directly.
        CreatorThirdAuthManager.startAuth(authType, activity, taskId, communityId, callBack)
    }

    override fun ui(): AccountUiSdk {
        // Returns the AccountUiSdkImp object itself, so every caller shares the same UI entry
        // point.
        return AccountUiSdkImp
    }
}

/*
 * Handles a JS bridge call that binds a game role to its square. It first checks that the request
 * carries a role with an app key, that the user-info repository exists and that the app's game
 * config names a square id, and it answers with an error result if any check fails. It then
 * queries the role on the database IO scheduler. On the main thread it posts an ActBindRoleEvent
 * with the app's square ids and writes the role id under a tag built from each square id. A failed
 * query is reported with code -1, and a request missing its role or app key gets error 40004.
 */
package com.netease.gl.compfeed.component.bridge

import android.app.Activity
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.google.gson.reflect.TypeToken
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.service.base.event.ActBindRoleEvent
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper
import com.netease.gl.serviceh5.jssdk.X5JsWebView
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.Result
import com.netease.gl.serviceh5.jssdk.bean.request.RequestSetSquareRoleInfo
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.servicenet.executor.DefaultExecutors
import com.netease.jsbridge.CallBackFunction
import com.netease.xcrash.Util
import java.util.concurrent.Callable

class SetSquareRoleInfoHandler : GlBridgeHandlerWrapper(Util.d("")) {

    override fun handle(
        targetCompatWebView: X5JsWebView,
        context: Activity,
        fragment: Fragment?,
        data: String,
        function: CallBackFunction
    ) {
        val request = X5WebUtils.string2Request(data, RequestSetSquareRoleInfo.REQUEST_TYPE_TOKEN)
        // Each link from request down to appKey must be non-null; if any is missing, the else
        // branch answers with error 40004.
        if (request != null && request.data != null && request.data.roleInfo != null && request.data.roleInfo!!.appKey != null) {
            val uInfoRepo = RepoHelper.getUInfoRepo()
            if (uInfoRepo == null) {
                function.onCallBack(X5WebUtils.result2String(Result.ERROR(), object : TypeToken<Result<String?>?>() {}))
                return
            }
            val appKey = request.data.roleInfo!!.appKey
            val appInfo = Sdks.serviceConfigSdk.appInfoManager().getAppInfoByKey(appKey)
            // The app must be known to the local app-info manager, and its game config must name a
            // square id, before any role lookup starts.
            if (appInfo == null || appInfo.gameConfig == null || appInfo.gameConfig!!.squareId == null) {
                function.onCallBack(X5WebUtils.result2String(Result.ERROR(), object : TypeToken<Result<String?>?>() {}))
                return
            }
            Rx2Creator.createObservable(object : Callable<RoleEntity?> {
                @Throws(Exception::class)
                override fun call(): RoleEntity? {
                    // The role is queried only when the resolved app's key matches the requested
                    // key; otherwise the call returns null.
                    return if (appInfo != null && TextUtils.equals(appInfo.appKey, request.data.roleInfo!!.appKey)) {
                        uInfoRepo.queryRoleSync(request.data.roleInfo!!.appKey, request.data.roleInfo!!.roleId)
                    } else {
                        null
                    }
                }
            }).subscribeOn(DefaultExecutors.getInstance().databaseIOScheduler()).observeOn(
                io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
            ).subscribeWith(object : io.reactivex.observers.DisposableObserver<RoleEntity>() {
                override fun onNext(role: RoleEntity) {
                    // Square ids are looked up again by app key, here on the main thread. The same
                    // list feeds both the event and the settings loop, so an empty list still
                    // posts the event but writes no setting.
                    val types: List<String> = Sdks.serviceConfigSdk.appInfoManager().getSquareIdsByAppKey(appKey)
                    EventbusUtil.post(ActBindRoleEvent(role, types))
                    for (tid in types) {
                        val tag = String.format(Util.d(""), tid)
                        uInfoRepo.updateSettingSync(tag, request.data.roleInfo!!.roleId)
                    }
                }

                // Errors from the role query on the IO scheduler are delivered here on the main
                // thread and returned to the page with code -1 and the exception message.
                override fun onError(throwable: Throwable) {
                    function.onCallBack(
                        X5WebUtils.result2String(
                            Result.ERROR(-1, throwable.message),
                            object : TypeToken<Result<String?>?>() {})
                    )
                }

                override fun onComplete() {}
            })
        } else {
            function.onCallBack(X5WebUtils.result2String(Result.ERROR(40004, Util.d("")), object : TypeToken<Result<String?>?>() {}))
        }
    }
}

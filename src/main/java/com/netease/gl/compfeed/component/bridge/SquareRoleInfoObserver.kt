/*
 * Receives the role found by SquareRoleInfoCallable on the main thread and turns it into the JSON
 * reply sent to the web page. A role becomes a success result carrying its id, server, icon,
 * nickname and server details. Any error in the stream becomes error code 40004 instead.
 */
package com.netease.gl.compfeed.component.bridge

import com.netease.gl.serviceconfig.game.AppInfoEntity
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.Result
import com.netease.gl.serviceh5.jssdk.bean.result.ResultGetSquareRoleInfo
import com.netease.gl.serviceh5.jssdk.bean.result.RoleInfo
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.jsbridge.CallBackFunction
import com.netease.xcrash.Util

import io.reactivex.observers.DisposableObserver

class SquareRoleInfoObserver(private val appInfoEntity: AppInfoEntity, private val function: CallBackFunction) : DisposableObserver<RoleEntity>() {

    override fun onError(e: Throwable) {
        e.printStackTrace()
        function.onCallBack(X5WebUtils.result2String(Result.ERROR(
            40004,
            Util.d("")
        ), ResultStringTypeToken()))
    }

    /**
     * The app key comes from the square's app info, not from the role, even when the request named
     * a different app.
     */
    override fun onNext(entity: RoleEntity) {
        val roleInfo = RoleInfo(
            appInfoEntity.appKey,
            entity.roleId,
            entity.server,
            entity.icon,
            entity.nick,
            entity.serverName,
            serverType = entity.serverType
        )
        function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(ResultGetSquareRoleInfo(roleInfo)), ResultGetSquareRoleInfo.RESULT_TYPE_TOKEN))
    }

    /**
     * Sends nothing, so the page is answered only from onNext or onError.
     */
    override fun onComplete() {

    }
}

/*
 * Observer that turns the GameInfoEntity emitted for a download info request into the bridge's
 * result. It copies the name, icon, app key and package name, takes downloadUrl from apkDownload1,
 * and sends the result through the JS callback. Any error in the stream is logged and reported to
 * the page as error 40004.
 */
package com.netease.gl.servicegamecenter

import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.Result
import com.netease.gl.serviceh5.jssdk.bean.result.ResultGetGameDownloadInfo
import com.netease.jsbridge.CallBackFunction
import com.netease.xcrash.Util
import io.reactivex.observers.DisposableObserver

internal class GetGameDownloadInfoObserver(private val function: CallBackFunction) :
    DisposableObserver<GameInfoEntity>() {
    override fun onNext(gameInfoEntity: GameInfoEntity) {
        val info = ResultGetGameDownloadInfo()
        info.name = gameInfoEntity.name
        info.icon = gameInfoEntity.icon
        info.appKey = gameInfoEntity.appKey
        info.packageName = gameInfoEntity.packageName
        info.downloadUrl = gameInfoEntity.apkDownload1
        function.onCallBack(
            X5WebUtils.result2String(
                Result.SUCCESS(info),
                ResultGetGameDownloadInfo.RESULT_TYPE_TOKEN
            )
        )
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
        function.onCallBack(
            X5WebUtils.result2String(
                Result.ERROR(
                    40004,
                    Util.d(""),
                    ""
                ),
                object : TypeToken<Result<Any>>() {}
            )
        )
    }

    /**
     * onComplete sends nothing, so a stream that completes without emitting an item never calls
     * the page back.
     */
    override fun onComplete() {
    }
}

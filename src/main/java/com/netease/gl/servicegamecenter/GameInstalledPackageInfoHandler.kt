/*
 * Answers a web-page bridge call with install package details for a game chosen by app key. The
 * handler parses the request, looks the game up in GameCenterCache, and needs a non-blank package
 * name before doing any work. The package details are produced by GameInstalledPackageInfoCallable
 * inside an Rx observable, and its value or error is sent back through the same CallBackFunction.
 * Each early exit answers with error code 40004, while a failure of the callable answers with
 * 40021.
 */
package com.netease.gl.servicegamecenter

import android.app.Activity
import androidx.fragment.app.Fragment
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.cache.GameCenterCache
import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper
import com.netease.gl.serviceh5.jssdk.X5JsWebView
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.Request
import com.netease.gl.serviceh5.jssdk.bean.request.RequestGameInstalledPackageInfo
import com.netease.gl.serviceh5.jssdk.bean.result.ResultGameInstalledPackageInfo
import com.netease.jsbridge.CallBackFunction
import com.netease.xcrash.Util

/**
 * 根据appkey获取相应游戏的安装包信息
 * GlBridgeHandlerWrapper 类的实现类
 */
internal class GameInstalledPackageInfoHandler : GlBridgeHandlerWrapper(Util.d("")) {

    override fun handle(
        targetCompatWebView: X5JsWebView,
        context: Activity,
        fragment: Fragment?,
        data: String,
        function: CallBackFunction
    ) {
        val requestGameInstalledPackageInfoRequest =
            RequestGameInstalledPackageInfo.REQUEST_TYPE_TOKEN

        val jsParams: Request<RequestGameInstalledPackageInfo>? =
            X5WebUtils.string2Request(data, requestGameInstalledPackageInfoRequest)

        // A request that fails to parse, lacks data or lacks appKey falls back to an empty key, so
        // the cache lookup below decides the outcome instead of a separate null check.
        val appKey: String = jsParams?.data?.appKey ?: ""

        // get the game entry for the app key
        val entity: GameInfoEntity? = GameCenterCache.getInstance().getByAppkey(appKey)

        if (entity == null) {
            // if the game can't be found
            Sdks.error(
                function,
                40004,
                Util.d("")
            )
            return
        }

        val packageName = entity.packageName
        // A package name made only of whitespace, such as "  ", counts as missing and gets the
        // same 40004 reply as an unknown game.
        if (packageName == null || packageName.isBlank()) {
            // if the game has no package name
            Sdks.error(
                function,
                40004,
                Util.d("")
            )
            return
        }

        // Both the package name and the cached entity go to the callable, and each emitted value
        // is handed to Sdks.success together with the result type token.
        Rx2Creator.createObservable(GameInstalledPackageInfoCallable(packageName, entity))
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({
                    // success
                    Sdks.success(function, it, ResultGameInstalledPackageInfo.RESULT_TYPE_TOKEN)
                }, {
                    // error
                    Sdks.error(
                        function,
                        40021,
                        Util.d(""))
                })

    }
}

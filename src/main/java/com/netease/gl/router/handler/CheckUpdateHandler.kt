/*
 * Handles a router action by fetching the update configuration on an IO thread and then, on the
 * main thread, showing an update dialog or a toast. The optional route value is a version string,
 * and when present it must compare as newer than the installed app version, or the background work
 * fails before any request is made. The whole flow runs only when Sdks.serviceUpdateSdk is
 * non-null.
 */
package com.netease.gl.router.handler

import android.annotation.SuppressLint
import android.content.Context
import android.util.Pair
import com.netease.gl.app.Sdks
import com.netease.gl.glbase.build.VersionCompareUtil
import com.netease.gl.glbase.util.AppUtils
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.router.GlRouterParams
import com.netease.gl.service.base.util.GlToastUtil
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import java.util.concurrent.Callable

class CheckUpdateHandler : AbsRouterHandler() {
    @SuppressLint("CheckResult")
    override fun handle(context: Context?, params: GlRouterParams) {
        Sdks.serviceUpdateSdk?.let {serviceUpdateSDK->
            val version = params.value
            (Rx2Creator.createObservable(Callable<Any> {
                // A given version must be newer than the installed one
                if (!version.isNullOrEmpty() && VersionCompareUtil.compareVersion(version, AppUtils.getAppVersionName(context)) <= 0) {
                    // Throwing makes the observable emit an error, so the config request is
                    // skipped and the error consumer shows a toast. Example: a value equal to the
                    // installed version compares to 0 and ends here.
                    throw IllegalStateException(Util.d(""))
                }
                // The emitted value is cast to a Pair whose first item is a type code and whose
                // second is the config checked below.
                serviceUpdateSDK.getUpdateConfigWithKey()
            }) as Observable<Pair<Int, AppConfigEntity>>)
                        .compose(Rx2Schedulers.observableIoToMain())
                        .subscribe(Consumer<Pair<Int, AppConfigEntity>> { pair->
                            val type = pair.first
                            val appConfigEntity = pair.second
                            if (serviceUpdateSDK.checkHasNewVersion(context!!, appConfigEntity)) {
                                // Type 148 selects the beta dialog; a null or any other type
                                // selects the regular update dialog.
                                if (type == null || type != 148) {
                                    serviceUpdateSDK.showDialog(context, appConfigEntity)
                                } else {
                                    serviceUpdateSDK.showBetaDialog(context, appConfigEntity)
                                }
                            } else {
                                // The config has no newer version, so a toast replaces the dialog.
                                GlToastUtil.showToast(context, Util.d(""))
                                return@Consumer
                            }
                        }, Consumer<Throwable> { e->
                            e.printStackTrace()
                            // Reached both when the version check throws and when fetching the
                            // config fails.
                            GlToastUtil.showToast(context, Util.d(""))
                        })
        }
    }

    /**
     * Route action id this handler answers to.
     */
    override fun actionType(): Int {
        return 110
    }
}

/*
 * Decides where a sandbox launch URI leads. Missing input goes straight to the welcome screen.
 * Otherwise init() prepares GameSandboxManager and GameCenterCache and reads an app key from the
 * URI. It then loads that game off the main thread and checks whether it still needs a download or
 * update. A missing key, pending work or a lookup error opens the welcome screen with the URI
 * attached; a ready game goes through glRouterHandle instead.
 */
package com.netease.gl.servicegamecenter.cps.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicegamecenter.ServiceGameCenterSdkImp
import com.netease.gl.servicegamecenter.cache.GameCenterCache
import com.netease.gl.servicegamecenter.event.SandboxLaunchEvent
import com.netease.gl.servicegamecenter.helper.GameSandboxManager
import com.netease.xcrash.Util

object SandboxLaunchingHelper {
    const val TAG = "SandboxLaunchingHelper"
    fun init(context: Context?, initIntent: Intent?) {
        val uri = initIntent?.data
        // With no URI or no context there is nothing to route, so the launching activity is told
        // through SandboxLaunchEvent.
        if (uri == null || context == null) {
            context?.startActivity(ServiceGameCenterSdkImp.router.getWelcomeActivityIntent(context))
            EventbusUtil.post(SandboxLaunchEvent(false))
            return
        }

        // Both are set up before the game lookup and check below run.
        GameSandboxManager.init()
        GameCenterCache.getInstance().buildCache()

        val gameAppKey = uri?.getQueryParameter(Util.d(""))
        val welcomeIntent = ServiceGameCenterSdkImp.router
            .getWelcomeActivityIntent(context)
        if (gameAppKey == null) {
            startWelcomeWithData(context, welcomeIntent, uri)
        } else {
            RepoHelper.getHomeRepo()
                ?.loadGameByAppkeyWithCache(gameAppKey)
                // true when the game still needs a download or an update
                ?.map {
                    // Any of the three flags set gives true; for example (false, true, false)
                    // yields true, and only all three false yields false.
                    GameSandboxManager.checkDownloadOrUpdate(it).run {
                        return@run first || second || third
                    }
                }
                ?.compose(Rx2Schedulers.observableIoToMain())
                ?.subscribe(
                    {
                        LogUtil.d(Util.d(""), "${Util.d("")}$it${Util.d("")}${uri}")
                        // True means work is still pending, so the welcome screen receives the
                        // original URI.
                        if (it) {
                            startWelcomeWithData(context, welcomeIntent, uri)
                        } else {
                            // A ready game is routed with a copy of the URI plus one extra query
                            // parameter; the original uri is left unchanged.
                            val newUri = uri.buildUpon().apply {
                                appendQueryParameter(Util.d(""), Util.d(""))
                            }.build()
                            ServiceGameCenterSdkImp.router.glRouterHandle(context, newUri)
                        }
                    }, {
                        // A failed lookup or check falls back to the welcome screen.
                        LogUtil.e(Util.d(""), "${Util.d("")}$it")
                        startWelcomeWithData(context, welcomeIntent, uri)
                    })
        }
    }

    private fun startWelcomeWithData(context: Context, intent: Intent, uri: Uri?) {
        // NEW_TASK lets this start from a context that is not an Activity; when it is an Activity,
        // that activity is finished afterwards.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.data = uri
        LogUtil.d(Util.d(""), "${Util.d("")}${intent}")
        context.startActivity(intent)
        if (context is Activity) {
            context.finish()
        }
    }
}

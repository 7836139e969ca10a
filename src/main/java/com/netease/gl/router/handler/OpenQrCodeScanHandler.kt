/*
 * Handles the QR-scan route in three steps. It asks the home repo whether scanning needs login,
 * sends a logged-out user to the login screen when it does, and otherwise requests the camera
 * permission before launching the QR scanner. handle only passes a non-null context on to
 * checkAuth. checkAuth gets the repo's answer on the main thread and then calls requestPermission.
 * The grant callback starts the scan only when the context is an Activity.
 */
package com.netease.gl.router.handler

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context

import com.netease.gl.R
import com.netease.gl.app.Sdks
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.router.GlRouterParams
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.permission.GLPermissionManager
import com.netease.permission.PermissionConfig
import com.netease.permission.ResultCallBuilder
import com.netease.permission.core.RxPermissions
import com.netease.xcrash.Util

import io.reactivex.android.schedulers.AndroidSchedulers

internal class OpenQrCodeScanHandler : AbsRouterHandler() {
    override fun actionType(): Int {
        return 124
    }

    override fun handle(context: Context?, params: GlRouterParams) {
        context ?: return

        checkAuth(context)
    }

    /**
     * If the home repo or its auth-check observable is null, the safe-call chain stops and nothing
     * happens, not even the permission request.
     */
    @SuppressLint("CheckResult")
    private fun checkAuth(context: Context) {
        //是否需要登陆授权
        RepoHelper.getHomeRepo()
            ?.isMKeyScanNeedAuth()
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe { b ->
                    //如果需要登陆并且没有登陆
                    if (b && !RepoHelper.isLogined()) {
                        // This handler does not resume the scan after login, so the route has to
                        // be triggered again.
                        Sdks.serviceAccount.ui().startLogin(LoginIntentBuilder.with(context))
                        return@subscribe
                    }
                    requestPermission(context)
                }
    }

    private fun requestPermission(context: Context) {
        // Without a permission handle for this context, no request and no toast occur.
        val permission: RxPermissions = GLPermissionManager.get().inject(context) ?: return
        val config = PermissionConfig.Builder()
                .addPermission(Util.d(""))
                .setExplanation(AppProfile.getContext().getString(R.string.base_permission_camera_single_introduce1))
                .build()
        permission.request({ builder: ResultCallBuilder ->
            builder.granted {
                val activity = context as? Activity
                activity?.let { Sdks.serviceQrcodeSdk.qrCodeScanRouter().startScan(activity, activity::class.java, Util.d("")) }
            }
            builder.denied {
                // A toast appears only when the denied callback's flag is true; a false flag gives
                // no message.
                if (it) {
                    ToastUtil.showToast(context, ContextProvider.getGlobalContext().getString(R.string.main_feed_fragment_failed_to_request_camera_privileges))
                }
            }
        }, config)
    }
}

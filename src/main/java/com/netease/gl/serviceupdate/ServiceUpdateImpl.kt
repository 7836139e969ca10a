/*
 * Implements ServiceUpdateSdk without holding any state. Most calls are forwarded to UpdateUtil,
 * while cpsIncreaseUpdateHelper and newAppUpdateHandler return objects of their own classes.
 */
package com.netease.gl.serviceupdate

import android.content.Context
import android.os.Handler
import android.util.Pair

import io.reactivex.Observable

import com.netease.gl.glbase.dialog.SafeAppCompatDialog
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceupdate.cps.CpsIncreaseUpdateHelper
import com.netease.gl.serviceupdate.handler.AppUpdateHandler
import com.netease.gl.serviceupdate.utils.UpdateUtil

import java.io.File

class ServiceUpdateImpl : ServiceUpdateSdk {

    override fun checkHasNewVersion(context: Context, updateinfo: AppConfigEntity?): Boolean {
        return UpdateUtil.checkHasNewVersion(context, updateinfo)
    }

    override fun checkShowRedDot(context: Context, updateInfo: AppConfigEntity?): Boolean {
        return UpdateUtil.checkShowRedDot(context, updateInfo)
    }

    /**
     * Supplies the home repository here, so callers only need to pass the location key.
     */
    override fun checkShowRedDotAfterClick(where: String): Boolean {
        return UpdateUtil.checkShowRedDotAfterClick(RepoHelper.getHomeRepo(), where)
    }

    /**
     * Returns the same shared helper object on every call.
     */
    override fun cpsIncreaseUpdateHelper(): ICpsIncreaseUpdateHelper {
        return CpsIncreaseUpdateHelper
    }

    override fun downloadNotify(context: Context, config: AppConfigEntity) {
        UpdateUtil.downloadNotify(context, config)
    }

    /**
     * Narrows the interface's nullable return type to a non-null String.
     */
    override fun getDownloadApkTempPath(config: AppConfigEntity): String {
        return UpdateUtil.getDownloadApkTempPath(config)
    }

    override fun getUpdateConfig(): AppConfigEntity? {
        return UpdateUtil.getUpdateConfig()
    }

    override fun getUpdateConfigWithKey(): Pair<Int, AppConfigEntity?> {
        return UpdateUtil.getUpdateConfigWithKey()
    }

    /**
     * UpdateUtil.install takes the file first, so the arguments are swapped here.
     */
    override fun install(context: Context, file: File) {
        UpdateUtil.install(file, context)
    }

    override fun isApkDownloaded(entity: AppConfigEntity): Observable<Boolean> {
        return UpdateUtil.isApkDownloaded(entity)
    }

    /**
     * Builds a new handler around the given Handler on each call; nothing is cached.
     */
    override fun newAppUpdateHandler(handler: Handler): IAppUpdateHandler {
        return AppUpdateHandler(handler)
    }

    /**
     * Both dialog methods here return non-null dialogs, although the interface allows null.
     */
    override fun showBetaDialog(context: Context, config: AppConfigEntity?): SafeAppCompatDialog {
        return UpdateUtil.showBetaDialog(context, config)
    }

    override fun showDialog(context: Context, config: AppConfigEntity?): SafeAppCompatDialog {
        return UpdateUtil.showDialog(context, config)
    }
}

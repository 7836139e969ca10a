/*
 * Declares the app-update service. It covers version and red-dot checks, reading the stored update
 * config, locating, downloading and installing the APK, and showing update dialogs. It also gives
 * access to the patch helper and update-handler helpers.
 */
package com.netease.gl.serviceupdate

import android.content.Context
import android.os.Handler
import android.util.Pair

import io.reactivex.Observable

import com.netease.gl.glbase.dialog.SafeAppCompatDialog
import com.netease.gl.serviceconfig.config.AppConfigEntity

import java.io.File

interface ServiceUpdateSdk {

    fun checkHasNewVersion(context: Context, updateinfo: AppConfigEntity?): Boolean

    fun checkShowRedDot(context: Context, updateInfo: AppConfigEntity?): Boolean

    fun checkShowRedDotAfterClick(where: String): Boolean

    fun cpsIncreaseUpdateHelper(): ICpsIncreaseUpdateHelper

    fun downloadNotify(context: Context, config: AppConfigEntity)

    /**
     * The path may be null here, although ServiceUpdateImpl narrows it to non-null.
     */
    fun getDownloadApkTempPath(config: AppConfigEntity): String?

    fun getUpdateConfig(): AppConfigEntity?

    fun getUpdateConfigWithKey(): Pair<Int, AppConfigEntity?>

    fun install(context: Context, file: File)

    /**
     * The answer arrives through an Observable rather than as a direct return value.
     */
    fun isApkDownloaded(entity: AppConfigEntity): Observable<Boolean>

    fun newAppUpdateHandler(handler: Handler): IAppUpdateHandler

    /**
     * Dialogs are nullable in this contract, so callers must handle null.
     */
    fun showBetaDialog(context: Context, config: AppConfigEntity?): SafeAppCompatDialog?

    fun showDialog(context: Context, config: AppConfigEntity?): SafeAppCompatDialog?

}

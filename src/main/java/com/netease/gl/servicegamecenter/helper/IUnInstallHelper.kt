/*
 * Declares an uninstall request that reports its outcome through UnInstallCallback.
 */
package com.netease.gl.servicegamecenter.helper

import android.content.Context

interface IUnInstallHelper {

    /**
     * 卸载app
     */
    fun unInstall(context: Context, packageName: String?, callback: UnInstallCallback?)
}

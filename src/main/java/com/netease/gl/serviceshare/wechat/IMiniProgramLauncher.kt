/*
 * Declares what a WeChat mini program launcher must offer: a confirmation dialog with exposure and
 * click logging, a short-link prefix check against configuration, launching by short link or by
 * user name, type and path, and a name-pair lookup.
 */
package com.netease.gl.serviceshare.wechat

import android.content.Context
import kotlin.Pair

interface IMiniProgramLauncher {

    fun showConfirmDialog(context: Context, title: String?, callback: (Boolean, Boolean) -> Unit)

    fun logExpConfirmDialog(context: Context, title: String, appId: String?, jumpUrl: String?)

    fun logClkConfirmDialog(context: Context, title: String, appId: String?, jumpUrl: String?, isConfirm: Boolean)

    fun isShortLinkMatchConfig(context: Context, shortLinkPrefix: String): Boolean

    fun launchMiniProgram(context: Context, shortLink: String): Boolean

    fun launchMiniProgram(context: Context, userName: String, miniprogramType: Int, path: String): Boolean

    /**
     * All three lookup keys default to null, so a caller passes only the one it holds.
     */
    fun findMiniProgramNamePair(context: Context?, appId: String? = null, userName: String? = null, shortLink: String? = null): Pair<String, String>?
}

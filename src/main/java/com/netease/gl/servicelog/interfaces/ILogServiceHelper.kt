/*
 * Declares the service-side log lifecycle: setup through initServiceLog and initPageManager, a
 * socket link that stores logs and resends the stored ones, and hooks for moving into and out of
 * the background. It also declares builders that return active, login and logout event payloads as
 * nullable strings, with V2 variants that take new-user and last-login-time inputs.
 */
package com.netease.gl.servicelog.interfaces

import android.annotation.SuppressLint
import android.app.Application

interface ILogServiceHelper {

    /**
     * 连接socket
     */
    fun connectSocket()

    fun storeForSocket(logMap: Map<String?, String?>?)

    fun sendDBLogsForSocket()

    /**
     * 开始登出计数
     */
    fun startLogOutCount()

    /**
     * 初始化页面管理sdk
     */
    fun initPageManager()

    fun onStartFromBackground(appHasInit: Boolean)

    fun onStopToBackground()

    fun initServiceLog(application: Application)

    fun sendCollectedLogs()

    val socketSid: String?

    @SuppressLint("MissingPermission")
    fun getSeActiveLog(oaid: String?): String?

    /**
     * service 版本神策打点新增-激活
     */
    fun getSeActiveLogV2(oaid: String?): String?

    /**
     * 神策登出日志打点
     */
    fun getSeLogoutLog(uid: String?, oaid: String?): String?

    @SuppressLint("MissingPermission")
    fun getSeLoginLog(uid: String?, oaid: String?, lastExitTime: String?, urs: String?): String?

    /**
     * service 版本神策登录日志打点
     */
    fun getSeLoginLogV2(uid: String?, oaid: String?, isNewUser: Boolean, lastLoginTime: Long): String?
}

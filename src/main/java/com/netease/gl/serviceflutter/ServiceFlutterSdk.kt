/*
 * Interface through which other modules reach the Flutter service. It gives them the message
 * channel, registers database executors by name, and opens a Flutter page for a route, with warnUp
 * taking the same route and arguments.
 */
package com.netease.gl.serviceflutter

import android.app.Activity
import android.content.Context
import com.netease.xcrash.Util

interface ServiceFlutterSdk {
    /**
     * 获取 Flutter 通道，构造 Flutter 的消息通道传递工具类
     */
    fun flutterChannel(): IFlutterChannel

    fun registerDatabaseExecutor(
        name: String,
        executorClass: Class<out DatabaseChannelExecutor<*>>
    )

    /**
     * 启动承载 Flutter 页面的 Activity
     */
    fun startFlutterActivity(activity: Activity, route: String, args: String = Util.d(""))

    fun warnUp(context: Context, route: String, args: String = Util.d(""))
}

/*
 * Reports three sandbox-game events (install end, launch end and close) to the event tracker of
 * Sdks.serviceLogSdk. Each method first lets PatchProxy handle the call when changeQuickRedirect
 * is set, and it returns without tracking if the patch reports support. Otherwise it puts each
 * argument into an IEventTracker.MapBuilder, converting booleans and longs to strings. It then
 * builds the map and passes it with an event name to trackEvent. The methods share only
 * changeQuickRedirect.
 */
package com.netease.gl.sandbox.log

import com.meituan.robust.PatchProxy
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.xcrash.Util

/**
 * 获取沙盒模块log预埋工具类
 */
internal object SandboxLogHelper {

    /**
     * 安装沙盒游戏结束
     * @param sqaureId 唯一ID（自定义字段）
     * @param package_name 包名
     * @param package_version_name 版本号
     * @param is_install 是否成功
     * @param install_fail_msg 安装失败提示信息
     * @param install_time 总耗时
     */
    fun sandbox_install_end(sqaureId: String?, package_name:String?, package_version_name:String?, is_install:Boolean, install_fail_msg:String?, install_time:Long) {
        // The argument array and the Class array list the parameters in the same order and types
        // as the signature. Void.TYPE marks the method as returning nothing, so a supported patch
        // just ends the call.
        if (changeQuickRedirect != null) {
            val patchProxyResult = PatchProxy.proxy(arrayOf(sqaureId, package_name, package_version_name, is_install, install_fail_msg, install_time), this, changeQuickRedirect, false, 82860,
                    arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java, Boolean::class.java, String::class.java, Long::class.java), Void.TYPE)
            if (patchProxyResult.isSupported) {
                return
            }
        }
        val tags = IEventTracker.MapBuilder()
        tags.put(Util.d(""), sqaureId)
        tags.put(Util.d(""), package_name)
        tags.put(Util.d(""), package_version_name)
        // The boolean becomes one of two strings from Util.d rather than "true" or "false".
        // Nullable arguments such as install_fail_msg are passed to put as they are.
        tags.put(Util.d(""), if(is_install) Util.d("") else Util.d(""))
        tags.put(Util.d(""), install_fail_msg)
        // install_time is sent as decimal text; for example, 1500L becomes "1500".
        tags.put(Util.d(""), install_time.toString())
        // The map is built only after every put, and trackEvent is called once per invocation.
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), tags.build())
    }

    /**
     * 启动沙盒游戏结束
     * @param sqaureId 唯一ID（自定义字段）
     * @param package_name 包名
     * @param package_version_name 版本号
     * @param is_launch 是否成功
     * @param launch_fail_msg 启动失败提示信息
     */
    fun sandbox_launch_end(sqaureId: String?, package_name:String?, package_version_name:String?, is_launch:Boolean, launch_fail_msg:String?) {
        if (changeQuickRedirect != null) {
            val patchProxyResult = PatchProxy.proxy(arrayOf(sqaureId, package_name, package_version_name, is_launch, launch_fail_msg), this, changeQuickRedirect, false, 82861,
                    arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java, Boolean::class.java, String::class.java), Void.TYPE)
            if (patchProxyResult.isSupported) {
                return
            }
        }
        val tags = IEventTracker.MapBuilder()
        tags.put(Util.d(""), sqaureId)
        tags.put(Util.d(""), package_name)
        tags.put(Util.d(""), package_version_name)
        tags.put(Util.d(""), if(is_launch) Util.d("") else Util.d(""))
        tags.put(Util.d(""), launch_fail_msg)
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), tags.build())
    }

    /**
     * 关闭沙盒游戏
     * @param sqaureId 唯一ID（自定义字段）
     * @param package_name 包名
     * @param package_version_name 版本号
     * @param duration 本次沙盒游玩时长(计算游戏从启动到关闭的时间)
     */
    fun sandbox_close(sqaureId: String?, package_name:String?, package_version_name:String?, duration:Long) {
        if (changeQuickRedirect != null) {
            val patchProxyResult = PatchProxy.proxy(arrayOf(sqaureId, package_name, package_version_name, duration), this, changeQuickRedirect, false, 82862,
                    arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java, Long::class.java), Void.TYPE)
            if (patchProxyResult.isSupported) {
                return
            }
        }
        val tags = IEventTracker.MapBuilder()
        tags.put(Util.d(""), sqaureId)
        tags.put(Util.d(""), package_name)
        tags.put(Util.d(""), package_version_name)
        // duration is sent as decimal text, and its unit is not converted here.
        tags.put(Util.d(""), duration.toString())
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), tags.build())
    }
    @JvmField
    var changeQuickRedirect : com.meituan.robust.ChangeQuickRedirect? = null
}

/*
 * Reports three sandbox lifecycle events, close, install end and launch end, to the service log
 * SDK's event tracker. Each method fills a new ServiceLogger.LogEventBuilder with the community
 * id, package name and version name, then adds its event-specific fields. It builds the event and
 * sends it under a fixed event name. The methods share no state and need no call order.
 */
package crash

import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.servicelog.interfaces.ServiceLogger

object SandboxEventTracker {

        fun trackSandboxClose(sqaureId: String?, package_name: String?, package_version_name: String?,duration: Long) {
                val builder = ServiceLogger.LogEventBuilder()
                builder.put("community_id", sqaureId)
                builder.put("package_name", package_name) //游戏包名
                builder.put("package_version_name", package_version_name) //游戏版本名称
                // The duration goes out as its decimal string, so 1500L becomes "1500". The unit
                // is whatever the caller passes.
                builder.put("duration", duration.toString()) //游戏时长
                Sdks.serviceLogSdk.eventTracker().trackEvent(
                    "sandbox_close",
                    builder.build()
                )
        }

        fun trackSandboxInstallEnd(
            sqaureId: String?,
            package_name: String?,
            package_version_name: String?,
            is_install: Boolean,
            install_fail_msg: String?,
            install_time: Long) {

            val builder = ServiceLogger.LogEventBuilder()
            builder.put("community_id", sqaureId)
            builder.put("package_name", package_name) //游戏包名
            builder.put("package_version_name", package_version_name) //游戏版本名称
            // Install success is encoded as "1" and failure as "-1". Launch uses "0" for failure,
            // so the two flags are not interchangeable.
            builder.put("is_install", "${if(is_install) "1" else "-1" }") //安装是否成功
            builder.put("install_fail_msg", install_fail_msg)
            // Install time is sent as a plain decimal string, like duration above.
            builder.put("install_time", install_time.toString()) //安装时间
            Sdks.serviceLogSdk.eventTracker().trackEvent(
                "sandbox_install_end",
                builder.build()
            )
        }


        fun trackSandboxLaunchEnd(
            sqaureId: String?,
            package_name: String?,
            package_version_name: String?,
            is_launch: Boolean,
            launch_fail_msg: String?) {

            val builder = ServiceLogger.LogEventBuilder()
            builder.put("community_id", sqaureId)
            builder.put("package_name", package_name) //游戏包名
            builder.put("package_version_name", package_version_name) //游戏版本名称
            builder.put("is_launch", "${if(is_launch) "1" else "0" }") //1:启动成功  0:启动失败
            builder.put("launch_fail_msg", launch_fail_msg) //启动失败原因
            Sdks.serviceLogSdk.eventTracker().trackEvent(
                "sandbox_launch_end",
                builder.build()
            )
        }
}

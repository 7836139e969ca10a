/*
 * Defines the fixed string values used by download-tracking parameters. Each nested annotation
 * class pairs @StringDef with runtime retention on value parameters, so Android lint can flag an
 * annotated String parameter that receives a value outside its listed constants. The companion
 * constants hold the actual strings that callers pass in. The interface declares no methods; these
 * annotations and constants are its whole contract.
 */
package com.netease.gl.servicegamecenter.log

import androidx.annotation.StringDef

/**
 * 大厅秒下观察者相关埋点打点接口类
 */
interface IGameDownloadLogHelper {
    /**
     * 下载任务状态的String定义
     */
    @Target(AnnotationTarget.VALUE_PARAMETER)
    @Retention(AnnotationRetention.RUNTIME)
    @StringDef(
            TaskStatus.SUCCESS,
            TaskStatus.FAILURE,
            TaskStatus.SUSPEND)
    /**
     * Final state of a download task. It shares the strings "success" and "failure" with
     * DecompressStatus, so only the parameter's annotation tells the two apart.
     */
    annotation class TaskStatus {
        companion object {
            const val SUCCESS = "success"
            const val FAILURE = "failure"
            const val SUSPEND = "suspend"
        }
    }

    /**
     * Marks how a task was started, as the numeric strings "1" for manual and "2" for automatic.
     */
    @Target(AnnotationTarget.VALUE_PARAMETER)
    @Retention(AnnotationRetention.RUNTIME)
    @StringDef(
            TaskType.TASK_TYPE_MANUAL,//手动click
            TaskType.TASK_TYPE_AUTO//自动触发
    )
    annotation class TaskType {
        companion object {
            const val TASK_TYPE_MANUAL = "1"
            const val TASK_TYPE_AUTO = "2"
            const val TASK_TYPE_AUTO_UPDATE = "3"
        }
    }

    /**
     * Kind of download being logged. The values are numeric strings "1" to "4", not integers, so
     * they go into the event attributes as text.
     */
    @Target(AnnotationTarget.VALUE_PARAMETER)
    @Retention(AnnotationRetention.RUNTIME)
    @StringDef(
            DownType.FULL_PACKAGE,
            DownType.COMPRESSED_PACKAGE,
            DownType.INCREASE_UPDATE,
            DownType.INTERCEPT_DOWNLOAD
    )
    annotation class DownType {
        companion object {
            const val FULL_PACKAGE = "1"//全量包
            const val COMPRESSED_PACKAGE = "2"//超大游戏压缩包下载
            const val INCREASE_UPDATE = "3"//增量更新（热更）
            const val INTERCEPT_DOWNLOAD = "4"//拦截下载
        }
    }

    /**
     * Reason a task is waiting rather than running: waiting for Wi-Fi, waiting in the queue, or a
     * lost network.
     */
    @Retention(AnnotationRetention.RUNTIME)
    @Target(AnnotationTarget.VALUE_PARAMETER)
    @StringDef(
            TaskReadyStatus.TASK_READY_STATUS_WAIT_WIFI,
            TaskReadyStatus.TASK_READY_STATUS_WAIT_QIEUE,
            TaskReadyStatus.TASK_READY_STATUS_NETWORK_DISCON
    )
    annotation class TaskReadyStatus {
        companion object {
            const val TASK_READY_STATUS_WAIT_WIFI = "wait_wifi"
            const val TASK_READY_STATUS_WAIT_QIEUE = "wait_qieue"
            const val TASK_READY_STATUS_NETWORK_DISCON = "network_discon"
        }
    }

    /**
     * End code of a download. The codes are grouped by leading digit: "0" is success, 1xx covers
     * pauses, deletion and cancellation, 2xx covers environment errors such as space, network and
     * permission, and 3xx covers the retry limit.
     */
    @Target(AnnotationTarget.VALUE_PARAMETER)
    @Retention(AnnotationRetention.RUNTIME)
    @StringDef(
            DownloadEndCode.DOWNLOAD_SUCCESS,
            DownloadEndCode.USER_PAUSE,
            DownloadEndCode.SYSTEM_PAUSE,
            DownloadEndCode.USER_DELETE,
            DownloadEndCode.CANCEL_PENDING,
            DownloadEndCode.NO_SPACE,
            DownloadEndCode.NETWORK_ERROR,
            DownloadEndCode.NO_WRITE_PERMISSION,
            DownloadEndCode.RETRY_MAX
    )
    annotation class DownloadEndCode {
        companion object {
            const val DOWNLOAD_SUCCESS = "0"
            const val USER_PAUSE = "101"// 用户主动暂停任务
            const val SYSTEM_PAUSE = "102"// 系统主动暂停任务
            const val USER_DELETE = "103"// 用户主动删除任务
            const val CANCEL_PENDING = "104"// 被系统取消等待，比如资源抢占
            const val NO_SPACE = "201"//磁盘空间不足
            const val NETWORK_ERROR = "202"//网络错误
            const val NO_WRITE_PERMISSION = "203"//sd卡读写权限被禁止
            const val RETRY_MAX = "301"//重试超限
        }
    }

    /**
     * Who started a download. The strings "manual" and "machine" are the same as in SuspendType,
     * so the annotation decides which meaning applies.
     */
    @Target(AnnotationTarget.VALUE_PARAMETER)
    @Retention(AnnotationRetention.RUNTIME)
    @StringDef(
            BeginType.BEGIN_TYPE_TYPE_MANUAL,
            BeginType.BEGIN_TYPE_TYPE_MACHINE
    )
    annotation class BeginType {
        companion object {
            const val BEGIN_TYPE_TYPE_MANUAL = "manual"// 人工触发
            const val BEGIN_TYPE_TYPE_MACHINE = "machine"// 机器触发
        }
    }

    /**
     * Who suspended a download, with the same two values as BeginType.
     */
    @Target(AnnotationTarget.VALUE_PARAMETER)
    @Retention(AnnotationRetention.RUNTIME)
    @StringDef(
            SuspendType.SUSPEND_TYPE_MANUAL,
            SuspendType.SUSPEND_TYPE_MACHINE
    )
    annotation class SuspendType {
        companion object {
            const val SUSPEND_TYPE_MANUAL = "manual"// 人工触发
            const val SUSPEND_TYPE_MACHINE = "machine"// 机器触发
        }
    }

    /**
     * Result of decompressing a compressed package download, whose type is
     * DownType.COMPRESSED_PACKAGE.
     */
    @Target(AnnotationTarget.VALUE_PARAMETER)
    @Retention(AnnotationRetention.RUNTIME)
    @StringDef(
            DecompressStatus.SUCCESS,
            DecompressStatus.FAILURE
    )
    annotation class DecompressStatus {
        companion object {
            const val SUCCESS = "success"// 解压缩成功
            const val FAILURE = "failure"// 解压缩失败
        }
    }

    /**
     * Whether a start resumes an existing task ("continue") or creates a new one ("new").
     */
    @Target(AnnotationTarget.VALUE_PARAMETER)
    @Retention(AnnotationRetention.RUNTIME)
    @StringDef(
            StartMode.CONTINUE,
            StartMode.NEW
    )
    annotation class StartMode {
        companion object {
            const val CONTINUE = "continue"// 继续
            const val NEW = "new"// 新增
        }
    }
}

/*
 * Uploads the log files of earlier app launches: pending records are read from LaunchRegistry,
 * each log is zstd-compressed, put to an S3 bucket, and the outcome is written back to the
 * registry and sent as an event-tracker index entry. startUpload runs the whole batch on a
 * background coroutine, and an atomic flag lets only one batch run at a time. uploadRecord handles
 * a single record on the caller's thread. Each attempt ends with the record UPLOADED with a
 * presigned URL, ABANDONED, or with its retry count raised, and the temporary .zst file is deleted
 * afterwards.
 */
package com.netease.debug.log

import com.github.luben.zstd.ZstdOutputStream
import com.netease.debug.Sdks
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.sys.TimeUtil
import com.netease.gl.servicelog.interfaces.IEventTracker
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * 启动记录上传管理器
 *
 * 职责：
 * - 从 [LaunchRegistry] 读取待上传记录
 * - zstd 压缩日志文件
 * - 上传到服务器
 * - 上报ELK索引数据
 * - 更新上传状态
 */
object LogUploadManager {

    private const val TAG = "LogUploadManager"
    private const val S3_KEY_PREFIX = "log/android_log/"
    /**
     * Seven days in milliseconds (604,800,000), added to the current time to set the presigned URL
     * expiry.
     */
    private val PRE_SIGNED_URL_EXPIRE = TimeUnit.DAYS.toMillis(7)

    /**
     * Set by startUpload and cleared in its coroutine's finally block; uploadRecord never reads
     * it.
     */
    private val isUploading = AtomicBoolean(false)

    /** 上传协程作用域 */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * 启动上传流程
     */
    fun startUpload() {
        // compareAndSet flips false to true atomically, so when two callers race only one launches
        // a batch and the other returns at once.
        if (!isUploading.compareAndSet(false, true)) {
            LogUtil.i(TAG, "上传进行中，跳过")
            return
        }

        // With a SupervisorJob, a failed upload coroutine does not cancel the scope, so later
        // startUpload calls can still launch.
        scope.launch {
            try {
                doUpload()
            } catch (e: Exception) {
                LogUtil.w(TAG, "上传异常: ${e.message}")
            } finally {
                // Released in finally so an exception cannot leave the flag set, which would make
                // every later startUpload skip.
                isUploading.set(false)
            }
        }
    }

    /**
     * 上传指定记录
     *
     * @return true 上传成功，false 上传失败或异常
     */
    fun uploadRecord(record: LaunchRecord): Boolean {
        // Unlike startUpload, this checks neither isUploading nor the upload switch, and any
        // exception becomes false.
        return try {
            uploadSingleRecord(record)
        } catch (e: Exception) {
            LogUtil.w(TAG, "上传记录 ${record.launchId} 异常: ${e.message}")
            false
        }
    }

    /**
     * Expired records are cleaned and missing uids filled before the switch is checked, so both
     * still happen when uploads are turned off.
     */
    private fun doUpload() {
        // 清理过期记录
        LaunchRegistry.cleanExpiredRecords(7)

        // 检查登录状态
        if (!RepoHelper.isLogined()) {
            LogUtil.i(TAG, "用户未登录，跳过上传")
            return
        }
        val uid = RepoHelper.getUid()

        // 获取 pending 记录，排除当前次
        val newRecords = LaunchRegistry.getPendingRecords()
            .filter { it.launchId != LaunchRegistry.currentLaunchId }

        // The current launch is left out above; an empty list ends the batch without touching any
        // record.
        if (newRecords.isEmpty()) {
            LogUtil.i(TAG, "没有待上传的记录")
            return
        }

        // 补填 uid
        for (record in newRecords) {
            // The uid goes into both the registry and the in-memory record, because zstdCompress
            // and reportElkIndex read record.uid.
            if (record.uid.isBlank()) {
                LaunchRegistry.updateUid(record.launchId, uid)
                record.uid = uid
            }
        }

        // 检查上传开关
        if (!isUploadEnabled()) {
            LogUtil.i(TAG, "自动上传开关已关闭")
            return
        }

        LogUtil.i(TAG, "待上传记录数: ${newRecords.size}")

        // 逐个上传
        for (record in newRecords) {
            LogUtil.i(TAG, "待上传日志 $record")
            // Each record has its own try, so one failing record does not stop the rest, and the
            // Boolean result is ignored.
            try {
                uploadSingleRecord(record)
            } catch (e: Exception) {
                LogUtil.w(TAG, "上传记录 ${record.launchId} 异常: ${e.message}")
            }
        }
    }

    /**
     * 上传单条记录
     *
     * @return true 上传成功，false 上传失败
     */
    private fun uploadSingleRecord(record: LaunchRecord): Boolean {
        val logFilePath = record.logFile
        // A null or blank path can never be uploaded, so the record is marked ABANDONED at once
        // without raising its retry count.
        if (logFilePath.isNullOrBlank()) {
            // logFile 为空，无法上传，直接放弃
            LaunchRegistry.updateUploadStatus(record.launchId, UploadStatus.ABANDONED)
            LogUtil.w(TAG, "记录 ${record.launchId} 无日志文件，已放弃")
            reportElkIndex(record, "", 0, 0, "日志文件路径为空")
            return false
        }

        val logFile = File(logFilePath)
        if (!logFile.exists()) {
            // 文件不存在，无法上传，直接放弃（无需清理，文件本身就不存在）
            LaunchRegistry.updateUploadStatus(record.launchId, UploadStatus.ABANDONED)
            LogUtil.w(TAG, "日志文件不存在: $logFilePath，已放弃")
            reportElkIndex(record, "", 0, 0, "日志文件不存在")
            return false
        }

        // zstd 压缩
        LogUtil.i(TAG, "开始压缩 $record")
        val fileSize = logFile.length()
        val compressedFile: File
        // If compression throws, the method returns before the second try, so there is no
        // compressed file to delete and the failure counts as a retry.
        try {
            compressedFile = zstdCompress(logFile, record)
            LogUtil.i(TAG, "压缩成功 $record")
        } catch (e: IOException) {
            // 压缩失败，更新重试次数
            LogUtil.w(TAG, "压缩失败 ${record.launchId}: ${e.message}")
            handleUploadFailure(record, fileSize, 0, "压缩失败: ${e.message}")
            return false
        }

        try {
            val zipFileSize = compressedFile.length()
            // 上传压缩文件
            LogUtil.i(TAG, "开始上传 $record")
            val fileUrl = uploadToServer(compressedFile)

            // A null URL means putObject returned but objectExists did not find the object.
            if (fileUrl != null) {
                // 上传成功，更新状态
                LaunchRegistry.updateUploadStatus(record.launchId, UploadStatus.UPLOADED, fileUrl)
                LogUtil.i(TAG, "上传完成 fileUrl: $fileUrl, $record")
                reportElkIndex(record, fileUrl, fileSize, zipFileSize, "success")
                return true
            } else {
                // 服务端返回失败
                LogUtil.w(TAG, "上传失败: ${record.launchId}")
                handleUploadFailure(record, fileSize, zipFileSize, "服务端返回失败")
                return false
            }
        } catch (e: FileNotFoundException) {
            // 文件在上传过程中被删除，无法上传，更新状态放弃
            LaunchRegistry.updateUploadStatus(record.launchId, UploadStatus.ABANDONED)
            // The FileNotFoundException catch comes before IOException because it is a subclass;
            // swapping them would turn this abandon case into a retry.
            LogUtil.w(TAG, "上传过程中文件消失: ${record.launchId}")
            reportElkIndex(record, "", fileSize, 0, "上传过程中文件消失")
            return false
        } catch (e: IOException) {
            LogUtil.w(TAG, "上传IO异常 ${record.launchId}: ${e.message}")
            handleUploadFailure(record, fileSize, compressedFile.length(), "IO异常: ${e.message}")
            return false
        } catch (e: Exception) {
            LogUtil.w(TAG, "上传未知异常 ${record.launchId}: ${e.message}")
            handleUploadFailure(record, fileSize, compressedFile.length(), "未知异常: ${e.message}")
            return false
        } finally {
            // 上传完成后删除压缩文件
            deleteQuietly(compressedFile)
        }
    }

    /**
     * 上传失败处理：更新重试次数，达上限时放弃并清理本地文件
     */
    private fun handleUploadFailure(record: LaunchRecord, fileSize: Long, zipFileSize: Long, reason: String) {
        // Whether the record is now abandoned is decided by the registry, so the record is read
        // back after the increment; if it is no longer among the pending records, updated is null
        // and nothing is deleted.
        LaunchRegistry.incrementRetryCount(record.launchId)
        val updated = LaunchRegistry.getPendingRecords().find { it.launchId == record.launchId }
        if (updated?.uploadStatus == UploadStatus.ABANDONED) {
            // 重试次数已满，清理本地文件
            LogUtil.w(TAG, "记录 ${record.launchId} 重试次数已满，已放弃并清理本地文件")
            // Only the original log is removed here; the .zst file is deleted by the caller's
            // finally block.
            record.logFile?.let { deleteQuietly(File(it)) }
        }
        reportElkIndex(record, "", fileSize, zipFileSize, reason)
    }

    /**
     * 上传文件到服务器 (S3) 并返回预签名 URL
     *
     * @return 预签名 URL，上传失败返回 null
     */
    private fun uploadToServer(file: File): String? {
        val bucket = S3Buckets.A19_SERVER.bucketName
        // For a compressed file named "u1_launch.zst", the key is "log/android_log/u1_launch.zst",
        // so the same uid and log name always map to the same object.
        val key = S3_KEY_PREFIX + file.name

        // 上传文件

        S3Utils.putObject(bucket, key, file)

        // 验证对象是否存在
        if (!S3Utils.objectExists(bucket, key)) {
            LogUtil.w(TAG, "S3上传验证失败，对象不存在: $key")
            return null
        }

        // 获取预签名 URL（7天有效期）
        return S3Utils.getPreSignedUrl(bucket, key, System.currentTimeMillis() + PRE_SIGNED_URL_EXPIRE)
    }

    /**
     * zstd 压缩文件
     *
     * @param source 源文件
     * @param record 日志记录
     * @return 压缩后的文件，压缩 失败抛出 IOException
     */
    private fun zstdCompress(source: File, record: LaunchRecord): File {
        // For uid "u1" and source "launch.log" this gives "u1_launch.zst" in the same directory,
        // and a blank uid gives "_launch.zst". An existing file with that name is overwritten, and
        // compression uses level 5.
        val zstFileName = "${record.uid}_${source.nameWithoutExtension}.zst"
        val zstFile = File(source.parent, zstFileName)

        // zstd 压缩，使用 use 确保资源释放
        source.inputStream().buffered().use { input ->
            ZstdOutputStream(zstFile.outputStream().buffered(), 5).use { output ->
                input.copyTo(output)
            }
        }

        return zstFile
    }

    /**
     * 检查上传开关是否开启
     */
    fun isUploadEnabled(): Boolean {
        // Only a value of exactly "0" after trimming turns uploads off; a missing entry, a null
        // value or a read error leaves them on.
        return try {
            val config = Sdks.serviceConfigSdk.configManager().getConfigEntity(AppProfile.getContext(), 292)
            config?.value?.trim() != "0"
        } catch (e: Exception) {
            LogUtil.w(TAG, "读取上传配置失败: ${e.message}")
            true // 默认开启
        }
    }

    /**
     * 上报ELK索引
     */
    private fun reportElkIndex(record: LaunchRecord, fileUrl: String, fileSize: Long, zipFileSize: Long, status: String) {
        try {
            // Errors are caught and only logged, so reporting never changes an upload's result;
            // build_type is always "release".
            val data = IEventTracker.MapBuilder()
                .put("f", "log_upload_index")
                .put("uid", record.uid)
                .put("launch_id", record.launchId)
                .put("start_time", formatTime(record.startTime))
                .put("end_time", formatTime(record.endTime))
                .put("file_url", fileUrl)
                .put("file_name", record.logFile?.let { File(it).name } ?: "")
                .put("file_size", formatFileSize(fileSize))
                .put("zip_file_size", formatFileSize(zipFileSize))
                .put("upload_time", formatTime(System.currentTimeMillis()))
                .put("status", status)
                .put("build_type", "release")
                .build()
            Sdks.serviceLogSdk.eventTracker().sendLogData(data, false)
        } catch (e: Exception) {
            LogUtil.w(TAG, "ELK上报失败: ${e.message}")
        }
    }

    private fun formatTime(timestamp: Long): String {
        // Zero or negative timestamps are sent as "0" rather than as a formatted date.
        return if (timestamp <= 0) "0"
        else TimeUtil.getDateTimeString(timestamp, "yyyy-MM-dd HH:mm:ss")
    }

    private fun formatFileSize(size: Long): String {
        // Thresholds are binary: 1023 gives "1023B", 1536 gives "1.50KB", 3145728 gives "3.00MB".
        // The decimal separator follows the default locale.
        return when {
            size < 1024 -> "${size}B"
            size < 1024 * 1024 -> "${"%.2f".format(size / 1024.0)}KB"
            else -> "${"%.2f".format(size / (1024.0 * 1024.0))}MB"
        }
    }

    /**
     * 安静删除文件，忽略异常
     */
    private fun deleteQuietly(file: File) {
        try {
            // The result of delete is ignored, so a file that cannot be deleted stays on disk
            // without any log line.
            if (file.exists()) file.delete()
        } catch (_: Exception) {
        }
    }
}

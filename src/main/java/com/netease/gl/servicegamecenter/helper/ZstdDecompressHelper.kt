/*
 * Decompresses a zstd-compressed file into an APK at a target path away from the caller's thread,
 * and reports the outcome through a callback on the main thread. decompress launches doDecompress
 * on the IO dispatcher. doDecompress streams the data into a sibling temporary file via
 * decompressToFile, checks it with checkApkIsInstallable, then moves it onto the target path. Once
 * the source has been found, it is deleted after both success and failure. Each method with a
 * PatchProxy check first asks PatchProxy with its own numeric id and returns early when the result
 * reports isSupported, so the body below that check may not run.
 */
package com.netease.gl.servicegamecenter.helper

import android.content.Context
import android.os.StatFs
import com.github.luben.zstd.ZstdInputStream
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.file.FileUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.xcrash.Util
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Zstd 解压助手
 * 用于将 zstd 压缩的 APK 文件解压到指定路径
 */
object ZstdDecompressHelper {

    private const val TAG = "ZstdDecompressHelper"
    /**
     * Shared by both buffered streams and the copy array, so each read moves at most 1 MB. It is
     * also the window width used by the progress check in decompressToFile.
     */
    private const val BUFFER_SIZE = 1024 * 1024 // 1MB
    
    // 错误码定义
    const val ERROR_FILE_NOT_FOUND = 1001
    /**
     * Reported when decompressing, renaming or copying throws. The message carries the exception.
     */
    const val ERROR_DECOMPRESS_FAILED = 1002
    /**
     * Reported when PackageManager cannot read the decompressed file as a package archive.
     */
    const val ERROR_VERIFY_FAILED = 1003
    
    // Robust 补丁重定向入口
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    
    /**
     * 解压回调
     */
    interface OnDecompressResult {
        fun onSuccess()
        fun onError(errorCode: Int, errorMsg: String)
    }
    
    /**
     * 异步解压压缩文件到指定路径
     *
     * @param compressedPath 压缩文件路径
     * @param targetApkPath 目标 APK 路径
     * @param game 游戏信息
     * @param onResult 解压结果回调，在主线程回调
     */
    fun decompress(
        compressedPath: String,
        targetApkPath: String,
        game: GameInfoEntity,
        onResult: OnDecompressResult
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(compressedPath, targetApkPath, game, onResult), this, changeQuickRedirect,
                false, 110214,
                arrayOf<Class<*>>(String::class.java, String::class.java, GameInfoEntity::class.java,
                    OnDecompressResult::class.java), Void.TYPE).isSupported) {
            return
        }
        // A fresh scope not tied to any lifecycle, so the call returns at once and nothing here
        // cancels the work afterwards.
        CoroutineScope(Dispatchers.IO).launch {
            doDecompress(compressedPath, targetApkPath, game, onResult)
        }
    }
    
    /**
     * 执行解压
     */
    private suspend fun doDecompress(
        compressedPath: String,
        targetApkPath: String,
        game: GameInfoEntity,
        onResult: OnDecompressResult
    ) {
        val startTime = System.currentTimeMillis()
        LogUtil.d(Util.d(""), Util.d("") + compressedPath + Util.d("") + targetApkPath)
        
        val compressedFile = File(compressedPath)
        // A missing source ends here with ERROR_FILE_NOT_FOUND, before any file is created or
        // deleted.
        if (!compressedFile.exists()) {
            LogUtil.e(Util.d(""), Util.d("") + compressedPath)
            withContext(Dispatchers.Main) {
                onResult.onError(ERROR_FILE_NOT_FOUND, Util.d(""))
            }
            return
        }
        
        val targetFile = File(targetApkPath)
        // Writing to a separate path leaves any earlier file at targetApkPath untouched until the
        // new one has passed the check.
        val tempApkFile = File(targetApkPath + Util.d("")) // 临时文件，校验通过后再重命名为最终文件
        
        try {
            // 解压
            decompressToFile(compressedFile, tempApkFile)
            
            val decompressTime = System.currentTimeMillis() - startTime
            LogUtil.d(Util.d(""), Util.d("") + decompressTime + Util.d(""))
            
            // 校验解压后的 APK 是否可以安装
            val context = AppProfile.getContext()
            // Runs on the IO thread. A null archive info leads to deleting both the temp and the
            // source files, then reporting ERROR_VERIFY_FAILED.
            if (!checkApkIsInstallable(context, tempApkFile.absolutePath)) {
                LogUtil.e(Util.d(""), Util.d(""))
                // 校验失败，删除临时文件和压缩文件
                FileUtil.deleteFile(tempApkFile)
                FileUtil.deleteFile(compressedFile)
                withContext(Dispatchers.Main) {
                    onResult.onError(ERROR_VERIFY_FAILED, Util.d(""))
                }
                return
            }
            
            // 校验通过，将临时文件重命名为最终文件
            if (targetFile.exists()) {
                targetFile.delete()
            }
            // renameTo returns false instead of throwing, for example across file systems. The
            // copy fallback then overwrites the target and removes the temp file. If copyTo
            // throws, the catch below reports ERROR_DECOMPRESS_FAILED.
            if (!tempApkFile.renameTo(targetFile)) {
                // 如果重命名失败，尝试复制
                LogUtil.e(Util.d(""), Util.d(""))
                tempApkFile.copyTo(targetFile, overwrite = true)
                FileUtil.deleteFile(tempApkFile)
            }
            
            // 删除压缩文件
            FileUtil.deleteFile(compressedFile)
            
            val totalTime = System.currentTimeMillis() - startTime
            LogUtil.d(Util.d(""), Util.d("") + totalTime + Util.d(""))
            
            withContext(Dispatchers.Main) {
                onResult.onSuccess()
            }
            
        } catch (e: Throwable) {
            // Catching Throwable also covers errors, not only exceptions. Cleanup deletes the
            // partial temp file and the source, so the source cannot be used again after any
            // failure.
            LogUtil.e(Util.d(""), Util.d("") + e.message, e)
            // 删除临时文件和压缩文件
            FileUtil.deleteFile(tempApkFile)
            FileUtil.deleteFile(compressedFile)
            
            withContext(Dispatchers.Main) {
                onResult.onError(ERROR_DECOMPRESS_FAILED, Util.d("") + e)
            }
        }
    }
    
    /**
     * 解压文件
     */
    @Throws(IOException::class)
    private fun decompressToFile(compressedFile: File, targetFile: File) {
        if (PatchProxy.proxy(arrayOf<Any?>(compressedFile, targetFile), this, changeQuickRedirect, false, 110216,
                arrayOf<Class<*>>(File::class.java, File::class.java), Void.TYPE).isSupported) {
            return
        }
        // 确保目标目录存在
        targetFile.parentFile?.mkdirs()
        
        // Reads compressed bytes through a 1 MB buffer, decodes them with ZstdInputStream and
        // writes through another 1 MB buffer. use closes all three streams, innermost first, even
        // when an exception is thrown.
        BufferedInputStream(FileInputStream(compressedFile), BUFFER_SIZE).use { bis ->
            ZstdInputStream(bis).use { zstdInput ->
                BufferedOutputStream(FileOutputStream(targetFile), BUFFER_SIZE).use { bos ->
                    val buffer = ByteArray(BUFFER_SIZE)
                    var len: Int
                    var totalRead = 0L
                    
                    // Loops until read returns -1 at end of stream. Any exception from read or
                    // write propagates to the catch in doDecompress, leaving a partial temp file
                    // for it to delete.
                    while (zstdInput.read(buffer).also { len = it } != -1) {
                        bos.write(buffer, 0, len)
                        totalRead += len
                        
                        // 每 100MB 打印一次进度
                        if (totalRead % (100 * 1024 * 1024) < BUFFER_SIZE) {
                            // Logs when the running total falls within the first BUFFER_SIZE bytes
                            // past a multiple of 100 MB. With full 1 MB reads, a total of 100 MB
                            // leaves remainder 0 and logs, while 101 MB leaves 1 MB and does not.
                            // A short read can also land inside the window.
                            LogUtil.d(Util.d(""), Util.d("") + (totalRead / 1024 / 1024) + Util.d(""))
                        }
                    }
                }
            }
        }
    }
    
    /**
     * 校验 APK 是否可以安装
     * 通过 PackageManager 获取包信息来判断 APK 是否有效
     * 
     * @param context 上下文
     * @param apkPath APK 文件路径
     * @return true 如果 APK 可以安装，false 否则
     */
    private fun checkApkIsInstallable(context: Context, apkPath: String): Boolean {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(context, apkPath), this, changeQuickRedirect, false, 110219,
            arrayOf<Class<*>>(Context::class.java, String::class.java), Boolean::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        val packageManager = context.packageManager
        // Flags 0 asks for no extra fields, since only whether the archive parses matters here.
        val packageInfo = packageManager.getPackageArchiveInfo(apkPath, 0)
        return packageInfo != null
    }
    
    /**
     * 检查磁盘空间是否足够
     * @param decompressedSize 解压后文件大小（字节）
     * @return 是否有足够空间
     */
    private fun hasEnoughSpace(decompressedSize: Long): Boolean {
        // Because getAvailableSpace returns -1 on failure, the result is false for any
        // non-negative size.
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(decompressedSize), this, changeQuickRedirect, false, 110218,
            arrayOf<Class<*>>(Long::class.java), Boolean::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        val context = AppProfile.getContext()
        val availableSpace = getAvailableSpace(context)
        return availableSpace >= decompressedSize
    }
    
    /**
     * 获取可用磁盘空间，获取失败时返回 -1
     */
    private fun getAvailableSpace(context: Context): Long {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 110217,
            arrayOf<Class<*>>(Context::class.java), Long::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as Long
        }
        return try {
            // Free bytes are the available block count times the block size, on the volume that
            // holds the app's files directory.
            val stat = StatFs(context.filesDir.absolutePath)
            stat.availableBlocksLong * stat.blockSizeLong
        } catch (e: Exception) {
            try {
                // Fallback for when StatFs throws. -1 marks that both lookups failed.
                context.filesDir.usableSpace
            } catch (e: Exception) {
                -1L
            }
        }
    }
}

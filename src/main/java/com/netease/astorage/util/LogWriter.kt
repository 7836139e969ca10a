/*
 * Appends text to log files in an "AstorageLog" folder under the app-specific storage root, and
 * trims that folder when it grows too large. Writes go through one lazily created single-thread
 * executor, so appends run in the order they were submitted and off the caller's thread. Trimming
 * runs on a new thread of its own. Both public methods call initIfNeed first, which fills the
 * shared executor and folder fields once.
 */
package com.netease.astorage.util

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.netease.astorage.scope.AppspecificScope
import java.io.File
import java.util.Collections
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object LogWriter {
    private const val TAG = "Astorage_LogWriter"

    /**
     * Only gates the diagnostic line printed when the log folder is first resolved; writing and
     * trimming happen whether it is set or not.
     */
    var logEnable: Boolean = false

    /**
     * Null until the first public call; after that a single executor serves every writeLog call.
     */
    private var writeExecutorService: ExecutorService? = null
    private var logDir: File? = null

    private fun getDefaultExecutor(): ExecutorService {
        return Executors.newSingleThreadExecutor()
    }

    /**
     * Double-checked lock on the class object, so concurrent first calls create only one executor.
     * The folder is resolved inside the same block, so it is set only on a call that still saw a
     * null executor at the outer check.
     */
    private fun initIfNeed(context: Context) {
        if (writeExecutorService == null) {
            synchronized(
                LogWriter::class.java
            ) {
                if (writeExecutorService == null)
                    writeExecutorService = getDefaultExecutor()
                if (logDir == null) {
                    val root: File = AppspecificScope().getRoot(context)
                    val logDirFile = File(root, "AstorageLog")
                    logDir = logDirFile
                    if (logEnable) {
                        Log.i(TAG, "init log dir : ${logDir!!.absolutePath}")
                    }
                }
            }
        }
    }

    fun writeLog(logFileName: String, logContnet: String, context: Context) {
        initIfNeed(context)
        // Returns when initialization left no folder; nothing is queued in that case.
        if (logDir == null) return
        val logFilePath = File(logDir, logFileName).absolutePath
        // logFileName may hold sub-paths, e.g. "a/b.log" becomes AstorageLog/a/b.log, so the
        // parent folders are created on the caller's thread before the append is queued.
        val parentFileDir = File(logFilePath).parentFile
        if (parentFileDir != null && !parentFileDir.exists())
            parentFileDir.mkdirs()
        val getLoggerService = writeExecutorService ?: return
        // The append runs later on the executor, so content reaches disk in the order writeLog was
        // called.
        getLoggerService.execute {
            FileUtil.appendFile(logContnet, logFilePath)
        }
    }

    //文件大小超出一定限制，清理一定数量的日志文件
    fun clearLocalLogFileIfNeed(maxSizeMB: Long, context: Context) {
        initIfNeed(context)
        if (logDir == null) return
        // Local copy gives the worker thread a non-null folder to work on.
        val logDir = logDir!!
        Thread {
            try {
                val currentFolderSizeMB: Long = FileUtil.getFolderSizeMB(logDir)
                // Nothing is deleted while the folder size in MB is at or below the limit.
                if (currentFolderSizeMB <= maxSizeMB) return@Thread
                if (logDir.isDirectory) {
                    val files = logDir.listFiles()
                    if (files != null) {
                        val fileList: MutableList<File> = files.toMutableList()
                        if (fileList.isEmpty()) return@Thread
                        var filledToDeleteList: MutableList<File>? = null
                        //按照名称排序
                        Collections.sort(fileList, Comparator<File> { o1, o2 ->
                            (o1?.name ?: "").compareTo(o2?.name ?: "")
                        })
                        //待删除的文件列表
                        filledToDeleteList = if (fileList.size == 1) {
                            //只删除一个
                            deleteLogFile(fileList[0])
                            return@Thread
                        } else {
                            //删除一半
                            val numToDelete = Math.floor(fileList.size / 2.0).toInt()
                            fileList.subList(0, numToDelete) //删除排序后的前一半
                        }
                        if (filledToDeleteList == null || filledToDeleteList.isEmpty()) return@Thread
                        for (tempFile in filledToDeleteList) {
                            deleteLogFile(tempFile)
                        }
                    }
                }
            } catch (e: Exception) {
                // Any failure during trimming is printed and ends the thread; nothing is reported
                // to the caller.
                e.printStackTrace()
            }
        }.start()
    }

    private fun deleteLogFile(file: File) {
        // Removes only regular files whose name starts with LogUtil.LOG_FILE_NAME_PREFIX.
        // Subfolders and other files still count toward the folder size but are skipped here, so
        // one pass may free less than half.
        if (file.isFile && !TextUtils.isEmpty(file.name) && file.name.startsWith(LogUtil.LOG_FILE_NAME_PREFIX))
            FileUtil.deleteFile(file)
    }
}

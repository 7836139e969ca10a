/*
 * Uses an exclusive file lock in the app's files directory as a signal, visible across processes,
 * that the main process is running. The main process calls markMainProcessAlive, which takes the
 * lock and keeps its channel and lock in volatile fields so the lock stays held for as long as
 * that process lives. Another process calls isMainProcessAlive, which tries the same lock briefly:
 * if the lock is refused, a holder still exists; if the lock is obtained, nobody holds it. Outside
 * the bytes flavor both methods return at once, and the check returns null.
 */
package com.netease.gl.sandbox.ipc

import android.content.Context
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.sandbox.SandboxFlavor
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException

object MainProcessAliveMarker {

    private const val TAG = "SandboxMainProcessAliveMarker"

    private const val LOCK_FILE_NAME = "sandbox_main_process_alive.lock"

    /**
     * Kept open with mainProcessLock because closing the channel releases its lock; both fields
     * are set together in markMainProcessAlive and cleared together in releaseMainProcessLock.
     */
    @Volatile
    private var mainProcessLockChannel: FileChannel? = null

    @Volatile
    private var mainProcessLock: FileLock? = null

    private fun getLockFile(context: Context): File {
        return File(context.filesDir, LOCK_FILE_NAME)
    }

    /**
     * Failures are only logged, so cleanup in finally and catch blocks carries on after a bad
     * close or release.
     */
    private fun closeChannel(channel: FileChannel?) {
        try {
            channel?.close()
        } catch (e: IOException) {
            Logger.w(TAG, "close main process alive channel failed: ${e.message}")
        }
    }

    private fun releaseLock(lock: FileLock?) {
        try {
            lock?.release()
        } catch (e: IOException) {
            Logger.w(TAG, "release main process alive lock failed: ${e.message}")
        }
    }

    /**
     * Releases before closing and then nulls both fields, so a later markMainProcessAlive sees no
     * valid lock and acquires again.
     */
    private fun releaseMainProcessLock() {
        releaseLock(mainProcessLock)
        closeChannel(mainProcessLockChannel)
        mainProcessLock = null
        mainProcessLockChannel = null
    }

    /**
     * Returns null outside the bytes flavor or on I/O or runtime errors, false when the file is
     * missing or the lock is obtained, and true when the lock is refused or already held within
     * this process.
     */
    fun isMainProcessAlive(context: Context): Boolean? {
        if (!SandboxFlavor.isBytesFlavor()) return null

        var channel: FileChannel? = null
        var lock: FileLock? = null
        return try {
            val lockFile = getLockFile(context)
            // A missing file means markMainProcessAlive never ran for this filesDir; the early
            // return still goes through finally with nothing to release.
            if (!lockFile.exists()) return false

            // The channel must be writable because tryLock() asks for an exclusive lock.
            channel = RandomAccessFile(lockFile, "rw").channel
            lock = channel.tryLock()
            // 能获取到锁 ⇒ 主进程已退出（OS 自动释放了死进程持有的文件锁）
            lock == null
        } catch (e: OverlappingFileLockException) {
            // 同一进程内重复获取，主进程存活
            true
        } catch (e: IOException) {
            Logger.w(TAG, "check main process alive failed: ${e.message}")
            null
        } catch (e: RuntimeException) {
            Logger.w(TAG, "check main process alive runtime error: ${e.message}")
            null
        } finally {
            // Drops the probe's own lock at once; otherwise this check would hold the file and
            // make the main process's markMainProcessAlive fail.
            releaseLock(lock)
            closeChannel(channel)
        }
    }

    /**
     * Idempotent: it returns early while a lock obtained earlier is still valid. A lock becomes
     * invalid after a release or after its channel closes.
     */
    fun markMainProcessAlive(context: Context) {
        if (!SandboxFlavor.isBytesFlavor()) return

        val activeLock = mainProcessLock
        if (activeLock?.isValid == true) {
            return
        }

        var channel: FileChannel? = null
        try {
            channel = RandomAccessFile(getLockFile(context), "rw").channel
            val lock = channel.tryLock()
            // Null means another process holds the lock; the channel is closed and the stored
            // fields stay unchanged.
            if (lock == null) {
                channel.close()
                Logger.w(TAG, "main process alive lock is already held")
                return
            }

            // Stored only after success, and the channel is left open so the lock lives until the
            // process dies.
            mainProcessLockChannel = channel
            mainProcessLock = lock
        } catch (e: OverlappingFileLockException) {
            closeChannel(channel)
            Logger.d(TAG, "main process alive lock already held in current process")
        } catch (e: IOException) {
            closeChannel(channel)
            Logger.w(TAG, "mark main process alive failed: ${e.message}")
            releaseMainProcessLock()
        } catch (e: RuntimeException) {
            closeChannel(channel)
            Logger.w(TAG, "mark main process alive runtime error: ${e.message}")
            releaseMainProcessLock()
        }
    }
}

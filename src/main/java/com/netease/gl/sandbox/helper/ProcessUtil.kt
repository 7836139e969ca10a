/*
 * Looks up the current process's name, or returns an empty string when no context is given or
 * nothing is found. It first matches the pid against the running-process list and swallows any
 * errors. If that fails, it reads from a file whose path is built around the pid.
 */
package com.netease.gl.sandbox.helper

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import com.netease.xcrash.Util
import java.io.FileInputStream

object ProcessUtil {
    @JvmStatic
    fun getProcessNameInternal(context: Context?): String {
        val pid = Process.myPid()
        // Without a context the system service cannot be reached, and a pid of zero or below is
        // not searched.
        if (context == null || pid <= 0) {
            return ""
        }
        val am = context.getSystemService(Util.d("")) as ActivityManager
        var process: ActivityManager.RunningAppProcessInfo? = null
        try {
            for (runningAppProcess in am.runningAppProcesses) {
                if (runningAppProcess.pid == pid) {
                    process = runningAppProcess
                    break
                }
            }
        } catch (e: Exception) {
        }
        if (process != null) {
            return process.processName
        }
        val buffer = ByteArray(128)
        var inputStream: FileInputStream? = null
        try {
            inputStream = FileInputStream(Util.d("") + pid + Util.d(""))
            val len = inputStream.read(buffer)
            if (len > 0) {
                var i = 0
                while (i < len) {
                    // Bytes are signed, so this stops at the first zero or non-ASCII byte; a name
                    // filling all 128 bytes is cut at the buffer end.
                    if (buffer[i].toInt() > 128 || buffer[i].toInt() <= 0) {
                        break
                    }
                    i++
                }
                val name = String(buffer, 0, i, Charsets.UTF_8)

                try {
                    inputStream.close()
                } catch (e: Exception) {
                }
                return name
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                inputStream?.close()
            } catch (e: Exception) {
            }
        }
        return ""
    }
}

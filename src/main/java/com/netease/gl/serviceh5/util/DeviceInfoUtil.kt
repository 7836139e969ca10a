/*
 * Reports device storage and memory sizes in gigabytes, rounded to one decimal place. The storage
 * getters query StatFs on the data directory on every access, and nothing is cached. totalMemory
 * parses the second field of the first line of a file, and getTotalRAM asks ActivityManager. Every
 * result passes through bytesToGbDouble, and the object keeps no state.
 */
package com.netease.gl.serviceh5.util

import android.app.ActivityManager
import android.content.Context
import android.os.Environment
import android.os.StatFs
import android.util.Log
import com.netease.xcrash.Util
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException

object DeviceInfoUtil {
    const val TAG = ""
    private fun bytesToGbDouble(bytes: Long): Double {
        // For example, 3,000,000,000 bytes is 2.794 GB; times 10 that is 27.94, which rounds to
        // 28, and 28 / 10 gives 2.8.
        return Math.round(bytes / 1024.0 / 1024.0 / 1024.0 * 10).toDouble() / 10
    }

    @Suppress("DEPRECATION")
    val freeStorage: Double
        get() {
            val stat = StatFs(Environment.getDataDirectory().path)
            val bytesAvailable = stat.availableBytes
            return bytesToGbDouble(bytesAvailable)
        }
    val totalStorage: Double
        get() {
            val stat = StatFs(Environment.getDataDirectory().path)
            val bytesTotal = stat.totalBytes
            return bytesToGbDouble(bytesTotal)
        }

    val totalMemory: Double
        get() {
            val FILE_MEMINFO = Util.d("")
            val PATTERN = Util.d("")
            var reader: FileReader? = null
            var bufferedReader: BufferedReader? = null
            // This stays 0 when the file cannot be opened or has no first line, so the getter then
            // returns 0.0.
            var totalMemorySize: Long = 0
            try {
                reader = FileReader(FILE_MEMINFO)

                bufferedReader = BufferedReader(reader, 8192)

                //Read one line from the input stream
                val load = bufferedReader.readLine()

                //Split the line and take its second field
                if (load != null) {
                    // dropLastWhile removes trailing empty fields left by the split, and index 1
                    // is the second field of the line.
                    val value = load.split(PATTERN.toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                    // Integer.parseInt limits the field to the Int range before it is widened to
                    // Long.
                    totalMemorySize =
                        Integer.parseInt(value[1]).toLong()
                }
                bufferedReader.close()
            } catch (ex: IOException) {
                Log.e(Util.d(""), Util.d(""), ex)
            } finally {
                // The reader is closed in finally even when reading throws, and an IOException on
                // close is logged rather than thrown.
                if (reader != null) {
                    try {
                        reader.close()
                    } catch (ex: IOException) {
                        Log.e(Util.d(""), Util.d(""), ex)
                    }
                }
            }

            //Return Total Memory Size
            return bytesToGbDouble(totalMemorySize)
        }

    /*
    返回总的RAM，单位是GB，保留小数点后一位
     */
    fun getTotalRAM(context: Context?): Double {
        // A null context gives 0.0 instead of throwing.
        if (context == null) {
            return 0.0
        }
        val am =
            context.getSystemService(Util.d("")) as ActivityManager
        val memInfo = ActivityManager.MemoryInfo()

        am.getMemoryInfo(memInfo)
        // MemoryInfo.totalMem is a byte count, which matches what bytesToGbDouble expects.
        val memSize = memInfo.totalMem

        return bytesToGbDouble(memSize)
    }
}

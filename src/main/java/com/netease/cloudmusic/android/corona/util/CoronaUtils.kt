package com.netease.cloudmusic.android.corona.util

import android.os.Build
import android.os.Process
import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class CoronaUtils {
    companion object {
        /** Debug state of the app whose context Corona was built with. */
        @JvmStatic
        fun isAppDebug(): Boolean = ContextUtils.isAppDebug(ApplicationContextHolder.applicationContext)

        /** Logs only in debug builds. */
        @JvmStatic
        fun log(tag: String, msg: String) {
            if (isAppDebug()) {
                Log.i(tag, msg)
            }
        }

        @JvmStatic
        fun getMobileName(): String? = Build.MODEL

        @JvmStatic
        fun getMobileBrand(): String? = Build.BRAND

        @JvmStatic
        fun is64Bit(): Boolean = Process.is64Bit()

        /** Writes the file into a new zip at zipFilePath, as its only entry. */
        @JvmStatic
        fun zipFiles(file: File, zipFilePath: String) {
            ZipOutputStream(FileOutputStream(zipFilePath)).use { zip ->
                zip.putNextEntry(ZipEntry(file.name))
                FileInputStream(file).use { it.copyTo(zip) }
                zip.closeEntry()
            }
        }
    }
}

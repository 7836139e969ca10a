/*
 * Holds display data for one sandboxed game (name, icon, path, package info, storage byte count,
 * game config entity) and turns byte counts into size text. getStorageText passes the storage
 * field to the Long formatter. The two companion formatFileSize overloads pick a unit by comparing
 * against powers of 1024, then format the scaled value with Locale.US and a pattern obtained from
 * Util.d.
 */
package com.netease.gl.compsetting.adapter

import android.content.pm.PackageInfo
import android.graphics.drawable.Drawable
import com.netease.gl.glbase.util.file.FileUtil
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.xcrash.Util
import java.util.Locale

data class SandboxGameInfo(
        val name: String?,
        val icon: Drawable?,
        val path: String?,
        val packageInfo: PackageInfo?,
        val storage: Long = 0L,
        val gameInfo: GameInfoEntity?
) {
    /**
     * 单位从字节，转换为 KB、MB、GB、TB
     */
    fun getStorageText(): String {
        return formatFileSize(storage)
    }

    companion object {
        @JvmStatic
        fun formatFileSize(size: Long): String {
            val kb: Double = 1024.toDouble()
            val mb: Double = kb * 1024
            val gb: Double = mb * kb
            val tb: Double = kb * gb
            // Thresholds are strict less-than, so exactly 1024 selects KB; negative sizes fall
            // into the byte branch.
            val p = if (size < kb) {
                FileUtil.SizeUnit.Byte
            } else if (size < mb) {
                FileUtil.SizeUnit.KB
            } else if (size < gb) {
                FileUtil.SizeUnit.MB
            } else if (size < tb) {
                FileUtil.SizeUnit.GB
            } else {
                FileUtil.SizeUnit.TB
            }
            return when (p) {
                // Bytes are printed as a bare number, with no pattern applied.
                FileUtil.SizeUnit.Byte -> size.toString()
                // KB and MB values are truncated to Int before formatting: 1536 bytes gives 1.5,
                // which is passed as 1. GB and TB pass the Double unchanged.
                FileUtil.SizeUnit.KB -> String.format(Locale.US, Util.d(""), (size / kb).toInt())
                FileUtil.SizeUnit.MB -> String.format(Locale.US, Util.d(""), (size / mb).toInt())
                FileUtil.SizeUnit.GB -> String.format(Locale.US, Util.d(""), size / gb)
                FileUtil.SizeUnit.TB -> String.format(Locale.US, Util.d(""), size / tb)
                else -> size.toString()
            }
        }

        @JvmStatic
        fun formatFileSize(size: Double): String {
            val kb: Double = 1024.toDouble()
            val mb: Double = kb * 1024
            val gb: Double = mb * kb
            val tb: Double = kb * gb
            val p = if (size < kb) {
                FileUtil.SizeUnit.Byte
            } else if (size < mb) {
                FileUtil.SizeUnit.KB
            } else if (size < gb) {
                FileUtil.SizeUnit.MB
            } else if (size < tb) {
                FileUtil.SizeUnit.GB
            } else {
                FileUtil.SizeUnit.TB
            }
            return when (p) {
                FileUtil.SizeUnit.Byte -> size.toString()
                FileUtil.SizeUnit.KB -> String.format(Locale.US, Util.d(""), (size / kb).toInt())
                FileUtil.SizeUnit.MB -> String.format(Locale.US, Util.d(""), (size / mb).toInt())
                FileUtil.SizeUnit.GB -> String.format(Locale.US, Util.d(""), size / gb)
                FileUtil.SizeUnit.TB -> String.format(Locale.US, Util.d(""), size / tb)
                else -> size.toString()
            }
        }
    }
}

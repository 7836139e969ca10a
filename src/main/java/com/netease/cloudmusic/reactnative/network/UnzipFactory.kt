package com.netease.cloudmusic.reactnative.network

import org.apache.commons.compress.compressors.xz.XZCompressorInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.ZipInputStream

/**
 * Unpacks a downloaded bundle into "<destFileName>_unzipdir" beside it: a zip is extracted as it
 * is, an xz file (a packed tar) is written there as "<bundleName>.tar". On failure the result gets
 * code 3 and the error.
 */
object UnzipFactory {
    private const val UNZIP_DIR_SUFFIX = "_unzipdir"

    interface IUnzip {
        fun unzip(file: File, config: DownloadConfig, result: DownloadResult): DownloadResult
    }

    fun getUnzip(zipType: ZipType): IUnzip = when (zipType) {
        ZipType.TYPE_XZ -> XzUnzip
        else -> ZipUnzip
    }

    private fun unzipDir(config: DownloadConfig): File =
        File(config.destFileDir, config.destFileName + UNZIP_DIR_SUFFIX).apply { mkdirs() }

    private inline fun unpack(result: DownloadResult, block: () -> File): DownloadResult {
        try {
            result.file = block()
        } catch (e: IOException) {
            result.errorMessage = e.message.toString()
            result.resultCode = 3
        }
        return result
    }

    private object ZipUnzip : IUnzip {
        override fun unzip(file: File, config: DownloadConfig, result: DownloadResult): DownloadResult = unpack(result) {
            val dir = unzipDir(config)
            ZipInputStream(FileInputStream(file)).use { zip ->
                var entry = zip.nextEntry
                while (entry != null) {
                    val target = File(dir, entry.name)
                    if (!target.canonicalPath.startsWith(dir.canonicalPath + File.separator)) {
                        throw IOException("bad zip entry " + entry.name)
                    }
                    if (entry.isDirectory) {
                        target.mkdirs()
                    } else {
                        target.parentFile?.mkdirs()
                        target.outputStream().use { zip.copyTo(it) }
                    }
                    entry = zip.nextEntry
                }
            }
            file.delete()
            dir
        }
    }

    private object XzUnzip : IUnzip {
        override fun unzip(file: File, config: DownloadConfig, result: DownloadResult): DownloadResult = unpack(result) {
            val source = result.file ?: file
            val dir = unzipDir(config)
            val fileIn = FileInputStream(source)
            val input: InputStream = try {
                XZCompressorInputStream(fileIn)
            } catch (e: Exception) {
                fileIn.close()
                throw e
            }
            input.use { xz ->
                File(dir, (config.bundleName ?: config.destFileName) + ".tar").outputStream().use { xz.copyTo(it) }
            }
            dir
        }
    }
}

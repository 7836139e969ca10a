/*
 * Downloads a URL synchronously with the shared OkHttp client into a .temp file, checks its MD5
 * when one is given, then unzips or renames it by zip type. Early failures return resultCode 1 for
 * a network error or non-success status, 4 for a write error and 2 for an MD5 mismatch; reaching
 * the end yields 0. NetworkClient must be initialised first, because getOkhttpClient throws
 * otherwise.
 */
package com.netease.cloudmusic.reactnative.network

import android.text.TextUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import okhttp3.Request
import okhttp3.Response

object DownloadManager {

    private const val DOWNLOAD_BUFFER_SIZE = 8 * 1024

    fun downloadSync(config: DownloadConfig): DownloadResult {
        val request = generateRequest(config)
        return download(request, config)
    }

    fun downloadAsync(response: Response, downloadResult: DownloadResult) {

    }

    private fun download(request: Request, config: DownloadConfig): DownloadResult {
        var result = DownloadResult()
        val response: Response

        try {
            // Get response from server.
            response = NetworkClient.getOkhttpClient().newCall(request).execute()
        } catch (e: IOException) {
            e.printStackTrace()
            result.errorMessage = e.message.toString()
            result.resultCode = 1
            return result
        }

        // Recorded before the success check, so callers see the HTTP code even when the download
        // fails.
        result.responseCode = response.code

        if (response.isSuccessful.not()) {
            response.close()
            result.resultCode = 1
            return result
        }
        // Writes under a .temp name first; the XZ branch and the default branch rename it to the
        // final name.
        val file = File(config.destFileDir, config.destFileName + ".temp")

        response.body?.let { body ->
            try {
                body.byteStream().use { byteStream ->
                    FileOutputStream(file).use { fileOutputStream ->
                        val bytes = ByteArray(DOWNLOAD_BUFFER_SIZE)
                        var len = byteStream.read(bytes)
                        while (len != -1) {
                            fileOutputStream.write(bytes, 0, len)
                            len = byteStream.read(bytes)
                        }
                        fileOutputStream.flush()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                result.errorMessage = e.message.toString()
                result.resultCode = 4
                return result
            }
        }

        // A null or empty expected MD5 skips verification; on a mismatch the temp file is deleted.
        if (!TextUtils.isEmpty(config.md5) && NetworkUtils.md5(file.absolutePath) != config.md5) {
            result.resultCode = 2
            file.delete()
            return result
        }

        when (config.zipType) {
            ZipType.TYPE_ZIP -> {
                result = UnzipFactory.getUnzip(config.zipType).unzip(file, config, result)
            }
            ZipType.TYPE_XZ -> {
                val dest = File(config.destFileDir, config.destFileName)
                file.renameTo(dest)
                result.file = dest
                result = UnzipFactory.getUnzip(config.zipType).unzip(file, config, result)
            }
            else -> {
                val dest = File(config.destFileDir, config.destFileName)
                file.renameTo(dest)
                result.file = dest
            }
        }

        // Set after the branch, so it replaces any resultCode the unzip step stored in result.
        result.resultCode = 0
        return result
    }

    private fun generateRequest(config: DownloadConfig): Request {
        return Request.Builder().get()
            .url(config.url).build()
    }
}

/*
 * Compresses strings with Deflater at best compression and Base64-encodes the bytes, and reverses
 * this by Base64-decoding and inflating. Both directions return null for null or empty input.
 * unzipString also returns null below Android O and on malformed compressed data. Data moves
 * through 256-byte buffers into a growing ByteArrayOutputStream.
 */
package com.netease.gl.servicedebug.disklog.sdk.util

import android.os.Build
import android.text.TextUtils
import android.util.Base64
import java.io.ByteArrayOutputStream
import java.nio.charset.StandardCharsets
import java.util.zip.DataFormatException
import java.util.zip.Deflater
import java.util.zip.Inflater

object ZipStringUtil {

    /**
     * 将源字符串进行压缩创建
     *
     * @param text 源字符串
     * @return 返回压缩后的字符串
     */
    fun zipString(text: String?): String? {
        if (TextUtils.isEmpty(text)) return null
        val deflater = Deflater(Deflater.BEST_COMPRESSION)
        // Kotlin's toByteArray encodes as UTF-8.
        deflater.setInput(text!!.toByteArray())
        deflater.finish()
        val buf = ByteArray(256)
        val outputStream = ByteArrayOutputStream(
            256
        )
        // Each deflate call writes at most 256 bytes, so 600 compressed bytes take three passes of
        // 256, 256 and 88.
        while (!deflater.finished()) {
            val compressedDataLength = deflater.deflate(buf)
            outputStream.write(buf, 0, compressedDataLength)
        }
        deflater.end()
        // Flag 0 is Base64.DEFAULT, which inserts line breaks; decoding with DEFAULT in
        // unzipString accepts them.
        return String(Base64.encode(outputStream.toByteArray(), 0), StandardCharsets.UTF_8)
    }

    /**
     * 解压被压缩的字符串
     *
     * @param zipString 被压缩的字符串
     * @return 返回解压缩后的字符串
     */
    fun unzipString(zipString: String?): String? {
        if (TextUtils.isEmpty(zipString) || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return null
        val decode = Base64.decode(
            zipString!!.toByteArray(), Base64.DEFAULT
        )
        val decompresser = Inflater()
        decompresser.setInput(decode)
        val result = ByteArray(256)
        val outputStream = ByteArrayOutputStream(
            256
        )
        try {
            while (!decompresser.finished()) {
                val resultLength = decompresser.inflate(result)
                outputStream.write(result, 0, resultLength)
            }
        } catch (e: DataFormatException) {
            // Corrupt input returns null, and the finally block still releases the inflater first.
            e.printStackTrace()
            return null
        } finally {
            decompresser.end()
        }
        // toString decodes with the platform default charset, which is UTF-8 on Android and so
        // matches zipString.
        return outputStream.toString()
    }
}

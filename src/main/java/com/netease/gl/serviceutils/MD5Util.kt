/*
 * Hashes a string's UTF-8 bytes with MD5 and writes the 16-byte digest as 32 lowercase hex
 * characters.
 */
package com.netease.gl.serviceutils

import java.security.MessageDigest

object MD5Util {

    @JvmStatic
    fun getMD5Str(src: String): String = toHexString(MessageDigest.getInstance("MD5").digest(src.toByteArray()))

    private val Digit = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

    private fun toHexString(b: ByteArray): String {
        val results = StringBuilder(2 * b.size)
        for (i in b.indices) {
            // Mask, then shift: byte 0xA7 masks to 0xA0 and shifts to 10, giving 'a'.
            results.append(Digit[b[i].toInt() and 0xF0 ushr 4])
            results.append(Digit[b[i].toInt() and 0x0F])
        }
        return results.toString()
    }
}

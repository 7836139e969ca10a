/*
 * Encodes a byte payload as a little-endian BSON document holding one binary element. Decodes BSON
 * either by pulling one binary field out by key or by converting the whole document into a map.
 * Both decoders walk the buffer one element at a time: they read a type byte, read the
 * NUL-terminated key, then read or skip the value according to its type. A decoder stops at the
 * terminator or at the first type it does not know. Running past the end of the buffer surfaces as
 * IllegalArgumentException. decodeBsonToMap recurses into embedded documents and arrays.
 */
package com.netease.gl.session.game.manager.h72

import com.netease.gl.glbase.util.log.LogUtil
import com.netease.xcrash.Util

import java.nio.BufferUnderflowException
import java.nio.ByteBuffer
import java.nio.ByteOrder

object H72BsonUtil {
    private const val TAG = ""

    private const val VOICE_KEY = ""
    /**
     * Standard BSON element type codes; the decoders only recognise these.
     */
    private const val BSON_TYPE_DOUBLE: Byte = 0x01
    private const val BSON_TYPE_STRING: Byte = 0x02
    private const val BSON_TYPE_DOCUMENT: Byte = 0x03
    private const val BSON_TYPE_ARRAY: Byte = 0x04
    private const val BSON_TYPE_BINARY: Byte = 0x05
    private const val BSON_TYPE_INT32: Byte = 0x10
    private const val BSON_TYPE_INT64: Byte = 0x12

    private const val BSON_DOC_TERMINATOR: Byte = 0x00
    private const val BSON_SUBTYPE_GENERIC: Byte = 0x00 // generic binary subtype

    // ════════════════════════════════════════════════════════════════
    //  Encode
    // ════════════════════════════════════════════════════════════════

    /**
     * Encodes [data] as a single binary element under the default key.
     * Returns standard BSON document bytes (little-endian).
     *
     * BSON document layout:
     *   document := int32(documentSize) elements <0x00>
     *   element  := <type:byte> <key:cstring> <value>
     *   binary   := int32(length) <subtype:byte> <data:byte[]>
     */
    fun encodeBsonBinary(data: ByteArray): ByteArray = encodeBsonBinary(Util.d(""), data)

    /**
     * Sizes are exact, and the key must contain no NUL byte or decoders would end it early. For
     * example, a 2-byte key with 3 data bytes gives bodySize 1+2+1+4+1+3+1 = 13 and docSize 17.
     */
    fun encodeBsonBinary(key: String, data: ByteArray): ByteArray {
        val keyBytes = key.toByteArray(Charsets.UTF_8)
        // body: <binaryType:1><key:N><0x00><int32 dataLen><subtype:1><data:M><0x00>
        val bodySize = 1 + keyBytes.size + 1 + 4 + 1 + data.size + 1
        val docSize = 4 + bodySize

        // The buffer is allocated at exactly docSize, so array() returns precisely the document
        // with no trailing slack.
        val buf = ByteBuffer.allocate(docSize).order(ByteOrder.LITTLE_ENDIAN)

        // The BSON size prefix counts itself and the final terminator.
        buf.putInt(docSize)
        buf.put(BSON_TYPE_BINARY)
        buf.put(keyBytes)
        // Ends the key cstring.
        buf.put(BSON_DOC_TERMINATOR)
        // The binary length counts only the data bytes, not the subtype byte.
        buf.putInt(data.size)
        buf.put(BSON_SUBTYPE_GENERIC)
        buf.put(data)
        // Closes the document.
        buf.put(BSON_DOC_TERMINATOR)

        return buf.array()
    }

    // ════════════════════════════════════════════════════════════════
    //  Decode
    // ════════════════════════════════════════════════════════════════

    /**
     * Decodes the binary payload stored under the default key.
     * Returns the payload as a [ByteArray].
     */
    fun decodeBsonBinary(bson: ByteArray): ByteArray = decodeBsonField(bson, Util.d(""))

    /**
     * Returns the payload of the first binary element keyed targetKey. It throws
     * IllegalArgumentException when the key is absent, the data is malformed, or an unknown type
     * appears before a match.
     */
    fun decodeBsonField(bson: ByteArray, targetKey: String): ByteArray {
        try {
            val buf = ByteBuffer.wrap(bson).order(ByteOrder.LITTLE_ENDIAN)

            val docSize = buf.int
            // Five bytes is the smallest document (size prefix plus terminator). The loop below
            // runs to the array's end, not to docSize.
            require(docSize in 5..bson.size) {
                "${Util.d("")}$docSize${Util.d("")}${bson.size}"
            }

            while (buf.hasRemaining()) {
                val elementType = buf.get()
                if (elementType == BSON_DOC_TERMINATOR) break

                val keyStart = buf.position()
                // Scans to the key's NUL; a key with no NUL underflows and is caught below.
                while (buf.get() != BSON_DOC_TERMINATOR) Unit
                // Position is one past the NUL, so subtracting 1 leaves the key length without it.
                val keyName = String(bson, keyStart, buf.position() - 1 - keyStart, Charsets.UTF_8)

                when (elementType) {
                    BSON_TYPE_BINARY -> {
                        val binLen = buf.int
                        // The subtype byte is read and ignored.
                        buf.get() // subtype

                        // Rejects negative lengths and lengths longer than the remaining bytes.
                        require(binLen in 0..buf.remaining()) {
                            "${Util.d("")}$binLen${Util.d("")}${buf.remaining()}"
                        }

                        if (keyName == targetKey) {
                            val payload = ByteArray(binLen)
                            buf.get(payload)
                            return payload
                        }

                        // Skips the payload of a binary element whose key does not match.
                        buf.position(buf.position() + binLen)
                    }
                    // Fixed-width values are skipped by their byte size.
                    BSON_TYPE_INT32 -> buf.position(buf.position() + 4)
                    BSON_TYPE_INT64 -> buf.position(buf.position() + 8)
                    BSON_TYPE_DOUBLE -> buf.position(buf.position() + 8)
                    BSON_TYPE_STRING -> {
                        // A BSON string length includes its trailing NUL, so skipping strLen bytes
                        // lands just after it.
                        val strLen = buf.int
                        buf.position(buf.position() + strLen)
                    }
                    else -> {
                        // The length of an unknown type cannot be known, so the scan stops and
                        // control reaches the not-found throw.
                        LogUtil.w(Util.d(""), "${Util.d("")}${elementType.toString(16)}${Util.d("")}")
                        break
                    }
                }
            }
        } catch (e: BufferUnderflowException) {
            // Truncated input is reported against the requested key.
            throw IllegalArgumentException("${Util.d("")}$targetKey", e)
        }

        // Reached after the terminator, the end of the buffer or an unknown type, with no match
        // found.
        throw IllegalArgumentException("${Util.d("")}$targetKey${Util.d("")}")
    }

    @Suppress("LongMethod", "CyclomaticComplexity", "NestedBlockDepth")
    fun decodeBsonToMap(bson: ByteArray): Map<String, Any> {
        val result = mutableMapOf<String, Any>()
        try {
            val buf = ByteBuffer.wrap(bson).order(ByteOrder.LITTLE_ENDIAN)
            val docSize = buf.int
            // Builds a dump of at most the first 48 bytes using formatBsonByte, for the debug log.
            val bytesStr = bson.take(minOf(bson.size, 48)).joinToString(Util.d("")) { formatBsonByte(it) }
            LogUtil.d(Util.d(""), "${Util.d("")}${bson.size}${Util.d("")}$docSize${Util.d("")}$bytesStr")
            // Checked after logging, so an invalid size still appears in the log.
            require(docSize in 5..bson.size) {
                "${Util.d("")}$docSize${Util.d("")}${bson.size}"
            }
            while (buf.hasRemaining()) {
                val elementType = buf.get()
                if (elementType == BSON_DOC_TERMINATOR) break
                val keyStart = buf.position()
                while (buf.get() != BSON_DOC_TERMINATOR) Unit
                val keyName = String(bson, keyStart, buf.position() - 1 - keyStart, Charsets.UTF_8)
                LogUtil.d(Util.d(""), "${Util.d("")}${elementType.toString(16)}${Util.d("")}$keyName${Util.d("")}${buf.position()}${Util.d("")}${buf.remaining()}")
                when (elementType) {
                    BSON_TYPE_INT32 -> result[keyName] = buf.int
                    BSON_TYPE_INT64 -> result[keyName] = buf.long
                    BSON_TYPE_DOUBLE -> result[keyName] = buf.double
                    BSON_TYPE_STRING -> {
                        val strLen = buf.int
                        // strLen includes the NUL, so it must be at least 1. For "abc" strLen is
                        // 4, so 3 bytes are read and then the NUL is consumed.
                        require(strLen in 1..buf.remaining()) { "${Util.d("")}$strLen${Util.d("")}" }
                        val bytes = ByteArray(strLen - 1)
                        buf.get(bytes)
                        buf.get() // null terminator
                        result[keyName] = String(bytes, Charsets.UTF_8)
                    }
                    BSON_TYPE_BINARY -> {
                        val binLen = buf.int
                        buf.get() // subtype
                        require(binLen in 0..buf.remaining()) { "${Util.d("")}$binLen${Util.d("")}${buf.remaining()}" }
                        val bytes = ByteArray(binLen)
                        buf.get(bytes)
                        result[keyName] = bytes
                    }
                    BSON_TYPE_ARRAY -> {
                        val arrayDocSize = buf.int
                        // The 4 prefix bytes were already consumed, so the limit is remaining plus
                        // 4.
                        require(arrayDocSize in 5..buf.remaining() + 4) { "${Util.d("")}$arrayDocSize${Util.d("")}" }
                        val arrayBytes = ByteArray(arrayDocSize)
                        // Writes the size prefix back little-endian so the recursive call sees a
                        // whole document; 268 becomes 0C 01 00 00.
                        arrayBytes[0] = (arrayDocSize and 0xFF).toByte()
                        arrayBytes[1] = ((arrayDocSize shr 8) and 0xFF).toByte()
                        arrayBytes[2] = ((arrayDocSize shr 16) and 0xFF).toByte()
                        arrayBytes[3] = ((arrayDocSize shr 24) and 0xFF).toByte()
                        // Copies the rest of the sub-document after the rebuilt prefix.
                        buf.get(arrayBytes, 4, arrayDocSize - 4)
                        val arrayMap = decodeBsonToMap(arrayBytes)
                        val list = mutableListOf<Any>()
                        var i = 0
                        // Array elements are keyed "0", "1" and so on. Collection stops at the
                        // first missing index, and other keys are dropped.
                        while (arrayMap.containsKey(i.toString())) {
                            // containsKey was just checked and the map holds no null values, so !!
                            // cannot throw here.
                            list.add(arrayMap[i.toString()]!!)
                            i++
                        }
                        result[keyName] = list
                    }
                    BSON_TYPE_DOCUMENT -> {
                        val embedSize = buf.int
                        require(embedSize in 5..buf.remaining() + 4) { "${Util.d("")}$embedSize${Util.d("")}" }
                        val embedBytes = ByteArray(embedSize)
                        embedBytes[0] = (embedSize and 0xFF).toByte()
                        embedBytes[1] = ((embedSize shr 8) and 0xFF).toByte()
                        embedBytes[2] = ((embedSize shr 16) and 0xFF).toByte()
                        embedBytes[3] = ((embedSize shr 24) and 0xFF).toByte()
                        // Same prefix rebuild as for arrays, giving the recursive call a
                        // standalone document.
                        buf.get(embedBytes, 4, embedSize - 4)
                        result[keyName] = decodeBsonToMap(embedBytes)
                    }
                    else -> {
                        LogUtil.w(Util.d(""), "${Util.d("")}${elementType.toString(16)}${Util.d("")}$keyName${Util.d("")}")
                        // Stops parsing and keeps the partial result.
                        break
                    }
                }
                LogUtil.d(Util.d(""), "${Util.d("")}$keyName${Util.d("")}${result.size}")
            }
            LogUtil.d(Util.d(""), "${Util.d("")}${result.size}${Util.d("")}${result.keys}")
        } catch (e: java.nio.BufferUnderflowException) {
            // The partial map is discarded and the underflow is reported as an
            // IllegalArgumentException.
            throw IllegalArgumentException(Util.d(""), e)
        }
        return result
    }

    /**
     * Applies a format pattern from Util.d to one byte for the log dump.
     */
    private fun formatBsonByte(b: Byte): String {
        return Util.d("").format(b)
    }
}

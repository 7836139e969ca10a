package com.netease.cloudmusic.reactnative.dependency

import com.netease.cloudmusic.reactnative.service.RNBsDiffService
import org.apache.commons.compress.compressors.bzip2.BZip2CompressorInputStream
import java.io.ByteArrayInputStream
import java.io.DataInputStream
import java.io.File
import java.io.InputStream

/**
 * Applies a patch in the bsdiff format (BSDIFF40: a header, then bzip2-packed control, diff and
 * extra blocks) to the old file and writes the result to the new file.
 */
class RNBsDiffServiceDefault : RNBsDiffService {

    override fun applyPatch(oldFile: String, patchFile: String, newFile: String): String {
        val old = File(oldFile).readBytes()
        val patch = File(patchFile).readBytes()
        require(patch.size >= HEADER_SIZE && String(patch, 0, 8, Charsets.US_ASCII) == MAGIC) { "not a bsdiff patch" }
        val ctrlLength = readOffset(patch, 8)
        val diffLength = readOffset(patch, 16)
        val newSize = readOffset(patch, 24)
        require(ctrlLength >= 0 && diffLength >= 0 && newSize >= 0) { "corrupt bsdiff header" }

        val ctrl = block(patch, HEADER_SIZE, ctrlLength)
        val diff = block(patch, HEADER_SIZE + ctrlLength, diffLength)
        val extra = block(patch, HEADER_SIZE + ctrlLength + diffLength, patch.size - HEADER_SIZE - ctrlLength - diffLength)

        val result = ByteArray(newSize)
        val control = ByteArray(8)
        var newPos = 0
        var oldPos = 0
        while (newPos < newSize) {
            ctrl.readFully(control)
            val diffCount = readOffset(control, 0)
            ctrl.readFully(control)
            val extraCount = readOffset(control, 0)
            ctrl.readFully(control)
            val seek = readOffset(control, 0)
            require(newPos + diffCount <= newSize) { "corrupt bsdiff patch" }
            diff.readFully(result, newPos, diffCount)
            for (i in 0 until diffCount) {
                if (oldPos + i in old.indices) {
                    result[newPos + i] = (result[newPos + i] + old[oldPos + i]).toByte()
                }
            }
            newPos += diffCount
            oldPos += diffCount
            require(newPos + extraCount <= newSize) { "corrupt bsdiff patch" }
            extra.readFully(result, newPos, extraCount)
            newPos += extraCount
            oldPos += seek
        }
        File(newFile).apply { parentFile?.mkdirs() }.writeBytes(result)
        return newFile
    }

    private fun block(patch: ByteArray, offset: Int, length: Int): DataInputStream {
        val input: InputStream = BZip2CompressorInputStream(ByteArrayInputStream(patch, offset, length))
        return DataInputStream(input)
    }

    /**
     * An 8-byte little-endian magnitude whose top bit is the sign.
     */
    private fun readOffset(buf: ByteArray, offset: Int): Int {
        var value = (buf[offset + 7].toLong() and 0x7F)
        for (i in 6 downTo 0) {
            value = (value shl 8) or (buf[offset + i].toLong() and 0xFF)
        }
        if (buf[offset + 7].toInt() and 0x80 != 0) {
            value = -value
        }
        return value.toInt()
    }

    private companion object {
        const val MAGIC = "BSDIFF40"
        const val HEADER_SIZE = 32
    }
}

// Another version's lines of RNNetworkServiceImp (text as it stood, unchanged): the fixed response body's source as an
// anonymous BufferedSource, written for okio 2; okio 3, which okhttp 4.12 brings, seals BufferedSource, so the body's
// source is an okio Buffer holding the same text instead. Kept apart, out of the build.
package com.netease.gl.service.rn.flacon.rnservice

import com.netease.xcrash.Util.d
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import okio.Options
import okio.Sink
import okio.Timeout
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.charset.Charset

class RNNetworkServiceImpOtherVersion {
    // From requestSync's ResponseBody.source():
    fun source(): BufferedSource {
                    return object : BufferedSource {
                        override fun buffer(): Buffer {
                            throw RuntimeException(d(""))
                        }

                        override val buffer: Buffer
                            get() = throw RuntimeException(d(""))

                        override fun close() {
                        }

                        override fun isOpen(): Boolean {
                            throw RuntimeException(d(""))
                        }

                        override fun peek(): BufferedSource {
                            throw RuntimeException(d(""))
                        }

                        override fun rangeEquals(offset: Long, bytes: ByteString): Boolean {
                            throw RuntimeException(d(""))
                        }

                        override fun rangeEquals(
                            offset: Long,
                            bytes: ByteString,
                            bytesOffset: Int,
                            byteCount: Int
                        ): Boolean {
                            throw RuntimeException(d(""))
                        }

                        override fun read(dst: ByteBuffer): Int {
                            throw RuntimeException(d(""))
                        }

                        override fun read(sink: ByteArray): Int {
                            throw RuntimeException(d(""))
                        }

                        override fun read(sink: ByteArray, offset: Int, byteCount: Int): Int {
                            throw RuntimeException(d(""))
                        }

                        override fun read(sink: Buffer, byteCount: Long): Long {
                            throw RuntimeException(d(""))
                        }

                        override fun readAll(sink: Sink): Long {
                            throw RuntimeException(d(""))
                        }

                        override fun readByte(): Byte {
                            throw RuntimeException(d(""))
                        }

                        override fun readByteArray(): ByteArray {
                            throw RuntimeException(d(""))
                        }

                        override fun readByteArray(byteCount: Long): ByteArray {
                            throw RuntimeException(d(""))
                        }

                        override fun readByteString(): ByteString {
                            throw RuntimeException(d(""))
                        }

                        override fun readByteString(byteCount: Long): ByteString {
                            throw RuntimeException(d(""))
                        }

                        override fun readDecimalLong(): Long {
                            throw RuntimeException(d(""))
                        }

                        override fun readFully(sink: Buffer, byteCount: Long) {
                        }

                        override fun readFully(sink: ByteArray) {
                        }

                        override fun readHexadecimalUnsignedLong(): Long {
                            throw RuntimeException(d(""))
                        }

                        override fun readInt(): Int {
                            throw RuntimeException(d(""))
                        }

                        override fun readIntLe(): Int {
                            throw RuntimeException(d(""))
                        }

                        override fun readLong(): Long {
                            throw RuntimeException(d(""))
                        }

                        override fun readLongLe(): Long {
                            throw RuntimeException(d(""))
                        }

                        override fun readShort(): Short {
                            throw RuntimeException(d(""))
                        }

                        override fun readShortLe(): Short {
                            throw RuntimeException(d(""))
                        }

                        override fun readString(byteCount: Long, charset: Charset): String {
                            return responseStr
                        }

                        override fun readString(charset: Charset): String {
                            return responseStr
                        }

                        override fun readUtf8(): String {
                            throw RuntimeException(d(""))
                        }

                        override fun readUtf8(byteCount: Long): String {
                            throw RuntimeException(d(""))
                        }

                        override fun readUtf8CodePoint(): Int {
                            throw RuntimeException(d(""))
                        }

                        override fun readUtf8Line(): String? {
                            throw RuntimeException(d(""))
                        }

                        override fun readUtf8LineStrict(): String {
                            throw RuntimeException(d(""))
                        }

                        override fun readUtf8LineStrict(limit: Long): String {
                            throw RuntimeException(d(""))
                        }

                        override fun request(byteCount: Long): Boolean {
                            throw RuntimeException(d(""))
                        }

                        override fun require(byteCount: Long) {
                        }

                        override fun select(options: Options): Int {
                            return 0
                        }

                        override fun skip(byteCount: Long) {
                        }

                        override fun timeout(): Timeout {
                            throw RuntimeException(d(""))
                        }

                        override fun exhausted(): Boolean {
                            throw RuntimeException(d(""))
                        }

                        override fun indexOf(b: Byte): Long {
                            throw RuntimeException(d(""))
                        }

                        override fun indexOf(b: Byte, fromIndex: Long): Long {
                            throw RuntimeException(d(""))
                        }

                        override fun indexOf(b: Byte, fromIndex: Long, toIndex: Long): Long {
                            throw RuntimeException(d(""))
                        }

                        override fun indexOf(bytes: ByteString): Long {
                            throw RuntimeException(d(""))
                        }

                        override fun indexOf(bytes: ByteString, fromIndex: Long): Long {
                            throw RuntimeException(d(""))
                        }

                        override fun indexOfElement(targetBytes: ByteString): Long {
                            throw RuntimeException(d(""))
                        }

                        override fun indexOfElement(targetBytes: ByteString, fromIndex: Long): Long {
                            throw RuntimeException(d(""))
                        }

                        override fun inputStream(): InputStream {
                            throw RuntimeException(d(""))
                        }
                    }
    }
}

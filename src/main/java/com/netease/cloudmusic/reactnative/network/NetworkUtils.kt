/*
 * File helpers for downloads: the MD5 of a file as lowercase hex, zip extraction into a folder,
 * and recursive deletion.
 */
package com.netease.cloudmusic.reactnative.network

import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.security.MessageDigest
import java.util.zip.ZipInputStream

internal object NetworkUtils {

    /**
     * Returns null instead of throwing when the path is null or unreadable or the digest fails,
     * because every exception is caught.
     */
    fun md5(path: String?): String? {
        var digest: MessageDigest? = null
        var fis: FileInputStream? = null
        try {
            digest = MessageDigest.getInstance("MD5")
            fis = FileInputStream(File(path))
            val buffer = ByteArray(8192)
            var len: Int
            // Reads 8 KB blocks until read returns -1 or 0; an empty file gives the digest of no
            // bytes.
            while (fis.read(buffer).also { len = it } > 0) {
                digest!!.update(buffer, 0, len)
            }
            return byteToHex(digest!!.digest())
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            closeSilently(fis)
        }
        return null
    }

    @Throws(IOException::class)
    fun unzip(zipFile: File, outputFolder: File) {
        val buffer = ByteArray(4096)
        val zis = ZipInputStream(FileInputStream(zipFile))
        try {
            var entry = zis.nextEntry
            while (null != entry) {
                val newFile = File(outputFolder, entry.name)
                // Reject entries that would be written outside the output folder
                if (!newFile.canonicalPath.startsWith(outputFolder.canonicalPath + File.separator)) {
                    throw IOException("Entry is outside of the target dir: " + entry.name)
                }
                if (entry.isDirectory) {
                    newFile.mkdirs()
                } else {
                    // Parent folders are created here because a file entry may come without its
                    // directory entries.
                    val fileFolder = newFile.parentFile
                    fileFolder?.mkdirs()

                    FileOutputStream(newFile).use { output ->
                        var len = zis.read(buffer)
                        while (len != -1) {
                            output.write(buffer, 0, len)
                            len = zis.read(buffer)
                        }
                    }
                }
                entry = zis.nextEntry
            }
            zis.closeEntry()
        } finally {
            // Closing in finally also closes the FileInputStream wrapped when the stream was
            // created.
            zis.close()
        }
    }

    fun deleteDir(dir: File?) {
        // Null or missing inputs are ignored; children are deleted first because a non-empty
        // directory cannot be removed.
        if (dir == null || !dir.exists()) return
        if (dir.isDirectory) {
            val children = dir.listFiles()
            if (children?.isNotEmpty() == true) {
                for (child in children) {
                    deleteDir(child)
                }
            }
        }
        dir.delete()
    }

    private fun closeSilently(c: Closeable?) {
        try {
            c?.close()
        } catch (t: Throwable) {
            // do nothing
        }
    }

    private fun byteToHex(bytes: ByteArray?): String? {
        if (null == bytes) {
            return null
        }
        val hexDigits = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')
        val resultCharArray = CharArray(bytes.size * 2)
        var index = 0
        for (b in bytes) {
            // For byte -1 (0xff), toInt gives -1; ushr 4 then and 0xf gives 15, and the low nibble
            // is also 15, so the output is ff.
            resultCharArray[index++] = hexDigits[b.toInt() ushr 4 and 0xf]
            resultCharArray[index++] = hexDigits[b.toInt() and 0xf]
        }
        return String(resultCharArray)
    }
}

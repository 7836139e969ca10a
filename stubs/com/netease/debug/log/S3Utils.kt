/*
 * Stand-in for the object storage (S3) client that the log uploader talks to; its server, endpoint
 * and keys can't be had. Objects are kept as files under the app's files folder (s3/BUCKET/KEY), and
 * a "pre-signed" URL is that file's file:// address (the expiry is not enforced).
 */
package com.netease.debug.log

import com.netease.gl.glbase.app.AppProfile
import java.io.File

object S3Utils {

    private fun root(): File = File(AppProfile.getContext().filesDir, "s3")

    private fun objectFile(bucket: String, key: String): File = File(File(root(), bucket), key)

    fun init() {
        root().mkdirs()
    }

    fun putObject(bucket: String, key: String, file: File) {
        val target = objectFile(bucket, key)
        target.parentFile?.mkdirs()
        file.copyTo(target, overwrite = true)
    }

    fun objectExists(bucket: String, key: String): Boolean = objectFile(bucket, key).isFile

    fun getPreSignedUrl(bucket: String, key: String, expireAt: Long): String =
        objectFile(bucket, key).toURI().toString()
}

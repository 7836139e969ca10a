/*
 * Stand-in for the object storage (S3) buckets of the log uploader (see S3Utils): each bucket by
 * its name.
 */
package com.netease.debug.log

enum class S3Buckets(val bucketName: String) {
    A19_SERVER("a19-server")
}

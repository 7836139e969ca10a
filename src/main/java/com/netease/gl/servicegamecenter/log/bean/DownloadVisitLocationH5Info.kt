/*
 * Holds the first and last URL of an H5 visit, which Gson maps to url_first and url_last, with
 * hand-written equality, hashing and text over both fields.
 */
package com.netease.gl.servicegamecenter.log.bean

import com.google.gson.annotations.SerializedName
import com.netease.xcrash.Util

data class DownloadVisitLocationH5Info(
    @SerializedName("url_first") var originUrl: String?,
    @SerializedName("url_last") var url: String?
) {
    /**
     * Equal when both URLs match by ==, where two nulls count as equal.
     */
    override fun equals(other: Any?): Boolean {
        //判断是否为自身
        //返回一个是否的Boolean值
        return if (this === other) {
            true
        } else if (other is DownloadVisitLocationH5Info) {
            this.originUrl == other.originUrl && this.url == other.url
        } else {
            false
        }
    }

    /**
     * A null field hashes to 0, so originUrl null and url "a" give 0 * 31 + 97 = 97, which stays
     * consistent with equals.
     */
    override fun hashCode(): Int {
        val originUrlHash = this.originUrl.hashCode()
        return originUrlHash * 31 + this.url.hashCode()
    }

    override fun toString(): String {
        // Joins both fields between Util.d pieces and closes with ")"; a null field appears as
        // "null".
        return (Util.d("") + this.originUrl + Util.d("")).toString() + this.url + ")"
    }
}

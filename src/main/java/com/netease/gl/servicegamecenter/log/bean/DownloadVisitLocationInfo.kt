/*
 * Pairs a visit location with its extra info, with hand-written equality, hashing and text over
 * both nullable fields.
 */
package com.netease.gl.servicegamecenter.log.bean

import com.netease.xcrash.Util

data class DownloadVisitLocationInfo(
    var visitLocation: String?,
    var visitLocationInfo: String?
) {
    /**
     * Equal when both fields match by ==, where two nulls count as equal.
     */
    override fun equals(other: Any?): Boolean {
        //判断是否为自身
        //返回一个是否的Boolean值
        return if (this === other) {
            true
        } else if (other is DownloadVisitLocationInfo) {
            this.visitLocation == other.visitLocation && this.visitLocationInfo == other.visitLocationInfo
        } else {
            false
        }
    }

    /**
     * A null field hashes to 0, so two instances holding only nulls both hash to 0.
     */
    override fun hashCode(): Int {
        val visitLocationHash = this.visitLocation.hashCode()
        return visitLocationHash * 31 + this.visitLocationInfo.hashCode()
    }

    override fun toString(): String {
        // A null field is printed as "null", and the text ends with ")".
        return (Util.d("") + this.visitLocation + Util.d("")).toString() + this.visitLocationInfo + ")"
    }
}

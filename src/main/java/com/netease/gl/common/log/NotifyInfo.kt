/*
 * Carries the notification id and name that AggregateMessageLogger serializes into the message
 * click event. The @SerializedName annotations fix the JSON keys, and equality, hashing and text
 * form are written by hand over both fields.
 */
package com.netease.gl.common.log

import com.google.gson.annotations.SerializedName
import com.netease.xcrash.Util

/**
 * 消息通知页相关埋点需要的信息
 */
data class NotifyInfo(
    @SerializedName("notify_id")
    var notifyId:String?,
    @SerializedName("notify_name")
    var notifyName:String?
){
    override fun equals(other: Any?): Boolean {
        return (this === other) || ((other is NotifyInfo) && (this.notifyId == other.notifyId) && (this.notifyName == other.notifyName))
    }

    override fun hashCode(): Int {
        var result = notifyId?.hashCode() ?: 0
        // Computes 31 times the id hash plus the name hash, with a null field counting as 0, so
        // two null fields give 0.
        return 31 * result + (notifyName?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return Util.d("") + notifyId + Util.d("") + notifyName + ")"
    }

}

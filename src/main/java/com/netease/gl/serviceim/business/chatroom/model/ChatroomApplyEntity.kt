/*
 * Holds one chatroom application record whose six nullable fields Gson fills by their serialized
 * names, and compares records by value. equals and hashCode both cover all six fields, so records
 * that are equal always share a hash. toString joins the fields with separators produced by
 * Util.d.
 */
package com.netease.gl.serviceim.business.chatroom.model

import com.google.gson.annotations.SerializedName
import com.netease.xcrash.Util

/**
 * 申请DTO
 */
data class ChatroomApplyEntity(

        @SerializedName("type")
        var type: String?,

        @SerializedName("businessId")
        var businessId: String?,

        @SerializedName("content")
        var content: String?,

        @SerializedName("createTime")
        var createTime: Long?,

        @SerializedName("fromUid")
        var fromUid: String?,

        @SerializedName("handleResult")
        var handleResult: HandleResult?
    ) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Null and any other type are unequal.
        if (other !is ChatroomApplyEntity) return false

        if (type != other.type) return false
        if (businessId != other.businessId) return false
        if (content != other.content) return false
        if (createTime != other.createTime) return false
        if (fromUid != other.fromUid) return false
        if (handleResult != other.handleResult) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field adds 0, and each step multiplies by 31 before adding: a type hash of 1 with
        // a null businessId gives 31*1+0 = 31.
        var result = type?.hashCode() ?: 0
        result = 31 * result + (businessId?.hashCode() ?: 0)
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (createTime?.hashCode() ?: 0)
        result = 31 * result + (fromUid?.hashCode() ?: 0)
        result = 31 * result + (handleResult?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Only the closing parenthesis is literal; every other separator comes from a Util.d call
        // each time this runs.
        return Util.d("") + type + Util.d("") + businessId + Util.d("") + content + Util.d("") + createTime + Util.d("") + fromUid + Util.d("") + handleResult + ")"
    }


    }

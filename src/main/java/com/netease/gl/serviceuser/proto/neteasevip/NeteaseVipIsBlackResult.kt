/*
 * Response of the blacklist check, filled by NeteaseVipIsBlackProto.unpackResults. Both flags are
 * non-nullable Booleans mapped from their serialized names.
 */
package com.netease.gl.serviceuser.proto.neteasevip

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

data class NeteaseVipIsBlackResult(@SerializedName("ifInBlackList") val ifInBlackList: Boolean,
                               @SerializedName("ifNotUserUrsAccount") val ifNotUserUrsAccount: Boolean) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

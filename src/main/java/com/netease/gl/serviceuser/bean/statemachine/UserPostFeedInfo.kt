/*
 * Holds one feed entry made of a uid, a feedId and a feedTime, and compares and hashes instances
 * by all three fields; LIST_TYPE_TOKEN keeps the full generic List type so Gson can deserialize
 * lists of these entries.
 */
package com.netease.gl.serviceuser.bean.statemachine

import com.google.gson.reflect.TypeToken
import com.netease.xcrash.Util

data class UserPostFeedInfo(
    var uid: String? = null,
    var feedId: String? = null,
    var feedTime: Long,
) {
    companion object {
        val LIST_TYPE_TOKEN: TypeToken<List<UserPostFeedInfo>> = object : TypeToken<List<UserPostFeedInfo>>() {}
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserPostFeedInfo) return false

        return uid == other.uid &&
                feedId == other.feedId &&
                feedTime == other.feedTime

    }

    override fun hashCode(): Int {
        // A null uid or feedId hashes to 0 through Kotlin's nullable hashCode extension, so null
        // fields never throw here.
        var result = uid.hashCode()
        result = 31 * result + (feedId.hashCode())
        result = 31 * result + (feedTime.hashCode())
        return result
    }

    override fun toString(): String {
        return Util.d("") + uid + Util.d("") + feedId + Util.d("") + feedTime
    }
}

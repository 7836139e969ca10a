/*
 * Holds one music tab's category, type and optional song list, with value equality over all three.
 */
package com.netease.gl.servicemusic.view

import com.netease.gl.servicemusic.bean.MusicEntity
import com.netease.xcrash.Util

//歌曲信息的封装类
data class MusicTabInfo(var category: String, var type: MusicTabType, var musicList: List<MusicEntity>? = null) {
    /**
     * Equal only when category, type and musicList all match; lists compare by content, and two
     * nulls match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MusicTabInfo) return false

        if (category != other.category) return false
        if (type != other.type) return false
        if (musicList != other.musicList) return false

        return true
    }

    /**
     * Hashes the three fields with multiplier 31; a null musicList adds 0, matching equals.
     */
    override fun hashCode(): Int {
        var result = category.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + (musicList?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return Util.d("") + category +
                Util.d("") + type +
                Util.d("") + musicList +
                ")"
    }
}

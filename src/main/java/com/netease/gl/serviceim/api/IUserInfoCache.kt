package com.netease.gl.serviceim.api

import com.netease.gl.serviceim.entity.GodLikeNimUserInfo

/**
 * Implemented by UserInfoCacheImpl.
 */
interface IUserInfoCache {
    fun getUserNick(uid: String): String

    fun getUser(uid: String): GodLikeNimUserInfo?
}

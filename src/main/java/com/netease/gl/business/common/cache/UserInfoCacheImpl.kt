/*
 * Resolves user nicknames and profile data for the IM layer from the user service's cached
 * UserInfoEntity records. When no entity is cached, getUserNick falls back to NimUIKit's user info
 * provider and returns an empty string rather than null. getUser returns null on a miss and
 * otherwise copies the entity's fields into a new GodLikeNimUserInfo.
 */
package com.netease.gl.business.common.cache

import com.netease.gl.ImSdks
import com.netease.gl.api.NimUIKit
import com.netease.gl.serviceim.api.IUserInfoCache
import com.netease.gl.serviceim.entity.GodLikeNimUserInfo
import com.netease.gl.serviceuser.db.entity.UserInfoEntity

class UserInfoCacheImpl : IUserInfoCache {
    companion object {

        private var sInstance: UserInfoCacheImpl? = null

        /**
         * Double-checked lazy creation: the outer check skips locking once the instance exists,
         * and the inner check stops two threads that both passed the outer one from each creating
         * an instance.
         */
        fun getInstance(): UserInfoCacheImpl {
            if (sInstance == null) {
                synchronized(UserInfoCacheImpl::class.java) {
                    if (sInstance == null) {
                        sInstance = UserInfoCacheImpl()
                    }
                }
            }
            return sInstance!!
        }

    }

    override fun getUserNick(uid: String): String {
        val userInfoEntity: UserInfoEntity? = ImSdks.serviceUserSdk.userInfoCache().getUserInfoEntity(uid)
        return if (userInfoEntity == null) {
            val userInfo = NimUIKit.getUserInfoProvider().getUserInfo(uid)
            userInfo?.name ?: ""
        } else  {
            userInfoEntity.nick ?: ""
        }
    }

    override fun getUser(uid: String): GodLikeNimUserInfo? {
        val userInfoEntity: UserInfoEntity? = ImSdks.serviceUserSdk.userInfoCache().getUserInfoEntity(uid)
        return if (userInfoEntity == null) {
            null
        } else {
            val nimUserInfo = GodLikeNimUserInfo(
                userInfoEntity.uid,
                userInfoEntity.nick,
                userInfoEntity.icon,
                userInfoEntity.frame,
                userInfoEntity.medal)
            nimUserInfo.squareMedals = userInfoEntity.squareMedals
            nimUserInfo.cooperatePartnerSquares = userInfoEntity.cooperatePartnerSquares
            nimUserInfo.identityType = userInfoEntity.identityType
            nimUserInfo.updateTime = userInfoEntity.updateTime
            nimUserInfo
        }
    }
}

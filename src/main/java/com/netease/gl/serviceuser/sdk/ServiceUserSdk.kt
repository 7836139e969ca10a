package com.netease.gl.serviceuser.sdk

import io.reactivex.Observable
import com.netease.gl.service.sdk.base.model.Single
import com.netease.gl.servicenet.proto.GLBaseProto
import com.netease.gl.serviceuser.cache.IChatRoleDataCache
import com.netease.gl.serviceuser.cache.IChatSquareUserLevelCache
import com.netease.gl.serviceuser.cache.ICurrentRoleDataCache
import com.netease.gl.serviceuser.cache.IFollowedDataCache
import com.netease.gl.serviceuser.cache.IGameFriendDataCache
import com.netease.gl.serviceuser.cache.IIsFollowMeCache
import com.netease.gl.serviceuser.cache.ILoginSilenceRoleCache
import com.netease.gl.serviceuser.cache.INeteaseVipCache
import com.netease.gl.serviceuser.cache.IRecommendAvatarCache
import com.netease.gl.serviceuser.cache.IUserInfoCache
import com.netease.gl.serviceuser.cache.IUserSnsLocationCache
import com.netease.gl.serviceuser.helper.IAutoMsgUtils
import com.netease.gl.serviceuser.helper.IFollowUidsNotifyHelper
import com.netease.gl.serviceuser.helper.IGameRoleAchievementHelper
import com.netease.gl.serviceuser.helper.IGameUtils
import com.netease.gl.serviceuser.helper.IMobileEmailRedDotHelper
import com.netease.gl.serviceuser.helper.IPrivilegeHelper
import com.netease.gl.serviceuser.helper.IUserInfoProviderHelper
import com.netease.gl.serviceuser.log.IWritingCenterLogHelper
import com.netease.gl.serviceuser.proto.model.UserInfo
import com.netease.gl.serviceuser.query.IQueryManager
import com.netease.gl.serviceuser.repo.UInfoRepos

/** The user service: the user caches, helpers and user-info queries, found through ServiceLocator. */
interface ServiceUserSdk {

    fun autoMsgUtil(): IAutoMsgUtils

    fun chatRoleDataCache(): IChatRoleDataCache

    fun chatSquareUserLevelCache(): IChatSquareUserLevelCache

    fun currentRoleDataCache(): ICurrentRoleDataCache

    fun followUidsNotifyHelper(): IFollowUidsNotifyHelper

    fun followedDataCache(): IFollowedDataCache

    fun gameFriendDataCache(): IGameFriendDataCache

    fun gameRoleAchievementHelper(): IGameRoleAchievementHelper

    fun gameUtil(): IGameUtils

    fun isFollowMeCache(): IIsFollowMeCache

    fun isIgnoreLoginInvalid(proto: GLBaseProto): Boolean

    fun loginSilenceRoleCache(): ILoginSilenceRoleCache

    fun mobileEmailRedDotHelper(): IMobileEmailRedDotHelper

    fun neteaseVipCache(): INeteaseVipCache

    fun privilegeHelper(): IPrivilegeHelper

    fun queryManager(): IQueryManager

    fun queryUserInfo(userId: String): Observable<Single<UserInfo>>

    fun queryUserInfo(userId: String, from7d: Boolean): Observable<Single<UserInfo>>

    fun queryUserInfo(userId: String, dontThrow: Boolean, receiver: Long): Observable<Single<UserInfo>>

    fun queryUserInfoList(uids: List<String>): Observable<List<UserInfo>>

    fun queryUserInfoList(uids: List<String>, from7d: Boolean): Observable<List<UserInfo>>

    fun queryUserInfoMap(uids: Collection<String>?): Observable<Map<String, UserInfo>>

    fun queryUserInfoMap(uids: Collection<String>?, from7d: Boolean): Observable<Map<String, UserInfo>>

    fun recommendAvatarCache(): IRecommendAvatarCache

    fun uInfoRepos(): UInfoRepos

    fun userInfoCache(): IUserInfoCache

    fun userInfoProviderHelper(): IUserInfoProviderHelper

    fun userSnsLocationCache(): IUserSnsLocationCache

    fun writingCenterLogHelper(): IWritingCenterLogHelper
}

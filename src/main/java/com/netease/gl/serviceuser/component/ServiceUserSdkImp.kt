/*
 * Implements the user-service SDK entry point, handing out caches, helpers, a repository and
 * user-info queries. Every method except isIgnoreLoginInvalid, mobileEmailRedDotHelper and
 * neteaseVipCache first calls PatchProxy.proxy with its boxed arguments, this instance, the shared
 * static changeQuickRedirect, an integer id and its parameter and return types. When the returned
 * PatchProxyResult reports isSupported, the patch's value is cast and returned. Otherwise the
 * built-in fallback runs. The user-info query methods build their fallback through queryManager(),
 * so anything that changes queryManager() also changes them.
 */
package com.netease.gl.serviceuser.component

import io.reactivex.Observable

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.service.sdk.base.model.Single
import com.netease.gl.servicenet.proto.GLBaseProto
import com.netease.gl.serviceuser.cache.ChatRoleDataCache
import com.netease.gl.serviceuser.cache.ChatSquareUserLevelCache
import com.netease.gl.serviceuser.cache.CurrentRoleDataCache
import com.netease.gl.serviceuser.cache.FollowedDataCache
import com.netease.gl.serviceuser.cache.GameFriendDataCache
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
import com.netease.gl.serviceuser.cache.IsFollowMeCache
import com.netease.gl.serviceuser.cache.LoginSilenceRoleCache
import com.netease.gl.serviceuser.cache.NeteaseVipCache
import com.netease.gl.serviceuser.cache.UserInfoCache
import com.netease.gl.serviceuser.cache.UserSnsLocationCache
import com.netease.gl.serviceuser.helper.AutoMsgUtils
import com.netease.gl.serviceuser.helper.GameRoleAchievementHelper
import com.netease.gl.serviceuser.helper.GameUtils
import com.netease.gl.serviceuser.helper.IAutoMsgUtils
import com.netease.gl.serviceuser.helper.IFollowUidsNotifyHelper
import com.netease.gl.serviceuser.helper.IGameRoleAchievementHelper
import com.netease.gl.serviceuser.helper.IGameUtils
import com.netease.gl.serviceuser.helper.IMobileEmailRedDotHelper
import com.netease.gl.serviceuser.helper.IPrivilegeHelper
import com.netease.gl.serviceuser.helper.IUserInfoProviderHelper
import com.netease.gl.serviceuser.helper.PrivilegeHelper
import com.netease.gl.serviceuser.helper.UserInfoProviderHelper
import com.netease.gl.serviceuser.helper.follow.FollowUidsNotifyHelper
import com.netease.gl.servicefeed.user.cache.RecommendAvatarCache
import com.netease.gl.servicefeed.user.helper.MobileEmailRedDotHelper
import com.netease.gl.serviceuser.log.IWritingCenterLogHelper
import com.netease.gl.serviceuser.log.WritingCenterLogHelper
import com.netease.gl.serviceuser.proto.GetActiveListProto
import com.netease.gl.serviceuser.proto.GetLoginRoleListProto
import com.netease.gl.serviceuser.proto.GetRoleAuthInfoProto
import com.netease.gl.serviceuser.proto.NgpushExitProto
import com.netease.gl.serviceuser.proto.follow.IsFollowProto
import com.netease.gl.serviceuser.proto.model.UserInfo
import com.netease.gl.serviceuser.proto.urs.CheckAccessTokenProto
import com.netease.gl.serviceuser.query.IQueryManager
import com.netease.gl.serviceuser.query.QueryManager
import com.netease.gl.serviceuser.repo.UInfoRepoHelper
import com.netease.gl.serviceuser.repo.UInfoRepos
import com.netease.gl.serviceuser.sdk.ServiceUserSdk

/**
 * Holds no instance fields: each accessor looks up its object again on every call instead of
 * keeping it, so callers always get whatever the patch or fallback yields at that moment.
 */
class ServiceUserSdkImp : ServiceUserSdk {
    override fun autoMsgUtil(): IAutoMsgUtils {
        // The false flag marks an instance call, with this passed as the receiver. The number is
        // the id passed to the patch lookup, and every method in this class passes a different
        // one. The empty class array and IAutoMsgUtils::class.java describe the signature: no
        // parameters and the return type.
        val result: PatchProxyResult = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 123815, arrayOf(), IAutoMsgUtils::class.java)
        return if (result.isSupported) {
            // This cast is checked at runtime, so a patch result of another type throws
            // ClassCastException here rather than falling through to AutoMsgUtils.
            result.result as IAutoMsgUtils
        } else AutoMsgUtils.getInstance()
    }

    override fun chatRoleDataCache(): IChatRoleDataCache {
        val result: PatchProxyResult = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 123818, arrayOf(), IChatRoleDataCache::class.java)
        return if (result.isSupported) {
            result.result as IChatRoleDataCache
        } else ChatRoleDataCache.getInstance()
    }

    override fun chatSquareUserLevelCache(): IChatSquareUserLevelCache {
        val result: PatchProxyResult = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 123819, arrayOf(), IChatSquareUserLevelCache::class.java)
        return if (result.isSupported) {
            result.result as IChatSquareUserLevelCache
        } else ChatSquareUserLevelCache.getInstance()
    }

    override fun currentRoleDataCache(): ICurrentRoleDataCache {
        val result: PatchProxyResult = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 123820, arrayOf(), ICurrentRoleDataCache::class.java)
        return if (result.isSupported) {
            result.result as ICurrentRoleDataCache
        } else CurrentRoleDataCache.getInstance()
    }

    override fun followUidsNotifyHelper(): IFollowUidsNotifyHelper {
        val result: PatchProxyResult = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 123817, arrayOf(), IFollowUidsNotifyHelper::class.java)
        return if (result.isSupported) {
            result.result as IFollowUidsNotifyHelper
        } else FollowUidsNotifyHelper.getInstance()
    }

    override fun followedDataCache(): IFollowedDataCache {
        val result: PatchProxyResult = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 123810, arrayOf(), IFollowedDataCache::class.java)
        return if (result.isSupported) {
            result.result as IFollowedDataCache
        } else FollowedDataCache.getInstance()
    }

    override fun gameFriendDataCache(): IGameFriendDataCache {
        val result: PatchProxyResult = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 123821, arrayOf(), IGameFriendDataCache::class.java)
        return if (result.isSupported) {
            result.result as IGameFriendDataCache
        } else GameFriendDataCache.getInstance()
    }

    override fun gameRoleAchievementHelper(): IGameRoleAchievementHelper {
        val result: PatchProxyResult = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 123816, arrayOf(), IGameRoleAchievementHelper::class.java)
        return if (result.isSupported) {
            result.result as IGameRoleAchievementHelper
        } else GameRoleAchievementHelper.getInstance()
    }

    override fun gameUtil(): IGameUtils {
        val result: PatchProxyResult = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 123814, arrayOf(), IGameUtils::class.java)
        return if (result.isSupported) {
            result.result as IGameUtils
        } else GameUtils.getInstance()
    }

    override fun isFollowMeCache(): IIsFollowMeCache {
        val result: PatchProxyResult = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 123811, arrayOf(), IIsFollowMeCache::class.java)
        return if (result.isSupported) {
            result.result as IIsFollowMeCache
        } else IsFollowMeCache.getInstance()
    }

    /**
     * Has no PatchProxy hook, so changeQuickRedirect cannot alter it. Returns true when proto is
     * an instance of any of the six listed proto classes (subclasses included, since `is` is
     * used), and false for every other GLBaseProto. The order of the checks does not change the
     * result.
     */
    override fun isIgnoreLoginInvalid(proto: GLBaseProto): Boolean {
        return proto is CheckAccessTokenProto
                || proto is GetRoleAuthInfoProto
                || proto is GetLoginRoleListProto
                || proto is GetActiveListProto
                || proto is NgpushExitProto
                || proto is IsFollowProto
    }

    override fun loginSilenceRoleCache(): ILoginSilenceRoleCache {
        val result: PatchProxyResult = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 123822, arrayOf(), ILoginSilenceRoleCache::class.java)
        return if (result.isSupported) {
            result.result as ILoginSilenceRoleCache
        } else LoginSilenceRoleCache.getInstance()
    }

    override fun mobileEmailRedDotHelper(): IMobileEmailRedDotHelper {
        // Returns MobileEmailRedDotHelper as a value, with no getInstance() call and no PatchProxy
        // check; neteaseVipCache below does the same with NeteaseVipCache.
        return MobileEmailRedDotHelper
    }

    override fun neteaseVipCache(): INeteaseVipCache {
        return NeteaseVipCache
    }

    override fun privilegeHelper(): IPrivilegeHelper {
        val result: PatchProxyResult = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 123834, arrayOf(), IPrivilegeHelper::class.java)
        return if (result.isSupported) {
            result.result as IPrivilegeHelper
        } else PrivilegeHelper.getInstance()
    }

    override fun queryManager(): IQueryManager {
        // The queryUserInfo, queryUserInfoList and queryUserInfoMap fallbacks all call this
        // method, so a patch here changes which manager every one of them queries.
        val result: PatchProxyResult = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 123826, arrayOf(), IQueryManager::class.java)
        return if (result.isSupported) {
            result.result as IQueryManager
        } else QueryManager.getInstance()
    }

    override fun queryUserInfo(userId: String): Observable<Single<UserInfo>> {
        // userId is cast to Any to fit the argument array, and String::class.java records its
        // declared type alongside it.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(userId as Any), this, changeQuickRedirect, false, 123827, arrayOf(String::class.java), Observable::class.java)
        return if (result.isSupported) {
            // Only the Observable class is checked by this cast; the Single<UserInfo> type
            // argument is erased and not verified at runtime.
            result.result as Observable<Single<UserInfo>>
        } else queryManager().getUserQuery().query(userId)
    }

    // Robust passes boolean arguments to the patch boxed as Byte (1 or 0).
    override fun queryUserInfo(userId: String, from7d: Boolean): Observable<Single<UserInfo>> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(userId as Any, (if (from7d) 1 else 0).toByte() as Any), this, changeQuickRedirect, false, 123828, arrayOf(String::class.java, java.lang.Boolean.TYPE), Observable::class.java)
        return if (result.isSupported) {
            // Fallback uses the no-argument getUserQuery() and forwards from7d unchanged.
            result.result as Observable<Single<UserInfo>>
        } else queryManager().getUserQuery().query(userId, from7d)
    }

    override fun queryUserInfo(userId: String, dontThrow: Boolean, receiver: Long): Observable<Single<UserInfo>> {
        // receiver is boxed to a Long but declared as the primitive java.lang.Long.TYPE, while
        // dontThrow follows the same 1/0 Byte form as from7d.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(userId as Any, (if (dontThrow) 1 else 0).toByte() as Any, receiver as Any), this, changeQuickRedirect, false, 123829, arrayOf(String::class.java, java.lang.Boolean.TYPE, java.lang.Long.TYPE), Observable::class.java)
        return if (result.isSupported) {
            // This is the only single-user overload that picks the query by receiver. Its second
            // argument to query is dontThrow, not from7d. For example, receiver 42 with dontThrow
            // true becomes getUserQuery(42).query(userId, true).
            result.result as Observable<Single<UserInfo>>
        } else queryManager().getUserQuery(receiver).query(userId, dontThrow)
    }

    override fun queryUserInfoList(uids: List<String>): Observable<List<UserInfo>> {
        // List::class.java is the declared parameter type; Kotlin maps it to java.util.List, so
        // the signature names the raw interface.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(uids as Any), this, changeQuickRedirect, false, 123830, arrayOf(List::class.java), Observable::class.java)
        return if (result.isSupported) {
            // Passes 0L explicitly to getUserQuery, whereas the two-argument queryUserInfoList
            // calls the no-argument getUserQuery().
            result.result as Observable<List<UserInfo>>
        } else queryManager().getUserQuery(0L).query(uids)
    }

    override fun queryUserInfoList(uids: List<String>, from7d: Boolean): Observable<List<UserInfo>> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(uids as Any, (if (from7d) 1 else 0).toByte() as Any), this, changeQuickRedirect, false, 123831, arrayOf(List::class.java, java.lang.Boolean.TYPE), Observable::class.java)
        return if (result.isSupported) {
            result.result as Observable<List<UserInfo>>
        } else queryManager().getUserQuery().query(uids, from7d)
    }

    override fun queryUserInfoMap(uids: Collection<String>?): Observable<Map<String, UserInfo>> {
        // arrayOf<Any?> lets a null uids go into the argument array; the non-null methods instead
        // cast their arguments to Any.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(uids), this, changeQuickRedirect, false, 123832, arrayOf(Collection::class.java), Observable::class.java)
        return if (result.isSupported) {
            // uids?.toList() turns any Collection into a List in that collection's iteration
            // order. For example, a set holding "a" then "b" becomes [a, b]. A null collection
            // stays null, and queryAsMap receives null.
            result.result as Observable<Map<String, UserInfo>>
        } else queryManager().getUserQuery().queryAsMap(uids?.toList())
    }

    override fun queryUserInfoMap(uids: Collection<String>?, from7d: Boolean): Observable<Map<String, UserInfo>> {
        // The Byte needs no cast to Any here because the array is already typed Any?.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(uids, (if (from7d) 1 else 0).toByte()), this, changeQuickRedirect, false, 123833, arrayOf(Collection::class.java, java.lang.Boolean.TYPE), Observable::class.java)
        return if (result.isSupported) {
            // Same null-preserving conversion as the one-argument overload, with from7d forwarded
            // as queryAsMap's second argument.
            result.result as Observable<Map<String, UserInfo>>
        } else queryManager().getUserQuery().queryAsMap(uids?.toList(), from7d)
    }

    override fun recommendAvatarCache(): IRecommendAvatarCache {
        // RecommendAvatarCache comes from the com.netease.gl.servicefeed package, not from
        // serviceuser.cache like the other caches, yet it is returned through the same
        // IRecommendAvatarCache interface.
        val result: PatchProxyResult = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 123823, arrayOf(), IRecommendAvatarCache::class.java)
        return if (result.isSupported) {
            result.result as IRecommendAvatarCache
        } else RecommendAvatarCache.getInstance()
    }

    override fun uInfoRepos(): UInfoRepos {
        // The return type passed to the proxy is the concrete UInfoRepos class, matching this
        // method's declared type, as the cast below requires.
        val result: PatchProxyResult = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 123809, arrayOf(), UInfoRepos::class.java)
        return if (result.isSupported) {
            // Falls back to the instance property of UInfoRepoHelper rather than a getInstance()
            // call.
            result.result as UInfoRepos
        } else UInfoRepoHelper.instance
    }

    override fun userInfoCache(): IUserInfoCache {
        val result: PatchProxyResult = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 123812, arrayOf(), IUserInfoCache::class.java)
        return if (result.isSupported) {
            result.result as IUserInfoCache
        } else UserInfoCache.getInstance()
    }

    override fun userInfoProviderHelper(): IUserInfoProviderHelper {
        val result: PatchProxyResult = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 123824, arrayOf(), IUserInfoProviderHelper::class.java)
        return if (result.isSupported) {
            result.result as IUserInfoProviderHelper
        } else UserInfoProviderHelper.getInstance()
    }

    override fun userSnsLocationCache(): IUserSnsLocationCache {
        val result: PatchProxyResult = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 123813, arrayOf(), IUserSnsLocationCache::class.java)
        return if (result.isSupported) {
            result.result as IUserSnsLocationCache
        } else UserSnsLocationCache.getInstance()
    }

    override fun writingCenterLogHelper(): IWritingCenterLogHelper {
        val result: PatchProxyResult = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 123825, arrayOf(), IWritingCenterLogHelper::class.java)
        return if (result.isSupported) {
            result.result as IWritingCenterLogHelper
        } else WritingCenterLogHelper.getInstance()
    }

    companion object {
        // Hot-patch hook set by Robust when a patch is loaded.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

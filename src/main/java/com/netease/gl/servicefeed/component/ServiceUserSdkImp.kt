/*
 * Gives callers the user module's shared objects (repository, caches, helpers, query manager) and
 * wraps user-info queries behind the ServiceUserSdk interface. Every method except
 * isIgnoreLoginInvalid and neteaseVipCache first calls Robust's PatchProxy.proxy with its
 * arguments, this instance, the shared changeQuickRedirect hook and a distinct integer id. If the
 * returned PatchProxyResult reports isSupported, its value is returned instead of the method's own
 * body. Otherwise the accessors return a getInstance() singleton, and the query wrappers forward
 * to the user query from queryManager(). Because the query wrappers call queryManager() rather
 * than QueryManager directly, a hot patch can redirect them in two places: at their own hook or
 * inside queryManager().
 */
package com.netease.gl.servicefeed.component

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.service.sdk.base.model.Single
import com.netease.gl.servicefeed.query.IQueryManager
import com.netease.gl.servicefeed.sdk.ServiceUserSdk
import com.netease.gl.servicefeed.user.cache.ChatRoleDataCache
import com.netease.gl.servicefeed.user.cache.ChatSquareUserLevelCache
import com.netease.gl.servicefeed.user.cache.CurrentRoleDataCache
import com.netease.gl.servicefeed.user.cache.FollowedDataCache
import com.netease.gl.servicefeed.user.cache.GameFriendDataCache
import com.netease.gl.servicefeed.user.cache.IChatRoleDataCache
import com.netease.gl.servicefeed.user.cache.IChatSquareUserLevelCache
import com.netease.gl.servicefeed.user.cache.ICurrentRoleDataCache
import com.netease.gl.servicefeed.user.cache.IFollowedDataCache
import com.netease.gl.servicefeed.user.cache.IGameFriendDataCache
import com.netease.gl.servicefeed.user.cache.IIsFollowMeCache
import com.netease.gl.servicefeed.user.cache.ILoginSilenceRoleCache
import com.netease.gl.servicefeed.user.cache.INeteaseVipCache
import com.netease.gl.servicefeed.user.cache.IRecommendAvatarCache
import com.netease.gl.servicefeed.user.cache.IUserInfoCache
import com.netease.gl.servicefeed.user.cache.IUserSnsLocationCache
import com.netease.gl.servicefeed.user.cache.IsFollowMeCache
import com.netease.gl.servicefeed.user.cache.LoginSilenceRoleCache
import com.netease.gl.servicefeed.user.cache.NeteaseVipCache
import com.netease.gl.servicefeed.user.cache.RecommendAvatarCache
import com.netease.gl.servicefeed.user.cache.UserInfoCache
import com.netease.gl.servicefeed.user.cache.UserSnsLocationCache
import com.netease.gl.servicefeed.user.helper.AutoMsgUtils
import com.netease.gl.servicefeed.user.helper.GameRoleAchievementHelper
import com.netease.gl.servicefeed.user.helper.GameUtils
import com.netease.gl.servicefeed.user.helper.IAutoMsgUtils
import com.netease.gl.servicefeed.user.helper.IFollowUidsNotifyHelper
import com.netease.gl.servicefeed.user.helper.IGameRoleAchievementHelper
import com.netease.gl.servicefeed.user.helper.IGameUtils
import com.netease.gl.servicefeed.user.helper.IUserInfoProviderHelper
import com.netease.gl.servicefeed.user.helper.UserInfoProviderHelper
import com.netease.gl.servicefeed.user.helper.follow.FollowUidsNotifyHelper
import com.netease.gl.servicefeed.user.log.IWritingCenterLogHelper
import com.netease.gl.servicefeed.user.log.WritingCenterLogHelper
import com.netease.gl.servicefeed.user.proto.GetLoginRoleListProto
import com.netease.gl.servicefeed.user.proto.GetRoleAuthInfoProto
import com.netease.gl.serviceuser.proto.model.UserInfo
import com.netease.gl.servicefeed.user.proto.urs.CheckAccessTokenProto
import com.netease.gl.servicefeed.user.query.QueryManager
import com.netease.gl.servicefeed.user.repo.UInfoRepoHelper
import com.netease.gl.servicefeed.user.repo.UInfoRepos
import com.netease.gl.servicenet.proto.GLBaseProto
import io.reactivex.Observable

/**
 * Holds no instance state of its own. Each call looks up its target again, so repeated calls
 * return whatever the hook or getInstance() yields at that moment.
 */
class ServiceUserSdkImp : ServiceUserSdk {
    companion object {
        // Hot-patch redirect hook
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun uInfoRepos(): UInfoRepos {
        // An empty argument array and an empty parameter-type array describe this no-argument
        // signature. The false argument marks an instance call, and the integer is the id that
        // tells this method apart from its siblings.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 89391, arrayOfNulls<Class<*>>(0), UInfoRepos::class.java)
        if (result.isSupported) {
            // The cast trusts the patch to supply a UInfoRepos. A value of any other type throws
            // ClassCastException here.
            return result.result as UInfoRepos
        }
        // Default path: the UInfoRepoHelper singleton, returned through its UInfoRepos interface.
        return UInfoRepoHelper.getInstance()
    }

    /**
     * Same hook-then-singleton pattern as uInfoRepos. Only the id and the declared return type
     * change, and the return type is also the type the cast checks.
     */
    override fun followedDataCache(): IFollowedDataCache {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 89392, arrayOfNulls<Class<*>>(0), IFollowedDataCache::class.java)
        if (result.isSupported) {
            return result.result as IFollowedDataCache
        }
        return FollowedDataCache.getInstance()
    }

    override fun isFollowMeCache(): IIsFollowMeCache {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 89393, arrayOfNulls<Class<*>>(0), IIsFollowMeCache::class.java)
        if (result.isSupported) {
            return result.result as IIsFollowMeCache
        }
        return IsFollowMeCache.getInstance()
    }

    override fun userInfoCache(): IUserInfoCache {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 89394, arrayOfNulls<Class<*>>(0), IUserInfoCache::class.java)
        if (result.isSupported) {
            return result.result as IUserInfoCache
        }
        return UserInfoCache.getInstance()
    }

    override fun userSnsLocationCache(): IUserSnsLocationCache {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 89395, arrayOfNulls<Class<*>>(0), IUserSnsLocationCache::class.java)
        if (result.isSupported) {
            return result.result as IUserSnsLocationCache
        }
        return UserSnsLocationCache.getInstance()
    }

    /**
     * Returns the GameUtils singleton through its interface unless the hook supplies another
     * IGameUtils.
     */
    override fun gameUtil(): IGameUtils {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 89396, arrayOfNulls<Class<*>>(0), IGameUtils::class.java)
        if (result.isSupported) {
            return result.result as IGameUtils
        }
        return GameUtils.getInstance()
    }

    override fun autoMsgUtil(): IAutoMsgUtils {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 89397, arrayOfNulls<Class<*>>(0), IAutoMsgUtils::class.java)
        if (result.isSupported) {
            return result.result as IAutoMsgUtils
        }
        return AutoMsgUtils.getInstance()
    }

    /**
     * Is not routed through PatchProxy, so a hot patch cannot change this answer.
     */
    override fun isIgnoreLoginInvalid(proto: GLBaseProto): Boolean {
        // The is checks also match subclasses of the three proto types. For example, a
        // CheckAccessTokenProto yields true, while any other GLBaseProto falls through to false.
        if (proto is CheckAccessTokenProto || proto is GetRoleAuthInfoProto || proto is GetLoginRoleListProto) {
            return true
        }
        return false
    }

    override fun gameRoleAchievementHelper(): IGameRoleAchievementHelper {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 89398, arrayOfNulls<Class<*>>(0), IGameRoleAchievementHelper::class.java)
        if (result.isSupported) {
            return result.result as IGameRoleAchievementHelper
        }
        return GameRoleAchievementHelper.getInstance()
    }

    /**
     * Hook first, then the FollowUidsNotifyHelper singleton, in the same way as the other helper
     * accessors.
     */
    override fun followUidsNotifyHelper(): IFollowUidsNotifyHelper {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 89399, arrayOfNulls<Class<*>>(0), IFollowUidsNotifyHelper::class.java)
        if (result.isSupported) {
            return result.result as IFollowUidsNotifyHelper
        }
        return FollowUidsNotifyHelper.getInstance()
    }

    override fun chatRoleDataCache(): IChatRoleDataCache {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 89400, arrayOfNulls<Class<*>>(0), IChatRoleDataCache::class.java)
        if (result.isSupported) {
            return result.result as IChatRoleDataCache
        }
        return ChatRoleDataCache.getInstance()
    }

    override fun chatSquareUserLevelCache(): IChatSquareUserLevelCache {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 89401, arrayOfNulls<Class<*>>(0), IChatSquareUserLevelCache::class.java)
        if (result.isSupported) {
            return result.result as IChatSquareUserLevelCache
        }
        return ChatSquareUserLevelCache.getInstance()
    }

    override fun currentRoleDataCache(): ICurrentRoleDataCache {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 89402, arrayOfNulls<Class<*>>(0), ICurrentRoleDataCache::class.java)
        if (result.isSupported) {
            return result.result as ICurrentRoleDataCache
        }
        return CurrentRoleDataCache.getInstance()
    }

    override fun gameFriendDataCache(): IGameFriendDataCache {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 89403, arrayOfNulls<Class<*>>(0), IGameFriendDataCache::class.java)
        if (result.isSupported) {
            return result.result as IGameFriendDataCache
        }
        return GameFriendDataCache.getInstance()
    }

    override fun loginSilenceRoleCache(): ILoginSilenceRoleCache {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 89404, arrayOfNulls<Class<*>>(0), ILoginSilenceRoleCache::class.java)
        if (result.isSupported) {
            return result.result as ILoginSilenceRoleCache
        }
        return LoginSilenceRoleCache.getInstance()
    }

    override fun recommendAvatarCache(): IRecommendAvatarCache {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 89405, arrayOfNulls<Class<*>>(0), IRecommendAvatarCache::class.java)
        if (result.isSupported) {
            return result.result as IRecommendAvatarCache
        }
        return RecommendAvatarCache.getInstance()
    }

    override fun userInfoProviderHelper(): IUserInfoProviderHelper {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 89406, arrayOfNulls<Class<*>>(0), IUserInfoProviderHelper::class.java)
        if (result.isSupported) {
            return result.result as IUserInfoProviderHelper
        }
        return UserInfoProviderHelper.getInstance()
    }

    override fun writingCenterLogHelper(): IWritingCenterLogHelper {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 89407, arrayOfNulls<Class<*>>(0), IWritingCenterLogHelper::class.java)
        if (result.isSupported) {
            return result.result as IWritingCenterLogHelper
        }
        return WritingCenterLogHelper.getInstance()
    }

    /**
     * Each query wrapper below reaches its user query through this method. A patch installed here
     * therefore changes their results as well.
     */
    override fun queryManager(): IQueryManager {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 89408, arrayOfNulls<Class<*>>(0), IQueryManager::class.java)
        if (result.isSupported) {
            return result.result as IQueryManager
        }
        return QueryManager.getInstance()
    }

    override fun queryUserInfo(uid: String): Observable<Single<UserInfo>> {
        // The uid goes into the argument array, and String::class.java is its declared parameter
        // type, so the hook sees the one-String overload.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(uid), this, changeQuickRedirect, false, 89409, arrayOf<Class<*>?>(String::class.java), Observable::class.java)
        if (result.isSupported) {
            // Generic arguments are erased, so this cast checks only that the value is an
            // Observable. A wrong element type shows up later, where the emitted items are used.
            return result.result as Observable<Single<UserInfo>>
        }
        // Calls queryManager() on every invocation instead of keeping a reference, so any
        // replacement supplied by the hook is used.
        return queryManager().userQuery.query(uid)
    }

    override fun queryUserInfo(uid: String, forceNetworkReq: Boolean): Observable<Single<UserInfo>> {
        // The Boolean travels to the hook as a byte, 1 or 0, while its declared type stays the
        // primitive boolean class. For example, uid "x" with forceNetworkReq = true becomes the
        // argument array ["x", 1].
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(uid, (if (forceNetworkReq) 1 else 0).toByte()), this, changeQuickRedirect, false, 89410, arrayOf<Class<*>?>(String::class.java, Boolean::class.javaPrimitiveType), Observable::class.java)
        if (result.isSupported) {
            return result.result as Observable<Single<UserInfo>>
        }
        // Passes the flag through unchanged. Whether the query goes to the network is decided
        // inside the user query.
        return queryManager().userQuery.query(uid, forceNetworkReq)
    }

    override fun queryUserInfoList(uidList: List<String>): Observable<List<UserInfo>> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(uidList), this, changeQuickRedirect, false, 89411, arrayOf<Class<*>?>(List::class.java), Observable::class.java)
        if (result.isSupported) {
            return result.result as Observable<List<UserInfo>>
        }
        // This overload gets its query through getUserQuery(0L) rather than the userQuery property
        // used by the other wrappers. What the 0L argument selects is decided inside
        // IQueryManager.
        return queryManager().getUserQuery(0L).query(uidList)
    }

    override fun queryUserInfoList(uidList: List<String>, forceNetworkReq: Boolean): Observable<List<UserInfo>> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(uidList, (if (forceNetworkReq) 1 else 0).toByte()), this, changeQuickRedirect, false, 89412, arrayOf<Class<*>?>(List::class.java, Boolean::class.javaPrimitiveType), Observable::class.java)
        if (result.isSupported) {
            return result.result as Observable<List<UserInfo>>
        }
        // Same list query as above, but with the flag forwarded and the query taken from the
        // userQuery property.
        return queryManager().userQuery.query(uidList, forceNetworkReq)
    }

    override fun queryUserInfoMap(uidSet: Collection<String>?): Observable<Map<String, UserInfo>> {
        // The declared parameter type is Collection::class.java even when callers pass a Set,
        // because the hook matches on the declared signature.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(uidSet), this, changeQuickRedirect, false, 89413, arrayOf<Class<*>?>(Collection::class.java), Observable::class.java)
        if (result.isSupported) {
            return result.result as Observable<Map<String, UserInfo>>
        }
        // A null uidSet is forwarded as null. Otherwise toList copies the collection into a new
        // List in its iteration order, so the query never holds the caller's collection itself.
        return queryManager().userQuery.queryAsMap(uidSet?.toList())
    }

    override fun queryUserInfoMap(uidSet: Collection<String>?, forceNetworkReq: Boolean): Observable<Map<String, UserInfo>> {
        // Combines the two conventions above: the collection goes in as-is, and the flag is
        // encoded as a byte 1 or 0.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(uidSet, (if (forceNetworkReq) 1 else 0).toByte()), this, changeQuickRedirect, false, 89414, arrayOf<Class<*>?>(Collection::class.java, Boolean::class.javaPrimitiveType), Observable::class.java)
        if (result.isSupported) {
            return result.result as Observable<Map<String, UserInfo>>
        }
        // Same null and copy handling as the single-argument overload, with forceNetworkReq passed
        // along to queryAsMap.
        return queryManager().userQuery.queryAsMap(uidSet?.toList(), forceNetworkReq)
    }

    /**
     * Reads the INSTANCE field directly with no PatchProxy check, so a hot patch cannot redirect
     * this accessor as it can the others.
     */
    override fun neteaseVipCache(): INeteaseVipCache {
        return NeteaseVipCache.INSTANCE
    }
}

/*
 * Declares a repository of game and app info. Some app info comes as Observables, either as full
 * or queried lists or as single lookups by app key; other app info comes synchronously, looked up
 * by square id or from a cache. It also provides support and visibility checks, honor medal and
 * custom identity lookups, role lists, a database update and per-app or per-square config streams.
 */
package com.netease.gl.serviceconfig

import io.reactivex.Observable
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.game.AppInfoEntity
import com.netease.gl.serviceconfig.game.HonorMedalInfo
import com.netease.gl.serviceconfig.game.UserCustomIdentity
import com.netease.gl.serviceim.business.game.model.RoleEntity

interface GameConfigRepository {

        /**
         * Both list calls emit non-null arrays of non-null entities, unlike the config lookups
         * further down.
         */
        fun getAllAppInfo(): Observable<Array<AppInfoEntity>>
        /**
         * The query is a nullable AppInfoEntity rather than a key.
         */
        fun queryAppInfo(appInfo: AppInfoEntity?): Observable<Array<AppInfoEntity>>

        /**
         * 获取应用信息
         */
        fun getAppInfo(appKey: String?): Observable<AppInfoEntity>

        /**
         * @return AppInfoEntity or null
         */
        fun getAppInfoBySquareId(squareId: String?): AppInfoEntity?

        fun getCachedAppInfo(appKey: String?): AppInfoEntity?

        fun getCachedAppInfoBySquareId(squareId: String?): AppInfoEntity?

        /**
         * @return true if app was suppported in this game.
         */
        fun isAppSupported(appKey: String?): Boolean

        /**
         * 获取荣誉勋章配置
         */
        fun getHonorMedalInfo(medalId: String?): HonorMedalInfo

        /**
         * 获取游戏角色
         */
        fun getGameRoles(appKey: String?): List<RoleEntity?>?
        fun getUserCustomIdentity(id: String?): UserCustomIdentity?
        fun updateDatabase(db: Any?)

        /**
         * These return a nullable Observable over a nullable value; callers must check both levels.
         */
        fun getAppConfig(appKey: String?): Observable<AppConfigEntity?>?
        fun getSquareConfig(squareId: String?): Observable<AppConfigEntity?>?
        fun isAppVisible(appInfo: AppInfoEntity?): Boolean
    }

/*
 * Declares the app info service: lookups of app entries by app key or square id, as blocking
 * worker-thread calls and as RxJava Observables, plus cache checks, identity and medal lookups,
 * and bind-role support checks.
 */
package com.netease.gl.serviceconfig

import androidx.annotation.WorkerThread
import io.reactivex.Observable
import com.netease.gl.serviceconfig.game.AppInfoEntity
import com.netease.gl.serviceconfig.game.HonorMedalInfo
import com.netease.gl.serviceconfig.game.UserCustomIdentity

/**
 * Sdk服务类
 */
interface AppInfoManagerSdk {

    /**
     * The database handle is typed Any, so the compiler accepts any object and the implementation
     * decides what it really needs.
     */
    fun init(db: Any)

    fun getSquareIdsByAppKey(appKey: String?): List<String>

    /**
     * WorkerThread marks these blocking lookups as calls to make off the main thread; the Rx
     * variants below return Observables instead.
     */
    @WorkerThread
    fun getAppInfoList(): List<AppInfoEntity>

    @WorkerThread
    fun getAppInfoByKey(appKey: String?): AppInfoEntity?

    @WorkerThread
    fun getAppInfoBySquareId(squareId: String?): AppInfoEntity?

    fun getAppInfoBySquareIdRx(id: String?): Observable<Pair<String, AppInfoEntity?>>

    fun getAppInfoListRx(): Observable<List<AppInfoEntity>>

    fun getAppInfoByKeyRx(app_key: String?): Observable<AppInfoEntity?>

    fun getCachedAppInfoBySquareId(squareId: String?): AppInfoEntity?

    fun appInfoEntityIsCached(appKey: String?): Boolean

    fun getUserCustomIdentityById(id: String?): UserCustomIdentity?

    fun getSquareMedalById(medalId: String?): HonorMedalInfo?

    /**
     * 判断游戏是否支持绑定角色
     * @param appInfo 游戏信息
     * @return true 支持
     * @return false 不支持
     */
    fun supportBindRole(appInfo: AppInfoEntity?): Boolean

    /**
     * 判断游戏是否支持绑定角色
     * @param gameInfo 游戏信息
     * @return true 支持
     * @return false 不支持
     */
    fun supportBindRoleRx(gameInfo: AppInfoEntity?): Observable<Boolean>
}

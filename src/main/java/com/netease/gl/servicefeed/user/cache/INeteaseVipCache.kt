/*
 * Declares the contract for the VIP information cache. Callers trigger fetches of VIP info,
 * experience cards or blacklist status, optionally forcing a refresh. They read results back
 * synchronously, through LiveData, or as RxJava Observables keyed by square id.
 */
package com.netease.gl.servicefeed.user.cache

import androidx.lifecycle.LiveData
import com.netease.gl.serviceuser.proto.model.NeteaseVipInfoWrapper
import com.netease.gl.servicefeed.user.proto.neteasevip.NeteaseVipInfo
import io.reactivex.Observable

/**
 * VIP信息缓存
 */
interface INeteaseVipCache {

    // 缓存信息
    val vipInfoLiveData: LiveData<NeteaseVipInfo>

    /**
     * Synchronous counterpart of vipInfoLiveData, for reading the cached value without observing.
     */
    val vipInfo: NeteaseVipInfo

    // 主动检测是否在VIP黑名单中
    fun reqNetEaseVipInBlack(squareId: String)

    // 请求VIP信息
    fun reqNeteaseVipInfo(force: Boolean = false)

    // 请求体验卡信息
    fun reqExperienceCardInfo(squareId: String, force: Boolean = false)

    // 获取VIP信息订阅
    fun getVipInfoObserver(squareId: String): Observable<NeteaseVipInfoWrapper>

    // 获取VIP信息流
    fun getVipInfoLiveData(squareId: String?): LiveData<NeteaseVipInfoWrapper>

    // 获取VIP信息
    fun getVipInfoWithSquareId(squareId: String): NeteaseVipInfoWrapper?

    // 判断是否VIP内测用户
    fun getNeteaseVipBetaUserBySquareId(squareId: String): Boolean

    // 观察user vip变化订阅
    fun getNetEaseVipBetaUser(squareId: String): Observable<Boolean>
}

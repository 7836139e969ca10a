/*
 * Declares the VIP cache contract: the request methods trigger fetches of the account's VIP info
 * or a square's experience card info, and the getters, Observable and LiveData members expose the
 * cached results per square id.
 */
package com.netease.gl.serviceuser.cache

import androidx.lifecycle.LiveData
import io.reactivex.Observable
import com.netease.gl.serviceuser.proto.model.NeteaseVipInfoWrapper
import com.netease.gl.serviceuser.proto.neteasevip.NeteaseVipInfo

interface INeteaseVipCache {
    /**
     * 触发一次请求
     * @param force 是否强制请求
     */
    fun reqNeteaseVipInfo(force: Boolean = false)

    val vipInfo: NeteaseVipInfo?

    fun getVipInfoWithSquareId(squareId: String): NeteaseVipInfoWrapper?

    /**
     * 触发一次请求
     * @param force 是否强制请求
     */
    fun reqExperienceCardInfo(squareId: String, force: Boolean = false)

    fun getVipInfoObserver(squareId: String): Observable<NeteaseVipInfoWrapper>

    fun getVipInfoLiveData(squareId: String): LiveData<NeteaseVipInfoWrapper>

    fun getVipInfoLiveData(): LiveData<NeteaseVipInfo>

    fun reqNetEaseVipInBlack(squareId: String)

    /**
     * Returns the flag synchronously, unlike getNetEaseVipBetaUser, which delivers it through an
     * Observable.
     */
    fun getNeteaseVipBetaUserBySquareId(squareId: String): Boolean

    fun getNetEaseVipBetaUser(squareId: String): Observable<Boolean>
}

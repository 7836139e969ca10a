/*
 * Supplies a CCRepo that answers queries without any network or storage access. The infrastructure
 * getters for executors, the proto executor and the database throw NotImplementedError. Data
 * queries return results that are already complete. GLResult-wrapped calls carry the shared result
 * with code -1, list and history queries emit empty lists or default-constructed entities, and
 * watch-history removal emits false. LiveData variants post their result asynchronously, so
 * observers receive it only after the main thread handles the post, not at the moment the method
 * returns.
 */
package com.netease.gl.servicecc

import android.util.Pair

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Observable

import com.netease.gl.service.base.db.UserDatabase
import com.netease.gl.servicecc.entity.CCLiveEntity
import com.netease.gl.servicecc.entity.CCLiveRecommendListEntity
import com.netease.gl.servicecc.entity.CCLivingAnchor
import com.netease.gl.servicecc.entity.CCWatchHistoryListEntity
import com.netease.gl.servicenet.executor.GLExecutors
import com.netease.gl.servicenet.proto.GLProtoExecutor
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util

class EmptyCCRepo : CCRepo {

    /**
     * Every GLResult returned by this class is built from this one instance, which carries code
     * -1.
     */
    private val LACK_CC_PROTO_RESULT = GLProtoResult(-1, Util.d(""))

    /**
     * These getters throw on every call, so any caller that needs to schedule work or reach the
     * database through this repo fails at this point.
     */
    override fun getExecutors(): GLExecutors {
        throw NotImplementedError(Util.d("") + Util.d(""))
    }

    override fun getProtoExecutor(): GLProtoExecutor {
        throw NotImplementedError(Util.d("") + Util.d(""))
    }

    override fun getDatabase(): UserDatabase {
        throw NotImplementedError(Util.d("") + Util.d(""))
    }

    /**
     * Emits false for any ids list, including an empty one, and then completes.
     */
    override fun removeCCLiveWatchHistory(ids: List<Int>): Observable<Boolean> {
        return Observable.just(false)
    }

    /**
     * Using postValue instead of setValue lets this be called off the main thread, but getValue()
     * on the returned LiveData stays null until the posted value is delivered.
     */
    override fun getCCLiveInfo(ccId: String): LiveData<GLResult<CCLiveEntity>> {
        val data = MutableLiveData<GLResult<CCLiveEntity>>()
        data.postValue(GLResult(LACK_CC_PROTO_RESULT))
        return data
    }

    override fun getCCLiveInfoNew(ccId: String): LiveData<GLResult<CCLiveEntity>> {
        val data = MutableLiveData<GLResult<CCLiveEntity>>()
        data.postValue(GLResult(LACK_CC_PROTO_RESULT))
        return data
    }

    /**
     * Rx variants emit the failure result once and then complete, with no error signal.
     * Subscribers have to check the GLResult itself to see that the call failed.
     */
    override fun getCCLiveInfoNewRx(ccId: String): Observable<GLResult<CCLiveEntity>> {
        return Observable.just(GLResult(LACK_CC_PROTO_RESULT))
    }

    override fun getCCLiveInfoWithChannelId(channelId: String): Observable<GLResult<CCLiveEntity>> {
        return Observable.just(GLResult(LACK_CC_PROTO_RESULT))
    }

    override fun exchangeLiveRoomRx(code: String): Observable<GLResult<CCLiveEntity>> {
        return Observable.just(GLResult(LACK_CC_PROTO_RESULT))
    }

    override fun parseCCPincode(pincode: String): Observable<GLResult<CCLiveEntity>> {
        return Observable.just(GLResult(LACK_CC_PROTO_RESULT))
    }

    override fun getCCLiveForCbg(
        cbgIds: String,
        cbgNames: List<Pair<String, String>>,
        category: String,
        sourcePageName: String,
        containerId: String,
        dsUids: List<String>
    ): Observable<GLResult<CCLiveEntity>> {
        return Observable.just(GLResult(LACK_CC_PROTO_RESULT))
    }

    override fun getUid(): String = ""

    override fun getRandomVoiceLive(): Observable<CCLiveEntity> {
        return Observable.just(null)
    }

    override fun getCCLiveStream(
        cursor: String,
        limit: Long,
        cbgNames: List<String>
    ): Observable<GLResult<List<CCLiveEntity>>> {
        return Observable.just(GLResult(LACK_CC_PROTO_RESULT))
    }

    override fun getCCRoomAudioPage(page: Int): Observable<GLResult<List<CCLiveEntity>>> {
        return Observable.just(GLResult(LACK_CC_PROTO_RESULT))
    }

    override fun getCCLiveByCcIds(ccIds: List<Long>): Observable<GLResult<List<CCLiveEntity>>> {
        return Observable.just(GLResult(LACK_CC_PROTO_RESULT))
    }

    override fun getCCLiveRecommend(
        pageIndex: Int,
        pageSize: Int,
        cursor: String,
        tags: String
    ): Observable<CCLiveRecommendListEntity> {
        // This emits a default-constructed entity rather than a GLResult failure, so callers on
        // this path have no error code to check.
        return Observable.just(CCLiveRecommendListEntity())
    }

    override fun getFollowingLivingAnchors(uid: String): Observable<List<CCLivingAnchor>> {
        // Emits an empty list and completes, whatever uid is passed.
        return Observable.just(listOf())
    }

    override fun getCCWatchHistory(
        pageIndex: Int,
        pageSize: Int,
        cursor: String,
    ): Observable<CCWatchHistoryListEntity> {
        // Like the recommend query, this emits a fresh default-constructed entity for every call,
        // whatever paging arguments are given.
        return Observable.just(CCWatchHistoryListEntity())
    }

    override fun getCCWatchOftenAnchors(): Observable<List<CCLivingAnchor>> {
        // Emits an empty list and then completes.
        return Observable.just(listOf())
    }
}

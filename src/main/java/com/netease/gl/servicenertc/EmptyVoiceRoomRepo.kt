/*
 * Implements VoiceRoomRepo for builds without voice rooms. Infrastructure getters throw
 * NotImplementedError. Data queries return containers that deliver a fixed zero count or an
 * UNKNOWN result. Login, logout and read-notification calls do nothing.
 */
package com.netease.gl.servicenertc

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.netease.gl.service.base.db.UserDatabase
import com.netease.gl.servicenertc.proto.model.VoiceRoomCardData
import com.netease.gl.servicenertc.repo.VoiceRoomRepo
import com.netease.gl.servicenet.executor.GLExecutors
import com.netease.gl.servicenet.proto.GLProtoExecutor
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util

import kotlin.NotImplementedError

import io.reactivex.Observable

class EmptyVoiceRoomRepo : VoiceRoomRepo {

    /**
     * Executor, proto-executor and database getters throw NotImplementedError, so any caller that
     * reaches them fails at runtime.
     */
    override fun getExecutors(): GLExecutors {
        throw NotImplementedError(Util.d("") + Util.d(""))
    }

    override fun getProtoExecutor(): GLProtoExecutor {
        throw NotImplementedError(Util.d("") + Util.d(""))
    }

    override fun getDatabase(): UserDatabase {
        throw NotImplementedError()
    }

    override fun getUid() = ""

    /**
     * Each call builds a new LiveData. postValue delivers 0 later on the main thread, so reading
     * the value right after return can still give null.
     */
    override fun getUnreadCountLd(): LiveData<Int> {
        val liveData = MutableLiveData<Int>()
        liveData.postValue(0)
        return liveData
    }

    override fun onLogin() {
    }

    override fun onLogout() {
    }

    /**
     * The UNKNOWN result is posted asynchronously, like the unread count, and observers receive it
     * afterwards.
     */
    override fun searchRoom(pageNum: Int, keyword: String?, squareId: String?): MutableLiveData<GLResult<List<VoiceRoomCardData>>> {
        val liveData = MutableLiveData<GLResult<List<VoiceRoomCardData>>>()
        liveData.postValue(GLResult(GLProtoResult.UNKNOWN))
        return liveData
    }

    override fun getRecommendRoomBySquareRx(pageNum: Int, pageSize: Int, squareId: String?):
            Observable<GLResult<List<VoiceRoomCardData>>> {
        // Observable.just emits this one UNKNOWN result, then completes.
        return Observable.just(GLResult(GLProtoResult.UNKNOWN))
    }
    override fun readNotification(channelId: String) {

    }
}

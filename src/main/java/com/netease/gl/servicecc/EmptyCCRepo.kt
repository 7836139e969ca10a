package com.netease.gl.servicecc

import android.util.Pair

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import be.m_2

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

    private val LACK_CC_PROTO_RESULT = GLProtoResult(-1, Util.d(""))

    override fun getExecutors(): GLExecutors {
        throw NotImplementedError(Util.d("") + Util.d(""))
    }

    override fun getProtoExecutor(): GLProtoExecutor {
        throw NotImplementedError(Util.d("") + Util.d(""))
    }

    override fun removeCCLiveWatchHistory(ids: List<Int>): m_2<Boolean> {
        return m_2.w0(false)
    }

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

    override fun getCCLiveInfoNewRx(ccId: String): m_2<GLResult<CCLiveEntity>> {
        return m_2.w0(GLResult(LACK_CC_PROTO_RESULT))
    }

    override fun getCCLiveInfoWithChannelId(channelId: String): m_2<GLResult<CCLiveEntity>> {
        return m_2.w0(GLResult(LACK_CC_PROTO_RESULT))
    }

    override fun exchangeLiveRoomRx(code: String): m_2<GLResult<CCLiveEntity>> {
        return m_2.w0(GLResult(LACK_CC_PROTO_RESULT))
    }

    override fun parseCCPincode(pincode: String): m_2<GLResult<CCLiveEntity>> {
        return m_2.w0(GLResult(LACK_CC_PROTO_RESULT))
    }

    override fun getCCLiveForCbg(
        cbgIds: String,
        cbgNames: List<Pair<String, String>>,
        category: String,
        sourcePageName: String,
        containerId: String,
        dsUids: List<String>
    ): m_2<GLResult<CCLiveEntity>> {
        return m_2.w0(GLResult(LACK_CC_PROTO_RESULT))
    }

    override fun getUid(): String = ""

    override fun getRandomVoiceLive(): m_2<CCLiveEntity> {
        return m_2.w0(null)
    }

    override fun getCCLiveStream(
        cursor: String,
        limit: Long,
        cbgNames: List<String>
    ): m_2<GLResult<List<CCLiveEntity>>> {
        return m_2.w0(GLResult(LACK_CC_PROTO_RESULT))
    }

    override fun getCCRoomAudioPage(page: Int): m_2<GLResult<List<CCLiveEntity>>> {
        return m_2.w0(GLResult(LACK_CC_PROTO_RESULT))
    }

    override fun getCCLiveByCcIds(ccIds: List<Long>): m_2<GLResult<List<CCLiveEntity>>> {
        return m_2.w0(GLResult(LACK_CC_PROTO_RESULT))
    }

    override fun getCCLiveRecommend(
        pageIndex: Int,
        pageSize: Int,
        cursor: String,
        tags: String
    ): m_2<CCLiveRecommendListEntity> {
        return m_2.w0(CCLiveRecommendListEntity())
    }

    override fun getFollowingLivingAnchors(uid: String): m_2<List<CCLivingAnchor>> {
        return m_2.w0(listOf())
    }

    override fun getCCWatchHistory(
        pageIndex: Int,
        pageSize: Int,
        cursor: String,
    ): m_2<CCWatchHistoryListEntity> {
        return m_2.w0(CCWatchHistoryListEntity())
    }

    override fun getCCWatchOftenAnchors(): m_2<List<CCLivingAnchor>> {
        return m_2.w0(listOf())
    }
}

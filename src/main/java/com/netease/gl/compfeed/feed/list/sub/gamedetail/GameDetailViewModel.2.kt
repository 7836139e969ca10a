package com.netease.gl.compfeed.feed.list.sub.gamedetail

import android.util.Pair
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.ObservableSource
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.redpacket.circle.CircleRedPacketHelper
import com.netease.gl.service.base.repo.RedPacketRepo
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicefeed.feed.model.redpacket.SquarePacketConfig
import com.netease.gl.servicefeed.feed.model.redpacket.SquareRedPacketChance
import com.netease.gl.servicefeed.feed.model.redpacket.SquareRedPacketInfo
import com.netease.gl.servicegamecenter.bean.GameStatusDataWrapper
import com.netease.gl.servicegamecenter.entity.GameBookingResultEntity
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util

// This file shows part 2 of 12 of the GameDetailViewModel class. It holds the
// private handlers that run the book-game guide, circle red packet, default tab,
// game status and top config checks, and the state they post to.
// Members of the class declared in other parts that this part uses:
//   fun checkCircleRedPacketDialog(squareId: String, useCacheProto: Boolean)
//   companion object
class GameDetailViewModel : DefaultViewModel() {

    private var gameInfo: GameInfoEntity? = null

    private val gameStatusLd: MutableLiveData<GameStatusDataWrapper> = MutableLiveData()
    private val topConfigLd: MutableLiveData<kotlin.Pair<Boolean, List<AppConfigEntity>>> = MutableLiveData()
    private val topConfigV2Ld: MutableLiveData<kotlin.Pair<AppConfigEntity?, List<AppConfigEntity>>> = MutableLiveData()
    private val mBookGameGuideDialogLd: MutableLiveData<Pair<GameBookingResultEntity?, GameInfoEntity?>> = MutableLiveData()
    private val mCircleRedPacketDialogLd: MutableLiveData<List<SquareRedPacketInfo>> = MutableLiveData()

    private val mDefaultTabTypeLd: MutableLiveData<Int> = MutableLiveData()

    private fun Map<String, GameBookingResultEntity>.bookGameGuidePair(gameId: String, gameInfo: GameInfoEntity): kotlin.Pair<GameBookingResultEntity?, GameInfoEntity> {
        return kotlin.Pair(this[gameId], gameInfo)
    }

    private fun showBookGameGuide(pair: kotlin.Pair<GameBookingResultEntity?, GameInfoEntity>) {
        if (pair.second.isBookAble() && pair.first?.isBookSucceed() != true) {
            mBookGameGuideDialogLd.postValue(Pair(pair.first, gameInfo))
        } else {
            mBookGameGuideDialogLd.postValue(null)
        }
    }

    private fun onBookGameGuideError(throwable: Throwable) {
        mBookGameGuideDialogLd.postValue(null)
    }

    private fun buildCircleRedPacketChance(repo: RedPacketRepo, squareId: String, entity: RoleEntity, isUpdate: Boolean, hasLogin: Boolean): ObservableSource<out GLResult<*>> {
        return if (hasLogin) CircleRedPacketHelper.buildPacketChanceProtoOb(repo, squareId, entity, isUpdate) else Observable.error(Exception(Util.d("")))
    }

    private fun hasRemainingRedPacket(result: GLResult<*>): Boolean {
        return if (result.isSuccess) {
            val chanceInfo = result.specific as SquareRedPacketChance?
            (chanceInfo?.remain ?: 0) > 0
        } else {
            false
        }
    }

    private fun fetchRedPacketConfig(repo: RedPacketRepo, squareId: String, isUpdate: Boolean, entity: RoleEntity, hasLogin: Boolean): ObservableSource<out GLResult<List<SquareRedPacketInfo>>> {
        return if (hasLogin) CircleRedPacketHelper.buildPacketConfigProtoOb(repo, squareId, isUpdate).flatMap{
            val specific = it.specific as SquarePacketConfig?
            val roleLevelOk = specific?.roleLevelLimit?.let {
                (entity.level?.toInt() ?: 0) >= it
            } ?: true
            if (specific != null && roleLevelOk) CircleRedPacketHelper.buildPacketListQueryOb(repo, squareId)
            else Observable.error(Exception(Util.d("")))
        } else Observable.error(Exception(Util.d("")))
    }

    private fun postMergedRedPackets(packets: List<SquareRedPacketInfo>) {
        val mergedList = arrayListOf<SquareRedPacketInfo>()
        val realTimePackets = CircleRedPacketHelper.getRealTimePackets()
        if (realTimePackets.isNotEmpty()) mergedList.addAll(realTimePackets)
        mergedList.addAll(packets)
        // Keep the first packet per id, then drop the consumed ones
        val duplicateChecker: HashSet<String?> = hashSetOf()
        val allList = mergedList.filter {
            duplicateChecker.add(it.id)
        }.filter {
            !CircleRedPacketHelper.isConsumed(it.id)
        }
        mCircleRedPacketDialogLd.postValue(allList)
    }

    private fun onRedPacketDialogError(throwable: Throwable) {
        mCircleRedPacketDialogLd.postValue(emptyList())
    }

    private fun onDefaultTabResult(result: Boolean) {
        if (result) {
            mDefaultTabTypeLd.postValue(130)
        }
    }

    private fun onDefaultTabError(throwable: Throwable) {
        throwable.printStackTrace()
    }

    private fun onGameStatusResult(wrapper: GameStatusDataWrapper) {
        gameStatusLd.postValue(wrapper)
    }

    private fun onGameStatusError(throwable: Throwable) {
        if (Sdks.serviceBaseSdk.buildConfigHelper().isTest) {
            throwable.printStackTrace()
        }
        gameStatusLd.postValue(GameStatusDataWrapper(1, null, null))
    }

    private fun onTopConfigResult(results: kotlin.Pair<Boolean, List<AppConfigEntity>>) {
        topConfigLd.postValue(results)
    }

    private fun onTopConfigError(throwable: Throwable) {
        topConfigLd.postValue(kotlin.Pair(false, emptyList()))
    }

    private fun onTopConfigV2Result(results: kotlin.Pair<AppConfigEntity?, List<AppConfigEntity>>) {
        topConfigV2Ld.postValue(results)
    }

    private fun onTopConfigV2Error(throwable: Throwable) {
        topConfigV2Ld.postValue(kotlin.Pair(null, emptyList()))
    }
}

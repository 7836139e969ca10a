/*
 * Exposes red packet sending and team binding state to the UI through LiveData: each public method
 * starts an Rx request, registers it with addDispose, and posts the outcome to one of three
 * LiveData fields. Sends from both the ordinary and the square flow report into sendResultLd,
 * where null stands for a failure or a missing order id. notifyBindTeamUpdate stores the bound
 * team id in the user settings, and loadBindTeamInfo reads it back.
 */
package com.netease.gl.business.redpacket.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.coreim.chat.team.interfaces.Team
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.model.redpacket.SquarePacketConfig
import com.netease.gl.servicefeed.feed.model.redpacket.SquareRedPacketInfo
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util
import java.util.concurrent.Callable

class RedPacketViewModel(application: Application) : GLViewModel(application) {
    private val _sendResultLd = MutableLiveData<GLResult<String>>()
    val sendResultLd: LiveData<GLResult<String>> = _sendResultLd

    private val _bindTeamLd: MutableLiveData<Team?> = MutableLiveData()
    val bindTeamLd: LiveData<Team?> = _bindTeamLd

    private val _squarePacketConfigLd: MutableLiveData<SquarePacketConfig?> = MutableLiveData()
    val squarePacketConfigLd: LiveData<SquarePacketConfig?> = _squarePacketConfigLd

    /**
     * Set by sendSquareRedPacket before its result is posted, so observers of sendResultLd can
     * read it; null when the last square send did not succeed.
     */
    var newCirclePacket: SquareRedPacketInfo? = null
        private set

    fun notifyBindTeamUpdate(team: Team?) {
        _bindTeamLd.postValue(team)

        // A null team stores an empty id, so a later loadBindTeamInfo finds no binding and posts
        // null.
        RepoHelper.getUInfoRepo()?.updateSetting(Util.d(""), team?.id ?: "")
    }

    fun loadBindTeamInfo() {
        // Looks up the team whose id is stored in the user settings
        addDispose(Rx2Creator.createObservable(Callable {
            val tid = RepoHelper.getUInfoRepo()?.getSettingSync(Util.d(""))
            if (!tid.isNullOrEmpty()) {
                return@Callable Sdks.serviceIMSdk.teamService().queryTeamBlock(tid)
            }

            // Throwing sends the missing-id case to the error handler below, so observers get null
            // just as when the query fails.
            throw IllegalArgumentException(Util.d(""))
        })
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({ team ->
                    _bindTeamLd.postValue(team)
                }, {
                    _bindTeamLd.postValue(null)
                }))
    }

    fun sendRedPacket(bizOrderId: String?) {
        // Unlike sendSquareRedPacket, a null or empty order id is not checked here and goes
        // straight to the repo.
        addDispose(getUserRepos().redPacketRepo
                .sendRedPacket(bizOrderId)
                .compose(Rx2Schedulers.observableNewThreadToMain())
                .subscribe({ redPacketRequest ->
                    _sendResultLd.value = redPacketRequest
                }, {
                    _sendResultLd.value = null
                }))
    }

    fun loadSquarePacketConfig(squareId: String?) {
        val redPacketRepo = RepoHelper.getRedPacketRepo()
        // A missing repo or square id skips the request and posts null, the same value observers
        // get on failure.
        if (redPacketRepo == null || squareId.isNullOrEmpty()) {
            _squarePacketConfigLd.postValue(null)
            return
        }

        addDispose(redPacketRepo.rxSquarePacketConfig(squareId).compose(Rx2Schedulers.observableIoToMain())
                .subscribe({
                    // A response that arrives but is not a success is also reported as a null
                    // config.
                    val config = if (it.isSuccess) it.specific else null
                    _squarePacketConfigLd.postValue(config)
                }, { _squarePacketConfigLd.postValue(null) }))
    }

    fun sendSquareRedPacket(bizOrderId: String?) {
        if (bizOrderId.isNullOrEmpty()) {
            _sendResultLd.postValue(null)
            return
        }

        addDispose(getUserRepos().redPacketRepo
                .sendSquareRedPacket(bizOrderId)
                .map {
                    newCirclePacket = if (it.isSuccess) it.specific else null
                    // Rewraps the result so the shared sendResultLd carries the new packet's id,
                    // or an empty string when that id is null.
                    return@map GLResult(it.result, it.specific.id ?: "")
                }
                .compose(Rx2Schedulers.observableNewThreadToMain())
                .subscribe({
                    _sendResultLd.postValue(it)
                }, {
                    _sendResultLd.postValue(null)
                }))
    }

    private companion object {
        @Deprecated("")
        const val KEY_RED_PACKET_BIND_TEAM: String = "RED_PACKET_BIND_TEAM_ID"
    }
}

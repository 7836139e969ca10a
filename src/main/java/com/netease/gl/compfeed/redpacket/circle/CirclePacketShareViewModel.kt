/*
 * Holds the state for stepping through a list of circle red packets and the data each screen stage
 * needs. initParam stores the identifiers, and initData then loads the list and starts the switch
 * and config loads, which read squareId, so initParam must run first. currentPacketInfo marks the
 * packet in view, and popToNextRedPacket moves it through originalRedPacketList. The remaining
 * methods post stage changes or fetch packet details and wallet data into LiveData for observers.
 */
package com.netease.gl.compfeed.redpacket.circle

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.model.redpacket.SquarePacketConfig
import com.netease.gl.servicefeed.feed.model.redpacket.SquareRedPacketInfo
import com.netease.gl.servicewallet.entity.WalletAccount
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CirclePacketShareViewModel(application: Application): GLViewModel(application) {

    /**
     * Ordered packets from initData; cleared on every initData call, so an empty or null list
     * leaves it empty.
     */
    private val originalRedPacketList = ArrayList<SquareRedPacketInfo>()
    /**
     * Always an element of originalRedPacketList or null; lookups rely on equals, so equal
     * duplicates resolve to the first one.
     */
    var currentPacketInfo: SquareRedPacketInfo? = null

    /**
     * These four are set only by initParam, with null mapped to an empty string.
     */
    var squareId: String = ""
        private set
    var appKey: String = ""
        private set
    var server: String = ""
        private set
    var roleId: String = ""
        private set

    private val _errorLd = MutableLiveData<Boolean>()
    val errorLd: LiveData<Boolean> = _errorLd

    private val _squarePacketConfigLd = MutableLiveData<SquarePacketConfig>()
    val squarePacketConfigLd: LiveData<SquarePacketConfig> = _squarePacketConfigLd

    val config: SquarePacketConfig?
        get() = squarePacketConfigLd.value

    private val _stageLd = MutableLiveData<CirclePacketStage>()
    val stageLd: LiveData<CirclePacketStage> = _stageLd
    /**
     * Reads None until any stage has been posted.
     */
    val stage: CirclePacketStage
        get() = _stageLd.value ?: CirclePacketStage.None

    private val _redPacketInfoLd = MutableLiveData<SquareRedPacketInfo>()
    val redPacketInfoLd: LiveData<SquareRedPacketInfo> = _redPacketInfoLd

    internal val _redPacketSwitchLd = MutableLiveData<Boolean>()
    val redPacketSwitchLd: LiveData<Boolean> = _redPacketSwitchLd

    private val _walletAccountResult = MutableLiveData<WalletAccount?>()
    val walletAccountResult: LiveData<WalletAccount?> = _walletAccountResult

    fun initParam(squareId: String?, appKey: String?, roleId: String?, server: String?) {
        this.squareId = squareId ?: ""
        this.appKey = appKey ?: ""
        this.roleId = roleId ?: ""
        this.server = server ?: ""
    }

    /**
     * On a null or empty list this reports an error and skips both loads, leaving
     * currentPacketInfo unchanged.
     */
    fun initData(list: List<SquareRedPacketInfo>?) {
        originalRedPacketList.clear()
        if (list.isNullOrEmpty()) {
            _errorLd.postValue(true)
            return
        }
        originalRedPacketList.addAll(list)
        currentPacketInfo = originalRedPacketList.firstOrNull()
        _errorLd.postValue(false)
        loadSquarePacketSwitch()
        loadSquarePacketConfig(squareId)
    }

    /**
     * A missing repository, an empty key or a failed response all post null, so observers must
     * treat null config as "unavailable".
     */
    private fun loadSquarePacketConfig(key: String?) {
        val repo = RepoHelper.getRedPacketRepo()
        if (repo == null || key.isNullOrEmpty()) {
            _squarePacketConfigLd.postValue(null)
            return
        }
        addDispose(
            repo.rxSquarePacketConfig(key)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({
                    _squarePacketConfigLd.postValue(if (it.isSuccess) (it.specific as SquarePacketConfig?) else null)
                }, {
                    _squarePacketConfigLd.postValue(null)
                })
        )
    }

    /**
     * The switch is read on the IO dispatcher, so the result is posted rather than set.
     */
    private fun loadSquarePacketSwitch() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val enableSwitch = CircleRedPacketHelper.isEnabled(squareId)
                _redPacketSwitchLd.postValue(enableSwitch)
            }
        }
    }

    /**
     * indexOf returns -1 when the current packet is absent, which counts as last only for an empty
     * list (lastIndex -1); e.g. with 3 packets, index 2 >= 2 gives true.
     */
    fun isLastRedPacket(): Boolean {
        if (currentPacketInfo == null) return true
        val currentIndex = originalRedPacketList.indexOf(currentPacketInfo)
        return currentIndex >= originalRedPacketList.lastIndex
    }

    fun isRedPacketRain(): Boolean {
        // Parsed as (switch ?: true) && size > 1: an unknown switch counts as enabled, and a
        // single packet is never a rain.
        return _redPacketSwitchLd.value ?: true && originalRedPacketList.size > 1
    }

    // Moves to the packet following the current one; null once the list is exhausted.
    fun popToNextRedPacket(): SquareRedPacketInfo? {
        // Scans for the first item equal to the current one and takes the item after it; if the
        // current is last the result is null, and the next call restarts at the first packet.
        val copy = currentPacketInfo
        currentPacketInfo = null
        var peek: Boolean = false
        if (null != copy) {
            for (item in originalRedPacketList) {
                if (peek) {
                    currentPacketInfo = item
                    break
                }
                if (item == copy) {
                    peek = true
                }
            }
        } else {
            currentPacketInfo = originalRedPacketList.firstOrNull()
        }
        return currentPacketInfo
    }

    /**
     * Updates observers and also stores the state through CircleRedPacketHelper, keyed by
     * squareId.
     */
    fun notifyRedPacketSwitch(isEnable: Boolean) {
        _redPacketSwitchLd.postValue(isEnable)
        CircleRedPacketHelper.toggleEnableState(squareId, isEnable)
    }

    /**
     * Stage updates use postValue, so several posted before the main thread runs deliver only the
     * last one.
     */
    fun notifyResetStage() {
        _stageLd.postValue(CirclePacketStage.None)
    }

    fun notifyShowDetailTonNext() {
        _stageLd.postValue(CirclePacketStage.ShowDetailToNext)
    }

    fun notifyResetToNextPacket() {
        _stageLd.postValue(CirclePacketStage.ResetToNext)
    }

    fun notifyPrepareToNext() {
        _stageLd.postValue(CirclePacketStage.PrepareToNext)
    }

    fun notifyPrepareDetailData() {
        _stageLd.postValue(CirclePacketStage.PrepareDetail)
    }

    fun notifyAnimDetailPage() {
        _stageLd.postValue(CirclePacketStage.AnimDetailPage)
    }

    fun notifyShowDetailPage() {
        _stageLd.postValue(CirclePacketStage.ShowDetailPage)
    }

    /**
     * Uses roleId and server from initParam; an empty id or missing repository posts null just
     * like a failed request.
     */
    fun queryRedPacketInfo(redPacketId: String?) {
        val repo = RepoHelper.getRedPacketRepo()
        if (repo == null || redPacketId.isNullOrEmpty()) {
            _redPacketInfoLd.postValue(null)
            return
        }
        addDispose(
            repo.querySquarePacketInfo(redPacketId, roleId, server)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({
                    _redPacketInfoLd.postValue(if (it.isSuccess) (it.specific as SquareRedPacketInfo?) else null)
                }, {
                    _redPacketInfoLd.postValue(null)
                })
        )
    }


    fun requestAccountInfo() {
        addDispose(
            userRepos.walletRepo.getAccountInfo()
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({
                    // Sets value directly instead of posting, which LiveData allows only on the
                    // main thread, so observers receive it inside this callback.
                    _walletAccountResult.value =
                        (if (it.isSuccess) (it.specific as WalletAccount?) else null)
                }, {
                    _walletAccountResult.value = null
                })
        )
    }
}

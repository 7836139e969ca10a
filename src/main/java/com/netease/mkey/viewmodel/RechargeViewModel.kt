package com.netease.mkey.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.gl.servicewallet.entity.RechargePswFreeInfo
import com.netease.gl.servicewallet.model.GetSpecPointGameListProtoResult
import com.netease.gl.servicewallet.model.QueryBalanceProtoResult
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The recharge pages' view model: balance, point games, the e-card key and the recharge ad, and
 * the epay password-free setting with its close request.
 */
class RechargeViewModel(app: Application) : MkeyDefaultViewModel(app) {

    /** Subscriptions the pages hand in; cleared with the view model. */
    @JvmField
    val compositeDisposable = CompositeDisposable()

    @JvmField
    val adDataLiveData = MutableLiveData<AdData?>()
    private val pswFreeInfoLd = MutableLiveData<RechargePswFreeInfo?>()
    private val pswFreeCloseResultLd = MutableLiveData<Boolean>()

    fun queryBalance(token: String?, appKey: String?, appKeyToken: String?): LiveData<GLResult<QueryBalanceProtoResult>> =
        rechargeRepo.queryBalance(token, appKey, appKeyToken)

    fun getSpecPointGameList(): LiveData<GLResult<List<GetSpecPointGameListProtoResult.Item>>> =
        rechargeRepo.specPointGameList

    fun getEcardPublicKey(): LiveData<GLResult<String>> = rechargeRepo.ecardPublicKey

    fun getGmSdkToken(): Observable<String> = userRepos.uInfoRepo.gmSdkToken

    /** Loads the ad shown on the recharge pages; none, or a failure, leaves it null. */
    fun loadRechargeAdData() {
        addDispose(userRepos.adRepo.loadAdDataRx(listOf(RECHARGE_AD_LOCATION))
            .subscribeOn(Schedulers.io())
            .subscribe({ list -> adDataLiveData.postValue(list.firstOrNull()) },
                { adDataLiveData.postValue(null) }))
    }

    fun observeRechargePswFreeInfo(): LiveData<RechargePswFreeInfo?> = pswFreeInfoLd

    fun observePswFreeCloseResult(): LiveData<Boolean> = pswFreeCloseResultLd

    /** Reads the epay password-free setting; a failure gives null. */
    fun queryPswFreeInfo() {
        addDispose(rechargeRepo.epayPswFreeInfo
            .subscribeOn(Schedulers.io())
            .subscribe({ result -> pswFreeInfoLd.postValue(if (result.isSuccess) result.specific else null) },
                { pswFreeInfoLd.postValue(null) }))
    }

    fun closePswFreeInfo(passwdFreePayId: String) {
        addDispose(rechargeRepo.closeEpayPswFree(passwdFreePayId)
            .subscribeOn(Schedulers.io())
            .subscribe({ result -> pswFreeCloseResultLd.postValue(result.isSuccess) },
                { pswFreeCloseResultLd.postValue(false) }))
    }

    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }

    companion object {
        private const val RECHARGE_AD_LOCATION = "recharge"
    }
}

package com.netease.gl.compfeed.feed.list.sub.circle.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData
import com.netease.xcrash.Util
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * The community ad card's data: the square's ads from the ad repo, loaded once per square unless
 * refreshed.
 */
class CommunityAdViewModel : ViewModel() {

    private val adCards = MutableLiveData<List<AdData>?>()
    private val disposables = CompositeDisposable()
    private var loadedSquareId: String? = null

    fun adCardList(): LiveData<List<AdData>?> = adCards

    fun loadAdCards(squareId: String) {
        if (squareId == loadedSquareId && adCards.value != null) return
        refreshAdCards(squareId)
    }

    fun refreshAdCards(squareId: String) {
        val adRepo = RepoHelper.getAdRepo() ?: return
        loadedSquareId = squareId
        adRepo.loadAdDataRx(listOf(Util.d("")), Util.d(""), squareId)
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({ if (squareId == loadedSquareId) adCards.value = it }, { if (squareId == loadedSquareId) adCards.value = emptyList() })
            .let(::addDispose)
    }

    fun addDispose(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onCleared() {
        disposables.clear()
    }
}

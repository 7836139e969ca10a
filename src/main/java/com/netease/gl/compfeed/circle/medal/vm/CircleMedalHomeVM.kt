/*
 * Loads three independent pieces of data for one square: its detail, a weekly group ranking and
 * its medal home data. Each fetch method checks for a repository and a non-empty id, runs the
 * request on the IO scheduler, observes it on the main thread and posts either the success payload
 * or null to its own LiveData. The three fetches share no state apart from the construction
 * timestamp and the CompositeDisposable, so they can be called in any order. onCleared disposes
 * that composite, after which pending responses are no longer delivered. A stream error posts
 * nothing, so observers keep whatever value they already had.
 */
package com.netease.gl.compfeed.circle.medal.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.sys.TimeUtil
import com.netease.gl.servicefeed.feed.bean.discovery.RankChatGroupEntity
import com.netease.gl.servicefeed.feed.proto.discovery.ChatGroupWeekListProto
import com.netease.gl.servicefeed.feed.proto.square.CircleDetailNewProto
import com.netease.gl.servicefeed.feed.proto.square.SquareHomeAllProto
import com.netease.gl.servicenet.proto.result.GLResult
import io.reactivex.disposables.CompositeDisposable

class CircleMedalHomeVM : ViewModel() {

    /**
     * Holds the detail proto only when the result succeeded. It holds null when there is no
     * repository, the id is null or empty, or the request did not succeed.
     */
    val squareDataLd = MutableLiveData<CircleDetailNewProto>()

    val groupDataLd = MutableLiveData<List<RankChatGroupEntity>>()

    val medalDataLd = MutableLiveData<SquareHomeAllProto>()

    private val disposables = CompositeDisposable()

    /**
     * Captured once at construction, so every fetchGroupData call on this instance computes the
     * same week start, even after midnight has passed.
     */
    private val currentTime = System.currentTimeMillis()

    fun fetchSquareData(squareId: String?) {

        // When PatchProxy reports the call as supported, the replacement handler has already run
        // and the body is skipped.
        if (PatchProxy.proxy(arrayOf(squareId), this, changeQuickRedirect, false, 18041, arrayOf(String::class.java), Void.TYPE).isSupported) {
            return
        }

        val discoveryRepo = RepoHelper.getDiscoveryRepo()
        // Posting null here means observers still get a value even though no request is made.
        if (discoveryRepo == null || squareId.isNullOrEmpty()) {
            squareDataLd.postValue(null)
            return
        }

        val disposable = discoveryRepo.getGameCircleDetailNewRx(squareId)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ proto ->
                if (PatchProxy.proxy(arrayOf(this, proto), null, changeQuickRedirect, true, 18045, arrayOf(CircleMedalHomeVM::class.java, CircleDetailNewProto::class.java), Unit::class.java).isSupported) {
                    return@subscribe
                }
                if (proto.result.isSuccess) {
                    squareDataLd.postValue(proto)
                } else {
                    squareDataLd.postValue(null)
                }
            }, { throwable ->
            })
        // Adding the subscription to the composite lets onCleared cancel it. Once the composite is
        // disposed, an added disposable is disposed at once.
        disposables.add(disposable)
    }

    fun fetchGroupData(squareId: String?) {

        if (PatchProxy.proxy(arrayOf(squareId), this, changeQuickRedirect, false, 18042, arrayOf(String::class.java), Void.TYPE).isSupported) {
            return
        }

        val discoveryRepo = RepoHelper.getDiscoveryRepo()
        if (discoveryRepo == null || squareId.isNullOrEmpty()) {
            groupDataLd.postValue(null)
            return
        }

        // The last argument is the date that lies getWeekOfDate(currentTime) days before
        // construction time. If that call returns 3, the date is three days earlier.
        val disposable = discoveryRepo.getRankGroupListRx(
            0,
            3,
            squareId,
            // Go back from the current time by the weekday's number of days
            TimeUtil.getDateString(currentTime - TimeUtil.getWeekOfDate(currentTime) * TimeUtil.sOneDayTimeMillis),
        )
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ result ->
                if (PatchProxy.proxy(arrayOf(this, result), null, changeQuickRedirect, true, 18046, arrayOf(CircleMedalHomeVM::class.java, GLResult::class.java), Unit::class.java).isSupported) {
                    return@subscribe
                }
                if (result.result.isSuccess) {
                    // A null specific, or one with no list, posts null through the safe call, the
                    // same as a failed result.
                    groupDataLd.postValue((result.specific as ChatGroupWeekListProto?)?.rankGroupEntityList)
                } else {
                    groupDataLd.postValue(null)
                }
            }, { throwable ->
            })
        disposables.add(disposable)
    }

    fun fetchMedalData(squareId: String?) {

        if (PatchProxy.proxy(arrayOf(squareId), this, changeQuickRedirect, false, 18043, arrayOf(String::class.java), Void.TYPE).isSupported) {
            return
        }

        val discoveryRepo = RepoHelper.getDiscoveryRepo()
        if (discoveryRepo == null || squareId.isNullOrEmpty()) {
            medalDataLd.postValue(null)
            return
        }

        val disposable = discoveryRepo.getSquareHomeAllRx(squareId)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ result ->
                if (PatchProxy.proxy(arrayOf(this, result), null, changeQuickRedirect, true, 18047, arrayOf(CircleMedalHomeVM::class.java, GLResult::class.java), Unit::class.java).isSupported) {
                    return@subscribe
                }
                if (result.result.isSuccess) {
                    // The payload is posted as returned, so a successful result with a null
                    // specific also posts null.
                    medalDataLd.postValue(result.specific)
                } else {
                    medalDataLd.postValue(null)
                }
            }, { throwable ->
            })
        disposables.add(disposable)
    }

    public override fun onCleared() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 18044, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // The composite is disposed only once, and this also cancels every fetch still in flight.
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }

    companion object {
        /**
         * Every PatchProxy call in the class reads this field. It stays null unless it is assigned
         * from outside.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

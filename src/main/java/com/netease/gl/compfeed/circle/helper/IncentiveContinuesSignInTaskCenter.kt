/*
 * Caches the incentive task and the sign-in info of one square (the current `squareId`) in two
 * `BehaviorSubject`s, so later subscribers get the latest value at once. A fetch records the
 * square id and starts two repository requests on the IO scheduler, whose results are pushed into
 * the subjects. The accessor methods compare the requested id with the cached one and clear and
 * refetch on a mismatch. Sign-in success callbacks overwrite the cached values only for the
 * current square.
 */
package com.netease.gl.compfeed.circle.helper

import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceact.bean.act.incentive.IncentiveTask
import com.netease.gl.servicefeed.feed.bean.square.SquareSignInfo
import com.netease.xcrash.Util
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

/**
 * 缓存当前圈子的激励任务和圈子签到信息
 */
object IncentiveContinuesSignInTaskCenter {
    private var incentiveTaskSubject: BehaviorSubject<IncentiveTask> = BehaviorSubject.create()
    private var squareSignInfoSubject: BehaviorSubject<SquareSignInfo> = BehaviorSubject.create()

    private const val TAG = "IncentiveTaskContinuesSignInRepo"

    private var currentSquareId: String? = null
    /**
     * Holds every in-flight request so `clearCache` can cancel them before a new square is
     * fetched.
     */
    private val compositeDisposable = CompositeDisposable()

    //重复调用无所谓，拉取来的数据顶替掉就好了
    fun fetchIncentiveSignInTaskAndSquareSignIn(squareId: String?) {
        // A null id leaves the current id and both caches untouched.
        if (squareId == null) return
        currentSquareId = squareId
        fetchIncentiveTask(squareId)
        fetchSquareSignInfo(squareId)
    }

    private fun fetchIncentiveTask(squareId: String) {
        if (squareId.isEmpty() || RepoHelper.getDiscoveryRepo() == null) {
            return
        }
        val task =
            RepoHelper.getActRepo()?.loadIncentiveSingleTask(squareId, Util.d(""))
                ?.subscribeOn(
                    Schedulers.io()
                )?.subscribe({ result ->
                    if (!result.isSuccess() || result.getSpecific() == null) {
                        // An unsuccessful or empty result still emits `IncentiveTask.EMPTY`, so
                        // subscribers get a value instead of waiting indefinitely.
                        incentiveTaskSubject.onNext(IncentiveTask.EMPTY)
                        LogUtil.e(
                            Util.d(""),
                            Util.d("")
                        )
                    } else {
                        incentiveTaskSubject.onNext(result.getSpecific())
                        LogUtil.d(Util.d(""), Util.d("") + squareId)
                    }
                }, {
                    // This terminates the subject with the error, which current and later
                    // subscribers receive in place of a value.
                    incentiveTaskSubject.onError(it)
                    LogUtil.e(
                        Util.d(""),
                        Util.d("") + it
                    )
                })
        task?.let {
            compositeDisposable.add(it)
        }
    }

    private fun fetchSquareSignInfo(squareId: String) {
        if (squareId.isEmpty() || RepoHelper.getDiscoveryRepo() == null) {
            return
        }
        RepoHelper.getDiscoveryRepo()?.loadSquareSignIn(squareId, RepoHelper.getUid())?.subscribeOn(Schedulers.io())
            ?.subscribe({
                if (it != null) {
                    squareSignInfoSubject.onNext(it)
                    LogUtil.d(
                        Util.d(""),
                        Util.d("") + squareId + Util.d("") + it
                    )
                } else {
                    // A null response is turned into an error, so subscribers do not keep waiting.
                    squareSignInfoSubject.onError(Exception(Util.d("")))
                    LogUtil.e(
                        Util.d(""),
                        Util.d("")
                    )
                }
            }, {
                squareSignInfoSubject.onError(it)
                LogUtil.e(
                    Util.d(""),
                    Util.d("") + it
                )
            })?.let {
                compositeDisposable.add(it)
            }
    }


    /**
     * @param squareId 用来判定当前缓存的数据属于哪个圈子
     */
    fun incentiveTaskObservable(squareId: String): Observable<IncentiveTask> {
        //当前 squareId 和上次不一样，或者上次已经被上游废弃，或者任务进度已过重置时间
        val needRefetch = squareId != currentSquareId ||
                incentiveTaskSubject.hasComplete() ||
                (incentiveTaskSubject.hasValue() &&
                        incentiveTaskSubject.value?.progressResetTime != null &&
                        System.currentTimeMillis() > incentiveTaskSubject.value?.progressResetTime!!)
        // Example: a cached task with `progressResetTime` 1000 read at time 1500 triggers a
        // refetch, as does any other square id.
        if (needRefetch) {
            // Clearing must come before fetching, since `clear` cancels every pending request and
            // would cancel the new ones too.
            clearCache()
            LogUtil.d(
                Util.d(""),
                "${incentiveTaskSubject.throwable}" + Util.d("") + squareId + Util.d("")
            )
            // The fresh subject is created before the fetch so the new results land in it, not in
            // the old one.
            incentiveTaskSubject = BehaviorSubject.create()
            fetchIncentiveSignInTaskAndSquareSignIn(squareId)
        }
        // `hide` keeps callers from casting the result back to a subject and pushing values.
        return incentiveTaskSubject.hide()
    }

    fun squareSignInfoMaybe(squareId: String): Maybe<SquareSignInfo> {
        if (squareId != currentSquareId) {
            clearCache()
            LogUtil.d(
                Util.d(""),
                Util.d("") + squareId
            )
            squareSignInfoSubject = BehaviorSubject.create()
            fetchIncentiveSignInTaskAndSquareSignIn(squareId)
        }
        // `firstElement` completes after one value; if the subject already holds one, it is
        // emitted immediately.
        return squareSignInfoSubject.hide().firstElement() //只订阅一次
    }

    fun clearCache() {
        currentSquareId = null
        // `clear` disposes the pending requests but leaves the container reusable; values already
        // in the subjects stay.
        compositeDisposable.clear()
    }

    fun getCurrentSquareSignInfo(squareId: String): SquareSignInfo? {
        // Synchronous snapshot: returns null for another square, after `clearCache`, or before the
        // first value arrives.
        return if (squareId == currentSquareId && squareSignInfoSubject.hasValue()) {
            squareSignInfoSubject.value
        } else {
            null
        }
    }

    /**
     * 圈子签到成功后，用签到响应里的 squareSignInfo 更新当前圈子的签到信息
     */
    fun onCircleSignInSuc(
        squareId: String,
        squareSignInfo: SquareSignInfo?
    ) {
        if (squareId != currentSquareId) {
            //已经看向别的圈子了
        } else {
            // A null payload keeps the previously cached sign-in info.
            if (squareSignInfo != null) {
                squareSignInfoSubject.onNext(squareSignInfo)
            }
        }

    }

    fun onIncentiveSignInSuc(
        squareId: String,
        incentiveTask: IncentiveTask
    ) {
        if (squareId != currentSquareId) {
            //已经看向别的圈子了
        } else {
            // Replaces the cached task, so every current subscriber sees the updated progress.
            incentiveTaskSubject.onNext(incentiveTask)
        }

    }
}

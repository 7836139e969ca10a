/*
 * Caches the continuous sign-in incentive task and the sign-in info for one square at a time,
 * holding each in a BehaviorSubject and handing them out as streams. observeIncentiveTask and
 * observeSquareSignInfo reset and replace both subjects when needed, then call fetchSignInData,
 * which loads both values on the IO scheduler and pushes the results into the subjects.
 * inFlightSignTaskSquareId skips a second fetch for the same square until the task request ends.
 * The update methods push new values, but only for currentSquareId.
 */
package com.netease.gl.compfeed.circle.helper

import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceact.bean.act.incentive.IncentiveTask
import com.netease.gl.servicefeed.feed.bean.square.SquareSignInfo
import io.reactivex.Maybe
import io.reactivex.Observable
import com.netease.gl.servicenet.proto.result.GLResult

object IncentiveTaskSignInRepo {

    private const val TAG = "IncentiveTaskContinuesSignInRepo"

    /**
     * Declared var because the observe methods replace it. New subscribers get the latest task.
     * Once onError has been called the subject is terminated, which is why observeIncentiveTask
     * checks hasThrowable.
     */
    private var incentiveTaskSubject: io.reactivex.subjects.BehaviorSubject<IncentiveTask> = io.reactivex.subjects.BehaviorSubject.create()
    private var squareSignInfoSubject: io.reactivex.subjects.BehaviorSubject<SquareSignInfo> = io.reactivex.subjects.BehaviorSubject.create()
    /**
     * Holds both request subscriptions so that reset can cancel them. clear() leaves the container
     * usable for later requests.
     */
    private val compositeDisposable = io.reactivex.disposables.CompositeDisposable()

    /**
     * Set by fetchSignInData. The getter and the update methods ignore any other square.
     */
    private var currentSquareId: String? = null

    /** 同一圈子 squareId 上请求进行中则跳过 */
    @Volatile
    private var inFlightSignTaskSquareId: String? = null

    /**
     * Clears the mark only while it still names this square. This stops a request that ends for
     * square A from clearing the mark that a newer fetch set for square B.
     */
    private fun clearInFlightSquare(squareId: String) {
        if (inFlightSignTaskSquareId == squareId) {
            inFlightSignTaskSquareId = null
        }
    }

    private fun fetchIncentiveTask(squareId: String) {
        // Clears the mark on early return so that a later call can retry.
        if (squareId.isEmpty() || RepoHelper.getDiscoveryRepo() == null) {
            Logger.info(
                "RedBookNativeWelfareDiag",
                "fetchIncentiveTask: early return squareIdEmpty=${squareId.isEmpty()} discoveryRepoNull=${RepoHelper.getDiscoveryRepo() == null}"
            )
            clearInFlightSquare(squareId)
            return
        }
        RepoHelper.getActRepo()
            ?.loadIncentiveSingleTask(squareId, "CONTINUE_SIGN_IN")
            ?.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            ?.doFinally {
                clearInFlightSquare(squareId)
            }
            ?.subscribe(
                { result: GLResult<IncentiveTask> ->
                    if (result.isSuccess && result.specific != null) {
                        incentiveTaskSubject.onNext(result.specific)
                        Logger.info(
                            "RedBookNativeWelfareDiag",
                            "fetchIncentiveTask: task non-null, hasUserStatuses=${result.specific.userStatuses != null}"
                        )
                        Logger.debug(TAG, "获取CONTINUE_SIGN_IN数据: $squareId")
                    } else {
                        // A failed or empty result publishes an empty task instead of an error, so
                        // observers still receive a value and the subject stays open.
                        incentiveTaskSubject.onNext(IncentiveTask.createEmpty())
                        Logger.info(
                            "RedBookNativeWelfareDiag",
                            "fetchIncentiveTask: result empty (isSuccess=${result.isSuccess} specificNull=${result.specific == null})"
                        )
                        Logger.error(TAG, "获取CONTINUE_SIGN_IN数据空")
                    }
                }
            ) { e ->
                incentiveTaskSubject.onError(e)
                // The onError above terminates the subject. The next observeIncentiveTask call
                // sees hasThrowable and refetches into a new subject.
                Logger.info(
                    "RedBookNativeWelfareDiag",
                    "fetchIncentiveTask: onError ${e::class.simpleName}: ${e.message}"
                )
                Logger.error(TAG, "获取CONTINUE_SIGN_IN数据失败 $e")
            }
            ?.let { compositeDisposable.add(it) }
            ?: run {
                // No request was started here, because the act repo or its loader returned null.
                // The mark must be cleared now, since doFinally will never run.
                Logger.info(
                    "RedBookNativeWelfareDiag",
                    "fetchIncentiveTask: disposable null (actRepo/loadIncentiveSingleTask 未就绪)"
                )
                clearInFlightSquare(squareId)
            }
    }

    private fun fetchSquareSignIn(squareId: String) {
        // This request never touches the in-flight mark. Only the task request releases it.
        if (squareId.isEmpty() || RepoHelper.getDiscoveryRepo() == null) {
            return
        }
        val disposable = RepoHelper.getDiscoveryRepo()
            ?.loadSquareSignIn(squareId, RepoHelper.getUid())
            ?.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            ?.subscribe(
                { info ->
                    if (info != null) {
                        squareSignInfoSubject.onNext(info)
                        Logger.debug(TAG, "获取圈子签到数据: $squareId + $info")
                    } else {
                        // A null result ends the subject with an error, so later subscribers to
                        // this subject receive that error.
                        squareSignInfoSubject.onError(Exception("获取激励任务接口返回失败"))
                        Logger.error(TAG, "获取圈子签到数据失败")
                    }
                }
            ) { e ->
                squareSignInfoSubject.onError(e)
                Logger.error(TAG, "获取圈子签到数据失败 $e")
            }
        if (disposable != null) {
            compositeDisposable.add(disposable)
        }
    }

    /**
     * Cancels pending requests and clears both markers but keeps the subjects. The observe methods
     * replace the subjects themselves after calling this.
     */
    fun reset() {
        currentSquareId = null
        inFlightSignTaskSquareId = null
        compositeDisposable.clear()
    }

    fun fetchSignInData(squareId: String?) {
        if (squareId == null) {
            return
        }
        // 同一圈子请求进行中则跳过
        if (inFlightSignTaskSquareId == squareId) {
            Logger.info(
                "RedBookNativeWelfareDiag",
                "fetchIncentiveSignInTaskAndSquareSignIn in-flight skip squareId=$squareId"
            )
            return
        }
        // The mark is set before either fetch starts. For example, two calls in a row with "42"
        // make the second call log and return until the task request for "42" finishes.
        inFlightSignTaskSquareId = squareId
        currentSquareId = squareId
        fetchIncentiveTask(squareId)
        fetchSquareSignIn(squareId)
    }

    /**
     * Returns the cached info only when it belongs to the current square. Otherwise, or before any
     * value has arrived, it returns null.
     */
    fun getSquareSignInfo(squareId: String): SquareSignInfo? {
        return if (squareId == currentSquareId && squareSignInfoSubject.hasValue()) {
            squareSignInfoSubject.value
        } else {
            null
        }
    }

    /**
     * Reloads on a square change, on the checked subject states, or once progressResetTime is past. For
     * example, progressResetTime 1000 with currentTimeMillis 1001 reloads.
     */
    fun observeIncentiveTask(squareId: String): Observable<IncentiveTask> {
        // 检查squareId变化
        if (squareId != currentSquareId || incentiveTaskSubject.hasThrowable() ||
            (incentiveTaskSubject.hasValue() && incentiveTaskSubject.value?.progressResetTime != null &&
                    System.currentTimeMillis() > incentiveTaskSubject.value?.progressResetTime!!)) {
            // squareId变化或数据不可用，重新加载数据
            reset()
            Logger.debug(TAG, "${incentiveTaskSubject.throwable}，squareId $squareId, 重试数据")
            // New subjects are needed because a terminated subject cannot emit again and the old
            // value may belong to another square.
            incentiveTaskSubject = io.reactivex.subjects.BehaviorSubject.create()
            squareSignInfoSubject = io.reactivex.subjects.BehaviorSubject.create()
            // reset already cleared the in-flight mark, so this fetch is not skipped.
            fetchSignInData(squareId)
        }

        // hide() keeps callers from pushing into the subject. Subscribers stay on the subject that
        // exists now, so a later replacement does not reach them.
        return this.incentiveTaskSubject.hide()
    }

    fun updateSquareSignInfo(squareId: String, squareSignInfo: SquareSignInfo?) {
        if (squareId != currentSquareId || squareSignInfo == null) {
            return
        }

        squareSignInfoSubject.onNext(squareSignInfo)
    }

    fun updateIncentiveTask(squareId: String, incentiveTask: IncentiveTask) {
        if (squareId != currentSquareId) {
            return
        }

        // Calling onNext on a subject that has already errored has no effect.
        incentiveTaskSubject.onNext(incentiveTask)
    }

    /**
     * Only a square change refetches, and then both subjects are recreated for the new square.
     */
    fun observeSquareSignInfo(squareId: String): Maybe<SquareSignInfo> {
        if (squareId != currentSquareId) {
            reset()
            Logger.debug(TAG, "squareId变更，重新获取数据: $squareId")
            incentiveTaskSubject = io.reactivex.subjects.BehaviorSubject.create()
            squareSignInfoSubject = io.reactivex.subjects.BehaviorSubject.create()
            fetchSignInData(squareId)
        }
        // firstElement emits the cached value or the next one, then completes. It fails if the
        // subject holds an error.
        return squareSignInfoSubject.hide().firstElement()
    }

}

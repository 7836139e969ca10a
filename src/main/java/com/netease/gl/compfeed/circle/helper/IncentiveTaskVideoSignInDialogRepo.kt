/*
 * Signs a user in to a square and applies the square's incentive task together, then reports both
 * results through a single callback. signInV3 first loads the task and passes it to signInV3Inner.
 * signInV3Inner runs the sign-in and the task application side by side and zips their results. On
 * any failure along the way, the callback gets two nulls.
 */
package com.netease.gl.compfeed.circle.helper

import android.annotation.SuppressLint
import android.util.Pair
import io.reactivex.Observable
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceact.bean.act.incentive.IncentiveTask
import com.netease.gl.serviceact.model.IncentiveTaskSignIn
import com.netease.gl.serviceact.proto.act.incentive.ApplyIncentiveTaskProto
import com.netease.gl.servicefeed.feed.bean.square.SquareSignInfo
import com.netease.xcrash.Util
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable

object IncentiveTaskVideoSignInDialogRepo {
    /**
     * Loads the square's incentive task and then signs in; the callback gets nulls on failure.
     */
    @SuppressLint("CheckResult")
    fun signInV3(
        squareId: String?,
        callback: (SquareSignInfo?, IncentiveTaskSignIn?) -> Unit,
    ) {
        // Without an act repo the callback fires with nulls, and the safe call below then does
        // nothing.
        if (RepoHelper.getActRepo() == null) {
            callback(null, null)
        }
        RepoHelper.getActRepo()?.loadIncentiveSingleTask(squareId, Util.d(""))
            ?.subscribeOn(Schedulers.io())
            ?.subscribe(
                { taskResult ->
                    if (taskResult.isSuccess) {
                        signInV3Inner(
                            squareId,
                            taskResult.specific,
                            callback
                        )
                    } else {
                        // Both failure branches show the retry toast before the null callback.
                        GameCircleHelper.showRetryToast()
                        callback(null, null)
                    }
                },
                { _ ->
                    // 默认当做服务端未知错误处理吧
                    GameCircleHelper.showRetryToast()
                    callback(null, null)
                }
            )
    }

    /**
     * Needs app info registered for squareId; otherwise the !! below throws in the caller rather
     * than reaching the callback.
     */
    @SuppressLint("CheckResult")
    fun signInV3Inner(
        squareId: String?,
        task: IncentiveTask,
        callback: (SquareSignInfo?, IncentiveTaskSignIn?) -> Unit,
    ) {
        val appKey = Sdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareId(squareId)!!.appKey

        // A sign-in error becomes the fallback info or an empty list, so it never fails the zip;
        // firstOrNull later turns the empty list into null.
        val signInObs = RepoHelper.getDiscoveryRepo()?.circleSignIn(squareId)?.map { listOf(it) }?.onErrorReturn {
            listOfNotNull(GameCircleHelper.getSignInInfoOnError(squareId, it))
        }
        // Runs the blocking apply call on an IO thread and delivers on the main thread; progress
        // defaults to 0 when userStatuses is absent.
        val applyObs: Observable<ApplyIncentiveTaskProto?> =
            Rx2Creator.createObservable(object : Callable<ApplyIncentiveTaskProto> {
                override fun call(): ApplyIncentiveTaskProto? {
                    return RepoHelper.getActRepo()?.applyIncentiveTaskSync(
                        squareId,
                        appKey,
                        task.id,
                        Util.d(""),
                        null,
                        task.userStatuses?.progress ?: 0,
                        null,
                        null,
                    )
                }
            }).compose(Rx2Schedulers.observableIoToMain())

        // Zip waits for one emission from each source and pairs the first sign-in info with the
        // apply response.
        Observable.zip(signInObs, applyObs, BiFunction { t1: List<SquareSignInfo>, t2: ApplyIncentiveTaskProto ->
            Pair(t1.firstOrNull(), t2)
        })
            .subscribeOn(Schedulers.io())
            .subscribe(
                { pair ->
                    val signInVo = pair.first
                    val taskProto = pair.second
                    // Code 803 counts as success, so a non-success result with 803 still sends the
                    // sign-in info and the converted task.
                    if (!taskProto.result.isSuccess && taskProto.result.code != 803) {
                        callback(null, null)
                    } else {
                        callback(signInVo, IncentiveTaskSignIn.fromProto(taskProto!!))
                    }
                }
            ) { _ ->
                callback(null, null)
            }
    }
}

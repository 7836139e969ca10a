/*
 * Answers two requests from a web page through the JS bridge: one reports whether today's circle
 * sign-in and incentive task are done, the other opens the circle sign-in dialog. The status path
 * joins the circle's sign-in info with the first emission of its incentive task and replies once
 * through the CallBackFunction. The dialog path checks the host fragment, the square id and a
 * once-per-day limit. It may call the circle sign-in API first, then shows CircleSignInDialogV2
 * and stores the time it was shown under the same cache key that the limit reads. Subscriptions
 * are added to the GLFragment's disposables so they end with the fragment.
 */
package com.netease.gl.compfeed.immerseVideo.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.util.Log
import android.util.Pair

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import io.reactivex.Maybe

import com.netease.componentview.utils.TimeUtils
import com.netease.gl.compfeed.circle.helper.GameCircleHelper
import com.netease.gl.compfeed.circle.helper.IncentiveContinuesSignInTaskCenter
import com.netease.gl.compfeed.circle.view.CircleSignInDialogV2
import com.netease.gl.compfeed.circle.view.LazyLoadDataProvider
import com.netease.gl.compfeed.circle.view.SignInDismissListener
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceact.bean.act.incentive.IncentiveTask
import com.netease.gl.serviceact.model.IncentiveTaskSignIn
import com.netease.gl.servicefeed.feed.bean.square.SquareSignInfo
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.Result
import com.netease.gl.serviceh5.jssdk.bean.request.RequestGetAppSignInStatus
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOpenSignDialog
import com.netease.gl.serviceh5.jssdk.bean.result.ResultGetAppSignInStatus
import com.netease.gl.serviceh5.jssdk.bean.result.ResultOpenSignDialog
import com.netease.jsbridge.CallBackFunction
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util

import io.reactivex.disposables.Disposable

import io.reactivex.schedulers.Schedulers

import io.reactivex.functions.BiFunction

object ImmerseJSHandlerHelper {
    val TAG: String = StringDecrept.de("")

    /**
     * 今天是否已弹出过该圈子的签到框
     * */
    private fun reachFrequencyLimit(squareId: String): Boolean {
        // The key is a decoded prefix plus the uid, "_" and the square id. It has to match the key
        // written in openSignInDialogReal, or the limit never applies. A missing entry reads as
        // 0L.
        val lastClick = com.netease.gl.serviceim.sdk.Sdks.serviceCacheSdk.gameConfig
                .getLongBlock(Util.d("") + RepoHelper.getUid() + "_" + squareId, 0L) ?: 0L
        val now = System.currentTimeMillis()
        // The result is true when the stored time falls on today's date. For example, a dialog
        // shown at 09:00 and checked again at 21:00 on the same day gives true.
        val result = TimeUtils.isSameDay(now, lastClick)
        return result
    }

    @SuppressLint("CheckResult")
    fun getAppSignInStatus(activity: Activity?, fragment: Fragment?, data: RequestGetAppSignInStatus, function: CallBackFunction?) {
        // In this case the method returns without invoking the callback, so the page gets no
        // reply.
        if (RepoHelper.getDiscoveryRepo() == null || data.squareId == null) {
            return
        }
        val squareSignObj = IncentiveContinuesSignInTaskCenter.squareSignInfoMaybe(data.squareId!!)
        // firstElement turns the task stream into a Maybe, so the zip below emits at most once.
        val taskObj = IncentiveContinuesSignInTaskCenter.incentiveTaskObservable(data.squareId!!).firstElement()
        // Maybe.zip emits only if both sources emit. If either one completes empty, neither lambda
        // runs and the page gets no reply.
        val pOb = Maybe.zip(squareSignObj, taskObj, BiFunction<SquareSignInfo, IncentiveTask, Pair<SquareSignInfo, IncentiveTask>> { a, b ->
            Pair(a, b)
        })
        pOb.subscribe(
                { pair ->
                    val squareSignInfo = pair.first
                    val incentiveTask = pair.second

                    // finishSign is false when the sign-info is null. finishTask is false when
                    // userStatuses or todayFinish is null.
                    val finishSign = squareSignInfo != null && squareSignInfo.isCompleteStatus()
                    val finishTask = incentiveTask.userStatuses?.todayFinish ?: false
                    val result = ResultGetAppSignInStatus(finishSign, finishTask)
                    function?.onCallBack(X5WebUtils.result2String(Result.SUCCESS(result), ResultGetAppSignInStatus.RESULT_TYPE_TOKEN))
                },
                { e ->
                    function?.onCallBack(X5WebUtils.result2String(Result.ERROR(40021, Util.d(""), ""), object : com.google.gson.reflect.TypeToken<Result<String?>?>() {
                    }))
                }
        )
    }

    private fun openSignInDialogReal(fragment: GLFragment, data: RequestOpenSignDialog, incentiveTask: IncentiveTask, squareId: String?, function: CallBackFunction?, supportManager: FragmentManager) {
        // The generated id, the request fields and the cached sign info are all handed to
        // LazyLoadDataProvider, which the dialog loads from.
        val id = fragment.generateId()
        val dSquareId = data.squareId ?: ""
        val currentSquareSignInfo = squareId?.let { IncentiveContinuesSignInTaskCenter.getCurrentSquareSignInfo(it) }
        val from = data.from
        val scene = data.scene
        val dGuide = data.isGuide
        val d = CircleSignInDialogV2.instance(dataProvider = LazyLoadDataProvider(id, dSquareId, currentSquareSignInfo, incentiveTask, scene, dGuide, from))
        // The page is answered only from signInStatusOnDismiss, so the reply arrives when the
        // dialog closes, not when it opens.
        d.setOnDismissListener(object : SignInDismissListener {
            override fun onDismiss(dialog: DialogInterface) {}

            override fun signInStatusOnDismiss(openType: String, signInStatus: IncentiveTaskSignIn?) {
                val result = ResultOpenSignDialog(openType, signInStatus)
                function?.onCallBack(X5WebUtils.result2String(Result.SUCCESS(result), ResultOpenSignDialog.RESULT_TYPE_TOKEN))
            }
        })
        d.show(supportManager, Util.d(""))
        // The show time is recorded only when sign-in and level are not hidden for this circle, so
        // a hidden circle never reaches the daily limit.
        if (!GameCircleHelper.isCircleSignAndLevelHidden(fragment.getContext(), squareId)) {
            /**
             * 记录签到弹框弹出的时刻点
             * */
            Sdks.serviceCacheSdk.gameConfig.putBlock(Util.d("") + RepoHelper.getUid() + "_" + squareId, System.currentTimeMillis())
        }
    }

    /***
     * 自动弹出且今天已弹过签到框时直接不打开
     */
    fun openSignInDialogV2(supportManager: Fragment?, data: RequestOpenSignDialog, function: CallBackFunction?) {
        Log.i(TAG, Util.d("") + JsonUtil.toJsonString(data))
        // Other hosts get a generic error, because the later steps need generateId, addDispose and
        // childFragmentManager from GLFragment.
        if (supportManager !is GLFragment) {
            function?.onCallBack(X5WebUtils.result2String(Result.ERROR(), object : com.google.gson.reflect.TypeToken<Result<String?>?>() {
            }))
            return
        }
        val fragment: GLFragment = supportManager
        /**
         * 注意使用了childFragmentManager
         * */
        val supportManager1 = fragment.childFragmentManager
        // The return inside run's inline lambda leaves openSignInDialogV2 itself, after replying
        // with an error.
        val squareId = data.squareId ?: kotlin.run({
            function?.onCallBack(X5WebUtils.result2String(Result.ERROR(), object : com.google.gson.reflect.TypeToken<Result<String?>?>() {
            }))
            return
        })
        // A null isAuto counts as automatic, so the daily limit applies unless the page passes
        // false. An automatic request after a dialog was already shown today gets error 40035,
        // while isAuto=false still opens the dialog.
        val isAuto = data.isAuto ?: true
        if (reachFrequencyLimit(squareId) && isAuto) {
            function?.onCallBack(X5WebUtils.result2String(Result.ERROR(40035, Util.d(""), ""), object : com.google.gson.reflect.TypeToken<Result<String?>?>() {
            }))
            return
        }
        val pSignTask = IncentiveContinuesSignInTaskCenter.incentiveTaskObservable(squareId).firstElement()
        val disposable = pSignTask.subscribe(
                { incentiveTask ->
                    if (incentiveTask != null) {
                        /**
                         * 当前缓存的圈子签到信息
                         * */
                        val currentStatus = IncentiveContinuesSignInTaskCenter.getCurrentSquareSignInfo(squareId)
                        /**
                         * 任务中用户的今日完成状态
                         * */
                        val incentiveTaskSignin = incentiveTask.userStatuses
                        /**
                         * 今日已完成但缓存的签到信息未完成时，先请求签到接口再弹框
                         * */
                        var disposable: Disposable? = null
                        // The elvis operator binds tighter than &&. The sign-in call is made only
                        // when the task says today is finished, the cached info exists, and that
                        // info is not yet complete.
                        if (incentiveTaskSignin?.todayFinish ?: false && currentStatus != null && !currentStatus.isCompleteStatus()) {
                            // The dialog opens whether the sign-in call succeeds or fails. The
                            // call only refreshes the state before the dialog is shown.
                            disposable = RepoHelper.getDiscoveryRepo()?.circleSignIn(squareId)?.subscribeOn(Schedulers.io())?.subscribe(
                                    { _ -> openSignInDialogReal(fragment, data, incentiveTask, squareId, function, supportManager1) },
                                    { _ -> openSignInDialogReal(fragment, data, incentiveTask, squareId, function, supportManager1) }
                            )
                            fragment.addDispose(disposable)
                        } else {
                            openSignInDialogReal(fragment, data, incentiveTask, squareId, function, supportManager1)
                        }
                    } else {
                        // A null task gets the same error code as a failed stream.
                        function?.onCallBack(X5WebUtils.result2String(Result.ERROR(40021, Util.d(""), ""), object : com.google.gson.reflect.TypeToken<Result<String?>?>() {
                        }))
                    }
                },
                { t ->
                    function?.onCallBack(X5WebUtils.result2String(Result.ERROR(40021, Util.d(""), ""), object : com.google.gson.reflect.TypeToken<Result<String?>?>() {
                    }))
                }
        )
        // Registering the subscription with the fragment ties its disposal to the fragment's
        // lifetime.
        fragment.addDispose(disposable)
    }
}

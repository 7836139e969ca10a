/*
 * Answers a JS bridge request to sign in to a circle's incentive task. handle checks login, reads
 * squareId, finds its app key and fetches the current task. handleTask then zips two sources: the
 * task sign-in (or SignedCallable when today is finished) and the circle sign-in (or an empty
 * SquareSignInfo when the circle is already complete). handleSignInResult writes the outcome into
 * IncentiveContinuesSignInTaskCenter, posts events and answers the callback, and failures at each
 * stage become bridge error codes. Each method offers the call to PatchProxy first and runs its
 * body only when that is not supported.
 */
package com.netease.gl.compfeed.component.bridge

import android.app.Activity
import androidx.fragment.app.Fragment
import io.reactivex.Observable
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.circle.helper.IncentiveContinuesSignInTaskCenter
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.event.UpdateCircleSignInBtnEvent
import com.netease.gl.compfeed.immerseVideo.incentiveTask.event.IncentiveTaskSignInEvent
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceact.bean.act.incentive.IncentiveTask
import com.netease.gl.serviceact.model.IncentiveTaskSignIn
import com.netease.gl.serviceact.proto.act.incentive.ApplyIncentiveTaskProto
import com.netease.gl.servicefeed.feed.bean.square.SquareSignInfo
import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper
import com.netease.gl.serviceh5.jssdk.X5JsWebView
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.Result
import com.netease.gl.serviceh5.jssdk.bean.request.RequestDoNewIncentiveSignIn
import com.netease.jsbridge.CallBackFunction
import com.netease.xcrash.Util
import io.reactivex.disposables.Disposable

class DoNewIncentiveSignInHandler : GlBridgeHandlerWrapper(Util.d("")) {

    /**
     * The helpers call PatchProxy with a null receiver and the static flag true, while handle
     * passes this and false.
     */
    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Called with the task fetched for squareId. A null task or null userStatuses answers
         * 40004 at once. Otherwise both sign-ins start together, and the callback is answered
         * later from handleSignInResult or handleSignInError.
         */
        private fun handleTask(
            squareId: String,
            context: Activity,
            function: CallBackFunction,
            appKey: String,
            incentiveTask: IncentiveTask?
        ) {
            if (!PatchProxy.proxy(
                    arrayOf(
                        squareId,
                        context,
                        function,
                        appKey,
                        incentiveTask
                    ), null, changeQuickRedirect, true, 25165, arrayOf(
                        String::class.java, Activity::class.java,
                        CallBackFunction::class.java, String::class.java, IncentiveTask::class.java
                    ), Unit::class.java
                ).isSupported
            ) {
                if (incentiveTask != null && incentiveTask.userStatuses != null) {
                    // When todayFinish is false, TaskSignCallable runs with the square id, app
                    // key, task and its userStatuses; otherwise SignedCallable is used. A
                    // WebHandlerRegister.SignedException from this source ends as 40035 in
                    // handleSignInError.
                    val signInByTokenWithCarry: Observable<ApplyIncentiveTaskProto> =
                        if (!incentiveTask.userStatuses!!.todayFinish) {
                            Rx2Creator.createObservable(
                                TaskSignCallable(
                                    squareId,
                                    appKey,
                                    incentiveTask,
                                    incentiveTask.userStatuses!!
                                )
                            ) as Observable<ApplyIncentiveTaskProto>
                        } else {
                            Rx2Creator.createObservable(SignedCallable) as Observable<ApplyIncentiveTaskProto>
                        }

                    val squareSignInObservable: Observable<SquareSignInfo>?
                    val currentSquareSignInfo =
                        IncentiveContinuesSignInTaskCenter.getCurrentSquareSignInfo(squareId)
                    // A circle whose cached info is already in complete status skips the request.
                    // Observable.just still gives zip one item from this side.
                    squareSignInObservable =
                        if (currentSquareSignInfo != null && currentSquareSignInfo.isCompleteStatus) {
                            //已经签到过了
                            Observable.just(SquareSignInfo())
                        } else {
                            // onErrorReturn turns any circle sign-in failure into an empty
                            // SquareSignInfo, so that failure never fails the zip and the task
                            // result still reaches handleSignInResult.
                            RepoHelper.getDiscoveryRepo()?.circleSignIn(squareId)
                                ?.onErrorReturn({ handleSquareSignInError(it) })
                        }

                    // zip pairs the first item of each source through pairSignInResult. If the
                    // task source fails, no pair is built and handleSignInError runs instead. The
                    // resulting disposable is registered with the Activity only when it is a
                    // GLActivity.
                    val disposable: Disposable? =
                        Observable.zip(signInByTokenWithCarry,
                            squareSignInObservable
                        ) { proto, squareSignInInfo ->
                            pairSignInResult(proto, squareSignInInfo)
                        }
                            .compose(Rx2Schedulers.observableIoToMain())
                            .subscribe(
                            { handleSignInResult(squareId, function, incentiveTask, it) },
                            { handleSignInError(function, it) }
                        )

                    (context as? GLActivity)?.addDispose(disposable)
                } else {
                    // Reached when the fetched task or its userStatuses is null.
                    WebHandlerRegister.errorCallback(
                        function,
                        40004, Util.d("")
                    )
                }
            }
        }

        /**
         * Fallback for onErrorReturn in handleTask. The throwable is discarded without logging.
         */
        private fun handleSquareSignInError(it: Throwable): SquareSignInfo {
            val proxyResult = PatchProxy.proxy(arrayOf(it),
                null,
                changeQuickRedirect,
                true,
                25161,
                arrayOf(Throwable::class.java),
                SquareSignInfo::class.java)
            if (proxyResult.isSupported)
                return proxyResult.result as SquareSignInfo
            else
            //空对象放过
                return SquareSignInfo()
        }

        /**
         * Combiner for zip: it puts the task proto first and the circle info second, the same
         * order in which handleSignInResult casts them.
         */
        private fun pairSignInResult(proto: ApplyIncentiveTaskProto, squareSignInInfo: SquareSignInfo): Pair<ApplyIncentiveTaskProto, SquareSignInfo> {
            val proxyResult = PatchProxy.proxy(
                arrayOf(proto, squareSignInInfo),
                null,
                changeQuickRedirect,
                true,
                25162,
                arrayOf(
                    ApplyIncentiveTaskProto::class.java,
                    SquareSignInfo::class.java
                ),
                Pair::class.java
            )
            if (proxyResult.isSupported)
                return proxyResult.result as Pair<ApplyIncentiveTaskProto, SquareSignInfo>
            else
                return Pair<ApplyIncentiveTaskProto, SquareSignInfo>(proto, squareSignInInfo)

        }

        /**
         * The circle part and the task part are handled independently. A completed circle sign-in
         * updates the center and posts UpdateCircleSignInBtnEvent whatever the task outcome, while
         * only the task proto decides what the callback receives.
         */
        private fun handleSignInResult(squareId: String, function: CallBackFunction, incentiveTask: IncentiveTask, pair: Pair<*, *>) {
            if (!PatchProxy.proxy(
                    arrayOf(
                        squareId,
                        function,
                        incentiveTask,
                        pair
                    ), null, changeQuickRedirect, true, 25163, arrayOf(
                        String::class.java,
                        CallBackFunction::class.java,
                        IncentiveTask::class.java,
                        Pair::class.java
                    ), Unit::class.java
                ).isSupported
            ) {
                val taskProto = pair.first as ApplyIncentiveTaskProto
                val squareSignInInfo = pair.second as SquareSignInfo

                if (squareSignInInfo.isCompleteStatus) {
                    IncentiveContinuesSignInTaskCenter.onCircleSignInSuc(squareId, squareSignInInfo)
                    EventbusUtil.post(UpdateCircleSignInBtnEvent(squareId, squareSignInInfo))
                }

                // A finished task in the response is the success case. The page gets resultJson
                // wrapped in Result.SUCCESS and serialized with DoNewSignInResultToken, before any
                // local state changes.
                if (taskProto.todayFinish) {
                    function.onCallBack(
                        X5WebUtils.result2String(
                            Result.SUCCESS(taskProto.resultJson),
                            DoNewSignInResultToken()
                        )
                    )

                    // Converted from the proto so that its progress, todayFinish and grantAmount
                    // can be copied into the task and the event.
                    val incentiveTaskSignIn: IncentiveTaskSignIn = IncentiveTaskSignIn.fromProto(taskProto)

                    //处理状态
                    val progress = incentiveTask.userStatuses?.progress
                    // The step whose step equals the old progress is looked up before progress is
                    // overwritten. Example: with progress 2, step 2 gets the new status, then
                    // progress and todayFinish take the response's values. If stepStatuses is null
                    // or no step matches, only those two fields change. The task object is mutated
                    // in place and then handed to onIncentiveSignInSuc.
                    if (progress != null) {
                        incentiveTask.userStatuses!!.stepStatuses?.firstOrNull { it.step == progress }?.status =
                            Util.d("")
                        incentiveTask.userStatuses!!.progress = incentiveTaskSignIn.progress
                        incentiveTask.userStatuses!!.todayFinish = incentiveTaskSignIn.todayFinish
                        IncentiveContinuesSignInTaskCenter.onIncentiveSignInSuc(squareId, incentiveTask)
                    }

                    //派发激励签到事件
                    EventbusUtil.post(IncentiveTaskSignInEvent(squareId, incentiveTaskSignIn.grantAmount))
                } else if (taskProto.result.isHttpNotOK()) {
                    // Not finished and the HTTP result is not OK: the generic 40004 is sent, not
                    // the response's code.
                    WebHandlerRegister.errorCallback(
                        function,
                        40004, Util.d("")
                    )
                } else {
                    // Not finished but HTTP OK: the server's own code and message go to the page.
                    WebHandlerRegister.errorCallback(
                        function,
                        taskProto.result.code, taskProto.result.message
                    )
                }
            }
        }

        /**
         * 处理签到错误
         */
        private fun handleSignInError(function: CallBackFunction, it: Throwable) {
            // Circle errors are already replaced by onErrorReturn. Failures here therefore come
            // from the task source or the combiner, or from an exception inside
            // handleSignInResult, which RxJava's lambda subscriber routes to its error consumer.
            // SignedException gives 40035; any other throwable gives 40004.
            if (!PatchProxy.proxy(
                    arrayOf(function, it),
                    null,
                    changeQuickRedirect,
                    true,
                    25164,
                    arrayOf(
                        CallBackFunction::class.java,
                        Throwable::class.java
                    ),
                    Unit::class.java
                ).isSupported
            ) {
                if (it is WebHandlerRegister.SignedException) {
                    //已经签到过
                    WebHandlerRegister.errorCallback(
                        function,
                        40035, Util.d("")
                    )
                } else {
                    WebHandlerRegister.errorCallback(
                        function,
                        40004, Util.d("")
                    )
                }
            }
        }

        /**
         * Error path of the task lookup started in handle; every throwable gives 40004 and nothing
         * is logged.
         */
        private fun handleTaskError(function: CallBackFunction, it: Throwable) {
            if (!PatchProxy.proxy(
                    arrayOf(function, it),
                    null,
                    changeQuickRedirect,
                    true,
                    25166,
                    arrayOf(
                        CallBackFunction::class.java,
                        Throwable::class.java
                    ),
                    Unit::class.java
                ).isSupported
            ) {
                WebHandlerRegister.errorCallback(
                    function,
                    40004, Util.d("")
                )
            }
        }
    }

    /**
     * Answers at once when a check fails. Otherwise it returns after subscribing to the task
     * lookup, and the callback is answered later from that chain, whose disposable is kept only
     * when context is a GLActivity.
     */
    override fun handle(
        targetCompatWebView: X5JsWebView,
        context: Activity,
        fragment: Fragment?,
        data: String,
        function: CallBackFunction
    ) {
        if (!PatchProxy.proxy(
                arrayOf(targetCompatWebView, context, fragment, data, function), this,
                changeQuickRedirect, false, 25160, arrayOf(
                    X5JsWebView::class.java, Activity::class.java,
                    Fragment::class.java, String::class.java, CallBackFunction::class.java
                ), Void.TYPE
            ).isSupported
        ) {
            // Login is checked before parsing, so a logged-out page gets 40022 whatever its
            // request data holds.
            if (!RepoHelper.isLogined()) {
                //未登录
                WebHandlerRegister.errorCallback(
                    function,
                    40022, Util.d("")
                )
                return
            }
            val request = X5WebUtils.string2Request(
                data,
                RequestDoNewIncentiveSignIn.REQUEST_TYPE_TOKEN
            )
            // The cast is to a nullable type, so a null request or null data leaves req and
            // squareId null instead of throwing.
            val req = request?.data as RequestDoNewIncentiveSignIn?
            val squareId = req?.squareId
            val appKey = Sdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareId(squareId)?.appKey

            // A null or empty squareId or appKey ends in 40004 with no task fetched, and the
            // squareId!! below relies on this check.
            if (squareId.isNullOrEmpty() || appKey.isNullOrEmpty()) {
                WebHandlerRegister.errorCallback(
                    function, 40004, Util.d("")
                )
            } else {

                //查询任务信息
                val disposable: Disposable? = IncentiveContinuesSignInTaskCenter.incentiveTaskObservable(squareId!!).compose(Rx2Schedulers.observableIoToMain())
                    .subscribe({ handleTask(squareId, context, function, appKey, it) }, { handleTaskError(function, it)})
                (context as? GLActivity)?.addDispose(disposable)
            }
        }
    }
}

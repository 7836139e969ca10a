/*
 * Handles a web-page bridge request to claim a welfare reward bag. The request JSON is parsed, its
 * reward item is turned into a Bag, and the bag's task flags pick either the check-in or the
 * luck-draw call on ImmerseTaskViewModel, taken from the hosting BaseAuthActivity. The outcome of
 * that call goes back through the CallBackFunction as a serialized Result, with an optional
 * loading dialog shown around it. The subscription is then passed to the GLActivity through
 * addDispose.
 */
package com.netease.gl.compfeed.component.bridge

import android.app.Activity
import androidx.fragment.app.Fragment
import com.google.gson.reflect.TypeToken
import com.netease.gl.compfeed.component.bridge.result.ResultGetWelfareReward
import com.netease.gl.compfeed.immerseVideo.viewmodel.ImmerseTaskViewModel
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.ui.BaseAuthActivity
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.serviceact.bean.act.welfare.Bag
import com.netease.gl.servicegamecenter.event.RewardApplySuccessEvent
import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper
import com.netease.gl.serviceh5.jssdk.X5JsWebView
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.Result
import com.netease.gl.serviceh5.jssdk.bean.request.RequestGetWelfareReward
import com.netease.jsbridge.CallBackFunction
import com.netease.xcrash.Util

internal class GetWelfareRewardV2Handler : GlBridgeHandlerWrapper(Util.d("")) {

    override fun handle(
        targetCompatWebView: X5JsWebView,
        context: Activity,
        fragment: Fragment?,
        data: String,
        function: CallBackFunction
    ) {
        // A request that fails to parse or has no data payload ends the call here, with no
        // callback to the page.
        val request = X5WebUtils.string2Request(data, RequestGetWelfareReward.REQUEST_TYPE_TOKEN)
            ?.data ?: return

        // Round-trips rewardBagItem through a JSON string to get a typed Bag; a null result skips
        // straight to the 40004 error callback at the end.
        val rewardBag = JsonUtil.fromJson(
            JsonUtil.toJsonString(request.rewardBagItem),
            object : TypeToken<Bag>() {}
        )

        if (rewardBag != null) {
            // run is inline, so each return inside it leaves handle itself, with no callback, when
            // the activity is not a BaseAuthActivity or no view model is found. The block's value
            // is the Disposable from subscribe, or null when the bag is neither task type.
            val disposable = run {
                // 需要BaseAuthActivity来获取ViewModel
                val activity = if (context is BaseAuthActivity) context else return

                val viewModel = activity.getViewModel(ImmerseTaskViewModel::class.java) ?: return
                // 领取签到
                if (rewardBag.isXyqCheckInTask) {
                    // 领取之前展示
                    if (request.isShowLoading != false) DialogMaker.showLoadingDialog(context)
                    // The loading dialog above shows when isShowLoading is true or null; only an
                    // explicit false suppresses it.
                    viewModel.xyqApplyCheckIn(request.roleId, request.server)
                        .compose(Rx2Schedulers.observableIoToMain())
                        .subscribe(
                            {
                                // Repeats the isShowLoading test made before the call, so the
                                // dialog is dismissed only if it was shown, e.g. null shows and
                                // then dismisses it.
                                if (request.isShowLoading != false) DialogMaker.dismissProgressDialog()
                                // The event is posted only on success, and before the page gets
                                // its answer.
                                EventbusUtil.post(RewardApplySuccessEvent())
                                // The emitted value is wrapped in ResultGetWelfareReward and
                                // serialized with that class's own type token.
                                function.onCallBack(
                                    X5WebUtils.result2String(
                                        Result.SUCCESS(ResultGetWelfareReward(it)),
                                        ResultGetWelfareReward.RESULT_TYPE_TOKEN
                                    )
                                )
                            },
                            {
                                // Any failure answers with code 40015; the message is
                                // XyqTaskThrowable.str when the error is of that type, otherwise a
                                // fixed string.
                                if (request.isShowLoading != false) DialogMaker.dismissProgressDialog()
                                function.onCallBack(
                                    X5WebUtils.result2String(
                                        Result.ERROR(
                                            40015,
                                            if (it is ImmerseTaskViewModel.XyqTaskThrowable) it.str else Util.d("")
                                        ),
                                        object :
                                            TypeToken<Result<String>>() {}
                                    )
                                )
                            }
                        )
                } else if (rewardBag.isXyqLuckDrawTask) {
                    // The luck-draw path mirrors the check-in path step for step and differs only
                    // in calling xyqApplyLuckDraw.
                    if (request.isShowLoading != false) DialogMaker.showLoadingDialog(context)
                    viewModel.xyqApplyLuckDraw(request.roleId, request.server)
                        .compose(Rx2Schedulers.observableIoToMain())
                        .subscribe(
                            {
                                if (request.isShowLoading != false) DialogMaker.dismissProgressDialog()
                                EventbusUtil.post(RewardApplySuccessEvent())
                                function.onCallBack(
                                    X5WebUtils.result2String(
                                        Result.SUCCESS(ResultGetWelfareReward(it)),
                                        ResultGetWelfareReward.RESULT_TYPE_TOKEN
                                    )
                                )
                            },
                            {
                                if (request.isShowLoading != false) DialogMaker.dismissProgressDialog()
                                function.onCallBack(
                                    X5WebUtils.result2String(
                                        Result.ERROR(
                                            40015, if (it is ImmerseTaskViewModel.XyqTaskThrowable) it.str else Util.d("")
                                        ),
                                        object : TypeToken<Result<String>>() {}
                                    )
                                )
                            }
                        )
                } else {
                    // A bag that is neither task type subscribes to nothing, so the block yields
                    // null.
                    null
                }
            }
            // Returns only when context is a GLActivity and addDispose gives a non-null value; in
            // every other case, execution continues to the 40004 error callback.
            if ((context as? GLActivity)?.addDispose(disposable) != null) return
        }
        // 奖励包解析失败或无法绑定订阅时回调错误
        function.onCallBack(
            X5WebUtils.result2String(
                Result.ERROR(40004, Util.d("")),
                object : TypeToken<Result<String>>() {}
            )
        )
    }
}

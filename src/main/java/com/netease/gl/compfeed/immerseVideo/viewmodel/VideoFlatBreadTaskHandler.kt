/*
 * Confirms a flatbread gift for an activity task and pushes refreshed task data into
 * TaskDataCenter. After a successful confirmation, confirmFlatbreadGift calls loadFlatBreadInfo,
 * which zips the info and balance requests and attaches the balance to the first info entry. Each
 * subscription is registered with the given view model, and errors are dropped.
 */
package com.netease.gl.compfeed.immerseVideo.viewmodel

import io.reactivex.Observable

import com.netease.gl.compfeed.immerseVideo.task.TaskDataCenter
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceact.bean.act.flatbread.ActFlatbreadInfoResult
import com.netease.gl.serviceact.proto.act.flatbread.ActUserFlatBreadBalance
import com.netease.xcrash.Util

internal class VideoFlatBreadTaskHandler(private val viewModel: GLViewModel) {

    fun confirmFlatbreadGift(squareId: String?, actId: String?, asId: String?) {
        // asId is passed as the task id on reload, so the refresh queries the same task that was
        // just confirmed.
        val subscribe = RepoHelper.getActRepo()?.confirmFlatbreadGift(actId, asId)
            ?.compose(Rx2Schedulers.observableIoToMain())
            ?.subscribe({
                // 确认后重新查询数据
                loadFlatBreadInfo(squareId, actId, asId)
            }) {
                // 忽略错误
            }
        viewModel.addDispose(subscribe)
    }

    fun loadFlatBreadInfo(squareId: String?, actId: String?, taskId: String?) {
        // zip waits for both responses and emits once. If the info result has no first entry, the
        // thrown exception ends the stream, and the empty error handler below skips the
        // TaskDataCenter update.
        val flatbreadInfoZip = Observable.zip(
            RepoHelper.getActRepo()?.getActFlatbreadInfo(actId, listOf(taskId)),
            RepoHelper.getActRepo()?.getFlatbreadBalanceDetail(actId, taskId),
            { flatbreadInfoResult, flatbreadBalanceDetailResult ->
                // 把余额信息合并到第一条信息上
                val specific = flatbreadInfoResult.specific
                (specific as ActFlatbreadInfoResult?)?.flatbreadInfoList?.firstOrNull()?.actUserFlatBreadBalance =
                    flatbreadBalanceDetailResult.specific as ActUserFlatBreadBalance?
                return@zip (flatbreadInfoResult.specific as ActFlatbreadInfoResult?)?.flatbreadInfoList?.firstOrNull()
                    ?: throw Exception(Util.d(""))
            })
        val subscribe = flatbreadInfoZip.compose(Rx2Schedulers.observableIoToMain())
            .subscribe({
                TaskDataCenter.updateTask(squareId, it)
            }) { }
        // Registered with the view model so the request is disposed together with it.
        viewModel.addDispose(subscribe)
    }
}

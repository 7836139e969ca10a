/*
 * Loads immersive-video sign-in task data and turns the results into LiveData events for the view
 * layer. The continuous sign-in query runs on the IO scheduler. It chains an open check, a network
 * fetch and several filters, and posts a square id with its info only when every filter passes.
 * Sign-in prize results are packed into one task alert item that carries the current circle role
 * and every won prize. Each subscription is registered with the owning GLViewModel's disposables,
 * so its lifetime follows that view model.
 */
package com.netease.gl.compfeed.immerseVideo.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.compfeed.immerseVideo.helper.TaskContinueSignInHelper
import com.netease.gl.compfeed.immerseVideo.task.TaskDataCenter
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceact.bean.act.immerse.ITask
import com.netease.gl.serviceact.bean.act.signin.ActSignInInfo
import com.netease.gl.serviceact.bean.act.signin.SignInWinPrizeResultV2
import com.netease.gl.serviceact.bean.act.signin.TaskContinueSignInInfo
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceim.business.system.model.PrizeInfo
import com.netease.gl.serviceim.business.system.model.TaskAlertEntity
import com.netease.gl.serviceim.business.system.model.TaskAlertItem
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * 沉浸式视频签到任务统一处理类
 *
 */
class VideoSignInTaskHandler(
    private val viewModel: GLViewModel,
    private val taskRoleRepository: VideoTaskRoleRepository
) {
    /**
     * Receives one alert entity per handled prize result; postValue lets background threads update
     * it.
     */
    val todoTaskRewardPushLd = MutableLiveData<TaskAlertEntity>()

    /**
     * Backing field that only queryContinueSignInInfo posts to; observers see it through the
     * read-only property below.
     */
    private val _showContinueSignInLd = MutableLiveData<Pair<String, TaskContinueSignInInfo>>()

    val showContinueSignInLd: LiveData<Pair<String, TaskContinueSignInInfo>> = _showContinueSignInLd

    /**
     * 查询广场连续签到任务信息
     */
    private fun queryContinueSignInInfo(squareId: String) {
        // The open check runs inside the observable, so it executes on the IO thread chosen by
        // subscribeOn below.
        Rx2Creator.createObservable {
            TaskContinueSignInHelper.isContinueSignInTaskOpen(squareId)
        }.flatMap { isOpen ->
            if (!isOpen) {
                LogUtil.d(Util.d(""), Util.d(""))
                // A closed task yields an UNKNOWN result, which the map step treats as
                // unsuccessful, so it ends as a silent false instead of an error.
                return@flatMap Observable.just(GLResult<TaskContinueSignInInfo>(GLProtoResult.UNKNOWN))
            }
            RepoHelper.getActRepo()?.getContinueSignInInfo(squareId)
        }.map { result ->
            if (!result.isSuccess) {
                LogUtil.d(Util.d(""), Util.d(""))
                // The Boolean says whether to show; false is always paired with null, and the
                // subscriber reads second only when first is true.
                return@map android.util.Pair<Boolean, TaskContinueSignInInfo?>(false, null)
            }
            val data = result.specific

            if (data == null) {
                return@map android.util.Pair<Boolean, TaskContinueSignInInfo?>(false, null)
            }

            // Read after the fetch; the info passes the next check if this flag is on or the
            // fetched data has an open continuous span.
            val taskEnable = TaskContinueSignInHelper.isContinueSignInTaskEnable()

            // A null onlyContainsCashReward counts as false, so only an explicit true lets the
            // info through.
            if (data.onlyContainsCashReward != true) {
                LogUtil.d(Util.d(""), Util.d(""))
                return@map android.util.Pair<Boolean, TaskContinueSignInInfo?>(false, null)
            }
            //连续签到任务关闭,并且这次拉回来的没有打开的连续签到时段
            else if (!taskEnable && !data.isOpenContinueSpan()) {
                LogUtil.d(Util.d(""), Util.d(""))
                return@map android.util.Pair<Boolean, TaskContinueSignInInfo?>(false, null)
            }
            //当天领取过也过滤
            val keyItem = String.format(Util.d(""), RepoHelper.getUid(), squareId)
            // A missing setting leaves the timestamp null and skips the same-day filter; a
            // non-numeric value makes toLong throw, which reaches the error consumer.
            val recordTimeStamp = RepoHelper.getUInfoRepo()?.getSettingSync(keyItem)?.toLong()
            val curTimeStamp = System.currentTimeMillis()

            // For example, a stored 09:00 timestamp checked at 21:00 on the same day drops the
            // info, while a timestamp from the previous day goes on to the validity check.
            if (recordTimeStamp != null && TimeUtil.isSameDay(recordTimeStamp, curTimeStamp)) {
                LogUtil.d(Util.d(""), Util.d(""))
                return@map android.util.Pair<Boolean, TaskContinueSignInInfo?>(false, null)
            } else if (!data.isValid()) {
                LogUtil.d(Util.d(""), Util.d(""))
                return@map android.util.Pair<Boolean, TaskContinueSignInInfo?>(false, null)
            }
            // Called only on info that passed every filter, right before it is emitted.
            data.updateDataState()
            LogUtil.d(Util.d(""), Util.d(""))
            return@map android.util.Pair<Boolean, TaskContinueSignInInfo?>(true, data)
        }.subscribeOn(
            Schedulers.io()
        ).subscribe({
            if (it.first == true) {
                // The square id travels with the info so observers know which square it belongs
                // to.
                _showContinueSignInLd.postValue(Pair(squareId, it.second!!))
            }
        }, {
            LogUtil.d(Util.d(""), Util.d(""))
        }).let { viewModel.addDispose(it) }
    }


    /**
     * 签到奖励弹
     */
    fun handleSignInPrizeResult(
        task: ITask?,
        prizeResult: SignInWinPrizeResultV2?
    ) {
        // A null result or a null prize list ends the call without posting anything.
        prizeResult ?: return
        val winPrizeLogInfos = prizeResult.winPrizeLogInfos ?: return

        val alertEntity = TaskAlertEntity()
        alertEntity.module = TaskAlertEntity.ACT_REWARD_RECEIVED

        val item = TaskAlertItem()
        item.taskId = task?.taskId ?: ""
        // Uses whatever role the LiveData holds at this moment, which may be null.
        item.roleInfo =
            taskRoleRepository.queryCircleRoleLd.value as RoleEntity?

        winPrizeLogInfos.forEach { winPrizeLogInfo ->
            val prizeInfo = PrizeInfo(
                winPrizeLogInfo.prizeId,
                winPrizeLogInfo.prizeName,
                winPrizeLogInfo.prizeIcon,
                winPrizeLogInfo.prizeType,
                null
            )
            // Every won prize goes into this single item, and the fifth PrizeInfo argument is
            // always null.
            item.prizeList += prizeInfo
        }
        alertEntity.rewardList += item

        todoTaskRewardPushLd.postValue(alertEntity)
    }

    /**
     * 加载连续签到任务
     */
    fun loadContinueSignIn(isPublicStream: Boolean) {
        // The query runs only for a logged-in user on the public stream.
        if (!RepoHelper.isLogined() || !isPublicStream) {
            return
        }
        queryContinueSignInInfo(Util.d(""))
    }

    /**
     * 查询签到任务数据
     */
    fun querySignInInfo(
        squareId: String,
        actId: String,
        asId: String
    ) {

        // The subscriber runs on the main thread and stores the result under squareId;
        // unsuccessful results are ignored, and errors reach an empty consumer.
        RepoHelper.getActRepo()?.getContinueSignInInfo(actId, asId)
            ?.compose(Rx2Schedulers.observableIoToMain())?.subscribe({ result ->
                if (!result.isSuccess) {
                    return@subscribe
                }

                val actSignInInfo: ActSignInInfo? = result.specific
                TaskDataCenter.updateTask(squareId, actSignInInfo!!)
            }, {
            }).let {
                viewModel.addDispose(it)
            }
    }
}

/*
 * Sends activity-task requests for the immersive video feed (reporting a task as done, starting a
 * sleep task, claiming drink, sleep and task prizes, and batch-claiming welfare bags) and hands
 * results back through callbacks. Each method builds an Rx Observable, either from the activity
 * repo returned by RepoHelper or from the injected VideoDoTaskRepository, runs it through
 * Rx2Schedulers so results arrive on the main thread, and registers the subscription with the
 * owning GLViewModel. autoApplyReward picks either the Xyq claim path or the generic batch path
 * from the wrapped square id. checkVisitVideoAndDoTask reads two ImmerseVideoTaskCache maps keyed
 * by square id and reports each visit-video task that is not yet completed.
 */
package com.netease.gl.compfeed.immerseVideo.viewmodel

import android.util.Log
import com.netease.gl.compfeed.circle.helper.GameCircleHelper
import com.netease.gl.compfeed.feed.list.sub.NeteaseVipWelfareData
import com.netease.gl.compfeed.feed.list.sub.NeteaseVipWelfareManager
import com.netease.gl.compfeed.immerseVideo.ImmerseVideoTaskCache
import com.netease.gl.compfeed.immerseVideo.model.WelfareRewardApplyWrap
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.glbase.util.string.StringUtil
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceact.bean.act.immerse.IReward
import com.netease.gl.serviceact.bean.act.immerse.ITask
import com.netease.gl.serviceact.bean.act.welfare.Bag
import com.netease.gl.serviceact.proto.act.drink.ApplyDrinkTaskPrizeProto
import com.netease.gl.serviceact.proto.act.immerse.ApplyTaskPrizeProto
import com.netease.gl.serviceact.proto.act.sleep.ApplySleepTaskPrizeProto
import com.netease.gl.serviceact.proto.act.sleep.StartSleepTaskProto
import com.netease.gl.servicegamecenter.bean.RewardInfo
import com.netease.gl.servicegamecenter.event.RewardApplySuccessEvent
import com.netease.xcrash.Util
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import java.util.Collections

/**
 * The view model only receives subscriptions for disposal, and the repository serves the batch and
 * Xyq reward claims.
 */
class VideoDoTaskHandler(private val viewmodel: GLViewModel, private val doTaskRepository: VideoDoTaskRepository) {

    fun applyDrinkReward(
        actId: String?,
        taskId: String?,
        amountId: String?,
        shopId: String?,
        function: (ApplyDrinkTaskPrizeProto?) -> Unit
    ) {
        // If getActRepo() returns null, the safe-call chain yields null, no request is sent and
        // the callback never runs.
        val disposable = RepoHelper.getActRepo()?.applyDrinkReward(actId, taskId, amountId, shopId)
            ?.compose(Rx2Schedulers.observableIoToMain())
            ?.subscribe(Consumer {
                function(it)

            }, Consumer {
                // A failed request reaches the caller as a null result.
                function(null)

            })
        viewmodel.addDispose(disposable)

    }

    fun applySleepReward(
        actId: String?,
        taskId: String?,
        amountId: List<String>?,
        function: (ApplySleepTaskPrizeProto?) -> Unit
    ) {
        val disposable = RepoHelper.getActRepo()?.applySleepReward(actId, taskId, amountId)
            ?.compose(Rx2Schedulers.observableIoToMain())
            ?.subscribe(Consumer {
                function(it)

            }, Consumer {
                function(null)

            })
        viewmodel.addDispose(disposable)

    }

    fun applyTaskPrize(actId: String?, taskId: String?, function: (ApplyTaskPrizeProto?) -> Unit) {
        // The prize is claimed for the user id RepoHelper reports at call time.
        val disposable = RepoHelper.getActRepo()?.applyTaskPrize(actId, taskId, RepoHelper.getUid())
            ?.compose(Rx2Schedulers.observableIoToMain())?.subscribe(Consumer {
                function(it)

            }, Consumer {
                function(null)

            }
            )
        disposable?.let {
            viewmodel?.addDispose(it)
        }

    }

    fun autoApplyReward(
        welfareRewardApplyWrap: WelfareRewardApplyWrap?,
        callback: SimpleCallback<Pair<List<RewardInfo>, List<IReward>>?>?
    ) {
        // Without both a wrap and a callback there is nobody to report to, so nothing is claimed.
        if (welfareRewardApplyWrap == null || callback == null) return
        if (GameCircleHelper.isXyq(welfareRewardApplyWrap.squareId)) {
            // The level string is read with 0 passed as the fallback, and the claim goes ahead at
            // level 0 or below or at xyqAllowLevel and above. For example, level "30" with
            // xyqAllowLevel 50 fails both tests, so nothing is claimed and the callback never
            // runs.
            val level = StringUtil.getIntValue(welfareRewardApplyWrap.level, 0)
            if (level <= 0 || level >= welfareRewardApplyWrap.xyqAllowLevel) {
                applyRewardXyq(
                    welfareRewardApplyWrap.shouldApplyBags,
                    welfareRewardApplyWrap.roleId,
                    welfareRewardApplyWrap.server,
                    welfareRewardApplyWrap.vipWelfareDataList,
                    callback
                )
            }
        } else {
            // A non-Xyq square needs game info for its app key; without it the method returns and
            // the callback is not invoked.
            val game = welfareRewardApplyWrap.gameInfo ?: return
            applyRewardBatch(
                welfareRewardApplyWrap.shouldApplyBags, game.appKey,
                welfareRewardApplyWrap.roleId, welfareRewardApplyWrap.server, welfareRewardApplyWrap.vipWelfareDataList,
                callback
            )
        }
    }

    // 浏览沉浸视频 任务
    fun checkVisitVideoAndDoTask(squareId: String?, feedId: String?, feedType: Int) {
        if (squareId == null) return
        // Only cached tasks of this square that are visit-video tasks and not yet completed are
        // kept, which yields null when the square has no cached task list.
        val taskList = ImmerseVideoTaskCache.squareTaskCache[squareId]
            ?.let { squareList ->
                val list = ArrayList<ITask>()
                squareList.forEach {
                    if (it.isVisitVideoTask && !it.isTaskCompleted) {
                        list.add(it)
                    }
                }
                list
            }
        if (taskList.isNullOrEmpty()) return
        // The activity id comes from a second cache keyed by the same square id, and no request is
        // sent if it or its actId is missing.
        ImmerseVideoTaskCache.immerseVideoTaskCache[squareId]?.let { act ->
            val actId = act.actId ?: return
            taskList.forEach {
                // One request is sent per matching task, with the square id as key, the feed as
                // object, shopId -1 and no callback.
                doTask(
                    actId = actId,
                    taskId = it.taskId,
                    objectId = feedId,
                    type = feedType,
                    key = squareId,
                    shopId = -1,
                    cb = null
                )
            }
        }

    }

    //瞌睡不要金额索引
    fun startSleepTask(
        actId: String?,
        taskId: String?,
        function: (StartSleepTaskProto?) -> Unit
    ) {
        val disposable = RepoHelper.getActRepo()?.startSleep(actId, taskId)
            ?.compose(Rx2Schedulers.observableIoToMain())
            ?.subscribe(Consumer {
                function(it)

            }, Consumer {
                function(null)

            })
        disposable?.let {
            viewmodel?.addDispose(it)
        }

    }

    // 普通任务
    fun doTask(
        actId: String?,
        taskId: String?,
        objectId: String?,
        type: Int,
        key: String?,
        shopId: Int,
        cb: (() -> Unit)?
    ) {
        val disposable =
            RepoHelper.getActRepo()?.doTask(actId, taskId, RepoHelper.getUid(), objectId, type, key, shopId)
                ?.compose(Rx2Schedulers.observableIoToMain())
                ?.subscribe(Consumer {
                    // cb runs only when the response result reports success; errors reach an empty
                    // consumer and produce no call.
                    if (it.result.isSuccess){
                        cb?.invoke()
                    }
                }, Consumer {
                }
                )
        viewmodel.addDispose(disposable)

    }

    fun doTask(actId: String?, taskId: String?, cb: (() -> Unit)? = null) {
        // Uses "" for objectId and key and -1 for type and shopId.
        doTask(actId, taskId, "", -1, "", -1, cb)
    }

    // 做任务 成功后领取任务奖励
    fun doTaskAndApplyPrize(
        key: String?,
        actId: String?,
        taskId: String?,
        shopId: Int,
        cb: (ApplyTaskPrizeProto?, String?) -> Unit
    ) {
        // The uid is read once, so both chained requests use the same id.
        val uid = RepoHelper.getUid()
        val disposable = RepoHelper.getActRepo()?.doTask(actId, taskId, uid, "", 0, key, shopId)
            ?.flatMap(Function {
                // Code 50403 is handled like success, so the prize is still claimed. For example,
                // a doTask reply with code 50403 leads to applyTaskPrize, and then to cb(proto,
                // null).
                if (it.result.isSuccess || it.result.code == 50403) {
                    return@Function RepoHelper.getActRepo()?.applyTaskPrize(actId, taskId, uid)
                } else if(it.result.code == 849) {
                    throw java.lang.IllegalStateException(Util.d(""))
                } else {
                    // Throwing inside flatMap ends the stream, so the result message reaches cb as
                    // its second argument with a null prize.
                    throw java.lang.IllegalStateException(it.result.message)
                }
            })
            ?.compose(Rx2Schedulers.observableIoToMain())
            ?.subscribe(Consumer {
                cb.invoke(it, null)

            }, Consumer {
                cb.invoke(null, it.message)

            })
        disposable?.let {
            viewmodel?.addDispose(it)
        }

    }

    private fun applyRewardBatch(
        rewardBagList: List<Bag>?,
        appKey: String?,
        roleId: String?,
        server: String?,
        dataList: List<NeteaseVipWelfareData>?,
        callback: SimpleCallback<Pair<List<RewardInfo>, List<IReward>>?>?
    ) {
        // Bags without an id are dropped, and a null bag list becomes an empty id list.
        val rewardIdList = rewardBagList?.mapNotNull { bag ->
            bag.id
        }?.toList() ?: mutableListOf()
        val neteaseVipDisposable = NeteaseVipWelfareManager.applyVipWelfareRewardBatch(dataList)

        val consumeDisposable = doTaskRepository.applyRewardList(appKey, rewardIdList, roleId, server)
        // zip emits only once both the reward-list claim and the VIP welfare claim have emitted.
        // If either one errors, the empty error consumer swallows it and the callback is not
        // invoked.
        val d = Observable.zip(consumeDisposable, neteaseVipDisposable, BiFunction { consumeResult, vipResult ->
            return@BiFunction android.util.Pair(consumeResult, vipResult)
        })
            .compose(Rx2Schedulers.observableIoToMain())

        viewmodel.addDispose(d.subscribe(Consumer {
            // The android.util.Pair from zip is repacked as a Kotlin Pair and reported as success
            // with code 200.
            callback?.onResult(true, Pair(it.first, it.second), 200)
            EventbusUtil.post(RewardApplySuccessEvent())
        }, Consumer {

        }))

    }

    private fun applyRewardXyq(
        rewardBagList: List<Bag>?,
        roleId: String?,
        server: String?,
        dataList: List<NeteaseVipWelfareData>?,
        callback: SimpleCallback<Pair<List<RewardInfo>, List<IReward>>?>?
    ) {
        // Collects check-in rewards first, then luck-draw rewards, in zip emission order.
        val applyList = mutableListOf<RewardInfo>()
        val checkInDisposable: Observable<List<RewardInfo>>
        // The check-in claim is requested only when some bag is flagged as an Xyq check-in task.
        // Otherwise an empty list stands in, so the three-way zip can still emit.
        if (rewardBagList?.any { it.isXyqCheckInTask } == true) {
            checkInDisposable = doTaskRepository.xyqApplyCheckIn(roleId, server)
        } else {
            checkInDisposable = Observable.just(Collections.emptyList())
        }

        val luckDrawDisposable: Observable<List<RewardInfo>>
        if (rewardBagList?.any { it.isXyqLuckDrawTask } == true) {
            luckDrawDisposable = doTaskRepository.xyqApplyLuckDraw(roleId, server)
        } else {
            luckDrawDisposable = Observable.just(Collections.emptyList())
        }

        val neteaseVipDisposable: Observable<List<IReward>> = NeteaseVipWelfareManager.applyVipWelfareRewardBatch(dataList)
        val d = Observable.zip(
            checkInDisposable, luckDrawDisposable, neteaseVipDisposable,
            Function3 { checkInList, luckDrawList, neteaseVipList ->
                applyList.addAll(checkInList)
                applyList.addAll(luckDrawList)
                // applyList lives outside the zip function, which lets the success handler inspect
                // it afterwards.
                return@Function3 android.util.Pair(applyList, neteaseVipList)
            })
            .compose(Rx2Schedulers.observableIoToMain())
        viewmodel.addDispose(d.subscribe(Consumer {
            callback?.onResult(true, Pair(it.first, it.second), 200)
            // The event is posted only if check-in or luck-draw produced rewards; VIP welfare
            // rewards alone do not trigger it.
            if (applyList.isNotEmpty()) EventbusUtil.post(RewardApplySuccessEvent())
        }, Consumer {
            // Only XyqTaskThrowable errors are logged, with their str text, and no error of any
            // kind reaches the callback.
            if (it is ImmerseTaskViewModel.XyqTaskThrowable) {
                Log.e(Util.d(""), it.str)
            }

        }))
    }
}

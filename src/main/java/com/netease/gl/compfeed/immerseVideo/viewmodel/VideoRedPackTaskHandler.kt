/*
 * Loads the tasks for a video square and publishes the result through LiveData.
 * handleRedPackTasksPublic zips the square's red-pack task query with the milestone scroll-up task
 * query and keeps only one of the two kinds. It stores the chosen list in TaskDataCenter and then
 * posts which act it belongs to. checkSlapFaceRedPackVideoTask reads the tasks already stored
 * there to decide whether to fetch draw info. reloadRedPackVideoTask queries one act again and
 * stores its tasks. Every subscription is passed to viewmodel.addDispose.
 */
package com.netease.gl.compfeed.immerseVideo.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import com.netease.gl.compfeed.discovery.springRedPacket.helper.RedPackVideoActCache
import com.netease.gl.compfeed.immerseVideo.helper.MilestoneActCache
import com.netease.gl.compfeed.immerseVideo.task.TaskDataCenter
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceact.bean.act.draw.ActDrawInfo
import com.netease.gl.serviceact.bean.act.immerse.ActMilestoneInfo
import com.netease.gl.serviceact.bean.act.immerse.ITask
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util
import java.util.Collections
import java.util.concurrent.TimeUnit

class VideoRedPackTaskHandler(
    private val viewmodel: GLViewModel,
    private val repository: VideoRedPackTaskRepository,
    private val taskGameInfoRepository: VideoTaskGameInfoRepository,
) {

    /**
     * Holds the squareId and actId whose tasks were just synced. When the milestone task is
     * chosen, handleRedPackTasksPublic posts a pair of nulls instead.
     */
    private val _redPackTaskCompleteLd = MutableLiveData<Pair<String?, String?>>()
    val redPackTaskCompleteLd: LiveData<Pair<String?, String?>> = _redPackTaskCompleteLd

    /**
     * Receives the milestone actId when the milestone task is chosen. The red-pack path and the
     * error path post an empty string.
     */
    val milestoneScrollUpCompleteLd = MutableLiveData<String?>()

    // 注意第一项是 squareId 第二项是 ActDrawInfo
    val slapFaceRedPacketLd: MutableLiveData<Pair<String?, ActDrawInfo>?> = MutableLiveData()

    /**
     * Does nothing when squareId is null. userCache is passed as both of the cache flags of
     * queryRedPackTask.
     */
    private fun handleRedPackTasksPublic(squareId: String?, userCache: Boolean) {
        if (squareId == null) return
        // A failed red-pack query becomes an empty list, so zip still pairs it with the milestone
        // result. Errors from the milestone query reach the subscriber's error handler.
        val disposable = repository.queryRedPackTask(squareId, null, userCache, userCache)
            .onErrorReturn { Collections.emptyList() }
            .zipWith(
                MilestoneActCache.queryMilestoneScrollUpTask(),
                BiFunction<List<ITask>, GLResult<out ActMilestoneInfo>, List<ITask>> { taskList, milestoneGlResult ->
                    val result = mutableListOf<ITask>()
                    // The act config is looked up by squareId and then again by its actId to get
                    // the act info that holds jumpUrl.
                    val actConfig = RedPackVideoActCache.getActConfig(squareId)
                    val actInfo = RedPackVideoActCache.getActConfigByActId(actConfig?.actId)
                    // Red-pack tasks count as valid if the list is non-empty or the act has a
                    // jumpUrl. For example, an empty list with a jumpUrl is valid, but adds
                    // nothing, because tasks are only added from a non-empty list.
                    val actRedPackTaskAllValid = taskList.isNotEmpty()
                            || !actInfo?.jumpUrl.isNullOrEmpty()
                    // The milestone is valid only when the query succeeded and isAllNodeCompleted
                    // is exactly false. A null specific gives null == false, which is false.
                    val milestoneTaskValid =
                        milestoneGlResult.isSuccess && milestoneGlResult.specific?.isAllNodeCompleted == false
                    val msg =
                        Util.d("") + squareId + Util.d("") + actRedPackTaskAllValid + Util.d("") + milestoneTaskValid + " "
                    val logTag = Util.d("")
                    LogUtil.d(logTag, msg)
                    // 里程碑任务与红包任务同时有效时，按优先级二选一
                    if (milestoneTaskValid && actRedPackTaskAllValid) {
                        // When both are valid, this flag picks the milestone. Otherwise the
                        // red-pack list is used, and if it is empty the result stays empty.
                        if (MilestoneActCache.isMilestoneScrollUpTaskFirst) {
                            LogUtil.d(logTag, Util.d(""))
                            // specific is non-null here, because milestoneTaskValid requires
                            // specific?.isAllNodeCompleted to be false.
                            result.add(milestoneGlResult.specific!!)
                        } else if (taskList.isNotEmpty()) {
                            result.addAll(taskList)
                        }
                    } else if (milestoneTaskValid) {
                        result.add(milestoneGlResult.specific!!)
                    } else if (actRedPackTaskAllValid && taskList.isNotEmpty()) {
                        result.addAll(taskList)
                    }
                    // The result holds either the single milestone task or the red-pack tasks,
                    // never both, and can be empty.
                    return@BiFunction result
                },
            )
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({ tasks ->
                val milestoneTask =
                    tasks.firstOrNull { task -> task is ActMilestoneInfo } as? ActMilestoneInfo
                val actIdLabel = Util.d("")
                val logTag = Util.d("")
                // When a milestone task is present, the square's red-pack act config is removed
                // and the tasks are synced under the milestone's actId.
                if (milestoneTask != null) {
                    MilestoneActCache.milestoneTaskInfo = milestoneTask
                    RedPackVideoActCache.removeActConfig(squareId)
                    TaskDataCenter.syncTaskList(squareId, milestoneTask.actId, tasks)
                    LogUtil.d(logTag, Util.d("") + squareId + actIdLabel + milestoneTask.actId)
                    _redPackTaskCompleteLd.postValue(null to null)
                    milestoneScrollUpCompleteLd.postValue(milestoneTask.actId)
                }
                else {
                    // This also covers an empty result. The milestone info is cleared and the
                    // tasks are synced under the square's config actId, which may be null.
                    MilestoneActCache.milestoneTaskInfo = null
                    val config = RedPackVideoActCache.getActConfig(squareId)
                    val actId = config?.actId
                    TaskDataCenter.syncTaskList(squareId, actId, tasks)
                    LogUtil.d(logTag, Util.d("") + squareId + actIdLabel + actId)
                    _redPackTaskCompleteLd.postValue(squareId to actId)
                    milestoneScrollUpCompleteLd.postValue("")
                }
            }, { err ->
                milestoneScrollUpCompleteLd.postValue("")
                err.printStackTrace()
            })
        viewmodel.addDispose(disposable)
    }

    /**
     * Works only on tasks already synced for actId. It acts only if there is an uncompleted
     * visit-video task whose taskId equals the config's immersiveAsId.
     */
    fun checkSlapFaceRedPackVideoTask(squareId: String?, actId: String?) {
        val mActConfig = RedPackVideoActCache.getActConfigByActId(actId)
        val immersiveAsId = mActConfig?.immersiveAsId
        // 存在逛视频扇脸红包
        TaskDataCenter.getTaskList(actId)?.filter { task -> task.isVisitVideoTask && !task.isTaskCompleted }
            ?.find { it.taskId == immersiveAsId }?.apply {
                // The draw act info comes from the act info cache. Without it, the chain emits a
                // GLResult built with GLProtoResult.UNKNOWN and an empty ActDrawInfo.
                val actInfo = RedPackVideoActCache.getActInfoCache(actId)?.drawActInfo
                // The draw-info request starts 500 ms after this call.
                val disposable = Observable.just(true).delay(500, TimeUnit.MILLISECONDS)
                    .flatMap {
                        if (actInfo != null)
                            RepoHelper.getActRepo()?.getActDrawInfo(actId, actInfo.asId, actInfo.asType)
                        else Observable.just(GLResult(GLProtoResult.UNKNOWN, ActDrawInfo()))
                    }
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe({ result ->
                        if (result.result.isSuccess) {
                            val drawInfo = result.specific
                            // A missing draw info counts as zero chances left.
                            val leftTimes = drawInfo?.myLeftDrawChance ?: 0
                            // Posts only with at least one chance left and while the LiveData
                            // holds no value. For example, 2 chances with value null posts; once a
                            // value is held, later checks post nothing.
                            if (leftTimes > 0 && slapFaceRedPacketLd.value == null) {
                                slapFaceRedPacketLd.postValue(squareId to result.specific!!)
                            }
                        }
                    }, {

                    })
                viewmodel.addDispose(disposable)
            }
    }

    /**
     * Passes only taskSquareId and userCache on to handleRedPackTasksPublic.
     */
    fun handleRedPackAndMilestoneTasks(
        feedList: List<FeedEntity>?,
        taskSquareId: String?,
        isPublicStream: Boolean,
        userCache: Boolean
    ) {
        handleRedPackTasksPublic(taskSquareId, userCache)
    }

    /**
     * Without squareId, falls back to the current video square from taskGameInfoRepository. The
     * first cache flag is always true; the second is useActInfoCache.
     */
    fun reloadRedPackVideoTask(actId: String?, squareId: String?, useActInfoCache: Boolean = true) {
        val taskSquareId = squareId ?: taskGameInfoRepository.curVideoSquareIdLd.value ?: ""
        val disposable = repository.queryRedPackTask(taskSquareId, actId, true, useActInfoCache)
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({ list ->
                if (list.isNotEmpty()) {
                    TaskDataCenter.syncTaskList(taskSquareId, actId, list)
                    LogUtil.d(Util.d(""), Util.d("") + taskSquareId + Util.d("") + actId)
                    _redPackTaskCompleteLd.postValue(taskSquareId to actId)
                }
            }, { throwable ->
                throwable.printStackTrace()
            })
        viewmodel.addDispose(disposable)
    }

}

/*
 * Builds the video-task state for a sign-in screen. At construction it reads service config entry
 * 278 on an IO thread and publishes its content as the bot uid. loadVideoSignInInfo first warms
 * the task handler from the cached video act for the square. It then works out the tip text off
 * the main thread and delivers it on the main thread. The handler and firstAwardTips/tomorrowList
 * share one VideoTaskAwardTipHelper instance. Every subscription goes into one
 * CompositeDisposable, which onCleared clears.
 */
package com.netease.gl.compfeed.circle.viewmodel

import com.netease.gl.compfeed.immerseVideo.helper.VideoWelfareEntranceHelper
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.circle.helper.GameCircleHelper
import com.netease.gl.compfeed.immerseVideo.AwardTipsWrapper
import com.netease.gl.compfeed.immerseVideo.ImmerseVideoTaskCache
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskSwitchHelper
import com.netease.gl.compfeed.immerseVideo.viewmodel.VideoNormalTaskHandler
import com.netease.gl.compfeed.immerseVideo.viewmodel.VideoNormalTaskRepository
import com.netease.gl.compfeed.immerseVideo.viewmodel.VideoPublicTaskHelper
import com.netease.gl.compfeed.immerseVideo.viewmodel.VideoTaskAwardTipHelper
import com.netease.gl.compfeed.immerseVideo.viewmodel.VideoTaskGameInfoRepository
import com.netease.gl.compfeed.immerseVideo.viewmodel.VideoTaskRoleRepository
import com.netease.gl.glbase.build.YXFDeviceInfo
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.serviceact.bean.act.immerse.ImmerseVideoAct
import com.netease.xcrash.Util
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.util.concurrent.Callable

class SignInVideoTaskViewModel(application: Application) : DefaultViewModel(application) {
    private val publicTaskHelper = VideoPublicTaskHelper()
    private val videoTaskAwardTipHelper = VideoTaskAwardTipHelper()
    private val taskGameInfoRepository = VideoTaskGameInfoRepository()
    /**
     * Declaration order matters here: each initializer passes in properties declared above it, so
     * the repositories must exist before the repository and handler that receive them.
     */
    private val taskRoleRepository = VideoTaskRoleRepository(this)
    private val taskRepository = VideoNormalTaskRepository(this, taskGameInfoRepository, taskRoleRepository)
    private val taskHandler =
        VideoNormalTaskHandler(this, taskRepository, taskGameInfoRepository, publicTaskHelper, videoTaskAwardTipHelper)

    val aiEntranceBotUidLD = MutableLiveData<String>()
    val videoTipText = MutableLiveData<String>()

    private val compositeDisposable = CompositeDisposable()

    init {
        // The error consumer also sets the value to null, so observers receive a value whether or
        // not the config lookup succeeds.
        Rx2Creator.createObservable(Callable<String?> {
            val aiItem = Sdks.serviceConfigSdk.configManager().getConfigEntity(application, 278)
            aiItem?.content
        })
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe(Consumer {
                aiEntranceBotUidLD.value = it
            }, Consumer {
                it.printStackTrace()
                aiEntranceBotUidLD.value = null
            }).run {
                compositeDisposable.add(this)
            }
    }

    fun firstAwardTips(): AwardTipsWrapper? {
        return videoTaskAwardTipHelper.firstAwardTips()
    }

    /**
     * This reads the latest LiveData value, so it stays null until the init load has delivered on
     * the main thread.
     */
    val aiEntranceContent: String? get() = aiEntranceBotUidLD.value

    val tomorrowList = videoTaskAwardTipHelper.tomorrowList
    val videoTipsIconUrlLd = MutableLiveData<String>()

    fun loadVideoSignInInfo(squareId: String) {
        // The cast keeps null, which means no act is cached for this square yet.
        val videoActCache: ImmerseVideoAct? = ImmerseVideoTaskCache.immerseVideoTaskCache.get(squareId) as ImmerseVideoAct?
        // 缓存预加载
        videoActCache?.let {
            // The task cache is preloaded only when a cached act exists; without one the tip below
            // also skips the award branch.
            taskHandler.loadTaskCache(squareId, it.actId)
        }

        Rx2Creator.createObservable(Callable<String> {
            // An empty tip is emitted at once for squares that fail the video-stream check.
            if (!VideoWelfareEntranceHelper.checkGoToVideoStreamBySquareId(squareId)) return@Callable ""
            var tipContent = Util.d("")
            val actRepo = RepoHelper.getActRepo()
            if (actRepo != null) {
                // blockingFirst(null) blocks this IO thread until the reversal state arrives, and
                // yields null if the source completes without emitting.
                actRepo.getWelfareReversalState(RepoHelper.getUid(), YXFDeviceInfo.getDeviceId()).blockingFirst(null).let {
                    // A missing state counts as "show". For example, a null state, getIsNewTask
                    // false and a cached act lead into the award branch below.
                    val showEntrance = (it == null || it.isShow)
                    val newTaskEntrance = IncentiveTaskSwitchHelper.getIsNewTask(squareId) || (videoActCache == null)
                    if (showEntrance && !newTaskEntrance) {
                        val awardTip = firstAwardTips()
                        if (awardTip != null) {
                            val count = awardTip.getShowRemainCount()
                            val taskTitle = awardTip.name ?: Util.d("")
                            // postValue is used because this runs on the IO thread, not the main
                            // thread.
                            videoTipsIconUrlLd.postValue(awardTip.icon)
                            // The remaining count and the title are concatenated with no separator
                            // between them.
                            tipContent = Util.d("") + "$count$taskTitle"
                        } else {
                            tipContent = Util.d("")
                        }
                    }
                }
            }
            tipContent
        })
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe(Consumer {
                // Observable emissions are delivered on the main thread by observableIoToMain, so
                // setting the value directly is allowed here.
                videoTipText.value = it
            }, Consumer {
                videoTipText.value = Util.d("")
                it.printStackTrace()
            }).run {
                compositeDisposable.add(this)
            }
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing disposes pending loads, so their consumers no longer run after the view model
        // is gone.
        compositeDisposable.clear()
    }

    companion object {
        private const val DEFAULT_VIDEO_TIP = "签到成功，去看视频"
        private const val VIDEO_TIP_MORE_WELFARE = "看视频，领更多福利"
    }
}

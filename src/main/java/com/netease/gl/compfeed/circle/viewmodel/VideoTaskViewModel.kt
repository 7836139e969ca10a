/*
 * Builds the tip text shown for video tasks in a square. loadVideoTip first asks taskHandler to
 * prepare the task when the square has an immerse video act. It then computes the tip on the IO
 * scheduler and delivers it on the main thread into videoTipText, and any award icon URL goes to
 * videoTipsIconUrlLd. The helpers and repositories are created once and shared: taskRepository and
 * taskHandler get the same game-info repository, and taskHandler also gets the award tip helper
 * that getAwardTip reads.
 */
package com.netease.gl.compfeed.circle.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import appinfo.AppInfo
import com.netease.gl.compfeed.circle.helper.GameCircleHelper
import com.netease.gl.compfeed.immerseVideo.ImmerseVideoHelper
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskSwitchHelper
import com.netease.gl.compfeed.immerseVideo.viewmodel.PublicTaskHelper
import com.netease.gl.compfeed.immerseVideo.viewmodel.TaskGameInfoRepository
import com.netease.gl.compfeed.immerseVideo.viewmodel.TaskHandler
import com.netease.gl.compfeed.immerseVideo.viewmodel.TaskRepository
import com.netease.gl.compfeed.immerseVideo.viewmodel.TaskRoleRepository
import com.netease.gl.compfeed.immerseVideo.viewmodel.VideoTaskAwardTipHelper
import com.netease.gl.glbase.util.rxjava.RxObservables
import com.netease.gl.glbase.util.rxjava.RxSchedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.serviceact.bean.act.immerse.ImmerseVideoAct
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class VideoTaskViewModel(application: Application): DefaultViewModel(application) {

    private val publicTaskHelper = PublicTaskHelper()

    private val videoTaskAwardTipHelper = VideoTaskAwardTipHelper()

    private val taskGameInfoRepository = TaskGameInfoRepository()

    private val taskRoleRepository = TaskRoleRepository(this)

    private val taskRepository = TaskRepository(this,taskGameInfoRepository,taskRoleRepository)

    private val taskHandler = TaskHandler(this,taskRepository,taskGameInfoRepository,publicTaskHelper,videoTaskAwardTipHelper)

    private val videoTipText = MutableLiveData<String>()

    private val compositeDisposable = CompositeDisposable()

    private val tomorrowList = videoTaskAwardTipHelper.tomorrowList

    private val videoTipsIconUrlLd = MutableLiveData<String>()

    fun getAwardTip() = videoTaskAwardTipHelper.currentAward()


    private fun postVideoTip(tipString: String){
        // Uses setValue, so this must run on the main thread, and observeOn(RxSchedulers.main())
        // is relied on for that.
        videoTipText.value = tipString
    }

    /**
     * Runs on the main thread after observeOn, so setValue is allowed here. Any error falls back
     * to the default tip.
     */
    private fun onVideoTipError(error: Throwable){
        videoTipText.value = DEFAULT_VIDEO_TIP
        error.printStackTrace()
    }

    fun getVideoTipText() = videoTipText

    fun getVideoTipsIconUrlLd() = videoTipsIconUrlLd


    fun loadVideoTip(squareId:String){
        val act = ImmerseVideoHelper.getInstance().getAct(squareId) as ImmerseVideoAct?
        if (act != null){
            taskHandler.prepareTask(squareId, act.actId)
        }
        // An empty string is posted when the square is not in the config list, and the default tip
        // when there is no act repo. The award tip is chosen only when the task is absent or
        // valid, the incentive switch for the square is off and an act exists. Otherwise the
        // default tip is used.
        val disposable = RxObservables.fromCallable {
            if (!GameCircleHelper.isSquareInConfigList(squareId)) return@fromCallable ""
            val actRepo = RepoHelper.getActRepo() ?: return@fromCallable DEFAULT_VIDEO_TIP
            val incentiveTask = actRepo.requestByCodePair(RepoHelper.getUid(),AppInfo.getAppCode()).getOrDefault(null)
            if ((incentiveTask == null || incentiveTask.isValid) && !IncentiveTaskSwitchHelper.isEnabled(squareId) && act != null){
                val award = getAwardTip()
                if (award != null){
                    val name = award.name
                    // A missing unit falls back to a fixed word. The icon URL is posted from the
                    // IO thread, so postValue is used.
                    val unit = award.unit ?: "金币"
                    videoTipsIconUrlLd.postValue(award.iconUrl)
                    "今日看视频还可领取$name$unit"
                }else {
                    VIDEO_TIP_MORE_WELFARE
                }
            }else{
                DEFAULT_VIDEO_TIP
            }
        }
        .subscribeOn(Schedulers.io())
        .observeOn(RxSchedulers.main())
        .subscribe(::postVideoTip,::onVideoTipError)

        compositeDisposable.add(disposable)

    }

    /**
     * clear disposes pending tip requests but leaves the container usable for later adds.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }

    companion object{
        private const val DEFAULT_VIDEO_TIP = "签到成功，去看视频"
        private const val VIDEO_TIP_MORE_WELFARE = "看视频，领更多福利"
    }
}

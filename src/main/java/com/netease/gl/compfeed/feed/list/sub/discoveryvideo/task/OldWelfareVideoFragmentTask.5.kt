package com.netease.gl.compfeed.feed.list.sub.discoveryvideo.task

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.discovery.springRedPacket.helper.RedPackVideoActCache
import com.netease.gl.compfeed.feed.list.bean.PaintedEggData
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.AbsVideoStreamFragment
import com.netease.gl.compfeed.immerseVideo.ImmerseVideoTaskCache
import com.netease.gl.compfeed.immerseVideo.task.BaseTaskPublisher
import com.netease.gl.compfeed.immerseVideo.task.BaseTaskViewContainerAdapter
import com.netease.gl.compfeed.immerseVideo.task.DefaultTaskPublisher
import com.netease.gl.compfeed.immerseVideo.task.DiscoveryTaskViewContainerAdapter
import com.netease.gl.compfeed.immerseVideo.task.TaskDataCenter
import com.netease.gl.compfeed.immerseVideo.task.TaskViewContainer
import com.netease.gl.compfeed.immerseVideo.task.TaskViewLeftContainer
import com.netease.gl.service.base.util.LiveDataZipOperate
import com.netease.gl.serviceact.bean.act.immerse.ActTaskInfo
import com.netease.gl.serviceact.bean.act.immerse.ITask
import com.netease.gl.servicefeed.feed.bean.ReversalAbtestInfo
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed

class OldWelfareVideoFragmentTask(private val fragment: AbsVideoStreamFragment) : VideoFragmentTask() {

    /**
     * 任务入口容器
     */
    private var llTaskContainer: TaskViewContainer? = null

    /**
     * 里程碑、红包任务容器 放在播放器的左边
     */
    private var llTaskContainerLeft: TaskViewLeftContainer? = null

    private var publisher: BaseTaskPublisher? = null

    /**
     * 任务列表相关
     */
    private var taskViewContainerAdapter: BaseTaskViewContainerAdapter? = null

    private fun initViewObserver() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 48426,
                arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        TaskDataCenter.registerPublisher(publisher!!)
        if (publisher is DefaultTaskPublisher) {
            (publisher as DefaultTaskPublisher).taskCompleteLd().observe(fragment, object : Observer<ITask> {
                override fun onChanged(task: ITask) {
                    if (PatchProxy.proxy(arrayOf<Any>(task), this, changeQuickRedirect, false, 48511,
                            arrayOf<Class<*>>(ITask::class.java), Void.TYPE).isSupported) {
                        return
                    }

                    if (task is ActTaskInfo) {
                        val act = ImmerseVideoTaskCache.getImmerseVideoTaskCache()[publisher!!.squareId]

                        llTaskContainer?.let {
                            it.showEntryGuideView(publisher!!.squareId, act?.bubbleIcon, task)
                        }
                    }
                }
            })

            (publisher!! as DefaultTaskPublisher).showProgressLd().observe(fragment, object : Observer<ITask> {
                override fun onChanged(task: ITask) {
                    if (PatchProxy.proxy(arrayOf<Any?>(task), this, changeQuickRedirect, false, 48513,
                            arrayOf<Class<*>>(ITask::class.java), Void.TYPE).isSupported) {
                        return
                    }

                    if (task is ActTaskInfo) {
                        llTaskContainer?.let {
                            it.showRewardProgressGuideView(publisher!!.squareId, task)
                        }
                    }
                }
            })

            (publisher!! as DefaultTaskPublisher).showWelfareGuideLd().observe(fragment, Observer {
                if (it) {
                    val act = ImmerseVideoTaskCache.getImmerseVideoTaskCache()[publisher!!.squareId]
                    if (act != null) {
                        llTaskContainer?.showWelfareGuideView(act.bubbleIcon)
                    }
                }
            })

            (publisher!! as DefaultTaskPublisher).showTaskDialogLd().observe(fragment, object : Observer<Boolean> {
                override fun onChanged(t: Boolean?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 48515,
                            arrayOf<Class<*>>(Boolean::class.javaObjectType), Void.TYPE).isSupported) {
                        return
                    }
                    (taskViewContainerAdapter as? DiscoveryTaskViewContainerAdapter)?.setShowTask(true)
                }
            })
        }

        publisher!!.showImmerseTaskContainerLd().observe(fragment, Observer {
            llTaskContainer?.visibility = if (it) View.VISIBLE else View.GONE
            llTaskContainerLeft?.visibility = if (it) View.VISIBLE else View.GONE
        })

        publisher!!.showMilestoneTaskLd().observe(fragment, Observer {
            llTaskContainerLeft?.showMilestoneEntrance(it.first, it.second)
        })

        publisher!!.showRedPackTaskLd().observe(fragment, Observer {
            //如果是公域，则一直用这个广场id查
            val squareId = if (fragment.isPublicScene) RedPackVideoActCache.globalSquareId() else publisher!!.squareId
            llTaskContainerLeft?.showRedPackEntrance(it.first, it.second, squareId)
        })

        //广场变化时隐藏入口引导、福利引导和进度引导
        publisher!!.squareChangedLd().observe(fragment, object : Observer<Boolean> {
            override fun onChanged(changed: Boolean) {
                if (PatchProxy.proxy(arrayOf<Any?>(changed), this, changeQuickRedirect, false, 48517,
                        arrayOf<Class<*>>(Boolean::class.java), Void.TYPE).isSupported) {
                    return
                }

                if (changed) {
                    llTaskContainer?.hideEntryGuideView(false)
                    llTaskContainer?.hideWelfareGuideView(false)
                    llTaskContainer?.hideEntryRewardProgressGuideView()
                }
            }
        })

        val showImmerseTaskLd = publisher?.showImmerseTaskLd()
        val welfareTakeDownStateLd = publisher?.welfareTakeDownStateLd()

        //监听广告任务数据 福利减法回流活动的AB状态
        welfareTakeDownStateLd?.observe(fragment, Observer {
            val previewEndTime = it?.first?.previewEndTime ?: 0L
            llTaskContainer?.let { view ->
                view.setTakeDownPreviewTime(previewEndTime != 0L)
            }
        })

        //组合广告任务数据 福利减法回流活动的AB状态
        if (showImmerseTaskLd != null && welfareTakeDownStateLd != null) {
            LiveDataZipOperate.zipLiveData(fragment, showImmerseTaskLd, welfareTakeDownStateLd) {
                    showImmerseTaskList: List<ITask>?, abTestInfo: Pair<ReversalAbtestInfo?, Boolean>? ->
                val text: String? = abTestInfo?.first?.previewDesc
                val takeDownText: Boolean = abTestInfo != null && abTestInfo.second
                val dataList = showImmerseTaskList ?: emptyList()
                fragment.updatePageParam()
                taskViewContainerAdapter?.setData(dataList)
                //处理任务时间预览 减法福利活动的ab状态
                if (text != null && !takeDownText && dataList.isNotEmpty()) {
                    llTaskContainer?.showWelfareTakeDownTipView(text)
                }
            }
        }
    }

    private fun insertPaintedEgg(squareId: String, asId: String, nextPaintedEggTaskId: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(squareId, asId, nextPaintedEggTaskId), this, changeQuickRedirect,
                false, 48432, arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java),
                Void.TYPE).isSupported) {
            return
        }

        if (TextUtils.isEmpty(squareId) || TextUtils.isEmpty(asId)) {
            return
        }
        val adapter = fragment.adapter
        if (adapter == null || adapter.count == 0) { //视频列表数据为空
            return
        }
        if (ImmerseVideoTaskCache.getPaintedEggAsIdHaveInserted().has(asId)) { //之前已经插入过了
            return
        }
        //兜底防重复插入
        if (hasPaintedEggInList(asId)) {
            return
        }
        val paintedEggData = PaintedEggData()
        paintedEggData.squareId = squareId
        paintedEggData.asId = asId
        paintedEggData.nextPaintedEggTaskId = nextPaintedEggTaskId
        fragment.adapter.insertData(fragment.viewPager.currentItem + 1, mutableListOf<IFeed>(paintedEggData), true)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

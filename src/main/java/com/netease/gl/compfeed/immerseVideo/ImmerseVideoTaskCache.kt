/*
 * Holds process-wide, in-memory caches for immersive video activities, mostly keyed by squareId.
 * The @JvmStatic getters hand out the live cache objects, so callers read and mutate them
 * directly. The object registers itself on the event bus, and its sticky PaintedEggEvent
 * subscriber fills the painted-egg cache. getGlobalFlatbreadAct combines the square task cache,
 * the activity cache and TaskDataCenter to decide whether a global flatbread activity applies to a
 * square.
 */
package com.netease.gl.compfeed.immerseVideo

import com.netease.gl.compfeed.immerseVideo.model.ActInfoWrap
import com.netease.gl.compfeed.immerseVideo.task.TaskDataCenter
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.serviceact.bean.act.flatbread.FlatbreadInfo
import com.netease.gl.serviceact.bean.act.immerse.ActTaskInfo
import com.netease.gl.serviceact.bean.act.immerse.ITask
import com.netease.gl.serviceact.bean.act.immerse.ImmerseVideoAct
import com.netease.gl.serviceact.bean.act.immerse.PaintedEggTaskApplyInfo
import com.netease.gl.serviceact.event.PaintedEggEvent
import com.netease.gl.serviceim.business.system.model.TaskAlertEntity
import com.netease.xcrash.Util
import org.greenrobot.eventbus.Subscribe

/**
 *
 * 沉浸流视频活动[ImmerseVideoAct]任务信息缓存
 *
 * */

object ImmerseVideoTaskCache {
    /**
     * Runs once, when the object is first accessed; only after that can onEvent receive events.
     */
    init {
        EventbusUtil.register(this)
    }

    /**
     * 全局沉浸流视频活动全量缓存表
     *
     * key: taskId
     * value: ImmerseVideoAct
     * */
    private val mImmerseVideoTaskCache
            = ImmerseHashMapCache<String, ImmerseVideoAct>()
    @JvmStatic
    val immerseVideoTaskCache
            get() = mImmerseVideoTaskCache


    /**
     * 个人当前最顶端任务缓存表
     *
     * key: squareId
     * value: ITask
     *
     * ( 角标区 )
     * */
    private val mUserTopTaskCache
        = ImmerseHashMapCache<String, ITask>()
    @JvmStatic
    val userTopTaskCache
        get() = mUserTopTaskCache

    /**
     * 个人当前活动通道展示小窗信息缓存表
     *
     * key: squareId
     * value: [ActInfoWrap]
     * */
    private val mActInfoCache
        = ImmerseHashMapCache<String, ActInfoWrap>()
    @JvmStatic
    val actInfoCache
        get() = mActInfoCache

    /**
     * 某一广场下的任务列表
     *
     * key: squareId
     * value: List(ITask) {
     *     Flatbread,
     *     ImmerseCustomize,
     *     ImmerseExpandCustomize
     * }
     * */
    private val mSquareTaskCache
        = ImmerseHashMapCache<String, List<ITask>>()
    @JvmStatic
    val squareTaskCache
        get() = mSquareTaskCache


    /**
     * 每场任务中用户验证状态的缓存表
     *
     * key: squareId
     * value: List(String) { taskId, taskId }
     * */
    private val mCheckTaskCache
        = ImmerseHashMapCache<String, List<String>>()
    @JvmStatic
    val checkTaskCache
        get() = mCheckTaskCache

    /**
     * With greenrobot EventBus, a sticky subscriber also receives the last such event posted
     * before registration. Events lacking squareId or infoList are dropped, and a later event for
     * the same squareId replaces the earlier list under REPLACE.
     */
    @Subscribe(sticky = true)
    fun onEvent(event: PaintedEggEvent) {
        val squareId = event.squareId
        val infoList = event.infoList
        if (squareId != null && infoList != null) {
            actPaintedEggCache.add(squareId, infoList)
        }
    }

    @JvmStatic
    fun getGlobalFlatbreadAct(squareId: String?, isPublicScene: Boolean): ImmerseVideoAct? {
        var act: ImmerseVideoAct? = null

        // A null squareId makes get log and return null, so the method falls through and returns
        // null.
        if (isPublicScene && squareTaskCache.get(squareId)?.isNotEmpty() == true) {
            // If no global activity is cached under this key, a null actId is passed to
            // TaskDataCenter.
            val globalAct = immerseVideoTaskCache.get(Util.d(""))
            var taskList = TaskDataCenter.getTaskListByActId(
                globalAct?.actId)
            // act is still null at this point, so a list without any FlatbreadInfo task yields
            // null.
            if (taskList?.find { it.task is FlatbreadInfo } == null) {
                //若非公共的飞茶活动，则忽略此检查结果，直接返回
                return act
            }
            act = globalAct
            /**进一步判断活动支持的Square，不包含当前Square时返回该活动 */
            act?.superiorFlatBreadSquares?.let {
                if (!it.contains(squareId)) {
                    return act
                }
                else {
                    return null
                }

            }

        }
        return act
    }

    @JvmStatic
    fun getImmerseVideoActByActId(actId: String?): ImmerseVideoAct? {
        // A null or empty id returns null without scanning. Otherwise the result is the first
        // activity whose actId matches, in hash order if several share it.
        if (actId.isNullOrEmpty()) return null
        return mImmerseVideoTaskCache.find {
            it.actId == actId
        }
    }


    /**
     * 记录已插入过彩蛋的 id
     * */
    private val mPaintedEggAsIdHaveInserted = ImmerseArrayListCache<String>()
    @JvmStatic
    val paintedEggAsIdHaveInserted
        get() = mPaintedEggAsIdHaveInserted

    const val GLOBAL_VIDEO_TAB = "global_video_tab"


    /**
     *
     * 记录已经弹出视频流弹窗的 squareId
     * */
    private val mVideoStreamPopupWindowShown = ImmerseArrayListCache<String>()
    @JvmStatic
    val videoStreamPopupWindowShown
        get() = mVideoStreamPopupWindowShown

    /**
     * 记录配置的彩蛋任务
     *
     * key: squareId
     * value: List<PaintedEggTaskApplyInfo>
     * */
    private val mActPaintedEggCache = ImmerseHashMapCache<String, List<PaintedEggTaskApplyInfo>>()
    /**
     * onEvent writes into this cache, and callers may also add or remove lists directly through
     * this getter.
     */
    @JvmStatic
    val actPaintedEggCache
        get() = mActPaintedEggCache

    /**
     * 视频小部件形式的任务
     * */
    private val mVideoWidgetTaskCache = ImmerseHashMapCache<String, Set<ActTaskInfo>>()
    @JvmStatic
    val videoWidgetTaskCache
        get() = mVideoWidgetTaskCache

    /**
     * 记录用户主动关掉角标的任务
     *
     * key: squareId
     * value: Set<taskId>
     * **/
    private val mUserCloseTaskEntryCache = ImmerseHashMapCache<String, Set<String>>()
    /**
     * Values are read-only Sets. To record another closed taskId, a caller adds a new set for the
     * squareId, which the default REPLACE overwrites.
     */
    @JvmStatic
    val userCloseTaskEntryCache
        get() = mUserCloseTaskEntryCache


    /**
     * 任务奖励到账推送的缓存
     * **/
    private val mTaskRewardReceivedPushCache = ImmerseHashMapCache<String, List<TaskAlertEntity>>()
    @JvmStatic
    val taskRewardReceivedPushCache
        get() = mTaskRewardReceivedPushCache
}

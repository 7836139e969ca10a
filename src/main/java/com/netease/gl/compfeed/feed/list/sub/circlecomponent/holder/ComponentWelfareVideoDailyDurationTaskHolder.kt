/*
 * Shows a feed card of daily video-watching duration tasks. The bound config supplies the title,
 * colours and a list of sub-configs, and each sub-config is matched by id against a task list held
 * in WelfareLogic's LiveData. Up to three of the matched tasks are drawn, either as one row or as
 * a segmented progress strip. Binding and every emission of the task-list or app-info LiveData go
 * through onLoadedTaskList, which reads the fields that parseExt filled. The card is hidden by
 * collapsing its height through show. onFindViews registers the observers and a helper status, and
 * onDestroy removes them.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import com.netease.gl.compfeed.databinding.HolderComponentWelfareVideoDailyDurationTaskBinding
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.google.gson.reflect.TypeToken
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.helper.VideoTaskCircleHelper
import com.netease.gl.compfeed.circle.interfaces.ICircleComponentContainer
import com.netease.gl.compfeed.databinding.ItemComponentWelfareVideoDurationTaskMultiBinding
import com.netease.gl.compfeed.databinding.ItemComponentWelfareVideoDurationTaskSingleBinding
import com.netease.gl.compfeed.exoplayer.videostream.VideoParamHelper
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.WelfareLogic
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.compfeed.immerseVideo.helper.VideoWelfareEntranceHelper
import com.netease.gl.compfeed.utils.VideoParamLog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.mkey.util.ColorUtil
import com.netease.gl.service.base.parseToColor
import com.netease.gl.serviceact.bean.act.immerse.ActTaskInfo
import com.netease.gl.serviceact.bean.act.immerse.ITask
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.gl.servicegamecenter.proto.GetAppInfoProto
import com.netease.xcrash.Util

import tracking.ViewClickTracker

import org.json.JSONObject

/**
 * Holder for one circle component. Its visible state depends on both the bound
 * CircleComponentEntity and two LiveData streams from WelfareLogic, so it can re-render without a
 * new bind.
 */
class ComponentWelfareVideoDailyDurationTaskHolder(
    val parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner
) :
    ComponentWelfareBaseHolder<HolderComponentWelfareVideoDailyDurationTaskBinding>(parent, R.layout.holder_component_welfare_video_daily_duration_task,viewModel,pageId,squareId, lifecycleOwner) {

    companion object {
        /**
         * PatchProxy consults this field. While it is null, each method below runs its own body
         * after the proxy check.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Gson parses this from each sub-config's extString. taskOrder is the sort key, and lower
     * values are drawn first. The other fields are texts and image URLs for the task's row or
     * bubble.
     */
    data class SubConfigExt(
        val taskOrder: Int = Int.MAX_VALUE, // 任务排序
        val unFinishText: String?, // 任务未完成文案
        val finishText: String?, // 任务已完成文案
        val unFinishIGiftIcon: String?, // 任务未完成图标
        val progressText: String?, // 任务进度文案
        val giftBGIcon: String?, // 礼包背景图
        val finishIGiftIcon: String?, // 任务已完成图标
        val progressUnit: String?, // 任务进度单位
        val welfareAreaGiftIcon: String?, // 福利区礼包图标
    )

    /**
     * Joins a task matched from the task list with the sub-config that named it and that
     * sub-config's parsed ext.
     */
    data class TaskWrapper(
        val task: ActTaskInfo,
        val config: AppConfigEntity,
        val subConfigExt: SubConfigExt
    )

    /**
     * The sub-configs from the last bound config. Each one's value is compared with a task's
     * taskId. It stays null until the first bind, so observer emissions before that hide the card.
     */
    private var subConfigs: List<AppConfigEntity>? = null


    override fun onFindViews() {
        // When an installed patch supports this method, the patch has already run, so the body is
        // skipped. The same guard opens every method below.
        if (PatchProxy.proxy(arrayOf<Any>(),
                this,
                ComponentWelfareVideoDailyDurationTaskHolder.changeQuickRedirect,
                false,
                45458,
                arrayOf<Class<*>>(),
                Void.TYPE).isSupported) {
            return
        }
        // Starts collapsed. The card only expands once onLoadedTaskList finds tasks to draw.
        show(false)

        // Observers and the helper status are registered only when the view model has no component
        // of that type. onBindViewHolder uses the same check to keep the card hidden, so the two
        // widgets never show together.
        if (viewModel.findByType(Util.d("")) == null) {
            (fragment as? ICircleComponentContainer)?.videoTaskCircleHelper()?.addStatusAndReloadIfFirst(VideoTaskCircleHelper.STATUS.COMPONENT_WIDGET)
            (logic as WelfareLogic).taskListLd().observe(lifecycleOwner, observer)
            (logic as WelfareLogic).appInfoLd().observe(lifecycleOwner, appInfoObserver)
        }
    }

    /**
     * Constant welfare type that identifies this component to the base holder.
     */
    override fun getWelfareType(): String {
        return Util.d("")
    }
    /**
     * Logs one exposure event for the card when a page id can be found for the fragment. With a
     * null config or no page id, nothing is logged.
     */
    override fun logExposure(config: AppConfigEntity?) {
        if (PatchProxy.proxy(arrayOf<Any?>(config),
                this,
                ComponentWelfareVideoDailyDurationTaskHolder.changeQuickRedirect,
                false,
                45468,
                arrayOf<Class<*>>(AppConfigEntity::class.java),
                Void.TYPE).isSupported) {
            return
        }
        if (config == null) {
            return
        }
        val pageId: String? = PageUtils.findPageId(fragment)
        if (pageId != null) {
            val promoteInfo = getBlockPromoteInfo(config)
            // Overwrites the single-item fields of the promote info so the event is tagged as this
            // component type.
            promoteInfo.run {
                singleId = id
                singleName = Util.d("")
                singleType = Util.d("")
                singleValue = singleType
            }
            CardLogger.exposure_promote_card_general(promoteInfo, pageId)
        }
    }
    /**
     * Fills the title area from the config, renders the tasks from the LiveData's current values,
     * and wires the card click that opens the video stream.
     */
    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        if (PatchProxy.proxy(arrayOf(
                data,
                payloads
                ),this,changeQuickRedirect,false,45459,
                arrayOf<Class<*>>(
                CircleComponentEntity::class.java,
                MutableList::class.java)
                , Void.TYPE
            ).isSupported) {
            return
        }
        super.onBindViewHolder(data, payloads)
        // Same check as in onFindViews. If the other component exists, this card stays collapsed
        // even though data was bound.
        if (viewModel.findByType(Util.d("")) != null) {
            show(false)
            return
        }
        // parseExt must run before the views are filled and before onLoadedTaskList, because both
        // read the fields it sets.
        data?.config?.let { config ->
            parseExt(config.extString)
            binding.let {
                binding.tvTips1.setText(titleText)
                binding.tvTips2.text = titleGiftText
                // Color.parseColor throws on an empty or malformed string, for example when
                // optString returned "" for a missing key, so the text falls back to a fixed
                // colour.
                try {
                    binding.tvTips2.setTextColor(Color.parseColor(titleGiftTextColor))
                } catch (e: Exception) {
                    binding.tvTips2.setTextColor(Color.parseColor(Util.d("")))
                }
                GLImageLoader.build(context)
                    .displayImage(titleGiftIcon)
                    .setPlaceHolder(R.drawable.bg_transparent)
                    .into(binding.ivTitleIcon)

                subConfigs = config.itemList
                // Renders at once with whatever the LiveData already holds, passing checkConsume
                // as false, so a bind alone never reports the component as consumed.
                onLoadedTaskList((logic as WelfareLogic).taskListLd().value, (logic as WelfareLogic).appInfoLd().value)

                GLImageLoader.build(context)
                    .displayImage(button)
                    .setPlaceHolder(R.drawable.bg_transparent)
                    .into(binding.ivGetIt)
            }

        }

        // The listener is replaced on every bind. It logs through logClk, which reads mBindData at
        // click time, so it always reports the latest bound config.
        binding.root.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ViewClickTracker.trackClick(v)
                if (PatchProxy.proxy(arrayOf<Any?>(v),
                        this,
                        changeQuickRedirect,
                        false,
                        45487,
                        arrayOf<Class<*>>(View::class.java),
                        Void.TYPE).isSupported) {
                    return
                }
                // The video params are pushed before navigation, presumably so the opened video
                // stream can read its entry source.
                VideoParamHelper.pushVideoParam(
                    VideoParamLog().apply {
                        situation = Util.d("")
                        firstVideoEntrance = Util.d("")
                        secondVideoEntrance = Util.d("")
                        dataSource = Util.d("")
                    }
                )
                VideoWelfareEntranceHelper.goToVideoStreamBySquareId(
                    context,
                    squareId,
                    null,
                    pageId
                )
                logClk()
            }
        })
    }

    /**
     * Task-list updates pass checkConsume as true. Only this path can call
     * notifyComponentConsumed, when every task has been claimed.
     */
    private val observer = Observer<List<ITask>?> {
        onLoadedTaskList(it, (logic as WelfareLogic).appInfoLd().value, true)
    }

    /**
     * App-info updates re-run the same rendering with the current task list, but never report the
     * component as consumed.
     */
    private val appInfoObserver: Observer<GetAppInfoProto?> = Observer {
        onLoadedTaskList((logic as WelfareLogic).taskListLd().value, it, false)
    }

    /**
     * Decides whether the card shows and which tasks it draws. It hides when there are no
     * sub-configs or tasks, or when a WelfareLogic check on the app info says so, unless parseExt
     * set the matching ignore flag. It then builds the sorted wrappers, picks a window of at most
     * three, and redraws the row.
     */
    private fun onLoadedTaskList(it: List<ITask>?, proto: GetAppInfoProto?, checkConsume: Boolean = false) {
        if (PatchProxy.proxy(
                arrayOf(it, proto, checkConsume),
                this,
                changeQuickRedirect,
                false,
                45461,
                arrayOf<Class<*>>(List::class.java, GetAppInfoProto::class.java, java.lang.Boolean.TYPE),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (subConfigs.isNullOrEmpty() || it.isNullOrEmpty()) {
            show(false)
            return
        }
        // When proto is null, the let yields null and null != false is true, so the card hides
        // unless showIgnoreDailyWelfareGet is set. The same holds for the check below.
        if (!showIgnoreDailyWelfareGet && proto?.let {
                (logic as WelfareLogic).appliedWeekOrMonthComponent(viewModel, it)
            } != false) {
            show(false)
            return
        }
        if (!showIgnoreOnceWelfareGet && proto?.let {
                (logic as WelfareLogic).showAccumulateComponent(viewModel, it)
            } != false) {
            show(false)
            return
        }
        // A sub-config is skipped when its ext fails to parse or no task has its id. Only tasks
        // that cast to ActTaskInfo are kept.
        val taskWrappers = mutableListOf<TaskWrapper>()
        subConfigs?.forEach { config ->
            JsonUtil.fromJson(config.extString, object : TypeToken<SubConfigExt>() {})?.let { ext ->
                val subTaskId = config.value
                // When two tasks share an id, firstOrNull picks the first one in the list order.
                val subTask = it.firstOrNull {
                    TextUtils.equals(it.taskId, subTaskId)
                } as? ActTaskInfo
                subTask?.let { task ->
                    taskWrappers.add(TaskWrapper(task, config, ext))
                }
            }
        }
        // sortBy is stable, so sub-configs with equal taskOrder keep their config order.
        if (taskWrappers.size > 1) {
            taskWrappers.sortBy { it.subConfigExt.taskOrder }
        }
        //最后一个已领取（或已完成且半自动领奖）任务的index，最后一项已领取则隐藏，否则从该项起最多显示三项
        val doingIndex = taskWrappers.indexOfLast { it.task.isTaskAcquired || (it.task.isTaskCompleted && it.task.isPrizeApplySemiAuto) }
        // This also catches an empty wrapper list, because indexOfLast returns -1 and lastIndex is
        // -1.
        if (doingIndex == taskWrappers.lastIndex) {
            show(false)
            if (checkConsume) {
                notifyComponentConsumed()
            }
            return
        }
        // Example with 5 tasks. doingIndex 1 gives subList(1,4), which is tasks 1 to 3. doingIndex
        // -1 gives subList(0,3). doingIndex 3 is at least 2, so takeLast gives tasks 2 to 4. With
        // 2 tasks and doingIndex -1, -1 >= -1 holds, so both are taken.
        val targetTasks = if (doingIndex >= (taskWrappers.size - 3)) {
            taskWrappers.takeLast(3)
        } else {
            taskWrappers.subList(doingIndex.coerceAtLeast(0), (doingIndex.coerceAtLeast(0) + 3).coerceAtMost(taskWrappers.size))
        }
        // Index of the last completed task in the window. If none is completed it is -1, so the
        // segment at index 0 is the next to do.
        val lastFinishedIndex = targetTasks.indexOfLast { it.task.isTaskCompleted }
        // Views from the previous render must be cleared, because every LiveData emission and
        // every bind adds new rows.
        binding.llRewardList.removeAllViews()

        // One task gets the single-row layout. Two or three get equal-width segments.
        when (targetTasks.size) {
            0 -> {
                show(false)
                if (checkConsume) {
                    notifyComponentConsumed()
                }
            }
            1 -> {
                show(true)
                addSingleView(targetTasks.first())
            }
            else -> {
                show(true)
                // Each segment is told whether it directly follows the last completed one and
                // whether it is leftmost, and addMultipleView chooses its colours from that.
                targetTasks.forEachIndexed { index, taskWrapper ->
                    addMultipleView(taskWrapper, index == lastFinishedIndex + 1, index == 0)
                }
            }
        }
    }

    /**
     * Reads the card-level texts, colours and ignore flags from the config's ext JSON into the
     * fields below.
     */
    private fun parseExt(ext: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(ext),
                this,
                ComponentWelfareVideoDailyDurationTaskHolder.changeQuickRedirect,
                false,
                45460,
                arrayOf<Class<*>>(String::class.java),
                Void.TYPE).isSupported) {
            return
        }
        // With a null ext, or with malformed JSON that makes the JSONObject constructor throw,
        // every field keeps its value from the previous bind.
        if (ext == null) return
        try {
            val json = JSONObject(ext)
            // optString returns "" and optBoolean returns false for a missing key, so absent keys
            // reset the fields rather than keep old values.
            titleText = json.optString(Util.d(""))  //标题
            titleGiftTextColor = json.optString(Util.d("")) //奖品颜色
            titleGiftText = json.optString(Util.d(""))  //奖品
            button = json.optString(Util.d("")) //按钮图标
            finishBubbleColor = json.optString(Util.d(""))
            unFinishBubbleColor = json.optString(Util.d(""))
            bubbleTextColor = json.optString(Util.d(""))
            titleGiftIcon = json.optString(Util.d(""))
            progressBarFinishColor = json.optString(Util.d(""))
            progressBarUnFinishColor = json.optString(Util.d(""))
            showIgnoreDailyWelfareGet = json.optBoolean(Util.d(""), false)
            showIgnoreOnceWelfareGet = json.optBoolean(Util.d(""), false)
        } catch (e: Exception) {
        }
    }

    /**
     * Card-level settings that parseExt fills. They are read later by onLoadedTaskList and the
     * view builders.
     */
    private var titleText: String? = null
    private var button: String? = null
    private var finishBubbleColor: String? = null
    private var unFinishBubbleColor: String? = null
    private var bubbleTextColor: String? = null
    private var titleGiftText: String? = null
    private var titleGiftTextColor: String? = null
    private var titleGiftIcon: String? = null
    private var progressBarFinishColor: String? = null
    private var progressBarUnFinishColor: String? = null
    /**
     * When true, the matching app-info check in onLoadedTaskList no longer hides the card.
     */
    private var showIgnoreDailyWelfareGet: Boolean = false
    private var showIgnoreOnceWelfareGet: Boolean = false

    /**
     * Inflates the single-task row and appends it to llRewardList. It shows the progress text, the
     * gift background and icon, and the unfinished text.
     */
    private fun addSingleView(taskWrapper: TaskWrapper) {
        if (PatchProxy.proxy(arrayOf(taskWrapper),
                this,
                ComponentWelfareVideoDailyDurationTaskHolder.changeQuickRedirect,
                false,
                45463,
                arrayOf<Class<*>>(ComponentWelfareVideoDailyDurationTaskHolder.TaskWrapper::class.java),
                Void.TYPE).isSupported) {
            return
        }
        val singleBind: ItemComponentWelfareVideoDurationTaskSingleBinding =
            DataBindingUtil.inflate<ItemComponentWelfareVideoDurationTaskSingleBinding>(
                LayoutInflater.from(context),
                R.layout.item_component_welfare_video_duration_task_single,
                null,
                false
            )
        // For one particular progress unit, progressText is split on a separator into prefix and
        // suffix. getOrNull leaves the suffix null when the separator is missing.
        if (TextUtils.equals(taskWrapper.subConfigExt.progressUnit, Util.d(""))) {
            val separator = Util.d("")
            taskWrapper.subConfigExt.progressText?.split(separator)?.also {
                singleBind.tvTipsPre.text = it.getOrNull(0)
                singleBind.tvTipsSuf.text = it.getOrNull(1)
            }
            // The middle text is completedValues divided by 60. It is shown only when progressText
            // contains the separator, and is empty otherwise.
            singleBind.tvTipsDay.text =
                taskWrapper.subConfigExt.progressText?.takeIf { it.contains(separator) }?.let {
                    (taskWrapper.task.completedValues / 60).toString()
                }.orEmpty()
        } else {
            singleBind.tvTipsPre.text = taskWrapper.subConfigExt.progressText
            singleBind.tvTipsSuf.text = ""
            singleBind.tvTipsDay.text = ""
        }

        // The number uses the title gift colour, with a fixed fallback when that colour is blank
        // or unparsable.
        singleBind.tvTipsDay.setTextColor(getColorIntSafety(titleGiftTextColor, Util.d("")))

        GLImageLoader.build(context)
            .displayImage(taskWrapper.subConfigExt.giftBGIcon)
            .setPlaceHolder(R.drawable.bg_transparent)
            .into(singleBind.ivAwardBg)

        GLImageLoader.build(context)
            .displayImage(taskWrapper.subConfigExt.unFinishIGiftIcon)
            .setPlaceHolder(R.drawable.bg_transparent)
            .into(singleBind.ivAward)

        singleBind.tvAward.setText(taskWrapper.subConfigExt.unFinishText)

        binding.llRewardList.addView(singleBind.root)
    }

    /**
     * Inflates one segment of the progress strip. Its icon and text follow the claimed state, and
     * its bubble and line colours follow completion, nextTodo and first.
     */
    private fun addMultipleView(taskWrapper: TaskWrapper, nextTodo: Boolean, first: Boolean) {
        if (PatchProxy.proxy(
                arrayOf(taskWrapper, nextTodo, first),
                this,
                ComponentWelfareVideoDailyDurationTaskHolder.changeQuickRedirect,
                false,
                45464,
                arrayOf<Class<*>>(
                    ComponentWelfareVideoDailyDurationTaskHolder.TaskWrapper::class.java,
                    java.lang.Boolean.TYPE, java.lang.Boolean.TYPE),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        val multiBinding: ItemComponentWelfareVideoDurationTaskMultiBinding

        multiBinding = DataBindingUtil.inflate<ItemComponentWelfareVideoDurationTaskMultiBinding>(
            LayoutInflater.from(context),
            R.layout.item_component_welfare_video_duration_task_multi,
            null,
            false
        )

        // A task counts as done here when it is claimed, or completed with semi-automatic prize
        // claiming. This is the same test that onLoadedTaskList uses for doingIndex.
        val completed = taskWrapper.task.isTaskAcquired || (taskWrapper.task.isTaskCompleted && taskWrapper.task.isPrizeApplySemiAuto)

        val popIconStart = multiBinding.ivPopStart
        val popIconEnd = multiBinding.ivPopEnd
        val popText = multiBinding.tvPop
        val lineStart = multiBinding.vLineL
        val lineMiddle = multiBinding.vLineR
        val lineEnd = multiBinding.vPoint
        val popContainer = multiBinding.llPop
        val arrow = multiBinding.vArrow

        // The Triple holds the bubble colour, the left line colour and the right line colour.
        // Completed but unclaimed tasks keep the unfinished text and icon but get finished
        // colours.
        val (popTextContainerColor, bubbleLineStartColor, bubbleLineEndColor) = if (completed) {
            popIconStart.visibility = View.GONE
            popIconEnd.visibility = if (taskWrapper.subConfigExt.finishIGiftIcon.takeIf { !it.isNullOrEmpty() } != null) {
                View.VISIBLE
            } else View.GONE
            GLImageLoader.build(context)
                .displayImage(taskWrapper.subConfigExt.finishIGiftIcon)
                .setPlaceHolder(R.drawable.bg_transparent)
                .into(popIconEnd)
            popText.setText(taskWrapper.subConfigExt.finishText)

            // The done bubble colour is a string built from finishBubbleColor with one prefix
            // removed and another added in front.
            Triple(
                getColorIntSafety(Util.d("") + this.finishBubbleColor?.removePrefix(Util.d("")), Util.d("")),
                getColorIntSafety(progressBarFinishColor, Util.d("")),
                getColorIntSafety(progressBarFinishColor, Util.d(""))
            )
        } else {
            popText.setText(taskWrapper.subConfigExt.unFinishText)
            popIconStart.visibility = if (taskWrapper.subConfigExt.unFinishIGiftIcon.takeIf { !it.isNullOrEmpty() } != null) {
                View.VISIBLE
            } else View.GONE
            popIconEnd.visibility = View.GONE
            GLImageLoader.build(context)
                .displayImage(taskWrapper.subConfigExt.unFinishIGiftIcon)
                .setPlaceHolder(R.drawable.bg_transparent)
                .into(popIconStart)
            if (taskWrapper.task.isTaskCompleted) {
                Triple(
                    getColorIntSafety(this.finishBubbleColor, Util.d("")),
                    getColorIntSafety(progressBarFinishColor, Util.d("")),
                    getColorIntSafety(progressBarFinishColor, Util.d(""))
                )
            } else {
                // For the next task to do, the bubble uses the finished colour. If it is the
                // leftmost segment, its left line is finished too, so the strip appears to start
                // in progress. Any other pending task is fully unfinished.
                if (nextTodo) {
                    if (first) {
                        Triple(
                            getColorIntSafety(this.finishBubbleColor, Util.d("")),
                            getColorIntSafety(progressBarFinishColor, Util.d("")),
                            getColorIntSafety(progressBarUnFinishColor, Util.d(""))
                        )
                    } else {
                        Triple(
                            getColorIntSafety(this.finishBubbleColor, Util.d("")),
                            getColorIntSafety(progressBarUnFinishColor, Util.d("")),
                            getColorIntSafety(progressBarUnFinishColor, Util.d(""))
                        )
                    }
                } else {
                    Triple(
                        getColorIntSafety(this.unFinishBubbleColor, Util.d("")),
                        getColorIntSafety(progressBarUnFinishColor, Util.d("")),
                        getColorIntSafety(progressBarUnFinishColor, Util.d(""))
                    )
                }
            }
        }

        // The arrow shares the bubble colour, so the two read as one shape.
        ColorUtil.setViewBackgroundColor(popContainer, popTextContainerColor)
        ColorUtil.setViewBackgroundColor(arrow, popTextContainerColor)

        // vLineL takes the start colour. vLineR and vPoint both take the end colour.
        ColorUtil.setViewBackgroundColor(lineStart, bubbleLineStartColor)
        ColorUtil.setViewBackgroundColor(lineMiddle, bubbleLineEndColor)
        ColorUtil.setViewBackgroundColor(lineEnd, bubbleLineEndColor)

        popText.setTextColor(getColorIntSafety(bubbleTextColor, Util.d("")))
        multiBinding.tvTime.setText(taskWrapper.config.content)

        // Zero width with weight 1 splits llRewardList evenly between the two or three segments.
        val lp = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
        lp.weight = 1.0F
        lp.gravity = Gravity.CENTER_VERTICAL
        multiBinding.root.layoutParams = lp

        binding.llRewardList.addView(multiBinding.root)
    }

    /**
     * Turns a colour string into an int. The default string is parsed first and passed to the
     * parse of color.
     */
    private fun getColorIntSafety(color: String?, defaultColor: String?): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(color, defaultColor),
                this,
                changeQuickRedirect,
                false,
                45465,
                arrayOf<Class<*>>(String::class.java, String::class.java),
                Integer.TYPE)
        if (result.isSupported) {
            return result.result as Int
        }
        return color.parseToColor(defaultColor.parseToColor())
    }

    /**
     * Undoes the registrations from onFindViews. Removing an observer that LiveData never received
     * does nothing, so this also holds when onFindViews skipped registration.
     */
    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf<Any>(),
                this,
                ComponentWelfareVideoDailyDurationTaskHolder.changeQuickRedirect,
                false,
                45466,
                arrayOf<Class<*>>(),
                Void.TYPE).isSupported) {
            return
        }
        super.onDestroy()
        (logic as WelfareLogic).taskListLd().removeObserver(observer)
        (logic as WelfareLogic).appInfoLd().removeObserver(appInfoObserver)
        (fragment as? ICircleComponentContainer)?.videoTaskCircleHelper()?.removeStatus(VideoTaskCircleHelper.STATUS.COMPONENT_WIDGET)
    }

    /**
     * Shows or hides the card by setting the root height to 132dp or 0 instead of changing
     * visibility, so the list slot remains with zero height. It also reports the state to
     * WelfareLogic.
     */
    private fun show(show: Boolean) {
        if (PatchProxy.proxy(arrayOf(show),
                this,
                ComponentWelfareVideoDailyDurationTaskHolder.changeQuickRedirect,
                false,
                45467,
                arrayOf<Class<*>>(java.lang.Boolean.TYPE),
                Void.TYPE).isSupported) {
            return
        }
        val oldLp = binding.root.layoutParams
        val oldHeight = oldLp.height
        // This changes the current layout params object in place, and requestLayout then applies
        // the new height.
        binding.root.layoutParams.height =
            if (show) DisplayUtil.dip2px(context, 132F) else 0
        binding.root.requestLayout()
        (logic as WelfareLogic).setShowVideoDailyWidget(show)
    }

    /**
     * Logs one click event for the bound config, with the same single-item tagging as logExposure.
     */
    private fun logClk() {
        if (PatchProxy.proxy(arrayOf<Any>(),
                this,
                ComponentWelfareVideoDailyDurationTaskHolder.changeQuickRedirect,
                false,
                45469,
                arrayOf<Class<*>>(),
                Void.TYPE).isSupported) {
            return
        }
        val data = mBindData
        // Without a bound config there is nothing to describe, so nothing is logged.
        val config = data.config ?: return
        val pageId = PageUtils.findPageId(fragment)

        pageId?.also {
            val promoteInfo = getBlockPromoteInfo(config)
            promoteInfo.run {
                singleId = promoteInfo.id
                singleName = Util.d("")
                singleType = Util.d("")
                singleValue = singleType
            }
            CardLogger.clk_promote_card_single(promoteInfo, it)
        }
    }
}

/*
 * Renders a welfare-area card that shows a short strip of video-task rewards for a circle
 * component. On bind it reads images, colors and title text from the config's ext JSON, styles the
 * header and background, attaches a lazily inflated body, and observes the task list and app info
 * LiveData of WelfareLogic. Each emission goes through onLoadedTaskList, which matches the
 * config's sub items to tasks by id, orders them, picks a window of at most three, and fills the
 * body with either one single-task view or a row of step cells. The card stays hidden from the
 * start of a bind until a non-empty window is rendered.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.welfarearea

import com.netease.gl.service.base.util.UISpecialHelper
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.gson.reflect.TypeToken
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.helper.GameCircleHelper
import com.netease.gl.compfeed.circle.helper.VideoTaskCircleHelper
import com.netease.gl.compfeed.circle.interfaces.ICircleComponentContainer
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemWelfareAreaRewardVideoBinding
import com.netease.gl.compfeed.databinding.ItemWelfareAreaVideoDurationTaskSingleBinding
import com.netease.gl.compfeed.databinding.WelfareAreaVideoBodyLayoutBinding
import com.netease.gl.compfeed.exoplayer.videostream.VideoParamHelper
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentWelfareVideoDailyDurationTaskHolder.SubConfigExt
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentWelfareVideoDailyDurationTaskHolder.TaskWrapper
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.WelfareLogic
import com.netease.gl.compfeed.immerseVideo.helper.VideoWelfareEntranceHelper
import com.netease.gl.compfeed.utils.VideoParamLog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.mkey.util.ColorUtil
import com.netease.gl.service.base.util.addBrightnessTransformation
import com.netease.gl.serviceact.bean.act.immerse.ActTaskInfo
import com.netease.gl.serviceact.bean.act.immerse.ITask
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.gl.servicegamecenter.proto.GetAppInfoProto
import com.netease.xcrash.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.util.LinkedHashMap

class WelfareAreaVideoViewHolder(parent: ViewGroup?,
                                 viewModel: CircleComponentViewModel,
                                 pageId: String, squareId: String?,
                                 lifecycleOwner: LifecycleOwner
) : WelfareAreaBaseViewHolder(parent, viewModel, pageId, squareId, lifecycleOwner) {
    /**
     * Display settings filled by parseExt from the config's ext JSON; they are null until a config
     * with ext is bound, and a key missing from the JSON becomes an empty string through
     * optString.
     */
    private var titleGiftTextColor: String? = null
    private var welfareAreaTitlePhoto: String? = null
    private var welfareAreaBackground: String? = null
    private var welfareAreaGiftWillGetBackground: String? = null
    private var welfareAreaGiftHaveGet: String? = null
    private var welfareAreaGiftBackground: String? = null
    private var welfareAreaTitleText: String? = null
     var welfareAreaTitleSpecialText: String? = null
    private var welfareAreaTitleSpecialTextColor: String? = null
     var welfareAreaTitleGiftIcon: String? = null
    private var welfareAreaDoTaskButton: String? = null
    private var welfareAreaFinishedButton: String? = null
    override fun getWelfareType(): String = Util.d("")
    private var welfareAreaGiftBackgroundColor: String? = null
    private var welfareAreaProgressBarFinishColor: String? = null
    private var welfareAreaProgressBarUnFinishColor: String? = null

    /**
     * Sub items of the bound config, each tied to one task by its value; while null,
     * onLoadedTaskList hides the card.
     */
    private var subConfigs: List<AppConfigEntity>? = null

    /**
     * Inflated once per holder with no parent; onBindViewHolder detaches whatever rlBody holds and
     * re-adds this root, so the same body views are reused across binds.
     */
    private val bodyBinding: WelfareAreaVideoBodyLayoutBinding by lazy {
        DataBindingUtil.inflate<WelfareAreaVideoBodyLayoutBinding>(
                LayoutInflater.from(context),
                R.layout.welfare_area_video_body_layout,
                null,
                false
        )
    }

    /**
     * Parses a color string and falls back to the default string when the first is null or not in
     * a format Color.parseColor accepts.
     */
    private fun getColorIntSafety(color: String?, defaultColor: String?): Int {
        return try {
            Color.parseColor(color)
        } catch (e: Exception) {
            Color.parseColor(defaultColor)
        }
    }

    /**
     * Loads the image on the IO dispatcher so the caller's coroutine is not blocked; a null url or
     * any exception from the loader yields null.
     */
    private suspend fun loadAsBitmap(url: String?): Bitmap? {
        if (url == null) {
            return null
        }

        return withContext(Dispatchers.IO) {
            kotlin.runCatching {
                GLImageLoader.build(context).loadBitmap(url)
            }.getOrElse { null }
        }
    }

    /**
     * Inflates one step cell and adds it to llRewardList. nextTodo marks the cell right after the
     * last completed cell in the window, and first marks the cell at position 0; together with the
     * task state they select the images, red dot and connector colors.
     */
    private fun addMultipleView(taskWrapper: TaskWrapper, nextTodo: Boolean, first: Boolean) {
        val ivBinding = DataBindingUtil.inflate<ItemWelfareAreaRewardVideoBinding>(
                LayoutInflater.from(context),
                R.layout.item_welfare_area_reward_video,
                null,
                false
        )

        val lvColor: Int
        val rvColor: Int
        // A task counts as claimed when it is acquired, or when it is completed and its prize is
        // applied semi-automatically; such a cell shows the have-got cover and finish-colored
        // lines with no red dot.
        if (taskWrapper.task.isTaskAcquired || (taskWrapper.task.isTaskCompleted &&
                        taskWrapper.task.isPrizeApplySemiAuto)) {
            // 已领取
            GLImageLoader.build(context)
                .displayImage(welfareAreaGiftWillGetBackground)
                .setPlaceHolder(R.drawable.bg_transparent)
                .into(ivBinding.vBg)
            GLImageLoader.build(context)
                .displayImage(welfareAreaGiftHaveGet)
                .setPlaceHolder(R.drawable.bg_transparent)
                .into(ivBinding.vCover)
            ivBinding.redDot.visibility = View.GONE
            lvColor = getColorIntSafety(welfareAreaProgressBarFinishColor, Util.d(""))
            rvColor = getColorIntSafety(welfareAreaProgressBarFinishColor, Util.d(""))
        } else if (taskWrapper.task.isTaskCompleted) {
            // 可领取又没领
            lvColor = getColorIntSafety(welfareAreaProgressBarFinishColor, Util.d(""))
            rvColor = getColorIntSafety(welfareAreaProgressBarFinishColor, Util.d(""))

            GLImageLoader.build(context)
                .displayImage(welfareAreaGiftWillGetBackground)
                .setPlaceHolder(R.drawable.bg_transparent)
                .into(ivBinding.vBg)
            ivBinding.vCover.setImageDrawable(null)
            ivBinding.redDot.visibility = View.VISIBLE
        } else {
            // 未完成
            if (nextTodo) {
                // The next task to do gets the will-get background. Its left line uses the finish
                // color only when it is also the first cell, so the line entering the strip looks
                // reached.
                GLImageLoader.build(context)
                    .displayImage(welfareAreaGiftWillGetBackground)
                    .setPlaceHolder(R.drawable.bg_transparent)
                    .into(ivBinding.vBg)
                ivBinding.vCover.setImageDrawable(null)
                ivBinding.redDot.visibility = View.GONE
                if (first) {
                    lvColor = getColorIntSafety(welfareAreaProgressBarFinishColor, Util.d(""))
                    rvColor = getColorIntSafety(welfareAreaProgressBarUnFinishColor, Util.d(""))
                } else {
                    lvColor = getColorIntSafety(welfareAreaProgressBarUnFinishColor, Util.d(""))
                    rvColor = getColorIntSafety(welfareAreaProgressBarUnFinishColor, Util.d(""))
                }
            } else {
                // Later unfinished tasks use the plain gift background and unfinished colors on
                // both lines.
                GLImageLoader.build(context)
                    .displayImage(welfareAreaGiftBackground)
                    .setPlaceHolder(R.drawable.bg_transparent)
                    .into(ivBinding.vBg)
                ivBinding.vCover.setImageDrawable(null)
                ivBinding.redDot.visibility = View.GONE
                lvColor = getColorIntSafety(welfareAreaProgressBarUnFinishColor, Util.d(""))
                rvColor = getColorIntSafety(welfareAreaProgressBarUnFinishColor, Util.d(""))
            }
        }

        // The left line takes lvColor, while the right line, arrow and point all take rvColor so
        // the connector leaving a cell reads as one color.
        ColorUtil.setViewBackgroundColor(ivBinding.vLineL, lvColor)
        ColorUtil.setViewBackgroundColor(ivBinding.vLineR, rvColor)
        (ivBinding.vArrow.background as? GradientDrawable)?.setColor(rvColor)
        (ivBinding.vPoint.background as? GradientDrawable)?.setColor(rvColor)

        // The arrow appears only for a completed, unacquired task whose prize is not semi-auto,
        // the one case that still waits for a manual claim.
        ivBinding.vArrow.visibility =
                if (taskWrapper.task.isTaskCompleted && !taskWrapper.task.isTaskAcquired && (!taskWrapper.task.isPrizeApplySemiAuto))
            View.VISIBLE else View.GONE
        ivBinding.vArrow.backgroundTintList = ColorStateList.valueOf(rvColor)
        ivBinding.tvDay.text = taskWrapper.config.content
        GLImageLoader.build(context)
            .displayImage(taskWrapper.subConfigExt.welfareAreaGiftIcon)
            .setPlaceHolder(R.drawable.bg_transparent).into(ivBinding.ivIcon)

        // Width 0 with weight 1 splits the row equally, so three cells each get a third of
        // llRewardList.
        val layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
        layoutParams.weight = 1f
        layoutParams.gravity = Gravity.CENTER_VERTICAL
        ivBinding.root.layoutParams = layoutParams
        bodyBinding.llRewardList.addView(ivBinding.root)

        // Squares for which isEggParty holds use a special round font on the day label.
        if (UISpecialHelper.isEggParty(squareId)) {
            setU5FontRound(ivBinding.tvDay)
        }
    }

    /**
     * Shown instead of the step row when the window holds exactly one task: a progress tip split
     * into prefix, number and suffix, plus a reward image whose cover and text reflect whether the
     * prize is claimed.
     */
    private fun addSingleView(taskWrapper: TaskWrapper) {
        val binding = DataBindingUtil.inflate<ItemWelfareAreaVideoDurationTaskSingleBinding>(
                LayoutInflater.from(context),
                R.layout.item_welfare_area_video_duration_task_single,
                null,
                false
        )
        // For this one progress unit, progressText is split on a delimiter, with the first part
        // before the number and the second after; a missing part leaves that TextView with null
        // text.
        if (TextUtils.equals(taskWrapper.subConfigExt.progressUnit, Util.d(""))) {
            taskWrapper.subConfigExt.progressText?.split(Util.d(""))?.apply {
                binding.tvTipsPre.text = getOrNull(0)
                binding.tvTipsSuf.text = getOrNull(1)
            }

            // The number is completedValues divided by 60, and it is only shown when progressText
            // contains the marker; otherwise, or when progressText is null, the slot is empty.
            binding.tvTipsDay.text = taskWrapper.subConfigExt.progressText?.let {
                if (it.contains(Util.d(""))) {
                    (taskWrapper.task.completedValues / 60).toString()
                } else {
                    ""
                }
            } ?: ""
        } else {
            // Any other unit shows the whole progressText as the prefix and clears the number and
            // suffix slots.
            binding.tvTipsPre.text = taskWrapper.subConfigExt.progressText
            binding.tvTipsSuf.text = ""
            binding.tvTipsDay.text = ""
        }

        // Only the number is tinted, using the title gift text color or the fallback.
        binding.tvTipsDay.setTextColor(getColorIntSafety(titleGiftTextColor, Util.d("")))

        GLImageLoader.build(context)
                .displayImage(welfareAreaGiftBackground)
                .setPlaceHolder(R.drawable.bg_transparent)
                .into(binding.ivAwardBg)

        GLImageLoader.build(context)
                .displayImage(taskWrapper.subConfigExt.welfareAreaGiftIcon)
                .setPlaceHolder(R.drawable.bg_transparent)
                .into(binding.ivAward)

        // Uses the same claimed test as the step cells: claimed shows finishText with the have-got
        // cover, anything else shows unFinishText with a transparent cover.
        if (taskWrapper.task.isTaskAcquired || (taskWrapper.task.isTaskCompleted && taskWrapper.task.isPrizeApplySemiAuto)) {
            binding.tvAward.text = taskWrapper.subConfigExt.finishText
            GLImageLoader.build(context)
                    .displayImage(welfareAreaGiftHaveGet)
                    .setPlaceHolder(R.drawable.bg_transparent)
                    .into(binding.ivAwardCover)
        } else {
            binding.tvAward.text = taskWrapper.subConfigExt.unFinishText
            binding.ivAwardCover.setImageResource(R.drawable.bg_transparent)
        }

        // Height is WRAP_CONTENT here, whereas step cells fill the row height.
        val layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.weight = 1f
        layoutParams.gravity = Gravity.CENTER_VERTICAL
        binding.root.layoutParams = layoutParams

        bodyBinding.llRewardList.addView(binding.root)

        if (UISpecialHelper.isEggParty(squareId)) {
            setU5FontRound(binding.tvAward)
        }
    }

    /**
     * Rebuilds the reward body from a task list. It runs on every task-list emission, on every
     * app-info emission and once at bind, so it must fully replace the previous views each time.
     */
    private fun onLoadedTaskList(tasks: List<ITask>?) {
        // Without sub configs, or with an empty list of either, there is nothing to match and the
        // card is hidden.
        val subs = subConfigs ?: return show(false)
        if (subs.isEmpty() || tasks.isNullOrEmpty()) {
            show(false)
            return
        }
        val orderedTaskList = mutableListOf<TaskWrapper>()

        // Each sub config whose ext parses is paired with the first task whose taskId equals its
        // value, and only ActTaskInfo tasks are kept. Sub configs with no matching task are
        // dropped, so the list may be shorter than subs.
        subs.forEach { subConfigEntity ->
            val subConfigExt = JsonUtil.fromJson(subConfigEntity.extString, object : TypeToken<SubConfigExt>() {}) ?: return@forEach
            tasks.firstOrNull { TextUtils.equals(it.taskId, subConfigEntity.value) }?.let { task ->
                if (task is ActTaskInfo) {
                    orderedTaskList.add(TaskWrapper(task, subConfigEntity, subConfigExt))
                }
            }
        }

        // sortBy is stable, so sub configs with equal taskOrder keep their config order.
        if (orderedTaskList.size > 1) {
            orderedTaskList.sortBy {
                it.subConfigExt.taskOrder
            }
        }

        // Position of the last claimed task, or -1 when none is claimed; it drives both the button
        // and the window start.
        val index = orderedTaskList.indexOfLast {
            it.task.isTaskAcquired || (it.task.isTaskCompleted && it.task.isPrizeApplySemiAuto)
        }

        // When the last ordered task is claimed, the component is reported as applied and the
        // finished button is shown. For an empty list both sides are -1, so this branch is taken
        // as well.
        if (index == orderedTaskList.lastIndex) {
            (logic as WelfareLogic).notifyComponentApplied(mBindData as CircleComponentEntity)
            GLImageLoader.build(context)
                    .displayImage(welfareAreaFinishedButton)
                    .setPlaceHolder(R.drawable.bg_transparent)
                    .into(bodyBinding.ivGetIt)
        } else {
            // Otherwise the do-task button image is set again, replacing the finished image from
            // an earlier render.
            GLImageLoader.build(context)
                    .displayImage(welfareAreaDoTaskButton)
                    .setPlaceHolder(R.drawable.bg_transparent)
                    .into(bodyBinding.ivGetIt)
        }

        // The window starts at the last claimed task unless fewer than three tasks follow it, in
        // which case the last three are shown. With 6 tasks: index -1 or 0 gives positions 0 to 2,
        // index 2 gives 2 to 4, and index 3 or more gives 3 to 5. With 2 tasks, -1 < -1 fails and
        // takeLast returns both.
        val actuallyDisplayedTaskList = if (index < orderedTaskList.size - 3) {
            orderedTaskList.subList(index.coerceAtLeast(0),
                (index.coerceAtLeast(0) + 3).coerceAtMost(orderedTaskList.size)
            )
        } else {
            orderedTaskList.takeLast(3)
        }

        // Last completed task inside the window, or -1; the cell after it is marked nextTodo,
        // which is cell 0 when nothing in the window is completed.
        val indexOfPreN = actuallyDisplayedTaskList.indexOfLast {
            it.task.isTaskCompleted
        }

        // Earlier cells are removed first, because this method runs repeatedly on the same body.
        bodyBinding.llRewardList.removeAllViews()
        // An empty window only happens when no task matched, and then the card is hidden.
        if (actuallyDisplayedTaskList.isEmpty()) {
            show(false)
        } else if (actuallyDisplayedTaskList.size == 1) {
            // One task gets the larger single layout instead of a one-cell row.
            addSingleView(actuallyDisplayedTaskList[0])
            show(true)
        } else {
            // For two or three tasks the cells are added in order, so the connector lines chain
            // left to right.
            actuallyDisplayedTaskList.forEachIndexed { i, wrapper ->
                addMultipleView(wrapper, i == indexOfPreN + 1, i == 0)
            }
            show(true)
        }
    }

    /**
     * Copies display settings from the ext JSON. Null input leaves the previous values in place.
     * Malformed JSON throws in the JSONObject constructor before any field is assigned, so the
     * fields are either all updated or all kept.
     */
    private fun parseExt(jsonStr: String?) {
        if (jsonStr == null) {
            return
        }
        try {
            JSONObject(jsonStr).apply {
                titleGiftTextColor = optString(Util.d(""))
                welfareAreaTitlePhoto = optString(Util.d(""))
                welfareAreaBackground = optString(Util.d(""))
                welfareAreaGiftWillGetBackground = optString(Util.d(""))
                welfareAreaGiftHaveGet = optString(Util.d(""))
                welfareAreaGiftBackground = optString(Util.d(""))
                welfareAreaTitleText = optString(Util.d(""))
                welfareAreaTitleSpecialText = optString(Util.d(""))
                welfareAreaTitleSpecialTextColor = optString(Util.d(""))
                welfareAreaTitleGiftIcon = optString(Util.d(""))
                welfareAreaDoTaskButton = optString(Util.d(""))
                welfareAreaFinishedButton = optString(Util.d(""))
                welfareAreaGiftBackgroundColor = optString(Util.d(""))
                welfareAreaProgressBarFinishColor = optString(Util.d(""))
                welfareAreaProgressBarUnFinishColor = optString(Util.d(""))
            }

        } catch (e: Exception) {
            // invalid ext JSON is ignored
        }
    }

    /**
     * Builds the header action text with a colored highlight and a gift icon. It runs in the
     * lifecycle scope because the icon is loaded off the main thread before the header is updated.
     */
    private fun setActionText() {
        welfareAreaTitleText?.let { title ->
            lifecycleOwner.lifecycleScope.launch {
                // The title placeholder is replaced by the special text, and the span covers
                // exactly the inserted text. For example, a placeholder at index 4 replaced by a
                // 7-character special text is colored from 4 to 11.
                val titleStr = if (title.contains(Util.d(""))) {
                    val index = title.indexOf(Util.d(""))
                    val specialLength = welfareAreaTitleSpecialText?.length ?: 0
                    title.replace(Util.d(""), welfareAreaTitleSpecialText ?: "")
                        .let { replaced ->
                            val sp = SpannableString(replaced)
                            val spColor = getColorIntSafety(welfareAreaTitleSpecialTextColor, Util.d(""))
                            sp.setSpan(ForegroundColorSpan(spColor), index, index + specialLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            sp
                        }
                } else {
                    null
                }

                // The icon is scaled to a 20dp square; if loading fails, the text is set without
                // an icon.
                val drawable = loadAsBitmap(welfareAreaTitleGiftIcon)?.let { bmp ->
                    BitmapDrawable(context.resources, bmp).apply {
                        val size = DisplayUtil.dip2px(context, 20f)
                        setBounds(0, 0, size, size)
                    }
                }

                // Titles without the placeholder produce null here, so the header action text is
                // left unchanged.
                if (titleStr.isNullOrBlank()) {
                    return@launch
                } else {
                    binding.rlHeader.setActionText(titleStr, drawable)
                }
            }
        }
    }

    /**
     * Re-renders the body on every task list the observed LiveData delivers.
     */
    private val observer = Observer<List<ITask>> {
        onLoadedTaskList(it)
    }

    /**
     * An app-info change re-renders from the task list currently held by the logic, since the app
     * info is not passed to onLoadedTaskList.
     */
    private val appInfoObserver = Observer<GetAppInfoProto> {
        onLoadedTaskList((logic as WelfareLogic).taskListLd().value)
    }

    /**
     * Sends a click event with the page id and config name, and only when a page id is found for
     * the fragment; any exception is printed instead of propagating.
     */
    override fun logClickSingle(config: AppConfigEntity?) {
        if (config == null) return
        try {
            val map = LinkedHashMap<String, String>()
            val sceneText = PageUtils.findPageId(fragment)
            if (sceneText != null) {
                map[Util.d("")] = sceneText
                map[Util.d("")] = config.name
                Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
                LogUtil.d(Util.d(""), Util.d("") + config.name)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same event shape as the click log but for exposure, and equally skipped when no page id is
     * found.
     */
    override fun logExposure(config: AppConfigEntity?) {
        if (config == null) return
        try {
            val map = LinkedHashMap<String, String>()
            val sceneText = PageUtils.findPageId(fragment)
            if (sceneText != null) {
                map[Util.d("")] = sceneText
                map[Util.d("")] = config.name
                Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
                LogUtil.d(Util.d(""), Util.d("") + config.name)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Binds a component. The card is hidden first, then the observers are registered, then the ext
     * is applied and the sub configs are stored. The body is re-attached and rendered at once when
     * tasks are already cached.
     */
    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(data, payloads)

        // Keeps the card hidden until onLoadedTaskList finds at least one task to show.
        show(false)

        // Only a fragment implementing ICircleComponentContainer registers this widget's status
        // with its video task helper.
        val container = this.fragment as? ICircleComponentContainer
        container?.videoTaskCircleHelper()?.apply {
            addStatusAndReloadIfFirst(VideoTaskCircleHelper.STATUS.COMPONENT_WIDGET)
        }

        (logic as WelfareLogic).taskListLd().observe(lifecycleOwner, observer)
        (logic as WelfareLogic).appInfoLd().observe(lifecycleOwner, appInfoObserver)

        // Everything below depends on the config's ext, so a null config leaves the previous
        // styles and subConfigs in place.
        data?.let {
            it.config?.let { config ->
                parseExt(config.extString)

                binding.rlHeader.setTitleUrl(welfareAreaTitlePhoto)
                setActionText()
                GLImageLoader.build(binding.ivBg).displayImage(welfareAreaBackground)
                    .addBrightnessTransformation(context)
                    .setPlaceHolder(R.drawable.bg_transparent)
                    .into(binding.ivBg)
                // mutate() gives this view its own drawable state, so the tint does not spread to
                // other views that share the same background.
                binding.rlBody.background.mutate().setTint(parseToColorOr(welfareAreaGiftBackgroundColor, -1))

                // Must be set before any render, since onLoadedTaskList reads subConfigs to match
                // tasks.
                subConfigs = config.itemList

                // Shows the do-task button until a render decides whether the finished button
                // applies.
                GLImageLoader.build(context)
                    .displayImage(welfareAreaDoTaskButton)
                    .setPlaceHolder(R.drawable.bg_transparent)
                    .into(bodyBinding.ivGetIt)
            }
        }

        // A click records the video entry params, opens the video stream for this square and page,
        // and logs the click with the bound config.
        binding.root.setOnClickListener {
            val videoParamLog = VideoParamLog()
            videoParamLog.situation = Util.d("")
            videoParamLog.firstVideoEntrance = Util.d("")
            videoParamLog.secondVideoEntrance = Util.d("")
            videoParamLog.dataSource = Util.d("")
            VideoParamHelper.pushVideoParam(videoParamLog)

            VideoWelfareEntranceHelper.goToVideoStreamBySquareId(context, squareId,
                    null, pageId)

            logClickSingle((mBindData as CircleComponentEntity).config)
        }

        // The lazily inflated body is moved into rlBody again, replacing whatever an earlier bind
        // left there.
        binding.rlBody.removeAllViews()
        binding.rlBody.addView(bodyBinding.root)

        // Renders at once from a non-empty cached list instead of waiting for the next emission.
        if ((logic as WelfareLogic).taskListLd().value.isNullOrEmpty().not()) {
            onLoadedTaskList((logic as WelfareLogic).taskListLd().value)
        }
    }

    /**
     * Stops task-list callbacks for this holder before the base class handles recycling.
     */
    override fun onViewRecycled() {
        (logic as WelfareLogic).taskListLd().removeObserver(observer)
        super.onViewRecycled()
    }

}

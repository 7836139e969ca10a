package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import com.netease.gl.compfeed.databinding.HolderComponentFlatbreadBinding
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.text.Html
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.helper.VideoTaskCircleHelper
import com.netease.gl.compfeed.circle.interfaces.ICircleComponentContainer
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2
import com.netease.gl.compfeed.exoplayer.videostream.VideoParamHelper
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.WelfareLogic
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.compfeed.immerseVideo.helper.TaskDoHelper
import com.netease.gl.compfeed.immerseVideo.task.TaskDataCenter
import com.netease.gl.glbase.log.location.LocationNode
import com.netease.gl.glbase.log.location.PageLocationUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.parseToColor
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceact.bean.act.flatbread.FlatbreadInfo
import com.netease.gl.serviceact.bean.act.immerse.ITask
import com.netease.gl.serviceact.bean.act.signin.ActSignInInfo
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo
import com.netease.xcrash.Util

import java.util.LinkedHashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ComponentFlatbreadHolder constructor(
    parent: ViewGroup?, viewModel: CircleComponentViewModel, pageId: String, squareId: String?,
    lifecycleOwner: LifecycleOwner
) : AbsComponentVH<WelfareLogic, HolderComponentFlatbreadBinding>(
    parent, R.layout.holder_component_flatbread, viewModel, pageId, squareId, lifecycleOwner
) {
    /**
     * Loaded the first time an unlocked state is drawn, then shared by the three balance value
     * TextViews.
     */
    private val typeface by lazy {
        Sdks.serviceAssetsSdk.font()
            .loadAssetFont(Util.d(""))
    }

    /**
     * Null when the hosting fragment is not an ICircleComponentContainer; every use goes through
     * ?. so status tracking is then skipped.
     */
    private val videoTaskCircleHelper by lazy {
        (fragment as? ICircleComponentContainer)?.videoTaskCircleHelper()
    }

    override fun onFindViews() {
        // The status is registered under the same condition that lets onBindViewHolder go on
        // drawing, and onDestroy removes it again.
        if (viewModel.findByType(Util.d("")) == null) {
            PageLocationUtils.putInfo(binding.root, LocationNode(Util.d("")))
            videoTaskCircleHelper?.addStatusAndReloadIfFirst(VideoTaskCircleHelper.STATUS.COMPONENT_WIDGET)
        }
    }

    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(data, payloads)
        // When the other component type is present, this card is collapsed to zero height and
        // never observes tasks.
        if (viewModel.findByType(Util.d("")) != null) {
            show(false)
            return
        }

        // The check runs in lifecycleScope, so it is cancelled with the owner. LiveData ignores a
        // repeat observe of the same observer with the same owner, so rebinding does not stack
        // observers.
        lifecycleOwner.lifecycleScope.launch {
            if (checkValidConfig(data)) {
                (logic as WelfareLogic).taskListLd().observe(lifecycleOwner, observer)
            } else {
                show(false)
            }
        }
    }

    /**
     * Returns false when the AB test fails, and true when there is no parsed ext config or no id
     * list. Otherwise it compares the ids: if the config lists [x, y] and the user's list contains
     * y, hasUrs is true. When beiDouChoice equals the expected marker the card shows only for
     * matching users; any other choice shows it only for users without a match.
     */
    private suspend fun checkValidConfig(entity: CircleComponentEntity?): Boolean {
        return withContext(Dispatchers.IO) {
            if (!Sdks.serviceConfigSdk.abtestHelper().isMatchWidgetDaBing(squareId))
                return@withContext false

            // A null result from parsing, such as a missing extString, falls back to showing the
            // card.
            val configExt = JsonUtil.fromJson(
                entity?.config?.extString, FlatbreadConfigExt::class.java
            ) ?: return@withContext true
            val configUrsList = configExt.beiDouID_URS?.split(Util.d(""))
            if (configUrsList.isNullOrEmpty()) return@withContext true

            val urs = RepoHelper.getUInfoRepo()?.getBdListForUser() ?: emptyList()
            val hasUrs =
                configUrsList.firstOrNull { bd -> urs.contains(bd) }.isNullOrEmpty().not()
            if (configExt.beiDouChoice == Util.d("")) return@withContext hasUrs
            else return@withContext hasUrs.not()
        }
    }

    /**
     * Reads the FlatbreadInfo from the TaskDataCenter cache for this square, not from the observed
     * LiveData. Act id, task id and a gift-state flag go into an insertion-ordered map that is
     * serialized into act_info. If the base returns null, the map is built but not attached.
     */
    override fun getBlockPromoteInfo(): PromoteInfo? {
        val promoteInfo = super.getBlockPromoteInfo()

        val flatbreadInfo =
            TaskDataCenter.tryGetTaskListBySquareId(squareId)?.firstOrNull { task -> task is FlatbreadInfo } as? FlatbreadInfo
        val got = flatbreadInfo?.priCurrencyGift?.gifted ?: false
        val actInfo = LinkedHashMap<String, Any?>()
        actInfo[Util.d("")] = flatbreadInfo?.actId
        actInfo[Util.d("")] = flatbreadInfo?.taskId
        actInfo[Util.d("")] = if (got) Util.d("") else Util.d("")
        promoteInfo?.act_info = JsonUtil.toJsonString(actInfo)

        return promoteInfo
    }

    /**
     * Nothing is logged when there is no bound entity or its config is null.
     */
    override fun logExposure() {
        (mBindData as CircleComponentEntity?)?.config?.let { getSinglePromoteInfo(it) }?.let {
            CardLogger.exposure_promote_card_single(it, false, pageId)
        }
    }

    /**
     * The observer is detached before the helper status is removed, so no task update can redraw
     * the card after it leaves the helper.
     */
    override fun onDestroy() {
        super.onDestroy()
        (logic as WelfareLogic).taskListLd().removeObserver(observer)
        videoTaskCircleHelper?.removeStatus(VideoTaskCircleHelper.STATUS.COMPONENT_WIDGET)
    }

    override fun getLogicClass(): Class<WelfareLogic> = WelfareLogic::class.java

    /**
     * Kept as a field so that onDestroy can remove this exact instance.
     */
    private val observer = Observer<List<ITask>?> { taskList ->
        onLoadedTaskList(taskList)
    }

    private fun onLoadedTaskList(taskList: List<ITask>?) {
        val flatbreadTask = taskList?.firstOrNull { it is FlatbreadInfo } as? FlatbreadInfo
        val configExt = JsonUtil.fromJson(
            (mBindData as CircleComponentEntity?)?.config?.extString, FlatbreadConfigExt::class.java
        )
        when {
            flatbreadTask == null -> show(false)
            flatbreadTask.priCurrencyGift?.gifted == true -> {
                showNotActivated(configExt)
                show(true)
            }
            else -> {
                if (flatbreadTask.isCurrentPriState()) showPriBalanceOnly(flatbreadTask, configExt)
                else showCurrencyInfo(flatbreadTask, configExt)
                showTodoTaskInfo(
                    flatbreadTask,
                    taskList,
                    (mBindData as CircleComponentEntity?)?.config
                )
                show(true)
            }
        }
    }

    private fun showNotActivated(configExt: FlatbreadConfigExt?) {
        binding.defaultLayout.visibility = View.VISIBLE
        binding.activatedLayout.visibility = View.GONE
        itemView.setOnClickListener {
            val squareTag = Sdks.serviceFeedSdk.squareCache().getSquareFromCache(squareId)?.tag
            VideoParamHelper.pushVideoParam(binding.root)
            GlVideoStreamActivityV2.Builder()
                .setSquareId(squareId)
                .setSquareTag(squareTag)
                .startDiscoveryStream(context)

            logClickWidget()
        }

        bindConfigExtLock(configExt)
    }

    /**
     * Full layout: the major row comes from the primary currency and balance, the minor row from
     * the secondary ones. Null fields leave the text null, and the icons fall back to the
     * reward-unit placeholder.
     */
    private fun showCurrencyInfo(
        flatbreadInfo: FlatbreadInfo?, configExt: FlatbreadConfigExt?
    ) {
        binding.defaultLayout.visibility = View.GONE
        binding.activatedLayout.visibility = View.VISIBLE

        binding.valueLayoutFull.visibility = View.VISIBLE
        binding.valueLayoutSingle.visibility = View.GONE

        // major
        val major = flatbreadInfo?.priActFlatBreadCurrencyDTO
        val majorValue = flatbreadInfo?.actUserFlatBreadBalance?.priBalanceDetail
        binding.tvMajorValueName.text =
            String.format(Util.d(""), major?.name)
        binding.tvMajorValue.text = majorValue?.totalAmountString
        GLImageLoader.build( fragment)
            .displayImage(major?.icon)
            .setPlaceHolder(R.drawable.ic_task_reword_unit)
            .into(binding.ivMajorValueIcon)
        // minor
        val minor = flatbreadInfo?.secActFlatBreadCurrencyDTO
        val minorValue = flatbreadInfo?.actUserFlatBreadBalance?.secBalanceDetail
        binding.tvMinorValueName.text =
            String.format(Util.d(""), minor?.name)
        binding.tvMinorValue.text = minorValue?.totalAmountString
        GLImageLoader.build(fragment)
            .displayImage(minor?.icon)
            .setPlaceHolder(R.drawable.ic_task_reword_unit)
            .into(binding.ivMinorValueIcon)

        bindConfigExtUnlock(configExt)
    }

    /**
     * Same primary data as showCurrencyInfo, drawn into the single-value row with the full row
     * hidden.
     */
    private fun showPriBalanceOnly(
        flatbreadInfo: FlatbreadInfo?, configExt: FlatbreadConfigExt?
    ) {
        binding.defaultLayout.visibility = View.GONE
        binding.activatedLayout.visibility = View.VISIBLE

        binding.valueLayoutFull.visibility = View.GONE
        binding.valueLayoutSingle.visibility = View.VISIBLE

        val major = flatbreadInfo?.priActFlatBreadCurrencyDTO
        val majorValue = flatbreadInfo?.actUserFlatBreadBalance?.priBalanceDetail
        binding.tvSingleValueName.text = String.format(Util.d(""), major?.name)
        binding.tvSingleValue.text = majorValue?.totalAmountString
        GLImageLoader.build(fragment)
            .displayImage(major?.icon)
            .setPlaceHolder(R.drawable.ic_task_reword_unit)
            .into(binding.ivSingleValueIcon)

        bindConfigExtUnlock(configExt)
    }

    private fun logClickWidget() {
        (mBindData as CircleComponentEntity?)?.config?.let { getSinglePromoteInfo(it) }?.let {
            CardLogger.clk_promote_card_single(it, pageId)
        }
    }

    private fun bindConfigExtLock(
        configExt: FlatbreadConfigExt?,
    ) {
        val titleLockPic = configExt?.titlePic_lock
        val titleLockText = configExt?.titleText_lock
        // Without a title picture the plain text title is shown instead.
        if (titleLockPic.isNullOrEmpty()) {
            binding.ivDefaultTitle.visibility = View.GONE
            binding.tvDefaultTitle.visibility = View.VISIBLE
            binding.tvDefaultTitle.text = titleLockText
        } else {
            binding.ivDefaultTitle.visibility = View.VISIBLE
            binding.tvDefaultTitle.visibility = View.GONE

            GLImageLoader.build(fragment)
                .asBitmap()
                .options()
                .load(titleLockPic)
                .into(object : SimpleTarget<Bitmap?>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap?>?
                    ) {
                        // The guard keeps a zero height out of the divisor. The image is scaled to
                        // a 17dp height with its aspect ratio kept: at density 3, 17dp is 51px, so
                        // a 200x100 bitmap gets a width of 51*200/100 = 102px.
                        if (resource.width > 0 && resource.height > 0) {
                            val width = DisplayUtil.dip2px(context, 17f) * resource.width / (resource.height * 1.0f)
                            binding.ivDefaultTitle.layoutParams?.width = width.toInt()
                            binding.ivDefaultTitle.setImageBitmap(resource)
                        }
                    }
                })
        }

        GLImageLoader.build(fragment)
            .displayImage(configExt?.background_lock)
            .into(binding.ivCoverDefault)
        GLImageLoader.build(fragment)
            .displayImage(configExt?.giftBackground)
            .into(binding.ivDefaultBg)
        GLImageLoader.build(fragment)
            .displayImage(configExt?.dabing_gift_icon)
            .into(binding.ivDefaultIcon)
        binding.tvDefaultName.text = configExt?.dabing_gift_text
        GLImageLoader.build(fragment)
            .displayImage(configExt?.button_lock)
            .into(binding.ivDefaultButton)
    }

    private fun bindConfigExtUnlock(
        configExt: FlatbreadConfigExt?,
    ) {
        GLImageLoader.build(fragment)
            .displayImage(configExt?.background_unlock)
            .into(binding.ivCoverActivated)

        // Five entries are read from the config color map and each is converted with parseToColor.
        // The number color is also applied to the sub-tip text, and the icon-name color to the
        // unlocked title.
        val color = configExt?.color
        val numberTextColor = color?.get(
            Util.d("")
        )
        val iconNameTextColor = color?.get(Util.d(""))
        val titleTextColor = color?.get(Util.d(""))
        val subTitleTextColor = color?.get(Util.d(""))
        val giftColor = color?.get(Util.d(""))

        val iNumberTextColor = numberTextColor.parseToColor(Util.d(""))
        val iIconNameTextColor = iconNameTextColor.parseToColor(Util.d(""))
        val iTitleTextColor = titleTextColor.parseToColor(Util.d(""))
        val iSubTitleTextColor = subTitleTextColor.parseToColor(Util.d(""))
        val iGiftColor = giftColor.parseToColor(Util.d(""))

        binding.tvSingleValue.setTextColor(iNumberTextColor)
        binding.tvMajorValue.setTextColor(iNumberTextColor)
        binding.tvMinorValue.setTextColor(iNumberTextColor)
        binding.tvSingleValue.typeface = typeface
        binding.tvMajorValue.typeface = typeface
        binding.tvMinorValue.typeface = typeface

        binding.tvActivatedTip.setTextColor(iNumberTextColor)
        binding.tvSingleValueName.setTextColor(iIconNameTextColor)
        binding.tvActivatedTitle.setTextColor(iIconNameTextColor)
        binding.tvMajorValueName.setTextColor(iIconNameTextColor)
        binding.tvMinorValueName.setTextColor(iIconNameTextColor)
        binding.tvActivatedGiftTip.setTextColor(iTitleTextColor)
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE
        // A 100dp radius rounds the ends fully for any tip shorter than 200dp, which gives a pill
        // shape.
        shape.cornerRadius = DisplayUtil.dip2px(context, 100f).toFloat()
        shape.setColor(iGiftColor)
        binding.layoutGiftTip.background = shape

        binding.tvActivatedTitle.text = configExt?.titleText_unlock

        val subTipText = configExt?.subTitleText
        val subTipIcon = configExt?.subTitleIcon
        binding.tvActivatedTip.text = subTipText
        GLImageLoader.build(fragment)
            .displayImage(subTipIcon)
            .into(binding.ivActivatedTipIcon)
        GLImageLoader.build(fragment)
            .displayImage(configExt?.button_unlock)
            .into(binding.ivActivatedButton)
        GLImageLoader.build(fragment)
            .displayImage(configExt?.welfarePlus_titleIcon)
            .into(binding.ivActivatedIcon)

        val welfarePlus_backgroundIcon = configExt?.welfarePlus_backgroundIcon
        // The default text is set only when non-empty, so a recycled view otherwise keeps its
        // earlier tip. showTodoTaskInfo runs after this and may overwrite it.
        configExt?.welfarePlus_defaultText?.takeIf { it.isNotEmpty() }
            ?.let { binding.tvActivatedGiftTip.text = Html.fromHtml(it) }
        GLImageLoader.build( fragment)
            .displayImage(welfarePlus_backgroundIcon)
            .into(binding.ivActivatedGiftTip)
    }

    private fun show(show: Boolean) {
        // The height is set to zero rather than the view being set to GONE, so the holder stays in
        // the list but takes no space. This requires the root to already have layout params.
        binding.root.layoutParams.height = if (show) ViewGroup.LayoutParams.WRAP_CONTENT else 0
    }

    /**
     * Maps the config items, in config order, to the tasks with matching ids, using null where no
     * task matches. The first enabled entry becomes displayTask. For items [A, B] where A is
     * completed and acquired, B is displayed.
     */
    private fun showTodoTaskInfo(
        flatbreadInfo: FlatbreadInfo, taskList: List<ITask>?, config: AppConfigEntity?
    ) {
        var displayTask: ITask? = null
        // keep the order of the config's item list
        val todoTasks = config?.itemList?.map { innerTask ->
            val taskId = innerTask.value
            taskList?.firstOrNull { it.taskId == taskId }
        }

        todoTasks?.run {
            displayTask =
                firstOrNull { isTaskEnable(flatbreadInfo.isCurrentPriState(), it) }
            val innerTask = displayTask
            if (innerTask is ActSignInInfo) {
                val signedInToday = innerTask.signInToday
                // With cycleDateIdx 3 and a sign-in already done today, the prize at index 2 is
                // used with its forecastText. Without a sign-in, index 3 and its text are used.
                // getOrNull turns an index of -1 into null, which leaves the tip unchanged.
                val dateIdx = innerTask.cycleDateIdx.let { idx ->
                    // once signed in today, the previous day's prize is displayed
                    if (signedInToday) idx - 1 else idx
                }
                val prize = innerTask.dayPrizes?.getOrNull(dateIdx)

                (if (signedInToday) prize?.forecastText else prize?.text).takeIf { !it.isNullOrEmpty() }
                    ?.let {
                        binding.tvActivatedGiftTip.text = Html.fromHtml(it)
                    }
            } else {
                // When displayTask is null, this looks for a config item whose value is null.
                config?.itemList?.find { it.value == innerTask?.taskId }?.content.takeIf { !it.isNullOrEmpty() }
                    ?.let {
                        binding.tvActivatedGiftTip.text = Html.fromHtml(it)
                    }
            }
        }

        // This replaces any listener set by showNotActivated. It passes the displayed task id to
        // the stream and records the red dot before logging the click.
        itemView.setOnClickListener {
            val squareTag = Sdks.serviceFeedSdk.squareCache().getSquareFromCache(squareId)?.tag
            val todoTaskId = displayTask?.taskId
            VideoParamHelper.pushVideoParam(binding.root)
            GlVideoStreamActivityV2.Builder()
                .setSquareId(squareId)
                .setSquareTag(squareTag)
                .setTodoTaskId(todoTaskId)
                .startDiscoveryStream(context)

            saveRedDotRecord(displayTask)
            logClickWidget()
        }

        // The red dot is updated only after the IO lookup finishes, so it may change shortly after
        // the card is drawn.
        lifecycleOwner.lifecycleScope.launch {
            binding.ivRedDot.visibility =
                if (showRedDot(displayTask)) View.VISIBLE else View.GONE
        }
    }

    /**
     * if never clicked, should show red dot
     */
    private suspend fun showRedDot(displayTask: ITask?): Boolean {
        // A null task never shows a dot. Otherwise the dot shows while the setting stored under
        // the key prefix plus task id is missing or empty.
        displayTask ?: return false

        return withContext(Dispatchers.IO) {
            val dbKey = Util.d("") + displayTask.taskId
            val repo = RepoHelper.getUInfoRepo()
            repo?.getSettingSync(dbKey).isNullOrEmpty()
        }
    }

    private fun saveRedDotRecord(displayTask: ITask?) {
        displayTask ?: return

        // Uses the same key as showRedDot and stores a value under it. The dot is hidden at once
        // instead of waiting for the next lookup.
        val dbKey = Util.d("") + displayTask.taskId
        val repo = RepoHelper.getUInfoRepo()
        repo?.updateSetting(dbKey, Util.d(""))
        binding.ivRedDot.visibility = View.GONE
    }

    private fun isTaskEnable(isCurrentPriState: Boolean, task: ITask?): Boolean {
        // A task counts as enabled unless it is null or both completed and acquired, so completed
        // but not acquired still counts. In the primary state, tasks that carry a secondary
        // flatbread prize are also excluded.
        return (task != null
                && (!task.isTaskCompleted || !task.isTaskAcquired)
                && (if (isCurrentPriState) !TaskDoHelper.isTaskHasFlatbreadSecPrize(
            task
        ) else true))
    }
}

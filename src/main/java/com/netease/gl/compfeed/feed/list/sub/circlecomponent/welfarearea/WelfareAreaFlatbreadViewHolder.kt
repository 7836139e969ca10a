/*
 * Renders a welfare-area card whose contents come from a FlatbreadInfo task and a config JSON
 * stored on the bound entity. On bind, an IO-thread check decides whether the card applies to this
 * user. If it does, the holder observes WelfareLogic's task-list LiveData; if not, it stops
 * observing and hides the card. Every task-list delivery goes through onLoadedTaskList, which
 * picks one of three layouts: a locked default layout, a single-balance layout or a two-balance
 * layout. The two balance layouts also choose a to-do task that sets the tip text, the red dot and
 * the click target. The observer and the video-task status are registered in onBind and
 * onFindViews and released in onDestroy.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.welfarearea

import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.helper.VideoTaskCircleHelper
import com.netease.gl.compfeed.circle.interfaces.ICircleComponentContainer
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.HolderWelfareAreaBaseBinding
import com.netease.gl.compfeed.databinding.WelfareAreaFlatbreadLayoutBinding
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every click opens the discovery video stream for squareId and logs a promote-card click.
 * Exposure and the block promote info are also built from the bound config.
 */
class WelfareAreaFlatbreadViewHolder : WelfareAreaBaseViewHolder {

    /**
     * This is null when the fragment is not an ICircleComponentContainer, and then adding and
     * removing the COMPONENT_WIDGET status are both skipped.
     */
    private val videoTaskCircleHelper: VideoTaskCircleHelper? by lazy {
        (fragment as? ICircleComponentContainer)?.videoTaskCircleHelper()
    }

    private val layoutInflater: LayoutInflater by lazy {
        LayoutInflater.from(context)
    }

    /**
     * It is inflated once per holder and not attached (attachToParent is false), so onFindViews
     * can place it into rlBody itself.
     */
    private val bodyBinding: WelfareAreaFlatbreadLayoutBinding by lazy {
        DataBindingUtil.inflate(
            layoutInflater,
            R.layout.welfare_area_flatbread_layout,
            binding.rlBody,
            false
        )
    }

    /**
     * The font is loaded on first use and shared by the three value text views in the unlocked
     * layouts.
     */
    private val typeface: Typeface by lazy {
        Sdks.serviceAssetsSdk.font().loadAssetFont(Util.d(""))
    }

    override fun getWelfareType(): String = Util.d("")

    constructor(
        parent: ViewGroup?,
        viewModel: CircleComponentViewModel,
        pageId: String,
        squareId: String?,
        lifecycleOwner: LifecycleOwner
    ) : super(parent, viewModel, pageId, squareId, lifecycleOwner)

    /**
     * Styles the locked state. It sets the header title, the card background image, the tinted
     * body background, the gift and decoration images and the lock button image.
     */
    private fun bindConfigExtLock(configExt: WelfareFlatbreadConfigExt?) {
        binding.rlHeader.setTitleUrl(configExt?.welfareArea_titlePic_lock, configExt?.welfareArea_titleText_lock)

        GLImageLoader.build(binding.ivBg).displayImage(configExt?.welfareArea_background)
            .setPlaceHolder(R.drawable.bg_transparent).into(binding.ivBg)

        val background = (configExt?.welfareArea_giftBackground_color).parseToColor(Util.d(""))
        // mutate() gives this view's background its own drawable state, so the tint does not
        // spread to other views that use the same drawable resource.
        binding.rlBody.background.mutate().setTint(background)

        GLImageLoader.build(fragment).displayImage(configExt?.welfareArea_dabing_gift_icon).into(bodyBinding.ivDefaultIcon)
        GLImageLoader.build(fragment).displayImage(configExt?.welfareArea_decoration).into(bodyBinding.ivDefaultBottom)

        GLImageLoader.build(fragment)
            .asBitmap()
            .options()
            .load(configExt?.welfareArea_button_lock)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                    // The guard skips bitmaps with a zero dimension, which would otherwise divide
                    // by zero or give a zero width.
                    if(bitmap.width > 0 && bitmap.height > 0){
                        // keep the button's aspect ratio at a fixed height of 56dp
                        val buttonWidth = (DisplayUtil.dip2px(context, 56f) * bitmap.width / (bitmap.height * 1.0f)).toInt()
                        // If the view has no layout params yet, the width stays unchanged, but the
                        // bitmap is still set.
                        bodyBinding.ivDefaultButton.layoutParams?.width = buttonWidth
                        bodyBinding.ivDefaultButton.setImageBitmap(bitmap)
                    }
                }

            })
    }

    /**
     * Styles the unlocked states. On top of the shared header and background work it sets the
     * header action, the default tip, text colors taken from the welfareArea_color map, the value
     * font and a pill-shaped outline around the tip.
     */
    private fun bindConfigExtUnlock(configExt: WelfareFlatbreadConfigExt?) {
        binding.rlHeader.setTitleUrl(configExt?.welfareArea_titlePic_unlock, configExt?.welfareArea_titleText_unlock)
        binding.rlHeader.setActionUrl(configExt?.welfareArea_button_unlock)

        GLImageLoader.build(binding.ivBg).displayImage(configExt?.welfareArea_background)
            .setPlaceHolder(R.drawable.bg_transparent).into(binding.ivBg)

        val background = (configExt?.welfareArea_giftBackground_color).parseToColor(Util.d(""))
        binding.rlBody.background.mutate().setTint(background)

        GLImageLoader.build(fragment).displayImage(configExt?.welfareArea_welfarePlus_titleIcon).into(bodyBinding.ivActivatedIcon)
        // This default tip can be replaced later, because onLoadedTaskList calls showTodoTaskInfo
        // after this method.
        bodyBinding.tvActivatedTip1.text =
            Html.fromHtml(configExt?.welfarePlus_defaultText ?: "")

        val colorConfig = configExt?.welfareArea_color

        val textViewColor = (colorConfig?.get(Util.d(""))).parseToColor(Util.d(""))
        val valueNameColor = (colorConfig?.get(Util.d(""))).parseToColor(Util.d(""))
        val tipColor = (colorConfig?.get(Util.d(""))).parseToColor(Util.d(""))

        bodyBinding.tvSingleValue.setTextColor(textViewColor)
        bodyBinding.tvMajorValue.setTextColor(textViewColor)
        bodyBinding.tvMinorValue.setTextColor(textViewColor)

        bodyBinding.tvSingleValue.typeface = typeface
        bodyBinding.tvMajorValue.typeface = typeface
        bodyBinding.tvMinorValue.typeface = typeface

        bodyBinding.tvMajorValueName.setTextColor(valueNameColor)
        bodyBinding.tvMinorValueName.setTextColor(valueNameColor)
        bodyBinding.tvSingleValueName.setTextColor(valueNameColor)

        bodyBinding.tvActivatedTip1.setTextColor(tipColor)

        // A 100dp corner radius makes the short sides fully round. The 1dp stroke reuses the value
        // text color, so the outline matches the numbers.
        val bg = GradientDrawable().apply {
            cornerRadius = DisplayUtil.dip2px(context, 100f).toFloat()
            setStroke(DisplayUtil.dip2px(context, 1f), textViewColor)
        }
        bodyBinding.layoutTip.background = bg
    }

    /**
     * The result is false whenever the A/B helper does not match this square. If it matches and
     * the config has no ID list, the result is true. Otherwise it finds the first configured ID
     * that appears in the user's list, and beiDouChoice decides whether a match is required or
     * forbidden.
     */
    private suspend fun checkValidConfig(entity: CircleComponentEntity?): Boolean{
        return withContext(Dispatchers.IO){
            //是否匹配大饼
            val isMatchWidgetDaBing = Sdks.serviceConfigSdk.abtestHelper().isMatchWidgetDaBing(squareId)
            if(isMatchWidgetDaBing){
                val config = JsonUtil.fromJson(entity?.config?.extString, WelfareFlatbreadConfigExt::class.java)
                val beiDouID_URSConfig = config?.beiDouID_URS
                val beiDouID_URSList = beiDouID_URSConfig?.split(Util.d(""))
                //是否命中北斗 id 白名单
                val hasBeiDouWhiteList = if (beiDouID_URSList.isNullOrEmpty()){
                    true
                }else{
                    val bdListForUser = RepoHelper.getUInfoRepo()?.getBdListForUser() ?: emptyList()
                    // For example, with configured IDs a and b and a user list of [b], beiDouId is
                    // b. In the require mode the result is true; in the other mode it is false.
                    // With a user list of [c], beiDouId is null, so the results flip.
                    val beiDouId = beiDouID_URSList.firstOrNull { bdListForUser.contains(it) }
                    if (config?.beiDouChoice == Util.d("")) {
                        !beiDouId.isNullOrEmpty()
                    } else {
                        // A null beiDouId (no match) gives true here, and a non-empty match gives
                        // false.
                        beiDouId?.isEmpty() ?: true
                    }
                }
                return@withContext hasBeiDouWhiteList
            }

            return@withContext false
        }
    }

    override fun onFindViews() {
        super.onFindViews()

        PageLocationUtils.putInfo(binding.root, LocationNode(Util.d("")))
        // Clearing first detaches bodyBinding.root if this runs again. Re-adding a view that still
        // has a parent would throw.
        binding.rlBody.removeAllViews()
        binding.rlBody.addView(bodyBinding.root)

        // This status is paired with removeStatus in onDestroy.
        videoTaskCircleHelper?.addStatusAndReloadIfFirst(VideoTaskCircleHelper.STATUS.COMPONENT_WIDGET)
    }

    override fun getBlockPromoteInfo(): PromoteInfo? {
        // Runs only when the parent returns promote info. It then attaches act_info JSON built
        // from the FlatbreadInfo cached for this square, with the third entry depending on whether
        // the primary currency gift was given.
        return super.getBlockPromoteInfo()?.also { promoteInfo ->
            val taskList = TaskDataCenter.tryGetTaskListBySquareId(squareId)
            val flatbreadInfo = taskList?.firstOrNull { it is FlatbreadInfo } as? FlatbreadInfo
            val isCurrentPriState = flatbreadInfo?.priCurrencyGift?.gifted ?: false
            val actInfo = mapOf(
                Util.d("") to flatbreadInfo?.actId,
                Util.d("") to flatbreadInfo?.taskId,
                Util.d("") to if (isCurrentPriState) Util.d("") else Util.d(""),
            )
            promoteInfo.act_info = JsonUtil.toJsonString(actInfo)
        }
    }

    override fun logExposure() {
        // Nothing is logged until bound data with a config exists. Click logging in logClickWidget
        // follows the same rule.
        mBindData?.config?.let { config ->
            getSinglePromoteInfo(config)?.also {
                CardLogger.exposure_promote_card_single(it, false, pageId)
            }
        }
    }

    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(data, payloads)
        // The visibility check runs asynchronously, so the synchronous block below first renders
        // any task list already held by the LiveData. When observe is called with a value already
        // present and an active owner, LiveData delivers that value again, so onLoadedTaskList can
        // run twice. When the check fails, show(false) hides whatever the synchronous render
        // displayed.
        lifecycleOwner.lifecycleScope.launch {
            //通过北斗 id 判断是否可见
            val isValidConfig = checkValidConfig(data)
            if(isValidConfig){
                (logic as WelfareLogic).taskListLd().observe(lifecycleOwner, observer)
            }else{
                (logic as WelfareLogic).taskListLd().removeObserver(observer)
                show(false)
            }
            
        }
        val taskList = (logic as WelfareLogic).taskListLd().value
        if (null != taskList) {
            onLoadedTaskList(taskList)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        (logic as WelfareLogic).taskListLd().removeObserver(observer)
        videoTaskCircleHelper?.removeStatus(VideoTaskCircleHelper.STATUS.COMPONENT_WIDGET)
    }

    /**
     * Returns false for a null task or one that is both completed and acquired. When the flag is
     * true, it also excludes tasks that TaskDoHelper reports as having a secondary flatbread
     * prize.
     */
    private fun isTaskEnable(isCurrentPriState: Boolean, task: ITask?): Boolean {
        return task != null && (!task.isTaskCompleted || !task.isTaskAcquired) &&
                if (isCurrentPriState) !TaskDoHelper.isTaskHasFlatbreadSecPrize(task) else true
    }

    private fun logClickWidget() {
        mBindData?.config?.let { config ->
            getSinglePromoteInfo(config)?.also {
                CardLogger.clk_promote_card_single(it, pageId)
            }
        }
    }

    private fun onLoadedTaskList(taskList: List<ITask>?) {
        // A list without a FlatbreadInfo hides the card, and so does a null list.
        val flatbreadInfo = taskList?.firstOrNull { it is FlatbreadInfo } as? FlatbreadInfo

        val configExt = JsonUtil.fromJson(mBindData?.config?.extString, WelfareFlatbreadConfigExt::class.java)

        if (flatbreadInfo == null) {
            show(false)
            return
        }
        // This local flag is the gifted state of the primary gift, not
        // flatbreadInfo.isCurrentPriState(). The gifted state selects the locked layout, and the
        // method selects between the single and two-balance layouts.
        val isCurrentPriState = flatbreadInfo.priCurrencyGift?.gifted ?: false
        if (isCurrentPriState) {
            showNotActivated(configExt)
        } else {
            if (flatbreadInfo.isCurrentPriState()) {
                showPriBalanceOnly(flatbreadInfo, configExt)
            } else {
                showCurrencyInfo(flatbreadInfo, configExt)
            }

            // The to-do tip and red dot are only set up in the two unlocked layouts.
            showTodoTaskInfo(flatbreadInfo, taskList, mBindData?.config)
        }

        show(true)
    }

    private fun showNotActivated(configExt: WelfareFlatbreadConfigExt?) {
        bodyBinding.defaultLayout.visibility = View.VISIBLE
        bodyBinding.activatedLayout.visibility = View.GONE

        // setOnClickListener replaces any listener that showTodoTaskInfo set during an earlier
        // delivery, so a locked card opens the stream without a to-do task ID.
        itemView.setOnClickListener {
            val squareTag = Sdks.serviceFeedSdk.squareCache().getSquareFromCache(squareId)?.tag
            // Video params are pushed from the root view before the stream activity starts.
            VideoParamHelper.pushVideoParam(binding.root)
            GlVideoStreamActivityV2
                .Builder()
                .setSquareId(squareId)
                .setSquareTag(squareTag)
                .startDiscoveryStream(context)

            logClickWidget()
        }

        bindConfigExtLock(configExt)
    }

    /**
     * Shows only the primary currency name, total and icon.
     */
    private fun showPriBalanceOnly(flatbreadInfo: FlatbreadInfo?, configExt: WelfareFlatbreadConfigExt?) {
        bodyBinding.defaultLayout.visibility = View.GONE
        bodyBinding.activatedLayout.visibility = View.VISIBLE
        bodyBinding.valueLayoutFull.visibility = View.GONE
        bodyBinding.valueLayoutSingle.visibility = View.VISIBLE

        val pri = flatbreadInfo?.priActFlatBreadCurrencyDTO
        val priBalanceDetail = flatbreadInfo?.actUserFlatBreadBalance?.priBalanceDetail

        bodyBinding.tvSingleValueName.text = String.format(Util.d(""), pri?.name)
        bodyBinding.tvSingleValue.text = priBalanceDetail?.totalAmountString
        GLImageLoader.build(fragment).displayImage(pri?.icon).setPlaceHolder(R.drawable.ic_task_reword_unit).into(bodyBinding.ivSingleValueIcon)

        bindConfigExtUnlock(configExt)
    }

    /**
     * Shows the primary currency as the major value and the secondary currency as the minor value,
     * each with its name, total and icon.
     */
    private fun showCurrencyInfo(flatbreadInfo: FlatbreadInfo?, configExt: WelfareFlatbreadConfigExt?) {
        bodyBinding.defaultLayout.visibility = View.GONE
        bodyBinding.activatedLayout.visibility = View.VISIBLE
        bodyBinding.valueLayoutFull.visibility = View.VISIBLE
        bodyBinding.valueLayoutSingle.visibility = View.GONE

        val pri = flatbreadInfo?.priActFlatBreadCurrencyDTO
        val sec = flatbreadInfo?.secActFlatBreadCurrencyDTO

        val priBalanceDetail = flatbreadInfo?.actUserFlatBreadBalance?.priBalanceDetail
        val secBalanceDetail = flatbreadInfo?.actUserFlatBreadBalance?.secBalanceDetail

        bodyBinding.tvMajorValueName.text = String.format(Util.d(""), pri?.name)
        bodyBinding.tvMajorValue.text = priBalanceDetail?.totalAmountString
        GLImageLoader.build(fragment).displayImage(pri?.icon).setPlaceHolder(R.drawable.ic_task_reword_unit).into(bodyBinding.ivMajorValueIcon)

        bodyBinding.tvMinorValueName.text = String.format(Util.d(""), sec?.name)
        bodyBinding.tvMinorValue.text = secBalanceDetail?.totalAmountString
        GLImageLoader.build(fragment).displayImage(sec?.icon).setPlaceHolder(R.drawable.ic_task_reword_unit).into(bodyBinding.ivMinorValueIcon)

        bindConfigExtUnlock(configExt)
    }

    private fun showTodoTaskInfo(flatbreadInfo: FlatbreadInfo, taskList: List<ITask>?, config: AppConfigEntity?) {
        // Keeps the config's item order and maps each item value to the task with that taskId. An
        // item gets null when no such task exists.
        val todoTaskConfigList = config?.itemList?.map {
            taskList?.firstOrNull { t -> t.taskId == it.value }
        }

        val currentPriState = flatbreadInfo.isCurrentPriState()

        val todoTask = todoTaskConfigList?.firstOrNull {
            isTaskEnable(currentPriState, it)
        }

        if (todoTask is ActSignInInfo) {
            todoTask.apply {
                // For example, with cycleDateIdx 3 and a sign-in already done today, the code
                // shows dayPrizes[2].forecastText; otherwise it shows dayPrizes[3].text. getOrNull
                // returns null for out-of-range indexes such as -1.
                val day = if (signInToday) cycleDateIdx - 1 else cycleDateIdx
                val dayPrize = dayPrizes?.getOrNull(day)
                val text = if (signInToday) dayPrize?.forecastText else dayPrize?.text
                if (!text.isNullOrEmpty()) {
                    bodyBinding.tvActivatedTip1.text = Html.fromHtml(text)
                }
            }
        } else {
            val todoTaskConfig = config?.itemList?.firstOrNull { it.value == todoTask?.taskId }
            // Empty content leaves the default tip from bindConfigExtUnlock in place.
            if (!todoTaskConfig?.content.isNullOrEmpty()) {
                bodyBinding.tvActivatedTip1.text = Html.fromHtml(todoTaskConfig?.content)
            }
        }

        itemView.setOnClickListener {
            val squareTag = Sdks.serviceFeedSdk.squareCache().getSquareFromCache(squareId)?.tag
            val clickedId = todoTask?.taskId
            VideoParamHelper.pushVideoParam(binding.root)
            GlVideoStreamActivityV2
                .Builder()
                .setSquareId(squareId)
                .setSquareTag(squareTag)
                .setTodoTaskId(clickedId)
                .startDiscoveryStream(context)

            saveRedDotRecord(todoTask)
            logClickWidget()
        }

        // The setting lookup runs off the main thread. lifecycleScope resumes on the main
        // dispatcher, so the visibility update happens there.
        lifecycleOwner.lifecycleScope.launch {
            val showRedDot = showRedDot(todoTask)
            bodyBinding.ivRedDot.visibility = if (showRedDot) View.VISIBLE else View.GONE
        }
    }

    /**
     * A null task returns false without switching threads. A task returns true when nothing is
     * stored under its key, so the dot shows until saveRedDotRecord writes that key.
     */
    private suspend fun showRedDot(task: ITask?): Boolean {
        return task != null && withContext(Dispatchers.IO) {
            val key = Util.d("") + task.taskId
            return@withContext RepoHelper.getUInfoRepo()?.getSettingSync(key).isNullOrEmpty()
        }
    }

    private fun saveRedDotRecord(task: ITask?) {
        task?.let {
            val key = Util.d("") + it.taskId
            // The dot is hidden right away instead of waiting for the next showRedDot check.
            RepoHelper.getUInfoRepo()?.updateSetting(key, Util.d(""))
            bodyBinding.ivRedDot.visibility = View.GONE
        }
    }

    /**
     * This is one shared instance so that removeObserver in onBindViewHolder and onDestroy can
     * find the registration made by observe.
     */
    private val observer = Observer<List<ITask>?> {
        onLoadedTaskList(it)
    }
}

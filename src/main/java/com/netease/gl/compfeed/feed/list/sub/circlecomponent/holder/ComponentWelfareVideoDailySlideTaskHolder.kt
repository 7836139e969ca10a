/*
 * Feed holder for a welfare card that stays collapsed at zero height until a matching video-slide
 * task qualifies, then expands to 88dp and shows the task's completed count. Task list and app
 * info come from two LiveData on WelfareLogic, and a change in either re-runs onLoadedTaskList
 * with the latest value of the other. Binding reads the config's ext JSON into style and threshold
 * fields, loads images and award slots, and sets a click that pushes video parameters and opens
 * the video stream. onFindViews registers the observers and a COMPONENT_WIDGET status on the
 * container's helper, and onDestroy removes both.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import com.netease.gl.compfeed.databinding.HolderComponentWelfareVideoDailySlideTaskBinding
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.helper.VideoTaskCircleHelper
import com.netease.gl.compfeed.circle.interfaces.ICircleComponentContainer
import com.netease.gl.compfeed.exoplayer.videostream.VideoParamHelper
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.WelfareLogic
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.compfeed.immerseVideo.helper.VideoWelfareEntranceHelper
import com.netease.gl.compfeed.utils.VideoParamLog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.serviceact.bean.act.immerse.ITask
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.gl.servicegamecenter.proto.GetAppInfoProto
import com.netease.xcrash.Util
import org.json.JSONObject

class ComponentWelfareVideoDailySlideTaskHolder(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner,
) : AbsComponentVH<WelfareLogic, HolderComponentWelfareVideoDailySlideTaskBinding>(
    parent,
    R.layout.holder_component_welfare_video_daily_slide_task,
    viewModel,
    pageId,
    squareId,
    lifecycleOwner
) {

    /**
     * Config of the last bound entity; its value is matched against task ids in onLoadedTaskList.
     */
    private var config: AppConfigEntity? = null

    /**
     * Filled by parseExt: a color string for tvTipsDay, an image for the award backgrounds and an
     * image for ivGetIt.
     */
    private var titleGiftTextColor: String? = null
    private var giftBackground: String? = null
    private var button: String? = null

    /**
     * When true, the card skips the weekly or monthly applied check and the check that app info is
     * present.
     */
    private var showIgnoreDailyWelfareGet = false
    private var showIgnoreOnceWelfareGet = false
    /**
     * Minimum completed value before the card shows; 3 when ext has no such key.
     */
    private var showUntilVideoSildeNum = 3  //直到完成x次视频滑动

    /**
     * A null ext returns early. Invalid JSON is swallowed, so in both cases the fields keep the
     * values from an earlier bind.
     */
    private fun parseExt(ext: String?) {
        if (ext == null) return
        try {
            val jo = JSONObject(ext)
            titleGiftTextColor = jo.optString(Util.d(""))
            giftBackground = jo.optString(Util.d(""))
            button = jo.optString(Util.d(""))

            showIgnoreDailyWelfareGet = jo.optBoolean(Util.d(""), false)
            showIgnoreOnceWelfareGet = jo.optBoolean(Util.d(""), false)
            showUntilVideoSildeNum = jo.optInt(Util.d(""), 3)
        } catch (e: Exception) {
        }
    }

    /**
     * Each observer pairs its new value with the other LiveData's current value, so whichever
     * arrives last triggers a full evaluation.
     */
    private val observer = Observer<List<ITask>> {
        onLoadedTaskList(it, logic.appInfoLd().value)
    }

    private val appInfoObserver = Observer<GetAppInfoProto> {
        onLoadedTaskList(logic.taskListLd().value, it)
    }

    /**
     * A null list returns without calling show, so the card keeps its current height. Otherwise
     * the checks run in order and the first failing one collapses the card.
     */
    private fun onLoadedTaskList(tasks: List<ITask>?, appInfo: GetAppInfoProto?) {
        if (tasks == null) return
        // The first task whose id equals the bound config's value is used; later duplicates are
        // ignored.
        val task = tasks.firstOrNull { TextUtils.equals(it.getTaskId(), config?.value) }
        // && binds tighter than ||, so the card hides when the task is acquired, or when it is
        // completed and its prize is semi-auto.
        if (task == null || (task.isTaskAcquired() || task.isTaskCompleted() && task.isPrizeApplySemiAuto())) {
            show(false)
            return
        }
        // Without the ignore flag, a missing app info hides the card as well.
        if (!showIgnoreDailyWelfareGet && (appInfo == null || logic.appliedWeekOrMonthComponent(viewModel, appInfo))) {
            show(false)
            return
        }

        if (!showIgnoreOnceWelfareGet && (appInfo == null || logic.showAccumulateComponent(
                viewModel,
                appInfo
            ))
        ) {
            show(false)
            return
        }

        // Example: with a threshold of 3, a completed value of 2 hides the card, while 3 shows it
        // with "3" in tvTipsDay.
        if (task.getTaskCompletedValues() < showUntilVideoSildeNum) {
            show(false)
            return
        }
        binding.tvTipsDay.text = task.getTaskCompletedValues().toString()
        show(true)
    }

    /**
     * Collapses by setting height to 0 rather than by visibility; requestLayout makes the new
     * height take effect.
     */
    private fun show(show: Boolean) {
        binding.root.layoutParams.height =
            if (show) DisplayUtil.dip2px(context, 88f) else 0
        binding.root.requestLayout()
    }

    override fun onFindViews() {
        // Starts collapsed so nothing shows before task data arrives.
        show(false)

        val fragment = fragment
        val circleComponentContainer =
            if (fragment is ICircleComponentContainer) fragment else null
        // The status is added only when the fragment is an ICircleComponentContainer; onDestroy
        // removes it the same way.
        circleComponentContainer?.videoTaskCircleHelper()?.addStatusAndReloadIfFirst(VideoTaskCircleHelper.STATUS.COMPONENT_WIDGET)

        // Observers are bound to lifecycleOwner and are also removed explicitly in onDestroy.
        logic.taskListLd().observe(lifecycleOwner, observer)
        logic.appInfoLd().observe(lifecycleOwner, appInfoObserver)
    }

    override fun getLogicClass(): Class<WelfareLogic> {
        return WelfareLogic::class.java
    }

    override fun logExposure(config: AppConfigEntity?) {
        // Logging exits silently when there is no config or no page id.
        if (config == null) return
        val pageId = PageUtils.findPageId(fragment) ?: return
        val promoteInfo = getBlockPromoteInfo(config)
        promoteInfo.singleId = promoteInfo.id
        promoteInfo.singleName = Util.d("")
        promoteInfo.singleValue = Util.d("")
        promoteInfo.singleType = Util.d("")
        CardLogger.exposure_promote_card_general(promoteInfo, pageId)
    }

    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(data, payloads)

        // Runs before config and ext are updated from data, so this pass uses the values from the
        // previous bind.
        onLoadedTaskList(logic.taskListLd().value, logic.appInfoLd().value)

        this.config = data?.config

        val config = data?.config
        if (config != null) {
            parseExt(config.extString)

            GLImageLoader
                .build(context)
                .displaySmallRoundImage(config.background, 8)
                .setPlaceHolder(R.drawable.bg_transparent)
                .into(binding.ivBackground)

            // Content is split into the text before and after tvTipsDay; a missing second part
            // sets null text on tvTipsSuf.
            config.content?.apply {
                val list = split(Util.d(""))
                binding.tvTipsPre.text = list.getOrNull(0)
                binding.tvTipsSuf.text = list.getOrNull(1)
            }

            // A missing or malformed color makes Color.parseColor throw, and the fallback color
            // resource is used instead.
            try {
                binding.tvTipsDay.setTextColor(Color.parseColor(titleGiftTextColor))
            } catch (e: Exception) {
                binding.tvTipsDay.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_FFE4B2
                    )
                )
            }

            GLImageLoader
                .build(context)
                .displayImage(button)
                .setPlaceHolder(R.drawable.bg_transparent)
                .into(binding.ivGetIt)


            // Award slots: one item shows a single icon with its text in tvAward; two or more show
            // the first two icons without text; a null or empty list hides all slots.
            if (config.getItemList()?.size == 1) {
                binding.ivAward1.visibility = View.VISIBLE
                binding.ivAwardBg1.visibility = View.VISIBLE
                binding.ivAward2.visibility = View.GONE
                binding.ivAwardBg2.visibility = View.GONE
                binding.tvAward.visibility = View.VISIBLE

                GLImageLoader
                    .build(context)
                    .displayImage(giftBackground)
                    .setPlaceHolder(R.drawable.bg_transparent)
                    .into(binding.ivAwardBg1)

                GLImageLoader
                    .build(context)
                    .displayImage(config.getItemList()!![0].icon)
                    .setPlaceHolder(R.drawable.bg_transparent)
                    .into(binding.ivAward1)

                binding.tvAward.text = config.getItemList()!![0].content
            } else if ((config.getItemList()?.size ?: 0) >= 2) {
                binding.ivAward1.visibility = View.VISIBLE
                binding.ivAwardBg1.visibility = View.VISIBLE
                binding.ivAward2.visibility = View.VISIBLE
                binding.ivAwardBg2.visibility = View.VISIBLE
                binding.tvAward.visibility = View.GONE

                GLImageLoader
                    .build(context)
                    .displayImage(giftBackground)
                    .setPlaceHolder(R.drawable.bg_transparent)
                    .into(binding.ivAwardBg1)

                GLImageLoader
                    .build(context)
                    .displayImage(config.getItemList()!![0].icon)
                    .setPlaceHolder(R.drawable.bg_transparent)
                    .into(binding.ivAward1)


                GLImageLoader
                    .build(context)
                    .displayImage(giftBackground)
                    .setPlaceHolder(R.drawable.bg_transparent)
                    .into(binding.ivAwardBg2)

                GLImageLoader
                    .build(context)
                    .displayImage(config.getItemList()!![1].icon)
                    .setPlaceHolder(R.drawable.bg_transparent)
                    .into(binding.ivAward2)
            } else {
                binding.ivAward1.visibility = View.GONE
                binding.ivAwardBg1.visibility = View.GONE
                binding.ivAward2.visibility = View.GONE
                binding.ivAwardBg2.visibility = View.GONE
                binding.tvAward.visibility = View.GONE
            }
        }

        // The listener is replaced on each bind, so it always uses the current holder's context,
        // squareId and pageId.
        binding.root.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val videoParam = VideoParamLog()
                videoParam.situation = Util.d("")
                videoParam.firstVideoEntrance = Util.d("")
                videoParam.secondVideoEntrance = Util.d("")
                videoParam.dataSource = Util.d("")
                // The video parameters are pushed before navigation.
                VideoParamHelper.pushVideoParam(videoParam)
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

    private fun logClk() {
        // Reads the bound entity at click time; exits when it has no config or the fragment has no
        // page id.
        val config = (mBindData as CircleComponentEntity).config ?: return
        val pageId = PageUtils.findPageId(fragment) ?: return
        val promoteInfo = getBlockPromoteInfo(config)
        promoteInfo.singleId = promoteInfo.id
        promoteInfo.singleName = Util.d("")
        promoteInfo.singleValue = Util.d("")
        promoteInfo.singleType = Util.d("")
        CardLogger.clk_promote_card_single(promoteInfo, false, pageId)
    }

    /**
     * Undoes the observer and status registrations made in onFindViews.
     */
    override fun onDestroy() {
        super.onDestroy()
        logic.taskListLd().removeObserver(observer)
        logic.appInfoLd().removeObserver(appInfoObserver)
        val fragment = fragment
        val circleComponentContainer =
            if (fragment is ICircleComponentContainer) fragment else null
        circleComponentContainer?.videoTaskCircleHelper()?.removeStatus(VideoTaskCircleHelper.STATUS.COMPONENT_WIDGET)
    }
}

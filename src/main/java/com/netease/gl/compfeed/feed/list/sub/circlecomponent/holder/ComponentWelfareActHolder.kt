/*
 * Binds one welfare-activity card in a circle component list, reading its settings from the JSON
 * ext of the bound entity's config into the holder's fields. The card stays collapsed at zero
 * height until updatePrize receives a non-empty prize list. That list comes either from the
 * config's own itemList or, in task mode, from WelfareLogic: a cached map first, then a fresh
 * request and a LiveData observer. A click on the card or on any prize opens config.value through
 * the H5 launcher, hides the red dot and stores the click time. The red dot is shown when the last
 * stored click was not today, and is checked again on foreground events.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import com.netease.gl.service.base.util.UISpecialHelper
import com.netease.gl.compfeed.databinding.HolderComponentWelfareActBinding
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.helper.GameCircleHelper
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemDayRewardBinding
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.OnForegroundCircleEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.WelfareLogic
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.serviceact.model.ModulePrizeData
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.xcrash.Util

import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.Calendar

class ComponentWelfareActHolder(
    parent: ViewGroup?, viewModel: CircleComponentViewModel, pageId: String, squareId: String?, lifecycleOwner: LifecycleOwner
) : ComponentWelfareBaseHolder<HolderComponentWelfareActBinding>(parent, R.layout.holder_component_welfare_act, viewModel,  pageId, squareId, lifecycleOwner) {

    /**
     * 按钮图标
     */
    private var buttonPhoto: String? = null

    /**
     * 活动标题
     */
    private var titleText: String? = null

    /**
     * 是否显示按钮红点
     */
    private var showButtonRedDot: Boolean = false

    /**
     * 活动用户类型
     */
    private var activityUserType: Int = 1

    /**
     * 活动礼包id
     */
    private var giftActivityId: String? = null

    /**
     * 任务ID列表
     */
    private var giftTaskId: String? = null

    /**
     * 礼包数据来源：true-任务，false-配置数据
     */
    private var giftDataSourceFromTask = false

    /**
     * 最多显示礼包数量
     */
    private var giftMaxNum = Int.MAX_VALUE

    /**
     * 解析ext中的参数
     */
    private fun parseExt(ext: String?) {
        // When ext is null or is not valid JSON, every field keeps the value the previous bind
        // left in it.
        if (ext != null) {
            try {
                val extJson = JSONObject(ext)
                titleText = extJson.optString(Util.d(""))
                buttonPhoto = extJson.optString(Util.d(""))
                showButtonRedDot = extJson.optBoolean(Util.d(""), false)
                giftDataSourceFromTask = extJson.optBoolean(Util.d(""), false)
                giftActivityId = extJson.optString(Util.d(""))
                giftTaskId = extJson.optString(Util.d(""))
                // Defaults to 1; only the value 2 marks the activity as being for new users when
                // prizes are requested.
                activityUserType = extJson.optInt(Util.d(""), 1)
                // The Int.MAX_VALUE default makes take() in updatePrize keep every prize.
                giftMaxNum = extJson.optInt(Util.d(""), Int.MAX_VALUE)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 加载按钮图片，按图片比例设置宽度
     */
    private fun setActionUrl(url: String?) {
        if (url != null) {
            GLImageLoader.build(context)
                .asBitmap()
                .options()
                .load(url)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // Skips zero-sized bitmaps, which would otherwise cause a division by zero
                        // in the width ratio.
                        if (resource.width > 0 && resource.height > 0) {
                            val height = DisplayUtil.dip2px(context, 24F)
                            // The width keeps the image's aspect ratio at a fixed height of 24dp.
                            // For example, at density 3 the height is 72px, so a 300x100 image
                            // gets a width of 72*300/100 = 216px.
                            val realWidth = height * resource.width / (resource.height * 1F)
                            binding.ivAction.layoutParams.width = realWidth.toInt()
                            binding.ivAction.setImageBitmap(resource)
                        }
                    }
                })
        }
    }


    /**
     * 是否显示活动红点
     */
    private fun checkShowRedDot() {
        // The dot is hidden right away and shown only after the stored click time loads, so a
        // stale dot never lingers during the suspend call.
        binding.redDot.visibility = View.GONE
        lifecycleOwner.lifecycleScope.launch {
            val lastClickTime = logic.getLastClickActTime(mBindData.itemId)
            if (!TimeUtil.isSameDay(lastClickTime, System.currentTimeMillis())) {
                binding.redDot.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 记录活动点击的日期
     */
    private fun setLastClickActTime() {
        // The write runs in the owner's lifecycleScope, so it is cancelled if the owner is
        // destroyed first.
        lifecycleOwner.lifecycleScope.launch {
            logic.setLastClickActTime(mBindData.itemId)
        }
    }

    private fun setU5FontRound(textView: TextView?) {
        if (textView == null)
            return
        lifecycleOwner.lifecycleScope.launch {
            // The typeface is applied only when the coroutine resumes, so the text shows the
            // default font until then.
            val font = Sdks.serviceAssetsSdk.font().loadPathFontKWithKey(Util.d(""))
            textView.typeface = font
        }
    }

    private fun show(show: Boolean) {
        // The holder uses either the full 142dp height or 0 to stay in the list without showing;
        // requestLayout is needed because the params are changed in place.
        binding.root.layoutParams.height = (if (show) DisplayUtil.dip2px(context, 142f) else 0)
        binding.root.requestLayout()
    }

    override fun getWelfareType(): String {
        return Util.d("")
    }

    override fun logExposure(config: AppConfigEntity?) {
        try {
            if (config == null) return
            // Nothing is logged when no page id can be found for the fragment.
            val pageId = PageUtils.findPageId(fragment) ?: return
            val block = getBlockPromoteInfo(config)
            val parentConfig = viewModel.getParentConfig(mBindData)
            val configSize = if (parentConfig != null) viewModel.getParentConfigIndex(parentConfig) else -1
            val parentIndex = if (parentConfig != null) viewModel.getConfigIndex(parentConfig) else -1
            // The sort value joins two numbers as text: the parent's position plus 1, then this
            // config's offset from its parent. With parent position 2, own index 7 and parent
            // index 5, the result is "3" + "2" = "32". With no parent, both are -1, so index 4
            // gives "0" + "5" = "05".
            block.sort = (configSize + 1).toString() + (viewModel.getConfigIndex(mBindData) - parentIndex)
            CardLogger.exposure_promote_card_general(block, pageId)
            LogUtil.d(Util.d(""), Util.d("") + config.name)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Weekday of the last prize update; -1 means no update yet, which stops foreground refreshes.
     */
    private var dayOfGetAppInfo = -1

    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(data, payloads)
        // If the view model holds a component of that type, this card stays collapsed and no
        // listeners are set.
        if (viewModel.findByType(Util.d("")) != null) {
            show(false)
        } else {
            // The card collapses on every bind, so a recycled holder never shows old prizes before
            // new ones arrive.
            show(false)
            data?.run {
                config?.run run1@{
                    parseExt(extString)
                    binding.tvTitle.text = titleText
                    if (showButtonRedDot) {
                        checkShowRedDot()
                    }
                    setActionUrl(buttonPhoto)
                    if (giftDataSourceFromTask && !giftActivityId.isNullOrBlank()) {
                        // 礼包来自任务
                        val logic = this@ComponentWelfareActHolder.logic as WelfareLogic

                        // 拿到当前缓存里面的奖励数据
                        val actPrizeList = logic.actPrizeListLd().value
                        // Cached prizes are drawn at once, before the new request below finishes.
                        if (actPrizeList != null) {
                            val prizeData = actPrizeList[giftActivityId ?: ""]
                            if (!prizeData.isNullOrEmpty()) {
                                val list = prizeData.map {
                                    Pair(it.icon, it.name)
                                }
                                updatePrize(list)
                            }
                        }

                        // 获取活动奖励礼包
                        val gId = giftActivityId
                        // Task ids are split into a list, blank entries are dropped and the rest
                        // are trimmed.
                        val tIdList = giftTaskId?.split(Util.d(""))?.filter {
                            it.isNotBlank()
                        }?.map {
                            it.trim()
                        }
                        val isNewUser = activityUserType == 2
                        logic.getPrizeFromAct(gId, tIdList, isNewUser)      // 活动奖励
                        // prizeObserver is a single instance, so observing again with the same
                        // owner does not add a second registration.
                        logic.actPrizeListLd().observe(lifecycleOwner, prizeObserver)
                        // Leaves only the config block; the click listener and the event observer
                        // below are still set.
                        return@run1
                    }
                    val prizeList = itemList?.map {
                        Pair(it.icon, it.name)
                    }
                    if (prizeList != null) {
                        updatePrize(prizeList)
                    }
                }
            }
            binding.root.setOnClickListener {
                binding.redDot.visibility = View.GONE
                // data is the entity captured at this bind, not mBindData at click time.
                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, data?.config?.value)
                setLastClickActTime()
                logClickSingle(data?.config)
            }
            viewModel.circleEvent().observe(lifecycleOwner) {
                // Foreground events re-check the red dot only after prizes have been shown and the
                // weekday has changed since then.
                when (it) {
                    is OnForegroundCircleEvent -> {
                        // 每天刷新红点状态
                        if (dayOfGetAppInfo == -1 || dayOfGetAppInfo == Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) return@observe
                        // 如果有红点需求在刷新红点
                        if (showButtonRedDot) {
                            checkShowRedDot()
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the entry for the current giftActivityId, so an update for another activity leaves
     * this card alone; an empty list collapses the card through updatePrize.
     */
    private val prizeObserver = Observer<Map<String, List<ModulePrizeData>?>?> {
        if (it != null) {
            val prizeList = it[giftActivityId ?: ""]
            if (prizeList != null) {
                val list = prizeList.map { item ->
                    Pair(item.icon, item.name)
                }
                updatePrize(list)
            }
        }
    }

    private fun updatePrize(prizeList: List<Pair<String?, String?>>) {
        // Records the weekday that the foreground handler compares against.
        dayOfGetAppInfo = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        show(prizeList.isNotEmpty())
        binding.llRewardList.removeAllViews()
        // Each prize gets a 64dp-wide cell at full row height, up to giftMaxNum cells; the views
        // are cleared first so a refresh does not add duplicates.
        prizeList.take(giftMaxNum).forEach {
            val itemBinding = DataBindingUtil.inflate<ItemDayRewardBinding>(LayoutInflater.from(context), R.layout.item_day_reward, null, false)
            val layoutParams = LinearLayout.LayoutParams(DisplayUtil.dip2px(context, 64F), LinearLayout.LayoutParams.MATCH_PARENT)
            GLImageLoader.build(itemBinding.ivIcon).displayImage(it.first).setPlaceHolder(R.drawable.bg_transparent).into(itemBinding.ivIcon)
            itemBinding.tvDay.text = it.second
            binding.llRewardList.addView(itemBinding.root, layoutParams)

            // Prize labels use a special font only for the EggParty square.
            if (UISpecialHelper.isEggParty(squareId)) {
                setU5FontRound(itemBinding.tvDay)
            }
            // 点击事件
            itemBinding.root.setOnClickListener { v: View? ->
                binding.redDot.visibility = View.GONE
                // Reads mBindData when clicked, so it follows the holder's current binding.
                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, mBindData?.config?.value)
                setLastClickActTime()
                logClickSingle(mBindData?.config)
            }
        }
    }
}

/*
 * Binds a feed item that shows a welfare-area activity card: a header with a title image, an
 * action image and a red dot, a background image, and a row of prize cells. Each bind parses the
 * config's JSON ext string into the fields below, then fills the prizes either from the config's
 * own itemList or from WelfareLogic's activity prize LiveData, which arrives through
 * prizeObserver. Clicking the card or any prize opens the config value as a web page, stores the
 * click time, notifies the logic that the component was applied, and logs the click. The red dot
 * appears only when the ext enables it and the stored last click is not from today; a foreground
 * event re-checks it once the weekday differs from the day the prizes were last drawn.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.welfarearea

import com.netease.gl.service.base.util.UISpecialHelper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.helper.GameCircleHelper
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemWelfareAreaRewardNormalBinding
import com.netease.gl.compfeed.databinding.WelfareAreaWeekBodyLayoutBinding
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.OnForegroundCircleEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.WelfareLogic
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.util.addBrightnessTransformation
import com.netease.gl.serviceact.model.ModulePrizeData
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.xcrash.Util
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.Calendar

class WelfareAreaActViewHolder(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner,
) : WelfareAreaBaseViewHolder(
    parent,
    viewModel,
    pageId,
    squareId,
    lifecycleOwner
) {
    private var welfareAreaTitlePhoto: String? = null
    private var welfareAreaBackground: String? = null
    private var welfareAreaButtonPhoto: String? = null
    private var welfareAreaGiftBackground: String? = null
    private var welfareAreaShowButtonRedDot: Boolean = false
    private var giftDataSourceFromTask: Boolean = false
    private var giftActivityId: String? = null
    private var giftTaskId: String? = null
    private var welfareAreaGiftBackgroundColor: String? = null
    /**
     * A value of 2 makes getPrizeFromAct receive true as its last argument; any other value gives
     * false.
     */
    private var activityUserType: Int = 1
    /**
     * Caps how many prizes updatePrize draws; the default of Int.MAX_VALUE lets take() keep the
     * whole list.
     */
    private var giftMaxNum: Int = Int.MAX_VALUE
    /**
     * Holds a Calendar.DAY_OF_WEEK value (1 to 7) set on each updatePrize call; -1 means no prizes
     * have been drawn yet, which stops the foreground re-check.
     */
    private var dayOfGetAppInfo: Int = -1 //星期几获取值


    /**
     * Inflated once on first use and reused; every bind detaches the old body from rlBody and adds
     * this same root back.
     */
    private val bodyBinding: WelfareAreaWeekBodyLayoutBinding by lazy {
        DataBindingUtil.inflate<WelfareAreaWeekBodyLayoutBinding>(
            LayoutInflater.from(context),
            R.layout.welfare_area_week_body_layout,
            null, false)
    }

    private fun checkShowRedDot() {
        lifecycleOwner.lifecycleScope.launch {
            // Casts logic and mBindData directly, so this throws if the holder is bound to another
            // logic or data type. The red dot is only ever turned on here; binds and clicks turn
            // it off.
            val lastClickTime = (logic as WelfareLogic).getLastClickActTime((mBindData as CircleComponentEntity).itemId)
            if (!TimeUtil.isSameDay(lastClickTime, System.currentTimeMillis())) {
                binding.rlHeader.setRedDot(true)
            }
        }
    }

    override fun getWelfareType(): String {
        return Util.d("")
    }

    /**
     * Sends the event only when a page id is found for the fragment; any exception is printed and
     * swallowed so logging never breaks a click.
     */
    override fun logClickSingle(config: AppConfigEntity?) {
        try {
            config?.also { app ->
                val map = mutableMapOf<String, String>()
                val page = PageUtils.findPageId(fragment)
                if (page != null) {
                    map[Util.d("")] = page
                    map[Util.d("")] = app.name
                    Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
                    LogUtil.d(Util.d(""), Util.d("") + app.name)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same flow as logClickSingle but used for exposure; a null config or a missing page id sends
     * nothing.
     */
    override fun logExposure(config: AppConfigEntity?) {
        try {
            config?.also { app ->
                val map = mutableMapOf<String, String>()
                val page = PageUtils.findPageId(fragment)
                if (page != null) {
                    map[Util.d("")] = page
                    map[Util.d("")] = app.name
                    Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
                    LogUtil.d(Util.d(""), Util.d("") + app.name)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(data, payloads)
        // Hides the card until updatePrize finds at least one prize.
        show(false)
        data?.config?.apply {
            // If the ext is null or fails to parse, the fields keep the values from the holder's
            // previous bind.
            parseExt(this.extString)
            binding.rlHeader.setTitleUrl(welfareAreaTitlePhoto, null)
            binding.rlHeader.setRedDot(false)
            if (welfareAreaShowButtonRedDot) { //检查新功能红点更新
                checkShowRedDot()
            }
            binding.rlHeader.setActionUrl(welfareAreaButtonPhoto)
            GLImageLoader.build(binding.ivBg)
                .displayImage(welfareAreaBackground)
                .addBrightnessTransformation(context)
                .setPlaceHolder(R.drawable.bg_transparent)
                .into(binding.ivBg)
            // Tints a mutated copy of the body background so other views sharing the drawable keep
            // their color; an absent or unparsable color falls back to opaque white.
            binding.rlBody.background.mutate().setTint(parseToColorOr(welfareAreaGiftBackgroundColor,
                0xffffffff.toInt()))
            // The cached LiveData value is drawn first so the card fills at once, then fresh
            // prizes are requested for the trimmed, non-blank task ids and later results arrive
            // via prizeObserver. Registering the same observer again with the same owner is
            // ignored by LiveData.
            if (giftDataSourceFromTask && !giftActivityId.isNullOrBlank()) {
                (logic as WelfareLogic).actPrizeListLd().value?.also { giftList ->
                    giftList[giftActivityId ?: ""]?.also { newData ->
                        updatePrize(newData.map { it.icon to it.name })
                    }
                }
                (logic as WelfareLogic)
                    .getPrizeFromAct(giftActivityId, giftTaskId?.split(Util.d(""))
                        ?.filter { !it.isBlank() }
                        ?.map { it.trim() }, activityUserType == 2)
                (logic as WelfareLogic).actPrizeListLd().observe(lifecycleOwner,
                    prizeObserver)
            } else {
                // Without a task source, prizes come straight from the config's item list as icon
                // and name pairs.
                itemList?.apply {
                    updatePrize(this.map { it.icon to it.name })
                }
            }
        }
        binding.rlBody.removeAllViews()
        binding.rlBody.addView(bodyBinding.root)
        binding.root.setOnClickListener {
            binding.rlHeader.setRedDot(false)
            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, data?.config?.value)
            setLastClickActTimeAndNotifyApplied()
            logClickSingle(data?.config)
        }

        viewModel.circleEvent().observe(lifecycleOwner) { event ->
            when (event) {
                is OnForegroundCircleEvent -> {
                    //每天应用启动时，更新新功能红点
                    if (dayOfGetAppInfo != -1 && dayOfGetAppInfo != Calendar.getInstance()
                            .get(Calendar.DAY_OF_WEEK)
                    ) {
                        if (welfareAreaShowButtonRedDot) {
                            checkShowRedDot()
                        }
                    }
                }
            }
        }
    }

    private fun parseExt(ext: String?) {
        try {
            if (ext == null) return
            val extJson = JSONObject(ext)
            welfareAreaTitlePhoto = extJson.optString(Util.d(""))
            welfareAreaBackground = extJson.optString(Util.d(""))
            welfareAreaButtonPhoto = extJson.optString(Util.d(""))
            welfareAreaGiftBackground = extJson.optString(Util.d(""))
            welfareAreaShowButtonRedDot = extJson.optBoolean(Util.d(""), false)
            giftDataSourceFromTask = extJson.optBoolean(Util.d(""), false)
            giftActivityId = extJson.optString(Util.d(""))
            giftTaskId = extJson.optString(Util.d(""))
            welfareAreaGiftBackgroundColor = extJson.optString(Util.d(""))
            activityUserType = extJson.optInt(Util.d(""), 1)
            giftMaxNum = extJson.optInt(Util.d(""), Int.MAX_VALUE)
        } catch (e: Exception) {
        }
    }

    /**
     * 点击弹窗后，标记最近点击活动时间
     */
    private fun setLastClickActTimeAndNotifyApplied() {
        // Runs in the owner's scope; the click time is stored before the applied notice is sent.
        lifecycleOwner.lifecycleScope.launch {
            (logic as WelfareLogic).setLastClickActTime((mBindData as CircleComponentEntity).itemId)
            //配置已生效
            (logic as WelfareLogic).notifyComponentApplied(mBindData as CircleComponentEntity)
        }
    }

    private fun updatePrize(prizeList: List<Pair<String?, String?>>) {

        // Records the weekday used by the foreground red-dot check in onBindViewHolder.
        dayOfGetAppInfo = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)

        show(prizeList.isNotEmpty())

        bodyBinding.llDayRewardList.removeAllViews()
        // Example: 5 prizes with giftMaxNum 3 draws only the first 3; a negative giftMaxNum would
        // make take() throw.
        prizeList.take(giftMaxNum).forEach { prizeData ->
            val rewardBinding = DataBindingUtil.inflate<ItemWelfareAreaRewardNormalBinding>(
                LayoutInflater.from(context),
                R.layout.item_welfare_area_reward_normal, null, false)
            // Each prize cell is a fixed 52dp wide and fills the row's height.
            val params = LinearLayout.LayoutParams(
                DisplayUtil.dip2px(context, 52f),
                ViewGroup.LayoutParams.MATCH_PARENT)
            GLImageLoader.build(rewardBinding.ivIcon)
                .displayImage(prizeData.first)
                .setPlaceHolder(R.drawable.bg_transparent)
                .into(rewardBinding.ivIcon)

            // Every cell shares the same gift background image from the ext, not a per-prize one.
            GLImageLoader.build(rewardBinding.vBg)
                .displayImage(welfareAreaGiftBackground)
                .setPlaceHolder(R.drawable.bg_transparent)
                .into(rewardBinding.vBg)

            rewardBinding.tvDay.text = prizeData.second

            bodyBinding.llDayRewardList.addView(rewardBinding.root, params)

            if(UISpecialHelper.isEggParty(squareId)) {
                setU5FontRound(rewardBinding.tvDay)
            }
            // Reads mBindData when tapped, so it acts on the item bound at that moment and repeats
            // the card's root click behavior.
            rewardBinding.root.setOnClickListener {
                binding.rlHeader.setRedDot(false)
                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, (mBindData as CircleComponentEntity?)?.config?.value)
                setLastClickActTimeAndNotifyApplied()
                logClickSingle((mBindData as CircleComponentEntity?)?.config)
            }

        }
    }

    /**
     * Looks up the list under giftActivityId as it is when the value arrives; if the map lacks
     * that key, the prizes already drawn stay unchanged.
     */
    private val prizeObserver = Observer<Map<String, List<ModulePrizeData>>> { dataMap ->
        dataMap?.apply {
            get(giftActivityId ?: "")?.apply {
                val prizeList = map {
                    it.icon to it.name
                }
                updatePrize(prizeList)
            }
        }
    }

}

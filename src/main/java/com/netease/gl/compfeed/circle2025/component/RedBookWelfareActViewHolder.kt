/*
 * Renders a reward card for a circle feed component. Each bind parses the config's ext JSON into
 * fields, sets the title, subtitle and background, and then fills the reward row. Rewards come
 * either from the activity prize LiveData in `logic` or from the config's own item list. At most
 * three rewards are shown. Clicking a reward or the card opens the config's `value` page, records
 * the click time, notifies that the component was applied and sends a click event.
 */
package com.netease.gl.compfeed.circle2025.component

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.HolderRedBookWelfareBaseBinding
import com.netease.gl.compfeed.databinding.ItemRedBookWelfareRewardNormalBinding
import com.netease.gl.compfeed.databinding.RedBookWelfareCommonBodyLayoutBinding
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.WelfareLogic
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.serviceact.model.ModulePrizeData
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.xcrash.Util
import org.json.JSONObject
import kotlinx.coroutines.launch
import java.util.Calendar
import kotlin.math.min

class RedBookWelfareActViewHolder(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner,
) : RedBookWelfareBaseViewHolder(parent, viewModel, pageId, squareId, lifecycleOwner) {

    /**
     * Picks where the rewards come from: true uses the activity prize LiveData keyed by
     * `giftActivityId`, false uses `config.itemList`.
     */
    private var giftDataSourceFromTask: Boolean = false
    private var giftActivityId: String? = null
    private var giftTaskId: String? = null
    /**
     * Only the value 2 is passed to `getPrizeFromAct` as true; the default 1 and any other value
     * give false.
     */
    private var activityUserType: Int = 1
    /**
     * Keeps `Int.MAX_VALUE` when the key is absent, so `min(giftMaxNum, 3)` in `updatePrize` caps
     * the row at 3 rewards.
     */
    private var giftMaxNum: Int = Int.MAX_VALUE
    private var redbookGiftBackground: String? = null

    private var redbookGiftMoreButton: String? = null
    private var redbookGiftMoreTitle: String? = null
    private var redbookGiftTitle: String? = null
    private var redbookGiftMoreUrl: String? = null

    /**
     * Stays -1 until the first `updatePrize`, which stores the current `Calendar.DAY_OF_WEEK`
     * here.
     */
    private var dayOfGetAppInfo = -1

    /**
     * If `ext` is not valid JSON, the constructor throws before any assignment, so every field
     * keeps the value from the previous bind of this recycled holder.
     */
    private fun parseExt(ext: String) {
        try {
            val json = JSONObject(ext)
            giftDataSourceFromTask = json.optBoolean(Util.d(""), false)
            giftActivityId = json.optString(Util.d(""))
            giftTaskId = json.optString(Util.d(""))
            activityUserType = json.optInt(Util.d(""), 1)
            giftMaxNum = json.optInt(Util.d(""), Int.MAX_VALUE)
            redbookGiftBackground = json.optString(Util.d(""))
            redbookGiftMoreButton = json.optString(Util.d(""))
            redbookGiftMoreTitle = json.optString(Util.d(""))
            redbookGiftTitle = json.optString(Util.d(""))
            redbookGiftMoreUrl = json.optString(Util.d(""))
        } catch (e: Exception) {
            // ignore
        }
    }

    /**
     * Inflated once with no parent and reused on every bind; `onBindViewHolder` clears `rlBody`
     * before re-adding this root, so it is never attached twice.
     */
    private val bodyBinding: RedBookWelfareCommonBodyLayoutBinding by lazy {
        DataBindingUtil.inflate<RedBookWelfareCommonBodyLayoutBinding>(
            LayoutInflater.from(
                context
            ),
            R.layout.red_book_welfare_common_body_layout, null, false
        )
    }

    /**
     * One instance is reused across binds. Lookup uses `giftActivityId` as it is when the data
     * changes, so after a rebind the observer follows the new activity id.
     */
    private val prizeObserver = object : Observer<Map<String, List<ModulePrizeData>>> {
        override fun onChanged(it: Map<String, List<ModulePrizeData>>?) {
            if(it == null){
                return
            }
            it[giftActivityId?:""]?.let { actPrizeItems ->
                updatePrize(actPrizeItems.map { actPrizeItem ->
                    actPrizeItem.icon to actPrizeItem.name
                })
            }
        }
    }


    /**
     * Runs in the owner's lifecycle scope, so both calls stop if the owner is destroyed. The click
     * time is set before listeners are notified.
     */
    private fun setLastClickActTimeAndNotifyApplied() {
        lifecycleOwner.lifecycleScope.launch {
            logic.setLastClickActTime(mBindData.itemId)
            logic.notifyComponentApplied(mBindData)
        }
    }

    /**
     * Removes all existing reward views first, so repeated updates (cached value, observer
     * callback, rebind) replace the row instead of appending to it.
     */
    private fun updatePrize(prizeList: List<Pair<String?, String?>>) {
        dayOfGetAppInfo = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        // Hides the component when the list is empty, replacing the placeholder shown at bind
        // time.
        show(prizeList.isNotEmpty())

        bodyBinding.llRewardList.removeAllViews()

        // Example: 7 prizes with giftMaxNum 5 shows 3; with giftMaxNum 2 it shows 2.
        prizeList.take(min(giftMaxNum, 3)).forEach { pair ->
            val itemBinding = DataBindingUtil.inflate<ItemRedBookWelfareRewardNormalBinding>(
                LayoutInflater.from(context),
                R.layout.item_red_book_welfare_reward_normal,
                null, false
            )
            val params = LinearLayout.LayoutParams(
                widthForPrize,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // The pair's first value is the icon URL and the second is the text shown in `tvDay`;
            // the placeholder is transparent while the icon loads.
            GLImageLoader.build(itemBinding.ivIcon)
                .displayImage(pair.first)
                .setPlaceHolder(R.drawable.bg_transparent)
                .into(itemBinding.ivIcon)
            itemBinding.vBg.setImageResource(bgNormalId)
            itemBinding.tvDay.text = pair.second
            bodyBinding.llRewardList.addView(itemBinding.root, params)

            // Every reward opens the same page, the config's `value`, not a page of its own.
            itemBinding.root.setOnClickListener {
                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, mBindData?.config?.value)
                setLastClickActTimeAndNotifyApplied()
                logClickSingle(mBindData?.config)
            }
        }
    }

    /**
     * Sends nothing when no page id can be found for the fragment. Any exception is printed and
     * swallowed, so logging never breaks the click.
     */
    override fun logClickSingle(config: AppConfigEntity?) {
        if (config == null) return
        try {
            val infoMap: MutableMap<String, String> = mutableMapOf()
            val pageId = PageUtils.findPageId(fragment)
            if (pageId != null) {
                infoMap[Util.d("")] = pageId
                infoMap[Util.d("")] = config!!.name
                // The promote info is serialized to JSON and added only when the result is
                // non-empty.
                val promoteInfoMap = JsonUtil.toJsonString(getSinglePromoteInfo(config!!))
                if (!TextUtils.isEmpty(promoteInfoMap)) {
                    infoMap[Util.d("")] = promoteInfoMap
                }
                Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), infoMap)
                LogUtil.d(Util.d(""), Util.d("") + config!!.name)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun logExposure(config: AppConfigEntity?) {
        if (config == null) return
        // The base exposure logging runs first; the event below is sent in addition to it.
        super.logExposure(config)
        try {
            val infoMap: MutableMap<String, String> = mutableMapOf()
            val pageId = PageUtils.findPageId(fragment)
            if (pageId != null) {
                infoMap[Util.d("")] = pageId
                infoMap[Util.d("")] = config!!.name
                Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), infoMap)
                LogUtil.d(Util.d(""), Util.d("") + config!!.name)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(data, payloads)

        // The placeholder stays visible unless `updatePrize` runs; with a null config or a null
        // item list it is never replaced.
        showPlaceholder()
        data?.config?.let { config ->
            parseExt(config.extString)
            setTitle(redbookGiftTitle)
            setSubTitle(redbookGiftMoreTitle, redbookGiftMoreButton) {
                if (redbookGiftMoreUrl.isNullOrBlank().not()) {
                    Sdks.serviceH5Sdk.webLaunchUtil().launch(context, redbookGiftMoreUrl)
                }
                logClickSingle(data?.config)
            }

            setBackground(redbookGiftBackground)

            // Cached prizes for the activity are drawn at once. A fresh request is then made, and
            // observing keeps the row updated when results arrive.
            if (giftDataSourceFromTask && !giftActivityId.isNullOrBlank()) {
                logic.actPrizeListLd().value?.get(giftActivityId ?: "" )?.let { actPrizeItems ->
                    updatePrize(actPrizeItems.map { actPrizeItem ->
                        actPrizeItem.icon to actPrizeItem.name
                    })
                }

                logic.getPrizeFromAct(
                    giftActivityId,
                    giftTaskId?.split(Util.d(""))?.filter { it.isNotBlank() }?.map { it.trim() },
                    activityUserType == 2
                )
                logic.actPrizeListLd().observe(lifecycleOwner, prizeObserver)
            } else {
                config.itemList?.let {itemList ->
                    updatePrize(itemList.map {item -> item.icon to item.name})
                }
            }
        }

        (binding as HolderRedBookWelfareBaseBinding).rlBody.removeAllViews()
        (binding as HolderRedBookWelfareBaseBinding).rlBody.addView(bodyBinding.root)
        (binding as HolderRedBookWelfareBaseBinding).root.setOnClickListener {
            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, data?.config?.value)
            setLastClickActTimeAndNotifyApplied()
            logClickSingle(data?.config)
        }
    }

}

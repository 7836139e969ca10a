/*
 * Renders a circle-feed card that shows a daily achievement summary in up to three rows over a
 * role background. Its data comes from the bound component's config entity and from data that
 * DailyAchievementLogic loads. Binding posts the config into configDataLd, and a MediatorLiveData
 * combines the distinct config stream with the logic's loading state. Only when both are ready
 * does the holder fill the table and background, then the third, second and first rows. Each row
 * reads its own config item by type and fills placeholders from the logic's merged data map, while
 * click and exposure logging build PromoteInfo from the same config.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.lifecycleScope
import com.google.gson.reflect.TypeToken
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.HolderComponentDailyAchievementBinding
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.DailyAchievementLogic
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.LoadingState
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.compfeed.circle2025.view.dp
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.helper.WebComponentLaunchUtil
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.text.Regex

class ComponentDailyAchievementHolder(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner
) : AbsComponentVH<DailyAchievementLogic, HolderComponentDailyAchievementBinding>(
    parent,
    R.layout.holder_component_daily_achievement,
    viewModel,
    pageId,
    squareId,
    lifecycleOwner
) {

    /**
     * Holds the latest config posted in onBindViewHolder; the distinct view re-emits only when a
     * new config is not equal to the previous one, so rebinding an equal config does not retrigger
     * the loaders through this source.
     */
    private val configDataLd = MutableLiveData<AppConfigEntity>()
    private val distinctConfigDataLd: LiveData<AppConfigEntity> = Transformations.distinctUntilChanged(configDataLd)

    /**
     * Card heights for the two layouts: the third row adds 136 - 92 = 44 dp to the parent.
     */
    private val NO_THIRD_LINE_HEIGHT = 92.dp
    private val WITH_THIRD_LINE_HEIGHT = 136.dp

    /**
     * True only when the logic has loaded successfully and the config has a non-empty item list;
     * the loaders run on each true emission.
     */
    private val allDataOk = MediatorLiveData<Boolean>()

    companion object{
        private const val TYPE_DAILY_ACHIEVEMENT = ""

        private const val TYPE_DAILY_ACTIVE = ""

        private const val TYPE_DAILY_BATTLE = ""

        private const val BACKGROUND_KEY = ""

        private const val FIGHT_TYPE_KEY = ""

        private const val TYPE_ENUM = ""

        private val PATTERN = Regex(StringDecrept.de(""))
    }

    /**
     * Either source changing recomputes readiness; as a MediatorLiveData, the sources are only
     * observed while allDataOk itself has an active observer, which onFindViews provides.
     */
    init {
        allDataOk.addSource((logic as DailyAchievementLogic).loadingStateLd()) {
            checkAllDataOk(allDataOk)
        }

        allDataOk.addSource(distinctConfigDataLd) {
            checkAllDataOk(allDataOk)
        }

    }

    /**
     * Reads both current values, not the emitted one, so whichever source fires the result
     * reflects the combined state.
     */
    private fun checkAllDataOk(allDataOk: MediatorLiveData<Boolean>) {
        val loadState = (logic as DailyAchievementLogic).loadingStateLd().value

        val configData =  configDataLd.value

        // Example: SUCCESS with two config items gives true; SUCCESS with a null or empty item
        // list, or any other loading state, gives false.
        allDataOk.value = if (loadState == LoadingState.SUCCESS
            && !configData?.itemList.isNullOrEmpty()) {
            true
        } else {
            false
        }
    }

    override fun getLogicClass(): Class<DailyAchievementLogic> {
        return DailyAchievementLogic::class.java
    }

    override fun onFindViews() {
        // Each role emitted by the view model starts a new data request in the logic, which later
        // drives loadingStateLd.
        viewModel.roleLd?.observe(lifecycleOwner) {
            (logic as DailyAchievementLogic).requestData(it)

        }

        (logic as DailyAchievementLogic).loadingStateLd().observe(lifecycleOwner) {
            // The shadow group covers the card in every state except SUCCESS.
            if (it == LoadingState.SUCCESS) {
                (binding as HolderComponentDailyAchievementBinding).groupShadow.visibility = View.GONE
            } else {
                (binding as HolderComponentDailyAchievementBinding).groupShadow.visibility = View.VISIBLE
            }
        }

        // A true value can arrive more than once, from either source, and each time all four
        // loaders run again and overwrite the views.
        allDataOk.observe(lifecycleOwner) {
            if (it == true) {
                loadTableData()
                loadThirdLineData()
                loadSecondLineData()
                loadFirstLineData()

            }
        }
    }

    /**
     * Returns the first config item of the third-row type, or null when none exists; the logging
     * methods use it to choose the display-record flag.
     */
    private fun getThirdLineData(config: AppConfigEntity): AppConfigEntity? {
        return config.itemList?.find { it.type == Util.d("") }

    }

    /**
     * 第一行：成就信息
     */
    private fun loadFirstLineData() {
        // The row is shown only when the item's extString parses to a non-empty map; otherwise the
        // views are left as they were.
        var extString = distinctConfigDataLd.value?.itemList?.find {
            it.type == Util.d("")
        }?.extString

        JsonUtil.fromJson(extString, object : TypeToken<Map<String, Any?>>() {})?.takeIf { it.isNotEmpty() }?.let {
            (binding as HolderComponentDailyAchievementBinding).groupFirstLine.visibility = View.VISIBLE

            (binding as HolderComponentDailyAchievementBinding).tvTotalScore.text = replaceKeysInDataMap(it[Util.d("")])
            (binding as HolderComponentDailyAchievementBinding).tvTopInfo.text = it[Util.d("")].toString()
            val iconUrl = it[Util.d("")].toString()
            // The icon is decoded off the main thread and set back on the lifecycle scope; a
            // failed load passes a null bitmap to the view.
            lifecycleOwner.lifecycleScope.launch {
                //转成bitmap再set图片.
                val bitmap = loadImageBitmap(iconUrl)
                (binding as HolderComponentDailyAchievementBinding).ivTopInfo.setImageBitmap(bitmap)
            }

        }
    }

    /**
     * 第二行：成就标签
     */
    private fun loadSecondLineData() {
        // Same lookup and parse rule as the first row; each label receives two raw map values and
        // one value with its placeholders filled.
        var extString = distinctConfigDataLd.value?.itemList?.find {
            it.type == Util.d("")
        }?.extString

        JsonUtil.fromJson(extString, object : TypeToken<Map<String, Any?>>() {})?.takeIf { it.isNotEmpty() }?.let {
            (binding as HolderComponentDailyAchievementBinding).groupSecondLine.visibility = View.VISIBLE

            (binding as HolderComponentDailyAchievementBinding).achievementLabel1.setData(lifecycleOwner,
                it[Util.d("")].toString(),
                it[Util.d("")].toString(),
                replaceKeysInDataMap(it[Util.d("")])
            )

            (binding as HolderComponentDailyAchievementBinding).achievementLabel2.setData(lifecycleOwner,
                it[Util.d("")].toString(),
                it[Util.d("")].toString(),
                replaceKeysInDataMap(it[Util.d("")])
            )

        }
    }

    /**
     * 战绩表与角色背景
     */
    private fun loadTableData() {
        // The extString is parsed as a raw Map, so the two nested maps below are cast without
        // checking their key and value types.
        val data = distinctConfigDataLd.value?.itemList?.find {
            it.type == Util.d("")
        }?.extString?.let {
            JsonUtil.fromJson(it, Map::class.java)
        }

        // When the item is missing or does not parse, neither the background nor the fight-type
        // table is touched.
        if (data != null) {

            val backgroundMap = data[Util.d("")] as? Map<String, String>

            val fightTypeMap = data[Util.d("")] as? Map<String, String>

            loadRoleBackground(backgroundMap)

            (binding as HolderComponentDailyAchievementBinding).thirdLineLayout.setFightTypeTable(fightTypeMap)
        }

    }

    /**
     * Runs the image load on the IO dispatcher; any Throwable, including a bad URL, turns into a
     * null result instead of propagating.
     */
    private suspend fun loadImageBitmap(url: String): Bitmap? = withContext(Dispatchers.IO) {
        try {
            GLImageLoader.build(context).loadBitmap(url)
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Picks the background by a key from the merged data map, falling back to the config's
     * background.
     */
    private fun loadRoleBackground(backgroundMap: Map<String, String>?) {
        val defaultBg = distinctConfigDataLd.value?.background
        val keyId = (logic as DailyAchievementLogic).mergedDataMap[Util.d("")] as? String

        // Example: a map of {"a": urlA} with keyId "a" gives urlA, while keyId "b", an empty map
        // or a missing key gives the default background.
        val realBg = if (!backgroundMap.isNullOrEmpty() && !keyId.isNullOrEmpty()) {
            backgroundMap[keyId] ?: defaultBg
        } else defaultBg
         // A null or empty URL launches nothing and leaves the current image.
         realBg.takeIf { !it.isNullOrEmpty() }?.let { bgUrl ->
            lifecycleOwner.lifecycleScope.launch {
                val bitmap = loadImageBitmap(bgUrl)
                (binding as HolderComponentDailyAchievementBinding).ivPortait.setImageBitmap(bitmap)
            }
        }

    }

    private fun loadThirdLineData() {
        val thirdLineData = distinctConfigDataLd.value?.itemList?.find {
            it.type == Util.d("")
        }
        // Without a third-row item, the row is hidden, the card shrinks to 92 dp, and the method
        // returns before any click listener is set.
        if (thirdLineData == null){
            updateThirdLineHeight(false)
            return
        }
        updateThirdLineHeight(true)

        // The item's value serves as the click target URL.
        val clickJumpUrl = thirdLineData.value

        // When the extString does not parse, parses empty, or the logic reports no daily battle
        // data, the layout gets an empty title and empty lists instead.
        JsonUtil.fromJson(thirdLineData.extString, object : TypeToken<Map<String, Any?>>() {})?.takeIf { it.isNotEmpty() && !(logic as DailyAchievementLogic).emptyDailyBattleData() }
            ?.let { data ->
                val firstRawList = data[Util.d("")] as? List<String>
                // Each line of both lists goes through placeholder substitution; a non-list value
                // makes the list null.
                val firstList = firstRawList?.map {
                    replaceKeysInDataMap(it)
                }
                val secondRawList = data[Util.d("")] as? List<String>
                val secondList = secondRawList?.map {
                    replaceKeysInDataMap(it)
                }
                (binding as HolderComponentDailyAchievementBinding).thirdLineLayout.setData(lifecycleOwner, data[Util.d("")] as? String, firstList, secondList)

            }?: run {
                (binding as HolderComponentDailyAchievementBinding).thirdLineLayout.setData(lifecycleOwner, "", emptyList(), emptyList())
            }

        // The listener is set only for a non-empty URL; a click opens it as a web component, then
        // logs the click with the current config.
        if (!clickJumpUrl.isNullOrEmpty()) {
            (binding as HolderComponentDailyAchievementBinding).thirdLineLayout.setOnClickListener {
                WebComponentLaunchUtil.launch(context, clickJumpUrl)
                logClickModule(distinctConfigDataLd.value)
            }
        }
    }

    /**
     * Logs a click with card-level fields from the config and single-item fields from the
     * third-row item; no page id ends it silently, and any Exception is printed and swallowed.
     */
    private fun logClickModule(data: AppConfigEntity?) {
        if(data == null) return
        try {
            val pageId = PageUtils.findPageId(fragment) ?: return

            val thirdLineData = getThirdLineData(data)

            val promoteInfo = PromoteInfo(data.id, data.name, data.type)
            promoteInfo.bdIds = data.bdId.orEmpty()
            promoteInfo.generalValue = data.value
            promoteInfo.singleId = thirdLineData?.id.orEmpty()
            promoteInfo.singleName = thirdLineData?.name
            promoteInfo.singleType = thirdLineData?.type
            promoteInfo.singleValue = thirdLineData?.value.orEmpty()
            // The flag takes one of two fixed codes depending on whether a third-row item exists.
            promoteInfo.is_display_record = if (thirdLineData != null) {
                Util.d("")
            } else {
                Util.d("")
            }
            CardLogger.clk_promote_card_single(promoteInfo, false, pageId)
            LogUtil.d(Util.d(""), Util.d("") + data.name)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Exposure logging for the whole card; the bound entity is cast to CircleComponentEntity, and
     * a failure there is caught with everything else.
     */
    override fun logExposure(data: AppConfigEntity?) {
        if(data == null) return
        try {
            val pageId = PageUtils.findPageId(fragment) ?: return
            val extra = (mBindData as CircleComponentEntity)
            val position = viewModel.getParentConfigIndex(extra)


            val promoteInfo = PromoteInfo(data.id, data.name, data.type)
            promoteInfo.bdIds = data.bdId.orEmpty()
            promoteInfo.is_display_record = if (getThirdLineData(data) != null) {
                Util.d("")
            } else {
                Util.d("")
            }
            // The sort value is 1-based: parent config index 0 is logged as "1".
            promoteInfo.sort = (position + 1).toString()
            CardLogger.exposure_promote_card_general(promoteInfo, pageId)
            LogUtil.d(Util.d(""), Util.d("") + data.name)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Replaces each PATTERN match with the merged-data value keyed by the match's first capture
     * group. Example: a match whose group 1 is score becomes "120" when mergedDataMap holds score
     * = "120". A missing key or a non-String value yields a fixed fallback, and non-String input
     * returns the fallback for the whole text.
     */
    private fun replaceKeysInDataMap(input: Any?): String {
        return if (input!=null && input is String) {
            PATTERN.replace(input) { matchResult ->
                val key = matchResult.groups[1]?.value ?: ""
                val data = (logic as DailyAchievementLogic).mergedDataMap[key]
                if (data == null) {
                    Util.d("")
                } else {
                     data as? String ?: Util.d("")
                }
            }
        } else {
            Util.d("")
        }
    }
    /**
     * Assigning the params back is what makes the view lay itself out again at the new height.
     */
    private fun setHeightForViews(newHeight: Int, vararg views: View) {
        views.forEach { view ->
            val layoutParams = view.layoutParams
            layoutParams.height =  newHeight
            view.layoutParams = layoutParams
        }
    }

    /**
     * Toggles the third-row group and resizes clParent in one step, so visibility and height
     * always agree.
     */
    private fun updateThirdLineHeight(showThirdLine: Boolean) {
        if (showThirdLine) {
            (binding as HolderComponentDailyAchievementBinding).groupThirdLine.visibility = View.VISIBLE
            setHeightForViews(WITH_THIRD_LINE_HEIGHT, (binding as HolderComponentDailyAchievementBinding).clParent)
        } else {
            (binding as HolderComponentDailyAchievementBinding).groupThirdLine.visibility = View.GONE
            setHeightForViews(NO_THIRD_LINE_HEIGHT, (binding as HolderComponentDailyAchievementBinding).clParent)
        }
    }

    /**
     * Null data or a null config posts nothing, keeping the previous config; postValue delivers on
     * the main thread later, so readiness is recomputed after this returns.
     */
    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(data, payloads)
        data?.config?.let {
            configDataLd.postValue(it)
        }

    }
}

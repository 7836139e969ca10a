/*
 * Backs a paged product feed: each load asks feedRepo for one page by zone id, tag and equips
 * filter, advances the page counter on success and posts the result as LiveData. A separate
 * app-config pass, run through Rx2Creator on the computation scheduler, rebuilds headerDataList
 * and signals through headerDataStateLd, and records extra feeds with target indices.
 * hookAfterFetchData then splices those extra feeds into each fetched list unless a tag or equips
 * filter is active, first removing the ones it inserted before. All subscriptions share one
 * CompositeDisposable that onCleared disposes.
 */
package com.netease.gl.compfeed.cbg.zone.viewmodel

import android.app.Application
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.netease.gl.compfeed.cbg.zone.model.CbgExtraFeedData
import com.netease.gl.compfeed.cbg.zone.model.CbgPopularCategoryEntity
import com.netease.gl.compfeed.feed.list.adapter.holder.cbg.CbgZoneWrapData
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.viewmodel.feed.FeedDataSourceViewModel
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.Callable
import kotlin.math.ceil

class CbgProductFeedViewModel(application: Application) : FeedDataSourceViewModel(application) {

    var cbgZoneId: String? = null
    var cbgTag: String? = null
    /**
     * Sent with each page request; a non-blank primitive value in it, other than one excluded
     * value, puts the view model in filter state.
     */
    var equips: JsonObject? = null
    /**
     * Recomputed by processFilterState for every page result; while true, extra feeds are not
     * spliced into fetched lists.
     */
    private var isInFilterState = false

    private val compositeDisposable = CompositeDisposable()

    val headerDataList = mutableListOf<CbgZoneWrapData>()
    private val _headerDataStateLd = MutableLiveData<Boolean>()
    /**
     * Emits whether the last config parse left at least one header item.
     */
    fun headerDataStateLd(): LiveData<Boolean> = _headerDataStateLd

    // 这里记录解析出额外feed插入扩展类型数据的位置
    private val extPrepareIndexFeeds = arrayListOf<CbgExtraFeedData>()
    // 这里记录已经解析额外feed后插入的数据，后续根据下标插入额外feed后，要执行移除操作
    private val extConsumeIndexFeeds = arrayListOf<CbgExtraFeedData>()

    /**
     * Zero-based page to request next; reset to 0 by a fetch with maxValue 1 and advanced only on
     * a successful result, so a failed load asks for the same page again.
     */
    private var page: Int = 0

    private fun loadProductList(): LiveData<GLResult<List<IFeed>>> {
        val loadProductListLd = MutableLiveData<GLResult<List<IFeed>>>()
        val observable = feedRepo.loadCbgProductList(
            cbgZoneId, cbgTag, equips, page
        )
        // The filter state is refreshed for every emitted result before the page counter moves and
        // the result is posted.
        observable.compose(Rx2Schedulers.flowableIoToMain())
            .map { result ->
                processFilterState()
                result
            }
            .subscribe({
                if (it.isSuccess) {
                    page++
                }
                loadProductListLd.postValue(
                    GLResult(
                        it.result, it.specific.map { feed ->
                            feed as IFeed
                        }.toList()
                    )
                )
            }, {
                it.printStackTrace()
                // Any stream error becomes an UNKNOWN result with no list, and page is left
                // unchanged.
                loadProductListLd.postValue(GLResult(GLProtoResult.UNKNOWN))
            }).let {
                compositeDisposable.add(it)
            }
        return loadProductListLd
    }

    override fun hookAfterFetchData(source: MutableList<IFeed>?, isRefresh: Boolean): List<IFeed> {
        super.hookAfterFetchData(source, isRefresh)
        // Filtered results are returned untouched, so extra feeds only appear in the unfiltered
        // feed.
        if (!isInFilterState) {
            insertExtFeedData(source)
        }
        // A null source yields an empty list rather than null.
        return source ?: emptyList()
    }

    override fun getMaxValue(): Int {
        return 1
    }

    override fun getMinValue(): Int {
        return 0
    }

    override fun fetchFromRepoImpl(maxValue: Int): LiveData<GLResult<List<IFeed>>> {
        // A maxValue of 1, the value getMaxValue returns, restarts from page 0; any other value
        // continues from the current page.
        if (maxValue == 1) {
            page = 0
        }
        return loadProductList()
    }

    /**
     * 下面扩展方法为feed插入特定扩展feed用
     */

    @Volatile
    private var isInParsingExtraData = false

    /**
     * 根据app配置后台的配置，生成扩展feed item
     */
    fun parseProductExtraConfigIfNeed(config: AppConfigEntity?) {
        // The volatile flag drops a call made while a parse is still running, so two workers never
        // rebuild headerDataList at the same time.
        if (isInParsingExtraData) {
            return
        }
        if (config == null) {
            return
        }
        val productExtraConfig = config.itemList
        if (productExtraConfig != null) {
            isInParsingExtraData = true
            Rx2Creator.createObservable(Callable {
                // Rebuilt from scratch on each parse; a header tool item goes to index 0, so it
                // precedes banner rows whatever its place in the config.
                headerDataList.clear()
                productExtraConfig.forEach {
                    when (it.type) {
                        Util.d("") -> {
                            val headerToolData = handleProductHeaderTool(it)
                            if (headerToolData != null) {
                                headerDataList.add(0, headerToolData)
                            }
                        }
                        Util.d("") -> {
                            handleProductPopularCategory(it)
                        }
                        Util.d("") -> {
                            handleProductHeaderBanner(headerDataList, it)
                        }
                    }
                }
                headerDataList.size > 0
            }).compose(Rx2Schedulers.observableComputationToMain())
                .subscribe({
                    _headerDataStateLd.postValue(it)
                    // Cleared on both success and error, so a later config can be parsed again.
                    isInParsingExtraData = false
                }, {
                    isInParsingExtraData = false
                    it.printStackTrace()
                }).let { compositeDisposable.add(it) }
        }
    }

    @WorkerThread
    private fun handleProductHeaderTool(toolConfig: AppConfigEntity?): CbgZoneWrapData? {
        if (toolConfig != null) {
            if (toolConfig.itemList.isNullOrEmpty()) {
                return null
            }
            // Remembered before filtering so it can be put back at the front afterwards; it is
            // dropped if its own portrait check fails.
            var bnuMineCenterConfig =
                toolConfig.itemList.firstOrNull { it.type == Util.d("") }
            val isLogined = RepoHelper.isLogined()
            val iterator = toolConfig.itemList.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (!item.portraitId.isNullOrBlank()) {
                    try {
                        // Items with a portraitId stay only for a logged-in user whose isBdUser
                        // check returns true; a null from the check counts as no match, and if it
                        // throws the item stays.
                        if (!(isLogined && uInfoRepo.isBdUser(item.portraitId) == true)) {
                            iterator.remove()
                            if (bnuMineCenterConfig != null
                                && item.id == bnuMineCenterConfig?.id
                            ) {
                                bnuMineCenterConfig = null
                            }
                            continue
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
                // Matching items are removed whatever their portrait; bnuMineCenterConfig, when
                // still set, is added back at index 0 below.
                if (item.type == Util.d("")) {
                    iterator.remove()
                }
            }
            if (bnuMineCenterConfig != null) {
                toolConfig.itemList.add(0, bnuMineCenterConfig)
            }
            // Caps the tool row at five entries: seven surviving items keep only the first five,
            // counting any item re-inserted at index 0.
            if (toolConfig.itemList.size > 5) {
                val tempList = ArrayList(toolConfig.itemList.subList(0, 5))
                toolConfig.itemList.clear()
                toolConfig.itemList.addAll(tempList)
            }
            return CbgZoneWrapData(
                entityConfig = toolConfig,
                itemType = 6
            )
        }
        return null
    }

    private fun handleProductHeaderBanner(
        headerDataList: MutableList<CbgZoneWrapData>,
        headerBannerConfig: AppConfigEntity?
    ) {
        if (headerBannerConfig == null) {
            return
        }
        headerBannerConfig.itemList?.forEach { appConfig ->
            when (appConfig.type) {
                Util.d("") -> {
                    //一行显示1个
                    val lineCount = appConfig.itemList?.size ?: 0
                    // One item per line: three items give three wrap entries at positions 0, 1 and
                    // 2, all wrapping the same appConfig.
                    if (lineCount > 0) {
                        repeat(lineCount) {
                            filterNotTargetBdUserDataIfNeed(appConfig)
                            if (appConfig.itemList.isNotEmpty()) {
                                appConfig.hidePicAndText = true
                                headerDataList.add(
                                    CbgZoneWrapData(
                                        entityConfig = appConfig,
                                        itemType = 3,
                                        position = (1 * it)
                                    )
                                )
                            }
                        }
                    }
                }
                Util.d("") -> {
                    //一行显示2个
                    val lineCount = ceil((appConfig.itemList?.size ?: 0) / 2.0).toInt()
                    // Two items per line, rounded up: five items give ceil(2.5) = 3 entries at
                    // positions 0, 2 and 4, the start index of each pair.
                    if (lineCount > 0) {
                        repeat(lineCount) {
                            filterNotTargetBdUserDataIfNeed(appConfig)
                            if (appConfig.itemList.isNotEmpty()) {
                                appConfig.hidePicAndText = true
                                headerDataList.add(
                                    CbgZoneWrapData(
                                        entityConfig = appConfig,
                                        itemType = 4,
                                        position = (2 * it)
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    // 移除带画像限制且当前用户不满足的子项
    @WorkerThread
    private fun filterNotTargetBdUserDataIfNeed(parentConfigData: AppConfigEntity) {
        // Changes parentConfigData.itemList in place; items without a portraitId are always kept,
        // and an item whose check throws is kept too.
        val isLogined = RepoHelper.isLogined()
        val iterator = parentConfigData.itemList.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (!item.portraitId.isNullOrBlank()) {
                try {
                    if (!(isLogined && uInfoRepo.isBdUser(item.portraitId) == true)) {
                        iterator.remove()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun handleProductPopularCategory(categoryConfig: AppConfigEntity?) {
        // Cleared before the null check, so a config with no items also drops the extra feeds of a
        // previous parse.
        extPrepareIndexFeeds.clear()
        if (categoryConfig == null || categoryConfig.itemList.isNullOrEmpty()) {
            return
        }
        val indexSet = mutableSetOf<String>()
        // 这里需要提前渲染的额外feed
        categoryConfig.itemList.filter { it.type == Util.d("") }
            .forEach {
                try {
                    // 这里是去重，防止后台多次配置错误index时，一个坑位要被被填多个extra feed
                    if (indexSet.contains(it.value)) {
                        return@forEach
                    }
                    if (it.itemList.isNullOrEmpty()) {
                        return@forEach
                    }
                    // The value is both the dedupe key and, parsed as Int, the insertion index;
                    // with two entries valued 4 only the first is kept, and a non-numeric value
                    // makes toInt throw and the entry is skipped by the empty catch.
                    indexSet.add(it.value)
                    extPrepareIndexFeeds.add(
                        CbgPopularCategoryEntity(
                            appConfig = it,
                            position = it.value.toInt()
                        )
                    )
                } catch (e: Exception) {
                }
            }
    }

    /**
     * 插入特定扩展feed
     */
    private fun insertExtFeedData(source: MutableList<IFeed>?) {
        // For a null source or an empty prepare list nothing changes, including extra feeds
        // inserted earlier.
        if (source == null || extPrepareIndexFeeds.isEmpty()) {
            return
        }
        try {
            // 这里需要首先移除当前页中已经插入的额外feed
            val itExtConsume = extConsumeIndexFeeds.iterator()
            while (itExtConsume.hasNext()) {
                val feed = itExtConsume.next()
                // Extra feeds inserted by the previous call are taken out first and the consumed
                // record emptied, so a reused list never holds them twice.
                source.remove(feed)
                itExtConsume.remove()
            }
            // 然后在补上新的extFeed
            val itExtPrepare = extPrepareIndexFeeds.iterator()
            while (itExtPrepare.hasNext()) {
                val feed = itExtPrepare.next()
                //防止index超出总数量，会导致越界异常
                if (feed.position >= 0 && feed.position < source.size) {
                    // Indices are applied in prepare order to the growing list: with 10 feeds and
                    // positions 3 and 12 only 3 is inserted; with 3 and 5, the second goes to
                    // index 5 of the now 11-item list.
                    source.add(feed.position, feed)
                    // Recorded so the next call removes it again.
                    extConsumeIndexFeeds.add(feed)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun processFilterState() {
        try {
            isInFilterState = false
            // A non-blank tag on its own means filter state; equips is then not inspected.
            if (!cbgTag.isNullOrBlank()) {
                isInFilterState = true
            } else {
                var itemValue: String
                equips?.also { jsonObj ->
                    for (key in jsonObj.keySet()) {
                        jsonObj[key].also {
                            // Only non-null primitives are checked, so nested objects or arrays
                            // never set filter state; the first qualifying value sets the flag and
                            // returns at once.
                            if (!it.isJsonNull && it.isJsonPrimitive) {
                                itemValue = it.asString
                                if (itemValue.isNotBlank() && itemValue != Util.d("")) {
                                    isInFilterState = true
                                    return
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // 这里遇到异常了，置位true，屏蔽extFeed功能
            isInFilterState = true
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing stops pending page and config subscriptions, so none of them posts after the
        // view model is cleared.
        compositeDisposable.dispose()
    }
}

/*
 * Drives the theater feed page: it pages drama cards through the inherited LiveData loader and
 * adds banners, a quick-entry card, a last-watched card, filter tags and hot words. The page field
 * picks the path: page 0 zips the content and banner requests, then loads the quick entry and
 * last-watched data before posting on the main thread, while later pages fetch content only.
 * hookCurrentFetchData then dedupes each batch and, on refresh, inserts the last-watched and
 * quick-entry cards, placing the former by the current span count. The setters only change fields,
 * which a later load reads. Filter tags, the selected filter and hot words live in separate
 * LiveData fed by independent requests.
 */
package com.netease.gl.compfeed.theater

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Observable
import io.reactivex.ObservableSource

import api.ApiResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.compfeed.theater.model.TheaterLastWatchedData
import com.netease.gl.compfeed.theater.model.TheaterQuickEntryData

import com.netease.gl.compfeed.comic.helper.ComicEvaluationConfigReader
import com.netease.gl.compfeed.entity.ComicColumnCacheState
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.viewmodel.feed.FeedDataSourceViewModel
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnContentTag
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnContentTagTreeNode
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnDetailEntity
import com.netease.gl.servicefeed.feed.proto.column.model.ComicReadHistoryItem
import com.netease.gl.servicefeed.feed.proto.column.model.ComicSearchPreInfo
import com.netease.gl.servicefeed.feed.proto.column.model.TheaterComicDramaData
import com.netease.gl.servicefeed.feed.proto.column.TheaterPageBannerProto
import com.netease.gl.servicefeed.feed.proto.column.model.TheaterBanner
import com.netease.gl.servicenet.proto.result.NetResult
import com.netease.gl.glbase.app.AppContextHolder
import com.netease.gl.glbase.util.rxjava.RxSchedulers
import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.compfeed.theater.adapter.TheaterLastWatchedCardHolder

import kotlin.Triple

/**
 * 追剧页 ViewModel
 *
 * 继承 FeedDataSourceViewModel，复用 LiveData 分页加载机制。
 * Banner 数据在 loadPage 时一并拉取，存储在 [bannerListLiveData] 中。
 * 上次浏览卡片不参与分页，refresh 时从历史记录构造并注入数据列表。
 */
class TheaterViewModel(application: Application) : FeedDataSourceViewModel<Int>(application) {

    /**
     * Members here are shared by every instance, so the last-watched cache outlives a single
     * ViewModel and is looked up by user ID.
     */
    companion object {
        private const val TAG = "TheaterViewModel"
        /** 默认 span 数 */
        private const val DEFAULT_SPAN_COUNT = 2
        /** 大屏时漫剧入口卡片占用的 span 数 */
        const val PREMIERE_SPAN_SIZE = 2
        /**
         * span 计算阈值：spanCount 达到此值时漫剧入口卡片占 PREMIERE_SPAN_SIZE 个 span，
         * 否则占满整行。
         */
        private const val PREMIERE_NARROW_SPAN_LIMIT = 4

        /** 漫剧入口卡片占用的 span 数：>= PREMIERE_NARROW_SPAN_LIMIT 时为 PREMIERE_SPAN_SIZE，否则占满整行 */
        fun getPremiereSpanSize(spanCount: Int): Int {
            // A span count below 1 is treated as 1. Example: spanCount 6 gives 2
            // (PREMIERE_SPAN_SIZE), 3 gives 3 so the card fills the row, and 0 gives 1.
            val clamped = spanCount.coerceAtLeast(1)
            return if (clamped >= PREMIERE_NARROW_SPAN_LIMIT) PREMIERE_SPAN_SIZE else clamped
        }
        /** 上次浏览数据缓存，key=UID，同一用户多次进入页面不重复拉取 */
        private val lastWatchedDataMap = mutableMapOf<String, TheaterLastWatchedData>()
    }

    /** 当前 span count，用于计算上次浏览卡片位置 */
    private var currentSpanCount: Int = DEFAULT_SPAN_COUNT

    /** 当前页码 */
    private var page = 0

    /** 广场 ID（用于内容流加载与上次浏览展示判定） */
    private var squareId: String? = null


    /** 首屏内容流是否为空 */
    private var isComicEmpty = false

    /** Banner 是否为空 */
    private var isBannerEmpty = true

    /** 本次首屏使用的上次浏览卡片数据 */
    private var lastWatchedData: TheaterLastWatchedData? = null

    /**
     * 是否处于实验模式（展示快捷入口、漫剧评分入口），由外部通过 [setExperimentMode] 注入。
     */
    private var isExperimentMode = false

    /** 快捷入口配置，refresh 首屏时加载一次 */
    private var quickEntryData: TheaterQuickEntryData? = null

    // ── 番剧筛选：推荐流标签列表 ──
    private val _recFilterTagListLd = MutableLiveData<List<ColumnContentTag>>()
    /**
     * Read-only view of the recommended filter tags; only loadRecFilterTags updates it, with an
     * empty list on null or error.
     */
    val recFilterTagListLd: LiveData<List<ColumnContentTag>> get() = _recFilterTagListLd

    // ── 番剧筛选：全量标签树列表 ──
    private val _fullTagListLd = MutableLiveData<List<ColumnContentTagTreeNode>>()
    /**
     * Read-only view of the full tag tree; children get their parent tag linked before it is
     * published.
     */
    val fullTagListLd: LiveData<List<ColumnContentTagTreeNode>> get() = _fullTagListLd

    // ── 番剧筛选：用户当前选中的标签 ID 列表（空表示未筛选） ──
    private val _selectedFilterTagLd = MutableLiveData<List<String>>()
    /**
     * The current value is passed as the filter to every content request in loadPage, so a change
     * applies from the next load on.
     */
    val selectedFilterTagLd: LiveData<List<String>> get() = _selectedFilterTagLd

    /** Banner 数据 */
    val bannerListLiveData = MutableLiveData<List<TheaterBanner>>()

    // ── 热词滚动：热词列表 ──
    private val _hotWordsLd = MutableLiveData<List<String>>()
    /**
     * Holds the non-blank hot-word names, or an empty list after an error.
     */
    val hotWordsLd: LiveData<List<String>> get() = _hotWordsLd


    /**
     * 是否禁用 Banner（由外部注入）；禁用时不展示 Banner 列表。
     */
    private var isBannerDisabled = false

    /** 实验模式 setter */
    fun setExperimentMode(enabled: Boolean) {
        // Read only by loadQuickEntry, so a change shows up on the next page-0 load.
        isExperimentMode = enabled
    }

    /** Banner 禁用状态 setter */
    fun setBannerDisabled(disabled: Boolean) {
        // Read only in applyFirstPageResult, so a change shows up on the next page-0 result.
        isBannerDisabled = disabled
    }

    /** 广场 ID setter */
    fun setSquareId(id: String?) {
        // Used as a request parameter on every page and by fetchLastWatched to decide whether the
        // last-watched card may show.
        squareId = id
    }

    /** 是否首屏数据为空 */
    fun isComicEmpty(): Boolean = isComicEmpty

    /** 是否 Banner 数据为空 */
    fun isBannerEmpty(): Boolean = isBannerEmpty

    /**
     * 设置已选标签 ID 列表。
     * 仅触发 LiveData 通知。
     */
    fun setSelectedFilterTags(tagIds: List<String>) {
        // Only posts the IDs; nothing reloads here, and loadPage reads the value on its next
        // request.
        _selectedFilterTagLd.value = tagIds
    }

    /**
     * 清空已选标签。
     * 仅触发 LiveData 通知。
     */
    fun clearSelectedFilterTags() {
        // An empty list means no filter; loadPage passes it on as is.
        _selectedFilterTagLd.value = emptyList()
    }

    /**
     * 按当前 [currentSpanCount] 重新计算上次浏览卡片位置，在原列表上原地重排。
     *
     * @return 是否实际发生了重排（无上次浏览卡片或位置不变时返回 false）
     */
    fun reorderLastWatched(): Boolean {
        // getList() is changed in place, so no new list object is created; a null list means there
        // is nothing to reorder.
        val currentList = getList() ?: return false
        // A null result means there is no last-watched card or its position would not change, so
        // the list stays as it is.
        val reordered = moveLastWatchedCard(currentList) ?: return false
        currentList.clear()
        currentList.addAll(reordered)
        Logger.d(TAG, "reorderLastWatched span=$currentSpanCount, size=${currentList.size}")
        return true
    }

    /**
     * span count 变化时更新并重排上次浏览卡片。
     *
     * @param spanCount 当前 RecyclerView span count
     * @return 是否实际发生了重排
     */
    fun updateSpanCount(spanCount: Int): Boolean {
        // Invalid counts and repeats are ignored so the list is not rebuilt for nothing.
        if (spanCount < 1 || spanCount == currentSpanCount) return false
        // Must be stored before reorderLastWatched, which reads currentSpanCount to compute the
        // target index.
        currentSpanCount = spanCount
        // 在原列表上原地重排
        return reorderLastWatched()
    }

    /**
     * Resets the page counter as a side effect, so the next loadPage takes the first-page path.
     */
    override fun getMaxValue(): Int {
        page = 0
        return 0
    }

    /**
     * Pre-increments page, so after a reset the calls give 1, 2, 3 and so on; loadPage reads this
     * field instead of its cursor.
     */
    override fun getMinValue(): Int = ++page

    /**
     * 加载一页数据：首页同时拉取内容流与 Banner，并刷新漫剧入口、快捷入口与上次浏览数据；
     * 其余页只拉取内容流。页码取自 [page]。
     */
    protected fun loadPage(cursor: Int): LiveData<GLResult<List<IFeed>>> {
        // Filled asynchronously by one of the subscribers below and returned at once.
        val result = MutableLiveData<GLResult<List<IFeed>>>()
        // The page field selects the path. Only page 0 also loads banners, the quick entry and
        // last-watched data.
        if (page == 0) {
            // 2) 首屏流程：内容流 + Banner 列表 → 加载快捷入口与上次浏览 → 主线程更新结果
            val contentObs = feedRepo.getTheaterComicDramaList(
                this.page, 20,
                squareId,
                _selectedFilterTagLd.value
            ).map { ApiResult<List<ColumnDetailEntity>>(it.result, it.specific) }
            // The banner result's success flag is not checked; only its data is used, with null
            // becoming an empty list.
            val bannerObs = feedRepo.protoExecutor.rxExecute(TheaterPageBannerProto())
                .map { ApiResult<List<TheaterBanner>>(it.result, it.banners) }
            // zip waits for one emission from each request; an error in either one goes to
            // onFirstPageError and drops both results.
            val combined = Observable.zip(contentObs, bannerObs) { contentResult, bannerResult ->
                combineListResults(contentResult, bannerResult)
            }
                .flatMap { triple -> withLastWatched(triple) }
                .observeOn(RxSchedulers.mainThread())
            // addDispose keeps the subscription so it can be disposed with the ViewModel.
            addDispose(
                combined.subscribe(
                    { triple -> applyFirstPageResult(result, triple) },
                    { e -> onFirstPageError(result, e) }
                )
            )
        } else {
            // Later pages request the same filter and square as page 0, with the page number taken
            // from the field.
            val contentObs = feedRepo.getTheaterComicDramaList(
                page, 20,
                squareId,
                _selectedFilterTagLd.value
            ).map { ApiResult<List<ColumnDetailEntity>>(it.result, it.specific) }
                .observeOn(RxSchedulers.mainThread())
            addDispose(
                contentObs.subscribe(
                    { contentResult -> applyPageResult(result, contentResult) },
                    { e -> onPageError(result, e) }
                )
            )
        }
        // Empty until a subscriber posts to it on the main thread.
        return result
    }

    /**
     * 合并内容列表结果与 Banner 列表结果。
     * 内容流失败或为空时内容列表为空。
     * @return Triple(内容列表, Banner 列表, 网络状态)
     */
    private fun combineListResults(
        contentResult: ApiResult<List<ColumnDetailEntity>>,
        bannerResult: ApiResult<List<TheaterBanner>>
    ): Triple<List<IFeed>, List<TheaterBanner>, NetResult> {
        val items = mutableListOf<IFeed>()
        // A failed content request still yields an empty list here; the failure is carried by the
        // third value of the Triple.
        if (contentResult.result.isSuccess()) {
            val data = contentResult.data
            if (!data.isNullOrEmpty()) {
                items.addAll(wrapComicEntities(data))
            }
        }
        // Banners are taken even when the content request failed, so the page can still show them.
        val items2 = bannerResult.data ?: emptyList()
        // The content request's NetResult decides later whether the page counts as a success.
        return Triple(items, items2, contentResult.result)
    }

    /**
     * 首屏数据返回后加载快捷入口配置与上次浏览数据，结果仍为原 triple。
     */
    private fun withLastWatched(
        triple: Triple<List<IFeed>, List<TheaterBanner>, NetResult>
    ): ObservableSource<Triple<List<IFeed>, List<TheaterBanner>, NetResult>> {
        // Runs before observeOn, on whichever scheduler the upstream emits on, and sets
        // quickEntryData as a side effect.
        loadQuickEntry()
        // The Boolean from fetchLastWatched is discarded; the card is used only through the
        // lastWatchedData field it sets.
        return fetchLastWatched().map { triple }
    }

    /** 应用首屏结果到 LiveData */
    private fun applyFirstPageResult(
        result: MutableLiveData<GLResult<List<IFeed>>>,
        triple: Triple<List<IFeed>, List<TheaterBanner>, NetResult>
    ) {
        // Banner state is updated before the content result is checked, so banners show even when
        // the content request failed.
        val (items, banners, netResult) = triple
        // A content failure also leaves items empty, so isComicEmpty is true in that case as well.
        isComicEmpty = items.isEmpty()
        if (isBannerDisabled) {
            // Banner 被禁用时不展示 Banner
            isBannerEmpty = true
            bannerListLiveData.value = emptyList()
        } else {
            isBannerEmpty = banners.isEmpty()
            bannerListLiveData.value = banners
        }
        // On success, an empty item list is still posted as SUCCESS; only a failed content request
        // gives UNKNOWN.
        if (netResult.isSuccess()) {
            result.value = GLResult(GLProtoResult.SUCCESS, items)
        } else {
            result.value = GLResult(GLProtoResult.UNKNOWN, emptyList())
        }
    }

    /** 首屏加载失败回调 */
    private fun onFirstPageError(
        result: MutableLiveData<GLResult<List<IFeed>>>,
        e: Throwable
    ) {
        // Reached when either zipped request or the later steps throw; banner LiveData and the
        // empty flags keep their old values.
        Logger.e(TAG, "Failed to load data", e)
        result.value = GLResult(GLProtoResult.UNKNOWN, emptyList())
    }

    /** 应用分页结果到 LiveData */
    private fun applyPageResult(
        result: MutableLiveData<GLResult<List<IFeed>>>,
        contentResult: ApiResult<List<ColumnDetailEntity>>
    ) {
        // Three outcomes: data gives SUCCESS with cards, a failed request gives UNKNOWN, and
        // success with no data gives SUCCESS with an empty list.
        val items = mutableListOf<IFeed>()
        // Data from a failed request is ignored even if present.
        val data = if (contentResult.result.isSuccess()) contentResult.data else null
        if (!data.isNullOrEmpty()) {
            items.addAll(wrapComicEntities(data))
            result.value = GLResult(GLProtoResult.SUCCESS, items)
        } else if (!contentResult.result.isSuccess()) {
            // 网络错误：返回 UNKNOWN
            result.value = GLResult(GLProtoResult.UNKNOWN, emptyList())
        } else {
            // 数据为空：返回 SUCCESS
            result.value = GLResult(GLProtoResult.SUCCESS, emptyList())
        }
    }

    /** 分页加载失败回调 */
    private fun onPageError(
        result: MutableLiveData<GLResult<List<IFeed>>>,
        e: Throwable
    ) {
        // Only the page result is reset; the page counter has already moved forward.
        Logger.e(TAG, "Failed to load comic list", e)
        result.value = GLResult(GLProtoResult.UNKNOWN, emptyList())
    }

    // ── 番剧筛选：全量标签树加载 ──

    /**
     * 拉取全量标签树，主线程回调更新 [_fullTagListLd]。
     */
    fun loadFullTagTree() {
        // Without a column repository nothing is requested and the LiveData keeps its value.
        val columnRepo = userRepos.columnRepo ?: return
        addDispose(
            columnRepo.getContentTagTree()
                .map { treeNodeList -> linkParentTags(treeNodeList) }
                .observeOn(RxSchedulers.mainThread())
                .subscribe(
                    { treeNodeList -> onContentTagTree(treeNodeList) },
                    { e -> onContentTagTreeError(e) }
                )
        )
    }

    /**
     * 接口未返回 parentTag 引用，客户端根据树形结构填充。
     */
    private fun linkParentTags(treeNodeList: List<ColumnContentTagTreeNode>): List<ColumnContentTagTreeNode> {
        // Links one level only: each direct child's tag points to its node's tag, and deeper
        // descendants are not linked.
        for (treeNodeData in treeNodeList) {
            val contentTag = treeNodeData.tag

            val children = treeNodeData.children
            if (children != null) {
                for (childNode in children) {
                    val childContentTag = childNode.tag

                    // Children with a null tag are skipped; a node with a null tag gives its
                    // children a null parent.
                    childContentTag?.parentContentTag = contentTag
                }
            }
        }
        // The same list is returned after the objects in it are changed in place.
        return treeNodeList
    }

    private fun onContentTagTree(treeNodeList: List<ColumnContentTagTreeNode>?) {
        // A null tree is published as an empty list so observers always get a value.
        _fullTagListLd.value = treeNodeList ?: emptyList()
    }

    private fun onContentTagTreeError(e: Throwable) {
        Logger.e(TAG, "fetchContentTagTreeNode error: ${e.message}", e)
        // Errors publish an empty list, which observers cannot tell apart from an empty tree.
        _fullTagListLd.value = emptyList()
    }

    // ── 番剧筛选：推荐流标签加载 ──

    /**
     * 拉取推荐筛选标签列表，主线程回调更新 [_recFilterTagListLd]。
     */
    fun loadRecFilterTags() {
        // Without a column repository nothing is requested and the LiveData keeps its value.
        val columnRepo = userRepos.columnRepo ?: return
        addDispose(
            columnRepo.getRecFilterTags()
                .observeOn(RxSchedulers.mainThread())
                .subscribe(
                    { recFilterTagList -> onRecFilterTags(recFilterTagList) },
                    { e -> onRecFilterTagsError(e) }
                )
        )
    }

    private fun onRecFilterTags(recFilterTagList: List<ColumnContentTag>?) {
        // A null list is published as an empty list.
        _recFilterTagListLd.value = recFilterTagList ?: emptyList()
    }

    private fun onRecFilterTagsError(e: Throwable) {
        Logger.e(TAG, "fetchContentTagTree error: ${e.message}", e)
        // Errors publish an empty list, so the filter bar shows no recommended tags.
        _recFilterTagListLd.value = emptyList()
    }

    /**
     * 刷新/分页时，过滤掉与现有列表重复的推荐流卡片
     * 且避免同一次追加的 item 中出现重复
     *
     * @param isRefresh true=刷新场景，仅过滤本次 list 内重复；
     *                  false=分页场景，同时过滤与当前列表和本次 list 的重复
     */
    private fun removeDuplicateCards(
        list: List<IFeed>,
        isRefresh: Boolean
    ): List<IFeed> {
        if (list.isEmpty()) return list
        // A missing current list counts as empty, so paging then only removes duplicates inside
        // the new batch.
        val existingList = getList()?: emptyList()
        // 收集现有列表中的 comic ID（刷新场景不需要）
        val existingIds = if (!isRefresh) existingList.filterIsInstance<TheaterComicDramaData>()
            .map { it.columnDetailEntity.column.id }.toSet() else emptySet<String>()

        // 过滤：既与现有列表重复，列表内也重复
        val filtered = mutableListOf<IFeed>()
        // IDs kept so far in this batch; the first copy of an ID is kept and later copies are
        // dropped.
        val appendedIds = mutableSetOf<String>()
        // Items other than TheaterComicDramaData always pass through. Example: with existing ids {a,
        // b}, the page [b, c, c] gives [c] when paging and [b, c] on refresh.
        for (item in list) {
            // IDs are compared only for drama cards.
            if (item is TheaterComicDramaData) {
                val id = item.columnDetailEntity.column.id
                if (isRefresh) {
                    if (id in appendedIds) continue
                } else {
                    if (id in existingIds) continue
                    if (id in appendedIds) continue
                }
                appendedIds.add(id)
            }
            filtered.add(item)
        }
        return filtered
    }

    /**
     * 将上次浏览卡片插入 [list] 的合适位置。
     * 依赖 refresh 时由 [fetchLastWatched] 预拉取到 [lastWatchedData]；
     * 若为 null 说明无要插入的数据，直接返回原 list。
     */
    private fun insertLastWatchedCard(list: List<IFeed>): List<IFeed> {
        // lastWatchedData is cleared and set again by fetchLastWatched on each page-0 load, so a
        // stale card is not inserted.
        val watchedData = lastWatchedData ?: return list
        // 空列表不插，避免与"页面空态"混在一起显示孤立卡片
        if (list.isEmpty()) return list

        val result = list.toMutableList()
        // The index is computed on the list before the card is added, using the current span
        // count.
        val insertIndex = calcLastWatchedIndex(result, currentSpanCount)
        result.add(insertIndex, watchedData)
        Logger.d(TAG, "insertLastWatchedCard at index=$insertIndex, span=$currentSpanCount")
        return result
    }

    /**
     * 将快捷入口卡片插入 [list] 的首位。
     * 仅 refresh 时调用。
     */
    private fun insertQuickEntryCard(list: List<IFeed>): List<IFeed> {
        // quickEntryData is reset on each page-0 load by loadQuickEntry, so this only inserts when
        // this load found a config.
        val data = quickEntryData ?: return list
        val result = list.toMutableList()
        // Inserted after the last-watched card, which shifts it one place; hookCurrentFetchData
        // moves it back afterwards.
        result.add(0, data)
        Logger.d(TAG, "insertQuickEntryCard at index=0")
        return result
    }

    /**
     * 判断当前应用是否关闭了"跑马灯"广告位。
     *
     * 当配置 id=291 的 value="1" 时，视为关闭跑马灯，热词不请求也不展示。
     * 读取失败时返回 false（默认展示）。
     */
    private fun isMarqueeShielded(): Boolean = try {
        // The check reads the config again on every call and is not cached.
        ComponentRegistry.getInstance()
            .getConfigService()
            .getAppConfig(AppContextHolder.getContext(), 291)
            ?.value == "1"
    } catch (e: Exception) {
        Logger.e(TAG, "isMarqueeShielded check failed", e)
        // A failed config read counts as not shielded.
        false  // 出错时不屏蔽（默认展示）
    }

    /**
     * 拉取热词列表，post 到 [_hotWordsLd] 进行轮播展示。
     *
     * 关闭跑马灯（[isMarqueeShielded] == true）时不发起请求。
     */
    fun loadHotWords() {
        // Shielded means no request and no LiveData update, so observers keep any earlier value.
        if (isMarqueeShielded()) {
            return
        }
        // If either repository lookup returns null, nothing is requested and nothing is posted.
        RepoHelper.getUserRepos()?.feedRepo?.getComicSearchPreSearch(1)
            ?.observeOn(RxSchedulers.mainThread())
            ?.let { observable ->
                addDispose(
                    observable.subscribe(
                        { result -> applyHotWords(result) },
                        { onHotWordsError(it) }
                    )
                )
            }
    }

    private fun applyHotWords(result: ComicSearchPreInfo) {
        // Blank names are removed, so the posted list may be shorter than the placeholders list or
        // empty.
        val list = result.placeholders.map { it.name }.filter { !it.isBlank() }
        // postValue is used, so the update is delivered on the main thread later, not at once.
        _hotWordsLd.postValue(list)
    }

    /**
     * The error is not logged; observers just get an empty list.
     */
    private fun onHotWordsError(e: Throwable) {
        // 静默降级，不展示错误提示
        _hotWordsLd.postValue(emptyList())
    }


    /** 拉取快捷入口配置（首屏 refresh 调用一次） */
    private fun loadQuickEntry() {
        // Cleared before the mode check so turning off experiment mode also drops a card from an
        // earlier load.
        quickEntryData = null
        // 非实验模式时跳过快捷入口加载，同时清空上次留存的卡片
        if (!isExperimentMode) return
        // Any exception leaves quickEntryData null, so no card is inserted.
        try {
            val config = ComponentRegistry.getInstance().getConfigService()
                .getAppConfig(AppContextHolder.getContext(), 297)
            val items = config?.itemList
            // A config with no items yields no card.
            if (config != null && !items.isNullOrEmpty()) {
                quickEntryData = TheaterQuickEntryData(config)
            }
        } catch (e: Exception) {
            // 读取失败时不展示快捷入口
        }
    }

    /**
     * 拉取用户上次浏览的漫画记录并构造 [TheaterLastWatchedData]。
     * 先查内存缓存，命中直接返回；未命中则查历史记录，再查详情列表。
     */
    private fun fetchLastWatched(): Observable<Boolean> {
        // Cleared first so every exit below that returns false leaves no card to insert.
        lastWatchedData = null
        // Logged-out users never get the card and no request is made.
        if (!RepoHelper.isLogined()) return Observable.just(false)

        // 仅部分广场场景展示「上次浏览」
        if (!TheaterLastWatchedCardHolder.shouldShow(squareId)) return Observable.just(false)

        // A null UID falls back to an empty-string key in the shared cache.
        val uidStr = RepoHelper.getUid() ?: ""
        // 内存缓存命中，跳过网络
        val cached = lastWatchedDataMap[uidStr]
        // A cache hit reuses the stored card without a request, so newer read history is not
        // fetched again for this UID here.
        if (cached != null) {
            lastWatchedData = cached
            return Observable.just(true)
        }

        // 内存缓存未命中 → 尝试网络补取；feedRepo 不可用时直接返回 false
        val repo = RepoHelper.getFeedRepo() ?: return Observable.just(false)
        // Only the most recent history entry is asked for; errors in this chain and in the detail
        // request become false, so the first page still loads.
        return repo.getComicReadHistoryList(null, null, 1, null)
            .flatMap { history -> fetchLastWatchedHistory(uidStr, history) }
            .onErrorReturn { false }
    }

    /**
     * 基于历史记录走第二次接口拉取详情。
     * - 若详情返回空列表，不展示卡片
     * - 否则把命中的第一条详情与 history 对象一起封装成 TheaterLastWatchedData 缓存
     */
    private fun fetchLastWatchedHistory(uidStr: String, history: List<ComicReadHistoryItem>): ObservableSource<Boolean> {
        // No history means no card.
        val firstHistory = history.firstOrNull() ?: return Observable.just(false)
        // 历史记录缺少作品 ID 时无法查询详情，直接视为失败
        if (firstHistory.columnId.isEmpty()) return Observable.just(false)
        // Each missing repository ends the chain with false instead of an error.
        val userRepo = RepoHelper.getUserRepos() ?: return Observable.just(false)
        // The offset is one less than columnShowIndex, floored at 0: columnShowIndex 5 gives 4, and 0 or
        // 1 gives 0.
        val detailObs = userRepo.columnRepo?.loadColumnFeedList(
            firstHistory.columnId,
            "ASC",
            intArrayOf(3),
            2147483647L,
            (firstHistory.columnShowIndex - 1).coerceAtLeast(0).toLong(),
            null
        ) ?: return Observable.just(false)
        // An empty detail list maps to false, leaving lastWatchedData null.
        return detailObs.map { list ->
            val first = list.firstOrNull() ?: return@map false
            // The history entry's column ID, name, show index and update time are copied into the
            // cache state paired with the first detail entry.
            val comicCacheStateEntity = ComicColumnCacheState(
                firstHistory.columnId,
                firstHistory.columnName,
                firstHistory.columnShowIndex,
                firstHistory.updateTime
            )
            val data = TheaterLastWatchedData(comicCacheStateEntity, first)
            // Set off the main thread, before applyFirstPageResult runs; hookCurrentFetchData then
            // reads it on refresh.
            lastWatchedData = data
            //写入此账号对应缓存下
            lastWatchedDataMap[uidStr] = data
            true
        }
    }

    /**
     * 将 [ColumnDetailEntity] 包装为可直接渲染的 [TheaterComicDramaData]。
     */
    private fun wrapComicEntities(
        entities: List<ColumnDetailEntity>
    ): List<IFeed> {
        // Keeps the input order, one wrapper per entity.
        val items = mutableListOf<IFeed>()
        for (entity in entities) {
            items.add(TheaterComicDramaData(entity))
        }
        return items
    }

    /**
     * 计算上次浏览卡片在列表中的目标位置。
     *
     * 基准位置：有 PremiereEntryData 时取其位置；否则取第一个 TheaterComicDramaData 的位置，
     * 都不存在时取列表末尾。再按 span 数后移，使卡片落在一行的最后一格。
     *
     * @param spanCount RecyclerView 当前 span 总数
     */
    private fun calcLastWatchedIndex(list: List<IFeed>, spanCount: Int): Int {
        // A span count below 1 is treated as 1, so the offset below is never negative.
        val safeSpanCount = spanCount.coerceAtLeast(1)
        // premiereIndex stays -1 in this method, so the base position always comes from the first
        // drama card.
        var premiereIndex = -1
        var feedIndex = -1
        if (premiereIndex < 0) {
            var index = 0
            for (item in list) {
                if (item is TheaterComicDramaData) {
                    feedIndex = index
                    break
                }
                index++
            }
            // With no drama card the base is the list size, which the clamp at the end keeps at
            // the list end.
            if (feedIndex < 0) feedIndex = list.size
        }
        var target = if (premiereIndex >= 0) premiereIndex else feedIndex
        val isPremiereScene = premiereIndex >= 0
        // Computed for the branch choice below.
        val span = getPremiereSpanSize(safeSpanCount)

       // With no premiere index the last branch applies. Example: list [quick entry, d1, d2, d3]
       // and span 2 give base 1 plus 1, so index 2, the last cell of the row holding d1.
       target +=  if (isPremiereScene && span >= safeSpanCount) {
           //漫剧入口占满整行：放在下一行最后一格
           safeSpanCount
        } else if (isPremiereScene) {
           //漫剧入口与内容同行：放在同一行最后一格
            safeSpanCount - 2
        } else {
            //无漫剧入口：放在首行最后一格
            safeSpanCount - 1
        }
        // 确保索引在 [0, list.size] 内
        val safeIndex = target.coerceIn(0, list.size)
        // Example of the clamp: two non-drama items with span 3 give 2 plus 2, so 4, clamped to 2.
        Logger.d(TAG, "calcLastWatchedIndex=$safeIndex, span=${safeSpanCount}, premiere=${premiereIndex >= 0}")
        // The index is valid for add on the given list, from 0 to its size.
        return safeIndex
    }

    /**
     * The key is the page cursor that getMaxValue/getMinValue hand the base class.
     */
    override fun fetchFromRepoImpl(key: Int): LiveData<GLResult<List<IFeed>>> =
        loadPage(key)

    /**
     * Each fetched batch is deduped; only a refresh also gets the last-watched and quick-entry
     * cards.
     */
    override fun hookCurrentFetchData(
        data: List<IFeed>?,
        isRefresh: Boolean
    ): List<IFeed> {
        // 先去重再插入上次浏览卡片：避免 insertLastWatchedCard 在去重前就把卡片塞进列表
        val deduped = removeDuplicateCards(super.hookCurrentFetchData(data, isRefresh), isRefresh)
        // Paging batches are only deduped, so the extra cards are added only once, at the top.
        val processed = if (isRefresh) {
            var result = insertLastWatchedCard(deduped)
            result = insertQuickEntryCard(result)
            // Example with span 2: [d1,d2,d3] becomes [d1,LW,d2,d3], then [Q,d1,LW,d2,d3]; the
            // move finds index 2 again, returns null, and the list is kept.
            moveLastWatchedCard(result) ?: result
        } else {
            deduped
        }
        return processed
    }

    /**
     * 在新列表中移动上次浏览卡片到目标位置。
     * 使用当前 span count 计算目标位置后，查找 list 中已有 TheaterLastWatchedData 并移动。
     * 无法移动时返回 null。
     */
    private fun moveLastWatchedCard(list: List<IFeed>): List<IFeed>? {
        // Only the first last-watched card is moved.
        val watchedData = list.firstOrNull { it is TheaterLastWatchedData } ?: return null

        val result = list.toMutableList()
        // The card is removed before the new index is computed, so the index counts the other
        // cards only.
        val oldIndex = result.indexOf(watchedData)
        result.removeAt(oldIndex)

        val newIndex = calcLastWatchedIndex(result, currentSpanCount)
        // An unchanged position returns null so callers can skip rebuilding the list.
        if (newIndex == oldIndex) return null

        result.add(newIndex, watchedData)
        // A new list is returned; the input list is not changed.
        return result
    }

}

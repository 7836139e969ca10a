/*
 * Backs a score detail screen: loadData fetches one ranking item on the IO dispatcher, turns it
 * into a UI state with tabs, then starts the fission config lookup, the booking query and theme
 * image preloads. The header star data comes from a MediatorLiveData that merges item info and
 * rating statistics and emits only once both are present. Two counters guard async results:
 * detailRequestGeneration advances on each loadData, and bookStateRequestGeneration on each
 * booking reset, query or update. Callbacks compare a captured snapshot against these counters
 * before they write LiveData. A separate invite flow resolves the square's act and module, submits
 * an invite code and publishes a success flag with an optional message.
 */
package com.netease.gl.compfeed.creation.catalog.trending.viewmodel

import actmodel.InviteResult
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.netease.gl.compfeed.creation.catalog.trending.fragment.ScoreShareCache
import com.netease.gl.compfeed.creation.catalog.trending.helper.ScoreCaptureCache
import com.netease.gl.compfeed.creation.catalog.trending.helper.ScoreImageCacheManager
import com.netease.gl.compfeed.creation.catalog.trending.model.ScoreDetailData
import com.netease.gl.compfeed.creation.catalog.trending.model.ScoreDetailUiState
import com.netease.gl.compfeed.creation.catalog.trending.model.ScoreFeedTab
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.glbase.util.rxjava.RxObservables
import com.netease.gl.glbase.util.rxjava.RxSchedulers
import com.netease.gl.service.base.base.GLAppProfile
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.serviceact.bean.act.immerse.ActInfo
import com.netease.gl.serviceact.model.RatingsFissionConfig
import com.netease.gl.serviceact.proto.act.ratings.GetRatingsFissionConfigProto
import com.netease.gl.serviceact.proto.act.ratings.InviteByCodeProto
import com.netease.gl.serviceact.proto.act.ratings.RatingsFissionInfoProto
import com.netease.gl.serviceact.repo.ActRepo
import com.netease.gl.servicefeed.feed.bean.u5map.RatingStatisticInfo
import com.netease.gl.servicefeed.feed.model.RankingItemInfo
import com.netease.gl.servicefeed.feed.model.SquareRankingItemInfo
import com.netease.gl.servicefeed.feed.model.ThemeColorExt
import com.netease.gl.servicefeed.feed.model.creation.ScoreRankSubscriptionResult
import com.netease.gl.servicefeed.feed.model.creation.ScoreRankSubscriptionType
import com.netease.gl.servicenet.proto.GLProtoExecutor
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.Callable

class ScoreDetailViewModel(
    app: Application
) : DefaultViewModel(app) {

    /**
     * Captures the item id and generation when loadData starts; isDetailCurrent compares both, so
     * a result from an older load is dropped even when the same id is requested again, because the
     * generation differs.
     */
    private data class DetailRequestSnapshot(
        val itemId: String,
        val generation: Long
    )

    /**
     * Identifies one booking query or update by item, account uid and generation;
     * isBookStateCurrent accepts a callback only while all three still match and the uid is still
     * the logged-in one.
     */
    data class BookStateRequestSnapshot(
        val itemId: String,
        val uid: String,
        val generation: Long
    )

    companion object {
        private val TAG = "ScoreDetailViewModel"
        /**
         * Maps a fetched item and a server result code to a UI state; Success requires both the
         * item and its rankingItem to be non-null.
         */
        fun buildState(
            itemInfo: SquareRankingItemInfo?,
            resultCode: Int
        ): ScoreDetailUiState {
            // 808 is checked before the null item check, so it yields Error808 even when no
            // item came back. A missing proto gives code 0 and a null item, so Error.
            if (resultCode == 808) {
                return ScoreDetailUiState.Error808()
            }
            if (itemInfo == null) {
                return ScoreDetailUiState.Error("Illegal data")
            }
            val rankingItem = itemInfo.rankingItem
                ?: return ScoreDetailUiState.Error("Illegal data")

            return ScoreDetailUiState.Success(
                ScoreDetailData(
                    tabList = buildTabs(rankingItem),
                    itemInfo = itemInfo
                )
            )
        }

        /**
         * The reply tab is always present; the scheme tab needs a non-blank name, the strategy tab
         * needs tab.visible == true and uses a default title when tabName is null, and the feed
         * tab needs a non-empty topicName. Example: blank scheme name, visible tab and a topic set
         * give three tabs.
         */
        fun buildTabs(itemInfo: RankingItemInfo): List<ScoreFeedTab> {
            val list = mutableListOf<ScoreFeedTab>()
            list.add(
                ScoreFeedTab(
                    name = "全部评论",
                    type = ScoreFeedTab.Type.Reply
                )
            )
            // Null becomes empty so one isBlank check rejects null, empty and whitespace-only
            // names.
            val schemeReplyTab =itemInfo.schemeAnswerTabName ?: ""
            if (!schemeReplyTab.isBlank()) {
                list.add(
                    ScoreFeedTab(
                        name = schemeReplyTab,
                        type = ScoreFeedTab.Type.SchemeReply
                    )
                )
            }
            if (itemInfo.tab?.visible ==  true) {
                list.add(
                    ScoreFeedTab(
                        name = itemInfo.tab?.tabName ?: "相关攻略",
                        type = ScoreFeedTab.Type.Strategy
                    )
                )
            }
            if (!itemInfo.topicName.isNullOrEmpty()) {
                list.add(
                    ScoreFeedTab(
                        name = "社区讨论",
                        type = ScoreFeedTab.Type.Feed
                    )
                )
            }
            // 按 Type 的声明顺序排序
            list.sortWith { o, o1 -> o.type.ordinal.compareTo(o1.type.ordinal) }
            return list
        }

    }
    /**
     * Written only with setValue inside the loadData coroutine, so observers get Loading before
     * Success or an error state.
     */
    private val _uiState = MutableLiveData<ScoreDetailUiState>()
    /**
     * Advanced by each createDetailRequest; the detail coroutine and the fission config callbacks
     * both compare against it to drop stale results.
     */
    private var detailRequestGeneration: Long = 0L
    private var detailRequestItemId: String = ""
    /**
     * Volatile because fetchFissionConfig reads it from inside the Rx callable, while
     * loadFissionExtraConfig and createDetailRequest write it.
     */
    @Volatile
    private var fissionSquareId: String? = null

    /**
     * Set directly in loadData before _itemInfoLd, so getCurrentItemInfo sees the new item without
     * waiting for LiveData delivery; cleared on each new request.
     */
    private var rawItemInfo: SquareRankingItemInfo? = null
    private val _itemInfoLd = MutableLiveData<SquareRankingItemInfo?>()
    private val _ratingInfoLd = MutableLiveData<RatingStatisticInfo?>()
    private val _fissionExtraConfigLd = MutableLiveData<RatingsFissionConfig?>()
    /**
     * First is success; second is an optional message for the user, null when there is nothing to
     * show.
     */
    private val _ratingInviteResultLd = MutableLiveData<Pair<Boolean, String?>>()

    private val uiState: LiveData<ScoreDetailUiState> = _uiState
    val itemInfoLd: LiveData<SquareRankingItemInfo?> = _itemInfoLd
    private val ratingInfoLd: LiveData<RatingStatisticInfo?> = _ratingInfoLd
    private val ratingInviteResultLd: LiveData<Pair<Boolean, String?>> = _ratingInviteResultLd
    val fissionExtraConfigLd: LiveData<RatingsFissionConfig?> = _fissionExtraConfigLd

    /**
     * Each source callback reads the other source's current value, so whichever arrives second
     * emits the pair.
     */
    private val _headerStarDataLd = MediatorLiveData<Pair<ThemeColorExt?, RatingStatisticInfo>>()
    val headerStarDataLd: LiveData<Pair<ThemeColorExt?, RatingStatisticInfo>> = _headerStarDataLd

    /**
     * Null means unknown; otherwise first is true for a query result and false for a completed
     * update, and second is the booked state.
     */
    private val _bookState = MutableLiveData<Pair<Boolean, Boolean>?>()
    val bookState: LiveData<Pair<Boolean, Boolean>?> = _bookState

    private var bookStateQueryDisposable: Disposable? = null
    private var bookStateUpdateDisposable: Disposable? = null
    /**
     * True from startBookStateUpdate until the update's result or completion; while set,
     * loadBookStateSnapshot refuses a query for the same item and account, so a query cannot
     * overwrite a pending toggle.
     */
    private var bookStateUpdateInFlight: Boolean = false
    /**
     * Snapshots carry this value, so advancing it makes every older callback fail
     * isBookStateCurrent even if its disposal came too late.
     */
    private var bookStateRequestGeneration: Long = 0L
    /**
     * Empty after a reset, so no snapshot with a non-blank id matches until a new request sets it.
     */
    private var bookStateItemId: String = ""
    private var bookStateAccountId: String = ""

    /**
     * Receives the parsed theme color extension when the item arrives; the rating source reuses it
     * instead of parsing the JSON again.
     */
    val shareCache = ScoreShareCache()

    init{
        // Parses theme colors on each item emission and caches them even while rating info is
        // still missing; a null item leaves the earlier cached value as it is.
        _headerStarDataLd.addSource(_itemInfoLd) { itemInfo -> // itemInfo: SquareRankingItemInfo?
            val ratingInfo = _ratingInfoLd.value
            itemInfo?.let {
                val json = it.rankingItem?.themeColorExt
                val ext = JsonUtil.fromJson(json, ThemeColorExt::class.java)
                shareCache.themeColorExt = ext
                if (ratingInfo != null) {
                    _headerStarDataLd.setValue(ext to ratingInfo)
                }
            }
        }

        _headerStarDataLd.addSource(_ratingInfoLd) { ratingInfo ->
            val itemInfo = _itemInfoLd.value

            if (itemInfo != null && ratingInfo != null) {
                // Uses the cached extension if present; otherwise parses the item's JSON here, for
                // when the item path has not run or its parse gave null.
                val extToUse = if (shareCache.themeColorExt != null) {
                                shareCache.themeColorExt
                            } else {
                                val json = itemInfo.rankingItem?.themeColorExt
                                JsonUtil.fromJson(json, ThemeColorExt::class.java)
                            }

                _headerStarDataLd.setValue(extToUse to ratingInfo)
            }
        }
    }

    /**
     * Advances the generation and clears item, rating, fission and booking state before the id is
     * checked, so a null or blank id still wipes the previous data and invalidates its in-flight
     * callbacks, then returns null.
     */
    private fun createDetailRequest(itemId: String?): DetailRequestSnapshot? {
        detailRequestGeneration++
        detailRequestItemId = itemId.orEmpty()
        rawItemInfo = null
        _itemInfoLd.postValue(null)
        _ratingInfoLd.postValue(null)
        _fissionExtraConfigLd.postValue(null)
        fissionSquareId = null
        resetBookStateRequests()
        return itemId
            ?.takeUnless { it.isBlank() }
            ?.let { DetailRequestSnapshot(detailRequestItemId, detailRequestGeneration) }
    }

    /**
     * A null uid maps to empty so snapshot comparisons always work on non-null strings.
     */
    private fun currentUid(): String = RepoHelper.getUid().orEmpty()

    /** The act protos below have no ActRepo call; they run on the user repos' executor. */
    private fun protoExecutor(): GLProtoExecutor =
        RepoHelper.getUserRepos()?.feedRepo?.protoExecutor ?: throw IllegalStateException("no proto executor")

    /**
     * Checking currentUid here also catches an account switch that happened without any new
     * booking request.
     */
    private fun isBookStateCurrent(itemId: String, uid: String, generation: Long): Boolean =
        itemId == bookStateItemId &&
            uid == bookStateAccountId &&
            uid == currentUid() &&
            generation == bookStateRequestGeneration

    private fun isDetailCurrent(request: DetailRequestSnapshot): Boolean =
        request.itemId == detailRequestItemId &&
            request.generation == detailRequestGeneration

    /**
     * Disposes both pending operations, clears the in-flight flag and context and advances the
     * generation, then publishes null so no booking state is shown.
     */
    private fun resetBookStateRequests() {
        bookStateQueryDisposable?.dispose()
        bookStateUpdateDisposable?.dispose()
        bookStateQueryDisposable = null
        bookStateUpdateDisposable = null
        bookStateUpdateInFlight = false
        bookStateRequestGeneration++
        bookStateItemId = ""
        bookStateAccountId = ""
        _bookState.postValue(null)
    }

    /**
     * Only the network call leaves the main dispatcher. After a Success the order is rawItemInfo,
     * fission config, booking query, item LiveData, image preloads, then the Success state, so
     * observers of Success find the item already set.
     */
    fun loadData(itemId: String?) {
        viewModelScope.launch {
            val request = createDetailRequest(itemId)
            val repo = RepoHelper.getGameCreationRepo()
            // A null request covers null and blank ids; both end in an Error state without a
            // Loading state before it.
            if (request == null || repo == null) {
                _uiState.setValue(ScoreDetailUiState.Error("Empty data"))
                return@launch
            }

            _uiState.setValue(ScoreDetailUiState.Loading)
            val proto = withContext(Dispatchers.IO) {
                // Any exception from the blocking call becomes null; buildState then sees code 0
                // and a null item.
                runCatching { repo.getRankingItemInfoProtoBlock(request.itemId) }.getOrNull()
            }
            val itemInfo = proto?.itemInfo
            val resultCode = proto?.result?.code ?: 0
            val state = buildState(itemInfo, resultCode)

            // Checked after the IO switch: if loadData ran again meanwhile, this result is
            // dropped, its error state included.
            if (!isDetailCurrent(request)) return@launch
            if (state !is ScoreDetailUiState.Success) {
                _uiState.setValue(state)
                return@launch
            }

            // buildState returns Success only after checking rankingItem, so here this narrows the
            // type for the calls below.
            val rankingItem = state.data.itemInfo.rankingItem ?: return@launch
            rawItemInfo = state.data.itemInfo
            loadFissionExtraConfig(rankingItem.squareId)
            // Passes the original argument, which the request check already showed is non-blank.
            loadBookState(itemId)
            _itemInfoLd.setValue(state.data.itemInfo)

            // Parsed again, apart from the mediator's parse, to drive image preloading; a null
            // parse skips every preload.
            val themeColorExt = JsonUtil.fromJson(rankingItem.themeColorExt, ThemeColorExt::class.java)
            if (themeColorExt != null) {
                val imageUrl = themeColorExt.themeImage
                if (imageUrl != null) {
                    ScoreImageCacheManager.preloadThemeImage(imageUrl)
                }
                // 预加载详情页的图片资源
                ScoreImageCacheManager.preloadPopupImages(themeColorExt)
            }
            _uiState.setValue(state)
        }
    }

    /**
     * Returns quietly when the snapshot is refused. The snapshot is taken before the repo check,
     * so a missing repo still cancels earlier requests and advances the generation.
     */
    fun loadBookState(itemId: String?) {
        val request = loadBookStateSnapshot(itemId) ?: return
        val repo = RepoHelper.getGameCreationRepo()
        if (repo == null) {
            Logger.warn(TAG, "loadBookState skipped: gameCreationRepo is null")
            return
        }

        val disposable = repo.scoreRankSubscriptionOperation(request.itemId, ScoreRankSubscriptionType.QUERY)
            .observeOn(RxSchedulers.mainThread())
            .subscribe(
                { result -> result?.let { applyBookStateQuery(request, it) } },
                { onBookStateQueryError(request, it) }
            )
        // Kept so a later snapshot or reset can cancel this query; addDispose also registers it
        // with the base class.
        bookStateQueryDisposable = disposable
        addDispose(disposable)
    }

    private fun applyBookStateQuery(request: BookStateRequestSnapshot, result: ScoreRankSubscriptionResult) {
        applyBookState(
            itemId = request.itemId,
            uid = request.uid,
            generation = request.generation,
            state = result.state
        )
    }

    /**
     * Clears the state only while the query is current; stale errors are just logged.
     */
    private fun onBookStateQueryError(request: BookStateRequestSnapshot, error: Throwable) {
        clearBookState(request.itemId, request.uid, request.generation)
        Logger.error(TAG, "loadBookState error: ${error.message}", error)
    }

    /**
     * Queries only when a loaded item has a rankingItem, otherwise drops all booking state; the id
     * argument is not compared with the loaded item.
     */
    fun refreshBookState(itemId: String) {
        if (getCurrentItemInfo()?.rankingItem != null) {
            loadBookState(itemId)
        } else {
            resetBookStateRequests()
        }
    }

    /**
     * Blank ids reset booking state; a missing repo returns before startBookStateUpdate, so the
     * flag and generation stay unchanged.
     */
    fun updateBookState(itemId: String?, isBook: Boolean) {
        if (itemId.isNullOrBlank()) {
            resetBookStateRequests()
            return
        }

        val repo = RepoHelper.getGameCreationRepo()
        if (repo == null) {
            Logger.warn(TAG, "updateBookState skipped: gameCreationRepo is null")
            return
        }

        // The id was checked above, so this snapshot is always created; it marks the update in
        // flight and cancels any running query.
        val request = startBookStateUpdate(itemId) ?: return

        // isBook chooses ADD or DEL; success, error and completion each release the in-flight
        // flag, but only while the snapshot is current.
        val disposable = repo
            .scoreRankSubscriptionOperation(
                request.itemId,
                if (isBook) ScoreRankSubscriptionType.ADD else ScoreRankSubscriptionType.DEL
            )
            .observeOn(RxSchedulers.mainThread())
            .subscribe(
                { updateBookStateResult(request, it) },
                { error: Throwable ->
                    Logger.error(TAG, "updateBookState error: ${error.message}", error)
                    // An error is handled like a failed result: toast, then a reload through
                    // loadBookState, which goes ahead because applyBookStateUpdate just cleared
                    // the flag.
                    updateBookStateResult(request, null)
                },
                {
                    // Covers streams that complete without emitting; after a handled result the
                    // flag is already clear, and after a failure reload the generation has moved
                    // on, so nothing changes.
                    if (isBookStateCurrent(request.itemId, request.uid, request.generation)) {
                        bookStateUpdateInFlight = false
                        bookStateUpdateDisposable = null
                    }
                }
            )
        // If the stream finished during subscribe, its callbacks already cleared the field, and
        // storing it here would leave a finished disposable marked as pending.
        if (!disposable.isDisposed) {
            bookStateUpdateDisposable = disposable
        }
        addDispose(disposable)
    }

    /**
     * Passes loadBookState as the reload step so a failed update re-queries the server value.
     */
    private fun updateBookStateResult(request: BookStateRequestSnapshot, result: ScoreRankSubscriptionResult?) {
        applyBookStateUpdate(
            itemId = request.itemId,
            uid = request.uid,
            generation = request.generation,
            result = result,
            reloadCurrentState = ::loadBookState
        )
    }

    /**
     * Returns whether the state was published; a stale snapshot changes nothing.
     */
    fun applyBookState(
        itemId: String,
        uid: String,
        generation: Long,
        state: Boolean
    ): Boolean {
        if (!isBookStateCurrent(itemId, uid, generation)) return false
        _bookState.postValue(true to state)
        return true
    }

    /**
     * With an unchanged item and account and an update pending, returns null without touching
     * anything, so the update keeps its generation. Otherwise cancels both operations and advances
     * the generation, and posts null only for a new item or account. Example: same item and
     * account, nothing pending, generation 4 becomes 5 and the shown value stays.
     */
    fun loadBookStateSnapshot(itemId: String?): BookStateRequestSnapshot? {
        if (itemId.isNullOrBlank()) {
            resetBookStateRequests()
            return null
        }

        val uid = currentUid()
        val contextChanged = bookStateItemId != itemId || bookStateAccountId != uid
        if (!contextChanged && bookStateUpdateInFlight) return null

        bookStateQueryDisposable?.dispose()
        bookStateUpdateDisposable?.dispose()
        bookStateQueryDisposable = null
        bookStateUpdateDisposable = null
        bookStateUpdateInFlight = false
        bookStateRequestGeneration++
        bookStateItemId = itemId
        bookStateAccountId = uid
        if (contextChanged) _bookState.postValue(null)

        return BookStateRequestSnapshot(bookStateItemId, bookStateAccountId, bookStateRequestGeneration)
    }

    /**
     * Unlike the query path it always proceeds: a newer toggle cancels the pending query and any
     * earlier toggle, so only the latest update's result applies.
     */
    fun startBookStateUpdate(itemId: String?): BookStateRequestSnapshot? {
        if (itemId.isNullOrBlank()) {
            resetBookStateRequests()
            return null
        }

        val uid = currentUid()
        val contextChanged = bookStateItemId != itemId || bookStateAccountId != uid
        bookStateQueryDisposable?.dispose()
        bookStateUpdateDisposable?.dispose()
        bookStateQueryDisposable = null
        bookStateUpdateDisposable = null
        bookStateRequestGeneration++
        bookStateItemId = itemId
        bookStateAccountId = uid
        // Set after the generation bump so the flag belongs to this snapshot; applyBookStateUpdate
        // or the completion callback clears it.
        bookStateUpdateInFlight = true
        if (contextChanged) _bookState.postValue(null)

        return BookStateRequestSnapshot(bookStateItemId, bookStateAccountId, bookStateRequestGeneration)
    }

    /**
     * 查询当前分区是否存在额外配置活动，并预加载评分裂变模块信息。
     */
    fun loadFissionExtraConfig(squareId: String?) {
        // fissionSquareId is set first so fetchFissionConfig can tell whether the square is still
        // current; the generation captured here gates publishing, so a newer loadData discards
        // this result.
        fissionSquareId = squareId
        val generation = detailRequestGeneration
        // Blank square ids and a missing act repo both publish null instead of a config.
        if (squareId.isNullOrBlank()) {
            _fissionExtraConfigLd.postValue(null)
            return
        }
        val actRepo = RepoHelper.getActRepo()
            ?: run {
                _fissionExtraConfigLd.postValue(null)
                return
            }
        // Any exception in fetchFissionConfig, such as a square without config or without a
        // matching module, ends in the error callback, which publishes null if the generation is
        // unchanged.
        val disposable = RxObservables.fromCallable(Callable<RatingsFissionConfig> {
            fetchFissionConfig(actRepo, squareId)
        })
            .observeOn(RxSchedulers.mainThread())
            .subscribe(
                { config ->
                    if (generation == detailRequestGeneration) _fissionExtraConfigLd.postValue(config)
                },
                { error ->
                    if (generation == detailRequestGeneration) _fissionExtraConfigLd.postValue(null)
                }
            )
        addDispose(disposable)
    }

    /**
     * 获取额外配置 + 活动列表 + 裂变模块，并把裂变模块的邀请码写入 [ScoreCaptureCache]。
     */
    private fun fetchFissionConfig(
        actRepo: ActRepo,
        squareId: String
    ): RatingsFissionConfig {
        // Three blocking calls in order: square config, act info, module detail; each needs ids
        // from the one before, and a missing config or module throws.
        val extraConfig = protoExecutor().executeSynchronous(GetRatingsFissionConfigProto(squareId))
        val config = extraConfig.config
            ?: throw IllegalStateException("当前圈子没有额外配置")
        val actId = extraConfig.actId
        val moduleMeta = actRepo.getActInfoBlock(actId, null).let { responseModule ->
            val serverTime = responseModule.currentTime ?: 0L
            responseModule.moduleList
                .orEmpty()
                .filterIsInstance<ActInfo>()
                .firstOrNull { actInfo ->
                    serverTime in actInfo.getStartTimeCompat() until actInfo.getEndTimeCompat() && actInfo.asType == 55
                }
        } ?: throw IllegalStateException("当前活动没有评分裂变模块")
        val detail = protoExecutor()
            .executeSynchronous(RatingsFissionInfoProto(actId, moduleMeta.asId, moduleMeta.asType))
        // The invite code is cached as a side effect before the config is returned, so it is
        // set only when both lookups succeed; the share links carry it.
        if (squareId == fissionSquareId) ScoreCaptureCache.inviteCode = detail.inviteCode
        return config
    }

    /**
     * 评分裂变邀请入口：先校验当前圈子是否有评分裂变活动，再提交邀请码。
     */
    fun loadRatingInvite(squareId: String?, inviteCode: String?) {
        // Every failure path, from blank input to a network error, posts false with a null
        // message; only handleInviteResult can pass on a server message.
        if (squareId.isNullOrBlank() || inviteCode.isNullOrBlank()) {
            _ratingInviteResultLd.postValue(false to null)
            return
        }
        val actRepo = RepoHelper.getActRepo()
            ?: run {
                _ratingInviteResultLd.postValue(false to null)
                return
            }
        // Resolves the square's act id, then the act's module triple, then submits the code; a
        // blank act id throws and reaches the error callback.
        val disposable = RxObservables.fromCallable(Callable<String> {
            val extraConfig = protoExecutor().executeSynchronous(GetRatingsFissionConfigProto(squareId))
            val actId = extraConfig.actId
            if (actId.isNullOrBlank()) {
                throw IllegalStateException("当前圈子没有活动")
            }
            actId
        })
            .map({ actId -> fetchActTriple(actRepo, actId) })
            .map({ triple ->
                protoExecutor().executeSynchronous(InviteByCodeProto(triple.first, triple.second, triple.third, inviteCode))
                    .let { InviteResult(it.inviteSuccess, it.inviterNick, it.showToast, it.failMsg) }
            })
            .observeOn(RxSchedulers.mainThread())
            .subscribe(
                { invite ->
                    handleInviteResult(invite)
                },
                { error ->
                    _ratingInviteResultLd.postValue(false to null)
                }
            )
        addDispose(disposable)
    }

    /**
     * 从 Act module 列表查出 (actId, moduleId, type) 三元组，并做活动时间窗校验。
     *
     */
    private fun fetchActTriple(
        actRepo: ActRepo,
        actId: String
    ): Triple<String, String?, Int> {
        // Uses the same window and type rule as fetchFissionConfig and returns the act id with the
        // matched module's id and type for InviteByCodeProto.
        val responseModule = actRepo.getActInfoBlock(actId, null)
        val serverTime = responseModule.currentTime ?: 0L
        val moduleMeta = responseModule.moduleList
            .orEmpty()
            .filterIsInstance<ActInfo>()
            .firstOrNull { actInfo -> serverTime in actInfo.getStartTimeCompat() until actInfo.getEndTimeCompat() && actInfo.asType == 55 }
            ?: throw IllegalStateException("当前活动没有评分裂变模块")
        return Triple(actId, moduleMeta.asId, moduleMeta.asType)
    }

    /**
     * Success with an inviter name posts true with the named message; a blank name gets the
     * generic text. A null or failed result posts false, passing the server message only when the
     * server asks to show it.
     */
    private fun handleInviteResult(invite: InviteResult?) {
        if (invite != null && invite.success) {
            val message = if (invite.inviterName.isNullOrBlank()) {
                "成功接受邀请"
            } else {
                "成功接受${invite.inviterName}的邀请"
            }
            _ratingInviteResultLd.postValue(true to message)
            return
        }
        val message = if (invite?.showMessage == true) invite.message else null
        _ratingInviteResultLd.postValue(false to message)
    }

    /**
     * Prefers rawItemInfo, which is set directly, and falls back to the LiveData value.
     */
    fun getCurrentItemInfo(): SquareRankingItemInfo? = rawItemInfo ?: _itemInfoLd.value

    fun getRatingInfoLd(): LiveData<RatingStatisticInfo?> {
        return ratingInfoLd
    }

    fun getRatingInviteResultLd(): LiveData<Pair<Boolean, String?>> {
        return ratingInviteResultLd
    }

    fun getUiState(): LiveData<ScoreDetailUiState> {
        return uiState
    }

    /**
     * The reload step is a parameter, so callers choose what runs after a failure. A stale
     * snapshot returns false and does nothing. A current one clears the in-flight flag first, so
     * the reload's snapshot is not refused; only result.result == true counts as success and posts
     * false with the new state.
     */
    fun applyBookStateUpdate(
        itemId: String,
        uid: String,
        generation: Long,
        result: ScoreRankSubscriptionResult?,
        reloadCurrentState: (String) -> Unit
    ): Boolean {
        if (!isBookStateCurrent(itemId, uid, generation)) return false

        bookStateUpdateInFlight = false
        bookStateUpdateDisposable = null
        if (result?.result == true) {
            _bookState.postValue(false to result.state)
            return true
        }

        ToastUtil.show(GLAppProfile.getContext(), "操作失败，请检查网络")
        reloadCurrentState(itemId)
        return false
    }

    /**
     * Returns whether the state was cleared; stale snapshots leave it untouched.
     */
    fun clearBookState(itemId: String, uid: String, generation: Long): Boolean {
        if (!isBookStateCurrent(itemId, uid, generation)) return false
        _bookState.postValue(null)
        return true
    }


    /**
     * Ignores null or blank ids; otherwise fetches rating statistics.
     */
    fun submitItem(itemId: String?) {
        if (!itemId.isNullOrBlank()) {
            subscribeItem(itemId)
        }
    }
    /**
     * Not tied to detailRequestGeneration, so a result is published whenever it arrives; an error
     * posts null, which the header mediator ignores.
     */
    fun subscribeItem(itemId: String) {
        val disposable = getGameCreationRepo()
            .getRatingStatisticInfo("RANKING_ITEM", itemId)
            .observeOn(RxSchedulers.mainThread())
            .subscribe(
                {
                    // Feeds the header mediator, which emits once item info is also present.
                    _ratingInfoLd.postValue(it.specific)
                },
                {
                    _ratingInfoLd.postValue(null)
                }
            )
        addDispose(disposable)
    }
}

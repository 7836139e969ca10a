/*
 * Shows a search card with up to three AI-suggested queries for one square, and keeps it collapsed
 * to height 0 until there is something to show. Each value from the A/B strategy LiveData can
 * start the request, but it runs only once: it combines the recommended rows with the square's
 * skin. Back on the main thread, the skin is applied, each row is bound to a click handler that
 * logs the click and forwards the query, and the card is expanded. Exposure is logged once, after
 * the card has laid out and is on screen. Every async callback checks the shared destroyed flag,
 * so destroy must be called to stop them.
 */
package com.netease.gl.compfeed.search.viewholder

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import tracking.ViewClickTracker
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.feed.log.FeedLogUtils
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.compfeed.search.helper.AiSearchCircleSkin
import com.netease.gl.compfeed.search.helper.AiSearchCircleSkinProvider
import com.netease.gl.compfeed.search.helper.AiSearchIntentStrategy
import com.netease.gl.compfeed.search.helper.SearchAbTestManager
import com.netease.gl.compfeed.search.log.AiRecommendSearchLogHelper
import com.netease.gl.compfeed.aiassistant.AiAssistantBusinessGate
import com.netease.gl.glbase.log.page.core.PageLogUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.widget.RoundClipFrameLayout
import logevent.LogEvent
import searchlistener.AiSearchListener
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Built only through create; the fragment serves both as lifecycle owner for the strategy observer
 * and as the source of page ids for logging.
 */
class AiRecommendCardViewHolder private constructor(
    itemView: View,
    private val fragment: GLFragment,
    private val squareId: String,
    private val listener: AiSearchListener?,
    private val visibilityListener: VisibilityListener
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Called from setContainerVisible, and only when the visible state actually changes.
     */
    fun interface VisibilityListener {
        /** 卡片在显示与隐藏之间切换时回调。 */
        fun onVisibilityChanged(isVisible: Boolean)
    }

    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Three fixed slots; rowViews, rowTexts and starViews are matched by index, so rows past the
     * third are never shown.
     */
    private val rowViews = listOf<View>(
        itemView.findViewById(R.id.ai_recommend_row_1),
        itemView.findViewById(R.id.ai_recommend_row_2),
        itemView.findViewById(R.id.ai_recommend_row_3)
    )
    private val rowTexts = listOf<TextView>(
        itemView.findViewById(R.id.ai_recommend_row_text_1),
        itemView.findViewById(R.id.ai_recommend_row_text_2),
        itemView.findViewById(R.id.ai_recommend_row_text_3)
    )
    private val iconView: ImageView = itemView.findViewById(R.id.ai_recommend_card_ip)
    private val backgroundView: ImageView = itemView.findViewById(R.id.ai_recommend_card_bg)
    private val strokeView: View = itemView.findViewById(R.id.ai_recommend_card_stroke)
    private val cardContainer: RoundClipFrameLayout =
        itemView.findViewById(R.id.ai_recommend_card)
    private val starViews = listOf<ImageView>(
        itemView.findViewById(R.id.ai_recommend_row_star_1),
        itemView.findViewById(R.id.ai_recommend_row_star_2),
        itemView.findViewById(R.id.ai_recommend_row_star_3)
    )
    /**
     * Kept as a field so that destroy can remove this exact observer instance.
     */
    private val strategyObserver = Observer<AiSearchIntentStrategy> { strategy ->
        requestIfEligible(strategy)
    }

    /**
     * requested limits the network request to at most one per holder; destroyed makes later posts,
     * Glide callbacks and subscriptions do nothing.
     */
    private var requested = false
    private var destroyed = false
    private var exposureReported = false
    private var isItemVisible = false
    /**
     * Selects the size-scaled radius instead of the fixed 16dp one whenever the card is resized.
     */
    private var remoteBackgroundActive = false
    private var renderedRows: List<AiRecommendRow> = emptyList()
    /**
     * Non-null only while waiting for the first layout to report exposure, which also stops a
     * second listener being added.
     */
    private var firstLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    init {
        // Collapse first so nothing shows before rows arrive.
        setContainerVisible(false)
        // With an empty squareId no observer is attached, so no request is made and the card stays
        // collapsed.
        if (squareId.isNotEmpty()) {
            // LiveData delivers its latest value once the fragment is active, so requestIfEligible
            // can run soon after construction.
            SearchAbTestManager.getAiSearchIntentStrategyLiveData().observe(fragment, strategyObserver)
        }
        cardContainer.addOnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (right - left == oldRight - oldLeft && bottom - top == oldBottom - oldTop) {
                return@addOnLayoutChangeListener
            }
            if (remoteBackgroundActive) updateRadiusFromSize() else applyDefaultRadius()
        }
    }

    private fun setContainerVisible(show: Boolean) {
        // Without layout params nothing changes and the listener is not told.
        val layoutParams = itemView.layoutParams ?: return
        // 隐藏时高度置 0，itemView 本身仍保留在列表中。
        layoutParams.height = if (show) ViewGroup.LayoutParams.WRAP_CONTENT else 0
        itemView.layoutParams = layoutParams
        // Repeated hide calls notify the listener only once.
        if (isItemVisible != show) {
            isItemVisible = show
            visibilityListener.onVisibilityChanged(show)
        }
    }

    /** 按卡片实际尺寸相对 370x173 设计尺寸等比缩放圆角，最大不超过 16dp。 */
    private fun updateRadiusFromSize() {
        val width = cardContainer.width.toFloat()
        val height = cardContainer.height.toFloat()
        // Before layout the size is 0, so retry on the view's queue; the retry stops once
        // destroyed or detached.
        if (width <= 0f || height <= 0f) {
            cardContainer.post {
                if (!destroyed && cardContainer.isAttachedToWindow) updateRadiusFromSize()
            }
            return
        }

        val density = itemView.resources.displayMetrics.density
        // Example at density 3 with a 1000x519 px card: 1000/1110 ≈ 0.901 and 519/519 = 1; min
        // with 1 gives 0.901, and 48 × 0.901 ≈ 43.2 rounds to 43 px.
        val radius = (density * 16f * min(
            1f,
            min(
                width / (CARD_WIDTH_DP * density),
                height / (CARD_HEIGHT_DP * density)
            )
        )).roundToInt()
        cardContainer.setRadius(radius, radius, radius, radius)
    }

    private fun applyDefaultRadius() {
        // 16dp, e.g. 48 px at density 3.
        val radius = (itemView.resources.displayMetrics.density * 16f).roundToInt()
        cardContainer.setRadius(radius, radius, radius, radius)
    }

    private fun applySkin(skin: AiSearchCircleSkin) {
        loadSkinImage(iconView, skin.cardIconUrl, R.drawable.ai_recommend_card_ip)
        // All three stars share one URL and fallback.
        starViews.forEach { view ->
            loadSkinImage(view, skin.starUrl, R.drawable.ai_recommend_card_star)
        }
        val backgroundUrl = skin.cardBackgroundUrl
        if (backgroundUrl.isNullOrEmpty()) {
            // Clearing cancels any pending remote load so it cannot replace the local drawable
            // later.
            Glide.with(itemView.context).clear(backgroundView)
            backgroundView.scaleType = ImageView.ScaleType.CENTER_CROP
            backgroundView.setImageResource(R.drawable.ai_recommend_card_bg)
            strokeView.visibility = View.VISIBLE
            remoteBackgroundActive = false
            applyDefaultRadius()
            return
        }

        // The scaled radius applies even before the image arrives; the stroke stays until the
        // image is ready.
        backgroundView.scaleType = ImageView.ScaleType.FIT_XY
        strokeView.visibility = View.VISIBLE
        remoteBackgroundActive = true
        updateRadiusFromSize()
        Glide.with(itemView.context)
            .p(backgroundUrl)
            .p(DecodeFormat.PREFER_ARGB_8888)
            .filter(R.drawable.ai_recommend_card_bg)
            .m(R.drawable.ai_recommend_card_bg)
            .onErrorReturn(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // A failed remote background switches back to the local look: center crop,
                    // stroke and fixed radius.
                    if (!destroyed) {
                        backgroundView.scaleType = ImageView.ScaleType.CENTER_CROP
                        strokeView.visibility = View.VISIBLE
                        remoteBackgroundActive = false
                        applyDefaultRadius()
                    }
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    if (!destroyed) {
                        backgroundView.scaleType = ImageView.ScaleType.FIT_XY
                        // The stroke is hidden only once the remote image is really in place.
                        strokeView.visibility = View.GONE
                        updateRadiusFromSize()
                    }
                    return false
                }
            })
            .onErrorResumeNext(backgroundView)
    }

    private fun loadSkinImage(imageView: ImageView, url: String?, fallbackRes: Int) {
        // Null or empty URL: cancel any load and show the bundled drawable.
        if (url.isNullOrEmpty()) {
            Glide.with(itemView.context).clear(imageView)
            imageView.setImageResource(fallbackRes)
            return
        }
        Glide.with(itemView.context)
            .p(url)
            .p(DecodeFormat.PREFER_ARGB_8888)
            .filter(fallbackRes)
            .m(fallbackRes)
            .onErrorResumeNext(imageView)
    }

    /**
     * Gate or login failures collapse the card without setting requested, so a later strategy
     * value can still trigger the request.
     */
    private fun requestIfEligible(strategy: AiSearchIntentStrategy) {
        if (destroyed || requested) return
        if (!AiAssistantBusinessGate.isEnabled()) {
            setContainerVisible(false)
            return
        }
        if (!RepoHelper.isLogined()) {
            // 未登录不发请求，整卡隐藏。
            setContainerVisible(false)
            return
        }
        // A strategy that hides the feature leaves the card as it is and keeps the request
        // available for a later value.
        if (!strategy.showAiGuessSearch) return
        requested = true
        requestRecommendations()
    }

    private fun requestRecommendations() {
        // Login is checked again here because this is the point where the network call is built.
        if (!RepoHelper.isLogined()) {
            setContainerVisible(false)
            return
        }
        // Without the repo nothing is requested and the card keeps its current state.
        val repo = RepoHelper.getUserRepos()?.aiAssistantRepo ?: run {
            Logger.warn(TAG, "[AI推荐卡] aiAssistantRepo 未就绪，本实例不请求")
            return
        }

        // 推荐文案与圈子皮肤合并后切回主线程回填；皮肤加载失败或 1 秒超时则复用已有皮肤。
        val rowsSingle: Observable<List<AiRecommendRow>> =
            repo.loadSquareScene(squareId, "AI_SEARCH_RECOMMEND")
                .map { response -> RowMapper.toRows(response.data?.items) }

        // A skin from getMockSkinOrNull is used as is; otherwise the square is loaded, its
        // skinConfig is stored in the provider, and any error or a wait of more than one second
        // yields getSkin() instead, so skin problems never cancel the rows.
        val skinSingle: Observable<AiSearchCircleSkin> = AiSearchCircleSkinProvider.getMockSkinOrNull()
            ?.let { Observable.just(it) }
            ?: repo.loadSquare(squareId)
                .doOnNext { info -> AiSearchCircleSkinProvider.updateSkin(info.skinConfig) }
                .map { info -> AiSearchCircleSkin.fromEntity(info.skinConfig) }
                .timeout(1L, TimeUnit.SECONDS)
                .onErrorReturn { error ->
                    Logger.warn(TAG, "[AI推荐卡] 圈子皮肤加载失败/超时，复用已有皮肤: ${error.message}")
                    AiSearchCircleSkinProvider.getSkin()
                }

        // zip waits for both sources; an error in the row source goes to the error handler and
        // collapses the card. The disposable is kept so destroy can cancel the request.
        disposables.add(Observable.zip(rowsSingle, skinSingle, { rows, skin -> rows to skin })
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ (rows, skin) ->
                if (!destroyed) {
                    // An empty list collapses the card rather than showing empty slots.
                    if (rows.isEmpty()) setContainerVisible(false) else {
                        applySkin(skin)
                        renderRows(rows)
                    }
                }
            }, { error ->
                Logger.error(TAG, "[AI推荐卡] 引导文案加载失败，整卡隐藏", error)
                if (!destroyed) setContainerVisible(false)
            }))
    }

    private fun renderRows(rows: List<AiRecommendRow>) {
        // Stored for reportExposure, which logs exactly these rows.
        renderedRows = rows
        rowViews.forEachIndexed { index, rowView ->
            val row = rows.getOrNull(index)
            // Fewer than three rows: the unused slots are hidden.
            if (row == null) {
                rowView.visibility = View.GONE
                return@forEachIndexed
            }
            rowView.visibility = View.VISIBLE
            rowTexts[index].text = row.text
            // The handler captures row and index, so each slot logs and searches its own query.
            rowView.setOnClickListener { clickedView ->
                ViewClickTracker.trackViewOnClick(clickedView)
                val pageId = PageLogUtil.getPageId(fragment)
                // Positions are 1-based: the first slot reports 1.
                AiRecommendSearchLogHelper.onCardClick(pageId, row.text, index + 1)
                FeedLogUtils.logClick(pageId, "7", row.text)
                FeedLogUtils.logSearchEvent(
                    LogEvent().apply {
                        this.pageId = pageId
                        // "9" is also passed to onSearch as the entry type, together with this
                        // card's search scene.
                        this.intoType = "9"
                        this.content = row.query
                        this.visitLocation = FeedLogUtils.getVisitLocation(itemView.context)
                        this.searchId = FeedLogUtils.getSearchId(itemView.context)
                    }
                )
                listener?.onSearch(row.query, "9", SEARCH_SCENE_AI_RECOMMEND)
            }
        }
        // Expand before registering exposure so the card can get a real height.
        setContainerVisible(true)
        registerExposureListener()
    }

    private fun registerExposureListener() {
        // Exposure is never reported twice, and a pending listener is not replaced.
        if (exposureReported || firstLayoutListener != null) return

        // 尚未完成布局时，等待首次布局后再尝试上报曝光。
        if (itemView.height > 0) {
            // Already laid out: try at once; if reportExposure's checks fail, exposureReported
            // stays false and a later public call can still report.
            reportExposure()
            return
        }

        firstLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed first so the report is tried only on the first layout pass.
                removeFirstLayoutListener()
                reportExposure()
            }
        }
        itemView.viewTreeObserver.addOnGlobalLayoutListener(firstLayoutListener)
    }

    private fun removeFirstLayoutListener() {
        val listener = firstLayoutListener ?: return
        // The field is cleared before removal so registerExposureListener can add a new listener
        // later.
        firstLayoutListener = null
        // A ViewTreeObserver that is no longer alive throws on removal, so that case is skipped.
        if (itemView.viewTreeObserver.isAlive) {
            itemView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
    }

    /** 卡片可见时上报推荐曝光，每个实例只上报一次。 */
    fun reportExposure() {
        if (destroyed || exposureReported) return
        // Nothing is logged before rows are rendered.
        val rows = renderedRows.takeIf { it.isNotEmpty() } ?: return
        // Every visibility condition must hold; otherwise return quietly so a later call can try
        // again.
        if (!fragment.isFragmentVisible() ||
            !itemView.isAttachedToWindow ||
            !itemView.isShown ||
            !FeedContentUtil.isVisibleOnScreen(itemView)
        ) {
            return
        }
        val pageId = PageLogUtil.getPageId(fragment) ?: return
        if (pageId.isBlank()) return
        // The flag is set before logging, so one exposure is reported per instance even if logging
        // calls back in.
        exposureReported = true
        // One card event with the comma-joined texts, then one event per row, then a feed exposure
        // with the texts as a JSON array.
        AiRecommendSearchLogHelper.onCardExposure(pageId, rows.joinToString(",") { it.text })
        rows.forEach { row ->
            AiRecommendSearchLogHelper.onRowExposure(pageId, row.text)
        }
        FeedLogUtils.logExposure(
            pageId,
            "7",
            JsonUtil.toJson(rows.map { it.text })
        )
    }

    /**
     * Call when the holder is discarded; setting destroyed first makes already queued posts and
     * callbacks do nothing.
     */
    fun destroy() {
        destroyed = true
        removeFirstLayoutListener()
        // Cancels an in-flight recommendation request.
        disposables.clear()
        SearchAbTestManager.getAiSearchIntentStrategyLiveData().removeObserver(strategyObserver)
    }

    companion object {
        const val SEARCH_SCENE_AI_RECOMMEND = "airecommend"
        private const val CARD_WIDTH_DP = 370f
        private const val CARD_HEIGHT_DP = 173f
        private const val TAG = "AiRecommendCard"

        @JvmStatic
        fun create(
            context: Context,
            parent: ViewGroup,
            fragment: GLFragment,
            squareId: String,
            listener: AiSearchListener?,
            visibilityListener: VisibilityListener
        ): AiRecommendCardViewHolder {
            // Inflated without attaching, since the RecyclerView adds the item view itself.
            val itemView = LayoutInflater.from(context).inflate(R.layout.item_ai_recommend_card, parent, false)
            return AiRecommendCardViewHolder(itemView, fragment, squareId, listener, visibilityListener)
        }
    }
}

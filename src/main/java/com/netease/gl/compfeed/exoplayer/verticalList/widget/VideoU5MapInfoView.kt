/*
 * Shows a map info card over a vertical video feed item, with cover, name, like count, a play
 * button and a favorite toggle. loadData is the entry point: it stores the fragment and disposable
 * container, inflates the layout once through AsyncViewStub, wires clicks in initView, then
 * fetches map details in loadDataInner. A successful fetch stores mapEntity, shows the view and
 * calls bindData to fill it and log exposure, while a null or deleted map hides it. isLoaded
 * records the outcome, so updateVisibilityIfNeed can later show the card only when data is
 * present. Clicks and requests rely on mapEntity, glFragment and compositeDisposable being set by
 * loadData.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.creation.catalog.u5party.helper.U5PartyMapHelper
import com.netease.gl.compfeed.exoplayer.verticalList.widget.manager.VisibleRule
import com.netease.gl.compfeed.exoplayer.verticalList.widget.manager.WidgetType
import com.netease.gl.compfeed.feed.log.FeedLogger
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.compfeed.feed.viewmodel.FeedViewModel
import com.netease.gl.compfeed.immerseVideo.FloatContentDialog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.AsyncViewStub
import com.netease.gl.service.base.util.GlToastUtil
import com.netease.gl.service.base.util.UnShiveringClickListener
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo
import com.netease.xcrash.Util
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONObject
import java.math.RoundingMode
import java.text.DecimalFormat

class VideoU5MapInfoView : ConstraintLayout, VisibleRule {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Child views are looked up lazily, so they must not be touched until loadData has added the
     * inflated layout; initView and bindData are reached from there after addView.
     */
    private val ivMap: ImageView by lazy {
        findViewById(R.id.iv_map)
    }

    private val ivCollect: ImageView by lazy {
        findViewById(R.id.iv_collect)
    }

    private val tvName: TextView by lazy {
        findViewById(R.id.tv_name)
    }

    private val tvMapLike: TextView by lazy {
        findViewById(R.id.tv_map_like)
    }

    private val tvToPlay: TextView by lazy {
        findViewById(R.id.tv_to_play)
    }

    private var asyncViewStub: AsyncViewStub? = null
    /**
     * Non-null once the layout is inflated and added, and used as the marker that inflation is
     * done.
     */
    private var rootView: View? = null
    /**
     * Container supplied by loadData; play and favorite subscriptions are added here and go
     * untracked if loadData has not run.
     */
    private var compositeDisposable: CompositeDisposable? = null
    var glFragment: GLFragment? = null
    /**
     * True only after the latest detail fetch returned a map that is not deleted.
     */
    private var isLoaded = false
    /**
     * Set when async inflation starts and never cleared, so loadData calls made before rootView is
     * set do nothing.
     */
    private var isInflating: Boolean = false
    /**
     * Blocks a second favorite request until the current one succeeds, fails or errors.
     */
    private var requestingFav: Boolean = false
    /**
     * Set on a successful fetch; click handlers read it at click time, not bind time.
     */
    var mapEntity: U5MapEntity? = null

    /**
     * Opens the login flow and returns false when no user is logged in, so callers stop the
     * action.
     */
    private fun checkAuthState(): Boolean {
        if (!RepoHelper.isLogined()) {
            val loginIntent =
                LoginIntentBuilder.with(context)
            Sdks.serviceAccountSdk.ui().startLogin(loginIntent)
            return false
        }
        return true
    }

    /**
     * Logs a click with card type 6 and the current map id (empty when absent); the page id comes
     * from glFragment when set, otherwise from the context.
     */
    private fun clkAdCard(clkType: String) {
        val fromPageId = glFragment?.let {
            PageUtils.findPageId(it)
        } ?: PageUtils.findPageId(context)

        FeedLogger.clk_ad_card(
            fromPageId, 6, mapEntity?.mapId ?: "", mapEntity?.mapName,
            "", clkType
        )
    }

    /**
     * Packs type 6, map id and map name into a JSON string as the ad card info, with id and name
     * defaulting to empty when mapEntity is null.
     */
    private fun exposureLog(feedEntity: FeedEntity) {
        //log
        val feedLogInfo = FeedLogInfo()
        feedLogInfo.type = feedEntity.type.toString()
        val obj = JSONObject()
        obj.put(Util.d(""), 6)
        obj.put(Util.d(""), mapEntity?.mapId ?: "")
        obj.put(Util.d(""), mapEntity?.mapName ?: "")
        feedLogInfo.adCardInfo = obj.toString()
        CardLogger.card_exposure_with_page_info(feedLogInfo, PageUtils.findPageId(glFragment))
    }

    /**
     * Fills the card from the given map and does nothing when it is null; font loads join the
     * passed container, not the stored field.
     */
    fun bindData(
        u5MapEntity: U5MapEntity?,
        entity: FeedEntity,
        compositeDisposable: CompositeDisposable
    ) {
        if (u5MapEntity == null) {
            return
        }

        GLImageLoader.build(context)
            .displayImage(u5MapEntity?.mapImageUrl)
            .setErrorPlaceHolder(R.drawable.ic_egg_party_map_default_cover)
            .setLoadingPlaceHolder(R.drawable.ic_egg_party_map_default_cover)
            .into(ivMap)

        tvName.text = u5MapEntity.mapName
        setU5FontRound(tvMapLike, compositeDisposable)
        tvMapLike.text = getShowCountText(u5MapEntity.mapLikeCount)
        setU5FontBlack(tvToPlay, compositeDisposable)
        // A null fav is treated as not favorited.
        initFavBtn(u5MapEntity.mapId, u5MapEntity.fav == true, u5MapEntity)
        // Exposure is logged only once the fragment is resumed, and never when glFragment is null.
        glFragment?.lifecycleScope?.launchWhenResumed {
            exposureLog(entity)
        }
    }

    private fun setU5FontBlack(view: TextView?, compositeDisposable: CompositeDisposable) {
        if (view == null)
            return
        // Sets the typeface whenever the font load emits; the subscription joins the caller's
        // container so it is disposed with the card's other work.
        compositeDisposable.add(
            Sdks.serviceAssetsSdk.font().loadPathFontRxWithKey(Util.d(""))
                .subscribe {
                    view.typeface = it
                }
        )
    }

    private fun setU5FontRound(view: TextView?, compositeDisposable: CompositeDisposable) {
        if (view == null)
            return
        compositeDisposable.add(
            Sdks.serviceAssetsSdk.font().loadPathFontRxWithKey(Util.d(""))
                .subscribe {
                    view.typeface = it
                }
        )
    }

    // Large counts are shown scaled down to hundred-millions or ten-thousands
    private fun getShowCountText(count: Long?): String {
        // A null count yields fixed text rather than a number.
        if (count == null) {
            return Util.d("")
        }
        val format = Util.d("")
        return when {
            // From 99999500 up, the count is divided by 100000000, so 250000000 passes 2.5 to the
            // formatter; counts from 10000 to 99999499 are divided by 10000, so 123456 passes
            // 12.3456; smaller counts print as plain integers.
            count >= 99999500 -> {
                val df = DecimalFormat(format)
                // HALF_UP rounds ties away from zero instead of DecimalFormat's default HALF_EVEN.
                df.roundingMode = RoundingMode.HALF_UP
                "${df.format(count.toDouble() / 100000000)}"
            }
            count >= 10000 -> {
                val df = DecimalFormat(format)
                df.roundingMode = RoundingMode.HALF_UP
                "${df.format(count.toDouble() / 10000)}"
            }
            else -> count.toString()
        }
    }

    fun initView() {
        setOnClickListener(object : UnShiveringClickListener() {
            override fun onUnShiveringClick(v: View?) {
                // Missing or blank map ids are ignored, so clicks before a successful fetch do
                // nothing.
                if (!mapEntity?.mapId.isNullOrBlank()) {
                    FloatContentDialog.start(
                        glFragment,
                        2,
                        U5PartyMapHelper.getU5MapDetailWebUrl(mapEntity?.mapId)
                    )
                    clkAdCard(Util.d(""))
                }
            }
        })
        tvToPlay.setOnClickListener {
            val mapId = mapEntity?.mapId
            val kw = mapEntity?.kw
            U5PartyMapHelper.startGame(
                context, mapId, kw
            ) {
                it?.let { disposable ->
                    compositeDisposable?.add(disposable)
                }
            }
            clkAdCard(Util.d(""))
        }
        // The container draws nothing itself, so its onDraw pass is skipped.
        setWillNotDraw(true)
    }

    private fun initFavBtn(mapId: String?, isFav: Boolean, entity: U5MapEntity?) {
        setFavBtnStatus(isFav)
        ivCollect.setOnClickListener {
            // The new state is the opposite of ivCollect.isSelected, which setFavBtnStatus keeps
            // in step with the icon.
            if (checkAuthState() && !requestingFav) {
                val willFav = !ivCollect.isSelected
                // Favoriting a deleted map is refused with a toast before any log or request,
                // while removing a favorite is still allowed.
                if (willFav && entity != null && entity.delete) {
                    ToastUtil.showToast(context, Util.d(""))
                    return@setOnClickListener
                }
                // Raised before the request so taps during it are ignored; each callback below
                // clears it.
                requestingFav = true
                clkAdCard(if (willFav) Util.d("") else Util.d(""))
                val disposable = RepoHelper.getFeedRepo()
                    ?.reqU5MapFav(RepoHelper.getUid(), mapId, willFav)
                    ?.compose(Rx2Schedulers.observableIoToMain())
                    ?.subscribe(
                        {
                            if (it.isSuccess) {
                                requestingFav = false
                                // The icon follows the state the server returns, not willFav.
                                setFavBtnStatus(it.specific)
                                ToastUtil.showToast(
                                    context,
                                    if (it.specific == true) {
                                        Util.d("")
                                    } else {
                                        Util.d("")
                                    }
                                )
                            } else {
                                requestingFav = false
                                GlToastUtil.toastGLResult(context, it)
                            }
                        },
                        {
                            // On a stream error only the flag is reset and the message logged, so
                            // the icon keeps its old state.
                            requestingFav = false
                            LogUtil.e(Util.d(""), it.message)
                        }
                    )
                if (disposable != null) {
                    compositeDisposable?.add(disposable)
                }
            }
        }
    }

    private fun setFavBtnStatus(isFav: Boolean) {
        ivCollect.isSelected = isFav
        ivCollect.setImageResource(
            if (isFav) {
                R.drawable.ic_feed_map_video_card_collected
            } else {
                R.drawable.ic_feed_map_video_card_collect
            }
        )
    }

    /**
     * Fetches details by the feed's external id on IO and delivers on the main thread; info hears
     * every outcome.
     */
    private fun loadDataInner(
        entity: FeedEntity,
        model: FeedViewModel,
        compositeDisposable: CompositeDisposable,
        info: IVideoU5MapInfo?
    ) {
        compositeDisposable.add(
            model.getU5MapDetail(entity.feedExternalInfo.externalId)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(
                    {
                        // A null or deleted map hides the card and reports false along with the
                        // map.
                        if (it == null || it.delete) {
                            isLoaded = false
                            visibility = View.GONE
                            info?.visibleChange(isLoaded, it)
                        } else {
                            visibility = View.VISIBLE
                            isLoaded = true
                            mapEntity = it
                            bindData(it, entity, compositeDisposable)
                            info?.visibleChange(isLoaded, it)
                        }
                    },
                    {
                        // On error, visibility is left unchanged; only isLoaded is cleared and
                        // null is reported.
                        isLoaded = false
                        info?.visibleChange(isLoaded, null)
                    }
                )
        )
    }

    /**
     * The first call inflates asynchronously and loads data in the callback; once rootView exists,
     * calls go straight to loadDataInner.
     */
    fun loadData(
        glFragment: GLFragment,
        model: FeedViewModel,
        compositeDisposable: CompositeDisposable,
        entity: FeedEntity,
        info: IVideoU5MapInfo? = null
    ) {
        this.glFragment = glFragment
        this.compositeDisposable = compositeDisposable
        if (asyncViewStub == null) {
            asyncViewStub = AsyncViewStub(context, glFragment)
        }

        if (rootView == null) {
            if (!isInflating) {
                isInflating = true

                asyncViewStub?.inflate(
                    this,
                    R.layout.merge_video_u5_map_info
                ) {
                    // If the async inflater yields no view, the layout is inflated synchronously
                    // with attachToRoot false, so addView below attaches it.
                    rootView = it ?: LayoutInflater.from(context).inflate(
                        R.layout.merge_video_u5_map_info,
                        this,
                        false
                    )
                    // Removes earlier children so only the inflated layout is present before the
                    // lazy lookups run.
                    removeAllViews()
                    addView(rootView)
                    initView()
                    loadDataInner(entity, model, compositeDisposable, info)
                }
            }
        } else {
            loadDataInner(entity, model, compositeDisposable, info)
        }
    }

    override val widgetType: WidgetType get() = WidgetType.VideoU5MapInfoView

    /**
     * Both rule methods keep the VisibleRule defaults.
     */
    override fun invisibleCondition(): Boolean {
        return super.invisibleCondition()
    }

    override fun invisibleWhenTheseViewVisible(): Set<WidgetType> {
        return super.invisibleWhenTheseViewVisible()
    }

    fun updateVisibilityIfNeed(isShow: Boolean) {
        // The card shows only after a successful fetch, even when isShow is true.
        if (isShow && isLoaded) {
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
        }
    }

}

/*
 * Renders one banner card of a discovery feed as a ConstraintLayout that inflates one of two
 * layouts, chosen by the ChronicleCardWrapper subtype, and then binds text, a background image and
 * click handlers that log and navigate. A background image that is a GIF on a NOS host is loaded
 * first as a WebP thumbnail and then as the original, and each load result is stored in the gif*
 * fields and reported through AdCardLogger. Below Android S, a blurred copy of the loaded image is
 * built on an io thread and shown in the layout's blur ImageView. The view owns one current blur
 * bitmap and recycles older ones, so clearBlurResources runs on every bind and on detach.
 * Companion functions bind a separate bottom-card view from a wrapper with the same button styling
 * and logging, without needing an instance of this class.
 */
package com.netease.gl.compfeed.game.discovery.view.banner

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil

import io.reactivex.Observable

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.log.loggers.AdCardLogger
import com.netease.gl.compfeed.game.R
import com.netease.gl.compfeed.game.databinding.ItemBannerCardNormalBinding
import com.netease.gl.compfeed.game.databinding.ItemBannerCardReturnBinding
import com.netease.gl.compfeed.game.databinding.ItemBannerSlideCardBinding
import com.netease.gl.compfeed.game.databinding.ItemBannerSlideCardReturnBinding
import com.netease.gl.compfeed.game.discovery.entity.ChronicleCardWrapper
import com.netease.gl.compfeed.game.discovery.entity.GameMemorabiliaData
import com.netease.gl.compfeed.game.discovery.entity.GameMemorabiliaGameInfoWrapper
import com.netease.gl.compfeed.game.discovery.entity.ReturnUserBigCardVBean
import com.netease.gl.compfeed.game.discovery.view.IChronicleCardView
import com.netease.gl.compfeed.game.log.GameLogger
import com.netease.gl.compfeed.game.log.ReturningUserLogger
import com.netease.gl.compfeed.game.returngift.ReturnGiftListActivity
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.SkinUtils
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.libmediabase.nos.NosURLStrategy
import com.netease.gl.libmediabase.util.NosUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.gamecenter.GameActionViewCommon
import com.netease.gl.service.base.gamecenter.GameActionViewStyle
import com.netease.gl.service.base.gamecenter.interfaces.ActionClickListenerWrapper
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AiAdEntity
import com.netease.xcrash.Util

import de.MainThreadPoster

import tracking.ViewClickTracker

import io.reactivex.disposables.Disposable

import java.util.LinkedHashMap
import java.util.Locale

import io.reactivex.schedulers.Schedulers

import imaging.BitmapResource
import imageformat.ImageFormatSelector

class BannerCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), IChronicleCardView {

    /**
     * Set on every bindData call. Click and exposure logging read it later to look up the page id,
     * so it must stay current for the card that is bound now.
     */
    private var fragment: GLFragment? = null
    /**
     * The card that is bound now. The GIF log methods read it to attach the memorabilia JSON, and
     * getCardData exposes it.
     */
    private var currentData: ChronicleCardWrapper? = null
    /**
     * Only used in the warning that is logged when no blur source bitmap can be extracted.
     */
    private var currentPosition: Int = 0
    /**
     * The blur bitmap this view now owns and shows. recycleOldBlurBitmap recycles it and sets it
     * to null before a new one is stored or the view is cleared.
     */
    private var currentBlurBitmap: Bitmap? = null
    /**
     * The pending blur job. It is disposed before a new job starts and in clearBlurResources, so a
     * result computed for an earlier bind is never delivered to the card after it is rebound.
     */
    private var blurDisposable: Disposable? = null
    /**
     * These three fields hold the outcome of the latest background load, thumbnail or original.
     * logExpGifAdLoad writes them on every load callback, and logClkGifAdLoad reads them when the
     * card is clicked.
     */
    private var gifLoadSuccess: Boolean = false
    private var gifIsThumbnail: Boolean = false
    private var gifLoadErrorMsg: String? = null

    /**
     * After bindData, only the binding that matches currentCardType is non-null. Both are dropped
     * whenever the card type changes.
     */
    private var normalBinding: ItemBannerCardNormalBinding? = null
    private var returnBinding: ItemBannerCardReturnBinding? = null

    /**
     * Null until the first bind, so the first bindData always inflates a layout. The accessor
     * methods map 1 to the normal binding and 2 to the return binding, and any other value yields
     * null.
     */
    private var currentCardType: Int? = null
    /**
     * Resolved once per view on first use and then shared by every placeholder and
     * error-placeholder call.
     */
    private val placeholderDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.bg_banner_placeholder)
    }

    companion object {
        private const val TAG = ""
        private const val FONT_MI_SANS_MEDIUM = ""
        private const val DEFAULT_FRIEND_INFO = ""

        /**
         * Radius and scale passed to BlurUtils.createBlurBitmap by generateBlurBitmap, the only
         * place the blur is produced.
         */
        private const val LOW_VERSION_BLUR_RADIUS = 25f
        private const val LOW_VERSION_BLUR_SCALE = 0.14f

        /**
         * Returns null when there is no entity. Otherwise it copies GameLogger's ad info into an
         * insertion-ordered map and adds the raw JSON and the experiment only when each is
         * non-null, so a missing value is left out instead of being stored as a null entry.
         */
        private fun buildAiAdLogInfo(entity: AiAdEntity?): Any? {
            if (entity == null) {
                return null
            }
            return LinkedHashMap<String, Any?>().apply {
                putAll(GameLogger.getAiAdLogInfo(entity))
                entity.rawJson?.let { put(Util.d(""), it) }
                entity.experiment?.let { put(Util.d(""), it) }
            }
        }

        /**
         * Decides that a URL is a GIF by lowercasing it in the default locale and checking for a
         * substring. GIFs go through the GIF format and setAsGif, and every other URL goes through
         * a plain displayImage.
         */
        private fun loadImageWithGifSupportDetached(
            imageView: ImageView,
            url: String,
        ) {
            val isGif = url.lowercase(Locale.getDefault()).contains(Util.d(""))
            if (isGif) {
                GLImageLoader.build(imageView)
                    .options()
                    .setFormat(ImageFormatSelector.gifFormat())
                    .setAsGif()
                    .load(url)
                    .into(imageView)
            } else {
                GLImageLoader.build(imageView)
                    .displayImage(url)
                    .into(imageView)
            }
        }

        @JvmStatic
        fun bindDetachedBottomCard(
            cardView: View,
            fragment: GLFragment?,
            data: ChronicleCardWrapper,
            position: Int,
        ) {
            when (data) {
                is ChronicleCardWrapper.GameMemorabilia -> bindNormalBottomCardDetached(
                    cardView = cardView,
                    fragment = fragment,
                    data = data.data,
                    position = position,
                    materialInfo = GameLogger.buildMaterialInfo(data.data.gameMemorabilia, true)
                )
                is ChronicleCardWrapper.ReturnUserBigCard -> bindReturnBottomCardDetached(
                    cardView = cardView,
                    fragment = fragment,
                    data = data.data,
                )
            }
        }

        private fun bindNormalBottomCardDetached(
            cardView: View,
            fragment: GLFragment?,
            data: GameMemorabiliaGameInfoWrapper?,
            position: Int,
            materialInfo: String,
        ) {
            // Every early return in this method leaves the card view with whatever it showed
            // before. That happens for null data, for a view that has no
            // ItemBannerSlideCardBinding, and for missing gameInfo.
            if (data == null) {
                return
            }

            val binding = DataBindingUtil.bind<ItemBannerSlideCardBinding>(cardView) ?: return
            val gameInfo = data.gameInfo ?: return

            GLImageLoader.build(binding.ivGame)
                .displayRoundImage(gameInfo.icon, 12)
                .into(binding.ivGame)

            binding.tvGameName.text = gameInfo.name
            binding.tvGameDesc.text = data.gameMemorabilia?.brief

            // Fixed 72×36 dp action button. Heights and text sizes match the return-card button,
            // which is wider at 142 dp.
            val btnStyle = GameActionViewStyle.Builder()
                .width(DisplayUtil.dip2px(cardView.context, 72f))
                .height(DisplayUtil.dip2px(cardView.context, 36f))
                .bookTextSize(13)
                .unBookTextColor(ContextCompat.getColor(cardView.context, R.color.black))
                .bookedTextColor(ContextCompat.getColor(cardView.context, R.color.black_alpha_30))
                .bookBgRes(R.drawable.bg_game_btn_normal_f5f5f9)
                    .mergeProgressRes(R.drawable.progress_game_black_load)
                    .mergeProgressSize(DisplayUtil.dip2px(cardView.context, 10f))
                    .mergeProgressTextSize(DisplayUtil.dip2px(cardView.context, 13f))
                    .progressRes(R.drawable.bg_game_progress_bar_game_tab_banner)
                    .progressTextColor(SkinUtils.getColor(cardView.context, R.color.black))
                    .progressPauseTextColor(SkinUtils.getColor(cardView.context, R.color.black))
                    .downloadTextSize(13)
                    .downloadBgRes(R.drawable.bg_game_btn_normal_ffffff)
                    .downloadTextColor(ContextCompat.getColor(cardView.context, R.color.black))
                    .showPauseIcon(false)
                    .showStartIcon(false)
                    .build()
            val gameActionView = GameActionViewCommon(cardView.context)
            gameActionView.setCustomStyle(btnStyle)
            gameActionView.setDescEnable(false)
            gameActionView.setFrom(15)
            // Ad log data is attached only when the memorabilia is the FromAiAd variant. For any
            // other variant the cast yields null, and buildAiAdLogInfo then returns null.
            gameActionView.setAdData(buildAiAdLogInfo((data.gameMemorabilia as? GameMemorabiliaData.FromAiAd)?.entity))
            gameActionView.setLogParams(PageUtils.findPageId(fragment), null)
            gameActionView.setFriendInfo(Util.d(""))
            // The button action and the card click log the same banner event with the same
            // position and material info. Only the card click opens the game detail page.
            gameActionView.setActionListener(
                object : ActionClickListenerWrapper() {
                    override fun onClickAction(buttonText: String) {
                        // The page id is null when there is no fragment.
                        val pageId = fragment?.let { PageUtils.findPageId(it) }
                        data.gameMemorabilia?.let {
                            GameLogger.clk_discover_banner(
                                pageId,
                                JsonUtil.toJsonString(it),
                                position,
                                materialInfo
                            )
                        }
                    }
                }
            )
            binding.itemGameActionView.init(fragment, gameInfo, gameActionView)

            cardView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    ViewClickTracker.track(v)
                    val s = fragment?.let { PageUtils.findPageId(it) }
                    // When gameMemorabilia is null the click is not logged, but the game detail
                    // page still opens below.
                    data.gameMemorabilia?.let {
                        GameLogger.clk_discover_banner(
                            s,
                            JsonUtil.toJsonString(it),
                            position,
                            materialInfo
                        )
                    }
                    Sdks.serviceGameSdk.divertAgent().startGameDetailActivity(
                        cardView.context, gameInfo, PageUtils.findPageId(fragment)
                    )
                }
            })
        }

        private fun bindReturnBottomCardDetached(
            cardView: View,
            fragment: GLFragment?,
            data: ReturnUserBigCardVBean?,
        ) {
            // Null data, or a view with no ItemBannerSlideCardReturnBinding, leaves the card
            // untouched.
            if (data == null) {
                return
            }

            val binding = DataBindingUtil.bind<ItemBannerSlideCardReturnBinding>(cardView) ?: return

            // Shows up to three reward slots, indexed into rewardIcons. A missing or empty entry
            // hides its slot. For example, with two icons ivReward3 is set to GONE, and with five
            // icons the last two are ignored.
            listOf(binding.ivReward1, binding.ivReward2, binding.ivReward3).forEachIndexed { index, imageView ->
                val iconUrl = data.rewardIcons.getOrNull(index)
                if (iconUrl.isNullOrEmpty()) {
                    imageView.setVisibility(View.GONE)
                } else {
                    imageView.setVisibility(View.VISIBLE)
                    loadImageWithGifSupportDetached(imageView, iconUrl)
                }
            }

            val squareId = data.squareId
            // With no squareId the action button is hidden and left unconfigured. Otherwise a
            // 142×36 dp button is built and attached for that square.
            if (squareId.isNullOrEmpty()) {
                binding.itemGameActionView.setVisibility(View.GONE)
            } else {
                binding.itemGameActionView.setVisibility(View.VISIBLE)
                val btnStyle = GameActionViewStyle.Builder()
                    .width(DisplayUtil.dip2px(cardView.context, 142f))
                    .height(DisplayUtil.dip2px(cardView.context, 36f))
                    .bookTextSize(13)
                    .unBookTextColor(ContextCompat.getColor(cardView.context, R.color.black))
                    .bookedTextColor(ContextCompat.getColor(cardView.context, R.color.black_alpha_30))
                    .bookBgRes(R.drawable.bg_game_btn_normal_f5f5f9)
                    .mergeProgressRes(R.drawable.progress_game_black_load)
                    .mergeProgressSize(DisplayUtil.dip2px(cardView.context, 10f))
                    .mergeProgressTextSize(DisplayUtil.dip2px(cardView.context, 13f))
                    .progressRes(R.drawable.bg_game_progress_bar_game_tab_banner)
                    .progressTextColor(SkinUtils.getColor(cardView.context, R.color.black))
                    .progressPauseTextColor(SkinUtils.getColor(cardView.context, R.color.black))
                    .downloadTextSize(13)
                    .customDownloadText(Util.d(""))
                    .downloadBgRes(R.drawable.bg_game_btn_normal_ffffff)
                    .downloadTextColor(ContextCompat.getColor(cardView.context, R.color.black))
                    .showPauseIcon(false)
                    .showStartIcon(false)
                    .build()
                val gameActionView = GameActionViewCommon(cardView.context)
                gameActionView.setCustomStyle(btnStyle)
                gameActionView.setFrom(19)
                gameActionView.setActionListener(
                    object : ActionClickListenerWrapper() {
                        override fun onClickAction(buttonText: String) {
                            // Only the button action is logged in this detached binding. The card
                            // click below opens the link without logging.
                            logReturnClickDetached(fragment, data, Util.d(""))
                        }
                    }
                )
                binding.itemGameActionView.init(fragment, squareId, gameActionView)
            }

            cardView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    ViewClickTracker.track(v)
                    // With no link the click is only tracked and nothing is opened.
                    val link = data.link ?: return
                    Sdks.serviceH5Sdk.webLaunchUtil().launch(cardView.context, link)
                }
            })
        }

        private fun logReturnClickDetached(
            fragment: GLFragment?,
            cardData: ReturnUserBigCardVBean,
            visitLocation: String,
        ) {
            // The page id is null when no fragment was given.
            ReturningUserLogger.clkReturningFindTopBanner(fragment?.let { PageUtils.findPageId(it) }, visitLocation, cardData.rawMaterialItem)
        }
    }

    override fun asView(): View {
        return this
    }

    override fun getFriendInfo(): String {
        return Util.d("")
    }

    fun getCardData(): ChronicleCardWrapper? {
        return currentData
    }

    /**
     * The order matters. State is stored first, then the blur job and bitmap from the previous
     * card are cleared so they cannot show on this one, then the layout is recreated if the type
     * changed, and finally the data is bound.
     */
    override fun bindData(fragment: GLFragment?, data: ChronicleCardWrapper, position: Int) {
        this.fragment = fragment
        currentData = data
        currentPosition = position

        clearBlurResources()

        val newType = data.cardType
        // When the type changes, all children are removed and both bindings are dropped, so the
        // branch below inflates a fresh layout. When the type is the same, the views already
        // inflated are reused.
        if (this.currentCardType != newType) {
            removeAllViews()

            normalBinding = null
            returnBinding = null
            this.currentCardType = newType
        }

        when (data) {
            is ChronicleCardWrapper.GameMemorabilia -> {
                if (normalBinding == null) {
                    // Passing true attaches the inflated layout as a child of this view.
                    normalBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(context),
                        R.layout.item_banner_card_normal,
                        this,
                        true
                    )
                    // Fonts are applied only at inflation, because these TextViews persist across
                    // later binds of the same type.
                    normalBinding?.apply {
                        val fontName = Util.d("")
                        Sdks.serviceAssetsSdk.font().setGaiaFont(tvTitle, fontName)
                        Sdks.serviceAssetsSdk.font().setGaiaFont(tvSubTitle, fontName)
                    }
                }
                bindNormalSlide(data.data, position)
            }

            is ChronicleCardWrapper.ReturnUserBigCard -> {
                if (returnBinding == null) {
                    returnBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(context),
                        R.layout.item_banner_card_return,
                        this,
                        true
                    )
                }
                bindReturnSlide(data.data)
            }
        }
    }

    /**
     * Returns early for null data or null memorabilia, which leaves the previous texts, image and
     * click listener in place.
     */
    private fun bindNormalSlide(data: GameMemorabiliaGameInfoWrapper?, position: Int) {
        if (data == null) return

        normalBinding?.apply {
            val memorabilia = data.gameMemorabilia ?: return
            tvTitle.text = memorabilia.title
            tvSubTitle.text = memorabilia.subTitle

            val bgUrl = memorabilia.bannerImage
            loadBackgroundImage(ivBackground, bgUrl)

            // Inside apply, setOnClickListener resolves to this BannerCardView, because the
            // binding is not a View. A click anywhere on the card is therefore handled here.
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    ViewClickTracker.track(v)
                    val pageId = fragment?.let { PageUtils.findPageId(it) }
                    GameLogger.clk_discover_banner(
                        pageId,
                        JsonUtil.toJsonString(memorabilia),
                        position,
                        GameLogger.buildMaterialInfo(data.gameMemorabilia, true)
                    )
                    // Logged after the banner click. It reports the latest load outcome stored by
                    // logExpGifAdLoad, and only for GIF URLs.
                    logClkGifAdLoad(pageId, bgUrl)
                }
            })
        }
    }

    private fun loadBackgroundImage(imageView: ImageView, imageUrl: String?) {
        // With no URL the placeholder is shown and the blur is cleared, so a blur made from an
        // earlier image is not left behind.
        if (imageUrl.isNullOrEmpty()) {
            imageView.setImageDrawable(getPlaceholderDrawable())
            clearBlurResources()
            return
        }

        // The thumbnail-first path is used only for GIF URLs on a NOS host. Every other URL loads
        // the original directly.
        if (needThumbnail(imageUrl)) {
            loadThumbnailThenOriginal(imageView, imageUrl)
        } else {
            loadOriginalImage(imageView, imageUrl)
        }
    }

    private fun getPlaceholderDrawable(): Drawable? {
        return placeholderDrawable
    }

    private fun isGifUrl(url: String?): Boolean {
        // Null-safe. A null URL gives false because null == true is false.
        return url?.lowercase(Locale.getDefault())?.contains(Util.d("")) == true
    }

    private fun logClkGifAdLoad(pageId: String?, imageUrl: String?) {
        if (!isGifUrl(imageUrl)) {
            return
        }
        // The data is read at click time from currentData, so it reflects the card that is bound
        // now.
        val cardData = currentData
        val data = (cardData as? ChronicleCardWrapper.GameMemorabilia)?.data
        AdCardLogger.clk_gif_ad_load(
            pageId,
            JsonUtil.toJsonString(data?.gameMemorabilia),
            gifIsThumbnail,
            gifLoadSuccess,
            Util.d(""),
            gifLoadErrorMsg
        )
    }

    /**
     * The gif* fields are updated for every load, on any card type. The exposure event is sent
     * only when the bound card is GameMemorabilia with non-null data and the URL is a GIF. Return
     * cards therefore update the fields but never send this event.
     */
    private fun logExpGifAdLoad(imageUrl: String, success: Boolean, isThumbnail: Boolean, errorMsg: String?) {
        gifLoadSuccess = success
        gifIsThumbnail = isThumbnail
        gifLoadErrorMsg = errorMsg
        val cardData = currentData
        if (cardData !is ChronicleCardWrapper.GameMemorabilia) return
        val data = cardData.data ?: return
        if (!isGifUrl(imageUrl)) return
        AdCardLogger.exp_gif_ad_load(
            PageUtils.findPageId(fragment),
            JsonUtil.toJsonString(data.gameMemorabilia),
            isThumbnail,
            success,
            Util.d(""),
            errorMsg
        )
    }

    private fun loadThumbnailThenOriginal(imageView: ImageView, imageUrl: String) {
        // The thumbnail is the WebP form of the URL as produced by NosUtil.
        val webpUrl = NosUtil.toWebpUrl(imageUrl)

        GLImageLoader.build(imageView)
            .displayImage(webpUrl)
            .setNosSizeType(NosURLStrategy.SizeType.Nop)
            .setPlaceHolder(getPlaceholderDrawable())
            .setRequestListener(object : RequestListener<Any> {
                // Returning false from either callback lets Glide carry on with its default
                // handling of the target. On failure, the original is still loaded next.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Any>,
                    isFirstResource: Boolean
                ): Boolean {
                    logExpGifAdLoad(imageUrl, success = false, isThumbnail = true, errorMsg = e?.message)
                    // The original load is posted so the new request on the same ImageView starts
                    // after this listener callback has returned, not inside it.
                    imageView.post {
                        loadOriginalImage(imageView, imageUrl)
                    }
                    return false
                }

                override fun onResourceReady(
                    resource: Any?,
                    model: Any?,
                    target: Target<Any>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    logExpGifAdLoad(imageUrl, success = true, isThumbnail = true, errorMsg = null)
                    imageView.post {
                        loadOriginalImage(imageView, imageUrl)
                    }
                    // A blur is also made from the thumbnail. When the original arrives it
                    // triggers another blur, and generateBlurBitmap disposes this earlier job if
                    // it is still running.
                    generateBlurBitmapIfNeeded(imageView, resource)
                    return false
                }
            })
            .into(imageView)
    }

    private fun loadOriginalImage(imageView: ImageView, imageUrl: String) {
        // The current drawable, for example an already-shown thumbnail, stays visible while the
        // original loads. The shared placeholder is used when the ImageView has nothing, and it is
        // also shown on error.
        val placeholder = imageView.drawable ?: getPlaceholderDrawable()

        GLImageLoader.build(imageView)
            .displayImage(imageUrl)
            .setNosSizeType(NosURLStrategy.SizeType.Nop)
            .setPlaceHolder(placeholder)
            .setErrorPlaceHolder(getPlaceholderDrawable())
            .setRequestListener(object : RequestListener<Any> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Any>,
                    isFirstResource: Boolean
                ): Boolean {
                    logExpGifAdLoad(imageUrl, success = false, isThumbnail = false, errorMsg = e?.message)
                    return false
                }

                override fun onResourceReady(
                    resource: Any?,
                    model: Any?,
                    target: Target<Any>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    logExpGifAdLoad(imageUrl, success = true, isThumbnail = false, errorMsg = null)
                    generateBlurBitmapIfNeeded(imageView, resource)
                    return false
                }
            })
            .into(imageView)
    }

    private fun needThumbnail(imageUrl: String): Boolean {
        // Both checks must hold. A GIF on another host, or a NOS image that is not a GIF, skips
        // the thumbnail.
        return isGifUrl(imageUrl) && NosUtil.containsHost(imageUrl)
    }

    private fun generateBlurBitmapIfNeeded(
        imageView: ImageView,
        resource: Any? = null,
    ) {
        // Skipped entirely from Android S (API 31) onward, and also when the view is not attached,
        // so no bitmap is made for a card that is not shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) return
        if (!isAttachedToWindow) return
        val sourceBitmap = extractBlurSourceBitmap(resource, imageView.width, imageView.height)
        if (sourceBitmap != null) {
            generateBlurBitmap(sourceBitmap)
            return
        }
        // When the Glide resource cannot be converted, the attempt is retried once after a post,
        // reading the ImageView's drawable and size at that later time. If that also fails, only a
        // warning is logged.
        imageView.post {
            val fallbackBitmap = extractBlurSourceBitmap(imageView.drawable, imageView.width, imageView.height)
            if (fallbackBitmap == null) {
                LogUtil.w(Util.d(""), Util.d("") + currentPosition)
                return@post
            }
            generateBlurBitmap(fallbackBitmap)
        }
    }

    /**
     * BitmapDrawable is tested before the general Drawable case because it is a subclass. Any
     * other drawable is rasterized.
     */
    private fun extractBlurSourceBitmap(
        resource: Any?,
        fallbackWidth: Int = 0,
        fallbackHeight: Int = 0,
    ): Bitmap? {
        val bitmap = when (resource) {
            is Bitmap -> resource
            is BitmapDrawable -> resource.bitmap
            is BitmapResource -> resource.bitmap
            is Drawable -> {
                // Width falls back from the drawable's intrinsic width to the given fallback and
                // then to this view's width. For example, intrinsic −1, fallback 0 and a card
                // width of 1080 give 1080. If all three are 0, it returns null.
                val width = when {
                    resource.intrinsicWidth > 0 -> resource.intrinsicWidth
                    fallbackWidth > 0 -> fallbackWidth
                    this@BannerCardView.width > 0 -> this@BannerCardView.width
                    else -> 0
                }
                val height = when {
                    resource.intrinsicHeight > 0 -> resource.intrinsicHeight
                    fallbackHeight > 0 -> fallbackHeight
                    this@BannerCardView.height > 0 -> this@BannerCardView.height
                    else -> 0
                }
                if (width <= 0 || height <= 0) {
                    return null
                } else {
                    drawableToBitmapSafely(resource, width, height)
                }
            }
            else -> null
        }
        // Rejects recycled or empty bitmaps, so callers never blur an unusable source.
        return bitmap?.takeIf { !it.isRecycled && it.width > 0 && it.height > 0 }
    }


    /**
     * Draws the drawable stretched to exactly width×height onto a new ARGB_8888 bitmap. Bad sizes,
     * state errors and out-of-memory errors are logged and give null instead of propagating.
     */
    private fun drawableToBitmapSafely(
        drawable: Drawable,
        width: Int,
        height: Int
    ): Bitmap? {
        if (width <= 0 || height <= 0) return null
        return try {
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, width, height)
            drawable.draw(canvas)
            bitmap
        } catch (e: IllegalArgumentException) {
            LogUtil.w(Util.d(""), Util.d("") + width + Util.d("") + height)
            null
        } catch (e: IllegalStateException) {
            LogUtil.w(Util.d(""), Util.d(""))
            null
        } catch (e: OutOfMemoryError) {
            LogUtil.e(Util.d(""), Util.d(""), e)
            null
        }
    }

    private fun generateBlurBitmap(source: Bitmap) {
        // Disposing the previous job first ensures that only the newest request can deliver a
        // blur.
        blurDisposable?.dispose()
        blurDisposable = Observable
            .fromCallable {
                // Runs on an io thread. The source bitmap is shared with the ImageView, not copied
                // here.
                BlurUtils.createBlurBitmap(context, source, LOW_VERSION_BLUR_RADIUS, LOW_VERSION_BLUR_SCALE, true)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(MainThreadPoster.mainThread())
            .subscribe(
                { blurBitmap ->
                    if (blurBitmap == null) return@subscribe
                    // A result that arrives after detach is recycled at once, because nothing will
                    // show it or recycle it later.
                    if (!isAttachedToWindow) {
                        recycleBitmap(blurBitmap)
                        return@subscribe
                    }
                    // The old bitmap is recycled before the new one is stored, so the view owns at
                    // most one blur bitmap at a time. The blur view's alpha is not changed here.
                    recycleOldBlurBitmap()
                    currentBlurBitmap = blurBitmap
                    getBlurImageView()?.setImageBitmap(blurBitmap)
                },
                { e -> LogUtil.e(Util.d(""), Util.d(""), e) }
            )
    }

    /**
     * The ImageView is unbound before any recycle, because drawing a recycled bitmap throws. The
     * identity check prevents recycling the same bitmap twice through both references.
     */
    private fun recycleOldBlurBitmap() {
        val imageView = getBlurImageView()
        val currentDrawableBitmap = (imageView?.drawable as? BitmapDrawable)?.bitmap

        // 先解绑 ImageView 的图片
        imageView?.setImageDrawable(null)

        // 优先回收 ImageView 当前持有的bitmap
        if (currentDrawableBitmap != null && currentDrawableBitmap !== currentBlurBitmap) {
            recycleBitmap(currentDrawableBitmap)
        }

        // 再回收缓存持有的bitmap
        recycleBitmap(currentBlurBitmap)
        currentBlurBitmap = null
    }

    /**
     * Called from bindData, from loadBackgroundImage when the URL is empty, and from
     * onDetachedFromWindow. Setting alpha to 0 hides the blur view until something raises it
     * again.
     */
    fun clearBlurResources() {
        blurDisposable?.dispose()
        blurDisposable = null
        recycleOldBlurBitmap()
        getBlurImageView()?.apply {
            alpha = 0f
        }
    }

    private fun recycleBitmap(bitmap: Bitmap?) {
        // A null or already-recycled bitmap is a no-op, so repeated cleanup is harmless.
        if (bitmap != null && !bitmap.isRecycled) {
            bitmap.recycle()
        }
    }

    /**
     * Returns the source itself when it is already ARGB_8888, so callers compare identities before
     * recycling. A failed copy falls back to drawing the source onto a new bitmap. Out-of-memory
     * errors are rethrown for the caller to handle.
     */
    private fun ensureSoftwareBitmap(source: Bitmap): Bitmap {
        if (source.config == Bitmap.Config.ARGB_8888) {
            return source
        }
        return try {
            source.copy(Bitmap.Config.ARGB_8888, false) ?: source
        } catch (e: IllegalArgumentException) {
            LogUtil.w(Util.d(""), Util.d(""))
            val softwareBitmap = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
            Canvas(softwareBitmap).drawBitmap(source, 0f, 0f, null)
            softwareBitmap
        } catch (e: IllegalStateException) {
            LogUtil.w(Util.d(""), Util.d(""))
            val softwareBitmap = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
            Canvas(softwareBitmap).drawBitmap(source, 0f, 0f, null)
            softwareBitmap
        } catch (e: OutOfMemoryError) {
            LogUtil.e(Util.d(""), Util.d(""), e)
            throw e
        }
    }

    /**
     * The result may be the source itself, for example when a same-size copy returns null and the
     * source is already ARGB_8888. An intermediate bitmap is recycled only when it is neither
     * returned nor the source. For example, a 200×100 RGB_565 source scaled to 100×50 gets
     * converted, and the scaled RGB_565 bitmap is recycled.
     */
    private fun createScaledSoftwareBitmap(
        source: Bitmap,
        targetWidth: Int,
        targetHeight: Int,
    ): Bitmap? {
        // Non-positive target sizes give null before any allocation.
        if (targetWidth <= 0 || targetHeight <= 0) {
            return null
        }
        return try {
            val outputBitmap = if (source.width == targetWidth && source.height == targetHeight) {
                source.copy(source.config ?: Bitmap.Config.ARGB_8888, false) ?: source
            } else {
                Bitmap.createScaledBitmap(source, targetWidth, targetHeight, true)
            }
            val softwareBitmap = ensureSoftwareBitmap(outputBitmap)
            if (softwareBitmap !== outputBitmap && outputBitmap !== source) {
                recycleBitmap(outputBitmap)
            }
            softwareBitmap
        } catch (e: IllegalArgumentException) {
            LogUtil.w(Util.d(""), Util.d(""))
            // On failure it retries in the other order: it converts to software first and then
            // scales.
            createScaledSoftwareBitmapFromSoftwareSource(source, targetWidth, targetHeight)
        } catch (e: IllegalStateException) {
            LogUtil.w(Util.d(""), Util.d(""))
            createScaledSoftwareBitmapFromSoftwareSource(source, targetWidth, targetHeight)
        } catch (e: OutOfMemoryError) {
            LogUtil.e(Util.d(""), Util.d(""), e)
            null
        }
    }

    /**
     * The converted intermediate is recycled unless it is the source or the returned bitmap. On
     * every failure path it returns null after that cleanup.
     */
    private fun createScaledSoftwareBitmapFromSoftwareSource(
        source: Bitmap,
        targetWidth: Int,
        targetHeight: Int,
    ): Bitmap? {
        val softwareSource = try {
            ensureSoftwareBitmap(source)
        } catch (e: OutOfMemoryError) {
            LogUtil.e(Util.d(""), Util.d(""), e)
            return null
        }
        return try {
            val scaledBitmap = if (softwareSource.width == targetWidth && softwareSource.height == targetHeight) {
                softwareSource
            } else {
                Bitmap.createScaledBitmap(softwareSource, targetWidth, targetHeight, true)
            }
            if (softwareSource !== source && softwareSource !== scaledBitmap) {
                recycleBitmap(softwareSource)
            }
            scaledBitmap
        } catch (e: IllegalArgumentException) {
            LogUtil.w(Util.d(""), Util.d(""))
            if (softwareSource !== source) {
                recycleBitmap(softwareSource)
            }
            null
        } catch (e: IllegalStateException) {
            LogUtil.w(Util.d(""), Util.d(""))
            if (softwareSource !== source) {
                recycleBitmap(softwareSource)
            }
            null
        } catch (e: OutOfMemoryError) {
            LogUtil.e(Util.d(""), Util.d(""), e)
            if (softwareSource !== source) {
                recycleBitmap(softwareSource)
            }
            null
        }
    }

    /**
     * Type 1 scales both the background and the video container. Type 2 scales the main image. Any
     * other type, including an unbound view, does nothing.
     */
    fun applyPullMediaScale(scale: Float) {
        when (currentCardType) {
            1 -> {
                scaleMediaView(normalBinding?.ivBackground, scale)
                scaleMediaView(normalBinding?.videoContainer, scale)
            }
            2 -> scaleMediaView(returnBinding?.ivMainImage, scale)
        }
    }

    fun resetPullMediaScale() {
        // A scale of 1 restores normal size. The pivot set during scaling stays in place.
        applyPullMediaScale(1f)
    }

    /**
     * The pivot is bottom-center, so the view grows up and outward from its bottom edge. Before
     * layout, width and height are 0 and the pivot sits at the top-left corner.
     */
    private fun scaleMediaView(view: View?, scale: Float) {
        if (view == null) return
        view.pivotX = view.width / 2f
        view.pivotY = view.height.toFloat()
        view.scaleX = scale
        view.scaleY = scale
    }

    /**
     * Each of these accessors returns null until a card of the matching type has been bound.
     */
    fun getBackgroundImageView(): ImageView? {
        return when (currentCardType) {
            1 -> normalBinding?.ivBackground
            2 -> returnBinding?.ivMainImage
            else -> null
        }
    }

    fun getBlurImageView(): ImageView? {
        return when (currentCardType) {
            1 -> normalBinding?.ivBlur
            2 -> returnBinding?.ivBlur
            else -> null
        }
    }

    fun getTextOverlayView(): View? {
        return when (currentCardType) {
            1 -> normalBinding?.llTextOverlay
            2 -> returnBinding?.layoutMoreGameInfo
            else -> null
        }
    }

    /**
     * The video accessors read only the normal layout, so they give null while a return card is
     * shown.
     */
    fun getVideoContainer(): FrameLayout? {
        return normalBinding?.videoContainer
    }

    fun getVideoMuteButton(): ImageView? {
        return normalBinding?.ivVideoMute
    }

    fun getVideoFullscreenButton(): ImageView? {
        return normalBinding?.ivVideoFullscreen
    }

    fun setVideoBottomGradientVisible(visible: Boolean) {
        normalBinding?.viewVideoBottomGradient?.isVisible = visible
    }

    private fun bindReturnSlide(data: ReturnUserBigCardVBean?) {
        // Null data hides the whole card. A later bind with data makes it visible again.
        if (data == null) {
            this@BannerCardView.isVisible = false
            return
        }
        this@BannerCardView.isVisible = true
        returnBinding?.apply {
            viewBackground.setBackgroundColor(data.themeColor)

            val bgUrl = data.bannerImage
            loadBackgroundImage(ivMainImage, bgUrl)

            val gameIcon = data.gameIcon
            // When the icon is empty, ivMoreGame is left unchanged.
            if (!gameIcon.isNullOrEmpty()) {
                GLImageLoader.build(ivMoreGame)
                    .displayRoundImage(gameIcon, 10)
                    .into(ivMoreGame)
            }
            // A null game name shows empty text.
            tvMoreGameName.text = data.gameName ?: ""

            // The info row has its own listener, so its taps open the gift list and are logged
            // with their own location, and the card's listener below does not receive them.
            layoutMoreGameInfo.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    ViewClickTracker.track(v)
                    logReturnClick(data, Util.d(""))
                    context.startActivity(Intent(context, ReturnGiftListActivity::class.java))
                }
            })
            this@BannerCardView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    ViewClickTracker.track(v)
                    logReturnClick(data, Util.d(""))
                    // Every card tap is logged. The H5 page opens only when a link is present.
                    data.link?.let {
                        Sdks.serviceH5Sdk.webLaunchUtil().launch(this@BannerCardView.context, it)
                    }
                }
            })
        }
    }

    /**
     * The page id is null when no fragment is bound.
     */
    private fun logReturnClick(cardData: ReturnUserBigCardVBean, visitLocation: String) {
        ReturningUserLogger.clkReturningFindTopBanner(fragment?.let { PageUtils.findPageId(it) }, visitLocation, cardData.rawMaterialItem)
    }

    /**
     * Same steps as buildAiAdLogInfo in the companion: returns null without an entity, and omits
     * null raw JSON and experiment values.
     */
    private fun getAiAdLogInfo(entity: AiAdEntity?): Any? {
        if (entity == null) {
            return null
        }
        return LinkedHashMap<String, Any?>().apply {
            putAll(GameLogger.getAiAdLogInfo(entity))
            entity.rawJson?.let { put(Util.d(""), it) }
            entity.experiment?.let { put(Util.d(""), it) }
        }
    }

    /**
     * 绑定普通游戏大图卡片的底部信息
     */
    private fun bindNormalBottomCard(
        cardView: View,
        fragment: GLFragment,
        data: GameMemorabiliaGameInfoWrapper?,
        position: Int,
        materialInfo: String,
    ) {
        // Instance form of the detached normal bottom-card binding. It takes a non-null fragment
        // and gets the friend info from getFriendInfo.
        if (data == null) {
            return
        }

        val binding = DataBindingUtil.bind<ItemBannerSlideCardBinding>(cardView) ?: return
        val gameInfo = data.gameInfo ?: return

        GLImageLoader.build(binding.ivGame)
            .displayRoundImage(gameInfo.icon, 12)
            .into(binding.ivGame)
        binding.tvGameName.text = gameInfo.name
        binding.tvGameDesc.text = data.gameMemorabilia?.brief

        val btnStyle = GameActionViewStyle.Builder()
            .width(DisplayUtil.dip2px(cardView.context, 72f))
            .height(DisplayUtil.dip2px(cardView.context, 36f))
            .bookTextSize(13)
            .unBookTextColor(ContextCompat.getColor(cardView.context, R.color.black))
            .bookedTextColor(ContextCompat.getColor(cardView.context, R.color.black_alpha_30))
            .bookBgRes(R.drawable.bg_game_btn_normal_f5f5f9)
            .mergeProgressRes(R.drawable.progress_game_black_load)
            .mergeProgressSize(DisplayUtil.dip2px(cardView.context, 10f))
            .mergeProgressTextSize(DisplayUtil.dip2px(cardView.context, 13f))
            .progressRes(R.drawable.bg_game_progress_bar_game_tab_banner)
            .progressTextColor(SkinUtils.getColor(cardView.context, R.color.black))
            .progressPauseTextColor(SkinUtils.getColor(cardView.context, R.color.black))
            .downloadTextSize(13)
            .downloadBgRes(R.drawable.bg_game_btn_normal_ffffff)
            .downloadTextColor(ContextCompat.getColor(cardView.context, R.color.black))
            .showPauseIcon(false)
            .showStartIcon(false)
            .build()
        val gameActionView = GameActionViewCommon(cardView.context)
        gameActionView.setCustomStyle(btnStyle)
        gameActionView.setDescEnable(false)
        gameActionView.setFrom(15)
        gameActionView.setAdData(getAiAdLogInfo((data.gameMemorabilia as? GameMemorabiliaData.FromAiAd)?.entity))
        gameActionView.setLogParams(PageUtils.findPageId(fragment), null)
        gameActionView.setFriendInfo(getFriendInfo())
        gameActionView.setActionListener(
            object : ActionClickListenerWrapper() {
                override fun onClickAction(buttonText: String) {
                    // Unlike the detached form, this always logs, serializing a null memorabilia
                    // if there is one.
                    val pageId = PageUtils.findPageId(fragment)
                    val condition = data.gameMemorabilia
                    GameLogger.clk_discover_banner(pageId, JsonUtil.toJsonString(condition), position, materialInfo)
                }
            }
        )
        binding.itemGameActionView.init(fragment, gameInfo, gameActionView)

        // 卡片点击事件：跳转游戏详情页
        cardView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ViewClickTracker.track(v)
                val condition = data.gameMemorabilia
                GameLogger.clk_discover_banner(PageUtils.findPageId(fragment), JsonUtil.toJsonString(condition), position, materialInfo)
                Sdks.serviceGameSdk.divertAgent().startGameDetailActivity(cardView.context, gameInfo, PageUtils.findPageId(fragment))
            }
        })
    }

    /**
     * 绑定回流用户大卡片的底部信息
     */
    private fun bindReturnBottomCard(
        cardView: View,
        fragment: GLFragment,
        data: ReturnUserBigCardVBean?,
    ) {
        // Instance form of the detached return bottom-card binding. Empty reward slots are hidden,
        // and the button appears only when a squareId is present.
        if (data == null) {
            return
        }

        val binding = DataBindingUtil.bind<ItemBannerSlideCardReturnBinding>(cardView) ?: return

        // 奖励图标
        listOf(binding.ivReward1, binding.ivReward2, binding.ivReward3).forEachIndexed { index, imageView ->
            val iconUrl = data.rewardIcons.getOrNull(index)
            if (iconUrl.isNullOrEmpty()) {
                imageView.setVisibility(View.GONE)
            } else {
                imageView.setVisibility(View.VISIBLE)
                loadImageWithGifSupport(imageView, iconUrl)
            }
        }

        // 预约按钮
        val squareId = data.squareId
        if (squareId.isNullOrEmpty()) {
            binding.itemGameActionView.setVisibility(View.GONE)
        } else {
            binding.itemGameActionView.setVisibility(View.VISIBLE)
            val btnStyle = GameActionViewStyle.Builder()
                .width(DisplayUtil.dip2px(cardView.context, 142f))
                .height(DisplayUtil.dip2px(cardView.context, 36f))
                .bookTextSize(13)
                .unBookTextColor(ContextCompat.getColor(cardView.context, R.color.black))
                .bookedTextColor(ContextCompat.getColor(cardView.context, R.color.black_alpha_30))
                .bookBgRes(R.drawable.bg_game_btn_normal_f5f5f9)
                .mergeProgressRes(R.drawable.progress_game_black_load)
                .mergeProgressSize(DisplayUtil.dip2px(cardView.context, 10f))
                .mergeProgressTextSize(DisplayUtil.dip2px(cardView.context, 13f))
                .progressRes(R.drawable.bg_game_progress_bar_game_tab_banner)
                .progressTextColor(SkinUtils.getColor(cardView.context, R.color.black))
                .progressPauseTextColor(SkinUtils.getColor(cardView.context, R.color.black))
                .downloadTextSize(13)
                .customDownloadText(Util.d(""))
                .downloadBgRes(R.drawable.bg_game_btn_normal_ffffff)
                .downloadTextColor(ContextCompat.getColor(cardView.context, R.color.black))
                .showPauseIcon(false)
                .showStartIcon(false)
                .build()
            val gameActionView = GameActionViewCommon(cardView.context)
            gameActionView.setCustomStyle(btnStyle)
            gameActionView.setFrom(19)
            gameActionView.setActionListener(
                object : ActionClickListenerWrapper() {
                    override fun onClickAction(buttonText: String) {
                        // The button action is logged through logReturnClick. The card click below
                        // opens the link without logging.
                        logReturnClick(data, Util.d(""))
                    }
                }
            )
            binding.itemGameActionView.init(fragment, squareId, gameActionView)
        }

        // 卡片点击事件：跳转H5页面
        cardView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ViewClickTracker.track(v)
                // With no link the tap is only tracked.
                data.link?.let {
                    Sdks.serviceH5Sdk.webLaunchUtil().launch(cardView.context, it)
                }
            }
        })
    }

    private fun loadImageWithGifSupport(imageView: ImageView, url: String) {
        // Uses the same GIF test as isGifUrl, which is also what decides the thumbnail path.
        if (isGifUrl(url)) {
            GLImageLoader.build(imageView)
                .options()
                .setFormat(ImageFormatSelector.gifFormat())
                .setAsGif()
                .load(url)
                .into(imageView)
        } else {
            GLImageLoader.build(imageView)
                .displayImage(url)
                .into(imageView)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels any pending blur and recycles the blur bitmaps. A view that is re-attached
        // without being rebound keeps an empty blur view at alpha 0.
        clearBlurResources()
    }
}

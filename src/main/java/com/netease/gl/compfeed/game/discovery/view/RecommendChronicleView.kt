/*
 * Renders one chronicle card in the game discovery feed. bindData unwraps a
 * ChronicleCardWrapper.GameMemorabilia and passes it to initData. initData copies the memorabilia
 * into a RecommendChronicleViewData, skips the bind when it equals the last one, then fills the
 * tag row, texts, accent-colour backgrounds, background image, and the game row with its action
 * button. The background image goes through tryDisplayThumbnail, which may load a webp thumbnail
 * before handing off to tryDisplayImage. Each load outcome is stored by logExpGifAdLoad so a later
 * card click can report it through logClkGifAdLoad. _friendInfo is written while binding and read
 * by the click loggers, the action view and getFriendInfo.
 */
package com.netease.gl.compfeed.game.discovery.view

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.creation.catalog.trending.helper.UserFriendPlayCountCache
import com.netease.gl.compfeed.feed.log.loggers.AdCardLogger
import com.netease.gl.compfeed.game.R
import com.netease.gl.compfeed.game.databinding.ViewRecommendChronicleBinding
import com.netease.gl.compfeed.game.discovery.entity.ChronicleCardWrapper
import com.netease.gl.compfeed.game.discovery.entity.GameMemorabiliaData
import com.netease.gl.compfeed.game.discovery.entity.GameMemorabiliaGameInfoWrapper
import com.netease.gl.compfeed.game.log.GameLogger
import com.netease.gl.compfeed.log.GameDetailVisitLogHelper
import com.netease.gl.compfeed.utils.IGameDetailVisitLogHelper
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.SkinUtils
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.libmediabase.nos.NosURLStrategy
import com.netease.gl.libmediabase.util.NosUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.gamecenter.GameActionViewCommon
import com.netease.gl.service.base.gamecenter.GameActionViewStyle
import com.netease.gl.service.base.gamecenter.interfaces.ActionClickListenerWrapper
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AiAdEntity
import com.netease.xcrash.Util
import java.util.Locale

/**
 * ConstraintLayout that inflates its own layout in init, so mBinding exists before any bindData
 * call arrives through IChronicleCardView.
 */
class RecommendChronicleView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defAttr), IChronicleCardView {

    /**
     * Assigned by initView during init; every later access relies on that having run first.
     */
    private lateinit var mBinding: ViewRecommendChronicleBinding
    /**
     * Outcome of the latest background image load, overwritten by every load callback. When a
     * thumbnail load is followed by the full load, the full load's result replaces the
     * thumbnail's.
     */
    private var loadSuccess = false
    private var isThumbnail = false
    private var loadErrorMsg: String? = null
    /**
     * Last bound view data, used to skip identical rebinds and serialized as JSON by both gif load
     * loggers.
     */
    private var mOldData: RecommendChronicleViewData? = null

    init {
        initView()
    }

    private fun initData(fragment: GLFragment?, data: GameMemorabiliaGameInfoWrapper?, position: Int) {
        // Null when data or its gameMemorabilia is null; then the content block below is skipped,
        // but the click listeners and the game row are still set up.
        val it = data?.gameMemorabilia?.run {
            RecommendChronicleViewData(
                itemId,
                brief,
                color,
                icon,
                link,
                squareId,
                title,
                subTitle,
                tag,
                isFromAd
            )
        }
        // Data class equality compares all ten fields, so rebinding identical content returns
        // before the listeners are replaced; they keep the fragment, data and position captured by
        // the earlier bind. If the old value is null, the safe call yields null and binding
        // continues.
        if (mOldData?.equals(it) == true) return
        mOldData = it

        if (it != null) {

            // Looked up by the game's app key; null when no entry is cached.
            val friendPlayInfo = UserFriendPlayCountCache.getCache(data?.gameInfo?.appKey)
            // True only for a FromAiAd memorabilia whose entity sets showPlayFriendNum; every
            // other subtype or a null memorabilia gives false.
            val showPlayFriendNum = data?.gameMemorabilia.let { a -> a is GameMemorabiliaData.FromAiAd && a.entity?.showPlayFriendNum == true }

            // Three-way choice for the tag row: a friend avatar plus text when cache, flag and
            // count are all present; otherwise the plain tag when it is non-empty; otherwise the
            // row is hidden.
            if (friendPlayInfo != null && showPlayFriendNum && friendPlayInfo.num != null){

                mBinding.llTag.visibility = View.VISIBLE
                mBinding.ivTag.visibility = View.VISIBLE


                GLImageLoader.build(mBinding.ivTag)
                    .displayCircleImage(friendPlayInfo.icon)
                    .into(mBinding.ivTag)

                // at most the first 4 characters of the friend's name
                val tempName = if(friendPlayInfo.name == null){
                    ""
                } else{
                    // minOf keeps the end index within the name's length, so a 2-character name
                    // yields substring(0, 2) and a 7-character name yields substring(0, 4).
                    friendPlayInfo.name!!.substring(0, minOf(4, friendPlayInfo.name!!.length))+Util.d("")
                }
                val xName = if (tempName.isNullOrEmpty()){
                    ""
                }else{
                    tempName
                }

                val xNum = if(friendPlayInfo.num == null) Util.d("") else friendPlayInfo.num
                val sendText = "$xName$xNum${Util.d("")}"

                mBinding.tvTag.text = sendText
                _friendInfo = Util.d("")

            }else if (!TextUtils.isEmpty(it.tag)){
                mBinding.llTag.visibility = View.VISIBLE
                // The avatar is hidden explicitly so a recycled view that last showed a friend
                // avatar does not keep it.
                mBinding.ivTag.visibility = View.GONE

                mBinding.tvTag.text = it.tag
                _friendInfo = Util.d("")
            }
            else{
                mBinding.llTag.visibility = View.GONE
                _friendInfo = Util.d("")
            }
            mBinding.tvTitle.text = it.title
            mBinding.tvSubTitle.text = it.subTitle
            mBinding.tvGameDesc.text = it.brief

            // Starts the background load; its callbacks update loadSuccess, isThumbnail and
            // loadErrorMsg asynchronously, after this method returns.
            tryDisplayThumbnail(fragment, it.icon)

            try {
                // The stroke is only set when the layout gave bgBorder a GradientDrawable; any
                // other background hides the border.
                if (it.color != null && mBinding.bgBorder.background is GradientDrawable) {
                    mBinding.bgBorder.visibility = View.VISIBLE
                    // When the startsWith check fails, '#' is prepended, so a value like FF8800
                    // becomes #FF8800 before parsing.
                    val colorString = if (it.color?.startsWith(Util.d("")) == true) it.color else "#${it.color}"


                    colorString?.let { colorStringReal ->
                        val color: Int = Color.parseColor(colorStringReal.trim())
                        (mBinding.bgBorder.background as GradientDrawable).setStroke(
                            DisplayUtil.dip2px(context, 4.5f),
                            color
                        )
                    }
                } else {
                    mBinding.bgBorder.visibility = View.GONE
                }
            } catch (e: Exception) {
                // Color.parseColor throws on a malformed string; the catch hides the border rather
                // than failing the whole bind.
                mBinding.bgBorder.visibility = View.GONE
            }

            try {
                if (it.color != null) {
                    mBinding.bgBlur.visibility = View.VISIBLE

                    val colorString = if (it.color?.startsWith(Util.d("")) == true)
                        it.color
                    else "#${it.color}"
                    colorString?.let { colorStringReal ->
                        val color: Int = Color.parseColor(colorStringReal)
                        // The factory rebuilds the gradient for each size, running vertically from
                        // colour int 0 (transparent) at the top to the card colour at the full
                        // height; a 200px-tall view fades over 0..200.
                        val shader: ShapeDrawable.ShaderFactory = object : ShapeDrawable.ShaderFactory() {
                            override fun resize(width: Int, height: Int): Shader {
                                return LinearGradient(
                                    0F, 0F, 0F, 1F * height, intArrayOf(0, color), // 这里使用两个颜色，分别是起始渐变色和结束渐变颜色
                                    null, Shader.TileMode.CLAMP
                                )
                            }
                        }
                        val paint: PaintDrawable = PaintDrawable()
                        paint.setShape(RectShape())
                        paint.setShaderFactory(shader)
                        // Replaces whatever background was there, so each bind draws a gradient in
                        // its own colour.
                        mBinding.bgBlur.background = paint

                        (mBinding.gameLayout.background as? GradientDrawable)?.setColor(color)
                    }
                } else {
                    // Without a colour, the game row fill is set to 0 (transparent) so a recycled
                    // view does not keep the previous card's colour.
                    mBinding.bgBlur.visibility = View.GONE
                    (mBinding.gameLayout.background as? GradientDrawable)?.setColor(0)
                }
            } catch (e: Exception) {
                // Parse failures get the same cleanup as a missing colour.
                mBinding.bgBlur.visibility = View.GONE
                (mBinding.gameLayout.background as? GradientDrawable)?.setColor(0)
            }

            // The ad label is always hidden by this view, even when isFromAd is true.
            mBinding.tvAd.visibility = View.GONE
        }

        // A card click opens the memorabilia link through the H5 web launcher and then logs it; a
        // null or empty link makes the click do nothing.
        setOnClickListener {
            val pageID = PageUtils.findPageId(fragment)
            val link = data?.gameMemorabilia?.link
            if (link != null && (link).isNotEmpty()) {
                Sdks.serviceH5Sdk.webLaunchUtil().launch(
                    context,
                    data?.gameMemorabilia?.link
                )

                // The !! operators are only reached inside the non-empty-link branch, where link
                // was read from data.gameMemorabilia, so neither can be null here.
                val action = if (data!!.gameMemorabilia!!.isFromAd) Util.d("zw==\n") else Util.d("zg==\n")

                // Position is sent 1-based, so the first card reports "1". The same logger is
                // called with 3 from the game row and 4 from the download button.
                GameLogger.clkFindTopBanner(
                    pageID,
                    1,
                    (position + 1).toString(),
                    data.squareId,
                    action,
                    data.gameMemorabilia,
                    _friendInfo
                )
                // Reports the load state left by the most recent background load callback.
                logClkGifAdLoad(pageID)
            }
        }

        // Records the detail visit log info before starting the game detail activity. Nothing
        // happens when gameInfo or its squareId is null.
        mBinding.gameLayout.setOnClickListener {
            data?.gameInfo?.let { it ->
                it.squareId?.let { squareId ->
                    data?.let { model ->
                        setGameDetailLogInfo(
                            squareId,
                            (model.gameMemorabilia as? GameMemorabiliaData.FromAiAd)?.entity
                        )
                        FeedRouter.router.startGameDetailsActivity(
                            context,
                            squareId
                        )
                        logClickDetails(fragment, model, position)
                    }
                }
            }
        }

        if (data != null) {
            data.gameInfo?.apply {

                GLImageLoader.build(mBinding.ivGame)
                    .displayRoundImage(icon, 12)
                    .into(mBinding.ivGame)
                mBinding.tvGameName.text = name
                // A fresh GameActionViewCommon is built and styled on every bind that reaches this
                // point.
                val gameActionView = GameActionViewCommon(context)
                gameActionView.run {
                    val style = GameActionViewStyle.Builder()
                        .width(DisplayUtil.dip2px(context, 70f))
                        .height(DisplayUtil.dip2px(context, 30f))
                        .bookTextSize(12)
                        .unBookTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.discovery_game_btn_color
                            )
                        )
                        .bookedTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.discovery_game_btn_color_disable
                            )
                        )
                        .bookBgRes(R.drawable.bg_game_btn_discovery_recommend)
                        .downloadBgRes(R.drawable.bg_game_btn_discovery_recommend)
                        .downloadTextSize(12)
                        .downloadTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.discovery_game_btn_color
                            )
                        )
                        .mergeProgressRes(R.drawable.progress_game_blue_load)
                        .progressRes(R.drawable.bg_game_progress_bar_discovery_recommend)
                        .showStartIcon(false)
                        .showPauseIcon(false)
                        .progressTextColor(
                            SkinUtils.getColor(
                                context,
                                R.color.gl_color_text_game_btn_progress
                            )
                        )
                        .progressTextSize(12)
                        .progressPauseTextColor(
                            SkinUtils.getColor(
                                context,
                                R.color.gl_color_text_game_btn_progress
                            )
                        )
                        .build()
                    setCustomStyle(
                        style
                    )
                    setDescEnable(false)
                }
                gameActionView.setFrom(15)
                val entity = (data.gameMemorabilia as? GameMemorabiliaData.FromAiAd)?.entity

                gameActionView.run {
                    // Uses the same map as the game detail visit log: built from the ad entity for
                    // FromAiAd memorabilia, or from a null entity otherwise.
                    setAdData(getLogInfo(entity))
                    setLogParams(PageUtils.findPageId(fragment), null)
                    // Passes the _friendInfo value assigned earlier in this bind.
                    setFriendInfo(_friendInfo)
                    setActionListener(object : ActionClickListenerWrapper() {
                        override fun onClickDownload() {
                            // The download click is logged only when gameMemorabilia is non-null.
                            val pageID = PageUtils.findPageId(fragment)

                            data.gameMemorabilia?.let { gameMemorabilia ->
                                val action =
                                    if (gameMemorabilia.isFromAd) Util.d("") else Util.d("")
                                GameLogger.clkFindTopBanner(
                                    pageID,
                                    4,
                                    (position + 1).toString(),
                                    data.squareId,
                                    action,
                                    data.gameMemorabilia,
                                    _friendInfo
                                )

                            }
                        }
                    })
                }

                // Inside apply, this refers to the gameInfo, so the container receives the
                // fragment, the game info and the styled action view.
                mBinding.itemGameActionView.init(fragment, this, gameActionView)
            }
        }
    }

    /**
     * attachToRoot is true, so the layout's views become direct children of this ConstraintLayout.
     */
    private fun initView() {
        mBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.view_recommend_chronicle,
                this,
                true
            )
    }

    /**
     * Logs the game-row click; it is skipped when gameMemorabilia is null.
     */
    private fun logClickDetails(fragment: GLFragment?, data: GameMemorabiliaGameInfoWrapper, position: Int) {
        val pageID = PageUtils.findPageId(fragment)

        data.gameMemorabilia?.let { it ->
            val action = if (it.isFromAd) Util.d("") else Util.d("")
            GameLogger.clkFindTopBanner(
                pageID,
                3,
                (position + 1).toString(),
                data.squareId,
                action,
                data.gameMemorabilia,
                _friendInfo
            )
        }
    }

    /**
     * Logs only when the lowercased icon URL passes the contains check. The payload is mOldData as
     * JSON plus the fields stored by the last load callback.
     */
    private fun logClkGifAdLoad(pageId: String) {

        if (mOldData?.icon?.lowercase(Locale.getDefault())?.contains(Util.d("")) == true) {
            AdCardLogger.clk_gif_ad_load(
                pageId,
                JsonUtil.toJsonString(mOldData),
                isThumbnail,
                loadSuccess,
                Util.d(""),
                loadErrorMsg
            )
        }
    }

    /**
     * Stores the outcome first so a later click log can read it, then logs the exposure under the
     * same icon check as logClkGifAdLoad.
     */
    private fun logExpGifAdLoad(
        fragment: GLFragment?,
        success: Boolean,
        isThumbnail: Boolean,
        loadErrorMsg: String?
    ) {
        this.loadSuccess = success
        this.isThumbnail = isThumbnail
        this.loadErrorMsg = loadErrorMsg

        if (mOldData?.icon?.lowercase(Locale.getDefault())?.contains(Util.d("")) == true) {
            AdCardLogger.exp_gif_ad_load(
                PageUtils.findPageId(fragment),
                JsonUtil.toJsonString(mOldData),
                isThumbnail,
                success,
                Util.d(""),
                loadErrorMsg
            )
        }
    }

    /**
     * Starts from GameLogger's AI ad info, then adds rawJson and experiment only when they are
     * non-null, so absent values add no keys. A null entity still yields a map.
     */
    private fun getLogInfo(entity: AiAdEntity?): Any? {
        val map = mutableMapOf<String, Any?>()
        map.putAll(GameLogger.getAiAdLogInfo(entity))
        if (entity?.rawJson != null) {
            map[Util.d("")] = entity.rawJson
        }
        if (entity?.experiment != null) {
            map[Util.d("")] = entity.experiment
        }

        return map
    }

    /**
     * Loads the full image. The current ivBackground drawable, such as a loaded thumbnail, serves
     * as the placeholder, with the static placeholder used only when the view is empty.
     */
    private fun tryDisplayImage(fragment: GLFragment?, imageUrl: String?) {
        val drawable =
            mBinding.ivBackground.drawable ?: ContextCompat.getDrawable(
                context,
                R.drawable.placeholder_game_chronicle_bg
            )
        GLImageLoader.build(mBinding.ivBackground).displayImage(imageUrl)
            .setNosSizeType(NosURLStrategy.SizeType.Nop)
            .setPlaceHolder(
                drawable
            )
            .setRequestListener(object : RequestListener<Any?> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Any?>?,
                    isFirstResource: Boolean
                ): Boolean {
                    logExpGifAdLoad(fragment, false, false, e?.message)
                    // Returning false lets Glide continue its default handling, so the target
                    // still receives the error drawable or the resource.
                    return false
                }

                override fun onResourceReady(
                    resource: Any?,
                    model: Any?,
                    target: Target<Any?>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    logExpGifAdLoad(fragment, true, false, null)
                    return false
                }
            })
            .into(mBinding.ivBackground)
    }

    /**
     * True only when the lowercased URL passes the contains check and NosUtil recognises its host;
     * a null URL gives false.
     */
    private fun needThumbnail(imageUrl: String?): Boolean {
        val isSupport = imageUrl?.lowercase(Locale.ROOT)?.contains(Util.d(""))
        return isSupport == true && NosUtil.containsHost(imageUrl)
    }

    // Shows the webp thumbnail first, then loads the original image
    private fun tryDisplayThumbnail(fragment: GLFragment?, imageUrl: String?) {
        if (needThumbnail(imageUrl)) {
            // The thumbnail goes into the same ivBackground, and the full load later uses it as
            // its placeholder.
            val thumbnailUrl = NosUtil.toWebpUrl(imageUrl)
            GLImageLoader.build(mBinding.ivBackground).displayImage(thumbnailUrl)
                .setNosSizeType(NosURLStrategy.SizeType.Nop)
                .setPlaceHolder(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.placeholder_game_chronicle_bg
                    )
                )
                .setRequestListener(object : RequestListener<Any?> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Any?>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        logExpGifAdLoad(fragment, false, true, e?.message)
                        // Posting starts the full load after this callback finishes rather than
                        // from inside it. The full load follows both failure and success of the
                        // thumbnail.
                        mBinding.ivBackground.post {
                            tryDisplayImage(fragment, imageUrl)
                        }
                        return false
                    }

                    override fun onResourceReady(
                        resource: Any?,
                        model: Any?,
                        target: Target<Any?>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        logExpGifAdLoad(fragment, true, true, null)
                        mBinding.ivBackground.post {
                            tryDisplayImage(fragment, imageUrl)
                        }
                        return false
                    }
                })
                .into(mBinding.ivBackground)
        } else {
            // URLs that fail needThumbnail go straight to the full load.
            tryDisplayImage(fragment, imageUrl)
        }
    }

    override fun asView(): View {
        return this
    }

    override fun bindData(fragment: GLFragment?, data: ChronicleCardWrapper, position: Int) {
        // Other wrapper subtypes pass null data: mOldData becomes null, the shown content stays,
        // and the listeners are rebound with null data so they do nothing.
        initData(fragment, (data as? ChronicleCardWrapper.GameMemorabilia)?.data, position)
    }

    /**
     * Written on every bind that reaches the tag logic, and read by the loggers, the action view
     * and getFriendInfo.
     */
    private var _friendInfo = Util.d("")
    override fun getFriendInfo(): String {
        return _friendInfo
    }

    /**
     * Registers the square id with location FROM_DA_SHI_JI and the ad log map; called just before
     * the detail activity starts.
     */
    private fun setGameDetailLogInfo(gSquareId: String, entity: AiAdEntity?) {
        GameDetailVisitLogHelper.setVisitLocationInfo(
            gSquareId,
            IGameDetailVisitLogHelper.FROM_DA_SHI_JI,
            getLogInfo(entity),
        )
    }

    /**
     * Snapshot compared for equality in initData and serialized by the loggers; id comes from
     * itemId and isAd from isFromAd.
     */
    data class RecommendChronicleViewData(
        var id: String?,
        var brief: String?,
        var color: String?,
        var icon: String?,
        var link: String?,
        var squareId: String?,
        var title: String?,
        var subTitle: String?,
        var tag: String?,
        var isAd: Boolean
    )
}

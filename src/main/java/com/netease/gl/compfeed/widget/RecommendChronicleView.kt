/*
 * A card view that shows one recommended game entry from a GameMemorabiliaGameInfoWrapper. Its
 * init block inflates the data-binding layout and attaches it to this view. initData then copies
 * the entry's display fields into a value snapshot. Only when that snapshot differs from the last
 * one does it redraw the texts, the background image, the border and gradient colours, the click
 * handlers and the game action button. Each click opens a link or the game detail page and reports
 * a DiscoveryLogger event with an action code and the 1-based position.
 */
package com.netease.gl.compfeed.widget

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
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.game.databinding.ViewRecommendChronicleBinding
import com.netease.gl.compfeed.discovery.entity.GameMemorabiliaGameInfoWrapper
import com.netease.gl.compfeed.feed.log.loggers.DiscoveryLogger
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.gamecenter.GameActionViewCommon
import com.netease.gl.service.base.gamecenter.GameActionViewStyle
import com.netease.gl.service.base.gamecenter.interfaces.ActionClickListenerWrapper
import com.netease.xcrash.Util

class RecommendChronicleView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defAttr: Int = 0) : ConstraintLayout(context, attributeSet, defAttr) {

    private lateinit var binding: ViewRecommendChronicleBinding
    /**
     * Last snapshot that was bound. Because it is a data class, it is compared by value, so an
     * identical entry passed again skips all rebinding.
     */
    private var mOldData: RecommendChronicleViewData? = null

    init {
        initView()
    }

    private fun initView() {
        // With attachToParent set to true, the inflated layout becomes a child of this
        // ConstraintLayout instead of being returned separately.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_recommend_chronicle, this, true)
    }

    /**
     * Reports a click on the game area with action code 3. The position is sent 1-based, so
     * position 0 is logged as "1". Nothing is logged when gameMemorabilia is null.
     */
    private fun logClickDetails(fragment: GLFragment, data: GameMemorabiliaGameInfoWrapper, position: Int) {
        val pageId =  PageUtils.findPageId(fragment)
        data.gameMemorabilia?.apply {
            DiscoveryLogger.clk_find_top_banner(pageId, JsonUtil.toJsonString(this), 3, (position+1).toString(), data.squareId, if (isDefault == true) Util.d("") else Util.d(""), this)
        }
    }

    fun initData(fragment: GLFragment, data: GameMemorabiliaGameInfoWrapper?, position: Int) {
        // Builds the snapshot only from gameMemorabilia. isAd is true when isDefault is false or
        // null, and false only when isDefault is true. gameInfo is not part of the snapshot, so a
        // change that is only in gameInfo does not rebind.
        val newData = data?.gameMemorabilia?.run {
            RecommendChronicleViewData(itemId, brief, color, icon, link, squareId, title, subTitle, tag, isDefault != true)
        }

        // The condition is true when there is no previous snapshot or when the new one differs. A
        // null newData with a null mOldData still enters this block, which sets the listeners but
        // draws no content.
        if (!(mOldData != null && mOldData == newData)) {
            mOldData = newData
            newData?.run {
                // TextUtils.isEmpty treats both null and "" as empty, so the tag view is hidden in
                // both cases.
                if (!TextUtils.isEmpty(tag)) {
                    binding.tvTag.visibility = View.VISIBLE
                    binding.tvTag.text = tag
                } else {
                    binding.tvTag.visibility = View.GONE
                }
                binding.tvTitle.text = title
                binding.tvSubTitle.text = subTitle
                binding.tvGameDesc.text = brief
                // The background image is loaded only for a non-blank icon, with corner radius 18
                // and the chronicle placeholder. A blank icon leaves whatever the image view
                // already shows.
                icon?.apply {
                    if (isNotBlank()) {
                        GLImageLoader.build(binding.ivBackground).displayRoundImage(newData.icon, 18)
                            .setPlaceHolder(
                                ContextCompat.getDrawable(
                                    context,
                                    R.drawable.placeholder_game_chronicle_bg
                                )
                            )
                            .into(binding.ivBackground)
                    }
                }
                // The border is stroked only when a colour exists and the layout gave bgBorder a
                // GradientDrawable background; otherwise the border is hidden.
                if (newData.color != null && (binding.bgBorder.background is GradientDrawable)) {
                    try {
                        binding.bgBorder.visibility = View.VISIBLE
                        var rgb = newData.color
                        // A colour that does not start with the Util.d prefix gets "#" prepended
                        // before parsing.
                        if (rgb !=null && !rgb.startsWith(Util.d("")))  rgb = "#${rgb}"
                        rgb?.apply {
                            // Color.parseColor throws on a malformed string. The catch below then
                            // hides the border rather than leaving it visible with an old stroke.
                            val color: Int = Color.parseColor(rgb.trim())
                            val gradientDrawable = binding.bgBorder.background as GradientDrawable
                            // The stroke is 4.5 dp wide, converted to pixels by
                            // DisplayUtil.dip2px, and uses the parsed card colour.
                            gradientDrawable.setStroke(DisplayUtil.dip2px(context, 4.5f), color)
                        }
                    } catch (e: Exception) {
                        binding.bgBorder.visibility = View.GONE
                    }
                } else {
                    binding.bgBorder.visibility = View.GONE
                }
                // Parses the same colour a second time for the gradient overlay and the game area
                // fill. A parse failure hides the overlay and clears the fill to transparent.
                try {
                    if (newData.color != null) {
                        binding.bgBlur.visibility = View.VISIBLE
                        var rgb = newData.color
                        if (rgb !=null && !rgb.startsWith(Util.d("")))  rgb = "#${rgb}"
                        rgb?.apply {
                            val color: Int = Color.parseColor(rgb)
                            val test2: PaintDrawable = PaintDrawable()
                            test2.setShape(RectShape())
                            // vertical gradient from transparent down to the card color
                            test2.setShaderFactory(object : ShapeDrawable.ShaderFactory() {
                                // resize runs with the drawable's current size, so the gradient
                                // always spans the full height. It runs from colour 0 (fully
                                // transparent) at y=0 to the card colour at y=height. For example,
                                // with a height of 200 the midpoint at y=100 is about
                                // half-transparent.
                                override fun resize(width: Int, height: Int): Shader {
                                    return LinearGradient(
                                        0.0F,
                                        0.0F,
                                        0.0F,
                                        1.0F * height,
                                        intArrayOf(0, color), null,
                                        Shader.TileMode.CLAMP
                                    )
                                }
                            })
                            binding.bgBlur.background = test2
                            (binding.gameLayout.background as? GradientDrawable)?.setColor(color)
                        }
                    } else {
                        // With no colour, the overlay is hidden and the game area fill is reset.
                        // Without this, a recycled card would keep the previous entry's colour.
                        binding.bgBlur.visibility = View.GONE
                        (binding.gameLayout.background as? GradientDrawable)?.setColor(Color.TRANSPARENT)
                    }
                } catch (e: Exception) {
                    binding.bgBlur.visibility = View.GONE
                    (binding.gameLayout.background as? GradientDrawable)?.setColor(Color.TRANSPARENT)
                }
                // The ad label is always hidden here, whatever the value of isAd.
                binding.tvAd.visibility = View.GONE
            }
            // Clicking the whole card opens the entry's link through the H5 SDK and logs action
            // code 1. An entry with a null or empty link does nothing on click.
            setOnClickListener {
                val pageId =  PageUtils.findPageId(fragment)
                data?.gameMemorabilia?.apply {
                    if (!link.isNullOrEmpty()) {
                        Sdks.serviceH5Sdk.webLaunchUtil().launch(context, this.link)
                        DiscoveryLogger.clk_find_top_banner(pageId, JsonUtil.toJsonString(this), 1, (position+1).toString(), data.squareId, if (isDefault == true) Util.d("") else Util.d(""), this)
                    }
                }
            }

            // Clicking the game area opens the game detail page only when gameInfo.squareId is
            // non-null, and then logs through logClickDetails.
            binding.gameLayout.setOnClickListener {
                data?.let { p ->
                    p.gameInfo?.squareId?.let {
                        FeedRouter.router.startGameDetailsActivity(context, it)
                        logClickDetails(fragment, p, position)
                    }
                }
            }

            // The game icon, name and action button are bound only when gameInfo is present.
            // Otherwise these views keep their previous contents.
            data?.gameInfo?.let {
                GLImageLoader.build(binding.ivGame).displayRoundImage(it.icon, 12).into(binding.ivGame)
                binding.tvGameName.text = it.name

                // A fresh GameActionViewCommon is built on each rebind. It holds the button style,
                // the source code and the ad data that itemGameActionView uses.
                val common = GameActionViewCommon(context)
                common.setCustomStyle(
                    GameActionViewStyle.Builder()
                        .width(DisplayUtil.dip2px(context, 70f)).height(DisplayUtil.dip2px(context, 30f))
                        .bookTextSize(12)
                        .unBookTextColor(ContextCompat.getColor(context, R.color.discovery_game_btn_color))
                        .bookedTextColor(ContextCompat.getColor(context, R.color.discovery_game_btn_color_disable))
                        .bookBgRes(R.drawable.bg_game_btn_discovery_recommend)
                        .downloadBgRes(R.drawable.bg_game_btn_discovery_recommend)
                        .downloadTextSize(12).downloadTextColor(ContextCompat.getColor(context, R.color.discovery_game_btn_color))
                        .mergeProgressRes(R.drawable.progress_game_blue_load)
                        .progressRes(R.drawable.bg_game_progress_bar_discovery_recommend)
                        .showStartIcon(false).showPauseIcon(false)
                        .progressTextColor(Color.parseColor(Util.d(""))).progressTextSize(12)
                        .progressPauseTextColor(Color.parseColor(Util.d("")))
                        .build()
                )
                // Turns off the description on the game action button.
                common.setDescEnable(false)
                // Sets the `from` field on the game action helper to 15.
                common.from = 15
                // The memorabilia entry is passed as ad data alongside the game info.
                common.adData = data.gameMemorabilia

                common.setLogParams(PageUtils.findPageId(fragment), null)
                // Only the download click is overridden; it logs action code 4 with the same
                // 1-based position.
                common.setActionListener(object: ActionClickListenerWrapper() {
                    override fun onClickDownload() {
                        val pageId =  PageUtils.findPageId(fragment)
                        data.gameMemorabilia?.apply {
                            DiscoveryLogger.clk_find_top_banner(pageId, JsonUtil.toJsonString(this), 4, (position+1).toString(), data.squareId, if (isDefault == true) Util.d("") else Util.d(""), this)
                        }
                    }
                })
                // Hands the fragment, the game info and the configured helper to the action view,
                // so this call must come after the helper setup above.
                binding.itemGameActionView.init(fragment,it, common)
            }

        }
    }

    /**
     * Value snapshot of the display fields. Its generated equals drives the skip check in
     * initData.
     */
    data class RecommendChronicleViewData(
        var id: String?, var brief: String?, var color: String?,
        var icon: String?, var link: String?, var squareId: String?,
        var title: String?, var subTitle: String?, var tag: String?, var isAd: Boolean
    )
}

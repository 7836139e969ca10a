/*
 * Shows a promotional game card inside a FrameLayout by inflating a data-bound layout once at
 * construction and filling it on each setData call. setData sets the background image, title,
 * description and game text, and looks up the game by the card's connected square id in the
 * game-center cache. It styles the shared game action view and gives it the card's logging data.
 * Taps on the root open game details, and taps on the background image route through the card
 * entity. Each path writes the card's fields into the caller's PromoteInfo before logging.
 */
package com.netease.gl.compfeed.feed.list.adapter.block

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.game.databinding.ItemBlockGameActivityCardBinding
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.mkey.util.Utils
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.gamecenter.GameActionViewCommon
import com.netease.gl.service.base.gamecenter.GameActionViewStyle
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo
import com.netease.xcrash.Util

class GameActivityCardView : FrameLayout {
    /**
     * Created once with the view's context and reconfigured on every setData call, so rebinding
     * this card reuses the same instance.
     */
    private val gameCenterNew: GameActionViewCommon = GameActionViewCommon(context)
    private val itemBlockGameActivityCardBinding: ItemBlockGameActivityCardBinding
    /**
     * Holds the card from the latest setData call and stays null until the first one.
     */
    private var cardViewData: AppConfigEntity? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        // Inflated with attachToRoot false and then added by hand with MATCH_PARENT parameters, so
        // the layout root fills this card.
        val rootViewBinding: ViewDataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.item_block_game_activity_card, this, false
        )
        // The cast holds because this layout generates ItemBlockGameActivityCardBinding; binding
        // any other layout here would throw ClassCastException during construction.
        itemBlockGameActivityCardBinding = rootViewBinding as ItemBlockGameActivityCardBinding
        addView(
            itemBlockGameActivityCardBinding.root,
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
    }

    /**
     * Copies five card fields into the caller's PromoteInfo, changing that object in place, and
     * then logs a column-single click for the page.
     */
    private fun logClkDesc(pageId: String, promoteInfo: PromoteInfo, cardData: AppConfigEntity) {
        promoteInfo.singleId = cardData.id
        promoteInfo.singleName = cardData.name
        promoteInfo.singleType = cardData.type
        promoteInfo.singleValue = cardData.value
        promoteInfo.communityId = cardData.connectedSquareId
        CardLogger.clk_column_single(promoteInfo, pageId)
    }

    /**
     * Makes the same five-field copy as logClkDesc but logs a promote-card-single click with the
     * flag set to false.
     */
    private fun logClkSingle(pageId: String, promoteInfo: PromoteInfo, cardData: AppConfigEntity) {
        promoteInfo.singleId = cardData.id
        promoteInfo.singleName = cardData.name
        promoteInfo.singleType = cardData.type
        promoteInfo.singleValue = cardData.value
        promoteInfo.communityId = cardData.connectedSquareId
        CardLogger.clk_promote_card_single(promoteInfo, false, pageId)
    }

    /**
     * Both click listeners capture these three arguments, so calling setData again replaces the
     * listeners and the logged values along with the displayed content.
     */
    fun setData(
        cardData: AppConfigEntity,
        glFragment: GLFragment,
        promoteInfo: PromoteInfo
    ) {
        cardViewData = cardData
        val link = if (cardData.icon.isEmpty()) "" else cardData.icon
        GLImageLoader.build(itemBlockGameActivityCardBinding.ivBg)
            .displayImage(link).into(itemBlockGameActivityCardBinding.ivBg)
        itemBlockGameActivityCardBinding.rlRoot.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // ignore repeated taps in quick succession
                if (Utils.isFastClick()) {
                    return
                }
                // The root tap goes to the game details screen for the card's connected square id.
                FeedRouter.router.startGameDetailsActivity(
                    context,
                    cardData.connectedSquareId
                )
                // The page id is looked up when the tap happens, not when the card is bound.
                logClkDesc(PageUtils.findPageId(glFragment), promoteInfo, cardData)
            }
        })

        itemBlockGameActivityCardBinding.ivBg.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (Utils.isFastClick()) {
                    return
                }
                // The background tap hands the whole card entity to the router rather than a
                // single id.
                FeedRouter.router.glRouterHandle(context, cardData)
                logClkSingle(PageUtils.findPageId(glFragment), promoteInfo, cardData)
            }
        })
        val title = cardData.name
        itemBlockGameActivityCardBinding.tvTitle.text = title
        val content = cardData.content
        itemBlockGameActivityCardBinding.tvDes.text = content
        // The cache can return null when it does not hold the square's game, and that null is
        // still passed on to the action view's init below.
        val gameInfoEntity = Sdks.serviceGameCenterSdk.gameCenterCache()
            .getBySquareId(cardData.connectedSquareId)
        if (gameInfoEntity == null) {
            itemBlockGameActivityCardBinding.tvGameName.text = Util.d("")
        } else {
            itemBlockGameActivityCardBinding.tvGameName.text = gameInfoEntity.name
        }
        itemBlockGameActivityCardBinding.tvGameDesc.text = cardData.connectedSquareDesc
        // The button's 70 by 30 dp is converted to pixels for the screen, which is about 140 by 60
        // pixels on a screen with density 2.
        val style = GameActionViewStyle.Builder()
            .width(DisplayUtil.dip2px(context, 70f))
            .height(DisplayUtil.dip2px(context, 30f))
            .bookTextSize(12)
            .unBookTextColor(ContextCompat.getColor(context, R.color.discovery_game_btn_color))
            .bookedTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.discovery_game_btn_color_disable
                )
            )
            .bookBgRes(R.drawable.bg_game_btn_discovery_recommend)
            .downloadBgRes(R.drawable.bg_game_btn_discovery_recommend)
            .downloadTextSize(12)
            .downloadTextColor(ContextCompat.getColor(context, R.color.discovery_game_btn_color))
            .progressRes(R.drawable.bg_game_progress_bar_discovery_recommend)
            .mergeProgressRes(R.drawable.progress_game_blue_load)
            .showPauseIcon(false)
            .showStartIcon(false)
            .progressTextColor(
                Color.parseColor(Util.d(""))
            )
            .progressTextSize(12)
            .progressPauseTextColor(
                Color.parseColor(Util.d(""))
            )
            .build()
        // Style, description flag, source and log parameters are all set before init, so the
        // action view starts with this configuration.
        gameCenterNew.setCustomStyle(style)
        gameCenterNew.setDescEnable(false)
        gameCenterNew.setFrom(14)
        val pageId = PageUtils.findPageId(glFragment)
        // These are the same fields the click loggers write, so the action view's logs carry this
        // card's id, name, type, value and community. Because PromoteInfo is changed in place,
        // every holder of that object sees the latest card written into it.
        promoteInfo.singleId = cardData.id
        promoteInfo.singleName = cardData.name
        promoteInfo.singleType = cardData.type
        promoteInfo.singleValue = cardData.value
        promoteInfo.communityId = cardData.connectedSquareId
        gameCenterNew.setLogParams(pageId, promoteInfo)
        itemBlockGameActivityCardBinding.gameActionView.init(
            glFragment,
            gameInfoEntity, gameCenterNew
        )
    }

    /**
     * Writes the given pixel width and height into cdRoot's existing layout params, but only when
     * rlRoot has layout params.
     */
    fun setRootViewWidthAndHeight(width: Int, height: Int) {
        if (itemBlockGameActivityCardBinding.rlRoot.layoutParams != null) {
            itemBlockGameActivityCardBinding.cdRoot.layoutParams.width = width
            itemBlockGameActivityCardBinding.cdRoot.layoutParams.height = height
        }
    }
}

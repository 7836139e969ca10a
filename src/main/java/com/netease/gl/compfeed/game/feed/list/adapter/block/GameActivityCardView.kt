/*
 * Binds one promotional game activity entry to a card: a background image, title and texts, an
 * optional tag showing friends who play the game, two tap targets that navigate and log clicks,
 * and a download or book button. The caller sets showFriendStatus, then calls setData. setData
 * looks up game info in the game-center cache by connectedSquareId, fills the friend tag from
 * UserFriendPlayCountCache, and configures one GameActionViewCommon before handing it to the
 * button. The same PromoteInfoV2 object is changed in place by setData and by each click path, so
 * its info always holds this card's entity when logged.
 */
package com.netease.gl.compfeed.game.feed.list.adapter.block

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.creation.catalog.trending.helper.UserFriendPlayCountCache
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.compfeed.game.R
import com.netease.gl.compfeed.game.databinding.ItemBlockGameActivityCardBinding
import com.netease.gl.compfeed.log.GameDetailVisitLogHelper
import com.netease.gl.compfeed.utils.IGameDetailVisitLogHelper
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.SkinUtils
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.mkey.util.Utils
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.gamecenter.GameActionViewCommon
import com.netease.gl.service.base.gamecenter.GameActionViewStyle
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.log.bean.FriendInformationInfo
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfoV2
import com.netease.xcrash.Util

class GameActivityCardView @JvmOverloads constructor(
    context: Context
    , attributeSet: AttributeSet? = null
    , defStyleAttr: Int = 0
) : FrameLayout(
    context
    , attributeSet
    , defStyleAttr
) {

    /**
     * Assigned at the start of setData and read again when building the button's log params, so
     * setData must run before that read.
     */
    private lateinit var cardViewData: AppConfigEntity

    /**
     * Read only inside setData, so it must be set before setData is called to affect the friend
     * tag.
     */
    var showFriendStatus = false

    /**
     * One instance per card, restyled and re-parameterised on every setData call.
     */
    private val gameCenterNew = GameActionViewCommon(context)

    /**
     * Overwritten only when friend data is found; wrapped in FriendInformationInfo for both click
     * logs and passed to the button.
     */
    var friendInfo: String = Util.d("")

    /**
     * Inflated with attachToParent false so that init can add the root with explicit full-size
     * params.
     */
    private val itemBlockGameActivityCardBinding: ItemBlockGameActivityCardBinding = DataBindingUtil.inflate<ItemBlockGameActivityCardBinding>(
        LayoutInflater.from(context)
        , R.layout.item_block_game_activity_card
        , this
        , false
    )

    init {
        this.addView(itemBlockGameActivityCardBinding.root, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    fun setData(appConfigEntity: AppConfigEntity, glFragment: GLFragment, promoteInfo: PromoteInfoV2) {
        var hasUserFriendInfo = false
        cardViewData = appConfigEntity
        val icon: String = appConfigEntity.icon
        val bgShow = if (icon.isEmpty()) "" else icon
        if (showFriendStatus) {
            // The lookup may return null; its appKey then reaches the friend cache as null.
            val gameInfo = Sdks.serviceGameCenterSdk.gameCenterCache().getBySquareId(appConfigEntity.connectedSquareId)
            val userFriendInfo = UserFriendPlayCountCache.getCache(gameInfo?.appKey)
            // The tag shows only when a cached entry has a count; a name alone is not enough.
            if (userFriendInfo != null && userFriendInfo.num != null) {
                hasUserFriendInfo = true
                itemBlockGameActivityCardBinding.llTag.visibility = View.VISIBLE
                itemBlockGameActivityCardBinding.ivTag.visibility = View.VISIBLE
                GLImageLoader.build(itemBlockGameActivityCardBinding.ivTag).displayCircleImage(userFriendInfo.icon)
                    .into(itemBlockGameActivityCardBinding.ivTag)
                var friendName = ""
                val name = userFriendInfo.name
                if (name != null) {
                    // Keeps at most the first four characters, for example "Alexander" becomes
                    // "Alex" and "Bo" stays "Bo"; coerceAtMost stops substring from going past the
                    // end.
                    friendName = name.substring(0, 4.coerceAtMost(name.length)) + Util.d("")
                }
                val friendNum = userFriendInfo.num
                itemBlockGameActivityCardBinding.tvTag.text = friendName + (friendNum ?: Util.d("")) + Util.d("")
                friendInfo = Util.d("")
            }
        }

        // Covers both showFriendStatus false and no cached count, so a later setData without
        // friend data hides a tag shown by an earlier call.
        if (!hasUserFriendInfo) {
            itemBlockGameActivityCardBinding.llTag.visibility = View.GONE
        }
        GLImageLoader.build(itemBlockGameActivityCardBinding.ivBg).displayImage(bgShow)
            .into(itemBlockGameActivityCardBinding.ivBg)

        // The card body opens game details, while the background image (below) goes through the
        // router with the whole entity; isFastClick drops rapid repeat taps.
        itemBlockGameActivityCardBinding.rlRoot.setOnClickListener {
            if (!Utils.isFastClick()) {
                // Set before the visit location is recorded so the stored promoteInfo already
                // describes this entity.
                promoteInfo.info = appConfigEntity.toLogInfo()
                GameDetailVisitLogHelper.setVisitLocationInfo(
                    appConfigEntity.connectedSquareId,
                    IGameDetailVisitLogHelper.FROM_GAME_CARD,
                    promoteInfo
                )
                FeedRouter.router.startGameDetailsActivity(
                    context,
                    appConfigEntity.connectedSquareId
                )
                logClkDesc(PageUtils.findPageId(glFragment), promoteInfo, appConfigEntity)
            }
        }

        itemBlockGameActivityCardBinding.ivBg.setOnClickListener {
            if (!Utils.isFastClick()) {
                FeedRouter.router.glRouterHandle(context, appConfigEntity)
                logClkSingle(PageUtils.findPageId(glFragment), promoteInfo, appConfigEntity)
            }
        }

        itemBlockGameActivityCardBinding.tvTitle.text = appConfigEntity.name
        itemBlockGameActivityCardBinding.tvDes.text = appConfigEntity.content
        // Same lookup as the friend branch; a null result gives fallback name text and is still
        // passed to the button's init.
        val gameInfo = Sdks.serviceGameCenterSdk.gameCenterCache().getBySquareId(appConfigEntity.connectedSquareId)
        if (gameInfo == null) {
            itemBlockGameActivityCardBinding.tvGameName.text = Util.d("")
        } else {
            itemBlockGameActivityCardBinding.tvGameName.text = gameInfo.name
        }
        itemBlockGameActivityCardBinding.tvGameDesc.text = appConfigEntity.connectedSquareDesc
        // The button is 70 by 30 dp, converted to pixels for this context's density, with 12-size
        // text for book, download and progress states.
        val gameActionViewStyle = GameActionViewStyle.Builder()
            .width(DisplayUtil.dip2px(context, 70f)).height(DisplayUtil.dip2px(context, 30f))
            .bookTextSize(12)
            .unBookTextColor(context.let { ContextCompat.getColor(it, R.color.discovery_game_btn_color) })
            .bookedTextColor(context.let { ContextCompat.getColor(it, R.color.discovery_game_btn_color_disable) })
            .bookBgRes(R.drawable.bg_game_btn_discovery_recommend)
            .downloadBgRes(R.drawable.bg_game_btn_discovery_recommend)
            .downloadTextSize(12)
            .downloadTextColor(context.let { ContextCompat.getColor(it, R.color.discovery_game_btn_color) })
            .progressRes(R.drawable.bg_game_progress_bar_discovery_recommend)
            .mergeProgressRes(R.drawable.progress_game_blue_load)
            .showPauseIcon(false)
            .showStartIcon(false)
            .progressTextColor(context.let { SkinUtils.getColor(it, R.color.gl_color_text_game_btn_progress) })
            .progressTextSize(12)
            .progressPauseTextColor(context.let { SkinUtils.getColor(it, R.color.gl_color_text_game_btn_progress) })
            .build()

        gameCenterNew.setCustomStyle(gameActionViewStyle)
        gameCenterNew.setDescEnable(false)
        gameCenterNew.setFrom(14)
        // setLogParams, setFriendInfo and the style must all be set before init, which receives
        // the configured gameCenterNew.
        val pageId = PageUtils.findPageId(glFragment)
        promoteInfo.info = cardViewData.toLogInfo()
        gameCenterNew.setLogParams(pageId, promoteInfo)
        gameCenterNew.setFriendInfo(friendInfo)
        itemBlockGameActivityCardBinding.gameActionView.init(glFragment, gameInfo, gameCenterNew)
    }

    /**
     * Writes the given size into the card root's existing layout params in place; nothing is
     * changed when the layout params are null.
     */
    fun setRootViewWidthAndHeight(width: Int, height: Int) {
        val currentRootWidth = width
        val currentRootHeight = height

        if (null != itemBlockGameActivityCardBinding.rlRoot.layoutParams) {
            itemBlockGameActivityCardBinding.cdRoot.layoutParams.width = currentRootWidth
            itemBlockGameActivityCardBinding.cdRoot.layoutParams.height = currentRootHeight
        }
    }

    /**
     * Both log helpers refresh promoteInfoV2.info from the entity before logging; they differ only
     * in the click event sent.
     */
    private fun logClkDesc(pageId: String, promoteInfoV2: PromoteInfoV2, appConfigEntity: AppConfigEntity) {
        promoteInfoV2.info = appConfigEntity.toLogInfo()
        CardLogger.clk_column_single(promoteInfoV2, pageId,FriendInformationInfo(friendInfo))
    }

    private fun logClkSingle(pageId: String, promoteInfoV2: PromoteInfoV2, appConfigEntity: AppConfigEntity) {
        promoteInfoV2.info = appConfigEntity.toLogInfo()
        CardLogger.clk_promote_card_single(promoteInfoV2, false, pageId,FriendInformationInfo(friendInfo))
    }
}

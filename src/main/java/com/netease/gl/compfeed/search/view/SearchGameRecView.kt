/*
 * Renders one recommended-game card in search results: icon, name, intro, a tip line, category
 * tags and a game action button. setData is the single entry point; it stores the item and
 * fragment, fills the views, then calls initGameAction, showFriendState and showGameTags in that
 * order. The order matters because the tip line's visibility decides whether tags appear, and the
 * tip text is handed to the action helper. Exposure is logged on every setData call, and clicks
 * are logged from both the card and its action button.
 */
package com.netease.gl.compfeed.search.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.creation.catalog.trending.helper.UserFriendPlayCountCache
import com.netease.gl.compfeed.databinding.ViewSearchGameRecBinding
import com.netease.gl.compfeed.feed.list.sub.search.ChildSearchGameRecFragment
import com.netease.gl.compfeed.feed.log.loggers.SearchLogger
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.gamecenter.GameActionViewCommon
import com.netease.gl.service.base.gamecenter.GameActionViewStyle
import com.netease.gl.service.base.gamecenter.interfaces.ActionClickListenerWrapper
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicesearch.entity.SearchGameRecItem
import com.netease.xcrash.Util
import util.DimensionUtils

/**
 * A card view that inflates its own layout and attaches it to itself in init, so the binding is
 * usable as soon as construction finishes.
 */
class SearchGameRecView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ViewSearchGameRecBinding
    /**
     * Created lazily on the first initGameAction call with non-null arguments, then reused for
     * later binds.
     */
    private var gameActionViewCommon: GameActionViewCommon? = null
    private var onItemClickListener: OnItemClickListener? = null
    /**
     * Set by setData and read by the logging methods, so logs reflect the most recently bound
     * item.
     */
    var mData: SearchGameRecItem? = null
    var mFragment: Fragment? = null

    init {
        val layoutInflater = LayoutInflater.from(context)
        binding = ViewSearchGameRecBinding.inflate(layoutInflater, this, true)
    }

    /**
     * Builds the button style shared by every action state (download, book, launch, update,
     * install), all using one background and white text. Pixel sizes come from the system display
     * metrics rather than the view's context, so at density 3.0 the button is 72dp → 216px wide
     * and 32dp → 96px high.
     */
    private fun buildCustomStyle(): GameActionViewStyle {
        val textColorWhite =
            ContextCompat.getColor(context, R.color.white)
        val width32 = DimensionUtils.roundToInt(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                32F,
                Resources.getSystem().displayMetrics
            )
        )
        val width72 = DimensionUtils.roundToInt(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                72F,
                Resources.getSystem().displayMetrics
            )
        )
        // Passed to the builder as 13 without conversion, unlike textSize13 below, which is
        // converted to pixels for the merge progress text.
        val textSize = 13
        val bg = R.drawable.bg_game_btn_my_game_install
        val bookedAlpha = 0.5f
        val processWidth = DimensionUtils.roundToInt(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                10F,
                Resources.getSystem().displayMetrics
            )
        )
        val textSize13 = DimensionUtils.roundToInt(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                13F,
                Resources.getSystem().displayMetrics
            )
        )
        return GameActionViewStyle.Builder().apply {
            width(width72)
            height(width32)
            downloadBgRes(bg)
            downloadTextSize(textSize)
            downloadTextColor(textColorWhite)
            bookTextSize(textSize)
            unBookTextColor(textColorWhite)
            bookedTextColor(textColorWhite)
            bookedAlpha(bookedAlpha)
            bookBgRes(bg)
            launchBgRes(bg)
            launchTextColor(textColorWhite)
            updateBgRes(bg)
            updateTextColor(textColorWhite)
            installBgRes(bg)
            installTextColor(textColorWhite)

            progressRes(R.drawable.bg_game_progress_bar_search_rec_result)
            // The same fixed color value is used for text while progress is running and while it
            // is paused.
            progressTextColor(-50630)
            progressPauseTextColor(-50630)
            mergeProgressRes(R.drawable.progress_game_white_load)
            mergeProgressSize(processWidth)
            mergeProgressTextSize(textSize13)
            showPauseIcon(false)
            showStartIcon(false)
        }.build()
    }

    /**
     * With a null fragment or entity the button is hidden and nothing else runs. Otherwise the
     * helper is created once, and its setFrom value (23 for ChildSearchGameRecFragment, 22
     * otherwise) is fixed by the fragment seen at creation; a later rebind with another fragment
     * type keeps that first value. Style and listener are rebuilt on every call.
     */
    private fun initGameAction(fragment: Fragment?, gameInfoEntity: GameInfoEntity?) {
        if (fragment == null || gameInfoEntity == null) {
            binding.gameActionView.visibility = View.GONE
            return
        }
        if (gameActionViewCommon == null) {
            gameActionViewCommon = GameActionViewCommon(context)
            if (fragment is ChildSearchGameRecFragment) {
                gameActionViewCommon!!.setFrom(23)
            } else {
                gameActionViewCommon!!.setFrom(22)
            }
        }
        gameActionViewCommon?.setCustomStyle(buildCustomStyle())
        // Each tap on the action button first runs the wrapper's default handling, then logs a
        // card click.
        gameActionViewCommon?.setActionListener(object : ActionClickListenerWrapper() {
            override fun onClickAction(buttonText: String) {
                super.onClickAction(buttonText)
                logClick(Util.d(""))
            }
        })
        binding.gameActionView.init(
            fragment, gameInfoEntity,
            gameActionViewCommon!!
        )
    }

    /**
     * Uses the page id of the stored fragment, which is null when no fragment was given. The game
     * name falls back to the search item's own game name when there is no entity.
     */
    private fun logClick(location: String) {
        val pageId = mFragment?.let { PageUtils.findPageId(it) }
        SearchLogger.clk_search_community_tool_card(
            pageId,
            Util.d(""),
            mData?.gameInfoEntity?.squareId,
            mData?.gameInfoEntity?.name ?: mData?.game?.name,
            location, Util.d(""), Util.d("")
        )
    }

    private fun logExposure() {
        val pageId = mFragment?.let { PageUtils.findPageId(it) }
        SearchLogger.exp_search_community_tool_card(
            pageId,
            Util.d(""),
            mData?.gameInfoEntity?.squareId,
            mData?.gameInfoEntity?.name ?: mData?.game?.name,
            Util.d("")
        )
    }

    /**
     * Holds the text chosen by the last showFriendState run; it is passed to the action helper.
     */
    private var friendStateContent = Util.d("")

    @SuppressLint("")
    private fun showFriendState(gameInfo: GameInfoEntity?) {
        val numInfo = if (gameInfo != null) UserFriendPlayCountCache.getCache(gameInfo.appKey) else null
        if (numInfo != null && numInfo.num != null) {
            binding.tvTip.text = "${numInfo.num}" + Util.d("")
            binding.tvTip.visibility = View.VISIBLE
            friendStateContent = Util.d("")
        } else {
            if (gameInfo != null) {
                val eventDesc = Sdks.compfeedGameSdk.getGameEventDesc(gameInfo.squareId);
                if (eventDesc != null) {
                    binding.tvTip.text = Sdks.compfeedGameSdk.getGameEventDesc(gameInfo.squareId)
                    binding.tvTip.visibility = View.VISIBLE
                    friendStateContent = Util.d("")
                } else {
                    if (!gameInfo.validMarketingDesc.isNullOrEmpty()) {
                        binding.tvTip.text = gameInfo.validMarketingDesc
                        binding.tvTip.visibility = View.VISIBLE
                        friendStateContent = Util.d("")
                    } else {
                        binding.tvTip.visibility = View.GONE
                        friendStateContent = Util.d("")
                    }
                }
            } else {
                binding.tvTip.visibility = View.GONE
                friendStateContent = Util.d("")
            }
        }
        gameActionViewCommon?.setFriendInfo(friendStateContent)
    }

    /**
     * Must run after showFriendState, because tags are hidden whenever the tip line is visible.
     * Tags are added in a posted runnable, so they are laid out after the current layout pass.
     * Null or empty categories hide the tag layout.
     */
    private fun showGameTags(gameInfo: GameInfoEntity?) {
        val categories = gameInfo?.categories
        // Tags are only shown when the tip line is hidden
        val validTypes = !categories.isNullOrEmpty() && (binding.tvTip.visibility != View.VISIBLE)
        binding.tagLayout.isVisible = validTypes
        if (validTypes) {
            binding.tagLayout.post {
                binding.tagLayout.addGameTags(categories)
            }
        }
    }

    /**
     * The icon and name fall back to item.game when gameInfoEntity is null, and an empty intro
     * hides its line. The click listener is replaced on each call: it notifies the external
     * listener, opens game details only when squareId is non-empty, then logs the click. Calling
     * this again on a reused view logs exposure again.
     */
    fun setData(item: SearchGameRecItem, fragment: Fragment? = null) {
        mFragment = fragment
        mData = item
        val gameInfoEntity = item.gameInfoEntity
        val gameIcon = gameInfoEntity?.icon ?: item.game.icon
        val gameName = gameInfoEntity?.name ?: item.game.name
        GLImageLoader.build(context).displaySmallRoundImage(gameIcon, 15)
            .into(binding.ivGameIcon)
        binding.tvGameName.text = gameName

        val intro = gameInfoEntity?.abstracts ?: ""
        binding.tvGameIntro.text = intro
        binding.tvGameIntro.visibility = if (intro.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        initGameAction(fragment, gameInfoEntity)
        showFriendState(gameInfoEntity)
        showGameTags(gameInfoEntity)

        setOnClickListener {
            onItemClickListener?.onItemClick(item)
            val squareId = gameInfoEntity?.squareId
            if (!squareId.isNullOrEmpty()) {
                FeedRouter.router.startGameDetailsActivity(context, squareId)
            }
            logClick(Util.d(""))
        }
        logExposure()
    }

    /**
     * Callback for taps on the whole card. It runs before navigation and logging.
     */
    interface OnItemClickListener {
        fun onItemClick(item: SearchGameRecItem)
    }

    /**
     * Passing null removes the callback. The card still navigates and logs on click.
     */
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }
}

/*
 * Renders one returning-user card from a ChronicleCardWrapper and hides itself when the wrapper is
 * not the big-card variant. bindData saves the fragment and card bean, then fills the background,
 * the main image, up to three reward icons and three game icons, and sets up the download or
 * booking action button. The action button is configured only after this view has been laid out,
 * because its width comes from this view's measured width. The card body, the action button and
 * the more-games row each report taps through logClick, which reads the fragment saved in
 * bindData.
 */
package com.netease.gl.compfeed.game.discovery.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.game.R
import com.netease.gl.compfeed.game.databinding.ViewReturnUserBigCardBinding
import com.netease.gl.compfeed.game.discovery.entity.ChronicleCardWrapper
import com.netease.gl.compfeed.game.discovery.entity.ReturnUserBigCardVBean
import com.netease.gl.compfeed.game.log.ReturningUserLogger
import com.netease.gl.compfeed.game.returngift.ReturnGiftListActivity
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.gamecenter.GameActionViewCommon
import com.netease.gl.service.base.gamecenter.GameActionViewStyle
import com.netease.gl.service.base.gamecenter.ItemGameActionView
import com.netease.gl.service.base.gamecenter.interfaces.ActionClickListenerWrapper
import com.netease.gl.service.base.widget.CircleImageView
import com.netease.xcrash.Util
import imageformat.ImageFormatSelector
import java.util.Locale

class ReturnUserBigCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IChronicleCardView {

    companion object {
        private const val TAG = "ReturnUserBigCardView"
    }

    /**
     * attachToParent is true, so the layout's root is added as a child of this FrameLayout when
     * the view is constructed.
     */
    private val binding: ViewReturnUserBigCardBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_return_user_big_card, this, true)
    /**
     * Replaced on every bindData; used for the page id in click logs and passed to the action
     * view's init, so a null fragment gives a null page id.
     */
    private var fragment: GLFragment? = null
    private var currentPosition = 0
    /**
     * The click listeners read this field instead of capturing a bean, so a recycled view always
     * logs and launches the most recently bound card.
     */
    private var currentData: ReturnUserBigCardVBean? = null

    // 图标ImageView列表，方便管理和访问
    private val rewardIconViews: List<ImageView> =
        listOf(binding.ivReward1, binding.ivReward2, binding.ivReward3)
    private val avatarIconViews: List<CircleImageView> =
        listOf(binding.ivAvatar1, binding.ivAvatar2, binding.ivAvatar3)

    override fun asView(): View = this

    override fun bindData(fragment: GLFragment?, data: ChronicleCardWrapper, position: Int) {
        this.fragment = fragment
        this.currentPosition = position

        // The safe cast turns any other wrapper subtype, or a null data field, into null; the view
        // is then set to GONE without clearing images loaded earlier.
        val cardData = (data as? ChronicleCardWrapper.ReturnUserBigCard)?.data
        if (cardData == null) {
            visibility = GONE
            return
        }

        visibility = VISIBLE

        // 0. 保存数据 & 设置点击
        this.currentData = cardData
        // A tap anywhere on the card logs first, then opens card.link through the H5 SDK; a null
        // link only logs.
        binding.root.setOnClickListener { v ->
            currentData?.let { card ->
                logClick(card, Util.d(""))
                val link = card.link
                if (link != null) {
                    Sdks.serviceH5Sdk.webLaunchUtil().launch(
                        context, link
                    )
                }
            }
        }

        // 1. 设置背景颜色和渐变
        setupBackgroundAndGradient(cardData)

        // 2. 加载主图
        loadMainImage(cardData.mainImageUrl)

        // 3. 加载奖励图标（支持GIF）
        setupRewardIcons(cardData.rewardIcons)

        // 4. 加载头像图标
        setupMoreGameIcons(cardData.moreGameIcons)

        // 5. 初始化 ItemGameActionView
        if (ViewCompat.isLaidOut(this@ReturnUserBigCardView) && !isLayoutRequested) {
            // Runs at once only when the view is laid out and no layout is pending, since only
            // then does width hold the current size instead of 0 or an old value.
            setupGameActionView(cardData)
        } else {
            // Defers to the next layout pass. The listener removes itself before doing any work,
            // so it fires once for this bind, using the cardData captured here.
            addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    removeOnLayoutChangeListener(this)
                    setupGameActionView(cardData)
                }
            })
        }

        // 6. 设置更多游戏点击事件
        setupMoreGamesClick()
    }

    /**
     * 设置背景颜色和渐变
     */
    private fun setupBackgroundAndGradient(cardData: ReturnUserBigCardVBean) {
        // 纯色背景
        binding.viewBackground.setBackgroundColor(cardData.themeColor)
        // 渐变遮罩
        binding.viewGradientOverlay.background = cardData.gradientDrawable
    }

    /**
     * 加载主图
     */
    private fun loadMainImage(mainImageUrl: String?) {
        // A null or empty URL skips loading, so whatever image the view already shows stays
        // visible.
        if (!mainImageUrl.isNullOrEmpty()) {
            loadImageWithGifSupport(binding.ivMainImage, mainImageUrl)
        }
    }

    /**
     * 设置奖励图标（最多显示3个，支持GIF）
     */
    private fun setupRewardIcons(rewardIcons: List<String>) {
        // The loop runs over the three fixed slots, not the list, so URLs past the third are
        // ignored and missing ones hide their slot: two URLs show slots 0 and 1 and set slot 2 to
        // GONE.
        for (i in rewardIconViews.indices) {
            val iconUrl = rewardIcons.getOrNull(i)
            if (!iconUrl.isNullOrEmpty()) {
                rewardIconViews[i].visibility = VISIBLE
                loadImageWithGifSupport(rewardIconViews[i], iconUrl)
            } else {
                rewardIconViews[i].visibility = GONE
            }
        }
    }

    /**
     * 设置更多游戏图标（最多显示3个）
     */
    private fun setupMoreGameIcons(moreGameIcons: List<String>) {
        // Same slot rule as the reward icons, but avatars are always loaded as static images, with
        // no GIF check.
        for (i in avatarIconViews.indices) {
            val avatarUrl = moreGameIcons.getOrNull(i)
            if (!avatarUrl.isNullOrEmpty()) {
                avatarIconViews[i].visibility = VISIBLE
                GLImageLoader.build(avatarIconViews[i]).displayImage(avatarUrl)
                    .into(avatarIconViews[i])
            } else {
                avatarIconViews[i].visibility = GONE
            }
        }
    }

    /**
     * squareId为空时不展示ItemGameActionView
     */
    private fun setupGameActionView(cardData: ReturnUserBigCardVBean) {
        val gameActionView = binding.itemGameActionView
        val squareId = cardData.squareId
        if (!squareId.isNullOrEmpty()) {
            gameActionView.visibility = VISIBLE
            // 初始化ItemGameActionView
            val margin = context.resources.getDimensionPixelSize(R.dimen.action_view_horizontal_margin)
            // The button spans this view's width minus the margin on both sides; for example, a
            // 1080px width with a 48px margin gives 984px.
            val viewWidth = this@ReturnUserBigCardView.width - margin * 2
            val viewHeight = context.resources.getDimensionPixelSize(R.dimen.action_view_height)
            val actionBtnStyle = GameActionViewStyle.Builder()
                .width(viewWidth)
                .height(viewHeight)
                .downloadBgRes(R.drawable.bg_button_white_rounded).downloadTextColor(Color.BLACK)
                .downloadTextSize(15)
                .customDownloadText(Util.d(""))
                .progressRes(R.drawable.bg_button_white_rounded).progressTextColor(Color.BLACK)
                .progressTextSize(15)
                .progressPauseTextColor(Color.BLACK).showPauseIcon(false).showStartIcon(false)
                .bookBgRes(R.drawable.bg_button_white_rounded).bookTextSize(15)
                .unBookTextColor(Color.BLACK).bookedTextColor(Color.BLACK)
                .build()
            val gameActionViewCommon = GameActionViewCommon(context)
            gameActionViewCommon.setCustomStyle(actionBtnStyle)
            // Passes a fixed source code to the shared action handler.
            gameActionViewCommon.setFrom(19)
            gameActionViewCommon.setActionListener(object : ActionClickListenerWrapper() {

                // Only the click callback is overridden. The button text is ignored and the tap is
                // logged under a fixed location label.
                override fun onClickAction(buttonText: String) {
                    logClick(cardData, Util.d(""))
                }
            })
            // Receives the fragment saved in bindData, which may be null.
            gameActionView.init(fragment, squareId, gameActionViewCommon)
        } else {
            gameActionView.visibility = GONE
        }
    }

    /**
     * 设置更多游戏点击事件
     */
    private fun setupMoreGamesClick() {
        // Logging happens only when a card has been bound, but ReturnGiftListActivity is started
        // on every tap.
        binding.llMoreGames.setOnClickListener { v: View? ->
            currentData?.let { logClick(it, Util.d("")) }
                val intent = Intent(context, ReturnGiftListActivity::class.java)
                context.startActivity(intent)
        }
    }


    /**
     * 判断URL是否是GIF格式
     */
    private fun isGifUrl(url: String?): Boolean {
        // Lowercasing with Locale.ROOT makes the match case-insensitive on any device locale. The
        // test is a substring match anywhere in the URL, query included, and a null URL returns
        // false.
        return url?.lowercase(Locale.ROOT)?.contains(Util.d("")) ?: false
    }

    /**
     * 加载图片，支持GIF和普通图片
     */
    private fun loadImageWithGifSupport(imageView: ImageView, url: String?) {
        // Matching URLs get the GIF format selector and animated loading; every other URL goes
        // through the plain displayImage path.
        if (isGifUrl(url)) {
            GLImageLoader.build(imageView).options()
                .setFormat(ImageFormatSelector.gifFormat()).setAsGif().load(url)
                .into(imageView)
        } else {
            GLImageLoader.build(imageView)
                .displayImage(url)
                .into(imageView)
        }
    }

    /**
     * visitLocation names which control was tapped; the page id is null when no fragment has been
     * bound.
     */
    private fun logClick(cardData: ReturnUserBigCardVBean, visitLocation: String) {
        ReturningUserLogger.clkReturningFindTopBanner(
            fragment?.let { PageUtils.findPageId(it) },
            visitLocation,
            cardData.rawMaterialItem
        )
    }

    /**
     * Returns a fixed string from Util.d, whatever card is bound.
     */
    override fun getFriendInfo(): String = Util.d("")
}

/*
 * Shows a carousel of theater banners at the top of a feed and passes its touch handling into
 * nested scrolling so that an enclosing scroll parent can react to drags. setData installs a page
 * builder and a page-change listener on the looping pager. If the list is null or empty, the view
 * shrinks to a short header; otherwise it expands to 409dp, hands the list to the pager and shows
 * the indicator when there are two or more banners. Selecting a page moves the indicator and logs
 * an exposure event, while BannerItemViewHolder builds each page and handles its clicks. setData
 * starts auto-turning and detaching stops it.
 */
package com.netease.gl.compfeed.theater.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.NestedScrollingChild2
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat
import androidx.core.view.updateLayoutParams
import androidx.viewpager.widget.ViewPager

import com.google.gson.JsonObject
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.list.sub.column.comic.FadeGradientView
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.helper.GlNestedScrollHelper
import com.netease.gl.service.base.ui.widget.customview.GameToolsIndicatorView
import com.netease.gl.service.base.ui.widget.viewpager.BannerPageAdapter
import com.netease.gl.servicefeed.feed.proto.column.model.TheaterBanner
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.xcrash.Util

/**
 * 剧场顶部Banner
 */
class TheaterBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), NestedScrollingChild2 {

    companion object {
        private const val TAG = ""
    }

    /**
     * These three children are bound once in init from the inflated layout and never reassigned.
     */
    private val loopViewPager: ComicLoopViewPager
    private val indicator: GameToolsIndicatorView
    private val maskBottom: View
    /**
     * Written by the page-change listener on every selection; nothing in this class reads it.
     */
    private var currentPosition = 0
    private var pageId: String? = null
    /**
     * Copied into each BannerItemViewHolder when setData runs, where it only picks the placeholder
     * colour.
     */
    private var isDarkModeEnabled: Boolean = false
    /**
     * Holds the banners from the latest setData call, or nothing if that call had none, so that
     * logBannerExposure indexes the data currently shown.
     */
    private val bannerList = mutableListOf<TheaterBanner>()
    /**
     * Sees every touch event through dispatchTouchEvent and alone decides interception and the
     * touch result.
     */
    private val nestedScrollHelper = GlNestedScrollHelper(this)
    /**
     * Backs all the NestedScrollingChild2 overrides below.
     */
    private val nestedScrollingChildHelper = NestedScrollingChildHelper(this)

    init {
        // attachToRoot is true, so the layout's children become children of this FrameLayout and
        // the returned view is this view itself.
        val view = LayoutInflater.from(context).inflate(R.layout.item_theater_banner, this, true)
        loopViewPager = view.findViewById(R.id.loop_view_pager)
        indicator = view.findViewById(R.id.indicator)
        maskBottom = view.findViewById(R.id.v_mask_bottom)
        // This must run after indicator is assigned because it configures that view.
        setupIndicator()
        // Enabled at construction, so dispatch calls reach a scroll parent without the caller
        // having to turn them on.
        nestedScrollingChildHelper.isNestedScrollingEnabled = true
    }

    /**
     * True before the first setData call and after any setData call with a null or empty list.
     */
    fun isEmpty(): Boolean {
        return bannerList.isEmpty()
    }

    /**
     * 以下为嵌套滑动逻辑
     */

    override fun isNestedScrollingEnabled(): Boolean {
        return nestedScrollingChildHelper.isNestedScrollingEnabled
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        nestedScrollingChildHelper.isNestedScrollingEnabled = enabled
    }

    /**
     * The overloads without a type default to TYPE_TOUCH, so non-touch scrolls such as flings must
     * call the typed variants directly.
     */
    override fun startNestedScroll(axes: Int): Boolean {
        return startNestedScroll(axes, ViewCompat.TYPE_TOUCH)
    }

    override fun startNestedScroll(axes: Int, type: Int): Boolean {
        return nestedScrollingChildHelper.startNestedScroll(axes, type)
    }

    override fun stopNestedScroll() {
        stopNestedScroll(ViewCompat.TYPE_TOUCH)
    }

    override fun stopNestedScroll(type: Int) {
        nestedScrollingChildHelper.stopNestedScroll(type)
    }

    override fun hasNestedScrollingParent(): Boolean {
        return hasNestedScrollingParent(ViewCompat.TYPE_TOUCH)
    }

    override fun hasNestedScrollingParent(type: Int): Boolean {
        return nestedScrollingChildHelper.hasNestedScrollingParent(type)
    }

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?
    ): Boolean {
        return dispatchNestedScroll(
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            offsetInWindow,
            ViewCompat.TYPE_TOUCH
        )
    }

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?,
        type: Int
    ): Boolean {
        return nestedScrollingChildHelper.dispatchNestedScroll(
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            offsetInWindow,
            type
        )
    }

    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?
    ): Boolean {
        return dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, ViewCompat.TYPE_TOUCH)
    }

    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?,
        type: Int
    ): Boolean {
        return nestedScrollingChildHelper.dispatchNestedPreScroll(
            dx,
            dy,
            consumed,
            offsetInWindow,
            type
        )
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return nestedScrollingChildHelper.dispatchNestedPreFling(velocityX, velocityY)
    }

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return nestedScrollingChildHelper.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    /**
     * The helper gets each event before normal dispatch, including those a child later consumes,
     * so it can follow a gesture from its first down event.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        nestedScrollHelper.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Once the helper asks to intercept, children such as the pager stop getting the gesture
        // and onTouchEvent below receives it instead.
        return if (nestedScrollHelper.onInterceptTouchEvent()) {
            true
        } else {
            super.onInterceptTouchEvent(ev)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The result comes only from the helper, and super.onTouchEvent is never called, so the
        // standard View click and long-click handling for this view does not run here.
        return nestedScrollHelper.onTouchEvent()
    }

    /**
     * 以上为嵌套滑动逻辑
     */

    fun setAutoTurning(shouldAutoTurn: Boolean) {
        // Both the pager's flag and its turning state receive the same value.
        loopViewPager.shouldAutoTurnAndBannerVisible = shouldAutoTurn
        loopViewPager.setAutoTurning(shouldAutoTurn)
    }

    fun setDarkModeMaskVisible(visible: Boolean) {
        maskBottom.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Each call replaces the page builder and the listener and rebuilds the list. isBannerDisabled
     * and isExperimentMode only affect the height and margin used when there are no banners.
     */
    fun setData(bannerList: List<TheaterBanner>?, pageId: String?, isBannerDisabled: Boolean = false, isExperimentMode: Boolean = false) {
        this.bannerList.clear()
        this.pageId = pageId
        val loopViewPager = this.loopViewPager
        // The holder captures pageId and isDarkModeEnabled as they are now, so later changes take
        // effect only on the next setData call.
        val viewHolder = BannerItemViewHolder(pageId, isDarkModeEnabled)
        loopViewPager.setViewHolder(viewHolder)
        loopViewPager.setOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                currentPosition = position
                indicator.setPosition(position)
                // This runs for auto-turned pages as well as swiped ones, so each auto turn logs
                // one exposure.
                logBannerExposure(position)
            }

        })
        // The turning duration is 5 * 1000 = 5000 and the scroll duration is 500, in whatever unit
        // the pager uses.
        loopViewPager.setTurningDuration(5 * 1000)
        loopViewPager.setSmoothScrollDuration(500)
        // This is only the parameter under another name; a null list and an empty list take the
        // same branch.
        val mockBanner: Collection<TheaterBanner>? = bannerList
        if (mockBanner.isNullOrEmpty()) {
            // 无banner数据时，直接调整布局高度
            // 高度 = 状态栏高度+固定高度
            var layoutHeight: Float
            // Experiment mode always uses 48dp. Otherwise the view uses 85dp if the banner is
            // disabled and 48dp if not. The status-bar height is added on top, so at density 3,
            // 48dp comes to about 144px plus the status bar.
            if (isExperimentMode) {
                layoutHeight = 48F
            } else {
                // 非实验模式：禁用banner时为85
                layoutHeight = if (isBannerDisabled) {
                    85f
                } else {
                    48f
                }
            }
            updateLayoutParams {
                height = DisplayUtil.dip2px(
                    context,
                    layoutHeight
                ) + DisplayUtil.getStatusBarHeight(context)

                // The margin is set only when the params support margins. This branch sets it to 0
                // or 12dp, but the non-empty branch never resets it, so a 12dp margin set here
                // stays after a later non-empty setData call.
                if (this is ViewGroup.MarginLayoutParams) {
                    // 非实验模式底部间距为12dp
                    this.bottomMargin = if (isExperimentMode) 0 else DisplayUtil.dip2px(context, 12f)
                }
            }
            // 隐藏banner
            setVisibility(View.VISIBLE)
            // Only the pager and indicator are hidden; the view itself stays visible as a spacer
            // of the computed height.
            loopViewPager.setVisibility(View.GONE)
            indicator.setVisibility(View.GONE)
        } else {
            // The banners are copied into the field so that exposure logging reads the same list
            // that was just shown.
            this.bannerList.addAll(mockBanner)
            // The height is a fixed 409dp whatever the number of banners; the margins are left as
            // they were.
            updateLayoutParams {
                height = DisplayUtil.dip2px(context, 409f)
            }
            setVisibility(View.VISIBLE)
            loopViewPager.setVisibility(View.VISIBLE)
            // bannerList here is the parameter, which shadows the field, so the pager gets the
            // caller's list rather than the copy.
            loopViewPager.setData(bannerList)
            val indicator = this.indicator
            // With one banner the indicator is hidden and its count is not updated, yet
            // auto-turning is still started below.
            if (mockBanner.size > 1) {
                indicator.setCount(mockBanner.size)
                indicator.setVisibility(View.VISIBLE)
            } else {
                indicator.setVisibility(View.GONE)
            }
            loopViewPager.setAutoTurning(true)
        }
    }

    private fun logBannerExposure(position: Int) {
        // The try/catch turns an out-of-range position into null so that nothing is logged; for
        // example, position 5 with 3 banners logs nothing.
        val banner = try {
            bannerList[position]
        } catch (e: Exception) {
            null
        }
        if (banner != null) {
            val mapBuilder = IEventTracker.MapBuilder()
            // The payload is pageId plus the JSON summary from getBannerInfoLog, the same pair the
            // click log sends.
            mapBuilder.put(Util.d(""), pageId)
            mapBuilder.put(Util.d(""), BannerItemViewHolder.getBannerInfoLog(banner))
            Sdks.serviceLogSdk.eventTracker()
                .trackEvent(Util.d(""), mapBuilder.build())
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Turning is not restarted when the view is attached again, so setAutoTurning or setData
        // has to be called again.
        loopViewPager.setAutoTurning(false)
    }

    /**
     * Any failure here is caught and logged, including a null drawable hitting !! or a drawable
     * with no intrinsic size, and the indicator keeps whatever icons it had.
     */
    private fun setupIndicator() {
        try {
            val resources = context.resources
            val drawableDefault = resources.getDrawable(R.drawable.theater_banner_indicator_default)
            val drawableSelected = resources.getDrawable(R.drawable.theater_banner_indicator_selected)
            val gdbDefault = toBitmap(drawableDefault!!)
            val gdbSelected = toBitmap(drawableSelected!!)
            indicator.setMode(2)
            indicator.setIndicatorIconSelected(gdbSelected)
            indicator.setIndicatorIconDefault(gdbDefault)
            indicator.setIndicatorIconMargin(
                DisplayUtil.dip2px(
                    context,
                    5f
                ))
        } catch (e: Exception) {
            LogUtil.e(Util.d(""), Util.d(""), e)
        }
    }

    /**
     * A BitmapDrawable returns its own backing bitmap without copying it. Any other drawable is
     * rasterized at its intrinsic size, and createBitmap throws if that width or height is 0 or
     * less.
     */
    private fun toBitmap(drawable: Drawable): Bitmap {
        return if (drawable is BitmapDrawable) {
            drawable.bitmap
        } else {
            val bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )

            // The canvas width and height equal the bitmap's size, so the drawable fills the whole
            // bitmap.
            Canvas(bitmap).apply {
                drawable.setBounds(
                    0,
                    0,
                    width,
                    height
                )
            }.run {
                drawable.draw(this)
            }
            bitmap
        }
    }

    /**
     * Builds one page view per banner for the pager. pageId and the dark-mode flag are fixed when
     * the holder is created, and every page from one holder shares its lazily loaded fonts.
     */
    class BannerItemViewHolder(val pageId: String?, private val isDarkModeEnabled: Boolean) : BannerPageAdapter.ViewHolder<TheaterBanner> {

        companion object {
            private const val TAG = ""

            /**
             * 获取banner的日志信息
             *
             * @param data banner数据
             */
            fun getBannerInfoLog(data: TheaterBanner?): String? {
                // Returns null for null data or if building the JSON throws; otherwise it returns
                // a JSON string holding the banner's id, title, subtitle and link.
                if (data != null) {
                    return try {
                        val jsonObject = JsonObject()
                        jsonObject.addProperty(Util.d(""), data.id)
                        jsonObject.addProperty(Util.d(""), data.title)
                        jsonObject.addProperty(Util.d(""), data.subTitle)
                        jsonObject.addProperty(Util.d(""), data.link)
                        jsonObject.toString()
                    } catch (e: Exception) {
                        null
                    }
                }
                return null
            }

            /**
             * Falls back to the default when color is null or Color.parseColor rejects it, for
             * example "abc". The default itself is not guarded, so an invalid default throws.
             */
            fun safeParseColor(color: String?, default: String): Int {
                return if (color == null) {
                    Color.parseColor(default)
                } else {
                    try {
                        Color.parseColor(color)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Color.parseColor(default)
                    }
                }
            }
        }

        /**
         * Each font is loaded on first use in getView and then reused for later pages; Kotlin's
         * lazy is synchronized by default.
         */
        private val miSansBoldTypefaceLazy = lazy {
            Sdks.serviceAssetsSdk.font().loadAssetFont(Util.d(""))
        }
        private val miSemiboldBoldTypefaceLazy = lazy {
            Sdks.serviceAssetsSdk.font().loadAssetFont(Util.d(""))
        }

        /**
         * A new view is inflated on every call with no parent, so attributes on the layout root
         * that depend on a parent apply only once the adapter attaches the view.
         */
        override fun getView(context: Context?, position: Int, theaterBanner: TheaterBanner?): View {
            val layoutId: Int = R.layout.item_theater_banner_content
            val view = LayoutInflater.from(context).inflate(layoutId, null, false)
            val bannerImage = view.findViewById<ImageView>(R.id.bannerImage)
            val bannerTitle = view.findViewById<TextView>(R.id.bannerTitle)
            val bannerSubTitle = view.findViewById<TextView>(R.id.bannerSubTitle)
            val shadowBottomView1 = view.findViewById<View>(R.id.shadowBottom1)
            val shadowBottomView2 =
                view.findViewById<FadeGradientView>(R.id.shadowBottom2)
            val shadowTopView = view.findViewById<FadeGradientView>(R.id.shadowTop)
            // Any null along banner → color → themeExt → layer falls through to the default
            // colour.
            val themeColor = theaterBanner?.color?.themeExt?.layer
            val defaultGradientColor = safeParseColor(
                themeColor,
                Util.d("")
            )

            bannerTitle.typeface = miSansBoldTypeface
            bannerSubTitle.typeface = miSemiboldBoldTypeface
            // Both bottom shadows use the banner's theme colour, so the fade below the image
            // matches each banner.
            shadowBottomView1.setBackgroundColor(defaultGradientColor)
            shadowBottomView2.setColor(defaultGradientColor)
            if (context != null) {
                shadowTopView.setColor(
                    ContextCompat.getColor(context, R.color.black_alpha_80)
                )
            }
            shadowBottomView2.setFadeDirection(FadeGradientView.FadeDirection.TOP_TO_BOTTOM)
            shadowTopView.setFadeDirection(
                FadeGradientView.FadeDirection.BOTTOM_TO_TOP
            )

            // This is an opaque near-black colour in dark mode and a near-white one otherwise,
            // shown while the cover loads.
            val placeHolderDrawable: Drawable = if (isDarkModeEnabled) {
                ColorDrawable(0xFF0F0F0F.toInt())
            } else {
                ColorDrawable(0xFFF7F7F7.toInt())
            }
            GLImageLoader.build(bannerImage)
                .displayImage(theaterBanner?.cover)
                .setDefaultPlaceHolder()
                .setPlaceHolder(placeHolderDrawable)
                .into(bannerImage)

            bannerTitle.text = theaterBanner?.title
            bannerSubTitle.text = theaterBanner?.subTitle

            // The listener captures this page's banner and context, so tapping a page always acts
            // on the banner it was built for.
            view.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    handleBannerClick(theaterBanner, context, pageId)
                }
            })
            return view
        }

        private val miSansBoldTypeface: Typeface
            get() = miSansBoldTypefaceLazy.value
        private val miSemiboldBoldTypeface: Typeface
            get() = miSemiboldBoldTypefaceLazy.value

        private fun handleBannerClick(data: TheaterBanner?, context: Context?, pageId: String?) {
            // The link opens before the click is logged.
            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, data?.link)
            logClk(data, pageId)
        }

        /**
         * 上报banner点击
         */
        private fun logClk(data: TheaterBanner?, pageId: String?) {
            // With null data nothing is logged, although handleBannerClick has still tried to open
            // the link.
            if (data != null) {
                val mapBuilder = IEventTracker.MapBuilder()
                mapBuilder.put(Util.d(""), pageId)
                mapBuilder.put(Util.d(""), getBannerInfoLog(data))
                Sdks.serviceLogSdk.eventTracker()
                    .trackEvent(Util.d(""), mapBuilder.build())
            }
        }
    }
}

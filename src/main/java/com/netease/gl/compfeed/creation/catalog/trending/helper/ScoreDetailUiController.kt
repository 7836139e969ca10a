/*
 * Drives the score-detail fragment's UI. It wires the load-state widget, the share button and the
 * header star observer, then fills the title, header, background and footer once data arrives, and
 * it manages a red dot on the scheme-reply tab. The views and view model live in the fragment and
 * are reached through detailFragment; the only state held here is the tracked red-dot index.
 * checkSchemeRedDot records that index and may show the dot after an IO lookup, and
 * dismissSchemeRedDotIfNeed later clears it and writes to the feed config cache. Every method
 * except dataProvider first asks PatchProxy whether a redirect handles the call and returns early
 * if so.
 */
package com.netease.gl.compfeed.creation.catalog.trending.helper

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.creation.catalog.trending.activity.SquareScoreDetailActivity
import com.netease.gl.compfeed.creation.catalog.trending.fragment.SquareScoreDetailFragment
import com.netease.gl.compfeed.creation.catalog.trending.log.SharePostLogger
import com.netease.gl.compfeed.creation.catalog.trending.model.ScoreDetailData
import com.netease.gl.compfeed.creation.catalog.trending.model.ScoreFeedTab
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.servicefeed.feed.model.ThemeColorExt
import com.netease.xcrash.Util

import tracking.ViewClickTracker

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ScoreDetailUiController(private val detailFragment: SquareScoreDetailFragment) {
    /**
     * Index of the scheme-reply tab whose dot may be shown; -1 means none is tracked. It is set as
     * soon as the tab is found, even if the later lookup decides not to show the dot.
     */
    private var schemeRedDotIndex: Int = -1

    /**
     * Loads the header background image, using the default header drawable as placeholder. url is
     * null when the item, its theme JSON or its themeImage is missing.
     */
    private fun setHeaderBackground(bgImageView: ImageView, url: String?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(bgImageView, url),
                this,
                changeQuickRedirect,
                false,
                25929,
                arrayOf<Class<*>>(
                    ImageView::class.java,
                    String::class.java
                ),
                Void.TYPE
            ).isSupported
        ) return
        GLImageLoader.build(bgImageView)
            .displayImage(url)
            .setPlaceHolder(R.drawable.bg_square_score_header_default)
            .into(bgImageView)
    }

    /**
     * Builds a fresh 28 by 14 dp dot view with zero margins, converted to pixels for the
     * fragment's context. A new view is built on every addTabRedDot call, so no instance is shared
     * between tabs.
     */
    private fun genRedDotTextView(): TextView {
        val patchRet = PatchProxy.proxy(
            arrayOfNulls<Any>(
                0
            ), this, changeQuickRedirect, false, 25934,
            arrayOf<Class<*>>(), TextView::class.java
        )
        return if (patchRet.isSupported) {
            patchRet.result as TextView
        } else {
            val context = detailFragment.context
            val width = DisplayUtil.dip2px(context, 28f)
            val height = DisplayUtil.dip2px(context, 14f)
            val redDot = TextView(detailFragment.context)
            val lp = ViewGroup.MarginLayoutParams(width, height)
            lp.setMargins(0, 0, 0, 0)
            redDot.layoutParams = lp
            redDot.setBackgroundResource(R.drawable.ic_score_tab_red_dot)
            redDot
        }
    }

    /**
     * The fragment itself serves as the data provider, so callers handed this controller can read
     * the fragment's data through it.
     */
    fun dataProvider(): ScoreDetailDataProvider = detailFragment

    /**
     * Sets up listeners and observers. It reads the fragment's binding and viewLifecycleOwner, so
     * it must run after the fragment's view exists; Fragment throws when viewLifecycleOwner is
     * read without a view.
     */
    fun setupViews(itemId: String) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(itemId), this, changeQuickRedirect, false,
                25927, arrayOf<Class<*>>(String::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        val binding = detailFragment.binding
        binding.loadWidget.apply {
            isClickable = false
            isFocusable = false

            // Each numeric state gets an image. States 8 and 16 also get a retry action, while
            // state 4 gets only an image and text.
            putImageRes(8, R.drawable.pic_byebye)
            putImageRes(16, R.drawable.pic_net_error)
            putImageRes(4, R.drawable.pic_nothing)

            putActionText(8, R.string.retry)
            putActionText(16, R.string.retry)

            putStateText(16, R.string.not_net_tip)
            putStateText(8, R.string.load_system_busy_retry)
            putStateText(4, R.string.no_data)

            setTextColor(ContextCompat.getColor(context, R.color.gl_color_text_63636D))
            // Retry reloads with the same itemId this method was given.
            setOnActionClickedListener { detailFragment.viewModel.loadData(itemId) }
        }
        // The click is tracked before the redirect check, so it is recorded even when the redirect
        // handles the click.
        binding.ivShare.setOnClickListener { view ->
            ViewClickTracker.trackClick(view)
            if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 25947, arrayOf<Class<*>>(
                    View::class.java), Void.TYPE).isSupported) {
                return@setOnClickListener
            }
            // Nothing happens unless the current item has a rankingItem. The trigger source is set
            // before sharing starts, and missing id, title or actId values are logged with
            // fallbacks.
            detailFragment.getCurrentItemInfo()?.rankingItem?.also { item ->
                ScoreCaptureCache.triggerSource = Util.d("")
                detailFragment.startSharePost()
                SharePostLogger.clk_share_poster_button(item.id ?: Util.d(""), item.title ?: Util.d(""), ScoreCaptureCache.ratingsFissionConfig?.actId ?: Util.d(""))
            }
        }
        // Observing with viewLifecycleOwner ties the observer to the view, and each value is a
        // pair that is unpacked into the two star arguments.
        detailFragment.viewModel.headerStarDataLd.observe(
            detailFragment.viewLifecycleOwner
        ) { (first, second) ->
            binding.vScoreHeader.renderUserStars(first, second)
        }
    }

    fun onDataReady(data: ScoreDetailData) {
        if (PatchProxy.proxy(
                arrayOf<Any>(data), this, changeQuickRedirect, false,
                25928, arrayOf<Class<*>>(ScoreDetailData::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        val item = data.itemInfo.rankingItem
        val binding = detailFragment.binding
        binding.tvTitle.text = item?.title
        // Passes the first corner mark, or an empty value when the list is null or empty.
        binding.vScoreHeader.initData(
            this, data, item?.cornerMark.orEmpty().firstOrNull().orEmpty(), detailFragment.isOpenFromRankH5()
        )
        setHeaderBackground(
            binding.ivHeaderBg,
            JsonUtil.fromJson(
                item?.themeColorExt,
                ThemeColorExt::class.java
            )?.themeImage
        )

        // With no tabs the footer is hidden. Otherwise the post view shows only when the last tab
        // is a Feed tab.
        if (data.tabList.isEmpty()) {
            binding.footerLayout.visibility = View.GONE
        } else {
            binding.footerLayout.visibility = View.VISIBLE
            binding.footerLayout.showPostView(data.tabList.last().type == ScoreFeedTab.Type.Feed)
        }
        // Footer params are set whether the footer is visible or hidden.
        binding.footerLayout.initParams(this, item?.squareId, item?.topicName)
    }

    fun addTabRedDot(index: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any>(Integer.valueOf(index)),
                this,
                changeQuickRedirect,
                false,
                25932,
                arrayOf<Class<*>>(
                    Int::class.javaPrimitiveType!!
                ),
                Void.TYPE
            ).isSupported
        ) return
        val binding = detailFragment.binding
        // The dot view is attached first and then shown at the same index.
        binding.tabLayout.addSmallDot(index, genRedDotTextView())
        binding.tabLayout.showRedDot(index)
    }

    fun removeTabRedDot(index: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any>(Integer.valueOf(index)),
                this,
                changeQuickRedirect,
                false,
                25933,
                arrayOf<Class<*>>(
                    Int::class.javaPrimitiveType!!
                ),
                Void.TYPE
            ).isSupported
        ) return
        detailFragment.binding.tabLayout.dismissRedDot(index)
    }

    /**
     * Only the first SchemeReply tab is considered, because of the break. A null list returns at
     * once and leaves the index unchanged.
     */
    fun checkSchemeRedDot(tabList: List<ScoreFeedTab>?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(tabList), this, changeQuickRedirect,
                false, 25930, arrayOf<Class<*>>(
                    List::class.java
                ), Void.TYPE
            ).isSupported || tabList == null
        ) {
            return
        }
        for ((i, t) in tabList.withIndex()) {
            if (t.type == ScoreFeedTab.Type.SchemeReply) {
                schemeRedDotIndex = i
                // The cache read runs on IO inside the fragment's lifecycleScope, and the dot is
                // added back on the launching context only when the stored value differs from the
                // comparison value.
                detailFragment.lifecycleScope.launch {
                    val displayed = withContext(Dispatchers.IO) {
                        (Sdks.serviceCacheSdk.feedConfig.getStringBlock(Util.d(""), Util.d(""))
                                ?: "")
                    }
                    if (displayed != Util.d(""))
                        addTabRedDot(i)
                }
                break
            }
        }
    }

    fun dismissSchemeRedDotIfNeed() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                25931,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) return
        // Acts only while an index is tracked. It removes the dot, resets the index so repeat
        // calls do nothing, and writes the cache entry that checkSchemeRedDot later compares
        // against.
        if (schemeRedDotIndex >= 0) {
            removeTabRedDot(schemeRedDotIndex)
            schemeRedDotIndex = -1
            Sdks.serviceCacheSdk.feedConfig.put(Util.d(""), Util.d(""))
        }
    }

    fun finishActivityBackH5() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                25935,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) return
        // Outside SquareScoreDetailActivity this does nothing. Inside it, openRankH5Again is set
        // before finish so the activity sees it while finishing.
        if (detailFragment.activity is SquareScoreDetailActivity) {
            (detailFragment.activity as SquareScoreDetailActivity).openRankH5Again = true
            (detailFragment.activity as SquareScoreDetailActivity).finish()
        }
    }

    companion object {
        private const val KEY_SCORE_SCHEME_RED_DOT_SHOW = "key_score_scheme_red_dot"

        /**
         * A static redirect consulted by every PatchProxy.proxy call here; while it is null, the
         * calls fall through to the normal bodies.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

/*
 * Shows feed images full screen in a ViewPager. start debounces launches, stores the viewer param
 * and the entrance page key in companion statics, then starts the activity. onCreate moves those
 * statics into instance fields through parseIntent, and initView then fills the adapter, jumps to
 * the entry feed, records watch history and logs page switches. Pages call fillFragmentParam to
 * copy the entrance key, entry feed id, resultNo and info into their own param. start must
 * therefore run before the activity is created, because param is read only from the statics.
 */
package com.netease.gl.compfeed.feed.imagerviewer.page

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ActivityFeedImgViewerBinding
import com.netease.gl.compfeed.sidebar.helper.WatchHistoryHelper
import com.netease.gl.glbase.log.page.core.PageLogUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.util.ActivityUtils
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicemedia.imagepicker.IImageViewerParamSetter
import com.netease.gl.servicemedia.imagepicker.ui.ImageBaseActivity
import com.netease.gl.compfeed.feed.imagerviewer.view.ImagePageTransformer
import com.netease.gl.compfeed.feed.imagerviewer.view.ImageViewerAdapter
import com.netease.gl.compfeed.feed.imagerviewer.ImageViewerLogger
import com.netease.gl.compfeed.feed.imagerviewer.PicViewerParam

/**
 * Images come from the param taken out of the [IImageViewerParamSetter] at [start] (held in a
 * static, as the setter clears itself when read), not from Intent extras. The page closes when
 * no param is available.
 */
class FeedImageViewerActivity : ImageBaseActivity() {
    /**
     * Although lazy, this is forced in onCreate by setContentView, which comes before initView
     * touches binding.
     */
    private val binding by lazy { ActivityFeedImgViewerBinding.inflate(LayoutInflater.from(this)) }
    private val adapter by lazy {
        ImageViewerAdapter(this)
    }

    private var m_entrance_page_key : String? = null
    private var m_relust_no: String? = null
    private var m_info: String? = null

    private val pageTransformer by lazy {
        ImagePageTransformer()
    }
    private var currentPosition = 0
    private var param : IImageViewerParamSetter.ImageViewerParam? = null

    private val currentFragment: Fragment?
        get() {
            for (fragment in supportFragmentManager.fragments) {
                if (fragment is SingleFeedImagesViewerFragment && fragment.isFragmentVisible()) {
                    return fragment
                }
            }
            return null
        }

    private fun initView() {
        // When param is null the whole block is skipped and the activity finishes.
        param?.also {
            adapter.setData(it.feedList, it.entryFeed, it.yixinImages)
            adapter.setFragmentParams(it.currentPosition, it.rects, it.visitLocation, it.entrance,
                it.isHideTitleCount, it.squareId, it.playMusic, it.syncImagePosition)
            // Setting a color here gives layoutRoot a background drawable, which the alpha
            // listener below reads and changes.
            binding.layoutRoot.setBackgroundColor(Color.BLACK)
            adapter.backgroundAlphaChangeListener = object : OnBackgroundAlphaChangeListener {
                override fun onBackgroundAlphaChanged(alpha: Int) {
                    // Below 245 the background becomes fully transparent, otherwise fully opaque.
                    // Reassigning the background applies the change.
                    val afterAlpha = if (alpha < 245) 0 else 255
                    val drawable = binding.layoutRoot.background
                    drawable.alpha = afterAlpha
                    binding.layoutRoot.background = drawable
                }
            }
            binding.viewPager.adapter = adapter
            // The page transformer is installed only when the adapter has at least one page.
            if (adapter.count > 0) {
                binding.viewPager.setPageTransformer(true, pageTransformer)
            }
            val enterIndex = adapter.enterFeedIndex
            // Item 0 is already current, so only a positive index needs a jump, and false skips
            // the scroll animation.
            if (enterIndex > 0) {
                binding.viewPager.setCurrentItem(enterIndex, false)
            }
            // The entry feed is recorded here because no page-selected callback fires for the page
            // first shown.
            it.entryFeed?.also { feed ->
                WatchHistoryHelper.getInstance().record(feed)
            }

            // This starts currentPosition at the page shown after the jump.
            currentPosition = binding.viewPager.currentItem
            // The listener is added after setCurrentItem, so the initial jump logs no switch.
            binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    currentPosition = position
                    // Pages beyond the feed list record no watch history.
                    it.feedList?.getOrNull(position)?.also { feed ->
                        WatchHistoryHelper.getInstance().record(feed)
                        ImageViewerLogger.SLIDE_FEED_PIC_DETAIL(feed.id, null, it.squareId)
                    }
                }
            })
        } ?: finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        asFullscreen()
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The window is transparent, so the only visible backdrop is layoutRoot's black
        // background, whose alpha the listener switches.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // parseIntent must run before initView, because initView reads param.
        parseIntent()
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Closes when there is no param, or when it has neither feeds, images nor an entry feed.
        val p = param
        // This check runs on every resume. It also catches a param that exists but has nothing to
        // show.
        if (p == null || (p.feedList.isNullOrEmpty() && p.yixinImages.isNullOrEmpty() && p.entryFeed == null)) {
            finish()
        }
    }

    fun fillFragmentParam(fragmentParam: PicViewerParam) {
        val feedEntity: FeedEntity? = this.param?.entryFeed
        // Missing values are reported as "-9999".
        fragmentParam.entrance_page_key = m_entrance_page_key ?: "-9999"
        fragmentParam.entrance_feed_id = feedEntity?.id ?: "-9999"
        fragmentParam.resultNo = m_relust_no ?: "-9999"
        fragmentParam.info = m_info ?: "-9999"
    }

    fun parseIntent() {
        // Clearing sParam lets only this instance take the param. Any later instance created
        // without a new start reads null and finishes.
        param = sParam
        sParam = null
        // Copied from the shared static set by start.
        m_entrance_page_key = s_entrance_page_key
        m_relust_no = this.param?.resultNo
        m_info = this.param?.info
    }

    override fun clearMemoryCache() {

    }

    override fun clearRequest() {

    }

    override fun supportSwipeBack() = false

    companion object {
        /**
         * This holds the time of the last launch that got past the checks, shared by all callers.
         */
        private var sLastLaunchTime: Long = 0
        private var s_entrance_page_key: String? = null
        private var sParam: IImageViewerParamSetter.ImageViewerParam? = null

        fun storeEntrancePageKey(pageKey: String?) {
            s_entrance_page_key = pageKey
        }

        @JvmStatic
        fun start(ctx: Context?, fragment: GLFragment?, setter: IImageViewerParamSetter?) {
            ctx?.also { context ->
                // 600ms 内重复打开直接忽略
                if (SystemClock.elapsedRealtime() - sLastLaunchTime < 600L) {
                    return
                }
                // getParam() clears the setter, so it is read once here.
                val previewParam = setter?.getParam() ?: return
                sLastLaunchTime = SystemClock.elapsedRealtime()
                sParam = previewParam
                // Without an Activity, the start needs FLAG_ACTIVITY_NEW_TASK, because Android
                // requires it when starting from a non-Activity Context.
                val realCtx = ActivityUtils.scanForActivity(context).let { activity ->
                    if (activity != null) {
                        activity.startActivity(Intent(activity, FeedImageViewerActivity::class.java))
                        activity
                    } else {
                        context.startActivity(Intent(context, FeedImageViewerActivity::class.java)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                        context
                    }
                }

                (realCtx as? Activity)?.overridePendingTransition(R.anim.im_activity_fade_in, 0)

                // The entrance page is the fragment when given, else the activity started from.
                val storedPageKey = PageLogUtil.getPageKey(fragment ?: realCtx)

                // startActivity does not create the activity synchronously, so the key stored
                // after it is already in place when parseIntent reads it.
                storeEntrancePageKey(storedPageKey)
            }
        }
    }
}

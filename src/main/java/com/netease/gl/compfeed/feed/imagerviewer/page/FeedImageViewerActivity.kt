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
import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.compfeed.databinding.ActivityFeedImgViewerBinding
import com.netease.gl.compfeed.log.VideoStreamActLogger
import com.netease.gl.compfeed.sidebar.helper.WatchHistoryHelper
import com.netease.gl.glbase.log.page.core.OrientationHelper
import com.netease.gl.glbase.log.page.core.PageLogUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.util.ActivityUtils
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicemedia.imagepicker.ui.ImageBaseActivity
import preview.AiChatItem
import com.netease.gl.compfeed.feed.imagerviewer.view.ImagePageTransformer
import com.netease.gl.compfeed.feed.imagerviewer.view.ImageViewerAdapter
import viewerlog.FragmentParam
import com.netease.gl.compfeed.feed.imagerviewer.ImageViewerLogger

/**
 * Images come from the preview param held by the image service, not from Intent extras. The page
 * closes when no param is available.
 */
class FeedImageViewerActivity : ImageBaseActivity() {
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
    private var param : AiChatItem.Param? = null

    /**
     * Returns the first visible SingleFeedImagesViewerFragment, or null when none is visible.
     */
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
        param?.also {
            adapter.bind(it.entities(), it.feed(), it.sourceTag())
            adapter.setup(it.urls(), it.startIndex(), it.showIndicator(), it.pageType(), it.allowSave(), it.allowShare(),  it.allowDownload(), it.showOriginal())
            binding.layoutRoot.setBackgroundColor(Color.BLACK)
            adapter.setAlphaListener(object : PageLogProvider {
                override fun onAlphaChanged(alpha: Int) {
                    // Below 245 the background becomes fully transparent, otherwise fully opaque.
                    // For example, 244 gives 0 and 250 gives 255. Reassigning the background
                    // applies the change.
                    val afterAlpha = if (alpha<245) 0 else 255
                    val drawable = binding.layoutRoot.background
                    drawable.alpha = afterAlpha
                    binding.layoutRoot.background = drawable
                }

            })
            binding.viewPager.adapter = adapter
            if (adapter.count > 0) {
                // The transformer is set only when there are pages.
                binding.viewPager.setPageTransformer(true, pageTransformer)
            }
            if (adapter.currentIndex > 0) {
                binding.viewPager.setCurrentItem(adapter.currentIndex, false)
            } else {
                it.feed()?.also {
                    WatchHistoryHelper.getInstance().record(it)
                }
            }

            currentPosition = adapter.currentIndex
            // The listener is added after setCurrentItem, so the initial jump logs no switch. At
            // index 0 the feed itself is recorded instead.
            binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    val afterPos = position
                    // "1" means moving to a lower position and "0" means moving forward.
                    // currentPosition must be updated only after logging, since it holds the
                    // previous page.
                    val date = if (currentPosition > afterPos) "1" else "0"
                    ImageViewerLogger.logSwitch(PageLogUtil.getFragmentPageKey(currentFragment), date, "1")
                    currentPosition = afterPos

                    // Pages beyond the entities list record no watch history.
                    it.entities()?.getOrNull(afterPos)?.also {
                        WatchHistoryHelper.getInstance().record(it)
                    }
                }
            })
        } ?: finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        asFullscreen()
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Must run before initView, which reads param.
        parseIntent()
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Closes when there is no param, or when it has neither entities nor a feed.
        if (param == null || (param!!.entities().isNullOrEmpty() && param!!.feed() == null)) {
            finish()
        }
    }

    fun fillFragmentParam(fragmentParam : FragmentParam) {
        val feedEntity: FeedEntity? = this.param?.feed()
        // Missing values are reported as "-9999", and the page type defaults to "other".
        fragmentParam.setPageType(this.param?.pageType() ?: "other")
        fragmentParam.entrance_page_key = m_entrance_page_key ?: "-9999"
        fragmentParam.entrance_feed_id = feedEntity?.id ?: "-9999"
        fragmentParam.resultNo = m_relust_no ?: "-9999"
        fragmentParam.info = m_info ?: "-9999"
    }

    fun parseIntent() {
        param = ComponentRegistry.feedModule().feedService().imageService().previewParam()
        // Copied from the shared static set by launchPreview.
        m_entrance_page_key = s_entrance_page_key
        m_relust_no = this.param?.getResultNo()
        m_info = this.param?.info()
    }

    override fun clearMemoryCache() {

    }

    override fun clearRequest() {

    }

    override fun supportSwipeBack() = false

    companion object {
        /**
         * Shared by all launches in the process.
         */
        private var sLastLaunchTime: Long = 0
        private var s_entrance_page_key: String? = null

        fun storeEntrancePageKey(pageKey: String?) {
            s_entrance_page_key = pageKey
        }

        @JvmStatic
        fun launchPreview(ctx: Context?, fragment: GLFragment?, previewParam: AiChatItem) {
            ctx?.also { context ->
                // 600ms 内重复打开直接忽略
                if (SystemClock.elapsedRealtime() - sLastLaunchTime < 600L) {
                    return
                }
                sLastLaunchTime = SystemClock.elapsedRealtime()
                // Logging is enabled on the param before the activity starts and reads it.
                previewParam.withLogEnabled(true).setLogParam(VideoStreamActLogger.pageLogParam())
                // Starts from the enclosing activity when one is found, otherwise from the given
                // context.
                val realCtx = ActivityUtils.scanForActivity(context).let { activity ->
                    if (activity != null) {
                        activity.startActivity(Intent(activity, FeedImageViewerActivity::class.java))
                        activity
                    } else {
                        context.startActivity(Intent(context, FeedImageViewerActivity::class.java))
                        context
                    }
                }

                (realCtx as? Activity)?.overridePendingTransition(R.anim.im_activity_fade_in, 0)

                val storedPageKey =
                    if (fragment == null && realCtx is OrientationHelper) {
                        PageLogUtil.getPageKey(realCtx)
                    } else {
                        PageLogUtil.getPageKey(fragment)
                    }

                storeEntrancePageKey(storedPageKey)
            }
        }
    }
}

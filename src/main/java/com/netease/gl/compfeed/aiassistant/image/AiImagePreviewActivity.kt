/*
 * Shows a full-screen, swipeable preview of a list of image paths or URLs, opened through the
 * companion start function with the list and a starting index. A ViewPager2 is fed by
 * ItemsAdapter, and each PageViewHolder loads one image with Glide into a zoomable PhotoView. The
 * current page reports zoom changes to setTopBarZoomed, which hides the top bar while zoomed. On
 * open, the pager is animated to full scale and opacity, and the top bar fades in afterwards. The
 * first finish call is turned into an exit animation, and its end calls finish again, which
 * actually closes the activity; isExiting and entranceAnimators carry that state between the
 * calls.
 */
package com.netease.gl.compfeed.aiassistant.image

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import transformation.RoundedStrokeTransformation
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.HttpException
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.netease.gl.libmediabase.photoview.PhotoView
import tracking.ViewClickTracker
import com.netease.gl.compfeed.R
import java.io.File

class AiImagePreviewActivity : FragmentActivity() {

    private lateinit var topBar: View
    private lateinit var pager: ViewPager2
    private lateinit var pageCount: TextView
    /**
     * Mirrors whether the top bar is hidden because of zoom; it starts false to match the visible
     * bar, and setTopBarZoomed uses it to skip repeated updates.
     */
    private var topBarZoomed = false
    /**
     * Set by the first finish call so the second call, made when the exit animation ends, goes
     * straight to super.finish instead of animating again.
     */
    private var isExiting = false
    /**
     * Stays null until playEntranceAnimation runs; finish cancels these so the entrance animation
     * cannot fight the exit animation.
     */
    private var entranceAnimators: Array<ObjectAnimator>? = null

    private inner class PageViewHolder(
        itemView: View,
        private val topBarInset: Int,
        private val bottomInset: Int,
        private val onZoomModeChanged: (Boolean) -> Unit
    ) : RecyclerView.ViewHolder(itemView) {

        private val photo: PhotoView = itemView.findViewById(R.id.pv_ai_preview_image)
        private val loading: View = itemView.findViewById(R.id.tv_ai_preview_loading)
        private val error: View = itemView.findViewById(R.id.ai_preview_error)
        private val expired: View = itemView.findViewById(R.id.tv_ai_preview_expired)

        /**
         * While true, the matrix listener does not report zoom, so the animated zoom-out frames
         * after a tap do not toggle the top bar; it is cleared after RESTORE_ANIMATION_MS or on
         * the next bind.
         */
        private var isRestoringZoom = false

        fun bind(path: String) {
            // Holders are reused across pages, so a flag left from a previous page's zoom-out must
            // not mute this page.
            isRestoringZoom = false
            // Uses 32dp padding on every side, e.g. 96px at density 3; top and bottom also add the
            // bar insets so the fitted image clears the top bar and the navigation bar.
            val pad = (32 * itemView.resources.displayMetrics.density).toInt()
            photo.setPadding(
                pad,
                pad + topBarInset,
                pad,
                pad + bottomInset
            )
            photo.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            photo.adjustViewBounds = false
            photo.scaleType = ImageView.ScaleType.FIT_CENTER
            photo.setScaleLevels(1.0f, 2.5f, 4.0f)
            photo.setOnMatrixChangeListener {
                // Only the currently selected page reports, because a neighbouring page kept alive
                // by offscreenPageLimit can also change its matrix when it resets.
                if (!isRestoringZoom && adapterPosition == pager.currentItem) {
                    // The 0.01 tolerance absorbs float error, e.g. a scale of 1.005 against a
                    // minimum of 1.0 still counts as not zoomed.
                    onZoomModeChanged(photo.getScale() > photo.getMinimumScale() + 0.01f)
                }
            }
            // A tap while zoomed animates back to the minimum scale and reports unzoomed at once;
            // a tap at minimum scale calls finish, which plays the exit animation.
            photo.setOnPhotoTapListener { _, _, _ ->
                if (photo.getScale() > photo.getMinimumScale() + 0.01f) {
                    isRestoringZoom = true
                    photo.setScale(photo.getMinimumScale(), true)
                    onZoomModeChanged(false)
                    photo.postDelayed({ isRestoringZoom = false }, RESTORE_ANIMATION_MS)
                } else {
                    finish()
                }
            }
            loadImage(path)
        }

        /**
         * Also called by the retry button, so it first resets every state view and clears the
         * previous image before starting a new request.
         */
        private fun loadImage(path: String) {
            loading.visibility = View.VISIBLE
            error.visibility = View.GONE
            expired.visibility = View.GONE
            photo.setImageDrawable(null)
            // Wrapped in runCatching so an exception while resetting the scale cannot stop the
            // load below.
            runCatching { photo.setScale(1.0f, false) }

            // 本地路径按文件加载，其余交给 Glide 直接解析
            val target: Any = if (path.startsWith("/") || path.startsWith("file://")) {
                Uri.fromFile(File(path.removePrefix("file://")))
            } else {
                path
            }
            val density = itemView.resources.displayMetrics.density
            // Skips the memory cache and downsamples with CENTER_INSIDE, then applies
            // RoundedStrokeTransformation with 24dp and 0.5dp scaled by density, e.g. 72 and 1.5
            // at density 3.
            Glide.with(itemView)
                .load(target)
                .skipMemoryCache(true)
                .apply(
                    RequestOptions()
                        .downsample(DownsampleStrategy.CENTER_INSIDE)
                )
                .transform(
                    RoundedStrokeTransformation(
                        (24 * density).toInt(),
                        0.5f * density,
                        Color.parseColor("#14000000"),
                        true
                    )
                )
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        loading.visibility = View.GONE
                        // Only an HttpException with status 404 among the root causes shows the
                        // expired view; a null exception or any other cause falls to the generic
                        // error with retry.
                        val is404 = e?.rootCauses?.any { cause ->
                            cause is HttpException && cause.statusCode == 404
                        } == true
                        if (is404) {
                            expired.visibility = View.VISIBLE
                        } else {
                            error.visibility = View.VISIBLE
                            // The retry listener is set again on each failure and reruns loadImage
                            // for the same path, which hides the error view again.
                            itemView.findViewById<View>(R.id.tv_ai_preview_retry).setOnClickListener {
                                ViewClickTracker.trackViewOnClick(it)
                                loadImage(path)
                            }
                        }
                        // Returning true tells Glide the failure is handled, so it does not pass
                        // an error to the target.
                        return true
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        loading.visibility = View.GONE
                        // Returning false lets Glide set the drawable into the PhotoView as usual.
                        return false
                    }
                })
                .into(photo)
        }

        fun recycle() {
            // Clears any pending request so a recycled holder cannot later receive the image for
            // its old position.
            runCatching { Glide.with(itemView).clear(photo) }
        }
    }

    /**
     * Passes the insets and zoom callback from onCreate to every holder it creates.
     */
    private inner class ItemsAdapter(
        private val items: List<String>,
        private val topBarInset: Int,
        private val bottomInset: Int,
        private val onZoomModeChanged: (Boolean) -> Unit
    ) : RecyclerView.Adapter<PageViewHolder>() {

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
            val view = layoutInflater.inflate(R.layout.item_ai_image_preview_page, parent, false)
            return PageViewHolder(view, topBarInset, bottomInset, onZoomModeChanged)
        }

        override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
            holder.bind(items[position])
        }

        override fun onViewRecycled(holder: PageViewHolder) {
            holder.recycle()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the screen on while the preview is open.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.activity_ai_image_preview)

        // 状态栏文字深色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR exists from API 26, so older versions set only
            // the light status bar flag.
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                android.view.View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        } else {
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        // A missing extra becomes an empty list, and finish then runs before pager is initialized,
        // so it closes directly without animating.
        val items = intent.getStringArrayListExtra(EXTRA_ITEMS).orEmpty()
        if (items.isEmpty()) {
            finish()
            return
        }

        // 顶部栏
        val statusBarId = resources.getIdentifier("status_bar_height", "dimen", "android")
        // Falls back to 0 when the system dimen resource is not found.
        val statusBarHeight = if (statusBarId > 0) resources.getDimensionPixelSize(statusBarId) else 0
        topBar = findViewById(R.id.ll_ai_preview_topbar)
        topBar.setPadding(0, statusBarHeight, 0, 0)
        topBar.isClickable = true
        val density = resources.displayMetrics.density
        // The inset is the status bar plus 44dp, e.g. 72px + 132px = 204px at density 3; holders
        // add it to their top padding.
        val topBarInset = statusBarHeight + (44 * density).toInt()

        // 底部安全区
        val navBottomId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        val bottomInset = if (navBottomId > 0) resources.getDimensionPixelSize(navBottomId) else 0

        pager = findViewById(R.id.vp_ai_image_preview)
        pageCount = findViewById(R.id.tv_ai_preview_page_count)

        findViewById<View>(R.id.iv_ai_preview_close).setOnClickListener {
            ViewClickTracker.trackViewOnClick(it)
            finish()
        }

        pager.adapter = ItemsAdapter(items, topBarInset, bottomInset) { zoomed ->
            setTopBarZoomed(zoomed)
        }
        // Keeps one page on each side alive, which is why the zoom listener checks the current
        // item.
        pager.offscreenPageLimit = 1

        // Clamps the index again, e.g. 7 with three items becomes 2.
        val startPos = intent.getIntExtra(EXTRA_POSITION, 0).coerceIn(0, items.lastIndex)
        pager.setCurrentItem(startPos, false)
        updatePageCount(startPos, items.size)

        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updatePageCount(position, items.size)
                // Posted so the newly selected page has settled before its holder is looked up for
                // the zoom state.
                pager.post {
                    updateZoomState(position)
                }
            }
        })

        playEntranceAnimation()
    }

    private fun setTopBarZoomed(zoomed: Boolean) {
        if (topBarZoomed == zoomed) {
            return
        }
        topBarZoomed = zoomed
        topBar.visibility = if (zoomed) View.GONE else View.VISIBLE
    }

    /**
     * Animates the alpha to fully opaque from whatever the bar currently shows.
     */
    private fun fadeInBar(bar: View) {
        val alpha = ObjectAnimator.ofFloat(bar, View.ALPHA, 1f).apply {
            duration = ENTRANCE_BAR_ALPHA_MS
            interpolator = DecelerateInterpolator()
        }
        alpha.start()
    }

    private fun fadeOutBar(bar: View) {
        val alpha = ObjectAnimator.ofFloat(bar, View.ALPHA, 0f).apply {
            duration = EXIT_BAR_ALPHA_MS
            interpolator = AccelerateInterpolator()
        }
        alpha.start()
    }

    private fun playEntranceAnimation() {
        val scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f)
        val scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f)
        val imageScale = ObjectAnimator.ofPropertyValuesHolder(pager, scaleX, scaleY).apply {
            duration = ENTRANCE_IMAGE_SCALE_MS
            interpolator = DecelerateInterpolator()
        }
        val imageAlpha = ObjectAnimator.ofFloat(pager, View.ALPHA, 1f).apply {
            duration = ENTRANCE_IMAGE_ALPHA_MS
            interpolator = DecelerateInterpolator()
        }
        // The bar fades in only after the scale ends, and not at all if exiting has already
        // started.
        imageScale.addListener(object : android.animation.AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: android.animation.Animator) {
                if (!isExiting) fadeInBar(topBar)
            }
        })
        // Stored before starting so finish can cancel both animators.
        entranceAnimators = arrayOf(imageScale, imageAlpha)
        imageScale.start()
        imageAlpha.start()
    }

    /**
     * Shrinks the pager to half size and fades it out while the bar fades; the 280ms scale ends
     * after the 240ms fades, and its end calls finish, which now reaches super.finish.
     */
    private fun playExitAnimation() {
        val scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 0.5f)
        val scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.5f)
        val imageScale = ObjectAnimator.ofPropertyValuesHolder(pager, scaleX, scaleY).apply {
            duration = EXIT_IMAGE_SCALE_MS
            interpolator = AccelerateInterpolator()
        }
        val imageAlpha = ObjectAnimator.ofFloat(pager, View.ALPHA, 0f).apply {
            duration = EXIT_IMAGE_ALPHA_MS
            interpolator = AccelerateInterpolator()
        }
        imageScale.addListener(object : android.animation.AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: android.animation.Animator) {
                finish()
            }
        })
        imageScale.start()
        imageAlpha.start()
        fadeOutBar(topBar)
    }

    override fun finish() {
        // The direct path covers the second call after the exit animation and an early call from
        // onCreate before pager exists.
        if (isExiting || !::pager.isInitialized) {
            super.finish()
            // Zero animation resources turn off the system close transition, since the custom exit
            // already ran.
            overridePendingTransition(0, 0)
        } else {
            isExiting = true
            entranceAnimators?.forEach { it.cancel() }
            playExitAnimation()
        }
    }

    private fun updateZoomState(position: Int) {
        // Reads ViewPager2's first child as its internal RecyclerView; if that child or the holder
        // is missing, the page counts as not zoomed.
        val recyclerView = pager.getChildAt(0) as? RecyclerView ?: return
        val holder = recyclerView.findViewHolderForAdapterPosition(position)
        val photo = holder?.itemView?.findViewById<PhotoView>(R.id.pv_ai_preview_image)
        val zoomed = photo?.let { it.scale > it.minimumScale + 0.01f } ?: false
        setTopBarZoomed(zoomed)
    }

    private fun updatePageCount(index: Int, total: Int) {
        // Shows "index+1/total", e.g. "2/5", and hides the counter for a single item.
        pageCount.visibility = if (total > 1) View.VISIBLE else View.GONE
        if (total > 1) {
            pageCount.text = "${index + 1}/$total"
        }
    }

    companion object {
        private const val EXTRA_ITEMS = "extra_ai_preview_items"
        private const val EXTRA_POSITION = "extra_ai_preview_position"
        private const val RESTORE_ANIMATION_MS = 300L
        private const val ENTRANCE_IMAGE_SCALE_MS = 360L
        private const val ENTRANCE_IMAGE_ALPHA_MS = 300L
        private const val ENTRANCE_BAR_ALPHA_MS = 260L
        private const val EXIT_IMAGE_SCALE_MS = 280L
        private const val EXIT_IMAGE_ALPHA_MS = 240L
        private const val EXIT_BAR_ALPHA_MS = 240L

        /**
         * Does nothing for an empty list; the list is copied into an ArrayList for the extra, and
         * the position is clamped before sending.
         */
        fun start(context: Context, items: List<String>, position: Int) {
            if (items.isEmpty()) return
            context.startActivity(
                Intent(context, AiImagePreviewActivity::class.java).apply {
                    putStringArrayListExtra(EXTRA_ITEMS, ArrayList(items))
                    putExtra(EXTRA_POSITION, position.coerceIn(0, items.lastIndex))
                }
            )
            // 去掉 Activity 过渡
            (context as? Activity)?.overridePendingTransition(0, 0)
        }
    }
}

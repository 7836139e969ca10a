/*
 * Shows a centred post button that, while a feed draft is published, overlays a progress view
 * driven by a 10 ms timer and then plays a one-shot result animation. onStatus latches one draft
 * and maps status codes either to startLoading or to a success flag. The running timer reads that
 * flag, pushes progress to 10000 and calls stopLoading, which clears the shared loading state and
 * hands the result to loadSvga. Clicks run the bound Verification or open login. Most methods
 * first offer the call to PatchProxy through changeQuickRedirect and skip their body when it
 * reports the call as supported.
 */
package com.netease.gl.compfeed.feed.post.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import io.reactivex.Observable
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.cc.svgaplayer.SVGACallback
import com.netease.cc.svgaplayer.SVGADrawable
import com.netease.cc.svgaplayer.SVGADynamicEntity
import com.netease.cc.svgaplayer.SVGAImageView
import com.netease.cc.svgaplayer.SVGAParser
import com.netease.cc.svgaplayer.SVGAVideoEntity
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.post.anno.FeedPostStatus
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.mkey.util.Utils
import com.netease.gl.service.base.util.UISpecialHelper
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity
import com.netease.xcrash.Util
import tracking.ViewClickTracker
import io.reactivex.functions.Consumer
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class PostEntranceView : RelativeLayout, IPostView {
    /**
     * Outer 40 dp background icon; it is the only child given a click listener, and it is disabled
     * while loading runs.
     */
    private val bgArea: View
    /**
     * Inner 20 dp icon drawn over bgArea; its drawable is cleared while a result animation plays
     * and restored from postAddStatusRes afterwards.
     */
    internal val clickArea: View
    /**
     * Progress overlay, shown only between startLoading and stopLoading; its progress runs from 0
     * to 10000.
     */
    private val postProcessView: PostProcessView
    /**
     * Plays the result animation; it is added last, so it draws above the other three children.
     */
    internal val svgView: SVGAImageView
    /**
     * Parser for the result animations, created once per view and reused by every loadSvga call.
     */
    private val svgParser: SVGAParser

    /**
     * All four constructors build the same four children in the same order. Kotlin runs the
     * property initializers declared below before each constructor body, so postAddStatusRes and
     * measureSize already hold their defaults when they are read here.
     */
    constructor(context: Context) : super(context) {
        bgArea = View(context).apply {
            val width = DisplayUtil.dip2px(context, 40f)
            addView(this, LayoutParams(width, width).apply {
                addRule(RelativeLayout.CENTER_IN_PARENT)
            })
            background = ContextCompat.getDrawable(context, R.drawable.ic_feed_post)
        }

        clickArea = View(context).apply {
            val width = DisplayUtil.dip2px(context, 20f)
            addView(this, LayoutParams(width, width).apply {
                addRule(RelativeLayout.CENTER_IN_PARENT)
            })
            // Reads postAddStatusRes, which is already initialized to the default add icon at this
            // point; updateUI can replace it later.
            background = ContextCompat.getDrawable(context, postAddStatusRes)
        }

        bgArea.setOnClickListener {
            ViewClickTracker.trackClick(it)
            // The tracker records every tap, even one a patch then handles.
            if (!PatchProxy.proxy(arrayOf(it), this@PostEntranceView, changeQuickRedirect, false, 53637, arrayOf(View::class.java), Void.TYPE).isSupported) {
                onClick()
            }
        }
        postProcessView = PostProcessView(context).apply {
            val width = DisplayUtil.dip2px(context, 40f)
            addView(this, LayoutParams(width, width).apply {
                addRule(RelativeLayout.CENTER_IN_PARENT)
            })
        }
        svgView = SVGAImageView(context).apply {
            val width = DisplayUtil.dip2px(context, 40f)
            addView(this, LayoutParams(width, width).apply {
                addRule(RelativeLayout.CENTER_IN_PARENT)
            })
        }
        svgParser = SVGAParser(getContext())
        // Runs after the children exist; with a null AttributeSet it leaves measureSize at 70.
        init(context, null)
    }

    /**
     * Same child setup as the one-argument constructor, but the XML attributes are passed on so
     * init can read the size attribute.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        bgArea = View(context).apply {
            val width = DisplayUtil.dip2px(context, 40f)
            addView(this, LayoutParams(width, width).apply {
                addRule(RelativeLayout.CENTER_IN_PARENT)
            })
            background = ContextCompat.getDrawable(context, R.drawable.ic_feed_post)
        }

        clickArea = View(context).apply {
            val width = DisplayUtil.dip2px(context, 20f)
            addView(this, LayoutParams(width, width).apply {
                addRule(RelativeLayout.CENTER_IN_PARENT)
            })
            background = ContextCompat.getDrawable(context, postAddStatusRes)
        }

        bgArea.setOnClickListener {
            ViewClickTracker.trackClick(it)
            if (!PatchProxy.proxy(arrayOf(it), this@PostEntranceView, changeQuickRedirect, false, 53637, arrayOf(View::class.java), Void.TYPE).isSupported) {
                onClick()
            }
        }
        postProcessView = PostProcessView(context).apply {
            val width = DisplayUtil.dip2px(context, 40f)
            addView(this, LayoutParams(width, width).apply {
                addRule(RelativeLayout.CENTER_IN_PARENT)
            })
        }
        svgView = SVGAImageView(context).apply {
            val width = DisplayUtil.dip2px(context, 40f)
            addView(this, LayoutParams(width, width).apply {
                addRule(RelativeLayout.CENTER_IN_PARENT)
            })
        }
        svgParser = SVGAParser(getContext())
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        bgArea = View(context).apply {
            val width = DisplayUtil.dip2px(context, 40f)
            addView(this, LayoutParams(width, width).apply {
                addRule(RelativeLayout.CENTER_IN_PARENT)
            })
            background = ContextCompat.getDrawable(context, R.drawable.ic_feed_post)
        }

        clickArea = View(context).apply {
            val width = DisplayUtil.dip2px(context, 20f)
            addView(this, LayoutParams(width, width).apply {
                addRule(RelativeLayout.CENTER_IN_PARENT)
            })
            background = ContextCompat.getDrawable(context, postAddStatusRes)
        }

        bgArea.setOnClickListener {
            ViewClickTracker.trackClick(it)
            if (!PatchProxy.proxy(arrayOf(it), this@PostEntranceView, changeQuickRedirect, false, 53637, arrayOf(View::class.java), Void.TYPE).isSupported) {
                onClick()
            }
        }
        postProcessView = PostProcessView(context).apply {
            val width = DisplayUtil.dip2px(context, 40f)
            addView(this, LayoutParams(width, width).apply {
                addRule(RelativeLayout.CENTER_IN_PARENT)
            })
        }
        svgView = SVGAImageView(context).apply {
            val width = DisplayUtil.dip2px(context, 40f)
            addView(this, LayoutParams(width, width).apply {
                addRule(RelativeLayout.CENTER_IN_PARENT)
            })
        }
        svgParser = SVGAParser(getContext())
        init(context, attrs)
    }

    /**
     * Builds the same children as the other constructors; this body does not call init, so
     * measureSize keeps its 70 dp default here.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        bgArea = View(context).apply {
            val width = DisplayUtil.dip2px(context, 40f)
            addView(this, LayoutParams(width, width).apply {
                addRule(RelativeLayout.CENTER_IN_PARENT)
            })
            background = ContextCompat.getDrawable(context, R.drawable.ic_feed_post)
        }
        clickArea = View(context).apply {
            val width = DisplayUtil.dip2px(context, 20f)
            addView(this, LayoutParams(width, width).apply {
                addRule(RelativeLayout.CENTER_IN_PARENT)
            })
            background = ContextCompat.getDrawable(context, postAddStatusRes)
        }
        bgArea.setOnClickListener {
            ViewClickTracker.trackClick(it)
            if (!PatchProxy.proxy(arrayOf(it), this@PostEntranceView, changeQuickRedirect, false, 53637, arrayOf(View::class.java), Void.TYPE).isSupported) {
                onClick()
            }
        }
        postProcessView = PostProcessView(context).apply {
            val width = DisplayUtil.dip2px(context, 40f)
            addView(this, LayoutParams(width, width).apply {
                addRule(RelativeLayout.CENTER_IN_PARENT)
            })
        }
        svgView = SVGAImageView(context).apply {
            val width = DisplayUtil.dip2px(context, 40f)
            addView(this, LayoutParams(width, width).apply {
                addRule(RelativeLayout.CENTER_IN_PARENT)
            })
        }
        svgParser = SVGAParser(getContext())
    }

    /**
     * Set through bindVerification; while it is null, onClick does nothing.
     */
    private var verification: Verification? = null

    // 视图尺寸，单位为DP
    private var measureSize = 70f

    /**
     * Resource of the inner icon, kept in a field so the animation callbacks restore whichever
     * icon updateUI chose last.
     */
    private var postAddStatusRes: Int = R.drawable.ic_post_add_status

    /**
     * Reads the optional PostEntranceView_size attribute into measureSize; with no attributes the
     * default of 70 stays.
     */
    private fun init(context: Context, attr: AttributeSet?) {
        if (PatchProxy.proxy(arrayOf(context, attr), this@PostEntranceView, changeQuickRedirect, false, 53621, arrayOf(Context::class.java, AttributeSet::class.java), Void.TYPE).isSupported || attr == null) {
            return
        }
        val typedArray = context.obtainStyledAttributes(attr, R.styleable.PostEntranceView)
        measureSize = typedArray.getFloat(R.styleable.PostEntranceView_size, 70f)
        // The TypedArray must be recycled once the value is read.
        typedArray.recycle()
    }

    /**
     * Timeout in timer ticks: 3000 ticks of 10 ms is about 30 seconds, after which loading stops
     * whether or not a result arrived.
     */
    private val durationMax = 3000
    /**
     * Internal progress in the same 0..10000 scale as postProcessView; the displayed value can lag
     * behind it near the end.
     */
    private var process: Int = 0
    /**
     * Ticks since startLoading, compared with durationMax.
     */
    private var duration: Int = 0
    /**
     * The draft whose status this view follows; null means the next non-null draft passed to
     * onStatus is adopted.
     */
    private var feedDraftEntity: FeedDraftEntity? = null
    /**
     * Non-null exactly while the timer subscription is live, which makes it the "loading" flag.
     */
    private var loadingDispose: Disposable? = null

    /**
     * level sets the pace of progress before a result arrives: 3 is slowest, 2 is medium, and any
     * other value gets the fast step of 300.
     */
    private fun startLoading(level: Int) {
        if (PatchProxy.proxy(arrayOf(level), this@PostEntranceView, changeQuickRedirect, false, 53626, arrayOf(java.lang.Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        // A second start while loading is ignored, so repeated start statuses cannot stack timers.
        if (loadingDispose != null) {
            return
        }
        // success is not reset here, so a result recorded before the start makes the first ticks
        // ramp straight to completion.
        process = 0
        duration = 0
        // Blocks taps on the button until stopLoading re-enables it.
        bgArea.isEnabled = false
        postProcessView.visibility = VISIBLE
        // Emits immediately and then every 10 ms until it is disposed in stopLoading.
        loadingDispose = Observable.interval(0, 10, TimeUnit.MILLISECONDS)
            .compose(Rx2Schedulers.flowableIoToMain())
            .subscribe(Consumer<Long> {
                if (PatchProxy.proxy(arrayOf(it), this@PostEntranceView, changeQuickRedirect, false, 53645, arrayOf(java.lang.Long::class.java), Void.TYPE).isSupported) {
                    return@Consumer
                }
                // Timeout is checked before the result, so after 3000 ticks stopLoading gets
                // whatever success holds, possibly null, which skips the animation.
                duration++
                if (duration >= durationMax) {
                    stopLoading(success)
                } else {
                    // Once a result is known, progress climbs 100 per tick from wherever it is:
                    // from 0 that takes 100 ticks (one second) to reach 10000 and stop.
                    if (success != null) {
                        process += 100
                        postProcessView.progress = process
                        if (process >= 10000) {
                            stopLoading(success)
                        }
                    } else {
                        // Step sizes shrink as progress rises. For level 3: +40 up to 5000 (125
                        // ticks), +20 up to 7000 (100 ticks), then +10 per tick.
                        process += when (level) {
                            3 -> if (process < 7000) {
                                if (process < 5000) {
                                    40
                                } else {
                                    20
                                }
                            } else {
                                10
                            }

                            2 -> if (process < 8000) {
                                if (process < 6000) {
                                    50
                                } else {
                                    30
                                }
                            } else {
                                10
                            }

                            else -> 300
                        }
                        // Below 9000 the display follows process exactly; between 9000 and 9899 it
                        // only creeps up by 1 per tick; at 9900 or more it is held at 9900, so
                        // without a result the bar never reads full.
                        if (process < 9000) {
                            postProcessView.progress = process
                        } else if (process < 9900) {
                            postProcessView.progress++
                        } else {
                            postProcessView.progress = 9900
                        }
                    }
                }
            })
    }

    /**
     * Result of the current upload: null while unknown, and true or false once onStatus reports an
     * outcome. The timer reads it each tick.
     */
    private var success: Boolean? = null

    /**
     * Ends loading and resets every piece of loading state. A non-null argument plays the matching
     * animation; null, used on detach, finishes silently.
     */
    private fun stopLoading(success: Boolean?) {
        if (PatchProxy.proxy(arrayOf(success), this@PostEntranceView, changeQuickRedirect, false, 53627, arrayOf(java.lang.Boolean::class.java), Void.TYPE).isSupported) {
            return
        }
        // Disposing first stops further ticks, so none can run against the reset state below.
        loadingDispose?.dispose()
        loadingDispose = null
        postProcessView.progress = 0
        process = 0

        postProcessView.visibility = GONE
        // Releases the latched draft so the next onStatus can adopt a new one.
        feedDraftEntity = null
        // Uses the parameter, not the field of the same name, which is cleared just below.
        success?.let {
            loadSvga(success)
        }
        this.success = null
        bgArea.isEnabled = true
    }

    /**
     * Decodes one of two asset animations chosen by the result and plays it once over the button.
     * If decoding fails, nothing on screen changes.
     */
    private fun loadSvga(success: Boolean) {
        if (PatchProxy.proxy(arrayOf(success), this@PostEntranceView, changeQuickRedirect, false, 53624, arrayOf(java.lang.Boolean.TYPE), Void.TYPE).isSupported) {
            return
        }
        svgParser.decodeFromAssets(if (success) Util.d("") else Util.d(""), object : SVGAParser.ParseCompletion {
            // Errors are ignored; because onStart never runs, the inner icon stays visible.
            override fun onError(e: Exception) {
                if (PatchProxy.proxy(arrayOf(e), this@PostEntranceView, changeQuickRedirect, false, 53641, arrayOf(java.lang.Exception::class.java), Void.TYPE).isSupported) {
                    return
                }
            }

            override fun onComplete(videoItem: SVGAVideoEntity) {
                if (PatchProxy.proxy(arrayOf(videoItem), this@PostEntranceView, changeQuickRedirect, false, 53640, arrayOf(SVGAVideoEntity::class.java), Void.TYPE).isSupported) {
                    return
                }
                // An empty dynamic entity means the animation plays with no runtime replacements.
                val item = SVGADynamicEntity()
                val drawable = SVGADrawable(videoItem, item)
                svgView.setImageDrawable(drawable)
                // Plays a single time; the Backward fill mode sets how the last frame is left when
                // playback ends.
                svgView.loops = 1
                svgView.fillMode = SVGAImageView.FillMode.Backward
                svgView.callback = object : SVGACallback {
                    override fun onAttachedToWindow() {
                    }

                    override fun onDetachedFromWindow() {
                    }

                    // Cancel and finish restore the same state: the animation view is hidden and
                    // the current inner icon comes back.
                    override fun onCancel() {
                        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 53642, arrayOf(), Void.TYPE).isSupported) {
                            return
                        }
                        svgView.visibility = View.GONE
                        clickArea.background = ContextCompat.getDrawable(context, postAddStatusRes)
                    }

                    override fun onPause() {
                    }

                    override fun onRepeat() {
                    }

                    override fun onFinished() {
                        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 53643, arrayOf(), Void.TYPE).isSupported) {
                            return
                        }
                        svgView.visibility = View.GONE
                        clickArea.background = ContextCompat.getDrawable(context, postAddStatusRes)
                    }

                    override fun onStep(frame: Int, percentage: Double) {
                    }

                    // The inner icon is hidden while the animation plays so the two do not
                    // overlap.
                    override fun onStart() {
                        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 53644, arrayOf(), Void.TYPE).isSupported) {
                            return
                        }
                        clickArea.background = null
                        svgView.visibility = View.VISIBLE
                    }
                }
                svgView.startAnimation()
            }
        })
    }


    /**
     * canIfWant decides between running action and sending the user to login when the button is
     * tapped.
     */
    interface Verification {
        fun action()
        fun canIfWant(): Boolean
    }

    /**
     * Replaces any previous verification; only the latest one is used by onClick.
     */
    override fun bindVerification(verification: Verification) {
        if (PatchProxy.proxy(arrayOf(verification), this@PostEntranceView, changeQuickRedirect, false, 53630, arrayOf(Verification::class.java), Void.TYPE).isSupported) {
            return
        }
        this.verification = verification
    }

    fun onClick() {
        // Taps that Utils.isFastClick flags as too quick are dropped.
        if (PatchProxy.proxy(arrayOf(), this@PostEntranceView, changeQuickRedirect, false, 53622, arrayOf(), Void.TYPE).isSupported || Utils.isFastClick()) {
            return
        }
        // If no verification is bound, a tap has no effect.
        verification?.apply {
            if (canIfWant()) {
                action()
            } else {
                // Starts the login flow from this view's context.
                Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context))
            }
        }
    }

    /**
     * Stops the timer when the view leaves the window so no ticks touch a detached view; a pending
     * result is dropped without animation.
     */
    override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(arrayOf(), this@PostEntranceView, changeQuickRedirect, false, 53625, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        super.onDetachedFromWindow()
        stopLoading(null)
    }

    /**
     * Ignores the parent's constraints and forces both width and height to exactly measureSize dp,
     * converted to pixels by DisplayUtil.dip2px.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (!PatchProxy.proxy(arrayOf(widthMeasureSpec, heightMeasureSpec), this@PostEntranceView, changeQuickRedirect, false, 53631, arrayOf(java.lang.Integer.TYPE, java.lang.Integer.TYPE), Void.TYPE).isSupported) {
            val size = DisplayUtil.dip2px(context, measureSize)
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
            )
        }
    }

    /**
     * Passes a null entity to the two-argument overload.
     */
    fun onStatus(@FeedPostStatus status: Int) {
        if (PatchProxy.proxy(arrayOf(status), this@PostEntranceView, changeQuickRedirect, false, 53633, arrayOf(java.lang.Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        onStatus(null, status)
    }

    /**
     * Only the first non-null draft seen is tracked; calls for any other draft, or with a null
     * entity, return before reading status until stopLoading clears the latch.
     */
    fun onStatus(entity: FeedDraftEntity? = null, @FeedPostStatus status: Int) {
        if (PatchProxy.proxy(arrayOf(entity, status), this@PostEntranceView, changeQuickRedirect, false, 53628, arrayOf(FeedDraftEntity::class.java, java.lang.Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        if (feedDraftEntity == null) {
            feedDraftEntity = entity
        }

        // Compared with != (equals), so an equal draft object counts as the tracked one.
        if (entity == null || feedDraftEntity != entity) {
            return
        }

        // Status 1 or 10 starts loading; 11–17, 22 and 23 record failure; 21, 24 and 31 record
        // success; any other value is ignored. A recorded result takes effect on the next timer
        // tick.
        when (status) {
            1, 10 -> {
                // The pace depends on the draft type: video gets level 3, rich content gets level
                // 2, anything else gets level 1.
                startLoading(if (entity.isVideo()) {
                    3
                } else if (entity.isRich()) {
                    2
                } else {
                    1
                })
            }
            11, 12, 13, 14, 15, 16, 17 -> {
                success = false
            }
            21, 24 -> {
                success = true
            }
            22, 23 -> {
                success = false
            }
            31 -> {
                success = true
            }
            else -> {
            }// do nothing
        }
    }

    /**
     * Keeps the background icon clickable only while the whole view is VISIBLE.
     */
    override fun setVisibility(visibility: Int) {
        if (!PatchProxy.proxy(arrayOf(visibility), this@PostEntranceView, changeQuickRedirect, false, 53632, arrayOf(java.lang.Integer.TYPE), Void.TYPE).isSupported) {
            super.setVisibility(visibility)
            bgArea.isClickable = visibility == VISIBLE
        }
    }

    /**
     * Chooses the egg-party or the default variants of both icons for the given square. The inner
     * icon is stored in postAddStatusRes so a later animation end restores the same variant.
     */
    fun updateUI(squareId: String) {
        if (PatchProxy.proxy(arrayOf(squareId), this@PostEntranceView, changeQuickRedirect, false, 53623, arrayOf(java.lang.String::class.java), Void.TYPE).isSupported) {
            return
        }
        postAddStatusRes = if (UISpecialHelper.isEggParty(squareId)) R.drawable.ic_post_add_status_egg_party else R.drawable.ic_post_add_status
        clickArea.background = ContextCompat.getDrawable(context, postAddStatusRes)
        bgArea.background = ContextCompat.getDrawable(context, if (UISpecialHelper.isEggParty(squareId)) R.drawable.ic_feed_post_egg_party else R.drawable.ic_feed_post)
    }

    /**
     * The circle flag is static, so all instances share one value, which defaults to false.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        private var circle: Boolean = false

        /**
         * 默认是circle：false
         */
        @JvmStatic
        fun isCircle(): Boolean {
            // Unlike the instance methods, this static call can return a patched value from
            // PatchProxy in place of the stored flag.
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls(0), null, changeQuickRedirect, true, 53634, arrayOf<Class<*>>(), Boolean::class.java)
            if (result.isSupported) {
                return result.result as Boolean
            }
            return isCircleValue()
        }

        @JvmStatic
        fun setCircle(value: Boolean) {
            if (!PatchProxy.proxy(arrayOf(value), null, changeQuickRedirect, true, 53635, arrayOf(java.lang.Boolean.TYPE), Void.TYPE).isSupported) {
                setCircleValue(value)
            }
        }

        /**
         * Holds the read of the flag, which can also be replaced through PatchProxy.
         */
        private fun isCircleValue(): Boolean {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 53638, arrayOf<Class<*>>(), Boolean::class.java)
            if (result.isSupported) {
                return result.result as Boolean
            }
            return circle
        }

        /**
         * Holds the write of the flag, which is skipped when a patch handles the call.
         */
        private fun setCircleValue(value: Boolean) {
            if (!PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 53639, arrayOf(java.lang.Boolean.TYPE), Void.TYPE).isSupported) {
                circle = value
            }
        }
    }
}

/*
 * Shows a full-screen dialog fragment that hosts one child page, either a half-screen web view, a
 * map detail or a topic detail, chosen from the launch arguments. The static start overloads pack
 * the arguments into a Bundle, and lazy properties read them back once they are first touched.
 * When the view is created, the window is set up, the parent MediaPagerFragment (if any) is told a
 * float is showing, the child is added and the pop-up time is stamped. Each way of closing
 * (top-gap tap, back key, onBackProcess) goes through dismissAnimation and logPopupEnd, while
 * onExpand grows the panel to full height instead.
 */
package com.netease.gl.compfeed.immerseVideo

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import tracking.ViewClickTracker
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.creation.catalog.u5party.fragment.U5MapDetailFragment
import com.netease.gl.compfeed.exoplayer.verticalList.MediaPagerFragment
import com.netease.gl.compfeed.exoplayer.verticalList.helper.VideoWidgetHelper
import com.netease.gl.compfeed.feed.detail.fragment.TopicDetailFragment
import com.netease.gl.compfeed.utils.FloatContentParent
import com.netease.gl.compfeed.utils.FloatParentListener
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.service.base.log.LogDialogFragment
import com.netease.gl.service.base.util.NavigationBarHelper
import com.netease.gl.service.base.widget.RoundClipLinearLayout
import com.netease.gl.serviceh5.webview.GlWebUaProvider
import com.netease.gl.serviceh5.webview.IWebViewUaProvider
import com.netease.xcrash.Util
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * Acts as a FloatContentParent so the hosted child can ask it to expand, handle back presses and
 * supply page info for logging.
 */
class FloatContentDialog : LogDialogFragment(), FloatContentParent {

    companion object {

        /**
         * Chooses the web user-agent provider, the navigation bar styling and the dim amount; only
         * the Fragment overload of start sets UA_TYPE_VIDEO.
         */
        private const val UA_TYPE_COMMON = 0
        private const val UA_TYPE_VIDEO = 1

        /**
         * Tag and Bundle keys are lazily resolved from Util.d, so each key is read once and shared
         * by start and the argument properties.
         */
        private val TAG by lazy{ Util.d("") }
        private val EXTRAS_JUMP_TYPE by lazy{ Util.d("") }
        private val EXTRAS_URL by lazy{ Util.d("") }
        private val EXTRAS_HIDE_H5_TOOLBAR by lazy{ Util.d("") }
        private val EXTRAS_UA_PROVIDER_TYPE by lazy{ Util.d("") }
        private val EXTRAS_LOG_VIDEO_PARAM by lazy{ Util.d("") }
        private val EXTRAS_TASK_SQUARE_ID by lazy{ Util.d("") }
        private val EXTRAS_TASK_SQUARE_NAME by lazy{ Util.d("") }
        private val EXTRAS_SQUARE_ID by lazy{ Util.d("") }
        private val EXTRAS_SQUARE_NAME by lazy{ Util.d("") }
        private val EXTRAS_FEED_ID by lazy{ Util.d("") }
        private val CHILD_FRAGMENT_TAG by lazy{ Util.d("") }

        /**
         * Launches from a fragment, shown in that fragment's childFragmentManager so
         * parentFragment later resolves to it; null fragment does nothing. Null Boolean flags
         * become false, and the square and feed fields only matter when isLogVideoParam is true.
         */
        @JvmStatic
        fun start(
            fragment: Fragment?, jumpType: Int, url: String?, hideH5Toolbar: Boolean? = false,
            isLogVideoParam: Boolean? = false,taskSquareId:String?=null,taskSquareName:String?=null,
            squareId:String?=null,squareName:String?=null,feedId:String?=null
        ) {
            if (fragment == null) {
                return
            }
            val floatContentDialog = FloatContentDialog()
            val args = Bundle()
            args.putInt(EXTRAS_JUMP_TYPE, jumpType)
            args.putString(EXTRAS_URL, url)
            args.putInt(EXTRAS_UA_PROVIDER_TYPE, UA_TYPE_VIDEO)
            args.putBoolean(EXTRAS_HIDE_H5_TOOLBAR, hideH5Toolbar ?: false)
            args.putBoolean(EXTRAS_LOG_VIDEO_PARAM, isLogVideoParam ?: false)
            args.putString(EXTRAS_TASK_SQUARE_ID, taskSquareId)
            args.putString(EXTRAS_TASK_SQUARE_NAME, taskSquareName)
            args.putString(EXTRAS_SQUARE_ID, squareId)
            args.putString(EXTRAS_SQUARE_NAME, squareName)
            args.putString(EXTRAS_FEED_ID, feedId)
            floatContentDialog.arguments = args
            floatContentDialog.show(fragment.childFragmentManager, TAG)
        }

        /**
         * Launches from an activity with the common UA type; it never stores log-video or square
         * fields, so getPageInfoForChildren returns null for such dialogs.
         */
        @JvmStatic
        fun start(activity: FragmentActivity?, jumpType: Int, url: String?, hideH5Toolbar: Boolean? = false) {
            if (activity == null) {
                return
            }
            val floatContentDialog = FloatContentDialog()
            val args = Bundle()
            args.putInt(EXTRAS_JUMP_TYPE, jumpType)
            args.putString(EXTRAS_URL, url)
            args.putBoolean(EXTRAS_HIDE_H5_TOOLBAR, hideH5Toolbar ?: false)
            args.putInt(EXTRAS_UA_PROVIDER_TYPE, UA_TYPE_COMMON)
            floatContentDialog.arguments = args
            floatContentDialog.show(activity.supportFragmentManager, TAG)
        }
    }

    /**
     * Null when arguments are missing, which matches no branch in initChildFragment and leaves the
     * container empty.
     */
    private val jumpType by lazy{
        arguments?.getInt(EXTRAS_JUMP_TYPE)
    }

    private val url by lazy {
        arguments?.getString(EXTRAS_URL) ?: ""
    }

    private val hideH5Toolbar by lazy {
        val hideToolbar= arguments?.getBoolean(EXTRAS_HIDE_H5_TOOLBAR,false)
        hideToolbar ?:false
    }

    private val uaProviderType by lazy {
        arguments?.getInt(EXTRAS_UA_PROVIDER_TYPE)?:0
    }

    private val logVideoParam by lazy {
        arguments?.getBoolean(EXTRAS_LOG_VIDEO_PARAM,false)?:false
    }

    private val taskSquareId by lazy {
        arguments?.getString(EXTRAS_TASK_SQUARE_ID)?:""
    }

    private val taskSquareName by lazy {
        arguments?.getString(EXTRAS_TASK_SQUARE_NAME)?:""
    }

    private val squareId by lazy {
        arguments?.getString(EXTRAS_SQUARE_ID)?:""
    }

    private val squareName by lazy {
        arguments?.getString(EXTRAS_SQUARE_NAME)?:""
    }

    private val feedId by lazy {
        arguments?.getString(EXTRAS_FEED_ID)?:""
    }

    private val topGapView by lazy {
        rootView.findViewById<View>(R.id.view_top_gap)
    }

    private val floatLayout by lazy {
        rootView.findViewById<RoundClipLinearLayout>(R.id.float_layout)
    }

    /**
     * Non-null only when the dialog was started from a MediaPagerFragment; every pager call below
     * is skipped otherwise.
     */
    private val mediaPagerFragment by lazy {
        val parent = parentFragment
        if (parent is MediaPagerFragment) parent else null
    }

    /**
     * Recomputed on each read; empty when there is no MediaPagerFragment parent.
     */
    private val pageId: String
        get() = if (mediaPagerFragment != null) PageUtils.findPageId(mediaPagerFragment!!) else ""

    private lateinit var rootView: View

    /**
     * Set once onExpand runs, so onBackProcess no longer logs the pop-up end a second time.
     */
    private var isExpanded = false

    /**
     * Stamped in onViewCreated; logPopupEnd measures from here, so calling it before the view
     * exists would measure from zero.
     */
    private var popUpTime: Long = 0L

    /**
     * Divides the elapsed milliseconds by 1000 and rounds down to the pattern's precision, e.g.
     * 2750 ms becomes 2.75 s before formatting, then sends it with the page id and url.
     */
    private fun logPopupEnd(){
        val df = DecimalFormat(Util.d(""))
        df.roundingMode = RoundingMode.FLOOR
        val str: String = df.format((System.currentTimeMillis() - popUpTime).toDouble() / 1000)
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""),
            pageId, Util.d(""), str, Util.d(""), url)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a host activity the dialog closes at once; the style is still set below so
        // creation continues normally.
        if (activity == null) {
            dismiss()
        }
        // Must run in onCreate, before the dialog is built, for the theme to take effect.
        setStyle(STYLE_NORMAL, R.style.FloatContentDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_float_content_layout, container, false)
        rootView = view
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The window must be configured before the child is added; the pager is marked as covered
        // before the child page starts.
        initWindow()
        mediaPagerFragment?.applyVideoViewHeight(-1)
        mediaPagerFragment?.setFloatDialogShowing(true)
        initChildFragment()
        // Tapping the transparent area above the panel closes it with the slide-down animation.
        topGapView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                ViewClickTracker.trackClick(view)
                dismissAnimation()
                logPopupEnd()
            }
        })
        // Starts the timer for logPopupEnd, then records that the pop-up was shown.
        popUpTime = System.currentTimeMillis()
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""),
            pageId, Util.d(""), url)

    }

    /**
     * Resets the pager on every dismissal, including ones that skip dismissAnimation; on the
     * animated path the pager receives these calls twice.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        Log.d(Util.d(""), Util.d(""))
        mediaPagerFragment?.onPaneUnfitted()
        mediaPagerFragment?.setFloatDialogShowing(false)
    }

    /**
     * Logs the end of the pop-up, then shrinks the top gap from 200 dp to 0 over 250 ms so the
     * panel fills the screen. On a 3x density that animates from 600 px down to 0.
     */
    override fun onExpand(listener: FloatParentListener) {
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""),
            pageId, Util.d(""), Util.d(""), Util.d(""), url)
        logPopupEnd()
        isExpanded = true
        val valueAnimator = ValueAnimator.ofInt(DisplayUtil.dip2px(context, 200f), 0)
        valueAnimator.duration = 250
        valueAnimator.addUpdateListener { animatorRef ->
                val value = animatorRef.animatedValue as Int
                val layoutParams = topGapView.layoutParams
                layoutParams.height = value
                topGapView.layoutParams = layoutParams
        }
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }
            // The rounded corners are removed only after the panel reaches the top, and only while
            // the fragment is attached; the listener is told either way.
            override fun onAnimationEnd(animation: Animator) {
                if (!isDetached) {
                    floatLayout.setRadius(0, 0, 0, 0)
                }
                listener?.onExpandCompleted()
            }
            override fun onAnimationCancel(animation: Animator) {
            }
            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        valueAnimator.start()
    }

    /**
     * Supplies extra square and feed ids to the child's page logging only when logVideoParam was
     * set, else null.
     */
    override fun getPageInfoForChildren(): PageViewInfo? {
        var videoViewInfo: PageViewInfo? = null
        if (logVideoParam)
        {
            val param=VideoFloatDialogParam()
            param.task_community_id=taskSquareId
            param.task_community_name=taskSquareName
            param.community_id=squareId
            param.community_name=squareName
            param.moment_id=feedId
            videoViewInfo=PageViewInfo(param)
        }
        return videoViewInfo
    }

    /**
     * Before expansion, logs the close event and pop-up time; after expansion, onExpand has
     * already logged, so it only dismisses.
     */
    override fun onBackProcess() {
        if (!isExpanded)
        {
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""),
                pageId, Util.d(""), Util.d(""), Util.d(""), url)
            logPopupEnd()
        }
        dismissAnimation()
    }

    /**
     * Read by initChildFragment when it builds the web view fragment; the video UA is chosen only
     * for UA_TYPE_VIDEO.
     */
    private val halfWebUaProvider: IWebViewUaProvider
        get() = if (uaProviderType == UA_TYPE_VIDEO) {
            GlWebUaProvider.videoHalfScreenPopup
        } else {
            GlWebUaProvider.commonHalfScreenPopup
        }

    /**
     * Draws edge to edge under the status bar and display cutout with a transparent background, so
     * the layout's own top gap forms the see-through area.
     */
    private fun initWindow() {
        dialog?.window?.run {
            addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
            if (Build.VERSION.SDK_INT >= 28) {
                attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            setStatusBarColor(Color.TRANSPARENT)
            // Video pop-ups force a black, dark-mode navigation bar with contrast enforcement off
            // on API 29 and above.
            if (uaProviderType == UA_TYPE_VIDEO) {
                if (Build.VERSION.SDK_INT >= 29) {
                    setNavigationBarContrastEnforced(false)
                }
                setNavigationBarColor(Color.BLACK)
                NavigationBarHelper.setNavigationBarDarkMode(activity, true)
            }
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Video pop-ups add no dim, so the video behind stays visible; others dim it by half.
            setDimAmount(if (uaProviderType == UA_TYPE_VIDEO) 0f else 0.5f)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // The back key is consumed here and runs the animated close; other keys pass through.
            dialog?.setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismissAnimation()
                    logPopupEnd()
                    true
                } else {
                    false
                }
            }
        }
    }

    /**
     * jumpType 1 builds the web view from url, while 2 and 3 extract a map id or topic name from
     * url. Any other value adds nothing.
     */
    private fun initChildFragment() {
        when (jumpType) {
            1 -> {
                val childFragment = Sdks.serviceH5Sdk.getHalfScreenWebViewFragmentInstance(url, hideH5Toolbar, halfWebUaProvider)
                addChildFragment(childFragment)
            }
            2 -> {
                val childFragment = U5MapDetailFragment.newInstance(VideoWidgetHelper.getU5MapId(url) ?: "", null, true)
                addChildFragment(childFragment)
            }
            3 -> {
                val childFragment = TopicDetailFragment.newInstance(VideoWidgetHelper.getTopicName(url), true)
                addChildFragment(childFragment)
            }
        }
    }

    /**
     * Replace under a fixed tag keeps at most one child in the container; commitAllowingStateLoss
     * avoids an exception if state was already saved.
     */
    private fun addChildFragment(childFragment: Fragment) {
        val fragmentTransaction = childFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.fragment_container, childFragment, CHILD_FRAGMENT_TAG)
        fragmentTransaction.commitAllowingStateLoss()
    }



    /**
     * The pager is released at once, then the root slides down by its own height over 250 ms and
     * the dialog is dismissed when the slide ends.
     */
    private fun dismissAnimation() {
        mediaPagerFragment?.onPaneUnfitted()
        mediaPagerFragment?.setFloatDialogShowing(false)
        rootView.animate()
            .translationY(rootView.height.toFloat())
            .setDuration(250)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    dismissAllowingStateLoss()
                }
            })
            .start()
    }

}

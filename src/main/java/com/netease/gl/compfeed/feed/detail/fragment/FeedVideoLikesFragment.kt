/*
 * Shows a full-screen, undimmed dialog with a content panel 0.78 of the display height that lists
 * the users carried in a SocialRecommendReason argument. The panel closes on a tap outside it, a
 * tap on the close icon, or a drag down in portrait or right in landscape. onCreate reads the
 * argument, onCreateView builds and wires the views, and onResume slides the panel in from its
 * offset start position. Two touch listeners on the root layout share downX, downY, isDragVertical
 * and isDragging: the intercept listener decides when a move becomes a drag, and the root's own
 * listener moves the panel and closes it. closeDialog slides the panel out and dismisses the
 * dialog once the animation ends or is cancelled.
 */
package com.netease.gl.compfeed.feed.detail.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.widget.InterceptTouchFrameLayout
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.view.LogActivity
import com.netease.gl.glbase.util.ActivityUtils
import com.netease.gl.glbase.util.AnimationUtils
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.service.base.log.LogDialogFragment
import com.netease.gl.servicefeed.feed.db.entity.SocialRecommendReason
import com.netease.xcrash.Util
import tracking.ViewClickTracker
import kotlin.math.max

/**
 * <p>
 * 最赞
 * </p>
 */
class FeedVideoLikesFragment : LogDialogFragment() {

    /**
     * Called by closeDialog with a null argument before the slide-out starts, so it runs ahead of
     * the real dismissal.
     */
    var mOnDismissListener: DialogInterface.OnDismissListener? = null

    /**
     * 点赞用户
     */
    private var socialRecommendReason: SocialRecommendReason? = null

    /**
     * The sliding panel. When it is null, setContentSize does nothing and closeDialog only
     * notifies mOnDismissListener.
     */
    private var contentRoot: View? = null
    /**
     * Kept so the touch code can hit-test it and check whether it is scrolled to its top.
     */
    private var rvSocialList: RecyclerView? = null
    /**
     * Assigned in onCreateView before setupTouchListener runs, which attaches both listeners to
     * it.
     */
    private lateinit var mVRoot: InterceptTouchFrameLayout

    //是否垂直拖动，针对手机在横竖屏时有不同
    private var isDragVertical = true
    /**
     * Shared by both listeners: while it is true, the intercept listener returns false at once,
     * and the root listener moves the panel on each move.
     */
    private var isDragging = false

    /**
     * Held so onDestroy can cancel the slide-in or slide-out if it is still running.
     */
    private var showAnimator: ViewPropertyAnimator? = null
    private var closeAnimator: ViewPropertyAnimator? = null
    /**
     * Raw screen coordinates of the last ACTION_DOWN, written by both listeners; every drag
     * distance is measured from them.
     */
    private var downX = 0f
    private var downY = 0f

    /**
     * Receives the clamped drag offset on each drag move.
     */
    var scaleBehavior: DialogBehavior? = null

    /**
     * Reuses the hosting LogActivity's page info when there is one, so the dialog is logged as
     * that page.
     */
    override fun buildPageInfo(): PageViewInfo {
        return if (activity is LogActivity) {
            val activity = activity as LogActivity?
            activity!!.buildPageInfo()
        } else {
            super.buildPageInfo()
        }
    }

    /**
     * Arguments are parsed here so socialRecommendReason is set before onCreateView fills the list
     * and title.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parseIntent()
    }

    /**
     * A transparent, undimmed, match-parent window lets the root layout cover the whole screen and
     * catch taps outside the panel.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                window.setBackgroundDrawableResource(R.color.transparent)
                window.setDimAmount(0f)
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // setContentSize parks the panel one content height below its place, so this slides it up
        // to zero over 250 ms; nothing runs when it is already at zero.
        if (contentRoot != null && (contentRoot!!.translationX != 0f || contentRoot!!.translationY != 0f)) {
            showAnimator = contentRoot!!.animate()
                .translationX(0f)
                .translationY(0f)
                .setInterpolator(AnimationUtils.DECELERATE_INTERPOLATOR)
                .setDuration(250)
            showAnimator!!.start()
        }
    }

    /**
     * If the slide-out is still running, cancelling it fires its onAnimationCancel, which also
     * dismisses.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (showAnimator != null) {
            showAnimator!!.cancel()
        }
        if (closeAnimator != null) {
            closeAnimator!!.cancel()
        }
    }

    /**
     * socialRecommendReason stays null when the arguments are missing or hold something other than
     * a SocialRecommendReason; the key matches the one newInstance writes.
     */
    private fun parseIntent() {
        if (arguments != null) {
            val arguments = arguments
            val temp = arguments!!.getSerializable(Util.d(""))
            socialRecommendReason = if (temp is SocialRecommendReason) temp else null
        }
    }


    /**
     * contentRoot must be found before setContentSize, setUpSocialList and setUpTitle run, since
     * all three read it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.layout_feed_likes_dialog, container, false)
        mVRoot = rootView as InterceptTouchFrameLayout
        // Taps on the root close the dialog, including the performClick the root touch listener
        // issues for a gesture that never passed the slop.
        mVRoot.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                ViewClickTracker.trackClick(view)
                closeDialog()
            }

        })
        contentRoot = mVRoot.findViewById<View>(R.id.rl_feed_comment_dialog)
        if (contentRoot != null) {
            val ivClose = contentRoot!!.findViewById<ImageView>(R.id.ivClose)
            ivClose?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    ViewClickTracker.trackClick(view)
                    closeDialog()
                }

            })
        }
        setContentSize()
        setUpSocialList()
        setUpTitle()

        setupTouchListener()
        return mVRoot
    }

    /**
     * Slides the panel out along the current drag axis, by its height in portrait or by its width
     * otherwise; for example, a 1872 px panel ends at translationY 1872. Both end and cancel
     * dismiss the dialog, so it still goes away if onDestroy cancels the animation.
     */
    private fun closeDialog() {

        mOnDismissListener?.onDismiss(null)
        if (contentRoot == null) {
            return
        }
        closeAnimator = contentRoot!!.animate()
            .translationY(if (isDragVertical) contentRoot!!.height.toFloat() else 0f)
            .translationX(if (isDragVertical) 0f else contentRoot!!.width.toFloat())
            .setDuration(250)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    dismissAllowingStateLoss()
                }

                override fun onAnimationCancel(animation: Animator) {
                    dismissAllowingStateLoss()
                }
            })
        closeAnimator!!.start()
    }

    /**
     * When the reason exists but its user list is null or empty, the method returns without
     * setting an adapter and the list stays blank.
     */
    private fun setUpSocialList() {
        var emptyView: View?
        val socialList = contentRoot?.findViewById<RecyclerView>(R.id.rvSocialUserList)
        emptyView = socialList
        rvSocialList = socialList
        //初始化点赞头像列表
        if (emptyView != null) {
            if (socialRecommendReason != null && (socialRecommendReason!!.socialUserList == null || socialRecommendReason!!.socialUserList!!.isEmpty())) {
                return
            }
            val socialListAdapter = SocialListAdapter(socialRecommendReason!!.socialUserList!!, socialRecommendReason?.game)
            (socialList as? RecyclerView)?.adapter = socialListAdapter
            socialListAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Every dismissal of the dialog also runs closeDialog, so mOnDismissListener is notified and
     * the slide-out is started from here too.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        closeDialog()
    }


    /**
     * The height is 0.78 of the display height; a 2400 px display gives (2400 * 0.78).toInt() =
     * 1872. The panel starts translated down by that amount so onResume can slide it in.
     */
    private fun setContentSize() {
        if (contentRoot == null) {
            return
        }
        val screenHeight: Int = ScreenUtil.getDisplayHeight(context)
        val contentHeight = (screenHeight * 0.78f).toInt()
        if (contentRoot!!.layoutParams != null) {
            contentRoot!!.layoutParams.height = contentHeight
            contentRoot!!.layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        } else {
            contentRoot!!.layoutParams = ViewGroup.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, contentHeight)
        }
        contentRoot!!.translationX = 0f
        contentRoot!!.translationY = contentHeight.toFloat()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupTouchListener() {
        val onInterceptTouchEventListener: View.OnTouchListener =
            object : View.OnTouchListener {
                // Set on each ACTION_DOWN; while it is true, ACTION_MOVE never starts a drag.
                var disallowIntercept = false
                var location = IntArray(2)

                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    if (isDragging) {
                        return false
                    }
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            downX = event.rawX
                            downY = event.rawY
                            // The drag axis follows the orientation at touch-down: vertical in
                            // portrait, horizontal otherwise.
                            isDragVertical = context != null && ActivityUtils.isPortrait(requireContext())
                            // True only when all four hold: portrait, the touch lies inside the
                            // user list, the fragment is resumed, and the list cannot scroll
                            // further up.
                            disallowIntercept = isDragVertical && isTouchOnUserList(downX, downY) && isResumed && isListScrollToTop()
                        }
                        MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                            downY = 0f
                            downX = downY
                            disallowIntercept = false
                            isDragging = disallowIntercept
                        }
                        MotionEvent.ACTION_MOVE -> if (!disallowIntercept) {
                            val slop: Int = ViewConfiguration.get(context!!).scaledTouchSlop
                            // Only a positive distance counts, meaning down in portrait or right
                            // otherwise. With a slop of 24, rawY moving from 500 to 530 (30 > 24)
                            // intercepts, while an upward move never does.
                            if ((if (isDragVertical) event.rawY - downY else event.rawX - downX) > slop) {
                                isDragging = true
                                return true
                            }
                        }
                    }
                    return false
                }

                // Strict-inequality test against the list's on-screen bounds; it returns false
                // until the list has a width.
                fun isTouchOnUserList(x: Float, y: Float): Boolean {
                    if (rvSocialList != null && rvSocialList!!.width > 0) {
                        rvSocialList!!.getLocationOnScreen(location)
                        return x > location[0] && x < location[0] + rvSocialList!!.width && y > location[1] && y < location[1] + rvSocialList!!.height
                    }
                    return false
                }

            }
        mVRoot.setInterceptListener(onInterceptTouchEventListener)
        // Handles the events the root receives itself, including the rest of a gesture after the
        // intercept listener has returned true.
        mVRoot.setOnTouchListener(object : View.OnTouchListener {
            var distanceY = 0f
            var distanceX = 0f
            var hasMoved = false

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downX = event.rawX
                        downY = event.rawY
                        hasMoved = false
                        isDragging = true
                        isDragVertical = context != null && ActivityUtils.isPortrait(requireContext())
                        return true
                    }
                    MotionEvent.ACTION_MOVE -> {
                        if (isDragging) {
                            if (isDragVertical) {
                                // Clamped at zero so the panel never moves above its resting
                                // place; a finger moved 40 px up gives 0.
                                distanceY = max(0.0, (event.rawY - downY).toDouble()).toFloat()
                                contentRoot!!.translationY = distanceY
                            } else {
                                distanceX = max(0.0, (event.rawX - downX).toDouble()).toFloat()
                                contentRoot!!.translationX = distanceX
                            }
                            if (scaleBehavior != null) {
                                scaleBehavior!!.changedOffset(contentRoot, isDragVertical, if (isDragVertical) distanceY else distanceX)
                            }
                        }
                        // distanceY and distanceX keep their last values between moves, and they
                        // are only updated while isDragging is true.
                        val offsetDistenceY = if (isDragVertical) distanceY else distanceX
                        val slop: Int = ViewConfiguration.get(context!!).scaledTouchSlop
                        hasMoved = hasMoved || offsetDistenceY > slop
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        // A gesture that never passed the slop counts as a tap and closes the
                        // dialog through the root click listener.
                        if (!hasMoved) {
                            mVRoot.performClick()
                        } else if (isDragging) {
                            val offsetDistance = if (isDragVertical) distanceY else distanceX
                            val slop: Int = ViewConfiguration.get(context!!).scaledTouchSlop
                            isDragging = false
                            // A release beyond the slop closes the dialog; otherwise only
                            // isDragging is cleared.
                            if (offsetDistance > slop) {
                                closeDialog()
                            }
                        }
                    }
                }
                // ACTION_DOWN returns true above, so the root keeps receiving the rest of the
                // gesture.
                return false
            }
        })
    }

    /**
     * True only when the list exists and cannot scroll further up; a null list gives false.
     */
    private fun isListScrollToTop(): Boolean {
        return rvSocialList?.canScrollVertically(-1) == false
    }


    private fun setUpTitle() {
        val tvTitle = contentRoot?.findViewById<TextView?>(R.id.tv_title)
        val titleFormat = AppProfile.getContext().getString(R.string.main_layout_feed_likes_dialog_title)
        // The title format is filled with the user count, which is 0 when the reason or its list
        // is null.
        tvTitle?.text = String.format(titleFormat, socialRecommendReason?.socialUserList?.size ?: 0)
    }

    interface DialogBehavior {
        fun changedOffset(contentView: View?, isDragVertical: Boolean, offset: Float)
    }

    companion object {
        const val EXTRA_SOCIAL_REASON = "EXTRA_SOCIAL_REASON"

        /**
         * Stores the reason under the same Util.d("") key that parseIntent reads back.
         */
        fun newInstance(socialRecommendReason: SocialRecommendReason): FeedVideoLikesFragment {
            val feedVideoLikesFragment = FeedVideoLikesFragment()
            val args = Bundle()
            args.putSerializable(Util.d(""), socialRecommendReason)
            feedVideoLikesFragment.arguments = args
            return feedVideoLikesFragment
        }
    }
}

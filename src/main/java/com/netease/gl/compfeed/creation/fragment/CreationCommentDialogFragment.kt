/*
 * Shows a comment panel that slides in from off-screen, can be dragged away, and passes its
 * compose actions to a subclass. onCreateView inflates the layout, sizes the panel and parks it
 * off-screen with a translation: below the screen in portrait, to the right in landscape. onResume
 * then animates it back to zero, and either dismiss or a long enough drag runs the close
 * animation, which ends in dismissAllowingStateLoss. Two touch listeners on the root share downX,
 * downY, isDragging and isDragVertical: the first decides whether a move becomes a drag, and the
 * second moves the panel and chooses between a click and a close.
 */
package com.netease.gl.compfeed.creation.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.WindowManager

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.LayoutCreationCommentDialogBinding
import com.netease.gl.compfeed.feed.imagerviewer.ImageViewerLogger
import com.netease.gl.compfeed.game.game.view.timefilter.dp
import com.netease.gl.glbase.log.page.core.PageItemProxy
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.ActivityUtils
import com.netease.gl.glbase.util.AnimationUtils
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.service.base.helper.minor.MinorHelper
import com.netease.gl.service.base.log.LogDialogFragment
import com.netease.gl.service.base.util.GLRiskControlManager
import com.netease.gl.servicefeed.feed.model.Comment
import com.netease.xcrash.Util

import tracking.ViewClickTracker

/**
 * 评论弹框
 */
abstract class CreationCommentDialogFragment : LogDialogFragment(), View.OnClickListener,
    PageItemProxy {
    /**
     * Assigned in onCreateView; closeDialog, onResume and both touch listeners read it, so they
     * must not run before the view exists.
     */
    internal lateinit var binding: LayoutCreationCommentDialogBinding

    /**
     * Set in show before the fragment is added, and cleared in dismiss and onDismiss; while it is
     * true, further show calls do nothing.
     */
    private var mIsShowing = false

    /**
     * Raw screen coordinates of the latest ACTION_DOWN, written by both touch listeners; every
     * drag distance is measured from them.
     */
    private var downX = 0f
    private var downY = 0f

    // 是否在拖拽 dialog
    private var isDragging = false
    /**
     * True in portrait, where drags and the close animation move along Y; false in landscape,
     * where they move along X. It is recomputed on each ACTION_DOWN and in closeDialog.
     */
    private var isDragVertical = true
    private var cacheComments: List<Comment>? = null
    /**
     * closeDialog calls it with a null dialog as soon as closing begins, before the slide-out
     * animation has run.
     */
    private var mOnDismissListener: DialogInterface.OnDismissListener? = null
    /**
     * Assigned from outside this class; the intercept listener asks it whether its list is
     * scrolled to the top, and onDestroy removes it from childFragmentManager.
     */
    var commentListFragment: CreationCommentDetailFragment? = null

    // animator
    private var showAnimator: ViewPropertyAnimator? = null
    private var closeAnimator: ViewPropertyAnimator? = null

    fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener?) {
        mOnDismissListener = onDismissListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.layout_creation_comment_dialog, container, false
        )
        setContentSize()
        setupTouchListener()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
    }

    /**
     * Notifies the listener first, then slides the panel off by its own height (portrait) or width
     * (landscape) over 250 ms. Example: a panel 1600 px tall ends at translationY 1600. The
     * fragment is dismissed whether the animation ends or is cancelled, so the cancel in onDestroy
     * still removes it.
     */
    private fun closeDialog() {
        mOnDismissListener?.onDismiss(null)
        val rl = binding.rlFeedCommentDialog
        // With no context, this is false, so the panel slides out sideways.
        isDragVertical = context != null && ActivityUtils.isPortrait(requireContext())
        closeAnimator = rl.animate()
            .translationY(if (isDragVertical) rl.height.toFloat() else 0f)
            .translationX(if (isDragVertical) 0f else rl.width.toFloat()).setDuration(250)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    dismissAllowingStateLoss()
                }

                override fun onAnimationEnd(animation: Animator) {
                    dismissAllowingStateLoss()
                }
            })
        closeAnimator!!.start()
    }

    /**
     * Every clickable view in the layout is routed to onClick.
     */
    private fun initListener() {
        binding.flRoot.setOnClickListener(this)
        binding.ivClose.setOnClickListener(this)
        binding.flClose.setOnClickListener(this)
        binding.tvPostComment.setOnClickListener(this)
        binding.rlFeedCommentDialog.setOnClickListener(this)
        binding.ivBottomBtnAt.setOnClickListener(this)
        binding.ivBottomBtnPic.setOnClickListener(this)
        binding.ivBottomBtnEmoji.setOnClickListener(this)

        // A back key runs the animated dismiss, and returning true keeps the dialog's default back
        // handling from also running.
        dialog?.setOnKeyListener { _, keyCode, _ ->
            var consume = false
            if (KeyEvent.KEYCODE_BACK == keyCode) {
                //触发关闭
                dismiss()
                consume = true
            }
            consume
        }
    }

    /**
     * Runs from onCreateView, before the view is attached, and returns early when there is no
     * context.
     */
    private fun setContentSize() {
        val context = context ?: return
        val rl = binding.rlFeedCommentDialog

        // 是否是竖屏
        val isPortrait = ActivityUtils.isPortrait(context)

        // 方向没有切换
        val orientationNotChanged =
            context.resources.configuration.orientation == ScreenUtil.getOrientationOfData(context)
        // When the current orientation equals the one getOrientationOfData reports, displayW takes
        // the display height and displayH takes the width; otherwise each takes its own dimension.
        val displayW =
            if (orientationNotChanged) ScreenUtil.getDisplayHeight(context) else ScreenUtil.getDisplayWidth(
                context
            )
        val displayH =
            if (orientationNotChanged) ScreenUtil.getDisplayWidth(context) else ScreenUtil.getDisplayHeight(
                context
            )
        //竖屏距离顶部88dp
        val height = if (isPortrait) displayW - 88.dp else displayW
        val width = if (isPortrait) displayH else displayW
        val translationX = if (isPortrait) 0 else width
        val translationY = if (isPortrait) height else 0
        if (rl.layoutParams != null) {
            rl.layoutParams.height = height
            rl.layoutParams.width = width
        } else {
            // When the panel has no layout params yet, its width becomes MATCH_PARENT instead of
            // the computed width.
            rl.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        }
        rl.translationX = translationX.toFloat()
        rl.translationY = translationY.toFloat()
        binding.ivClose.visibility = View.VISIBLE

        // Portrait gets the drawable background; landscape gets plain white.
        if (isPortrait) {
            rl.setBackgroundResource(R.drawable.bg_comment_dialog_container)
        } else {
            rl.setBackgroundColor(Color.WHITE)
        }
    }

    /**
     * The first listener goes to flRoot.setInterceptListener and returns true for a move only when
     * a drag should take over. The second is the root's own touch listener, which moves the panel
     * and on release either clicks the root or closes.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupTouchListener() {
        val interceptTouchListener = object : View.OnTouchListener {
            // 记录父布局是否拦截了事件
            var disallowIntercept = false
            var location = IntArray(2)

            // 触摸点是否在评论列表内
            fun isTouchOnCommentList(x: Float, y: Float): Boolean {
                var consume = false
                val cl = binding.flCommentContainer
                if (cl.width > 0) {
                    cl.getLocationOnScreen(location)
                    val left = location[0]
                    val right = left + cl.width
                    val top = location[1]
                    val bottom = top + cl.height
                    if (x <= left || x >= right || y <= top || y >= bottom) {
                        consume = false
                    } else {
                        consume = true
                    }
                }
                return consume
            }

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                var consume = false

                // 拖拽中不拦截事件
                if (isDragging) {
                    return consume
                }

                // The result is signed, so only downward (portrait) or rightward (landscape)
                // movement can be positive.
                fun dragDistance(): Float {
                    return if (isDragVertical) event.rawY - downY else event.rawX - downX
                }
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downX = event.rawX
                        downY = event.rawY
                        isDragVertical =
                            if (context != null) ActivityUtils.isPortrait(context!!) else false
                        val canIntercept = commentListFragment
                        disallowIntercept = isDragVertical && isTouchOnCommentList(downX, downY)
                                && canIntercept != null
                                && canIntercept.isResumed && !canIntercept.isListScrollToTop()
                    }

                    MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                        disallowIntercept = false
                        isDragging = false
                        downX = 0f
                        downY = 0f
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val dragDistance = dragDistance()
                        // 不拦截事件，继续向下执行
                        if (!disallowIntercept && dragDistance > ViewConfiguration.get(context!!).scaledTouchSlop) {
                            isDragging = true
                            consume = true
                        }
                    }
                }
                return consume
            }
        }

        binding.flRoot.setInterceptListener(interceptTouchListener)

        binding.flRoot.setOnTouchListener(object : View.OnTouchListener {
            // 当前手指拖拽的距离
            var distanceX = 0f
            var distanceY = 0f

            // Tells a tap from a drag. A release without movement past the slop becomes
            // performClick, which reaches the fl_root branch of onClick and dismisses.
            var hasMoved = false
            val contentRoot = binding.rlFeedCommentDialog

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                var consume = false
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downX = event.rawX
                        downY = event.rawY
                        // isDragging is set right on ACTION_DOWN, so the very next move already
                        // translates the panel.
                        isDragging = true
                        hasMoved = false
                        consume = true
                        isDragVertical =
                            if (context != null) ActivityUtils.isPortrait(context!!) else false
                    }

                    MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                        // CANCEL is handled the same as UP.
                        if (!hasMoved) {
                            binding.flRoot.performClick()
                        } else if (isDragging) {
                            val dragDistance = if (isDragVertical) distanceY else distanceX
                            val touchSlop = ViewConfiguration.get(context!!).scaledTouchSlop
                            isDragging = false
                            // A release past the slop closes the panel, and the slide-out starts
                            // from its current dragged offset.
                            if (dragDistance > touchSlop) {
                                closeDialog()
                                return consume
                            }
                        }
                    }

                    MotionEvent.ACTION_MOVE -> {
                        if (isDragging) {
                            if (isDragVertical) {
                                // Clamped at 0 so the panel never moves above or left of its
                                // resting place. Example: downY 800 and rawY 760 give 0.
                                distanceY = Math.max(0.0, (event.rawY - downY).toDouble())
                                    .toFloat()
                                contentRoot.translationY = distanceY
                            } else {
                                distanceX = Math.max(0.0, (event.rawX - downX).toDouble())
                                    .toFloat()
                                contentRoot.translationX = distanceX
                            }
                        }
                        val dragDistance = if (isDragVertical) distanceY else distanceX
                        val touchSlop = ViewConfiguration.get(context!!).scaledTouchSlop
                        // Latches: once the distance passes the slop, hasMoved stays true until
                        // the next ACTION_DOWN.
                        if (!hasMoved) {
                            hasMoved = dragDistance > touchSlop
                        }
                    }
                }
                return consume
            }
        })
    }


    fun clearCache() {
        cacheComments = null
    }


    /**
     * Cancels any slide-in and starts the animated close. The fragment is actually removed by
     * dismissAllowingStateLoss when that animation ends or is cancelled.
     */
    override fun dismiss() {
        showAnimator?.cancel()
        closeDialog()
        mIsShowing = false
    }

    /**
     * Any exception from the base dismissal is caught and ignored.
     */
    override fun dismissAllowingStateLoss() {
        try {
            super.dismissAllowingStateLoss()
        } catch (e: Exception) {
        }
    }

    override fun getProxyPageId(): String {
        return ""
    }

    /**
     * The root and both close views dismiss. The four compose entries show a toast and stop in
     * minor mode; otherwise they log and call openCommentPanel with 0 (post), 1 (emoji), 2 (at) or
     * 3 (picture). rlFeedCommentDialog has no branch, so a tap on the panel itself does nothing.
     */
    override fun onClick(v: View) {
        ViewClickTracker.trackClick(v)
        val id = v.id
        if (id == R.id.fl_root) {
            dismiss()
        } else if (id == R.id.iv_close || id == R.id.fl_close) {
            dismiss()
        } else if (id == R.id.tv_post_comment) {
            if (MinorHelper.isMinorMode()) {
                Sdks.serviceFeedSdk.feedUtil().toastDisableTeenAction()
                return
            }
            ImageViewerLogger.CLK_FEED_COMMENT_EDIT(PageUtils.findPageId(activity), Util.d(""))
            openCommentPanel(0)
        } else if (id == R.id.iv_bottom_btn_emoji) {
            if (MinorHelper.isMinorMode()) {
                Sdks.serviceFeedSdk.feedUtil().toastDisableTeenAction()
                return
            }
            ImageViewerLogger.CLK_FEED_COMMENT_EDIT(PageUtils.findPageId(activity), Util.d(""))
            openCommentPanel(1)
        } else if (id == R.id.iv_bottom_btn_at) {
            if (MinorHelper.isMinorMode()) {
                Sdks.serviceFeedSdk.feedUtil().toastDisableTeenAction()
                return
            }
            ImageViewerLogger.CLK_FEED_COMMENT_EDIT(PageUtils.findPageId(activity), Util.d(""))
            openCommentPanel(2)
        } else if (id == R.id.iv_bottom_btn_pic) {
            if (MinorHelper.isMinorMode()) {
                Sdks.serviceFeedSdk.feedUtil().toastDisableTeenAction()
                return
            }
            ImageViewerLogger.CLK_FEED_COMMENT_EDIT(PageUtils.findPageId(activity), Util.d(""))
            openCommentPanel(3)
        }
    }

    /**
     * Clearing the flag here lets show work again after any kind of dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mIsShowing = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (activity == null) {
            dismiss()
        }
    }

    /**
     * Slides the panel back to zero over 250 ms with deceleration, but only when it is offset.
     * This covers the initial entry and returns a panel that was left partly dragged.
     */
    override fun onResume() {
        super.onResume()
        val rl = binding.rlFeedCommentDialog
        if (rl.translationX != 0f || rl.translationY != 0f) {
            showAnimator = rl.animate()
                .translationX(0f).translationY(0f)
                .setInterpolator(AnimationUtils.DECELERATE_INTERPOLATOR).setDuration(250)
            showAnimator!!.start()
        }
    }

    /**
     * Cancelling closeAnimator here fires its cancel callback, which dismisses the fragment. The
     * list fragment is removed only when a fragment with that tag exists and commentListFragment
     * is set.
     */
    override fun onDestroy() {
        super.onDestroy()
        showAnimator?.cancel()
        closeAnimator?.cancel()
        val fm = childFragmentManager
        if (fm.findFragmentByTag(Util.d("")) != null && commentListFragment != null) {
            fm.beginTransaction().remove(commentListFragment!!).commit()
        }
    }

    override fun onStart() {
        super.onStart()
        // The window gets no dim, a translucent background colour, full-size layout (-1 on both
        // sides) and layout in screen, with the fullscreen flag cleared.
        dialog?.window?.run {
            setDimAmount(0f)
            setBackgroundDrawableResource(R.color.color_80000000)
            clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            setLayout(-1, -1)
        }
    }

    /**
     * Shows only when checkRiskTypeAndToast returns true and no earlier show is still active.
     */
    override fun show(fragmentManager: FragmentManager, tag: String?) {
        if (GLRiskControlManager.checkRiskTypeAndToast(GLRiskControlManager.RiskType.FORBIDDEN_PUBLISH_COMMENT)) {
            if (!mIsShowing) {
                mIsShowing = true
                super.show(fragmentManager, tag)
            }
        }
    }

    /**
     * Receives the action code 0–3 that onClick picks for the tapped entry.
     */
    abstract fun openCommentPanel(openWithAction: Int)

    companion object {
        const val DIALOG_TAG = "ScoreCommentDialogFragment"
    }
}

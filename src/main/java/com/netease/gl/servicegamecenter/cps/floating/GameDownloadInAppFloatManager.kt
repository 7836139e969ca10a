/*
 * Shows a draggable download hover ball inside the current activity's decor FrameLayout, plus
 * bubbles placed beside it and a bottom drop zone that dismisses everything. attach(gameInfo,
 * state) registers this object with the compfeed lifecycle manager and adds a destroy listener.
 * attach(activity) then adds a hover view, kept per activity in activityViewMap under the
 * activity's hash code. detach saves the position and side, then animates the view away. Drag
 * callbacks from the view show the drop zone after a 200 ms press and mark overlap while dragging.
 * A release inside the drop zone stores a timestamp and tears down through removeAllViews. The
 * game, state code, download count and saved position live in fields, so they can be applied again
 * to the next activity's view.
 */
package com.netease.gl.servicegamecenter.cps.floating

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import com.netease.gl.compfeed.utils.IFloatView
import com.netease.gl.compfeed.utils.LifecycleCallback
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.ActivityUtils
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.floatingview.FloatingBaseView
import com.netease.gl.service.base.floatingview.FloatingDelegate
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.Sdks
import com.netease.gl.servicegamecenter.event.ShowGameDownloadHoverBallEvent
import com.netease.gl.servicegamecenter.mygame.helper.MyGameRouterHelper
import com.netease.xcrash.Util
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.max
import kotlin.math.min

/**
 * Acts as the drag delegate of each hover view it creates and as the shared IFloatView and
 * IGameDownloadFloatManager for callers.
 */
object GameDownloadInAppFloatManager : FloatingDelegate, IGameDownloadFloatManager, IFloatView {

    private const val TAG = ""

    /**
     * Every size below is lazy, so it is only computed from this context on first use.
     */
    private val context by lazy { AppProfile.getContext() }

    /**
     * Used as both the width and the height of the ball: it is halved on x and y to find the
     * centre and subtracted from the screen width in landscape.
     */
    private val floatViewHeight by lazy { DisplayUtil.dip2px(context, 52f) } // 浮窗大小

    private val guideViewHeight by lazy { DisplayUtil.dip2px(context, 228f) } // 安装引导气泡高度
    private val guideArrowTopOffset by lazy { DisplayUtil.dip2px(context, 64f) } // 引导气泡箭头顶部位置

    private val reminderViewHeight by lazy { DisplayUtil.dip2px(context, 215f) } // 安装提醒气泡高度

    private val noSpaceViewHeight by lazy { DisplayUtil.dip2px(context, 313f) }

    /**
     * Lower bound for a bubble's top margin.
     */
    private val miniTop by lazy { DisplayUtil.getStatusBarHeight(context) } // 气泡距离顶部最小距离

    /**
     * Tracks addListener(lifecycleCallback); it is reset in removeAllViews so that a later attach
     * adds the listener again.
     */
    private var isLifecycleCallbackRegistered = false

    /**
     * Tracks register(this) with the lifecycle manager; canAttachActivity returns this flag.
     */
    private var isRegistered = false

    /**
     * All delayed work runs on the main thread through this handler;
     * removeCallbacksAndMessages(null) in release, onFloatingRelease and onFloatingClick also
     * drops a pending reminder.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Horizontal gap between a bubble and the screen side it is anchored to.
     */
    private val marginX by lazy { DisplayUtil.dip2px(context, 60f) } // 气泡距离屏幕边缘的距离

    private val dp4 by lazy { DisplayUtil.dip2px(context, 4f) }

    /**
     * Portrait height of the bottom drop view; dp66 is its landscape height.
     */
    private val dp130 by lazy {
        DisplayUtil.dip2px(context, 130f)
    }

    private val dp66 by lazy { DisplayUtil.dip2px(context, 66f) }


    /**
     * The last scheduled reminder, kept so that a newer request or removeAllViews can cancel it
     * before it runs.
     */
    private var reminderViewRunnable: Runnable? = null

    /**
     * 当前页面的浮窗 View
     */
    private var mCurrentFloatingView: GameDownloadHoverView? = null

    private var lastGuideView: GameInstallGuideView? = null//当前安装气泡

    private var lastReminderView: GameInstallReminderView? = null//当前安装提醒气泡

    /**
     * 底部引导View
     */
    private var mBottomView: GameDownloadDragBottomView? = null

    /**
     * Computed once, so the same value is reused on every later orientation.
     */
    private val navigationHeight by lazy { getCurrentNavigationHeight() }

    // 用于绑定Context-FloatingView
    private val activityViewMap: ConcurrentHashMap<Int, GameDownloadHoverView> = ConcurrentHashMap()

    /**
     * 当前下载中游戏
     */
    private var currentGameInfo: GameInfoEntity? = null

    /**
     * FloatingView 生命周期
     */
    private val lifecycleCallback: LifecycleCallback =
        object : LifecycleCallback {
            // Drops the hover view of a destroyed activity so the map does not keep views of
            // finished activities.
            override fun onActivityDestroyed(activity: Activity) {
                removeFloatingView(activity)
            }
        }

    /**
     * Zero means no count has been set; attach reapplies the count only when it is greater than 0.
     */
    private var currentDownloadNum: Int = 0

    /**
     * State code used when none is given; removeAllViews resets it to the same 1.
     */
    private var currentState: Int = 1

    private var saveIsLeft: Boolean = true

    /**
     * Null until detach or restorePosition sets it; attach uses the pair only when both are set
     * and isPositionSafe accepts them.
     */
    private var savedX: Float? = null
    private var savedY: Float? = null
    /**
     * 以动画移出当前 activity 的浮窗，结束后将其移除并释放
     */
    private fun removeFloatingView(activity: Activity) {
        // The map lookup uses the activity's hash code, and a missing entry returns early, so a
        // second call for the same activity does nothing.
        val hashCode = activity.hashCode()
        val view: GameDownloadHoverView = activityViewMap.remove(hashCode) ?: return
        try {
            val isLeft = view.isScreenLeft()
            val screenWidth = DisplayUtil.getWindowWidth(context)
            // Slides the view off its nearer side: to minus its width on the left, or to the
            // window width on the right, for example 1080 on a 1080 px window.
            val endX = if (isLeft) -view.width.toFloat() else screenWidth.toFloat()
            view.animate()
                .translationX(endX)
                .alpha(0f)
                .setDuration(300)
                .withEndAction(RemoveFloatingViewRunnable(view))
                .start()
        } catch (e: Exception) {
            e.printStackTrace()
            // If starting the animation throws, the view is removed and released at once, so it
            // does not stay on screen.
            try {
                val parent = view.parent
                (parent as? ViewGroup)?.removeView(view)
                view.release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // 获取当前手机虚拟导航栏高度
    private fun getCurrentNavigationHeight(): Int {
        // Returns 0 when there are no resources or when the first identifier lookup finds nothing;
        // otherwise it returns the pixel size of a second lookup that uses names from Util.d.
        var result = 0
        val rs = context?.resources
        if (rs != null) {
            val defPackage = Util.d("")
            val resourceId =
                rs.getIdentifier(Util.d(""), Util.d(""), defPackage)
            if (resourceId != 0) {
                result = rs.getDimensionPixelSize(
                    rs.getIdentifier(
                        Util.d(""),
                        Util.d(""), defPackage
                    )
                )
            }
        }
        return result
    }

    /**
     * Runs 200 ms after a press, through OnFloatingDownRunnable. The view is created once with the
     * activity of that moment and reused on later presses.
     */
    private fun addBottomView() {
        val activity = BaseActivityManager.getInstance().currentActivity
        if (activity != null) {
            val decorView = activity.window.decorView
            val decorParent = (decorView as? FrameLayout) ?: return
            if (mBottomView == null) {
                mBottomView = GameDownloadDragBottomView(activity)
            }
            val bottomView = mBottomView
            if (bottomView != null) {
                // When no hover view exists this is false, which gives the landscape height dp66.
                val isPortrait = mCurrentFloatingView?.mIsPortrait ?: false
                bottomView.updateStyle(isPortrait)
                // Adding only when not attached keeps repeated presses from adding it twice. It is
                // first taken out of any earlier parent, such as another activity's decor.
                if (!bottomView.isAttachedToWindow) {
                    val layoutParams =
                        FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, if (isPortrait) dp130 else dp66)
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                    try {
                        val parent = bottomView.parent
                        (parent as? ViewGroup)?.removeView(bottomView)
                        decorParent.addView(bottomView, layoutParams)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Returns the ball's centre in its parent's coordinates, for example x 0, y 800 with a 156 px
     * ball gives (78, 878). It stays (0, 0) when there is no view.
     */
    private fun getFloatLocation(): IntArray {
        val floatingLocation = IntArray(2)
        mCurrentFloatingView?.let {
            val viewX = it.x
            val viewY = it.y
            floatingLocation[0] = (viewX + floatViewHeight / 2).toInt()
            floatingLocation[1] = (viewY + floatViewHeight / 2).toInt()
            // A (0, 0) centre is treated as not yet laid out: it becomes the left edge at
            // mid-height, for example (78, 1000) for a 2000 px screen and a 156 px ball.
            if (floatingLocation[0] == 0 && floatingLocation[1] == 0) {
                val screenHeight = it.mScreenHeight.toInt()
                floatingLocation[0] = floatViewHeight / 2
                floatingLocation[1] = (screenHeight - floatViewHeight) / 2 + floatViewHeight / 2
            }
        }
        return floatingLocation
    }

    /**
     * Runs from ShowInstallReminderRunnable 500 ms after the request, against whatever activity is
     * current at that moment.
     */
    private fun showInstallReminderViewInternal(gameInfo: GameInfoEntity, imageList: List<String>) {
        val activity = BaseActivityManager.getInstance().currentActivity
        if (activity != null) {
            val decorView = activity.window.decorView
            val decorParent = (decorView as? FrameLayout) ?: return
            // Keeps at most one reminder bubble on screen.
            hideInstallReminderView()
            val location = getFloatLocation()
            val screenWidth = DisplayUtil.getWindowWidth(context)
            // The bubble opens on the same side as the ball, chosen by comparing the ball's centre
            // with half the window width.
            val isLeft = location[0] < (screenWidth / 2)
            val view = GameInstallReminderView(activity)
            val whc = reminderViewHeight

            val centerY = location[1]
            val originTop = centerY - (whc / 2)

            // Clamps the top between miniTop and the window height minus the bubble height. For a
            // 645 px bubble, centre 200 and miniTop 90: 200 - 322 = -122, which is raised to 90.
            // If the window is shorter than the bubble, the upper bound wins.
            val top =
                min(max(miniTop, originTop), DisplayUtil.getWindowHeight(context) - reminderViewHeight)
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
            )
            layoutParams.gravity = if (isLeft) Gravity.START or Gravity.TOP else Gravity.END or Gravity.TOP
            layoutParams.topMargin = top
            if (isLeft) {
                layoutParams.leftMargin = marginX
            } else {
                layoutParams.rightMargin = marginX
            }
            try {
                decorParent.addView(view, layoutParams)
                val arrowTopOffset = (reminderViewHeight / 2)
                view.show(gameInfo, isLeft, imageList)
                // Bubble middle minus ball centre: 0 when the clamp did not move it, 90 + 322 -
                // 200 = 212 in the example above, so the arrow can still point at the ball.
                view.setArrowOffset(top + arrowTopOffset - location[1])
                lastReminderView = view
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Keeps the exact view it was built for, so only that view is removed even if the map later
     * holds a new view for the same activity.
     */
    private class RemoveFloatingViewRunnable(
        private val view: GameDownloadHoverView
    ) : Runnable {
        override fun run() {
            try {
                val parent = view.parent
                (parent as? ViewGroup)?.removeView(view)
                view.release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**************************************IFloatView 接口部分 begin******************************************/

    override fun updateHoverBallState(state: Int, gameInfo: GameInfoEntity?) {
        // State and game are stored even when no view exists. A new ball is created only when none
        // is shown, the state is 3 or 5 and GameDownloadHoverManager.enable() is true. In every
        // other case the update goes to the current view, if any.
        currentState = state
        currentGameInfo = gameInfo
        if (!isShowHoverBall() && (state == 3 || state == 5) && GameDownloadHoverManager.enable()) {
            attach(gameInfo, state)
        } else {
            mCurrentFloatingView?.updateState(state, gameInfo)
        }
    }

    /**
     * Synchronised on the object so that concurrent calls do not register twice. A null state
     * becomes 1.
     */
    override fun attach(gameInfo: GameInfoEntity?, state: Int?) {
        synchronized(this@GameDownloadInAppFloatManager) {
            this@GameDownloadInAppFloatManager.currentGameInfo = gameInfo
            this@GameDownloadInAppFloatManager.currentState = state ?: 1
            if (!isRegistered) {
                Sdks.compFeedSdk.lifecycleCallbackManager().register(this@GameDownloadInAppFloatManager)
                isRegistered = true
            }
            if (!isLifecycleCallbackRegistered) {
                Sdks.compFeedSdk.lifecycleCallbackManager().addListener(lifecycleCallback)
                isLifecycleCallbackRegistered = true
            }
            // With no current activity only registration happens; the ball appears only when
            // attach(activity) is called later.
            val activity = BaseActivityManager.getInstance().currentActivity
            if (activity != null) {
                this@GameDownloadInAppFloatManager.attach(activity)
                EventbusUtil.post(ShowGameDownloadHoverBallEvent(gameInfo))
            }
        }
    }

    /**
     * Each activity gets one hover view, reused through its hash code. The view becomes
     * mCurrentFloatingView even if adding it below throws.
     */
    override fun attach(activity: Activity) {
        val decorView = activity.window.decorView
        val decorParent = (decorView as? FrameLayout) ?: return
        val hashCode = activity.hashCode()
        var view: GameDownloadHoverView? = activityViewMap[hashCode]
        if (view == null) {
            view = createFloatingView(activity)
            activityViewMap[hashCode] = view
        }
        mCurrentFloatingView = view
        var hasAttachedWindow = false
        // Already a child of this decor: only the game, state and count are refreshed; position
        // and style are left as they are.
        if (view.parent == decorParent) {
            hasAttachedWindow = true // 已经被添加到当前ACTIVITY
            currentGameInfo?.let {
                view.attach(it, currentState)
                if (currentDownloadNum > 0) {
                    view.updateDownloadNum(currentDownloadNum)
                }
            }
        } else {
            // A view can have only one parent, so it is taken out of any other parent before
            // addView.
            val viewParent = view.parent
            (viewParent as? ViewGroup)?.removeView(view)
        }
        if (!hasAttachedWindow) {//已经添加过就直接更新状态即可
            try {
                val layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                )
                layoutParams.gravity = Gravity.START or Gravity.TOP
                decorParent.addView(view, layoutParams)
                val isPortrait = ActivityUtils.isPortrait(activity)
                val sx = savedX
                val sy = savedY
                if (isPortrait) {
                    // Saved coordinates are checked against the insets of the current orientation,
                    // so a position saved in the other orientation can fall back to the default.
                    if (sx != null && sy != null && isPositionSafe(sx, sy, isPortrait)) {
                        view.x = sx
                        view.y = sy
                    } else {
                        // Portrait default: left edge, vertically centred, for example y = (2000 -
                        // 156) / 2 = 922. It also marks the side as left.
                        val screenHeight = DisplayUtil.getWindowHeight(context)
                        view.x = 0f
                        view.y = ((screenHeight - floatViewHeight) / 2).toFloat()
                        saveIsLeft = true
                    }
                } else {
                    if (sx != null && sy != null && isPositionSafe(sx, sy, isPortrait)) {
                        view.x = sx
                        view.y = sy
                    } else {
                        // Landscape default: right edge minus the navigation height, for example
                        // 2200 - 156 - 126 = 1918. saveIsLeft keeps its previous value here.
                        val screenWidth = DisplayUtil.getWindowWidth(context)
                        val screenHeight = DisplayUtil.getWindowHeight(context)
                        view.x = (screenWidth - floatViewHeight - navigationHeight).toFloat()
                        view.y = ((screenHeight - floatViewHeight) / 2).toFloat()
                    }
                }
                currentGameInfo?.let {
                    view.attach(it, currentState)
                    if (currentDownloadNum > 0) {
                        view.updateDownloadNum(currentDownloadNum)
                    }
                }
                // Styles the ball for the saved side, which only the portrait default or a saved
                // state sets.
                view.updateStyle(saveIsLeft)
                view.logEvent(Util.d(""), true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Position and side are read from the last attached view, while removal uses the map entry of
     * the given activity. mCurrentFloatingView is kept, so isShowHoverBall stays true.
     */
    override fun detach(activity: Activity) {
        mCurrentFloatingView?.let {
            savedX = it.x
            savedY = it.y
            saveIsLeft = it.isScreenLeft()
            hideBottomView()
            hideInstallGuideView()
            hideInstallReminderView()
            removeFloatingView(activity)
        }
    }

    /**
     * Cancels every posted runnable first, then performs the full teardown.
     */
    override fun release() {
        handler.removeCallbacksAndMessages(null)
        removeAllViews()
    }

    override fun getHoverBallCurrentState(): Int {
        return currentState
    }

    override fun getHoverBallCurrentGameInfo(): GameInfoEntity? {
        return currentGameInfo
    }

    /**
     * Live side while the view is attached, otherwise the saved side.
     */
    override fun isScreenLeft(): Boolean {
        return if (mCurrentFloatingView?.isAttachedToWindow == true) {
            mCurrentFloatingView?.isScreenLeft() ?: true
        } else {
            saveIsLeft
        }
    }

    /**
     * True from the first attach(activity) until removeAllViews, including between detach and the
     * next attach.
     */
    override fun isShowHoverBall(): Boolean {
        return mCurrentFloatingView != null
    }

    override fun getView(): View? {
        return mCurrentFloatingView
    }

    /**
     * In effect this returns isRegistered: true after attach(gameInfo, state) and until
     * removeAllViews.
     */
    override fun canAttachActivity(activity: Activity): Boolean {
        return activity != null && isRegistered
    }

    /**
     * 仅做气泡样式上的更新，业务逻辑不做更改
     */
    override fun updateHoverBallDownloadNum(num: Int) {
        // Stored so that attach(activity) can reapply it to the view of the next activity.
        currentDownloadNum = num
        mCurrentFloatingView?.updateDownloadNum(num)
    }

    /**
     * Saved values apply on the next attach if isPositionSafe accepts them. The live view moves
     * only while it is attached.
     */
    override fun restorePosition(x: Float, y: Float, isLeft: Boolean) {
        savedX = x
        savedY = y
        saveIsLeft = isLeft
        mCurrentFloatingView?.let {
            if (it.isAttachedToWindow) {
                it.x = x
                it.y = y
                it.updateStyle(isLeft)
            }
        }
    }

    /**
     * Live coordinates while attached, otherwise the saved pair. It returns null before any save
     * and after removeAllViews.
     */
    override fun getSavedPosition(): Pair<Float, Float>? {
        return if (mCurrentFloatingView?.isAttachedToWindow == true) {
            val x = mCurrentFloatingView!!.x
            val y = mCurrentFloatingView!!.y
            Pair(x, y)
        } else {
            val sx = savedX
            val sy = savedY
            if (sx != null && sy != null) {
                Pair(sx, sy)
            } else {
                null
            }
        }
    }

    /**************************************IFloatView 接口部分 end******************************************/

    /**************************************FloatingDelegate接口部分 begin******************************************/

    override fun floatingEdgeInset(): Insets {
        // Portrait keeps 64 dp at the top and 40 dp plus the navigation height at the bottom.
        // Landscape keeps the status bar height on the left, 48 dp at the top, the navigation
        // height on the right and 24 dp at the bottom. With no view the landscape insets are used.
        return if (context == null) Insets.NONE else {
            val isPortrait = mCurrentFloatingView?.mIsPortrait ?: false
            if (isPortrait) {
                Insets.of(0, DisplayUtil.dip2px(context, 64f), 0, DisplayUtil.dip2px(context, 40f) + navigationHeight)
            } else {
                Insets.of(DisplayUtil.getStatusBarHeight(context), DisplayUtil.dip2px(context, 48f), navigationHeight, DisplayUtil.dip2px(context, 24f))
            }
        }
    }

    /**
     * point微调
     */
    override fun updateFloatingLayout(view: FloatingBaseView?, x: Float, y: Float) {
        // Moves the view exactly to the given point without clamping; a null view is ignored.
        view ?: return
        view.x = x
        view.y = y
    }

    /**
     * 拖拽到了边界
     */
    override fun onFloatingDrag(view: FloatingBaseView?, left: Int, top: Int, right: Int, bottom: Int) {
        // Checked on every drag step, and only the dragged view's bottom edge matters.
        if (isInExitBounds(bottom)) {
            mBottomView?.onViewStateOverlap()
        } else {
            mBottomView?.onViewStateNormal()
        }
    }

    /**
     * True only when the bottom view is attached and the dragged bottom is more than dp4 past its
     * y. For example, with y 1870 and dp4 of 12, a bottom of 1883 counts but 1880 does not.
     */
    private fun isInExitBounds(bottom: Int): Boolean {
        if (mBottomView != null && isAttachedToWindow(mBottomView)) {
            if (bottom - (mBottomView?.y?.toInt() ?: 0) > dp4) {
                return true
            }
        }
        return false
    }

    /**
     * 释放动画释放
     */
    override fun onFloatingRelease(view: FloatingBaseView?, left: Int, top: Int, right: Int, bottom: Int) {
        // Cancels a pending OnFloatingDownRunnable, so a release within 200 ms never shows the
        // drop zone. This also cancels a pending reminder.
        handler.removeCallbacksAndMessages(null)
        mCurrentFloatingView?.logEvent(Util.d(""), true)
        // A drop in the exit zone stores the current time and tears everything down. After that
        // mCurrentFloatingView is null, so moveToEdge is skipped.
        if (isInExitBounds(bottom)) {
            GlSharePreferencesUtil.putLong(
                context,
                Util.d(""),
                System.currentTimeMillis()
            )
            removeAllViews()
        }
        mCurrentFloatingView?.moveToEdge()
        hideBottomView()
    }

    /**
     * The 200 ms delay lets a click cancel the bottom view before it appears.
     */
    override fun onFloatingDown(view: FloatingBaseView?) {
        handler.postDelayed(OnFloatingDownRunnable, 200)
    }

    /**
     * A single shared instance; the handler-wide removal in click and release clears it.
     */
    private object OnFloatingDownRunnable : Runnable {
        override fun run() {
            addBottomView()
        }
    }

    /**
     * Cancels a pending drop zone before leaving for the game management screen.
     */
    override fun onFloatingClick(view: FloatingBaseView?) {
        handler.removeCallbacksAndMessages(null)
        launchGameManagement()
        mCurrentFloatingView?.logEvent(Util.d(""), true)
    }

    /**
     * Exceptions from starting an activity, including when no activity handles the intent, are
     * caught and printed.
     */
    private fun launchGameManagement() {
        try {
            val activity = BaseActivityManager.getInstance().currentActivity
            // Without a usable activity, the intent is started from the application context, which
            // needs FLAG_ACTIVITY_NEW_TASK.
            if (activity == null || activity.isDestroyed || activity.isFinishing) {
                val intent = Intent(Util.d(""))
                intent.data = Uri.parse(Util.d(""))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                context?.startActivity(intent)
            } else {
                context?.let {
                    val gameManagementIntent = MyGameRouterHelper.createIntentWithDownloadingTab(it)
                    if (activity.javaClass == MyGameRouterHelper.getActivityClass()) {
                        //如果拉起的activity 已经在栈中，则复用；不在栈中，新建一个实例放到栈顶
                        gameManagementIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    }
                    activity.startActivity(gameManagementIntent)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**************************************FloatingDelegate接口部分 end******************************************/

    private fun removeAllViews() {
        // Resets every field to its initial value, so the next attach starts again with default
        // registration, position and side.
        if (isLifecycleCallbackRegistered) {
            Sdks.compFeedSdk.lifecycleCallbackManager().removeListener(lifecycleCallback)
            isLifecycleCallbackRegistered = false
        }
        if (isRegistered) {
            Sdks.compFeedSdk.lifecycleCallbackManager().unregister(this@GameDownloadInAppFloatManager)
            isRegistered = false
        }
        // Only the pending reminder is cancelled here; release also clears the rest of the
        // handler.
        reminderViewRunnable?.let {
            handler.removeCallbacks(it)
        }
        // Removes and releases the hover views of every activity, not just the current one.
        activityViewMap.values.forEach {
            try {
                val parent = it.parent
                (parent as? ViewGroup)?.removeView(it)
                it.release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        activityViewMap.clear()
        mCurrentFloatingView = null
        hideBottomView()
        // Dropped so that the next press builds a new bottom view for the activity current at that
        // time.
        mBottomView = null
        hideInstallGuideView()
        hideInstallReminderView()
        currentGameInfo = null
        currentState = 1
        currentDownloadNum = 0
        savedX = null
        savedY = null
        saveIsLeft = true
    }

    /**
     * The top-left must keep the ball inside the window minus floatingEdgeInset. For example, in
     * portrait on 1080 x 2000 with a bottom inset of 246, maxY is 2000 - 156 - 246 = 1598, so y
     * 1700 is rejected.
     */
    private fun isPositionSafe(x: Float, y: Float, isPortrait: Boolean): Boolean {
        val screenWidth = DisplayUtil.getWindowWidth(context)
        val screenHeight = DisplayUtil.getWindowHeight(context)
        val edgeInset = floatingEdgeInset()
        val minX = edgeInset.left.toFloat()
        val maxX = (screenWidth - floatViewHeight - edgeInset.right).toFloat()
        val minY = edgeInset.top.toFloat()
        val maxY = (screenHeight - floatViewHeight - edgeInset.bottom).toFloat()
        return x >= minX && x <= maxX && y >= minY && y <= maxY
    }

    /**
     * Detaches the bottom view but keeps the instance for reuse by addBottomView.
     */
    private fun hideBottomView() {
        mBottomView?.let {
            try {
                val viewParent = it.parent
                (viewParent as? ViewGroup)?.removeView(it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Placed like the reminder but shown at once. The arrow offset uses the fixed
     * guideArrowTopOffset rather than half the bubble height.
     */
    override fun showInstallGuideView(gameInfo: GameInfoEntity?) {
        if (gameInfo == null) return
        val activity = BaseActivityManager.getInstance().currentActivity
        if (activity != null) {
            val decorView = activity.window.decorView
            val decorParent = (decorView as? FrameLayout) ?: return
            hideInstallGuideView()
            val location = getFloatLocation()
            val screenWidth = DisplayUtil.getWindowWidth(context)
            val isLeft = location[0] < (screenWidth / 2)
            val view = GameInstallGuideView(activity)
            val whc = guideViewHeight

            val centerY = location[1]
            val originTop = centerY - (whc / 2)

            val top =
                min(max(miniTop, originTop), DisplayUtil.getWindowHeight(context) - guideViewHeight)
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
            )
            layoutParams.gravity = if (isLeft) Gravity.START or Gravity.TOP else Gravity.END or Gravity.TOP
            layoutParams.topMargin = top
            if (isLeft) {
                layoutParams.leftMargin = marginX
            } else {
                layoutParams.rightMargin = marginX
            }
            try {
                decorParent.addView(view, layoutParams)
                val arrowTopOffset = guideArrowTopOffset
                view.setArrowOffset(top + arrowTopOffset - location[1])
                view.show(gameInfo, isLeft)
                // Recorded only after a successful add, so hideInstallGuideView removes only a
                // bubble that is on screen.
                lastGuideView = view
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    override fun hideInstallGuideView() {
        lastGuideView?.let {
            try {
                val viewParent = it.parent
                (viewParent as? ViewGroup)?.removeView(it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        lastGuideView = null
    }

    /**
     * A null game is ignored without cancelling anything. Otherwise the pending reminder is
     * cancelled and a new one is posted 500 ms later, so the latest request wins.
     */
    override fun showInstallReminderView(gameInfo: GameInfoEntity?, imageList: List<String>) {
        if (gameInfo == null) return
        reminderViewRunnable?.let {
            handler.removeCallbacks(it)
        }
        reminderViewRunnable = ShowInstallReminderRunnable(gameInfo, imageList)
        handler.postDelayed(reminderViewRunnable!!, 500)
    }

    /**
     * Captures its arguments so that the delayed call uses the values of this request.
     */
    private class ShowInstallReminderRunnable(
        private val gameInfo: GameInfoEntity,
        private val imageList: List<String>
    ) : Runnable {
        override fun run() {
            showInstallReminderViewInternal(gameInfo, imageList)
        }
    }

    /**
     * Removes the reminder bubble and clears its reference; calling it with no bubble does
     * nothing.
     */
    override fun hideInstallReminderView() {
        lastReminderView?.let {
            try {
                val viewParent = it.parent
                (viewParent as? ViewGroup)?.removeView(it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        lastReminderView = null
    }

    /**
     * Positioned like the other bubbles, but no earlier one is hidden first. The view is not kept
     * in a field, so no method in this object removes it.
     */
    override fun showDownloadNoSpaceView(gameInfo: GameInfoEntity?) {
        if (gameInfo == null) return
        val activity = BaseActivityManager.getInstance().currentActivity
        if (activity != null) {
            val decorView = activity.window.decorView
            val decorParent = (decorView as? FrameLayout) ?: return
            val location = getFloatLocation()
            val screenWidth = DisplayUtil.getWindowWidth(context)
            val isLeft = location[0] < (screenWidth / 2)
            val view = GameDownloadNoSpaceView(activity)
            val whc = noSpaceViewHeight

            val centerY = location[1]
            val originTop = centerY - (whc / 2)

            val top =
                min(max(miniTop, originTop), DisplayUtil.getWindowHeight(context) - noSpaceViewHeight)
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
            )
            layoutParams.gravity = if (isLeft) Gravity.START or Gravity.TOP else Gravity.END or Gravity.TOP
            layoutParams.topMargin = top
            if (isLeft) {
                layoutParams.leftMargin = marginX
            } else {
                layoutParams.rightMargin = marginX
            }
            try {
                decorParent.addView(view, layoutParams)
                val arrowTopOffset = (noSpaceViewHeight / 2)
                view.setArrowOffset(top + arrowTopOffset - location[1])
                view.show(gameInfo, isLeft)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * A null view counts as not attached.
     */
    private fun isAttachedToWindow(view: View?): Boolean {
        return view != null && ViewCompat.isAttachedToWindow(view)
    }

    /**
     * The delegate is set to this object, so drag and click callbacks from the view come back to
     * the methods above.
     */
    private fun createFloatingView(context: Context): GameDownloadHoverView {
        val view = GameDownloadHoverView(context)
        view.setFloatingDelegate(this@GameDownloadInAppFloatManager)
        view.isAttachToSysWindow = false
        return view
    }
}

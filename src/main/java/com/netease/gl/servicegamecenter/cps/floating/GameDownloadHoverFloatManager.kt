/*
 * Keeps one system-overlay "hover ball" for game downloads, a drag-to-close bottom area, and three
 * kinds of popups placed beside the ball (no space, install guide, install reminder). The ball's
 * window layout params are built lazily, cached, and shared by attach, restore, drag moves and
 * getSavedPosition. A position set before they exist is parked in the pending fields and applied
 * when they are built. Touch callbacks come back from the ball view as its FloatingDelegate: down
 * posts the bottom area after 200 ms, drag toggles its overlap look, and click or release cancels
 * that post, with release in the exit area also removing every view. Each popup is centered on the
 * ball's center, then clamped between the status bar height and the window height minus the popup
 * height.
 */
package com.netease.gl.servicegamecenter.cps.floating

import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.floatingview.FloatingBaseView
import com.netease.gl.service.base.floatingview.FloatingDelegate
import com.netease.gl.service.base.util.FloatWindowPermissionUtil
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.event.ShowGameDownloadHoverBallEvent
import com.netease.gl.servicegamecenter.mygame.helper.MyGameRouterHelper
import com.netease.xcrash.Util
import kotlin.math.max
import kotlin.math.min

object GameDownloadHoverFloatManager : FloatingDelegate, IGameDownloadFloatManager {

    private const val TAG = ""

    /**
     * Created once in attach and kept after removeAllViews, so a later attach reuses the same view
     * instance.
     */
    private var mFloatingView: GameDownloadHoverView? = null
    /**
     * Created on the first delayed press; after that it is resized, never recreated.
     */
    private var mBottomView: GameDownloadDragBottomView? = null
    /**
     * Cached ball params; null until getMFloatingWindowLayoutParams builds them, and reset to null
     * by removeAllViews so the next attach rebuilds them.
     */
    private var mFloatingWindowLayoutParams: WindowManager.LayoutParams? = null
    /**
     * Only the most recently shown guide and reminder are kept, so only those can be removed by
     * the hide methods.
     */
    private var lastGuideView: GameInstallGuideView? = null
    private var lastReminderView: GameInstallReminderView? = null

    /**
     * Position saved by restorePosition while no params exist; consumed and cleared when the
     * params are built.
     */
    private var pendingRestoreX: Int? = null
    private var pendingRestoreY: Int? = null
    /**
     * Not cleared with the coordinates, so the last requested side outlives removeAllViews and is
     * still reported by isScreenLeft.
     */
    private var pendingRestoreIsLeft: Boolean = true
    /**
     * Added to the bottom inset in portrait and to the right inset in landscape in
     * floatingEdgeInset.
     */
    private var navigationHeight = 0

    private val contextDelegate by lazy {
        AppProfile.getContext()
    }

    private val windowManagerDelegate by lazy {
        // If the returned service is not a WindowManager the result is null, and every window call
        // below is then skipped through the safe calls.
        val systemService = ContextProvider.globalApplication.getSystemService(Util.d(""))
        systemService as? WindowManager
    }

    /**
     * Pixel sizes are computed once on first use; the popup heights must match the popups' real
     * heights for the centering and clamping to line up with the ball.
     */
    private val floatViewHeightDelegate by lazy { DisplayUtil.dip2px(getContext(), 52f) }
    private val guideViewHeightDelegate by lazy { DisplayUtil.dip2px(getContext(), 228f) }
    private val guideArrowTopOffsetDelegate by lazy { DisplayUtil.dip2px(getContext(), 64f) }
    private val reminderViewHeightDelegate by lazy { DisplayUtil.dip2px(getContext(), 215f) }
    private val noSpaceViewHeightDelegate by lazy { DisplayUtil.dip2px(getContext(), 313f) }
    /**
     * Status bar height, used as the smallest y a popup may take.
     */
    private val miniTopDelegate by lazy { DisplayUtil.getStatusBarHeight(getContext()) }
    /**
     * Its whole queue is cleared by click and release, which is what cancels the pending
     * bottom-view post.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val marginXDelegate by lazy { DisplayUtil.dip2px(getContext(), 60f) }
    private val dp4Delegate by lazy { DisplayUtil.dip2px(getContext(), 4f) }
    private val dp130Delegate by lazy { DisplayUtil.dip2px(getContext(), 130f) }
    private val dp66Delegate by lazy { DisplayUtil.dip2px(getContext(), 66f) }

    private fun getContext(): Context? {
        return contextDelegate
    }

    private fun getWindowManager(): WindowManager? = windowManagerDelegate
    private fun getFloatViewHeight(): Int = floatViewHeightDelegate
    private fun getGuideViewHeight(): Int = guideViewHeightDelegate
    private fun getGuideArrowTopOffset(): Int = guideArrowTopOffsetDelegate
    private fun getReminderViewHeight(): Int = reminderViewHeightDelegate
    private fun getNoSpaceViewHeight(): Int = noSpaceViewHeightDelegate
    private fun getMiniTop(): Int = miniTopDelegate
    private fun getMarginX(): Int = marginXDelegate
    private fun getDp4(): Int = dp4Delegate
    private fun getDp130(): Int = dp130Delegate
    private fun getDp66(): Int = dp66Delegate

    // Center of the floating ball on screen; falls back to the vertical middle when not yet laid out.
    private fun getFloatLocation(): IntArray {
        // Returns (0, 0) when there is no ball view.
        val location = IntArray(2)
        mFloatingView?.let {
            it.getLocationOnScreen(location)
            // A (0, 0) result is treated as not yet laid out; y becomes the default top. Example:
            // screen height 2000 and a 150 px ball give y 925.
            if (location[0] == 0 && location[1] == 0) {
                location[1] = ((mFloatingView?.mScreenHeight?.toInt() ?: 0) - getFloatViewHeight()) / 2
            }
            // Converts the top-left corner to the center; continuing the example, the center is
            // (75, 1000).
            location[0] += getFloatViewHeight() / 2
            location[1] += getFloatViewHeight() / 2
        }
        return location
    }

    override fun attach(gameInfo: GameInfoEntity?, state: Int?) {
        // Locked on the manager object so that two concurrent calls cannot both create the view or
        // add it twice.
        synchronized(this){
            if(mFloatingView == null) {
                mFloatingView = createFloatingView(ContextProvider.globalContext)
            }
            // Without overlay permission nothing is attached, although the view is still created.
            if (FloatWindowPermissionUtil.checkPermission() && !isAttachedToWindow(mFloatingView)) {
                getWindowManager()?.let { windowManager ->
                    mFloatingView?.let { view ->
                        view.attach(gameInfo, state)
                        // Checked again after view.attach, before addView, so a view that is
                        // already in a window is never added a second time.
                        if (!isAttachedToWindow(mFloatingView)) {
                            // Building the params here applies any pending restore position and
                            // side.
                            windowManager.addView(view, getMFloatingWindowLayoutParams())
                            mFloatingView?.logEvent(Util.d(""))
                            EventbusUtil.post(ShowGameDownloadHoverBallEvent(gameInfo))
                        }
                    }
                }
            }
        }
    }

    private fun getMFloatingWindowLayoutParams(): WindowManager.LayoutParams? {
        // Cached params are dropped whenever the ball view is missing, so callers get null and
        // restorePosition falls back to the pending fields.
        if (mFloatingView == null) {
            mFloatingWindowLayoutParams = null
        } else if (mFloatingWindowLayoutParams == null) {
            mFloatingWindowLayoutParams = getWindowLayoutParams()
            pendingRestoreX?.let { restoreX ->
                mFloatingWindowLayoutParams?.x = restoreX
            }
            pendingRestoreY?.let { restoreY ->
                mFloatingWindowLayoutParams?.y = restoreY
            }
            mFloatingView?.updateStyle(pendingRestoreIsLeft)
            pendingRestoreX = null
            pendingRestoreY = null
        }
        return mFloatingWindowLayoutParams
    }

    override fun release() {
        removeAllViews()
    }

    override fun showDownloadNoSpaceView(gameInfo: GameInfoEntity?) {
        gameInfo ?: return
        val fLocation = getFloatLocation()
        // The side is picked by comparing the ball's center x with half the window width; with
        // START or END gravity, x is the margin measured from that edge.
        val isScreenLeft = fLocation[0] < DisplayUtil.getWindowWidth(getContext()) / 2
        val view = GameDownloadNoSpaceView(ContextProvider.globalContext)
        // Example: center y 300, popup 939 px, status bar 72, window 2000: 300 − 469 = −169 is
        // raised to 72, under the cap of 2000 − 939 = 1061, so showY is 72.
        val showY = min(
            max(getMiniTop(), fLocation[1] - getNoSpaceViewHeight() / 2),
            DisplayUtil.getWindowHeight(getContext()) - getNoSpaceViewHeight()
        )
        val params = WindowManager.LayoutParams().apply {
            type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
            }
            flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            format = PixelFormat.TRANSLUCENT
            gravity = if (isScreenLeft) Gravity.TOP or Gravity.START else Gravity.TOP or Gravity.END
            width = WindowManager.LayoutParams.WRAP_CONTENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            x = getMarginX()
            y = showY
        }
        // This popup is not stored in a field, so neither the hide methods nor removeAllViews
        // remove it.
        getWindowManager()?.addView(view, params)
        // Popup center minus ball center; continuing the example, 72 + 469 − 300 = 241, positive
        // when the popup center is below the ball.
        val offset = showY + getNoSpaceViewHeight() / 2 - fLocation[1]
        view.setArrowOffset(offset)
        view.show(gameInfo, isScreenLeft)
    }

    override fun showInstallGuideView(gameInfo: GameInfoEntity?) {
        gameInfo ?: return
        // Same placement as the no-space popup, except that the arrow offset uses a fixed 64 dp
        // from the popup top instead of half its height.
        val view = GameInstallGuideView(ContextProvider.globalContext)
        val fLocation = getFloatLocation()
        val isScreenLeft = fLocation[0] < DisplayUtil.getWindowWidth(getContext()) / 2
        val showY = min(
            max(getMiniTop(), fLocation[1] - getGuideViewHeight() / 2),
            DisplayUtil.getWindowHeight(getContext()) - getGuideViewHeight()
        )
        val params = WindowManager.LayoutParams().apply {
            type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
            }
            format = PixelFormat.TRANSLUCENT
            flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            gravity = if (isScreenLeft) Gravity.TOP or Gravity.START else Gravity.TOP or Gravity.END
            width = WindowManager.LayoutParams.WRAP_CONTENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            x = getMarginX()
            y = showY
        }
        getWindowManager()?.addView(view, params)
        val offset = showY + getGuideArrowTopOffset() - fLocation[1]
        view.setArrowOffset(offset)
        view.show(gameInfo, isScreenLeft)
        // Replaces the reference without removing an earlier guide that may still be showing.
        lastGuideView = view

    }


    /**
     * Removes only when attached; the reference is kept, so calling this twice is harmless. Window
     * errors are printed, not thrown.
     */
    override fun hideInstallGuideView() {
        lastGuideView?.let { v ->
            try {
                if (v.isAttachedToWindow) getWindowManager()?.removeViewImmediate(v)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun showInstallReminderView(gameInfo: GameInfoEntity?, imageList: MutableList<String>) {
        gameInfo ?: return
        val fLocation = getFloatLocation()
        val isScreenLeft = fLocation[0] < DisplayUtil.getWindowWidth(getContext()) / 2
        val view = GameInstallReminderView(ContextProvider.globalContext)
        val showY = min(
            max(getMiniTop(), fLocation[1] - getReminderViewHeight() / 2),
            DisplayUtil.getWindowHeight(getContext()) - getReminderViewHeight()
        )
        val params = WindowManager.LayoutParams().apply {
            type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
            }
            flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            format = PixelFormat.TRANSLUCENT
            gravity = if (isScreenLeft) Gravity.TOP or Gravity.START else Gravity.TOP or Gravity.END
            width = WindowManager.LayoutParams.WRAP_CONTENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            x =  getMarginX()
            y = showY
        }
        getWindowManager()?.addView(view, params)
        // Measured from the popup's vertical center, as in the no-space popup.
        val offset = showY + getReminderViewHeight()/2 - fLocation[1]
        view.show(gameInfo, isScreenLeft, imageList)
        view.setArrowOffset(offset)
        // Replaces the reference; an earlier reminder stays attached.
        lastReminderView = view
    }

    override fun hideInstallReminderView() {
        lastReminderView?.let { v ->
            try {
                if (v.isAttachedToWindow) getWindowManager()?.removeViewImmediate(v)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun updateHoverBallState(state: Int, gameInfo: GameInfoEntity?) {
        // The ball is attached only when it is not showing, the state is 3 or 5, and the hover
        // feature is enabled; every other case goes to the existing view and does nothing if there
        // is none.
        if (!isShowHoverBall() && (state == 3 || state == 5)
                && GameDownloadHoverManager.enable()) {
            attach(gameInfo, state)
        } else {
            mFloatingView?.updateState(state, gameInfo)
        }
    }

    override fun getHoverBallCurrentState(): Int {
        // Reports 0 when no ball view exists.
        return (mFloatingView?.getCurrentState()) ?: 0
    }

    override fun getHoverBallCurrentGameInfo(): GameInfoEntity? {
        return mFloatingView?.getCurrentGameInfo()
    }

    override fun updateHoverBallDownloadNum(num: Int) {
        mFloatingView?.updateDownloadNum(num)
    }

    override fun isShowHoverBall(): Boolean {
        // False both when no view exists and when the view is not in a window.
        return mFloatingView?.let { view ->
            isAttachedToWindow(view)
        } ?: let {
            false
        }
    }

    // Applies the position right away when the ball exists, otherwise keeps it until the layout params are created.
    override fun restorePosition(x: Float, y: Float, isLeft: Boolean) {
        val px = x.toInt()
        val py = y.toInt()
        // Params exist only while a ball view exists; in that case they are changed in place, and
        // a ball that is not attached picks them up at its next addView.
        getMFloatingWindowLayoutParams()?.let { params ->
            params.x = px
            params.y = py
            mFloatingView?.let { view ->
                view.updateStyle(isLeft)
                if (view.isAttachedToWindow) {
                    getWindowManager()?.updateViewLayout(view, params)
                }
                // Makes the inner block return a non-null value, so the pending branch below does
                // not also run when params exist.
                Unit
            }
        } ?: let {
            pendingRestoreX = px
            pendingRestoreY = py
            pendingRestoreIsLeft = isLeft
        }
    }

    /**
     * In system-window mode the ball moves by updating the cached params; otherwise it moves by
     * setting the view's own x and y.
     */
    override fun updateFloatingLayout(view: FloatingBaseView?, x: Float, y: Float) {
        view ?: return
        if (mFloatingView != null && (mFloatingView?.isAttachToSysWindow == true)) {
            // Each call returns the same cached params object, so both coordinates end up in the
            // params passed to updateViewLayout.
            getMFloatingWindowLayoutParams()?.x = x.toInt()
            getMFloatingWindowLayoutParams()?.y = y.toInt()
            getWindowManager()?.updateViewLayout(view, getMFloatingWindowLayoutParams())
        } else {
            view.x = x
            view.y = y
        }
    }

    override fun onFloatingDown(view: FloatingBaseView?) {
        view ?: return
        // The delay keeps a quick tap from showing the drag-to-close area, because click and
        // release remove this post before it runs.
        handler.postDelayed({
            addBottomView(view.context)
        }, 200)
    }

    override fun onFloatingDrag(view: FloatingBaseView?, left: Int, top: Int, right: Int, bottom: Int) {
        // Evaluated on every move, so the bottom area switches between its overlap and normal
        // looks as the ball crosses its edge.
        if (isInExitBounds(bottom)) {
            mBottomView?.onViewStateOverlap()
        } else {
            mBottomView?.onViewStateNormal()
        }
    }

    override fun onFloatingClick(view: FloatingBaseView?) {
        // Cancels a pending bottom-view post from the press.
        handler.removeCallbacksAndMessages(null)
        launchGameManagement()
        mFloatingView?.logEvent(Util.d(""))
    }

    override fun onFloatingRelease(view: FloatingBaseView?, left: Int, top: Int, right: Int, bottom: Int) {
        handler.removeCallbacksAndMessages(null)
        // Dropping inside the exit area stores the current time in preferences and removes the
        // ball, the bottom area and the tracked popups.
        if (isInExitBounds(bottom)) {
            GlSharePreferencesUtil.putLong(getContext(), Util.d(""), System.currentTimeMillis())
            removeAllViews()
        }
        // Runs even after removeAllViews, because that method keeps the mFloatingView reference.
        mFloatingView?.let {
            it.moveToEdge()
        }
        // Collapses the bottom area; in the exit case it was already removed, so this only acts
        // when it is still attached.
        removeBottomView()
        mFloatingView?.logEvent(Util.d(""))
    }



    private fun createFloatingView(context: Context):GameDownloadHoverView {
        return GameDownloadHoverView(context).apply {
            // Registers this manager as the view's delegate, which routes the drag, click and
            // release callbacks back here.
            setFloatingDelegate(this@GameDownloadHoverFloatManager)
        }
    }

    private fun getWindowLayoutParams(): WindowManager.LayoutParams {
        val mScreenHeight = mFloatingView?.mScreenHeight?.toInt() ?: 0
        return WindowManager.LayoutParams().apply {
            type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
            }
            // Unlike the popups, the ball also has FLAG_NOT_TOUCH_MODAL, so touches outside its
            // bounds go to windows behind it.
            flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            format = PixelFormat.TRANSLUCENT
            gravity = Gravity.TOP or Gravity.START
            x = 0
            // Default spot is the left edge, vertically centered, for example (2000 − 150) / 2 =
            // 925.
            y = (mScreenHeight - getFloatViewHeight()) / 2
            width = WindowManager.LayoutParams.WRAP_CONTENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }
    }

    private fun addBottomView(context: Context) {
        if (mBottomView == null) {
            mBottomView = GameDownloadDragBottomView(context)
        }
        val isPortrait = mFloatingView?.mIsPortrait ?: false
        mBottomView?.updateStyle(isPortrait)
        // The bottom area is used only when the ball lives in a system window; otherwise it is
        // only restyled.
        if (mFloatingView != null && (mFloatingView?.isAttachToSysWindow == true)) {
            val layoutParams = mBottomView?.mWindowLayoutParams
            // An attached bottom area is resized instead of added again; removeBottomView leaves
            // it attached at height 0, and this brings it back to 130 dp in portrait or 66 dp in
            // landscape.
            if (isAttachedToWindow(mBottomView)) {
                val height = if (isPortrait) getDp130() else getDp66()
                layoutParams?.height = height
                getWindowManager()?.updateViewLayout(mBottomView, layoutParams)
            } else {
                // The first add needs overlay permission; without it the area stays unattached and
                // isInExitBounds returns false.
                if (FloatWindowPermissionUtil.checkPermission()) {
                    val height = if (isPortrait) getDp130() else getDp66()
                    layoutParams?.height = height
                    getWindowManager()?.addView(mBottomView, layoutParams)
                }
            }
        }
    }

    private fun removeBottomView() {
        val isBottomViewAttached = isAttachedToWindow(mBottomView)
        // The view is hidden by setting its height to 0 instead of removing it, which lets
        // addBottomView reuse the window.
        if (isBottomViewAttached && mFloatingView != null && (mFloatingView?.isAttachToSysWindow == true)) {
            val layoutParams = mBottomView?.mWindowLayoutParams
            layoutParams?.height = 0
            getWindowManager()?.updateViewLayout(mBottomView, layoutParams)
        }
    }

    // True when the ball's bottom edge reaches past the top of the drag-to-close area.
    private fun isInExitBounds(bottom:Int):Boolean {
        // With no parent the area is not attached, so the ball can never be in exit bounds.
        mBottomView?.parent?.let {
            // In system-window mode the area's top is its y on screen; otherwise its y property.
            val bottom2 = if (mFloatingView != null && (mFloatingView?.isAttachToSysWindow == true)) {
                mBottomView?.screenLocation?.get(1) ?: 0
            } else {
                mBottomView?.y?.toInt() ?: let {
                    0
                }
            }
            // Overlap must be more than 4 dp. Example at 3× density: bottom 1800 and area top 1790
            // overlap by 10 px, which does not exceed 12 px, so the result is false.
            return bottom - bottom2 > getDp4()
        }
        return false
    }

    private fun isAttachedToWindow(view: View?):Boolean = view?.let{
        ViewCompat.isAttachedToWindow(view)
    } ?:let {
        false
    }

    private fun launchGameManagement() {
        try {
            val activity = BaseActivityManager.getInstance().getCurrentActivity()
            // A live current activity starts the downloading tab itself; otherwise the fallback
            // intent below is started from the app context.
            if (activity != null && !(activity.isDestroyed || activity.isFinishing)) {
                val intent = getContext()?.let { MyGameRouterHelper.createIntentWithDownloadingTab(it) }
                if (intent != null) {
                    // When that activity class is already on top, these flags reuse the existing
                    // instance instead of stacking another one.
                    if (activity.javaClass == MyGameRouterHelper.getActivityClass()) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    }
                    activity.startActivity(intent)
                }
            } else {
                val intent = Intent(Util.d(""))
                intent.data = Uri.parse(Util.d(""))
                // NEW_TASK is required because this start comes from a non-activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                getContext()?.startActivity(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun removeAllViews() {
        // The view is removed from the window and released, but the reference is kept for reuse by
        // attach.
        mFloatingView?.let { view ->
            tryRemoveWindow(view)
            view.release()
        }
        // With params and pending coordinates cleared, the next attach places the ball at its
        // default spot.
        mFloatingWindowLayoutParams = null
        mBottomView?.let { view ->
            tryRemoveWindow(view)
        }
        // Only the last guide and reminder are removed; no-space popups are not tracked.
        hideInstallGuideView()
        hideInstallReminderView()
        pendingRestoreX = null
        pendingRestoreY = null
    }

    private fun tryRemoveWindow(v: View) {
        try {
            // Used even for views that may not be attached; the exception this can raise is
            // printed and ignored.
            getWindowManager()?.removeViewImmediate(v)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun floatingEdgeInset(): Insets {
        // Without a context no insets are applied.
        val context = getContext() ?: return Insets.NONE
        val isPortrait = mFloatingView?.mIsPortrait ?: false
        return if (isPortrait) {
            // Insets.of takes left, top, right, bottom: portrait keeps 64 dp at the top and 40 dp
            // plus navigationHeight at the bottom.
            Insets.of(0, DisplayUtil.dip2px(context, 64f), 0, DisplayUtil.dip2px(context, 40f) + navigationHeight)
        } else {
            // Landscape reserves the status bar height on the left, navigationHeight on the right,
            // 48 dp at the top and 24 dp at the bottom.
            Insets.of(DisplayUtil.getStatusBarHeight(context), DisplayUtil.dip2px(context, 48f), navigationHeight, DisplayUtil.dip2px(context, 24f))
        }
    }

    override fun isScreenLeft(): Boolean {
        // Only an attached ball reports its own side; otherwise the last restored side is
        // returned.
        return if (mFloatingView != null && mFloatingView?.isAttachedToWindow == true) {
            mFloatingView?.isScreenLeft() ?: pendingRestoreIsLeft
        } else {
            pendingRestoreIsLeft
        }
    }

    override fun getSavedPosition(): Pair<Float, Float>? {
        // Calling this while a ball view exists and no params are cached builds them, which also
        // applies and clears any pending restore.
        val params = getMFloatingWindowLayoutParams() ?: return null
        return Pair(params.x.toFloat(), params.y.toFloat())
    }
}

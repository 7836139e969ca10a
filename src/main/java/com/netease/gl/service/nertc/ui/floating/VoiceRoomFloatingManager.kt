/*
 * Keeps one floating voice-room bubble and a bottom drop area in step with the app's activities.
 * The lifecycle callbacks installed by register count started and resumed activities. On resume
 * they re-add the bubble to the system window or to the current activity, depending on overlay
 * permission, and an IM command observer clears or refreshes it when voice-room commands arrive.
 * Touch callbacks from the base manager show the drop area after a delay and vibrate once when the
 * bubble reaches it. On release they either start leaving the room or snap the bubble back. login
 * and logOut reuse the observer that register creates, and inRoom, mRoomInfo, the counters and the
 * main-thread handler are shared by all paths.
 */
package com.netease.gl.service.nertc.ui.floating

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.FrameLayout

import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity

import com.netease.gl.coreim.chat.common.interfaces.Observer
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.service.nertc.R
import com.netease.gl.service.nertc.cache.VoiceRoomCache
import com.netease.gl.service.nertc.component.Sdks
import com.netease.gl.service.nertc.proto.model.FloatRoomInfo
import com.netease.gl.service.nertc.ui.activity.VoiceRoomActivity
import com.netease.gl.serviceim.business.voiceroom.model.VoiceCommandEntity
import com.netease.gl.servicenertc.view.FloatingBaseView
import com.netease.xcrash.Util
import com.netease.gl.service.base.componnet.Sdks as BaseSdks

/**
 * FloatingView管理类
 */
object VoiceRoomFloatingManager : FloatingViewManager() {
    private const val TAG = "VoiceRoomFloatingManage"
    /**
     * Bottom navigation height in pixels as measured by checkNavigation; it is added to the bottom
     * edge inset and handed to each new bubble.
     */
    var navigationHeight = 0
    /**
     * Incremented on resume and decremented on pause, so it counts resumed activities;
     * canAttachActivity compares it with 1.
     */
    private var runningActivityCount = 0
    /**
     * True once the started-activity count drops to zero; while it is true, addBottomView and
     * removeBottomView do nothing.
     */
    private var isAppBackground = false
    /**
     * Set by one command type and reset by clear and by setRoomInfo(null); it gates boundsCheck
     * and both branches of canAttachActivity.
     */
    var inRoom = false
    /**
     * Main-looper handler holding the delayed drop-area add and boundsCheck's delayed release
     * event; click and release clear every pending post on it.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var mRoomInfo: FloatRoomInfo? = null
    var voiceRoomFloatingCallback: VoiceRoomFloatingCallback? = null
    var mVoiceRoomDragBottomView: VoiceRoomDragBottomView? = null

    /**
     * Limits vibration to once per entry into the exit area; it is reset whenever a drag moves
     * back out.
     */
    private var vibrated = false
    private var gameCpEntranceBounds = Rect()
    private var mVb: Vibrator? = null
    private var mCommandObserver: Observer<VoiceCommandEntity>? = null

    private const val DIALOG_REQUEST_PERMISSION = "DIALOG_REQUEST_PERMISSION"

    /**
     * Returns the object itself, so Java callers get the singleton through a static method.
     */
    @JvmStatic
    fun getInstance(): IFloatingView {
        return this
    }

    /**
     * Installs the activity lifecycle callbacks on the application, subscribes the command
     * observer and fetches the vibrator, all from the given activity's application.
     */
    @JvmStatic
    fun register(activity: Activity) {
        activity.application.registerActivityLifecycleCallbacks(object :
            Application.ActivityLifecycleCallbacks {
            // Counts activities that are started but not stopped, unlike runningActivityCount,
            // which counts resumed ones.
            private var activityCount = 0

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            }

            override fun onActivityDestroyed(activity: Activity) {
            }

            override fun onActivityPaused(activity: Activity) {
                runningActivityCount--
            }

            override fun onActivityResumed(activity: Activity) {
                runningActivityCount++
                if (activity is FragmentActivity) {
                    // With exactly one started activity, the attach mode is reconciled with the
                    // current permission. Permission granted while the bubble lives in an
                    // activity, or revoked while it lives in the system window, forces a remove
                    // and re-add. Otherwise the room info is refreshed, and a false result clears
                    // the session.
                    if (activityCount == 1) {
                        if (checkPermission(activity) && mFloatingView?.isAttachToSysWindow == false) {
                            removeView(activity)
                            if (canAttachActivity(activity)) {
                                addView(activity)
                            }
                        } else if (!checkPermission(activity) && mFloatingView?.isAttachToSysWindow == true) {
                            removeView(activity)
                            if (canAttachActivity(activity)) {
                                addView(activity)
                            }
                        } else {
                            (mFloatingView as? VoiceRoomFloatingView)?.updateRoomInfo { b ->
                                if (!b)
                                    clear(activity)
                            }
                        }
                    }
                    // An activity that may not host the bubble only drops a system-window bubble.
                    // A hosting activity attaches it, and the welcome activity also gets a
                    // boundsCheck.
                    if (!canAttachActivity(activity)) {
                        if (mFloatingView?.isAttachToSysWindow == true) {
                            removeView(activity)
                        }
                    } else {
                        attach(activity)
                        LogUtil.d(Util.d(""), Util.d("") + runningActivityCount)
                        if (Sdks.nertcBusinessProxy?.isWelcomeActivity(activity) == true) {
                            boundsCheck()
                        }
                    }
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityStarted(activity: Activity) {
                activityCount++
                isAppBackground = false
            }

            // Decrementing before the background test means the last stop sets isAppBackground to
            // true; detach runs for every stopped activity.
            override fun onActivityStopped(activity: Activity) {
                activityCount--
                isAppBackground = activityCount == 0
                detach(activity)
            }
        })
        // Entries with an empty type are ignored. Three types end the session on the current
        // activity, two refresh the bubble's room info and one only marks the user as in a room.
        mCommandObserver = Observer<VoiceCommandEntity> { it ->
            if (TextUtils.isEmpty(it.voiceNotifyType))
                return@Observer
            LogUtil.d(Util.d(""), Util.d("") + it)

            when (it.voiceNotifyType) {
                Util.d(""),
                Util.d(""),
                Util.d("") -> {
                    val activity =
                        BaseActivityManager.getInstance().currentActivity
                    detach(activity)
                    clear(activity)
                }
                Util.d("") -> {
                    (mFloatingView as? VoiceRoomFloatingView)?.updateRoomInfo()
                }
                Util.d("") -> {
                    (mFloatingView as? VoiceRoomFloatingView)?.updateRoomInfo()
                }
                Util.d("") -> {
                    inRoom = true
                }
            }
        }
        BaseSdks.serviceIMSdk.voiceService()
            .observeCommand(mCommandObserver, true)
        // The application context is used, so the Vibrator is not tied to the activity passed in.
        mVb = activity.applicationContext.getSystemService(Util.d("")) as Vibrator?
    }

    /**
     * Creates the drop area lazily. In system-window mode it stays in the window manager and only
     * its height toggles between 80dp here and 0 in removeBottomView. In activity mode it is added
     * to the container's content view.
     */
    private fun addBottomView(context: Context) {
        if (mVoiceRoomDragBottomView == null) {
            onCreateView(context)
        }
        if (!isAppBackground) {
            //覆盖模式
            if (mFloatingView?.isAttachToSysWindow == true) {
                val params = mVoiceRoomDragBottomView!!.windowLayoutParams
                params.height =
                    DisplayUtil.dip2px(mVoiceRoomDragBottomView!!.context, 80f)
                mWindowManager?.updateViewLayout(mVoiceRoomDragBottomView, params)
            } else {//非覆盖模式
                if (mVoiceRoomDragBottomView?.parent != null) {
                    return
                }
                (mVoiceRoomDragBottomView?.parent as? ViewGroup)?.removeView(mVoiceRoomDragBottomView)
                container?.findViewById<ViewGroup>(android.R.id.content)?.addView(
                    mVoiceRoomDragBottomView
                )
            }
            mVoiceRoomDragBottomView?.playAddViewAnimate()
        }
    }

    /**
     * Has a side effect. With permission, only a non-VoiceRoomActivity while in a room can host,
     * and a null proxy means no. Without permission, the result is whether this is the welcome
     * activity, and when in a room with exactly one resumed activity the bubble is added right
     * here.
     */
    private fun canAttachActivity(activity: Activity): Boolean {
        return if (checkPermission(activity)) {
            //检测roomActivity
            //房间内
            if (inRoom && activity !is VoiceRoomActivity) {
                Sdks.nertcBusinessProxy?.canFloatingAttachActivity(activity) ?: false
            } else false
        } else {//未开启悬浮窗
            val isWelcome =
                Sdks.nertcBusinessProxy?.isWelcomeActivity(activity) ?: false
            if (inRoom && isWelcome && runningActivityCount == 1) {
                addView(activity)
                true
            } else isWelcome
        }
    }

    /**
     * On API 20 and up, waits for a decor post and takes the first window-insets dispatch. A
     * bottom inset up to the resource height is used, otherwise 0: with a resource height of 126,
     * an inset of 126 gives 126 and 200 gives 0. Older devices compare real and usable display
     * heights.
     */
    @JvmStatic
    fun checkNavigation(activity: Activity) {
        val height = getNavigationHeight(activity)
        val vp = activity.window.decorView
        var isShowing = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            vp.post(object : Runnable {
                override fun run() {
                    vp.setOnApplyWindowInsetsListener(object : View.OnApplyWindowInsetsListener {
                        override fun onApplyWindowInsets(
                            v: View,
                            insets: WindowInsets
                        ): WindowInsets {
                            // The listener removes itself, so only the first inset dispatch after
                            // the post is measured.
                            vp.setOnApplyWindowInsetsListener(null)
                            val bottom = insets.systemWindowInsetBottom
                            isShowing = bottom == height
                            navigationHeight = if (bottom <= height) {
                                bottom
                            } else 0
                            return insets
                        }
                    })
                }
            })
        } else {
            val display = activity.windowManager.defaultDisplay
            val point = Point()
            val point1 = Point()
            display.getSize(point)
            display.getRealSize(point1)
            isShowing = point1.y != point.y
            navigationHeight = if (isShowing) height else 0
        }
    }

    /**
     * Looks up a dimension resource by name through getIdentifier and returns 0 when the context
     * is null or no identifier is found.
     */
    private fun getNavigationHeight(context: Context?): Int {
        if (context != null) {
            val resources = context.resources
            val identifier = resources.getIdentifier(Util.d(""), Util.d(""), Util.d(""))
            if (identifier > 0) {
                return resources.getDimensionPixelSize(identifier)
            }
        }
        return 0
    }

    /**
     * Ends the session: it removes the bubble and drop area and forgets the room. It is used by
     * end commands, login, logout and a failed room-info refresh.
     */
    private fun clear(activity: Activity) {
        removeView(activity)
        inRoom = false
        mRoomInfo = null
    }

    /**
     * Builds the drop area only once: full width, wrapped height, gravity bottom, no margin, and
     * in its normal state.
     */
    override fun onCreateView(context: Context) {
        if (mVoiceRoomDragBottomView == null) {
            mVoiceRoomDragBottomView = VoiceRoomDragBottomView(context)
            val layoutParams =
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            layoutParams.gravity = Gravity.BOTTOM
            layoutParams.bottomMargin = 0
            mVoiceRoomDragBottomView?.setLayoutParams(layoutParams)
            mVoiceRoomDragBottomView?.onViewStateNormal()
        }
    }

    /**
     * Refreshes room info on the new bubble. A false result clears the session, but only when the
     * context is an Activity.
     */
    override fun onViewCreated(context: Context) {
        (mFloatingView as? VoiceRoomFloatingView)?.updateRoomInfo { b ->
            if (!b)
                (context as? Activity)?.let { clear(it) }
        }
    }

    override fun beforeAddView(context: Context) {
        //先把底部拖拽区域从window中移除，再重新添加
        if (mFloatingView?.isAttachToSysWindow == true) {
            if (mVoiceRoomDragBottomView != null) {
                // The attachment check avoids calling removeView for a view the window manager
                // does not hold, which would throw.
                if (ViewCompat.isAttachedToWindow(mVoiceRoomDragBottomView!!)) {
                    mWindowManager?.removeView(mVoiceRoomDragBottomView)
                }
                mWindowManager?.addView(
                    mVoiceRoomDragBottomView,
                    mVoiceRoomDragBottomView!!.windowLayoutParams
                )
            }
        }
    }

    /**
     * 添加floatingView到activity
     * @param activity
     * @return
     */
    override fun addView(activity: Activity): IFloatingView {
        // Records in VoiceRoomCache that a bubble exists, so other code can query it; removeView
        // resets the flag.
        addFloatingView(activity)
        VoiceRoomCache.getInstance()
            .setIsFloatingViewExist(true)
        return this
    }

    /**
     * 从Window中移除该view
     *
     * @return IFloatingView
     */
    override fun removeView(activity: Activity): IFloatingView {
        // Takes down the drop area along with the bubble, so no orphaned drop zone stays on
        // screen.
        removeFloatingView(activity)
        removeBottomView()
        VoiceRoomCache.getInstance()
            .setIsFloatingViewExist(false)
        return this
    }

    /***
     * 检测悬浮球是否在安全范围内
     * @return IFloatingView
     */
    override fun boundsCheck(): IFloatingView {
        // Only in a room, synthesizes a tap at the bubble's current position. The position is the
        // screen location in system-window mode and the view's x and y in activity mode. The press
        // is dispatched at once and the release 160ms later on the handler.
        if (inRoom) mFloatingView?.run {
            val timestamp = SystemClock.uptimeMillis()
            var initialActionX: Float
            var initialActionY: Float
            if (isAttachToSysWindow) {
                initialActionX = getScreenLocation()[0].toFloat()
                initialActionY = getScreenLocation()[1].toFloat()
            } else {
                initialActionX = x
                initialActionY = y
            }
            val event = MotionEvent.obtain(
                timestamp,
                timestamp,
                MotionEvent.ACTION_DOWN,
                initialActionX,
                initialActionY,
                0
            )
            val event1 = MotionEvent.obtain(
                timestamp,
                SystemClock.uptimeMillis(),
                MotionEvent.ACTION_UP,
                initialActionX,
                initialActionY,
                0
            )
            mFloatingView!!.onTouchEvent(event)
            event.recycle()

            handler.postDelayed(object : Runnable {
                override fun run() {
                    mFloatingView?.onTouchEvent(event1)
                    event1.recycle()
                }
            }, 160)
        }
        return this
    }

    /**
     * Unsubscribes and then resubscribes the same observer before clearing, so a new account
     * starts with no room state.
     */
    override fun login(activity: Activity) {
        BaseSdks.serviceIMSdk.voiceService()
            .observeCommand(mCommandObserver, false)
        BaseSdks.serviceIMSdk.voiceService()
            .observeCommand(mCommandObserver, true)
        clear(activity)
    }

    /**
     * Clears before unsubscribing, so the current activity's views are removed while the session
     * state is reset.
     */
    override fun logOut(activity: Activity) {
        clear(activity)
        BaseSdks.serviceIMSdk.voiceService()
            .observeCommand(mCommandObserver, false)
    }

    /**
     * reset FloatView to origin edge
     *
     * @return IFloatingView
     */
    override fun resetView(): IFloatingView {
        // Moves the bubble to its origin, shows its normal state and hides the drop area.
        moveFloatingViewToOrigin()
        mFloatingView?.onViewStateNormal()
        removeBottomView()
        return this
    }

    /**
     * 释放所有资源
     *
     * @param context context
     */
    override fun onRemoveView(context: Context) {
        // Releases the bubble and detaches the drop area from whichever host matches the attach
        // mode. The reference is then nulled, so the next onCreateView builds a fresh one.
        mFloatingView?.release()
        if (mVoiceRoomDragBottomView != null && ViewCompat.isAttachedToWindow(mVoiceRoomDragBottomView!!)) {
            if (mFloatingView?.isAttachToSysWindow == true) {
                mWindowManager?.removeView(mVoiceRoomDragBottomView)
            } else {
                (mVoiceRoomDragBottomView?.parent as? ViewGroup)?.removeView(
                    mVoiceRoomDragBottomView
                )
            }
        }
        mVoiceRoomDragBottomView = null
    }

    /**
     * Edge margins in pixels. At density 3, left and right are 24, top is 192 and bottom is 120
     * plus navigationHeight. Without a drop area the result is Insets.NONE.
     */
    override fun floatingEdgeInset(): Insets {
        mVoiceRoomDragBottomView?.let {
            val left = DisplayUtil.dip2px(it.context, 8f)//保留一点左间距，不能残缺地贴在边沿
            val top = DisplayUtil.dip2px(it.context, 64f)
            val right = DisplayUtil.dip2px(it.context, 8f)
            val bottom = (DisplayUtil.dip2px(it.context, 40f)) + navigationHeight
            return Insets.of(left, top, right, bottom)
        }
        return Insets.NONE
    }

    /**
     * The bubble gets the application context and a snapshot of the current room info and
     * navigation height.
     */
    override fun createFloatingView(context: Context): FloatingBaseView {
        return VoiceRoomFloatingView(
            context.applicationContext,
            mRoomInfo,
            navigationHeight
        )
    }

    /**
     * Cancels the drop-area add posted by onFloatingDown, so a tap never shows the drop area, and
     * then notifies the callback.
     */
    override fun onFloatingClick(view: FloatingBaseView) {
        handler.removeCallbacksAndMessages(null)
        removeBottomView()
        moveFloatingViewToEdge()
        voiceRoomFloatingCallback?.onFloatingViewClick(mFloatingView)
    }

    /**
     * The 200ms delay lets a quick tap, whose click clears the handler, finish before the drop
     * area appears.
     */
    override fun onFloatingDown(view: FloatingBaseView) {
        handler.postDelayed({
            addBottomView(view.context)
        }, 200)
    }

    override fun onFloatingDrag(
        view: FloatingBaseView,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        // Overlap is judged only by the bubble's bottom edge against the drop area's top.
        if (isInExitBounds(bottom)) {
            if (!vibrated) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // An amplitude of -1 is VibrationEffect.DEFAULT_AMPLITUDE; both branches
                    // vibrate for 30ms.
                    mVb?.vibrate(VibrationEffect.createOneShot(30L, -1))
                } else {
                    @Suppress("DEPRECATION")
                    mVb?.vibrate(30L)
                }
                vibrated = true
            }
            mVoiceRoomDragBottomView?.onViewStateOverlap()
            mFloatingView?.onViewStateOverlap()

        } else {
            vibrated = false
            mVoiceRoomDragBottomView?.onViewStateNormal()
            mFloatingView?.onViewStateNormal()
        }
    }

    /**
     * Clears pending posts, then tests the exit area before removeBottomView hides it. The leave
     * callback runs 60ms later on the bubble. A bubble overlapping the CP bounds is parked 10px
     * above their top at the screen width; otherwise it goes to an edge.
     */
    override fun onFloatingRelease(
        view: FloatingBaseView,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        handler.removeCallbacksAndMessages(null)
        if (isInExitBounds(bottom)) {
            mFloatingView?.onViewStateNormal()
            mFloatingView?.postDelayed({
                voiceRoomFloatingCallback?.willLeaveRoom()
            }, 60)
        }
        if (isInCPBounds(left, top, right, bottom)) {
            moveFloatingViewToPosition(
                view.mScreenWidth.toFloat(),
                getCpBounds().top - view.height.toFloat() - 10f
            )
        } else {
            moveFloatingViewToEdge()
        }
        removeBottomView()
    }

    /**
     * False when the drop area is missing or has no parent. Its top comes from the screen location
     * in system-window mode and from getY otherwise. At density 2 the threshold is 8px, so a
     * bubble bottom of 1610 against a top of 1600 counts.
     */
    private fun isInExitBounds(bottom: Int): Boolean {
        val yThre = 4f
        if (mVoiceRoomDragBottomView == null || mVoiceRoomDragBottomView?.parent == null) {
            return false
        }
        return if (mFloatingView?.isAttachToSysWindow == true) {
            val dragViewLocation: Int = mVoiceRoomDragBottomView
                ?.getScreenLocation()!![1]
            val grapViewTop: Int = dragViewLocation
            bottom - grapViewTop > DisplayUtil.dip2px(
                mVoiceRoomDragBottomView
                    ?.getContext(), yThre
            )
        } else {
            val grapViewTop: Int = mVoiceRoomDragBottomView?.getY()!!.toInt()
            bottom - grapViewTop > DisplayUtil.dip2px(
                mVoiceRoomDragBottomView
                    ?.getContext(), yThre
            )
        }
    }

    private fun getCpBounds(): Rect {
        return Rect()
    }

    /**
     * Inclusive rectangle intersection: CP bounds (100,500,300,600) and a bubble at
     * (250,450,350,520) overlap, because every edge test holds.
     */
    private fun isInCPBounds(left: Int, top: Int, right: Int, bottom: Int): Boolean {
        val cpBounds: Rect = getCpBounds()
        LogUtil.d(
            Util.d(""),
            "${Util.d("")}$cpBounds${Util.d("")}$left.$top,$right,$bottom"
        )
        return (top <= cpBounds.bottom && bottom >= cpBounds.top && right >= cpBounds.left && left <= cpBounds.right)
    }

    /**
     * Does nothing in the background. After the remove animation it checks attachment again, since
     * the view may have changed meanwhile. It then shrinks the system window to height 0 or
     * detaches the view from its parent.
     */
    private fun removeBottomView() {
        if (!isAppBackground)
            if (mVoiceRoomDragBottomView != null && ViewCompat.isAttachedToWindow(
                    mVoiceRoomDragBottomView!!
                )
            ) {
                mVoiceRoomDragBottomView?.playRemoveViewAnimate {
                    if (mVoiceRoomDragBottomView != null && ViewCompat.isAttachedToWindow(
                            mVoiceRoomDragBottomView!!
                        )
                    ) {
                        if (mFloatingView?.isAttachToSysWindow == true) {
                            val layoutParams = mVoiceRoomDragBottomView!!.windowLayoutParams
                            layoutParams.height = 0
                            mWindowManager?.updateViewLayout(
                                mVoiceRoomDragBottomView,
                                layoutParams
                            )
                        } else {
                            (mVoiceRoomDragBottomView?.parent as? ViewGroup)?.removeView(
                                mVoiceRoomDragBottomView
                            )
                        }
                    }
                }
            }
    }

    override fun listener(callback: VoiceRoomFloatingCallback): IFloatingView {
        voiceRoomFloatingCallback = callback
        return this
    }

    /**
     * A null room marks the user out and removes views from the current activity; any room info is
     * also pushed into an existing bubble.
     */
    override fun setRoomInfo(roomInfo: FloatRoomInfo?): IFloatingView {
        mRoomInfo = roomInfo
        if (roomInfo == null) {
            inRoom = false
            removeView(BaseActivityManager.getInstance().currentActivity)
        }
        (mFloatingView as? VoiceRoomFloatingView)?.voiceRoomInfo = roomInfo
        return this
    }

    override fun getRoomInfo(): FloatRoomInfo? {
        return mRoomInfo
    }

    override fun showRequestPermissionDialog(
        activity: Activity,
        onCancel: (() -> Unit)?,
        onAgreed: (() -> Unit)?
    ): IFloatingView {
        // The dialog is shown at most once: the preference defaults to true and is set false after
        // showing. Later calls only invoke onCancel.
        if (!GlSharePreferencesUtil.getBoolean(
                activity,
                Util.d(""),
                true
            )
        ) {
            onCancel?.invoke()
            return this
        }
        CommonDialog(activity).run {
            setLeftAction(AppProfile.getContext().getString(R.string.cancel),
                View.OnClickListener {
                    onCancel?.invoke()
                    dismiss()
                })

            setRightAction(Util.d(""),
                View.OnClickListener {
                    // Permission is requested before onAgreed runs, and the dialog is dismissed
                    // last.
                    requestPermission(activity)
                    onAgreed?.invoke()
                    dismiss()
                })
            setContent(AppProfile.getContext().getString(R.string.voice_floating_go_setting_tips))
            show()
            // Written when the dialog is shown, not when a button is pressed, so dismissing it
            // another way also uses up the single showing.
            GlSharePreferencesUtil.putBoolean(
                activity,
                Util.d(""),
                false
            )
        }

        return this
    }
}

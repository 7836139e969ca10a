/*
 * Keeps one set of overlay views on top of a game container: a draggable ball, a network delay
 * label, a countdown label and a full-size TextView whose text is updated with the delay. attach()
 * stores the activity, orientation, container and dialog data, builds the views once and starts a
 * one-second delay poll on mDelayHandler. The ball view reports taps, presses, drags and releases
 * back through the FloatingDelegate callbacks. Those callbacks either open the settings dialog or
 * slide the ball 28dp toward the edge stored in mCurEdge after 1.5 seconds, using mBallHandler.
 * release() cancels all three handlers and drops the views, so a later attach() builds them again.
 */
package com.netease.gl.service.cg

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.serviceconfig.game.ZennoRioBuyVerificationCodeInfo
import com.netease.xcrash.Util
import java.lang.ref.WeakReference

/**
 * One shared object holds the activity and views in static state, so release() has to be called to
 * drop the view references.
 */
@SuppressLint("StaticFieldLeak")
object ZennoRioFloatingManager : FloatingDelegate {

    private const val TAG = "FloatingViewManager"

    internal var mActivity: GLActivity? = null
    private var mIsPortrait = false
    /**
     * Weak reference: if the container is collected, getContainer() returns null and every add or
     * remove of a view is skipped.
     */
    private var mContainers: WeakReference<FrameLayout>? = null

    fun getView(): ZennoRioFloatingBallView? {
        return mFloatingBallView
    }

    var mFloatingBallView: ZennoRioFloatingBallView? = null
    private val mBallHandler: Handler = Handler(Looper.getMainLooper()) //悬浮窗小球
    /**
     * The no-argument Handler() binds to the Looper of the thread that first touches this object,
     * unlike mBallHandler, which always uses the main Looper.
     */
    private val mDelayHandler: Handler = Handler() // 网络延迟
    internal val mCountDownHandler: Handler = Handler()   // 计时器
    var mFloatingDelayView: ZennoRioFloatingDelayView? = null //网络延迟view
    var mFloatingCountView: ZennoRioFloatingCountView? = null //计时器view

    private var mBuyVerificationCodeInfo: ZennoRioBuyVerificationCodeInfo? = null
    private var mAppkey: String? = null

    /**
     * True while the ball sits dimmed at 0.7 alpha and pushed part-way past an edge; createView()
     * sets it because the initial margins already place the ball that way.
     */
    internal var mIsHalfHideBall = false //是否半隐藏小球

    /**
     * Holds what moveToEdge() returns; delayHalfHideBallToEdge() treats 0, 1, 2 and 3 as left,
     * right, up and down, and any other value moves nothing.
     */
    var mCurEdge: Int? = 0 //全局变量，存储悬浮窗小球位于屏幕的哪一条边

    /**
     * Lets Java callers reach the object as ZennoRioFloatingManager.getInstance().
     */
    @JvmStatic
    fun getInstance(): ZennoRioFloatingManager {
        return ZennoRioFloatingManager
    }

    /**
     * Views are built only when no ball exists yet, but the activity, orientation, container and
     * dialog data are replaced on every call.
     */
    fun attach(activity: GLActivity, gameView: FrameLayout, isPortrait: Boolean, buyVerificationCodeInfo: ZennoRioBuyVerificationCodeInfo?,appkey: String?) {
        mActivity = activity
        mIsPortrait = isPortrait
        mContainers = WeakReference(gameView)
        mBuyVerificationCodeInfo = buyVerificationCodeInfo
        mAppkey = appkey
        createView(activity)
        mDelayHandler.post(Runnable {
            checkDelay()
        })
    }

    /**
     * Reschedules itself every 1000 ms with no stop condition, so the poll runs until release()
     * clears mDelayHandler. With no player, both views are given a null delay, and the TextView
     * shows the string "null".
     */
    fun checkDelay() {
        val player = (mActivity as? ZennoRioActivity)?.mZennoRioPlayer
        val netDelay = player?.getCloudDelayInfo()
        mFloatingDelayView?.showDelay(netDelay)
        mRefreshView?.text = (netDelay?.netDelay).toString()
        mDelayHandler?.postDelayed({
            checkDelay()
        }, 1000)
    }

    /**
     * The ball, the refresh TextView and the delay view are added to the container here. The count
     * view is only created and waits for startCountDown() to add it.
     */
    private fun createView(context: Context) {
        if (mFloatingBallView == null) {
            mFloatingBallView = ZennoRioFloatingBallView(context)
            mFloatingBallView?.setFloatingDelegate(this)
            mFloatingBallView?.setLayoutParams(getBallInitLayoutParams())
            mIsHalfHideBall = true
            mFloatingBallView?.initTipsView(mIsPortrait, View.OnClickListener { mFloatingBallView?.let { content -> onFloatingClick(content) } })

            mFloatingDelayView = ZennoRioFloatingDelayView(context)
            mFloatingDelayView?.setLayoutParams(getDelayInitLayoutParams())

            mFloatingCountView = ZennoRioFloatingCountView(context)
            mFloatingCountView?.setLayoutParams(getCountLayoutParams())

            mRefreshView = TextView(context)
            mRefreshView?.setTextColor(context.resources.getColor(R.color.transparent))
            mRefreshView?.setLayoutParams(FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))

            // Views are added in this order, so the full-size refresh view is drawn below the
            // ball, and the delay view is drawn on top of both.
            getContainer()?.let {
                LogUtil.i(Util.d(""), Util.d("") + it + mFloatingBallView?.width + mFloatingBallView?.height)
                it.addView(mRefreshView)
                it.addView(mFloatingBallView)
                mFloatingBallView?.alpha = 0.7f;
                it.addView(mFloatingDelayView)
            }
        }
    }

    /**
     * Negative margins push the ball 28dp past the top edge in portrait, or past the left edge in
     * landscape, matching the half-hidden state set in createView().
     */
    private fun getBallInitLayoutParams(): ViewGroup.LayoutParams {
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        if (mIsPortrait) {
            params.setMargins(DisplayUtil.dip2px(mActivity, 112f), -DisplayUtil.dip2px(mActivity, 28f), 0, 0)
        } else {
            params.setMargins(-DisplayUtil.dip2px(mActivity, 28f), DisplayUtil.dip2px(mActivity, 60f), 0, 0)
        }
        return params
    }

    private fun getDelayInitLayoutParams(): ViewGroup.LayoutParams {
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        if (mIsPortrait) {
            params.gravity = Gravity.LEFT or Gravity.TOP
            params.setMargins(DisplayUtil.dip2px(mActivity, 16f), DisplayUtil.dip2px(mActivity, 8f), 0, 0)
        } else {
            params.gravity = Gravity.BOTTOM or Gravity.LEFT
            params.setMargins(DisplayUtil.dip2px(mActivity, 8f), 0, 0, DisplayUtil.dip2px(mActivity, 20f))
        }
        return params
    }

    /**
     * In landscape the count view uses the same bottom-left corner and 20dp bottom margin as the
     * delay view, 62dp from the left instead of 8dp, so the two sit side by side.
     */
    private fun getCountLayoutParams(): ViewGroup.LayoutParams {
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        if (mIsPortrait) {
            params.gravity = Gravity.RIGHT or Gravity.TOP
            params.setMargins(0, DisplayUtil.dip2px(mActivity, 16f), DisplayUtil.dip2px(mActivity, 16f), 0)
        } else {
            params.gravity = Gravity.BOTTOM or Gravity.LEFT
            params.setMargins( DisplayUtil.dip2px(mActivity, 62f), 0, 0,DisplayUtil.dip2px(mActivity, 20f))
        }
        return params
    }

    fun getContainer(): FrameLayout? {
        return mContainers?.get()
    }

    private var mRefreshView: TextView? = null


    /**
     * The first tap on a half-hidden ball only brings it fully into view and schedules it to hide
     * again. A tap on a visible ball opens the settings dialog instead.
     */
    override fun onFloatingClick(view: ZennoRioFloatingBallView) {
        if (mIsHalfHideBall) {
            mFloatingBallView?.alpha = 1.0f
            mIsHalfHideBall = false
            mCurEdge = mFloatingBallView?.moveToEdge()
            delayHalfHideBallToEdge(view)
        } else {
            // Cancels the pending re-hide, so the ball is not moved while the dialog is open.
            mBallHandler?.removeCallbacksAndMessages(null)
            val dialog = ZennoRioSettingDialog.instance(mBuyVerificationCodeInfo,mIsPortrait, mAppkey)
            // The delay view is detached while the dialog is shown, and the dialog's hide()
            // callback adds it back only if it has no parent.
            if(mFloatingDelayView?.let { it -> ViewCompat.isAttachedToWindow(it)} == true && getContainer() != null ){
                getContainer()?.removeView(mFloatingDelayView)
            }
            mActivity?.supportFragmentManager?.let {
                dialog.show(it, object : ZennoRioSettingDialog.OnSettingDialogListener {
                    override fun hide() {
                        mFloatingBallView?.setVisibility(View.VISIBLE)
                        mFloatingDelayView?.layoutParams = getDelayInitLayoutParams()
                        if(mFloatingDelayView != null && mFloatingDelayView?.parent == null){
                            getContainer()?.addView(mFloatingDelayView)
                        }
                        // After the dialog closes, the ball becomes visible again and is scheduled
                        // to tuck back to the last stored edge.
                        delayHalfHideBallToEdge(view)
                    }
                })
                mFloatingBallView?.setVisibility(View.INVISIBLE)
                mBallHandler?.removeCallbacksAndMessages(null)
            }


        }
    }

    /**
     * Cancels any scheduled re-hide, so the ball does not slide while the user is pressing or
     * dragging it.
     */
    override fun onFloatingDown(view: ZennoRioFloatingBallView) {
        mFloatingBallView?.alpha = 1.0f
        mBallHandler?.removeCallbacksAndMessages(null)
    }

    override fun onFloatingRelease(view: ZennoRioFloatingBallView, left: Int, top: Int, right: Int, bottom: Int) {
        mCurEdge = mFloatingBallView?.moveToEdge()
        delayHalfHideBallToEdge(view)
    }

    /**
     * Runs only when the ball is not already half-hidden. After 1500 ms it moves the ball 28dp
     * from its position at that moment; for mCurEdge 0 it moves to view.x minus 28dp, leaving y
     * unchanged. It then dims the ball, sets the flag and clears any other queued ball callbacks.
     */
    fun delayHalfHideBallToEdge(view: ZennoRioFloatingBallView) {
        if (!mIsHalfHideBall) {
            mBallHandler.postDelayed({
                when (mCurEdge) {
                    0 -> {
                        mFloatingBallView?.moveTo(view.x - DisplayUtil.dip2px(mActivity, 28f), view.y)
                    }
                    1 -> {
                        mFloatingBallView?.moveTo(view.x + DisplayUtil.dip2px(mActivity, 28f), view.y)
                    }
                    2 -> {
                        mFloatingBallView?.moveTo(view.x, view.y - DisplayUtil.dip2px(mActivity, 28f))
                    }
                    3 -> {
                        mFloatingBallView?.moveTo(view.x, view.y + DisplayUtil.dip2px(mActivity, 28f))
                    }
                }
                mFloatingBallView?.alpha = 0.7f
                mIsHalfHideBall = true
                mBallHandler.removeCallbacksAndMessages(null)
            }, 1500)
        }
    }


    /**
     * Writes the drag position straight into the view's x and y, which are layout position plus
     * translation, so the layout params stay unchanged.
     */
    override fun updateFloatingLayout(view: ZennoRioFloatingBallView, x: Float, y: Float) {
        view.x = x
        view.y = y
    }

    /**
     * Removes pending work from all three handlers before dropping the views, so checkDelay() and
     * showCountDown() stop rescheduling themselves. The views are not removed from the container
     * here.
     */
    fun release() {
        mBallHandler.removeCallbacksAndMessages(null)
        mDelayHandler.removeCallbacksAndMessages(null)
        mCountDownHandler.removeCallbacksAndMessages(null)

        mFloatingBallView = null
        mFloatingDelayView = null
        mFloatingCountView = null
        mRefreshView = null
    }

    /**
     * adjustleft is added in dp before conversion; for example, adjustleft 10 gives a left margin
     * of dip2px(52f) in portrait. Landscape ignores adjustleft.
     */
    fun getDelayMenuLayoutParams(adjustleft: Int): ViewGroup.LayoutParams {
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        if (mIsPortrait) {
            params.gravity = Gravity.LEFT or Gravity.TOP
            params.setMargins(DisplayUtil.dip2px(mActivity, 42f + adjustleft), DisplayUtil.dip2px(mActivity, 25f), 0, 0)
        } else {
            params.gravity = Gravity.TOP or Gravity.RIGHT
            params.setMargins(0, DisplayUtil.dip2px(mActivity, 25f), DisplayUtil.dip2px(mActivity, 24f), 0)
        }
        return params
    }

    /**
     * Adds the count view to the container and starts counting down from 60 on mCountDownHandler.
     */
    fun startCountDown() {
        getContainer()?.addView(mFloatingCountView)
        mCountDownHandler?.post(Runnable { showCountDown(60) });

    }

    /**
     * Shows count and, one second later, calls itself with count minus 1. Starting from 60, the
     * values 60 down to 1 are shown. When the next value would be 0, at the 60-second mark, the
     * view is removed instead.
     */
    fun showCountDown(count: Int) {
        mFloatingCountView?.showCount(count)
        mCountDownHandler?.postDelayed({
            var textNum = count - 1
            if (textNum == 0) {
                mCountDownHandler.removeCallbacksAndMessages(null)
                getContainer()?.removeView(mFloatingCountView)
            } else {
                showCountDown(textNum)
            }
        },1000)
    }

    /**
     * Passes the dialog data to the ball view; nothing happens if no ball view exists.
     */
    fun showTipsViewIfNeed(buyVerificationCodeInfo: ZennoRioBuyVerificationCodeInfo?) {
        mFloatingBallView?.showTipsViewIfNeed(buyVerificationCodeInfo)
    }
}

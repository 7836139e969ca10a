/*
 * Shows a draggable floating ball in an activity's window through WindowManager, linked to a
 * sandbox game's web page. attach adds the view, fetches the game's sandbox config through
 * SandboxBinderClient, loads the ball and tip images, and logs an exposure event. The touch
 * callbacks arrive from FloatingBaseView because the two-argument constructor registers this view
 * as its FloatingDelegate. They hide the tip, snap the ball to the edge and schedule a delayed
 * slide-out with dimming on the main-thread mBallHandler. One cached LayoutParams object is shared
 * by attach, updateFloatingLayout and the delayed slide-out. The lateinit activity is set only by
 * the two-argument constructor, and loadSandboxConfig and onFloatingClick read it.
 */
package com.netease.gl.sandbox.floatview

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil

import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.libmediabase.imageloader.ImageLoader
import com.netease.gl.libmediabase.nos.NosURLStrategy
import com.netease.gl.sandbox.R
import com.netease.gl.sandbox.activity.SandboxWebViewActivity
import com.netease.gl.sandbox.bean.VaGameInfo
import com.netease.gl.sandbox.databinding.ViewSandboxFloatingBinding
import com.netease.gl.sandbox.ipc.SandboxBinderClient
import com.netease.gl.service.base.floatingview.FloatingBaseView
import com.netease.gl.service.base.floatingview.FloatingDelegate
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.servicelog.interfaces.ServiceLogger.LogEventBuilder

import io.reactivex.disposables.CompositeDisposable

/**
 * @Des 带NOS适配版本的 FloatingBallView
 */
class FloatingBall @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) :
    FloatingBaseView(context, attributeSet, defStyle), FloatView, FloatingDelegate {
    /**
     * Inflated into this view in init and attached to it; ivBall and ivTips are the two image
     * views driven below.
     */
    private val mBinding: ViewSandboxFloatingBinding
    private var mBallImgUrl: String? = null
    private var mTipsImgUrl: String? = null
    private var mH5Url: String? = null
    private var mActivity: Activity? = null
    private var mWindowManager: WindowManager? = null
    /**
     * Runs on the main looper. removeCallbacksAndMessages(null) on it cancels any pending delayed
     * slide-out.
     */
    private val mBallHandler = Handler(Looper.getMainLooper())
    private val compositeDisposable: CompositeDisposable
    /**
     * Null until the first getWindowLayoutParams call, then reused for the life of the view.
     */
    private var layoutParams: WindowManager.LayoutParams? = null
    private var mGameInfo: VaGameInfo? = null
    private lateinit var activity: Activity


    companion object {
        private const val TAG = "FloatingBall"
    }

    init {
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_sandbox_floating, this, true
        )
        compositeDisposable = CompositeDisposable()
    }

    /**
     * Registering itself as delegate routes the base view's click, down, drag, release and layout
     * callbacks to the overrides in this class.
     */
    constructor(context: Context, activity: Activity) : this(context) {
        this.activity = activity
        setFloatingDelegate(this)
    }

    /**
     * Returns the cached instance, so x/y changes made here, in attach and in the delayed runnable
     * all act on the object WindowManager holds for this view.
     */
    private fun getWindowLayoutParams(): WindowManager.LayoutParams {
        layoutParams?.let {
            return it
        }
        val wl = WindowManager.LayoutParams()
        wl.flags = 0x8 or 0x100 or 0x20 or 0x200
        wl.gravity = Gravity.TOP or Gravity.START
        wl.format = PixelFormat.TRANSLUCENT
        wl.width = ViewGroup.LayoutParams.WRAP_CONTENT
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams = wl
        return wl
    }

    /**
     * A null activity makes attach a no-op; the view is not added and nothing is loaded.
     */
    override fun attach(activity: Activity?) {
        if (activity == null) {
            return
        }
        mActivity = activity

        try {
            mWindowManager = activity.windowManager
            if (mWindowManager != null) {
                //悬浮按钮
                val wl = getWindowLayoutParams()
                wl.x = 0
                // The ball starts at the left edge, 74dp from the top; for example, at density 3
                // that is y = 222 px.
                wl.y = DisplayUtil.dp2px(context, 74f)
                mWindowManager?.addView(this, wl)
                isAttachToSysWindow = true
            }
            // The config is loaded before the image calls, so the URLs are set when ImageLoader
            // reads them; a null URL leaves the ball placeholder showing.
            loadSandboxConfig()
            ImageLoader.with(this).load(mBallImgUrl)
                .placeholder(R.drawable.ic_cloud_game_float_ball)
                .sizeType(NosURLStrategy.SizeType.Nop)
                .into(mBinding.ivBall)
            refreshTips()
            reportExposure()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun detach() {
        try {
            // Removes the view only while it is attached, since WindowManager throws for a view it
            // does not hold.
            if (ViewCompat.isAttachedToWindow(this)) {
                mWindowManager?.removeViewImmediate(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun floatingEdgeInset(): Insets {
        return Insets.of(0, 0, 0, 0)
    }

    /**
     * When no game info or sandbox config is found, all three URLs stay null: no web page opens,
     * and the images fall back to their placeholders.
     */
    fun loadSandboxConfig(){
        mGameInfo = SandboxBinderClient.getVaGameInfo(activity.packageName)
        mH5Url = mGameInfo?.sandBoxConfig?.link
        mBallImgUrl = mGameInfo?.sandBoxConfig?.icon
        mTipsImgUrl = mGameInfo?.sandBoxConfig?.title
    }

    /**
     * The click log is sent only when game info was found, while the tip hiding, web page opening
     * and delayed slide-out happen regardless.
     */
    override fun onFloatingClick(view: FloatingBaseView?) {
        hideTips()
        mH5Url?.let {
            SandboxWebViewActivity.start(activity, it)
        }
        delayHalfHideBallToEdge(isScreenLeft())
        if (mGameInfo != null) {
            reportClick()
        }
    }

    override fun onFloatingDown(view: FloatingBaseView?) {
        // Restores full opacity and cancels any pending slide-out, so the ball does not move away
        // during a touch.
        alpha = 1f
        mBallHandler.removeCallbacksAndMessages(null)
    }

    override fun onFloatingDrag(view: FloatingBaseView?, left: Int, top: Int, right: Int, bottom: Int) {
        hideTips()
    }

    override fun onFloatingRelease(view: FloatingBaseView?, left: Int, top: Int, right: Int, bottom: Int) {
        // A scaleX of -1 mirrors the ball image horizontally while it sits on the right side.
        if (isScreenLeft()) {
            mBinding.ivBall.scaleX = 1f
        } else {
            mBinding.ivBall.scaleX = -1f
        }
        moveToEdge()
        delayHalfHideBallToEdge(isScreenLeft())
    }

    /**
     * Clears pending slide-outs so no runnable fires against this view after release.
     */
    override fun release() {
        compositeDisposable.dispose()
        mBallHandler.removeCallbacksAndMessages(null)
    }

    override fun onViewStateNormal() {

    }

    override fun onViewStateOverlap() {

    }

    /**
     * 更新窗口位置
     */
    override fun updateFloatingLayout(view: FloatingBaseView?, x: Float, y: Float) {
        // Changes the shared params only while attached; the view passed in, not necessarily this,
        // is the one WindowManager relocates.
        if (ViewCompat.isAttachedToWindow(this)) {
            getWindowLayoutParams().x = x.toInt()
            getWindowLayoutParams().y = y.toInt()
            mWindowManager?.updateViewLayout(view, getWindowLayoutParams())
        }
    }


    private fun refreshTips() {
        // Defaults to true, so the tip shows on every attach until hideTips stores false.
        val show: Boolean = GlSharePreferencesUtil.getBoolean(context, "key_floating_ball_tips", true)
        if (show) {
            mBinding.ivTips.visibility = VISIBLE
            ImageLoader.with(this@FloatingBall).load(mTipsImgUrl)
                .sizeType(NosURLStrategy.SizeType.Nop)
                .placeholderDrawable(ColorDrawable(Color.TRANSPARENT))
                .into(mBinding.ivTips)
        } else {
            mBinding.ivTips.visibility = GONE
            // With no tip to show, the slide-out is scheduled right away instead of waiting for a
            // touch.
            delayHalfHideBallToEdge(isScreenLeft())
        }
    }

    private fun hideTips() {
        // Only a visible tip triggers the write, so the stored flag flips once and later attaches
        // start with the tip gone.
        if (mBinding.ivTips.visibility == VISIBLE) {
            mBinding.ivTips.visibility = GONE
            GlSharePreferencesUtil.putBoolean(context, "key_floating_ball_tips", false)
        }
    }

    private fun reportExposure() {
        val builder = LogEventBuilder()
        // "-9999" is sent in place of any missing id or name, so both keys are always present.
        builder.put("community_id", mGameInfo?.squareId ?: "-9999")
        builder.put("community_name", mGameInfo?.name ?: "-9999")

        SandboxBinderClient.logEvent(
            "exposure_buoy_sandbox",
            builder.build()
        )
    }

    private fun reportClick() {
        val builder = LogEventBuilder()
        builder.put("community_id", mGameInfo?.squareId ?: "-9999")
        builder.put("community_name", mGameInfo?.name ?: "-9999")

        SandboxBinderClient.logEvent(
            "clk_buoy_sandbox",
            builder.build()
        )
    }

    /**
     * 悬浮球贴边延迟半隐藏
     */
    private fun delayHalfHideBallToEdge(isLeft: Boolean) {
        Logger.log(TAG, "delayHalfHideBallToEdge $isLeft")
        // Each call posts a new runnable without cancelling earlier ones; only onFloatingDown and
        // release clear them, so several can fire after 5000 ms.
        mBallHandler.postDelayed(object : Runnable {
            override fun run() {
                val p: WindowManager.LayoutParams = getWindowLayoutParams()
                if (isLeft) {
                    // isLeft is captured when the runnable is scheduled. On the left the ball
                    // moves to x = -30dp, for example -90 px at density 3; on the right it moves
                    // 30dp further right of its current x. y is kept in both cases.
                    moveToIgnoreEdgeInset(
                        -1 * DisplayUtil.dp2px(context, 30f) * 1.0f,
                        p.y.toFloat()
                    )
                } else {
                    moveToIgnoreEdgeInset(
                        (p.x + DisplayUtil.dp2px(context, 30f)).toFloat(),
                        p.y.toFloat()
                    )
                }
                // The dimmed state lasts until the next touch down resets alpha to 1.
                alpha = 0.7f
            }
        }, 5000)
    }

}

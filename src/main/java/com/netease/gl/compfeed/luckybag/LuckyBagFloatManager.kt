/*
 * Shows lucky-bag prompts for timed slots, once a remote config entry matches an expected value.
 * The slot id stream selects a slot config, resets state and preloads its images. The countdown
 * stream drives the prompts: a value above 5 shows a top alert once per slot, a lower value opens
 * the grab activity once, and null dismisses both views. If no live activity is in front, a retry
 * flag is set and replayed on the next activity resume. All state lives in this singleton's
 * fields, and the show paths lock on the object.
 */
package com.netease.gl.compfeed.luckybag

import android.app.Activity
import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.view.WindowManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.alert.FloatVoiceAlertManager
import com.netease.gl.compfeed.alert.NoFloatVoiceAlertManager
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.log.LuckBagLogHelper
import com.netease.gl.compfeed.luckybag.activity.LuckBagActivity
import com.netease.gl.compfeed.luckybag.bean.LuckyBagTimeSlotConfig
import com.netease.gl.compfeed.luckybag.view.LuckyBagAlertView
import com.netease.gl.compfeed.luckybag.view.LuckyBagFloatView
import com.netease.gl.compfeed.utils.LifecycleCallback
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.base.GLAppProfile
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util
import io.reactivex.schedulers.Schedulers

object LuckyBagFloatManager {
    private const val TAG = ""
    private var mInited = false
    private var mTimeSlotLD: LiveData<String>? = null
    private var mCountdownLD: LiveData<Int?>? = null
    private var mFloatingView: LuckyBagFloatView? = null
    private var mAlertView: LuckyBagAlertView? = null
    private var mWindowManager: WindowManager? = null
    private var mTimeSlotConfig: LuckyBagTimeSlotConfig? = null
    /**
     * Last countdown received, kept so retries and checkReshowFloat can replay it.
     */
    private var mCountdown: Int? = null
    /**
     * Set once the grab activity is launched; later countdowns are ignored until clear() resets
     * it.
     */
    private var mIsGrabIng: Boolean = false

    //防止多线程
    @Volatile
    private var mHasShowAlert: Boolean = false
    private var mIsFirstLaunch: Boolean = true

    private var mNeedRetryShowFloat: Boolean = false
    private var mNeedRetryShowAlert: Boolean = false

    private val mViewModel by lazy {
        (GLAppProfile.getContext() as? Application)?.let {
            DefaultViewModel(it)
        }
    }

    fun init() {
        // The observer removes itself on its first emission, so the enable or disable decision is
        // made once per init() call.
        val liveData = Sdks.serviceConfigSdk.configManager().getConfigLd(200)
        liveData.observeForever(object : Observer<AppConfigEntity?> {
            override fun onChanged(config: AppConfigEntity?) {
                liveData.removeObserver(this)
                val tag = Util.d("")
                if (config != null && TextUtils.equals(config.value, Util.d(""))) {
                    LogUtil.d(tag, Util.d(""))
                    _init()
                } else {
                    LogUtil.d(tag, Util.d(""))
                    clear()
                }
            }
        })
    }

    private fun _init() {
        synchronized(this) {
            // The guard keeps repeated init() calls from registering the LiveData observers and
            // the resume listener twice.
            if (mInited) return@synchronized
            mInited = true
            mTimeSlotLD = LuckBagManager.observeTimeSlotId()
            //因为 countdown 可以取到 null
            mCountdownLD = LuckBagManager.observeCountdown()
            mTimeSlotLD?.observeForever(mTimeSlotObservable)
            mCountdownLD?.observeForever(mCountdownObservable)

            LifecycleCallbackManager.addListener(object :
                LifecycleCallback {
                override fun onActivityResumed(activity: Activity) {
                    super.onActivityResumed(activity)
                    checkRetryShow()
                }
            })
        }
    }

    private fun checkRetryShow() {
        val countdown = mCountdown
        // A pending float retry takes priority and returns early, so a pending alert retry waits
        // for a later resume.
        if (mNeedRetryShowFloat && countdown != null && countdown > 0) {
            showLuckyBagFloatView(mTimeSlotConfig)
            mNeedRetryShowFloat = false
            return
        }
        if (mNeedRetryShowAlert) {
            // Replays the last countdown rather than calling the alert directly, so a countdown
            // that has since dropped to 5 or below launches the activity instead.
            dispatchCountdown(mCountdown)
            mNeedRetryShowAlert = false
        }
    }

    private var mCountdownObservable: Observer<Int?> = Observer { countdown ->
        mCountdown = countdown
        dispatchCountdown(countdown)
    }

    private fun dispatchCountdown(countdown: Int?) {
        val tag = Util.d("")
        // Null means the slot has no active countdown, so any shown alert or float view is
        // removed.
        if (countdown == null) {
            checkHasDismissed()
            return
        }

        if (mIsGrabIng) {
            LogUtil.d(tag, Util.d("") + mIsGrabIng)
            return
        }

        if (mHasShowAlert) {
            LogUtil.d(tag, Util.d("") + mHasShowAlert)
            return
        }

        // Int.MIN_VALUE is never above 5, so it falls to the launch branch. For example, 10 shows
        // the alert, while 5 or Int.MIN_VALUE launches the activity.
        if (countdown > 5 && countdown != Int.MIN_VALUE) {
            if (!mHasShowAlert) {
                val timeSlotConfig = mTimeSlotConfig
                if (timeSlotConfig != null) {
                    showLuckyBagFloatAlert(timeSlotConfig) {
                        LogUtil.d(
                            Util.d(""),
                            Util.d("") + countdown
                        )
                        // The flag is set only inside onShown, so when no activity is available it
                        // stays false and the retried dispatch can still show the alert.
                        mHasShowAlert = true
                    }
                }
            }
        } else {
            LogUtil.d(tag, Util.d("") + countdown)
            mIsGrabIng = true
            launchLuckyBagActivity()
        }
    }

    private fun checkHasDismissed() {
        mAlertView?.dismiss()
        mFloatingView?.dismiss()
    }

    private fun showLuckyBagFloatAlert(
            config: LuckyBagTimeSlotConfig,
            onShown: () -> Unit
    ) {
        synchronized(this) {

            val currentActivity = BaseActivityManager.getInstance().currentActivity
            // Without a usable foreground activity nothing is built, and the resume listener in
            // _init retries through checkRetryShow.
            if (currentActivity == null || currentActivity.isDestroyed || currentActivity.isFinishing ) {
                LogUtil.d(
                    Util.d(""),
                    Util.d("")
                )
                mNeedRetryShowAlert = true
                return@synchronized
            }

            LuckyBagAlertView(ContextProvider.getGlobalContext()).apply {
                mAlertView = this
                initView()
                bindData(config)
                // Clearing the reference on dismiss lets a later slot show a fresh alert.
                setDismissCallback {
                    mAlertView = null
                }

                if (checkPermission(currentActivity)) {
                    FloatVoiceAlertManager.addAlertView(this)
                } else {
                    NoFloatVoiceAlertManager.addAlertView(this)
                }

            }

            onShown.invoke()
        }
    }

    private fun checkPermission(context: Context): Boolean {
        return false
    }

    /**
     * Recreates the float view only when none exists and the last countdown is still positive, for
     * example after the user dismissed it.
     */
    fun checkReshowFloat() {
        if (mFloatingView == null) {
            val countdown = mCountdown
            if (countdown != null && countdown > 0) {
                showLuckyBagFloatView(mTimeSlotConfig)
            }
        }
    }

    fun showLuckyBagFloatView(
            config: LuckyBagTimeSlotConfig?,
            onShown: (() -> Unit)? = null
    ) {
        synchronized(this) {

            val currentActivity = BaseActivityManager.getInstance().currentActivity
            if (currentActivity == null || currentActivity.isDestroyed || currentActivity.isFinishing ) {
                LogUtil.d(
                    Util.d(""),
                    Util.d("")
                )
                mNeedRetryShowFloat = true
                return@synchronized
            }
            // At most one float view exists at a time, and nothing is created for a null config;
            // onShown runs only when a view was created here.
            if (mFloatingView == null && config != null) {
                mFloatingView = createFloatingView(ContextProvider.getGlobalContext())
                if (checkPermission(currentActivity)) {
                    createWindowManager(currentActivity)?.let {
                        mFloatingView?.apply {
                            attachToSysWindow = true
                            val layoutParams = createWindowLayoutParams()
                            it.addView(this, layoutParams)
                        }
                    }
                } else {
                    // In this branch the view is attached inside the current activity and
                    // registered for lifecycle callbacks instead of being added to a system
                    // window.
                    mFloatingView?.apply {
                        layoutParams = createLayoutParams()
                        attach(currentActivity)
                        fadeInAnimation()
                        bindData(config)
                        LifecycleCallbackManager.register(this)
                    }
                }
                // Nulling the field on dismiss is what allows checkReshowFloat and checkRetryShow
                // to create the view again.
                mFloatingView?.setDismissCallback {
                    mFloatingView = null
                }
                onShown?.invoke()
            }
        }
    }

    private fun createFloatingView(context: Context): LuckyBagFloatView {
        return LuckyBagFloatView(context)
    }

    private fun createWindowManager(activity: Activity): WindowManager? {
        // The first WindowManager obtained is cached and reused, and it comes from the application
        // rather than the activity.
        if (mWindowManager == null) {
            mWindowManager =
                activity.application
                    .getSystemService(Util.d("")) as WindowManager
        }
        return mWindowManager
    }

    fun launchLuckyBagActivity() {
        val currentActivity: Activity? = BaseActivityManager.getInstance().currentActivity
        // Skipping when the grab activity is already in front prevents stacking a second instance.
        if (currentActivity is LuckBagActivity) {
            return
        }
        LogUtil.d(
            Util.d(""),
            Util.d("")
        )

        if (currentActivity != null) {
            val pageId = LuckBagLogHelper.getPageId(currentActivity)
            LuckBagActivity.start(currentActivity, mViewModel,mIsFirstLaunch, pageId)
        }

        // The first-launch flag is cleared even when no activity was available to start; only
        // clear() sets it back to true.
        if (mIsFirstLaunch) {
            mIsFirstLaunch = false
        }
    }

    /**
     * This lambda is handed to observeForever in _init. Slot changes are detected by config
     * equality, so re-emitting the same slot keeps the current state.
     */
    private var mTimeSlotObservable: (String) -> Unit = { s ->
        LogUtil.d(Util.d(""), Util.d("") + s)
        val config = LuckyBagConfigHelper.getConfigById(s)
        if (config != mTimeSlotConfig) {
            // State is reset before the new config is stored, so alert, grab and retry flags from
            // the old slot cannot affect the new one.
            clear()
            mTimeSlotConfig = config
            //每次切换直接预加载
            preLoad(config)
        }
    }

    /**
     * Dismisses views and restores every per-slot flag to its initial value; the slot config
     * itself is left as it is.
     */
    private fun clear() {
        checkHasDismissed()
        mIsGrabIng = false
        mHasShowAlert = false
        mCountdown = null
        mIsFirstLaunch = true
        mNeedRetryShowFloat = false
        mNeedRetryShowAlert = false
    }

    private fun preLoad(config: LuckyBagTimeSlotConfig?) {
        if (config == null) return

        // Warms the disk cache on an io thread so the alert and float views can load their images
        // quickly. Missing image fields become empty strings, and the work ends early if no
        // context is available.
        Rx2Creator.createObservable<Unit> {
            val context = AppProfile.getContext()?: return@createObservable
            GLImageLoader.build(context).loadIntoDiskCache(config.topAlertBackground.orEmpty())
            GLImageLoader.build(context).loadIntoDiskCache(config.topAlertButtonImage.orEmpty())
            GLImageLoader.build(context).loadIntoDiskCache(config.topAlertVisualImage.orEmpty())
            GLImageLoader.build(context).loadIntoDiskCache(config.countdownImage.orEmpty())
            GLImageLoader.build(context).loadIntoDiskCache(config.bubbleImage.orEmpty())

        }
                .subscribeOn(Schedulers.io())
                .subscribe()
        LuckBagSvgaManager.load().subscribeOn(Schedulers.io()).subscribe()
    }


}

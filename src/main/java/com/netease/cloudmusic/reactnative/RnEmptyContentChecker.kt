/*
 * Detects a React Native screen that rendered blank: after a delay it finds the ReactRootView
 * through a caller-supplied fetcher, captures the root view's parent as a bitmap, and measures how
 * much of the image one colour covers. A result at or above the threshold is either uploaded
 * through an uploader service and then logged, or logged directly. startTask schedules the check
 * on a main-thread handler and counts resumes; cancel drops pending work and counts pauses, and
 * both counters go into every report. Once isChecked is set, later startTask calls schedule
 * nothing. Settings come from RNEmptyCheckService, read once at construction, with defaults when
 * no service is registered.
 */
package com.netease.cloudmusic.reactnative

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.children
import androidx.core.view.drawToBitmap
import androidx.palette.graphics.Palette
import com.facebook.react.ReactRootView
import com.netease.cloudmusic.module.reactnative.bundle.BundleUtils
import com.netease.cloudmusic.reactnative.service.IRNEmptyImageUploader
import com.netease.cloudmusic.reactnative.service.RNEmptyCheckService
import com.netease.cloudmusic.reactnative.service.RNServiceCenter
import com.netease.cloudmusic.reactnative.utils.ReactNativeAsyncTask
import com.netease.cloudmusic.reactnative.utils.ReactNativeThreadPool
import java.io.File
import java.io.FileOutputStream

class RnEmptyContentChecker(
        private val rnHost: RNHost,
        private val moduleName: String
) {

    companion object {
        /**
         * retryCount starts at 0, so a missing or childless root view gets one more attempt
         * (retryCount 1) before it is logged.
         */
        private const val CONFIG_RETRY_COUNT = 1
        /**
         * Divides each side before JPEG compression, e.g. a 1080x1920 capture is uploaded as
         * 270x480.
         */
        private const val BITMAP_SCALE_SIZE = 4
    }

    /**
     * When no service is registered this is false, and both startTask and cancel return at once.
     */
    private val enableCheckScreen =
            RNServiceCenter[RNEmptyCheckService::class.java]?.enableCheckEmptyScreen() ?: false
    /**
     * Delay in milliseconds before every attempt, including retries, and the base for getDuration.
     */
    private val checkScreenDuration =
            RNServiceCenter[RNEmptyCheckService::class.java]?.checkScreenDuration() ?: 7000L
    /**
     * Fraction from 0 to 1 of swatch population the dominant colour must reach for the screen to
     * be reported.
     */
    private val emptyScreenPercent =
            RNServiceCenter[RNEmptyCheckService::class.java]?.emptyScreenPercent() ?: 0.99f
    /**
     * Matched by substring: a module is skipped whenever its name occurs anywhere in this string.
     */
    private val blackListStr = RNServiceCenter[RNEmptyCheckService::class.java]?.blackListStr()

    /**
     * Set when a scheduled attempt gets past the visibility checks, or by cancel(checked = true);
     * after that startTask schedules nothing.
     */
    private var isChecked = false
    /**
     * Shared by scheduled attempts and PixelCopy callbacks; removeCallbacksAndMessages(null)
     * clears every pending message on it.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Counts are copied into each report when it is made.
     */
    private var pauseCount = 0
    private var resumeCount = 0

    private fun checkScreenEmpty(activity: Activity, rootView: ViewGroup,
                                 bundleVersion: String, rnComponentName: String, retryCount: Int) {
        // PixelCopy from a Window needs API 26; older devices draw the view into a bitmap instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A view not yet laid out, or with zero size, ends the check silently, with no retry
            // and no report.
            if (rootView.isLaidOut) {
                val location = IntArray(2)
                // PixelCopy takes its source rectangle in window coordinates, so the view's
                // position in the window sets the crop.
                rootView.getLocationInWindow(location)
                val width = rootView.width
                val height = rootView.height
                val window = activity.window
                if (width > 0 && height > 0) {
                    // Only the bitmap allocation and the request happen on the pool thread; the
                    // result callback runs on the main-thread handler.
                    ReactNativeThreadPool.executeTask {
                        val bitmap = Bitmap.createBitmap(
                                width,
                                height,
                                Bitmap.Config.RGB_565
                        )
                        val xLocation = location[0]
                        val yLocation = location[1]
                        try {
                            PixelCopy.request(window, Rect(xLocation, yLocation,
                                    xLocation + width, yLocation + height), bitmap, { copyResult ->
                                if (isActivityDestroyed(activity)) return@request
                                if (copyResult == PixelCopy.SUCCESS) {
                                    checkScreenShot(bitmap, activity, bundleVersion,
                                            rnComponentName, retryCount, false)
                                } else {
                                    // A failed copy falls back to drawing the view itself.
                                    checkScreenEmptyDowngrade(activity, rootView, bundleVersion,
                                            rnComponentName, retryCount)
                                }
                            }, handler)
                        } catch (e: IllegalArgumentException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        } else {
            checkScreenEmptyDowngrade(activity, rootView, bundleVersion, rnComponentName, retryCount)
        }
    }

    private fun checkScreenEmptyDowngrade(activity: Activity, rootView: ViewGroup,
                                          bundleVersion: String, rnComponentName: String, retryCount: Int) {
        // Runs the capture once the current thread's message queue goes idle, so pending layout
        // and drawing finish first.
        Looper.myQueue().addIdleHandler {
            try {
                // drawToBitmap throws IllegalStateException when the view is not laid out; that
                // case only prints the trace.
                val bitmap = rootView.drawToBitmap(Bitmap.Config.RGB_565)
                checkScreenShot(bitmap, activity, bundleVersion, rnComponentName, retryCount, true)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
            // Returning false removes the idle handler, so the capture runs only once.
            false
        }
    }

    // The screen counts as empty when the dominant colour covers at least emptyScreenPercent of it.
    private fun checkScreenShot(bitmap: Bitmap, activity: Activity, bundleVersion: String,
                                rnComponentName: String, retryCount: Int, isDowngrade: Boolean) {
        // Palette generates asynchronously; clearFilters keeps near-white and near-black colours,
        // which the default filter would drop and which a blank screen is usually made of.
        Palette
                .from(bitmap)
                .clearFilters()
                .generate { pl ->
                    pl?.dominantSwatch?.let { swatch ->
                        val total = pl.swatches.sumBy { it.population }
                        // Example: a dominant swatch of 9,950 pixels out of 10,000 gives 0.995,
                        // which passes the 0.99 default.
                        val percent = 1f * swatch.population / total
                        if (percent >= emptyScreenPercent) {
                            // The uploader is looked up when a blank screen is found, not at
                            // construction.
                            val emptyImageUploader = RNServiceCenter[RNEmptyCheckService::class.java]?.getEmptyImageUploader()
                            if (emptyImageUploader != null) {
                                saveScreenShot(emptyImageUploader, activity, bitmap, moduleName,
                                        bundleVersion, rnComponentName, swatch,
                                        percent, retryCount, isDowngrade, getDuration(retryCount))
                            } else {
                                // Without an uploader, the result is logged with an empty upload
                                // state.
                                RNStatisticUtils.logEmptyScreenError(moduleName, rnComponentName,
                                        bundleVersion, "notEmpty", "",
                                        Integer.toHexString(swatch.rgb), percent, retryCount, isDowngrade,
                                        resumeCount, pauseCount, getDuration(retryCount))
                            }
                        }
                    }
                }
    }

    /**
     * Time spent waiting across attempts, e.g. retryCount 1 with the 7000 ms default gives 14000
     * ms.
     */
    private fun getDuration(retryCount: Int): Long = checkScreenDuration * (retryCount + 1)

    /**
     * A null activity also counts as destroyed, because the safe call yields null and null !=
     * false.
     */
    private fun isActivityDestroyed(activity: Activity?): Boolean =
        activity?.run { isDestroyed || isFinishing } != false

    /**
     * Writes a scaled JPEG of the capture to a temporary file, uploads it in the background, and
     * logs the result with all the values passed in.
     */
    class UploadTask(
            val uploader: IRNEmptyImageUploader,
            context: Context,
            private val moduleName: String,
            private val bundleVersion: String,
            private val componentName: String,
            private val swatch: Palette.Swatch,
            private val percent: Float,
            private val retryCount: Int,
            private val isDowngrade: Boolean,
            private val resumeCount: Int,
            private val pauseCount: Int,
            private val duration: Long
    ) : ReactNativeAsyncTask<Bitmap, Void, String>(context) {

        /**
         * Returns the uploader's result, or null if any step throws. The temporary file at the
         * module's screenshot path is replaced first and deleted in finally in every case.
         */
        override fun realDoInBackground(vararg params: Bitmap): String? {
            var path: String? = null
            var file: File? = null
            var os: FileOutputStream? = null
            try {
                file = File(BundleUtils.getScreenShotPath(moduleName))
                if (file.exists()) {
                    file.delete()
                }
                file.createNewFile()
                os = FileOutputStream(file)


                // Scales the first bitmap argument by BITMAP_SCALE_SIZE and writes it as JPEG at
                // quality 60.
                Bitmap.createScaledBitmap(params[0], params[0].width / BITMAP_SCALE_SIZE,
                        params[0].height / BITMAP_SCALE_SIZE, false)
                        .compress(Bitmap.CompressFormat.JPEG, 60, os)
                path = uploader.uploadEmptyImage(file)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                try {
                    os?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                file?.delete()
            }
            return path
        }

        override fun realOnPostExecute(s: String?) {
            // A null result from the background step is reported as "uploadFailed".
            val uploadState = s ?: "uploadFailed"
            val hex = Integer.toHexString(swatch.rgb)
            RNStatisticUtils.logEmptyScreenError(moduleName, componentName,
                    bundleVersion, "notEmpty", uploadState, hex, percent, retryCount, isDowngrade,
                    resumeCount, pauseCount, duration)
        }
    }

    private fun saveScreenShot(screenUploader: IRNEmptyImageUploader, mContext: Activity, screen: Bitmap,
                               moduleName: String, bundleVersion: String, rnComponentName: String,
                               swatch: Palette.Swatch, percent: Float, retryCount: Int,
                               isDowngrade: Boolean, duration: Long) {
        // The pause and resume counts are copied now, so later pause or resume calls do not change
        // this report.
        UploadTask(screenUploader, mContext, moduleName, bundleVersion, rnComponentName, swatch,
                percent, retryCount, isDowngrade, resumeCount, pauseCount, duration)
                .doExecute(screen)
    }

    private fun startTaskInner(activity: Activity, bundleVersion: String, rnComponentName: String,
                               retryCount: Int, fetcher: () -> ViewGroup?) {
        // Drops any earlier pending attempt, so only the latest schedule runs after the delay.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            if (isActivityDestroyed(activity)) return@postDelayed
            // An invisible host returns before isChecked is set, so a later startTask can schedule
            // a new attempt.
            if (rnHost.isFragmentInvisible() || rnHost.isActivityInvisible()) return@postDelayed
            // Set before the root view is inspected, so a logged failure also counts as checked.
            isChecked = true
            val rootViewParent = fetcher()
            if (rootViewParent == null) {
                if (retryCount < CONFIG_RETRY_COUNT) {
                    // Each retry waits another checkScreenDuration before it runs.
                    startTaskInner(activity, bundleVersion, rnComponentName, retryCount + 1, fetcher)
                    return@postDelayed
                }
                RNStatisticUtils.logEmptyScreenError("rn_root_view_is_null",
                        moduleName, rnComponentName, bundleVersion, "null", null, "0",
                        0f, retryCount, false, resumeCount, pauseCount, getDuration(retryCount))
            } else {
                // Accepts either the fetched parent itself or its first direct child that is a
                // ReactRootView.
                val rootView: View? = (rootViewParent as? ReactRootView) ?: rootViewParent.children.firstOrNull { it is ReactRootView }
                if (rootView == null) {
                    if (retryCount < CONFIG_RETRY_COUNT) {
                        startTaskInner(activity, bundleVersion, rnComponentName, retryCount + 1, fetcher)
                        return@postDelayed
                    }
                    RNStatisticUtils.logEmptyScreenError("rn_root_view_is_empty_error",
                            moduleName, rnComponentName, bundleVersion, "no view", null, "0",
                            0f, retryCount, false, resumeCount, pauseCount, getDuration(retryCount))
                } else if ((rootView as ReactRootView).childCount == 0) {
                    if (retryCount < CONFIG_RETRY_COUNT) {
                        startTaskInner(activity, bundleVersion, rnComponentName, retryCount + 1, fetcher)
                        return@postDelayed
                    }
                    RNStatisticUtils.logEmptyScreenError("rn_root_view_is_empty",
                            moduleName, rnComponentName, bundleVersion, "empty", null, "0",
                            0f, retryCount, false, resumeCount, pauseCount, getDuration(retryCount))
                } else {
                    // The capture covers the fetched parent, not just the ReactRootView inside it.
                    checkScreenEmpty(activity, rootViewParent, bundleVersion, rnComponentName, retryCount)
                }
            }
        }, checkScreenDuration)
    }

    /**
     * checked = true stops future scheduling and paused = true counts a pause; in every enabled
     * case pending attempts are dropped.
     */
    fun cancel(checked: Boolean = false, paused: Boolean = false) {
        if (!enableCheckScreen) return
        if (checked) {
            isChecked = true
        }
        if (paused) {
            pauseCount++
        }
        handler.removeCallbacksAndMessages(null)
    }

    fun startTask(activity: Activity, bundleVersion: String, componentName: String, resumed: Boolean, fetcher: () -> ViewGroup?) {
        if (!enableCheckScreen) return
        // Uses the same substring test as the blackListStr field.
        if (blackListStr?.contains(moduleName) == true) return
        if (resumed) {
            resumeCount++
        }
        // Only the first attempt starts at retryCount 0; later calls after isChecked is set do
        // nothing.
        if (!isChecked) {
            startTaskInner(activity, bundleVersion, componentName, 0, fetcher)
        }
    }

}

/*
 * Runs a QR scan screen for an Activity or fragment. It binds a CameraX preview and image analysis
 * to the given lifecycle, feeds camera frames or album images to the ScanImageAnalyser, and sends
 * the decoded codes to handleResult, optionally through a point widget that lets the user pick one
 * of several codes. Lifecycle events call resume, pause and destroy, but resume only rebinds the
 * camera after a pause. The first start is left to requestPermission, which init calls once the
 * preview view is attached. The mStartAnalysisLock flag gates camera analysis: album handling sets
 * it, and unlockAnalysis or startAnalysisForce clears it.
 */
package com.netease.qrcode.scan.proxy

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.util.Log
import android.util.Size
import android.view.View
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.netease.qrcode.camera.CameraCallback
import com.netease.qrcode.camera.CameraXApi
import com.netease.qrcode.camera.ICamera
import com.netease.qrcode.core.BitmapUtils
import com.netease.qrcode.scan.analysis.ScanImageAnalyser
import com.netease.qrcode.scan.analysis.ScanQrcodeResult
import com.netease.qrcode.scan.analysis.ScanResult
import com.netease.qrcode.scan.config.ConfigManager
import com.netease.qrcode.scan.config.ScanConfig
import com.netease.qrcode.scan.ext.BeepManager
import com.netease.qrcode.scan.ext.SensorExtListener
import com.netease.qrcode.scan.ext.SensorExtManager
import com.netease.qrcode.scan.widget.IPointWidget
import com.netease.qrcode.scan.widget.PointWidgetListener
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import main.java.com.netease.qrcode.camera.focus.FocusManager

/**
 * 由于Activity/fragment均可以使用。扫码处理方案被抽象。
 */
@SuppressLint("RestrictedApi")
abstract class ScanActivityProxy(
    private val activity: Activity,
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleScope: CoroutineScope,
    private val previewView: PreviewView,
    private val imageAnalyser: ScanImageAnalyser,
    private val scanConfig: ScanConfig = ScanConfig.Builder().defaultConfig(),
) : IActivityProxy {

    companion object {
        /**
         * Milliseconds resumeScan waits before attaching the surface provider to the preview.
         */
        const val DELAY_CAMERA_PREVIEW = 200L

        /**
         * Milliseconds pauseScan waits before hiding the point widget.
         */
        const val DELAY_POINT_WIDGET_DISMISS = 200L

        /**
         * Tags passed to onError so a log shows whether frame analysis or camera binding failed.
         */
        const val METHOD_ANALYZE = "analyze"
        const val METHOD_RESUME_SCAN = "resume_scan"
    }

    /**
     * Frame analysis and album decoding run here, off the main thread; lightExecutor is the
     * main-thread executor used for the provider listener and CameraXApi.
     */
    private var heavyExecutor: Executor = CameraXExecutors.ioExecutor()
    private val lightExecutor: Executor = ContextCompat.getMainExecutor(activity)

    private var cameraProvider: ProcessCameraProvider? = null
    /**
     * Created 500 ms after each bind and cleared by pauseScan, so getCameraApi returns null in
     * between.
     */
    private var cameraApi: CameraXApi? = null
    private var cameraApiJob: Job? = null
    private var imageAnalysis: ImageAnalysis? = null
    /**
     * Created the first time the preview reaches STREAMING, so null means the preview has never
     * streamed; pauseScan sets it back to false.
     */
    private var isPreviewBound: AtomicBoolean? = null
    private val isPause: AtomicBoolean = AtomicBoolean(false)
    /**
     * While true, startAnalysis does nothing; lockAnalysis sets it and unlockAnalysis clears it.
     */
    private val mStartAnalysisLock: AtomicBoolean = AtomicBoolean(false)
    private var sensorManager: SensorExtManager? = null

    private var beepManager: BeepManager

    private var cameraFocusManager: FocusManager? = null
    /**
     * Set by the focus manager callback; while false, frames are dropped if analysisWaitFocus is
     * on.
     */
    private val isFocusReady = AtomicBoolean(false)

    init {
        // The config is stored in the shared ConfigManager before anything else runs, because the
        // beep, vibrate and sensor options below are read back from it.
        ConfigManager.sInstance.apply {
            set(scanConfig)
        }
        val isBeep = ConfigManager.sInstance.get().supportBeep
        val isVibrate = ConfigManager.sInstance.get().supportVibrate
        beepManager = BeepManager(activity, isBeep, isVibrate)

        // Ties the proxy to the owner's lifecycle; a pause must come before a resume rebinds the
        // camera, see resume().
        lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        resume()
                    }
                    Lifecycle.Event.ON_PAUSE -> {
                        pause()
                    }
                    Lifecycle.Event.ON_DESTROY -> {
                        destroy()
                    }
                    else -> {
                    }
                }
            }
        })

        // The sensor manager exists only when supportSensor is on; otherwise it stays null and the
        // register and unregister calls are skipped.
        if (ConfigManager.sInstance.get().supportSensor) {
            sensorManager = SensorExtManager(
                activity,
                ConfigManager.sInstance.get().sensorInterval,
                ConfigManager.sInstance.get().sensorShakeSpeed,
                object : SensorExtListener {
                    override fun onShake(speed: Double) {
                    }

                    override fun onStatusChange(status: String) {
                    }
                }
            )
        }
    }

    /**
     * @param qrcodeResults     二维码结果列表
     * @param bitmap            扫码成功bitmap
     * @param isAlbum           是否来自相册方式
     */
    open fun onResult(qrcodeResults: List<ScanQrcodeResult>, bitmap: Bitmap?, isAlbum: Boolean = false) {
        // An empty list means nothing was decoded, so handleResult receives null content.
        if (qrcodeResults.isEmpty()) {
            handleResult(null, isAlbum)
        } else {
            showPointWidget(qrcodeResults, bitmap, isAlbum)
        }
    }

    /**
     * The list must not be empty, because the fallback branch reads element 0. With two codes and
     * no widget, only the first code's content reaches handleResult.
     */
    open fun showPointWidget(
        qrcodeResults: List<ScanQrcodeResult>,
        bitmap: Bitmap?,
        isAlbum: Boolean = false
    ) {
        val pointWidget: IPointWidget? = getPointWidget()
        // The widget is shown only if ignorePoint is off, a widget exists and there is a bitmap to
        // draw the codes on.
        if (!ConfigManager.sInstance.get().ignorePoint &&
            pointWidget != null &&
            bitmap != null
        ) {
            pointWidget.show(qrcodeResults, bitmap, isAlbum, object : PointWidgetListener {
                override fun onCancel() {
                    // Cancelling goes through startAnalysisForce, which clears any album lock so
                    // camera analysis restarts.
                    startAnalysisForce()
                }

                override fun onSelected(content: String) {
                    // A selection only unlocks analysis and does not restart it; handleResult
                    // decides what happens next.
                    unlockAnalysis()
                    handleResult(content, isAlbum)
                }

            })
        } else {
            unlockAnalysis()
            handleResult(qrcodeResults[0].content, isAlbum)
        }
    }

    // --------------------------------生命周期处理-----------------------------------------------------
    abstract fun requestPermission()

    //启动扫码
    override fun resumeScan() {
        // The provider is obtained asynchronously, and the listener runs on the main executor so
        // that view sizes and visibility can be touched.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(previewView.context)
        cameraProviderFuture.addListener(
            {
                try {
                    Log.d("QR_CODE", "ScanActivityProxy resumeScan")
                    cameraProvider = cameraProviderFuture.get()
                    if (cameraProvider == null) return@addListener
                    cameraProvider?.let { cameraProvider ->
                        val previewBuilder = Preview.Builder()
                            .setTargetResolution(Size(previewView.width, previewView.height))
                            .build()
                        val imageAnalysisBuilder = ImageAnalysis.Builder()
                            .setTargetResolution(Size(previewView.width, previewView.height))
                            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                            .build()
                        imageAnalysis = imageAnalysisBuilder
                        // Unbinding first keeps repeated resumeScan calls from stacking use cases
                        // on the camera.
                        cameraProvider.unbindAll()
                        val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
                        val camera: Camera =
                            cameraProvider.bindToLifecycle(
                                lifecycleOwner,
                                cameraSelector,
                                previewBuilder,
                                imageAnalysisBuilder
                            )
                        // The previous focus manager is released before it is replaced, so one
                        // manager drives each bound camera.
                        cameraFocusManager?.release()
                        cameraFocusManager = FocusManager(activity, lifecycleScope).apply {
                            setCamera(camera)
                        }
                        val initZoomRatio = scanConfig.initZoomRatio
                        // For an initial zoom above 1 the preview is hidden until zoomRatioExact
                        // completes. For example, 2f hides it and onComplete shows it again, while
                        // null or 1f leaves it visible.
                        if (initZoomRatio != null && initZoomRatio > 1f) {
                            previewView.visibility = View.INVISIBLE
                        }
                        // The job is kept so that pauseScan can cancel it before the 500 ms delay
                        // ends and the CameraXApi is created for an unbound camera.
                        cameraApiJob = lifecycleScope.launch {
                            delay(500)
                            cameraApi = CameraXApi(activity, camera, lightExecutor)
                            if (initZoomRatio != null && initZoomRatio > 1f) {
                                cameraApi?.zoomRatioExact(initZoomRatio, object : CameraCallback {
                                    override fun onComplete(isSuccess: Boolean) {
                                        previewView.visibility = View.VISIBLE
                                    }
                                })
                            }
                        }
                        previewView.postDelayed({
                            previewBuilder.setSurfaceProvider(previewView.surfaceProvider)
                            // The observer removes itself on the first STREAMING state. Only then
                            // is the preview marked bound and analysis started, so frames are
                            // never analysed before the preview shows.
                            previewView.previewStreamState.observeForever(object : Observer<PreviewView.StreamState?> {
                                override fun onChanged(streamState: PreviewView.StreamState?) {
                                    if (streamState == null || streamState != PreviewView.StreamState.STREAMING) {
                                        return
                                    }
                                    previewView.previewStreamState.removeObserver(this)
                                    isPreviewBound = isPreviewBound ?: AtomicBoolean()
                                    isPreviewBound?.set(true)
                                    startAnalysis(true)
                                    Log.d("QR_CODE", "ScanActivityProxy preview bind")
                                }
                            })
                            // The analyser gets the preview view's pixel size in the same delayed
                            // step.
                            imageAnalyser.previewWidth = previewView.width
                            imageAnalyser.previewHeight = previewView.height
                        }, DELAY_CAMERA_PREVIEW)

                    }
                } catch (t: Exception) {
                    // Any failure while getting the provider or binding is reported under
                    // METHOD_RESUME_SCAN.
                    onError(METHOD_RESUME_SCAN, t.toString())
                    t.printStackTrace()
                }
            },
            lightExecutor
        )
    }

    /**
     * Returns null by default, so showPointWidget always delivers the first code directly unless a
     * subclass supplies a widget.
     */
    open fun getPointWidget(): IPointWidget? {
        return null
    }

    /**
     * Analysis is locked first so camera frames don't compete with the album image. The image is
     * decoded on heavyExecutor, sampled against a 1024 by 1024 bound.
     */
    open fun handleAlbum(uri: Uri) {
        onHandleAlbumStart()
        stopAnalysisForce()
        heavyExecutor.execute {
            var bitmap: Bitmap? = null
            bitmap = BitmapUtils.decodeSampledBitmapFromUri(activity, uri, 1024, 1024)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Hardware bitmaps don't allow direct pixel access, so they are converted before
                // analysis.
                if (bitmap != null && bitmap.config == Bitmap.Config.HARDWARE) {
                    bitmap = BitmapUtils.changeBitmapConfig(bitmap)
                }
            }
            if (bitmap != null) {
                val scanResult = imageAnalyser.analyzeScanContent(bitmap)
                onResultInner(scanResult,isAlbum = true)
            } else {
                // A decode failure still passes a default ScanResult through onResultInner, so the
                // album completion hook and the lock handling still run.
                onResultInner(ScanResult(),isAlbum = true)
            }
        }
    }

    /**
     * Same flow as the Uri overload, but the image is decoded from a file path.
     */
    open fun handleAlbum(path: String) {
        onHandleAlbumStart()
        stopAnalysisForce()
        heavyExecutor.execute {
            var bitmap: Bitmap? = null
            bitmap = BitmapUtils.decodeSampledBitmapFromFile(path, 1024, 1024)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (bitmap != null && bitmap.config == Bitmap.Config.HARDWARE) {
                    bitmap = BitmapUtils.changeBitmapConfig(bitmap)
                }
            }
            if (bitmap != null) {
                val scanResult = imageAnalyser.analyzeScanContent(bitmap)
                onResultInner(scanResult,isAlbum = true)
            } else {
                onResultInner(ScanResult(),isAlbum = true)
            }
        }
    }

    /**
     * By default this only logs; override it to act on the decoded content, which is null when
     * nothing was found.
     */
    open fun handleResult(content: String?, isAlbum: Boolean) {
        Log.d("QR_CODE", "ScanActivityProxy onSimpleResult content: $content isAlbum: $isAlbum")
    }

    /**
     * The given bitmap is analysed as is, with no sampling or config conversion.
     */
    open fun handleAlbum(bitmap: Bitmap) {
        onHandleAlbumStart()
        stopAnalysisForce()
        heavyExecutor.execute {
            val scanResult = imageAnalyser.analyzeScanContent(bitmap)
            onResultInner(scanResult,isAlbum = true)
        }
    }

    /**
     * Called on heavyExecutor by the analyzer set in startAnalysisAfterFocus.
     */
    open fun handleCamera(image: ImageProxy) {
        val scanResult: ScanResult = imageAnalyser.analyzeScanContent(image)
        onResultInner(scanResult)
    }

    /**
     * All result handling moves to the UI thread. An empty album result restarts camera analysis
     * if the preview is streaming; otherwise it only unlocks. An empty result's bitmap is recycled
     * because it is not passed on.
     */
    private fun onResultInner(scanResult: ScanResult, isNeedCameraPreview: Boolean = true,isAlbum: Boolean = false) {
        activity.runOnUiThread {
            if (scanResult.qrcode.isEmpty()) {
                if (isAlbum) {
                    // True only after the preview has streamed and no pauseScan has run since.
                    if (isPreviewBound?.get() == true){
                        startAnalysisForce()
                    } else {
                        unlockAnalysis()
                    }
                }
                scanResult.bitmap?.let {
                    if (!it.isRecycled) {
                        it.recycle()
                    }
                }
                // An empty list makes onResult call handleResult with null.
                onResult(arrayListOf(),null,isAlbum)
            } else {
                if (isAlbum){
                    // Album results skip the beep and the zoom, and the lock stays set until the
                    // point widget or the direct-delivery path unlocks it.
                    onResult(scanResult.qrcode, scanResult.bitmap,true)
                }else{
                    // The analyzer is cleared before the feedback, so no more frames arrive while
                    // the result is being handled.
                    stopAnalysis()
                    beepManager.playBeepSoundAndVibrate()
                    // For example, one code with zoomScale 1.5 and a camera API zooms with
                    // zoomRatioLinear and delivers in the callback; zoomScale 1f, or several
                    // codes, are delivered at once.
                    if (scanResult.qrcode.size == 1) {
                        val zoomScale = scanResult.zoomScale
                        if (zoomScale != 1f) {
                            // A single code with a zoomScale other than 1 is zoomed to first. The
                            // result is delivered from the zoom callback, or directly without a camera.
                            val api = cameraApi
                            if (api == null) {
                                onResult(scanResult.qrcode, scanResult.bitmap)
                            } else {
                                api.zoomRatioLinear(zoomScale, object : CameraCallback {
                                    override fun onComplete(isSuccess: Boolean) {
                                        onResult(scanResult.qrcode, scanResult.bitmap)
                                    }
                                })
                            }
                        } else {
                            onResult(scanResult.qrcode, scanResult.bitmap)
                        }
                    } else {
                        onResult(scanResult.qrcode, scanResult.bitmap)
                    }
                }
            }
            // Album runs end with onHandleAlbumComplete. Camera runs call consumed() right away,
            // even when the zoom callback delivers the result later.
            if (isAlbum) {
                onHandleAlbumComplete()
            } else {
                imageAnalyser.consumed()
            }
        }
    }

    override
    /**
     * The permission request waits until the preview view is attached, and each new attach asks
     * again.
     */
    fun init() {
        Log.d("QR_CODE", "ScanActivityProxy attach")
        previewView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                Log.d("QR_CODE", "onViewAttachedToWindow")
                requestPermission()
            }

            override fun onViewDetachedFromWindow(v: View) {
                Log.d("QR_CODE", "onViewDetachedFromWindow")
            }
        })
    }

    override fun pause() {
        Log.d("QR_CODE", "ScanActivityProxy pause")
        // The flag is set first so the next ON_RESUME rebinds the camera.
        isPause.set(true)
        pauseScan()
    }

    /**
     * Returns true only when a widget was showing and hide() reported success; analysis then
     * restarts with startAnalysisForce.
     */
    open fun backPressed(): Boolean {
        val pointWidget = getPointWidget()
        var backPressed = false
        if (pointWidget != null && pointWidget.hide()) {
            startAnalysisForce()
            backPressed = true
        }
        return backPressed
    }

    override fun isPreviewBound(): Boolean? {
        return isPreviewBound?.get()
    }

    // 需要自己去重设置Bound变量
    override fun pauseScan() {
        Log.d("QR_CODE", "ScanActivityProxy pauseScan")
        stopAnalysis()
        previewView.postDelayed({
            getPointWidget()?.hide()
        },DELAY_POINT_WIDGET_DISMISS)
        try {
            cameraProvider?.unbindAll()
            // Cancelling the job keeps a pending CameraXApi from being created after the unbind.
            cameraApiJob?.cancel()
            cameraApi = null
            isPreviewBound?.set(false)
            cameraFocusManager?.stopFocus()
            isFocusReady.set(false)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("QR_CODE", "ScanActivityProxy pauseScan error $e")
        }
    }

    override fun resume() {
        Log.d("QR_CODE", "ScanActivityProxy resume")
        // isPause starts false, so an ON_RESUME that comes before any pause does nothing.
        if (isPause.get()) {
            isPause.set(false)
            resumeScan()
        }
    }

    open fun onHandleAlbumStart() {
        Log.d("QR_CODE", "ScanActivityProxy onHandleAlbumStart")
    }

    open fun onHandleAlbumComplete() {
        Log.d("QR_CODE", "ScanActivityProxy onHandleAlbumComplete")
    }

    open fun startAnalysisForce() {
        Log.d("QR_CODE", "ScanActivityProxy startAnalysisForce")
        // The lock is cleared first; otherwise startAnalysis would ignore the call after album
        // handling.
        unlockAnalysis()
        startAnalysis(false)
    }

    override fun startAnalysis(isResume: Boolean) {
        // This does nothing while the lock is set, so only startAnalysisForce or a prior
        // unlockAnalysis can start analysis after an album scan.
        if (!mStartAnalysisLock.get()) {
            Log.d("QR_CODE", "ScanActivityProxy startAnalysis")
            sensorManager?.register()
            startAnalysisAfterFocus()
        }
    }

    /**
     * This leaves the lock untouched, so a later startAnalysis still works; stopAnalysisForce is
     * the version that also locks.
     */
    override fun stopAnalysis() {
        Log.d("QR_CODE", "ScanActivityProxy stopAnalysis")
        imageAnalysis?.clearAnalyzer()
        sensorManager?.unregister()
        cameraFocusManager?.stopFocus()
    }

    open fun stopAnalysisForce() {
        Log.d("QR_CODE", "ScanActivityProxy stopAnalysisForce")
        // The lock is set before stopping, so a STREAMING callback or a widget cancel can't
        // restart analysis until it is unlocked.
        lockAnalysis()
        stopAnalysis()
        cameraFocusManager?.stopFocus()
    }

    open fun lockAnalysis() {
        mStartAnalysisLock.set(true)
        Log.d("QR_CODE", "ScanActivityProxy lockAnalysis")
    }

    open fun unlockAnalysis() {
        mStartAnalysisLock.set(false)
        Log.d("QR_CODE", "ScanActivityProxy unlockAnalysis")
    }

    override fun destroy() {
        Log.d("QR_CODE", "ScanActivityProxy release")
        // Only the beep manager is released here; the camera is unbound by pauseScan through
        // ON_PAUSE.
        beepManager.release()
    }

    override fun getCameraApi(): ICamera? {
        return cameraApi
    }

    override fun onError(method: String, message: String) {
        Log.d("QR_CODE", "ScanActivityProxy error method $method message $message")
    }

    private fun startAnalysisAfterFocus() {
        // Readiness is reset before focusing starts, so frames wait for a fresh callback from
        // enableHighFrequencyFocus.
        isFocusReady.set(false)
        cameraFocusManager?.enableHighFrequencyFocus(1000L) { isReady ->
            isFocusReady.set(isReady)
        }
        imageAnalysis?.setAnalyzer(heavyExecutor) { image: ImageProxy ->
            try {
                // Frames that arrive before focus is ready are closed right away; CameraX sends no
                // further frames until each image is closed.
                if (scanConfig.analysisWaitFocus){
                    if(!isFocusReady.get()){
                        Log.d("QR_CODE", "ScanActivityProxy isFocusReady false")
                        image.close()
                        return@setAnalyzer
                    }
                    Log.d("QR_CODE", "ScanActivityProxy isFocusReady true")
                }else{
                    Log.d("QR_CODE", "ScanActivityProxy not wait Focus ready")
                }
                handleCamera(image)
            } catch (t: Exception) {
                t.printStackTrace()
                onError(METHOD_ANALYZE, t.toString())
            }
        }
    }
}

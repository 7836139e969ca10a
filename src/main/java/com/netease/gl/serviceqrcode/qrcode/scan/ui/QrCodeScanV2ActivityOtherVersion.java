// Another version's lines of QrCodeScanV2Activity (first-commit text, unchanged): its own frame pipeline (CameraFrameScanner, CameraFeedback,
// CameraZoomController, onCameraStarted/onCameraError/release/getCodeDetected of its proxy), setFrameSize, boundBufferRatio and the base hooks
// (handleRestoredInstance, pauseScanner, resumeScanner, recordScanEvent, reportScanEvent) exist in no version of this tree. Kept apart, out of the build.
package com.netease.gl.serviceqrcode.qrcode.scan.ui;

import androidx.camera.core.ImageProxy;

import com.netease.gl.serviceqrcode.qrcode.utils.ClickUtil;
import com.netease.qrcode.camera.CameraZoomController;
import com.netease.qrcode.scan.analysis.AnalysisResult;
import com.netease.qrcode.scan.analysis.ImageAnalyser;
import com.netease.qrcode.scan.ext.CameraFeedback;
import com.netease.qrcode.scan.widget.ScanPointWidget;
import scanconfig.ScanConfig;
import configcenter.ScanConfigManager;

import java.util.concurrent.atomic.AtomicBoolean;

class QrCodeScanV2ActivityOtherVersion {
    // In init(), after the point-animation settings.
    void init() {

        // The 1.25 buffer ratio applies whenever there is no multi-result config, including when
        // there is no scan mode config at all.
        if (multiResultConfig == null) {
            builder.boundBufferRatio(1.25F);
        }
    }

    // Members of the anonymous ScanActivityProxy in init().
    mScanProxy = new ScanActivityProxy() {
            // Ensures at most one camera result is in flight at a time.
            private final AtomicBoolean cameraResultPending = new AtomicBoolean();
            private final CameraFeedback cameraFeedback =
                    new CameraFeedback(QrCodeScanV2Activity.this, remoteConfig.isPlaySound(), remoteConfig.isVibrate());

            // Feedback resources are released before the proxy itself.
            @Override
            public void release() {
                cameraFeedback.release();
                super.release();
            }

            // A restart clears the pending flag so new frames are accepted. Decode timing is reset
            // only if a code had already been detected.
            @Override
            public void onCameraStarted(boolean updateZoomInfo) {
                if (isCodeDetected()) {
                    mDecodeSucceed = false;
                    mStartTime = SystemClock.elapsedRealtime();
                }

                cameraResultPending.set(false);
                super.onCameraStarted(updateZoomInfo);
                mBinding.viewfinderView.setCamera(getZoomController());
            }

            @Override
            public void onCameraError() {
                showCameraError();
            }

            // Runs on the analysis thread. The frame is closed in the finally block on every path,
            // including the early return and a throwing scan, because the camera does not deliver
            // the next frame until the current one is closed.
            @Override
            public void analyze(ImageProxy image) {
                AnalysisResult result;
                try {
                    // While a result is pending, frames are dropped without scanning. Only
                    // onCameraStarted or a rejected result in handleResult clears this flag.
                    if (cameraResultPending.get()) {
                        return;
                    }

                    result = CameraFrameScanner.scanFrame(
                            image,
                            imageAnalyser.getDecoder(),
                            imageAnalyser.getHints(),
                            mScanConfig);
                } finally {
                    image.close();
                }

                if (result.getResults().isEmpty()) {
                    return;
                }

                // Only the first frame to flip the flag gets handled. Any other frame that found
                // codes in the meantime recycles its own bitmap, since nothing else will.
                if (!cameraResultPending.compareAndSet(false, true)) {
                    result.getBitmap().recycle();
                    return;
                }

                runOnUiThread(() -> handleResultAsync(result));
            }

            private void handleResultAsync(AnalysisResult result) {
                handleResult(result);
            }

            private void handleResult(AnalysisResult result) {
                // The result can arrive after the activity pauses or starts finishing. In that
                // case the flag is cleared so later frames can be accepted again, and the bitmap
                // is dropped.
                if (!QrCodeScanV2Activity.this.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)
                        || QrCodeScanV2Activity.this.isFinishing()) {
                    cameraResultPending.set(false);
                    result.getBitmap().recycle();
                    return;
                }

                // Analysis is paused before feedback, so no further frames are scanned while this
                // result is shown.
                pauseAnalysis();
                cameraFeedback.perform();
                CameraZoomController zoomController = getZoomController();

                if (zoomController != null && result.getZoomRatio() > 1f) {
                    // Zoom in first; the result is emitted once, after the zoom ends or after a timeout.
                    AtomicBoolean delayedResultEmitted = new AtomicBoolean();
                    Runnable delayedResult = () -> runIfFirst(delayedResultEmitted, result);

                    // Fallback timer in case the zoom callback never comes: zoomDuration + 200 ms.
                    // For example, 300 gives 500 ms, and a negative duration is clamped to 0,
                    // giving 200 ms.
                    mBinding.previewView.postDelayed(
                            delayedResult,
                            Math.max(0L, mScanConfig.getZoomDuration()) + 200L);

                    // The zoom callback cancels the timer and runs the same runnable. runIfFirst
                    // makes sure the result goes out once, even if both paths fire.
                    zoomController.zoomTo(
                            result.getZoomRatio(),
                            success -> postToUiThread(delayedResult, success));
                } else {
                    emitResult(result);
                }
            }

            private void runIfFirst(AtomicBoolean resultEmitted, AnalysisResult result) {
                if (resultEmitted.compareAndSet(false, true)) {
                    emitResult(result);
                }
            }

            // Checked again because the delayed path can run after the activity has left RESUMED.
            // The pending flag is not cleared here.
            private void emitResult(AnalysisResult result) {
                if (!QrCodeScanV2Activity.this.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)
                        || QrCodeScanV2Activity.this.isFinishing()) {
                    result.getBitmap().recycle();
                    return;
                }

                onScanResults(result.getResults(), result.getBitmap(), false);
            }

            // The success flag is ignored, so the result is emitted whether or not the zoom
            // succeeded.
            private void postToUiThread(Runnable runnable, boolean success) {
                runOnUiThread(() -> removeAndRun(runnable));
            }

            private void removeAndRun(Runnable runnable) {
                mBinding.previewView.removeCallbacks(runnable);
                runnable.run();
            }

            public boolean isCodeDetected() {
                Boolean codeDetected = getCodeDetected();
                // A null detection state counts as not detected.
                return codeDetected != null && codeDetected;
            }

            // In onEvent (here onError), the second branch.
            public void onEvent(String action, String extra) {
                if (TextUtils.equals("resume_scan", action)) {
                } else if (TextUtils.equals("analyze", action)) {
                    reportScanEvent("2", extra);
                }
            }
    };

    // In initView(), before the network check.
    private void initView() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        // Integer math for a square frame at two thirds of the width. For example, 1080 gives 1080
        // / 3 * 2 = 720. When the screen is wider than tall, the height is used instead.
        int height = width / 3 * 2;
        if (displayMetrics.heightPixels < displayMetrics.widthPixels) {
            height = displayMetrics.heightPixels / 3 * 2;
        }
        mBinding.viewfinderView.setFrameSize(height, height);

        mBinding.viewfinderView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            int newWidth = right - left;
            int newHeight = bottom - top;
            int oldWidth = oldRight - oldLeft;
            int oldHeight = oldBottom - oldTop;

            // Zero sizes during layout and unchanged sizes are skipped.
            if (newWidth <= 0 || newHeight <= 0) {
                return;
            }

            if (newWidth == oldWidth && newHeight == oldHeight) {
                return;
            }

            DisplayMetrics dm = getResources().getDisplayMetrics();
            int minSize = Math.min(dm.widthPixels, dm.heightPixels) / 3 * 2;
            boolean isTablet = getResources().getConfiguration().screenWidthDp >= 600;
            if (isTablet) {
                // Despite its name, this UNSPECIFIED spec is passed as the height spec.
                int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                mBinding.help.measure(View.MeasureSpec.makeMeasureSpec(newWidth, View.MeasureSpec.EXACTLY), widthSpec);
                // On tablets the frame must leave room above and below for the help text plus 10
                // dp, and for the mine-QR entry plus 40 dp when shown. For example, newHeight 2000
                // and occupied 300 cap the frame at 1400. It never goes below 1.
                int occupiedVertical = mBinding.help.getMeasuredHeight() + DisplayUtil.dp2px(10f);
                if (isShowMineQrCode) {
                    mBinding.tvMineQr.measure(View.MeasureSpec.makeMeasureSpec(newWidth, View.MeasureSpec.AT_MOST), widthSpec);
                    occupiedVertical += mBinding.tvMineQr.getMeasuredHeight() + DisplayUtil.dp2px(40f);
                }
                int maxViewfinderHeight = newHeight - occupiedVertical * 2;
                minSize = Math.min(minSize, maxViewfinderHeight);
                minSize = Math.max(1, minSize);
            }
            mBinding.viewfinderView.setFrameSize(minSize, minSize);
        });

    }

    @Override
    protected void pauseScanner() {
        if (mScanProxy != null) {
            mScanProxy.pause();
        }
    }

    @Override
    protected void recordScanEvent() {
    }

    @Override
    public void resumeScanner() {
        if (mScanProxy != null) {
            mScanProxy.resume();
        }
    }

    // In onCreate, inside `if (savedInstanceState != null) {`.
    public void onCreate(Bundle savedInstanceState) {
            handleRestoredInstance();
    }

    // The end of onResume().
    protected void onResume() {
        // The timing state resets only once the proxy reports a detection state, whether true or
        // false.
        if (mScanProxy != null && mScanProxy.getCodeDetected() != null) {
            mCodeScannerResume = true;
            mDecodeSucceed = false;
            mScanEventLogged = false;
            mStartTime = SystemClock.elapsedRealtime();
        }

    }
}

package com.netease.gl.serviceqrcode.qrcode.scan.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.camera.core.ImageProxy;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwnerKt;

import tracking.ViewClickTracker;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.app.AppContextHolder;
import com.netease.gl.glbase.util.log.Logger;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.serviceqrcode.R;
import com.netease.gl.serviceqrcode.databinding.QrCodeScanV2Binding;
import com.netease.gl.serviceqrcode.qrcode.scan.view.ViewfinderV2View;
import com.netease.gl.serviceqrcode.qrcode.utils.ClickUtil;
import com.netease.qrcode.camera.CameraZoomController;
import com.netease.qrcode.scan.analysis.AnalysisResult;
import com.netease.qrcode.scan.analysis.ImageAnalyser;
import com.netease.qrcode.scan.analysis.ScanQrcodeResult;
import com.netease.qrcode.scan.ext.CameraFeedback;
import com.netease.qrcode.scan.proxy.ScanActivityProxy;
import com.netease.qrcode.scan.widget.ScanPointWidget;
import scanconfig.ScanConfig;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import configcenter.ScanConfigManager;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class QrCodeScanV2Activity extends QrCodeScanBaseActivity {
    QrCodeScanV2Binding mBinding;
    private ScanConfig mScanConfig;

    private ImageAnalyser imageAnalyser;
    private ScanActivityProxy mScanProxy;

    private void prepareScanner() {
    }

    private void init() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_qrcode_scan_v2);
        initExtra();
        initView();

        prepareScanner();
        imageAnalyser = new ImageAnalyser(this, 0, 0);
        ScanConfig.ScanOptionsBuilder builder = new ScanConfig.ScanOptionsBuilder();

        com.netease.gl.serviceqrcode.qrcode.scan.config.ScanConfig remoteConfig = ScanConfigManager.getInstance().getConfig();

        com.netease.gl.serviceqrcode.qrcode.scan.config.ScanConfig.ZoomConfig zoomConfig = remoteConfig.getZoomConfig();

        // Zoom is on only when the remote config supplies its parameters.
        if (zoomConfig != null) {
            builder.zoomEnabled(true).zoomConditionPercent(zoomConfig.zoomConditionPercent).zoomMarginX(zoomConfig.zoomMarginX)
                    .zoomMarginY(zoomConfig.zoomMarginY).zoomDuration(zoomConfig.zoomDuration);
        } else {
            builder.zoomEnabled(false);
        }

        com.netease.gl.serviceqrcode.qrcode.scan.config.ScanConfig.ScanModeConfig scanModeConfig = remoteConfig.getScanModeConfig();
        com.netease.gl.serviceqrcode.qrcode.scan.config.ScanConfig.MultiResultConfig multiResultConfig = null;
        if (scanModeConfig != null) {
            builder.useDefaultResultMode(false);
            multiResultConfig = scanModeConfig.multiConfig;
            if (multiResultConfig != null) {
                builder.pointAnimate(multiResultConfig.pointAnimate).pointAnimateRepeatCount(multiResultConfig.pointAnimateRepeatCount);
            }
        } else {
            builder.useDefaultResultMode(true);
        }

        // The 1.25 buffer ratio applies whenever there is no multi-result config, including when
        // there is no scan mode config at all.
        if (multiResultConfig == null) {
            builder.boundBufferRatio(1.25F);
        }

        mScanConfig = builder
                .playSound(remoteConfig.isPlaySound())
                .vibrate(remoteConfig.isVibrate())
                .build();

        // The proxy needs mScanConfig, so the config must be built before this. start() is called
        // last, once every override is in place.
        mScanProxy = new ScanActivityProxy(
                this,
                this,
                LifecycleOwnerKt.getLifecycleScope(this),
                mBinding.previewView,
                imageAnalyser,
                mScanConfig) {
            // Ensures at most one camera result is in flight at a time.
            private final AtomicBoolean cameraResultPending = new AtomicBoolean();
            private final CameraFeedback cameraFeedback =
                    new CameraFeedback(QrCodeScanV2Activity.this, remoteConfig.isPlaySound(), remoteConfig.isVibrate());

            @Override
            public ScanPointWidget getPointWidget() {
                return mBinding.pointWidget;
            }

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

            @Override
            public void onImageDecodeFinished() {
                super.onImageDecodeFinished();
                DialogMaker.dismissProgressDialog();
            }

            @Override
            public void onImageDecodeStarted() {
                super.onImageDecodeStarted();
                showScanningDialog();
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

            // Routing: an empty list passes null content. With no remote scan mode or no bitmap,
            // only the first result is used. Several results with multi model 0 open the preview
            // screen. Other models go to the default proxy handling.
            @Override
            public void onScanResults(List<ScanQrcodeResult> datas, Bitmap bitmap, boolean isFromPhoto) {
                if (datas.isEmpty()) {
                    onScanContent(null, isFromPhoto);
                    return;
                }
                com.netease.gl.serviceqrcode.qrcode.scan.config.ScanConfig config = ScanConfigManager.getInstance().getConfig();
                com.netease.gl.serviceqrcode.qrcode.scan.config.ScanConfig.ScanModeConfig scanModeConfig = config.getScanModeConfig();
                if (scanModeConfig == null || bitmap == null) {
                    showSingleResult(datas, bitmap, isFromPhoto);
                } else {
                    if (datas.size() > 1) {
                        com.netease.gl.serviceqrcode.qrcode.scan.config.ScanConfig.MultiResultConfig multiResultConfig = scanModeConfig.multiConfig;
                        if (multiResultConfig == null) {
                            showSingleResult(datas, bitmap, isFromPhoto);
                            return;
                        }

                        if (multiResultConfig.model == 0) {
                            stopScan();
                            // Request code 21 must match the check in onActivityResult.
                            QrCodeMultiPreviewActivity.startForResult(QrCodeScanV2Activity.this, datas, bitmap, isFromPhoto, 21);
                        } else {
                            super.onScanResults(datas, bitmap, isFromPhoto);
                        }
                    } else {
                        com.netease.gl.serviceqrcode.qrcode.scan.config.ScanConfig.SingleResultConfig singleResultConfig = scanModeConfig.singleConfig;
                        // A missing single config counts the same as model 0.
                        if (singleResultConfig == null || singleResultConfig.model == 0) {
                            showSingleResult(datas, bitmap, isFromPhoto);
                        } else {
                            super.onScanResults(datas, bitmap, isFromPhoto);
                        }
                    }
                }
            }

            // Only the first result's content is used. The bitmap is recycled after the content is
            // handed off, and an already recycled bitmap is skipped.
            private void showSingleResult(List<ScanQrcodeResult> datas, Bitmap bitmap, boolean isFromPhoto) {
                stopScan();
                onScanContent(datas.get(0).getContent(), isFromPhoto);

                if (bitmap != null) {
                    try {
                        if (!bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
            }

            @Override
            public void onScanContent(String result, boolean isFromAlbum) {
                handleScanResult(result, isFromAlbum);
            }

            public boolean isCodeDetected() {
                Boolean codeDetected = getCodeDetected();
                // A null detection state counts as not detected.
                return codeDetected != null && codeDetected;
            }

            // Unknown actions are ignored.
            @Override
            public void onEvent(String action, String extra) {
                if (TextUtils.equals("resume_scan", action)) {
                    onResumeScan(extra);
                } else if (TextUtils.equals("analyze", action)) {
                    reportScanEvent("2", extra);
                }
            }
        };

        mScanProxy.start();
    }

    private void initView() {
        mBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackViewOnClick(v);
                onBackPressed();
            }
        });

        mBinding.tvGallery.setOnClickListener(new ClickUtil.OnSafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                openGallery();
            }
        });

        mBinding.viewfinderView.setRectUpdatedListener(new ViewfinderV2View.RectUpdatedListener() {

            @Override
            public void onRectUpdated(int scanRectTopMargin, int scanRectHeight) {
                ViewGroup.MarginLayoutParams tvTipsLp = (ViewGroup.MarginLayoutParams) mBinding.tvTips.getLayoutParams();
                tvTipsLp.topMargin = scanRectTopMargin;
                tvTipsLp.height = scanRectHeight;
                mBinding.tvTips.setLayoutParams(tvTipsLp);

                final int MARGIN_DP_SPACE = 10;

                // The help text sits 10 dp below the scan rectangle.
                int hintTvTopMargin = scanRectTopMargin + scanRectHeight + DisplayUtil.dp2px(MARGIN_DP_SPACE);

                mBinding.help.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = mBinding.help.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                    // Layout params are set only on change, because setting them requests a new
                    // layout.
                    if (marginLayoutParams.topMargin != hintTvTopMargin) {
                        marginLayoutParams.topMargin = hintTvTopMargin;
                        mBinding.help.setLayoutParams(marginLayoutParams);
                    }
                }
                if (isShowMineQrCode) {
                    View topView = getWindow().getDecorView();

                    final boolean isTablet = getResources().getConfiguration().screenWidthDp >= 600;
                    // Phone-sized means not a tablet (screenWidthDp below 600), decor width at
                    // most 1440 px, and not wider than tall. These get an 80 dp margin instead of
                    // 40 dp.
                    final boolean isSmallDevice = !isTablet && (topView.getWidth() <= 1440 && topView.getWidth() <= topView.getHeight());
                    int mineQrCodeMargin = DisplayUtil.dp2px(isSmallDevice ? 80 : 40);

                    // Measured at the viewfinder width so the help height used below is current.
                    if (isTablet && mBinding.viewfinderView.getWidth() > 0) {
                        mBinding.help.measure(View.MeasureSpec.makeMeasureSpec(mBinding.viewfinderView.getWidth(), View.MeasureSpec.EXACTLY),
                                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    }

                    int mineQrBottom = hintTvTopMargin + mBinding.help.getMeasuredHeight();

                    updateMineQrPosition(mineQrBottom + mineQrCodeMargin);
                }
            }
        });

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

        if (NetworkUtil.isNetworkAvailable(this)) {
            mBinding.flNotNetwork.setVisibility(View.GONE);
        } else {
            mBinding.flNotNetwork.setVisibility(View.VISIBLE);
        }

        if (isShowMineQrCode) {
            mBinding.tvMineQr.setOnClickListener(new ClickUtil.OnSafeClickListener() {
                @Override
                protected void onSafeClick(View view) {
                    openMineQrCode();
                }
            });
        }

    }

    /**
     * Album results always reach analyzeContent, with null turned into "". Camera results that are
     * null or empty are ignored.
     */
    private synchronized void handleScanResult(String result, boolean isFromAlbum) {
        if (isFromAlbum) {
            DialogMaker.dismissProgressDialog();
            analyzeContent(result == null ? "" : result);
        } else if (!TextUtils.isEmpty(result)) {
            Logger.log("QR_CODE", "analyzeContent handle content :  " + result);
            if (!mScanEventLogged) {
                mScanEventLogged = true;
            }
            mDecodeSucceed = true;
            mScanType = "1";
            analyzeContent(result);
        }
    }

    @Override
    public String getScanPageType() {
        return "1";
    }

    @Override
    protected void pauseScanner() {
        if (mScanProxy != null) {
            mScanProxy.pause();
        }
    }

    /**
     * Cancelling the dialog restarts scanning.
     */
    protected void showScanningDialog() {
        DialogMaker.showLoadingDialog(
                this,
                AppContextHolder.getContext().getString(R.string.qrcode_scan_activity_scanning__please_wait_minute_____________),
                true,
                false,
                new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        startScan();
                    }
                }
        );
    }

    @Override
    protected void onImageSelected(YixinImage yxImage) {
        if (mScanProxy != null) {
            Uri uri = Uri.parse(yxImage.getMediaUri());
            mScanProxy.decodeImage(uri);
        }
    }

    @Override
    protected void recordScanEvent() {
    }

    @Override
    protected void onResumeScan(String message) {
        super.onResumeScan(message);
        mBinding.help.setVisibility(View.GONE);
    }

    @Override
    public void startScan() {
        Logger.log("QR_CODE", "startScan");
        if (mScanProxy != null && mScanProxy.getPointWidget() != null) {
            mScanProxy.getPointWidget().hide();
        }
        if (mScanProxy != null) {
            mScanProxy.restartScan();
        }
    }

    @Override
    public void resumeScanner() {
        if (mScanProxy != null) {
            mScanProxy.resume();
        }
    }

    /**
     * Hiding the offline banner also restarts scanning.
     */
    @Override
    public void showNoNetwork(boolean show) {
        if (show) {
            mBinding.flNotNetwork.setVisibility(View.VISIBLE);
        } else {
            mBinding.flNotNetwork.setVisibility(View.GONE);
            startScan();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The preview screen's shared bitmap is recycled whatever the result code. Only non-empty
        // content is handled here. Everything else falls through to super.
        if (requestCode == 21) {
            Bitmap bitmap = QrCodeMultiPreviewActivity.Companion.getBitmap();
            if (bitmap != null) {
                try {
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
            if (resultCode == RESULT_OK && data != null) {
                String result = data.getStringExtra("content");
                boolean isFromAlbum = data.getBooleanExtra("isAlbum", false);
                if (!TextUtils.isEmpty(result)) {
                    handleScanResult(result, isFromAlbum);
                    return;
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The proxy gets the first chance to consume back.
        if (mScanProxy != null && mScanProxy.handleBackPressed()) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.log("QR_CODE", "QrCodeScanV2Activity");
        // A restored instance skips init, so mScanProxy stays null. Its callers check for null.
        if (savedInstanceState != null) {
            handleRestoredInstance();
            return;
        }

        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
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

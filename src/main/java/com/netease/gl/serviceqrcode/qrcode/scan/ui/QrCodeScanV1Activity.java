/*
 * Runs a live camera QR scanning screen that can also decode an image picked from the gallery.
 * setupContent builds the views first and then the scanner, because the scanner needs the surface
 * and viewfinder views. The scanner's callbacks pass decoded text to handleScanResult, and a
 * second detector is tried on a bitmap when the scanner asks for a fallback. The flags
 * mActivityResumed, mDecodePaused and mDecodeSucceed are shared by the lifecycle methods, the
 * surface resize callback and the network handler, and they decide whether preview or decoding may
 * restart. Lifecycle, layout and gallery events also go to a ScanCameraDiagnostics session, which
 * onDestroy closes.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import tracking.ViewClickTracker;
import com.m2x.qrcodescanner.CircleTabAdapter;
import com.m2x.qrcodescanner.PageLogProvider;
import com.m2x.qrcodescanner.QrcodeDecoder;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.app.AppContextHolder;
import com.netease.gl.glbase.util.log.Logger;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.serviceqrcode.R;
import com.netease.gl.serviceqrcode.qrcode.scan.log.ScanCameraDiagnostics;
import com.netease.gl.serviceqrcode.qrcode.scan.view.ViewfinderV1View;
import com.netease.gl.serviceqrcode.qrcode.utils.ClickUtils;

import feedback.AutoplayDismissRecord;

import com.netease.gl.glbase.ui.util.DisplayUtil;

import imagescan.QrImageParser;

import java.util.Map;

/**
 * 扫码/识码界面
 */
public class QrCodeScanV1Activity extends QrCodeScanBaseActivity {
    private static final String TAG = "QR_CODE";

    /**
     * True only between onResume and onPause; the resize callback and the network handler check it
     * before restarting the camera.
     */
    private boolean mActivityResumed;
    /**
     * Set by pauseDecoding and cleared by resumeCamera and onResume; while it is true, neither a
     * surface resize nor a returning network restarts scanning.
     */
    private boolean mDecodePaused;
    private AutoplayDismissRecord mNotificationManager;
    private TextView mTvHelp;
    private TextView mTvTips;

    /**
     * 扫描区域
     */
    private ViewfinderV1View viewFinderView;

    /**
     * 扫码器
     */
    private QrcodeDecoder mCodeScanner;
    /**
     * 扫码器界面
     */
    private SurfaceView mSurfaceView;
    private View mNotNetworkTips;

    private ScanCameraDiagnostics mDiagnostics;

    /**
     * Kept as one field so the same instance can be attached in onResume and initQrCodeScanner and
     * detached with null in onPause and onDestroy.
     */
    private final CircleTabAdapter.DiagnosticListener mDiagnosticListener =
            m -> onDiagnosticReport(m);
    /**
     * One listener instance is registered on both the preview surface and the window decor view,
     * so onDestroy can remove it from both.
     */
    private final View.OnLayoutChangeListener mDiagnosticLayoutListener =
            (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> onDecorLayoutChanged(
                    v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
    /**
     * Formats a bitmap's size for fallback log lines, for example "1080x1920", or "null" when no
     * bitmap was passed.
     */
    private static String describeBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return "null";
        }
        return bitmap.getWidth() + "x" + bitmap.getHeight();
    }

    /**
     * Must run after initView, because the decoder is built from mSurfaceView and viewFinderView;
     * setupContent keeps that order.
     */
    private void initQrCodeScanner() {
        mCodeScanner = new QrcodeDecoder(this, mSurfaceView, viewFinderView) {
            @Override
            protected void onDecodeSuccess(PageLogProvider holder) {
                // mDecodeSucceed stays true until onResume or resumeCamera clears it, and while it
                // is set, resize and network recovery leave the camera stopped.
                if (!mScanEventLogged) {
                    mScanEventLogged = true;
                }
                mDecodeSucceed = true;
                if (mPlayBeep) {
                    // The beep depends on mPlayBeep, but cancel runs on every success.
                    mNotificationManager.playBeep();
                }
                mNotificationManager.cancel();

                // 处理结果
                mScanType = "1";
                handleScanResult(holder.resultView.getText());
            }

            @Override
            protected void onTextDecoded(String result) {
                onScanText(result);
                mTvHelp.setVisibility(View.GONE);
            }

            @Override
            protected boolean isDetectorReady() {
                return qrdetector.QrcodeDecoder.Companion.getInstance().isInitialized();
            }

            // Returns the text of the first decoded entry whose text is not empty. It returns null
            // when the detector is not initialized, when the result list is null or empty, when no
            // entry has text, or when the detector throws a RuntimeException.
            @Override
            protected String decodeFallback(Bitmap bitmap) {
                // Taken from elapsedRealtime so the logged costMs is not affected by wall-clock
                // changes.
                long startTime = SystemClock.elapsedRealtime();
                try {
                    qrdetector.QrcodeDecoder.Companion companion = qrdetector.QrcodeDecoder.Companion;
                    if (!companion.getInstance().isInitialized()) {
                        Logger.i(TAG, "v1 fallback skipped, detector not initialized");
                        return null;
                    }
                    java.util.List<qrdetector.DecodedQrcode> decodeResultList =
                            companion.getInstance().decode(bitmap, true);
                    if (decodeResultList == null || decodeResultList.isEmpty()) {
                        Logger.i(TAG,
                                "v1 fallback no result"
                                        + " costMs=" + (SystemClock.elapsedRealtime() - startTime)
                                        + " bitmap=" + describeBitmap(bitmap));
                        return null;
                    }
                    for (qrdetector.DecodedQrcode decodedQrcode : decodeResultList) {
                        if (decodedQrcode != null && !TextUtils.isEmpty(decodedQrcode.getText())) {
                            Logger.i(TAG,
                                    "v1 fallback result"
                                            + " costMs=" + (SystemClock.elapsedRealtime() - startTime)
                                            + " bitmap=" + describeBitmap(bitmap)
                                            + " textLength=" + decodedQrcode.getText().length());
                            return decodedQrcode.getText();
                        }
                    }
                    Logger.i(TAG,
                            "v1 fallback empty content"
                                    + " costMs=" + (SystemClock.elapsedRealtime() - startTime)
                                    + " bitmap=" + describeBitmap(bitmap));
                } catch (IllegalStateException ex) {
                    Logger.e(TAG, "v1 fallback detector state error: " + ex.getMessage());
                } catch (RuntimeException ex) {
                    Logger.e(TAG, "v1 fallback detector error: " + ex.getMessage());
                }
                return null;
            }
        };
        mCodeScanner.setDiagnosticListener(mDiagnosticListener);
        // The resize callback is added to the same holder the decoder draws on; onDestroy removes
        // it again.
        mSurfaceView.getHolder().addCallback(mPreviewResizeCallback);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Integer math takes two thirds of the shorter screen side: 1080x2400 gives 1080/3*2 =
        // 720, and a landscape 2400x1080 screen switches to the height and also gives 720.
        int frameWH = dm.widthPixels / 3 * 2;
        if (dm.heightPixels < dm.widthPixels) {
            frameWH = dm.heightPixels / 3 * 2;
        }
        if (mCodeScanner != null) {
            mCodeScanner.setFrameSize(frameWH, frameWH);
            // Later viewfinder size changes recompute the frame through onViewFinderLayoutChanged.
            viewFinderView.addOnLayoutChangeListener(
                    (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                            onViewFinderLayoutChanged(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));
            if (com.netease.gl.servicenet.ServiceNet.serviceBaseSdk.buildConfigHelper().isTest()) {
                mCodeScanner.setDebugEnabled(true);
            }
        }
    }

    /**
     * Restarts the preview only when an already-known surface changes size. The stored size is
     * reset to 0 on create and destroy, so the first surfaceChanged after creation only records
     * the size.
     */
    private final SurfaceHolder.Callback mPreviewResizeCallback = new SurfaceHolder.Callback() {
        private int width;
        private int height;

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            width = 0;
            height = 0;
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // For example, a known 1080x1920 surface that becomes 1920x1080 counts as a change,
            // while the first report after creation (stored 0x0) does not.
            boolean sizeChanged = this.width > 0 && this.height > 0
                    && (width != this.width || height != this.height);
            this.width = width;
            this.height = height;
            // The restart is skipped while paused, finishing, after a successful decode or with
            // decoding paused for a gallery image, so a resize cannot restart scanning behind a
            // result or a loading dialog.
            if (sizeChanged && width > 0 && height > 0 && mActivityResumed && !isFinishing()
                    && !mDecodeSucceed && !mDecodePaused && mCodeScanner != null) {
                try {
                    mCodeScanner.stopPreview();
                    mCodeScanner.startPreview();
                    if (mDiagnostics != null) {
                        mDiagnostics.logState("lifecycle", "preview_restarted_after_resize");
                    }
                } catch (RuntimeException ex) {
                    mCodeScanner.getReporter().recordError("preview_restart_after_resize", ex);
                    Logger.e(TAG, "scanner preview restart failed: " + ex.getClass().getName());
                }
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            width = 0;
            height = 0;
        }
    };

    /**
     * Ignores zero sizes and layouts that keep the same width and height, so the frame is only
     * reset when the viewfinder really changes size.
     */
    private void onViewFinderLayoutChanged(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int newWidth = right - left;
        int newHeight = bottom - top;
        if (newWidth <= 0 || newHeight <= 0 || (newWidth == oldRight - oldLeft && newHeight == oldBottom - oldTop)) {
            return;
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int frameWH = Math.min(dm.widthPixels, dm.heightPixels) / 3 * 2;
        // On screens at least 600dp wide, the frame must leave room above and below for the help
        // text plus 10dp and, when shown, the mine-QR view plus 40dp. For example, with newHeight
        // 1600 and a stack of 130px, the cap is 1600 - 260 = 1340. Math.max keeps the frame at
        // least 1px.
        if (getResources().getConfiguration().screenWidthDp >= 600) {
            int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            mTvHelp.measure(View.MeasureSpec.makeMeasureSpec(newWidth, View.MeasureSpec.EXACTLY),
                    widthSpec);
            int stackHeightLimit = mTvHelp.getMeasuredHeight() + DisplayUtil.dpToPx(10f);
            if (isShowMineQrCode) {
                View mineQrView = getMineQrCodeView();
                mineQrView.measure(View.MeasureSpec.makeMeasureSpec(newWidth, View.MeasureSpec.AT_MOST),
                        widthSpec);
                stackHeightLimit += mineQrView.getMeasuredHeight() + DisplayUtil.dpToPx(40f);
            }
            frameWH = Math.max(1, Math.min(frameWH, newHeight - stackHeightLimit * 2));
        }
        mCodeScanner.setFrameSize(frameWH, frameWH);
        v.invalidate();
    }

    private void onDiagnosticReport(Map m) {
        // A snapshot is taken only when the report arrives on the main looper; reports from other
        // threads are still recorded.
        if (Looper.myLooper() == Looper.getMainLooper()) {
        dumpDiagnostics();
        }
        if (mDiagnostics != null) {
            mDiagnostics.recordScannerDiagnostics(m);
        }
    }

    private void onDecorLayoutChanged(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Fires for both the surface and the decor view, but only when the bounds actually moved
        // or resized.
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            dumpDiagnostics();
            if (mDiagnostics != null) {
                mDiagnostics.logState("lifecycle", "layout_changed");
            }
        }
    }

    private void dumpDiagnostics() {
        if (mDiagnostics != null) {
        mDiagnostics.updateSnapshot(this, mSurfaceView, mActivityResumed);
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackViewOnClick(v);
                onBackPressed();
            }
        });
        // The gallery button uses the safe-click listener from ClickUtils instead of a plain
        // OnClickListener.
        findViewById(R.id.tv_gallery).setOnClickListener(new ClickUtils.OnSafeClickListener() {
            @Override
            protected void onSafeClick(View target) {
                openGallery();
            }
        });

        mNotificationManager = new AutoplayDismissRecord(this);

        mTvHelp = findViewById(R.id.help);
        mTvTips = findViewById(R.id.tv_tips);
        mNotNetworkTips = findViewById(R.id.fl_not_network);

        mSurfaceView = findViewById(R.id.preview);
        mSurfaceView.addOnLayoutChangeListener(mDiagnosticLayoutListener);
        getWindow().getDecorView().addOnLayoutChangeListener(mDiagnosticLayoutListener);
        dumpDiagnostics();
        viewFinderView = findViewById(R.id.viewfinder_view);
        // Each time the viewfinder reports its scan rect, the tips view is placed over it and the
        // help text is placed 10dp below its bottom edge.
        viewFinderView.setRectUpdatedListener(new ViewfinderV1View.RectUpdateListener() {
            @Override
            public void onRectUpdated(int top, int height) {
                ViewGroup.MarginLayoutParams params
                        = (ViewGroup.MarginLayoutParams) mTvTips.getLayoutParams();
                params.topMargin = top;
                params.height = height;
                mTvTips.setLayoutParams(params);
                int margin = top + height;

                margin += DisplayUtil.dpToPx(10f);

                mTvHelp.setVisibility(View.VISIBLE);

                ViewGroup.LayoutParams helpParams = mTvHelp.getLayoutParams();
                if (helpParams instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) helpParams;
                    // The layout params are only reassigned when the margin differs, which avoids
                    // requesting a new layout on every rect update.
                    if (margins.topMargin != margin) {
                        margins.topMargin = margin;
                        mTvHelp.setLayoutParams(margins);
                    }
                }

                if (isShowMineQrCode) {
                    View decor = getWindow().getDecorView();
                    int helpDp = 40;
                    boolean isBig = getResources().getConfiguration().screenWidthDp >= 600;
                    // An 80dp gap is used on narrow screens (under 600dp) whose decor is at most
                    // 1440px wide and not landscape; every other case uses 40dp.
                    if (!isBig && decor.getWidth() <= 1440 && decor.getWidth() <= decor.getHeight()) {
                        helpDp = 80;
                    }
                    helpDp = DisplayUtil.dpToPx(helpDp);
                    // On wide screens the help text is measured at the viewfinder's width first,
                    // so its measured height is current before it goes into updateHelpTop.
                    if (isBig && viewFinderView.getWidth() > 0) {
                        mTvHelp.measure(View.MeasureSpec.makeMeasureSpec(viewFinderView.getWidth(), View.MeasureSpec.EXACTLY),
                                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    }
                    updateHelpTop(margin + mTvHelp.getMeasuredHeight() + helpDp);
                }
            }
        });

        // The initial banner state comes from NetworkUtil.o; later changes arrive through
        // onNetworkStateChanged.
        boolean isConnected = NetworkUtil.o(this);
        if (isConnected) {
            mNotNetworkTips.setVisibility(View.GONE);
        } else {
            mNotNetworkTips.setVisibility(View.VISIBLE);
        }

        if (isShowMineQrCode) {
            View view = getMineQrCodeView();
            if (view == null) {
                // Returning early here is the last step of initView, so a missing mine-QR view
                // only skips its click listener.
                return;
            }
            view.setOnClickListener(new ClickUtils.OnSafeClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    showMineQrCode();
                }
            });
        }
    }

    @Override
    public void onNetworkStateChanged(boolean networkLost) {
        if (networkLost) {
            if (mNotNetworkTips != null) {
                mNotNetworkTips.setVisibility(View.VISIBLE);
            }
        } else {
            if (mNotNetworkTips != null) {
                mNotNetworkTips.setVisibility(View.GONE);
            }
            // When the network returns, the banner is hidden, and scanning resumes only while
            // resumed and not paused for gallery decoding or after a successful scan.
            if (mActivityResumed && !mDecodePaused && !mDecodeSucceed) {
                resumeCamera();
            }
        }
    }

    @Override
    public void setupContent() {
        setContentView(R.layout.activity_qrcode_scan_v1);
        initExtra();
        initView();
        initQrCodeScanner();
    }

    @Override
    public String getScanTypeCode() {
        return "0";
    }

    @Override
    public void onGalleryDecodeCancel() {
        if (mDiagnostics != null) {
        mDiagnostics.logEvent("album", "gallery_decode_cancel");
        }
        super.onGalleryDecodeCancel();
    }

    @Override
    public void onGalleryDecodeError(Throwable throwable) {
        if (mDiagnostics != null) {
        mDiagnostics.logEvent("album", "gallery_decode_error");
        }
        super.onGalleryDecodeError(throwable);
    }

    @Override
    public void onGalleryDecodeSuccess(String result) {
        if (mDiagnostics != null) {
        mDiagnostics.logEvent("album", "gallery_decode_success");
        }
        super.onGalleryDecodeSuccess(result);
    }

    @Override
    protected void openGallery() {
        if (mDiagnostics != null) {
        mDiagnostics.logEvent("album", "gallery_open");
        }
        super.openGallery();
    }

    @Override
    protected String getDiagnosticSummary() {
        return mDiagnostics == null ? null : mDiagnostics.getSummary();
    }

    /**
     * 恢复扫描
     */
    @Override
    public void resumeCamera() {
        if (mDiagnostics != null) {
        mDiagnostics.logEvent("camera", "resume_camera");
        }
        if (mCodeScanner != null) {
            mDecodeSucceed = false;
            mStartTime = SystemClock.elapsedRealtime();
            mDecodePaused = false;
            mCodeScanner.startDecoding();
        }
    }

    /**
     * Sets mDecodePaused before pausing the decoder, which also stops the resize callback and the
     * network handler from restarting the camera.
     */
    public void pauseDecoding() {
        if (mCodeScanner != null) {
            mDecodePaused = true;
            mCodeScanner.pauseDecoding();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A result for request code 16 with RESULT_CANCELED is logged as a picker cancel; every
        // result is still passed to the base class.
        if (requestCode == 16 && resultCode == RESULT_CANCELED) {
            if (mDiagnostics != null) {
            mDiagnostics.logEvent("album", "gallery_picker_cancel");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Hides the preview surface before the base class handles the back press.
        if (mSurfaceView != null) {
            mSurfaceView.setVisibility(View.GONE);
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        dumpDiagnostics();
        if (mDiagnostics != null) {
            mDiagnostics.logState("lifecycle", "configuration_changed");
        }
    }

    @Override
    protected void onCreate(@Nullable android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.i(TAG, "QrCodeScanV1Activity");
        mDiagnostics = new ScanCameraDiagnostics(this);
        // restoreState and startFresh are chosen by whether a saved state bundle exists; the
        // diagnostics session is created before both.
        if (savedInstanceState != null) {
            restoreState();
        } else {
            startFresh();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes every listener and callback this activity registered, including the decoder
        // itself as a holder callback, so none of them can fire on a destroyed activity.
        if (mSurfaceView != null) {
            mSurfaceView.removeOnLayoutChangeListener(mDiagnosticLayoutListener);
            mSurfaceView.getHolder().removeCallback(mPreviewResizeCallback);
            if (mCodeScanner != null) {
                mSurfaceView.getHolder().removeCallback(mCodeScanner);
            }
        }
        getWindow().getDecorView().removeOnLayoutChangeListener(mDiagnosticLayoutListener);
        if (mCodeScanner != null) {
            mCodeScanner.setDiagnosticListener(null);
            mCodeScanner.setWindowFocus(false);
            mDiagnostics.setScannerSummary(mCodeScanner.getReporter().getSummary());
        }
        if (mDiagnostics != null) {
            // The session is closed as "finishing" when the activity is leaving and as "destroyed"
            // otherwise, for example on a configuration-driven recreation.
            mDiagnostics.finishSession(isFinishing() ? "finishing" : "destroyed");
        }

        super.onDestroy();
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode, @NonNull Configuration newConfig) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig);
        dumpDiagnostics();
        if (mDiagnostics != null) {
            mDiagnostics.logState("lifecycle", "multi_window_changed");
        }
    }

    @Override
    protected void onPause() {
        // Cleared before stopPreview, so a surface resize that happens during teardown does not
        // restart the preview.
        mActivityResumed = false;
        dumpDiagnostics();
        try {
            if (mCodeScanner != null) {
                mCodeScanner.stopPreview();
            }
        } catch (RuntimeException ex) {
            if (mCodeScanner != null) {
                mCodeScanner.getReporter().recordError("activity_pause", ex);
            }
            Logger.e(TAG, "scanner pause failed: " + ex.getClass().getName());
        } finally {
            mActivityResumed = false;
            dumpDiagnostics();
            if (mCodeScanner != null) {
                mCodeScanner.setDiagnosticListener(null);
                mDiagnostics.setScannerSummary(mCodeScanner.getReporter().getSummary());
            }
            if (mDiagnostics != null) {
                mDiagnostics.logState("lifecycle", "pause_summary");
            }
            super.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mActivityResumed = true;
        dumpDiagnostics();
        if (mDiagnostics != null) {
        mDiagnostics.logEvent("camera", "resume_camera_preview");
            mDiagnostics.logState("lifecycle", "resume");
        }
        if (mCodeScanner != null) {
            // Resets all scan flags and the start time, so each resume starts a new scan attempt;
            // the listener removed in onPause is attached again here.
            mCodeScanner.setDiagnosticListener(mDiagnosticListener);
            mCodeScannerResume = true;
            mDecodePaused = false;
            mDecodeSucceed = false;
            mScanEventLogged = false;
            mStartTime = SystemClock.elapsedRealtime();
            mCodeScanner.startPreview();
            boolean gainedFocus = hasWindowFocus();
            // Focus is taken from the window now, because onWindowFocusChanged may have fired
            // before mActivityResumed was set.
            mCodeScanner.setWindowFocus(gainedFocus);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        dumpDiagnostics();
        if (mCodeScanner != null) {
            // The decoder only counts as focused while the activity is also resumed.
            mCodeScanner.setWindowFocus(hasFocus && mActivityResumed);
        }
        if (mDiagnostics != null) {
            mDiagnostics.logState("lifecycle", "window_focus_changed");
        }
    }

    /**
     * 处理并识别扫码选择的图片
     */
    @Override
    protected void decodeGalleryImage(YixinImage gallery) {
        if (mDiagnostics != null) {
            mDiagnostics.logEvent("album", "gallery_decode_begin");
        }
        // The loading dialog is cancelable, and cancelling it routes to onGalleryDecodeCancel.
        DialogMaker.showLoadingDialog(this,
                AppContextHolder.getContext().getString(R.string.qrcode_scan_activity_scanning__please_wait_minute_____________),
                true, false, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        onGalleryDecodeCancel();
                    }
                });

        // 暂停实时扫码
        pauseDecoding();

        Uri uri = Uri.parse(gallery.getMediaUri());
        // 传入指定图片，异步解析
        QrImageParser parser = new QrImageParser();
        // The parse runs asynchronously; success delivers the decoded string and failure delivers
        // the Throwable. The subscription is kept in mScanImageDisposable and passed to
        // addDisposable.
        mScanImageDisposable = parser.parse(uri)
                .subscribe(o -> onGalleryDecodeSuccess((String) o), o -> onGalleryDecodeError((Throwable) o));
        addDisposable(mScanImageDisposable);
    }
}

/*
 * Runs a camera QR-scanning screen. On first creation it inflates the layout, builds a ScanConfig
 * from the scan settings held by QrCodeConfigManager, and wraps the preview, analyser and point
 * widget in an anonymous ScanActivityProxy subclass. Results from the camera or the album come
 * back through the proxy's onResult. That method either handles the first code directly, opens
 * QrCodeMultiPreviewActivity with request code 21, or defers to the proxy's default handling, and
 * decoded content reaches handleQrCode through handleScanResult. The start, stop, permission,
 * album and back hooks skip the proxy while it is null, as it is when the activity is restored
 * from saved state.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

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
import com.netease.gl.service.base.util.PreventFastClickListener;
import com.netease.gl.serviceqrcode.databinding.ActivityQrcodeScanV2Binding;
import com.netease.gl.serviceqrcode.qrcode.QrCodeConfigManager;
import com.netease.gl.serviceqrcode.qrcode.scan.config.QrCodeScanConfig;
import com.netease.gl.serviceqrcode.qrcode.scan.view.ViewfinderV2View;
import com.netease.qrcode.scan.analysis.ScanImageAnalyser;
import com.netease.qrcode.scan.analysis.ScanQrcodeResult;
import com.netease.qrcode.scan.proxy.ScanActivityProxy;
import com.netease.qrcode.scan.widget.IPointWidget;
import com.netease.qrcode.scan.config.ScanConfig;
import com.netease.gl.glbase.ui.util.DisplayUtil;

import java.util.List;

public class QrCodeScanV2Activity extends QrCodeScanBaseActivity {
    ActivityQrcodeScanV2Binding mBinding;
    /**
     * Built once in init from the remote settings and handed to the proxy; it is not rebuilt if
     * those settings change later.
     */
    private ScanConfig mScanConfig;

    private ScanImageAnalyser imageAnalyser;
    private ScanActivityProxy mScanProxy;

    private void prepareScanner() {
    }

    /**
     * The order matters: the binding must exist before initView and the proxy use its views, and
     * the proxy is created only after the config is complete.
     */
    private void init() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_qrcode_scan_v2);
        initExtra();
        initView();

        prepareScanner();
        imageAnalyser = new ScanImageAnalyser(this, 0, 0);
        ScanConfig.Builder builder = new ScanConfig.Builder();

        // onResult queries the same manager again, so result routing follows whatever point config
        // it returns at that moment, not the one read here.
        QrCodeScanConfig remoteConfig = QrCodeConfigManager.getInstance().getScanConfig();

        QrCodeScanConfig.ZoomConfig zoomConfig = remoteConfig.getZoomConfig();

        // Zoom is enabled only when a zoom config is present, and its condition percent, margins
        // and duration are copied as they are.
        if (zoomConfig != null) {
            builder.setZoomEnable(true).setZoomConditionPercent(zoomConfig.zoomConditionPercent).setZoomMarginX(zoomConfig.zoomMarginX)
                    .setZoomMarginY(zoomConfig.zoomMarginY).setZoomDuration(zoomConfig.zoomDuration);
        } else {
            builder.setZoomEnable(false);
        }

        QrCodeScanConfig.PointConfig scanModeConfig = remoteConfig.getPointConfig();
        QrCodeScanConfig.MultiPointConfig multiResultConfig = null;
        // The presence of a point config alone decides whether result points are drawn; the
        // multi-point config only tunes their animation.
        if (scanModeConfig != null) {
            builder.setIgnorePoint(false);
            multiResultConfig = scanModeConfig.multiConfig;
            if (multiResultConfig != null) {
                builder.setPointAnimateEnable(multiResultConfig.pointAnimate).setPointAnimateRepeatCount(multiResultConfig.pointAnimateRepeatCount);
            }
        } else {
            builder.setIgnorePoint(true);
        }

        mScanConfig = builder
                .setSupportBeep(remoteConfig.isSupportBeep())
                .setSupportVibrate(remoteConfig.isSupportVibrate())
                .build();

        // The proxy needs mScanConfig, so the config must be built before this. init() is called
        // last, once every override is in place.
        mScanProxy = new ScanActivityProxy(
                this,
                this,
                LifecycleOwnerKt.getLifecycleScope(this),
                mBinding.previewView,
                imageAnalyser,
                mScanConfig) {
            // startScan also reads this widget through the proxy to hide old markers before
            // scanning resumes.
            @Override
            public IPointWidget getPointWidget() {
                return mBinding.pointWidget;
            }

            @Override
            public void requestPermission() {
                // The proxy's permission request is routed to the activity, and
                // onPermissionGranted later resumes the scan through the proxy.
                QrCodeScanV2Activity.this.requestPermission();
            }

            @Override
            public void onHandleAlbumComplete() {
                super.onHandleAlbumComplete();
                DialogMaker.dismissProgressDialog();
            }

            @Override
            public void onHandleAlbumStart() {
                super.onHandleAlbumStart();
                // Shows a cancellable loading dialog while an album image is decoded; cancelling
                // it restarts live analysis.
                showScanningDialog();
            }

            // Routing example with a point config present and a non-null bitmap: three results
            // with multiConfig.model 0 stop the scan and open the multi-preview, while any other
            // model defers to the proxy. One result with no singleConfig, or with model 0, takes
            // the first code directly.
            @Override
            public void onResult(List<ScanQrcodeResult> datas, Bitmap bitmap, boolean isFromPhoto) {
                // An empty list still reports a null result: for an album image, handleScanResult
                // turns it into handleQrCode(""), and for the camera it is ignored.
                if (datas.isEmpty()) {
                    handleResult(null, isFromPhoto);
                    return;
                }
                QrCodeScanConfig config = QrCodeConfigManager.getInstance().getScanConfig();
                QrCodeScanConfig.PointConfig scanModeConfig = config.getPointConfig();
                // Without a point config or a bitmap, no markers can be shown, so the first result
                // is used directly.
                if (scanModeConfig == null || bitmap == null) {
                    showSingleResult(datas, bitmap, isFromPhoto);
                } else {
                    if (datas.size() > 1) {
                        QrCodeScanConfig.MultiPointConfig multiResultConfig = scanModeConfig.multiConfig;
                        if (multiResultConfig == null) {
                            showSingleResult(datas, bitmap, isFromPhoto);
                            return;
                        }

                        if (multiResultConfig.model == 0) {
                            stopScan();
                            // The bitmap is not recycled on this path; onActivityResult recycles
                            // the preview's static bitmap when request 21 returns.
                            QrCodeMultiPreviewActivity.start(QrCodeScanV2Activity.this, datas, bitmap, isFromPhoto, 21);
                        } else {
                            super.onResult(datas, bitmap, isFromPhoto);
                        }
                    } else {
                        QrCodeScanConfig.SinglePointConfig singleResultConfig = scanModeConfig.singleConfig;
                        if (singleResultConfig == null || singleResultConfig.model == 0) {
                            showSingleResult(datas, bitmap, isFromPhoto);
                        } else {
                            super.onResult(datas, bitmap, isFromPhoto);
                        }
                    }
                }
            }

            // Stops analysis before handling, so further frames cannot deliver a second result,
            // then recycles the bitmap once its content has been taken. A failure while recycling
            // is only printed.
            private void showSingleResult(List<ScanQrcodeResult> datas, Bitmap bitmap, boolean isFromPhoto) {
                stopScan();
                handleResult(datas.get(0).getContent(), isFromPhoto);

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
            public void handleResult(String result, boolean isFromAlbum) {
                // Both proxy-driven results and results from this class funnel through the
                // synchronized handleScanResult.
                handleScanResult(result, isFromAlbum);
            }

            @Override
            public void onError(String action, String extra) {
                // Only errors raised while resuming the scan are shown, as a camera error; every
                // other action is ignored.
                if (TextUtils.equals("resume_scan", action)) {
                    onCameraError(extra);
                }
            }
        };

        // Called after the anonymous subclass is fully constructed, so the proxy's setup sees
        // every override above.
        mScanProxy.init();
    }

    private void initView() {
        mBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackViewOnClick(v);
                onBackPressed();
            }
        });

        mBinding.tvGallery.setOnClickListener(new PreventFastClickListener() {
            @Override
            public void onItemClick(View view) {
                pickFromGallery();
            }
        });

        // Keeps the tips, help text and the user's own code entry aligned with the viewfinder
        // rectangle each time it changes. For example, with top 300 px, height 600 px and a
        // density of 3, help is placed at 300 + 600 + 30 = 930 px.
        mBinding.viewfinderView.setRectUpdatedListener(new ViewfinderV2View.Listener() {

            @Override
            public void onFrameRectUpdated(int scanRectTopMargin, int scanRectHeight) {
                ViewGroup.MarginLayoutParams tvTipsLp = (ViewGroup.MarginLayoutParams) mBinding.tvTips.getLayoutParams();
                tvTipsLp.topMargin = scanRectTopMargin;
                tvTipsLp.height = scanRectHeight;
                mBinding.tvTips.setLayoutParams(tvTipsLp);

                final int MARGIN_DP_SPACE = 10;

                int hintTvTopMargin = scanRectTopMargin + scanRectHeight + DisplayUtil.dp2px(MARGIN_DP_SPACE);

                mBinding.help.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = mBinding.help.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                    // Layout params are reapplied only when the margin actually changes, which
                    // avoids a relayout on every callback.
                    if (marginLayoutParams.topMargin != hintTvTopMargin) {
                        marginLayoutParams.topMargin = hintTvTopMargin;
                        mBinding.help.setLayoutParams(marginLayoutParams);
                    }
                }
                if (isShowMineQrCode) {
                    View topView = getWindow().getDecorView();

                    // A device counts as a tablet at 600 dp width or more. A non-tablet whose
                    // decor view is at most 1440 px wide and no wider than it is tall gets an 80
                    // dp gap, and every other device gets 40 dp.
                    final boolean isTablet = getResources().getConfiguration().screenWidthDp >= 600;
                    final boolean isSmallDevice = !isTablet && (topView.getWidth() <= 1440 && topView.getWidth() <= topView.getHeight());
                    int mineQrCodeMargin = DisplayUtil.dp2px(isSmallDevice ? 80 : 40);

                    // On tablets, help is measured at the viewfinder width so that its measured
                    // height is current before it is read below.
                    if (isTablet && mBinding.viewfinderView.getWidth() > 0) {
                        mBinding.help.measure(View.MeasureSpec.makeMeasureSpec(mBinding.viewfinderView.getWidth(), View.MeasureSpec.EXACTLY),
                                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    }

                    int mineQrBottom = hintTvTopMargin + mBinding.help.getMeasuredHeight();

                    setQrCodeMarginTop(mineQrBottom + mineQrCodeMargin);
                }
            }
        });

        // Sets the initial offline banner; later changes come through onNetWorkChange.
        if (NetworkUtil.isNetworkAvailable(this)) {
            mBinding.flNotNetwork.setVisibility(View.GONE);
        } else {
            mBinding.flNotNetwork.setVisibility(View.VISIBLE);
        }

        if (isShowMineQrCode) {
            mBinding.tvMineQr.setOnClickListener(new PreventFastClickListener() {
                @Override
                public void onItemClick(View view) {
                    gotoMineQrCodePage();
                }
            });
        }

    }

    /**
     * Album results are always passed on, with null becoming "", and the loading dialog is
     * dismissed first. Camera results pass only when non-empty and mark the decode as successful
     * before handleQrCode runs.
     */
    private synchronized void handleScanResult(String result, boolean isFromAlbum) {
        if (isFromAlbum) {
            DialogMaker.dismissProgressDialog();
            handleQrCode(result == null ? "" : result);
        } else if (!TextUtils.isEmpty(result)) {
            Logger.log("QR_CODE", "analyzeContent handle content :  " + result);
            if (!mScanEventLogged) {
                mScanEventLogged = true;
            }
            mDecodeSucceed = true;
            mScanType = "1";
            handleQrCode(result);
        }
    }

    @Override
    public String isNewScan() {
        return "1";
    }

    @Override
    public void stopScan() {
        if (mScanProxy != null) {
            // Forces analysis to stop, whatever state the proxy is in; startScan is the
            // counterpart that restarts it.
            mScanProxy.stopAnalysisForce();
        }
    }

    @Override
    public void onPermissionGranted() {
        if (mScanProxy != null) {
            mScanProxy.resumeScan();
        }
    }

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
    protected void handleScanImage(YixinImage yxImage) {
        if (mScanProxy != null) {
            // The image's media URI string is parsed and passed to the proxy's album handling.
            Uri uri = Uri.parse(yxImage.getMediaUri());
            mScanProxy.handleAlbum(uri);
        }
    }

    @Override
    public void onCameraError(String message) {
        super.onCameraError(message);
        // The help text is hidden while a camera error is shown.
        mBinding.help.setVisibility(View.GONE);
    }

    @Override
    public void startScan() {
        Logger.log("QR_CODE", "startScan");
        if (mScanProxy != null && mScanProxy.getPointWidget() != null) {
            // Old result markers are hidden first, so they do not overlay the new live preview.
            mScanProxy.getPointWidget().hide();
        }
        if (mScanProxy != null) {
            mScanProxy.startAnalysisForce();
        }
    }

    @Override
    public void onNetWorkChange(boolean show) {
        // When show is true the offline banner is shown; when it is false the banner is hidden and
        // scanning restarts.
        if (show) {
            mBinding.flNotNetwork.setVisibility(View.VISIBLE);
        } else {
            mBinding.flNotNetwork.setVisibility(View.GONE);
            startScan();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 21 comes from the multi-result preview. Its static bitmap is recycled whatever
        // the result, and only non-empty content with RESULT_OK is handled and returns early.
        // Cancellations and other requests fall through to super.
        if (requestCode == 21) {
            Bitmap bitmap = QrCodeMultiPreviewActivity.Companion.getSBitmap();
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
        // The proxy may consume the back press first, for example to leave a result view; only
        // when it does not does the activity close.
        if (mScanProxy != null && mScanProxy.backPressed()) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.log("QR_CODE", "QrCodeScanV2Activity");
        // On restore, init is skipped, so the binding and proxy stay null for this instance.
        if (savedInstanceState != null) {
            return;
        }

        init();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}

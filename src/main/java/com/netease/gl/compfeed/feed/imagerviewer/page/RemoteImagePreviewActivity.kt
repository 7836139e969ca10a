/*
 * Shows a remote image preview that also looks for QR codes in the current image and offers a scan
 * button for them. On start, scanImage downloads the image and decodes a single code; if that text
 * matches a configured pattern, the button label is set and checkMultiQrCode looks for several
 * codes. A click runs scanImageForMulti, which fills qrCodeResults and hands off to handleQrCode.
 * handleQrCode opens a popup for several on-screen codes, or opens the link of a single one. All
 * subscriptions go into disposableList, and onDestroy disposes them.
 */
package com.netease.gl.compfeed.feed.imagerviewer.page

import android.content.Context
import android.graphics.RectF
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.qrcode.popup.QrCodePopupWindow
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.log.ScanLogHelper
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.libmediabase.util.ImageUtil
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.base.GLAppProfile
import com.netease.gl.service.base.ui.activity.BaseRemoteImagePreviewActivity
import com.netease.gl.servicemedia.imagepicker.ImageViewerParamSetter
import com.netease.gl.serviceqrcode.detect.QrCodeDetectResult
import com.netease.xcrash.Util
import tracking.ViewClickTracker
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.concurrent.Callable
import java.util.regex.Pattern

class RemoteImagePreviewActivity : BaseRemoteImagePreviewActivity() {

    /**
     * Downloaded file of the current image, shared by scanImage and scanImageForMulti so the
     * second scan reuses it; scanImage resets it to null first.
     */
    private var imageFile: File? = null
    /**
     * Text from the single-code decode in scanImage; handleQrCode falls back to it when no
     * multi-scan result passes the filter.
     */
    private var qrCodeResult: String? = null // 识别结果
    /**
     * Created on first need and then kept, so the label and path it was built with stay fixed for
     * later shows.
     */
    private var multiQrcodePopup: QrCodePopupWindow? = null

    /**
     * Filled only by a successful scanImageForMulti; cleared by scanImage and before each new
     * multi result.
     */
    private val qrCodeResults = mutableListOf<QrCodeDetectResult>()
    /**
     * Grows by one entry per scan or retry and is emptied only in onDestroy.
     */
    private val disposableList = mutableListOf<Disposable>()


    /**
     * 检查二维码中心在屏幕上是否位于边距以内
     */
    private fun checkInScreen(codeResult: QrCodeDetectResult, rect: RectF?): Boolean {
        // Without a display rect there is nothing to map onto, so every code counts as visible.
        if (rect == null) {
            return true
        }

        // Centre of the code as a fraction of the image size, e.g. codeX 100, codeWidth 50,
        // imageWidth 500 gives (100 + 25) / 500 = 0.25.
        val xCenterPercent = (codeResult.codeX + codeResult.codeWidth / 2) * 1.0f / codeResult.imageWidth
        val yCenterPercent = 1.0f * (codeResult.codeY + codeResult.codeHeight / 2) / codeResult.imageHeight

        LogUtil.i(Util.d(""), Util.d("") + xCenterPercent + " " + yCenterPercent)
        // Maps that fraction into the displayed rect: left 0 and right 1080 with 0.25 gives
        // xCenter 270, which is kept if it lies more than the border away from both screen edges.
        val xCenter = rect.left + (rect.right - rect.left) * xCenterPercent
        LogUtil.i(Util.d(""), Util.d("") + xCenter + " " + ScreenUtil.screenWidth)
        if (xCenter <= MULTI_QRCODE_SCREEN_BORDER || xCenter >= ScreenUtil.screenWidth - MULTI_QRCODE_SCREEN_BORDER) {
            return false
        }
        val yCenter = rect.top + (rect.bottom - rect.top) * yCenterPercent
        LogUtil.i(Util.d(""), Util.d("") + yCenter + " " + ScreenUtil.screenHeight)
        return !(yCenter <= MULTI_QRCODE_SCREEN_BORDER || yCenter >= ScreenUtil.screenHeight - MULTI_QRCODE_SCREEN_BORDER)
    }

    /**
     * Checks whether the image holds more than one code and, if so, replaces the button label;
     * results are not stored in qrCodeResults. Each failure retries with one fewer attempt until
     * tryTimes reaches zero.
     */
    private fun checkMultiQrCode(tryTimes: Int) {
        if (tryTimes <= 0) {
            return
        }
        // Uses get, not getOrNull, so only a null list returns early here.
        val currentImage = mYixinImages?.get(mCurrentPosition) ?: return

        val disposable: Disposable = Rx2Creator.createObservable(
                Callable {
                    // Downloads again instead of reusing imageFile.
                    return@Callable GLImageLoader.build(this)
                            .asFile()
                            .options()
                            .download(currentImage.getPath()) as File
                }
        )
        .onTerminateDetach()
        .map {
            // The long-image check uses currentImage from the base class, not the list entry just
            // downloaded; long images get the extra scan-size argument.
            val isLongImage = ImageUtil.isLongImage(AppProfile.getContext(),
                    this@RemoteImagePreviewActivity.currentImage.width,
                    this@RemoteImagePreviewActivity.currentImage.height)
            if (isLongImage) {
                Sdks.serviceQrcodeSdk.qrCodeDetector()
                        .decodeBitmapMulti(it.path, LONG_IMAGE_SCAN_SIZE) ?: emptyList()
            } else {
                Sdks.serviceQrcodeSdk.qrCodeDetector()
                        .decodeBitmapMulti(it.path) ?: emptyList()
            }
        }
        .onTerminateDetach()
        .compose(Rx2Schedulers.observableIoToMain())
        .subscribe(
                {
                    // A list of zero or one code leaves the label as scanImage set it.
                    if (it != null && it.size > 1) {
                        mBindingBase.tvScan.text = Util.d("")
                    }
                },
                {
                    checkMultiQrCode(tryTimes - 1)
                    it.printStackTrace()
                }
        )
        disposableList.add(disposable)
    }

    /**
     * Handles a scan request in priority order: several visible codes with content open the popup,
     * exactly one opens its link, and otherwise the earlier single-decode text is opened if
     * present. With nothing at all, nothing happens.
     */
    private fun handleQrCode() {
        val availableQrCodes = qrCodeResults.filter {
            // A code must have non-empty content and its centre must lie inside the screen border.
            return@filter checkInScreen(it, mAdapter?.displayRect) && !TextUtils.isEmpty(it.content)
        }

        if (availableQrCodes.size > 1) {
            if (multiQrcodePopup == null) {
                multiQrcodePopup = QrCodePopupWindow(
                        this,
                        mBindingBase.tvScan.text.toString(),
                        mYixinImages?.get(mCurrentPosition)?.path ?: ""
                )
            }
            // The popup receives the full qrCodeResults list, not the filtered one, along with the
            // display rect.
            multiQrcodePopup?.setQrCodes(qrCodeResults, mAdapter?.displayRect)
            multiQrcodePopup?.show(mBindingBase.root)

            val pageId = PageUtils.findPageId(this@RemoteImagePreviewActivity)
            ScanLogHelper.logClickScan(
                    pageId,
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    mBindingBase.tvScan.text.toString(),
                    mYixinImages?.get(mCurrentPosition)?.path ?: "",
                    ""
            )
        } else if (availableQrCodes.size == 1) {
            Sdks.serviceH5Sdk.webLaunchUtil()
                    .launch(this@RemoteImagePreviewActivity, availableQrCodes[0].content, "")
            val pageId = PageUtils.findPageId(this@RemoteImagePreviewActivity)
            ScanLogHelper.logClickScan(
                    pageId,
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    mBindingBase.tvScan.text.toString(),
                    mYixinImages?.get(mCurrentPosition)?.path ?: "",
                    availableQrCodes[0].content
            )
        } else if (!TextUtils.isEmpty(qrCodeResult)) {
            Sdks.serviceH5Sdk.webLaunchUtil()
                    .launch(this@RemoteImagePreviewActivity, qrCodeResult, "")
            val pageId = PageUtils.findPageId(this@RemoteImagePreviewActivity)
            ScanLogHelper.logClickScan(
                    pageId,
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    mBindingBase.tvScan.text.toString(),
                    mYixinImages?.get(mCurrentPosition)?.path ?: "",
                    qrCodeResult!!
            )
        }
    }

    private fun onScanBtnClicked() {
        // Allows up to three decode attempts before handleQrCode runs with whatever results exist.
        scanImageForMulti(3)
    }

    /**
     * Resets all scan state for the current image, then decodes one code; the button stays hidden
     * unless a non-empty result arrives.
     */
    private fun scanImage() {
        mBindingBase.llScan.visibility = View.GONE
        qrCodeResults.clear()

        imageFile = null
        if (multiQrcodePopup?.isShowing == true) {
            multiQrcodePopup?.dismiss()
        }
        qrCodeResult = null
        // getOrNull returns quietly when the position is out of range or the list is null.
        val currentImage = mYixinImages?.getOrNull(mCurrentPosition) ?: return

        val disposable: Disposable = Rx2Creator.createObservable(
            Callable {
                // imageFile was just set to null, so this normally downloads and then caches the
                // file for scanImageForMulti.
                return@Callable imageFile
                        ?: (GLImageLoader.build(this)
                                .asFile()
                                .options()
                                .download(currentImage.getPath()) as File)
                                .also {
                                    imageFile = it
                                }
            }
        )
        .map {
            val isLongImage = ImageUtil.isLongImage(AppProfile.getContext(),
                    this@RemoteImagePreviewActivity.currentImage.width,
                    this@RemoteImagePreviewActivity.currentImage.height)
            if (isLongImage) {
                Sdks.serviceQrcodeSdk.qrCodeDetector()
                        .decodeBitmap(it.path, LONG_IMAGE_SCAN_SIZE) ?: ""
            } else {
                Sdks.serviceQrcodeSdk.qrCodeDetector()
                        .decodeBitmap(it.path) ?: ""
            }
        }
        .compose(Rx2Schedulers.observableIoToMain())
        .subscribe(
            {
                qrCodeResult = it
                if (!TextUtils.isEmpty(it)) {
                    // Config entity 139 supplies name/pattern pairs; each entry with both fields
                    // set is tried as a regex against the result.
                    Sdks.serviceConfigSdk.configManager().getConfigEntity(
                            GLAppProfile.getContext(),
                            139
                    )?.let { item ->
                        var hasDispatched = false
                        item.itemList?.forEach {
                            if (!TextUtils.isEmpty(it.value) && !TextUtils.isEmpty(it.name)) {
                                val pattern = Pattern.compile(it.value)
                                val matcher = pattern.matcher(qrCodeResult)
                                // hasDispatched limits the label change and the multi-code check
                                // to the first matching entry; later entries are still compiled
                                // and matched.
                                if (matcher.find() && !hasDispatched) {
                                    mBindingBase.tvScan.text = it.name
                                    checkMultiQrCode(3)
                                    hasDispatched = true
                                }
                            }
                        }
                    }
                    // Shown for any non-empty result, matched or not; without a match the label
                    // keeps its previous text.
                    mBindingBase.llScan.visibility = View.VISIBLE
                }
                LogUtil.i(Util.d(""), Util.d("") + qrCodeResult)
            },
            {
                it.printStackTrace()
            }
        )
        disposableList.add(disposable)
    }

    /**
     * Runs a multi-code decode and passes the results to handleQrCode. After three failures (3, 2,
     * 1, then 0) handleQrCode still runs, using the previous results or the single-decode
     * fallback.
     */
    private fun scanImageForMulti(tryTimes: Int) {
        LogUtil.i(Util.d(""), Util.d("") + mYixinImages?.get(mCurrentPosition)?.path)
        if (tryTimes <= 0) {
            handleQrCode()
            return
        }
        val disposable: Disposable = Rx2Creator.createObservable(
            Callable {
                // Reuses the file cached by scanImage when it is set, avoiding a second download.
                return@Callable imageFile
                        ?: (GLImageLoader.build(this)
                                .asFile()
                                .options()
                                .download(mYixinImages?.get(mCurrentPosition)?.path) as File)
                                .also {
                                    imageFile = it
                                }
            }
        )
        .map {
            Sdks.serviceQrcodeSdk.qrCodeDetector()
                .decodeBitmapMulti(it.path)
        }
        .compose(Rx2Schedulers.observableIoToMain())
        .subscribe(
            {
                qrCodeResults.clear()
                // An empty or null result clears the list and stops: handleQrCode is not called,
                // so the single-decode fallback is not tried on this path.
                if (!it.isNullOrEmpty()) {
                    qrCodeResults.addAll(it)
                    handleQrCode()
                }
                it?.forEach {
                    LogUtil.i(Util.d(""),
                        Util.d("") + it.content + Util.d("") +
                                (it.codeX + it.codeWidth / 2) * 1.0f / it.imageWidth + Util.d("") +
                                (it.codeY + it.codeHeight / 2) * 1.0f / it.imageHeight)
                }
            },
            {
                it.printStackTrace()
                scanImageForMulti(tryTimes - 1)
            }
        )
        disposableList.add(disposable)
    }

    override fun initViews() {
        super.initViews()

        // Scans as soon as the views exist, so the button can appear without user action.
        scanImage()
        mBindingBase.llScan.setOnClickListener {
            ViewClickTracker.trackClick(it)
            onScanBtnClicked()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (multiQrcodePopup?.isShowing == true) {
            multiQrcodePopup?.dismiss()
        }
        // Disposing stops pending callbacks from touching views or starting retries after the
        // activity is gone.
        disposableList.forEach {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        disposableList.clear()
    }

    companion object {
        private const val TAG = "SimpleRemoteImagePrev"
        private const val LONG_IMAGE_SCAN_SIZE = 513

        @JvmStatic
        fun start(context: Context?, previewParam: ImageViewerParamSetter?, extras: Bundle?, ivForCacheBitmap: View?) {
            if (context != null) {
                // Does nothing for a null context; previewParam must be non-null or the !! throws.
                BaseRemoteImagePreviewActivity.baseStart(context, previewParam!!, extras, RemoteImagePreviewActivity::class.java)
            }
        }

        /**
         * Computed once, from the global context, when the companion is first loaded;
         * checkInScreen compares it with screen coordinates.
         */
        val MULTI_QRCODE_SCREEN_BORDER = DisplayUtil.px2dip(ContextProvider.getGlobalContext(), 20f)
    }
}

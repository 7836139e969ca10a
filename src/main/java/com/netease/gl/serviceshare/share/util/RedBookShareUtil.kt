/*
 * Implements that contract as a singleton over the note share SDK. init registers the app and sets
 * where the SDK caches files. shareImage loads one URL into a bitmap inside an Rx stream, saves it
 * under the share directory and hands the saved path to shareImageList. shareImageList builds the
 * note, starts the share and sets a callback that forwards results only for the session that call
 * started. errorCallback receives either the SDK's new error code or the local download-failure
 * code.
 */
package com.netease.gl.serviceshare.share.util

import android.content.Context
import com.blankj.utilcode.util.AppUtils
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper
import com.netease.gl.glbase.util.file.AttachmentStore
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.serviceshare.component.Sdks
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util
import com.xingin.xhssharesdk.callback.XhsShareCallback
import com.xingin.xhssharesdk.callback.XhsShareRegisterCallback
import com.xingin.xhssharesdk.core.XhsShareSdk
import com.xingin.xhssharesdk.model.config.XhsShareGlobalConfig
import com.xingin.xhssharesdk.model.sharedata.XhsImageInfo
import com.xingin.xhssharesdk.model.sharedata.XhsImageResourceBean
import com.xingin.xhssharesdk.model.sharedata.XhsNote
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Callable

object RedBookShareUtil : IRedBookShareUtil {
    val TAG: String = StringDecrept.de("")

    /**
     * These are exposed through the getters below; of the three, only ERROR_CODE_DOWNLOAD_FAIL is
     * ever passed to errorCallback by this object itself.
     */
    val ERROR_CODE_NOT_INSTALL = -20100001
    val ERROR_CODE_OLD_VERSION = -20100002
    // 自定义错误码，客户端URL下载失败。
    val ERROR_CODE_DOWNLOAD_FAIL = -1000

    /**
     * Formats the current time into the saved image's file name in shareImage, using the device's
     * default locale.
     */
    private val FORMAT_FILENAME: DateFormat = SimpleDateFormat(StringDecrept.de(""), Locale.getDefault())

    override fun getErrorCodeNotInstall(): Int {
        return ERROR_CODE_NOT_INSTALL
    }

    override fun getErrorCodeOldVersion(): Int {
        return ERROR_CODE_OLD_VERSION
    }

    override fun getErrorCodeDownloadFail(): Int {
        return ERROR_CODE_DOWNLOAD_FAIL
    }

    /**
     * Registration failures are only logged, so later share calls get no signal from here; when
     * both product flags are set, the first matching branch wins.
     */
    override fun init(context: Context) {
        // The global config turns off SDK logging, clears the SDK cache after each completed
        // share, and places that cache under the temp share dir. It also derives the file provider
        // authority from this app's package name.
        XhsShareSdk.registerApp(context, when {
            Sdks.serviceBaseSdk.productHelper().isGodLikeLite -> Util.d("")
            Sdks.serviceBaseSdk.productHelper().isGodLikeLushi -> Util.d("")
            else -> Util.d("")
        }, XhsShareGlobalConfig()
                .setEnableLog(false)
                .setClearCacheWhenShareComplete(true)
                .setCacheDirPath(GodLikeTargetDirCreatorHelper.getOpenShareTempDir(context) + Util.d(""))
                .setFileProviderAuthority(AppUtils.getAppPackageName() + Util.d("")),
                object : XhsShareRegisterCallback {
                    // Only logs the code, message and exception; nothing is thrown or forwarded.
                    override fun onError(errorCode: Int, errorMessage: String, exception: Exception?) {
                        LogUtil.i(TAG, Util.d("") + errorCode + Util.d("") + errorMessage + Util.d("") + exception)
                    }

                    override fun onSuccess() {
                        LogUtil.i(TAG, Util.d(""))
                    }
                })
    }

    /**
     * Does nothing, and calls neither callback, when context or imageUrl is null.
     */
    override fun shareImage(context: Context?, title: String?, content: String?, imageUrl: String?, successCallback: (() -> Unit)?, errorCallback: ((errorCode: Int) -> Unit)?) {
        if (context != null && null != imageUrl) {
            // Download the image to the share directory, then share the saved file
            val observable = Rx2Creator.createObservable(Callable {
                // Any exception while loading or saving ends the stream with an error, which the
                // subscription maps to ERROR_CODE_DOWNLOAD_FAIL.
                val bitmap = GLImageLoader.build(context).loadBitmap(imageUrl)
                // The path joins the share dir, the time-formatted name and a suffix, and becomes
                // the Callable's result.
                val filePath = GodLikeTargetDirCreatorHelper.getOpenShareDir(context) + Util.d("") + FORMAT_FILENAME.format(Date()) + Util.d("")
                AttachmentStore.saveBitmap(bitmap, filePath, false, false)
                filePath
            }).compose(Rx2Schedulers.observableComputationToMain())

            // On success this reuses shareImageList with a one-element list holding the saved
            // local path; the returned Disposable is not stored.
            observable.subscribe({ imagePath -> shareImageList(context, title, content, listOf(imagePath), successCallback, errorCallback) }, { errorCallback?.invoke(ERROR_CODE_DOWNLOAD_FAIL) })
        }
    }

    /**
     * Does nothing when context is null; a null imageUrls becomes an empty image list rather than
     * an error.
     */
    override fun shareImageList(context: Context?, title: String?, content: String?, imageUrls: List<String>?, successCallback: (() -> Unit)?, errorCallback: ((errorCode: Int) -> Unit)?) {
        if (null != context) {
            val xhsNote = XhsNote().apply {
                this.title = title
                this.content = content
                this.imageInfo = XhsImageInfo(imageUrls?.map { pic -> XhsImageResourceBean.fromUrl(pic) } ?: emptyList())
            }
            // The session id returned here is captured by the callback below and is the only way
            // it tells this share's events apart.
            val shareSessionId = XhsShareSdk.shareNote(context, xhsNote)
            // The callback is set on the SDK class rather than on the note, so the sessionId
            // checks keep it from acting on another share's events.
            XhsShareSdk.setShareCallback(object : XhsShareCallback {
                // This overload only logs; errorCallback is reached only through onError2.
                override fun onError(sessionId: String, errorCode: Int, errorMessage: String, throwable: Throwable?) {
                    LogUtil.i(TAG, Util.d("") + sessionId + " " + errorMessage + " " + throwable)
                }

                override fun onError2(sessionId: String, newErrorCode: Int, oldErrorCode: Int, errorMessage: String, throwable: Throwable?) {
                    LogUtil.i(TAG, Util.d("") + sessionId + " " + newErrorCode + " " + oldErrorCode + " " + errorMessage + " " + throwable)
                    // For example, an error for a session started by an earlier call is logged but
                    // not forwarded.
                    if (sessionId == shareSessionId) {
                        errorCallback?.invoke(newErrorCode)
                    }
                }

                override fun onSuccess(sessionId: String?) {
                    LogUtil.i(TAG, Util.d(""))
                    // A null sessionId never matches, so successCallback runs only for this call's
                    // own session.
                    if (null != sessionId && sessionId == shareSessionId) {
                        successCallback?.invoke()
                    }
                }
            })
        }
    }
}

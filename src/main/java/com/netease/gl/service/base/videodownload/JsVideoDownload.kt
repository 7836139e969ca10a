/*
 * Handles a web page's request to download a video. It opens a download dialog for the URL and
 * reports the outcome back through the JS bridge callback as a serialized Result. On SUCCESS, the
 * downloaded file's path is turned into a local id, which is returned together with the info's
 * actions. Any other reported state is mapped by getErrorInfo to an error code and message.
 */
package com.netease.gl.service.base.videodownload

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.Result
import com.netease.gl.serviceh5.jssdk.bean.result.ResultVideoDownload
import com.netease.jsbridge.CallBackFunction
import com.netease.xcrash.Util
import java.io.File

object JsVideoDownload {

    fun downloadVideo(context: Context, url: String?, isShowShareMenu: Boolean, function: CallBackFunction?) {
        VideoDownloadDialog.Builder()
                .url(url)
                .isShowShareMenu(isShowShareMenu)
                .callback {
                    if (it.state == DownloadState.SUCCESS) {
                        val downloadPath = GLVideoDownloader.getDownloadPath(it.url)
                        // The local id is looked up from the on-disk path, so the file must exist
                        // at the path derived from the info's url.
                        if (File(downloadPath).exists()) {
                            val jsLocalId = Sdks.serviceH5Sdk.jsSelectPictureDBHelper().getJsLocalId(downloadPath, Util.d(""))
                            val result = ResultVideoDownload(jsLocalId, it.actions)
                            function?.onCallBack(X5WebUtils.result2String(Result.SUCCESS(result), ResultVideoDownload.RESULT_TYPE_TOKEN))
                        }
                    } else {
                        val code: Int
                        val msg: String
                        getErrorInfo(it).let { (first, second) ->
                            code = first
                            msg = second
                        }
                        // The error reply has no payload type, so it is serialized with a plain
                        // Result<Any> token.
                        function?.onCallBack(X5WebUtils.result2String(Result.ERROR(code, msg), object : TypeToken<Result<Any>>() {}))
                    }
                }
                .build(context)
    }

    /**
     * Code 40002 is the fallback when the state is not FAILED or the error type has no branch,
     * such as NONE. For example, FAILED with HTTP gives 40001, the same as NETWORK, while
     * OUT_OF_MEMORY and SAVE_FAILED both give 40006.
     */
    private fun getErrorInfo(info: VideoDownloadInfo): Pair<Int, String> {
        var msg = Util.d("")
        var code = 40002
        if (info.state == DownloadState.FAILED) {
            when (info.errorType) {
                ErrorType.NETWORK -> {
                    code = 40001
                    msg = Util.d("")
                }
                ErrorType.OUT_OF_MEMORY -> {
                    code = 40006
                    msg = Util.d("")
                }
                ErrorType.NON_PERMISSION -> {
                    code = 40014
                    msg = Util.d("")
                }
                ErrorType.HTTP -> {
                    code = 40001
                    msg = Util.d("")
                }
                ErrorType.SAVE_FAILED -> {
                    code = 40006
                    msg = Util.d("")
                }
                ErrorType.CANCEL -> {
                    code = 40002
                    msg = Util.d("")
                }
                else -> {}
            }
        }
        return Pair(code, msg)
    }

}

/*
 * Downloads an image from a URL, crops it to a centred square, writes it to a temporary file,
 * uploads that file and asks the user-info repository to set the uploaded URL as the current
 * user's icon, reporting the outcome through a LiveData. The download, crop, write and blocking
 * upload run on a disk IO executor, and the upload callbacks then drive the icon update.
 * tryUpdateRecommendAvatarOnce wraps the full flow behind the shared isTryEver flag. Both entry
 * points skip the work when the account's creation time falls on the same day as the current time.
 */
package com.netease.gl.compfeed.home.helper

import android.app.Activity
import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.http.upload.FileUploadManager
import com.netease.gl.glbase.http.upload.UploadInfo
import com.netease.gl.glbase.http.upload.UploadListener
import com.netease.gl.glbase.http.upload.nos.NosTokenResult
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.glbase.util.file.FileUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.serviceaccount.account.AccountExtraInfoHelper
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util
import kotlin.Pair
import com.netease.gl.servicenet.executor.DefaultExecutors
import java.io.File

object UpdateRecommendAvtarHelper {

    const val TAG = "RecommendAvatar"

    /**
     * Set to true by tryUpdateRecommendAvatarOnce the first time it gets past the same-day check;
     * nothing here sets it back, so later calls in the process get an empty LiveData.
     */
    @JvmStatic
    var isTryEver = false

    @JvmStatic
    var needShowDialogUrl = ""

    @JvmStatic
    @Synchronized
    fun setUrl(url: String) {
        LogUtil.d(
            Util.d(""),
            Util.d("") + needShowDialogUrl + Util.d("") + isTryEver + Util.d("") + url
        )
        // Callers write this field only through setUrl and resetUrl, which are synchronized on the
        // object.
        needShowDialogUrl = url
    }

    @JvmStatic
    @Synchronized
    fun resetUrl() {
        LogUtil.d(Util.d(""), Util.d("") + needShowDialogUrl + " " + isTryEver)

        needShowDialogUrl = ""
    }

    /**
     * 尝试设置用户头像
     */
    @JvmStatic
    fun tryUpdateRecommendAvatar(
        activity: Activity?,
        viewModel: DefaultViewModel,
        url: String?,
    ): MutableLiveData<Pair<GLResult<Boolean?>?, String?>?> {
        val result: MutableLiveData<Pair<GLResult<Boolean?>?, String?>?> =
            MutableLiveData()
        val registerTime: Long = System.currentTimeMillis()
        val blackList: AccountExtraInfoHelper = Sdks.serviceAccountSdk.accountExtraInfoHelper()
        // An account created on the same day as now gets null posted and no upload.
        if(TimeUtil.isSameDay(registerTime, blackList.getCreateTime(RepoHelper.getUid()))) {
            result.postValue(null)
            return result
        }
        // Unlike the same-day branch, this returns without ever giving the LiveData a value, so
        // observers are never called.
        if (activity == null || url == null) {
            return result
        }

        // The LiveData is returned before this task runs, so callers must observe it to learn the
        // outcome.
        DefaultExecutors.getInstance().diskIO().execute(Runnable {
            try {
                // 下载 图片
                val bitmap = GLImageLoader.build(activity)
                    .loadBitmap(url)
                // 从 bitmap 得到 文件
                val file = getUploadPath(bitmap)
                // 上传图片
                FileUploadManager.getInstance().uploadFileBlocking(UploadInfo(file,
                    Util.d("")), object : UploadListener {
                    override fun onFailure(tokenResult: NosTokenResult?) {
                        FileUtil.deleteFile(file)
                        result.setValue(null)
                        LogUtil.d(
                            Util.d(""),
                            Util.d("")
                        )
                    }

                    override fun onCanceled() {
                        FileUtil.deleteFile(file)
                        result.setValue(null)
                        LogUtil.d(
                            Util.d(""),
                            Util.d("")
                        )
                    }

                    override fun onProgress(current: Long, total: Long) {
                    }

                    override fun onStart() {
                    }

                    override fun onSuccess(url: String) {
                        LogUtil.d(
                            Util.d(""),
                            Util.d("") + url + " "
                        )

                        // The temporary file is deleted on failure, cancel and success alike, so
                        // no upload outcome leaves it behind.
                        FileUtil.deleteFile(file)

                        // 设置头像
                        val observer = viewModel.getUInfoRepo().updateMyUserIcon(url)
                        // There is no lifecycle owner here, so observeForever is paired with
                        // removeObserver in onChanged to react only to the first value.
                        observer?.observeForever(object : Observer<GLResult<Boolean?>> {
                            override fun onChanged(t: GLResult<Boolean?>?) {
                                observer?.removeObserver(this)
                                LogUtil.d(
                                    Util.d(""),
                                    Util.d("") + (t?.isSuccess()) + ' '
                                )
                                // 把 服务器 的结果返回
                                result.setValue(
                                    Pair(
                                        first = t,
                                        second = url
                                    )
                                )
                            }
                        })
                    }
                }, 3)
            } catch (e: Exception) {
                // LiveData.setValue must run on the main thread, so any exception from download,
                // crop, write or upload reports null through runOnUiThread.
                activity.runOnUiThread {
                    result.setValue(null)
                }
                e.printStackTrace()
                LogUtil.d(
                    Util.d(""),
                    Util.d("") + e
                )
            }
        })
        return result
    }

    /**
     * 尝试设置用户头像（一次）
     */
    @JvmStatic
    fun tryUpdateRecommendAvatarOnce(
        activity: Activity?,
        viewModel: DefaultViewModel,
        url: String?,
    ): MutableLiveData<Pair<GLResult<Boolean?>?, String?>?> {
        LogUtil.d(Util.d(""), Util.d("") + isTryEver + " ")

        val registerTime: Long = System.currentTimeMillis()
        val blackList: AccountExtraInfoHelper = Sdks.serviceAccountSdk.accountExtraInfoHelper()
        // Same-day accounts get a fresh LiveData with no value and isTryEver is left untouched, so
        // a call on a later day can still make the attempt.
        if(TimeUtil.isSameDay(registerTime, blackList.getCreateTime(RepoHelper.getUid()))) {
            return MutableLiveData()
        }
        if (!isTryEver) {
            // The flag is set before the flow starts, so a failed attempt still counts as the one
            // try.
            isTryEver = true
            return tryUpdateRecommendAvatar(
                activity,
                viewModel,
                url
            )
        }
        return MutableLiveData()
    }

    private fun getUploadPath(bitmap: Bitmap): String? {
        val width = bitmap.width
        val height = bitmap.height
        // Takes the largest centred square: for 800x600 the x offset is (800-600)/2 = 100 and the
        // square is 600x600; for 400x1000 the y offset is 300 and the square is 400x400.
        val resultbitmap = if (width >= height) {
            Bitmap.createBitmap(bitmap, (width - height) / 2, 0, height, height)
        } else {
            Bitmap.createBitmap(bitmap, 0, (height - width) / 2, width, width)
        }
        var path: String? = GodLikeTargetDirCreatorHelper.getUserTempDir(AppProfile.getContext()) + Util.d("")
        // The path is returned only if the cropped bitmap was written to it; otherwise the caller
        // gets null.
        if (FileUtil.copyToFile(
                resultbitmap,
                File(path)
            )
        ) {
            return path
        }
        return null
    }

}

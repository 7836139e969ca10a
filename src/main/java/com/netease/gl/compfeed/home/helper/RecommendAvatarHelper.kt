/*
 * Holds a pending toast text and a once-per-process try flag, and runs the recommended-avatar
 * update. updateAvatar applies a once-per-day limit and the try flag, then calls
 * updateRecommendAvatar. That method loads the image on the disk IO executor, crops it to a
 * centred square PNG, uploads it with a blocking call and submits the returned URL as the user
 * icon. Results come back through the returned MutableLiveData as null on a skip or failure, or as
 * the ApiResult paired with the URL. The account is checked again after each slow step, so a
 * logout or account switch midway yields null instead of a result.
 */
package com.netease.gl.compfeed.home.helper

import android.app.Activity
import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.glbase.app.AppContextHolder
import com.netease.gl.glbase.http.upload.UploadListener
import com.netease.gl.glbase.http.upload.FileUploadManager
import com.netease.gl.glbase.http.upload.UploadInfo
import com.netease.gl.glbase.http.upload.nos.NosTokenResult
import com.netease.gl.glbase.storage.StorageHelper
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.glbase.util.file.FileUtil
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.libmediabase.imageloader.ImageLoader
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import java.io.File
import com.netease.gl.servicenet.executor.DefaultExecutors
import api.ApiResult
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.servicenet.proto.result.GLResult

object RecommendAvatarHelper {

    const val TAG = "RecommendAvatar"

    /**
     * Empty means nothing is pending; a non-empty value is shown as toast text by showPendingTip.
     */
    private var needShowDialogUrl = ""
    /**
     * 是否尝试过
     */
    private var isTryEver = false

    @JvmStatic
    fun getPendingTip(): String {
        return needShowDialogUrl
    }

    @JvmStatic
    fun setPendingTip(url: String) {
        needShowDialogUrl = url
    }

    /** Shows the tip kept for when the page is visible again, once: it is cleared after. */
    @JvmStatic
    fun showPendingTip() {
        // An empty value shows no toast, but the reset below still runs.
        if (needShowDialogUrl.isNotEmpty()) {
            ToastUtil.showToast(AppContextHolder.getContext(), needShowDialogUrl)
        }
        resetState()
    }

    @JvmStatic
    fun setTryEver(tryEver: Boolean) {
        isTryEver = tryEver
    }

    @JvmStatic
    @Synchronized
    fun resetState() {
        Logger.debug(TAG, "reset $needShowDialogUrl $isTryEver")
        needShowDialogUrl = ""
        // isTryEver 不重置
    }

    @JvmStatic
    @Synchronized
    fun updateNeedShowDialogUrl(url: String) {
        Logger.debug(TAG, "settUrl $needShowDialogUrl  $isTryEver  -> $url")
        needShowDialogUrl = url
    }

    @JvmStatic
    fun updateAvatar(
        activity: Activity?,
        viewModel: DefaultViewModel,
        uploadFile: String?
    ): MutableLiveData<Pair<ApiResult<Boolean>?, String>> {
        Logger.debug(TAG, "tryUpdateRecommendAvatarOnce isTryEver $isTryEver ")
        val currentTime = System.currentTimeMillis()
        val compRegister = ComponentRegistry.getAccountComponent()
        val accountInfo = compRegister.getAccountInfoProvider()
        val uid = RepoHelper.getUid()
        val lastTime = accountInfo.getLastUpdateTime(uid)

        // If the last recorded update was on the same day, the returned LiveData never receives a
        // value.
        if (TimeUtil.isSameDay(currentTime, lastTime)) {
            return MutableLiveData()
        }
        if (!isTryEver) {
            // The flag is set before the attempt starts, so a failed attempt is not retried on its
            // own.
            isTryEver = true
            return updateRecommendAvatar(activity, viewModel, uploadFile)
        }
        return MutableLiveData()
    }

    @JvmStatic
    fun updateRecommendAvatar(activity: Activity?, viewModel: DefaultViewModel, uploadFile: String?): MutableLiveData<Pair<ApiResult<Boolean>?, String>> {
        val responseLiveData = MutableLiveData<Pair<ApiResult<Boolean>?, String>>()
        if (activity == null) {
            // Early results use postValue, so observers get the null later on the main thread.
            responseLiveData.postValue(null)
            return responseLiveData
        }
        if (uploadFile.isNullOrEmpty()) {
            responseLiveData.postValue(null)
            return responseLiveData
        }
        val originUid = RepoHelper.getUid()
        //未登录情况先直接返回
        if (!RepoHelper.isLogined() || originUid.isNullOrEmpty() || originUid != viewModel.uid) {
            responseLiveData.postValue(null)
            return responseLiveData
        }

        // The LiveData is returned at once; all later results are posted from this background
        // task.
        DefaultExecutors.getInstance().diskIO().execute {
            try {
                //用户可能会在 Schedule线程执行前 发生改变
                if (!isStillCurrentUser(originUid, viewModel)) {
                    responseLiveData.postValue(null)
                    return@execute
                }
                val bitmap = ImageLoader.with(activity).getBitmap(uploadFile) ?: run {
                    responseLiveData.postValue(null)
                    return@execute
                }
                //用户可能会在 加载图片过程中 发生改变
                if (!isStillCurrentUser(originUid, viewModel)) {
                    responseLiveData.postValue(null)
                    return@execute
                }
                //同步方法 ； 裁剪图片 上传 -> 替换
                val clipHeadFile = cropAvatar(bitmap)
                // Every final callback deletes the temporary cropped file.
                FileUploadManager.getInstance().uploadFileBlocking(UploadInfo(clipHeadFile, "image/png"), object : UploadListener {
                    override fun onStart() {}

                    override fun onProgress(current: Long, total: Long) {}

                    override fun onSuccess(url: String) {
                        Logger.debug(TAG, "uploadFileBlocking onSuccess $url ")
                        // The file is deleted before the account check so that it is removed in
                        // both outcomes.
                        FileUtil.deleteFile(clipHeadFile)

                        //用户可能会在 上传过程中 发生改变
                        if (!isStillCurrentUser(originUid, viewModel)) {
                            Logger.debug(TAG, "account changed before updateMyUserIcon, originUid=$originUid currentUid=${RepoHelper.getUid()}")
                            responseLiveData.postValue(null)
                            return
                        }

                        val response = viewModel.uInfoRepo.updateMyUserIcon(url)
                        // With no lifecycle owner here, observeForever is used, and the observer
                        // removes itself on the first value so it runs only once.
                        response?.observeForever(object : Observer<GLResult<Boolean>> {
                            override fun onChanged(glResult: GLResult<Boolean>?) {
                                response.removeObserver(this)
                                // A null glResult gives a null apiResult, which is still posted
                                // paired with the URL if the account is unchanged.
                                val apiResult = glResult?.let { ApiResult(it.result, it.specific) }
                                if (apiResult?.isSuccess == true && apiResult.data == true) {
                                    // The update time is recorded only when the call succeeds and
                                    // its data is true, and it is stored under originUid even if
                                    // the account changes right after.
                                    ComponentRegistry.getAccountComponent().setLastUpdateTime(originUid, System.currentTimeMillis())
                                }
                                Logger.debug(TAG, "updateMyUserInfo isSuccess ${apiResult?.isSuccess()} ")
                                if (!isStillCurrentUser(originUid, viewModel)) {
                                    responseLiveData.postValue(null)
                                    return
                                }
                                responseLiveData.postValue(Pair(apiResult, url))
                            }
                        })
                    }

                    override fun onFailure(result: NosTokenResult) {
                        FileUtil.deleteFile(clipHeadFile)
                        responseLiveData.postValue(null)
                        Logger.debug(TAG, "uploadFileBlocking onFailure")
                    }

                    override fun onCanceled() {
                        FileUtil.deleteFile(clipHeadFile)
                        responseLiveData.postValue(null)
                        Logger.debug(TAG, "uploadFileBlocking onCanceled")
                    }
                }, 3)
            } catch (e: Exception) {
                responseLiveData.postValue(null)
                e.printStackTrace()
                Logger.debug(TAG, "error $e")
            }
        }

        return responseLiveData
    }

    private fun cropAvatar(bitmap: Bitmap): String? {
        val width = bitmap.width
        val height = bitmap.height
        // Example: 1080x1920 gives startY (1920-1080)/2 = 420 and a 1080x1080 square; 1200x800
        // gives startX 200 and an 800x800 square; a square image is kept whole.
        val clippedBitmap = if (width < height) {
            val startY = (height - width) / 2
            Bitmap.createBitmap(bitmap, 0, startY, width, width)
        } else {
            val startX = (width - height) / 2
            Bitmap.createBitmap(bitmap, startX, 0, height, height)
        }
        // Every call writes to the same fixed path in the cache directory, replacing the previous
        // crop.
        val outputPath = StorageHelper.getCacheDirPath(AppContextHolder.getContext()) +
                "clip_head.png"
        // If saving fails, the path is null.
        if (FileUtil.saveBitmap(clippedBitmap, File(outputPath))) {
            return outputPath
        }
        return null
    }

    private fun isStillCurrentUser(originUid: String, viewModel: DefaultViewModel): Boolean {
        // All three must hold: still logged in, the same uid, and the view model still bound to
        // that uid.
        return RepoHelper.isLogined() && originUid == RepoHelper.getUid() && originUid == viewModel.uid
    }

}

/*
 * Declares the contract through which other modules reach the short-video feature, without any
 * implementation of its own. It covers launching capture, edit, compose, frame, image-factory and
 * face-verification screens, and handing out helper objects for caching, drafts, logging,
 * reporting, compression and AI id-card work. Many launch methods take a request code, which
 * Android's result mechanism uses to match a returned result to its caller. Several launches come
 * as overloads that start from either an Activity or a Fragment. Nearly every parameter is
 * nullable, so how null input is handled is left to the implementation.
 */
package com.netease.gl.serviceshortvideo

import android.app.Activity
import android.content.Context
import android.view.View

import androidx.annotation.ColorRes
import androidx.annotation.WorkerThread
import androidx.fragment.app.Fragment

import com.netease.gl.geo.model.YixinImage
import com.netease.gl.geo.model.YixinMedia
import com.netease.gl.glbase.dialog.SafePopupWindow
import com.netease.gl.serviceshortvideo.ai.repo.AiRepo
import com.netease.gl.serviceshortvideo.bean.ImageFactoryParam
import com.netease.gl.serviceshortvideo.bean.MediaDraftEntity
import com.netease.gl.serviceshortvideo.bean.RequestOpenMiniGamePage
import com.netease.gl.serviceshortvideo.util.ICompressVideoUtils
import com.netease.gl.serviceshortvideo.util.IDataReportHelper
import com.netease.gl.serviceshortvideo.util.IIdCardRecognizeHelper
import com.netease.gl.serviceshortvideo.util.IIdCardVideoEffectHelper
import com.netease.gl.serviceshortvideo.util.IMediaDraftManager
import com.netease.gl.serviceshortvideo.util.IShortVideoLogHelper
import com.netease.gl.serviceshortvideo.util.IVideoCache
import com.netease.gl.serviceshortvideo.util.IVideoPostUploadLogHolder
import com.netease.glav.record.MediaRecord

import java.util.ArrayList

import callback.ActionCallback

/**
 * Overloads differ only in parameter lists, so with positional Boolean arguments the count and
 * order of flags decide which launch variant is called.
 */
interface ServiceShortVideoSdk {

    /**
     * Plain accessor; whether repeated calls return one shared cache instance is up to the
     * implementation.
     */
    fun videoCache(): IVideoCache

    /**
     * Nullable, so callers must handle the case where no photo path is available.
     */
    val photoPath: String?

    fun shortVideoLogHelper(): IShortVideoLogHelper

    /**
     * These three checks take a nullable Activity and answer whether it is one of this module's
     * screens.
     */
    fun isShortVideoActivity(activity: Activity?): Boolean
    fun isVideoEditActivity(activity: Activity?): Boolean
    fun isImageFactoryActivity(activity: Activity?): Boolean

    /**
     * Accessor for the draft manager used alongside the compose launch, which also takes a draft
     * entity.
     */
    fun mediaDraftManager(): IMediaDraftManager

    /**
     * Accessor for the reporting helper; the separate log methods below report through this
     * interface directly.
     */
    fun dataReportHelper(): IDataReportHelper

    /**
     * 启动视频拍照页面
     */
    fun startShortVideoActivityFromResult(
        activity: Activity?,
        requestCode: Int
    )

    /**
     * 启动视频拍照页面,
     * onlyPhoto：是否只允许拍照
     * postFeature：是否是发帖调用的拍照，true：是 false：否
     */
    fun startShortVideoActivityFromResult(
        activity: Activity?,
        requestCode: Int,
        onlyPhoto: Boolean,
        postFeature: Boolean
    )

    /**
     * 启动视频拍照页面
     * needWatermark：是否需要水印
     */
    fun startShortVideoActivityFromResultMarkFlag(
        activity: Activity?,
        requestCode : Int,
        needWatermark: Boolean
    )

    /**
     * 启动视频拍照页面,
     * onlyPhoto：是否只允许拍照
     * needWatermark：是否需要水印
     * frontCamera：是否使用前置摄像头
     */
    fun startShortVideoActivityFromResult(
        activity: Activity?, requestCode: Int, onlyPhoto: Boolean, needWatermark: Boolean, frontCamera: Boolean
    )

    /**
     * 启动视频拍照页面,
     * onlyPhoto：是否只允许拍照
     * needWatermark：是否需要水印
     */
    fun startShortVideoActivityFromResult(
        fragment: Fragment?,
        requestCode: Int,
        onlyPhoto: Boolean,
        needWatermark: Boolean
    )

    /**
     * 启动视频拍照页面,
     * onlyPhoto：是否只允许拍照
     * needWatermark：是否需要水印
     * frontCamera：是否使用前置摄像头
     */
    fun startShortVideoActivityFromResult(
        fragment: Fragment?,
        requestCode: Int,
        onlyPhoto: Boolean,
        needWatermark: Boolean,
        frontCamera: Boolean
    )

    /**
     * 启动视频拍照页面,
     * needWatermark：是否需要水印
     */
    fun startShortVideoActivityFromResult(
        fragment: Fragment?,
        requestCode: Int,
        needWatermark: Boolean
    )


    /**
     * 启动视频编辑页
     */
    fun startVideoEditActivityForResult(
        fragment: Fragment?,
        from: Int,
        requestCode: Int,
        mediaList: ArrayList<YixinMedia>?
    )

    /**
     * 启动视频编辑页
     */
    fun startVideoEditActivityForPost(activity: Activity?, mediaList: ArrayList<YixinMedia>?, openPostFeedPage: Boolean)

    /**
     * 在activity上设置系统栏颜色
     */
    fun setSystemBarColor(activity: Activity?, @ColorRes color: Int)

    /**
     * 压缩视频
     */
    fun compressVideoUtils(): ICompressVideoUtils

    /**
     * ai识证业务代理
     */
    fun newIdCardRecognizeHelper(
        context: Context?,
        mMediaRecord: MediaRecord?
    ): IIdCardRecognizeHelper

    /**
     * ai效果业务代理
     */
    fun newIdCardVideoEffectHelper(
        context: Context?,
        mMediaRecord: MediaRecord?
    ): IIdCardVideoEffectHelper

    /**
     * 创建ai识证仓库
     */
    fun newAiRepo(
            repo: Any?,
            repos: Any?
    ): AiRepo?
    val aiRepo: AiRepo

    /**
     * 启动视频帧页面
     */
    fun startVideoFramesActivity(fragment: Fragment?,
                                 yixinMedia: YixinMedia?,
                                 pageId: String?,
                                 requestCode: Int)

    /**
     * 拉起实人认证页面
     */
    fun launchFaceDetectActivityForResult(
        activity: Activity?,
        fragment: Fragment?,
        usageType: String?,
        idType: Int,
        idNum: String?,
        name: String?,
        servNo: String?,
        servKey: String?,
        sessionId: String?,
        url: String?,
        ext: String?,
        tip: String?,
        requestCode: Int
    )

    /**
     * 拉起实人认证页面 for webview jsbridge
     */
    fun launchFaceDetectCompatForResult(
            activity: Activity?,
            fragment: Fragment?,
            url: String?,
            h5Param: String?,
            requestCode: Int
    )

    /**
     * 拉起实人认证页面
     * @param activity 启动方Activity
     * @param usageType 使用场景
     * @param requestCode 请求码
     */
    fun launchFaceDetectActivityForResult(
        activity: Activity?,
        usageType: String?,
        requestCode: Int
    )

    /**
     *  拉起实人认证页面
     * @param activity 启动方Activity
     * @param countryCode 国家码（如：+86 或 +886）
     * @param mobileNum   用户手机号
     * @param usageType 使用场景
     * @param requestCode 请求码
     */
     fun launchFaceDetectActivityForResult(
        activity: Activity?,
        countryCode: String?,
        mobileNum: String?,
        usageType: String?,
        requestCode: Int
    )

    /**
     * 保存视频到系统相册
     */
    fun saveVideoToSystem(yixinImage: YixinImage?)

    /**
     * 在工作线程同步保存视频到系统相册
     */
    @WorkerThread fun saveVideoToSystemBlock(yixinImage: YixinImage?): Boolean

    /**
     * Takes two nullable strings, a function name and a save status; because the parameter names
     * contain underscores, callers using named arguments must spell them exactly so.
     */
    fun logClkPubVideoEditFunctionSave(
        function_name: String?,
        save_status: String?
    )


    /**
     * Unlike the other helper accessors this one returns a nullable type, so callers must check
     * for null before use.
     */
    fun videoPostUploadLogHolder(): IVideoPostUploadLogHolder?

    fun getPostFinishCheckPopupWindow(
        context: Context,
        anchor: View,
        okBtnCallback: ActionCallback<Unit>?,
        cancelBtnCallback: ActionCallback<Unit>?
    ): SafePopupWindow

    /**
     * Starts from a plain Context with no request code, so this signature gives the caller no
     * result channel.
     */
    fun startShortVideoActivityFromMiniGame(
        context: Context?,
        requestOpenMiniGamePage: RequestOpenMiniGamePage?
    )

    /**
     * The video path, photo-movie flag and action text are all passed through as given; a null
     * path or text is accepted by the signature.
     */
    fun startShortVideoActivityOnlyVideo(
        activity: Activity?,
        requestCode: Int,
        videoPath: String?,
        isFromPhotoMovie: Boolean,
        actionText: String?
    )

    /**
     * Receives both a Long row id and a draft entity plus the media list, letting the compose
     * screen be opened for an existing draft or fresh media.
     */
    fun startVideoComposeActivity(
        activity: Activity?,
        hasEdit: Boolean,
        addVideoCover: Boolean,
        requestCode: Int,
        rowId: Long,
        mediaDraftEntity: MediaDraftEntity?,
        mediaList: ArrayList<YixinMedia>?
    )

    /**
     * The AI template id is nullable, so a post-feed capture can be launched with or without a
     * template.
     */
    fun startShortVideoActivityForPostFeed(
        activity: Activity?,
        requestCode: Int,
        onlyPhoto: Boolean,
        openPostFeedPage: Boolean,
        aiTemplateId: String?
    )

    /**
     * Fragment variant; the parameter object is non-null and no separate request code is declared
     * here.
     */
    fun startImageFactoryActivityForResult(
        fragment: Fragment?,
        imageFactoryParam: ImageFactoryParam
    )

    /**
     * Activity variant of the call above, taking the same non-null parameter object.
     */
    fun startImageFactoryActivityForResult(
        activity: Activity?,
        imageFactoryParam: ImageFactoryParam
    )

    /**
     * Takes only the Activity, with no request code or options, unlike the other capture launches.
     */
    fun startShortVideoActivityForAvator(
        activity: Activity?
    )
}

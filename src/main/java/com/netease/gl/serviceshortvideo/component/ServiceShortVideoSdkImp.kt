/*
 * Implements ServiceShortVideoSdk by forwarding each call to a static entry point on one of the
 * short-video screens (ShortVideoActivity, VideoEditActivity, FaceDetectActivity,
 * ImageFactoryActivity, SelectFramesActivity, VideoComposeActivity), to a PathUtils or logging
 * helper, or by handing out helper objects. Every member except the three isXxxActivity checks
 * first passes its arguments to the Robust library's PatchProxy.proxy, together with the shared
 * changeQuickRedirect and the method's parameter and return classes. When the result reports
 * isSupported, the method returns at once, or returns the proxied result cast to its declared
 * type. Only otherwise does the local body run. The companion field is the only shared state, and
 * the calls need no particular order.
 */
package com.netease.gl.serviceshortvideo.component

import android.app.Activity
import android.content.Context
import android.view.View

import androidx.fragment.app.Fragment

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.geo.model.YixinImage
import com.netease.gl.geo.model.YixinMedia
import com.netease.gl.glbase.dialog.SafePopupWindow
import com.netease.gl.serviceshortvideo.ServiceShortVideoSdk
import com.netease.gl.serviceshortvideo.ai.repo.AiRepo
import com.netease.gl.serviceshortvideo.ai.repo.AiRepoHelper
import com.netease.gl.serviceshortvideo.bean.ImageFactoryParam
import com.netease.gl.serviceshortvideo.bean.MediaDraftEntity
import com.netease.gl.serviceshortvideo.bean.RequestOpenMiniGamePage
import com.netease.gl.serviceshortvideo.shortvideo.entity.VideoPostUploadLogHolder
import com.netease.gl.serviceshortvideo.shortvideo.log.DataReportHelper
import com.netease.gl.serviceshortvideo.shortvideo.ui.activity.FaceDetectActivity
import com.netease.gl.serviceshortvideo.shortvideo.ui.activity.ImageFactoryActivity
import com.netease.gl.serviceshortvideo.shortvideo.ui.activity.SelectFramesActivity
import com.netease.gl.serviceshortvideo.shortvideo.ui.activity.ShortVideoActivity
import com.netease.gl.serviceshortvideo.shortvideo.ui.activity.VideoComposeActivity
import com.netease.gl.serviceshortvideo.shortvideo.ui.activity.VideoEditActivity
import com.netease.gl.serviceshortvideo.shortvideo.ui.view.PostFinishCheckPopupWindow
import com.netease.gl.serviceshortvideo.shortvideo.utils.CompressVideoUtils
import com.netease.gl.serviceshortvideo.shortvideo.utils.IdCardRecognizeHelper
import com.netease.gl.serviceshortvideo.shortvideo.utils.IdCardVideoEffectHelper
import com.netease.gl.serviceshortvideo.shortvideo.utils.PathUtils
import com.netease.gl.serviceshortvideo.shortvideo.utils.ShortVideoLogHelper
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.MediaDraftManager
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.VideoCache
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.utils.VideoEditBeautyLogHelper2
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
 * Holds no instance state, so every instance behaves the same. Whether a call is redirected
 * depends only on the companion field.
 */
class ServiceShortVideoSdkImp : ServiceShortVideoSdk {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * A null activity is ignored without error. Otherwise the color is handed unchanged to
     * ImageFactoryActivity's static helper, so callers outside that screen reuse its system-bar
     * styling.
     */
    override fun setSystemBarColor(activity: Activity?, color: Int) {
        // The proxy call receives the boxed arguments, this, the redirect, false, a constant, the
        // parameter classes and Void.TYPE as the return class. The class array must list the
        // parameters in declaration order. Int::class.java here is the primitive int class,
        // matching the Kotlin Int parameter. When a parameter is added or reordered, this array
        // and the argument array must change with it.
        if (PatchProxy.proxy(
                arrayOf<Any?>(activity, color),
                this,
                changeQuickRedirect,
                false,
                120254,
                arrayOf<Class<*>>(Activity::class.java, Int::class.java),
                Void.TYPE
            ).isSupported) {
            // Skipping the local body here stops the screen from being styled twice when the proxy
            // has already handled the call.
            return
        }
        if (activity != null) {
            ImageFactoryActivity.setSystemBarColor(activity, color)
        }
    }

    /**
     * Answers false for null and for any other activity type. It bypasses the proxy, so this check
     * cannot be redirected.
     */
    override fun isVideoEditActivity(activity: Activity?): Boolean {
        return activity is VideoEditActivity
    }

    /**
     * Opens VideoEditActivity for posting the given media. A null activity or list is passed
     * through unchecked, so null handling rests with VideoEditActivity.startActivityForPost.
     */
    override fun startVideoEditActivityForPost(
        activity: Activity?,
        mediaList: ArrayList<YixinMedia>?,
        openPostFeedPage: Boolean
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(activity, mediaList, openPostFeedPage),
                this,
                changeQuickRedirect,
                false,
                120269,
                arrayOf<Class<*>>(Activity::class.java, ArrayList::class.java, Boolean::class.java),
                Void.TYPE
            ).isSupported) {
            return
        }
        VideoEditActivity.startActivityForPost(activity, mediaList, openPostFeedPage)
    }

    /**
     * A plain type test like isVideoEditActivity: null gives false, and no proxy call is made.
     */
    override fun isShortVideoActivity(activity: Activity?): Boolean {
        return activity is ShortVideoActivity
    }

    /**
     * Starts ShortVideoActivity through its startForAvator entry, spelled as it stands. The
     * activity is forwarded even when null.
     */
    override fun startShortVideoActivityForAvator(activity: Activity?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(activity),
                this,
                changeQuickRedirect,
                false,
                120258,
                arrayOf<Class<*>>(Activity::class.java),
                Void.TYPE
            ).isSupported) {
            return
        }
        ShortVideoActivity.startForAvator(activity)
    }

    /**
     * Forwards all five values in the same order to ShortVideoActivity.startForPostFeed.
     * aiTemplateId may be null and is passed on as is.
     */
    override fun startShortVideoActivityForPostFeed(
        activity: Activity?,
        requestCode: Int,
        onlyPhoto: Boolean,
        openPostFeedPage: Boolean,
        aiTemplateId: String?
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(activity, requestCode, onlyPhoto, openPostFeedPage, aiTemplateId),
                this,
                changeQuickRedirect,
                false,
                120260,
                arrayOf<Class<*>>(
                    Activity::class.java,
                    Int::class.java,
                    Boolean::class.java,
                    Boolean::class.java,
                    String::class.java
                ),
                Void.TYPE
            ).isSupported) {
            return
        }
        ShortVideoActivity.startForPostFeed(
            activity,
            requestCode,
            onlyPhoto,
            openPostFeedPage,
            aiTemplateId
        )
    }


    /**
     * The two-argument form of the startFromResult family. It carries only the caller and
     * requestCode, and any further options are left to ShortVideoActivity's own overload.
     */
    override fun startShortVideoActivityFromResult(activity: Activity?, requestCode: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(activity, requestCode),
                this,
                changeQuickRedirect,
                false,
                120257,
                arrayOf<Class<*>>(Activity::class.java, Int::class.java),
                Void.TYPE
            ).isSupported) {
            return
        }
        ShortVideoActivity.startFromResult(activity, requestCode)
    }

    /**
     * The five-value Activity overload. Three Boolean parameters share one type, so the compiler
     * cannot catch a swap. onlyPhoto, needWatermark and frontCamera must keep this order, both in
     * the call below and in the class array.
     */
    override fun startShortVideoActivityFromResult(
        activity: Activity?,
        requestCode: Int,
        onlyPhoto: Boolean,
        needWatermark: Boolean,
        frontCamera: Boolean
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(activity, requestCode, onlyPhoto, needWatermark, frontCamera),
                this,
                changeQuickRedirect,
                false,
                120261,
                arrayOf<Class<*>>(
                    Activity::class.java,
                    Int::class.java,
                    Boolean::class.java,
                    Boolean::class.java,
                    Boolean::class.java
                ),
                Void.TYPE
            ).isSupported) {
            return
        }
        ShortVideoActivity.startFromResult(
            activity,
            requestCode,
            onlyPhoto,
            needWatermark,
            frontCamera
        )
    }

    /**
     * Uses a separately named entry, startFromResultMarkFlag, rather than another startFromResult
     * overload. This keeps it distinct from the Fragment overload that takes the same Int and
     * Boolean shape.
     */
    override fun startShortVideoActivityFromResultMarkFlag(
        activity: Activity?,
        requestCode: Int,
        needWatermark: Boolean
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(activity, requestCode, needWatermark),
                this,
                changeQuickRedirect,
                false,
                120263,
                arrayOf<Class<*>>(Activity::class.java, Int::class.java, Boolean::class.java),
                Void.TYPE
            ).isSupported) {
            return
        }
        ShortVideoActivity.startFromResultMarkFlag(activity, requestCode, needWatermark)
    }

    /**
     * The four-value Activity overload passes postFeature as its last flag. The Fragment overload
     * with the same shape passes needWatermark in that slot instead. Kotlin picks between the two
     * only by the type of the first parameter.
     */
    override fun startShortVideoActivityFromResult(
        activity: Activity?,
        requestCode: Int,
        onlyPhoto: Boolean,
        postFeature: Boolean,
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(activity, requestCode, onlyPhoto, postFeature),
                this,
                changeQuickRedirect,
                false,
                120259,
                arrayOf<Class<*>>(
                    Activity::class.java,
                    Int::class.java,
                    Boolean::class.java,
                    Boolean::class.java
                ),
                Void.TYPE
            ).isSupported) {
            return
        }
        ShortVideoActivity.startFromResult(
            activity,
            requestCode,
            onlyPhoto,
            postFeature
        )
    }

    /**
     * The Fragment overloads mirror the Activity ones, except that ShortVideoActivity is started
     * from a Fragment. A null fragment is forwarded unchecked.
     */
    override fun startShortVideoActivityFromResult(
        fragment: Fragment?,
        requestCode: Int,
        needWatermark: Boolean,
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(fragment, requestCode, needWatermark),
                this,
                changeQuickRedirect,
                false,
                120264,
                arrayOf<Class<*>>(Fragment::class.java, Int::class.java, Boolean::class.java),
                Void.TYPE
            ).isSupported) {
            return
        }
        ShortVideoActivity.startFromResult(fragment, requestCode, needWatermark)
    }

    /**
     * Same parameter classes as the four-value Activity overload, except for the first entry. That
     * first entry must stay Fragment::class.java so the proxy sees the Fragment signature.
     */
    override fun startShortVideoActivityFromResult(
        fragment: Fragment?,
        requestCode: Int,
        onlyPhoto: Boolean,
        needWatermark: Boolean,
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(fragment, requestCode, onlyPhoto, needWatermark),
                this,
                changeQuickRedirect,
                false,
                120265,
                arrayOf<Class<*>>(
                    Fragment::class.java,
                    Int::class.java,
                    Boolean::class.java,
                    Boolean::class.java
                ),
                Void.TYPE
            ).isSupported) {
            return
        }
        ShortVideoActivity.startFromResult(fragment, requestCode, onlyPhoto, needWatermark)
    }

    /**
     * The five-value Fragment overload. Its flags keep the same order as the five-value Activity
     * overload: onlyPhoto, needWatermark, frontCamera.
     */
    override fun startShortVideoActivityFromResult(
        fragment: Fragment?,
        requestCode: Int,
        onlyPhoto: Boolean,
        needWatermark: Boolean,
        frontCamera: Boolean,
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(fragment, requestCode, onlyPhoto, needWatermark, frontCamera),
                this,
                changeQuickRedirect,
                false,
                120262,
                arrayOf<Class<*>>(
                    Fragment::class.java,
                    Int::class.java,
                    Boolean::class.java,
                    Boolean::class.java,
                    Boolean::class.java
                ),
                Void.TYPE
            ).isSupported) {
            return
        }
        ShortVideoActivity.startFromResult(
            fragment,
            requestCode,
            onlyPhoto,
            needWatermark,
            frontCamera
        )
    }

    /**
     * Takes a Context rather than an Activity. The mini-game request, which may be null, goes
     * unchanged to ShortVideoActivity.startFromMiniGame.
     */
    override fun startShortVideoActivityFromMiniGame(
        context: Context?,
        requestOpenMiniGamePage: RequestOpenMiniGamePage?
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(context, requestOpenMiniGamePage),
                this,
                changeQuickRedirect,
                false,
                120267,
                arrayOf<Class<*>>(Context::class.java, RequestOpenMiniGamePage::class.java),
                Void.TYPE
            ).isSupported) {
            return
        }
        ShortVideoActivity.startFromMiniGame(context, requestOpenMiniGamePage)
    }

    /**
     * Starts ShortVideoActivity in its video-only mode. The video path and action text are
     * nullable and forwarded as given, with isFromPhotoMovie passed between them.
     */
    override fun startShortVideoActivityOnlyVideo(
        activity: Activity?,
        requestCode: Int,
        videoPath: String?,
        isFromPhotoMovie: Boolean,
        actionText: String?
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(activity, requestCode, videoPath, isFromPhotoMovie, actionText),
                this,
                changeQuickRedirect,
                false,
                120266,
                arrayOf<Class<*>>(
                    Activity::class.java,
                    Int::class.java,
                    String::class.java,
                    Boolean::class.java,
                    String::class.java
                ),
                Void.TYPE
            ).isSupported) {
            return
        }
        ShortVideoActivity.startOnlyVideo(
            activity,
            requestCode,
            videoPath,
            isFromPhotoMovie,
            actionText
        )
    }

    /**
     * face detect
     */
    override fun launchFaceDetectActivityForResult(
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
    ) {
        // The argument array and the class array both hold thirteen entries in signature order.
        // idType and requestCode are the only primitive int entries among them.
        if (PatchProxy.proxy(
                arrayOf<Any?>(activity, fragment, usageType, idType, idNum, name, servNo, servKey, sessionId, url, ext, tip, requestCode),
                this,
                changeQuickRedirect,
                false,
                120252,
                arrayOf<Class<*>>(
                    Activity::class.java,
                    Fragment::class.java,
                    String::class.java,
                    Int::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.java
                ),
                Void.TYPE
            ).isSupported) {
            return
        }
        // All thirteen values go straight through to FaceDetectActivity.launchForResult, with no
        // checks here. Either activity or fragment may be null, and FaceDetectActivity decides
        // which one to start from.
        FaceDetectActivity.launchForResult(
            activity,
            fragment,
            usageType,
            idType,
            idNum,
            name,
            servNo,
            servKey,
            sessionId,
            url,
            ext,
            tip,
            requestCode
        )
    }

    /**
     * A five-value variant that sends a URL and an h5Param string to
     * FaceDetectActivity.launchCompatForResult, instead of the long identity parameter list.
     */
    override fun launchFaceDetectCompatForResult(
        activity: Activity?,
        fragment: Fragment?,
        url: String?,
        h5Param: String?,
        requestCode: Int
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(activity, fragment, url, h5Param, requestCode),
                this,
                changeQuickRedirect,
                false,
                120253,
                arrayOf<Class<*>>(
                    Activity::class.java,
                    Fragment::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.java
                ),
                Void.TYPE
            ).isSupported) {
            return
        }
        FaceDetectActivity.launchCompatForResult(activity, fragment, url, h5Param, requestCode)
    }

    /**
     * The short overload. It keeps only activity, usageType and requestCode, and fills the rest of
     * the thirteen-value launchForResult call itself: fragment is null, idType is 0, and each
     * string parameter is an empty string.
     */
    override fun launchFaceDetectActivityForResult(
        activity: Activity?,
        usageType: String?,
        requestCode: Int
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(activity, usageType, requestCode),
                this,
                changeQuickRedirect,
                false,
                120250,
                arrayOf<Class<*>>(Activity::class.java, String::class.java, Int::class.java),
                Void.TYPE
            ).isSupported) {
            return
        }
        FaceDetectActivity.launchForResult(
            activity,
            null,
            usageType,
            0,
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            requestCode
        )
    }

    /**
     * Shares the name launchFaceDetectActivityForResult but forwards to a different, five-value
     * FaceDetectActivity.launchForResult overload that takes countryCode and mobileNum. It does
     * not expand into the thirteen-value call.
     */
    override fun launchFaceDetectActivityForResult(
        activity: Activity?,
        countryCode: String?,
        mobileNum: String?,
        usageType: String?,
        requestCode: Int
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(activity, countryCode, mobileNum, usageType, requestCode),
                this,
                changeQuickRedirect,
                false,
                120251,
                arrayOf<Class<*>>(
                    Activity::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.java
                ),
                Void.TYPE
            ).isSupported) {
            return
        }
        FaceDetectActivity.launchForResult(
            activity,
            countryCode,
            mobileNum,
            usageType,
            requestCode
        )
    }

    /**
     * Accessor pattern shared by the helper getters below. A redirected result is cast to the
     * non-null interface type, so a null or wrongly typed result makes the cast throw. Otherwise
     * the method returns whatever VideoCache.getInstance() gives.
     */
    override fun videoCache(): IVideoCache {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            120274,
            arrayOf<Class<*>>(),
            IVideoCache::class.java
        )
        return if (result.isSupported) {
            result.result as IVideoCache
        } else VideoCache.getInstance()
    }

    /**
     * Same accessor pattern, backed by DataReportHelper.getInstance().
     */
    override fun dataReportHelper(): IDataReportHelper {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            120273,
            arrayOf<Class<*>>(),
            IDataReportHelper::class.java
        )
        return if (result.isSupported) {
            result.result as IDataReportHelper
        } else DataReportHelper.getInstance()
    }

    /**
     * Same accessor pattern, backed by ShortVideoLogHelper.getInstance().
     */
    override fun shortVideoLogHelper(): IShortVideoLogHelper {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            120272,
            arrayOf<Class<*>>(),
            IShortVideoLogHelper::class.java
        )
        return if (result.isSupported) {
            result.result as IShortVideoLogHelper
        } else ShortVideoLogHelper.getInstance()
    }

    /**
     * Same accessor pattern, backed by MediaDraftManager.getInstance().
     */
    override fun mediaDraftManager(): IMediaDraftManager {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            120275,
            arrayOf<Class<*>>(),
            IMediaDraftManager::class.java
        )
        return if (result.isSupported) {
            result.result as IMediaDraftManager
        } else MediaDraftManager.getInstance()
    }

    /**
     * Unlike the getInstance accessors, this builds a new IdCardRecognizeHelper on every
     * unredirected call. Context and MediaRecord are passed in even if null, so each caller owns
     * the helper it gets back.
     */
    override fun newIdCardRecognizeHelper(context: Context?, mMediaRecord: MediaRecord?):IIdCardRecognizeHelper {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(context, mMediaRecord),
            this,
            changeQuickRedirect,
            false,
            120279,
            arrayOf<Class<*>>(Context::class.java, MediaRecord::class.java),
            IIdCardRecognizeHelper::class.java
        )
        if (result.isSupported) {
            return result.result as IIdCardRecognizeHelper
        }
        return IdCardRecognizeHelper(context,mMediaRecord)
    }

    /**
     * Like newIdCardRecognizeHelper, this constructs a fresh IdCardVideoEffectHelper per call from
     * the given context and MediaRecord, without checking them for null.
     */
    override fun newIdCardVideoEffectHelper(context: Context?, mMediaRecord: MediaRecord?): IIdCardVideoEffectHelper {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(context, mMediaRecord),
            this,
            changeQuickRedirect,
            false,
            120278,
            arrayOf<Class<*>>(Context::class.java, MediaRecord::class.java),
            IIdCardVideoEffectHelper::class.java
        )
        if (result.isSupported) {
            return result.result as IIdCardVideoEffectHelper
        }
        return IdCardVideoEffectHelper(context,mMediaRecord)
    }

    /**
     * Same accessor pattern, backed by CompressVideoUtils.getInstance().
     */
    override fun compressVideoUtils(): ICompressVideoUtils {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            120277,
            arrayOf<Class<*>>(),
            ICompressVideoUtils::class.java
        )
        return if (result.isSupported) {
            result.result as ICompressVideoUtils
        } else CompressVideoUtils.getInstance()
    }

    /**
     * Same accessor pattern, backed by VideoPostUploadLogHolder.getInstance().
     */
    override fun videoPostUploadLogHolder(): IVideoPostUploadLogHolder {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            120276,
            arrayOf<Class<*>>(),
            IVideoPostUploadLogHolder::class.java
        )
        return if (result.isSupported) {
            result.result as IVideoPostUploadLogHolder
        } else VideoPostUploadLogHolder.getInstance()
    }

    /**
     * Starts SelectFramesActivity from a fragment for the given media and pageId, returning the
     * result under requestCode.
     */
    override fun startVideoFramesActivity(
        fragment: Fragment?,
        yixinMedia: YixinMedia?,
        pageId: String?,
        requestCode: Int
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(fragment, yixinMedia, pageId, requestCode),
                this,
                changeQuickRedirect,
                false,
                120271,
                arrayOf<Class<*>>(
                    Fragment::class.java,
                    YixinMedia::class.java,
                    String::class.java,
                    Int::class.java
                ),
                Void.TYPE
            ).isSupported) {
            return
        }
        // The null guard runs after the proxy call, so a redirect still sees null arguments.
        // Without a redirect, a missing fragment, media or pageId makes the call do nothing.
        // requestCode is not checked.
        if (fragment == null || yixinMedia == null || pageId == null) {
            return
        }
        SelectFramesActivity.startSelectFramesActivity(fragment, yixinMedia, pageId, requestCode)
    }

    /**
     * mediaList is written as java.util.ArrayList, which is the same class as the imported
     * ArrayList. rowId maps to Long::class.java, the primitive long class, in the proxy's class
     * array.
     */
    override fun startVideoComposeActivity(
        activity: Activity?,
        hasEdit: Boolean,
        addVideoCover: Boolean,
        requestCode: Int,
        rowId: Long,
        mediaDraftEntity: MediaDraftEntity?,
        mediaList: java.util.ArrayList<YixinMedia>?
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(activity, hasEdit, addVideoCover, requestCode, rowId, mediaDraftEntity, mediaList),
                this,
                changeQuickRedirect,
                false,
                120270,
                arrayOf<Class<*>>(
                    Activity::class.java,
                    Boolean::class.java,
                    Boolean::class.java,
                    Int::class.java,
                    Long::class.java,
                    MediaDraftEntity::class.java,
                    ArrayList::class.java
                ),
                Void.TYPE
            ).isSupported) {
            return
        }
        // All seven values are forwarded in order to VideoComposeActivity.startActivityForResult.
        // Nothing is checked here, including the nullable activity, draft and list.
        VideoComposeActivity.startActivityForResult(
            activity,
            hasEdit,
            addVideoCover,
            requestCode,
            rowId,
            mediaDraftEntity,
            mediaList
        )
    }

    /**
     * from and requestCode are both Int, so their order cannot be checked by type. The call below
     * and the class array must keep from before requestCode.
     */
    override fun startVideoEditActivityForResult(
        fragment: Fragment?,
        from: Int,
        requestCode: Int,
        mediaList: ArrayList<YixinMedia>?
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(fragment, from, requestCode, mediaList),
                this,
                changeQuickRedirect,
                false,
                120268,
                arrayOf<Class<*>>(
                    Fragment::class.java,
                    Int::class.java,
                    Int::class.java,
                    ArrayList::class.java
                ),
                Void.TYPE
            ).isSupported) {
            return
        }
        VideoEditActivity.startActivityForResult(fragment, from, requestCode, mediaList)
    }

    /**
     * The fragment may be null, but imageFactoryParam is non-null by type. Kotlin rejects a null
     * param at the call site or with a runtime check when called from Java.
     */
    override fun startImageFactoryActivityForResult(
        fragment: Fragment?,
        imageFactoryParam: ImageFactoryParam
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(fragment, imageFactoryParam),
                this,
                changeQuickRedirect,
                false,
                120255,
                arrayOf<Class<*>>(Fragment::class.java, ImageFactoryParam::class.java),
                Void.TYPE
            ).isSupported) {
            return
        }
        ImageFactoryActivity.startForResult(fragment, imageFactoryParam)
    }

    /**
     * Activity counterpart of the Fragment overload above. It forwards to the matching
     * ImageFactoryActivity.startForResult overload with the same non-null param.
     */
    override fun startImageFactoryActivityForResult(
        activity: Activity?,
        imageFactoryParam: ImageFactoryParam
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(activity, imageFactoryParam),
                this,
                changeQuickRedirect,
                false,
                120256,
                arrayOf<Class<*>>(Activity::class.java, ImageFactoryParam::class.java),
                Void.TYPE
            ).isSupported) {
            return
        }
        ImageFactoryActivity.startForResult(activity, imageFactoryParam)
    }

    /**
     * Type test with no proxy call. Null gives false.
     */
    override fun isImageFactoryActivity(activity: Activity?): Boolean {
        return activity is ImageFactoryActivity
    }

    /**
     * Builds the post-finish check popup anchored to the given view and returns it as a
     * SafePopupWindow.
     */
    override fun getPostFinishCheckPopupWindow(
        context: Context,
        view: View,
        onLeftClick: ActionCallback<Unit>?,
        onRightClick: ActionCallback<Unit>?
    ): SafePopupWindow {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(context, view, onLeftClick, onRightClick),
            this,
            changeQuickRedirect,
            false,
            120286,
            arrayOf<Class<*>>(
                Context::class.java,
                View::class.java,
                ActionCallback::class.java,
                ActionCallback::class.java
            ),
            SafePopupWindow::class.java
        )
        if (result.isSupported) {
            return result.result as SafePopupWindow
        }
        // Each nullable ActionCallback is wrapped in a lambda that calls its invoke() only when it
        // is non-null. PostFinishCheckPopupWindow therefore always receives non-null click
        // handlers, and a null callback turns that button's click into a no-op. The lambdas
        // capture the callbacks, which stay reachable for as long as the popup is.
        return PostFinishCheckPopupWindow(context, view, { onLeftClick?.invoke() }, { onRightClick?.invoke() })
    }

    /**
     * A computed property with no backing field, so every read repeats the proxy check and asks
     * PathUtils.getPhotoPath() again. Nothing is cached between reads.
     */
    override val photoPath: String get() {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            120283,
            arrayOf<Class<*>>(),
            String::class.java
        )
        return if (result.isSupported) {
            result.result as String
        } else PathUtils.getPhotoPath()
    }

    /**
     * Fire-and-forget form: it returns nothing and hands the possibly null image to
     * PathUtils.saveVideoToSystem.
     */
    override fun saveVideoToSystem(yixinImage: YixinImage?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(yixinImage),
                this,
                changeQuickRedirect,
                false,
                120281,
                arrayOf<Class<*>>(YixinImage::class.java),
                Void.TYPE
            ).isSupported) {
            return
        }
        PathUtils.saveVideoToSystem(yixinImage)
    }

    /**
     * Variant that returns PathUtils.saveVideoToSystemBlock's Boolean to the caller. The proxy is
     * given Boolean::class.java, the primitive boolean class, as the return type, and a redirected
     * result is cast to Boolean.
     */
    override fun saveVideoToSystemBlock(yixinImage: YixinImage?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(yixinImage),
            this,
            changeQuickRedirect,
            false,
            120282,
            arrayOf<Class<*>>(YixinImage::class.java),
            Boolean::class.java
        )
        return if (result.isSupported) {
            result.result as Boolean
        } else PathUtils.saveVideoToSystemBlock(yixinImage)
    }

    /**
     * Without a redirect, this reads AiRepoHelper.aiRepo and asserts it is non-null with !!.
     * AiRepoHelper must therefore hold a repo before this property is read, or the read throws a
     * NullPointerException. Every read repeats the proxy check.
     */
    override val aiRepo: AiRepo get() {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            120285,
            arrayOf<Class<*>>(),
            AiRepo::class.java
        )
        return if (result.isSupported) {
            result.result as AiRepo
        } else AiRepoHelper.aiRepo!!
    }

    /**
     * Both parameters are typed Any?, so the compiler checks nothing about them here and type
     * handling rests with AiRepoHelper.newAiRepo. A redirected result is cast to the nullable
     * AiRepo?, so a redirect may return null.
     */
    override fun newAiRepo(repo: Any?, repos: Any?): AiRepo? {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(repo, repos),
            this,
            changeQuickRedirect,
            false,
            120284,
            arrayOf<Class<*>>(Any::class.java, Any::class.java),
            AiRepo::class.java
        )
        return if (result.isSupported) {
            result.result as AiRepo?
        } else {
            // If either argument is null the method returns null without calling AiRepoHelper. For
            // example, repo non-null with repos null gives null.
            if (repo == null || repos == null) {
                null
            } else AiRepoHelper.newAiRepo(repo, repos)
        }
    }

    /**
     * The snake_case values are passed through unchanged to
     * VideoEditBeautyLogHelper2.logClkPubVideoEditFunctionSave. Either may be null.
     */
    override fun logClkPubVideoEditFunctionSave(function_name: String?, save_status: String?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(function_name, save_status),
                this,
                changeQuickRedirect,
                false,
                120280,
                arrayOf<Class<*>>(String::class.java, String::class.java),
                Void.TYPE
            ).isSupported) {
            return
        }
        VideoEditBeautyLogHelper2.logClkPubVideoEditFunctionSave(function_name, save_status)
    }
}

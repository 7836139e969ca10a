/*
 * Builds Glide image requests by filling in the shared request state kept by BaseRequestOptions,
 * then passing the source to load or download. Each display method calls the chained base-class
 * setters for placeholders, transformations, NOS size type, animation and output type. It then
 * ends with load, so every setter runs before the request starts. The as* methods only switch the
 * output type and return the same instance for more chaining. Album and progress variants wrap
 * this object in AlbumRequestOptions or ProcessRequestOptions instead of loading. The save, bitmap
 * and disk-cache methods use download rather than a view target.
 */
package com.netease.gl.libmediabase.imageloader.request

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import android.util.Pair
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.libmediabase.util.NosUtil
import com.netease.gl.libmediabase.R
import com.netease.gl.libmediabase.callback.OnLoadCallback
import com.netease.gl.libmediabase.callback.SavePhotoCallback
import com.netease.gl.libmediabase.glide.transformation.BlurTransformation
import com.netease.gl.libmediabase.glide.transformation.CropCircleTransformation
import com.netease.gl.libmediabase.imageloader.BaseImageLoader
import com.netease.gl.libmediabase.imageloader.GlideUtil
import com.netease.gl.libmediabase.imageloader.IImageLoader
import com.netease.gl.libmediabase.nos.NosURLStrategy
import com.netease.gl.libmediabase.util.SavePicUtil
import com.netease.xcrash.Util
import java.io.File
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * 设置request options
 */
class GlRequestOption: BaseRequestOptions, IImageLoader{

    /**
     * Each constructor only forwards its nullable host to the base class; the context later passed
     * to the transformations comes from there.
     */
    constructor(activity: Activity?) : super(activity)

    constructor(context: Context?) : super(context)

    constructor(view: View?) : super(view)

    constructor(fragment: Fragment?) : super(fragment)

    constructor(fragmentActivity: FragmentActivity?) : super(fragmentActivity)

    /**
     * Each as* method changes only the output type stored in the base state and returns this
     * instance, so it has to be called before load or download to affect that request.
     */
    override fun asDrawable(): IImageLoader{
        setAsDrawable()
        return this
    }

    override fun asFile(): IImageLoader{
        setAsFile()
        return this
    }

    override fun asGif(): IImageLoader{
        setAsGif()
        return this
    }

    override fun asBitmap(): IImageLoader{
        setAsBitmap()
        return this
    }

    /**
     * 加载网络图片: url为网络图片地址
     */
    override fun displayImage(url: String?): BaseRequestOptions {
        // A null url becomes an empty string, so load always gets a non-null source; the default
        // placeholder and AutoView size type are set first.
        return setDefaultPlaceHolder().setUseAnim(true)
                .setNosSizeType(NosURLStrategy.SizeType.AutoView).load(url ?: "")
    }

    /**
     * 加载并且模糊网络图片: url为网络图片地址
     */
    override fun displayImageBlur(url: String?, radius: Int): BaseRequestOptions {
        // The same radius goes to setRadius and to BlurTransformation; CenterCrop is listed first,
        // so the blur runs on the already cropped image.
        return setRadius(radius, false)
                .setTransformations(CenterCrop(),
                        BlurTransformation(context, radius))
                .load(url ?: "")
    }

    /**
     * 加载并且模糊本地图片: res为本地资源id
     */
    override fun displayImageBlur(res: Int, radius: Int): BaseRequestOptions {
        return setRadius(radius, false)
                .setTransformations(CenterCrop(),
                        BlurTransformation(context, radius))
                .load(res)
    }

    /**
     * 加载圆形模糊图片
     */
    override fun displayCircleBitmapBlur(res: Bitmap, radius: Int): BaseRequestOptions {
        // The transformations run in order: crop, then blur, then the circle mask last. The circle
        // edge is therefore cut after blurring. A Bitmap source gets no NOS size type.
        return setTransformations(CenterCrop(),
                        BlurTransformation(context, radius),
                        CropCircleTransformation(context))
                .load(res)
    }

    /**
     * 加载圆形大头像
     */
    override fun displayAvatar(url: String?): BaseRequestOptions {
        val avatarDef = R.drawable.avatar_default_head
        // The default head drawable serves as both the error and the loading placeholder; this
        // differs from displayTinyAvatar only in the Avatar size type.
        return setNosSizeType(NosURLStrategy.SizeType.Avatar)
                .setErrorPlaceHolder(avatarDef)
                .setLoadingPlaceHolder(avatarDef)
                .setTransformations(CenterCrop(),
                        CropCircleTransformation(context))
                .load(url ?: "")
    }

    /**
     * 加载圆形小头像
     */
    override fun displayTinyAvatar(url: String?): BaseRequestOptions {
        val avatarDef = R.drawable.avatar_default_head
        return setNosSizeType(NosURLStrategy.SizeType.AvatarTiny)
                .setErrorPlaceHolder(avatarDef)
                .setLoadingPlaceHolder(avatarDef)
                .setTransformations(CenterCrop(),
                        CropCircleTransformation(context))
                .load(url ?: "")
    }

    /**
     * 加载圆形图片
     */
    override fun displayCircleImage(url: String?): BaseRequestOptions {
        val avatarDef = R.drawable.avatar_default_head
        // This uses the same circle pipeline as the avatar methods, but with the AutoViewCorp size
        // type instead of an avatar size.
        return setErrorPlaceHolder(avatarDef)
                .setLoadingPlaceHolder(avatarDef)
                .setTransformations(CenterCrop(),
                        CropCircleTransformation(context))
                .setNosSizeType(NosURLStrategy.SizeType.AutoViewCorp)
                .load(url ?: "")
    }

    /**
     * 加载带弧度的图片
     */
    override fun displayRoundImage(url: String?, roundDp: Int?, adjustViewBounds: Boolean): BaseRequestOptions {
        val roundDef = R.drawable.placeholder_pic_round_1_1
        // roundDp is passed to setRadius as given, even when null, and SizeType.Nop is used here
        // instead of an auto view size.
        return setRadius(roundDp, adjustViewBounds)
                .setErrorPlaceHolder(roundDef)
                .setLoadingPlaceHolder(roundDef)
                .setNosSizeType(NosURLStrategy.SizeType.Nop)
                .load(url ?: "")
    }

    /**
     * 加载带弧度的Feed图片, roundDp大于0时才设置弧度
     */
    override fun displayFeedImage(url: String?, roundDp: Int): BaseRequestOptions {
        setAsBitmap()
        // Rounding is applied only for positive values. For example, roundDp 0 or -4 skips
        // setRadius and leaves any radius already in the base state untouched.
        if (roundDp > 0) {
            setRadius(roundDp, false)
        }
        val roundDef = R.drawable.placeholder_pic_rectangle
        return this.disAllowHardwareConfig()
                .setUseAnim(false)
                .setErrorPlaceHolder(roundDef)
                .setLoadingPlaceHolder(roundDef)
                .setNosSizeType(NosURLStrategy.SizeType.AutoViewCorp)
                .load(url ?: "")
    }

    /**
     * 加载带弧度的小图
     */
    override fun displaySmallRoundImage(url: String?, roundDp: Int?): BaseRequestOptions {
        val roundDef = R.drawable.placeholder_pic_round_1_1
        return setRadius(roundDp, false)
                .setErrorPlaceHolder(roundDef)
                .setLoadingPlaceHolder(roundDef)
                .setNosSizeType(NosURLStrategy.SizeType.AutoViewCorp)
                .load(url ?: "")
    }

    /**
     * 加载带弧度的网络图片
     *
     * @param roundDp the round dp 弧度,为null时不设弧度
     * @param cornerType 图片支持圆角类型, 详见{@link RoundedCornersTransformation.CornerType}
     * @return BaseRequestOptions
     */
    override fun displayRoundedImage(url: String?, roundDp: Int?, cornerType: RoundedCornersTransformation.CornerType): BaseRequestOptions {
        // A null roundDp becomes radius 0 with margin 0, so the corners stay square. For example,
        // roundDp 8 with CornerType.TOP rounds only the top two corners after CenterCrop.
        return setAsBitmap()
                .setTransformations(CenterCrop(),
                        RoundedCornersTransformation(roundDp ?: 0, 0, cornerType))
                .setUseAnim(true)
                .setNosSizeType(NosURLStrategy.SizeType.AutoViewCorp)
                .disAllowHardwareConfig()
                .load(url ?: "")
    }

    /**
     * 以Drawable形式加载相册图片
     */
    override fun displayAlbum(): AlbumRequestOptions {
        // let ignores its receiver; setAsDrawable is called only for its effect on this shared
        // state, which AlbumRequestOptions then wraps.
        return setAsDrawable().let { AlbumRequestOptions(this) }
    }

    /**
     * 以Bitmap形式加载相册图片
     */
    override fun displayBitmapAlbum(): AlbumRequestOptions {
        return setAsBitmap().let { AlbumRequestOptions(this) }
    }

    /**
     * 加载媒体封面
     *
     * @param fullScreen : 宽度是否为全屏宽度,false时为1/4屏幕宽度
     */
    override fun disMediaCover(url: String?, fullScreen: Boolean): BaseRequestOptions {
        val defDrawable = ColorDrawable(Color.BLACK)
        // nosSizeType stays null for any URL whose host NosUtil does not recognise, so such URLs
        // load unchanged with no resizing.
        var nosSizeType: NosURLStrategy.SizeType? = null
        var mUrl = url ?: ""
        if(NosUtil.containsHost(mUrl)){
            val queryParameter = Uri.parse(mUrl).getQueryParameter(Util.d(""))
            // With no value for the query parameter, a screen-fraction size type is chosen:
            // fullScreen true gives half-screen width and false gives quarter width.
            if(TextUtils.isEmpty(queryParameter)){// 如果为空则按照宽度相对于屏幕宽度的比例处理
                nosSizeType = if(fullScreen) {
                    NosURLStrategy.SizeType.ScreenWidth1Of2NoCrop
                }else{
                    NosURLStrategy.SizeType.ScreenWidth1Of4NoCrop
                }
            }else{
                // When the parameter is present, the URL itself is rewritten by
                // GlideUtil.resizeMediaCover and nosSizeType stays null, so the two kinds of
                // resizing are never combined.
                mUrl = GlideUtil.resizeMediaCover(mUrl, fullScreen, queryParameter ?: "")
            }
        }

        return setErrorPlaceHolder(defDrawable)
                .setLoadingPlaceHolder(defDrawable)
                .setNosSizeType(nosSizeType)
                .load(mUrl)
    }

    /**
     * 加载图片并通过回调监听加载过程
     */
    override fun displayListenProcess(callback: OnLoadCallback?): ProcessRequestOptions {
        // Nothing is loaded here. The wrapper starts with thumb, gif and cache-skip all false, and
        // the callback may be null.
        return ProcessRequestOptions(this)
                .setIsThumb(false)
                .setIsGif(false)
                .setCallback(callback)
                .setSkipCache(false)
    }

    /**
     * 加载视频贴图
     *
     * @param mediaPath
     * @param frameTime 帧所在时间 ms
     * @param width 贴图宽
     * @param height 贴图高
     */
    override fun loadVideoFrame(mediaPath: String?, frameTime: Long, width: Int?, height: Int?): BaseRequestOptions {
        // An override size is set only when both dimensions are given; if just one is present, no
        // override size is set.
        if (width != null && height != null)
            setOverrideSize(Pair<Int, Int>(width, height))
        return setAsBitmap()
                .frameOf(1000 * frameTime)
                .setDefaultPlaceHolder()
                .load(mediaPath ?: "")

    }

    override fun options(): BaseRequestOptions{
        return this
    }

    /**
     * 同步获取bitmap
     */
    override fun loadBitmap(url: String?): Bitmap{
        // The request uses original size, fit-center and a disk cache of the decoded resource. The
        // download result is cast directly to Bitmap, which relies on setAsBitmap having set the
        // output type.
        return setAsBitmap().setStrategy(DiskCacheStrategy.RESOURCE)
                        .setFitCenter(true)
                        .download(url,Target.SIZE_ORIGINAL , Target.SIZE_ORIGINAL) as Bitmap
    }

    /**
     * 保存到相册, 不需要传递高宽
     * @param path : base64、url、本地地址-支持
     * @param type : 后缀
     * @param callback : 详见{@link SavePhotoCallback} 或null
     * @param showToast : 是否提示toast
     */
    override fun saveToPhone(path: String?, type: String?, callback: SavePhotoCallback?, showToast: Boolean){
        var mPath = path ?: ""
        val decodedBytes: ByteArray? = if (BaseImageLoader.isBase64Img(mPath)) {
            // For a base64 image, mPath is replaced by the payload after the separator. If
            // decoding then fails, that payload string, not the original path, is what gets
            // downloaded.
            val imageArray = mPath.split(Util.d("")).toTypedArray()
            val pic = imageArray[1]// 去除图片的类型，如data:image/png;base64,,获得真正Base64
            mPath = pic
            try {
                // 含+或/时按标准Base64解码，否则按URL安全模式解码
                if (pic.contains('+')||pic.contains('/')){
                    Base64.decode(pic, Base64.DEFAULT)
                }else{
                    Base64.decode(pic, Base64.URL_SAFE)
                }
            }catch (e: IllegalArgumentException){
                e.printStackTrace()
                null
            }
        } else {
            null
        }
        // The callback is held in a captured var so that onLoadCleared can drop it. After a clear,
        // saveToPhoto receives a null callback.
        var finalCallback = callback
        // Decoded bytes are preferred. Otherwise mPath is used, which is a URL, a local path, or
        // an undecodable base64 payload.
        this.download(decodedBytes ?: mPath, object : CustomTarget<File>() {
            override fun onLoadCleared(placeholder: Drawable?) {
                finalCallback = null
            }

            override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                // Saving uses the application context from AppProfile rather than the request's
                // host, so it does not depend on that host still existing.
                SavePicUtil.saveToPhoto(AppProfile.getContext(), resource, type, showToast, finalCallback)
            }
        })
    }

    override fun loadIntoDiskCache(url: String?) {
        // The download result is discarded; the call only fills the disk cache, using the
        // AUTOMATIC strategy with the skip-cache flag set and original size.
        setAsDrawable().setStrategy(DiskCacheStrategy.AUTOMATIC).setSkipCache(true).download(url, Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
    }

}

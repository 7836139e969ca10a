/*
 * Sets up a network image load with progress reporting on a wrapped BaseRequestOptions. The
 * setters only record the gif, thumbnail, cache, size and callback choices in fields, and load
 * applies them all to the wrapped options in one pass before handing over the model. Because those
 * fields are read only inside load, every setter has to be called first, and load returns the
 * wrapped BaseRequestOptions rather than this. load notifies the callback on start, failure and
 * finish, and removes the url from ProgressDispatcher when Glide reports either outcome. The
 * placeholder, size and load methods and both listener methods first ask PatchProxy for a
 * replacement result.
 */
package com.netease.gl.libmediabase.imageloader.request

import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.util.Pair
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.libmediabase.callback.OnLoadCallback
import com.netease.gl.libmediabase.glide.process.ProgressDispatcher
import com.netease.gl.libmediabase.helper.GlideProcessHelper
import com.netease.gl.libmediabase.nos.NosURLStrategy
import com.netease.xcrash.Util

class ProcessRequestOptions internal constructor(val requestOptions: BaseRequestOptions) {

    private var isGif: Boolean = false
    private var hasThumb: Boolean = false
    private var skipCache: Boolean = false
    /**
     * Null means no size was chosen; load falls back to SizeType.Nop.
     */
    private var size: NosURLStrategy.SizeType? = null

    private var callback: OnLoadCallback? = null

    fun setSkipCache(flag: Boolean): ProcessRequestOptions {
        this.skipCache = flag
        return this
    }

    fun setPlaceHolder(placeholder: Int): ProcessRequestOptions {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(placeholder), this, changeQuickRedirect, false, 79636, arrayOf<Class<*>>(Int::class.javaPrimitiveType!!), ProcessRequestOptions::class.java)
        if (result.isSupported) {
            return result.result as ProcessRequestOptions
        } else {
            requestOptions.setPlaceHolder(placeholder)
            return this
        }
    }

    fun setPlaceHolder(placeholder: Drawable?): ProcessRequestOptions {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(placeholder), this, changeQuickRedirect, false, 79637, arrayOf<Class<*>>(Drawable::class.java), ProcessRequestOptions::class.java)
        if (result.isSupported) {
            return result.result as ProcessRequestOptions
        } else {
            requestOptions.setPlaceHolder(placeholder)
            return this
        }
    }

    fun setNosSizeType(size: NosURLStrategy.SizeType): ProcessRequestOptions {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(size), this, changeQuickRedirect, false, 79635, arrayOf<Class<*>>(NosURLStrategy.SizeType::class.java), ProcessRequestOptions::class.java)
        if (result.isSupported) {
            return result.result as ProcessRequestOptions
        } else {
            this.size = size
            return this
        }
    }

    /**
     * An empty or null url reports onFailed(false) and returns the options without configuring or
     * starting a load, so onStart is never sent for it.
     */
    fun load(url: String?, allowHardware: Boolean = false): BaseRequestOptions {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(url, allowHardware), this, changeQuickRedirect, false, 79638, arrayOf<Class<*>>(String::class.java, Boolean::class.javaPrimitiveType!!), BaseRequestOptions::class.java)
        if (result.isSupported) {
            return result.result as BaseRequestOptions
        } else if (TextUtils.isEmpty(url)) {
            callback?.onFailed(false)
            return requestOptions
        }
        callback?.onStart()

        val uri = Uri.parse(url)
        // The scheme test decides whether the url is wrapped by GlideProcessHelper.makeGlideUrl;
        // any other url is loaded as the plain string.
        val isNosUrl = uri.scheme?.contains(Util.d("")) == true
        var gotUrl: Any? = null
        if (isNosUrl) {
            gotUrl = GlideProcessHelper.makeGlideUrl(url)
        }
        val size = this.size ?: NosURLStrategy.SizeType.Nop
        // Without allowHardware, hardware bitmaps are disallowed; with it, the decode format is
        // set to DecodeFormat.DEFAULT instead.
        if (!allowHardware) {
            requestOptions.disAllowHardwareConfig()
        } else {
            requestOptions.setFormat(DecodeFormat.DEFAULT)
        }
        // setSkipCache(true) here does not depend on this class's skipCache field. That field only
        // picks the disk strategy: NONE when it is set, otherwise ALL, which keeps both the source
        // data and the transformed results.
        requestOptions.setSkipCache(true)
                .setAsDrawable()
                .setLoadCallback(callback)
                .setStrategy(if (skipCache) DiskCacheStrategy.NONE else DiskCacheStrategy.ALL)

        if (isGif) {
            // Gifs are decoded at a fixed square of half the screen width, for example 540 by 540
            // on a 1080-pixel-wide screen, and skip the memory option and size type.
            val overrideSize = ScreenUtil.screenWidth / 2
            requestOptions.setOverrideSize(Pair(overrideSize, overrideSize))
        } else {
            requestOptions.setMemoryOption(Util.d(""), size)
        }

        if (callback != null) {
            if (gotUrl != null) {
                requestOptions.setLoadCallback(callback)
            }
        }
        var useThumbnail = false
        if (hasThumb) {
            // A thumbnail at 0.4 of the full size is requested; the listener captures useThumbnail
            // so onFailed can report whether a thumbnail was involved.
            requestOptions.setThumbnailSize(0.4f)
            useThumbnail = true
        }
        // Stops progress tracking for the url and reports the outcome to the callback
        requestOptions.setRequestListener(object : RequestListener<Drawable> {
            // Returning false lets Glide go on with its normal handling, such as showing an error
            // drawable or setting the resource on the target.
            override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(e, model, target, isFirstResource), this, changeQuickRedirect, false, 79640, arrayOf<Class<*>>(GlideException::class.java, Any::class.java, Target::class.java, Boolean::class.javaPrimitiveType!!), Boolean::class.javaPrimitiveType!!)
                if (result.isSupported) {
                    return result.result as Boolean
                } else {
                    ProgressDispatcher.forget(url)
                    callback?.onFailed(useThumbnail)
                    return false
                }
            }

            override fun onResourceReady(resource: Drawable?, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(resource, model, target, dataSource, isFirstResource), this, changeQuickRedirect, false, 79641, arrayOf<Class<*>>(Drawable::class.java, Any::class.java, Target::class.java, DataSource::class.java, Boolean::class.javaPrimitiveType!!), Boolean::class.javaPrimitiveType!!)
                if (result.isSupported) {
                    return result.result as Boolean
                } else {
                    ProgressDispatcher.forget(url)
                    callback?.onFinish()
                    return false
                }
            }

        })
        // Matching schemes load the wrapped model and the rest load the string, while
        // ProgressDispatcher.forget is always called with the original url string.
        requestOptions.load(if (isNosUrl) gotUrl else url)
        return requestOptions
    }

    fun setCallback(callback: OnLoadCallback?): ProcessRequestOptions {
        this.callback = callback
        return this
    }

    fun setIsGif(flag: Boolean): ProcessRequestOptions {
        this.isGif = flag
        return this
    }

    fun setIsThumb(flag: Boolean): ProcessRequestOptions {
        this.hasThumb = flag
        return this
    }
    /**
     * Shared by all instances and handed to PatchProxy by the methods that consult it, so
     * assigning it affects every ProcessRequestOptions.
     */
    companion object {
         @JvmField
         var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

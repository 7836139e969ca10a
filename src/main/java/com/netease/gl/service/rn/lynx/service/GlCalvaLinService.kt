/*
 * Routes Lynx image requests to Glide or GLImageLoader, chosen by a marker check on the lowercased
 * URL, and hands each loaded drawable to the caller's ImageCallback as an ImageResource with its
 * size. Load errors are handled in two ways: a synchronous exception, or a Glide load failure,
 * sends the same request to LynxImageService's singleton, while a GLImageLoader failure is only
 * logged. Decode, prefetch, release, lifecycle and URL parsing go straight to that singleton, and
 * several configuration hooks do nothing. Animation controls drive AnimatedDrawable instances
 * directly and pass any other drawable to the singleton.
 */
package com.netease.gl.service.rn.lynx.service

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.lynx.react.bridge.ReadableMap
import com.lynx.service.image.LynxImageService
import com.lynx.tasm.service.ILynxImageService
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ContextProvider
import com.netease.xcrash.Util

import background.BackgroundImageDrawable

import animated.AnimatedDrawable
import imageformat.ImageFormatSelector

import imageresource.ImageResource

import imageload.ImageCallback
import imageload.ImageFetchOptions
import imageload.ImageInfo
import imageload.ImageRequest

/**
 * As a Kotlin object there is one shared instance, so the lazy delegate is created once, on its
 * first use, and then reused by every call.
 */
object GlCalvaLinService : ILynxImageService {
    /**
     * 委托方法
     */
    private val delegate: ILynxImageService by lazy {
        // 兜底 , 下面的跑出异常时补救
        LynxImageService.getInstance()
    }

    /*********************************** Iimage Load *************************************/

    override fun fetchImage(
            imageRequestInfo: ImageRequest,
            loadListener: ImageCallback,
            animationListener: ImageFetchOptions?,
            context: Context,
    ) {
        // The URL may be null; the safe calls then make both marker checks false, so a null URL
        // reaches the default GLImageLoader branch.
        val url = imageRequestInfo.url

        // This target is shared by the two GLImageLoader branches, while the Glide branch builds
        // its own; a failure here only logs the error drawable.
        val target = object : CustomTarget<Drawable>() {
            override fun onLoadCleared(placeholder: Drawable?) {
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                LogUtil.e(Util.d(""), Util.d("") + errorDrawable)
            }

            override fun onResourceReady(
                resource: Drawable,
                transition: Transition<in Drawable>?
            ) {
                // An AnimatedDrawable is set to loop count -1 and started before it is handed on,
                // and the flag marks the ImageInfo as animated.
                var animatable = false
                if (resource is AnimatedDrawable) {
                    resource.setLoopCount(-1)
                    resource.start()
                    animatable = true
                }
                // Width and height for ImageInfo are read from the ImageResource wrapper rather
                // than from the drawable.
                val resourceTrans = ImageResource(resource)
                val info = ImageInfo(resourceTrans.width, resourceTrans.height, animatable)
                loadListener.onLoaded(resourceTrans, imageRequestInfo, info)
            }
        }

        // The try only covers exceptions thrown while a request is built and started; failures
        // during the asynchronous load arrive in onLoadFailed instead.
        try {
            when {
                // Branches are checked in order and the first match wins; lowercasing makes the
                // marker check case-insensitive.
                url?.lowercase()?.contains(Util.d("")) == true -> {
                    // The request uses the global context, not the context argument, so its
                    // lifecycle does not follow the caller's context.
                    Glide.with(ContextProvider.getGlobalContext())
                            .load(url)
                            .into(object : CustomTarget<Drawable>() {
                                override fun onLoadCleared(placeholder: Drawable?) {
                                }

                                override fun onLoadFailed(errorDrawable: Drawable?) {
                                    super.onLoadFailed(errorDrawable)
                                    // A Glide failure retries the same request through the
                                    // delegate with the original arguments, so the listener can
                                    // still receive an image.
                                    delegate.fetchImage(imageRequestInfo, loadListener, animationListener, context)
                                    LogUtil.e(Util.d(""), Util.d("") + url);
                                }

                                override fun onResourceReady(
                                    resource: Drawable,
                                    transition: Transition<in Drawable>?
                                ) {
                                    val resourceTrans = ImageResource(resource)
                                    // This path always reports the image as not animated and never
                                    // starts an animation.
                                    val info = ImageInfo(resourceTrans.width, resourceTrans.height, false)
                                    loadListener.onLoaded(resourceTrans, imageRequestInfo, info)
                                }
                            })

                }
                url?.lowercase()?.contains(Util.d("")) == true -> {
                    // This branch picks a format from ImageFormatSelector and loads the URL as a
                    // GIF.
                    GLImageLoader.build(ContextProvider.getGlobalContext())
                            .options()
                            .setFormat(ImageFormatSelector.selectFormat())
                            .setAsGif()
                            .load(url)
                            .into(target)
                }
                else -> {
                    GLImageLoader.build(ContextProvider.getGlobalContext())
                            .asDrawable()
                            .options()
                            .load(url)
                            .into(target)
                }
            }
        } catch (e: Throwable) {
            // Runs the same request through the delegate, then logs the message together with the
            // URL.
            delegate.fetchImage(imageRequestInfo, loadListener, animationListener, context)
            LogUtil.e(Util.d(""), Util.d("") + e.message + Util.d("") + url)
        }
    }

    /**
     * Decoding, prefetching and releasing are handled entirely by the delegate.
     */
    override fun decodeImage(
        imageRequest: ImageRequest,
        callback: ImageCallback
    ) {
        delegate.decodeImage(imageRequest, callback)
    }

    override fun prefetchImage(
        uri: String,
        callerContext: Any?,
        params: ReadableMap?
    ) {
        delegate.prefetchImage(uri, callerContext, params)
    }

    override fun releaseImage(imageRequest: ImageRequest) {
        delegate.releaseImage(imageRequest)
    }

    /**
     * These configuration hooks ignore their arguments.
     */
    override fun setCustomImageDecoder(builder: Any) {
        // do nothing
    }

    override fun setImageCacheChoice(cacheChoice: String, builder: Any) {
        // do nothing
    }

    override fun setImageSRSize(request: Any, view: View) {
        // do nothing
    }

    override fun setImagePlaceHolderHash(
        hierarchy: Any,
        request: Any,
        scaleType: Any,
        hash: String,
        metaData: String?,
        width: Int,
        height: Int,
        radius: Int,
        iterations: Int,
        isPreView: Boolean
    ) {
        // do nothing
    }

    /**
     * Returning null means no post-processor is offered.
     */
    override fun getImageSRPostProcessor(): Any? {
        return null
    }



    /*********************************** lifecycle & control *************************************/
    override fun onLynxEnvSetup() {
        // Calls to the delegate create it lazily if no earlier call has.
        delegate.onLynxEnvSetup()
    }

    override fun releaseAnimDrawable(drawable: Drawable) {
        delegate.releaseAnimDrawable(drawable)
    }

    override fun canParseUrl(url: String): Boolean {
        return delegate.canParseUrl(url)
    }

    override fun createBackgroundImageDrawable(
        context: Context,
        key: String
    ): BackgroundImageDrawable? {
        return delegate.createBackgroundImageDrawable(context, key)
    }

    /*********************************** animation *************************************/

    override fun startAnimation(animatable: Drawable): Boolean {
        // Stopping first makes start restart the animation; true reports that this service handled
        // the drawable.
        return if (animatable is AnimatedDrawable) {
            animatable.stop()
            animatable.setLoopCount(-1)
            animatable.start()
            true
        } else {
            delegate.startAnimation(animatable)
        }
    }

    /**
     * Resuming only calls start, without the stop or loop count reset used by startAnimation.
     */
    override fun resumeAnimation(animatable: Drawable): Boolean {
        return if (animatable is AnimatedDrawable) {
            animatable.start()
            return true
        } else {
            delegate.resumeAnimation(animatable)
        }
    }

    override fun stopAnimation(animatable: Drawable): Boolean {
        return if (animatable is AnimatedDrawable) {
            animatable.stop()
            true
        }else {
            delegate.stopAnimation(animatable)
        }
    }

    /**
     * For an AnimatedDrawable, pausing is the same as stopping: both call stop and return true.
     */
    override fun pauseAnimation(animatable: Drawable): Boolean {
        return if (animatable is AnimatedDrawable) {
            animatable.stop()
            true
        }else {
            delegate.pauseAnimation(animatable)
        }
    }

    const val TAG = ""
}

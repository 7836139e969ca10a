/*
 * Wraps a BaseRequestOptions to set up album-style image loads: a placeholder drawable, a
 * CenterCrop transformation optionally followed by a circle or rounded crop, and the cache
 * settings. It then hands the load target to the wrapped options. Construction applies the default
 * shape and turns caching on, so a new instance already has the rectangle placeholder, CenterCrop
 * alone and the RESOURCE disk strategy. The shape methods and skipCache return this for chaining,
 * but both load methods return the wrapped BaseRequestOptions, so shape and cache calls have to
 * come before load. Every method first asks PatchProxy whether changeQuickRedirect supplies a
 * result; if it does, that result is returned and the body is skipped.
 */
package com.netease.gl.libmediabase.imageloader.request

import android.graphics.Bitmap
import android.net.Uri
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.libmediabase.R
import com.netease.gl.libmediabase.imageloader.GlideUtil
import com.bumptech.glide.load.Transformation
import java.io.File

class AlbumRequestOptions internal constructor(private val baseRequestOptions: BaseRequestOptions) {

    /**
     * The order matters: asDefault sets the placeholder and transformations, then skipCache(false)
     * sets the cache flag and disk strategy, and any later shape or cache call overrides these.
     */
    init {
        asDefault()
        skipCache(false)
    }

    fun load(path: String?): BaseRequestOptions {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(path), this, changeQuickRedirect, false, 79563, arrayOf<Class<*>>(String::class.java), BaseRequestOptions::class.java)
        if (result.isSupported) {
            return result.result as BaseRequestOptions
        } else {
            // The path is taken as a local file and turned into a file Uri; a null path makes the
            // File constructor throw, while the Uri overload passes null straight through.
            baseRequestOptions.load(Uri.fromFile(File(path)))
            return baseRequestOptions
        }

    }

    fun load(uri: Uri?): BaseRequestOptions {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(uri), this, changeQuickRedirect, false, 79564, arrayOf<Class<*>>(Uri::class.java), BaseRequestOptions::class.java)
        if (result.isSupported) {
            return result.result as BaseRequestOptions
        } else {
            baseRequestOptions.load(uri)
            return baseRequestOptions
        }

    }

    /**
     * CenterCrop is always placed first, so a shape transformation works on the already-cropped
     * bitmap; with null, CenterCrop is the only transformation.
     */
    private fun setTransformation(transformation: Transformation<Bitmap>?): AlbumRequestOptions {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(transformation), this, changeQuickRedirect, false, 79565, arrayOf<Class<*>>(Transformation::class.java), AlbumRequestOptions::class.java)
        if (result.isSupported) {
            return result.result as AlbumRequestOptions
        } else {
            if (transformation != null) {
                baseRequestOptions.setTransformations(CenterCrop(), transformation)
            } else {
                baseRequestOptions.setTransformations(CenterCrop())
            }
            return this
        }
    }

    fun asDefault(): AlbumRequestOptions {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 79558, arrayOf<Class<*>>(), AlbumRequestOptions::class.java)
        if (result.isSupported) {
            return result.result as AlbumRequestOptions
        } else {
            baseRequestOptions.setPlaceHolder(R.drawable.placeholder_pic_rectangle)
            return setTransformation(null)
        }
    }

    fun asCircle(): AlbumRequestOptions {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 79559, arrayOf<Class<*>>(), AlbumRequestOptions::class.java)
        if (result.isSupported) {
            return result.result as AlbumRequestOptions
        } else {
            baseRequestOptions.setPlaceHolder(R.drawable.placeholder_pic_rectangle)
            return setTransformation(CircleCrop())
        }
    }

    /**
     * This is the only shape that uses the round-rectangle placeholder; the corner transformation
     * is built from roundedDp by GlideUtil.createRounded.
     */
    fun asRound(roundedDp:Int): AlbumRequestOptions {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(roundedDp), this, changeQuickRedirect, false, 79560, arrayOf<Class<*>>(Int::class.javaPrimitiveType!!), AlbumRequestOptions::class.java)
        if (result.isSupported) {
            return result.result as AlbumRequestOptions
        } else {
            baseRequestOptions.setPlaceHolder(R.drawable.placeholder_pic_round_rectangle)
            return setTransformation(GlideUtil.createRounded(roundedDp))
        }
    }

    /**
     * Shorthand that passes 3 as roundedDp.
     */
    fun asRound(): AlbumRequestOptions {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 79566, arrayOf<Class<*>>(), AlbumRequestOptions::class.java)
        if (result.isSupported) {
            return result.result as AlbumRequestOptions
        } else {
            return asRound(3)
        }
    }

    /**
     * true turns caching off and uses DiskCacheStrategy.NONE; false keeps caching with
     * DiskCacheStrategy.RESOURCE, which stores only the decoded, transformed result and not the
     * source data.
     */
    fun skipCache(flag: Boolean): AlbumRequestOptions {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(flag), this, changeQuickRedirect, false, 79562, arrayOf<Class<*>>(Boolean::class.javaPrimitiveType!!), AlbumRequestOptions::class.java)
        if (result.isSupported) {
            return result.result as AlbumRequestOptions
        } else {
            baseRequestOptions.setSkipCache(flag)
                    .setStrategy(if (flag) DiskCacheStrategy.NONE else DiskCacheStrategy.RESOURCE)
            return this
        }
    }

    /**
     * Shared by all instances and handed to PatchProxy in every method, so assigning it affects
     * every AlbumRequestOptions at once.
     */
    companion object {
         @JvmField
         var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}

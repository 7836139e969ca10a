/*
 * Glide request listener that reveals one manager avatar and its companion view once the avatar
 * request finishes, whether the image loaded or failed. The pair is picked from
 * managerImageViewList by the index given at construction, so each request needs its own listener
 * instance. Both callbacks return false, which leaves Glide to hand the image or error placeholder
 * to the target as usual.
 */
package com.netease.gl.business.home.fragment

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 图片加载结束（成功或失败）后显示对应的管理员头像及其附属视图
 */
internal class DefaultHeaderGlideListener(
    private val managerImageViewList: ArrayList<Pair<ImageView, View>>,
    private val index: Int
) :
    RequestListener<Drawable?> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable?>?,
        isFirstResource: Boolean
    ): Boolean {
        val patchResult = PatchProxy.proxy(
            arrayOf<Any?>(e, model, target, isFirstResource),
            this,
            changeQuickRedirect,
            false,
            6770,
            arrayOf<Class<*>>(
                GlideException::class.java,
                Any::class.java,
                Target::class.java,
                Boolean::class.javaPrimitiveType!!
            ),
            Boolean::class.javaPrimitiveType!!
        )
        if (patchResult.isSupported) {
            return patchResult.result as Boolean
        }
        // index must lie within managerImageViewList when the request ends, or this throws.
        // Showing the views on failure keeps the slot visible with whatever the target displays in
        // place of the avatar.
        val pair = managerImageViewList[index]
        pair.first.visibility = View.VISIBLE
        pair.second.visibility = View.VISIBLE
        return false
    }

    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable?>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        val patchResult = PatchProxy.proxy(
            arrayOf<Any?>(resource, model, target, dataSource, isFirstResource),
            this,
            changeQuickRedirect,
            false,
            6771,
            arrayOf<Class<*>>(
                Drawable::class.java,
                Any::class.java,
                Target::class.java,
                DataSource::class.java,
                Boolean::class.javaPrimitiveType!!
            ),
            Boolean::class.javaPrimitiveType!!
        )
        if (patchResult.isSupported) {
            return patchResult.result as Boolean
        }
        // Same reveal as on failure, so the pair becomes visible whatever the outcome; false lets
        // Glide still set the drawable on the target.
        val pair = managerImageViewList[index]
        pair.first.visibility = View.VISIBLE
        pair.second.visibility = View.VISIBLE
        return false
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect ?= null
    }
}

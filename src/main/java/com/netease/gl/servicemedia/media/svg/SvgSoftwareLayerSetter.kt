/*
 * Glide listener for PictureDrawable requests that changes the target ImageView's layer type: a
 * software layer once the drawable is ready, and no layer when the load fails. Both callbacks
 * return false, so Glide still does its normal handling afterwards, setting the drawable or the
 * error state on the target.
 */
package com.netease.gl.servicemedia.media.svg

import android.graphics.drawable.PictureDrawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.target.ViewTarget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SvgSoftwareLayerSetter : RequestListener<PictureDrawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<PictureDrawable>,
        isFirstResource: Boolean
    ): Boolean {
        PatchProxy.proxy(arrayOf(e, model, target, isFirstResource), this, changeQuickRedirect, false, 116481, arrayOf(GlideException::class.java, Any::class.java, Target::class.java, java.lang.Boolean.TYPE), java.lang.Boolean.TYPE).let {
            if (it.isSupported) {
                return it.result as Boolean
            }
        }
        // Precondition: the request must load into a ViewTarget whose view is an ImageView; any
        // other target makes these casts throw.
        val view: ImageView = (target as ViewTarget<*, *>).view as ImageView
        view.setLayerType(View.LAYER_TYPE_NONE, null)

        // False leaves failure handling, such as an error placeholder, to Glide and the target.
        return false
    }

    override fun onResourceReady(
        drawable: PictureDrawable?,
        model: Any,
        target: Target<PictureDrawable>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        PatchProxy.proxy(arrayOf(drawable, model, target, dataSource, isFirstResource), this, changeQuickRedirect, false, 116482, arrayOf(PictureDrawable::class.java, Any::class.java, Target::class.java, DataSource::class.java, java.lang.Boolean.TYPE), java.lang.Boolean.TYPE).let {
            if (it.isSupported) {
                return it.result as Boolean
            }
        }
        val view: ImageView = (target as ViewTarget<*, *>).view as ImageView
        // The layer type is set before Glide puts the drawable on the view, because returning
        // false lets Glide apply it after this callback.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        return false
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

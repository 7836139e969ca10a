/*
 * Converts a decoded SVG resource into a PictureDrawable. The SVG is rendered once into an android
 * Picture, wrapped in a drawable and returned as a new SimpleResource; PatchProxy gets the first
 * chance to answer.
 */
package com.netease.gl.servicemedia.media.svg

import android.graphics.Picture
import android.graphics.drawable.PictureDrawable
import com.bumptech.glide.load.engine.Resource
import com.caverock.androidsvg.SVG
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder

class SvgDrawableTranscoder : ResourceTranscoder<SVG, PictureDrawable> {
    override fun transcode(
        resource: Resource<SVG>,
        options: com.bumptech.glide.load.Options
    ): Resource<PictureDrawable> {
        PatchProxy.proxy(arrayOf(resource, options), this, changeQuickRedirect, false, 116480, arrayOf(Resource::class.java, com.bumptech.glide.load.Options::class.java), Resource::class.java).let {
            if (it.isSupported) {
                return it.result as Resource<PictureDrawable>
            }
        }
        val svg: SVG = resource.get()
        // All rendering work happens here, once per transcode, and the PictureDrawable only
        // replays the recorded Picture each time it is drawn.
        val picture: Picture = svg.renderToPicture()
        val drawable: PictureDrawable = PictureDrawable(picture)
        return SimpleResource(drawable)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

/*
 * Decodes an SVG document from an InputStream into a Glide resource, which a transcoder later
 * turns into something drawable. Both methods first let PatchProxy answer through
 * changeQuickRedirect, and the local body runs only when that call is not supported.
 */
package com.netease.gl.servicemedia.media.svg

import com.bumptech.glide.load.engine.Resource
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGParseException
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.xcrash.Util
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.resource.SimpleResource
import java.io.IOException
import java.io.InputStream

class SvgDecoder : ResourceDecoder<InputStream, SVG> {

    @Throws(IOException::class)
    override fun decode(source: InputStream, width: Int, height: Int, options: Options): Resource<SVG> {
        // If the hook reports isSupported, its result is cast and returned and the parsing below
        // never runs.
        PatchProxy.proxy(arrayOf(source, width, height, options), this, changeQuickRedirect, false, 116477, arrayOf(InputStream::class.java, Integer.TYPE, Integer.TYPE, Options::class.java), Resource::class.java).let {
            if (it.isSupported) {
                return it.result as Resource<SVG>
            }
        }
        try {
            val svg = SVG.getFromInputStream(source)
            return SimpleResource(svg)
        } catch (ex: SVGParseException) {
            // Parse failures are wrapped in IOException, the only checked exception declared, so
            // Glide sees a malformed SVG as an ordinary decode failure.
            throw IOException(Util.d(""), ex)
        }
    }

    override fun handles(source: InputStream, options: Options): Boolean {
        PatchProxy.proxy(arrayOf(source, options), this, changeQuickRedirect, false, 116476, arrayOf(InputStream::class.java, Options::class.java), java.lang.Boolean.TYPE).let {
            if (it.isSupported) {
                return it.result as Boolean
            }
        }
        // Every stream is accepted without peeking at its bytes, so this decoder claims any
        // InputStream it is offered, whatever its format.
        return true
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

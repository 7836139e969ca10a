/*
 * Decodes SVGA animations from local files by handing a FileInputStream to
 * SVGAParser.decodeFromInputStream and closing the stream once the wrapped callback reports
 * success or error. parseSvga uses a parser the caller supplies and runs at once.
 * parseSvgaFromFile builds its own parser inside the owner's lifecycleScope, using a context
 * derived from the owner. getSvgaURL separately builds a URL from an asset key.
 */
package com.netease.gl.service.base.assets

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.netease.cc.svgaplayer.SVGAParser
import com.netease.cc.svgaplayer.SVGAParser.ParseCompletion
import com.netease.cc.svgaplayer.SVGAParser.WrappedParseCompletion
import com.netease.cc.svgaplayer.SVGAVideoEntity
import com.netease.gl.glbase.app.AppProfile
import com.netease.xcrash.Util
import java.io.FileInputStream
import java.io.IOException
import java.net.URL
import kotlinx.coroutines.launch

object SvgaParseUtils {

    /**
     * Close errors are swallowed so that a failing close cannot disturb the result already
     * forwarded to the caller's completion.
     */
    private fun FileInputStream.safeClose() = try {
        close()
    } catch (ignored: IOException) {

    }

    /**
     * Formats assetKey into the pattern returned by Util.d; if the formatted text is not a valid
     * URL the constructor throws MalformedURLException.
     */
    fun getSvgaURL(assetKey: String): URL =
        URL(String.format(Util.d(""), assetKey))


    /**
     * The caller owns the parser. Failures thrown while opening or starting the decode are only
     * printed, so completion is not told about them, unlike in parseSvgaFromFile.
     */
    fun parseSvga(parser: SVGAParser, path: String, completion: ParseCompletion) {
        try {
            val stream = FileInputStream(path)
            val wrappedCompletion = WrappedParseCompletion()
            // The stream must stay open until decoding ends, so it is closed in both callbacks
            // after the result is forwarded, not in this method.
            wrappedCompletion.cb = object : ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    completion.onComplete(videoItem)
                    stream.safeClose()
                }

                override fun onError(e: Exception) {
                    completion.onError(e)
                    stream.safeClose()
                }
            }
            wrappedCompletion.url = path
            parser.decodeFromInputStream(
                stream,
                path,
                wrappedCompletion,
                true
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 解析本地 svga 文件
     */
    fun parseSvgaFromFile(
        lifecycleOwner: LifecycleOwner,
        filePath: String,
        completion: ParseCompletion
    ) {

        // Runs in the owner's lifecycleScope, so it does not start once the owner is destroyed.
        lifecycleOwner.lifecycleScope.launch {

            // Fragment.context is null while detached, and owners of any other type also give
            // null; both cases fall back to the AppProfile context.
            val context = when (lifecycleOwner) {
                is Fragment -> lifecycleOwner.context
                is Activity -> lifecycleOwner
                is View -> lifecycleOwner.context
                else -> null
            } ?: AppProfile.getContext()

            // A fresh parser is made per call, whereas parseSvga reuses the caller's.
            val parser = SVGAParser(context)
            try {
                val stream = FileInputStream(filePath)
                val wrappedCompletion = WrappedParseCompletion()
                wrappedCompletion.cb = object : ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        completion.onComplete(videoItem)
                        stream.safeClose()
                    }

                    override fun onError(e: Exception) {
                        completion.onError(e)
                        stream.safeClose()
                    }
                }
                wrappedCompletion.url = filePath
                parser.decodeFromInputStream(
                    stream,
                    filePath,
                    wrappedCompletion,
                    true
                )
            } catch (e: Exception) {
                // Here failures such as a missing file are printed and also reach
                // completion.onError.
                e.printStackTrace()
                completion.onError(e)
            }

        }
    }
}

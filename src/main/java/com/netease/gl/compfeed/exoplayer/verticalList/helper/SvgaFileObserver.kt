/*
 * Takes SVGA file paths from an Rx stream, opens each one as a FileInputStream and passes it to
 * the SVGAParser, and the parsed entity goes to onParsed. The stream is handed to
 * SvgaParseCallback, which closes it after either a successful parse or a parse error. If opening
 * the file or starting the decode throws, the exception is printed and that path is dropped.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.helper

import com.netease.cc.svgaplayer.SVGAParser
import com.netease.cc.svgaplayer.SVGAVideoEntity
import io.reactivex.observers.DisposableObserver
import java.io.FileInputStream

class SvgaFileObserver(
    private val parser: SVGAParser,
    private val onParsed: (SVGAVideoEntity) -> Unit
) : DisposableObserver<String>() {

    override fun onNext(svgPath: String) {
        try {
            val fileInputStream = FileInputStream(svgPath)
            // The callback gets the same stream it must close, so the stream is released whichever
            // way parsing ends.
            val parseCompletion = SvgaParseCallback(fileInputStream, onParsed)
            val wrappedCallback = SVGAParser.WrappedParseCompletion().apply {
                setCb(parseCompletion)
                setUrl(svgPath)
            }
            parser.decodeFromInputStream(fileInputStream, svgPath, wrappedCallback, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onError(t: Throwable) {
        // An upstream error ends the subscription, so no later paths are delivered to this
        // observer.
        StarterDispatcher.reportFailure(true)
        t.printStackTrace()
    }

    override fun onComplete() {
    }

    class SvgaParseCallback(
        private val inputStream: FileInputStream,
        private val onParsed: (SVGAVideoEntity) -> Unit
    ) : SVGAParser.ParseCompletion {
        override fun onComplete(svgaVideoEntity: SVGAVideoEntity) {
            onParsed.invoke(svgaVideoEntity)
            StarterDispatcher.closeQuietly(inputStream)
        }

        override fun onError(e: Exception) {
            StarterDispatcher.reportFailure(true)
            StarterDispatcher.closeQuietly(inputStream)
        }
    }
}

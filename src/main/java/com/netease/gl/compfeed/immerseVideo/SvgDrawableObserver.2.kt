/*
 * Receives SVGA file paths from an RxJava stream and starts parsing each one, with a completion
 * callback bound to the task entry view; stream errors are only printed.
 */
package com.netease.gl.compfeed.immerseVideo

import com.netease.cc.svgaplayer.SVGAParser
import com.netease.gl.service.base.assets.SvgaParseUtils
import io.reactivex.observers.DisposableObserver

class SvgDrawableObserver(
    private val parser: SVGAParser,
    private val taskView: TaskFlatbreadEntryView
) : DisposableObserver<String>() {

    override fun onNext(path: String) {
        SvgaParseUtils.parseSvga(parser, path,
            SvgDrawableParseCompletion(
                taskView
            )
        )
    }

    override fun onComplete() {
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
    }
}

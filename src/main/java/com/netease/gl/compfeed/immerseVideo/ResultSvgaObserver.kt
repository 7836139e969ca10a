/*
 * Receives SVGA file paths from an RxJava stream and hands each one to SvgaParseUtils.parseSvga,
 * together with a new ResultSvgaParseCompletion bound to the entry view, which installs the parsed
 * result animation. Stream errors are only printed, and completion does nothing.
 */
package com.netease.gl.compfeed.immerseVideo

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.cc.svgaplayer.SVGAParser
import com.netease.gl.service.base.assets.SvgaParseUtils
import io.reactivex.observers.DisposableObserver

/**
 * 结果动效解析监听
 */
class ResultSvgaObserver internal constructor(
    private val parser: SVGAParser,
    private val entryView: TaskCenterEntryView
) : DisposableObserver<String>() {
    public override fun onNext(path: String) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(path),
                this,
                changeQuickRedirect,
                false,
                59967,
                arrayOf<Class<*>>(String::class.java),
                Void.TYPE
            ).isSupported
        ) {
            // A new completion is made for each path, so every path that arrives starts its own
            // parse with the shared parser. Each parse that succeeds sets the result drawable
            // again.
            SvgaParseUtils.parseSvga(
                parser,
                path,
                ResultSvgaParseCompletion(entryView)
            )
        }
    }

    override fun onError(e: Throwable) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(e),
                this,
                changeQuickRedirect,
                false,
                59968,
                arrayOf<Class<*>>(Throwable::class.java),
                Void.TYPE
            ).isSupported
        ) {
            e.printStackTrace()
        }
    }

    override fun onComplete() {}

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

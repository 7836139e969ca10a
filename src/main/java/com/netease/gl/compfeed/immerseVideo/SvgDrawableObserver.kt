/*
 * Receives SVGA URLs from an RxJava stream and starts a parse of each one with the held SVGAParser
 * through SvgaParseUtils. The parse results go to a SvgParseCompletion bound to the same entry
 * view. Stream errors are only printed, and completion does nothing.
 */
package com.netease.gl.compfeed.immerseVideo

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.cc.svgaplayer.SVGAParser
import com.netease.gl.service.base.assets.SvgaParseUtils
import io.reactivex.observers.DisposableObserver

/**
 * 更新SvgaDrawable
 */
class SvgDrawableObserver internal constructor(private val parser: SVGAParser, private val entryView: TaskDrinkEntryView) :
    DisposableObserver<String>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Nothing is held that needs releasing when the stream ends.
     */
    override fun onComplete() {}

    override fun onError(e: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any>(e), this, changeQuickRedirect, false, 60052, arrayOf(Throwable::class.java),
                Void.TYPE).isSupported
        ) return
        e.printStackTrace()
    }

    override fun onNext(url: String) {
        if (PatchProxy.proxy(arrayOf<Any>(url), this, changeQuickRedirect, false, 60051, arrayOf(String::class.java),
                Void.TYPE).isSupported
        ) return
        // A new completion is created for each URL, so every emitted URL starts its own parse.
        SvgaParseUtils.parseSvga(parser, url, SvgParseCompletion(entryView))
    }
}

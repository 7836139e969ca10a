/*
 * Takes one item from an RxJava stream, treats it as the source string of an SVGA animation and
 * parses it with the given parser. On success it wraps the parsed video in a drawable and puts it
 * in the sleep-result image of the TaskSleepEntryView. The player callback then drives visibility:
 * shown on start, hidden on finish or cancel, and the view's hide-result runnable runs once per
 * playback at 90% progress. The isHideResult flag on the view is shared between onStart, which
 * clears it, and onStep, which sets it. Stream and parse errors are only printed.
 */
package com.netease.gl.compfeed.immerseVideo

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.cc.svgaplayer.SVGADrawable
import com.netease.cc.svgaplayer.SVGADynamicEntity
import com.netease.cc.svgaplayer.SVGAParser
import com.netease.cc.svgaplayer.SVGAVideoEntity
import com.netease.gl.compfeed.exoplayer.verticalList.widget.AbsSideBarView
import com.netease.gl.service.base.assets.SvgaParseUtils
import com.netease.xcrash.Util
import io.reactivex.observers.DisposableObserver

/**
 * Holds the parser that decodes the animation and the view whose binding receives it; both are
 * used for every item this observer gets.
 */
class LoadSvgDrawableObserver(val parser: SVGAParser, val view: TaskSleepEntryView) :
    DisposableObserver<Any>() {

    /**
     * Passed to every PatchProxy.proxy call in this file; while it is null, no patch takes over
     * any method here.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Stream completion does nothing; any animation already set up stays in the view.
     */
    override fun onComplete() {
    }

    override fun onNext(t: Any) {
        // If an installed patch handles this call, the method returns before running its own body.
        if (PatchProxy.proxy(
                arrayOf(t),
                this,
                changeQuickRedirect,
                false,
                60238,
                arrayOf(Any::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Any item that is not a String fails this cast with a ClassCastException before parsing
        // starts.
        onNext(t as String)
    }

    fun onNext(t: String) {
        if (PatchProxy.proxy(
                arrayOf(t),
                this,
                changeQuickRedirect,
                false,
                60236,
                arrayOf(String::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The parse result comes back through this callback: onComplete sets up the drawable and
        // player callback, and onError only prints.
        SvgaParseUtils.parseSvga(parser, t, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                if (PatchProxy.proxy(
                        arrayOf(videoItem),
                        this,
                        changeQuickRedirect,
                        false,
                        60239,
                        arrayOf(SVGAVideoEntity::class.java),
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }
                // The dynamic entity is empty, so the animation plays without any replaced images
                // or text.
                val drawable = SVGADrawable(videoItem, SVGADynamicEntity())
                view.log(Util.d(""))
                // Set before the drawable is attached; it stays unset if parsing fails.
                view.isSleepResultSvgaInit = true
                view.mBinding.svgaSleepResult.setImageDrawable(drawable)
                // The callback is set after the drawable so that every playback reports start,
                // steps and end to the handlers below.
                view.mBinding.svgaSleepResult.setCallback(object : AbsSideBarView.SVGACallbackSimple() {
                    override fun onFinished() {
                        if (PatchProxy.proxy(
                                arrayOf(),
                                this,
                                changeQuickRedirect,
                                false,
                                60242,
                                arrayOf(),
                                Void.TYPE
                            ).isSupported
                        ) {
                            return
                        }
                        // Finishing hides the result image; the 90% step has normally already run
                        // the hide-result runnable.
                        view.mBinding.svgaSleepResult.visibility = View.GONE
                    }

                    override fun onStart() {
                        if (PatchProxy.proxy(
                                arrayOf(),
                                this,
                                changeQuickRedirect,
                                false,
                                60241,
                                arrayOf(),
                                Void.TYPE
                            ).isSupported
                        ) {
                            return
                        }
                        view.mBinding.svgaSleepResult.visibility = View.VISIBLE
                        // Clearing the flag lets the 90% hide fire again on each new playback.
                        view.isHideResult = false
                    }

                    override fun onCancel() {
                        if (PatchProxy.proxy(
                                arrayOf(),
                                this,
                                changeQuickRedirect,
                                false,
                                60243,
                                arrayOf(),
                                Void.TYPE
                            ).isSupported
                        ) {
                            return
                        }
                        // A cancelled playback hides the image like a finished one, but it leaves
                        // isHideResult unchanged.
                        view.mBinding.svgaSleepResult.visibility = View.GONE
                    }

                    override fun onStep(frame: Int, percentage: Double) {
                        if (PatchProxy.proxy(
                                arrayOf(Integer.valueOf(frame), java.lang.Double.valueOf(percentage)),
                                this,
                                changeQuickRedirect,
                                false,
                                60244,
                                arrayOf(Integer.TYPE, java.lang.Double.TYPE),
                                Void.TYPE
                            ).isSupported
                        ) {
                            return
                        }
                        // Hide the result once the animation is almost finished
                        if (percentage >= 0.9 && !view.isHideResult) {
                            // The flag is set before the runnable runs, so later steps do not fire
                            // it again: at 0.85 nothing happens, at 0.9 the runnable runs, and at
                            // 0.95 the step is skipped because the flag is already true.
                            view.isHideResult = true
                            view.mHideResultRunnable.run()
                        }
                    }
                })
            }

            override fun onError(e: Exception) {
                if (PatchProxy.proxy(
                        arrayOf(e),
                        this,
                        changeQuickRedirect,
                        false,
                        60240,
                        arrayOf(Exception::class.java),
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }
                // Parse failure leaves the image and isSleepResultSvgaInit as they were.
                e.printStackTrace()
            }
        })
    }

    override fun onError(e: Throwable) {
        if (PatchProxy.proxy(
                arrayOf(e),
                this,
                changeQuickRedirect,
                false,
                60237,
                arrayOf(Throwable::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Stream errors are printed only; no item is parsed.
        e.printStackTrace()
    }
}

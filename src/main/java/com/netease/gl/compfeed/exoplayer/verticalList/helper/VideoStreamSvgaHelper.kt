/*
 * Loads a fixed set of SVGA animations once into shared fields and posts VideoSvgaLoadedEvent as
 * groups of them become ready. initSVGAParser starts every decode: some read straight from app
 * assets, the rest go through parseSvga, which asks the assets service for a local file path and
 * decodes from that file. Each success callback fills one public field and then calls one of the
 * two check methods, which post the event once their group of fields is all non-null. Any decode
 * or load failure sets needInit back to true, so the next initSVGAParser call starts every load
 * again.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.helper

import android.content.Context
import com.netease.cc.svgaplayer.SVGADrawable
import com.netease.cc.svgaplayer.SVGADynamicEntity
import com.netease.cc.svgaplayer.SVGAParser
import com.netease.cc.svgaplayer.SVGAVideoEntity
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.exoplayer.event.VideoSvgaLoadedEvent
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.xcrash.Util
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.observers.DisposableObserver
import java.io.FileInputStream
import java.io.IOException
import java.util.HashSet

object VideoStreamSvgaHelper {
    private var parser: SVGAParser? = null
    /**
     * True until initSVGAParser starts loading; reset to true by any failure so a later call
     * retries all loads, overwriting fields that already succeeded.
     */
    private var needInit = true
    /**
     * Kept as the parsed entity rather than a drawable, unlike the other fields, so users can
     * build their own drawable from it.
     */
    var mDoubleTapLikeEntity: SVGAVideoEntity? = null
    var mLikeSvgaDrawable: SVGADrawable? = null
    var mFavSvgaDrawable: SVGADrawable? = null
    var mFollowSvgaDrawable: SVGADrawable? = null
    var mExpandFollowSvgaDrawable: SVGADrawable? = null
    var mExpandedFollowSvgaDrawable: SVGADrawable? = null
    var mStartVideoSvgaDrawable: SVGADrawable? = null
    var mStopVideoSvgaDrawable: SVGADrawable? = null


    var mLikeCancelSvgaDrawable: SVGADrawable? = null
    var mFavCancelSvgaDrawable: SVGADrawable? = null

    @JvmStatic
    fun initSVGAParser(context: Context) {
        if (needInit) {
            needInit = false
            parser = SVGAParser(context)
            // Neither expand-follow drawable is part of the condition in checkAttachSvgaDrawable,
            // so the event can be posted before these two arrive.
            parser!!.decodeFromAssets(Util.d(""), object : SVGAParser.ParseCompletion {
                override fun onComplete(svgaVideoEntity: SVGAVideoEntity) {
                    mExpandFollowSvgaDrawable = SVGADrawable(svgaVideoEntity, SVGADynamicEntity())
                    checkAttachSvgaDrawable()
                }

                override fun onError(e: Exception) {
                    needInit = true
                }
            })
            parser!!.decodeFromAssets(Util.d(""), object : SVGAParser.ParseCompletion {
                override fun onComplete(svgaVideoEntity: SVGAVideoEntity) {
                    mExpandedFollowSvgaDrawable = SVGADrawable(svgaVideoEntity, SVGADynamicEntity())
                    checkAttachSvgaDrawable()
                }

                override fun onError(e: Exception) {
                    needInit = true
                }
            })
            // These loads resolve a file path through the assets service first, so they finish
            // later than the asset decodes and in no fixed order.
            parseSvga(Util.d(""), parser!!) {
                mFavSvgaDrawable = SVGADrawable(it, SVGADynamicEntity())
                checkAttachSvgaDrawable()
            }
            parseSvga(Util.d(""), parser!!) {
                mFavCancelSvgaDrawable = SVGADrawable(it, SVGADynamicEntity())
                checkAttachSvgaDrawable()
            }
            parseSvga(Util.d(""), parser!!) {
                mFollowSvgaDrawable = SVGADrawable(it, SVGADynamicEntity())
                checkAttachSvgaDrawable()
            }

            parseSvga(Util.d(""), parser!!) {
                mLikeSvgaDrawable = SVGADrawable(it, SVGADynamicEntity())
                checkAttachSvgaDrawable()
            }

            parseSvga(Util.d(""), parser!!) {
                mLikeCancelSvgaDrawable = SVGADrawable(it, SVGADynamicEntity())
                checkAttachSvgaDrawable()
            }

            parseSvga(Util.d(""), parser!!) {
                mDoubleTapLikeEntity = it
                checkAttachSvgaDrawable()
            }

            // The start/stop pair reports to checkAttachLocalSvgaDrawable instead, so it can
            // signal readiness independently of the like, favourite and follow group.
            parser!!.decodeFromAssets(Util.d(""), object : SVGAParser.ParseCompletion {
                override fun onComplete(svgaVideoEntity: SVGAVideoEntity) {
                    mStartVideoSvgaDrawable = SVGADrawable(svgaVideoEntity, SVGADynamicEntity())
                    checkAttachLocalSvgaDrawable()
                }

                override fun onError(e: Exception) {
                    needInit = true
                }
            })
            parser!!.decodeFromAssets(Util.d(""), object : SVGAParser.ParseCompletion {
                override fun onComplete(svgaVideoEntity: SVGAVideoEntity) {
                    mStopVideoSvgaDrawable = SVGADrawable(svgaVideoEntity, SVGADynamicEntity())
                    checkAttachLocalSvgaDrawable()
                }

                override fun onError(e: Exception) {
                    needInit = true
                }
            })
        }
    }

    // Syncs the svga assets; a failed sync still reports true after showing a toast.
    @JvmStatic
    fun loadSvgaAssets(supplier: Consumer<Boolean>): Disposable {
        // A set is passed, so repeated names are requested only once.
        return Sdks.serviceAssetsSdk.svga().syncRx(HashSet<String>().apply {
            add(Util.d(""))
            add(Util.d(""))
            add(Util.d(""))
            add(Util.d(""))
            add(Util.d(""))
            add(Util.d(""))
        }).onErrorReturn {
            return@onErrorReturn true
        }.subscribe(supplier) {
            it.printStackTrace()
            ToastUtil.showLongToast(AppProfile.getContext(), Util.d(""))
        }
    }

    /**
     * Closes the stream and only logs an IOException, so callbacks never throw from cleanup.
     */
    private fun tryCloseSvgaSource(inputStream: FileInputStream) {
        try {
            inputStream?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    // Resolves the local file of an svga asset and decodes it from that file.
    private inline fun parseSvga(
        url: String,
        parser: SVGAParser,
        crossinline onParsed: (svgaVideoEntity: SVGAVideoEntity) -> Unit
    ) {
        // Each path emitted by loadRx opens its own stream and starts its own decode.
        Sdks.serviceAssetsSdk.svga().loadRx(url)
            .subscribeWith(object : DisposableObserver<String>() {
                override fun onComplete() {

                }

                // A failed path lookup also re-enables initialisation.
                override fun onError(e: Throwable) {
                    needInit = true
                    e.printStackTrace()
                }

                override fun onNext(path: String) {
                    try {
                        val inputStream = FileInputStream(path)
                        // The wrapper carries the callback and the file path into
                        // decodeFromInputStream.
                        val completion = SVGAParser.WrappedParseCompletion()
                        completion.setCb(object : SVGAParser.ParseCompletion {
                            override fun onComplete(svgaVideoEntity: SVGAVideoEntity) {
                                onParsed.invoke(svgaVideoEntity)
                                // The stream is closed only after onParsed has run, and the error
                                // branch closes it too, so each opened stream is closed once per
                                // callback.
                                tryCloseSvgaSource(inputStream)
                            }

                            override fun onError(e: Exception) {
                                needInit = true
                                tryCloseSvgaSource(inputStream)
                            }
                        })
                        completion.setUrl(path)
                        parser.decodeFromInputStream(inputStream, path, completion, true)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

    fun checkAttachLocalSvgaDrawable() {
        // Both check methods lock the helper object, so their field reads and posts do not
        // interleave with each other.
        synchronized(this) {
            mStartVideoSvgaDrawable?.apply {
                if (mStopVideoSvgaDrawable != null) {
                    // Posts the same event type as checkAttachSvgaDrawable, so receivers cannot
                    // tell which group became ready.
                    EventbusUtil.post(VideoSvgaLoadedEvent())
                }
            }
        }
    }

    fun checkAttachSvgaDrawable() {
        synchronized(this) {
            // The double-tap entity plus five drawables must all be set; for example, if only
            // mFavCancelSvgaDrawable is still null, nothing is posted until its callback arrives
            // and calls this again.
            mDoubleTapLikeEntity?.apply {
                if (mLikeSvgaDrawable != null
                    && mFollowSvgaDrawable != null
                    && mFavSvgaDrawable != null
                    && mLikeCancelSvgaDrawable != null
                    && mFavCancelSvgaDrawable != null
                ) {
                    EventbusUtil.post(VideoSvgaLoadedEvent())
                }
            }
        }
    }
}

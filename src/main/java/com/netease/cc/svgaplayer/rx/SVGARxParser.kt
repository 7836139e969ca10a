/*
 * Adapts the callback-based SVGAParser to RxJava by wrapping a parse callback in
 * Observable.create, so a successful decode emits one SVGAVideoEntity and then completes, and a
 * failure becomes onError. Asset loads are decoded on the IO scheduler. URL loads first try the
 * weak-reference and memory caches keyed by buildCacheKey, and only then ask the injected
 * RxFileFetcher for a local file to decode.
 */
package com.netease.cc.svgaplayer.rx

import android.content.Context
import android.util.Log

import io.reactivex.Observable

import com.netease.cc.svgaplayer.SVGALogs
import com.netease.cc.svgaplayer.SVGAParser
import com.netease.cc.svgaplayer.SVGAVideoEntity

import io.reactivex.functions.Consumer

import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileInputStream

class SVGARxParser(private val context: Context, private val fileFetcher: RxFileFetcher) : SVGAParser(context) {
    var onErrorCheck: Consumer<Throwable>? = null

    /**
     * Supplied by the caller to download a URL into a File; its errors reach the subscriber
     * through loadURL.
     */
    interface RxFileFetcher {
        fun loadURLAsFile(url: String): Observable<File>
    }

    fun getContext(): Context {
        return context
    }

    fun loadAssets(assetsName: String): Observable<SVGAVideoEntity> {
        SVGALogs.i("SVGAParser", "loadAssets: $assetsName")
        return Observable.create<SVGAVideoEntity> { emitter ->
            decodeFromAssets(assetsName, object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    emitter.onNext(videoItem)
                    emitter.onComplete()
                }

                override fun onError(e: Exception) {
                    emitter.onError(e)
                }
            })
        }.subscribeOn(Schedulers.io())
    }

    fun loadURL(url: String): Observable<SVGAVideoEntity> {
        SVGALogs.i("SVGAParser", "loadURL: $url")
        return Observable.create {emitter ->
            val parseCompletion = object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    emitter.onNext(videoItem)
                    emitter.onComplete()
                }

                override fun onError(e: Exception) {
                    emitter.onError(e)
                }
            }
            // Both cache lookups and the stream decode report through this wrapper, so the emitter
            // is reached only via parseCompletion.
            val completion = SVGAParser.WrappedParseCompletion()
            completion.cb = parseCompletion
            completion.url = url
            val cacheKey = buildCacheKey(url)
            // Cached entities are served directly; only a miss fetches the file
            if (decodeFromWeakRefPool(cacheKey, completion)) {
                return@create
            }
            if (decodeFromMemory(cacheKey, completion)) {
                return@create
            }
            // The decode in the map step delivers its result through the completion, so the
            // success consumer is empty; fetch errors and exceptions thrown in map are logged and
            // forwarded to the emitter.
            fileFetcher.loadURLAsFile(url).map { file ->
                decodeFromInputStream(FileInputStream(file), cacheKey, completion, true)
                Unit
            }
                    .subscribe({}, { error ->
                        Log.e("SVGARxParser", "load svga error", Exception(error))
                        emitter.onError(error)
                    })
        }
    }
}

/*
 * Loads the lucky bag's four SVGA animations (enter, standby, open and light ring) into one shared
 * in-memory cache and serves them by bag id. load() reads the current time slot id, derives a
 * cache key for each animation, parses the ones not yet cached on IO threads, and zips the four
 * outcomes into one Boolean. The getters only read the cache, so they return null until load() has
 * stored the matching key.
 */
package com.netease.gl.compfeed.luckybag

import android.text.TextUtils
import io.reactivex.Observable
import io.reactivex.ObservableSource
import com.netease.cc.svgaplayer.SVGADrawable
import com.netease.cc.svgaplayer.SVGADynamicEntity
import com.netease.cc.svgaplayer.SVGAParser
import com.netease.cc.svgaplayer.SVGAVideoEntity
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.service.base.assets.SvgaParseUtils
import com.netease.gl.service.base.base.ContextProvider
import com.netease.xcrash.Util
import io.reactivex.functions.Function
import io.reactivex.functions.Function4
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap

object LuckBagSvgaManager {
    /**
     * Written from parser callbacks on background threads and read by the getters, so it is a
     * concurrent map; entries are never removed here.
     */
    private val mSvgaCache = ConcurrentHashMap<String, SVGADrawable>()

    private const val TAG = "LuckBagSvgaManager"

    // 福袋样式 新春、财神、普通
    private const val STYLE_NEW_YEAR = "1"
    private const val STYLE_WEALTH_GOD = "2"
    private const val STYLE_COMMON = "3"

    private val svgaCache: ConcurrentHashMap<String, SVGADrawable>
        get() = mSvgaCache

    private var mSvgaParser: SVGAParser? = null

    private val svgaParser: SVGAParser
        @Synchronized get(){
            if (mSvgaParser == null) {
                mSvgaParser = SVGAParser(ContextProvider.getGlobalContext())
            }
            return mSvgaParser!!
        }

    /**
     * Picks the enter-animation key from the id's configured visualMaterialId, checked branch by
     * branch. A missing config makes the safe call yield null, which TextUtils.equals matches only
     * against null, so such ids usually reach the else branch.
     */
    private fun getEnterKey(id: String): String {
        return when {
            TextUtils.equals(LuckyBagConfigHelper.getConfigById(id)?.visualMaterialId, Util.d("")) -> {
                Util.d("")
            }

            TextUtils.equals(LuckyBagConfigHelper.getConfigById(id)?.visualMaterialId, Util.d("")) -> {
                Util.d("")
            }

            else -> {
                Util.d("")
            }
        }
    }

    /**
     * Same selection pattern as getEnterKey, but returns the key for the open animation.
     */
    private fun getOpenKey(id: String): String {
        return when {
            TextUtils.equals(LuckyBagConfigHelper.getConfigById(id)?.visualMaterialId, Util.d("")) -> {
                Util.d("")
            }

            TextUtils.equals(LuckyBagConfigHelper.getConfigById(id)?.visualMaterialId, Util.d("")) -> {
                Util.d("")
            }

            else -> {
                Util.d("")
            }
        }
    }

    /**
     * Same selection pattern, returning the key for the standby animation.
     */
    private fun getStandbyKey(id: String): String {
        return when {
            TextUtils.equals(LuckyBagConfigHelper.getConfigById(id)?.visualMaterialId, Util.d("")) -> {
                Util.d("")
            }

            TextUtils.equals(LuckyBagConfigHelper.getConfigById(id)?.visualMaterialId, Util.d("")) -> {
                Util.d("")
            }

            else -> {
                Util.d("")
            }
        }
    }

    fun getStandbySvga(id: String): SVGADrawable? {
        return svgaCache[getStandbyKey(id)]
    }

    fun getEnterSvga(id: String): SVGADrawable? {
        return svgaCache[getEnterKey(id)]
    }

    fun getOpenSvga(id: String): SVGADrawable? {
        return svgaCache[getOpenKey(id)]
    }

    /**
     * Ignores id: every bag shares one light-ring key, the same key that load() passes to
     * loadSvga.
     */
    fun getLightRingSvga(id: String): SVGADrawable? {
        return svgaCache[Util.d("")]
    }

    /**
     * Each loadSvga call already subscribes on IO, so the four loads run concurrently. zip waits
     * for one value from each before it emits.
     */
    fun load(): Observable<Boolean> {
        val mObservable =
            Rx2Creator.createObservable(Callable { LuckBagManager.observeTimeSlotId().value })
                .flatMap(object : Function<String?, ObservableSource<Boolean>> {
                    override fun apply(id: String): ObservableSource<Boolean> {
                        val mEnterSvga = loadSvga(getEnterKey(id))
                        val mStandbySvga = loadSvga(getStandbyKey(id))
                        val mOpenSvga = loadSvga(getOpenKey(id))
                        val mLightRingSvga = loadSvga(Util.d(""))
                        return Observable.zip(
                            mEnterSvga,
                            mStandbySvga,
                            mOpenSvga,
                            mLightRingSvga,
                            object : Function4<Boolean, Boolean, Boolean, Boolean, Boolean> {
                                override fun apply(
                                    firstResult: Boolean,
                                    secondResult: Boolean,
                                    thirdResult: Boolean,
                                    forthResult: Boolean
                                ): Boolean {
                                    // One failed load makes the whole result false, e.g. true,
                                    // true, false, true gives false.
                                    return firstResult && secondResult && thirdResult && forthResult
                                }
                            }).subscribeOn(Schedulers.io())
                    }
                })
        return mObservable
    }

    /**
     * Emits true at once when the key is already cached, without parsing again. Otherwise it opens
     * the asset stream and parses it asynchronously, emitting true on success and false on parse
     * errors or thrown exceptions.
     */
    private fun loadSvga(svgaName: String): Observable<Boolean> {
        val mLoadObservable = Observable.create<Boolean> { emitter ->
            // 已经在内存，不再加载
            if (svgaCache[svgaName] != null) {
                LogUtil.d(Util.d(""), Util.d("") + svgaName)
                emitter.onNext(true)
            } else {
                try {
                    val fileInputStream =
                        Sdks.serviceAssetsSdk.svga().load(svgaName)
                    SvgaParseUtils.parseSvga(
                        svgaParser,
                        fileInputStream,
                        object : SVGAParser.ParseCompletion {
                            override fun onComplete(videoItem: SVGAVideoEntity) {
                                // Caching under svgaName is what lets the getters, which rebuild
                                // the same key from the id, find this drawable.
                                svgaCache[svgaName] =
                                    SVGADrawable(videoItem, SVGADynamicEntity())
                                LogUtil.d(Util.d(""), Util.d("") + svgaName)
                                emitter.onNext(true)
                                emitter.onComplete()
                            }

                            override fun onError(e: Exception) {
                                LogUtil.d(Util.d(""), Util.d("") + svgaName)
                                emitter.onNext(false)
                            }
                        })
                } catch (e: Exception) {
                    LogUtil.d(Util.d(""), Util.d("") + e.message)
                    emitter.onNext(false)
                }
            }
        }
        return mLoadObservable.subscribeOn(Schedulers.io())
    }

}

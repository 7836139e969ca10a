/*
 * Works out feed cover heights from a cover's height-to-width ratio and decides whether a cover
 * counts as a long picture. The ratio bounds come from a remote config entry, which is parsed on
 * demand and cached in minRatio and maxRatio. Built-in defaults are used when the entry is
 * missing, empty, unparsable or lacks positive values. fitStaggeredCover clamps the ratio into
 * those bounds, and fitStaggeredCoverV2 snaps it to the nearer of two fixed ratios; both read the
 * cover style first and fall back to the media's own size. A separately fetched A/B flag about
 * cover quality is stored for later reads.
 */
package com.netease.gl.compfeed.feed.util

import com.netease.gl.libmediabase.nos.NosURLStrategy
import android.text.TextUtils
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.model.Media
import com.netease.xcrash.Util
import kotlin.math.abs

object DualFeedCoverHelper {

    private const val TAG = "DualFeedCoverHelper"

    const val ratio3To4 = 3f / 4f

    const val ratio4To3 = 1.3297873f

    const val maximum = "maximum"

    const val minimum = "minimum"

    const val defaultMinRatio = 0.5635359f

    const val defaultMaxRatio = 1.7790055f

    // 图片比例不合法时的兜底值
    const val defaultUnValidRatio = 1.0497237f

    /**
     * -1 means not loaded yet. parseCoverRatio assigns it whenever the config holds the key, and
     * the getters treat any non-positive value as unset.
     */
    private var minRatio = -1.0f

    private var maxRatio = -1.0f

    @Volatile
    private var isImproveImageQuality = false

    /**
     * Returns the cached upper bound when it is positive. Otherwise it parses the config, which
     * can also fill the cache for later calls.
     */
    private fun getMaxRatio(): Float {
        if (maxRatio > 0) {
            return maxRatio
        }
        val defaultValues = parseCoverRatio()
        return defaultValues.second
    }

    private fun getMinRatio(): Float {
        if (minRatio > 0) {
            return minRatio
        }
        val defaultValues = parseCoverRatio()
        return defaultValues.first
    }

    /**
     * Returns the pair as (min, max). Every failure path returns the built-in defaults: no entry,
     * empty extString, bad JSON or an error while reading a value.
     */
    private fun parseCoverRatio(): Pair<Float, Float> {
        val entity = Sdks.serviceConfigSdk.configManager().getConfigEntity(AppProfile.getContext(), 240)
        var jsonObject: JsonObject? = null
        if (entity != null) {
            try {
                if (TextUtils.isEmpty(entity.extString)) {
                    return Pair(defaultMinRatio, defaultMaxRatio)
                }
                jsonObject = JsonParser().parse(entity.extString)
                        .asJsonObject
            } catch (e: Throwable) {
                return Pair(defaultMinRatio, defaultMaxRatio)
            }

        } else {
            return Pair(defaultMinRatio, defaultMaxRatio)
        }
        val minKey = Util.d("")
        val maxKey = Util.d("")
        // Both fields are assigned before the positivity check below. A value read here therefore
        // stays cached even when this call returns the defaults.
        try {
            if (jsonObject != null && jsonObject.has(minKey)) {
                minRatio = jsonObject.get(minKey).asFloat
            }
            if (jsonObject != null && jsonObject.has(maxKey)) {
                maxRatio = jsonObject.get(maxKey).asFloat
            }
            return if (maxRatio > 0 && minRatio > 0) {
                Pair(minRatio, maxRatio)
            } else Pair(defaultMinRatio, defaultMaxRatio)
        } catch (e: Throwable) {
            // ignore
        }

        return Pair(defaultMinRatio, defaultMaxRatio)
    }

    /**
     * 判断是不是长图
     */
    fun isLongPic(data: FeedEntity?, media: Media?): Boolean {
        // Type 3 feeds are never treated as long pictures.
        if (data == null || media == null || data.type == 3) {
            return false
        }
        var isLongPic = false
        val style = media.coverStyle
        if (style != null && style.isValid()) {
            isLongPic = style.height / style.width > getMaxRatio()
        } else {
            // Without a valid style the media size is used. A missing width or height falls back
            // to defaultUnValidRatio, which lies inside the default bounds and so is not long.
            // Example with the defaults: a 1000 wide, 2000 high image gives 2.0, which is above
            // 1.779, so it is long.
            val ratio = if (media.width > 0 && media.height > 0) media.height * 1.0f / media.width else defaultUnValidRatio
            isLongPic = ratio > getMaxRatio()
        }
        return isLongPic
    }

    /**
     * 根据封面比例判断是不是长图
     */
    fun isLongPic(media: Media?): Boolean {
        // Same rule as the two-argument overload but without the feed-type check. A null media
        // gives false.
        var isLongPic = false
        val style = media?.coverStyle
        if (style != null && style.isValid()) {
            isLongPic = style.height / style.width > getMaxRatio()
        } else if (media != null) {
            val ratio = if (media.width > 0 && media.height > 0) media.height * 1.0f / media.width else defaultUnValidRatio
            isLongPic = ratio > getMaxRatio()
        }

        return isLongPic
    }

    /**
     * Clamps the style ratio into [min, max] and passes width times the clamped ratio to setView.
     * It returns false only when there is no valid style or an exception is thrown, so the caller
     * can fall back to the media size.
     */
    private fun setUserCoverStyle(media: Media, width: Int, setView:(Int) -> Unit): Boolean {
        val style = media.coverStyle
        if (style == null || !style.isValid()) return false
        var resetSuccess = false
        try {
            val maxRatio = getMaxRatio()
            val minRatio = getMinRatio()
            val ratio = style.height / style.width
            if (ratio >= minRatio && ratio <= maxRatio) {
                setView.invoke((width * style.height / style.width).toInt())
                resetSuccess = true
            } else if (ratio < minRatio) {
                // Example: width 300 and ratio 0.4 fall below the default min 0.5635, giving a
                // height of 169.
                setView.invoke((width * minRatio).toInt())
                resetSuccess = true
            } else if (ratio > maxRatio) {
                setView.invoke((width * maxRatio).toInt())
                resetSuccess = true
            }

        } catch (e: Exception) {
            resetSuccess = false
        }

        return resetSuccess
    }

    /**
     * Snaps the style ratio to whichever of ratio4To3 and ratio3To4 is closer, with ties going to
     * ratio4To3. It reports a height of width times that ratio.
     */
    private fun setUserCoverStyleV2(media: Media, width: Int, setView: (Int) -> Unit): Boolean{
        val style = media.coverStyle
        if (style == null || !style.isValid()) return false
        var resetSuccess = false
        try{
            val ratio = style.height / style.width
            //只取4:3和3:4两种比例
            val targetRatio = if (abs(ratio - ratio4To3) <= abs(ratio - ratio3To4)) ratio4To3 else ratio3To4
            val targetHeight = (width * targetRatio).toInt()
            LogUtil.d(Util.d(""), Util.d("") + targetRatio + Util.d("") + width + Util.d("") + targetHeight)
            setView.invoke(targetHeight)
            resetSuccess = true
        } catch (e: Exception){
            resetSuccess = false
        }
        return resetSuccess
    }


    /**
     * Fetches the flag on the I/O scheduler and stores it on the main thread. An error resets it
     * to false, and until the call completes readers see the previous value, which is false at
     * start.
     */
    @JvmStatic
    fun updateVideoQualityStrategy() {
        // 动态下发，是否提升封面图片质量
        Sdks.serviceConfigSdk.abtestV2().isImproveCoverQuality(false)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({ isImprove -> isImproveImageQuality = isImprove }, { isImproveImageQuality = false })
    }

    /**
     * 按最小、最大比例限制计算封面高度
     */
    fun fitStaggeredCover(width: Int, media: Media, setView: (Int) -> Unit) {
        // 没有有效的封面样式时，按图片宽高计算比例
        if (!setUserCoverStyle(media, width, setView)) {
            // Fallback for a missing or invalid style, applying the same clamping to the media's
            // own size. An exception here leaves setView uncalled.
            try {
                val maxRatio = getMaxRatio()
                val minRatio = getMinRatio()
                val ratio = if (media.width > 0 && media.height > 0) media.height * 1.0f / media.width else defaultUnValidRatio
                // Example: width 300 and a 1000x2000 image give ratio 2.0, which is clamped to the
                // default max, giving a height of 533.
                if (ratio >= minRatio && ratio <= maxRatio) {
                    setView.invoke((ratio * width).toInt())
                } else if (ratio < minRatio) {
                    setView.invoke((width * minRatio).toInt())
                } else if (ratio > maxRatio) {
                    setView.invoke((width * maxRatio).toInt())
                }
            } catch (e: Exception) {
            }

        }
    }

    /**
     * 比例限制为 3:4 或 4:3
     */
    fun fitStaggeredCoverV2(width: Int, media: Media, setView: (Int) -> Unit){
        // Falls back to the media size with the same nearest-ratio snapping. An exception leaves
        // setView uncalled.
        if(!setUserCoverStyleV2(media, width, setView)){
            try{
                val ratio = if(media.width > 0 && media.height > 0) media.height * 1.0f / media.width else defaultUnValidRatio
                val targetRatio = if(abs(ratio - ratio4To3) <= abs(ratio - ratio3To4)) ratio4To3 else ratio3To4
                val targetHeight = (width * targetRatio).toInt()
                LogUtil.d(Util.d(""), Util.d("") + targetRatio + Util.d("") + width + Util.d("") + targetHeight)
                setView.invoke(targetHeight)
            } catch (e: Exception){

            }
        }
    }

    /**
     * Returns the last value stored by updateVideoQualityStrategy. It is false if the flag was
     * never fetched or the fetch failed.
     */
    fun isImproveImageQuality(): Boolean {
        return isImproveImageQuality
    }

    /** How a preloaded cover is cut: a long picture from its top, the others scaled to the view. */
    fun sizeTypeFor(isLongPic: Boolean): NosURLStrategy.SizeType {
        return if (isLongPic) NosURLStrategy.SizeType.AutoViewCorpTop else NosURLStrategy.SizeType.AutoView
    }
}

/*
 * Shows one square ad button per pair of user and square. appendAdData caches an ad under the user
 * id plus the ad's first square id and displays it only the first time that key appears.
 * checkAdData shows whatever is cached for a square. Each display records a start time and logs an
 * exposure. A click routes to the ad, logs the click and removes it, and the close view only
 * removes it. removeAd drops the cache entry, logs how long the ad was shown, clears the state and
 * hides the button. Call setPageId before ads are shown so exposures and clicks get logged.
 */
package com.netease.gl.compfeed.feed.post.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.feed.log.loggers.AdCardLogger
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.mkey.util.Utils
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData
import com.netease.xcrash.Util
import java.util.Locale

class SquareAdButtonView : ConstraintLayout {

    // Ads keyed by user id followed by the square id
    private val adMap = HashMap<String, AdData>()
    /**
     * The ad on screen now; removeAd sets it back to null.
     */
    private var adData: AdData? = null
    private lateinit var imageView: ImageView
    private lateinit var closeView: View
    private var pageId: String? = null
    /**
     * Zero means no timed display, so logConsumeAd logs nothing.
     */
    private var startTime: Long = 0

    /**
     * All three constructors repeat the same inflation and listeners, so a change must go into
     * each of them.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context)
            .inflate(R.layout.view_square_ad_button_layout, this, true).run {
                imageView = findViewById(R.id.iv_ad)
                closeView = findViewById(R.id.v_close)
                imageView.setOnClickListener {
                    // A fast second tap is dropped, so routing and click logging happen once.
                    if (Utils.isFastClick()) return@setOnClickListener
                    FeedRouter.router.glRouterHandle(this@SquareAdButtonView.context, adData)
                    logAdClick()
                    // Removing after the click stops the same ad from showing again for this user
                    // and square.
                    removeAd()
                }
                closeView.setOnClickListener {
                    removeAd()
                }
            }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context)
            .inflate(R.layout.view_square_ad_button_layout, this, true).run {
                imageView = findViewById(R.id.iv_ad)
                closeView = findViewById(R.id.v_close)
                imageView.setOnClickListener {
                    if (Utils.isFastClick()) return@setOnClickListener
                    FeedRouter.router.glRouterHandle(this@SquareAdButtonView.context, adData)
                    logAdClick()
                    removeAd()
                }
                closeView.setOnClickListener {
                    removeAd()
                }
            }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context)
            .inflate(R.layout.view_square_ad_button_layout, this, true).run {
                imageView = findViewById(R.id.iv_ad)
                closeView = findViewById(R.id.v_close)
                imageView.setOnClickListener {
                    if (Utils.isFastClick()) return@setOnClickListener
                    FeedRouter.router.glRouterHandle(this@SquareAdButtonView.context, adData)
                    logAdClick()
                    removeAd()
                }
                closeView.setOnClickListener {
                    removeAd()
                }
            }
    }

    private fun logAdClick() {
        if(adData != null && !TextUtils.isEmpty(pageId)){
            AdCardLogger.clk_ad_place(pageId,adData)
        }
    }

    /**
     * For example, shown at 1000 ms and removed at 4500 ms gives 3500 ms. Unlike the other logs,
     * this one does not check pageId, and any exception is printed and ignored.
     */
    private fun logConsumeAd() {
        try {
            if(startTime != 0L){
                AdCardLogger.consume_ad_place(pageId,adData,System.currentTimeMillis() - startTime)
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    private fun logExposure() {
        if(!TextUtils.isEmpty(pageId) && adData != null){
            AdCardLogger.exposure_ad_place(pageId,adData)
        }
    }

    private fun removeAd() {
        if (adData?.gameSquare != null && !adData?.gameSquare!!.isEmpty()) {
            // The key is built as in appendAdData, so user "42" with square "7" gives "427".
            adMap.remove("${RepoHelper.getUid()}${adData?.gameSquare?.get(0) ?: ""}")
        }
        logConsumeAd()
        adData = null
        startTime = 0L
        this.visibility = View.GONE
    }

    /**
     * A null ad only hides the view; adData and startTime keep their old values.
     */
    private fun updateView(data: AdData?) {
        if (data == null) {
            this.visibility = View.GONE
            return
        }
        adData = data
        // Each display, including a repeat through checkAdData, restarts the timer and logs
        // another exposure.
        startTime = System.currentTimeMillis()
        this.visibility = View.VISIBLE
        logExposure()
        // The GIF loader is used only when the lowercased thumbnail address contains the string
        // from Util.d.
        val canGif =
            adData?.thumbnailInSquare?.lowercase(Locale.ROOT)?.contains(Util.d("")) == true
        if (canGif) {
            GLImageLoader.build(this).options().setAsGif().load(adData?.thumbnailInSquare)
                .into(imageView)
        } else {
            GLImageLoader.build(this)
                .displayImage(adData?.thumbnailInSquare)
                .setPlaceHolder(R.drawable.placeholder_pic_round_1_1)
                .into(imageView)
        }
    }

    /**
     * Ads with no squares are ignored, and only the first square is used. An ad whose key is
     * already cached is neither replaced nor shown again.
     */
    fun appendAdData(data: AdData?) {
        if(data == null) return
        if (data.gameSquare == null || data.gameSquare!!.isEmpty()) return
        val squareId = data.gameSquare?.get(0) ?: ""
        if (adMap.get("${RepoHelper.getUid()}$squareId") == null) {
            adMap.put("${RepoHelper.getUid()}$squareId", data)
            updateView(data)
        }
    }

    /**
     * A null squareId makes the key the user id alone. When nothing is cached, the view is hidden.
     */
    fun checkAdData(squareId: String?) {
        updateView(adMap.get("${RepoHelper.getUid()}${squareId ?: ""}"))
    }

    fun getCurrentAd(): AdData? {
        return adData
    }

    /**
     * Set this before ads are displayed, or exposure and click logging is skipped.
     */
    fun setPageId(id: String?) {
        pageId = id
    }
}

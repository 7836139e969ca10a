/*
 * Binds a map's rating statistics into a list item and turns taps into a posted rating or comment
 * event. Each bind picks one of two views. Below the threshold, the item shows an unlock
 * percentage and rating prompts. Otherwise it shows the average score, the user's own stars and
 * five distribution bars. The bars are painted by the nested PbDrawable. Every tap goes through
 * showCommentDialog, which runs its minor-mode, game-auth and login checks before posting a
 * U5PostRatingCommentEvent that carries mapId.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.holder

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.annotation.ColorInt
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.creation.catalog.u5party.event.U5PostRatingCommentEvent
import com.netease.gl.compfeed.creation.catalog.u5party.helper.U5PartyMapHelper
import com.netease.gl.compfeed.databinding.ItemU5MapRatingsBinding
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.assets.GlAssetsFontLoader
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.helper.minor.MinorHelper
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.servicefeed.feed.bean.u5map.RatingStatisticInfo
import com.netease.xcrash.Util
import io.reactivex.disposables.Disposable
import tracking.ViewClickTracker

class MapRatingsHolder(parent: ViewGroup, mapId:String? =null) : BaseViewHolder<RatingStatisticInfo>(parent, R.layout.item_u5_map_ratings) {
    private var typeface: Typeface? = null
    private var typefaceDisposable: Disposable? = null
    /**
     * Not set anywhere in the shown code except init. It is sent as the map id in every posted
     * event.
     */
    var mapId:String?= null
    private val binding = ItemU5MapRatingsBinding.bind(itemView)

    init {
        this.mapId = mapId
        setU5Font()
    }
    /**
     * Starts the font load at construction. The subscription is kept so it can be disposed once
     * the item leaves the window, which stops the callback from touching the binding afterwards.
     */
    private fun setU5Font() {
        typefaceDisposable = GlAssetsFontLoader.loadPathFontRxWithKey(Util.d("")).subscribe { typeface: Typeface ->
            binding!!.tvRatingsScore.setTypeface(typeface)
            binding.tvToRate.setTypeface(typeface)
            binding.tvMyRating.setTypeface(typeface)
            binding.tvToRateUnlock.setTypeface(typeface)
        }
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
            }

            override fun onViewDetachedFromWindow(v: View) {
                typefaceDisposable?.dispose()
            }
        })
    }

    override fun findViews() {
    }

    /**
     * Collects counts with null-safe defaults, so a null t lands in the prompt branch. The result
     * branch is entered only when totalScorer is at least 1, so the later divisions by totalScorer
     * cannot divide by zero.
     */
    @SuppressLint("")
    override fun onBindViewHolder(t: RatingStatisticInfo?, payloads: MutableList<Any>?) {
        val TAG = Util.d("")
        Log.d(TAG, Util.d("") + t)

        val totalScorer = t?.statisticInfo?.totalScorer ?: 0
        val totalScore = t?.statisticInfo?.totalScore ?: 0
        val statisticThreshold = t?.statisticInfo?.statisticThreshold ?: 1
         // Clamps the threshold to at least 1, so it can be used as a divisor and a zero or
         // negative threshold still needs one scorer.
         val otalScorerSave = statisticThreshold.coerceAtLeast(1)
        val myScore = t?.userRatingRecord?.score ?: 0
        val pleaseText = Util.d("")
        if (t == null || totalScorer < otalScorerSave) {
            val binding = binding
            binding!!.groupRatePlease.visibility = View.VISIBLE

            binding.groupRatingResult.visibility = View.INVISIBLE
            binding.tvCommentPlease.text = pleaseText
            // Integer percentage of the threshold reached. For example, 3 scorers against a
            // threshold of 10 gives 30%.
            binding.tvUnlockRatioPercent.text = "${(totalScorer * 100 / otalScorerSave)}%"
            binding.tvCommentPlease.setOnClickListener { v: View? ->
                showCommentDialog(true,myScore,false)
                ViewClickTracker.trackClick(v)
            }
            binding.tvToRateUnlock.setOnClickListener { v: View? ->
                showCommentDialog(true,myScore,false)
                ViewClickTracker.trackClick(v)
            }
        } else {
            val binding = binding
            val rateStarViews = arrayOf<View?>(binding!!.vStar1, binding.vStar2, binding.vStar3, binding.vStar4, binding.vStar5)
            val rateProgressBars = arrayOf<ProgressBar?>(binding.pbRatingsResult1, binding.pbRatingsResult2, binding.pbRatingsResult3, binding.pbRatingsResult4, binding.pbRatingsResult5)
            binding.groupRatePlease.visibility = View.INVISIBLE
            binding.groupRatingResult.visibility = View.VISIBLE
            //分数展示
            if (myScore <= 0) {
                binding.tvCommentPlease.text = pleaseText
                binding.tvToRate.visibility = View.VISIBLE
                binding.layoutMyRating.visibility = View.GONE
                binding.tvToRate.setOnClickListener { v: View? ->
                    showCommentDialog(true,myScore,false)
                    ViewClickTracker.trackClick(v)
                }
                binding.tvCommentPlease.setOnClickListener { v: View? ->
                    showCommentDialog(true,myScore,false)
                    ViewClickTracker.trackClick(v)
                }
            } else {
                binding.tvCommentPlease.text = Util.d("")
                binding.tvToRate.visibility = View.GONE
                binding.layoutMyRating.visibility = View.VISIBLE
                var sum = 0
                // Scores appear to be on a ten-point scale, so myScore / 2 stars are selected. A
                // score of 7 selects the first 3 stars, because integer division truncates.
                for (index in 0..4) {
                    if (sum < myScore / 2) rateStarViews[index]!!.isSelected = true
                    else rateStarViews[index]!!.isSelected = false
                    sum++
                }
                // Tapping the user's own rating opens rate mode with focus. Tapping the comment
                // text instead opens non-rate mode with focus.
                binding.layoutMyRating.setOnClickListener { v: View? ->
                    showCommentDialog(true,myScore,true)
                    ViewClickTracker.trackClick(v)
                }
                binding.tvCommentPlease.setOnClickListener { v: View? ->
                    showCommentDialog(false,myScore,true)
                    ViewClickTracker.trackClick(v)
                }
            }


            // Average per scorer plus 0.01. For example, 87 / 10 gives 8.71.
            val ratingsScore = totalScore / totalScorer.toFloat() + 0.01f
            // Averages at or above 9.96 are shown as a whole number. For example, 9.96 + 0.1 gives
            // 10.06, which is shown as "10". Lower averages go to formatRoundStr with one decimal.
            if (ratingsScore >= 9.96f) binding.tvRatingsScore.text = ("${(ratingsScore + 0.1f).toInt()}")
            else binding.tvRatingsScore.text = U5PartyMapHelper.formatRoundStr(ratingsScore,1)
            binding.tvRatingsCount.text = "${totalScorer}${Util.d("")}"
            for (i in 0..4) {
                val progressBar = rateProgressBars[i]
                // Installs a PbDrawable only once per bar, so rebinding a recycled holder reuses
                // the existing drawable.
                if (progressBar!!.progressDrawable !is PbDrawable) {
                    progressBar.progressDrawable = PbDrawable(Color.parseColor(Util.d("")), Color.parseColor(Util.d("")))
                }
            }
            val rangeDetails = t?.statisticInfo?.rangeDetails
            rangeDetails?.forEach {
                val score = it?.score ?: 0
                val scorer = it?.scorer ?: 0
                // Maps score 2, 4, 6, 8, 10 to bar index 0 to 4. Scores of 0 or 1 give -1, and
                // scores above 11 give an index past the end. In both cases getOrNull returns null
                // and the entry is skipped.
                val index = score / 2 - 1
                val progressBar: ProgressBar? = rateProgressBars.getOrNull(index)
                // Share of scorers in parts per thousand. For example, 3 of 12 gives 250.
                progressBar?.progress = (scorer * 1000 / totalScorer)
            }
        }
    }

    /**
     * The checks run in order and each can stop the flow. In minor mode a toast is shown. If the
     * game-auth interceptor returns true, nothing more happens. If the user is not logged in,
     * login is started. Only when all three pass is the event posted.
     */
    private fun showCommentDialog(isRateMode: Boolean,score:Int,focus:Boolean) {
        if (MinorHelper.isMinorMode()) {
            Sdks.serviceFeedSdk.feedUtil().toastDisableTeenAction()
            return
        }
        if (Sdks.serviceAccountSdk.gameAuthLoginHelper().intercept(context, Util.d(""))) {
            return
        }
        if (checkAuthState()) {
            EventbusUtil.post(U5PostRatingCommentEvent(mapId, isRateMode, score, focus))
        }
    }

    /**
     * Draws a progress bar as a pill-shaped background with a fill whose visible width follows the
     * drawable level (0 to 10000). A ProgressBar sets that level from its progress.
     */
    class PbDrawable(@param:ColorInt val pbColor: Int, @param:ColorInt val bgColor: Int) : GradientDrawable() {
        private val MAX_LEVEL = 10000f
        private val xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
        private val paint = Paint()
        private val rectF = RectF()

        init {
            paint.isAntiAlias = true
        }

        override fun draw(canvas: Canvas) {
            // Draws into an offscreen layer so that SRC_ATOP composites only against this
            // drawable's background pill.
            val layerId = canvas.saveLayer(0f, 0f, bounds.width().toFloat(), bounds.height().toFloat(), null)
            paint.color = bgColor
            rectF.set(bounds)
            canvas.drawRoundRect(rectF, bounds.height() / 2f, bounds.height() / 2f, paint)
            paint.color = pbColor
            // Shifts the fill rectangle left by the unfilled fraction. At level 5000 with a width
            // of 200, the offset is (5000 − 10000) × 200 / 10000 = −100, leaving the right half
            // uncovered.
            rectF.offset((level - MAX_LEVEL) * bounds.width() / MAX_LEVEL, 0f)
            // SRC_ATOP keeps fill pixels only where the background pill was drawn, so the fill's
            // right edge takes the pill's rounded clip. The xfermode is cleared afterwards so the
            // next background draw paints normally.
            paint.xfermode = xfermode
            canvas.drawRoundRect(rectF, bounds.height() / 2f, bounds.height() / 2f, paint)
            paint.xfermode = null
            canvas.restoreToCount(layerId)
        }
    }

    /**
     * Returns false after launching the login screen when the user is not logged in, and true
     * otherwise.
     */
    private fun checkAuthState(): Boolean {
        if (!RepoHelper.isLogined()) {
            Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context))
            return false
        }
        return true
    }
}

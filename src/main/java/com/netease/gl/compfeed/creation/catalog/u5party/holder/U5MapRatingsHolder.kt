/*
 * Binds a map's rating statistics into one list item. Once the rater count reaches the threshold,
 * it shows the count, a four-axis radar of the aggregate scores, and either the user's own score
 * or a prompt to rate. Below the threshold, it hides those views and shows a locked panel instead.
 * Every rating tap goes through showCommentDialog, which posts a U5PostRatingCommentEvent carrying
 * mapId for a subscriber to act on. The generic onBindViewHolder casts its data and hands it to
 * the typed overload.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.holder

import android.annotation.SuppressLint
import android.graphics.Color
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.creation.catalog.u5party.event.U5PostRatingCommentEvent
import com.netease.gl.compfeed.databinding.ItemU5MapRatingsNewBinding
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.SpanUtils
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.helper.minor.MinorHelper
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapRatingStatisticInfoNew
import com.netease.xcrash.Util

class U5MapRatingsHolder(
    parent: ViewGroup,
    var mapId: String? = null,
) :
    BaseViewHolder<Any>(parent, R.layout.item_u5_map_ratings_new) {
    /**
     * Colour for the rater-count number in the people-count span, parsed once per holder.
     */
    private val totalScorerColor = Color.parseColor(Util.d(""))
    private val binding = ItemU5MapRatingsNewBinding.bind(
        itemView
    )

    override fun findViews() {}

    /**
     * Returns true only when already logged in; otherwise it launches the login screen and returns
     * false, so the current tap is dropped rather than resumed after login.
     */
    private fun checkAuthState(): Boolean {
        if (!RepoHelper.isLogined()) {
            Sdks.serviceAccountSdk
                .ui()
                .startLogin(LoginIntentBuilder.with(context))
            return false
        } else {
            return true
        }
    }

    /**
     * The checks run in order: minor mode shows a toast and stops, then the game-auth helper may
     * take over, then login is required. Only a tap that passes all three posts the event. Every
     * call in this holder passes false for isUnlockedAndRated.
     */
    private fun showCommentDialog(
        showRating: Boolean,
        myScoreDetail: U5MapRatingStatisticInfoNew.ScoreDetail?,
        isUnlockedAndRated: Boolean
    ) {
        if (MinorHelper.isMinorMode()) {
            Sdks.serviceFeedSdk.feedUtil().toastDisableTeenAction()
            return
        }
        if (Sdks.serviceAccountSdk.gameAuthLoginHelper()
                .intercept(context, Util.d(""))
        ) {
            return
        }
        if (checkAuthState()) {
            EventbusUtil.post(
                U5PostRatingCommentEvent(
                    mapId,
                    showRating,
                    myScoreDetail,
                    isUnlockedAndRated
                )
            )
        }
    }

    @SuppressLint("")
    fun onBindViewHolder(itemData: U5MapRatingStatisticInfoNew?, payloads: MutableList<Any>?) {
        Log.d(U5MapRatingsHolder::class.java.simpleName, Util.d("") + itemData)
        val totalScorer = itemData?.variedRating?.totalScorer ?: 0
        val navBar = itemData?.variedRating?.displayText?.mainImage
        val groupTitle = itemData?.variedRating?.displayText?.subTitle
        // The threshold is floored at 1, so a missing or zero threshold still needs one rater. For
        // example, a threshold of 0 with 0 raters becomes 0 >= 1, which is false, and the locked
        // panel shows.
        val ratedThreshold =
            (itemData?.variedRating?.statisticThreshold ?: 1).coerceAtLeast(1)

        // A missing score defaults to 0f, and showRating needs a value above zero, so a score of
        // exactly 0 counts as unrated.
        val myScore = itemData?.userVariedRating?.scoreDetail?.getCommonScore() ?: 0f

        val myScoreDetail =
            itemData?.userVariedRating?.scoreDetail

        val myScoreTitle = itemData?.userVariedRating?.displayText?.mainTitle
        val showRating = myScore > 0.0f
        // The rating statistics are only shown once enough users have rated
        if (itemData != null && totalScorer >= ratedThreshold) {
            // The unrated prompt and the my-score group are mutually exclusive, switched by
            // showRating.
            binding.groupUnrate.visibility = if (showRating) View.GONE else View.VISIBLE
            binding.groupMyScore.visibility = if (showRating) View.VISIBLE else View.GONE
            binding.groupRadar.visibility = View.VISIBLE
            binding.vPeopleCount.visibility = View.VISIBLE
            val peopleCount = totalScorer.toString()
            // Only the number takes totalScorerColor; the appended suffix keeps the view's default
            // colour.
            SpanUtils.with(binding.vPeopleCount).append(peopleCount)
                .setForegroundColor(totalScorerColor).append(Util.d(""))
                .create()

            // A missing aggregate detail falls back to a default ScoreDetail, so the radar still
            // receives four values.
            val scoreDetailData = itemData.variedRating?.scoreDetail?.let {
                it
            } ?: U5MapRatingStatisticInfoNew.ScoreDetail()
            binding.vRadar.setPercent(
                scoreDetailData.getNormalized(Util.d("")),
                scoreDetailData.getNormalized(Util.d("")),
                scoreDetailData.getNormalized(Util.d("")),
                scoreDetailData.getNormalized(Util.d(""))
            )

            // Passing null when already rated clears any listener left on this recycled view by an
            // earlier bind. The background then opens the dialog only for users who have not
            // rated.
            binding.vBgRight.setOnClickListener(if (!showRating) {
                View.OnClickListener {
                    showCommentDialog(true, myScoreDetail, false)
                }
            } else {
                null
            })

            binding.vRadar.setOnClickListener {
            }
            GLImageLoader.build(binding.ivCommonMaintitle).displayImage(navBar ?: "")
                .setPlaceHolder(R.drawable.bg_transparent).into(binding.ivCommonMaintitle)
            // String templates render a missing title as the text "null".
            binding.tvCommonSubtitle.setText("${groupTitle}")

            binding.tvMyScore.setText("${myScoreTitle}")

            // This tap opens the dialog with showRating false; the edit tap below passes true.
            binding.tvCommentRated.setOnClickListener {
                showCommentDialog(false, myScoreDetail, false)
            }

            binding.tvEditRate.setOnClickListener {
                showCommentDialog(true, myScoreDetail, false)
            }
        } else {
            binding.groupUnrate.visibility = View.GONE
            binding.groupRadar.visibility = View.GONE
            binding.groupMyScore.visibility = View.GONE
            binding.vBgRight.visibility = View.GONE
            binding.vPeopleCount.visibility = View.GONE

            binding.groupUnlock.visibility = View.VISIBLE

            // Even while locked, a tap opens the dialog with showRating true.
            binding.tvCommentLock.setOnClickListener {
                showCommentDialog(true, myScoreDetail, false)
            }

        }
    }

    /**
     * The data must be a U5MapRatingStatisticInfoNew or null, or the cast throws.
     */
    override fun onBindViewHolder(
        data: Any?,
        payloads: MutableList<Any>?
    ) {
        onBindViewHolder(data as U5MapRatingStatisticInfoNew?, payloads)
    }
}

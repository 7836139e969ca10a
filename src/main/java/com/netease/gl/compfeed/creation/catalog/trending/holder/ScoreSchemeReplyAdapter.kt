/*
 * Shows a list of answer cards in a RecyclerView-style adapter and wires each card to a web page
 * and to click and exposure logging. The card holder styles itself once, at creation, from the
 * shared themeColorExt. It then fills in text, avatar, popularity, question and date on each bind.
 * The date suffix uses the adapter-level formatTimeDisplay, whose same-year check is cached in
 * currentYear. submitData replaces the whole list in reverse order.
 */
package com.netease.gl.compfeed.creation.catalog.trending.holder

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.creation.catalog.trending.fragment.SquareScoreFeedFragment
import com.netease.gl.compfeed.creation.catalog.trending.helper.ScoreRankSchemeReplyResourceUtils
import com.netease.gl.compfeed.creation.catalog.trending.log.SquareScoreLogHelper
import com.netease.gl.compfeed.creation.drawable.CreationGradientBorderDrawable
import com.netease.gl.compfeed.databinding.HolderScoreSchemeReplyCardBinding
import com.netease.gl.compfeed.search.widget.transformation.TopCropTransformation
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.util.Utils
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.WebComponentLaunchUtil
import com.netease.gl.service.base.list.GLAdvancedDelegate
import com.netease.gl.service.base.parseToColor
import com.netease.gl.servicefeed.feed.model.ThemeColorExt
import com.netease.gl.servicefeed.feed.model.creation.CreationRankingSchemeAnswer
import com.netease.gl.servicemedia.component.Sdks as MediaSdks
import com.netease.xcrash.Util
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ScoreSchemeReplyAdapter(private val fragment: GLFragment) : AdvancedAdapter() {
    companion object {
        private const val CURRENT_YEAR_FORMAT = ""
        private const val OTHER_YEAR_FORMAT = ""
    }

    /**
     * Read only in findViews and handleQuestion, so a holder created before this is set keeps its
     * earlier styling unless the question is re-bound.
     */
    var themeColorExt: ThemeColorExt? = null

    /**
     * Computed on first use and then fixed for the adapter's lifetime.
     */
    private val currentYear by lazy {
        Calendar.getInstance().get(Calendar.YEAR)
    }

    init {
        setDelegate(object : GLAdvancedDelegate(this) {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*>? {
                // The card holder is the fallback for any view type the base delegate returns null
                // for.
                return super.onCreateViewHolder(parent, viewType) ?: SchemeReplyItemCardHolder(parent)
            }
        })
    }

    inner class SchemeReplyItemCardHolder(parent: ViewGroup) :
        BaseViewHolder<CreationRankingSchemeAnswer>(parent, R.layout.holder_score_scheme_reply_card) {
        private val topCropTransformation by lazy { TopCropTransformation(0.8f) }
        private val itemBinding by lazy { HolderScoreSchemeReplyCardBinding.bind(itemView) }
        private val miSemiboldBoldTypeface by lazy {
            Sdks.serviceAssetsSdk.font().loadAssetFont(Util.d(""))
        }

        /**
         * Runs once per holder, not per bind, so the background, stroke, gradient, typeface and
         * bgId stay fixed while the holder is recycled.
         */
        override fun findViews() {
            GLImageLoader.build(itemBinding.ivTop)
                .displayImage(themeColorExt?.schemeCardBgUrl)
                .addTransformations(topCropTransformation)
                .setLoadingPlaceHolder(R.drawable.default_transparent)
                .setErrorPlaceHolder(R.drawable.ic_score_scheme_card_placeholder)
                .into(itemBinding.ivTop)
            setTextPopularityGradient()

            val strokeUnselectedColor =
                themeColorExt?.schemeStrokeColor.let { if (it.isNullOrEmpty()) Util.d("") else it }
            itemBinding.vSchemeBg.background = CreationGradientBorderDrawable(
                context,
                startColor = strokeUnselectedColor,
                endColor = strokeUnselectedColor,
            )

            // Computed once here and captured by the click listener, which appends it to every URL
            // this holder opens.
            val bgId = ScoreRankSchemeReplyResourceUtils.saveToShareFolder(themeColorExt)
            itemBinding.tvPopularity.typeface = miSemiboldBoldTypeface

            itemBinding.root.setOnClickListener {
                // Rapid repeat taps are ignored, so only one page launch and one click log happen
                // per burst.
                if (!Utils.isFastClick()) {
                    var url = if (MediaSdks.serviceBaseSdk.buildConfigHelper().isTest) {
                        Util.d("")
                    } else {
                        Util.d("")
                    }
                    // The URL is built from the environment base, then the bound answer's id, then
                    // bgId, each joined by a separator.
                    url += Util.d("") + mBindData?.id + Util.d("") + bgId
                    WebComponentLaunchUtil.launch(context, url, true, true)
                    // A failing transition call is caught and printed, so the click log below
                    // still runs.
                    try {
                        fragment?.activity?.overridePendingTransition(
                            R.anim.anim_split_enter, R.anim.activity_no_anim
                        )
                    } catch (th: Exception) {
                        th.printStackTrace()
                    }
                    SquareScoreLogHelper.clk_designer_feedback_card(
                        fragment = fragment,
                        info = (fragment as? SquareScoreFeedFragment)?.getRankingItemInfoData(),
                        answer = mBindData,
                    )
                }
            }
        }

        /**
         * Popularity gradient alphas are 31 and 20 out of 255. For a text color of #FF112233, the
         * start is #1F112233 and the end is #14112233.
         */
        private fun setTextPopularityGradient() {
            val fontColor = themeColorExt?.cardTextColor.let { if (it.isNullOrEmpty()) Util.d("") else it }
            val tintColor = fontColor.parseToColor()
            itemBinding.tvPopularity.startColor = ColorUtils.setAlphaComponent(tintColor, 31)
            itemBinding.tvPopularity.endColor = ColorUtils.setAlphaComponent(tintColor, 20)
        }

        override fun onBindViewHolder(cardData: CreationRankingSchemeAnswer?, payloads: MutableList<Any?>?) {
            cardData?.let {
                itemBinding.tvName.text = cardData.scheme?.nick
                itemBinding.tvAnswer.text = cardData.title
                GLImageLoader.build(itemBinding.ivAvatar)
                    .displayTinyAvatar(cardData.scheme?.icon)
                    .into(itemBinding.ivAvatar)

                // Both branches set visibility, so a recycled holder never keeps a stale
                // popularity label.
                if (cardData.questionPopularity > 0) {
                    itemBinding.tvPopularity.visibility = View.VISIBLE
                    itemBinding.tvPopularity.text = "${cardData.questionPopularity}${Util.d("")}"
                } else {
                    itemBinding.tvPopularity.visibility = View.GONE
                }

                handleQuestion(cardData)
                handleDateTime(cardData)
            }
        }

        private fun handleQuestion(cardData: CreationRankingSchemeAnswer) {
            // The comparison with true treats a null flag the same as false.
            if (cardData.showUpdateTag == true) {
                val ssb = SpannableStringBuilder()
                ssb.append(Util.d(""))
                // The span covers only the first character of the prefix appended just before it,
                // so the tag draws in front of the question text.
                ssb.setSpan(
                    SchemeUpdateTagSpan(
                        context,
                        tagBgColor = themeColorExt?.cardTextColor.let { if (it.isNullOrEmpty()) Util.d("") else it }.parseToColor(),
                    ), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                ssb.append(cardData.question)
                itemBinding.tvQuestion.text = ssb
            } else {
                itemBinding.tvQuestion.text = cardData.question
            }
        }

        @SuppressLint("")
        private fun handleDateTime(cardData: CreationRankingSchemeAnswer) {
            // Any status other than the two listed yields no suffix.
            val activeStr = when (cardData.currentStatus) {
                Util.d("") -> Util.d("")
                Util.d("") -> Util.d("")
                else -> ""
            }
            val activeTime = (cardData.activeTime ?: 0L)
            // A null or non-positive time leaves the date view with whatever text it already had.
            if (activeTime > 0) {
                itemBinding.tvDateDesc.text = "${formatTimeDisplay(activeTime)}$activeStr"
            }
        }

        /**
         * Logs the answer currently bound, so it should be called after onBindViewHolder has set
         * mBindData.
         */
        fun exposureLog() {
            SquareScoreLogHelper.exposure_designer_feedback_card(
                fragment = fragment,
                info = (fragment as? SquareScoreFeedFragment)?.getRankingItemInfoData(),
                answer = mBindData,
            )
        }
    }

    // Format time display strings
    private fun formatTimeDisplay(timeMillis: Long): String {
        // Picks a pattern by comparing the timestamp's year with currentYear. For example, with
        // currentYear 2024, a 2024 time uses the current-year pattern and a 2023 time uses the
        // other one.
        val calendar = Calendar.getInstance().apply { timeInMillis = timeMillis }
        val year = calendar.get(Calendar.YEAR)
        val pattern = if (currentYear == year) Util.d(CURRENT_YEAR_FORMAT) else Util.d(OTHER_YEAR_FORMAT)
        return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(timeMillis))
    }

    fun submitData(newList: MutableList<CreationRankingSchemeAnswer?>?) {
        clear()
        // Inserting each item at index 0 reverses the order: [A, B, C] is shown as C, B, A. A null
        // list leaves the adapter empty.
        newList?.forEach {
            add(0, it)
        }
        // A full refresh is needed because the list is rebuilt and no per-item change is tracked.
        notifyDataSetChanged()
    }
}

/*
 * Holds a map's rating data: the current user's own score per type and the aggregate score per
 * type with its scorer count, read from JSON through Gson. In the JSON each score set is an array
 * of typed scores, which ScoreDetailAdapter folds into a ScoreDetail map keyed by type. When the
 * user rates again, onMyScoreUpdated passes the previous and new scores to both nested ratings.
 * The user copy is replaced and the aggregate average is adjusted in place.
 */
package com.netease.gl.servicefeed.feed.bean.u5map

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util
import java.io.Serializable
import java.lang.reflect.Type

/**
 * Rating statistics of a map: the current user's own rating and the aggregated rating.
 */
data class U5MapRatingStatisticInfoNew(
    var userVariedRating: UserVariedRating? = null,
    var variedRating: VariedRating? = null
) : Serializable {
    fun onMyScoreUpdated(myNewScore: ScoreDetail?): U5MapRatingStatisticInfoNew {
        // Equality uses ScoreDetail.equals, which compares only the four types in Score.allType,
        // so a resubmitted identical score changes nothing.
        if (myNewScore == null || myNewScore == userVariedRating?.scoreDetail) return this

        // The old score must be read before the user rating is replaced, otherwise the aggregate
        // would subtract the new score instead of the previous one.
        val old = userVariedRating?.scoreDetail
        // With no user rating this call is skipped, but the aggregate is still updated with a null
        // old score, counted as a first rating.
        userVariedRating?.onMyScoreUpdated(old, myNewScore)
        variedRating?.onMyScoreUpdated(old, myNewScore)

        return this
    }

    override fun toString(): String {
        return (Util.d("") + userVariedRating +
                Util.d("") + variedRating +
                ")")
    }

    data class DisplayText(
        @SerializedName("mainImage")
        val mainImage: String? = null,
        @SerializedName("mainTitle")
        val mainTitle: String? = null,
        @SerializedName("subTitle")
        val subTitle: String? = null
    ) {
        override fun toString(): String {
            return (Util.d("") + mainImage +
                    Util.d("") + mainTitle +
                    Util.d("") + subTitle +
                    ")")
        }
    }

    data class Score(
        var score: Float? = 0f,
        var type: String? = null
    ) : Serializable {
        override fun toString(): String {
            return (Util.d("") + score +
                    Util.d("") + type +
                    ")")
        }

        companion object {
            const val INTEREST = "INTEREST"
            const val CHALLENGE = "CHALLENGE"
            const val FLUENCY = "FLUENCY"
            const val BEAUTY = "BEAUTY"

            val allType = arrayOf(StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""))
        }
    }

    class ScoreDetailAdapter : JsonDeserializer<ScoreDetail> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): ScoreDetail {
            // The element is a JSON array of Score objects. If parsing yields null, the result is
            // an empty ScoreDetail.
            val scoreList = JsonUtil.fromJson<ArrayList<Score?>>(json.toString(), object : TypeToken<ArrayList<Score?>>() {}.type)
            val scoreDetail = ScoreDetail()
            scoreList?.forEach {
                // Entries with a null or blank type are dropped. If a type repeats, the later
                // entry overwrites the earlier one.
                if (!it?.type.isNullOrBlank()) {
                    scoreDetail[it!!.type!!] = it.score
                }
            }

            return scoreDetail
        }

    }

    data class UserVariedRating(
        @JsonAdapter(ScoreDetailAdapter::class)
        var scoreDetail: ScoreDetail? = null,
        var externalType: String? = null,
        var externalId: String? = null,
        @SerializedName("displayText")
        val displayText: DisplayText? = null,
    ) : Serializable {

        fun onMyScoreUpdated(old: ScoreDetail?, detail: ScoreDetail) {
            // Copying into a fresh map keeps later changes to the caller's map out of the stored
            // score. The old argument is not used here.
            val realDetail = ScoreDetail()
            realDetail.putAll(detail)
            scoreDetail = realDetail
        }

        override fun toString(): String {
            return (Util.d("") + scoreDetail +
                    Util.d("") + externalType +
                    Util.d("") + externalId +
                    Util.d("") + displayText +
                    ")")
        }
    }

    data class VariedRating(
        @JsonAdapter(ScoreDetailAdapter::class)
        var scoreDetail: ScoreDetail? = null,
        var statisticThreshold: Int? = 0,
        var totalScorer: Int? = 0,
        @SerializedName("displayText")
        val displayText: DisplayText? = null,
    ) : Serializable {

        private fun get(scoreDetail: ScoreDetail?, type: String): Float {
            return scoreDetail?.get(type) ?: 0f
        }

        // replaces the user's old score with the new one in the averaged scores
        fun onMyScoreUpdated(old: ScoreDetail?, detail: ScoreDetail) {
            // A missing scorer count is treated as one scorer.
            val allScoreTotal = totalScorer ?: 1
            // A missing aggregate map is created and stored, so every type starts from an average
            // of 0.
            val myScore = scoreDetail ?: ScoreDetail().also { scoreDetail = it }

            Score.allType.forEach {
                val myScoreByType = myScore[it]
                val allScoreByTypeTotal = myScoreByType * allScoreTotal
                // This turns the average back into a sum, swaps the user's old score for the new
                // one and divides again by the same count. For example, an average of 8 over 5
                // scorers with an old score of 6 and a new score of 10 gives (40 - 6 + 10) / 5 =
                // 8.8.
                myScore[it] = ((allScoreByTypeTotal - get(old, it)) + detail[it]) / allScoreTotal
            }
            // at least one scorer once a score has been given
            totalScorer = ((totalScorer ?: 0) - (if (old == null) 0 else 1) + 1).coerceAtLeast(1)
        }

        override fun toString(): String {
            return (Util.d("") + scoreDetail +
                    Util.d("") + statisticThreshold +
                    Util.d("") + totalScorer +
                    Util.d("") + displayText +
                    ")")
        }
    }

    class ScoreDetail : HashMap<String, Float?>() {
        override fun equals(other: Any?): Boolean {
            if (other !is ScoreDetail) return false

            Score.allType.forEach {
                if (other[it] != this[it]) return false
            }
            return true
        }

        // a missing score counts as 0
        override fun get(key: String): Float {
            // A missing key and a stored null value both read as 0f.
            return super.get(key) ?: 0f
        }

        fun getNormalized(type: String) = get(type) / 10f
        fun getCommonScore(): Float {
            var sum = 0f
            Score.allType.forEach {
                sum += get(it)
            }
            // This is the mean of the four types: scores of 8, 6, 10 and 4 give 28 / 4 = 7.
            return sum / 4f
        }

        fun getCommonScoreStr(): String {
            val commonScore = getCommonScore()

            // The first threshold the mean meets picks the label, so 7 falls in the ">= 6" branch.
            // A mean below 2 gives an empty string.
            return when {
                commonScore >= 10 -> Util.d("")
                commonScore >= 8 -> Util.d("")
                commonScore >= 6 -> Util.d("")
                commonScore >= 4 -> Util.d("")
                commonScore >= 2 -> Util.d("")
                else -> ""
            }
        }
    }
}

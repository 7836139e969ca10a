/*
 * Maps a team vote to both its JSON form and the Room table chat_team_vote, keyed by id, with its
 * options stored through OptionListConverter. The derived flags read voteType, end and chosen, and
 * count null as false. optionList writes each option's progress into the stored options before
 * returning them. isSender compares creatorUid with the current user's uid from the IM SDK config.
 */
package com.netease.gl.serviceim.business.team.model

import android.text.TextUtils
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.google.gson.annotations.SerializedName
import com.netease.gl.serviceim.sdk.Sdks
import java.io.Serializable
import util.DimensionUtils

@Entity(tableName = "chat_team_vote")
@TypeConverters(OptionListConverter::class)
class TeamVoteEntity(@SerializedName("anonymous") @ColumnInfo(name = "anonymous") var anonymous: Boolean? = null,
                     @SerializedName("cgid") @ColumnInfo(name = "cgid") var cgid: Long? = null,
                     @SerializedName("chosen") @ColumnInfo(name = "chosen") var chosen: Boolean? = null,
                     @SerializedName("creatorUid") @ColumnInfo(name = "creatorUid") var creatorUid: String? = null,
                     @SerializedName("end") @ColumnInfo(name = "end") var end: Boolean? = null,
                     @PrimaryKey @SerializedName("id") @ColumnInfo(name = "id") var id: String,
                     @SerializedName("options") @ColumnInfo(name = "options") var options: MutableList<Option>? = null,
                     @SerializedName("title") @ColumnInfo(name = "title") var title: String? = null,
                     @SerializedName("updateTime") @ColumnInfo(name = "updateTime") var updateTime: Long? = null,
                     @SerializedName("voteNumber") @ColumnInfo(name = "voteNumber") var voteNumber: Int? = null,
                     @SerializedName("voteType") @ColumnInfo(name = "voteType") var voteType: Int? = null,
) : Serializable {

    /**
     * voteType 2 means multiple choice and 1 means single choice, so any other value, null
     * included, is neither.
     */
    val isMultiChoice: Boolean
        get() = voteType == 2

    val isSingleChoice: Boolean
        get() = voteType == 1

    val isVoteEnd: Boolean
        get() = end == true

    fun voteHasChosen(): Boolean = chosen == true

    // Fills in each option's share of the total votes as a percentage
    val optionList: List<Option>
        get() {
            // Returns the same mutable list held in options, so the progress values stay on the
            // stored Option objects, and a null options gives a new empty list.
            options?.let {
                it.forEach {
                    // A missing or zero total avoids division by zero and sets progress to 0.
                    if (voteNumber == null || voteNumber == 0) {
                        it.progress = 0
                    } else {
                        // For example, choseNumber 3 out of voteNumber 8 gives 37.5, which
                        // DimensionUtils.percent then turns into the Int progress.
                        it.progress = DimensionUtils.percent(100f * it.choseNumber / (voteNumber ?: 0))
                    }
                }
                return it
            }

            return emptyList()
        }

    /**
     * TextUtils.equals returns true when both values are null, so a null creatorUid matches a null
     * current uid.
     */
    val isSender: Boolean
        get() = TextUtils.equals(creatorUid, Sdks.serviceIMSdk.configManager().getUid())
}

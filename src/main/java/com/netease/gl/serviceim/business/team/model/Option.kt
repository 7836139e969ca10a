/*
 * Holds one vote option as parsed from JSON, with its vote count, the uids of members who chose
 * it, and a progress value computed on the device.
 */
package com.netease.gl.serviceim.business.team.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Option : Serializable {

    @SerializedName("content")
    var content: String? = null

    @SerializedName("choseNumber")
    var choseNumber: Int = 0

    @SerializedName("chosen")
    var chosen: Boolean? = null

    @SerializedName("uids")
    var uids: MutableList<String>? = null

    @SerializedName("optionId")
    var optionId: Int? = null

    /**
     * Has no SerializedName, and TeamVoteEntity.optionList sets it to the option's percentage of
     * all votes.
     */
    var progress: Int = 0

    fun isOptionChosen(): Boolean {
        // A null chosen counts as not chosen.
        return chosen == true
    }
}

/*
 * Describes one button: its label, the uids it is shown to, and an action that Gson builds through
 * ButtonDataDeserializer.
 */
package com.netease.gl.serviceim.business.imagetexttemplate.component

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.netease.xcrash.Util

data class ButtonInfo(
    @SerializedName("text") val text: String? = null,
    @SerializedName("visibleUids") val visibleUids: List<String> = mutableListOf(),
    @JsonAdapter(ButtonDataDeserializer::class)
    @SerializedName("action") val action: ButtonAction? = null
) {

    /**
     * Checks the action's type against the same two Util.d keys that the deserializer dispatches
     * on.
     */
    fun isValid() : Boolean {
        return action?.getActionType() == Util.d("") || action?.getActionType() == Util.d("")
    }
}

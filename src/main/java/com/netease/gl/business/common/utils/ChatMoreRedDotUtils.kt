/*
 * Keeps one red-dot flag per feature type for the chat "more" panel and publishes through LiveData
 * whether any flag is set.
 */
package com.netease.gl.business.common.utils

import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

@Keep
object ChatMoreRedDotUtils {
    const val TYPE_KOL_SELLER = "kol_seller"
    const val TYPE_QUICK_SPEECH = "quick_speech"
    const val TYPE_RED_PACKET = "red_packet"
    const val TYPE_GAME_ROLE_CARD = "game_role_card"
    const val TYPE_VOTE = "vote"
    const val TYPE_ANNOUNCEMENT = "announcement"
    const val TYPE_SIGN_IN = "sign_in"
    const val TYPE_CBG = "cbg"
    /**
     * Insertion-ordered map from type to flag; a type never set reads as false.
     */
    private var map: MutableMap<String, Boolean> = LinkedHashMap()
    private val _liveData = MutableLiveData<Boolean>()
    val chatMoreRedDotLivedata: LiveData<Boolean> = _liveData

    fun setRedDot(type: String, red: Boolean) {
        map[type] = red
        // postValue lets any thread update the flag; observers get the combined result, e.g.
        // vote=true and cbg=false publishes true.
        _liveData.postValue(showRedDot())
    }

    fun getRedDot(type: String): Boolean {
        return map.get(type) ?: false
    }

    private fun showRedDot(): Boolean {
        map.forEach {
            if (it.value) return true
        }
        return false
    }

    /**
     * Resets only the published value; the stored flags stay, so the next setRedDot publishes true
     * again if any flag is still set.
     */
    fun reset() {
        _liveData.postValue(false)
    }

}

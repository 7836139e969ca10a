/*
 * Holds the list of buttons for a button component.
 */
package com.netease.gl.serviceim.business.imagetexttemplate.component

import com.google.gson.reflect.TypeToken

data class ComponentButtonData(val buttons: List<ButtonInfo> = mutableListOf()) {
    companion object {
        /**
         * Keeps the element type of List<ButtonInfo> so Gson can still read it after type erasure.
         */
        val LIST_TYPE = object : TypeToken<List<ButtonInfo>>() {}
    }
}

/*
 * Holds an id and a type that Gson maps from same-named JSON keys.
 */
package com.netease.gl.servicefeed.user.db.entity

import com.google.gson.annotations.SerializedName

class ImInfoEntity {
    @SerializedName("id")
    var id: String = ""
    @SerializedName("type")
    var type: String = ""
}

/*
 * Plain serializable card fields, each starting as an empty string.
 */
package com.netease.gl.coreim.chat.common.attach

import java.io.Serializable

class MiniProgramData : Serializable {
    var title: String = ""
    var icon: String = ""
    var appId: String = ""
    var page: String = ""
    var url: String = ""

    /**
     * A card is invalid if its title or icon is blank, including whitespace only. The other fields
     * are not checked.
     */
    fun isInValid(): Boolean {
        return title.isBlank() || icon.isBlank()
    }
}

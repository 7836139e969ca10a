/*
 * Status reply whose fields have no public setters, so only reflective JSON parsing fills them.
 */
package com.netease.gl.serviceim.net

class MsgStatusResult {
    var statusCode: String? = null
        private set
    var statusName: String? = null
        private set
    private var businessId: String? = null
    private var statusType: String? = null
}

/*
 * Open profile base whose fields anyone can read but only this class can set. receiveTime alone is
 * publicly writable and defaults to 0.
 */
package com.netease.gl.serviceim.business.system.model

open class UserProfile {
    var uid: String? = null
        private set
    var nick: String? = null
        private set
    var intro: String? = null
        private set
    var icon: String? = null
        private set
    var bgIcon: String? = null
        private set
    var xyLevel: String? = null
        private set
    var xyLevelIcon: String? = null
        private set
    var textColor: String? = null
        private set
    var receiveTime = 0L
}

/*
 * Holds nullable version configs and an image list for the install reminder.
 */
package com.netease.gl.servicegamecenter.cps.floating

class InstallReminderConfigExt {
    var versionConfigs: MutableList<VersionConfig>? = null
    var imgList: List<String>? = null
}

// Another version's line of LynxDebugSwitchActivity (text as it stood, unchanged): onCreate's render of the asset
// template read through streams.StreamUtils, a class of the shrunk build whose real name no version of this tree keeps.
// Kept apart, out of the build.
package com.netease.gl.service.rn.lynx.activity

import streams.StreamUtils

class LynxDebugSwitchActivityOtherVersion {
    fun onCreate() {
            lynxView.renderTemplateWithBaseUrl(StreamUtils.toByteArray(inputStream), templateData, url)
    }
}

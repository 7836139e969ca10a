// Another version's member of VoiceConfigManager (first-commit text, unchanged): the voice-room A/B switch,
// whose IAbTestHelper.isVoiceRoom exists in no version of this tree and which nothing calls here.
// Kept apart, out of the build.
package com.netease.gl.service.base.helper

import com.netease.gl.service.base.componnet.Sdks

object VoiceConfigManagerOtherVersion {
    private var abTest = false

    @JvmStatic
    fun updateAbTest() {
        abTest = Sdks.serviceConfigSdk.abtestHelper().isVoiceRoom
    }
}

package com.netease.gl.service.nertc.engine

import com.netease.gl.host.libs.nertc.NERtcConstantsProxy

/**
 * DefaultEngine's audio settings, handed to the RTC engine once it is initialised: the engine's own
 * default quality and scenario.
 */
internal class DefaultConfig {
    val audioProfile: Int = NERtcConstantsProxy.AudioProfile.DEFAULT
    val audioScenario: Int = NERtcConstantsProxy.AudioScenario.DEFAULT
}

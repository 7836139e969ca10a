/*
 * Wraps the video-first-mute A/B test in the registry's A/B test service. observeSetting streams
 * its value, and uid reads the current value once on each access.
 */
package com.netease.gl.compfeed.videomute

import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.serviceconfig.abtest.ABTestType
import io.reactivex.Observable

class VideoMuteAbTestSource : VideoMuteChangeSource {
    override fun observeSetting(): Observable<String> {
        return ComponentRegistry.getInstance()
            .getAbTestService()
            .observeAbTest(true, ABTestType.VIDEO_FIRST_VIDEO_MUTE, false)
    }

    override val uid: String
        get() = ComponentRegistry.getInstance().getAbTestService().getAbTestValue(true, null, ABTestType.VIDEO_FIRST_VIDEO_MUTE, null)
}

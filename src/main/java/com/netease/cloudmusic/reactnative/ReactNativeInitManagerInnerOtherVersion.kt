// Another version's line of ReactNativeInitManagerInner (text as it stood, unchanged): the third package added to the
// ReactInstanceManager builder, mc.a_2, a class of the shrunk build whose real name no version of this tree keeps.
// Kept apart, out of the build.
package com.netease.cloudmusic.reactnative

class ReactNativeInitManagerInnerOtherVersion {
    fun create() {
        val builder = ReactInstanceManager.o()
                                .a(mc.a_2())
    }
}

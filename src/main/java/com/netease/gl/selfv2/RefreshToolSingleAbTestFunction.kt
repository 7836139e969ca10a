package com.netease.gl.selfv2

/**
 * A function object that passes its Boolean to the fragment's applyStyleIfChanged.
 */
class RefreshToolSingleAbTestFunction(
    private val fragment: SelfFragmentV2
) : (Boolean) -> Unit {
    override fun invoke(b: Boolean) {
        fragment.applyStyleIfChanged(b)
    }
}

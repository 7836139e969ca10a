/*
 * Predicate that returns true only for AIAssistantShellFragment instances; null gives false.
 */
package com.netease.gl.compfeed.aiassistant

private object ShellFragmentFilter : (Any?) -> Boolean {
    override fun invoke(value: Any?): Boolean {
        return value is AIAssistantShellFragment
    }
}

/*
 * Enumerates three breakpoint decisions: HEAD, COMPLETED and VALID.
 */
package com.netease.gl.servicefeed.feed.resume

enum class BreakpointDecision {
    HEAD, COMPLETED, VALID
}

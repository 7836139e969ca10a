/*
 * Reads an A/B test flag, blocking the caller until the first value arrives.
 */
package com.netease.gl.compfeed.component.bridge

import com.netease.gl.compfeed.component.Sdks

suspend inline fun isIncentiveSignInDialog(): Boolean {
    return Sdks.serviceConfigSdk.abtestV2().isSignInAiEntranceEnabled(false).blockingFirst(false)
}

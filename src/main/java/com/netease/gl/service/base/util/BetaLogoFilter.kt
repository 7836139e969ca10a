package com.netease.gl.service.base.util

/** A screen that may hide the beta logo. */
interface BetaLogoFilter {
    fun filterBetaLogo(): Boolean
}

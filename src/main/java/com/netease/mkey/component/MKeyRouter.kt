/*
 * Holds one shared CompMKeyRouter that must be assigned before any read.
 */
package com.netease.mkey.component

import com.netease.gl.mkey.CompMKeyRouter

object MKeyRouter {
    lateinit var router: CompMKeyRouter
}

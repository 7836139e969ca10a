/*
 * Global slot for the cbg router; reading it before assignment throws.
 */
package com.netease.gl.compfeed.cbg.sdk

object CbgRouter {
    lateinit var router: CompfeedCbgRouter
}

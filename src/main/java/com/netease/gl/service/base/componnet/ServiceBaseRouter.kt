/*
 * Holds the single IServiceBaseRouter; it must be assigned before first use, or reading it throws.
 */
package com.netease.gl.service.base.componnet

object ServiceBaseRouter {

    lateinit var router: IServiceBaseRouter

}

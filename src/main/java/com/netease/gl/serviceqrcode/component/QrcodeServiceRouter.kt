/*
 * Holds one process-wide ServiceQrcodeRouter, and reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
package com.netease.gl.serviceqrcode.component

import com.netease.gl.serviceqrcode.ServiceQrcodeRouter

object QrcodeServiceRouter {
  lateinit var router: ServiceQrcodeRouter
}

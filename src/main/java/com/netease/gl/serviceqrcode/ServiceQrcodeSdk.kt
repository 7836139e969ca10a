/*
 * Defines the QR code component's entry point: a settable router, an init step taking a Context,
 * and accessors for config, encoding, detection and scan routing.
 */
package com.netease.gl.serviceqrcode

import android.content.Context
import com.netease.gl.serviceqrcode.config.IQrCodeConfigManager
import com.netease.gl.serviceqrcode.detect.IQrCodeDetector
import com.netease.gl.serviceqrcode.encode.IQrCodeEncoder
import com.netease.gl.serviceqrcode.scan.IQrCodeScanRouter

/**
 * @Description: 二维码组件对外SDK
 */
interface ServiceQrcodeSdk {
  /**
   * 获取二维码路由
   */
  fun compQrCodeRouter(): ServiceQrcodeRouter

  /**
   * Setter counterpart to compQrCodeRouter.
   */
  fun setCompQrCodeRouter(router: ServiceQrcodeRouter)

  /**
   * 初始化 SDK
   */
  fun init(context: Context)

  fun qrCodeConfigManager(): IQrCodeConfigManager

  fun qrCodeEncoder(): IQrCodeEncoder

  fun qrCodeDetector(): IQrCodeDetector

  fun qrCodeScanRouter(): IQrCodeScanRouter
}

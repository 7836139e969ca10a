/*
 * Event for starting a QR code scan, with a delay that defaults to zero.
 */
package com.netease.gl.service.base.event

class QrCodeScanStartEvent(val delay: Long = 0)

package com.netease.gl.service.base.event

/** The QR code scanner is to stop. */
class QrCodeScanStopEvent

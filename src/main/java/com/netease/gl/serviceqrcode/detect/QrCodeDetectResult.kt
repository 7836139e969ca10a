/*
 * Holds one decoded code's text, its box within the image, and that image's size.
 */
package com.netease.gl.serviceqrcode.detect

class QrCodeDetectResult constructor(val content: String, val codeX: Int, val codeY: Int, val codeWidth: Int, val codeHeight: Int, val imageWidth: Int, val imageHeight: Int)

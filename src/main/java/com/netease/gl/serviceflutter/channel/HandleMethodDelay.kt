package com.netease.gl.serviceflutter.channel

import kotlinx.coroutines.delay

suspend fun handleMethodDelay(): String {
  // Suspends for a very long time before answering with an empty string
  delay(100_000_000)
  return ""
}

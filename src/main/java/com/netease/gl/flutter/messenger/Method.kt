/*
 * Pairs a registered name with its handler as one registry entry.
 */
package com.netease.gl.flutter.messenger

class Method constructor(val methodName: String, val invoke: Invoke)

package com.netease.gl.flutter.messenger

/**
 * A method that Flutter may call on the app through the Messenger; one of the four kinds below.
 */
interface Invoke

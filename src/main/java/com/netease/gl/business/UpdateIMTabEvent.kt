/*
 * Carries a required tab image string and an optional bubble image string.
 */
package com.netease.gl.business

class UpdateIMTabEvent(val tabImage: String, val bubbleImage: String?)

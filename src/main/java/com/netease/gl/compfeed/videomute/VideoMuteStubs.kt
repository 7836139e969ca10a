/*
 * Declares an empty class with no members or behavior.
 */
package com.netease.gl.compfeed.videomute

class VideoMuteStubs

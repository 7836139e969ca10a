/*
 * Contract exposing a uid and an Observable stream of setting strings.
 */
package com.netease.gl.compfeed.videomute

interface VideoMuteChangeSource {
    val uid: String

    fun observeSetting(): io.reactivex.Observable<String>
}

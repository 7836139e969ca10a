package com.netease.gl.mkey.helper

import android.content.Context
import io.reactivex.Observable

/**
 * Queries about the key's account made by the app's own pages.
 */
interface IMkeyGlHelper {
    /** The bd ids of the key's account. */
    fun queryBdIds(context: Context): Observable<List<String>>

    /** Whether signing in to the game gameId by the key registers an account of this app on the way. */
    fun queryAutoRegisterDs(context: Context, gameId: String?): Observable<Boolean>
}

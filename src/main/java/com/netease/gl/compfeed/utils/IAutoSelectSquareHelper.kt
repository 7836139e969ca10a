/*
 * Resolves a square id from a Uri and delivers it asynchronously as an RxJava Observable.
 */
package com.netease.gl.compfeed.utils

import android.content.Context
import android.net.Uri
import io.reactivex.Observable

interface IAutoSelectSquareHelper {

    fun tryToGetSquareId(context: Context, data: Uri): Observable<String>
}

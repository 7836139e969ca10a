/*
 * LiveData observer that hands each changed value, which may be null, directly to the wrapped
 * function.
 */
package com.netease.gl.compfeed.creation.catalog.trending.fragment

import androidx.lifecycle.Observer

class SquareScoreDetailObserver internal constructor(private val function: Function1<Any?, Unit>) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }
}

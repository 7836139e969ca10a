/*
 * Adapts a Kotlin lambda to an AndroidX LiveData Observer, passing each changed value to it.
 */
package com.netease.gl.business.fenlaren.recruit

import androidx.lifecycle.Observer

internal class FenlaRenRecruitSamObserver<T>(private val function: (T) -> Unit) : Observer<T> {

    override fun onChanged(value: T) {
        function.invoke(value)
    }
}

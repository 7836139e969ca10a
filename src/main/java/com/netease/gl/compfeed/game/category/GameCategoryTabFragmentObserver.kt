/*
 * Adapts a plain callback into a LiveData observer by forwarding each changed value to it as is.
 */
package com.netease.gl.compfeed.game.category

import androidx.lifecycle.Observer

class GameCategoryTabFragmentObserver(private val function: (Any?) -> Unit) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }


}

/*
 * Passes each Boolean through unchanged, as an RxJava identity mapper.
 */
package com.netease.gl.service.nertc.ui.viewmodel

import io.reactivex.functions.Function

object ModifyMicIdentity: Function<Boolean, Boolean> {

    override fun apply(b: Boolean): Boolean {
        return b
    }
}

/*
 * Accepts and discards any Throwable, doing nothing with it.
 */
package com.netease.gl.service.nertc.ui.viewmodel

import io.reactivex.functions.Consumer

object OnClearedEmptyConsumer: Consumer<Throwable> {

    override fun accept(e: Throwable) {

    }
}

/*
 * Checks that DefaultEngine reports the engine as ready, returning true if so and otherwise
 * throwing EngineNotInitException so that a calling chain fails.
 */
package com.netease.gl.service.nertc.ui.viewmodel

import com.netease.gl.service.nertc.engine.DefaultEngine
import com.netease.gl.service.nertc.exception.EngineNotInitException
import java.util.concurrent.Callable

object CheckEngineCallable : Callable<Any> {
    private fun callBoolean(): Boolean {
        if (!DefaultEngine.isEngineOk()) {
            throw EngineNotInitException()
        } else {
            return true
        }
    }

    override fun call(): Any {
        return this.callBoolean()
    }

}

/*
 * Builder callback that leaves the given CommandResponseBuilder untouched, for callers that need
 * no response setup.
 */
package com.netease.gl.service.nertc.ui.viewmodel

import com.netease.gl.service.nertc.interfaces.CommandResponseBuilder

object EmptyBuilderFunction: (CommandResponseBuilder) -> Unit {

    override fun invoke(builder: CommandResponseBuilder) {
        
    }

}

package com.netease.gl.service.nertc.ui.viewmodel

import yb.l_2

object ModifyMicIdentity: l_2<Boolean, Boolean> {

    override fun apply(b: Boolean): Boolean {
        return b
    }
}

package com.netease.gl.service.nertc.ui.viewmodel

import yb.g_2

object OnClearedEmptyConsumer: g_2<Throwable> {

    override fun accept(e: Throwable) {

    }
}

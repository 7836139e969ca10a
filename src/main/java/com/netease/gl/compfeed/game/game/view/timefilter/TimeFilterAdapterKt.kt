/*
 * Converts an Int of dp to pixels through DisplayUtil and the global context.
 */
@file:JvmName("TimeFilterAdapterKt")

package com.netease.gl.compfeed.game.game.view.timefilter

import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.service.base.base.ContextProvider

val Int.dp: Int
    get() = DisplayUtil.dip2px(ContextProvider.globalContext, this.toFloat())

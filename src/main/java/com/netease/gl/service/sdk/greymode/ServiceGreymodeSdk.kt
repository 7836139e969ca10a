package com.netease.gl.service.sdk.greymode

import com.netease.gl.glbase.grey.IGreyItem
import com.netease.gl.glbase.proxy.AppProxy

/** 置灰模式：开关是否打开、某一项是否命中，以及把一项置灰 */
interface ServiceGreymodeSdk {

    val isSwitchOpen: Boolean

    fun match(greyItem: IGreyItem): Boolean

    val proxy: AppProxy

    fun makeGrey(greyItem: IGreyItem)
}

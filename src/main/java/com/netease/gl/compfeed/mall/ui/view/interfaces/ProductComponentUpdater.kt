/*
 * Callback that passes a title and an extra height to add.
 */
package com.netease.gl.compfeed.mall.ui.view.interfaces

interface ProductComponentUpdater {

    fun update(title:String, appendHeight:Int)
}

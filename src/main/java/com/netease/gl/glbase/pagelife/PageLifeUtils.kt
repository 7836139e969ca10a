/*
 * Holds one IPageLifeManager. Because the field is lateinit, reading pageLifeManager before init
 * throws.
 */
package com.netease.gl.glbase.pagelife

object PageLifeUtils {
    private lateinit var manager: IPageLifeManager

    val pageLifeManager get() = manager

    fun init(impl: IPageLifeManager) {
        manager = impl
    }
}

/*
 * Caches each IComponentLogic under a key built from its class, so repeated lookups share one
 * instance bound to viewModel.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent

import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.IComponentLogic

import java.util.HashMap

// 负责管理组件逻辑的创建
class ComponentLogicManager(val viewModel: CircleComponentViewModel) {
    private val logicMap = HashMap<String, IComponentLogic>()

    /**
     * Calling newInstance requires an accessible no-arg constructor. init runs before the instance
     * is cached.
     */
    private fun createLogic(component: Class<out IComponentLogic>): IComponentLogic {
        return component.newInstance().apply {
            init(viewModel)
        }
    }

    /**
     * A null or blank extraKey gives the class-only key. Any other value is appended, which allows
     * several instances of one class.
     */
    fun getComponentLogic(component: Class<out IComponentLogic>, extraKey: String? = ""): IComponentLogic {
        val key =
            if (extraKey.isNullOrBlank()) {
                component.toString()
            } else {
                component.toString() + "" + extraKey
            }

        return logicMap[key] ?: createLogic(component).also { logicMap[key] = it }
    }

    /**
     * Returns null if no instance was created under this key. The key must match the string built
     * above.
     */
    fun getComponentLogic(key: String): IComponentLogic? {
        return logicMap[key]
    }
}

package com.netease.componentview.annotion

import com.netease.componentview.base.IComponentView
import kotlin.reflect.KClass

/**
 * On a page (activity or fragment): the component views the manager runs for it.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class ComponentView(val viewClass: Array<KClass<out IComponentView<*, *>>> = [])

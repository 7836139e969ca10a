package com.netease.componentview.annotion

import com.netease.componentview.base.IComponentView
import kotlin.reflect.KClass

/**
 * On a field of a page: its value is the data handed to the named component views.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class ComponentViewData(vararg val value: KClass<out IComponentView<*, *>>)

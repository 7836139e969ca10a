package com.netease.gl.service.sdk.base.event.tab

/** 标注一个首页底部 tab 的 id（取值见 ALL_TABS） */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.PROPERTY, AnnotationTarget.FUNCTION)
annotation class HomeTab

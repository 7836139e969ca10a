package com.netease.gl.service.sdk.base.event.tab

import com.netease.xcrash.StringDecrept

val ALL_TABS: Set<String> = setOf(
    StringDecrept.de(""),
    StringDecrept.de(""),
    StringDecrept.de(""),
    StringDecrept.de(""),
    StringDecrept.de("")
)

/** Marks a String that holds the id of a home tab, one of [ALL_TABS]. */
@MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY, AnnotationTarget.LOCAL_VARIABLE)
annotation class HomeTabId

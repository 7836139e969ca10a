package com.netease.gl.compfeed.feed.detail.model

/**
 * Marks an Int that holds the kind of a [CommentWrap] row in the comment list.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY, AnnotationTarget.FIELD)
annotation class WrapType

package com.netease.gl.compfeed.feed.detail.adapter

/**
 * Marks an Int that holds the view type of a draft list row ([FeedDraftViewBean.itemType]).
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY, AnnotationTarget.FIELD)
annotation class HolderType

package com.netease.gl.compfeed.feed.list.interfaces

/**
 * Marks a view holder that takes one column of a staggered (dual column) list; the others span the row.
 */
interface IStaggeredItem

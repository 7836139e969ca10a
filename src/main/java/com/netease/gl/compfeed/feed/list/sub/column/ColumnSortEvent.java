package com.netease.gl.compfeed.feed.list.sub.column;

/**
 * Posted when the sort row of a column's feed list is clicked; the column list switches its sort order.
 */
public class ColumnSortEvent {
}

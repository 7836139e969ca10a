package com.netease.gl.compfeed.cbg.sdk

/** A CbgTab's flags: CbgTab.CBG_TAB_FLAG_RESET, CbgTab.CBG_TAB_FLAG_REFRESH, or'ed together. */
@Retention(AnnotationRetention.SOURCE)
annotation class CbgTabFlags

package com.netease.gl.compfeed.search.log

/** The page log parameters of the search suggestion page. */
class SearchHintPageParam(key: String?) : SearchPageParam(key)

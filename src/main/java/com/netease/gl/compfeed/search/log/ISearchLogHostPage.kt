package com.netease.gl.compfeed.search.log

/** The activity that holds a search: it keeps the search id its pages log with. */
interface ISearchLogHostPage {
    fun getSearchId(): String?

    fun refreshSearchId()

    fun refreshPageParam(otherParam: SearchPageParam?)
}

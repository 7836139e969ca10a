package com.netease.gl.compfeed.comichistory

/** The page holding the comic history lists: it shows their selection and ends their deletions. */
interface ComicHistoryHost {
    fun onSelectedCountChanged(count: Int)

    fun onDeleteFinished()
}

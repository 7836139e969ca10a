package com.netease.gl.servicesearch.repo;

import androidx.lifecycle.MutableLiveData;

import com.netease.gl.servicesearch.bean.ComicSearchResultWrapper;

import io.reactivex.functions.Consumer;

import java.util.List;

// Handles a load error by posting the captured values.
public final class LoadErrorHandler implements Consumer {

    public final List extras;

    public final MutableLiveData liveData;

    public final List items;

    public final int code;

    public final boolean flag;

    public final long timestamp;

    /**
     * All values are fixed at construction, so every error this handler receives is reported with
     * the same context.
     */
    public LoadErrorHandler(MutableLiveData liveData, List items, boolean flag, int code, List extras, long timestamp) {
        this.liveData = liveData;
        this.items = items;
        this.flag = flag;
        this.code = code;
        this.extras = extras;
        this.timestamp = timestamp;
    }

    @Override
    public final void accept(Object throwable) {
        // The error itself is dropped: the page is posted with the captured values alone, as
        // SearchRepoImpl.searchComic's inline error branch does.
        this.liveData.postValue(new ComicSearchResultWrapper(this.items, this.flag, this.code, this.extras, this.timestamp));
    }

}

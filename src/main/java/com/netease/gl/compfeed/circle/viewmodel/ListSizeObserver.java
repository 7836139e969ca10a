/*
 * Acts as a one-shot observer: it posts the size of the first like-stream list it sees to exposed,
 * then detaches from the source liveData.
 */
package com.netease.gl.compfeed.circle.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.servicefeed.feed.db.entity.LikeStreamFeedEntity;

import java.util.List;

import api.ApiResult;

class ListSizeObserver implements Observer<ApiResult<List<LikeStreamFeedEntity>>> {

    final CircleUserViewModel viewModel;
    final MutableLiveData exposed;
    final LiveData liveData;

    ListSizeObserver(CircleUserViewModel viewModel, MutableLiveData exposed, LiveData liveData) {
        this.viewModel = viewModel;
        this.exposed = exposed;
        this.liveData = liveData;
    }

    @Override
    public void onChanged(ApiResult<List<LikeStreamFeedEntity>> result) {
        int count = 0;
        // Null data counts as 0, so exposed always receives a number.
        if (result.getData() != null) {
            count = ((List) result.getData()).size();
        }
        this.exposed.postValue(Integer.valueOf(count));
        // Because it detaches after the first emission, later updates to liveData don't change the
        // posted count.
        this.liveData.removeObserver(this);
    }
}

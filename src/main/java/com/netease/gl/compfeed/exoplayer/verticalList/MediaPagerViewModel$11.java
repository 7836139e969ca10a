/*
 * Error consumer for the bubble fetch. The Throwable is dropped and null is posted to the bubble
 * LiveData, so observers must handle null.
 */
package com.netease.gl.compfeed.exoplayer.verticalList;

import io.reactivex.functions.Consumer;

public class MediaPagerViewModel$11 implements Consumer<Throwable> {
    final MediaPagerViewModel viewModel;

    MediaPagerViewModel$11(MediaPagerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        viewModel.mCommentBubbleDataLd.postValue(null);
    }
}

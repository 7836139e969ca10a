package com.netease.gl.compfeed.exoplayer.verticalList;

import ee.f_2;

public class MediaPagerViewModel$9 implements f_2<Throwable> {
    final MediaPagerViewModel viewModel;

    MediaPagerViewModel$9(MediaPagerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        viewModel.mCommentBubbleDataLd.postValue(null);
    }
}

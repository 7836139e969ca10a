/*
 * RxJava success consumer that passes a finished list of bubble wrappers to the view model's
 * comment bubble LiveData. postValue lets it run off the main thread and still deliver on it.
 */
package com.netease.gl.compfeed.exoplayer.verticalList;

import com.netease.gl.compfeed.exoplayer.commentbubble.CommentBubbleView;

import io.reactivex.functions.Consumer;

import java.util.List;

public class MediaPagerViewModel$10 implements Consumer<List<CommentBubbleView.BubbleDataWrapper> > {
    final MediaPagerViewModel viewModel;

    MediaPagerViewModel$10(MediaPagerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(List<CommentBubbleView.BubbleDataWrapper> bubbleDataWrapperList) throws Exception {
        viewModel.mCommentBubbleDataLd.postValue(bubbleDataWrapperList);
    }
}

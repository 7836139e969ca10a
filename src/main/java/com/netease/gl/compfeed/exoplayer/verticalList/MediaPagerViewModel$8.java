/*
 * Success consumer that turns the loaded comments into one bubble wrapper each, in list order, and
 * posts them to the view model's bubble LiveData.
 */
package com.netease.gl.compfeed.exoplayer.verticalList;

import com.netease.gl.compfeed.exoplayer.commentbubble.CommentBubbleView;
import com.netease.gl.servicefeed.feed.model.Comment;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MediaPagerViewModel$8 implements Consumer<List<Comment>> {
    final MediaPagerViewModel viewModel;

    MediaPagerViewModel$8(MediaPagerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(List<Comment> comments) throws Exception {
        List<CommentBubbleView.BubbleDataWrapper> bubbleDataWrapperList = new ArrayList<>();
        // Null or empty comments still post an empty list rather than null, so observers can tell
        // "no comments" apart from a failed load.
        if (comments != null && !comments.isEmpty()) {
            for (Comment comment : comments) {
                bubbleDataWrapperList.add(new CommentBubbleView.BubbleDataWrapper(comment));
            }
        }
        viewModel.mCommentBubbleDataLd.postValue(bubbleDataWrapperList);
    }
}

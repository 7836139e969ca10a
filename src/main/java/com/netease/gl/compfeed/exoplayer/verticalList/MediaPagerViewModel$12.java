/*
 * Combines three RxJava results (an ad result, likes and comments) into the ordered list of
 * bubbles shown over a video. Like bubbles come first. Comment bubbles follow, or three fixed
 * placeholder strings when there are no comments. An ad bubble is then inserted near the front.
 * Besides returning the list, it writes two view model fields: the first-fetch flag and the
 * current ad.
 */
package com.netease.gl.compfeed.exoplayer.verticalList;

import android.text.TextUtils;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.exoplayer.commentbubble.CommentBubbleView;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.gl.servicefeed.feed.model.Like;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.xcrash.Util;

import io.reactivex.functions.Function3;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MediaPagerViewModel$12 implements Function3<GLResult<AdData>, List<Like>, List<Comment>, List<CommentBubbleView.BubbleDataWrapper>> {
    final MediaPagerViewModel viewModel;

    MediaPagerViewModel$12(MediaPagerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public List<CommentBubbleView.BubbleDataWrapper> apply(GLResult<AdData> adDataGLResult,
                                                           List<Like> likes,
                                                           List<Comment> comments) throws Exception {
        // Cleared on every combine, whatever the sources returned.
        viewModel.mIsFirstFetchData = false;
        List<CommentBubbleView.BubbleDataWrapper> bubbleDataWrapperList = new ArrayList<>();

        UserInfoEntity userInfo;
        // Like bubbles are built only when likes is non-empty. A like whose uid is empty, or which
        // has no stored user info, is skipped.
        if (likes != null && !likes.isEmpty()) {
            //rule: 点赞数大于3显示总的点赞数，否则显示前三个点赞人
            if (viewModel.mFeedEntity != null && viewModel.mFeedEntity.getRecord() != null && viewModel.mFeedEntity.getRecord().getLikeCount() > 3) {
                userInfo = null;
                if (!TextUtils.isEmpty(likes.get(0).uid)) {
                    userInfo = viewModel.getFeedRepo().queryUserInfo(likes.get(0).uid);
                }
                if (userInfo != null) {
                    String contentText = String.format(Locale.getDefault(),
                            ContextProvider.getGlobalContext().getString(R.string.like_this_video),
                            userInfo.getNick(),
                            viewModel.mFeedEntity.getRecord().getLikeCount());
                    bubbleDataWrapperList.add(new CommentBubbleView.BubbleDataWrapper(likes.get(0),
                            null,
                            contentText,
                            userInfo));
                }
            } else {
                // Otherwise each like in the list gets its own bubble.
                for (Like like : likes) {
                    userInfo = null;
                    if (!TextUtils.isEmpty(like.uid)) {
                        userInfo = viewModel.getFeedRepo().queryUserInfo(like.uid);
                    }
                    if (userInfo != null) {
                        String contentText = String.format(Locale.getDefault(),
                                Util.d(""),
                                userInfo.getNick());
                        bubbleDataWrapperList.add(new CommentBubbleView.BubbleDataWrapper(like,
                                null,
                                contentText,
                                userInfo));
                    }
                }
            }
        }

        if (comments != null && !comments.isEmpty()) {
            for (Comment comment : comments) {
                bubbleDataWrapperList.add(new CommentBubbleView.BubbleDataWrapper(comment));
            }
        } else {
            // With no comments, three fixed placeholder bubbles stand in, so this branch always
            // leaves at least three entries.
            bubbleDataWrapperList.add(new CommentBubbleView.BubbleDataWrapper(
                    ContextProvider.getGlobalContext()
                            .getString(R.string.main_media_pager_view_model_the_comment_area_of_this_video_is_still_empty_)));
            bubbleDataWrapperList.add(new CommentBubbleView.BubbleDataWrapper(
                    ContextProvider.getGlobalContext()
                            .getString(R.string.main_media_pager_view_model_the_sofa_is_made_of_genuine_leather__please_come_up_and_sit_down_)));
            bubbleDataWrapperList.add(new CommentBubbleView.BubbleDataWrapper(
                    ContextProvider.getGlobalContext()
                            .getString(R.string.main_media_pager_view_model_tens_of_millions_of_videos__comment_on_first__read_without_comment__barrage_is_scarce)));
        }

        // Reset first, so a failed or empty ad result also clears the ad kept from an earlier
        // combine.
        viewModel.mAdData = null;
        // The result must succeed and carry a non-null payload; otherwise no ad bubble is added.
        if (adDataGLResult.isSuccess() && adDataGLResult.getSpecific() != null) {
            viewModel.mAdData = adDataGLResult.getSpecific();
            // The ad goes at index min(size, 3). With five bubbles it lands fourth, between
            // entries 2 and 3. With two bubbles it is appended at index 2.
            bubbleDataWrapperList.add(bubbleDataWrapperList.size()<3?bubbleDataWrapperList.size():3,new CommentBubbleView.BubbleDataWrapper(viewModel.mAdData));
        }
        return bubbleDataWrapperList;
    }

}

/*
 * Static helpers for feeds that carry a vote. For a repost they resolve to the reposted original,
 * check whether the user has voted, and start a repost of a vote. repostVote walks from the feed
 * to its vote card and the user's chosen option, showing a long toast and stopping at the first
 * missing piece. It then fetches the vote poster's user info asynchronously and, on the main
 * thread, formats a draft text from the nickname, the vote title and the option description. That
 * text goes into a draft opened in PostFeedActivity.
 */
package com.netease.gl.compfeed.feed.post;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import com.netease.gl.compfeed.feed.list.adapter.item.ItemVoteView;
import com.netease.gl.compfeed.feed.post.activity.PostFeedActivity;
import com.netease.gl.compfeed.feed.util.FeedContentUtil;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.servicecc.entity.CCLiveEntity;
import com.netease.gl.servicefeed.feed.bean.PostParams;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.FeedVoteInfo;
import com.netease.gl.servicefeed.feed.repo.FeedRepo;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.xcrash.Util;

import io.reactivex.functions.Consumer;

public class VoteRepostHelper {

    /**
     * A repost resolves to its repost entity, which may be null; any other feed is returned as is.
     */
    public static FeedEntity getVoteFeed(FeedEntity feedEntity) {
        if (feedEntity == null) {
            return null;
        } else if (feedEntity.isRepostFeed()) {
            return feedEntity.getRepostEntity();
        } else {
            return feedEntity;
        }
    }

    public static boolean isVoteView(View view) {
        return view != null && (view instanceof ItemVoteView.DrawableTextView);
    }

    /**
     * Same resolution as getVoteFeed, except a repost whose repost entity is missing counts as not
     * voted.
     */
    public static boolean isVoted(FeedEntity feedEntity) {

        if (feedEntity == null) {
            return false;
        } else {

            if (feedEntity.isRepostFeed()) {
                FeedEntity voteFeed = feedEntity.getRepostEntity();
                if (voteFeed == null) {
                    return false;
                } else {
                    return isVotedThisFeed(voteFeed);
                }

            } else {
                return isVotedThisFeed(feedEntity);
            }
        }
    }

    public static boolean isVotedThisFeed(FeedEntity feedEntity) {
        if (feedEntity == null) {
            return false;
        } else if (feedEntity.getFeedExt() == null || feedEntity.getFeedExt().voteInfo == null) {
            return false;
        } else {
            return feedEntity.getFeedExt().voteInfo.hadVoted();
        }
    }

    public static void repostVote(Context context, FeedEntity target) {
        // Null inputs return silently. Every later failure shows a long toast instead.
        if (context == null || target == null) {
            return;
        }

        FeedEntity voteFeed = getVoteFeed(target);
        String voteContent;
        if (voteFeed == null) {
            voteContent = Util.d("");
            ToastUtil.showLongToast(context, voteContent);
            return;
        } else if (voteFeed.getFeedExt() == null || voteFeed.getFeedExt().voteInfo == null) {
            voteContent = Util.d("");
            ToastUtil.showLongToast(context, voteContent);
            return;
        } else {
            FeedVoteInfo voteInfo = voteFeed.getFeedExt().voteInfo;
            final FeedVoteInfo.FeedVoteCard feedVoteCard = voteInfo.voteCard;
            // The same toast text is reused for all remaining failure exits below.
            voteContent = Util.d("");
            if (feedVoteCard == null) {
                ToastUtil.showLongToast(context, voteContent);
                return;
            } else {
                FeedVoteInfo.FeedVoteOption feedVoteOption = voteInfo.getMyVoteOption();
                final FeedRepo feedRepo = RepoHelper.getFeedRepo();
                // The user's own option needs a non-empty description, because the repost text
                // quotes it, and the feed repository must be available to look up the poster.
                if (feedVoteOption == null || TextUtils.isEmpty(feedVoteOption.description) || feedRepo == null) {
                    ToastUtil.showLongToast(context, voteContent);
                    return;
                } else {
                    //先获取投票的发帖人信息
                    final FeedEntity feedEntity = target;
                    // User info is looked up by the vote card's uid on the IO scheduler, and the
                    // result is delivered on the main thread, where the activity can be started.
                    feedRepo.getUserInfoWithCC(voteInfo.voteCard.uid).compose(Rx2Schedulers.observableIoToMain())
                            .subscribe(new Consumer<Pair<UserInfoEntity, CCLiveEntity>>() {
                                @Override
                                public void accept(Pair<UserInfoEntity, CCLiveEntity> userInfoEntityCCLiveEntityPair) throws Exception {
                                    // A null pair or missing user info ends the flow with no toast
                                    // and no draft.
                                    if (userInfoEntityCCLiveEntityPair != null && userInfoEntityCCLiveEntityPair.first != null) {
                                        String nickName = userInfoEntityCCLiveEntityPair.first.getNick();
                                        String title = TextUtils.isEmpty(feedVoteCard.title) ? "" : feedVoteCard.title;
                                        // Format arguments are the poster's nickname, the vote
                                        // title (empty when absent) and the user's option
                                        // description, in that order.
                                        String newContent = String.format(Util.d(""), nickName, title, feedVoteOption.description);
                                        // Tag markers in the formatted text are replaced with
                                        // their original values before the text goes into the
                                        // draft.
                                        newContent = FeedContentUtil.replaceTagTypeWithOriginalValue(newContent, false);
                                        // The draft is built with the literal type 4, the target
                                        // feed and the new content, with the remaining three
                                        // arguments null.
                                        FeedDraftEntity feedDraftEntity = FeedDraftEntity.buildDraftEntity(4, feedEntity,
                                                newContent, null, null, null);
                                        PostParams postParams = new PostParams(context).setFeedDraftEntity(feedDraftEntity);
                                        PostFeedActivity.start(postParams);
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // Lookup errors are only logged, so the user sees no feedback
                                    // when the poster cannot be fetched.
                                    String swwMes = Util.d("");
                                    Log.e(Util.d(""), swwMes, throwable);
                                }
                            });
                }
            }
        }
    }
}

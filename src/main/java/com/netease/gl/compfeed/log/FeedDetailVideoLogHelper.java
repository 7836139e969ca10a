/*
 * Builds one VideoFeedLogHolder for the feed video on screen and drives its play-start and
 * play-end records. createVideoLogHolder must run first, because setPlayId, startPlaying and log
 * all do nothing while mVideoFeedLogHolder is null. startPlaying stamps mStartVideoTime and logs a
 * play start. log then sets the play duration and logs the holder only if a start time was
 * stamped. For a stop time of 5 or more, log also posts a client event carrying the feed's square
 * id and the last game square id.
 */
package com.netease.gl.compfeed.log;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.feed.detail.viewmodel.FeedDetailViewModel;
import com.netease.gl.compfeed.log.video.VideoFeedLogHolder;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.view.LogActivity;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedRecommendData;
import com.netease.gl.servicefeed.feed.model.Media;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.xcrash.Util;

import java.util.List;

public class FeedDetailVideoLogHelper {
    /**
     * Holds the record built by the last successful createVideoLogHolder call. A new call replaces
     * it, and it is left as it was if building returns early or throws.
     */
    private VideoFeedLogHolder mVideoFeedLogHolder;
    /**
     * Wall-clock time of the latest startPlaying call. Zero means startPlaying has never run, and
     * log then skips the holder's own log call. Nothing in this class sets it back to zero.
     */
    private long mStartVideoTime = 0L;

    public void createVideoLogHolder (LogActivity activity,FeedDetailViewModel viewModel,boolean isCommentVideoAutoPlay,Media media,FeedEntity feedEntity) {
        // Without a feed there is nothing to record, so the previous holder is kept.
        if (feedEntity == null) {
            return;
        }
        try {
            VideoFeedLogHolder videoFeedLogHolder = new VideoFeedLogHolder();
            String feedId = feedEntity.getId();
            // If the view model is missing or the user is unknown, the author name, URS id and uid
            // stay as empty strings rather than null.
            UserInfoEntity userInfoEntity = viewModel != null ? viewModel.queryUserInfo(feedEntity.getUid()) : null;
            String authorName = "";
            String authorUrsid = "";
            String authorId = "";
            if (userInfoEntity != null) {
                authorName = userInfoEntity.getNick();
                authorUrsid = userInfoEntity.getUrsId();
                authorId = userInfoEntity.getUid();
            }
            String roleId = "";
            if (feedEntity.getRoleEntity() != null)  {
                roleId = feedEntity.getRoleEntity().getRoleId();
            }
            int forwardingCount = 0;
            int likeCount = 0;
            int commentCount = 0;
            FeedEntity.Record record = feedEntity.getRecord();
            if (record != null) {
                likeCount = record.getLikeCount();
                commentCount = record.getCommentCount();
                forwardingCount = record.getRepostCount();
            }
            String videoUrl = "";
            long videoDuration = 0;
            if (media != null) {
                videoUrl = media.url;
                videoDuration = media.duration;
                // Values below 1000 are multiplied by 1000, and larger values are kept. For
                // example, 15 becomes 15000, while 45000 stays 45000.
                if (videoDuration < 1000L) {
                    videoDuration = videoDuration * 1000L;
                }
            }
            videoFeedLogHolder.setFeedId(feedId)
                    .setFeedSquareId(feedEntity.getSquareId())
                    .setFeedAuthorName(authorName)
                    .setFeedAuthorUrs(authorUrsid)
                    .setFeedAuthorUid(authorId)
                    .setFeedAuthorRoleid(roleId)
                    .setForwardingCount(forwardingCount)
                    .setLikeCount(likeCount)
                    .setCommentCount(commentCount)
                    .setVideoUrl(videoUrl)
                    .setVisitLocation(Util.d(""))
                    .setVideoDuration(videoDuration)
                    .setPageId(PageUtils.findPageId(activity))
                    .setIsAutoplay(isCommentVideoAutoPlay);
            // The strategy list is set only when both the recommend data and its list exist;
            // otherwise the setter is never called.
            FeedRecommendData feedRecommendData = feedEntity.feedRecommentData;
            if (feedRecommendData != null) {
                List<String> airecStrategys = feedRecommendData.airecStrategys;
                if (airecStrategys != null) {
                    videoFeedLogHolder.setAirecStrategys(airecStrategys);
                }
            }
            // The page key is assigned to the field directly instead of through the chain. The
            // holder is published only after every field is filled, so a half-built holder is
            // never visible.
            videoFeedLogHolder.pageKey = PageUtils.getPageKey(activity);
            mVideoFeedLogHolder = videoFeedLogHolder;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void log(Context context, long videoStopTime,String action) {
        if (mVideoFeedLogHolder != null) {
            //结束与页面相关的视频打点信息
            mVideoFeedLogHolder.setPlayDuration(videoStopTime);
            // The duration is always updated, but the holder is logged only once startPlaying has
            // run at least once on this helper.
            if (this.mStartVideoTime != 0){
                mVideoFeedLogHolder.log();
            }
            // Posts through the activity's DefaultViewModel, so context must be a FragmentActivity
            // for the cast to succeed.
            if (videoStopTime >= 5) {
                String lastGameSquareId = Sdks.serviceFeedSdk.squareCache().getLastGameSquareId();
                String feedSquareId = mVideoFeedLogHolder.getFeedSquareId();
                ViewModelProviders.of((FragmentActivity) context)
                        .get(DefaultViewModel.class).getClientEventRepo()
                        .postEvent(Util.d(""), action, feedSquareId, lastGameSquareId);
            }
        }
    }

    /**
     * Tags the current holder with the player's cache id. Calls made before a holder exists are
     * dropped.
     */
    public void setPlayId(String videoCacheId){
        if (mVideoFeedLogHolder != null) {
            mVideoFeedLogHolder.setVideoCacheId(videoCacheId);
        }
    }
    public void startPlaying(){
        // The time is stamped even when no holder exists yet, so a holder created later is still
        // logged by log.
        mStartVideoTime = System.currentTimeMillis();
        if (mVideoFeedLogHolder != null) {
            // Clears the duration before the start record, so a replay on the same holder begins
            // from zero.
            mVideoFeedLogHolder.setPlayDuration(0);
            mVideoFeedLogHolder.logVideoPlayStart();
        }
    }
}

/*
 * Handles one batch of notifications. It gathers the user ids, feed ids and comment targets the
 * batch mentions and appends the batch to the view model's list. It then starts the follow-up
 * loads for users and feeds, dedupes and republishes the full list, and detaches from result, so
 * each registration handles at most one emission.
 */
package com.netease.gl.compfeed.circle.viewmodel;

import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.serviceim.business.system.model.GLNotificationEntity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class NotificationListObserver implements Observer<List<GLNotificationEntity>> {

    final NotificationViewModel viewModel;
    final MutableLiveData result;

    NotificationListObserver(NotificationViewModel viewModel, MutableLiveData result) {
        this.viewModel = viewModel;
        this.result = result;
    }

    @Override
    public void onChanged(List data) {
        if (data != null) {
            Set<String> uidSet = new HashSet();
            Set<String> feedIdSet = new HashSet();
            Set<String> commentUidSet = new HashSet();
            List<String> commentTargetFeedIds = new ArrayList();
            List<String> commentTargetUids = new ArrayList();

            for (GLNotificationEntity item : (List<GLNotificationEntity>) data) {
                // Danmaku notifications are keyed by the item's uid and all others by the sender
                // uid; empty ids are dropped.
                String userId = item.isDanmakuInteractionNotification()
                        ? item.getUid() : item.getFromUid();
                if (!TextUtils.isEmpty(userId)) uidSet.add(userId);

                // Ad and danmaku notifications are left out of the liked-feed and comment-target
                // lookups.
                if (!item.isAdInteractionNotification()
                        && !item.isDanmakuInteractionNotification()) {
                    Pair<String, String> feedIdAndUid = item.getFeedIdAndUid();
                    // A feed id is kept only when its owner uid is also present, so the two sets
                    // are filled together.
                    if (!TextUtils.isEmpty(feedIdAndUid.first)
                            && !TextUtils.isEmpty(feedIdAndUid.second)) {
                        feedIdSet.add(feedIdAndUid.first);
                        commentUidSet.add(feedIdAndUid.second);
                    }

                    Pair<String, String> commentTarget = viewModel.extractCommentTarget(item);
                    if (commentTarget != null) {
                        // Kept in two parallel lists rather than sets, so the same index pairs a
                        // feed id with its uid and duplicates stay.
                        commentTargetFeedIds.add(commentTarget.first);
                        commentTargetUids.add(commentTarget.second);
                    }
                }
            }
            // Appended before dedupeNotifications runs, so duplicates across batches are handled
            // over the whole list.
            viewModel.allNotification.addAll(data);

            viewModel.loadUserInfo(new ArrayList<>(uidSet));
            viewModel.observeLikedFeeds(new ArrayList<>(feedIdSet));
            viewModel.observeCommentFeeds(commentTargetFeedIds, commentTargetUids);

            viewModel.dedupeNotifications(viewModel.allNotification);
            viewModel.exposedNotification.setValue(viewModel.allNotification);
            // Any non-empty batch means more may follow; an empty one ends paging.
            viewModel.exposedIsHasMore.setValue(!data.isEmpty());

            viewModel.exposedCompletedCount.observeForever(new CompletedCountObserver(this));
        }
        // Runs for null data too, so the observer always detaches after its first call.
        result.removeObserver(this);
    }
}

// Another version's declarations of TopicRepo (first-commit text, unchanged): the topic observe/follow/pin calls
// that only that version's TopicRepoImp served (see TopicRepoImpOtherVersion) and that nothing in this tree calls.
// Kept apart, out of the build.
package com.netease.gl.servicefeed.feed.repo;

import androidx.lifecycle.LiveData;

import java.util.List;

interface TopicRepoOtherVersion {
    LiveData observeTopicDetail(String id, String sceneKey);
    LiveData observeTopicBanner(String imagePath, String sceneKey, String mode);
    LiveData observeTopicPosts(String id, String sceneKey);
    io.reactivex.Observable setTopicFollow(boolean follow, String topicId);
    io.reactivex.Observable getTopicSummary(String id);
    io.reactivex.Observable getTopicInfo(String id);
    io.reactivex.Observable setTopicPin(boolean active, String topicId);
    LiveData observeTopicTabs(String id);
    io.reactivex.Observable updateTopicTime(String id, long timestamp);
    io.reactivex.Observable followTopics(List followEvents);
    LiveData observeTopicList(String id, String userId, String status);
    LiveData observeTopicFeeds(String name, String userId);
    LiveData observeTopicSubs(String id, String sceneKey);
}

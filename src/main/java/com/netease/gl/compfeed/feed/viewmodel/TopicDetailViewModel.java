package com.netease.gl.compfeed.feed.viewmodel;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.servicefeed.feed.model.topic.TopicColumn;
import com.netease.gl.servicefeed.feed.model.topic.TopicEntity;
import com.netease.gl.servicefeed.feed.model.topic.TopicFacadeEntity;
import com.netease.gl.servicefeed.feed.proto.topic.TopicAdminApplyCheckProto;
import com.netease.gl.servicefeed.feed.proto.topic.TopicColumnProto;
import com.netease.gl.servicefeed.feed.proto.topic.TopicFacadeProto;
import com.netease.gl.servicefeed.feed.proto.topic.TopicFollowProto;
import com.netease.gl.servicefeed.feed.proto.topic.TopicListProto;
import com.netease.gl.servicefeed.feed.proto.topic.TopicPushConfigProto;
import com.netease.gl.servicefeed.feed.repo.TopicRepo;
import com.netease.gl.servicenet.proto.GLProtoExecutor;
import com.netease.gl.servicenet.proto.result.GLResult;

/**
 * The topic pages' model (TopicDetailFragment, TopicManagerActivity, FollowedTopicFragment,
 * CircleTopicFeedListFragment): the topic's facade, follow and push switches, its column, the
 * admin-apply check, the user's followed topics, and the push guide shown after the user has
 * browsed the topic a while.
 */
public class TopicDetailViewModel extends GLViewModel {

    /** How long the topic is browsed before the push guide may show. */
    private static final long BROWSE_PUSH_GUIDE_DELAY_MS = 10_000L;

    /** The admin-apply check's refusals: the server's result code and the reason shown. */
    public enum TopicAdminCheckResult {
        TOPIC_ADMIN_USER_LEVEL_LIMIT(1001, R.string.topic_admin_check_user_level_limit),
        USER_ADMIN_TOPIC_OVER_LIMIT(1002, R.string.topic_admin_check_user_admin_topic_over_limit),
        TOPIC_ADMIN_USER_OVER_LIMIT(1003, R.string.topic_admin_check_topic_admin_user_over_limit),
        TOPIC_ADMIN_APPLY_LIMIT(1004, R.string.topic_admin_check_apply_limit);

        public final int code;
        public final String message;

        TopicAdminCheckResult(int code, int messageRes) {
            this.code = code;
            this.message = ContextProvider.getGlobalContext().getString(messageRes);
        }
    }

    private final MutableLiveData<Boolean> checkPushLd = new MutableLiveData<>();
    private final MutableLiveData<TopicColumn> topicColumnLd = new MutableLiveData<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable browseRunnable = () -> checkPushLd.setValue(true);

    public TopicDetailViewModel(@NonNull Application application) {
        super(application);
    }

    private GLProtoExecutor executor() {
        return getUserRepos().getFeedRepo().getProtoExecutor();
    }

    public LiveData<GLResult> checkTopicAdminApply(String topicName) {
        return Transformations.map(executor().execute(new TopicAdminApplyCheckProto(topicName)),
                proto -> new GLResult(proto.getResult()));
    }

    /** Remembers that the user has followed this topic once. */
    public void insertFollowedOnceEntity(TopicEntity topicEntity) {
        TopicRepo repo = getUserRepos().getTopicRepo();
        if (repo != null) {
            repo.saveTopic(topicEntity);
        }
    }

    /** Follows the topic, or unfollows it when [isFollowed]. */
    public LiveData<TopicFollowProto> handleTopicFollow(boolean isFollowed, String topicName) {
        return executor().execute(new TopicFollowProto(topicName, isFollowed));
    }

    public LiveData<TopicPushConfigProto> handleTopicPushConfig(boolean needPush, String topicName) {
        return executor().execute(new TopicPushConfigProto(needPush, topicName));
    }

    public LiveData<GLResult<TopicFacadeEntity>> getTopicDetailInfo(String topicName) {
        return Transformations.map(executor().execute(new TopicFacadeProto(topicName)),
                proto -> new GLResult<>(proto.getResult(), proto.getTopicFacade()));
    }

    public LiveData<TopicListProto> fetchFollowedTopic(String uid, long maxTime) {
        return executor().execute(new TopicListProto(uid, maxTime));
    }

    /** Loads the column into getTopicColumnLd(); a failed load gives null. */
    public void getTopicColumn(String columnId) {
        final LiveData<TopicColumnProto> source = executor().execute(new TopicColumnProto(columnId));
        source.observeForever(new Observer<TopicColumnProto>() {
            @Override
            public void onChanged(TopicColumnProto proto) {
                source.removeObserver(this);
                topicColumnLd.setValue(proto != null && proto.getResult() != null && proto.getResult().isSuccess()
                        ? proto.getTopicColumn() : null);
            }
        });
    }

    public LiveData<TopicColumn> getTopicColumnLd() {
        return topicColumnLd;
    }

    /** true once the topic has been browsed long enough for the push guide. */
    public LiveData<Boolean> getCheckPushLd() {
        return checkPushLd;
    }

    public void startBrowseTopic() {
        handler.removeCallbacks(browseRunnable);
        handler.postDelayed(browseRunnable, BROWSE_PUSH_GUIDE_DELAY_MS);
    }

    public void stopBrowseTopic() {
        handler.removeCallbacks(browseRunnable);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        handler.removeCallbacks(browseRunnable);
    }
}

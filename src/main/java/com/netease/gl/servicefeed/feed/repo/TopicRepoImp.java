/*
 * Routes topic work through members from its base type: protoExecutor for network protos and
 * database.topicDao() for local rows. Every admin action funnels into executeForResult, which
 * turns each proto's LiveData into one carrying only its result status. getTopicList instead uses
 * the Observable path through rxExecute and keeps the returned topic list.
 */
package com.netease.gl.servicefeed.feed.repo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.glbase.util.rxjava.RxObservables;
import com.netease.gl.service.base.repo.UserRepo;
import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.servicefeed.feed.model.topic.TopicEntity;
import com.netease.gl.servicefeed.feed.model.topic.TopicFollowedOnceEntity;
import com.netease.gl.servicefeed.feed.proto.topic.TopicDetailProto;
import com.netease.gl.servicefeed.feed.proto.topic.TopicCancelHandpickedProto;
import com.netease.gl.servicefeed.feed.proto.topic.TopicCancelTopProto;
import com.netease.gl.servicefeed.feed.proto.topic.TopicMoveInProto;
import com.netease.gl.servicefeed.feed.proto.topic.TopicRemoveFeedProto;
import com.netease.gl.servicefeed.feed.proto.topic.TopicSetHandpickedProto;
import com.netease.gl.servicefeed.feed.proto.topic.TopicSetTopProto;
import com.netease.gl.servicenet.proto.GLBaseProto;
import com.netease.gl.servicenet.proto.result.GLResult;
import androidx.lifecycle.Transformations;
import com.netease.gl.servicenet.proto.result.NetResult;

import java.util.List;

import api.ApiResult;

/**
 * Topic repository: the followed-once store, the admin calls (each keeps only its result status)
 * and the topic list.
 */
public class TopicRepoImp extends UserRepoImp implements TopicRepo, UserRepo {

    public TopicRepoImp(UserRepoImp parent, UserRepos collector) {
        super(parent, collector);
    }

    /**
     * Returns a fixed 0 whatever the insert does, giving the lambda in saveTopic a value to yield.
     */
    private Integer insertFollowedOnce(TopicFollowedOnceEntity entity) {
        database.topicDao().insertFollowedOnceEntity(entity);
        return 0;
    }
    @Override
    public void saveTopic(TopicEntity topicEntity) {
        // A null topicEntity is ignored. Only id and topicName are copied into the followed-once
        // row, and the insert runs on the database scheduler.
        if (topicEntity != null) {
            TopicFollowedOnceEntity entity = new TopicFollowedOnceEntity();
            entity.id = topicEntity.id;
            entity.topicName = topicEntity.topicName;
            RxObservables.executeOn(() -> insertFollowedOnce(entity), executors.databaseIOScheduler());
        }
    }

    /**
     * Transformations.map keeps only response.getResult() in a new GLResult and drops the rest of
     * the proto. Its function runs on the main thread, and the source is observed only while the
     * returned LiveData has an active observer, so a caller that never observes it gets no update.
     */
    private LiveData<GLResult> executeForResult(GLBaseProto proto) {
        return Transformations.map(protoExecutor.execute(proto), response -> new GLResult(response.getResult()));
    }

    @Override
    public LiveData<GLResult> setTop(String topicName, String feedId, String type) {
        // The type string is passed through unchanged, and setHandpicked takes the same three
        // arguments.
        return executeForResult(new TopicSetTopProto(topicName, feedId, type));
    }

    @Override
    public LiveData<GLResult> cancelTop(String topicName, String feedId) {
        return executeForResult(new TopicCancelTopProto(topicName, feedId));
    }

    @Override
    public LiveData<GLResult> setHandpicked(String topicName, String feedId, String type) {
        return executeForResult(new TopicSetHandpickedProto(topicName, feedId, type));
    }

    @Override
    public LiveData<GLResult> cancelHandpicked(String topicName, String feedId) {
        return executeForResult(new TopicCancelHandpickedProto(topicName, feedId));
    }

    @Override
    public LiveData<GLResult> removeFeed(String topicName, String feedId) {
        return executeForResult(new TopicRemoveFeedProto(topicName, feedId));
    }

    @Override
    public LiveData<GLResult> moveIn(String feedId, String topicName) {
        // The parameters arrive as (feedId, topicName), but the proto, like the other topic
        // protos, takes topicName first, so the order is swapped here.
        return executeForResult(new TopicMoveInProto(topicName, feedId));
    }

    @Override
    public io.reactivex.Observable<GLResult<List<TopicEntity>>> getTopicList(List<String> topicNames) {
        // Pairs the proto's status with its topic list in one GLResult. The list is passed on as
        // returned, with no null replacement.
        return protoExecutor.rxExecute(new TopicDetailProto(topicNames))
                .map(proto -> new GLResult<>(proto.getResult(), proto.getTopicList()));
    }
}

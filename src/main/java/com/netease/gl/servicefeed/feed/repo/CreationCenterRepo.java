package com.netease.gl.servicefeed.feed.repo;

import androidx.lifecycle.LiveData;
import io.reactivex.Observable;
import com.netease.gl.servicefeed.feed.db.entity.ContributionEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.post.PostContributionSet;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.bean.CreationTaskDetailEntity;
import com.netease.gl.serviceuser.bean.CreationTaskInfo;
import com.netease.gl.serviceuser.bean.CreatorDataEntity;
import com.netease.gl.serviceuser.proto.GetWritingCenterConfigurationProto;
import com.netease.gl.serviceuser.proto.GetWritingCenterDataProto;
import java.util.List;

public interface CreationCenterRepo {
    LiveData<Boolean> checkCreationVisibility();

    boolean checkCreationVisibilityBlock();

    LiveData<GLResult<GetWritingCenterDataProto>> getCreationCenterData();

    Observable<CreatorDataEntity> getRecentSevenDaysData();

    LiveData<GLResult<GetWritingCenterConfigurationProto>> getCreationCenterConfig(String type);

    boolean canCreatorPostBlock(String type, String id);

    Observable<GLResult<PostContributionSet>> rxPostThirdFeed(String id, List<String> paths, FeedEntity feedEntity, String creatorType);

    Observable<GLResult<List<CreationTaskInfo>>> rxGetCreationTaskList(String id, String resourceType, Integer count, String tag, String keyword, String sort);

    Observable<GLResult<CreationTaskDetailEntity>> rxGetCreationTaskDetail(String id);

    Observable<GLResult<List<ContributionEntity>>> rxGetReSyncCreationTaskList(List<String> id, String resourceType);

    Observable<GLResult<Boolean>> rxContributionDraftPost(String id, FeedEntity feedEntity);

    Observable<GLResult<Boolean>> rxUpdateContributionDraft(String id, String action);

    Observable<GLResult<GetWritingCenterConfigurationProto>> rxCreationCenterConfig(String type);
}

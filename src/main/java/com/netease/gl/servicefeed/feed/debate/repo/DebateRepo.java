package com.netease.gl.servicefeed.feed.debate.repo;

import androidx.lifecycle.LiveData;
import com.netease.gl.servicefeed.feed.debate.model.DebateUITemplate;
import com.netease.gl.servicefeed.feed.debate.proto.DebateDetailProto;
import com.netease.gl.servicefeed.feed.debate.proto.DebateFollowProto;
import com.netease.gl.servicefeed.feed.debate.proto.DebateUnFollowProto;

public interface DebateRepo {
    void cacheTemplates(String uri);

    boolean checkTemplateDownloaded(String templateKey);

    LiveData<Boolean> debateVote(String debateId, String optionId);

    LiveData<DebateFollowProto> followDebate(String debateId);

    LiveData<DebateDetailProto> getDebateDetail(String debateId);

    LiveData<DebateUITemplate> readTemplate(String debateUrl);

    DebateUITemplate readTemplateFileSync(String templateKey);

    LiveData<DebateUnFollowProto> unFollowDebate(String debateId);
}

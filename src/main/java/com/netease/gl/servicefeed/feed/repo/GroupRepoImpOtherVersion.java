// Another version's members of GroupRepoImp (first-commit text, unchanged): its GroupTopExpRepo side (the class
// implemented GroupTopExpRepo), whose GroupBaseProto, GroupFetchProto, GroupMembersProto, GroupSettingProto,
// GroupNoticeProto and GroupBaseInfo exist in no version of this tree and which nothing calls. Kept apart, out of the build.
package com.netease.gl.servicefeed.feed.repo;

import com.netease.gl.servicefeed.feed.model.group.GroupInfo;
import com.netease.gl.servicefeed.feed.model.group.GroupBaseInfo;
import com.netease.gl.servicefeed.feed.proto.group.GroupBatchInfoProto;
import com.netease.gl.servicefeed.feed.proto.group.GroupNotFoundException;
import com.netease.gl.servicefeed.feed.proto.group.GroupBaseProto;
import com.netease.gl.servicefeed.feed.proto.group.GroupNoticeProto;
import com.netease.gl.servicefeed.feed.proto.group.GroupMembersProto;
import com.netease.gl.servicefeed.feed.proto.group.GroupSettingProto;
import com.netease.gl.servicefeed.feed.proto.group.GroupFetchProto;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

class GroupRepoImpOtherVersion {

    private static GroupBaseInfo toGroupFetchResult(GroupFetchProto proto) {
        // Code 808 makes the mapping throw GroupNotFoundException. Every other code, failures
        // included, still returns b().
        if (proto.getResult().a() == 808) {
            throw new GroupNotFoundException();
        }
        return proto.b();
    }

    private static GroupInfo toGroupBaseResult(GroupBaseProto proto) {
        // Any code other than 200 throws IllegalStateException, with getResult().c() as its
        // message.
        if (proto.getResult().a() != 200) {
            throw new IllegalStateException(proto.getResult().c());
        }
        return proto.b();
    }

    @Override
    public io.reactivex.Observable fetchGroupDetail(String localGroupId) {
        return protoExecutor.q(new GroupDetailProto(localGroupId))
                .map(response -> ((GroupDetailProto) response).b());
    }

    @Override
    public io.reactivex.Observable fetchGroupMembers(int showMember, String localGroupId) {
        return protoExecutor.q(new GroupMembersProto(showMember, localGroupId))
                .map(response -> ((GroupMembersProto)response).b());
    }

    @Override
    public io.reactivex.Observable fetchGroupFetch(String localGroupId) {
        return protoExecutor.q(new GroupFetchProto(localGroupId))
                .map(response -> toGroupFetchResult((GroupFetchProto) response));
    }

    @Override
    public io.reactivex.Observable fetchGroupBase(String localGroupId) {
        return protoExecutor.q(new GroupBaseProto(localGroupId))
                .map(response -> toGroupBaseResult((GroupBaseProto) response));
    }

    @Override
    public io.reactivex.Observable fetchGroupSetting(String localGroupId, String keys) {
        return protoExecutor.q(new GroupSettingProto(localGroupId, keys))
                .map(response -> ((GroupSettingProto) response).b());
    }

    @Override
    public io.reactivex.Observable fetchGroupNotice(int page, int pageSize, String localGroupId) {
        return protoExecutor.q(new GroupNoticeProto(page, pageSize, localGroupId))
                .map(response -> ((GroupNoticeProto) response).b());
    }

    @Override
    public void updateTopExpInfo(String groupId, String topicId, long informId) {
        database.groupTopExpDao().updateExpInfo(groupId, topicId, informId);
    }

    @Override
    public io.reactivex.Observable fetchGroupInfoBatch(List groupInfoIds) {
        // A null or empty list returns an empty list at once, and no request is built.
        if (groupInfoIds == null || groupInfoIds.isEmpty()) {
            return io.reactivex.Observable.just(Collections.emptyList());
        }
        // distinct trimmed ids, at most 50 per request
        LinkedHashSet<String> uniqueIds = new LinkedHashSet<>();
        // Unchecked cast: an element that is not a String throws ClassCastException here.
        for (String id : (List<String>) groupInfoIds) {
            if (id == null) {
                continue;
            }
            String trimmed = id.trim();
            if (trimmed.isEmpty()) {
                continue;
            }
            // LinkedHashSet keeps first-seen order and drops repeats after trimming. For example,
            // " a ", "a", "b" becomes [a, b].
            uniqueIds.add(trimmed);
            // The cap counts distinct ids. If 120 ids hold 60 distinct ones, the first 50 distinct
            // are sent and the rest are dropped.
            if (uniqueIds.size() >= 50) {
                break;
            }
        }
        // Input made only of nulls or blanks ends up here as an empty list, again without a
        // request.
        if (uniqueIds.isEmpty()) {
            return io.reactivex.Observable.just(Collections.emptyList());
        }
        return protoExecutor.q(new GroupBatchInfoProto(new ArrayList<>(uniqueIds)))
                .map(response -> ((GroupBatchInfoProto) response).b());
    }
}

package com.netease.gl.service.base.repo;

import io.reactivex.Observable;

import com.netease.gl.service.base.proto.discuss.DiscussAddProto;
import com.netease.gl.service.base.proto.discuss.DiscussBaseDetailProto;
import com.netease.gl.service.base.proto.discuss.DiscussDetailPageProto;

/** Discussion requests of the signed-in user (DiscussRepoImp). */
public interface DiscussRepo {
    Observable<DiscussAddProto> addDiscussDetail(String token, String content, String modifyType, String val,
                                                    long origDetailId, String origType, String origToken, String location,
                                                    String country, String countryName, String painting);

    Observable<DiscussBaseDetailProto> loadDiscussBaseDetail(String channelId, String type);

    Observable<DiscussDetailPageProto> loadDiscussDetailPage(String channelId, long anchor, long baseDetailId, int loadType, String type);
}

package com.netease.gl.serviceuser.helper.follow;

import com.netease.gl.serviceuser.bean.follow.FollowInfo;

import java.util.List;

/** Shares one query of the whole followed list among all who ask while it runs. */
public class FollowFullQueryNotifyHelper extends QueryNotifyHelper<List<? extends FollowInfo>> {

    public FollowFullQueryNotifyHelper(Query<List<? extends FollowInfo>> query) {
        super(query);
    }
}

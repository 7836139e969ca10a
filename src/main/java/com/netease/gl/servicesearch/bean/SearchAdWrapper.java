package com.netease.gl.servicesearch.bean;

import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.gl.servicenet.proto.result.GLProtoResult;

import java.util.List;

/** The ads a search page shows, with the result of the request that brought them. */
public class SearchAdWrapper {
    public GLProtoResult mResult;
    public List<AdData> mList;

    public SearchAdWrapper(GLProtoResult result, List<AdData> list) {
        mResult = result;
        mList = list;
    }
}

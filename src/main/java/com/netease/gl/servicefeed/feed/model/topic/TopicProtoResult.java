package com.netease.gl.servicefeed.feed.model.topic;

import com.netease.gl.servicenet.proto.result.GLProtoResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页的话题结果：返回码、分页信息和本页数据
 */
public class TopicProtoResult<T> {
    public int code;
    public String message;
    public int currentPage;
    public int currentSize;
    public int totalPage;
    public int totalSize;
    /** 搜索无结果时返回的是推荐话题 */
    public boolean isRecommendData;
    public List<T> data = new ArrayList<>();

    public boolean isOk() {
        return code == GLProtoResult.CODE_SUCCESS;
    }

    /** 还有下一页 */
    public boolean isMore() {
        return currentPage < totalPage;
    }
}

package com.netease.gl.servicefeed.feed.model.anno;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 标注话题列表的排序方式（orderType）取值
 */
@Retention(RetentionPolicy.SOURCE)
public @interface TopicListOrderType {
}

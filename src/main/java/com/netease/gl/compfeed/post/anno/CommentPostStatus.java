package com.netease.gl.compfeed.post.anno;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 评论发送的状态 (CommentPostStatusEvent.status); 取值为发送任务报告的 0 到 8.
 */
@IntDef({0, 1, 2, 3, 4, 5, 6, 7, 8})
@Retention(RetentionPolicy.SOURCE)
public @interface CommentPostStatus {
}
